/*
 * Builds the JSON body for a scanner job-creation request. Setters and removers edit a key/value
 * map held by WritableElement. toEntityString encodes the whole map when the request is sent and
 * reports it with the JSON content type. The nested job settings live as a child map under
 * "jobSetting" and are edited through a JobSetting wrapper.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.WritableElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.EncodedException;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.JsonUtils;

public class CreateJobRequestBody extends WritableElement implements
		RequestBody {

	private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
	private static final String KEY_VALIDATE_ONLY = "validateOnly";
	private static final String KEY_JOB_SETTING = "jobSetting";
    private static final String KEY_SOUND_BEEP_ON_GW_OWNER = "soundBeepOnGWOwner";

	public CreateJobRequestBody() {
		super(new HashMap<String, Object>());
	}

	@Override
	public String getContentType() {
		return CONTENT_TYPE_JSON;
	}

	@Override
	public String toEntityString() {
		String jsonStr = "{}";
		try {
			// Encodes the entire map, including a nested jobSetting map if one has been created.
			jsonStr = JsonUtils.getEncoder().encode(values);
		} catch (EncodedException e) {
			// On an encoding failure the stack trace is printed and "{}" is sent. Every field set
			// earlier is dropped without an exception reaching the caller.
			e.printStackTrace();
		}
		return jsonStr;
	}

	public Boolean getValidateOnly() {
		return getBooleanValue(KEY_VALIDATE_ONLY);
	}

	public void setValidateOnly(Boolean validateOnly) {
		setBooleanValue(KEY_VALIDATE_ONLY, validateOnly);
	}

	public Boolean removeValidateOnly() {
		return removeBooleanValue(KEY_VALIDATE_ONLY);
	}

	public JobSetting getJobSetting() {
		// A missing entry is created and stored before wrapping it. Repeated calls therefore find
		// the existing map instead of making a new one.
		Map<String, Object> values = getObjectValue(KEY_JOB_SETTING);
		if (values == null) {
			values = Utils.createElementMap();
			setObjectValue(KEY_JOB_SETTING, values);
		}
		return new JobSetting(values);
	}

	public JobSetting removeJobSetting() {
		// Takes the child map out of the body. Null means no job settings had been created.
		Map<String, Object> values = removeObjectValue(KEY_JOB_SETTING);
		if (values == null) {
			return null;
		}
		return new JobSetting(values);
	}

    public void setSoundBeepOnGWOwner(Boolean soundBeepOnGWOwner) {
        setBooleanValue(KEY_SOUND_BEEP_ON_GW_OWNER, soundBeepOnGWOwner);
    }

    public Boolean removeSoundBeepOnGWOwner() {
        return removeBooleanValue(KEY_SOUND_BEEP_ON_GW_OWNER);
    }

}
