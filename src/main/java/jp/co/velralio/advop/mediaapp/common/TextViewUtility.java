/*
 * Ellipsizes a TextView's text to fit a given number of lines, setting the result through
 * setTextWithWrap when the view is a NoWordWrapTextView and through setText otherwise, then trims
 * once more if the new text still runs over.
 */
package jp.co.velralio.advop.mediaapp.common;

import android.text.TextUtils;
import android.widget.TextView;

import jp.co.velralio.advop.mediaapp.appui.activity.NoWordWrapTextView;

public class TextViewUtility {

    /**
     * Wrap TextView text by maxLines
     *
     * @param view
     * @param maxLines
     * @param ellipsize
     */
    public static void setMultilineEllipsize(TextView view, int maxLines, TextUtils.TruncateAt ellipsize) {
        // A null view, or text already within maxLines, is left as it is; the width budget is the
        // summed width of the first maxLines lines of the current layout.
        if (view != null && maxLines < view.getLineCount()) {
            float avail = 0.0F;
            for (int i = 0; i < maxLines; i++) {
                avail += view.getLayout().getLineMax(i);
            }
            CharSequence ellipsizedText = TextUtils.ellipsize(view.getText(), view.getPaint(), avail, ellipsize);

            if (view instanceof NoWordWrapTextView) {
                ((NoWordWrapTextView) view).setTextWithWrap(ellipsizedText);
            } else {
                view.setText(ellipsizedText);
            }

            // If the text still exceeds maxLines, ellipsize again with the
            // width of the last line subtracted from avail.
            if (maxLines < view.getLineCount()) {
                // Example: if avail is 600 and the new last line measures 80, the text is
                // ellipsized again to 520.
                float cut = view.getLayout().getLineMax(view.getLineCount() - 1);
                ellipsizedText = TextUtils.ellipsize(view.getText(), view.getPaint(), (avail - cut), ellipsize);
                if (view instanceof NoWordWrapTextView) {
                    ((NoWordWrapTextView) view).setTextWithWrap(ellipsizedText);
                } else {
                    view.setText(ellipsizedText);
                }
            }
        }
    }

}
