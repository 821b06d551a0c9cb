/*
 * Asks the scanner SDK to validate a certificate of a given kind and turns the response into a
 * user message for PDF signing. reqValidateCert returns the raw response, or null for a null kind,
 * and getMessage takes that response. A missing response gives the generic certificate error. An
 * OK or address-error result gives null, meaning no message. Any other result picks a message by
 * the reported reason.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanValidateCert;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.define.CertificateValidateReason;
import jp.co.velralio.advop.mediaapp.common.define.CertificateValidateResult;
import jp.co.velralio.advop.mediaapp.common.define.CertificationKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.PostValidateCertificationResponseBody;

public class ScanValidateCertImpl implements ScanValidateCert {
    
    private static final String CNAME = "ScanValidateCertImpl";
    
    private ScanSsdk mScanSsdk;

    /**
     * The SDK is read from the facade once here, so a later replacement of the facade's SDK is not
     * seen.
     */
    public ScanValidateCertImpl(ScanFacade scan) {
        mScanSsdk = scan.getScanSsdk();
    }

    @Override
    public PostValidateCertificationResponseBody reqValidateCert(CertificationKind kind) {
        // A null kind skips the SDK call and returns null, which getMessage turns into the generic
        // error.
        PostValidateCertificationResponseBody resBody = null;
        
        if (kind == null) {
            Logger.d(CNAME, "kind==null");
        } else {
            Logger.d(CNAME, "reqValidateCert");
            resBody = mScanSsdk.reqValidateCert(kind);
        }
        return resBody;
    }

    @Override
    public Message getMessage(PostValidateCertificationResponseBody resBody) {
        Message ret = null;
        
        if (resBody == null) {
            Logger.d(CNAME, "resBody==null");
            ret = new Message("msg_scn_pdf_signature_cert_err", null);
        } else {
            CertificateValidateResult result = CertificateValidateResult
                    .getCertificateValidateResult(resBody.getCertificateValidateResult());
            CertificateValidateReason reason = CertificateValidateReason
                    .getCertificateValidateReason(resBody.getCertificateValidateReason());
            String time = resBody.getNearestExpirationTime();

            // A message is built only when the result is neither CERTIFICATE_OK nor
            // CERTIFICATE_ERROR_ADDRESS, a null result included; for those two results ret stays
            // null.
            if (!checkCertificateValidate(result) 
                    && !(result != null && result == CertificateValidateResult.CERTIFICATE_ERROR_ADDRESS)) {
                // 上記以外の場合、次のメッセージによる通知が必要
                Logger.d(CNAME, "checkCertificateValidate():false");
                String msgId;
                // The switch needs a non-null reason, because switching on a null enum throws
                // NullPointerException; INVALID_CERTIFICATE, NO_CERTIFICATE and all other reasons
                // share the generic error.
                switch (reason) {
                case EXPIRATION:
                    msgId = "msg_scn_pdf_signature_cert_outside_term";
                    break;
                case NEAR_EXPIRATION:
                    msgId = "msg_scn_pdf_signature_cert_near_expiration";
                    break;
                case INVALID_CERTIFICATE:
                    msgId = "msg_scn_pdf_signature_cert_err";
                    break;
                case NO_CERTIFICATE:
                    msgId = "msg_scn_pdf_signature_cert_err";
                    break;
                default:
                    msgId = "msg_scn_pdf_signature_cert_err";
                    break;
                }
                // Only the near-expiration message carries a parameter: the nearest expiration
                // time under the key expiration_date, passed as returned even if it is null.
                if (msgId.equals("msg_scn_pdf_signature_cert_near_expiration")) {
                    ret = new Message(msgId, "expiration_date", time);
                } else {
                    ret = new Message(msgId, null);
                }
            }
        }
        return ret;
    }

    /**
     * Returns true only for CERTIFICATE_OK; a null result gives false.
     */
    private boolean checkCertificateValidate(CertificateValidateResult result) {
        boolean ret = false;

        // 証明書の検証結果がOKであること
        if (result != null && result == CertificateValidateResult.CERTIFICATE_OK) {
            ret = true;
        }
        return ret;
    }
}
