package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * The printer's configuration: user-code requirement, restricted function, whether printing from
 * a memory device is allowed, tray priorities and bit switch settings.
 */
public class GetConfigurationResponseBody extends Element implements ResponseBody {

	private static final String KEY_USER_CODE_REQUIRED = "userCodeRequired";
	private static final String KEY_MEMORY_DEVICE_TO_PRINT = "memoryDeviceToPrint";
	private static final String KEY_RESTRICTED_FUNC = "restrictedFunc";
	private static final String KEY_TRAY_SETTINGS = "traySettings";
	private static final String KEY_BIT_SETTINGS = "bitSettings";

	/**
	 * One entry of "traySettings": a tray name and its priority.
	 */
	public static class TraySettings extends Element {

		private static final String KEY_NAME = "name";
		private static final String KEY_PRIORITY = "priority";

		TraySettings(Map<String, Object> values) {
			super(values);
		}

		public String getName() {
			return getStringValue(KEY_NAME);
		}

		public String getPriority() {
			return getStringValue(KEY_PRIORITY);
		}
	}

	/**
	 * Reads switches out of the "bitSettings" entries, each a "name" with a boolean "value".
	 */
	public static class BitSwitchSettings {

		private static final String KEY_NAME = "name";
		private static final String KEY_VALUE = "value";
		private static final String NAME_PRINT_PREVIEW = "printPreview";

		private BitSwitchSettings() {
		}

		/**
		 * True when the print preview switch is on, or when the entries do not name it.
		 */
		public static boolean getPrintPreview(List<Map<String, Object>> bitSettings) {
			for (Map<String, Object> entry : bitSettings) {
				if (NAME_PRINT_PREVIEW.equals(entry.get(KEY_NAME))) {
					return Boolean.TRUE.equals(entry.get(KEY_VALUE));
				}
			}
			return true;
		}
	}

	public GetConfigurationResponseBody(Map<String, Object> values) {
		super(values);
	}

	public Boolean getUserCodeRequired() {
		return getBooleanValue(KEY_USER_CODE_REQUIRED);
	}

	public Boolean getMemoryDeviceToPrint() {
		return getBooleanValue(KEY_MEMORY_DEVICE_TO_PRINT);
	}

	public String getRestrictedFunc() {
		return getStringValue(KEY_RESTRICTED_FUNC);
	}

	/**
	 * Never returns null: a missing "traySettings" gives an empty list.
	 */
	public List<TraySettings> getTraySettings() {
		List<TraySettings> ret = new ArrayList<TraySettings>();
		List<Map<String, Object>> settings = getArrayValue(KEY_TRAY_SETTINGS);
		if (settings != null) {
			for (Map<String, Object> setting : settings) {
				ret.add(new TraySettings(setting));
			}
		}
		return ret;
	}

	/**
	 * Raw "bitSettings" entries; null when absent.
	 */
	public List<Map<String, Object>> getBitSettings() {
		return getArrayValue(KEY_BIT_SETTINGS);
	}
}
