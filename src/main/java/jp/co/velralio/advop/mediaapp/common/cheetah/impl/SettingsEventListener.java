/*
 * Callback for the back-key enable flag that SettingsEventReceiver delivers.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

public interface SettingsEventListener {

    public void onBackkeyEnableChange(boolean isEnable);
}
