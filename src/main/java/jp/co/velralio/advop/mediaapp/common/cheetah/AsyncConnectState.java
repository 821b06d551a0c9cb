/*
 * Holds the result of an asynchronous connect as a pair: a boolean connection state and an int
 * error code. No setters exist, so both values stay as the public constructor or valueOf set them,
 * and the field defaults are always overwritten.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

import jp.co.velralio.advop.mediaapp.common.define.ErrorCode;
import jp.co.velralio.advop.mediaapp.common.define.State;

public class AsyncConnectState {
    // 接続状態
    private boolean mState = State.DISCONNECTED.getValue();
    // エラーコード
    private int mErrorCode = ErrorCode.UNKNOWN.getValue();

    private AsyncConnectState() {
        super();
    }

    public AsyncConnectState(boolean state, int errorCode) {
        super();
        mState = state;
        mErrorCode = errorCode;
    }

    /**
     * Builds the instance through the private no-argument constructor, then assigns both fields,
     * giving the same result as the public constructor.
     */
    public static AsyncConnectState valueOf(boolean state, int errorCode) {
        AsyncConnectState acyncConnectState = new AsyncConnectState();
        acyncConnectState.mState = state;
        acyncConnectState.mErrorCode = errorCode;
        return acyncConnectState;
    }

    public boolean getState() {
        return mState;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
