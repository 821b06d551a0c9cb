package jp.co.velralio.advop.mediaapp.common.ssdk.client;

/**
 * REST client context of the device: the device's REST API on the host gw.machine.address, on the
 * standard port of the scheme.
 */
public class BasicRestContext implements RestContext {

    /**
     * Scheme of the no-argument form
     */
    private static final String SCHEME_HTTP = "http";

    /**
     * Scheme of TLS
     */
    private static final String SCHEME_HTTPS = "https";

    /**
     * Host of the device's REST API
     */
    private static final String HOST = "gw.machine.address";

    private static final int PORT_HTTP = 80;

    private static final int PORT_HTTPS = 443;

    /**
     * Connection timeout (ms)
     */
    private static final int DEFAULT_CONNECTION_TIMEOUT = 30 * 1000;

    /**
     * Socket read timeout (ms)
     */
    private static final int DEFAULT_SO_TIMEOUT = 60 * 1000;

    private final String scheme;

    private int soTimeout = DEFAULT_SO_TIMEOUT;

    /**
     * Constructor (http)
     */
    public BasicRestContext() {
        this(SCHEME_HTTP);
    }

    /**
     * Constructor
     * 
     * @param scheme
     *            "http" or "https"
     */
    public BasicRestContext(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public String getScheme() {
        return scheme;
    }

    @Override
    public String getHost() {
        return HOST;
    }

    @Override
    public int getPort() {
        return SCHEME_HTTPS.equalsIgnoreCase(scheme) ? PORT_HTTPS : PORT_HTTP;
    }

    @Override
    public int getConnectionTimeout() {
        return DEFAULT_CONNECTION_TIMEOUT;
    }

    @Override
    public int getSoTimeout() {
        return soTimeout;
    }

    /**
     * Sets the socket read timeout.
     * 
     * @param soTimeout
     *            timeout (ms)
     */
    public void setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
    }
}
