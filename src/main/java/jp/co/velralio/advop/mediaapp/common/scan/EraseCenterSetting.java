/*
 * Holds a single center erase width string and reports it as a scan request attribute named
 * eraseCenterSetting, whose value is a new one-entry map under the key eraseWidth.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public final class EraseCenterSetting implements ScanRequestAttribute {
	private static final String ERASE_CENTER_SETTING = "eraseCenterSetting";
	private static final String ERASE_WIDTH = "eraseWidth";

	private EraseWidth eraseWidth;

	/**
	 * The width is kept as given; a null width still creates the holder, so getValue then maps
	 * eraseWidth to null.
	 */
	public EraseCenterSetting(String eraseWidth) {
		this.eraseWidth = null;

		this.eraseWidth = new EraseWidth(eraseWidth);
	}

	@Override
	public Class<?> getCategory() {
		return EraseCenterSetting.class;
	}

	@Override
	public String getName() {
		return ERASE_CENTER_SETTING;
	}

	@Override
	public Object getValue() {
		Map<String, Object> returnObject = new HashMap<String, Object>();
		if (this.eraseWidth != null) {
			returnObject.put(ERASE_WIDTH, this.eraseWidth.getValue());
		}
		return returnObject;
	}

	public EraseWidth getEraseWidth() {
		return eraseWidth;
	}

	/**
	 * Inner holder returned live by getEraseWidth; a setValue on it changes the map built by the
	 * next getValue call.
	 */
	public class EraseWidth {
		private String value;

		private EraseWidth(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
