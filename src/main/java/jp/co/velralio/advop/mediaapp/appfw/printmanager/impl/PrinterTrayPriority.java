/*
 * Mutable pair of a paper tray and its priority; the constructor assigns both through the public
 * setters, so later calls to setTray or setmPriority replace them.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.TrayPriority;

public class PrinterTrayPriority {
    static final String CNAME = "PrinterTrayPriority";

    private PaperTray mTray;
    private TrayPriority mPriority;

    /**
     * Null values are stored without checks.
     */
    PrinterTrayPriority(PaperTray tray, TrayPriority priority) {
        setTray(tray);
        setmPriority(priority);
    }

    public PaperTray getTray() {
        return mTray;
    }

    public void setTray(PaperTray mTray) {
        this.mTray = mTray;
    }

    public TrayPriority getPriority() {
        return mPriority;
    }

    public void setmPriority(TrayPriority mPriority) {
        this.mPriority = mPriority;
    }

}
