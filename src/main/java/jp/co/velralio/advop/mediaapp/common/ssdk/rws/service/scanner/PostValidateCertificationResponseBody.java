/*
 * Read-only view over the decoded JSON map of a certificate validation response. Each getter reads
 * one string key of that map, so the result, the reason and the nearest expiration come back as
 * the raw strings the service sent.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * 証明書検証のレスポンスボディ.
 *
 */
public class PostValidateCertificationResponseBody extends Element implements ResponseBody {

	/**
	 * 検証結果のキー.
	 */
	private static final String KEY_CERTIFICATE_VALIDATE_RESULT = "certificateValidateResult";

	/**
	 * 検証結果理由のキー.
	 */
	private static final String KEY_CERTIFICATE_VALIDATE_REASON = "certificateValidateReason";

	/**
	 * 最も近い有効期限のキー.
	 */
	private static final String KEY_NEAREST_EXPIRATION_TIME = "nearestExpirationTime";

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	public PostValidateCertificationResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * 検証結果を取得.
	 * @return 検証結果
	 */
	public String getCertificateValidateResult() {
		return getStringValue(KEY_CERTIFICATE_VALIDATE_RESULT);
	}

	/**
	 * 検証結果理由を取得.
	 * @return 検証結果理由
	 */
	public String getCertificateValidateReason() {
		return getStringValue(KEY_CERTIFICATE_VALIDATE_REASON);
	}

	/**
	 * 最も近い有効期限を取得.
	 * @return 有効期限
	 */
	public String getNearestExpirationTime() {
		// The value comes back as a string and is not parsed as a date or time, so callers that
		// compare expirations must parse it themselves.
		return getStringValue(KEY_NEAREST_EXPIRATION_TIME);
	}
}
