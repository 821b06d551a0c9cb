/*
 * Maps print-side modes to fixed lowercase strings and back, and getID returns the attribute ID
 * "printSide".
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum PrintSide implements PrintAttribute {
    ONE_SIDED("one_sided"),
    TOP_TO_TOP("top_to_top"),
    TOP_TO_BOTTOM("top_to_bottom"),
    MAGAZINE_LEFT("magazine_left"),
    MAGAZINE_RIGHT("magazine_right");

    private String VALUE;
    private static String ID = "printSide";

    PrintSide(String value) {
        this.VALUE = value;
    }

    public String getValue() {
        return this.VALUE;
    }

    /**
     * Returns the constant whose string equals the argument exactly, such as "top_to_bottom" for
     * TOP_TO_BOTTOM; no match, or null, returns null.
     */
    public static PrintSide getValue(String value) {
        for (PrintSide printSide : PrintSide.values()) {
            if (printSide.getValue().equals(value)) {
                return printSide;
            }
        }
        return null;
    }

    public static String getID() {
        return ID;
    }
}
