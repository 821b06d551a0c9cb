package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.Map;

/**
 * Represents a magnification range: whether fitting is offered, and its bounds.
 */
public class MagnificationElement extends Element {

    /**
     * Key of fitting
     */
    private static final String KEY_FITTING = "fitting";

    /**
     * Key of minValue
     */
    private static final String KEY_MIN_VALUE = "minValue";

    /**
     * Key of maxValue
     */
    private static final String KEY_MAX_VALUE = "maxValue";

    /**
     * Constructor
     * 
     * @param originalData
     *            magnification properties
     */
    public MagnificationElement(Map<String, Object> originalData) {
        super(originalData);
    }

    /**
     * Returns whether fitting is offered.
     * 
     * @return fitting (false if absent)
     */
    public boolean getFitting() {
        return Boolean.TRUE.equals(getBooleanValue(KEY_FITTING));
    }

    /**
     * Returns the minValue
     * 
     * @return minValue
     */
    public String getMinValue() {
        return getStringValue(KEY_MIN_VALUE);
    }

    /**
     * Returns the maxValue
     * 
     * @return maxValue
     */
    public String getMaxValue() {
        return getStringValue(KEY_MAX_VALUE);
    }
}
