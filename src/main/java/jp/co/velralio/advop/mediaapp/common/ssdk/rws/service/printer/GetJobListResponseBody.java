package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ArrayElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * Printer job list: the reply is a JSON array with one job object per entry.
 */
public class GetJobListResponseBody extends ArrayElement<JobInfo> implements ResponseBody {

	public GetJobListResponseBody(List<Map<String, Object>> values) {
		super(values);
	}

	@Override
	protected JobInfo createElement(Map<String, Object> values) {
		return new JobInfo(values);
	}
}
