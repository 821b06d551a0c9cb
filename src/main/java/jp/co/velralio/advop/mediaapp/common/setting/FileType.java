/*
 * Maps file-name extensions to a small set of file kinds, each with a numeric index and its
 * accepted extensions. getFileTypeFromFName takes the text from the last dot onward, dot included,
 * and getFileType returns the first constant whose extension list matches it ignoring case, or
 * null.
 */
package jp.co.velralio.advop.mediaapp.common.setting;

public enum FileType {
	/**
	 * DIR lists no extensions, so no name or suffix lookup ever returns it.
	 */
	DIR		(0, new String[]{}),
	JPG		(1, new String[]{".jpg", ".jpeg"}),
	PDF		(2, new String[]{".pdf"}),
	TIFF		(3, new String[]{".tif", ".tiff"}),
	XPS		(4, new String[]{".xps", ".oxps"});

	private int mIndex;
	private String[] mSuffix;

	private FileType(int index, String[] suffix) {
		mIndex = index;
		mSuffix = suffix;
	}

	public int getIndex() {
		return mIndex;
	}

	public String[] getSuffix() {
		return mSuffix;
	}

	public boolean checkSuffix(String suffix) {
		for (String s : mSuffix) {
			if (s.equalsIgnoreCase(suffix)) {
				return true;
			}
		}
		return false;
	}

	public static FileType getFileType(String suffix) {
		for (FileType ft : FileType.values()) {
			if (ft.checkSuffix(suffix))
				return ft;
		}
		return null;
	}

	/**
	 * get FileType from file name.
	 * @param fileName
	 * @return
	 */
	public static FileType getFileTypeFromFName(String fileName) {
		FileType ret = null;

		if (null != fileName) {
			int point = fileName.lastIndexOf(".");

			if (-1 != point) {
				String suffix = fileName.substring(point);

				if (null != suffix)
					ret = getFileType(suffix);
			}
		}

		return ret;
	}
}
