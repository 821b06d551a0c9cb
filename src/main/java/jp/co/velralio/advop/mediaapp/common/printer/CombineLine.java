/*
 * Maps the combine-line on/off setting to a boolean under the key from getID; getValue(boolean)
 * covers both booleans, giving ON for true and OFF for false.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum CombineLine implements PrintAttribute {
	
	OFF(false),
	ON(true);
	
	private static String ID = "combineLine";
	private boolean VALUE;
	
	private CombineLine(boolean value) {
		this.VALUE = value;
	}
	
	public boolean getValue(){
		return VALUE;
	}
	
	public static CombineLine getValue(boolean value) {
		for( CombineLine element : CombineLine.values() ) {
			if( element.VALUE == value ) {
				return element;
			}
		}
		return null;
	}
	
	public static String getID() {
		return ID;
	}
}
