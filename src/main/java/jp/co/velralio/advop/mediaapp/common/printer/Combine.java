/*
 * Maps page-combine constants to and from their string values under the key from getID, and turns
 * a constant into a page-range string. getValue(String) scans values() in declaration order and
 * returns null when nothing matches, null input included.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

// Pagecombinetype
public enum Combine implements PrintAttribute {

	NONE("none"),
	COMB_2IN1("2in1"),
	COMB_4IN1("4in1"),
	COMB_6IN1("6in1"),
	COMB_8IN1("8in1"),
	COMB_9IN1("9in1"),
	COMB_16IN1("16in1");

	private static String ID = "combine";
	private String VALUE;
	
	private Combine(String value) {
		this.VALUE = value;
	}
	
	public String getValue(){
		return VALUE;
	}
	
	public static Combine getValue(String value) {
		for( Combine element : Combine.values() ) {
			if( element.VALUE.equals(value) ) {
				return element;
			}
		}
		return null;
	}
	
	public static String getID() {
		return ID;
	}
	
	
	/**
	 * Returns "1" for NONE and "1-N" for an N-in-1 layout, e.g. COMB_4IN1 gives "1-4"; a null
	 * argument throws NullPointerException at the switch.
	 */
	public static String getPageLength(Combine combine) {
		
		String pageLength ;
		switch (combine) {
		case NONE:
			pageLength = "1";
			break;
		case COMB_2IN1:
			pageLength = "1-2";
			break;
		case COMB_4IN1:
			pageLength = "1-4";
			break;
		case COMB_6IN1:
			pageLength = "1-6";
			break;
		case COMB_8IN1:
			pageLength = "1-8";
			break;
		case COMB_9IN1:
			pageLength = "1-9";
			break;
		case COMB_16IN1:
			pageLength = "1-16";
			break;
		default:
			pageLength = "1";
			break;
		}

		return pageLength;
	}
}
