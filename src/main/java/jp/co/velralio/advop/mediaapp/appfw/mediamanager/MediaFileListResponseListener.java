/*
 * Callback that receives a directory listing together with a result code and the id given in the
 * request.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager;

import java.io.File;
import java.util.List;

public interface MediaFileListResponseListener {
	public static enum MEDIA_FLIST_RES {
		OK,						// Normal End
		OK_NUMOVER,			// Number Over
		ERROR					// Error
	}

	public void onReceiveFileList(int id, MEDIA_FLIST_RES ret, List<File> fileList);
}
