package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.net.HttpURLConnection;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;

/**
 * Thrown when the device answers a REST call with a status the call does not take as success.
 * Carries the HTTP response and the decoded error body, if any.
 */
@SuppressWarnings("serial")
public class InvalidResponseException extends Exception {

    private final RestResponse response;

    private final ErrorResponseBody body;

    /**
     * Constructor
     * 
     * @param response
     *            HTTP response
     * @param body
     *            error body, or null if the response had none
     */
    public InvalidResponseException(RestResponse response, ErrorResponseBody body) {
        super("invalid response: " + response.getStatusCode());
        this.response = response;
        this.body = body;
    }

    /**
     * Returns the HTTP response
     * 
     * @return HTTP response
     */
    public RestResponse getResponse() {
        return response;
    }

    /**
     * Returns the HTTP status code
     * 
     * @return status code
     */
    public int getStatusCode() {
        return response.getStatusCode();
    }

    /**
     * Returns whether an error body was decoded.
     * 
     * @return true = have the body
     */
    public boolean hasBody() {
        return body != null;
    }

    /**
     * Returns the error body
     * 
     * @return error body, or null
     */
    public ErrorResponseBody getBody() {
        return body;
    }

    /**
     * Returns whether sending the same request again cannot succeed: a client error (4xx). Server
     * errors (5xx) and other statuses may pass on a retry.
     * 
     * @return true = do not retry
     */
    public boolean isNotRetryStatus() {
        int status = getStatusCode();
        return status >= HttpURLConnection.HTTP_BAD_REQUEST && status < HttpURLConnection.HTTP_INTERNAL_ERROR;
    }
}
