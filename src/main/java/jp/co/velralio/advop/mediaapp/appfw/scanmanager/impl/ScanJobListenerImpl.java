/*
 * Turns scan-job status callbacks into events for the scan state machine and into message requests
 * for the screen. Each callback reads the event's attribute set: status details, state reasons,
 * and filing or scanning info. It first looks through the status-detail message IDs for one that
 * should appear as a dialog or a second-line message. Only when none qualifies does it fall back
 * to a state event chosen from the state reasons. Before a message is shown, messageNextState
 * moves the machine according to the job's scanning state. The class shares the job object
 * (scanned-file retrieval, error text, dialog flags) and a once-only user-code flag.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanAuthRestrict;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJob;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine.ScanEvent;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.BlueDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.Screen;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.define.FeedStartMethod;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPlacingStatus;
import jp.co.velralio.advop.mediaapp.common.scan.RestrictionPanelId;
import jp.co.velralio.advop.mediaapp.common.scan.ScanException;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobFilingInfo;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobScanningInfo;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobState;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobStateReason;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobStateReasons;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobStatusDetails;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * Each instance is bound to one job and one state machine. Both references are set at construction
 * and never reassigned in this class, so every callback acts on the same pair.
 */
public class ScanJobListenerImpl implements ScanJobListener {

	private static final String CNAME = "ScanJobListenerImpl";
	private ScanJob mJob;
	private ScanStateMachine mStateMachine;
	/**
	 * Becomes true the first time a CHARGE_UNIT_LIMIT stop arrives while a user code is known, and
	 * nothing in this class clears it. The automatic continue request is therefore queued at most
	 * once per listener.
	 */
	private boolean mScanRequestUserCode;

	public ScanJobListenerImpl(ScanJob job, ScanStateMachine stateMachine) {

		mJob = job;
		mStateMachine = stateMachine;
		mScanRequestUserCode = false;
	}

	@Override
	public void jobCanceled(ScanJobEvent event) {
		ScanJobAttributeSet set = event.getAttributeSet();
		ScanJobStatusDetails details = (ScanJobStatusDetails) set.get(ScanJobStatusDetails.class);
		if (details != null) {
			for (GetScanJobStatusResponseBody.JobStatusDetail detail : details.getJobStatusDetails()) {
				String message_id = detail.getMessage();
				if (isCreateDialog(message_id)) {
					// The state change runs before createDialog, so the machine is already in its
					// stopped, warning or aborted-dialog state when the dialog request reaches it.
					messageNextState(message_id);
					Message msg = new Message(message_id, detail.getAdditionalInfo());
					createDialog(msg);
					return;
				} else {
					// JOB中にMESSAGEが表示された場合
					// メッセージ表示済みの画面遷移の場合や、サポートするユーティリティメッセージ以外の場合等にダイアログ消去
					createDialog(new Message("msg_close_dialog", null));
				}
			}
		}
		mStateMachine.procScanEvent(ScanStateMachine.ScanEvent.CHANGE_JOB_STATE_CANCELED);
	}

	@Override
	public void jobCompleted(ScanJobEvent event) {
		// Repeated completion notifications are ignored once the machine is in JOB_COMPLETED or
		// either write state. This keeps the scanned file from being fetched again and keeps the
		// completion event from being sent twice.
		if (mStateMachine.getScanState().equals(ScanStateMachine.State.JOB_COMPLETED)
				|| mStateMachine.getScanState().equals(ScanStateMachine.State.JOB_WRITE_PROCESSING)
				|| mStateMachine.getScanState().equals(ScanStateMachine.State.JOB_WRITE_COMPLETED)) {
			return;
		}
		ScanJobAttributeSet set = event.getAttributeSet();
		// A failed fetch does not block completion. The exception text, when non-null, is recorded
		// as the job error, and CHANGE_JOB_STATE_COMPLETED is still fired below.
		try {
			mJob.getScannedFile(set);
		} catch (ScanException e) {
			e.printStackTrace();
			if (e.getMessage() != null) {
				mJob.setJobError(e.getMessage());
			}
		}
		mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_COMPLETED);
	}

	@Override
	public void jobAborted(ScanJobEvent event) {
		// Abort notifications arriving while already aborted, or after the machine has returned to
		// IDLE, are dropped so the abort handling runs once.
		if (mStateMachine.getScanState().equals(ScanStateMachine.State.JOB_ABORTED)
				|| mStateMachine.getScanState().equals(ScanStateMachine.State.IDLE)) {
			return;
		}
		ScanJobAttributeSet set = event.getAttributeSet();
		ScanJobStateReasons reasons = (ScanJobStateReasons) set.get(ScanJobStateReasons.class);
		ScanJobStatusDetails details = (ScanJobStatusDetails) set.get(ScanJobStatusDetails.class);
		// This uses the same first-qualifying-detail rule as jobCanceled. When a detail produces a
		// message, the method returns, and the reason-based handling below is skipped entirely.
		if (details != null) {
			for (GetScanJobStatusResponseBody.JobStatusDetail detail : details.getJobStatusDetails()) {
				String message_id = detail.getMessage();
				if (isCreateDialog(message_id)) {
					messageNextState(message_id);
					Message msg = new Message(message_id, detail.getAdditionalInfo());
					// The rbusy dialog is tagged with "scan_job_state" -> ["scan_job_aborted"].
					// The pending and stop paths tag the same ID with "scan_job_stopped" instead,
					// so the dialog can tell which path raised it.
					if (message_id.equals("msg_scn_rbusy_o_apl")) {
						List<String> stateList = new ArrayList<String>();
						stateList.add("scan_job_aborted");
						msg.getAdditionalInfo().put("scan_job_state", stateList);
					}
					// PDF署名対応
					if (message_id.equals("msg_scn_pdf_signature_cert_outside_term")) {
						// The shown message is swapped for the send_cannot_select variant. It
						// keeps the detail's additional info, while messageNextState has already
						// run with the original ID.
						msg = new Message("msg_scn_pdf_signature_cert_outside_term_send_cannot_select",
								detail.getAdditionalInfo());
					}
					// A blank-page detail without an "action" value first checks whether that same
					// dialog is already on screen. If so, the existing dialog, cast to BlueDialog,
					// is dismissed with a job abort and no new dialog is created. Otherwise the
					// code falls through to createDialog.
					if ("msg_scn_scan_all_blank_page".equals(message_id)) {
						String action = (String) detail.getValue("action");
						if (action == null) {
							MainActivity act = MediaAppApplication.getIns().getMainActivity();
							if (act != null) {
								Dialog dispDialog = act.getDispDialog();
								String dispMsg = act.getMessageId();
								if (dispDialog != null && "msg_scn_scan_all_blank_page".equals(dispMsg)) {
									BlueDialog dlg = (BlueDialog) dispDialog;
									dlg.dismissBlueDialogAndJobAbort();
									return;
								}
							}
						}
					}
					createDialog(msg);
					return;
				} else {
					// JOB中にMESSAGEが表示された場合
					// メッセージ表示済みの画面遷移の場合や、サポートするユーティリティメッセージ以外の場合等にダイアログ消去
					createDialog(new Message("msg_close_dialog", null));
				}
			}
		}
		// Unlike jobProcessingStop, every reason is handled, not just the first. Two reasons can
		// therefore fire two events and two dialogs in one call. When reasons is null, only a
		// plain ABORTED event is sent.
		if (reasons != null) {
			for (ScanJobStateReason reason : reasons) {
				switch (reason) {
				case JOB_FULL:
					mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
					break;
				case BLANK_PAGES_ONLY:
					mStateMachine.procScanEvent(ScanEvent.CREATE_ABORTED_DIALOG);
					createDialog(new Message("msg_scn_scan_all_blank_page", null));
					break;
				case MEMORY_OVER:
				case EXCEEDED_MAX_EMAIL_SIZE:
					mStateMachine.procScanEvent(ScanEvent.CREATE_ABORTED_DIALOG);
					createDialog(new Message("msg_scn_deli_mem_full_cancel", null));
					break;
				case RESOURCES_ARE_NOT_READY:
					mStateMachine.procScanEvent(ScanEvent.CREATE_ABORTED_DIALOG);
					Message msg = new Message("msg_scn_rbusy_o_apl", null);
					List<String> stateList = new ArrayList<String>();
					stateList.add("scan_job_aborted");
					msg.getAdditionalInfo().put("scan_job_state", stateList);
					createDialog(msg);
					break;
				case CHARGE_UNIT_LIMIT:
					// The panel ID is stored and the restrict-device check runs only when the
					// attribute is present. Here the check gets false, while jobProcessingStop
					// passes true. The ABORTED event is fired either way.
					RestrictionPanelId panelId = (RestrictionPanelId) event.getAttributeSet()
							.get(RestrictionPanelId.class);
					if (panelId != null) {
						mStateMachine.setRestrictionPanelId(panelId.getValue());
						mStateMachine.execCheckScanRestrictDeviceTask(false);
					}
					mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
					break;
				case CERTIFICATE_INVALID:
					mStateMachine.procScanEvent(ScanEvent.CREATE_ABORTED_DIALOG);
					createDialog(new Message("msg_scn_pdf_signature_cert_err_send_cannot_select", null));
					break;
				default:
					mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
					break;
				}
			}
		} else {
			mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
		}
	}

	@Override
	public void jobProcessing(ScanJobEvent event) {
		// Unlike the other callbacks, non-qualifying details are skipped silently here, with no
		// close request. Only a qualifying detail ends the method early.
		ScanJobAttributeSet set = event.getAttributeSet();
		ScanJobStatusDetails details = (ScanJobStatusDetails) set.get(ScanJobStatusDetails.class);
		if (details != null) {
			for (GetScanJobStatusResponseBody.JobStatusDetail detail : details.getJobStatusDetails()) {
				String message_id = detail.getMessage();
				if (isCreateDialog(message_id)) {
					messageNextState(message_id);
					Message msg = new Message(message_id, detail.getAdditionalInfo());
					createDialog(msg);
					return;
				}
			}
		}

		ScanJobFilingInfo filingInfo = (ScanJobFilingInfo) set.get(ScanJobFilingInfo.class);
		// The scanned file is fetched on every processing notification whose filing state is
		// PROCESSING, not only at completion. A fetch failure is recorded as the job error, and
		// processing continues.
		if (filingInfo != null) {
			if (filingInfo.getFilingState() != null) {
				if (filingInfo.getFilingState() == ScanJobState.PROCESSING) {
						try {
							mJob.getScannedFile(set);
						} catch (ScanException e) {
							e.printStackTrace();
							if (e.getMessage() != null) {
								mJob.setJobError(e.getMessage());
							}
						}
				}
			}
		}

		// The attribute set is forwarded with the event so the state machine can read the same
		// attributes this callback saw.
		mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_PROCESSING, set);
	}

	@Override
	public void jobPending(ScanJobEvent event) {
		// A pending notification is treated as completion when both the scanning and filing states
		// are COMPLETED. In that case the file is fetched and COMPLETED fires instead of PENDING.
		// If details exist but none qualify, only close requests are posted and no state event is
		// sent. PENDING fires only when details are null.
		ScanJobAttributeSet set = event.getAttributeSet();
		ScanJobFilingInfo info = (ScanJobFilingInfo) set.get(ScanJobFilingInfo.class);
		ScanJobStatusDetails details = (ScanJobStatusDetails) set.get(ScanJobStatusDetails.class);
		if (mJob.getScanningState() != null && mJob.getScanningState().equals(ScanJobState.COMPLETED) &&
			info.getFilingState() != null && info.getFilingState().equals(ScanJobState.COMPLETED)) {

			try {
				mJob.getScannedFile(set);
			} catch (ScanException e) {
				e.printStackTrace();
				if (e.getMessage() != null) {
					mJob.setJobError(e.getMessage());
				}
			}
			mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_COMPLETED);
		} else if (details != null) {
			for (GetScanJobStatusResponseBody.JobStatusDetail detail : details.getJobStatusDetails()) {
				String message_id = detail.getMessage();
				// Second-line message IDs are accepted here in addition to dialog IDs. A
				// second-line ID is routed to createSecondLineMessage; a dialog ID goes to
				// createDialog.
				if (isCreateDialog(message_id) || isCreateSecondLineMessage(message_id)) {
					messageNextState(message_id);
					Message msg = new Message(message_id, detail.getAdditionalInfo());
					if (message_id.equals("msg_scn_rbusy_o_apl")) {
						List<String> stateList = new ArrayList<String>();
						stateList.add("scan_job_stopped");
						msg.getAdditionalInfo().put("scan_job_state", stateList);
					}
					if (isCreateSecondLineMessage(message_id)) {
						createSecondLineMessage(msg);
					} else {
						createDialog(msg);
					}
					// The STOPPED_WARNING event is fired after the message request, whichever kind
					// of message was shown, and the remaining details are then ignored.
					mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_WARNING);
					return;
				} else {
					// JOB中にMESSAGEが表示された場合
					// メッセージ表示済みの画面遷移の場合や、サポートするユーティリティメッセージ以外の場合等にダイアログ消去
					createDialog(new Message("msg_close_dialog", null));
				}

			}
		} else {
			mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_PENDING);
		}
	}

	@Override
	public void jobProcessingStop(ScanJobEvent event) {
		// Reasons are examined in two passes around the detail loop, and each pass looks only at
		// the first reason. The first pass handles only CHARGE_UNIT_LIMIT. Any return inside the
		// detail loop skips the second pass, so at most one of a message or a reason-based event
		// usually results.
		ScanJobAttributeSet set = event.getAttributeSet();
		ScanJobStateReasons reasons = (ScanJobStateReasons) set.get(ScanJobStateReasons.class);
		ScanJobScanningInfo scanningInfo = (ScanJobScanningInfo) set.get(ScanJobScanningInfo.class);
		ScanJobStatusDetails details = (ScanJobStatusDetails) set.get(ScanJobStatusDetails.class);
		// 課金単位カウント数超過
		boolean isChargeUnitLimit = false;
		if (reasons != null) {
			// 先頭の理由のみ処理する
			for (ScanJobStateReason reason : reasons) {
				switch (reason) {
				case CHARGE_UNIT_LIMIT:
					ScanAuthRestrict auth = MediaAppApplication.getIns().getScanFacade().getScanAuthRestrict();
					// With no user code, isChargeUnitLimit is set, which later suppresses the
					// countdown dialogs. The restrict check runs with true, and the machine moves
					// to COUNTDOWN unless it is in preview.
					if (auth.getUserCode() == null) {
						isChargeUnitLimit = true;
						RestrictionPanelId panelId = (RestrictionPanelId) event.getAttributeSet()
								.get(RestrictionPanelId.class);
						if (panelId != null) {
							mStateMachine.setRestrictionPanelId(panelId.getValue());
							mStateMachine.execCheckScanRestrictDeviceTask(true);
						}
						if (mStateMachine.getScanState() != ScanStateMachine.State.JOB_STOPPED_PREVIEW) {
							mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_COUNTDOWN);
						}

					} else {
						// With a user code, a continue request using that code is queued on the
						// CORE handler. Any ScanException is stored as the job error. The machine
						// then goes to COUNTDOWN, or STOPPED_PREVIEW is re-fired when it is
						// already in preview.
						if (mScanRequestUserCode == false) {
							// ユーザーコード指定のある場合、自動的にジョブ継続指示
							mScanRequestUserCode = true;
							MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
								@Override
								public void run() {
									try {
										mJob.continueUserCodeScanJob(auth.getUserCode());
									} catch (ScanException e) {
										e.printStackTrace();
										mJob.setJobError(e.getMessage());
									}
								}
							});
							if (mStateMachine.getScanState() != ScanStateMachine.State.JOB_STOPPED_PREVIEW) {
								mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_COUNTDOWN);
							} else {
								mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_PREVIEW);
							}
						}
					}
					break;
				default:
					break;
				}
				// This break after the switch ends the for loop after its first element, so later
				// reasons are never examined in this pass.
				break;
			}
		}
		if (details != null) {
			Iterator<GetScanJobStatusResponseBody.JobStatusDetail> it = details.getJobStatusDetails().iterator();
			while (it.hasNext()) {
				GetScanJobStatusResponseBody.JobStatusDetail detail = it.next();
				String message_id = detail.getMessage();
				if (isCreateDialog(message_id) || isCreateSecondLineMessage(message_id)) {
					messageNextState(message_id);
					Message msg = new Message(message_id, detail.getAdditionalInfo());
					if (message_id.equals("msg_scn_rbusy_o_apl")) {
						List<String> stateList = new ArrayList<String>();
						stateList.add("scan_job_stopped");
						msg.getAdditionalInfo().put("scan_job_state", stateList);
					}
					if (isCreateSecondLineMessage(message_id)) {
						createSecondLineMessage(msg);
						// A second-line message ends the callback immediately, which skips both
						// the countdown handling below and the second reason pass.
						return;
					} else if (message_id.equals("msg_scn_scan_non_sadf_ctdn_wait")
							|| message_id.equals("msg_scn_scan_non_sadf_ever_wait")
							|| message_id.equals("msg_scn_scan_sadf_ctdn_wait")
							|| message_id.equals("msg_scn_scan_sadf_ever_wait")) {
						// The on-screen countdown is adjusted first. The dialog is then suppressed
						// when a countdown dialog has already been flagged or the charge-unit
						// limit was seen above. Otherwise the flag is set, so later stop
						// notifications do not show it again.
						checkStopCountDownTimer(message_id);
						if (mJob.getCntDwnDialogFlag() || isChargeUnitLimit) {
							// 既に同じダイアログ(自動連続読み取りの残り時間の表示)を出しているので表示しない
							return;
						}
						mJob.setCntDwnDialogFlag(true);
					}
					if (message_id.equals("msg_scn_scan_non_sadf_ctdn_wait")
							|| message_id.equals("msg_scn_scan_sadf_ctdn_wait")) {
						// Countdown IDs are rebuilt with the remaining wait as a string under
						// "remaining_time_of_waiting_next_original". This drops the detail's own
						// additional info. For example, a remaining time of 30 becomes "30".
						msg = new Message(message_id, "remaining_time_of_waiting_next_original",
								String.valueOf(scanningInfo.getRemainingTimeOfWaitingNextOriginal()));
					}
					// For the logout message, the waiting job is stopped first, but only when the
					// facade reports a stopped state. The dialog is created afterwards in every
					// case.
					if ("msg_scn_logout_org_end_copy".equals(message_id)
							&& MediaAppApplication.getIns().getScanFacade().isScanStateJobStopped()) {
						MediaAppApplication.getIns().getScanFacade().stopWaitingJob();
					}
					createDialog(msg);
					return;
				} else {
					// JOB中にMESSAGEが表示された場合
					// メッセージ表示済みの画面遷移の場合や、サポートするユーティリティメッセージ以外の場合等にダイアログ消去
					createDialog(new Message("msg_close_dialog", null));
					// A non-qualifying detail clears both the dialog and the second-line message.
					// The loop then continues to the next detail.
					createSecondLineMessage(new Message("msg_close_dialog", null));
				}
			}
		}

		if (reasons != null) {
			for (ScanJobStateReason reason : reasons) {
				switch (reason) {
				// When the feed start method is AUTO, the main activity exists and an original is
				// SET, the countdown display is handled as for "msg_scn_scan_sadf_ever_wait".
				// COUNTDOWN fires regardless of that check.
				case WAIT_FOR_NEXT_ORIGINAL_AND_CONTINUE:
					if (FeedStartMethod.AUTO == MediaAppApplication.getIns().getAppManFacade().getFeedStartMethod()
							&& MediaAppApplication.getIns().getMainActivity() != null
							&& OriginalPlacingStatus.SET == MediaAppApplication.getIns().getMainActivity()
									.getOriginalPlacingStatus()) {
						checkStopCountDownTimer("msg_scn_scan_sadf_ever_wait");
					}
					mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_COUNTDOWN);
					break;
				case WAIT_FOR_NEXT_ORIGINAL:
					mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_COUNTDOWN);
					break;
				case WAIT_FOR_ORIGINAL_PREVIEW_OPERATION:
					// Preview is entered only once a thumbnail URI exists. Without one, no event
					// fires for this reason and the machine keeps its state.
					if (scanningInfo != null && scanningInfo.getScannedThumbnailUri() != null) {
						mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_PREVIEW);
					}
					break;
				case CHARGE_UNIT_LIMIT:
					// 既に上部で処理しているので行わない
					break;
				default:
					mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_WARNING);
					break;
				}
				// As in the first pass, only the first reason decides the state event.
				break;
			}
		}
	}

	/**
	 * ダイアログ表示制御
	 * @param message_id 発生イベントのメッセージID
	 * @return true:メッセージ表示 false:メッセージ非表示
	 */
	private boolean isCreateDialog(String message_id) {
		boolean ret = false;

		if (message_id == null) {
			/* メッセージID null不正 */
			ret = false;
		} else if ((message_id.equals("msg_scn_deli_mem_full_req_send")) ||
				(message_id.equals("msg_scn_deli_mail_limit_req_send")) ||
				(message_id.equals("msg_scn_deli_mail_limit_req_send_cer")) ||
				(message_id.equals("msg_scn_deli_page_full_send")) ||
				(message_id.equals("msg_scn_back_org_sheet_num_address_select")) ||
				(message_id.equals("msg_scn_back_org_sheet_num")) ||
				(message_id.equals("msg_scn_scan_size_too_small_use_glass")) ||
				(message_id.equals("msg_scn_deli_spool_file_full")) ||
				(message_id.equals("msg_scn_rbusy_o_apl")) ||
				(message_id.equals("msg_scn_scan_all_blank_page")) ||
				(message_id.equals("msg_scn_sp_print_limit")) ||
				(message_id.equals("msg_scn_deli_print_reset_tray_unit")) ||
				(message_id.equals("msg_scn_deli_auto_print_reset_tray_unit")) ||
				(message_id.equals("msg_scn_sp_exit_remove")) ||
				(message_id.equals("msg_scn_capture_page_full")) ||
				(message_id.equals("msg_scn_scan_media_write_stop")) ||
				(message_id.equals("msg_scn_scan_media_pageno_limit_send")) ||
				(message_id.equals("msg_scn_scan_media_filename_error")) ||
				// PDF署名
				(message_id.equals("msg_scn_pdf_signature_cert_outside_term")) ||
				(message_id.equals("msg_scn_pdf_signature_cert_err")) ||
				(message_id.equals("msg_scn_pdf_signature_cert_outside_term_send_cannot_select")) ||
				(message_id.equals("msg_scn_pdf_signature_cert_err_send_cannot_select")) ||
				(message_id.equals("msg_scn_deli_host_error")) ||
				(message_id.equals("msg_scn_deli_mail_size_over")) ||
				(message_id.equals("msg_scn_deli_buffer_full_cancel")) ||
				(message_id.equals("msg_scn_deli_cnct_err")) ||
				(message_id.equals("msg_scn_deli_certifi_err")) ||
				(message_id.equals("msg_scn_deli_hdd_full")) ||
				(message_id.equals("msg_scn_deli_send_err")) ||
				(message_id.equals("msg_scn_deli_mail_size_over_cer")) ||
				(message_id.equals("msg_scn_deli_spool_file_full")) ||
				(message_id.equals("msg_scn_scan_all_blank_page")) ||
				(message_id.equals("msg_scn_sp_print_limit")) ||
				(message_id.equals("msg_scn_deli_print_reset_tray_unit")) ||
				(message_id.equals("msg_scn_deli_auto_print_reset_tray_unit")) ||
				(message_id.equals("msg_scn_sp_exit_remove")) ||
				(message_id.equals("msg_scn_capture_page_full")) ||
				(message_id.equals("msg_scn_scan_media_write_stop")) ||
				(message_id.equals("msg_scn_scan_media_pageno_limit_send")) ||
				(message_id.equals("msg_scn_scan_media_filename_error")) ||
				(message_id.equals("msg_scn_capture_file_max")) ||
				(message_id.equals("msg_scn_deli_mem_full_cancel")) ||
				(message_id.equals("msg_scn_deli_file_size_full_cancel")) ||
				(message_id.equals("msg_scn_deli_host_error")) ||
				(message_id.equals("msg_scn_deli_mail_size_over")) ||
				(message_id.equals("msg_scn_deli_buffer_full_cancel")) ||
				(message_id.equals("msg_scn_deli_cnct_err")) ||
				(message_id.equals("msg_scn_deli_certifi_err")) ||
				(message_id.equals("msg_scn_deli_hdd_full")) ||
				(message_id.equals("msg_scn_deli_send_err")) ||
				(message_id.equals("msg_scn_deli_mail_size_over_cer")) ||
				(message_id.equals("msg_scn_deli_spool_file_full")) ||
				(message_id.equals("msg_scn_rbusy_o_apl")) ||
				(message_id.equals("msg_scn_scan_all_blank_page")) ||
				(message_id.equals("msg_scn_sp_print_limit")) ||
				(message_id.equals("msg_scn_deli_print_reset_tray_unit")) ||
				(message_id.equals("msg_scn_deli_auto_print_reset_tray_unit")) ||
				(message_id.equals("msg_scn_sp_exit_remove")) ||
				(message_id.equals("msg_scn_capture_page_full")) ||
				(message_id.equals("msg_scn_scan_media_write_stop")) ||
				(message_id.equals("msg_scn_scan_media_pageno_limit_send")) ||
				(message_id.equals("msg_scn_scan_media_filename_error")) ||
				(message_id.equals("msg_scn_deli_mem_full_cancel")) ||
				(message_id.equals("msg_scn_deli_file_size_full_cancel")) ||
				(message_id.equals("msg_scn_capture_file_max")) ||
				(message_id.equals("msg_scn_capture_page_full")) ||
				(message_id.equals("msg_scn_adf_sensorless_org_size_set")) ||
				(message_id.equals("msg_scn_stored_searchable_job_full")) ||
				(message_id.equals("msg_scn_mem_resource_used"))) {
			ret = true;
		} else if (this.mJob.getScanningState() == ScanJobState.PROCESSING_STOPPED
				&& (message_id.equals("msg_scn_scan_non_sadf_ctdn_wait")
				|| message_id.equals("msg_scn_scan_non_sadf_ever_wait")
				|| message_id.equals("msg_scn_scan_sadf_ctdn_wait")
				|| message_id.equals("msg_scn_scan_sadf_ever_wait")
				|| message_id.equals("msg_scn_scan_doc_div_send_storage")
				|| message_id.equals("msg_scn_scan_job_stop")
				|| message_id.equals("msg_scn_logout_org_end_copy"))) {
			ret = true;
		} else if (message_id.equals("msg_scn_white_paper") && !this.mJob.getWhitePaperDialogFlag()) {
			// 白紙原稿検知ダイアログ
			ret = true;
		}

		return ret;
	}

	/**
	 * 2行目メッセージ表示制御
	 * @param message_id 発生イベントのメッセージID
	 * @return true:メッセージ表示 false:メッセージ非表示
	 */
	private boolean isCreateSecondLineMessage(String message_id) {
		boolean ret = false;

		if (message_id == null) {
			/* メッセージID null不正 */
			ret = false;
		} else if (message_id.equals("msg_scn_scan_frame_size_over_orgback")
				|| message_id.equals("msg_scn_scan_frame_size_over_restart")
				|| message_id.equals("msg_scn_scan_size_unknown")
				|| message_id.equals("msg_scn_back_num")

				|| message_id.equals("msg_scn_scan_mag_max_size_over_back_org_and_restart")
				|| message_id.equals("msg_scn_scan_mag_min_size_under_back_org_and_restart")
				|| message_id.equals("msg_scn_org_size_too_large")
				|| message_id.equals("msg_scn_scan_mag_max_size_over_restart")
				|| message_id.equals("msg_scn_scan_mag_min_size_under_restart")
				|| message_id.equals("msg_scn_scan_frame_size_over_rotate")
				|| message_id.equals("msg_scn_scan_mag_reduce_and_restart")
				|| message_id.equals("msg_scn_scan_output_size_x_over")
				|| message_id.equals("msg_scn_scan_output_size_y_over")

				|| message_id.equals("msg_scn_mag_min")
				|| message_id.equals("msg_scn_mag_max")
				|| message_id.equals("msg_scn_ams_dirct_confm")
				|| message_id.equals("msg_scn_aps_dirct_confm")
				|| message_id.equals("msg_scn_scan_mag_part_cannot_read")

				|| message_id.equals("msg_scn_scan_mag_over_change_reso")
				|| message_id.equals("msg_scn_scan_mag_under_change_reso")

				|| message_id.equals("msg_scn_scan_book_org_df_no_sel")
				|| message_id.equals("msg_scn_chk_dir_orgback")
				|| message_id.equals("msg_scn_size_dpx_org_no_sel")) {
			ret = true;
		}

		return ret;
	}

	/**
	 * メッセージ表示のタイミングによってNextState処理を変更.
	 * @param message_id メッセージID
	 */
	private void messageNextState(String message_id) {
		if (this.mJob.getScanningState() == ScanJobState.PROCESSING_STOPPED) {
			if (!message_id.equals("msg_scn_scan_all_own_job_stop")
					&& !message_id.equals("msg_scn_scan_job_stop")
					&& !message_id.equals("msg_scn_deli_mem_full_req_send")
					&& !message_id.equals("msg_scn_deli_mail_limit_req_send")
					&& !message_id.equals("msg_scn_deli_mail_limit_req_send_cer")
					&& !message_id.equals("msg_scn_deli_page_full_send")
					&& !message_id.equals("msg_scn_back_org_sheet_num_address_select")
					&& !message_id.equals("msg_scn_back_org_sheet_num") && !message_id.equals("msg_scn_back_num")
					&& !message_id.equals("msg_scn_scan_size_too_small_use_glass")
					&& !message_id.equals("msg_scn_scan_size_unknown")
					&& !message_id.equals("msg_scn_scan_frame_size_over_orgback")
					&& !message_id.equals("msg_scn_scan_frame_size_over_restart")
					&& !message_id.equals("msg_scn_deli_spool_file_full")
					&& !message_id.equals("msg_scn_rbusy_o_apl")
					&& !message_id.equals("msg_scn_scan_mag_max_size_over_back_org_and_restart")
					&& !message_id.equals("msg_scn_scan_mag_min_size_under_back_org_and_restart")
					&& !message_id.equals("msg_scn_org_size_too_large")
					&& !message_id.equals("msg_scn_scan_mag_max_size_over_restart")
					&& !message_id.equals("msg_scn_scan_mag_min_size_under_restart")
					&& !message_id.equals("msg_scn_scan_frame_size_over_rotate")
					&& !message_id.equals("msg_scn_scan_mag_reduce_and_restart")
					&& !message_id.equals("msg_scn_scan_output_size_x_over")
					&& !message_id.equals("msg_scn_scan_output_size_y_over")

					&& !message_id.equals("msg_scn_mag_min") && !message_id.equals("msg_scn_mag_max")
					&& !message_id.equals("msg_scn_ams_dirct_confm")
					&& !message_id.equals("msg_scn_aps_dirct_confm")
					&& !message_id.equals("msg_scn_scan_mag_part_cannot_read")

					&& !message_id.equals("msg_scn_scan_mag_over_change_reso")
					&& !message_id.equals("msg_scn_scan_mag_under_change_reso")

					&& !message_id.equals("msg_scn_scan_book_org_df_no_sel")
					&& !message_id.equals("msg_scn_chk_dir_orgback")
					&& !message_id.equals("msg_scn_scan_doc_div_send_storage")
					&& !message_id.equals("msg_scn_adf_sensorless_org_size_set")

					&& !message_id.equals("msg_scn_size_dpx_org_no_sel")) {
				if (message_id.equals("msg_scn_scan_non_sadf_ctdn_wait")
						|| message_id.equals("msg_scn_scan_non_sadf_ever_wait")
						|| message_id.equals("msg_scn_scan_sadf_ctdn_wait")
						|| message_id.equals("msg_scn_scan_sadf_ever_wait")) {

					// Each transition checks the current state first, so a repeated message does
					// not re-fire an event the machine has already reached.
					if (this.mStateMachine.getScanState() != ScanStateMachine.State.JOB_STOPPED_COUNTDOWN) {
						this.mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_COUNTDOWN);
					}
				}
			} else {
				if (this.mStateMachine.getScanState() != ScanStateMachine.State.JOB_STOPPED_WARNING) {
					this.mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_WARNING);
				}
			}
		} else if (this.mJob.getScanningState() == ScanJobState.ABORTED) {
			if (this.mStateMachine.getScanState() != ScanStateMachine.State.JOB_ABORTED_DIALOG) {
				this.mStateMachine.procScanEvent(ScanEvent.CREATE_ABORTED_DIALOG);
			}
		} else if (this.mJob.getScanningState() == ScanJobState.CANCELED) {
			if (this.mStateMachine.getScanState() != ScanStateMachine.State.JOB_STOPPED_WARNING) {
				this.mStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_WARNING);
			}
		}
	}

	/**
	 * Dialog requests and second-line requests are both routed through the state machine rather
	 * than straight to the screen.
	 */
	private void createDialog(Message msg) {
		mStateMachine.createDialog(msg);
	}

	private void createSecondLineMessage(Message msg) {
		mStateMachine.createSecondLineMessage(msg);
	}

	/**
	 * 画面に秒ダイアログを表示してるかチェック
	 * @param msgId メッセージID
	 */
	private void checkStopCountDownTimer(String msgId) {

		if ("msg_scn_scan_non_sadf_ever_wait".equals(msgId)
				|| "msg_scn_scan_sadf_ever_wait".equals(msgId)) {

			final MainActivity act = MediaAppApplication.getIns().getMainActivity();
			if (act != null) {
				final Dialog dispDialog = act.getDispDialog();
				String dispMsg = act.getMessageId();
				Screen dispScreen = act.getCurScreen();
				if (dispDialog != null && ("msg_scn_scan_non_sadf_ctdn_wait".equals(dispMsg)
						|| "msg_scn_scan_sadf_ctdn_wait".equals(dispMsg))) {
					MediaAppApplication.getIns().getSystemFacade().putUiFunction(new Runnable() {
						@Override
						public void run() {
							// The dialog reference is captured when the check runs. The cast
							// assumes the dialog on screen is a BlueDialog.
							BlueDialog dlg = (BlueDialog) dispDialog;
							dlg.setVisibleCountDownMsg(8);
						}
					});
				} else {
					if (dispScreen instanceof ScanScreen) {
						ScanScreen screen = (ScanScreen) dispScreen;
						screen.stopCountDownTimer();
					}
				}
			}
		}
	}
}
