/*
 * Stops and detaches any animation on a view so nothing keeps running; for a ViewFlipper it also
 * cancels and clears the in and out animations used when it switches children.
 */
package jp.co.velralio.advop.mediaapp.common;

import android.view.View;
import android.widget.ViewFlipper;

/**
 * animationの開放ユーティリティ。
 */
public class AnimationUtility {

	/**
	 * （ViewFlipperも含む）のanimationを開放する。
	 * 
	 * @param view
	 *            対象のView
	 */
	public static void clearAnimation(View view) {
		if (view.getAnimation() != null) {
			view.getAnimation().cancel();
			view.setAnimation(null);
		}
		if (view instanceof ViewFlipper) {
			ViewFlipper tempView = (ViewFlipper) view;
			if (tempView.getInAnimation() != null) {
				tempView.getInAnimation().cancel();
				tempView.setInAnimation(null);
			}
			if (tempView.getOutAnimation() != null) {
				tempView.getOutAnimation().cancel();
				tempView.setOutAnimation(null);
			}
		}
	}
}
