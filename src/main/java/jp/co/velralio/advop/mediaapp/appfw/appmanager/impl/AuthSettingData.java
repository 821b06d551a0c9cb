/*
 * Holds five authentication setting flags reported by Cheetah and guards them with a fair
 * read-write lock. setSetting merges a key map into the flags under the write lock, and getSetting
 * returns a copy taken under the read lock. Callers read that copy's accessors, so a single
 * decision sees a consistent set of flags. Every flag starts false, which means user
 * authentication is off until settings arrive.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.define.AuthSetting;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * 認証設定保持用
 */
public class AuthSettingData {

    static final String CNAME = "AuthSettingData"; //$NON-NLS-1${ENABLE_LOGGING:Logger.s()}
    
    /**
     * true requests fair ordering, so waiting readers and writers get the lock roughly in arrival
     * order and readers cannot starve setSetting.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);

    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();


    // ユーザー管理者設定/ User administrator setting
    boolean mUserAdmin = false;
    // 機器管理者設定/Machine Administrator Settings
    boolean mMachineAdmin = false;
    // File管理者設定/ Document administrator setting
    boolean mDocumentAdmin = false;
    // ネットワーク管理者設定/ Network Administrator Settings
    boolean mNetworkAdmin = false;
    // ユーザー認証設定/ User authentication setting
    boolean mUserAuth = false;


     /**
     * コンスタラクタ
     */
    AuthSettingData() {}


    /**
     * コピーコンスタラクタ
     * @param authSettingData
     */
    AuthSettingData(AuthSettingData authSettingData) {
        // Copies only the flags; the copy gets its own new lock, so it is unaffected by later
        // writes to the original.
        mUserAdmin = authSettingData.mUserAdmin;
        mMachineAdmin = authSettingData.mMachineAdmin;
        mDocumentAdmin = authSettingData.mDocumentAdmin;
        mNetworkAdmin = authSettingData.mNetworkAdmin;
        mUserAuth = authSettingData.mUserAuth;
     }

    /**
     * 認証設定変更
     * @param settingMap 設定情報
     */
    void setSetting(Map<String, Boolean> settingMap) {
        // A null map, such as the one left when all retries fail in AuthMan.prepare(), changes
        // nothing.
        if (null == settingMap) {
            return;
    	}

        // ロックして設定する
        writeLock.lock();
        try {
            // 指定キーの要素を含む場合、それぞれ設定
            if (settingMap.containsKey(AuthSetting.USER_ADMIN_AUTH.getKey())) {
                mUserAdmin = settingMap.get(AuthSetting.USER_ADMIN_AUTH.getKey());
            }
            
            if (settingMap.containsKey(AuthSetting.MACHINE_ADMIN_AUTH.getKey())) {
                mMachineAdmin = settingMap.get(AuthSetting.MACHINE_ADMIN_AUTH.getKey());
            }
            
            if (settingMap.containsKey(AuthSetting.DOCUMENT_ADMIN_AUTH.getKey())) {
                mDocumentAdmin = settingMap.get(AuthSetting.DOCUMENT_ADMIN_AUTH.getKey());
            }
            
            if (settingMap.containsKey(AuthSetting.NETWORK_ADMIN_AUTH.getKey())) {
                mNetworkAdmin = settingMap.get(AuthSetting.NETWORK_ADMIN_AUTH.getKey());
            }
            
            if (settingMap.containsKey(AuthSetting.USER_AUTH.getKey())) {
                mUserAuth = settingMap.get(AuthSetting.USER_AUTH.getKey());
            }
        } finally {
            writeLock.unlock();
        }

        // The log is written after the lock is released and reads the fields directly.
        showLog();
     }

    /**
     * 認証設定取得
     * 
     * @return 認証設定保持クラス
     */
    AuthSettingData getSetting() {
    	// ロックして取得する
		readLock.lock();
        try {
            // コピーして返す
            return (new AuthSettingData(this));
        } finally {
            readLock.unlock();
        }
	}

    /**
     * ユーザー管理者設定
     * @return true:設定　false:未設定
     */
    public boolean isUserAdmin() {
        // The getters take no lock; AuthMan calls them only on copies returned by getSetting.
        return mUserAdmin;
    }

    /**
     * 機器管理者設定
     * @return true:設定　false:未設定
     */
    public boolean isMachineAdmin() {
        return mMachineAdmin;
    }
    
    /**
     * File管理者設定
     * @return true:設定　false:未設定
     */
    public boolean isDocumentAdmin() {
        return mDocumentAdmin;
    }
    
    /**
     * ネットワーク管理者設定
     * @return true:設定　false:未設定
     */
    public boolean isNetworkAdmin() {
        return mNetworkAdmin;
    }
    
    /**
     * ユーザー認証の有効無効
     * @return true:有効　false:無効
     */
    public boolean isUserAuth() {
        return mUserAuth;
    }
    
    /**
     * 認証設定クラスの内容をログに出力
     */
    void showLog() {
        Logger.i(CNAME, "UserAdmin=" + mUserAdmin+" MachineAdmin" +mMachineAdmin+" DocumentAdmin="+mDocumentAdmin); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
        Logger.i(CNAME, "NetworkAdmin=" + mNetworkAdmin+" UserAuth"+mUserAuth); //$NON-NLS-1${ENABLE_LOGGING:Logger.i()}
    }
}
