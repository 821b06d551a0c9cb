/*
 * Bridges this app and the system-side services through Android broadcasts, in both directions.
 * Incoming broadcasts for the actions in ACTIONS reach onReceive, which reads their extras,
 * updates a small amount of cached state (power mode, LCD mode, the foreground-request result) and
 * forwards each event to the single registered SystemEventListener through the notify methods.
 * Outgoing requests come in three kinds: plain broadcasts; ordered broadcasts whose reply is
 * awaited through CheetarResultReceiver on a worker thread or AsyncTask; and requests whose answer
 * comes back later as one of the incoming actions. The foreground-app request uses both paths: a
 * background task sends the request, then blocks on a CountDownLatch until onReceive delivers the
 * matching response. While suppression is on, a daemon Timer repeats a fake-key broadcast.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.CompatUtils;
import jp.co.velralio.advop.mediaapp.common.LockOfflineInfo;
import jp.co.velralio.advop.mediaapp.common.cheetah.AsyncConnectState;
import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.cheetah.SystemEventListener;
import jp.co.velralio.advop.mediaapp.common.define.ForegroundResult;
import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.define.RamDiskState;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

/**
 * Holds one listener at a time. Every notify method does nothing while the listener is null, so
 * events that arrive before registSystemEventListener takes effect, or after
 * removeSystemEventListener, are dropped.
 */
public class SystemEventReceiver extends CheetahEventReceiver {

	private static final String CNAME = "SystemEventReceiver";

	// for SystemManager
	public static final String KEY_HDD = "is_available";
	/**
	 * Extra that carries this app's package name in the HDD power-on and HDD availability
	 * requests.
	 */
	public static final String KEY_REQUEST_APPLI_NAME = "REQUEST_APPLI_NAME";
	public static final String REQ_POWER_ON_HDD_ACTION = "jp.co.velralio.advop.monitorservice.POWER_ON_HDD";
	public static final String REQ_CTL_HDD_AVAILABILITY = "jp.co.velralio.advop.monitorservice.GET_CTL_HDD_AVAILABILITY";
	public static final String RECEIVE_CTL_HDD_AVAILABILITY = "jp.co.velralio.advop.monitorservice.CTL_HDD_AVAILABILITY";
	/**
	 * onReceive only logs this action; the availability read from RECEIVE_CTL_HDD_AVAILABILITY is
	 * the one forwarded to the listener.
	 */
	public static final String RECEIVE_HDD_AVAILABILITY = "jp.co.velralio.isdk.sdkservice.system.Hdd.GET_CTL_HDD_AVAILABILITY";
	public static final String REQ_GET_SYSCONFIG_ACTION = "jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SYSCONFIG";
	public static final String RECEIVE_GET_SYSCONFIG_RESULT_ACTION = "jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SYSCONFIG_RESULT";
	public static final String RECEIVE_NETWORK_CONNECTED_ACTION = "jp.co.velralio.isdk.sdkservice.system.SystemManager.NETWORK_CONNECTED";

	/**
	 * Listed in ACTIONS but handled only when the broadcast has no extras, where it raises the
	 * same tray event as RECEIVE_TRAY_EVENT_ACTION.
	 */
	public static final String REQ_GET_TRAY_INFO = "jp.co.velralio.advop.mediaapp.REQ_GET_TRAY_INFO";

	// for PowerMode
	public static final String REQ_LOCK_POWER_MODE_ACTION = "jp.co.velralio.isdk.sdkservice.system.PowerMode.LOCK_POWER_MODE";
	public static final String REQ_UNLOCK_POWER_MODE_ACTION = "jp.co.velralio.isdk.sdkservice.system.PowerMode.UNLOCK_POWER_MODE";
	public static final String REQ_POWER_MODE_ACTION = "jp.co.velralio.isdk.sdkservice.system.PowerMode.CONTROLLER_STATE_REQUEST";
	public static final String RECEIVE_POWER_MODE_ACTION = "jp.co.velralio.isdk.sdkservice.system.PowerMode.POWER_MODE_RESULT";
	public static final String KEY_MODE = "POWER_MODE";
	/**
	 * Extra of the power-mode request; SystemPowerModeReqTask always sends PowerMode.STBY's value
	 * in it.
	 */
	public static final String REQ_POWER_MODE_ACT_STATE = "STATE";
	/**
	 * Reply key that is read only when the reply's RESULT is true.
	 */
	public static final String REQ_POWER_MODE_ACT_CURRENT_POWER_MODE = "CURRENT_POWER_MODE";
	public static final String REQ_ACT_RESULT = "RESULT";

	// for AsyncTrayEvent
	static final String REQ_RECEIVE_TRAY_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.RECEIVE_TRAY_EVENT";
	static final String RECEIVE_TRAY_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.TRAY_EVENT";
	public static final String KEY_PRODUCT_ID = "PRODUCT_ID";
	/**
	 * Carries mIsSetting; while it is true, SystemReceiveTrayEventReqTask restarts on no reply or
	 * on error codes 2 and 3.
	 */
	public static final String KEY_RECEIVE_SETTING = "RECEIVE_SETTING";
	public static final String KEY_TRAY_EVENT = "TRAY_EVENT";

	public static final String ACTION_DISPLAY_HOME = "jp.co.velralio.advop.monitorservice.ACTION_DISPLAY_HOME";

	// for AppStateListner
	public static final String ACTION_PANEL_WAKEUP_INFO = "jp.co.velralio.advop.monitorservice.PANEL_WAKEUP_INFO";
	public static final String SYSTEM_RESET_INFO = "jp.co.velralio.advop.monitorservice.SYSTEM_RESET_INFO";
	public static final String RECEIVE_SHUTDOWN_READY_ACTION = "jp.co.velralio.isdk.sdkservice.system.SystemManager.SHUTDOWN_READY";
	public static final String GET_SHUTDOWN_READY_ACTION = "jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SHUTDOWN_READY";

	// for HighSpeedController
	public static final String REQ_HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_ASK_ACTION = "jp.co.velralio.advop.monitorservice.action.HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_ASK";
	public static final String RECEIVE_HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_RESULT_ACTION = "jp.co.velralio.advop.monitorservice.action.HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_RESULT";
	public static final String REQ_HIGH_SPEED_CONTROLLER_COMMUNICATION_TERMINATION_ACTION = "jp.co.velralio.advop.monitorservice.action.HIGH_SPEED_CONTROLLER_COMMUNICATION_TERMINATION";
	public static final String RECEIVE_HIGH_SPEED_CONTROLLER_COMMUNICATION_FORCED_TERMINATION_ACTION = "jp.co.velralio.advop.monitorservice.action.HIGH_SPEED_CONTROLLER_COMMUNICATION_FORCED_TERMINATION";
	public static final String REQ_HIGH_SPEED_CONTROLLER_COMMUNICATION_FORCED_TERMINATION_RESULT_ACTION = "jp.co.velralio.advop.monitorservice.action.HIGH_SPEED_CONTROLLER_COMMUNICATION_FORCED_TERMINATION_RESULT";
	public static final String KEY_TYPE = "TYPE";
	public static final String KEY_AVAILABILITY = "AVAILABILITY";
	public static final String KEY_WAIT_TIME = "WAIT_TIME";

	/**
	 * Sent as the TYPE extra of the high-speed controller availability request.
	 */
	public static final int TYPE_FOREGROUND = 1;

	/**
	 * Counter indexes for reqCountUpAct, sent as COUNTER_INDEX.
	 */
	public static final int COUNT_UP_INDEX_PRINT = 0;
	public static final int COUNT_UP_INDEX_SCAN = 1;
	public static final int COUNT_UP_INDEX_PRINT_JOB_SUCCESS = 2;
	public static final int COUNT_UP_INDEX_SCAN_JOB_SUCCESS = 3;

	// for Locale
	public static final String LOCALE_CHANGED_ACTION = "android.intent.action.LOCALE_CHANGED";

	/**
	 * Extra keys of the foreground-app request. REQUEST_CMP comes back in the response, and
	 * onReceive compares it with foregroundData.
	 */
	public static final String REQ_NOTIFY_FOREGROUND_APP_ACT_REQUEST_CMP = "REQUEST_CMP";
	public static final String REQ_NOTIFY_FOREGROUND_APP_ACT_RESULT = "RESULT";
	public static final String REQ_NOTIFY_FOREGROUND_APP_ACT_APP_TYPE = "APP_TYPE";
	public static final String REQ_LOCK_PANEL_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.panel.LOCK_PANEL_STATE";
	public static final String REQ_UNLOCK_PANEL_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.panel.UNLOCK_PANEL_STATE";
	public static final String RECEIVE_PANEL_STATE_RESULT_ACTION = "jp.co.velralio.isdk.sdkservice.panel.PANEL_STATE_RESULT";
	public static final String ACTION_NOTIFY_FOREGROUND_APP_RES_REQUEST_CMP = "REQUEST_CMP";
	public static final String ACTION_NOTIFY_FOREGROUND_APP_RES_RESULT = "RESULT";

	public static final String REQ_LOCK_OFFLINE_ACTION = "jp.co.velralio.isdk.sdkservice.system.OfflineManager.LOCK_OFFLINE";
	public static final String REQ_UNLOCK_OFFLINE_ACTION = "jp.co.velralio.isdk.sdkservice.system.OfflineManager.UNLOCK_OFFLINE";
	public static final String REQ_LOCK_OFFLINE_DETAIL_ACTION = "jp.co.velralio.isdk.sdkservice.system.OfflineManager.LOCK_OFFLINE_DETAIL";
	public static final String REQ_UNLOCK_OFFLINE_DETAIL_ACTION = "jp.co.velralio.isdk.sdkservice.system.OfflineManager.UNLOCK_OFFLINE_DETAIL";

	/**
	 * Carries MODE, APPLI_KIND and an optional MODE_DETAIL, all read in onReceive.
	 */
	public static final String RECEIVE_MONITORSERVICE_APPLI_OFFLINE_RESULT = "jp.co.velralio.advop.monitorservice.APPLI_OFFLINE_RESULT";
	/**
	 * Arrives as an ordered broadcast; onReceive answers through its result extras when
	 * suppression is locked.
	 */
	public static final String RECEIVE_MONITORSERVICE_SUPPRESS_ASK = "jp.co.velralio.advop.monitorservice.SUPPRESS_ASK";

	public static final String KEY_RESULT = "RESULT";
	public static final String KEY_ERROR_CODE = "ERROR_CODE";

	/**
	 * Extra keys filled from the matching LockOfflineInfo fields in runReqLockOfflineDetailAct,
	 * with one flag and one app kind per category.
	 */
	public static final String KEY_LOCK_SP = "LOCK_SP";
	public static final String KEY_LOCK_SP_APP_KIND = "LOCK_SP_APPLI_KIND";
	public static final String KEY_LOCK_UP = "LOCK_UP";
	public static final String KEY_LOCK_UP_APP_KIND = "LOCK_UP_APPLI_KIND";
	public static final String KEY_LOCK_EX = "LOCK_EX";
	public static final String KEY_LOCK_EX_APP_KIND = "LOCK_EX_APPLI_KIND";
	public static final String KEY_LOCK_SYS = "LOCK_SYS";
	public static final String KEY_LOCK_SYS_APP_KIND = "LOCK_SYS_APPLI_KIND";
	public static final String KEY_LOCK_NET = "LOCK_NET";
	public static final String KEY_LOCK_NET_APP_KIND = "LOCK_NET_APPLI_KIND";
	public static final String KEY_LOCK_PAPER = "LOCK_PAPER";
	public static final String KEY_LOCK_PAPER_APP_KIND = "LOCK_PAPER_APPLI_KIND";
	public static final String KEY_LOCK_ADDRESS_BOOK = "LOCK_ADDRESS_BOOK";
	public static final String KEY_LOCK_ADDRESS_BOOK_APP_KIND = "LOCK_ADDRESS_BOOK_APPLI_KIND";
	public static final String KEY_PANEL_STATE = "PANEL_STATE";
	public static final String KEY_OFFLINE = "OFFLINE_MODE";
	public static final String KEY_USING_APP_NAME = "USING_APP_NAME";

	public static final String KEY_COUNTER_INDEX = "COUNTER_INDEX";
	public static final String REQ_COUNT_UP_ACTION = "jp.co.velralio.isdk.sdkservice.system.AppCounter.COUNT_UP";

	/**
	 * Panel state values; the panel lock request and the panel unlock request both send
	 * VALUE_PANEL_STATE_OFF.
	 */
	public static final int VALUE_PANEL_STATE_OFF = 1;
	public static final int VALUE_PANEL_STATE_SLEEP = 2;

	/**
	 * Period in milliseconds between fake-key broadcasts while suppressed, used by
	 * startNopPolling.
	 */
	private static final int INTERVAL_NOP = 5000; // 5s

	public static final String GET_SHUTDOWN_READY_ACTION_RESULT = "RESULT";

	/**
	 * Action list returned by getActions. LOCALE_CHANGED_ACTION and REQ_GET_TRAY_INFO are acted on
	 * only when the intent has no extras. SYSTEM_RESET_INFO and RECEIVE_SHUTDOWN_READY_ACTION are
	 * handled either way. Every other entry is handled only when extras are present.
	 */
	private static final String ACTIONS[] = {
			RECEIVE_POWER_MODE_ACTION,
			RECEIVE_HDD_AVAILABILITY,
			"jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP_RES",
			RECEIVE_PANEL_STATE_RESULT_ACTION,
			RECEIVE_MONITORSERVICE_APPLI_OFFLINE_RESULT,
			RECEIVE_MONITORSERVICE_SUPPRESS_ASK,
			SYSTEM_RESET_INFO,
			RECEIVE_NETWORK_CONNECTED_ACTION,
			RECEIVE_HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_RESULT_ACTION,
			RECEIVE_HIGH_SPEED_CONTROLLER_COMMUNICATION_FORCED_TERMINATION_ACTION,
			LOCALE_CHANGED_ACTION,
			RECEIVE_TRAY_EVENT_ACTION,
			RECEIVE_GET_SYSCONFIG_RESULT_ACTION,
			ACTION_PANEL_WAKEUP_INFO,
			RECEIVE_SHUTDOWN_READY_ACTION,
			REQ_GET_TRAY_INFO,
			RECEIVE_CTL_HDD_AVAILABILITY,
			ACTION_DISPLAY_HOME };

	/**
	 * Set and cleared only through runnables posted to the SDKSERVICE_RECEIVER handler; the notify
	 * methods read it directly.
	 */
	private SystemEventListener mSystemEventListener = null;

	/**
	 * Shared by NotifyForegroundAppReqTask, which sets the app type and reads the result, and
	 * onReceive, which matches REQUEST_CMP against it and stores the response result. It starts
	 * with app type SCANNER, and the task builds a new one only if this is null.
	 */
	ForegroundData foregroundData = null;

	/**
	 * One-shot latch with count 1 that the foreground task awaits; onReceive or
	 * reqCancelNotifyForegroundApp counts it down. It is null when no wait is pending.
	 */
	private CountDownLatch mLatch;

	/**
	 * Guarded by this object's monitor through reqSuppress and isSuppress.
	 */
	private boolean mIsSuppress = false;
	/**
	 * Daemon timer that repeats NopTask; it is non-null only while suppression polling runs.
	 */
	private Timer mTimer;

	/**
	 * Latest task of each kind, kept so that a new request can cancel the previous one.
	 */
	private SystemPowerModeReqTask mSystemPowerModeReqTask;
	private NotifyForegroundAppReqTask mNotifyForegroundAppReqTask;
	private SystemReceiveTrayEventReqTask mSystemReceiveTrayEventReqTask;

	/**
	 * Last LCD mode taken from a panel state result. It starts as ON, so a reservation made before
	 * any panel report is sent at once.
	 */
	private LcdMode mLcdMode = LcdMode.ON;

	/**
	 * Set when a power-mode request was deferred because the LCD was not ON. The next panel state
	 * result that reports ON consumes it, and reqPowerModeActReservationCancel clears it.
	 */
	private boolean mIsPowerModeActReserved = false;

	/**
	 * SystemReceiveTrayEventReqTask reads this field when it runs, not when it is created, so a
	 * later reqReceiveTrayEventAct changes what a running task sends and decides.
	 */
	private boolean mIsSetting;

	public SystemEventReceiver() {
		foregroundData = new ForegroundData("SCANNER");
	}


	/**
	 * Dispatches on the action string. Intents with extras go through the first chain; intents
	 * without extras reach only the four actions in the second chain; an intent with no action is
	 * ignored. Each branch reads its own extras, where an absent key yields Bundle's 0 or false
	 * unless a default is given.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		String action = intent.getAction();
		Logger.i(CNAME, "onReceive action:" + intent.getAction());

		if ((bundle != null) && (action != null)){
			// Caches the reported mode in mPowerMode, which NotifyForegroundAppReqTask later
			// compares with PowerMode.CUT before sending anything.
			if (RECEIVE_POWER_MODE_ACTION.equals(action)) {
				mPowerMode = bundle.getInt(KEY_MODE);
				Logger.i(CNAME, "RECEIVE_POWER_MODE_ACTION:" + mPowerMode);
				notifySysPowerModeResult( mPowerMode );
			}else if (RECEIVE_HDD_AVAILABILITY.equals(action)) {
				boolean hdd_Available = bundle.getBoolean(KEY_HDD);
				Logger.i(CNAME, "Receive GET_CTL_HDD_AVAILABILITY hdd_Available:" + hdd_Available);
			}else if ("jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP_RES".equals(action)) {
				String reqCmp = bundle.getString(ACTION_NOTIFY_FOREGROUND_APP_RES_REQUEST_CMP);

				// A response whose REQUEST_CMP differs from the current request is only logged, so
				// a reply to another request cannot complete the current wait.
				if (foregroundData != null && reqCmp.equals(foregroundData.getReqCmp())) {

					int result = bundle.getInt(ACTION_NOTIFY_FOREGROUND_APP_RES_RESULT);

					Logger.i(CNAME, "Receive NotifyForegroundApp result:" + result);
					// The result is stored only while a latch is pending; with no latch, or one
					// already released, the response is dropped. The result is stored before
					// countDown because the awaiting task reads foregroundData as soon as await
					// returns.
					if (getLatch() != null && getLatch().getCount() >= 1) {
						foregroundData.setNotifyForegroundAppResult(ForegroundResult
								.getForegroundResult(result));
						getLatch().countDown();
					}
				} else {
					Logger.i(CNAME, "REQUEST_CMP not equal, reqCmp:" + reqCmp);
				}
			}else if (RECEIVE_PANEL_STATE_RESULT_ACTION.equals(action)) {
				// The listener is told first. mLcdMode is updated afterwards and then decides
				// whether the deferred power-mode request goes out.
				int state = bundle.getInt(KEY_PANEL_STATE);
				Logger.i(CNAME, "Receive PANEL_STATE_RESULT state:" + state + " mIsPowerModeActReserved:" + mIsPowerModeActReserved);
				notifyPanelStateResult(state);
				mLcdMode = LcdMode.getLcdMode(state);

				// Example: reqPowerModeActReservation ran while mLcdMode was OFF and set the flag.
				// A later result that maps to LcdMode.ON sends the request here once and clears
				// the flag.
				if (mIsPowerModeActReserved && mLcdMode == LcdMode.ON) {
					reqPowerModeAct();
					mIsPowerModeActReserved = false;
				}
			}else if( RECEIVE_MONITORSERVICE_APPLI_OFFLINE_RESULT.equals(action) ) {
				int OffLineMode = bundle.getInt("MODE");
				int AKind = bundle.getInt("APPLI_KIND");
				// MODE_DETAIL is optional; the listener receives -1 when the sender omits it.
				int Detail = bundle.getInt("MODE_DETAIL", -1);
				notifySysOffLineModeResult(OffLineMode, AKind, Detail);
				Logger.i(CNAME, "receive APPLI_OFFLINE_RESULT OffLineMode:" + OffLineMode
						+ " AKind:" + AKind + " Detail:" + Detail);
			}else if( RECEIVE_MONITORSERVICE_SUPPRESS_ASK.equals(action) ) {
				// The lock is read before the shutdown flag is set. When it is locked, the reply
				// puts false under this package's name into the ordered broadcast's result extras,
				// which getResultExtras(true) creates if absent.
				final boolean isSuppress = MachineStateManager.SUPPRESS_LOCK.isLocked();
				Logger.i(CNAME, "receive SUPPRESS_ASK isSuppress:" + isSuppress);

				// Marks that a shutdown request was received; ACTION_PANEL_WAKEUP_INFO clears the
				// mark again.
				MediaAppApplication.getIns().setReceivedShutdown(true);
				if (true == isSuppress) {
					Bundle returnExtras = getResultExtras(true);
					returnExtras.putBoolean(SmartSDKApplication.getContext().getPackageName (), false); // 引数はダミー
				}
				notifySuppressEvent();
			}else if( SYSTEM_RESET_INFO.equals(action) ) {
				Logger.i(CNAME, "receive SYSTEM_RESET_INFO");
				notifySystemResetEvent();
			}else if( RECEIVE_NETWORK_CONNECTED_ACTION.equals(action) ) {
				// A missing CONNECTED extra is taken as connected.
				boolean state = bundle.getBoolean("CONNECTED", true);
				Logger.i(CNAME, "receive NETWORK_CONNECTED_ACTION state:" + state);
				notifyNetworkStateEvent(NetworkState.getState(state));
			}else if( RECEIVE_HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_RESULT_ACTION.equals(action) ) {
				String appName = bundle.getString("APP_NAME");
				// Replies name the requesting package. Replies for other packages, or with no
				// APP_NAME, are ignored.
				if (appName != null && appName.equals(SmartSDKApplication.getContext().getPackageName())) {
					Logger.i(CNAME, "receive HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_RESULT_ACTION");
					boolean availability = bundle.getBoolean(KEY_AVAILABILITY);
					bundle.getInt(KEY_WAIT_TIME);
					bundle.getString(KEY_USING_APP_NAME);
					int waitTime = 0;
					notifyHighSpeedCtrlAccessResultEvent(availability, waitTime);
				}
			}else if( RECEIVE_HIGH_SPEED_CONTROLLER_COMMUNICATION_FORCED_TERMINATION_ACTION.equals(action) ) {
				String appName = bundle.getString("APP_NAME");
				if (appName != null && appName.equals(SmartSDKApplication.getContext().getPackageName())) {
					Logger.i(CNAME, "receive HIGH_SPEED_CONTROLLER_COMMUNICATION_FORCED_TERMINATION_ACTION");
					notifyHighSpeedCtrlAccessForcedFinishEvent();
				}
			}else if( RECEIVE_TRAY_EVENT_ACTION.equals(action) ){
				Logger.i(CNAME, "receive RECEIVE_TRAY_EVENT");
				notifyTrayEvent();
			}else if( RECEIVE_GET_SYSCONFIG_RESULT_ACTION.equals(action) ) {
				// The raw ints are mapped to HddConnectState and RamDiskState before forwarding;
				// absent keys become 0.
				final int hdd_connect = bundle.getInt("HDD_CONNECT");
				final int ram_disk_exist = bundle.getInt("RAM_DISK_EXIST");
				Logger.i(CNAME, "receive GET_SYSCONFIG_RESULT HDD_CONNECT: " + hdd_connect);
				Logger.i(CNAME, "receive GET_SYSCONFIG_RESULT RAM_DISK_EXIST: " + ram_disk_exist);
				notifySysConfig( HddConnectState.getState(hdd_connect), RamDiskState.getState(ram_disk_exist));
			} else if(ACTION_PANEL_WAKEUP_INFO.equals(action)) {
				MediaAppApplication.getIns().setReceivedShutdown(false);
			} else if(RECEIVE_SHUTDOWN_READY_ACTION.equals(action)) {
				notifyShutdownReady();
			}else if( RECEIVE_CTL_HDD_AVAILABILITY.equals(action) ) {
				// Same key as KEY_HDD; an absent key means unavailable.
				boolean hdd_Available = bundle.getBoolean("is_available");
				Logger.i(CNAME, "Receive CTL_HDD_AVAILABILITY hdd_Available:" + hdd_Available);
				notifySystemHddAvailabilityEvent(hdd_Available);
			} else if (ACTION_DISPLAY_HOME.equals(action)) {
				Logger.i(CNAME, "receive ACTION_DISPLAY_HOME");
				notifyDisplayHomeEvent();
			}
		}else if(action != null) {     // bundleがnullでactionがnonNullの時の処理
			if( SYSTEM_RESET_INFO.equals(action) ) {
				Logger.i(CNAME, "receive SYSTEM_RESET_INFO");
				notifySystemResetEvent();
			} else if(LOCALE_CHANGED_ACTION.equals(action)) {
				Logger.i(CNAME, "receive LocaleChangedAction");
				notifyLocalChanged();
			} else if(RECEIVE_SHUTDOWN_READY_ACTION.equals(action)) {
				notifyShutdownReady();
			} else if ( REQ_GET_TRAY_INFO.equals( action ) ) {
				Logger.d( CNAME, "receive REQ_GET_TRAY_INFO" );
				notifyTrayEvent();
			} // End of if-else
		} // End of if-nullcheck
	}


	/**
	 * Returns the shared ACTIONS array itself rather than a copy.
	 */
	@Override
	String[] getActions() {
		Logger.i(CNAME, "getActions");
		return ACTIONS;
	}

	/**
	 * This receiver has no app-state subscription, so this returns null; the job-event and end
	 * methods below do the same.
	 */
	@Override
	public AsyncConnectState startReceiveAppStateEvent() {
		return null;
	}

	@Override
	public ReceiveFunctionJobEventResult startReceiveJobEvent() {
		return null;
	}

	/**
	 * The assignment is posted as a runnable to the SDKSERVICE_RECEIVER handler. It takes effect
	 * when that handler runs it, not when this method returns, so events arriving in between still
	 * see the old listener.
	 */
	public void registSystemEventListener(final SystemEventListener listener) {

		MediaAppApplication.getIns().getSystemFacade()
		.putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {

			@Override
			public void run() {
				mSystemEventListener = listener;
			}
		});
	}

	/**
	 * Clearing is also deferred to the SDKSERVICE_RECEIVER handler. Once it runs, every notify
	 * method does nothing.
	 */
	public void removeSystemEventListener() {

		MediaAppApplication.getIns().getSystemFacade()
		.putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {

			@Override
			public void run() {
				mSystemEventListener = null;
			}
		});
	}

	/**
	 * Every notify method here checks the listener for null and does nothing without one.
	 */
	public void notifySysPowerModeResult(int powerMode) {
		if( null != mSystemEventListener ) {
			mSystemEventListener.onReceiveSystemPowerModeEvent(powerMode);
		}
	}

	public void notifySystemHddAvailabilityEvent(boolean available) {
		if (mSystemEventListener != null) {
			mSystemEventListener.onReceiveSystemHddAvailabilityEvent(available);
		}
	}

	/**
	 * Overload that forwards the mode alone; onReceive uses the three-argument form.
	 */
	public void notifySysOffLineModeResult(int offLineMode){
		if( null != mSystemEventListener ) {
			mSystemEventListener.onReceiveSystemOffLineModeEvent(offLineMode);
		}
	}

	public void notifySysOffLineModeResult(int offLineMode, int appID, int detail){
		if( null != mSystemEventListener ) {
			mSystemEventListener.onReceiveSystemOffLineModeEvent(offLineMode, appID, detail);
		}
	}

	/**
	 * Called from NotifyForegroundAppReqTask.onPostExecute, after the final result has been stored
	 * in the data passed in.
	 */
	public void notifyForegroundAppResult(ForegroundData foregroundData) {

		if( null != mSystemEventListener ) {
			Logger.i(CNAME, "notifyForegroundAppResult:" + foregroundData.getReqAppType());
			mSystemEventListener.onReceiveNotifyForegroundAppEvent(foregroundData);
		}
	}

	public void notifyPanelStateResult(int state) {

		if( null != mSystemEventListener ) {
			mSystemEventListener.onReceivePanelStateResultEvent(state);
		}
	}
	public void notifySuppressEvent() {

		if( null != mSystemEventListener ) {
			mSystemEventListener.onReceiveSuppressEvent();
		}
	}

	public void notifySystemResetEvent() {

		if( null != mSystemEventListener ) {
			mSystemEventListener.onReceiveSystemReset();
		}
	}

	public void notifyNetworkStateEvent(NetworkState state) {

		if( null != mSystemEventListener ) {
			mSystemEventListener.onReceiveNetworkStateEvent(state);
		}
	}
	public void notifyHighSpeedCtrlAccessResultEvent(boolean result, int waitTime) {

		if( null != mSystemEventListener ) {
			mSystemEventListener.onReceiveHighSpeedCtrlAccessResultEvent(result, waitTime);
		}
	}
	public void notifyHighSpeedCtrlAccessForcedFinishEvent() {

		if( null != mSystemEventListener ) {
			mSystemEventListener.onReceiveHighSpeedCtrlAccessForcedFinishEvent();
		}
	}

	public void notifyLocalChanged() {
		if(null != mSystemEventListener) {
			mSystemEventListener.onReceiveLocalChanged();
		}
	}

	public void notifyTrayEvent() {
		Logger.d( CNAME, "notifyTrayEvent:mSystemEventListener[" + mSystemEventListener + "]" );
		if(null != mSystemEventListener) {
			mSystemEventListener.onReceiveTrayEvent();
		}
	}

	public void notifySysConfig(HddConnectState hState, RamDiskState rState) {
		if(null != mSystemEventListener) {
			mSystemEventListener.onReceiveSysConfig(hState, rState);
		}
	}

	public void notifyDisplayHomeEvent() {
		if (null != mSystemEventListener) {
			mSystemEventListener.onReceiveDisplayHomeEvent();
		}
	}

	@Override
	public ReceiveFunctionJobEventResult endReceiveJobEvent() {

		return null;
	}

	@Override
	public AsyncConnectState endReceiveAppStateEvent() {
		return null;
	}

	/**
	 * cancel(false) marks the previous task cancelled without interrupting it, so AsyncTask skips
	 * its onPostExecute. Its retry loop does not check for cancellation. The new task is started
	 * through CompatUtils.executeTask.
	 */
	public void reqPowerModeAct() {

		if (mSystemPowerModeReqTask != null) {
			mSystemPowerModeReqTask.cancel(false);
		}
		mSystemPowerModeReqTask = new SystemPowerModeReqTask();
		CompatUtils.executeTask(mSystemPowerModeReqTask);
	}

	/**
	 * Sends the request now when the last known LCD mode is ON. Otherwise it only sets
	 * mIsPowerModeActReserved, and onReceive sends the request when a panel state result reports
	 * ON.
	 */
	public void reqPowerModeActReservation() {
		Logger.i(CNAME, "reqPowerModeActReservation mLcdMode:" + mLcdMode);
		if (mLcdMode == LcdMode.ON) {
			reqPowerModeAct();
		} else {
			mIsPowerModeActReserved = true;
		}
	}

	/**
	 * Drops a pending reservation; a request that was already sent is not affected.
	 */
	public void reqPowerModeActReservationCancel() {
		Logger.i(CNAME, "reqPowerModeActReservationCancel mIsPowerModeActReserved:" + mIsPowerModeActReserved);
		mIsPowerModeActReserved = false;
	}

	/**
	 * Plain broadcast with no permission; no reply is awaited.
	 */
	public void reqHddOn() {
		Logger.i(CNAME, "reqHddOn()");
		Intent sendIntent = new Intent(REQ_POWER_ON_HDD_ACTION);
		sendIntent.putExtra(KEY_REQUEST_APPLI_NAME, SmartSDKApplication.getContext().getPackageName());
		SmartSDKApplication.getContext().sendBroadcast(sendIntent);
	}

	/**
	 * Blocks the calling thread while CheetarResultReceiver waits for the ordered broadcast's
	 * reply, which is delivered on the BROADCAST_RECEIVER handler. The listener receives the
	 * KEY_HDD value, or false when no reply extras came back. An interrupt returns without
	 * notifying.
	 */
	public void checkHddAvail() {
		Logger.i(CNAME, "checkHddAvail()");

		Boolean ret = false;
		Intent sendIntent = new Intent( REQ_CTL_HDD_AVAILABILITY );
		sendIntent.putExtra(KEY_REQUEST_APPLI_NAME, SmartSDKApplication.getContext().getPackageName());

		CheetarResultReceiver resultReceiver = new CheetarResultReceiver();
		// 受信先のThreadを指定
		final Handler mHandler = MediaAppApplication.getIns().getSystemFacade().getHandler( HandlerID.BROADCAST_RECEIVER );
		// Ordered broadcast with initial code -1 and no initial data or extras.
		SmartSDKApplication.getContext().sendOrderedBroadcast( sendIntent
				, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver, mHandler, -1, null, null);

		try {
			Bundle result = resultReceiver.getResultExtras();
			if (result != null) {
				ret = result.getBoolean( KEY_HDD, false);
				notifySystemHddAvailabilityEvent(ret);
			} else {
				Logger.w(CNAME, "Timeout:checkHddAvail");
				notifySystemHddAvailabilityEvent(false);
				return;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			return;
		}
		Logger.i(CNAME, "checkHddAvail result = " + ret);
	}

	/**
	 * Queues three separate lock requests on the WORKER handler, one each for LOW, NIGHT and CUT.
	 * Each request waits for its own reply, and the replies are only logged.
	 */
	public void reqLockPowerModeAct() {
		MediaAppApplication.getIns().getSystemFacade()
		.putFunction(HandlerID.WORKER, new LockPowerModeTask(PowerMode.LOW.getValue()));
		MediaAppApplication.getIns().getSystemFacade()
		.putFunction(HandlerID.WORKER, new LockPowerModeTask(PowerMode.NIGHT.getValue()));
		MediaAppApplication.getIns().getSystemFacade()
		.putFunction(HandlerID.WORKER, new LockPowerModeTask(PowerMode.CUT.getValue()));
	}

	/**
	 * Static, so it uses only the class constants and its own target mode.
	 */
	private static class LockPowerModeTask implements Runnable {

		private final int targetMode;

		public LockPowerModeTask(int targetMode) {
			this.targetMode = targetMode;
		}

		@Override
		public void run() {
			Boolean ret = false;
			Intent sendIntent = new Intent( REQ_LOCK_POWER_MODE_ACTION );
			CheetarResultReceiver resultReceiver = new CheetarResultReceiver();
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication
					.getContext().getPackageName());
			sendIntent.putExtra(KEY_MODE, targetMode);
			// 受信先のThreadを指定
			final Handler mHandler = MediaAppApplication.getIns()
					.getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);
			SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent,
					"jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver,
					mHandler, -1, null, null);

			try {
				// A missing reply leaves ret false; the outcome is logged and not reported to the
				// listener.
				Bundle result = resultReceiver.getResultExtras();
				if (result != null) {
					ret = result.getBoolean(KEY_RESULT, false);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			Logger.i(CNAME, "reqLockPowerModeAct" + " mode:" + targetMode + " ret:" + ret);
		}
	}

	/**
	 * Mirrors reqLockPowerModeAct for the same three modes, but each unlock is a
	 * permission-guarded plain broadcast with no reply.
	 */
	public void reqUnLockPowerModeAct() {
		MediaAppApplication.getIns().getSystemFacade()
		.putFunction(HandlerID.WORKER, new UnockPowerModeTask(PowerMode.LOW.getValue()));
		MediaAppApplication.getIns().getSystemFacade()
		.putFunction(HandlerID.WORKER, new UnockPowerModeTask(PowerMode.NIGHT.getValue()));
		MediaAppApplication.getIns().getSystemFacade()
		.putFunction(HandlerID.WORKER, new UnockPowerModeTask(PowerMode.CUT.getValue()));
	}

	private static class UnockPowerModeTask implements Runnable {

		private final int targetMode;

		public UnockPowerModeTask(int targetMode) {
			this.targetMode = targetMode;
		}

		@Override
		public void run() {
			Intent sendIntent = new Intent( REQ_UNLOCK_POWER_MODE_ACTION );
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication
					.getContext().getPackageName());
			sendIntent.putExtra(KEY_MODE, targetMode);
			SmartSDKApplication.getContext().sendBroadcast(sendIntent,
					"jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION");
		}
	}

	/**
	 * Runs on the WORKER handler through reqLockPanelStateAct and blocks there until the reply
	 * arrives. The result is only logged, and a missing reply returns silently.
	 */
	Runnable runReqLockPanelStateAct = new Runnable() {
		@SuppressWarnings("boxing")
		@Override
		public void run() {

			Boolean ret = false;
			Intent sendIntent = new Intent( REQ_LOCK_PANEL_STATE_ACTION );
			CheetarResultReceiver resultReceiver = new CheetarResultReceiver();
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication.getContext().getPackageName());
			sendIntent.putExtra(KEY_PANEL_STATE, VALUE_PANEL_STATE_OFF);
			// 受信先のThreadを指定
			final Handler mHandler = MediaAppApplication.getIns().getSystemFacade().getHandler( HandlerID.BROADCAST_RECEIVER );
			SmartSDKApplication.getContext().sendOrderedBroadcast( sendIntent
					, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver, mHandler, -1, null, null);

			try {
				Bundle result = resultReceiver.getResultExtras();
				if (result != null) {
					ret = result.getBoolean(KEY_RESULT, false);
				} else {
					return;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			Logger.i(CNAME, "PanelStateLockReqTask: onPostExecute result = " + ret);
		}
	};

	/**
	 * Fire-and-forget counterpart of the panel lock; it also sends VALUE_PANEL_STATE_OFF as the
	 * panel state.
	 */
	Runnable runReqUnLockPanelStateAct = new Runnable() {

		@Override
		public void run() {
			Intent sendIntent = new Intent( REQ_UNLOCK_PANEL_STATE_ACTION );
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication.getContext().getPackageName());
			sendIntent.putExtra(KEY_PANEL_STATE, VALUE_PANEL_STATE_OFF);
			SmartSDKApplication.getContext().sendBroadcast( sendIntent
					, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION");
		}
	};

	public void reqLockPanelStateAct() {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.WORKER, runReqLockPanelStateAct);
	}

	public void reqUnLockPanelStateAct() {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.WORKER, runReqUnLockPanelStateAct);
	}

	/**
	 * Acts only on a change of state: false to true starts NOP polling, true to false stops it,
	 * and a repeated value does nothing. Example: reqSuppress(true), then reqSuppress(true), then
	 * reqSuppress(false) starts one timer, then sends a final NOP and cancels it. synchronized
	 * keeps the check and the update of mIsSuppress together.
	 */
	public synchronized void reqSuppress(boolean isSuppress){
		if (mIsSuppress) {
			if (!isSuppress) {
				stopNopPolling(SmartSDKApplication.getContext());
			}
		} else {
			if (isSuppress) {
				startNopPolling(SmartSDKApplication.getContext());
			}
		}

		mIsSuppress = isSuppress;
	}

	synchronized boolean isSuppress() {
		return mIsSuppress;
	}

	/**
	 * Queued by reqLockOfflineAct. It waits on the WORKER thread for the reply and logs it, with
	 * an error log when no reply arrives.
	 */
	Runnable runReqLockOfflineAct = new Runnable() {
		@Override
		public void run() {
			Boolean ret = false;
			Intent sendIntent = new Intent( REQ_LOCK_OFFLINE_ACTION );
			CheetarResultReceiver resultReceiver = new CheetarResultReceiver();
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication.getContext().getPackageName());
			// 受信先のThreadを指定
			final Handler mHandler = MediaAppApplication.getIns().getSystemFacade().getHandler( HandlerID.BROADCAST_RECEIVER );
			SmartSDKApplication.getContext().sendOrderedBroadcast( sendIntent
					, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver, mHandler, -1, null, null);

			try {
				Bundle result = resultReceiver.getResultExtras();
				if (result != null) {
					ret = result.getBoolean(KEY_RESULT, false);
				} else {
					Logger.e(CNAME, "runReqLockOfflineAct result is null");
					return;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			Logger.i(CNAME, "runReqLockOfflineAct ret:" + ret);
		}
	};

	/**
	 * Receives its LockOfflineInfo through putFunction's extra argument. It sends all seven lock
	 * flags with their app kinds, under a different permission string than the plain offline lock.
	 */
	RunnableEx<LockOfflineInfo> runReqLockOfflineDetailAct = new RunnableEx<LockOfflineInfo>() {

		@SuppressWarnings("boxing")
		@Override
		public void run(LockOfflineInfo info) {
			Boolean ret = false;
			Intent sendIntent = new Intent( REQ_LOCK_OFFLINE_DETAIL_ACTION );
			CheetarResultReceiver resultReceiver = new CheetarResultReceiver();
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication.getContext().getPackageName());
			sendIntent.putExtra(KEY_LOCK_SP, info.mLockSp);
			sendIntent.putExtra(KEY_LOCK_SP_APP_KIND, info.mLockSpAppKind);
			sendIntent.putExtra(KEY_LOCK_UP, info.mLockUp);
			sendIntent.putExtra(KEY_LOCK_UP_APP_KIND, info.mLockUpAppKind);
			sendIntent.putExtra(KEY_LOCK_EX, info.mLockEx);
			sendIntent.putExtra(KEY_LOCK_EX_APP_KIND, info.mLockExAppKind);
			sendIntent.putExtra(KEY_LOCK_SYS, info.mLockSys);
			sendIntent.putExtra(KEY_LOCK_SYS_APP_KIND, info.mLockSysAppKind);
			sendIntent.putExtra(KEY_LOCK_NET, info.mLockNet);
			sendIntent.putExtra(KEY_LOCK_NET_APP_KIND, info.mLockNetAppKind);
			sendIntent.putExtra(KEY_LOCK_PAPER, info.mLockPaper);
			sendIntent.putExtra(KEY_LOCK_PAPER_APP_KIND, info.mLockPaperAppKind);
			sendIntent.putExtra(KEY_LOCK_ADDRESS_BOOK, info.mLockAddressBook);
			sendIntent.putExtra(KEY_LOCK_ADDRESS_BOOK_APP_KIND, info.mLockAddressBookAppKind);

			// 受信先のThreadを指定
			final Handler mHandler = MediaAppApplication.getIns().getSystemFacade().getHandler( HandlerID.BROADCAST_RECEIVER );
			SmartSDKApplication.getContext().sendOrderedBroadcast( sendIntent
					, "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION", resultReceiver, mHandler, -1, null, null);
			try {
				Bundle result = resultReceiver.getResultExtras();
				if (result != null) {
					ret = result.getBoolean(KEY_RESULT, false);
				} else {
					Logger.e(CNAME, "SystemOfflineLockDetailReqTask:onPostExecute result is null");
					return;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			Logger.i(CNAME, "runReqLockOfflineDetailAct result = " + ret);
		}
	};

	/**
	 * Both offline unlock variants are permission-guarded plain broadcasts without a reply.
	 */
	Runnable runReqUnlockOfflineAct = new Runnable() {

		@Override
		public void run() {
			Intent sendIntent = new Intent( REQ_UNLOCK_OFFLINE_ACTION );
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication.getContext().getPackageName());
			SmartSDKApplication.getContext().sendBroadcast( sendIntent
					, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION");
		}
	};

	Runnable runReqUnlockOfflineDetailAct = new Runnable() {

		@Override
		public void run() {
			Intent sendIntent = new Intent( REQ_UNLOCK_OFFLINE_DETAIL_ACTION );
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication.getContext().getPackageName());
			SmartSDKApplication.getContext().sendBroadcast( sendIntent
					, "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION");
		}
	};

	/**
	 * Sends the counter index passed through putFunction, such as one of the COUNT_UP_INDEX
	 * constants.
	 */
	RunnableEx<Integer> runReqCountUpAct = new RunnableEx<Integer>() {

		@SuppressWarnings("boxing")
		@Override
		public void run(Integer index) {
			Intent sendIntent = new Intent( REQ_COUNT_UP_ACTION );
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication.getContext().getPackageName());
			sendIntent.putExtra(KEY_COUNTER_INDEX, index.intValue());
			SmartSDKApplication.getContext().sendBroadcast( sendIntent
					, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION");
		}
	};

	public void reqLockOfflineAct() {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.WORKER, runReqLockOfflineAct);
	}

	public void reqLockOfflineDetailAct(LockOfflineInfo info) {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.WORKER, runReqLockOfflineDetailAct,info);
	}

	public void reqUnLockOfflineAct() {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.WORKER, runReqUnlockOfflineAct);
	}

	public void reqUnLockOfflineDetailAct() {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.WORKER, runReqUnlockOfflineDetailAct);
	}

	/**
	 * Must run before each foreground request so that onReceive finds a pending latch. Replacing
	 * the field drops any earlier latch without counting it down.
	 */
	public void createLatch() {
		mLatch = new CountDownLatch(1);
	}

	public CountDownLatch getLatch() {
		return mLatch;
	}

	/**
	 * Clears the latch so that onReceive drops later responses.
	 */
	public void initLatch() {
		mLatch = null;
	}

	/**
	 * cancel(true) interrupts a running previous task. If that task is waiting on the latch, the
	 * wait ends with a null result and its loop stops. The new task is started with execute().
	 */
	public void reqNotifyForegroundApp(final String appType) {
		Logger.i(CNAME, "reqNotifyForegroundApp():" + appType);

		if (mNotifyForegroundAppReqTask != null) {
			mNotifyForegroundAppReqTask.cancel(true);
		}
		mNotifyForegroundAppReqTask = new NotifyForegroundAppReqTask(appType);
		mNotifyForegroundAppReqTask.execute();
	}

	/**
	 * RESULT_PANEL_OFF is stored before the latch is released, so a waiting task reads that value
	 * and leaves its loop, since it is not a retried result. cancel(false) then keeps AsyncTask
	 * from running onPostExecute if the task has not finished, so the listener is not told.
	 */
	public void reqCancelNotifyForegroundApp() {
		Logger.i(CNAME, "reqCancelNotifyForegroundApp()");

		foregroundData.setNotifyForegroundAppResult(ForegroundResult.RESULT_PANEL_OFF);
		if ( null != getLatch() &&  getLatch().getCount() >= 1) {
			getLatch().countDown();
		}

		if (mNotifyForegroundAppReqTask != null) {
			mNotifyForegroundAppReqTask.cancel(false);
		}
	}

	/**
	 * Sends one NOP broadcast immediately, outside the polling timer.
	 */
	void sendFakeKey(){
		sendNop(SmartSDKApplication.getContext());
	}

	/**
	 * Holds STBY until a power-mode result arrives through onReceive or SystemPowerModeReqTask.
	 */
	private int mPowerMode = PowerMode.STBY.getValue();

	/**
	 * Requests the current power mode up to five times. Each failed attempt (no reply or RESULT
	 * false) sleeps 1000 ms before the loop test, so five failures mean five sends, about five
	 * seconds, and false. The first success stores CURRENT_POWER_MODE in mPowerMode, notifies the
	 * listener from the background thread, and returns true. The same intent and result receiver
	 * are reused on every attempt.
	 */
	class SystemPowerModeReqTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {

			int retryCount = 0;
			Boolean ret = false;
			Intent sendIntent = new Intent(REQ_POWER_MODE_ACTION);
			CheetarResultReceiver resultReceiver = new CheetarResultReceiver();
			sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication.getContext().getPackageName());
			sendIntent.putExtra(REQ_POWER_MODE_ACT_STATE, PowerMode.STBY.getValue());
			// 受信先のThreadを指定
			final Handler mHandler = MediaAppApplication.getIns().getSystemFacade().getHandler( HandlerID.BROADCAST_RECEIVER );

			do {
				SmartSDKApplication.getContext().sendOrderedBroadcast( sendIntent
						, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver, mHandler, -1, null, null);

				try {
					Bundle result = resultReceiver.getResultExtras();
					if (result != null) {
						ret = result.getBoolean(KEY_RESULT, false);
					}
					if (ret) {
						mPowerMode = result.getInt(REQ_POWER_MODE_ACT_CURRENT_POWER_MODE);
						Logger.i(CNAME, "SystemPowerModeReqTask" + " PowerMode:" + mPowerMode);
						notifySysPowerModeResult( mPowerMode );
						break;
					} else {
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					ret = false;
					break;
				}
			} while (++retryCount < 5);

			return ret;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Logger.i(CNAME, "SystemPowerModeReqTask:onPostExecute result = " + result);
		}
	}

	/**
	 * Runs the foreground-app handshake in the background and hands the final result to the
	 * listener on the main thread through onPostExecute.
	 */
	class NotifyForegroundAppReqTask extends AsyncTask<Void, Void, ForegroundResult> {

		private final String mAppType;

		private NotifyForegroundAppReqTask(final String appType){
			mAppType = appType;
		}


		@Override
		protected ForegroundResult doInBackground(Void... params) {

			// Stays null unless the cached power mode is numerically below PowerMode.CUT's value.
			// At CUT or above, no request is sent and nothing reaches the listener.
			ForegroundResult res = null;
			// CHECKSTYLE:OFF
			if (PowerMode.CUT.getValue() > mPowerMode) {
				int retryCount = 0;

				// Reuses the shared data object and updates only its app type, so onReceive keeps
				// matching against the same object.
				if (foregroundData == null) {
					foregroundData = new ForegroundData(mAppType);
				} else {
					foregroundData.setReqAppType(mAppType);
				}

				// Each round creates a fresh latch, sends the request and takes its immediate
				// reply. If that reply is RESULT_SUCCESS and the latch is still pending, the round
				// waits for the asynchronous response that onReceive stores. There are at most 100
				// rounds, and a null result ends the loop at once.
				do {
					if (isCancelled()) {
						break;
					}
					createLatch();
					res = notifyForegroundApp();

					// Any immediate reply other than success, including no reply, becomes this
					// round's result without a wait on the latch.
					if ( res != ForegroundResult.RESULT_SUCCESS ) {
						Logger.i(CNAME, "notifyForegroundApp() timeout");
					} else if (null != getLatch() && getLatch().getCount() >= 1) {
						try {
							Logger.i(CNAME, "await()");
							// This wait has no timeout. It returns only when onReceive or
							// reqCancelNotifyForegroundApp counts down, or when cancel(true)
							// interrupts this thread.
							getLatch().await();
							res = foregroundData.getNotifyForegroundAppResult();
						} catch (InterruptedException e) {
							e.printStackTrace();
							res = null;
						}
						Logger.i(CNAME, "await finish.result:" + foregroundData.getNotifyForegroundAppResult());

						initLatch();
					}

					Logger.i(CNAME, "RetryCount:" + retryCount);

					// Example: a RESULT_BACKGROUND response on round one retries after 100 ms.
					// After the hundredth round the loop stops with whatever the last result was.
					if(++retryCount >= 100 || res == null) {
						break;
					}

					// Only these four results are retried; success, panel-off and any other value
					// end the loop.
					if (res == ForegroundResult.RESULT_FAILURE
							|| res == ForegroundResult.RESULT_CTL_DISP
							|| res == ForegroundResult.RESULT_SETTING_CHANGE
							|| res == ForegroundResult.RESULT_BACKGROUND) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					} else {
						break;
					}
				} while (true);

				Logger.i(CNAME, "notifyForegroundAppReqTask res:" + (res == null ? "null": res));
			}
			// CHECKSTYLE:ON
			return res;

		}

		/**
		 * Runs on the main thread. A null result (power mode too high, no reply, or an interrupt)
		 * is not reported.
		 */
		@Override
		protected void onPostExecute(ForegroundResult result) {

			if( result != null ){
				foregroundData.setNotifyForegroundAppResult(result);
				notifyForegroundAppResult(foregroundData);
			}
		}
	}

	/**
	 * Sends the request as an ordered broadcast and returns its immediate reply mapped to
	 * ForegroundResult. It returns null when there is no context, no reply extras, or an
	 * interrupt. It waits through getResultExtrasLong rather than getResultExtras, and it reads
	 * foregroundData, so the caller must have set the app type first.
	 */
	private ForegroundResult notifyForegroundApp() {

		ForegroundResult result = null;
		if( SmartSDKApplication.getContext() != null ) {
			Intent sendIntent = new Intent( "jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP" );
			CheetarResultReceiver resultReceiver = new CheetarResultReceiver();
			sendIntent.putExtra(REQ_NOTIFY_FOREGROUND_APP_ACT_REQUEST_CMP, foregroundData.getReqCmp());
			sendIntent.putExtra(REQ_NOTIFY_FOREGROUND_APP_ACT_APP_TYPE, foregroundData.getReqAppType());

			// 受信先のThreadを指定
			final Handler mHandler = MediaAppApplication.getIns().getSystemFacade().getHandler( HandlerID.BROADCAST_RECEIVER );
			SmartSDKApplication.getContext().sendOrderedBroadcast( sendIntent
					, "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION", resultReceiver, mHandler, -1, null, null);

			try {
				Bundle resultExtras = resultReceiver.getResultExtrasLong();
				if (resultExtras != null) {
					result = ForegroundResult.getForegroundResult(resultExtras.getInt(ACTION_NOTIFY_FOREGROUND_APP_RES_RESULT));
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * The index is handed to runReqCountUpAct on the WORKER handler.
	 */
	public void reqCountUpAct(final Integer index) {
		Logger.i(CNAME, "reqCountUpAct() index:" + index);

		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.WORKER, runReqCountUpAct, index);
	}

	/**
	 * No reply is awaited here. The answer arrives as the availability result broadcast, which
	 * onReceive forwards only when its APP_NAME is this package.
	 */
	public void reqHighSpeedCtrlAccessStart() {
		Logger.i(CNAME, "reqHighSpeedCtrlAccessStart()");

		Intent sendIntent = new Intent( REQ_HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_ASK_ACTION );
		sendIntent.putExtra( "APP_NAME", SmartSDKApplication.getContext().getPackageName());
		sendIntent.putExtra( KEY_TYPE, TYPE_FOREGROUND);

		SmartSDKApplication.getContext().sendBroadcast(sendIntent);
	}

	/**
	 * Plain broadcast that ends this package's high-speed controller session; no reply is handled.
	 */
	public void reqHighSpeedCtrlAccessFinish() {
		Logger.i(CNAME, "reqHighSpeedCtrlAccessFinish()");

		Intent sendIntent = new Intent( REQ_HIGH_SPEED_CONTROLLER_COMMUNICATION_TERMINATION_ACTION );
		sendIntent.putExtra( "APP_NAME", SmartSDKApplication.getContext().getPackageName());

		SmartSDKApplication.getContext().sendBroadcast(sendIntent);
	}

	/**
	 * Sends the forced-termination result action; the forced-termination notice itself reaches
	 * onReceive as a separate action.
	 */
	public void reqHighSpeedCtrlAccessForcedFinish() {
		Logger.i(CNAME, "reqHighSpeedCtrlAccessForcedFinish()");

		Intent sendIntent = new Intent( REQ_HIGH_SPEED_CONTROLLER_COMMUNICATION_FORCED_TERMINATION_RESULT_ACTION );
		sendIntent.putExtra( "APP_NAME", SmartSDKApplication.getContext().getPackageName());

		SmartSDKApplication.getContext().sendBroadcast(sendIntent);
	}

	/**
	 * Sends the tray-event receive request with mIsSetting as RECEIVE_SETTING. With mIsSetting
	 * true, no reply restarts the request, and RESULT false with ERROR_CODE 2 or 3 restarts it;
	 * any other error code returns false. With mIsSetting false, the first reply's result is
	 * returned as is. Restarts have no limit and no delay.
	 */
	class SystemReceiveTrayEventReqTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean ret;
			Intent sendIntent = new Intent(REQ_RECEIVE_TRAY_EVENT_ACTION);
			CheetarResultReceiver resultReceiver = new CheetarResultReceiver();
			sendIntent.putExtra(KEY_PRODUCT_ID, SmartSDKApplication.getProductId());
			sendIntent.putExtra(KEY_RECEIVE_SETTING, mIsSetting);
			// 受信先のThreadを指定
			final Handler mHandler = MediaAppApplication.getIns().getSystemFacade().getHandler( HandlerID.BROADCAST_RECEIVER );
			SmartSDKApplication.getContext().sendOrderedBroadcast( sendIntent
					, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver, mHandler, -1, null, null);

			Bundle result = null;
			try {
				result = resultReceiver.getResultExtras();
			} catch (InterruptedException e) {
				e.printStackTrace();
				return null;
			}
			if(result == null)
			{
				if(mIsSetting == true)
				{
					// Restarting goes through reqReceiveTrayEventAct, which cancels the stored
					// task (this one, unless a newer request replaced it) and starts a new one.
					reqReceiveTrayEventAct(mIsSetting);
				}
				return null;
			}
			ret = result.getBoolean(KEY_RESULT, false);
			Logger.i(CNAME, "reqReceiveTrayEventAct result = " + ret);
			int ErrorCode = result.getInt(KEY_ERROR_CODE);
			if( ret || mIsSetting == false)
			{
				return ret;
			}
			// ErrorCode 2, 3 の場合のみリトライする
			Logger.i(CNAME, "reqReceiveTrayEventAct ErrorCode = " + ErrorCode);
			if(ErrorCode == 2 || ErrorCode == 3) {
				reqReceiveTrayEventAct( mIsSetting );
				return null;
			}
			return ret;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Logger.i(CNAME, "SystemReceiveTrayEventReqTask:onPostExecute result = " + result);
		}
	}

	/**
	 * Stores the flag before starting the task, because the task reads mIsSetting when it runs.
	 * The previous task is cancelled with interruption.
	 */
	public void reqReceiveTrayEventAct(boolean isSetting) {
		mIsSetting = isSetting;
		Logger.i(CNAME, "reqReceiveTrayEventAct()");

		if (mSystemReceiveTrayEventReqTask != null) {
			mSystemReceiveTrayEventReqTask.cancel(true);
		}
		mSystemReceiveTrayEventReqTask = new SystemReceiveTrayEventReqTask();
		CompatUtils.executeTask(mSystemReceiveTrayEventReqTask);
	}

	/**
	 * Fire-and-forget; the HDD and RAM disk states come back as GET_SYSCONFIG_RESULT, which
	 * onReceive forwards.
	 */
	public void reqGetSysconfig() {
		Logger.i(CNAME, "reqGetSysconfig()");
		Intent sendIntent = new Intent(REQ_GET_SYSCONFIG_ACTION);
		sendIntent.putExtra("PACKAGE_NAME", SmartSDKApplication.getContext().getPackageName());
		SmartSDKApplication.getContext().sendBroadcast(sendIntent
				, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION");
	}

	/**
	 * repeat NOP command while suppressing.
	 *
	 * @param context
	 */
	private void startNopPolling(Context context) {
		// Cancels any earlier timer so that at most one polls. The new daemon timer sends the
		// first NOP at once and then one per INTERVAL_NOP.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer(true);
		mTimer.schedule(new NopTask(context), 0, INTERVAL_NOP);
	}

	/**
	 * stop NOP command while not suppressing
	 *
	 * @param context
	 */
	private void stopNopPolling(Context context) {
		// One NOP is sent before the timer stops, so stopping also emits a broadcast.
		sendNop(context);

		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * send NOP command to system.
	 *
	 * @param context
	 */
	private static void sendNop(Context context) {
		Logger.d(CNAME, "sendNop : legacy.SEND_FAKE_KEY");

		Intent intent = new Intent();
		intent.setAction( "jp.co.velralio.advop.legacy.SEND_FAKE_KEY");

		context.sendBroadcast(intent);
	}

	/**
	 * Keeps the application context rather than the one passed in, so the timer thread holds no
	 * reference to the caller's context.
	 */
	private static class NopTask extends TimerTask {
		Context mContext;

		public NopTask(Context context) {
			mContext = context.getApplicationContext();
		}

		@Override
		public void run() {
			sendNop(mContext);
		}
	}

	/**
	 * Does not block. The reply is handled by an inline receiver that runs on the main thread
	 * because the scheduler is null. Only a reply with RESULT true notifies the listener; false or
	 * missing result extras do nothing.
	 */
	public void getShutdownReady() {
		Intent sendIntent = new Intent(GET_SHUTDOWN_READY_ACTION);
		BroadcastReceiver resultReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// With false, this returns null instead of creating empty extras when no receiver
				// set any.
				Bundle resultExtras = getResultExtras(false);
				if (resultExtras != null) {
					boolean result = resultExtras.getBoolean(GET_SHUTDOWN_READY_ACTION_RESULT, false);
					Logger.i(CNAME, "GET_SHUTDOWN_READY_RESULT result = " + result);
					if (result) {
						notifyShutdownReady();
					}
				}
			}
		};
		SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent
				, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver, null, -1, null, null);
	}

	/**
	 * Reached both from the shutdown-ready reply in getShutdownReady and from the SHUTDOWN_READY
	 * broadcast in onReceive.
	 */
	public void notifyShutdownReady() {
		if (mSystemEventListener != null) {
			mSystemEventListener.onReceiveShutdownReadyEvent();
		}
	}
}
