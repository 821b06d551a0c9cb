/*
 * Relative layout that places panels left to right and wraps them into rows. Each view added
 * through addView is wrapped in an inflated panel frame that gets a sequential id. onMeasure then
 * rebuilds each child's relative rules from the measured sizes before the normal RelativeLayout
 * measuring. removeView takes the wrapped view and removes its frame.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.co.velralio.advop.mediaapp.appui.R;

public class PanelLayout extends RelativeLayout {
    private static final String CNAME = "PL";
    /**
     * Last id handed to a frame; pre-incremented, so ids start at 1, and onMeasure treats positive
     * values as real ids.
     */
    private       int            mCurrentId = 0;
    private final Context        mContext;

    public PanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void addView(View view) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.mediaapp_panelbase, null);
        frameLayout.addView(view);
        // The id must be set because onMeasure refers to frames by id in its END_OF and BELOW
        // rules.
        frameLayout.setId(++mCurrentId);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 12, 0, 0);
        layoutParams.setMarginStart(12);
        layoutParams.setMarginEnd(0);
        super.addView(frameLayout, layoutParams);
    }

    @Override
    public void removeView(View view) {
        // Expects a view that addView wrapped, because it removes the view's parent frame rather
        // than the view itself.
        super.removeView((View) view.getParent());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // y is the top of the current row, x is the width used so far in the row, w_padding is the
        // lowest bottom seen so far, left is the previous child's id, ht is the id of the child
        // with that lowest bottom, and top is the id that rows are placed below.
        int y = 0;
        int x = 0;
        int w_padding = 0;
        int left = -1;
        int top = -1;
        int ht = -1;

        int myWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            // A zero spec is UNSPECIFIED, so each frame reports its natural size regardless of the
            // parent.
            view.measure(0, 0);
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // Rules from the previous pass are cleared first, so repeated measures do not pile up
            // conflicting constraints.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.END_OF);
            layoutParams.removeRule(RelativeLayout.BELOW);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            // Example with width 300 and widths 120, 120, 120 and heights 50, 80, 60: the third
            // child gives 240 + 120 > 300, so it wraps with y = 80, top = the second child's id,
            // and is placed below that child.
            if (x + width > myWidth) {
                // wrap to a new row below the tallest panel so far
                x = 0;
                y = w_padding;
                top = ht;
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.BELOW, top);
            } else {
                // left starts at -1, so only the very first child aligns to the parent start;
                // every later child in a row is placed after the previous child.
                if (left > 0) {
                    layoutParams.addRule(RelativeLayout.END_OF, left);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                }
                if (ht > 0) {
                    layoutParams.addRule(RelativeLayout.BELOW, top);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
            }

            left = view.getId();
            // The bottom is tracked across rows, so the next wrap goes below whichever child
            // reaches lowest.
            if (y + height > w_padding) {
                w_padding = y + height;
                ht = view.getId();
            }
            x += width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
