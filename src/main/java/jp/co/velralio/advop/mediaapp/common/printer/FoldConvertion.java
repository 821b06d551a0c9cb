/*
 * Splits each Fold setting into three facets, a FoldKind, a FoldOpen direction and a FoldStamp
 * side, and rebuilds a Fold from them; it also picks image resource IDs for a chosen combination.
 * The get*ForKind methods narrow a list of available Fold values to the directions or sides that
 * exist for one kind. The graphic methods turn a facet triple into one drawable ID or an array of
 * panel drawables, and convertFold is the inverse of the three getters. All methods are static,
 * and invalid combinations are logged and yield a fallback value instead of an exception.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * 仕上げ種類、開き方向、押し目に応じて、画面生成に必要な情報を変換する
 * クラス<br>
 * 
 * 画面生成に必要な情報とは
 * ・画面選択のヒント画像とリソースID<br>
 * <br>
 * 
 * 仕上げ種類(FoldKind)<br>
 * 　折り加工なし				:	NONE<br>
 * 　Zおり						:	Z<br>
 * 　２つ折り					:	HALF<br>
 * 　３つ折り内側３分の１		:	THIRDS_INSIDE<br>
 * 　３つ折り外側３分の１		:	THIRDS_OUTSIDE<br>
 * <br>
 * 
 * 開き方向(FoldOpen)<br>
 * 　右上									:	RIGHT_OR_TOP<br>
 * 　左下									:	LEFT_OR_BOTTOM<br>
 * 　右下									:	RIGHT_OR_BOTTOM<br>
 * <br>
 * 
 * 押し目(FoldStamp)<br>
 * 　内側									:	INSIDE<br>
 * 　外側									:	OUTSIDE<br>
 * <br>
 */
public class FoldConvertion implements PrintAttribute {

	/**
	 * Log tag passed to every Logger call in this class.
	 */
	private static final String CNAME = "FoldConvertion";
	
	/**
	 * Returned by getFoldGraphic when the kind is null or NONE, or when the combination matches no
	 * image.
	 */
	public static final int NO_RES_ID = -1;
	
	/**
	 * 折り加工指定値から、仕上げ種類を取得する
	 * @param fold 折り加工指定値
	 * FoldKind:	仕上げ種類、数種
	 */
	public static FoldKind getFoldKind(Fold fold){
		// Starts as null, so the logging default branch leaves a null result; switching on a null
		// fold throws NullPointerException.
		FoldKind foldKind = null;
		
		// NONE is the only Fold that maps to FoldKind.NONE; each other case group collects every
		// constant of one kind, e.g. both Z_OPEN_* values give Z.
		switch (fold) {
			case NONE:
				foldKind = FoldKind.NONE;
				break;
			case Z_OPEN_TO_RIGHT_OR_BOTTOM:
			case Z_OPEN_TO_LEFT_OR_BOTTOM:
				foldKind = FoldKind.Z;
				break;
			case HALF_PRINT_INSIDE:
			case HALF_PRINT_OUTSIDE:
				foldKind = FoldKind.HALF;
				break;
			case THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_RIGHT_OR_TOP:
			case THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_LEFT_OR_BOTTOM:
			case THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_RIGHT_OR_TOP:
			case THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM:
				foldKind = FoldKind.THIRDS_INSIDE;
				break;
			case THIRDS_OUTSIDE_OPEN_TO_RIGHT_OR_TOP:
			case THIRDS_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM:
				foldKind = FoldKind.THIRDS_OUTSIDE;
				break;
			default:
				Logger.e(CNAME, "unknown Fold: " + fold);
				break;
		}
		return foldKind;
	}
	
	/**
	 * 折り加工指定値から、開き方向を取得する
	 * @param fold 折り加工指定値
	 * FoldOpen:	開き方向、数種
	 */
	public static FoldOpen getFoldOpen(Fold fold){
		// Null is the result for the HALF folds, which carry no direction, and for NONE, which has
		// no case here and so reaches the default branch and is logged.
		FoldOpen foldOpen = null;

		switch (fold) {
			// Z folds open to RIGHT_OR_BOTTOM whereas thirds folds open to RIGHT_OR_TOP, so the
			// two kinds share only LEFT_OR_BOTTOM.
			case Z_OPEN_TO_RIGHT_OR_BOTTOM:
				foldOpen = FoldOpen.RIGHT_OR_BOTTOM;
				break;
			case Z_OPEN_TO_LEFT_OR_BOTTOM:
			case THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_LEFT_OR_BOTTOM:
			case THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM:
			case THIRDS_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM:
				foldOpen = FoldOpen.LEFT_OR_BOTTOM;
				break;
			// Empty case keeps HALF folds out of the default log while the result stays null.
			case HALF_PRINT_INSIDE:
			case HALF_PRINT_OUTSIDE:
				break;
			case THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_RIGHT_OR_TOP:
			case THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_RIGHT_OR_TOP:
			case THIRDS_OUTSIDE_OPEN_TO_RIGHT_OR_TOP:
				foldOpen = FoldOpen.RIGHT_OR_TOP;
				break;
			default:
				Logger.e(CNAME, "unknown FoldOpen: " + fold);
				break;
		}
		return foldOpen;
	}
	
	/**
	 * 折り加工指定値から、押し目を取得する
	 * @param fold 折り加工指定値
	 * FoldStamp:	押し目、数種
	 */
	public static FoldStamp getFoldStamp(Fold fold){
		// Null comes back for Z and THIRDS_OUTSIDE folds, which carry no print side, and for NONE,
		// which reaches the logged default branch.
		FoldStamp foldStamp = null;
		
		switch (fold) {
			// Listed only so these folds skip the error log; the result stays null.
			case Z_OPEN_TO_RIGHT_OR_BOTTOM:
			case Z_OPEN_TO_LEFT_OR_BOTTOM:
			case THIRDS_OUTSIDE_OPEN_TO_RIGHT_OR_TOP:
			case THIRDS_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM:
				break;
			// Only HALF and THIRDS_INSIDE folds have a print side, e.g. HALF_PRINT_INSIDE and both
			// THIRDS_INSIDE_PRINT_INSIDE_* values give INSIDE.
			case HALF_PRINT_INSIDE:
			case THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_RIGHT_OR_TOP:
			case THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_LEFT_OR_BOTTOM:
				foldStamp = FoldStamp.INSIDE;
				break;
			case HALF_PRINT_OUTSIDE:
			case THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_RIGHT_OR_TOP:
			case THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM:
				foldStamp = FoldStamp.OUTSIDE;
				break;
			default:
				Logger.e(CNAME, "unknown FoldStamp: " + fold);
				break;
		}
		return foldStamp;
	}
	
	/**
	 * 指定された仕上げ種類の開き方向リストを取得する
	 * @param foldList 折り加工指定値リスト
	 * @param fodKind 仕上種類
	 * @return	指定された仕上げ種類の開き方向リスト
	 */
	public static List<FoldOpen> getFoldOpensForKind(List<Fold> foldList, FoldKind fodKind){
		
		// A new list is built on each call, so callers may modify the result.
		List<FoldOpen> foldOpenList = new ArrayList<FoldOpen>();

		//仕上げ種類が折り加工なしの場合
		if( fodKind == FoldKind.NONE ){
			return foldOpenList;
		}
		
		// Results keep the order of foldList and keep duplicates: for the two
		// THIRDS_INSIDE_*_OPEN_TO_LEFT_OR_BOTTOM folds and kind THIRDS_INSIDE the list is
		// [LEFT_OR_BOTTOM, LEFT_OR_BOTTOM]. A null list or null element throws
		// NullPointerException.
		for (Fold fold : foldList) {
			//指定された折り加工種類の場合
			if( getFoldKind(fold) == fodKind 
				&& null != getFoldOpen(fold) ){	
				foldOpenList.add( getFoldOpen(fold) );
			}
		}
		return foldOpenList;
	}
	
	/**
	 * 指定された仕上げ種類の押し目リストを取得する
	 * @param foldList 折り加工指定値リスト
	 * @param fodKind 仕上種類
	 * @return	指定された仕上げ種類の押し目リスト
	 */
	public static List<FoldStamp> getFoldStampsForKind(List<Fold> foldList, FoldKind fodKind){
		
		// Unlike getFoldOpensForKind there is no early return for NONE; Fold.NONE entries reach
		// getFoldStamp, which logs an error and returns null, so the result for NONE is still
		// empty.
		List<FoldStamp> foldStampList = new ArrayList<FoldStamp>();
		
		// Order and duplicates follow foldList as in getFoldOpensForKind; kinds Z and
		// THIRDS_OUTSIDE always give an empty list because their folds carry no stamp.
		for (Fold fold : foldList) {
			//指定された折り加工種類の場合
			if( getFoldKind(fold) == fodKind 
				&& null != getFoldStamp(fold) ){
				foldStampList.add( getFoldStamp(fold) );
			}
		}
		return foldStampList;
	}
	
	/**
	 * 仕上げ種類、開き方向、押し目より、画像リソースIDを取得する
	 * @param foldKind 仕上げ種類 Null可
	 * @param foldOpen 開き方向 Null可
	 * @param foldStamp 押し目 Null可
	 * @return	画像リソースID
	 */
	public static int getFoldGraphic(FoldKind foldKind, FoldOpen foldOpen, FoldStamp foldStamp){
		
		// Starts at NO_RES_ID, which is what every unmatched path returns.
		int foldGraphic = NO_RES_ID;
		if( null == foldKind ){
			return foldGraphic;
		}
		
		switch (foldKind) {
			case NONE:
				// NONE has no image; it is logged at info level rather than as an error, and
				// NO_RES_ID is returned.
				Logger.i(CNAME, "fold none: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				break;
				
			// Z uses only the open direction and ignores the stamp; RIGHT_OR_TOP is not accepted
			// here.
			case Z:
				if ( foldOpen == FoldOpen.LEFT_OR_BOTTOM ) {
					foldGraphic = R.drawable.icon_illust_fold_z_lb;
				} else if ( foldOpen == FoldOpen.RIGHT_OR_BOTTOM ) {
					foldGraphic = R.drawable.icon_illust_fold_z_rb;
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
				
			// HALF uses only the stamp; any open direction, null included, is ignored.
			case HALF:
				if ( foldStamp == FoldStamp.INSIDE ) {
					foldGraphic = R.drawable.icon_illust_fold_01;
				} else if ( foldStamp == FoldStamp.OUTSIDE ) {
					foldGraphic = R.drawable.icon_illust_fold_02;
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
				
			// THIRDS_INSIDE needs both facets to pick one of four images; a null stamp is rejected
			// here, unlike in getFoldPanelGraphic.
			case THIRDS_INSIDE:
				if ( foldOpen == FoldOpen.LEFT_OR_BOTTOM ) {
					if ( foldStamp == FoldStamp.INSIDE ) {
						foldGraphic = R.drawable.icon_illust_fold_in3_01_lb;
					} else if ( foldStamp == FoldStamp.OUTSIDE ) {
						foldGraphic = R.drawable.icon_illust_fold_in3_02_lb;
					} else {
						Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
					}
				} else if ( foldOpen == FoldOpen.RIGHT_OR_TOP ) {
					if ( foldStamp == FoldStamp.INSIDE ) {
						foldGraphic = R.drawable.icon_illust_fold_in3_01_rt;
					} else if ( foldStamp == FoldStamp.OUTSIDE ) {
						foldGraphic = R.drawable.icon_illust_fold_in3_02_rt;
					} else {
						Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
					}
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
			// THIRDS_OUTSIDE uses only the direction, and RIGHT_OR_BOTTOM, valid for Z, is
			// rejected.
			case THIRDS_OUTSIDE:
				if ( foldOpen == FoldOpen.RIGHT_OR_TOP ) {
					foldGraphic = R.drawable.icon_illust_fold_out3_rt;
				} else if ( foldOpen == FoldOpen.LEFT_OR_BOTTOM ) {
					foldGraphic = R.drawable.icon_illust_fold_out3_lb;
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
			default:
				Logger.e(CNAME, "unknown FoldKind: " + foldKind);
				break;
		}
		
		return foldGraphic;
	}
	
	/**
	 * 仕上げ種類、開き方向、押し目より、パネル用画像リソースIDの配列を取得する
	 * @param foldKind 仕上げ種類 Null可
	 * @param foldOpen 開き方向 Null可
	 * @param foldStamp 押し目 Null可
	 * @return	画像リソースIDの配列
	 */
	public static int[] getFoldPanelGraphic(FoldKind foldKind, FoldOpen foldOpen, FoldStamp foldStamp){
		
		// Stays null for a null kind and for every bad combination, so callers must check for null
		// as well as the length, which is one for NONE and HALF and two otherwise.
		int[] foldImageRes = null;
		if( null == foldKind ){
			return foldImageRes;
		}
		
		switch (foldKind) {
			case NONE:
				// NONE is logged at error level yet still returns a one-element array with a
				// single image.
				Logger.e(CNAME, "fold none: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				// 折り加工なし
				foldImageRes = new int[] {
					R.drawable.icon_setting_none_29
				};
				break;
				
			case Z:
				// Both Z directions share the same second image; only the first differs.
				if ( foldOpen == FoldOpen.LEFT_OR_BOTTOM ) {
					foldImageRes = new int[] {
						R.drawable.icon_setting_fold_z_l, R.drawable.icon_setting_fold_z_b
					};
				} else if ( foldOpen == FoldOpen.RIGHT_OR_BOTTOM ) {
					foldImageRes = new int[] {
						R.drawable.icon_setting_fold_z_r, R.drawable.icon_setting_fold_z_b
					};
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
				
			case HALF:
				if ( foldStamp == FoldStamp.INSIDE ) {
					foldImageRes = new int[] {
						R.drawable.icon_setting_fold_01
					};
				} else if ( foldStamp == FoldStamp.OUTSIDE ) {
					foldImageRes = new int[] {
						R.drawable.icon_setting_fold_02
					};
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
				
			case THIRDS_INSIDE:
				if ( foldOpen == FoldOpen.LEFT_OR_BOTTOM ) {
					if ( foldStamp == FoldStamp.INSIDE ) {
						foldImageRes = new int[] {
							R.drawable.icon_setting_fold_in3_01_l, R.drawable.icon_setting_fold_in3_01_b
						};
					} else if ( foldStamp == FoldStamp.OUTSIDE ) {
						foldImageRes = new int[] {
							R.drawable.icon_setting_fold_in3_02_l, R.drawable.icon_setting_fold_in3_02_b
						};
					} else if ( foldStamp == null ) {
						foldImageRes = new int[] {
							R.drawable.icon_setting_fold_in3, R.drawable.icon_setting_fold_in3_b
						};
					} else {
						Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
					}
				} else if ( foldOpen == FoldOpen.RIGHT_OR_TOP ) {
					if ( foldStamp == FoldStamp.INSIDE ) {
						foldImageRes = new int[] {
							R.drawable.icon_setting_fold_in3_01_r, R.drawable.icon_setting_fold_in3_01_t
						};
					} else if ( foldStamp == FoldStamp.OUTSIDE ) {
						foldImageRes = new int[] {
							R.drawable.icon_setting_fold_in3_02_r, R.drawable.icon_setting_fold_in3_02_t
						};
					} else if ( foldStamp == null ) {
						foldImageRes = new int[] {
							R.drawable.icon_setting_fold_in3_r, R.drawable.icon_setting_fold_in3_t
						};
					} else {
						Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
					}
				}  else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
				
			// THIRDS_OUTSIDE ignores the stamp entirely and uses only the direction.
			case THIRDS_OUTSIDE:
				if ( foldOpen == FoldOpen.RIGHT_OR_TOP ) {
					foldImageRes = new int[] {
						R.drawable.icon_setting_fold_out3_r, R.drawable.icon_setting_fold_out3_t
					};
				} else if ( foldOpen == FoldOpen.LEFT_OR_BOTTOM ) {
					foldImageRes = new int[] {
						R.drawable.icon_setting_fold_out3_l, R.drawable.icon_setting_fold_out3_b
					};
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
			default:
				Logger.e(CNAME, "unknown FoldKind: " + foldKind);
				break;
		}
		
		return foldImageRes;
	}
	
	/**
	 * 仕上げ種類、開き方向、押し目より、折り加工指定値を取得する
	 * @param foldKind 仕上げ種類 Null可
	 * @param foldOpen 開き方向
	 * @param foldStamp 押し目
	 * @return	折り加工指定値
	 */
	public static Fold convertFold( FoldKind foldKind, FoldOpen foldOpen, FoldStamp foldStamp ){
		
		// Fold.NONE is both the result for kind NONE and the fallback for every bad combination,
		// so the return value alone cannot tell an invalid triple from no fold; only the error log
		// shows it.
		Fold fold = Fold.NONE;
		
		// A null kind is treated as NONE, so null never reaches the switch and the result is
		// Fold.NONE.
		if( null == foldKind ){
			foldKind = FoldKind.NONE;
		}
		
		// Inverts the three getters: for every Fold f, convertFold(getFoldKind(f), getFoldOpen(f),
		// getFoldStamp(f)) returns f; e.g. HALF_PRINT_OUTSIDE splits into HALF, null, OUTSIDE and
		// comes back as HALF_PRINT_OUTSIDE.
		switch (foldKind) {
			case NONE:
				fold = Fold.NONE;
				break;
			// Z and THIRDS_OUTSIDE ignore the stamp while HALF ignores the direction, matching
			// which facets the getters set for each kind.
			case Z:
				if( foldOpen == FoldOpen.LEFT_OR_BOTTOM ) {
					fold = Fold.Z_OPEN_TO_LEFT_OR_BOTTOM;
				} else if( foldOpen == FoldOpen.RIGHT_OR_BOTTOM ) {
					fold = Fold.Z_OPEN_TO_RIGHT_OR_BOTTOM;
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
			case HALF:
				if ( foldStamp == FoldStamp.INSIDE ) {
					fold = Fold.HALF_PRINT_INSIDE;
				} else if( foldStamp == FoldStamp.OUTSIDE ) {
					fold = Fold.HALF_PRINT_OUTSIDE;
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
			// Both facets must be set here; a missing stamp yields Fold.NONE even though
			// getFoldPanelGraphic accepts it.
			case THIRDS_INSIDE:
				if ( foldOpen == FoldOpen.LEFT_OR_BOTTOM ) {
					if ( foldStamp == FoldStamp.INSIDE ) {
						fold = Fold.THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_LEFT_OR_BOTTOM;
					} else if( foldStamp == FoldStamp.OUTSIDE ) {
						fold = Fold.THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM;
					} else {
						Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
					}
				} else if ( foldOpen == FoldOpen.RIGHT_OR_TOP ) {
					if ( foldStamp == FoldStamp.INSIDE ) {
						fold = Fold.THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_RIGHT_OR_TOP;
					} else if( foldStamp == FoldStamp.OUTSIDE ) {
						fold = Fold.THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_RIGHT_OR_TOP;
					} else {
						Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
					}
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
			case THIRDS_OUTSIDE:
				if( foldOpen == FoldOpen.RIGHT_OR_TOP ) {
					fold = Fold.THIRDS_OUTSIDE_OPEN_TO_RIGHT_OR_TOP;
				} else if( foldOpen == FoldOpen.LEFT_OR_BOTTOM ) {
					fold = Fold.THIRDS_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM;
				} else {
					Logger.e(CNAME, "bad combination: " + foldKind + ", " + foldOpen + ", " + foldStamp);
				}
				break;
			default:
				Logger.e(CNAME, "unknown FoldKind: " + foldKind);
				break;
		}

		return fold;
	}
}
