/*
 * Describes one selectable value of a print setting: its PrintAttribute, optional panel and
 * selection info, number fields, and flags. Three separate enabled flags are kept.
 * DefaultPrintSettingTable checks the general flag, and also the authorization flag for color.
 * PrintSettingInfo.resetConfliction sets the conflict flag back to true.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;

/**
 * プリント設定パネルのデータ
 *
 */
public class PrintSettingData {
	private final static int NO_RES_ID = -1;
	private PrintAttribute mPrintAttribute;
	/**
	 * Never assigned after construction in this class, so getPanelType returns OTHER; the panel
	 * kind a panel is built with is held in PanelInfo.
	 */
	private PanelType mPanelType = PanelType.OTHER;
	private boolean mIsSlide = false;
	/**
	 * All three flags start true, so a new item counts as enabled, authorized and conflict-free.
	 */
	private boolean mIsEnabled = true;
	private boolean mIsEnabledAuth = true;
	private boolean mIsEnabledConfliction = true;
	private boolean mSelected = false;
	private int mNumber = 0;
	private double mDoubleNumber = 0;
	private SelectInfo mSelectInfo;
	private PanelInfo mPanelInfo;

	public PrintSettingData() {
	}

	public PrintSettingData(PrintAttribute attr) {
		this.mPrintAttribute = attr;
	}


	public PrintSettingData(PrintAttribute attr, PanelInfo pinfo, SelectInfo sinfo) {
		this.mPrintAttribute = attr;
		this.mPanelInfo = pinfo;
		this.mSelectInfo = sinfo;
	}

	public PanelInfo getPanelInfo() {
		return this.mPanelInfo;
	}

	public SelectInfo getSelectInfo() {
		return this.mSelectInfo;
	}

	public PanelType getPanelType() {
		return this.mPanelType;
	}

	/**
	 * Needs the three-argument constructor with a non-null SelectInfo; otherwise mSelectInfo is
	 * null and this call throws NullPointerException.
	 */
	public PrintSelectType getSelectType() {
		return this.mSelectInfo.getSelectType();
	}

	public PrintAttribute getPrintAttribute() {
		return mPrintAttribute;
	}

	public boolean getIsSlide() {
		return mIsSlide;
	}

	public void setIsSlide(boolean slide) {
		mIsSlide = slide;
	}

	public boolean getIsEnable() {
		return mIsEnabled;
	}

	public void setIsEnable(boolean enable) {
		mIsEnabled = enable;
	}

	public boolean getIsEnableAuth() {
		return mIsEnabledAuth;
	}

	public void setIsEnableAuth(boolean enable) {
		mIsEnabledAuth = enable;
	}

	public boolean getIsEnableConfliction() {
		return mIsEnabledConfliction;
	}

	public void setIsEnableConfliction(boolean enable) {
		mIsEnabledConfliction = enable;
	}

	public int getNumber() {
		return mNumber;
	}

	public void setNumber(int number) {
		mNumber = number;
	}

	public double getDoubleNumber() {
		return mDoubleNumber;
	}

	public void setDoubleNumber(double doubleNumber) {
		mDoubleNumber = doubleNumber;
	}

}
