/*
 * Models one print setting item: its ID, kind, panel layout and title resources, its candidate
 * values and the value currently chosen. For TYPE_SELECT items, getPrintSettingData finds a
 * candidate by attribute and setCurrentValue records the choice. Numeric items store any value and
 * keep a range in two double fields shared by the int and double accessors. resetConfliction
 * re-enables every candidate after conflict checks, and clearCurrentValue drops the current
 * choice.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import java.util.List;

import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;

/**
 * プリント設定項目のデータ
 *
 */
public class PrintSettingInfo {
	static final String CNAME = "PrintSettingInfo";
	/**
	 * Starts false; only setValid changes it.
	 */
	boolean mValid = false;
	PrintSettingID mId;
	PrintSettingType mType;
	int mPanelLayoutRid;
	PanelType mPanelType;
	int mTitleTxtRid;
	int mTitleIconRid;
	/**
	 * Kept as the caller's list, not a copy, so later changes to that list show here.
	 */
	List<PrintSettingData> mValues;
	PrintSettingData  mCurrentValue;
	/**
	 * One pair of fields serves both the int and the double range accessors, so whichever setter
	 * ran last decides the value.
	 */
	double mMaxNumber;
	double mMinNumber;

	/**
	 * Constructor
	 * @param id プリント項目の設定ID
	 * @param stype プリント項目種類
	 * @param panelLayoutRid パネル設定のレイアウトRID
	 * @param ptype パネルタイプ
	 * @param titleTxtRid タイトルの文字列リソースID
	 * @param titleIconRid タイトルのアイコンとリソースID
	 * @param values 選択可能な値のリスト
	 */
	PrintSettingInfo(PrintSettingID id, PrintSettingType stype, int panelLayoutRid,PanelType ptype,
						int titleTxtRid, int titleIconRid, List<PrintSettingData>values){
		mId = id;
		mType = stype;
		mPanelLayoutRid	 = panelLayoutRid;
		mPanelType = ptype;
		mTitleTxtRid = titleTxtRid;
		mTitleIconRid = titleIconRid;
		mValues = values;
	}

	public boolean getValid() { return mValid; }
	public void setValid(boolean valid) { mValid = valid; }
	public PrintSettingID getID() { return mId; }
	public PrintSettingType getType() { return mType; }
	public int getPanelLayoutRid() { return mPanelLayoutRid; }
	public PanelType getPanelType() { return mPanelType; }
	public int getTitleTxtRid() { return mTitleTxtRid; }
	public int getTitleIconRid() { return mTitleIconRid; }
	public List<PrintSettingData> getValues() { return mValues; }
	public PrintSettingData getPrintSettingData(PrintAttribute attr) {
	        PrintSettingData ret = null;
	        // Only TYPE_SELECT items are searched; TYPE_NUMBER and TYPE_PAPERSIZE always give null
	        // without logging.
	        switch ( mType ) {
	        case TYPE_SELECT:
	            for ( PrintSettingData data : mValues ) {
	                // Matches by identity, so an equal but different attribute object is not
	                // found; the first match ends the search.
	                if ( data.getPrintAttribute() == attr ) {
	                    ret = data;
	                    break;
	                }
	            }
	            if ( ret == null ) {
		            Logger.e(CNAME,"getPrintSettingData null");
	            }
	            break;
	        default:
	            break;
	        }
	        return ret;
	    }
	public PrintSettingData getCurrentValue() { return mCurrentValue; }
	public void setCurrentValue(PrintSettingData v) {
        switch ( mType ) {
        case TYPE_SELECT:
            // A value outside the candidate list is logged as an error but is still stored.
            if ( mValues.contains(v) ) {
                Logger.i(CNAME,"setCurrentValue ok attr="+v.getPrintAttribute());
            }
            else {
	            Logger.e(CNAME,"setCurrentValue error not exist");
            }
            mCurrentValue = v;
            break;
	        case TYPE_NUMBER:
	            // 数値の場合は、そのまま設定
	            mCurrentValue = v;
	            break;
        // TYPE_PAPERSIZE falls through to here and leaves the current value unchanged.
        default:
            break;
        }
    }

    /**
     * 範囲選択最大値を設定
     * @param max 最大値
     */
    public void setMaxNumber(int max) {
    	mMaxNumber = max;
    }

    /**
     * 範囲選択最大値を取得
     * @return 最大値
     */
    public int getMaxNumber() {
    	// Truncates toward zero when a double was stored; for example, 2.7 gives 2 and -1.5 gives
    	// -1.
    	return (int) mMaxNumber;
    }

    /**
     * 範囲選択最小値を設定
     * @param min 最小値
     */
    public void setMinNumber(int min) {
    	mMinNumber = min;
    }

    /**
     * 範囲選択最小値を取得
     * @return 最小値
     */
    public int getMinNumber() {
    	return (int) mMinNumber;
    }

    /**
     * 範囲選択最大値を設定
     * @param max 最大値
     */
    public void setMaxDoubleNumber(double max) {
        mMaxNumber = max;
    }

    /**
     * 範囲選択最大値を取得
     * @return 最大値
     */
    public double getMaxDoubleNumber() {
        return mMaxNumber;
    }

    /**
     * 範囲選択最小値を設定
     * @param min 最小値
     */
    public void setMinDoubleNumber(double min) {
        mMinNumber = min;
    }

    /**
     * 範囲選択最小値を取得
     * @return 最小値
     */
    public double getMinDoubleNumber() {
        return mMinNumber;
    }


    public void resetConfliction() {
        // With no candidate list, nothing happens.
        if(mValues != null) {
            for(PrintSettingData val : mValues) {
                val.setIsEnableConfliction(true);
            }
        }
    }

    public void clearCurrentValue() {
    	mCurrentValue = null;
    }
}
