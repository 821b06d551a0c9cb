/*
 * Holds one scan setting entry: a resource string, feedback text and icon resource IDs, an
 * optional request attribute, and mutable slide, enabled and checked flags. Any resource ID a
 * constructor does not take stays NO_RES_ID, and the top, menu and select text getters fall back
 * to the general feedback text ID when their own ID is unset.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public class ScanSettingData {
	/**
	 * Sentinel for an unset resource ID; a real ID equal to -1 would be treated as unset by the
	 * fallback getters.
	 */
	public final static int NO_RES_ID = -1;
	private String mResource;
	private int mSelectResId = NO_RES_ID;
	private int mFeedbackTextResId = NO_RES_ID;
	private int mFeedbackTextResIdTop = NO_RES_ID;
	private int mFeedbackTextResIdMenu = NO_RES_ID;
	private int mFeedbackTextResIdSelect = NO_RES_ID;
	private int mFeedbackIconResId = NO_RES_ID;
	private boolean mIsSlide = false;
	private boolean mIsEnabled = true;
	private boolean mIsChecked = false;
	private ScanRequestAttribute mScanRequestAttribute;

	/**
	 * Top, menu and select text IDs stay unset, so all three getters return feedback_text_res_id,
	 * and the request attribute stays null.
	 */
	public ScanSettingData(String resource, int feedback_text_res_id, int feedback_icon_res_id) {
		mResource = resource;
		mFeedbackTextResId = feedback_text_res_id;
		mFeedbackIconResId = feedback_icon_res_id;
	}

	public ScanSettingData(String resource, int feedback_text_res_id, int feedback_icon_res_id, int feedback_text_res_id_top) {
		mResource = resource;
		mFeedbackTextResId = feedback_text_res_id;
		mFeedbackIconResId = feedback_icon_res_id;
		mFeedbackTextResIdTop = feedback_text_res_id_top;
	}

	/**
	 * The top text ID also becomes the general feedback text, so it is what any unset getter falls
	 * back to; e.g. top 5 with menu NO_RES_ID makes getFeedbackTextResIdMenu return 5.
	 */
	public ScanSettingData(String resource, 
			int feedback_text_res_id_top,
			int feedback_text_res_id_menu,
			int feedback_text_res_id_select,
			int feedback_icon_res_id,
			ScanRequestAttribute scanRequestAttribute) {
		mResource = resource;
		mFeedbackTextResId = feedback_text_res_id_top;
		mFeedbackTextResIdTop = feedback_text_res_id_top;
		mFeedbackTextResIdMenu = feedback_text_res_id_menu;
		mFeedbackTextResIdSelect = feedback_text_res_id_select;
		mFeedbackIconResId = feedback_icon_res_id;
		mScanRequestAttribute = scanRequestAttribute;
	}

	public ScanSettingData(String resource, int feedback_text_res_id, int feedback_icon_res_id, ScanRequestAttribute scanRequestAttribute) {
		mResource = resource;
		mFeedbackTextResId = feedback_text_res_id;
		mFeedbackIconResId = feedback_icon_res_id;
		mScanRequestAttribute = scanRequestAttribute;
	}

	/**
	 * No icon ID is taken here, so getFeedbackIconResId returns NO_RES_ID.
	 */
	public ScanSettingData(String resource, int feedback_text_res_id, ScanRequestAttribute scanRequestAttribute) {
		mResource = resource;
		mFeedbackTextResId = feedback_text_res_id;
		mScanRequestAttribute = scanRequestAttribute;
	}

	public String getResource() {
		return mResource;
	}

	public int getFeedbackTextResId() {
		return mFeedbackTextResId;
	}

	public int getFeedbackTextResIdTop() {
		// Example: top unset with general text ID 7 gives 7; top set to 9 gives 9 whatever the
		// general ID is.
		return (mFeedbackTextResIdTop != NO_RES_ID) ? mFeedbackTextResIdTop : mFeedbackTextResId;
	}

	public int getFeedbackTextResIdMenu() {
		return (mFeedbackTextResIdMenu != NO_RES_ID) ? mFeedbackTextResIdMenu : mFeedbackTextResId;
	}

	public int getFeedbackTextResIdSelect() {
		return (mFeedbackTextResIdSelect != NO_RES_ID) ? mFeedbackTextResIdSelect : mFeedbackTextResId;
	}

	public int getFeedbackIconResId() {
		return mFeedbackIconResId;
	}

	public ScanRequestAttribute getScanRequestAttribute() {
		return mScanRequestAttribute;
	}

	public boolean getIsSlide() {
		return mIsSlide;
	}

	public void setIsSlide(boolean isSlide) {
		mIsSlide = isSlide;
	}

	public boolean getIsEnable() {
		return mIsEnabled;
	}

	public void setIsEnable(boolean isEnable) {
		mIsEnabled = isEnable;
	}

	public boolean getIsChecked() {
		return mIsChecked;
	}

	public void setIsChecked(boolean isChecked) {
		mIsChecked = isChecked;
	}

	/**
	 * Replaces only the general text ID, which also changes what the top, menu and select getters
	 * return wherever their own ID is unset.
	 */
	public void setFeedbackResId(int res_id) {
		mFeedbackTextResId = res_id;
	}
}
