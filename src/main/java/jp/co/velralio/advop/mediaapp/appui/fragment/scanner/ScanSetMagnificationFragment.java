/*
 * Runs the scan magnification settings screen, a list of a fit-to-size row, the default ratio, the
 * configured preset ratios and a custom-size row, beside a ratio field with step buttons and
 * keypad entry. Numeric changes go through setMagnification on the shared ScanSettingDataHolder
 * and clear its MagnificationSize. The Fitting row instead stores the "fitting" marker plus a
 * size. After a change, setMagnificationData rebuilds the rows, updateMagnificationInputArea
 * copies the stored value back into the views, and updateUpDownBtnArea enables the step buttons
 * against the supported range. Static tables map ratios to hint strings for
 * getMagnificationAuxInfo.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanConfigDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.LongClickRepeatAdapter;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.MagnificationSize;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

/**
 * コピー(スキャン)機能　倍率設定画面のFragmentクラス
 *
 */
public class ScanSetMagnificationFragment extends ListFragment {

	/**
	 * Log tag passed to Logger in onResume.
	 */
	private static final String CNAME = ScanSetMagnificationFragment.class.getSimpleName();

	/**
	 * Host activity seen as SetOperationManager; here it is only asked to open the magnification
	 * size setting after a Fitting row tap.
	 */
	private SetOperationManager mOpeManager;

	/**
	 * Shared holder read and written by every handler; updateMagnificationInputArea copies its
	 * stored ratio back into the views, so a value set only on a TextView is overwritten on the
	 * next redraw.
	 */
	private ScanSettingDataHolder mScanSettingDataHolder;
	private RelativeLayout mBtnBack;
	/**
	 * Integer step buttons, present on every layout; their enabled state is recomputed by
	 * updateUpDownBtnArea after each change.
	 */
	private FrameLayout mBtnUp;
	private FrameLayout mBtnDown;
	private TextView mMagnificationLimit;
	/**
	 * Tenths step buttons exist only on the wide layout and stay null otherwise, which is why
	 * every access to them sits behind isWideMachine().
	 */
	private FrameLayout mBtnUpDecimal;
	private FrameLayout mBtnDownDecimal;
	/**
	 * Adapter over mUiDataList; its rows are rebuilt from scratch by setMagnificationData.
	 */
	private ScanSettingAdapter mAdapter;
	private ListView mListView;
	/**
	 * Default ratio from the holder; it becomes the second list row and seeds the ratio field when
	 * that field is empty before a step or keypad open.
	 */
	private String mDefValue;
	private TextView mCustom;
	/**
	 * Keypad input field, visible only while the soft keyboard is open; Enter copies its text into
	 * mSelectMagnification and hides it again.
	 */
	private BackKeyDetectableEditText mInputMagnification;
	/**
	 * Displayed current ratio; step buttons parse its text, rows compare their value with it to
	 * mark selection, and empty text means no numeric ratio, which disables the step buttons.
	 */
	private TextView mSelectMagnification;
	private TextView mUnit;
	private TextView mAux;
	private TextView mFittingMagnification;
	private ScanConfigDataHolder mScanConfigDataHolder;
	private MainActivity mActivity;
	private RelativeLayout mLayoutMagnification;
	/**
	 * Backing list handed to the adapter; ArrayAdapter's add and clear change this same list.
	 */
	private final List<UiData> mUiDataList = new ArrayList<UiData>();
	private SkbManager mSkbManager;
	/** 倍率キー表示種別：エンジニアリング */
	public static final String MAGNIFICATION_KEY_DISPLAY_ENGINEER = "engineer";
	/** 倍率キー表示種別：アーキテクチャ */
	public static final String MAGNIFICATION_KEY_DISPLAY_ARCHITECTURE = "architecture";

	// +/-ボタン長押し時の増減幅
	private final int LONG_COUNTER = 10;
	/**
	 * With the existing jump of 10 for the integer buttons, the tenths buttons jump by 1 once held
	 * long enough on a whole value, against 0.1 per ordinary press.
	 */
	private final int LONG_COUNTER_DECIMAL = 1;
	/**
	 * Current ScanScreen captured in onAttach; it supplies the size dialog, the second-line
	 * messages, back-key registration and fragment tracking.
	 */
	private ScanScreen mScreen;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A failure in any of the three casts below lands in the catch, which rethrows with a
		// message about SetOperationManager.
		try {
			mOpeManager = (SetOperationManager) activity;
			mActivity = (MainActivity) activity;
			mScreen = (ScanScreen) mActivity.getCurScreen();

			// 詳細設定ダイアログが閉じられた場合のイベント
			this.mScreen.getMagnificationSizeDialog().setOnDismissListener(
				new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Redraws rows when the size dialog closes, so the Fitting and custom rows
						// read whatever size the dialog left in the holder.
						mAdapter.notifyDataSetChanged();
					}
				});

		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SetOperationManager");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// スキャン初期固定値設定
		this.mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();
		View view ; // スキャン用レイアウト

		// InputFilter
		final InputFilter[] filters;

		// Wide machines get a layout with extra tenths buttons and accept decimal ratios; other
		// machines accept whole numbers only, which matches getMagnificationAuxInfo parsing a
		// double or an integer.
		if (this.mScanSettingDataHolder.isWideMachine()) {
			// WIDEの場合
			view = inflater.inflate(R.layout.frg_scanset_magnification_top_wide, container, false);

			// 数値変更ボタン（小数点第1位用）
			this.mBtnUpDecimal = (FrameLayout) view.findViewById(R.id.btn_up_decimal1);
			// up ボタンリスナ登録
			this.mBtnUpDecimal.setOnClickListener(mUpDownOnClickListener);
			// 長押し連打可能
			LongClickRepeatAdapter.bless(this.mBtnUpDecimal);

			this.mBtnDownDecimal = (FrameLayout) view.findViewById(R.id.btn_down_decimal1);
			// down ボタンリスナ登録
			this.mBtnDownDecimal.setOnClickListener(mUpDownOnClickListener);
			// 長押し連打可能
			LongClickRepeatAdapter.bless(this.mBtnDownDecimal);

			// Applied to both the keypad field and the display field: at most five characters,
			// checked by DecimalNumberFilter with 5.
			filters = new InputFilter[] {
					new InputFilter.LengthFilter(5),
					new InputFilterUtility.DecimalNumberFilter(5),
			};
		} else {
			// NORMALの場合
			view = inflater.inflate(R.layout.frg_scanset_magnification, container, false);

			// Non-wide input is at most three characters and must pass NumberFilter.
			filters = new InputFilter[] {
					new InputFilter.LengthFilter(3),
					new InputFilterUtility.NumberFilter(),
			};
		}

		// Read before the list is built because setMagnificationData places it as a row.
		mDefValue = mScanSettingDataHolder.getDefMagnificationValue();
		this.mScanConfigDataHolder = MediaAppApplication.getIns().getScanFacade().getScanConfigDataHolder();
		this.mSkbManager = MediaAppApplication.getIns().getSkbManager();
		this.mListView = (ListView) view.findViewById(android.R.id.list);

		// タッチ動作処理用
		final Handler handler = new Handler(Looper.getMainLooper());
		// Posted on the main looper after a finger lifts, so rows redraw after the ListView has
		// processed the release and any click it caused.
		final Runnable refreshRunnable = new Runnable() {
			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		};

		// ACTION_DOWN passes through to the list, a second finger's POINTER_DOWN is consumed so
		// multi-touch never reaches the rows, and ACTION_UP posts the redraw and then falls into
		// default, returning false so the list still handles the release.
		this.mListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Masking strips the pointer index bits, so a POINTER_DOWN from any extra finger
				// matches its case.
				int action = event.getAction() & MotionEvent.ACTION_MASK;
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						return false;
					case MotionEvent.ACTION_POINTER_DOWN:
						return true;
					case MotionEvent.ACTION_UP:
						handler.post(refreshRunnable);
					default:
						return false;
				}
			}
		});

		// Built with the application context, whose inflater getView uses for every row.
		this.mAdapter = new ScanSettingAdapter(getActivity().getApplicationContext(), mUiDataList);


		// The adapter must be set before setMagnificationData runs below, since that method fills
		// it through mAdapter.
		this.mListView.setAdapter(mAdapter);

		this.mMagnificationLimit = (TextView) view.findViewById(R.id.txt_magnification_limit);

		// The click listener field is initialised at construction, so it already exists when
		// onCreateView wires the buttons.
		this.mBtnUp = (FrameLayout) view.findViewById(R.id.btn_up);
		// up ボタンリスナ登録
		this.mBtnUp.setOnClickListener(mUpDownOnClickListener);
		// 長押し連打可能
		LongClickRepeatAdapter.bless(this.mBtnUp);

		this.mBtnDown = (FrameLayout) view.findViewById(R.id.btn_down);
		// down ボタンリスナ登録
		this.mBtnDown.setOnClickListener(mUpDownOnClickListener);
		// 長押し連打可能
		LongClickRepeatAdapter.bless(this.mBtnDown);

		mUnit = (TextView) view.findViewById(R.id.txt_unit);
		mAux = (TextView) view.findViewById(R.id.txt_aux_magnification);
		mCustom = (TextView) view.findViewById(R.id.txt_custom_magnification);
		this.mFittingMagnification = (TextView) view.findViewById(R.id.txt_fitting_magnification);

		// Keypad Input
		this.mInputMagnification = (BackKeyDetectableEditText) view.findViewById(R.id.txt_input_magnification);
		// Keypad entry limits take the maximum, minimum and step from the supported magnification
		// in the holder.
		mInputMagnification.setMaxMin(new MaxMinSupported(mScanSettingDataHolder.getSupportedMagnification().getMaxValue(),mScanSettingDataHolder.getSupportedMagnification().getMinValue(),mScanSettingDataHolder.getSupportedMagnification().getStep()));

		this.mInputMagnification.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// The Done action arrives with a null event, while an Enter key arrives
						// with an event; either one commits the typed ratio.
						if ((event == null && actionId == EditorInfo.IME_ACTION_DONE)
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { // ソフトキーボードの「ENT」キー押下
							// Keypad Close
							mSkbManager.askCloseSkb();

							// 入力された倍率による選択処理
							mInputMagnification.setMagLimitValue();
							// setMagLimitValue runs first, so the text copied into the display
							// field is whatever that call leaves in the input field.
							mSelectMagnification.setText(mInputMagnification.getText());
							// Clearing and hiding the input returns the area to display mode,
							// where mSelectMagnification shows the committed value.
							v.setText("");
							v.setVisibility(TextView.GONE);

							//Magnification より MagnificationSize を更新する
							changeResoMessage(mScanSettingDataHolder.setMagnification(new Magnification(mSelectMagnification.getText().toString())));
							// Storing a numeric ratio drops any fitting size; the return code of
							// setMagnification chooses the resolution message through
							// changeResoMessage, and the three redraw calls then refresh list,
							// field and buttons.
							mScanSettingDataHolder.setMagnificationSize(null);

							// 描画更新
							setMagnificationData();
							updateMagnificationInputArea();
							updateUpDownBtnArea();
							// 上限値以上の警告メッセージ
							mMagnificationLimit.setVisibility(View.GONE);
						}
						// Returning false leaves the editor action unconsumed.
						return false;
					}
				});
		mInputMagnification.setFilters(filters);

		// 変倍率入力フィールド
		this.mSelectMagnification = (TextView) view.findViewById(R.id.txt_select_magnification);
		this.mSelectMagnification.setFilters(filters);

		// 変倍率入力エリア
		this.mLayoutMagnification = (RelativeLayout) view.findViewById(R.id.input_magnification);
		// Tapping the ratio area opens the keypad; a tap while the keyboard is already open does
		// nothing.
		this.mLayoutMagnification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Keypad Open(縦Keypad)
				if (!mSkbManager.isOpenSkb()) {
					AppBuzzer.play();

					// 通常表示列解除
					mSelectMagnification.setVisibility(View.GONE);
					mAux.setVisibility(View.GONE);
					mCustom.setVisibility(View.GONE);
					mFittingMagnification.setVisibility(View.GONE);
					mUnit.setVisibility(View.GONE);

					// 変倍率誤認識防止のためデフォルトの値設定
					if (mSelectMagnification.getText().length() == 0) {
						// Seeding keeps the value committed below from being empty unless
						// mDefValue is empty; in fitting mode the field is empty, so mDefValue
						// becomes the stored ratio.
						mSelectMagnification.setText(mDefValue);
					}

					//Magnification より MagnificationSize を更新する
					changeResoMessage(mScanSettingDataHolder.setMagnification(new Magnification(mSelectMagnification.getText().toString())));
					// Opening the keypad already stores the displayed ratio and clears the fitting
					// size, so fitting mode ends as soon as the keypad opens, even if nothing is
					// typed.
					mScanSettingDataHolder.setMagnificationSize(null);

					mInputMagnification.setText(mSelectMagnification.getText());
					mInputMagnification.setVisibility(View.VISIBLE);

					// KeyPadManager呼び出し
					mSkbManager.askOpenSkb(mInputMagnification, mLayoutMagnification, Integer.valueOf(3));
					// Selecting all lets the first keystroke replace the preloaded value.
					mInputMagnification.selectAll();
					// 上限値以上の警告メッセージ
					mMagnificationLimit.setVisibility(View.VISIBLE);
				}
			}
		});

		// Stays null when the holder has no magnification, which sends the check below down its
		// non-fitting branch.
		String magnification = null;
		if (mScanSettingDataHolder.getMagnification() != null) {
			magnification = String.valueOf(mScanSettingDataHolder.getMagnification().getValue());
		}

		// 初期値表示処理
		if (!"fitting".equals(magnification)) {
			// Outside fitting mode the stored ratio is preloaded into the keypad field; in fitting
			// mode only the unit label is hidden.
			if (mScanSettingDataHolder.getMagnification() != null ) {
				mInputMagnification.setText(String.valueOf(mScanSettingDataHolder.getMagnification().getValue()));
			}
		} else {
			mUnit.setVisibility(View.GONE);
		}

		// 変倍率入力フィールド更新
		updateMagnificationInputArea();
		// +/-ボタン表示更新
		updateUpDownBtnArea();

		// 変倍率リスト更新
		setMagnificationData();

		// 戻るボタン
		mBtnBack = (RelativeLayout) view.findViewById(R.id.btn_back);
		// The back button clears resolution warnings before leaving the screen.
		mBtnBack.setOnClickListener(new BackKeyOnClickListener());
		//戻るボタン押下設定
		mScreen.registBackkey(mBtnBack);

		// Title text is fixed from a string resource.
		TextView title = (TextView) view.findViewById(R.id.txt_title);
		title.setText(R.string.txid_media_scn_b_applied_menu_magnification);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.i(CNAME, "onResume");
		// Registers this fragment with the screen each time it resumes.
		this.mScreen.setCurrentFragment(this);
	}

	/**
	 * 変倍率情報セット
	 */
	private void setMagnificationData() {

		// Rows are rebuilt in a fixed order: Fitting first, then the default ratio, then the
		// configured ratios in list order, then the custom-size row last. A preset equal to
		// mDefValue is listed twice and both rows show as selected.
		this.mAdapter.clear();

		FittingUiData fittingUiData = new FittingUiData("fitting");
		this.mAdapter.add(fittingUiData);
		MagnificationUiData magnificationUiData = new MagnificationUiData(mDefValue);
		this.mAdapter.add(magnificationUiData);
		// A null preset list only skips the presets; the Fitting, default and custom rows are
		// still added.
		if (this.mScanConfigDataHolder.getScanConfig().getMagnificationRatioList() != null) {
			for (String value : this.mScanConfigDataHolder.getScanConfig().getMagnificationRatioList()) {
				MagnificationUiData magnificationUiDataList = new MagnificationUiData(value);
				this.mAdapter.add(magnificationUiDataList);
			}
		}
		OriginalUiData originalUiData = new OriginalUiData("fitting");
		this.mAdapter.add(originalUiData);
		// One explicit refresh after all adds, so the ListView sees the complete rebuilt list.
		this.mAdapter.notifyDataSetChanged();
	}

	/**
	 * reso change message
	 * @param ret
	 */
	private void changeResoMessage(int ret) {
		// A return of 0 shows nothing and leaves any message already shown; 1 shows the under
		// message; any other value, such as 2 or -1, shows the over message.
		if (ret != 0)
		{
			if (ret == 1) {
				mScreen.showSecondLineMsg(new Message("msg_scn_scan_mag_under_change_reso", null));
			} else {
				mScreen.showSecondLineMsg(new Message("msg_scn_scan_mag_over_change_reso", null));
			}
		}
	}

	/**
	 * 変倍率入力領域更新
	 */
	private void updateMagnificationInputArea() {
		// Reads the holder, not the text view, so text that a handler wrote is replaced by the
		// stored value turned into a string.
		String magnification = String.valueOf(mScanSettingDataHolder.getMagnification().getValue());

		// Numeric mode shows ratio, hint and unit; fitting mode shows either the custom size or
		// the fitting label.
		if (!"fitting".equals(magnification)) {
			// 変倍率入力フィールド表示
			mSelectMagnification.setText(String.valueOf(mScanSettingDataHolder.getMagnification().getValue()));
			// The hint comes from the text just written, so it matches the stored value.
			mAux.setText(getMagnificationAuxInfo(mSelectMagnification.getText().toString()));

			mAux.setVisibility(View.VISIBLE);
			mCustom.setVisibility(View.GONE);
			mFittingMagnification.setVisibility(View.GONE);
			mSelectMagnification.setVisibility(View.VISIBLE);
			mUnit.setVisibility(View.VISIBLE);
		} else {
			// fitting to size setting
			// カスタムサイズ指定
			if (mScanSettingDataHolder.getMagnificationSize() != null) {
				// Custom display needs both edges; a size with only one edge falls to the fitting
				// label branch.
				if ((mScanSettingDataHolder.getMagnificationSize().getCustomShortEdge() != null)
				&& (mScanSettingDataHolder.getMagnificationSize().getCustomLongEdge() != null)) {
					// カスタムサイズ表示
					mFittingMagnification.setVisibility(View.GONE);
					mSelectMagnification.setVisibility(View.GONE);

					String xRange;
					String yRange;
					DisplayLengthUnit unit = MediaAppApplication.getIns().getAppManFacade().getDisplayLengthUnit();
					// Inch display formats each edge with convertMM2INCH to 2 places; any other
					// unit uses roundUp to 1 place.
					if (unit == DisplayLengthUnit.UNIT_INCH) {
						xRange = NumberEditor.convertMM2INCH(mScanSettingDataHolder.getMagnificationSize().getCustomShortEdge().getShortEdge(), 2);
						yRange = NumberEditor.convertMM2INCH(mScanSettingDataHolder.getMagnificationSize().getCustomLongEdge().getLongEdge(), 2);
					} else {
						xRange = NumberEditor.roundUp(mScanSettingDataHolder.getMagnificationSize().getCustomShortEdge().getShortEdge(), 1);
						yRange = NumberEditor.roundUp(mScanSettingDataHolder.getMagnificationSize().getCustomLongEdge().getLongEdge(), 1);
					}
					// Short edge first, then long edge, each followed by the unit text and joined
					// by a multiplication sign.
					mCustom.setText(xRange + unit.getValue() + "×" + yRange + unit.getValue());
					mCustom.setVisibility(View.VISIBLE);
					mAux.setVisibility(View.GONE);
				} else {
					// 通常サイズフィットティング
					mFittingMagnification.setVisibility(View.VISIBLE);
					mSelectMagnification.setVisibility(View.GONE);
					mAux.setVisibility(View.GONE);
					mCustom.setVisibility(View.GONE);
				}
				// The unit label is hidden in both fitting cases because the custom text carries
				// its own units.
				mUnit.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * ボタン表示領域更新
	 */
	private void updateUpDownBtnArea() {
		// ボタン表示制御
		if (mSelectMagnification.getText().length() == 0) {
			// Empty text, as in fitting mode, disables every step button.
			KeyAvailability.setKeyAvailability(mBtnUp, false);
			KeyAvailability.setKeyAvailability(mBtnDown, false);

			if (this.mScanSettingDataHolder.isWideMachine()) {
				KeyAvailability.setKeyAvailability(mBtnUpDecimal, false);
				KeyAvailability.setKeyAvailability(mBtnDownDecimal, false);
			}

		} else {
			//最大最小の数値比較用数値に変換する
			double nowValue = Double.valueOf(mSelectMagnification.getText().toString());
			// Limits are inclusive: with a maximum of 400 and a value of 400, up is disabled and
			// down stays enabled. The text must parse as a double here.
			boolean isMax = nowValue >= Double.valueOf(mScanSettingDataHolder.getSupportedMagnification().getMaxValue());
			boolean isMin = nowValue <= Double.valueOf(mScanSettingDataHolder.getSupportedMagnification().getMinValue());

			KeyAvailability.setKeyAvailability(mBtnUp, !isMax);
			KeyAvailability.setKeyAvailability(mBtnDown, !isMin);

			if (this.mScanSettingDataHolder.isWideMachine()) {
				// Tenths buttons follow the same limit flags as the integer buttons.
				KeyAvailability.setKeyAvailability(mBtnUpDecimal, !isMax);
				KeyAvailability.setKeyAvailability(mBtnDownDecimal, !isMin);
			}
		}
	}

	/**
	 * 補助情報取得
	 * @param sMagnification
	 * @return
	 */
	private String getMagnificationAuxInfo(String sMagnification) {
		List<Integer> listId;
		// Stays null when no table entry yields one or two strings.
		String text_aux = null;

		// 選択されている用紙サイズを取得
		Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
		// Without a destination there is no table to choose, so the hint is empty.
		if (dest == null) {
			return "";
		}

		// Wide machines parse a double and use Double-keyed tables; text that is not a number
		// gives an empty hint.
		if (this.mScanSettingDataHolder.isWideMachine()) {
			double dMagnification;
			try
			{
				dMagnification = Double.valueOf(sMagnification);
			}
			catch (NumberFormatException e)
			{
				return "";
			}
			if (Destination.NORTH_AMERICA.equals(dest)) {
				String magKeyDisplay = this.mScanConfigDataHolder.getMagnificationKeyDisplay();

				if (MAGNIFICATION_KEY_DISPLAY_ENGINEER.equals(magKeyDisplay)) {
					// Only the engineer display setting picks the engineer table; any other value,
					// null included, picks the architecture table.
					listId = MAGNIFICATION_AUX_TABLE_NA_ENG_WIDE.get(dMagnification);
				} else {
					listId = MAGNIFICATION_AUX_TABLE_NA_ARC_WIDE.get(dMagnification);
				}
			} else {
				// Every destination other than North America uses the domestic wide table.
				listId = MAGNIFICATION_AUX_TABLE_DOM_WIDE.get(dMagnification);
			}
		} else {
			int iMagnification;
			try
			{
				// Non-wide machines need a whole number; "100.5" throws here and gives an empty
				// hint.
				iMagnification = Integer.valueOf(sMagnification);
			}
			catch (NumberFormatException e)
			{
				return "";
			}

			boolean isA3 = this.mScanSettingDataHolder.getIsSupportSizeA3();
			boolean isA2 = this.mScanSettingDataHolder.getIsSupportSizeA2();

			// For Japan, A2 support wins first, then a machine without A3 uses the A4 table, and
			// only an A3 machine without A2 uses the base domestic table.
			if (Destination.JAPAN.equals(dest)) {
				if (isA2) {
					listId = MAGNIFICATION_AUX_TABLE_DOM_A2.get(iMagnification);
				} else if (!isA3) {
					listId = MAGNIFICATION_AUX_TABLE_DOM_A4.get(iMagnification);
				} else {
					listId = MAGNIFICATION_AUX_TABLE_DOM.get(iMagnification);
				}
			} else if (Destination.NORTH_AMERICA.equals(dest)) {
				// North America uses the A4 table only when neither A2 nor A3 is supported; that
				// table is empty, so such machines never show a hint.
				if (!isA2 && !isA3) {
					listId = MAGNIFICATION_AUX_TABLE_NA_A4.get(iMagnification);
				} else {
					listId = MAGNIFICATION_AUX_TABLE_NA.get(iMagnification);
				}
			} else {
				// All other destinations use the EU tables, picked by the same A2 or A3 test.
				if (!isA2 && !isA3) {
					listId = MAGNIFICATION_AUX_TABLE_EU_A4.get(iMagnification);
				} else {
					listId = MAGNIFICATION_AUX_TABLE_EU.get(iMagnification);
				}
			}
		}
		// One id gives its string; two ids are joined with three spaces. A missing key or an empty
		// list returns null, as for 93 in the domestic table.
		if ( listId != null && listId.size() == 1){
			text_aux = getResources().getString(listId.get(0));
		}else if( listId != null && listId.size() == 2){
			text_aux = getResources().getString(listId.get(0)) + "   " + getResources().getString(listId.get(1));
		}
		return text_aux;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Exact class comparisons below decide the action, so each of the three row types has its
		// own branch.
		AppBuzzer.play();
		UiData data = mAdapter.getItem(position);

		if (data.getClass() == FittingUiData.class) {
			MagnificationSize mMagnificationSize = mScanSettingDataHolder.getMagnificationSize();

			// A size is chosen anew only when none is stored or a custom edge exists; an existing
			// regular fitting size is kept.
			if (mMagnificationSize == null ||
					mMagnificationSize.getCustomShortEdge() != null || mMagnificationSize.getCustomLongEdge() != null) {
				// 未設定またはカスタムサイズ設定時は、対応サイズの先頭を設定する
				Iterator<String> originalSizeList = mScanSettingDataHolder.getSupportedMagnificationSize().getSupportedScanSize().iterator();
				// With no supported sizes nothing is stored, but the size setting is still
				// requested below.
				if (originalSizeList.hasNext()) {
					String originalSize = originalSizeList.next();
					mScanSettingDataHolder.setMagnification(new Magnification("fitting"));
					// Uppercasing with Locale.ENGLISH keeps the lookup key independent of the
					// device locale.
					mScanSettingDataHolder.setMagnificationSize(new MagnificationSize(this.mScanSettingDataHolder.searchScanSettingData(mScanSettingDataHolder.getAllSizeList(), originalSize.toUpperCase(Locale.ENGLISH))));
					// Fitting has no numeric ratio, so the field is cleared, which leaves the step
					// buttons disabled after the redraw.
					mSelectMagnification.setText("");
					// 描画更新
					setMagnificationData();
					updateMagnificationInputArea();
					updateUpDownBtnArea();
				}
			}
			// This Handler binds to the current thread's looper, so the request runs on that
			// thread 10 ms later, after this click has been handled.
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mOpeManager
							.notifyAskOpenMagnificationSizeSetting();
				}
			}, 10);
		} else if (data.getClass() == MagnificationUiData.class) {
			// The ratio comes from the row's title view, which getView filled with the row's
			// value.
			TextView text = (TextView) v.findViewById(R.id.list01_title);
			this.mSelectMagnification.setText(text.getText());
			changeResoMessage(mScanSettingDataHolder.setMagnification(new Magnification(text.getText().toString())));
			mScanSettingDataHolder.setMagnificationSize(null);
			// The holder drops any fitting size before the redraw, so the Fitting row deselects.
			updateMagnificationInputArea();
			// +/-ボタン表示更新(同時に選択）
			updateUpDownBtnArea();
			// 差分描画
			mAdapter.notifyDataSetChanged();
		} else if (data.getClass() == OriginalUiData.class) {
			// The custom-size row only opens the dialog; the dialog's dismiss listener set in
			// onAttach redraws the rows.
			this.mScreen.getMagnificationSizeDialog().showSettingDialog();
		}
	}

	/**
	 * 変倍率の表示とリストを更新する
	 */
	public void updateAdapter() {
		// Clearing first means fitting mode leaves the field empty, because
		// updateMagnificationInputArea only writes text for a numeric ratio.
		this.mSelectMagnification.setText(null);
		updateMagnificationInputArea();
		updateUpDownBtnArea();
		setMagnificationData();
		// Back-key registration is redone only when a screen was captured.
		if(this.mScreen!=null){
			this.mScreen.registBackkey(mBtnBack);
		}
	}

	/**
	 * 各list情報格納用(UiData)
	 *
	 */
	private abstract class UiData {
		/**
		 * Row value text; getView shows it only for ratio rows.
		 */
		String magnification;
		/**
		 * Defaults to true and is rewritten in getView for every non-ratio row.
		 */
		boolean isEnable = true;
	}

	/**
	 * 変倍率情報格納用
	 * （倍率値のみ表示）
	 *
	 */
	private class MagnificationUiData extends UiData {

		/**
		 * Ratio row holding the value shown as its title.
		 */
		public MagnificationUiData(String _magnification) {
			this.magnification = _magnification;
		}
	}

	/**
	 * fitting格納用
	 * （"非設定","サイズ表示")
	 *
	 */
	private class FittingUiData extends UiData {

		/**
		 * Fitting row; getView draws it from the holder's fitting state.
		 */
		public FittingUiData(String _magnification) {
			this.magnification = _magnification;
		}
	}

	/**
	 * カスタムサイズ
	 *
	 */
	private class OriginalUiData extends UiData {
		/**
		 * Custom-size row; getView fills it from the holder's custom edges.
		 */
		public OriginalUiData(String _magnification) {
			this.magnification = _magnification;
		}
	}

	// listview 表示用 adapter class
	public class ScanSettingAdapter extends ArrayAdapter<UiData> {

		private LayoutInflater inflater;

		public ScanSettingAdapter(Context context, List<UiData> objects) {
			// Resource id 0 is passed because getView inflates its own layout for each row class.
			super(context, 0, objects);

			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// mAdapter is this same adapter, so this reads the item at the given position.
			UiData data = mAdapter.getItem(position);

			TextView title;
			TextView guide;
			TextView feedback1;
			TextView feedback2;
			ImageView image;
			ImageView background;
			ImageView check;

			// A new row is inflated on every call instead of reusing convertView, so the layout
			// always matches the item's class.
			if (data.getClass() == MagnificationUiData.class) {

				// converts the XML file into its corresponding View object
				convertView = inflater.inflate(R.layout.listview_row_scanset_magnification01, parent, false);

				title      = (TextView) convertView.findViewById(R.id.list01_title);
				guide      = (TextView) convertView.findViewById(R.id.list01_guide);
				background = (ImageView) convertView.findViewById(R.id.list01_back);
				check      = (ImageView) convertView.findViewById(R.id.list01_title_radio);

				title.setText(data.magnification);
				guide.setText(getMagnificationAuxInfo(data.magnification));

				// 入力領域の値と同じ場合、背景を変更する
				String selectMagnification = mSelectMagnification.getText().toString();
				// Selection is a plain string match: "100" selects the "100" row, but "100.0"
				// would not.
				background.setSelected(selectMagnification.equals(data.magnification));

				if(selectMagnification.equals(data.magnification)){
					check.setImageResource(R.drawable.icon_title_radio_w);
				}else{
					check.setImageResource(R.drawable.icon_title_radio_n);
				}

			} else if (data.getClass() == FittingUiData.class) {

				// converts the XML file into its corresponding View object
				convertView = inflater.inflate(R.layout.listview_row_scanset_magnification02, parent, false);

				// layoutで見たいViewを取得
				title  = (TextView) convertView.findViewById(R.id.list01_title);
				guide  = (TextView) convertView.findViewById(R.id.list01_guide);
				image  = (ImageView) convertView.findViewById(R.id.list01_icon_paperorient);
				background = (ImageView) convertView.findViewById(R.id.list01_back);
				check      = (ImageView) convertView.findViewById(R.id.list01_title_radio);

				// Fixed title from a string resource.
				title.setText(R.string.txid_scan_b_set_magnification_regular_size);

				image.setVisibility(View.GONE);

				MagnificationSize magnificationSize = mScanSettingDataHolder.getMagnificationSize();

				// 通常サイズ//fittingの場合は、orgSizeのgetFeedbackIconId()で取得
				if ("fitting".equals(mScanSettingDataHolder.getMagnification().getValue().toString()) &&
						magnificationSize != null && magnificationSize.getCustomShortEdge() == null) {
					// Fitting counts as selected only when the stored ratio is "fitting" and a
					// size without a custom short edge exists; guide text and icon then come from
					// that size's original size.
					guide.setText(mScanSettingDataHolder.getMagnificationSize().getOriginalSize().getFeedbackTextResIdMenu());

					image.setImageDrawable(ImageResource.getImageDrawable(image, getResources(),
							mScanSettingDataHolder.getMagnificationSize().getOriginalSize().getFeedbackIconResId()));

					background.setSelected(true);
					check.setImageResource(R.drawable.icon_title_radio_w);
				} else {
					// Any other state shows the row unselected with an empty guide.
					guide.setText("");

					background.setSelected(false);
					check.setImageResource(R.drawable.icon_title_radio_n);
				}

			} else if (data.getClass() == OriginalUiData.class){
				// Read once and used for both edges below.
				MagnificationSize magnificationSize = mScanSettingDataHolder.getMagnificationSize();

				// converts the XML file into its corresponding View object
				convertView = inflater.inflate(R.layout.listview_row_scanset_magnification_detail, parent, false);

				// layoutで見たいViewを取得
				check = (ImageView) convertView.findViewById(R.id.list01_icon_title);
				title = (TextView) convertView.findViewById(R.id.list01_title);
				feedback1 = (TextView) convertView.findViewById(R.id.list01_feedback1);
				feedback2 = (TextView) convertView.findViewById(R.id.list01_feedback2);
				background = (ImageView) convertView.findViewById(R.id.list01_back);

				// 詳細設定項目を設定
				if ((magnificationSize != null)
				&& (magnificationSize.getCustomShortEdge() != null)
				&& (magnificationSize.getCustomLongEdge() != null)) {
					// Edges are formatted as in updateMagnificationInputArea: inches to 2 places,
					// other units rounded up to 1 place.
					String xRange;
					String yRange;
					DisplayLengthUnit unit = MediaAppApplication.getIns().getAppManFacade().getDisplayLengthUnit();
					if (unit == DisplayLengthUnit.UNIT_INCH) {
						xRange = NumberEditor.convertMM2INCH(magnificationSize.getCustomShortEdge().getShortEdge(), 2);
						yRange = NumberEditor.convertMM2INCH(magnificationSize.getCustomLongEdge().getLongEdge(), 2);
					} else {
						xRange = NumberEditor
								.roundUp(
										magnificationSize
												.getCustomShortEdge()
												.getShortEdge(), 1);
						yRange = NumberEditor
								.roundUp(
										magnificationSize
												.getCustomLongEdge()
												.getLongEdge(), 1);
					}
					// Each line reads label, colon, edge value and unit text.
					feedback1
							.setText(getResources()
									.getText(
											R.string.txid_scmn_t_scanzoom_shortedge)
									+ " : "
									+ xRange + unit.getValue());
					feedback2
							.setText(getResources()
									.getText(
											R.string.txid_scmn_t_scanzoom_longedge)
									+ " : "
									+ yRange + unit.getValue());
				}

				// This radio image is replaced below by the one chosen from feedback1.
				check.setImageResource(R.drawable.selector_icon_title_radio);
				title.setText(R.string.txid_media_scn_b_set_magnification_custom_size);

				// 設定値で背景色の有無を制御
				background.setSelected(feedback1.getText().length() != 0 ? true : false);
				// Selection follows whether feedback1 was filled, which happens only when both
				// custom edges exist.
				if(feedback1.getText().length() != 0){
					check.setImageResource(R.drawable.icon_title_radio_w);
				}else{
					check.setImageResource(R.drawable.icon_title_radio_n);
				}
			}

			// Non-ratio rows are disabled on wide machines when the selected original size
			// resource is AUTO or auto detect is selected; ratio rows keep their default of true.
			if (data.getClass() != MagnificationUiData.class) {
				if (mScanSettingDataHolder.isWideMachine() &&
						(MediaSizeName.AUTO.toString().equals(mScanSettingDataHolder.getSelectedOriginalSize().getResource())
								|| mScanSettingDataHolder.isSelectAutoDetect())) {
					data.isEnable = false;
				} else {
					data.isEnable = true;
				}
			}
			// Applies the enabled look to the row view; isEnabled below reads the same flag.
			KeyAvailability.setKeyAvailabilityNotHandler(convertView, data.isEnable);
			return convertView;
		}

		/**
		 * 個別にリスト項目の押下許可不許可をする
		 */
		@Override
		public boolean isEnabled(int position) {
			// Returns the flag as last set by getView, so a row that has not yet been drawn
			// reports true.
			return ((UiData)getItem(position)).isEnable;
		}
	}

	/**
	 * +ボタン, -ボタン用のイベントリスナクラス
	 */
	private View.OnClickListener mUpDownOnClickListener = new View.OnClickListener() {

		/* ボタン押下エフェクト＋押下時処理をする。 */
		@Override
		public void onClick(View v) {
			// Every press, held or not, sounds the buzzer.
			AppBuzzer.play();

			// Integer buttons step by 1 and jump by LONG_COUNTER when held.
			double counter = 1;
			int longCounter = LONG_COUNTER;

			// Tenths buttons step by 0.1 and jump by LONG_COUNTER_DECIMAL.
			if (v.getId() == R.id.btn_up_decimal1 || v.getId() == R.id.btn_down_decimal1) {
				// Decimal
				counter = 0.1;
				longCounter = LONG_COUNTER_DECIMAL;
			}

			switch (v.getId()) {
				case R.id.btn_up:  // +ボタン
				case R.id.btn_up_decimal1: // +ボタン(小数)
					// 変倍率誤認識防止のためデフォルトの値設定
					if (mSelectMagnification.getText().length() == 0) {
						// Seeds the default so a step starts from a number rather than empty text.
						mSelectMagnification.setText(mDefValue);
					}
					// False only when mDefValue itself is empty; then nothing is stored, but the
					// redraw below still runs.
					if (mSelectMagnification.getText().length() != 0) {
						// Parses as a double, so a decimal value works on either button type.
						double dstMagVal = Double.valueOf(mSelectMagnification.getText().toString());

						double longClickVal = dstMagVal;
						// Integer buttons test the floored value: 105.5 becomes 105, which is not
						// a multiple of 10, so the step is +1.
						if (longCounter == LONG_COUNTER) {
							longClickVal = Math.floor(dstMagVal);
						}

						// The jump applies only when the reset flag is off, the value is a
						// multiple of the jump, and the long-click count is above 2. At 100 on the
						// third repeat the result is 110; at 105 it is 106.
						if (LongClickRepeatAdapter.getResetTenCounterFlag()
								|| longClickVal % longCounter != 0
								|| LongClickRepeatAdapter.getLongClickCount() <= 2) {
							//10刻み以外の値は、とりあえず+counterしとく。
							dstMagVal = dstMagVal + counter;
						} else {
							//長押しかつcounter数で割り切れる場合は、counter数分プラスしてみる
							dstMagVal = dstMagVal + longCounter;
						}

						//最大値を超えない措置
						double mag = Double.valueOf(mScanSettingDataHolder.getSupportedMagnification().getMaxValue());
						// Values above the supported maximum are capped at it, so a jump from 395
						// with maximum 400 gives 400.
						if (mag < dstMagVal) {
							dstMagVal = mag;
						}

						//（小数）bigDecimal -> String
						if("0.1".equals(mScanSettingDataHolder.getSupportedMagnification().getStep())){
							// BigDecimal keeps the double's exact binary value before rounding:
							// 100.1 plus 0.1 gives 100.19999999999999, shown as "100.2".
							BigDecimal magnification = new BigDecimal(dstMagVal);
							mSelectMagnification.setText(magnification.setScale(1, BigDecimal.ROUND_HALF_UP).toString());
						}else{
							// For any other step string the value goes through
							// NumberEditor.insertDecimalPoint with 0.
							mSelectMagnification.setText(NumberEditor.insertDecimalPoint(String.valueOf(dstMagVal),0));
						}

						//Magnification より MagnificationSize を更新する
						changeResoMessage(mScanSettingDataHolder.setMagnification(new Magnification(mSelectMagnification.getText().toString())));
						// As in the other handlers, storing a ratio drops the fitting size, and
						// changeResoMessage picks any resolution message.
						mScanSettingDataHolder.setMagnificationSize(null);

						// Rebuilds the rows so the selected ratio row updates.
						setMagnificationData();
					}
					// Runs even when no value was stored, resyncing field and buttons from the
					// holder.
					updateMagnificationInputArea();
					updateUpDownBtnArea();
					//length以内なら+、そうでないなら+length
					LongClickRepeatAdapter.upLongClickCount();
					// Each press also raises the long-click count, which the jump test reads on
					// the next press.
					break;
				case R.id.btn_down: // -ボタン
				case R.id.btn_down_decimal1: // -ボタン(小数)
					// 変倍率誤認識防止のためデフォルトの値設定
					if (mSelectMagnification.getText().length() == 0) {
						// Same seeding as for the up buttons.
						mSelectMagnification.setText(mDefValue);
					}

					if (mSelectMagnification.getText().length() != 0) {
						// Mirror of the up branch: same counters, same floor for integer buttons,
						// subtracting instead of adding.
						double dstMagVal = Double.valueOf(mSelectMagnification.getText().toString());

						double longClickVal = dstMagVal;
						if (longCounter == LONG_COUNTER) {
							longClickVal = Math.floor(dstMagVal);
						}

						// At 100 on the third repeat the result is 90; at 95 it is 94.
						if (LongClickRepeatAdapter.getResetTenCounterFlag()
								|| longClickVal % longCounter != 0
								|| LongClickRepeatAdapter.getLongClickCount() <= 2) {
							//10刻み以外の値は、とりあえず-counterしとく。
							dstMagVal = dstMagVal - counter;
						} else {
							//長押しかつcounter数で割り切れる場合は、counter数分マイナスしてみる
							dstMagVal = dstMagVal - longCounter;
						}

						//最小値を下回らない措置
						double mag = Double.valueOf(mScanSettingDataHolder.getSupportedMagnification().getMinValue());
						// Values below the supported minimum are raised to it, so 30 minus 10 with
						// minimum 25 gives 25.
						if (dstMagVal  < mag) {
							dstMagVal = mag;
						}

						if("0.1".equals(mScanSettingDataHolder.getSupportedMagnification().getStep())){
							// Rounded to one place in the same way as for the up buttons.
							BigDecimal magnification = new BigDecimal(dstMagVal);
							mSelectMagnification.setText(magnification.setScale(1, BigDecimal.ROUND_HALF_UP).toString());
						}else{
							mSelectMagnification.setText(NumberEditor.insertDecimalPoint(String.valueOf(dstMagVal),0));
						}

						//Magnification より MagnificationSize を更新する
						changeResoMessage(mScanSettingDataHolder.setMagnification(new Magnification(mSelectMagnification.getText().toString())));
						// The stored ratio replaces any fitting size here as well.
						mScanSettingDataHolder.setMagnificationSize(null);

						setMagnificationData();
					}
					// Field and buttons are resynced even when no value was stored.
					updateMagnificationInputArea();
					updateUpDownBtnArea();
					//length以内なら+、そうでないなら+length
					LongClickRepeatAdapter.upLongClickCount();
					// The long-click count is raised once per press here too.
					break;
				default:
					break;
			}
		}
	};

	/**
	 * backkeyが押下された際のアクションが記述される
	 *
	 */
	private class BackKeyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Only the two resolution messages are removed; any other second-line message is left
			// in place.
			Message msg = mScreen.getSecondLineMsg();

			//警告メッセージが表示されている場合は、メッセージ除去する
			if(msg != null &&
					("msg_scn_scan_mag_under_change_reso".equals(msg.getMessageId())
					|| "msg_scn_scan_mag_over_change_reso".equals(msg.getMessageId()))){
				mScreen.removeSecondLineMsg();
			}

			AppBuzzer.play();
			// Buzzes, then hands control back to the screen with a fixed argument.
			mScreen.backFragmentToScreen(9);
		}
	}

	/**
	 * Integer-keyed tables are searched with the integer ratio on non-wide machines; each value
	 * holds zero, one or two string resource ids.
	 */
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_DOM;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_NA;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_EU;
	/**
	 * Double-keyed tables are searched with the parsed double on wide machines. The match is
	 * exact: "141.4" finds 141.4, while "141.5" finds nothing.
	 */
	public static final Map<Double, List<Integer>> MAGNIFICATION_AUX_TABLE_DOM_WIDE;
	public static final Map<Double, List<Integer>> MAGNIFICATION_AUX_TABLE_NA_ENG_WIDE;
	public static final Map<Double, List<Integer>> MAGNIFICATION_AUX_TABLE_NA_ARC_WIDE;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_DOM_A4;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_NA_A4;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_EU_A4;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_DOM_A2;
	/**
	 * Feed-box tables repeat the keys of the tables above with the box string resources.
	 */
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_NA_FEED_BOX;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_EU_FEED_BOX;
	public static final Map<Double, List<Integer>> MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX_WIDE;
	public static final Map<Double, List<Integer>> MAGNIFICATION_AUX_TABLE_NA_FEED_BOX_ENG_WIDE;
	public static final Map<Double, List<Integer>> MAGNIFICATION_AUX_TABLE_NA_FEED_BOX_ARC_WIDE;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX_A4;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_NA_FEED_BOX_A4;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_EU_FEED_BOX_A4;
	public static final Map<Integer, List<Integer>> MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX_A2;


	static {
		/** A4以上搭載機、日本国内向け Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> magnificationTable_dom = new HashMap<Integer, List<Integer>>();
		// An entry with two ids produces a hint of both strings joined by spaces.
		magnificationTable_dom.put(115,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_b4_a3,
						R.string.txid_scan_f_mag_bt_fb_b5_a4));
		magnificationTable_dom.put(122,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a4_b4,
						R.string.txid_scan_f_mag_bt_fb_a5_b5));
		magnificationTable_dom.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a4_a3,
						R.string.txid_scan_f_mag_bt_fb_b5_b4));
		magnificationTable_dom.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a5_a3,
						R.string.txid_scan_f_mag_bt_fb_b6_b4));
		magnificationTable_dom.put(50,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a3_a5,
						R.string.txid_scan_f_mag_bt_fb_b4_b6));
		magnificationTable_dom.put(61,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a3_b5,
						R.string.txid_scan_f_mag_bt_fb_a4_b6));
		magnificationTable_dom.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a3_a4,
						R.string.txid_scan_f_mag_bt_fb_b4_b5));
		magnificationTable_dom.put(82,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_b4_a4,
						R.string.txid_scan_f_mag_bt_fb_b5_a5));
		magnificationTable_dom.put(87,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a3_b4,
						R.string.txid_scan_f_mag_bt_fb_a4_b5));
		// Empty lists give a null hint, so these ratios have rows without guide text.
		magnificationTable_dom.put(400, new ArrayList<Integer>());
		magnificationTable_dom.put(25, new ArrayList<Integer>());
		magnificationTable_dom.put(93, new ArrayList<Integer>());
		// Published as a read-only view; puts are only possible on the local map inside this
		// block.
		MAGNIFICATION_AUX_TABLE_DOM = Collections.unmodifiableMap(magnificationTable_dom);

		/** A4以上搭載機、北米向け Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> magnificationTable_na = new HashMap<Integer, List<Integer>>();
		// Single-id entries produce a hint of one string.
		magnificationTable_na.put(50, // fb
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_dl_hl));
		magnificationTable_na.put(65, new ArrayList<Integer>()); // fb
		magnificationTable_na.put(73, new ArrayList<Integer>()); // fb
		magnificationTable_na.put(78, new ArrayList<Integer>()); // fb
		magnificationTable_na.put(85, new ArrayList<Integer>()); // fb
		magnificationTable_na.put(121, new ArrayList<Integer>()); // fb
		magnificationTable_na.put(129, new ArrayList<Integer>()); // fb
		magnificationTable_na.put(155, new ArrayList<Integer>()); // fb
		magnificationTable_na.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_hl_dl)); //fb
		// Entries with empty lists, like 65 here, show no hint.
		MAGNIFICATION_AUX_TABLE_NA = Collections.unmodifiableMap(magnificationTable_na);

		/** A4以上搭載機、欧州・南米・アジア・豪州 Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> magnificationTable_eu = new HashMap<Integer, List<Integer>>();
		magnificationTable_eu.put(50, // fb
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a3_a5));
		magnificationTable_eu.put(65, new ArrayList<Integer>()); // fb
		// The EU table mixes two-id, one-id and empty entries.
		magnificationTable_eu.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a3_a4,
						R.string.txid_scan_f_mag_bt_fb_a4_a5)); // fb
		magnificationTable_eu.put(75, new ArrayList<Integer>()); // fb
		magnificationTable_eu.put(82,
				Arrays.asList(R.string.txid_media_scn_f_set_magnification_b4j_a4));//fb
		magnificationTable_eu.put(115, new ArrayList<Integer>()); // fb
		magnificationTable_eu.put(122,
				Arrays.asList(R.string.txid_media_scn_f_set_magnification_a4_b4j));//fb
		magnificationTable_eu.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a4_a3,
						R.string.txid_scan_f_mag_bt_fb_a5_a4)); // fb
		magnificationTable_eu.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a5_a3));//fb
		MAGNIFICATION_AUX_TABLE_EU = Collections.unmodifiableMap(magnificationTable_eu);

		/** WIDE機、日本国内向け Fitting時の補助情報表示 */
		final Map<Double, List<Integer>> magnificationTable_dom_wide = new HashMap<Double, List<Integer>>();
		// Keys are doubles with one decimal place, matching what wide input allows.
		magnificationTable_dom_wide.put(141.4,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a4_a3,
						R.string.txid_scan_f_mag_bt_fb_a2_a1));
		magnificationTable_dom_wide.put(200.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a4_a2,
						R.string.txid_scan_f_mag_bt_fb_a3_a1));
		magnificationTable_dom_wide.put(282.8,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a4_a1,
						R.string.txid_scan_f_mag_bt_fb_a3_a0));
		magnificationTable_dom_wide.put(400.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a4_a0));
		magnificationTable_dom_wide.put(25.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a0_a4));
		magnificationTable_dom_wide.put(35.4,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a1_a4,
						R.string.txid_scan_f_mag_bt_fb_a0_a3));
		magnificationTable_dom_wide.put(50.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a2_a4,
						R.string.txid_scan_f_mag_bt_fb_a1_a3));
		magnificationTable_dom_wide.put(70.7,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a3_a4,
						R.string.txid_scan_f_mag_bt_fb_a1_a2));
		// Covers decimal ratios such as 35.4 and 70.7 that integer tables cannot hold.
		MAGNIFICATION_AUX_TABLE_DOM_WIDE = Collections.unmodifiableMap(magnificationTable_dom_wide);

		/** WIDE機、北米向け(エンジニアリング) Fitting時の補助情報表示 */
		final Map<Double, List<Integer>> magnificationTable_na_eng_wide = new HashMap<Double, List<Integer>>();
		// Entries with empty lists are kept, so those ratios still match but show no hint.
		magnificationTable_na_eng_wide.put(129.4, new ArrayList<Integer>());
		magnificationTable_na_eng_wide.put(200.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_l_c));
		magnificationTable_na_eng_wide.put(258.8, new ArrayList<Integer>());
		magnificationTable_na_eng_wide.put(400.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_l_e));
		magnificationTable_na_eng_wide.put(25.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_e_l));
		magnificationTable_na_eng_wide.put(32.4, new ArrayList<Integer>());
		magnificationTable_na_eng_wide.put(50.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_c_l));
		magnificationTable_na_eng_wide.put(64.7, new ArrayList<Integer>());
		MAGNIFICATION_AUX_TABLE_NA_ENG_WIDE = Collections.unmodifiableMap(magnificationTable_na_eng_wide);

		/** WIDE機、北米向け(アーキテクチャ) Fitting時の補助情報表示 */
		final Map<Double, List<Integer>> magnificationTable_na_arc_wide = new HashMap<Double, List<Integer>>();
		// The architecture table uses keys such as 133.3 instead of the engineer table's 129.4.
		magnificationTable_na_arc_wide.put(133.3, new ArrayList<Integer>());
		magnificationTable_na_arc_wide.put(200.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_12x18_24x36));
		magnificationTable_na_arc_wide.put(266.7, new ArrayList<Integer>());
		magnificationTable_na_arc_wide.put(400.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_9x12_36x48));
		magnificationTable_na_arc_wide.put(25.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_36x48_9x12));
		magnificationTable_na_arc_wide.put(33.3, new ArrayList<Integer>());
		magnificationTable_na_arc_wide.put(50.0,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_24x36_12x18));
		magnificationTable_na_arc_wide.put(66.7, new ArrayList<Integer>());
		MAGNIFICATION_AUX_TABLE_NA_ARC_WIDE = Collections.unmodifiableMap(magnificationTable_na_arc_wide);

		/** A4のみの搭載機、日本国内向け Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> magnificationTable_dom_a4 = new HashMap<Integer, List<Integer>>();
		// A4-only tables have four keys each: 50, 71, 141 and 200.
		magnificationTable_dom_a4.put(50,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a6));
		magnificationTable_dom_a4.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a5,
						R.string.txid_scan_f_mag_box_fb_b5_b6));
		magnificationTable_dom_a4.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a5_a4,
						R.string.txid_scan_f_mag_box_fb_b6_b5));
		magnificationTable_dom_a4.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a6_a4));
		MAGNIFICATION_AUX_TABLE_DOM_A4 = Collections.unmodifiableMap(magnificationTable_dom_a4);

		/** A4のみの搭載機、北米向け（補助情報なしの空テーブル） */
		final Map<Integer, List<Integer>> magnificationTable_na_a4 = new HashMap<Integer, List<Integer>>();
		// Left empty, so every lookup returns null and no hint shows.
		MAGNIFICATION_AUX_TABLE_NA_A4 = Collections.unmodifiableMap(magnificationTable_na_a4);

		/** A4のみの搭載機、欧州・南米・アジア・豪州 Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> magnificationTable_eu_a4 = new HashMap<Integer, List<Integer>>();
		// Same keys and ids as the Japanese A4-only table.
		magnificationTable_eu_a4.put(50,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a6));
		magnificationTable_eu_a4.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a5,
						R.string.txid_scan_f_mag_box_fb_b5_b6));
		magnificationTable_eu_a4.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a5_a4,
						R.string.txid_scan_f_mag_box_fb_b6_b5));
		magnificationTable_eu_a4.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a6_a4));
		MAGNIFICATION_AUX_TABLE_EU_A4 = Collections.unmodifiableMap(magnificationTable_eu_a4);

		/** A2折臨の搭載機、日本国内向け Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> magnificationTable_dom_a2 = new HashMap<Integer, List<Integer>>();
		// The A2 table has no entries for 25, 93 or 400, so those ratios show no hint.
		magnificationTable_dom_a2.put(50,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a2_a4,
						R.string.txid_scan_f_mag_bt_fb_a3_a5));
		magnificationTable_dom_a2.put(61,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a2_b4,
						R.string.txid_scan_f_mag_bt_fb_a3_b5));
		magnificationTable_dom_a2.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a2_a3,
						R.string.txid_scan_f_mag_bt_fb_a3_a4));
		magnificationTable_dom_a2.put(82,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_b3_a3,
						R.string.txid_scan_f_mag_bt_fb_b4_a4));
		magnificationTable_dom_a2.put(87,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a2_b3,
						R.string.txid_scan_f_mag_bt_fb_a3_b4));
		magnificationTable_dom_a2.put(115,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_b3_a2,
						R.string.txid_scan_f_mag_bt_fb_b4_a3));
		magnificationTable_dom_a2.put(122,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a3_b3,
						R.string.txid_scan_f_mag_bt_fb_a4_b4));
		magnificationTable_dom_a2.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a3_a2,
						R.string.txid_scan_f_mag_bt_fb_a4_a3));
		magnificationTable_dom_a2.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_bt_fb_a4_a2,
						R.string.txid_scan_f_mag_bt_fb_a5_a3));
		MAGNIFICATION_AUX_TABLE_DOM_A2 = Collections.unmodifiableMap(magnificationTable_dom_a2);

		////////////////
		//FEED BOX TABLE
		////////////////

		/** A4以上搭載機、日本国内向け Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> mag_tbl_dom_f_box = new HashMap<Integer, List<Integer>>();
		// Same keys and order as the domestic table, with box resources.
		mag_tbl_dom_f_box.put(115,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_b4_a3,
						R.string.txid_scan_f_mag_box_fb_b5_a4));
		mag_tbl_dom_f_box.put(122,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_b4,
						R.string.txid_scan_f_mag_box_fb_a5_b5));
		mag_tbl_dom_f_box.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a3,
						R.string.txid_scan_f_mag_box_fb_b5_b4));
		mag_tbl_dom_f_box.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a5_a3,
						R.string.txid_scan_f_mag_box_fb_b6_b4));
		mag_tbl_dom_f_box.put(50,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a3_a5,
						R.string.txid_scan_f_mag_box_fb_b4_b6));
		mag_tbl_dom_f_box.put(61,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a3_b5,
						R.string.txid_scan_f_mag_box_fb_a4_b6));
		mag_tbl_dom_f_box.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a3_a4,
						R.string.txid_scan_f_mag_box_fb_b4_b5));
		mag_tbl_dom_f_box.put(82,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_b4_a4,
						R.string.txid_scan_f_mag_box_fb_b5_a5));
		mag_tbl_dom_f_box.put(87,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a3_b4,
						R.string.txid_scan_f_mag_box_fb_a4_b5));
		mag_tbl_dom_f_box.put(400, new ArrayList<Integer>());
		mag_tbl_dom_f_box.put(25, new ArrayList<Integer>());
		mag_tbl_dom_f_box.put(93, new ArrayList<Integer>());
		MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX = Collections.unmodifiableMap(mag_tbl_dom_f_box);

		/** A4以上搭載機、北米向け Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> mag_tbl_na_f_box = new HashMap<Integer, List<Integer>>();
		// Same layout as the North American table, with box resources.
		mag_tbl_na_f_box.put(50, // fb
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_dl_hl));
		mag_tbl_na_f_box.put(65, new ArrayList<Integer>()); // fb
		mag_tbl_na_f_box.put(73, new ArrayList<Integer>()); // fb
		mag_tbl_na_f_box.put(78, new ArrayList<Integer>()); // fb
		mag_tbl_na_f_box.put(85, new ArrayList<Integer>()); // fb
		mag_tbl_na_f_box.put(121, new ArrayList<Integer>()); // fb
		mag_tbl_na_f_box.put(129, new ArrayList<Integer>()); // fb
		mag_tbl_na_f_box.put(155, new ArrayList<Integer>()); // fb
		mag_tbl_na_f_box.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_hl_dl)); //fb
		MAGNIFICATION_AUX_TABLE_NA_FEED_BOX = Collections.unmodifiableMap(mag_tbl_na_f_box);

		/** A4以上搭載機、欧州・南米・アジア・豪州 Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> mag_tbl_eu_f_box = new HashMap<Integer, List<Integer>>();
		// Same keys as the EU table, with box resources.
		mag_tbl_eu_f_box.put(50, // fb
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a3_a5));
		mag_tbl_eu_f_box.put(65, new ArrayList<Integer>()); // fb
		mag_tbl_eu_f_box.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a3_a4,
						R.string.txid_scan_f_mag_box_fb_a4_a5)); // fb
		mag_tbl_eu_f_box.put(75, new ArrayList<Integer>()); // fb
		mag_tbl_eu_f_box.put(82,
				Arrays.asList(R.string.txid_media_scn_f_set_magnification_b4j_a4));//fb
		mag_tbl_eu_f_box.put(115, new ArrayList<Integer>()); // fb
		mag_tbl_eu_f_box.put(122,
				Arrays.asList(R.string.txid_media_scn_f_set_magnification_a4_b4j));//fb
		mag_tbl_eu_f_box.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a3,
						R.string.txid_scan_f_mag_box_fb_a5_a4)); // fb
		mag_tbl_eu_f_box.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a5_a3));//fb
		MAGNIFICATION_AUX_TABLE_EU_FEED_BOX = Collections.unmodifiableMap(mag_tbl_eu_f_box);

		/** WIDE機、日本国内向け Fitting時の補助情報表示 */
		final Map<Double, List<Integer>> magnificationTable_dom_f_box_wide = new HashMap<Double, List<Integer>>();
		// Double keys matching the domestic wide table.
		magnificationTable_dom_f_box_wide.put(141.4,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a3,
						R.string.txid_scan_f_mag_box_fb_a2_a1));
		magnificationTable_dom_f_box_wide.put(200.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a2,
						R.string.txid_scan_f_mag_box_fb_a3_a1));
		magnificationTable_dom_f_box_wide.put(282.8,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a1,
						R.string.txid_scan_f_mag_box_fb_a3_a0));
		magnificationTable_dom_f_box_wide.put(400.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a0));
		magnificationTable_dom_f_box_wide.put(25.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a0_a4));
		magnificationTable_dom_f_box_wide.put(35.4,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a1_a4,
						R.string.txid_scan_f_mag_box_fb_a0_a3));
		magnificationTable_dom_f_box_wide.put(50.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a2_a4,
						R.string.txid_scan_f_mag_box_fb_a1_a3));
		magnificationTable_dom_f_box_wide.put(70.7,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a3_a4,
						R.string.txid_scan_f_mag_box_fb_a1_a2));
		MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX_WIDE = Collections.unmodifiableMap(magnificationTable_dom_f_box_wide);

		/** WIDE機、北米向け(エンジニアリング) Fitting時の補助情報表示 */
		final Map<Double, List<Integer>> magnificationTable_na_eng_f_box_wide = new HashMap<Double, List<Integer>>();
		// Same keys as the engineer wide table, with empty entries kept.
		magnificationTable_na_eng_f_box_wide.put(129.4, new ArrayList<Integer>());
		magnificationTable_na_eng_f_box_wide.put(200.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_l_c));
		magnificationTable_na_eng_f_box_wide.put(258.8, new ArrayList<Integer>());
		magnificationTable_na_eng_f_box_wide.put(400.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_l_e));
		magnificationTable_na_eng_f_box_wide.put(25.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_e_l));
		magnificationTable_na_eng_f_box_wide.put(32.4, new ArrayList<Integer>());
		magnificationTable_na_eng_f_box_wide.put(50.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_c_l));
		magnificationTable_na_eng_f_box_wide.put(64.7, new ArrayList<Integer>());
		MAGNIFICATION_AUX_TABLE_NA_FEED_BOX_ENG_WIDE = Collections.unmodifiableMap(magnificationTable_na_eng_f_box_wide);

		/** WIDE機、北米向け(アーキテクチャ) Fitting時の補助情報表示 */
		final Map<Double, List<Integer>> magnificationTable_na_arc_f_box_wide = new HashMap<Double, List<Integer>>();
		// Same keys as the architecture wide table.
		magnificationTable_na_arc_f_box_wide.put(133.3, new ArrayList<Integer>());
		magnificationTable_na_arc_f_box_wide.put(200.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_12x18_24x36));
		magnificationTable_na_arc_f_box_wide.put(266.7, new ArrayList<Integer>());
		magnificationTable_na_arc_f_box_wide.put(400.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_9x12_36x48));
		magnificationTable_na_arc_f_box_wide.put(25.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_36x48_9x12));
		magnificationTable_na_arc_f_box_wide.put(33.3, new ArrayList<Integer>());
		magnificationTable_na_arc_f_box_wide.put(50.0,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_24x36_12x18));
		magnificationTable_na_arc_f_box_wide.put(66.7, new ArrayList<Integer>());
		MAGNIFICATION_AUX_TABLE_NA_FEED_BOX_ARC_WIDE = Collections.unmodifiableMap(magnificationTable_na_arc_f_box_wide);

		/** A4のみの搭載機、日本国内向け Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> mag_tbl_dom_f_box_a4 = new HashMap<Integer, List<Integer>>();
		// Four keys, as in the other A4-only tables.
		mag_tbl_dom_f_box_a4.put(50,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a6));
		mag_tbl_dom_f_box_a4.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a5,
						R.string.txid_scan_f_mag_box_fb_b5_b6));
		mag_tbl_dom_f_box_a4.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a5_a4,
						R.string.txid_scan_f_mag_box_fb_b6_b5));
		mag_tbl_dom_f_box_a4.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a6_a4));
		MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX_A4 = Collections.unmodifiableMap(mag_tbl_dom_f_box_a4);

		/** A4のみの搭載機、北米向け（補助情報なしの空テーブル） */
		final Map<Integer, List<Integer>> mag_tbl_na_f_box_a4 = new HashMap<Integer, List<Integer>>();
		// Left empty, as with the non-box North American A4 table.
		MAGNIFICATION_AUX_TABLE_NA_FEED_BOX_A4 = Collections.unmodifiableMap(mag_tbl_na_f_box_a4);

		/** A4のみの搭載機、欧州・南米・アジア・豪州 Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> mag_tbl_eu_f_box_a4 = new HashMap<Integer, List<Integer>>();
		// Same keys and ids as the Japanese A4-only box table.
		mag_tbl_eu_f_box_a4.put(50,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a6));
		mag_tbl_eu_f_box_a4.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a5,
						R.string.txid_scan_f_mag_box_fb_b5_b6));
		mag_tbl_eu_f_box_a4.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a5_a4,
						R.string.txid_scan_f_mag_box_fb_b6_b5));
		mag_tbl_eu_f_box_a4.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a6_a4));
		MAGNIFICATION_AUX_TABLE_EU_FEED_BOX_A4 = Collections.unmodifiableMap(mag_tbl_eu_f_box_a4);

		/** A2折臨の搭載機、日本国内向け Fitting時の補助情報表示 */
		final Map<Integer, List<Integer>> mag_tbl_dom_f_box_a2 = new HashMap<Integer, List<Integer>>();
		// Same keys as the A2 table, with box resources.
		mag_tbl_dom_f_box_a2.put(50,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a2_a4,
						R.string.txid_scan_f_mag_box_fb_a3_a5));
		mag_tbl_dom_f_box_a2.put(61,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a2_b4,
						R.string.txid_scan_f_mag_box_fb_a3_b5));
		mag_tbl_dom_f_box_a2.put(71,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a2_a3,
						R.string.txid_scan_f_mag_box_fb_a3_a4));
		mag_tbl_dom_f_box_a2.put(82,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_b3_a3,
						R.string.txid_scan_f_mag_box_fb_b4_a4));
		mag_tbl_dom_f_box_a2.put(87,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a2_b3,
						R.string.txid_scan_f_mag_box_fb_a3_b4));
		mag_tbl_dom_f_box_a2.put(115,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_b3_a2,
						R.string.txid_scan_f_mag_box_fb_b4_a3));
		mag_tbl_dom_f_box_a2.put(122,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a3_b3,
						R.string.txid_scan_f_mag_box_fb_a4_b4));
		mag_tbl_dom_f_box_a2.put(141,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a3_a2,
						R.string.txid_scan_f_mag_box_fb_a4_a3));
		mag_tbl_dom_f_box_a2.put(200,
				Arrays.asList(R.string.txid_scan_f_mag_box_fb_a4_a2,
						R.string.txid_scan_f_mag_box_fb_a5_a3));
		// Last table; once the static block finishes, every table field holds a read-only map.
		MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX_A2 = Collections.unmodifiableMap(mag_tbl_dom_f_box_a2);
	}
}
