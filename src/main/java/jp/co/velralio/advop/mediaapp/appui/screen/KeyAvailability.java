/*
 * Static helpers that enable or disable a view and dim it. Enabled views get alpha 1.0 and
 * disabled views get alpha 0.3. Null, INVISIBLE and GONE views are left untouched. One variant
 * posts the alpha change to the main looper; the other applies it at once.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import jp.co.velralio.advop.mediaapp.common.CompatUtils;

/**
 * set key available.
 *
 */
public class KeyAvailability {
    /**
     * Bound to the main looper, so posted alpha changes run on the UI thread whichever thread
     * created this class.
     */
    static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * set key available.
     * @param v View
     * @param isAvailable boolean.
     */
    public static void setKeyAvailability(final View v, final boolean isAvailable) {
        if (v == null || v.getVisibility() == View.INVISIBLE || v.getVisibility() == View.GONE)
            return;
        // Clears a pressed state before disabling, so the view is not left drawn as pressed while
        // it cannot receive the release.
        if (v.isPressed() && !isAvailable)
            v.setPressed(false);
        v.setEnabled(isAvailable);
        // The enabled flag changes immediately, but the alpha changes only when the main loop runs
        // this posted Runnable.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isAvailable)
                    CompatUtils.setViewAlpha(v, 1.0f);
                else
                    CompatUtils.setViewAlpha(v, 0.3f);
            }
        });
    }

     /**
      * Same rules as setKeyAvailability, except that the alpha is set synchronously on the calling
      * thread.
      */
     public static void setKeyAvailabilityNotHandler(View v, boolean isAvailable) {
        if (v == null || v.getVisibility() == View.INVISIBLE || v.getVisibility() == View.GONE)
            return;
        if (v.isPressed() && !isAvailable)
            v.setPressed(false);
        v.setEnabled(isAvailable);
        if (isAvailable)
            CompatUtils.setViewAlpha(v, 1.0f);
        else
            CompatUtils.setViewAlpha(v, 0.3f);
     }
}
