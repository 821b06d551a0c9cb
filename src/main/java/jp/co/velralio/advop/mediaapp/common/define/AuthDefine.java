/*
 * Collects string constants for authentication-aware apps: lower-case authority category names,
 * upper-case state and permission key names, authentication setting keys, and the permission words
 * "all" and "none". Many of these values are the same literals as keys in AuthState, AuthSetting
 * and AuthPermission, so a string taken from either side compares equal with equals().
 */
package jp.co.velralio.advop.mediaapp.common.define;

/**
 * 認証付きアプリに関する定数
 */
public class AuthDefine {
	
	/** user defined authority category */
	public static final String MACHINE_ADMINISTRATOR	= "machine_administrator";

	/** user defined authority category */
	public static final String NETWORK_ADMINISTRATOR	= "network_administrator";

	/** user defined authority category */
	public static final String FILE_ADMINISTRATOR		= "file_administrator";
	
	/** user defined authority category */
	public static final String USER_ADMINISTRATOR		= "user_administrator";

	/** user defined authority category */
	public static final String SUPERVISOR				= "supervisor";

	/**
	 * Like the category names above, each value is the constant name in lower case.
	 */
	public static final String NOT_LOGIN_USER			= "not_login_user";

	public static final String NOT_ADMIN_USER			= "not_admin_user";
	
	/**
	 * From USER_ID through MEDIA_APP_AVAILABLE, each value spells the constant name exactly and
	 * equals AuthState's getKey() for the constant of the same name.
	 */
	public static final String USER_ID					= "USER_ID";

	public static final String USER_NAME				= "USER_NAME";

	public static final String LOGIN_STATUS 			= "LOGIN_STATUS";

	public static final String IS_COPIER_AVAILABLE			= "IS_COPIER_AVAILABLE";

	public static final String IS_DOCUMENT_SERVER_AVAILABLE					= "IS_DOCUMENT_SERVER_AVAILABLE";

	public static final String IS_FAX_AVAILABLE				= "IS_FAX_AVAILABLE";

	public static final String IS_SCANNER_AVAILABLE			= "IS_SCANNER_AVAILABLE";
	
	public static final String IS_PRINTER_AVAILABLE			= "IS_PRINTER_AVAILABLE";
	
	public static final String IS_BROWSER_AVAILABLE			= "IS_BROWSER_AVAILABLE";
	
	/**
	 * The permission keys follow the same rule; AuthState also holds RESULT, whose key equals the
	 * RESULT constant below.
	 */
	public static final String MACHINE_ADMIN_PERMISSION		= "MACHINE_ADMIN_PERMISSION";

	public static final String USER_ADMIN_PERMISSION		= "USER_ADMIN_PERMISSION";

	public static final String DOCUMENT_ADMIN_PERMISSION	= "DOCUMENT_ADMIN_PERMISSION";

	public static final String NETWORK_ADMIN_PERMISSION		= "NETWORK_ADMIN_PERMISSION";

	public static final String CERTIFICATE_USER_PERMISSION	= "CERTIFICATE_USER_PERMISSION";

	public static final String SUPERVISOR_PERMISSION		= "SUPERVISOR_PERMISSION";

	public static final String COPIER_PERMISSION			= "COPIER_PERMISSION";
	
	public static final String DOCUMENT_SERVER_PERMISSION	= "DOCUMENT_SERVER_PERMISSION";

	public static final String FAX_PERMISSION				= "FAX_PERMISSION";

	public static final String SCANNER_PERMISSION			= "SCANNER_PERMISSION";
	
	public static final String PRINTER_PERMISSION			= "PRINTER_PERMISSION";

	public static final String BROWSER_PERMISSION			= "BROWSER_PERMISSION";

	/**
	 * These are three separate keys, one per printer colour mode, rather than one key holding a
	 * mode value.
	 */
	public static final String PRINTER_COLOR_FULLCOLOR		= "PRINTER_COLOR_FULLCOLOR";

	public static final String PRINTER_COLOR_TWOCOLOR		= "PRINTER_COLOR_TWOCOLOR";

	public static final String PRINTER_COLOR_MONO			= "PRINTER_COLOR_MONO";

	public static final String MEDIA_APP_AVAILABLE			= "MEDIA_APP_AVAILABLE";

	/**
	 * DISABLE_APP_LIST follows the same naming but has no AuthState constant.
	 */
	public static final String DISABLE_APP_LIST				= "DISABLE_APP_LIST";
	
	/**
	 * <認証結果を取得>用パラメータ
	 */
	/** 認証結果 */
	public static final String RESULT	= "RESULT";
	
	/**
	 * These five equal the keys of the AuthSetting constants with the same names, so
	 * AuthSetting.USER_AUTH.getKey() returns the same string as USER_AUTH here.
	 */
	public static final String MACHINE_ADMIN_AUTH = "MACHINE_ADMIN_AUTH";
	public static final String USER_ADMIN_AUTH = "USER_ADMIN_AUTH";
	public static final String DOCUMENT_ADMIN_AUTH = "DOCUMENT_ADMIN_AUTH";
	public static final String NETWORK_ADMIN_AUTH = "NETWORK_ADMIN_AUTH";
	public static final String USER_AUTH = "USER_AUTH";
	
	/** All permission is "all" in common API */
	public static final String ALL_PERMISSION = "all";
	
	/** No permission is "none" in common API */
	public static final String NONE_PERMISSION = "none";
}
