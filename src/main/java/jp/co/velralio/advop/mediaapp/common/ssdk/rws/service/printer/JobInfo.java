package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;

/**
 * Printer job information as carried by the job, stream and preview events. Every getter gives
 * null when its key is missing.
 */
public class JobInfo extends Element {

	private static final String KEY_JOB_ID = "jobId";
	private static final String KEY_JOB_STATUS = "jobStatus";
	private static final String KEY_JOB_STATUS_REASONS = "jobStatusReasons";
	private static final String KEY_PRINTING_INFO = "printingInfo";
	private static final String KEY_RESULT = "result";
	private static final String KEY_PREVIEW_FILE_NAME = "previewFileName";
	private static final String KEY_PREVIEW_ROTATE = "previewRotate";

	/**
	 * The "printingInfo" object of a job event.
	 */
	public static class PrintingInfo extends Element {

		private static final String KEY_FILE_READ_COMPLETED = "fileReadCompleted";

		PrintingInfo(Map<String, Object> values) {
			super(values);
		}

		/**
		 * True once the device has read the whole print stream.
		 */
		public Boolean getFileReadCompleted() {
			return getBooleanValue(KEY_FILE_READ_COMPLETED);
		}
	}

	public JobInfo(Map<String, Object> values) {
		super(values);
	}

	public String getJobId() {
		return getStringValue(KEY_JOB_ID);
	}

	public String getJobStatus() {
		return getStringValue(KEY_JOB_STATUS);
	}

	public List<String> getJobStatusReasons() {
		return getArrayValue(KEY_JOB_STATUS_REASONS);
	}

	/**
	 * Returns null when "printingInfo" is absent.
	 */
	public PrintingInfo getPrintingInfo() {
		Map<String, Object> value = getObjectValue(KEY_PRINTING_INFO);
		return (value == null) ? null : new PrintingInfo(value);
	}

	/**
	 * Result of a stream or preview job event ("ok" on success).
	 */
	public String getResult() {
		return getStringValue(KEY_RESULT);
	}

	public String getPreviewFileName() {
		return getStringValue(KEY_PREVIEW_FILE_NAME);
	}

	public Integer getPreviewRotate() {
		return getNumberValue(KEY_PREVIEW_ROTATE);
	}
}
