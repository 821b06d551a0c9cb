/*
 * Turns an integer offline-mode code into its constant; getLineMode returns null for codes outside
 * -1 to 3, such as 4.
 */
package jp.co.velralio.advop.mediaapp.common.define;

public enum OffLineMode {
	None(-1),
	Online(0),
	Offline(1),
	OfflineEx(2),
	OfflineReboot(3),;

	private int VALUE;

	private OffLineMode(int value) {
		this.VALUE = value;
	}

	public static OffLineMode getLineMode(int value) {
		for (OffLineMode e : OffLineMode.values()) {
			if (e.VALUE == value) {
				return e;
			}
		}
		return null;
	}
}
