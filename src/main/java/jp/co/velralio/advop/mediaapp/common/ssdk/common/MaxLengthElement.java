package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.Map;

/**
 * Represents MaxLength.
 */
public class MaxLengthElement extends Element {

    /**
     * JSON key maxLength.
     */
    private static final String KEY_MAX_LENGTH = "maxLength";

    /**
     * JSON key availableCharacterType.
     */
    private static final String KEY_AVAILABLE_CHARACTER_TYPE = "availableCharacterType";

    /**
     * Constructor
     * 
     * @param originalData
     *            max length properties
     */
    public MaxLengthElement(Map<String, Object> originalData) {
        super(originalData);
    }

    /**
     * Returns the value of the MaxLength.
     * 
     * @return MaxLength
     */
    public Integer getMaxLength() {
        // Boxed Integer, so unboxing a null result into an int would throw NullPointerException;
        // check for null first.
        return getNumberValue(KEY_MAX_LENGTH);
    }

    /**
     * Returns the value of the availableCharacterType.
     * 
     * @return availableCharacterType
     */
    public String getAvailableCharacterType() {
        // The character type is returned as a raw string with no validation here.
        return getStringValue(KEY_AVAILABLE_CHARACTER_TYPE);
    }
}
