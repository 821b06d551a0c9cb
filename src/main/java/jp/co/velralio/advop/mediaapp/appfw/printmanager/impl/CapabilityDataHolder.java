/*
 * Keeps the list of PDL types and one CapabilityData per PDL type behind a fair read-write lock,
 * so many readers can work at once while each write is exclusive. getPdlList returns a new list
 * and getCapabilityType a new CapabilityData, so changes a caller makes to them never reach the
 * held data. The setters store the given objects directly and then log the new value.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;

/**
 * Capability data shared among classes of printmanager package.
 *
 */
public class CapabilityDataHolder {

	static final String CNAME = "CapabilityDataHolder";

	private List<PdlType> mPdlList;
	private Map<PdlType, CapabilityData> mCapabilityMap;

	private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
	private final Lock readLock = lock.readLock();
	private final Lock writeLock = lock.writeLock();


	public CapabilityDataHolder() {

		mCapabilityMap = new HashMap<PdlType, CapabilityData>();
	}

	public List<PdlType> getPdlList() {
		readLock.lock();
		try {
			if (mPdlList == null) {
				return null;
			}
			return new ArrayList<PdlType>(mPdlList);
		} finally {
			readLock.unlock();
		}
	}

	public void setPdlList(List<PdlType> pdlList) {
		writeLock.lock();
		try {
			this.mPdlList = pdlList;
		} finally {
			writeLock.unlock();
		}

		showPdl();
	}

	/**
	 * Returns null for an unknown PDL type. containsKey and get run under one read lock, so no
	 * write can land between them.
	 */
	public CapabilityData getCapabilityType(PdlType pdlType) {

		this.readLock.lock();
		try {
			if (! mCapabilityMap.containsKey(pdlType)) {
				return null;
			}
			// Make copy
			return new CapabilityData(mCapabilityMap.get(pdlType));
		} finally {
			this.readLock.unlock();
		}
	}

	public void setCapability(PdlType pdlType,CapabilityData capability) {
		this.writeLock.lock();
		try {
			this.mCapabilityMap.put(pdlType,capability);
		} finally {
			this.writeLock.unlock();
		}

		// Logging runs after the write lock is released and showCapa takes the read lock itself,
		// so another write can land in between and the log may show that newer value.
		showCapa(pdlType);
	}

	void showCapa(PdlType pdlType) {
		CapabilityData capa;
		this.readLock.lock();
		try {
			capa = mCapabilityMap.get(pdlType);
		} finally {
			this.readLock.unlock();
		}
		Logger.i(CNAME, "capa: " + capa);
	}
	void showPdl() {
		Logger.i(CNAME, "pdllist: " + mPdlList.toString());
	}
}
