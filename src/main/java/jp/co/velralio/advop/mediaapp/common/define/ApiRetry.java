package jp.co.velralio.advop.mediaapp.common.define;

/**
 * API発行に失敗した時にリトライする際の閾値、待ち時間の定義
 * 
 *
 */
public final class ApiRetry {
	/** IOrp製APIへのアクセス時、RemoteException等が発生した場合に再実行する回数 */
	public static final int COUNT = 100;
	
	/** IOrp製APIへのアクセス時、RemoteException等が発生した場合に再実行する待ち時間 */
	public static final int TIME = 100;
	
	/** Media 状態変化検知時のリトライ間隔 (ms)  */
	public static final int TIME_INTERVAL_POWER_MODE_REQ_RETRY = 1000;
	
	/** Media 状態変化検知時のリトライ回数 */
	public static final int COUNT_POWER_MODE_REQ_RETRY = 5;
	
	/** 他社機器接続時のリトライ回数 */
	public static final int COUNT_OTHER_CONNECT = 20;
	
	/** 他社機器接続時のリトライ回数(起動時) */
	public static final int COUNT_BOOT = 2000;
}
