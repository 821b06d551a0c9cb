/*
 * Passes a media state request for one media type to the facade from getCheetahFacade; the method
 * returns nothing.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;

public class MediaCheetahAccess {
	void getMediaInfo(MediaType type) {
		MediaAppApplication.getIns().getCheetahFacade().getReceiveMediaStateInfo(type);
	}
}
