package jp.co.velralio.advop.mediaapp.common.define;

/**
 * マウント処理の結果(changeMountのresult)
 *
 */
public enum ChangeMountResult {

	/** 正常終了 */
	SUCCEEDED(0),
	
	/**
	 * デバイスからメディアを読み取れない(実装なしの状態)
	 * Constant : 0x1
	 */
	CANT_READ_MEDIA(1),
	
	/** メディアが既にマウントされている状態 */
	ALREADY_MOUNTED(2),
	
	/** マウント処理に失敗 */
	FAILED_CHANGE_MOUNT(3),
	
	/** 不正なパラメータが指定された場合 */
	ILLEGAL_PARAMETER(4),
	
	/** メディア操作タイムアウト*/
	TIMEDOUT(-1),
	
	/** マウント処理が終了できない場合 */
	UNKNOWN(-2);

	private final int VALUE;
	ChangeMountResult(int value){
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
	 * Get ChangeMountResult by value.
	 * 
	 * @param value
	 *            the value.
	 * @return ChangeMountResult
	 */
	public static ChangeMountResult getChangeMountResult(int value) {
	    // Negative codes are valid: TIMEDOUT is -1 and UNKNOWN is -2. Values outside -2 to 4
	    // return null, not UNKNOWN.
	    for (ChangeMountResult status : ChangeMountResult.values()) {
	        if (status.getValue() == value) {
	            return status;
	        }
	    }
	    return null;
	}
}
