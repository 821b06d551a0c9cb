package jp.co.velralio.advop.mediaapp.common.define;

public enum HddConnectState {
	/** HDD未接続状態 */
	DISCONNECTED(0),
	/** HDD接続済み状態 */
	CONNECTED(1),
	/** HDD未接続状態でも接続済み状態でも取得に失敗した場合 */
	UNKNOWN(2);

	private final int VALUE;
	HddConnectState(int value) {
	    VALUE = value;
	}
	/**
	 * Value
	 * @return Value
	 */
	public int getValue() {
	    return VALUE;
	}

	/**
	 * Get HDD connect state
	 * 
	 * @param value
	 *            the value.
	 * @return HDD connect status
	 */
	public static HddConnectState getState(int value) {
	    // Unlike the other lookups, an unmatched value returns UNKNOWN instead of null, so callers
	    // never receive null here.
	    for (HddConnectState status : HddConnectState.values()) {
	        if (status.getValue() == value) {
	            return status;
	        }
	    }
	    return UNKNOWN;
	}
}
