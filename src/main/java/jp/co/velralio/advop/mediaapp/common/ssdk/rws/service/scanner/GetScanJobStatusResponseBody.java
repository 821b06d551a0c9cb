/*
 * Reads a scan job's state from a nested map. Top-level getters return simple values, and nested
 * objects and arrays are wrapped on demand in the static inner classes. scanningInfo, filingInfo
 * and jobSetting become ScanningInfo, FilingInfo and JobSetting. jobStatusDetails becomes a
 * JobStatusDetails array whose items each carry an AdditionalInfo array of InfoData. Each wrapper
 * getter builds a new object over the current map on every call, so wrappers should not be
 * compared by identity. GetScannerStatusResponseBody also uses AdditionalInfo, so any change to it
 * affects both status types.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ArrayElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * スキャンジョブ状態のデータクラス.
 * ジョブ状態取得のレスポンスと、スキャンジョブイベントの "data" を読む.
 * 各値はキーが無ければ null.
 */
public class GetScanJobStatusResponseBody extends Element implements ResponseBody {

	private static final String KEY_JOB_ID = "jobId";
	private static final String KEY_JOB_STATUS = "jobStatus";
	private static final String KEY_JOB_STATUS_REASONS = "jobStatusReasons";
	private static final String KEY_JOB_STATUS_DETAILS = "jobStatusDetails";
	private static final String KEY_RESTRICTION_PANEL_ID = "restrictionPanelId";
	private static final String KEY_SCANNING_INFO = "scanningInfo";
	private static final String KEY_FILING_INFO = "filingInfo";
	private static final String KEY_JOB_SETTING = "jobSetting";
	private static final String KEY_NOT_BE_CHANGED_KEY = "notBeChangedKey";

	/**
	 * additionalInfo の1要素. value は文字列のリスト.
	 */
	public static class InfoData extends Element {

		private static final String KEY_ID = "id";
		private static final String KEY_VALUE = "value";

		/**
		 * The inner classes have package-private constructors, so only code in this package can
		 * create these wrappers.
		 */
		InfoData(Map<String, Object> values) {
			super(values);
		}

		public String getId() {
			return getStringValue(KEY_ID);
		}

		public List<String> getValue() {
			return getArrayValue(KEY_VALUE);
		}
	}

	/**
	 * additionalInfo (InfoData の配列).
	 * スキャナー状態詳細の additionalInfo も同じ形でこのクラスになる.
	 */
	public static class AdditionalInfo extends ArrayElement<InfoData> {

		AdditionalInfo(List<Map<String, Object>> values) {
			super(values);
		}

		@Override
		protected InfoData createElement(Map<String, Object> values) {
			return new InfoData(values);
		}

		/**
		 * 無ければ null.
		 */
		static AdditionalInfo getInstance(List<Map<String, Object>> values) {
			// When getArrayValue gives null, this null check lets both detail classes return null
			// instead of wrapping a null list.
			return (values == null) ? null : new AdditionalInfo(values);
		}
	}

	/**
	 * ジョブ状態詳細の1要素: メッセージID、追加情報、その他の項目 (action など).
	 */
	public static class JobStatusDetail extends Element {

		private static final String KEY_MESSAGE = "message";
		private static final String KEY_ADDITIONAL_INFO = "additionalInfo";

		JobStatusDetail(Map<String, Object> values) {
			super(values);
		}

		public String getMessage() {
			return getStringValue(KEY_MESSAGE);
		}

		public AdditionalInfo getAdditionalInfo() {
			// The explicit type argument makes the generic getArrayValue yield a list of maps,
			// which is the type getInstance needs.
			return AdditionalInfo.getInstance(this.<Map<String, Object>>getArrayValue(KEY_ADDITIONAL_INFO));
		}

		/**
		 * 任意のキーの値をそのまま返す.
		 */
		public Object getValue(String key) {
			// Reads the raw map directly, so the value keeps whatever type the parser stored and
			// the caller must cast it.
			return values.get(key);
		}
	}

	/**
	 * jobStatusDetails (JobStatusDetail の配列).
	 */
	public static class JobStatusDetails extends ArrayElement<JobStatusDetail> {

		JobStatusDetails(List<Map<String, Object>> values) {
			super(values);
		}

		@Override
		protected JobStatusDetail createElement(Map<String, Object> values) {
			return new JobStatusDetail(values);
		}
	}

	/**
	 * scanningInfo: 読取りの状態と枚数.
	 */
	public static class ScanningInfo extends Element {

		/**
		 * This key has the same name as the top-level jobStatus but is read from the scanningInfo
		 * map, so it reports this object's own status separately from the job's.
		 */
		private static final String KEY_JOB_STATUS = "jobStatus";
		private static final String KEY_SCANNED_COUNT = "scannedCount";
		private static final String KEY_VALID_PAGE_COUNT = "validPageCount";
		private static final String KEY_SCANNED_THUMBNAIL_URI = "scannedThumbnailUri";
		private static final String KEY_REMAINING_TIME_OF_WAITING_NEXT_ORIGINAL = "remainingTimeOfWaitingNextOriginal";

		ScanningInfo(Map<String, Object> values) {
			super(values);
		}

		public String getJobStatus() {
			return getStringValue(KEY_JOB_STATUS);
		}

		public Integer getScannedCount() {
			return getNumberValue(KEY_SCANNED_COUNT);
		}

		public Integer getValidPageCount() {
			return getNumberValue(KEY_VALID_PAGE_COUNT);
		}

		public String getScannedThumbnailUri() {
			return getStringValue(KEY_SCANNED_THUMBNAIL_URI);
		}

		public Integer getRemainingTimeOfWaitingNextOriginal() {
			return getNumberValue(KEY_REMAINING_TIME_OF_WAITING_NEXT_ORIGINAL);
		}
	}

	/**
	 * filingInfo: 蓄積 (ファイル作成) の状態と作成したファイル.
	 */
	public static class FilingInfo extends Element {

		/**
		 * This key is likewise read from the filingInfo map, so it is independent of the top-level
		 * and scanning statuses.
		 */
		private static final String KEY_JOB_STATUS = "jobStatus";
		private static final String KEY_FILE_URI = "fileUri";
		private static final String KEY_DIVIDED_FILED_COUNT = "dividedFiledCount";

		FilingInfo(Map<String, Object> values) {
			super(values);
		}

		public String getJobStatus() {
			return getStringValue(KEY_JOB_STATUS);
		}

		public String getFileUri() {
			return getStringValue(KEY_FILE_URI);
		}

		public Integer getDividedFiledCount() {
			return getNumberValue(KEY_DIVIDED_FILED_COUNT);
		}
	}

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	public GetScanJobStatusResponseBody(Map<String, Object> values) {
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

	public JobStatusDetails getJobStatusDetails() {
		// The null check keeps a null list from being wrapped, while a present but empty list
		// still gives a JobStatusDetails object.
		List<Map<String, Object>> value = getArrayValue(KEY_JOB_STATUS_DETAILS);
		return (value == null) ? null : new JobStatusDetails(value);
	}

	public List<String> getRestrictionPanelId() {
		return getArrayValue(KEY_RESTRICTION_PANEL_ID);
	}

	public ScanningInfo getScanningInfo() {
		// getObjectValue supplies the nested map. When it gives null, the getter returns null
		// instead of an empty wrapper.
		Map<String, Object> value = getObjectValue(KEY_SCANNING_INFO);
		return (value == null) ? null : new ScanningInfo(value);
	}

	public FilingInfo getFilingInfo() {
		Map<String, Object> value = getObjectValue(KEY_FILING_INFO);
		return (value == null) ? null : new FilingInfo(value);
	}

	public JobSetting getJobSetting() {
		Map<String, Object> value = getObjectValue(KEY_JOB_SETTING);
		// JobSetting is built over the nested jobSetting map in the same way.
		return (value == null) ? null : new JobSetting(value);
	}

	public List<String> getNotBeChangedKey() {
		return getArrayValue(KEY_NOT_BE_CHANGED_KEY);
	}
}
