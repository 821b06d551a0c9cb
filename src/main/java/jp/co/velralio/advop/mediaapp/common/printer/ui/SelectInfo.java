/*
 * Holds one selectable print option: its select type, a text resource id, an optional feedback
 * text id and an optional array of icon ids. Instances are created only within this package, and
 * only the text id can change afterwards.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

public class SelectInfo {
	private static final String CNAME = "SelectInfo";
	public static final int NO_RES_ID = -1;

	PrintSelectType mSelectType;
	int mTextRid;
	int mFeedBackTextRid;
	int[] mIconRid;

	/**
	 * This leaves mIconRid null, and getIconRid reads mIconRid.length, so getIconRid must not be
	 * called on instances built here. mFeedBackTextRid stays 0.
	 */
	SelectInfo(PrintSelectType selectType, int textRid) {
		mSelectType = selectType;
		mTextRid = textRid;
	}

	SelectInfo(PrintSelectType selectType, int textRid, int[] iconRid) {
		mSelectType = selectType;
		mTextRid = textRid;
		mIconRid = iconRid;
	}

	SelectInfo(PrintSelectType selectType, int textRid, int feedBackTextRid, int[] iconRid) {
		mSelectType = selectType;
		mTextRid = textRid;
		mFeedBackTextRid = feedBackTextRid;
		mIconRid = iconRid;
	}

	public PrintSelectType getSelectType() {
		return mSelectType;
	}

	public int getTextRid() {
		return mTextRid;
	}

	/**
	 * An index outside the array, for example -1 or mIconRid.length, gives NO_RES_ID instead of
	 * throwing.
	 */
	public int getIconRid(int index) {
		return index >= 0 && index <= mIconRid.length - 1 ? mIconRid[index] : NO_RES_ID;
	}

	public int getFeedBackTextRid() {
		return mFeedBackTextRid;
	}

  public void setTextRid(int  id) {
    mTextRid = id;
  }
}
