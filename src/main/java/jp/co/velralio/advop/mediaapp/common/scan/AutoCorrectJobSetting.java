package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Automatic correction of the job settings by the device (request item "autoCorrectJobSetting").
 */
public enum AutoCorrectJobSetting implements ScanRequestAttribute {
	AUTO_CORRECT_ON("auto_correct_on");

	private static final String NAME = "autoCorrectJobSetting";

	private final String value;

	private AutoCorrectJobSetting(String value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return AutoCorrectJobSetting.class;
	}

	@Override
	public String getName() {
		return NAME;
	}

	/**
	 * The device's string for this choice, sent as the value of the request item.
	 */
	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the device's string. Null or an unknown string returns null.
	 */
	private static AutoCorrectJobSetting fromString(String str) {
		for (AutoCorrectJobSetting value : values()) {
			if (value.value.equals(str)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * A null list gives an immutable empty list. Otherwise the strings are mapped in input order,
	 * and strings that match no constant are skipped.
	 */
	public static List<AutoCorrectJobSetting> getSupportedValue(List<String> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<AutoCorrectJobSetting> list = new ArrayList<AutoCorrectJobSetting>();
		for (String str : values) {
			AutoCorrectJobSetting value = fromString(str);
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}
}
