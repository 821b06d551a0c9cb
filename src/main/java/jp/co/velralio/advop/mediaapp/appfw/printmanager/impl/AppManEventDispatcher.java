/*
 * Receives application-manager events and hands the few it acts on to the PrintSystem and
 * JobExecutor given at construction. Printer-setting and authentication changes become Runnables
 * queued on the CORE handler, so the PrintSystem work runs there and not on the calling thread.
 * Job cancellation, system reset and high-speed access results go straight to the JobExecutor on
 * the caller's thread. Errors inside the queued Runnables are caught and shown through the main
 * activity when one exists, while errors from the direct calls propagate to the caller.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * Forward events to JobExecutor and PrintSystem
 */
public class AppManEventDispatcher implements AppManEventListener {

	static final String CNAME = "AppManEventDispatcher";

	PrintSystem mPrintSystem;

	JobExecutor mJobExecutor;


	/**
	 * Both collaborators are read later, by the queued Runnables and the direct callbacks, so they
	 * must be non-null before events start arriving.
	 */
	AppManEventDispatcher(PrintSystem printSystem, JobExecutor jobExecutor) {
		this.mPrintSystem = printSystem;
		this.mJobExecutor = jobExecutor;
	}

	@Override
	public void onPrinterChanging() {
		// Not used. See onPrinterChanged.
	}

	@Override
	public void onPrinterChanged() {
		// Run the printer setting update on the CORE handler.
		MediaAppApplication.getIns().getSystemFacade()
			.putFunction(HandlerID.CORE, runPrinterChanged);
	}

	/**
	 * One shared instance is queued on every printer change. It reads mPrintSystem when it runs,
	 * so it sees the value the constructor set even though this field initializer runs before the
	 * constructor body.
	 */
	Runnable runPrinterChanged = new Runnable() {
		@Override
		public void run() {
			// Every failure, including runtime exceptions caught by the last clause, goes to the
			// main activity's onWebApiError; when there is no main activity the exception is
			// dropped without logging.
			try {
				mPrintSystem.receivePrinterSettingChanged();
			} catch (IOException e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
			} catch (InvalidResponseException e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
			} catch (Exception e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
			}
		}
	};

	@Override
	public void onScannerChanging() {
		// not used
	}

	@Override
	public void onScannerChanged() {
		// not used
	}

	@Override
	public void onSystemChanging() {
		// not used
	}

	@Override
	public void onSystemChanged() {
		// not used
	}

	@Override
	public void onPaperChanged() {
		// not used
	}

	@Override
	public void onPowerModeChanged(PowerMode mode) {
		// not used
	}

	@Override
	public void onLcdModeChanged(LcdMode mode) {
		// not used
	}

	@Override
	public void onNotifyForegroundAppResult(ForegroundData foregroundData) {
		// not used
	}

	/**
	 * receiveAuthStateChanged has already returned before the conflict update is queued, so the
	 * JobExecutor is told first.
	 */
	@Override
	public void onAuthStateChanged() {
		// Notify event to JobExecutor
		mJobExecutor.receiveAuthStateChanged();

		// Update the SSDK conflict state on the CORE handler
		MediaAppApplication.getIns().getSystemFacade()
			.putFunction(HandlerID.CORE, runAuthStateChange);
	}

	Runnable runAuthStateChange = new Runnable() {
		@Override
		public void run() {
			try {
				mPrintSystem.updateSsdkConfliction();
			} catch (IOException e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
			} catch (InvalidResponseException e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
			} catch (Exception e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
			}
		}
	};

	@Override
	public void onInitComplete() {
		// not used
	}

	@Override
	public void onSuppressRequest() throws IOException, InvalidResponseException, Exception {
		// Runs on the caller's thread; an exception from the JobExecutor propagates to the caller
		// instead of reaching onWebApiError.
		Logger.d(CNAME, "onSuppressRequest");
		mJobExecutor.receiveUserCancelJob(false);
	}

	@Override
	public void onSettingChanging() {
		// not used
	}

	@Override
	public void onSettingChanged() {
		// not used
	}

	@Override
	public void onSystemReset() {
		mJobExecutor.receiveSystemReset();
	}

	@Override
	public void onNetworkChanged(NetworkState state) {
		// not used
	}

	/**
	 * call when set high-speed-control access
	 *
	 */
	@Override
	public void onHighSpeedCtrlAccessResult(boolean result, int waitTime) throws IOException, InvalidResponseException,
			Exception {
		// The result and wait time are passed through unchanged, and exceptions propagate to the
		// caller.
		mJobExecutor.receiveHighSpeedAccessResult(result, waitTime);
	}

	@Override
	public void onHighSpeedCtrlAccessForcedFinish() throws IOException, InvalidResponseException, Exception {
		mJobExecutor.receiveHighSpeedAccessForcedFinish();
	}

	@Override
	public void onLocalChanged() {
		// not used
	}

	@Override
	public void onTrayEvent() {
		// not used
	}

	@Override
	public void onDisplayHome() {
		// not used
	}
}
