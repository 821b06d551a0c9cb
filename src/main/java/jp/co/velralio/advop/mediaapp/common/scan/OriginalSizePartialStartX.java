package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;

/**
 * Start position of X of document is doing the partial scanning.<br/>
 * *The class can ONLY be set.
 *
 * @see ScanRequestAttribute
 *
 */
public final class OriginalSizePartialStartX implements ScanRequestAttribute {
    /**
     * Start position of X of document is doing the partial scanning(request item).
     */
    private static final String SCAN_START_PARTIAL_SIZE_X = "originalSizePartialStartX";

    /**
     * Kept as a string and sent as given; no parsing or range check is done here.
     */
    private final String sizeX;

    /**
     * Constructor.
     *
     * @param x Start position of X of document is doing the partial scanning.
     */
    public OriginalSizePartialStartX(String x) {
        this.sizeX = x;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return OriginalSizePartialStartX.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Request item key; the category is the class itself, so category and name differ.
        return SCAN_START_PARTIAL_SIZE_X;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        return sizeX;
    }

    /**
     * @param values Start position of custom size X setting.
     * @return MaxMinSupported class.
     */
    public static MaxMinSupported getSupportedValue(RangeElement values) {
        // Only delegates; the range comes from the caller, and this attribute's value plays no
        // part.
        return MaxMinSupported.getMaxMinSupported(values);
    }
}
