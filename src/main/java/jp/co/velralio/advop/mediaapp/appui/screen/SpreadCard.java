/*
 * Shows a selection view as a popup card that slides in when shown and slides out when dismissed.
 * The constructor wraps the given view in a fixed-width FrameLayout, and that wrapper becomes the
 * popup content. The animations run on the inner view. The type codes 1 to 4 pick a layout in
 * getSpreadCardLayout, a button id array in getSpreadCardButton and a set of icons in
 * setSpreadCardIcon, so callers use the same code for all three. A flag, reset after each dismiss,
 * decides whether the next dismiss plays its animation first.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.velralio.advop.mediaapp.appui.R;

/**************************************************************************
*
* The Represents a card which appears when you push the button for spread
* the card.
*
*****************************************************************************/
public class SpreadCard extends BackkeyPopupWindow {
    /**
     * These offsets are public, static and not final, so a change made from anywhere applies to
     * every instance.
     */
    public static int SPREAD_FIRST_TO_CORRECT_Y = 122;
    public static int SPREAD_SECOND_TO_CORRECT_Y = 161;
    public static int SPREAD_FIRST_BOTTOM_CORRECT_Y = 250;
    public static int SPREAD_SECOND_BOTTOM_CORRECT_Y = 33;

    /**
     * This has to be static because it runs inside the super() argument list, before any instance
     * field is set. The width comes from a dimension resource and the height wraps the content.
     */
    private static FrameLayout getPopupViewContainer(Context context, View parentView) {
        FrameLayout popupViewContainer = new FrameLayout(context);

        // The inner view is laid out at this fixed resource width. The popup's own width and
        // height come separately from the constructor arguments.
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.spread_select_width), FrameLayout.LayoutParams.WRAP_CONTENT);
        popupViewContainer.addView(parentView, listParams);
        return popupViewContainer;
    }

    // contexts
    private Context mContext;

    // views
    private View mParentView;

    // animation
    private boolean mIsDismissAnimation = true;

    // button IDs
    public static final int[] COLOR_BUTTON_ID = new int[] {
            R.id.btn_monochro_text_photo,
            R.id.btn_grayscale,
            R.id.btn_color_text_photo,
            R.id.btn_auto_color,
            R.id.btn_other };
    /**
     * Every id array ends with the same shared R.id.btn_other entry. The color array has five
     * entries and the other three have four.
     */
    public static final int[] FILE_TYPE_BUTTON_ID = new int[] {
            R.id.btn_file_stiff_jpg,
            R.id.btn_file_spdf,
            R.id.btn_file_mpdf,
            R.id.btn_other };
    public static final int[] RESOLUTION_BUTTON_ID = new int[] {
            R.id.btn_resolution_200,
            R.id.btn_resolution_300,
            R.id.btn_resolution_400,
            R.id.btn_other };
    public static final int[] SIDE_BUTTON_ID = new int[] {
            R.id.btn_one_side,
            R.id.btn_top_to_top,
            R.id.btn_top_to_bottom,
            R.id.btn_other };

    /**************************************************************************
    *
    * Parameterized constructor for creating the SpreadCard
    * object.
    *
    * @param context
    * @param parentView
    * @param width
    * @param height
    * @param focusable
    *
    *****************************************************************************/
    public SpreadCard(Context context, View parentView, int width, int height, boolean focusable) {
        // The popup is given the wrapper container, but mParentView keeps the inner view, and
        // later animation and lookup calls go to that inner view.
        super(context, getPopupViewContainer(context, parentView), width, height, focusable);
        mContext = context;
        mParentView = parentView;
    }

    /**************************************************************************
    *
    * Method to start animation when popup window is shown
    * @param parent
    * @param gravity
    * @param x
    * @param y
    *
    *****************************************************************************/
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The slide-in animation is attached before the popup is shown, so it plays from the
        // card's first frame.
        mParentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animation_slide_downin));
        super.showAtLocation(parent, gravity, x, y);
    }

    /**************************************************************************
    *
    * Method to start animation when popup window is dismissed
    *
    *****************************************************************************/
    @Override
    public void dismiss() {
        // With the flag set, the card slides out first and the popup closes later. With it
        // cleared, the popup closes at once with no animation.
        if (mIsDismissAnimation) {
            mParentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animation_slide_upout));

            // A Handler built with no Looper binds to the calling thread's Looper. This means
            // dismiss must be called on a thread that has one, such as the UI thread.
            Handler handler = new Handler();
            // The 200 ms delay lets the slide-up animation play before the popup window is
            // removed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This calls callDismiss instead of dismiss, because calling the overridden
                    // dismiss would start the animation and another delayed close all over again.
                    callDismiss();
                }
            }, 200);
        }
        else {
            callDismiss();
        }
        // The reset means setIsDismissAnimation(false) skips the animation for the next dismiss
        // only. Every dismiss after that animates again.
        mIsDismissAnimation = true;
    }

    /**************************************************************************
    *
    * Prevent to call sub class's dismiss
    *
    *****************************************************************************/
    private void callDismiss() {
        // This goes straight to the superclass dismiss and skips this class's override, so the
        // window is closed without any new animation or delay.
        super.dismiss();
    }

    /**************************************************************************
    *
    * Method to SpreadCard view type
    * @param type
    * @return id
    *
    *****************************************************************************/
    public static int getSpreadCardLayout(int type) {
        // Unknown types return 0, so callers must check the result before inflating. For example,
        // type 3 gives view_select_resolution, while type 5 gives 0.
        int id = 0;
        switch (type) {
        case 1:
            id = R.layout.view_select_color;
            break;
        case 2:
            id = R.layout.view_select_filetype;
            break;
        case 3:
            id = R.layout.view_select_resolution;
            break;
        case 4:
            id = R.layout.view_select_side;
            break;
        default:
            break;
        }
        return id;
    }

    /**************************************************************************
    *
    * Method to SpreadCard view's button type
    * @param type
    * @return buttonIds
    *
    *****************************************************************************/
    public static int[] getSpreadCardButton(int type) {
        // The default is a one-element array holding 0, not an empty array, so callers that loop
        // over it see one id of 0 for an unknown type.
        int[] buttonIds = new int[] { 0 };
        switch (type) {
        case 1:
            // The shared public static array itself is returned. Any element a caller changes is
            // changed for every later caller.
            buttonIds = COLOR_BUTTON_ID;
            break;
        case 2:
            buttonIds = FILE_TYPE_BUTTON_ID;
            break;
        case 3:
            buttonIds = RESOLUTION_BUTTON_ID;
            break;
        case 4:
            buttonIds = SIDE_BUTTON_ID;
            break;
        default:
            break;
        }
        return buttonIds;
    }

    /**************************************************************************
    *
    * Method to set icon image
    * @param type
    *
    *****************************************************************************/
    public void setSpreadCardIcon(int type) {
        // Each lookup assumes the layout returned by getSpreadCardLayout for the same type is
        // inside mParentView. If an id is not found, the cast result is null and setImageDrawable
        // throws a NullPointerException.
        ImageView icon = null;
        // Type 3 has no case here, so the resolution card keeps whatever images its layout already
        // defines. The btn_other entry gets no icon in any type.
        switch (type) {
        case 1:
            icon = (ImageView)mParentView.findViewById(R.id.img_monochro_text_photo);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_color_03));
            icon = (ImageView)mParentView.findViewById(R.id.img_grayscale);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_color_05));
            icon = (ImageView)mParentView.findViewById(R.id.img_color_text_photo);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_color_02));
            icon = (ImageView)mParentView.findViewById(R.id.img_auto_color);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_color_01));
            break;
        case 2:
            icon = (ImageView)mParentView.findViewById(R.id.img_file_stiff_jpg);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_filetype_01));
            icon = (ImageView)mParentView.findViewById(R.id.img_file_mpdf);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_filetype_04));
            icon = (ImageView)mParentView.findViewById(R.id.img_file_spdf);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_filetype_03));
            break;
        case 4:
            icon = (ImageView)mParentView.findViewById(R.id.img_one_side);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_paper_duplex01));
            icon = (ImageView)mParentView.findViewById(R.id.img_top_to_top);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_paper_duplex02));
            icon = (ImageView)mParentView.findViewById(R.id.img_top_to_bottom);
            icon.setImageDrawable(ImageResource.getImageDrawable(icon, mContext.getResources(), R.raw.icon_value_paper_duplex03));
            break;
        default:
            break;
        }
    }

    /**************************************************************************
    *
    * Method to set IsDismissAnimation
    * @param isDismissAnimation
    *
    *****************************************************************************/
    public void setIsDismissAnimation(boolean isDismissAnimation) {
        // Passing false skips the slide-out for just the next dismiss call, which resets the flag
        // to true afterwards.
        mIsDismissAnimation = isDismissAnimation;
    }
}
