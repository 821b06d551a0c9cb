package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * RWS Get Startup Information Response Bodyデータクラス.
 * 端末の起動情報取得
 *
 */
public class GetStartUpInfoResponseBody extends Element implements ResponseBody {

	/**
	 * Capabilityのキー.
	 */
	private static final String KEY_CAPABILITY = "capability";

	/**
	 * 装置状態のキー.
	 */
	private static final String KEY_STATUS = "status";

	/**
	 * Config情報定義のキー.
	 */
	private static final String KEY_CONFIGURATION = "configuration";

	/**
	 * 許可NGのキー.
	 */
	private static final String KEY_AUTH_RESTRICTION = "authRestriction";

	/**
	 * RWS Smart SDK Version.
	 */
	private String mVersion;

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 * @param version RESTのバージョン
	 */
	GetStartUpInfoResponseBody(Map<String, Object> values, String version) {
        // The version is the header value handed over by Scanner.getStartUpInfo, not a field of
        // the JSON body.
        super(values);
        mVersion = version;
	}

	/**
	 * Capability情報取得.
	 * @return GetCapabilityResponseBody Capability情報
	 */
	public GetCapabilityResponseBody getCapability(){
		// Each call wraps the object under "capability" in a new view. There is no null check
		// here, unlike StoringInfo.getStorePage, so an absent key is passed straight to the
		// constructor.
		return new GetCapabilityResponseBody(getObjectValue(KEY_CAPABILITY));
	}

	/**
	 * 装置状態取得.
	 * @return GetScannerStatusResponseBody 装置状態
	 */
	public GetScannerStatusResponseBody getScannerStatus(){
		return new GetScannerStatusResponseBody(getObjectValue(KEY_STATUS));
	}

	/**
	 * Config情報定義取得.
	 * @return GetConfigurationResponseBody Config情報
	 */
	public GetConfigurationResponseBody getConfiguration(){
		return new GetConfigurationResponseBody(getObjectValue(KEY_CONFIGURATION));
	}

	/**
	 * 許可入力取得.
	 * @return GetAuthRestrictionResponseBody 許可入力
	 */
	public GetAuthRestrictionResponseBody getAuthRestriction(){
		return new GetAuthRestrictionResponseBody(getObjectValue(KEY_AUTH_RESTRICTION));
	}

	/**
	 * RestのバージョンをSmart SDKから取得する.
	 * @return Smart SDKのバージョン
	 */
	public String getSmartSDKVersion(){
		return mVersion;
	}
}
