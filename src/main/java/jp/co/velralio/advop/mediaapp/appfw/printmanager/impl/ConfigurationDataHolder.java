/*
 * Holds printer configuration values: whether user codes are in use, which functions they
 * restrict, whether media can be used, a tray priority list and whether preview is allowed. The
 * first four are read and written under a fair read-write lock, while the preview flag is volatile
 * and is accessed without the lock.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.printer.UserCodeRestrictedFunc;

public class ConfigurationDataHolder {

	static final String CNAME = "ConfigurationDataHolder";

	private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
	private final Lock readLock = lock.readLock();
	private final Lock writeLock = lock.writeLock();
	private boolean mIsUserCode;
	private UserCodeRestrictedFunc mUserCodeFunc;
	private boolean mCanUseMedia;
	private List<PrinterTrayPriority> mTrayPriorityList;
	private volatile boolean mCanPreview;

	/**
	 * Defaults until a setter runs: no user code, UserCodeRestrictedFunc.NONE, media not usable, a
	 * null tray priority list and preview allowed.
	 */
	public ConfigurationDataHolder() {
		mIsUserCode=false;
		mUserCodeFunc = UserCodeRestrictedFunc.NONE;
		mCanUseMedia = false;
		mTrayPriorityList = null;
		mCanPreview = true;
	}

	public boolean getIsUserCode() {
		readLock.lock();
		try {
			return this.mIsUserCode;
		} finally {
			readLock.unlock();
		}
	}

	public void setIsUserCode(boolean isUserCode) {
		writeLock.lock();
		try {
			this.mIsUserCode = isUserCode;
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * Returns the held list itself. The lock covers only the read of the reference, not the
	 * caller's later use of the list.
	 */
	public List<PrinterTrayPriority> getTrayPriorityList() {
		readLock.lock();
		try {
			return this.mTrayPriorityList;
		} finally {
			readLock.unlock();
		}
	}

	public void setTrayPriorityList(List<PrinterTrayPriority> trayPriorityList) {
		writeLock.lock();
		try {
			this.mTrayPriorityList = trayPriorityList;
		} finally {
			writeLock.unlock();
		}
	}

	public boolean getCanUseMedia() {
		readLock.lock();
		try {
			return this.mCanUseMedia;
		} finally {
			readLock.unlock();
		}
	}

	public void setCanUseMedia(boolean mCanUseMedia) {
		writeLock.lock();
		try {
			this.mCanUseMedia = mCanUseMedia;
		} finally {
			writeLock.unlock();
		}
	}

	public UserCodeRestrictedFunc getUserCodeFunc() {
		readLock.lock();
		try {
			return mUserCodeFunc;
		} finally {
			readLock.unlock();
		}
	}

	public void setUserCodeFunc(UserCodeRestrictedFunc mUserCodeFunc) {
		writeLock.lock();
		try {
			this.mUserCodeFunc = mUserCodeFunc;
		} finally {
			writeLock.unlock();
		}
	}


	/**
	 * No lock here; because the field is volatile, a write from one thread is visible to readers
	 * on other threads.
	 */
	public boolean getCanPreview() {
		return mCanPreview;
	}

	public void setCanPreview(boolean mCanPreview) {
		this.mCanPreview = mCanPreview;
	}
}
