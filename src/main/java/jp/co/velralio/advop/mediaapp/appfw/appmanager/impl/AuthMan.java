/*
 * Keeps the media app's authentication state and settings, decides whether the scanner and printer
 * may be used, and tells registered listeners when authentication changes. The expected order is
 * construction (state NOTINIT), then init() to register an AuthMessageDispatcher with the Cheetah
 * facade, then prepare(), which loads state and settings synchronously with retries and moves to
 * IDLE. Until prepare() finishes, the availability checks return -1, isLogin returns false and the
 * receive methods drop incoming events. After that, the dispatcher's runnables feed pushed state,
 * settings and user details into the receive methods, which update AuthStateData and
 * AuthSettingData and may call sendAuthStateChanged.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AuthPrinterColorPermission;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.define.AuthPermission;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 *  AuthManager内部クラス
 */
public class AuthMan {


    /**
     * Tag passed to every Logger call in this class.
     */
    static final String CNAME = "AuthMan"; //$NON-NLS-1$

    /**
     * 各Stateの種類
     */
    enum STATE {
        /**
         * NOTINIT is set by the constructor; prepare() only proceeds from here, and the query and
         * receive methods treat it as "no data yet".
         */
        NOTINIT,		//State:初期化前
        IDLE, 			//State:初期値
        /**
         * In receiveLoginUserInfo, a user detail that arrives in GETTING triggers a listener
         * notification and returns the state to IDLE.
         */
        GETTING			//State:取得中
    }

    /**  State */
    private STATE state;
    
    boolean mDetailGettingFag = false;
    
    /** 認証Dialog関連リスナー */
    private List<AppManEventListener> mListeners = new ArrayList<AppManEventListener>();
    
    /** Cheetahから取得したすべて認証情報 */
    private AuthStateData mAuthStateData;
    
    /** Cheetahから取得した認証設定情報 */
    private AuthSettingData mAuthSettingData;
    
    
    private void setState(STATE state) {
        this.state = state;
    }

    /**
     * コンストラクタ
     */
    AuthMan() {
        // Starting in NOTINIT makes getScannerAvailable and getPrinterAvailable return -1 and
        // makes the receive methods ignore events until prepare() completes.
        setState(STATE.NOTINIT);
        // 認証状態保持クラス
        mAuthStateData = new AuthStateData();
        // 認証設定保持クラス
        mAuthSettingData = new AuthSettingData();
    }


    /**
     * 認証状態初期化
     */
    void init() {
        CheetahFacade cf = MediaAppApplication.getIns().getCheetahFacade();
        // イベントリスナー登録
        AuthMessageDispatcher authMessageDispatcher = new AuthMessageDispatcher(this);
        // From here on, Cheetah auth callbacks arrive through the dispatcher, which reposts them
        // to the core thread before calling receiveAuthState, receiveAuthSetting or
        // receiveLoginUserInfo; they are ignored while state is still NOTINIT.
        cf.registAuthEventListener(authMessageDispatcher);
    }

    /**
     * 取得開始
     */
    void prepare() {
        Logger.i(CNAME, "prepare"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        // Only the first call does any work; a later call, once state is IDLE, only logs an error,
        // so the data is not reloaded here (getAuthState reloads the state part).
        if (state == STATE.NOTINIT ) {
            CheetahFacade cf = MediaAppApplication.getIns().getCheetahFacade();
            // Stateを取得
            Logger.i(CNAME, "AUTH_GET_STATE"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
            LinkedHashMap<String, String> dataState = null;
            // Up to RETRY_COUNT attempts, with a RETRY_TIME sleep after each null reply: 100 × 100
            // ms means this loop can block the caller for about 10 seconds, and prepare() as a
            // whole for about 20 when both queries keep failing. If every attempt fails, dataState
            // is still null when it is passed to setState.
            for(int i = 0;i < RETRY_COUNT;i ++) {
                dataState = cf.getAuthState();
                // 返却値ありの場合
                if (null != dataState) {
                    break;
                }
                Logger.e(CNAME, "AUTH_GET_STATE null"); //$NON-NLS-1${ENABLE_LOGGING:Logger.e()}
                try {
                    // 100ms待つ
                    Thread.sleep(RETRY_TIME);
                } catch (InterruptedException e) {
                    // An interrupt ends only the current wait; retrying continues.
                    e.printStackTrace();
                }
            }

            mAuthStateData.setState(dataState);

            Logger.i(CNAME, "AUTH_GET_SETTING"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
            LinkedHashMap<String, Boolean> dataSetting = null;
            for (int i = 0; i < RETRY_COUNT; i++) {
                dataSetting = cf.getAuthSetting();
                // 返却値ありの場合
                if (null != dataSetting) {
                    break;
                }
                Logger.e(CNAME, "AUTH_GET_SETTING null"); //$NON-NLS-1${ENABLE_LOGGING:Logger.e()}
                try {
                    // 100ms待つ
                    Thread.sleep(RETRY_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // setSetting ignores a null map, so if all retries fail the default settings (every
            // flag false, user authentication off) remain.
            mAuthSettingData.setSetting(dataSetting);

            // Moving to IDLE here is what enables the query methods and the receive methods.
            setState(STATE.IDLE);
            
        } else {
            Logger.e(CNAME, "prepare() strange"); //$NON-NLS-1${ENABLE_LOGGING:Logger.e()}
        }
    }

    /**
     * ログインDialog関連リスナー登録
     * @param listener
     */
    void addListener(AppManEventListener listener) {
        // A duplicate registration, judged by equals through contains, is ignored, so each
        // listener is notified once per change.
        if (mListeners.contains(listener)) {
            Logger.i(CNAME, "addListener contains listener:" + listener); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        } else {
            Logger.i(CNAME, "addListener listener:" + listener); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
            mListeners.add(listener);
        }
    }

    /**
     * ログインDialog関連リスナーを解除
     * @param listener
     */
    void removeListener(AppManEventListener listener) {
        Logger.i(CNAME, "removeListener listener:" + listener); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        // Removing a listener that was never added has no effect.
        mListeners.remove(listener);
    }

    /**
     *認証状態から、メディアアプリの利用可否を取得する。
     * 
     * @return
     */
    boolean getMediaAppAvailable() {
        boolean ret = true;
        // Unlike the scanner and printer checks, this one does not consult the lifecycle state or
        // the settings; the initial true is always overwritten.
        ret = mAuthStateData.getState().getIsMediaAppAvailable();
        return ret;
    }
    
    /**
     * スキャナーが利用できるかを取得する。
     * 
     * @return -1：取得準備中 0：利用可能 1：利用不可 2：未ログイン 3：ログインできない
     */
    int getScannerAvailable() {
        Logger.i(CNAME, "getScannerAvailable"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        // -1 is kept when state is NOTINIT, meaning the data is still being prepared.
        int ret = -1;
        if (state != STATE.NOTINIT) {
            AuthStateData mAuthState = mAuthStateData.getState();
            // Example: the scanner is allowed for the app and the user is not a logged-in machine
            // administrator, so the result is 0. A logged-in machine administrator falls through
            // to the settings even when the scanner is allowed, and with user authentication on
            // that user gets 1.
            if (mAuthState.IsScannerAvailable() && !isMachineAdministrator()) {
                // アプリが許可されている、かつマシン管理者でない場合は即利用可能と判定する。
                ret = 0;
            } else {
                // 認証設定情報を取得
                AuthSettingData mAuthSetting = mAuthSettingData.getSetting();
                // The settings come from a copy taken under AuthSettingData's read lock, so the
                // flags checked cannot change midway. With user authentication off, the result is
                // 1 when none of the five administrator permissions equals ALL_PERMISSION, and 3
                // (cannot log in) when at least one does.
                if (mAuthSetting.isUserAuth()) {
                    // ＜ユーザー認証=有効＞
                    if (mAuthState.getLoginStatus()) {
                        // ＜ユーザー認証=ログイン中＞
                        // 利用不可
                        ret = 1;
                    } else {
                        // ＜ユーザー認証=未ログイン＞
                        // ログインダイアログを促します。
                        ret = 2;
                    }
                } else {
                    // (スーパーバイザ、ネットワーク管理者、ファイル管理者、ユーザー管理者、機器管理者のいずれにも権限がないかを判定)
                    // ＜ユーザー認証=OFF＞
                    if ((mAuthState.getDocumentAdmin() != AuthPermission.ALL_PERMISSION)
                            && (mAuthState.getMachineAdmin() != AuthPermission.ALL_PERMISSION)
                            && (mAuthState.getNetworkAdmin() != AuthPermission.ALL_PERMISSION)
                            && (mAuthState.getSupervisor() != AuthPermission.ALL_PERMISSION)
                            && (mAuthState.getUserAdmin() != AuthPermission.ALL_PERMISSION)) {
                        // ＜管理者権限=すべて×＞
                        // 利用不可
                        ret = 1;
                    } else {
                        // ＜管理者権限>1以上＞
                        // ログイン不可能メッセージ表示。
                        ret = 3;
                    }
                }
            }
            Logger.i(CNAME, "getScannerAvailable ret=" + ret); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        }
        return ret;
    }

    /**
     * プリンターが利用できるかを取得する。
     * 
     * @return -1：取得準備中 0：利用可能 1：利用不可 2：未ログイン 3：ログインできない
     */
    int getPrinterAvailable() {
        int ret = -1;
        if (state != STATE.NOTINIT) {
            AuthStateData mAuthState = mAuthStateData.getState();
            // Unlike the scanner check, no machine-administrator exception applies here: if the
            // app may print, 0 is returned for every user. The rest of the decision matches
            // getScannerAvailable: with user authentication on, 1 if logged in, else 2; with it
            // off, 1 when no administrator role has ALL_PERMISSION, and 3 otherwise.
            if (mAuthState.IsPrinterAvailable()) {
                // アプリが許可されている場合は即利用可能と判定する。
                ret = 0;
            } else {
                // 認証設定情報を取得
                AuthSettingData mAuthSetting = mAuthSettingData.getSetting();
                if (mAuthSetting.isUserAuth()) {
                    // ＜ユーザー認証=有効＞
                    if (mAuthState.getLoginStatus()) {
                        // ＜ユーザー認証=ログイン中＞
                        // 利用不可
                        ret = 1;
                    } else {
                        // ＜ユーザー認証=未ログイン＞
                        // ログインダイアログを促します。
                        ret = 2;
                    }
                } else {
                    // (スーパーバイザ、ネットワーク管理者、ファイル管理者、ユーザー管理者、機器管理者のいずれにも権限がないかを判定)
                    // ＜ユーザー認証=OFF＞
                    if ((mAuthState.getDocumentAdmin() != AuthPermission.ALL_PERMISSION)
                            && (mAuthState.getMachineAdmin() != AuthPermission.ALL_PERMISSION)
                            && (mAuthState.getNetworkAdmin() != AuthPermission.ALL_PERMISSION)
                            && (mAuthState.getSupervisor() != AuthPermission.ALL_PERMISSION)
                            && (mAuthState.getUserAdmin() != AuthPermission.ALL_PERMISSION)) {
                        // ＜管理者権限=すべて×＞
                        // 利用不可
                        ret = 1;
                    } else {
                        // ＜管理者権限>1以上＞
                        // ログイン不可能メッセージ表示。
                        ret = 3;
                    }
                }
            }
        }
        return ret;
    }
    
    /**
     * プリンター出力許可情報取得
     * 
     * ユーザー認証が無効の場合はすべて許可とする。
     */
    public AuthPermission getPrinterColorPermission() {
        // The lifecycle state is not consulted; before any settings arrive, user authentication is
        // off by default, so the result is ALL_PERMISSION.
        AuthStateData mAuthState = mAuthStateData.getState();
        AuthPermission per = null;
        // 認証設定情報を取得
        AuthSettingData mAuthSetting = mAuthSettingData.getSetting();
        // ユーザー認証設定が有効の場合
        if (mAuthSetting.isUserAuth()) {
            per = mAuthState.getPrinterPermission();
        } else {
            per = AuthPermission.ALL_PERMISSION;
        }
        
        Logger.i(CNAME, "per:" + per);
        return per;
    }
    
    /**
     * Color出力許可情報取得
     * 
     * フルカラー、２色カラー、モノクロの出力許可をまとめて返す。
     */
    public AuthPrinterColorPermission getPrinterColorPermissionSet() {
        Logger.i(CNAME,
                "full:" + mAuthStateData.getFullColorPermission() + " two:"
                        + mAuthStateData.getTwoColorPermission()
                        + " mono:" + mAuthStateData.getMonoPermission());
        // The three flags are read straight from mAuthStateData rather than from a getState()
        // copy, and are packed into one AuthPrinterColorPermissionImpl value for the caller.
        return new AuthPrinterColorPermissionImpl(mAuthStateData.getFullColorPermission(),
                mAuthStateData.getTwoColorPermission(),
                mAuthStateData.getMonoPermission());
    }
    
    /**
     * ログインしているか
     * @return
     */
    public boolean isLogin() {
        // Before prepare() there is no state to read, so false is returned instead.
        if (state == STATE.NOTINIT) {
            return false;
        }
        return mAuthStateData.getState().getLoginStatus();
    }
    
    /**
     * 機器管理者かどうか判定
     * @return
     */
    public boolean isMachineAdministrator() {
        boolean ret = false;
        // Requires a login: a user who holds machine administrator permission but is not logged in
        // yields false.
        if ((state != STATE.NOTINIT) && isLogin()) {
            AuthStateData mAuthState = mAuthStateData.getState();
            // If getState() returns null, the result stays false.
            if (mAuthState == null) {
                ret = false;
            } else if (mAuthState.getMachineAdmin() == AuthPermission.ALL_PERMISSION) {
                ret = true;
            }
        }
        return ret;
    }
    
    /**
     * 認証状態取得
     * 
     * @param dataState
     */
    void receiveAuthState(LinkedHashMap<String, String> dataState) {
        Logger.i(CNAME, "setAuthState"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        // Events that arrive before prepare() finishes are only logged; the data fetched in
        // prepare() takes their place.
        if (STATE.NOTINIT == state) {
            Logger.i(CNAME, "receiveAuthState return1"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        } else {
            // 認証状態を設定し
            if (!mAuthStateData.setState(dataState)) {
                // When setState returns false, listeners are not told; only a true result leads to
                // sendAuthStateChanged.
                Logger.i(CNAME, "receiveAuthState return2"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
            } else {
                sendAuthStateChanged();
            }
        }
    }
    
    /**
     * 認証設定情報取得
     * 
     * @param dataSetting
     */
    void receiveAuthSetting(LinkedHashMap<String, Boolean> dataSetting) {
        Logger.i(CNAME, "setAuthSetting"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        // Settings changes are stored without any listener notification, so listeners see their
        // effect only at the next state change.
        if (state != STATE.NOTINIT) {
            // 認証設定を設定
            mAuthSettingData.setSetting(dataSetting);
        }
    }
    
    /**
     * ユーザ情報取得
     * @param dataUserinfo
     */
    void receiveLoginUserInfo(LinkedHashMap<String, String> dataUserinfo) {
        Logger.i(CNAME, "receiveLoginUserInfo userinfoMap=" + dataUserinfo); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        
        // The checks run in this order: ignore before prepare(), then reject details that
        // checkDetail refuses, then store them. Only in GETTING is a notification sent and the
        // state returned to IDLE, so details that arrive in IDLE are stored without telling
        // listeners.
        if (STATE.NOTINIT == state) {
            Logger.i(CNAME, "receiveLoginUserInfo return1"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        } else if (!mAuthStateData.checkDetail(dataUserinfo)) {
            Logger.i(CNAME, "receiveLoginUserInfo return2"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        } else if (state == STATE.IDLE) {
            // ユーザー詳細を設定
            mAuthStateData.setDetail(dataUserinfo);
        } else if (state == STATE.GETTING) {
            // ユーザー詳細を設定
            mAuthStateData.setDetail(dataUserinfo);
            // 認証状態変更のイベント送信
            sendAuthStateChanged();
            setState(STATE.IDLE);
        }
    }
    
    /**
     * 認証関連を変更した場合、
     * 
     * 各リスナーに通知する
     */
    void sendAuthStateChanged() {
        Logger.i(CNAME, "sendAuthStateChanged"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        // Listeners are called in registration order on the calling thread. They must not add or
        // remove listeners from onAuthStateChanged, because the ArrayList is iterated directly and
        // its iterator would throw ConcurrentModificationException.
        for (AppManEventListener mListener : mListeners) {
            Logger.i(CNAME, "sendAuthStateChanged year mListener:" + mListener); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
            mListener.onAuthStateChanged();
        }
        
    }
    
    /**
     * Synchronously reloads only the authentication state from Cheetah, using the same retry loop
     * as prepare(), and neither checks nor changes the lifecycle state.
     */
    void getAuthState() {
        Logger.i(CNAME, "getAuthState"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        CheetahFacade cf = MediaAppApplication.getIns().getCheetahFacade();
        // 認証状態を取得
        LinkedHashMap<String, String> dataState = null;
        for (int i = 0; i < RETRY_COUNT; i++) {
            dataState = cf.getAuthState();
            // 返却値ありの場合
            if (null != dataState) {
                break;
            }
            Logger.e(CNAME, "AUTH_GET_STATE null"); //$NON-NLS-1${ENABLE_LOGGING:Logger.e()}
            try {
                // 100ms待つ
                Thread.sleep(RETRY_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 認証状態を設定し
        if (!mAuthStateData.setState(dataState)) {
            // A false result from setState is only logged at debug level; listeners are notified
            // either way, unlike in receiveAuthState.
            Logger.d(CNAME, "getAuthState not changed"); //$NON-NLS-1${ENABLE_LOGGING:Logger.d()}
        }
        // 認証状態変更のイベント送信
        sendAuthStateChanged();
    }
    
    /**
     * With 100 attempts and 100 ms between them, each retry loop gives up after about 10 seconds
     * of waiting.
     */
    private static final int RETRY_COUNT = 100;// retry count
    private static final int RETRY_TIME  = 100;// 100 ms
}
