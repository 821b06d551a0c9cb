/*
 * Keeps the current tray list and a roll-paper flag behind one fair ReentrantReadWriteLock, so
 * threads replacing, appending to or clearing the list do not interleave with readers copying it.
 * Readers get a new ArrayList typed as PrintTrayInfo, so changes made to that copy never reach
 * mTrayList.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;

public class SystemTrayDataHolder {

	@SuppressWarnings("unused")
	static final String			CNAME = "SystemTrayInfoHolder";

	/**
	 * Passing true makes the lock fair: waiting threads acquire it roughly in arrival order.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
	private final Lock readLock = lock.readLock();
	private final Lock writeLock = lock.writeLock();

	List<SystemTrayData> mTrayList = new ArrayList<SystemTrayData>();	// 保持しているトレイリスト
	boolean isExistRollPaper = false;									// ロール紙検出結果

	public boolean isExistRollPaper()
	{
		writeLock.lock();
		try {
			return isExistRollPaper;
		}
		finally {
			writeLock.unlock();
		}
	}

	public void setRollPaper(boolean isExistRoll)
	{
		writeLock.lock();
		try {
			isExistRollPaper = isExistRoll;
		}
		finally {
			writeLock.unlock();
		}
	}

	public List<PrintTrayInfo> getTrayList()
	{
		readLock.lock();
		try {
			// シャローコピーしてリストを返す
			return new ArrayList<PrintTrayInfo>(mTrayList);
		}
		finally {
			readLock.unlock();
		}
	}

	/**
	 * Keeps the caller's list object itself, so later setTray and clearTray calls modify that same
	 * list.
	 */
	public void setTrayList(List<SystemTrayData> trayList) {
		writeLock.lock();
		try {
			mTrayList = trayList;
		}
		finally {
			writeLock.unlock();
		}
	}

	public void setTray(SystemTrayData tray) {
		writeLock.lock();
		try {
			mTrayList.add(tray);
		}
		finally {
			writeLock.unlock();
		}
	}

	public void clearTray()
	{
		writeLock.lock();
		try {
			mTrayList.clear();
		}
		finally {
			writeLock.unlock();
		}
	}

}
