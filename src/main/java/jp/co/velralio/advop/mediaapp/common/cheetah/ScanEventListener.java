/*
 * Callback for scan events, extending CheetahEventListener: scanner and job status bodies, a
 * settings reset and a reset timer event that each carry a reset type string, and the async
 * connection outcome.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;

public interface ScanEventListener extends CheetahEventListener {
	public void onReceiveScanAppEvent(GetScannerStatusResponseBody data);

	public void onReceiveScanJobEvent(GetScanJobStatusResponseBody jobStatus);

	public void onReceiveScanResetSettingEvent(String reset_type);

	public void onReceiveResetTimerEvent(String reset_type);

	public void onReceiveScanAsyncConnectionConnectState(boolean isSuccess);

}
