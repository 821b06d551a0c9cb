/*
 * Listens for printer events from CheetahFacade and acts only on the asynchronous connection
 * state, posting work to the CORE handler that tells the shared StatusMan whether the printer
 * connection came up or went down. Raw events are only logged, and app, job, stream and preview
 * events are ignored. Failures while handling a connection are forwarded to the main activity's
 * onWebApiError when one exists and are otherwise dropped without logging.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.PrintEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrintJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrinterStatusResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class AppPrintEventDispatcher implements PrintEventListener {
    /** クラス名 */
    static final String CNAME = "AppPrintEventDispatcher";
    
    /** StatusMan */
    StatusMan mStatusMan;
    
    /** 接続Runnable */
    Runnable runReceiveConnect = new Runnable() {
        @Override
        public void run() {
            try {
                // Any exception from receiveConnected, checked or runtime, stops here; unlike the
                // facade's prepare path, nothing is logged before it is forwarded.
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
    
    /** 切断Runnable */
    Runnable runReceiveUnconnect = new Runnable() {
        @Override
        public void run() {
            mStatusMan.receiveUnconnected();
        }
    };
    
    
    /**
     * コンストラクタ
     * 
     * @param statusMan ステータスマネージャ
     */
    AppPrintEventDispatcher(StatusMan statusMan) {
        mStatusMan = statusMan;
    }

    @Override
    public void onReceiveEvent(String data) {
        Logger.i(CNAME, "onReceiveEvent data=" + data);
    }

    @Override
    public void onReceivePrintAppEvent(GetPrinterStatusResponseBody gpsResponseBody) {
        // NoOp.
    }

    @Override
    public void onReceivePrintJobEvent(GetPrintJobStatusResponseBody gpsResponseBody) {
        // NoOp.
    }

    @Override
    public void onReceivePrintStreamJobEvent(GetPrintJobStatusResponseBody gpsResponseBody) {
        // NoOp.
    }

    @Override
    public void onReceivePrintPreviewJobEvent(GetPrintJobStatusResponseBody gpsResponseBody) {
        // NoOp.
    }

    /**
     * A true value posts the connect Runnable and false posts the disconnect one; both run later
     * on CORE, not on the thread that delivered the event.
     */
    @Override
    public void onReceivePrinterAsyncConnectionConnectState(boolean isConnected) {
        if(isConnected) {
            MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveConnect);
        } else {
            MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runReceiveUnconnect);
        }
    }

}
