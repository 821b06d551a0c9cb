/*
 * Stand-in for the device (not part of the app): one print (or preview) job the device was given,
 * with what it received for it: the REST body, and from the print-data socket the PJL job name,
 * the language and the bytes.
 */
package jp.co.velralio.devicestub;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/** A print or preview job of the device stand-in. */
public final class PrintJobStub {

	/** the job id the stand-in gave */
	public final String id;
	/** the body of the POST that created the job */
	public final JSONObject request;
	/** X-Subscription-Id of the POST */
	public final String subscriptionId;
	/** pending, processing, completed, canceled, aborted */
	public volatile String status = "pending";
	/** PJL JOB NAME of the received stream */
	public volatile String pjlName;
	/** PJL ENTER LANGUAGE of the received stream */
	public volatile String language;
	/** FILESIZE of each image block of a JPEG list stream */
	public final java.util.List<Long> imageSizes = new java.util.ArrayList<Long>();
	/** true once the print data ended (socket EOF or file read) */
	public volatile boolean dataCompleted;

	final ByteArrayOutputStream received = new ByteArrayOutputStream();

	PrintJobStub(String id, JSONObject request, String subscriptionId) {
		this.id = id;
		this.request = request;
		this.subscriptionId = subscriptionId;
	}

	/** @return the bytes received for the job on the print-data socket (or read from the medium) */
	public byte[] data() {
		synchronized (received) {
			return received.toByteArray();
		}
	}

	/** @return the jobSetting of the request, or an empty object */
	public JSONObject jobSetting() {
		JSONObject s = request.optJSONObject("jobSetting");
		return s != null ? s : new JSONObject();
	}
}
