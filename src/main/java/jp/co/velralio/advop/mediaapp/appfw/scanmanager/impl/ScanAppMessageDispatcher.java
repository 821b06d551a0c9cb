/*
 * Receives scanner-side events and forwards them to the scan service. Status events become
 * attribute sets built by the scan SDK. Reset-setting and reset-timer events arrive as JSON and
 * are decoded into notifications. The async connection state is tracked so that attributes are
 * refreshed whenever the connection comes back. Every call into the service from this class,
 * including the one posted to the CORE handler, runs under one shared lock.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanService;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.common.cheetah.ScanEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobStateReason;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetResetJobSettingResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetResetTimerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class ScanAppMessageDispatcher implements ScanEventListener {
	private static final String CNAME = "ScanAppMessageDispatcher";
	/**
	 * Holds the last connection state reported. It starts false, so the first true event triggers
	 * an attribute refresh.
	 */
	private boolean mCurConnectState = false;
	private ScanService mScanService;
	/**
	 * Serializes calls into mScanService from the event callbacks and from the runnable posted in
	 * updateScanServiceAttributes.
	 */
	private final Object mLockServiceListener = new Object();
	
	ScanAppMessageDispatcher(ScanService service) {
		mScanService = service;
		mCurConnectState = false;
	}

	@Override
	public void onReceiveEvent(String evData) {
		// do nothing
	}

	@Override
	public void onReceiveScanAppEvent(GetScannerStatusResponseBody body) {
		// Each status event gets a fresh set, filled from the response body by the SDK before it
		// is handed to the service.
		ScanServiceAttributeSet notifySet = new HashScanServiceAttributeSet();
		MediaAppApplication.getIns().getScanFacade().getScanSsdk().addAttributesByResponse(notifySet, body, true);
		
		synchronized (mLockServiceListener) {
			mScanService.onChangeScanServiceAttributes(notifySet);
		}
	}

	@Override
	public void onReceiveScanJobEvent(GetScanJobStatusResponseBody body) {
		// do nothing
	}

	@Override
	public void onReceiveScanAsyncConnectionConnectState(boolean connectState) {
		ScanStateMachine sMachine = MediaAppApplication.getIns().getScanFacade().getScanStateMachine();
		// The state machine is told about every connection event, even when the state has not
		// changed.
		sMachine.notifyAsyncConnectState(connectState);
		// Only a false-to-true transition refreshes attributes. Repeated true events, and any drop
		// to false, only record the new state.
		if (connectState != mCurConnectState && connectState == true) {
			// update capabilities and attributes
			updateScanServiceAttributes();
		}
		mCurConnectState = connectState;
	}

	public void updateScanServiceAttributes() {
		// The refresh is posted to the CORE handler instead of running on the calling thread, so
		// the attributes are read when the runnable executes. A null or empty result is not
		// forwarded.
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
			@Override
			public void run() {
				ScanServiceAttributeSet attributes = MediaAppApplication.getIns().getScanFacade().getScanSsdk().getAttributes();
				if (attributes != null && attributes.size() > 0) {
					synchronized (mLockServiceListener) {
						mScanService.onChangeScanServiceAttributes(attributes);
					}
				}
			}
		});
	}

	@Override
	public void onReceiveScanResetSettingEvent(String eventData) {
		// If the payload cannot be decoded or has no reason, the flag stays false and the reset
		// goes ahead.
		boolean ignoreResetTimer = false;

		Map<String, Object> map = GenericJsonDecoder.decodeToMap(eventData);
		if (map != null) {
			GetResetJobSettingResponseBody body = new GetResetJobSettingResponseBody(map);
			// Only a CHARGE_UNIT_LIMIT reason combined with a non-empty logged-in user code
			// suppresses the reset.
			if (body != null && body.getResetReason() != null && ScanJobStateReason.CHARGE_UNIT_LIMIT.toString().equals(body.getResetReason())) {
				Logger.d(CNAME, "onReceiveScanResetSettingEvent reason:" + body.getResetReason());
				// if charge unit limit, check usercode and if there is, don't do reset.
				String usercode = MediaAppApplication.getIns().getScanFacade().getScanAuthRestrict().getUserCode();
				if (usercode != null && !usercode.isEmpty()) {
					Logger.d(CNAME, "reset to ignore, because logged in usercode");
					ignoreResetTimer = true;
				}
			}
		}

		if (ignoreResetTimer == false) {
			synchronized (mLockServiceListener) {
				// The state is read under the lock. An idle scanner is notified of the reset
				// immediately; in any other state the reset is reserved for later.
				ScanStateMachine.State scanState = MediaAppApplication.getIns().getScanFacade().getScanStateMachine().getScanState();
				if (scanState.equals(ScanStateMachine.State.IDLE)) {
					mScanService.notifyScannerReset(true);
				} else {
					mScanService.setReservedResetSetting(true);
				}
			}
		}
	}

	@Override
	public void onReceiveResetTimerEvent(String eventData) {
		Map<String, Object> map = GenericJsonDecoder.decodeToMap(eventData);
		// The timer status is expected as a nested map under "data". If that key is missing, or
		// the status is null, no notification is sent.
		if (map != null && map.containsKey("data")) {
			GetResetTimerStatusResponseBody body = new GetResetTimerStatusResponseBody((Map<String, Object>) map.get("data"));
			if (body != null && body.getResetTimerStatus() != null) {
				synchronized (mLockServiceListener) {
					mScanService.notifyScannerResetTimer(body.getResetTimerStatus());
				}
			}
		}
	}
}
