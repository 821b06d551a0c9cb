/*
 * Fills one guidance page of a SettingDialog with four guidance texts and two illustrations, and
 * wires its previous button. That button is also registered with the dialog as its back key. A tap
 * on it, while TouchManager allows touches, turns touch off, plays the buzzer and, only when the
 * dialog is a CustomSizeDialog, asks it to show the previous view.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class CustomSizeInputCheckView {
    private static final String CNAME = "CustomSizeInputCheckView";

    private SettingDialog mCustomSizeDialog;

    public CustomSizeInputCheckView(SettingDialog customSizeDialog) {
        mCustomSizeDialog = customSizeDialog;
    }

    public void createView(View parent) {
        Logger.i(CNAME, "createView");

        ImageView prevButton = (ImageView) parent.findViewById(R.id.wizard_prev_button);
        prevButton.setOnClickListener(mOnClickListener);

        mCustomSizeDialog.registBackkey(prevButton);

        ((TextView)parent.findViewById(R.id.txt_guidance1))
                .setText(R.string.txid_media_scn_f_orgset_guide_01);
        ((TextView)parent.findViewById(R.id.txt_guidance2))
                .setText(R.string.txid_media_scn_f_orgset_guide_02);
        ((TextView)parent.findViewById(R.id.txt_guidance3))
                .setText(R.string.txid_media_scn_f_orgset_guide_03);
        ((TextView)parent.findViewById(R.id.txt_guidance4))
                .setText(R.string.txid_media_scn_f_orgset_guide_04);

        ((ImageView)parent.findViewById(R.id.img_guide1))
                .setBackgroundResource(R.drawable.icon_illust_orgset_customsize_01);
        ((ImageView)parent.findViewById(R.id.img_guide2))
                .setBackgroundResource(R.drawable.icon_illust_orgset_customsize_02);
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.wizard_prev_button:
                    TouchManager touchManager = MediaAppApplication.getIns().getTouchManager();
                    // Touch is switched off before acting so repeated taps are ignored; nothing in
                    // this class switches it back on.
                    if (touchManager.isTouchable()) {
                        touchManager.setTouchable(false);
                        AppBuzzer.play(0);

                        // For any other SettingDialog the tap still locks touch and plays the
                        // buzzer but shows no previous view.
                        if (mCustomSizeDialog instanceof CustomSizeDialog) {
                            ((CustomSizeDialog) mCustomSizeDialog).showPreviousView(true);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };
}
