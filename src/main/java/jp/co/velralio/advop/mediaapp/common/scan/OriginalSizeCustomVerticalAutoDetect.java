package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Original size custom vertical.<br>
 * *This class can ONLY be set.
 *
 *
 */
public enum OriginalSizeCustomVerticalAutoDetect implements ScanRequestAttribute {
    /**
     * getValue yields this flag boxed, and fromBoolean compares against it.
     */
    ON(true),
    OFF(false);

    /**
     * Original size custom vertical(request item).
     */
    private static final String ORIGINAL_SIZE_CUSTOM_VERTICAL_AUTO_DETECT = "originalSizeCustomVerticalAutoDetect";

    private final boolean value;

    /**
     * Constructor.
     *
     * @param value setting value.
     */
    private OriginalSizeCustomVerticalAutoDetect(boolean value) {
        // The constructor is private, so ON and OFF are the only instances.
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return OriginalSizeCustomVerticalAutoDetect.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return ORIGINAL_SIZE_CUSTOM_VERTICAL_AUTO_DETECT;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * Gets Boolean and switch to OriginalCustomVerticalAutoDetect.
     *
     * @param value CustomVerticalAutoDetect setting.
     * @return switch CustomVerticalAutoDetect setting.
     */
    private static OriginalSizeCustomVerticalAutoDetect fromBoolean(Boolean value) {
        // Private, so outside code reaches it only through getSupportedValue.
        for (OriginalSizeCustomVerticalAutoDetect sva : OriginalSizeCustomVerticalAutoDetect.values()) {
            // A null argument equals neither constant, so the loop falls through to null.
            if (sva.getValue().equals(value)) {
                return sva;
            }
        }
        return null;
    }

    /**
     * Gets Boolean list and switch to OriginalSizeCustomVerticalAutoDetect list.
     *
     * @param values OriginalSizeCustomVerticalAutoDetect setting list.
     * @return switched OriginalSizeCustomVerticalAutoDetect list.
     */
    public static List<OriginalSizeCustomVerticalAutoDetect> getSupportedValue(List<Boolean> values) {
        // Null input gives an empty immutable list; otherwise a new modifiable list is built.
        if (values == null) {
            return Collections.emptyList();
        } else {
            List<OriginalSizeCustomVerticalAutoDetect> sjList = new ArrayList<OriginalSizeCustomVerticalAutoDetect>();
            for (Boolean value : values) {
                OriginalSizeCustomVerticalAutoDetect sj = fromBoolean(value);
                // Null elements are skipped instead of raising; the order and duplicates of the
                // input are kept.
                if (sj != null) {
                    sjList.add(fromBoolean(value));
                }
            }
            return sjList;
        }
    }
}
