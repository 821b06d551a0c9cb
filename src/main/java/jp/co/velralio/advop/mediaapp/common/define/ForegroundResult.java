package jp.co.velralio.advop.mediaapp.common.define;

/**
 * フォアグラウンド処理結果
 *
 */
public enum ForegroundResult {

	/** 成功 */
	RESULT_SUCCESS(0),
	
	/** コントロールパネル表示命令 */
	RESULT_CTL_DISP(1),
	
	/** 設定変更 */
	RESULT_SETTING_CHANGE(2),
	
	/** 予熱指令 */
	RESULT_CTL_ERROR(3),		
	
	/** 割り込み */
	RESULT_INTERRUPT(4),
	
	/** UP設定 */
	RESULT_DISP_UP_SETTING(5),
	
	/** SP設定 */
	RESULT_DISP_SP_SETTING(6),
	
	/** ジョブ一覧 */
	RESULT_DISP_JOBLIST(7),	
	
	/** 失敗	Constant : -1 */
	RESULT_FAILURE(-1),
	
	/** エラー	Constant : -2 */
	RESULT_ERROR(-2),
	
	/** パラメータ無効	Constant : -3 */
	RESULT_INVALID(-3),
	
	/** ユーザパネル電源OFF	Constant : -4 */
	RESULT_PANEL_OFF(-4),
	
	/** バックグランド状態	Constant : -5 */
	RESULT_BACKGROUND(-5);
			
	private final int VALUE;
	ForegroundResult(int value){
		VALUE = value;
	}
	/**
	 * Value
	 * @return Value
	 */
	public int getValue(){
		return VALUE;
	}

	/**
	 * Get ForegroundResult by value.
	 * 
	 * @param value
	 *            the value.
	 * @return ForegroundResult
	 */
	public static ForegroundResult getForegroundResult(int value) {
		// Codes 0 to 7 are success or display and setting requests, and -1 to -5 are failure
		// kinds. A code below -5 or above 7 returns null rather than RESULT_FAILURE.
		for (ForegroundResult status : ForegroundResult.values()) {
			if (status.VALUE == value) {
				return status;
			}
		}
		return null;
	}
}
