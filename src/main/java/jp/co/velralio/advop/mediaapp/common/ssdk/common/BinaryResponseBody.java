package jp.co.velralio.advop.mediaapp.common.ssdk.common;

/**
 * Response body received as raw bytes (a scanned file, a thumbnail).
 */
public class BinaryResponseBody implements ResponseBody {

    private final byte[] data;

    /**
     * Constructor
     * 
     * @param data
     *            body bytes
     */
    public BinaryResponseBody(byte[] data) {
        this.data = data;
    }

    /**
     * Returns the body's size.
     * 
     * @return size in bytes
     */
    public long getLength() {
        return data.length;
    }

    /**
     * Returns the body's bytes.
     * 
     * @return bytes
     */
    public byte[] toByteArray() {
        return data;
    }
}
