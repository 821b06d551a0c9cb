/*
 * Reads a scanner's state from a nested map. Simple values come back through the Element lookups,
 * and the scannerStatusDetails array is wrapped as ScannerStatusDetails of ScannerStatusDetail
 * items. Each detail's additionalInfo reuses GetScanJobStatusResponseBody.AdditionalInfo, so
 * scanner and job details share one reader for that data. Status reasons, by contrast, are handed
 * back as raw maps without a wrapper. The wrapper getters build a new object on each call.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ArrayElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * スキャナー状態のデータクラス.
 * 装置状態取得のレスポンスと、スキャナー状態イベントの "data" を読む.
 * 各値はキーが無ければ null.
 */
public class GetScannerStatusResponseBody extends Element implements ResponseBody {

	private static final String KEY_SCANNER_STATUS = "scannerStatus";
	private static final String KEY_SCANNER_STATUS_REASONS = "scannerStatusReasons";
	private static final String KEY_REMAINING_MEMORY = "remainingMemory";
	private static final String KEY_REMAINING_MEMORY_LOCAL = "remainingMemoryLocal";
	private static final String KEY_OCCURED_ERROR_LEVEL = "occuredErrorLevel";
	private static final String KEY_SCANNER_STATUS_DETAILS = "scannerStatusDetails";
	private static final String KEY_ORIGINAL_PLACING_STATUS = "originalPlacingStatus";
	private static final String KEY_SCANNER_STATUS_SUPPLEMENTARY = "scannerStatusSupplementary";
	private static final String KEY_AUTHENTICATION_STATUS_NOTIFICATION = "authenticationStatusNotification";

	/**
	 * スキャナー状態詳細の1要素: メッセージIDと追加情報.
	 */
	public static class ScannerStatusDetail extends Element {

		private static final String KEY_MESSAGE = "message";
		private static final String KEY_ADDITIONAL_INFO = "additionalInfo";

		ScannerStatusDetail(Map<String, Object> values) {
			super(values);
		}

		public String getMessage() {
			return getStringValue(KEY_MESSAGE);
		}

		/**
		 * ジョブ状態詳細と同じ形の追加情報. 無ければ null.
		 */
		public GetScanJobStatusResponseBody.AdditionalInfo getAdditionalInfo() {
			// getInstance returns null when getArrayValue gives no list, so callers must check for
			// null before iterating.
			return GetScanJobStatusResponseBody.AdditionalInfo.getInstance(
					this.<Map<String, Object>>getArrayValue(KEY_ADDITIONAL_INFO));
		}
	}

	/**
	 * scannerStatusDetails (ScannerStatusDetail の配列).
	 */
	public static class ScannerStatusDetails extends ArrayElement<ScannerStatusDetail> {

		ScannerStatusDetails(List<Map<String, Object>> values) {
			super(values);
		}

		@Override
		protected ScannerStatusDetail createElement(Map<String, Object> values) {
			// Supplies the ScannerStatusDetail wrapper that ArrayElement uses for a detail map.
			return new ScannerStatusDetail(values);
		}
	}

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	public GetScannerStatusResponseBody(Map<String, Object> values) {
		super(values);
	}

	public String getScannerStatus() {
		return getStringValue(KEY_SCANNER_STATUS);
	}

	/**
	 * 状態理由の生データ. 各要素は "scannerStatusReason" と "severity" を持つ.
	 */
	public List<Map<String, Object>> getScannerStatusReasons() {
		// Unlike the details, the reasons are not wrapped, so callers read the keys from each map
		// themselves and cast the values.
		return getArrayValue(KEY_SCANNER_STATUS_REASONS);
	}

	/**
	 * Both memory values come back as Integer through getNumberValue, and the two keys are read
	 * independently.
	 */
	public Integer getRemainingMemory() {
		return getNumberValue(KEY_REMAINING_MEMORY);
	}

	public Integer getRemainingMemoryLocal() {
		return getNumberValue(KEY_REMAINING_MEMORY_LOCAL);
	}

	public String getOccuredErrorLevel() {
		return getStringValue(KEY_OCCURED_ERROR_LEVEL);
	}

	public ScannerStatusDetails getScannerStatusDetails() {
		List<Map<String, Object>> value = getArrayValue(KEY_SCANNER_STATUS_DETAILS);
		// When getArrayValue gives null the result is null, while an empty list still gives a
		// ScannerStatusDetails object.
		return (value == null) ? null : new ScannerStatusDetails(value);
	}

	public String getOriginalPlacingStatus() {
		return getStringValue(KEY_ORIGINAL_PLACING_STATUS);
	}

	public String getScannerStatusSupplementary() {
		return getStringValue(KEY_SCANNER_STATUS_SUPPLEMENTARY);
	}

	public Boolean getAuthenticationStatusNotification() {
		// The return type is a boxed Boolean, so unboxing it without a null check could throw.
		return getBooleanValue(KEY_AUTHENTICATION_STATUS_NOTIFICATION);
	}
}
