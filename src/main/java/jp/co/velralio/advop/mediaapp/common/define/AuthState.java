package jp.co.velralio.advop.mediaapp.common.define;

/**
 * Each key equals its constant's name and the AuthDefine constant of the same name. No
 * key-to-constant lookup is defined here. Because names and keys match, Enum.valueOf gives the
 * same mapping, but it throws IllegalArgumentException for an unknown string instead of returning
 * null.
 */
public enum AuthState {
	
	/**
	 * User ID.
	 */
	USER_ID("USER_ID"),
	/**
	 * User name.
	 */
	USER_NAME("USER_NAME"),
	/**
	 * Login status.
	 */
	LOGIN_STATUS("LOGIN_STATUS"),
    /**
     * Use copy function.
     */
    IS_COPIER_AVAILABLE("IS_COPIER_AVAILABLE"),
    /**
     * Use document server function.
     */
    IS_DOCUMENT_SERVER_AVAILABLE("IS_DOCUMENT_SERVER_AVAILABLE"),
    /**
     * Use FAX function.
     */
    IS_FAX_AVAILABLE("IS_FAX_AVAILABLE"),
    /**
     * Use scanner function.
     */
    IS_SCANNER_AVAILABLE("IS_SCANNER_AVAILABLE"),
    /**
     * Use printer function.
     */
    IS_PRINTER_AVAILABLE("IS_PRINTER_AVAILABLE"),
    /**
     * Use browser function.
     */
    IS_BROWSER_AVAILABLE("IS_BROWSER_AVAILABLE"),
    /**
     * Possess machine admin permission.
     */
    MACHINE_ADMIN_PERMISSION("MACHINE_ADMIN_PERMISSION"),
    /**
     * Possess user admin permission.
     */
    USER_ADMIN_PERMISSION("USER_ADMIN_PERMISSION"),
    /**
     * Possess document admin permission.
     */
    DOCUMENT_ADMIN_PERMISSION("DOCUMENT_ADMIN_PERMISSION"),
    /**
     * Possess network admin permission.
     */
    NETWORK_ADMIN_PERMISSION("NETWORK_ADMIN_PERMISSION"),
    /**
     * Possess certificate user permission.
     */
    CERTIFICATE_USER_PERMISSION("CERTIFICATE_USER_PERMISSION"),
    /**
     * Possess supervisor permission.
     */
    SUPERVISOR_PERMISSION("SUPERVISOR_PERMISSION"),
    /**
     * Permit copy function.
     */
    COPIER_PERMISSION("COPIER_PERMISSION"),
    /**
     * Permit document server function.
     */
    DOCUMENT_SERVER_PERMISSION("DOCUMENT_SERVER_PERMISSION"),
    /**
     * Permit FAX function.
     */
    FAX_PERMISSION("FAX_PERMISSION"),
    /**
     * Permit Scanner function.
     */
    SCANNER_PERMISSION("SCANNER_PERMISSION"),
    /**
     * Permit Printer function.
     */
    PRINTER_PERMISSION("PRINTER_PERMISSION"),
    /**
     * Permit Browser function.
     */
    BROWSER_PERMISSION("BROWSER_PERMISSION"),
    /**
     * Permit using full color.
     */
    PRINTER_COLOR_FULLCOLOR("PRINTER_COLOR_FULLCOLOR"),
    /**
     * Permit using two-color.
     */
    PRINTER_COLOR_TWOCOLOR("PRINTER_COLOR_TWOCOLOR"),
    /**
     * Permit using monochrome.
     */
    PRINTER_COLOR_MONO("PRINTER_COLOR_MONO"),
    /**
     * Permit using Media application.
     */
    MEDIA_APP_AVAILABLE("MEDIA_APP_AVAILABLE"),
    /**
     * 認証結果.
     */
    RESULT("RESULT");

	
	private String KEY;

	private AuthState(String KEY) {
	
		this.KEY = KEY;
	
	}


	/**
	 * Returns the string used as a key. RESULT is the only entry that is not a login, availability
	 * or permission item.
	 */
	public String getKey() {
	
		return KEY;
	
	}


}
