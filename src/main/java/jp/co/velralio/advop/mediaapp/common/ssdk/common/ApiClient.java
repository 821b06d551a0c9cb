package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.message.BasicNameValuePair;

import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.BasicRestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestRequest;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;

/**
 * Base of the REST clients: builds the HTTP request of a call from the context and the Request,
 * and sends it with HttpURLConnection.
 */
public class ApiClient {

    private static final String CNAME = "ApiClient";

    /**
     * Key of Content-Type
     */
    private static final String KEY_CONTENT_TYPE = "Content-Type";

    /**
     * Size of the read/write buffer
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * REST client context
     */
    private final RestContext context;

    /**
     * Constructor (default context)
     */
    public ApiClient() {
        this(new BasicRestContext());
    }

    /**
     * Constructor
     * 
     * @param context
     *            REST client context
     */
    public ApiClient(RestContext context) {
        this.context = context;
    }

    /**
     * Returns the REST client context
     * 
     * @return REST client context
     */
    public RestContext getContext() {
        return context;
    }

    /**
     * Builds the HTTP request of a call.
     * 
     * @param method
     *            HTTP method
     * @param path
     *            REST path
     * @param request
     *            headers, query and body of the call
     * @return HTTP request
     * @throws IOException
     *             the query cannot be encoded
     */
    protected RestRequest build(String method, String path, Request request) throws IOException {
        StringBuilder url = new StringBuilder();
        url.append(context.getScheme()).append("://").append(context.getHost()).append(':')
                .append(context.getPort()).append(path);

        Map<String, String> headers = new LinkedHashMap<>();
        RequestBody body = null;
        if (request != null) {
            if (request.getHeader() != null) {
                headers.putAll(request.getHeader().getHeaders());
            }
            if (request.getQuery() != null) {
                char separator = '?';
                for (BasicNameValuePair query : request.getQuery().getQueries()) {
                    url.append(separator).append(URLEncoder.encode(query.getName(), "UTF-8"));
                    if (query.getValue() != null) {
                        url.append('=').append(URLEncoder.encode(query.getValue(), "UTF-8"));
                    }
                    separator = '&';
                }
            }
            body = request.getBody();
        }
        if (body != null && !headers.containsKey(KEY_CONTENT_TYPE) && body.getContentType() != null) {
            headers.put(KEY_CONTENT_TYPE, body.getContentType());
        }
        return new RestRequest(method, url.toString(), headers, body, context.getConnectionTimeout(),
                context.getSoTimeout());
    }

    /**
     * Sends the HTTP request and reads the whole response.
     * 
     * @param request
     *            HTTP request
     * @return HTTP response (any status)
     * @throws IOException
     *             connection or I/O error, timeout
     */
    protected RestResponse execute(RestRequest request) throws IOException {
        Logger.http(CNAME, request.getMethod() + " " + request.getUrl());

        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setRequestMethod(request.getMethod());
            conn.setConnectTimeout(request.getConnectionTimeout());
            conn.setReadTimeout(request.getSoTimeout());
            conn.setUseCaches(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                // A header put with a null value is not sent.
                if (header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            RequestBody body = request.getBody();
            if (body != null) {
                conn.setDoOutput(true);
                if (body instanceof BinaryRequestBody) {
                    BinaryRequestBody binary = (BinaryRequestBody) body;
                    conn.setFixedLengthStreamingMode(binary.getSize());
                    try (InputStream in = binary.getInputStream(); OutputStream out = conn.getOutputStream()) {
                        copy(in, out);
                    }
                } else {
                    byte[] data = body.toEntityString().getBytes(StandardCharsets.UTF_8);
                    conn.setFixedLengthStreamingMode(data.length);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(data);
                    }
                }
            }

            int statusCode = conn.getResponseCode();
            Logger.http(CNAME, "response " + statusCode + ": " + request.getUrl());

            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
                // The status line comes with a null name.
                if (field.getKey() != null) {
                    headers.put(field.getKey(), conn.getHeaderField(field.getKey()));
                }
            }

            // Error statuses carry their body on the error stream, which is null when there is none.
            InputStream in = (statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) ? conn.getErrorStream()
                    : conn.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    copy(in, content);
                } finally {
                    in.close();
                }
            }
            return new RestResponse(statusCode, headers, content.toByteArray());
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
    }
}
