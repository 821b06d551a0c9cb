/*
 * Holds the resource IDs one settings panel needs. The constructors decide which field each
 * argument fills based on the PanelType, and any field the type does not use stays 0.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

public class PanelInfo {
	PanelType mType;
	int mTextTitleRid;
	int mIconRid;
	int mFeedBackTextRid1;
	int mFeedBackTextRid2;

	/**
	 * For WORD_ICON the second value is an icon; for WORD_WORD and MAGNIFIACYION it is a feedback
	 * text. Any other type stores only the type.
	 */
	PanelInfo(PanelType type, int titleRid, int feedBackTxtRid1){
		mType = type;
		if(type == PanelType.WORD_ICON ) {
			mTextTitleRid = titleRid;
			mIconRid = feedBackTxtRid1;
		}else if(type == PanelType.WORD_WORD ) {
			mTextTitleRid = titleRid;
			mFeedBackTextRid1 = feedBackTxtRid1;
		} else if(type == PanelType.MAGNIFIACYION) {
			mTextTitleRid = titleRid;
			mFeedBackTextRid1 = feedBackTxtRid1;
		}
	}

	/**
	 * WORD_2WORD reuses the icon parameter as the first feedback text and stores feedBack as the
	 * second.
	 */
	PanelInfo(PanelType type, int textTitleRid, int icon, int feedBack){
		mType = type;
		if(type == PanelType.WORD_ICON_WORD ||
			type == PanelType.WORD_2ICON_WORD) {
					mTextTitleRid = textTitleRid;
					mIconRid = icon;
					mFeedBackTextRid1 = feedBack;
		} else if(type == PanelType.WORD_2WORD) {
			mTextTitleRid = textTitleRid;
			mFeedBackTextRid1 = icon;
			mFeedBackTextRid2 = feedBack;
		}
	}

	public PanelType getPanelType() { return mType; }
	public int getTextTitleRid() { return mTextTitleRid; }
	public int getIconRid() { return mIconRid; }
	public int getFeedBackTextRid1() { return mFeedBackTextRid1; }
	public int getFeedBackTextRid2() { return mFeedBackTextRid2; }
}
