package jp.co.velralio.advop.mediaapp.common.scan;

/**
 * Reasons the device gives for a scan job's state ("jobStatusReasons"). toString gives the
 * device's string.
 */
public enum ScanJobStateReason {
	WAIT_FOR_NEXT_ORIGINAL("wait_for_next_original"),
	WAIT_FOR_NEXT_ORIGINAL_AND_CONTINUE("wait_for_next_original_and_continue"),
	WAIT_FOR_ORIGINAL_PREVIEW_OPERATION("wait_for_original_preview_operation"),
	JOB_FULL("job_full"),
	BLANK_PAGES_ONLY("blank_pages_only"),
	MEMORY_OVER("memory_over"),
	EXCEEDED_MAX_EMAIL_SIZE("exceeded_max_email_size"),
	RESOURCES_ARE_NOT_READY("resources_are_not_ready"),
	CHARGE_UNIT_LIMIT("charge_unit_limit"),
	CERTIFICATE_INVALID("certificate_invalid");

	private String reason;

	private ScanJobStateReason(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		return reason;
	}

	/**
	 * A null or unrecognised string returns null.
	 */
	public static ScanJobStateReason fromString(String reason) {
		for (ScanJobStateReason value : values()) {
			if (value.reason.equals(reason)) {
				return value;
			}
		}
		return null;
	}
}
