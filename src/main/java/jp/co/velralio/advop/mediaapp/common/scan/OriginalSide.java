package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Sides of the original to scan (request item "originalSide").
 */
public enum OriginalSide implements ScanRequestAttribute {
	ONE_SIDE("one_side"),
	TOP_TO_TOP("top_to_top"),
	TOP_TO_BOTTOM("top_to_bottom"),
	SPREAD("spread");

	private static final String NAME = "originalSide";

	private final String value;

	private OriginalSide(String value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return OriginalSide.class;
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
	private static OriginalSide fromString(String str) {
		for (OriginalSide value : values()) {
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
	public static List<OriginalSide> getSupportedValue(List<String> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<OriginalSide> list = new ArrayList<OriginalSide>();
		for (String str : values) {
			OriginalSide value = fromString(str);
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}
}
