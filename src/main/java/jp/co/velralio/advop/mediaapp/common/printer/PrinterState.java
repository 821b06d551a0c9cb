/*
 * Maps printer state strings such as "idle" or "stopped" to constants. Unlike the attribute enums
 * beside it, it implements no interface and has no ID.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum PrinterState {
    IDLE("idle"),
    MAINTENANCE("maintenance"),
    PROCESSING("processing"),
    STOPPED("stopped"),
    UNKNOWN("unknown");

    private String stateString;

    PrinterState(String status) {
        this.stateString = status;
    }

    public String getStringStatus() {
        return this.stateString;
    }

    /**
     * An unrecognised or null string returns null, not UNKNOWN.
     */
    public static PrinterState fromString(String printerState) {
        for (PrinterState state : PrinterState.values()) {
            if (state.getStringStatus().equals(printerState)) {
                return state;
            }
        }
        return null;
    }
}
