/*
 * A two-page wizard dialog for entering a custom scan size as width (X) and length (Y), backed by
 * the shared ScanSettingDataHolder. On page one, tapping a value swaps its label for a keyboard
 * edit field limited to the supported range, and confirming copies the value back. The next button
 * moves to the check page built by CustomSizeInputCheckView. Its OK converts inch to millimetres
 * and stores both values and the matching size label. setUp rebuilds every field from the holder
 * and runs from onCreate, each showSettingDialog and cancel. dismiss drops the holder, and setUp
 * fetches it again.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetMenuScanSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAutoDetect;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

public class CustomSizeDialog extends SettingDialog {
	private static final String CNAME = "CustomSizeDialog";

	/* type */
	private static final int INDEX_X = 0;
	/**
	 * Row indexes into RES_ID, one row per axis.
	 */
	private static final int INDEX_Y = 1;

	/* index */
	private static final int INDEX_BTN = 0;
	private static final int INDEX_UNDER_LINE = 1;
	private static final int INDEX_SKB = 2;
	private static final int INDEX_TEXTVIEW = 3;
	/**
	 * Column indexes into each RES_ID row.
	 */
	private static final int INDEX_UNIT = 4;

	/**
	 * Each row holds the five view IDs for one axis, ordered by the INDEX_* constants. setUp loops
	 * over the rows so X and Y get the same wiring.
	 */
	private static final int[][] RES_ID = new int[][] {
		{R.id.btn_x, R.id.under_line_x, R.id.txt_input_x,  R.id.txt_select_x, R.id.txt_unit_x},
		{R.id.btn_y, R.id.under_line_y, R.id.txt_input_y, R.id.txt_select_y, R.id.txt_unit_y}
	};

	/**
	 * Set to null on dismiss and fetched again in setUp.
	 */
	private ScanSettingDataHolder mScanSettingDataHolder = null;

	private MainActivity mMainActivity;
	private SkbManager mSkbManager;
	/**
	 * The display length unit is read once here. It selects inch or millimetre handling for
	 * display, input filters, limit digits and storing.
	 */
	private String mUnit;

	private ViewFlipper mFlipper;
	private View mFirstView;
	private View mSecondView;
	private FrameLayout mBtnX;
	private FrameLayout mBtnY;
	private RelativeLayout mWizardStep1;
	private RelativeLayout mWizardStep2;
	private RelativeLayout mBtnOk;
	private View mBtnNext;
	private TextView mTextXRange;
	private TextView mTextYRange;

	private Animation mAnimRightIn;   // 右スクロールイン
	private Animation mAnimRightOut;   // 右スクロールアウト
	private Animation mAnimLeftIn;   // 左スクロールイン
	private Animation mAnimLeftOut;   // 左スクロールアウト

	private CustomSizeInputCheckView mCustomSizeInputCheckView;  //幅×長さの入力の表示制御クラス

	//Constructor
	public CustomSizeDialog(Context context) {
		super(context, R.layout.dialog_custom_size_wz);

		mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();
		// The cast requires the context to be a MainActivity.
		mMainActivity = (MainActivity)context;
		mSkbManager = MediaAppApplication.getIns().getSkbManager();

		String displayUnit = MediaAppApplication.getIns().getAppManFacade().getDisplayLengthUnit().getValue();
		mUnit = displayUnit;


		mCustomSizeInputCheckView = new CustomSizeInputCheckView(this);

		// 右スクロールイン
		mAnimRightIn = AnimationUtils.loadAnimation(mMainActivity, R.anim.slide_open_enter);
		// Each of the four animations gets its own AnimatingListener, an inner-class instance of
		// MainActivity.
		mAnimRightIn.setAnimationListener(mMainActivity.new AnimatingListener());

		// 右スクロールアウト
		mAnimRightOut = AnimationUtils.loadAnimation(mMainActivity, R.anim.slide_close_exit);
		mAnimRightOut.setAnimationListener(mMainActivity.new AnimatingListener());

		// 左スクロールイン
		mAnimLeftIn = AnimationUtils.loadAnimation(mMainActivity, R.anim.slide_close_enter);
		mAnimLeftIn.setAnimationListener(mMainActivity.new AnimatingListener());

		// 左スクロールアウト
		mAnimLeftOut = AnimationUtils.loadAnimation(mMainActivity, R.anim.slide_open_exit);
		mAnimLeftOut.setAnimationListener(mMainActivity.new AnimatingListener());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFlipper = (ViewFlipper)findViewById(R.id.flipper_custom_size_dialog);
		mFirstView = LayoutInflater.from(mMainActivity).inflate(R.layout.dialog_child_custom_size, null, false);  //フリッパーの1番目のダイアログ。
		mSecondView = LayoutInflater.from(mMainActivity).inflate(R.layout.dialog_child_custom_size_input_check, null, false); //フリッパーの2番目のダイアログ。
		// Clearing first fixes the flipper order: child 0 is the entry page and child 1 is the
		// check page. getDisplayedChild checks, showNextView and showPreviousView all rely on that
		// order.
		mFlipper.removeAllViews();
		mFlipper.addView(mFirstView);
		mFlipper.addView(mSecondView);
		setUp();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// setUp refetches the holder the next time the dialog is shown or cancelled.
		mScanSettingDataHolder = null;
	}

	private void setUp() {
		// Needed because dismiss nulls the holder, yet showSettingDialog and actCancelBtnOnClick
		// call setUp again on the same instance.
		if (mScanSettingDataHolder == null) {
			mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();
		}
		mTextXRange = (TextView)findViewById(RES_ID[INDEX_X][INDEX_TEXTVIEW]);
		mTextYRange = (TextView)findViewById(RES_ID[INDEX_Y][INDEX_TEXTVIEW]);

		for (int[] resId : RES_ID) {
			final BackKeyDetectableEditText skb = (BackKeyDetectableEditText)findViewById(resId[INDEX_SKB]);
			if ( resId[INDEX_BTN] == R.id.btn_x) {
				String xRangeMax = mScanSettingDataHolder.getSupportedCustomXRange().getMaxValue();
				String xRangeMin = mScanSettingDataHolder.getSupportedCustomXRange().getMinValue();
				String step = mScanSettingDataHolder.getSupportedCustomXRange().getStep();
				String side = mScanSettingDataHolder.getSelectedSide().getResource();

				// Only the spread side raises the X minimum; max and step stay the same. Example:
				// min "100" becomes "200.0".
				if ( side.equals(OriginalSide.SPREAD.toString())) {     // 見開き選択の時だけサポート範囲の最小が大きくなる
					xRangeMin = String.valueOf(Double.valueOf(xRangeMin)*2);
				}
				skb.setMaxMin(new MaxMinSupported(xRangeMax,xRangeMin,step));
			} else if (resId[INDEX_BTN] == R.id.btn_y) {

				skb.setMaxMin(new MaxMinSupported(mScanSettingDataHolder.getSupportedCustomYRange().getMaxValue(),
												  mScanSettingDataHolder.getSupportedCustomYRange().getMinValue(),
												  mScanSettingDataHolder.getSupportedCustomYRange().getStep()));
			}

			final FrameLayout btn = (FrameLayout)findViewById(resId[INDEX_BTN]);
			final View underLine = findViewById(resId[INDEX_UNDER_LINE]);
			final TextView textView = (TextView)findViewById(resId[INDEX_TEXTVIEW]);
			TextView unit = (TextView)findViewById(resId[INDEX_UNIT]);
			unit.setText(mUnit);
			// A null name marks a confirmed custom size, because actOkBtnOnClick clears the name
			// when it stores X and Y. Otherwise the default values are shown.
			final String name = mScanSettingDataHolder.getCustomSizeName();
			if (resId[INDEX_BTN] == R.id.btn_x) {
				if (name == null &&
						mScanSettingDataHolder.getCustomSizeXRange() != null) {

					// カスタムサイズが設定済みの場合はその値を表示
					String x = String.valueOf(mScanSettingDataHolder.getCustomSizeXRange());
					// Goes through convertMm2Inch, which gives inch with 1 decimal in inch mode
					// and rounds to 0 decimals in millimetre mode.
					textView.setText(convertMm2Inch(x));
				} else {
					// 未設定の場合は既定値を表示
				    textView.setText(convertMm2Inch(mScanSettingDataHolder.getDefSizeInputXRange()));
				}
				underLine.setVisibility(View.GONE);


			} else if (resId[INDEX_BTN] == R.id.btn_y) {

				if (name == null &&
					mScanSettingDataHolder.getCustomSizeYRange() != null) {

					// カスタムサイズが設定済みの場合はその値を表示
					String y = String.valueOf(mScanSettingDataHolder.getCustomSizeYRange());
					textView.setText(convertMm2Inch(y));
				} else {
					// 未設定の場合は既定値を表示
				    textView.setText(convertMm2Inch(mScanSettingDataHolder.getDefSizeInputYRange()));
				}
				underLine.setVisibility(View.GONE);
			}


			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ignored while a keyboard is open, so only one field is edited at a time.
					if(mSkbManager.isOpenSkb()) {
						return;
					}
					AppBuzzer.play();
					underLine.setVisibility(View.GONE);
					textView.setVisibility(View.GONE);
					skb.setText(textView.getText());
					skb.setVisibility(View.VISIBLE);
					// Scrolls the flipper content up by half the label height for X. For Y it adds
					// the distance between the bottoms of the two buttons. mBtnX and mBtnY are
					// assigned at the end of the loop, so both are set before any click.
					int len = textView.getHeight()/2;
					if ( btn.getId() == R.id.btn_x ) {
						mFlipper.scrollTo(0, len);
					} else if ( btn.getId() == R.id.btn_y ) {
						mFlipper.scrollTo(0, mBtnY.getBottom()-mBtnX.getBottom()+len);
					}
					mSkbManager.askOpenSkb(skb, btn, 3);
					skb.selectAll();
				}
			});

			// Wide machines allow 5 characters. Other machines allow 4 in inch and 3 in
			// millimetres, so a non-wide millimetre entry is at most 999. Inch uses
			// DecimalNumberFilter(4) and millimetres allow digits only.
			final InputFilter[] filters;

			if (mScanSettingDataHolder.isWideMachine()) {
				if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
					filters = new InputFilter[]{new InputFilter.LengthFilter(5), new InputFilterUtility.DecimalNumberFilter(4)};
				} else {
					filters = new InputFilter[]{new InputFilter.LengthFilter(5), new InputFilterUtility.NumberFilter()};
				}

			} else {
				if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
					filters = new InputFilter[]{new InputFilter.LengthFilter(4), new InputFilterUtility.DecimalNumberFilter(4)};
				} else {
					filters = new InputFilter[]{new InputFilter.LengthFilter(3), new InputFilterUtility.NumberFilter()};
				}
			}

			skb.setFilters(filters);
			skb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {

					// Reacts to an IME Done action without a key event, or to an Enter key event.
					// It returns false in every case, so the event is not consumed.
					if (((event==null)&&(actionId == EditorInfo.IME_ACTION_DONE)) ||
						((event!=null)&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

						mSkbManager.askCloseSkb();

						// Passes 1 decimal digit for inch and 0 for millimetres, with the unit, to
						// setLimitValue. The label then receives whatever text the field holds
						// after that call.
						int decimal_digit = 0;
						if (mUnit != null && mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
							decimal_digit = 1;
						}
						skb.setLimitValue(mUnit, decimal_digit);

						textView.setText(skb.getText());
						textView.setVisibility(View.VISIBLE);
						v.setText("");
						v.setVisibility(View.GONE);

						// Next is enabled once both labels are non-empty; this listener never
						// disables it.
						if ((mTextXRange.getText().length() != 0) && (mTextYRange.getText().length() != 0)) {
							KeyAvailability.setKeyAvailability(mBtnNext, true);
						}

						// The underline is shown only when the confirmed label is empty.
						if (textView.getText().toString().equals("")) {
							underLine.setVisibility(View.VISIBLE);
						} else {
							underLine.setVisibility(View.GONE);
						}
						// Undoes the scroll made when the field was opened.
						mFlipper.scrollTo(0, 0);
					}
					return false;
				}
			});
			if ( btn.getId() == R.id.btn_x ) {
				mBtnX = btn;
			} else if ( btn.getId() == R.id.btn_y ) {
				mBtnY = btn;
			}
		}

		// 次へボタン
		mBtnNext  = findViewById(R.id.wizard_next_layout);
		// Next is disabled only when both labels are empty. With one label filled it keeps its
		// current state.
		if (mTextXRange.getText().length() == 0 && mTextYRange.getText().length() == 0) {
			KeyAvailability.setKeyAvailability(mBtnNext, false);
		}
		mBtnNext.setOnClickListener(mOnClickListener);

		TextView s1TxtWizard1 = (TextView)findViewById(R.id.s1_wizard1_title);
		TextView s2TxtWizard1 = (TextView)findViewById(R.id.s2_wizard1_title);
		s1TxtWizard1.setText(R.string.txid_scan_b_set_scan_size_menu_custom);
		s2TxtWizard1.setText(R.string.txid_scan_b_set_scan_size_menu_custom);
		TextView s1TxtWizard2 = (TextView)findViewById(R.id.s1_wizard2_title);
		TextView s2TxtWizard2 = (TextView)findViewById(R.id.s2_wizard2_title);
		s1TxtWizard2.setText(R.string.txid_media_scn_t_orgset_guide_title);
		s2TxtWizard2.setText(R.string.txid_media_scn_t_orgset_guide_title);

		// The OK button is on the check page, not the entry page.
		mBtnOk = (RelativeLayout)mSecondView.findViewById(R.id.pop_ok_layout);
		mBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On success it beeps and closes. If either label is empty, actOkBtnOnClick
				// returns false, AppBuzzer.play(1) sounds and the dialog stays open.
				if(actOkBtnOnClick()) {
					AppBuzzer.play();
					CustomSizeDialog.this.dismiss();
				} else {
					AppBuzzer.play(1);
				}
            }
		});

		mWizardStep1 = (RelativeLayout)findViewById(R.id.wizard_step1);
		mWizardStep2 = (RelativeLayout)findViewById(R.id.wizard_step2);

		// Back-key handling is registered only when the entry page is showing.
		if (mFlipper.getDisplayedChild() == 0) {
			mWizardStep1.setVisibility(View.VISIBLE);
			mWizardStep2.setVisibility(View.GONE);
			registBackkey();
		}else {
			mWizardStep1.setVisibility(View.GONE);
			mWizardStep2.setVisibility(View.VISIBLE);
		}

		/* 縦サイズ自動検出 */
		FrameLayout btnAutoDetect = (FrameLayout) findViewById(R.id.btn_auto_detect);
		btnAutoDetect.setOnClickListener(mOnClickListener);

		List<OriginalSizeCustomVerticalAutoDetect> autoList = mScanSettingDataHolder
				.getSupportedOriginalSizeCustomVerticalAutoDetectList();

		// The auto-detect toggle is hidden unless the holder's supported list contains ON.
		if (!autoList.contains(OriginalSizeCustomVerticalAutoDetect.ON)) {
			// サポートされていない場合はボタンを表示しない
			btnAutoDetect.setVisibility(View.GONE);
		} else {
			btnAutoDetect.setVisibility(View.VISIBLE);
			if (mScanSettingDataHolder.getSelectedOriginalSizeCustomVerticalAutoDetect() == OriginalSizeCustomVerticalAutoDetect.ON) {
				// Vertical(Y)が無効になる
				KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), false);
				btnAutoDetect.setSelected(true);
			} else {
				KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), true);
				btnAutoDetect.setSelected(false);
			}
			String mag_val = mScanSettingDataHolder.getMagnification().getValue().toString();
			// With magnification "fitting", the toggle is disabled, Y is re-enabled and the button
			// is shown unselected. The stored auto-detect selection in the holder is not changed.
			if ("fitting".equals(mag_val)) {
				// 定型FITTING時、有効にかかわらず無効化する
				KeyAvailability.setKeyAvailability(btnAutoDetect, false);
				KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), true);
				btnAutoDetect.setSelected(false);
			} else {
				KeyAvailability.setKeyAvailability(btnAutoDetect, true);
			}
		}
	}

	/**
	 * In millimetre mode this does not convert; it rounds the value to 0 decimals.
	 */
	private String convertMm2Inch(String name) {
		String str = name;

		if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
			str =   NumberEditor.convertMM2INCH(name,1);
		} else {
			str = NumberEditor.roundUp(name, 0);
		}
		return str;
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.wizard_next_layout:
				// タッチ可能かどうか判断する
				TouchManager tm = MediaAppApplication.getIns().getTouchManager();
				// Touch is blocked before the page change, so a second tap cannot start another
				// one.
				if (tm.isTouchable() == true) {
					tm.setTouchable(false);
					AppBuzzer.play(0);
					//次の入力チェック画面へ移動する
					showNextView();
				}
				break;

			case R.id.btn_auto_detect:
				AppBuzzer.play(0);

				// The toggle writes to the holder at once, not on OK. Cancel's setUp reads the
				// changed value back, so cancel does not revert it.
				if(v.isSelected()) {      // 選択中の場合押下すると自動検出「OFF」
					v.setSelected(false);
					mScanSettingDataHolder.setSelectedOriginalSizeCustomVerticalAutoDetect(OriginalSizeCustomVerticalAutoDetect.OFF);
					KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), true);
				} else {
					v.setSelected(true);
					mScanSettingDataHolder.setSelectedOriginalSizeCustomVerticalAutoDetect(OriginalSizeCustomVerticalAutoDetect.ON);
					KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), false);
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * The check page is rebuilt from current values each time, before the flip.
	 */
	void showNextView() {
		mCustomSizeInputCheckView.createView(mSecondView);
		AnimationUtility.clearAnimation(mFlipper);

		mFlipper.setInAnimation(mAnimRightIn);
		mFlipper.setOutAnimation(mAnimLeftOut);

		mWizardStep1.setVisibility(View.GONE);
		mWizardStep2.setVisibility(View.VISIBLE);

		mFlipper.showNext();

	}

	/**
	 * Passing false clears any animations, so the flipper returns to page one without sliding;
	 * showSettingDialog uses it this way.
	 */
	void showPreviousView(boolean isAnimation) {

		if(isAnimation) {
			AnimationUtility.clearAnimation(mFlipper);
			mFlipper.setInAnimation(mAnimLeftIn);
			mFlipper.setOutAnimation(mAnimRightOut);
		}else {
			AnimationUtility.clearAnimation(mFlipper);
		}

		mWizardStep1.setVisibility(View.VISIBLE);
		mWizardStep2.setVisibility(View.GONE);

		mFlipper.showPrevious();

		registBackkey();//バックキー制御に状態が[cancelBtnOnClick]であることを反映させる。

	}

	/**
	 * These SettingDialog hooks are left empty, or return null, here. Input is handled by the
	 * listeners installed in setUp.
	 */
	@Override
	protected void setTitleText(TextView txtTitle, int resId) {
	}

	@Override
	public void setEditText(EditText et, String mmSize, String digit_num) {
	}

	@Override
	public void checkInputRange(MaxMinSupported customMaxMin, EditText rangeText) {
	}

	@Override
	public String getEditText(EditText et) {
		return null;
	}

	@Override
	public void showSettingDialog() {
		if (!isShowing()) {
			// Only after onCreate has inflated the views. On the first show, onCreate's own setUp
			// does this work.
			if(mFlipper != null && mFirstView!= null && mSecondView!= null) {
				setUp();
			}
			show();

			if(mFlipper != null) {
				// A reopened dialog always starts on the entry page, even if it was closed on the
				// check page.
				if (mFlipper.getDisplayedChild() == 1) {
					showPreviousView(false); // ダイアログが表示された時に入力チェック画面へ移行してはいけない。
				}
			}
 		}
	}

	@Override
	protected boolean actOkBtnOnClick() {
		Logger.i(CNAME,"CloseDialogOK");
		 	String xRange;
		 	String yRange;

		   // If either label is empty, nothing is stored.
		   if ( mTextXRange.getText().length() == 0  ||  mTextYRange.getText().length() == 0) {
			 return false;
		   }

			if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
				// Inch values are converted to millimetres with 2 digits. Millimetre text is
				// stored as typed.
				xRange = NumberEditor.convertINCH2MM(mTextXRange.getText().toString(),2);
				yRange = NumberEditor.convertINCH2MM(mTextYRange.getText().toString(),2);
			} else {
				xRange = mTextXRange.getText().toString();
				yRange = mTextYRange.getText().toString();
			}

		    // X or Yの読み取り範囲が決まった時にそれが縦なのか横なのかを判断する
		    if (xRange != null && yRange != null) {
			List <ScanSettingData> list = mScanSettingDataHolder.getOriginalSizeLabelList();
			for (ScanSettingData data : list) {
			    // The first list entry that is CUSTOM_SIZE, or CUSTOM_LANDSCAPE when Y is less
			    // than X, is chosen. Example: X=297 and Y=210 qualify for landscape, but
			    // CUSTOM_SIZE wins if it comes earlier in the list. If no entry matches, nothing
			    // is stored.
			    if((Double.valueOf(yRange) < Double.valueOf(xRange) &&
				data.getResource().equals(MediaSizeName.CUSTOM_LANDSCAPE.toString())) ||
				 data.getResource().equals(MediaSizeName.CUSTOM_SIZE.toString())) {
				mScanSettingDataHolder.setSelectedOriginalSize(data);
				mScanSettingDataHolder.setCustomSizeXRange(xRange);
				mScanSettingDataHolder.setCustomSizeYRange(yRange);
				mScanSettingDataHolder.setCustomSizeName(null);
				break;
			    }
			}
		    }

			// オンスクリーンキーボード（SKB）クローズ
			mSkbManager.askCloseSkb();

			// ADF読み取り範囲のチェック処理を実行
			Message message = mScanSettingDataHolder.checkAdfRange(xRange, yRange);
			if (message != null) {
				mMainActivity.startDialog(message);
			}

			/* 原稿サイズフラグメントを更新 */
			updateMenuScanSizeFragment();
		return true;
	}

	@Override
	protected boolean actCancelBtnOnClick() {
		// setUp reloads the labels from the holder, so typed but unconfirmed values are discarded.
		Logger.i(CNAME,"CloseDialogCancel");
		// オンスクリーンキーボード（SKB）クローズ
		mSkbManager.askCloseSkb();
		// 初期状態にする
		setUp();
		updateMenuScanSizeFragment();
		return true;
	}

	/* 原稿サイズフラグメントを更新 */
	private void updateMenuScanSizeFragment() {

		// Refreshes only when the current screen is a ScanScreen showing the scan-size menu
		// fragment.
		if (mMainActivity.getCurScreen() instanceof ScanScreen) {
			Fragment fragment =
				((ScanScreen) mMainActivity.getCurScreen()).getCurrentFragment();
			if (fragment instanceof ScanSetMenuScanSizeFragment) {
				((ScanSetMenuScanSizeFragment) fragment).updateAdapter();
			}
		}
	}
}
