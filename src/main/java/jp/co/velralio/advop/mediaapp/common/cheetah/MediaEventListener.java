/*
 * Callback for media events: the result of a mount change, mount and unmount with type and path,
 * state codes with disabled media types, and a notice given before unmount. Unlike the other
 * listeners here, it extends no interface.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;

/**
 *
 * メディア関連のイベント受信の通知先インターフェース
 *
 */
public interface MediaEventListener{

	public void onReceiveChangeMountEvent(ChangeMountResult result);

	public void onReceiveMediaMountedEvent(int messageCode, int mountType, String mountPath, String uuid);

	public void onReceiveMediaStateEvent(int statusCode, int errorCode, String disabledMediaTypes);

	public void onReceiveMediaUnMountedEvent(int messageCode, int mountType, String mountPath);

	public void onReceiveMediaUnMountedPrevious();
}
