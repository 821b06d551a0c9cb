package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Exit the original leaves the feeder by (request item "originalOutputExit").
 */
public enum OriginalOutputExit implements ScanRequestAttribute {
	TOP("top"),
	REAR("rear");

	private static final String NAME = "originalOutputExit";

	private final String value;

	private OriginalOutputExit(String value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return OriginalOutputExit.class;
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
	private static OriginalOutputExit fromString(String str) {
		for (OriginalOutputExit value : values()) {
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
	public static List<OriginalOutputExit> getSupportedValue(List<String> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<OriginalOutputExit> list = new ArrayList<OriginalOutputExit>();
		for (String str : values) {
			OriginalOutputExit value = fromString(str);
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}
}
