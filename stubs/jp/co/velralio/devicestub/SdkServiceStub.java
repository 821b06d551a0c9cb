/*
 * Stand-in for the device (not part of the app): the device's SDK service as seen through
 * broadcasts. It receives the commands the app sends (subscriptions, foreground notice, sysconfig,
 * HDD, power, panel, offline and logout locks, auth, media, counters, ...) and answers them from
 * DeviceStub's state (ordered broadcasts: in the result extras), and it sends the events the app
 * waits for (connect states, job events, media mounted / unmounted).
 */
package jp.co.velralio.devicestub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The broadcast side of the device stand-in. Its receiver answers on the sending thread, so the
 * app's worker threads get their answers without the main looper.
 */
final class SdkServiceStub extends BroadcastReceiver {

	private static final String TAG = "DeviceStub";

	static final String SDK = "jp.co.velralio.isdk.sdkservice.";
	static final String MON = "jp.co.velralio.advop.monitorservice.";
	/** the permission the app's event receivers are registered with */
	static final String EVENT_PERMISSION = SDK + "common.SdkService.APP_EVENT_PERMISSION";

	// subscriptions
	static final String PRINT_RECEIVE_APP_STATE = SDK + "function.print.AsyncAppState.RECEIVE_APP_STATE";
	static final String SCAN_RECEIVE_APP_STATE = SDK + "function.scan.AsyncAppState.RECEIVE_APP_STATE";
	static final String PRINT_RECEIVE_JOB_EVENT = SDK + "function.print.AsyncJobEvent.RECEIVE_JOB_EVENT";
	static final String PRINT_STREAM_RECEIVE_JOB_EVENT = SDK + "function.print.AsyncStreamJobEvent.RECEIVE_JOB_EVENT";
	static final String PRINT_PREVIEW_RECEIVE_JOB_EVENT = SDK + "function.print.AsyncPreviewJobEvent.RECEIVE_JOB_EVENT";
	static final String SCAN_RECEIVE_JOB_EVENT = SDK + "function.scan.AsyncJobEvent.RECEIVE_JOB_EVENT";
	static final String SCAN_RECEIVE_RESET_SETTING = SDK + "function.scan.AsyncResetJobSettingEvent.RECEIVE_RESET_SETTING_EVENT";
	static final String SCAN_RECEIVE_RESET_TIMER = SDK + "function.scan.AsyncResetTimerEvent.RECEIVE_TIMER_EVENT";
	static final String RECEIVE_CONFIG_CHANGE = SDK + "system.AsyncConfigChangeEvent.RECEIVE_CONFIG_CHANGE_EVENT";
	static final String RECEIVE_TRAY_EVENT = SDK + "system.AsyncTrayEvent.RECEIVE_TRAY_EVENT";
	// commands
	static final String NOTIFY_FOREGROUND_APP = SDK + "panel.NOTIFY_FOREGROUND_APP";
	static final String SET_APP_STAT = SDK + "panel.SET_APP_STAT";
	static final String NOTIFY_LAUNCH = SDK + "system.AppCounter.NOTIFY_LAUNCH";
	static final String COUNT_UP = SDK + "system.AppCounter.COUNT_UP";
	static final String GET_SYSCONFIG = SDK + "system.SystemManager.GET_SYSCONFIG";
	static final String GET_SHUTDOWN_READY = SDK + "system.SystemManager.GET_SHUTDOWN_READY";
	static final String POWER_STATE_REQUEST = SDK + "system.PowerMode.CONTROLLER_STATE_REQUEST";
	static final String LOCK_POWER_MODE = SDK + "system.PowerMode.LOCK_POWER_MODE";
	static final String UNLOCK_POWER_MODE = SDK + "system.PowerMode.UNLOCK_POWER_MODE";
	static final String LOCK_PANEL_STATE = SDK + "panel.LOCK_PANEL_STATE";
	static final String UNLOCK_PANEL_STATE = SDK + "panel.UNLOCK_PANEL_STATE";
	static final String LOCK_OFFLINE = SDK + "system.OfflineManager.LOCK_OFFLINE";
	static final String UNLOCK_OFFLINE = SDK + "system.OfflineManager.UNLOCK_OFFLINE";
	static final String LOCK_OFFLINE_DETAIL = SDK + "system.OfflineManager.LOCK_OFFLINE_DETAIL";
	static final String UNLOCK_OFFLINE_DETAIL = SDK + "system.OfflineManager.UNLOCK_OFFLINE_DETAIL";
	static final String LOCK_LOGOUT = SDK + "auth.LOCK_LOGOUT";
	static final String UNLOCK_LOGOUT = SDK + "auth.UNLOCK_LOGOUT";
	static final String GET_AUTH_STATE = SDK + "auth.GET_AUTH_STATE";
	static final String GET_AUTH_SETTING = SDK + "auth.GET_AUTH_SETTING";
	static final String REQUEST_LOGIN_USER_INFO = SDK + "auth.REQUEST_LOGIN_USER_INFO";
	static final String GET_MEDIA_STATE = MON + "GET_MEDIA_STATE";
	static final String CHANGE_MOUNT_TARGET = MON + "CHANGE_MOUNT_TARGET";
	static final String POWER_ON_HDD = MON + "POWER_ON_HDD";
	static final String GET_CTL_HDD_AVAILABILITY = MON + "GET_CTL_HDD_AVAILABILITY";
	static final String DISPLAY_ALERT_DIALOG = SDK + "panel.DISPLAY_ALERT_DIALOG";
	static final String UPDATE_ALERT_DIALOG = SDK + "panel.UPDATE_ALERT_DIALOG";
	static final String HIDE_ALERT_DIALOG = SDK + "panel.HIDE_ALERT_DIALOG";
	/** the panel's stop key, pressed on the app's scan running view */
	static final String PRESSED_STOP_BUTTON = "jp.co.velralio.advop.banner.PRESSED_STOP_BUTTON";
	static final String HIGH_SPEED_ASK = MON + "action.HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_ASK";
	static final String HIGH_SPEED_TERMINATION = MON + "action.HIGH_SPEED_CONTROLLER_COMMUNICATION_TERMINATION";
	static final String HIGH_SPEED_FORCED_TERMINATION_RESULT = MON + "action.HIGH_SPEED_CONTROLLER_COMMUNICATION_FORCED_TERMINATION_RESULT";
	// events
	static final String PRINT_CONNECT_STATE = SDK + "function.print.AsyncConnection.CONNECT_STATE";
	static final String SCAN_CONNECT_STATE = SDK + "function.scan.AsyncConnection.CONNECT_STATE";
	static final String SYSTEM_CONNECT_STATE = SDK + "system.AsyncConnection.CONNECT_STATE";
	static final String PRINT_JOB_EVENT = SDK + "function.print.AsyncJobEvent.JOB_EVENT";
	static final String PRINT_STREAM_JOB_EVENT = SDK + "function.print.AsyncStreamJobEvent.JOB_EVENT";
	static final String PRINT_PREVIEW_JOB_EVENT = SDK + "function.print.AsyncPreviewJobEvent.JOB_EVENT";
	static final String PRINT_APP_STATE_EVENT = SDK + "function.print.AsyncAppState.STATE_EVENT";
	static final String SCAN_JOB_EVENT = SDK + "function.scan.AsyncJobEvent.JOB_EVENT";
	static final String SCAN_APP_STATE_EVENT = SDK + "function.scan.AsyncAppState.STATE_EVENT";
	static final String FOREGROUND_APP_RES = SDK + "panel.NOTIFY_FOREGROUND_APP_RES";
	static final String GET_SYSCONFIG_RESULT = SDK + "system.SystemManager.GET_SYSCONFIG_RESULT";
	static final String POWER_MODE_RESULT = SDK + "system.PowerMode.POWER_MODE_RESULT";
	static final String SHUTDOWN_READY = SDK + "system.SystemManager.SHUTDOWN_READY";
	static final String TRAY_EVENT = SDK + "system.AsyncTrayEvent.TRAY_EVENT";
	static final String LOGIN_USER_INFO = SDK + "auth.SYS_RES_LOGIN_USER_INFO";
	static final String CTL_HDD_AVAILABILITY = MON + "CTL_HDD_AVAILABILITY";
	static final String HIGH_SPEED_RESULT = MON + "action.HIGH_SPEED_CONTROLLER_COMMUNICATION_AVAILABILITY_RESULT";
	static final String MEDIA_MOUNTED = MON + "MEDIA_MOUNTED";
	static final String MEDIA_UNMOUNTED = MON + "MEDIA_UNMOUNTED";
	static final String MEDIA_UNMOUNT_ASK = MON + "MEDIA_UNMOUNT_ASK";

	private static final String[] COMMANDS = {
		PRINT_RECEIVE_APP_STATE, SCAN_RECEIVE_APP_STATE, PRINT_RECEIVE_JOB_EVENT, PRINT_STREAM_RECEIVE_JOB_EVENT,
		PRINT_PREVIEW_RECEIVE_JOB_EVENT, SCAN_RECEIVE_JOB_EVENT, SCAN_RECEIVE_RESET_SETTING, SCAN_RECEIVE_RESET_TIMER,
		RECEIVE_CONFIG_CHANGE, RECEIVE_TRAY_EVENT, NOTIFY_FOREGROUND_APP, SET_APP_STAT, NOTIFY_LAUNCH, COUNT_UP,
		GET_SYSCONFIG, GET_SHUTDOWN_READY, POWER_STATE_REQUEST, LOCK_POWER_MODE, UNLOCK_POWER_MODE, LOCK_PANEL_STATE,
		UNLOCK_PANEL_STATE, LOCK_OFFLINE, UNLOCK_OFFLINE, LOCK_OFFLINE_DETAIL, UNLOCK_OFFLINE_DETAIL, LOCK_LOGOUT,
		UNLOCK_LOGOUT, GET_AUTH_STATE, GET_AUTH_SETTING, REQUEST_LOGIN_USER_INFO, GET_MEDIA_STATE, CHANGE_MOUNT_TARGET,
		POWER_ON_HDD, GET_CTL_HDD_AVAILABILITY, HIGH_SPEED_ASK, HIGH_SPEED_TERMINATION, HIGH_SPEED_FORCED_TERMINATION_RESULT,
		DISPLAY_ALERT_DIALOG, UPDATE_ALERT_DIALOG, HIDE_ALERT_DIALOG, PRESSED_STOP_BUTTON,
	};

	/** the event receivers of the app registered with EVENT_PERMISSION; the others are sent without one */
	private static final String[] EVENTS_UNDER_EVENT_PERMISSION = {
		PRINT_CONNECT_STATE, SCAN_CONNECT_STATE, SYSTEM_CONNECT_STATE, PRINT_JOB_EVENT, PRINT_STREAM_JOB_EVENT,
		PRINT_PREVIEW_JOB_EVENT, PRINT_APP_STATE_EVENT, SCAN_JOB_EVENT, SCAN_APP_STATE_EVENT, GET_SYSCONFIG_RESULT,
		POWER_MODE_RESULT, SHUTDOWN_READY, TRAY_EVENT, LOGIN_USER_INFO, CTL_HDD_AVAILABILITY, HIGH_SPEED_RESULT,
	};

	private final DeviceStub mDevice;
	private final HandlerThread mThread;

	SdkServiceStub(DeviceStub device) {
		mDevice = device;
		mThread = new HandlerThread("devicestub-sdkservice");
		mThread.start();
		IntentFilter filter = new IntentFilter();
		for (String action : COMMANDS) {
			filter.addAction(action);
		}
		// No permission: the app holds the SDK service permissions it sends under (its manifest
		// or the test grants them), as on the device.
		device.context.registerReceiver(this, filter, null, new ImmediateHandler(mThread.getLooper()));
	}

	/**
	 * Runs each delivery at once on the sending thread, as an answer to a command that waits for
	 * it: the app's threads send commands at the same time, and an answer made on the sending
	 * thread stays with the broadcast it answers.
	 */
	private static final class ImmediateHandler extends Handler {
		ImmediateHandler(Looper looper) {
			super(looper);
		}

		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			// A message with a callback runs at once on the calling thread and its uptimeMillis is
			// ignored, unlike android.os.Handler, which queues it to run on its looper's thread at
			// that time; a message without a callback is still queued as Handler does.
			if (msg.getCallback() != null) {
				msg.getCallback().run();
				return true;
			}
			return super.sendMessageAtTime(msg, uptimeMillis);
		}
	}

	void stop() {
		try {
			mDevice.context.unregisterReceiver(this);
		} catch (IllegalArgumentException e) {
			// not registered
		}
		mThread.quit();
	}

	private String pkg() {
		return mDevice.context.getPackageName();
	}

	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i(TAG, "received " + action + " " + intent.getExtras());
		if (action == null) {
			return;
		}
		synchronized (mDevice.commands) {
			mDevice.commands.add(new Intent(intent));
		}
		Bundle result = isOrderedBroadcast() ? getResultExtras(true) : new Bundle();
		boolean setting = intent.getBooleanExtra("RECEIVE_SETTING", false);

		switch (action) {
		case PRINT_RECEIVE_APP_STATE:
		case SCAN_RECEIVE_APP_STATE: {
			boolean print = PRINT_RECEIVE_APP_STATE.equals(action);
			boolean connected = print ? mDevice.printConnected : mDevice.scanConnected;
			subscribe(action, setting);
			result.putBoolean("RESULT", connected);
			result.putInt("ERROR_CODE", connected ? 0 : 2);
			if (setting && connected) {
				// the function is up: tell the app so
				mDevice.later(100, () -> sendConnectState(print, true));
			}
			break;
		}
		case PRINT_RECEIVE_JOB_EVENT:
		case PRINT_STREAM_RECEIVE_JOB_EVENT:
		case PRINT_PREVIEW_RECEIVE_JOB_EVENT:
		case SCAN_RECEIVE_JOB_EVENT: {
			String id = subscribe(action, setting);
			result.putBoolean("RESULT", true);
			result.putInt("ERROR_CODE", 0);
			if (id != null) {
				result.putString("SUBSCRIBED_ID", id);
			}
			break;
		}
		case SCAN_RECEIVE_RESET_SETTING:
		case SCAN_RECEIVE_RESET_TIMER:
			subscribe(action, setting);
			result.putInt("ERROR_CODE", 0);
			break;
		case RECEIVE_CONFIG_CHANGE:
			subscribe(action, setting);
			if (setting) {
				mDevice.later(50, () -> {
					Intent i = new Intent(SYSTEM_CONNECT_STATE);
					i.putExtra("ERROR_CODE", 0);
					send(i);
				});
			}
			break;
		case RECEIVE_TRAY_EVENT:
			subscribe(action, setting);
			result.putBoolean("RESULT", true);
			result.putInt("ERROR_CODE", 0);
			break;
		case NOTIFY_FOREGROUND_APP: {
			String cmp = intent.getStringExtra("REQUEST_CMP");
			int res = mDevice.foregroundResult;
			result.putInt("RESULT", res);
			if (res == 0) {
				mDevice.foregroundOwner = cmp;
				mDevice.later(50, () -> {
					Intent i = new Intent(FOREGROUND_APP_RES);
					i.putExtra("REQUEST_CMP", cmp);
					i.putExtra("RESULT", 0);
					send(i);
				});
			}
			break;
		}
		case COUNT_UP: {
			int index = intent.getIntExtra("COUNTER_INDEX", -1);
			synchronized (mDevice.counters) {
				Integer n = mDevice.counters.get(index);
				mDevice.counters.put(index, n == null ? 1 : n + 1);
			}
			break;
		}
		case GET_SYSCONFIG:
			mDevice.later(0, () -> {
				Intent i = new Intent(GET_SYSCONFIG_RESULT);
				i.putExtra("HDD_CONNECT", mDevice.hddConnect);
				i.putExtra("RAM_DISK_EXIST", mDevice.ramDiskExist);
				send(i);
			});
			break;
		case GET_SHUTDOWN_READY:
			result.putBoolean("RESULT", false);
			break;
		case POWER_STATE_REQUEST:
			result.putBoolean("RESULT", true);
			result.putInt("CURRENT_POWER_MODE", mDevice.powerMode);
			// the monitor service then tells the power mode and the panel's state
			mDevice.later(100, () -> {
				Intent i = new Intent(MON + "POWER_MODE_RESULT");
				i.putExtra("POWER_MODE", mDevice.powerMode);
				i.putExtra("RESULT", true);
				i.putExtra("OP_PANEL", mDevice.panelState);
				send(i);
			});
			break;
		case LOCK_POWER_MODE:
		case LOCK_PANEL_STATE:
		case LOCK_OFFLINE:
		case LOCK_OFFLINE_DETAIL:
		case LOCK_LOGOUT:
		case UNLOCK_LOGOUT:
			result.putBoolean("RESULT", mDevice.lockResult);
			break;
		case GET_AUTH_STATE:
			result.putBoolean("RESULT", true);
			result.putAll(authState());
			break;
		case GET_AUTH_SETTING:
			result.putBoolean("RESULT", true);
			for (String key : new String[] {"USER_ADMIN_AUTH", "MACHINE_ADMIN_AUTH", "DOCUMENT_ADMIN_AUTH",
					"NETWORK_ADMIN_AUTH", "USER_AUTH"}) {
				result.putBoolean(key, mDevice.userAuth);
			}
			break;
		case REQUEST_LOGIN_USER_INFO:
			mDevice.later(0, () -> {
				Intent i = new Intent(LOGIN_USER_INFO);
				i.putExtra("PRINTER_PERMISSION", mDevice.loggedIn ? "color" : "");
				send(i);
			});
			break;
		case GET_MEDIA_STATE: {
			DeviceStub.Medium m = mDevice.medium(intent.getIntExtra("MEDIA_TYPE", -1));
			if (m != null) {
				result.putInt("MOUNT_STATE", 1);
				result.putInt("MOUNT_TARGET", m.target);
				result.putString("MEDIA_PATH", m.path.getAbsolutePath());
				result.putString("STORAGE_STATE", m.storageState);
			} else {
				result.putInt("MOUNT_STATE", 0);
				result.putString("STORAGE_STATE", "removed");
			}
			break;
		}
		case CHANGE_MOUNT_TARGET: {
			DeviceStub.Medium m = mDevice.medium(intent.getIntExtra("MEDIA_TYPE", -1));
			if (m == null) {
				result.putInt("RESULT", 1);
			} else if (mDevice.changeMountResult != 0) {
				result.putInt("RESULT", mDevice.changeMountResult);
			} else {
				m.target = intent.getIntExtra("MOUNT_TARGET", DeviceStub.TARGET_PANEL);
				result.putInt("RESULT", 0);
				mDevice.later(mDevice.mountDelayMs, () -> sendMediaMounted(m));
			}
			break;
		}
		case GET_CTL_HDD_AVAILABILITY:
			result.putBoolean("is_available", mDevice.hddAvailable);
			break;
		case HIGH_SPEED_ASK:
			mDevice.later(0, () -> {
				Intent i = new Intent(HIGH_SPEED_RESULT);
				i.putExtra("APP_NAME", intent.getStringExtra("APP_NAME"));
				i.putExtra("AVAILABILITY", mDevice.highSpeedAvailable);
				i.putExtra("WAIT_TIME", 0);
				send(i);
			});
			break;
		case PRESSED_STOP_BUTTON:
			// the stop key stops the scanning job: the device asks whether to go on
			for (ScanJobStub job : mDevice.scanJobs()) {
				if ("processing".equals(job.status) && "processing".equals(job.scanningStatus)) {
					mDevice.later(0, () -> mDevice.rest.stopScanJob(job, null, "msg_scn_scan_job_stop"));
				}
			}
			break;
		default:
			// commands without an answer (SET_APP_STAT, NOTIFY_LAUNCH, unlocks, POWER_ON_HDD, alert
			// dialog, ...): kept in commands
			break;
		}
		if (isOrderedBroadcast()) {
			setResultExtras(result);
		}
	}

	/**
	 * Records a subscription. A new subscription gets a new id; a repeated one keeps its id.
	 * @return the subscribed id, or null when unsubscribed
	 */
	private String subscribe(String action, boolean subscribe) {
		synchronized (mDevice.subscriptions) {
			if (!subscribe) {
				mDevice.subscriptions.remove(action);
				return null;
			}
			String id = mDevice.subscriptions.get(action);
			if (id == null) {
				id = mDevice.newId();
				mDevice.subscriptions.put(action, id);
			}
			return id;
		}
	}

	private Bundle authState() {
		Bundle b = new Bundle();
		b.putString("USER_ID", mDevice.loggedIn ? "user01" : "");
		b.putString("USER_NAME", mDevice.loggedIn ? "user01" : "");
		for (String key : new String[] {"MACHINE_ADMIN_PERMISSION", "USER_ADMIN_PERMISSION", "DOCUMENT_ADMIN_PERMISSION",
				"NETWORK_ADMIN_PERMISSION", "CERTIFICATE_USER_PERMISSION", "SUPERVISOR_PERMISSION"}) {
			b.putString(key, "none");
		}
		b.putBoolean("LOGIN_STATUS", mDevice.loggedIn);
		for (String key : new String[] {"IS_COPIER_AVAILABLE", "IS_DOCUMENT_SERVER_AVAILABLE", "IS_FAX_AVAILABLE",
				"IS_BROWSER_AVAILABLE"}) {
			b.putBoolean(key, true);
		}
		b.putBoolean("IS_SCANNER_AVAILABLE", mDevice.scannerAvailable);
		b.putBoolean("IS_PRINTER_AVAILABLE", mDevice.printerAvailable);
		HashMap<String, Boolean> colors = new HashMap<String, Boolean>();
		colors.put("fullcolor", mDevice.fullColorAvailable);
		colors.put("twocolor", true);
		colors.put("monochro", true);
		b.putSerializable("PRINTER_COLOR_AVAILABILITIES", colors);
		ArrayList<String> disabled = new ArrayList<String>();
		if (mDevice.appDisabled) {
			disabled.add(pkg());
		}
		b.putStringArrayList("DISABLE_APP_LIST", disabled);
		return b;
	}

	// ---- events ----

	/** Sends the event with the permission the app's receiver for it is registered with. */
	void send(Intent intent) {
		String permission = null;
		for (String a : EVENTS_UNDER_EVENT_PERMISSION) {
			if (a.equals(intent.getAction())) {
				permission = EVENT_PERMISSION;
				break;
			}
		}
		Log.i(TAG, "send " + intent.getAction() + " " + intent.getExtras());
		mDevice.context.sendBroadcast(intent, permission);
	}

	void sendConnectState(boolean print, boolean state) {
		Intent i = new Intent(print ? PRINT_CONNECT_STATE : SCAN_CONNECT_STATE);
		i.putExtra("STATE", state);
		send(i);
	}

	void sendAuthStateChanged() {
		Intent i = new Intent(SDK + "auth.SYS_NOTIFY_AUTH_STATE_CHANGED");
		i.putExtras(authState());
		send(i);
	}

	void sendTrayEvent() {
		Intent i = new Intent(TRAY_EVENT);
		i.putExtra("TRAY_EVENT", "{}");
		send(i);
	}

	void sendMediaMounted(DeviceStub.Medium m) {
		Intent i = new Intent(MEDIA_MOUNTED);
		i.putExtra("MEDIA_TYPE", m.type);
		i.putExtra("MOUNT_TARGET", m.target);
		i.putExtra("MEDIA_PATH", m.path.getAbsolutePath());
		send(i);
	}

	/**
	 * Asks the apps (ordered MEDIA_UNMOUNT_ASK) whether the medium may be unmounted. An app refuses
	 * by aborting the broadcast with RESPONCE_APPLI_NAME in the result extras; unless one does, the
	 * medium is removed and the answer is "".
	 * @param result the result extras the apps answer in (DeviceStub.unmountAnswer() reads them too:
	 *            Robolectric runs no result receiver after an abort, as Android does)
	 */
	void sendMediaUnmountAsk(DeviceStub.Medium m, Bundle result) {
		Intent i = new Intent(MEDIA_UNMOUNT_ASK);
		i.putExtra("MEDIA_TYPE", m.type);
		i.putExtra("MOUNT_TARGET", m.target);
		i.putExtra("MEDIA_PATH", m.path.getAbsolutePath());
		Log.i(TAG, "send " + i.getAction() + " " + i.getExtras());
		mDevice.context.sendOrderedBroadcast(i, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String refusedBy = getResultExtras(true).getString("RESPONCE_APPLI_NAME");
				Log.i(TAG, "unmount ask answered, refused by " + refusedBy);
				if (refusedBy == null) {
					mDevice.removeMedium(m.type);
					mDevice.unmountAllowed = true;
				}
			}
		}, new Handler(mThread.getLooper()), android.app.Activity.RESULT_OK, null, result);
	}

	void sendMediaUnmounted(DeviceStub.Medium m) {
		Intent i = new Intent(MEDIA_UNMOUNTED);
		i.putExtra("MEDIA_TYPE", m.type);
		i.putExtra("MOUNT_TARGET", m.target);
		i.putExtra("MEDIA_PATH", m.path.getAbsolutePath());
		send(i);
	}

	/** Sends a job event ({"data": data}) under the action (print, stream, preview or scan). */
	void sendJobEvent(String action, JSONObject data) {
		try {
			Intent i = new Intent(action);
			i.putExtra("JOB_EVENT", new JSONObject().put("data", data).toString());
			send(i);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sends an app state event ({"data": data}) of the printer or the scanner. */
	void sendAppState(boolean print, JSONObject data) {
		try {
			Intent i = new Intent(print ? PRINT_APP_STATE_EVENT : SCAN_APP_STATE_EVENT);
			i.putExtra("APP_STATE", new JSONObject().put("data", data).toString());
			send(i);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
