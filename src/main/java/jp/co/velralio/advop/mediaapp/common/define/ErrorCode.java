package jp.co.velralio.advop.mediaapp.common.define;

/**
 * エラーコード(拡張)
 */
public enum ErrorCode {

	/** エラーなし		Constant : 0 (返り値が0の時利用) */
	NO_ERROR(0),
	
	/** 不正な値(パラメータ不正) */
	INVALID(1),
	
	/** タイムアウト(API発行のレスポンスなし) */
	TIMEOUT(2),
	
	/** デバイス使用中(JobAlreadyExecute) */
	BUSY(3),
	
	/** API発行失敗 */
	UNKNOWN(4);

	private final int VALUE;
	ErrorCode(int value){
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
	 * Get ErrorCode by value.
	 * 
	 * @param value
	 *            the value.
	 * @return ErrorCode
	 */
	public static ErrorCode getErrorCode(int value) {
		// 0 means success and 1 to 4 are failures. Any other code returns null, not UNKNOWN, so a
		// null result must be handled separately.
		for (ErrorCode status : ErrorCode.values()) {
			if (status.VALUE == value) {
				return status;
			}
		}
		return null;
	}
}
