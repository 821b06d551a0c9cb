/*
 * Job and stream events: start, processing, end, stop, cancel, user cancel request, abort, and
 * stream start, end and failure.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

public enum PrintJobEvent {
    EVENT_START_JOB,
    EVENT_PROCESSING_JOB,
    EVENT_END_JOB,
    EVENT_STOP_JOB,
    EVENT_CANCEL_JOB,
    EVENT_USER_CANCEL_REQUEST,
    EVENT_ABORT_JOB,
    EVENT_END_STREAM,
    EVENT_FAIL_STREAM,
    EVENT_START_STREAMING
}
