/*
 * Builds and drives the detail screen for the center and border erase widths: it wires the views,
 * shows stored or default widths in mm or inches, steps the values with plus and minus buttons,
 * and writes the result back to the scan setting holder. The maps filled in createView, keyed by
 * layout resource IDs, are shared by every other method, so createView must run before any
 * listener fires or setEraseSetting is called. Each plus or minus tap goes through getCountValue
 * for the new value and then checkLimitValue to enable or disable buttons at the range limits. In
 * "same width" mode one pair of buttons drives the top, bottom, left and right values together.
 * The back button saves everything through setEraseSetting and then returns the dialog to its
 * previous view.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.common.LongClickRepeatAdapter;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorderSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenterSetting;
import jp.co.velralio.advop.mediaapp.common.scan.supported.EraseBorderSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.EraseCenterSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

/**
 * [中抜きの設定] 詳細設定画面のビューグループクラス
 *
 */
public class EraseSettingDetailsView {

	/**
	 * Tag passed to Logger.
	 */
	private static final String CNAME = "EraseSettingDetailsView";

	/**
	 * Default width in millimetres written into every value field before any stored setting is
	 * loaded; with inch units it is converted to one decimal place.
	 */
	private static final String DEF_VALUE = "10";

	/**
	 * Column indexes into each row of ERASE_RES_ID.
	 */
	private static final int INDEX_LAYOUT = 0;
	private static final int INDEX_VALUE = 1;
	private static final int INDEX_UNIT = 2;
	private static final int INDEX_MINUS = 3;
	private static final int INDEX_PLUS = 4;
	/**
	 * Row indexes into ERASE_RES_ID; the same-width row holds only a layout and its two buttons.
	 */
	private static final int INDEX_CENTER = 0;
	private static final int INDEX_TOP = 1;
	private static final int INDEX_BOTTOM = 2;
	private static final int INDEX_LEFT = 3;
	private static final int INDEX_RIGHT = 4;
	private static final int INDEX_SAME_WIDTH = 5;

	/**
	 * One row per editable item (center, top, bottom, left, right, same width), with columns for
	 * layout, value text, unit text, minus and plus buttons; -1 marks a view the row does not
	 * have, so that row is never put into mValueMap.
	 */
	private static final int ERASE_RES_ID[][] = {
		{ R.id.layout_erase_center, R.id.txt_center_value,
				R.id.txt_center_unit, R.id.btn_center_minus, R.id.btn_center_plus },
		{ R.id.layout_erase_top, R.id.txt_top_value,
				R.id.txt_top_unit, R.id.btn_top_minus, R.id.btn_top_plus },
		{ R.id.layout_erase_bottom, R.id.txt_bottom_value,
				R.id.txt_bottom_unit, R.id.btn_bottom_minus, R.id.btn_bottom_plus },
		{ R.id.layout_erase_left, R.id.txt_left_value,
				R.id.txt_left_unit, R.id.btn_left_minus, R.id.btn_left_plus },
		{ R.id.layout_erase_right, R.id.txt_right_value,
				R.id.txt_right_unit, R.id.btn_right_minus, R.id.btn_right_plus },
		{ R.id.layout_same_width, -1,
				-1, R.id.btn_same_width_minus, R.id.btn_same_width_plus} };

	/**
	 * Layouts keyed by their own resource ID; their visibility later tells setEraseSetting which
	 * erase mode was chosen.
	 */
	private Map<Integer, RelativeLayout> mLayoutMap = new HashMap<Integer, RelativeLayout>();
	/**
	 * Value text views keyed by their resource ID; the same-width row has no entry, so a lookup
	 * with its -1 ID returns null, and the click handler uses that null to pick the same-width
	 * path.
	 */
	private Map<Integer, TextView> mValueMap = new HashMap<Integer, TextView>();
	/**
	 * Supported ranges in millimetres, keyed by value text ID; entries exist only when the holder
	 * reports supported settings.
	 */
	private Map<Integer, MaxMinSupported> mMaxMinMap = new HashMap<Integer, MaxMinSupported>();
	/**
	 * Minus and plus buttons for all six rows, keyed by button resource ID.
	 */
	private Map<Integer, RelativeLayout> mBtnMap = new HashMap<Integer, RelativeLayout>();

	private ScanSettingDataHolder mScanSettingDataHolder;
	private EraseCenterDialog mEraseCenterDialog;
	private RelativeLayout mBtnSameWidth;
	private ImageView mChkSameWidth;
	/**
	 * Display unit string, read once in the constructor, so a unit change is only picked up by a
	 * new instance.
	 */
	private String mUnit;
	/**
	 * Step for a normal tap: 1.0 in mm, 0.1 in inches; set in createView.
	 */
	private double mCounter;
	/**
	 * Step used once a long press has repeated enough: 10.0 in mm, 1.0 in inches.
	 */
	private double mLongCounter;
	/**
	 * Decimal places kept when a stepped value is rounded: 0 for mm, 1 for inches.
	 */
	private int mScale;

	/**
	 * コンストラクタ
	 *
	 * @param dialog
	 */
	public EraseSettingDetailsView( EraseCenterDialog dialog ) {
		// The dialog is kept so the back-key registration and the return to the previous view can
		// go through it.
		this.mEraseCenterDialog = dialog;
		MediaAppApplication app = MediaAppApplication.getIns();
		this.mScanSettingDataHolder = app.getScanFacade().getScanSettingDataHolder();
		this.mUnit = app.getAppManFacade().getDisplayLengthUnit().getValue();
	}

	/**
	 * [中抜きの設定]の詳細設定画面のビューを生成
	 *
	 * @param base
	 * @param func_id
	 */
	public void createView( final View base, int func_id ) {
		// Called every time the screen is shown; func_id picks which rows stay visible.
		Logger.i( CNAME, "createView" );

		// マップを初期化.
		this.mLayoutMap.clear();
		this.mValueMap.clear();
		this.mMaxMinMap.clear();
		this.mBtnMap.clear();

		// 入力範囲のMinMax値を取得.
		EraseCenterSettingSupported sC = mScanSettingDataHolder.getSupportedEraseCenterSetting();
		// Ranges come from the holder in millimetres; when a supported setting is null its keys
		// stay absent from mMaxMinMap.
		if( sC != null ) {
			mMaxMinMap.put(ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE], sC.getSupportedEraseWidthRange());
		}
		EraseBorderSettingSupported sB = mScanSettingDataHolder.getSupportedEraseBorderSetting();
		if( sB != null ) {
			mMaxMinMap.put(ERASE_RES_ID[INDEX_TOP][INDEX_VALUE], sB.getSupportedEraseWidthTopRange());
			mMaxMinMap.put(ERASE_RES_ID[INDEX_BOTTOM][INDEX_VALUE], sB.getSupportedEraseWidthBottomRange());
			mMaxMinMap.put(ERASE_RES_ID[INDEX_LEFT][INDEX_VALUE], sB.getSupportedEraseWidthLeftRange());
			mMaxMinMap.put(ERASE_RES_ID[INDEX_RIGHT][INDEX_VALUE], sB.getSupportedEraseWidthRightRange());
		}

		// 戻るボタン.
		ImageView btn_wizard_prev = (ImageView)base.findViewById( R.id.wizard_prev_button );
		// The back button shares mOnClickListener with the same-width toggle; the listener tells
		// them apart by view ID.
		btn_wizard_prev.setOnClickListener( this.mOnClickListener );
		mEraseCenterDialog.registBackkey( btn_wizard_prev );

		// 設定内容毎の画像を設定.
		ImageView eraseIcon = (ImageView)base.findViewById( R.id.img_icon_illust_erase );

		// 上下左右を同じ幅にチェックボタン
		this.mBtnSameWidth = (RelativeLayout)base.findViewById( R.id.btn_same_width );
		this.mBtnSameWidth.setOnClickListener( mOnClickListener );

		// チェックボタンON/OFF切替用.
		this.mChkSameWidth = (ImageView)base.findViewById( R.id.chk_same_width );

		// 値の初期化,ボタン設定.
		for( int res_id[]: ERASE_RES_ID ) {
			RelativeLayout layout = (RelativeLayout)base.findViewById( res_id[INDEX_LAYOUT]);
			mLayoutMap.put( res_id[INDEX_LAYOUT], layout );

			// 中抜き幅の部分 設定値の表示有無.
			if( res_id[INDEX_VALUE] != -1 ) {
				TextView txtValue = (TextView)base.findViewById( res_id[INDEX_VALUE] );
				//表示 単位の設定確認
				if( this.mUnit.equals( DisplayLengthUnit.UNIT_MM.getValue()) ) {
					txtValue.setText( DEF_VALUE );
				} else {
					txtValue.setText( NumberEditor.convertMM2INCH( DEF_VALUE, 1 ) );
				}

				mValueMap.put(res_id[INDEX_VALUE], txtValue);
			}

			// 単位の表示有無.
			if( res_id[INDEX_UNIT] != -1 ) {
				TextView txtUnit = (TextView)base.findViewById( res_id[INDEX_UNIT] );
				txtUnit.setText( this.mUnit );
			}

			// 押下処理追加
			RelativeLayout btnMinus = (RelativeLayout)base.findViewById( res_id[INDEX_MINUS] );
			// Both buttons of every row share one listener, which finds the row by matching the
			// clicked view's ID.
			btnMinus.setOnClickListener( this.mMinusPlusOnClickListener );

			RelativeLayout btnPlus = (RelativeLayout)base.findViewById( res_id[INDEX_PLUS] );
			btnPlus.setOnClickListener( this.mMinusPlusOnClickListener );

			// 長押し押下処理追加
			LongClickRepeatAdapter.bless( btnMinus );
			LongClickRepeatAdapter.bless( btnPlus );

			// マップに追加.
			mBtnMap.put(res_id[INDEX_MINUS], btnMinus);
			mBtnMap.put(res_id[INDEX_PLUS], btnPlus);
		}

		// 全ての項目を表示にする.
		for( Integer integer: mLayoutMap.keySet() ) {
			mLayoutMap.get( integer ).setVisibility(View.VISIBLE);
		}

		String maxValue = "";
		String minValue = "";

		// 中抜きの画像,表示有無を設定値に応じて設定.
		switch( func_id ) {
		// Center only: every layout except the center one is hidden, the same-width row included.
		case R.string.txid_scan_b_set_erace_center_border_select_func_center:
			eraseIcon.setBackgroundResource( R.drawable.icon_illust_erase_center_02 );

			for( Integer integer: mLayoutMap.keySet() ) {
				if( integer != ERASE_RES_ID[INDEX_CENTER][INDEX_LAYOUT] ) {
					mLayoutMap.get( integer ).setVisibility(View.GONE);
				}
			}

			// MinMax値を取得.
			maxValue = mMaxMinMap.get( ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE] ).getMaxValue();
			minValue = mMaxMinMap.get( ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE] ).getMinValue();
			break;
		case R.string.txid_scan_b_set_erace_center_border_select_func_border:
			eraseIcon.setBackgroundResource( R.drawable.icon_illust_erase_border_02 );

			// Border only: just the center row is hidden.
			mLayoutMap.get(ERASE_RES_ID[INDEX_CENTER][INDEX_LAYOUT]).setVisibility(View.GONE);

			// MinMax値を取得.
			maxValue = mMaxMinMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE] ).getMaxValue();
			minValue = mMaxMinMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE] ).getMinValue();
			break;
		case R.string.txid_scan_b_set_erace_center_border_select_func_center_border:
			eraseIcon.setBackgroundResource( R.drawable.icon_illust_erase_center_border_02 );

			// MinMax値を取得.
			maxValue = mMaxMinMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE] ).getMaxValue();
			minValue = mMaxMinMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE] ).getMinValue();
			break;
		}

		// 入力範囲の表示.
		TextView txt_input_range = (TextView)base.findViewById( R.id.txt_input_range );
		// Any unit other than inches gets the mm steps and the mm range text.
		if( this.mUnit.equals( DisplayLengthUnit.UNIT_INCH.getValue())) {
			mCounter = 0.1;	// カウント値を設定
			mLongCounter = 1.0; // 長押し時のカウント値を設定
			mScale = 1; //小数点を指定
			// The range is built as <min～max unit>, for example <1.0～5.0inch> if the converted
			// ends are 1.0 and 5.0.
			txt_input_range.setText( "<" + NumberEditor.convertMM2INCH( minValue, 1 ) + "～"
					+ NumberEditor.convertMM2INCH( maxValue, 1 ) + mUnit + ">" );
		} else {
			mCounter = 1.0; //カウント値を設定
			mLongCounter = 10.0; //長押し時のカウント値を設定
			mScale = 0; //小数点を指定
			txt_input_range.setText( "<" + NumberEditor.insertDecimalPoint( minValue, 0 ) + "～"
					+ NumberEditor.insertDecimalPoint( maxValue, 0 ) + mUnit + ">" );
		}

		// 上下左右を同じ幅にするの設定をホルダーから取得.
		if( mScanSettingDataHolder.getSelectedEraseBorderInputSame() ) {
			this.mBtnSameWidth.setSelected( true );
			this.mChkSameWidth.setSelected( true );
			this.setButtonAvailability(true);
		} else {
			this.mBtnSameWidth.setSelected( false );
			this.mChkSameWidth.setSelected( false );
			this.setButtonAvailability(false);
		}

		// 設定値の幅を表示.(初回起動時に初期値を設定)
		// 中抜きを毎回デフォルト値で初期化しているので、ホルダーに値が存在するときに更新.
		if( mScanSettingDataHolder.getSelectedEraseCenter() == EraseCenter.ON ) {
			if( mScanSettingDataHolder.getEraseCenterSetting() != null ) {
				String eraseWidth = this.convertMmInch( mScanSettingDataHolder.getEraseCenterSetting().getEraseWidth().getValue() );
				mValueMap.get( ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE]).setText( eraseWidth );
			}
		}

		// 設定値の幅を表示.(初回起動時に初期値を設定)
		// 中抜きを毎回デフォルト値(10mm)で初期化しているので、ホルダーに値が存在するときに更新.
		if( mScanSettingDataHolder.getSelectedEraseBorder() == EraseBorder.ON ) {
			if( mScanSettingDataHolder.getEraseBorderSetting() != null ) {
				EraseBorderSetting borderSetting = mScanSettingDataHolder.getEraseBorderSetting();

				String top = this.convertMmInch( borderSetting.getEraseWidthTop().getValue() );
				String bottom = this.convertMmInch( borderSetting.getEraseWidthBottom().getValue() );
				String left = this.convertMmInch( borderSetting.getEraseWidthLeft().getValue() );
				String right = this.convertMmInch( borderSetting.getEraseWidthRight().getValue() );

				mValueMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE]).setText( top );
				mValueMap.get( ERASE_RES_ID[INDEX_BOTTOM][INDEX_VALUE]).setText( bottom );
				mValueMap.get( ERASE_RES_ID[INDEX_LEFT][INDEX_VALUE]).setText( left );
				mValueMap.get( ERASE_RES_ID[INDEX_RIGHT][INDEX_VALUE]).setText( right );
			}
		}

		// Button states are set last, after every value field holds its final text.
		this.checkLimitValue();
	}

	/**
	 * ボタンにあわせた減算、及び加算された値を返す.
	 * 指定されたminMax値を超えないようにする.
	 * @param baseValue minMax値の比較元.
	 * @param maxMinValue 比較するminMax値
	 * @param plus プラスの時はtrue マイナスの時はfalse
	 * @return 加算/減算された値
	 */
	private String getCountValue( double baseValue, double maxMinValue, boolean plus ) {

		// Stays null when the value is already at or beyond the limit, so the method returns null
		// and the caller leaves the field unchanged.
		BigDecimal bValue = null;

		// マイナスボタン押下.
		if( !plus ) {
			// maxMinValue is the minimum here; a value at or below it is not stepped.
			if( baseValue > maxMinValue ) {
				//長押しリセットフラグがfalseで、かつ、長押しカウント判定含む
				if( !LongClickRepeatAdapter.getResetTenCounterFlag()
						&& baseValue % mLongCounter == 0  //まず判定条件１
						&& 2 < LongClickRepeatAdapter.getLongClickCount() ) {	//その後判定条件2

					// Large step, taken only when the long-press counter is above 2, the reset
					// flag is off and the value is a multiple of the large step: mm 30 with a
					// minimum of 5 goes to 20, and 10 goes to 5 after clamping.
					baseValue = baseValue - mLongCounter;  //LongCounter減算

					//最小値を下回った場合は最小値にする
					if( baseValue < maxMinValue ) {
						baseValue = maxMinValue;
					}
					bValue = new BigDecimal( baseValue );
				} else {
					// Small step with no clamp; with inches 0.4 - 0.1 gives 0.30000000000000004 in
					// double, which the rounding below turns into 0.3.
					bValue = new BigDecimal( baseValue - mCounter);  //Counter減算
				}
			}
		// プラスボタン押下.
		} else {
			// maxMinValue is the maximum here; a value at or above it is not stepped.
			if( baseValue < maxMinValue ) {
				//長押しリセットフラグがfalseで、かつ、長押しカウント判定含む
				if( !LongClickRepeatAdapter.getResetTenCounterFlag()
						&& baseValue % mLongCounter == 0  //まず判定条件１
						&& 2 < LongClickRepeatAdapter.getLongClickCount() ) {	//その後判定条件2

					// Large step with clamping: mm 40 with a maximum of 45 goes to 45 rather than
					// 50.
					baseValue = baseValue + mLongCounter;  //LongCounter加算

					//最大値を上回った場合は最大値にする
					if( baseValue > maxMinValue ) {
						baseValue = maxMinValue;
					}
					bValue = new BigDecimal( baseValue );
				} else {
					// Small step, unclamped, as in the minus case.
					bValue = new BigDecimal( baseValue + mCounter );  //Counter加算
				}
			}
		}

		String returnValue = null;
		// The buzzer and the long-click count are touched only when a step happened, so taps at a
		// limit neither beep nor move the count closer to the large step.
		if( bValue != null ) {
			AppBuzzer.play( 0 );

			//長押し判定用カウンタをカウントアップ
			LongClickRepeatAdapter.upLongClickCount();

			//指定の小数点桁数に丸めてreturnValueを生成
			returnValue = String.valueOf( bValue.setScale( mScale, BigDecimal.ROUND_HALF_UP ) );
		}
		return returnValue;
	}

	/**
	 * 詳細設定の値をホルダーに設定
	 */
	public void setEraseSetting() {

		// Row visibility set in createView tells which mode was chosen: a hidden top row means
		// center only, a hidden center row means border only, and both visible means both.
		RelativeLayout layoutTop = this.mLayoutMap.get(ERASE_RES_ID[INDEX_TOP][INDEX_LAYOUT]);
		RelativeLayout layoutCenter = this.mLayoutMap.get(ERASE_RES_ID[INDEX_CENTER][INDEX_LAYOUT]);

		// 外枠(上)が非表示の場合は中抜きのみ.
		if( layoutTop != null && layoutTop.getVisibility() == View.GONE ) {
			this.mScanSettingDataHolder.setSelectedEraseCenter( EraseCenter.ON );
			this.mScanSettingDataHolder.setSelectedEraseBorder( EraseBorder.OFF );

			mScanSettingDataHolder.setEraseBorderSetting( null );
			this.setCenterSetting();

		// 中抜きが非表示の場合は外枠のみ.
		} else if( layoutCenter != null && layoutCenter.getVisibility() == View.GONE ){
			this.mScanSettingDataHolder.setSelectedEraseCenter( EraseCenter.OFF );
			this.mScanSettingDataHolder.setSelectedEraseBorder( EraseBorder.ON );

			mScanSettingDataHolder.setEraseCenterSetting( null );
			this.setBorderSetting();

		// 全て表示.
		} else {
			this.mScanSettingDataHolder.setSelectedEraseCenter( EraseCenter.ON );
			this.mScanSettingDataHolder.setSelectedEraseBorder( EraseBorder.ON );

			this.setCenterSetting();
			this.setBorderSetting();
		}

		// 各項目にも同じ幅でチェックする場合は、ホルダーに保存.
		if( this.mChkSameWidth.isSelected() ) {
			this.mScanSettingDataHolder.setSelectedEraseBorderInputSame( true );
		// 同じ幅で設定しない場合は、ホルダーからも削除.
		} else {
			this.mScanSettingDataHolder.setSelectedEraseBorderInputSame( false );
		}
	}

	/**
	 * 同じ幅にボタンの有効化処理.
	 * @param enabled 有効にする場合はtrue 無効にする場合はfalse
	 */
	private void setButtonAvailability( boolean enabled ) {
		// Enabling same width leaves only the center and same-width buttons active; disabling it
		// activates every button except the same-width pair.
		for( Integer id: mBtnMap.keySet()) {

			RelativeLayout layout = mBtnMap.get( id );

			// 有効にする場合.
			if( enabled ) {
				// 中抜きと同じ幅のボタン以外は無効にする.
				if( id == ERASE_RES_ID[INDEX_CENTER][INDEX_MINUS]  || id == ERASE_RES_ID[INDEX_CENTER][INDEX_PLUS]
						|| id == ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_MINUS] || id == ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_PLUS]) {
					KeyAvailability.setKeyAvailability(layout, true);
				} else {
					KeyAvailability.setKeyAvailability(layout, false);
				}

			// 無効にする場合.
			} else {
				if( id == (ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_MINUS] ) || id == (ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_PLUS]) ) {
					KeyAvailability.setKeyAvailability(layout, false);
				} else {
					KeyAvailability.setKeyAvailability(layout, true);
				}
			}
		}

		// 上下左右同じ幅の場合.
		if( enabled ) {

			// With same width on, the top value is copied to every other border field so the four
			// sides start out equal.
			CharSequence topValue = mValueMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE] ).getText();
			// 中抜き以外の幅に上の設定値を設定.
			for( Integer id: mValueMap.keySet()) {
				if( id != ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE] ) {
					mValueMap.get( id ).setText( topValue );
				}
			}
		}
	}

	/**
	 * ミリ、インチの変換が必要な場合は、ミリ表記からインチ表記に変換されたものを返す.
	 * @param value 変換元の値
	 * @return 変換済の値
	 */
	private String convertMmInch( String value ) {
		// [設定]-[システム設定]-[単位]がインチの場合はインチ表記の数値に変換.
		if( this.mUnit.equals( DisplayLengthUnit.UNIT_INCH.getValue())) {
			// Converts to inches with one decimal place only when the display unit is inches;
			// otherwise the string is returned as given.
			value = NumberEditor.convertMM2INCH( value, 1 );
		}
		return value;
	}

	/**
	 * インチ、ミリの変換が必要な場合は、インチ表記からミリ表記に変換された値を返す.
	 * @param value 変換元の値
	 * @return 変換済の値
	 */
	private String convertInchMm( String value ) {
		// [設定]-[システム設定]-[単位]がインチの場合はミリ表記の数値に変換.
		if( this.mUnit.equals( DisplayLengthUnit.UNIT_INCH.getValue())) {
			// Converts back to whole millimetres before saving, so the holder always receives mm
			// values.
			value = NumberEditor.convertINCH2MM( value, 0 );
		}
		return value;
	}

	/* **************************************************
	 * 各項目へのホルダーに保存.
	 * 単位がインチの場合は一度ミリ表記に変換する.
	 */

	/**
	 * 中抜きの設定値をホルダーに設定.
	 */
	private void setCenterSetting() {
		// The center value text is read only if createView registered it; otherwise a setting with
		// a null width is stored.
		String eraseWidth = null;
		// [中抜きの設定]を行っている場合.
		if( mValueMap.get( ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE]) != null ) {
			eraseWidth = this.convertInchMm( mValueMap.get( ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE]).getText().toString() );
		}
		mScanSettingDataHolder.setEraseCenterSetting( new EraseCenterSetting( eraseWidth ));
	}

	/**
	 * 外枠の設定値をホルダーに設定.
	 */
	private void setBorderSetting() {
		// Each side is read separately and left null when its field is not in mValueMap.
		String top = null;
		String bottom = null;
		String left = null;
		String right = null;

		// [中抜きの設定]を行っている場合.
		if( mValueMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE]) != null ) {
			top = this.convertInchMm( mValueMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE]).getText().toString() );
		}

		// [中抜きの設定]を行っている場合.
		if( mValueMap.get( ERASE_RES_ID[INDEX_BOTTOM][INDEX_VALUE]) != null ) {
			bottom = this.convertInchMm( mValueMap.get( ERASE_RES_ID[INDEX_BOTTOM][INDEX_VALUE]).getText().toString() );
		}
		// [中抜きの設定]を行っている場合.
		if( mValueMap.get( ERASE_RES_ID[INDEX_LEFT][INDEX_VALUE]) != null ) {
			left = this.convertInchMm( mValueMap.get( ERASE_RES_ID[INDEX_LEFT][INDEX_VALUE]).getText().toString() );
		}
		// [中抜きの設定]を行っている場合.
		if( mValueMap.get( ERASE_RES_ID[INDEX_RIGHT][INDEX_VALUE]) != null ) {
			right = this.convertInchMm( mValueMap.get( ERASE_RES_ID[INDEX_RIGHT][INDEX_VALUE]).getText().toString() );
		}

		// The constructor takes left, right, top, bottom in that order, not the top, bottom, left,
		// right order used elsewhere in this class.
		mScanSettingDataHolder.setEraseBorderSetting( new EraseBorderSetting( left, right, top, bottom ));
	}

	/**
	 * 入力幅の各項目の入力可否を判定する.
	 * ボタン活性・非活性.
	 */
	private void checkLimitValue() {

		// Only rows with a value field are checked, so the same-width row is skipped; its buttons
		// are set while the border rows are checked.
		for( int res_id[]: ERASE_RES_ID ) {

			TextView txtValue = mValueMap.get( res_id[INDEX_VALUE] );
			if( txtValue != null ) {

				double value = Double.valueOf( txtValue.getText().toString() );
				double max = 0;
				double min = 0;

				// Limits are compared in display units; if no range was stored, min and max stay
				// 0.
				MaxMinSupported mMaxMinSupported = mMaxMinMap.get( res_id[INDEX_VALUE] );
				// inch選択時.
				if( DisplayLengthUnit.UNIT_INCH.getValue().equals( this.mUnit )
						&& mMaxMinSupported != null ) {

					// inchに対応した最大最小値を取得.
					max = Double.valueOf( NumberEditor.convertMM2INCH( mMaxMinSupported.getMaxValue(), 1 ));
					min = Double.valueOf( NumberEditor.convertMM2INCH( mMaxMinSupported.getMinValue(), 1 ));
				} else {
					// mmに対応した最大最小値を取得.
					if( mMaxMinSupported != null ) {

						max = Double.valueOf( mMaxMinSupported.getMaxValue() );
						min = Double.valueOf( mMaxMinSupported.getMinValue() );
					}
				}

				RelativeLayout plusBtn = mBtnMap.get( res_id[INDEX_PLUS] );
				RelativeLayout minusBtn = mBtnMap.get( res_id[INDEX_MINUS] );

				// At or below the minimum, minus is disabled and plus enabled; for example in mm a
				// value of 5 with a 5 to 50 range disables minus.
				if( value <= min ) {
					// 上下左右を同じ幅の状態で、かつ、中抜き以外の場合、同じ幅のボタンを操作する.
					if( this.mBtnSameWidth.isSelected() && ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE] != res_id[INDEX_VALUE] ) {
						KeyAvailability.setKeyAvailability( mBtnMap.get( ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_PLUS]), true );
						KeyAvailability.setKeyAvailability( mBtnMap.get( ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_MINUS]), false );
					// 個別設定の場合.
					} else {
						KeyAvailability.setKeyAvailability( plusBtn, true );
						KeyAvailability.setKeyAvailability( minusBtn, false );
					}
				} else if( max <= value ) {
					// 上下左右を同じ幅の状態で、かつ、中抜き以外の場合、同じ幅のボタンを操作する.
					if( this.mBtnSameWidth.isSelected() && ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE] != res_id[INDEX_VALUE] ) {
						KeyAvailability.setKeyAvailability( mBtnMap.get( ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_PLUS]), false );
						KeyAvailability.setKeyAvailability( mBtnMap.get( ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_MINUS]), true );
					// 個別設定の場合.
					} else {
						KeyAvailability.setKeyAvailability( plusBtn, false );
						KeyAvailability.setKeyAvailability( minusBtn, true );
					}
				} else {
					// 上下左右を同じ幅の状態で、かつ、中抜き以外の場合、同じ幅のボタンを操作する.
					if( this.mBtnSameWidth.isSelected() && ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE] != res_id[INDEX_VALUE] ) {
						KeyAvailability.setKeyAvailability( mBtnMap.get( ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_PLUS]), true );
						KeyAvailability.setKeyAvailability( mBtnMap.get( ERASE_RES_ID[INDEX_SAME_WIDTH][INDEX_MINUS]), true );
					// 個別設定の場合.
					} else {
						KeyAvailability.setKeyAvailability( plusBtn, true );
						KeyAvailability.setKeyAvailability( minusBtn, true );
					}
				}

			}

		}
	}

	/** マイナスボタン,プラスボタン押下処理 */
	private View.OnClickListener mMinusPlusOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The loop checks the clicked ID against the minus and plus columns of every row, so
			// one listener serves all twelve buttons.
			final int id = v.getId();

			// どのボタンが押下されたかを判定.
			for( int res_id[]: ERASE_RES_ID ) {

				// マイナスボタンが押下された場合.
				if( id == res_id[INDEX_MINUS] ) {
					TextView txtValue = mValueMap.get( res_id[INDEX_VALUE] );

					// A null value field means the same-width row was tapped; the top value stands
					// for all four border sides.
					if( txtValue == null ) {
						// すべて同じ値で動作させる場合、各項目のTextは同値なので
						// 上のテキストからデータを取得.
						double baseValue = Double.valueOf( mValueMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE]).getText().toString() );
						// 入力可能範囲より最小値を取得.
						double maxMinValue = Double.valueOf(convertMmInch( mMaxMinMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE]).getMinValue()));
						// A null result means the value was already at the minimum, so no field is
						// changed.
						String minValue = getCountValue( baseValue, maxMinValue, false );
						if( minValue != null ) {
							// 全ての項目に同じ値を設定.
							for( Integer integer: mValueMap.keySet()) {
								// 中抜きの幅の値が別で存在するので、それ以外の箇所の設定を行う.
								if( integer != ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE]) {
									// The center field is skipped because it holds its own
									// separate width.
									mValueMap.get( integer ).setText( minValue );
								}
							}
						}
					} else {
						// A single row steps only its own field against its own minimum.
						double baseValue = Double.valueOf( mValueMap.get( res_id[INDEX_VALUE]).getText().toString() );
						// 入力可能範囲より最小値を取得.
						double maxMinValue = Double.valueOf(convertMmInch( mMaxMinMap.get( res_id[INDEX_VALUE]).getMinValue()));
						String minValue = getCountValue( baseValue, maxMinValue, false );
						if( minValue != null ) {
							txtValue.setText( minValue );
						}
					}

				// プラスボタンが押下された場合.
				} else if( id == res_id[INDEX_PLUS] ) {
					TextView txtValue = mValueMap.get( res_id[INDEX_VALUE] );

					// すべて同じ値で動作させる場合、各項目のTextは同値なので
					// 上のテキストからデータを取得.
					if( txtValue == null ) {
						// The same-width plus path mirrors the minus path, using the top maximum
						// and writing the result to all border fields.
						double baseValue = Double.valueOf( mValueMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE]).getText().toString() );
						// 入力可能範囲より最大値を取得.
						double maxMinValue = Double.valueOf(convertMmInch( mMaxMinMap.get( ERASE_RES_ID[INDEX_TOP][INDEX_VALUE]).getMaxValue()));
						String maxValue = getCountValue(baseValue, maxMinValue, true);
						if( maxValue != null ) {
							// 全ての項目に同じ値を設定.
							for( Integer integer: mValueMap.keySet()) {
								// 中抜きの幅の値が別で存在するので、それ以外の箇所の設定を行う.
								if( integer != ERASE_RES_ID[INDEX_CENTER][INDEX_VALUE]) {
									mValueMap.get( integer ).setText( maxValue );
								}
							}
						}
					} else {
						double baseValue = Double.valueOf( mValueMap.get( res_id[INDEX_VALUE]).getText().toString() );
						// The maximum is converted to display units the same way as the minimum in
						// the minus path.
						double maxMinValue = Double.valueOf(convertMmInch( mMaxMinMap.get( res_id[INDEX_VALUE]).getMaxValue()));
						String maxValue = getCountValue(baseValue, maxMinValue, true);
						if( maxValue != null ) {
							txtValue.setText( maxValue );
						}
					}
				}
			}

			// ボタンの状態を確認.
			checkLimitValue();
		}
	};

	/** 同じ幅ボタン押下処理,前画面へ戻る処理. */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Handles the same-width toggle and the back button.
			final int id = v.getId();
			switch(id) {
			case R.id.btn_same_width:
				AppBuzzer.play( 0 );
				// Toggling flips the frame and the check image together, because setEraseSetting
				// reads the check image.
				if( mBtnSameWidth.isSelected() ) {
					mBtnSameWidth.setSelected( false );
					mChkSameWidth.setSelected( false );

					// 操作できない幅のボタンを有効にする.
					setButtonAvailability( false );

				} else {
					mBtnSameWidth.setSelected( true );
					mChkSameWidth.setSelected( true );

					// 操作できない幅のボタンを無効にする.
					setButtonAvailability( true );

				}

				// ボタンの状態を確認.
				checkLimitValue();
				break;

			// The touch manager gate stops a second tap from saving and navigating again; touch is
			// turned off before saving and not turned back on here.
			case R.id.wizard_prev_button:
				final TouchManager touchMng = MediaAppApplication.getIns().getTouchManager();
				if( touchMng.isTouchable() ) {

					touchMng.setTouchable( false );
					AppBuzzer.play( 0 );

					// Values are written to the holder before the dialog leaves this view.
					setEraseSetting();

					// 設定画面へ遷移.
					mEraseCenterDialog.showPreviousView( true );
				}
				break;
			}
		}
	};
}
