/*
 * InputFilter classes for text fields. Each filter returns the proposed source to accept an edit,
 * or an empty string to drop it. The decimal filter also checks the text already in the field.
 */
package jp.co.velralio.advop.mediaapp.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 入力規制を決めるクラス
 *
 */
public interface InputFilterUtility {

	/**
	 * 数字のみ許容するクラス
	 *
	 */
	public static class NumberFilter implements InputFilter {
		@Override
        public CharSequence filter(CharSequence source, int start, int end,
                        Spanned dest, int dstart, int dend) {

                // The whole inserted chunk must be ASCII digits, so pasting 12a drops all three
                // characters; deletions pass because an empty source matches.
                if (!source.toString().matches("\\p{Digit}*")) {
                        return "";
                }
                return source;
        }
	}

	/**
	 * 数字と小数点を許容するクラス
	 *
	 */
	public static class DecimalNumberFilter implements InputFilter {
	    /**
	     * Field length used to reject a dot typed at the last position; it is 5 when the
	     * constructor gets 0 or less.
	     */
	    private int txtLen;
		@Override
        public CharSequence filter(CharSequence source, int start, int end,
                        Spanned dest, int dStart, int dEnd) {
                // Only single-character edits are checked, so a multi-character paste is returned
                // unchanged.
                if(source.length() == 1) {
                    //入力された１文字が数字でも小数点でもなければ除外
                    if(!source.toString().matches("\\p{Digit}*|\\.")) {
                        source = "";
                    //小数点でかつ、TextBoxの一文字目or最後にある場合
                    } else if(source.toString().matches("\\.")){
                        if(dStart == 0 && dEnd == 0) {
                            source = "";
                        } else if (dStart == txtLen -1 && dEnd == txtLen -1) {
                            source = "";
                        //すでにTexboxに小数点がある場合
                        }else if(dest != null && dest.toString() != null && dest.toString().contains(".")) {
                            source = "";
                        }
                    }
                }

                return source;
        }

		/**コンストラクタ
		 * テキストボックスの長さを決めます
		 * 0以下の場合デフォルト、５文字がセットされます
		 * @param len テキストボックスの長さ
		 */
	    public DecimalNumberFilter(int len) {
	        if(len > 0) {
	            this.txtLen = len;
	        } else {
	            this.txtLen = 5;
	        }
        }
	}


	/**
	 * 文字指定をできるクラス
	 *
	 */
	public static class OriginalFilter implements InputFilter {
		String mValidString = null;

		/**
		 * コンストラクタ
		 * @param validString "[a-zA-Z]*"など、利用可能文字を正規表現でセットして下さい
		 */
		public OriginalFilter(String validString){
			mValidString = validString;
		}

		@Override
        public CharSequence filter(CharSequence source, int start, int end,
                        Spanned dest, int dstart, int dend) {
                // The regex must match the whole inserted chunk, not just part of it.
                if (!source.toString().matches(mValidString)) {
                        return "";
                }
                return source;
        }
	}
}
