package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import jp.co.velralio.advop.mediaapp.common.AttributeSet;

/**
 * スキャンのジョブステータスクラス<br>
 * スキャンの実行状態や取得した枚数、全体の枚数などの情報を取得可能<br>
 */
public interface ScanJobAttributeSet extends AttributeSet<ScanJobAttribute> {

}
