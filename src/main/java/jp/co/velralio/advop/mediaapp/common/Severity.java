package jp.co.velralio.advop.mediaapp.common;

/**
 * Severity of a scanner status reason. fromString takes the device's severity string; null or an
 * unknown string gives null.
 */
public enum Severity {
	ERROR("error");

	private final String value;

	private Severity(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}

	public static Severity fromString(String severity) {
		for (Severity value : values()) {
			if (value.value.equals(severity)) {
				return value;
			}
		}
		return null;
	}
}
