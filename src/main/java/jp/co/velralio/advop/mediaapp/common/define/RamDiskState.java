/*
 * Represents the outcome of a file-existence check as integer codes 0 to 2.
 */
package jp.co.velralio.advop.mediaapp.common.define;

public enum RamDiskState {
	/** ファイルが存在しない、もしくはゼロバイト */
	NONE(0),
	
	/** ファイルが存在する */
	EXIST(1),
	
	/** ファイル存在チェックに失敗した */
	UNKNOWN(2),
	;

	private final int VALUE;
	private RamDiskState(int value) {
		this.VALUE = value;
	}
	public int getValue() {
		return VALUE;
	}

	public static RamDiskState getState(int value) {
		for (RamDiskState e : RamDiskState.values()) {
			if (e.VALUE == value) {
				return e;
			}
		}
		// An unknown code never yields null here; for example, getState(5) falls through the loop
		// and returns UNKNOWN.
		return RamDiskState.UNKNOWN;
	}
}
