/*
 * Holds the application's scan facade, fetched once when constructed, and a stop flag that starts
 * false and changes only through setStopNotifyForeground.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;

public class ScanNotifyForeground {

    private static final String CNAME = "ScanNotifyForeground";
    
    private ScanFacade mScan;
    
    private boolean isStop = false;
    
    
    public ScanNotifyForeground() {
        mScan = MediaAppApplication.getIns().getScanFacade();
    }
    
    public void setStopNotifyForeground(boolean set) {
        isStop = set;
    }
    
    
}
