/*
 * Maps the three tray states "ready", "unload" and "error" to constants. getID returns the key
 * "status", and getValue(String) converts a state string back to its constant.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum PaperTrayStatus implements PrintAttribute {
    /** 給紙可能 */
    READY("ready"),
    /** 紙なし */
    UNLOAD("unload"),
    /** 給紙異常 */
    ERROR("error"),
    ;

    private static String ID = "status";

    public static String getID() {
        return ID;
    }

    private String VALUE;

    /**
     * コンストラクタ
     * @param value 定数に対応した文字列
     */
    private PaperTrayStatus(String value) {
        this.VALUE = value;
    }

    /**
     * 給紙トレイ状態を返します。
     * @param value 定数
     * @return 給紙トレイ状態
     */
    public static PaperTrayStatus getValue(String value) {
        // Unknown or null strings return null, so from the result alone a caller cannot tell a
        // missing state from an unrecognised one.
        for (PaperTrayStatus printStatus : PaperTrayStatus.values()) {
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
