/*
 * Defines the application-manager facade, an extension of Facade, that the app queries for device
 * state: power and LCD mode, RAM disk and HDD state, authentication, scanner and printer
 * availability, paper trays, destination and device info. Besides getters it offers restart,
 * requests to turn on the HDD and power mode, and setTrayInfo, which pairs with getTrayInfo over
 * the same PaperTray-to-PrintTrayInfo map type. Listeners for state-change callbacks are added and
 * removed through the register and unregister pair at the end.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.Facade;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.impl.HddAvailData;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.common.define.AuthPermission;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.define.FeedStartMethod;
import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.define.RamDiskState;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTransportDirection;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody;

public interface AppManFacade extends Facade {

    /**
     * Integer authentication-state codes: AUTH_NONE is -1 and the remaining four run from 0 to 3.
     */
    int AUTH_NONE = -1;
    int AUTH_AVAILAVLE = 0;
    int AUTH_NOT_AVAILAVLE = 1;
    int AUTH_NOT_LOGIN = 2;
    int AUTH_ADMIN = 3;

    void restart();

    PowerMode getPowerMode();

    LcdMode getLcdMode();

    RamDiskState getRamDiskState();

    String getModelName();

    FeedStartMethod getFeedStartMethod();

    public boolean isLogin();

    /**
     * Declared void, so despite its get prefix it hands no value back to the caller.
     */
    public void getAuthState();

    HddConnectState getHddConnectState();

    /**
     * Returns the nested HddAvailData.HddAvail type rather than a boolean, so callers compare
     * against its values.
     */
    public HddAvailData.HddAvail isHddAvail();

    public void requestHddOn();

    public void requestPowerModeOn();

    public void setTrayInfo(Map<PaperTray, PrintTrayInfo> trayParam);

    public int getScannerAvailable();

    public int getPrinterAvailable();

    public Map<PaperTray, PrintTrayInfo> getTrayInfo();

    public Map<PaperKind, String> getCustomPaperMap();

    public AuthPrinterColorPermission getPrinterColorPermissionSet();

    public AuthPermission getPrinterColorPermission();

    public Destination getDestination();

    /**
     * Returns the same Destination type as getDestination.
     */
    public Destination getPaperSizeType();

    public Integer getOriginalFeedDelay2();

    public DisplayLengthUnit getDisplayLengthUnit();

    public boolean getMediaAppAvailable();

    public PaperTransportDirection getPaperTransportDirection();

    public GetDeviceInfoResponseBody.Plotter.FeedTrayInfo.ConnectedFeedTrayConfigInfoArray getConnectedFeedTrayConfigInfoArray();

    /**
     * Adds a listener that receives the AppManEventListener callbacks; pair each call with
     * unregistAppManEvetListener.
     */
    void registAppManEvetListener(AppManEventListener listener);

    void unregistAppManEvetListener(AppManEventListener listener);

}
