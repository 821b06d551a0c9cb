/*
 * Runs one scan job. Start, continue, end, cancel, log and action requests go to a
 * ScanJobMessageDispatcher, which sends status attribute sets and the job id back through the
 * JobListener registered in the constructor; those sets are passed on to the attribute and job
 * listeners. While filing is in progress, the paths (and, with auto naming, OCR titles) of scanned
 * pages or divided files are requested from the dispatcher and cached in a map keyed by number.
 * writeScannedFile copies those cached files into mSavePath in chunks. When the HDD is
 * disconnected, writeScannedFileDirect downloads each file body from the dispatcher instead. Both
 * write paths wait on a latch that scan() creates and endWaitWriting() releases, and stop early on
 * the stop or unmount flags.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.JobListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJob;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeEvent;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.advop.mediaapp.common.define.WriteErrorCode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.ScanException;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobFilingInfo;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobScanningInfo;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobState;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.BinaryResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Configuration;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.FilePathResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetOcrTextResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;

/**
 * 1つのスキャンジョブを扱うScanJobの実装クラス。
 * ジョブの要求はScanJobMessageDispatcherへ委譲し、
 * スキャン済みファイルの保存先への書き込みを行う。
 */
public class ScanJobImpl implements ScanJob {

	private static final String CNAME = ScanJobImpl.class.getSimpleName();

	/**
	 * Status polling period while the HDD is connected: 840000 ms. startGetJobStatusPolling also
	 * uses it as the first delay, so the first poll comes one full period after scan().
	 */
	private static final long INTERVAL_TIME = 840000; // 14min
	/**
	 * Shorter 240000 ms period, chosen only if isHddLess() is true at the moment polling starts;
	 * it is not re-evaluated later.
	 */
	private static final long INTERVAL_TIME_FOR_HDD_LESS = 240000; // 4min
	private static final String QUERY_KEY_DIVIDED_FILE_NO = "dividedFileNo"; // 分割ファイル番号指定時のクエリキー名称
	private static final String QUERY_KEY_PAGE_NO = "pageNo"; // ページ番号指定時のクエリキー名称

	/**
	 * Passed to requestEndScanJob to tell the dispatcher whether a preview or a real scan is being
	 * ended.
	 */
	private static final String VAL_PREVIEW = "preview";
	private static final String VAL_SCAN = "scan";

	/**
	 * Chunk size for both write paths, 131072 bytes. After every chunk except the last, the writer
	 * sleeps mWaitTime ms. A 307200-byte file is written as 131072, 131072 and 45056 bytes with
	 * two sleeps.
	 */
	private static final int TRANSFER_SIZE = 128 * 1024;

	// ジョブイベントリスナ集合
	private final List<ScanJobAttributeListener> mAttributeListeners = new ArrayList<ScanJobAttributeListener>();
	/**
	 * Each list is read only through a copy taken under its own lock, so callbacks run without
	 * holding the lock.
	 */
	private final List<ScanJobListener> mJobListeners = new ArrayList<ScanJobListener>();

	// ジョブ処理本体
	private ScanJobMessageDispatcher mHandler;

	/**
	 * Set through the JobListener callback from the dispatcher. Log, action and delete requests
	 * return false without calling the dispatcher while it is null.
	 */
	private String mJobId = null;
	/**
	 * Used by getScannedFile as the page count only when mValidPages is 0.
	 */
	private int mScannedPages = 0; // Number_of_Scanned_Pages
	private ScanJobState mScanJobState;
	private boolean mWhitePaperDialogFlag = false;
	private boolean mCntDwnDialogFlag = false;
	/**
	 * Keys are 1-based page numbers, 1-based divided-file numbers, or 0 for a single multi-page
	 * file. Insertion order is kept, and writeScannedFile walks it in that order, so the order
	 * decides which file gets which sequence number.
	 */
	private final Map<Integer, ScannedFileData> mScannedFilePathMap = new LinkedHashMap<Integer, ScannedFileData>();
	private final Object mLockScannedFilePathMap = new Object();
	private FileSetting mFileSetting;
	/**
	 * Destination directory. Both write paths create files here, and checkSameFileName lists it to
	 * avoid name clashes.
	 */
	private String mSavePath = null;
	/**
	 * Set from outside through setIsStoppedWriting. The write loops check it before each chunk and
	 * clear it once they act on it.
	 */
	private boolean mIsStoppedWriting = false;
	private String mError = null;
	private Timer mTimer;
	/**
	 * Created with count 1 by scan() and released by endWaitWriting(). While it is null (before
	 * any scan or after initScanJob), writes do not wait.
	 */
	private CountDownLatch mLatch;
	/**
	 * Milliseconds slept between chunks: 100 unless setWaitTime changes it. initScanJob does not
	 * reset it.
	 */
	private int mWaitTime;
	private int mValidPages = 0;
	/**
	 * Holds the last filing info seen by notifyJobListeners, which may be null.
	 * writeScannedFileDirect takes the divided-file count from it and returns OTHER when it is
	 * null.
	 */
	private ScanJobFilingInfo mFilingInfo = null;
	/** 予約されたプレビューのキャンセル　*/
	private boolean mIsReservedPreviewCancel = false;

	/** 前回の出力先メディア未接続 */
	private boolean mIsUnMountPrevieous = false;

	// constructor
	public ScanJobImpl(SsdkFacade ssdk, ScanJobMessageDispatcher handler, ScanStateMachine stateMachine) {
		// The dispatcher reports status changes through the callback below, which routes them into
		// changeJobStatus. It reads and writes the job id through the synchronized accessors, so
		// the polling timer thread sees the same value.
		this.mHandler = handler;
		this.mLatch = null;
		// Default pause between written chunks, in milliseconds.
		this.mWaitTime = 100;

		// リスナを設定
		mHandler.setScanJobListener(new JobListener() {
			public void onChangeJobStatus(ScanJobAttributeSet attributes) {
				changeJobStatus(attributes);

			}
            public void setJobId(String jobId) {
                setCurrentJobId(jobId);
            }
            public String getJobId() {
                return getCurrentJobId();
            }
		});
	}

	/**
	 * Scan Job attribute listener を登録
	 * @param listener listener to register, not null
	 * @exception IllegalArgumentException
	 */
	public void registScanJobAttributeListener(ScanJobAttributeListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("listener is null");
		}

		synchronized (mAttributeListeners) {
			// A listener already present (by equals) is not added again, so each registered
			// listener gets one call per event however often it is registered.
			if (!mAttributeListeners.contains(listener)) {
				mAttributeListeners.add(listener);
			}
		}
	}

	/**
	 * Scan Job attribute listener を削除
	 * @param listener listener to remove, not null
	 * @exception IllegalArgumentException
	 */
	public void removeScanJobAttributeListener(ScanJobAttributeListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("listener is null");
		}

		synchronized (mAttributeListeners) {
			if (mAttributeListeners.contains(listener)) {
				mAttributeListeners.remove(listener);
			}
		}
	}

	/**
	 * Scan Job listener を登録
	 * @param listener listener to register, not null
	 * @exception IllegalArgumentException
	 */
	public void registScanJobListener(ScanJobListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("parameter is null");
		}

		synchronized (mJobListeners) {
			// Same duplicate rule as the attribute listeners: a second registration of an equal
			// listener is ignored.
			if (!mJobListeners.contains(listener)) {
				mJobListeners.add(listener);
			}
		}
	}

	/**
	 * Scan Job listener を削除
	 * @param listener listener to remove, not null
	 * @exception IllegalArgumentException
	 */
	public void removeScanJobListener(ScanJobListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("parameter is null");
		}

        synchronized (mJobListeners) {
            if (mJobListeners.contains(listener)) {
				mJobListeners.remove(listener);
			}
		}
	}

	@Override
	public void onReceiveJobEvent(GetScanJobStatusResponseBody body) {
		// 使用しない
	}

	@Override
	public boolean scan(ScanRequestAttributeSet attributes, String jobOwner)
			throws ScanException {
		// A fresh latch per scan makes this job's write block until endWaitWriting() counts it
		// down once. It is created before the start request is sent.
		mLatch = new CountDownLatch(1);
		// ハンドラへスキャン開始要求を送信
		boolean ret = mHandler.requestStartScanJob(attributes, jobOwner);
		if (ret) {
			// Polling starts only if the dispatcher has already set a job id during
			// requestStartScanJob. Otherwise no timer is scheduled for this job.
			if (getCurrentJobId() != null) {
				startGetJobStatusPolling();
			}
		}
		return ret;
	}

	@Override
	public ScanJobAttributeSet getJobAttributes(boolean detailsAttributes) {
		return mHandler.requestJobStates(detailsAttributes);
	}

	@Override
	public boolean startScanJobLog() {

		boolean ret = false;

		// With no job id the dispatcher is not asked and false is returned.
		if (mJobId == null) {
			Logger.i(CNAME, "startScanJobLog() JobId == null");
		} else {
			ret = mHandler.requestStartScanJobLog();
		}
		return ret;
	}

	@Override
	public boolean updateScanJobLog() {

		boolean ret = false;

		if (mJobId == null) {
			Logger.i(CNAME, "updateScanJobLog() JobId == null");
		} else {
			ret = mHandler.requestUpdateScanJobLog();
		}
		return ret;
	}

	@Override
	public boolean continueScanJob(HashScanRequestAttributeSet optionalMap)
			throws ScanException {
		return mHandler.requestContinueScanJob(optionalMap);
	}

	@Override
	public boolean endScanJob() throws ScanException {
		// VAL_SCAN and VAL_PREVIEW are the only values passed here, selecting which kind of job
		// end is requested.
		return mHandler.requestEndScanJob(VAL_SCAN);
	}

	@Override
	public boolean endScanPreviewJob() throws ScanException {
		return mHandler.requestEndScanJob(VAL_PREVIEW);
	}

	@Override
	public boolean cancelScanJob() throws ScanException {
		// ハンドラへキャンセル要求を送信
		return mHandler.requestCancelScanJob();
	}

	@Override
	public boolean cancelScanJob(String jobId) throws ScanException {
		// ハンドラへキャンセル要求を送信
		return mHandler.requestCancelScanJob(jobId);
	}

	@Override
	public boolean stopedWaitingScanJob(HashScanRequestAttributeSet optionalMap)
			throws ScanException {
		// ハンドラへ待機停止要求を送信
		return mHandler.requestStopedWaitingScanJob(optionalMap);
	}

	@Override
	public boolean continueUserCodeScanJob(String selectedUserCode)
			throws ScanException {
		// ハンドラへユーザーコード要求を送信
		return mHandler.requestUserCodeScanJob(selectedUserCode);
	}

	/**
	 * Attribute listeners get every non-empty set. Job listeners are called only when the set
	 * carries a ScanJobState, because notifyJobListeners switches on that state.
	 */
	@Override
	public void changeJobStatus(ScanJobAttributeSet attributes) {

		// 属性があればAttributeリスナへ通知
		if(attributes.size() > 0) {
			notifyAttributeListeners(attributes);
		}

		// ScanJobEventを生成するメソッド
		if(attributes.get(ScanJobState.class) != null) {
		notifyJobListeners(attributes);
		}

	}

	@Override
	public void clearScanObject() {
		// mJobId is reloaded from the dispatcher before its job is destroyed. When called from
		// initScanJob, this replaces the null just written there with whatever id the dispatcher
		// still holds. Nothing happens when there is no dispatcher.
		if (mHandler != null) {
			mJobId = mHandler.getJobId();
			mHandler.destroyJob();
			mAttributeListeners.clear();
			mJobListeners.clear();
		}
	}

	@Override
	public synchronized void setCurrentJobId(String retJobId) {
        mJobId = retJobId;
    }

	@Override
    public synchronized String getCurrentJobId() {
        return mJobId;
    }

	@Override
	public void notifyAttributeListeners(ScanJobAttributeSet attributes) {
		ScanJobAttributeListener[] listeners;
		synchronized (mAttributeListeners) {
			// Listeners are copied under the lock and called outside it, so a callback can
			// register or remove listeners without a ConcurrentModificationException.
			listeners = mAttributeListeners.toArray(new ScanJobAttributeListener
					[mAttributeListeners.size()]);
		}
		if(listeners.length > 0){
			// One event object is shared by every listener in this round.
			ScanJobAttributeEvent event = new ScanJobAttributeEvent(this,attributes);
			for (ScanJobAttributeListener listener : listeners) {
				listener.updateAttributes(event);
			}
		}
	}

	/**
	 * ScanJobEventを生成して登録したリスナーを呼び出すメソッド
	 * @param attributes ScanJobAttributeSet
	 */
	@Override
	public void notifyJobListeners(ScanJobAttributeSet attributes) {
		ScanJobListener[] listeners;
		synchronized (mJobListeners) {
			listeners = mJobListeners.toArray(new ScanJobListener
					[mJobListeners.size()]);
		}
		if(listeners.length > 0) {
			// Nothing is called unless the set also carries scanning info with a scanning state.
			// The outer job state picks the callback; under PROCESSING the scanning state refines
			// it. For example, job PROCESSING with scanning COMPLETED and filing PROCESSING calls
			// no listener and caches file paths instead.
			ScanJobEvent event = new ScanJobEvent(attributes);

			ScanJobState jobState = (ScanJobState)attributes.get(ScanJobState.class);
			ScanJobScanningInfo scanJobInfo = (
					ScanJobScanningInfo)attributes.get(ScanJobScanningInfo.class);

			if(scanJobInfo != null
					&& scanJobInfo.getScanningState() != null) {

				ScanJobState scanState = scanJobInfo.getScanningState();
				// Overwritten on every qualifying event, so a set without filing info clears it to
				// null.
				mFilingInfo = (
						ScanJobFilingInfo)attributes.get(ScanJobFilingInfo.class);

				// 停止中以外の場合はカウントダウンダイアログのフラグを下ろす
				if (!scanState.equals(ScanJobState.PROCESSING_STOPPED)) {
						setCntDwnDialogFlag(false);
				}

				int size = listeners.length;

				// getScannedFile runs once per listener in this loop. Repeats return early only
				// when an entry keyed by the current count already exists.
				for(int i = 0; i < size; i++) {
					ScanJobListener listener = listeners[i];
					switch(jobState) {
					case PENDING:
						if(scanState == ScanJobState.PENDING) {
							listener.jobPending(event);
						}
						break;
					case PROCESSING:
						if(scanState == ScanJobState.PROCESSING) {
							listener.jobProcessing(event);
						} else if(scanState == ScanJobState.ABORTED) {
							listener.jobAborted(event);
						} else if (mFilingInfo != null
								&& mFilingInfo.getFilingState() != null
								&& mFilingInfo.getFilingState() == ScanJobState.PROCESSING) {
							// ファイリング処理中ならスキャン済みファイルのパスを取得する
							try {
								// Errors while fetching paths are stored through setJobError
								// rather than thrown, so the loop goes on with the remaining
								// listeners.
								getScannedFile(attributes);
							} catch (ScanException e) {
								e.printStackTrace();
								if (e.getMessage() != null) {
									setJobError(e.getMessage());
								}
							}
						}
   						break;
					case PROCESSING_STOPPED:
						listener.jobProcessingStop(event);
						break;
					case ABORTED:
						listener.jobAborted(event);
						break;
					case CANCELED:
						listener.jobCanceled(event);
						break;
					case COMPLETED:
						listener.jobCompleted(event);
						break;
					default:
						// Any state not listed, such as a new enum value, stops dispatch with an
						// AssertionError.
						throw new AssertionError("Unknown ScanJobState:" + jobState);
					}
				}
			}
		}
	}

	@Override
	public boolean isHandlerAvailable() {
		// Returns false regardless of whether a dispatcher was given.
		return false;
	}



	@Override
	public void setWhietePaperDialogFlag() {
		mWhitePaperDialogFlag = true;
	}

	@Override
	public boolean getWhitePaperDialogFlag() {
		return mWhitePaperDialogFlag;
	}

	@Override
	public void setCntDwnDialogFlag(boolean flag) {
		mCntDwnDialogFlag = flag;
	}

	@Override
	public boolean getCntDwnDialogFlag() {
		return mCntDwnDialogFlag;
	}

	@Override
	public synchronized void setScannedPages(int scannedPages) {
		mScannedPages = scannedPages;
	}

	@Override
	public synchronized int getScannedPages() {
		return mScannedPages;
	}
	@Override
	public synchronized void setScanningState(ScanJobState scanJobState) {
		this.mScanJobState = scanJobState;
	}

	@Override
	public synchronized ScanJobState getScanningState() {
		return mScanJobState;
	}


	@Override
	public void getScannedFile(ScanJobAttributeSet jobEvent) throws ScanException {
		// With the HDD disconnected nothing is cached, because writeScannedFileDirect fetches the
		// file bodies itself.
		if (isHddLess()) {
			Logger.d(CNAME, "getScannedFile() ignore, because HddLess");
			return;
		}
		Logger.i(CNAME, "getScannedFile()");

		// The valid page count wins when it is non-zero. With valid pages 0 and scanned pages 5,
		// count is 5.
		int count = getValidPages();
		// 有効ページ数が0の場合はスキャン済みページ数を使う
		if (count == 0) {
			count = getScannedPages();
		}

		synchronized (mLockScannedFilePathMap) {
			ScanSettingDataHolder holder = MediaAppApplication.getIns()
					.getScanFacade().getScanSettingDataHolder();
			ScanJobState state = (ScanJobState) jobEvent.get(ScanJobState.class);
			ScanJobFilingInfo filingInfo = (ScanJobFilingInfo) jobEvent
					.get(ScanJobFilingInfo.class);
			// Returns when the current count is already a key, nothing has been counted, no file
			// setting has been given, or the set has no job state.
			if (mScannedFilePathMap.containsKey(count)
					|| count == 0
					|| mFileSetting == null
					|| state == null) {
				return;
			}

			ScanStateMachine.State scanState = MediaAppApplication.getIns()
					.getScanFacade().getScanState();
			// Paths are not fetched while the state machine shows a cancel in progress, a canceled
			// job or idle.
			if (ScanStateMachine.State.WAITING_JOB_CANCEL == scanState
					|| ScanStateMachine.State.JOB_CANCELED == scanState
					|| ScanStateMachine.State.IDLE == scanState) {
				Logger.i(CNAME, "getScannedFile() ignore, because job canceled");
				return;
			}

			// Four branches follow: divided output, a single multi-page file, per-page fetching
			// during scanning (no preview and not PDF), and per-page fetching after completion.
			if(holder.getSelectedDivide().equals(Divide.ON)){
				// 分割ファイルをgetFilePathする
				if (state.equals(ScanJobState.COMPLETED)
						&& filingInfo != null
						&& filingInfo.getFilingState().equals(
								ScanJobState.COMPLETED)) {
					int dividedFiledCount = filingInfo.getDividedFiledCount();
					if (dividedFiledCount > 0) {
						// The first divided file without a path stops the loop, leaving that
						// number and later ones uncached.
						for (int i = 1; i <= dividedFiledCount; i++) {
							FilePathResponseBody filePathBody = mHandler.requestJobGetFilePath(i,
									QUERY_KEY_DIVIDED_FILE_NO);
							if ((filePathBody == null)
									|| filePathBody.getFilePath() == null) {
								break;
							}

							if (holder.getSelectedAutoFileName()) {
								// ファイル名自動設定の場合、タイトルを取得して、ターゲットファイルに追加
								int pageUnit = count / dividedFiledCount;
								if (dividedFiledCount > 1
										&& count % dividedFiledCount > 0) {
									pageUnit = count
											/ dividedFiledCount + 1;
								}
								int pageNo = (i - 1) * pageUnit + 1;
								// With auto file naming, a divided file whose computed first page
								// is past count is not stored in the map at all. For example,
								// 7 pages in 2 files gives first pages 1 and 5.
								if (pageNo <= count) {
									// The OCR title for a divided file comes from its first page.
									GetOcrTextResponseBody ocrBody = mHandler.requestJobGetOcrText(pageNo);
									if (ocrBody != null
											&& ocrBody.getTitleAutoFileNamed() != null) {
										mScannedFilePathMap.put(i, new ScannedFileData(
												filePathBody.getFilePath(),
												filePathBody.getRotate(),
												ocrBody.getTitleAutoFileNamed()));
									} else {
										mScannedFilePathMap.put(i, new ScannedFileData(
												filePathBody.getFilePath(),
												filePathBody.getRotate()));
									}
								}
							} else {
								mScannedFilePathMap.put(i, new ScannedFileData(
										filePathBody.getFilePath(),
										filePathBody.getRotate()));
							}

						}

						Set<Integer> scannedKeys = mScannedFilePathMap
								.keySet();
						for (Integer key : scannedKeys) {
							Logger.i(CNAME,
									"DivideCount:" + key + "\tFilePath:"
											+ mScannedFilePathMap.get(key).filePath
											+ "\tRotate:"
											+ mScannedFilePathMap.get(key).rotate);
						}
					}
				}

			} else if (mFileSetting.isMultiPageFormat()){
			// マルチページ対応の場合、0ページ指定でgetFilePathする
				if (state.equals(ScanJobState.COMPLETED)) {
					// Page number 0 asks for the whole multi-page file. It is cached under key 0,
					// with the title of page 1 when auto naming is on.
					FilePathResponseBody filePathBody = mHandler
							.requestJobGetFilePath(0, QUERY_KEY_PAGE_NO);
					if ((filePathBody != null)
							&& filePathBody.getFilePath() != null) {
						if (holder.getSelectedAutoFileName()) {
							// ファイル名自動設定の場合、タイトルを取得して、ターゲットファイルに追加
							GetOcrTextResponseBody ocrBody = mHandler.requestJobGetOcrText(1);
							if (ocrBody != null
									&& ocrBody.getTitleAutoFileNamed() != null) {
								mScannedFilePathMap.put(0, new ScannedFileData(
										filePathBody.getFilePath(),
										filePathBody.getRotate(),
										ocrBody.getTitleAutoFileNamed()));
							} else {
								mScannedFilePathMap.put(0, new ScannedFileData(
										filePathBody.getFilePath(),
										filePathBody.getRotate()));
							}
						} else {
							mScannedFilePathMap.put(0, new ScannedFileData(
									filePathBody.getFilePath(),
									filePathBody.getRotate()));
						}
						Logger.i(CNAME,
								"MultiPage"
										+ "\tFilePath:"
										+ filePathBody.getFilePath()
										+ "\tRotate:"
										+ filePathBody.getRotate());
					}
				}
			} else if (!holder.getSelectedPreview().equals(OriginalPreview.ON)
					&& !mFileSetting.getFileFormat().equals(FileSetting.FileFormat.PDF)){
				// プレビュー実行しない、かつPDF以外の場合
				// ファイルURIがあれば、未取得のページをgetFilePathする
				if (filingInfo != null) {
					String fileUri = filingInfo.getFileUri();
					if (fileUri == null || fileUri.isEmpty()) {
						Logger.d(CNAME, " uri is Empty ");
					} else {
						// Unlike the other branches, this one does not wait for COMPLETED. On each
						// filing event it fetches only pages missing from the map, so pages build
						// up while scanning continues. A page with no path yet stops the loop
						// until the next event.
						for (int i = 1; i <= count; i++) {
							if (!mScannedFilePathMap.containsKey(i)) {
								FilePathResponseBody filePathBody = mHandler
										.requestJobGetFilePath(i,
												QUERY_KEY_PAGE_NO);
								if ((filePathBody == null)
										|| filePathBody.getFilePath() == null) {
									break;
								}
								if (holder.getSelectedAutoFileName()) {
									// ファイル名自動設定の場合、タイトルを取得して、ターゲットファイルに追加
									GetOcrTextResponseBody ocrBody = mHandler.requestJobGetOcrText(i);
									if (ocrBody != null
											&& ocrBody.getTitleAutoFileNamed() != null) {
										mScannedFilePathMap.put(i,
												new ScannedFileData(
														filePathBody.getFilePath(),
														filePathBody.getRotate(),
														ocrBody.getTitleAutoFileNamed()));
									} else {
										mScannedFilePathMap.put(i,
												new ScannedFileData(
														filePathBody.getFilePath(),
														filePathBody.getRotate()));
									}
								} else {
									mScannedFilePathMap.put(i,
											new ScannedFileData(
													filePathBody.getFilePath(),
													filePathBody.getRotate()));
								}

							}

						}
						Set<Integer> scannedKeys = mScannedFilePathMap
								.keySet();
						for (Integer key : scannedKeys) {
							Logger.i(CNAME,
									"Page:" + key + "\tFilePath:"
											+ mScannedFilePathMap.get(key).filePath
											+ "\tRotate:"
											+ mScannedFilePathMap.get(key).rotate);
						}
					}
				}
			} else {
				// ページ単位のfilePathを取得する
				if (state.equals(ScanJobState.COMPLETED)) {
					// After completion every page from 1 to count is fetched again, replacing any
					// entry already under the same key.
					for (int i = 1; i <= count; i++) {
						FilePathResponseBody filePathBody = mHandler
								.requestJobGetFilePath(i, QUERY_KEY_PAGE_NO);
						if ((filePathBody == null)
								|| filePathBody.getFilePath() == null) {
							break;
						}

						if (holder.getSelectedAutoFileName()) {
							// ファイル名自動設定の場合、タイトルを取得して、ターゲットファイルに追加
							GetOcrTextResponseBody ocrBody = mHandler
									.requestJobGetOcrText(i);
							if (ocrBody != null
									&& ocrBody.getTitleAutoFileNamed() != null) {
								mScannedFilePathMap.put(i, new ScannedFileData(
										filePathBody.getFilePath(),
										filePathBody.getRotate(),
										ocrBody.getTitleAutoFileNamed()));
							} else {
								mScannedFilePathMap.put(i, new ScannedFileData(
										filePathBody.getFilePath(),
										filePathBody.getRotate()));
							}
						} else {
							mScannedFilePathMap.put(i, new ScannedFileData(
									filePathBody.getFilePath(),
									filePathBody.getRotate()));
						}

					}
					Set<Integer> scannedKeys = mScannedFilePathMap.keySet();
					for (Integer key : scannedKeys) {
						Logger.i(CNAME,
								"Page:" + key + "\tFilePath:"
										+ mScannedFilePathMap.get(key).filePath
										+ "\tRotate:"
										+ mScannedFilePathMap.get(key).rotate);
					}
				}
			}
		}
	}

	@Override
	public WriteErrorCode writeScannedFile() throws FileNotFoundException,
			IOException {
		// With the HDD disconnected, files are downloaded from the dispatcher and written
		// directly; the cached map is not used.
		if (isHddLess()) { // HDDNG
			return writeScannedFileDirect();
		}

		long startTime = System.currentTimeMillis();
		Logger.i(CNAME, "writeScannedFile()");
		WriteErrorCode errorCode = WriteErrorCode.OTHER;
		// With nothing cached, the job is logged as ABORTED and OTHER is returned without writing.
		if (mScannedFilePathMap.size() == 0) {
			// ログ用にABORTEDを設定
			mHandler.setLogJobStatus(ScanJobState.ABORTED.toString());
			return errorCode;
		} else {
			ScanSettingDataHolder holder = MediaAppApplication.getIns()
					.getScanFacade().getScanSettingDataHolder();
			Configuration config = MediaAppApplication.getIns().getScanFacade().getScanConfigDataHolder().getScanConfig();
			String fileName = getWriteFileName(holder);

			// Sequence numbers apply only when the config gives a digits setting and the output is
			// one file per page or divided. A single multi-page file gets no number, and a start
			// number of 0 also disables numbering.
			int startNo = 0;
			String filesDigits = config.getSinglePageFilesDigits();
			if (filesDigits != null) {
				if (!mFileSetting.isMultiPageFormat() || holder.getSelectedDivide().equals(Divide.ON)) {
					startNo = Integer.valueOf(holder.getSelectedStartNo());
				}
			}

			// 書き込み開始の許可を待機
			if (mLatch != null && 1 <= mLatch.getCount()) {
				try {
					mLatch.await();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Remembers the latest non-NO_ERROR result across files, so it wins over later
			// successes.
			WriteErrorCode failedCode = null;
			Set<Integer> scannedKeys = mScannedFilePathMap.keySet();
			for (int key : scannedKeys) {
				String writetoFileName = "";
				FileInputStream fIn = null;
				FileOutputStream fOut = null;
				FileChannel inChannel = null;
				FileChannel outChannel = null;
				File file = new File(mScannedFilePathMap.get(key).filePath);
				String suffix = getSuffix(file.getName());
				if (suffix != null) {
					// The name is built as base, then "_" plus the padded number, then "_" plus
					// the OCR title, then "-n" if needed, then "." and the suffix. With base
					// "scan", 4digits, number 12 and title "Inv", a "tif" file becomes
					// "scan_0012_Inv.tif", or "scan_0012_Inv-1.tif" if that name is taken.
					StringBuilder buf = new StringBuilder();
					buf.append(fileName);

					// [アプリ内連番]
					if (startNo > 0) {
						String startNoStr = getStartNoStr(filesDigits, startNo);
						buf.append("_");
						buf.append(startNoStr);

						// 次の連番の為にインクリメント
						startNo++;
					}

					// [自動ファイル名設定]
					if (holder.getSelectedAutoFileName()
							&& mScannedFilePathMap.get(key).ocrTitle != null) {
						buf.append("_");
						buf.append(mScannedFilePathMap.get(key).ocrTitle);
					}

					// [アプリ内同名ファイル]
					String serialNumStr = "";
					int i = 0;
					// Each attempt lists the whole destination directory. n rises from 1 until no
					// regular file there has that exact name.
					while (checkSameFileName(buf.toString() + serialNumStr + "."
							+ suffix)) {
						// 同名ファイル存在チェック・指定名称＋連番＋「拡張子」
						i++;
						serialNumStr = "-" + String.valueOf(i);
					}

					buf.append(serialNumStr);
					buf.append(".");
					buf.append(suffix);

					writetoFileName = buf.toString();
				} else {
					writetoFileName = file.getName();
				}
				File writeFile = new File(mSavePath, writetoFileName);
				Logger.i(CNAME, "jobId:" + mJobId + "\twrite start");

				try {
					fIn = new FileInputStream(file);
					inChannel = fIn.getChannel();
					fOut = new FileOutputStream(writeFile);
					outChannel = fOut.getChannel();
					long to = inChannel.size();
					Logger.i(CNAME, "writeSize:" + to);
					int sizePerTransfer = TRANSFER_SIZE;

					int pos = 0;
					while (pos < to) {
						if (pos + TRANSFER_SIZE < to) {
							sizePerTransfer = TRANSFER_SIZE;
						} else {
							sizePerTransfer = (int) (to - pos);
						}

						// 途中で書き込み停止要求か、媒体未接続検知のチェック
						if (mIsStoppedWriting || mIsUnMountPrevieous) {
							Logger.i(CNAME, "jobId:" + mJobId
									+ "\twrite canceled");
							if(mIsStoppedWriting){
							    errorCode = WriteErrorCode.CANCEL;
							} else {
							    errorCode = WriteErrorCode.OTHER;
							}
							mIsStoppedWriting = false;
							mIsUnMountPrevieous = false;

							// 書き込み中のファイルを削除
							if (writeFile.exists()) {
								writeFile.delete();
								Logger.i(CNAME, "jobId:" + mJobId
										+ "\twriting file deleted");
							}
							mHandler.setLogJobStatus(ScanJobState.CANCELED
									.toString());

							fIn.close();
							fOut.close();
							return errorCode;
						}

						// ファイル名保存仕様による最大値チェック
						if ((filesDigits != null)
								&& ((filesDigits.equals("4digits") && startNo > 10000) || (filesDigits
										.equals("8digits") && startNo > 100000000))) {
							Logger.i(CNAME, "jobId:" + mJobId
									+ "\twrite finished, because startNo over");
							mHandler.setLogJobStatus(ScanJobState.COMPLETED
									.toString());
							if (writeFile.exists()) {
								writeFile.delete();
								Logger.i(CNAME, "jobId:" + mJobId
										+ "\twriting file deleted");
							}
							fIn.close();
							fOut.close();
							return failedCode != null ? failedCode : WriteErrorCode.NO_ERROR;
						} else {
							inChannel.transferTo(pos, sizePerTransfer,
									outChannel);
							pos += sizePerTransfer;
						}
						// Sleeps only between chunks, not after the last one.
						if (pos < to) {
							// 転送の合間に待機
							try {
								Thread.sleep(mWaitTime);
							} catch (InterruptedException e) {
								Logger.e(CNAME, "Thread.sleep(mWaitTime" + mWaitTime + ")");
							}
							continue;
						} else {
							Logger.i(CNAME, "sync start");
							// Forces the written data to the device before the length check below.
							fOut.getFD().sync();
							Logger.i(CNAME, "sync end");
							// 書き込み後のファイルサイズが揃うまで待機
							int limitCount = 100;
							for (int i = 0; i < limitCount; i++) {
								if (writeFile.length() >= to) {
									// write処理完了
									Logger.i(CNAME,
											"wait finish, writeFile.length():"
													+ writeFile.length());
									break;
								} else {
									Logger.i(
											CNAME,
											"not complete writing, writeFile.length():"
													+ writeFile.length()
													+ ", wait count:"
													+ (i + 1));
									try {
										Thread.sleep(200);
									} catch (InterruptedException e) {
										// An interrupt skips the sleep and goes straight to the
										// next check.
										continue;
									}
								}
							}
							// 書き込みが終わっていない場合でもエラーとはしない
						}
					}

					Logger.i(CNAME, "jobId:" + mJobId + "\twrite completed");
					mHandler.setLogJobStatus(ScanJobState.COMPLETED.toString());
					// A failure of an earlier file is kept and returned even if a later file
					// succeeds.
					errorCode = WriteErrorCode.NO_ERROR;

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// The output file could not be created or opened. If a stop was requested
					// meanwhile, the result is reported as CANCEL and the flag is cleared.
					errorCode = actWriteAbort(writeFile, writetoFileName);
					if (mIsStoppedWriting) {
						mIsStoppedWriting = false;
						errorCode = WriteErrorCode.CANCEL;
					}
				} catch (IOException e) {
					// メッセージにENOSPCを含む場合はメディアフルとする
					e.printStackTrace();
					mHandler.setLogJobStatus(ScanJobState.ABORTED.toString());
					if(e.getMessage() != null
							&& e.getMessage().indexOf("ENOSPC") != -1){
						   errorCode = WriteErrorCode.MEDIA_FULL;// HDD Full
					}else{
				   		   errorCode = WriteErrorCode.OTHER;
					}

					// 書き込み中のファイルを削除
					if (writeFile.exists()) {
						writeFile.delete();
						Logger.i(CNAME, "jobId:" + mJobId + "\twriting file deleted");
					}
				} finally {
					try {
						if (inChannel != null) {
							inChannel.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
						// A failure while closing replaces the result with OTHER and deletes the
						// file, even if the copy itself finished.
						errorCode = actWriteAbort(writeFile, writetoFileName);
					} catch (NullPointerException e) {
						e.printStackTrace();
						errorCode = actWriteAbort(writeFile, writetoFileName);
					}

					try{
						if(outChannel != null){
							outChannel.close();
						}
					}catch(IOException e){
						e.printStackTrace();
						errorCode = actWriteAbort(writeFile, writetoFileName);
					} catch (NullPointerException e) {
						e.printStackTrace();
						errorCode = actWriteAbort(writeFile, writetoFileName);
					}
				}
				if (errorCode != WriteErrorCode.NO_ERROR) {
					failedCode = errorCode;
				}
			}
			if (failedCode != null) {
				errorCode = failedCode;
			}

			// 開始から最低2秒経過するまで待機
			long endTime = System.currentTimeMillis();
			// Keeps the whole call at 2 s or longer. A write that took 500 ms sleeps another 1500
			// ms.
			long diff = 2000 - (endTime - startTime);
			if (diff > 0){
				try {
					Thread.sleep(diff);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return errorCode;
		}
	}

	/**
	 * writeScannedFileDirect スキャン済みデータを保存先へ書き込む
	 * データを1ファイルずつハンドラから取得し保存先に書き込む。
	 *
	 * @param 無し
	 * @return WriteErrorCode 書き込みエラーコード
	 * @throws FileNotFoundException
	 *             IOException
	 */
	@Override
	public WriteErrorCode writeScannedFileDirect() throws FileNotFoundException, IOException {
		long startTime = System.currentTimeMillis();
		Logger.i(CNAME, "writeScannedFileDirect()");

		WriteErrorCode errorCode = WriteErrorCode.OTHER;
		ScanSettingDataHolder holder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();
		Configuration config = MediaAppApplication.getIns().getScanFacade().getScanConfigDataHolder().getScanConfig();
		String fileName = getWriteFileName(holder);
		int startNo = 0;
		String filesDigits = config.getSinglePageFilesDigits();

		if (filesDigits != null) {
			// Same numbering rule as writeScannedFile. It is evaluated before the checks below.
			if (!mFileSetting.isMultiPageFormat() || holder.getSelectedDivide().equals(Divide.ON)) {
				startNo = Integer.valueOf(holder.getSelectedStartNo());
			}
		}

		int availPagesCnt = getValidPages();
		// Returns OTHER without writing when no valid pages are set or no filing info has arrived
		// yet.
		if (availPagesCnt == 0 || mFileSetting == null || mFilingInfo == null) {
			return errorCode;
		}

		int count = 0;
		boolean isMultiPageFormat = false;
		String fileNumQuery = QUERY_KEY_PAGE_NO;
		// Chooses the number of downloads: one per divided file, one for a multi-page file, or one
		// per valid page.
		if(holder.getSelectedDivide().equals(Divide.ON)){
			int dividedFiledCount = mFilingInfo.getDividedFiledCount();
			if (dividedFiledCount > 0) {
				count = dividedFiledCount;
				fileNumQuery = QUERY_KEY_DIVIDED_FILE_NO;
			} else { // 分割ファイルなし
				return errorCode;
			}
		} else if (mFileSetting.isMultiPageFormat()) {
			count = 1;
			isMultiPageFormat = true;
			fileNumQuery = QUERY_KEY_PAGE_NO;
		} else {
			count = availPagesCnt;
			fileNumQuery = QUERY_KEY_PAGE_NO;
		}

		// 書き込み開始の許可を待機
		if (mLatch != null && 1 <= mLatch.getCount()) {
			try {
				mLatch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		WriteErrorCode failedCode = null;
		for (int i = 1; i <= count; i++) {
			Response<BinaryResponseBody> binRes = null;
			try {
				if (isMultiPageFormat) {
					// マルチページの場合は0を指定して取得する
					binRes = mHandler.requestJobGetFile(0, fileNumQuery);
				} else {
					binRes = mHandler.requestJobGetFile(i, fileNumQuery);
				}

			} catch (ScanException e) {
				e.printStackTrace();
				if (e.getMessage() != null) {
					setJobError(e.getMessage());
				}
			}

			// A missing body or content type skips that file without changing failedCode, so the
			// skip alone does not make the result a failure.
			if ((binRes == null) || binRes.getBody() == null
					|| binRes.getContentType() == null) {
				continue;
			}

			// Only a null type gives null. An unlisted type gives "", and that file is written
			// with no extension. No "." is added here; the FileType suffix is appended as it is.
			String suffix = getSuffixFromContentType(binRes.getContentType());
			if (suffix == null) {
				continue;
			}
			StringBuilder buf = new StringBuilder();
			buf.append(fileName);
			if (startNo > 0) {
				String startNoStr = getStartNoStr(filesDigits, startNo);
				buf.append("_");
				buf.append(startNoStr);
				startNo++;
			}
			String serialNumStr = "";
			int s = 0;
			// There is no OCR title in this path; the name is base, optional number, and optional
			// "-n" before the suffix.
			while (checkSameFileName(buf.toString() + serialNumStr + suffix)) {
				s++;
				serialNumStr = "-" + String.valueOf(s);
			}
			buf.append(serialNumStr);
			buf.append(suffix);
			String writetoFileName = buf.toString();
			File writeFile = new File(mSavePath, writetoFileName);

			FileOutputStream writeFileOS = null;
			try {
				writeFileOS = new FileOutputStream(writeFile);
				long writeSize = binRes.getBody().getLength();
				// The whole body is held in memory and then written in TRANSFER_SIZE slices with
				// the same pauses as the copy path.
				byte[] writeData = binRes.getBody().toByteArray();
				int sizePerTransfer = TRANSFER_SIZE;
				int pos = 0;
				while (pos < writeSize) {
					if (pos + TRANSFER_SIZE < writeSize) {
						sizePerTransfer = TRANSFER_SIZE;
					} else {
						sizePerTransfer = (int) (writeSize - pos);
					}
					// 途中で書き込み停止要求のチェック
					if (mIsStoppedWriting) {
						Logger.i(CNAME, "jobId:" + mJobId + "\twrite canceled");
						mIsStoppedWriting = false;

						// 書き込み中のファイルを削除
						if (writeFile.exists()) {
							writeFile.delete();
							Logger.i(CNAME, "jobId:" + mJobId + "\twriting file deleted");
						}
						mHandler.setLogJobStatus(ScanJobState.CANCELED.toString());
						writeFileOS.flush();
						writeFileOS.close();
						return WriteErrorCode.CANCEL;

					}
					// Same sequence-number limit as writeScannedFile, with the same deletion of
					// the current file.
					if ((filesDigits != null)
							&& ((filesDigits.equals("4digits") && startNo > 10000) || (filesDigits
							.equals("8digits") && startNo > 100000000))) {
						Logger.i(CNAME, "jobId:" + mJobId + "\twrite finished, because startNo over");
						mHandler.setLogJobStatus(ScanJobState.COMPLETED.toString());
						if (writeFile.exists()) {
							writeFile.delete();
							Logger.i(CNAME, "jobId:" + mJobId + "\twriting file deleted");
						}
						writeFileOS.flush();
						writeFileOS.close();
						return failedCode != null ? failedCode : WriteErrorCode.NO_ERROR;
					} else {
						writeFileOS.write(writeData, pos, sizePerTransfer);
						pos += sizePerTransfer;
					}

					if (pos < writeSize) {
						try {
							Thread.sleep(mWaitTime);
						} catch (InterruptedException e) {
							Logger.e(CNAME, "Thread.sleep(mWaitTime" + mWaitTime + ")");
						}
					}
				}

				writeFileOS.flush();
				Logger.i(CNAME, "jobId:" + mJobId + "\twrite completed");
				mHandler.setLogJobStatus(ScanJobState.COMPLETED.toString());
				errorCode = WriteErrorCode.NO_ERROR;

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				errorCode = actWriteAbort(writeFile, writetoFileName);
			} catch (IOException e) {
				// メッセージにENOSPCを含む場合はメディアフルとする
				e.printStackTrace();
				mHandler.setLogJobStatus(ScanJobState.ABORTED.toString());
				if (e.getMessage() != null && e.getMessage().indexOf("ENOSPC") != -1) {
					errorCode = WriteErrorCode.MEDIA_FULL;// HDD Full
				} else {
					errorCode = WriteErrorCode.OTHER;
				}
				// 書き込み中のファイルを削除
				if (writeFile.exists()) {
					writeFile.delete();
					Logger.i(CNAME, "jobId:" + mJobId + "\twriting file deleted");
				}
			} finally {
				try {
					// Closing failures, as in writeScannedFile, turn the result into OTHER and
					// delete the file.
					if (writeFileOS != null) writeFileOS.close();
				} catch (IOException e) {
					e.printStackTrace();
					errorCode = actWriteAbort(writeFile, writetoFileName);
				} catch (NullPointerException e) {
					e.printStackTrace();
					errorCode = actWriteAbort(writeFile, writetoFileName);
				}
			}
			if (errorCode != WriteErrorCode.NO_ERROR) {
				failedCode = errorCode;
			}
		}
		if (failedCode != null) {
			errorCode = failedCode;
		}

		// 開始から最低2秒経過するまで待機
		long endTime = System.currentTimeMillis();
		long diff = 2000 - (endTime - startTime);
		if (diff > 0) {
			try {
				Thread.sleep(diff);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return errorCode;
	}

	/**
	 * writeScannedData abort時の呼び出し
	 * @param writeFile   書き込み中のファイル
	 * @param fileName    書き込み中のファイル名
	 * @return
	 */
	private WriteErrorCode actWriteAbort(File writeFile, String fileName){
		mHandler.setLogJobStatus(ScanJobState.ABORTED.toString());
		// 書き込み中のファイルを削除
		if (writeFile.exists()) {
			writeFile.delete();
			Logger.i(CNAME, "jobId:" + mJobId + "\twriting file deleted");
		}
		return WriteErrorCode.OTHER;
	}

	/**
	 * checkSameFileName 同名ファイルの存在チェック
	 *
	 * @param String
	 *            アプリ内連番含む保存名称
	 * @return boolean
	 */
	private boolean checkSameFileName(String fileName) {
		// Compares names exactly and case-sensitively, skipping directories. If the directory
		// cannot be listed, listFiles gives null and the result is false.
		boolean isSame = false;
		File mediaDir = new File(mSavePath);
		File[] files = mediaDir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					continue;
				}
				if (file.getName().equals(fileName)) {
					isSame = true;
				}
			}
		}
		return isSame;
	}

	/**
	 * 拡張子取得
	 *
	 * @param String
	 *            ファイル名称
	 * @return String
	 */
	private String getSuffix(String fileName) {
		// Returns the text after the last dot, so "a.b.tif" gives "tif". A name with no dot gives
		// "", and only a null name gives null.
		String suffix = "";
		if (fileName == null) {
			suffix = null;
		} else {
			int point = fileName.lastIndexOf(".");
			if (point != -1) {
				suffix = fileName.substring(point + 1);
			}
		}
		return suffix;
	}

	/**
	 * Contentのtypeから拡張子取得
	 *
	 * @param String
	 *            Content-Type
	 * @return String
	 */
	private String getSuffixFromContentType(String type) {
		String suffix = "";
		if (type == null) {
			suffix = null;
		} else {
			if (type.equals("image/tiff")) {
				suffix = FileType.TIFF.getSuffix()[0];
			} else if (type.equals("image/jpeg")) {
				suffix = FileType.JPG.getSuffix()[0];
			} else if (type.equals("application/pdf")) {
				suffix = FileType.PDF.getSuffix()[0];
			}
		}

		return suffix;
	}

	/**
	 * getDateInfo 日付情報取得
	 *
	 * @param boolean
	 *            true:分まで false:ミリ秒まで
	 *
	 * @return String
	 */
	@SuppressLint("SimpleDateFormat")
	private String getDateInfo(boolean isExistFileName) {
		Date date = new Date();
		SimpleDateFormat sdf;
		// Minute precision gives 12 digits, used after a user-given name; millisecond precision
		// gives 17 digits, used as the whole name when none is given.
		if (isExistFileName) {
			// プリセットのタイムスタンプ(分まで)
			sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
		} else {
			sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
		}
		return sdf.format(date);
	}

	/**
	 * getWriteFileName 保存ファイル名取得
	 *
	 * @param ScanSettingDataHolder
	 *
	 * @return String
	 */
	private String getWriteFileName(ScanSettingDataHolder holder) {
		// With an empty or null setting, the name is a millisecond timestamp. Otherwise "_" and a
		// minute timestamp are appended only when the timestamp option is on; for example "doc"
		// becomes "doc_" followed by 12 digits.
		String fileName = holder.getFileName();
		if (fileName == null || fileName.length() == 0) {
			fileName = getDateInfo(false);
		} else if (holder.getSelectedFileNameTimeStamp()) { //[タイムスタンプ付与]
			fileName += "_" + getDateInfo(true);
		}
		return fileName;
	}

	/**
	 * getStartNoStr アプリ内連番用文字列取得
	 *
	 * @return String
	 */
	private String getStartNoStr(String filesDigits, int startNo) {
		// Zero-pads to 4 digits for "4digits" and to 8 for any other value, null included. 42
		// becomes "0042" or "00000042"; numbers that already have more digits, such as 12345 with
		// 4digits, are returned unpadded.
		String startNoStr = null;
		if (filesDigits != null && filesDigits.equals("4digits")) {
			if (startNo < 10) { // 9以下・連番1桁
				startNoStr = "000";
			} else if (startNo < 100) { // 99以下・連番2桁
				startNoStr = "00";
			} else if (startNo < 1000) { // 999以下 ・連番3桁
				startNoStr = "0";
			}
		} else {
			if (startNo < 10) { // 9以下・連番1桁
				startNoStr = "0000000";
			} else if (startNo < 100) { // 99以下・連番2桁
				startNoStr = "000000";
			} else if (startNo < 1000) { // 999以下 ・連番3桁
				startNoStr = "00000";
			} else if (startNo < 10000) { // 9999以下・連番4桁
				startNoStr = "0000";
			} else if (startNo < 100000) { // 99999以下・連番5桁
				startNoStr = "000";
			} else if (startNo < 1000000) { // 999999以下・連番6桁
				startNoStr = "00";
			} else if (startNo < 10000000) { // 9999999以下・連番7桁
				startNoStr = "0";
			}
		}
		if (startNoStr == null) {
			startNoStr = String.valueOf(startNo);
		} else {
			startNoStr += String.valueOf(startNo);
		}
		return startNoStr;
	}

	/**
	 * One cached entry: the path returned by the dispatcher, its rotation (only logged here) and
	 * an OCR title that is null when no title was fetched.
	 */
	private class ScannedFileData {
		private final String filePath;
		private final int rotate;
		private final String ocrTitle;

		private ScannedFileData(String filePath, int rotate) {
			this.filePath = filePath;
			this.rotate = rotate;
			this.ocrTitle = null;
		}

		private ScannedFileData(String filePath, int rotate, String ocrTitle) {
			this.filePath = filePath;
			this.rotate = rotate;
			this.ocrTitle = ocrTitle;
		}
	}

	/**
	 * True only when the HDD state is exactly DISCONNECTED.
	 */
	private boolean isHddLess() {
		boolean result = false;
		if (MediaAppApplication.getIns().getAppManFacade()
				.getHddConnectState() == HddConnectState.DISCONNECTED) {
			result = true;
		}
		return result;
	}

	/**
	 * Any earlier timer is cancelled first, so only one poll schedule runs at a time. The timer is
	 * a daemon, so it does not keep the process alive.
	 */
	private void startGetJobStatusPolling() {
		Logger.d(CNAME, "startGetJobStatusPolling");
		if(mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer(true);
		long time;
		if(isHddLess()) {
			time = INTERVAL_TIME_FOR_HDD_LESS;
		} else {
			time = INTERVAL_TIME; // 14min
		}
		// The same value is used for the first delay and for the period.
		mTimer.schedule(new GetJobStatusTask(), time, time);
	}

	private void stopGetJobStatusPolling() {
		if(mTimer != null) {
			Logger.d(CNAME, "stopGetJobStatusPolling");
			mTimer.cancel();
			mTimer = null;
		}
	}

	private class GetJobStatusTask extends TimerTask {

		@Override
		public void run() {
			// Skips the poll while there is no job id. The attributes returned by requestJobStates
			// are discarded.
			if(getCurrentJobId() != null) {
				Logger.d(CNAME, "execute GetJobStatusTask");
				mHandler.requestJobStates(false);
			}
		}

	}

	/**
	 * DeleteScannedFile スキャン済みファイルの削除を要求
	 *
	 * 無し
	 *
	 * @return 成功・失敗のboolean値
	 */
	@Override
	public boolean deleteScannedFile() {
		// Polling stops first, even when there is no job id and no delete request is sent.
		stopGetJobStatusPolling();

		boolean result = false;
		if (mJobId == null) {
			Logger.i(CNAME, "JobId == null");
		} else {
			result = mHandler.requestJobDeleteFile();
		}
		return result;
	}

	/**
	 * initScanJob ジョブ関連情報を初期化
	 *
	 * 無し
	 *
	 * @return 無し
	 */

	@Override
	public void initScanJob() {

		mJobId = null;
		mScannedPages = 0;
		mScanJobState = null;
		mFileSetting = null;
		mSavePath = null;
		mScannedFilePathMap.clear();
		mWhitePaperDialogFlag = false;
		mCntDwnDialogFlag = false;
		mIsStoppedWriting = false;
		mLatch = null;
		mError = null;
		mValidPages = 0;
		mFilingInfo = null;

		// After the fields are reset, clearScanObject reloads mJobId from the dispatcher, destroys
		// the job and empties both listener lists; the polling timer is then cancelled.
		clearScanObject();
		stopGetJobStatusPolling();
		mIsReservedPreviewCancel = false;
		mIsUnMountPrevieous = false;

	}

	/**
	 * setFileSetting File設定情報保存
	 *
	 * @param file Fileストレージ設定情報の格納されたインスタンス
	 *
	 * @return 無し
	 */
	@Override
	public void setFileSetting(FileSetting file) {
		this.mFileSetting = file;
	}

	/**
	 * setSavePath ファイルの保存先パス設定
	 *
	 * @param フルパス
	 */
	@Override
	public void setSavePath(String path) {

		this.mSavePath = path;
	}

	/**
	 * setIsStoppedWriting 書き込み停止要求
	 * この呼び出しにより、書き込み処理が停止要求を認識し、当該処理が停止する。
	 * ここでは実行指示のみ。具体的な停止動作は書き込み処理内。
	 * @param true:停止要求 false:停止要求しない
	 * @return 無し
	 */
	@Override
	public void setIsStoppedWriting(boolean flag){
		this.mIsStoppedWriting = flag;
	}

	/**
	 * endWaitWriting 書き込み待機を解除する
	 *
	 * @param 無し
	 *
	 * @return 無し
	 */
	@Override
	public void endWaitWriting() {
		// Releases a waiting write at most once. A call before scan() or after initScanJob does
		// nothing, because the latch is null.
		if (mLatch != null && 1 <= mLatch.getCount()) {
			this.mLatch.countDown();
		}
	}

	/**
	 * setJobError
	 * @param ret エラー内容
	 * @return
	 */
	@Override
	public void setJobError(String ret){
		this.mError = ret;
	}

	/**
	 * getJobError
	 * @return  mError
	 */
	@Override
	public String getJobError(){
		return mError;
	}

	/**
	 * setLogJobStatus ログ用のJobStateを設定
	 * @param state JobState
	 * @return 無し
	 */
	@Override
	public void setLogJobStatus(ScanJobState state) {
		// Ignored when either the dispatcher or the state is null.
		if (mHandler != null && state != null) {
	       	mHandler.setLogJobStatus(state.toString());
		}

	}

	/**
	 * setWaitTime 読み取りデータをファイルに保存する間隔を設定する
	 * @param int
	 * @return 無し
	 */
	@Override
	public void setWaitTime(int wait) {
		// Takes effect at the next chunk boundary of a write already in progress.
		this.mWaitTime = wait;
		Logger.d(CNAME, "mWaitTime:" + mWaitTime);
	}


	/**
	 * setValidPages 有効(書き出し可能)ページ数を設定
	 * @param int
	 * @return 無し
	 */
	@Override
	public synchronized void setValidPages(int pages) {
		mValidPages = pages;
	}

	/**
	 * getValidPages 有効(書き出し可能)ページ数を取得
	 * @return 有効ページ数
	 */
	@Override
	public synchronized int getValidPages() {
		return mValidPages;
	}

	/**
	 * jobAction ジョブを進める
	 * @param なし
	 * @return 成功失敗
	 */

	@Override
	public boolean jobAction() throws ScanException {
		boolean result = false;
		// With no job id the dispatcher is not asked and false is returned.
		if (mJobId == null) {
			Logger.d(CNAME, "JobId == null");
		} else {
			result = mHandler.requestJobAction();
		}
		return result;
	}

	/**
	 * setReservedPreviewCancel
	 * @param trueの場合は予約されたプレビューのキャンセル
	 * @return 無し
	 */
	@Override
	public void setReservedPreviewCancel(boolean flag) {
		mIsReservedPreviewCancel = flag;
	}

	/**
	 * getReservedPreviewCancel
	 * @return true: 予約されたプレビューのキャンセル
	 */
	@Override
	public boolean getReservedPreviewCancel() {
		return mIsReservedPreviewCancel;
	}

	/**
	 * メディア未接続の設定（trueは書き込み処理中のみ反映）
	 * @param  true:メディア未接続
	 * @return なし
	 */
	@Override
	public void setIsUnMountPrevieous(boolean flag) {
		// true is stored only while the state machine is in JOB_WRITE_PROCESSING, so an unmount
		// reported outside a write is dropped and cannot abort a later one. false is always
		// stored.
		if(flag){
			if(ScanStateMachine.State.JOB_WRITE_PROCESSING == MediaAppApplication.getIns()
				.getScanFacade().getScanState()){
			   mIsUnMountPrevieous = flag;
			}
		} else {
			mIsUnMountPrevieous = flag;
        }
	}
}
