/*
 * Serves the app manager facade by delegating to three managers: MachineMan for device details,
 * AuthMan for login and permissions, and StatusMan for HDD, power, LCD and tray state. Operations
 * that change state or start work (init, prepare, getAuthState, listener registration, HDD and
 * power-mode requests) are wrapped in Runnables and posted through the system facade to the CORE
 * handler, so the caller returns before they run. Getters and setTrayInfo call the managers
 * directly on the caller's thread. The init Runnable hooks the print, scan and system dispatchers
 * into CheetahFacade, and all three forward to the one StatusMan built here.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.FacadeSet;
import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManFacade;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AuthPrinterColorPermission;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.define.AuthPermission;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.define.FeedStartMethod;
import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.define.RamDiskState;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTransportDirection;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

public class AppManFacadeImpl implements AppManFacade {
    /** クラス名 */
    static final String CNAME = "AppManFacadeImpl";

    /** ファサードセット */
    FacadeSet mFacadeSet;

    /** 認証メッセージディスパッチャ */
    private AuthMessageDispatcher mAuthMessageDispatcher;

    /** AppManEvetListenerリスト */
    List<AppManEventListener> mAppManEventListenerList = new ArrayList<AppManEventListener>();


    /** 初期化Runnable(init) */
    Runnable runInit = new Runnable() {
        @Override
        public void run() {
            // Runs on the CORE handler, not inside init itself, so until it runs the dispatchers
            // are not registered with CheetahFacade and none of the managers has been initialized.
            CheetahFacade cf = MediaAppApplication.getIns().getCheetahFacade();
            cf.registPrintEventListener(mAppPrintEventDispatcher);
            cf.registScanEventListener(mAppScanEventDispatcher);
            cf.registSystemEventListener(mSystemDispatcher);
            mAuthMan.init();
            mMachineMan.init();
            mStatusMan.init();
        }
    };


    /** 準備Runnable(prepare) */
    Runnable runPrepare = new Runnable() {
        @Override
        public void run() {
            // Every failure from prepare, including runtime exceptions, stops here and is passed
            // to onWebApiError. Nothing reaches the CORE handler. If there is no main activity,
            // the error is only logged.
            try {
                // StatusMan.prepare can raise IOException or InvalidResponseException; the
                // separate catch blocks all do the same thing, logging the exception text at debug
                // level and then forwarding it.
                mStatusMan.prepare();
            } catch (IOException e) {
                Logger.d(CNAME, "prepare error: " + e);
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (InvalidResponseException e) {
                Logger.d(CNAME, "prepare error: " + e);
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (Exception e) {
                Logger.d(CNAME, "prepare error: " + e);
                if (MediaAppApplication.getIns().getMainActivity() != null) {
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };


    /** 再起動Runnable(restart) */
    Runnable runRestart = new Runnable() {
        @Override
        public void run() {
        }
    };


    /** 認証状態取得Runnable(getAuthState) */
    Runnable runGetAuthState = new Runnable() {
        @Override
        public void run() {
            // Runs on CORE, and whatever AuthMan.getAuthState produces is not handed back to the
            // caller, since the facade method is void.
            mAuthMan.getAuthState();
        }
    };


    /** AppManEvetListener登録Runnable */
    RunnableEx<AppManEventListener> runRegistAppManEvetListener = new RunnableEx<AppManEventListener>() {
        // Adds the listener to both StatusMan and AuthMan so it receives events from each; the
        // unregister Runnable below removes it from the same two, keeping both managers in step.
        @Override
        public void run(AppManEventListener listener) {
            mStatusMan.addListener(listener);
            mAuthMan.addListener(listener);
        }
    };


    /** AppManEvetListener登録解除Runnable */
    RunnableEx<AppManEventListener> runUnRegistAppManEvetListener = new RunnableEx<AppManEventListener>() {
        @Override
        public void run(AppManEventListener listener) {
            mStatusMan.removeListener(listener);
            mAuthMan.removeListener(listener);
        }
    };


    /** requestHddOnのRunnable */
    Runnable runRequestHddOn = new Runnable(){
        @Override
        public void run() {
            mStatusMan.requestHddOn();
        }
    };


    /** requestPowerModeOnのRunnable */
    Runnable runRequestPowerModeOn = new Runnable(){
        @Override
        public void run() {
            mStatusMan.requestPowerModeOn();
        }
    };


    /**
     * Field initializers run in textual order, so MachineMan and AuthMan exist before StatusMan is
     * built from them, and StatusMan exists before the three dispatchers take it; moving any of
     * these lines above the ones it depends on would pass null.
     */
    private MachineMan         mMachineMan = new MachineMan();
    private AuthMan            mAuthMan = new AuthMan();
    private StatusMan          mStatusMan = new StatusMan(mMachineMan, mAuthMan);
    private SystemMessageDispatcher mSystemDispatcher = new SystemMessageDispatcher(mStatusMan);
    private AppPrintEventDispatcher mAppPrintEventDispatcher = new AppPrintEventDispatcher(mStatusMan);
    private AppScanEventDispatcher  mAppScanEventDispatcher = new AppScanEventDispatcher(mStatusMan);

    /**
     * Only stores the facade set and posts runInit; manager initialization and event registration
     * happen later on CORE, so callers must not assume they are done when this returns.
     */
    @Override
    public void init(FacadeSet facadeSet) {
        Logger.d(CNAME, "init");
        mFacadeSet = facadeSet;
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runInit);
    }


    /**
     * Posts runPrepare; any failure is reported later through the main activity's onWebApiError
     * and is never thrown to this caller.
     */
    @Override
    public void prepare() {
        Logger.d(CNAME, "prepare");
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runPrepare);
    }


    @Override
    public void restart() {
        Logger.d(CNAME, "restart");
    }

    
    @Override
    public void getAuthState() {
        Logger.d(CNAME, "getAuthState");
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runGetAuthState);
    }

    
    @Override
    public void registAppManEvetListener(AppManEventListener listener) {
        // The listener travels as the argument of the RunnableEx, so registration takes effect
        // only when CORE runs it, not when this method returns.
        MediaAppApplication.getIns().getSystemFacade().putFunction(
                HandlerID.CORE, runRegistAppManEvetListener, listener);
            }

    @Override
    public void unregistAppManEvetListener(AppManEventListener listener) {
        MediaAppApplication.getIns().getSystemFacade().putFunction(
                HandlerID.CORE, runUnRegistAppManEvetListener, listener);
    }


    @Override
    public void requestHddOn() {
        // Returns at once; StatusMan.requestHddOn runs later on the CORE handler.
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runRequestHddOn);
    }


    @Override
    public void requestPowerModeOn() {
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runRequestPowerModeOn);
        
    }


    /**
     * These getters read the managers directly on the calling thread and do not wait for work
     * posted to CORE, so a value read right after init or prepare can come from before that work
     * has run.
     */
    @Override
    public boolean getMediaAppAvailable() {
        return mAuthMan.getMediaAppAvailable();
    }


    @Override
    public int getScannerAvailable() {
        return mAuthMan.getScannerAvailable();
    }


    @Override
    public int getPrinterAvailable() {
        return mAuthMan.getPrinterAvailable();
    }


    @Override
    public DisplayLengthUnit getDisplayLengthUnit() {
        return mMachineMan.getDisplayLengthUnit();
    }


    @Override
    public Destination getDestination() {
        return mMachineMan.getDestination();
    }


    @Override
    public Destination getPaperSizeType() {
        return mMachineMan.getPaperSizeType();
    }


    @Override
    public GetDeviceInfoResponseBody.Plotter.FeedTrayInfo.ConnectedFeedTrayConfigInfoArray getConnectedFeedTrayConfigInfoArray() {
        return mMachineMan.getConnectedFeedTrayConfigInfoArray();
    }


    @Override
    public PaperTransportDirection getPaperTransportDirection() {
        return mMachineMan.getPaperTransportDirection();
    }


    @Override
    public String getModelName() {
        return mMachineMan.getModelName();
    }


    @Override
    public FeedStartMethod getFeedStartMethod() {
        return mMachineMan.getFeedStartMethod();
    }


    @Override
    public Integer getOriginalFeedDelay2() {
        return mMachineMan.getOriginalFeedDelay2();
    }


    @Override
    public boolean isLogin() {
        return mAuthMan.isLogin();
    }


    @Override
    public AuthPermission getPrinterColorPermission() {
        return mAuthMan.getPrinterColorPermission();
    }


    @Override
    public AuthPrinterColorPermission getPrinterColorPermissionSet() {
        return mAuthMan.getPrinterColorPermissionSet();
    }


    @Override
    public Map<PaperTray, PrintTrayInfo> getTrayInfo() {
        return mStatusMan.getTrayInfo();
    }


    /**
     * Unlike the other state-changing calls, this writes to StatusMan immediately on the caller's
     * thread instead of posting to CORE.
     */
    @Override
    public void setTrayInfo(Map<PaperTray, PrintTrayInfo> trayInfoMap) {
        mStatusMan.setTrayInfo(trayInfoMap);
    }


    /**
     * The value comes from StatusMan.getHddAvail and is typed by the HddAvail type nested in
     * HddAvailData.
     */
    @Override
    public HddAvailData.HddAvail isHddAvail() {
        return mStatusMan.getHddAvail();
    }


    @Override
    public HddConnectState getHddConnectState() {
        return mStatusMan.getHddState();
    }

    
    @Override
    public RamDiskState getRamDiskState() {
        return mStatusMan.getRamState();
    }

    
    @Override
    public PowerMode getPowerMode() {
        return mStatusMan.getPowerMode();
    }

    
    @Override
    public LcdMode getLcdMode() {
        return mStatusMan.getLcdMode();
    }


    @Override
    public Map<PaperKind, String> getCustomPaperMap() {
        return mMachineMan.getCustomPaperMap();
    }



    
}
