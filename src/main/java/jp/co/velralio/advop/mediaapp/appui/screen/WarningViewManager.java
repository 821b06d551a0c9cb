/*
 * Shows and hides a dropdown warning banner using property animators. It keeps one cached message
 * and an isWarningDisplayed flag that the animation listeners read when they fire. setMessage gets
 * view data from WarningInfoTable, fills the two flippers through actUpdateWarnInfo and plays the
 * enter animation. removeMessage clears the flag and plays the full or mini exit. hideMessage
 * shrinks the full banner into a mini view that runs a repeating loop animation, and
 * restoreMessage reverses this. Because listeners check the flag when they run, the flag must be
 * changed before the animation that depends on it is started.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * The warning view that informs warning information.
 *
 */
public class WarningViewManager implements Animation.AnimationListener {
	private static final String CNAME = "WarningViewManager";

	private Message msg;
	private ViewFlipper flipperWarningLine1;
	private ViewFlipper flipperWarningLine2;

	private FrameLayout viewWarning;
	private ViewGroup parent;


	/**
	 * Set to true by setMessage for a valid message and cleared by removeMessage; exit listeners
	 * and the restore runnable read it later, so a setMessage during a pending close keeps the
	 * banner.
	 */
	private boolean isWarningDisplayed = false;
	/**
	 * Id of the message whose line-1 views are in flipperWarningLine1; a repeated id skips the
	 * rebuild. Cleared when the exit animation ends.
	 */
	private String existedMessageId = null;

	private WarningInfoTable mWarningInfoTable;
	private WarningInfoTable.WarningViewData mWarningViewData;
	private Animator mDropdownEnterAnim;
	private Animator mDropdownExitAnim;
	private Animator mDropdownViewExitAnim;
	private Animator mDropdownMiniEnterAnim;
	private Animator mDropdownMiniExitAnim;
	/**
	 * The loop pair is inflated anew on each start and nulled on stop, so null means no loop is
	 * running.
	 */
	private Animator mDropdownAnimationLoopContainer = null;
	private Animator mDropdownAnimationLoop = null;
	private RelativeLayout buttonLessView;
	private RelativeLayout miniView;

	private boolean mIsLanguageChanged = false;
	
	/**
	 * Constructor.
	 *
	 * @param parent root view on which warning view is appended
	 * @param viewWarning instance of warning view
	 * @param flipperWarningLine1 instance of flipper with first line in warning view
	 * @param flipperWarningLine2 instance of flipper with second line in warning view
	 */
	public WarningViewManager(ViewGroup parent, FrameLayout viewWarning, ViewFlipper flipperWarningLine1, ViewFlipper flipperWarningLine2) {
		this.parent = parent;
		this.viewWarning = viewWarning;
		this.flipperWarningLine1 = flipperWarningLine1;
		this.flipperWarningLine2 = flipperWarningLine2;

		mWarningInfoTable = new WarningInfoTable (viewWarning, this);
		buttonLessView = (RelativeLayout) viewWarning.findViewById(R.id.msg_buttonless_view);
		miniView = (RelativeLayout) viewWarning.findViewById(R.id.msg_mini_view);
		// Must run after the two lookups above, because the animators target buttonLessView and
		// miniView.
		setAnimator();
		mIsLanguageChanged=false;
	}

	private void setAnimator() {
		mDropdownEnterAnim = AnimatorInflater.loadAnimator(MediaAppApplication.getContext(),
				R.anim.act_dropdown_enter_anim);
		mDropdownEnterAnim.setTarget(buttonLessView);
		mDropdownExitAnim = AnimatorInflater.loadAnimator(MediaAppApplication.getContext(),
				R.anim.act_dropdown_exit_anim);
		mDropdownExitAnim.setTarget(buttonLessView);

		// Animator.cancel also calls onAnimationEnd, so the end work is guarded by the flag and
		// runs only when the warning is really closing.
		mDropdownExitAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				if(isWarningDisplayed){
					//cancel exit animation by operation
					mDropdownExitAnim.cancel();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// exit animation
				if(!isWarningDisplayed){
					viewWarning.setVisibility(View.INVISIBLE);
					if (miniView.getVisibility() == View.VISIBLE)
						mDropdownMiniExitAnim.start();
					stopDropdownLoopAnimation();
					existedMessageId = null;
					msg = null;
				}
			}
		});

		// A second instance of the exit animation, used by hideMessage. Its end swaps the full
		// banner for the mini view, and the mini enter's end then starts the loop.
		mDropdownViewExitAnim = AnimatorInflater.loadAnimator(MediaAppApplication.getContext(),
				R.anim.act_dropdown_exit_anim);
		mDropdownViewExitAnim.setTarget(buttonLessView);
		mDropdownViewExitAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				buttonLessView.setVisibility(View.INVISIBLE);
				mDropdownMiniEnterAnim.start();
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}
		});

		mDropdownMiniEnterAnim = AnimatorInflater.loadAnimator(MediaAppApplication.getContext(),
				R.anim.act_dropdown_mini_enter_anim);
		mDropdownMiniEnterAnim.setTarget(miniView);
		mDropdownMiniEnterAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				miniView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				startDropdownLoopAnimation();
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}
		});
		// Used by removeMessage when the banner is not visible, by restoreMessage, and by the main
		// exit's end listener.
		mDropdownMiniExitAnim = AnimatorInflater.loadAnimator(MediaAppApplication.getContext(),
				R.anim.act_dropdown_mini_exit_anim);
		mDropdownMiniExitAnim.setTarget(miniView);
		mDropdownMiniExitAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				miniView.setVisibility(View.INVISIBLE);
				stopDropdownLoopAnimation();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	/**
	 * Set the specified message to warning view.
	 * @param msg the message to be shown in warning view
	 * @param context the context of root view
	 */
	public void setMessage(Message msg, Context context){
		// Null is rejected outright; use removeMessage to close the warning.
		if (msg == null) {
			Logger.e(CNAME, "msg=null");
			throw new IllegalArgumentException("setMessage() msg=null!!!");
		}

 		LayoutInflater inflater = LayoutInflater.from(context);

 		mWarningViewData = mWarningInfoTable.getViewData(inflater, msg);

		// The mini view is hidden on every call, so a new message always shows in the full banner.
		miniView.setVisibility(View.INVISIBLE);
 		// Missing or disabled data closes any shown warning instead, and the cached msg is left
 		// unchanged.
 		if (mWarningViewData == null || !mWarningViewData.isEnabled) {
 			removeMessage();
 			return;
 		}

 		this.msg = msg; // only cache valid warning message
		buttonLessView.setVisibility(View.VISIBLE);

		// The flag is set before the animation starts so the listeners see it. The view is added
		// to the parent only when it is not yet attached.
		if (isWarningDisplayed == false) {
			isWarningDisplayed = true;
			Logger.i(CNAME, String.format("Warning OPEN msg %s", msg.getMessageId()));
			actUpdateWarnInfo(mWarningViewData, context);
			if (mDropdownEnterAnim.isStarted()) {
				mDropdownEnterAnim.cancel();
			}
			mDropdownEnterAnim.start();
			viewWarning.setVisibility(View.VISIBLE);
			if (viewWarning.getParent() == null) {
				parent.addView(viewWarning);
			}
		} else {
			// Already showing: only the content is refreshed and the enter animation replayed.
			actUpdateWarnInfo(mWarningViewData, context);
			if (mDropdownEnterAnim.isStarted()) {
				//cancel enter animation
				mDropdownEnterAnim.cancel();
			}
			mDropdownEnterAnim.start();
			viewWarning.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Remove the specified message from warning view.
	 *
	 */
	public void removeMessage(){
		// Does nothing when no warning is shown. The flag is cleared first so the exit listener's
		// end work runs.
		if(isWarningDisplayed == true){
			Logger.d(CNAME, "removeMessage");
			isWarningDisplayed = false;
			if (msg!=null) {
				Logger.i(CNAME, String.format("Warning CLOSE msg %s", msg.getMessageId()));
			}

			// If the full banner is visible, the dropdown exit is used, and its end also closes
			// the mini view. Otherwise only the mini view exits.
			if(buttonLessView != null && buttonLessView.getVisibility()== View.VISIBLE){
				if (mDropdownExitAnim.isStarted()) {
					mDropdownExitAnim.cancel();
				}
				mDropdownExitAnim.start();
			} else {
				mDropdownMiniExitAnim.start();
			}
		}
	}

	/**
	 * Hide warning view without deleting the warning message info
	 *
	 */
	public void hideMessage(){
		// Leaves the flag and msg untouched, so getMessage still returns the message while only
		// the mini view shows.
		mDropdownViewExitAnim.start();
	}

	/**
	 * restore warning view from tiny warning view or anywhere else without affecting isWarningDisplayed flag.
	 *
	 */
	public void restoreMessage(){
		mDropdownMiniExitAnim.start();
		// new Handler() binds to the calling thread's looper, so this must be called on a looper
		// thread. The runnable is skipped if the warning was removed during the delay.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			  @Override
			  public void run() {
				 if (!isWarningDisplayed) return;
				 mDropdownEnterAnim.start();
				 buttonLessView.setVisibility(View.VISIBLE);
			}
		}, 416);
	}
	/**
	 * This method do the operation to update a warning info on warning view.
	 *
	 * @param viewData
	 * @param context
	 */
	private void actUpdateWarnInfo(WarningInfoTable.WarningViewData viewData, Context context) {
		if (viewData.mMessageId.equals(existedMessageId) == false || mIsLanguageChanged) {
			flipperWarningLine1.stopFlipping();
			flipperWarningLine1.removeAllViews();
			for (View view : viewData.mLine1ViewList) {
				flipperWarningLine1.addView(view);
			}

			// Flipping only starts with two or more views, switching every 3000 ms with fade
			// animations.
			if (flipperWarningLine1.getChildCount() > 1){
	            Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_open_enter_250);
	            Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_close_exit_250);
	            flipperWarningLine1.setInAnimation(inAnim);
	            flipperWarningLine1.setOutAnimation(outAnim);
				flipperWarningLine1.setFlipInterval(3000);
				flipperWarningLine1.startFlipping();
			}
		}
		// Recorded even when nothing was rebuilt.
		existedMessageId = viewData.mMessageId;

	    flipperWarningLine2.removeAllViews();
		for (View view : viewData.mLine2ViewList) {
			flipperWarningLine2.addView(view);
		}
	}

	/**
	 * Syncs the whole view's visibility with the flag when a view Animation ends.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if(isWarningDisplayed == true){
			viewWarning.setVisibility(View.VISIBLE);
		} else {
			viewWarning.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Get the current message in warning view
	 *
	 * @return the displaying message
	 */
	public Message getMessage() {
		// Returns null once removeMessage has run, even before the exit animation clears msg.
		return isWarningDisplayed ? msg : null;
	}

	/**
	 * Method of language changing action when language is changed.
	 * @param context
	 */
	public void languageChanged(Context context) {
		// Reapplies the cached message only while a warning is shown.
		if (!isWarningDisplayed || msg == null || context == null) return;

		Logger.d(CNAME, "languageChanged");
		this.mIsLanguageChanged = true;
		this.setMessage(msg, context);
		this.mIsLanguageChanged = false;
	}

	private void startDropdownLoopAnimation() {
		// Stopping first ensures only one loop pair is ever running.
		stopDropdownLoopAnimation();
		mDropdownAnimationLoop = AnimatorInflater.loadAnimator(MediaAppApplication.getContext(),
				R.anim.act_dropdown_hide_loop_anim);
		mDropdownAnimationLoopContainer = AnimatorInflater.loadAnimator(MediaAppApplication.getContext(),
				R.anim.act_dropdown_hide_loop_container_anim);
		// On each repeat of the container, the inner loop is replayed on the mini view. If that
		// throws, both references are dropped, and the stop method then clears the pair.
		mDropdownAnimationLoopContainer.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}
			@Override
			public void onAnimationEnd(Animator animator) {
			}
			@Override
			public void onAnimationCancel(Animator animator) {
			}
			@Override
			public void onAnimationRepeat(Animator animator) {
				if (mDropdownAnimationLoop != null && mDropdownAnimationLoopContainer != null) {
					try {
						mDropdownAnimationLoop.setTarget(miniView);
						mDropdownAnimationLoop.start();
					} catch (Exception e) {
						e.printStackTrace();
						mDropdownAnimationLoopContainer = null;
						mDropdownAnimationLoop = null;
					}
				} else {
					stopDropdownLoopAnimation();
				}
			}
		});
		mDropdownAnimationLoopContainer.setTarget(miniView);
		mDropdownAnimationLoopContainer.start();
	}
	/**
	 * end() jumps each animator to its final values before the reference is dropped.
	 */
	private void stopDropdownLoopAnimation() {
		if (mDropdownAnimationLoopContainer != null) {
			mDropdownAnimationLoopContainer.end();
			mDropdownAnimationLoopContainer = null;
		}
		if (mDropdownAnimationLoop != null) {
			mDropdownAnimationLoop.end();
			mDropdownAnimationLoop = null;
		}
	}
}
