package jp.co.velralio.advop.mediaapp;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManFacade;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaFacade;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.system.SystemFacade;

/**
 * The facades of the application, created together by MediaAppFactory and handed to each facade's
 * init, so that a facade reaches the others through this set. The set does not change once built.
 */
public class FacadeSet {

    private final SystemFacade mSystemFacade;
    private final CheetahFacade mCheetahFacade;
    private final SsdkFacade mSsdkFacadeSet;
    private final AppManFacade mAppManFacade;
    private final MediaFacade mMediaFacade;
    private final PrintFacade mPrintFacade;
    private final ScanFacade mScanFacade;

    FacadeSet(SystemFacade systemFacade, CheetahFacade cheetahFacade, SsdkFacade ssdkFacadeSet,
            AppManFacade appManFacade, MediaFacade mediaFacade, PrintFacade printFacade, ScanFacade scanFacade) {
        mSystemFacade = systemFacade;
        mCheetahFacade = cheetahFacade;
        mSsdkFacadeSet = ssdkFacadeSet;
        mAppManFacade = appManFacade;
        mMediaFacade = mediaFacade;
        mPrintFacade = printFacade;
        mScanFacade = scanFacade;
    }

    public SystemFacade getSystemFacade() {
        return mSystemFacade;
    }

    public CheetahFacade getCheetahFacade() {
        return mCheetahFacade;
    }

    /**
     * @return the SSDK facade, which groups the REST sub-facades
     */
    public SsdkFacade getSsdkFacadeSet() {
        return mSsdkFacadeSet;
    }

    public AppManFacade getAppManFacade() {
        return mAppManFacade;
    }

    public MediaFacade getMediaFacade() {
        return mMediaFacade;
    }

    public PrintFacade getPrintFacade() {
        return mPrintFacade;
    }

    public ScanFacade getScanFacade() {
        return mScanFacade;
    }
}
