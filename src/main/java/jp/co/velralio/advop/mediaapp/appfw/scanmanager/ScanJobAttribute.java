package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import jp.co.velralio.advop.mediaapp.common.Attribute;

/**
 * ファイリングの差分情報クラス<br>
 * サービスはこのクラスの子クラスからサービス設定毎の取得が可能である<br>
 */
public interface ScanJobAttribute extends Attribute {

}
