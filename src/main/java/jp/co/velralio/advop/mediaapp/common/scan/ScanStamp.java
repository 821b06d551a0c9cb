/*
 * Represents the scan stamp request attribute as ON and OFF constants backed by true and false,
 * each reporting the name scanStamp and this enum as category. getSupportedValue converts a list
 * of supported booleans into constants by calling fromBoolean on each element.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum ScanStamp implements ScanRequestAttribute {
    ON(true), OFF(false);

    private static final String SCAN_STAMP = "scanStamp";

    private final boolean value;

    private ScanStamp(boolean value) {
        this.value = value;
    }

    @Override
    public Class<?> getCategory() {
        return ScanStamp.class;
    }

    @Override
    public String getName() {
        return SCAN_STAMP;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public static ScanStamp fromBoolean(Boolean value) {
        for (ScanStamp scanStamp : ScanStamp.values()) {
            // getValue boxes the field, so equals compares Boolean with Boolean; a null argument
            // matches neither constant and yields null.
            if (scanStamp.getValue().equals(value)) {
                return scanStamp;
            }
        }
        return null;
    }

    /**
     * A null list gives an immutable empty list; null elements are dropped and duplicates kept,
     * e.g. [true, null, true] gives [ON, ON].
     */
    public static List<ScanStamp> getSupportedValue(List<Boolean> values) {
        List<ScanStamp> list;
        if (values == null) {
            list = Collections.<ScanStamp> emptyList();
        } else {
            list = new ArrayList<>();
            for (Boolean value : values) {
                ScanStamp scanStamp = ScanStamp.fromBoolean(value);
                if (scanStamp != null) {
                    list.add(ScanStamp.fromBoolean(value));
                }
            }
        }
        return list;
    }
}
