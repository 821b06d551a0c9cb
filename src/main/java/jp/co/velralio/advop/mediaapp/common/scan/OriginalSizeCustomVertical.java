package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;

/**
 * Custom size vertical of document.<br/>
 * *The class can ONLY be set.
 *
 * @see ScanRequestAttribute
 *
 */
public final class OriginalSizeCustomVertical implements ScanRequestAttribute {
    /**
     * Custom size vertical of document(request item).
     */
    private static final String SCAN_ORIGINAL_CUSTOM_SIZE_VERTICAL = "originalSizeCustomVertical";

    /**
     * Kept as a string and sent as given; no parsing or range check is done here.
     */
    private final String sizeVertical;

    /**
     * Constructor.
     *
     * @param y custom size vertical of document.
     */
    public OriginalSizeCustomVertical(String y) {
        this.sizeVertical = y;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return OriginalSizeCustomVertical.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Request item key; the category is the class itself, so category and name differ.
        return SCAN_ORIGINAL_CUSTOM_SIZE_VERTICAL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        return sizeVertical;
    }

    /**
     * @param values custom size vertical of document.
     * @return MaxMinSupported class.
     */
    public static MaxMinSupported getSupportedValue(RangeElement values) {
        // Only delegates; the range comes from the caller, and this attribute's value plays no
        // part.
        return MaxMinSupported.getMaxMinSupported(values);
    }
}
