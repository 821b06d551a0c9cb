package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

/**
 *  ファイリングサービスI/F<br>
 */
public interface ScanService {

	/**
	 *  ScanServiceへScanSsdkから差分サービスステータスを変更する<br>
	 * @param		newSet ScanSsdkから差分サービスステータス
	 */
	void onChangeScanServiceAttributes( ScanServiceAttributeSet newSet );
	
	/**
	 * サービスステータスリスナーを設定（登録）する<br>
	 * 　サービスステータス変動時、本リスナーを経由して通知する
	 *
	 * @param		listener サービスステータス変動を知らせるリスナー
	 */
	void registScanServiceAttributeListener(ScanServiceAttributeListener listener);
	
	/**
	 * サービスステータスリスナーを削除する<br>
	 * 設定（登録）されたリスナーを解除する
	 *
	 * @param		listener サービスステータス変動を知らせるリスナー
	 * @return       削除の可否
	 */
	boolean removeScanServiceAttributeListener(ScanServiceAttributeListener listener);
	
	/**
	 * スキャンマネージャイベントリスナーを設定（登録）する<br>
	 *
	 * @param		listener スキャンマネージャのイベントを知らせるリスナー
	 */
	void registScanManEventListener(ScanManEventListener listener);
	
	/**
	 * スキャンマネージャイベントリスナーを削除する<br>
	 * 設定（登録）されたリスナーを解除する
	 *
	 * @param		listener スキャンマネージャのイベントを知らせるリスナー
	 * @return       削除の可否
	 */
	boolean removeScanManEventListener(ScanManEventListener listener);
	
	/**
	 * 全サービスの状態が整ったときに通知する。
	 * @param state
	 */
	void notifyScanInitComplete(boolean state);
	
	/**
	 * スキャナリセットの際にタイマー画面に切り替えるように通知する。
	 * @param message
	 */
	void notifyScannerResetTimer(String message);
	
	/**
	 * スキャナーリセット通知
	 * @param state
	 */
	void notifyScannerReset(boolean state);

	/**
	 * 表示情報取得結果を通知する。
	 * @param state
	 */
	void notifyDispInfoResult(boolean state);

	
	
	/**
	 * From here on the members are declared as get/set pairs: reserved reset setting, memory, app
	 * status message and app status error.
	 */
	public boolean getReservedResetSetting();
	
	public void setReservedResetSetting(boolean flag);
	
	public int getMemory();
	
	public void setMemory(int memory);
	
	public void setAppStatMessage(int messageId);
	
	/**
	 * setAppStat takes an app name, a stat value and a key, while setAppStatMessage takes only an
	 * int message ID.
	 */
	public void setAppStat(String appName,int stat,String key);
	
	public int getAppStatMessage();
	
	public void setAppStatError(boolean bool);
	
	public boolean isAppStatError();
}
