package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Scan resolution (request item "scanResolution").
 */
public enum ScanResolution implements ScanRequestAttribute {
	DPI_100("100"),
	DPI_150("150"),
	DPI_200("200"),
	DPI_300("300"),
	DPI_400("400"),
	DPI_600("600");

	private static final String NAME = "scanResolution";

	private final String value;

	private ScanResolution(String value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return ScanResolution.class;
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
	private static ScanResolution fromString(String str) {
		for (ScanResolution value : values()) {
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
	public static List<ScanResolution> getSupportedValue(List<String> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<ScanResolution> list = new ArrayList<ScanResolution>();
		for (String str : values) {
			ScanResolution value = fromString(str);
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}
}
