/*
 * Maps print color constants to and from their string values under the key from getID;
 * getValue(String) returns null for unmatched or null input.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum Color implements PrintAttribute {

	MONO("monochrome"),
	COLOR("color");
	
	private static String ID = "printColor";
	private String VALUE;

	private Color(String value) {
		this.VALUE = value;
	}
	
	public String getValue(){
		return VALUE;
	}
	
	public static Color getValue(String value) {
		for( Color e : Color.values() ) {
			if( e.VALUE.equals(value) ) {
				return e;
			}
		}
		return null;
	}
	
	public static String getID() {
		return ID;
	}
}
