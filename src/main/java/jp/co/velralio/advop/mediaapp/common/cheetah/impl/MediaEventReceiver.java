/*
 * Bridges the monitor service's media broadcasts to the media app. It records each medium's mount
 * state in MediaMan and passes mount, unmount, unmount-request and mount-target-change outcomes to
 * the single registered MediaEventListener. prepare must run first, since it registers this
 * receiver for the mounted, unmounted and unmount-ask actions. On a real device a mount notice is
 * not acted on directly: it sends an ordered GET_MEDIA_STATE broadcast, and the final result comes
 * back to onReceive, where the returned state decides between mounted and unmounted. Unmount
 * requests are refused while a print job or scan write runs on the selected medium, or while a
 * preview copy runs.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.util.Set;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MountState;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl.MediaMan;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintFacade;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.PreviewJob;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.cheetah.MediaEventListener;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.define.MediaStorageState;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * Mediaのイベント用ブロードキャストレシーバ
 */
public class MediaEventReceiver extends BroadcastReceiver {
	/** CNAME */
	private static final String CNAME = MediaEventReceiver.class.getSimpleName();

	/** 受信するブロードキャストアクション：メディアマウント */
	static final String RECEIVE_MEDIA_MOUNTED_ACTION = "jp.co.velralio.advop.monitorservice.MEDIA_MOUNTED";
	/** 受信するブロードキャストアクション：メディアアンマウント */
	static final String RECEIVE_MEDIA_UNMOUNTED_ACTION = "jp.co.velralio.advop.monitorservice.MEDIA_UNMOUNTED";
	/** 受信するブロードキャストアクション：アンマウント要求 */
	static final String RECEIVE_MEDIA_UNMOUNT_ASK = "jp.co.velralio.advop.monitorservice.MEDIA_UNMOUNT_ASK";

	/** メディアマウント状態取得要求ブロードキャストアクション */
	static final String REQ_GET_MEDIA_STATE_ACTION = "jp.co.velralio.advop.monitorservice.GET_MEDIA_STATE";
	/** メディアマウント状態取得要求ブロードキャストアクション用キー：メディア種別 */
	static final String KEY_MEDIA_TYPE = "MEDIA_TYPE";
	/** メディアマウント状態取得結果ブロードキャストアクション用キー：マウント状態 */
	static final String KEY_MOUNT_STATE = "MOUNT_STATE";
	/** メディアマウント状態取得結果ブロードキャストアクション用キー：マウント対象 */
	static final String KEY_MOUNT_TARGET = "MOUNT_TARGET";
	/** メディアマウント状態取得結果ブロードキャストアクション用キー：メディアパス */
	static final String KEY_MEDIA_PATH = "MEDIA_PATH";
	/** メディアマウント状態取得結果ブロードキャストアクション用キー：記録メディア領域状態 */
	static final String KEY_STORAGE_STATE = "STORAGE_STATE";
	
	/** アンマウント要求ブロードキャストアクション用キー：返答アプリケーション名 */
	static final String KEY_RESPONS_PACKAGE_NAME = "RESPONCE_APPLI_NAME";

	/** マウント先変更要求ブロードキャストアクション */
	private static final String REQ_CHANGE_MOUNT_TARGET = "jp.co.velralio.advop.monitorservice.CHANGE_MOUNT_TARGET";
	/** マウント先変更要求ブロードキャストアクション用キー：要求アプリケーション名 */
	static final String KEY_REQUEST_APPLI_NAME = "REQUEST_APPLI_NAME";

	/** マウント先変更結果取得用キー：処理結果 */
	private static final String KEY_RESULT = "RESULT";

	/** 受信するブロードキャストアクションのリスト */
	private static final String[] ACTIONS = new String[] {
		RECEIVE_MEDIA_MOUNTED_ACTION,
		RECEIVE_MEDIA_UNMOUNTED_ACTION,
		RECEIVE_MEDIA_UNMOUNT_ASK
	};

	/** リスナ用オブジェクト */
	private MediaEventListener mMediaEventListener = null;

	/**
	 * コンストラクタ.
	 * 
	 * @param context アプリケーションコンテキスト
	 */
	public MediaEventReceiver(Context context){
		// Only kept in a field; registration and every broadcast in this class use
		// SmartSDKApplication.getContext() instead.
		mApplicationContext = context;
	}

	/**
	 * 処理初期化時に呼出される。
	 */
	public void prepare() {
		// Until this runs, onReceive receives none of the three monitor-service actions.
		registerApplicationContext();
	}

	/*
	 *  (非 Javadoc)
	 *  @see android.content.BroadcastReceiver#onReceive(Context, Intent)
	 */
	public void onReceive(Context context, Intent intent) {
		boolean isSimulator = false;

		Bundle extras = intent.getExtras();
		String action = intent.getAction();
		
		// The emulator is recognised only when both the model string and the CPU ABI match. There
		// no state query is made, so a mount is reported at once with storage state MOUNTED.
		if("Generic Android-x86".equals(Build.MODEL) &&
				"x86".equals(Build.CPU_ABI)) {
			isSimulator = true;
		}
		
		// Intents without extras are ignored entirely. The requests built in this class always put
		// MEDIA_TYPE, so their results pass this check.
		if (extras != null) {
			if(RECEIVE_MEDIA_MOUNTED_ACTION.equals(action) || RECEIVE_MEDIA_UNMOUNTED_ACTION.equals(action)) {
				// Int keys that are absent read as 0.
				int mountType = extras.getInt(KEY_MEDIA_TYPE);
				int mountTarget = extras.getInt(KEY_MOUNT_TARGET);
				String mountPath = extras.getString(KEY_MEDIA_PATH);

				Logger.i(CNAME, "onRcv MEDIA_MOUNTED"
						+ " isSimulator:" + isSimulator
						+ " type:" + MediaType.getMediaType(mountType)
						+ " tgt:" + MediaMountTarget.getMediaMountTarget(mountTarget)
						+ " path:" + mountPath);

				if (isSimulator) {
					if(RECEIVE_MEDIA_MOUNTED_ACTION.equals(action)) {
						MediaMan.setMountState(MediaType.getMediaType(mountType), MountState.MOUNTED);
						notifyMediaMountedResult(mountType, mountTarget, mountPath, MediaStorageState.MOUNTED.getValue());
					} else {
						MediaMan.setMountState(MediaType.getMediaType(mountType), MountState.UNMOUNT);
						notifyMediaUnMountedResult(mountType, mountTarget, mountPath);
					}
				} else {
					if(RECEIVE_MEDIA_MOUNTED_ACTION.equals(action)) {
						// マウント状態の詳細を問い合わせ、結果は自身で受け取る
						Intent sendIntent = new Intent(REQ_GET_MEDIA_STATE_ACTION);
						sendIntent.putExtra(KEY_MEDIA_TYPE, mountType);
						Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);
						// Passing this as the result receiver, with the BROADCAST_RECEIVER
						// handler, makes the final result re-enter onReceive under the
						// GET_MEDIA_STATE action. The listener hears of the mount only then, with
						// the target and path from the reply rather than from this notice.
						SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent, null, this, handler, Activity.RESULT_OK, null, null);
					}else{
						// An unmount needs no query. The state is set to UNMOUNT before the
						// listener is told, so a listener reading MediaMan already sees the new
						// state.
						MediaMan.setMountState(MediaType.getMediaType(mountType), MountState.UNMOUNT);
						notifyMediaUnMountedResult(mountType, mountTarget, mountPath);
					}
				}
			}else if(REQ_GET_MEDIA_STATE_ACTION.equals(action)) {
				// Holds what the responders to the ordered broadcast filled in. Passing true
				// creates an empty bundle if there is none, so missing keys read as 0 or null
				// instead of failing.
				final Bundle bundle = getResultExtras(true);
				Set<String> keys = bundle.keySet();
				for(String key : keys){
					Logger.i(CNAME, "key = " + key + ", value = " + bundle.get(key));
				}

				// The result receiver is handed the original request intent, so the media type
				// comes from there; it is -1 if absent.
				final int mediaType = intent.getIntExtra(KEY_MEDIA_TYPE, -1);
				final int mountState = bundle.getInt(KEY_MOUNT_STATE);
				final int mountTarget = bundle.getInt(KEY_MOUNT_TARGET);
				final String mediaPath = bundle.getString(KEY_MEDIA_PATH);
				final String mediaStorageStateStr = bundle.getString(KEY_STORAGE_STATE);
				MediaStorageState mediaStorageState = MediaStorageState.getMediaStorageState(mediaStorageStateStr);

				Logger.i(CNAME, "onRcv GET_MEDIA_STATE"
						+ " isSimulator:" + isSimulator
						+ " type:" + MediaType.getMediaType(mediaType)
						+ " tgt:" + MediaMountTarget.getMediaMountTarget(mountTarget)
						+ " path:" + mediaPath
						+ " mount:" + mountState
						+ " storageState:" + mediaStorageState
						);
				// 1: マウント済み
				if(mountState == 1) {
					MediaMan.setMountState(MediaType.getMediaType(mediaType), MountState.MOUNTED);
					notifyMediaMountedResult(mediaType, mountTarget, mediaPath, mediaStorageStateStr);
				}else{
					// Any value other than 1 counts as unmounted, including 0 when the responder
					// left MOUNT_STATE unset.
					MediaMan.setMountState(MediaType.getMediaType(mediaType), MountState.UNMOUNT);
					notifyMediaUnMountedResult(mediaType, mountTarget, mediaPath);
				}
			}else if(RECEIVE_MEDIA_UNMOUNT_ASK.equals(action) ) {
				int mountType = extras.getInt(KEY_MEDIA_TYPE);
				int mountTarget = extras.getInt(KEY_MOUNT_TARGET);
				String mountPath = extras.getString(KEY_MEDIA_PATH);

				Logger.i(CNAME, "onRcv MEDIA_UNMOUNT_ASK"
						+ " isSimulator:" + isSimulator
						+ " type:" + MediaType.getMediaType(mountType)
						+ " tgt:" + MediaMountTarget.getMediaMountTarget(mountTarget)
						+ " path:" + mountPath);
				// false means the unmount is vetoed, for example while a print job runs on the
				// selected medium.
				boolean anmount_allow =  notifyMediaUnmountAsk(mountType);

				if (anmount_allow == false) {
					Logger.i(CNAME, "not_allow unmount");
					// Writing this package name into the result tells the sender which app
					// refused. Aborting stops lower-priority receivers from seeing the request;
					// when the unmount is allowed, the broadcast passes on untouched.
					Bundle bundle = getResultExtras(true);
					bundle.putString(KEY_RESPONS_PACKAGE_NAME, MediaAppApplication.getIns().getPackageName());
					this.abortBroadcast();
				}
			} 
		}
	}

	/**
	 * イベント受信リスナを登録する。
	 * 
	 * @param listener イベント受信リスナ実装オブジェクト
	 */
	public void registMediaEventListener(final MediaEventListener listener) {
		// The assignment is handed to the system facade under SDKSERVICE_RECEIVER rather than made
		// on the caller's thread. That is the same ID whose handler registerApplicationContext
		// uses to deliver broadcasts.
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {
			@Override
			public void run() {
				mMediaEventListener = listener;
				Logger.i(CNAME, "mMediaEventListener registered.");
			}
		});
	}

	/**
	 * イベント受信リスナを削除する。
	 */
	public void removeMediaEventListener() {
		// Once cleared, every notify method becomes a no-op, while onReceive still writes mount
		// states to MediaMan.
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {
			@Override
			public void run() {
				mMediaEventListener = null;
			}
		});
	}

	/**
	 * メディアアプリに対して、メディアマウント結果を通知する。
	 * @param mountType マウントタイプ
	 * @param mountTarget マウント対象
	 * @param mountPath マウントパス
	 * @param storageState 記録メディア領域状態
	 */
	public void notifyMediaMountedResult(int mountType, int mountTarget, String mountPath, String storageState) {
		// Dropped silently when no listener is set; when called from onReceive, MediaMan has
		// already been updated.
		if (mMediaEventListener != null) {
			mMediaEventListener.onReceiveMediaMountedEvent(mountType, mountTarget, mountPath, storageState);
		}
	}

	/**
	 * メディアアプリに対して、メディアアンマウント結果を通知する。
	 * @param mountType マウントタイプ
	 * @param mountTarget マウント対象
	 * @param mountPath マウントパス
	 */
	public void notifyMediaUnMountedResult(int mountType, int mountTarget, String mountPath) {
		if (mMediaEventListener != null) {
			mMediaEventListener.onReceiveMediaUnMountedEvent(mountType, mountTarget, mountPath);
		}
	}

	/**
	 * メディアアプリに対して、指定メディアのアンマウント要求を受け付ける。
	 * @param mountType マウントタイプ
	 * @return アンマウントを許可する場合は<code>true</code>
	 */
	public boolean notifyMediaUnmountAsk(int mountType) {
		// Defaults to allowing, so with no MainActivity or no selected medium the unmount goes
		// ahead.
		boolean anmount_allow = true;

		final MainActivity main_act = MediaAppApplication.getIns().getMainActivity();
		if(main_act == null){
			Logger.e(CNAME, "non MainActivity");
			return anmount_allow;
		}

		MediaType media_type = main_act.getSelectedMedia();
		if(media_type == null){
			Logger.e(CNAME, "non selected media");
			return anmount_allow;
		}

		PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
		ScanFacade sf = MediaAppApplication.getIns().getScanFacade();
		// The job check vetoes only when the medium being unmounted is the selected one. Example:
		// selected value 2, a request for type 3 with a print job running falls to the else branch
		// and is allowed unless a preview copy is under way.
		if ((pf.existExecJob() || ScanStateMachine.State.JOB_WRITE_PROCESSING == sf.getScanState()) &&
				mountType == media_type.getValue() ){
			// ジョブ実行中
			anmount_allow = false;

			if (mMediaEventListener != null) {
				// Lets the UI react before the refusal. It is called only in the job case, never
				// in the preview-copy case.
				mMediaEventListener.onReceiveMediaUnMountedPrevious();
			}
		}else{
			if (true == PreviewJob.isCopying()) {
				anmount_allow = false;
			}
		}

		return anmount_allow;
	}

	/**
	 * メディアアプリに対して、メディアマウント状態のリクエストに対する応答を通知する。
	 * @param mountState マウント状態
	 * @param mountTarget マウント対象
	 * @param mountPath マウントパス
	 */
	public void notifyMediaStateResult(int mountState, int mountTarget, String mountPath) {
		if (mMediaEventListener != null) {
			mMediaEventListener.onReceiveMediaStateEvent(mountState, mountTarget, mountPath);
		}
	}

	/**
	 * Cheetahに対して、メディアマウント状態のリクエストをブロードキャストにて通知する。
	 * @param mediaType 通知対象のメディア種別
	 * <p>メディア種別については{@link jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType}定義参照。
	 */
	public void getReceiveMediaStateInfo(MediaType mediaType) {
		Logger.i(CNAME, "getReceiveMediaStateInfo()");

		// Returns silently with no medium or no context, so no result will ever arrive.
		if (mediaType == null || (SmartSDKApplication.getContext() == null)) {
			return;
		}
		Intent sendIntent = new Intent(REQ_GET_MEDIA_STATE_ACTION);
		sendIntent.putExtra(KEY_MEDIA_TYPE, mediaType.getValue());
		// The reply goes to whatever MediaEventReceiver CheetahFacade returns, and is handled by
		// the GET_MEDIA_STATE branch of its onReceive.
		MediaEventReceiver resultReceiver = MediaAppApplication.getIns().getCheetahFacade().getMediaEventReceiver();
		Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);
		SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent, null, resultReceiver, handler, Activity.RESULT_OK, null, null);
	}

	/**
	 * アプリケーションコンテキストに対してIntentFilterを登録する。
	 */
	void registerApplicationContext() {
		if (SmartSDKApplication.getContext() != null) {
			IntentFilter filter = new IntentFilter();
			for (String action : getActions()) {
				filter.addAction(action);
			}
			Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.SDKSERVICE_RECEIVER);
			// A null handler is only logged; Android then delivers the broadcasts on the main
			// thread.
			if(handler == null) {
				Logger.i(CNAME, "registerApplicationContext");
			}
			SmartSDKApplication.getContext().registerReceiver(this, filter, null, handler);
		}
	}

	/**
	 * Cheetahから受け取るIntent文字列のリストを返す。
	 * @return actions Cheetahから受け取るIntent文字列リスト
	 */
	String[] getActions() {
		Logger.i(CNAME, "getActions");
		return ACTIONS;
	}
	
	/**
	 * Asks the monitor service to move a medium's mount to the target to. from is only logged and
	 * never sent. The outcome is read back through CheetarResultReceiver and always forwarded to
	 * the listener.
	 */
	public void changeMountTarget(MediaType type,MediaMountTarget from,MediaMountTarget to){
		Logger.i(CNAME, "changeMountTarget:"+type+","+from+">>>"+to);
		
		Intent sendIntent = new Intent(REQ_CHANGE_MOUNT_TARGET);
		sendIntent.putExtra(KEY_REQUEST_APPLI_NAME, SmartSDKApplication.getContext().getPackageName());
		sendIntent.putExtra(KEY_MEDIA_TYPE, type.getValue());
		sendIntent.putExtra(KEY_MOUNT_TARGET, to.getValue());

		Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);
		CheetahEventReceiver.CheetarResultReceiver resultReceiver = new CheetahEventReceiver.CheetarResultReceiver();
		SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent, null, resultReceiver, handler, Activity.RESULT_OK, null, null);
		// Starts as TIMEDOUT, which stays if no bundle comes back or the wait is interrupted. A
		// bundle without RESULT yields UNKNOWN.
		int ret = ChangeMountResult.TIMEDOUT.getValue();
		try {
			final Bundle bundle = resultReceiver.getResultExtras();
			if(bundle != null){
				ret = bundle.getInt(KEY_RESULT,ChangeMountResult.UNKNOWN.getValue());
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ChangeMountResult result = ChangeMountResult.getChangeMountResult(ret);
		notifyChangeMountResult(result);
	}

	/**
	 * リスナに対して、マウント先変更結果を通知する。
	 * @param result 処理結果
	 * <p>処理結果については{@link jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult}定義参照。
	 */
	public void notifyChangeMountResult(ChangeMountResult result) {
		if (mMediaEventListener != null) {
			mMediaEventListener.onReceiveChangeMountEvent(result);
		}
	}

	/** アプリケーションコンテキスト */
	private Context mApplicationContext;

}
