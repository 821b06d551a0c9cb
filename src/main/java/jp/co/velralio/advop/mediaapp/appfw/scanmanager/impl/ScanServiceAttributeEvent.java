/*
 * Wraps the ScanServiceAttributeSet that ScanServiceImpl hands to registered listeners; one
 * instance is built per change, and every listener receives that same reference and therefore the
 * same set.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeSet;

/**
 * ScanServiceのアトリビュート変更時の情報をApp層に通知するクラス
 *
 */
public final class ScanServiceAttributeEvent {
    // 更新されたアトリビュート
    ScanServiceAttributeSet mAttributes = null;
    
    /**
     * コンストラクタ
     * @param attributes 更新されたアトリビュート
     */
    public ScanServiceAttributeEvent(ScanServiceAttributeSet attributes) {
        mAttributes = attributes;
    }
    /**
     * 更新されたアトリビュートを返す
     * @return 更新されたアトリビュート
     */
    public ScanServiceAttributeSet getAttributes() {
        return mAttributes;
    }

}
