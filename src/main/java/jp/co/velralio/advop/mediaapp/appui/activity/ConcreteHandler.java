/*
 * Handler that hands each processed message to the MainActivity given through setActivity, and
 * declares the message-type constants. storeMessage answers true for every message, whatever its
 * type. processMessage does nothing while no activity has been set, so setActivity must be called
 * before messages are expected to reach the activity.
 */
package jp.co.velralio.advop.mediaapp.appui.activity;

import android.os.Message;

public class ConcreteHandler extends PauseHandler {

	/**
	 * クラス名
	 */
	static final String CNAME = "ConcreteHandler";

	/**
	 * メッセージタイプ
	 */
	static public final int SCAN_BACK_FRAGMENT_TO_SCREEN = 1;
	static public final int SCAN_RESET_FRAGMENT = 2;
	static public final int SCAN_TOP_SCANSETTING_VIEW = 3;
	static public final int SCAN_TOP_FRAGMENT = 4;
	static public final int SCAN_RESET = 5;
	static public final int REMOVE_TOP_FRAGMENT = 6;

	/**
	 * 停止時キャンセルまでのカウントダウン
	 */
	public static final String KEY_SCAN_JOB_STOPPED_COUNTDOWN = "scan_job_stopped_countdown";



	/**
	 * 親アクティビティ
	 */
	protected MainActivity activity;

	/**
	 * Set Activty
	 */
	final void setActivity(MainActivity act) {
		activity = act;
	}

	/**
	 * PauseHandlerのストアメッセージの実装
	 *
	 */
	@Override
	protected boolean storeMessage(Message message) {
		return true;
	}

	/**
	 * PauseHandlerのプロセスメッセージの実装
	 */
	@Override
	protected void processMessage(Message msg) {

		/**
		 * アクティビティを持ってなければ終了
		 */
		if (activity != null) {
			activity.processMessage(msg);
		}
	}
}
