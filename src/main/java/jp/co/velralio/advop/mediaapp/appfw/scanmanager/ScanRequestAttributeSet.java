package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import jp.co.velralio.advop.mediaapp.common.AttributeSet;

/**
 * スキャンのジョブ設定値クラス<br>
 * スキャンのジョブに対する上位からの設定可能<br>
 */
public interface ScanRequestAttributeSet extends AttributeSet<ScanRequestAttribute> {
	
}
