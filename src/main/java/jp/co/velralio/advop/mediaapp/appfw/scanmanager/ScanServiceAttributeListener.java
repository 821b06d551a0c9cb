package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanServiceAttributeEvent;

/**
 * スキャンサービスステータス変動時に送信されるイベントのリスナー
 */
public interface ScanServiceAttributeListener {

	/*
	 * スキャンサービス属性更新時に呼ばれる。
	 * @param event ScanServiceAttributeEvent 
	 */
	void attributeUpdate(ScanServiceAttributeEvent event);

}
