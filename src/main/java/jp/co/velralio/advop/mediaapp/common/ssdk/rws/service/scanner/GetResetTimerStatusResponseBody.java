/*
 * Wraps the map of the reset timer event and reads its single resetTimerStatus value as a string
 * through Element's lookup.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * リセットタイマーイベントのデータクラス.
 *
 */
public class GetResetTimerStatusResponseBody extends Element implements ResponseBody {

	/**
	 * resetTimerStatus のキー.
	 */
	private static final String KEY_RESET_TIMER_STATUS = "resetTimerStatus";

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	public GetResetTimerStatusResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * resetTimerStatus を取得.
	 * @return resetTimerStatus
	 */
	public String getResetTimerStatus() {
		// The status comes back as raw text rather than an enum, so callers compare strings.
		return getStringValue(KEY_RESET_TIMER_STATUS);
	}
}
