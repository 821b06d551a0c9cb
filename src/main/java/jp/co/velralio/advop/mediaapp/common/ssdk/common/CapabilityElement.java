package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.Map;

/**
 * Abstract class includes common getter
 */
public abstract class CapabilityElement extends Element {

    /**
     * Constructor
     * 
     * @param originalData 
     */
    public CapabilityElement(Map<String, Object> originalData) {
        super(originalData);
    }
	
    /**
     * Returns the value of the item.
     * 
     * @param key identifier of value
     * @return the value of the item, or null if absent
     */
    protected MaxLengthElement getMaxLengthValue(String key) {
        Map<String, Object> maxSizeObject = getObjectValue(key);
        // A missing key yields null, not an empty wrapper, so callers must null-check before
        // reading maxLength or the character type.
        if (maxSizeObject == null) {
            return null;
        } else {
            return new MaxLengthElement(maxSizeObject);
        }
    }
    
    /**
     * Returns the value of the item.
     * 
     * @param key identifier of value
     * @return the value of the item, or null if absent
     */
    protected RangeElement getRangeValue(String key) {
        Map<String, Object> rangeObject = getObjectValue(key);
        if (rangeObject == null) {
            return null;
        } else {
            // Each call builds a new wrapper around the nested object, so repeated calls return
            // distinct element instances.
            return new RangeElement(rangeObject);
        }
    }
    
    /**
     * Returns the value of the item.
     * 
     * @param key identifier of value
     * @return the value of the item, or null if absent
     */
    protected MagnificationElement getMagnificationValue(String key) {
        Map<String, Object> rangeObject = getObjectValue(key);
        if (rangeObject == null) {
            return null;
        } else {
            // Same absent-key rule as the other getters: null when missing, otherwise a fresh
            // MagnificationElement around the nested object.
            return new MagnificationElement(rangeObject);
        }
    }
    
    /**
     * Returns the value of the item.
     * 
     * @param key identifier of value
     * @return the value of the item, or null if absent
     */
    protected DateElement getDateValue(String key) {
        Map<String, Object> dateObject = getObjectValue(key);
        if (dateObject == null) {
            return null;
        } else {
            return new DateElement(dateObject);
        }
    }
    
}
