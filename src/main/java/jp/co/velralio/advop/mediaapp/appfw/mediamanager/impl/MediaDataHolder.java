/*
 * Keeps the list of known media behind a fair read-write lock, so reads can overlap while updates
 * run alone. Lookups by id or type, and the full list, return fresh copies; a later update
 * therefore never alters an object a caller already holds. setMediaInfo keeps at most one entry
 * per media type and ignores null input and GW-target entries. Each removal drops the first match
 * by id or type and reports whether one was found.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaInfo;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class MediaDataHolder {
	static final String CNAME = "MediaDataHolder";
	private List<MediaInfoImpl> mMediaList = null;

	/**
	 * In fair mode the lock goes to waiting threads roughly in arrival order, so a steady stream
	 * of readers cannot hold off a writer.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
	private final Lock readLock = lock.readLock();
	private final Lock writeLock = lock.writeLock();
	
	public MediaDataHolder() {
		mMediaList = new ArrayList<>();
	}

	// media acquire
	MediaInfo getMediaInfo(int id) {
		readLock.lock();
		try {
			// The first entry with this id wins; null when none matches.
			for( MediaInfoImpl m : mMediaList ) {
				if ( id == m.getID() ) {
					return new MediaInfoImpl(m);
				}
			}
			return null;
			
		} finally {
			readLock.unlock();
		}
	}

	// media acquire
	MediaInfo getMediaInfo(MediaType type) {
		readLock.lock();
		try {
			// setMediaInfo keeps one entry per type, so at most one entry can match here.
			for( MediaInfoImpl m : mMediaList ) {
				if ( type== m.getMediaType() ) {
					return new MediaInfoImpl(m);
				}
			}
			return null;
			
		} finally {
			readLock.unlock();
		}
	}

	// media acquire
	List<MediaInfo> getMediaInfoes() {
		readLock.lock();
		try {
			// Both the list and its elements are new, so the caller may change the list without
			// touching mMediaList.
			List<MediaInfo> medias = new ArrayList<>();
			for( MediaInfoImpl m : mMediaList ) {
				 medias.add( new MediaInfoImpl(m) );
			}
			return medias;
			
		} finally {
			readLock.unlock();
		}
	}

	// MediaInfo update
	void setMediaInfo(MediaInfoImpl media) {
		// Null and GW-target entries are only logged and dropped; no lock is taken and the list
		// stays as it was.
		if ( media == null ) {
			Logger.w(CNAME, "setMediaInfo failed. media=null");
		} else if ( MediaMountTarget.GW == media.getMountTarget() ) {
			Logger.d(CNAME, "setMediaInfo failed. target=GW");
		} else {
			Logger.d(CNAME, "setMediaInfo. media=" + media.toString());
			
			writeLock.lock();
			try {
				Iterator<MediaInfoImpl> iter = mMediaList.iterator();
				// Every entry of the same type is removed before the append, whatever its id. For
				// example, a stored SD entry with id 3 is replaced by a new SD entry with id 5.
				while( iter.hasNext() ) {
					MediaInfoImpl m = iter.next();
					if ( m != null && m.getMediaType() == media.getMediaType() ) {
						Logger.d(CNAME, "setMediaInfo already exist. id=" + m.getID());
						iter.remove();
					}
				}
				mMediaList.add(media);
				
			} finally {
				// showLog runs while the write lock is still held, so the log shows the list as
				// just written.
				showLog();
				writeLock.unlock();
			}
		}
	}
	
	// MediaInfo update
	boolean removeMediaInfo(int id) {
		boolean ret = false;
		
		Logger.d(CNAME, "removeMediaInfo. id=" + id);
		writeLock.lock();
		try {
			Iterator<MediaInfoImpl> iter = mMediaList.iterator();
			while( iter.hasNext() ) {
				MediaInfoImpl m = iter.next();
				// Stops at the first id match; unlike the type variant, no showLog call follows.
				if ( m.getID() == id ) {
					Logger.d(CNAME, "removeMediaInfo type=" + m.getMediaType());
					iter.remove();
					ret = true;
					break;
				}
			}
		} finally {
			writeLock.unlock();
		}
		return ret;
	}
	
	// MediaInfo update
	boolean removeMediaInfo(MediaType type) {
		boolean ret = false;

		Logger.d(CNAME, "removeMediaInfo. type=" + type);
		writeLock.lock();
		try {
			Iterator<MediaInfoImpl> iter = mMediaList.iterator();
			while( iter.hasNext() ) {
				MediaInfoImpl m = iter.next();
				if ( m.getMediaType() == type ) {
					Logger.d(CNAME, "removeMediaInfo id=" + m.getID());
					iter.remove();
					ret = true;
					break;
				}
			}
		} finally {
			writeLock.unlock();
		}
		showLog();
		return ret;
	}
	
	/**
	 * Takes no lock of its own; setMediaInfo calls it while holding the write lock.
	 */
	void showLog() {
		Logger.i(CNAME, "Medias=");
		for( MediaInfoImpl m : mMediaList ) {
			Logger.i(CNAME, "id=" + m.getID() + " type=" + m.getMediaType() + " target=" + m.getMountTarget());
			Logger.i(CNAME, "path=" + m.getURL());
		}
	}
}
