/*
 * Receives configuration-change notifications and moves their handling off the listener callback.
 * onReceiveConfigChangeEvent passes the status code through putFunction to the handler for
 * HandlerID.CORE, and the queued runnable forwards it to StatusMan.receiveConfigChangeEvent. Any
 * exception from that call is reported to the main activity's onWebApiError, or dropped when no
 * main activity exists. The other two listener callbacks deliberately do nothing.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.ConfigChangeListener;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

/**
 * Config変更通知を受信するリスナ
 */
public class ConfigChangeEventDispatcher implements ConfigChangeListener {
    /** コンポーネント名 */
    private static final String CNAME = "ConfigChangeEventDispatcher";

    /**
     * Set once by the constructor; the runnable below calls into it.
     */
    private StatusMan mStatusMan;

    /**
     * Config変更通知をCOREスレッドで処理する
     */
    private RunnableEx<Integer> runReceiveConfigChangeEventEx = new RunnableEx<Integer>() {
        @Override
        public void run(Integer value) {
            try {
                // IOException, InvalidResponseException and any other Exception all go to the same
                // handler; the separate catch blocks behave identically.
                mStatusMan.receiveConfigChangeEvent(value);
            } catch (IOException e) {
                // The main activity may be absent, for example before it is created, so the error
                // is reported only when it exists and is otherwise swallowed.
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (InvalidResponseException e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (Exception e) {
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        };
    };

    /**
     * コンストラクタ
     * @param statusMan コンポーネント
     */
    ConfigChangeEventDispatcher(final StatusMan statusMan) {
        mStatusMan = statusMan;
    }

    /**
     * イベントを受信する
     *
     * @param data イベントデータ
     */
    @Override
    public void onReceiveEvent(final String data) {
    	// 無処理
    }

    /**
     * Config接続状態を受け取る
     *
     * @param resultCode 結果
     */
    @Override
    public void onReceiveConfigConnectState(int resultCode) {
        // 無処理
    }

    /**
     * Config変更通知を受け取る
     * @param status 変更内容
     */
    @Override
    public void onReceiveConfigChangeEvent(final int status) {
        // The int status is boxed to Integer to match RunnableEx<Integer>; the same runnable
        // instance is reused for every notification.
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveConfigChangeEventEx,
                status);
    }
}
