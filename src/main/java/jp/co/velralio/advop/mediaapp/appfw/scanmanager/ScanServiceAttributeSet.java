package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import jp.co.velralio.advop.mediaapp.common.AttributeSet;

/**
 * スキャンの差分ステータスクラス<br>
 * スキャンの差分ステータスはサービスで差分ステータス情報を収集する<br>
 */
public interface ScanServiceAttributeSet extends AttributeSet<ScanServiceAttribute> {

}
