/*
 * Listens for scanner events from CheetahFacade and acts only when the asynchronous connection
 * reports connected, posting work to the CORE handler that calls receiveConnected on the shared
 * StatusMan. A disconnected state posts nothing, scanner app, job, reset-setting and reset-timer
 * events are ignored, and raw events are only logged. Errors from receiveConnected go to the main
 * activity's onWebApiError when it exists.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.ScanEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class AppScanEventDispatcher implements ScanEventListener {
    /** クラス名 */
    static final String CNAME = "AppScanEventDispatcher";
    
    /** StatusMan */
    StatusMan mStatusMan;
    
    /** 接続Runnable */
    Runnable runReceiveConnect = new Runnable() {
        @Override
        public void run() {
            try {
                // Calls the same StatusMan.receiveConnected as the print dispatcher, so a scanner
                // connection and a printer connection lead to the same handling.
                mStatusMan.receiveConnected();
            } catch (IOException e) {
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
        }
    };
    
    
    /**
     * コンストラクタ
     * 
     * @param statusMan ステータスマネージャ
     */
    AppScanEventDispatcher(StatusMan statusMan) {
        mStatusMan = statusMan;
    }

    @Override
    public void onReceiveEvent(String data) {
        Logger.i(CNAME, "onReceiveEvent data=" + data);
    }

    @Override
    public void onReceiveScanAppEvent(GetScannerStatusResponseBody gssResponseBody) {
        // フレームワークでは何もしない
    }

    @Override
    public void onReceiveScanJobEvent(GetScanJobStatusResponseBody gsjsResponseBody) {
        // フレームワークでは何もしない
    }

    /**
     * Only true is handled; with false the method returns without posting anything, so StatusMan
     * hears of no scanner disconnect from here.
     */
    @Override
    public void onReceiveScanAsyncConnectionConnectState(boolean isConnected) {
        if(isConnected) {
            MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveConnect);
        }
    }

    @Override
    public void onReceiveScanResetSettingEvent(String sscResponseBody) {
        // フレームワークでは何もしない
    }

    @Override
    public void onReceiveResetTimerEvent(String rtResponseBody) {
        // フレームワークでは何もしない
    }
}
