package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;

/**
 * Helpers shared by the REST clients and bodies.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Creates an empty JSON object for a request body.
     * 
     * @return empty map
     */
    public static Map<String, Object> createElementMap() {
        return new LinkedHashMap<String, Object>();
    }

    /**
     * Creates an empty JSON array of objects for a request body.
     * 
     * @return empty list
     */
    public static List<Map<String, Object>> createElementList() {
        return new ArrayList<Map<String, Object>>();
    }

    /**
     * Creates the exception for a response whose status the call does not accept.
     * 
     * @param response
     *            HTTP response
     * @param body
     *            decoded response body, or null if it had none
     * @return exception carrying the status and the error body
     */
    public static InvalidResponseException createInvalidResponseException(RestResponse response,
            Map<String, Object> body) {
        return new InvalidResponseException(response, (body == null) ? null : new ErrorResponseBody(body));
    }
}
