/*
 * Lists the supported print resolutions as enum constants, each with a fixed string value. A
 * static lookup maps a string back to its constant, and getID returns the attribute ID
 * "printResolution".
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum PrintResolution implements PrintAttribute {
    /**
     * Each string joins the numbers from the constant's name with underscores; for example,
     * DPI600_DPI1200_BIT1 becomes "600_1200_1".
     */
    DPI200_BIT1("200_200_1"),
    DPI300_BIT1("300_300_1"),
    DPI400_BIT1("400_400_1"),
    DPI600_BIT1("600_600_1"),
    DPI600_BIT2("600_600_2"),
    DPI600_BIT4("600_600_4"),
    DPI600_BIT8("600_600_8"),
    DPI1200_BIT1("1200_1200_1"),
    DPI1200_BIT2("1200_1200_2"),
    DPI600_DPI1200_BIT1("600_1200_1"),
    DPI1200_DPI600_BIT1("1200_600_1");

    private String VALUE;
    private static String ID = "printResolution";

    PrintResolution(String value) {
        this.VALUE = value;
    }

    public String getValue() {
        return this.VALUE;
    }

    /**
     * Scans values() with an exact, case-sensitive equals, so "600_600_2" returns DPI600_BIT2,
     * while null or any unlisted string returns null.
     */
    public static PrintResolution getValue(String value) {
        for (PrintResolution printResolution : PrintResolution
                .values()) {
            if (printResolution.getValue().equals(value)) {
                return printResolution;
            }
        }
        return null;
    }

    public static String getID() {
        return ID;
    }
}
