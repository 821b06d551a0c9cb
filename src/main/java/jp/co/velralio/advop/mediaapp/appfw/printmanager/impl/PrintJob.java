/*
 * Drives one print job through two linked state machines: a job state (IDLE, PREPARE, PROCESSING,
 * STOPPED, COMPLETE, CANCELED, ABORTED) and a stream state (IDLE, STREAM_WAIT, STREAMING,
 * STREAM_END). Each public action method turns into a PrintJobEvent and goes through receiveEvent.
 * receiveEvent checks the current pair of states, moves them, and calls exeJob, userCancelJob or a
 * SocketConnector as needed. The expected order is startJob, then startStreaming, then
 * fileReadComp or failStartStream, with processingJob, stopJob and endJob reported as the device
 * moves on. When a case does not accept the current states it calls happenNeverAllowe, which
 * forces ABORTED and STREAM_END, and the call returns false. The PDF password must be set before
 * startJob and the wait time before startStreaming, because they are only read there.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.File;
import java.io.IOException;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobEvent;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobState;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreference;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintStreamState;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.CheetahEventReceiver;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;

/**
 * プリントジョブを管理します.<br>
 * <br>
 */
public class PrintJob {
    /**
     * クラス名定義です.
     */
    static final String CNAME = "PrintJob";

    /**
     * 印刷JOBIDです.
     */
    protected String mJobID = "";
    /**
     * Streaming用のSubscribe IDです.
     */
    protected String mSubId = "";
    /**
     * 印刷JOBの状態です.
     */
    protected PrintJobState mJobState = PrintJobState.IDLE;
    /**
     * 印刷JOBが実行されたかどうかを保持するフラグです.
     */
    protected boolean mIsTransitToJobCreated = false;
    /**
     * Streamingの状態です.
     */
    protected PrintStreamState mStreamState = PrintStreamState.IDLE;
    /**
     * Stream開始が発生したかどうかを保持するフラグです.
     */
    protected boolean mIsTransitToStreamed = false;
    /**
     * ユーザコードです.
     */
    protected String mUerCode = null;
    /**
     * 印刷ファイルパスです.
     */
    protected String mFilePath;
    /**
     * 印刷の設定です.
     */
    protected PrintPreference mPreference;
    /**
     * 印刷ファイルの種類です.
     */
    protected FileType mFileType;
    /**
     * PDFのパスワードの種類です.
     */
    int mPdfPassKind = -1;

    /**
     * Set to true by setPdfPass, even when the password is null; exeJob passes mPdfPass to the job
     * only when this is true.
     */
    protected boolean mIsInputPass = false;

    /**
     * Password handed to execJob when mIsInputPass is set; after setPdfPass a null value here
     * means the password entry was cancelled.
     */
    String mPdfPass = null;

    /**
     * Only setPdfPass sets this, and only to true, when it is given a null password.
     */
    protected boolean mIsPdfPassCancel = false;

    /**
     * When true, startStreaming opens no socket, and the end-stream and fail-stream events only
     * close STREAM_WAIT; it is fixed at construction.
     */
    private boolean mIsHddlessPrint = false;

    /**
     * Path relative to the application root folder, passed to execJob in every case; it is null
     * unless the job is HDD-less.
     */
    private String mHddlessFilePath = null;
    /**
     * 印刷データを送るSocketです.
     */
    SocketConnector mSocket = null;
    /**
     * 待ち時間です.
     */
    protected int mWaitTime = 0;

    /**
     * Builds a normal job starting in IDLE/IDLE; mHddlessFilePath stays null, so execJob gets no
     * relative path.
     */
    public PrintJob(String filePath, PrintPreference preference, FileType fileType) {
        mFilePath = filePath;
        mPreference = preference;
        mFileType = fileType;
        mJobState = PrintJobState.IDLE;
        mStreamState = PrintStreamState.IDLE;
        mUerCode = null;
        mIsHddlessPrint = false;
    }

    /**
     * Same as the three-argument constructor, but it can mark the job HDD-less, in which case the
     * file path is also kept relative to the root folder.
     */
    public PrintJob(String filePath, PrintPreference preference, FileType fileType, boolean isHddlessPrint) {
        mFilePath = filePath;
        mPreference = preference;
        mFileType = fileType;
        mJobState = PrintJobState.IDLE;
        mStreamState = PrintStreamState.IDLE;
        mUerCode = null;
        mIsHddlessPrint = isHddlessPrint;

        if (mIsHddlessPrint) {
            // ルートフォルダからの相対パスにする
            String rootPath = MediaAppApplication.getIns().getRootFolderPath();
            // Strips as many leading characters as the root path has, without checking the prefix;
            // for example root "/data" and file "/data/docs/a.pdf" give "/docs/a.pdf". A file path
            // shorter than the root path throws StringIndexOutOfBoundsException.
            mHddlessFilePath = mFilePath.substring(rootPath.length());
        } else {
            mHddlessFilePath = null;
        }
    }

    public boolean isPdfPassCancel() {
        return mIsPdfPassCancel;
    }

    public boolean isHddlessPrint() {
        return mIsHddlessPrint;
    }

    public PrintPreference getPreference() {
        return mPreference;
    }

    /**
     * プリントジョブの開始を実行します. <br>
     *
     * @return true:成功/false:失敗
     */
    public boolean startJob() throws IOException, InvalidResponseException, Exception {
        Logger.i(CNAME, "exec");
        // Clears any user code left from an earlier call, so exeJob and userCancelJob take their
        // no-user-code branches.
        mUerCode = null;
        try {
            return receiveEvent(PrintJobEvent.EVENT_START_JOB);
        } catch (InvalidResponseException e) {
            // exeJob throws only after the states were set to PREPARE/STREAM_WAIT, so feeding
            // END_JOB here moves them to COMPLETE/STREAM_END before the exception is passed on.
            if (e.getStatusCode() == 400) {
                receiveEvent(PrintJobEvent.EVENT_END_JOB);
            }
            throw e;
        }
    }

    /**
     * プリントジョブの開始を実行します. <br>
     *
     * @param userCode String型ユーザコード
     * @return true:成功/false:失敗
     */
    public boolean startJob(String userCode) throws IOException, InvalidResponseException, Exception {
        // Unlike startJob(), this overload keeps the given user code for exeJob and userCancelJob
        // and feeds no END_JOB when the start throws.
        mUerCode = userCode;
        boolean ret = receiveEvent(PrintJobEvent.EVENT_START_JOB);
        return ret;
    }

    /**
     * プリントジョブのデータ転送開始を実行します.<br>
     */
    public void startStreaming() throws IOException, InvalidResponseException, Exception {
        // Has effect only in STREAM_WAIT, which a successful startJob sets; an HDD-less job
        // returns at once without sending anything.
        receiveEvent(PrintJobEvent.EVENT_START_STREAMING);
        return;
    }

    /**
     * プリントジョブのプロセス状態の変化を通知します.<br>
     */
    public void processingJob() throws IOException, InvalidResponseException, Exception {
        receiveEvent(PrintJobEvent.EVENT_PROCESSING_JOB);
        return;
    }

    /**
     * プリントジョブの完了を通知します.<br>
     */
    public void endJob() throws IOException, InvalidResponseException, Exception {
        receiveEvent(PrintJobEvent.EVENT_END_JOB);
        return;
    }

    /**
     * プリントジョブを途中でキャンセルします.<br>
     */
    public void abortJob() throws IOException, InvalidResponseException, Exception {
        receiveEvent(PrintJobEvent.EVENT_ABORT_JOB);
        return;
    }

    /**
     * deviceへのジョブキャンセルを通知せずに、ジョブをキャンセル状態にします.<br>
     */
    public void cancelJob() throws IOException, InvalidResponseException, Exception {
        // Unlike abortJob this is also accepted in IDLE; no device call is made, and the only side
        // effect beyond the states is stopping an open socket.
        receiveEvent(PrintJobEvent.EVENT_CANCEL_JOB);
    }

    /**
     * プリント処理の停止を行います.<br>
     */
    public void stopJob() throws IOException, InvalidResponseException, Exception {
        // Only the job state changes, so a running stream keeps going; a later processingJob moves
        // STOPPED back to PROCESSING.
        receiveEvent(PrintJobEvent.EVENT_STOP_JOB);
    }

    /**
     * プリント中のジョブに対して、キャンセル要求を行います。<br>
     * ジョブが実行されていない場合、キャンセル要求は行いません<br>
     *
     * @return 処理結果(true:成功/false:失敗)
     */
    public boolean userJobStop() throws IOException, InvalidResponseException, Exception {
        // Returns false when the device refuses the cancel, and in that case neither state
        // changes.
        return receiveEvent(PrintJobEvent.EVENT_USER_CANCEL_REQUEST);
    }

    /**
     * ファイルの読み込み完了を行います.<br>
     * 送信先にファイル終了を送信します。<br>
     */
    public void fileReadComp() throws IOException, InvalidResponseException, Exception {
        receiveEvent(PrintJobEvent.EVENT_END_STREAM);
    }

    /**
     * ファイル読み込みに失敗した事を行います.<br>
     * 送信先にファイル読み込みに失敗した事を送信します。<br>
     */
    public void failStartStream() throws IOException, InvalidResponseException, Exception {
        receiveEvent(PrintJobEvent.EVENT_FAIL_STREAM);
    }

    /**
     * 現在のJOBの状態を取得します。<br>
     */
    public PrintJobState getState() {
        return mJobState;
    }

    /**
     * Jobが実行された場合、JobIDを取得します。<br>
     */
    public String getJobId() {
        return mJobID;
    }

    /**
     * Jobが実行された際にTrueを返します.<br>
     *
     * @return true=Jobが実行された。
     */
    public boolean isTransitToJobCreated() {
        return mIsTransitToJobCreated;
    }

    /**
     * 現在のStreamingの状態を取得します。<br>
     */
    public PrintStreamState getStreamState() {
        return mStreamState;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public int getPdfPassKind() {
        return mPdfPassKind;
    }

    /**
     * Stores the password kind that getPdfPassKind returns; receiveEvent and exeJob do not read
     * it.
     */
    public void setIsPdfPass(int pdfPassKind) {
        mPdfPassKind = pdfPassKind;
    }

    /**
     * @return the mPdfPass
     */
    public String getPdfPass() {
        return mPdfPass;
    }

    /**
     * @param pdfPass the mPdfPass to set
     */
    public void setPdfPass(String pdfPass) {
        this.mPdfPass = pdfPass;
        // Any call counts as password input, even with null, so exeJob then takes its password
        // branch and passes mPdfPass, which may be null.
        setIsInputPass(true);
        if (pdfPass == null) {
            mIsPdfPassCancel = true;
        }
    }

    public boolean isInputPass() {
        return mIsInputPass;
    }

    public boolean isTransitToStreamed() {
        return mIsTransitToStreamed;
    }

    public void setIsInputPass(boolean isInputPass) {
        this.mIsInputPass = isInputPass;
    }

    public FileType getFileType() {
        return mFileType;
    }

    /**
     * 予期せぬイベントです
     */
    protected void happenNeverAllowe() {
        // The caller breaks right after this call, so receiveEvent returns false for the rejected
        // event.
        Logger.i(CNAME, "printjob state error!!! mJobState:" + mJobState + " mStreamState:" + mStreamState);
        // 何か想定外なので、ジョブもストリームも強制的に中断扱いに変更します
        mJobState = PrintJobState.ABORTED;
        mStreamState = PrintStreamState.STREAM_END;
    }

    /**
     * イベント毎にステートを変更し、メソッドを実行します.<br>
     *
     * @param event 発生イベント
     * @return 処理結果
     */
    private boolean receiveEvent(PrintJobEvent event) throws IOException, InvalidResponseException, Exception {
        // 実行結果(true:正常)
        boolean ret = false;
        Logger.i(CNAME, "receiveEvent:" + event + " mJobState:" + mJobState + " mStreamState:" + mStreamState);
        // Cases that reach ret = true report success; rejected transitions and the default case
        // leave ret false.
        switch (event) {
        case EVENT_START_JOB:
            // Only a fresh job can start, so a second startJob on the same object fails this check
            // and aborts the job.
            if (PrintJobState.IDLE == mJobState && PrintStreamState.IDLE == mStreamState) {
                // The states move before exeJob runs, so if exeJob throws they stay
                // PREPARE/STREAM_WAIT; if exeJob returns false it has already set
                // ABORTED/STREAM_END itself.
                mJobState = PrintJobState.PREPARE;
                mStreamState = PrintStreamState.STREAM_WAIT;
                // プリントジョブ実行処理呼び出し
                ret = exeJob();
                Logger.i(CNAME, "exeJob ret:" + ret);
                if (ret) {
                    // ジョブが実行された場合、ジョブが実行された事を記録する
                    mIsTransitToJobCreated = true;
                }
            } else {
                happenNeverAllowe();
            }
            break;
        case EVENT_PROCESSING_JOB:
            // STOPPED may return to PROCESSING, so a resume after stopJob is accepted; IDLE or any
            // finished state is rejected.
            if (PrintJobState.PREPARE == mJobState || PrintJobState.STOPPED == mJobState) {
                mJobState = PrintJobState.PROCESSING;
            } else if (PrintJobState.PROCESSING == mJobState) {
                // Processing→Processingは無視する
            } else {
                happenNeverAllowe();
                break;
            }
            ret = true;
            break;
        case EVENT_END_JOB:
            // Any live job state becomes COMPLETE, and an already finished job is left as it is;
            // IDLE is rejected.
            if (PrintJobState.PREPARE == mJobState || PrintJobState.PROCESSING == mJobState
                    || PrintJobState.STOPPED == mJobState) {
                mJobState = PrintJobState.COMPLETE;
            } else if (PrintJobState.CANCELED == mJobState || PrintJobState.COMPLETE == mJobState
                    || PrintJobState.ABORTED == mJobState) {
                // 何もしない
            } else {
                happenNeverAllowe();
                break;
            }
            // The stream is then closed unless it has already ended or never started, and an open
            // socket is stopped so no more data goes out after the job ends.
            if (PrintStreamState.STREAM_END != mStreamState && PrintStreamState.IDLE != mStreamState) {
                if (PrintStreamState.STREAMING == mStreamState) {
                    mStreamState = PrintStreamState.STREAM_END;
                    if(null != mSocket){
                        mSocket.stopStream();
                    }
                } else if (PrintStreamState.STREAM_WAIT == mStreamState) {
                    mStreamState = PrintStreamState.STREAM_END;
                } else {
                    happenNeverAllowe();
                    break;
                }
            }
            ret = true;
            break;
        case EVENT_STOP_JOB:
            if (PrintJobState.PREPARE == mJobState || PrintJobState.PROCESSING == mJobState) {
                mJobState = PrintJobState.STOPPED;
            } else if (PrintJobState.STOPPED == mJobState || PrintJobState.COMPLETE == mJobState ||
                    PrintJobState.CANCELED == mJobState || PrintJobState.ABORTED == mJobState) {
                // 何もしない
            } else {
                happenNeverAllowe();
                break;
            }
            ret = true;
            break;
        case EVENT_CANCEL_JOB:
            // IDLE is accepted here, so a job that never started can still be marked CANCELED.
            if (PrintJobState.IDLE == mJobState || PrintJobState.PREPARE == mJobState
                    || PrintJobState.PROCESSING == mJobState || PrintJobState.STOPPED == mJobState) {
                mJobState = PrintJobState.CANCELED;
            } else if (PrintJobState.COMPLETE == mJobState || PrintJobState.CANCELED == mJobState
                    || PrintJobState.ABORTED == mJobState) {
                // 何もしない
            } else {
                happenNeverAllowe();
                break;
            }

            // The same stream close steps recur in the user cancel, abort, end-stream and
            // fail-stream cases: STREAM_WAIT ends directly, STREAMING also stops the socket, and
            // IDLE or STREAM_END are left alone with success.
            if (PrintStreamState.STREAM_WAIT == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
            } else if (PrintStreamState.STREAMING == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
                if(null != mSocket){
                    mSocket.stopStream();
                }
            } else if (PrintStreamState.STREAM_END != mStreamState && PrintStreamState.IDLE != mStreamState) {
                happenNeverAllowe();
                break;
            }
            ret = true;
            break;
        case EVENT_USER_CANCEL_REQUEST:
            // ジョブが実行された状態か
            if (PrintJobState.PREPARE == mJobState || PrintJobState.PROCESSING == mJobState
                    || PrintJobState.STOPPED == mJobState) {
                // On success this case does not itself set CANCELED for a running job; it only
                // closes the stream below.
                ret = userCancelJob();
                // A refused cancel breaks with ret false before the stream is touched, so
                // streaming continues.
                if (!ret) {
                    break;
                }
            } else if (PrintJobState.CANCELED == mJobState || PrintJobState.COMPLETE == mJobState
                        || PrintJobState.ABORTED == mJobState) {
                    // 何もしない
            } else if (PrintJobState.IDLE == mJobState) {
                // ジョブが実行されてない場合、強制的にCanceledにする
                mJobState = PrintJobState.CANCELED;
            } else {
                // その他の状態は不正
                happenNeverAllowe();
                break;
            }

            if (PrintStreamState.STREAM_WAIT == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
            } else if (PrintStreamState.STREAMING == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
                if(null != mSocket){
                    mSocket.stopStream();
                }
            } else if (PrintStreamState.STREAM_END != mStreamState && PrintStreamState.IDLE != mStreamState) {
                happenNeverAllowe();
                break;
            }
            ret = true;
            break;
        case EVENT_ABORT_JOB:
            // Abort from IDLE is rejected, and happenNeverAllowe then forces ABORTED anyway, with
            // a false result.
            if (PrintJobState.PREPARE == mJobState || PrintJobState.PROCESSING == mJobState
                    || PrintJobState.STOPPED == mJobState) {
                mJobState = PrintJobState.ABORTED;
            } else if (PrintJobState.COMPLETE == mJobState || PrintJobState.CANCELED == mJobState
                    || PrintJobState.ABORTED == mJobState) {
                // 何もしない
            } else {
                happenNeverAllowe();
                break;
            }

            if (PrintStreamState.STREAM_WAIT == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
            } else if (PrintStreamState.STREAMING == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
                if(null != mSocket){
                    mSocket.stopStream();
                }
            } else if (PrintStreamState.STREAM_END != mStreamState && PrintStreamState.IDLE != mStreamState) {
                happenNeverAllowe();
                break;
            }
            ret = true;
            break;
        case EVENT_START_STREAMING:
            // HDDレス印刷の場合は、ストリーミングを行わない
            if (isHddlessPrint()) {
                // No socket is opened and the stream stays in STREAM_WAIT, so a later END_STREAM
                // or FAIL_STREAM is what closes it.
                return true;
            }

            // Needs STREAM_WAIT, so a second call or a call after a failed start aborts the job.
            if (PrintStreamState.STREAM_WAIT == mStreamState) {
                mStreamState = PrintStreamState.STREAMING;
                // Records that streaming was ever entered, and it stays true after the stream
                // ends.
                mIsTransitToStreamed = true;

                // Uses the wait time last given to setWaitTime, or 0 if it was never set.
                mSocket = new SocketConnector(mFilePath, mWaitTime);
                // The PJL header comes from the file type's PDL type plus the preference's num,
                // duplex and color values, and it is labelled with the file's base name.
                PjlGenerator pjl = new PjlGenerator(PdlType.getPdlTypeFromFtype(mFileType),
                        mPreference.getNum(), mPreference.getDuplex(), mPreference.getColor());
                byte[] pjlByte = pjl.getPjlByte(new File(mFilePath).getName());
                // The closing PJL bytes are given to the socket before any data is sent.
                mSocket.setEndByte(pjl.getEndPjlByte());
                try {
                    mSocket.execute(pjlByte);
                } catch (IOException ioe) {
                    // After a send failure the stream is marked ended and the socket stopped
                    // before rethrowing, so a later end-stream or fail-stream event finds
                    // STREAM_END and only reports success.
                    ioe.printStackTrace();
                    mStreamState = PrintStreamState.STREAM_END;
                    mSocket.stopStream();
                    throw ioe;
                }
            } else {
                happenNeverAllowe();
                break;
            }
            ret = true;
            break;
        case EVENT_END_STREAM:
            // HDDレス印刷の場合は、ソケットの停止は不要
            if (isHddlessPrint()) {
                // HDD-less jobs never open a socket, so only STREAM_WAIT is closed, and the call
                // reports success whatever the state.
                if (PrintStreamState.STREAM_WAIT == mStreamState) {
                    mStreamState = PrintStreamState.STREAM_END;
                }
                return true;
            }

            if (PrintStreamState.STREAM_WAIT == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
            } else if (PrintStreamState.STREAMING == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
                if(null != mSocket){
                    mSocket.stopStream();
                }
            } else if (PrintStreamState.STREAM_END != mStreamState && PrintStreamState.IDLE != mStreamState) {
                happenNeverAllowe();
                break;
            }
            ret = true;
            break;
        case EVENT_FAIL_STREAM:
            // HDDレス印刷の場合は、ソケットの停止は不要
            if (isHddlessPrint()) {
                if (PrintStreamState.STREAM_WAIT == mStreamState) {
                    mStreamState = PrintStreamState.STREAM_END;
                }
                return true;
            }

            if (PrintStreamState.STREAM_WAIT == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
            } else if (PrintStreamState.STREAMING == mStreamState) {
                mStreamState = PrintStreamState.STREAM_END;
                if(null != mSocket){
                    mSocket.stopStream();
                }
            } else if (PrintStreamState.STREAM_END != mStreamState && PrintStreamState.IDLE != mStreamState) {
                happenNeverAllowe();
                break;
            }
            ret = true;
            break;
        default:
            // An event with no case is only logged; ret stays false and no state changes.
            Logger.i(CNAME, "assertion event!!!");
        }
        return ret;

    }

    /**
     * プリントジョブを実行します.<br>
     *
     * @return true:成功/false:失敗
     */
    protected boolean exeJob() throws IOException, InvalidResponseException, Exception {

        // Streaming用のSubscribeIDを取得する
        CheetahFacade cf = MediaAppApplication.getIns().getCheetahFacade();
        mSubId = null;
        // Tries at most 100 subscriptions. Code 0 keeps the ID, -1 waits 100 ms before the next
        // try (about 10 s of waiting at most), -2 gives up at once, and any other code retries
        // with no pause.
        for (int i = 0; i < 100; i++) {
            CheetahEventReceiver.ReceiveFunctionJobEventResult result = cf.startReceiveStreamJobEvent();
            int eventResult = result.getErrorCode();
            if (eventResult == 0) {
                // 正常時、IDをセットし抜ける
                mSubId = result.getSubscribedId();
                break;
            } else if (eventResult == -1) {
                // エラーの際は少し待ってからリトライ
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // The loop goes on after an interrupt.
                    e.printStackTrace();
                }
            } else if (eventResult == -2) {
                // 失敗として抜ける
                break;
            }
        }

        // If no attempt returned 0, mSubId is still null here and execJob is called with it.
        Logger.i(CNAME, "exec stream sID=" + mSubId);
        // ジョブ実行
        boolean ret = true;
        PrintSSDK ssdk = PrintSSDK.getIns();
        // ユーザコードの有無とパスワード入力の有無で分岐
        if (mUerCode == null) {
            if (!mIsInputPass) {
                mJobID = ssdk.execJob(mSubId, mPreference, mFileType, null, null, mHddlessFilePath);
            } else {
                mJobID = ssdk.execJob(mSubId, mPreference, mFileType, null, mPdfPass, mHddlessFilePath);
            }
        } else {
            if (!mIsInputPass) {
                mJobID = ssdk.execJob(mSubId, mPreference, mFileType, mUerCode, null, mHddlessFilePath);
            } else {
                mJobID = ssdk.execJob(mSubId, mPreference, mFileType, mUerCode, mPdfPass, mHddlessFilePath);
            }
        }

        // A null job ID means the device created no job, so the job ends at once as
        // ABORTED/STREAM_END and startJob returns false.
        if (mJobID == null) {
            ret = false;
            mJobState = PrintJobState.ABORTED;
            mStreamState = PrintStreamState.STREAM_END;
        }

        return ret;
    }

    /**
     * ジョブをキャンセルします.<br>
     */
    protected boolean userCancelJob() throws IOException, InvalidResponseException, Exception {
        // Cancels by the job ID that exeJob stored, picking the overload with or without the user
        // code to match how startJob was called.
        boolean ret = true;
        // ジョブキャンセル
        PrintSSDK cancelSsdk = PrintSSDK.getIns();
        // ユーザコードの有無で分岐
        if (mUerCode == null) {
            ret = cancelSsdk.cancelJob(mSubId, mPreference, mFileType, mJobID);
            if (!ret) {
                Logger.i(CNAME, "job cancel fail!");
                return false;
            }
        } else {
            ret = cancelSsdk.cancelJob(mSubId, mPreference, mFileType, mJobID, mUerCode);
            if (!ret) {
                Logger.i(CNAME, "job cancel fail!");
                return false;
            }
        }
        return true;
    }

    /**
     * Read only when startStreaming creates the SocketConnector, so it has no effect after that
     * call.
     */
    public void setWaitTime(int waitTime){
        this.mWaitTime = waitTime;
    }
}
