/*
 * Maps the four page orders used when combining pages to and from their string values under the
 * key from getID. getValue(String) returns null when the string matches none of them, null
 * included.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum CombineOrderList implements PrintAttribute {
	
	TORIGHT_TOBOTTOM("toright_tobottom"),
	TOBOTTOM_TORIGHT("tobottom_toright"),
	TOLEFT_TOBOTTOM("toleft_tobottom"),
	TOBOTTOM_TOLEFT("tobottom_toleft");
	
	private static String ID = "combineOrder";
	private String VALUE;
	
	private CombineOrderList(String value) {
		this.VALUE = value;
	}
	
	public String getValue(){
		return VALUE;
	}
	
	public static CombineOrderList getValue(String value) {
		for( CombineOrderList e : CombineOrderList.values() ) {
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
