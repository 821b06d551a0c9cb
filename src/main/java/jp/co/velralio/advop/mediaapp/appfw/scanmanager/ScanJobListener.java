package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanJobEvent;

/**
 * Each job state arrives as its own callback: pending, processing, processing-stop, canceled,
 * completed and aborted. Every callback gets the ScanJobEvent for that change.
 */
public interface ScanJobListener {

	/**
	 * ScanJobst.
	 * ジョブがペンディング状態になったときに呼ばれる。
	 * @param event イベント
	 */
	public void jobPending(ScanJobEvent event);	

	/**
	 * ScanJobst.
	 * ジョブが原稿上にある状態になったときに呼ばれる。
	 * @param event イベント
	 */
	public void jobProcessingStop(ScanJobEvent event);	
	
	/**
	 * ScanJobst.
	 * ジョブが処理中の状態になったときに呼ばれる。
	 * @param event イベント
	 */
	public void jobProcessing(ScanJobEvent event);	
	
	/**
	 * ScanJobst.
	 * ジョブがキャンセルされた場合に呼ばれる。
	 * @param event イベント
	 * 
	 */
	public void jobCanceled(ScanJobEvent event);

	/**
	 * ScanJobst.
	 * ジョブが実行された場合に呼ばれる。
	 * @param event イベント
	 */
	public void jobCompleted(ScanJobEvent event); 

	/**
	 * ScanJobst.
	 * ジョブがアボートされた場合に呼ばれる。
	 * @param event イベント
	 */
	public void jobAborted(ScanJobEvent event); 
	
}
