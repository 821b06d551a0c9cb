/*
 * Lists each fold setting as one constant paired with its string value, under the key from getID.
 * Each constant packs up to three facets: a fold kind, an open direction and a print side.
 * FoldConvertion splits these facets apart and rebuilds a constant from them.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum Fold implements PrintAttribute {

	NONE("none"),
	Z_OPEN_TO_RIGHT_OR_BOTTOM("z_open_to_right_or_bottom"),
	Z_OPEN_TO_LEFT_OR_BOTTOM("z_open_to_left_or_bottom"),
	HALF_PRINT_INSIDE("half_print_inside"),
	HALF_PRINT_OUTSIDE("half_print_outside"),
	THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_RIGHT_OR_TOP("thirds_inside_print_inside_open_to_right_or_top"),
	THIRDS_INSIDE_PRINT_INSIDE_OPEN_TO_LEFT_OR_BOTTOM("thirds_inside_print_inside_open_to_left_or_bottom"),
	THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_RIGHT_OR_TOP("thirds_inside_print_outside_open_to_right_or_top"),
	THIRDS_INSIDE_PRINT_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM("thirds_inside_print_outside_open_to_left_or_bottom"),
	THIRDS_OUTSIDE_OPEN_TO_RIGHT_OR_TOP("thirds_outside_open_to_right_or_top"),
	THIRDS_OUTSIDE_OPEN_TO_LEFT_OR_BOTTOM("thirds_outside_open_to_left_or_bottom");
	
	private static final String CNAME = "fold";
	private static String ID = "fold";
	private String VALUE;
	
	private Fold(String value) {
		this.VALUE = value;
	}
	
	public String getValue(){
		return VALUE;
	}
	
	/**
	 * Compares each constant's string value exactly and case-sensitively, and returns null when
	 * none matches or the argument is null.
	 */
	public static Fold getValue(String value) {
		for( Fold e : Fold.values() ) {
			if(e.VALUE.equals(value) ) {
				return e;
			}
		}
		return null;
	}
	
	public static String getID() {
		return ID;
	}
}
