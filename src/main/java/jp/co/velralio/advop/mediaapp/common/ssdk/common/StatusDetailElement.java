package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.List;
import java.util.Map;

/**
 * Wraps a status detail entry: a message plus optional additionalInfo id/value pairs, each value a
 * single string.
 */
public class StatusDetailElement extends Element{

    /**
     * Key of message
     */
    public static final String KEY_MESSAGE = "message";

    /**
     * Key of additionalInfo
     */
    public static final String KEY_ADDITIONAL_INFO = "additionalInfo";

    /**
     * Constructor
     * 
     * @param originalData
     *            original data
     */
    public StatusDetailElement(Map<String, Object> originalData) {
        super(originalData);
    }

    /**
     * Returns the message.
     * 
     * @return message
     */
    public String getMessage() {
        return getStringValue(KEY_MESSAGE);
    }

    /**
     * Returns additionalInfo
     * 
     * @return additionalInfo
     */
    public AdditioanalInfoArray getAdditionalInfo() {
        List<Map<String, Object>> additionalObject = getArrayValue(KEY_ADDITIONAL_INFO);
        // An absent additionalInfo returns null rather than an empty array, so callers must check
        // before iterating.
        if (additionalObject == null) {
            return null;
        } else {
            return new AdditioanalInfoArray(additionalObject);
        }
    }

    /**
     * class for AdditionalInfo
     */
    public static class AdditionalInfo extends Element {

        /**
         * Key of id
         */
        private static final String KEY_ID = "id";

        /**
         * Key of value
         */
        private static final String KEY_VALUE = "value";

        /**
         * Constructor
         * 
         * @param originalData
         *            original data
         */
        public AdditionalInfo(Map<String, Object> originalData) {
            super(originalData);
        }

        /**
         * Returns the id
         * 
         * @return id
         */
        public String getId() {
            return getStringValue(KEY_ID);
        }

        /**
         * Returns the value
         * 
         * @return value
         */
        public String getValue() {
            // Value is read as a string here; ErrorResponseBody.ErrorResponseInfoData reads the
            // same key as a string list.
            return getStringValue(KEY_VALUE);
        }

    }

    /**
     * array of AdditionalInfo
     */
    public static class AdditioanalInfoArray extends
            ArrayElement<AdditionalInfo> {
        /**
         * Constructor
         * 
         * @param originalData
         *            original data
         */
        protected AdditioanalInfoArray(List<Map<String, Object>> originalData) {
            super(originalData);
        }

        @Override
        protected AdditionalInfo createElement(Map<String, Object> originalData) {
            // Each raw additionalInfo entry is wrapped as an AdditionalInfo.
            return new AdditionalInfo(originalData);
        }

    }
    
}
