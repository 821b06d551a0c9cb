/*
 * Maps punch positions to fixed strings and back, with NONE as an explicit no-punch value and
 * "punch" as the attribute ID.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum Punch implements PrintAttribute {
    GBC_LEFT("gbc_left"),
    GBC_RIGHT("gbc_right"),
    GBC_TOP("gbc_top"),
    LEFT_FOUR("left_four"),
    LEFT_THREE("left_three"),
    LEFT_TOP("left_top"),
    LEFT_TWO("left_two"),
    RIGHT_FOUR("right_four"),
    RIGHT_THREE("right_three"),
    RIGHT_TWO("right_two"),
    TOP_FOUR("top_four"),
    TOP_THREE("top_three"),
    TOP_TWO("top_two"),
    NONE("none");

    private String VALUE;
    private static String ID = "punch";

    Punch(String value) {
        this.VALUE = value;
    }

    public String getValue() {
        return this.VALUE;
    }

    /**
     * Exact match scan: "none" returns NONE, but an unknown string or null returns null. A caller
     * can therefore tell "no punching" apart from a value that failed to parse.
     */
    public static Punch getValue(String value) {
        for (Punch punch : Punch.values()) {
            if (punch.getValue().equals(value)) {
                return punch;
            }
        }
        return null;
    }

    public static String getID() {
        return ID;
    }
}
