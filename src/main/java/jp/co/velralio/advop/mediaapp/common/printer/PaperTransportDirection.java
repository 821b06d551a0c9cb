/*
 * Maps the two paper transport directions to the strings "vertical" and "horizontal", under the
 * key "paperTransportDirection" returned by getID.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum PaperTransportDirection implements PrintAttribute {
    /** 縦 */
    VERTICAL("vertical"),
    /** 横 */
    HORIZONTAL("horizontal")
    ;

    private static String ID = "paperTransportDirection";

    public static String getID() {
        return ID;
    }

    private String VALUE;

    /**
     * コンストラクタ
     * @param value 定数に対応した文字列
     */
    private PaperTransportDirection(String value) {
        this.VALUE = value;
    }

    /**
     * 用紙搬送方向を返します。
     * @param value 定数
     * @return 用紙搬送方向
     */
    public static PaperTransportDirection getValue(String value) {
        // Matches exactly and case-sensitively in declaration order. Any other string, including
        // null or "VERTICAL", falls through to the null return, so callers must check for null.
        for (PaperTransportDirection printStatus : PaperTransportDirection.values()) {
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
