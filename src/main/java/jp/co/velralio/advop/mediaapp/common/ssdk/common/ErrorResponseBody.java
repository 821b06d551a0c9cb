package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Error response class
 */
public class ErrorResponseBody extends Element implements ResponseBody {

    /**
     * JSON key: errors
     */
    private static final String KEY_ERRORS = "errors";

    /**
     * JSON key: restrictionPanelId
     */
    private static final String KEY_RESTRICTION_PANEL_ID = "restrictionPanelId";

    /**
     * JSON key: messageDetails
     */
    private static final String KEY_MESSAGE_DETAILS = "messageDetails";

    /**
     * class for creating errors
     * 
     * 
     */
    public static class Errors extends Element {

        /**
         * JSON key message_id
         */
        private static final String KEY_MESSAGE_ID = "message_id";

        /**
         * JSON key message
         */
        private static final String KEY_MESSAGE = "message";

        /**
         * コンストラクタ
         * 
         * @param errors
         *            error data
         */
        Errors(Map<String, Object> errors) {
            // Package-private; in this file only ErrorsArray.createElement constructs Errors, one
            // per entry of the errors array.
            super(errors);
        }

        /**
         * Returns the message_id
         * 
         * @return message_id
         */
        public String getMessageId() {
            // The key is the snake_case message_id, unlike the camelCase keys used elsewhere in
            // this body.
            return getStringValue(KEY_MESSAGE_ID);
        }

        /**
         * Returns the message
         * 
         * @return message
         */
        public String getMessage() {
            return getStringValue(KEY_MESSAGE);
        }
    }

    /**
     * class for creating errors array
     * 
     * 
     */
    public static class ErrorsArray extends ArrayElement<Errors> {

        /**
         * Constructor
         * 
         * @param originalData
         */
        ErrorsArray(List<Map<String, Object>> originalData) {
            super(originalData);
        }

        /**
         * Maps each raw entry of the errors array to an Errors wrapper.
         */
        @Override
        protected Errors createElement(Map<String, Object> originalData) {
            return new Errors(originalData);
        }
    }

    /**
     * class for creating additional_info
     * 
     * 
     */
    public static class ErrorResponseInfoData extends Element {

        /**
         * JSON key : id
         */
        private static final String KEY_ID = "id";

        /**
         * JSON key : value
         */
        private static final String KEY_VALUE = "value";

        /**
         * Constructor
         * 
         * @param originalData
         *            values
         */
        public ErrorResponseInfoData(Map<String, Object> originalData) {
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
        public List<String> getValue() {
            // Here value is read as a list of strings, whereas StatusDetailElement.AdditionalInfo
            // reads the same key as a single string.
            return getArrayValue(KEY_VALUE);
        }
    }

    /**
     * array of ErrorResponseInfoData
     * 
     * 
     */
    public static class ErrorResponseAdditionalInfo extends
            ArrayElement<ErrorResponseInfoData> {

        /**
         * コンストラクタ
         * 
         * @param originalData
         */
        protected ErrorResponseAdditionalInfo(List<Map<String, Object>> originalData) {
            super(originalData);
        }

        @Override
        protected ErrorResponseInfoData createElement(Map<String, Object> originalData) {
            // Entries become ErrorResponseInfoData, whose value is a string list.
            return new ErrorResponseInfoData(originalData);
        }

    }

    /**
     * class for creating message
     * 
     * 
     */
    public static class MessageDetails extends Element {
		
        /**
         * JSON key : message
         */

    	private static final String KEY_MESSAGE = "message";
        /**
         * JSON key : additionalInfo
         */

    	private static final String KEY_ADDITIONAL_INFO = "additionalInfo";
        /**
         * Constructor
         * 
         * @param originalData
         *            values
         */
    	MessageDetails(Map<String, Object> originalData) {
            super(originalData);
         }

        /**
         * Returns the message
         * 
         * @return message
         */
    	public String getMessage() {
             return getStringValue(KEY_MESSAGE);
         }
        /**
         * Returns the additionalInfo
         * 
         * @return additionalInfo
         */
    	public ErrorResponseAdditionalInfo getAdditionalInfo() {
             List<Map<String, Object>> additionalInfoObject = getArrayValue(KEY_ADDITIONAL_INFO);
             // An absent additionalInfo yields null, not an empty array, unlike getErrors and
             // getMessageDetails, so callers must null-check.
             if (additionalInfoObject == null) {
            	 return null;
              } else { 
            	  return new ErrorResponseAdditionalInfo(additionalInfoObject);
             }
    	 }
    }

    /**
     * array of MessageDetails
     * 
     * 
     */
    public static class MessageDetailsArray extends ArrayElement<MessageDetails> {

        /**
         * コンストラクタ
         * 
         * @param originalData
         */
    	MessageDetailsArray(List<Map<String, Object>> originalData) {
            super(originalData);
         }

    	@Override
    	protected MessageDetails createElement(Map<String, Object> originalData) {
             // Each raw messageDetails entry becomes a MessageDetails, whose additionalInfo is
             // only wrapped when its getter is called.
             return new MessageDetails(originalData);
         }
    }

    /**
     * コンストラクタ
     * 
     * @param originalData
     *            error data
     */
    public ErrorResponseBody(Map<String, Object> originalData) {
        // Top-level wrapper over the error JSON; the errors and messageDetails getters never
        // return null, but restrictionPanelId may.
        super(originalData);
    }

    /**
     * Returns the error data array stored in errors in the JSON error data.
     * 
     * @return error data array
     */
    public ErrorsArray getErrors() {
        List<Map<String, Object>> errors = getArrayValue(KEY_ERRORS);
        // Never returns null: a missing or unparsable errors entry becomes an empty array, so
        // callers can iterate directly.
        if (errors == null) {
            // Returns empty array when it cannot be parsed.
            errors = Collections.emptyList();
        }
        return new ErrorsArray(errors);
    }

    /**
     * Returns the error data array stored in restrictionPanelId in the JSON
     * error data.
     * 
     * @return error data array
     */
    public List<String> getRestrictionPanelId() {
        // There is no empty fallback here; null is passed straight through when the key is absent.
        return getArrayValue(KEY_RESTRICTION_PANEL_ID);
    }

    /**
     * Returns the error data array stored in messageDetails in the JSON
     * error data.
     * 
     * @return error data array
     */
    public MessageDetailsArray getMessageDetails() {
        // Despite the variable name, this holds messageDetails entries; it uses the same
        // empty-array fallback as getErrors.
        List<Map<String, Object>> errors = getArrayValue(KEY_MESSAGE_DETAILS);
        if (errors == null) {
            // Returns empty array when it cannot be parsed.
            errors = Collections.emptyList();
        }
        return new MessageDetailsArray(errors);
    }
    
}
