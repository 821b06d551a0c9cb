/*
 * Response body for a print job status query; every field is read through the JobInfo base that it
 * extends.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

public class GetPrintJobStatusResponseBody extends JobInfo implements ResponseBody  {
	public GetPrintJobStatusResponseBody(Map<String, Object> values) {
		super(values);
	}

}
