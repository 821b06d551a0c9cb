/*
 * Text helpers for TextViews. One swaps spaces, hyphens and slashes for no-break space,
 * non-breaking hyphen and fraction slash, and puts U+FEFF between characters. Two fit text to a
 * view, either by ellipsizing to a line count or by choosing a font size once layout exists. The
 * last cuts a string to the longest prefix that fits a byte budget in a named charset.
 */
package jp.co.velralio.advop.mediaapp.common;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.nio.charset.Charset;

public class TextUtility {

    public static String createWrapFixedString(String originStr) {

        char[] charAry = originStr.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : charAry) {
            if (c == ' ') {
                c = '\u00a0';
            } else if (c == '-') {
                c = '\u2011';
            } else if (c == '/') {
                c = '\u2044';
            }
            // It does not append zwnbsp when it append to target string.
            if (c != '\uFEFF' && sb.length() > 0 && sb.charAt(sb.length() -1) != '\uFEFF') {
                sb.append('\uFEFF');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Wrap TextView text by maxLines
     *
     * @param view
     * @param maxLines
     * @param ellipsize
     */
    public static void setMultilineEllipsize(TextView view, int maxLines, TextUtils.TruncateAt ellipsize) {
        // Acts only when the layout has more lines than maxLines; the widths of the first maxLines
        // lines are summed into one width that TextUtils.ellipsize cuts the whole text to, so
        // getLayout() must already exist.
        if (maxLines < view.getLineCount()) {
            float avail = 0.0F;
            for (int i = 0; i < maxLines; i++) {
                avail += view.getLayout().getLineMax(i);
            }

            CharSequence ellipsizedText = TextUtils.ellipsize(view.getText(), view.getPaint(), avail, ellipsize);
            view.setText(ellipsizedText);
        }
    }

    /**
     * Once added as a global layout listener, it tries each candidate pixel size in array order
     * and applies the first under which the text fits the content width on one line, or else the
     * last candidate with ellipsizing. It then removes itself.
     */
    public static class WrapStrOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private static final String REPLACER = "...";
        TextView view;
        boolean isWrapStrFixed = false;
        final int[] candidates;
        final int maxLines;

        public WrapStrOnGlobalLayoutListener(TextView view, int[] fontSizeCandidates, int maxLines) {
            this.view = view;
            this.candidates = fontSizeCandidates;
            this.maxLines = maxLines;
        }

        @Override
        public void onGlobalLayout() {
            // isWrapStrFixed stops any later callback from resizing again.
            if (!isWrapStrFixed && view.getLayout() != null) {
                view.getTextSize();
                CharSequence charSequence = view.getText();
                // Width left for text after start and end padding.
                int textMaxWidth = view.getWidth() - view.getPaddingStart() - view.getPaddingEnd();
                if (charSequence != null) {
                    String tmpStr = charSequence.toString();
                    String wrapStr = tmpStr;
                    for (int candidate : candidates) {
                        Paint paint  = new Paint();
                        paint.setTextSize(candidate);
                        float textWidth = paint.measureText(wrapStr);
                        // Example: with candidates {30, 24, 18} and a width of 200, text measuring
                        // 240 at 30 and 190 at 24 is set at 24 px; if it were wider at 24 too, 18
                        // is used and the text ellipsized to maxLines.
                        if (textWidth < textMaxWidth || candidate == candidates[candidates.length -1]) {
                            isWrapStrFixed = true;
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, candidate);
                            // Ellipsize text when the smallest candidate is reached.
                            if (candidate == candidates[candidates.length -1]) {
                                setMultilineEllipsize(view, maxLines, TextUtils.TruncateAt.END);
                            } else {
                                view.setText(wrapStr);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the longest prefix whose encoding in charCode takes at most capacity bytes, or null
     * for null or empty str, zero capacity, or a first character already too large. Example: "abc"
     * with capacity 2 in a single-byte charset gives "ab". Prefixes are cut by char index, and
     * each one is encoded again.
     */
    public static String delimitString(String str, int capacity, String charCode) {
        if (str == null || str.isEmpty() || capacity == 0) {
            return null;
        }

        String retString = null;
        for (int i = 1; i <= str.length(); i++) {
            String st = str.substring(0, i);
            if(st.getBytes(Charset.forName(charCode)).length > capacity) {
                break;
            }
            retString = st;
        }
        return retString;
    }

}
