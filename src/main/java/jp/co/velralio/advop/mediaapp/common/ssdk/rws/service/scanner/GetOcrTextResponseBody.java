/*
 * Wraps the OCR text response map and exposes one value, the text under titleAutoFileNamed, read
 * by fixed key through Element's string lookup.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * OCRテキスト取得のレスポンスボディ.
 *
 */
public class GetOcrTextResponseBody extends Element implements ResponseBody {

	/**
	 * titleAutoFileNamed のキー.
	 */
	private static final String KEY_TITLE_AUTO_FILE_NAMED = "titleAutoFileNamed";

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	public GetOcrTextResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * titleAutoFileNamed を取得.
	 * @return titleAutoFileNamed
	 */
	public String getTitleAutoFileNamed() {
		// Returns the raw string from the response, with no trimming or conversion here.
		return getStringValue(KEY_TITLE_AUTO_FILE_NAMED);
	}
}
