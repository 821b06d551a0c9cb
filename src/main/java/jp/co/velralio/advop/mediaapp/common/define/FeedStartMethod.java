/*
 * Maps the feed start settings "auto" and "press_start_key" to constants. getFeedStartMethod calls
 * VALUE.equals(value), so a null argument returns null without throwing, and any other string also
 * returns null.
 */
package jp.co.velralio.advop.mediaapp.common.define;

/**
 * [システム設定]給紙開始方法
 * 
 *
 */
public enum FeedStartMethod {
	/** 自動 */
	AUTO("auto"),
	/** Startキー押下 */
	PRESS_START_KEY("press_start_key");

	private final String VALUE;
	FeedStartMethod(String value){
		VALUE = value;
	}
	/**
	 * Value
	 * @return Value
	 */
	public String getValue(){
		return VALUE;
	}

	/**
	 * 指定した値に対応する給紙開始方法を取得する。
	 * 
	 * @param value
	 *            給紙開始方法の値。
	 * @return 給紙開始方法。
	 */
	public static FeedStartMethod getFeedStartMethod(String value) {
		for (FeedStartMethod status : FeedStartMethod.values()) {
			if (status.VALUE.equals(value)) {
				return status;
			}
		}
		return null;
	}
}
