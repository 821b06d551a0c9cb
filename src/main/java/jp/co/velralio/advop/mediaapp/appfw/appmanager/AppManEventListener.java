/*
 * Declares the callbacks an application-manager listener receives after registering through
 * AppManFacade's registAppManEvetListener. Most are parameterless change notifications; system,
 * setting, scanner and printer each have separate Changing and Changed callbacks, while power
 * mode, network state, LCD mode and foreground results arrive with their data.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;

public interface AppManEventListener {
    void onInitComplete();

    void onLocalChanged();

    void onSettingChanged();

    void onSystemChanged();

    void onPaperChanged();

    void onPowerModeChanged(PowerMode mode);

    void onNetworkChanged(NetworkState state);

    void onLcdModeChanged(LcdMode mode);

    void onSystemChanging();

    void onSettingChanging();

    void onTrayEvent();

    void onDisplayHome();

    /**
     * This and the two high-speed control callbacks are the only ones declared to throw checked
     * exceptions, so code dispatching them must handle IOException, InvalidResponseException and
     * Exception.
     */
    void onSuppressRequest() throws IOException, InvalidResponseException, Exception;

    void onNotifyForegroundAppResult(ForegroundData foregroundData);

    void onSystemReset();

    void onAuthStateChanged();

    void onHighSpeedCtrlAccessResult(boolean available, int dataClass) throws IOException,
            InvalidResponseException, Exception;

    void onHighSpeedCtrlAccessForcedFinish() throws IOException, InvalidResponseException,
            Exception;

    void onScannerChanging();

    void onPrinterChanging();

    void onScannerChanged();

    void onPrinterChanged();
}
