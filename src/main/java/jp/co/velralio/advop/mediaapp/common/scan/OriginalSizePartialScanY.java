package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;

/**
 * Start position of Y of document is doing the partial scanning.<br/>
 * *The class can ONLY be set.
 *
 * @see ScanRequestAttribute
 *
 */
public final class OriginalSizePartialScanY implements ScanRequestAttribute {
    /**
     * Start position of Y of document is doing the partial scanning(request item).
     */
    private static final String SCAN_SCAN_PARTIAL_SIZE_Y = "originalSizePartialScanY";

    /**
     * Kept as a string and sent as given; no parsing or range check is done here.
     */
    private final String sizeY;

    /**
     * Constructor.
     *
     * @param y Start position of Y of document is doing the partial scanning.
     */
    public OriginalSizePartialScanY(String y) {
        this.sizeY = y;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return OriginalSizePartialScanY.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Request item key; the category is the class itself, so category and name differ.
        return SCAN_SCAN_PARTIAL_SIZE_Y;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        return sizeY;
    }

    /**
     * @param values Start position of custom size Y setting.
     * @return MaxMinSupported class.
     */
    public static MaxMinSupported getSupportedValue(RangeElement values) {
        // Only delegates; the range comes from the caller, and this attribute's value plays no
        // part.
        return MaxMinSupported.getMaxMinSupported(values);
    }
}
