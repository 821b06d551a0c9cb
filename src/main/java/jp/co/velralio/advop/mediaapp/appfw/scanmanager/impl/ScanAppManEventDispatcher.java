/*
 * Routes application-manager callbacks into the scan subsystem, and most callbacks are ignored.
 * Scanner and authentication changes re-run online scan initialization. Power-mode changes and
 * high-speed control results go to the state machine. A suppress request or a forced finish of
 * high-speed control ends the current job. The failure flag is the only state kept between calls:
 * a failed re-initialization in onScannerChanged sets it, and onAuthStateChanged uses it to decide
 * whether to try again.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJob;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanService;
import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.define.HighSpeedCtrlAccessResult;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;

public class ScanAppManEventDispatcher implements AppManEventListener {
	private static final String CNAME = "ScanAppManEventDispatcher";
	private ScanFacade mScanFacade;
	private ScanStateMachine mScanStateMachine;
	private ScanService mScanService;
	private ScanJob mScanJob;
	/**
	 * Set only when scanOnLineInit fails inside onScannerChanged. onAuthStateChanged clears it
	 * before retrying, so a second failure there does not set it again.
	 */
	private boolean mIsFaildUpdate;

	/**
	 * The state machine, service and job are fetched from the facade once. The handlers use these
	 * cached references, while the scan state and stopJob are still read through the facade.
	 */
	ScanAppManEventDispatcher(ScanFacade sf) {
		mIsFaildUpdate = false;
		mScanFacade = sf;
		mScanStateMachine = mScanFacade.getScanStateMachine();
		mScanService = mScanFacade.getScanService();
		mScanJob = mScanFacade.getScanJob();
	}

	@Override
	public void onPrinterChanged() {
		// Do nothing
	}

	@Override
	public void onScannerChanged() {
		// When re-initialization fails, the failure is recorded and the retry dialog is shown.
		// Unlike onAuthStateChanged, the success path does not call initJobSetting.
		if (false == mScanFacade.scanOnLineInit()) {
			mIsFaildUpdate = true;
			mScanStateMachine.createRetryErrorDialog();
		}
	}

	@Override
	public void onSystemChanged() {
		// Do nothing
	}

	@Override
	public void onPowerModeChanged(PowerMode mode) {
		// Any mode whose value is below CUT's reports true; CUT itself and every mode above it
		// report false.
		if (mode.getValue() < PowerMode.CUT.getValue()) {
			mScanStateMachine.notifyPowerMode(true);
		} else {
			mScanStateMachine.notifyPowerMode(false);
		}
	}

	@Override
	public void onTrayEvent() {
		// Do nothing
	}

	@Override
	public void onPrinterChanging() {
		// Do nothing
	}

	@Override
	public void onScannerChanging() {
		// Do nothing
	}

	@Override
	public void onSystemChanging() {
		// Do nothing
	}

	@Override
	public void onInitComplete() {
		// Do nothing
	}

	@Override
	public void onSuppressRequest() {
		// The suppressed flag is set before the state check, so it is set whichever branch runs.
		mScanFacade.setIsSuppressedRequest(true);
		// In the three write-related states the job is only told to stop writing, so the work
		// already in progress can finish; every other state stops the job at once.
		if ( mScanFacade.getScanState().equals(ScanStateMachine.State.WAITING_JOB_END)
		||   mScanFacade.getScanState().equals(ScanStateMachine.State.JOB_COMPLETED)
		||   mScanFacade.getScanState().equals(ScanStateMachine.State.JOB_WRITE_PROCESSING) ) {
			mScanJob.setIsStoppedWriting(true);
		} else {
			mScanFacade.stopJob();
		}
	}

	@Override
	public void onSettingChanging() {
		// Do nothing
	}

	@Override
	public void onSettingChanged() {
		// Do nothing
	}

	@Override
	public void onAuthStateChanged() {
		// Initialization is retried only after an earlier failure or when the SDK reports no
		// capability. A successful retry also re-initializes the job settings.
		if (true == mIsFaildUpdate || !mScanFacade.getScanSsdk().isExistCapability()) {
			mIsFaildUpdate = false;
			if (false == mScanFacade.scanOnLineInit()) {
				mScanStateMachine.createRetryErrorDialog();
			} else {
				mScanFacade.initJobSetting();
			}
		}

	}

	@Override
	public void onPaperChanged() {
		// Do nothing
	}

	@Override
	public void onSystemReset() {
		// Do nothing
	}

	@Override
	public void onNetworkChanged(NetworkState state) {
		// Do nothing
	}

	@Override
	public void onHighSpeedCtrlAccessResult(boolean result, int waitTime) {
		// The wait time is stored on the job first. The boolean result is then turned into a
		// HighSpeedCtrlAccessResult value for the state machine.
		mScanJob.setWaitTime(waitTime);

		mScanStateMachine.notifyHighSpeedCtrlAccessResult(HighSpeedCtrlAccessResult.getHighSpeedCtrlAccessResult(result));
	}

	@Override
	public void onHighSpeedCtrlAccessForcedFinish() {
		// Uses the same three-state split as onSuppressRequest, but here the flag is recorded on
		// the state machine rather than on the facade.
		mScanStateMachine.setIsHighSpeedCtrlAccessForcedFinish(true);
		if ( mScanFacade.getScanState().equals(ScanStateMachine.State.WAITING_JOB_END)
		||   mScanFacade.getScanState().equals(ScanStateMachine.State.JOB_COMPLETED)
		||   mScanFacade.getScanState().equals(ScanStateMachine.State.JOB_WRITE_PROCESSING) ) {
			mScanJob.setIsStoppedWriting(true);
		} else {
			mScanFacade.stopJob();
		}
	}

	@Override
	public void onLcdModeChanged(LcdMode mode) {
		// do nothing
	}

	@Override
	public void onNotifyForegroundAppResult(ForegroundData foregroundData) {
		// do nothing
	}

	@Override
	public void onLocalChanged() {
		// do nothing
	}

	@Override
	public void onDisplayHome() {
		// do nothing
	}
}
