/*
 * Storage capacity figures for one media: total, used and free.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager;

public interface MediaSize {
	public long getTotalSize();
	public long getUsedSize();
	public long getFreeSize();
}
