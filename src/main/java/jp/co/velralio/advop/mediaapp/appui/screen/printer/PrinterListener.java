/*
 * Declares the callbacks a screen implements to follow the print side's progress. They cover
 * initialisation, the job lifecycle (start, stop, abort, cancel, restart, complete), requests for
 * a user code or PDF password, stream results, the mount change, return and error outcomes, a
 * high-speed access error, and the start, completion and abort of a preview.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import jp.co.velralio.advop.mediaapp.appfw.printmanager.PdfPassParameter;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobAbortInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobExecResultParameter;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.RequestJobEventListener;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;

public interface PrinterListener {
    void onInitComplete(boolean result);
    void onJobStart();
    void onJobStop();
    void onJobAbort(PrintJobAbortInfo serviceParam);
    void onJobCancel(PrintJobAbortInfo serviceParam);
    void onJobCancelPrepare();
    void onJobCancelReqComplete(boolean result);
    void onJobRestart();
    void onUserCodeInput();
    void onCancelFileList();
    void onAskUserCodeAutoRegist();
    void onUserCodeEvent(RequestJobEventListener.USERCODE_EVENT event);
    void onPdfPasswordInput(PdfPassParameter pdfPassword);
    void onStreamComplete(PrintJobExecResultParameter result);
    void onJobComplete();
    void onMountReturnStart();
    void onMountReturnComplete(PrintJobExecResultParameter result);
    void onJobPreChecked();
    void onUnMountError();
    void onMountChangeError(ChangeMountResult result);
    void onMountReturnError(ChangeMountResult result);
    void onPdfpassCancel();
    void onHighSpeedAccessError();
    void onPreviewStart();
    void onPreviewComplete(String path, int pages);
    void onPreviewAbort(boolean isAborted);
}
