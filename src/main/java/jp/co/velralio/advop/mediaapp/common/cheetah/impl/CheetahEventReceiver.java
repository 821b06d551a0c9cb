package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.AsyncConnectState;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.PrintEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.ScanEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrintJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrinterStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * This is base class for receiving events from SDK Service.
 *
 */

public abstract class CheetahEventReceiver extends BroadcastReceiver {

	private static final String CNAME = CheetahEventReceiver.class.getSimpleName();

	/** A package name of this SDK application.   */
	public static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";
	/** A name of this SDK application.   */
	public static final String KEY_APP_NAME = "APP_NAME";

	/** A prefix of action name for sdk service      */
	public static final String SDK_SERVICE_PREFIX = "jp.co.velralio.isdk.sdkservice.function.";
	/** A prefix of action name for sdk service panel     */
	public static final String SDK_SERVICE_PANEL_PREFIX = "jp.co.velralio.isdk.sdkservice.panel.";
	/** A prefix of action name for sdk service system     */
	public static final String SDK_SERVICE_SYSTEM_PREFIX = "jp.co.velralio.isdk.sdkservice.system.";
	/** A prefix of action name for sdk service auth     */
	public static final String SDK_SERVICE_AUTH_PREFIX = "jp.co.velralio.isdk.sdkservice.auth.";

	/** event dispatcher permission.*/
	public static final String SDK_SERVICE_RECEIVE_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_EVENT_PERMISSION";
	/** command dispatcher permission.*/
	public static final String SDK_SERVICE_SEND_CMD_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION";

	/** event dispatcher permission for ricoh system.*/
	public static final String SDK_SERVICE_RICOH_RECEIVE_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_EVENT_PERMISSION";
	/** command dispatcher permission for ricoh system.*/
	public static final String SDK_SERVICE_SEND_RICOH_CMD_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION";

	/** notify for screen status(for div screen). */
    public static final String NOTIFY_FOREGROUND_APP_ACTION = SDK_SERVICE_PANEL_PREFIX + "NOTIFY_FOREGROUND_APP";
	/** notify for screen status response(for div screen). */
    public static final String RECEIVE_NOTIFY_FOREGROUND_APP_ACTION = SDK_SERVICE_PANEL_PREFIX + "NOTIFY_FOREGROUND_APP_RES";

	/** Wait time in milliseconds for the result of an ordered broadcast */
	public static final int WAIT_TIME_ORDERED_BROADCAST = 15000;
	public static final int WAIT_LONG_TIME_ORDERED_BROADCAST = 60000;

	/** registration event listener.  */
	protected final List<CheetahEventListener> mListeners = new ArrayList<CheetahEventListener>();

	/**
	 * notification event type      */
	protected static final int EVENT_TYPE_SCAN_APP_STATE = 0;
	/**
	 * notification event type      */
	protected static final int EVENT_TYPE_SCAN_JOB_EVENT = 1;
	/**
	 * notification event type.     */
	protected static final int EVENT_TYPE_PRINTER_APP_STATE = 2;
	/**
	 * notification event type      */
	protected static final int EVENT_TYPE_PRINTER_JOB_EVENT = 3;
	/**
	 * notification event type.     */
	protected static final int EVENT_TYPE_PRINTER_STREAM_JOB_EVENT = 4;
	/**
	 * notification event type.     */
	protected static final int EVENT_TYPE_PRINTER_PREVIEW_JOB_EVENT = 5;
	/**
	 * notification event type.     */
	protected static final int EVENT_TYPE_SCAN_RESET_SETTING_EVENT = 7;
	/**
	 * notification event type.     */
	protected static final int EVENT_TYPE_SCAN_RESET_TIMER_EVENT = 8;

	/**
	 * An event receive section is successful */
	public static final int EVENT_SUCCESS = 0;
	/**
	 * An event receive section is failed, may be retried */
	public static final int EVENT_FAILD_RETRY = -1;
	/**
	 * An event receive section is failed */
	public static final int EVENT_FAILD = -2;

	/**
	 * constructor.
	 */
	CheetahEventReceiver() {
	}

	public void init() {

	}

	/**
	 * Receivers are registered only when prepare() runs. Until then no SDK events reach
	 * notifyAsyncEvent.
	 */
	public void prepare() {

		// register all of the actions for PRODUCT_ID
		registerApplicationContext();
	}

	/**
	 * Register event listener.
	 *
	 * @param listener event listener
	 */
	public void addAsyncEventListener(final CheetahEventListener listener) {
		// set async event listener to SDKService EventReceiver
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.SDKSERVICE_RECEIVER,new Runnable() {
				public void run() {
					synchronized (mListeners) {
						mListeners.add(listener);
					}
				}
			});

	}

	/**
	 * Delete event listener
	 *
	 * @param listener event listener
	 * @see #addAsyncEventListener(CheetahEventListener)
	 */
	public void removeAsyncEventListener(final CheetahEventListener listener) {
		// set async event listener to SDKService EventReceiver
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.SDKSERVICE_RECEIVER,new Runnable() {
				public void run() {
					synchronized (mListeners) {
						// add() does not check for duplicates, and remove() drops only one
						// occurrence. A listener added twice needs two removals.
						if (mListeners.contains(listener))
							mListeners.remove(listener);
					}
				}
			});

	}

	/**
	 * get Listener.
	 */
    protected List<CheetahEventListener> getSdkServiceEventListeners() {
    	// The lock only covers the return. Callers get the live list and must synchronize on it
    	// themselves while iterating.
    	synchronized (mListeners) {
    		return mListeners;
    	}
    }

	/**
	 * Registering for the subclass actions at a Context level.
	 */
    void registerApplicationContext() {
		if (SmartSDKApplication.getContext() != null) {

			// One filter per permission, since each registerReceiver call takes a single broadcast
			// permission. The same receiver is registered up to three times.
			IntentFilter filter = new IntentFilter();
			IntentFilter ricohFilter = new IntentFilter();
			IntentFilter osFilter = new IntentFilter();

			for (String action : getActions()) {
				// These actions are sent under the ricoh permission and would not be delivered
				// through the ordinary filter.
				if (action.equals(RECEIVE_NOTIFY_FOREGROUND_APP_ACTION) ||
					action.equals("jp.co.velralio.isdk.sdkservice.function.scan.AsyncResetJobSettingEvent.RESET_SETTING_EVENT") ||
					action.equals("jp.co.velralio.isdk.sdkservice.function.scan.AsyncResetTimerEvent.RESET_TIMER_EVENT") ||
					action.equals("jp.co.velralio.isdk.sdkservice.system.AsyncConfigChangeEvent.CONFIG_CHANGE_EVENT")) {

					// actions guarded by the ricoh event permission
					ricohFilter.addAction(action);
					Logger.i(CNAME, "registerApplicationContext private register::" + action);
				} else 	if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {

					// system broadcast, registered without permission
					osFilter.addAction(action);
					Logger.i(CNAME, "registerApplicationContext system register::" + action);
				} else {
					filter.addAction(action);
					Logger.i(CNAME, "registerApplicationContext register::" + action);
				}
			}

			Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.SDKSERVICE_RECEIVER);
			// With a null handler, registerReceiver delivers onReceive on the main thread.
			if (handler == null) {
				Logger.i(CNAME, "registerApplicationContext handler=null");
			}
			// The main filter is registered even when it holds no actions. The other two are only
			// registered when they have actions.
			SmartSDKApplication.getContext().registerReceiver(this, filter,
					SDK_SERVICE_RECEIVE_PERMISSION, handler);

			if (ricohFilter.countActions() > 0) {
				SmartSDKApplication.getContext().registerReceiver(this, ricohFilter, SDK_SERVICE_RICOH_RECEIVE_PERMISSION, handler);
			}

			if (osFilter.countActions() > 0) {
				SmartSDKApplication.getContext().registerReceiver(this, osFilter, null, handler);
			}
		}
	}

	void notifyAsyncEvent(int evType, String evData) {

		CheetahEventListener[] listenerArray;
		synchronized (mListeners) {
			// Copy under the lock so listeners can be added or removed while callbacks run,
			// without a concurrent modification during iteration.
			listenerArray = mListeners.toArray(new CheetahEventListener[mListeners.size()]);
		}
		switch (evType) {
		case EVENT_TYPE_SCAN_APP_STATE: {
			Logger.i(CNAME, "EVENT_TYPE_SCAN_APP_STATE[" + evData + "]");
			for (CheetahEventListener li : listenerArray) {
				if (!(li instanceof ScanEventListener)) {
					continue;
				}
				// Breaking here stops the whole loop at the first matching listener, so with null
				// data no listener of this kind is called. Listeners of the other kind are skipped
				// before this check.
				if (evData == null) {
					break;
				}
				// The JSON is decoded again for each listener, so every listener gets its own
				// response body object.
				Map<String, Object> map = GenericJsonDecoder.decodeToMap(evData);
				@SuppressWarnings("unchecked")
				Map<String, Object> dataMap = (Map<String, Object>) map
						.get("data");
				GetScannerStatusResponseBody data = new GetScannerStatusResponseBody(dataMap);

				((ScanEventListener) li).onReceiveScanAppEvent(data);
			}
			break;
		}
		case EVENT_TYPE_SCAN_JOB_EVENT: {
			Logger.i(CNAME, "EVENT_TYPE_SCAN_JOB_EVENT[" + evData + "]");
			for (CheetahEventListener li : listenerArray) {
				if (!(li instanceof ScanEventListener)) {
					continue;
				}
				if (evData == null) {
					break;
				}
				Map<String, Object> map = GenericJsonDecoder.decodeToMap(evData);
				@SuppressWarnings("unchecked")
				Map<String, Object> dataMap = (Map<String, Object>) map
						.get("data");
				GetScanJobStatusResponseBody data = new GetScanJobStatusResponseBody(dataMap);

				((ScanEventListener) li).onReceiveScanJobEvent(data);
			}
			break;
		}
		case EVENT_TYPE_PRINTER_APP_STATE: {
			Logger.i(CNAME, "EVENT_TYPE_PRINTER_APP_STATE[" + evData + "]");
			for (CheetahEventListener li : listenerArray) {
				if (!(li instanceof PrintEventListener)) {
					continue;
				}
				if (evData == null) {
					break;
				}
				Map<String, Object> map = GenericJsonDecoder.decodeToMap(evData);
				@SuppressWarnings("unchecked")
				Map<String, Object> dataMap = (Map<String, Object>) map
						.get("data");
				GetPrinterStatusResponseBody data = new GetPrinterStatusResponseBody(dataMap);
				((PrintEventListener) li).onReceivePrintAppEvent(data);
			}
			break;
		}
		case EVENT_TYPE_PRINTER_JOB_EVENT: {
			Logger.i(CNAME, "EVENT_TYPE_PRINTER_JOB_EVENT[" + evData + "]");
			for (CheetahEventListener li : listenerArray) {
				if (!(li instanceof PrintEventListener)) {
					continue;
				}
				if (evData == null) {
					break;
				}
				Map<String, Object> map = GenericJsonDecoder.decodeToMap(evData);
				@SuppressWarnings("unchecked")
				Map<String, Object> dataMap = (Map<String, Object>) map
						.get("data");
				GetPrintJobStatusResponseBody data = new GetPrintJobStatusResponseBody(dataMap);

				((PrintEventListener) li).onReceivePrintJobEvent(data);
			}
			break;
		}
		case EVENT_TYPE_PRINTER_STREAM_JOB_EVENT: {
			Logger.i(CNAME, "EVENT_TYPE_PRINTER_STREAM_JOB_EVENT[" + evData + "]");
			for (CheetahEventListener li : listenerArray) {
				if (!(li instanceof PrintEventListener)) {
					continue;
				}
				if (evData == null) {
					break;
				}

				Map<String, Object> map = GenericJsonDecoder.decodeToMap(evData);
				@SuppressWarnings("unchecked")
				Map<String, Object> dataMap = (Map<String, Object>) map
						.get("data");
				GetPrintJobStatusResponseBody data = new GetPrintJobStatusResponseBody(dataMap);

				((PrintEventListener) li).onReceivePrintStreamJobEvent(data);
			}
			break;
		}
		case EVENT_TYPE_PRINTER_PREVIEW_JOB_EVENT: {
			Logger.i(CNAME, "EVENT_TYPE_PRINTER_PREVIEW_JOB_EVENT[" + evData + "]");
			for (CheetahEventListener li : listenerArray) {
				if (!(li instanceof PrintEventListener)) {
					continue;
				}
				if (evData == null) {
					break;
				}

				Map<String, Object> map = GenericJsonDecoder.decodeToMap(evData);
				@SuppressWarnings("unchecked")
				Map<String, Object> dataMap = (Map<String, Object>) map
						.get("data");
				GetPrintJobStatusResponseBody data = new GetPrintJobStatusResponseBody(dataMap);

				((PrintEventListener) li).onReceivePrintPreviewJobEvent(data);
			}
			break;
		}
		case EVENT_TYPE_SCAN_RESET_SETTING_EVENT: {
			Logger.i(CNAME, "EVENT_TYPE_SCAN_RESET_SETTING_EVENT[" + evData + "]");
			for (CheetahEventListener li : listenerArray) {
				if (!(li instanceof ScanEventListener)) {
					continue;
				}
				if (evData == null) {
					break;
				}

				((ScanEventListener) li).onReceiveScanResetSettingEvent(evData);
			}
			break;
		}
		case EVENT_TYPE_SCAN_RESET_TIMER_EVENT: {
			for (CheetahEventListener li : listenerArray) {
				if (!(li instanceof ScanEventListener)) {
					continue;
				}
				if (evData == null) {
					break;
				}

				((ScanEventListener) li).onReceiveResetTimerEvent(evData);
			}
			break;
		}
		default:
		}
	}

	/**
	 * Set the event to receive the target application status for sub class
	 * @param action action of the ordered broadcast
	 * @param isReceiveEvent whether to receive the event
	 * @return the connect state, or null if no result was received
	 */
	AsyncConnectState setReceiveFunctionAppState(String action, boolean isReceiveEvent) {
		// Unlike setReceiveFunctionJobEvent, a null action throws here instead of returning a
		// failure code.
		if (action == null) {
			throw new IllegalArgumentException("action is null");
		}

		AsyncConnectState state = null;

		if (SmartSDKApplication.getContext() == null) {
		} else {

			Intent intent = new Intent(action);
			CheetarResultReceiver receiver = new CheetarResultReceiver();

			// set product id
			intent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId() );

			// set receive event
			intent.putExtra("RECEIVE_SETTING", isReceiveEvent);

			Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);

			// Unlike the job-event call, this starts with initial code 0 and an empty Bundle as
			// extras.
			SmartSDKApplication.getContext().sendOrderedBroadcast(intent, SDK_SERVICE_RECEIVE_PERMISSION,
					receiver, handler, 0, null, new Bundle());

			// wait for result
			Bundle bundle = null;
			try {
				bundle = receiver.getResultExtras();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// A null bundle (timeout or interrupt) leaves state null, the same as a missing
			// context. A bundle without ERROR_CODE gives -1, not an EVENT_* value.
			if (bundle != null) {
				state = new AsyncConnectState(bundle.getBoolean("RESULT", false), bundle.getInt("ERROR_CODE", -1));
			}
		}

		return state;
	}

 	/**
     * The class to receive a result
     */
    public class ReceiveFunctionJobEventResult {
    	private String mSubscribedId;
    	private int mErrorCode;

    	/**
    	 * constructor
    	 * @param subScribedId subscribed ID
    	 * @param errorCode error code
    	 */
    	public ReceiveFunctionJobEventResult(String subScribedId, int errorCode) {
    		mSubscribedId = subScribedId;
    		mErrorCode = errorCode;
    	}

		/**
		 * @return Subscribed ID
		 */
		public String getSubscribedId() {
			return mSubscribedId;
		}

		/**
		 * @return the error code
		 */
		public int getErrorCode() {
			return mErrorCode;
		}
    }

	/**
	 * Set the event to receive the job events for sub class
	 * @param action action of the ordered broadcast
	 * @param isReceiveEvent whether to receive the event
	 * @return the subscribed ID and error code
	 */
	ReceiveFunctionJobEventResult setReceiveFunctionJobEvent(String action, boolean isReceiveEvent) {

		ReceiveFunctionJobEventResult result;
		if (action == null) {
			result = new ReceiveFunctionJobEventResult(null, EVENT_FAILD);
		}else if (SmartSDKApplication.getContext() == null) {
			result = new ReceiveFunctionJobEventResult(null, EVENT_FAILD);
		} else {

			Intent intent = new Intent(action);
			CheetarResultReceiver receiver = new CheetarResultReceiver();

			// set product id
			intent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId() );

			// set receive event
			intent.putExtra("RECEIVE_SETTING", isReceiveEvent);

			Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);

			// Initial code -1 and null initial extras. If no receiver fills the result, onReceive
			// gets an empty Bundle: RESULT reads false and ERROR_CODE is absent, so the call
			// returns EVENT_FAILD_RETRY with a null ID.
			SmartSDKApplication.getContext().sendOrderedBroadcast(intent, SDK_SERVICE_RECEIVE_PERMISSION,
					receiver, handler, -1, null, null);

			// wait for result
			try {
				Bundle bundle = receiver.getResultExtras();

				// A timeout gives EVENT_FAILD_RETRY here, while an interrupt gives EVENT_FAILD.
				if (bundle == null) {
					result = new ReceiveFunctionJobEventResult(null, EVENT_FAILD_RETRY);
				} else if (!bundle.getBoolean("RESULT", false)) {
					result = new ReceiveFunctionJobEventResult(null, getEventResult(bundle));
				} else {
					// The subscribed ID is only taken when RESULT is true; on failure it is always
					// null.
					result = new ReceiveFunctionJobEventResult(bundle.getString("SUBSCRIBED_ID"), getEventResult(bundle));
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				result = new ReceiveFunctionJobEventResult(null, EVENT_FAILD);

			}
		}

		return result;
	}

	/**
	 * Set the event to receive the reset timer event for sub class
	 * @param action action of the ordered broadcast
	 * @param isReceiveEvent whether to receive the event
	 * @return EVENT_SUCCESS, EVENT_FAILD_RETRY or EVENT_FAILD
	 */
	public int setReceiveResetTimerEvent(String action, boolean isReceiveEvent) {
		Logger.i(CNAME, "setReceiveResetTimerEvent(" + isReceiveEvent + ")");
		if (action == null) {
			throw new IllegalArgumentException("action is null");
		}

		int errorCode = EVENT_SUCCESS;

		if (SmartSDKApplication.getContext() == null) {
			errorCode = EVENT_FAILD;
		} else {

			Intent intent = new Intent(action);
			CheetarResultReceiver receiver = new CheetarResultReceiver();

			// set product id
			intent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId() );

			// set receive event
			intent.putExtra("RECEIVE_SETTING", isReceiveEvent);

			Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);

			// The reset calls are sent with the command permission, while the state and job calls
			// use the event permission.
			SmartSDKApplication.getContext().sendOrderedBroadcast(intent, SDK_SERVICE_SEND_CMD_PERMISSION,
					receiver, handler, -1, null, null);

			// wait for result
			errorCode = EVENT_FAILD;
			Bundle bundle = null;
			try {
				bundle = receiver.getResultExtras();
				errorCode = getEventResult(bundle);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		return errorCode;
	}

	/**
	 * Set the event to receive the reset setting event for sub class
	 * @param action action of the ordered broadcast
	 * @param isReceiveEvent whether to receive the event
	 * @return EVENT_SUCCESS, EVENT_FAILD_RETRY or EVENT_FAILD
	 */
	public int setReceiveResetSettingEvent(String action, boolean isReceiveEvent) {

		if (action == null) {
			throw new IllegalArgumentException("action is null");
		}

		int errorCode = EVENT_SUCCESS;

		if (SmartSDKApplication.getContext() == null) {
			errorCode = EVENT_FAILD;
		} else {

			Intent intent = new Intent(action);
			CheetarResultReceiver receiver =	new CheetarResultReceiver();

			// set product id
			intent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId() );

			// set receive event
			intent.putExtra("RECEIVE_SETTING", isReceiveEvent);

			Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);

			SmartSDKApplication.getContext().sendOrderedBroadcast(intent, SDK_SERVICE_SEND_CMD_PERMISSION,
					receiver, handler, -1, null, null);

			// wait for result
			errorCode = EVENT_FAILD;
			Bundle bundle = null;
			try {
				bundle = receiver.getResultExtras();
				errorCode = getEventResult(bundle);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		return errorCode;
	}

	/**
	 * Maps the error code of the SDK service result to EVENT_SUCCESS, EVENT_FAILD or EVENT_FAILD_RETRY.
	 */
	private int getEventResult(Bundle bundle) {
		// A null bundle (timeout or no context) maps to EVENT_FAILD.
		int result = EVENT_FAILD;

		if (bundle != null) {
			result = bundle.getInt("ERROR_CODE", EVENT_FAILD);
			Logger.i(CNAME, "ERROR_CODE:"
					+ bundle.getInt("ERROR_CODE", EVENT_FAILD));

			// Only 0 and 1 have a fixed meaning; any other code means the call may be retried.
			// When ERROR_CODE is absent, the default -2 falls into the default branch, so an empty
			// result bundle yields EVENT_FAILD_RETRY.
			switch(result) {
			case 0:
				result = EVENT_SUCCESS;
				break;

			case 1:
				result = EVENT_FAILD;
				break;

			default:
				result = EVENT_FAILD_RETRY;
				break;
			}
		}

		return result;
	}

	/**
	 * Starts receiving application state events for event sub class
	 * @return the connect state
	 */
	public abstract AsyncConnectState startReceiveAppStateEvent();

	/**
	 * Ends receiving application state events for event sub class
	 * @return the connect state
	 */
	public abstract AsyncConnectState endReceiveAppStateEvent();

	/**
	 * Starts receiving job events for event sub class
	 * @return the subscribed ID and error code
	 */
	public abstract ReceiveFunctionJobEventResult startReceiveJobEvent();

	/**
	 * Ends receiving job events for event sub class
	 * @return the subscribed ID and error code
	 */
	public abstract ReceiveFunctionJobEventResult endReceiveJobEvent();

	/**
	 * action array for products
	 * @return actions to register
	 */
	abstract String[] getActions();

    /**
     * The class to receive a result
     *
     */
    public static final class CheetarResultReceiver extends BroadcastReceiver {
    	private Bundle resultExtras = null;

    	@Override
    	public void onReceive(Context context, Intent intent) {
    		Logger.i(CNAME, "SDKServiceResultReceiver onReceive getResultExtras()");
    		synchronized (this) {
    			// getResultExtras(true) creates an empty Bundle when the chain left none, so a
    			// delivered result is never null. Callers then see missing keys, not a null
    			// bundle.
    			resultExtras = getResultExtras(true);
    			notifyAll();
    		}
    	}

    	/**
    	 * Blocks for at most WAIT_TIME_ORDERED_BROADCAST (15000 ms) and returns null if no result
    	 * arrived by then. The wait is only entered when no result is stored yet, so a result that
    	 * came in before this call is returned at once. onReceive runs on the handler passed to
    	 * sendOrderedBroadcast, so calling this on that handler's thread keeps the result from
    	 * being delivered until the wait ends.
    	 */
    	public Bundle getResultExtras() throws InterruptedException{
    		synchronized (this) {
    			if (resultExtras == null) {
    				wait(WAIT_TIME_ORDERED_BROADCAST);
    			}
    			return resultExtras;
    		}
    	}

    	/**
    	 * Same as getResultExtras() but waits up to WAIT_LONG_TIME_ORDERED_BROADCAST (60000 ms).
    	 */
    	public Bundle getResultExtrasLong() throws InterruptedException{
    		synchronized (this) {
    			if (resultExtras == null) {
    				wait(WAIT_LONG_TIME_ORDERED_BROADCAST);
    			}
    			return resultExtras;
    		}
    	}
    }

}
