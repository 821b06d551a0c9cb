package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;

/**
 * The reasons given with a scan job's state, in the device's order. Reason strings the app does
 * not know are left out, so callers only meet known constants.
 */
public final class ScanJobStateReasons implements ScanJobAttribute, Iterable<ScanJobStateReason> {

	private final List<ScanJobStateReason> reasons;

	/**
	 * Returns null instead of an instance when the response carries no reasons.
	 */
	public static ScanJobStateReasons getInstance(List<String> info) {
		return info == null ? null : new ScanJobStateReasons(info);
	}

	ScanJobStateReasons(List<String> info) {
		reasons = new ArrayList<ScanJobStateReason>();
		for (String str : info) {
			ScanJobStateReason reason = ScanJobStateReason.fromString(str);
			if (reason != null) {
				reasons.add(reason);
			}
		}
	}

	@Override
	public Iterator<ScanJobStateReason> iterator() {
		return reasons.iterator();
	}

	@Override
	public Class<?> getCategory() {
		return ScanJobStateReasons.class;
	}

	@Override
	public String getName() {
		return ScanJobStateReasons.class.getSimpleName();
	}
}
