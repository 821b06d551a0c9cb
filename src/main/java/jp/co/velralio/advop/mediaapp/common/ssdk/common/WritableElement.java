package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Element of a request body: besides reading, sets and removes values by key. The values map is
 * what the body's encoder writes as JSON.
 */
public class WritableElement extends Element {

    /**
     * Constructor
     * 
     * @param values
     *            JSON object values, written in place
     */
    public WritableElement(Map<String, Object> values) {
        super(values);
    }

    /**
     * Returns a copy of the values (the nested objects and arrays are shared).
     * 
     * @return copy of the values
     */
    public Map<String, Object> cloneValues() {
        return new HashMap<String, Object>(values);
    }

    /**
     * Sets a string value.
     * 
     * @param key
     *            identifier of value
     * @param value
     *            value
     */
    protected void setStringValue(String key, String value) {
        values.put(key, value);
    }

    /**
     * Sets a number value.
     * 
     * @param key
     *            identifier of value
     * @param value
     *            value
     */
    protected void setNumberValue(String key, Integer value) {
        values.put(key, value);
    }

    /**
     * Sets a boolean value.
     * 
     * @param key
     *            identifier of value
     * @param value
     *            value
     */
    protected void setBooleanValue(String key, Boolean value) {
        values.put(key, value);
    }

    /**
     * Sets a JSON object value.
     * 
     * @param key
     *            identifier of value
     * @param value
     *            value
     */
    protected void setObjectValue(String key, Map<String, Object> value) {
        values.put(key, value);
    }

    /**
     * Sets a JSON array value.
     * 
     * @param key
     *            identifier of value
     * @param value
     *            value
     */
    protected void setArrayValue(String key, List<Map<String, Object>> value) {
        values.put(key, value);
    }

    /**
     * Removes a string value.
     * 
     * @param key
     *            identifier of value
     * @return the removed value, or null
     */
    protected String removeStringValue(String key) {
        return toStringValue(values.remove(key));
    }

    /**
     * Removes a number value.
     * 
     * @param key
     *            identifier of value
     * @return the removed value, or null
     */
    protected Integer removeNumberValue(String key) {
        return toNumberValue(values.remove(key));
    }

    /**
     * Removes a boolean value.
     * 
     * @param key
     *            identifier of value
     * @return the removed value, or null
     */
    protected Boolean removeBooleanValue(String key) {
        return toBooleanValue(values.remove(key));
    }

    /**
     * Removes a JSON object value.
     * 
     * @param key
     *            identifier of value
     * @return the removed value, or null
     */
    protected Map<String, Object> removeObjectValue(String key) {
        return toObjectValue(values.remove(key));
    }
}
