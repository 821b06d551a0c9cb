package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

/**
 * ジョブ属性変動時に送信されるイベントのリスナー
 */
public interface ScanJobAttributeListener {

	/*
	 * ジョブ属性更新時に呼ばれる。
	 * @param event ScanJobAttributeEvent 
	 */
	void updateAttributes(ScanJobAttributeEvent event);

}
