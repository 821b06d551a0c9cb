/*
 * Enumerates the three fold opening directions, converting between each constant and its lowercase
 * string value and mapping each to the string resource id of its feedback text.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public enum FoldOpen implements PrintAttribute {
	LEFT_OR_BOTTOM("left_or_bottom"), RIGHT_OR_TOP("right_or_top"), RIGHT_OR_BOTTOM("right_or_bottom");
	private static String ID = "foldOpen";
	private static final String CNAME = "FoldOpen";
	private String VALUE;
	public static String getID(){
		return ID;
	}
	private FoldOpen(String VALUE){
		this.VALUE = VALUE;
	}
	/**
	 * Scans the constants in declaration order and returns the first whose string matches exactly,
	 * e.g. "right_or_top" gives RIGHT_OR_TOP; an unknown or null string returns null.
	 */
	public static FoldOpen getValue(String VALUE){
		FoldOpen[] enums = FoldOpen.values();
		for(FoldOpen e:enums){
			if(e.VALUE.equals(VALUE)){
				return e;
			}
		}
		return null;
	}
	public String getValue(){
		return VALUE;
	}

	/**
	 * Returns the string resource id of the feedback text for a fold opening direction.
	 * @param _fo fold opening direction
	 * @return string resource id, or -1 if unknown
	 */
	public static int getFeedBackFoldOpen(FoldOpen _fo){
		int res = -1;
		// _fo must not be null, because switching on null throws NullPointerException.
		switch(_fo){
		case LEFT_OR_BOTTOM:
			res = R.string.txid_media_prn_setting_fold_feedback_open_left_or_bottom;
			break;
		case RIGHT_OR_TOP:
			res = R.string.txid_media_prn_setting_fold_feedback_open_right_or_top;
			break;
		case RIGHT_OR_BOTTOM:
			res = R.string.txid_media_prn_setting_fold_feedback_open_right_or_bottom;
			break;
		default:
			Logger.e(CNAME, "unknown FoldOpen: " + String.valueOf(_fo));
		}
		return res;
	}
}
