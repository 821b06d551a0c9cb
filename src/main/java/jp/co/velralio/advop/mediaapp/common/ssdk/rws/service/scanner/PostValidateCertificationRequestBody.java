/*
 * Builds the JSON request body for certificate validation. It fills a map that starts empty
 * through setCertificationKind, and encodes that map to JSON only when toEntityString is called.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.HashMap;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.WritableElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.EncodedException;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.JsonUtils;

/**
 * 証明書検証のリクエストボディ.
 *
 */
public class PostValidateCertificationRequestBody extends WritableElement implements RequestBody {

	private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

	/**
	 * 証明書種別のキー.
	 */
	private static final String KEY_CERTIFICATION_KIND = "certificationKind";

	/**
	 * コンストラクタ.
	 */
	public PostValidateCertificationRequestBody() {
		// Each instance gets its own new map, so a value set on one body never appears in another.
		super(new HashMap<String, Object>());
	}

	@Override
	public String getContentType() {
		return CONTENT_TYPE_JSON;
	}

	@Override
	public String toEntityString() {
		// This default is returned when encoding throws EncodedException, so the caller gets an
		// empty JSON object instead of an exception.
		String jsonStr = "{}";
		try {
			jsonStr = JsonUtils.getEncoder().encode(values);
		} catch (EncodedException e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	/**
	 * 証明書種別を設定.
	 * @param certificationKind 証明書種別
	 */
	public void setCertificationKind(String certificationKind) {
		setStringValue(KEY_CERTIFICATION_KIND, certificationKind);
	}
}
