/*
 * Read-only pairing of a media id, its URL and mount state.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager;

public interface MediaStateInfo {
	public int getID();
	public String getURL();
	public MountState getState();
}
