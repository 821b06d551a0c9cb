/*
 * Holds the HDD connection state and RAM disk state, both UNKNOWN until set, and guards every read
 * and write of each field with a fair read-write lock. Each getter or setter locks around a single
 * field, so a reader gets a current value for either field but is not assured of a matching pair.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.advop.mediaapp.common.define.RamDiskState;

public class SysConfigData {
	/**
	 * The true argument makes the lock fair, so waiting threads are granted it roughly in arrival
	 * order rather than letting readers hold off a writer.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
	private final Lock readLock = lock.readLock();
	private final Lock writeLock = lock.writeLock();
	private HddConnectState mHddState;
	private RamDiskState mRamState;

	public SysConfigData() {
		mHddState = HddConnectState.UNKNOWN;
		mRamState = RamDiskState.UNKNOWN;
	}

	/**
	 * HDDの接続状況を取得する<br>
	 *
	 * @return HddStateの状態(HddConnectState型)
	 */
	HddConnectState getHddState() {

		HddConnectState data;

		readLock.lock();
		try {
			data = mHddState;
		} finally {
			readLock.unlock();
		}
		return data;
	}

	/**
	 * HddStateの状態を更新する<br>
	 * @param state セット対象のステータス
	 */
	void setHddState(HddConnectState state) {

		writeLock.lock();
		try {
			mHddState = state;
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * RAMディスクの接続状況を取得する<br>
	 *
	 * @return RamStateの状態(RamDiskState型)
	 */
	RamDiskState getRamState() {

		RamDiskState data;

		readLock.lock();
		try {
			data = mRamState;
		} finally {
			readLock.unlock();
		}

		return data;
	}

	/**
	 * RamStateの状態を更新する<br>
	 * @param state セット対象の状態
	 */
	void setRamState(RamDiskState state) {

		writeLock.lock();
		try {
			mRamState = state;
		} finally {
			writeLock.unlock();
		}
	}

}
