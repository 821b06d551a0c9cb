/*
 * Enumerates the paper sizes a print setting can take, each constant pairing a lowercase string
 * with an Orientation. Callers turn a string into a constant with the static getValue(String),
 * then read the string back with getValue() and the layout direction with getOrientation(). getID
 * returns the attribute key "paperSize". Most sizes appear twice: a PORTRAIT base and a LANDSCAPE
 * twin whose string ends in "_landscape". Roll and width-only sizes have a single PORTRAIT entry.
 * The enum implements the empty PrintAttribute interface, which groups it with the other printer
 * setting enums.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum PaperSize implements PrintAttribute {
    /**
     * Each constant passes its string and orientation to the private constructor. getValue(String)
     * matches the string, not name(), so C is found by "c" and not by "C".
     */
    C("c",                          Orientation.PORTRAIT),
    C_LANDSCAPE("c_landscape",      Orientation.LANDSCAPE),
    /**
     * CUSTOM_LANDSCAPE and CUSTOM_SIZE are the only constants with NO_ORIENTATION. Code that
     * switches on getOrientation() must handle this third case, and the "_landscape" suffix in
     * this string does not imply LANDSCAPE.
     */
    CUSTOM_LANDSCAPE("custom_landscape", Orientation.NO_ORIENTATION),
    CUSTOM_SIZE("custom_size",      Orientation.NO_ORIENTATION),
    D("d",                          Orientation.PORTRAIT),
    D_LANDSCAPE("d_landscape",      Orientation.LANDSCAPE),
    DL_ENV("dl_env",                Orientation.PORTRAIT),
    DL_ENV_LANDSCAPE("dl_env_landscape", Orientation.LANDSCAPE),
    E("e",                          Orientation.PORTRAIT),
    E_LANDSCAPE("e_landscape",      Orientation.LANDSCAPE),
    EXECUTIVE("executive",          Orientation.PORTRAIT),
    EXECUTIVE_LANDSCAPE("executive_landscape", Orientation.LANDSCAPE),
    INVOICE("invoice",              Orientation.PORTRAIT),
    INVOICE_LANDSCAPE("invoice_landscape", Orientation.LANDSCAPE),
    ISO_A0("iso_a0",                Orientation.PORTRAIT),
    ISO_A0_LANDSCAPE("iso_a0_landscape", Orientation.LANDSCAPE),
    ISO_A1("iso_a1",                Orientation.PORTRAIT),
    ISO_A1_LANDSCAPE("iso_a1_landscape", Orientation.LANDSCAPE),
    ISO_A2("iso_a2",                Orientation.PORTRAIT),
    ISO_A2_LANDSCAPE("iso_a2_landscape", Orientation.LANDSCAPE),
    ISO_A3("iso_a3",                Orientation.PORTRAIT),
    ISO_A3_LANDSCAPE("iso_a3_landscape", Orientation.LANDSCAPE),
    ISO_A4("iso_a4",                Orientation.PORTRAIT),
    ISO_A4_LANDSCAPE("iso_a4_landscape", Orientation.LANDSCAPE),
    ISO_A5("iso_a5",                Orientation.PORTRAIT),
    ISO_A5_LANDSCAPE("iso_a5_landscape", Orientation.LANDSCAPE),
    ISO_A6("iso_a6",                Orientation.PORTRAIT),
    ISO_A6_LANDSCAPE("iso_a6_landscape", Orientation.LANDSCAPE),
    ISO_A7("iso_a7",                Orientation.PORTRAIT),
    ISO_A7_LANDSCAPE("iso_a7_landscape", Orientation.LANDSCAPE),
    ISO_C5("iso_c5",                Orientation.PORTRAIT),
    ISO_C5_LANDSCAPE("iso_c5_landscape", Orientation.LANDSCAPE),
    ISO_C6("iso_c6",                Orientation.PORTRAIT),
    ISO_C6_LANDSCAPE("iso_c6_landscape", Orientation.LANDSCAPE),
    JAPANESE_DOUBLE_POST("japanese_double_post", Orientation.PORTRAIT),
    JAPANESE_DOUBLE_POST_LANDSCAPE("japanese_double_post_landscape", Orientation.LANDSCAPE),
    JAPANESE_ENV_3("japanese_env_3", Orientation.PORTRAIT),
    JAPANESE_ENV_3_LANDSCAPE("japanese_env_3_landscape", Orientation.LANDSCAPE),
    JAPANESE_ENV_4("japanese_env_4", Orientation.PORTRAIT),
    JAPANESE_ENV_4_LANDSCAPE("japanese_env_4_landscape", Orientation.LANDSCAPE),
    JAPANESE_POSTCARD("japanese_postcard", Orientation.PORTRAIT),
    JAPANESE_POSTCARD_LANDSCAPE("japanese_postcard_landscape", Orientation.LANDSCAPE),
    JIS_B0("jis_b0",                Orientation.PORTRAIT),
    JIS_B0_LANDSCAPE("jis_b0_landscape", Orientation.LANDSCAPE),
    JIS_B1("jis_b1",                Orientation.PORTRAIT),
    JIS_B1_LANDSCAPE("jis_b1_landscape", Orientation.LANDSCAPE),
    JIS_B2("jis_b2",                Orientation.PORTRAIT),
    JIS_B2_LANDSCAPE("jis_b2_landscape", Orientation.LANDSCAPE),
    JIS_B3("jis_b3",                Orientation.PORTRAIT),
    JIS_B3_LANDSCAPE("jis_b3_landscape", Orientation.LANDSCAPE),
    JIS_B4("jis_b4",                Orientation.PORTRAIT),
    JIS_B4_LANDSCAPE("jis_b4_landscape", Orientation.LANDSCAPE),
    JIS_B5("jis_b5",                Orientation.PORTRAIT),
    JIS_B5_LANDSCAPE("jis_b5_landscape", Orientation.LANDSCAPE),
    JIS_B6("jis_b6",                Orientation.PORTRAIT),
    JIS_B6_LANDSCAPE("jis_b6_landscape", Orientation.LANDSCAPE),
    JIS_B7("jis_b7",                Orientation.PORTRAIT),
    JIS_B7_LANDSCAPE("jis_b7_landscape", Orientation.LANDSCAPE),
    KAKU_2_ENV("kaku_2_env",        Orientation.PORTRAIT),
    KAKU_2_ENV_LANDSCAPE("kaku_2_env_landscape", Orientation.LANDSCAPE),
    /**
     * LEDGER has no "_landscape" twin, so appending "_landscape" to "ledger" and looking it up
     * returns null.
     */
    LEDGER("ledger",                Orientation.PORTRAIT),
    LIB6("lib6",                    Orientation.PORTRAIT),
    LIB6_LANDSCAPE("lib6_landscape", Orientation.LANDSCAPE),
    LIB8("lib8",                    Orientation.PORTRAIT),
    LIB8_LANDSCAPE("lib8_landscape", Orientation.LANDSCAPE),
    MONARCH_ENVELOPE("monarch_envelope", Orientation.PORTRAIT),
    MONARCH_ENVELOPE_LANDSCAPE("monarch_envelope_landscape", Orientation.LANDSCAPE),
    MEXICO_OFICIO("mexico_oficio",  Orientation.PORTRAIT),
    MEXICO_OFICIO_LANDSCAPE("mexico_oficio_landscape", Orientation.LANDSCAPE),
    NA_10X14_ENVELOPE("na_10x14_envelope", Orientation.PORTRAIT),
    NA_10X14_ENVELOPE_LANDSCAPE("na_10x14_envelope_landscape", Orientation.LANDSCAPE),
    NA_10X15_ENVELOPE("na_10x15_envelope", Orientation.PORTRAIT),
    NA_10X15_ENVELOPE_LANDSCAPE("na_10x15_envelope_landscape", Orientation.LANDSCAPE),
    NA_8X10("na_8x10",              Orientation.PORTRAIT),
    NA_8X10_LANDSCAPE("na_8x10_landscape", Orientation.LANDSCAPE),
    NA_9X12_ENVELOPE("na_9x12_envelope", Orientation.PORTRAIT),
    NA_9X12_ENVELOPE_LANDSCAPE("na_9x12_envelope_landscape", Orientation.LANDSCAPE),
    NA_LEGAL("na_legal",            Orientation.PORTRAIT),
    NA_LEGAL_LANDSCAPE("na_legal_landscape", Orientation.LANDSCAPE),
    NA_LETTER("na_letter",          Orientation.PORTRAIT),
    NA_LETTER_LANDSCAPE("na_letter_landscape", Orientation.LANDSCAPE),
    NA_NUMBER_10_ENVELOPE("na_number_10_envelope", Orientation.PORTRAIT),
    NA_NUMBER_10_ENVELOPE_LANDSCAPE("na_number_10_envelope_landscape", Orientation.LANDSCAPE),
    /**
     * Each roll entry from here down to ROLL_ENG_8HINCH_WIDTH is a single PORTRAIT constant with
     * no landscape twin, so a lookup such as "roll_a0_width_landscape" returns null.
     */
    ROLL_182MM_WIDTH("roll_182mm_width", Orientation.PORTRAIT),
    ROLL_14INCH_WIDTH("roll_14inch_width", Orientation.PORTRAIT),
    ROLL_15INCH_WIDTH("roll_15inch_width", Orientation.PORTRAIT),
    ROLL_30INCH_WIDTH("roll_30inch_width", Orientation.PORTRAIT),
    ROLL_490MM_WIDTH("roll_490mm_width", Orientation.PORTRAIT),
    ROLL_620MM_WIDTH("roll_620mm_width", Orientation.PORTRAIT),
    ROLL_625MM_WIDTH("roll_625mm_width", Orientation.PORTRAIT),
    ROLL_680MM_WIDTH("roll_680mm_width", Orientation.PORTRAIT),
    ROLL_707MM_WIDTH("roll_707mm_width", Orientation.PORTRAIT),
    ROLL_A0_WIDTH("roll_a0_width",  Orientation.PORTRAIT),
    ROLL_A1_WIDTH("roll_a1_width",  Orientation.PORTRAIT),
    ROLL_A2_WIDTH("roll_a2_width",  Orientation.PORTRAIT),
    ROLL_A3_WIDTH("roll_a3_width",  Orientation.PORTRAIT),
    ROLL_A4_WIDTH("roll_a4_width",  Orientation.PORTRAIT),
    ROLL_ARCH_12INCH_WIDTH("roll_arch_12inch_width", Orientation.PORTRAIT),
    ROLL_ARCH_18INCH_WIDTH("roll_arch_18inch_width", Orientation.PORTRAIT),
    ROLL_ARCH_24INCH_WIDTH("roll_arch_24inch_width", Orientation.PORTRAIT),
    ROLL_ARCH_36INCH_914MM_WIDTH("roll_arch_36inch_914mm_width", Orientation.PORTRAIT),
    ROLL_ARCH_9_INCH_WIDTH("roll_arch_9_inch_width", Orientation.PORTRAIT),
    ROLL_B1_JIS_WIDTH("roll_b1_jis_width", Orientation.PORTRAIT),
    ROLL_B2_JIS_WIDTH("roll_b2_jis_width", Orientation.PORTRAIT),
    ROLL_B3_JIS_WIDTH("roll_b3_jis_width", Orientation.PORTRAIT),
    ROLL_B4_JIS_WIDTH("roll_b4_jis_width", Orientation.PORTRAIT),
    ROLL_ENG_11INCH_WIDTH("roll_eng_11inch_width", Orientation.PORTRAIT),
    ROLL_ENG_17INCH_WIDTH("roll_eng_17inch_width", Orientation.PORTRAIT),
    ROLL_ENG_22INCH_WIDTH("roll_eng_22inch_width", Orientation.PORTRAIT),
    ROLL_ENG_34INCH_WIDTH("roll_eng_34inch_width", Orientation.PORTRAIT),
    ROLL_ENG_8HINCH_WIDTH("roll_eng_8hinch_width", Orientation.PORTRAIT),
    SIZE_11X14("size_11x14",        Orientation.PORTRAIT),
    SIZE_11X14_LANDSCAPE("size_11x14_landscape", Orientation.LANDSCAPE),
    SIZE_11X15("size_11x15",        Orientation.PORTRAIT),
    SIZE_11X15_LANDSCAPE("size_11x15_landscape", Orientation.LANDSCAPE),
    SIZE_11X17("size_11x17",        Orientation.PORTRAIT),
    SIZE_11X17_LANDSCAPE("size_11x17_landscape", Orientation.LANDSCAPE),
    SIZE_12_6X18_5("size_12_6x18_5", Orientation.PORTRAIT),
    SIZE_12_6X18_5_LANDSCAPE("size_12_6x18_5_landscape", Orientation.LANDSCAPE),
    SIZE_12_6X19_2("size_12_6x19_2", Orientation.PORTRAIT),
    SIZE_12_6X19_2_LANDSCAPE("size_12_6x19_2_landscape", Orientation.LANDSCAPE),
    SIZE_12X14H("size_12x14h",      Orientation.PORTRAIT),
    SIZE_12X14H_LANDSCAPE("size_12x14h_landscape", Orientation.LANDSCAPE),
    SIZE_12X18("size_12x18",        Orientation.PORTRAIT),
    SIZE_12X18_LANDSCAPE("size_12x18_landscape", Orientation.LANDSCAPE),
    SIZE_13X18("size_13x18",        Orientation.PORTRAIT),
    SIZE_13X18_LANDSCAPE("size_13x18_landscape", Orientation.LANDSCAPE),
    SIZE_13X19("size_13x19",        Orientation.PORTRAIT),
    SIZE_13X19_LANDSCAPE("size_13x19_landscape", Orientation.LANDSCAPE),
    SIZE_13X19Q("size_13x19q",      Orientation.PORTRAIT),
    SIZE_13X19Q_LANDSCAPE("size_13x19q_landscape", Orientation.LANDSCAPE),
    SIZE_15x20("size_15x20",        Orientation.PORTRAIT),
    SIZE_15x20_LANDSCAPE("size_15x20_landscape", Orientation.LANDSCAPE),
    SIZE_16K("size_16k",            Orientation.PORTRAIT),
    SIZE_16K_LANDSCAPE("size_16k_landscape", Orientation.LANDSCAPE),
    SIZE_170X210MM("size_170x210mm", Orientation.PORTRAIT),
    SIZE_170X210MM_LANDSCAPE("size_170x210mm_landscape", Orientation.LANDSCAPE),
    SIZE_18X24("size_18x24",        Orientation.PORTRAIT),
    SIZE_18X24_LANDSCAPE("size_18x24_landscape", Orientation.LANDSCAPE),
    SIZE_210X170MM("size_210x170mm", Orientation.PORTRAIT),
    SIZE_210X170MM_LANDSCAPE("size_210x170mm_landscape", Orientation.LANDSCAPE),
    SIZE_210X182MM("size_210x182mm", Orientation.PORTRAIT),
    SIZE_210X182MM_LANDSCAPE("size_210x182mm_landscape", Orientation.LANDSCAPE),
    SIZE_210X340MM("size_210x340mm", Orientation.PORTRAIT),
    SIZE_210X340MM_LANDSCAPE("size_210x340mm_landscape", Orientation.LANDSCAPE),
    /**
     * The constant name ends in MM but the string does not: SIZE_21X30MM maps to "size_21x30", so
     * a lookup for "size_21x30mm" returns null. The same holds for the 24x36, 30x42 and 36x48
     * entries below.
     */
    SIZE_21X30MM("size_21x30",      Orientation.PORTRAIT),
    SIZE_21X30MM_LANDSCAPE("size_21x30_landscape", Orientation.LANDSCAPE),
    SIZE_226X310MM("size_226x310mm", Orientation.PORTRAIT),
    SIZE_226X310MM_LANDSCAPE("size_226x310mm_landscape", Orientation.LANDSCAPE),
    SIZE_24X36MM("size_24x36",      Orientation.PORTRAIT),
    SIZE_24X36MM_LANDSCAPE("size_24x36_landscape", Orientation.LANDSCAPE),
    SIZE_267X388MM("size_267x388mm", Orientation.PORTRAIT),
    SIZE_267X388MM_LANDSCAPE("size_267x388mm_landscape", Orientation.LANDSCAPE),
    SIZE_30X42MM("size_30x42",      Orientation.PORTRAIT),
    SIZE_30X42MM_LANDSCAPE("size_30x42_landscape", Orientation.LANDSCAPE),
    SIZE_310X432MM("size_310x432mm", Orientation.PORTRAIT),
    SIZE_310X432MM_LANDSCAPE("size_310x432mm_landscape", Orientation.LANDSCAPE),
    SIZE_36X48MM("size_36x48",      Orientation.PORTRAIT),
    SIZE_36X48MM_LANDSCAPE("size_36x48_landscape", Orientation.LANDSCAPE),
    /**
     * Like the roll entries, the four width-only sizes from here to SIZE_880MM_WIDTH are PORTRAIT
     * only.
     */
    SIZE_440MM_WIDTH("size_440mm_width", Orientation.PORTRAIT),
    SIZE_660MM_WIDTH("size_660mm_width", Orientation.PORTRAIT),
    SIZE_800MM_WIDTH("size_800mm_width", Orientation.PORTRAIT),
    SIZE_880MM_WIDTH("size_880mm_width", Orientation.PORTRAIT),
    SIZE_8HX12("size_8hx12",        Orientation.PORTRAIT),
    SIZE_8HX12_LANDSCAPE("size_8hx12_landscape", Orientation.LANDSCAPE),
    SIZE_8HX13("size_8hx13",        Orientation.PORTRAIT),
    SIZE_8HX13_LANDSCAPE("size_8hx13_landscape", Orientation.LANDSCAPE),
    SIZE_8K("size_8k",              Orientation.PORTRAIT),
    SIZE_8K_LANDSCAPE("size_8k_landscape", Orientation.LANDSCAPE),
    SIZE_8QX13("size_8qx13",        Orientation.PORTRAIT),
    SIZE_8QX13_LANDSCAPE("size_8qx13_landscape", Orientation.LANDSCAPE),
    SIZE_8QX14("size_8qx14",        Orientation.PORTRAIT),
    SIZE_8QX14_LANDSCAPE("size_8qx14_landscape", Orientation.LANDSCAPE),
    SIZE_8X10H("size_8x10h",        Orientation.PORTRAIT),
    SIZE_8X10H_LANDSCAPE("size_8x10h_landscape", Orientation.LANDSCAPE),
    SIZE_8X13("size_8x13",          Orientation.PORTRAIT),
    SIZE_8X13_LANDSCAPE("size_8x13_landscape", Orientation.LANDSCAPE),
    SIZE_9HX11("size_9hx11",        Orientation.PORTRAIT),
    SIZE_9HX11_LANDSCAPE("size_9hx11_landscape", Orientation.LANDSCAPE),
    SRA3("sra3",                    Orientation.PORTRAIT),
    SRA3_LANDSCAPE("sra3_landscape", Orientation.LANDSCAPE),
    SRA4("sra4",                    Orientation.PORTRAIT),
    SRA4_LANDSCAPE("sra4_landscape", Orientation.LANDSCAPE),
    YOH_4_ENV("yoh_4_env",          Orientation.PORTRAIT),
    YOH_4_ENV_LANDSCAPE("yoh_4_env_landscape", Orientation.LANDSCAPE),
    YOH_CHOU_3_ENV("yoh_chou_3_env", Orientation.PORTRAIT),
    YOH_CHOU_3_ENV_LANDSCAPE("yoh_chou_3_env_landscape", Orientation.LANDSCAPE),
    /**
     * Names and strings diverge again in this tail: KIKU is "kiku_4", A3NOBI is "a3_nobi" and
     * POSTCARD_OVERSIZE is "postcard_oversized". Conversions must therefore go through getValue()
     * rather than name() or valueOf.
     */
    KIKU("kiku_4",                  Orientation.PORTRAIT),
    KIKU_LANDSCAPE("kiku_4_landscape", Orientation.LANDSCAPE),
    A3NOBI("a3_nobi",               Orientation.PORTRAIT),
    A3NOBI_LANDSCAPE("a3_nobi_landscape", Orientation.LANDSCAPE),
    POSTCARD_STANDARD("postcard_standard", Orientation.PORTRAIT),
    POSTCARD_STANDARD_LANDSCAPE("postcard_standard_landscape", Orientation.LANDSCAPE),
    POSTCARD_OVERSIZE("postcard_oversized", Orientation.PORTRAIT),
    POSTCARD_OVERSIZE_LANDSCAPE("postcard_oversized_landscape", Orientation.LANDSCAPE),
    /**
     * SIZE_880x1189MM and SIZE_765x1085MM have no landscape twin, while SIZE_625x880MM has one.
     * These constants sit after the rest, and values() returns constants in declaration order,
     * which is the order getValue(String) scans.
     */
    SIZE_880x1189MM("size_880x1189mm",      Orientation.PORTRAIT),
    SIZE_765x1085MM("size_765x1085mm",      Orientation.PORTRAIT),
    SIZE_625x880MM("size_625x880mm",        Orientation.PORTRAIT),
    SIZE_625x880MM_LANDSCAPE("size_625x880mm_landscape", Orientation.LANDSCAPE)
    ;

    /**
     * Attribute key for the whole enum, read through the static getID() and independent of any
     * constant.
     */
    private static String ID = "paperSize";

    public static String getID() {
        return ID;
    }

    /**
     * String form of this constant, set once by the constructor and returned unchanged by
     * getValue(). Every constant supplies a non-null literal, which the lookup relies on when it
     * calls equals on this field.
     */
    private String VALUE;

    /**
     * Layout direction of this constant: PORTRAIT or LANDSCAPE for fixed sizes, and NO_ORIENTATION
     * only for the two custom entries.
     */
    private Orientation ORIENTATION;


    /**
     * 定数が指定したイメージレイアウトの向き
     */
    public enum Orientation{
        /** 縦 */
        PORTRAIT,
        /** 横 */
        LANDSCAPE,
        /**　なし*/
        NO_ORIENTATION
    }

    /**
     * コンストラクタ
     * @param value 定数に対応した文字列
     * @param orientation 設定値
     *                          選択した使用紙の向き
     */
    private PaperSize(String value, Orientation orientation) {
        // Stores both arguments as given. Enum constructors run once per constant during class
        // initialisation, and nothing in the enum writes these fields afterwards.
        this.VALUE = value;
        this.ORIENTATION = orientation;
    }

    /**
     * 印刷属性を返します。
     * @param value 定数
     * @return 印刷属性
     */
    public static PaperSize getValue(String value) {
        // Linear scan over values(), which returns a new array in declaration order on each call.
        // With 199 constants, one lookup costs up to 199 string comparisons.
        for (PaperSize printStatus : PaperSize.values()) {
            // The comparison is exact and case-sensitive: "iso_a4" returns ISO_A4 (PORTRAIT),
            // while "ISO_A4" or " iso_a4" match nothing. A null argument matches no constant
            // because equals(null) is false, so it also reaches the null return.
            if (printStatus.getValue().equals(value)) {
                return printStatus;
            }
        }
        // An unknown string yields null rather than an exception, so callers must check the result
        // before calling getOrientation() or getValue() on it.
        return null;
    }

    /**
     * 設定値に対応した文字列を返します。
     * @return 設定値に対応した文字列
     */
    public String getValue() {
        // Inverse of getValue(String): for a constant p, PaperSize.getValue(p.getValue()) returns
        // p, provided no earlier constant shares its string.
        return this.VALUE;
    }

    /**
     * 選択した使用紙の向きを返します。
     * @return 選択した使用紙の向き
     */
    public Orientation getOrientation(){
        // Returns the orientation fixed at construction. For example, ISO_A4_LANDSCAPE gives
        // LANDSCAPE and CUSTOM_SIZE gives NO_ORIENTATION.
        return this.ORIENTATION;
    }
}
