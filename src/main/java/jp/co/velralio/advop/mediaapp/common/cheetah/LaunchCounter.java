/*
 * Decides whether to ask the system to count one more use of this app, and sends that request as a
 * broadcast. Callers record suppressing events with setLaunchEvent and may set a restriction flag.
 * requestCountUpLaunch then checks isCountUpOk, broadcasts through countUpLaunch if allowed, and
 * clears the events and the restriction either way. The single instance from getCounter keeps this
 * state between calls.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * 利用カウンタ用
 *
 */
public class LaunchCounter {

    /**
     * カウントアップ抑止イベント
     */
    public enum LaunchEvent {
        /** 状態通知押下 */
        PUSH_STATE_INFO_CONFIRM,
        /** アラートダイアログ非表示押下 */
        HIDE_ALERT_DIALOG,
        /** 全ジョブ停止押下 */
        SHOW_ALL_JOB_STOP,
        /** メイン画面から */
        FROM_MAIN_ACTIVITY,
        /** プレビュー画面から */
        FROM_PREVIEW_ACTIVITY,
        /** 印刷ファイル一覧画面から */
        FROM_PRINT_FILE_LIST_ACTIVITY,
        /** 状態情報押下 */
        PUSH_STATE_INFO
    };

    /**
     * 利用カウントアップ要求
     */
    private static final String NOTIFY_LAUNCH = "jp.co.velralio.isdk.sdkservice.system.AppCounter.NOTIFY_LAUNCH";
    private static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";
    static final String CNAME = LaunchCounter.class.getSimpleName(); // ログ用クラス名

    /* 自身のインスタンス */
    private static LaunchCounter counter = null;

    /**
     * 利用カウントアップイベントリスト
     */
    private ArrayList<LaunchEvent> launchEventList = new ArrayList<LaunchEvent>();

    /* カウントアップ保留要因(false:利用中 true:非利用中) */
    private boolean mCountPanelOn = false;

    /* カウントアップ制限要因(false:制限しない true:制限する) */
    private boolean mIsRestrictedCountUp = false;

    /**
     * 利用カウンタインスタンスの取得
     *
     * @return インスタンス
     */
    public static LaunchCounter getCounter() {
        // The instance is created on the first call and the same one is returned after that, so
        // events set in one place affect requests made elsewhere.
        if (counter == null) {
            counter = new LaunchCounter();
        }
        return counter;
    }

    /**
     * 利用カウントアップイベント設定
     *
     * @param event
     *            イベント
     */
    public void setLaunchEvent(LaunchEvent event) {
        // A null event is only logged, and an event already present is skipped, so the list holds
        // each event at most once.
        if (event != null) {
            if (!launchEventList.contains(event)) {
                launchEventList.add(event);
                Logger.d(CNAME, "setLaunchEvent event:" + event);
            } else {
                Logger.d(CNAME, "setLaunchEvent NG. alreadyExist. event:" + event);
            }
        } else {
            Logger.w(CNAME, "setLaunchEvent NG. event:null");
        }
    }

    /**
     * 利用カウントアップイベント削除
     *
     * @param event
     *            イベント
     * @return false:削除不可(対象が存在しない) true:削除成功
     */
    public boolean removeLaunchEvent(LaunchEvent event) {
        boolean result = false;
        if (event != null) {
            // remove returns true only if the event was present. A null event leaves the list
            // untouched and returns false.
            result = launchEventList.remove(event);
        }
        Logger.d(CNAME, "removeLaunchEvent event:" + event + ", result:" + result);
        return result;
    }

    /**
     * カウントアップ要求
     *
     * @param application
     *            MediaAppApplication
     * @return false:カウントアップ拒否 true:要求受付
     */
    public boolean requestCountUpLaunch(MediaAppApplication application) {
        boolean result = false;
        if (isCountUpOk()) {
            countUpLaunch(application);
            result = true;
        }
        // 要因クリア
        Logger.d(CNAME, "launchEvent clear.");
        // Clearing happens whether or not the broadcast went out, so each recorded event or
        // restriction blocks only the next request. mCountPanelOn is not reset here.
        launchEventList.clear();
        mIsRestrictedCountUp = false;
        Logger.d(CNAME, "requestCountUpLaunch. result:" + result);
        return result;
    }

    /**
     * カウントアップ保留要因設定
     *
     * @param flag
     *            false:利用中 true:非利用中
     */
    public void setIsCountPanelOn(boolean flag) {
        mCountPanelOn = flag;
    }

    /**
     * カウントアップ保留要因取得
     *
     * @return false:利用中 true:非利用中
     */
    public boolean isCountPanelOn() {
        return mCountPanelOn;
    }

    /**
     * カウントアップ制限要求
     *
     * @param flag
     *            false:制限しない true:制限する
     */
    public void setIsRestrictedCountUp(boolean flag) {
        // Once set, the flag stays until this setter is called with false or the next
        // requestCountUpLaunch clears it.
        mIsRestrictedCountUp = flag;
    }

    /**
     * 利用カウントアップイベントリストの取得
     *
     * @return イベントリスト
     */
    public ArrayList<LaunchEvent> getLaunchEvent() {
        // Returns the live list, so a caller that changes it changes what isCountUpOk checks.
        return launchEventList;
    }

    /**
     * カウントアップ可否判定
     *
     * @return false:カウントアップ拒否 true:カウントアップ許可
     */
    private boolean isCountUpOk() {
        boolean result = true;
        // All seven LaunchEvent values are tested, so any non-empty list refuses the count-up. The
        // restriction flag is checked only when no event is set, and the panel state only when
        // neither applies.
        if (launchEventList.contains(LaunchEvent.PUSH_STATE_INFO_CONFIRM)
                || launchEventList.contains(LaunchEvent.HIDE_ALERT_DIALOG)
                || launchEventList.contains(LaunchEvent.SHOW_ALL_JOB_STOP)
                || launchEventList.contains(LaunchEvent.FROM_PREVIEW_ACTIVITY)
                || launchEventList.contains(LaunchEvent.FROM_PRINT_FILE_LIST_ACTIVITY)
                || launchEventList.contains(LaunchEvent.FROM_MAIN_ACTIVITY)
                || launchEventList.contains(LaunchEvent.PUSH_STATE_INFO)) {
            // 抑止イベントがセットされている場合、カウントアップ拒否
            String check = "";
            // Joins the events into one log string. For example, HIDE_ALERT_DIALOG then
            // FROM_MAIN_ACTIVITY gives "HIDE_ALERT_DIALOG,FROM_MAIN_ACTIVITY," with a trailing
            // comma.
            for (int i = 0; i < launchEventList.size(); i++) {
                check += String.valueOf(launchEventList.get(i)) + ",";
            }
            Logger.d(CNAME, "launchEventList:" + check);
            result = false;
        } else if (mIsRestrictedCountUp) {
            // 制限中の場合、カウントアップ拒否
            Logger.d(CNAME, "Countup is restricted");
            result = false;
        } else {
            // パネルOFF状態にあるか否かの判定
            if (MediaAppApplication.getIns().getAppManFacade() != null) {
                LcdMode lcdMode = MediaAppApplication.getIns().getAppManFacade().getLcdMode();
                // Any LCD mode other than ON refuses and marks the count as held for panel-off.
                // Only setIsCountPanelOn can clear that mark.
                if (lcdMode != LcdMode.ON) {
                    Logger.d(CNAME, "Not CountUp. Panel Off");
                    setIsCountPanelOn(true);
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * カウントアップ要求送信
     *
     * @param application
     *            MediaAppApplication
     */
    private void countUpLaunch(Application application) {
        if (application != null) {
            // Sends the NOTIFY_LAUNCH action with this package name under PACKAGE_NAME. With a
            // null application nothing is sent, yet requestCountUpLaunch still returns true.
            Intent intent = new Intent(NOTIFY_LAUNCH);
            intent.putExtra(KEY_PACKAGE_NAME, application.getPackageName());
            application.sendBroadcast(intent);
            Logger.d(CNAME, "sendBroadcast:" + NOTIFY_LAUNCH);
        } else {
            Logger.d(CNAME, "countUpLaunch NG. mApplication:null");
        }
    }
}
