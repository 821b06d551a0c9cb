package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;
import jp.co.velralio.advop.mediaapp.common.Severity;

/**
 * The scanner's status reasons grouped by severity. Each entry of the device's list carries a
 * reason string ("scannerStatusReason") and a severity string ("severity").
 */
public final class ScannerStateReasons implements ScanServiceAttribute {
	private static final String KEY_REASON = "scannerStatusReason";
	private static final String KEY_SEVERITY = "severity";

	private final Map<Severity, Set<String>> reasons = new HashMap<Severity, Set<String>>();

	/**
	 * Returns null when the device gave no list. Entries with an unknown severity or without a
	 * reason are left out.
	 */
	public static ScannerStateReasons convertFrom(List<Map<String, Object>> values) {
		if (values == null) {
			return null;
		}
		ScannerStateReasons ret = new ScannerStateReasons();
		for (Map<String, Object> value : values) {
			Severity severity = Severity.fromString((String) value.get(KEY_SEVERITY));
			String reason = (String) value.get(KEY_REASON);
			if (severity != null && reason != null) {
				if (!ret.reasons.containsKey(severity)) {
					ret.reasons.put(severity, new LinkedHashSet<String>());
				}
				ret.reasons.get(severity).add(reason);
			}
		}
		return ret;
	}

	/**
	 * The reasons of one severity in the device's order; null when there is none.
	 */
	public Set<String> scannerStateReasonSet(Severity severity) {
		return reasons.get(severity);
	}

	@Override
	public Class<?> getCategory() {
		return ScannerStateReasons.class;
	}

	@Override
	public String getName() {
		return ScannerStateReasons.class.getSimpleName();
	}
}
