/*
 * Routes print requests and SSDK events to request jobs. start lets only one job stream at a time:
 * it cancels a streaming preview to make room for a new job, records the new job as
 * mLastRequestJob, and adds it to a waiting list before starting it. Job status events are matched
 * by job id against the waiting list, and a job leaves the list once it reports finished. App,
 * stream, preview, password, user-code, high-speed access and mount events go only to
 * mLastRequestJob and are dropped when it is null. Authentication changes and system resets empty
 * the waiting list but keep mLastRequestJob.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintFacade;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintRequestJob;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.JobStatus;
import jp.co.velralio.advop.mediaapp.common.printer.PrinterState;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;

/**
 * PrintManager内部限定の出力のメインクラス<br>
 * SSDKからの各種Event受取メソッドと、各種出力リクエスト命令を管理します<br>
 */
public class JobExecutor {

    static final String CNAME = "JobExecutor";

    /**
     * Stored by prepare.
     */
    String mSubscribedId;

    /**
     * The most recently started job. It stays set after the job finishes unless a preview cancel
     * clears it, so later events still reach it.
     */
    private PrintRequestJobImpl mLastRequestJob = null;

    // 結果待ち出力リスト
    private List<PrintRequestJobImpl> mResultWaitingJobList = Collections
            .synchronizedList(new ArrayList<PrintRequestJobImpl>());

    /**
     * Set through setSuppress; while it is true, start ignores every request.
     */
    private boolean mIsSuppress = false;

    void prepare(String subscribedId) {

        mSubscribedId = subscribedId;
    }

    /**
     * SSDKへの出力リクエストをスタートするメソッド<br>
     * printManagerからの出力リクエストはこのメソッドで受け取って処理を続行していく<br>
     * 
     * @param request
     *            PrintRequestJob
     */
    public void start(PrintRequestJob request) throws IOException, InvalidResponseException, Exception {

        // Suppression is checked first, so a null request is not even logged while suppressed.
        // Rejected requests return without an exception, so the caller cannot tell from this call
        // whether the job started.
        if (mIsSuppress) {
            Logger.i(CNAME, "suppress");
            return;
        } else if (request == null) {
            Logger.i(CNAME, "request is null!");
            return;
        }

        // A previous job blocks the new one only while its stream is unfinished.
        if (mLastRequestJob != null && mLastRequestJob.isFinishStream() != true) {
            Logger.i(CNAME, "mLastRequestJob is not finished!");

            // Refused when the running job is not a preview or the new request is itself a
            // preview. Example: a streaming preview followed by a print request cancels the
            // preview, while a streaming print followed by any request is refused.
            if (!mLastRequestJob.isPreview() || ((PrintRequestJobImpl) request).isPreview()) {
                // 直前のジョブが実行中の場合は新しいジョブを開始しない
                Logger.d(CNAME, "start failed. other job running. ");
                return;
            }

            // 直前のジョブがプレビュージョブの場合はキャンセルする
            mLastRequestJob.requestJobCancel(false);
            // The preview was cancelled as a non-user request (false) before its reference is
            // dropped; it stays in the waiting list, so its later status events are still handled.
            Logger.d(CNAME, "mLastRequestJob = null : start");
            mLastRequestJob = null;
        }

        // 新規の印刷ジョブ受信
        // 最後に入れたジョブを処理する
        mLastRequestJob = (PrintRequestJobImpl) request;
        // 出力リクエスト結果待ち
        mResultWaitingJobList.add(mLastRequestJob);
        // jobstart
        mLastRequestJob.start();
    }

    /**
     * SSDKからのジョブステータス変更を受け取ったときに、処理を続行するメソッド
     * 
     * @param jobid
     *            jobid
     * @param status
     *            JobStatus
     * @param isFiletransferEnd
     *            isFiletransferEnd
     * @param reasonList
     *            reasonList
     */
    public void receiveJobEvent(String jobid, JobStatus status, boolean isFiletransferEnd,
            List<String> reasonList) throws IOException, InvalidResponseException, Exception {
        Logger.i(CNAME, "JEvent jid:" + jobid + " jst:" + status + " fend:" + isFiletransferEnd);

        // ジョブイベント受信
        if ((isFiletransferEnd) && (mLastRequestJob != null && mLastRequestJob.containsJob(jobid))) {
            mLastRequestJob.receiveFileReadEnd(jobid);
        }

        PrintRequestJobImpl targetJob = null;

        // The first waiting job that owns jobid receives the status.
        for (PrintRequestJobImpl rJob : mResultWaitingJobList) {
            if (rJob.containsJob(jobid)) {
                targetJob = rJob;
                break;
            }
        }

        if (targetJob == null) {
            Logger.i(CNAME, "target job not found");
            return;
        } else {
            // A null status throws NullPointerException at this switch. Statuses not listed are
            // ignored, but the finished check below still runs.
            switch (status) {
            case PROCESSING:
                targetJob.receiveJobProcessing(jobid);
                break;

            case COMPLETED:
                targetJob.receiveJobEnd(jobid);
                break;

            case CANCELED:
                targetJob.receiveJobCanceled(jobid);
                break;
            case ABORTED:
                targetJob.receiveJobAbort(jobid, reasonList);
                break;

            case PROCESSING_STOPPED:
                targetJob.receiveJobStoped(jobid);
                break;

            default:
                break;
            }

            // リクエストが終了していたら、結果待ちリストから外す
            if (targetJob.isFinished()) {
                Logger.d(CNAME, "remove job list");
                mResultWaitingJobList.remove(targetJob);
            }

        }

    }

    /**
     * SSDKからのアプリ状態変更を受け取ったときに、処理を続行するメソッド
     * 
     * @param status
     *            PrinterState
     */
    public void receiveAppEvent(PrinterState status) throws IOException, InvalidResponseException, Exception {
        Logger.i(CNAME, "AppEvent status:" + status);

        // A null status or no current job makes this call do nothing.
        if ((status != null) && (mLastRequestJob != null)) {

            switch (status) {
            case IDLE:
                mLastRequestJob.receiveAppIdle();
                break;

            case PROCESSING:
                mLastRequestJob.receiveAppProcessing();
                break;

            case STOPPED:
                mLastRequestJob.receiveAppStoped();
                break;

            default:
                break;
            }
        }
    }

    /**
     * ジョブのストリームイベントを受信したとき
     * 
     * @param jobid
     *            jobid
     * @throws Exception
     */
    public void receiveStreamEvent(String jobid) throws IOException, InvalidResponseException, Exception {

        Logger.i(CNAME, "receiveStreamEvent jobid:" + jobid);

        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }

        // jobid is passed on without checking that this job owns it.
        mLastRequestJob.receiveStreamEvent(jobid);

    }

    /**
     * ジョブのストリーム失敗イベントを受信したとき
     * 
     * @param jobid
     *            jobid
     * @throws Exception
     */
    public void receiveStreamFailEvent(String jobid) throws IOException, InvalidResponseException, Exception {

        Logger.i(CNAME, "receiveStreamEvent jobid:" + jobid);
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }
        // Same handling as receiveStreamEvent: the failure goes to the latest job without an
        // ownership check on jobid.
        mLastRequestJob.receiveStreamfail(jobid);
    }

    /**
     * プレビューのジョブステータス変更を受け取ったときに、処理を続行するメソッド
     * 
     * @param jobid
     *            jobid
     */
    public void receivePreviewJobEvent(String jobid, String fileName, int rotate, boolean result) {

        Logger.i(CNAME, "receivePreviewJobEvent jobid:" + jobid + " result:" + result);

        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }
        // fileName, rotate and result are passed on unchanged.
        mLastRequestJob.receivePreviewJobEvent(jobid, fileName, rotate, result);
    }

    /**
     * 実行中の出力リクエストをキャンセルするメソッド
     * 
     * @param isUserReq
     *            ユーザー要求によるキャンセルか
     */
    public void receiveUserCancelJob(boolean isUserReq) throws IOException, InvalidResponseException, Exception {

        Logger.i(CNAME, "receiveUserCancelJob");
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }

        // isUserReq is passed on. Afterwards only a preview's reference is dropped, so a cancelled
        // print job stays in mLastRequestJob and keeps blocking start until its stream finishes.
        mLastRequestJob.requestJobCancel(isUserReq);

        // プレビュージョブの場合は参照を破棄する
        if (mLastRequestJob.isPreview()) {
            mLastRequestJob = null;
            Logger.d(CNAME, "mLastRequestJob = null : receiveUserCancelJob");
        }

    }

    /**
     * プリントプレビューの出力リクエストキャンセル命令を処理するメソッド
     */
    public void receiveUserCancelPreviewJob(Boolean isForcedCancel) throws IOException, InvalidResponseException,
            Exception {

        Logger.i(CNAME, "receiveUserCancelPreviewJob");
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }

        // プレビュージョブ以外でも強制キャンセルが発行された場合はキャンセルする
        if (!mLastRequestJob.isPreview() && !isForcedCancel) {
            Logger.i(CNAME, "mLastRequestJob is not preview");
            return;
        }

        mLastRequestJob.requestPreviewJobCancel();
        // The reference is cleared even after a forced cancel of a non-preview job, so that job no
        // longer blocks start.
        mLastRequestJob = null;
        Logger.d(CNAME, "mLastRequestJob = null : requestPreviewJobCancel");

    }

    /**
     * プレビューのキャンセルが行われることを通知するメソッド
     */
    public void notifyUserCancelPreviewJobWillHappen() {
        Logger.i(CNAME, "notifyUserCancelPreviewJobWillHappen");
        // Only a current preview job is notified; otherwise the call does nothing.
        if ((mLastRequestJob != null) && mLastRequestJob.isPreview()) {
            mLastRequestJob.notifyUserCancelPreviewJobWillHappen();
        }
    }

    /**
     * SSDKからの状態イベント通知を受け取り、処理を続行するメソッド
     * 
     */
    public void receiveAuthStateChanged() {
        Logger.d(CNAME, "receiveAuthStateChanged: clear job list");
        // 認証状態が変更されたら結果待ちのリストをクリア
        mResultWaitingJobList.clear();
    }

    /**
     * SSDKからの状態イベント通知を受け取り、処理を続行するメソッド
     * 
     */
    public void receiveSystemReset() {
        Logger.d(CNAME, "receiveSystemReset: clear job list");
        // システムリセットがかかった場合は結果待ちのリストをクリアする
        mResultWaitingJobList.clear();
    }

    /**
     * This method and the similar forwarding methods below do nothing when mLastRequestJob is
     * null.
     */
    public void inputPdfPass(String pass) throws IOException, InvalidResponseException, Exception {
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }
        mLastRequestJob.inputPdfPass(pass);
    }

    public void cancelAllPdfPass() throws IOException, InvalidResponseException, Exception {
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }
        mLastRequestJob.cancelAllPdfPass();
    }

    public void inputUserCode(String code, boolean isAuthRegist) throws IOException, InvalidResponseException,
            Exception {
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mRequest is null");
            return;
        }
        mLastRequestJob.inputUserCode(code, isAuthRegist);
    }

    public void responseUserCodeEvent(PrintFacade.RESPONSE_USERCODE response) throws IOException,
            InvalidResponseException, Exception {
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mRequest is null");
            return;
        }
        mLastRequestJob.responseUserCodeEvent(response);
    }

    public void setSuppress(boolean isSuppress) {
        // Takes effect on the next start call; a job already running is not affected.
        mIsSuppress = isSuppress;
    }

    public void receiveHighSpeedAccessResult(boolean result, int waitTime) throws IOException,
            InvalidResponseException, Exception {
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mRequest is null");
            return;
        }
        mLastRequestJob.receiveHighSpeedAccessResult(result, waitTime);
    }

    public void receiveHighSpeedAccessForcedFinish() throws IOException, InvalidResponseException, Exception {
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mRequest is null");
            return;
        }
        mLastRequestJob.receiveHighSpeedAccessForcedFinish();
    }

    public boolean existStreamingPrintJob() {
        // True only for a non-preview job whose stream has not finished.
        if ((mLastRequestJob != null)
                && (mLastRequestJob.isFinishStream() != true)
                && (!mLastRequestJob.isPreview())) {
            return true;
        }
        return false;
    }

    public boolean existExecJob() {
        // True while the current job's stream is unfinished, or for a preview that finished
        // streaming but has not finished. A print job that finished streaming yields false even if
        // it has not finished.
        if (((mLastRequestJob != null) && (mLastRequestJob.isFinishStream() != true))
                || (mLastRequestJob != null) && mLastRequestJob.isPreview() && !mLastRequestJob.isFinished()) {
            return true;
        }
        return false;
    }

    public void receiveCancelJobExceptThrowing() throws IOException, InvalidResponseException, Exception {

        Logger.i(CNAME, "receiveCancelJobExceptThrowing");
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }

        // Forwarded only to the current job; waiting jobs are not cancelled here.
        mLastRequestJob.requestJobCancelExceptThrowing();
    }

    public void receiveChangeMountResult(ChangeMountResult result) throws IOException, InvalidResponseException,
            Exception {

        Logger.i(CNAME, "receiveChangeMountResult：" + result);
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }

        // Mount results and events are forwarded to the current job unchanged.
        mLastRequestJob.receiveChangeMountResult(result);
    }

    public void receiveMounted(MediaType type, MediaMountTarget target) throws IOException, InvalidResponseException,
            Exception {

        Logger.i(CNAME, "receiveMounted：" + type + "," + target);
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }

        mLastRequestJob.receiveMounted(type, target);
    }

    public void receiveUnMounted(MediaType type, MediaMountTarget target) throws IOException,
            InvalidResponseException, Exception {

        Logger.i(CNAME, "receiveUnMounted：" + type + "," + target);
        if (mLastRequestJob == null) {
            Logger.i(CNAME, "mLastRequestJob is null");
            return;
        }

        mLastRequestJob.receiveUnMounted(type, target);
    }
}
