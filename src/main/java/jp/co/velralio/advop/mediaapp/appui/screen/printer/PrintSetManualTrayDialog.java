/*
 * Runs a step-by-step dialog for setting up the manual feed tray, with five pages:
 * regular-or-random choice, regular size, random size entry, paper type, and a final guide page
 * with the OK button. The chosen values are kept in the mSelected* fields and written back to the
 * PrintSettingInfo objects only when OK is pressed; Cancel and reset() drop them. showNext and
 * showPrev swap page views with slide animations and then call enableButton, which sets the
 * Prev/Next/OK buttons for the new page. mSuppressFlag blocks further taps from the moment a page
 * change starts until an animation ends. Random sizes are edited as text and checked against
 * bounds held as integer hundredths.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.impl.SystemDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTransportDirection;
import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;
import jp.co.velralio.advop.mediaapp.common.printer.TraySelectRorR;
import jp.co.velralio.advop.mediaapp.common.printer.ui.DefaultPrintSettingTable;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PaperWordTable;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingUiList;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class PrintSetManualTrayDialog extends SettingDialog {
	/**
	 * Tag passed to every Logger call in this class.
	 */
	private static final String CNAME = PrintSetManualTrayDialog.class.getSimpleName();

	public static final int NO_RES_ID = -1;

	/**
	 * Fixed list of model-name strings; isMetisC2 checks for an exact, case-sensitive match of the
	 * device model name against these entries.
	 */
	private static final List<String> METIS_C2_MODEL_NAME_LIST;

    /**
     * Scale factor between displayed decimal lengths and the integer hundredths used for range
     * checks, e.g. 432.0 is held as 43200 and 17.00 as 1700.
     */
    private static final int INTEGER_CONTROL = 100;

    /**
     * Horizontal length, in millimetres, at or above which validateForDynamicMaxSheetSize treats
     * the random size as a long sheet.
     */
    private static final int METIS_C2_PAPER_HORIZONTAL_SIZE_LONG_SHEET = 600;

    /**
     * Vertical limit, in millimetres, that validateForDynamicMaxSheetSize applies while the
     * horizontal length is at the long-sheet value.
     */
    private static final int METIS_C2_PAPER_VERTICAL_SIZE_WHEN_LONG_SHEET = 305;

	static {
		// Built once in a mutable list and then wrapped as unmodifiable, so the shared static list
		// cannot be changed later.
		List<String> list = new ArrayList<String>();
		list.add("DSc1220");
		list.add("DSc1225");
		list.add("DSc1230");
		list.add("DSc1245");
		list.add("DSc1260");
		list.add("MP C2004");
		list.add("MP C2094J");
		list.add("MP C2504");
		list.add("MP C2504 JPN");
		list.add("MP C2594J");
		list.add("MP C3004");
		list.add("MP C3004 JPN");
		list.add("MP C3504");
		list.add("MP C3504 JPN");
		list.add("MP C4504");
		list.add("MP C4504 JPN");
		list.add("MP C4504A JPN");
		list.add("MP C5504");
		list.add("MP C5504 JPN");
		list.add("MP C5504A JPN");
		list.add("MP C6004");
		list.add("MP C6004 JPN");
		METIS_C2_MODEL_NAME_LIST = Collections.unmodifiableList(list);
	}

	// スクリーンの種類
	private enum Page {
		/**
		 * Pages in wizard order. R_OR_R leads to either REGULAR_SIZE or RANDOM_SIZE, both lead to
		 * PAPER_TYPE, and PAPER_TYPE leads to GUIDE.
		 */
		R_OR_R,
		REGULAR_SIZE,
		PAPER_TYPE,
		RANDOM_SIZE,
		GUIDE
	};

	/**
	 * Receives onOkClick or onCancelClick just before the dialog dismisses itself.
	 */
	private OnClickListener mListener;

	/**
	 * Page shown now; showNext, showPrev, enableButton and the random-size text watcher all branch
	 * on it.
	 */
	private Page mCurrentPage = Page.R_OR_R;
	private LayoutInflater mInflater;
	private Context mContext;

	private MediaAppApplication mApplication;
	private SkbManager mSkbManager;
	private MainActivity mMainActivity;

	/**
	 * One adapter per list page. Each adapter marks its selected row by comparing against the
	 * matching mSelected* field.
	 */
	private SettingDataAdapter mRorRAdapter;
	private SettingDataAdapter mRegularAdapter;
	private SettingDataAdapter mPaperTypeAdapter;

	// 各種アニメーション
	private Animation mAnimRightIn;
	/**
	 * Forward animations: the old page leaves with mAnimLeftOut while the new page enters with
	 * mAnimRightIn. Backward animations: mAnimRightOut with mAnimLeftIn.
	 */
	private Animation mAnimRightOut;
	private Animation mAnimLeftIn;
	private Animation mAnimLeftOut;

	/**
	 * Next and Prev buttons of the current page. enableButton points these at the current page's
	 * buttons before it enables or disables anything.
	 */
	private View mNextButton; // 次へボタン
	private View mPrevButton; // 前へボタン
	private RelativeLayout mOkButton;		// 決定ボタン
	private RelativeLayout mCancelButton;	// 取消ボタン

	/**
	 * Content view of each page, filled once in onCreate and looked up by showNext and showPrev.
	 */
	private Map<Page, View> mViewMap; // ページ毎の表示領域
	private Map<Page, View> mNextBtn; //各画面の次へボタン
	private Map<Page, View> mPrevBtn; //各画面の前へボタン

	/**
	 * Set to true when a page change starts and cleared only in
	 * TouchSuppressAnimationListener.onAnimationEnd. While it is true, dispatchTouchEvent drops
	 * new ACTION_DOWN events and the click handlers do nothing.
	 */
	private boolean mSuppressFlag;    // タッチ抑制フラグ

	/**
	 * Paper kinds that have an alternative name, rebuilt from the tray-kind setting each time
	 * createSettingAdapter builds the paper-type adapter.
	 */
	private Set<PaperKind> mPaperTypeAnotherNameSet = new HashSet<PaperKind>();

	/**
	 * Random-size page scroller. It ignores user touches and is moved only by the keyboard
	 * listeners.
	 */
	ScrollView mRandomSizeScrollView = null;

    private boolean mIsMono;

    private String mModelName = null;

	/**
	 * コンストラクタ.
	 * @param context コンテキスト
	 * @param layoutId レイアウトID
	 * @param listener クリックリスナ
	 */
	public PrintSetManualTrayDialog(Context context, int layoutId,
			OnClickListener listener) {
		// Reads the five tray settings from the printer's current setting list and copies their
		// current values into the mSelected* fields. If there is no current list, the constructor
		// logs and returns before reading any settings, building the page maps or loading
		// animations.
		super(context, layoutId);
		mContext = context;
		mListener = listener;
		mApplication = MediaAppApplication.getIns();
		mSkbManager = MediaAppApplication.getIns().getSkbManager();
		mMainActivity = (MainActivity) context;

		PrintSettingUiList currentPrintSettingUiList = mApplication.getPrinter().getCurrentPrintSettingUiList();
		if (currentPrintSettingUiList == null) {
			Logger.e(CNAME, "currentPrintSettingUiList is null.");
			return;
		}
		mSettingTrayRorR = currentPrintSettingUiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAY_SELECT_R_OR_R);
		mSettingSize = currentPrintSettingUiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYREGULARSIZE);
		mSettingRandVer = currentPrintSettingUiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_VER);
		mSettingRandHor = currentPrintSettingUiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR);
		mSettingPaperType = currentPrintSettingUiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYKIND);
		// 決定時まで設定へ反映しないよう、選択値を別に保持する
		mSelectedRorR = mSettingTrayRorR.getCurrentValue();
		// Only the references are kept here; nothing is written back to the settings until the OK
		// handler runs.
		mSelectedSize = mSettingSize.getCurrentValue();
		mSelectedPaperType = mSettingPaperType.getCurrentValue();
		mSelectedRandVer = mSettingRandVer.getCurrentValue();
		mSelectedRandHor = mSettingRandHor.getCurrentValue();

		// EnumMaps keyed by Page, filled by the create*View methods during onCreate.
		mViewMap = new EnumMap<Page, View>(Page.class);
		mNextBtn = new EnumMap<Page, View>(Page.class);
		mPrevBtn = new EnumMap<Page, View>(Page.class);

		// Each animation gets its own TouchSuppressAnimationListener, so the end of any
		// page-change animation clears mSuppressFlag.
		mAnimRightIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_open_enter);
		mAnimRightIn.setAnimationListener(new TouchSuppressAnimationListener());
		mAnimRightOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_close_exit);
		mAnimRightOut.setAnimationListener(new TouchSuppressAnimationListener());
		mAnimLeftIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_close_enter);
		mAnimLeftIn.setAnimationListener(new TouchSuppressAnimationListener());
		mAnimLeftOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_open_exit);
		mAnimLeftOut.setAnimationListener(new TouchSuppressAnimationListener());

		// Monochrome flag copied from the current setting list.
		mIsMono = currentPrintSettingUiList.getIsMono();


	}


	/**
	 * Passes animation start and end to a new MainActivity.AnimatingListener, and on end
	 * re-enables touches by clearing mSuppressFlag.
	 */
	private class TouchSuppressAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation arg0) {
			Logger.d(CNAME, "onAnimationStart");
			MainActivity.AnimatingListener animatingListener = mMainActivity.new AnimatingListener();
			animatingListener.onAnimationStart(arg0);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
			Logger.d(CNAME, "onAnimationEnd");
			MainActivity.AnimatingListener animatingListener = mMainActivity.new AnimatingListener();
			animatingListener.onAnimationEnd(arg0);
			mSuppressFlag = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The build order matters. The create*View calls fill mNextBtn, mPrevBtn and mOkButton and
		// set mUnit, and the calls after them rely on those fields: initOkButton needs mOkButton
		// from createGuideView, enableButton needs the button maps, and setRandomMaxMinSize needs
		// mUnit from createRandomSizeView.
		super.onCreate(savedInstanceState);
		Logger.i(CNAME, "onCreate");

		mInflater = LayoutInflater.from(mContext);

		// mViewMapに各スクリーンを登録
		mViewMap.put(Page.R_OR_R, createRorRView());
		mViewMap.put(Page.REGULAR_SIZE, createRegularSizeView());
		mViewMap.put(Page.PAPER_TYPE, createPaperTypeView());
		mViewMap.put(Page.RANDOM_SIZE, createRandomSizeView());
		mViewMap.put(Page.GUIDE, createGuideView());

		// visibilityを設定
		mViewMap.get(Page.R_OR_R).setVisibility(View.VISIBLE);
		mViewMap.get(Page.REGULAR_SIZE).setVisibility(View.GONE);
		mViewMap.get(Page.PAPER_TYPE).setVisibility(View.GONE);
		mViewMap.get(Page.RANDOM_SIZE).setVisibility(View.GONE);
		mViewMap.get(Page.GUIDE).setVisibility(View.GONE);

		// 一番最初に表示するのはこれ
		mCurrentPage = Page.R_OR_R;

		initOkButton();
		initCancelButton();
		enableButton();
		setRandomMaxMinSize();
	}

	/*
	 * 各設定項目の設定情報
	 */
	private PrintSettingInfo	mSettingTrayRorR;
	private PrintSettingInfo	mSettingSize;
	private PrintSettingInfo	mSettingRandVer;
	private PrintSettingInfo	mSettingRandHor;
	private PrintSettingInfo mSettingPaperType;
	// 選択に応じて動的に変化するデータを格納
	private PrintSettingData	mSelectedRorR;
	/**
	 * Values picked while moving through the pages. They start as each setting's current value and
	 * are replaced as the user taps rows.
	 */
	private PrintSettingData	mSelectedSize;
	private PrintSettingData	mSelectedPaperType;
	private PrintSettingData	mSelectedRandVer;
	private PrintSettingData	mSelectedRandHor;

	/**
	 * R or Rの設定画面の作成.
	 *
	 * @return View
	 */
	private View createRorRView() {
		// ListViewを設定
		View view = findViewById(R.id.wizard_bypass01);
		// Each page has two parts: a content view (wizard_bypassNN) holding the list and the
		// Prev/Next buttons, and a header view (bypass_step4_x) holding the title. showNext and
		// showPrev toggle both parts together.
		View bypass = findViewById(R.id.bypass_step4_1);

		// Prev,Nextボタンを設定
		initNextPrevButton(view, Page.R_OR_R);

		// タイトルを設定
		TextView tvTitle = (TextView) bypass.findViewById(R.id.wizard_title);
		tvTitle.setText(R.string.txid_media_prn_setting_manual_tray_size);

		ListView mListView;
		mListView = (ListView)view.findViewById(R.id.listview_1row);
		mRorRAdapter = createSettingAdapter(mContext, R.layout.listview_row_prnset_bypass01, mSettingTrayRorR, PrintSettingID.SETTING_TRAY_SELECT_R_OR_R);
		mListView.setAdapter(mRorRAdapter);



		// Posting notifyDataSetChanged on finger-up redraws the list after the touch, so the radio
		// and background marks follow mSelectedRorR. The listener consumes a second finger's
		// ACTION_POINTER_DOWN to ignore multi-touch; returning false for other events leaves
		// scrolling and row clicks unchanged.
		final Handler h = new Handler(Looper.getMainLooper());

	    /** 更新タイミングで処理される. */
	    final Runnable r = new Runnable() {
	        public void run() {
	        	mRorRAdapter.notifyDataSetChanged();
	        }
	    };
	    mListView.setOnTouchListener(new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {
	            case MotionEvent.ACTION_POINTER_DOWN:
	            	return true;
	            case MotionEvent.ACTION_UP:
	                h.post(r);
	                return false;
	            default:
	                return false;
	            }
	        }
	    });

		return view;
	}

	/**
	 * Regularの設定画面の作成.
	 *
	 * @return View
	 */
	private View createRegularSizeView() {
		// Listviewを設定
		View view = findViewById(R.id.wizard_bypass02);
		// Same layout and touch handling as the regular-or-random page, but it uses a GridView of
		// regular sizes whose adapter compares rows against mSelectedSize.
		View bypass = findViewById(R.id.bypass_step4_2_regular);

		// Prev,Nextボタンを設定
		initNextPrevButton(view, Page.REGULAR_SIZE);

		// タイトルを設定
		TextView tvTitle = (TextView) bypass.findViewById(R.id.wizard_title);
		tvTitle.setText(R.string.txid_media_prn_setting_manual_tray_size_regular);

		GridView mListView;
		mListView = (GridView)view.findViewById(R.id.gridview);
		mRegularAdapter = createSettingAdapter(mContext, R.layout.listview_row_prnset_bypass02, mSettingSize, PrintSettingID.SETTING_TRAYREGULARSIZE);
		mListView.setAdapter(mRegularAdapter);

		final Handler h = new Handler(Looper.getMainLooper());

	    /** 更新タイミングで処理される. */
	    final Runnable r = new Runnable() {
	        public void run() {
	        	mRegularAdapter.notifyDataSetChanged();
	        }
	    };
	    mListView.setOnTouchListener(new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {
	            case MotionEvent.ACTION_POINTER_DOWN:
	            	return true;
	            case MotionEvent.ACTION_UP:
	                h.post(r);
	                return false;
	            default:
	                return false;
	            }
	        }
	    });

		return view;
	}

	/**
	 * PaperTypeの設定画面の作成.
	 *
	 * @return View
	 */
	private View createPaperTypeView() {
		// Listviewを設定
		View view = findViewById(R.id.wizard_bypass03);
		View bypass = findViewById(R.id.bypass_step4_3);

		// Prev,Nextボタンを設定
		initNextPrevButton(view, Page.PAPER_TYPE);

		// タイトルを設定
		TextView tvTitle = (TextView) bypass.findViewById(R.id.wizard_title);
		tvTitle.setText(R.string.txid_media_prn_setting_paper);

		ListView mListView;
		mListView = (ListView)view.findViewById(R.id.listview_1row);
		// Asks the printer to refresh the paper-kind list and then rereads SETTING_TRAYKIND, so
		// this page and the OK handler use the refreshed setting object. If the list is null, the
		// object from the constructor is kept.
		mApplication.getPrinter().updateSettingListForPaperKind();
		PrintSettingUiList currentPrintSettingUiList = mApplication.getPrinter().getCurrentPrintSettingUiList();
		if (currentPrintSettingUiList != null) {
			mSettingPaperType = currentPrintSettingUiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYKIND);
		}
		mPaperTypeAdapter = createSettingAdapter(mContext, R.layout.listview_row_prnset_bypass03, mSettingPaperType, PrintSettingID.SETTING_TRAYKIND);
		mListView.setAdapter(mPaperTypeAdapter);

		final Handler h = new Handler(Looper.getMainLooper());

	    /** 更新タイミングで処理される. */
	    final Runnable r = new Runnable() {
	        public void run() {
	        	mPaperTypeAdapter.notifyDataSetChanged();
	        }
	    };
	    mListView.setOnTouchListener(new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {
	            case MotionEvent.ACTION_POINTER_DOWN:
	            	return true;
	            case MotionEvent.ACTION_UP:
	                h.post(r);
	                return false;
	            default:
	                return false;
	            }
	        }
	    });

		return view;
	}

	/*
	 * 設定情報から選択可能な項目だけを持つアダプタを作成する.
	 */
	private  SettingDataAdapter createSettingAdapter(
			Context context, int viewid, PrintSettingInfo list, PrintSettingID kind) {
		// Builds an adapter holding only the rows the user can pick. The context argument is not
		// used; the dialog's mContext is passed instead.
		final SettingDataAdapter adapter = new SettingDataAdapter(mContext, viewid, kind);
		adapter.clear();

		if (kind == PrintSettingID.SETTING_TRAYKIND) {
			// Rebuilding the alternative-name set here keeps it in step with the tray-kind setting
			// each time the paper-type list is rebuilt.
			mPaperTypeAnotherNameSet = PaperKind.createPaperTypeAnotherNameSet(list);
		}

		// Example: a size list with A4, CUSTOM_SIZE and a disabled A3 gives an adapter holding
		// only A4 for SETTING_TRAYREGULARSIZE, since custom sizes are entered on the random page
		// instead.
		for (PrintSettingData printSettingData : list.getValues()) {

			//定形サイズではカスタムサイズを除外し、無効な項目も表示しない
			if ((kind == PrintSettingID.SETTING_TRAYREGULARSIZE)
					&& ((printSettingData.getPrintAttribute() == PaperSize.CUSTOM_SIZE)
							|| (printSettingData.getPrintAttribute() == PaperSize.CUSTOM_LANDSCAPE))) {
				continue;
			} else if(!(printSettingData.getIsEnable() && printSettingData.getIsEnableConfliction())) {
				continue;
			} else {
				adapter.add(printSettingData);
			}
		}
		return adapter;
	}

	/**
	 * RandomSizeの設定画面の作成.
	 *
	 * @return View
	 */
	private View createRandomSizeView() {
		// Sets up the random-size page: unit labels, two EditText fields, keyboard open and close
		// listeners, and a text watcher that enables Next. It also sets mUnit, which
		// setRandomMaxMinSize, setTextNumberFormat and the validation code later compare against.
		View view = findViewById(R.id.wizard_bypass04);
		View bypass = findViewById(R.id.bypass_step4_2_randam);

		// Consuming every touch stops manual scrolling; the keyboard listeners scroll this view by
		// code instead.
		mRandomSizeScrollView = (ScrollView)view.findViewById(R.id.print_bypass_randomsize_scrollview);
		mRandomSizeScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// タッチイベントを自身で消費する
				return true;
			}
		});

		// Prev,Nextボタンを設定
		initNextPrevButton(view, Page.RANDOM_SIZE);

		// タイトルを設定
		TextView tvTitle = (TextView) bypass.findViewById(R.id.wizard_title);
		tvTitle.setText(R.string.txid_media_prn_setting_paper_random);

		// 給紙口方向用アイコンを設定
		View bypassVertical = findViewById(R.id.icon_illust_bypasssize_vertical);
		View bypassHorizontal = findViewById(R.id.icon_illust_bypasssize_horizontal);
		// Shows the feed-direction illustration that matches the device's paper transport
		// direction; any value other than VERTICAL shows the horizontal one.
		PaperTransportDirection transportDirection =  mApplication.getAppManFacade().getPaperTransportDirection();
		if (transportDirection == PaperTransportDirection.VERTICAL) {
			bypassVertical.setVisibility(View.VISIBLE);
			bypassHorizontal.setVisibility(View.GONE);
		} else {
			bypassVertical.setVisibility(View.GONE);
			bypassHorizontal.setVisibility(View.VISIBLE);
		}

		mUnit = mApplication.getAppManFacade().getDisplayLengthUnit().getValue();
		( (TextView) view.findViewById(R.id.txt_input_unit_portrait)).setText(mUnit);
		( (TextView) view.findViewById(R.id.txt_input_unit_landscape)).setText(mUnit);

		mRandomVerEdit = ( (EditText) view.findViewById(R.id.txt_input_portrait));

		mRandomHorEdit = ( (EditText) view.findViewById(R.id.txt_input_landscape));

		// 初期値を設定
		double ver = mSelectedRandVer.getDoubleNumber();
		double hor = mSelectedRandHor.getDoubleNumber();
		if (ver == -1 && hor == -1) {
			mRandomVerEdit.setText("");
			mRandomHorEdit.setText("");
		} else {
			if (mUnit.equals(SystemDataHolder.DisplayLengthUnit.UNIT_MM.getValue())) {
				mRandomVerEdit.setText(String.valueOf(ver));
				mRandomHorEdit.setText(String.valueOf(hor));
			} else if (mUnit.equals(SystemDataHolder.DisplayLengthUnit.UNIT_INCH.getValue())) {
				String strWidthInInch = NumberEditor.convertMM2INCH(String.valueOf(ver), 2);
				String strHeightInInch = NumberEditor.convertMM2INCH(String.valueOf(hor), 2);
				mRandomVerEdit.setText(strWidthInInch);
				mRandomHorEdit.setText(strHeightInInch);
			}
		}

		// The tap area btn_area_A opens the keyboard for the horizontal field and btn_area_B for
		// the vertical field.
		setKeyboardOpenClickListener(view.findViewById(R.id.btn_area_A), mRandomHorEdit);
		setKeyboardOpenClickListener(view.findViewById(R.id.btn_area_B), mRandomVerEdit);

		// 入力の有無に応じて次へボタンを切り替える
		mRandomVerEdit.addTextChangedListener(new RandomSizeTextWatcher());
		mRandomHorEdit.addTextChangedListener(new RandomSizeTextWatcher());

		setKeyboardCloseEditorActionListener(mRandomHorEdit);
		setKeyboardCloseEditorActionListener(mRandomVerEdit);

		return view;
	}

	/**
	 * Guideの設定画面の作成.
	 *
	 * @return View
	 */
	private View createGuideView() {
		// The guide page has no Next button. Its OK button (pop_ok_layout) is stored in mOkButton
		// here, which initOkButton depends on.
		View view = findViewById(R.id.wizard_bypass05);
		View bypass = findViewById(R.id.bypass_step4_4);

		// 給紙口方向用アイコンを設定
		View bypassVertical = findViewById(R.id.bypass_icon_vertical);
		View bypassHorizontal = findViewById(R.id.bypass_icon);
		PaperTransportDirection transportDirection =  mApplication.getAppManFacade().getPaperTransportDirection();

		if (transportDirection == PaperTransportDirection.VERTICAL) {
			bypassVertical.setVisibility(View.VISIBLE);
			bypassHorizontal.setVisibility(View.GONE);
		} else {
			bypassVertical.setVisibility(View.GONE);
			bypassHorizontal.setVisibility(View.VISIBLE);
		}

		// Prev,Nextボタンを設定
		initNextPrevButton(view, Page.GUIDE);
		mOkButton = (RelativeLayout) view.findViewById(R.id.pop_ok_layout);

		// タイトルを設定
		TextView tvTitle = (TextView) bypass.findViewById(R.id.wizard_title);
		tvTitle.setText(R.string.txid_media_prn_setting_manual_tray_size_howtoset);

		return view;
	}

	/**
	 * Prev,Nextボタンに関する処理.
	 *
	 * @param view view
	 * @param page 場所
	 */
	private void initNextPrevButton(View view, Page page) {
		// Registers this page's Next and Prev buttons in the maps used by enableButton. Each click
		// is ignored while mSuppressFlag is set, and the flag is raised before the page changes,
		// so a double tap moves only one page.
		RelativeLayout nextBtn = (RelativeLayout) view.findViewById(R.id.wizard_next_layout);
		mNextBtn.put(page, nextBtn);
		nextBtn
			.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!mSuppressFlag) {
						mSuppressFlag = true;
						// ボタンを押した時の処理
						AppBuzzer.play();

						showNext(); // 次の画面を表示
					}
				}
			});

		RelativeLayout prevBtn = (RelativeLayout) view.findViewById(R.id.wizard_prev_layout);
		mPrevBtn.put(page, prevBtn);
		prevBtn
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!mSuppressFlag) {
						mSuppressFlag = true;
						AppBuzzer.play();

						showPrev(); // 前の画面を表示
					}
				}
			});
	}

	/**
	 * 決定ボタンに関する処理( Guide画面用 ).
	 */
	private void initOkButton() {
		// Commits the wizard's choices. For a random tray it first makes the size setting point at
		// the first enabled CUSTOM_SIZE entry; if none is found, mSelectedSize keeps its old
		// value. It then parses the typed lengths into the random vertical and horizontal values.
		// After that it writes regular-or-random, size and paper type, notifies the listener, and
		// dismisses.
		mOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ボタンを押した時の処理
				AppBuzzer.play();
				disableButton();

				TraySelectRorR traySelectRorR = (TraySelectRorR) mSelectedRorR.getPrintAttribute();
				if (traySelectRorR == TraySelectRorR.RANDOM) {
					for (PrintSettingData data : mSettingSize.getValues()) {

						Logger.v(CNAME, "size:" + data.getPrintAttribute() + ", " + data.getIsEnable());

						if (data.getIsEnable() && (data.getPrintAttribute() == PaperSize.CUSTOM_SIZE)) {
							mSelectedSize = data;
							break;
						}
					}
					setSelectedRandomSize();
					mSettingRandVer.setCurrentValue(mSelectedRandVer);
					mSettingRandHor.setCurrentValue(mSelectedRandHor);
					Logger.i(CNAME, "update ver: " + mSelectedRandVer.getDoubleNumber());
					Logger.i(CNAME, "update hor: " + mSelectedRandHor.getDoubleNumber());
				}

				mSettingTrayRorR.setCurrentValue(mSelectedRorR);
				mSettingSize.setCurrentValue(mSelectedSize);
				mSettingPaperType.setCurrentValue(mSelectedPaperType);
				Logger.i(CNAME, "update RorR: " + mSelectedRorR.getPrintAttribute());
				Logger.i(CNAME, "update size: " + mSelectedSize.getPrintAttribute());
				Logger.i(CNAME, "update type: " + mSelectedPaperType.getPrintAttribute());

				// リスナーコール
				mListener.onOkClick();
				// ダイアログを閉じる
				dismiss();
			}
		});
	}
	/**
	 * 取消ボタン時の処理.
	 */
	private void initCancelButton(){
		// Cancel leaves every setting unchanged, because the picks only ever lived in the
		// mSelected* fields; it notifies the listener and dismisses.
		mCancelButton = (RelativeLayout) findViewById(R.id.pop_release_layout);
		mCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ボタンを押した時の処理
				AppBuzzer.play();

				disableButton();
				// リスナーコール
				mListener.onCancelClick();
				// ダイアログを閉じる
				dismiss();
			}
		});

	}



	/**
	 * Callback for the caller; exactly one of its methods runs when the dialog closes through OK,
	 * Cancel or reset().
	 */
	public interface OnClickListener {
		void onOkClick();
		void onCancelClick();
	}


	@Override
	protected void setTitleText(TextView txtTitle, int strId) { }

	@Override
	protected boolean actOkBtnOnClick() { return false; }

	@Override
	protected boolean actCancelBtnOnClick() { return false;	}

	@Override
	public void showSettingDialog() {
		// The isShowing check stops a second show() call on a dialog that is already visible.
		if(!isShowing()) {
			show();
		}
	}

	@Override
	public void checkInputRange(MaxMinSupported customMaxMin, EditText rangeText) {
	}

	@Override
	public void setEditText(EditText et, String mmSize, String digit_num) {
	}

	@Override
	public String getEditText(EditText et) {
		return null;
	}

	/**
	 * ボタンの使用不可.
	 */
	private void disableButton() {
		// Uses the current page's Prev and Next buttons, so it only works after enableButton has
		// set mPrevButton and mNextButton. onCreate makes that call before any button can be
		// clicked.
		Logger.d(CNAME, "disableButton");
		mPrevButton.setEnabled(false);
		mNextButton.setEnabled(false);
		mOkButton.setEnabled(false);
	}

	/**
	 * ボタンの Enable/Disableを設定.
	 */
	@SuppressWarnings("deprecation")
	private void enableButton() {
		// Rebinds mNextButton and mPrevButton to the current page and registers Prev as the back
		// key. It disables everything and then enables only what the page allows. The Cancel
		// button is always enabled.
		Logger.d(CNAME, "enableButton");

		mCancelButton.setEnabled(true); //取消ボタンはいつでも使用可

		mNextButton = mNextBtn.get(mCurrentPage);
		mPrevButton = mPrevBtn.get(mCurrentPage);
		registBackkey(mPrevButton);

		disableButton();
		switch (mCurrentPage) {
			case R_OR_R:
				mPrevButton.setVisibility(View.GONE);
				mNextButton.setVisibility(View.VISIBLE);
				// Next is allowed only when the picked item is both enabled and free of conflicts;
				// the same test applies to the size and paper-type pages below.
				boolean enable = mSelectedRorR.getIsEnable() && mSelectedRorR.getIsEnableConfliction();
				KeyAvailability.setKeyAvailability(mNextButton, enable);
				// 最初の画面では取消ボタンをバックキーに割り当てる
				registBackkey(mCancelButton);
				break;

			case REGULAR_SIZE:
				mPrevButton.setVisibility(View.VISIBLE);
				KeyAvailability.setKeyAvailability(mPrevButton, true);
				mNextButton.setVisibility(View.VISIBLE);
				enable = true;
				if(!mSelectedSize.getIsEnable() || !mSelectedSize.getIsEnableConfliction()){
					enable = false;
				}
				KeyAvailability.setKeyAvailability(mNextButton, enable);
				break;

			case PAPER_TYPE:
				mPrevButton.setVisibility(View.VISIBLE);
				KeyAvailability.setKeyAvailability(mPrevButton, true);
				mNextButton.setVisibility(View.VISIBLE);
				enable = true;
				if(!mSelectedPaperType.getIsEnable() || !mSelectedPaperType.getIsEnableConfliction()){
					enable = false;
				}
				KeyAvailability.setKeyAvailability(mNextButton, enable);
				break;

			case RANDOM_SIZE:
				mPrevButton.setVisibility(View.VISIBLE);
				KeyAvailability.setKeyAvailability(mPrevButton, true);
				mNextButton.setVisibility(View.VISIBLE);
				// Random size needs both fields non-empty; the range is enforced separately when
				// the keyboard closes.
				KeyAvailability.setKeyAvailability(mNextButton, isRandomSizeValid());
				break;

			case GUIDE:
				mPrevButton.setVisibility(View.VISIBLE);
				KeyAvailability.setKeyAvailability(mPrevButton, true);
				mNextButton.setVisibility(View.GONE);
				// OK is enabled only on the guide page, so settings cannot be committed before the
				// user has passed through the paper-type page.
				mOkButton.setEnabled(true);
				break;

			default:
				Logger.e(CNAME, "enableButton: Illegal state");
				break;
		}
	}

	private void showPrev() {
		// Goes back one page. PAPER_TYPE returns to REGULAR_SIZE or RANDOM_SIZE, whichever the
		// current regular-or-random pick leads to, and both size pages return to R_OR_R. On R_OR_R
		// it logs and returns before any animation starts.
		Logger.i(CNAME, "showPrev: " + mCurrentPage);

		disableButton();

		View b = mViewMap.get(mCurrentPage);
		View a;
		Page afterPage;
		View bypassBefore;
		View bypassAfter;
		switch (mCurrentPage) {
			case R_OR_R:
				Logger.e(CNAME, "showPrev failed");
				// エラーログは表示するが例外処理はしない
				return;
			case REGULAR_SIZE:
				afterPage = Page.R_OR_R;
				bypassBefore = findViewById(R.id.bypass_step4_2_regular);
				bypassAfter = findViewById(R.id.bypass_step4_1);
				break;
			case PAPER_TYPE:
				bypassBefore = findViewById(R.id.bypass_step4_3);
				if ((TraySelectRorR) mSelectedRorR.getPrintAttribute() == TraySelectRorR.REGULAR) {
					afterPage = Page.REGULAR_SIZE;
					bypassAfter = findViewById(R.id.bypass_step4_2_regular);
				} else {
					afterPage = Page.RANDOM_SIZE;
					bypassAfter = findViewById(R.id.bypass_step4_2_randam);
				}
				break;
			case RANDOM_SIZE:
				afterPage = Page.R_OR_R;
				bypassBefore = findViewById(R.id.bypass_step4_2_randam);
				bypassAfter = findViewById(R.id.bypass_step4_1);
				break;
			case GUIDE:
				afterPage = Page.PAPER_TYPE;
				bypassBefore = findViewById(R.id.bypass_step4_4);
				bypassAfter = findViewById(R.id.bypass_step4_3);
				break;
			default:
				Logger.e(CNAME, "showPrev:  illegal state");
				return;
		}
		a = mViewMap.get(afterPage);

		// Clearing any running animation on both views first stops a half-finished slide from the
		// last page change from interfering. Visibility is set right after the animations start.
		AnimationUtility.clearAnimation(b);
		AnimationUtility.clearAnimation(a);
		b.startAnimation(mAnimRightOut);
		a.startAnimation(mAnimLeftIn);
		b.setVisibility(View.GONE);
		a.setVisibility(View.VISIBLE);
		bypassBefore.setVisibility(View.GONE);
		bypassAfter.setVisibility(View.VISIBLE);

		// The current page must be updated before enableButton, which picks its buttons from
		// mCurrentPage.
		mCurrentPage = afterPage;

		enableButton();
	}

	/**
	 * Goes forward one page. From R_OR_R, the current pick chooses the regular or random path.
	 * GUIDE has no forward case and falls into the logged default branch.
	 */
	private void showNext() {
		Logger.i(CNAME, "showNext: " + mCurrentPage);

		disableButton();

		View b = mViewMap.get(mCurrentPage);
		View a;
		Page afterPage;
		View bypassBefore;
		View bypassAfter;
		switch (mCurrentPage) {
			case R_OR_R:
				bypassBefore = findViewById(R.id.bypass_step4_1);
				if ((TraySelectRorR) mSelectedRorR.getPrintAttribute() == TraySelectRorR.REGULAR) {
					afterPage = Page.REGULAR_SIZE;
					bypassAfter = findViewById(R.id.bypass_step4_2_regular);
					// Entering the regular path with a custom size still selected (for example
					// after a random setup) replaces it with the table default, since the regular
					// grid does not list custom sizes.
					if ((mSelectedSize.getPrintAttribute() == PaperSize.CUSTOM_SIZE)
							|| (mSelectedSize.getPrintAttribute() == PaperSize.CUSTOM_LANDSCAPE)) {
						setDefaultPaperSize();
					}
				} else {
					afterPage = Page.RANDOM_SIZE;
					bypassAfter = findViewById(R.id.bypass_step4_2_randam);
				}
				break;

			case REGULAR_SIZE:
				afterPage = Page.PAPER_TYPE;
				bypassBefore = findViewById(R.id.bypass_step4_2_regular);
				bypassAfter = findViewById(R.id.bypass_step4_3);
				break;
			case PAPER_TYPE:
				afterPage = Page.GUIDE;
				bypassBefore = findViewById(R.id.bypass_step4_3);
				bypassAfter = findViewById(R.id.bypass_step4_4);
				break;

			case RANDOM_SIZE:
				afterPage = Page.PAPER_TYPE;
				bypassBefore = findViewById(R.id.bypass_step4_2_randam);
				bypassAfter = findViewById(R.id.bypass_step4_3);
				break;

			default:
				Logger.e(CNAME, "showNext: illegal state");
				return;
		}

		a = mViewMap.get(afterPage);

		AnimationUtility.clearAnimation(b);
		AnimationUtility.clearAnimation(a);
		b.startAnimation(mAnimLeftOut);
		a.startAnimation(mAnimRightIn);
		b.setVisibility(View.GONE);
		a.setVisibility(View.VISIBLE);
		bypassBefore.setVisibility(View.GONE);
		bypassAfter.setVisibility(View.VISIBLE);

		mCurrentPage = afterPage;

		enableButton();
	}

	/** mSettingRandVer/Horの最大・最小値 */
	private int mMaxVer;
	/**
	 * Random-size bounds in hundredths of the display unit, set by setRandomMaxMinSize. If mUnit
	 * matches neither mm nor inch they stay 0.
	 */
	private int mMinVer;
	private int mMaxHor;
	private int mMinHor;
	/**
	 * Display unit string taken from the app setting and compared with the mm and inch values
	 * throughout.
	 */
	private String mUnit; // mm/inch

	/** mSelectedRandVer/Horの値 */
	private EditText mRandomVerEdit;
	private EditText mRandomHorEdit;

	/**
	 * 最大・最小値の設定.
	 */
	private void setRandomMaxMinSize() {
		// Converts the setting's millimetre bounds into hundredths of the display unit, truncating
		// with the int cast. Example in mm: a maximum of 432.0 becomes 43200. For inch, the bounds
		// are first converted with the max and min helpers and then multiplied by 100.
		if (mUnit.equals(SystemDataHolder.DisplayLengthUnit.UNIT_MM.getValue())) {
			mMaxHor = (int) (mSettingRandHor.getMaxDoubleNumber() * INTEGER_CONTROL);
			mMinHor = (int) (mSettingRandHor.getMinDoubleNumber() * INTEGER_CONTROL);
			mMaxVer = (int) (mSettingRandVer.getMaxDoubleNumber() * INTEGER_CONTROL);
			mMinVer = (int) (mSettingRandVer.getMinDoubleNumber() * INTEGER_CONTROL);
		} else if (mUnit.equals(SystemDataHolder.DisplayLengthUnit.UNIT_INCH.getValue())) {
			String strHorMaxi = NumberEditor.convertMM2INCHForMax(mSettingRandHor.getMaxDoubleNumber());
			String strHorMini = NumberEditor.convertMM2INCHForMin(mSettingRandHor.getMinDoubleNumber());
			String strVerMaxi = NumberEditor.convertMM2INCHForMax(mSettingRandVer.getMaxDoubleNumber());
			String strVerMini = NumberEditor.convertMM2INCHForMin(mSettingRandVer.getMinDoubleNumber());
			mMaxHor = (int) (Double.parseDouble(strHorMaxi) * INTEGER_CONTROL);
			mMinHor = (int) (Double.parseDouble(strHorMini) * INTEGER_CONTROL);

			mMaxVer = (int) (Double.parseDouble(strVerMaxi) * INTEGER_CONTROL);
			mMinVer = (int) (Double.parseDouble(strVerMini) * INTEGER_CONTROL);

		}
	}


	/**
	 * ランダムサイズの値をmSelectedRandVer, mSelectedRandHorに格納する<br/>
	 */
	private void setSelectedRandomSize() {
		// Converts the typed text back to millimetres, with two digits for inch input, and stores
		// it in the selected random values. If parsing fails, the error is logged; when only the
		// horizontal parse fails, the vertical value has already been stored.
		String randVerString = mRandomVerEdit.getText().toString();
		String randHorString = mRandomHorEdit.getText().toString();
		if (mUnit.equals(SystemDataHolder.DisplayLengthUnit.UNIT_INCH.getValue())) {
			randVerString = NumberEditor.convertINCH2MM(randVerString, 2);
			randHorString = NumberEditor.convertINCH2MM(randHorString, 2);
		}

		try {
			mSelectedRandVer.setDoubleNumber(Double.parseDouble(randVerString));
			mSelectedRandHor.setDoubleNumber(Double.parseDouble(randHorString));
			Logger.i(CNAME, "randomVer:" + randVerString);
			Logger.i(CNAME, "randomHor:" + randHorString);
		} catch (NumberFormatException e) {
			Logger.e(CNAME, "setSelectedRandomSize: illegal input");
		}
	}


	/**
	 * ランダムサイズが有効な値かを確認する.
	 *
	 * @return true:有効, false:無効
	 */
	private boolean isRandomSizeValid() {
		// Checks only that both fields are non-empty; the value range is not checked here.
		boolean isVailed = false;
		if (mRandomVerEdit.getText().length() != 0 && mRandomHorEdit.getText().length() != 0) {
			isVailed = true;
		}
		Logger.d(CNAME, "isRandomSizeValid: " + isVailed);
		return isVailed;
	}

	/**
	 * 入力値を最大・最小値の範囲に丸める
	 */
	void roundRandomSize(EditText editText) {
		// Clamps a field to its bounds and rewrites it in the display format. The field is matched
		// by identity: mRandomHorEdit uses the horizontal bounds, and any other field uses the
		// vertical ones. The converted value is compared against hundredths bounds. Example in mm:
		// with a maximum of 43200, a value above that becomes 43200 and is shown as "432.0". An
		// empty field is filled with the minimum.
		int max, min;

		Logger.d(CNAME, "roundSize");

		if (editText == mRandomHorEdit) { //hor
			max = mMaxHor;
			min = mMinHor;
		} else { //ver
			max = mMaxVer;
			min = mMinVer;
		}

		String number = editText.getText().toString();

		if (!number.equals("")) {
			int edittextCode = NumberEditor.convertStr2Int(number);
			if (edittextCode > max) {
				edittextCode = max;
			} else {
				if (edittextCode < min) {
					edittextCode = min;
				}
			}
			setTextNumberFormat(edittextCode, editText);
		} else {
			setTextNumberFormat(min, editText);
		}
	}

	/**
	 * edittextに整数を100で割った小数を入力（mmは1桁、inchは2桁）
	 * edittextCode int型整数
	 * edittext	Edittext
	 *
	 */
	void setTextNumberFormat(int edittextCode, EditText editText){
		// Divides the hundredths value by 100 and formats it with one decimal in mm or two in
		// inch. Locale.US and no grouping keep a dot separator and no commas. Examples: 29700 in
		// mm gives "297.0", and 1100 in inch gives "11.00".
		NumberFormat nf;
		nf = NumberFormat.getInstance(Locale.US);
		nf.setGroupingUsed(false);
		if (mUnit.equals(SystemDataHolder.DisplayLengthUnit.UNIT_MM.getValue())) {
			nf.setMaximumFractionDigits(1);
			nf.setMinimumFractionDigits(1);
		} else if (mUnit.equals(SystemDataHolder.DisplayLengthUnit.UNIT_INCH.getValue())){
			nf.setMaximumFractionDigits(2);
			nf.setMinimumFractionDigits(2);
		}

		editText.setText(nf.format(edittextCode / (double)INTEGER_CONTROL));
	}

	/**
	 * PaperSizeのデフォルト値を選択する.
	 */
	private void setDefaultPaperSize() {
		// Unlike the other picks, this writes the default straight into the size setting and marks
		// it valid before OK. It also updates mSelectedSize, so the grid shows the default as
		// selected.
		PrintSettingData printSettingData = DefaultPrintSettingTable.getPaperSizeDefault(mSettingSize.getValues());
		mSettingSize.setCurrentValue(printSettingData);
		mSettingSize.setValid(true);
		Logger.i(CNAME, "setDefaultPaperSize. " + mSelectedSize.getPrintAttribute() + " ->" + printSettingData.getPrintAttribute());
		mSelectedSize = printSettingData;
	}

	/**
	 * PaperKindのデフォルト値を選択する.
	 */
	private void setDefaultPaperKind() {
		PrintSettingData printSettingData = DefaultPrintSettingTable.getPaperKindDefault(mSettingPaperType.getValues());
		mSettingPaperType.setCurrentValue(printSettingData);
		mSettingPaperType.setValid(true);
		Logger.i(CNAME, "setDefaultPaperKind. " + mSelectedPaperType.getPrintAttribute() + " ->" + printSettingData.getPrintAttribute());
		mSelectedPaperType = printSettingData;
	}

	/**
	 * ソフトキーボードを開くイベントの設定.
	 *
	 * @param parentView タップ領域
	 * @param targetView EditText
	 */
	private void setKeyboardOpenClickListener(final View parentView, final EditText targetView) {
		// Opens the soft keyboard for one field, only if it is not already open. The field gets a
		// length filter and a decimal filter, the scroller moves by a fixed amount per field so
		// the field stays in view, and the field is enabled with its text selected so the next
		// input replaces it.
		parentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!mSkbManager.isOpenSkb()) {
					AppBuzzer.play();

					InputFilter[] filters = {
							new InputFilter.LengthFilter(5),
							new InputFilterUtility.DecimalNumberFilter(5) };
					targetView.setFilters(filters);

					int scrollAmount = (targetView == mRandomHorEdit) ? 20 : 118;
					mRandomSizeScrollView.scrollBy(0, scrollAmount);
					mSkbManager.askOpenSkb(targetView, parentView, 3);
					targetView.setEnabled(true);
					targetView.selectAll(); // 全選択
				}
			}
		});
	}

	/**
	 * ソフトキーボードを閉じるイベントの設定.
	 *
	 * @param targetView EditText
	 */
	private void setKeyboardCloseEditorActionListener(final EditText targetView) {
		// Handles the editor action while the keyboard is open. For the checked action id or key
		// code, it closes the keyboard, removes the input filters so the program can write
		// formatted text, clamps the value, applies the long-sheet check and scrolls back to the
		// top. With the keyboard open, the field is disabled again after any editor action, and
		// every event is consumed.
		Logger.d(CNAME, "closeKeyboardActionListener");

		targetView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(mSkbManager.isOpenSkb()) {
					if(actionId == 6 || (event != null && event.getKeyCode() == 66) ) {
						// New line
						mSkbManager.askCloseSkb();

						targetView.setFilters(new InputFilter[0]);

						// テキスト補正
						roundRandomSize((EditText) targetView);

						// The check runs after clamping, so it sees values already within range.
						// Passing whether the vertical field was edited decides which field it may
						// lower.
						validateForDynamicMaxSheetSize(targetView == mRandomVerEdit);

						mRandomSizeScrollView.scrollTo(0, 0);
					}
					targetView.setEnabled(false);
				}
				return true;
			}
		});
	}

	/**
	 * EditTextでの文字入力を監視するクラス.<br/>
	 * 入力後に次へボタンの有効/無効を更新する
	 */
	private class RandomSizeTextWatcher implements TextWatcher {
		/**
		 * Re-evaluates Next after every edit. Text changes while another page is showing are only
		 * logged, since mNextButton then belongs to that page.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) { }

		@Override
		public void afterTextChanged(Editable s) {
			if (mCurrentPage != Page.RANDOM_SIZE) {
				Logger.e(CNAME, "textChanged: illegal state");
			} else {
				KeyAvailability.setKeyAvailability(mNextButton, isRandomSizeValid());
			}
		}
	}

	/**
	 * Array adapter for one list page. mSettingId chooses which mSelected* field marks the
	 * selected row and which one a row click updates.
	 */
	@SuppressWarnings("deprecation")
	private class SettingDataAdapter extends ArrayAdapter<PrintSettingData> {
		private int mResourceId;
		private PrintSettingID mSettingId;

		public SettingDataAdapter(Context context, int resource, PrintSettingID settingId) {
			super(context, resource);

			mResourceId = resource;
			mSettingId = settingId;
		}

		/**
		 * Reuses row views through ViewHolder tags. For each row it sets the label, the
		 * orientation icon for paper sizes, the radio and background state by comparing print
		 * attributes with the current pick, and the row's availability.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = mInflater.inflate(mResourceId, parent, false);

				holder = new ViewHolder();

				holder.background = (ImageView) convertView.findViewById(R.id.list_back);
				holder.radio = (ImageView) convertView.findViewById(R.id.list_radio);
				holder.text = (TextView) convertView.findViewById(R.id.list_title);
				holder.icon = (ImageView) convertView.findViewById(R.id.list_figure);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final PrintSettingData data = (PrintSettingData) getItem(position);

			if (holder.text != null) {
				SelectInfo si = data.getSelectInfo();
				int rid = si.getTextRid();
				PrintAttribute attr = data.getPrintAttribute();
				// Paper kinds take their label from PaperWordTable, depending on whether the kind
				// is in the alternative-name set built from the printer's current tray-kind
				// setting. A user custom name, when present, replaces the table text.
				if (attr instanceof PaperKind) {
					PaperKind pKind = (PaperKind) attr;
					rid = PaperWordTable.getPaperKindRidSettingView(pKind,
					    PaperKind.createPaperTypeAnotherNameSet(
					    MediaAppApplication.getIns().getPrinter().getCurrentSettingInfo(PrintSettingID.SETTING_TRAYKIND)
					    ).contains(pKind));

					String str = PaperWordTable.getUserCustomPaperName(pKind);
					if (str == null) {
						holder.text.setText(rid);
					} else {
						holder.text.setText(str);
					}
				} else {
					holder.text.setText(rid);
				}
			}

			if (holder.icon != null) {
				if (data.getPrintAttribute() instanceof PaperSize) {
					PaperSize size = (PaperSize) data.getPrintAttribute();
					if (size.getOrientation() == PaperSize.Orientation.PORTRAIT) {
						holder.icon.setImageResource(R.drawable.icon_value_paper_outver_s);
					} else {
						holder.icon.setImageResource(R.drawable.icon_value_paper_outhorz_s);
					}
				}
			}

			PrintSettingData val = (PrintSettingData) getItem(position);
			switch (mSettingId) {
				case SETTING_TRAY_SELECT_R_OR_R:
					val = mSelectedRorR;
					break;
				case SETTING_TRAYREGULARSIZE:
					val = mSelectedSize;
					break;
				case SETTING_TRAYKIND:
					val = mSelectedPaperType;
					break;
				default:
					Logger.e(CNAME, "SettingDataAdapter invalid settingID");
					break;
			}

			boolean selected = data.getPrintAttribute().equals(val.getPrintAttribute());
			holder.background.setSelected(selected);
			if (selected) {
				holder.radio.setImageResource(R.drawable.icon_title_radio_w);
			} else {
				holder.radio.setImageResource(R.drawable.icon_title_radio_n);
			}

			boolean isEnable = data.getIsEnable() && data.getIsEnableConfliction();
			KeyAvailability.setKeyAvailability(convertView, isEnable);

			// Tapping a row stores it as the pick, redraws the list and buttons, and then moves to
			// the next page. showNext is posted to the main looper so it runs after this click
			// handler has finished. mSuppressFlag blocks a second tap until the slide animation
			// ends.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.d(CNAME, "mSuppressFlag[" + mSuppressFlag + "] position[" + position + "]");

					if (!mSuppressFlag) {
						mSuppressFlag = true;
						disableButton();
						AppBuzzer.play();

						PrintSettingData val = (PrintSettingData) getItem(position);
						switch (mSettingId) {
							case SETTING_TRAY_SELECT_R_OR_R:
								mSelectedRorR = (PrintSettingData) getItem(position);
								break;
							case SETTING_TRAYREGULARSIZE:
								mSelectedSize = (PrintSettingData) getItem(position);
								break;
							case SETTING_TRAYKIND:
								mSelectedPaperType = (PrintSettingData) getItem(position);
								break;
							default:
								Logger.e(CNAME, "SettingDataAdapter invalid settingID");
								return;
						}

						mNextButton.setEnabled(true);
						notifyDataSetChanged();
						Logger.d(CNAME, "selected: " + val.getPrintAttribute());
						enableButton();
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							public void run() {
								showNext();
							};
						});
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Cached child views of one row; the text and icon views may be missing from a layout and are
	 * null-checked.
	 */
	private class ViewHolder {
		ImageView background;
		ImageView radio;
		TextView text;
		ImageView icon;
	}

	/**
	 * Swallows every new touch-down while a page change is in progress; all other events, and all
	 * events when the flag is clear, go to the dialog as usual.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN &&
				mSuppressFlag) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Rebuilds the paper-type list after the printer's paper kinds change. It does nothing before
	 * onCreate has built the first adapter. The setting is reread right away, while the list view
	 * is rebuilt on the UI handler.
	 */
	public void updatePaperKindList(){
		if (mPaperTypeAdapter != null) {
			mApplication.getPrinter().updateSettingListForPaperKind();
			PrintSettingUiList currentPrintSettingUiList = mApplication.getPrinter().getCurrentPrintSettingUiList();
			if (currentPrintSettingUiList != null) {
				mSettingPaperType = currentPrintSettingUiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYKIND);
			}
			mApplication.getSystemFacade().getHandler(HandlerID.UI).post(
					new Runnable() {
						@Override
						public void run() {
							ListView mListView;
							View view = findViewById(R.id.wizard_bypass03);
							mListView = (ListView)view.findViewById(R.id.listview_1row);

							mPaperTypeAdapter.clear();

							mPaperTypeAdapter = createSettingAdapter(mContext, R.layout.listview_row_prnset_bypass03, mSettingPaperType, PrintSettingID.SETTING_TRAYKIND);
							mListView.setAdapter(mPaperTypeAdapter);
						}
					}
				);
		}
	}

	private String getModelName() {
		String modelName = mApplication.getAppManFacade().getModelName();
		return modelName;
	}

    /**
     * Returns true as soon as one list entry equals the model name; a null or unmatched name gives
     * false.
     */
    private boolean isMetisC2() {
        boolean isMetisC2 = false;
        for (String modelList : METIS_C2_MODEL_NAME_LIST) {
            if (modelList.equals(getModelName())) {
                    return true;
            }

        }
        return isMetisC2;
    }

    /**
     * Extra limit for the listed models, used only when both fields have text. In mm the limits
     * are 60000 hundredths horizontal and 30500 vertical. After a vertical edit with horizontal at
     * or above 60000, a vertical value above 30500 is lowered to 30500 ("305.0"). After a
     * horizontal edit with vertical above 30500, a horizontal value at or above 60000 is lowered
     * to 59990 ("599.9"); in inch it is lowered one unit below the converted limit.
     */
    private void validateForDynamicMaxSheetSize(boolean isVertical) {

        if (isMetisC2()) { // Need to validate for METIS-C2.

            if ((!mRandomHorEdit.getText().toString().equals("")) &&
                       (!mRandomVerEdit.getText().toString().equals("")) ) { //only validate in case step 4-2 with random ready done.

                int maxHorizontalPaperSizeWithCurrentMMPolicy = METIS_C2_PAPER_HORIZONTAL_SIZE_LONG_SHEET * INTEGER_CONTROL;
                int maxVertucalPaperSizeWithCurrentMMPolicy = METIS_C2_PAPER_VERTICAL_SIZE_WHEN_LONG_SHEET * INTEGER_CONTROL;

                String strHor = mRandomHorEdit.getText().toString();
                String strVer = mRandomVerEdit.getText().toString();

                int strHorInt = NumberEditor.convertStr2Int(strHor);
                int strVerInt = NumberEditor.convertStr2Int(strVer);

                if (mUnit.equals(SystemDataHolder.DisplayLengthUnit.UNIT_INCH.getValue())) {
                    maxHorizontalPaperSizeWithCurrentMMPolicy = NumberEditor.convertStr2Int(NumberEditor.convertMM2INCHForMax((double) METIS_C2_PAPER_HORIZONTAL_SIZE_LONG_SHEET));
                    maxVertucalPaperSizeWithCurrentMMPolicy = NumberEditor.convertStr2Int(NumberEditor.convertMM2INCHForMax((double) METIS_C2_PAPER_VERTICAL_SIZE_WHEN_LONG_SHEET));
                }

                if (isVertical) { // On vertical set
                    if (strHorInt >= maxHorizontalPaperSizeWithCurrentMMPolicy) { //in case long sheet
                        if (strVerInt > maxVertucalPaperSizeWithCurrentMMPolicy) { //Vertical > 305
                            strVerInt = maxVertucalPaperSizeWithCurrentMMPolicy; //up to 305
                            setTextNumberFormat(strVerInt,mRandomVerEdit);
                        }
                    }
                } else { // On horizontal set
                    if (strVerInt > maxVertucalPaperSizeWithCurrentMMPolicy
                            && strHorInt >= maxHorizontalPaperSizeWithCurrentMMPolicy) { //in case long sheet

						if (mUnit.equals(SystemDataHolder.DisplayLengthUnit.UNIT_INCH.getValue())) {
							strHorInt = maxHorizontalPaperSizeWithCurrentMMPolicy - 1;
						} else {
							strHorInt = maxHorizontalPaperSizeWithCurrentMMPolicy - 10;
						}

                        setTextNumberFormat(strHorInt,mRandomHorEdit);
                    }
                }
            }
        }
    }

	/**
	 * Closes the dialog from outside as if Cancel had been pressed: buttons are disabled, the
	 * listener's cancel callback runs, and no setting is written.
	 */
	public void reset() {
		disableButton();
		mListener.onCancelClick();
		dismiss();
	}

}
