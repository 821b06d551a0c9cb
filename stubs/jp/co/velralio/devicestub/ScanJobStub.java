/*
 * Stand-in for the device (not part of the app): one scan job the device was given, its states,
 * and the files it scanned.
 */
package jp.co.velralio.devicestub;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A scan job of the device stand-in. */
public final class ScanJobStub {

	/** the job id the stand-in gave */
	public final String id;
	/** the body of the POST that created the job */
	public final JSONObject request;
	/** X-Subscription-Id of the POST */
	public final String subscriptionId;
	/** the job's status: pending, processing, completed, canceled, aborted */
	public volatile String status = "pending";
	/** scanningInfo.jobStatus */
	public volatile String scanningStatus = "pending";
	/** filingInfo.jobStatus, null before filing */
	public volatile String filingStatus;
	/** the reason of a stop (jobStatusReasons), null while not stopped */
	public volatile String statusReason;
	/** the message id of a stop (jobStatusDetails), null while not stopped */
	public volatile String statusMessage;
	/** pages scanned so far */
	public volatile int scannedCount;
	/** the scanned files: one multi-page file, or one file per page */
	public final List<File> files = new ArrayList<File>();
	/** true after DELETE of the job's file */
	public volatile boolean fileDeleted;
	/** the bodies of the log POST / PUTs, in order */
	public final List<JSONObject> logs = new ArrayList<JSONObject>();
	/** the bodies of the PUTs on the job, in order */
	public final List<JSONObject> updates = new ArrayList<JSONObject>();
	/** the id of the job's log, null before the POST */
	public volatile String logId;
	/** application/pdf, image/jpeg or image/tiff */
	volatile String contentType;

	ScanJobStub(String id, JSONObject request, String subscriptionId) {
		this.id = id;
		this.request = request;
		this.subscriptionId = subscriptionId;
	}

	/** @return the jobSetting of the request, or an empty object */
	public JSONObject jobSetting() {
		JSONObject s = request.optJSONObject("jobSetting");
		return s != null ? s : new JSONObject();
	}
}
