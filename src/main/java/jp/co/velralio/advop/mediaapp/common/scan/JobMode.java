package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Where the device keeps the scanned data (request item "jobMode").
 */
public enum JobMode implements ScanRequestAttribute {
	SCAN_AND_STORE_MEDIA("scan_and_store_media"),
	SCAN_AND_STORE_TEMPORARY("scan_and_store_temporary");

	private static final String NAME = "jobMode";

	private final String value;

	private JobMode(String value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return JobMode.class;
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
	private static JobMode fromString(String str) {
		for (JobMode value : values()) {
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
	public static List<JobMode> getSupportedValue(List<String> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<JobMode> list = new ArrayList<JobMode>();
		for (String str : values) {
			JobMode value = fromString(str);
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}
}
