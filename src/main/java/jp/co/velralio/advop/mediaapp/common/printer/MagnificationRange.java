/*
 * Defines the magnification attribute, keyed "magnification", with two choices, and converts
 * between each constant and its string value.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum MagnificationRange implements PrintAttribute {
	/**
	 * LEAVE_SIZE_ASITIS is stored as "100", so getValue("100") returns it, and an unmatched string
	 * gives null.
	 */
	FITTING("fitting"), LEAVE_SIZE_ASITIS("100");
	private static String ID = "magnification";
	private String VALUE;
	public  static String getID(){
		return ID;
	}
	private MagnificationRange(String VALUE){
		this.VALUE = VALUE;
	}
	public static MagnificationRange getValue(String VALUE){
		MagnificationRange[] enums = MagnificationRange.values();
		for(MagnificationRange e:enums){
			if(e.VALUE.equals(VALUE)){
				return e;
			}
		}
		return null;
	}
	public String getValue(){
		return VALUE;
	}
}
