/*
 * Wraps a scan job list response, which is a JSON array of objects, as an ArrayElement whose items
 * are JobInfo.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ArrayElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * スキャンジョブリスト取得のレスポンスボディ.
 * レスポンスは JSON 配列で、要素ごとに1ジョブ.
 */
public class GetJobListResponseBody extends ArrayElement<JobInfo> implements ResponseBody {

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	public GetJobListResponseBody(List<Map<String, Object>> values) {
		super(values);
	}

	@Override
	protected JobInfo createElement(Map<String, Object> values) {
		// Supplies the JobInfo wrapper that ArrayElement uses for a job map, so changing this
		// changes the element type that callers get.
		return new JobInfo(values);
	}
}
