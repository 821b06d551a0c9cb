package jp.co.velralio.advop.mediaapp.common.define;

/**
 * [システム設定]距離単位
 *
 */
public enum DisplayLengthUnit {

	/** ミリ */
	UNIT_MM("mm"),
	/** インチ */
	UNIT_INCH("inch");

	private final String VALUE;
	DisplayLengthUnit(String value){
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
	 * 指定した値に対応する距離単位を取得する。
	 * 
	 * @param value
	 *            距離単位の値
	 * @return 距離単位。
	 */
	public static DisplayLengthUnit getDisplayLengthUnit(String value) {
		// Only "mm" and "inch" match; any other string, including null or "MM", returns null.
		for (DisplayLengthUnit status : DisplayLengthUnit.values()) {
			if (status.VALUE.equals(value)) {
				return status;
			}
		}
		return null;
	}
}
