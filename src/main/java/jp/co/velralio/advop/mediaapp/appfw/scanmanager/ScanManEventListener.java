/*
 * Four callbacks whose parameters mirror ScanService's notifyScanInitComplete,
 * notifyScannerResetTimer, notifyScannerReset and notifyDispInfoResult.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

public interface ScanManEventListener {
	
	public void onInitComplete(boolean state);
	
	public void onResetTimer(String message);
	
	public void onScannerReset(boolean state);
	
	public void onDispInfoResult(boolean state);

}
