package jp.co.velralio.advop.mediaapp.common.define;

/**
 * 高速アクセス可否結果
 *
 */
public enum HighSpeedCtrlAccessResult {
	
	/** 不可=0 */
	NOT_AVAILABLE(false),
	
	/** 可=1 */
	AVAILABLE(true);
			
	private final boolean VALUE;
	HighSpeedCtrlAccessResult(boolean value){
		VALUE = value;
	}
	/**
	 * Value
	 * @return Value
	 */
	public boolean getValue(){
		return VALUE;
	}

	/**
	 * Get HighSpeedCtrlAccessResult by value.
	 * 
	 * @param value
	 *            the value.
	 * @return HighSpeedCtrlAccessResult
	 */
	public static HighSpeedCtrlAccessResult getHighSpeedCtrlAccessResult(boolean value) {
		// Both boolean values have a constant, so the loop always returns: true gives AVAILABLE,
		// false gives NOT_AVAILABLE. The fallback below is never reached.
		for (HighSpeedCtrlAccessResult status : HighSpeedCtrlAccessResult.values()) {
			if (status.VALUE == value) {
				return status;
			}
		}
		return NOT_AVAILABLE;
	}
}
