/*
 * Callback contract for media insertion and removal, unmount of the previous media, and mount
 * changes; media are named either by numeric id or by media type with mount target.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager;

import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;

public interface MediaEventListener {
	public void onReceiveMediaIn(int id);
	public void onReceiveMediaOut(int id);
	public void onReceiveMediaIn(MediaType type, MediaMountTarget target);
	public void onReceiveMediaOut(MediaType type, MediaMountTarget target);
	public void onReceiveMediaOut(MediaType type);
	public void onReceiveUnmountPrevious();
	public void onReceiveChangeMount(ChangeMountResult res);
}
