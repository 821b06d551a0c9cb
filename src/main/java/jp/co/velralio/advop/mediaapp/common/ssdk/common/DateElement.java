package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.Map;

/**
 * Represents a date object of a capability.
 */
public class DateElement extends Element {

    /**
     * Constructor
     * 
     * @param originalData
     *            date properties
     */
    public DateElement(Map<String, Object> originalData) {
        super(originalData);
    }
}
