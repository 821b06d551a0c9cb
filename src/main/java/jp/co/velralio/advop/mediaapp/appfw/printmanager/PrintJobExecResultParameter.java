/*
 * Pairs a stream completion reason with a flag; both onStreamComplete and onMountReturnComplete
 * receive it.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

public class PrintJobExecResultParameter {
    public RequestJobEventListener.STREAM_COMPLETE_REASON mReason;
    public boolean mIsJobExec;

    /**
     * The boolean named log is stored as mIsJobExec.
     */
    public PrintJobExecResultParameter(RequestJobEventListener.STREAM_COMPLETE_REASON reason, boolean log) {
        mIsJobExec = log;
        mReason = reason;
    }
}
