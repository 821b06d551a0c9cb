package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * How the originals are fed (request item "scanMethod").
 */
public enum ScanMethod implements ScanRequestAttribute {
	NORMAL("normal"),
	BATCH("batch"),
	SADF("sadf");

	private static final String NAME = "scanMethod";

	private final String value;

	private ScanMethod(String value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return ScanMethod.class;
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
	private static ScanMethod fromString(String str) {
		for (ScanMethod value : values()) {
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
	public static List<ScanMethod> getSupportedValue(List<String> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<ScanMethod> list = new ArrayList<ScanMethod>();
		for (String str : values) {
			ScanMethod value = fromString(str);
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}
}
