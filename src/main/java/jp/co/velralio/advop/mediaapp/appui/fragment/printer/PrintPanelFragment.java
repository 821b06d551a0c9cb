/*
 * Shows one print-setting panel on the print top screen, chosen by the PrintSettingID stored in
 * its arguments, and keeps it in step with the Printer's current setting data. onCreateView
 * inflates that setting's layout and installs a click handler that opens the matching detail
 * fragment, the fold dialog or the color spread card. It then fills the panel through setParam,
 * except for the tray panel, which stays hidden until tray data arrives. The copies panel adds
 * plus and minus buttons that step by one, or by ten during a long press, and keyboard entry
 * clamped to the setting's range. For the tray panel, onResume and tray events queue
 * GetTrayInfoTask on the CORE handler. That task loads the tray map, updates the duplex and
 * command-tray conflictions, then refills mPrintTrayInfo and redraws the panel on the UI thread.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.ConfigurationDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.PrinterTrayPriority;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SpreadCard;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintSetFoldDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.Printer;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.SpreadCardPrinter;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.LongClickRepeatAdapter;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.FoldConvertion;
import jp.co.velralio.advop.mediaapp.common.printer.FoldKind;
import jp.co.velralio.advop.mediaapp.common.printer.FoldOpen;
import jp.co.velralio.advop.mediaapp.common.printer.FoldStamp;
import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.Punch;
import jp.co.velralio.advop.mediaapp.common.printer.Staple;
import jp.co.velralio.advop.mediaapp.common.printer.TrayPriority;
import jp.co.velralio.advop.mediaapp.common.printer.TraySelectRorR;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PanelInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PanelType;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PaperWordTable;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingUiList;
import jp.co.velralio.advop.mediaapp.common.printer.ui.TrayResource;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * 印刷設定パネル表示クラス.
 *
 */
public class PrintPanelFragment extends Fragment {

	/**
	 * Tag passed to every Logger call in this class, so log lines can be filtered by panel class.
	 */
	private static final String CNAME = "PrintPanelFragment";

	/**
	 * Bundle keys written by newInstance; onCreateView reads back only the PRINTSETTINGID entry to
	 * pick the setting this panel shows.
	 */
	static final String PANELTYPE = "panelType";
	static final String PANELSIZE = "panelSize";
	public static final String PRINTSETTINGID = "printSettingId";

	static final int PANELSIZE_BIG = 1;
	static final int PANELSIZE_SMALL = 2;

	/**
	 * 印刷設定に変更有りのフラッグ（変更あり）.
	 */
	static final boolean HENKOU = true;

	/**
	 * Which setting this panel shows, decoded from the arguments in onCreateView; every switch in
	 * setParam, languageChanged and the click handler branches on it.
	 */
	PrintSettingID mPrintSettingId;
	/**
	 * The Printer's current info for mPrintSettingId; it supplies the layout resource, the copies
	 * minimum and maximum, the color and mono data, and the current tray value used to mark trays
	 * as selected.
	 */
	PrintSettingInfo mPrintSettingInfo;
	private View mRootView;
	/**
	 * Soft keyboard manager taken from the application; the copies entry opens and closes the
	 * keyboard through it and checks whether it is open.
	 */
	private SkbManager mSkbManager;

	private static final int ZERO_DECIMAL_DIGITS = 0;

	/**
	 * Created in onCreateView on the UI thread, so runnables that GetTrayInfoTask posts here run
	 * on the UI thread, where the views and mPrintTrayInfo are touched.
	 */
	private Handler mHandler;

	/** LayoutInflater */
	private LayoutInflater mInflater;

	/** 色選択のフロートパネル表示位置 **/
	private static final int SPREAD_LOCATION = 15;

	/**
	 * Popup card and its content view for choosing color or mono; both stay null when
	 * SpreadCardPrinter reports no card layout for this setting, which is why dismissSpreadCard
	 * checks for null.
	 */
	private View mSpreadView;
	private SpreadCardPrinter mSpreadCard;

	/**
	 * Static copies text and its editable twin; they are assigned only in the SETTING_COPY
	 * branches of setParam and languageChanged, so the copies methods below assume one of those
	 * ran first.
	 */
	TextView mTextCopies;
	BackKeyDetectableEditText mEditCopies;

	private final int LONG_COUNTER = 10;

	/**
	 * Plus and minus button areas and their pop-up balloons, found in the SETTING_COPY case of
	 * setParam; a balloon shows while its button is held and is hidden when the button is
	 * released, dragged off or disabled.
	 */
	RelativeLayout mButtonCopyPlus;
	RelativeLayout mButtonCopyMinus;
	ImageView mPopupCopiesPlusBalloon;
	ImageView mPopupCopiesMinusBalloon;
	ImageView mPopupImageCopiesPlus;
	ImageView mPopupImageCopiesMinus;

	/** 用紙トレイ情報 */
	private Map<PaperTray, PrintTrayInfo> mPrintTrayInfo = new ConcurrentHashMap<PaperTray, PrintTrayInfo>();

	/** AppManEventListener. */
	AppManEventDispatcher mAppManEventListener;

	/**
	 * Fold settings dialog, built lazily on the first tap of the fold panel and cleared by its own
	 * dismiss listener, so a tap while it is open reuses it and a tap after dismissal builds a new
	 * one.
	 */
	private PrintSetFoldDialog mFoldDialog;

	private boolean copyFlag = false;
	boolean coFlag = false;

	/**
	 * Packs the setting id, panel type id and size into the argument Bundle; psid and pt must be
	 * non-null because their getId is called, and onCreateView needs these arguments, so the
	 * fragment should be created through this method.
	 */
	public static Fragment newInstance(PrintSettingID psid, PanelType pt, int size) {
		Fragment fragment = new PrintPanelFragment();
		Bundle args = new Bundle();
		args.putInt(PANELTYPE, pt.getId());
		args.putInt(PANELSIZE, size);
		args.putInt(PRINTSETTINGID, psid.getId());
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Order matters here: the setting id and info must be known before inflating, because the info
	 * supplies the layout, and the click handler and setParam read the fields set above them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.i(CNAME, "onCreateView");

		// Listener created once per view; onResume registers it and onPause unregisters it, so
		// tray events reach this panel only while it is resumed.
		mAppManEventListener = new AppManEventDispatcher();

		// Maps the stored int back to its enum through PrintSettingID.getValue; the value was
		// written by newInstance from psid.getId().
		int pid = getArguments().getInt(PRINTSETTINGID);
		mPrintSettingId = PrintSettingID.getValue(pid);

		Printer printer = MediaAppApplication.getIns().getPrinter();

		// Looked up before inflation because the inflated layout comes from this info's
		// getPanelLayoutRid.
		mPrintSettingInfo = printer.getCurrentSettingInfo(mPrintSettingId);


		// Inflated with attachToRoot false because the fragment manager adds the returned view to
		// the container itself.
		mRootView = inflater.inflate(mPrintSettingInfo.getPanelLayoutRid(), container, false);
		mSkbManager = MediaAppApplication.getIns().getSkbManager();
		mInflater = inflater;

		// Bound to the looper of the thread calling onCreateView, which is the UI thread, so posts
		// from the CORE task land there.
		mHandler = new Handler();
		mRootView.setOnClickListener(new View.OnClickListener() {
			// Field of the anonymous listener, so it survives between taps; the panel's id never
			// changes, so fragment-backed panels get a fresh instance on every tap, while the
			// copy, color and fold panels leave it null and nothing is pushed to the screen.
			Fragment selectFragment = null;

			@Override
			public void onClick(View arg0) {
				TouchManager tm = MediaAppApplication.getIns().getTouchManager();
				// During a screen transition the touch manager reports untouchable, and the tap is
				// dropped before any sound or navigation happens.
				if (!tm.isTouchable()) {
					/* [Precondition] */
					// ・画面の遷移中にこの分岐がよばれることがある
					return;
				}

				AppBuzzer.play();
				// Touch is switched off before opening anything, so a second tap arriving while
				// the next screen is being shown fails the check above instead of opening it
				// twice.
				tm.setTouchable(false);

				MainActivity act = (MainActivity) PrintPanelFragment.this.getActivity();

				switch (mPrintSettingId) {
				case SETTING_RESOLUTION:
					/** 解像度 */
					selectFragment = new PrintSetResolutionFragment();
					break;

				case SETTING_MAGNIFICATION:
					/** 倍率 */
					selectFragment = new PrintSetMagnificationFragment();
					break;

				case SETTING_DUPLEX:
					/** 用紙面 */
					selectFragment = new PrintSetDuplexFragment();
					break;

				case SETTING_COMBINE:
					/** 集約 */
					selectFragment = new PrintSetCombineFragment();
					break;

				case SETTING_SORT:
					/** 部数単位 */
					selectFragment = new PrintSetCollateFragment();
					break;

				case SETTING_PUNCH:
					/** パンチ */
					selectFragment = new PrintSetPunchFragment();
					break;

				case SETTING_STAPLE:
					/** ステープル */
					selectFragment = new PrintSetStapleFragment();
					break;

				// Reuses the dialog that is already open; the dismiss listener below clears the
				// field so a later tap builds a new dialog.
				case SETTING_FOLD_KIND:
					/** 折り */
					if (null == mFoldDialog) {
						mFoldDialog = new PrintSetFoldDialog((MainActivity) PrintPanelFragment.this.getActivity());
						mFoldDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								mFoldDialog = null;
							}
						});
					}
					PrintSetFoldDialog foldDialog = mFoldDialog;
					foldDialog.showSettingDialog();
					break;

				case SETTING_BOOK:
					/** 両面をブックとして印刷 */
					selectFragment = new PrintSetBookFragment();
					break;

				// When roll paper is present the roll-specific tray screen is opened instead of
				// the normal tray screen; setTrayParam makes the same choice when drawing the
				// panel.
				case SETTING_TRAY:
					/** 印刷用紙トレイ */
					if (!MediaAppApplication.getIns().getPrintFacade().isExistRoll()) {
						selectFragment = new PrintSetTrayFragment();
					} else {
						selectFragment = new PrintSetRollTrayFragment();
					}
					break;

				// Color has no detail screen: it shows the spread card anchored to this panel,
				// built earlier by setSpreadCard.
				case SETTING_COLOR:
					/** カラー（モノクロ） */
					Logger.i(CNAME, "showSpread");
					showSpreadCard();
					break;
				default:
					break;
				}
				// Only fragment-backed cases reach this; the activity must be MainActivity and its
				// current screen a PrintScreen for the casts to succeed.
				if (selectFragment != null) {
					PrintScreen ps = (PrintScreen) act.getCurScreen();
					ps.showSettingFragment(selectFragment);
				}
			}
		});

		// The tray panel cannot be drawn until the tray map is loaded, so it starts GONE;
		// GetTrayInfoTask later calls setParam, and setTrayParam makes the panel VISIBLE.
		if (mPrintSettingId == PrintSettingID.SETTING_TRAY) {
			mRootView.setVisibility(View.GONE);
		} else {
			setParam();
		}

		// Built after setParam so the spread card exists before the first tap; setSpreadCard
		// returns early for settings without a card layout.
		setSpreadCard(inflater);

		return mRootView;
	}

	/**
	 * パネルに値を設定する.
	 */
	public void setParam() {
		// Redraws the panel from the Printer's current value for this setting. Called from
		// onCreateView, after a color pick on the spread card and from GetTrayInfoTask; it does
		// nothing when the Printer has no current UI list.
		Logger.i(CNAME, "setParam:" + mPrintSettingId);
		if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null) {
			Logger.w(CNAME, "setParam skip: uiList is null");
			return;
		}

		// The same ids are looked up for every setting; each case below touches only the views its
		// own layout uses.
		TextView txtTitle = (TextView) mRootView.findViewById(R.id.txt_title);
		TextView txtValueFirst = (TextView) mRootView.findViewById(R.id.txt_value_1);

		TextView txtValue1 = (TextView) mRootView.findViewById(R.id.txt_value_1);
		TextView txtValueSecond = (TextView) mRootView.findViewById(R.id.txt_value_2);
		TextView txtFeedBack = (TextView) mRootView.findViewById(R.id.txt_feedback);
		TextView txtFeedBack1 = (TextView) mRootView.findViewById(R.id.txt_feedback_1);
		TextView txtFeedBack2 = (TextView) mRootView.findViewById(R.id.txt_feedback_2);

		ImageView imgIconValue = (ImageView) mRootView.findViewById(R.id.icon_value);
		ImageView imgIconValueNoSet = (ImageView) mRootView.findViewById(R.id.icon_value_nosetting);
		ImageView imgTitleCheck = (ImageView) mRootView.findViewById(R.id.icon_title_check02);
		ImageView imgPictOn = (ImageView) mRootView.findViewById(R.id.icon_pict_on);

		ImageView imgPopup = (ImageView) mRootView.findViewById(R.id.icon_pict_popup02);
		ImageView imgSlide = (ImageView) mRootView.findViewById(R.id.icon_pict_slide_next02);
		ImageView imgMinus = (ImageView) mRootView.findViewById(R.id.icon_pict_minus03);

		// PanelInfo carries the text and icon resource ids for the current value; when it is
		// absent, all four stay 0.
		PrintSettingData data = MediaAppApplication.getIns().getPrinter().getCurrentValue(mPrintSettingId);
		PanelInfo pinfo = data.getPanelInfo();
		int frid1 = 0;
		int frid2 = 0;
		int tid = 0;
		int irid = 0;

		if (pinfo != null) {
			frid1 = pinfo.getFeedBackTextRid1();
			frid2 = pinfo.getFeedBackTextRid2();
			tid = pinfo.getTextTitleRid();
			irid = pinfo.getIconRid();

			Logger.i(CNAME, "setParam:fid1=" + frid1 + " fid2=" + frid2 + " tid=" + tid + " irid=" + irid);
		}

		switch (mPrintSettingId) {
		// The color panel puts its first feedback text in the title slot, shows the value icon and
		// hides the feedback line and slide arrow.
		case SETTING_COLOR:
			txtTitle.setText(frid1);
			imgIconValue.setImageDrawable(ImageResource.getImageDrawable(
					imgIconValue, getResources(), irid));
			txtFeedBack.setVisibility(View.GONE);
			imgSlide.setVisibility(View.GONE);
			break;

		// FITTING shows a two-line value in txt_value_3 and txt_value_3_2 in place of txt_value_1;
		// every other range uses the single line.
		case SETTING_MAGNIFICATION:
			TextView txtVal3 = (TextView) mRootView.findViewById(R.id.txt_value_3);
			TextView txtVal3_2 = (TextView) mRootView.findViewById(R.id.txt_value_3_2);
			if (data.getPrintAttribute() == MagnificationRange.FITTING) {
				txtTitle.setText(tid);
				txtVal3.setText(frid1);
				txtVal3_2.setText(frid2);
				txtValue1.setVisibility(View.GONE);
				txtVal3.setVisibility(View.VISIBLE);
				txtVal3_2.setVisibility(View.VISIBLE);
			} else {
				txtTitle.setText(tid);
				txtValue1.setText(frid1);
				txtValue1.setVisibility(View.VISIBLE);
				txtVal3.setVisibility(View.GONE);
				txtVal3_2.setVisibility(View.GONE);
			}

			// The "on" pictogram marks a changed setting, so it is hidden only for
			// LEAVE_SIZE_ASITIS.
			if (data.getPrintAttribute() == MagnificationRange.LEAVE_SIZE_ASITIS) {
				imgPictOn.setVisibility(View.GONE);
			} else {
				imgPictOn.setVisibility(View.VISIBLE);
			}

			break;

		// Copies panel: assigns the copy fields used by clickCopy, fixCopy, plusCopy, minusCopy
		// and the touch listeners, then wires those handlers.
		case SETTING_COPY:
			mTextCopies = (TextView) mRootView.findViewById(R.id.txt_copies);
			mEditCopies = (BackKeyDetectableEditText) mRootView.findViewById(R.id.edit_copies);
			mPopupCopiesPlusBalloon = (ImageView)mRootView.findViewById(R.id.popup_copies_plus_balloon);
			mPopupImageCopiesPlus = (ImageView)mRootView.findViewById(R.id.popup_image_copies_plus);
			mPopupCopiesMinusBalloon = (ImageView)mRootView.findViewById(R.id.popup_copies_minus_balloon);
			mPopupImageCopiesMinus = (ImageView)mRootView.findViewById(R.id.popup_image_copies_minus);
			mButtonCopyPlus = (RelativeLayout)mRootView.findViewById(R.id.btn_area_copiesPlus);
			mButtonCopyMinus = (RelativeLayout)mRootView.findViewById(R.id.btn_area_copiesMinus);

			// Needs the button and balloon fields assigned just above; it disables minus at the
			// minimum and plus at the maximum from the start.
			updateCopyButtonsValidity( mPrintSettingInfo.getCurrentValue().getNumber() );

			mTextCopies.setVisibility(View.VISIBLE);
			// The edit field stays INVISIBLE but holds the same number, because clickCopy parses
			// its text when keyboard entry starts.
			mEditCopies.setVisibility(View.INVISIBLE);

			mTextCopies.setText(Integer.toString(data.getNumber()));
			mEditCopies.setText(Integer.toString(data.getNumber()));

			RelativeLayout copiesBtnSKB = (RelativeLayout) mRootView.findViewById(R.id.btn_area_copiesSKB);

			// Tapping the keyboard area plays the buzzer and starts entry; tapping the edit field
			// itself starts entry without the buzzer.
			copiesBtnSKB.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.i(CNAME, "****onclick****");
					AppBuzzer.play();
					clickCopy();
				}
			});

			mEditCopies.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.i(CNAME, "****onclick edit****");
					clickCopy();
				}
			});

			// Ends keyboard entry on the DONE action or an Enter key: closes the keyboard, turns
			// an empty field into 1, clamps the value, shows it, stores it and refreshes the
			// buttons. Example with minimum 1: typing 0 gives 1 in both views and in the setting
			// data.
			mEditCopies.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE
							|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						mSkbManager.askCloseSkb();

						String copiesMum = mEditCopies.getText().toString();
						if (copiesMum != null && copiesMum.equals("")) {
							// 未入力時は1部とする
							copiesMum = "1";
						}

						// parseInt cannot see letters or more than three characters here because
						// clickCopy installs a three-character digit filter before the keyboard
						// opens.
						int copy = compensateCopy(Integer.parseInt(copiesMum));

						mTextCopies.setText(Integer.toString(copy));
						mEditCopies.setText(Integer.toString(copy));
						mTextCopies.setVisibility(View.VISIBLE);
						mEditCopies.setVisibility(View.INVISIBLE);

						PrintSettingData data = MediaAppApplication.getIns().getPrinter().getCurrentValue(PrintSettingID.SETTING_COPY);
						data.setNumber(copy);

						updateCopyButtonsValidity(copy);

						// 補正した部数を設定へ戻す
						fixCopy();
					}

					// Returning false leaves the event unconsumed, so the editor's default
					// handling still runs after this.
					return false;
				}
			});

			mButtonCopyPlus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppBuzzer.play();
					plusCopy();
				}
			});

			// Hands the plus button to LongClickRepeatAdapter, whose long-press counter and reset
			// flag decide whether plusCopy steps by one or by ten.
			LongClickRepeatAdapter.bless(mButtonCopyPlus);

			mButtonCopyPlus.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					Logger.i(CNAME, "CopyPlus.onTouch :" + motionEvent.getAction());

					if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
						// Stops parents from intercepting the rest of the gesture, so a scrolling
						// parent cannot take over while the button is held.
						view.getParent().requestDisallowInterceptTouchEvent(true);
						mPopupCopiesPlusBalloon.setVisibility(View.VISIBLE);
						mPopupImageCopiesPlus.setVisibility(View.VISIBLE);
					} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
						// Event coordinates are relative to the button, so adding its left and top
						// converts them to the parent's coordinates used by this rect. Example:
						// left 100, right 180, a touch at x 90 gives 190, which is outside, so the
						// balloon hides.
						Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
						if (!rect.contains(
										view.getLeft() + (int) motionEvent.getX(),
										view.getTop()  + (int) motionEvent.getY())
									) {
							Logger.d(CNAME, "CopyPlus.onTouch:ACTION_MOVE:go out");

							// Cカウンタリセット
							if (!LongClickRepeatAdapter.getResetTenCounterFlag() ) {
								LongClickRepeatAdapter.resetLongTouch();
							}

							mPopupCopiesPlusBalloon.setVisibility(View.INVISIBLE);
							mPopupImageCopiesPlus.setVisibility(View.INVISIBLE);
						}
					} else if ( (motionEvent.getAction() == MotionEvent.ACTION_UP) || (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) || (!mButtonCopyPlus.isPressed())) {
						Logger.d(CNAME, "CopyPlus.onTouch:ACTION_UP etc[" + motionEvent.getAction() + "], isPressed[" + mButtonCopyPlus.isPressed() +"]");

						// Cカウンタリセット
						if (!LongClickRepeatAdapter.getResetTenCounterFlag() ) {
							LongClickRepeatAdapter.resetLongTouch();
						}

						mPopupCopiesPlusBalloon.setVisibility(View.INVISIBLE);
						mPopupImageCopiesPlus.setVisibility(View.INVISIBLE);
					}
					// Returning false lets the click and long-click handling still receive the
					// event.
					return false;
				}
			});

			mButtonCopyMinus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppBuzzer.play();
					minusCopy();
				}
			});

			// The minus button follows the same long-press, balloon and reset rules as the plus
			// button above, calling minusCopy instead.
			LongClickRepeatAdapter.bless(mButtonCopyMinus);

			mButtonCopyMinus.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					Logger.i(CNAME, "CopyMinus.onTouch :" + motionEvent.getAction());

					if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
						view.getParent().requestDisallowInterceptTouchEvent(true);
						mPopupCopiesMinusBalloon.setVisibility(View.VISIBLE);
						mPopupImageCopiesMinus.setVisibility(View.VISIBLE);
					} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
						Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
						if (!rect.contains(
								view.getLeft()	+ (int) motionEvent.getX(),
								view.getTop() 	+ (int) motionEvent.getY())
							) {
							Logger.d(CNAME, "CopyMinus.onTouch:ACTION_MOVE:go out");

							// Cカウンタリセット
							if (!LongClickRepeatAdapter.getResetTenCounterFlag() ) {
								LongClickRepeatAdapter.resetLongTouch();
							}

							mPopupCopiesMinusBalloon.setVisibility(View.INVISIBLE);
							mPopupImageCopiesMinus.setVisibility(View.INVISIBLE);
						}
					} else if ( (motionEvent.getAction() == MotionEvent.ACTION_UP) || (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) || (!mButtonCopyMinus.isPressed()) )  {
						Logger.d(CNAME, "CopyMinus.onTouch:ACTION_UP etc[" + motionEvent.getAction() + "], isPressed[" + mButtonCopyMinus.isPressed() +"]");

						// Cカウンタリセット
						if (!LongClickRepeatAdapter.getResetTenCounterFlag() ) {
							LongClickRepeatAdapter.resetLongTouch();
						}

						mPopupCopiesMinusBalloon.setVisibility(View.INVISIBLE);
						mPopupImageCopiesMinus.setVisibility(View.INVISIBLE);
					}
					return false;
				}
			});
			break;

		// Resolution shows its two feedback texts in separate views and hides the pictogram and
		// pop-up marker.
		case SETTING_RESOLUTION:
			txtTitle.setText(tid);
			txtFeedBack1.setText(frid1);
			txtFeedBack2.setText(frid2);
			imgPictOn.setVisibility(View.GONE);
			imgPopup.setVisibility(View.GONE);
			break;

		case SETTING_TRAY:
			setTrayParam(mRootView, data);
			break;

		// Single-sided uses the "no setting" icon slot and hides the "on" pictogram; any other
		// side uses the normal icon slot. Exactly one of the two icon views is left visible.
		case SETTING_DUPLEX:
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			imgMinus.setVisibility(View.GONE);
			txtFeedBack.setVisibility(View.VISIBLE);
			imgPopup.setVisibility(View.GONE);
			if ( data.getPrintAttribute() == PrintSide.ONE_SIDED)
			{
				imgPictOn.setVisibility(View.GONE);
				imgIconValueNoSet.setImageDrawable(ImageResource.getImageDrawable(imgIconValueNoSet, getResources(), irid));
				imgIconValue.setVisibility(View.GONE);
				imgIconValueNoSet.setVisibility(View.VISIBLE);
			}
			else
			{
				imgPictOn.setVisibility(View.VISIBLE);
				imgIconValue.setImageDrawable(ImageResource.getImageDrawable(imgIconValue, getResources(), irid));
				imgIconValue.setVisibility(View.VISIBLE);
				imgIconValueNoSet.setVisibility(View.GONE);
			}
			break;

		// The combine icon depends on both the layout and the page order; getCombineIconRid
		// returns 0 when it has no image, and irid is used then.
		case SETTING_COMBINE:
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			int resId = getCombineIconRid((Combine)data.getPrintAttribute());
			txtFeedBack.setVisibility(View.VISIBLE);

			imgMinus.setVisibility(View.GONE);

			imgPopup.setVisibility(View.GONE);

			// Combine.NONE is drawn as the unset state in the "no setting" icon slot; any other
			// layout uses the normal slot with the pictogram shown.
			if ( data.getPrintAttribute() == Combine.NONE )
			{
				imgPictOn.setVisibility(View.GONE);

				if (resId == 0) {
					imgIconValueNoSet.setImageDrawable(ImageResource.getImageDrawable(
							imgIconValueNoSet, getResources(), irid));
				} else {
					imgIconValueNoSet.setImageDrawable(ImageResource.getImageDrawable(
							imgIconValueNoSet, getResources(), resId));
				}

				imgIconValue.setVisibility(View.GONE);
				imgIconValueNoSet.setVisibility(View.VISIBLE);
			}
			else
			{
				imgPictOn.setVisibility(View.VISIBLE);
				if (resId == 0) {
					imgIconValue.setImageDrawable(ImageResource.getImageDrawable(
							imgIconValue, getResources(), irid));
				} else {
					imgIconValue.setImageDrawable(ImageResource.getImageDrawable(
							imgIconValue, getResources(), resId));
				}
				imgIconValue.setVisibility(View.VISIBLE);
				imgIconValueNoSet.setVisibility(View.GONE);
			}
			break;

		// The collate panel uses a fixed title and puts the value's title text into the feedback
		// line.
		case SETTING_SORT:
			imgPictOn.setVisibility(View.GONE);
			txtTitle.setText(R.string.txid_media_print_main_sheetCollates);
			imgMinus.setVisibility(View.GONE);
			txtFeedBack.setText(tid);
			imgIconValue.setImageDrawable(ImageResource.getImageDrawable(imgIconValue, getResources(), irid));
			imgPopup.setVisibility(View.GONE);
			break;

		// Punch and staple below follow the duplex pattern: NONE is shown in the "no setting" icon
		// slot, any other value in the normal icon slot with the pictogram.
		case SETTING_PUNCH:
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			txtFeedBack.setVisibility(View.VISIBLE);
			imgMinus.setVisibility(View.GONE);
			imgPopup.setVisibility(View.GONE);

			if ( data.getPrintAttribute() == Punch.NONE )
			{
				imgPictOn.setVisibility(View.GONE);
				imgIconValueNoSet.setImageDrawable(ImageResource.getImageDrawable(imgIconValueNoSet, getResources(), irid));
				imgIconValue.setVisibility(View.GONE);
				imgIconValueNoSet.setVisibility(View.VISIBLE);
			}
			else
			{
				imgPictOn.setVisibility(View.VISIBLE);
				imgIconValue.setImageDrawable(ImageResource.getImageDrawable(imgIconValue, getResources(), irid));
				imgIconValue.setVisibility(View.VISIBLE);
				imgIconValueNoSet.setVisibility(View.GONE);
			}
			break;

		case SETTING_STAPLE:
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			txtFeedBack.setVisibility(View.VISIBLE);
			imgMinus.setVisibility(View.GONE);
			imgPopup.setVisibility(View.GONE);
			if ( data.getPrintAttribute() == Staple.NONE )
			{
				imgPictOn.setVisibility(View.GONE);
				imgIconValueNoSet.setImageDrawable(ImageResource.getImageDrawable(imgIconValueNoSet, getResources(), irid));
				imgIconValue.setVisibility(View.GONE);
				imgIconValueNoSet.setVisibility(View.VISIBLE);
			}
			else
			{
				imgPictOn.setVisibility(View.VISIBLE);
				imgIconValue.setImageDrawable(ImageResource.getImageDrawable(imgIconValue, getResources(), irid));
				imgIconValue.setVisibility(View.VISIBLE);
				imgIconValueNoSet.setVisibility(View.GONE);
			}
			break;

		// The fold graphic depends on three settings at once, so kind, open and stamp values are
		// read from the UI list, each null-safe, rather than from this panel's own data.
		case SETTING_FOLD_KIND:
		{
			// 折り設定パネル
			PrintSettingUiList uiList = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList();
			PrintSettingInfo foldKindInfo = uiList.getPrintSettingInfo(PrintSettingID.SETTING_FOLD_KIND);
			PrintSettingData foldKindData = foldKindInfo.getCurrentValue();
			PrintSettingData foldOpenData = uiList.getPrintSettingInfo(PrintSettingID.SETTING_FOLD_OPEN).getCurrentValue();
			PrintSettingData foldStampData = uiList.getPrintSettingInfo(PrintSettingID.SETTING_FOLD_STAMP).getCurrentValue();

			FoldKind foldKind;
			if (null == foldKindData ) {
				foldKind = null;
			} else {
				foldKind = (FoldKind)foldKindData.getPrintAttribute();
			}

			FoldOpen foldOpen;
			if (null == foldOpenData ) {
				foldOpen = null;
			} else {
				foldOpen = (FoldOpen)foldOpenData.getPrintAttribute();
			}

			FoldStamp foldStamp;
			if (null == foldStampData ) {
				foldStamp = null;
			} else {
				foldStamp = (FoldStamp)foldStampData.getPrintAttribute();
			}

			ImageView imgIconValue1 = (ImageView)mRootView.findViewById(R.id.icon_value1);
			ImageView imgIconValue2 = (ImageView)mRootView.findViewById(R.id.icon_value2);

			txtTitle.setText(tid);

			if (data.getPrintAttribute() == FoldKind.NONE ) {
				imgPictOn.setVisibility(View.GONE);
			} else {
				imgPictOn.setVisibility(View.VISIBLE);
			}

			txtFeedBack.setText(frid1);

			// FoldConvertion picks one or two graphics for the combination of fold kind, open and
			// stamp.
			int[] resIds = FoldConvertion.getFoldPanelGraphic(foldKind, foldOpen, foldStamp);
			// One graphic goes to the main icon, and two go to the pair of side icons. A null,
			// empty or longer array draws nothing here. The main icon is set VISIBLE again further
			// down only for a single graphic.
			if (null == resIds || resIds.length < 1 || 2 < resIds.length) {
				imgIconValue.setVisibility(View.GONE);
				imgIconValue1.setVisibility(View.GONE);
				imgIconValue2.setVisibility(View.GONE);
			} else if (resIds.length == 1) {
				imgIconValue.setImageDrawable(ImageResource.getImageDrawable(imgIconValue, getResources(), resIds[0]));
				imgIconValue1.setVisibility(View.GONE);
				imgIconValue2.setVisibility(View.GONE);
			} else if (resIds.length == 2) {
				imgIconValue1.setImageDrawable(ImageResource.getImageDrawable(imgIconValue, getResources(), resIds[0]));
				imgIconValue2.setImageDrawable(ImageResource.getImageDrawable(imgIconValue, getResources(), resIds[1]));
				imgIconValue1.setVisibility(View.VISIBLE);
				imgIconValue2.setVisibility(View.VISIBLE);
				imgIconValue.setVisibility(View.GONE);
			}

			// The panel starts disabled and is re-enabled if any FoldKind other than NONE passes
			// the confliction check, so it stays untappable when no fold can be chosen.
			KeyAvailability.setKeyAvailability(mRootView.findViewById(R.id.root_view), false);
			mRootView.setEnabled(false);
			for (PrintSettingData d : foldKindInfo.getValues()) {
				if ((FoldKind)(d.getPrintAttribute()) != FoldKind.NONE
						&& d.getIsEnableConfliction()) {
					// 折り設定が可能
					KeyAvailability.setKeyAvailability(mRootView.findViewById(R.id.root_view), true);
					mRootView.setEnabled(true);
				}
			}

			// Final visibility: a single fold graphic shows the main icon; the minus marker and
			// slide arrow are hidden and the pop-up marker shown.
			txtFeedBack.setVisibility(View.VISIBLE);
			if (null != resIds && resIds.length == 1) {
				imgIconValue.setVisibility(View.VISIBLE);
			}
			imgMinus.setVisibility(View.GONE);
			imgPopup.setVisibility(View.VISIBLE);
			imgSlide.setVisibility(View.GONE);

			break;
		}

		// Print-as-book shares the duplex rule: single-sided is drawn as unset, any other value as
		// set.
		case SETTING_BOOK:
			/** 両面をブックとして印刷 */
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			txtFeedBack.setVisibility(View.VISIBLE);
			imgMinus.setVisibility(View.GONE);
			imgPopup.setVisibility(View.GONE);
			if ( data.getPrintAttribute() == PrintSide.ONE_SIDED)
			{
				imgPictOn.setVisibility(View.GONE);
				imgIconValueNoSet.setImageDrawable(ImageResource.getImageDrawable(imgIconValueNoSet, getResources(), irid));
				imgIconValue.setVisibility(View.GONE);
				imgIconValueNoSet.setVisibility(View.VISIBLE);
			}
			else
			{
				imgPictOn.setVisibility(View.VISIBLE);
				imgIconValue.setImageDrawable(ImageResource.getImageDrawable(imgIconValue, getResources(), irid));
				imgIconValue.setVisibility(View.VISIBLE);
				imgIconValueNoSet.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * タッチパネルのbtn_area_copiesをクリックしたときの動作
	 **/
	private void clickCopy() {
		// Starts keyboard entry only when the keyboard is closed, so repeated taps do not reopen
		// it. Plus and minus are disabled until fixCopy or the DONE handler re-enables them
		// through updateCopyButtonsValidity.
		if (!mSkbManager.isOpenSkb()) {
			mTextCopies.setVisibility(View.INVISIBLE);
			mEditCopies.setVisibility(View.INVISIBLE);
			mEditCopies.setVisibility(View.VISIBLE);
			KeyAvailability.setKeyAvailability(mButtonCopyMinus, false);
			KeyAvailability.setKeyAvailability(mButtonCopyPlus, false);

			// 入力可能文字種別と文字数制限
			InputFilter[] filters = {
					new InputFilter.LengthFilter(3),
					new InputFilterUtility.NumberFilter()
			};
			mEditCopies.setFilters(filters);

			mSkbManager.askOpenSkb(mEditCopies, mRootView, Integer.valueOf(3));
			// The text is parsed and written back to drop leading zeros; for example "007" becomes
			// "7" in both views and in the setting data.
			String copiesMum = mEditCopies.getText().toString();

			mTextCopies.setText(Long.toString(Integer.parseInt(copiesMum)));
			mEditCopies.setText(Long.toString(Integer.parseInt(copiesMum)));
			mEditCopies.setSelection(copiesMum.length());
			// Selecting all makes the first typed digit replace the old number instead of
			// appending to it.
			mEditCopies.selectAll();

			PrintSettingData data = MediaAppApplication.getIns().getPrinter().getCurrentValue(PrintSettingID.SETTING_COPY);
			data.setNumber(Integer.parseInt(copiesMum));
		}
	}

	/**
	 * キーボードにて入力した部数を最小値・最大値の範囲内に補正する
	 */
	void fixCopy() {
		// Clamps the edit text to the setting's range, shows it in the static view again,
		// re-enables the buttons and stores it. Examples with minimum 1: an empty field gives 1,
		// and "0" gives 1.
		String copiesMum = mEditCopies.getText().toString();
		if (copiesMum != null && copiesMum.equals("")) {
			// 未入力時は1部とする
			copiesMum = "1";
		}

		int copy = compensateCopy(Integer.parseInt(copiesMum));

		mTextCopies.setText(Integer.toString(copy));
		mEditCopies.setText(Integer.toString(copy));
		mTextCopies.setVisibility(View.VISIBLE);
		mEditCopies.setVisibility(View.INVISIBLE);

		updateCopyButtonsValidity(copy);

		PrintSettingData data = MediaAppApplication.getIns().getPrinter().getCurrentValue(PrintSettingID.SETTING_COPY);
		data.setNumber(copy);
	}

	/**
	 * 部数を加算する
	 */
	void plusCopy() {
		// Steps the copies up by one, or by ten during a long press once the value sits on a
		// multiple of ten. Example after more than two repeats: 23 goes to 24, and so on up to 30,
		// then 40 and 50. The result is clipped to the maximum.
		int max = mPrintSettingInfo.getMaxNumber();
		int min = mPrintSettingInfo.getMinNumber();

		PrintSettingData data = MediaAppApplication.getIns().getPrinter().getCurrentValue(mPrintSettingId);
		int num = data.getNumber();
		// The ten-step needs three things: the long-press counter not flagged as reset, a value
		// divisible by ten and a repeat count above two.
		if ((!LongClickRepeatAdapter.getResetTenCounterFlag())
				&& num % 10 == 0
				&& 2 < LongClickRepeatAdapter.getLongClickCount()) {
			num = num + 10;
		} else {
			num = num + 1;
		}
		// 最大値でクリップ
		if (num > max)  num = max;

		mTextCopies.setText(Integer.toString(num));
		mEditCopies.setText(Integer.toString(num));

		updateCopyButtonsValidity(num);

		data.setNumber(num);

		// Cカウンタカウントアップ
		LongClickRepeatAdapter.upLongClickCount();
	}

	/**
	 * 部数を減算する
	 */
	void minusCopy() {
		// Mirror of plusCopy: a long press steps 27 down to 20 one at a time, then 10, and the
		// result is clipped to the minimum.
		int max = mPrintSettingInfo.getMaxNumber();
		int min = mPrintSettingInfo.getMinNumber();

		PrintSettingData data = MediaAppApplication.getIns().getPrinter().getCurrentValue(mPrintSettingId);
		int num = data.getNumber();
		if ((!LongClickRepeatAdapter.getResetTenCounterFlag())
				&& num % 10 == 0
				&& 2 < LongClickRepeatAdapter.getLongClickCount()) {
			num = num - 10;
		} else {
			num = num - 1;
		}
		// 最小値でクリップ
		if (num < min) num = min;

		mTextCopies.setText(Integer.toString(num));
		mEditCopies.setText(Integer.toString(num));

		updateCopyButtonsValidity(num);

		data.setNumber(num);

		// Cカウンタカウントアップ
		LongClickRepeatAdapter.upLongClickCount();
	}

	/**
	 * ［＋］［−］ボタンの有効無効状態を更新する
	 * @param copyNum 部数
	 */
	private void updateCopyButtonsValidity(int copyNum) {

		// Minus works only above the minimum and plus only below the maximum. Example with range 1
		// to 999: at 1, minus is disabled; at 999, plus is disabled; at 500, both work.
		boolean minusEnable = (copyNum > mPrintSettingInfo.getMinNumber());
		boolean plusEnable  = (copyNum < mPrintSettingInfo.getMaxNumber());

		// [+][-]ボタンの［有効化/無効化］を実施
		KeyAvailability.setKeyAvailability(mButtonCopyMinus, minusEnable);
		KeyAvailability.setKeyAvailability(mButtonCopyPlus,  plusEnable);

		// 無効化したボタンの吹き出しを消す
		if (!minusEnable) {
			mPopupCopiesMinusBalloon.setVisibility(View.INVISIBLE);
			mPopupImageCopiesMinus.setVisibility(View.INVISIBLE);
		}
		if (!plusEnable) {
			mPopupCopiesPlusBalloon.setVisibility(View.INVISIBLE);
			mPopupImageCopiesPlus.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 部数を最小値・最大値の範囲内に補正する.
	 * @param num 部数
	 * @return 範囲内に補正した値
	 */
	int compensateCopy(int num) {
		// Clamps num into the setting's min..max range; values already inside pass through
		// unchanged. Example with range 1 to 999: 0 gives 1, 1000 gives 999, 42 stays 42.
		int ret = num;

		int max = mPrintSettingInfo.getMaxNumber();
		int min = mPrintSettingInfo.getMinNumber();

		if (num > max) {
			ret = max;
		} else if (num < min) {
			ret = min;
		}
		return ret;
	}

	/**
	 * 色選択参照カードを作成する.
	 * @param inflater レイアウト設定に使用する LayoutInflater
	 */
	private void setSpreadCard(LayoutInflater inflater) {
		// Builds the spread card for settings that have a card layout; a layout id of 0 means no
		// card, and the card fields stay null.
		int layoutResId = SpreadCardPrinter.getSpreadCardLayout(mPrintSettingId);

		if (layoutResId == 0) {
			return;
		}

		mSpreadView = inflater.inflate(layoutResId, null, false);

		mSpreadCard = new SpreadCardPrinter(getActivity(), mSpreadView,
				getResources().getDimensionPixelSize(R.dimen.spread_select_width),
				WindowManager.LayoutParams.WRAP_CONTENT
				, true);

		// Only the color setting wires its card buttons; other settings keep a card with no
		// handlers from this method.
		if (PrintSettingID.SETTING_COLOR != mPrintSettingId) {
			return;
		}

		for (int resId : SpreadCardPrinter.getSpreadCardButton(mPrintSettingId)) {

			RelativeLayout btn = (RelativeLayout) mSpreadView.findViewById(resId);

			// A missing button ends the whole setup, so buttons after it in the list get no state
			// and no listener.
			if (null == btn)
				return;

			Logger.i(CNAME, "setSpreadCard");

			if (resId == R.id.btn_color) {
				PrintSettingData data = mPrintSettingInfo.getPrintSettingData(Color.COLOR);
				Logger.i(CNAME, "ena=" + data.getIsEnable() + "authena=" + data.getIsEnableAuth() + "confli" + data.getIsEnableConfliction());
				// A button is usable only when its value is enabled, allowed by authentication and
				// not blocked by a confliction.
				if (data.getIsEnable() == true && data.getIsEnableAuth() == true  && data.getIsEnableConfliction()) {
					Logger.i(CNAME, "setSpreadCard color true");
					setViewGroupAvailability(btn, true);
				} else {
					Logger.i(CNAME, "setSpreadCard color false");
					setViewGroupAvailability(btn, false);
				}

			} else if (resId == R.id.btn_mono) {
				PrintSettingData data = mPrintSettingInfo.getPrintSettingData(Color.MONO);
				Logger.i(CNAME, "ena=" + data.getIsEnable() + "authena=" + data.getIsEnableAuth() + "confli" + data.getIsEnableConfliction());
				if (data.getIsEnable() == true && data.getIsEnableAuth() == true  && data.getIsEnableConfliction()) {
					Logger.i(CNAME, "setSpreadCard mono true");
					setViewGroupAvailability(btn, true);
				} else {
					Logger.i(CNAME, "setSpreadCard mono false");
					setViewGroupAvailability(btn, false);
				}
			}

			btn.setOnClickListener(mSpreadCardOnClickListener);
		}
	}

	/**
	 * ViewGroup配下のViewの有効無効状態を変更する.
	 * @param parent 変更対象ViewGroup
	 * @param enable ViewGroup配下のView状態
	 */
	private void setViewGroupAvailability(ViewGroup parent, boolean enable) {
		// The pressed state is cleared before disabling, so a button disabled mid-touch is not
		// left drawn as pressed.
		if (!enable && parent.isPressed()) {
			parent.setPressed(false);
		}
		parent.setEnabled(enable);

		// Only direct children are updated here; KeyAvailability handles each child.
		for (int i = 0; i < parent.getChildCount(); i++) {
			KeyAvailability.setKeyAvailability(parent.getChildAt(i), enable);
		}
	}

	/**
	 * 色選択参照カードをタッチした時のリスナー.
	 */
	private View.OnClickListener mSpreadCardOnClickListener = new View.OnClickListener() {
		// Picking color or mono makes it the current value and marks it selected on the card; the
		// card is then dismissed and setParam redraws the panel with the new icon.
		@Override
		public void onClick(final View view) {
			AppBuzzer.play();
			switch (view.getId()) {
			case R.id.btn_color:
				Logger.i(CNAME, "pushColor");
				PrintSettingData pd;
				pd = mPrintSettingInfo.getPrintSettingData(Color.COLOR);
				mPrintSettingInfo.setCurrentValue(pd);
				mSpreadView.findViewById(R.id.btn_color).setSelected(true);
				mSpreadView.findViewById(R.id.btn_mono).setSelected(false);

		        break;
			case R.id.btn_mono:
				Logger.i(CNAME, "pushMono");
				pd = mPrintSettingInfo.getPrintSettingData(Color.MONO);
				mPrintSettingInfo.setCurrentValue(pd);
				mSpreadView.findViewById(R.id.btn_color).setSelected(false);
				mSpreadView.findViewById(R.id.btn_mono).setSelected(true);
				break;
			default:
				break;
			}
			mSpreadCard.dismiss();
			setParam();
		}
	};

	/**
	 * 色選択参照カードを表示する.
	 */
	private void showSpreadCard() {
		// Positions the card from the panel's on-screen location, shifted 15 pixels left and up by
		// SPREAD_LOCATION.
		int[] location = new int[] { 0, 0 };
		mRootView.getLocationOnScreen(location);
		int locationX = location[0];
		int locationY = location[1];

		PrintScreen pr = (PrintScreen)((MainActivity) getActivity()).getCurScreen();

		// The card is shown only over the print top fragment, since only that fragment can scroll
		// to make room for it.
		if (!(pr.getCurrentFragment() instanceof PrintSetTopFragment)) {
			Logger.i(CNAME, "showSpreadCard err fr=");
			return;
		}

		PrintSetTopFragment frg = (PrintSetTopFragment)pr.getCurrentFragment();

		// Near the top, the list scrolls to 0 and the card is pinned at the top limit; near the
		// bottom, the list scrolls down and the card is pinned at the bottom limit, so it stays on
		// screen.
		if (locationY < SpreadCard.SPREAD_FIRST_TO_CORRECT_Y) {
			frg.scrollChangeToDispSpreadCard(0);
			locationY = SpreadCard.SPREAD_FIRST_TO_CORRECT_Y;
		} else if (SpreadCard.SPREAD_FIRST_BOTTOM_CORRECT_Y < locationY) {
			frg.scrollChangeToDispSpreadCard(SpreadCard.SPREAD_SECOND_BOTTOM_CORRECT_Y);
			locationY = SpreadCard.SPREAD_FIRST_BOTTOM_CORRECT_Y;
		}

		mSpreadCard.showAtLocation(mSpreadView, Gravity.NO_GRAVITY,
				locationX - SPREAD_LOCATION, locationY - SPREAD_LOCATION);

		// Marks the current color value as selected on the card each time it opens.
		if ((PrintSettingID.SETTING_COLOR == mPrintSettingId)
				&& (null != mPrintSettingInfo.getCurrentValue())) {
			if( mPrintSettingInfo.getCurrentValue().getPrintAttribute() == Color.COLOR ) {
				mSpreadView.findViewById(R.id.btn_color).setSelected(true);
				mSpreadView.findViewById(R.id.btn_mono).setSelected(false);
			} else if ( mPrintSettingInfo.getCurrentValue().getPrintAttribute() == Color.MONO ) {
				mSpreadView.findViewById(R.id.btn_color).setSelected(false);
				mSpreadView.findViewById(R.id.btn_mono).setSelected(true);
			}
		}
	}

	/**
	 * 色選択参照カードの表示を消す.
	 * @param isDismissAnimation 表示削除の際にアニメーションを使用するか
	 */
	public void dismissSpreadCard(boolean isDismissAnimation) {
		// Safe to call for panels without a card, as the card field is then null.
		if (mSpreadCard != null) {
			mSpreadCard.setIsDismissAnimation(isDismissAnimation);
			mSpreadCard.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		Logger.i(CNAME, "onResume");
		
		// Registered here and unregistered in onPause, so tray events only trigger reloads while
		// this panel is resumed.
		MediaAppApplication.getIns().getAppManFacade().registAppManEvetListener(mAppManEventListener);

		// Each resume reloads tray data for the tray panel, because trays may have changed while
		// it was paused.
		if (mPrintSettingId == PrintSettingID.SETTING_TRAY) {
			final Runnable getTrayInfoTask = new GetTrayInfoTask();
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, getTrayInfoTask);
		}
	}

	@Override
	public void onPause() {

		super.onPause();

		Logger.i(CNAME, "onPause");

		// An open keyboard is told that editing is done before the panel pauses, so the copies
		// entry is closed out.
		if (MediaAppApplication.getIns().getSkbManager().isOpenSkb()) {
			MediaAppApplication.getIns().getSkbManager().notifyEditorActionDone();
		}

		MediaAppApplication.getIns().getAppManFacade().unregistAppManEvetListener(mAppManEventListener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.i(CNAME, "onDestroyView");
	}

	/**
	 * トレイ設定.
	 *
	 * @param rootView
	 * @param data
	 */
	private void setTrayParam(View rootView, PrintSettingData data) {
		// Roll-paper machines use the roll layout and tray order; otherwise the normal tray views
		// are filled. Both paths make the panel visible, ending the GONE state set in
		// onCreateView.
		if (!MediaAppApplication.getIns().getPrintFacade().isExistRoll()) {
			setTrayParamSetting(rootView, data);
			setTrayParamIllust(rootView);
			rootView.setVisibility(View.VISIBLE);
		} else {
			Logger.i(CNAME, "Roll Paper");
			setRollTrayParamSetting(rootView, data);
			setRollTrayParamIllust(rootView);
			rootView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * [給紙方法]FG表示処理
	 *
	 * @param rootView ビューグループ
	 * @param data 設定データ
	 */
	private void setTrayParamSetting(View rootView, PrintSettingData data) {
		// Fills the tray summary: the selected tray's name, paper size with orientation, and paper
		// kind. The selected tray must be AUTO or present in mPrintTrayInfo; otherwise every
		// detail is hidden.
		final TextView txtTitle = (TextView) rootView.findViewById(R.id.tray_title);
		final TextView txtPaperSizeAuto = (TextView) rootView.findViewById(R.id.tray_auto);
		final TextView txtPaperSizeShort = (TextView) rootView.findViewById(R.id.tray_set);
		final TextView txtPaperSizeLong = (TextView) rootView.findViewById(R.id.tray_unit);
		final TextView txtPaperKind = (TextView) rootView.findViewById(R.id.tray_kind);
		final ImageView imgPaperOrient = (ImageView) rootView.findViewById(R.id.tray_orient);
		txtPaperSizeAuto.setVisibility(View.VISIBLE);
		txtPaperSizeShort.setVisibility(View.VISIBLE);
		txtPaperSizeLong.setVisibility(View.VISIBLE);
		txtPaperKind.setVisibility(View.VISIBLE);
		imgPaperOrient.setVisibility(View.VISIBLE);

		PaperTray tray = (PaperTray) data.getPrintAttribute();
		Logger.i(CNAME, "setTrayParamSetting: selected tray is " + tray);
		// A disabled value, or a tray missing from the loaded map, hides the size, kind and
		// orientation views and leaves only the title.
		if (!data.getIsEnable() || !(tray == PaperTray.AUTO || mPrintTrayInfo.containsKey(tray))) {
			Logger.e(CNAME, "setTrayParamSetting: invalid data");
			txtPaperSizeAuto.setVisibility(View.GONE);
			txtPaperSizeShort.setVisibility(View.GONE);
			txtPaperSizeLong.setVisibility(View.GONE);
			txtPaperKind.setVisibility(View.GONE);
			imgPaperOrient.setVisibility(View.GONE);
		} else {

			int titleResId = -1;
			int paperSizeRes = -1;
			int typeResId = -1;
			PaperSize paperSize;
			PaperSize.Orientation orient;

			TrayPriority manualPriority = null;

			ConfigurationDataHolder config = MediaAppApplication.getIns().getPrintFacade().getConfigration();
			// The manual tray's priority comes from the configuration, with the last MANUAL entry
			// in the list winning; it falls back to PANEL when no entry exists.
			for (PrinterTrayPriority priority : config.getTrayPriorityList()) {
				if (priority.getTray() == PaperTray.MANUAL) {
					manualPriority = priority.getPriority();
				}
			}
			if (manualPriority == null) {
				manualPriority = TrayPriority.PANEL;
			}

			PrintTrayInfo trayData = mPrintTrayInfo.get(tray);

			// AUTO shows only the title and the "auto" size text.
			if (tray == PaperTray.AUTO) {
				// 自動

				txtTitle.setText(getString(R.string.txid_media_print_main_tray_select));
				txtPaperSizeAuto.setText(getString(R.string.txid_media_print_main_tray_papersize_auto));
				txtPaperSizeAuto.setVisibility(View.VISIBLE);
				txtPaperSizeShort.setVisibility(View.GONE);
				txtPaperSizeLong.setVisibility(View.GONE);
				txtPaperKind.setVisibility(View.GONE);
				imgPaperOrient.setVisibility(View.GONE);
			} else if (tray == PaperTray.MANUAL) {
				// 手差し

				txtPaperSizeAuto.setVisibility(View.GONE);
				txtPaperKind.setVisibility(View.GONE);

				titleResId = TrayResource.getTrayNameResId(PaperTray.MANUAL);
				if (titleResId != -1) {
					txtTitle.setText(titleResId);
					txtTitle.setVisibility(View.VISIBLE);
				} else {
					txtTitle.setVisibility(View.INVISIBLE);
				}

				PrintSettingUiList uiList = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList();
				if(uiList == null) {
					Logger.e(CNAME, "currentPrintSettingUiList is null.");
				} else {
					PrintSettingData rorRData = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAY_SELECT_R_OR_R).getCurrentValue();

					PrintSettingData regularSize = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYREGULARSIZE).getCurrentValue();
					PrintSettingData randVer = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_VER).getCurrentValue();
					PrintSettingData randHor = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR).getCurrentValue();
					PrintSettingData kind = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYKIND).getCurrentValue();

					orient = PaperSize.Orientation.NO_ORIENTATION;

					// A size is shown for a regular manual size, or for a random one when the
					// priority is PANEL or MEDIA_FREE_MODE; every other case shows the custom-size
					// text. Under PANEL the size comes from the manual tray data, otherwise from
					// the regular-size setting.
					if ( (rorRData.getPrintAttribute() == TraySelectRorR.REGULAR)
							|| ( (rorRData.getPrintAttribute() == TraySelectRorR.RANDOM)
								&& ( (manualPriority == TrayPriority.PANEL) || (manualPriority == TrayPriority.MEDIA_FREE_MODE) )
								)
							) {

						if (manualPriority == TrayPriority.PANEL) {
							paperSize = mPrintTrayInfo.get(PaperTray.MANUAL).getSize();
						} else {
							paperSize = (PaperSize)regularSize.getPrintAttribute();
						}

						paperSizeRes = PaperWordTable.getPaperSizeRidTop(paperSize);
						// An unknown size shows "*" in the long view. A known name of up to three
						// characters goes in the short view unless it is a custom size; longer
						// names go in the long view.
						if (paperSizeRes == -1) {
							if (paperSize != null) {
								Logger.w(CNAME, "invalid size:" + paperSize.getValue() + ", orient:" + paperSize.getOrientation());
							} else {
								Logger.w(CNAME, "invalid size:null");
							}
							txtPaperSizeShort.setVisibility(View.GONE);
							txtPaperSizeLong.setVisibility(View.VISIBLE);
							txtPaperSizeLong.setText("*");
						} else {
							String paperSizeStr = getResources().getString(paperSizeRes);
							if (paperSizeStr.length() <= 3
									&& !paperSize.equals(PaperSize.CUSTOM_LANDSCAPE)
									&& !paperSize.equals(PaperSize.CUSTOM_SIZE)) {
								txtPaperSizeShort.setVisibility(View.VISIBLE);
								txtPaperSizeLong.setVisibility(View.GONE);
								txtPaperSizeShort.setText(paperSizeStr);
							} else {
								txtPaperSizeShort.setVisibility(View.GONE);
								txtPaperSizeLong.setVisibility(View.VISIBLE);
								txtPaperSizeLong.setText(paperSizeStr);
							}
							orient = paperSize.getOrientation();
						}
						txtPaperSizeAuto.setVisibility(View.GONE);
                    } else {
						paperSizeRes = -1;

						txtPaperSizeShort.setVisibility(View.GONE);
						txtPaperSizeLong.setVisibility(View.VISIBLE);
						String paperSizeStr = getResources().getString(R.string.txid_media_print_main_tray_papersize_custom);
						txtPaperSizeLong.setText(paperSizeStr);
                    }

					// An orientation without an icon makes the icon INVISIBLE rather than GONE, so
					// the layout keeps its space.
					int orientResId = TrayResource.getPaperOrientationResId(orient);
					if (orientResId != -1) {
						imgPaperOrient.setImageResource(orientResId);
						imgPaperOrient.setVisibility(View.VISIBLE);
					} else {
						imgPaperOrient.setVisibility(View.INVISIBLE);
					}

					PaperKind tmpKind;
					// Under PANEL the kind comes from the manual tray data, otherwise from the
					// kind setting; the second argument tells the word table whether the kind is
					// in the alternate-name set.
					if (manualPriority == TrayPriority.PANEL) {
						tmpKind = mPrintTrayInfo.get(PaperTray.MANUAL).getKind();
						typeResId = PaperWordTable.getPaperKindRidTop(
								tmpKind, PaperKind.createPaperTypeAnotherNameSet(
										MediaAppApplication.getIns().getPrinter().getCurrentSettingInfo(PrintSettingID.SETTING_TRAYKIND)
										).contains(tmpKind)
								);
					} else {

						tmpKind = (PaperKind) kind.getPrintAttribute();

						typeResId = PaperWordTable.getPaperKindRidTop(
								tmpKind, PaperKind.createPaperTypeAnotherNameSet(
										MediaAppApplication.getIns().getPrinter().getCurrentSettingInfo(
												PrintSettingID.SETTING_TRAYKIND)
												).contains(tmpKind)
								);
					}
					if (typeResId != -1) {
						txtPaperKind.setText(typeResId);
						txtPaperKind.setVisibility(View.VISIBLE);
					}

					// A user-defined custom name, when one exists for the kind, replaces the table
					// text.
					final String customName = PaperWordTable.getUserCustomPaperName(tmpKind);
					if ((tmpKind != null) && (customName != null)) {
						txtPaperKind.setText(customName);
					}
				}
			} else {
				// 本体
				txtPaperSizeAuto.setVisibility(View.GONE);
				txtPaperKind.setVisibility(View.GONE);

				// Body trays: trayData cannot be null here, because the check above required the
				// tray to be in the map.
				titleResId = TrayResource.getTrayNameResId(tray);
				if (titleResId != -1) {
					txtTitle.setText(titleResId);
					txtTitle.setVisibility(View.VISIBLE);
				} else {
					Logger.w(CNAME, "invalid tray:" + tray);
					txtTitle.setVisibility(View.INVISIBLE);
				}

				paperSize = trayData.getSize();
				orient = PaperSize.Orientation.NO_ORIENTATION;

				paperSizeRes = PaperWordTable.getPaperSizeRidSettingView(paperSize);
				if (paperSizeRes == -1) {
					if (paperSize != null) {
						Logger.w(CNAME, "invalid paperSize:" + paperSize.getValue() + ", orient:" + paperSize.getOrientation());
					} else {
						Logger.w(CNAME, "invalid paperSize:null");
					}
					txtPaperSizeShort.setVisibility(View.GONE);
					txtPaperSizeLong.setVisibility(View.VISIBLE);
					txtPaperSizeLong.setText("*");
				} else {
					String paperSizeStr = getResources().getString(paperSizeRes);
					if (paperSizeStr.length() <= 3
							&& !paperSize.equals(PaperSize.CUSTOM_LANDSCAPE)
							&& !paperSize.equals(PaperSize.CUSTOM_SIZE)) {
						txtPaperSizeShort.setText(paperSizeStr);
						txtPaperSizeShort.setVisibility(View.VISIBLE);
						txtPaperSizeLong.setVisibility(View.GONE);
					} else {
						txtPaperSizeShort.setVisibility(View.GONE);
						txtPaperSizeLong.setVisibility(View.VISIBLE);
						txtPaperSizeLong.setText(paperSizeStr);
					}
					orient = paperSize.getOrientation();
				}
				txtPaperSizeAuto.setVisibility(View.GONE);

				int orientResId = TrayResource.getPaperOrientationResId(orient);
				if (orientResId != -1) {
					imgPaperOrient.setImageResource(orientResId);
					imgPaperOrient.setVisibility(View.VISIBLE);
				} else {
					imgPaperOrient.setVisibility(View.INVISIBLE);
				}

				typeResId = PaperWordTable.getPaperKindRidSettingView(
						trayData.getKind(),
						PaperKind.createPaperTypeAnotherNameSet(
								MediaAppApplication.getIns().getPrinter()
								.getCurrentSettingInfo(PrintSettingID.SETTING_TRAYKIND))
								.contains(trayData.getKind()));
				// A tray-specific custom kind string replaces the resource text, but only when the
				// kind itself maps to a resource.
				if (typeResId != -1) {
					if(trayData.getCustomKind() == null) {
						txtPaperKind.setText(typeResId);
					} else {
						txtPaperKind.setText(trayData.getCustomKind());
					}
					txtPaperKind.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Roll-machine version of setTrayParamSetting: it switches to the roll layout when the normal
	 * one exists and fills the roll views with the same AUTO, manual and body-tray split.
	 */
	private void setRollTrayParamSetting(View rootView, PrintSettingData data) {
		RelativeLayout layout_nomal = (RelativeLayout) rootView.findViewById(R.id.tray_layout);
		RelativeLayout layout_nomal_roll = (RelativeLayout) rootView.findViewById(R.id.tray_layout_roll);

		if( layout_nomal != null ){
			layout_nomal.setVisibility(View.INVISIBLE);
			layout_nomal_roll.setVisibility(View.VISIBLE);
		}
		final TextView txtTitle = (TextView) rootView.findViewById(R.id.tray_title_roll );
		final TextView txtPaperSizeAuto = (TextView) rootView.findViewById(R.id.tray_auto_roll);
		final TextView txtPaperSizeShort = (TextView) rootView.findViewById(R.id.tray_set_roll);
		final TextView txtPaperSizeLong = (TextView) rootView.findViewById(R.id.tray_unit_roll);
		final TextView txtPaperKind = (TextView) rootView.findViewById(R.id.tray_kind_roll);

		final ImageView imgPaperOrient = (ImageView) rootView.findViewById(R.id.tray_orient_roll);
		txtPaperSizeAuto.setVisibility(View.VISIBLE);
		txtPaperSizeShort.setVisibility(View.VISIBLE);
		txtPaperSizeLong.setVisibility(View.VISIBLE);
		txtPaperKind.setVisibility(View.VISIBLE);
		imgPaperOrient.setVisibility(View.VISIBLE);

		PaperTray tray = (PaperTray) data.getPrintAttribute();
		Logger.i(CNAME, "setTrayParamSetting: selected tray is " + tray);
		if ( !data.getIsEnable() || !(tray == PaperTray.AUTO ||  mPrintTrayInfo.containsKey(tray) ))
		{
			Logger.e(CNAME, "setTrayParamSetting: invalid data");
			txtPaperSizeAuto.setVisibility(View.GONE);
			txtPaperSizeShort.setVisibility(View.GONE);
			txtPaperSizeLong.setVisibility(View.GONE);
			txtPaperKind.setVisibility(View.GONE);

			imgPaperOrient.setVisibility(View.GONE);
		}
		else
		{
			int titleResId = -1;
			int paperSizeRes = -1;
			int typeResId = -1;
			PaperSize paperSize;
			PaperKind tmpKind;
			PaperSize.Orientation orient = PaperSize.Orientation.NO_ORIENTATION;

			TrayPriority manualPriority = null;

			ConfigurationDataHolder config = MediaAppApplication.getIns().getPrintFacade().getConfigration();
			for (PrinterTrayPriority priority : config.getTrayPriorityList()) {
				if (priority.getTray() == PaperTray.MANUAL) {
					manualPriority = priority.getPriority();
				}
			}
			if (manualPriority == null) {
				manualPriority = TrayPriority.PANEL;
			}

			PrintTrayInfo trayData = mPrintTrayInfo.get(tray);

			if (tray == PaperTray.AUTO)
			{
				txtTitle.setText(getString(R.string.txid_media_print_main_tray_select));
				txtPaperSizeAuto.setText(getString(R.string.txid_media_print_main_tray_papersize_auto));
				txtPaperSizeAuto.setVisibility(View.VISIBLE);
				txtPaperSizeShort.setVisibility(View.GONE);
				txtPaperSizeLong.setVisibility(View.GONE);
				txtPaperKind.setVisibility(View.GONE);

				imgPaperOrient.setVisibility(View.GONE);
			}
			else if (tray == PaperTray.MANUAL)
			{
				txtPaperSizeAuto.setVisibility(View.GONE);
				txtPaperKind.setVisibility(View.GONE);

				titleResId = TrayResource.getTrayNameResId(PaperTray.MANUAL);
				if (titleResId != -1) {
					txtTitle.setText(titleResId);
					txtTitle.setVisibility(View.VISIBLE);
				}
				else
				{
					txtTitle.setVisibility(View.INVISIBLE);
				}
				PrintSettingUiList uiList = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList();

				if(uiList == null)
				{
					Logger.e(CNAME, "currentPrintSettingUiList is null.");
				}
				else
				{
					PrintSettingData rorRData = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAY_SELECT_R_OR_R).getCurrentValue();

					PrintSettingData regularSize = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYREGULARSIZE).getCurrentValue();
					PrintSettingData randVer = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_VER).getCurrentValue();
					PrintSettingData randHor = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR).getCurrentValue();
					PrintSettingData kind = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYKIND).getCurrentValue();

					orient = PaperSize.Orientation.NO_ORIENTATION;
					// Only a regular manual size is shown here; under PANEL or MEDIA_FREE_MODE it
					// comes from the manual tray data, otherwise from the regular-size setting.
					// Random sizes show the custom-size text.
					if (rorRData.getPrintAttribute() == TraySelectRorR.REGULAR)
					{
						if ( (manualPriority == TrayPriority.PANEL)
								|| (manualPriority == TrayPriority.MEDIA_FREE_MODE) )
						{
							paperSize = mPrintTrayInfo.get(PaperTray.MANUAL).getSize();
						}
						else
						{
							paperSize = (PaperSize)regularSize.getPrintAttribute();
						}

						// 紙サイズ
						paperSizeRes = PaperWordTable.getPaperSizeRidTop(paperSize);
						if (paperSizeRes == -1)
						{
							if (paperSize != null)
							{
								Logger.w(CNAME, "invalid size:" + paperSize.getValue() + ", orient:" + paperSize.getOrientation());
							}
							else
							{
								Logger.w(CNAME, "invalid size:null");
							}
							txtPaperSizeShort.setVisibility(View.GONE);
							txtPaperSizeLong.setVisibility(View.VISIBLE);
							// Unlike the normal layout, an unknown manual size leaves the long
							// view empty instead of showing "*".
							txtPaperSizeLong.setText("");
						}
						else
						{
							String paperSizeStr = getResources().getString(paperSizeRes);

							if (paperSizeStr.length() <= 3 && !paperSize.equals(PaperSize.CUSTOM_LANDSCAPE) && !paperSize.equals(PaperSize.CUSTOM_SIZE))
							{
								txtPaperSizeShort.setVisibility(View.VISIBLE);
								txtPaperSizeLong.setVisibility(View.GONE);
								txtPaperSizeShort.setText(paperSizeStr);
							}
							else
							{
								txtPaperSizeShort.setVisibility(View.GONE);
								txtPaperSizeLong.setVisibility(View.VISIBLE);
								txtPaperSizeLong.setText(paperSizeStr);
							}
							orient = paperSize.getOrientation();
						}
						txtPaperSizeAuto.setVisibility(View.GONE);

					}
					else
					{
						paperSizeRes = -1;
						randVer.getDoubleNumber();
						randHor.getDoubleNumber();
						txtPaperSizeShort.setVisibility(View.GONE);
						txtPaperSizeLong.setVisibility(View.VISIBLE);

						String paperSizeStr = getResources().getString(R.string.txid_media_print_main_tray_papersize_custom);
						txtPaperSizeLong.setText(paperSizeStr);
					}

					int orientResId = TrayResource.getPaperOrientationResId(orient);
					if (orientResId != -1) {
						imgPaperOrient.setImageResource(orientResId);
						imgPaperOrient.setVisibility(View.VISIBLE);
					}
					else
					{
						imgPaperOrient.setVisibility(View.INVISIBLE);
					}

					/* 用紙種類 */
					tmpKind = mPrintTrayInfo.get( PaperTray.MANUAL ).getKind();
					if (manualPriority == TrayPriority.PANEL)
					{
						typeResId = PaperWordTable.getPaperKindRidTop( 
								mPrintTrayInfo.get( PaperTray.MANUAL ).getKind(),
								PaperKind.createPaperTypeAnotherNameSet( MediaAppApplication.getIns().getPrinter().getCurrentSettingInfo( PrintSettingID.SETTING_TRAYKIND ) ).contains( tmpKind ) );
					} else {
						typeResId = PaperWordTable.getPaperKindRidTop( 
								(PaperKind) kind.getPrintAttribute(),
								PaperKind.createPaperTypeAnotherNameSet( MediaAppApplication.getIns().getPrinter().getCurrentSettingInfo( PrintSettingID.SETTING_TRAYKIND ) ).contains( tmpKind ) );
					}

					if (typeResId != -1)
					{
						txtPaperKind.setText(typeResId);
						txtPaperKind.setVisibility( View.VISIBLE );
					}
				}
			}
			else
			{
				//本体
				txtTitle.setText( getString( R.string.txid_media_prn_setting_rollpaper_cutsize ) );
				txtPaperSizeShort.setVisibility( View.GONE );
				txtPaperSizeLong.setVisibility( View.VISIBLE );
				txtPaperKind.setVisibility( View.GONE );
				paperSize = null;

				if( null != MediaAppApplication.getIns().getPrinter().getCurrentValue( PrintSettingID.SETTING_CUTSIZE ) ) {
					paperSize = (PaperSize)MediaAppApplication.getIns().getPrinter().getCurrentValue( PrintSettingID.SETTING_CUTSIZE ).getPrintAttribute();
					paperSizeRes = PaperWordTable.getPaperSizeRidSettingView( paperSize );
				}
				orient = PaperSize.Orientation.NO_ORIENTATION;
				if (paperSizeRes == -1)
				{
					if (paperSize != null)
					{
						Logger.w(CNAME, "invalid paperSize:" + paperSize.getValue() + ", orient:" + paperSize.getOrientation());
					}
					else
					{
						Logger.w(CNAME, "invalid paperSize:null");
					}
					txtPaperSizeShort.setVisibility(View.VISIBLE);
					txtPaperSizeLong.setVisibility(View.GONE);
					txtPaperSizeShort.setText("*");
					imgPaperOrient.setVisibility(View.INVISIBLE);
				}
				else
				{
					String paperSizeStr = getResources().getString(paperSizeRes);

					if (paperSizeStr.length() <= 3 && !paperSize.equals(PaperSize.CUSTOM_LANDSCAPE) && !paperSize.equals(PaperSize.CUSTOM_SIZE))
					{
						txtPaperSizeShort.setText(paperSizeStr);
						txtPaperSizeShort.setVisibility(View.VISIBLE);
						txtPaperSizeLong.setVisibility(View.GONE);
					}
					else
					{
						txtPaperSizeShort.setVisibility(View.GONE);
						txtPaperSizeLong.setVisibility(View.VISIBLE);
						txtPaperSizeLong.setText(paperSizeStr);
					}
					orient = paperSize.getOrientation();
				}

				int orientResId = TrayResource.getPaperOrientationResId(orient);
				if (orientResId != -1) {
					imgPaperOrient.setImageResource(orientResId);
					imgPaperOrient.setVisibility(View.VISIBLE);
				}
				else
				{
					imgPaperOrient.setVisibility(View.INVISIBLE);
				}

				txtPaperSizeAuto.setVisibility(View.GONE);

				/* 用紙種類 */
				tmpKind = trayData.getKind();
				typeResId = PaperWordTable.getPaperKindRidSettingView(trayData.getKind(),
						PaperKind.createPaperTypeAnotherNameSet(MediaAppApplication.getIns().getPrinter()
								.getCurrentSettingInfo(PrintSettingID.SETTING_TRAYKIND))
								.contains(tmpKind));

				if (typeResId != -1) {
					if (trayData.getCustomKind() == null) {
						txtPaperKind.setText(typeResId);
					} else {
						txtPaperKind.setText(trayData.getCustomKind());
					}
					txtPaperKind.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	/**
	 * [給紙方法]トレイ選択用画像設定処理
	 *
	 * @param rootView ビューグループ
	 */
	private void setTrayParamIllust(View rootView) {
		// Rebuilds the tray list: it clears old views, then adds one view per tray in TrayResource
		// priority order that is present in mPrintTrayInfo, counting them as it goes.
		if (mPrintTrayInfo == null) {
			Logger.e(CNAME, "setTrayParamIllust: illegal argument: null");
			return;
		}

		View blank = rootView.findViewById(R.id.tray_blank);
		View trayList = rootView.findViewById(R.id.tray_list);
		RelativeLayout bypass = (RelativeLayout)rootView.findViewById(R.id.tray_bypass);

		// リストクリア
		LinearLayout trayListLayout = (LinearLayout) trayList;
		trayListLayout.removeAllViews();

		// トレイ情報をトレイ優先度順に詰め替え
		List<PaperTray> paperTrayList = new ArrayList<PaperTray>();

		for (PaperTray tray : TrayResource.getTrayPriority()) {
			if (mPrintTrayInfo.containsKey(tray)) {
				View trayView = createTrayView(mInflater, trayList, mPrintTrayInfo.get(tray));
				trayListLayout.addView(trayView);
				paperTrayList.add(tray);
			}
		}

		// 手差しボタン設定
		if (paperTrayList.size() < 2) {
			blank.setVisibility(View.VISIBLE);
		} else {
			blank.setVisibility(View.GONE);
		}

		// The tray count selects the manual tray icon's top margin. Example: three trays give 53
		// and hide the spacer; a count of 0 or above 5 has no entry and only logs an error.
		int index = paperTrayList.size();
		if (BYPASS_COORDINATE.containsKey(index)) {
			setManualTrayIconParam(bypass, BYPASS_COORDINATE.get(index));
		} else {
			Logger.e(CNAME, "setTrayParamIllust: updateBypassTrayView failed: index = " +  index);
		}
	}

	/**
	 * Roll version: it rebuilds the list in roll tray priority order, with no spacer or manual
	 * icon step.
	 */
	private void setRollTrayParamIllust(View rootView) {
		if (mPrintTrayInfo == null) {
			Logger.e(CNAME, "setTrayParamIllust: illegal argument: null");
			return;
		}

		View trayList = rootView.findViewById(R.id.tray_list_roll);

		// リストクリア
		LinearLayout trayListLayout = (LinearLayout) trayList;
		trayListLayout.removeAllViews();

		// トレイ情報をトレイ優先度順に詰め替え
		List<PaperTray> paperTrayList = new ArrayList<PaperTray>();

		for (PaperTray tray : TrayResource.getRollTrayPriority()) {
			if (mPrintTrayInfo.containsKey(tray)) {
				View trayView = createRollTrayView(mInflater, trayList, mPrintTrayInfo.get(tray));
				trayListLayout.addView(trayView);
				paperTrayList.add(tray);
			}
		}
}

	/**
	 * トレイ設定画面:最低限の情報(用紙トレイ)の設定
	 */
	private View createTrayView(LayoutInflater inflater, View parent, PrintTrayInfo trayData) {
		// トレイ一覧生成
		View view = inflater.inflate(R.layout.e_bt_tray_list, (ViewGroup)parent, false);

		// One list row: the tray number, then either a spanner or a remaining-paper icon, and a
		// selected state when it is the current tray.
		TextView trayNum = (TextView) view.findViewById(R.id.traylist_num);
		ImageView iconState = (ImageView) view.findViewById(R.id.traylist_icon_state);

		boolean isShowSpanner = false;

		trayNum.setText(TrayResource.getTrayNoString(trayData.getTray()));

		/* 用紙状態FG */

		// トレイ状態の表示/非表示を紙サイズより判断
		boolean avail = trayData.getAvailable();
		// The spanner is shown when the tray is unavailable, its size has no text, or its
		// remaining level has no icon.
		if (!avail) {
			Logger.d(CNAME, "createTrayView failed. show spanner. status:ERROR");
			isShowSpanner = true;
		} else {
			PaperSize size = trayData.getSize();
			int paperSizeRes = PaperWordTable.getPaperSizeRidSettingView(size);
			if (paperSizeRes == -1) {
				Logger.d(CNAME, "createTrayView failed. show spanner. invalid size.");
				isShowSpanner = true;
			}
		}

		int remainResId = TrayResource.getPaperRemainResId(trayData);

		// 紙残量が取得できない場合はスパナを表示する
		if (remainResId == -1) {
			Logger.d(CNAME, "createTrayView failed. show spanner. invalid remain.");
			isShowSpanner = true;
		}

		if (isShowSpanner) {

			iconState.setImageDrawable(ImageResource.getImageDrawable(iconState, getResources(), R.raw.icon_tray_spaneer));
		} else {

			iconState.setImageDrawable(ImageResource.getImageDrawable(iconState, getResources(), remainResId));
		}

		/* 選択状態 */
		view.setSelected(trayData.getTray().equals(mPrintSettingInfo.getCurrentValue().getPrintAttribute()));

		return view;
	}

	/**
	 * Roll row: a number icon, or a hand image for the manual tray, plus a size text, a state icon
	 * and a remaining icon.
	 */
	private View createRollTrayView(LayoutInflater inflater, View parent, PrintTrayInfo trayData) {
		// トレイ一覧生成
		View view = inflater.inflate(R.layout.e_bt_tray_list_roll, (ViewGroup)parent, false);

		ImageView trayNum = (ImageView) view.findViewById(R.id.traylist_icon_num_image);
		ImageView trayHandImage = (ImageView) view.findViewById(R.id.traylist_icon_hand_image_roll);
		ImageView remain = (ImageView) view.findViewById(R.id.traylist_icon_remain_roll);
		ImageView iconState = (ImageView)view.findViewById(R.id.traylist_icon_state_roll);
		TextView paperSizeText = (TextView) view.findViewById(R.id.tray_papersize_roll);

		boolean isShowSpanner = false;
		int trayNumResId = TrayResource.getRollTrayNumIconResId(trayData.getTray());
		if (trayNumResId != -1) {
			trayNum.setImageResource(trayNumResId);
		}
		if(trayData.getTray().equals(PaperTray.MANUAL)) {
			trayNum.setVisibility(View.GONE);
			trayHandImage.setVisibility(View.VISIBLE);
		}

		/* 用紙状態FG */

		// トレイ状態の表示/非表示を判断
		boolean avail = trayData.getAvailable();
		// Here only unavailability shows the spanner; an unknown size just leaves the size text
		// empty.
		if (!avail) {
			Logger.d(CNAME, "createTrayView failed. show spanner. status:ERROR");
			isShowSpanner = true;
		} else {
			PaperSize size = trayData.getSize();
			int paperSizeRes = PaperWordTable.getPaperSizeRidSettingView(size);
			if (paperSizeRes == -1) {
				Logger.d(CNAME, "createTrayView failed. invalid size.");
				paperSizeText.setText("");
			} else {
				paperSizeText.setText(paperSizeRes);
			}
		}

		// 紙残量の表示に関しては想定外の値がきていたとしても処理を進める。
		int stateResId = TrayResource.getRollPaperIconResId(trayData);
		int remainResId = TrayResource.getRollPaperSmallRemainResId(trayData);

		// 値のパラメタ異常は可能性があるが異常値としない。
		if ((remainResId == -1) || (stateResId == -1)) {
			Logger.d(CNAME, "createTrayView failed. invalid remain.");
		}

		// スパナアイコンか紙残量と紙状態を描画する。
		if (isShowSpanner) {

			iconState.setImageDrawable(ImageResource.getImageDrawable(iconState, getResources(), R.raw.icon_tray_spaneer ));
			remain.setVisibility(View.GONE);
		} else if(trayData.getTray().equals(PaperTray.MANUAL)) {
			// 手差しの場合
			remainResId = TrayResource.getPaperRemainResId(mPrintTrayInfo.get(PaperTray.MANUAL));
			if (remainResId != -1) {
				iconState.setImageDrawable(ImageResource.getImageDrawable(iconState, getResources(), remainResId));
			}
			remain.setVisibility(View.GONE);
		} else {

			// Other trays draw state and remaining icons only when both ids resolved, leaving the
			// layout's defaults otherwise.
			if ((remainResId != -1) && (stateResId != -1)) {
				iconState.setImageDrawable(ImageResource.getImageDrawable(iconState, getResources(), stateResId));
				remain.setImageDrawable(ImageResource.getImageDrawable(iconState, getResources(), remainResId));
			}
		}

		/* 選択状態 */
		view.setSelected(trayData.getTray().equals(mPrintSettingInfo.getCurrentValue().getPrintAttribute()));

		return view;
	}

	/**
	 * トレイ設定画面:手差しトレイアイコンの設定
	 */
	private void setManualTrayIconParam(View manual, int margin) {
		// Shows the manual tray icon at the given top margin when the map has a manual tray, with
		// its remaining-paper icon and selected state; otherwise the icon is hidden.
		if (mPrintTrayInfo.containsKey(PaperTray.MANUAL)) {

			/* 紙残量状態と紙状態FG */
			ImageView iconManualState = (ImageView) manual.findViewById(R.id.tray_bypass_state);

			// マージンを変更
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)manual.getLayoutParams();
			lp.topMargin = margin;
			manual.setLayoutParams(lp);
			manual.setVisibility(View.VISIBLE);

			// 紙残量アイコン
			int remainResId = TrayResource.getPaperRemainResId(mPrintTrayInfo.get(PaperTray.MANUAL));

			if (remainResId != -1) {
				iconManualState.setImageDrawable(ImageResource.getImageDrawable(iconManualState, getResources(), remainResId));
			}


			/* 選択状態 */
			boolean selected = (mPrintSettingInfo.getCurrentValue().getPrintAttribute() == PaperTray.MANUAL);
			manual.findViewById(R.id.tray_bypass_select).setSelected(selected);
		} else {
			Logger.d(CNAME, "setManualTrayIconParam: manual tray is unsupported");
			manual.findViewById(R.id.tray_bypass).setVisibility(View.GONE);
		}
	}

	/**
	 * 言語変更通知.
	 */
	public void languageChanged() {
		// Sets the text resources again so they resolve in the new language; icons and visibility
		// are left as setParam set them.
		Logger.i(CNAME, "languageChanged");
		TextView txtTitle = (TextView) mRootView.findViewById(R.id.txt_title);
		TextView txtValueFirst = (TextView) mRootView.findViewById(R.id.txt_value_1);
		TextView txtValue1 = (TextView) mRootView.findViewById(R.id.txt_value_1);
		TextView txtValueSecond = (TextView) mRootView.findViewById(R.id.txt_value_2);
		TextView txtFeedBack = (TextView) mRootView.findViewById(R.id.txt_feedback);
		TextView txtFeedBack1 = (TextView) mRootView.findViewById(R.id.txt_feedback_1);
		TextView txtFeedBack2 = (TextView) mRootView.findViewById(R.id.txt_feedback_2);

		PrintSettingData data = MediaAppApplication.getIns().getPrinter().getCurrentValue(mPrintSettingId);
		PanelInfo pinfo = data.getPanelInfo();
		int frid1 = 0;
		int frid2 = 0;
		int tid = 0;

		if (pinfo != null) {
			frid1 = pinfo.getFeedBackTextRid1();
			frid2 = pinfo.getFeedBackTextRid2();
			tid = pinfo.getTextTitleRid();
			int irid = pinfo.getIconRid();

			Logger.i(CNAME, "setParam:fid1=" + frid1 + " fid2=" + frid2 + " tid=" + tid + " irid=" + irid);
		}

		// The fold dialog updates its own texts and is then dropped from this panel, so the next
		// tap builds a new one.
		if (null != mFoldDialog) {
			mFoldDialog.languageChanged();
			mFoldDialog = null;
		}

		switch (mPrintSettingId) {
		case SETTING_COLOR:
			txtTitle.setText(frid1);

			TextView colorText = (TextView)mSpreadView.findViewById(R.id.btn_color_text);
			TextView monoText = (TextView)mSpreadView.findViewById(R.id.btn_mono_text);

			colorText.setText(R.string.txid_media_prn_b_fullcolor);
			monoText.setText(R.string.txid_media_prn_b_mono);

			break;

		case SETTING_MAGNIFICATION:
			if(data.getPrintAttribute() == MagnificationRange.FITTING)
			{
				txtTitle.setText(tid);

				TextView txtVal3 = (TextView) mRootView.findViewById(R.id.txt_value_3);
				TextView txtVal3_2 = (TextView) mRootView.findViewById(R.id.txt_value_3_2);

				txtVal3.setText(frid1);
				txtVal3_2.setText(frid2);
			}
			else
			{
				txtTitle.setText(tid);
				txtValue1.setText(frid1);
			}
			break;

		// The copies panel also re-sets its quantity label and reassigns the copies views before
		// writing the current number.
		case SETTING_COPY:
			TextView textQty = (TextView) mRootView.findViewById(R.id.txt_top_qty);
			textQty.setText(R.string.txid_media_prn_b_top_qty);
			mTextCopies = (TextView) mRootView.findViewById(R.id.txt_copies);
			mEditCopies = (BackKeyDetectableEditText) mRootView.findViewById(R.id.edit_copies);
			mTextCopies.setText(Integer.toString(data.getNumber()));
			mEditCopies.setText(Integer.toString(data.getNumber()));
			break;

		case SETTING_RESOLUTION:
			txtTitle.setText(tid);
			txtFeedBack1.setText(frid1);
			txtFeedBack2.setText(frid2);
			break;

		// The tray panel is fully redrawn, since its texts come from several lookups rather than
		// PanelInfo.
		case SETTING_TRAY:
			setTrayParam(mRootView, data);
			break;

		case SETTING_DUPLEX:
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			break;

		case SETTING_COMBINE:
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			break;

		case SETTING_SORT:
			txtTitle.setText(R.string.txid_media_print_main_sheetCollates);
			txtFeedBack.setText(tid);
			break;

		case SETTING_PUNCH:
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			break;

		case SETTING_STAPLE:
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			break;

		case SETTING_FOLD_KIND:
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			break;

		case SETTING_BOOK:
			/** 両面をブックとして印刷 */
			txtTitle.setText(tid);
			txtFeedBack.setText(frid1);
			break;

		default:
			break;
		}
	}

	/**
	 * Picks the combine icon for the page layout and page order. Example: COMB_4IN1 with
	 * TORIGHT_TOBOTTOM gives icon_value_combine_4in1z. It returns 0 for 8-in-1, an unmatched
	 * order, other layouts or a missing UI list, and setParam then falls back to the PanelInfo
	 * icon.
	 */
	private int getCombineIconRid(Combine combine)
	{
		int ret = 0;
		if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null)
		{
			Logger.e(CNAME, "currentPrintSettingUiList is null.");
		} else {
			PrintSettingInfo printSettingCombineOrderInfo = MediaAppApplication.getIns ().getPrinter().
					getCurrentPrintSettingUiList().getPrintSettingInfo( PrintSettingID.SETTING_COMBINEORDER );
			CombineOrderList order = (CombineOrderList) printSettingCombineOrderInfo.getCurrentValue().getPrintAttribute();
			switch (combine)
			{
			case COMB_2IN1:
				if ( order == CombineOrderList.TOBOTTOM_TOLEFT ){
					ret = R.drawable.icon_value_combine_2in1re;
				} else if ( order == CombineOrderList.TOBOTTOM_TORIGHT ) {
					ret = R.drawable.icon_value_combine_2in1;
				} else if ( order == CombineOrderList.TOLEFT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_2in1re;
				} else if ( order == CombineOrderList.TORIGHT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_2in1;
				} else {
					ret = 0;
				}
				break;
			case COMB_4IN1:
				if ( order == CombineOrderList.TOBOTTOM_TOLEFT ){
					ret = R.drawable.icon_value_combine_4in1n;
				} else if ( order == CombineOrderList.TOBOTTOM_TORIGHT ) {
					ret = R.drawable.icon_value_combine_4in1nre;
				} else if ( order == CombineOrderList.TOLEFT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_4in1zre;
				} else if ( order == CombineOrderList.TORIGHT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_4in1z;
				} else {
					ret = 0;
				}
				break;
			case COMB_6IN1:
				if ( order == CombineOrderList.TOBOTTOM_TOLEFT ){
					ret = R.drawable.icon_value_combine_6in1n;
				} else if ( order == CombineOrderList.TOBOTTOM_TORIGHT ) {
					ret = R.drawable.icon_value_combine_6in1nre;
				} else if ( order == CombineOrderList.TOLEFT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_6in1zre;
				} else if ( order == CombineOrderList.TORIGHT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_6in1z;
				} else {
					ret = 0;
				}
				break;
			case COMB_8IN1:
				if ( order == CombineOrderList.TOBOTTOM_TOLEFT ){
					ret = 0;		//! 8in1画像なし
				} else if ( order == CombineOrderList.TOBOTTOM_TORIGHT ) {
					ret = 0;		//! 8in1画像なし
				} else if ( order == CombineOrderList.TOLEFT_TOBOTTOM ) {
					ret = 0;		//! 8in1画像なし
				} else if ( order == CombineOrderList.TORIGHT_TOBOTTOM ) {
					ret = 0;		//! 8in1画像なし
				} else {
					ret = 0;
				}
				break;
			case COMB_9IN1:
				if ( order == CombineOrderList.TOBOTTOM_TOLEFT ) {
					ret = R.drawable.icon_value_combine_9in1n;
				} else if ( order == CombineOrderList.TOBOTTOM_TORIGHT ){
					ret = R.drawable.icon_value_combine_9in1nre;
				} else if ( order == CombineOrderList.TOLEFT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_9in1zre;
				} else if ( order == CombineOrderList.TORIGHT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_9in1z;
				} else {
					ret = 0;
				}
				break;
			case COMB_16IN1:
				if ( order == CombineOrderList.TOBOTTOM_TOLEFT ){
					ret = R.drawable.icon_value_combine_16in1n;
				} else if ( order == CombineOrderList.TOBOTTOM_TORIGHT ) {
					ret = R.drawable.icon_value_combine_16in1nre;
				} else if ( order == CombineOrderList.TOLEFT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_16in1zre;
				} else if ( order == CombineOrderList.TORIGHT_TOBOTTOM ) {
					ret = R.drawable.icon_value_combine_16in1z;
				} else {
					ret = 0;
				}
				break;
			default:
				ret = 0;
				break;
			}
		}
		return ret;
	}

	/**
	 * Passes false to the dialog's dismiss; the dialog's dismiss listener then clears mFoldDialog.
	 */
	public void dismissPrintSetFoldDialog() {

		if (null != mFoldDialog) {
			mFoldDialog.dismissSettingDialog(false);
		}
	}

	/**
	 * AppManEventのイベントを受け取り、トレイイベント時にトレイ情報を再取得する.
	 */
	private class AppManEventDispatcher implements AppManEventListener {
		/**
		 * Only onTrayEvent acts; every other AppMan event is ignored by this panel.
		 */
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
		public void onPowerModeChanged(PowerMode newMode) {
		}
		@Override
		public void onLcdModeChanged(LcdMode newMode) {
		}
		@Override
		public void onNotifyForegroundAppResult(ForegroundData data) {
		}
		@Override
		public void onAuthStateChanged() {
		}
		@Override
		public void onSuppressRequest() {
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
		public void onHighSpeedCtrlAccessResult(boolean isGranted, int systemErr) {
		}

		@Override
		public void onHighSpeedCtrlAccessForcedFinish() {
		}
		@Override
		public void onLocalChanged() {
		}
		/**
		 * Tray changes reload tray data only for the tray panel, through the same CORE task that
		 * onResume queues.
		 */
		@Override
		public void onTrayEvent() {
			Logger.d(CNAME, "onTrayEvent");

			if (mPrintSettingId == PrintSettingID.SETTING_TRAY) {
				final Runnable getTrayInfoTask = new GetTrayInfoTask();
				MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, getTrayInfoTask);
			}
		}
		@Override
		public void onDisplayHome() {
		}
	}

	/**
	 * Runs on the CORE handler: it loads the tray map, updates the tray conflictions, then posts
	 * the UI refresh to mHandler. The map refill is posted before the redraw, so setParam always
	 * sees the new map.
	 */
	private class GetTrayInfoTask implements Runnable {
		@Override
		public void run() {
			Logger.d(CNAME, "GetTrayInfoTask run");
			// A fragment removed before the task runs gets no work, so no views or resources of a
			// detached fragment are touched.
			if (!isAdded()) {
				Logger.w(CNAME, "GetTrayInfoTask skip: fragment is not added");
				return;
			}

			Map<PaperTray, PrintTrayInfo> map = MediaAppApplication.getIns().getAppManFacade().getTrayInfo();
			// This task fills a local map on the CORE handler. mPrintTrayInfo is refilled from it
			// on the UI thread, where the panel reads it.
			final Map<PaperTray, PrintTrayInfo> trayInfo = new ConcurrentHashMap<PaperTray, PrintTrayInfo>();
			trayInfo.putAll(map);

			// An empty AppMan cache is filled from the print facade and stored back; any failure
			// is reported to the main activity and the task stops without touching the panel.
			if (trayInfo.size() == 0) {
				Logger.i(CNAME, "mPrintTrayInfo == null");
				try {
					map = MediaAppApplication.getIns().getPrintFacade().getCurrentTrayInfoMap();
				} catch (IOException e) {
					if (MediaAppApplication.getIns().getMainActivity() != null) {
						MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
					}
					return;
				} catch (InvalidResponseException e) {
					if (MediaAppApplication.getIns().getMainActivity() != null) {
						MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
					}
					return;
				} catch (Exception e) {
					if (MediaAppApplication.getIns().getMainActivity() != null) {
						MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
					}
					return;
				}
				trayInfo.clear();
				trayInfo.putAll(map);

				MediaAppApplication.getIns().getAppManFacade().setTrayInfo(trayInfo);
			}

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mPrintTrayInfo.clear();
					mPrintTrayInfo.putAll(trayInfo);
				}
			});

			// Collects the trays that forbid duplex. AUTO is added only when no tray other than
			// manual and switch-forbidden ones allows duplex. Example: tray 1 forbids and tray 2
			// allows, giving [tray 1]; if both forbid, AUTO joins the list.
			List<PaperTray> dpxForbiddenTrays = new ArrayList<PaperTray>();
			boolean autoTrayDpxForbidden = true;
			for (Map.Entry<PaperTray, PrintTrayInfo> entry : trayInfo.entrySet()) {
				if (entry.getValue().getDpxForbidden()) {
					Logger.i(CNAME, "dpxForbiddenTray add: " + entry.getKey());
					dpxForbiddenTrays.add(entry.getKey());
				} else {
					if ((entry.getKey() == PaperTray.MANUAL) || (entry.getValue().getSwitchForbidden()) ) {
						continue;
					}
					autoTrayDpxForbidden = false;
				}
			}
			if (autoTrayDpxForbidden) {
				dpxForbiddenTrays.add(PaperTray.AUTO);
			}
			MediaAppApplication.getIns().getPrintFacade().updateDpxForbiddenTrayConfliction(dpxForbiddenTrays);

			// AUTO counts as a command tray only when every tray except manual has COMMAND
			// priority. Example: trays 1 and 2 both COMMAND give [1, 2, AUTO].
			boolean isAllCommandTray = true;
			List<PaperTray> commandTrays = new ArrayList<PaperTray>();
			List<PrinterTrayPriority> list = MediaAppApplication.getIns().getPrintFacade().getConfigration().getTrayPriorityList();
			for (PrinterTrayPriority trayPriority : list) {
				if (trayPriority.getPriority() == TrayPriority.COMMAND) {
					commandTrays.add(trayPriority.getTray());
				} else {
					if (trayPriority.getTray() == PaperTray.MANUAL) {
						continue;
					}
					isAllCommandTray = false;
				}
			}

			if (isAllCommandTray) {
				commandTrays.add(PaperTray.AUTO);
			}
			MediaAppApplication.getIns().getPrintFacade().updateCommandTrayConfliction(commandTrays);

			// Conflictions are recalculated only when a UI list exists; without one the panel is
			// not redrawn either.
			final PrintSettingUiList uiList = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList();
            if (uiList == null) {
            	Logger.w(CNAME, "updateConfliction skip: uiList is null");
            	return;
            }
            uiList.updateConfliction();

			// 以下はトレイ選択パネル表示時のみ通ってくる
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// The redraw runs on the UI thread after the map refill posted above; with
					// manual selected and PANEL priority, the manual tray's data is also pushed
					// into the Printer's current tray value.
					if (isAdded()) {
						setParam();
					} else {
						Logger.w(CNAME, "setTrayParam failed: fragment is not added");
						return;
					}
					PrintSettingData data = MediaAppApplication.getIns().getPrinter().getCurrentValue(mPrintSettingId);
					if(data == null) {
						return;
					}
					TrayPriority manualPriority = null;
					ConfigurationDataHolder config = MediaAppApplication.getIns().getPrintFacade().getConfigration();
					for (PrinterTrayPriority priority : config.getTrayPriorityList()) {
						if (priority.getTray() == PaperTray.MANUAL) {
							manualPriority = priority.getPriority();
							break;
						}
					}
					if(data.getPrintAttribute() == PaperTray.MANUAL
							&& manualPriority ==  TrayPriority.PANEL) {
						PrintTrayInfo manualTrayInfo = mPrintTrayInfo.get(PaperTray.MANUAL);
						MediaAppApplication.getIns().getPrinter().setCurrentTrayInfoValue(manualTrayInfo);
					}
				}
			});
		}
	}

	/**
	 * 本体トレイ数ごとの手差しトレイアイコンの上マージン.
	 */
	private static final Map<Integer, Integer> BYPASS_COORDINATE;
	static {
		Map<Integer, Integer> coordinateMap = new HashMap<Integer, Integer>();
		coordinateMap.put(1, 63);
		coordinateMap.put(2, 63);
		coordinateMap.put(3, 53);
		coordinateMap.put(4, 42);
		coordinateMap.put(5, 31);
		BYPASS_COORDINATE = Collections.unmodifiableMap(coordinateMap);
	}

	/**
	 * Alternative plus/minus touch handling: down shows the balloon, up plays the buzzer, hides
	 * the balloon and steps the copies once, cancel hides it without stepping, and move does
	 * nothing.
	 */
	private class CopyButtonTouchListener implements View.OnTouchListener {
		private boolean mIsButtonPlus = false;
		private float mDownPosX = -1;
		private float mDownPosY = -1;

		public CopyButtonTouchListener(boolean isPlus) {
			mIsButtonPlus = isPlus;
		}


		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				downButton(event);

			}else if(MotionEvent.ACTION_UP == event.getAction()){
				upButton();

			}else if(MotionEvent.ACTION_MOVE == event.getAction()){
				moveButton(event);

			}else if(MotionEvent.ACTION_CANCEL == event.getAction()){
				cancelButton();

			}else{
				Logger.i(CNAME, "CopyButton other. isPlus:" + mIsButtonPlus + ", event:" + event.getAction());
			}

			return false;
		}

		/**
		 * The down position is recorded only for the log line.
		 */
		private void downButton(MotionEvent event) {
			mDownPosX = event.getX();
			mDownPosY = event.getY();
			Logger.i(CNAME, "CopyButton down. isPlus:" + mIsButtonPlus + ", x:" + mDownPosX + ", y:" + mDownPosY);

			if (mIsButtonPlus) {
				mPopupCopiesPlusBalloon.setVisibility(View.VISIBLE);
				mPopupImageCopiesPlus.setVisibility(View.VISIBLE);
			} else {
				mPopupCopiesMinusBalloon.setVisibility(View.VISIBLE);
				mPopupImageCopiesMinus.setVisibility(View.VISIBLE);
			}
		}

		private void upButton() {
			Logger.i(CNAME, "CopyButton up. isPlus:" + mIsButtonPlus);

			AppBuzzer.play();
			if (mIsButtonPlus) {
				mPopupCopiesPlusBalloon.setVisibility(View.INVISIBLE);
				mPopupImageCopiesPlus.setVisibility(View.INVISIBLE);
				plusCopy();
			} else {
				mPopupCopiesMinusBalloon.setVisibility(View.INVISIBLE);
				mPopupImageCopiesMinus.setVisibility(View.INVISIBLE);
				minusCopy();
			}
		}

		private void moveButton(MotionEvent event) {
		}

		private void cancelButton() {
			Logger.i(CNAME, "CopyButton cancel. isPlus:" + mIsButtonPlus);

			if (mIsButtonPlus) {
				mPopupCopiesPlusBalloon.setVisibility(View.INVISIBLE);
				mPopupImageCopiesPlus.setVisibility(View.INVISIBLE);
			} else {
				mPopupCopiesMinusBalloon.setVisibility(View.INVISIBLE);
				mPopupImageCopiesMinus.setVisibility(View.INVISIBLE);
			}
		}
	}
}
