/*
 * Supplies a title string and a title icon as static resource IDs, the same pair ColorUiValue uses
 * for its title.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import jp.co.velralio.advop.mediaapp.appui.R;

public class CopyUiValue {

    private final static int TITLE_STRING = R.string.txid_media_prn_b_fullcolor_mono;
    private final static int TITLE_ICON = R.drawable.icon_title_resolution_m;

    public static int getTitle() {
        return TITLE_STRING;
    }

    public static int getTiileIcon() {
        return TITLE_ICON;
    }

}
