/*
 * Maps staple positions to fixed strings and back, with NONE meaning no stapling and "staple" as
 * the attribute ID.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum Staple implements PrintAttribute {
    DUAL_LEFT("dual_left"),
    DUAL_RIGHT("dual_right"),
    DUAL_TOP("dual_top"),
    SADDLE_STITCH("saddle_stitch"),
    TOP_LEFT("top_left"),
    TOP_LEFT_SLANT("top_left_slant"),
    TOP_RIGHT("top_right"),
    TOP_RIGHT_SLANT("top_right_slant"),
    BOTTOM_LEFT("bottom_left"),
    /**
     * The string keeps this constant's spelling, "bottomleft_slant", with no underscore inside
     * "bottomleft". A lookup of "bottom_left_slant" therefore finds nothing.
     */
    BOTTOMLEFT_SLANT("bottomleft_slant"),
    TOP_LEFT_SLANT_STAPLELESS("top_left_slant_stapleless"),
    TOP_RIGHT_SLANT_STAPLELESS("top_right_slant_stapleless"),
    NONE("none");

    private String VALUE;
    private static String ID = "staple";

    Staple(String value) {
        this.VALUE = value;
    }

    public String getValue() {
        return this.VALUE;
    }

    /**
     * Exact, case-sensitive scan over every constant; null or no match returns null.
     */
    public static Staple getValue(String value) {
        for (Staple staple : Staple.values()) {
            if (staple.getValue().equals(value)) {
                return staple;
            }
        }
        return null;
    }

    public static String getID() {
        return ID;
    }
}
