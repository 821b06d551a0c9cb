/*
 * Reads the printer's supported PDL names from the "pdl" array of the decoded reply.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * The page description languages the printer accepts ("pdf", "xps", "tiff"...).
 */
public class GetSupportedPDLResponseBody extends Element implements ResponseBody {

	private static final String KEY_PDL = "pdl";

	public GetSupportedPDLResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * The same "pdl" key holds a single string in CreateJobRequestBody; here it holds the list of
	 * choices.
	 */
	public List<String> getPdl() {
		return getArrayValue(KEY_PDL);
	}
}
