/*
 * Runs the print screen, where the user picks documents, edits print settings, previews and starts
 * a print job. The constructor registers activity lifecycle callbacks and a PrinerReceiver on the
 * shared Printer. attach inflates the layout and wires the keys, drawScreen shows the view and
 * creates the running-view manager, and detach resets state. mCurrentView selects between the
 * document list (VIEW_MEDIA) and the settings fragment stack (VIEW_SETTING), and most handlers
 * branch on it. mCanExecFragmentAction is false while the activity is paused, so a back step or
 * language rebuild asked for then is stored in a flag and replayed on resume.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.impl.HddAvailData;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MountState;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PdfPassParameter;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintFacade;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobAbortInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobExecResultParameter;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreviewProgress;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.RequestJobEventListener;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PreviewFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintFileListFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintSetTopFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.Screen;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class PrintScreen extends Screen {
	private final static String CNAME = "PrintScreen";

	private RelativeLayout mBtnBackPrintToTopArea;
	private TextView mtxtTitle;
	/**
	 * Values held in mCurrentView: VIEW_MEDIA shows the document list and tab, VIEW_SETTING shows
	 * the settings fragment area.
	 */
	public static final int VIEW_MEDIA = 0;
	public static final int VIEW_SETTING = 1;
	/**
	 * Sentinel for setTitleText: passing it leaves the title unchanged.
	 */
	private static final int NO_RES_ID = -1;

	private ViewGroup mViewMedia;
	private View mViewMediaFlipper;
	private RelativeLayout mViewSetting;
	private RelativeLayout mViewFragment;
	private Fragment mCurrentFragment;
	private RelativeLayout mTab;
	private Button mBtnSelectDocPrint;
	private Button mBtnPrnSet;
	private View mPrintView;
	private ViewGroup mButtonStart;
	Animation mStartKeyAnim;
	ImageView mImageStartKeyEffect;
	PrintScreenMediaView mPrintScreenMediaView;
	PrintScreenSettingView mPrintScreenSetting;
	private ViewGroup mBtnPreview;
	private ViewGroup mButtonReset;
	private ViewGroup mButtonSelectNum;
	private PrintRunningViewManager mRunningViewManager;
	/**
	 * Delay in milliseconds, given to Timer.schedule, after which setTouchSuppress lifts the touch
	 * block.
	 */
	private static final int TOUCH_SUPPREESS_TIMEOUT = 500;

	private MediaAppApplication mApplication = null;
	private MainActivity mMainActivity = null;
	private Printer mPrinter;
	/**
	 * Set true by detach and false by drawScreen; backScreen does nothing while it is true, so a
	 * second back press after leaving the screen is ignored.
	 */
	private Boolean mIsDestroyed = false;
	private int mCurrentView = VIEW_MEDIA;
	/**
	 * Set when languageChanged could not rebuild the settings list (activity paused or another
	 * screen current); onActivityResumed rebuilds it and clears the flag.
	 */
	private boolean isLanguageChangedViewSetting = false;

	/**
	 * Set when backFragmentToScreen was asked to pop while fragment actions were blocked;
	 * onActivityResumed replays the pop once and clears it.
	 */
	private boolean mIsSkipBackFragmentToScreen = false;
	/**
	 * False from onActivityPaused until the next onActivityResumed of the main activity; volatile
	 * so a write is seen by any thread that reads it.
	 */
	private volatile boolean mCanExecFragmentAction = true;

	/**
	 * Each callback ignores activities other than mMainActivity.
	 */
	private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			if (activity != mMainActivity) {
				return;
			}

			// Only the first resume after a pause does work; a resume with no pause before it
			// returns here and replays nothing.
			if (false == mCanExecFragmentAction) {
				mCanExecFragmentAction = true;
			} else {
				return;
			}

			if (null == mPrintScreenSetting) {
				return;
			}
			mPrintScreenSetting.onFragmentActionEnabled();

			// The deferred rebuild runs only if this screen is current; otherwise the flag stays
			// set and languageChanged may set it again.
			if (isLanguageChangedViewSetting) {
				if (mMainActivity.getCurScreen() instanceof PrintScreen) {
					Fragment fr = mPrintScreenSetting.createViewSettingList2(mPrintScreenMediaView.getFileType(), false);
					setCurrentFragment(fr);
					isLanguageChangedViewSetting = false;
				}
			}

			// Replays a back step that backFragmentToScreen skipped while paused.
			if (mIsSkipBackFragmentToScreen) {
				mIsSkipBackFragmentToScreen = false;
				backFragmentToScreen();
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			if (activity != mMainActivity) {
				return;
			}
			// Cleared before the null check, so a pause before attach still blocks fragment
			// actions.
			mCanExecFragmentAction = false;

			if (null == mPrintScreenSetting) {
				return;
			}
			mPrintScreenSetting.onFragmentActionDisabled();
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			if (activity != mMainActivity) {
				return;
			}
			// Unregisters when the main activity is destroyed, so the application no longer holds
			// these callbacks.
			mApplication.removeActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}
	};

	/**
	 * Each construction adds one more lifecycle callback and one more PrinerReceiver to the shared
	 * Printer. The media view is created here, but its views are not bound until attach.
	 */
	public PrintScreen(Activity mainActivity) {
		super(mainActivity);
		mMainActivity = (MainActivity) mainActivity;
		mApplication = (MediaAppApplication) mMainActivity.getApplication();
		mApplication.addActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
		mPrinter = MediaAppApplication.getIns().getPrinter();
		PrinerReceiver receiver = new PrinerReceiver();
		mPrinter.registListener(receiver);
		mPrintScreenMediaView = new PrintScreenMediaView(mMainActivity);

	}

	/**
	 * draw PrintScreen
	 * 
	 * @see Screen#drawScreen()
	 * 
	 */
	@Override
	public void drawScreen(ViewFlipper flipper, FlipDirection direction) {
		mIsDestroyed = false;
		// mPrintView comes from attach, so attach must run before drawScreen.
		flipper.addView(mPrintView);

		AnimationUtility.clearAnimation(flipper);

		// The in and out animations come from Screen; each gets a new AnimatingListener from the
		// main activity before the flip.
		mAnimRightIn.setAnimationListener(mMainActivity.new AnimatingListener());
		flipper.setInAnimation(mAnimRightIn);
		mAnimLeftOut.setAnimationListener(mMainActivity.new AnimatingListener());
		flipper.setOutAnimation(mAnimLeftOut);

		// Flips to the view just added, playing the animations set above.
		flipper.showNext();
		// The running-view manager is rebuilt on every draw; startJob and the printer callbacks
		// use it, so they rely on drawScreen having run.
		createRunningView();
	}

	/**
	 * Blocks touches at once and unblocks them 500 ms later from a new Timer's thread; each call
	 * creates its own Timer.
	 */
	public void setTouchSuppress() {
		Logger.d(CNAME, "setTouchSuppress start");
		mMainActivity.touchSuppress(true);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				mMainActivity.touchSuppress(false);
				Logger.d(CNAME, "setTouchSuppress finish");
			}
		};
		Timer timer = new Timer();
		timer.schedule(task, TOUCH_SUPPREESS_TIMEOUT);
	}

	/**
	 * attach PrintScreen
	 * 
	 * @see Screen#attach()
	 * 
	 */
	@Override
	public void attach() {
		Logger.i(CNAME, "attach");

		mPrintView = LayoutInflater.from(mMainActivity).inflate(R.layout.activity_print, null, false);
		mtxtTitle = (TextView) mPrintView.findViewById(R.id.txt_title);
		mBtnBackPrintToTopArea = (RelativeLayout) mPrintView.findViewById(R.id.btn_back);
		mBtnSelectDocPrint = (Button) mPrintView.findViewById(R.id.buttonSelectDocPrint);
		mBtnPrnSet = (Button) mPrintView.findViewById(R.id.buttonPrintSet);
		mBtnPreview = (ViewGroup) mPrintView.findViewById(R.id.btn_preview);

		// Preview is hidden when the print configuration says it is not supported; the HDD check
		// further down can also hide it.
		if (!MediaAppApplication.getIns().getPrintFacade().getConfigration().getCanPreview()) {
			// Preview not supported
			mBtnPreview.setVisibility(View.INVISIBLE);
		}

		mButtonReset = (ViewGroup) mPrintView.findViewById(R.id.btn_reset);
		mButtonSelectNum = (ViewGroup) mPrintView.findViewById(R.id.btn_selectnum);
		mViewMedia = (ViewGroup) mPrintView.findViewById(R.id.view_printmedia);
		mViewMediaFlipper = (View) mPrintView.findViewById(R.id.save_location_base_viewflipper);
		mViewSetting = (RelativeLayout) mPrintView.findViewById(R.id.view_printsetting);
		mViewFragment = (RelativeLayout) mPrintView.findViewById(R.id.view_fragment_prt);
		mTab = (RelativeLayout) mPrintView.findViewById(R.id.tab_button_media);

		if (mtxtTitle != null) {
			mtxtTitle.setText(R.string.txid_media_cmn_g_rbusy_o_apl_printer);
		}

		mBtnBackPrintToTopArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MediaAppApplication.getIns().getTouchManager().isTouchable()) {
					backScreen();
				}
			}

		});

		// The document tab starts selected, matching mCurrentView == VIEW_MEDIA.
		mBtnSelectDocPrint.setSelected(true);

		mBtnPrnSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MediaAppApplication.getIns().getTouchManager().isTouchable() == false) {
					return;
				}

				// The settings tab opens only with at least one selected file; with none it just
				// logs.
				int selectedFileNmum = mPrintScreenMediaView.getSelectedList().size();
				if (selectedFileNmum >= 1) {
					if (mCurrentView != VIEW_SETTING) {
						changeCurrentView(VIEW_SETTING, true);
					}
				} else {
					Logger.w(CNAME, "onClick mBtnPrnSet rejected. num:" + selectedFileNmum);
				}
			}
		});
		mBtnPrnSet.setSelected(false);
		// Settings tab starts unavailable until a file is selected.
		KeyAvailability.setKeyAvailability(mBtnPrnSet, false);

		mBtnPreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (MediaAppApplication.getIns().getTouchManager().isTouchable() == false) {
					return;
				}

				Logger.w(CNAME, "onClick mBtnPreview");
				// In HDD-less mode the preview key is hidden below, and a click is refused here as
				// well.
				if (HddAvailData.HddAvail.CANT_AVAIL == MediaAppApplication.getIns().getAppManFacade().isHddAvail()) {
					Logger.w(CNAME, "onClick mBtnPreview HDD less mode");
					return;
				}

				int selectedFileNmum = mPrintScreenMediaView.getSelectedList().size();
				// Preview needs exactly one selected file; with 0 or 2 files it logs the count and
				// does nothing.
				if (selectedFileNmum == 1) {
					AppBuzzer.play();
					setTouchSuppress();
					showPreview();

				} else {
					Logger.w(CNAME, "onClick mBtnPreview rejected. num:" + selectedFileNmum);
				}
			}
		});

		mButtonSelectNum.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (MediaAppApplication.getIns().getTouchManager().isTouchable() == false) {
					return;
				}

				AppBuzzer.play();
				setTouchSuppress();
				// The selected-file list is shown differently per view: the media view shows its
				// own fragment, while the settings view pushes a PrintFileListFragment onto the
				// settings stack.
				if (mCurrentView == VIEW_MEDIA) {
					mPrintScreenMediaView.dispFragment(PrintScreenMediaView.FragmentKind.FILE_SELECTED);

				} else if (mCurrentView == VIEW_SETTING) {
					ArrayList<String> selectedList = mPrintScreenMediaView.getSelectedList();
					Fragment fragment = new PrintFileListFragment(mMainActivity, selectedList);
					showSettingFragment(fragment);
				}
			}
		});
		// Starts disabled; it is enabled elsewhere once files are selected.
		mButtonSelectNum.setEnabled(false);

		// HDD less Mode Preview button disable
		if (HddAvailData.HddAvail.CANT_AVAIL == MediaAppApplication.getIns().getAppManFacade().isHddAvail()) {
			// Hidden in HDD-less mode; otherwise only disabled until a selection makes preview
			// possible.
			mBtnPreview.setVisibility(View.INVISIBLE);
		} else {
			KeyAvailability.setKeyAvailability(mBtnPreview, false);
		}

		mButtonReset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (MediaAppApplication.getIns().getTouchManager().isTouchable() == false) {
					return;
				}

				setTouchSuppress();
				AppBuzzer.play();
				// A short reset click clears print settings and returns to the document list at
				// the root folder.
				returnMediaView(true);
			}
		});

		// A press of more than 2000 ms resets the whole print application: ACTION_DOWN at 10000
		// and ACTION_UP at 12500 gives 2500 > 2000. mTime != 0 ignores an UP with no recorded
		// DOWN. Returning false lets the view's normal click handling run too.
		mButtonReset.setOnTouchListener(new View.OnTouchListener() {
			private long mTime = 0;

			public boolean onTouch(View view, MotionEvent mEvent) {
				switch (mEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mTime = mEvent.getEventTime();
					break;
				case MotionEvent.ACTION_UP:
					if (mEvent.getEventTime() - mTime > 2000 && mTime != 0) {
						AppBuzzer.play();
						mMainActivity.resetAppSetting(FunctionKind.PRINT, true);
					}
					mTime = 0;
					break;
				default:
					break;
				}
				return false;
			}
		});

		// The media view binds to the inflated layout and opens the root folder before the
		// settings view is created, since the settings view needs the tab buttons and title taken
		// above.
		mPrintScreenMediaView.attach(mPrintView);
		mPrintScreenMediaView.createLocationView(mApplication.getRootFolderPath(), null, PrintScreenMediaView.MovingDirection.MOVE_NONE);
		mPrintScreenSetting = new PrintScreenSettingView(mMainActivity, mViewSetting, mViewFragment, mBtnSelectDocPrint, mBtnPrnSet, mtxtTitle);

		// create start key
		setUpStartBtn();

		registBackkey(mBtnBackPrintToTopArea);

		// Initial layout for VIEW_MEDIA: tab shown, document tab selected and not clickable,
		// fragment area hidden.
		mTab.setVisibility(View.VISIBLE);
		mBtnSelectDocPrint.setClickable(false);
		mBtnPrnSet.setClickable(true);
		mBtnSelectDocPrint.setSelected(true);
		mBtnPrnSet.setSelected(false);
		mViewFragment.setVisibility(View.INVISIBLE);
		mViewMedia.setVisibility(View.VISIBLE);
		mViewMediaFlipper.setVisibility(View.VISIBLE);
	}

	/**
	 * Tries three steps in order: a back step inside the media view, then a pop of the settings
	 * stack, and only if neither applies does it leave for the top screen. The do/while(false)
	 * lets break skip the leave step.
	 */
	public void backScreen() {
		if (mIsDestroyed)
			return;

		AppBuzzer.play();
		boolean isBackFragment = false;
		do {
			// current view is select document
			if (mCurrentView == VIEW_MEDIA) {
				isBackFragment = mPrintScreenMediaView.backFragment(true);
				if (isBackFragment) {
					break;
				}
			}
			// current view is print setting
			if (mCurrentView == VIEW_SETTING) {
				// back fragment
				isBackFragment = backFragmentToScreen();
				if (isBackFragment) {
					break;
				}
			}
			// show top screen
			mPrintScreenMediaView.setReadStop(true);
			detach();
			mMainActivity.showScreen(ScreenKind.TOP_MEDIA, FlipDirection.FLIP_PREV);

		} while (false);
	}

	// return to media view
	private void returnMediaView(boolean moveToRoot) {
		// Printer setting lists are reset and unset before the views change, whichever view is
		// current.
		mPrinter.resetSettingUiListAll();
		mPrinter.unsetUiList();
		if (mCurrentView == VIEW_MEDIA) {
			if (moveToRoot) {
				// move to root
				mPrintScreenMediaView.moveRootDirectory(false);
			}
		} else if (mCurrentView == VIEW_SETTING) {
			// reset fragment list
			mPrintScreenSetting.resetFragment(true);
			mTab.setVisibility(View.VISIBLE);
			if (moveToRoot) {
				// move to root
				mPrintScreenMediaView.moveRootDirectory(false);
			}
			changeCurrentView(VIEW_MEDIA, false);
		}
		// Always closes any fragment open in the media view, without the back-step sound used by
		// backScreen.
		mPrintScreenMediaView.backFragment(false);
	}

	// change current view
	public void changeCurrentView(int viewId, boolean playSound) {
		// Asking for the current view only logs. The buzzer sounds only when the view really
		// changes.
		if (mCurrentView == viewId) {
			Logger.e(CNAME, "changeCurrentView skip: viewId = " + viewId);
		} else {
			if (playSound) {
				AppBuzzer.play();
			}

			if (mCurrentView == VIEW_SETTING) {
				// settingview->mediaview
				mTab.setVisibility(View.VISIBLE);
				mBtnSelectDocPrint.setClickable(false);
				mBtnPrnSet.setClickable(true);
				mBtnSelectDocPrint.setSelected(true);
				mBtnPrnSet.setSelected(false);
				mViewFragment.setVisibility(View.INVISIBLE);
				mViewMedia.setVisibility(View.VISIBLE);
				mViewMediaFlipper.setVisibility(View.VISIBLE);

			} else if (mCurrentView == VIEW_MEDIA) {
				// mediaview->settingview
				mTab.setVisibility(View.INVISIBLE);
				// The settings list is rebuilt for the selected file type each time the settings
				// view opens, and becomes the current fragment.
				mCurrentFragment = mPrintScreenSetting.createViewSettingList2(mPrintScreenMediaView.getFileType(),false);
				mViewFragment.setVisibility(View.VISIBLE);
				mViewMedia.setVisibility(View.INVISIBLE);
				mViewMediaFlipper.setVisibility(View.INVISIBLE);
			}
			mCurrentView = viewId;
		}
	}

	/**
	 * detach PrintScreen
	 * 
	 * @see Screen#detach()
	 * 
	 */
	@Override
	public void detach() {
		Logger.i(CNAME, "detach");
		// Settings are reset against the current fragment before returnMediaView clears the
		// fragment list; the view is then forced to VIEW_MEDIA and the screen marked destroyed.
		mPrintScreenSetting.resetSetting(mCurrentFragment);
		mPrintScreenMediaView.detach();
		returnMediaView(false);
		mCurrentView = VIEW_MEDIA;
		mIsDestroyed = true;
	}

	/**
	 * update PrintScreen
	 * 
	 * @param param
	 * @see Screen#update(Object)
	 * 
	 */
	@Override
	public void update(Object param) {
	}

	/**
	 * Returns true when the settings stack has two or more entries, even if the pop is deferred;
	 * with one entry it returns false, and backScreen then leaves the screen. Example: list [top,
	 * fileList] has size 2, so the back stack is popped, top becomes current and the list shrinks
	 * to [top].
	 */
	public boolean backFragmentToScreen() {
		boolean rtn = false;
		FragmentManager fm = mMainActivity.getSupportFragmentManager();
		int fragment_size = mPrintScreenSetting.getFragmentList().size();
		Logger.i(CNAME, "backFragmentToScreen c=" + fragment_size);
		if (fragment_size >= 2) {
			rtn = true;
			// A fragment transaction is not run while paused; the request is stored and replayed
			// by onActivityResumed.
			if (mCanExecFragmentAction == false) {
				// fragment actions are disabled while the activity is paused
				Logger.i(CNAME, "skip backFragmentToScreen");
				mIsSkipBackFragmentToScreen = true;
				return rtn;
			}
			Logger.i(CNAME, "backFragmentToScreen cnt>=2");
			fm.popBackStack();
			// The list is read before removal, so index size-2 is the entry that stays on top.
			mCurrentFragment = (Fragment) mPrintScreenSetting.getFragmentList().get(fragment_size - 2);
			mPrintScreenSetting.getFragmentList().remove(fragment_size - 1);
			for (Fragment f : mPrintScreenSetting.getFragmentList()) {
				Logger.i(CNAME, "backFrag frag:" + f);
			}
		}
		return rtn;
	}

	@Override
	protected void setUpStartBtn() {
		// The start key effect image and its animation are prepared here but shown only when the
		// key is enabled.
		mImageStartKeyEffect = (ImageView) mPrintView.findViewById(R.id.img_startkey_effect);
		mImageStartKeyEffect.setImageDrawable(ImageResource.getImageDrawable(mImageStartKeyEffect, mMainActivity.getResources(), R.raw.sim_bt_start_e));
		mStartKeyAnim = AnimationUtils.loadAnimation(mMainActivity, R.anim.startkey_animation);

		ImageView start = (ImageView) mPrintView.findViewById(R.id.img_start);
		start.setImageDrawable(ImageResource.createSelector(start, mMainActivity.getApplicationContext().getResources(), R.raw.sim_bt_start_n, R.raw.sim_bt_start_w));

		TextView startTxtAsia = (TextView) mPrintView.findViewById(R.id.txt_start_asia);
		TextView startTxtEuro = (TextView) mPrintView.findViewById(R.id.txt_start_euro);

		startTxtAsia.setText(R.string.txid_media_cmn_g_app_title_start);
		startTxtEuro.setText(R.string.txid_media_cmn_g_app_title_start);


			// The start label has two layouts; one is shown and the other removed, depending on
			// isLanguageAsia.
			if(isLanguageAsia()){
				Logger.i(CNAME, "asia");
				startTxtAsia.setVisibility(View.VISIBLE);
				startTxtEuro.setVisibility(View.GONE);
			}
			else{
				Logger.i(CNAME, "euro");
				startTxtAsia.setVisibility(View.GONE);
				startTxtEuro.setVisibility(View.VISIBLE);
			}

		mButtonStart = (ViewGroup) mPrintView.findViewById(R.id.btn_start);
		mButtonStart.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				if (MediaAppApplication.getIns().getTouchManager().isTouchable() == false) {
					return;
				}

				AppBuzzer.play();
				startJob();
			}
		});

		disableStartKey();
	}

	/**
	 * True only for the "ja" and "zh" language codes; a null language counts as not Asian, so the
	 * euro label is used.
	 */
	private boolean isLanguageAsia(){
		String lang = getLanguage();
		Logger.i(CNAME,"Language:" + lang);
		if(lang == null)
			return false;
		else if(lang.equals("ja")||lang.equals("zh")){
			return true;
		}else
			return false;

	}
	/**
	 * Returns null when resources, configuration or locale is missing.
	 */
	public String getLanguage(){
		Locale locale = getLocale();
		return (locale != null ? locale.getLanguage():null);

	}

	private Locale getLocale(){
		Resources resource = mMainActivity.getResources();
		if(resource != null){
			Configuration config = resource.getConfiguration();
			if(config !=null){
				return config.locale;
			}
		}

		return null;
	}

	/**
	 * Does nothing unless the printer has a current setting UI list. Touches stay blocked until a
	 * printer callback such as onStreamComplete or onJobAbort removes the running view and lifts
	 * the block.
	 */
	public void startJob() {
		if (mPrinter.getCurrentPrintSettingUiList() != null) {
			mMainActivity.mainActivityTouchSuppress(true);
			mPrinter.startJob();
			// start processing
			mRunningViewManager.dispRunningView(true, mMainActivity);

		}
	}

	private void enableStartKey() {
		mButtonStart.setEnabled(true);
		KeyAvailability.setKeyAvailability(mButtonStart, true);
		if (mImageStartKeyEffect.getVisibility() == View.INVISIBLE) {
			mImageStartKeyEffect.setVisibility(View.VISIBLE);
			mImageStartKeyEffect.startAnimation(mStartKeyAnim);
		}
	}

	/**
	 * The effect is hidden and its animation cleared only if it was visible, so repeated calls do
	 * no extra work.
	 */
	private void disableStartKey() {
		mButtonStart.setEnabled(false);
		KeyAvailability.setKeyAvailability(mButtonStart, false);
		if (mImageStartKeyEffect.getVisibility() == View.VISIBLE) {
			mImageStartKeyEffect.setVisibility(View.INVISIBLE);
			mImageStartKeyEffect.clearAnimation();
		}
	}

	private void createRunningView() {
		RelativeLayout tmp_run_view = (RelativeLayout) LayoutInflater.from(mMainActivity).inflate(R.layout.view_print_running, null, false);
		mRunningViewManager = new PrintRunningViewManager((ViewGroup) mPrintView.findViewById(R.id.container_runningview), tmp_run_view);
	}

	/**
	 * Shows the fragment through the settings view and records it as current, so later back,
	 * preview and language handling see it.
	 */
	public void showSettingFragment(Fragment fragment) {
		mPrintScreenSetting.showSettingItemFragment(fragment);
		mCurrentFragment = fragment;
	}

	public Fragment getCurrentFragment() {
		Logger.i(CNAME, "mCurrentFragment=" + mCurrentFragment.toString());
		return mCurrentFragment;
	}

	public void setCurrentFragment(Fragment fgm) {
		mCurrentFragment = fgm;
	}

	/**
	 * NO_RES_ID leaves the title as it is.
	 */
	public void setTitleText(int resId) {
		if (resId == NO_RES_ID)
			return;
		mtxtTitle.setText(resId);
	}

	public void deleteSelectPrintItem(String deleteFile) {
		mPrintScreenMediaView.deleteSelect(deleteFile);
		// When the last selected file is removed, the screen returns to the document list but
		// stays in the current folder.
		if (mPrintScreenMediaView.getSelectedList().size() == 0) {
			returnMediaView(false);
		}
	}

	public void checkSelectedView() {
		/* return to select document */
		if (mPrintScreenMediaView.getSelectedList().isEmpty() && (mCurrentView == VIEW_SETTING)) {
			changeCurrentView(VIEW_MEDIA, false);
		}
	}

	private void showPreview() {
		Logger.i(CNAME, "showPreview");
		// Only requests a preview; the preview fragment opens later, when onPreviewStart arrives.
		mPrinter.requestPreview();
	}

	/**
	 * Opens the preview in whichever view is current: as a media-view fragment, or pushed onto the
	 * settings stack.
	 */
	public void startPreviewAct() {
		if (mCurrentView == VIEW_MEDIA) {
			mPrintScreenMediaView.dispFragment(PrintScreenMediaView.FragmentKind.PREVIEW);
		} else if (mCurrentView == VIEW_SETTING) {
			Fragment fragment = new PreviewFragment();
			showSettingFragment(fragment);
		}
	}

	/**
	 * mid names the dialog being answered and response is the chosen button, with 0 meaning
	 * accept. The three file-clear dialogs go to the media view. Reset acts only on 0. A user-code
	 * error or denial always sends NG_CONFIRM_RES, and auto-registration maps 0 to OK and anything
	 * else to NG.
	 */
	public void responseDialog(String mid, int response) {
		if (mid.equals("msg_media_fileselect_clear_proceed")) {
			mPrintScreenMediaView.responseBlueDialog(mid, response);
		} else if (mid.equals("msg_media_fileselect_clear_return")) {
			mPrintScreenMediaView.responseBlueDialog(mid, response);
		} else if (mid.equals("msg_media_fileselect_clear_moveroot")) {
			mPrintScreenMediaView.responseBlueDialog(mid, response);
		} else if (mid.equals("msg_media_fileselect_clear_resetbutton")) {
			if (response == 0) {
				// reset setting
				mPrintScreenSetting.resetSetting(mCurrentFragment);
				// clear selection
				mPrintScreenMediaView.clearSelect();
			}
		} else if (mid.equals("msg_prn_usercode_permission_err") || mid.equals("msg_prn_usercode_permission_denied")) {
			mPrinter.responseUserCodeEvent(PrintFacade.RESPONSE_USERCODE.NG_CONFIRM_RES);
		} else if (mid.equals("msg_prn_usercode_autoregist")) {
			if (response == 0) {
				mPrinter.responseUserCodeEvent(PrintFacade.RESPONSE_USERCODE.AUTO_REGIST_OK);
			} else {
				mPrinter.responseUserCodeEvent(PrintFacade.RESPONSE_USERCODE.AUTO_REGIST_NG);
			}
		}

	}

	/**
	 * Brings the screen back to the document list after an executed job. It resets the settings
	 * stack if needed, restores the title and forces VIEW_MEDIA without going through
	 * changeCurrentView.
	 */
	private void resetJobEndView() {
		Logger.i(CNAME, "resetJobEndView");
		mPrintScreenMediaView.jobExecComplete();

		// unset setting UI list
		mPrinter.unsetUiList();

		// reset fragment
		mTab.setVisibility(View.VISIBLE);
		mViewMedia.setVisibility(View.VISIBLE);
		mViewMediaFlipper.setVisibility(View.VISIBLE);
		mViewFragment.setVisibility(View.INVISIBLE);

		if (mCurrentView == VIEW_SETTING) {

			// reset settingview
			mPrintScreenSetting.resetFragment(true);

		}
		mPrintScreenMediaView.resetJobEndScreen();
		setTitleText(R.string.txid_media_cmn_g_rbusy_o_apl_printer);
		mCurrentView = VIEW_MEDIA;
	}

	@Override
	public void languageChanged() {
		Logger.i(CNAME, "languageChanged");
		// set edittext
		((TextView) mPrintView.findViewById(R.id.tab_button_media).findViewById(R.id.txt_title)).setText(R.string.txid_media_cmn_g_rbusy_o_apl_printer);
		((TextView) mPrintView.findViewById(R.id.tab_button_media).findViewById(R.id.buttonSelectDocPrint)).setText(R.string.txid_media_scn_g_app_title_select_doc);
		((TextView) mPrintView.findViewById(R.id.tab_button_media).findViewById(R.id.buttonPrintSet)).setText(R.string.txid_media_scn_g_app_title_print_setting);
		((TextView) mPrintView.findViewById(R.id.txt_func_reset)).setText(R.string.txid_media_cmn_g_app_title_reset);
		((TextView) mPrintView.findViewById(R.id.txt_func_preview)).setText(R.string.txid_media_cmn_g_app_title_preview);
		((TextView) mPrintView.findViewById(R.id.txt_func_selecte)).setText(R.string.txid_media_cmn_g_app_title_selected);

		TextView rootText = (TextView) mPrintView.findViewById(R.id.save_location_list_root_text);

		((TextView) mPrintView.findViewById(R.id.not_found_file_text)).setText(R.string.txid_media_cmn_f_no_file);
		if (mMainActivity.getSelectedMedia() == MediaType.SD) {
			rootText.setText(R.string.txid_media_cmn_g_app_title_SD);
		} else if (mMainActivity.getSelectedMedia() == MediaType.USB) {
			rootText.setText(R.string.txid_media_cmn_g_app_title_USB);
		}

		if (mCurrentView == VIEW_MEDIA) {
			Logger.i(CNAME, "VIEW_MEDIA");
			mPrintScreenMediaView.languageChanged();
		} else {
			Logger.i(CNAME, "VIEW_SETTING");
			// The settings stack is trimmed against the current fragment first; then only that
			// fragment's own text is refreshed, or for other fragments the settings list is
			// rebuilt.
			mPrintScreenSetting.resetFragment(mCurrentFragment);
			if (mCurrentFragment instanceof PrintSetTopFragment) {
				mPrintScreenSetting.languageChanged();
			} else if (mCurrentFragment instanceof PrintFileListFragment) {
				((PrintFileListFragment) mCurrentFragment).languageChanged();
			} else if (mCurrentFragment instanceof PreviewFragment) {
				((PreviewFragment) mCurrentFragment).languageChanged();
			} else {

				// The rebuild is a fragment action, so it is deferred while paused or while
				// another screen is current, and replayed on resume.
				if (!mCanExecFragmentAction) {
					isLanguageChangedViewSetting = true;
				} else if (mMainActivity.getCurScreen() instanceof PrintScreen) {
					Fragment fr = mPrintScreenSetting.createViewSettingList2(mPrintScreenMediaView.getFileType(), false);
					setCurrentFragment(fr);
					isLanguageChangedViewSetting = false;

				} else {
					isLanguageChangedViewSetting = true;
				}
			}
		}

		// Needs the running-view manager, which drawScreen creates.
		mRunningViewManager.languageChanged();

		TextView startTxtAsia = (TextView) mPrintView.findViewById(R.id.txt_start_asia);
		TextView startTxtEuro = (TextView) mPrintView.findViewById(R.id.txt_start_euro);

		startTxtAsia.setText(R.string.txid_media_cmn_g_app_title_start);
		startTxtEuro.setText(R.string.txid_media_cmn_g_app_title_start);


			// Same label choice as in setUpStartBtn, redone for the new locale.
			if(isLanguageAsia()){
				Logger.i(CNAME, "asia");
				startTxtAsia.setVisibility(View.VISIBLE);
				startTxtEuro.setVisibility(View.GONE);
			}
			else{
				Logger.i(CNAME, "euro");
				startTxtAsia.setVisibility(View.GONE);
				startTxtEuro.setVisibility(View.VISIBLE);
			}

		Logger.i(CNAME, "languageChanged_end");
	}

	/**
	 * Receives printer events for this screen; it was registered in the constructor.
	 */
	class PrinerReceiver implements PrinterListener {
		@Override
		public void onInitComplete(boolean result) {
			Logger.i(CNAME, "onInitComplete");
			mMainActivity.printInitComp(result);
			mMainActivity.mainActivityTouchSuppress(false);
		}

		@Override
		public void onStreamComplete(PrintJobExecResultParameter param) {
			Logger.i(CNAME, "onStreamComplete reason:" + param.mReason + ", isJobExec:" + param.mIsJobExec);

			// During HDD-less printing, stream completion leaves the running view and touch block
			// in place.
			if (!MediaAppApplication.getIns().isHddlessPrinting()) {
				mRunningViewManager.removeRunningView();
				mMainActivity.mainActivityTouchSuppress(false);

				// Order matters: the permission dialog is shown, then the view is reset if a job
				// ran, then an app reset may follow.
				if (RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_USERCODE_PERMISSION_ERROR == param.mReason) {
					// error usercode
					mMainActivity.startDialog(new Message("msg_prn_usercode_permission_err", null));
				}

				if (true == param.mIsJobExec) {
					// reset fragment
					resetJobEndView();
				}

				if (RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_WAITTING_APPRESET == param.mReason) {
					// reset application
					mMainActivity.resetAppSetting(FunctionKind.PRINT, true);
				}
			}

		}

		@Override
		public void onJobComplete() {
			Logger.w(CNAME, "invalid call. onJobComplete");
			// not use
		}

		@Override
		public void onJobAbort(PrintJobAbortInfo abortInfo) {
			Logger.i(CNAME, "onJobAbort");
			if (MediaAppApplication.getIns().isHddlessPrinting()) {
				mMainActivity.updateAbortMessage(abortInfo);
			} else {
				mRunningViewManager.removeRunningView();
				mMainActivity.mainActivityTouchSuppress(false);
				mMainActivity.updateAbortMessage(abortInfo);
			}
		}

		@Override
		public void onPdfpassCancel() {
			Logger.i(CNAME, "onPdfpassCancel");
			if (!MediaAppApplication.getIns().isHddlessPrinting()) {
				mRunningViewManager.removeRunningView();
				mMainActivity.mainActivityTouchSuppress(false);
			}
		}

		@Override
		public void onPreviewComplete(String filePath, int rotate) {
			Logger.i(CNAME, "onPreviewComplete rotate:" + rotate);

			// Hands the finished preview image and rotation to the shared preview progress object.
			PrintPreviewProgress.getInstance().onPreviewImageCreated(filePath, rotate);
		}

		@Override
		public void onPreviewStart() {
			Logger.i(CNAME, "onPreviewStart");

			// Posted to the UI handler so the fragment is opened there rather than on the
			// callback's thread.
			mApplication.getSystemFacade().getHandler(HandlerID.UI).post(new Runnable() {
				@Override
				public void run() {
					startPreviewAct();
				}
			});
		}

		@Override
		public void onPreviewAbort(boolean isCancel) {
			Logger.i(CNAME, "onPreviewAbort");
			// On cancel it leaves the preview, restores the back key and re-evaluates the preview
			// and selected-file keys. Any other abort is reported to the preview progress as a
			// failure.
			if (isCancel) {
				mApplication.getSystemFacade().getHandler(HandlerID.UI).post(new Runnable() {
					@Override
					public void run() {
						if (mCurrentView == VIEW_MEDIA) {
							mPrintScreenMediaView.backFragment(true);
						} else if (mCurrentView == VIEW_SETTING) {
							backFragmentToScreen();
						}

						registBackkey(mBtnBackPrintToTopArea);
						setUseProhibitePreview(false);
						setUseProhibiteFileSelected(false);
					}
				});
			} else {
				PrintPreviewProgress.getInstance().onPreviewImageFailed(isCancel);
			}
		}

		@Override
		public void onUserCodeEvent(RequestJobEventListener.USERCODE_EVENT event) {
			Logger.i(CNAME, "onUserCodeEvent ev:" + event);
			// Each user-code event opens a dialog whose answer comes back through responseDialog;
			// events not listed are ignored.
			switch (event) {
			case INPUT_USERCODE:
				mMainActivity.startUserCodeDialog();
				break;
			case ASK_AUTO_REGIST:
				mMainActivity.startDialog(new Message("msg_prn_usercode_autoregist", null));
				break;
			case NG_CONFIRTM:
				mMainActivity.startDialog(new Message("msg_prn_usercode_permission_err", null));
				break;
			case DENIED_PERMISSION:
				mMainActivity.startDialog(new Message("msg_prn_usercode_permission_denied", null));
				break;

			default:
				break;
			}
		}

		@Override
		public void onUserCodeInput() {
			Logger.i(CNAME, "onUserCodeInput");
			mMainActivity.startUserCodeDialog();
		}

		@Override
		public void onAskUserCodeAutoRegist() {
			Logger.i(CNAME, "onAskUserCodeAutoRegist");
			mMainActivity.startDialog(new Message("msg_prn_usercode_autoregist", null));
		}

		/**
		 * Logged as unexpected, but it still removes the running view, unblocks touches and shows
		 * the cancel message.
		 */
		@Override
		public void onJobCancel(PrintJobAbortInfo cancelInfo) {
			Logger.w(CNAME, "invalid call. onJobCancel");
			// not use
			mRunningViewManager.removeRunningView();
			mMainActivity.mainActivityTouchSuppress(false);
			mMainActivity.updateAbortMessage(cancelInfo);
		}

		@Override
		public void onJobCancelPrepare() {
			Logger.w(CNAME, "invalid call. onJobCancelPrepare");
			// not use
		}

		@Override
		public void onJobCancelReqComplete(boolean result) {
			Logger.i(CNAME, "onJobCancelReqComplete");
			// In HDD-less mode a successful cancel changes nothing here; outside it, success
			// removes the running view. A failure only beeps.
			if (MediaAppApplication.getIns().isHddlessPrinting()) {
				if (!result) {
					AppBuzzer.play(1);
				}
			} else {
				if (true == result) {
					mRunningViewManager.removeRunningView();
					mMainActivity.mainActivityTouchSuppress(false);
				} else {
					AppBuzzer.play(1);
				}
			}
		}

		@Override
		public void onJobStop() {
			Logger.w(CNAME, "invalid call. onJobStop");
			// not use
		}

		@Override
		public void onJobRestart() {
			Logger.w(CNAME, "invalid call. onJobRestart");
			// not use
		}

		@Override
		public void onPdfPasswordInput(PdfPassParameter param) {
			mMainActivity.startPdfDialog(param);

		}

		@Override
		public void onJobPreChecked() {
			mRunningViewManager.onJobPreChecked();
		}

		@Override
		public void onJobStart() {
		}

		@Override
		public void onHighSpeedAccessError() {
			mRunningViewManager.removeRunningView();
			mMainActivity.mainActivityTouchSuppress(false);
			mMainActivity.startDialog(new Message("msg_high_speed_communication_not_available", null));
		}

		@Override
		public void onCancelFileList() {
			// do nothing
		}

		@Override
		public void onMountReturnStart() {
			Logger.i(CNAME, "onMountReturnStart");
			// The cancel button is disabled while the mount is being returned.
			mRunningViewManager.setCancelButtonAvailability(false);
		}

		@Override
		public void onMountReturnComplete(PrintJobExecResultParameter param) {
			Logger.i(CNAME, "onMountReturnComplete reason:" + param.mReason + ", isJobExec:" + param.mIsJobExec);
			mRunningViewManager.removeRunningView();
			mMainActivity.mainActivityTouchSuppress(false);

			if (RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_USERCODE_PERMISSION_ERROR == param.mReason) {
				// error usercode
				mMainActivity.startDialog(new Message("msg_prn_usercode_permission_err", null));
			}

			if (true == param.mIsJobExec) {
				// reset fragment
				resetJobEndView();
			}

			if (RequestJobEventListener.STREAM_COMPLETE_REASON.STCOMP_WAITTING_APPRESET == param.mReason) {
				// reset application
				mMainActivity.resetAppSetting(FunctionKind.PRINT, true);
			}
		}

		@Override
		public void onMountChangeError(ChangeMountResult result) {
			Logger.i(CNAME, "onMountChangeError");
			MediaType type = MediaAppApplication.getIns().getSelectedMediaType();
			mMainActivity.mediaMountStateChanged(MountState.UNMOUNT, type);
		}

		@Override
		public void onMountReturnError(ChangeMountResult result) {
			Logger.i(CNAME, "onMountChangeError");
			MediaType type = MediaAppApplication.getIns().getSelectedMediaType();
			mMainActivity.mediaMountStateChanged(MountState.UNMOUNT, type);
		}

		@Override
		public void onUnMountError() {
			Logger.i(CNAME, "onUnMountError");
			MediaType type = MediaAppApplication.getIns().getSelectedMediaType();
			mMainActivity.mediaMountStateChanged(MountState.UNMOUNT, type);
		}

	}

	public void removePrintRunningView() {
		mRunningViewManager.removeRunningView();
		mMainActivity.mainActivityTouchSuppress(false);
	}

	/**
	 * true disables the preview key; false hands the decision back to the media view's
	 * updatePreview.
	 */
	public void setUseProhibitePreview(boolean prohibit) {
		if (prohibit) {
			KeyAvailability.setKeyAvailability(mBtnPreview, false);
		} else {
			mPrintScreenMediaView.updatePreview();
		}
	}

	/**
	 * true disables the selected-file key; false goes through the same updatePreview call as the
	 * preview key.
	 */
	public void setUseProhibiteFileSelected(boolean prohibit) {
		if (prohibit) {
			KeyAvailability.setKeyAvailability(mButtonSelectNum, false);
		} else {
			mPrintScreenMediaView.updatePreview();
		}
	}

	public void enableResetKey() {
		KeyAvailability.setKeyAvailability(mButtonReset, true);
	}

	public void disableResetKey() {
		KeyAvailability.setKeyAvailability(mButtonReset, false);
	}

	/**
	 * In the media view the media view decides; in the settings view it is true only when the
	 * current fragment is a PreviewFragment.
	 */
	public boolean isDispPreview() {
		boolean isDispPreview;
		if (mCurrentView == VIEW_MEDIA) {
			isDispPreview = mPrintScreenMediaView.isDispPreview();
		} else if (mCurrentView == VIEW_SETTING) {
			if (mCurrentFragment instanceof PreviewFragment) {
				isDispPreview = true;
			} else {
				isDispPreview = false;
			}
		} else {
			isDispPreview = false;
		}
		return isDispPreview;
	}
}
