/*
 * Callbacks for one print or preview request: precheck, start, stop, restart, completion, and
 * cancel or abort with a file list. Others report stream completion, the cancel request result,
 * mount return and change results, and preview start, abort and completion. The rest cover prompts
 * and errors for user codes, PDF passwords, unmounting and high-speed access.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;

public interface RequestJobEventListener {
    /**
     * Reasons carried in PrintJobExecResultParameter to onStreamComplete and
     * onMountReturnComplete.
     */
    public enum STREAM_COMPLETE_REASON {
        STCOMP_SUCCESS,
        STCOMP_USERCODE_CANCEL,
        STCOMP_USERCODE_PERMISSION_ERROR,
        STCOMP_WAITTING_APPRESET
    }

    /**
     * The user-code situations passed to onUserCodeEvent.
     */
    public enum USERCODE_EVENT {
        INPUT_USERCODE,
        ASK_AUTO_REGIST,
        NG_CONFIRTM,
        DENIED_PERMISSION
    }

    void onPreChecked();

    void onStart();

    void onStop();

    void onRestart();

    void onComplete();

    void onCanceled(PrintJobAbortInfo info);

    void onAborted(PrintJobAbortInfo info);

    void onStreamComplete(PrintJobExecResultParameter result);

    void onCancelReqComplete(boolean isError);

    void onMountRetrunStart();

    void onMountReturnError(ChangeMountResult result);

    void onMountChangeError(ChangeMountResult result);

    void onMountReturnComplete(PrintJobExecResultParameter param);

    void receiveRequestJobEventListener(RequestJobEvent ev);

    void onPreviewStart();

    void onPreviewAbort(boolean isCancel);

    void onPreviewComplete(String previewFilePath, int totalPageNum);

    void onUserCodeInput();

    void onPdfPassInput(PdfPassParameter param);

    void onPdfPassCancel();

    void onUnMountError();

    void onUserCodeEvent(USERCODE_EVENT ev);

    void onAskUserCodeAutoRegist();

    void onHighSpeedAccessError();

}
