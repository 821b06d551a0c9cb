/*
 * Shows and hides the scan-in-progress overlay. It uses one popup with the page count, remaining
 * memory and a flip animation, and a second popup holding a stop button. dispRunningView opens
 * both when they are closed and focus is given, and otherwise only refreshes the figures;
 * removeRunningView takes them down. Both methods are synchronized on the manager, so opening and
 * closing do not interleave. The stop button sends a broadcast rather than stopping the scan
 * itself.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class ScanRunningViewManager {
	private static final String CNAME = ScanRunningViewManager.class.getSimpleName();
	private ViewGroup parent;


	private RelativeLayout viewRunning;

    private PopupWindow stopWindow;
    private RelativeLayout viewStop;
    private RelativeLayout stopButton;

	TextView textCurOriginalNum;
	TextView textRestMemoryNum;
	FrameLayout containerAnime;
	ViewFlipper flipperRunningAnim;

	private PopupWindow window;

	/**
	 * Last values read by setRunningInfo; dispRunningView always refreshes them before displaying
	 * anything.
	 */
	private String restMemory = "xx%";
	private int curOriginalNum = -1;
	private boolean isPreviewAvailable = false;


	public ScanRunningViewManager(ViewGroup parent,RelativeLayout viewRunning, TextView textCurOriginalNum,  TextView textRestMemoryNum, RelativeLayout viewStop) {
		this.parent = parent;

		this.viewRunning = viewRunning;

		this.textCurOriginalNum = textCurOriginalNum;
		this.textRestMemoryNum = textRestMemoryNum;

		containerAnime = (FrameLayout)viewRunning.findViewById(R.id.container_anime);

		this.viewStop = viewStop;

		if (window == null) {
			// Both popups are fixed at 1024 by 600 pixels.
			window = new PopupWindow(this.viewRunning, 1024, 600);
			window.setAnimationStyle(R.style.AnimationPopupWindow);
		}

		stopButton = (RelativeLayout) this.viewStop.findViewById(R.id.stop_button);

		stopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TouchManager tm = MediaAppApplication.getIns().getTouchManager();
				// The TouchManager flag is cleared before broadcasting, so further taps are
				// ignored until the flag is set again. The intent carries state 2.
				if (tm.isTouchable()) {
					tm.setTouchable(false);
					Intent intent = new Intent("jp.co.velralio.advop.banner.PRESSED_STOP_BUTTON"); // NON-NLS
					intent.putExtra("state", 2);
					MediaAppApplication.getIns().sendBroadcast(intent);
				}
			}
		});

		ImageView pictStop = (ImageView) this.viewStop.findViewById(R.id.pict_stop);
		pictStop.setImageDrawable(
				ImageResource.getImageDrawable(
						pictStop,
						MediaAppApplication.getIns().getResources(),
						R.raw.icon_pict_stop_red
				)
		);


		if (stopWindow == null) {
			stopWindow = new PopupWindow(this.viewStop, 1024, 600);
			stopWindow.setAnimationStyle(R.style.AnimationStopButton);
		}
	}

	public synchronized void dispRunningView(boolean focus, Context context, ScanFacade scan) {
		// With the overlay hidden and focus given, the overlay is built and shown. In every other
		// case, including an overlay already showing or no focus, only the texts are refreshed.
		if (!window.isShowing() && focus) {
			Logger.i(CNAME, String.format("dispRunningView"));

		    setRunningInfo(scan);

			actUpdateRunningInfo(restMemory,curOriginalNum);

			// With preview on, the scan-only animation is used; otherwise the scan-and-send
			// animation. A fresh flipper is inflated on each opening and removed again in
			// removeRunningView.
			if (isPreviewAvailable) {
			flipperRunningAnim = (ViewFlipper) LayoutInflater.from(context).inflate(R.layout.flipper_anim_scan, null, false);
			} else {
				flipperRunningAnim = (ViewFlipper) LayoutInflater.from(context).inflate(R.layout.flipper_anim_scan_and_send, null, false);
			}
			containerAnime.addView(flipperRunningAnim);
			// Frames change every 80 ms.
			flipperRunningAnim.setFlipInterval(80);
			flipperRunningAnim.startFlipping();
			window.showAtLocation(parent, Gravity.TOP|Gravity.START, 0, 0);
			stopWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
			stopButton.startAnimation(AnimationUtils.loadAnimation(MediaAppApplication.getIns(), R.anim.act_stop_button_enter_anim));
		} else {
            setRunningInfo(scan);

            actUpdateRunningInfo(restMemory,curOriginalNum);
        }
	}

	public synchronized void removeRunningView() {
		if (window.isShowing()) {
			// The flipper is detached and stopped before both windows are dismissed; nothing
			// happens if the running window is not showing.
			containerAnime.removeView(flipperRunningAnim);
			flipperRunningAnim.stopFlipping();
			Logger.i(CNAME, String.format("removeRunningView"));
			window.dismiss();
			stopWindow.dismiss();
		}
	}

	/**
     * Updates runningInfo objects with parameters
     * 
     * @param rest_memory String method passes remaining memory size
     * @param cur_original_num int method passes current original page number 
     */
    public void actUpdateRunningInfo(String rest_memory, int cur_original_num) {
        // Memory is shown as a percentage, so 42 becomes "42%".
        textCurOriginalNum.setText(String.valueOf(cur_original_num));
        textRestMemoryNum.setText(String.format("%s%%", rest_memory));
    }

    public void setRunningInfo(ScanFacade scan){
        restMemory = String.valueOf(scan.getScanService().getMemory());
        curOriginalNum = scan.getScanJob().getScannedPages();
        // Requires the selected preview value to be a non-null Boolean; anything else throws on
        // the cast or on unboxing.
        isPreviewAvailable = (Boolean) scan.getScanSettingDataHolder().getSelectedPreview().getValue();
    }

	/**
	 * Applies the parent's layout direction and reloads the three running-view labels in the
	 * current language, skipping any label missing from the layout.
	 */
	public void languageChanged(){
		Logger.d(CNAME, "languageChanged");

		// Layout direction changed.
		viewRunning.setLayoutDirection(parent.getLayoutDirection());

		// Set language resource.
		if (  ((TextView)viewRunning.findViewById(R.id.txt_running_send)) != null ){
			((TextView)viewRunning.findViewById(R.id.txt_running_send)).setText(R.string.txid_media_scn_g_running_send);
		}
		if (  ((TextView)viewRunning.findViewById(R.id.txt_cmn_g_001)) != null ){
			((TextView)viewRunning.findViewById(R.id.txt_cmn_g_001)).setText(R.string.txid_media_scn_g_back_org_sheet_num_title);
		}
		if (  ((TextView)viewRunning.findViewById(R.id.txt_runnning_send_memory)) != null ){
			((TextView)viewRunning.findViewById(R.id.txt_runnning_send_memory)).setText(R.string.txid_media_scn_g_running_send_memory);
		}
	}
}
