/*
 * Holds three print permissions, full color, two-color and monochrome, each true when allowed.
 * AuthMan.getPrinterColorPermissionSet fills it from the authentication state, so callers receive
 * the three values together in one object.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.AuthPrinterColorPermission;

/**
 * プリンター機能の色付き印刷可否のImpl
 */
public class AuthPrinterColorPermissionImpl implements AuthPrinterColorPermission  {

    /** フルカラー許可 */
    private boolean mFullColorPermission;

    /** ２色カラー許可 */
    private boolean mTwoColorPermission;

    /**   モノクロ許可 */
    private boolean mMonoPermission;


    /**
     * コンストラクタ
     * 
     * @param fullcolor
     * @param twocolor
     * @param mono
     */
    AuthPrinterColorPermissionImpl(boolean fullcolor, boolean twocolor, boolean mono) {
        // The package-private constructor lets only classes in this package create instances, and
        // this class does not reassign the fields afterwards.
        this.mFullColorPermission = fullcolor;
        this.mTwoColorPermission  = twocolor;
        this.mMonoPermission      = mono;
    }

    /**
     * フルカラー印刷可否
     * @return true:許可　false:不許可
     */
    @Override
    public boolean getFullColorPermission() {
        return mFullColorPermission;
    }

    /**
     * ２色カラー印刷可否
     * @return true:許可　false:不許可
     */
    @Override
    public boolean getTwoColorPermission() {
        return mTwoColorPermission;
    }

    /**
     * モノクロ印刷可否
     * @return true:許可　false:不許可
     */
    @Override
    public boolean getMonoPermission() {
        return mMonoPermission;
    }
}
