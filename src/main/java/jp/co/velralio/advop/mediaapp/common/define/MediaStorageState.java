/*
 * Maps storage-state strings to enum constants and back; getMediaStorageState compares exact,
 * case-sensitive strings and returns null for no match, including null input.
 */
package jp.co.velralio.advop.mediaapp.common.define;

public enum MediaStorageState {
		REMOVED("removed"),
		UNMOUNTED("unmounted"),
		CHECKING("checking"),
		NOFS("nofs"),
		MOUNTED("mounted"),
		MOUNTED_READ_ONLY("mounted_ro"),
		SHARED("shared"),
		BAD_REMOVAL("bad_removal"),
		UNMOUNTABLE("unmountable"),;

	private String VALUE;

	private MediaStorageState(String value) {
		this.VALUE = value;
	}

	public String getValue() {
		return VALUE;
	}

	public static MediaStorageState getMediaStorageState(String value) {
		for (MediaStorageState e: MediaStorageState.values()) {
			if (e.VALUE.equals(value)) {
				return e;
			}
		}
		return null;
	}
}
