package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.List;

/**
 * Result of the printer's user-code check, copied out of the auth restriction reply. A new
 * instance holds no permission.
 */
public class AuthRestriction {

	private boolean mLoginPermission = false;
	private String mLoginErrorReason = null;
	private List<String> mRestrictionPanelId = null;

	public boolean getLoginPermission() {
		return mLoginPermission;
	}

	public void setLoginPermission(boolean loginPermission) {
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
}
