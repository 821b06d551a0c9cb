package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;

/**
 * Custom size horizontal of document.<br/>
 * *The class can ONLY be set.
 *
 * @see ScanRequestAttribute
 *
 */
public final class OriginalSizeCustomHorizontal implements ScanRequestAttribute {
    /**
     * Custom size horizontal of document(request item).
     */
    private static final String SCAN_ORIGINAL_CUSTOM_SIZE_HORIZONTAL = "originalSizeCustomHorizontal";

    /**
     * Kept as a string and sent as given; no parsing or range check is done here.
     */
    private final String sizeHorizontal;

    /**
     * Constructor.
     *
     * @param x custom size horizontal of document.
     */
    public OriginalSizeCustomHorizontal(String x) {
        this.sizeHorizontal = x;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return OriginalSizeCustomHorizontal.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Request item key; the category is the class itself, so category and name differ.
        return SCAN_ORIGINAL_CUSTOM_SIZE_HORIZONTAL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        return sizeHorizontal;
    }

    /**
     * @param values custom size horizontal setting.
     * @return MaxMinSupported class.
     */
    public static MaxMinSupported getSupportedValue(RangeElement values) {
        // Only delegates; the range comes from the caller, and this attribute's value plays no
        // part.
        return MaxMinSupported.getMaxMinSupported(values);
    }
}
