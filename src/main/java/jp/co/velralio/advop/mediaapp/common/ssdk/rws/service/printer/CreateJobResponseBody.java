package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * Typed view of the printer create-job reply, read from the decoded response map.
 */
public class CreateJobResponseBody extends Element implements ResponseBody {

	private static final String KEY_JOB_ID = "jobId";

	public CreateJobResponseBody(Map<String, Object> values) {
		super(values);
	}

	public String getJobId() {
		return getStringValue(KEY_JOB_ID);
	}
}
