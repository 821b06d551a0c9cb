/*
 * Read-only view of one media entry: its numeric id, path URL, media type, mount target and
 * storage state.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager;

import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.define.MediaStorageState;

public interface MediaInfo {
	public int getID();
	public String getURL();
	public MediaType getMediaType();
	public MediaMountTarget getMountTarget();
	public MediaStorageState getStorageState();
}
