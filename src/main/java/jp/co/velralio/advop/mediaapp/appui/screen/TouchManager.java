/*
 * Tracks a touch lock that callers set and query, with a fail-safe that reopens touch once the
 * lock has lasted longer than a timeout counted in uptime milliseconds. Separately, it suppresses
 * touch on the main activity for a given time by posting a delayed runnable that lifts the
 * suppression, and each new request replaces the pending one.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.os.Handler;
import android.os.SystemClock;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class TouchManager {
    private boolean mIsTouchable = true;
    /**
     * Uptime at which the lock was set, or zero while touch is allowed.
     */
    private long mTouchLockTime = 0;
    public static final long TOUCH_LOCK_TIMEOUT = 1000; // millisecond
    private Handler mTouchHandler;
    private MainActivity mMainActivity;

    private static final String CNAME = "TouchManager";

    public TouchManager() {
        mIsTouchable = true;
        mTouchLockTime = 0;
        // Bound to the looper of the thread that builds this object, so the delayed runnable runs
        // there.
        mTouchHandler = new Handler();
        // Captured once, so if it is null here, suppression never does anything.
        mMainActivity = MediaAppApplication.getIns().getMainActivity();
    }

    public void setTouchable(boolean isEnable) {
        Logger.d(CNAME, "setTouchable:" + isEnable);
        mIsTouchable = isEnable;
        if (!isEnable) {
            mTouchLockTime = SystemClock.uptimeMillis();
        } else {
            mTouchLockTime = 0;
        }
    }

    public boolean isTouchable() {
        if (!mIsTouchable) {
            long now = SystemClock.uptimeMillis();
            // The comparison is strict: locked at 5000 ms, a check at 6000 stays locked and one at
            // 6001 unlocks.
            if (now > mTouchLockTime + TOUCH_LOCK_TIMEOUT) {
                Logger.i(CNAME, "Fail safe: unlock touch");
                mIsTouchable = true;
            }
        }
        return mIsTouchable;
    }

    public boolean isTouchable(long touchLockTimeOut) {
        if (!mIsTouchable) {
            long now = SystemClock.uptimeMillis();
            // Same fail-safe with the caller's timeout, measured from the same lock time.
            if (now > mTouchLockTime + touchLockTimeOut) {
                Logger.i(CNAME, "Fail safe: unlock touch");
                mIsTouchable = true;
            }
        }
        return mIsTouchable;
    }

    // Suppress touch on the main activity for the given time
    public void touchSuppress(long touchSuppressTimeOut) {
        if (mTouchHandler != null && mMainActivity != null) {
            mMainActivity.mainActivityTouchSuppress(true);
            // Remove old runnable if exist
            mTouchHandler.removeCallbacks(runStopTouchSuppress);
            mTouchHandler.postDelayed(runStopTouchSuppress, touchSuppressTimeOut);
        }
    }

    // End touch suppression on the main activity
    private Runnable runStopTouchSuppress = new Runnable() {
        @Override
        public void run() {
            if (mMainActivity != null) {
                mMainActivity.mainActivityTouchSuppress(false);
            }
        }
    };

}
