package jp.co.velralio.advop.mediaapp.common.ssdk.client;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestBody;

/**
 * HTTP request ready to be sent: method, full URL with its query, headers, body and timeouts.
 */
public class RestRequest {

    private final String method;

    private final String url;

    private final Map<String, String> headers;

    private final RequestBody body;

    private final int connectionTimeout;

    private final int soTimeout;

    /**
     * Constructor
     * 
     * @param method
     *            HTTP method
     * @param url
     *            full URL, query included
     * @param headers
     *            headers
     * @param body
     *            body, or null
     * @param connectionTimeout
     *            connection timeout (ms)
     * @param soTimeout
     *            read timeout (ms)
     */
    public RestRequest(String method, String url, Map<String, String> headers, RequestBody body,
            int connectionTimeout, int soTimeout) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.connectionTimeout = connectionTimeout;
        this.soTimeout = soTimeout;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSoTimeout() {
        return soTimeout;
    }
}
