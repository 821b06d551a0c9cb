package jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;

/**
 * SSDKの本体認証サービスインタフェース
 *
 * @see Auth
 */
public interface SsdkAuthFacade {

    /**
     * 制限パネル情報を作成します。<br>
     *
     * @param request HTTPリクエスト
     * @return HTTPレスポンス
     * @throws IOException I/Oエラー
     * @throws InvalidResponseException 不正なHTTPレスポンスがかえってきた場合
     */
    Response<CreateRestrictionPanelInfoResponseBody> createRestrictionPanelInfo(Request request) throws IOException,
            InvalidResponseException;
}
