package jp.co.velralio.advop.mediaapp.common.define;

/**
 * 機能種別 {Constant : 0 - 2} 
 * 
 *
 */
public enum FunctionKind {
	NO_SELECT(0),
	SCAN(1),
	PRINT(2);

	private int VALUE;

	FunctionKind(int kind) {
		VALUE = kind;
	}

	/**
	 * Get FunctionKind by value.
	 * 
	 * @param value
	 *            the value.
	 * @return FunctionKind
	 */
	public static FunctionKind getFunctionKind(int value) {
		// 0 means no function selected. Values outside 0 to 2 return null, not NO_SELECT.
		for (FunctionKind id : FunctionKind.values()) {
			if (id.VALUE == value) {
				return id;
			}
		}
		return null;
	}

	public int getValue() {
		return VALUE;
	}
}
