/*
 * Runs the scanner top screen: it builds the wide or normal layout, wires the start, reset,
 * preview, countdown and wait-for-next buttons, and hosts the settings dialogs and panel
 * fragments. attach() must run before drawScreen(), because drawScreen adds the view that attach
 * inflates and then creates the running and warning overlays inside it. A job starts through
 * StartAction, which blocks on two latches on the worker thread: one for the preparation-completed
 * event and one for the high-speed access result. Scan-state callbacks arrive in
 * ScanStateEventListenerImpl, which mostly queues runnables onto the UI thread to switch between
 * the start key, the running overlay, the countdown buttons and the finished state. Wide machines
 * can also start or continue a job automatically after a feed delay once an original is placed.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaSize;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanStateEventListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.NoWordWrapTextView;
import jp.co.velralio.advop.mediaapp.appui.activity.PreviewActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.MainPanelFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetColorFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetCustomSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetFileTypeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetMenuScanSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetOriginalSideFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetPdfTypeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetRegularSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetResolutionFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetTopFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.AuthRestrictDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.BlueDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.Screen;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.appui.screen.WarningViewManager;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.TextUtility;
import jp.co.velralio.advop.mediaapp.common.TextViewUtility;
import jp.co.velralio.advop.mediaapp.common.cheetah.LaunchCounter;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.define.FeedStartMethod;
import jp.co.velralio.advop.mediaapp.common.define.ForegroundResult;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.HighSpeedCtrlAccessResult;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPlacingStatus;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerState;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

/**
 * This is the top screen for Scanner Application.
 */
public class ScanScreen extends Screen {
	
	/**
	 * Log tag passed to every Logger call in this class.
	 */
	private static final String CNAME = "ScanScreen";

	/**
	 * Upper limit for the free-space figure shown in MB; larger values are displayed as this
	 * number.
	 */
	private static final double DISP_MAX_SIZE = 9999.99;

	/**
	 * Both references are set before use: the activity in the constructor and the application in
	 * attach().
	 */
	private MediaAppApplication mApplication = null;
	private MainActivity mMainActivity = null;
	private ScanSettingDataHolder mScanSettingDataHolder;
	private TouchManager mTouchMan;
	private View mScanLayout;
    private List<SettingDialog> mSettingDialogList = new ArrayList<SettingDialog>();
	private ViewFlipper mRootViewFlipper;
	private View mScanView;
	private WarningViewManager mWarningViewManager;
	private ScanRunningViewManager mRunningViewManager;
	private TextView mTextFreeSize;
	private TextView mTitleFreeSize;
	private TextView mRemainSec;
	private RelativeLayout mPreviewBtn;
	private RelativeLayout mBtnCntdwnStartWrite;
	private ImageView mPreviewCheckBox;
	public CountDownTimer mCountDownTimer;
	private NoWordWrapTextView mSavePathText;
	private RelativeLayout mBtnCntdwnStartNext;
	private FrameLayout mBtnWaitForNext;
	private FrameLayout mButtonReset;
	private ViewGroup mButtonStart;
	private TextView mBackButtonText;
	private CustomSizeDialog mCustomSizeDialog;
	private CustomSizeDialogForWide mCustomSizeDialogForWide;
	private FileNameDialog mFileNameDialog;
	private MagnificationSizeDialog mMagnificationSizeDialog;
	private SecuredPdfDialog mSecuredPdfDialog;
	private DivideDialog mDivideDialog;
	private EraseCenterDialog mEraseCenterDialog;
	private DropoutColorDialog mDropoutColorDialog;
	private ScanTopScreenView mScanTopScreenView;
	private RequestValidateCert mRequestValidateCert;

	/**
	 * Delayed auto-start for wide machines, posted by reqJobAutoStart after the feed delay; it
	 * rechecks the conditions because they can change during the wait.
	 */
	private Runnable runJobAutoStart = new Runnable() {
		@Override
		public void run() {
			// Clears the pending flag first, so that setJobCntDwnView treats the next-original key
			// as enabled again once this runs.
			mIsRunningJobAutoStart = false;
			if (checkJobAutoStart()) {
				// Starts a new job when both the scan state machine and the scanner are idle, or
				// the scanner is in maintenance.
				if (mApplication.getScanFacade().getScanState() == ScanStateMachine.State.IDLE
						&& (mMainActivity.getScannerState() == ScannerState.IDLE || mMainActivity.getScannerState() == ScannerState.MAINTENANCE)
						&& mStartAction != null) {
					// Spread cards on panels 1 to 4 are closed so that no open card remains over
					// the screen while the job runs.
					dismissSpreadCard();
					mStartAction.actJobStart();
				} else if (mApplication.getScanFacade().isScanStateJobStopped()
						&& (mMainActivity.getScannerState() == ScannerState.STOPPED || mMainActivity.getScannerState() == ScannerState.MAINTENANCE)
						&& mCntDwnNextAction != null) {
					dismissSpreadCard();
					// A stopped job is continued instead; passing false suppresses the buzzer,
					// because there was no button press.
					mCntDwnNextAction.actJobContinue(false);
				}
			}
		}
	};
	private ResetAction mResetAction;
	private ResetAuthAction mResetAuthAction;
	private StartAction mStartAction;
	private PreviewCheck mPreviewCheck;
	private CntDwnWriteAction mCntDwnWriteAction;
	private CntDwnNextAction mCntDwnNextAction;
	private WaitForNextCheck mWaitForNextCheck;

	/** The current fragment. */
	private Fragment mCurrentFragment;

	/**
	 * Set to false by drawScreen and to true by detach.
	 */
	private Boolean mIsDestroyed = false;
	private boolean mIsMediaOut = false;

	/**
	 * Result of the high-speed control access request; actJobStart sets it to NOT_AVAILABLE before
	 * each request, and the listener or the 3-second timeout overwrites it.
	 */
	private HighSpeedCtrlAccessResult mHighSpeedCtrlAccessResult;
	/**
	 * Released by onReceiveHighSpeedCtrlAccessResult; runExecJob waits on it on the worker thread
	 * before it decides whether to run the job.
	 */
	private CountDownLatch mHighSpeedCtrlAccessResultLatch;

	private ScanStateEventListener mStateEventListener;
	/**
	 * Guards the start button against repeated taps; it is cleared on every early return of
	 * runExecJob and actJobStart and when the job-finished view runs.
	 */
	private boolean mIsJobStarted = false;
	/**
	 * Preparation latch: while its count is 1, a start request waits for
	 * onReceiveJobPreparationCompleteded. onReceiveJobPreparation replaces it with a fresh latch,
	 * and all access goes through mLockLatch.
	 */
	private CountDownLatch mLatch;
	private final Object mLockLatch = new Object();

	/**
	 * Set to false when a job finishes; callers set and read it through setSkipBackSideEnable and
	 * getSkipBackSideEnable.
	 */
	private boolean mEnableSkipBackSide = false;

	/**
	 * Holds the 3-second no-response timeout that actJobStart posts and runExecJob cancels.
	 */
	private Handler mHighSpeedAccessResCheckHandler = new Handler();

	// mNotBeChangedPanelMap key:panelId value:enableParam
	private Map<Integer, Boolean> mNotBeChangedPanelMap = new LinkedHashMap<Integer, Boolean>();

	public static final String ROOT_FRAGMENT = "ROOT_FRAGMENT";
	/**
	 * Full save path passed to execJob; setSaveTextPath stores it and shows a shortened form of
	 * it.
	 */
	private String mRealSavePath;

	public static final int NO_RES_ID = -1;

	public static final String SCAN_TOP_FRAGMENT = "SCAN_TOP_FRAGMENT";
	public static final String SCAN_CHILD_FRAGMENT = "SCAN_CHILD_FRAGMENT";
	/**
	 * Animation played on the effect image behind the start key while the key is enabled and
	 * visible.
	 */
	Animation mStartKeyAnim;
	ImageView mImageStartKeyEffect;

	/**
	 * Auto-start feed delay in milliseconds; it is set only in attach() on wide machines, so it
	 * stays null on other machines and reqJobAutoStart does nothing there.
	 */
	private Integer mOriginalFeedDelay2;
	private Handler mJobAutoStartHandler = new Handler();
	/**
	 * Set when showScanningView is called while the activity has no focus, so that callers can
	 * show the running view later through getReserveShowScanningView.
	 */
	private boolean mReserveShowScanningView = false;
	/**
	 * True while a runJobAutoStart post is pending; it disables the next-original key in the
	 * countdown view.
	 */
	private boolean mIsRunningJobAutoStart = false;

	/** The constructer. */
	public ScanScreen(Activity activity) {
		// Only the activity and the listener objects are created here; views, dialogs and the
		// settings holder are bound later in attach().
		super(activity);

		mMainActivity = (MainActivity) activity;

		mResetAction = new ResetAction();
		mResetAuthAction = new ResetAuthAction();
		mStartAction = new StartAction();
		mPreviewCheck = new PreviewCheck();
		mCntDwnWriteAction = new CntDwnWriteAction();
		mCntDwnNextAction = new CntDwnNextAction();
		mWaitForNextCheck = new WaitForNextCheck();
		// The preparation latch starts at count 1, so a start made before any
		// preparation-completed event waits in runStartWait.
		mLatch = new CountDownLatch(1);
		mIsJobStarted = false;
		mStateEventListener = new ScanStateEventListenerImpl();
		mRequestValidateCert = new RequestValidateCert(mMainActivity);

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * jp.co.velralio.advop.mediaapp.appui.screen.Screen#drawScreen(android.widget
	 * .ViewFlipper,
	 * jp.co.velralio.advop.mediaapp.appui.screen.Screen.FlipDirection)
	 */
	@Override
	public void drawScreen(ViewFlipper flipper, FlipDirection flip) {

		// mScanView must already have been inflated by attach(); drawScreen only places it in the
		// outer flipper and animates it in.
		mIsDestroyed = false;
		// Add the view to display to the flipper.
		flipper.addView(mScanView);

		AnimationUtility.clearAnimation(flipper);
		mAnimRightIn.setAnimationListener( mMainActivity.new AnimatingListener() );

		// Set the animation.
		flipper.setInAnimation(mAnimRightIn);
		mAnimLeftOut.setAnimationListener( mMainActivity.new AnimatingListener() );
		flipper.setOutAnimation(mAnimLeftOut);

		// Flip.
		flipper.showNext();

		// Both overlays look up their containers inside mScanView, so they can be created only
		// after the view exists.
		createRunningView();
		createWarningView();
	}

	/*
	 * (non-Javadoc)
	 * @see jp.co.velralio.advop.mediaapp.appui.screen.Screen#attach()
	 */
	@Override
	public void attach() {
		// Fetches the shared services on every attach, before anything below reads the settings
		// holder or the touch manager.
		mApplication = MediaAppApplication.getIns();
		mScanSettingDataHolder = mApplication.getScanFacade().getScanSettingDataHolder();
		mTouchMan = mApplication.getTouchManager();
		// Registers the listener before the view is built, so state events from this point on
		// reach this screen.
		mMainActivity.getScanFacade().getScanStateMachine().registScanStateEventListener(mStateEventListener);

		mReserveShowScanningView = false;

		initSettingDialog();
		setIsMediaOut(false);

		// Wide machines use their own layout and read the configured feed delay, which is given in
		// seconds and converted to milliseconds: for example, 3 becomes 3000, and a missing value
		// falls back to 1000.
		if (mScanSettingDataHolder.isWideMachine()) {
			mApplication.getScanFacade().updateScanServiceAttributes();
			mOriginalFeedDelay2 = mApplication.getAppManFacade().getOriginalFeedDelay2();
			if (mOriginalFeedDelay2 != null) {
				mOriginalFeedDelay2 = mOriginalFeedDelay2 * 1000;
			} else {
				mOriginalFeedDelay2 = 1000; // 1s
			}
			// A new view tree is inflated on each attach, so every field below is rebound to the
			// new views.
			mScanView = LayoutInflater.from(mMainActivity).inflate(R.layout.activity_scan_wide, null);
		} else {
			mScanView = LayoutInflater.from(mMainActivity).inflate(R.layout.activity_scan, null);
		}

		mRootViewFlipper = (ViewFlipper) mScanView.findViewById(R.id.root_view_flipper);
		mSavePathText = (NoWordWrapTextView) mScanView.findViewById(R.id.textPath);
		mButtonReset = (FrameLayout) mScanView.findViewById(R.id.btn_reset);
		mBackButtonText = (TextView) mScanView.findViewById(R.id.save_location_list_back_text);

		mPreviewBtn = (RelativeLayout) mScanView.findViewById(R.id.btn_preview);
		mPreviewCheckBox = (ImageView) mScanView.findViewById(R.id.preview_check_box);
		mBtnWaitForNext = (FrameLayout) mScanView.findViewById(R.id.btn_wait_for_next);
		// The wait-for-next button may not exist in the layout, so every use of it is
		// null-checked.
		if (mBtnWaitForNext != null) {
			mBtnWaitForNext.setOnClickListener(mWaitForNextCheck);
			mBtnWaitForNext.setVisibility(View.GONE);
		}

		mBtnCntdwnStartWrite = (RelativeLayout) mScanView.findViewById(R.id.btn_cntdwn_start_write);
		mBtnCntdwnStartNext = (RelativeLayout) mScanView.findViewById(R.id.btn_cntdwn_start_next);
		mtxtCntdwnRemainSec = (RelativeLayout) mScanView.findViewById(R.id.text_cntdwn_remaining_sec);
		mRemainSec = (TextView) mScanView.findViewById(R.id.remainingSec);
		TextView textLocationStore = (TextView) mScanView.findViewById(R.id.textLocationStore);
		textLocationStore.setText(mScanView.getResources().getString(R.string.txid_media_scn_f_location_store_float)
				+ " : ");
		mTitleFreeSize = (TextView) mScanView.findViewById(R.id.titleFreeSize);
		mTitleFreeSize.setText(mScanView.getResources().getString(R.string.txid_media_scn_t_free_size) + " : ");
		mTextFreeSize = (TextView) mScanView.findViewById(R.id.textFreeSize);
		// Fills the free-space label from the media that is currently selected in the activity.
		updataTextFreeSize();

		// setUpStartBtn assigns mButtonStart, so it has to run before the click listener is
		// attached on the next lines.
		setUpStartBtn();
		mButtonReset.setOnClickListener(mResetAction);
		mButtonReset.setOnTouchListener(mResetAuthAction);
		mButtonStart.setOnClickListener(mStartAction);

		mPreviewBtn.setOnClickListener(mPreviewCheck);
		updataDispPreviewBtn();
		// Syncs the preview toggle with the stored setting; updataDispPreviewBtn may already have
		// forced the setting to OFF.
		if (mScanSettingDataHolder.getSelectedPreview().equals(OriginalPreview.ON)) {
			mPreviewBtn.setSelected(true);
			mPreviewCheckBox.setSelected(true);
		} else {
			mPreviewBtn.setSelected(false);
			mPreviewCheckBox.setSelected(false);
		}

		mBtnCntdwnStartWrite.setOnClickListener(mCntDwnWriteAction);
		mBtnCntdwnStartWrite.setVisibility(View.INVISIBLE);

		mBtnCntdwnStartNext.setOnClickListener(mCntDwnNextAction);
		mBtnCntdwnStartNext.setVisibility(View.INVISIBLE);

		mtxtCntdwnRemainSec.setVisibility(View.INVISIBLE);

		/* Create the main screen for scanner. */
		mScanLayout = mScanView.findViewById(R.id.frg_scanset_top);

		// Builds the top settings view inside mScanView, replacing any previous one.
		createScanTopScreenFragment();

		// When the next-original wait setting is "continuous_wait", the toggle stays hidden; any
		// other value shows it with the stored selection.
		if (mScanSettingDataHolder.isWideMachine() && mBtnWaitForNext != null) {
			String setting = mApplication.getScanFacade().getScanConfigDataHolder().getNextOriginalWaitSetting();
			if ("continuous_wait".equals(setting)) {
				mBtnWaitForNext.setVisibility(View.GONE);
			} else {
				mBtnWaitForNext.setVisibility(View.VISIBLE);
				mBtnWaitForNext.setSelected(mScanSettingDataHolder.getWaitForNextOriginal());
			}
		}

		// Without a root folder there is nowhere to save, so the start key is disabled.
		if (mApplication.getRootFolderPath() == null) {
			disableStartKey();
		} else {
			enableStartKey();
		}

	}

	// support dynamic localization
	private void initSettingDialog() {
		// Rebuilds the whole dialog list, which lets languageChanged recreate the dialogs with new
		// strings. Every dialog added here is dismissed by detach and checked by
		// checkJobAutoStart.
		mSettingDialogList.clear();
		mFileNameDialog = new FileNameDialog(mMainActivity);
		mSettingDialogList.add(mFileNameDialog);
		// Wide size dialog
		if (mScanSettingDataHolder.isWideMachine()) {
			mCustomSizeDialogForWide = new CustomSizeDialogForWide(mMainActivity);
			mSettingDialogList.add(mCustomSizeDialogForWide);
		} else {
			mCustomSizeDialog = new CustomSizeDialog(mMainActivity);
			mSettingDialogList.add(mCustomSizeDialog);
		}
		mMagnificationSizeDialog = new MagnificationSizeDialog(mMainActivity);
		mSettingDialogList.add(mMagnificationSizeDialog);
		mSecuredPdfDialog = new SecuredPdfDialog(mMainActivity);
		mSettingDialogList.add(mSecuredPdfDialog);
		mDivideDialog = new DivideDialog(mMainActivity);
		mSettingDialogList.add(mDivideDialog);
		// The EraseCenterDialog gets 1 when the erase-center labels lack ON, 2 when the
		// erase-border labels lack ON, and no extra argument when both contain ON.
		if (!mScanSettingDataHolder.getEraseCenterLabelList().contains(EraseCenter.ON)) {
			mEraseCenterDialog = new EraseCenterDialog(mMainActivity, 1);
		} else if (!mScanSettingDataHolder.getEraseBorderLabelList().contains(EraseBorder.ON)) {
			mEraseCenterDialog = new EraseCenterDialog(mMainActivity, 2);
		} else {
			mEraseCenterDialog = new EraseCenterDialog(mMainActivity);
		}
		mSettingDialogList.add(mEraseCenterDialog);
		mDropoutColorDialog = new DropoutColorDialog(mMainActivity);
		mSettingDialogList.add(mDropoutColorDialog);
	}

	/**
	 * Creates the scan top screen fragment
	 */
	private void createScanTopScreenFragment() {
		// Tears down the old top view before building a new one, so that a repeated attach does
		// not leave two views alive.
		if (mScanTopScreenView != null) {
			mScanTopScreenView.onDestroyView();
		}
		mScanTopScreenView = new ScanTopScreenView(mMainActivity, this);
		mScanTopScreenView.onCreateView(mScanView);
		// Message code 4 tells the activity to follow up on the new top view; the activity handles
		// it.
		mMainActivity.sendMessage(4);
	}

	/**
	 * Reset the screen.
	 */
	private void resetView() {
		// Restores default settings, returns the panels to the root, refreshes the preview and
		// wait-for-next toggles and resets the save path to the media root.
		Logger.i(CNAME, "resetView");

		// Set the default settings on the scan settings.
		mScanSettingDataHolder.setDefSetting();
		// remove other Fragment.
		mScanTopScreenView.moveRoot(false);

		// switch the sub view back to the control view
		if (mScanTopScreenView.getCurrentView() == 1) {
			// Sub view 1 is switched back to sub view 0 only when it is the one showing.
			mScanTopScreenView.changeView(0);
		}
		// The activity gets message codes 5 and then 3, in that order, after the settings were
		// reset.
		mMainActivity.sendMessage(5);
		mMainActivity.sendMessage(3);
		updataDispPreviewBtn();
		if (mScanSettingDataHolder.getSelectedPreview().equals(OriginalPreview.ON)) {
			mPreviewBtn.setSelected(true);
			mPreviewCheckBox.setSelected(true);
		} else {
			mPreviewBtn.setSelected(false);
			mPreviewCheckBox.setSelected(false);
		}

		// The wait-for-next selection is re-read from the holder because setDefSetting may have
		// changed it.
		if (mScanSettingDataHolder.isWideMachine() && mBtnWaitForNext != null) {
			if (mScanSettingDataHolder.getWaitForNextOriginal()) {
				mBtnWaitForNext.setSelected(true);
			} else {
				mBtnWaitForNext.setSelected(false);
			}

		}
		// Resets the save location to the media root, which displays as "/".
		setSaveTextPath(mApplication.getRootFolderPath());
	}

	/**
	 * This method connect root view
	 *
	 * @param panelType
	 * @return
	 */
	public boolean backFragmentToScreen(int panelType) {
		// Returns true when there was a child screen to leave and a back message was sent; -1
		// skips the panel refresh.
		boolean rtn = false;
		if (panelType != -1) {
			notifyChangePanelDisp(panelType);
		}
		// More than two children in the flipper means a nested child screen, so a back message is
		// enough. With exactly two, back is sent only when the current fragment is not the top
		// settings fragment, and the top view then re-registers its back key handling.
		if (mRootViewFlipper.getChildCount() > 2) {
			mMainActivity.sendMessage(1);
			rtn = true;
		} else if (mRootViewFlipper.getChildCount() == 2 && !(mCurrentFragment instanceof ScanSetTopFragment)) {
			mMainActivity.sendMessage(1);
			mScanTopScreenView.registbackkey();
			rtn = true;
		}
		return rtn;
	}

	/**
	 * This method remove sub view
	 */
	public void resetFragment() {
		// Closes open spread cards and then sends message code 2 to the activity.
		dismissSpreadCard();
		mMainActivity.sendMessage(2);
	}

	/**
	 * This method remove spread card
	 */
	public void dismissSpreadCard() {
		// Only the top settings fragment holds panel children; its child fragments are cast to
		// MainPanelFragment, and their panelType argument selects the panel.
		if (null != mCurrentFragment && mCurrentFragment instanceof ScanSetTopFragment) {
			List<Fragment> frgList = mCurrentFragment.getChildFragmentManager().getFragments();
			if (frgList != null && frgList.size() > 0) {
				for (Fragment f : frgList) {
					if (f != null) {
						int panelType = ((MainPanelFragment) f).getArguments().getInt("panelType");
						// Only panel types 1 to 4 have a spread card to close; the other types are
						// skipped.
						switch (panelType) {
							case 1:
							case 2:
							case 3:
							case 4:
								((MainPanelFragment) f).dismissSpreadCard(false);
								break;
							default:
								break;
						}
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see jp.co.velralio.advop.mediaapp.appui.screen.Screen#detach()
	 */
	@Override
	public void detach() {
		// Every settings dialog is dismissed, and the soft keyboard is closed on the UI thread if
		// it is open.
		mIsDestroyed = true;
		if( 0 < getSettingDialogList().size()) {
			for(SettingDialog sd : getSettingDialogList()){
				sd.dismissSettingDialog(true);
			}
		}

		// remove skb
		mApplication.getSystemFacade().putUiFunction(new Runnable() {
			@Override
			public void run() {
				// The keyboard manager may be absent, so it is null-checked before asking it to
				// close.
				SkbManager skbMan = mApplication.getSkbManager();
				if (skbMan != null) {
					if (skbMan.isOpenSkb()) {
						skbMan.askCloseSkb();
					}
				}
			}
        });
	}

	/*
	 * (non-Javadoc)
	 * @see jp.co.velralio.advop.mediaapp.appui.screen.Screen#update(java.lang.Object)
	 */
	@Override
	public void update(Object param) {
	}

	@Override
	protected void setUpStartBtn() {
		// Binds the start key, its selector image and the pulsing effect image; it assigns
		// mButtonStart, which attach uses right after.
		mImageStartKeyEffect = (ImageView) mScanView.findViewById(R.id.img_startkey_effect);
		mImageStartKeyEffect.setImageDrawable(ImageResource.getImageDrawable(mImageStartKeyEffect,
				mMainActivity.getResources(), R.raw.sim_bt_start_e));

		mStartKeyAnim = AnimationUtils.loadAnimation(mMainActivity, R.anim.startkey_animation);

		ImageView start = (ImageView) mScanView.findViewById(R.id.img_start);
		start.setImageDrawable(
				ImageResource.createSelector(start, mMainActivity.getApplicationContext().getResources(),
						R.raw.sim_bt_start_n, R.raw.sim_bt_start_w));

		mButtonStart = (ViewGroup) mScanView.findViewById(R.id.btn_start);
		// Japanese or Chinese UI languages show the Asian start label; all others show the
		// European label.
		if (isLanguageAsia()) {
			Logger.i(CNAME, "asia");
			((TextView) mScanView.findViewById(R.id.txt_start_asia)).setVisibility(View.VISIBLE);
			((TextView) mScanView.findViewById(R.id.txt_start_euro)).setVisibility(View.GONE);
		} else {
			Logger.i(CNAME, "euro");
			((TextView) mScanView.findViewById(R.id.txt_start_asia)).setVisibility(View.GONE);
			((TextView) mScanView.findViewById(R.id.txt_start_euro)).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This method change the view to the state of job count down is over
	 * .
	 *
	 * @param isJobCntDwn
	 *            the enable flag
	 */
	private void setJobCntDwnView(boolean isJobCntDwn) {
		// true swaps the start key for the finish and next-original buttons shown while a job is
		// stopped; false restores the start key and clears the countdown.
		Logger.i(CNAME, "setJobCntDwnView(" + isJobCntDwn + ")");

		ImageView imgStart = (ImageView) mButtonStart.findViewById(R.id.img_start);
		TextView txtStartAsia = (TextView) mButtonStart.findViewById(R.id.txt_start_asia);
		TextView txtStartEuro = (TextView) mButtonStart.findViewById(R.id.txt_start_euro);

		// The start key is disabled before it is hidden, which also stops its effect animation.
		if (isJobCntDwn) {
			disableStartKey();
			mImageStartKeyEffect.setVisibility(View.GONE);
			mButtonStart.setVisibility(View.GONE);
			imgStart.setVisibility(View.GONE);
			txtStartAsia.setVisibility(View.GONE);
			txtStartEuro.setVisibility(View.GONE);
			mBtnCntdwnStartWrite.setVisibility(View.VISIBLE);

			// Finishing needs at least one scanned page, so the write button stays unavailable
			// after zero pages.
			if (mApplication.getScanFacade().getScanJob().getScannedPages() >= 1) {
				KeyAvailability.setKeyAvailability(mBtnCntdwnStartWrite, true);
			} else {
				KeyAvailability.setKeyAvailability(mBtnCntdwnStartWrite, false);
			}

			mBtnCntdwnStartNext.setVisibility(View.VISIBLE);
			// The next-original key is usable only when an original is set.
			boolean z1 = true;
			if (OriginalPlacingStatus.SET == mMainActivity.getOriginalPlacingStatus()) {
				z1 = true;
			} else {
				z1 = false;
			}

			// The condition binds as (wide && AUTO feed && auto-start pending) ? false : z1. For
			// example, with a pending wide auto-start the key is disabled even if an original is
			// set.
			setEnableCntdwnStartNextKey(
				mScanSettingDataHolder.isWideMachine()
					&& FeedStartMethod.AUTO == mApplication.getAppManFacade().getFeedStartMethod()
					&& mIsRunningJobAutoStart ? false : z1  // disabled while the wide auto start is pending
			);
		} else {

			// Drops the timer reference; setRemainSecText(null) below also hides the
			// remaining-seconds text and calls stopCountDownTimer.
			setCountDownTimer(null);
			mImageStartKeyEffect.setVisibility(View.VISIBLE);
			mButtonStart.setVisibility(View.VISIBLE);
			imgStart.setVisibility(View.VISIBLE);
			if (isLanguageAsia()) {
				Logger.i(CNAME, "asia");
				txtStartAsia.setVisibility(View.VISIBLE);
				txtStartEuro.setVisibility(View.GONE);
			} else {
				Logger.i(CNAME, "euro");
				txtStartAsia.setVisibility(View.GONE);
				txtStartEuro.setVisibility(View.VISIBLE);
			}
			mBtnCntdwnStartWrite.setVisibility(View.GONE);
			mBtnCntdwnStartNext.setVisibility(View.GONE);
			setRemainSecText(null);
			enableStartKey();
		}
		mScanTopScreenView.updateTitleTxt();
		mScanTopScreenView.updateSelectViewButton();
		updataDispPreviewBtn();
		// Runs in both cases after the view switch; the title, selector buttons and preview button
		// are refreshed before the holder's color check.
		mScanSettingDataHolder.changeColorSettingEnableCheckForJobStopped();
	}

	/**
	 * This method enable start key.
	 */
	public void enableStartKey() {
		// The key is enabled only when a root folder exists, the scanner is IDLE, STOPPED or
		// MAINTENANCE, and no job is in the stopped state. If any of these fails, the method
		// changes nothing.
		ScannerState scannerState = mMainActivity.getScannerState();
		OriginalPlacingStatus placing = mMainActivity.getOriginalPlacingStatus();
		if (mApplication.getRootFolderPath() != null
				&& (ScannerState.IDLE == scannerState
					|| ScannerState.STOPPED == scannerState
					|| ScannerState.MAINTENANCE == scannerState)
				&& !mApplication.getScanFacade().isScanStateJobStopped()) {
			// On a wide machine with no original set, the key is actively disabled instead.
			if (mScanSettingDataHolder.isWideMachine() && OriginalPlacingStatus.SET != placing) {
				disableStartKey();
			} else {
				// The view change is posted to the UI thread because this method is also called
				// from scan-state callbacks.
				MediaAppApplication.getIns().getSystemFacade().putUiFunction(new Runnable() {
					@Override
					public void run() {
						KeyAvailability.setKeyAvailability(mButtonStart, true);
						// The effect animation starts only while the key is visible, so a key
						// hidden by the countdown view gets no effect.
						if (mButtonStart.getVisibility() == View.VISIBLE) {
							mImageStartKeyEffect.setVisibility(View.VISIBLE);
							mImageStartKeyEffect.startAnimation(mStartKeyAnim);
						}
					}
				});
			}
		}
	}

	/**
	 * This method disable start key.
	 */
	public void disableStartKey() {
		// Posted to the UI thread; besides marking the key unavailable, this also disables clicks
		// and stops the effect animation.
		MediaAppApplication.getIns().getSystemFacade().putUiFunction(new Runnable() {
			@Override
			public void run() {
				mButtonStart.setEnabled(false);
				KeyAvailability.setKeyAvailability(mButtonStart, false);
				mImageStartKeyEffect.setVisibility(View.INVISIBLE);
				mImageStartKeyEffect.clearAnimation();
			}
		});
	}

	/**
	 * This method change the status of the key.
	 */
	public void setEnableCntdwnStartNextKey(boolean enabled) {
		// Acts only on wide machines while a job is stopped; in every other case the call does
		// nothing.
		if (mScanSettingDataHolder.isWideMachine() && mApplication.getScanFacade().isScanStateJobStopped()) {
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(new RunnableEx<Boolean>() {
				@Override
				public void run(Boolean enabled){
					KeyAvailability.setKeyAvailability(mBtnCntdwnStartNext, enabled);
				}
			}, enabled);
		}
	}

	/**
	 * Creates the running view .
	 */
	private void createRunningView() {
		// Both the running layout and the stop layout are handed to the manager, which shows them
		// inside the container_runningview area.
		LayoutInflater inflater = LayoutInflater.from(mMainActivity);
		RelativeLayout tmp_run_view = (RelativeLayout) inflater
				.inflate(R.layout.view_running, null);
		RelativeLayout tmp_stop_view = (RelativeLayout) inflater
				.inflate(R.layout.scan_send_stop, null);
		// The manager receives the two text views for the current original count and the remaining
		// memory, which actUpdateRunningInfo fills.
		mRunningViewManager = new ScanRunningViewManager(
				(ViewGroup) mScanView.findViewById(R.id.container_runningview),
				tmp_run_view, (TextView) tmp_run_view
						.findViewById(R.id.text_cur_original_num),
				(TextView) tmp_run_view.findViewById(R.id.text_rest_memory_num),
				tmp_stop_view);
	}

	/**
	 * Creates the warning view.
	 */
	public void createWarningView() {

		// The two-line warning layout holds one flipper per line; the manager shows messages in
		// the container_warningview area.
		FrameLayout tmp_warn_view = (FrameLayout) LayoutInflater.from(
				mMainActivity).inflate(R.layout.smartapp_2linemsg, null);
		mWarningViewManager = new WarningViewManager(
				(ViewGroup) mScanView.findViewById(R.id.container_warningview),
				tmp_warn_view, (ViewFlipper) tmp_warn_view
						.findViewById(R.id.flipper_warning_line1),
				(ViewFlipper) tmp_warn_view
						.findViewById(R.id.flipper_warning_line2));
	}

	/**
	 * Safe to call from any thread: the change is posted to the UI thread and skipped if the
	 * warning view was never created.
	 */
	public void showSecondLineMsg(final Message msg) {

		mApplication.getSystemFacade().putUiFunction(new Runnable() {
            @Override
            public void run() {
                if (mWarningViewManager != null) {
				    mWarningViewManager.setMessage(msg, mMainActivity);
                }
			}
        });
	}

	/**
	 * UI-thread variant used by runnables that already run there.
	 */
	private void showSecondLineMsgOnUiThread(Message msg) {

		if (mWarningViewManager != null) {
			mWarningViewManager.setMessage(msg, mMainActivity);
		}
	}

	/**
	 * Posted counterpart of removeSecondLineMsgOnUiThread.
	 */
	public void removeSecondLineMsg() {
		mApplication.getSystemFacade().putUiFunction(new Runnable() {
			@Override
			public void run() {
                if (mWarningViewManager != null) {
				    mWarningViewManager.removeMessage();
                }
			}
        });
	}

	/**
	 * Used by listener runnables that already run on the UI thread.
	 */
	private void removeSecondLineMsgOnUiThread() {
		if (mWarningViewManager != null) {
			mWarningViewManager.removeMessage();
		}
	}

	/**
	 * Returns null until drawScreen has created the warning view.
	 */
	public Message getSecondLineMsg() {
		return mWarningViewManager != null ? mWarningViewManager.getMessage() : null;
	}

	/**
	 * The running view is displayed even without focus; the reservation flag records that case for
	 * later use through getReserveShowScanningView.
	 */
	public void showScanningView() {
		if (mRunningViewManager != null) {
			// The focus state is passed to dispRunningView so the manager can tell how it is being
			// shown.
			if (!mMainActivity.isFocus()) {
				mReserveShowScanningView = true;
				Logger.i(CNAME, "mReserveShowScanningView:" + mReserveShowScanningView);
			} else {
				mReserveShowScanningView = false;
			}
			mRunningViewManager.dispRunningView(mMainActivity.isFocus(), mMainActivity, mMainActivity.getScanFacade());
		}
	}

	/**
	 * Taps are blocked for 1000 ms after the overlay is removed, so a touch meant for the overlay
	 * does not reach the buttons below it.
	 */
	private void closeScanningView() {
		if (mRunningViewManager != null) {
			mReserveShowScanningView = false;
			mRunningViewManager.removeRunningView();
			mApplication.getTouchManager().touchSuppress(1000L);
		}
	}

	/**
	 * Updates the running view information.
	 */
	private void upDateScanningView(String rest_memory, int cur_original_num) {
		// Does nothing before drawScreen has created the running view.
		if (mRunningViewManager != null) {
			mRunningViewManager.actUpdateRunningInfo(rest_memory, cur_original_num);
		}
	}

	/**
	 * Opens the preview activity for a result; request code 2000 is stored on the application
	 * first and then read back for the call.
	 */
	private void showPreview() {
		Intent intent = new Intent(mMainActivity, PreviewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("type", 0);
		mApplication.setActivityReqCode(2000);
		LaunchCounter.getCounter().setLaunchEvent(LaunchCounter.LaunchEvent.FROM_MAIN_ACTIVITY);
		// The launch event is recorded before the activity starts, so the counter sees it as
		// launched from the main activity.
		mMainActivity.startActivityForResult(intent, mApplication.getActivityReqCode());
	}

	/**
	 * Shows the writing dialog.
	 */
	public void showWritingDialog() {
		// Shows the writing dialog and then tells the scan job to end its wait for writing.
		mMainActivity.startDialog(new Message("msg_writing_to_media", null));
		mApplication.getScanFacade().getScanJob().endWaitWriting();
	}

	/**
	 * Does nothing when no timer is set; the timer is created elsewhere and stored through
	 * setCountDownTimer.
	 */
	public void startCountDownTimer() {
		if (mCountDownTimer != null) {
			mCountDownTimer.start();
		}
	}

	/**
	 * Cancels the timer, drops it and hides the remaining-seconds text on the UI thread.
	 */
	public void stopCountDownTimer() {
		if (mCountDownTimer != null) {
			// The reference is cleared, so a later startCountDownTimer does nothing until a new
			// timer is set.
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		mApplication.getSystemFacade().putUiFunction(new Runnable() {
			@Override
			public void run() {
                if (mRemainSec != null) {
				    mRemainSec.setText(null);
				    mRemainSec.setVisibility(View.GONE);
                }
				if (mtxtCntdwnRemainSec != null) {
					mtxtCntdwnRemainSec.setVisibility(View.GONE);
				}
			}
		});
	}

	public CountDownTimer getCountDownTimer() {
		return mCountDownTimer;
	}

	public void setCountDownTimer(CountDownTimer timer) {
		mCountDownTimer = timer;
	}

	/**
	 * Container of the remaining-seconds text; attach binds it and setRemainSecText shows or hides
	 * it with the text.
	 */
	private RelativeLayout mtxtCntdwnRemainSec;

	/**
	 * A non-null text shows the countdown; null hides it and also stops the timer.
	 */
	public void setRemainSecText(String secTxt) {
		if (mRemainSec != null) {
			mRemainSec.setText(secTxt);
			if (secTxt != null) {
				mtxtCntdwnRemainSec.setVisibility(View.VISIBLE);
				mRemainSec.setVisibility(View.VISIBLE);
			} else {
				mtxtCntdwnRemainSec.setVisibility(View.GONE);
				mRemainSec.setVisibility(View.GONE);
				stopCountDownTimer();
			}
		} else if (mtxtCntdwnRemainSec != null) {
			// With no seconds text view bound, only the container is hidden.
			mtxtCntdwnRemainSec.setVisibility(View.GONE);
		}
	}

	public FileNameDialog getFileNameDialog() {
		return mFileNameDialog;
	}

	public CustomSizeDialog getCustomSizeDialog() {
		return mCustomSizeDialog;
	}

	public CustomSizeDialogForWide getCustomSizeDialogForWide() {
		return mCustomSizeDialogForWide;
	}

	public MagnificationSizeDialog getMagnificationSizeDialog() {
		return mMagnificationSizeDialog;
	}

	public SecuredPdfDialog getSecuredPdfDialog() {
		return mSecuredPdfDialog;
	}

	public DivideDialog getDivideDialog() {
		return mDivideDialog;
	}

	public EraseCenterDialog getEraseCenterDialog() {
		return mEraseCenterDialog;
	}

	public DropoutColorDialog getDropoutColorDialog() {
		return mDropoutColorDialog;
	}

	public List<SettingDialog> getSettingDialogList(){
		return mSettingDialogList;
	}


	/**
	 * Returns the current fragment.
	 */
	public Fragment getCurrentFragment() {
		return mCurrentFragment;
	}

	/**
	 * Change the current view.
	 *
	 * @param fgm
	 *            The fragment to be reflected on the screen.
	 */
	public void setCurrentFragment(Fragment fgm) {
		Logger.d(CNAME, "[dbg]setCurrentFragment:" + fgm);
		mCurrentFragment = fgm;
	}

	/**
	 * Set while the media has been removed; runStartDialog then shows only media-related dialogs,
	 * and the job-finished view returns to the media top screen.
	 */
	public void setIsMediaOut(boolean flag) {
		mIsMediaOut = flag;
	}

	public boolean getIsMediaOut() {
		return mIsMediaOut;
	}

	/**
	 * Resets the scan settings.
	 */
	private class ResetAction implements View.OnClickListener {

			/**
			 * A tap is handled only if touches are allowed; touches are switched off at once, so
			 * further taps are ignored until the touch manager allows them again.
			 */
			@Override
			public void onClick(View v) {

				if (mTouchMan.isTouchable()) {
					mTouchMan.setTouchable(false);

					AppBuzzer.play();
					removeSecondLineMsg();
					resetView();
					// The settings are reset before a stopped job is stopped.
					stopJob();

				}

			}

			/**
			 * Acts only when a job is in the stopped state; it cancels the countdown first and
			 * then asks the facade to stop the job.
			 */
			private void stopJob() {
				if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
					stopCountDownTimer();
					mMainActivity.getScanFacade().stopJob();
				}
			}

	}

	/**
	 * Start flow: onClick → actJobStart → worker thread (runStartWait if preparation is still
	 * running) → runExecJob, which waits for the high-speed result and then runs the job.
	 */
	private class StartAction implements View.OnClickListener {

		/**
		 * Runs on the worker thread because await blocks until the preparation-completed event
		 * releases mLatch.
		 */
		private Runnable runStartWait = 	new Runnable() {

			@Override
			public void run() {

				if (null != mLatch && 1 <= mLatch.getCount()) {
					try {
						// After the wait, the reserve dialog is closed on the UI thread and the
						// job is queued on the worker, in that order.
						mLatch.await();
						mApplication.getSystemFacade().putUiFunction(runCloseStartReserveDlg);
						mApplication.getSystemFacade().putFunction(HandlerID.WORKER, runExecJob);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
				} else {
					// The latch was already released, so the job continues at once.
					mApplication.getSystemFacade().putUiFunction(runCloseStartReserveDlg);
					mApplication.getSystemFacade().putFunction(HandlerID.WORKER, runExecJob);
				}
			}

		};

		/**
		 * Dismisses the start-reserve dialog only if it is the one currently shown, so other
		 * dialogs stay open.
		 */
		private Runnable runCloseStartReserveDlg = 	new Runnable() {
			@Override
			public void run() {
				if(mMainActivity.getMessageId() != null && mMainActivity.getMessageId().equals("msg_start_reserve_dlg")){
					Logger.d(CNAME, "[DEBUG]dismiss:" + mMainActivity.getMessageId());
					BlueDialog startReserveDlg = (BlueDialog)mMainActivity.getDispDialog();
					startReserveDlg.dismissBlueDialogOnUiThread();
				}
			}

		};

		/**
		 * Runs on the worker thread, waits for the high-speed result and then either runs the job
		 * or undoes the start.
		 */
		private Runnable runExecJob = 	new Runnable() {

			@Override
			public void run() {

				// Waits only while the latch has not been released; the 3-second timeout or a real
				// response counts it down.
				if (null != mHighSpeedCtrlAccessResultLatch && 1 <= mHighSpeedCtrlAccessResultLatch.getCount()) {
					try {
						Logger.d(CNAME, "start HighSpeedCtrlAccess Result await");
						mHighSpeedCtrlAccessResultLatch.await();
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
				}
				// Once a result is in, the timeout is cancelled so it cannot report again.
				mHighSpeedAccessResCheckHandler.removeCallbacks(mNoResponsHighSpeedAccess);
				// Anything except AVAILABLE aborts: the no-high-speed dialog is shown, the wake
				// lock is released, the progress bar is hidden and the start key can be used
				// again.
				if (mHighSpeedCtrlAccessResult == null || mHighSpeedCtrlAccessResult != HighSpeedCtrlAccessResult.AVAILABLE) {
					mMainActivity.startDialog(new Message("msg_high_speed_communication_not_available", null));
					MachineStateManager.SUPPRESS_LOCK.unlock(MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					mMainActivity.showAppProgressbar(false);
					mIsJobStarted = false;
					return;
				}

				// If the user left this screen while the start was waiting, the start is abandoned
				// in the same way, without a dialog.
				if (!(mMainActivity.getCurScreen() instanceof ScanScreen)) {
					MachineStateManager.SUPPRESS_LOCK.unlock(MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
							MachineStateManager.DEFAULT_ID);
					mMainActivity.showAppProgressbar(false);
					mIsJobStarted = false;
					return;
				}

				// Clears any old countdown timer before execJob runs with the current save path.
				setCountDownTimer(null);
				mMainActivity.getScanFacade().execJob(getRealSavePath());
			}
		};

		/**
		 * Timeout fallback: after 3000 ms without a response, AVAILABLE is reported through the
		 * listener, which releases the waiting runExecJob.
		 */
		private Runnable mNoResponsHighSpeedAccess = new Runnable() {

			@Override
			public void run() {
				Logger.e(CNAME, "NoResponsHighSpeedAccess");
				// No response in time: treat high speed access as available
				mStateEventListener.onReceiveHighSpeedCtrlAccessResult(HighSpeedCtrlAccessResult.AVAILABLE);
				return;
			}
		};

		/**
		 * The flag blocks a second tap while the first start is still in progress.
		 */
		@Override
		public void onClick(View v) {
			if (!mIsJobStarted) {
				mIsJobStarted = true;
				AppBuzzer.play();
				actJobStart();
			}
		}

		/**
		 * Also called from runJobAutoStart without a button press; it sets the flag again for that
		 * path.
		 */
		private void actJobStart() {
			mIsJobStarted = true;
			removeSecondLineMsg();
			dismissSpreadCard();


			// A file name marked wrong blocks the start only if it is not empty, and it shows the
			// file name error.
			if (mScanSettingDataHolder.getIsFileNameWrong()
					&& mScanSettingDataHolder.getFileName().length() > 0) {
				mMainActivity.startDialog(new Message(
						"msg_scan_file_name_error", null));
				mIsJobStarted = false;
				return;
			}
			// The progress bar stays up until runExecJob fails or a later state event hides it.
			mMainActivity.showAppProgressbar(true);

			// Set HighSpeedMode Permission Check Result Latch
			mHighSpeedCtrlAccessResultLatch = new CountDownLatch(1);
			// The result defaults to NOT_AVAILABLE, so the start fails unless a response or the
			// timeout arrives.
			mHighSpeedCtrlAccessResult = HighSpeedCtrlAccessResult.NOT_AVAILABLE;
			mApplication.getCheetahFacade().reqHighSpeedCtrlAccessStart();
			// Any earlier timeout is removed before the new 3-second one is posted, so only one is
			// pending at a time.
			mHighSpeedAccessResCheckHandler.removeCallbacks(mNoResponsHighSpeedAccess);
			mHighSpeedAccessResCheckHandler.postDelayed(mNoResponsHighSpeedAccess, 3000L);

			// Wake up when start the job
			MachineStateManager.SUPPRESS_LOCK.lock(MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
					Integer.valueOf(MachineStateManager.DEFAULT_ID));

			// The check of mLatch and the choice of path are done under the same lock that
			// onReceiveJobPreparation uses to replace it.
			synchronized (mLockLatch) {
				// Preparation is complete (count 0) or no latch exists, so the job is queued right
				// away.
				if (null == mLatch || mLatch.getCount() < 1) {
					mApplication.getSystemFacade().putFunction(HandlerID.WORKER, runExecJob);
				} else {
					// Power mode is requested first; if it is CUT or higher, or the scanner is not
					// connected, the reserve dialog tells the user that the start is waiting.
					mApplication.getCheetahFacade().reqPowerModeAct();
					PowerMode powerMode = MediaAppApplication.getIns().getAppManFacade().getPowerMode();
					boolean connectState = mMainActivity.getScanFacade().getScanStateMachine().getAsyncConnectState();

					if (PowerMode.CUT.getValue() <= powerMode.getValue() || !connectState) {
						mMainActivity.startDialog(new Message("msg_start_reserve_dlg", null));
					}
					Logger.d(CNAME, "start await");
					// The blocking wait runs on the worker, so the UI thread stays free.
					mApplication.getSystemFacade().putFunction(HandlerID.WORKER, runStartWait);
				}

			}
		}
	}

	/**
	 * Long-press handler on the reset button: a release more than 2000 ms after the press stops a
	 * stopped job and resets the app settings.
	 */
	private class ResetAuthAction implements View.OnTouchListener {
		/**
		 * Event time of the last press, in milliseconds; it is reset to 0 after each release.
		 */
		long time = 0;

		@Override
		public boolean onTouch(View view, MotionEvent mEvent) {
			switch (mEvent.getAction()) {
			case android.view.MotionEvent.ACTION_DOWN:
				time = mEvent.getEventTime();
				break;
			case android.view.MotionEvent.ACTION_UP:
				// For example, a press at 10000 ms and a release at 12500 ms gives 2500 > 2000, so
				// a full reset follows; a 1500 ms press does nothing here.
				if (mEvent.getEventTime() - time > 2000) {
					AppBuzzer.play();
					mResetAction.stopJob();
					// reset the app settings after a long press
					mMainActivity.resetAppSetting(FunctionKind.SCAN, true);
				}
				time = 0;
				break;
			}

			// Returning false leaves the event unconsumed, so the click listener on the same
			// button still runs for the press.
			return false;
		}
	}

	private class PreviewCheck implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// The toggle works only when no job is stopped, the output is not high-compression
			// PDF, and the scan state is not WAITING_JOB_START, JOB_PENDING or JOB_PROCESSING;
			// otherwise the tap is ignored silently.
			ScanSettingData pdfType = mScanSettingDataHolder.getSelectedPdfType();
			ScanSettingData fileType = mScanSettingDataHolder.getSelectedFileSetting();
			if(!mMainActivity.getScanFacade().isScanStateJobStopped() &&
					(pdfType == null ||!"highCompressionPdf".equals(pdfType.getResource())||
					 fileType == null ||!FileSetting.FileFormat.PDF.toString().equals(fileType.getResource())) &&
					ScanStateMachine.State.WAITING_JOB_START != mApplication.getScanFacade().getScanState() &&
					ScanStateMachine.State.JOB_PENDING != mApplication.getScanFacade().getScanState() &&
					ScanStateMachine.State.JOB_PROCESSING != mApplication.getScanFacade().getScanState()) {
				AppBuzzer.play();
				if (mScanSettingDataHolder.getSelectedPreview().equals(OriginalPreview.ON)) {
					mPreviewCheckBox.setSelected(false);
					mPreviewBtn.setSelected(false);
					mScanSettingDataHolder.setSelectedPreview(OriginalPreview.OFF);
				} else {
					mPreviewCheckBox.setSelected(true);
					mPreviewBtn.setSelected(true);
					mScanSettingDataHolder.setSelectedPreview(OriginalPreview.ON);
				}

				// The PDF type screen shows the preview setting, so it is refreshed when it is the
				// current fragment.
				if (mCurrentFragment instanceof ScanSetPdfTypeFragment) {
					((ScanSetPdfTypeFragment) mCurrentFragment).updateView();
				}
				Logger.i(CNAME, "Preview:" + mScanSettingDataHolder.getSelectedPreview());
			}
		}
	}

	/**
	 * Finishes a stopped job; the tap is refused with buzzer tone 1 when no job is stopped, the
	 * job-stop message is showing, or the notify launch flag is off.
	 */
	private class CntDwnWriteAction implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dismissSpreadCard();

			// Refusal is checked before any state changes, so a refused tap leaves the countdown
			// running.
			String messageId = mMainActivity.getMessageId();
			if (!mMainActivity.getScanFacade().isScanStateJobStopped() || "msg_scn_scan_job_stop"
					.equals(messageId) || !mApplication.getNotifyLaunchFlag()) {
				AppBuzzer.play(1);
				return;
			}

			AppBuzzer.play();
			mMainActivity.showAppProgressbar(true);
			stopCountDownTimer();
			removeSecondLineMsg();
			// In the JOB_STOPPED_PREVIEW state finishJob is skipped, although the progress bar,
			// countdown and message changes above still apply.
			if (ScanStateMachine.State.JOB_STOPPED_PREVIEW != mMainActivity.getScanFacade().getScanState()) {
				mMainActivity.getScanFacade().finishJob();
			}

		}
	}

	/**
	 * Continues a stopped job with the next original, from a tap or from the wide auto-start.
	 */
	private class CntDwnNextAction implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dismissSpreadCard();
			actJobContinue(true);

		}

		private void actJobContinue(boolean isBtnClick) {
			String messageId = mMainActivity.getMessageId();
			// Uses the same refusal rules as CntDwnWriteAction; the buzzer sounds only for real
			// button taps.
			if (!mMainActivity.getScanFacade().isScanStateJobStopped() || "msg_scn_scan_job_stop"
					.equals(messageId) || !mApplication.getNotifyLaunchFlag()) {
				buzzer(isBtnClick, 1);
				return;
			}
			buzzer(isBtnClick, 0);
			// The listener's processing handler is called directly, before continueJob, so the
			// countdown and dialogs close and the running view appears at once.
			mStateEventListener.onReceiveJobProcessing();
			mMainActivity.getScanFacade().continueJob();

		}

		/**
		 * Plays the tone only for button presses: tone 1 for a refusal, 0 for success.
		 */
		private void buzzer(boolean isBtnClick, int toneType) {
			if (isBtnClick) {
				AppBuzzer.play(toneType);
			}
		}
	}

	/**
	 * Toggles the wait-for-next-original setting; if a job is stopped, it also stops the countdown
	 * and asks the facade to stop the waiting job.
	 */
	private class WaitForNextCheck implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			if (v.isSelected()) {
				v.setSelected(false);
				mScanSettingDataHolder.setWaitForNextOriginal(false);
			} else {
				v.setSelected(true);
				mScanSettingDataHolder.setWaitForNextOriginal(true);
			}
			if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
				stopCountDownTimer();
				removeSecondLineMsg();
				mMainActivity.getScanFacade().stopWaitingJob();
			}
		}

	}

	public View getScanLayout() {
		return mScanLayout;
	}

	public ViewFlipper getRootViewFlipper() {
		return mRootViewFlipper;
	}

	/**
	 * transfer Screen
	 *
	 * @param selectFrg
	 */
	public void notifyTransferScreen(Fragment selectFrg) {
		// Pushes a child settings fragment into the root flipper and slides it in while the top
		// layout slides out.
		FragmentTransaction ft = mMainActivity.getSupportFragmentManager().beginTransaction();
		setCurrentFragment(selectFrg);
		// The tag joins the prefix and the child count; for example, with two children in the
		// flipper the tag is SCAN_CHILD_FRAGMENT2.
		ft.add(mRootViewFlipper.getId(), mCurrentFragment, SCAN_CHILD_FRAGMENT + mRootViewFlipper.getChildCount())
				.commit();
		// Runs the pending transaction at once, so the fragment's view is in the flipper before
		// showNext flips to it.
		mMainActivity.getSupportFragmentManager().executePendingTransactions();

		// Clears old animations, so the new in and out animations are not combined with earlier
		// ones.
		AnimationUtility.clearAnimation(mRootViewFlipper);
		// Set the animation.
		Animation in = AnimationUtils.loadAnimation(mMainActivity, R.anim.right_in);
		in.setAnimationListener( mMainActivity.new AnimatingListener() );
		mRootViewFlipper.setInAnimation(in);
		Animation out = AnimationUtils.loadAnimation(mMainActivity, R.anim.left_out);
		out.setAnimationListener( mMainActivity.new AnimatingListener() );
		mRootViewFlipper.setOutAnimation(out);
		// Flip.
		mRootViewFlipper.showNext();
		// flipper animation
		AnimationUtility.clearAnimation(mScanLayout);
		Animation scan = AnimationUtils.loadAnimation(mMainActivity, R.anim.left_out);
		scan.setAnimationListener( mMainActivity.new AnimatingListener() );
		mScanLayout.setAnimation(scan);
		// The top layout gets the left-out animation and is then hidden.
		mScanLayout.setVisibility(View.GONE);

	}

	/**
	 * change setting panel disp
	 *
	 * @param panelType
	 */
	public void notifyChangePanelDisp(int panelType) {
		// Refreshes the changed panel and the panels that depend on it; does nothing when the top
		// fragment is absent.
		Fragment fragment = mMainActivity.getSupportFragmentManager().findFragmentByTag(SCAN_TOP_FRAGMENT);
		if (fragment != null) {
			List<Fragment> frgList = fragment.getChildFragmentManager().getFragments();
			// Dependencies: 1 → 1,2,9,3 and preview; 2 → 2,9 and preview; 4 → 4,12,13,5,11; 5 →
			// 5,10,8,9; 9 → 9,3; 16 → 16,4. Types 3, 6, 7, 8, 10 and 14 refresh only themselves.
			switch (panelType) {
				case 1:
					updatePanelParam(frgList, panelType);
					updatePanelParam(frgList, 2);
					updatePanelParam(frgList, 9);
					updatePanelParam(frgList, 3);
					updataDispPreviewBtn();
					break;
				case 2:
					updatePanelParam(frgList, panelType);
					updatePanelParam(frgList, 9);
					updataDispPreviewBtn();
					break;
				case 3:
				case 6:
				case 7:
				case 8:
				case 10:
				case 14:
					updatePanelParam(frgList, panelType);
					break;
				case 4:
					updatePanelParam(frgList, panelType);
					updatePanelParam(frgList, 12);
					updatePanelParam(frgList, 13);
					updatePanelParam(frgList, 5);
					updatePanelParam(frgList, 11);
					break;
				case 5:
					updatePanelParam(frgList, panelType);
					updatePanelParam(frgList, 10);
					updatePanelParam(frgList, 8);
					updatePanelParam(frgList, 9);
					break;
				case 9:
					updatePanelParam(frgList, panelType);
					updatePanelParam(frgList, 3);
					break;
				// Type 12 refreshes 16 and 4, and refreshes 13 only for the BATCH method; it does
				// not refresh panel 12 itself.
				case 12:
					updatePanelParam(frgList, 16);
					updatePanelParam(frgList, 4);
					if(mScanSettingDataHolder.getSelectedMethod().getResource().equals(ScanMethod.BATCH.toString())){
						updatePanelParam(frgList, 13);
					}
					break;
				// Type 13 mirrors type 12: it refreshes 16 and 4, and refreshes 12 only for SADF.
				case 13:
					updatePanelParam(frgList, 16);
					updatePanelParam(frgList, 4);
					if(mScanSettingDataHolder.getSelectedMethod().getResource().equals(ScanMethod.SADF.toString())){
						updatePanelParam(frgList, 12);
					}
					break;
				case 16:
					updatePanelParam(frgList, panelType);
					updatePanelParam(frgList, 4);
					break;
				default:
					break;
			}

		}
	}

	/**
	 *
	 * call specify panel setPanelParam();
	 *
	 * @param frgList
	 * @param panelType
	 */
	private void updatePanelParam(List<Fragment> frgList, int panelType) {
		// Calls setPanelParam on the first child whose panelType matches and stops there; an empty
		// or null list does nothing.
		if (frgList == null || frgList.size() == 0) {
			return;
		}
		for (Fragment f : frgList) {
			if (f != null && panelType == ((MainPanelFragment) f).getArguments().getInt("panelType")) {
				((MainPanelFragment) f).setPanelParam();
				break;
			}
		}
	}

	/**
	 * Refreshes every child of the top fragment, and each child is cast to MainPanelFragment.
	 */
	public void updateAllPanelParam() {
		Fragment fragment = mMainActivity.getSupportFragmentManager().findFragmentByTag(SCAN_TOP_FRAGMENT);
		if (fragment != null) {
			List<Fragment> frgList = fragment.getChildFragmentManager().getFragments();
			// Unlike updatePanelParam, this loop neither checks the list for null nor skips null
			// entries.
			for (Fragment f : frgList) {
				((MainPanelFragment) f).setPanelParam();
			}
		}
	}

	/**
	 * Re-registers the dismiss listeners on all panels; languageChanged calls it after the dialogs
	 * were recreated.
	 */
	private void setAllDialogDismissListener() {
		Fragment fragment = mMainActivity.getSupportFragmentManager().findFragmentByTag(SCAN_TOP_FRAGMENT);
		if (fragment != null) {
			List<Fragment> frgList = fragment.getChildFragmentManager().getFragments();
			for (Fragment f : frgList) {
				((MainPanelFragment) f).setDialogDismissListener();
			}
		}
	}

	/**
	 * This method change the setting of selected item.
	 *
	 * @param checked_index
	 *            the checked index.
	 * @param adapter
	 *            the ArrayAdapter.
	 */
	public void notifySettingChange(int checked_index, ArrayAdapter adapter) {
		// An index outside 0 to count-1 or a non-ScanSettingData item leaves the settings
		// unchanged.
		if (checked_index >= 0 && checked_index < adapter.getCount()) {
			// The adapter's type decides which setting is written; the three size adapters all
			// write the original size.
			if (adapter.getItem(checked_index) instanceof ScanSettingData) {
				ScanSettingData data = (ScanSettingData) adapter.getItem(checked_index);
				if (data != null) {
					if (adapter instanceof ScanSetResolutionFragment.ScanSetResolutionAdapter) {
						mScanSettingDataHolder.setSelectedResolution(data);
					} else if (adapter instanceof ScanSetColorFragment.ScanSetColorAdapter) {
						mScanSettingDataHolder.setSelectedColor(data);
					} else if (adapter instanceof ScanSetMenuScanSizeFragment.ScanSetMenuScanSizeAdapter
							|| adapter instanceof ScanSetRegularSizeFragment.ScanSetRegularSizeAdapter
							|| adapter instanceof ScanSetCustomSizeFragment.ScanSetCustomSizeAdapter) {
						// set OriginalSize
						mScanSettingDataHolder.setSelectedOriginalSize(data);
					} else if (adapter instanceof ScanSetOriginalSideFragment.ScanSetDuplexAdapter) {
						mScanSettingDataHolder.setSelectedSide(data);
					} else if (adapter instanceof ScanSetFileTypeFragment.ScanSetFileTypeAdapter) {
						mScanSettingDataHolder.setSelectedFileSetting(data);
					} else if (adapter instanceof ScanSetPdfTypeFragment.ScanSetPdfTypeAdapter) {
						mScanSettingDataHolder.setSelectedPdfType(data);
					}
				}
			}

		}
	}

	public void setSkipBackSideEnable(boolean enable) {
		mEnableSkipBackSide = enable;
	}

	public boolean getSkipBackSideEnable() {
		return mEnableSkipBackSide;
	}

	/**
	 * True only for the four countdown-wait message IDs, with and without SADF; null gives false.
	 */
	private boolean isCountDownDialog(String MsgId){
		boolean ret = false;

		if (MsgId != null
				&& (MsgId.equals("msg_scn_scan_non_sadf_ctdn_wait")
					|| MsgId.equals("msg_scn_scan_non_sadf_ever_wait")
					|| MsgId.equals("msg_scn_scan_sadf_ctdn_wait")
					|| MsgId.equals("msg_scn_scan_sadf_ever_wait"))){
			ret = true;
		}

		return ret;
	}

	/**
	 * Dismisses the displayed dialog unless it is the all-blank-page dialog, an auth-restriction
	 * dialog or the write-failure dialog, so these stay visible after a cancel.
	 */
	private void closeJobWarninglDialog(){

		if(mMainActivity.getMessageId() != null
				&& !"msg_scn_scan_all_blank_page".equals(mMainActivity.getMessageId())
				&& !(mMainActivity.getDispDialog() instanceof AuthRestrictDialog)
				&& !"msg_writing_to_media_failure".equals(mMainActivity.getMessageId())){

			((BlueDialog)mMainActivity.getDispDialog()).dismissBlueDialog();
		}

	}

	/**
	 * Most callbacks queue runnables onto the UI thread through the system facade, and the queuing
	 * order sets the order of the view changes.
	 */
	private class ScanStateEventListenerImpl implements ScanStateEventListener{

		/**
		 * Makes sure the writing dialog is shown once per job; it is reset on a stopped warning
		 * and on idle.
		 */
		private boolean isShowingJobWritingDialog = false;

		/**
		 * The reset button is disabled while the running overlay is up and enabled again when it
		 * closes.
		 */
		private Runnable runShowScanningView = new Runnable(){
			@Override
			public void run() {
				showScanningView();
				mButtonReset.setEnabled(false);
			}

		};

		private Runnable runCloseScanningView = new Runnable(){
			@Override
			public void run() {
				closeScanningView();
				mButtonReset.setEnabled(true);
			}
		};

		/**
		 * Switches to the countdown view; message code 5 is sent, then code 3 with the
		 * stopped-countdown flag set.
		 */
		private Runnable runJobCountDownStopView = new Runnable(){
			@Override
			public void run() {
				Bundle data = new Bundle();
				data.putBoolean("scan_job_stopped_countdown", true);
				mMainActivity.sendMessage(5);
				mMainActivity.sendMessage(3, data);
				setJobCntDwnView(true);
			}

		};


		/**
		 * Same as the countdown view, but the remaining-seconds text is cleared, which also stops
		 * the timer.
		 */
		private Runnable runJobStoppedWarningView = new Runnable(){
			@Override
			public void run() {
				Bundle data = new Bundle();
				data.putBoolean("scan_job_stopped_countdown", true);
				mMainActivity.sendMessage(5);
				mMainActivity.sendMessage(3, data);
				setJobCntDwnView(true);
				setRemainSecText(null);
			}

		};


		/**
		 * Shows dialogs from scan events on the UI thread, with two filters on the message ID.
		 */
		private RunnableEx<Message> runStartDialog = new RunnableEx<Message>() {

			@Override
			public void run(Message msg) {
				String msgId = msg.getMessageId();
				if (msgId != null) {
					// The not-usable message goes to the activity's retry error flow instead of a
					// normal dialog.
					if (msgId.equals("msg_scn_not_use_application")) {
						mMainActivity.retryErrorDialog();
					} else if (!mIsMediaOut || (mIsMediaOut == true &&(msgId.equals("msg_writing_to_media_failure")
									 || msgId.equals("msg_insufficient_media_mem")
									 || msgId.equals("msg_media_is_out")))) {
						mMainActivity.startDialog(msg);
					}
				}
			}

		};

		/**
		 * The special ID "msg_close_dialog" clears the second-line message; any other message is
		 * shown there.
		 */
		private RunnableEx<Message> runSetMessage = new RunnableEx<Message>() {

			@Override
			public void run(Message msg) {
				if("msg_close_dialog".equals(msg.getMessageId())){
					removeSecondLineMsgOnUiThread();
					return;
				}
				showSecondLineMsgOnUiThread(msg);
			}

		};

		/* Shows the preview screen. */
		private Runnable runShowPreview = new Runnable() {
			@Override
			public void run() {
				mMainActivity.showAppProgressbar(true);
				showPreview();
			}
		};

		/**
		 * Returns the screen to its finished state: the timer is stopped, the start key comes
		 * back, job-related dialogs close, the wake lock is released and the free space is
		 * refreshed.
		 */
		private Runnable runJobFinishedView = new Runnable() {
			@Override
			public void run() {
				Logger.i(CNAME, "runJobFinishedView:run");
				stopCountDownTimer();

				setJobCntDwnView(false);
				mMainActivity.showAppProgressbar(false);

				// Closes only the writing, countdown, white-paper, wait or OCR dialogs; other
				// dialogs stay on screen.
				if(mMainActivity.getMessageId() != null){
					String msgId = mMainActivity.getMessageId();
					if(msgId.equals("msg_writing_to_media")
							|| isCountDownDialog(msgId)
							|| msgId.equals("msg_scn_white_paper")
							|| msgId.equals("wait_a_moment")
							|| msgId.equals("msg_scn_wait_processing_ocr")){
						((BlueDialog)mMainActivity.getDispDialog()).dismissBlueDialogOnUiThread();
					}

				}


				// Releases the wake lock that actJobStart took.
				MachineStateManager.SUPPRESS_LOCK.unlock(MachineStateManager.LockReason.SCAN_JOB_EXECUTION,
						MachineStateManager.DEFAULT_ID);

				// After user operating or job end, update free size of the media
				updataTextFreeSize();
				// After this, the start button accepts a new job again.
				mIsJobStarted = false;

				setSkipBackSideEnable(false);

				// Panel 16 is refreshed, which also refreshes panel 4 through the dependency
				// table.
				notifyChangePanelDisp(16);

				// If the media was removed during the job, the screen is torn down and the
				// activity returns to the media top screen.
				if (mIsMediaOut) {
					setIsMediaOut(false);
					removeSecondLineMsgOnUiThread();
					resetFragment();
					backFragmentToScreen(-1);
					detach();
					mMainActivity.showScreen(ScreenKind.TOP_MEDIA, FlipDirection.FLIP_PREV);
				}
				// Settings are reset if a reset was reserved during the job or if the
				// auth-restriction check has not passed.
				if (mMainActivity.getScanFacade().getScanService().getReservedResetSetting()
						|| !mMainActivity.getScanFacade().getScanAuthRestrict().getAuthRestrictChecked()) {
					mMainActivity.getScanFacade().getScanService().setReservedResetSetting(false);
					mMainActivity.resetAppSetting(FunctionKind.SCAN, true);
				}
				// Ends on sub view 0 with the save-location view refreshed.
				mScanTopScreenView.changeView(0);
				mScanTopScreenView.updateLocationView();
			}
		};

		private Runnable runShowJobWritingDialog = new Runnable() {
			@Override
			public void run() {
				showWritingDialog();
			}
		};

		/**
		 * Queued on the CORE handler rather than the UI thread, so writing does not block the
		 * screen.
		 */
		private Runnable runWriteScanJob = new Runnable() {
			@Override
			public void run() {
				mMainActivity.getScanFacade().execWriteJob();
			}
		};

		/**
		 * Queued after state changes that can change which panels are enabled.
		 */
		private Runnable runUpdateAllPanel = new Runnable() {
			@Override
			public void run() {
				updateAllPanelParam();
			}
		};

		/**
		 * Closes a displayed dialog only if it is one of the four countdown-wait dialogs.
		 */
		private Runnable runCloseCountDownDialog = new Runnable() {

			@Override
			public void run() {
				if(mMainActivity.getMessageId() != null){
					String msgId = mMainActivity.getMessageId();
					if(isCountDownDialog(msgId)){
						((BlueDialog)mMainActivity.getDispDialog()).dismissBlueDialogOnUiThread();
					}
				}
			}
		};

		/**
		 * Rechecks the scanner status details on idle and shows a message only for
		 * "msg_scn_org_remove".
		 */
		private Runnable runCheckScanStatusDetailMsg = new Runnable() {

            @Override
            public void run() {
				GetScannerStatusResponseBody.ScannerStatusDetail status = mApplication.getMediaAppService().checkScanStatusDetailMsg(mMainActivity.getScannerStatusDetails());
				if(status != null && "msg_scn_org_remove".equals(status.getMessage())){
					mApplication.getMediaAppService().showScanStatusDetailMsg(status);
				}

            }
		};

		/**
		 * This method notice that recieve status is IDEL at time of Job_counterdown.
		 */
		@Override
		public void onReceiveJobStoppedCountDown(Object prm) {
			// A "cannot accept now" answer plays tone 1 only when no dialog is open, and it hides
			// the progress bar.
			if (prm != null && prm instanceof String && (((String) prm).equals("error.cannot_accept_now"))) {
			    Logger.d(CNAME, "onReceiveJobStoppedCountDown() prm:" + prm);
			    if (mMainActivity.getMessageId() == null) {
				AppBuzzer.play(1);
			    }
			    mMainActivity.showAppProgressbar(false);
			} else if (mScanSettingDataHolder.isWideMachine()
					&& mApplication.getForegroundActivityName() != null
					&& ForegroundResult.RESULT_SUCCESS == mMainActivity.getForegroundResult()
					&& FeedStartMethod.AUTO == mApplication.getAppManFacade().getFeedStartMethod()) {
				// On a wide machine with AUTO feed and the app in the foreground, the progress bar
				// is hidden and an auto-start is scheduled if an original is set.
				mMainActivity.showAppProgressbar(false);
				// Without an original the auto-start waits; nothing is scheduled here.
				if (OriginalPlacingStatus.SET == mMainActivity.getOriginalPlacingStatus()) {
					reqJobAutoStart();
				}
			} else if (!mApplication.getScanFacade().getScanJob().getCntDwnDialogFlag()) {
				mMainActivity.showAppProgressbar(true);
			}
			// The running overlay closes before the countdown view is built, and the panels are
			// refreshed last.
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseScanningView);
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobCountDownStopView);

			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runUpdateAllPanel);

		}

		/**
		 * This method notice that recieve status is PROCESSING.
		 */
		@Override
		public void onReceiveJobProcessing() {
			// Stops the timer directly, then queues on the UI thread: clear the second line, close
			// any countdown dialog, show the running overlay.
			stopCountDownTimer();
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runSetMessage,  new Message("msg_close_dialog", null));
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseCountDownDialog);
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runShowScanningView);

		}

		/**
		 * This method notice that recieve status is IDEL at time of Job_Exec.
		 */
		@Override
		public void onReceiveJobAborted() {
			// The overlay is removed before the finished view runs.
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseScanningView);
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobFinishedView);

		}

		/**
		 * This method notice that recieve status is IDEL when user canceled at Job_Exec.
		 */
		@Override
		public void onReceiveJobCanceled() {
			// Called directly, on the calling thread, before anything is queued.
			closeJobWarninglDialog();
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseScanningView);
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobFinishedView);

		}

		/**
		 * This method notice that recieve status is COMPLETED at time of Job_Exec.
		 */
		@Override
		public void onReceiveJobFileProcessing(boolean isOnlyJobWrite) {
			// Skipped for write-only jobs and once the writing dialog is showing; it applies only
			// to SADF scans or scans with OCR on.
			if(!isOnlyJobWrite && !isShowingJobWritingDialog
								&&( ScanMethod.SADF == mScanSettingDataHolder.getSelectedMethod().getScanRequestAttribute()
										|| mScanSettingDataHolder.getSelectedOcr() == Ocr.ON)) {
				//show Dialog
				if(mScanSettingDataHolder.getSelectedOcr() == Ocr.ON){
					// OCR shows its own wait dialog and leaves the writing flag unset, so
					// onReceiveJobCompleteded can still show the writing dialog later.
					mMainActivity.startDialog(new Message("msg_scn_wait_processing_ocr", null));
				}else{
					isShowingJobWritingDialog = true;
					MediaAppApplication.getIns().getSystemFacade().putUiFunction(runShowJobWritingDialog);
				}
				//closeScanningView
				MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseScanningView);
			}

		}

		/**
		 * This method notice that recieve status is COMPLETED at time of Job_File_Process.
		 */
		@Override
		public void onReceiveJobCompleteded(boolean isOnlyJobWrite) {
			// Shows the writing dialog only if no earlier event has shown it; the write job below
			// is queued in every case.
			if( !isOnlyJobWrite && !isShowingJobWritingDialog){
				isShowingJobWritingDialog = true;
				//show Dialog
				MediaAppApplication.getIns().getSystemFacade().putUiFunction(runShowJobWritingDialog);
				//close ScanningView
				MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseScanningView);
			}
			// Writing runs on the CORE handler after the UI updates were queued.
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE,runWriteScanJob);
		}

		/**
		 * This method notice that recieve status is COMPLETED at time of Job_Preview.
		 */
		@Override
		public void onReceiveJobPreview() {
			// Closes the overlay first, then opens the preview activity with the progress bar
			// shown.
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseScanningView);
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runShowPreview);

		}

		/** This method notice that recieve status is DIALOG. */
		@Override
		public void onReceiveJobDialog(Message msg) {
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runStartDialog, msg);

		}

		@Override
		public void onReceiveJobSecondLineMsg(Message msg) {
			// Queued so the second line is updated on the UI thread.
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runSetMessage, msg);

		}


		@Override
		public void onReceiveJobAbortDialog(Message msg, Object prm) {
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseScanningView);
			// Messages the activity classifies as "WarningInfoTable" go to the second line; all
			// others open a dialog.
			if(mMainActivity.isCreateDialog(msg.getMessageId()).equals("WarningInfoTable")){
				MediaAppApplication.getIns().getSystemFacade().putUiFunction(runSetMessage, msg);
			} else {
				MediaAppApplication.getIns().getSystemFacade().putUiFunction(runStartDialog, msg);
			}

		}

		@Override
		public void onReceiveJobWriteCompleteded() {
			// Runs the same finish sequence as an aborted or cancelled job.
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobFinishedView);
		}


		@Override
		public void onReceiveJobStoppedWarning() {
			// Clears the writing flag, so the next completion can show the writing dialog again.
			isShowingJobWritingDialog = false;
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseCountDownDialog);
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCloseScanningView);

			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobStoppedWarningView);

			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runUpdateAllPanel);
			// The progress bar is hidden here directly, not through the UI queue.
			if (mMainActivity.isShowAppProgressbar()) {
				mMainActivity.showAppProgressbar(false);
			}
		}

		/** This method notice that recieve status is PREPARATION. */
		@Override
		public void onReceiveJobPreparation() {
			// A fresh latch with count 1 makes a start in this window wait for the matching
			// completed event.
			synchronized (mLockLatch) {
				Logger.d(CNAME, "[DEBUG]onReceiveJobPreparation");
				mLatch = new CountDownLatch(1);
			}

		}

		/** This method notice that recieve status is PREPARATION_COMPLETED. */
		@Override
		public void onReceiveJobPreparationCompleteded() {
			// Releases a start waiting in runStartWait; a latch that is already at 0 is left
			// alone.
			synchronized (mLockLatch) {
				Logger.d(CNAME, "[DEBUG]onReceiveJobPreparationCompleteded");
				if (null != mLatch && 1 <= mLatch.getCount()) {
					Logger.d(CNAME, "[DEBUG]mLatch.countDown():" + mLatch.getCount() + "->0");
					mLatch.countDown();
				}
			}
		}


		@Override
		public void onReceiveJobIdle() {
			// Idle clears the locked-panel map before the panels are refreshed, so no panel stays
			// locked.
			mMainActivity.showAppProgressbar(false);
			// The map is cleared in place, so references obtained earlier from
			// getNotBeChangedPanelMap see it empty.
			mNotBeChangedPanelMap.clear();
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runUpdateAllPanel);
			isShowingJobWritingDialog = false;

			MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCheckScanStatusDetailMsg);

		}

		/** This method notice that recieve HighSpeedCtrlAccessResult. */
		@Override
		public void onReceiveHighSpeedCtrlAccessResult(HighSpeedCtrlAccessResult result) {
			// The result is stored before the latch is released, so runExecJob reads it after its
			// wait. A later call, such as a timeout after a real response, still overwrites the
			// stored value.
			mHighSpeedCtrlAccessResult = result;
			if (mHighSpeedCtrlAccessResult != null) {
				Logger.d(CNAME, "mHighSpeedCtrlAccessResult:" + mHighSpeedCtrlAccessResult.name());
			}

			if (null != mHighSpeedCtrlAccessResultLatch && 1 <= mHighSpeedCtrlAccessResultLatch.getCount()) {
				Logger.d(CNAME, "mHighSpeedCtrlAccessResultLatch.countDown():"
						+ mHighSpeedCtrlAccessResultLatch.getCount() + "->0");
				mHighSpeedCtrlAccessResultLatch.countDown();
			}
		}

		@Override
		public void onReceiveNotBeChangedPanel(Map<Integer, Boolean> pIdMap) {
			// Replaces the map with the caller's instance instead of copying its entries.
			mNotBeChangedPanelMap = pIdMap;
		}

	}

	public Map<Integer, Boolean> getNotBeChangedPanelMap() {
		return mNotBeChangedPanelMap;
	}

	/**
	 * This method update the Free Memory
	 *
	 */
	public void updataTextFreeSize() {
		// A failed size lookup is only logged and leaves the size null, which shows just "MB".
		MediaType type = mMainActivity.getSelectedMedia();
		MediaSize medisSize = null;
		try {
			medisSize = MediaAppApplication.getIns().getMediaFacade().getMediaSizeInfo(type);
		} catch (Exception e) {
			Logger.e(CNAME, "get mediaSize Exception");
		}

		String sFreeSize = new String();
		if(medisSize != null){
			// Bytes are converted to MB and cut down to two decimals, not rounded: for example,
			// 5,000,000 bytes is 4.768… MB and shows as 4.76MB.
			double dFreeSize = medisSize.getFreeSize() / 1024.0 / 1024.0;
			BigDecimal bd_rd = new BigDecimal(dFreeSize).setScale(2, BigDecimal.ROUND_DOWN);
			dFreeSize = bd_rd.doubleValue();

			// Values above 9999.99 show as 9999.99MB.
			if (dFreeSize <= DISP_MAX_SIZE) {
				sFreeSize = String.valueOf(dFreeSize);
			} else {
				sFreeSize = String.valueOf(DISP_MAX_SIZE);
			}
		}

		sFreeSize += "MB";
		mTextFreeSize.setText(sFreeSize);
	}

	/**
	 * This method update the preview button display
	 *
	 */
	public void updataDispPreviewBtn() {

		// No preview labels hide the button; high-compression PDF output disables it. In both
		// cases the preview setting is forced to OFF.
		List<OriginalPreview> supPrevList = mScanSettingDataHolder.getPreviewLabelList();
		ScanSettingData pdfType = mScanSettingDataHolder.getSelectedPdfType();
		ScanSettingData fileType = mScanSettingDataHolder.getSelectedFileSetting();

		mPreviewBtn.setVisibility(View.VISIBLE);

		// The PDF case needs both the high-compression PDF type and the PDF file format.
		if( supPrevList == null || supPrevList.size() == 0 ||
			(pdfType != null && "highCompressionPdf".equals(pdfType.getResource()) &&
			 fileType!= null && FileSetting.FileFormat.PDF.toString().equals(fileType.getResource()))	) {
			if (mScanSettingDataHolder.getSelectedPreview().equals(OriginalPreview.ON)) {
				mScanSettingDataHolder.setSelectedPreview(OriginalPreview.OFF);
			}

			mPreviewCheckBox.setSelected(false);
			mPreviewBtn.setSelected(false);
			mPreviewBtn.setEnabled(false);

			// An empty label list hides the button completely; the PDF case keeps it visible but
			// unavailable.
			if(supPrevList == null || supPrevList.size() == 0){
				mPreviewBtn.setVisibility(View.GONE);
			} else {
				KeyAvailability.setKeyAvailability(mPreviewBtn, false);
			}

		} else {

			// When preview is supported, the button is disabled only while a job is stopped.
			if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
				mPreviewBtn.setEnabled(false);
				KeyAvailability.setKeyAvailability(mPreviewBtn, false);
			} else {
				mPreviewBtn.setEnabled(true);
				KeyAvailability.setKeyAvailability(mPreviewBtn, true);
			}
		}

	}

	public String getRealSavePath() {
		return mRealSavePath;
	}

	/**
	 * Shows the path relative to the media root: with root "/media" and path "/media/scan/a", the
	 * text becomes "/scan/a"; a path equal to the root or a null path shows "/".
	 */
	public void setSaveTextPath(String path) {
		mRealSavePath = path;
		String disp = "/";
		String root = mApplication.getRootFolderPath();
		// replaceFirst treats the root as a regular expression and removes only its first match.
		if (path != null && root != null && !path.equals(root)) {
			disp = path.replaceFirst(root, "");
		}
		mSavePathText.setTextWithWrap(TextUtility.createWrapFixedString(disp));
		// Long paths are shortened at the start, so the end of the path stays visible: 2 lines on
		// wide machines, 3 on others.
		if (mScanSettingDataHolder.isWideMachine()) {
			TextViewUtility.setMultilineEllipsize(mSavePathText, 2, TextUtils.TruncateAt.START);
		} else {
			TextViewUtility.setMultilineEllipsize(mSavePathText, 3, TextUtils.TruncateAt.START);
		}
	}



	/**
	 * This member is for request validation certificate.
	 */
	public RequestValidateCert getRequestValidateCert() {
		return mRequestValidateCert;
	}



	@Override
	public void languageChanged() {

		Logger.i(CNAME, "languageChanged");
		// Open dialogs are closed before the list is rebuilt, because initSettingDialog replaces
		// every dialog instance.
		if( getSettingDialogList() != null && 0 < getSettingDialogList().size()) {
			for(SettingDialog sd : getSettingDialogList()){
				if(sd.isShowing()) {
					sd.dismissSettingDialog(true);
				}
			}
		}
		// The dialogs are recreated first, so the panels can attach dismiss listeners to the new
		// instances.
		initSettingDialog();
		setAllDialogDismissListener();
		dismissSpreadCard();

		if( mScanTopScreenView != null ) {
			mScanTopScreenView.languageChanged();
		}
		// Message code 5 lets the activity refresh after the change; the preview toggle is then
		// synced with the stored setting.
		mMainActivity.sendMessage(5);
		updataDispPreviewBtn();
		if(mScanSettingDataHolder.getSelectedPreview().equals(OriginalPreview.ON)){
			mPreviewBtn.setSelected(true);
			mPreviewCheckBox.setSelected(true);
		}
		else{
			mPreviewBtn.setSelected(false);
			mPreviewCheckBox.setSelected(false);
		}
		updateAllPanelParam();

		// Each label is reloaded from resources if the layout has it, because some views exist
		// only in the wide or the normal layout.
		if (((TextView) mScanView.findViewById(R.id.textLocationStore)) != null) {
			((TextView) mScanView.findViewById(R.id.textLocationStore))
					.setText(mScanView.getResources().getString(R.string.txid_media_scn_f_location_store_float) + " : ");
		}

		if (mTitleFreeSize != null) {
			mTitleFreeSize.setText(mScanView.getResources().getString(R.string.txid_media_scn_t_free_size) + " : ");
		}

		if (((TextView) mScanView.findViewById(R.id.txt_func_reset)) != null) {
			((TextView) mScanView.findViewById(R.id.txt_func_reset))
					.setText(mScanView.getResources().getString(R.string.txid_media_cmn_g_app_title_reset));
		}
		if (((TextView) mScanView.findViewById(R.id.txt_preview)) != null) {
			((TextView) mScanView.findViewById(R.id.txt_preview))
					.setText(mScanView.getResources().getString(R.string.txid_media_cmn_g_app_title_preview));
		}
		if (((TextView) mScanView.findViewById(R.id.txt_cntdwn_start_write)) != null) {
			((TextView) mScanView.findViewById(R.id.txt_cntdwn_start_write))
					.setText(mScanView.getResources().getString(R.string.txid_media_scn_b_scanning_end));
		}
		if (((TextView) mScanView.findViewById(R.id.txt_cntdwn_start_next)) != null) {
			((TextView) mScanView.findViewById(R.id.txt_cntdwn_start_next))
					.setText(mScanView.getResources().getString(R.string.txid_media_scn_b_scan_next_org));
		}
		if (((TextView) mScanView.findViewById(R.id.txt_cntdwn_remaining_sec)) != null) {
			((TextView) mScanView.findViewById(R.id.txt_cntdwn_remaining_sec))
					.setText(mScanView.getResources().getString(R.string.txid_media_scn_m_scan_non_sadf_ctdn_wait_unit));
		}
		if (((TextView) mScanView.findViewById(R.id.txt_start_asia)) != null) {
			((TextView) mScanView.findViewById(R.id.txt_start_asia))
					.setText(mScanView.getResources().getString(R.string.txid_media_cmn_g_app_title_start));
		}
		if (((TextView) mScanView.findViewById(R.id.txt_start_euro)) != null) {
			((TextView) mScanView.findViewById(R.id.txt_start_euro))
					.setText(mScanView.getResources().getString(R.string.txid_media_cmn_g_app_title_start));
		}
		if (((TextView) mScanView.findViewById(R.id.buttonSelectMediaStore)) != null) {
			((TextView) mScanView.findViewById(R.id.buttonSelectMediaStore))
					.setText(mScanView.getResources().getString(R.string.txid_media_scn_b_select_location));
		}
		if (((TextView) mScanView.findViewById(R.id.buttonScanSet)) != null) {
			((TextView) mScanView.findViewById(R.id.buttonScanSet))
					.setText(mScanView.getResources().getString(R.string.txid_media_scn_b_scan_setting));
		}
		if (((TextView) mScanView.findViewById(R.id.txt_wait_for_next)) != null) {
			((TextView) mScanView.findViewById(R.id.txt_wait_for_next))
					.setText(mScanView.getResources().getString(R.string.txid_scan_b_float_wait_for_next_original));
		}

		// Both overlay managers are used without null checks, so they must already exist from
		// drawScreen.
		mWarningViewManager.languageChanged(mMainActivity);
		mRunningViewManager.languageChanged();

		if (isLanguageAsia()) {
			Logger.i(CNAME, "asia");
			((TextView) mScanView.findViewById(R.id.txt_start_asia)).setVisibility(View.VISIBLE);
			((TextView) mScanView.findViewById(R.id.txt_start_euro)).setVisibility(View.GONE);
		} else {
			Logger.i(CNAME, "euro");
			((TextView) mScanView.findViewById(R.id.txt_start_asia)).setVisibility(View.GONE);
			((TextView) mScanView.findViewById(R.id.txt_start_euro)).setVisibility(View.VISIBLE);
		}

		Logger.i(CNAME, "languageChanged_end");

	}

	private boolean isLanguageAsia() {

		// The language code comes from the activity's current resource configuration and may be
		// null.
		String lang = getLanguage();
		Logger.i(CNAME, "Language:" + lang);
		// A null locale gives the non-Asian label layout; only the listed language codes select the
		// Asian one.
		if (lang != null) {
			if (lang.equals("ja") || lang.equals("zh")) {
				return true;
			}
		}
		return false;
	}

	public String getLanguage() {
		Locale locale = getLocale();
		if (locale != null) {
			return locale.getLanguage();
		} else {
			return null;
		}
	}

	/**
	 * Returns null if the resources or their configuration are missing; callers then treat the
	 * language as non-Asian.
	 */
	private Locale getLocale() {
		Resources resource = mMainActivity.getResources();
		if (resource != null) {
			Configuration config = resource.getConfiguration();
			if (config != null) {
				return config.locale;
			}
		}
		return null;
	}

	/**
	 * Passes the resume on to the secured PDF dialog only while it is showing.
	 */
	public void onResume() {
		if (mSecuredPdfDialog != null && mSecuredPdfDialog.isShowing()) {
			mSecuredPdfDialog.notifyOnResume();
		}
	}

	public void onPause() {
		if (mSecuredPdfDialog != null && mSecuredPdfDialog.isShowing()) {
			mSecuredPdfDialog.notifyOnPause();
		}
	}

	/**
	 * Schedules runJobAutoStart after the feed delay; this works only on wide machines, where
	 * attach set the delay.
	 */
	public void reqJobAutoStart() {
		if (mJobAutoStartHandler != null && mOriginalFeedDelay2 != null) {
			// Any pending auto-start is cancelled first, so repeated calls restart the delay
			// instead of stacking posts.
			mIsRunningJobAutoStart = false;
			mJobAutoStartHandler.removeCallbacks(runJobAutoStart);
			// Schedules only when the scan state is idle or stopped, or the scanner is IDLE,
			// STOPPED or MAINTENANCE.
			if (ScanStateMachine.State.IDLE == mApplication.getScanFacade().getScanState()
					|| mApplication.getScanFacade().isScanStateJobStopped()
					|| ScannerState.IDLE == mMainActivity.getScannerState()
					|| ScannerState.STOPPED == mMainActivity.getScannerState()
					|| ScannerState.MAINTENANCE == mMainActivity.getScannerState()) {
				// If the conditions fail, the activity's delay is reset and the pending flag stays
				// false.
				if (!checkJobAutoStart()) {
					mMainActivity.resetOriginalFeedDelay2();
					return;
				}
				// The flag is set after posting; setJobCntDwnView reads it to disable the
				// next-original key while the start is pending.
				mJobAutoStartHandler.postDelayed(runJobAutoStart, mOriginalFeedDelay2);
				mIsRunningJobAutoStart = true;
			}
		}
	}

	/**
	 * Cancels a pending auto-start and clears its flag, on wide machines only.
	 */
	public void resetOriginalFeedDelay2() {
		if (mJobAutoStartHandler != null && mOriginalFeedDelay2 != null) {
			mIsRunningJobAutoStart = false;
			mJobAutoStartHandler.removeCallbacks(runJobAutoStart);
		}
	}

	/**
	 * Auto-start is allowed only with no soft keyboard, no dialog or only a countdown dialog, the
	 * app in the foreground, an original set and no settings dialog showing.
	 */
	public boolean checkJobAutoStart() {
		boolean ret = false;
		String msgId = mMainActivity.getMessageId();
		boolean isShowingSettingDialog = false;

		// Any showing settings dialog blocks the auto-start.
		if (0 < getSettingDialogList().size()) {
			for (SettingDialog sd : getSettingDialogList()) {
				if (sd.isShowing()) {
					isShowingSettingDialog = true;
					break;
				}
			}
		}
		if (mApplication.getSkbManager().isOpenSkb() == false
				&& (msgId == null || isCountDownDialog(msgId))
				&& mApplication.getForegroundActivityName() != null
				&& ForegroundResult.RESULT_SUCCESS == mMainActivity.getForegroundResult()
				&& OriginalPlacingStatus.SET == mMainActivity.getOriginalPlacingStatus()
				&& isShowingSettingDialog == false) {
			ret = true;
		}
		return ret;
	}

	/**
	 * True when showScanningView ran without focus and the overlay has not been closed since.
	 */
	public boolean getReserveShowScanningView() {
		return mReserveShowScanningView;
	}

}
