package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.Map;

/**
 * Represents a value range.
 */
public class RangeElement extends Element {

    /**
     * Key of minValue
     */
    private static final String KEY_MIN_VALUE = "minValue";

    /**
     * Key of maxValue
     */
    private static final String KEY_MAX_VALUE = "maxValue";

    /**
     * Key of step
     */
    private static final String KEY_STEP = "step";

    /**
     * Constructor
     * 
     * @param originalData
     */
    public RangeElement(Map<String, Object> originalData) {
        super(originalData);
    }

    /**
     * Returns the minValue
     * 
     * @return minValue
     */
    public String getMinValue() {
        // Bounds and step come back as strings, so callers must parse them before comparing;
        // comparing the strings directly would order "10" before "9".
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

    /**
     * Returns the step
     * 
     * @return step
     */
    public String getStep() {
        return getStringValue(KEY_STEP);
    }
}
