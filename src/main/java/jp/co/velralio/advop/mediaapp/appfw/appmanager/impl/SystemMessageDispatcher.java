/*
 * Receives system events through the SystemEventListener callbacks and a MonitorServiceManager
 * listener, turns raw integer codes into enum values, and forwards them to the shared StatusMan.
 * Most callbacks pass a value and a RunnableEx or Runnable field to the system facade's
 * putFunction for the CORE handler. The suppress and forced-finish events go to WORKER instead,
 * while HDD availability and sysconfig call StatusMan directly on the caller's thread. Runnables
 * whose StatusMan call can throw send any exception to the main activity's onWebApiError, or drop
 * it when no activity exists.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import android.os.Bundle;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.cheetah.SystemEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.MonitorServiceManager;
import jp.co.velralio.advop.mediaapp.common.define.AppID;
import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.OffLineDetail;
import jp.co.velralio.advop.mediaapp.common.define.OffLineMode;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.define.RamDiskState;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ErrorResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

/**
 * Listener to receive system event.
 * <p>
 * Dispatch system event to the core and worker handlers.
 *
 */
public class SystemMessageDispatcher implements SystemEventListener {
	/** deliver to StatusMan. */
	StatusMan mStatusMan;
	/** class name. */
	static final String CNAME = "SystemMessageDispatcher";

	/**
	 * constructor.
	 *
	 * @param statusMan
	 *            the StatusMan object
	 */
	SystemMessageDispatcher(StatusMan statusMan) {
		mStatusMan = statusMan;
		// mMonitorServiceListener is already assigned here because instance field initializers run
		// before the constructor body, so a non-null listener is registered with the monitor
		// service singleton.
		MonitorServiceManager.getInstance().addListener(mMonitorServiceListener);
	}

	/**
	 * Message id that isExclusiveJobSetting looks for in a 400 error response body.
	 */
	private static final String EXCLUSIVE_JOB_SETTINGS_KEY = "error.exclusive_job_settings";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveEvent(String evData) {
		// none.
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveSystemPowerModeEvent(int mode) {
		// A null result means the code has no PowerMode; such events are only logged and never
		// reach StatusMan.
		PowerMode pmode = PowerMode.getPowerMode(mode);
		if (pmode != null) {
			// The decoded enum is handed over as the argument of runReceiveSystemPowerMode, so
			// StatusMan sees it on the CORE handler rather than on this callback's thread.
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveSystemPowerMode, pmode);
		} else {
			Logger.i(CNAME, "onReceiveSystemPowerModeEvent strange");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveSystemHddAvailabilityEvent(boolean available) {
		// No handler hop: StatusMan is called synchronously on whatever thread delivered the
		// event.
		mStatusMan.receiveHddAvailable(available);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveSystemOffLineModeEvent(int mode) {
		OffLineMode lmode = OffLineMode.getLineMode(mode);
		if (lmode != null) {
			// The queued runnable only logs modes outside Online, Offline, OfflineEx and
			// OfflineReboot, so this overload never changes application state.
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE,
					runReceiveSystemOffLineModeEvent, lmode);
		} else {
			Logger.i(CNAME, "onReceiveSystemOffLineModeEvent strange");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveSystemOffLineModeEvent(int mode, int appid, int detail) {
		OffLineMode lmode = OffLineMode.getLineMode(mode);
		AppID lappID = AppID.getAppID(appid);
		OffLineDetail ldetail = OffLineDetail.getLineDetail(detail);
		// The info is built before any check, so the app id and detail may be null if their codes
		// don't map; they are passed on unchecked.
		OffLineInfo info = new OffLineInfo(lmode, lappID, ldetail);

		// Reboot is tested before the null check and kills this process at once, so nothing is
		// queued and the offline flag is not touched.
		if (lmode == OffLineMode.OfflineReboot) {
			Logger.i(CNAME, "kill Process:" + android.os.Process.myPid());
			android.os.Process.killProcess(android.os.Process.myPid());
		} else if (lmode != null) {
			MediaAppApplication app = MediaAppApplication.getIns();
			// The application's offline flag is set synchronously, before the runnable is queued,
			// so readers of the flag see the new state before StatusMan handles the event. Any
			// other non-null mode leaves the flag as it was but is still queued.
			if (lmode == OffLineMode.Online) {
				app.setIsOffLine(false);
			} else if (lmode == OffLineMode.Offline || lmode == OffLineMode.OfflineEx) {
				app.setIsOffLine(true);
			}
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE,
					runReceiveSystemOffLineModeEventEx, info);

		} else {
			Logger.i(CNAME, "onReceiveSystemOffLineModeEvent strange");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceivePanelStateResultEvent(int result) {
		// Only validates the code: a valid mode does nothing here, because panel changes reach
		// StatusMan through notifyPanelModeResult instead.
		LcdMode lmode = LcdMode.getLcdMode(result);
		if (lmode == null) {
			Logger.i(CNAME, "onReceivePanelStateResultEvent strange");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveNotifyForegroundAppEvent(ForegroundData foregroundData) {
		if (foregroundData != null) {
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE,
					runReceiveNotifyForegroundAppEvent, foregroundData);
		} else {
			Logger.i(CNAME, "onReceiveNotifyForegroundAppEvent strange");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveSuppressEvent() {
		Logger.d(CNAME, "onReceiveSuppressEvent");
		// Posted to the WORKER handler, not CORE, and carries no payload.
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.WORKER, runReceiveSuppressEvent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveSystemReset() {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveSystemReset);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveNetworkStateEvent(NetworkState state) {
		Logger.d(CNAME, "onReceiveNetworkState");
		// The state is stored on the application synchronously, so it is current before StatusMan
		// is told on the CORE handler.
		MediaAppApplication.getIns().setNetworkState(state);
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveNetworkState, state);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveHighSpeedCtrlAccessResultEvent(boolean result, int waitTime) {
		Logger.d(CNAME, "onReceiveHighSpeedCtrlAccessResultEvent");
		// RunnableEx takes one argument, so both values travel in a Bundle; the keys "result" and
		// "waitTime" must match the reads in runReceiveHighSpeedCtrlAccessResultEvent.
		Bundle bundle = new Bundle();
		bundle.putBoolean("result", result);
		bundle.putInt("waitTime", waitTime);
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE,
				runReceiveHighSpeedCtrlAccessResultEvent, bundle);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveHighSpeedCtrlAccessForcedFinishEvent() {
		Logger.d(CNAME, "onReceiveHighSpeedCtrlAccessForcedFinishEvent");
		MediaAppApplication.getIns().getSystemFacade()
				.putFunction(HandlerID.WORKER, runReceiveHighSpeedCtrlAccessForcedFinishEvent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveLocalChanged() {
		Logger.d(CNAME, "onReceiveLocalChanged");
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveLocalChanged);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveTrayEvent() {
		Logger.d(CNAME, "onReceiveTrayEvent");
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveTrayEvent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveSysConfig(HddConnectState hState, RamDiskState rState) {
		Logger.d(CNAME, "onReceiveSysConfig");
		mStatusMan.receiveSysConfig(hState, rState);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveShutdownReadyEvent() {
		Logger.d(CNAME, "onReceiveShutdownReadyEvent");
		// Handled inline with no handler hop; if no main activity is registered the event has no
		// effect.
		if (MediaAppApplication.getIns().getMainActivity() != null) {
			MediaAppApplication.getIns().getMainActivity().finish();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceiveDisplayHomeEvent() {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveDisplayHomeEvent);
	}

	RunnableEx<PowerMode> runReceiveSystemPowerMode = new RunnableEx<PowerMode>() {
		@Override
		public void run(PowerMode mode) {
			mStatusMan.receivePowerMode(mode);
		}
	};

	RunnableEx<OffLineMode> runReceiveSystemOffLineModeEvent = new RunnableEx<OffLineMode>() {
		@Override
		public void run(OffLineMode linemode) {
			// The four known modes do nothing; only an unexpected value is logged.
			if (linemode != OffLineMode.Online && linemode != OffLineMode.Offline
					&& linemode != OffLineMode.OfflineEx && linemode != OffLineMode.OfflineReboot) {
				Logger.i(CNAME, "onReceiveSystemOffLineModeEvent else");
			}
		}
	};

	RunnableEx<OffLineInfo> runReceiveSystemOffLineModeEventEx = new RunnableEx<OffLineInfo>() {
		@Override
		public void run(OffLineInfo lineinfo) {
			// Online calls receiveOnline, which can throw; Offline and OfflineEx share
			// receiveOffline; any other mode is only logged.
			OffLineMode linemode = lineinfo.getLineMode();
			if (linemode == OffLineMode.Online) {
				// All three catch branches behave the same: the exception goes to the main
				// activity's onWebApiError, or is dropped when there is no activity.
				try {
					mStatusMan.receiveOnline(lineinfo.getAppID(), lineinfo.getDetail());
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
			} else if (linemode == OffLineMode.Offline) {
				mStatusMan.receiveOffline(lineinfo.getAppID(), lineinfo.getDetail());
			} else if (linemode == OffLineMode.OfflineEx) {
				mStatusMan.receiveOffline(lineinfo.getAppID(), lineinfo.getDetail());
			} else {
				Logger.i(CNAME, "onReceiveSystemOffLineModeEvent else");
			}
		}
	};

	/**
	 * IMonitorServiceListenerの実装クラス.
	 */
	private MonitorServiceManager.IMonitorServiceListener mMonitorServiceListener = new MonitorServiceManager.IMonitorServiceListener() {
		// Power-mode callbacks are empty; only panel-mode results are forwarded from the monitor
		// service.
		@Override
		public void notifyPowerModeResult(int prevMode, int newMode) {
		}

		@Override
		public void notifyPowerModeAskToSilentOrEngineOff() {
		}

		@Override
		public void notifyPanelModeResult(LcdMode preMode, LcdMode newMode) {
			Logger.i(CNAME, "notifyPanelModeResult pre:" + preMode + " new:" + newMode);

			// A null new mode is logged and not forwarded, so receiveLcdMode never gets null from
			// this path.
			if (newMode != null) {
				MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE,
						runReceivePanelStateResultEvent, newMode);
			} else {
				Logger.i(CNAME, "onReceivePanelStateResultEvent strange");
			}
		}
	};

	RunnableEx<LcdMode> runReceivePanelStateResultEvent = new RunnableEx<LcdMode>() {
		@Override
		public void run(LcdMode mode) {
			mStatusMan.receiveLcdMode(mode);
		}
	};

	RunnableEx<ForegroundData> runReceiveNotifyForegroundAppEvent = new RunnableEx<ForegroundData>() {
		@Override
		public void run(ForegroundData result) {
			mStatusMan.receiveForegroundResult(result);
		}
	};

	/**
	 * Plain Runnable because the suppress event has no payload; it runs on the WORKER handler.
	 */
	Runnable runReceiveSuppressEvent = new Runnable() {
		@Override
		public void run() {
			try {
				mStatusMan.receiveSuppressEvent();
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
	Runnable runReceiveSystemReset = new Runnable() {
		@Override
		public void run() {
			mStatusMan.receiveSystemReset();
		}
	};

	RunnableEx<NetworkState> runReceiveNetworkState = new RunnableEx<NetworkState>() {
		@Override
		public void run(NetworkState state) {
			mStatusMan.receiveNetworkState(state);
		}
	};

	RunnableEx<Bundle> runReceiveHighSpeedCtrlAccessResultEvent = new RunnableEx<Bundle>() {
		@Override
		public void run(Bundle bundle) {

			// A null bundle is skipped without a log or any StatusMan call.
			if (bundle != null) {
				boolean result = bundle.getBoolean("result");
				int waitTime = bundle.getInt("waitTime");
				try {
					mStatusMan.receiveHighSpeedCtrlAccessResultEvent(result, waitTime);
				} catch (IOException e) {
					if (MediaAppApplication.getIns().getMainActivity() != null) {
						MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
					}
				} catch (InvalidResponseException e) {
					if (MediaAppApplication.getIns().getMainActivity() != null) {
						// An exclusive-job-setting error passes its error list to
						// onExclusiveJobSettings; every other InvalidResponseException goes to
						// onWebApiError. For example, status 400 with a message id equal to
						// EXCLUSIVE_JOB_SETTINGS_KEY takes the first branch, and status 500 takes
						// the second.
						if (isExclusiveJobSetting(e)) {
							MediaAppApplication.getIns().getMainActivity().onExclusiveJobSettings(e.getBody().getErrors());
						} else {
							MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
						}
					}
				} catch (Exception e) {
					if (MediaAppApplication.getIns().getMainActivity() != null) {
						MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
					}
				}
			}
		}
	};
	Runnable runReceiveHighSpeedCtrlAccessForcedFinishEvent = new Runnable() {
		@Override
		public void run() {
			try {
				// Same error routing as the suppress runnable; this one also runs on the WORKER
				// handler.
				mStatusMan.receiveHighSpeedCtrlAccessForcedFinishEvent();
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

	Runnable runReceiveLocalChanged = new Runnable() {
		@Override
		public void run() {
			mStatusMan.receiveLocalChanged();
		}
	};

	Runnable runReceiveTrayEvent = new Runnable() {
		@Override
		public void run() {
			try {
				// Any exception from receiveTrayEvent is reported to the main activity if one
				// exists, otherwise swallowed.
				mStatusMan.receiveTrayEvent();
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

	Runnable runReceiveDisplayHomeEvent = new Runnable() {
		@Override
		public void run() {
			Logger.d(CNAME, "runReceiveDisplayHomeEvent");
			mStatusMan.receiveDisplayHome();
		}
	};

	/**
	 * Inner class that carries the three decoded offline values as one payload for
	 * runReceiveSystemOffLineModeEventEx; any of them may be null.
	 */
	class OffLineInfo {
		OffLineMode mMode;
		AppID mAppID;
		OffLineDetail mDetail;

		OffLineInfo(OffLineMode mode, AppID appID, OffLineDetail detail) {
			mMode = mode;
			mAppID = appID;
			mDetail = detail;
		}

		OffLineMode getLineMode() {
			return mMode;
		}

		AppID getAppID() {
			return mAppID;
		}

		OffLineDetail getDetail() {
			return mDetail;
		}
	}

	/***
	 * exclusive job setting error check.
	 *
	 * @param e
	 *            InvalidResponseException
	 * @return true If an error is exclusive job setting.
	 */
	public static boolean isExclusiveJobSetting(InvalidResponseException e) {
		// exclusive is never changed, so false is returned for a non-400 status, a null body or
		// error list, or no matching message id.
		boolean exclusive = false;
		Logger.d(CNAME, "isExclusiveJobSetting");

		// The status code should be 400.
		if (e.getStatusCode() == 400) {
			if (e.getBody() != null && e.getBody().getErrors() != null) {
				for (ErrorResponseBody.Errors errors : e.getBody().getErrors()) {
					if (errors != null) {
						String messageId = errors.getMessageId();
						// Null message ids are skipped before equals is called, so entries without
						// an id cannot throw.
						if (messageId != null && messageId.equals(EXCLUSIVE_JOB_SETTINGS_KEY)) {
							// The first matching error is enough.
							return true;
						}
					}
				}
			}
		}
		return exclusive;
	}
}
