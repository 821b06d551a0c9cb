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
public final class OriginalSizeCustomVerticalAdfRange implements ScanRequestAttribute {
    /**
     * Custom size vertical of document(request item).
     */
    private static final String SCAN_ORIGINAL_CUSTOM_VERTICAL_ADF_RANGE = "originalSizeCustomVerticalAdfRange";

    /**
     * Stored as given, without parsing or a check against the supported range.
     */
    private final String sizeVertical;

    /**
     * Constructor.
     *
     * @param value custom size vertical of document.
     */
    public OriginalSizeCustomVerticalAdfRange(String value) {
        this.sizeVertical = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return OriginalSizeCustomVerticalAdfRange.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // Request item key, distinct from the one used by OriginalSizeCustomVertical.
        return SCAN_ORIGINAL_CUSTOM_VERTICAL_ADF_RANGE;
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
