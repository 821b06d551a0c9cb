/*
 * Hosts the whole media app in one activity. It builds the top, media, print and scan screens
 * inside a ViewFlipper and registers listeners for media mounts, scanner attributes, scan manager
 * events and app manager events. It turns those events into screen changes, dialogs and app
 * resets. Dialog state lives in mMessageId and mDispDialog, which startDialog and the other dialog
 * starters read to decide whether a new message replaces, updates or is dropped. Touch and back
 * input are gated by a suppress counter, a main suppress flag, running animations and whether a
 * foreground activity is recorded. Resets requested while in the background are queued and
 * replayed in onRestart.
 */
package jp.co.velralio.advop.mediaapp.appui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.MediaAppFactory;
import jp.co.velralio.advop.mediaapp.MediaAppService;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManFacade;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.BitmapCache;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.FileLoader;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaEventListener;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaFacade;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MountState;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PdfPassParameter;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobAbortInfo;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanAuthRestrict;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanConfigDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanServiceAttributeEvent;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintSetTopFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanClearLightPdfSettingFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetCustomSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetFileTypeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetMagnificationFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetMagnificationSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetMenuScanSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetOcrLangFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetPdfTypeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetRegularSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetTopFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.AuthRestrictDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.BlueDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.Screen;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.SingleTouchFrameLayout;
import jp.co.velralio.advop.mediaapp.appui.screen.TopMediaScreen;
import jp.co.velralio.advop.mediaapp.appui.screen.TopScreen;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintJobAbortViewManager;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintPdfPassCodeDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintUserCodeDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.OccuredErrorLevel;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.cheetah.LaunchCounter;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.SettingsEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.SettingsEventReceiver;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.FeedStartMethod;
import jp.co.velralio.advop.mediaapp.common.define.ForegroundResult;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.define.State;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.ui.ConflictTable;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPlacingStatus;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerRemainingMemory;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerState;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerStatusDetails;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ErrorResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

/**
 * Implements SetOperationManager so the scan setting screens can ask this activity, through the
 * notifyAskOpen methods, to push a setting fragment onto the scan flipper.
 */
public class MainActivity extends FragmentActivity implements SetOperationManager {
	public static final String BLUE_DIALOG = "BlueDialog";
	public static final String WARNING_INFO_TABLE = "WarningInfoTable";

	/**
	 * Milliseconds the soft-keyboard closing state may last in dispatchTouchEvent before a later
	 * event clears it without an ACTION_UP.
	 */
	public static final long TOUCH_LOCK_TIMEOUT = 2000;

	static final String CNAME = "MainActivity";

	/**
	 * The one instance allowed to run. onCreate finishes any other instance, and onDestroy tears
	 * down shared state only when the root itself is destroyed.
	 */
	private static Activity sRootActivity = null; // for single instance;

	private boolean mIsAppInited = false;
	/**
	 * Last window focus value; onWindowFocusChanged uses it to decide whether a reserved scanning
	 * view is shown.
	 */
	private boolean mIsFocus = false;

	/**
	 * Receives the codes built by sendMessage; it is resumed in onResume and paused in onPause
	 * together with the activity.
	 */
	public ConcreteHandler handler;
	private ViewFlipper mFlipper;
	private FrameLayout mAppProgressbar;

	private MediaAppApplication mApplication;
	private AppManFacade mAppManFacade;
	private MediaFacade mMediaFacade;
	private CheetahFacade mCheetahFacade;
	private ScanFacade mScanFacade;

	/**
	 * Screen currently drawn, set by showScreen, showTopScreenWithoutAutoScroll and setCurScreen.
	 * Many event handlers branch on its runtime type.
	 */
	private Screen mCurScreen;
	private Screen mTopScreen;
	private Screen mTopMediaScreen;
	private Screen mPrintScreen;
	private Screen mScanScreen;

	/**
	 * Shows aborted print files; filled by updateAbortMessage and dismissed on resets and on
	 * destroy.
	 */
	private PrintJobAbortViewManager mAbortViewManager;

	private MediaEventListener mMediaEventListener;

	private AppManEventListener mAppManEventListener;
	private ScanServiceAttributeListener mScanServiceAttributeListener;
	private ScanManEventListener mScanManEventListener;

	/**
	 * Id of the message shown in mDispDialog, or null when none is recorded. startDialog compares
	 * new ids with it to drop duplicates, and the user code and PDF password dialogs store fixed
	 * marker ids here.
	 */
	private String mMessageId;
	private Message mMsg;
	/**
	 * Dialog last created here; it may be a BlueDialog, AuthRestrictDialog, PrintUserCodeDialog or
	 * PrintPdfPassCodeDialog, so callers check its type before casting. Among the shown methods
	 * only initDispDialog clears the reference.
	 */
	private Dialog mDispDialog;

	/**
	 * Latest attribute set from the scan service listener; it is null until the first update, so
	 * readers check isExistScanServiceAttributeSet first.
	 */
	private ScanServiceAttributeSet mScanServiceAttributeSet;
	/**
	 * Error level, status details and original placing status are cached from each attribute
	 * update; mOriginalPlacingStatus drives auto start and the countdown next key.
	 */
	private OccuredErrorLevel mScanErrorLevel = null;
	private ScannerStatusDetails mScannerStatusDetails = null;
	private OriginalPlacingStatus mOriginalPlacingStatus = null;

	/**
	 * Screen resets requested while no foreground activity is recorded. onRestart replays and
	 * clears them, and onPause clears them when this activity was the foreground one; a duplicate
	 * of the same kind and flag is never added twice.
	 */
	private List<ReservedResetScreen> mReservedResetScreenList = new ArrayList<MainActivity.ReservedResetScreen>();
	/**
	 * True from a setting-changing event until closeOfflineDialog runs; guarded by
	 * lockOfflineState because the close is posted to the CORE handler. onRestart shows the
	 * offline dialog again while it is true.
	 */
	private boolean mOfflineState = false;
	private Object lockOfflineState = new Object();
	/**
	 * Uptime at which the offline dialog was shown, reset to 0 once its close is scheduled;
	 * dispOfflineDialog uses it to keep the dialog up for a minimum time.
	 */
	private long mDispDiagTime;
	/**
	 * Set when a touch outside the soft keyboard target closes the keyboard, and cleared on
	 * ACTION_UP or after mSkbClosingLockTimeout.
	 */
	private boolean mSkbClosing = false;
	private long mSkbClosingLockTimeout = 0;
	/**
	 * Set by onSystemReset and cleared by the next setFuncKind, so the HOME foreground notice is
	 * skipped for the function change that the reset causes.
	 */
	private boolean mIsSystemReset = false;
	/**
	 * While true, every touch and the back key are refused; unlike mSuppressCount it is a plain
	 * flag, so a single clear lifts it.
	 */
	private boolean isMainTouchSuppressible = false;

	private SettingsEventReceiver mSettingsEvenResceiver = null;
	/**
	 * Back key setting, read at create from another package's preferences and updated by the
	 * settings receiver.
	 */
	private boolean mIsBackkeyEnabled = false;

	/**
	 * True while the scanner reports MAINTENANCE with a delivery-history-full detail;
	 * attributeUpdate clears it on IDLE. getScannerState and actScannerStateUpdate treat this
	 * maintenance as no obstacle.
	 */
	private boolean mIsDeliHistoryFull = false;
	private Bundle mSavedInstanceState = null;

	/**
	 * Nesting counter for touchSuppress; touches and back are refused while it is above zero, and
	 * clearTouchSuppressAll resets it to zero.
	 */
	private int mSuppressCount = 0;
	/**
	 * Animations started and not yet ended, tracked by AnimatingListener; a non-empty list makes
	 * isAnimating true and blocks input.
	 */
	private ArrayList<Animation> animationList = new ArrayList<Animation>();
	/**
	 * Copy of the last seen configuration, compared in onConfigurationChanged to detect language
	 * and layout direction changes.
	 */
	private Configuration mConfiguration;

	/**
	 * Single "please wait" dialog shown while the auth state is fetched again; showWaitDialog
	 * creates it only when this is null, and dismissWaitDialog nulls it.
	 */
	private Dialog mWaitDialog = null;

	public boolean getIsBackkeyEnabled() {
		return mIsBackkeyEnabled;
	}

	/**
	 * Startup order matters: the single-instance guard runs first, then locks are cleared and
	 * facades fetched, then listeners are registered, and only after that are the screens, handler
	 * and flipper children created and the top screen shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.i(CNAME, "onCreate");
		super.onCreate(savedInstanceState);
		// A second instance finishes at once and returns, so it neither registers listeners nor
		// becomes sRootActivity, and its onDestroy skips the teardown.
		if (sRootActivity != null && sRootActivity != this) {
			finish();
			return;
		}
		mSavedInstanceState = savedInstanceState;
		// The receiver keeps mIsBackkeyEnabled in step with later setting changes; the read below
		// supplies the initial value.
		mSettingsEvenResceiver = new SettingsEventReceiver();
		mSettingsEvenResceiver.setSettingsEventListener(new SettingsEventListener() {

			@Override
			public void onBackkeyEnableChange(boolean isEnabled) {
				mIsBackkeyEnabled = isEnabled;
			}
		});
		// Reads the initial back key setting from another package's world-readable shared
		// preferences; if that package is not installed the back key stays disabled.
		try {
			mIsBackkeyEnabled = createPackageContext("jp.co.velralio.advop.settings2",
					Context.CONTEXT_RESTRICTED).getSharedPreferences(
							"world_read_shared", MODE_WORLD_READABLE)
							.getBoolean("ENABLE", false);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e(CNAME, e.getLocalizedMessage());
			mIsBackkeyEnabled = false;
		}
		// Set only after passing the guard, so onDestroy's teardown belongs to this instance
		// alone.
		sRootActivity = this;
		setContentView(R.layout.act_main);
		mApplication = (MediaAppApplication) getApplication();
		mApplication.startUpInitialize(this);
		mApplication.getSkbManager().registMainActivity(this);
		mAppManFacade = mApplication.getAppManFacade();
		mMediaFacade = mApplication.getMediaFacade();
		mCheetahFacade = mApplication.getCheetahFacade();
		mScanFacade = mApplication.getScanFacade();

		// Every machine-state lock is forced open before any listener is registered, so events
		// start from an unlocked state; onDestroy repeats the same unlocks.
		mCheetahFacade.reqPowerModeActReservation();
		mCheetahFacade.reqGetShutdownReady();
		MachineStateManager.POWER_MODE_LOCK.forceUnlock();
		MachineStateManager.PANEL_STATE_LOCK.forceUnlock();
		MachineStateManager.OFFLINE_LOCK.forceUnlock();
		MachineStateManager.OFFLINE_DETAIL_LOCK.forceUnlock();
		MachineStateManager.LOGOUT_LOCK.forceUnlock();
		mCheetahFacade.reqHighSpeedCtrlAccessFinish();
		mCheetahFacade.reqReceiveTrayEventAct(true);

		// register media event listener
		mMediaEventListener = new MediaEventListenerImpl();
		mMediaFacade.addEventListener(mMediaEventListener);

		// The STARTUP_SCAN function connects the scan function only while its state is
		// DISCONNECTED, so running it again never reconnects a live connection.
		mApplication.getSystemFacade().putFunction(HandlerID.STARTUP_SCAN,
				new Runnable() {

			@Override
			public void run() {
				if (State.DISCONNECTED.equals(mCheetahFacade.getState().get(FunctionKind.SCAN))) {
					mCheetahFacade.connect(FunctionKind.SCAN);
				}
			}
		});

		// register scanner listener
		mScanServiceAttributeListener = new ScanServiceAttributeListenerImpl();
		// Both scan listeners registered here are removed again in onDestroy.
		mScanFacade.registScanServiceAttributeListener(mScanServiceAttributeListener);

		mScanManEventListener = new ScanManEventListenerImpl();
		mScanFacade.registScanManEventListener(mScanManEventListener);

		// register app manager event listener
		mAppManEventListener = new AppManEventDispatcher();
		mAppManFacade.registAppManEvetListener(mAppManEventListener);

		// Starts MediaAppService, which later supplies the app-state and alert reporting used by
		// onResume and the dialog paths.
		Intent update_service = new Intent(this, MediaAppService.class);
		startService(update_service);

		// Starts with no dialog recorded, scan not initialised and the foreground result at
		// PANEL_OFF until a foreground notification result arrives through
		// onNotifyForegroundAppResult.
		mMessageId = null;
		mMsg = null;
		mDispDialog = null;
		setIsScanInited(false);
		mIsAppInited = false;
		mIsDeliHistoryFull = false;
		setForegroundResult(ForegroundResult.RESULT_PANEL_OFF);

		// The four screens are created once and reused; showScreen only switches mCurScreen among
		// these instances.
		mTopScreen = new TopScreen(this);
		mTopMediaScreen = new TopMediaScreen(this);
		mPrintScreen = new PrintScreen(this);
		mScanScreen = new ScanScreen(this);

		// The handler is bound to this activity before prepare so messages sent during preparation
		// have a target.
		handler = new ConcreteHandler();
		handler.setActivity(this);

		mApplication.prepare();

		mFlipper = (ViewFlipper) findViewById(R.id.flipper_view);
		mAppProgressbar = (FrameLayout) findViewById(R.id.smartapp_progressbar);
		mAppProgressbar.setVisibility(View.GONE);

		// The top and media layouts become the main flipper's first two children; processMessage
		// tests for exactly this child count of two.
		View topView = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main, null,
				false);

		View mediaView = LayoutInflater.from(MainActivity.this)
				.inflate(R.layout.activity_media, null, false);

		mFlipper.addView(topView);
		mFlipper.addView(mediaView);

		// setFuncKind sends foreground notices only when a foreground activity name is recorded
		// and the kind changes.
		setFuncKind(FunctionKind.NO_SELECT);

		mReservedResetScreenList = new ArrayList<MainActivity.ReservedResetScreen>();

		((TopScreen) mTopScreen).createPleaseWaitView();
		// The please-wait view must exist before the top screen is drawn.
		showScreen(Screen.ScreenKind.TOP, Screen.FlipDirection.CREATE);

		// If the application is already IDLE and both availability values are known (not -1), both
		// functions are marked initialised at once instead of waiting for their init-complete
		// callbacks.
		if (mApplication.getState().equals(MediaAppFactory.STATE.IDLE)
				&& mAppManFacade.getPrinterAvailable() != -1
				&& mAppManFacade.getScannerAvailable() != -1) {
			((TopScreen) mTopScreen).initFinished(FunctionKind.SCAN);
			((TopScreen) mTopScreen).initFinished(FunctionKind.PRINT);
		}

		mAbortViewManager = new PrintJobAbortViewManager(this);

		// A START_REASON extra in the launching intent is turned into a launch event, the same way
		// onNewIntent does for later intents.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String startReason = bundle.getString("START_REASON");
				setLaunchEvent(startReason);
			}
		}

		// Stores a copy, not the live object, so later comparisons see the old values.
		mConfiguration = new Configuration(getResources().getConfiguration());
	}

	/**
	 * @return the saved instance state passed to onCreate, or null
	 */
	public Bundle getSavedInstanceState() {
		return mSavedInstanceState;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.i(CNAME, "onNewIntent:" + intent);
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String startReason = bundle.getString("START_REASON");
				setLaunchEvent(startReason);
			}
		}
	}

	/**
	 * Maps the three known start reasons to launch events; any other string is ignored. Static so
	 * other components can use it without an activity instance.
	 */
	public static void setLaunchEventCommon(String startReason) {
		Logger.d(CNAME, "setLaunchEventCommon:" + startReason);

		if ("HIDE_ALERT_DIALOG".equals(startReason)) {
			LaunchCounter.getCounter().setLaunchEvent(LaunchCounter.LaunchEvent.HIDE_ALERT_DIALOG);
		} else if ("STATE_INFO".equals(startReason)) {
			LaunchCounter.getCounter().setLaunchEvent(LaunchCounter.LaunchEvent.PUSH_STATE_INFO_CONFIRM);
		} else if ("CLOSE_STATE_INFO".equals(startReason)) {
			LaunchCounter.getCounter().setLaunchEvent(LaunchCounter.LaunchEvent.PUSH_STATE_INFO);
		}
	}

	/**
	 * A null reason, such as an intent without the extra, is ignored before reaching the shared
	 * mapping.
	 */
	private void setLaunchEvent(String startReason) {
		if (startReason != null) {
			Logger.d(CNAME, "setLaunchEvent(): startReason=" + startReason);

			setLaunchEventCommon(startReason);
		}
	}

	/**
	 * Besides resuming the handler and recording the foreground name, resume refreshes auth,
	 * display info, user code fields and the launch count.
	 */
	@Override
	protected void onResume() {
		Logger.i(CNAME, "onResume");
		super.onResume();
		handler.resume();
		Logger.d(CNAME, "mDispDialog[" + mDispDialog + "]");
		// With a certification warning showing, a wait dialog covers the screen while the auth
		// state is requested again; onAuthStateChanged dismisses it when the answer arrives.
		if (mDispDialog instanceof BlueDialog) {
			if (isCertificationWarningMessageDialog()) {
				showWaitDialog();
				mAppManFacade.getAuthState();
			}
		}
		// dispatchTouchEvent, setFuncKind and resetAppSetting all test this name, so input stays
		// blocked and resets stay queued until it is set here.
		mApplication.setForegroundActivityName(getClass().getName());

		((ScanScreen) mScanScreen).onResume();

		// Outside scan and with no alert dialog, display info is requested with false; in scan
		// with a message that isSentResPrintErrDialog accepts, the app error state is reported
		// again.
		if (mApplication.getFuncKind() != FunctionKind.SCAN
				&& !mApplication.getIsDispAlertDialog()) {
			mScanFacade.requestDispInfo(false);
		} else if (mApplication.getFuncKind() == FunctionKind.SCAN
				&& mMessageId != null) {
			if (isSentResPrintErrDialog(mMessageId)) {
				mApplication.getMediaAppService().actAppStateError(
						R.string.txid_scmn_g_status_error_detail);
			}
		}

		// Unless the activity came back through one of the alert or state-info launch events, any
		// user code typed into an open auth or print user code dialog is cleared.
		ArrayList<LaunchCounter.LaunchEvent> launchEventList = LaunchCounter.getCounter().getLaunchEvent();
		if (!launchEventList.contains(LaunchCounter.LaunchEvent.HIDE_ALERT_DIALOG)
				&& !launchEventList.contains(LaunchCounter.LaunchEvent.PUSH_STATE_INFO_CONFIRM)
				&& !launchEventList.contains(LaunchCounter.LaunchEvent.PUSH_STATE_INFO)) {
			if (mDispDialog instanceof AuthRestrictDialog) {
				((AuthRestrictDialog) mDispDialog).userCodeClear();
			} else if (mDispDialog instanceof PrintUserCodeDialog) {
				((PrintUserCodeDialog) mDispDialog).userCodeClear();
			}
		}

		LaunchCounter.getCounter().requestCountUpLaunch(mApplication);

		((TopScreen) mTopScreen).updateWaitView();
	}

	/**
	 * Checks whether the scanner can be used and shows a dialog if not.
	 *
	 * @return true if the scanner can be used
	 */
	public boolean checkScannerUsable() {
		boolean usable = false;
		if (isExistScanServiceAttributeSet()) {
			ScannerState state = getScannerState();
			// Scanner PROCESSING or STOPPED while the local state machine is IDLE means the
			// scanner is in use elsewhere, so the scan-used dialog is shown.
			if ((ScanStateMachine.State.IDLE == mScanFacade.getScanStateMachine().getScanState())
					&& ((ScannerState.PROCESSING == state) || (ScannerState.STOPPED == state))) {
				startDialog(new Message("msg_scn_scan_used", null));
				return usable;
			}
		}

		ScanConfigDataHolder scanConfig = mScanFacade.getScanConfigDataHolder();
		ScanSsdk scanSsdk = mScanFacade.getScanSsdk();
		if (isOnlyDsmDestination()) {
			startDialog(new Message("msg_scn_dsm_destination_limit_err", null));
		} else if ((scanConfig.getScanConfig() == null || !scanSsdk.isExistCapability())
				&& mApplication.getIsScanInited()) {
			startDialog(new Message("msg_scn_not_use_application", null));
		} else {
			mApplication.getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {

				@Override
				public void run() {
					Message msg = mScanFacade.getScanAuthRestrict().authRestrictScannerFunc();
					// The auth dialog is shown only when the check returns a message and no
					// auth-restrict message is displayed already, so a repeated check does not
					// stack dialogs.
					if (msg.getMessageId() != null &&
							(mMessageId == null ||
									mScanFacade.getScanAuthRestrict() == null ||
									!mScanFacade.getScanAuthRestrict().isAuthRestrictMsg(mMessageId))) {
						startAuthRestrictDialog(msg);
					}
				}
			});
			usable = true;
		}
		return usable;
	}

	/**
	 * The teardown runs only for the root instance. It unlocks all locks, removes the scan
	 * listeners, disconnects both functions, resets job settings and tray events, and finally
	 * resets and terminates the application before clearing sRootActivity.
	 */
	@Override
	protected void onDestroy() {
		Logger.i(CNAME, "onDestroy");
		super.onDestroy();
		if (sRootActivity == this) {
			MachineStateManager.POWER_MODE_LOCK.forceUnlock();
			MachineStateManager.PANEL_STATE_LOCK.forceUnlock();
			MachineStateManager.OFFLINE_LOCK.forceUnlock();
			MachineStateManager.OFFLINE_DETAIL_LOCK.forceUnlock();
			MachineStateManager.LOGOUT_LOCK.forceUnlock();
			MediaAppApplication.getIns().getCheetahFacade().reqHighSpeedCtrlAccessFinish();
			MachineStateManager.SUPPRESS_LOCK.forceUnlock();
			mScanFacade.removeScanServiceAttributeListener(mScanServiceAttributeListener);
			mScanFacade.removeScanManEventListener(mScanManEventListener);

			mCheetahFacade.disconnect(FunctionKind.SCAN);
			mCheetahFacade.disconnect(FunctionKind.PRINT);

			mScanFacade.initJobSetting();
			mAbortViewManager.dismissView();

			mCheetahFacade.reqReceiveTrayEventAct(false);

			mApplication.init();
			mApplication.setMainActivityNull();
			mApplication.onTerminate();
			sRootActivity = null;
		}
	}

	/**
	 * Pausing may clear the foreground name, which makes later resetAppSetting calls queue their
	 * screen resets instead of running them.
	 */
	@Override
	protected void onPause() {
		Logger.i(CNAME, "onPause");
		super.onPause();
		handler.pause();

		// The wait dialog is also shown on pause for certification warnings, so the screen is
		// covered when the app returns.
		if (mDispDialog instanceof BlueDialog) {
			if (isCertificationWarningMessageDialog()) {
				Logger.i(CNAME, "startDialog");
				showWaitDialog();
			}
		}

		// The name is cleared only while it still names this class, and the reserved resets are
		// emptied at the same point.
		if (getClass().getName().equals(
				mApplication.getForegroundActivityName())) {
			mApplication.setForegroundActivityName(null);
			mReservedResetScreenList.clear();
		}

		// SkbManager
		if (mApplication.getSkbManager().isOpenSkb()) {
			mApplication.getSkbManager().notifyEditorActionDone();
		}

		((ScanScreen) mScanScreen).onPause();
	}

	/**
	 * Stop marks the app as off the panel: foreground notifications stop, the result becomes
	 * PANEL_OFF, and the foreground notice and power-mode reservation are cancelled.
	 */
	@Override
	protected void onStop() {
		Logger.i(CNAME, "onStop");
		super.onStop();

		mScanFacade.getScanNotifyForeground().setStopNotifyForeground(true);

		setForegroundResult(ForegroundResult.RESULT_PANEL_OFF);

		LaunchCounter.getCounter().setIsCountPanelOn(false);
		mCheetahFacade.reqCancelNotifyForegroundApp();
		mCheetahFacade.reqPowerModeActReservationCancel();
		// Display info is requested only when no alert dialog is up and the notify-launch flag is
		// set; onRestart sets that flag back to true.
		if (!mApplication.getIsDispAlertDialog() && mApplication.getNotifyLaunchFlag()) {
			mScanFacade.requestDispInfo(false);
		}

		resetOriginalFeedDelay2();
	}

	/**
	 * Reverses onStop: foreground notifications resume, the HDD is switched on, power mode is
	 * reserved again and the HDD check is queued.
	 */
	@Override
	protected void onRestart() {
		Logger.i(CNAME, "onRestart");
		super.onRestart();
		Logger.i(CNAME, "MediaApp transition BackGround->ForeGround");

		mScanFacade.getScanNotifyForeground().setStopNotifyForeground(false);

		mCheetahFacade.reqHddOn();

		mCheetahFacade.reqPowerModeActReservation();

		checkHddAvail();

		// Resets queued while in the background are replayed in the order they were requested,
		// then the list and the alert-dialog flag are cleared.
		if (mReservedResetScreenList.size() > 0) {
			for (ReservedResetScreen reset : mReservedResetScreenList) {
				resetScreen(reset.mFunctionKind, reset.mAuthFlag);
			}
		}
		mReservedResetScreenList.clear();
		setIsDispAlertDialog(false);

		// Only when the selected function can still be used: scan shows a pending alert, rechecks
		// usability and the free size, and stops a job whose cancel failed; print without a scan
		// connection goes to the media screen without auto scroll.
		if (((TopScreen) mTopScreen).checkUseAppFunc(mApplication.getFuncKind())) {
			if (mApplication.getFuncKind().equals(FunctionKind.SCAN)) {
				dispOnResumeAlertDialog();
				checkScannerUsable();
				if (getCurScreen() instanceof ScanScreen) {
					((ScanScreen) getCurScreen()).updataTextFreeSize();
				}
				if (!mApplication.getNotifyLaunchFlag()
						&& mScanFacade.getScanStateMachine().IsJobCancelFailed()) {
					mScanFacade.stopJob();
				}
			} else if (mApplication.getFuncKind().equals(FunctionKind.PRINT)) {
				if (!isScanConnected()) {
					((TopScreen) mTopScreen).setNoScroll();
					((TopScreen) mTopScreen).actTransferMediaScreen(FunctionKind.PRINT, false);
				}
			}
			// A settings change still in progress shows the offline dialog again with a fresh
			// timestamp, so its minimum display time starts over.
			synchronized (lockOfflineState) {
				if (mOfflineState) {
					startDialog(new Message(
							"msg_changeing_machine_settings_then_app_reset", null));
					mDispDiagTime = SystemClock.uptimeMillis();
				}
			}
		}
		mApplication.setNotifyLaunchFlag(true);

		// Any suppression left over from before the stop is dropped so it cannot keep blocking
		// input.
		clearTouchSuppressAll();
	}

	/**
	 * Losing focus closes the soft keyboard. Gaining focus on a scan screen that reserved its
	 * scanning view shows that view later on the UI queue, where the screen type is checked again
	 * because it may have changed meanwhile.
	 */
	@Override
	public void onWindowFocusChanged(boolean isFocus) {
		Logger.i(CNAME, "onWinFocus:" + isFocus);
		mIsFocus = isFocus;
		super.onWindowFocusChanged(isFocus);
		if (!isFocus) {
			mApplication.getSkbManager().notifyEditorActionDone();
		}
		if (getCurScreen() instanceof ScanScreen) {
			if (mIsFocus) {
				if (((ScanScreen) getCurScreen()).getReserveShowScanningView()) {
					mApplication.getSystemFacade().putUiFunction(new Runnable() {

						@Override
						public void run() {
							if (getCurScreen() instanceof ScanScreen) {
								((ScanScreen) getCurScreen()).showScanningView();
							}
						}
					});
				}
			}
		}
	}

	public boolean isFocus() {
		return mIsFocus;
	}

	/**
	 * A preview activity's result drives the scan or print job. RESULT_OK sets the main touch
	 * suppression first, and each branch decides whether to lift it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.i(CNAME, "ActivityResult");
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			mainActivityTouchSuppress(true);
		}

		// The recorded request code and child activity are cleared before the switch, so
		// mediaMountStateChanged and onWebApiError no longer see a preview as open.
		mApplication.setActivityReqCode(0);
		mApplication.setActivity(null);

		switch (requestCode) {
		// Scan preview on the scan screen: suppression is lifted and the progress bar shown; OK
		// marks the preview finished and finishes the job, CANCELED stops it. Other results leave
		// the job alone.
		case 2000: // scan preview activity
			LaunchCounter.getCounter().setLaunchEvent(
					LaunchCounter.LaunchEvent.FROM_PREVIEW_ACTIVITY);
			if (mCurScreen instanceof ScanScreen) {
				mainActivityTouchSuppress(false);

				if (resultCode == RESULT_OK) {

					showAppProgressbar(true);

					mScanFacade.getScanStateMachine().setIsPreviewFinish(true);
					mScanFacade.finishJob();
				} else if (resultCode == RESULT_CANCELED) {
					showAppProgressbar(true);

					mScanFacade.stopJob();
				}
			} else {
				if (resultCode == RESULT_OK) {
					mainActivityTouchSuppress(false);
				}
			}
			break;
		// The app-reset lock taken for the print preview is released first. On the print screen an
		// OK result starts the job and leaves the touch suppression set on this path.
		case 2001: // print preview activity
			MachineStateManager.SUPPRESS_APP_RESET_LOCK.unlock(MachineStateManager.LockReason.PRINT_PREVIEW_ACTIVITY,
					MachineStateManager.DEFAULT_ID);
			LaunchCounter.getCounter().setLaunchEvent(
					LaunchCounter.LaunchEvent.FROM_PREVIEW_ACTIVITY);
			if (mCurScreen instanceof PrintScreen) {
				if (RESULT_OK == resultCode) {
					((PrintScreen) mCurScreen).startJob();
				}
			} else {
				if (resultCode == RESULT_OK) {
					mainActivityTouchSuppress(false);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only a language change triggers a relayout; other changes just refresh the stored copy.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.i(CNAME, "onConfigurationChanged cur:" + getCurScreen());
		super.onConfigurationChanged(newConfig);

		if (!mApplication.isChangedLanguage(mConfiguration, newConfig)) {
			mConfiguration = new Configuration(newConfig);
			return;
		}

		// The direction is compared before mConfiguration is overwritten; in the other order the
		// change would never be detected.
		boolean layoutDirectionChanged = false;
		if (mConfiguration.getLayoutDirection() != newConfig
				.getLayoutDirection()) {
			layoutDirectionChanged = true;
		}
		mConfiguration = new Configuration(newConfig);
		// setup layout direction
		if (layoutDirectionChanged) {
			View rootView = findViewById(R.id.activity_root);
			rootView.setLayoutDirection(newConfig.getLayoutDirection());

			if (mDispDialog != null && mDispDialog.isShowing()) {
				View dlgRoot = mDispDialog.getWindow().getDecorView();
				dlgRoot.setLayoutDirection(newConfig.getLayoutDirection());
			}
			reloadDrawables();
		}

		// layout setup
		getCurScreen().languageChanged();

		if (mDispDialog instanceof BlueDialog) {
			Logger.i(CNAME, "BlueDialog");
			((BlueDialog) mDispDialog).languageChanged();
		}
		if (mWaitDialog instanceof BlueDialog) {
			Logger.i(CNAME, "WaitDialog");
			((BlueDialog) mWaitDialog).languageChanged();
		}
		Logger.i(CNAME, "PrintJobAbortViewManager");
		if (mAbortViewManager != null) {
			mAbortViewManager.languageChanged();
		}
		if (mDispDialog instanceof AuthRestrictDialog) {
			Logger.i(CNAME, "AuthRestrictDialog");
			((AuthRestrictDialog) mDispDialog).languageChanged();
		}

		// The scan screen needs nothing beyond the common steps; the print user code and PDF
		// password dialogs are relabelled only when the print screen is current.
		if (getCurScreen() instanceof ScanScreen) {

		} else if (getCurScreen() instanceof PrintScreen) {
			if (mDispDialog instanceof PrintUserCodeDialog) {
				Logger.i(CNAME, "PrintUserCodeDialog");
				((PrintUserCodeDialog) mDispDialog).languageChanged();
			}
			if (mDispDialog instanceof PrintPdfPassCodeDialog) {
				Logger.i(CNAME, "PrintPdfPassCodeDialog");
				((PrintPdfPassCodeDialog) mDispDialog).languageChanged();
			}
		}
	}

	/**
	 * Nesting counter: each true must be matched by a false. For example, true, true, false leaves
	 * the count at 1, so touches are still refused.
	 */
	public void touchSuppress(boolean flag) {
		Logger.i(CNAME, "touchSuppress:" + flag);
		if (flag) {
			mSuppressCount++;
		} else {
			mSuppressCount--;
		}
	}

	/**
	 * Sets or clears a single flag, not a count, so one false lifts any number of earlier trues.
	 */
	public void mainActivityTouchSuppress(boolean flag) {
		if (flag) {
			if (!isMainTouchSuppressible) {
				isMainTouchSuppressible = true;
			}

		} else {
			isMainTouchSuppressible = true;
			isMainTouchSuppressible = false;
		}
	}

	/**
	 * Besides zeroing both suppressions, it cancels and forgets every tracked animation so
	 * isAnimating turns false at once.
	 */
	public void clearTouchSuppressAll() {
		Logger.i(CNAME, "clearTouchSuppressAll");
		mSuppressCount = 0;
		isMainTouchSuppressible = false;

		for (Animation animation : animationList) {
			animation.cancel();
		}
		animationList.clear();
	}

	/**
	 * The checks run in a fixed order and each returns true, so the event is consumed and no view
	 * receives it: suppress count, running animation, no foreground activity, main suppress flag.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (mSuppressCount > 0) {
			Logger.i(CNAME, "dispatchTouchEvent suppress");
			return true;
		}

		if (isAnimating()) {
			Logger.i(CNAME, "dispatchTouchEvent suppress in animating");
			return true;
		}

		if (MediaAppApplication.getIns().getForegroundActivityName() == null) {
			Logger.i(CNAME, "dispatchTouchEvent no ForegroundActivity");
			return true;
		}

		if (isMainTouchSuppressible) {
			Logger.i(CNAME, "dipatchtouchevent maintouchsuppress");
			return true;
		}

		// When single-touch mode is on, multi-pointer down and move events are swallowed, except
		// while the print preview is displayed, where multi-touch passes through.
		if (!SingleTouchFrameLayout.getMultiTouchable()) {
			if (event.getPointerCount() > 1) {
				boolean isDispatch = true;
				if (mCurScreen instanceof PrintScreen) {
					if (((PrintScreen) mCurScreen).isDispPreview()) {
						isDispatch = false;
					}
				}
				if ((event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)
						|| (event.getAction() == MotionEvent.ACTION_DOWN)
						|| (event.getAction() == MotionEvent.ACTION_MOVE)) {
					if (isDispatch) {
						Logger.d(CNAME,
								"dispatchTouchEvent:not multitouchable:getAction()["
										+ event.getAction() + "]");
						return true;
					}
				}
			}
		}

		// A touch outside the keyboard's target view closes the keyboard and starts the closing
		// window, but the event is still dispatched normally.
		SkbManager skbMan = mApplication.getSkbManager();
		if (skbMan.isOpenSkb() && !skbMan.isInsideTargetView(event)) {
			Logger.i(CNAME, "dipatchtouchevent close SKB Start. ignore Touch....");
			skbMan.notifyEditorActionDone();
			mSkbClosing = true;
			mSkbClosingLockTimeout = SystemClock.uptimeMillis() + TOUCH_LOCK_TIMEOUT;
			return super.dispatchTouchEvent(event);
		}

		// Worked example: with the keyboard closed at uptime 10000, the window ends at 12000; an
		// ACTION_UP before that, or any event after it, clears mSkbClosing.
		if (mSkbClosing) {
			long now = SystemClock.uptimeMillis();
			// closing ends on ACTION_UP or when the lock times out
			if ((event.getAction() == MotionEvent.ACTION_UP) ||
					(now > mSkbClosingLockTimeout)) {
				Logger.i(CNAME, "dipatchtouchevent close SKB End.");
				mSkbClosing = false;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Refuses the key with a buzzer when the setting disables it, under any input block from
	 * dispatchTouchEvent, while the progress bar is visible, or when there is no current screen;
	 * otherwise the current screen handles it.
	 */
	@Override
	public void onBackPressed() {
		if (mIsBackkeyEnabled) {
			if (mSuppressCount > 0) {
				AppBuzzer.play(1);
			} else if (isAnimating()) {
				AppBuzzer.play(1);
			} else if (MediaAppApplication.getIns().getForegroundActivityName() == null) {
				AppBuzzer.play(1);
			} else if (isMainTouchSuppressible) {
				AppBuzzer.play(1);
			} else if (mAppProgressbar != null && mAppProgressbar.getVisibility() == View.VISIBLE) {
				AppBuzzer.play(1);
			} else {
				if (!performBackkeyClickInTopScreen()) {
					AppBuzzer.play(1);
				}
			}
		} else {
			AppBuzzer.play(1);
		}
	}

	/**
	 * A null kind or flip becomes None, and kinds without a screen leave everything unchanged. The
	 * chosen screen becomes current, is attached and then drawn into the main flipper.
	 */
	public void showScreen(Screen.ScreenKind kind, Screen.FlipDirection flip) {
		Logger.i(CNAME, "showScreen kind:" + kind + " FlipDir:" + flip);
		if (kind == null) {
			kind = Screen.ScreenKind.None;
		}
		if (flip == null) {
			flip = Screen.FlipDirection.None;
		}

		Screen screen = null;
		switch (kind) {
		case TOP:
			screen = mTopScreen;
			break;
		case TOP_MEDIA:
			// Entering the media top drops cached thumbnails and the open file cursor;
			// resetOriginalFeedDelay2 runs before mCurScreen changes, so it still acts on the scan
			// screen being left.
			screen = mTopMediaScreen;
			BitmapCache.getInstance().clearCacheThumbnailData();
			FileLoader.getInstance(mApplication).closeCurrentCursor();
			resetOriginalFeedDelay2();
			break;
		case PRINT:
			screen = mPrintScreen;
			break;
		case SCAN:
			screen = mScanScreen;
			break;
		default:
			break;
		}

		if (screen != null) {
			mCurScreen = screen;
			screen.attach();
			screen.drawScreen(mFlipper, flip);
		}

	}

	/**
	 * Same as showing TOP with FLIP_PREV after auto scroll is switched off, except that mCurScreen
	 * is set after drawing rather than before.
	 */
	public void showTopScreenWithoutAutoScroll() {
		Logger.i(CNAME, "showTopScreenWithoutAutoScroll");
		((TopScreen) mTopScreen).setNoScroll();

		mTopScreen.attach();
		mTopScreen.drawScreen(mFlipper, Screen.FlipDirection.FLIP_PREV);
		mCurScreen = mTopScreen;
	}

	public Screen getCurScreen() {
		return mCurScreen;
	}

	public void setCurScreen(Screen scn) {
		mCurScreen = scn;
	}

	public FunctionKind getFuncKind() {
		return mApplication.getFuncKind();
	}

	/**
	 * Foreground notices are sent only on a real change while a foreground activity is recorded:
	 * entering SCAN sends SCANNER; leaving SCAN sends HOME unless a system reset is pending, and
	 * requests display info when no alert dialog is up.
	 */
	public void setFuncKind(FunctionKind kind) {
		if (mApplication.getFuncKind() != kind
				&& mApplication.getForegroundActivityName() != null) {
			if (kind == FunctionKind.SCAN) {
				mCheetahFacade
						.reqNotifyForegroundApp("SCANNER");
			} else if (kind != FunctionKind.SCAN
					&& mApplication.getFuncKind() == FunctionKind.SCAN) {
				if (!mIsSystemReset) {
					Logger.d(CNAME, "reqNotifyForegroundApp APP_TYPE_HOME");
					mCheetahFacade.reqNotifyForegroundApp("HOME");
				}
				if (!mApplication.getIsDispAlertDialog()) {
					mScanFacade.requestDispInfo(false);
				}
			}
		}

		Logger.d(
				CNAME,
				"func old:" + mApplication.getFuncKind().toString() + " -> new:"
						+ kind.toString());
		// The system-reset flag covers one function change only, so it is cleared on every call,
		// whatever the kind.
		mIsSystemReset = false;

		mApplication.setFuncKind(kind);
	}

	public ScanFacade getScanFacade() {
		return mScanFacade;
	}

	public synchronized String getMessageId() {
		return mMessageId;
	}

	public synchronized void setMessageId(String msgId) {
		mMessageId = msgId;
	}

	public synchronized Message getMessage() {
		return mMsg;
	}

	public synchronized void setMessage(Message msg) {
		mMsg = msg;
	}

	public synchronized Dialog getDispDialog() {
		return mDispDialog;
	}

	/**
	 * Forgets the dialog reference without dismissing the dialog.
	 */
	public void initDispDialog() {
		mDispDialog = null;
	}

	public ScanServiceAttributeSet getScanServiceAttributeSet() {
		return mScanServiceAttributeSet;
	}

	/**
	 * Returns null when no attribute set has arrived. MAINTENANCE caused by a full delivery
	 * history is reported as IDLE while the local state machine is IDLE, so the full history alone
	 * does not mark the scanner busy.
	 */
	public ScannerState getScannerState() {
		ScannerState ret = null;
		if (isExistScanServiceAttributeSet()) {
			ret = (ScannerState) mScanServiceAttributeSet.get(ScannerState.class);
			if ((ScannerState.MAINTENANCE == ret) && (isDeliHistoryFull())) {
				if (ScanStateMachine.State.IDLE == mScanFacade.getScanState()) {
					ret = ScannerState.IDLE;
				}
			}
		}
		return ret;
	}

	public ScannerStatusDetails getScannerStatusDetails() {
		return mScannerStatusDetails;
	}

	public OriginalPlacingStatus getOriginalPlacingStatus() {
		return mOriginalPlacingStatus;
	}

	/**
	 * The offline dialog is dismissed only if it is still the message shown in a BlueDialog; the
	 * offline flag is cleared either way, under its lock.
	 */
	private void closeOfflineDialog() {
		if (mMessageId != null &&
				mMessageId.equals("msg_changeing_machine_settings_then_app_reset") &&
				mDispDialog instanceof BlueDialog) {
			Logger.i(CNAME, "closeDialog BlueDialog");
			((BlueDialog) mDispDialog).dismissBlueDialog();
		}
		synchronized (lockOfflineState) {
			mOfflineState = false;
		}
	}

	/**
	 * Shows a dialog for the given message on the UI thread.
	 *
	 * @param msg the message to show
	 */
	public void startDialog(final Message msg) {
		mApplication.getSystemFacade().putUiFunction(new RunnableEx<MainActivity>() {
			@Override
			public void run(MainActivity act) {
				Logger.i(CNAME, "startDialog\u3000mMessageId:" + mMessageId + " newMsg:"
						+ msg.getMessageId());

				if ("msg_media_is_out".equals(msg.getMessageId())) {
					if ("msg_writing_to_media_failure".equals(mMessageId) ||
							"msg_scn_org_remove".equals(mMessageId)) {
						Logger.i(CNAME, "newMsg:" + msg.getMessageId() + " ignore");
						return;
					}
				}

				if (isIgnoreScanMsg(msg.getMessageId())) {
					Logger.i(CNAME, "scan newMsg:" + msg.getMessageId() + " ignore");
					return;
				}

				if (msg.getMessageId() == null) {
					return;
				} else if (mMessageId != null && msg.getMessageId().equals(mMessageId)) {
					return;
				} else {
					if ("msg_scn_not_use_application".equals(mMessageId)) {
						return;
					}

					// SKB : Close soft key Board
					if (mApplication.getSkbManager().isOpenSkb()) {
						mApplication.getSkbManager().notifyEditorActionDone();
					}

					// msg_close_dialog is a command, never displayed: it closes the current dialog
					// only when checkCloseMessageId allows that id.
					if (msg.getMessageId().equals("msg_close_dialog")) {
						if (mMessageId != null && checkCloseMessageId(mMessageId)) {
							mMessageId = null;
							if (mDispDialog != null) {
								((BlueDialog) mDispDialog).dismissBlueDialogOnUiThread();
							}
						}
					} else {
						// Any other message first dismisses the current dialog, whatever its type,
						// and clears the recorded id.
						if (mMessageId != null) {
							mMessageId = null;
							if (mDispDialog instanceof BlueDialog) {
								((BlueDialog) mDispDialog).dismissBlueDialogOnUiThread();
							} else if (mDispDialog instanceof PrintUserCodeDialog) {
								((PrintUserCodeDialog) mDispDialog).dismissUserCodeDialog();
							} else if (mDispDialog instanceof PrintPdfPassCodeDialog) {
								((PrintPdfPassCodeDialog) mDispDialog).dismissPdfPassCodeDialog();
							} else if (mDispDialog instanceof AuthRestrictDialog) {
								((AuthRestrictDialog) mDispDialog).dismissAuthDialog();
							}
						}

						// the white paper dialog is shown only once per job
						if (msg.getMessageId().equals("msg_scn_white_paper")) {
							// The white paper flag lives on the scan job, so the second warning
							// within the same job is dropped after the old dialog has already been
							// closed.
							if (mScanFacade.getScanJob().getWhitePaperDialogFlag()) {
								return;
							}
							mScanFacade.getScanJob().setWhietePaperDialogFlag();
						}

						// A media-out message that gets this far only closes the current dialog;
						// no dialog is shown for it.
						if (msg.getMessageId().equals("msg_media_is_out")) {
							return;
						}

						showDialog(msg);
					}
				}
			}
		}, this);
	}

	/**
	 * The dialog's parent is the preview activity when one is open, so the message appears above
	 * the preview. The id and message are recorded on the UI thread even when the parent is
	 * finishing and the dialog is not shown.
	 */
	private void showDialog(final Message msg) {
		Activity act;
		if (mApplication.getPreviewAct() != null) {
			act = mApplication.getPreviewAct(); // Preview Activity
		} else {
			act = this; // Main Activitiy
		}

		mApplication.getSystemFacade().putUiFunction(new RunnableEx<Activity>() {
			@Override
			public void run(Activity act) {
				setMessageId(msg.getMessageId());
				setMessage(msg);
				mDispDialog = new BlueDialog(act, msg);
				if (!act.isFinishing()) {
					mDispDialog.show();
				}
			}
		}, act);
	}

	/**
	 * Checks whether a scan message should be ignored.
	 *
	 * @param msgId the message id
	 * @return true if the message is ignored
	 */
	public boolean isIgnoreScanMsg(String msgId) {

		boolean ret = false;

		if ((mApplication.getFuncKind() == FunctionKind.SCAN) &&
				"msg_scn_org_remove".equals(msgId)) {

			if ((mDispDialog instanceof AuthRestrictDialog) ||
					(mScanFacade.getScanState() == ScanStateMachine.State.WAITING_JOB_END) ||
					(mScanFacade.getScanState() == ScanStateMachine.State.WAITING_FILE_PROCESSING) ||
					(mScanFacade.getScanState() == ScanStateMachine.State.JOB_COMPLETED) ||
					(mScanFacade.getScanState() == ScanStateMachine
							.State.JOB_WRITE_PROCESSING) ||
							(mScanFacade.getScanState() == ScanStateMachine
									.State.JOB_WRITE_COMPLETED)) {
				ret = true;
			} else {
				if (mScanFacade.isScanStateJobStopped()) {
					mScanFacade.stopWaitingJob();
				}
			}
		}
		return ret;
	}



	/**
	 * Not-use-application shown blocks everything. An incoming not-use-application message
	 * replaces an auth dialog through retryErrorDialog and does nothing otherwise. A new auth
	 * message updates an open auth dialog in place; any other message replaces the current dialog
	 * with a new auth dialog.
	 */
	public void startAuthRestrictDialog(final Message msg) {
		final ScanAuthRestrict auth = mScanFacade.getScanAuthRestrict();

		if (msg.getMessageId() == null || "msg_scn_not_use_application".equals(mMessageId)) {
			return;
		} else if (msg.getMessageId().equals("msg_scn_not_use_application")) {
			if (mDispDialog instanceof AuthRestrictDialog) {
				mMessageId = null;
				((AuthRestrictDialog) mDispDialog).dismissAuthDialog();
				retryErrorDialog();
			}
		} else {
			// When an auth-restrict message is already shown, the dialog is reused and only its
			// contents and the recorded message change, avoiding a close and reopen.
			if (mMessageId != null && auth != null && auth.isAuthRestrictMsg(mMessageId)) {
				mApplication.getSystemFacade().putUiFunction(new Runnable() {
					@Override
					public void run() {
						setMessageId(msg.getMessageId());
						setMessage(msg);

						if (mDispDialog != null && mDispDialog instanceof AuthRestrictDialog) {
							((AuthRestrictDialog) mDispDialog).upDateDialogContents(msg);
						}
					}
				});
				return;
			}
			if (mMessageId != null) {
				if (mDispDialog instanceof AuthRestrictDialog) {
					mMessageId = null;
					((AuthRestrictDialog) mDispDialog).dismissAuthDialog();
				} else if (mDispDialog instanceof BlueDialog) {
					mMessageId = null;
					((BlueDialog) mDispDialog).dismissBlueDialog();
				}
			}
			Activity act;
			if (mApplication.getPreviewAct() != null) {
				act = mApplication.getPreviewAct(); // Preview Activity
			} else {
				act = this; // Main Activitiy
			}
			mApplication.getSystemFacade().putUiFunction(new RunnableEx<Activity>() {
				@Override
				public void run(Activity act) {
					setMessageId(msg.getMessageId());
					setMessage(msg);
					mDispDialog = new AuthRestrictDialog(act, msg,
							mScanFacade.getScanAuthRestrict());
					if (!act.isFinishing()) {
						mDispDialog.show();
					}
				}
			}, act);
		}
	}

	/**
	 * Records a fixed marker id so the other dialog paths treat the user code dialog as shown;
	 * blocked only by the not-use-application error.
	 */
	public void startUserCodeDialog() {
		if ("msg_scn_not_use_application".equals(mMessageId)) {
			return;
		}

		mApplication.getSystemFacade().putUiFunction(new RunnableEx<MainActivity>() {
			@Override
			public void run(MainActivity act) {
				setMessageId("msg_prn_usercode_input");
				mDispDialog = new PrintUserCodeDialog(act);
				mDispDialog.show();
			}
		}, this);
	}

	/**
	 * Same pattern as startUserCodeDialog, with the PDF path and the master and preview flags
	 * taken from the parameter.
	 */
	public void startPdfDialog(final PdfPassParameter param) {
		if ("msg_scn_not_use_application".equals(mMessageId)) {
			return;
		}

		mApplication.getSystemFacade().putUiFunction(new RunnableEx<MainActivity>() {
			@Override
			public void run(MainActivity act) {
				setMessageId("msg_prn_pdfpassword_input");
				mDispDialog = new PrintPdfPassCodeDialog(act, param.mPdfFilePath, param.mIsMaster,
						param.mIsPreview);
				mDispDialog.show();
			}
		}, this);
	}

	/**
	 * The HDD check is queued on the CORE handler, so callers such as onRestart do not wait for
	 * it.
	 */
	public void checkHddAvail() {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
			@Override
			public void run() {
				mCheetahFacade.checkHddAvail();
			}
		});
	}

	/**
	 * Reports the error state, then shows the not-use-application dialog, which from then on
	 * blocks other dialogs in startDialog and in the auth, user code and PDF starters.
	 */
	public void retryErrorDialog() {
		mApplication.getMediaAppService().actAppStateError(R.string.txid_scmn_g_status_error_detail);
		startDialog(new Message("msg_scn_not_use_application", null));
	}

	/**
	 * Acts only when no media is selected or the event concerns the selected type. The scan-job
	 * branch returns before the final reset, so the media top is restored only outside an active
	 * scan job.
	 */
	public void mediaMountStateChanged(final MountState state, MediaType type) {
		MediaType selectedMedia = getSelectedMedia();

		if (selectedMedia == null || selectedMedia.equals(type)) {
			if (getFuncKind().equals(FunctionKind.SCAN)) {
				final ScanStateMachine.State scanState = mScanFacade.getScanState();
				// With a scan job active and the media gone, a running or waiting job is stopped,
				// an open preview is closed or its cancel reserved, and an aborted job is aborted
				// with a media-out message.
				if (!scanState.equals(ScanStateMachine.State.IDLE)) {
					if (!state.equals(MountState.MOUNTED)) {
						if (mCurScreen instanceof ScanScreen) {
							((ScanScreen) mScanScreen).setIsMediaOut(true);

							// A completed job still counts as running when the page-number limit
							// message is shown, so that job is stopped too.
							if ((scanState.equals(ScanStateMachine.State.JOB_PENDING)) ||
									(scanState.equals(ScanStateMachine.State.JOB_PROCESSING)) ||
									(scanState.equals(ScanStateMachine
											.State.JOB_STOPPED_COUNTDOWN)) ||
									(scanState.equals(ScanStateMachine
											.State.JOB_STOPPED_WARNING)) ||
									(scanState
											.equals(ScanStateMachine.State.WAITING_JOB_CONTINUE)) ||
									(scanState
											.equals(ScanStateMachine.State.WAITING_JOB_START)) ||
									(scanState
											.equals(ScanStateMachine
													.State.WAITING_FILE_PROCESSING)) ||
											((scanState
												.equals(ScanStateMachine
														.State.JOB_COMPLETED)) &&
												("msg_scn_scan_media_pageno_limit_send"
														.equals(mMessageId)))) {
								mScanFacade.stopJob();
							} else if (scanState
									.equals(ScanStateMachine.State.JOB_STOPPED_PREVIEW)) {
								// close the preview, or cancel it once it is shown
								if (mApplication.getActivityReqCode() == 2000) {
									finishActivity(mApplication.getActivityReqCode());
								} else {
									mScanFacade.getScanJob().setReservedPreviewCancel(true);
								}
							} else if (scanState
									.equals(ScanStateMachine.State.JOB_ABORTED_DIALOG) ||
									scanState.equals(ScanStateMachine.State.JOB_ABORTED)) {
								mScanFacade.abortJob();
								startDialog(new Message("msg_media_is_out", null));
								return;
							}

							// These states have finished reading, so no write-failure dialog is
							// raised for them.
							if ((scanState.equals(ScanStateMachine.State.WAITING_JOB_END)) ||
									(scanState.equals(ScanStateMachine.State.JOB_COMPLETED) &&
											!"msg_scn_scan_media_pageno_limit_send"
													.equals(mMessageId)) ||
									scanState.equals(ScanStateMachine
											.State.JOB_WRITE_PROCESSING) ||
									scanState.equals(ScanStateMachine
											.State.JOB_WRITE_COMPLETED)) {
								return;
							}

							// For the other states the write-failure dialog is shown, reported to
							// the service when it is a job-state error, and the job marked as
							// stopped while writing.
							startDialog(new Message("msg_writing_to_media_failure", null));
							if (MediaAppService.isJobStateErrDialog("msg_writing_to_media_failure")) {
								MediaAppApplication.getIns().getMediaAppService().actJobStateError();
							}

							mScanFacade.getScanJob().setIsStoppedWriting(true);
						}
					}
					return;
				} else {
					// With the scanner idle, only an unmount on the scan screen gets a media-out
					// message.
					if (state.equals(MountState.UNMOUNT)) {
						if (mCurScreen instanceof ScanScreen) {
							startDialog(new Message("msg_media_is_out", null));
						}
					}
				}
			} else {
				// Outside scan, an unmount on the print screen shows media-out, finishes any other
				// open activity such as a preview, cancels the print job and removes the running
				// view on the UI thread.
				if (state.equals(MountState.UNMOUNT)) {
					if (mCurScreen instanceof PrintScreen) {
						startDialog(new Message("msg_media_is_out", null));

						Activity act = MediaAppApplication.getIns().getActivity();
						if (act != null && !(act instanceof MainActivity) && !act.isFinishing()) {
							Logger.i(CNAME, "finish Activity");
							act.finish();
						}
						MediaAppApplication.getIns().getPrintFacade().cancelPrintJob(false);
						if (mCurScreen instanceof PrintScreen) {
							mApplication.getSystemFacade().putUiFunction(new Runnable() {
								@Override
								public void run() {
									if (mCurScreen instanceof PrintScreen) {
										((PrintScreen) mCurScreen).removePrintRunningView();
									}
								}
							});
						}
					}
				}
			}

			// Any state other than MOUNTED sends the scan or print screen back to the media top.
			if (state != MountState.MOUNTED) {
				resetToTopMediaScreen();
			}
		}
	}

	/**
	 * Runs on the UI thread: from the scan screen after clearing its fragments, or from the print
	 * screen, back to the media top without animation. Other screens are left as they are.
	 */
	private void resetToTopMediaScreen() {
		mApplication.getSystemFacade().putUiFunction(new Runnable() {
			@Override
			public void run() {
				if (getCurScreen() instanceof ScanScreen) {
					((ScanScreen) mScanScreen).resetFragment();
					((ScanScreen) mScanScreen).backFragmentToScreen(-1);
					mScanScreen.detach();
					showScreen(Screen.ScreenKind.TOP_MEDIA, Screen.FlipDirection.NO_ANIM_PREV);
				}
				else if (getCurScreen() instanceof PrintScreen) {
					mPrintScreen.detach();
					showScreen(Screen.ScreenKind.TOP_MEDIA, Screen.FlipDirection.NO_ANIM_PREV);
				}
			}
		});
	}

	/**
	 * Does nothing unless the scan screen is current. On wide machines with auto feed it also
	 * enables the start key and sets the countdown next key to whether an original is placed.
	 */
	public void resetOriginalFeedDelay2() {
		if (getCurScreen() instanceof ScanScreen) {
			((ScanScreen) getCurScreen()).resetOriginalFeedDelay2();
			FeedStartMethod method = mApplication.getAppManFacade().getFeedStartMethod();
			if (mScanFacade.getScanSettingDataHolder().isWideMachine() &&
					FeedStartMethod.AUTO == method) {
				setEnableStartKey(true);
				setEnableCntdwnStartNextKey(OriginalPlacingStatus.SET == mOriginalPlacingStatus);
			}
		}
	}

	/**
	 * The second-line message is removed unless it is the back-number message, and the dialog is
	 * closed only when its id is closable by checkCloseMessageId.
	 */
	public void removeMsg() {
		if (getCurScreen() instanceof ScanScreen) {
			Message dispMsg = ((ScanScreen) getCurScreen()).getSecondLineMsg();
			if (dispMsg != null) {
				if (!dispMsg.getMessageId().equals("msg_scn_back_num")) {
					if (getCurScreen() instanceof ScanScreen) { // ScanApp
						((ScanScreen) getCurScreen()).removeSecondLineMsg();
					}
				}
			}
		}

		if (mMessageId != null && checkCloseMessageId(mMessageId)) {
			mApplication.getSystemFacade().putUiFunction(new Runnable() {
				@Override
				public void run() {
					if (mDispDialog instanceof BlueDialog) {
						((BlueDialog) mDispDialog).dismissBlueDialogOnUiThread();
					} else if (mDispDialog instanceof AuthRestrictDialog) {
						((AuthRestrictDialog) mDispDialog).dismissAuthDialog();
					}
				}
			});

		}
	}

	/**
	 * @param msgId the message id
	 * @return true if the dialog of the given message may be closed
	 */
	public static boolean checkCloseMessageId(String msgId) {
		boolean rtn = false;
		if ("msg_scn_scan_hdd_error".equals(msgId) || "msg_scn_scan_hdd_mlb_error".equals(msgId) ||

				"msg_scn_sp_auto_exit_remove".equals(msgId) || "msg_scn_sp_exit_remove".equals(msgId) ||

				"msg_scn_sp_auto_paper_end".equals(msgId) || "msg_scn_sp_paper_end".equals(msgId) ||

				"msg_scn_sp_auto_paper_empty".equals(msgId) || "msg_scn_sp_paper_empty".equals(msgId) ||

				"msg_scn_sp_auto_paper_empty_mantray".equals(msgId)
				|| "msg_scn_sp_paper_empty_mantray".equals(msgId) ||

				"msg_scn_sp_auto_paper_empty_roll".equals(msgId) || "msg_scn_sp_paper_empty_roll".equals(msgId) ||

				"msg_scn_col_reg_sam_pend".equals(msgId) || "msg_scn_deli_auto_res_printing".equals(msgId)
				|| "msg_scn_deli_res_printing".equals(msgId) || "msg_scn_scan_job_stopkey".equals(msgId)
				|| "msg_scn_sp_linger_stpl_key_reset".equals(msgId)

				|| "msg_scn_file_deleting".equals(msgId)

				|| "msg_scn_delivering".equals(msgId)

				|| "msg_scn_remote_scan_wait_org_remove".equals(msgId)
				|| "msg_scn_remote_scan_init_org_remove".equals(msgId)

				|| "msg_scn_org_remove".equals(msgId)

				|| "msg_scn_deli_auto_print_reset_tray_unit".equals(msgId)
				|| "msg_scn_deli_print_reset_tray_unit".equals(msgId)

				|| "msg_scn_sp_print_limit".equals(msgId)

				|| "msg_scn_deleting_all_files".equals(msgId)
				|| "msg_scn_file_delete_end".equals(msgId)

				|| "msg_scn_deli_server_error".equals(msgId)) {
			rtn = true;
		}

		return rtn;
	}

	/**
	 * Requires an attribute set holding a scanner state. getScannerState reports
	 * delivery-history-full maintenance as IDLE while the local job is idle, which decides the
	 * branch taken.
	 */
	public void actScannerStateUpdate() {
		if (mScanServiceAttributeSet != null &&
				mScanServiceAttributeSet.get(ScannerState.class) != null) {
			ScannerState state = getScannerState();
			FeedStartMethod method = mApplication.getAppManFacade().getFeedStartMethod();

			switch (state) {
			// IDLE closes the scan-used dialog and drops a SCAN selection on the top screen, and
			// hides the progress bar only when the local job is idle too.
			case IDLE:
				Logger.i(CNAME, "ScannerState : IDLE");
				if ("msg_scn_scan_used".equals(getMessageId()) && (mDispDialog != null)) {
					((BlueDialog) mDispDialog).dismissBlueDialog();
					if (getCurScreen() instanceof TopScreen) {
						if (FunctionKind.SCAN == getFuncKind()) {
							setFuncKind(FunctionKind.NO_SELECT);
						}
					}
				}
				if (mScanFacade.getScanState() != null) {
					if (mScanFacade.getScanState() == ScanStateMachine.State.IDLE) {
						showAppProgressbar(false);
					}
				}
				// On wide machines with auto feed the start key is left to resetOriginalFeedDelay2
				// and setEnableCntdwnStartNextKey.
				if (mScanFacade.getScanSettingDataHolder().isWideMachine()
						&& FeedStartMethod.AUTO == method) {
					// start key is left as it is for auto feed on wide machines
				} else {
					setEnableStartKey(true);
				}

				break;

			case MAINTENANCE:
				Logger.i(CNAME, "ScannerState : MAINTENANCE");
				// Maintenance is acted on only when the delivery history is full; other
				// maintenance changes nothing here.
				if (isDeliHistoryFull()) {
					boolean enableCntdwnStartNext = false;
					if (mScanFacade.getScanSettingDataHolder().isWideMachine()
							&& FeedStartMethod.AUTO == method) {
					} else {
						setEnableStartKey(true);
						if (OriginalPlacingStatus.SET == mOriginalPlacingStatus) {
							enableCntdwnStartNext = true;
						} else {
							enableCntdwnStartNext = false;
						}
					}

					setEnableCntdwnStartNextKey(enableCntdwnStartNext);
				}
				break;

			// PROCESSING shows progress and disables start, except while the delivery history is
			// full.
			case PROCESSING:
				if (!isDeliHistoryFull()) {
					Logger.i(CNAME, "ScannerState : PROCESSING");
					showAppProgressbar(true);
					setEnableStartKey(false);
				}

				break;

			case STOPPED:
				if (!isDeliHistoryFull()) {
					Logger.i(CNAME, "ScannerState : STOPPED");
					if (mScanFacade.getScanState() != null) {
						// STOPPED hides the progress bar unless the job is ending, completed or
						// still processing files, where it must stay up.
						if ((mScanFacade.getScanState() != ScanStateMachine.State.WAITING_JOB_END &&
								(mScanFacade.getScanState() != ScanStateMachine.State.JOB_COMPLETED)) &&
								(mScanFacade.getScanState() != ScanStateMachine
										.State.WAITING_FILE_PROCESSING)) {
							showAppProgressbar(false);
						}
					}

					boolean enableCntdwnStartNext = false;
					if (mScanFacade.getScanSettingDataHolder().isWideMachine()
							&& FeedStartMethod.AUTO == method) {
					} else {
						setEnableStartKey(true);
						if (OriginalPlacingStatus.SET == mOriginalPlacingStatus) {
							enableCntdwnStartNext = true;
						} else {
							enableCntdwnStartNext = false;
						}
					}

					setEnableCntdwnStartNextKey(enableCntdwnStartNext);
				}
				break;

			// UNKNOWN and unexpected states block with progress shown and the start key disabled.
			case UNKNOWN:
				Logger.i(CNAME, "ScannerState : UNKNOWN");
				showAppProgressbar(true);
				setEnableStartKey(false);
				break;

			default:
				Logger.i(CNAME, "ScannerState : never reach here ...");
				showAppProgressbar(true);
				setEnableStartKey(false);
			}
		}
	}

	/**
	 * Does nothing unless the scan screen is current.
	 */
	public void setEnableStartKey(boolean enabled) {

		if (getCurScreen() instanceof ScanScreen) {
			if (enabled) {
				((ScanScreen) getCurScreen()).enableStartKey();
			} else {
				((ScanScreen) getCurScreen()).disableStartKey();
			}
		}
	}

	/**
	 * On wide auto-feed machines a request to disable turns into enable while an original is
	 * placed and the scan screen reports no pending auto start. The result goes to both the scan
	 * screen and an open blue dialog.
	 */
	public void setEnableCntdwnStartNextKey(boolean enabled) {
		if (!enabled &&
				mScanFacade.getScanSettingDataHolder().isWideMachine() &&
				FeedStartMethod.AUTO == mAppManFacade.getFeedStartMethod()) {
			if (getCurScreen() instanceof ScanScreen &&
					OriginalPlacingStatus.SET == mOriginalPlacingStatus) {
				if (!((ScanScreen) getCurScreen()).checkJobAutoStart()) {
					enabled = true;
				}
			}
		}

		if (getCurScreen() instanceof ScanScreen) {
			((ScanScreen) getCurScreen()).setEnableCntdwnStartNextKey(enabled);
		}

		if (mDispDialog != null && mDispDialog instanceof BlueDialog) {
			((BlueDialog) mDispDialog).setEnableCntdwnStartNextKey(enabled);
		}
	}

	/**
	 * Passes the print init result to the top screen's finished or failed state.
	 */
	public void printInitComp(boolean result) {
		if (true == result) {
			((TopScreen) mTopScreen).initFinished(FunctionKind.PRINT);
		} else {
			((TopScreen) mTopScreen).initFailed(FunctionKind.PRINT);
		}
	}

	/**
	 * Blocks the calling thread, polling every 200 ms with no timeout until scanner availability
	 * is no longer -1; an interrupt is printed and polling continues.
	 */
	private void waitGetAuthInfo() {
		Logger.i(CNAME, "waitGetAuthInfo");
		while (mAppManFacade.getScannerAvailable() == -1) { // Auth Info inValid
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Logger.d(CNAME, "[DEBUG]not AUTH_NONE!!");
	}

	/**
	 * Same polling for printer availability, with the same 200 ms step, no timeout and no exit on
	 * interrupt.
	 */
	private void waitPrinterGetAuthInfo() {
		Logger.i(CNAME, "waitPrinterGetAuthInfo");
		while (true) {
			Logger.i(CNAME, "waitPrinterGetAuthInfo start");
			if (mAppManFacade.getPrinterAvailable() != -1) {
				break;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Logger.d(CNAME, "[DEBUG]not AUTH_NONE!!");
	}

	/**
	 * Shows the certification warning when the media app is not permitted.
	 */
	public boolean authLimitMediaApp() {
		Logger.i(CNAME, "authLimitMediaApp()");
		boolean ret = MediaAppApplication.getIns().getAppManFacade().getMediaAppAvailable();

		if (!ret) {
			Logger.i(CNAME, "not have permission to use mediaApp !!");
			startDialog(new Message("msg_scn_certification_warn", null));
		}

		return ret;
	}

	/**
	 * 0 means allowed and returns true; -1 (unknown) and any other value both show the
	 * certification warning and return false. Unlike the printer check it does not wait for the
	 * value.
	 */
	public boolean authLimitScannerFunc() {
		Logger.i(CNAME, "authLimitScannerFunc()");
		boolean ret = false;

		int available = MediaAppApplication.getIns().getAppManFacade().getScannerAvailable();
		if (available == -1) {
			Logger.i(CNAME, "not possible to get authentication info!!");
			startDialog(new Message("msg_scn_certification_warn", null));
		}
		// allowed: return true, otherwise return false
		else if (available == 0) {
			ret = true;
		} else {
			Logger.i(CNAME, "not have permission to use scan function!!");
			startDialog(new Message("msg_scn_certification_warn", null));
		}
		return ret;
	}

	/**
	 * Waits first until printer availability is known, so calling it on the UI thread blocks that
	 * thread until then. Then 0 allows; any other value warns and returns false.
	 */
	public boolean authLimitPrinterFunc() {
		Logger.i(CNAME, "authLimitPrinterFunc()");
		boolean ret = false;
		waitPrinterGetAuthInfo();

		int available = MediaAppApplication.getIns().getAppManFacade().getPrinterAvailable();
		if (available == -1) {
			Logger.i(CNAME, "not possible to get authentication info!!");
			startDialog(new Message("msg_scn_certification_warn", null));
		} else if (available == 0) {
			ret = true;
		} else {
			Logger.i(CNAME, "not have permission to use print function!!");
			startDialog(new Message("msg_scn_certification_warn", null));
		}
		return ret;
	}

	/**
	 * Needs store-to-memory enabled, plus either scan-and-store support or a DSM-only destination;
	 * otherwise the not-use-function dialog is shown.
	 */
	public boolean checkStoreToMemoryDeviceEnable() {
		Logger.i(CNAME, "checkStoreToMemoryDeviceEnable()");
		boolean ret = false;

		if (mScanFacade.getScanConfigDataHolder().getStoreToMemoryDevice() &&
				(mScanFacade.getScanSettingDataHolder().getIsSupportScanAndStoreMedia() ||
						isOnlyDsmDestination())) {
			ret = true;
		} else {
			Logger.i(CNAME, "StoreToMemoryDevice is invalid, can not use scan function!!");
			startDialog(new Message("msg_not_use_func", null));
		}
		return ret;
	}

	/**
	 * Dismisses the current dialog, closes the keyboard, resets the function's settings, then
	 * resets the screen now or queues it while in the background.
	 */
	public void resetAppSetting(final FunctionKind func, final boolean authFlag) {
		Logger.i(CNAME, "resetAppSetting() func:" + func);

		if (mMessageId != null) {
			if (mDispDialog instanceof BlueDialog) {
				// The offline dialog stays while offline. A write-failure dialog stays until the
				// job is idle unless the auth restriction has been checked.
				if (!(mOfflineState && mMessageId
						.equals("msg_changeing_machine_settings_then_app_reset"))) {
					if (!mScanFacade.getScanAuthRestrict().getAuthRestrictChecked() &&
							mMessageId.equals("msg_writing_to_media_failure")) {
						if (mScanFacade.getScanState() == ScanStateMachine.State.IDLE) {
							((BlueDialog) mDispDialog).dismissBlueDialog();
						}
					} else {
						((BlueDialog) mDispDialog).dismissBlueDialog();
					}
				}
			} else if (mDispDialog instanceof AuthRestrictDialog) {
				((AuthRestrictDialog) mDispDialog).dismissAuthDialog();
			} else if (mDispDialog instanceof PrintUserCodeDialog) {
				((PrintUserCodeDialog) mDispDialog).dismissUserCodeDialog();
			} else if (mDispDialog instanceof PrintPdfPassCodeDialog) {
				((PrintPdfPassCodeDialog) mDispDialog).dismissPdfPassCodeDialog();
			}
		}

		// close the soft keyboard
		mApplication.getSystemFacade().putUiFunction(new Runnable() {

			@Override
			public void run() {
				SkbManager skbMan = mApplication.getSkbManager();
				if (skbMan != null && skbMan.isOpenSkb()) {
					skbMan.askCloseSkb();
				}
			}
		});

		// Scan returns to default settings and clears the auth restriction when authFlag is set;
		// print removes its running view and cancels preview, file list, user code and PDF
		// passwords.
		if (func.equals(FunctionKind.SCAN)) {
			mScanFacade.getScanSettingDataHolder().setDefSetting();
			if (authFlag) {
				mScanFacade.getScanAuthRestrict().resetAuthRestrict();
			}
		} else if (func.equals(FunctionKind.PRINT)) {
			mApplication.getSystemFacade().putUiFunction(new Runnable() {

				@Override
				public void run() {
					if (mCurScreen instanceof PrintScreen) {
						((PrintScreen) mCurScreen).removePrintRunningView();
					}
				}
			});
			mApplication.getPrinter().cancelPreviewJob();
			mApplication.getPrinter().cancelFileList();
			mApplication.getPrinter().inputUserCode(null);
			mApplication.getPrinter().cancelAllPdfPass();
		}

		// while in background, the screen reset is reserved until restart
		Logger.d(CNAME,
				"getForegroundActivityName():"
						+ mApplication.getForegroundActivityName());
		// Queued only when no foreground activity is recorded and the foreground result is not
		// SUCCESS. Example: two calls with SCAN and true add one entry, while a call with SCAN and
		// false adds a second.
		if (mApplication.getForegroundActivityName() == null
				&& ForegroundResult.RESULT_SUCCESS != mApplication
						.getForegroundResult()) {
			boolean add = true;
			if (mReservedResetScreenList.size() > 0) {
				for (ReservedResetScreen rs : mReservedResetScreenList) {
					if (rs != null
							&& rs.mFunctionKind == func
							&& rs.mAuthFlag == authFlag) {
						add = false;
						break;
					}
				}
			}

			if (add) {
				mReservedResetScreenList.add(new ReservedResetScreen(func, authFlag));
			}
		} else {
			resetScreen(func, authFlag);
		}
	}

	/**
	 * Resets scan before print, each under the same rules.
	 */
	public void resetAppSetting(boolean authFlag) {

		resetAppSetting(FunctionKind.SCAN, authFlag);
		resetAppSetting(FunctionKind.PRINT, authFlag);
	}

	/**
	 * selectedFunc is read before any change, so the later checks still see the original selection
	 * after setFuncKind has cleared it.
	 */
	private void resetScreen(FunctionKind func, boolean authFlag) {
		FunctionKind selectedFunc = FunctionKind
				.getFunctionKind(mApplication.getFuncKind().getValue());

		Logger.i(CNAME, "resetScreen() func:" + func + ", selectedFunc:"
				+ selectedFunc);

		// From the scan screen the fragments are cleared, then the media top and the top are shown
		// in turn without animation.
		if (func.equals(FunctionKind.SCAN)) {
			if (getCurScreen() instanceof ScanScreen) {
				ScanScreen scrn = (ScanScreen) getCurScreen();
				scrn.resetFragment();
				scrn.backFragmentToScreen(-1);
				scrn.detach();
				showScreen(Screen.ScreenKind.TOP_MEDIA, Screen.FlipDirection.NO_ANIM_PREV);

				((TopMediaScreen) mTopMediaScreen).detach();
				showScreen(Screen.ScreenKind.TOP, Screen.FlipDirection.NO_ANIM_PREV);
				setFuncKind(FunctionKind.NO_SELECT);
			}

			if (getCurScreen() instanceof TopMediaScreen) {
				if ((selectedFunc != null) && selectedFunc.equals(FunctionKind.SCAN)) {
					((TopMediaScreen) mTopMediaScreen).detach();
					showScreen(Screen.ScreenKind.TOP, Screen.FlipDirection.NO_ANIM_PREV);
					setFuncKind(FunctionKind.NO_SELECT);
				}
			}

			// When scan was selected, the progress bar is hidden and the top screen reattached
			// unless both apps have started up.
			if (selectedFunc != null) {
				if (selectedFunc.equals(FunctionKind.SCAN)) {
					showAppProgressbar(false);
					setFuncKind(FunctionKind.NO_SELECT);
					if (!((TopScreen) mTopScreen).isBothAppStartup()) {
						((TopScreen) mTopScreen).attach();
					}
				}
			}
		} else if (func.equals(FunctionKind.PRINT)) {
			Logger.i(CNAME, "resetAppSetting() in PRINT");
			// From the print screen the app returns to the media top, and on to the top only when
			// scan is connected.
			if (getCurScreen() instanceof PrintScreen) {
				((PrintScreen) mPrintScreen).detach();
				showScreen(Screen.ScreenKind.TOP_MEDIA, Screen.FlipDirection.NO_ANIM_PREV);
				if (isScanConnected()) {
					((TopMediaScreen) mTopMediaScreen).detach();
					showScreen(Screen.ScreenKind.TOP, Screen.FlipDirection.NO_ANIM_PREV);
					setFuncKind(FunctionKind.NO_SELECT);
				}
			}

			if (getCurScreen() instanceof TopMediaScreen) {
				if (selectedFunc != null && selectedFunc.equals(FunctionKind.PRINT)) {
					if (isScanConnected()) {
						((TopMediaScreen) mTopMediaScreen).detach();
						showScreen(Screen.ScreenKind.TOP, Screen.FlipDirection.NO_ANIM_PREV);
						setFuncKind(FunctionKind.NO_SELECT);
					}
				}
			}

			if (selectedFunc != null && selectedFunc.equals(FunctionKind.PRINT) && isScanConnected()) {
				setFuncKind(FunctionKind.NO_SELECT);
			}
		}

		// Every reset path ends by dropping all touch suppression and tracked animations.
		clearTouchSuppressAll();

	}

	public boolean isScanConnected() {
		return mApplication.getCheetahFacade().getState()
				.get(FunctionKind.SCAN) == State.CONNECTED;
	}

	/**
	 * Only when an error level was recorded is the alert sent again, using the latest attribute
	 * set on the UI thread.
	 */
	public void dispOnResumeAlertDialog() {
		if (mScanErrorLevel != null) {
			Logger.i(CNAME, "mScanErrorLevel:" + mScanErrorLevel);
			MediaAppApplication.getIns().getSystemFacade()
					.putUiFunction(new Runnable() {
						@Override
						public void run() {
							if (isExistScanServiceAttributeSet()) {
								mApplication.getMediaAppService().actAlertDialog(
										mScanServiceAttributeSet);
							}
						}
					});
		}
	}

	public MediaType getSelectedMedia() {
		return ((TopMediaScreen) mTopMediaScreen).getSelectedMedia();
	}

	/**
	 * True once any attribute update has stored a set.
	 */
	private boolean isExistScanServiceAttributeSet() {
		boolean ret = false;
		if (mScanServiceAttributeSet != null) {
			ret = true;
		}
		return ret;
	}

	public String isCreateDialog(String message_id) {
		return MediaAppService.isCreateDialog(message_id);
	}

	public boolean isSentResPrintErrDialog(String msgId) {
		return MediaAppService.isSentResPrintErrDialog(msgId);
	}

	/**
	 * Does nothing unless the scan screen is current, or when the requested fragment's class is
	 * already current. The new fragment is tagged with the child count before the add; with only
	 * the top present (count 1) it becomes SCAN_CHILD_FRAGMENT1.
	 */
	private void notifyAskOpenSettingFragment(Fragment fgm) {
		if (getCurScreen() instanceof ScanScreen) {
			ScanScreen scr = (ScanScreen) getCurScreen();

			String currentFragmentClassName = scr.getCurrentFragment().getClass().getSimpleName();
			String selectedFragmentClassName = fgm.getClass().getSimpleName();
			Logger.d(CNAME, "notifyAskOpenSettingFragment:current["
					+ currentFragmentClassName + "], open["
					+ selectedFragmentClassName + "]");
			if (selectedFragmentClassName.equals(currentFragmentClassName)) {
				Logger.d(CNAME, "notifyAskOpenSettingFragment:no need transfer.");
			} else {
				ViewFlipper flipper = scr.getRootViewFlipper();
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

				scr.setCurrentFragment(fgm);
				ft.add(flipper.getId(), fgm, "SCAN_CHILD_FRAGMENT"
						+ flipper.getChildCount()).commit();
				// Executed at once so the fragment's view is in the flipper before showNext; both
				// animations are tracked, which blocks input until they end.
				getSupportFragmentManager().executePendingTransactions();

				AnimationUtility.clearAnimation(flipper);
				Animation in = AnimationUtils.loadAnimation(this,
						R.anim.right_in);
				in.setAnimationListener(new AnimatingListener());
				flipper.setInAnimation(in);
				Animation out = AnimationUtils.loadAnimation(this,
						R.anim.left_out);
				out.setAnimationListener(new AnimatingListener());
				flipper.setOutAnimation(out);
				flipper.showNext();
			}
		}

	}

	@Override
	public void notifyAskOpenRegularSizeSetting() {
		notifyAskOpenSettingFragment(new ScanSetRegularSizeFragment());
	}

	@Override
	public void notifyAskOpenCustomSizeSetting() {
		notifyAskOpenSettingFragment(new ScanSetCustomSizeFragment());
	}

	@Override
	public void notifyAskOpenSinglePdfSetting() {
		notifyAskOpenSettingFragment(new ScanSetPdfTypeFragment());
	}

	/**
	 * The multi-page PDF setting opens the same fragment type as the single-page one.
	 */
	@Override
	public void notifyAskOpenMultiPdfSetting() {
		notifyAskOpenSettingFragment(new ScanSetPdfTypeFragment());
	}

	@Override
	public void notifyAskOpenMagnificationSetting() {
		notifyAskOpenSettingFragment(new ScanSetMagnificationFragment());
	}

	@Override
	public void notifyAskOpenMagnificationSizeSetting() {
		notifyAskOpenSettingFragment(new ScanSetMagnificationSizeFragment());
	}

	@Override
	public void notifyAskOpenOcrLangSetting() {
		notifyAskOpenSettingFragment(new ScanSetOcrLangFragment());
	}

	@Override
	public void notifyAskPDFDetailSetting() {
		notifyAskOpenSettingFragment(new ScanClearLightPdfSettingFragment());
	}

	/**
	 * Shows the offline dialog while machine settings change, and closes it
	 * and resets the app once the machine is back online.
	 */
	private void dispOfflineDialog(boolean isOffline) {
		Logger.i(CNAME, "dispOfflineDialog:" + isOffline);
		synchronized (lockOfflineState) {
			if (isOffline) {
				Logger.i(CNAME, "dispOfflineDialog off");
				mainActivityTouchSuppress(true);
				mOfflineState = true;
				startDialog(new Message("msg_changeing_machine_settings_then_app_reset", null));
				mDispDiagTime = SystemClock.uptimeMillis();

				if (mApplication.getPreviewAct() != null) {
					Logger.i(CNAME, "preview act finish");
					mApplication.getPreviewAct().finish();
				}
			} else {
				Logger.i(CNAME, "dispOfflineDialog on");
				mainActivityTouchSuppress(false);
				if (0 != mDispDiagTime) {
					Logger.i(CNAME, "dispOfflineDialog in");
					long diffDispTime = SystemClock.uptimeMillis() - mDispDiagTime;
					if (diffDispTime < 2000) {
						Logger.i(CNAME, "dispOfflineDialog <2000");
						mDispDiagTime = 0;
						mApplication.getSystemFacade().getHandler(HandlerID.CORE)
								.postDelayed(new Runnable() {
									public void run() {
										closeOfflineDialog();
									}
								}, 2000);

						mApplication.getSystemFacade().getHandler(HandlerID.UI)
								.post(new Runnable() {
									public void run() {
										// The reset runs while the offline flag is still set, so
										// resetAppSetting leaves the offline dialog for
										// closeOfflineDialog.
										resetAppSetting(true);
									}
								});
					} else {
						Logger.i(CNAME, "dispOfflineDialog2");
						mDispDiagTime = 0;
						mApplication.getSystemFacade().getHandler(HandlerID.CORE)
								.post(new Runnable() {
									public void run() {
										closeOfflineDialog();
									}
								});

						mApplication.getSystemFacade().getHandler(HandlerID.UI)
								.post(new Runnable() {
									public void run() {
										resetAppSetting(true);
									}
								});
					}
				}
			}
		}
	}

	/**
	 * @param what Message tpye
	 */
	public void sendMessage(int what) {
		sendMessage(what, null);
	}

	/**
	 * @param what Message tpye
	 * @param bundle data
	 */
	public void sendMessage(int what, Bundle bundle) {
		android.os.Message message = handler.obtainMessage(what);
		if (bundle != null) {
			message.setData(bundle);
		}
		handler.sendMessage(message);
	}

	/**
	 * When the main flipper holds exactly its two base children, codes other than 2 and 6 are
	 * dropped.
	 */
	public void processMessage(android.os.Message message) {
		Logger.d(CNAME, "processMessage:" + message.what);
		if (mFlipper.getChildCount() == 2 &&
				message.what != 6) {
			if (!(message.what == 2)) {
				Logger.d(CNAME, "processMessage: no need to process.");
				return;
			}
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ScanScreen screen = (ScanScreen) mScanScreen;
		ViewFlipper flipper = screen.getRootViewFlipper();
		View scanTop = screen.getScanLayout();
		Bundle data = message.getData();
		switch (message.what) {
		// Pop: with only the top and one child left, the scan top slides back in. The last child,
		// tagged with count minus 1, is removed. Example: count 3 removes SCAN_CHILD_FRAGMENT2,
		// and then SCAN_CHILD_FRAGMENT1 becomes current.
		case 1: { // pop fragment
			if (flipper.getChildCount() == 2) {
				AnimationUtility.clearAnimation(scanTop);
				Animation top = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.left_in);
				top.setAnimationListener(new AnimatingListener());
				scanTop.setAnimation(top);
				scanTop.setVisibility(View.VISIBLE);
			}

			Fragment target = getSupportFragmentManager().findFragmentByTag(
					"SCAN_CHILD_FRAGMENT" + (flipper.getChildCount() - 1));
			if (target != null) {
				ft.remove(target).commit();
				AnimationUtility.clearAnimation(flipper);
				Animation in = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.left_in);
				in.setAnimationListener(new AnimatingListener());
				flipper.setInAnimation(in);
				Animation out = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.right_out);
				out.setAnimationListener(new AnimatingListener());
				flipper.setOutAnimation(out);
				flipper.showPrevious();
				fm.executePendingTransactions();
			}
			// The lookup after executePendingTransactions finds the new last child; the listed
			// setting lists are refreshed so changes made in the removed child show up.
			target = getSupportFragmentManager().findFragmentByTag("SCAN_CHILD_FRAGMENT" + (flipper.getChildCount() - 1));
			if(target instanceof ScanSetFileTypeFragment){
				((ScanSetFileTypeFragment)target).updateAdapter();
			} else if(target instanceof ScanSetMenuScanSizeFragment){
				((ScanSetMenuScanSizeFragment)target).updateAdapter();
			}else if(target instanceof ScanSetMagnificationFragment){
				((ScanSetMagnificationFragment)target).updateAdapter();
			}else if(target instanceof ScanSetPdfTypeFragment){
				((ScanSetPdfTypeFragment)target).updateAdapter();
			}
			if (target != null) {
				screen.setCurrentFragment(target);
			} else {
				screen.setCurrentFragment(getSupportFragmentManager().findFragmentByTag(
						"SCAN_TOP_FRAGMENT"));
			}
			break;
		}
		// Removes every fragment except ScanSetTopFragment in one commit.
		case 2: // reset fragment
			if ((fm.getFragments() != null) && (fm.getFragments().size() > 0)) {
				Logger.d(CNAME, "[DBG]SCAN_RESET_FRAGMENT:Fragments["
						+ fm.getFragments() + "]");
				for (Fragment f : fm.getFragments()) {
					if ((f != null) && !(f instanceof ScanSetTopFragment)) {
						ft.remove(f);
					}
				}
				ft.commit();
				fm.executePendingTransactions();
			}
			break;
		// A fresh top fragment replaces the fragment area. The save path goes back to the root
		// folder unless the bundle flag scan_job_stopped_countdown is true.
		case 3: { // go to top fragment
			Fragment fragment = new ScanSetTopFragment();
			screen.setCurrentFragment(fragment);
			if (!(data != null && data.getBoolean(
					"scan_job_stopped_countdown", false))) {
				screen.setSaveTextPath(mApplication.getRootFolderPath());
			}
			ft.replace(R.id.view_fragment, fragment, "SCAN_TOP_FRAGMENT").commit();
			fm.executePendingTransactions();
			break;
		}
		case 4: // reset child fragments
			// Removes every child in one commit, from count minus 1 down to 1, stepping back once
			// per removal; count 3 removes tags 2 and 1.
			if (1 < flipper.getChildCount()) {
				AnimationUtility.clearAnimation(flipper);
				Animation in = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.left_in);
				in.setAnimationListener(new AnimatingListener());
				flipper.setInAnimation(in);
				Animation out = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.right_out);
				out.setAnimationListener(new AnimatingListener());
				flipper.setOutAnimation(out);

				int count = flipper.getChildCount();
				while (1 <= --count) {
					Fragment target = getSupportFragmentManager().findFragmentByTag(
							"SCAN_CHILD_FRAGMENT" + count);
					if (target != null) {
						ft.remove(target);
						flipper.showPrevious();
					}
				}
				ft.commit();
				fm.executePendingTransactions();
				AnimationUtility.clearAnimation(scanTop);
				Animation top = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.left_in);
				top.setAnimationListener(new AnimatingListener());
				scanTop.setAnimation(top);
				scanTop.setVisibility(View.VISIBLE);
				fm.executePendingTransactions();
			} else {
				AnimationUtility.clearAnimation(scanTop);
				AnimationUtility.clearAnimation(flipper);
				flipper.removeAllViews();
				flipper.addView(new View(this));
			}
			if (getSupportFragmentManager().findFragmentByTag("SCAN_TOP_FRAGMENT") != null) {
				screen.setCurrentFragment(getSupportFragmentManager().findFragmentByTag(
						"SCAN_TOP_FRAGMENT"));
			}
			break;
		// Same as code 4 but with all animations cleared and none started, so nothing is tracked
		// as animating.
		case 5: // clear child fragments without animation
			AnimationUtility.clearAnimation(scanTop);
			AnimationUtility.clearAnimation(flipper);
			if (1 < flipper.getChildCount()) {
				int count = flipper.getChildCount();
				while (1 <= --count) {
					Fragment target = getSupportFragmentManager().findFragmentByTag(
							"SCAN_CHILD_FRAGMENT" + count);
					if (target != null) {
						ft.remove(target);
						flipper.showPrevious();
					}
				}
				ft.commit();
				fm.executePendingTransactions();
				scanTop.setVisibility(View.VISIBLE);
			} else {
				flipper.removeAllViews();
				flipper.addView(new View(this));
			}
			if (getSupportFragmentManager().findFragmentByTag("SCAN_TOP_FRAGMENT") != null) {
				screen.setCurrentFragment(getSupportFragmentManager().findFragmentByTag(
						"SCAN_TOP_FRAGMENT"));
			}
			break;
		// Removes only the first top fragment of the function given in the bundle; a negative id
		// is skipped, and a missing key reads as 0 through Bundle.getInt.
		case 6: // remove the top fragment of the given function
			if (fm.getFragments() != null && fm.getFragments().size() > 0) {
				for (Fragment f : fm.getFragments()) {
					if (f != null && data != null) {
						int id = data.getInt(FunctionKind.class.toString());
						if(id >=0){

							FunctionKind fk = FunctionKind.getFunctionKind(id);
							if ((fk == FunctionKind.SCAN && f instanceof ScanSetTopFragment)
								|| (fk == FunctionKind.PRINT && f instanceof PrintSetTopFragment)) {
								Logger.d(CNAME, "[DBG]############## remove:" + f.getClass().getSimpleName());
								ft.remove(f).commit();
								fm.executePendingTransactions();
								break;
							}
						}
					}
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * @param kind The given function.
	 */
	public void recomfirmAppRegist(final FunctionKind kind) {
		Logger.i(CNAME, "recomfirmAppRegist func:" + kind);
		if (FunctionKind.PRINT.equals(kind)) {
			mApplication.getFacadeSet().getPrintFacade().recomfirmAppRegist();
		} else {
			mApplication.getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {

				@Override
				public void run() {
					mApplication.getFacadeSet().getScanFacade().prepare();
				}
			});
		}
	}

	/**
	 * @param abortInfo is information about abort message.
	 */
	public void updateAbortMessage(PrintJobAbortInfo abortInfo) {
		mAbortViewManager.addAbortFiles(abortInfo.getAbortFileList());
		mAbortViewManager.showView();
	}

	public boolean isScanInited() {
		return mApplication.getIsScanInited();
	}

	private void setIsScanInited(boolean isScanInited) {
		mApplication.setIsScanInited(isScanInited);
	}

	private void setIsDispAlertDialog(boolean isDispAlertDialog) {
		mApplication.setIsDispAlertDialog(isDispAlertDialog);
	}

	/**
	 * The visibility change is queued on the UI thread, so isShowAppProgressbar may not yet show
	 * the new state right after this call.
	 */
	public void showAppProgressbar(final boolean isShow) {
		mApplication.getSystemFacade().putUiFunction(new Runnable() {
			@Override
			public void run() {
				if (mAppProgressbar != null) {
					if (isShow) {
						Logger.d(CNAME, "mAppProgressbar:VISIBLE");
						mAppProgressbar.setVisibility(View.VISIBLE);
					} else {
						Logger.d(CNAME, "mAppProgressbar:GONE");
						mAppProgressbar.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	public boolean isShowAppProgressbar() {
		return mAppProgressbar != null &&
				mAppProgressbar.getVisibility() == View.VISIBLE ? true : false;
	}

	/**
	 * Tracked by object identity; each start must be matched by an end, or by
	 * clearTouchSuppressAll, before input is accepted again.
	 */
	private void startAnimation(Animation animation) {
		Logger.i(CNAME, "startAnimating:animationList[" + animationList.toString() +
				"], add animation[" + animation.toString() + "]");
		animationList.add(animation);
	}

	private void endAnimation(Animation animation) {
		Logger.i(CNAME, "endAnimating:animationList[" + animationList.toString() +
				"], remove animation[" + animation.toString() + "]");
		animationList.remove(animation);
	}

	public boolean isAnimating() {
		return (animationList.size() == 0) ? false : true;
	}

	/**
	 * An open scan or print preview is closed and the print preview lock released; then the
	 * not-use-application dialog is shown, which blocks later dialogs.
	 */
	public void onWebApiError(final Exception e) {
		e.printStackTrace();
		MediaAppApplication.getIns().getSystemFacade().putUiFunction(new Runnable() {

			@Override
			public void run() {
				if (mApplication.getActivityReqCode() == 2000 ||
						mApplication.getActivityReqCode() == 2001) {
					finishActivity(mApplication.getActivityReqCode());
				}
				if (mApplication.getActivityReqCode() == 2001) {
					MachineStateManager.SUPPRESS_APP_RESET_LOCK.unlock(
							MachineStateManager.LockReason.PRINT_PREVIEW_ACTIVITY,
							MachineStateManager.DEFAULT_ID);
				}

				startDialog(new Message("msg_scn_not_use_application", null));

			}
		});
	}

	/**
	 * Each non-null error message is logged and passed to the conflict table; afterwards the print
	 * running view is removed and the exclusive-settings dialog is shown on the UI thread.
	 */
	public void onExclusiveJobSettings(ErrorResponseBody.ErrorsArray e) {
		Logger.d(CNAME, "onExclusiveJobSettings");
		String message = null;
		for (ErrorResponseBody.Errors error : e) {
			if (error != null) {
				message = error.getMessage();
				Logger.d(CNAME, "error.exclusive_job_settings:" + message);
				ConflictTable.convertToConflictWord(message);
			}
		}

		MediaAppApplication.getIns().getSystemFacade()
				.putUiFunction(new Runnable() {
					@Override
					public void run() {
						if (mCurScreen instanceof PrintScreen) {
							((PrintScreen) mCurScreen).removePrintRunningView();
						}
						startDialog(new Message("exclusive_job_settings", null));
					}
				});
	}

	/**
	 * Returns false only when there is no current screen, which onBackPressed answers with a
	 * buzzer.
	 */
	public boolean performBackkeyClickInTopScreen() {
		boolean ret = false;
		if (mCurScreen != null) {
			ret = true;
			mCurScreen.performResistedBackkeyClick();
		}
		return ret;
	}


	/**
	 * True when the config reports no non-DSM destination; false when the config is missing, and
	 * always false on wide machines.
	 */
	public boolean isOnlyDsmDestination() {
		boolean ret = false;
		ScanConfigDataHolder scanConfig = mScanFacade.getScanConfigDataHolder();

		if ((scanConfig != null) && (scanConfig.getScanConfig() != null)) {

			if (!scanConfig.getScanConfig().getNonDsmDestination()) {
				ret = true;
			}
		}
		if(ret && mScanFacade.getScanSettingDataHolder().isWideMachine()){
			ret = false;
		}

		return ret;
	}

	public TopScreen getTopScreen() {
		return (TopScreen) mTopScreen;
	}

	public ForegroundResult getForegroundResult() {
		return mApplication.getForegroundResult();
	}

	public void setForegroundResult(ForegroundResult result) {
		mApplication.setForegroundResult(result);
	}

	/**
	 * The job id is written only when a scan job exists.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.i(CNAME, "onSaveInstanceState ");
		// super is intentionally not called so that no state is restored.
		if (outState == null) {
			outState = new Bundle();
		}
		if (mScanFacade != null && mScanFacade.getScanJob() != null) {
			outState.putString("jobId", mScanFacade.getScanJob().getCurrentJobId());
		}
	}

	/**
	 * @return mIsDeliHistoryFull
	 */
	public boolean isDeliHistoryFull() {
		return mIsDeliHistoryFull;
	}

	/**
	 * True for the certification warnings and the print user code denial, the messages for which
	 * onResume and onPause show the wait dialog.
	 */
	public boolean isCertificationWarningMessageDialog() {
		boolean ret;
		String mMsgId = getMessageId();
		Logger.d(CNAME, "isCertificationWarningMessageDialog():mMsgId["+ mMsgId + "]");
		ret = ("msg_scn_certification_warn_oneshot_confirm".equals(mMsgId) ||
				"msg_scn_certification_warn".equals(mMsgId) ||
				"msg_scn_certification_warn_confirm".equals(mMsgId) ||
				"msg_scn_certification_warn_admin_confirm".equals(mMsgId) ||
				"msg_scn_certification_warn_usercode".equals(mMsgId) ||
				"msg_prn_usercode_permission_denied".equals(mMsgId));

		return ret;
	}

	/**
	 * Creates the dialog only when none exists and the activity is not finishing, so repeated
	 * calls show a single wait dialog.
	 */
	private void showWaitDialog() {
		mApplication.getSystemFacade().putUiFunction(new RunnableEx<MainActivity>() {
			@Override
			public void run(MainActivity act) {
				Logger.d(CNAME, "showWaitDialog():mWaitDialog[" + mWaitDialog +
						"]act.isFinishing()[" + act.isFinishing() + "]:run");
				if (mWaitDialog != null) {
				} else {
					if (!act.isFinishing()) {
						mWaitDialog = new BlueDialog(act,
								new Message("wait_a_moment_non_buzzer", null));
						mWaitDialog.show();
					}
				}
			}
		}, this);
	}

	/**
	 * Dismisses the dialog and drops the reference so a later showWaitDialog can create a new one.
	 */
	public void dismissWaitDialog() {
		mApplication.getSystemFacade().putUiFunction(new Runnable() {

			@Override
			public void run() {
				Logger.d(CNAME, "dismissWaitDialog():mWaitDialog[" + mWaitDialog + "]:run");
				if (mWaitDialog != null) {
					mWaitDialog.dismiss();
					mWaitDialog = null;
				}
			}
		}, 1000);
	}

	public PrintScreen getPrintScreen() {
		return (PrintScreen) mPrintScreen;
	}



	/**
	 * Routes app manager events into offline handling, foreground results, LCD and power changes,
	 * auth refreshes and system resets; the other callbacks are empty.
	 */
	private class AppManEventDispatcher implements AppManEventListener {
		/**
		 * Does nothing while SUPPRESS_LOCK is held. When the reset lock is free it closes the
		 * keyboard and resets; when an open blue dialog is its only reason, the reset runs only if
		 * that dialog allows it. The abort view is dismissed whenever SUPPRESS_LOCK is free.
		 */
		Runnable runSystemReset = new Runnable() {
			@Override
			public void run() {
				if (!MachineStateManager.SUPPRESS_LOCK.isLocked()) {
					if (!MachineStateManager.SUPPRESS_APP_RESET_LOCK.isLocked()) {
						// close the soft keyboard
						if (mApplication.getSkbManager().isOpenSkb()) {
							mApplication.getSkbManager().notifyEditorActionDone();
						}
						resetAppSetting(true);
					} else if (mDispDialog != null && mDispDialog instanceof BlueDialog) {
						Set<MachineStateManager.LockReason> lockReasons = MachineStateManager
								.SUPPRESS_APP_RESET_LOCK.getLockReasons();
						if (lockReasons != null && (lockReasons.size() == 1)
								&& lockReasons.contains(MachineStateManager.LockReason.OPEN_BLUE_DIALOG)) {
							if (((BlueDialog) mDispDialog).checkActSystemReset()) {
								resetAppSetting(true);
							}
						}
					}
					mAbortViewManager.dismissView();
				}
			}
		};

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

		/**
		 * Setting-change start and end open and close the offline dialog.
		 */
		@Override
		public void onSettingChanging() {
			dispOfflineDialog(true);
		}

		@Override
		public void onSettingChanged() {
			dispOfflineDialog(false);
		}

		/**
		 * The result is stored first. A success for a SCANNER request while in the foreground
		 * refreshes display info and the feed keys; any result other than SUCCESS and PANEL_OFF
		 * shows the foreground error dialog.
		 */
		@Override
		public void onNotifyForegroundAppResult(ForegroundData foregroundData) {
			if (foregroundData != null) {
				setForegroundResult(foregroundData.getNotifyForegroundAppResult());
			}

			if (ForegroundResult.RESULT_SUCCESS == mApplication.getForegroundResult()
					&& mApplication.getForegroundActivityName() != null &&
					foregroundData != null &&
					"SCANNER".equals(foregroundData.getReqAppType())) {
				mScanFacade.requestDispInfo(true);
				resetOriginalFeedDelay2();
			} else {
				if (ForegroundResult.RESULT_SUCCESS != mApplication.getForegroundResult() &&
						ForegroundResult.RESULT_PANEL_OFF != mApplication.getForegroundResult()) {
					startDialog(new Message("msg_scn_notify_foreground_app_error", null));
				}
			}
		}

		@Override
		public void onInitComplete() {
		}

		@Override
		public void onSuppressRequest() {
		}

		/**
		 * SLEEP forces both suppress locks open before the system reset, so runSystemReset is not
		 * blocked; ON counts a launch when a panel-on count is pending. Both refresh the top
		 * screen's wait view.
		 */
		@Override
		public void onLcdModeChanged(LcdMode mode) {
			Logger.i(CNAME, "onLcdModeChanged: " + mode);
			if (mode == LcdMode.SLEEP) {
				MachineStateManager.SUPPRESS_APP_RESET_LOCK.forceUnlock();
				MachineStateManager.SUPPRESS_LOCK.forceUnlock();

				onSystemReset();
			} else if (mode == LcdMode.ON) {
				if (LaunchCounter.getCounter().isCountPanelOn()) {
					LaunchCounter.getCounter().setIsCountPanelOn(false);
					LaunchCounter.getCounter()
							.requestCountUpLaunch(mApplication);
				}
			}

			if (LcdMode.SLEEP == mode ||
				LcdMode.ON == mode) {
				MediaAppApplication.getIns().getSystemFacade().putUiFunction(new  Runnable() {
					@Override
					public void run() {
						Logger.i(CNAME, "updateScanButton");
						((TopScreen)mTopScreen).updateWaitView();
					}
				});
			}
		}

		/**
		 * The reset runs only when the print facade allows an immediate reset; the wait dialog
		 * from onResume or onPause is dismissed either way.
		 */
		@Override
		public void onAuthStateChanged() {
			if (true == mApplication.getFacadeSet().getPrintFacade().canImidiatellyAppReset()) {
				MediaAppApplication.getIns().getSystemFacade().putUiFunction(new Runnable() {
					@Override
					public void run() {
						Logger.i(CNAME, "onAuthStateChanged reset");
						resetAppSetting(true);
						mAbortViewManager.dismissView();
					}
				});
			}
			else {
				Logger.i(CNAME, "skip appreset");
			}

			if (mWaitDialog != null) {
				Logger.i(CNAME, "dismissWaitDialog");
				dismissWaitDialog();
			}
		}

		@Override
		public void onPaperChanged() {
		}

		/**
		 * The flag makes the next setFuncKind skip the HOME notice; the reset itself runs on the
		 * UI thread.
		 */
		@Override
		public void onSystemReset() {
			Logger.i(CNAME, "onSystemReset");
			mIsSystemReset = true;
			MediaAppApplication.getIns().getSystemFacade()
					.putUiFunction(runSystemReset);
		}

		@Override
		public void onNetworkChanged(NetworkState state) {
			Logger.i(CNAME, "onNetworkChanged state:" + state);
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(new Runnable() {
				@Override
				public void run() {
					((TopScreen) mTopScreen).updateWaitView();
				}
			});
		}

		/**
		 * For power modes below CUT by value, while in the foreground and without a successful
		 * foreground result, the notice matching the selected function is sent again.
		 */
		@Override
		public void onPowerModeChanged(PowerMode mode) {
			if (mode.getValue() < PowerMode.CUT.getValue()
					&& ForegroundResult.RESULT_SUCCESS != mApplication
							.getForegroundResult()
					&& mApplication.getForegroundActivityName() != null) {
				if (mApplication.getFuncKind() == FunctionKind.SCAN) {
					mCheetahFacade
							.reqNotifyForegroundApp("SCANNER");
				} else {
					mCheetahFacade
							.reqNotifyForegroundApp("HOME");
					if (!mApplication.getIsDispAlertDialog()) {
						mScanFacade.requestDispInfo(false);
					}
				}
			}
		}

		@Override
		public void onHighSpeedCtrlAccessResult(boolean result, int waitTime) {
		}

		@Override
		public void onHighSpeedCtrlAccessForcedFinish() {
		}

		@Override
		public void onLocalChanged() {

		}

		@Override
		public void onTrayEvent() {
		}

		@Override
		public void onDisplayHome() {
		}
	}

	/**
	 * One queued screen reset; resetAppSetting compares both fields to skip duplicates.
	 */
	private final class ReservedResetScreen {
		FunctionKind mFunctionKind;
		boolean mAuthFlag;

		private ReservedResetScreen(FunctionKind func, boolean authFlag) {
			mFunctionKind = func;
			mAuthFlag = authFlag;
		}
	}

	/**
	 * An auto-reset timer event performs the full reset with the auth restriction cleared.
	 */
	private class AutoResetTimerEventListenerImpl implements
			AutoResetTimerEventListener {

		@Override
		public void onAutoResetTimer() {
			resetAppSetting(true);
		}

	}

	private class ScanManEventListenerImpl implements ScanManEventListener {

		/**
		 * On the UI thread only the scan settings are reset, and only if SCAN is still selected
		 * when it runs.
		 */
		@Override
		public void onScannerReset(final boolean authReset) {
			mApplication.getSystemFacade().putUiFunction(new Runnable() {
				@Override
				public void run() {
					if (mApplication.getFuncKind().equals(FunctionKind.SCAN)) {
						Logger.i(CNAME, "onScannerReset()");
						resetAppSetting(FunctionKind.SCAN, authReset);
					}
				}
			});
		}

		@Override
		public void onResetTimer(String status) {
		}

		@Override
		public void onDispInfoResult(boolean result) {
		}

		/**
		 * Both results mark scan as initialised, which checkScannerUsable relies on. On success
		 * the callback thread first blocks until scanner auth info is known.
		 */
		@Override
		public void onInitComplete(boolean result) {
			Logger.i(CNAME, "onInitComplete result:" + result);
			if (true == result) {
				waitGetAuthInfo();
				mApplication.getSystemFacade().putUiFunction(new Runnable() {
					@Override
					public void run() {
						Logger.i(CNAME, "scanner onInitComplete()");
						setIsScanInited(true);
						((TopScreen) mTopScreen).initFinished(FunctionKind.SCAN);
					}
				});
			} else {
				mApplication.getSystemFacade().putUiFunction(new Runnable() {
					@Override
					public void run() {
						Logger.i(CNAME, "scanner onInitComplete()");
						setIsScanInited(true);
						((TopScreen) mTopScreen).initFailed(FunctionKind.SCAN);
					}
				});
			}
		}
	}

	private class ScanServiceAttributeListenerImpl implements ScanServiceAttributeListener {

		/**
		 * Replaces the attribute set and caches its parts; the remaining memory is handed to the
		 * scan service on every update.
		 */
		@Override
		public void attributeUpdate(ScanServiceAttributeEvent event) {
			mScanServiceAttributeSet = event.getAttributes();
			if (isExistScanServiceAttributeSet()) {
				mScanErrorLevel = (OccuredErrorLevel) mScanServiceAttributeSet.get(OccuredErrorLevel.class);

				ScannerRemainingMemory memory = (ScannerRemainingMemory) mScanServiceAttributeSet
						.get(ScannerRemainingMemory.class);
				mScanFacade.getScanService().setMemory(memory.getRemainingMemory());
				mScannerStatusDetails = (ScannerStatusDetails) mScanServiceAttributeSet.get(ScannerStatusDetails.class);

				ScannerState state = (ScannerState) mScanServiceAttributeSet.get(ScannerState.class);
				// IDLE clears the delivery-history-full flag and MAINTENANCE sets it when a detail
				// carries either history-full message; other states leave it unchanged.
				if (ScannerState.IDLE == state) {
					mIsDeliHistoryFull = false;
				} else if (ScannerState.MAINTENANCE == state) {
					if (mScannerStatusDetails != null) {
						for (GetScannerStatusResponseBody.ScannerStatusDetail detail : mScannerStatusDetails
								.getScannerStatusDetails()) {
							if (detail != null) {
								String message_id = detail.getMessage();
								if (("msg_scn_deli_history_full".equals(message_id)) ||
										("msg_scn_deli_history_full_certify".equals(message_id))) {
									mIsDeliHistoryFull = true;
									break;
								}
							}
						}
					}
				}

				// an original has just been placed: start the job automatically if configured
				if (((mOriginalPlacingStatus == null) || (mOriginalPlacingStatus == OriginalPlacingStatus.NOT_SET)) &&
						((OriginalPlacingStatus) mScanServiceAttributeSet.get(OriginalPlacingStatus.class) == OriginalPlacingStatus.SET)) {
					mOriginalPlacingStatus = (OriginalPlacingStatus) mScanServiceAttributeSet.get(OriginalPlacingStatus.class);
					FeedStartMethod method = mApplication.getAppManFacade().getFeedStartMethod();
					if ((method == null) && (mScanFacade.getScanSettingDataHolder().isWideMachine())) {
						method = FeedStartMethod.AUTO;
					}
					if (getCurScreen() instanceof ScanScreen &&
							mApplication.getForegroundActivityName() != null &&
							(ForegroundResult.RESULT_SUCCESS == getForegroundResult()) &&
							FeedStartMethod.AUTO == method) {
						((ScanScreen) getCurScreen()).reqJobAutoStart();
					}
				}

				// Stored on every update, so the next update compares against this one; removing
				// the original resets the delayed feed.
				mOriginalPlacingStatus = (OriginalPlacingStatus) mScanServiceAttributeSet.get(OriginalPlacingStatus.class);
				if (OriginalPlacingStatus.NOT_SET == mOriginalPlacingStatus) {
					resetOriginalFeedDelay2();
				}

				// Scanner state actions run only while SCAN is the selected function.
				if (mApplication.getFuncKind().equals(FunctionKind.SCAN)) {
					Logger.d(CNAME, "attributeUpdate()");
					actScannerStateUpdate();
				}
			}
		}
	}

	private class MediaEventListenerImpl implements MediaEventListener {

		@Override
		public void onReceiveMediaIn(int mid) {
		}

		/**
		 * The print facade is always told. Only PANEL mounts reach the media screen and mount
		 * handling, and a mount of the selected type is skipped while the ignore-mount flag is
		 * set.
		 */
		@Override
		public void onReceiveMediaIn(MediaType type, MediaMountTarget target) {
			MediaAppApplication.getIns().getPrintFacade().responseMounted(type, target);
			if (target == MediaMountTarget.PANEL) {
				if (!MediaAppApplication.getIns().isIgnoreMountState()
						|| MediaAppApplication.getIns().getSelectedMediaType() != type) {
					((TopMediaScreen) mTopMediaScreen).updateMediaInfo(MountState.MOUNTED,
							type);

					mediaMountStateChanged(MountState.MOUNTED, type);
				}
			}
		}

		@Override
		public void onReceiveMediaOut(int mid) {
		}

		/**
		 * Without a target the unmount always updates the media screen and runs the mount
		 * handling.
		 */
		@Override
		public void onReceiveMediaOut(MediaType type) {
			((TopMediaScreen) mTopMediaScreen).updateMediaInfo(MountState.UNMOUNT,
					type);

			mediaMountStateChanged(MountState.UNMOUNT, type);
		}

		/**
		 * While the mount target is changing in either direction (the first case falls through),
		 * the selected type's unmount is ignored. After CHANGED a PANEL unmount of it is ignored;
		 * in IDLE a GW unmount of it is ignored. Unknown states are logged and handled normally.
		 */
		@Override
		public void onReceiveMediaOut(MediaType type, MediaMountTarget target) {
			MediaAppApplication.getIns().getPrintFacade().responseUnMounted(type, target);
			// ignore MediaOut
			switch (MediaAppApplication.getIns().getMediaChangeMountState()) {
			case CHANGING_PANEL_TO_GW:
				Logger.i(CNAME, "Panel to GW");
				// are going to change mount target
			case CHANGING_GW_TO_PANEL:
				// are going to change mount target
				Logger.i(CNAME, "GW to Panel");
				if (MediaAppApplication.getIns().getSelectedMediaType() == type) {
					// ignore mount state
					Logger.i(CNAME, "ignore");
					return;
				}
				break;
			case CHANGED:
				// does change mount target
				Logger.i(CNAME, "CHANGED");
				if (MediaAppApplication.getIns().getSelectedMediaType() == type && target == MediaMountTarget.PANEL) {
					// ignore mount state
					Logger.i(CNAME, "ignore");
					return;
				}
				break;
			case IDLE:
				Logger.i(CNAME, "IDLE");
				// does not change mount target
				if (MediaAppApplication.getIns().getSelectedMediaType() == type && target == MediaMountTarget.GW) {
					// ignore mount state
					Logger.i(CNAME, "ignore");
					return;
				}
				break;
			default:
				Logger.e(CNAME, "unknown state: " + MediaAppApplication.getIns().getMediaChangeMountState());
			}

			((TopMediaScreen) mTopMediaScreen).updateMediaInfo(MountState.UNMOUNT, type);

			mediaMountStateChanged(MountState.UNMOUNT, type);
		}

		@Override
		public void onReceiveChangeMount(ChangeMountResult result) {
			MediaAppApplication.getIns().getPrintFacade().responseMountChangeResult(result);
		}

		@Override
		public void onReceiveUnmountPrevious() {
			// cancel Print job
			MediaAppApplication.getIns().getPrintFacade().cancelPrintJob(false);
		}
	}

	/**
	 * Adds each animation to animationList on start and removes it on end, which gates input
	 * through isAnimating.
	 */
	public class AnimatingListener implements Animation.AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			endAnimation(animation);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			startAnimation(animation);
		}
	}

	/**
	 * Called after a layout direction change. The image cache is cleared, listed backgrounds and
	 * tagged images are fetched again from resources, screen animations are reset, the grid
	 * adapter is rebound, list rows are redrawn and two texts are set again to force relayout.
	 */
	private void reloadDrawables() {
		View rootView = findViewById(R.id.activity_root);

		ImageResource.clearCatsh();

		// Redraw background images
		final SparseArray<Integer> redrawItems = new SparseArray<Integer>() {
			{
				put(R.id.start_btn_area, R.drawable.back_rightframe);
				put(R.id.btn_thumbnail, R.drawable.selector_thumbnail);
				put(R.id.btn_list, R.drawable.selector_list);
				put(R.id.save_location_list_back_img, R.drawable.selector_bt_back);

				put(R.id.preview_check_box_slider, R.drawable.icon_pict_slide_next02);
				put(R.id.img_slide_num, R.drawable.icon_pict_slide_next02);
				put(R.id.img_prn_back_reset, R.drawable.back_title_island);
			}
		};

		// Only ids present in the current view hierarchy are updated; missing ones are skipped.
		for (int n = 0; n < redrawItems.size(); n++) {
			View v = findViewById(redrawItems.keyAt(n));
			if (v != null) {
				Drawable img = getResources().getDrawable(redrawItems.valueAt(n));
				v.setBackground(img);
			}
		}

		Drawable arrow = getResources().getDrawable(R.drawable.icon_pict_arrowleft_n_s);
		reloadDrawablesById(rootView, R.id.img_arrow, arrow);

		Drawable slider = getResources().getDrawable(R.drawable.icon_pict_slide_next02);
		Drawable pict_on = getResources().getDrawable(R.drawable.icon_pict_on);
		reloadDrawablesById(rootView, R.id.icon_pict_slide_next02, slider);
		reloadDrawablesById(rootView, R.id.icon_pict_on, pict_on);

		// Reset Animation Drawables
		mTopScreen.resetAnimations(this);
		mTopMediaScreen.resetAnimations(this);
		mPrintScreen.resetAnimations(this);
		mScanScreen.resetAnimations(this);

		// Reset GridView
		GridView gridView = (GridView) findViewById(R.id.location_list_gridview);
		if (gridView != null) {
			gridView.setAdapter(gridView.getAdapter());
		}

		ListView file_list = (ListView) findViewById(R.id.file_list);
		if (file_list != null) {
			file_list.invalidateViews();
		}

		TextView tv = (TextView) findViewById(R.id.textPath);
		if (tv != null) {
			tv.setText(tv.getText());
		}

		TextView tv1 = (TextView) findViewById(R.id.save_location_list_back_text);
		if (tv1 != null) {
			tv1.setText(tv1.getText());
		}
	}

	/**
	 * Recursive walk that sets the image on every non-group view with the given id. ViewGroups are
	 * never matched themselves, ImageViews get the image and other views a background, and the
	 * same Drawable instance is shared among all matches.
	 */
	private static void reloadDrawablesById(View v, int id, Drawable image) {
		if (v instanceof ViewGroup) {
			if (v instanceof AbsListView) {
				// Do nothing.
				// AbsListView recycles its child views, which may still hold the old image.
			} else {
				int n = ((ViewGroup) v).getChildCount();
				for (int i = 0; i < n; i++) {
					reloadDrawablesById(((ViewGroup) v).getChildAt(i), id, image);
				}
			}
		} else {
			if (v.getId() == id) {
				if (v instanceof ImageView) {
					((ImageView) v).setImageDrawable(image);
				} else {
					v.setBackground(image);
				}
			}
		}
	}
}
