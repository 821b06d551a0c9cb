/*
 * Stand-in for the device (not part of the app): the device's REST service (/rws/...) on loopback,
 * plain HTTP and HTTPS (with the stand-in's own certificate for gw.machine.address, read from the
 * key store the run names). It answers from DeviceStub's state, gives jobs their ids and moves
 * them through their states (the events go out through SdkServiceStub).
 */
package jp.co.velralio.devicestub;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseHeader;

/** The REST side of the device stand-in. */
final class RestStub implements HttpHandler {

	private static final String TAG = "DeviceStub";
	/** port of plain HTTP (setting devicestub.http.port) */
	static final int HTTP_PORT = Integer.getInteger("devicestub.http.port", 80);
	/** port of HTTPS (setting devicestub.https.port) */
	static final int HTTPS_PORT = Integer.getInteger("devicestub.https.port", 443);

	private static final String PRINTER = "/rws/service/printer/";
	private static final String SCANNER = "/rws/service/scanner/";
	private static final String PROPERTY = "/rws/property/";

	private final DeviceStub mDevice;
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	private final HttpServer mHttp;
	private HttpsServer mHttps;

	RestStub(DeviceStub device) throws Exception {
		mDevice = device;
		InetAddress loopback = InetAddress.getLoopbackAddress();
		mHttp = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
		mHttp.createContext("/", this);
		mHttp.setExecutor(mExecutor);
		mHttp.start();
		SSLContext ssl = sslContext();
		if (ssl != null) {
			try {
				mHttps = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
			} catch (IOException e) {
				mHttp.stop(0);
				throw e;
			}
			mHttps.setHttpsConfigurator(new HttpsConfigurator(ssl));
			mHttps.createContext("/", this);
			mHttps.setExecutor(mExecutor);
			mHttps.start();
		} else {
			Log.w(TAG, "no key store given (devicestub.keyStore or javax.net.ssl.trustStore): no HTTPS");
		}
	}

	/**
	 * The stand-in's certificate for gw.machine.address: the key store of the setting
	 * devicestub.keyStore, else the trust store the run trusts (it holds the key entry too).
	 */
	private static SSLContext sslContext() throws Exception {
		String path = System.getProperty("devicestub.keyStore", System.getProperty("javax.net.ssl.trustStore"));
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		char[] password = System.getProperty("devicestub.keyStorePassword",
				System.getProperty("javax.net.ssl.trustStorePassword", "")).toCharArray();
		KeyStore ks = KeyStore.getInstance(System.getProperty("devicestub.keyStoreType", "PKCS12"));
		try (InputStream in = new FileInputStream(path)) {
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		return ssl;
	}

	void stop() {
		mHttp.stop(0);
		if (mHttps != null) {
			mHttps.stop(0);
		}
		mExecutor.shutdownNow();
	}

	/** A response: status, content type and body. */
	private static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		Runnable after;
		final Map<String, String> headers = new HashMap<String, String>();

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static Reply json(int status, Object body) {
		return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Reply error(int status, String messageId, String message) throws JSONException {
		JSONObject e = new JSONObject().put("message_id", messageId).put("message", message);
		return json(status, new JSONObject().put("errors", new JSONArray().put(e)));
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		byte[] raw = readAll(ex.getRequestBody());
		Reply reply;
		try {
			JSONObject body = raw.length == 0 ? new JSONObject()
					: (JSONObject) new JSONTokener(new String(raw, StandardCharsets.UTF_8)).nextValue();
			Log.i(TAG, method + " " + ex.getRequestURI() + " " + (raw.length == 0 ? "" : body.toString()));
			reply = route(method, path, query, body, ex);
		} catch (Exception e) {
			Log.w(TAG, "REST " + method + " " + path + ": " + e);
			try {
				reply = error(500, "error.internal", String.valueOf(e));
			} catch (JSONException je) {
				reply = new Reply(500, "text/plain", new byte[0]);
			}
		}
		Log.i(TAG, " -> " + reply.status);
		ex.getResponseHeaders().set("Content-Type", reply.type);
		for (Map.Entry<String, String> h : reply.headers.entrySet()) {
			ex.getResponseHeaders().set(h.getKey(), h.getValue());
		}
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
		ex.close();
		if (reply.after != null) {
			// events of a new job only after its id was answered
			mDevice.later(100, reply.after);
		}
	}

	private Reply route(String method, String path, Map<String, String> query, JSONObject body, HttpExchange ex)
			throws Exception {
		if (path.equals(mDevice.failingRestPath)) {
			return error(503, "error.service_unavailable", method + " " + path);
		}
		String sub = ex.getRequestHeaders().getFirst("X-Subscription-Id");
		if (path.startsWith(PRINTER)) {
			return printer(method, path.substring(PRINTER.length()), query, body, sub);
		}
		String userCode = ex.getRequestHeaders().getFirst("X-Authorization-UserCode");
		if ((SCANNER + "authRestriction").equals(path) && userCode != null && mDevice.scanUserCode != null) {
			// a user code given: the one the device accepts logs in, another fails
			boolean right = userCode.equals(mDevice.scanUserCode);
			return json(200, new JSONObject(mDevice.scanAuthRestriction.toString()).put("loginPermission", right)
					.put("loginErrorReason", right ? "" : "login_failed"));
		}
		if (path.startsWith(SCANNER)) {
			return scanner(method, path.substring(SCANNER.length()), query, body, sub);
		}
		if (path.startsWith(PROPERTY) && "GET".equals(method)) {
			switch (path.substring(PROPERTY.length())) {
			case "deviceInfo":
				return json(200, mDevice.deviceInfo);
			case "systemParameters":
				return json(200, mDevice.systemParameters);
			case "customPaperNameList":
				return json(200, mDevice.customPaperNameList);
			default:
				break;
			}
		}
		if ("/rws/status/trays".equals(path) && "GET".equals(method)) {
			return json(200, mDevice.trays);
		}
		if ("/rws/system/auth/restrictionPanelInfo".equals(path) && "POST".equals(method)) {
			// the panel info of the restriction the app names (restrictionPanelId; by default
			// applicationType and restrictionPanelId)
			String info = mDevice.restrictionPanelInfo.get(String.valueOf(body.opt("restrictionPanelId")));
			if (info == null) {
				info = body.optString("applicationType") + ":" + body.opt("restrictionPanelId");
			}
			return json(200, new JSONObject().put("restrictionPanelInfo", info));
		}
		return error(404, "error.not_found", method + " " + path);
	}

	// ---- printer ----

	private Reply printer(String method, String p, Map<String, String> query, JSONObject body, String sub)
			throws Exception {
		String[] seg = p.split("/");
		if ("GET".equals(method) && seg.length == 1) {
			switch (p) {
			case "supportedPDL":
				return json(200, mDevice.printerSupportedPdl);
			case "capability": {
				JSONObject cap = mDevice.printerCapability.get(query.get("pdl"));
				return cap != null ? json(200, cap) : error(400, "error.invalid_parameter", "pdl");
			}
			case "configuration":
				return json(200, mDevice.printerConfiguration);
			case "conflictingSettings":
				return json(200, mDevice.printerConflictingSettings);
			case "startupInfo":
				return json(200, mDevice.printerStartupInfo);
			case "authRestriction": {
				// the print user code the device accepts logs in, another fails; colour only where
				// full colour is available
				String userCode = query.get("userCode");
				String reason = userCode == null || !userCode.equals(mDevice.printUserCode) ? "login_failed"
						: "color".equals(query.get("printColor")) && !mDevice.fullColorAvailable ? "permission_denied" : "";
				return json(200, new JSONObject().put("loginPermission", reason.isEmpty()).put("loginErrorReason", reason)
						.put("restrictionPanelId", new JSONArray()));
			}
			case "status":
				return json(200, new JSONObject().put("printerStatus", "idle")
						.put("printerStatusReasons", new JSONArray()));
			case "jobs": {
				JSONArray a = new JSONArray();
				for (PrintJobStub j : mDevice.printJobs()) {
					a.put(new JSONObject().put("jobId", j.id).put("jobStatus", j.status));
				}
				return json(200, a);
			}
			default:
				break;
			}
		}
		if ("jobs".equals(seg[0])) {
			if ("POST".equals(method) && seg.length == 1) {
				return createPrintJob(body, sub);
			}
			PrintJobStub job = seg.length == 2 ? mDevice.printJob(seg[1]) : null;
			if (job == null) {
				return error(404, "error.job_not_found", p);
			}
			if ("GET".equals(method)) {
				return json(200, printJobStatus(job));
			}
			if ("PUT".equals(method)) {
				if ("canceled".equals(body.optString("jobState")) || "canceled".equals(body.optString("jobStatus"))) {
					Reply r = json(202, new JSONObject());
					if (!"completed".equals(job.status) && !"canceled".equals(job.status)) {
						job.status = "canceled";
						r.after = () -> mDevice.sdkService.sendJobEvent(SdkServiceStub.PRINT_JOB_EVENT, printJobStatus(job));
					}
					return r;
				}
				return json(202, new JSONObject());
			}
		}
		if ("thumbnails".equals(seg[0])) {
			if ("POST".equals(method) && seg.length == 1) {
				return createPreviewJob(body, sub);
			}
			if ("PUT".equals(method) && seg.length == 2) {
				for (PrintJobStub j : mDevice.previewJobs()) {
					if (j.id.equals(seg[1])) {
						j.status = "canceled";
						return json(202, new JSONObject());
					}
				}
				return error(404, "error.job_not_found", p);
			}
		}
		return error(404, "error.not_found", method + " " + PRINTER + p);
	}

	/** the "data" of a print job event / job status */
	static JSONObject printJobStatus(PrintJobStub job) {
		try {
			JSONArray reasons = new JSONArray();
			return new JSONObject().put("jobId", job.id).put("jobStatus", job.status)
					.put("jobStatusReasons", reasons)
					.put("printingInfo", new JSONObject().put("fileReadCompleted", job.dataCompleted));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private Reply createPrintJob(JSONObject body, String sub) throws Exception {
		String expected = mDevice.subscription(SdkServiceStub.PRINT_STREAM_RECEIVE_JOB_EVENT);
		if (expected == null || !expected.equals(sub)) {
			return error(400, "error.invalid_subscription_id", "X-Subscription-Id " + sub);
		}
		if (mDevice.printJobExclusiveSettings != null) {
			return error(400, "error.exclusive_job_settings", mDevice.printJobExclusiveSettings);
		}
		PrintJobStub job = new PrintJobStub(mDevice.newId(), body, sub);
		synchronized (mDevice.printJobs) {
			mDevice.printJobs.add(job);
		}
		Reply r = json(201, new JSONObject().put("jobId", job.id));
		String filePath = body.optString("filePath");
		if ("using_stream_socket".equals(filePath)) {
			r.after = mDevice.printJobsHeld ? null : () -> {
				try {
					mDevice.sdkService.sendJobEvent(SdkServiceStub.PRINT_STREAM_JOB_EVENT,
							new JSONObject().put("jobId", job.id).put("result", "ok"));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			};
		} else {
			// the device reads the file from the medium mounted for it
			r.after = () -> readFromMedium(job, filePath);
		}
		return r;
	}

	private void readFromMedium(PrintJobStub job, String filePath) {
		File file = null;
		synchronized (mDevice.media) {
			for (DeviceStub.Medium m : mDevice.media.values()) {
				if (m.target == DeviceStub.TARGET_GW) {
					file = new File(m.path, filePath);
				}
			}
		}
		if (file == null || !file.isFile()) {
			job.status = "aborted";
			job.dataCompleted = true;
			mDevice.sdkService.sendJobEvent(SdkServiceStub.PRINT_JOB_EVENT, printJobStatus(job));
			return;
		}
		try {
			byte[] b = Files.readAllBytes(file.toPath());
			synchronized (job.received) {
				job.received.write(b);
			}
		} catch (IOException e) {
			Log.w(TAG, "read " + file + ": " + e);
		}
		PrintDataStub.dataEnded(mDevice, job);
	}

	private Reply createPreviewJob(JSONObject body, String sub) throws Exception {
		String expected = mDevice.subscription(SdkServiceStub.PRINT_PREVIEW_RECEIVE_JOB_EVENT);
		if (expected == null || !expected.equals(sub)) {
			return error(400, "error.invalid_subscription_id", "X-Subscription-Id " + sub);
		}
		PrintJobStub job = new PrintJobStub(mDevice.newId(), body, sub);
		synchronized (mDevice.previewJobs) {
			mDevice.previewJobs.add(job);
		}
		Reply r = json(201, new JSONObject().put("jobId", job.id));
		r.after = () -> {
			if ("canceled".equals(job.status)) {
				return; // cancelled before it was made: no image and no event
			}
			String name = "preview_" + job.id + ".jpg";
			String result = "ok";
			try {
				File dir = new File(body.optString("dstPath", mDevice.workDir.getPath()));
				dir.mkdirs();
				Files.write(new File(dir, name).toPath(), ScanOutput.image(1, "jpeg"));
				job.status = "completed";
			} catch (IOException e) {
				Log.w(TAG, "preview: " + e);
				result = "ng";
				job.status = "aborted";
			}
			try {
				mDevice.sdkService.sendJobEvent(SdkServiceStub.PRINT_PREVIEW_JOB_EVENT, new JSONObject()
						.put("jobId", job.id).put("result", result).put("previewFileName", name).put("previewRotate", 0));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		};
		return r;
	}

	// ---- scanner ----

	private Reply scanner(String method, String p, Map<String, String> query, JSONObject body, String sub)
			throws Exception {
		String[] seg = p.split("/");
		if ("GET".equals(method) && seg.length == 1) {
			switch (p) {
			case "startupInfo": {
				Reply r = json(200, new JSONObject().put("capability", mDevice.scannerCapability)
						.put("status", mDevice.scannerStatus).put("configuration", mDevice.scannerConfiguration)
						.put("authRestriction", mDevice.scanAuthRestriction));
				r.headers.put(ResponseHeader.KEY_X_SMARTSDK_VER, ResponseHeader.VALUE_X_SMARTSDK_VER_V212);
				return r;
			}
			case "capability":
				return json(200, mDevice.scannerCapability);
			case "status":
				return json(200, mDevice.scannerStatus);
			case "configuration":
				return json(200, mDevice.scannerConfiguration);
			case "authRestriction":
				return json(200, mDevice.scanAuthRestriction);
			case "jobs": {
				JSONArray a = new JSONArray();
				for (ScanJobStub j : mDevice.scanJobs()) {
					a.put(new JSONObject().put("jobId", j.id).put("jobStatus", j.status));
				}
				return json(200, a);
			}
			default:
				break;
			}
		}
		if ("POST".equals(method) && seg.length == 1) {
			switch (p) {
			case "jobs":
				return createScanJob(body, sub);
			case "dispInfo":
				return json(200, new JSONObject());
			case "validateCertification":
				synchronized (mDevice.certificateValidationRequests) {
					mDevice.certificateValidationRequests.add(body);
				}
				Thread.sleep(mDevice.certificateValidationDelayMs);
				return json(200, mDevice.certificateValidation);
			default:
				break;
			}
		}
		if ("jobs".equals(seg[0]) && seg.length >= 2) {
			ScanJobStub job = mDevice.scanJob(seg[1]);
			if (job == null) {
				return error(404, "error.job_not_found", p);
			}
			String res = seg.length >= 3 ? seg[2] : "";
			switch (res) {
			case "":
				if ("GET".equals(method)) {
					return json(200, scanJobStatus(job, "true".equals(query.get("includeJobSetting"))));
				}
				if ("PUT".equals(method)) {
					return updateScanJob(job, body);
				}
				break;
			case "file":
				if ("GET".equals(method)) {
					return scanFile(job, query);
				}
				if ("DELETE".equals(method)) {
					job.fileDeleted = true;
					return json(200, new JSONObject());
				}
				break;
			case "ocrtext":
				return json(200, new JSONObject().put("titleAutoFileNamed", mDevice.ocrTitle));
			case "thumbnail":
				// the page's image: one bar per page number
				return new Reply(200, "image/jpeg", ScanOutput.image(Integer.parseInt(query.getOrDefault("pageNo", "1")), "jpeg"));
			case "log":
				synchronized (job.logs) {
					job.logs.add(body);
				}
				if ("POST".equals(method) && seg.length == 3) {
					job.logId = mDevice.newId();
					return json(201, new JSONObject().put("logId", job.logId)
							.put("logUri", SCANNER + "jobs/" + job.id + "/log/" + job.logId));
				}
				if ("PUT".equals(method) && seg.length == 4 && seg[3].equals(job.logId)) {
					return json(200, new JSONObject());
				}
				return error(404, "error.not_found", p);
			default:
				break;
			}
		}
		return error(404, "error.not_found", method + " " + SCANNER + p);
	}

	private Reply createScanJob(JSONObject body, String sub) throws Exception {
		String expected = mDevice.subscription(SdkServiceStub.SCAN_RECEIVE_JOB_EVENT);
		if (expected == null || !expected.equals(sub)) {
			return error(400, "error.invalid_subscription_id", "X-Subscription-Id " + sub);
		}
		ScanJobStub job = new ScanJobStub(mDevice.newId(), body, sub);
		synchronized (mDevice.scanJobs) {
			mDevice.scanJobs.add(job);
		}
		int pages = Math.max(1, mDevice.scanPages);
		Reply r = json(201, new JSONObject().put("jobId", job.id));
		r.after = () -> {
			// scanning
			mDevice.later(0, () -> scanStep(job, 1, "processing", "processing", null));
			if (job.jobSetting().optBoolean("originalPreview")) {
				// scanned, stopped until the app ends (PUT completed) or cancels the job
				mDevice.later(200, () -> {
					job.statusReason = "wait_for_original_preview_operation";
					scanStep(job, pages, "processing_stopped", "processing_stopped", null);
				});
				return;
			}
			scanned(job, pages);
		};
		return r;
	}

	/** the scan goes on: batch and SADF wait for the next original, others are filed after scanDelayMs */
	private void scanned(ScanJobStub job, int pages) {
		String method = job.jobSetting().optString("scanMethod");
		if ("batch".equals(method) || "sadf".equals(method)) {
			mDevice.later(200, () -> stopScanJob(job, "wait_for_next_original",
					"batch".equals(method) ? "msg_scn_scan_non_sadf_ctdn_wait" : "msg_scn_scan_sadf_ctdn_wait"));
			return;
		}
		int puts = job.updates.size();
		mDevice.later(mDevice.scanDelayMs, () -> {
			if ("processing".equals(job.status) && job.updates.size() == puts) {
				fileJob(job, pages);
			}
		});
	}

	/** the device stops a scanning job with a reason (may be null) and a message id */
	void stopScanJob(ScanJobStub job, String reason, String message) {
		job.statusReason = reason;
		job.statusMessage = message;
		scanStep(job, job.scannedCount, "processing_stopped", "processing_stopped", null);
	}

	/** the rest of a scan: filing, then filed */
	private void fileJob(ScanJobStub job, int pages) {
		// scanning done, filing
		mDevice.later(200, () -> {
			try {
				ScanOutput.write(job, pages, new File(mDevice.workDir, "scan"));
			} catch (IOException e) {
				Log.w(TAG, "scan output: " + e);
			}
			scanStep(job, pages, "processing", "completed", "processing");
		});
		// filed
		mDevice.later(400, () -> scanStep(job, pages, "completed", "completed", "completed"));
	}

	private void scanStep(ScanJobStub job, int scanned, String status, String scanning, String filing) {
		if ("canceled".equals(job.status) || "aborted".equals(job.status)) {
			return;
		}
		job.scannedCount = scanned;
		job.status = status;
		job.scanningStatus = scanning;
		job.filingStatus = filing;
		mDevice.sdkService.sendJobEvent(SdkServiceStub.SCAN_JOB_EVENT, scanJobStatus(job, true));
	}

	/** the "data" of a scan job event / job status */
	static JSONObject scanJobStatus(ScanJobStub job, boolean withSetting) {
		try {
			JSONArray reasons = new JSONArray();
			JSONObject scanning = new JSONObject().put("jobStatus", job.scanningStatus)
					.put("scannedCount", job.scannedCount).put("validPageCount", job.scannedCount);
			if (job.statusReason != null) {
				reasons.put(job.statusReason);
				scanning.put("scannedThumbnailUri", SCANNER + "jobs/" + job.id + "/thumbnail");
			}
			JSONArray details = new JSONArray();
			if (job.statusMessage != null) {
				details.put(new JSONObject().put("message", job.statusMessage));
				scanning.put("remainingTimeOfWaitingNextOriginal", 30);
			}
			JSONObject o = new JSONObject().put("jobId", job.id).put("jobStatus", job.status)
					.put("jobStatusReasons", reasons).put("jobStatusDetails", details)
					.put("scanningInfo", scanning);
			if (job.filingStatus != null) {
				JSONObject filing = new JSONObject().put("jobStatus", job.filingStatus)
						.put("dividedFiledCount", job.files.size());
				if ("completed".equals(job.filingStatus)) {
					filing.put("fileUri", SCANNER + "jobs/" + job.id + "/file");
				}
				o.put("filingInfo", filing);
			}
			if (withSetting) {
				o.put("jobSetting", job.jobSetting());
			}
			return o;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private Reply updateScanJob(ScanJobStub job, JSONObject body) throws JSONException {
		synchronized (job.updates) {
			job.updates.add(body);
		}
		Reply r = json(202, new JSONObject());
		JSONObject scanning = body.optJSONObject("scanningInfo");
		if (scanning != null && "completed".equals(scanning.optString("jobStatus"))
				&& "processing_stopped".equals(job.status)) {
			// the app ends the stopped job: the scanned pages are filed
			job.statusReason = null;
			job.statusMessage = null;
			r.after = () -> fileJob(job, job.scannedCount);
		}
		if (scanning != null && "processing".equals(scanning.optString("jobStatus"))
				&& "processing_stopped".equals(job.status)) {
			// the app continues the stopped job: one more page is scanned
			job.statusReason = null;
			job.statusMessage = null;
			r.after = () -> {
				scanStep(job, job.scannedCount + 1, "processing", "processing", null);
				scanned(job, job.scannedCount);
			};
		}
		if ("canceled".equals(body.optString("jobStatus"))) {
			job.statusReason = null;
			job.statusMessage = null;
			if (!"completed".equals(job.status) && !"canceled".equals(job.status)) {
				job.status = "canceled";
				job.scanningStatus = "canceled";
				r.after = () -> mDevice.sdkService.sendJobEvent(SdkServiceStub.SCAN_JOB_EVENT, scanJobStatus(job, true));
			}
		}
		return r;
	}

	private Reply scanFile(ScanJobStub job, Map<String, String> query) throws Exception {
		List<File> files = job.files;
		if (files.isEmpty() || job.fileDeleted) {
			return error(404, "error.file_not_found", job.id);
		}
		int index = 0;
		String page = query.containsKey("pageNo") ? query.get("pageNo") : query.get("dividedFileNo");
		if (page != null) {
			index = Integer.parseInt(page) - 1;
		}
		if (index < 0 || index >= files.size()) {
			return error(404, "error.file_not_found", job.id + " " + page);
		}
		File f = files.get(index);
		if ("direct".equals(query.get("getMethod"))) {
			return new Reply(200, job.contentType, Files.readAllBytes(f.toPath()));
		}
		return json(200, new JSONObject().put("filePath", f.getAbsolutePath()).put("rotate", 0));
	}

	// ---- helpers ----

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null) {
			return q;
		}
		for (String kv : raw.split("&")) {
			int eq = kv.indexOf('=');
			String k = eq < 0 ? kv : kv.substring(0, eq);
			String v = eq < 0 ? "" : kv.substring(eq + 1);
			q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return q;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) >= 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
