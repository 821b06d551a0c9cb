/*
 * Models the thin-paper request attribute as ON and OFF over true and false, named thinPaper with
 * this enum as category; conversion from booleans goes only through getSupportedValue, which
 * relies on the private fromBoolean.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum ThinPaper implements ScanRequestAttribute {
    ON(true), OFF(false);

    private static final String THIN_PAPER = "thinPaper";

    private final boolean value;

    private ThinPaper(boolean value) {
        this.value = value;
    }

    @Override
    public Class<?> getCategory() {
        return ThinPaper.class;
    }

    @Override
    public String getName() {
        return THIN_PAPER;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Compares each constant's boxed value with the argument, so a null argument yields null.
     */
    private static ThinPaper fromBoolean(Boolean value) {
        for (ThinPaper thinPaper : ThinPaper.values()) {
            if (thinPaper.getValue().equals(value)) {
                return thinPaper;
            }
        }
        return null;
    }

    /**
     * Null input gives an immutable empty list; otherwise each non-null element maps to one
     * constant in order, e.g. [null, false] gives [OFF].
     */
    public static List<ThinPaper> getSupportedValue(List<Boolean> values) {
        List<ThinPaper> list;
        if (values == null) {
            list = Collections.<ThinPaper> emptyList();
        } else {
            list = new ArrayList<>();
            for (Boolean value : values) {
                ThinPaper thinPaper = fromBoolean(value);
                if (thinPaper != null) {
                    list.add(ThinPaper.fromBoolean(value));
                }
            }
        }
        return list;
    }
}
