/*
 * Names the kinds of paper tray, from no tray to standard, tandem, roll and inserter trays, as
 * lowercase strings under the key "paperTrayKind". getValue(String) turns a string into its
 * constant, and getValue() gives the string back.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum PaperTrayKind implements PrintAttribute {
    /** 給紙口なし */
    NON_TRAY("non_tray"),
    /** 標準トレイ */
    STANDARD_TRAY("standard_tray"),
    /** タンデムトレイ */
    TANDEM_TRAY("tandem_tray"),
    LCT_IN_TRAY("lct_in_tray"),
    LCT_OUT_TRAY("lct_out_tray"),
    /** インサータトレイ */
    INSERTER_TRAY("inserter_tray"),
    SEPARATE_TANDEM_TRAY("separate_tandem_tray"),
    /** ロールトレイ */
    ROLL_TRAY("roll_tray"),
    SINGLE_PAPER_TRAY("single_paper_tray"),
    /** 表紙挿入口のインサータ */
    PERFECT_BIND_INSERTER_TRAY("perfect_bind_inserter_tray")
    ;

    private static String ID = "paperTrayKind";

    public static String getID() {
        return ID;
    }

    private String VALUE;

    /**
     * コンストラクタ
     * @param value 定数に対応した文字列
     */
    private PaperTrayKind(String value) {
        this.VALUE = value;
    }

    /**
     * 給紙トレイの種類を返します。
     * @param value 定数
     * @return 給紙トレイの種類
     */
    public static PaperTrayKind getValue(String value) {
        // Matches exactly and case-sensitively in declaration order. A kind not listed here, or
        // null, returns null, so a new tray kind needs its own constant before it can be
        // recognised.
        for (PaperTrayKind printStatus : PaperTrayKind.values()) {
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
