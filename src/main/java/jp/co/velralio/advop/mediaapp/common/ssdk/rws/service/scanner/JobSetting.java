package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.WritableElement;

/**
 * スキャンジョブ設定 (jobSetting) のデータクラス.
 * 書き込みは元のマップに直接反映される.
 */
public class JobSetting extends WritableElement {

	/**
	 * 裏面スキップのキー.
	 */
	private static final String KEY_SKIP_BACK_SIDE = "skipBackSide";

	/**
	 * 自動給紙開始のキー.
	 */
	private static final String KEY_AUTO_FEED_START_APPLICATION = "autoFeedStartApplication";

	/**
	 * コンストラクタ.
	 * @param values jobSetting のマップ
	 */
	public JobSetting(Map<String, Object> values) {
		super(values);
	}

	/**
	 * 裏面スキップを取得.
	 * @return 裏面スキップ. 無ければ null
	 */
	public Boolean getSkipBackSide() {
		return getBooleanValue(KEY_SKIP_BACK_SIDE);
	}

	/**
	 * 自動給紙開始を設定.
	 * @param autoFeedStartApplication 自動給紙開始
	 */
	public void setAutoFeedStartApplication(boolean autoFeedStartApplication) {
		setBooleanValue(KEY_AUTO_FEED_START_APPLICATION, autoFeedStartApplication);
	}

	/**
	 * 任意の設定項目を設定. 値はそのまま JSON にエンコードされる.
	 * @param key 設定項目名
	 * @param value 値
	 */
	public void setValue(String key, Object value) {
		values.put(key, value);
	}
}
