package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.io.InputStream;

/**
 * Request body sent as raw bytes, with its size given as an int byte count.
 */
public interface BinaryRequestBody extends RequestBody {

	/**
	 * Returns the binary body's InputStream.
	 * 
	 * @return InputStream
	 */
	public InputStream getInputStream();

	/**
	 * Returns the binary body's size.
	 * 
	 * @return binary body's size. measurement unit is in bytes.
	 */
	public int getSize();
}
