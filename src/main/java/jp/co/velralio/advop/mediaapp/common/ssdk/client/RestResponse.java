package jp.co.velralio.advop.mediaapp.common.ssdk.client;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * HTTP response as received: status, headers (names matched without regard to case) and body.
 */
public class RestResponse {

    private final int statusCode;

    private final Map<String, String> headers;

    private final byte[] content;

    /**
     * Constructor
     * 
     * @param statusCode
     *            HTTP status code
     * @param headers
     *            headers
     * @param content
     *            body bytes (empty if none)
     */
    public RestResponse(int statusCode, Map<String, String> headers, byte[] content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = content;
    }

    /**
     * Returns the HTTP status code
     * 
     * @return status code
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the headers
     * 
     * @return headers
     */
    public Map<String, String> getAllHeaders() {
        return headers;
    }

    /**
     * Returns the body bytes
     * 
     * @return body bytes
     */
    public byte[] getContent() {
        return content;
    }

    /**
     * Returns the body as text.
     * 
     * @param charset
     *            charset name
     * @return body text (empty if none)
     * @throws UnsupportedEncodingException
     *             unknown charset
     */
    public String makeContentString(String charset) throws UnsupportedEncodingException {
        return new String(content, charset);
    }
}
