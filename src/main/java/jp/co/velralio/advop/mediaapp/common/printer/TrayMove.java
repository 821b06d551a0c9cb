/*
 * Maps tray movement directions to fixed strings and back under the attribute ID "trayMove".
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum TrayMove implements PrintAttribute {
    STOP("stop"),
    UPWARD("upward"),
    DOWNWARD("downward"),
    TANDEM_PAPER_MOVE("tandem_paper_move");

    private String VALUE;
    private static String ID = "trayMove";

    TrayMove(String value) {
        this.VALUE = value;
    }

    public String getValue() {
        return this.VALUE;
    }

    /**
     * Returns the constant whose string equals the argument, e.g. "tandem_paper_move" gives
     * TANDEM_PAPER_MOVE; null or no match returns null.
     */
    public static TrayMove getValue(String value) {
        for (TrayMove trayMove : TrayMove.values()) {
            if (trayMove.getValue().equals(value)) {
                return trayMove;
            }
        }
        return null;
    }

    public static String getID() {
        return ID;
    }
}
