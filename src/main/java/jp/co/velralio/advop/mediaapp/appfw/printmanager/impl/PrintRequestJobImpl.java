/*
 * Runs one print or preview request made of one or more PrintJob objects and reports each
 * milestone to a RequestJobEventListener. For printing, start() first asks for high-speed access,
 * then checks the user code and PDF passwords, switches the mount to GW for HDD-less printing, and
 * throws the jobs. The run pauses while it waits for asynchronous answers (access result, user
 * code, password, mount events), and start() is called again to resume from the step recorded in
 * mPrepareState. Jobs are thrown one at a time. Each receive* job event updates its PrintJob and
 * calls execJobList, which either throws the next IDLE job or totals the outcomes. Changes of
 * mCurrentPrintJobState take and release the machine-state locks and end high-speed access.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.impl.HddAvailData;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.impl.SystemMessageDispatcher;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PdfPassParameter;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintFacade;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobAbortInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobExecResultParameter;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobState;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreference;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintRequestJob;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintStreamState;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.RequestJobEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.AuthEventDirectListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.pdf.PDFFacade;
import jp.co.velralio.advop.mediaapp.common.pdf.PDFFacadeImpl;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.PrinterState;
import jp.co.velralio.advop.mediaapp.common.printer.UserCodeRestrictedFunc;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.AuthRestriction;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * All request state lives in instance fields shared by start(), the receive* callbacks and the two
 * Handler runnables. The order of mJobList is the throw order.
 */
public class PrintRequestJobImpl implements PrintRequestJob {

	static final String CNAME = "PrintRequestJobImpl";
	/**
	 * The print constructor fills it with one job per file, or with a single MultiJpegPrintJob for
	 * JPG. The preview constructor adds one PreviewJob, or nothing when it is given other than
	 * exactly one file.
	 */
	private List<PrintJob> mJobList;
	/**
	 * start() resets this to the first job, whose preference drives the user-code check.
	 * throwJobList then moves it to each IDLE job it starts.
	 */
	private PrintJob mCurrentJob = null;

	/**
	 * jobStart resets this to UNKNOWN. receiveAppIdle re-runs execJobList only when the value was
	 * something other than IDLE or UNKNOWN.
	 */
	private PrinterState mPrinterState = PrinterState.UNKNOWN;

	/**
	 * When set, jobStart passes mUserCode to startJob and userCodePrecheck no longer asks for a
	 * code.
	 */
	private boolean mIsUserCode = false;
	private String mUserCode = null;
	/**
	 * Becomes true after the first successful jobStart, so reqCountUpAct is sent at most once per
	 * print request. The flag is also passed in every stream-complete and mount-return parameter.
	 */
	private boolean mIsJobExec = false;
	/**
	 * Set to CANCEL when the user-code input is null and to PERMISSION_ERR when an abort reason is
	 * "permission_denied". It chooses the reason sent by sendStreamComplete and
	 * sendMountReturnComplete.
	 */
	private int mUserCodeResult = USERCODE_RESULT_NONE;
	private boolean mIsPreview = false;

	/**
	 * mUserCodeResult takes one of these three values. NONE is restored whenever the user code has
	 * to be entered again.
	 */
	static final int USERCODE_RESULT_CANCEL = -1;
	static final int USERCODE_RESULT_NONE = 0;
	static final int USERCODE_RESULT_PERMISSION_ERR = -2;

	/**
	 * pdfPrecheck sets this to each job it examines, so when the loop stops it holds the job whose
	 * password is needed. inputPdfPass applies the password, or the cancel, to this job.
	 */
	private PrintJob mCurrentPdfPassJob = null;

	/**
	 * The receive* job handlers act only in THROWING or EXECUTING. start() works only in UNDEFINED
	 * or PREPARE.
	 */
	private MediaPrintJobState mCurrentPrintJobState = MediaPrintJobState.UNDEFINED;

	/**
	 * changeJobState gives entering PREPARED, EXECUTING and FINISHED side effects. PREPARED takes
	 * the machine locks, and EXECUTING and FINISHED release them. EXECUTING means every job has
	 * been thrown but results may still be pending.
	 */
	private enum MediaPrintJobState {

		UNDEFINED,
		PREPARE,
		PREPARED,
		THROWING,
		EXECUTING,
		FINISHED
	}

	/**
	 * Marks where start() resumes. start() has branches only for INIT, PDF_PRECHECKING and
	 * CHANGED_MOUNT, so in USERCODE_WAIT or PDF_WAIT a call to start() does nothing until
	 * inputUserCode or inputPdfPass changes the state.
	 */
	private MediaPrintPrepareJobState mPrepareState = MediaPrintPrepareJobState.INIT;

	private enum MediaPrintPrepareJobState {

		INIT,
		USERCODE_CHECKING,
		USERCODE_WAIT,
		PDF_PRECHECKING,
		PDF_WAIT,
		CHANGED_MOUNT
	}

	/**
	 * Records that lockMachineState ran, so that unlockMachineState also ends high-speed access.
	 */
	private boolean mMachineStateLocked = false;
	/**
	 * start() gets past the access request only once this is HIGHSPEED, or for a preview.
	 */
	private MediaPrintHighSpeedAccessState mHighSpeedAccessState = MediaPrintHighSpeedAccessState.INIT;
	/**
	 * Carries the 3000 ms no-response watchdog armed when high-speed access is requested.
	 */
	private Handler mHighSpeedAccessResCheckHandler = new Handler();
	/**
	 * Set when a cancel during THROWING leaves the running job alone. If neither user-code result
	 * applies, the stream-complete reason then becomes STCOMP_WAITTING_APPRESET.
	 */
	private boolean mAppRest = false;
	/**
	 * cancelJob stores the flag. When it is true, sendCanceled skips the file loop, so
	 * pdfPassCancel stays true and the listener gets onPdfPassCancel.
	 */
	private boolean mIsUserReqCancel = false;
	/**
	 * Holds an exception thrown by start() after the GW mount. receiveMounted rethrows it once the
	 * mount has returned to PANEL.
	 */
	private Exception mPrintException = null;

	/**
	 * Wraps start() so that it can be posted to a handler. IOException and other exceptions are
	 * logged and passed to onWebApiError. Exclusive-job-setting responses go to
	 * onExclusiveJobSettings instead. With no main activity the error is dropped after logging,
	 * except for InvalidResponseException, which is not logged at all.
	 */
	Runnable runStart = new Runnable() {

		@Override
		public void run() {
			try {
				start();
			} catch (IOException e) {
				Logger.e(CNAME, "exception: " + e);
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
			} catch (InvalidResponseException e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					if (SystemMessageDispatcher.isExclusiveJobSetting(e)) {
						MediaAppApplication.getIns().getMainActivity().onExclusiveJobSettings(e.getBody().getErrors());
					} else {
						MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
					}
				}
			} catch (Exception e) {
				Logger.e(CNAME, "exception: " + e);
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
			}
		}
	};
	/**
	 * Posted 3000 ms after the high-speed request. If no result has come, it treats access as
	 * granted with wait time 0 and posts runStart again. The HIGHSPEED state makes start() skip
	 * the request this time.
	 */
	private Runnable mNoResponsHighSpeedAccess = new Runnable() {
		@Override
		public void run() {
			Logger.e(CNAME, "NoResponsHighSpeedAccess");

			// リトライ
			changeHighSpeedState(MediaPrintHighSpeedAccessState.HIGHSPEED);
			setWaitTime(0);
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runStart);
		}
	};
	/**
	 * Set by notifyUserCancelPreviewJobWillHappen. After each PDF check, start() tests this flag
	 * to end a preview whose cancel was announced during the check. inputPdfPass also skips its
	 * preview restart while the flag is set.
	 */
	private boolean mWillPreviewJobBeCanceled = false;
	/**
	 * Posted for 5000 ms once the mount-change request is accepted. It reports a timeout only if
	 * receiveMounted has not cleared the pending target first.
	 */
	private Runnable mMountChangedTimeout = new Runnable() {
		@Override
		public void run() {
			Logger.e(CNAME, "mMountChangedTimeout");
			receiveMountChangedTimeout();
		}
	};
	/**
	 * True only for a print (not a preview) of PDF or XPS when the HDD is reported CANT_AVAIL.
	 * Such requests mount GW before throwing and return to PANEL at the end.
	 */
	private boolean mIsHddlessPrint = false;
	/**
	 * Starts at PANEL, is updated by receiveMounted and becomes null after an unexpected GW
	 * unmount.
	 */
	private MediaMountTarget mNowMountTarget = MediaMountTarget.PANEL;
	/**
	 * Non-null while a mount change is pending. receiveMounted acts only on an event for this
	 * target.
	 */
	private MediaMountTarget mRequstMountTarget = null;
	private Handler mWaitMountCangedHandler = new Handler();
	/**
	 * Holds the job outcome while the mount returns to PANEL, and receiveMounted(PANEL) reports
	 * it. CANCELED set before the GW mount completes makes receiveMounted(GW) switch straight
	 * back.
	 */
	private int mHddlessJobEnd = JOBEND_INITIAL;

	/**
	 * checkJobEnd returns one of these. LEFTJOB means some job is still PROCESSING, PREPARE or
	 * STOPPED. ILLEAGAL means a job is in an uncounted state such as IDLE. INITIAL is only the
	 * starting value of mHddlessJobEnd.
	 */
	static final int JOBEND_LEFTJOB = -1;
	static final int JOBEND_ILLEAGAL = -2;
	static final int JOBEND_INITIAL = -3;
	static final int JOBEND_COMPLETE = 0;
	static final int JOBEND_ABORT = 1;
	static final int JOBEND_CANCELED = 2;

	/**
	 * throwJobList returns one of these. NOTHING means no IDLE job was left to start.
	 */
	static final int THROW_SUCCESS = 0;
	static final int THROW_ABORT = -1;
	static final int THROW_NOTHING = 1;

	private RequestJobEventListener mRequestJobEventListener;
	/**
	 * Example: dirPath "/d" with files ["a.pdf", "b.pdf"] gives jobs "/d/a.pdf" and "/d/b.pdf".
	 * The HDD-less flag is decided before the loop and passed to every job.
	 */
	public PrintRequestJobImpl(FileType ftype, String dirPath, List<String> filePathList, PrintPreference preference, RequestJobEventListener listener,
			boolean preview) {
		this.mFileType = ftype;
		this.mPrintPreference = preference;
		mJobList = new ArrayList<PrintJob>();
		mRequestJobEventListener = listener;
		mIsPreview = preview;
		Logger.d(CNAME, "PrintRequestJobImpl: " + "isPreview: " + mIsPreview);
		if (preview == false) {
			if (mFileType != FileType.JPG) {
				// JPG requests never take this path, and XPS and PDF are the only types that can
				// become HDD-less.
				if (HddAvailData.HddAvail.CANT_AVAIL == MediaAppApplication.getIns().getAppManFacade().isHddAvail() && (mFileType == FileType.PDF || mFileType == FileType.XPS)) {
					mIsHddlessPrint = true;
				}
				for (String fpath : filePathList) {
					PrintJob job = new PrintJob(dirPath + "/" + fpath, preference, mFileType, mIsHddlessPrint);
					mJobList.add(job);
				}
			} else {
				// All JPG files go into one MultiJpegPrintJob, so the request throws a single job
				// for them.
				List<String> jpegFilePathList = new ArrayList<String>();
				for (String fpath : filePathList) {
					jpegFilePathList.add(dirPath + "/" + fpath);
				}
				mJobList.add(new MultiJpegPrintJob(jpegFilePathList, preference, mFileType));

			}

		} else {
			// A preview needs exactly one file. Otherwise the list stays empty and is only logged.
			if (filePathList.size() != 1) {
				Logger.i(CNAME, "unexpected preview files");
			} else {
				PreviewJob job = new PreviewJob(dirPath + "/" + filePathList.get(0), preference, mFileType);
				mJobList.add(job);
			}
		}
	}

	/**
	 * inputUserCode reads its color for the user-code restriction query. The second constructor
	 * sets neither this field nor the listener.
	 */
	private PrintPreference mPrintPreference;
	private FileType mFileType;

	/**
	 * Copies the caller's list into a new ArrayList, so later changes to that list do not reach
	 * the request. The preview and HDD-less flags stay false.
	 */
	public PrintRequestJobImpl(FileType ftype, List<PrintJob> jobs) {
		mFileType = ftype;
		mJobList = new ArrayList<PrintJob>(jobs);
	}

	/**
	 * Appended jobs are thrown after the existing ones.
	 */
	public void add(PrintJob job) {
		mJobList.add(job);
	}

	public RequestJobEventListener getRequestJobEventListener() {
		return mRequestJobEventListener;
	}

	/**
	 * Re-entered after every asynchronous answer. Without high-speed access it only requests
	 * access and returns, and receiveHighSpeedAccessResult or the watchdog calls it again. Once
	 * PREPARE is entered, the branch follows mPrepareState. Its outcomes are waiting for user
	 * input, mounting GW, throwing jobs, or cancelling and ending.
	 */
	void start() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "start st:" + mCurrentPrintJobState);
		// changeHighSpeedState sends the request only from INIT, so repeated calls while
		// REQUESTING send nothing more.
		if (mHighSpeedAccessState != MediaPrintHighSpeedAccessState.HIGHSPEED && !isPreview()) {
			changeHighSpeedState(MediaPrintHighSpeedAccessState.REQUESTING);
		} else {
			// high speed access is available, or this is a preview
			PdfPassParameter pdf_preparam = new PdfPassParameter();
			// mJobList must not be empty here.
			this.mCurrentJob = mJobList.get(0);
			// After PREPARED any later call is logged and ignored, so the jobs cannot be prepared
			// twice.
			if (mCurrentPrintJobState != MediaPrintJobState.UNDEFINED && mCurrentPrintJobState != MediaPrintJobState.PREPARE) {
				Logger.e(CNAME, "start illeagal: " + mCurrentPrintJobState);
			} else {
				Logger.i(CNAME, "start pre_st:" + mPrepareState);
				changeJobState(MediaPrintJobState.PREPARE);
				PdfPreCheckResult preCheckResult = null;
				switch (mPrepareState) {
					case INIT: {
						// The user code is handled before the PDF check. When a code is needed,
						// the run waits in USERCODE_WAIT for inputUserCode.
						boolean usercode_pre = userCodePrecheck();
						if (usercode_pre) {
							changePrepareState(MediaPrintPrepareJobState.USERCODE_WAIT);
							sendInputUserCode();
						} else {
							changePrepareState(MediaPrintPrepareJobState.PDF_PRECHECKING);
							preCheckResult = pdfPrecheck(pdf_preparam);
							// A preview cancel announced while the PDF check ran wins over every
							// check result.
							if (isPreview() && mWillPreviewJobBeCanceled) {
								Logger.i(CNAME, "finish job. preCheckResult:" + preCheckResult + " mWillPreviewJobBeCanceled" + mWillPreviewJobBeCanceled);
								cancelJob(true);
								doJobEnd();
							} else if (preCheckResult == PdfPreCheckResult.PASSWORD_NECESSARY) {
								changePrepareState(MediaPrintPrepareJobState.PDF_WAIT);
								sendPdfPass(pdf_preparam);
								if (isPreview()) {
									mRequestJobEventListener.onPreviewAbort(true);
								}
							} else {
								// is_finish stays true only when no job is IDLE. For example, if
								// both of two PDFs had their passwords cancelled, nothing is left
								// to throw.
								boolean is_finish = true;
								for (PrintJob p : mJobList) {
									if (p.getState() == PrintJobState.IDLE) {
										is_finish = false;
									}
								}

								// For HDD-less printing, throwing is put off until
								// receiveMounted(GW) re-enters start() in CHANGED_MOUNT.
								if (is_finish != true && preCheckResult != PdfPreCheckResult.PRECHECK_CANCELED) {
									sendJobPreChecked();
									if (isHddlessPrint()) {
										changeMountTarget(MediaMountTarget.PANEL, MediaMountTarget.GW);
									} else {
										// Only this INIT path sends onPreviewStart. A preview
										// reaches PDF_PRECHECKING only through inputPdfPass, which
										// has already sent it.
										if (isPreview()) {
											sendPreviewStart();
										}
										changeJobState(MediaPrintJobState.PREPARED);
										execJobList();
									}
								} else {
									Logger.i(CNAME, "finish job. preCheckResult:" + preCheckResult);
									// cancelJob(false) stops every job and sends stream complete,
									// and doJobEnd then reports the totals.
									cancelJob(false);
									doJobEnd();
								}

							}
						}
					}
					break;
					// Re-checks every job after a password was entered or cancelled, and may stop
					// at another file that needs one.
					case PDF_PRECHECKING:
						preCheckResult = pdfPrecheck(pdf_preparam);
						if (isPreview() && mWillPreviewJobBeCanceled) {
							Logger.i(CNAME, "finish job. preCheckResult:" + preCheckResult + " mWillPreviewJobBeCanceled" + mWillPreviewJobBeCanceled);
							cancelJob(true);
							doJobEnd();
						} else if (preCheckResult == PdfPreCheckResult.PASSWORD_NECESSARY) {
							changePrepareState(MediaPrintPrepareJobState.PDF_WAIT);
							sendPdfPass(pdf_preparam);
							if (isPreview()) {
								mRequestJobEventListener.onPreviewAbort(true);
							}
						} else {
							boolean is_finish = true;
							for (PrintJob p : mJobList) {
								if (p.getState() == PrintJobState.IDLE) {
									is_finish = false;
								}
							}

							if (is_finish != true && preCheckResult != PdfPreCheckResult.PRECHECK_CANCELED) {
								sendJobPreChecked();
								if (isHddlessPrint()) {
									changeMountTarget(MediaMountTarget.PANEL, MediaMountTarget.GW);
								} else {
									changeJobState(MediaPrintJobState.PREPARED);
									execJobList();
								}
							} else {
								Logger.i(CNAME, "finish job. preCheckResult:" + preCheckResult);
								cancelJob(false);
								doJobEnd();
							}
						}
						break;
					// Reached after the GW mount. preCheckResult is null here, so only the IDLE
					// test decides whether to throw.
					case CHANGED_MOUNT: {
						// プレビュー時はここにこない
						boolean is_finish = true;
						for (PrintJob p : mJobList) {
							if (p.getState() == PrintJobState.IDLE) {
								is_finish = false;
							}
						}

						if (is_finish != true && preCheckResult != PdfPreCheckResult.PRECHECK_CANCELED) {
							changeJobState(MediaPrintJobState.PREPARED);
							execJobList();
						} else {
							Logger.i(CNAME, "finish job. preCheckResult:" + preCheckResult);
							// When every job is already CANCELED, the stop requests and the second
							// stream complete are skipped. doJobEnd then returns the mount with
							// the CANCELED outcome.
							if (!isAllJobCanceled(mJobList)) {
								cancelJob(false);
							}
							doJobEnd();
						}
					}
					break;

					default:
						break;
				}
			}
		}
	}

	/**
	 * Returns true when the user must enter a code. That is the case when the printer requires
	 * one, none is stored yet and the job is not a preview. With a COLOR or TWO_COLOR limit, only
	 * non-MONO preferences need a code. Any other limit kind always needs one.
	 */
	boolean userCodePrecheck() {
		PrintFacade printFacade = MediaAppApplication.getIns().getPrintFacade();
		if (printFacade.isUserCode() == true && mIsUserCode == false && !(this.mCurrentJob instanceof PreviewJob)) {
			Logger.i(CNAME, "kind:" + printFacade.getUserCodeLimitKind() + " color:" + this.mCurrentJob.getPreference().getColor());
			if (printFacade.getUserCodeLimitKind() == UserCodeRestrictedFunc.COLOR || printFacade.getUserCodeLimitKind() == UserCodeRestrictedFunc.TWO_COLOR) {
				if (this.mCurrentJob.getPreference().getColor() != Color.MONO) {
					return true;
				}
				// mono printing is not restricted by a color limit
				Logger.i(CNAME, "userCode limitkind ok");
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Holds five machine locks with reason PDF_PRECHECK for the whole check, and the finally block
	 * releases them on every exit. For file types other than PDF, judged by the current job, it
	 * returns PASSWORD_NOT_NECESSARY without checking. A null parameter throws after the locks are
	 * taken.
	 */
	PdfPreCheckResult pdfPrecheck(PdfPassParameter result_param) {
		try {
			MachineStateManager.POWER_MODE_LOCK.lock(MachineStateManager.LockReason.PDF_PRECHECK, this);
			MachineStateManager.PANEL_STATE_LOCK.lock(MachineStateManager.LockReason.PDF_PRECHECK, this);
			MachineStateManager.OFFLINE_LOCK.lock(MachineStateManager.LockReason.PDF_PRECHECK, this);
			MachineStateManager.SUPPRESS_LOCK.lock(MachineStateManager.LockReason.PDF_PRECHECK, this);
			MachineStateManager.LOGOUT_LOCK.lock(MachineStateManager.LockReason.PDF_PRECHECK, this);

			if (result_param == null) {
				throw new RuntimeException();
			}
			result_param.mPdfFilePath = null;
			if (FileType.PDF == this.mCurrentJob.getFileType()) {
				// pdf pass setting
				final PDFFacade facade = new PDFFacadeImpl();

				// A change of authentication state cancels the running encryption check. The
				// listener is unregistered before each return inside the PDF branch.
				AuthEventDirectListener authListener = new AuthEventDirectListener() {
					@Override
					public void onAuthStateChanged() {
						facade.cancelCheck();
					}
				};

				MediaAppApplication.getIns().getCheetahFacade().registAuthEventDirectListener(authListener);

				// Checks the jobs in order and stops at the first one whose password is still
				// needed. That job becomes mCurrentPdfPassJob.
				for (PrintJob job : mJobList) {

					// for pdf pass cancel
					mCurrentPdfPassJob = job;

					int result = facade.checkEncrypt(job.mFilePath);
					job.setIsPdfPass(result);
					// Password kind 1 asks with mIsMaster false and kind 2 with mIsMaster true. A
					// job whose password was already entered falls through to the later branches.
					if (1 == job.getPdfPassKind() && !job.isInputPass()) {
						Logger.i(CNAME, "pdf pass input screen pdfPass:" + job.getPdfPassKind() + " isInput:" + job.isInputPass());

						result_param.mPdfFilePath = job.mFilePath;
						result_param.mIsMaster = false;
						result_param.mIsPreview = isPreview();

						break;
					} else if (2 == job.getPdfPassKind() && !job.isInputPass()) {
						Logger.i(CNAME, "pdf pass masterinput screen");
						result_param.mPdfFilePath = job.mFilePath;
						result_param.mIsMaster = true;
						result_param.mIsPreview = isPreview();
						break;
					} else if (result == 3) {
						MediaAppApplication.getIns().getCheetahFacade().unregistAuthEventDirectListener(authListener);
						return PdfPreCheckResult.PRECHECK_CANCELED;
					} else {
						// NO PASS JOB
						if (result == -1) {
							Logger.w(CNAME, "pdfPrecheck result:" + result);
							MediaAppApplication.getIns().getCheetahFacade().unregistAuthEventDirectListener(authListener);
							return PdfPreCheckResult.PASSWORD_NOT_NECESSARY;
						} else {
							Logger.w(CNAME, "pdfPrecheck result:" + result);
						}

					}
				}
				MediaAppApplication.getIns().getCheetahFacade().unregistAuthEventDirectListener(authListener);
			}

			// The result depends only on whether the loop recorded a file path.
			return result_param.mPdfFilePath != null ? PdfPreCheckResult.PASSWORD_NECESSARY : PdfPreCheckResult.PASSWORD_NOT_NECESSARY;
		} finally {
			MachineStateManager.POWER_MODE_LOCK.unlock(MachineStateManager.LockReason.PDF_PRECHECK, this);
			MachineStateManager.PANEL_STATE_LOCK.unlock(MachineStateManager.LockReason.PDF_PRECHECK, this);
			MachineStateManager.OFFLINE_LOCK.unlock(MachineStateManager.LockReason.PDF_PRECHECK, this);
			MachineStateManager.SUPPRESS_LOCK.unlock(MachineStateManager.LockReason.PDF_PRECHECK, this);
			MachineStateManager.LOGOUT_LOCK.unlock(MachineStateManager.LockReason.PDF_PRECHECK, this);
		}
	}

	/**
	 * Advances the throw sequence. PREPARED moves to THROWING and throws the first IDLE job.
	 * THROWING throws the next job once no job is streaming. EXECUTING only checks whether all
	 * jobs have ended.
	 */
	private void execJobList() throws IOException, InvalidResponseException, Exception {

		Logger.i(CNAME, "execJobList st:" + mCurrentPrintJobState);
		switch (mCurrentPrintJobState) {
			case PREPARED: {
				changeJobState(MediaPrintJobState.THROWING);
				int th_ret = throwJobList();
				if (th_ret == THROW_SUCCESS) {
					// do nothing
				} else if (th_ret == THROW_ABORT) {
					// With GW mounted, the abort outcome is stored and sent by
					// receiveMounted(PANEL) after the mount returns.
					if (isChangedMount()) {
						mHddlessJobEnd = JOBEND_ABORT;
						changeMountTarget(MediaMountTarget.GW, MediaMountTarget.PANEL);
					} else {
						sendAborted();
						changeJobState(MediaPrintJobState.FINISHED);
					}
				} else {
					// Every job has been thrown. changeMountTarget sets a pending target, so
					// isChangedMount is false when doJobEnd runs and its outcome is sent at once.
					if (isChangedMount()) {
						changeMountTarget(MediaMountTarget.GW, MediaMountTarget.PANEL);
					}
					sendStreamComplete();
					changeJobState(MediaPrintJobState.EXECUTING);
					// for some job is PROCESSING DO END CHECK
					doJobEnd();
				}
			}
			break;
			case THROWING: {
				// Throwing waits while any job is STREAMING or STREAM_WAIT, so files are streamed
				// one after another.
				if (true != checkStreamJobState()) {
					int th_ret = throwJobList();
					if (th_ret == THROW_SUCCESS) {
						// do nothing
					} else if (th_ret == THROW_ABORT) {
						if (isChangedMount()) {
							mHddlessJobEnd = JOBEND_ABORT;
							changeMountTarget(MediaMountTarget.GW, MediaMountTarget.PANEL);
						} else {
							sendAborted();
							changeJobState(MediaPrintJobState.FINISHED);
						}
					} else {
						if (isChangedMount()) {
							changeMountTarget(MediaMountTarget.GW, MediaMountTarget.PANEL);
						}
						sendStreamComplete();
						changeJobState(MediaPrintJobState.EXECUTING);
						// for some job is PROCESSING DO END CHECK
						doJobEnd();
					}
				}
			}
			break;
			case EXECUTING:
				doJobEnd();
				break;
			default:
				break;
		}
	}

	/**
	 * Starts only the first IDLE job per call. Later jobs are started by execJobList as stream and
	 * file-read events arrive.
	 */
	private int throwJobList() throws IOException, InvalidResponseException, Exception {
		int th_ret = THROW_NOTHING;
		for (PrintJob p : mJobList) {
			if (p.getState() == PrintJobState.IDLE) {
				Logger.i(CNAME, "new job execute");
				mCurrentJob = p;
				boolean ret = jobStart();
				if (ret) {
					if (!mIsJobExec) {
						if (!isPreview()) {
							// Only the first started job of a print request triggers this
							// count-up.
							MediaAppApplication.getIns().getCheetahFacade().reqCountUpAct(2);
						}
						mIsJobExec = true;
					}
					th_ret = THROW_SUCCESS;
				} else {
					th_ret = THROW_ABORT;
				}
				break;
			}
		}
		return th_ret;
	}

	/**
	 * Sends the stored user code when there is one. A 400 response moves the request to FINISHED,
	 * releasing the locks, before it is rethrown. A failed start sends onPreviewAbort for a
	 * preview. A failed print start makes throwJobList report THROW_ABORT.
	 */
	private boolean jobStart() throws IOException, InvalidResponseException, Exception {
		boolean result = false;
		// Cleared so that an app-idle report before this job's processing or stop report does not
		// re-run execJobList.
		mPrinterState = PrinterState.UNKNOWN;
		try {
			if (mIsUserCode == false) {
				result = this.mCurrentJob.startJob();
			} else {
				result = this.mCurrentJob.startJob(mUserCode);
			}
		} catch (InvalidResponseException e) {
			if (e.getStatusCode() == 400) {
				changeJobState(MediaPrintJobState.FINISHED);
			}
			throw e;
		}

		if (true == result) {
			sendJobStart();
		} else if (this.mCurrentJob instanceof PreviewJob) {
			sendPreviewAbort();
		}

		return result;
	}

	/**
	 * Returns true at the first streaming job, and false for an empty list.
	 */
	boolean checkStreamJobState() {
		boolean streaming = false;
		for (PrintJob p : mJobList) {
			// wait while any job is still streaming
			if (p.getStreamState() == PrintStreamState.STREAMING || p.getStreamState() == PrintStreamState.STREAM_WAIT) {
				Logger.i(CNAME, "wait streaming. stream state:" + p.getStreamState());
				streaming = true;
				break;
			}
		}
		return streaming;
	}

	/**
	 * For a finished outcome it either stores it and returns the mount, or sends it and enters
	 * FINISHED. ILLEAGAL sends nothing but still finishes.
	 */
	private void doJobEnd() {
		int jend = checkJobEnd();
		Logger.d(CNAME, "doJobEnd jend:" + jend);
		if (jend != JOBEND_LEFTJOB) {
			if (isChangedMount()) {
				mHddlessJobEnd = jend;
				changeMountTarget(MediaMountTarget.GW, MediaMountTarget.PANEL);
			} else {
				if (jend == JOBEND_COMPLETE) {
					sendComplete();
				} else if (jend == JOBEND_ABORT) {
					sendAborted();
				} else if (jend == JOBEND_CANCELED) {
					sendCanceled();
				}
				changeJobState(MediaPrintJobState.FINISHED);
			}
		}
	}

	/**
	 * Examples: COMPLETE, ABORTED, CANCELED gives ABORT. COMPLETE, CANCELED, CANCELED gives
	 * CANCELED. All COMPLETE gives COMPLETE. One IDLE job gives ILLEAGAL. An empty list gives
	 * COMPLETE, because 0 equals 0.
	 */
	private int checkJobEnd() {
		for (PrintJob p : mJobList) {
			if (p.getState() == PrintJobState.PROCESSING|| p.getState() == PrintJobState.PREPARE || p.getState() == PrintJobState.STOPPED) {
				return JOBEND_LEFTJOB;
			}
		}
		int complete_num = 0;
		int abort_num = 0;
		int canceled_num = 0;
		
		for (PrintJob p : mJobList) {
			Logger.d(CNAME, "checkJobEnd Finished id:" + p.getJobId() + ", state:" + p.getState());
			if (p.getState() == PrintJobState.COMPLETE) {
				complete_num++;
			} else if (p.getState() == PrintJobState.ABORTED) {
				abort_num++;
			} else if (p.getState() == PrintJobState.CANCELED) {
				canceled_num++;
			}
		}
		Logger.i(CNAME, "job state complete_num:" + complete_num + " abort_num:" + abort_num + " cancel_num:" + canceled_num);
		int ret = JOBEND_LEFTJOB;
		// An abort outranks a cancel whenever the totals are mixed.
		if (mJobList.size() == complete_num + abort_num + canceled_num) {
			if (mJobList.size() == complete_num) {
				ret = JOBEND_COMPLETE;
			} else if (abort_num >= 1) {
				ret = JOBEND_ABORT;
			} else {
				ret = JOBEND_CANCELED;
			}
		} else {
			Logger.i(CNAME, "abort joblistnum");
			ret = JOBEND_ILLEAGAL;
		}
		return ret;
	}

	/**
	 * Jobs without an id are skipped, so a null jobId never matches. The first match wins.
	 */
	PrintJob searchJob(String jobId) {
		for (PrintJob job : mJobList) {
			if (!(job.getJobId() == null) && job.getJobId().equals(jobId)) {
				return job;
			}
		}
		return null;
	}

	boolean containsJob(String jobId) {
		return searchJob(jobId) != null;
	}

	/**
	 * Reason priority: user-code permission error, then user-code cancel, then app reset,
	 * otherwise success.
	 */
	void sendStreamComplete() {
		Logger.i(CNAME, "sendStreamComplete");
		Logger.i(CNAME, "sendStreamComplete usercodeerr:" + mUserCodeResult);
		RequestJobEventListener.STREAM_COMPLETE_REASON result = RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_SUCCESS;
		if (USERCODE_RESULT_PERMISSION_ERR == mUserCodeResult) {
			result = RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_USERCODE_PERMISSION_ERROR;
		} else if (USERCODE_RESULT_CANCEL == mUserCodeResult) {
			result = RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_USERCODE_CANCEL;
		} else if (true == mAppRest) {
			result = RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_WAITTING_APPRESET;
		}
		PrintJobExecResultParameter param = new PrintJobExecResultParameter(result, mIsJobExec);
		mRequestJobEventListener.onStreamComplete(param);
	}

	/**
	 * Does nothing once FINISHED, so an abort is reported at most once per request state. The file
	 * list holds jobs not cancelled at the password prompt that reached job creation (HDD-less) or
	 * streaming. When every job was a password cancel, or the list is empty, onPdfPassCancel is
	 * sent instead.
	 */
	void sendAborted() {
		if (!isFinished()) {
			boolean pdfPassCancel = true;
			List<String> abortFileList = new ArrayList<String>();
			for (PrintJob p : mJobList) {
				if (!p.isPdfPassCancel()) {
					pdfPassCancel = false;
					if (isHddlessPrint()) {
						if (p.isTransitToJobCreated()) {
							abortFileList.add(p.getmFilePath());
						}
					} else {
						if (p.isTransitToStreamed()) {
							abortFileList.add(p.getmFilePath());
						}

					}
				}
			}
			if (pdfPassCancel != true) {
				PrintJobAbortInfo abortInfo = new PrintJobAbortInfo(abortFileList);
				Logger.i(CNAME, "sendAborted");
				mRequestJobEventListener.onAborted(abortInfo);
			} else {
				Logger.i(CNAME, "sendAborted pdfcancel");
				mRequestJobEventListener.onPdfPassCancel();
			}
		}
	}

	void sendComplete() {
		Logger.i(CNAME, "sendComplete");
		mRequestJobEventListener.onComplete();
	}

	/**
	 * Builds its file list like sendAborted, except that a user-requested cancel leaves the list
	 * empty.
	 */
	void sendCanceled() {
		Logger.i(CNAME, "sendCanceled");
		if (!isFinished()) {
			boolean pdfPassCancel = true;
			List<String> cancelFileList = new ArrayList<String>();
			if (mIsUserReqCancel != true) {
				for (PrintJob p : mJobList) {
					if (!p.isPdfPassCancel()) {
						pdfPassCancel = false;
						if (isHddlessPrint()) {
							if (p.isTransitToJobCreated()) {
								cancelFileList.add(p.getmFilePath());
							}
						} else {
							if (p.isTransitToStreamed()) {
								cancelFileList.add(p.getmFilePath());
							}

						}
					}
				}
			}
			if (pdfPassCancel != true) {
				PrintJobAbortInfo cancelInfo = new PrintJobAbortInfo(cancelFileList);
				Logger.i(CNAME, "sendCanceled");
				mRequestJobEventListener.onCanceled(cancelInfo);
			} else {
				Logger.i(CNAME, "sendCanceled pdfcancel");
				mRequestJobEventListener.onPdfPassCancel();
			}
		}
	}

	void sendJobPreChecked() {
		Logger.i(CNAME, "sendJobPreChecked");
		mRequestJobEventListener.onPreChecked();
	}

	void sendJobStart() {
		Logger.i(CNAME, "sendJobStart");
		mRequestJobEventListener.onStart();
	}

	void sendJobStop() {
		mRequestJobEventListener.onStop();
	}

	void sendRestart() {
		mRequestJobEventListener.onRestart();
	}

	/**
	 * The listener hears only the first terminal preview event, but the state is always set to
	 * FINISHED.
	 */
	void sendPreviewComplete(String filePath, int rotate) {
		if (!isFinished()) {
			mRequestJobEventListener.onPreviewComplete(filePath, rotate);
		}
		changeJobState(MediaPrintJobState.FINISHED);
	}

	void sendPreviewStart() {
		mRequestJobEventListener.onPreviewStart();
	}

	/**
	 * false separates a failed preview from a user cancel, which sends true.
	 */
	void sendPreviewAbort() {
		if (!isFinished()) {
			mRequestJobEventListener.onPreviewAbort(false);
		}
		changeJobState(MediaPrintJobState.FINISHED);
	}

	/**
	 * Unlike the other preview events, this one is not guarded by isFinished.
	 */
	void sendPreviewCancel() {
		Logger.i(CNAME, "sendPreviewCancel");
		mRequestJobEventListener.onPreviewAbort(true);
		changeJobState(MediaPrintJobState.FINISHED);
	}

	/**
	 * Answers a user cancel with whether every job accepted its stop request.
	 */
	void sendCancelReqComplete(boolean result) {
		Logger.i(CNAME, "sendCancelReqComplete result:" + result);
		mRequestJobEventListener.onCancelReqComplete(result);
	}

	/**
	 * The answer comes back through inputUserCode.
	 */
	void sendInputUserCode() {
		mRequestJobEventListener.onUserCodeEvent(RequestJobEventListener.USERCODE_EVENT.INPUT_USERCODE);
	}

	/**
	 * The answer comes back through responseUserCodeEvent as AUTO_REGIST_OK or AUTO_REGIST_NG.
	 */
	void sendAskAuthRegistUserCode() {
		mRequestJobEventListener.onUserCodeEvent(RequestJobEventListener.USERCODE_EVENT.ASK_AUTO_REGIST);
	}

	/**
	 * The answer comes back as NG_CONFIRM_RES and restarts the code prompt.
	 */
	void sendUserCodeNgConfirm() {
		mRequestJobEventListener.onUserCodeEvent(RequestJobEventListener.USERCODE_EVENT.NG_CONFIRTM);
	}

	void sendUserCodeDeniedPermission() {

		mRequestJobEventListener.onUserCodeEvent(RequestJobEventListener.USERCODE_EVENT.DENIED_PERMISSION);
	}

	/**
	 * The parameter carries the file path, master flag and preview flag set by pdfPrecheck. The
	 * answer arrives in inputPdfPass.
	 */
	void sendPdfPass(PdfPassParameter param) {
		mRequestJobEventListener.onPdfPassInput(param);
	}

	void sendHighSpeedAccessError() {
		mRequestJobEventListener.onHighSpeedAccessError();
	}

	void sendMountReturnStart() {
		mRequestJobEventListener.onMountRetrunStart();
	}

	/**
	 * Chooses its reason exactly as sendStreamComplete does.
	 */
	void sendMountReturnComplete() {
		Logger.i(CNAME, "sendMountReturnComplete usercodeerr:" + mUserCodeResult);
		RequestJobEventListener.STREAM_COMPLETE_REASON result = RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_SUCCESS;
		if (USERCODE_RESULT_PERMISSION_ERR == mUserCodeResult) {
			result = RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_USERCODE_PERMISSION_ERROR;
		} else if (USERCODE_RESULT_CANCEL == mUserCodeResult) {
			result = RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_USERCODE_CANCEL;
		} else if (true == mAppRest) {
			result = RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_WAITTING_APPRESET;
		}
		PrintJobExecResultParameter param = new PrintJobExecResultParameter(result, mIsJobExec);
		mRequestJobEventListener.onMountReturnComplete(param);
	}

	/**
	 * receiveChangeMountResult and receiveMountChangedTimeout use this for a failed switch to GW
	 * and sendMountReturnError for a failed return.
	 */
	void sendMountChangeError(ChangeMountResult result) {
		mRequestJobEventListener.onMountChangeError(result);
	}

	void sendMountReturnError(ChangeMountResult result) {
		mRequestJobEventListener.onMountReturnError(result);
	}

	void sendUnMountError() {
		mRequestJobEventListener.onUnMountError();
	}

	/**
	 * Setting the current state again does nothing, so locks are not taken twice in a row. A
	 * preview may never enter EXECUTING; that attempt is logged and the state stays unchanged.
	 */
	private void changeJobState(MediaPrintJobState newState) {
		if (mCurrentPrintJobState != newState) {
			if (isPreview() && (newState == MediaPrintJobState.EXECUTING)) {
				Logger.e(CNAME, "changeJobState: illegal previewState");
			} else {
				Logger.i(CNAME, "changeJobState: " + mCurrentPrintJobState + " -> " + newState);
				switch (newState) {
					case UNDEFINED:
						break;
					case PREPARE:
						break;
					case PREPARED:
						lockMachineState();
						break;
					case THROWING:
						break;
					case EXECUTING:
						unlockMachineState();
						break;
					case FINISHED:
						unlockMachineState();
						break;

					default:
						Logger.e(CNAME, "changeJobState: unknown state: " + newState);
						break;
				}
				mCurrentPrintJobState = newState;
			}
		}
	}

	/**
	 * Ignored entirely for previews. The new state is stored even when no request was sent. For
	 * example, failing to reach HIGHSPEED from REQUESTING still lets CANCELED send a forced
	 * finish.
	 */
	private void changeHighSpeedState(MediaPrintHighSpeedAccessState newState) {
		if (mHighSpeedAccessState != newState) {
			if (isPreview()) {
				Logger.i(CNAME, "changeHighSpeedState ignore in preview");
			} else {
				switch (newState) {
					case INIT:
						break;
					case REQUESTING:
						if (mHighSpeedAccessState == MediaPrintHighSpeedAccessState.INIT) {
							MediaAppApplication.getIns().getCheetahFacade().reqHighSpeedCtrlAccessStart();
							// Removing first keeps at most one watchdog pending.
							mHighSpeedAccessResCheckHandler.removeCallbacks(mNoResponsHighSpeedAccess);
							mHighSpeedAccessResCheckHandler.postDelayed(mNoResponsHighSpeedAccess, 3000);
						}
						break;
					case HIGHSPEED:
						mHighSpeedAccessResCheckHandler.removeCallbacks(mNoResponsHighSpeedAccess);
						break;
					case FINISHED:
						if (mHighSpeedAccessState == MediaPrintHighSpeedAccessState.REQUESTING || mHighSpeedAccessState == MediaPrintHighSpeedAccessState.HIGHSPEED) {
							MediaAppApplication.getIns().getCheetahFacade().reqHighSpeedCtrlAccessFinish();
						}
						break;
					case CANCELED:
						mHighSpeedAccessResCheckHandler.removeCallbacks(mNoResponsHighSpeedAccess);
						if (mHighSpeedAccessState == MediaPrintHighSpeedAccessState.REQUESTING || mHighSpeedAccessState == MediaPrintHighSpeedAccessState.HIGHSPEED || mHighSpeedAccessState == MediaPrintHighSpeedAccessState.FINISHED) {
							MediaAppApplication.getIns().getCheetahFacade().reqHighSpeedCtrlAccessForcedFinish();
						}
						break;
					default:
						Logger.e(CNAME, "changeHighSpeedState: unknown state: " + newState);
						break;
				}
				Logger.i(CNAME, "changeHighSpeedState: " + mHighSpeedAccessState + " -> " + newState);
				mHighSpeedAccessState = newState;
			}
		}
	}

	/**
	 * Unlike changeJobState, this has no guard, so any step may be set at any time.
	 */
	private void changePrepareState(MediaPrintPrepareJobState newState) {
		Logger.i(CNAME, "changePrepareState: " + mPrepareState + " -> " + newState);
		mPrepareState = newState;
	}

	/**
	 * Events for jobs outside this request are ignored. Otherwise the job is ended and execJobList
	 * throws the next job or totals the outcome.
	 */
	public void receiveJobEnd(String jobid) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveJobEnd jid=" + jobid + " st:" + mCurrentPrintJobState);
		switch (mCurrentPrintJobState) {
			case THROWING:
			case EXECUTING: {
				PrintJob receiveJob = searchJob(jobid);
				if (receiveJob == null) {
					Logger.i(CNAME, "jobend non relation job");
				} else {
					receiveJob.endJob();
					execJobList();
				}
			}
			break;
			default:
				Logger.e(CNAME, "receiveJobEnd illeagal");
		}
	}

	/**
	 * A "permission_denied" reason makes the later stream-complete reason a permission error. A
	 * null reason list is allowed.
	 */
	public void receiveJobAbort(String jobid, List<String> jobStatusReason) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveJobAbort jid=" + jobid + " st:" + mCurrentPrintJobState);
		switch (mCurrentPrintJobState) {
			case THROWING:
			case EXECUTING: {
				PrintJob receiveJob = searchJob(jobid);
				if (receiveJob == null) {
					Logger.i(CNAME, "abort non relation job");
				} else {
					if (jobStatusReason != null) {
						for (String s : jobStatusReason) {
							if (s.equals("permission_denied")) {
								mUserCodeResult = USERCODE_RESULT_PERMISSION_ERR;
							}
						}
					}
					receiveJob.abortJob();
					execJobList();
				}
			}
			break;
			default:
				Logger.e(CNAME, "receiveJobAbort illeagal");
				break;
		}
	}

	/**
	 * Handled like a job end, except that the job is marked cancelled.
	 */
	public void receiveJobCanceled(String jobid) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveJobCanceled jid=" + jobid + "st:" + mCurrentPrintJobState);
		switch (mCurrentPrintJobState) {
			case THROWING:
			case EXECUTING: {
				PrintJob receiveJob = searchJob(jobid);
				if (receiveJob == null) {
					Logger.i(CNAME, "abort non relation job");
				} else {
					receiveJob.cancelJob();
					execJobList();
				}
			}
			break;
			default:
				Logger.e(CNAME, "receiveJobCanceled illeagal");
		}
	}

	/**
	 * Works in any request state and does not advance the sequence. checkJobEnd counts STOPPED as
	 * still running.
	 */
	public void receiveJobStoped(String jobid) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveJobStop");
		PrintJob receiveJob = searchJob(jobid);
		if (receiveJob == null) {
			Logger.i(CNAME, "abort non relation job");
		} else {
			receiveJob.stopJob();
		}
	}

	/**
	 * PROCESSING also counts as running, so the end check waits for a later end, abort or cancel.
	 */
	public void receiveJobProcessing(String jobid) throws IOException, InvalidResponseException, Exception {
		PrintJob receiveJob = searchJob(jobid);
		if (receiveJob == null) {
			Logger.i(CNAME, "abort non relation job");
		} else {
			receiveJob.processingJob();
		}
	}

	/**
	 * Marks the job as streaming. The THROWING branch of execJobList holds the next throw until
	 * this clears.
	 */
	public void receiveStreamEvent(String jobid) throws IOException, InvalidResponseException, Exception {
		PrintJob receiveJob = searchJob(jobid);
		if (receiveJob == null) {
			Logger.i(CNAME, "receiveStream non relation job");
		} else {
			receiveJob.startStreaming();
		}
	}

	/**
	 * A failure to start the stream advances the sequence only while THROWING. In EXECUTING or
	 * FINISHED it is ignored without a log.
	 */
	public void receiveStreamfail(String jobid) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveStreamfail jid=" + jobid + "st=" + mCurrentPrintJobState);
		switch (mCurrentPrintJobState) {
			case THROWING: {
				PrintJob receiveJob = searchJob(jobid);
				if (receiveJob == null) {
					Logger.i(CNAME, "receiveStream non relation job");
				} else {
					receiveJob.failStartStream();
					execJobList();
				}
				break;
			}
			case EXECUTING:
			case FINISHED:
				break;

			default:
				Logger.i(CNAME, "receiveStreamfail illeagal");
				break;
		}
	}

	/**
	 * A finished file read can let execJobList throw the next job once no job is streaming.
	 */
	public void receiveFileReadEnd(String jobid) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveFileReadEnd jid=" + jobid + " st=" + mCurrentPrintJobState);
		switch (mCurrentPrintJobState) {
			case THROWING: {
				PrintJob receiveJob = searchJob(jobid);
				if (receiveJob == null) {
					Logger.i(CNAME, "receiveStream non relation job");
				} else {
					receiveJob.fileReadComp();
					execJobList();
				}
				break;
			}
			case EXECUTING:
			case FINISHED:
				break;
			default:
				Logger.i(CNAME, "receiveFileReadEnd illeagal");
				break;
		}
	}

	/**
	 * Works in any state. The event's result chooses between preview complete, with the file under
	 * the fixed preview directory, and abort. Both end in FINISHED.
	 */
	public void receivePreviewJobEvent(String jobid, String fileName, int rotate, boolean result) {
		PreviewJob receiveJob = (PreviewJob) searchJob(jobid);
		if (receiveJob == null) {
			Logger.i(CNAME, "receiveStream non relation job");
		} else {
			if (!result) {
				sendPreviewAbort();
			} else {
				sendPreviewComplete("/mnt/hdd/jp.co.velralio.advop.mediaapp/preview/" + fileName, rotate);
			}
		}
	}

	public void receiveAppProcessing() {
		Logger.i(CNAME, "receiveAppProcessing");
		mPrinterState = PrinterState.PROCESSING;
	}

	public void receiveAppStoped() {
		Logger.i(CNAME, "receiveAppStoped");
		mPrinterState = PrinterState.STOPPED;
	}

	/**
	 * Example: a job starts (UNKNOWN) and an idle report comes, which is ignored. A processing
	 * report then comes, followed by idle, which re-runs execJobList.
	 */
	public void receiveAppIdle() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveAppIdle");
		if (mPrinterState != PrinterState.IDLE && mPrinterState != PrinterState.UNKNOWN) {
			mPrinterState = PrinterState.IDLE;
			execJobList();
		}
	}

	// FACADE
	@Override
	public void setUserCode(String userCode) {
		// inputUserCode also stores the code when asking about auto registration, so a yes answer
		// keeps it.
		mIsUserCode = true;
		mUserCode = userCode;
	}

	public void clearUserCode() {
		mIsUserCode = false;
		mUserCode = null;
	}

	boolean isFinished() {
		return (mCurrentPrintJobState == MediaPrintJobState.FINISHED);
	}

	/**
	 * True once a print request has stopped throwing (EXECUTING or FINISHED). It is always false
	 * for a preview, which never enters EXECUTING.
	 */
	public boolean isFinishStream() {

		return (isPreview() ? false : ((mCurrentPrintJobState == MediaPrintJobState.EXECUTING) || (mCurrentPrintJobState == MediaPrintJobState.FINISHED)));
	}

	/**
	 * Acts only in PREPARE, PREPARED or THROWING. While access is still being requested
	 * (UNDEFINED), or after throwing, the call does nothing.
	 */
	public void requestJobCancel(boolean isUserReq) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "requestJobCancel\u3000isUserReq:" + isUserReq + " st:" + mCurrentPrintJobState);
		switch (mCurrentPrintJobState) {
			case PREPARE:
				cancelJob(isUserReq);
				break;
			case PREPARED:
			case THROWING:
				cancelJob(isUserReq);
				break;
			default:
				break;
		}
	}

	/**
	 * In THROWING the job being thrown keeps running while the others are stopped, and the
	 * app-reset reason is noted for the stream-complete report.
	 */
	public void requestJobCancelExceptThrowing() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "requestJobCancelExceptThrowing st:" + mCurrentPrintJobState);
		switch (mCurrentPrintJobState) {
			case PREPARE:
				cancelJob(false);
				break;
			case PREPARED:
				cancelJob(false);
				break;
			case THROWING:
				cancelJobExceptThrowing();
				mAppRest = true;
				break;
			default:
				break;
		}
	}

	private void cancelJobExceptThrowing() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "cancelJobExceptThrowing");
		for (PrintJob p : mJobList) {
			if (!mCurrentJob.equals(p)) {
				p.userJobStop();
			}
		}
	}

	/**
	 * A preview sends its cancel, which enters FINISHED, and then stops the job and its copy
	 * transfer. A print stops every job even after one refuses. A refused user cancel returns
	 * before stream complete and keeps the current state. Otherwise the request enters EXECUTING
	 * and ends.
	 */
	void cancelJob(boolean isUserReq) throws IOException, InvalidResponseException, Exception {
		mIsUserReqCancel = isUserReq;
		if (true == mIsPreview) {
			sendPreviewCancel();
			mCurrentJob.userJobStop();
			PreviewJob.cancelCopyTransfer();
		} else {
			boolean result = true;
			for (PrintJob p : mJobList) {
				boolean ret = p.userJobStop();
				if (!ret) {
					result = false;
				}
			}
			if (isUserReq) {
				if (true != result) {
					sendCancelReqComplete(false);
					return;
				} else {
					sendCancelReqComplete(true);
				}
			}
			sendStreamComplete();
			changeJobState(MediaPrintJobState.EXECUTING);
			if (isHddlessPrint()) {
				// If the mount is still moving to GW, CANCELED is stored and receiveMounted(GW)
				// switches back. If GW is mounted, the return starts now. If the mount is already
				// returning, receiveMounted(PANEL) reports CANCELED.
				switch (MediaAppApplication.getIns().getMediaChangeMountState()) {
					case CHANGING_PANEL_TO_GW:
						mHddlessJobEnd = JOBEND_CANCELED;
						return;
					case CHANGED:
						mHddlessJobEnd = JOBEND_CANCELED;
						changeMountTarget(MediaMountTarget.GW, MediaMountTarget.PANEL);
						return;
					case CHANGING_GW_TO_PANEL:
						mHddlessJobEnd = JOBEND_CANCELED;
						return;
					default:
						break;
				}
			}
			doJobEnd();
		}
	}

	/**
	 * Sends the cancel even when the request is not a preview, but stops the job only for a
	 * preview.
	 */
	public void requestPreviewJobCancel() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "user cancel");
		sendPreviewCancel();
		if (mIsPreview) {
			mCurrentJob.userJobStop();
		}
	}

	public void notifyUserCancelPreviewJobWillHappen() {
		mWillPreviewJobBeCanceled = true;
	}

	public boolean isPreview() {
		return mIsPreview;
	}

	private enum PdfPreCheckResult {
		PASSWORD_NECESSARY, PASSWORD_NOT_NECESSARY, PRECHECK_CANCELED
	}

	/**
	 * Acts only in PREPARE and PDF_WAIT. A password goes to the waiting job; null cancels only
	 * that job. Both resume start() in PDF_PRECHECKING, which may ask again for another file. A
	 * preview takes SUPPRESS_APP_RESET_LOCK and sends onPreviewStart unless its cancel was
	 * announced.
	 */
	public void inputPdfPass(String pass) throws IOException, InvalidResponseException, Exception {
		Logger.d(CNAME, "inputPdfPass st:" + mCurrentPrintJobState);
		if (mCurrentPrintJobState == MediaPrintJobState.PREPARE) {
			switch (mPrepareState) {
				case PDF_WAIT:
					if (pass != null) {
						mCurrentPdfPassJob.setPdfPass(pass);
						changePrepareState(MediaPrintPrepareJobState.PDF_PRECHECKING);
						if (isPreview() && mWillPreviewJobBeCanceled != true) {
							MachineStateManager.SUPPRESS_APP_RESET_LOCK.lock(MachineStateManager.LockReason.PRINT_PREVIEW_ACTIVITY, Integer.valueOf(MachineStateManager.DEFAULT_ID));
							sendPreviewStart();
						}
						start();
					} else {
						mCurrentPdfPassJob.setPdfPass(null);
						mCurrentPdfPassJob.cancelJob();
						changePrepareState(MediaPrintPrepareJobState.PDF_PRECHECKING);
						if (isPreview() && mWillPreviewJobBeCanceled != true) {
							MachineStateManager.SUPPRESS_APP_RESET_LOCK.lock(MachineStateManager.LockReason.PRINT_PREVIEW_ACTIVITY, Integer.valueOf(MachineStateManager.DEFAULT_ID));
							sendPreviewStart();
						}
						start();
					}
					break;
				default:
					Logger.d(CNAME, "inputPdfPass prepare_st is illegal");
					break;
			}
		} else {
			Logger.d(CNAME, "inputPdfPass illegal");
		}
	}

	/**
	 * Cancels the whole request, as a non-user cancel, only while a password is awaited.
	 */
	public void cancelAllPdfPass() throws IOException, InvalidResponseException, Exception {
		Logger.d(CNAME, "inputPdfPass st:" + mCurrentPrintJobState);
		if (mCurrentPrintJobState == MediaPrintJobState.PREPARE && MediaPrintPrepareJobState.PDF_WAIT == mPrepareState) {
			requestJobCancel(false);
		}
	}

	/**
	 * Acts only in PREPARE and USERCODE_WAIT. A null code cancels every job, returns the mount if
	 * it is at GW, and reports stream complete with the user-code cancel reason. A permitted code
	 * is stored and the PDF check follows. A refused code keeps waiting and asks about auto
	 * registration, or shows the NG confirm or denied-permission screen.
	 */
	public void inputUserCode(String code, boolean isAutoRegist) throws IOException, InvalidResponseException, Exception {
		Logger.d(CNAME, "inputUserCode st:" + mCurrentPrintJobState);
		if (mCurrentPrintJobState == MediaPrintJobState.PREPARE) {
			switch (mPrepareState) {
				case USERCODE_WAIT:
					if (code != null) {
						{
							PrintSSDK api = PrintSSDK.getIns();
							// Needs mPrintPreference, which only the print constructor sets.
							AuthRestriction auth = api.getAuthRestriction(code, mPrintPreference.getColor());
							boolean permission = auth.getLoginPermission();
							String err_reason = auth.getLoginErrorReason();

							Logger.d(CNAME, "inputUserCode permission:" + permission);
							Logger.d(CNAME, "inputUserCode err_reason:" + err_reason);
							Logger.d(CNAME, "inputUserCode panelID:" + auth.getRestrictionPanelId());

							if (permission) {
								Logger.d(CNAME, "inputUserCode OK");
								setUserCode(code);
								changePrepareState(MediaPrintPrepareJobState.PDF_PRECHECKING);
								start();
							} else {
								if (isAutoRegist) {
									// Auto registration is offered only for a login_failed
									// refusal.
									if (err_reason.equals("login_failed")) {
										Logger.d(CNAME, "inputUserCode NG AuthRegist");
										setUserCode(code);
										changePrepareState(MediaPrintPrepareJobState.USERCODE_WAIT);
										sendAskAuthRegistUserCode();
									} else {
										Logger.d(CNAME, "inputUserCode NG");
										changePrepareState(MediaPrintPrepareJobState.USERCODE_WAIT);
										if (err_reason.equals("login_failed")) {
											sendUserCodeNgConfirm();
										} else {
											sendUserCodeDeniedPermission();
										}
									}

								} else {
									Logger.d(CNAME, "inputUserCode NG");
									changePrepareState(MediaPrintPrepareJobState.USERCODE_WAIT);
									if (err_reason.equals("login_failed")) {
										sendUserCodeNgConfirm();
									} else {
										sendUserCodeDeniedPermission();
									}
								}
							}
						}
					} else {
						mUserCodeResult = USERCODE_RESULT_CANCEL;
						// CANCEL
						for (PrintJob p : mJobList) {
							p.cancelJob();
						}
						if (isChangedMount()) {
							changeMountTarget(MediaMountTarget.GW, MediaMountTarget.PANEL);
						}
						sendStreamComplete();
						changeJobState(MediaPrintJobState.EXECUTING);
						doJobEnd();
					}
					break;
				default:
					Logger.d(CNAME, "inputUserCode pre_st illegal");
					break;
			}
		} else {
			Logger.d(CNAME, "inputUserCode illegal");
		}
	}

	/**
	 * Yes continues with the stored code into the PDF check. No clears the code and returns to
	 * INIT, so start() asks for a code again.
	 */
	private void responseAuthRegistUserCode(boolean response) throws IOException, InvalidResponseException, Exception {
		Logger.d(CNAME, "responseAuthRegistUserCode res:" + response);
		if (mCurrentPrintJobState == MediaPrintJobState.PREPARE) {
			switch (mPrepareState) {
				case USERCODE_WAIT:
					if (true == response) {
						changePrepareState(MediaPrintPrepareJobState.PDF_PRECHECKING);
						start();
					} else {
						mUserCodeResult = USERCODE_RESULT_NONE;
						clearUserCode();
						changePrepareState(MediaPrintPrepareJobState.INIT);
						start();
					}
					break;
				default:
					Logger.d(CNAME, "responseAuthRegistUserCode prepare_illegal");
					break;
			}
		} else {
			Logger.d(CNAME, "responseAuthRegistUserCode illegal");
		}
	}

	/**
	 * NG_CONFIRM_RES is handled like declining auto registration. Other responses are ignored.
	 */
	public void responseUserCodeEvent(PrintFacade.RESPONSE_USERCODE response) throws IOException, InvalidResponseException, Exception {
		Logger.d(CNAME, "responseUserCodeEvent res:" + response);
		if (mCurrentPrintJobState == MediaPrintJobState.PREPARE) {
			switch (mPrepareState) {
				case USERCODE_WAIT:
					if (PrintFacade.RESPONSE_USERCODE.AUTO_REGIST_OK == response) {
						responseAuthRegistUserCode(true);
					} else if (PrintFacade.RESPONSE_USERCODE.AUTO_REGIST_NG == response) {
						responseAuthRegistUserCode(false);
					} else if (PrintFacade.RESPONSE_USERCODE.NG_CONFIRM_RES == response) {
						mUserCodeResult = USERCODE_RESULT_NONE;
						clearUserCode();
						changePrepareState(MediaPrintPrepareJobState.INIT);
						start();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Takes the five locks with reason PRINT_JOB_EXECUTION and this request as owner.
	 * unlockMachineState releases them with the same reason and owner.
	 */
	private void lockMachineState() {
		if (mMachineStateLocked == false) {
			Logger.d(CNAME, "lockMachineState");
			mMachineStateLocked = true;
		}
		MachineStateManager.POWER_MODE_LOCK.lock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);
		MachineStateManager.PANEL_STATE_LOCK.lock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);
		MachineStateManager.OFFLINE_LOCK.lock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);
		MachineStateManager.SUPPRESS_LOCK.lock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);
		MachineStateManager.LOGOUT_LOCK.lock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);
	}

	/**
	 * High-speed access is finished after a lock, or once it was granted even without a lock.
	 * The five locks are released on every call.
	 */
	private void unlockMachineState() {
		if (mMachineStateLocked == true || mHighSpeedAccessState == MediaPrintHighSpeedAccessState.HIGHSPEED) {
			changeHighSpeedState(MediaPrintHighSpeedAccessState.FINISHED);
		}
		if (mMachineStateLocked == true) {
			Logger.d(CNAME, "unlockMachineState");
			mMachineStateLocked = false;
		}
		MachineStateManager.POWER_MODE_LOCK.unlock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);

		MachineStateManager.PANEL_STATE_LOCK.unlock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);
		MachineStateManager.OFFLINE_LOCK.unlock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);
		MachineStateManager.SUPPRESS_LOCK.unlock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);
		MachineStateManager.LOGOUT_LOCK.unlock(MachineStateManager.LockReason.PRINT_JOB_EXECUTION, this);
	}

	private enum MediaPrintHighSpeedAccessState {

		INIT, REQUESTING, HIGHSPEED, FINISHED, CANCELED
	}

	/**
	 * On failure, an error is sent and the request goes to FINISHED. On success, the watchdog is
	 * disarmed, every job gets the wait time and start() resumes.
	 */
	public void receiveHighSpeedAccessResult(boolean result, int waitTime) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveHighSpeedAccessResult result:" + result + " waitTime:" + waitTime);
		if (result != true) {
			Logger.e(CNAME, "highspeedaccess error!");
			sendHighSpeedAccessError();
			changeJobState(MediaPrintJobState.FINISHED);
		} else {
			changeHighSpeedState(MediaPrintHighSpeedAccessState.HIGHSPEED);
			setWaitTime(waitTime);
			start();
		}
	}

	private void setWaitTime(int waitTime) {
		for (PrintJob p : mJobList) {
			p.setWaitTime(waitTime);
		}
	}

	/**
	 * The cancel runs first, then CANCELED sends a forced finish if access was requested, granted
	 * or finished.
	 */
	public void receiveHighSpeedAccessForcedFinish() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveHighSpeedAccessForcedFinish");
		requestJobCancel(false);
		changeHighSpeedState(MediaPrintHighSpeedAccessState.CANCELED);
	}

	private static final int mMountChangedTimeoutVal = 5000;

	/**
	 * Removing first keeps a single timeout pending.
	 */
	private void startMountCｈangedTimer() {
		stopMountChangedTimer();
		mWaitMountCangedHandler.postDelayed(mMountChangedTimeout, mMountChangedTimeoutVal);
	}

	private void stopMountChangedTimer() {
		mWaitMountCangedHandler.removeCallbacks(mMountChangedTimeout);
	}

	/**
	 * Only acceptance of the request is reported here. Success arms the timeout and waits for
	 * receiveMounted. Failure resets the global mount state, reports the error for the direction,
	 * clears the pending target and finishes.
	 */
	public void receiveChangeMountResult(ChangeMountResult result) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveChangeMountResult:" + result);
		if (result != ChangeMountResult.SUCCEEDED) {
			MediaAppApplication.getIns().setMediaChangeMountState(MediaAppApplication.MediaChangeMountState.IDLE);
			if (mRequstMountTarget == MediaMountTarget.GW) {
				sendMountChangeError(result);
			} else {
				sendMountReturnError(result);
			}
			mRequstMountTarget = null;
			changeJobState(MediaPrintJobState.FINISHED);
		} else {
			startMountCｈangedTimer();
		}
	}

	/**
	 * A mount event that has already cleared the pending target makes this a no-op.
	 */
	public void receiveMountChangedTimeout() {
		if (isRequestingChangeMount()) {
			MediaAppApplication.getIns().setMediaChangeMountState(MediaAppApplication.MediaChangeMountState.IDLE);
			if (mRequstMountTarget == MediaMountTarget.GW) {
				sendMountChangeError(ChangeMountResult.TIMEDOUT);
			} else {
				sendMountReturnError(ChangeMountResult.TIMEDOUT);
			}
			mRequstMountTarget = null;
			changeJobState(MediaPrintJobState.FINISHED);
		}
	}

	/**
	 * Ignores events for other media types or unrequested targets. At GW, start() resumes in
	 * CHANGED_MOUNT, or a stored cancel switches back. Exceptions are kept and rethrown after the
	 * return to PANEL. At PANEL, the stored outcome is sent, the mount state becomes IDLE and
	 * return complete is reported.
	 */
	public void receiveMounted(MediaType type, MediaMountTarget target) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveMounted：" + type + "," + target);
		if (type == MediaAppApplication.getIns().getSelectedMediaType() && target == mRequstMountTarget) {
			stopMountChangedTimer();
			mRequstMountTarget = null;
			mNowMountTarget = target;
			if (mNowMountTarget == MediaMountTarget.GW) {
				MediaAppApplication.getIns().setMediaChangeMountState(MediaAppApplication.MediaChangeMountState.CHANGED);
				changePrepareState(MediaPrintPrepareJobState.CHANGED_MOUNT);
				if (mHddlessJobEnd == JOBEND_CANCELED) {
					changeMountTarget(MediaMountTarget.GW, MediaMountTarget.PANEL);
				} else {
					try{
						start();
					}catch(Exception e){
						mPrintException = e;
						// The pending target was cleared above, so this is true unless start() has
						// already begun the return.
						if (isChangedMount()) {
							mHddlessJobEnd = JOBEND_ABORT;
							changeMountTarget(MediaMountTarget.GW, MediaMountTarget.PANEL);
						}
					}
				}
			} else {
				if (mHddlessJobEnd == JOBEND_COMPLETE) {
					sendComplete();
				} else if (mHddlessJobEnd == JOBEND_ABORT) {
					sendAborted();
				} else if (mHddlessJobEnd == JOBEND_CANCELED) {
					sendCanceled();
				}
				// An ILLEAGAL or INITIAL outcome sends nothing and leaves the job state as it is.
				if (mHddlessJobEnd == JOBEND_COMPLETE || mHddlessJobEnd == JOBEND_ABORT || mHddlessJobEnd == JOBEND_CANCELED) {
					changeJobState(MediaPrintJobState.FINISHED);
				}
				MediaAppApplication.getIns().setMediaChangeMountState(MediaAppApplication.MediaChangeMountState.IDLE);
				sendMountReturnComplete();

				if(mPrintException != null){
					throw mPrintException;
				}
			}
		}
	}

	/**
	 * Acts only on a GW unmount while GW is in use and no change is pending. The request then
	 * reports the error and finishes.
	 */
	public void receiveUnMounted(MediaType type, MediaMountTarget target) throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveUnMounted：" + type + "," + target);
		if (type == MediaAppApplication.getIns().getSelectedMediaType() && isChangedMount() && target == MediaMountTarget.GW) {
			MediaAppApplication.getIns().setMediaChangeMountState(MediaAppApplication.MediaChangeMountState.IDLE);
			mNowMountTarget = null;
			sendUnMountError();
			changeJobState(MediaPrintJobState.FINISHED);
		}
	}

	/**
	 * Counts CANCELED jobs in the given list and compares the count with the size of mJobList.
	 */
	private boolean isAllJobCanceled(List<PrintJob> list) {
		int count = 0;
		for (PrintJob p : list) {
			if (p.getState() == PrintJobState.CANCELED) {
				count++;
			}

		}
		return (count == mJobList.size());
	}

	/**
	 * Records the pending target and the global mount state. Each return to PANEL also sends
	 * onMountRetrunStart. The switch uses the selected media type.
	 */
	private void changeMountTarget(MediaMountTarget from, MediaMountTarget to) {
		mRequstMountTarget = to;
		if (to == MediaMountTarget.GW) {
			MediaAppApplication.getIns().setMediaChangeMountState(MediaAppApplication.MediaChangeMountState.CHANGING_PANEL_TO_GW);
		} else {
			MediaAppApplication.getIns().setMediaChangeMountState(MediaAppApplication.MediaChangeMountState.CHANGING_GW_TO_PANEL);
			sendMountReturnStart();
		}
		MediaType type = MediaAppApplication.getIns().getSelectedMediaType();
		MediaAppApplication.getIns().getCheetahFacade().changeMountTarget(type, from, to);
	}

	private boolean isRequestingChangeMount() {
		return mRequstMountTarget != null;
	}

	/**
	 * True only while GW is mounted and no further change is pending.
	 */
	private boolean isChangedMount() {
		return (mNowMountTarget == MediaMountTarget.GW) && !isRequestingChangeMount();
	}

	private boolean isHddlessPrint() {
		return mIsHddlessPrint;
	}

}
