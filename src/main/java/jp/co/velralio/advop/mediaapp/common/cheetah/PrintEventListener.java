/*
 * Callback for print events, extending CheetahEventListener: printer status; status bodies for
 * regular, stream and preview jobs, which share one type so the method called tells them apart;
 * and whether the async connection succeeded.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrintJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrinterStatusResponseBody;

public interface PrintEventListener extends CheetahEventListener {
	public void onReceivePrintAppEvent(GetPrinterStatusResponseBody data);

	public void onReceivePrintJobEvent(GetPrintJobStatusResponseBody data);

	public void onReceivePrintStreamJobEvent(GetPrintJobStatusResponseBody data);

	public void onReceivePrintPreviewJobEvent(GetPrintJobStatusResponseBody data);

	void onReceivePrinterAsyncConnectionConnectState(boolean isSuccess);
}
