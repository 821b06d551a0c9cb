package jp.co.velralio.advop.mediaapp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManFacade;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaFacade;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.PreviewActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.Printer;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.define.ForegroundResult;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.system.SystemFacade;

/**
 * The application. It creates the facades through MediaAppFactory when the main activity starts
 * (startUpInitialize, then prepare) and keeps them for the life of the process. It also holds the
 * state shared by the screens and facades: the selected function and media, the main and preview
 * activities, the service, and the flags read across threads.
 */
public class MediaAppApplication extends SmartSDKApplication {

    static final String CNAME = "MediaAppApplication";

    /**
     * Where the selected media's mount is being moved for a print: IDLE when it stays with the
     * panel, CHANGING_PANEL_TO_GW and CHANGED while it goes to and stays with the controller, and
     * CHANGING_GW_TO_PANEL while it returns.
     */
    public enum MediaChangeMountState {
        IDLE, CHANGING_PANEL_TO_GW, CHANGED, CHANGING_GW_TO_PANEL
    }

    private static MediaAppApplication sIns;

    private MediaAppFactory mFactory;
    private SkbManager mSkbManager;
    private TouchManager mTouchManager;
    private Printer mPrinter;
    private MediaAppService mMediaAppService;

    private volatile MainActivity mMainActivity;
    private volatile Activity mActivity;
    private volatile Activity mPreviewAct;
    private volatile int mActivityReqCode;

    private volatile FunctionKind mFuncKind;
    private volatile String mRootFolderPath;
    private volatile MediaType mSelectedMediaType;
    private volatile String mForegroundActivityName;
    private volatile ForegroundResult mForegroundResult;
    private volatile boolean mIsDispAlertDialog;
    private volatile boolean mIsScanInited;
    private volatile boolean mNotifyLaunchFlag;

    private volatile MediaChangeMountState mMediaChangeMountState = MediaChangeMountState.IDLE;
    private volatile NetworkState mNetworkState = NetworkState.DISCONNECTED;
    private volatile boolean mIsOffLine = false;
    private volatile boolean mReceivedShutdown = false;
    private volatile boolean mIsSdkV212AndOver = false;

    public static MediaAppApplication getIns() {
        return sIns;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(CNAME, "onCreate");
        sIns = this;
        mSkbManager = new SkbManager(getSystemService(Context.INPUT_METHOD_SERVICE));
        mFactory = new MediaAppFactory(this);
        init();
    }

    /**
     * Puts the screen state back to its start values: no function or media selected, no dialog,
     * scan not initialised, the launch notice set (a device's stop-all clears it until the app is
     * back) and no preview request. Called at creation and when the main activity ends; the
     * facades and the device state (network, offline, shutdown, SDK version, mount change) are kept.
     */
    public void init() {
        Logger.d(CNAME, "init");
        mFuncKind = FunctionKind.NO_SELECT;
        mRootFolderPath = null;
        mSelectedMediaType = null;
        mForegroundActivityName = null;
        mForegroundResult = ForegroundResult.RESULT_PANEL_OFF;
        mIsDispAlertDialog = false;
        mIsScanInited = false;
        mNotifyLaunchFlag = true;
        mActivityReqCode = 0;
        mActivity = null;
    }

    /**
     * Called by the main activity as it is created. The first call creates and initialises the
     * facades and the printer; every call takes the new main activity and a touch manager bound to
     * it. A service created before the facades is set up here.
     */
    public void startUpInitialize(MainActivity mainActivity) {
        Logger.i(CNAME, "startUpInitialize");
        mMainActivity = mainActivity;
        if (mFactory.getState() == MediaAppFactory.STATE.NOTINIT) {
            mFactory.init();
            mPrinter = new Printer();
            mPrinter.init();
        }
        mTouchManager = new TouchManager();
        if (mMediaAppService != null) {
            mMediaAppService.setUpMediaAppService();
        }
    }

    /**
     * Prepares the facades once, after startUpInitialize; later calls change nothing.
     */
    public void prepare() {
        Logger.i(CNAME, "prepare");
        mFactory.prepare();
    }

    /**
     * Registers activity lifecycle callbacks with this application.
     */
    public void addActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        registerActivityLifecycleCallbacks(callback);
    }

    public void removeActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        unregisterActivityLifecycleCallbacks(callback);
    }

    public MediaAppFactory.STATE getState() {
        return mFactory.getState();
    }

    /**
     * @return the facade set, or null until the main activity has started the facades
     */
    public FacadeSet getFacadeSet() {
        return mFactory.getFacadeSet();
    }

    public SystemFacade getSystemFacade() {
        return getFacadeSet().getSystemFacade();
    }

    public CheetahFacade getCheetahFacade() {
        return getFacadeSet().getCheetahFacade();
    }

    public SsdkFacade getSsdkFacadeSet() {
        return getFacadeSet().getSsdkFacadeSet();
    }

    public AppManFacade getAppManFacade() {
        return getFacadeSet().getAppManFacade();
    }

    public MediaFacade getMediaFacade() {
        return getFacadeSet().getMediaFacade();
    }

    public PrintFacade getPrintFacade() {
        return getFacadeSet().getPrintFacade();
    }

    public ScanFacade getScanFacade() {
        return getFacadeSet().getScanFacade();
    }

    public Printer getPrinter() {
        return mPrinter;
    }

    public SkbManager getSkbManager() {
        return mSkbManager;
    }

    public TouchManager getTouchManager() {
        return mTouchManager;
    }

    public MainActivity getMainActivity() {
        return mMainActivity;
    }

    public void setMainActivityNull() {
        mMainActivity = null;
    }

    /**
     * @return the preview activity started for a result (see getActivityReqCode), or null
     */
    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(PreviewActivity activity) {
        mActivity = activity;
    }

    /**
     * @return the request code of the preview activity started from the main activity, 0 if none
     */
    public int getActivityReqCode() {
        return mActivityReqCode;
    }

    public void setActivityReqCode(int reqCode) {
        mActivityReqCode = reqCode;
    }

    /**
     * @return the preview activity while it exists, or null
     */
    public Activity getPreviewAct() {
        return mPreviewAct;
    }

    public void setPreviewAct(PreviewActivity previewAct) {
        mPreviewAct = previewAct;
    }

    public MediaAppService getMediaAppService() {
        return mMediaAppService;
    }

    public void setMediaAppService(MediaAppService service) {
        mMediaAppService = service;
    }

    public FunctionKind getFuncKind() {
        return mFuncKind;
    }

    public void setFuncKind(FunctionKind funcKind) {
        mFuncKind = funcKind;
    }

    public String getRootFolderPath() {
        return mRootFolderPath;
    }

    public void setRootFolderPath(String rootFolderPath) {
        mRootFolderPath = rootFolderPath;
    }

    public MediaType getSelectedMediaType() {
        return mSelectedMediaType;
    }

    public void setSelectedMediaType(MediaType mediaType) {
        mSelectedMediaType = mediaType;
    }

    /**
     * @return the class name of the app's activity in the foreground, or null when none is
     */
    public String getForegroundActivityName() {
        return mForegroundActivityName;
    }

    public void setForegroundActivityName(String name) {
        mForegroundActivityName = name;
    }

    public ForegroundResult getForegroundResult() {
        return mForegroundResult;
    }

    public void setForegroundResult(ForegroundResult result) {
        mForegroundResult = result;
    }

    public boolean getIsDispAlertDialog() {
        return mIsDispAlertDialog;
    }

    public void setIsDispAlertDialog(boolean isDispAlertDialog) {
        mIsDispAlertDialog = isDispAlertDialog;
    }

    public boolean getIsScanInited() {
        return mIsScanInited;
    }

    public void setIsScanInited(boolean isScanInited) {
        mIsScanInited = isScanInited;
    }

    public boolean getNotifyLaunchFlag() {
        return mNotifyLaunchFlag;
    }

    public void setNotifyLaunchFlag(boolean notifyLaunchFlag) {
        mNotifyLaunchFlag = notifyLaunchFlag;
    }

    public MediaChangeMountState getMediaChangeMountState() {
        return mMediaChangeMountState;
    }

    public void setMediaChangeMountState(MediaChangeMountState state) {
        Logger.d(CNAME, "setMediaChangeMountState:" + state);
        mMediaChangeMountState = state;
    }

    /**
     * Mount events of the selected media are ignored while its mount is moved for a print.
     */
    public boolean isIgnoreMountState() {
        return mMediaChangeMountState != MediaChangeMountState.IDLE;
    }

    /**
     * A print runs without the HDD exactly while the media's mount is moved to the controller and
     * back for it.
     */
    public boolean isHddlessPrinting() {
        return mMediaChangeMountState != MediaChangeMountState.IDLE;
    }

    public NetworkState getNetworkState() {
        return mNetworkState;
    }

    public void setNetworkState(NetworkState state) {
        mNetworkState = state;
    }

    public void setIsOffLine(boolean isOffLine) {
        mIsOffLine = isOffLine;
    }

    public boolean isReceivedShutdown() {
        return mReceivedShutdown;
    }

    public void setReceivedShutdown(boolean receivedShutdown) {
        mReceivedShutdown = receivedShutdown;
    }

    /**
     * Reads the device SDK version ("major.minor[.more]") reported at scan start-up. A missing or
     * unreadable version counts as older than 2.12.
     */
    public void setupSdkVersion(String version) {
        Logger.i(CNAME, "setupSdkVersion:" + version);
        boolean isV212AndOver = false;
        if (version != null) {
            String[] parts = version.trim().split("\\.");
            try {
                int major = Integer.parseInt(parts[0]);
                int minor = (parts.length > 1) ? Integer.parseInt(parts[1]) : 0;
                isV212AndOver = (major > 2) || (major == 2 && minor >= 12);
            } catch (NumberFormatException e) {
                Logger.w(CNAME, "setupSdkVersion unknown version:" + version);
            }
        }
        mIsSdkV212AndOver = isV212AndOver;
    }

    public boolean isSdkV212AndOver() {
        return mIsSdkV212AndOver;
    }

    /**
     * @return true when the two configurations name different locales
     */
    public boolean isChangedLanguage(Configuration oldConfig, Configuration newConfig) {
        boolean changed = !oldConfig.locale.equals(newConfig.locale);
        Logger.d(CNAME, "isChangedLanguage:" + changed);
        return changed;
    }
}
