/*
 * Holds one snapshot of the logged-in user's authentication state: user id and name, login flag,
 * device availability flags, six role permissions, the printer permission and three printer color
 * flags. setState merges a key/value map into these fields and reports whether anything changed.
 * checkDetail and setDetail compare and store the printer permission from a separate user-detail
 * map. All writers take the write lock, and getState copies the whole object under the read lock
 * so a caller can read every field of one consistent moment through the plain getters.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.define.AuthPermission;
import jp.co.velralio.advop.mediaapp.common.define.AuthState;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * 認証状態の格納データクラス
 */
public class AuthStateData {
    static final String CNAME = "AuthStateData";

    /**
     * Fair mode hands the lock out in roughly arrival order, so a steady stream of getState
     * readers cannot hold off a waiting setState, checkDetail or setDetail forever.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    /**
     * Before the first setState there is no user (id and name null) and the login flag reads as
     * logged out.
     */
    private String mUserId = null;
    private String mUserName = null;
    private boolean mLoginStatus = false;

    private boolean mIsPrinterAvailable = false;
    private boolean mIsScannerAvailable = false;
    private boolean mIsMediaAppAvailable = true;	// mediaはデフォルト有効とする

    /**
     * Each role permission starts at NONE_PERMISSION and changes only when setState sees the
     * matching key.
     */
    private AuthPermission mMachineAdmin = AuthPermission.NONE_PERMISSION;
    private AuthPermission mUserAdmin = AuthPermission.NONE_PERMISSION;
    private AuthPermission mDocumentAdmin = AuthPermission.NONE_PERMISSION;
    private AuthPermission mNetworkAdmin = AuthPermission.NONE_PERMISSION;
    private AuthPermission mCertificateUser = AuthPermission.NONE_PERMISSION;
    private AuthPermission mSupervisor = AuthPermission.NONE_PERMISSION;

    /**
     * mPrinter is not touched by setState; only setDetail assigns it, and checkDetail compares
     * against it.
     */
    private AuthPermission mPrinter = AuthPermission.NONE_PERMISSION;
    private boolean mPrinterFullColor = false;
    private boolean mPrinterTwoColor = false;
    private boolean mPrinterMono = false;

    /**
     * コンストラクタ
     *
     * @param src クローン元
     */
    AuthStateData(AuthStateData src) {
        // Plain field copy that takes no lock itself; it relies on the caller holding the read
        // lock of src, as getState does, so the copy never mixes values from before and after a
        // setState.
        mUserId = src.mUserId;
        mUserName = src.mUserName;
        mLoginStatus = src.mLoginStatus;

        mIsPrinterAvailable = src.mIsPrinterAvailable;
        mPrinter = src.mPrinter;

        mIsScannerAvailable = src.mIsScannerAvailable;

        mMachineAdmin = src.mMachineAdmin;
        mUserAdmin = src.mUserAdmin;
        mDocumentAdmin = src.mDocumentAdmin;
        mNetworkAdmin = src.mNetworkAdmin;
        mCertificateUser = src.mCertificateUser;
        mSupervisor = src.mSupervisor;

        mPrinter = src.mPrinter;
        mPrinterFullColor = src.mPrinterFullColor;
        mPrinterTwoColor = src.mPrinterTwoColor;
        mPrinterMono = src.mPrinterMono;

        mIsMediaAppAvailable = src.mIsMediaAppAvailable;
    }

    /**
     * コンストラクタ
     *
     */
    AuthStateData() {
    }

    /**
     * 状態の設定
     *
     * @param stateMap 状態マップ
     * @return 状態が更新されたかどうか
     */
    public boolean setState(Map<String, String> stateMap) {
        Logger.d(CNAME, "setState");
        boolean ret = false;
        // A null map returns false at once, without taking the lock or logging the state.
        if (null == stateMap) {
            return ret;
    	}

        // Every field update below happens inside one write lock, so a getState snapshot sees
        // either none or all of the changes from one call.
        writeLock.lock();
    	try {
            String buf;

            // Each block follows the same rule: a key absent from the map leaves its field
            // untouched, and a present value that differs from the current one is stored and sets
            // ret. Example: mUserId null and the map holds "u1" under the USER_ID key gives
            // authStrCmp(null, "u1") true, so mUserId becomes "u1" and the method returns true.
            if (stateMap.containsKey(AuthState.USER_ID.getKey())) {
                buf = stateMap.get(AuthState.USER_ID.getKey());
                if (authStrCmp(mUserId, buf)) {
                    mUserId = buf;
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.USER_NAME.getKey())) {
                buf = stateMap.get(AuthState.USER_NAME.getKey());
                if (authStrCmp(mUserName, buf)) {
                    mUserName = buf;
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.LOGIN_STATUS.getKey())) {
                buf = stateMap.get(AuthState.LOGIN_STATUS.getKey());
                // Boolean fields are compared as text against Boolean.toString, i.e. "true" or
                // "false". So "TRUE" while the flag is already true still counts as a change,
                // though Boolean.valueOf leaves the flag true; a null value also counts as a
                // change and parses to false.
                if (authStrCmp(Boolean.toString(mLoginStatus), buf)) {
                    mLoginStatus = Boolean.valueOf(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.IS_PRINTER_AVAILABLE.getKey())) {
                buf = stateMap.get(AuthState.IS_PRINTER_AVAILABLE.getKey());
                if (authStrCmp(Boolean.toString(mIsPrinterAvailable), buf)) {
                    mIsPrinterAvailable = Boolean.valueOf(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.IS_SCANNER_AVAILABLE.getKey())) {
                buf = stateMap.get(AuthState.IS_SCANNER_AVAILABLE.getKey());
                if (authStrCmp(Boolean.toString(mIsScannerAvailable), buf)) {
                    mIsScannerAvailable = Boolean.valueOf(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.MACHINE_ADMIN_PERMISSION.getKey())) {
                buf = stateMap.get(AuthState.MACHINE_ADMIN_PERMISSION.getKey());
                // Permissions are compared by the current permission's key string against the
                // incoming text, and only a differing text is converted with
                // AuthPermission.getAuthPermission.
                if (authStrCmp(mMachineAdmin.getKey(), buf)) {
                    mMachineAdmin = AuthPermission.getAuthPermission(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.USER_ADMIN_PERMISSION.getKey())) {
                buf = stateMap.get(AuthState.USER_ADMIN_PERMISSION.getKey());
                if (authStrCmp(mUserAdmin.getKey(), buf)) {
                    mUserAdmin = AuthPermission.getAuthPermission(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.DOCUMENT_ADMIN_PERMISSION.getKey())) {
                buf = stateMap.get(AuthState.DOCUMENT_ADMIN_PERMISSION.getKey());
                if (authStrCmp(mDocumentAdmin.getKey(), buf)) {
                    mDocumentAdmin = AuthPermission.getAuthPermission(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.NETWORK_ADMIN_PERMISSION.getKey())) {
                buf = stateMap.get(AuthState.NETWORK_ADMIN_PERMISSION.getKey());
                if (authStrCmp(mNetworkAdmin.getKey(), buf)) {
                    mNetworkAdmin = AuthPermission.getAuthPermission(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.CERTIFICATE_USER_PERMISSION.getKey())) {
                buf = stateMap.get(AuthState.CERTIFICATE_USER_PERMISSION.getKey());
                if (authStrCmp(mCertificateUser.getKey(), buf)) {
                    mCertificateUser = AuthPermission.getAuthPermission(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.SUPERVISOR_PERMISSION.getKey())) {
                buf = stateMap.get(AuthState.SUPERVISOR_PERMISSION.getKey());
                if (authStrCmp(mSupervisor.getKey(), buf)) {
                    mSupervisor = AuthPermission.getAuthPermission(buf);
                    ret = true;
                }
            }

            // The three color flags are independent; each is updated on its own key and none
            // clears the others.
            if (stateMap.containsKey(AuthState.PRINTER_COLOR_FULLCOLOR.getKey())) {
                buf = stateMap.get(AuthState.PRINTER_COLOR_FULLCOLOR.getKey());
                if (authStrCmp(Boolean.toString(mPrinterFullColor), buf)) {
                    mPrinterFullColor = Boolean.valueOf(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.PRINTER_COLOR_TWOCOLOR.getKey())) {
                buf = stateMap.get(AuthState.PRINTER_COLOR_TWOCOLOR.getKey());
                if (authStrCmp(Boolean.toString(mPrinterTwoColor), buf)) {
                    mPrinterTwoColor = Boolean.valueOf(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.PRINTER_COLOR_MONO.getKey())) {
                buf = stateMap.get(AuthState.PRINTER_COLOR_MONO.getKey());
                if (authStrCmp(Boolean.toString(mPrinterMono), buf)) {
                    mPrinterMono = Boolean.valueOf(buf);
                    ret = true;
                }
            }

            if (stateMap.containsKey(AuthState.MEDIA_APP_AVAILABLE.getKey())) {
                buf = stateMap.get(AuthState.MEDIA_APP_AVAILABLE.getKey());
                if (authStrCmp(Boolean.toString(mIsMediaAppAvailable), buf)) {
                    mIsMediaAppAvailable = Boolean.valueOf(buf);
                    ret = true;
                }
            }

    	} finally {
            writeLock.unlock();
        }

        // Logging happens after the unlock and runs even when nothing changed, so the log shows
        // the state after this call.
        showLog();
        return ret;
    }

    /**
     * 状態の比較
     * @param arg1 比較元データ
     * @param arg2 比較先データ
     * @return 状態が異なるかどうか true(異なる) false(同じ)
     */
    private boolean authStrCmp(String arg1, String arg2) {
    	// Returns true when the two strings differ: null and null gives false, "a" and "a" gives
    	// false, and null against "a", or "a" against null, gives true.
    	boolean ret = true;

    	if ((arg1 == null) && (arg2 == null)) {
            ret = false;
    	} else if ((arg1 != null) && (arg2 != null)) {
            if (arg1.equals(arg2)) {
                ret = false;
            }
        }

        return ret;
    }

    /**
     * 状態の取得
     *
     * @return 状態
     */
    public AuthStateData getState() {
        readLock.lock();
        try {
            // The caller gets a private copy, so later setState calls on this instance do not
            // change the values it reads.
            return new AuthStateData(this);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * ログインユーザ詳細の確認
     * @param loginUserMap ログインユーザー詳細
     * @return 変更有無
     */
    public boolean checkDetail(Map<String, String> loginUserMap) {
    	Logger.d(CNAME, "checkDetail:" + loginUserMap);
    	// Only the PRINTER_PERMISSION key is checked; the result says whether applying the map
    	// would change mPrinter, but nothing is stored here.
    	boolean ret = false;
    	writeLock.lock();
    	Logger.d(CNAME, "setDetail1:" + loginUserMap);
        try {

            // A null map throws NullPointerException here; the finally block still releases the
            // lock.
            if (loginUserMap.containsKey(AuthState.PRINTER_PERMISSION.getKey())) {
            	// Unlike setState, this compares the converted permission values by identity
            	// rather than their key strings; a missing key leaves ret false.
            	if (mPrinter != AuthPermission.getAuthPermission(loginUserMap.get(AuthState.PRINTER_PERMISSION.getKey()))) {
            		ret = true;
            	}
            }
        } finally {
            writeLock.unlock();
        }
        return ret;
    }


    /**
     * ログインユーザ詳細の設定
     * @param loginUserMap ログインユーザー詳細
     */
    public void setDetail(Map<String, String> loginUserMap) {
    	writeLock.lock();
    	Logger.d(CNAME, "setDetail1:" + loginUserMap);
        try {
            // A missing key leaves mPrinter unchanged; there is no change flag and no state log,
            // so callers that need to know use checkDetail first.
            if (loginUserMap.containsKey(AuthState.PRINTER_PERMISSION.getKey())) {
                mPrinter = AuthPermission.getAuthPermission(loginUserMap.get(AuthState.PRINTER_PERMISSION.getKey()));
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * プリンター権限を返す
     * @return プリンター権限
     */
    public AuthPermission getPrinterPermission() {
        // This and the getters below read fields without the lock; values read from a getState
        // copy all come from one locked moment, while reads on the shared instance can interleave
        // with a running setState.
        return mPrinter;
    }

    /**
     * ユーザIDを返す
     *
     * @return ユーザID
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * ユーザ名を返す
     *
     * @return ユーザ名
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * ログイン状態を返す
     *
     * @return ログイン状態 true(ログイン) false(ログアウト)
     */
    public boolean getLoginStatus() {
        return mLoginStatus;
    }

    /**
     * プリンター利用可否を返す
     *
     * @return プリンター利用可否 true(利用可能) false(利用不可)
     */
    public boolean IsPrinterAvailable() {
        return mIsPrinterAvailable;
    }

    /**
     * スキャナ利用可否を返す
     *
     * @return スキャナ利用可否 true(利用可能) false(利用不可)
     */
    public boolean IsScannerAvailable() {
        return mIsScannerAvailable;
    }

    /**
     * メディアアプリ利用可否を返す
     *
     * @return メディアアプリ利用可否 true(利用可能) false(利用不可)
     */
    public boolean getIsMediaAppAvailable() {
        return mIsMediaAppAvailable;
    }

    /**
     * マシン管理者権限を取得する
     *
     * @return マシン管理者権限
     */
    public AuthPermission getMachineAdmin() {
        return mMachineAdmin;
    }

    /**
     * ユーザ管理者権限を取得する
     *
     * @return ユーザ管理者権限
     */
    public AuthPermission getUserAdmin() {
        return mUserAdmin;
    }

    /**
     * 文書管理者権限を取得する
     *
     * @return 文書管理者権限
     */
    public AuthPermission getDocumentAdmin() {
        return mDocumentAdmin;
    }

    /**
     * ネットワーク管理者権限を取得する
     *
     * @return ネットワーク管理者権限
     */
    public AuthPermission getNetworkAdmin() {
        return mNetworkAdmin;
    }

    /**
     * 証明書管理ユーザ権限を取得する
     *
     * @return 証明書管理ユーザ権限
     */
    public AuthPermission getCertificateUser() {
        return mCertificateUser;
    }

    /**
     * スーパバイザーを取得する
     *
     * @return スーパバイザー
     */
    public AuthPermission getSupervisor() {
        return mSupervisor;
    }

    /**
     * プリンターフルカラー権限を取得する
     *
     * @return プリンターフルカラー権限
     */
    public boolean getFullColorPermission() {
        // True when the full-color printer flag from setState is on; false until a setState map
        // carries that key.
        return mPrinterFullColor;
    }

    /**
     * プリンター２色カラー権限を取得する
     *
     * @return プリンター2色カラー権限
     */
    public boolean getTwoColorPermission() {
        return mPrinterTwoColor;
    }

    /**
     * プリンターモノカラー権限を取得する
     *
     * @return プリンターモノカラー権限
     */
    public boolean getMonoPermission() {
        return mPrinterMono;
    }

    /**
     * ログ表示
     */
    void showLog() {
        // Reads fields without the lock and leaves out the user id and user name.
        Logger.i(CNAME, " login=" + mLoginStatus + " IsPrinter=" + mIsPrinterAvailable);
        Logger.i(CNAME, " IsScanner=" + mIsScannerAvailable + " Mdmin=" + mMachineAdmin + " userAdmin=" + mUserAdmin + " docAdmin=" + mDocumentAdmin);
        Logger.i(CNAME, " NetAdmin=" + mNetworkAdmin + " CertUser=" + mCertificateUser + " Supervisor=" + mSupervisor + " Printer=" + mPrinter);
        Logger.i(CNAME, " FullColor=" + mPrinterFullColor + " TwoColor=" + mPrinterTwoColor + " Mono=" + mPrinterMono + " IsMediaAppAvailable=" + mIsMediaAppAvailable);
    }
}
