/*
 * Drives one scan job at a time through a fixed set of states, and reports each step to a single
 * registered listener. Callers feed events into procScanEvent. Each event is evaluated against the
 * current State's getNextState, and a non-null result runs the old state's exit, swaps mState,
 * then runs the new state's entry. State entries call into the scan facade (start, continue,
 * cancel, end, write) and post follow-up work through the system facade. That work often feeds
 * further events back in, for example the REBOOT_COMPLETED event that ends every job in IDLE.
 * Flags on the machine carry facts between states: preview finish, cancel retry, start-number
 * check, forced finish and auth display.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.MediaAppService;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManFacade;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MountState;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl.MediaMan;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanAuthRestrict;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanStateEventListener;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.PreviewActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.define.HighSpeedCtrlAccessResult;
import jp.co.velralio.advop.mediaapp.common.define.WriteErrorCode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.AutoCorrectJobSetting;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.JobMode;
import jp.co.velralio.advop.mediaapp.common.scan.JobStoppedTimeoutPeriod;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.ScanException;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobState;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResponseException;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerState;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ErrorResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

/**
 * Package-private construction ties one machine to one ScanFacade. mState begins at IDLE without
 * running IDLE.entry.
 */
public class ScanStateMachine {
	private static String CNAME = "ScanStateMachine";
	private ScanStateEventListener mScanStateEventListener = null;
	/**
	 * Set by writeScanJob and read by updateScanJobLog and by JOB_WRITE_COMPLETED on
	 * REBOOT_COMPLETED, which maps it to a dialog and then resets it to NO_ERROR.
	 */
	private WriteErrorCode mWriteErrCode = WriteErrorCode.NO_ERROR;
	/**
	 * Combined with mAsyncConnectState in notifyJobPreparationState; the listener hears
	 * "preparation completed" only while both are true.
	 */
	private boolean mPowerMode = false;
	private boolean mAsyncConnectState = false;
	/**
	 * Becomes true once checkStartNoOver has run for the current job. Later JOB_COMPLETED events
	 * use it to accept the page-limit follow-up requests. Only actInitJobSetting clears it.
	 */
	private boolean mIsCheckedStartNoOver = false;
	/**
	 * Cleared when a job starts and set from outside through the setter. It is consumed, and
	 * reset, when JOB_CANCELED or JOB_WRITE_COMPLETED choose the forced rather than the normal
	 * high-speed release.
	 */
	private boolean mIsHighSpeedCtrlAccessForcedFinish = false;
	/**
	 * Tells CheckScanRestrictDeviceTask whether to open the restriction dialog after fetching
	 * devices; IDLE.entry clears it.
	 */
	private boolean mIsAuthShow = false;
	/**
	 * Chooses between endScanPreviewJob and endScanJob in endScanJob. It also makes
	 * WAITING_JOB_END report write-only processing when preview is on but this flag is still
	 * false.
	 */
	private boolean mIsPreviewFinish = false;
	/**
	 * Set when a cancel request fails with HTTP 503. WAITING_JOB_CANCEL then re-enters itself on a
	 * preview stop, so that cancelScanJob is sent again.
	 */
	private boolean mIsJobCancelFailed = false;
	private ScanFacade mScanFacade;
	/**
	 * Panel ids taken from a ScanResponseException during start. Once non-null,
	 * startScanJobPostExecute treats any start error as a restriction case, until the setter
	 * replaces the list.
	 */
	private List<String> mRestrictionPanelId;

	// scan Job State
	private State mState = State.IDLE;

	/**
	 * Each constant overrides getNextState to map the events it accepts to a target state, and may
	 * override entry for side effects. Events a state does not list fall through to the base
	 * method, which returns null, so they are ignored without exit or entry.
	 */
	public enum State {
		// IDLE
		IDLE {
			// Only a pending notice or a start request can leave IDLE. Every other event,
			// including stray job-state changes, is dropped.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_PENDING:
					return JOB_PENDING;
				case REQUEST_JOB_START:
					return WAITING_JOB_START;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// Entry clears the auth flag and asks to release the logout lock; a failed release
			// does not change what follows. It then tells the listener to show the idle screen.
			// Every job passes through here after REBOOT_COMPLETED.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// auth flag clear
				sm.mIsAuthShow = false;

				// ssdksdk unlock
				if (!sm.UnlockLogout()) {
				};

				// GUI update
				// スキャントップ アイドル画面を表示
				if (sm.mScanStateEventListener != null) {
					sm.mScanStateEventListener.onReceiveJobIdle();
				}
			}
		},

		// 実行ユーザコード送信→スキャン開始中
		WAITING_JOB_START {
			// While the start request is in flight, the job may already report pending, processing
			// or aborted. A user cancel moves to WAITING_JOB_CANCEL, whose entry sends the cancel.
			@Override
			public State getNextState(final ScanStateMachine sm,
					ScanEvent event, Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_PENDING:
					return JOB_PENDING;
				case CHANGE_JOB_STATE_PROCESSING:
					return JOB_PROCESSING;
				case REQUEST_JOB_CANCEL:
					return WAITING_JOB_CANCEL;
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// Entry resets the per-job flags first, so startScanJob and the later states see a
			// clean forced-finish flag, reset setting and preview flag.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// 高速操作フラグ初期化
				sm.mIsHighSpeedCtrlAccessForcedFinish = false;
				// スキャンサービスのResetフラグを無効化
				sm.mScanFacade.getScanService().setReservedResetSetting(false);
				// プレビュー正常終了フラグを無効化
				sm.mIsPreviewFinish = false;

				// The logout lock must be held before the job starts. If LockLogout fails, no scan
				// request is sent and the machine goes straight to JOB_ABORTED.
				if (sm.LockLogout()) {
					if (sm.mScanStateEventListener != null) {
						sm.mScanStateEventListener.onReceiveJobProcessing();
					}

					// スキャンジョブ開始
					ScanException e = sm.startScanJob();
					// GUIスレッドで後処理を実行する
					MediaAppApplication.getIns().getSystemFacade()
							.putUiFunction(new RunnableEx<ScanException>() {
								@Override
								public void run(ScanException exception) {
									// startScanJob has already run inside this entry. Only its
									// ScanException, null on success, is handed to the post step
									// that the surrounding comment places on the GUI thread.
									sm.startScanJobPostExecute(exception);
								}
							}, e);
				} else {
					// Abort path when the logout lock could not be taken; JOB_ABORTED.entry then
					// deletes files and updates the job log.
					sm.procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
				}
			}
		},

		// スキャンジョブキュー投入→開始済み又はキャンセル済み通知待ち中
		JOB_PENDING {
			// JOB_PENDING keeps the base no-op entry. Its only side effect happens inside
			// getNextState.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_PROCESSING:
					// The processing screen is shown during the transition decision, before
					// JOB_PROCESSING.entry runs.
					if (sm.mScanStateEventListener != null) {
						sm.mScanStateEventListener.onReceiveJobProcessing();
					}
					return JOB_PROCESSING;
				case REQUEST_JOB_CANCEL:
					return WAITING_JOB_CANCEL;
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				default:
					return super.getNextState(sm, event, prm);
				}
			}
		},

		// 実行中
		JOB_PROCESSING {
			// The widest transition table, covering every job-state change plus cancel and
			// file-processing requests. Returning JOB_PROCESSING for a processing event still runs
			// exit and entry, which are both empty here.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				Logger.i(CNAME, "[debug]get event = " + event);
				switch (event) {
				case CHANGE_JOB_STATE_PROCESSING:
					return JOB_PROCESSING;
				case REQUEST_JOB_CANCEL:
					return WAITING_JOB_CANCEL;
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				case CHANGE_JOB_STATE_CANCELED:
					return JOB_CANCELED;
				case CHANGE_JOB_STATE_STOPPED_PREVIEW:
					return JOB_STOPPED_PREVIEW;
				case CHANGE_JOB_STATE_STOPPED_COUNTDOWN:
					return JOB_STOPPED_COUNTDOWN;
				case CHANGE_JOB_STATE_COMPLETED:
					return JOB_COMPLETED;
				case UPDATE_JOB_STATE_PROCESSING:
					return JOB_PROCESSING;
				// Animation updates keep the state and only refresh the listener's processing
				// display.
				case UPDATE_ANIMATION_JOB_STATE_PROCESSING:
					if (sm.mScanStateEventListener != null) {
						sm.mScanStateEventListener.onReceiveJobProcessing();
					}
					return JOB_PROCESSING;
				case CHANGE_JOB_STATE_STOPPED_WARNING:
					return JOB_STOPPED_WARNING;
				case REQUEST_FILE_PROCESSING:
					return WAITING_FILE_PROCESSING;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			@Override
			public void entry(ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);
			}
		},

		// 中断
		JOB_ABORTED {
			// Only REBOOT_COMPLETED leaves JOB_ABORTED. It is raised by actInitJobSetting once the
			// abort cleanup task has updated the job log.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				// Releases the power-mode, panel-state and offline-detail locks held under
				// SCAN_JOB_EXECUTION. It then always requests a normal high-speed release; this
				// state never checks the forced-finish flag.
				case REBOOT_COMPLETED:
					// 省電力状態管理の解除
					MachineStateManager.POWER_MODE_LOCK.unlock(
							MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					// システム状態管理(オンライン)の解除
					MachineStateManager.PANEL_STATE_LOCK.unlock(
							MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					// システム状態管理(画面)の解除
					MachineStateManager.OFFLINE_DETAIL_LOCK.unlock(
							MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);

					// 高速操作アプリ開放フラグ
					MediaAppApplication.getIns().getCheetahFacade()
							.reqHighSpeedCtrlAccessFinish();
					// IDLE.entry then releases the logout lock and shows the idle screen.
					return IDLE;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// Entry marks the log status as ABORTED, closes any open preview activity and queues
			// runCancelorAbortScanJobTask on CORE. That task deletes the scanned files and calls
			// updateScanJobLog. Because mState is already JOB_ABORTED when the task checks it, the
			// task takes the actInitJobSetting branch, which raises REBOOT_COMPLETED.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// The log status is set before the cleanup task is queued, so updateScanJobLog
				// writes ABORTED unless mWriteErrCode overrides it with CANCELED.
				sm.mScanFacade.getScanJob().setLogJobStatus(
						ScanJobState.ABORTED);

				// スキャンプレビューのアクティビティを強制的に閉じる
				sm.actClosePreview();
				// キャンセル処理
				MediaAppApplication.getIns().getSystemFacade()
						.putFunction(HandlerID.CORE, sm.runCancelorAbortScanJobTask, sm);

				if (sm.mScanStateEventListener != null) {
					sm.mScanStateEventListener.onReceiveJobAborted();
				}
			}
		},

		// 中断ダイアログ表示
		JOB_ABORTED_DIALOG {
			// The dialog state waits only for CHANGE_JOB_STATE_ABORTED; no other event moves it
			// on.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// prm is the message id passed with CREATE_ABORTED_DIALOG; startScanJobPostExecute
				// passes "msg_bad_request". A null prm enters the state without any dialog.
				if (prm != null) {
					// スキャンエラーダイアログ画面を表示（状態通知画面）
					if (sm.mScanStateEventListener != null) {
						sm.mScanStateEventListener
								.onReceiveJobAbortDialog((new Message(
										(String) prm, null)), null);
					}
				}
			}
		},
		// 取消
		JOB_CANCELED {
			// Besides the cleanup-driven REBOOT_COMPLETED, a fresh pending notice can move a
			// cancelled job back to JOB_PENDING.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case REBOOT_COMPLETED:
					// 高速操作アプリ開放フラグ
					if (sm.mIsHighSpeedCtrlAccessForcedFinish) {
						// A forced-finish request made during the job is consumed here, so the
						// next job starts with the normal release.
						sm.mIsHighSpeedCtrlAccessForcedFinish = false;
						MediaAppApplication.getIns().getCheetahFacade()
								.reqHighSpeedCtrlAccessForcedFinish();
					} else {
						MediaAppApplication.getIns().getCheetahFacade()
								.reqHighSpeedCtrlAccessFinish();
					}
					// 省電力状態管理の解除
					MachineStateManager.POWER_MODE_LOCK.unlock(
							MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					// システム状態管理(オンライン)の解除
					MachineStateManager.PANEL_STATE_LOCK.unlock(
							MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					// システム状態管理(画面)の解除
					MachineStateManager.OFFLINE_DETAIL_LOCK.unlock(
							MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					return IDLE;
				// Lets a job that is queued again after the cancel continue from JOB_PENDING
				// without passing through IDLE.
				case CHANGE_JOB_STATE_PENDING:
					return JOB_PENDING;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// Same cleanup as JOB_ABORTED, with the CANCELED log status and no preview close; the
			// queued task ends by raising REBOOT_COMPLETED through actInitJobSetting.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				sm.mScanFacade.getScanJob().setLogJobStatus(
						ScanJobState.CANCELED);

				// キャンセル処理
				MediaAppApplication.getIns().getSystemFacade()
						.putFunction(HandlerID.CORE, sm.runCancelorAbortScanJobTask, sm);

				if (sm.mScanStateEventListener != null) {
					sm.mScanStateEventListener.onReceiveJobCanceled();
				}
			}
		},

		// スキャン中断（カウントダウン有り）
		JOB_STOPPED_COUNTDOWN {
			// Accepts user continue or end requests in addition to job-state changes. The continue
			// request also shows the processing screen before WAITING_JOB_CONTINUE sends the
			// continue call.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_PROCESSING:
					if (sm.mScanStateEventListener != null) {
						sm.mScanStateEventListener.onReceiveJobProcessing();
					}
					return JOB_PROCESSING;
				case REQUEST_JOB_CANCEL:
					return WAITING_JOB_CANCEL;
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				case CHANGE_JOB_STATE_CANCELED:
					return JOB_CANCELED;
				case CHANGE_JOB_STATE_STOPPED_PREVIEW:
					return JOB_STOPPED_PREVIEW;
				case CHANGE_JOB_STATE_COMPLETED:
					return JOB_COMPLETED;
				case CHANGE_JOB_STATE_STOPPED_WARNING:
					return JOB_STOPPED_WARNING;
				case REQUEST_FILE_PROCESSING:
					return WAITING_FILE_PROCESSING;
				// The processing screen appears while the transition is decided, ahead of the
				// continue request made by WAITING_JOB_CONTINUE.entry.
				case REQUEST_JOB_CONTINUE:
					if (sm.mScanStateEventListener != null) {
						sm.mScanStateEventListener.onReceiveJobProcessing();
					}
					return WAITING_JOB_CONTINUE;
				case REQUEST_JOB_END:
					return WAITING_JOB_END;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// prm, for example "error.cannot_accept_now" from continueScanJob or endScanJob, is
			// passed to the listener unchanged. The condition set is then emptied so that settings
			// changed during this stop start fresh before continueScanJob sends them.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// GUI update
				if (sm.mScanStateEventListener != null) {
					sm.mScanStateEventListener.onReceiveJobStoppedCountDown(prm);
				}

				sm.mScanFacade.clearScanConditionAttributeSet();
			}
		},

		// スキャン中断(ワーニング有り)
		JOB_STOPPED_WARNING {
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_PROCESSING:
					if (sm.mScanStateEventListener != null) {
						sm.mScanStateEventListener.onReceiveJobProcessing();
					}
					return JOB_PROCESSING;
				case REQUEST_JOB_CANCEL:
					return WAITING_JOB_CANCEL;
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				case CHANGE_JOB_STATE_CANCELED:
					return JOB_CANCELED;
				case CHANGE_JOB_STATE_STOPPED_PREVIEW:
					return JOB_STOPPED_PREVIEW;
				case CHANGE_JOB_STATE_STOPPED_COUNTDOWN:
					return JOB_STOPPED_COUNTDOWN;
				case CHANGE_JOB_STATE_COMPLETED:
					return JOB_COMPLETED;
				case CHANGE_JOB_STATE_STOPPED_WARNING:
					return JOB_STOPPED_WARNING;
				case REQUEST_JOB_CONTINUE:
					return WAITING_JOB_CONTINUE;
				case REQUEST_JOB_END:
					return WAITING_JOB_END;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// Like the countdown stop, but without a parameter for the listener; the condition set
			// is emptied for the same reason.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// GUI update
				if (sm.mScanStateEventListener != null) {
					sm.mScanStateEventListener.onReceiveJobStoppedWarning();
				}

				sm.mScanFacade.clearScanConditionAttributeSet();
			}
		},

		// プレビュー停止中
		JOB_STOPPED_PREVIEW {
			// Preview stop accepts continue or end requests. WAITING_JOB_END later uses
			// mIsPreviewFinish to choose which end call to make.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_PROCESSING:
					return JOB_PROCESSING;
				case REQUEST_JOB_CANCEL:
					return WAITING_JOB_CANCEL;
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				case CHANGE_JOB_STATE_CANCELED:
					return JOB_CANCELED;
				case CHANGE_JOB_STATE_STOPPED_PREVIEW:
					return JOB_STOPPED_PREVIEW;
				case CHANGE_JOB_STATE_STOPPED_COUNTDOWN:
					return JOB_STOPPED_COUNTDOWN;
				case CHANGE_JOB_STATE_STOPPED_WARNING:
					return JOB_STOPPED_WARNING;
				case REQUEST_JOB_CONTINUE:
					return WAITING_JOB_CONTINUE;
				case REQUEST_JOB_END:
					return WAITING_JOB_END;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// Only the listener's preview display changes here; no scan call is made until a
			// continue or end request arrives.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// GUI update
				if (sm.mScanStateEventListener != null) {
					sm.mScanStateEventListener.onReceiveJobPreview();
				}
			}
		},

		// スキャン再開要求→スキャン中 or プレビュー停止状態への移行 待ち中 or 中断通知待ち中
		WAITING_JOB_CONTINUE {
			// No user request is accepted while waiting here. Only the job's own state report
			// decides the next state, and continueScanJob can feed a countdown stop itself.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_PROCESSING:
					if (sm.mScanStateEventListener != null) {
						sm.mScanStateEventListener.onReceiveJobProcessing();
					}
					return JOB_PROCESSING;
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				case CHANGE_JOB_STATE_CANCELED:
					return JOB_CANCELED;
				case CHANGE_JOB_STATE_STOPPED_PREVIEW:
					return JOB_STOPPED_PREVIEW;
				case CHANGE_JOB_STATE_STOPPED_COUNTDOWN:
					return JOB_STOPPED_COUNTDOWN;
				case CHANGE_JOB_STATE_COMPLETED:
					return JOB_COMPLETED;
				case CHANGE_JOB_STATE_STOPPED_WARNING:
					return JOB_STOPPED_WARNING;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// continueScanJob runs synchronously inside the entry; its exception, or null, goes to
			// continueScanJobPostExecute on the GUI path for dialog handling.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// 再開要求
				ScanException e = sm.continueScanJob();
				// GUIスレッドで後処理を実行する
				MediaAppApplication.getIns().getSystemFacade()
						.putUiFunction(new RunnableEx<ScanException>() {
							@Override
							public void run(ScanException exception) {
								sm.continueScanJobPostExecute(exception);
							}
						}, e);
			}
		},

		// キャンセル要求→中断または取消通知待ち中
		WAITING_JOB_CANCEL {
			// Waits for the job to report the outcome of the cancel. Completion or a warning stop
			// can still win over the cancel.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				case CHANGE_JOB_STATE_CANCELED:
					return JOB_CANCELED;
				case CHANGE_JOB_STATE_STOPPED_PREVIEW:
					// After a 503 on cancel, returning this same state re-runs entry, so each
					// preview stop sends cancelScanJob again until it stops failing. Without the
					// failure flag the event is ignored.
					if (sm.IsJobCancelFailed()) {
						// ジョブキャンセルリトライ
						Logger.i(CNAME, "jobCancel Retry");
						return WAITING_JOB_CANCEL;
					}
					return super.getNextState(sm, event, prm);
				case CHANGE_JOB_STATE_COMPLETED:
					return JOB_COMPLETED;
				case CHANGE_JOB_STATE_STOPPED_WARNING:
					return JOB_STOPPED_WARNING;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// Any ScanException from cancelScanJob is recorded there and discarded here; recovery
			// relies on the state reports and the retry flag.
			@Override
			public void entry(ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// キャンセル要求
				sm.cancelScanJob();
			}
		},

		// スキャン終了要求→終了通知待ち中
		WAITING_JOB_END {
			// A countdown stop is accepted here only when prm is "error.cannot_accept_now", the
			// value that endScanJob and continueScanJob pass. Other countdown reports are ignored
			// while the end is pending.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				case CHANGE_JOB_STATE_CANCELED:
					return JOB_CANCELED;
				case CHANGE_JOB_STATE_STOPPED_PREVIEW:
					return JOB_STOPPED_PREVIEW;
				case CHANGE_JOB_STATE_STOPPED_COUNTDOWN:
					// The instanceof check keeps a null or non-String prm from matching.
					if (prm instanceof String
							&& prm.equals("error.cannot_accept_now")) {
						return JOB_STOPPED_COUNTDOWN;
					} else {
						return super.getNextState(sm, event, prm);
					}
				case CHANGE_JOB_STATE_COMPLETED:
					return JOB_COMPLETED;
				case CHANGE_JOB_STATE_STOPPED_WARNING:
					return JOB_STOPPED_WARNING;
				case REQUEST_FILE_PROCESSING:
					return WAITING_FILE_PROCESSING;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			@Override
			public void entry(ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// Write-only mode: preview is ON but the user has not finished it through
				// setIsPreviewFinish, so the listener is told that only the job write is in
				// progress.
				boolean isOnlyJobWrite = false;
				if (sm.mScanFacade.getScanSettingDataHolder()
						.getSelectedPreview().equals(OriginalPreview.ON)
						&& !sm.mIsPreviewFinish) {
					isOnlyJobWrite = true;
				}

				if (sm.mScanStateEventListener != null) {
					sm.mScanStateEventListener
							.onReceiveJobFileProcessing(isOnlyJobWrite);
				}

				// 終了要求
				sm.endScanJob();
			}
		},

		// スキャン完了
		JOB_COMPLETED {
			// The start-number overflow dialog leads to one of two follow-up requests. Each is
			// honoured only after checkStartNoOver has run, which sets mIsCheckedStartNoOver.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case REQUEST_JOB_WRITE_START:
					return JOB_WRITE_PROCESSING;
				// With the flag set, the state returns to itself, so entry runs again;
				// checkStartNoOver now returns false at once and the normal completion callback
				// fires. Without the flag, control falls into the next case.
				case REQUEST_JOB_WRITE_TO_UPPER_LIMIT_STARTNO:
					if (sm.mIsCheckedStartNoOver == true)
						return JOB_COMPLETED;
				// Reached directly or by fall-through. When the flag is false both requests fall
				// to the base method and are ignored.
				case REQUEST_JOB_CANCEL:
					if (sm.mIsCheckedStartNoOver == true)
						return JOB_CANCELED;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// Entry runs the start-number check once per job. On overflow, the page-limit dialog
			// replaces the completion callback, and the user's answer comes back as
			// REQUEST_JOB_WRITE_TO_UPPER_LIMIT_STARTNO or REQUEST_JOB_CANCEL.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// GUI update
				if (sm.checkStartNoOver()) {
					// createDialog also triggers actJobStateError when MediaAppService classifies
					// this id as a job-state error dialog.
					sm.createDialog(new Message(
							"msg_scn_scan_media_pageno_limit_send", null));
				} else {
					if (sm.mScanStateEventListener != null) {
						sm.mScanStateEventListener.onReceiveJobCompleteded(false);
					}
				}
			}
		},

		// 本体に書込み処理
		JOB_WRITE_PROCESSING {
			// Only a write completion or an abort leaves this state. User cancel requests are
			// ignored during the write.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				Logger.i(CNAME, "[debug]get event = " + event);
				switch (event) {
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				case CHANGE_JOB_WRITE_STATE_COMPLETED:
					return JOB_WRITE_COMPLETED;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// The write, delete and log steps run in runWriteScanJobTask on CORE. Its final
			// updateScanJobLog sees this state and raises CHANGE_JOB_WRITE_STATE_COMPLETED.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// 本体に書込み
				MediaAppApplication.getIns().getSystemFacade()
						.putFunction(HandlerID.CORE, sm.runWriteScanJobTask, sm);
			}
		},

		// 本体に書込み完了
		JOB_WRITE_COMPLETED {
			// REBOOT_COMPLETED is raised by actInitJobSetting from this state's entry, so the
			// final cleanup follows the write-completed callback.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case REBOOT_COMPLETED:
					// Chooses forced or normal high-speed release from the flag and clears it, so
					// it cannot carry over to the next job.
					if (sm.mIsHighSpeedCtrlAccessForcedFinish) {
						sm.mIsHighSpeedCtrlAccessForcedFinish = false;
						// 高速操作アプリ開放フラグ(強制解放)
						MediaAppApplication.getIns().getCheetahFacade()
								.reqHighSpeedCtrlAccessForcedFinish();
					} else {
						// 高速操作アプリ開放フラグ
						MediaAppApplication.getIns().getCheetahFacade()
								.reqHighSpeedCtrlAccessFinish();
					}
					// Maps the write result to a dialog id: OTHER gives a write-failure message,
					// MEDIA_FULL gives an insufficient-memory message, and NO_ERROR gives
					// "msg_media_is_out" only when the scan screen reports the media removed. Any
					// other code, such as CANCEL, shows nothing.
					String msgId = null;
					if (sm.mWriteErrCode.equals(WriteErrorCode.OTHER)) {
						msgId = "msg_writing_to_media_failure";
					} else if (sm.mWriteErrCode
							.equals(WriteErrorCode.MEDIA_FULL)) {
						msgId = "msg_insufficient_media_mem";
					} else if (sm.mWriteErrCode.equals(WriteErrorCode.NO_ERROR)) {
						// The main activity may be null or showing another screen, and both checks
						// guard the cast to ScanScreen.
						MainActivity act = MediaAppApplication.getIns().getMainActivity();
						if(act != null && act.getCurScreen() instanceof ScanScreen && ((ScanScreen) act.getCurScreen()).getIsMediaOut())
						{
							msgId = "msg_media_is_out";
						}
					}
					if (msgId != null) {
						if (sm.mScanStateEventListener != null) {
							sm.mScanStateEventListener
									.onReceiveJobAbortDialog(new Message(msgId,
											null), null);
						}
						// Some dialog ids also put the service into its job-state error handling,
						// as decided by MediaAppService.isJobStateErrDialog.
						if (MediaAppService.isJobStateErrDialog(msgId)) {
							MediaAppApplication.getIns().getMediaAppService()
									.actJobStateError();
						}
					}
					// Reset before returning to IDLE so the next job's updateScanJobLog does not
					// see this job's write result.
					sm.mWriteErrCode = WriteErrorCode.NO_ERROR;
					// 省電力状態管理の解除
					MachineStateManager.POWER_MODE_LOCK.unlock(
							MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					// システム状態管理(オンライン)の解除
					MachineStateManager.PANEL_STATE_LOCK.unlock(
							MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					// システム状態管理(画面)の解除
					MachineStateManager.OFFLINE_DETAIL_LOCK.unlock(
							MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					return IDLE;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// The listener is notified before actInitJobSetting, because that call resets the job
			// settings and raises REBOOT_COMPLETED.
			@Override
			public void entry(final ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);

				// GUI update
				if (sm.mScanStateEventListener != null) {
					sm.mScanStateEventListener.onReceiveJobWriteCompleteded();
				}

				// ジョブ設定初期化
				actInitJobSetting(sm, prm);
			}
		},

		// スキャンジョブキュー投入 及びスキャン終了要求後→ファイルへの書き込み完了待ち中
		WAITING_FILE_PROCESSING {
			// Entered from processing, a countdown stop or an end request when file processing is
			// requested. A cancel or any job-state report can end the wait.
			@Override
			public State getNextState(ScanStateMachine sm, ScanEvent event,
					Object prm) {
				switch (event) {
				case REQUEST_JOB_CANCEL:
					return WAITING_JOB_CANCEL;
				case CHANGE_JOB_STATE_ABORTED:
					return JOB_ABORTED;
				case CREATE_ABORTED_DIALOG:
					return JOB_ABORTED_DIALOG;
				case CHANGE_JOB_STATE_CANCELED:
					return JOB_CANCELED;
				case CHANGE_JOB_STATE_STOPPED_PREVIEW:
					return JOB_STOPPED_PREVIEW;
				case CHANGE_JOB_STATE_COMPLETED:
					return JOB_COMPLETED;
				case CHANGE_JOB_STATE_STOPPED_WARNING:
					return JOB_STOPPED_WARNING;
				default:
					return super.getNextState(sm, event, prm);
				}
			}

			// Unlike WAITING_JOB_END, this always reports full file processing (false) to the
			// listener.
			@Override
			public void entry(ScanStateMachine sm, Object prm) {
				super.entry(sm, prm);
				if (sm.mScanStateEventListener != null) {
					sm.mScanStateEventListener.onReceiveJobFileProcessing(false);
				}
			}
		};

		/**
		 * Default for all states: every event, listed or not, yields null, meaning "no
		 * transition". procScanEvent then skips exit and entry.
		 */
		public State getNextState(ScanStateMachine sm, ScanEvent event,
				Object prm) {
			switch (event) {
			case CHANGE_JOB_STATE_PENDING:
			case CHANGE_JOB_STATE_PROCESSING:
			case UPDATE_JOB_STATE_PROCESSING:
			case UPDATE_ANIMATION_JOB_STATE_PROCESSING:
			case CHANGE_JOB_STATE_ABORTED:
			case CREATE_ABORTED_DIALOG:
			case CHANGE_JOB_STATE_CANCELED:
			case CHANGE_JOB_STATE_STOPPED_PREVIEW:
			case CHANGE_JOB_STATE_STOPPED_COUNTDOWN:
			case CHANGE_JOB_STATE_COMPLETED:
			case CHANGE_JOB_STATE_STOPPED_WARNING:
			case REQUEST_JOB_START:
			case REQUEST_FILE_PROCESSING:
			case REQUEST_JOB_CONTINUE:
			case REQUEST_JOB_CANCEL:
			case REQUEST_JOB_END:
			case REQUEST_JOB_WRITE_START:
			case REQUEST_JOB_WRITE_TO_UPPER_LIMIT_STARTNO:
			case CHANGE_JOB_WRITE_STATE_COMPLETED:
			case REBOOT_COMPLETED:
			default:
				break;
			}
			// Null is the only value procScanEvent treats as "stay put".
			return null;// 遷移なし
		}

		/**
		 * Hook that runs after mState has switched; overrides call super first, then act.
		 */
		public void entry(ScanStateMachine sm, Object prm) {
		}

		/**
		 * No state overrides exit, so transitions currently run only entry side effects.
		 */
		public void exit(ScanStateMachine sm, Object prm) {
		}

		/**
		 * Called from JOB_WRITE_COMPLETED.entry and from updateScanJobLog in other states. It
		 * restores default job settings, rechecks which colour settings are enabled, clears the
		 * per-job start-number and cancel-retry flags, then raises REBOOT_COMPLETED. The states
		 * that hold the job resources handle that event and move to IDLE.
		 */
		protected void actInitJobSetting(ScanStateMachine sm, Object prm) {
			Logger.i(CNAME, "actInitJobSetting()");
			// ジョブ設定初期化
			sm.mScanFacade.initJobSetting();

			ScanSettingDataHolder holder = sm.mScanFacade.getScanSettingDataHolder();
			// カラー設定の有効判定
			holder.changeColorSettingEnableCheck();

			// Both flags must be cleared before the next job, or JOB_COMPLETED would skip its
			// check and WAITING_JOB_CANCEL would retry a cancel that never failed.
			sm.mIsCheckedStartNoOver = false;
			sm.mIsJobCancelFailed = false;
			// イベントキューに登録
			sm.procScanEvent(ScanEvent.REBOOT_COMPLETED);
		}
	}

	/**
	 * Inputs to procScanEvent. CHANGE_ and UPDATE_ values report job states, REQUEST_ values come
	 * from user or app actions, and REBOOT_COMPLETED closes a finished job. Each State's
	 * getNextState decides which of them it reacts to.
	 */
	public enum ScanEvent {
		CHANGE_JOB_STATE_PENDING, 
		CHANGE_JOB_STATE_PROCESSING, 
		CHANGE_JOB_STATE_ABORTED, 
		CHANGE_JOB_STATE_CANCELED, 
		CHANGE_JOB_STATE_STOPPED_PREVIEW, 
		CHANGE_JOB_STATE_STOPPED_COUNTDOWN, 
		CHANGE_JOB_STATE_COMPLETED, 
		CHANGE_JOB_STATE_STOPPED_WARNING, 
		REQUEST_JOB_START, 
		REQUEST_JOB_CANCEL, 
		REQUEST_JOB_CONTINUE, 
		REQUEST_JOB_END, 
		UPDATE_JOB_STATE_PROCESSING, 
		UPDATE_ANIMATION_JOB_STATE_PROCESSING, 
		REBOOT_COMPLETED, 
		CREATE_ABORTED_DIALOG, 
		REQUEST_JOB_WRITE_START, 
		CHANGE_JOB_WRITE_STATE_COMPLETED, 
		REQUEST_JOB_WRITE_TO_UPPER_LIMIT_STARTNO, 
		REQUEST_FILE_PROCESSING, 
	}

	/**
	 * Runs on CORE when JOB_WRITE_PROCESSING is entered. Writing comes first, then deletion of the
	 * scanned file, and updateScanJobLog comes last because it raises the next transition.
	 */
	private RunnableEx<ScanStateMachine> runWriteScanJobTask = new RunnableEx<ScanStateMachine>() {
		@Override
		public void run(ScanStateMachine stateMachine) {
			stateMachine.writeScanJob();
			stateMachine.deleteScannedFile();
			// At this point mWriteErrCode holds the write result, which updateScanJobLog may turn
			// into a CANCELED log status.
			stateMachine.updateScanJobLog();
		}
	};

	/**
	 * Shared cleanup for JOB_ABORTED and JOB_CANCELED, with no write; updateScanJobLog then
	 * reaches actInitJobSetting because the state is not JOB_WRITE_PROCESSING.
	 */
	private RunnableEx<ScanStateMachine> runCancelorAbortScanJobTask = new RunnableEx<ScanStateMachine>() {
		@Override
		public void run(ScanStateMachine stateMachine) {
			stateMachine.deleteScannedFile();
			stateMachine.updateScanJobLog();
		}
	};

	/**
	 * Flags are reassigned to their declared defaults. The listener and restriction panel ids stay
	 * unset until registered.
	 */
	ScanStateMachine(ScanFacade scan) {
		this.mScanFacade = scan;
		mPowerMode = false;
		mAsyncConnectState = false;
		mIsCheckedStartNoOver = false;
		mIsHighSpeedCtrlAccessForcedFinish = false;
		mIsAuthShow = false;
		mIsJobCancelFailed = false;
	}

	/**
	 * Only the first listener is kept; a second registration is ignored until
	 * removeScanStateEventListener clears the slot.
	 */
	public void registScanStateEventListener(ScanStateEventListener listener) {
		if (mScanStateEventListener == null) {
			mScanStateEventListener = listener;
		}
	}

	/**
	 * After removal, every callback site checks for null and skips notification, but state
	 * transitions continue.
	 */
	public void removeScanStateEventListener() {
		mScanStateEventListener = null;
	}

	public State getScanState() {
		return mState;
	}

	/**
	 * Convenience form with a null parameter. States such as JOB_ABORTED_DIALOG then show nothing,
	 * and WAITING_JOB_END ignores a countdown stop.
	 */
	public void procScanEvent(ScanEvent event) {
		procScanEvent(event, null);
	}

	/**
	 * The transition is evaluated inside a runnable handed to putFunction for HandlerID.CORE. The
	 * logged state is the one at call time and may differ from the state the runnable later reads.
	 * Events raised from inside entry methods are handed over the same way, after the current
	 * transition has finished.
	 */
	public void procScanEvent(final ScanEvent event, final Object prm) {

		Logger.i(CNAME, ">evtp :" + event);
		Logger.i(CNAME, "State:" + mState);

		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new RunnableEx<ScanStateMachine>() {
			@Override
			public void run(final ScanStateMachine sMachine) {
				State newState = null;
				// mState is read here, not captured earlier, so each queued event sees the result
				// of the previous one.
				newState = mState.getNextState(sMachine, event, prm);
				if (newState != null) {
					Logger.i(CNAME, "[DEBUG]<<<<< #evtp :"
							+ String.valueOf(event) + " state:["
							+ String.valueOf(mState) + "] > [" + newState + "] >>>>");
					// Exit runs on the old state and entry on the new one, with mState already
					// updated. Code queued from entry, such as updateScanJobLog, therefore sees
					// the new state.
					mState.exit(sMachine, prm);
					mState = newState;
					mState.entry(sMachine, prm);
				}			
			}
		},this);
	}

	/**
	 * Shows a general job dialog. Ids classified as job-state errors also trigger
	 * actJobStateError, even when no listener is registered.
	 */
	public void createDialog(Message msg) {
		if (mScanStateEventListener != null) {
			mScanStateEventListener.onReceiveJobDialog(msg);
		}

		// Null-safe on both the message and its id, so a message without an id only reaches the
		// listener.
		if (msg != null && msg.getMessageId() != null
				&& MediaAppService.isJobStateErrDialog(msg.getMessageId())) {
			MediaAppApplication.getIns().getMediaAppService()
					.actJobStateError();
		}
	}

	public void createSecondLineMessage(Message msg) {
		if (mScanStateEventListener != null) {
			mScanStateEventListener.onReceiveJobSecondLineMsg(msg);
		}

	}

	/**
	 * Raised from CheckScanRestrictDeviceTask when no restriction device could be fetched.
	 */
	public void createRetryErrorDialog() {
		if (mScanStateEventListener != null) {
			mScanStateEventListener.onReceiveJobDialog(new Message(
					"msg_scn_not_use_application", null));
		}
	}

	/**
	 * Each notifier stores its flag and recomputes the combined preparation state, so the order in
	 * which the two arrive does not matter.
	 */
	public void notifyPowerMode(boolean mode) {
		mPowerMode = mode;

		notifyJobPreparationState();
	}

	public void notifyAsyncConnectState(boolean state) {
		mAsyncConnectState = state;

		notifyJobPreparationState();
	}

	/**
	 * Example: power mode true and async connect false gives onReceiveJobPreparation; once both
	 * are true it gives onReceiveJobPreparationCompleteded.
	 */
	private void notifyJobPreparationState() {
		if (mScanStateEventListener != null) {
			Logger.d(CNAME, "[DEBUG]mPowerMode:" + mPowerMode);
			Logger.d(CNAME, "[DEBUG]mAsyncConnectState:" + mAsyncConnectState);

			if (mPowerMode && mAsyncConnectState) {
				mScanStateEventListener.onReceiveJobPreparationCompleteded();
			} else {
				mScanStateEventListener.onReceiveJobPreparation();
			}
		}
	}

	/**
	 * Passes the result through unchanged; nothing is shown when no listener is registered.
	 */
	public void notifyHighSpeedCtrlAccessResult(HighSpeedCtrlAccessResult result) {
		if (mScanStateEventListener != null) {
			mScanStateEventListener.onReceiveHighSpeedCtrlAccessResult(result);
		}
	}

	/**
	 * 重複禁止チェックの結果をイベントリスナーに通知します。
	 * @param pIdMap　Key=パネルID,Value=同一もしくは非同一のBoolen
	 */
	public void notifyNotBeChangedPanel(Map<Integer, Boolean> pIdMap) {
		if (mScanStateEventListener != null) {
			mScanStateEventListener.onReceiveNotBeChangedPanel(pIdMap);
		}
	}

	/**
	 * Builds the full request attribute set from the selected settings and submits it with the
	 * user code. Only a successful post stores the set in the holder as the job's active settings.
	 * Errors are returned to the caller for startScanJobPostExecute, though two cases also raise
	 * CHANGE_JOB_STATE_ABORTED directly.
	 */
	private ScanException startScanJob() {
		ScanSettingDataHolder scanSetDataHolder = mScanFacade.getScanSettingDataHolder();
		// The cast in logPrintScanRequestAttribute depends on this concrete type.
		ScanRequestAttributeSet requestAttributes = new HashScanRequestAttributeSet();

		// eco自動補正は常にAuto_CORRECT_ON
		requestAttributes.add(AutoCorrectJobSetting.AUTO_CORRECT_ON);
		requestAttributes.add(JobMode.SCAN_AND_STORE_TEMPORARY);
		requestAttributes.add(scanSetDataHolder.getSelectedColorValue());
		requestAttributes.add(scanSetDataHolder.getSelectedSideValue());
		requestAttributes.add(scanSetDataHolder.getSelectedPreview());

		// 解像度を設定する
		requestAttributes.add(scanSetDataHolder.getSelectedResolutionValue());
		// 原稿向きを設定する
		requestAttributes.add(scanSetDataHolder
				.getSelectedOriginalOrientationValue());
		// 原稿の逆向きを設定する
		requestAttributes.add(scanSetDataHolder
				.getSelectedOriginalReverseOrientation());

		// 原稿サイズ情報
		ScanSettingData sizedata = (ScanSettingData) scanSetDataHolder
				.getSelectedOriginalSize();
		// カスタム設定の場合
		if (sizedata.getResource().equals(
				MediaSizeName.CUSTOM_LANDSCAPE.toString())
				|| sizedata.getResource().equals(
						MediaSizeName.CUSTOM_SIZE.toString())) {
			// Custom sizes add the width, height and vertical auto-detect values before the size
			// value itself; standard sizes send only the size.
			requestAttributes.add(scanSetDataHolder.getCustomXValue());
			requestAttributes.add(scanSetDataHolder.getCustomYValue());
			requestAttributes
					.add(scanSetDataHolder
							.getSelectedOriginalSizeCustomVerticalAutoDetect());
		}
		// 原稿サイズを設定する
		requestAttributes.add(scanSetDataHolder.getSelectedOriginalSizeValue());
		requestAttributes.add(scanSetDataHolder.getSelectedFileSettingValue());
		requestAttributes.add(scanSetDataHolder.getPdfSetting());
		// 変倍率を設定
		requestAttributes.add(scanSetDataHolder.getMagnification());
		// 変倍サイズを設定(変倍率の値がfittingの場合のみ)
		if (scanSetDataHolder.getMagnification() != null
				&& scanSetDataHolder.getMagnification().getValue()
						.equals("fitting")) {
			// Magnification size is sent only when the magnification value is "fitting"; other
			// magnifications send the ratio alone.
			requestAttributes.add(scanSetDataHolder.getMagnificationSize());
		}

		requestAttributes.add(scanSetDataHolder.getSelectedMethodValue());
		// 裏面のブランクページを読み飛ばす
		requestAttributes.add(scanSetDataHolder.getSelectedSkipBackSide());
		// 最終ページを片面読み取りする
		requestAttributes.add(scanSetDataHolder.getSelectedLastPageOneSided());

		Ocr ocr = scanSetDataHolder.getSelectedOcr();
		requestAttributes.add(ocr);
		// OCR detail settings follow only when OCR is ON.
		if (ocr == Ocr.ON) {
			requestAttributes.add(scanSetDataHolder.getOcrSetting());
		}

		FileSetting file = scanSetDataHolder.getSelectedFileSettingValue();
		String resource = scanSetDataHolder.getSelectedPdfType().getResource();
		// A PDF file with PDF type "pdfA" sends the invalid secured-PDF setting in place of the
		// selected one; every other combination sends the selected secured setting.
		if (file.getFileFormat() == FileSetting.FileFormat.PDF
				&& resource.equals("pdfA")) {
			requestAttributes
					.add(scanSetDataHolder.getSecuredPdfInvalidSetting());
		} else {
			requestAttributes.add(scanSetDataHolder.getSecuredPdfSetting());
		}
		requestAttributes.add(scanSetDataHolder.getSelectedDivide());
		// Divide, dropout colour, erase centre and erase border each add their detail setting only
		// when the switch is ON.
		if (scanSetDataHolder.getSelectedDivide().equals(Divide.ON)) {
			requestAttributes.add(scanSetDataHolder.getDivideSetting());
		}

		// ドロップアウトカラーに関する設定値
		requestAttributes.add(scanSetDataHolder.getSelectedDropoutColor());
		if (scanSetDataHolder.getSelectedDropoutColor() == DropoutColor.ON) {
			requestAttributes.add(scanSetDataHolder
					.getSelectedDropoutColorSetting());
		}
		requestAttributes.add(scanSetDataHolder.getSelectedManualDensity());
		requestAttributes.add(scanSetDataHolder.getSelectedAutoDensity());

		requestAttributes.add(scanSetDataHolder.getSelectedEraseCenter());
		if (scanSetDataHolder.getSelectedEraseCenter().getValue()
				.equals(EraseCenter.ON.getValue())) {
			requestAttributes.add(scanSetDataHolder.getEraseCenterSetting());
		}

		requestAttributes.add(scanSetDataHolder.getSelectedEraseBorder());
		if (scanSetDataHolder.getSelectedEraseBorder().getValue()
				.equals(EraseBorder.ON.getValue())) {
			requestAttributes.add(scanSetDataHolder.getEraseBorderSetting());
		}

		requestAttributes.add(scanSetDataHolder.getSelectedScanStamp());
		// A new JobStoppedTimeoutPeriod is created for each request rather than taken from the
		// holder.
		requestAttributes.add(new JobStoppedTimeoutPeriod());

		// ネガポジ反転に関する設定値
		requestAttributes
				.add(scanSetDataHolder.getSelectedNegativePositiveReversal());

		// 鏡像反転に関する設定値
		requestAttributes.add(scanSetDataHolder.getSelectedMirrorImage());

		// 薄紙処理に関する設定値
		requestAttributes.add(scanSetDataHolder.getSelectedThinPaper());

		// 後に使う
		mScanFacade
				.getScanJob()
				.setFileSetting(
						scanSetDataHolder.getSelectedFileSettingValue());

		// Logging happens before submission, so a failed request still leaves its attributes in
		// the log, with file name and secured PDF settings masked or omitted.
		logPrintScanRequestAttribute((HashScanRequestAttributeSet) requestAttributes);
		// スキャン実行
		ScanException ret = null;
		try {
			Logger.i(CNAME, "scan requesting..");
			// The user code comes from the scan auth restrict object; CheckScanRestrictDeviceTask
			// sets it to null.
			String userCode = mScanFacade.getScanAuthRestrict().getUserCode();
			boolean postResult = mScanFacade.getScanJob().scan(
					requestAttributes, userCode);
			Logger.i(CNAME, "scan requested. postResult=" + postResult);
			// ジョブ中のスキャン設定値の保持
			if (postResult) {
				// When postResult is false and no exception is thrown, ret stays null, so the post
				// step sees success and no error handling runs.
				scanSetDataHolder.setScanRequestAttributeSet(requestAttributes);
			}
		} catch (ScanException e22) {
			ret = e22;
			e22.printStackTrace();
			ErrorResponseBody e22Details;
			e22Details = e22.getBody();
			// Restriction panel ids are stored before any further classification, so
			// startScanJobPostExecute later takes its restriction branch for this error.
			if (e22 instanceof ScanResponseException) {

				ScanResponseException re = (ScanResponseException) e22;
				if (re.getRestrictionPanelId() != null) {
					setRestrictionPanelId(re.getRestrictionPanelId());
				}
			}

			// 各種キテイ時の場合
			if (e22Details != null && e22Details.getErrors() != null) {
				// Scans every error entry for the "cannot accept now" id with the "no_original"
				// message.
				for (ErrorResponseBody.Errors errors : e22Details
						.getErrors()) {
					if (errors != null) {
						if ("error.cannot_accept_now".equals(errors
								.getMessageId())) {
							// A missing original aborts at once and returns. The exception is
							// still returned, so startScanJobPostExecute may also act on it.
							if ("no_original".equals(errors.getMessage())) {
								// 原稿なし時の場合は中断とする
								procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
								return ret;
							}
						}
					}
				}
			}

			// A scanner in MAINTENANCE state aborts the job as well; this check reads the main
			// activity and runs for every other start error.
			if (MediaAppApplication.getIns().getMainActivity()
					.getScannerState() == ScannerState.MAINTENANCE) {
				// 各種キテイ
				procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
			}
		}
		// Null means the request did not throw, whatever postResult was.
		return ret;
	}

	/**
	 * Handles a start error after startScanJob. An exception without a message is ignored. With a
	 * message, the error is recorded and either the restriction check runs with an abort, or a
	 * message id is picked from the error body and routed to a dialog state or a direct abort.
	 */
	private void startScanJobPostExecute(ScanException e) {
		// 例外がある場合はエラー処理
		if (e != null) {
			// 情報通知用
			String error;

			error = e.getMessage();
			ErrorResponseBody errorDetails = e.getBody();
			// 情報の記録
			if (error != null) {
				// setJobError records the message before any branch, so the job log reflects the
				// failure in every path below.
				mScanFacade.getScanJob().setJobError(error);
				// Passing false fetches the restricted devices without opening the auth dialog,
				// while the job is aborted alongside.
				if (getRestrictionPanelId() != null) {
					// スキャン重複禁止該当デバイスを取得する
					execCheckScanRestrictDeviceTask(false);

					procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
				} else {
					// Default id, also used when the body is missing. It leads to
					// JOB_ABORTED_DIALOG rather than a direct abort.
					String message = "msg_bad_request";
					ErrorResponseBody.ErrorResponseAdditionalInfo info = null;

					if (errorDetails != null) {
						// First pass looks for the preferred id "msg_scn_scan_book_org_df_no_sel"
						// anywhere in the details. The last matching entry supplies the additional
						// info.
						if (errorDetails.getMessageDetails().size() > 0) {
							for (ErrorResponseBody.MessageDetails m : errorDetails
									.getMessageDetails()) {
								if (m != null) {
									if (m.getMessage() != null) {
										// 優先するmessage
										if ("msg_scn_scan_book_org_df_no_sel"
												.equals(m.getMessage())) {
											message = m.getMessage();
											info = m.getAdditionalInfo();
										}
									}
								}
							}
							// Fallback: if nothing preferred was found, the first detail's message
							// and info are used. Example: details [A, B] give A, and [A,
							// preferred] give the preferred id.
							if (message != null) {
								if (message.equals("msg_bad_request")) {
									ErrorResponseBody.MessageDetails m = errorDetails
											.getMessageDetails().get(0);
									if (m != null) {
										message = m.getMessage();
										info = m.getAdditionalInfo();
									}
								}
							}
						}
						// A null or empty chosen message reverts to the default, so the branch
						// below always has a non-null id when a body exists.
						if (message == null || message.isEmpty()) {
							message = "msg_bad_request";
						}
					}
					// その他のエラー時

					if (message.equals("msg_bad_request")) {
						// 状態復帰表示
						procScanEvent(ScanEvent.CREATE_ABORTED_DIALOG, message);
					} else {
						// Non-default ids show the abort dialog here with its additional info and
						// then raise CHANGE_JOB_STATE_ABORTED with the id as parameter. This path
						// skips JOB_ABORTED_DIALOG.
						if (mScanStateEventListener != null) {
							// ジョブ途中でキテイのダイアログを表示
							Message msg = new Message(info, message);
							mScanStateEventListener.onReceiveJobAbortDialog(
									msg, null);
						}
						if (MediaAppService.isJobStateErrDialog(message)) {
							MediaAppApplication.getIns().getMediaAppService()
									.actJobStateError();
						}
						procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED,
								message);
					}
				}
			}
		}
	}

	/**
	 * Sends the cancel request and records any error message. The retry flag is cleared on a true
	 * post result and set on a 503 response; other failures leave it unchanged.
	 */
	private ScanException cancelScanJob() {
		String error=null;
		ScanException ret = null;
		try {
			Logger.i(CNAME, "scan cancelrequesting..");
			boolean postResult = mScanFacade.getScanJob().cancelScanJob();
			Logger.i(CNAME, "scan cancel requested. postResult=" + postResult);
			// A false post result with no exception leaves mIsJobCancelFailed unchanged.
			if (postResult) {
				mIsJobCancelFailed = false;
			}
		} catch (ScanException e) {
			ret = e;
			e.printStackTrace();

			error = e.getMessage();
			if (e instanceof ScanResponseException) {
				ScanResponseException re = (ScanResponseException) e;
				// 503 is the HTTP "service unavailable" status; only this code arms the retry in
				// WAITING_JOB_CANCEL.
				if (503 == re.getStatusCode()) {
					// ジョブキャンセルリトライ処理判定
					mIsJobCancelFailed = true;
				}
			}
		}
		// 情報の記録
		if (error != null) {
			mScanFacade.getScanJob().setJobError(error);
		}
		// The caller in WAITING_JOB_CANCEL.entry ignores this value.
		return ret;
	}

	/**
	 * Sends the current condition set as the continue request. On success the set becomes the
	 * holder's in-job update settings. A "cannot accept now" error also stores the set and raises
	 * a countdown stop instead of recording an error.
	 */
	private ScanException continueScanJob() {
		ScanException ret = null;
		String error=null;
		ScanSettingDataHolder holder = mScanFacade.getScanSettingDataHolder();

		try {
			Logger.i(CNAME, "scan continue requesting..");
			boolean postResult = mScanFacade.getScanJob().continueScanJob(
					mScanFacade.getScanConditionAttributeSet());
			Logger.i(CNAME, "scan continue requested. postResult="
					+ postResult);

			// The holder is updated only when the post reports success, so a refused continue does
			// not change the in-job settings.
			if (postResult) {
				// 最新のスキャン設定値をスキャン中のアップデート設定にセット
				holder.setUpdateScanRequestAttributeSet(mScanFacade
						.getScanConditionAttributeSet());
			}
		} catch (ScanException e3) {
			ret = e3;
			e3.printStackTrace();
			error = e3.getMessage();
			if (e3 instanceof ScanResponseException) {
				ScanResponseException re = (ScanResponseException) e3;
				// Only ScanResponseException errors carrying the "error.cannot_accept_now" key
				// take the recovery path; anything else falls through to setJobError.
				if (re.hasErrors()) {
					// ダミースキャン時のジャム復帰
					if (re.getErrors()
							.containsKey("error.cannot_accept_now")) {
						// Whether the entry's value is "scanDevice" or anything else, the same two
						// steps follow: store the condition set, then raise a countdown stop with
						// "error.cannot_accept_now". WAITING_JOB_END accepts that parameter.
						if (re.getErrors().get("error.cannot_accept_now") != null
								&& re.getErrors()
										.get("error.cannot_accept_now")
										.equals("scanDevice")) {
							// 最新のスキャン設定値をスキャン中のアップデート設定にセット
							holder.setUpdateScanRequestAttributeSet(mScanFacade
									.getScanConditionAttributeSet());
							procScanEvent(
									ScanEvent.CHANGE_JOB_STATE_STOPPED_COUNTDOWN,
									"error.cannot_accept_now");
							return ret;
						}
						// 原稿なし時のジャム復帰
						else {
							// 最新のスキャン設定値をスキャン中のアップデート設定にセット
							holder.setUpdateScanRequestAttributeSet(mScanFacade
									.getScanConditionAttributeSet());

							this.procScanEvent(
									ScanEvent.CHANGE_JOB_STATE_STOPPED_COUNTDOWN,
									"error.cannot_accept_now");
							return ret;
						}
					}
				}
			}
		}
		// 情報の記録
		if (error != null) {
			// Reached for errors outside the recovery path; recovered errors returned early and
			// were not recorded.
			mScanFacade.getScanJob().setJobError(error);
		}
		return ret;
	}

	/**
	 * Shows an abort dialog for a failed continue without changing state. The state change, if
	 * any, comes from job reports or from the countdown event raised in continueScanJob.
	 */
	private void continueScanJobPostExecute(ScanException e) {
		if (e != null) {
			// 情報通知用
			String errorMessage = null;
			ErrorResponseBody msg22Details;

			msg22Details = e.getBody();

			if (msg22Details != null) {
				if (msg22Details.getMessageDetails().size() > 0) {
					ErrorResponseBody.ErrorResponseAdditionalInfo additionalInfo = null;
					// Walks the details and keeps the last non-null entry, unless the preferred id
					// appears, which stops the loop. Example: [A, B] gives B; [preferred, B] gives
					// the preferred id.
					for (ErrorResponseBody.MessageDetails m : msg22Details.getMessageDetails()) {
						if (m != null) {
							errorMessage = m.getMessage();
							additionalInfo = m.getAdditionalInfo();
							// 優先するmessage
							if ("msg_scn_scan_book_org_df_no_sel".equals(errorMessage)) {
								break;
							}
						}
					}

					// その他のエラー時
					if (mScanStateEventListener != null) {
						// ジョブ途中でキテイのダイアログを表示
						Message msg22 = new Message(additionalInfo,
								errorMessage);
						// The dialog is shown even when errorMessage ended up null because every
						// detail entry was null.
						mScanStateEventListener.onReceiveJobAbortDialog(msg22,
								null);
					}

					if (MediaAppService.isJobStateErrDialog(errorMessage)) {
						MediaAppApplication.getIns().getMediaAppService()
								.actJobStateError();
					}
				}
			}
		}
	}

	/**
	 * Sends the end request, using the preview-specific call once the user has finished the
	 * preview. A "cannot accept now" error raises a countdown stop, unless a stop triggered some
	 * other way is already showing.
	 */
	private ScanException endScanJob() {
		String error=null;
		ScanException ret = null;
		try {
			boolean postResult;
			// mIsPreviewFinish is set by setIsPreviewFinish and chooses the preview end call.
			if (mIsPreviewFinish) {
				Logger.i(CNAME, "scan preview end requesting..");
				postResult = mScanFacade.getScanJob().endScanPreviewJob();
				Logger.i(CNAME, "scan preview end requested. postResult="
						+ postResult);
			} else {
				Logger.i(CNAME, "scan end requesting..");
				postResult = mScanFacade.getScanJob().endScanJob();
				Logger.i(CNAME, "scan end requested. postResult=" + postResult);
			}
			// Cleared only after a call that did not throw, so a failed end keeps the preview
			// choice for a later attempt.
			setIsPreviewFinish(false);
		} catch (ScanException e44) {
			ret = e44;
			e44.printStackTrace();
			error = e44.getMessage();
			if (e44 instanceof ScanResponseException) {
				ScanResponseException re = (ScanResponseException) e44;
				if (re.hasErrors()) {
					// ダミースキャンジョブ終了時のジャム復帰
					if (re.getErrors()
							.containsKey("error.cannot_accept_now")) {
						// ジャム復帰以外で遷移中の場合 CHANGE_JOB_STATE_STOPPED_COUNTDOWNを実行しない
						String messageId = MediaAppApplication.getIns().getMainActivity().getMessageId();
						// If the main activity's message is not the job-stop message and the
						// notify-launch flag is set, the method returns without raising an event
						// or recording the error.
						if (!"msg_scn_scan_job_stop".equals(messageId)
								&& MediaAppApplication.getIns().getNotifyLaunchFlag()) {
							return ret;
						}
						// 最新のスキャン設定値をスキャン中のアップデート設定にセット
						mScanFacade.getScanSettingDataHolder()
								.setUpdateScanRequestAttributeSet(
										mScanFacade.getScanConditionAttributeSet());
						// Mirrors continueScanJob: store the current condition set, then move to
						// the countdown stop with the parameter that WAITING_JOB_END accepts.
						procScanEvent(
								ScanEvent.CHANGE_JOB_STATE_STOPPED_COUNTDOWN,
								"error.cannot_accept_now");
						return ret;
					}
				}
			}
		}
		// 情報の記録
		if (error != null) {
			mScanFacade.getScanJob().setJobError(error);
		}
		return ret;
	}

	/**
	 * Runs on CORE from runWriteScanJobTask. The result code decides the dialog in
	 * JOB_WRITE_COMPLETED and the log status in updateScanJobLog.
	 */
	private void writeScanJob() {
		Logger.i(CNAME, "scan write requesting..");
		try {
			// If this throws, mWriteErrCode is set to OTHER so the write is reported as failed.
			mWriteErrCode = mScanFacade.getScanJob().writeScannedFile();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			mWriteErrCode = WriteErrorCode.OTHER;
		} catch (IOException e1) {
			e1.printStackTrace();
			mWriteErrCode = WriteErrorCode.OTHER;
		}
		Logger.i(CNAME, "scan write requested. result=" + mWriteErrCode);
	}

	/**
	 * The boolean result is only logged; the job continues whether or not deletion succeeded.
	 */
	private void deleteScannedFile() {
		Logger.i(CNAME, "delete scanned file requesting..");
		boolean result = mScanFacade.getScanJob().deleteScannedFile();
		Logger.i(CNAME, "delete scanned file requested. result=" + result);
	}

	/**
	 * Adjusts the log status from the write result, saves the job log, then moves the job on. From
	 * JOB_WRITE_PROCESSING it raises write completion, and from any other state it resets settings
	 * directly, which raises REBOOT_COMPLETED.
	 */
	private void updateScanJobLog() {
		if (mWriteErrCode.equals(WriteErrorCode.CANCEL)) {
			mScanFacade.getScanJob().setLogJobStatus(ScanJobState.CANCELED);
		}
		else if (mWriteErrCode.equals(WriteErrorCode.OTHER)) {
			// A generic write failure is logged as CANCELED only when the selected media is
			// unmounted; otherwise the status set earlier stays.
			if (MediaMan.getSelectedMediaMountState() == MountState.UNMOUNT) {
				mScanFacade.getScanJob().setLogJobStatus(ScanJobState.CANCELED);
			}
		}
		Logger.i(CNAME, "update jobLog requesting..");
		boolean result = mScanFacade.getScanJob().updateScanJobLog();
		Logger.i(CNAME, "update jobLog requested. result=" + result);
		// 書込み処理中の場合は書込み完了へ遷移させ、それ以外はジョブ設定を初期化する
		if (getScanState().equals(State.JOB_WRITE_PROCESSING)) {
			// The write path goes through JOB_WRITE_COMPLETED, whose entry runs actInitJobSetting
			// itself.
			procScanEvent(ScanEvent.CHANGE_JOB_WRITE_STATE_COMPLETED);
		}
		else {
			// Called on whatever state is current, such as JOB_ABORTED or JOB_CANCELED after
			// cleanup; the method is defined once on State, so every state behaves the same here.
			getScanState().actInitJobSetting(this, null);
		}
	}

	/**
	 * Returns true without any call when no user is logged in. Otherwise the result of the
	 * lock-logout request decides whether WAITING_JOB_START may proceed.
	 */
	private boolean LockLogout() {
		MediaAppApplication app = MediaAppApplication.getIns();
		CheetahFacade cheetah = app.getCheetahFacade();
		AppManFacade appMan = app.getAppManFacade();
		boolean result;

		// SSDK LOCK_LOGOUT
		if (appMan.isLogin()) {
			if (cheetah.setReceiveAuthLockLogout(app.getPackageName(),
					"jp.co.velralio.isdk.sdkservice.auth.LOCK_LOGOUT")) {
				Logger.i(CNAME, "logout lock Success!!");
				result = true;
			} else {
				Logger.i(CNAME, "logout lock Failure!!");
				result = false;
			}
		} else {
			Logger.i(CNAME, "not login");
			result = true;
		}
		return result;
	}

	/**
	 * Counterpart of LockLogout, called from IDLE.entry; not logged in also counts as success.
	 */
	private boolean UnlockLogout() {
		MediaAppApplication app = MediaAppApplication.getIns();
		CheetahFacade cheetah = app.getCheetahFacade();
		AppManFacade appMan = app.getAppManFacade();
		boolean result;
		// SSDK UNLOCK_LOGOUT
		if (appMan.isLogin()) {
			if (cheetah.setReceiveAuthLockLogout(app.getPackageName(),
					"jp.co.velralio.isdk.sdkservice.auth.UNLOCK_LOGOUT")) {
				Logger.i(CNAME, "logout unlock Success!!");
				result = true;
			} else {
				Logger.i(CNAME, "logout unlock Failure!!");
				result = false;
			}
		} else {
			Logger.i(CNAME, "not login");
			result = true;
		}
		return result;
	}

	public void actResetScanSetting() {
	}

	/**
	 * Logs each attribute. A fileSetting map gets its fileName entry replaced with asterisks
	 * before printing, and securedPdfSetting is never printed.
	 */
	private static void logPrintScanRequestAttribute(
			HashScanRequestAttributeSet hashAttr) {
		for (ScanRequestAttribute list : hashAttr.getList()) {
			Object value = list.getValue();
			String key = list.getName();

			// The map returned by getValue is edited in place, so the masked name is what stays in
			// that map after logging.
			if ("fileSetting".equals(key) && value instanceof Map) {
				((Map) value).remove("fileName");
				((Map) value).put("fileName", "**********");
			}

			if (!"securedPdfSetting".equals(key))
				Logger.i(CNAME, "KeyName:" + key + ",Value:" + value);
		}
	}

	/**
	 * スキャン重複禁止と判別したパネルIDを返します。
	 * @return
	 */
	public List<String> getRestrictionPanelId() {
		return mRestrictionPanelId;
	}

	/**
	 * スキャン重複禁止と判別したパネルIDを保持します。
	 * @param restrictionPanelId
	 */
	public void setRestrictionPanelId(List<String> restrictionPanelId) {
		// Stored by startScanJob; once set, it makes startScanJobPostExecute route start errors to
		// the restriction check.
		this.mRestrictionPanelId = restrictionPanelId;
	}

	/**
	 * 省エネルギー解除の状態を返します。
	 * @return	true:解除済み false:未解除
	 */
	public boolean getPowerMode() {
		return mPowerMode;
	}

	/**
	 * 非同期API発行済みかの状態を返します。
	 * @return	true:発行済み false:未発行
	 */
	public boolean getAsyncConnectState() {
		return mAsyncConnectState;
	}

	public void setIsHighSpeedCtrlAccessForcedFinish(boolean isFinish) {
		this.mIsHighSpeedCtrlAccessForcedFinish = isFinish;
	}

	/**
	 * 隠しプレビューユーザがジョブ完了前に仕掛り画面から終了操作を行った場合フラグをたてます。
	 * @param val True:終了済み
	 */
	public void setIsPreviewFinish(boolean val) {
		// WAITING_JOB_END and endScanJob both read this, and endScanJob clears it after a
		// successful end call.
		this.mIsPreviewFinish = val;
	}

	/**
	 * 読み取り中ステータスの取り消しが失敗した状態かどうかを返します。
	 * @return	true:失敗した false:失敗以外
	 */
	public boolean IsJobCancelFailed() {
		return mIsJobCancelFailed;
	}

	/**
	 * スキャン重複禁止デバイスを取得し、該当デバイスが存在した場合に表示する非同期処理を実行します。
	 * @param isAuthShow	表示する場合:true　ジョブを中断させる場合:false
	 */
	public void execCheckScanRestrictDeviceTask(boolean isAuthShow) {
		// The flag is stored before the task starts, so doInBackground reads the caller's choice
		// and clears it after use.
		mIsAuthShow = isAuthShow;
		// A new task runs per call; concurrent calls each reset the auth object's current device,
		// user code and checked flag.
		new CheckScanRestrictDeviceTask().execute(this);
	}

	/**
	 * Called from JOB_ABORTED.entry. Only an activity that is a PreviewActivity and not already
	 * finishing is closed.
	 */
	private void actClosePreview() {
		//プレビューのアクティビティを強制的に閉じる
		Activity act = MediaAppApplication.getIns().getActivity();
		if (act != null && act instanceof PreviewActivity) {
			PreviewActivity previewAct = (PreviewActivity) act;
			if (!previewAct.isFinishing()) {
				Logger.i(CNAME, "finish PreviewActivity");
				previewAct.finish();
			}
		}
	}

	/**
	 * スキャン済みページによりファイルNoが上限を超えるかを判定します。
	 */
	private boolean checkStartNoOver() {
		// Returns true only the first time it runs for a job and only on overflow; after that the
		// flag makes it return false.
		boolean ret = false;
		// A repeat entry into JOB_COMPLETED takes this early return, which sends the normal
		// completion callback.
		if (mIsCheckedStartNoOver) {
			return ret;
		}

		ScanSettingDataHolder scanData = mScanFacade.getScanSettingDataHolder();
		// シングルページ形式または分割ありの場合のみ、ファイルNoの上限チェック
		if (scanData.getSelectedFileSettingValue().isMultiPageFormat()
				&& scanData.getSelectedDivide() != Divide.ON) {
			// Multi-page files without divide produce a single file, so no start-number check is
			// needed.
			mIsCheckedStartNoOver = true;
			ret = false;
		} else {
			// A start number of zero or less skips the check but still marks it done.
			int startNo = Integer.valueOf(scanData.getSelectedStartNo());
			if (startNo > 0) {
				// 最大ページ番号を取得するための変数
				int endPageNo = 0;
				// ファイル形式に応じた最大桁数を取得
				String filesDigits = mScanFacade.getScanConfigDataHolder()
						.getScanConfig().getSinglePageFilesDigits();
				if (filesDigits != null) {
					int maxPageNo;
					// "4digits" caps file numbers at 9999; any other non-null setting allows
					// 99999999. A null setting skips the comparison.
					if (filesDigits.equals(String.valueOf(4) + "digits")) {
						maxPageNo = 9999;
					} else {
						maxPageNo = 99999999;
					}

					int scannedPages;
					// Valid pages are preferred when non-zero; otherwise the raw scanned page
					// count is used.
					if (mScanFacade.getScanJob().getValidPages() != 0) {
						scannedPages = mScanFacade.getScanJob().getValidPages();
					} else {
						scannedPages = mScanFacade.getScanJob().getScannedPages();
					}

					// Example with a 4-digit limit: start 9990 plus 15 pages gives 10005, so the
					// last number is 10004, which is over 9999 and returns true.
					startNo = startNo + scannedPages;
					endPageNo = startNo - 1;

					// 最大ページ番号より上回った場合、エラーを出す.
					if (endPageNo > maxPageNo) {
						ret = true;
					}
				}
			}
			// Set even when the start number or digit setting skipped the comparison, so
			// JOB_COMPLETED's follow-up requests are accepted either way.
			mIsCheckedStartNoOver = true;
		}
		return ret;
	}

	/**
	 * スキャン重複禁止デバイスを取得し、該当デバイスが存在した場合に表示する非同期処理です。
	 */
	private class CheckScanRestrictDeviceTask extends
			AsyncTask<ScanStateMachine, Void, Void> {
		/**
		 * First resets the auth object's current device, user code and checked state. If no
		 * restricted devices are cached, it fetches panel info for each stored panel id and shows
		 * the retry dialog when none come back. It then opens the restriction dialog only if the
		 * caller asked for it.
		 */
		@Override
		protected Void doInBackground(ScanStateMachine... param) {
			// 重複認証する対象の情報がnullの場合はFWからの取得を試みる
			ScanAuthRestrict auth = mScanFacade.getScanAuthRestrict();
			auth.setCurRestrictDevice(null);
			auth.setUserCode(null);
			auth.setAuthRestrictChecked(false);

			ScanStateMachine m = param[0];
			// Cached devices are reused; the fetch runs only when the list is null or empty.
			if (auth.getRestrictDevice() == null
					|| auth.getRestrictDevice().size() == 0) {
				auth.clearRestrictDeviceValues();
				// Iterates the ids stored by startScanJob; cancelling the task stops the loop
				// between fetches.
				for (String pId : m.getRestrictionPanelId()) {
					// 待機中に別スレッドからcancel()されたかチェック
					if (isCancelled()) {
						return null;
					}
					// ScannerSdkを使用してデバイス情報を取得する
					String panelInfo = mScanFacade.getScanSsdk()
							.getScanRestrictPanel(pId);

					if (panelInfo != null) {
						auth.addRestrictDevice(panelInfo);
					}
				}
				// An empty result after fetching shows the retry dialog, and processing then
				// continues to the display check.
				if (auth.getRestrictDevice() == null
						|| auth.getRestrictDevice().size() == 0) {
					// ダイアログを表示しリトライする
					createRetryErrorDialog();
				}
			}
			// 重複禁止ダイアログを表示する
			if (m.mIsAuthShow) {
				// フラグを削除
				m.mIsAuthShow = false;

				MainActivity act = MediaAppApplication.getIns().getMainActivity();
				Message msg = auth.authRestrictScannerFunc();
				// The dialog opens only with a main activity and a message id from
				// authRestrictScannerFunc; otherwise the cleared flag is the only effect.
				if (act != null && msg != null && msg.getMessageId() != null) {
					act.startAuthRestrictDialog(msg);
				}
			}
			return null;
		}
	}
}
