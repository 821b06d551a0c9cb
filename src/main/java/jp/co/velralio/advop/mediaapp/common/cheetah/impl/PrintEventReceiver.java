/*
 * Receives print broadcasts from the SDK service and turns them into listener callbacks. onReceive
 * matches the intent action and pulls either a JSON string or a connection flag from the extras.
 * JSON events go to notifyAsyncEvent with a numeric event type, which decodes the JSON's "data"
 * object into a status body and calls the matching PrintEventListener method. The start/end pairs
 * subscribe to or cancel each event stream through the base class. Per-stream flags and cached
 * results keep a repeated start from subscribing twice.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.cheetah.AsyncConnectState;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.PrintEventListener;
import jp.co.velralio.advop.mediaapp.common.define.State;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrintJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrinterStatusResponseBody;

public class PrintEventReceiver extends CheetahEventReceiver {

    private static final String CNAME = "PrintEventReceiver";
    public static final String PRINT_APP_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncAppState.STATE_EVENT";

    public static final String RECEIVE_PRINT_APP_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncAppState.RECEIVE_APP_STATE";
    public static final String PRINT_JOB_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncJobEvent.JOB_EVENT";

    public static final String RECEIVE_PRINT_JOB_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncJobEvent.RECEIVE_JOB_EVENT";
    public static final String PRINT_STREAM_JOB_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncStreamJobEvent.JOB_EVENT";
    public static final String PRINT_PREVIEW_JOB_EVENT_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncPreviewJobEvent.JOB_EVENT";
    public static final String RECEIVE_PRINT_STREAM_JOB_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncStreamJobEvent.RECEIVE_JOB_EVENT";
    public static final String RECEIVE_PRINT_PREVIEW_JOB_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.function.print.AsyncPreviewJobEvent.RECEIVE_JOB_EVENT";
    public static final String RECEIVE_PRINTER_CONNECT_STATE_ACTION="jp.co.velralio.isdk.sdkservice.function.print.AsyncConnection.CONNECT_STATE";

    /**
     * Event actions returned by getActions. The RECEIVE_*_STATE request actions, apart from the
     * connect-state one, are not listed; the code here uses them only as arguments to the
     * subscription calls below.
     */
    private static final String[] ACTIONS = new String[] {
            PRINT_APP_EVENT_ACTION,
            PRINT_JOB_EVENT_ACTION,
            PRINT_STREAM_JOB_EVENT_ACTION,
            PRINT_PREVIEW_JOB_EVENT_ACTION,
            RECEIVE_PRINTER_CONNECT_STATE_ACTION
    };
    /**
     * Set only when the last start call returned CONNECTED. While it is true,
     * startReceiveAppStateEvent returns mApponnectResult without asking the service again.
     */
    private boolean mAppStateEventState = false;
    private AsyncConnectState mApponnectResult = null;
    private boolean mJobStateEventState = false;
    /**
     * Subscription id from the most recent startReceiveJobEvent that reached the service; later
     * starts return it again while mJobStateEventState is true.
     */
    private String mJobSubId = "";
    /**
     * The preview and stream pairs of fields follow the same flag-and-id pattern as the job pair.
     */
    private boolean mPreviewStateEventState = false;
    private String mPreviewSubId = "";
    private boolean mStreamStateEventState = false;
    private String mStreamSubId = "";

    @Override
    public void onReceive( Context context, Intent intent ) {
        String evData=null;
        int evType = 0;
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        // An intent without extras is ignored entirely, including the connect-state action,
        // because every branch reads its payload from the bundle.
        if(extras != null){
            Logger.i(CNAME,"onReceive");
            if(PRINT_APP_EVENT_ACTION.equals(action)){
                evData = extras.getString("APP_STATE");
                // A missing APP_STATE string drops the broadcast; evType 2 selects the printer-app
                // case in notifyAsyncEvent.
                if(evData != null) {
                    evType = 2;
                    Logger.i(CNAME,"onReceive PRINT_APP:"+evData);
                    notifyAsyncEvent(evType,evData);
                }
            }
            else if(PRINT_JOB_EVENT_ACTION.equals(action)){
                // Codes 3, 4 and 5 select the job, stream-job and preview-job cases. All three
                // read the same JOB_EVENT extra and differ only by action.
                evData = extras.getString("JOB_EVENT");
                if(evData != null) {
                    evType = 3;
                    notifyAsyncEvent(evType,evData);
                }
            }
            else if(PRINT_STREAM_JOB_EVENT_ACTION.equals(action)){
                evData = extras.getString("JOB_EVENT");
                if(evData != null) {
                    evType = 4;
                    notifyAsyncEvent(evType,evData);
                }
            }
            else if(PRINT_PREVIEW_JOB_EVENT_ACTION.equals(action)){
                evData = extras.getString("JOB_EVENT");
                if(evData != null) {
                    evType = 5;
                    notifyAsyncEvent(evType,evData);
                }
            }
            else if(RECEIVE_PRINTER_CONNECT_STATE_ACTION.equals(action)){
                // A missing STATE extra reads as false and is passed to listeners as false.
                boolean ConnectState = extras.getBoolean("STATE", false);
                Logger.i(CNAME,"Print ConnectState:"+ConnectState);
                notifyPrintAsyncConnectionConnectState(ConnectState);
            }
        }
    }

    /**
     * Sends one decoded event to every registered PrintEventListener and skips other listener
     * types. An evType outside 2 to 5 still decodes the JSON but calls no one.
     */
    @Override
    void notifyAsyncEvent( int evType, String evData ) {
        CheetahEventListener[] listeners;
        if (evData == null) return;

        // The listeners are copied under the mListeners lock so the callbacks run without holding
        // it. A listener added or removed during dispatch takes effect from the next event.
        synchronized (mListeners) {
            listeners = mListeners.toArray(new CheetahEventListener[mListeners.size()]);
        }

        // Each case wraps obj's "data" entry; for example, an APP_STATE string of the form
        // {"data":{...}} yields a GetPrinterStatusResponseBody built from the inner map.
        Map<String, Object> obj = GenericJsonDecoder.decodeToMap(evData);

        switch (evType) {
        case 2:
            Logger.i(CNAME,"EVENT_TYPE_PRINTER_APP_STATE[" + evData + "]");

        	@SuppressWarnings("unchecked")
			GetPrinterStatusResponseBody printerStatus = new GetPrinterStatusResponseBody((Map<String,Object>) obj.get("data"));
            for (CheetahEventListener listener : listeners) {
                if (listener instanceof PrintEventListener) {
                	((PrintEventListener) listener).onReceivePrintAppEvent(printerStatus);
                }
            }
            break;
        case 3:
            Logger.i(CNAME,"EVENT_TYPE_PRINTER_JOB_EVENT[" + evData + "]");

        	@SuppressWarnings("unchecked")
			GetPrintJobStatusResponseBody printJobStatusResponseBody = new GetPrintJobStatusResponseBody((Map<String,Object>) obj.get("data"));
            for (CheetahEventListener listener : listeners) {
                if (listener instanceof PrintEventListener) {
                	((PrintEventListener) listener).onReceivePrintJobEvent(printJobStatusResponseBody);
                }
            }
            break;
        case 4:
        	Logger.i(CNAME,"EVENT_TYPE_PRINTER_STREAM_JOB_EVENT[" + evData + "]");

        	@SuppressWarnings("unchecked")
			GetPrintJobStatusResponseBody printStreamStatusResponseBody = new GetPrintJobStatusResponseBody((Map<String,Object>) obj.get("data"));
            for (CheetahEventListener listener : listeners) {
                if (listener instanceof PrintEventListener) {
                	((PrintEventListener) listener).onReceivePrintStreamJobEvent(printStreamStatusResponseBody);
                }
            }
            break;
        case 5:
        	Logger.i(CNAME,"EVENT_TYPE_PRINTER_PREVIEW_JOB_EVENT[" + evData + "]");

        	@SuppressWarnings("unchecked")
			GetPrintJobStatusResponseBody printPreviewStatusResponseBody = new GetPrintJobStatusResponseBody((Map<String,Object>) obj.get("data"));
            for (CheetahEventListener listener : listeners) {
                if (listener instanceof PrintEventListener) {
                	((PrintEventListener) listener).onReceivePrintPreviewJobEvent(printPreviewStatusResponseBody);
                }
            }
            break;
        }
    }

    /**
     * Subscribes once: the first call asks the service and sets the flag only when the returned
     * state equals CONNECTED. A null or unconnected result leaves the flag false, so the next call
     * tries again. Once connected, calls return the same cached object until
     * endReceiveAppStateEvent.
     */
    public AsyncConnectState startReceiveAppStateEvent() {
        if(!mAppStateEventState){
            mApponnectResult = setReceiveFunctionAppState(RECEIVE_PRINT_APP_STATE_ACTION,true);
            if(mApponnectResult != null) {
                if(mApponnectResult.getState()  == State.CONNECTED.getValue())
                {
                    mAppStateEventState = true;
                }
            }
            return mApponnectResult;
        }
        return  mApponnectResult;
    }
    public AsyncConnectState endReceiveAppStateEvent() {
        // The flag is cleared before the unsubscribe call, whatever that call returns, so the next
        // start contacts the service again.
        mAppStateEventState = false;
        return  setReceiveFunctionAppState(RECEIVE_PRINT_APP_STATE_ACTION,false);
    }

    /**
     * Error code 0 marks the subscription active. For example, if a first call returns error 0,
     * the flag is set, and later calls skip the service and return a new result holding the cached
     * id and error 0. A nonzero code leaves the flag clear and the next call subscribes again.
     */
    public ReceiveFunctionJobEventResult startReceiveJobEvent() {
        ReceiveFunctionJobEventResult result;
        if(!mJobStateEventState){
            result = setReceiveFunctionJobEvent(RECEIVE_PRINT_JOB_STATE_ACTION,true);
            if(result.getErrorCode()  == 0)
            {
                mJobStateEventState = true;
            }
            // Stored even when the error code is nonzero. Such an id is never handed back from the
            // cache, because the cached path needs a successful start, and that start overwrites
            // the id.
            mJobSubId=result.getSubscribedId();
        }
        else{
            result = new ReceiveFunctionJobEventResult(mJobSubId,0);
        }
        return result;
    }
    /**
     * Clears the flag first so that the next startReceiveJobEvent subscribes again; mJobSubId
     * keeps its old value until then.
     */
    public ReceiveFunctionJobEventResult endReceiveJobEvent() {
        mJobStateEventState = false;
        return setReceiveFunctionJobEvent(RECEIVE_PRINT_JOB_STATE_ACTION,false);
    }

    /**
     * Same once-only pattern as startReceiveJobEvent, tracked by mStreamStateEventState and
     * mStreamSubId.
     */
    public ReceiveFunctionJobEventResult startReceiveStreamJobEvent() {
        ReceiveFunctionJobEventResult result;
        if(!mStreamStateEventState){
            result = setReceiveFunctionJobEvent(RECEIVE_PRINT_STREAM_JOB_STATE_ACTION, true);
            if(result.getErrorCode() == 0)
            {
                mStreamStateEventState = true;
            }
            mStreamSubId=result.getSubscribedId();
        }
        else{
            result = new ReceiveFunctionJobEventResult(mStreamSubId,0);
        }
        return result;
    }

    /**
     * Clearing the stream flag lets the next startReceiveStreamJobEvent reach the service.
     */
    public ReceiveFunctionJobEventResult endReceiveStreamJobEvent() {
        mStreamStateEventState = false;
        return setReceiveFunctionJobEvent(RECEIVE_PRINT_STREAM_JOB_STATE_ACTION,false);
    }

    /**
     * Same once-only pattern, tracked by mPreviewStateEventState and mPreviewSubId.
     */
    public ReceiveFunctionJobEventResult startReceivePreviewJobEvent() {
        ReceiveFunctionJobEventResult result;

        if(!mPreviewStateEventState){
            result = setReceiveFunctionJobEvent(RECEIVE_PRINT_PREVIEW_JOB_STATE_ACTION, true);
            if(result.getErrorCode() == 0)
            {
                mPreviewStateEventState = true;
            }
            mPreviewSubId=result.getSubscribedId();
        }
        else{
            result = new ReceiveFunctionJobEventResult(mPreviewSubId,0);
        }
        return result;
    }

    /**
     * Clearing the preview flag lets the next startReceivePreviewJobEvent reach the service.
     */
    public ReceiveFunctionJobEventResult endReceivePreviewJobEvent() {
        mPreviewStateEventState = false;
        return setReceiveFunctionJobEvent(RECEIVE_PRINT_PREVIEW_JOB_STATE_ACTION,false);
    }

    /**
     * Connection-state callbacks go to the list from getSdkServiceEventListeners, not mListeners.
     * That list is snapshotted under its own lock, and each entry is called as a
     * PrintEventListener.
     */
    public void notifyPrintAsyncConnectionConnectState( boolean connectState) {
        CheetahEventListener[] listeners;
        List<CheetahEventListener> sdkEventListeners= getSdkServiceEventListeners();

        synchronized(sdkEventListeners) {
            listeners = sdkEventListeners.toArray(new CheetahEventListener[sdkEventListeners.size()]);
        }

        //定義したIFを実装したClassのメソッドを実行し、開発者が定義したメソッドを実行する。
        for (CheetahEventListener listener : listeners) {
            ((PrintEventListener) listener).onReceivePrinterAsyncConnectionConnectState(connectState);
        }
    }

    /**
     * Returns the static ACTIONS array itself, not a copy, so a change made by a caller would
     * affect every instance.
     */
    @Override
    String[] getActions() {
        Logger.i(CNAME,"getActions");
        return ACTIONS;
    }
}
