package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Original orientation type(Reverse).<br>
 * *This class can ONLY be set.
 *
 *
 */
public enum OriginalReverseOrientation implements ScanRequestAttribute {
    /**
     * getValue yields this flag boxed, and fromBoolean compares against it.
     */
    ON(true),
    OFF(false);


    /**
     * Original orientation(Reverse) String.
     */
    private static final String ORIGINAL_REVERSE_ORIENTATION = "originalReverseOrientation";

    /**
     * Item set scanner that can be read reverse original.
     */
    public static final String READABLE_REVERSE = "readable_reverse";

    /**
     * Item set scanner that can't be read reverse original.
     */
    public static final String UNREADABLE_REVERSE = "unreadable_reverse";

    private final boolean value;

    /**
     * Constructor.
     *
     * @param value setting value.
     */
    OriginalReverseOrientation(boolean value) {
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return OriginalReverseOrientation.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Request item key sent with the value; it differs from the class simple name.
        return ORIGINAL_REVERSE_ORIENTATION;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Gets Boolean and switch to OriginalOrientation.
     *
     * @param value ReverseOrientation setting.
     * @return switch ReverseOrientation setting.
     */
    public static OriginalReverseOrientation fromBoolean(Boolean value) {
        // A null argument equals neither constant, so the loop falls through to null.
        for (OriginalReverseOrientation ori : OriginalReverseOrientation.values()) {
            if (ori.getValue().equals(value)) {
                return ori;
            }
        }
        return null;
    }

    /**
     * Gets Boolean list and switch to ReverseOrientation list.
     *
     * @param values ReverseOrientation setting list.
     * @return switched ReverseOrientation list.
     */
    public static List<OriginalReverseOrientation> getSupportedValue(List<Boolean> values) {
        // Null input gives an empty immutable list; otherwise a new modifiable list is built.
        if (values == null) {
            return Collections.emptyList();
        } else {
            List<OriginalReverseOrientation> oroList = new ArrayList<OriginalReverseOrientation>();
            for (Boolean value : values) {
                OriginalReverseOrientation ori = fromBoolean(value);
                // Null elements are dropped here instead of raising, unlike Ocr.getSupportedValue.
                // The order and duplicates of the input are kept.
                if (ori != null) {
                    oroList.add(fromBoolean(value));
                }
            }
            return oroList;
        }
    }
}
