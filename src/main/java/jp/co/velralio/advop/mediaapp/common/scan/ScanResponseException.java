/*
 * Wraps an InvalidResponseException as a scan exception, keeping its status code and, only when
 * the response had a body, a map of error message IDs to messages and the restriction panel ID
 * list. Both stay null without a body, so callers check hasErrors first.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ErrorResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;

public class ScanResponseException extends ScanException {

    private Map<String, String> mErrors;

    private int status;

    private List<String> mRestrictionPanelId = null;

    public static final String CANNOT_ACCEPT_NOW = "error.cannot_accept_now";

    public static final String SCAN_DEVICE = "scanDevice";

    public ScanResponseException(InvalidResponseException cause) {
        super(cause, cause.getBody());

        if (cause.hasBody()) {
            // The map exists whenever there is a body, so hasErrors is true even for a body
            // listing no errors; if two errors share a message ID, the later message replaces the
            // earlier.
            mErrors = new HashMap<>();
            for (ErrorResponseBody.Errors errors : cause.getBody().getErrors()) {
                mErrors.put(errors.getMessageId(), errors.getMessage());
            }

            mRestrictionPanelId = cause.getBody().getRestrictionPanelId();
        }

        status = cause.getStatusCode();
    }

    public boolean hasErrors() {
        return mErrors != null;
    }

    public Map<String, String> getErrors() {
        return mErrors;
    }

    public int getStatusCode() {
        return status;
    }

    public List<String> getRestrictionPanelId() {
        return mRestrictionPanelId;
    }
}
