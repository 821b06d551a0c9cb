/*
 * Carries a single ScanJobAttributeSet to listeners; the set is stored as given at construction
 * and returned unchanged by getAttributeSet, with no copy or null check.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeSet;

/**
 * ScanJobオブジェクトの変更通知イベント
 *
 */
public final class ScanJobEvent {
    private ScanJobAttributeSet mAttributeSet;
    
    /**
     * コンストラクタ
     * @param attributeSet 更新情報セット
     */
    public ScanJobEvent(ScanJobAttributeSet attributeSet) {
        mAttributeSet = attributeSet;
    }
    
    /**
     * 更新情報セットを返す
     * @return 更新情報セット
     */
    public ScanJobAttributeSet getAttributeSet() {
        return mAttributeSet;
    }

}
