/*
 * Wraps the response map returned when a log is created and reads two strings from it, logUri and
 * logId, with no other checks.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

public class CreateLogResponseBody extends Element implements ResponseBody {

	private static final String KEY_LOG_URI = "logUri";
	private static final String KEY_LOG_ID = "logId";
	
	public CreateLogResponseBody(Map<String, Object> values) {
		super(values);
	}
	
	public String getLogUri(){
		return getStringValue(KEY_LOG_URI);
	}

	public String getLogId(){
		return getStringValue(KEY_LOG_ID);
	}
}
