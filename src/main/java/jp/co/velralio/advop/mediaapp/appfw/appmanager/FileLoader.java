package jp.co.velralio.advop.mediaapp.appfw.appmanager;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;

/**
 * Lists one folder of the medium for the media screens, as a Cursor with the MediaStore.Files
 * columns _ID, DATA (absolute path) and SIZE. Folders come first, then files, each by name
 * ignoring case. Print lists the folders and files of the types set by
 * setSupportedExtensionPrinter (DIR among them for folders); scan lists the folders and the files
 * of the types it writes. Hidden entries (name starting with ".") are left out.
 * While a folder is listed, a change in it is posted to the listeners as MESSAGE_UPDATE_LIST with
 * the folder's path as obj; a change of the print file types is posted with a null obj.
 */
public class FileLoader {

	private static final String CNAME = "FileLoader";

	/** 一覧更新の通知 */
	public static final int MESSAGE_UPDATE_LIST = 1;

	private static final String[] COLUMNS = {
			MediaStore.Files.FileColumns._ID,
			MediaStore.Files.FileColumns.DATA,
			MediaStore.Files.FileColumns.SIZE };

	/** Types listed for scan: folders and the files scan writes. */
	private static final List<FileType> SCAN_FILE_TYPES = Arrays.asList(
			FileType.DIR, FileType.JPG, FileType.PDF, FileType.TIFF);

	/** Changes of a folder's entries. */
	private static final int OBSERVE_EVENTS = FileObserver.CREATE | FileObserver.DELETE
			| FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CLOSE_WRITE;

	private static FileLoader sInstance;

	private final List<Handler> mListeners = new CopyOnWriteArrayList<Handler>();

	private List<FileType> mSupportedExtensionPrinter = new ArrayList<FileType>();

	private Cursor mCurrentCursor;

	private FileObserver mObserver;

	private String mObservedPath;

	private FileLoader() {
	}

	public static synchronized FileLoader getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new FileLoader();
		}
		return sInstance;
	}

	public void addListener(Handler listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void removeListener(Handler listener) {
		mListeners.remove(listener);
	}

	/**
	 * Sets the types listed for print. A change is posted to the listeners.
	 *
	 * @param types 印刷可能なファイル種別（フォルダはDIR）
	 */
	public synchronized void setSupportedExtensionPrinter(List<FileType> types) {
		List<FileType> newTypes = new ArrayList<FileType>(types);
		if (!(newTypes.containsAll(mSupportedExtensionPrinter) && mSupportedExtensionPrinter.containsAll(newTypes))) {
			mSupportedExtensionPrinter = newTypes;
			Logger.i(CNAME, "setSupportedExtensionPrinter " + newTypes);
			notifyUpdate(null);
		}
	}

	/**
	 * Lists the folder.
	 *
	 * @param path 一覧を作るフォルダ
	 * @param kind 機能種別
	 * @return the list, empty when the folder cannot be read; null for a null path
	 */
	public synchronized Cursor readPath(String path, FunctionKind kind) {
		Logger.d(CNAME, "readPath " + path + " " + kind);
		if (path == null) {
			return null;
		}
		List<FileType> types = (kind == FunctionKind.PRINT) ? mSupportedExtensionPrinter : SCAN_FILE_TYPES;

		List<File> entries = new ArrayList<File>();
		File[] files = new File(path).listFiles();
		if (files == null) {
			Logger.w(CNAME, "readPath cannot list " + path);
		} else {
			for (File f : files) {
				if (f.getName().startsWith(".")) {
					continue;
				}
				FileType type = f.isDirectory() ? FileType.DIR : FileType.getFileTypeFromFName(f.getName());
				if (type != null && types.contains(type)) {
					entries.add(f);
				}
			}
		}
		entries.sort(ENTRY_ORDER);

		MatrixCursor cursor = new MatrixCursor(COLUMNS, entries.size());
		long id = 1;
		for (File f : entries) {
			cursor.addRow(new Object[] { id++, f.getAbsolutePath(), f.isDirectory() ? 0L : f.length() });
		}
		mCurrentCursor = cursor;
		observe(path);
		return cursor;
	}

	/**
	 * Closes the list read last and stops watching its folder.
	 */
	public synchronized void closeCurrentCursor() {
		if (mCurrentCursor != null && !mCurrentCursor.isClosed()) {
			mCurrentCursor.close();
		}
		mCurrentCursor = null;
		if (mObserver != null) {
			mObserver.stopWatching();
			mObserver = null;
			mObservedPath = null;
		}
	}

	/** Folders first, then by name ignoring case. */
	private static final Comparator<File> ENTRY_ORDER = new Comparator<File>() {
		@Override
		public int compare(File a, File b) {
			if (a.isDirectory() != b.isDirectory()) {
				return a.isDirectory() ? -1 : 1;
			}
			int ret = String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName());
			return ret != 0 ? ret : a.getName().compareTo(b.getName());
		}
	};

	private void observe(final String path) {
		if (path.equals(mObservedPath)) {
			return;
		}
		if (mObserver != null) {
			mObserver.stopWatching();
		}
		mObservedPath = path;
		mObserver = new FileObserver(new File(path), OBSERVE_EVENTS) {
			@Override
			public void onEvent(int event, String name) {
				notifyUpdate(path);
			}
		};
		mObserver.startWatching();
	}

	private void notifyUpdate(String path) {
		for (Handler listener : mListeners) {
			Message.obtain(listener, MESSAGE_UPDATE_LIST, path).sendToTarget();
		}
	}
}
