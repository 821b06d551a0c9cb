/*
 * Shows a full-screen popup while a print job runs, with a flipping animation and a cancel key
 * that passes the request to the printer's cancelJob. The constructor looks up the child views
 * once and builds a 1024x600 PopupWindow around the running view. dispRunningView then shows the
 * popup and starts a newly inflated animation, and removeRunningView undoes both. The cancel key
 * is disabled on each show and is enabled again through onJobPreChecked or
 * setCancelButtonAvailability. Each show or refresh also reads the copy count again from the
 * printer's current setting list.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;

public class PrintRunningViewManager {
    private static final String CNAME = PrintRunningViewManager.class.getSimpleName();
    
    private ViewGroup parent = null;
    private PopupWindow window = null;
    private RelativeLayout viewRunning = null;

    FrameLayout containerAnime = null;
    ViewFlipper flipperRunningAnim = null;
    TextView textMessage2line1 = null;
    TextView textMessage2line2 = null;
    TextView textTrayName = null;
    ImageView imageTrayRemain = null;
    ImageView imagePaperOrient = null;
    RelativeLayout textTrayPaperSize1line = null;
    TextView textTrayPaperSize1line1 = null;
    RelativeLayout textTrayPaperSize2line = null;
    TextView textTrayPaperSize2line1 = null;
    TextView textTrayPaperSize2line2 = null;
    TextView textTrayPaperType = null;

    /**
     * Copy count from the current settings. It stays -1 until setRunningInfo finds a setting list.
     */
    private int quantityNum = -1;

    private RelativeLayout mCancelButton;
    /**
     * Running View Manager Constructor
     *
     * @param parent       View group for this class to manage
     * @param viewRunning  Running view
     */
    public PrintRunningViewManager(ViewGroup parent,RelativeLayout viewRunning) {
        this.parent = parent;
        this.viewRunning = viewRunning;


        textMessage2line1 = (TextView)this.viewRunning.findViewById(R.id.running_2line1_textview);
        textMessage2line2 = (TextView)this.viewRunning.findViewById(R.id.running_2line2_textview);
        textTrayName = (TextView)this.viewRunning.findViewById(R.id.running_tray_name_textview);
        imageTrayRemain = (ImageView)this.viewRunning.findViewById(R.id.running_tray_remain_paper_imageview);
        imagePaperOrient = (ImageView)this.viewRunning.findViewById(R.id.running_tray_paper_orientation_imageview);
        textTrayPaperSize1line = (RelativeLayout)this.viewRunning.findViewById(R.id.running_tray_paper_size_1line);
        textTrayPaperSize1line1 = (TextView)this.viewRunning.findViewById(R.id.running_tray_paper_size_1line_textview);
        textTrayPaperSize2line = (RelativeLayout)this.viewRunning.findViewById(R.id.running_tray_paper_size_2line);
        textTrayPaperSize2line1 = (TextView)this.viewRunning.findViewById(R.id.running_tray_paper_size_2line1_textview);
        textTrayPaperSize2line2 = (TextView)this.viewRunning.findViewById(R.id.running_tray_paper_size_2line2_textview);
        textTrayPaperType = (TextView)this.viewRunning.findViewById(R.id.running_tray_paper_type_textview);
        containerAnime = (FrameLayout)this.viewRunning.findViewById(R.id.running_mfp_anim);

        //Cancel key
        mCancelButton=(RelativeLayout)this.viewRunning.findViewById(R.id.cancel_button);
        // The click does anything only while the view reports itself enabled, so a disabled key
        // neither sounds the buzzer nor cancels the job.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (view.isEnabled()) {
                    AppBuzzer.play();
                    Logger.i(CNAME, "cancel!");
                    MediaAppApplication.getIns().getPrinter().cancelJob();
                }
            }
        });

        // The popup is created once here, 1024 by 600 pixels, and is reused for every show and
        // dismiss.
        if( window == null ) {
            window = new PopupWindow(this.viewRunning, 1024, 600);
            window.setAnimationStyle(R.style.AnimationPopupWindow);
        }
    }

    /**
     * Show running view and hide the rest
     *
     * @param focus   true to show the view if it is not showing yet
     * @param context context used to inflate the animation
     */
    public synchronized void dispRunningView(boolean focus, Context context) {
        LayoutInflater inflater = null;

        // This method and removeRunningView are synchronized on this instance, so a show and a
        // dismiss cannot interleave. The animation starts only when the popup is hidden and focus
        // is true. Any other call just refreshes the copy count, so repeated calls never stack a
        // second flipper into the container.
        if( !window.isShowing() && focus )
        {
            Logger.d(CNAME, String.format("dispRunningView"));
            setRunningInfo();
            //** start animation **
            inflater = LayoutInflater.from(context);
            // A new ViewFlipper is inflated on each show, with no parent, so only addView attaches
            // it. Flipping every 80 ms drives the animation.
            flipperRunningAnim = (ViewFlipper)inflater.inflate(R.layout.flipper_anim_print,null, false);
            containerAnime.addView(flipperRunningAnim);
            flipperRunningAnim.setFlipInterval(80);
            flipperRunningAnim.startFlipping();
            //** end animation setup **
            KeyAvailability.setKeyAvailability(mCancelButton, false);
            window.showAtLocation(parent, Gravity.START | Gravity.TOP, 0, 0);
        }else{
            setRunningInfo();
        }
    }

    /**
     * Hide running view and show the rest
     */
    public synchronized void removeRunningView(){
        // Acts only while the popup is showing, so a second call does nothing. The flipper added
        // by the last show is detached and stopped before the dismiss.
        if (window.isShowing()) {
            //** remove animation **
            containerAnime.removeView(flipperRunningAnim);
            flipperRunningAnim.stopFlipping();
            //** remove animation **
            Logger.i(CNAME, String.format("removeRunningView"));
            window.dismiss();
        }

        
    }

    public void setRunningInfo(){

        // Returns early with an error log when no setting list is current, and quantityNum keeps
        // its previous value.
        if( MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null ) {
            Logger.e(CNAME, "currentPrintSettingUiList is null.");
            return;
        }
        quantityNum = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().getPrintSettingInfo(
                PrintSettingID.SETTING_COPY).getCurrentValue().getNumber();
    }

    public void languageChanged() {
        Logger.d(CNAME,"languageChanged");
        // Copies the parent's layout direction so that right-to-left languages mirror the popup,
        // then reloads the two fixed strings from resources in the new locale.
        viewRunning.setLayoutDirection(parent.getLayoutDirection());
        TextView textview = (TextView)this.viewRunning.findViewById(R.id.running_title_textview);
        textview.setText(R.string.txid_media_prn_g_running_print);
        textview = (TextView)this.viewRunning.findViewById(R.id.txt_runnig_stop);
        textview.setText(R.string.txid_media_prn_b_stop_print);
    }

    /**
     * Enables the cancel key that dispRunningView disabled when it showed the popup.
     */
    public void onJobPreChecked(){
        if (mCancelButton != null) {
            Logger.i(CNAME,"onJobPreChecked. CancelKey Available");
            KeyAvailability.setKeyAvailability(mCancelButton, true);
        }
    }

    public void setCancelButtonAvailability(boolean isAvailable) {
        if (mCancelButton != null) {
            Logger.i(CNAME,"setCancelButtonAvailability. " + isAvailable);
            KeyAvailability.setKeyAvailability(mCancelButton, isAvailable);
        }
    }
}
