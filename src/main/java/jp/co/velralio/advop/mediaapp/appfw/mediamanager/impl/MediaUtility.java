/*
 * Answers storage queries for a mounted medium. getMediaSize turns StatFs block counts into byte
 * totals. getFileList lists a directory, filters it by FileType suffixes through ExtFilter, sorts
 * it with comp and wraps the outcome in a FilesResponse. Setting the static stop flag makes the
 * filter reject every entry and the comparator skip its work, which cuts a long listing short.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl;

import android.os.StatFs;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaFileListResponseListener.MEDIA_FLIST_RES;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaSize;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;

/**
 * Every instance shares the one static stop flag; being an AtomicBoolean, a value set from another
 * thread is seen by a listing in progress, and it stays set until setReadStop(false) is called.
 */
public class MediaUtility {

    private static final String CNAME = "MediaUtility";

	// 読み取り中断用のフラグ
	private static AtomicBoolean isReadStop = new AtomicBoolean(false);

	MediaSize getMediaSize(String mountPoint) throws Exception {

		StatFs sf = new StatFs(mountPoint);

		// The int block values are widened to long here, so the products below are computed in
		// long; for example, 4096-byte blocks with 1000 total and 250 available give 4,096,000
		// total, 1,024,000 free and 3,072,000 used bytes.
		long blockSize = sf.getBlockSize();
		long totalBlocks = sf.getBlockCount();
		long availableBlocks = sf.getAvailableBlocks();

		long totalSize = blockSize * totalBlocks;
		long freeSize = blockSize * availableBlocks;
		long usedSize = blockSize * (totalBlocks - availableBlocks);
		MediaSizeImpl size = new MediaSizeImpl(totalSize, freeSize, usedSize);
		return size;
	}

	FilesResponse getFileList(String target, List<FileType> extList) {
		MEDIA_FLIST_RES result;
		File dir = new File(target);
		Logger.i(CNAME, "getFileList 1 exists=" + dir.exists() + " isDir=" + dir.isDirectory() + "name=" + target);
		File[] files;
		FilesResponse res;
		// A missing path or a non-directory yields ERROR with null files; a null listing yields OK
		// with an empty array; a null extList lists every entry unfiltered.
		if (dir.exists() && dir.isDirectory()) {
			if (extList == null) {
				Logger.i(CNAME, "getFileList 3");
				files = dir.listFiles();
			} else {
				ExtFilter extFilter = new ExtFilter(extList);
                Logger.i(CNAME, "listFiles start");
                files = dir.listFiles(extFilter);
                Logger.i(CNAME, "listFiles end");
			}
			if (files != null) {
				File[] res_files;
				int len = files.length;
				result = MEDIA_FLIST_RES.OK;
				res_files = new File[len];
				System.arraycopy(files, 0, res_files, 0, len);
                Logger.i(CNAME, "sort start");
				Arrays.sort(res_files, comp);
                Logger.i(CNAME, "sort end");
				res = new FilesResponse(result, res_files);
			} else {
				result = MEDIA_FLIST_RES.OK;
				res = new FilesResponse(result, new File[0]);
			}
		} else {
			Logger.i(CNAME, "getFileList err");
			result = MEDIA_FLIST_RES.ERROR;
			res = new FilesResponse(result, null);
		}
		return res;
	}

	private class ExtFilter implements FileFilter{
		private List<FileType>  mTypes;

		ExtFilter(List<FileType> types){
			this.mTypes = types;
		}

		@Override
		public boolean accept(File f) {
			boolean ret = false;

			// 読み取り中断用のフラグがTrueであれば無条件に除外する
			if(true != isReadStop.get()) {
				for (FileType type : mTypes) {
					// Directories pass only when DIR is among the requested types; files pass when
					// their name ends with any suffix of any other requested type.
					if (type == FileType.DIR) {
						if (f.isDirectory()) {
							ret = true;
							break;
						}
					} else {
						if (!f.isFile())
							continue;
						String file_name;
						String[] suffix = type.getSuffix();
						for (String ext : suffix) {
                            file_name = f.getName();
							// Only the file name is lowercased, so a suffix matches only if
							// getSuffix returns it in lowercase; for example, Photo.JPG is tested
							// as photo.jpg.
							if (true == file_name.toLowerCase(Locale.ENGLISH).endsWith(ext)) {
								ret = true;
								break;
							}
						}
					}
				}
			}
			return ret;
		}
	}

	Comparator<File> comp = new Comparator<File>() {

		@Override
		public int compare(File f1, File f2) {
			// When the stop flag is set, -1 is returned without examining either file.
			int ret = -1;

			// 読み取り中断用のフラグがTrueであれば比較を行わない
			if(true != isReadStop.get()) {

				int idx_f1 = 0;
				int idx_f2 = 0;
				FileType f_type;

				f_type = getFileType(f1);
				if (f_type != null) {
					idx_f1 = f_type.getIndex();
				}
				f_type = getFileType(f2);
				if (f_type != null) {
					idx_f2 = f_type.getIndex();
				}

				// Entries sort first by FileType index, with unrecognized files counted as index
				// 0, then by case-sensitive name, so among equal indexes Zoo comes before apple.
				if (idx_f1 > idx_f2) {
					ret = 1;
				} else if (idx_f1 < idx_f2) {
					ret = -1;
				} else {
					ret = f1.getName().compareTo(f2.getName());
				}
			}
			return ret;
		}
	};

	private FileType getFileType(File file) {
		FileType type = null;
		if (file.isDirectory()) {
			type = FileType.DIR;
		}
		else{
			String file_name = file.getName();
			// The suffix keeps its dot and original case, so song.live.MP3 gives .MP3; a
			// non-directory name without a dot yields null.
			int s_pos = file_name.lastIndexOf(".");
			if (s_pos != -1) {
				String suffix = file_name.substring(s_pos);
				type = FileType.getFileType(suffix);
			}
		}
		return type;
	}

	class FilesResponse{
		MEDIA_FLIST_RES result;
		File[] files;

		FilesResponse(MEDIA_FLIST_RES res, File[] files){
			this.result = res;
			this.files = files;
		}

		MEDIA_FLIST_RES getResult(){
			return result;
		}

		File[] getFiles(){
			return files;
		}
	}

	// 下記は読み取り中断のためのフラグ設定メソッド
	public static void setReadStop(boolean isStop){
		// フラグの変更
		isReadStop.set(isStop);
	}
}
