package jp.co.velralio.advop.mediaapp.common.define;

/**
 * 仕向(日本、北米、欧州、中国、台湾、アジア、韓国)
 * 
 *
 */
public enum Destination {

	/** 日本 */
	JAPAN("japan"),
	/** 北米*/
	NORTH_AMERICA("north_america"),
	/** 欧州*/
	EUROPE("europe"),
	/** 中国*/
	CHINA("china"),
	/** 台湾*/
	TAIWAN("taiwan"),
	/** アジア*/
	ASIA("asia"),
	/** 韓国 */
	KOREA("korea");

	private final String VALUE;
	Destination(String value){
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
	 * 指定した値に対応する仕向け種別を取得する。
	 * 
	 * @param value
	 *            仕向け種別値。
	 * @return 仕向け種別。
	 */
	public static Destination getDestination(String value) {
		// equals is called on the stored value, so null input returns null rather than throwing.
		// Matching is exact and case-sensitive, so "Japan" returns null.
		for (Destination status : Destination.values()) {
			if (status.VALUE.equals(value)) {
				return status;
			}
		}
		return null;
	}
}
