/*
 * Holds a mount state, an integer id and a URL string, all set at construction and exposed
 * read-only through MediaStateInfo.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaStateInfo;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MountState;

public class MediaStateInfoImpl implements MediaStateInfo {

	/***************************
	*         Field
	***************************/
	private MountState  mMountState;

	private int     mID;
	private String  mURL;

	/* コンストラクタ */
	public MediaStateInfoImpl(MountState state, int id, String url){

		this.mMountState = state;
		this.mID = id;
		this.mURL = url;
	}

	/**
	 * Copy constructor; stateInfo must not be null, and the state and URL references are shared
	 * with the source, not duplicated.
	 */
	public MediaStateInfoImpl(MediaStateInfoImpl stateInfo){
		this.mMountState = stateInfo.getState();
		this.mID = stateInfo.getID();
		this.mURL = stateInfo.getURL();
	}

	/***************************
	*        Methods
	***************************/
	@Override
	public MountState getState() {
		return mMountState;
	}

	@Override
	public int getID() {
		return mID;
	}

	@Override
	public String getURL() {
		return mURL;
	}
}
