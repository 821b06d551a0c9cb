/*
 * Wraps a boolean connection flag as an enum: getState maps true to CONNECTED and false to
 * DISCONNECTED, and getValue reverses this.
 */
package jp.co.velralio.advop.mediaapp.common.define;

public enum NetworkState {
	 CONNECTED(true),
	 DISCONNECTED(false);

	private final boolean VALUE;
	private NetworkState(boolean value) {
		this.VALUE = value;
	}
	public boolean getValue() {
		return VALUE;
	}

	public static NetworkState getState(boolean value) {
		for (NetworkState e : NetworkState.values()) {
			if (e.VALUE == value) {
				return e;
			}
		}
		return null;
	}
}
