/*
 * Maps permission strings to constants. getAuthPermission calls getKey().equals(KEY), so a null
 * argument returns null, and so does an unmatched string such as "mono" (the mono key is
 * "monochro").
 */
package jp.co.velralio.advop.mediaapp.common.define;

/**
 * 権限情報
 */
public enum AuthPermission {
	NONE_PERMISSION("none"),
	ALL_PERMISSION("all"),
	FULLCOLOR_PERMISSION("fullcolor"),
	TWOCOLOR_PERMISSION("twocolor"),
	MONO_PERMISSION("monochro");

	private String KEY;

	private AuthPermission(String KEY) {
		this.KEY = KEY;
	}
	
	public String getKey() {
		return KEY;
	}

	public static AuthPermission getAuthPermission(String KEY) {
		for (AuthPermission authPermission : AuthPermission.values()) {
			if (authPermission.getKey().equals(KEY)) {
				return authPermission;
			}
		}
		return null;
	}

}
