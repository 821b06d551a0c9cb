/*
 * Maps the two tray kinds to their fixed strings and back under the attribute ID "trayKind".
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum TrayKind implements PrintAttribute{
    ROLL("paper_roll_trayType"),
    OTHER("other_trayType");

    private String VALUE;
    private static String ID = "trayKind";

    TrayKind(String value) {
        this.VALUE = value;
    }

    public String getValue() {
        return this.VALUE;
    }

    /**
     * Only "paper_roll_trayType" and "other_trayType" match; any other string, null included,
     * returns null.
     */
    public static TrayKind getValue(String value) {
        for (TrayKind trayKind : TrayKind.values()) {
            if (trayKind.getValue().equals(value)) {
                return trayKind;
            }
        }
        return null;
    }

    public static String getID() {
        return ID;
    }
}
