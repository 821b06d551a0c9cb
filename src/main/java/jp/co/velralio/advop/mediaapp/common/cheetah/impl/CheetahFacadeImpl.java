/*
 * Implements CheetahFacade by forwarding calls to per-area event receivers (auth, print, scan,
 * system, media, config change, job stop), an alert dialog and an app-status helper, while
 * tracking a connection state per function. init builds these objects and resets the state map and
 * flags. prepare recreates any missing receiver, calls prepare on each, and must run before
 * connect will make the config-change subscription. connect works through a fixed chain of
 * subscriptions with bounded, sleeping retries, and disconnect ends them in a similar order. Many
 * other methods create the receiver they need when it is null and then delegate, while some
 * delegate without that check and so need init to have run first.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.velralio.advop.mediaapp.FacadeSet;
import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.common.LockOfflineInfo;
import jp.co.velralio.advop.mediaapp.common.cheetah.AlertDialog;
import jp.co.velralio.advop.mediaapp.common.cheetah.AsyncConnectState;
import jp.co.velralio.advop.mediaapp.common.cheetah.AuthEventDirectListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.AuthEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.ConfigChangeListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.JobStopEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.MediaEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.PrintEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.ScanEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.SetAppStat;
import jp.co.velralio.advop.mediaapp.common.cheetah.SystemEventListener;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.State;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class CheetahFacadeImpl implements CheetahFacade {

    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String CNAME = "CheetahFacadeImpl";
    /**
     * Facade set given to init; in this class it is read only by stopReceiver to reach the system
     * facade's handlers.
     */
    FacadeSet 							mFacadeSet;

    private AuthEventReceiver 	        mAuthEventReceiver;
    private PrintEventReceiver			mPrintEventReceiver;
    private ScanEventReceiver           mScanEventReceiver;
    private SystemEventReceiver         mSystemEventReceiver;
    private ConfigChangeEventReceiver   mConfigChangeEventReceiver;
    private AlertDialog 				mAlertDialog;
    private JobStopEventReceiver 		mJobStopEventReceiver;
    private SetAppStat 					mSetAppStat;
    /**
     * True until connect attempts the config-change subscription; init, and a disconnect that
     * leaves no function connected, set it back to true.
     */
    private boolean                     mIsFirstConnect;
    /**
     * Set only by prepare and reset to false by init, so connect skips the config-change step
     * until prepare has run after the latest init.
     */
    private boolean                     mIsPrepareFinish;
    /**
     * Connection state per function. init seeds it, and connect and disconnect update it. getState
     * returns this same instance rather than a copy, and being a ConcurrentHashMap, a put made on
     * one thread is visible to reads on another thread.
     */
    Map<FunctionKind, State>            mStateMap = new ConcurrentHashMap<>();
    private MediaEventReceiver 			mMediaEventReceiver;
    /**
     * Context kept from construction and handed to the media receiver, alert dialog and app-status
     * helper that init and prepare create.
     */
    Context context;

    /**
     * Only stores the context. The dialog and the app-status helper are created only in init, so
     * their methods need init to have run first.
     */
    public CheetahFacadeImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(FacadeSet facadeSet) {
        // Builds fresh receivers, replacing any earlier ones without calling anything on the old
        // objects, and resets both flags and the SCAN and PRINT entries. Any other entry that
        // connect added to the state map is kept.
        Logger.d(CNAME, "init");
        mFacadeSet = facadeSet;

        mAuthEventReceiver = new AuthEventReceiver();
        mPrintEventReceiver = new PrintEventReceiver();
        mScanEventReceiver = new ScanEventReceiver();
        mSystemEventReceiver = new SystemEventReceiver();
        mMediaEventReceiver = new MediaEventReceiver(context);
        mConfigChangeEventReceiver = new ConfigChangeEventReceiver();
        mJobStopEventReceiver = new JobStopEventReceiver();

        mAlertDialog = new AlertDialog(context);
        mSetAppStat = new SetAppStat(context);

        // Lets the first connect after prepare make the config-change subscription.
        mIsFirstConnect = true;

        mIsPrepareFinish = false;

        // Only SCAN and PRINT are seeded; connect adds an entry for any other function it is
        // given.
        mStateMap.put(FunctionKind.SCAN, State.DISCONNECTED);
        mStateMap.put(FunctionKind.PRINT, State.DISCONNECTED);
    }

    @Override
    public void prepare(){
        // Receivers that already exist are reused rather than replaced, so a second call prepares
        // the same objects again; only null ones are rebuilt first.
        Logger.d(CNAME, "prepare");
        if(mAuthEventReceiver == null ) {
            mAuthEventReceiver = new AuthEventReceiver();
        }
        if(mPrintEventReceiver == null ) {
            mPrintEventReceiver = new PrintEventReceiver();
        }
        if(mScanEventReceiver == null ) {
            mScanEventReceiver = new ScanEventReceiver();
        }
        if(mSystemEventReceiver == null ) {
            mSystemEventReceiver = new SystemEventReceiver();
        }
        if(mMediaEventReceiver == null ) {
            mMediaEventReceiver = new MediaEventReceiver(context);
        }
        if(mConfigChangeEventReceiver == null ) {
            mConfigChangeEventReceiver = new ConfigChangeEventReceiver();
        }
        if(mJobStopEventReceiver == null ) {
            mJobStopEventReceiver = new JobStopEventReceiver();
        }

        mAuthEventReceiver.prepare();
        mPrintEventReceiver.prepare();
        mScanEventReceiver.prepare();
        mSystemEventReceiver.prepare();
        mMediaEventReceiver.prepare();
        mConfigChangeEventReceiver.prepare();
        mJobStopEventReceiver.prepare();
        // Set only after every receiver's prepare has returned; if one of them throws, the flag
        // stays false and connect keeps skipping the config-change step.
        mIsPrepareFinish = true;

    }

    //************************************************************************//
    // Overrides from CheetahFacade
    //************************************************************************//

    @Override
    public String connect(FunctionKind func) {

        // Returns the job-event subscription id, or null when func is null or any step fails. The
        // steps run in order: app-state connect, job-event subscription, reset-setting and
        // reset-timer subscriptions for SCAN only, then the config-change subscription at most
        // once. The calling thread blocks in 100 ms sleeps between retries, so the app-state stage
        // alone can last about 200 s.
        String 		subscribeId = null;

        // 引数のチェック
        if ( func == null ) {
            return subscribeId;
        }

        // ファンクション接続API
        {
            Logger.i(CNAME, "connect:" + func.toString());

            // Marked DISCONNECTED before trying, so an early return before the app state connects
            // leaves this function shown as not connected.
            mStateMap.put(func, State.DISCONNECTED);


            int     result;
            Logger.i(CNAME, "startReceiveAppStateEvent:" + func.toString());
            AsyncConnectState state = null;
            int count = 0;
            boolean isStateConnected = false;
            // Preferences are opened from the main activity under its package name, so the
            // application's main activity must be set. The same file holds the unsupported flags
            // that both branches below read and write.
            Activity mainAct = MediaAppApplication.getIns().getMainActivity();
            SharedPreferences sp = mainAct.getSharedPreferences(mainAct.getPackageName(), Context.MODE_PRIVATE);
            // A true flag records that an earlier connect for that function used up all its
            // app-state retries.
            boolean isPrint = sp.getBoolean("isPrintUnsupport", false);
            boolean isScan = sp.getBoolean("isScanUnsupport", false);


            Logger.i(CNAME, "isPrint:" + isPrint + " isScan:" + isScan);
            // Long retry path for PRINT or SCAN whose unsupported flag is clear. A flagged
            // function, or any other FunctionKind, takes the single-try branch instead.
            if((FunctionKind.PRINT == func && !isPrint) || (FunctionKind.SCAN == func && !isScan)){
                for (int i = 0; i < 2000; i++) {
                    // The timeout test comes before the state test, so the request made while i is
                    // 1999 ends the call as a timeout.
                    state = startReceiveAppStateEvent(func);
                    if(1999 == i){
                        Logger.i(CNAME, "timeout!");
                        Logger.i(CNAME, "sharedPref isUnsupport true func:" + func);
                        // Storing the flag sends later connects for this function down the
                        // single-try branch; apply writes the change asynchronously.
                        SharedPreferences.Editor editor = sp.edit();
                        if(FunctionKind.PRINT == func){
                            editor.putBoolean("isPrintUnsupport", true);
                        }else if (FunctionKind.SCAN == func){
                            editor.putBoolean("isScanUnsupport", true);
                        }
                        editor.apply();
                        return subscribeId;
                    }else if( state != null && state.getState() == State.CONNECTED.getValue()) {
                        mStateMap.put(func, State.CONNECTED);
                        isStateConnected = true;
                        break;
                    }
                    // Counts requests that were followed by a sleep, used only in the log after
                    // the loop.
                    count++;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                        // Polls the state map held by the application's facade. When any function
                        // there is CONNECTED, i jumps to 1980 once. Example: at i 5 it becomes
                        // 1980, the loop step makes it 1981, requests at 1981 through 1998 are
                        // checked with a sleep after each, and the one at 1999 times out, about 2
                        // s in total instead of about 200 s.
                        Map<FunctionKind, State> state2 = MediaAppApplication.getIns().getCheetahFacade().getState();
                    if (state2.containsValue(State.CONNECTED)) {
                        // 他のファンクションが接続済みなら残りの試行回数を減らす
                        if (i < 1980) {
                            i = 1980;
                        }
                    }
                }
            }else{
               // One app-state request only. Success clears this function's unsupported flag, so
               // the next connect takes the long retry path again; failure returns null with no
               // retry.
               state = startReceiveAppStateEvent(func);
                if( state != null && state.getState() == State.CONNECTED.getValue()){
                    mStateMap.put(func, State.CONNECTED);
                    isStateConnected = true;
                    Logger.i(CNAME, "sharedPref isUnsupport false");
                    SharedPreferences.Editor editor = sp.edit();
                    if(FunctionKind.PRINT == func){
                        editor.putBoolean("isPrintUnsupport", false);
                    }else if (FunctionKind.SCAN == func){
                        editor.putBoolean("isScanUnsupport", false);
                    }
                    editor.apply();
                }else{
                    Logger.i(CNAME, "app regist fail.");
                    return subscribeId;
                }
            }

            Logger.i(CNAME, "isStateConnected: " + isStateConnected + ", retry count: " + count);

            if( isStateConnected ) {
                // Set as soon as this function's app state connects. Later failures in this method
                // return null without undoing it or this function's CONNECTED entry in the map.
                MediaAppApplication.getIns().setNetworkState(NetworkState.CONNECTED);
            }else{
                return subscribeId;
            }

            boolean isComplete = false;
            {
                // ジョブイベント受信API
                Logger.i(CNAME, "startReceiveJobEvent:" + func.toString());
                // Up to 100 tries. Code 0 takes the subscription id and stops; -1 and -2 wait 100
                // ms before the next try; any other code retries at once with no wait.
                for( int i = 0; i < 100; i++ ) {

                    CheetahEventReceiver.ReceiveFunctionJobEventResult jobReceiveResult = startReceiveJobEvent(func);
                    result = jobReceiveResult.getErrorCode();
                    if( result == 0 ) {
                        subscribeId = jobReceiveResult.getSubscribedId();
                        isComplete = true;
                    }
                    if( isComplete ) {
                        // 関数が完了した場合はループを抜ける
                        break;
                    }else if( -2 == result || -1 == result ) {
                        // NGの場合は待ってからリトライする
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached after 100 failed tries, which adds at most about 10 s of waiting.
                if(!isComplete) {
                    // 失敗時
                    return null;
                }
            }

            // For SCAN only, subscribes to reset-setting events using the same retry rule as the
            // job-event loop.
            if(func.equals(FunctionKind.SCAN)) {
                // リセット設定受信API
                isComplete = false;
                for( int i = 0; i < 100; i++ ) {
                    // The helper returns -2 without calling a receiver for a non-SCAN function,
                    // but this loop runs only for SCAN.
                    result = startReceiveResetSettingEvent(func);
                    if( result == 0 ) {
                        isComplete = true;
                    }
                    if( isComplete ) {
                        // 関数が完了した場合はループを抜ける
                        break;
                    }else if( -2 == result || -1 == result ) {
                        // NGの場合は待ってからリトライする
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if(!isComplete) {
                    // 失敗時
                    return null;
                }
            }

            // For SCAN only, and only after reset-setting has succeeded, subscribes to reset-timer
            // events with the same retry rule.
            if(func.equals(FunctionKind.SCAN)) {
                // リセットタイマー受信API
                isComplete = false;
                for( int i = 0; i < 100; i++ ) {
                    result = startReceiveResetTimerEvent(func);
                    if( result == 0 ) {
                        isComplete = true;
                    }

                    if( isComplete ) {
                        // 関数が完了した場合はループを抜ける
                        break;
                    }else if( -2 == result || -1 == result ) {
                        // NGの場合は待ってからリトライする
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if(!isComplete) {
                    // 失敗時
                    return null;
                }
            }

            {
                // The config-change subscription is made at most once per init or per disconnect
                // that leaves no function connected, and only after prepare has run. A connect
                // before prepare skips it and leaves the once-only flag set for a later connect.
                if (mIsPrepareFinish && mIsFirstConnect) {
                    // Cleared before the attempt, so if all 100 tries fail, later connects do not
                    // try again until init runs again or no function remains connected.
                    mIsFirstConnect = false;

                    // 設定変更イベント受信API(システム・ユーザ設定)
                    isComplete = false;
                    boolean isRetry = true;
                    // Unlike the loops above, every nonzero code sleeps 100 ms before the next
                    // try; only code 0 clears isRetry and ends the loop.
                    for (int i = 0; i < 100; i++) {
                        result = startReceiveConfigChangeEvent();
                        switch (result) {
                            case 0:

                                isComplete = true;
                                isRetry = false;
                                break;

                            default:
                                break;
                        }
                        if (!isRetry) {
                            break;
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Returns null even though job events and, for SCAN, reset events stay
                    // subscribed; mIsFirstConnect stays false.
                    if (!isComplete) {
                        // 失敗時
                        return null;
                    }
                }
            }
        }

        // The id always comes from the job-event step; the reset and config-change steps add
        // nothing to it.
        return subscribeId;
    }

    @Override
    public boolean disconnect(FunctionKind func) {

        // Ends the subscriptions connect made and returns true whatever the receivers report.
        // Marking this function DISCONNECTED first keeps the check further down from counting it
        // as still connected. A null func is not checked here, and ConcurrentHashMap rejects a
        // null key with NullPointerException.
        mStateMap.put(func, State.DISCONNECTED);
        int result;
        // The reported state is not acted on; the map entry is DISCONNECTED either way.
        AsyncConnectState state = endReceiveAppStateEvent(func);
        if( state != null && state.getState() == State.DISCONNECTED.getValue()) {
        } else {
        }

        {
            // The result of ending the job events is read but not used.
            CheetahEventReceiver.ReceiveFunctionJobEventResult jobReceiveResult = endReceiveJobEvent(func);
            jobReceiveResult.getSubscribedId();
        }

        {
            // Runs only when no function remains connected, and lets the next connect subscribe
            // again.
            if (!mStateMap.containsValue(State.CONNECTED)) {
                endReceiveConfigChangeEvent();
                mIsFirstConnect = true;
            }
        }

        // For SCAN only, this runs after the config-change step and ends reset-setting and then
        // reset-timer events; nonzero results change nothing.
        if(func.equals(FunctionKind.SCAN)) {
            {
                result = endReceiveResetSettingEvent(func);
                if (result != 0) {
                }
            }

            {
                result = endReceiveResetTimerEvent(func);
                if (result != 0) {
                }
            }
        }

        return true;
    }

    @Override
    public void registPrintEventListener(PrintEventListener listener) {
        // The print receiver is created on demand, so listeners can be added before init; prepare
        // keeps this object, but init replaces it with a new one.
        if ( mPrintEventReceiver == null ) {
            mPrintEventReceiver = new PrintEventReceiver();
        }
        mPrintEventReceiver.addAsyncEventListener(listener);
    }

    @Override
    public void removePrintEventListener(PrintEventListener listener) {
        // Needs the print receiver to exist, from init, prepare or a register call.
        mPrintEventReceiver.removeAsyncEventListener(listener);
    }

    @Override
    public void registScanEventListener(ScanEventListener listener) {
        if ( mScanEventReceiver == null ) {
            mScanEventReceiver = new ScanEventReceiver();
        }
        mScanEventReceiver.addAsyncEventListener(listener);
    }

    @Override
    public void removeScanEventListener(ScanEventListener listener) {
        // Needs the scan receiver to exist, from init, prepare or registScanEventListener.
        mScanEventReceiver.removeAsyncEventListener(listener);
    }

    @Override
    public void registAuthEventListener(AuthEventListener listener) {
        if ( mAuthEventReceiver == null ) {
            mAuthEventReceiver = new AuthEventReceiver();
        }
        // Adding goes through the auth receiver's own register call; the receiver is created first
        // if it is missing.
        mAuthEventReceiver.registAuthEventListener(listener);
    }

    @Override
    public void removeAuthEventListener(AuthEventListener listener) {
        // The listener argument is not passed on, because the receiver's removal call takes no
        // argument.
        mAuthEventReceiver.removeAuthEventListener();
    }


    @Override
    public void registSystemEventListener(SystemEventListener listener) {
        if ( mSystemEventReceiver == null ) {
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.registSystemEventListener(listener);
    }

    @Override
    public void removeSystemEventListener(SystemEventListener listener) {
        // Like auth removal, the listener argument is not passed on, and the system receiver must
        // already exist.
        mSystemEventReceiver.removeSystemEventListener();
    }

    @Override
    public void displayAlertDialog(String appType, String state, String reason) {
        // Needs init to have run, since only init creates the dialog; update and hide below have
        // the same need.
        mAlertDialog.displayAlertDialog(appType,state,reason);
    }

    @Override
    public void updateAlertDialog(String appType, String state, String reason){
        mAlertDialog.updateAlertDialog(appType,state,reason);
    }

    @Override
    public void hideAlertDialog(String appType, String activityName){
        mAlertDialog.hideAlertDialog(appType, activityName);
    }

    @Override
    public void setAppStat(String activity_name, int stat, String err_message, int app_type) {
        // Forwards to the helper that init creates; it is never created on demand.
        mSetAppStat.setAppStat(activity_name,stat,err_message,app_type);
    }

    /**
     * ユーザー認証のアプリロック・ログアウトの設定判定
     * @param lockKey 判定対象
     * @param action 設定値
     * @return 判定結果
     */
    @Override
    public boolean setReceiveAuthLockLogout(String lockKey, String action) {
        // Only this auth call creates the receiver on demand; the auth getters below need it to
        // exist already.
        if ( mAuthEventReceiver == null ) {
            mAuthEventReceiver = new AuthEventReceiver();
        }
        return mAuthEventReceiver.setReceiveAuthLockLogout(lockKey, action);
    }

    @Override
    public boolean getReceiveAuthInfo(String action) {
        return mAuthEventReceiver.getReceiveAuthInfo(action);
    }

    @Override
    public LinkedHashMap<String, Boolean> getAuthSetting() {
        return mAuthEventReceiver.getAuthSetting();
    }

    @Override
    public LinkedHashMap<String,String> getAuthState() {
        return mAuthEventReceiver.getAuthState();
    }

    @Override
    public void requestLoginUserInfo() { mAuthEventReceiver.requestLoginUserInfo();}

    @Override
    public CheetahEventReceiver.ReceiveFunctionJobEventResult startReceiveStreamJobEvent() {
        // Stream and preview job subscriptions all go through the print receiver, created here if
        // it is missing, and its result object is returned to the caller unchanged.
        if(mPrintEventReceiver == null ) {
            mPrintEventReceiver = new PrintEventReceiver();
        }
        return mPrintEventReceiver.startReceiveStreamJobEvent();
    }

    @Override
    public CheetahEventReceiver.ReceiveFunctionJobEventResult endReceiveStreamJobEvent() {
        if(mPrintEventReceiver == null ) {
            mPrintEventReceiver = new PrintEventReceiver();
        }
        return mPrintEventReceiver.endReceiveStreamJobEvent();
    }

    @Override
    public CheetahEventReceiver.ReceiveFunctionJobEventResult startReceivePreviewJobEvent() {
        if(mPrintEventReceiver == null ) {
            mPrintEventReceiver = new PrintEventReceiver();
        }
        return mPrintEventReceiver.startReceivePreviewJobEvent();
    }

    @Override
    public CheetahEventReceiver.ReceiveFunctionJobEventResult endReceivePreviewJobEvent() {
        if(mPrintEventReceiver == null ) {
            mPrintEventReceiver = new PrintEventReceiver();
        }
        return mPrintEventReceiver.endReceivePreviewJobEvent();
    }

    /**
     * 現在のパワーモードを通知する。
     */
    @Override
    public void reqPowerModeAct() {
        // Like the other void power, HDD, foreground, panel, offline, count-up, transfer, tray,
        // sysconfig and shutdown requests in this class, creates the system receiver if it is
        // missing and forwards the call.
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqPowerModeAct();
    }

    /**
     * パワーモードの変更を通知する。
     */
    @Override
    public void reqPowerModeActReservation() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqPowerModeActReservation();
    }

    /**
     * 現在のパワーモード状態を再通知する。
     */
    @Override
    public void reqPowerModeActReservationCancel() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqPowerModeActReservationCancel();
    }

    /**
     * HDD ON依頼.
     */
    @Override
    public void reqHddOn() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqHddOn();
    }

    /**
     * HDD動作可能通知.
     */
    @Override
    public void checkHddAvail() {

        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.checkHddAvail();
    }

    /**
     * フォアグランドアプリケーションの利用通知依頼.
     * @param appType アプリケーションの種別
     */
    @Override
    public void reqNotifyForegroundApp(String appType) {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqNotifyForegroundApp(appType);
    }

    /**
     * フォアグランドアプリケーションの利用終了通知依頼.
     */
    @Override
    public void reqCancelNotifyForegroundApp() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqCancelNotifyForegroundApp();
    }

    @Override
    public void registMediaEventListener(MediaEventListener listener) {
        if ( mMediaEventReceiver == null ) {
            mMediaEventReceiver = new MediaEventReceiver(context);
        }
        mMediaEventReceiver.registMediaEventListener(listener);
    }

    @Override
    public void removeMediaEventListener() {
        // Needs the media receiver to exist, from init, prepare or one of the media methods that
        // create it.
        mMediaEventReceiver.removeMediaEventListener();
    }

    @Override
    public void getReceiveMediaStateInfo(MediaType type) {
        if ( mMediaEventReceiver == null ) {
            mMediaEventReceiver = new MediaEventReceiver(context);
        }
        mMediaEventReceiver.getReceiveMediaStateInfo(type);
    }

    @Override
    public MediaEventReceiver getMediaEventReceiver() {
        // Returns the current media receiver, which is null until init, prepare or a media method
        // has created it.
        return mMediaEventReceiver;
    }



    /**
     * Routes by function: SCAN goes to the scan receiver and every other kind to the print
     * receiver. Only the print side is created on demand; a missing scan receiver yields null,
     * which connect treats as not connected and retries.
     */
    private AsyncConnectState startReceiveAppStateEvent(FunctionKind func ) {
        AsyncConnectState state = null;
        if (func.equals(FunctionKind.SCAN)) {
            if(mScanEventReceiver != null){
                state = mScanEventReceiver.startReceiveAppStateEvent();
            }else {
                Logger.i(CNAME, "startReceiveAppStateEvent null");
            }
        }
        else {
            if ( mPrintEventReceiver == null ) {
                mPrintEventReceiver = new PrintEventReceiver();
            }
            state = mPrintEventReceiver.startReceiveAppStateEvent();
        }
        return state;
    }

    /**
     * Same routing, but the scan side has no null check here, so a SCAN disconnect needs the scan
     * receiver to exist.
     */
    private AsyncConnectState endReceiveAppStateEvent(FunctionKind func) {
        AsyncConnectState state = null;
        if (func.equals(FunctionKind.SCAN)) {
            state = mScanEventReceiver.endReceiveAppStateEvent();
        }
        else {
            if ( mPrintEventReceiver == null ) {
                mPrintEventReceiver = new PrintEventReceiver();
            }
            state = mPrintEventReceiver.endReceiveAppStateEvent();
        }
        return state;
    }

    /**
     * Same routing as the app-state start; for SCAN the scan receiver must already exist.
     */
    private CheetahEventReceiver.ReceiveFunctionJobEventResult startReceiveJobEvent(FunctionKind func) {
        CheetahEventReceiver.ReceiveFunctionJobEventResult result;
        if (func.equals(FunctionKind.SCAN)) {
            result = mScanEventReceiver.startReceiveJobEvent();
        }
        else {
            if ( mPrintEventReceiver == null ) {
                mPrintEventReceiver = new PrintEventReceiver();
            }
            result = mPrintEventReceiver.startReceiveJobEvent();
        }
        return result;
    }

    private CheetahEventReceiver.ReceiveFunctionJobEventResult endReceiveJobEvent(FunctionKind func) {
        CheetahEventReceiver.ReceiveFunctionJobEventResult result;
        if (func.equals(FunctionKind.SCAN)) {
            result = mScanEventReceiver.endReceiveJobEvent();
        }
        else {
            if ( mPrintEventReceiver == null ) {
                mPrintEventReceiver = new PrintEventReceiver();
            }
            result = mPrintEventReceiver.endReceiveJobEvent();
        }
        return result;
    }

    /**
     * Returns -2 for a non-SCAN function without calling a receiver; the matching end and
     * reset-timer helpers below do the same.
     */
    private int startReceiveResetSettingEvent(FunctionKind func) {
        int result = -2;
        if (func.equals(FunctionKind.SCAN)) {
            result = mScanEventReceiver.startReceiveResetSettingEvent();
        }
        return result;
    }

    private int endReceiveResetSettingEvent(FunctionKind func) {
        int result = -2;
        if (func.equals(FunctionKind.SCAN)) {
            result = mScanEventReceiver.endReceiveResetSettingEvent();
        }
        return result;
    }

    private int startReceiveConfigChangeEvent() {
        int result = 0;
        // Direct pass-through; needs the config-change receiver from init or prepare, and the
        // initial 0 is always overwritten.
        result = mConfigChangeEventReceiver.startReceiveConfigChangeEvent();
        return result;
    }

    private int endReceiveConfigChangeEvent() {
        int result = 0;
        result = mConfigChangeEventReceiver.endReceiveConfigChangeEvent();
        return result;
    }

    private int startReceiveResetTimerEvent(FunctionKind func) {
        int result = -2;
        if (func.equals(FunctionKind.SCAN)) {
            result = mScanEventReceiver.startReceiveResetTimerEvent();
        }
        return result;
    }

    private int endReceiveResetTimerEvent(FunctionKind func) {
        int result = -2;
        if (func.equals(FunctionKind.SCAN)) {
            result = mScanEventReceiver.endReceiveResetTimerEvent();
        }
        return result;
    }

    /**
     * レシーバの停止
     */
    @Override
    public void stopReceiver() {
        mFacadeSet.getSystemFacade().getHandler(HandlerID.SDKSERVICE_RECEIVER);

        mFacadeSet.getSystemFacade().getHandler(HandlerID.BROADCAST_RECEIVER);

    }

    /**
     * パワーモードを制御する。
     * パワーモードを現在のパワーモードのままで変更不可とする。
     */
    @Override
    public void reqLockPowerModeAct() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqLockPowerModeAct();
    }

    /**
     * パワーモードのロックを解除する。
     */
    @Override
    public void reqUnLockPowerModeAct() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqUnLockPowerModeAct();
    }

    /**
     * LCD,Panelの表示を維持する。
     */
    @Override
    public void reqLockPanelStateAct() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqLockPanelStateAct();
    }

    /**
     * LCD,Panelの表示状態の維持を解除する。
     */
    @Override
    public void reqUnLockPanelStateAct() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqUnLockPanelStateAct();
    }

    /**
     * 製品を簡易省エネ状態にする。
     */
    @Override
    public void reqLockOfflineAct() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqLockOfflineAct();
    }

    /**
     * 製品を簡易省電力状態に移行する。
     * @param info 簡易省電力状態の詳細情報
     */
    @Override
    public void reqLockOfflineDetailAct(LockOfflineInfo info) {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqLockOfflineDetailAct(info);
    }

    /**
     * 簡易省電力状態をロック状態を解除する。
     */
    @Override
    public void reqUnLockOfflineAct() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqUnLockOfflineAct();
    }

    /**
     * 簡易省電力状態解除後の移行状態を解除する。
     */
    @Override
    public void reqUnLockOfflineDetailAct() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqUnLockOfflineDetailAct();
    }

    /**
     * 設定変更のイベントリスナー登録
     */
    @Override
    public void registConfigChangeEventListener(ConfigChangeListener listener) {
        // Unlike the print and scan registrations, the config-change receiver is not created here,
        // so init or prepare must run first.
        mConfigChangeEventReceiver.registConfigChangeEventListener(listener);
    }

    /**
     * 設定変更のイベントリスナー削除
     */
    @Override
    public void removeConfigChangeEventListener() {
        mConfigChangeEventReceiver.removeConfigChangeEventListener();
    }

    /**
     * システム側の操作抑止を行う。
     * @param isSuppress true:操作抑止を行う、false：操作抑止を解除する。
     */
    @Override
    public void reqSystemSuppress(boolean isSuppress) {
        // This method and the next two skip the on-demand creation the system requests use, so
        // they need the system receiver to exist.
        mSystemEventReceiver.reqSuppress(isSuppress);
    }

    /**
     * フェイクキーを送信する
     */
    @Override
    public void sendFakeKey() {
        mSystemEventReceiver.sendFakeKey();
    }

    /**
     * システムの操作状態を返却する（抑止中の場合:true）
     */
    @Override
    public boolean isSystemSuppress() {
        return mSystemEventReceiver.isSuppress();
    }

    /**
     * ジョブ中止要求イベントのリスナー登録
     */
    @Override
    public void registJobStopEventListener(JobStopEventListener listener) {
        // Needs the job-stop receiver from init or prepare; it is not created here.
        mJobStopEventReceiver.registJobStopEventListener(listener);
    }

    /**
     * ジョブ中止要求イベントのリスナー削除
     */
    @Override
    public void removeJobStopEventListener() {
        mJobStopEventReceiver.removeJobStopEventListener();
    }

    /**
     * サービスマンコール・回復不能エラーの登録をcheetahに依頼する。
     * @param index 登録エラーコード
     */
    @Override
    public void reqCountUpAct(Integer index) {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqCountUpAct(index);
    }

    /**
     * 共通IFとのデータ転送開始.
     */
    @Override
    public void reqHighSpeedCtrlAccessStart() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqHighSpeedCtrlAccessStart();
    }

    /**
     * 共通IFとのデータ転送終了.
     */
    @Override
    public void reqHighSpeedCtrlAccessFinish() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqHighSpeedCtrlAccessFinish();
    }

    /**
     * 共通IFとのデータ転送強制終了.
     */
    @Override
    public void reqHighSpeedCtrlAccessForcedFinish() {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqHighSpeedCtrlAccessForcedFinish();
    }

    /**
     * 受信トレイイベント受信状態設定依頼
     */
    @Override
    public void reqReceiveTrayEventAct(boolean isSetting) {
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqReceiveTrayEventAct(isSetting);
    }

    /**
     * システム設定通知依頼
     */
    @Override
    public void reqGetSysconfig(){
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        mSystemEventReceiver.reqGetSysconfig();
    }

    /**
     * シャットダウンレディ要求
     */
    @Override
    public void reqGetShutdownReady(){
        if( mSystemEventReceiver == null ){
            mSystemEventReceiver = new SystemEventReceiver();
        }
        // Forwards to the receiver's getShutdownReady; nothing is returned to the caller.
        mSystemEventReceiver.getShutdownReady();
    }

    @Override
    public Map<FunctionKind, State> getState(){
        // Returns the live map, not a copy: callers see later updates, and a put by a caller
        // changes this facade's state.
        return mStateMap;
    }


    /** ユーザー認証のイベント情報 */
    @Override
    public void registAuthEventDirectListener(AuthEventDirectListener listener) {
        // Needs the auth receiver to exist; unlike registAuthEventListener, this does not create
        // it.
        mAuthEventReceiver.registAuthEventDirectListener(listener);
    }

    @Override
    public void unregistAuthEventDirectListener(AuthEventDirectListener listener) {
        mAuthEventReceiver.unregistAuthEventDirectListener(listener);
    }

    @Override
    public void changeMountTarget(MediaType type, MediaMountTarget from, MediaMountTarget to){
        if ( mMediaEventReceiver == null ) {
            mMediaEventReceiver = new MediaEventReceiver(context);
        }
        // Creates the media receiver if it is missing before passing the type and both mount
        // targets on.
        mMediaEventReceiver.changeMountTarget(type, from, to);
    }
}
