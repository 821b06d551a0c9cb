/*
 * Builds the JSON request body for a thumbnail job on top of CreateJobRequestBody's value map.
 * File path, PDL and user code override the inherited accessors and use this class's keys, while
 * destination path and thumbnail size are added here as plain string values. toEntityString
 * encodes whatever the map holds and falls back to "{}" if encoding fails. removeJobSetting takes
 * the job setting out of the map and returns it as a JobSetting, or null when none is stored.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.json.EncodedException;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.JsonUtils;

public class CreateThumbnailsRequestBody extends CreateJobRequestBody {

	private static final String CONTENT_TYPE_JSON  = "application/json; charset=utf-8";

	private static final String KEY_FILE_PATH 		   = "filePath";
	private static final String KEY_DST_PATH   		   = "dstPath";
	private static final String KEY_THUMBNAIL_SIZE 	   = "thumbnailSize";
	private static final String KEY_PDL                = "pdl";
	private static final String KEY_USERCODED          = "userCode";
	private static final String KEY_JOB_SETTING        = "jobSetting";

	@Override
	public String getContentType() {
		return CONTENT_TYPE_JSON;
	}

	@Override
	public String toEntityString() {
		String data = null;
		try {
			data = JsonUtils.getEncoder().encode(values);
		} catch (EncodedException e) {
			e.printStackTrace();
			// Printing the trace and substituting an empty object means callers always get a
			// non-null string, even though it then carries none of the fields that were set.
			data = "{}";
		}
		return data;
	}

	@Override
	public String getFilePath() {
		return getStringValue(KEY_FILE_PATH);
	}

	@Override
	public void setFilePath(String fileName) {
		setStringValue(KEY_FILE_PATH, fileName);
	}

	@Override
	public String removeFilePath() {
		return removeStringValue(KEY_FILE_PATH);
	}

	public String getDstPath() {
		return getStringValue(KEY_DST_PATH);
	}

	public void setDstPath(String dstPath) {
		setStringValue(KEY_DST_PATH, dstPath);
	}

	public String removeDstPath() {
		return removeStringValue(KEY_DST_PATH);
	}

	public String getThumbnailSize() {
		return getStringValue(KEY_THUMBNAIL_SIZE);
	}

	public void setThumbnailSize(String trumbnailSize) {
		setStringValue(KEY_THUMBNAIL_SIZE, trumbnailSize);
	}

	public String removeThumbnailSize() {
		return removeStringValue(KEY_THUMBNAIL_SIZE);
	}

	@Override
	public String getPdl() {
		return getStringValue(KEY_PDL);
	}

	@Override
	public void setPdl(String pdlName) {
		setStringValue(KEY_PDL, pdlName);
	}

	@Override
	public String removePdl() {
		return removeStringValue(KEY_PDL);
	}

	@Override
	public String getUserCode() {
		return getStringValue(KEY_USERCODED);
	}

	@Override
	public void setUserCode(String userCode) {
		setStringValue(KEY_USERCODED, userCode);
	}

	@Override
	public JobSetting removeJobSetting() {
		Map<String, Object> value = removeObjectValue(KEY_JOB_SETTING);
		// A null from removeObjectValue means no job setting was stored, so null is returned
		// instead of a JobSetting wrapping nothing.
		return (value == null) ? null : new JobSetting(value);
	}
}
