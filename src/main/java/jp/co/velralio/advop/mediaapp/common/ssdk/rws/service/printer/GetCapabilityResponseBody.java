/*
 * Wraps the decoded capability reply and turns its nested jobSettingCapability object into a
 * printer Capability.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * Printer capability reply; only "jobSettingCapability" is read.
 */
public class GetCapabilityResponseBody extends Element implements ResponseBody {

	private static final String KEY_JOB_SETTING_CAPABILITY = "jobSettingCapability";

	public GetCapabilityResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * Returns null when the capability is absent.
	 */
	public Capability getJobSettingCapability() {
		// A new Capability is built around the nested map on each call, so callers get no shared
		// wrapper to keep in step.
		Map<String, Object> value = getObjectValue(KEY_JOB_SETTING_CAPABILITY);
		return (value == null) ? null : new Capability(value);
	}
}
