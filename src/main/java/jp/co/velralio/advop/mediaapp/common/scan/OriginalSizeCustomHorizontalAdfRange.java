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
public final class OriginalSizeCustomHorizontalAdfRange implements ScanRequestAttribute {
    /**
     * Custom size horizontal of document(request item).
     */
    private static final String SCAN_ORIGINAL_CUSTOM_HORIZONTAL_ADF_RANGE = "originalSizeCustomHorizontalAdfRange";

    /**
     * Stored as given, without parsing or a check against the supported range.
     */
    private final String sizeHorizontal;

    /**
     * Constructor.
     *
     * @param value custom size horizontal of document.
     */
    public OriginalSizeCustomHorizontalAdfRange(String value) {
        this.sizeHorizontal = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return OriginalSizeCustomHorizontalAdfRange.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Request item key, distinct from the one used by OriginalSizeCustomHorizontal.
        return SCAN_ORIGINAL_CUSTOM_HORIZONTAL_ADF_RANGE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        return sizeHorizontal;
    }

    /**
     * @param values custom size horizontal of ADF.
     * @return MaxMinSupported class.
     */
    public static MaxMinSupported getSupportedValue(RangeElement values) {
        // Only delegates; the range comes from the caller, and this attribute's value plays no
        // part.
        return MaxMinSupported.getMaxMinSupported(values);
    }
}
