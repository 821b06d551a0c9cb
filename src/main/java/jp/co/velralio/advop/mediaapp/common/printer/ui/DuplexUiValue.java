/*
 * Binds each duplex mode to its PrintSide value and to the string resource shown for it, exposing
 * both through PrintSettingUiValue. Every constant reports the same title string and title icon.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;

/** 両面印刷設定の値 */
public enum DuplexUiValue implements PrintSettingUiValue<PrintSide> {
    /** 片面*/
	ONE_SIDED(PrintSide.ONE_SIDED, R.string.txid_media_prn_b_1_sided),
    /** 上とじ　Top to Top */
	TOP_TO_TOP(PrintSide.TOP_TO_TOP, R.string.txid_media_prn_b_2_sided_top_to_top),
    /** 左とじ　Top to Bottom */
	TOP_TO_BOTTOM(PrintSide.TOP_TO_BOTTOM, R.string.txid_media_prn_b_2_sided_top_to_btm);

    private PrintSide value;
    private int mValueString1;
    private final static int TITLE_STRING = R.string.txid_media_prn_b_1_sided;
    private final static int TITLE_ICON = R.drawable.icon_title_scanmode_m;

    /**
     * feedBackTxt1 becomes the per-constant label returned by getValueString.
     */
    private DuplexUiValue(PrintSide value, int feedBackTxt1){
        this.value = value;
        this.mValueString1 = feedBackTxt1;
    }

    @Override
    public PrintSide getValue() {
        return value;
    }

    @Override
    public int getTitleString() {
        return TITLE_STRING;
    }

    @Override
    public int getTitleIcon() {
    	return TITLE_ICON;
    }

    @Override
    public int getValueString() {
    	return mValueString1;
    }

    /**
     * 印刷面に対応する値を取得
     * @param value 印刷面
     * @return 対応する値（なければnull）
     */
    public static DuplexUiValue getDuplexUiValue(PrintSide value) {
    	// A linear scan compared by identity; returns null for a PrintSide with no constant here,
    	// including null itself.
    	for(DuplexUiValue type: DuplexUiValue.values()) {
    		if(type.value == value) {
    			return type;
    		}

    	}
    	return null;
    }
}
