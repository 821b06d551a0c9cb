/*
 * Pairs each Color constant with the UI string resource shown for it. Every entry shares one title
 * string and one title icon, and getColorUiValue maps a Color back to its UI entry.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.printer.Color;

public enum ColorUiValue implements PrintSettingUiValue<Color> {
    Mono(Color.MONO, R.string.txid_media_prn_b_mono, -1),
    FullColor(Color.COLOR, R.string.txid_media_prn_b_fullcolor, -1);

    private Color value;
    private int mValueString1;

    /**
     * These are class-wide, so getTitleString and getTitleIcon return the same resources for both
     * Mono and FullColor.
     */
    private static final int TITLE_STRING = R.string.txid_media_prn_b_fullcolor_mono;
    private static final int TITLE_ICON = R.drawable.icon_title_resolution_m;

    private ColorUiValue(Color value, int feedBackTxt1, int feedBackTxt2) {
        this.value = value;
        mValueString1 = feedBackTxt1;
    }

    @Override
    public Color getValue() {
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
     * Compares by identity, which is exact for enum constants; a null or unlisted Color returns
     * null.
     */
    public static ColorUiValue getColorUiValue(Color value){
        for (ColorUiValue uiValue : ColorUiValue.values()) {
            if (uiValue.getValue() == value) {
                return uiValue;
            }
        }
        return null;
    }
}
