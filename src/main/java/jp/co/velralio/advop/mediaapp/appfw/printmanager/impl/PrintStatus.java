/*
 * Holds the print function's lifecycle state, its connection state and the listener that hears the
 * initialisation result. setState tells the listener about initialisation only while the current
 * state is NOT_INIT or PREPARING: a move to IDLE reports success, a move to INVALID reports
 * failure, and later changes are silent. Connection is kept in two independent fields, the
 * CONNECT_STATE set by setConnectState and the boolean set by receiveConnect, and neither setter
 * updates the other. The PrintSystem and JobExecutor are stored at construction.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * プリント機能の状態を管理するクラスです.<br>
 *
 */

public class PrintStatus {
    /** クラス名 */
    static final String CNAME = "PrintStatus";

    /**
     * 状態値の定義です.
     *
     */
    enum STATE {
        /** 初期化前 */
        NOT_INIT,
        /** プリント機能準備中 */
        PREPARING,
        /** プリントジョブ処理中 */
        JOB_PROCESSING,
        /** アイドル状態 */
        IDLE,
        /** プリント機能利用不可能状態 */
        INVALID;
    }

    /**
     * 接続状態の定義です.
     *
     */
    enum CONNECT_STATE {
        /** 未接続 */
        NOCONNECT,
        /** 接続済み */
        CONNECT,
    }

    /** プリント機能の状態値ホルダ */
    private STATE mState = STATE.NOT_INIT;

    /** プリント機能の接続状態ホルダ */
    private CONNECT_STATE mConnectState = CONNECT_STATE.NOCONNECT;

    /** プリント管理イベントリスナー */
    private PrintEventListener mListener;

    /** Subscribed ID */
    String mSubscribedId;

    /** デバイスに接続済み */
    boolean mIsConnect = false;

    /** 印刷システムのインスタンス */
    private PrintSystem mPrintSystem;

    /**
     * Starts in NOT_INIT and NOCONNECT with no listener, so setState calls made before
     * registPrintEventListener notify nobody.
     */
    public PrintStatus(PrintSystem printSystem, JobExecutor jobExecutor) {
        mPrintSystem = printSystem;
        mJobExecutor = jobExecutor;
    }

    /** ジョブエグゼキュータのインスタンス */
    private JobExecutor mJobExecutor;

    /**
     * プリント機能の状態を取得します.<br>
     *
     * @return プリント機能状態({@link STATE})
     */
    public STATE getState() {
        Logger.i(CNAME, "st=" + mState);
        return mState;
    }

    /**
     * プリント機能の状態を設定します.<br>
     *
     * @param state プリント機能状態({@link STATE})
     */
    public void setState(STATE state) {
        // 初期化中から状態が確定した時、リスナーに初期化結果を通知します
        switch (mState) {
        case NOT_INIT:
        case PREPARING:
            // The listener runs before mState is updated, so getState still returns the old state
            // inside the callback; moves to PREPARING or JOB_PROCESSING notify nothing.
            if (state == STATE.IDLE && mListener != null) {
                mListener.onInitComplete(true);
            }
            if (state == STATE.INVALID && mListener != null) {
                mListener.onInitComplete(false);
            }
            break;
        default:
            break;
        }
        // ステータスをセットする
        mState = state;
        Logger.i(CNAME, "st=" + state);
    }

    /**
     * プリント機能の接続状態を設定します.<br>
     *
     * @param connectState プリント機能接続状態({@link CONNECT_STATE})
     */
    void setConnectState(CONNECT_STATE connectState) {
        mConnectState = connectState;
    }

    /**
     * プリント機能の接続状態を取得します.<br>
     *
     * @return プリント機能接続状態({@link CONNECT_STATE})
     */
    public CONNECT_STATE getConnectState() {
        return mConnectState;
    }

    /**
     * プリント管理イベントリスナーを登録します.<br>
     *
     * @param listener イベントリスナー
     */
    void registPrintEventListener(PrintEventListener listener) {
        // Replaces any earlier listener, since only one is kept.
        mListener = listener;
    }

    /**
     * 接続イベントを受信します.<br>
     *
     * @param connect 接続状態(true=接続,false=切断)
     */
    public void receiveConnect(boolean connect) {
        // Updates only mIsConnect and leaves the value returned by getConnectState unchanged.
        mIsConnect = connect;
    }

    /**
     * プリント機能への接続状態を返します.<br>
     *
     * @return 接続状態(true=接続済み)
     */
    public boolean isConnect() {
        return mIsConnect;
    }
}
