/*
 * Builds the JSON body of a request that sets a display flag. setDispInfo stores "disp_on" or
 * "disp_off" under "dispInfo" in the map given to the superclass, and getDispInfo reads that value
 * back as a boolean. toEntityString encodes the whole map, matching the content type reported by
 * getContentType.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service;

import java.util.HashMap;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.WritableElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.EncodedException;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.JsonUtils;

public class PostDispInfoRequestBody extends WritableElement implements RequestBody {
	private static final String CONTENT_TYPE_JSON   = "application/json; charset=utf-8";
	private static final String KEY_DISP_INFO       = "dispInfo";
	private static final String VALUE_DISP_ON       = "disp_on";
	private static final String VALUE_DISP_OFF      = "disp_off";

	public PostDispInfoRequestBody() {
		super(new HashMap<String, Object>());
	}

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
			// If encoding fails, the trace is printed and an empty JSON object is returned, so
			// callers never receive null.
			data = "{}";
		}
		return data;
	}

	public boolean getDispInfo() {
		String value = getStringValue(KEY_DISP_INFO);

		// A missing key or any value other than "disp_on", including "disp_off", reads as false.
		if (value != null && value.equals(VALUE_DISP_ON)) {
			return true;
		} else {
			return false;
		}
	}

	public void setDispInfo(boolean enable) {
		if (enable) {
			setStringValue(KEY_DISP_INFO, VALUE_DISP_ON);
		} else {
			setStringValue(KEY_DISP_INFO, VALUE_DISP_OFF);
		}
	}
}
