/*
 * Pairs a certificate request by CertificationKind with turning its response into a Message;
 * reqValidateCert matches ScanSsdk's signature.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.define.CertificationKind;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.PostValidateCertificationResponseBody;

public interface ScanValidateCert {
	PostValidateCertificationResponseBody reqValidateCert(CertificationKind kind);
	
	Message getMessage(PostValidateCertificationResponseBody response);
}
