/*
 * Lists the paper source choices: automatic selection, numbered trays one to nine, a large
 * capacity tray and manual feed. Each is tied to a lowercase string under the key "paperTray", and
 * getValue(String) converts such a string back to its constant.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum PaperTray implements PrintAttribute {
    /** 自動 */
    AUTO("auto"),
    TRAY1("tray1"),
    TRAY2("tray2"),
    TRAY3("tray3"),
    TRAY4("tray4"),
    TRAY5("tray5"),
    TRAY6("tray6"),
    TRAY7("tray7"),
    TRAY8("tray8"),
    TRAY9("tray9"),
    /** 大容量給紙トレイ */
    LARGE_CAPACITY("large_capacity"),
    MANUAL("manual"),
    ;

    private static String ID = "paperTray";

    public static String getID() {
        return ID;
    }

    private String VALUE;

    /**
     * コンストラクタ
     * @param value 定数に対応した文字列
     */
    private PaperTray(String value) {
        this.VALUE = value;
    }

    /**
     * 給紙トレイ設定を返します。
     * @param value 定数
     * @return 給紙トレイ設定
     */
    public static PaperTray getValue(String value) {
        // Scans in declaration order and returns the first exact match. An unmatched string such
        // as "tray10" or "Tray1", or a null argument, returns null.
        for (PaperTray printStatus : PaperTray.values()) {
            if (printStatus.getValue().equals(value)) {
                return printStatus;
            }
        }
        return null;
    }
    /**
     * 設定値に対応した文字列を返します。
     * @return 設定値に対応した文字列
     */
    public String getValue() {
        return this.VALUE;
    }
}
