/*
 * Holds whether the HDD can be used as a three-valued flag, read and replaced under a fair
 * read-write lock so threads always see the latest value set.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HddAvailData {
    /**
     * HDD利用可否
     */
    public enum HddAvail {
        /**
         * The value held before setHddAvail is first called.
         */
        NONE,
        CAN_AVAIL,
        CANT_AVAIL
    };

    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    private HddAvail mIsAvail = HddAvail.NONE;

    public HddAvail getHddAvail() {
        readLock.lock();
        try {
            return mIsAvail;
        } finally {
            readLock.unlock();
        }
    }

    public void setHddAvail(HddAvail avail) {
        writeLock.lock();
        try {
            mIsAvail = avail;
        } finally {
            writeLock.unlock();
        }
    }
}
