/*
 * Tracks removable media for SD and USB. reqUpdate asks mCheetahAccess about both media, while
 * notifyInEvent and notifyOutEvent turn raw int and string codes into MediaType, MediaMountTarget
 * and MediaStorageState values, update the MediaDataHolder and then pass the event to every
 * registered MediaEventListener. Each stored MediaInfoImpl gets an id from a counter that cycles
 * within MIN_INDEX..MAX_INDEX. The SD and USB mount states are static, so all instances share
 * them, and synchronized static accessors read and write them; getSelectedMediaMountState picks
 * one of them according to the media the main activity has selected.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaEventListener;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaInfo;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MountState;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.define.MediaStorageState;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class MediaMan {
	static final String	CNAME = "MediaCore";

	/**
	 * These bound the ids given to stored media info; mIndexId starts at MIN_INDEX and addIndex
	 * increments before each use, so ids run 2, 3, ... 999, then 1, 2 and onward.
	 */
	static final int MAX_INDEX = 999;
	static final int MIN_INDEX = 1;

	MediaDataHolder			mDataHolder;
	MediaCheetahAccess		mCheetahAccess;
	/**
	 * Listeners are called in the order they were added; addListener does not check for
	 * duplicates, so a listener added twice receives each event twice.
	 */
	List<MediaEventListener> mListeners;

	private int mIndexId = MIN_INDEX;

	/**
	 * Static, so one SD state and one USB state exist for the whole process no matter how many
	 * MediaMan objects are created.
	 */
	private static MountState	sSdMountState = MountState.UNMOUNT;
	private static MountState	sUsbMountState = MountState.UNMOUNT;

	public MediaMan(MediaDataHolder holder, MediaCheetahAccess access) {

		this.mDataHolder = holder;
		this.mCheetahAccess = access;
		mListeners = new ArrayList<MediaEventListener>();
		init();
	}

	private void init() {

	}

	public void prepare() {
		Logger.i(CNAME, "prepare start");

		reqUpdate();

		Logger.i(CNAME, "prepare end");
	}

	public void reqUpdate() {
		Logger.d(CNAME, "reqUpdate");
		mCheetahAccess.getMediaInfo(MediaType.SD);

		mCheetahAccess.getMediaInfo(MediaType.USB);

	}

	public void addListener(MediaEventListener listener) {
		Logger.d(CNAME, "addListener=" + listener);

		mListeners.add(listener);

	}

	/**
	 * Advances the id counter with wrap-around: 998 becomes 999, and 999 becomes MIN_INDEX (1).
	 */
	private void addIndex(){
		if(mIndexId == MAX_INDEX){
			mIndexId =  MIN_INDEX;
		}
		else{
			mIndexId++;
		}
	}

	/**
	 * Returns null when type, target or state does not map to a known value, or when the holder
	 * already has an entry of the same MediaType (null entries are skipped in that scan); only
	 * otherwise does it take a new id and store the entry.
	 */
	private MediaInfo setMediaInfo(int type, int target, String url, String state){
		MediaInfoImpl mediaInfo = null;

		Logger.e(CNAME, "setMediaInfo1.");
		MediaType mtype = MediaType.getMediaType(type);
		if(mtype == null){
			Logger.e(CNAME, "setMediaInfo err. invalid type=" + type);
			return mediaInfo;
		}

		MediaMountTarget mtarget = MediaMountTarget.getMediaMountTarget(target);
		if(mtarget == null){
			Logger.e(CNAME, "setMediaInfo err. invalid target=" + target);
			return mediaInfo;
		}

		MediaStorageState mstate = MediaStorageState.getMediaStorageState(state);
		if(mstate == null){
			Logger.e(CNAME, "setMediaInfo err. invalid state=" + state);
			return mediaInfo;
		}

		List<MediaInfo> mediaList = mDataHolder.getMediaInfoes();
		for(MediaInfo m : mediaList){
			if(m == null){
				Logger.e(CNAME, "setMediaInfo mediaInfo=null");
				continue;
			}

			if(mtype.equals(m.getMediaType())){
				Logger.i(CNAME, "media state not change");
				return mediaInfo;
			}
		}

		addIndex();
		mediaInfo = new MediaInfoImpl(mIndexId, url, mtype, mtarget, mstate);
		mDataHolder.setMediaInfo(mediaInfo);

		return mediaInfo;
	}

	/**
	 * Unlike the raw-code overload, this makes no duplicate check: each call takes a new id and
	 * hands a new entry to the holder.
	 */
	private MediaInfo setMediaInfo(MediaType type, MediaMountTarget target, String url, MediaStorageState storageState){
		MediaInfoImpl mediaInfo = null;

		Logger.e(CNAME, "setMediaInfo");

		addIndex();

		mediaInfo = new MediaInfoImpl(mIndexId, url, type, target, storageState);
		mDataHolder.setMediaInfo(mediaInfo);

		return mediaInfo;
	}

	public void notifyInEvent(int type, int target, String url, String state) {
		Logger.e(CNAME, "notifyInEvent type=" + type + " target=" + target + " path=" + url + " state=" + state);

		MediaType mtype = MediaType.getMediaType(type);
		MediaMountTarget mtarget = MediaMountTarget.getMediaMountTarget(target);
		MediaStorageState mstate = MediaStorageState.getMediaStorageState(state);

		// All three codes must map to known values; otherwise the event is dropped and no listener
		// hears of it.
		if(mtype == null || mtarget == null || mstate == null){
			Logger.i(CNAME, "illegal params.");
			return;
		}

		// Only a PANEL target records media info; listeners are still told of the mount for any
		// valid target.
		if (mtarget == MediaMountTarget.PANEL) {
			setMediaInfo(mtype, mtarget, url, mstate);
		}

		sendInEvent(mtype, mtarget);
	}

	public void notifyOutEvent(int type, int target, String url) {

		Logger.i(CNAME, "notifyOutEvent. type=" + type + ", target=" + target + ", path=" + url);

		MediaType mtype = MediaType.getMediaType(type);
		MediaMountTarget mtarget = MediaMountTarget.getMediaMountTarget(target);
		if(mtype == null || mtarget==null){
			Logger.i(CNAME, "illegal params.");
			return;
		}

		// Entries are removed by media type for every target except GW; a failed removal is only
		// logged, and listeners are still notified.
		if(mtarget != MediaMountTarget.GW){
			boolean isSuccess = mDataHolder.removeMediaInfo(mtype);
			if(isSuccess == false){
				Logger.e(CNAME, "can't remove media info.");
			}
		}

		sendOutEvent(mtype, mtarget);
	}

	private void sendInEvent(MediaType mediaType, MediaMountTarget target) {
		for(MediaEventListener listener: mListeners) {
			listener.onReceiveMediaIn(mediaType, target);
		}
	}

	private void sendOutEvent(MediaType mediaType, MediaMountTarget target) {
		for(MediaEventListener listener: mListeners) {
			listener.onReceiveMediaOut(mediaType, target);
		}
	}

	/**
	 * mountState must not be null, because its toString is called for the log before it is stored.
	 */
	public synchronized static void setSdMountState(MountState mountState) {
		Logger.d(CNAME, "setSdMountState = " + mountState.toString());
		sSdMountState = mountState;
	}

	public synchronized static MountState getSdMountState() {
		return sSdMountState;
	}

	public synchronized static void setUsbMountState(MountState mountState) {
		Logger.d(CNAME, "setUsbMountState = " + mountState.toString());
		sUsbMountState = mountState;
	}

	public synchronized static MountState getUsbMountState() {
		return sUsbMountState;
	}

	public static void setMountState(MediaType type, MountState mountState) {
		if (type != null) {
			// A null type is ignored; any type other than SD, not only USB, updates the USB state.
			if (type.equals(MediaType.SD)) {
				setSdMountState(mountState);
			} else {
				setUsbMountState(mountState);
			}
		}
	}

	public static MountState getSelectedMediaMountState() {
		MediaType selectedMediaType = MediaAppApplication.getIns().getMainActivity().getSelectedMedia();
		// With no selected media the result is UNMOUNT, and neither stored state is read.
		if (selectedMediaType == null) {
			return MountState.UNMOUNT;
		} else if (selectedMediaType.equals(MediaType.SD)) {
			return getSdMountState();
		} else {
			return getUsbMountState();
		}
	}

	public void notifyChangeMountEvent(ChangeMountResult result) {
		sendChangeMountEvent(result);
	}

	private void sendChangeMountEvent(ChangeMountResult result) {
		for (MediaEventListener listener : mListeners) {
			listener.onReceiveChangeMount(result);
		}
	}

	public void notifyUnmountPreivous() {
		Logger.i(CNAME, "notifyUnmountAsk");
		for (MediaEventListener listener : mListeners) {
			// アンマウント要求イベント
			listener.onReceiveUnmountPrevious();
		}
	}
}
