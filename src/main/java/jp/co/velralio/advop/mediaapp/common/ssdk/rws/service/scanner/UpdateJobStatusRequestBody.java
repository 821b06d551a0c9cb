/*
 * Builds the JSON body for a scan job status update. The top-level setters write into one map
 * owned by the body. getScanningInfo and getJobSetting first register an empty nested map under
 * their key when none exists, then wrap the map stored there. Nothing is encoded until
 * toEntityString runs, so the setters may be called in any order before that.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.WritableElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.EncodedException;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.JsonUtils;

/**
 * スキャンジョブ状態更新 (取消、継続、終了、確認) のリクエストボディ.
 * 値は toEntityString の時にエンコードされる.
 */
public class UpdateJobStatusRequestBody extends WritableElement implements RequestBody {

	private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
	/**
	 * These keys are written at the top level of the body. The jobStatus key in ScanningInfo has
	 * the same name but lands inside the nested scanningInfo object, not here.
	 */
	private static final String KEY_VALIDATE_ONLY = "validateOnly";
	private static final String KEY_JOB_STATUS = "jobStatus";
	private static final String KEY_JOB_STATUS_DETAILS = "jobStatusDetails";
	private static final String KEY_SCANNING_INFO = "scanningInfo";
	private static final String KEY_JOB_SETTING = "jobSetting";

	/**
	 * scanningInfo のデータクラス. 書き込みはリクエストボディのマップに直接反映される.
	 */
	public static class ScanningInfo extends WritableElement {

		private static final String KEY_JOB_STATUS = "jobStatus";
		private static final String KEY_COMPLETED_TARGET = "completedTarget";
		private static final String KEY_REMAINING_TIME_OF_WAITING_NEXT_ORIGINAL = "remainingTimeOfWaitingNextOriginal";
		private static final String KEY_SADF_AUTO_MODE = "sadfAutoMode";

		/**
		 * In the shown code, only getScanningInfo builds this, passing it the nested map found or
		 * registered under scanningInfo.
		 */
		ScanningInfo(Map<String, Object> values) {
			super(values);
		}

		public void setJobStatus(String jobStatus) {
			setStringValue(KEY_JOB_STATUS, jobStatus);
		}

		public void setCompletedTarget(String completedTarget) {
			setStringValue(KEY_COMPLETED_TARGET, completedTarget);
		}

		public void setRemainingTimeOfWaitingNextOriginal(int remainingTime) {
			setNumberValue(KEY_REMAINING_TIME_OF_WAITING_NEXT_ORIGINAL, remainingTime);
		}

		public void setSadfAutoMode(boolean sadfAutoMode) {
			setBooleanValue(KEY_SADF_AUTO_MODE, sadfAutoMode);
		}
	}

	/**
	 * コンストラクタ.
	 */
	public UpdateJobStatusRequestBody() {
		super(new HashMap<String, Object>());
	}

	@Override
	public String getContentType() {
		return CONTENT_TYPE_JSON;
	}

	@Override
	public String toEntityString() {
		// If encoding throws EncodedException, the stack trace is printed and "{}" is returned,
		// which drops every value set so far.
		String jsonStr = "{}";
		try {
			jsonStr = JsonUtils.getEncoder().encode(values);
		} catch (EncodedException e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	public void setValidateOnly(Boolean validateOnly) {
		setBooleanValue(KEY_VALIDATE_ONLY, validateOnly);
	}

	public void setJobStatus(String jobStatus) {
		setStringValue(KEY_JOB_STATUS, jobStatus);
	}

	public void setJobStatusDetails(List<Map<String, Object>> jobStatusDetails) {
		setArrayValue(KEY_JOB_STATUS_DETAILS, jobStatusDetails);
	}

	/**
	 * 無ければ空の scanningInfo を登録してから返す.
	 * @return scanningInfo
	 */
	public ScanningInfo getScanningInfo() {
		return new ScanningInfo(getOrCreateObject(KEY_SCANNING_INFO));
	}

	/**
	 * 無ければ空の jobSetting を登録してから返す.
	 * @return jobSetting
	 */
	public JobSetting getJobSetting() {
		return new JobSetting(getOrCreateObject(KEY_JOB_SETTING));
	}

	/**
	 * A new map is created and stored only when getObjectValue finds none, so an existing
	 * scanningInfo or jobSetting entry is reused rather than replaced.
	 */
	private Map<String, Object> getOrCreateObject(String key) {
		Map<String, Object> value = getObjectValue(key);
		if (value == null) {
			value = Utils.createElementMap();
			setObjectValue(key, value);
		}
		return value;
	}
}
