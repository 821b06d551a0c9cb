/*
 * Implements the media facade by wiring a data holder, a Cheetah access helper, a MediaMan built
 * on both, a file utility and a message dispatcher. init registers the dispatcher as media event
 * listener with the Cheetah facade, and prepare asks MediaMan to prepare. Media queries read the
 * data holder on the calling thread. requestFileList and addEventListener instead post work to the
 * CORE handler through the system facade, so their effects happen later on that handler.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.velralio.advop.mediaapp.FacadeSet;
import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaEventListener;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaFacade;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaFileListResponseListener;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaInfo;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaSize;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

public class MediaFacadeImpl implements MediaFacade {
	static final String CNAME = "MediaManFacadeImpl";

	private FacadeSet mFacadeSet = null;
	
	
	/**
	 * Bundles the four requestFileList arguments so they travel as one object through putFunction
	 * to reqFileList.
	 */
	private class ArgReqFList {
		private int mMid;
		private String mDirURL;
		private List<FileType> mFtypes;
		private MediaFileListResponseListener mListener;
		
		private ArgReqFList(int mid, String dirURL, List<FileType> ftypes, MediaFileListResponseListener listener) {
			mMid = mid;
			mDirURL = dirURL;
			mFtypes = ftypes;
			mListener = listener;
		}
	}
	
	/**
	 * Runs on the CORE handler: lists the directory, then calls the listener once. For ERROR it
	 * passes a new empty list; for OK or OK_NUMOVER it wraps the utility's array with
	 * Arrays.asList, a fixed-size view.
	 */
	private RunnableEx<ArgReqFList> reqFileList = new RunnableEx<ArgReqFList>() {
		@Override
		public void run(ArgReqFList args) {
			int mid = args.mMid;
			String dir_url = args.mDirURL;
			List<FileType> ftypes = args.mFtypes;
			MediaFileListResponseListener listener = args.mListener;
			MediaUtility.FilesResponse res = mUtility.getFileList(dir_url, ftypes);
			List<File> flist;
			if ( res.getResult() != MediaFileListResponseListener.MEDIA_FLIST_RES.ERROR ) {
				flist = Arrays.asList(res.getFiles());
			} else {
				flist = new ArrayList<File>();
			}
			listener.onReceiveFileList(mid, res.getResult(), flist);
		};
	};

	/**
	 * Posted by addEventListener, so listeners are added to MediaMan on the CORE handler rather
	 * than on the caller's thread.
	 */
	RunnableEx<MediaEventListener> runAddEventListener = new RunnableEx<MediaEventListener>() {
		@Override
		public void run(MediaEventListener args) {
			mMediaMan.addListener(args);
		};
	};

	/**
	 * Field initializers run in declaration order. mDataHolder and mCheetahAccess therefore exist
	 * before MediaMan receives them, and mMediaMan exists before the dispatcher receives it;
	 * reordering these lines would pass null.
	 */
	private MediaDataHolder mDataHolder = new MediaDataHolder();
	private MediaCheetahAccess mCheetahAccess = new MediaCheetahAccess();
	private MediaMan mMediaMan = new MediaMan(mDataHolder, mCheetahAccess);
	private MediaUtility mUtility = new MediaUtility();

	private MediaMessageDispatcher mMediaMessageDispatcher = new MediaMessageDispatcher(mMediaMan);
	
	public MediaFacadeImpl() {
	}
	
	@Override
	public void init(FacadeSet facadeSet) {
		Logger.d(CNAME, "init");
		mFacadeSet = facadeSet;
		
		// Registers mMediaMessageDispatcher, built around mMediaMan, as the receiver of media
		// events from the Cheetah facade.
		MediaAppApplication.getIns().getCheetahFacade().registMediaEventListener(mMediaMessageDispatcher);
	}
	
	@Override
	public void prepare() {
		Logger.d(CNAME, "prepare");
		mMediaMan.prepare();
	}

	@Override
	public MediaInfo getMediaInfo(int id) {
		return mDataHolder.getMediaInfo(id);
	}

	@Override
	public MediaInfo getMediaInfo(MediaType type) {
		return mDataHolder.getMediaInfo(type);
	}

	@Override
	public List<MediaInfo> getMediaInfoList() {
		return mDataHolder.getMediaInfoes();
	}
	
	@Override
	public void requestMediaInfoList() {
		// Asks MediaMan to refresh and returns at once; the new list is read later through
		// getMediaInfoList.
		mMediaMan.reqUpdate();
	}


	@Override
	public void requestFileList(int id, String dirURL, List<FileType> ftypes, MediaFileListResponseListener listener) {
		ArgReqFList args = new ArgReqFList(id, dirURL, ftypes, listener);
		// Returns before the listing is made; the listener is called later from the CORE handler.
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, reqFileList, args);
	}
	
	@Override
	public void addEventListener(MediaEventListener listener) {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runAddEventListener, listener);
	}
	
	@Override
	public MediaSize getMediaSizeInfo(int id) throws Exception {
		MediaInfo mInfo = getMediaInfo(id);
		// Null means no media has this id; otherwise the size is read from the media's URL, and
		// the utility call may throw.
		return (mInfo != null) ? mUtility.getMediaSize(mInfo.getURL()) : null;
	}
	
	@Override
	public MediaSize getMediaSizeInfo(MediaType type) throws Exception {
		MediaInfo mInfo = getMediaInfo(type);
		return (mInfo != null) ? mUtility.getMediaSize(mInfo.getURL()) : null;
	}
	
	@Override
	public File[] getFileList(String dirURL, List<FileType> ftypes) {
		// Synchronous counterpart of requestFileList, run on the caller's thread; returns the
		// utility's array whatever its result code.
		MediaUtility.FilesResponse res = mUtility.getFileList(dirURL, ftypes);
		return res.getFiles();
	}
}
