package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ErrorResponseBody;

/**
 * General exception of utility.
 *
 *
 */
public class ScanException extends Exception {

    /**
     * No original.
     */
    public static final String NO_ORIGINAL = "no_original";

    private ErrorResponseBody body;

    /**
     * Constructor.
     */
    public ScanException() {
        // No message and no body, so hasBody returns false.
        this.body = null;
    }

    /**
     * Constructor.
     *
     * @param ex exception.
     */
    public ScanException(Exception ex) {
        // Only the message is kept, not the cause; a null ex throws NullPointerException here.
        super(ex.getMessage());

        this.body = null;
    }

    /**
     * Constructor.
     *
     * @param ex exception.
     * @param body Error response body.
     */
    public ScanException(Exception ex, ErrorResponseBody body) {
        super(ex.getMessage());

        this.body = body;
    }

    /**
     * Constructor.
     *
     * @param message exception message.
     */
    public ScanException(String message) {
        super(message);
        this.body = null;
    }

    /**
     * This may have a response body at this exception.
     *
     * @return true = have the body.
     */
    public boolean hasBody() {
        // True only when built by the two-argument constructor with a non-null body.
        return this.body != null;
    }

    /**
     * Get body.
     *
     * @return body.
     */
    public ErrorResponseBody getBody() {
        return this.body;
    }
}
