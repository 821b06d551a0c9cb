package jp.co.velralio.advop.mediaapp.common.define;

public enum ActionID {

	None(-1),
	
	/**
	 * リセット
	 * Constant : 0x0 ( make enum value as constant)
	 */
	RESET(0),

	/**
	 * アプリ固有情報クリア
	 * Constant : 0x1 ( make enum value as constant)
	 */
	APP_STAT_CLEAR(1),

	/**
	 * 電子署名PDF有効
	 * Constant : 0x2 ( make enum value as constant)
	 */
	ENABLE_DIG_SIGN_PDF(2),

	/**
	 * STARTキー有効
	 * Constant : 0x3 ( make enum value as constant)
	 */
	ENABLE_START_KEY(3);

	private int VALUE;

	ActionID(int val) {
		VALUE = val;
	}

	/**
	 * Get ActionID by value, or null if none matches.
	 */
	public static ActionID getActionID(int val) {
		// Only -1 through 3 match: -1 returns None, not null, and any other value returns null, so
		// callers must check for null.
		for (ActionID id : ActionID.values()) {
			if (id.VALUE == val) {
				return id;
			}
		}
		return null;
	}

	public int getValue() {
		return VALUE;
	}

}
