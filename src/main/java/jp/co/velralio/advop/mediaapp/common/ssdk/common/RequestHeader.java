package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP headers to be set in SmartSDK Request
 */
public final class RequestHeader {

    /**
     * headers (name to value)
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * Sets the header, replacing any value already set for the name.
     * 
     * @param name
     *            header name
     * @param value
     *            header value
     */
    public void put(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Returns the headers
     * 
     * @return copy of the headers
     */
    public Map<String, String> getHeaders() {
        return new LinkedHashMap<>(headers);
    }
}
