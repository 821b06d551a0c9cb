/*
 * FrameLayout that takes over any touch event with more than one pointer from its children, unless
 * the static flag shared by every instance allows multi-touch.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SingleTouchFrameLayout extends FrameLayout
{
	/**
	 * Static, so setMultiTouchable changes every instance at once; false by default.
	 */
	private static boolean MultiTouchable = false;

	public SingleTouchFrameLayout(Context context)
	{
		super(context);
	}

	public SingleTouchFrameLayout(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public SingleTouchFrameLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Returning true intercepts the event, so children never receive multi-pointer gestures.
		if(ev.getPointerCount() > 1 && MultiTouchable == false) {
			return true;
		}else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	public static void setMultiTouchable(boolean bCtrl) {
		MultiTouchable = bCtrl;
	}

	public static boolean getMultiTouchable() {
		return MultiTouchable;
	}

}
