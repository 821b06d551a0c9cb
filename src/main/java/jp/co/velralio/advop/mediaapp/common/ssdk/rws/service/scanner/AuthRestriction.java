/*
 * Plain holder for the scanner's user check result, filled through setters and read through
 * getters with no logic between them; beyond the printer variant it also keeps an authentication
 * device string.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.List;

/**
 * スキャナーの許可入力情報. 許可入力取得のレスポンスから写される.
 * 初期状態は不許可.
 */
public class AuthRestriction {

	private boolean mLoginPermission = false;
	private String mLoginErrorReason = null;
	private List<String> mRestrictionPanelId = null;
	private String mAuthenticationDevice = null;

	public boolean getLoginPermission() {
		return mLoginPermission;
	}

	/**
	 * The Boolean is unboxed into the primitive field, so the argument must be non-null; a null
	 * argument throws NullPointerException.
	 */
	public void setLoginPermission(Boolean loginPermission) {
		mLoginPermission = loginPermission;
	}

	public String getLoginErrorReason() {
		return mLoginErrorReason;
	}

	public void setLoginErrorReason(String loginErrorReason) {
		mLoginErrorReason = loginErrorReason;
	}

	public List<String> getRestrictionPanelId() {
		return mRestrictionPanelId;
	}

	public void setRestrictionPanelId(List<String> restrictionPanelId) {
		mRestrictionPanelId = restrictionPanelId;
	}

	public String getAuthenticationDevice() {
		return mAuthenticationDevice;
	}

	public void setAuthenticationDevice(String authenticationDevice) {
		mAuthenticationDevice = authenticationDevice;
	}
}
