/*
 * Adapts Cheetah's authentication callbacks to AuthMan. Each callback arrives on Cheetah's caller
 * thread and is reposted, with its data, through the system facade to the CORE handler, where a
 * matching RunnableEx calls receiveAuthState, receiveAuthSetting or receiveLoginUserInfo. This
 * keeps the updates pushed by Cheetah on the core thread. AuthMan.init() builds the dispatcher
 * with the one-argument constructor and registers it with the Cheetah facade.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.LinkedHashMap;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.AuthEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

/**
 * Cheetahからの認証通知を受け取り、CORE_THREADでAuthManに伝搬する。
 */
public class AuthMessageDispatcher implements AuthEventListener {

    static final String CNAME = "AuthMessageDispatcher"; //$NON-NLS-1${ENABLE_LOGGING:Logger.s()}
    
    /** AuthMan */
    public AuthMan mAuthMan;
    
    /** 認証状態クラス */
    public AuthStateData mAuthStateData;

    /** 認証設定クラス */
    public AuthSettingData mAuthSettingData;

    
    /**
     * This constructor also keeps the data holders, but the runnables below go only through
     * mAuthMan.
     */
    public AuthMessageDispatcher(AuthMan authMan,
                                 AuthStateData authStateData,
                                 AuthSettingData authSettingData) {
    	this.mAuthMan          = authMan;
        this.mAuthStateData    = authStateData;
        this.mAuthSettingData  = authSettingData;
    }
    
    /**
     * Only mAuthMan is set here; mAuthStateData and mAuthSettingData stay null.
     */
    public AuthMessageDispatcher(AuthMan authMan) {
        this.mAuthMan          = authMan;
    }

    /**
     * 認証状態のコールバック
     * 
     * 本メソッドは、CHEETAHのCallerThreadで呼ばれる。<br>
     * 処理はCORE_THREADで行う必要がある。<br>
     * 
     * @param dataState 認証状態データ
     */
    @Override
    public void onReceiveAuthStateEvent(LinkedHashMap<String, String> dataState) {
        // The map is handed on as-is to the core thread; its contents are not inspected here.
        Logger.i(CNAME, "onReceiveAuthStateEvent"); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        // Change access right to core thread
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runAuthState, dataState);
    }

    
    /**
     * 認証設定のコールバック
     * 
     * 本メソッドは、CHEETAHのCallerThreadで呼ばれる。<br>
     * 処理はCORE_THREADで行う必要がある。<br>
     * 
     * @param dataSetting 認証設定データ
     */
    @Override
    public void onReceiveAuthSettingEvent(LinkedHashMap<String, Boolean> dataSetting) {
        Logger.i(CNAME, "setting"+dataSetting); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        // Change access right to core thread
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runAuthSetting, dataSetting);
    }
    
    /**
     * Plain string events need no handling by AuthMan and are dropped.
     */
    @Override
    public void onReceiveEvent(String dataState) {
        // 処理なし
    }

    /**
     * ユーザ情報取得時のコールバック
     * 
     * 本メソッドは、CHEETAHのCallerThreadで呼ばれる。<br>
     * 処理はCORE_THREADで行う必要がある。<br>
     * 
     * @param dataUserinfo ログインユーザー情報
     */
    @Override
    public void onReceiveLoginUserInfoEvent(LinkedHashMap<String, String> dataUserinfo) {
        // Change access right to core thread
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runLoginUserInfo, dataUserinfo);
    }


    /**
     * 認証状態コールバック
     */
    RunnableEx<LinkedHashMap<String, String>> runAuthState =
            new RunnableEx<LinkedHashMap<String, String>>() {
        // 認証状態(全部取得)
        @Override
        public void run(LinkedHashMap<String, String> dataState) {
            // Runs on the core thread. These runnables are field initializers, but they read
            // mAuthMan only when they run, after the constructor has set it.
            mAuthMan.receiveAuthState(dataState);
        }
    };


    /**
     * 認証設定コールバック
     */
    RunnableEx<LinkedHashMap<String, Boolean>> runAuthSetting =
            new RunnableEx<LinkedHashMap<String, Boolean>>() {
        // 認証設定
        @Override
        public void run(LinkedHashMap<String, Boolean> dataSetting) {
            mAuthMan.receiveAuthSetting(dataSetting);
        }
    };


    /**
     * ユーザ情報取得時のコールバック
     */
    RunnableEx<LinkedHashMap<String, String>> runLoginUserInfo =
            new RunnableEx<LinkedHashMap<String, String>>() {
        // ユーザー詳細
        @Override
        public void run(LinkedHashMap<String, String> dataUserinfo) {
            mAuthMan.receiveLoginUserInfo(dataUserinfo);
        }
    };
}
