/*
 * Models the single-side/dual-side mix request attribute as ON and OFF constants holding true and
 * false, all named singleSideDualSideMix with this enum as category. Conversion from booleans is
 * exposed only through getSupportedValue, which maps a list of supported booleans to constants via
 * the private fromBoolean lookup.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum SingleSideDualSideMix implements ScanRequestAttribute {
    ON(true), OFF(false);

    private static final String SINGLE_SIDE_DUAL_SIDE_MIX = "singleSideDualSideMix";

    private final boolean value;

    private SingleSideDualSideMix(boolean value) {
        this.value = value;
    }

    @Override
    public Class<?> getCategory() {
        return SingleSideDualSideMix.class;
    }

    @Override
    public String getName() {
        return SINGLE_SIDE_DUAL_SIDE_MIX;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Scans both constants comparing boxed values; a null argument matches neither and returns
     * null.
     */
    private static SingleSideDualSideMix fromBoolean(Boolean value) {
        for (SingleSideDualSideMix singleSideDualSideMix : SingleSideDualSideMix.values()) {
            if (singleSideDualSideMix.getValue().equals(value)) {
                return singleSideDualSideMix;
            }
        }
        return null;
    }

    /**
     * Null input yields an immutable empty list; otherwise order and duplicates follow the input
     * and null elements are skipped, e.g. [false, true] gives [OFF, ON].
     */
    public static List<SingleSideDualSideMix> getSupportedValue(List<Boolean> values) {
        List<SingleSideDualSideMix> list;
        if (values == null) {
            list = Collections.<SingleSideDualSideMix> emptyList();
        } else {
            list = new ArrayList<>();
            for (Boolean value : values) {
                SingleSideDualSideMix mixFeed = fromBoolean(value);
                if (mixFeed != null) {
                    list.add(SingleSideDualSideMix.fromBoolean(value));
                }
            }
        }
        return list;
    }
}
