/*
 * Supplies scheme, host, port and two timeout values for REST connections.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.client;

public interface RestContext {

    public String getScheme();
    public String getHost();
    public int getPort();
    public int getConnectionTimeout();
    public int getSoTimeout();
}
