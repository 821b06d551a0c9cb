/*
 * Holds authentication data as two insertion-ordered maps, settings to flags and states to
 * strings; the constructor sets neither, so both start null.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.LinkedHashMap;

import jp.co.velralio.advop.mediaapp.common.define.AuthSetting;
import jp.co.velralio.advop.mediaapp.common.define.AuthState;

/**
 * 認証データ保持構造
 *
 */
public class AuthDataHolder {
    private LinkedHashMap<AuthSetting, Boolean> mAuthSettingMap;
    private LinkedHashMap<AuthState, String> mAuthStateMap;
    
    /**
     * コンストラクタ
     */
    AuthDataHolder() {
    }
    
}
