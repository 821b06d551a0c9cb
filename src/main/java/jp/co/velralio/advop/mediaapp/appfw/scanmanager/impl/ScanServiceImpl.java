/*
 * Keeps two listener registries, one for service attribute changes and one for scan manager
 * events, and fans each notification out to them. It also stores a few flags and values that other
 * parts read back through getters. Each registry is guarded by locking its own list; registration
 * ignores duplicates and rejects null. Notifications copy the list under the lock and call the
 * listeners after releasing it, so a callback may register or remove listeners without deadlock or
 * concurrent-modification errors, and such changes apply from the next notification. Application
 * status reports go to the Cheetah facade, tagged as a scan app.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanService;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.SetAppStat;

public class ScanServiceImpl implements ScanService {
    
    /**
     * The lists keep registration order, which is the order in which listeners are called.
     */
    private final List<ScanServiceAttributeListener> mScanServiceListeners = new ArrayList<ScanServiceAttributeListener>();
    private final List<ScanManEventListener> mScanManEventListeners = new ArrayList<ScanManEventListener>();
    private int mMemory;
    private ScanSsdk mScanSsdk;
    private boolean mReservedResetSetting;
    private boolean mAppStatError = false;
    private int mAppStatMessage = 0;
    
    /**
     * The flags and the message start cleared, and mMemory starts at the int default of 0.
     */
    public ScanServiceImpl(ScanSsdk ssdk) {
        mScanSsdk = ssdk;
        mReservedResetSetting =false;
        mAppStatError = false;
        mAppStatMessage = 0;
    }
    
    @Override
    public void registScanServiceAttributeListener(ScanServiceAttributeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        synchronized (mScanServiceListeners) {
            // Contains and add run under one lock, so each listener is held at most once even when
            // registrations happen concurrently; equality follows the listener's equals.
            if (!mScanServiceListeners.contains(listener)) {
                mScanServiceListeners.add(listener);
            }
        }
    }

    @Override
    public boolean removeScanServiceAttributeListener(ScanServiceAttributeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        // Returns false when the listener was not registered; the check and the removal share the
        // lock, so two concurrent removals of one listener cannot both report true.
        synchronized (mScanServiceListeners) {
            if (!mScanServiceListeners.contains(listener)) {
                return false;
            }
            mScanServiceListeners.remove(listener);
        }
        return true;
    }

    @Override
    public void registScanManEventListener(ScanManEventListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        synchronized (mScanManEventListeners) {
            if (!mScanManEventListeners.contains(listener)) {
                mScanManEventListeners.add(listener);
            }
        }
    }

    @Override
    public boolean removeScanManEventListener(ScanManEventListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        synchronized (mScanManEventListeners) {
            if (!mScanManEventListeners.contains(listener)) {
                return false;
            }
            mScanManEventListeners.remove(listener);
        }
        return true;
    }
    
    @Override
    public void onChangeScanServiceAttributes(ScanServiceAttributeSet attributes) {
        // An empty set notifies no one, and a null set throws NullPointerException here.
        if (attributes.size() > 0) {

            ScanServiceAttributeListener[] listeners;
            synchronized (mScanServiceListeners) {
                // The snapshot is taken under the lock, and the callbacks run outside it on the
                // caller's thread.
                listeners = mScanServiceListeners
                        .toArray(new ScanServiceAttributeListener[mScanServiceListeners.size()]);
            }
            if (listeners.length > 0) {
                // One event object is shared by all listeners for this change.
                ScanServiceAttributeEvent event = new ScanServiceAttributeEvent(attributes);
                for (ScanServiceAttributeListener listener : listeners) {
                    listener.attributeUpdate(event);
                }
            }
        }
    }

    @Override
    public void notifyScanInitComplete(boolean result) {
        ScanManEventListener[] listeners;
        synchronized (mScanManEventListeners) {
            // Uses the same snapshot-then-call pattern; an exception thrown by one listener stops
            // delivery to the listeners after it.
            listeners = mScanManEventListeners
                    .toArray(new ScanManEventListener[mScanManEventListeners.size()]);
        }
        if (listeners.length > 0) {
            for (ScanManEventListener listener : listeners) {
                listener.onInitComplete(result);
            }
        }
    }

    @Override
    public void notifyScannerReset(boolean authReset) {
        ScanManEventListener[] listeners;
        synchronized (mScanManEventListeners) {
            listeners = mScanManEventListeners.toArray(new ScanManEventListener[mScanManEventListeners.size()]);
        }
        if (listeners.length > 0) {
            for (ScanManEventListener listener : listeners) {
                listener.onScannerReset(authReset);
            }
        }
    }

    @Override
    public void notifyDispInfoResult(boolean result) {
        ScanManEventListener[] listeners;
        synchronized (mScanManEventListeners) {
            listeners = mScanManEventListeners.toArray(new ScanManEventListener[mScanManEventListeners.size()]);
        }
        if (listeners.length > 0) {
            for (ScanManEventListener listener : listeners) {
                listener.onDispInfoResult(result);
            }
        }
    }

    @Override
    public void notifyScannerResetTimer(String resetTimerStatus) {
        ScanManEventListener[] listeners;
        synchronized (mScanManEventListeners) {
            listeners = mScanManEventListeners.toArray(new ScanManEventListener[mScanManEventListeners.size()]);
        }
        if (listeners.length > 0) {
            for (ScanManEventListener listener : listeners) {
                listener.onResetTimer(resetTimerStatus);
            }
        }

    }
    
    @Override
    public void setAppStat(String activity_name, int stat, String err_message) {
        // When no Cheetah facade is available, the status is dropped silently.
        CheetahFacade cheetah = MediaAppApplication.getIns().getCheetahFacade();
        if (cheetah != null) {
            cheetah.setAppStat(activity_name, stat, err_message,SetAppStat.APP_TYPE_SCAN);
        }
    }

    @Override
    public void setMemory(int memory) {
        mMemory = memory;
    }

    @Override
    public int getMemory() {
        return mMemory;
    }

    /**
     * A plain stored flag; this class only hands it back through getReservedResetSetting and never
     * acts on it.
     */
    @Override
    public void setReservedResetSetting(boolean flag) {
        mReservedResetSetting = flag;
    }

    @Override
    public boolean getReservedResetSetting() {
        return mReservedResetSetting;
    }

    /**
     * mAppStatError and mAppStatMessage are set and read independently; nothing here keeps them
     * consistent with each other or with setAppStat.
     */
    @Override
    public void setAppStatError(boolean flag) {
        this.mAppStatError = flag;
    }

    @Override
    public boolean isAppStatError() {
        return mAppStatError;
    }

    @Override
    public void setAppStatMessage(int msg) {
        this.mAppStatMessage = msg;
    }

    @Override
    public int getAppStatMessage() {
        return mAppStatMessage;
    }
}
