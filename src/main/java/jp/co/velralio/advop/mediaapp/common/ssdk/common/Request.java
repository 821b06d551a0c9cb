package jp.co.velralio.advop.mediaapp.common.ssdk.common;

/**
 * SmartSDK request: the headers, query and body that ApiClient.build puts into the HTTP request.
 * Each part may be left unset.
 */
public class Request {

    private RequestHeader header;

    private RequestQuery query;

    private RequestBody body;

    /**
     * Returns the headers
     * 
     * @return headers, or null
     */
    public RequestHeader getHeader() {
        return header;
    }

    /**
     * Sets the headers
     * 
     * @param header
     *            headers
     */
    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    /**
     * Returns the query
     * 
     * @return query, or null
     */
    public RequestQuery getQuery() {
        return query;
    }

    /**
     * Sets the query
     * 
     * @param query
     *            query
     */
    public void setQuery(RequestQuery query) {
        this.query = query;
    }

    /**
     * Returns the body
     * 
     * @return body, or null
     */
    public RequestBody getBody() {
        return body;
    }

    /**
     * Sets the body
     * 
     * @param body
     *            body
     */
    public void setBody(RequestBody body) {
        this.body = body;
    }
}
