package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import jp.co.velralio.advop.mediaapp.common.Attribute;

/**
 * スキャンのジョブ設定値クラス<br>
 * スキャンのジョブに対する上位からの設定可能<br>
 */
public interface ScanRequestAttribute extends Attribute {
	
	/**
	 * アトリビュートの値を取得する。
	 * @return アトリビュートの値
	 */
	Object getValue();

}
