/*
 * Value holder with no setters for one media entry's id, URL, type, mount target and storage
 * state. MediaDataHolder uses the copy constructor to hand out snapshots, and toString prints
 * every field for logging.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaInfo;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.define.MediaStorageState;

public class MediaInfoImpl implements MediaInfo {
	private int mID;
	private String mURL;
	private MediaType mMediaType;
	private MediaMountTarget mMountTarget;
	private MediaStorageState mStorageState;

	/**
	 * The storage state is left null here, so getStorageState returns null and toString prints it
	 * as null.
	 */
	public MediaInfoImpl(int id, String url, MediaType mediaType, MediaMountTarget mountTarget) {
		this.mID = id;
		this.mURL = url;
		this.mMediaType = mediaType;
		this.mMountTarget = mountTarget;
	}
	
	public MediaInfoImpl(int id, String url, MediaType mediaType, MediaMountTarget mountTarget, MediaStorageState storageState){
		this.mID = id;
		this.mURL = url;
		this.mMediaType = mediaType;
		this.mMountTarget = mountTarget;
		this.mStorageState = storageState;
	}

	/**
	 * Copies field by field through the getters; a null argument throws NullPointerException.
	 */
	public MediaInfoImpl(MediaInfoImpl mediaInfo) {
		this.mID = mediaInfo.getID();
		this.mURL = mediaInfo.getURL();
		this.mMediaType = mediaInfo.getMediaType();
		this.mMountTarget = mediaInfo.getMountTarget();
		this.mStorageState = mediaInfo.getStorageState();
	}

	@Override
	public int getID() {
		return mID;
	}

	@Override
	public String getURL() {
		return mURL;
	}

	@Override
	public MediaType getMediaType() {
		return mMediaType;
	}

	@Override
	public MediaMountTarget getMountTarget() {
		return mMountTarget;
	}
	
	@Override
	public MediaStorageState getStorageState() {
		return mStorageState;
	}
	
	@Override
	public String toString() {
		String str = MediaInfoImpl.class.getSimpleName() + "["
				+ "id=" + mID
				+ ", URL=" + mURL
				+ ", type=" + mMediaType
				+ ", target=" + mMountTarget
				+ ", storage=" + mStorageState
				+ "]";
		return str;
	}
}
