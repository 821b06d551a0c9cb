/*
 * Connects the app to the SDK service's authentication broadcasts in both directions. onReceive
 * routes incoming broadcasts by action, turns their extras into LinkedHashMaps keyed by the fixed
 * arrays below, and passes them to the single AuthEventListener. A state-change broadcast first
 * signals every AuthEventDirectListener. Queries such as getAuthState and getAuthSetting send an
 * ordered broadcast with a new CheetarResultReceiver, then read a "RESULT" flag and payload from
 * its result extras. requestLoginUserInfo sends a plain broadcast and reads no result. The main
 * listener is set through Runnables handed to the system facade, while direct listeners live in a
 * list guarded by its own lock.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.AsyncConnectState;
import jp.co.velralio.advop.mediaapp.common.cheetah.AuthEventDirectListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.AuthEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * Receives and manages Authentication-related events.
 *
 */
public class AuthEventReceiver extends CheetahEventReceiver {

    private static final String CNAME                                            =
            "AuthEventReceiver";
    /**
     * Holds the same action string as AUTH_SYS_RES_LOGIN_USER_INFO, so onReceive's login-user-info
     * branch matches broadcasts sent under either name.
     */
    public static final String  AUTH_LOGIN_USER_INFO_ACTION                      =
            "jp.co.velralio.isdk.sdkservice.auth.SYS_RES_LOGIN_USER_INFO";
    public static final String  AUTH_SETTING_CHANGED_ACTION                      =
            "jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_SETTING_CHANGED";
    public static final String  AUTH_STATE_CHANGED_ACTION                        =
            "jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_STATE_CHANGED";
    public static final String  AUTH_SYS_RES_LOGIN_USER_INFO                     =
            "jp.co.velralio.isdk.sdkservice.auth.SYS_RES_LOGIN_USER_INFO";
    public static final String  RECEIVE_AUTH_LOCK_LOGOUT_ACTION                  =
            "jp.co.velralio.isdk.sdkservice.auth.LOCK_LOGOUT";
    public static final String  RECEIVE_AUTH_UNLOCK_LOGOUT_ACTION                =
            "jp.co.velralio.isdk.sdkservice.auth.UNLOCK_LOGOUT";
    /**
     * Extra key under which requestLoginUserInfo sends this app's package name.
     */
    public static final String  KEY_REQUEST_APPLI_NAME                           =
            "REQUEST_APPLI_NAME";
    public static final String  RECEIVE_AUTH_REQUEST_LOGIN_USER_INFO_ACTION      =
            "jp.co.velralio.isdk.sdkservice.auth.REQUEST_LOGIN_USER_INFO";
    /**
     * Both GET actions are sent by getAuthSetting and getAuthState, and getReceiveAuthInfo
     * compares its action argument against them to choose how to parse the reply.
     */
    public static final String  RECEIVE_AUTH_GET_SETTING_ACTION                  =
            "jp.co.velralio.isdk.sdkservice.auth.GET_AUTH_SETTING";
    public static final String  RECEIVE_AUTH_GET_STATE_ACTION                    =
            "jp.co.velralio.isdk.sdkservice.auth.GET_AUTH_STATE";
    /**
     * Keys looked up in the PRINTER_COLOR_AVAILABILITIES map in createAuthState; each feeds one
     * PRINTER_COLOR_* entry.
     */
    static final String         KEY_FULLCOLOR                                    =
            "fullcolor";
    static final String         KEY_TWOCOLOR                                     =
            "twocolor";
    static final String         KEY_MONO                                         =
            "monochro";

    /**
     * Returned by getActions. onReceive has a branch for three distinct strings here, since two
     * constants share a value; any other action is ignored.
     */
    private static final String[] ACTIONS = {
            AUTH_SETTING_CHANGED_ACTION,
            AUTH_STATE_CHANGED_ACTION,
            AUTH_SYS_RES_LOGIN_USER_INFO,
            AUTH_LOGIN_USER_INFO_ACTION,
    };

    /**
     * Holds at most one listener, and null means notifications are dropped. It is written only
     * inside Runnables passed to the SDKSERVICE_RECEIVER function queue, and read under the
     * instance lock by the notify methods.
     */
    private AuthEventListener                 mAuthEventListener       = null;
    /**
     * Guarded by locking the list object itself, not the receiver instance, so adding, removing
     * and iterating exclude each other.
     */
    private List<AuthEventDirectListener>     mAuthEventDirectListeners    =
            new ArrayList<>();

    /**
     * Values copied with getString; a key missing from the extras is stored with a null value
     * rather than skipped.
     */
    private final String[] authStateStrArray =
    {
        "USER_ID",
            "USER_NAME",
            "MACHINE_ADMIN_PERMISSION",
            "USER_ADMIN_PERMISSION",
            "DOCUMENT_ADMIN_PERMISSION",
            "NETWORK_ADMIN_PERMISSION",
            "CERTIFICATE_USER_PERMISSION",
            "SUPERVISOR_PERMISSION"
    };

    /**
     * Copied with getBoolean and stored as text, so a missing key gives "false"; for example, an
     * absent IS_FAX_AVAILABLE becomes "false".
     */
    private final String[] authStateBoolArray =
    {
        "LOGIN_STATUS",
            "IS_COPIER_AVAILABLE",
            "IS_DOCUMENT_SERVER_AVAILABLE",
            "IS_FAX_AVAILABLE",
            "IS_SCANNER_AVAILABLE",
            "IS_PRINTER_AVAILABLE",
            "IS_BROWSER_AVAILABLE"
    };

    /**
     * Setting flags read with getBoolean; a missing key yields false in the map.
     */
    private final String[] authSettingArray =
    {
        "USER_ADMIN_AUTH",
            "MACHINE_ADMIN_AUTH",
            "DOCUMENT_ADMIN_AUTH",
            "NETWORK_ADMIN_AUTH",
            "USER_AUTH"
    };

    /**
     * The only key taken from a login-user-info broadcast.
     */
    private final String[] authLoginUserInfoArray =
    {
        "PRINTER_PERMISSION"
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(CNAME, "onReceive()");
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        Logger.i(CNAME, "action = [" + action + "]");
        Logger.i(CNAME, "extras = [" + extras + "]");
        // Broadcasts without extras are dropped entirely, so direct listeners are not signalled
        // for an extras-less state change either.
        if (extras != null) {
            if (AUTH_SETTING_CHANGED_ACTION.equals(action)) {
                this.updateAuthSetting(extras);
            } else if(AUTH_STATE_CHANGED_ACTION.equals(action)) {
                // Direct listeners get a bare signal before the map is built and before the main
                // listener is notified.
                sendAuthStateChanged();
                this.updateAuthState(extras);
            } else if(AUTH_SYS_RES_LOGIN_USER_INFO.equals(action)) {
                this.updateLoginUserInfo(extras);
            }
        }
    }


    private void updateAuthState(Bundle extras) {
        LinkedHashMap<String, String> authStateMap = new LinkedHashMap<String, String>();
        authStateMap = this.createAuthState(extras);
        notifyAuthStateResult(authStateMap);
    }

    /**
     * Entries keep insertion order: string keys, then boolean keys, then the three printer color
     * entries, then MEDIA_APP_AVAILABLE. Every value is a String.
     */
    private LinkedHashMap<String, String> createAuthState(Bundle extras) {
        LinkedHashMap<String, String> authStateMap = new LinkedHashMap<String, String>();
        for (String authStateStr : authStateStrArray) {
            authStateMap.put(authStateStr, extras.getString(authStateStr));
        }
        for (String authStateBool : authStateBoolArray) {
            authStateMap.put(authStateBool, String.valueOf(extras.getBoolean(authStateBool)));
        }
        // Unchecked cast: a value that is not a HashMap raises ClassCastException here, while an
        // absent key gives null.
        HashMap<String, Boolean> pca =
            (HashMap<String, Boolean>)extras.get("PRINTER_COLOR_AVAILABILITIES");
        // String.valueOf on a null Boolean gives "null". Without the map, all three entries are
        // "null"; with {fullcolor=true}, FULLCOLOR is "true" and the other two are "null".
        Boolean fc = (pca != null) ? pca.get(KEY_FULLCOLOR) : null;
        authStateMap.put("PRINTER_COLOR_FULLCOLOR", String.valueOf(fc));
        Boolean tc = (pca != null) ? pca.get(KEY_TWOCOLOR) : null;
        authStateMap.put("PRINTER_COLOR_TWOCOLOR", String.valueOf(tc));
        Boolean mn = (pca != null) ? pca.get(KEY_MONO) : null;
        authStateMap.put("PRINTER_COLOR_MONO", String.valueOf(mn));
        Logger.i(CNAME, "createAuthState fc=" + fc + "tc=" + tc + "mn=" + mn);
        ArrayList<String> disableAppList =
            (ArrayList<String>)extras.get("DISABLE_APP_LIST");
        Logger.i(CNAME, "createAuthState() disableAppList:" + disableAppList);
        Boolean isMediaAppAvailable = true;
        // Matches by substring, so an entry such as "x.y.extra" marks an app with package "x.y"
        // unavailable. An absent or empty list leaves "true".
        if (disableAppList != null && disableAppList.size() > 0) {
            for (String appName : disableAppList) {
                if (appName.contains(MediaAppApplication.getIns().getPackageName())) {
                    isMediaAppAvailable = false;
                }
            }
        }
        authStateMap.put("MEDIA_APP_AVAILABLE", String.valueOf(isMediaAppAvailable));
        return authStateMap;
    }

    /**
     * Builds the same map as createAuthSetting and pushes it to the listener instead of returning
     * it.
     */
    private void updateAuthSetting(Bundle extras) {
        LinkedHashMap<String, Boolean> authSettingMap = new LinkedHashMap<String, Boolean>();
        for (String authSetting : authSettingArray) {
            authSettingMap.put(authSetting, extras.getBoolean(authSetting));
        }
        notifyAuthSettingResult(authSettingMap);
    }

    private LinkedHashMap<String, Boolean> createAuthSetting(Bundle extras) {
        LinkedHashMap<String, Boolean> authSettingMap = new LinkedHashMap<String, Boolean>();
        for (String authSetting : authSettingArray) {
            authSettingMap.put(authSetting, extras.getBoolean(authSetting));
        }
        return authSettingMap;
    }

    private void updateLoginUserInfo(Bundle extras) {
        LinkedHashMap<String, String> authLoginUserInfo = new LinkedHashMap<String, String>();
        // The full extras Bundle is written to the info log.
        Logger.i(CNAME, "updateLoginUserInfo extras="+extras);
        for (String logininfo : authLoginUserInfoArray) {
            authLoginUserInfo.put(logininfo, extras.getString(logininfo));
        }
        notifyLoginUserInfoResult(authLoginUserInfo);
    }

    /**
     * The listener is set inside a Runnable handed to the system facade for SDKSERVICE_RECEIVER,
     * so it takes effect when that Runnable runs. The synchronized modifier covers only the
     * hand-off, not the assignment.
     */
    public synchronized void registAuthEventListener(final AuthEventListener listener) {
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {
            @Override
            public void run() {
        mAuthEventListener = listener;
                Logger.i(CNAME, "mAuthEventListener registered.");
            }
        });
    }

    /**
     * Clears the listener the same deferred way; later notify calls then do nothing.
     */
    public synchronized void removeAuthEventListener() {
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {
            @Override
            public void run() {
        mAuthEventListener = null;
            }
        });
    }

    /**
     * All three notify methods hold the instance lock while calling the listener, so a slow
     * callback blocks the others.
     */
    public synchronized void notifyAuthStateResult(LinkedHashMap<String, String> stateMap) {
        if (mAuthEventListener != null) {
            mAuthEventListener.onReceiveAuthStateEvent(stateMap);
        }
     }

    public synchronized void notifyAuthSettingResult(LinkedHashMap<String, Boolean> settingMap) {
        if(mAuthEventListener != null) {
            mAuthEventListener.onReceiveAuthSettingEvent(settingMap);
        }
    }

    public synchronized void notifyLoginUserInfoResult(LinkedHashMap<String, String> loginInfoMap) {
        if (mAuthEventListener != null) {
            mAuthEventListener.onReceiveLoginUserInfoEvent(loginInfoMap);
        }
     }

    /**
     * The base-class app-state and job-event hooks are not supported here; callers get null from
     * all four.
     */
    @Override
    public AsyncConnectState startReceiveAppStateEvent() {
        // Not supported.
        return null;
    }

    @Override
    public AsyncConnectState endReceiveAppStateEvent() {
        // Not supported.
        return null;
    }

    @Override
    public ReceiveFunctionJobEventResult startReceiveJobEvent() {
        // Not supported.
        return null;
    }

    @Override
    public ReceiveFunctionJobEventResult endReceiveJobEvent() {
        // Not supported.
        return null;
    }



    /**
     * Returns false on a null argument, a missing context, null result extras or an interrupt.
     * Otherwise it returns the RESULT flag, which is false when absent.
     */
    public boolean  setReceiveAuthLockLogout(String lockKey, String action) {

        Intent sendIntent = null;
        boolean ret = false;

        if ((lockKey == null) ||  (action == null)) {
            return false;
        }

        if (SmartSDKApplication.getContext() == null) {
            return false;
        }
        sendIntent = new Intent(action);
        // A fresh result receiver per call keeps replies to concurrent requests apart.
        CheetarResultReceiver resultReceiver = new CheetarResultReceiver();

        // The lock key travels as the PACKAGE_NAME extra.
        sendIntent.putExtra("PACKAGE_NAME", lockKey);


        // The result callback runs on the BROADCAST_RECEIVER handler. Only receivers holding the
        // named permission get the broadcast, which starts with code -1 and no data or extras.
        Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);
        SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent,
                "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver,
                handler, -1, null, null);

        // getResultExtras declares InterruptedException; an interrupt turns into a false return.
        try {
            Bundle result = resultReceiver.getResultExtras();
            if (result != null) {
                ret = result.getBoolean("RESULT", false);
            }
            else {
                return false;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return ret;
    }

    /**
     * Returns true only when the reply's RESULT flag is true. A null action, missing context, null
     * extras or interrupt all give false.
     */
    public boolean getReceiveAuthInfo(String action) {

        Intent sendIntent = null;
        boolean ret = false;
        if (action == null) {
            return false;
        }

        if (SmartSDKApplication.getContext() == null) {
            return false;
        }
        sendIntent = new Intent(action);
        CheetarResultReceiver resultReceiver = new CheetarResultReceiver();

        Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);
        SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent,
                "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver,
                handler, -1, null, null);

        try {
            Bundle result = resultReceiver.getResultExtras();
            if (result != null) {
                ret = result.getBoolean("RESULT", false);
                Logger.i(CNAME, "ret:" + ret);
                // The payload is parsed only for the two GET actions; for any other action just
                // the flag matters.
                if(ret) {
                    if (RECEIVE_AUTH_GET_SETTING_ACTION.equals(action)) {
                        createAuthSetting(result);
                    } else if (RECEIVE_AUTH_GET_STATE_ACTION.equals(action)) {
                        createAuthState(result);
                    }
                }
            }
            else {
                return false;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return ret;
    }

    /**
     * Returns null on a missing context, null extras, a false RESULT or an interrupt. Otherwise it
     * returns the settings map built from the same reply Bundle that carried RESULT.
     */
    public LinkedHashMap<String, Boolean> getAuthSetting() {
        LinkedHashMap<String, Boolean> setting = null;

        Logger.i(CNAME, "getAuthSetting");
        if (SmartSDKApplication.getContext() != null) {
            Intent sendIntent = new Intent(RECEIVE_AUTH_GET_SETTING_ACTION);
            CheetarResultReceiver resultReceiver = new CheetarResultReceiver();

            Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);
            SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent,
                    "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver,
                    handler, -1, null, null);
            try {
                // Unlike getAuthState, null extras are not logged; setting simply stays null.
                Bundle result = resultReceiver.getResultExtras();
                if (result != null) {
                    boolean ret = result.getBoolean("RESULT", false);
                    Logger.i(CNAME, "ret:" + ret);
                    if (ret) {
                            setting = createAuthSetting(result);
                    }
                }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        }
        return setting;
    }

    /**
     * Returns null on a missing context, null extras, a false RESULT or an interrupt. Otherwise it
     * returns the map from createAuthState, for example with "MEDIA_APP_AVAILABLE"="true".
     */
    public LinkedHashMap<String, String> getAuthState() {
        LinkedHashMap<String, String> state = null;

        Logger.i(CNAME, "getAuthState");
        if (SmartSDKApplication.getContext() != null) {
            Intent sendIntent = new Intent(RECEIVE_AUTH_GET_STATE_ACTION);
            CheetarResultReceiver resultReceiver = new CheetarResultReceiver();

            Handler handler = MediaAppApplication.getIns().getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);
            SmartSDKApplication.getContext().sendOrderedBroadcast(sendIntent,
                    "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver,
                    handler, -1, null, null);
            try {
                Bundle result = resultReceiver.getResultExtras();
                if (result != null) {
                    boolean ret = result.getBoolean("RESULT", false);
                    Logger.i(CNAME, "ret:" + ret);
                    if (ret) {
                        state = createAuthState(result);
                    }
                }
                else {
                    Logger.i(CNAME, "AuthState result = null");
                    return state;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return state;
            }
            // Reached only when result extras arrived, whether or not RESULT was true.
            Logger.i(CNAME, "getAuthState end");
        }
        return state;
    }

    /**
     * Unlike the other senders, this does not check the context, so
     * SmartSDKApplication.getContext() must be non-null. No reply is read; one arriving under
     * AUTH_SYS_RES_LOGIN_USER_INFO would be handled by onReceive.
     */
    public void requestLoginUserInfo() {

            Intent sendIntent = new Intent(RECEIVE_AUTH_REQUEST_LOGIN_USER_INFO_ACTION);

            // Includes this app's package name under KEY_REQUEST_APPLI_NAME.
            sendIntent.putExtra(KEY_REQUEST_APPLI_NAME, SmartSDKApplication.getContext().getPackageName());

            SmartSDKApplication.getContext().sendBroadcast(sendIntent);
    }

    @Override
    String[] getActions() {
        return ACTIONS;
    }


    /* AuthEventDirectListener public methods. */

    public synchronized void registAuthEventDirectListener(AuthEventDirectListener listener) {
        Logger.d(CNAME, "registAuthEventDirectListener");
        // Duplicates, judged by equals, are ignored, so a listener registered twice is signalled
        // once.
        synchronized (mAuthEventDirectListeners)
        {
            if (!mAuthEventDirectListeners.contains(listener)) {
                mAuthEventDirectListeners.add(listener);
            }
        }
    }

    public synchronized void unregistAuthEventDirectListener(AuthEventDirectListener listener) {
        Logger.d(CNAME, "unregistAuthEventDirectListener");
        synchronized (mAuthEventDirectListeners)
        {
            // Removing a listener that was never added leaves the list unchanged.
            mAuthEventDirectListeners.remove(listener);
        }
    }


    /* Notifies mAuthEventDirectListeners of an auth state change. */

    private void sendAuthStateChanged() {
        Logger.d(CNAME, "sendAuthStateChanged");
        // Callbacks run while iterating under the list lock. A listener that registers or
        // unregisters from inside onAuthStateChanged on this thread would change the list mid-loop
        // and raise ConcurrentModificationException.
        synchronized (mAuthEventDirectListeners)
        {
            for (AuthEventDirectListener l : mAuthEventDirectListeners) {
                l.onAuthStateChanged();
            }
        }
    }

}
