/*
 * Keeps the foreground-linking data for one requested app type: the type string, a component name
 * and the last foreground notification result. Every setter takes the write lock and every getter
 * takes the read lock, so threads may read at the same time while a writer excludes all of them.
 * The component is derived from the type, so setReqAppType updates both together under one lock,
 * and readers never see a new type with an old component.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.define.ForegroundResult;

/**
 * フォアグランド状態のデータ
 *
 */
public class ForegroundData {

    /** ホーム */
    public static final String APP_TYPE_HOME = "HOME";

    /** スキャナ */
    public static final String APP_TYPE_SCANNER = "SCANNER";

    /** クラス名 */
    static final String CNAME = ForegroundData.class.getSimpleName();
    /** 読み書きロック */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
    /**
     * Both views come from one fair ReentrantReadWriteLock, so waiting threads get the lock
     * roughly in arrival order and a steady stream of readers cannot hold off a writer forever.
     */
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();
    private String mReqCmp = null;
    private String mReqAppType = null;
    private ForegroundResult mNotifyForegroundAppResult = ForegroundResult.RESULT_PANEL_OFF;

    /**
     * Runs without locking because no other thread can reach the object before construction ends.
     * A null reqAppType throws NullPointerException at equals, and whichever type is given, the
     * component becomes this application's package name.
     */
    public ForegroundData(String reqAppType) {
        if (reqAppType.equals(APP_TYPE_SCANNER)) {
            mReqCmp = SmartSDKApplication.getContext().getPackageName();
        } else {
            mReqCmp = SmartSDKApplication.getContext().getPackageName();
        }
        mReqAppType = reqAppType;
        // The result starts as RESULT_PANEL_OFF until setNotifyForegroundAppResult records a real
        // notification result.
        mNotifyForegroundAppResult = ForegroundResult.RESULT_PANEL_OFF;
    }

    /**
     * 連携アプリタイプ設定
     *
     * @param strType
     *            連携アプリタイプ
     */
    public void setReqAppType(String strType) {
        writeLock.lock();
        try {
            mReqAppType = strType;
            // A null strType throws at equals inside the try, and the finally still releases the
            // write lock. mReqAppType has already been assigned by then.
            if (strType.equals(APP_TYPE_SCANNER)) {
                mReqCmp = SmartSDKApplication.getContext().getPackageName();
            } else {
                mReqCmp = SmartSDKApplication.getContext().getPackageName();
            }

        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 連携アプリタイプ取得
     *
     * @return 連携アプリタイプ取得
     */
    public String getReqAppType() {
        readLock.lock();
        try {
            return mReqAppType;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 連携アプリコンポーネント取得
     *
     * @return 連携アプリコンポーネント
     */
    public String getReqCmp() {
        readLock.lock();
        try {
            return mReqCmp;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * フォアグランド状態通知結果設定
     *
     * @param result
     *            結果
     */
    public void setNotifyForegroundAppResult(ForegroundResult result) {
        writeLock.lock();
        try {
            mNotifyForegroundAppResult = result;

        } finally {
            writeLock.unlock();
        }
    }

    /**
     * フォアグランド状態通知結果取得
     *
     * @return 結果
     */
    public ForegroundResult getNotifyForegroundAppResult() {
        readLock.lock();
        try {
            return mNotifyForegroundAppResult;

        } finally {
            readLock.unlock();
        }
    }

}
