/*
 * Maps collation modes to fixed strings and back under the attribute ID "sheetCollate".
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum SheetCollate implements PrintAttribute {
    COLLATE_ROTATE("collate_rotate"),
    COLLATE_SHIFT("collate_shift"),
    /**
     * The constant name COLLATE differs from its string "collated", so lookups must go through the
     * string, not name().
     */
    COLLATE("collated"),
    UNCOLLATED("uncollated");

    private String VALUE;
    private static String ID = "sheetCollate";

    SheetCollate(String value) {
        this.VALUE = value;
    }

    public String getValue() {
        return this.VALUE;
    }

    /**
     * Null or unmatched input returns null.
     */
    public static SheetCollate getValue(String value) {
        for (SheetCollate sheetCollate : SheetCollate.values()) {
            if (sheetCollate.getValue().equals(value)) {
                return sheetCollate;
            }
        }
        return null;
    }

    public static String getID() {
        return ID;
    }
}
