/*
 * Fetches device property data over REST. Each fetch method builds a GET request for its fixed
 * path from the caller's Request and runs it through the inherited ApiClient build and execute
 * calls. It reads the reply as UTF-8 text, decodes it into a map, and wraps that map in a typed
 * response body only when the status is 200. Any other status turns the already-decoded map into
 * an InvalidResponseException via Utils. The static URI accessor exposes the custom paper list
 * path without making a call.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.property;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestRequest;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ApiClient;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;

/**
 * デバイスのThat’s Quickプロパティに関するRESTクライアントです。<br>
 */
@SuppressWarnings("serial")
public class DeviceProperty extends ApiClient {
    /**
     * Relative resource paths passed as the path argument to build, so changing one changes which
     * endpoint the matching method calls.
     */
    private static final String REST_PATH_CUSTOM_PAPER_NAME_LIST = "/rws/property/customPaperNameList";
    /**
     * Format pattern with a %d slot, so an integer must be substituted, for example with
     * String.format, before it can serve as a path.
     */
    private static final String REST_PATH_PROPERTY_LDAP = "/rws/property/ldap/%d";
    private static final String REST_PATH_EXTENDED_SECURITY = "/rws/property/extendedSecurity";
    private static final String REST_PATH_SYSTEM_PARAM = "/rws/property/systemParameters";
    private static final String REST_PATH_DEVICEINFO = "/rws/property/deviceInfo";

    /**
     * コンストラクター。
     */
    public DeviceProperty() {
        super();
    }

    /**
     * コンストラクター。
     * 
     * @param ctx
     *            RESTクライアントコンテキスト
     */
    public DeviceProperty(RestContext ctx) {
        super(ctx);
    }

    /**
     * カスタム用紙のユーザー登録名と用紙サイズの対応表を取得します。<br>
     * 
     * @param req
     *            HTTPリクエスト
     * @return HTTPレスポンス
     * @throws IOException
     *             I/Oエラー
     * @throws InvalidResponseException
     *             不正なHTTPレスポンスがかえってきた場合
     */
    public Response<GetCustomPaperNameListBody> getCustomPaperNameList(Request req)
            throws IOException, InvalidResponseException {
        RestRequest restReq = build("GET", REST_PATH_CUSTOM_PAPER_NAME_LIST, req);
        RestResponse restRes = execute(restReq);

        // The body is read and decoded before the status is checked so that one map serves both
        // the success wrapper and the exception built on the error path.
        String rawBody = restRes.makeContentString("UTF-8");
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(rawBody);
        // Only 200 is accepted; any other code, including other 2xx codes such as 204, falls to
        // default and throws.
        switch (restRes.getStatusCode()) {
        case HttpURLConnection.HTTP_OK:
            return new Response<GetCustomPaperNameListBody>(restRes, new GetCustomPaperNameListBody(
                    body));
        default:
            throw Utils.createInvalidResponseException(restRes, body);
        }
    }

    /**
     * カスタム用紙のユーザー登録名と用紙サイズの対応表を取得するURIを返します。<br>
     * 
     * @return URI
     */
    public static String getCustomPaperNameListURI() {
        // Returns the same constant that getCustomPaperNameList passes to build, so callers can
        // refer to that endpoint without a DeviceProperty instance.
        return REST_PATH_CUSTOM_PAPER_NAME_LIST;
    }

	/**
	 * デバイス情報を取得します。<br>
	 * 
	 * @param req
	 *            HTTPリクエスト
	 * @return HTTPレスポンス
	 * @throws IOException
	 *             I/Oエラー
	 * @throws InvalidResponseException
	 *             不正なHTTPレスポンスがかえってきた場合
	 */
	public Response<GetDeviceInfoResponseBody> getDeviceInfo(Request req) throws IOException, InvalidResponseException {
		RestRequest restReq = build("GET", REST_PATH_DEVICEINFO, req);
		RestResponse restRes = execute(restReq);

		String rawBody = restRes.makeContentString("UTF-8");
		// Same decode-then-check order as getCustomPaperNameList; only a 200 status yields a
		// GetDeviceInfoResponseBody, and any other status throws with this map.
		Map<String, Object> body = GenericJsonDecoder.decodeToMap(rawBody);
		switch (restRes.getStatusCode()) {
		case HttpURLConnection.HTTP_OK:
			return new Response<GetDeviceInfoResponseBody>(restRes, new GetDeviceInfoResponseBody(body));
		default:
			throw Utils.createInvalidResponseException(restRes, body);
		}
	}

    /**
     * デバイス動作設定情報を取得します。<br>
     * 
     * @param req
     *            HTTPリクエスト
     * @return HTTPレスポンス
     * @throws IOException
     *             I/Oエラー
     * @throws InvalidResponseException
     *             不正なHTTPレスポンスがかえってきた場合
     */
    public Response<GetSystemParameterResponseBody> getSystemParameters(Request req) throws IOException, InvalidResponseException {
        RestRequest restReq = build("GET", REST_PATH_SYSTEM_PARAM, req);
        RestResponse restRes = execute(restReq);

        String rawBody = restRes.makeContentString("UTF-8");
        // Unlike the other two fetch methods, this one calls the two-argument decodeToMap with
        // true; both the success wrapper and the error path receive the map produced that way.
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(rawBody, true);
        switch (restRes.getStatusCode()) {
        case HttpURLConnection.HTTP_OK:
            return new Response<GetSystemParameterResponseBody>(restRes, new GetSystemParameterResponseBody(body));
        default:
            throw Utils.createInvalidResponseException(restRes, body);
        }
    }

}
