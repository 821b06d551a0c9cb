package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;

/**
 * State of a scan job, of its scanning and of its filing ("jobStatus"). toString gives the
 * device's string, which is also what the app sends back.
 */
public enum ScanJobState implements ScanJobAttribute {
	PENDING("pending"),
	PROCESSING("processing"),
	PROCESSING_STOPPED("processing_stopped"),
	COMPLETED("completed"),
	ABORTED("aborted"),
	CANCELED("canceled");

	private String stateString;

	private ScanJobState(String state) {
		this.stateString = state;
	}

	@Override
	public String toString() {
		return stateString;
	}

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * A null or unrecognised string returns null, so no state is put into the attribute set.
	 */
	public static ScanJobState fromString(String jobState) {
		for (ScanJobState state : ScanJobState.values()) {
			if (state.stateString.equals(jobState)) {
				return state;
			}
		}
		return null;
	}
}
