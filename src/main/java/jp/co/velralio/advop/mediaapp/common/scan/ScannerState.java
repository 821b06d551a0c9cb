package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;

/**
 * Scanner status as the device reports it ("scannerStatus").
 */
public enum ScannerState implements ScanServiceAttribute {
	IDLE("idle"),
	MAINTENANCE("maintenance"),
	PROCESSING("processing"),
	STOPPED("stopped"),
	UNKNOWN("unknown");

	private String stateString;

	private ScannerState(String state) {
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
	 * A null or unrecognised string returns null, not UNKNOWN; the device sends "unknown" itself.
	 */
	public static ScannerState fromString(String scannerState) {
		for (ScannerState state : ScannerState.values()) {
			if (state.stateString.equals(scannerState)) {
				return state;
			}
		}
		return null;
	}
}
