package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Orientation of the original as placed (request item "originalOrientation").
 */
public enum OriginalOrientation implements ScanRequestAttribute {
	READABLE("readable"),
	UNREADABLE("unreadable");

	private static final String NAME = "originalOrientation";

	private final String value;

	private OriginalOrientation(String value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return OriginalOrientation.class;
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
	private static OriginalOrientation fromString(String str) {
		for (OriginalOrientation value : values()) {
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
	public static List<OriginalOrientation> getSupportedValue(List<String> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<OriginalOrientation> list = new ArrayList<OriginalOrientation>();
		for (String str : values) {
			OriginalOrientation value = fromString(str);
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}
}
