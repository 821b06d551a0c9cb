package jp.co.velralio.advop.mediaapp.common.define;

/**
 * LCDモード
 */
public enum LcdMode {
	UNKNOWN(-1),
	
	ON(0),
	
	OFF(1),
	
	SLEEP(2);
	
	private final int VALUE;

	LcdMode(int value) {
		VALUE = value;
	}

	public int getValue() {
		return VALUE;
	}

	/**
	 * Get LcdMode by value.
	 * 
	 * @param value
	 *            the value.
	 * @return LcdMode
	 */
	public static LcdMode getLcdMode(int value) {
		// -1 maps to UNKNOWN. Values outside -1 to 2 return null, not UNKNOWN.
		for (LcdMode status : LcdMode.values()) {
			if (status.VALUE == value) {
				return status;
			}
		}
		return null;
	}
}
