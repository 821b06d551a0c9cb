/*
 * Receives scan broadcasts from the SDK service and forwards them. onReceive maps each action to
 * an event code and passes the extra's string to the inherited notifyAsyncEvent: app state as 0,
 * job events as 1 and reset-setting events as 7. Connect-state flags go straight to the SDK
 * service listeners. The start/end methods call the base subscription helpers directly with no
 * local flag or caching, so every call reaches the service.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import jp.co.velralio.advop.mediaapp.common.cheetah.AsyncConnectState;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.ScanEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class ScanEventReceiver extends CheetahEventReceiver {

    private static final String CNAME = "ScanEventReceiver";
    public static final String SCAN_APP_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.scan.AsyncAppState.STATE_EVENT";
    public static final String RECEIVE_SCAN_APP_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.function.scan.AsyncAppState.RECEIVE_APP_STATE";
    public static final String SCAN_JOB_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.scan.AsyncJobEvent.JOB_EVENT";
    public static final String RECEIVE_SCAN_JOB_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.function.scan.AsyncJobEvent.RECEIVE_JOB_EVENT";
    public static final String RECEIVE_SCAN_CONNECT_STATE_ACTION="jp.co.velralio.isdk.sdkservice.function.scan.AsyncConnection.CONNECT_STATE";
    public static final String SCAN_RESET_SETTING_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.scan.AsyncResetJobSettingEvent.RESET_SETTING_EVENT";
    /**
     * The reset request actions are private and absent from ACTIONS; here they are only arguments
     * to the start/end methods below.
     */
    private static final String RECEIVE_SCAN_RESET_SETTING_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.scan.AsyncResetJobSettingEvent.RECEIVE_RESET_SETTING_EVENT";
    public static final String SCAN_RESET_TIMER_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.scan.AsyncResetTimerEvent.RESET_TIMER_EVENT";
    private static final String RECEIVE_SCAN_RESET_TIMER_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.scan.AsyncResetTimerEvent.RECEIVE_TIMER_EVENT";
    /**
     * Event actions returned by getActions; as in the print receiver, the app and job request
     * actions are not listed.
     */
    private static final String[] ACTIONS = new String[] {
            SCAN_APP_EVENT_ACTION,
            SCAN_JOB_EVENT_ACTION,
            RECEIVE_SCAN_CONNECT_STATE_ACTION,
            SCAN_RESET_SETTING_EVENT_ACTION,
            SCAN_RESET_TIMER_EVENT_ACTION
    };

    /**
     * 実行メソッド
     */
    @Override
    public void onReceive( Context context, Intent intent ) {
        String evData=null;
        int evType = 0;

        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        // Unlike the print receiver, this one also rejects a null action before any matching.
        if(extras != null && action != null) {
            if(SCAN_APP_EVENT_ACTION.equals(action)){
                evData = extras.getString("APP_STATE");
                if(evData != null){
                    // Code 0 is the scan app-state event, handled by the inherited
                    // notifyAsyncEvent because this class does not override it.
                    evType = 0;
                    notifyAsyncEvent(evType,evData);
                }
            }
            else if(SCAN_JOB_EVENT_ACTION.equals(action)){
                evData = extras.getString("JOB_EVENT");
                if(evData != null) {
                    evType = 1;
                    notifyAsyncEvent(evType,evData);
                }
            }
            else if(RECEIVE_SCAN_CONNECT_STATE_ACTION.equals(action)){
                // A missing STATE extra reads as false.
                boolean ConnectState = extras.getBoolean("STATE", false);
                Logger.i(CNAME,"Scan ConnectState:"+ConnectState);
                notifyScanAsyncConnectionConnectState(ConnectState);
            }
            else if(SCAN_RESET_SETTING_EVENT_ACTION.equals(action)){
                // Reset-setting payloads arrive under their own extra key and use code 7.
                evData = extras.getString("RESET_SETTING_EVENT");
                if(evData != null) {
                    evType = 7;
                    notifyAsyncEvent(evType,evData);
                }
            }
            else if(SCAN_RESET_TIMER_EVENT_ACTION.equals(action)){

            }
        }
    }

    /**
     * No subscribed flag is kept, so two calls in a row send two subscription requests to the
     * service.
     */
    public AsyncConnectState startReceiveAppStateEvent() {
        return setReceiveFunctionAppState(RECEIVE_SCAN_APP_STATE_ACTION,true);
    }
    public AsyncConnectState endReceiveAppStateEvent() {
        return setReceiveFunctionAppState(RECEIVE_SCAN_APP_STATE_ACTION,false);
    }

    public ReceiveFunctionJobEventResult startReceiveJobEvent() {
        return setReceiveFunctionJobEvent(RECEIVE_SCAN_JOB_STATE_ACTION,true);
    }
    public ReceiveFunctionJobEventResult endReceiveJobEvent() {
        return setReceiveFunctionJobEvent(RECEIVE_SCAN_JOB_STATE_ACTION,false);
    }
    /**
     * The reset setting and reset timer subscriptions return a plain int from the base helper
     * rather than a result object.
     */
    public int startReceiveResetSettingEvent() {
        return setReceiveResetSettingEvent(RECEIVE_SCAN_RESET_SETTING_EVENT_ACTION,true);
    }
    public int endReceiveResetSettingEvent() {
        return setReceiveResetSettingEvent(RECEIVE_SCAN_RESET_SETTING_EVENT_ACTION,false);
    }
    public int startReceiveResetTimerEvent() {
        return setReceiveResetTimerEvent(RECEIVE_SCAN_RESET_TIMER_EVENT_ACTION,true);
    }
    public int endReceiveResetTimerEvent() {
        return setReceiveResetTimerEvent(RECEIVE_SCAN_RESET_TIMER_EVENT_ACTION,false);
    }
    /**
     * Snapshots the SDK service listener list under its lock and calls each entry as a
     * ScanEventListener.
     */
    public void notifyScanAsyncConnectionConnectState( boolean connectState) {
        CheetahEventListener[] listeners;
        List<CheetahEventListener> sdkEventListeners= getSdkServiceEventListeners();

        synchronized(sdkEventListeners) {
            listeners = sdkEventListeners.toArray(new CheetahEventListener[sdkEventListeners.size()]);
        }

        //定義したIFを実装したClassのメソッドを実行し、開発者が定義したメソッドを実行する。
        for (CheetahEventListener listener : listeners) {
            ((ScanEventListener)listener).onReceiveScanAsyncConnectionConnectState(connectState);
        }
    }

    /**
     * Returns the static array itself; a caller changing it changes it for every instance.
     */
    @Override
    String[] getActions() {
        Logger.i(CNAME,"getActions");
        return ACTIONS;
    }
}
