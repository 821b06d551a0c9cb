/*
 * Lists write-result codes 0 to 4, with NO_ERROR as 0; getWriteErrorCode returns the matching
 * constant, or null for any other integer.
 */
package jp.co.velralio.advop.mediaapp.common.define;

public enum WriteErrorCode {
	NO_ERROR(0),
	MEDIA_FULL(1),
	START_NO_OVER(2),
	OTHER(3),
	CANCEL(4),;

	private final int VALUE;
	private WriteErrorCode(int value) {
		this.VALUE = value;
	}
	public int getValue() {
		return VALUE;
	}
	public static WriteErrorCode getWriteErrorCode(int value) {
		for (WriteErrorCode e: WriteErrorCode.values()) {
			if (e.VALUE == value) {
				return e;
			}
		}
		return null;
	}
}
