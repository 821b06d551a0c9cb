/*
 * Android service that listens to the app-manager and scan facades and turns scanner attribute
 * updates into UI reactions: alert dialogs, status-detail dialogs or second-line messages,
 * authentication resets, and the error or normal app status kept on the scan service. Setup
 * happens in init, which runs either straight from onCreate when the application's facade set
 * already exists, or later through setUpMediaAppService while the service waits in PREPARING. The
 * attribute listener stores each incoming attribute set in a shared field, and later callbacks
 * reread that field. The error flag and the saved message ID on ScanService are always written
 * together, so a locale change can re-send the saved message.
 */
package jp.co.velralio.advop.mediaapp;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanAuthRestrict;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanService;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanServiceAttributeEvent;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.LaunchActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.PreviewActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.AuthRestrictDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.BlueDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.OccuredErrorLevel;
import jp.co.velralio.advop.mediaapp.common.Severity;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.cheetah.SetAppStat;
import jp.co.velralio.advop.mediaapp.common.define.ForegroundResult;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.define.State;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.AuthenticationStatusNotification;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerState;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerStateReasons;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerStatusDetails;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerStatusSupplementary;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody.ScannerStatusDetail;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public final class MediaAppService extends Service {
    
    /**
     * Log tag used by every Logger call in this class, including those from the inner listener
     * classes.
     */
    static final String CNAME = MediaAppService.class.getSimpleName();
    /**
     * Category string returned by isCreateDialog; callers compare the result with equals.
     */
    public static final String BLUE_DIALOG = "BlueDialog";
    /**
     * Second category string returned by isCreateDialog, for messages shown as a second line on
     * the scan screen instead of a dialog.
     */
    public static final String WARNING_INFO_TABLE = "WarningInfoTable";

    /**
     * Set in onCreate from the application singleton and used without null checks afterwards, so
     * everything else assumes onCreate has already run.
     */
    private MediaAppApplication mApplication;
    /**
     * Lifecycle marker that only setState changes; onDestroy and setUpMediaAppService read it to
     * decide whether listeners exist and whether init may run.
     */
    private STATE state = STATE.NOTINIT;

    /**
     * NOTINIT is the value before onCreate, PREPARING means the facade set was missing at
     * creation, and IDLE is set at the end of init once all listeners are registered.
     */
    enum STATE {
        NOTINIT, PREPARING, IDLE
    }
    /**
     * Package-visible so code outside this class can move the lifecycle state; every change is
     * logged.
     */
    void setState(STATE state) {
        Logger.d(CNAME, "setState:" + state);
        this.state = state;
    }
    
    /**
     * The three facades stay null until init copies them from the application, which is why the
     * public act methods check mScanFacade for null.
     */
    private AppManFacade mAppManFacade;
    private ScanFacade mScanFacade;
    private CheetahFacade mCheetahFacade;

    private ScanServiceAttributeListener mScanServiceAttributeListener;
    /**
     * Latest attribute set from attributeUpdate; it is null until the first update.
     * onDispInfoResult and isScannerStatusSupplementaryErr reread it later.
     */
    private ScanServiceAttributeSet mScanServiceAttributeSet;

    private ScanManEventListener mScanManEventListener;
    private AppManEventListener mAppManEventListener;
    /**
     * Captured once in init and not refreshed, so it is whatever MainActivity the application held
     * at that moment and may be null.
     */
    private MainActivity mMainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(CNAME, "onCreate");
        // Registers this instance with the application singleton so other code can reach it, for
        // example to call setUpMediaAppService later.
        mApplication = MediaAppApplication.getIns();
        mApplication.setMediaAppService(MediaAppService.this);
        
        // A missing facade set means init cannot fetch the facades yet, so the service parks in
        // PREPARING until setUpMediaAppService is called.
        if (mApplication.getFacadeSet() != null){
            init();
        } else {
            setState(STATE.PREPARING);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(CNAME, "onDestroy");
        // Listeners exist only after init reached IDLE; in NOTINIT or PREPARING the listener
        // fields are null, so nothing is unregistered.
        if (state == STATE.IDLE) {
            mAppManFacade.unregistAppManEvetListener(mAppManEventListener);
            mScanFacade.removeScanServiceAttributeListener(mScanServiceAttributeListener);
            mScanFacade.removeScanManEventListener(mScanManEventListener);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder that hands back this same service instance to in-process
        // clients.
        return new LocalBinder();
    }

    /**
     * Local binder that lets clients in the same process call this service's public methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public MediaAppService getService() {
            return MediaAppService.this;
        }
    }
    
    /**
     * Runs init only while in PREPARING; in IDLE it does nothing, so calling it again does not
     * register the listeners twice.
     */
    public void setUpMediaAppService(){
        if(state == STATE.PREPARING) {
            init();
        }
    }
    
    /**
     * Order matters: the facades must be fetched before the runnable and listeners use them, and
     * IDLE is set last so onDestroy unregisters only after all three registrations are done.
     */
    private void init(){
        mAppManFacade = mApplication.getAppManFacade();
        mScanFacade = mApplication.getScanFacade();
        mCheetahFacade = mApplication.getCheetahFacade();
        mMainActivity = mApplication.getMainActivity();

        // Stores a Runnable under the STARTUP_SCAN handler ID; when it runs, it connects the SCAN
        // function only if that function is DISCONNECTED, so a repeat run does not reconnect a
        // live connection.
        mApplication.getSystemFacade().putFunction(HandlerID.STARTUP_SCAN, new Runnable() {
            
            @Override
            public void run() {
                if (State.DISCONNECTED.equals(mCheetahFacade.getState().get(FunctionKind.SCAN))){
                    mCheetahFacade.connect(FunctionKind.SCAN);
                }                    
            }
        });
        
        mAppManEventListener = new AppManEventDispatcher();
        mAppManFacade.registAppManEvetListener(mAppManEventListener);
        
        mScanServiceAttributeListener = new ScanServiceAttributeListenerImpl();
        mScanFacade.registScanServiceAttributeListener(mScanServiceAttributeListener);
        
        mScanManEventListener = new ScanManEventListenerImpl();
        mScanFacade.registScanManEventListener(mScanManEventListener);
        
        setState(STATE.IDLE);
    }

    /**
     * Marks the app status as error with the given string resource, but only when scan is
     * initialized. Example: errMessage is the general status error while an alert dialog is shown,
     * so both groups are true and the status is overwritten. With the detail message, an alert
     * dialog shown and the error flag already set, the second group is false and the existing
     * message is kept.
     */
    public void actAppStateError(int errMessage) {
        if (mApplication.getIsScanInited() && mScanFacade != null) {
            ScanStateMachine.State state = mScanFacade.getScanState();
            Logger.d(CNAME, "actAppStateError state:" + state);
            // アプリ画面がフォアグランド、アラートダイアログ表示中、またはジョブ状態がIDLE、JOB_ABORTED_DIALOG、JOB_ABORTED、JOB_CANCELED、JOB_COMPLETED、JOB_WRITE_PROCESSING、JOB_WRITE_COMPLETED以外の場合
            if ((mApplication.getForegroundActivityName() != null || mApplication.getIsDispAlertDialog()
                    || ScanStateMachine.State.IDLE != state && ScanStateMachine.State.JOB_ABORTED_DIALOG != state
                    && ScanStateMachine.State.JOB_ABORTED != state && ScanStateMachine.State.JOB_CANCELED != state
                    && ScanStateMachine.State.JOB_COMPLETED != state
                    && ScanStateMachine.State.JOB_WRITE_PROCESSING != state
                    && ScanStateMachine.State.JOB_WRITE_COMPLETED != state)
                    && (errMessage != R.string.txid_scmn_g_status_error_detail || !mApplication.getIsDispAlertDialog()
                    || !mScanFacade.getScanService().isAppStatError())) {
                // ステータスをエラーとし、 エラーメッセージを更新する
                mScanFacade.getScanService().setAppStat(LaunchActivity.class.getName(), SetAppStat.STAT_ERROR,
                        getString(errMessage));
                // The flag and the saved resource ID are what actAppStateNormal,
                // checkActAppStateNormal and runLocalChanged read later.
                mScanFacade.getScanService().setAppStatError(true);
                // ステータス異常メッセージを退避する。
                mScanFacade.getScanService().setAppStatMessage(errMessage);
            }
        }
    }

    /**
     * Sets the detail error message unless an alert dialog is shown and the status is already an
     * error, so the message written while that dialog is up is not replaced.
     */
    public void actJobStateError() {
        Logger.d(CNAME, "actJobStateError");
        if (mScanFacade != null && mScanFacade.getScanService() != null
                && (!mApplication.getIsDispAlertDialog() || !mScanFacade.getScanService().isAppStatError())) {
            // ステータスをエラーとし、 ジョブ状態のエラーメッセージを更新する
            mScanFacade.getScanService().setAppStat(LaunchActivity.class.getName(), SetAppStat.STAT_ERROR,
                    getString(R.string.txid_scmn_g_status_error_detail));
            mScanFacade.getScanService().setAppStatError(true);
            mScanFacade.getScanService().setAppStatMessage(R.string.txid_scmn_g_status_error_detail);
        }
    }

    /**
     * Clears the status only if it is currently an error; a saved message ID of 0 is what
     * runLocalChanged treats as no saved message.
     */
    public void actAppStateNormal() {
        if (mScanFacade != null && mScanFacade.getScanService() != null && mScanFacade.getScanService().isAppStatError()) {
            // ステータスを通常とし、エラーメッセージを初期化する
            mScanFacade.getScanService().setAppStat(LaunchActivity.class.getName(), SetAppStat.STAT_NORMAL, "");
            mScanFacade.getScanService().setAppStatMessage(0);
            mScanFacade.getScanService().setAppStatError(false);
        }
    }

    /**
     * Handles the alert dialog for one attribute set. For ERROR or FATAL_ERROR levels it shows,
     * updates or only flags the error, depending on whether a dialog is already up and whether the
     * app is in the foreground. For any other level, including a missing one, it hides a shown
     * dialog and then decides whether the status can return to normal. A null set is ignored.
     */
    public void actAlertDialog(ScanServiceAttributeSet scanServiceAttributeSet) {
        if (scanServiceAttributeSet != null) {
            ScannerState state = (ScannerState) scanServiceAttributeSet.get(ScannerState.class);
            ScannerStateReasons stateReasons = (ScannerStateReasons) scanServiceAttributeSet.get(ScannerStateReasons.class);
            OccuredErrorLevel scanErrorLevel = (OccuredErrorLevel) scanServiceAttributeSet.get(OccuredErrorLevel.class);
            ScannerStatusDetails scannerStatusDetails = (ScannerStatusDetails) scanServiceAttributeSet.get(ScannerStatusDetails.class);

            Logger.d(CNAME, "[DEBUG]" + "state:" + state);
            Logger.d(CNAME, "[DEBUG]" + "stateReasons:" + stateReasons);
            Logger.d(CNAME, "[DEBUG]" + "scanErrorLevel:" + scanErrorLevel);
            
            if (OccuredErrorLevel.ERROR == scanErrorLevel || OccuredErrorLevel.FATAL_ERROR == scanErrorLevel) {
                //表示するメッセージが無い場合は空文字
                String msg = "";
                // Each check guards the next call, so an empty or missing ERROR reason set leaves
                // msg as the empty string; only the first reason in the array becomes the message.
                if (stateReasons != null 
                        && stateReasons.scannerStateReasonSet(Severity.ERROR) != null
                        && stateReasons.scannerStateReasonSet(Severity.ERROR).toArray() != null
                        && stateReasons.scannerStateReasonSet(Severity.ERROR).toArray().length > 0
                        && stateReasons.scannerStateReasonSet(Severity.ERROR).toArray()[0] != null) {
                    msg = stateReasons.scannerStateReasonSet(Severity.ERROR).toArray()[0].toString();
                }
                
                Logger.i(CNAME, scanErrorLevel.toString());
                // ダイアログ表示中でなくアプリケーション実行中
                if (!mApplication.getIsDispAlertDialog() && ForegroundResult.RESULT_SUCCESS == mApplication.getForegroundResult()) {
                    // ダイアログ表示中に変更
                    mApplication.setIsDispAlertDialog(true);
                    // jbmainを排他状態に設定
                    if (mMainActivity != null) {
                        // The progress bar stays on while the alert dialog is shown and is turned
                        // off in the other branch when the dialog is hidden.
                        mMainActivity.showAppProgressbar(true);
                    }
                    
                    // Only a stopped job that is showing the scan screen has a waiting countdown
                    // to stop; the view changes are posted to the UI thread and re-check the
                    // activity and screen when they run.
                    if (mScanFacade != null && mScanFacade.isScanStateJobStopped()) {
                        if (mMainActivity != null && mMainActivity.getCurScreen() instanceof ScanScreen) {
                            // ジョブ待ちのタイマーを止める
                            ((ScanScreen) mMainActivity.getCurScreen()).stopCountDownTimer();
                            mScanFacade.stopWaitingJob();
                            mApplication.getSystemFacade().putUiFunction(new Runnable() {
                                @Override
                                public void run() {
                                    // 削除
                                    if (mMainActivity !=null && mMainActivity.getDispDialog() != null
                                            && mMainActivity.getDispDialog() instanceof BlueDialog) {
                                        ((BlueDialog) mMainActivity.getDispDialog()).setVisibleCountDownMsg(View.GONE);
                                    }

                                    if (mMainActivity != null && mMainActivity.getCurScreen() instanceof ScanScreen) {
                                        ((ScanScreen) mMainActivity.getCurScreen()).setRemainSecText(null);
                                    }
                                }
                            });                         
                        }
                    }
                    // アラートダイアログ表示
                    if (mCheetahFacade != null) {
                        // Dialog category is the fixed string "SCANNER"; the scanner state text
                        // and the first ERROR reason, or an empty string, are passed as content.
                        mCheetahFacade.displayAlertDialog("SCANNER",
                                state.toString(), msg);
                    }
                    // ステータス異常処理
                    actAppStateError(R.string.txid_scmn_g_status_error);

                } else if (mApplication.getIsDispAlertDialog() && (mCheetahFacade != null)) {
                    // ダイアログ表示中
                    mCheetahFacade.updateAlertDialog("SCANNER", state.toString(), msg);
                } else if ((ForegroundResult.RESULT_SUCCESS != mApplication.getForegroundResult())
                        && (mApplication.getForegroundActivityName() == null) && !msg.isEmpty()) {
                    // アプリケーションの実行中ではないが、ステータス異常
                    actAppStateError(R.string.txid_scmn_g_status_error);
                }
                
                // メッセージが空文字の時はステータスを通常に戻すか判定する
                if (msg.isEmpty()) {
                    // An empty message gives nothing to report, so checkActAppStateNormal decides
                    // whether the error status can be cleared or must stay as a job error.
                    checkActAppStateNormal();
                }
            } else {
                // Reached for levels other than ERROR and FATAL_ERROR, including a null level,
                // which means the scanner error has ended.
                if (mApplication.getIsDispAlertDialog() && mMainActivity != null) {
                    // jbmainを非排他状態に設定
                    mMainActivity.showAppProgressbar(false);
                }
                if (mApplication.getIsDispAlertDialog()) {
                    mApplication.setIsDispAlertDialog(false);
                    // アラートダイアログの非表示、ダイアログカテゴリーはスキャナ
                    String automatic = LaunchActivity.class.getName();
                    // When the application's activity request code is 2000, the preview activity's
                    // class name is passed to hideAlertDialog instead of the launch activity's.
                    if (mApplication.getActivityReqCode() == 2000) {
                        automatic = PreviewActivity.class.getName();
                    }
                    if (mCheetahFacade != null) {
                        mCheetahFacade.hideAlertDialog("SCANNER", automatic);
                    }
                }
                // Runs even when no dialog was shown, so a recovered scanner can clear a leftover
                // error status.
                checkActAppStateNormal();
            }
        }
    }

    /**
     * Keeps the error status when MainActivity's current message is a job-state error or the
     * supplementary status is a scan error, switching it to the detail message only if that
     * message is not already saved; otherwise it clears the status to normal.
     */
    private void checkActAppStateNormal() {
        //ジョブ異常、サプリ異常の時は解除しない。
        if ((mMainActivity != null && mMainActivity.getMessageId() != null
                && isJobStateErrDialog(mMainActivity.getMessageId())) || isScannerStatusSupplementaryErr()) {
            if (mScanFacade != null && mScanFacade.getScanService() != null &&
                    mScanFacade.getScanService().getAppStatMessage() != R.string.txid_scmn_g_status_error_detail){
                actJobStateError();
            }
        }else{
            actAppStateNormal();
        }
    }

    /**
     * Walks every detail and keeps the last one whose message ID falls in either category, with no
     * priority between them. Example: details [blue ID, warning ID] return the warning detail.
     * Null details or no match return null.
     */
    public ScannerStatusDetail checkScanStatusDetailMsg(ScannerStatusDetails scannerStatusDetails) {
        Logger.i(CNAME, "checkScanStatusDetailMsg");
        ScannerStatusDetail ret = null;
        if (scannerStatusDetails != null) {
            for (ScannerStatusDetail scannerStatusDetail : scannerStatusDetails.getScannerStatusDetails()) {
                String message_id = scannerStatusDetail.getMessage();
                // Blueダイアログ対象
                if (this.isCreateDialog(message_id).equals(BLUE_DIALOG)) {
                    ret = scannerStatusDetail;
                }
                
                //黒ダイアログ対象(msg_scn_scan_book_org_df_no_sel, msg_scn_org_remain, msg_scn_rbusy_m_apl)
                else if (this.isCreateDialog(message_id).equals(WARNING_INFO_TABLE)){
                    ret = scannerStatusDetail;
                }
            }
        }
        return ret;
    }

    /**
     * Shows one detail for MainActivity: a dialog for the blue category, a second line on the scan
     * screen for the warning category, and removal of the current message for null or unmatched
     * details. Nothing happens without MainActivity.
     */
    public void showScanStatusDetailMsg(ScannerStatusDetail scannerStatusDetail) {
        if (mMainActivity != null) {
            Message message = null;
            if (scannerStatusDetail != null) {
                String message_id = scannerStatusDetail.getMessage();
                message = new Message(message_id, scannerStatusDetail.getAdditionalInfo());

                if (this.isCreateDialog(message_id).equals(BLUE_DIALOG)) {
                    mMainActivity.startDialog(message);
                    // Only the listed print-related IDs also set the detail error status after the
                    // dialog starts.
                    if (isSentResPrintErrDialog(message.getMessageId())) {
                        actAppStateError(R.string.txid_scmn_g_status_error_detail);
                    }
                } else if (this.isCreateDialog(message_id).equals(WARNING_INFO_TABLE)){
                    if(mMainActivity.getCurScreen() instanceof ScanScreen)
                        ((ScanScreen)mMainActivity.getCurScreen()).showSecondLineMsg(message);
                } else { // 該当なしは、ダイアログ消す
                    mMainActivity.removeMsg();
                }  
            } else { // null時、ダイアログ消す
                mMainActivity.removeMsg();
            }
        }
    }

    /**
     * Only an ON notification acts, and only when the auth restriction has not been checked or has
     * no user code. A shown AuthRestrictDialog handles it directly; otherwise the work is posted
     * to the CORE handler.
     */
    public void checkAuthStatusNotify(AuthenticationStatusNotification authStatus) {
        // ログイン状態
        if (AuthenticationStatusNotification.ON == authStatus) {
            // 認証リセット処理
            if (mScanFacade != null && mScanFacade.getScanAuthRestrict() != null) {
                if (mMainActivity != null) {
                    final ScanAuthRestrict scanAuth = mScanFacade.getScanAuthRestrict();
                    if (!scanAuth.getAuthRestrictChecked() || scanAuth.getUserCode() == null || scanAuth.getUserCode().isEmpty()) {
                        if (mMainActivity.getDispDialog() != null && mMainActivity.getDispDialog() instanceof AuthRestrictDialog) {
                            ((AuthRestrictDialog) mMainActivity.getDispDialog()).callAuthRestrictScannerFunc(false);
                        } else {
                            MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
                                @Override
                                public void run() {
                                    // The scan state is read when the runnable executes, not when
                                    // it is posted, so the IDLE checks below use the state at run
                                    // time.
                                    ScanStateMachine.State state = mScanFacade.getScanStateMachine().getScanState();
                                    // スキャン状態がIDLEの場合
                                    if (ScanStateMachine.State.IDLE == state) {
                                        // 認証制限チェックをするよう変更する
                                        scanAuth.setAuthRestrictChecked(false);
                                    }
                                    
                                    Message msg = scanAuth.authRestrictScannerFunc();
                                
                                    // The scan service is reset only when the restriction check
                                    // produced a message ID and the scan was IDLE at the start of
                                    // this run.
                                    if (msg.getMessageId() != null && ScanStateMachine.State.IDLE == state) {
                                        // スキャンサービスのリセット
                                        mScanFacade.getScanService().notifyScannerReset(true);
                                    }
                                }
                            });                             
                        }
                    }
                }
            }
        }       
    }

    /**
     * Sets the detail job error while a supplementary scan error applies; otherwise it falls back
     * to the same keep-or-clear decision as the alert path.
     */
    public void checkScanStatusSupplementary() {
        if (this.isScannerStatusSupplementaryErr()) {
            actJobStateError();
            Logger.i(CNAME, "Supplementary error");
        } else {
            checkActAppStateNormal();
        }
    }

    /**
     * Receives attribute updates from the scan facade, registered in init.
     */
    private class ScanServiceAttributeListenerImpl implements ScanServiceAttributeListener {

        @Override
        public void attributeUpdate(ScanServiceAttributeEvent scanServiceAttributeEvent) {

            // Stored before the function check, so onDispInfoResult and the supplementary check
            // see the latest set even when the active function is not SCAN.
            mScanServiceAttributeSet = scanServiceAttributeEvent.getAttributes();

            if (mScanServiceAttributeSet != null) {
                ScannerStatusDetails scannerStatusDetails = (ScannerStatusDetails) mScanServiceAttributeSet.get(ScannerStatusDetails.class);
                AuthenticationStatusNotification authStatus = (AuthenticationStatusNotification) mScanServiceAttributeSet.get(AuthenticationStatusNotification.class);

                // スキャン機能の場合のみダイアログ表示
                if (mApplication.getFuncKind().equals(FunctionKind.SCAN)) {
                    // アラートダイアログ
                    actAlertDialog(mScanServiceAttributeSet);

                    // ScanStatusDetail
                    ScannerStatusDetail sd = checkScanStatusDetailMsg(scannerStatusDetails);
                    // ダイアログ優先
                    showScanStatusDetailMsg(sd);

                    // 認証情報
                    checkAuthStatusNotify(authStatus);

                    // サプリ異常
                    checkScanStatusSupplementary();
                }
            }
        }
    }

    /**
     * App-manager listener registered in init; of its callbacks, only onLocalChanged does any
     * work.
     */
    private class AppManEventDispatcher implements AppManEventListener {

        @Override
        public void onPrinterChanging() {
        }

        @Override
        public void onPrinterChanged() {
        }

        @Override
        public void onScannerChanging() {
        }

        @Override
        public void onScannerChanged() {
            
        }

        @Override
        public void onSystemChanging() {
        }

        @Override
        public void onSystemChanged() {
        }

        @Override
        public void onPaperChanged() {
        }

        @Override
        public void onSettingChanging() {
        }

        @Override
        public void onSettingChanged() {
        }

        @Override
        public void onPowerModeChanged(PowerMode powerMode) {
        }

        @Override
        public void onLcdModeChanged(LcdMode lcdMode) {
        }

        @Override
        public void onNotifyForegroundAppResult(ForegroundData foregroundData) {
        }

        @Override
        public void onAuthStateChanged() {
        }

        @Override
        public void onSuppressRequest() throws IOException, InvalidResponseException, Exception {
        }

        @Override
        public void onSystemReset() {
        }

        @Override
        public void onInitComplete() {
        }

        @Override
        public void onNetworkChanged(NetworkState networkState) {
        }

        @Override
        public void onHighSpeedCtrlAccessResult(boolean accessResult, int accessMode) throws IOException, InvalidResponseException, Exception{
        }

        @Override
        public void onHighSpeedCtrlAccessForcedFinish() throws IOException, InvalidResponseException, Exception{
        }

        @Override
        public void onLocalChanged() {
            // The message string must be rebuilt on the UI thread, so the stored Runnable is
            // posted there instead of being run inline.
            MediaAppService.this.mApplication.getSystemFacade().putUiFunction(runLocalChanged);
        }
        
        /**
         * One Runnable is created per dispatcher and reused for every locale change; it re-sends
         * the saved resource ID, and getString resolves it again under the current configuration.
         */
        private Runnable runLocalChanged = new Runnable() {

            @Override
            public void run() {
                if(mScanFacade != null ){
                    Logger.i(CNAME, "runLocalChanged");
                    ScanService scanService = mScanFacade.getScanService();
                    if (scanService != null) {
                        // 退避したステータス異常メッセージがあり、ステータス異常の場合のみメッセージを更新する
                        int errMessage = scanService.getAppStatMessage();
                        // A saved ID of 0 means actAppStateNormal cleared the status, so there is
                        // nothing to re-send.
                        if (errMessage != 0 && scanService.isAppStatError()) {
                            scanService.setAppStat(LaunchActivity.class.getName(), SetAppStat.STAT_ERROR, getString(errMessage));
                            scanService.setAppStatError(true);
                        }
                    }
                }
            }
            
        };

        @Override
        public void onTrayEvent() {
        }

        @Override
        public void onDisplayHome() {
        }
    }

    /**
     * Scan-manager listener registered in init; only onDispInfoResult acts.
     */
    private class ScanManEventListenerImpl implements ScanManEventListener {
        @Override
        public void onDispInfoResult(boolean result) {
            // スキャン機能の場合のみダイアログ表示
            if (mApplication.getFuncKind().equals(FunctionKind.SCAN)) {
                if (result) {
                    // UIスレッドに投げる
                    mApplication.getSystemFacade().putUiFunction(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the shared attribute set at run time; if no update has arrived
                            // yet it is null and actAlertDialog does nothing.
                            actAlertDialog(mScanServiceAttributeSet);
                        }
                    });
                }
            }
        }
        
        @Override
        public void onInitComplete(boolean res) {
        }

        @Override
        public void onScannerReset(boolean scanResetType) {
        }

        @Override
        public void onResetTimer(String title) {
        }
    }

    /**
     * Returns true as soon as one detail's message ID falls in the blue category; null IDs are
     * skipped and null details give false.
     */
    public static boolean isDisplayDialog(ScannerStatusDetails scannerStatusDetails) {
        boolean ret = false;
        if (scannerStatusDetails != null) {
            for (ScannerStatusDetail scannerStatusDetail : scannerStatusDetails.getScannerStatusDetails()) {
                String message_id = scannerStatusDetail.getMessage();

                if (message_id == null) {
                    continue;
                }
                
                // 判定 Blueダイアログ対象
                if (isCreateDialog(message_id).equals(BLUE_DIALOG)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Sorts a message ID into one of two categories by exact string match; null and unlisted IDs
     * return the empty string, which matches neither constant.
     */
    public static String isCreateDialog(String message_id) {
        String rtn = "";
        
        if (message_id == null) {
            rtn =  "";
        } else if (message_id.equals("msg_scn_certification_warn_oneshot_confirm")
            || message_id.equals("msg_scn_certification_warn")
            || message_id.equals("msg_scn_certification_warn_confirm")
            || message_id.equals("msg_scn_certification_warn_admin_confirm")
            || message_id.equals("msg_scn_scan_hdd_error")
            || message_id.equals("msg_scn_scan_used")
            || message_id.equals("msg_scn_sp_print_limit")
            || message_id.equals("msg_scn_deli_auto_print_reset_tray_unit")
            || message_id.equals("msg_scn_sp_exit_remove")
            || message_id.equals("msg_scn_file_deleting")
            || message_id.equals("msg_scn_file_delete_end")
            || message_id.equals("msg_scn_deleting_all_files")
            || message_id.equals("msg_scn_deli_server_error")
            || message_id.equals("msg_scn_delivering")
            || message_id.equals("msg_scn_sp_linger_stpl_key_reset")
            || message_id.equals("msg_scn_sp_auto_exit_remove")
            || message_id.equals("msg_scn_sp_auto_paper_end")
            || message_id.equals("msg_scn_sp_paper_end")
            || message_id.equals("msg_scn_sp_auto_paper_empty")
            || message_id.equals("msg_scn_sp_paper_empty")
            || message_id.equals("msg_scn_sp_auto_paper_empty_mantray")
            || message_id.equals("msg_scn_sp_paper_empty_mantray")
            || message_id.equals("msg_scn_sp_auto_paper_empty_roll")
            || message_id.equals("msg_scn_sp_paper_empty_roll")
            || message_id.equals("msg_scn_deli_auto_res_printing")
            || message_id.equals("msg_scn_deli_res_printing")
            || message_id.equals("msg_scn_org_remove")) {
            rtn = BLUE_DIALOG;
        } else if (message_id.equals("msg_scn_org_remain")
            || message_id.equals("msg_scn_rbusy_m_apl")
            || message_id.equals("msg_scn_scan_book_org_df_no_sel")
            || message_id.equals("msg_scn_remote_scan_wait_org_remove")
            || message_id.equals("msg_scn_remote_scan_init_org_remove")) {
            rtn = WARNING_INFO_TABLE;
        }
        return rtn;
    }

    /**
     * Exact-match check against a fixed list of print-related IDs; null gives false.
     */
    public static boolean isSentResPrintErrDialog(String msgId) {
        boolean ret = false;

        if (msgId != null) {
            if ("msg_scn_sp_auto_exit_remove".equals(msgId)
                || "msg_scn_sp_exit_remove".equals(msgId)
                || "msg_scn_sp_auto_paper_end".equals(msgId)
                || "msg_scn_sp_paper_end".equals(msgId)
                || "msg_scn_sp_auto_paper_empty".equals(msgId)
                || "msg_scn_sp_paper_empty".equals(msgId)
                || "msg_scn_sp_auto_paper_empty_mantray".equals(msgId)
                || "msg_scn_sp_paper_empty_mantray".equals(msgId)
                || "msg_scn_sp_auto_paper_empty_roll".equals(msgId)
                || "msg_scn_sp_paper_empty_roll".equals(msgId)
                || "msg_scn_col_reg_sam_pend".equals(msgId) //プリントフラグ書き込み中にエラー
                || "msg_scn_sp_linger_stpl_key_reset".equals(msgId) //ステイプルキーポジションエラー
                || "msg_scn_deli_print_reset_tray_unit".equals(msgId)
                || "msg_scn_deli_auto_print_reset_tray_unit".equals(msgId)) {
                ret = true;
            }            
        }

        return ret;
    }

    /**
     * Exact-match check against a fixed list of job-state error IDs; checkActAppStateNormal
     * applies it to MainActivity's current message ID to keep the error status.
     */
    public static boolean isJobStateErrDialog(String msgId) {
        boolean ret = false;

        if (msgId != null) {
            if ("msg_scn_deli_mem_full_cancel".equals(msgId)
                || "msg_scn_deli_file_size_full_cancel".equals(msgId)
                || "msg_scn_deli_mem_full_req_send".equals(msgId)
                || "msg_scn_deli_page_full_send".equals(msgId)
                || "msg_scn_scan_doc_div_send_storage".equals(msgId)
                || "msg_scn_deli_pageno_limit_send".equals(msgId)
                || "msg_scn_scan_media_pageno_limit_send".equals(msgId)
                || "msg_scn_scan_all_blank_page".equals(msgId)
                || "msg_writing_to_media_failure".equals(msgId)
                || "msg_insufficient_media_mem".equals(msgId)
                ) {
                ret = true;
            }            
        }

        return ret;
    }

    /**
     * True only when the latest attribute set reports SCAN_ERROR and the scan state is known and
     * not one of the seven settled states that actAppStateError also excludes; a null attribute
     * set gives false.
     */
    public boolean isScannerStatusSupplementaryErr() {
        boolean ret = false;
        if (mScanServiceAttributeSet != null) {
            ScannerStatusSupplementary supplem = (ScannerStatusSupplementary) mScanServiceAttributeSet.get(ScannerStatusSupplementary.class);
            ScanStateMachine.State state = mScanFacade.getScanState();
            
            if (ScannerStatusSupplementary.SCAN_ERROR == supplem) {
                if (state != null && ScanStateMachine.State.IDLE != state
                        && ScanStateMachine.State.JOB_ABORTED_DIALOG != state && ScanStateMachine.State.JOB_ABORTED != state
                        && ScanStateMachine.State.JOB_CANCELED != state && ScanStateMachine.State.JOB_COMPLETED != state
                        && ScanStateMachine.State.JOB_WRITE_PROCESSING != state
                        && ScanStateMachine.State.JOB_WRITE_COMPLETED != state) {
                    ret = true;
                }
            }
        }
        return ret;
    }

}
