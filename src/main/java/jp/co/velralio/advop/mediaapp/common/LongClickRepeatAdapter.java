/*
 * Makes a view repeat its click while a long press lasts. The long-click listener starts a
 * runnable that calls performClick and reposts itself each interval until a static stop flag is
 * set. That flag and the long-click counter are static, so all views blessed here share them.
 */
package jp.co.velralio.advop.mediaapp.common;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;

/**
 * longclickを取得する。ロングタッチ継続時、処理を繰り返す。数字の増減部分等に使う。
 *
 */
public class LongClickRepeatAdapter {

	/////////////////////////////////////////////////////////////////
	//  ロングタッチ周期
	/////////////////////////////////////////////////////////////////
	/** 繰り返し間隔：300(ms) */
	private static final int REPEAT_INTERVAL = 300;

	/////////////////////////////////////////////////////////////////
	//  ロングタッチフラグ保持変数
	/////////////////////////////////////////////////////////////////
	/** ロングタッチ繰り返し中断フラグ */
	private static boolean resetTenCounterFlag = false;

	/** ロングタッチのカウント */
	private static int sLongClickCount = 0;


	/**
	 * ロングタッチした間、処理を繰り返す機能を取り付ける
	 *
	 * @param view 機能を取り付けるView
	 */
	public static void bless(View view) {
		bless(REPEAT_INTERVAL, view);
	}

	/**
	 * ロングタッチした間、処理を繰り返す機能を取り付ける
	 *
	 * @param repeatInterval 繰り返す間隔 (ms)
	 * @param view 機能を取り付けるView
	 */
	public static void bless(final int repeatInterval, final View view) {
		// new Handler() binds to the calling thread's Looper, so bless must run on a thread that
		// has one, such as the UI thread.
		final Handler handler = new Handler();
		final Runnable repeatRunnable = new Runnable() {
			@Override
			public void run() {
				// 前面のactivityがない場合は繰り返しを中断する
				if (MediaAppApplication.getIns().getForegroundActivityName() == null) {
					resetTenCounterFlag = true;
				}
				if(!resetTenCounterFlag && view.isEnabled()) {
					view.performClick();
					// Example with 300 ms: held about 1 s after the long press starts, clicks land
					// near 0, 300, 600 and 900 ms.
					handler.postDelayed(this, repeatInterval);
				}
			}
		};

		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				resetTenCounterFlag = false;
				sLongClickCount = 0;
				handler.post(repeatRunnable);
				// Returning true consumes the long click, so no normal click follows when the
				// finger lifts.
				return true;
			}
		});

		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL
						|| !view.isPressed()) {
					resetTenCounterFlag = true;
					sLongClickCount = 0;
				}
				// Returning false lets the view's own touch handling run, which produces the long
				// click and the pressed state checked above.
				return false;
			}
		});
	}


	/////////////////////////////////////////////////////////////////
	//  ロングタッチ繰り返しフラグ設定、取得
	/////////////////////////////////////////////////////////////////
	/** ロングタッチ繰り返しフラグ取得
	 * @return true=ロングタッチ繰り返し中断
	 */
	public static boolean getResetTenCounterFlag(){
		return resetTenCounterFlag;
	}

	/**
	 * ロングタッチの中断とカウントのリセットを行う。
	 */
	public static void resetLongTouch(){

			resetTenCounterFlag = true;
			sLongClickCount = 0;
	}

	/**
	 * ロングタッチのカウントアップ。
	 */
	public static void upLongClickCount(){
			sLongClickCount++;
	}
	/**
	 * ロングタッチのカウント取得。
	 * @return sLongClickCount
	 */
	public static int getLongClickCount(){
			return sLongClickCount;
	}

}
