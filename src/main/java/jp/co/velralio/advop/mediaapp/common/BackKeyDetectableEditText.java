/*
 * An EditText that treats release of the back key before the input method as pressing Done, and
 * offers checks that callers run on the current text. The mail, path and byte-length checks empty
 * the field when the text fails. The clamp methods rewrite a number that lies outside a configured
 * range. The limits come from setMaxLen and setMaxMin, which should be called before the matching
 * check; until then the byte limit is 0 and the range is null.
 */
package jp.co.velralio.advop.mediaapp.common;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.regex.Pattern;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxLengthSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

public class BackKeyDetectableEditText extends EditText {
	/**
	 * Local part alone: one or more letters, digits, dots or the listed symbols, with no @.
	 */
	private static final String MATCH_CHARACTER_MAIL = 
            "([a-zA-Z0-9!#\\$%&'\\*\\+\\-\\/=\\?\\^_`\\{\\|\\}~\\.]+)";
	/**
	 * Uses the same character set on both sides of a single @; since @ is not in the set, text
	 * with two @ signs fails both patterns.
	 */
	private static final String MATCH_CHARACTER_MAIL_AT_MARK = 
            "([a-zA-Z0-9!#\\$%&'\\*\\+\\-\\/=\\?\\^_`\\{\\|\\}~\\.]+)"
			+ "@([a-zA-Z0-9!#\\$%&'\\*\\+\\-\\/=\\?\\^_`\\{\\|\\}~\\.]+)";
	/**
	 * These reject text already accepted above; each must match the whole string, as
	 * String.matches requires.
	 */
	private static final String[] ILLEGAL_CHARACTERS_MAIL_LIST={
		".*\\.\\..*",//ex)"abc..abc@example.com"
		"\\..*",//ex)".abc@example.com"
		".*\\.",//ex)"abc."
		".*\\.@.*",//ex)"abc.@example.com"
		".*@\\..*"//ex)"abc@.example.com"
	};
	/**
	 * Whole-string pattern: leading backslashes, a name, one backslash, then a last name with no
	 * backslash; \\srv\share passes but \\srv\share\sub does not.
	 */
	private static final String[] ILLEGAL_CHARACTERS_FOLDERPATH_LIST={
		"^[\\\\]+[^\\\\]+[\\\\][^\\\\]+"
	};
    /**
     * Return codes of setMagLimitValue.
     */
    public static final int MAG_NO_LIMIT = 0;
    public static final int MAG_MAX_LIMIT = 1;
    public static final int MAG_MIN_LIMIT = 2;

    private static final String CNAME = "BackKeyDetectableEditText";

    /**
     * Byte limit for isMaxLength; it stays 0 until setMaxLen is called, so any non-empty text
     * fails before then.
     */
    private int mMaxLength;
    /**
     * Range for the clamp methods, null until setMaxMin. setLimitValue() and setMagLimitValue need
     * it set; the decimal variant treats null as limits of 0.
     */
    private MaxMinSupported mMaxMin;

    public BackKeyDetectableEditText(Context context) {
        super(context);
        final int id = getId();
        // Every focus direction points back to this view, so directional navigation stays on the
        // field, and the keyboard offers Done as its action.
        setNextFocusForwardId(id);
        setNextFocusUpId(id);
        setNextFocusDownId(id);
        setNextFocusRightId(id);
        setNextFocusLeftId(id);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public BackKeyDetectableEditText(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        final int id = getId();
        setNextFocusForwardId(id);
        setNextFocusUpId(id);
        setNextFocusDownId(id);
        setNextFocusRightId(id);
        setNextFocusLeftId(id);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public BackKeyDetectableEditText(Context context,
				android.util.AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);

    	final int id = getId();
    	setNextFocusForwardId(id);
    	setNextFocusUpId(id);
    	setNextFocusDownId(id);
    	setNextFocusRightId(id);
    	setNextFocusLeftId(id);
    	setImeOptions(EditorInfo.IME_ACTION_DONE);

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the low byte of the action is kept before it is compared with ACTION_UP.
        final int action = event.getAction() & 0xff;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (action == KeyEvent.ACTION_UP) {
                Logger.d(CNAME, "BackKey Pressed");
                // Runs the Done handling when back is released, so editor-action listeners see the
                // same action as for the Done key; the event still goes on to super afterwards.
                onEditorAction(EditorInfo.IME_ACTION_DONE);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Returning true consumes every long press, so no long-press handling runs for any key.
        return true;
    }

    /**
     * ハードウェアキーボードから入力時のメールアドレスフォーマットチェック行う。
     * @return メールフォーマットチェック結果（成功：true , 失敗：false）
     */
    public boolean isMailFormat(){
    	boolean ret = false;
    	String str = "";
    	str = getText().toString();

        if ( str == null ) {
        	setText( "" );
        }else if ( 128 < str.getBytes().length ){
        	setText( "" );
        }else if (str.matches(MATCH_CHARACTER_MAIL_AT_MARK) || str.matches(MATCH_CHARACTER_MAIL)) {
        	for(String ILLEGAL_CHARACTERS : ILLEGAL_CHARACTERS_MAIL_LIST){
        		if(str.matches(ILLEGAL_CHARACTERS)){
	        		setText( "" );
	        		return ret;
				}
        	}
        	ret = true;
		 } else {
		    setText( "" );
		 }

        return ret;
    }

    /**
     * ハードウェアキーボードから入力時のパスフォーマットチェック行う。
     * @return パスフォーマットチェック結果（成功：true , 失敗：false）
     */
    public boolean isPathFormat(){
    	boolean ret = false;
    	String str = "";
    	str = getText().toString();

        // On success the same text is set again; on failure the field is emptied.
        if (!Pattern.matches(ILLEGAL_CHARACTERS_FOLDERPATH_LIST[0], str)) {
		    setText( "" );
		 }else{
			 setText( str );
        	ret = true;
		 }
        return ret;
    }

    /**
     * ハードウェアキーボードから入力時の最大バイト数チェック行う。
     * @return MaxLengthチェック結果（成功：true , 失敗：false）
     */
    public boolean isMaxLength(){
    	boolean ret = true;
    	String str = "";
    	str = getText().toString();

        // Bytes are compared, not characters, so a character that encodes to several bytes uses
        // several units of the limit.
        if ( mMaxLength < str.getBytes().length ){
        	setText( "" );
        	ret = false;
        }

        return ret;
    }

    /**
     * 最大文字数の制限をかける。
     * @param maxLen 最大文字数
     */
    public void setMaxLen(MaxLengthSupported maxLen){
    	mMaxLength = maxLen.getMaxLength();
    }


    /**
     * 入力値の範囲の制限をかける。
     * @param maxMin 最大値・最小値
     */
    public void setMaxMin(MaxMinSupported maxMin){
    	mMaxMin = maxMin;
    }

    /**
     * 一度、フォーカスが外れたときに入力した値が範囲外のときはrange内のMax or Minに変換する。
     */
    public void setLimitValue() {
		// Integer parsing: empty or non-numeric text, or limits that are not integers, throw
		// NumberFormatException to the caller. Example: with limits 1..999, text 1500 becomes 999.
		int value = Integer.valueOf(getText().toString());
		int maxValue = Integer.valueOf(mMaxMin.getMaxValue());
		int minValue = Integer.valueOf(mMaxMin.getMinValue());
		if ( maxValue < value ){
			setText(String.valueOf(maxValue));
		}else if(value < minValue){
			setText(String.valueOf(minValue));
		}
    }

    /**
     * 一度、フォーカスが外れたときに入力した値が範囲外のときはrange内のMax or Minに変換する。(小数点対応)
     * 
     * @param unit
     *            表示単位
     * @param decimal
     *            小数点以下の桁数
     * @return trueの場合は入力した値が範囲外のときにMax or Minに変換したことを意味する
     */
    public boolean setLimitValue(String unit, int decimal) {
		boolean ret = false;

		double value = 0.0;
		try {
			// Unparsable text leaves value at 0.0, which is then compared with the limits like any
			// other number.
			value = Double.valueOf(getText().toString());		
		} catch (NumberFormatException e) {
			// do nothing
		}
		double maxValue = 0.0;
		double minValue = 0.0;
		// A null unit counts as millimetres; the limits are in millimetres and are converted to
		// inches, with the given decimal places, only for the inch unit.
		if(unit == null) unit = DisplayLengthUnit.UNIT_MM.getValue();
		if (unit.equals(DisplayLengthUnit.UNIT_INCH.getValue())
				&& mMaxMin != null) {
			maxValue = Double.valueOf(NumberEditor.convertMM2INCH(
					mMaxMin.getMaxValue(), decimal));
			minValue = Double.valueOf(NumberEditor.convertMM2INCH(
					mMaxMin.getMinValue(), decimal));
		} else if (mMaxMin != null) {
			maxValue = Double.valueOf(mMaxMin.getMaxValue());
			minValue = Double.valueOf(mMaxMin.getMinValue());
		}
		// Example: with limits 10..200 mm, text 250 is replaced using 200.0 and true is returned;
		// text inside the range is only reformatted, and false is returned.
		if (maxValue < value) {
			setText(NumberEditor.insertDecimalPoint(String.valueOf(maxValue),
					decimal));
			ret = true;
		} else if (value < minValue) {
			setText(NumberEditor.insertDecimalPoint(String.valueOf(minValue),
					decimal));
			ret = true;
		} else {
			setText(NumberEditor.insertDecimalPoint(getText().toString(),
					decimal));
			ret = false;
		}
		return ret;
    }

    @Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		Logger.d(CNAME, "onTextChanged");
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}
	/**
	 * 拡大縮小の値に、Max・MinのLimitをかける。
	 * @return MAG_NO_LIMIT(0)=Limitなし、MAG_MAX_LIMIT(1)=Maxを超えた、MAG_MIN_LIMIT(2)=Minを超えた(不正な値の場合も含む)
	 */
    public int setMagLimitValue(){
    	int ret = MAG_NO_LIMIT;

    	// 最大値設定
        double maxValue = 0.0;
    	// 最小値設定
        double minValue = 0.0;
        // The limits are parsed inside the try, so a non-numeric limit also lands in the catch; if
        // the maximum fails, minValue is still 0.0 there.
        try {
    		// 最大値設定
            maxValue = Double.valueOf(mMaxMin.getMaxValue());
    		// 最小値設定
            minValue = Double.valueOf(mMaxMin.getMinValue());
    		// 入力値設定
            double value = Double.valueOf(getText().toString());

    		if ( maxValue < value ){
    			// 最大値を超えた場合、最大値を代入する
    			ret = MAG_MAX_LIMIT;
    			setMagText( maxValue );
    		}else if(value < minValue){
    			// 最小値を超えた場合、最小値を代入する
    			ret = MAG_MIN_LIMIT;
    			setMagText( minValue );
    		}else{
    			// 範囲内の場合、入力値を入れる
    			setMagText( value );
    		}
        } catch(NumberFormatException e) {
       		// 変な値が入っていた場合は、最小値を入れる
        	ret = MAG_MIN_LIMIT;
			// Example: with limits 25..400, text abc gives MAG_MIN_LIMIT and the text is set from
			// 25.0.
			setMagText( minValue );
		}

    	return ret;
    }

    private void setMagText( double val ){

    	// String.valueOf gives forms such as 25.0; unless the scan settings report a wide machine,
    	// the text goes through insertDecimalPoint with 0 digits first.
    	String ret = String.valueOf( val );
    	if ( !MediaAppApplication.getIns().getScanFacade().
    			getScanSettingDataHolder().isWideMachine() && ret != null ){
    		ret = NumberEditor.insertDecimalPoint( ret, 0 );
    	}

    	super.setText( ret );
    }

}
