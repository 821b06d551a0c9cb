package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * Reply of the print-file request. Nothing reads a field of it.
 */
public class CreatePrintFileResponseBody extends Element implements ResponseBody {

	public CreatePrintFileResponseBody(Map<String, Object> values) {
		super(values);
	}
}
