/*
 * Holds the current power mode behind a fair read-write lock, so reads can run in parallel while a
 * write waits for them and then runs alone. It starts in STBY until setPowerMode is called.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.define.PowerMode;

public class PowerData {
    /**
     * true makes the lock fair, so waiting threads get it roughly in arrival order and a writer is
     * not starved by readers.
     */
    private final ReadWriteLock		lock = new ReentrantReadWriteLock(true);
    private final Lock				readLock =lock.readLock();
    private final Lock				writeLock =lock.writeLock();
    private PowerMode				mMode = PowerMode.STBY;

    public PowerMode getPowerMode(){
        readLock.lock();
        try {
            return mMode;
        }finally {
            readLock.unlock();
        }
    }

    public void setPowerMode(PowerMode mode){
        writeLock.lock();
        try {
            this.mMode = mode;
        }finally {
            writeLock.unlock();
        }
    }
}
