/*
 * Maps a boolean to CONNECTED or DISCONNECTED and back, with the same constants and lookup as
 * NetworkState.
 */
package jp.co.velralio.advop.mediaapp.common.define;

public enum State {
	 CONNECTED(true),
	 DISCONNECTED(false);

	private final boolean VALUE;
	private State(boolean value) {
		this.VALUE = value;
	}
	public boolean getValue() {
		return VALUE;
	}

	public static State getState(boolean value) {
		for (State e : State.values()) {
			if (e.VALUE == value) {
				return e;
			}
		}
		return null;
	}
}
