/*
 * Callback pair: initialization finished with a success flag, and settings changed.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

public interface PrintEventListener {
    void onInitComplete(boolean result);

    void onSettingChanged();
}
