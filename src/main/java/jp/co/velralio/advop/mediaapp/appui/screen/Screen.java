package jp.co.velralio.advop.mediaapp.appui.screen;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;

/**
 * Base for screens. It holds the four slide animations and an optional registered back key.
 */
public abstract class Screen {

	// type
	public enum ScreenKind {
		TOP,
		TOP_MEDIA,
		PRINT,
		SCAN,
		None
	}
	
	public enum FlipDirection {
		CREATE,
		FLIP_PREV,
		FLIP_NEXT,
		NO_ANIM_PREV,
		NO_ANIM_NEXT,
		None
	}

	/** 右方向のスライドイン */
	protected Animation mAnimRightIn;
	/** 右方向のスライドアウト */
	protected Animation mAnimRightOut;
	/** 左方向のスライドイン */
	protected Animation mAnimLeftIn;
	/** 左方向のスライドアウト */
	protected Animation mAnimLeftOut;

	/**
	 * Constructor of Screen.
	 */
	protected Screen(Context context) {
		// アニメーション初期化
		resetAnimations(context);
	}

	/**
	 * Initialize the animation.
	 */
	public void resetAnimations(Context context) {
		mAnimRightIn   = AnimationUtils.loadAnimation(context, R.anim.right_in);
		mAnimRightOut  = AnimationUtils.loadAnimation(context, R.anim.right_out);
		mAnimLeftIn    = AnimationUtils.loadAnimation(context, R.anim.left_in);
		mAnimLeftOut   = AnimationUtils.loadAnimation(context, R.anim.left_out);
	}

	/**
	 * This is called at the screen initialization. 
	 */
	public abstract void attach();
	
	/**
	 * This is called at the screen finalization. 
	 */
	public abstract void detach();
	
	/**
	 * Redraw the screen.
	 * 
	 * @param flipper Flipper which has the screen replace animation.
	 * @param direction Replace method.
	 */
	public abstract void drawScreen(ViewFlipper flipper, FlipDirection direction);

	/**
	 * The setting of the Start button.
	 */
	protected abstract void setUpStartBtn();

	/**
	 * Updates own memento. 
	 * 
	 * @param target Data.
	 * @return none
	 */
	public abstract void update(Object target);

	/**
	 * Update the language information.
	 * 
	 * @return none
	 */
	public abstract void languageChanged();

	public void method1() { }
	public void method2() { }
	public void method3() { }

	private View mBackkey = null;
	/**
	 * May be null, which unregisters the key.
	 */
	public void registBackkey(View v) {
		mBackkey = v;
	}
	/**
	 * Returns false and plays the buzzer when no back key is registered. Otherwise it clicks the
	 * key and returns true.
	 */
	public boolean performResistedBackkeyClick() {
		boolean ret = true;
		if( null == mBackkey ) {
			AppBuzzer.play(1);
			ret = false;
		} else {
			mBackkey.performClick();
		}
		return ret;
	}
	
}
