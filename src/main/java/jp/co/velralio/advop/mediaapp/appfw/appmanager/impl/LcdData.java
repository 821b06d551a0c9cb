/*
 * Holds the current LCD mode, starting at UNKNOWN, and reads and replaces it under a fair
 * read-write lock.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.define.LcdMode;

public class LcdData {
	private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
	private final Lock readLock = lock.readLock();
	private final Lock writeLock = lock.writeLock();

	private LcdMode mMode = LcdMode.UNKNOWN;
	
	public LcdMode getLcdMode() {
		readLock.lock();
		try {
			return mMode;
		} finally {
			readLock.unlock();
		}
	}
	
	/**
	 * Stores the given mode as is, including null; getLcdMode then returns it.
	 */
	public void setLcdMode(LcdMode mode) {
		writeLock.lock();
		try {
			this.mMode = mode;
		} finally {
			writeLock.unlock();
		}
	}
}
