package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.WritableElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.EncodedException;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.JsonUtils;

/**
 * JSON body for a printer create-job (and cancel) request. Fields are kept in the inherited
 * values map and encoded only when toEntityString runs. "jobSetting" is handed over as a plain
 * map built by the caller.
 */
public class CreateJobRequestBody extends WritableElement implements RequestBody {

	private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
	private static final String KEY_VALIDATE_ONLY = "validateOnly";
	private static final String KEY_PDL = "pdl";
	private static final String KEY_MEDIA_MOUNT = "mediaMount";
	private static final String KEY_FILE_PATH = "filePath";
	private static final String KEY_USER_CODE = "userCode";
	private static final String KEY_JOB_STATE = "jobState";
	private static final String KEY_JOB_SETTING = "jobSetting";

	public CreateJobRequestBody() {
		super(new HashMap<String, Object>());
	}

	@Override
	public String getContentType() {
		return CONTENT_TYPE_JSON;
	}

	/**
	 * If encoding fails, the error is only printed and the body falls back to an empty JSON object.
	 */
	@Override
	public String toEntityString() {
		String jsonStr = "{}";
		try {
			jsonStr = JsonUtils.getEncoder().encode(values);
		} catch (EncodedException e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	public void setValidateOnly(boolean validateOnly) {
		setBooleanValue(KEY_VALIDATE_ONLY, validateOnly);
	}

	public String getPdl() {
		return getStringValue(KEY_PDL);
	}

	public void setPdl(String pdl) {
		setStringValue(KEY_PDL, pdl);
	}

	public String removePdl() {
		return removeStringValue(KEY_PDL);
	}

	public void setMediaMount(boolean mediaMount) {
		setBooleanValue(KEY_MEDIA_MOUNT, mediaMount);
	}

	public String getFilePath() {
		return getStringValue(KEY_FILE_PATH);
	}

	public void setFilePath(String filePath) {
		setStringValue(KEY_FILE_PATH, filePath);
	}

	public String removeFilePath() {
		return removeStringValue(KEY_FILE_PATH);
	}

	public String getUserCode() {
		return getStringValue(KEY_USER_CODE);
	}

	public void setUserCode(String userCode) {
		setStringValue(KEY_USER_CODE, userCode);
	}

	public void setJobState(String jobState) {
		setStringValue(KEY_JOB_STATE, jobState);
	}

	/**
	 * Returns the stored map itself, so changes to it go into the body; null when none was set.
	 */
	public Map<String, Object> getJobSetting() {
		return getObjectValue(KEY_JOB_SETTING);
	}

	public void setJobSetting(Map<String, Object> jobSetting) {
		setObjectValue(KEY_JOB_SETTING, jobSetting);
	}

	/**
	 * Returns null when no jobSetting was present.
	 */
	public JobSetting removeJobSetting() {
		Map<String, Object> value = removeObjectValue(KEY_JOB_SETTING);
		return (value == null) ? null : new JobSetting(value);
	}
}
