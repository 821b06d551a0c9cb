/*
 * Wraps the response map of the authorization-restriction query and reads four values from it by
 * fixed key, handing each typed lookup to the Element helpers.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * 許可入力取得のレスポンスボディ.
 *
 */
public class GetAuthRestrictionResponseBody extends Element implements ResponseBody {

	private static final String KEY_LOGIN_PERMISSION = "loginPermission";
	private static final String KEY_LOGIN_ERROR_REASON = "loginErrorReason";
	private static final String KEY_RESTRICTION_PANEL_ID = "restrictionPanelId";
	private static final String KEY_AUTHENTICATION_DEVICE = "authenticationDevice";

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	public GetAuthRestrictionResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * The return type is a boxed Boolean, which leaves room for a null result, so unboxing it
	 * directly could throw.
	 */
	public Boolean getLoginPermission() {
		return getBooleanValue(KEY_LOGIN_PERMISSION);
	}

	public String getLoginErrorReason() {
		return getStringValue(KEY_LOGIN_ERROR_REASON);
	}

	/**
	 * The panel IDs come back as a list of strings rather than a single string, even though the
	 * key name is singular.
	 */
	public List<String> getRestrictionPanelId() {
		return getArrayValue(KEY_RESTRICTION_PANEL_ID);
	}

	public String getAuthenticationDevice() {
		return getStringValue(KEY_AUTHENTICATION_DEVICE);
	}
}
