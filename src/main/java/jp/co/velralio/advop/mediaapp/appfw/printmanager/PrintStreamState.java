/*
 * Stream states: idle, waiting for a stream, streaming, ended.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

public enum PrintStreamState {
    IDLE,
    STREAM_WAIT,
    STREAMING,
    STREAM_END
}
