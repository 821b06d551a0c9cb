/*
 * Job states from idle through preparing and processing to stopped, complete, canceled or aborted.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

public enum PrintJobState {
    IDLE,
    PREPARE,
    PROCESSING,
    STOPPED,
    COMPLETE,
    CANCELED,
    ABORTED
}
