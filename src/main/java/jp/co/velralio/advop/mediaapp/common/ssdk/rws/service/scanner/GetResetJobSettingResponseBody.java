/*
 * Wraps the map of the job-setting reset event and reads its single resetReason value as a string
 * through Element's lookup.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * ジョブ設定リセットイベントのデータクラス.
 *
 */
public class GetResetJobSettingResponseBody extends Element implements ResponseBody {

	/**
	 * resetReason のキー.
	 */
	private static final String KEY_RESET_REASON = "resetReason";

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	public GetResetJobSettingResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * resetReason を取得.
	 * @return resetReason
	 */
	public String getResetReason() {
		// The reason is passed through as raw text, and callers compare it themselves.
		return getStringValue(KEY_RESET_REASON);
	}
}
