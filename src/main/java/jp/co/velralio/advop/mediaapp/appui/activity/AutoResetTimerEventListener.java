/*
 * Single-method callback interface; implementers receive onAutoResetTimer with no arguments and
 * return nothing.
 */
package jp.co.velralio.advop.mediaapp.appui.activity;

public interface AutoResetTimerEventListener {
    void onAutoResetTimer();
}
