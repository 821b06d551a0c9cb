/*
 * Caches machine settings as single fields: model name, destination, paper size type, display
 * length unit, connected feed tray configuration, feed start method, paper transport direction, a
 * feed delay and a custom paper name map. Each field has a package-private getter that takes the
 * read lock and a setter that takes the write lock, so only this package reads or writes it. The
 * lock covers only the swap of each field reference; the map and the tray configuration object are
 * handed out as shared references.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.define.FeedStartMethod;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTransportDirection;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody;

public class MachineDataHolder {
    /**
     * Fair mode hands the lock out in roughly arrival order, so repeated getters cannot keep a
     * waiting setter out.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    /**
     * Starts as an empty string, so getModelName returns "" rather than null until a setter stores
     * another value.
     */
    String mModelName = "";
    /**
     * Every field below starts as null, and its getter returns null until the matching setter
     * runs.
     */
    Destination mDestination;
    Destination mPaperSizeType;
    DisplayLengthUnit mDisplayLengthUnit;

    GetDeviceInfoResponseBody.Plotter.FeedTrayInfo.ConnectedFeedTrayConfigInfoArray mConnectedFeedTrayConfigInfoArray;

    FeedStartMethod mFeedStartMethod;
    PaperTransportDirection mPaperTransportDirection;
    /**
     * Being an Integer, this stays null until set; unboxing the getter's result to int before then
     * throws NullPointerException.
     */
    Integer mOriginalFeedDelay2;
    Map<PaperKind, String> mCustomPaperNameMap;

    // getter/setter

    String getModelName() {
        // Several readers can hold the read lock together, while a setter holding the write lock
        // excludes them; finally releases the lock even if the body throws.
        readLock.lock();
        try {
            return mModelName;
        } finally {
            readLock.unlock();
        }
    }

    void setModelName(String modelName) {
        writeLock.lock();
        try {
            // Stores the reference given, so a null argument replaces the initial empty string
            // with null.
            this.mModelName = modelName;
        } finally {
            writeLock.unlock();
        }
    }

    Destination getDestination() {
        readLock.lock();
        try {
            return mDestination;
        } finally {
            readLock.unlock();
        }
    }

    void setDestination(Destination destination) {
        writeLock.lock();
        try {
    	mDestination = destination;
        } finally {
            writeLock.unlock();
        }
    }

    Destination getPaperSizeType() {
        readLock.lock();
        try {
            return mPaperSizeType;
        } finally {
            readLock.unlock();
        }
    }

    void setPaperSizeType(Destination paperSizeType) {
        writeLock.lock();
        try {
    	mPaperSizeType = paperSizeType;
        } finally {
            writeLock.unlock();
        }
    }

    DisplayLengthUnit getDisplayLengthUnit() {
        readLock.lock();
        try {
            return mDisplayLengthUnit;
        } finally {
            readLock.unlock();
        }
    }

    void setDisplayLengthUnit(DisplayLengthUnit displayLengthUnit) {
        writeLock.lock();
        try {
    	mDisplayLengthUnit = displayLengthUnit;
        } finally {
            writeLock.unlock();
        }
    }

    GetDeviceInfoResponseBody.Plotter.FeedTrayInfo.ConnectedFeedTrayConfigInfoArray getConnectedFeedTrayConfigInfo() {
        readLock.lock();
        try {
            // Returns the stored object itself, not a copy; changes made to its contents by a
            // caller are not covered by this lock.
            return mConnectedFeedTrayConfigInfoArray;
        } finally {
            readLock.unlock();
        }
    }

    void setConnectedFeedTrayConfigInfo(
            GetDeviceInfoResponseBody.Plotter.FeedTrayInfo.ConnectedFeedTrayConfigInfoArray connectedFeedTrayConfigInfoArray) {
        writeLock.lock();
        try {
            this.mConnectedFeedTrayConfigInfoArray = connectedFeedTrayConfigInfoArray;
        } finally {
            writeLock.unlock();
        }
    }

    FeedStartMethod getFeedStartMethod() {
        readLock.lock();
        try {
            return mFeedStartMethod;
        } finally {
            readLock.unlock();
        }
    }

    void setFeedStartMethod(FeedStartMethod feedStartMethod) {
        writeLock.lock();
        try {
    	mFeedStartMethod = feedStartMethod;
        } finally {
            writeLock.unlock();
        }
    }

    PaperTransportDirection getPaperTransportDirection() {
        readLock.lock();
        try {
            return mPaperTransportDirection;
        } finally {
            readLock.unlock();
        }
    }

    void setPaperTransportDirection(PaperTransportDirection paperTransportDirection) {
        writeLock.lock();
        try {
    	mPaperTransportDirection = paperTransportDirection;
        } finally {
            writeLock.unlock();
        }
    }

    Integer getOriginalFeedDelay2() {
        readLock.lock();
        try {
            return mOriginalFeedDelay2;
        } finally {
            readLock.unlock();
        }
    }

    void setOriginalFeedDelay2(Integer originalFeedDelay2) {
        writeLock.lock();
        try {
    	mOriginalFeedDelay2 = originalFeedDelay2;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns the stored map itself; the read lock covers only reading the field, not later
     * lookups or changes in the map.
     */
    Map<PaperKind, String> getCustomPaperNameMap() {
        readLock.lock();
        try {
            return mCustomPaperNameMap;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Setter for the field read by getCustomPaperNameMap; it keeps the caller's map reference, so
     * later changes the caller makes to that map show through the getter.
     */
    void setCustomNameMap(Map<PaperKind, String> customPaperNameMap) {
        writeLock.lock();
        try {
    	// The write lock makes the new reference visible to the next getter on any thread.
    	mCustomPaperNameMap = customPaperNameMap;
        } finally {
            writeLock.unlock();
        }
    }
}
