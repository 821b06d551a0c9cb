/*
 * Wraps the five administrator and general-user authority keys. Each key is the constant's own
 * name, so getKey() returns the same string as name().
 */
package jp.co.velralio.advop.mediaapp.common.define;

/**
 * 権限情報
 */
public enum AuthSetting {
	/**
	 * ユーザ管理者
	 */
	USER_ADMIN_AUTH("USER_ADMIN_AUTH"),
	/**
	 * 機械管理者
	 */
	MACHINE_ADMIN_AUTH("MACHINE_ADMIN_AUTH"),
	/**
	 * 文書管理者
	 */
	DOCUMENT_ADMIN_AUTH("DOCUMENT_ADMIN_AUTH"),
	/**
	 * ネットワーク管理者
	 */
	NETWORK_ADMIN_AUTH("NETWORK_ADMIN_AUTH"),
	/**
	 * 一般ユーザ
	 */
	USER_AUTH("USER_AUTH");

	private String KEY;

	private AuthSetting(String KEY) {
		this.KEY = KEY;
	}

	public String getKey() {
		return KEY;
	}
	
}
