/*
 * Shows and hides a "please wait" overlay inside a parent view group, together with the activity's
 * background frame, using an enter or exit animation. disp() and close() flip the shared isDisp
 * flag, and each returns early if the overlay is already in the requested state. Both register
 * this object as the animation listener, so onAnimationEnd reads isDisp to settle the overlay's
 * final visibility once either animation finishes.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class PleaseWaitViewManager implements Animation.AnimationListener {
	
	private final static String CNAME = "PleaseWaitViewManager";	
	private ViewGroup parent = null;
	private RelativeLayout viewPleasewait = null;
	private MainActivity mMainActivity = null;
	/**
	 * True between disp() and close(); onAnimationEnd reads it to decide whether the overlay ends
	 * up visible.
	 */
	private boolean isDisp = false;

	public PleaseWaitViewManager(ViewGroup parent, RelativeLayout view_pleasewait,
			MainActivity act) {
		
		this.parent = parent;
		
		this.viewPleasewait = view_pleasewait;
		
		this.mMainActivity = act;
		
		isDisp = false;
		
		((TextView) viewPleasewait.findViewById(R.id.txt_guidance))
			.setText(R.string.txid_scmn_d_wait);
	}

	public void disp() {
		if( isDisp == false ) {
			isDisp = true;
		} else {
			return;
		}
		
		Logger.i(CNAME, String.format("Disp PleaseWait"));
		
		FrameLayout layout
		 = (FrameLayout)mMainActivity.findViewById(R.id.background);
		layout.setVisibility(View.VISIBLE);
		
		// Kept INVISIBLE here and made VISIBLE only in onAnimationEnd; fill-before shows the
		// animation's first frame meanwhile, and with fill-after off the view would otherwise snap
		// back after the animation.
		viewPleasewait.setVisibility(View.INVISIBLE);

		// close() never removes the overlay, so a later disp() finds it still attached; adding a
		// view that already has a parent makes addView throw.
		if (viewPleasewait.getParent() == null) {

			parent.addView(viewPleasewait);
		}

		Animation anime = AnimationUtils.loadAnimation(mMainActivity,
				R.anim.simpleui_open_enter);
		anime.setFillAfter(false);
		anime.setFillBefore(true);
		anime.setAnimationListener(this);
		viewPleasewait.startAnimation(anime);

		// 画面をクリック不可とする
		parent.setClickable(true);
		
		((TextView) viewPleasewait.findViewById(R.id.txt_guidance))
			.setText(R.string.txid_scmn_d_wait);
	}

	public void close() {
		if( isDisp == true ) {
			isDisp = false;
		} else {
			return;
		}
		
		Logger.i(CNAME, String.format("Close PleaseWait"));
		
		FrameLayout layout
		 = (FrameLayout)mMainActivity.findViewById(R.id.background);
		layout.setVisibility(View.GONE);
		
		Animation anime = AnimationUtils.loadAnimation(mMainActivity,
				R.anim.simpleui_close_exit);
		anime.setFillAfter(false);
		anime.setFillBefore(true);
		anime.setAnimationListener(this);
		viewPleasewait.startAnimation(anime);

		// 画面をクリック可能とする
		parent.setClickable(false);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs for both the enter and exit animations, so the flag rather than the animation tells
		// which state to end in.
		if (isDisp == true) {
			viewPleasewait.setVisibility(View.VISIBLE);
		} else {
			viewPleasewait.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

	public void languageChanged() {
		Logger.d(CNAME, "languageChanged");
		((TextView) viewPleasewait.findViewById(R.id.txt_guidance))
			.setText(R.string.txid_scmn_d_wait);
	}
}
