/*
 * Implements SsdkAuthFacade by passing each createRestrictionPanelInfo request to one Auth object,
 * which is built on a BasicRestContext given the string "https".
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth.impl;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.BasicRestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth.Auth;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth.CreateRestrictionPanelInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth.SsdkAuthFacade;

/**
 * SSDKの本体サービスサービスインタフェース
 *
 */
public class SsdkAuthFacadeImpl implements SsdkAuthFacade {

    /**
     * Built once when the facade is constructed and reused by every call; no member reassigns it.
     */
    private Auth mAuthHttps = new Auth(new BasicRestContext("https"));

    @Override
    public Response<CreateRestrictionPanelInfoResponseBody> createRestrictionPanelInfo(Request request) throws IOException,
            InvalidResponseException {
        // Returns the Auth response unchanged; IOException and InvalidResponseException reach the
        // caller as they are.
        return mAuthHttps.createRestrictionPanelInfo(request);
    }
}
