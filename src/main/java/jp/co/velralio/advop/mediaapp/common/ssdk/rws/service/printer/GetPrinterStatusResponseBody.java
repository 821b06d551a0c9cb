package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * Printer status, read from the status reply or from the "data" object of a printer state event.
 */
public class GetPrinterStatusResponseBody extends Element implements ResponseBody {

	private static final String KEY_PRINTER_STATUS = "printerStatus";
	private static final String KEY_PRINTER_STATUS_REASONS = "printerStatusReasons";

	public GetPrinterStatusResponseBody(Map<String, Object> values) {
		super(values);
	}

	public String getPrinterStatus() {
		return getStringValue(KEY_PRINTER_STATUS);
	}

	/**
	 * Raw entries, each holding "printerStatusReason" and "severity"; null when absent.
	 */
	public List<Map<String, Object>> getPrinterStatusReasonList() {
		return getArrayValue(KEY_PRINTER_STATUS_REASONS);
	}
}
