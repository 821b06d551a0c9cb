/*
 * Wraps the decoded response map of a thumbnail request and exposes the job identifier stored
 * under "jobId". The constructor is package-private, so only code in this package creates it.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

public class CreateThumbnailsResponseBody extends Element implements ResponseBody {

	private static final String KEY_JOB_ID   = "jobId";

	CreateThumbnailsResponseBody(Map<String, Object> values) {
		super(values);
	}

	public String getJobId() {
		return getStringValue(KEY_JOB_ID);
	}
}
