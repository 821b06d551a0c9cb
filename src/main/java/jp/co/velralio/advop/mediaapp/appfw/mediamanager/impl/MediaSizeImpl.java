/*
 * Holds byte counts for a medium's total, free and used space exactly as the constructor receives
 * them; there are no setters, and nothing checks that free plus used equals total.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaSize;

public class MediaSizeImpl implements MediaSize {

	// 総容量（バイト）
	private long mTotalSize = 0;

	// 使用可能容量（バイト）
	private long mFreeSize = 0;

	// 使用済み容量（バイト）
	private long mUsedSize = 0;

	public MediaSizeImpl(long totalSize, long freeSize, long usedSize) {
		this.mTotalSize = totalSize;
		this.mFreeSize = freeSize;
		this.mUsedSize = usedSize;
	}

	@Override
	public long getTotalSize() {
		return mTotalSize;
	}

	@Override
	public long getFreeSize() {
		return mFreeSize;
	}

	@Override
	public long getUsedSize() {
		return mUsedSize;
	}
}
