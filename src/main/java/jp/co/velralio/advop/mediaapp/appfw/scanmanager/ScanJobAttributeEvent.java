package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

/**
 * ファイリングセットステータス変動時に送信されるイベント
 * ジョブの属性
 */
public final class ScanJobAttributeEvent {

	/** イベントターゲット */
	private ScanJob mEventSource = null;

	/** 属性 */
	private ScanJobAttributeSet mScanJobAttributeSet = null;

	/** コンストラクタ
	 * @param source イベントターゲット
	 * @param jobAttr ファイリングの属性
	*/
	public ScanJobAttributeEvent(ScanJob source, ScanJobAttributeSet jobAttr) {
		// Both references are kept as given and are not checked for null. There are no setters, so
		// an event always returns the source and attribute set it was created with.
		mEventSource = source;
		mScanJobAttributeSet = jobAttr;
	}

	/**
	 * イベントターゲット取得
	 * @return イベントターゲット
	 */
	public ScanJob getSource() {
		return mEventSource;
	}

	/**
	 * アトリビュートセット取得
	 * @return アトリビュートセットアトリビュートセット
	 */
	public ScanJobAttributeSet getUpdateAttributes() {
		return mScanJobAttributeSet;
	}
}
