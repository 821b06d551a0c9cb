package jp.co.velralio.advop.mediaapp.common.scan;

/**
 * When exception of prohibition is generated.
 *
 *
 */
public final class ScanAttributeException extends ScanException {
    private String mProhibitionJobSetting;

    /**
     * Constructor.
     *
     * @param prohibitionAttributes error message.
     */
    public ScanAttributeException(String prohibitionAttributes) {
        super(prohibitionAttributes);
        // The same string serves as the exception message and as the unsupported-attribute text.
        this.mProhibitionJobSetting = prohibitionAttributes;
    }

    /**
     * Get unsupported attributes.
     *
     * @return prohibition item string.
     */
    public String getUnsupportedAttributes() {
        return mProhibitionJobSetting;
    }
}
