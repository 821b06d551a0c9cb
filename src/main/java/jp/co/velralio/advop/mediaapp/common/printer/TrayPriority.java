/*
 * Maps tray-selection priority modes to fixed strings and back.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum TrayPriority implements PrintAttribute {
    COMMAND("command"),
    PANEL("panel"),
    CUSTOM_FREE_MODE("custom_free_mode"),
    FREE_MODE("free_mode"),
    MEDIA_FREE_MODE("media_free_mode");

    private String VALUE;
    /**
     * The ID is "priority", not "trayPriority", so code keyed on getID() must use that string.
     */
    private static String ID = "priority";

    TrayPriority(String value) {
        this.VALUE = value;
    }

    public String getValue() {
        return this.VALUE;
    }

    /**
     * Exact match scan; unknown strings and null return null.
     */
    public static TrayPriority getValue(String value) {
        for (TrayPriority trayPriority : TrayPriority.values()) {
            if (trayPriority.getValue().equals(value)) {
                return trayPriority;
            }
        }
        return null;
    }

    public static String getID() {
        return ID;
    }
}
