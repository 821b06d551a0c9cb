/*
 * Media kinds, each tied to an integer code: SD is 0 and USB is 1.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager;

public enum MediaType {
	USB(1),
	SD(0);
	
	private final String KEY = "MEDIA_TYPE";
	private final int VALUE;
	
	MediaType(int val) {
		VALUE = val;
	}
	
	public int getValue() {
		return VALUE;
	}

	public String getKey() {
		return KEY;
	}
	
	/**
	 * Linear search over the constants; any code other than 0 or 1 returns null, so callers must
	 * null-check.
	 */
	public static MediaType getMediaType(int val) {
		for( MediaType type : values() ) {
			if ( type.getValue() == val )
				return type;
		}
		return null;
	}
}
