/*
 * Public entry point for reading known media, asking for a refreshed media list, listing directory
 * files and reading storage sizes. requestFileList hands its result to the given listener later,
 * while getFileList returns files directly to the caller.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager;

import java.io.File;
import java.util.List;

import jp.co.velralio.advop.mediaapp.Facade;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;

public interface MediaFacade extends Facade {
	public MediaInfo getMediaInfo(int id);
	public MediaInfo getMediaInfo(MediaType type);

	public void requestMediaInfoList();
	public List<MediaInfo> getMediaInfoList();
	
	public void requestFileList(int id, String dirURL, List<FileType> ftypes, MediaFileListResponseListener listener);
	public void addEventListener(MediaEventListener listener);
	public MediaSize getMediaSizeInfo(int id) throws Exception;
	public MediaSize getMediaSizeInfo(MediaType type) throws Exception;
	
	public File[] getFileList(String dirURL, List<FileType> ftypes);
}
