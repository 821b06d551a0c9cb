/*
 * Connects this app to an SDK service over broadcasts and passes config-change news to one
 * registered listener. A start or end request is sent as a broadcast carrying the product ID and
 * an on/off flag. For a start request the calling thread blocks on a one-shot latch, which
 * onReceive releases when a CONNECT_STATE reply arrives, and the reply's ERROR_CODE becomes the
 * result. CONFIG_CHANGE broadcasts carry JSON whose data.count is decoded and handed to the
 * listener. The latch and reply bundle are shared between the requesting thread and onReceive,
 * guarded by lockConfigChange.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.AsyncConnectState;
import jp.co.velralio.advop.mediaapp.common.cheetah.ConfigChangeListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class ConfigChangeEventReceiver
    extends CheetahEventReceiver {

    private static final String CNAME = ConfigChangeEventReceiver.class.getSimpleName();
    public static final String CONNECT_STATE_ACTION = "jp.co.velralio.isdk.sdkservice.system.AsyncConnection.CONNECT_STATE";
    public static final String CONFIG_CHANGE_ACTION = "jp.co.velralio.isdk.sdkservice.system.AsyncConfigChangeEvent.CONFIG_CHANGE_EVENT";
    public static final String RECEIVE_CONFIG_CHANGE_EVENT =
                                 "jp.co.velralio.isdk.sdkservice.system.AsyncConfigChangeEvent.RECEIVE_CONFIG_CHANGE_EVENT";

    /**
     * Result codes from start/end requests; CONNECT_STATE_FAILE (-99) covers no context, no reply
     * within the wait, interruption, and a reply lacking ERROR_CODE.
     */
    public static final int CONNECT_STATE_SUCCESS = 0;
    public static final int CONNECT_STATE_INVALID = 1;
    public static final int CONNECT_STATE_TIMEOUT = 2;
    public static final int CONNECT_STATE_BUSY = 3;
    public static final int CONNECT_STATE_FAILE = -99;

    /**
     * Returned by getActions, so only these two actions reach onReceive; the outgoing request
     * action is deliberately absent.
     */
    private static final String[] ACTIONS = {
        CONNECT_STATE_ACTION,
        CONFIG_CHANGE_ACTION
    };

    private ConfigChangeListener mConfigChangeListener = null;
    /**
     * Non-null only while a start request is waiting; a CONNECT_STATE reply is kept only when this
     * is set.
     */
    private CountDownLatch mLatchConfigChange = null;
    private Object lockConfigChange = new Object();
    /**
     * Reply extras saved by onReceive and read by waitForResult after the latch opens.
     */
    private Bundle mExtrasResponse = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        // Broadcasts with no extras or no action are ignored.
        if (extras == null || action == null) {
            return;
        }
        if (CONNECT_STATE_ACTION.equals(action)) {
            // A reply arriving when no request is waiting (latch null) is dropped, so stray or
            // late replies cannot change a later result.
            synchronized (lockConfigChange) {
                if (mLatchConfigChange != null) {
                    mExtrasResponse = extras;
                    mLatchConfigChange.countDown();
                }
            }
            Logger.i(CNAME, "Action:[syncConnection.CONNECT_STATE]");
        } else if (CONFIG_CHANGE_ACTION.equals(action)) {
            String param = extras.getString("CONFIG_CHANGE_EVENT");
            if (param != null) {
                Map<String, Object> paramMap = GenericJsonDecoder.decodeToMap(param);
                if (paramMap != null) {
                    // Only events whose "event" field is "config_change_from_remote" are handled;
                    // others are ignored silently.
                    if ("config_change_from_remote".equals(paramMap.get("event"))) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> data = (Map<String, Object>)paramMap.get("data");
                        if (data != null) {
                            Object value = data.get("count");
                            int count = 0;
                            // The decoder may give count as Integer or BigDecimal; BigDecimal is
                            // truncated by intValue, e.g. 3.7 gives 3. Any other type, including a
                            // missing count (null), is logged and the event is dropped.
                            if (value instanceof Integer) {
                                count = (Integer)value;
                            } else if (value instanceof BigDecimal) {
                                count = ((BigDecimal)value).intValue();
                            } else {
                                Logger.e(CNAME, "Unknown data type:" + value);
                                return;
                            }
                            Logger.i(CNAME, "CONFIG_CHANGE_EVENT:" + count);
                            notifyConfigChange(count);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only after a start request that returned CONNECT_STATE_SUCCESS.
     */
    private void notifyConfigConnectState(int errorCode) {
        if (mConfigChangeListener != null) {
            mConfigChangeListener.onReceiveConfigConnectState(errorCode);
        }
    }

    private void notifyConfigChange(final int count) {
        if (mConfigChangeListener != null) {
            mConfigChangeListener.onReceiveConfigChangeEvent(count);
        }
    }

    /**
     * Asks the SDK service to start sending config change events.
     * @return error code of the connection
     */
    public int startReceiveConfigChangeEvent() {
        return setReceiveConfigChange(RECEIVE_CONFIG_CHANGE_EVENT, true);

    }

    /**
     * Does not wait for a reply: returns CONNECT_STATE_SUCCESS once the broadcast is sent, or
     * CONNECT_STATE_FAILE when there is no context.
     */
    public int endReceiveConfigChangeEvent() {
        return setReceiveConfigChange(RECEIVE_CONFIG_CHANGE_EVENT, false);
    }

    private int setReceiveConfigChange(String action, boolean isReceiveEvent) {
        if (action == null) {
            throw new IllegalArgumentException("action is null");
        }
        // Stays CONNECT_STATE_FAILE if the application context is not available yet.
        int errorCode = CONNECT_STATE_FAILE;
        if (SmartSDKApplication.getContext() == null) {
            return errorCode;
        }

        Intent sendIntent = new Intent(action);
        sendIntent.putExtra("PRODUCT_ID", SmartSDKApplication.getProductId());
        sendIntent.putExtra("RECEIVE_SETTING", isReceiveEvent);


        // The latch is created before sending so that a fast reply is not dropped by onReceive.
        setWaitObject();
        // Sent with a permission string, so only receivers holding that permission get the
        // request.
        SmartSDKApplication.getContext().sendBroadcast(sendIntent,
                "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION");
        if (isReceiveEvent == false) {
            errorCode = CONNECT_STATE_SUCCESS;
        } else {
            // Blocks the calling thread for up to 3000 ms.
            errorCode = waitForResult();
            Logger.i(CNAME, "errorCode:" + errorCode);
            if (errorCode == CONNECT_STATE_SUCCESS) {
                notifyConfigConnectState(errorCode);
            }
        }
        return errorCode;
    }

    private void setWaitObject() {
        mExtrasResponse = null;
        mLatchConfigChange = new CountDownLatch(1);
    }

    /**
     * Reads the outcome of the latest request. The await result is not checked, so a timeout
     * leaves mExtrasResponse null and gives CONNECT_STATE_FAILE. Example: a reply with ERROR_CODE
     * 3 gives CONNECT_STATE_BUSY, and no reply gives -99.
     */
    private int waitForResult() {
        int ret = CONNECT_STATE_FAILE;
        if (mLatchConfigChange != null) {
            try {
                mLatchConfigChange.await(3000, TimeUnit.MILLISECONDS);
                synchronized (lockConfigChange) {
                    // Clearing the latch under the lock makes onReceive ignore any reply that
                    // comes after the wait ends.
                    mLatchConfigChange = null;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                synchronized (lockConfigChange) {
                    mLatchConfigChange = null;
                    return ret;
                }
            }
        }
        if (mExtrasResponse != null) {
            ret = mExtrasResponse.getInt("ERROR_CODE", CONNECT_STATE_FAILE);
        }
        Logger.i(CNAME, "ERROR_CODE:" + ret);
        return ret;
    }

    @Override
    String[] getActions() {
        Logger.i(CNAME, "getActions");
        return ACTIONS;
    }

    /**
     * These job and app-state hooks return null; this receiver handles only config-change traffic.
     */
    @Override
    public AsyncConnectState startReceiveAppStateEvent() {
        return null;
    }

    @Override
    public AsyncConnectState endReceiveAppStateEvent() {
        return null;
    }

    @Override
    public ReceiveFunctionJobEventResult startReceiveJobEvent() {
        return null;
    }

    @Override
    public ReceiveFunctionJobEventResult endReceiveJobEvent() {
        return null;
    }

    /**
     * Add a listener object to receive a config change event
     * @param listener
     */
    public void registConfigChangeEventListener(final ConfigChangeListener listener) {
        // The field is written inside the Runnable handed to putFunction under
        // SDKSERVICE_RECEIVER, not in this call itself. Only one listener is kept; registering
        // again replaces the previous one.
        MediaAppApplication.getIns().getSystemFacade()
                .putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {
                    @Override
                    public void run() {
                        mConfigChangeListener = listener;
                    }
                });
    }

    /**
     * Remove the added listener
     */
    public void removeConfigChangeEventListener() {
        MediaAppApplication.getIns().getSystemFacade()
                .putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {
                    @Override
                    public void run() {
                        mConfigChangeListener = null;
                    }
                });
    }
}
