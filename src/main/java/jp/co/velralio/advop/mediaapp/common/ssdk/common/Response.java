package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;

/**
 * SmartSDK response: the HTTP response and its decoded body.
 * 
 * @param <T>
 *            body class
 */
public class Response<T> {

    /**
     * Key of Content-Type
     */
    private static final String KEY_CONTENT_TYPE = "Content-Type";

    private final RestResponse response;

    private final T body;

    /**
     * Constructor
     * 
     * @param response
     *            HTTP response
     * @param body
     *            decoded body
     */
    public Response(RestResponse response, T body) {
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
     * Returns the decoded body
     * 
     * @return body
     */
    public T getBody() {
        return body;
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
     * Returns the Content-Type of the response
     * 
     * @return Content-Type, or null if absent
     */
    public String getContentType() {
        return response.getAllHeaders().get(KEY_CONTENT_TYPE);
    }
}
