package jp.co.velralio.advop.mediaapp;

import android.content.Context;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.impl.AppManFacadeImpl;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl.MediaFacadeImpl;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.PrintFacadeImpl;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanFacadeImpl;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.CheetahFacadeImpl;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.impl.SsdkPropertyFacadeImpl;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.impl.SsdkPrinterFacadeImpl;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.impl.SsdkScannerFacadeImpl;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.impl.SsdkStatusFacadeImpl;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth.impl.SsdkAuthFacadeImpl;
import jp.co.velralio.advop.mediaapp.system.SystemFacadeImpl;

/**
 * Creates the facades of the application as one FacadeSet, then runs their init and prepare. The
 * set is published before any init runs, because the facades reach one another through
 * MediaAppApplication while they initialise.
 */
public class MediaAppFactory {

    static final String CNAME = "MediaAppFactory";

    /**
     * NOTINIT until init, PREPARING once every facade is created and initialised, and IDLE once
     * prepare has been run on every facade.
     */
    public enum STATE {
        NOTINIT, PREPARING, IDLE
    }

    private final Context mContext;
    private STATE mState = STATE.NOTINIT;
    private FacadeSet mFacadeSet;

    MediaAppFactory(Context context) {
        mContext = context;
    }

    STATE getState() {
        return mState;
    }

    /**
     * @return the facade set, or null before init
     */
    FacadeSet getFacadeSet() {
        return mFacadeSet;
    }

    /**
     * Creates every facade and initialises them. Runs only from NOTINIT; later calls only log.
     * The system facade comes first (its handler threads carry the others' work), then the
     * cheetah facade, whose init replaces its receivers and so must precede every listener
     * registration; the app manager precedes print and scan, which register with it.
     */
    void init() {
        switch (mState) {
            case NOTINIT:
                Logger.i(CNAME, "init");
                SsdkFacade ssdkFacade = new SsdkFacade.Builder()
                        .property(new SsdkPropertyFacadeImpl())
                        .printer(new SsdkPrinterFacadeImpl())
                        .scanner(new SsdkScannerFacadeImpl())
                        .status(new SsdkStatusFacadeImpl())
                        .auth(new SsdkAuthFacadeImpl())
                        .build();
                mFacadeSet = new FacadeSet(new SystemFacadeImpl(), new CheetahFacadeImpl(mContext), ssdkFacade,
                        new AppManFacadeImpl(), new MediaFacadeImpl(), new PrintFacadeImpl(),
                        new ScanFacadeImpl(mContext));

                for (Facade facade : order()) {
                    facade.init(mFacadeSet);
                }
                mState = STATE.PREPARING;
                break;
            default:
                Logger.i(CNAME, "already init");
        }
    }

    /**
     * Prepares every facade in the order of init. Runs only from PREPARING; later calls only log.
     * The cheetah facade registers its receivers first, so the requests the others send (most of
     * them queued to their handler threads) find them ready.
     */
    void prepare() {
        switch (mState) {
            case PREPARING:
                Logger.i(CNAME, "prepare");
                for (Facade facade : order()) {
                    facade.prepare();
                }
                mState = STATE.IDLE;
                break;
            default:
                Logger.i(CNAME, "prepare state:" + mState);
        }
    }

    private Facade[] order() {
        return new Facade[] {
                mFacadeSet.getSystemFacade(),
                mFacadeSet.getCheetahFacade(),
                mFacadeSet.getSsdkFacadeSet(),
                mFacadeSet.getAppManFacade(),
                mFacadeSet.getMediaFacade(),
                mFacadeSet.getPrintFacade(),
                mFacadeSet.getScanFacade()
        };
    }
}
