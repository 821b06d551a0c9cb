package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Base of the REST body and element classes: wraps one JSON object, decoded into a Map, and reads
 * its values by key.<br>
 * A key that is absent, or whose value has another JSON type, reads as null. The maps and lists
 * returned are the live ones of this object.
 */
public class Element {

    /**
     * JSON object values (may be null: every getter then returns null)
     */
    protected final Map<String, Object> values;

    /**
     * Constructor
     * 
     * @param values
     *            decoded JSON object
     */
    public Element(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Returns the value of the item as a string. A JSON number or boolean is given in its text
     * form.
     * 
     * @param key
     *            identifier of value
     * @return value, or null if absent
     */
    protected String getStringValue(String key) {
        return toStringValue(getValue(key));
    }

    /**
     * Returns the value of the item as an Integer.
     * 
     * @param key
     *            identifier of value
     * @return value, or null if absent or not a number
     */
    protected Integer getNumberValue(String key) {
        return toNumberValue(getValue(key));
    }

    /**
     * Returns the value of the item as a Boolean.
     * 
     * @param key
     *            identifier of value
     * @return value, or null if absent or not a boolean
     */
    protected Boolean getBooleanValue(String key) {
        return toBooleanValue(getValue(key));
    }

    /**
     * Returns the JSON object of the item.
     * 
     * @param key
     *            identifier of value
     * @return value, or null if absent or not an object
     */
    protected Map<String, Object> getObjectValue(String key) {
        return toObjectValue(getValue(key));
    }

    /**
     * Returns the JSON array of the item.
     * 
     * @param <T>
     *            element type of the array (String, Map&lt;String, Object&gt;...)
     * @param key
     *            identifier of value
     * @return value, or null if absent or not an array
     */
    @SuppressWarnings("unchecked")
    protected <T> List<T> getArrayValue(String key) {
        Object value = getValue(key);
        return (value instanceof List) ? (List<T>) value : null;
    }

    private Object getValue(String key) {
        return (values == null) ? null : values.get(key);
    }

    static String toStringValue(Object value) {
        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        } else if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return null;
    }

    static Integer toNumberValue(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return null;
    }

    static Boolean toBooleanValue(Object value) {
        return (value instanceof Boolean) ? (Boolean) value : null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toObjectValue(Object value) {
        return (value instanceof Map) ? (Map<String, Object>) value : null;
    }
}
