/*
 * Models the skip-back-side request attribute: ON and OFF wrap true and false and report the name
 * skipBackSide with this enum as category. fromBoolean is public here, so callers can convert a
 * single value, and getSupportedValue applies it to a whole list.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum SkipBackSide implements ScanRequestAttribute {
    ON(true), OFF(false);

    private static final String SKIP_BACK_SIDE = "skipBackSide";

    private final boolean value;

    private SkipBackSide(boolean value) {
        this.value = value;
    }

    @Override
    public Class<?> getCategory() {
        return SkipBackSide.class;
    }

    @Override
    public String getName() {
        return SKIP_BACK_SIDE;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Returns the constant whose boxed value equals the argument; null matches neither constant
     * and returns null.
     */
    public static SkipBackSide fromBoolean(Boolean value) {
        for (SkipBackSide skipBackSide : SkipBackSide.values()) {
            if (skipBackSide.getValue().equals(value)) {
                return skipBackSide;
            }
        }
        return null;
    }

    /**
     * Returns an immutable empty list for null input, otherwise a new list in input order without
     * null entries, e.g. [true, false] gives [ON, OFF].
     */
    public static List<SkipBackSide> getSupportedValue(List<Boolean> values) {
        List<SkipBackSide> list;
        if (values == null) {
            list = Collections.<SkipBackSide> emptyList();
        } else {
            list = new ArrayList<>();
            for (Boolean value : values) {
                SkipBackSide skipBackSide = SkipBackSide.fromBoolean(value);
                if (skipBackSide != null) {
                    list.add(SkipBackSide.fromBoolean(value));
                }
            }
        }
        return list;
    }
}
