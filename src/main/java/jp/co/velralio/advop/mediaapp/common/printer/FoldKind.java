/*
 * Names the five fold kinds with string values under the key from getID and maps each kind to a
 * string resource for feedback text. FoldConvertion derives a kind from each Fold and uses it to
 * choose images and rebuild a Fold. getValue(String) returns null for unmatched or null input.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public enum FoldKind implements PrintAttribute {
	Z("z"),
	HALF("half"),
	THIRDS_INSIDE("thirds_inside"),
	THIRDS_OUTSIDE("thirds_outside"),
	NONE("none");
	
	private static final String CNAME = "FoldKind";
	
	private static String ID = "foldKind";
	private String VALUE;
	
	private FoldKind(String value) {
		this.VALUE = value;
	}
	
	public String getValue(){
		return VALUE;
	}
	
	public static FoldKind getValue(String value) {
		for( FoldKind e : FoldKind.values() ) {
			if( e.VALUE.equals(value) ) {
				return e;
			}
		}
		return null;
	}
	
	public static String getID() {
		return ID;
	}
	
	/**
	 * FoldKindのフィードバックのKindメッセージに設定する文字列リソースIDを取得します
	 * @param foldKind 仕上げ種類
	 * @return 文字列リソースID
	 */
	public static int getFeedBackFoldKind(FoldKind foldKind) {
		// The switch covers all five constants, so -1 comes back only through the logging default
		// branch; a null argument throws NullPointerException before any branch runs.
		int resid = -1;
		switch (foldKind) {
		case Z:
			resid = R.string.txid_media_prn_setting_fold_feedback_kind_z;
			break;
		case HALF:
			resid = R.string.txid_media_prn_setting_fold_feedback_kind_second;
			break;
		case THIRDS_INSIDE:
			resid = R.string.txid_media_prn_setting_fold_feedback_kind_inside_third;
			break;
		case THIRDS_OUTSIDE:
			resid = R.string.txid_media_prn_setting_fold_feedback_kind_outside_third;
			break;
		case NONE:
			resid = R.string.txid_media_prn_setting_fold_feedback_kind_no;
			break;
		default:
			Logger.e(CNAME, "unknown FoldKind: " +  foldKind);
			break;
		}
		
		return resid;
	}
}
