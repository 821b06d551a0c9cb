/*
 * Lists supplementary scanner status values, each carrying a lowercase string form, and converts
 * such strings back to constants. A static block fills a lookup map keyed by each constant's
 * toString, which fromString then queries.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;

public enum ScannerStatusSupplementary implements ScanServiceAttribute {
    NONE("none"),
    SEND_ERROR("send_error"),
    PRINT_ERROR("print_error"),
    MEDIA_WRITE_ERROR("media_write_error"),
    MEDIA_CHECK_ERROR("media_check_error"),
    SCAN_ERROR("scan_error"),
    FILE_DIVIDE_ERROR("file_divide_error"),
    OTHER_ERROR("other_error");

    private String statusSupplementary;
    /**
     * Filled once during class initialization and only read afterwards; its keys are the lowercase
     * string forms, not the constant names.
     */
    private static volatile Map<String, ScannerStatusSupplementary> supplementaries = null;

    static {
        supplementaries = new HashMap<>();
        supplementaries.put(NONE.toString(), NONE);
        supplementaries.put(SEND_ERROR.toString(), SEND_ERROR);
        supplementaries.put(PRINT_ERROR.toString(), PRINT_ERROR);
        supplementaries.put(MEDIA_WRITE_ERROR.toString(), MEDIA_WRITE_ERROR);
        supplementaries.put(MEDIA_CHECK_ERROR.toString(), MEDIA_CHECK_ERROR);
        supplementaries.put(SCAN_ERROR.toString(), SCAN_ERROR);
        supplementaries.put(FILE_DIVIDE_ERROR.toString(), FILE_DIVIDE_ERROR);
        supplementaries.put(OTHER_ERROR.toString(), OTHER_ERROR);
    }

    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    @Override
    public String getName() {
        // Every constant returns the same simple class name, so the name identifies the attribute
        // type rather than the value.
        return getClass().getSimpleName();
    }

    private ScannerStatusSupplementary(String status) {
        statusSupplementary = status;
    }

    /**
     * Returns the string form, so name() and toString() differ, e.g. SEND_ERROR.toString() is
     * send_error; the lookup map relies on this.
     */
    @Override
    public String toString() {
        return statusSupplementary;
    }

    /**
     * Matching is exact and case-sensitive: scan_error gives SCAN_ERROR, while SCAN_ERROR, any
     * unknown string or null gives null.
     */
    public static ScannerStatusSupplementary fromString(String statusSupplementary) {
        return statusSupplementary != null ? supplementaries.get(statusSupplementary) : null;
    }
}
