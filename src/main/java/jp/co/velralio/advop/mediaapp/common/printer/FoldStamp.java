package jp.co.velralio.advop.mediaapp.common.printer;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public enum FoldStamp implements PrintAttribute {
	INSIDE("inside"), OUTSIDE("outside");
	private static String ID = "foldStamp";
	private static final String CNAME = "FoldStamp";
	private String VALUE;
	public static String getID(){
		return ID;
	}
	private FoldStamp(String VALUE){
		this.VALUE = VALUE;
	}
	/**
	 * Case-sensitive exact match; returns null for unknown or null input, so callers must check.
	 */
	public static FoldStamp getValue(String VALUE){
		FoldStamp[] enums = FoldStamp.values();
		for(FoldStamp e:enums){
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
	 * Returns the string resource id of the feedback text for a fold stamp position.
	 * @param _fs fold stamp position
	 * @return string resource id, or -1 if unknown
	 */
	public static int getFeedBackFoldStamp(FoldStamp _fs){
		int res = -1;
		// A null argument throws NullPointerException before reaching the default branch, which
		// logs and keeps -1.
		switch(_fs){
		case INSIDE:
			res = R.string.txid_media_prn_setting_fold_feedback_stamp_inside;
			break;
		case OUTSIDE:
			res = R.string.txid_media_prn_setting_fold_feedback_stamp_outside;
			break;
		default:
			Logger.e(CNAME, "unknown FoldStamp: " + String.valueOf(_fs));
		}
		return res;
	}

}
