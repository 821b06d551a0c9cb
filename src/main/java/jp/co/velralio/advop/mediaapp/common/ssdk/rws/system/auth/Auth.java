/*
 * Client for the restriction panel info endpoint of device authentication.
 * createRestrictionPanelInfo POSTs the given request and decodes the response text as UTF-8 JSON.
 * It wraps the result in a CreateRestrictionPanelInfoResponseBody when the status is 200, and
 * throws otherwise.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ApiClient;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;

/**
 * 本体認証に関するRESTクライアントです。<br>
 */
public class Auth extends ApiClient {
    /**
     * A fixed path with no placeholders, unlike the job paths, which are formatted with IDs.
     */
    private static final String REST_PATH_RESTRICTION_PANEL_INFO = "/rws/system/auth/restrictionPanelInfo";

    /**
     * コンストラクター。
     */
    public Auth() {
        super();
    }

    /**
     * コンストラクター。
     *
     * @param ctx
     *            RESTクライアントコンテキスト
     */
    public Auth(RestContext ctx) {
        super(ctx);
    }

    /**
     * 制限パネル情報を作成します。<br>
     * 200 以外のステータスは InvalidResponseException になります。
     *
     * @param req
     *            HTTPリクエスト
     * @return HTTPレスポンス
     * @throws IOException
     *             I/Oエラー
     * @throws InvalidResponseException
     *             不正なHTTPレスポンスがかえってきた場合
     */
    public Response<CreateRestrictionPanelInfoResponseBody> createRestrictionPanelInfo(Request req)
            throws IOException, InvalidResponseException {
        // The JSON body to send is whatever req carries; this method adds only the method and the
        // path.
        RestResponse restRes = execute(build("POST", REST_PATH_RESTRICTION_PANEL_INFO, req));

        // Decoded before the switch so that the success wrapper and the exception both receive the
        // same map.
        Map<String, Object> body = GenericJsonDecoder.decodeToMap(restRes.makeContentString("UTF-8"));
        switch (restRes.getStatusCode()) {
        // HTTP_OK is 200, so a 201 or any other code, successful or not, throws.
        case HttpURLConnection.HTTP_OK:
            return new Response<CreateRestrictionPanelInfoResponseBody>(restRes,
                    new CreateRestrictionPanelInfoResponseBody(body));
        default:
            throw Utils.createInvalidResponseException(restRes, body);
        }
    }
}
