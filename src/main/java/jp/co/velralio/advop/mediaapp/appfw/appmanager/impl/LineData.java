/*
 * Holds the line state: an online or offline mode, the offline detail and an AppID, each starting
 * at its None value. They are read and replaced through simple getters and setters.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.define.AppID;
import jp.co.velralio.advop.mediaapp.common.define.OffLineDetail;

public class LineData {
	
	/**
	 * None is the mode held before setLineMode is first called, distinct from OnLine and OffLine.
	 */
	public enum LineMode {
		None,
		OnLine,
		OffLine
	};
	
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();
    
    private LineMode mMode = LineMode.None;
    private OffLineDetail mDetail = OffLineDetail.None;
    private AppID mAppID = AppID.None;
    
    public LineMode getLineMode() {
    	return mMode;
    }

    public void setLineMode(LineMode mode) {
    	this.mMode = mode;
    }

    public OffLineDetail getLineDetail() {
    	return mDetail;
    }

    public void setLineDetail(OffLineDetail detail) {
    	this.mDetail = detail;
    }

    public AppID getAppID() {
    	return mAppID;
    }

    public void setAppID(AppID appID) {
    	this.mAppID = appID;
    }
}
