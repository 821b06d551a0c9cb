/*
 * Stand-in for the device (not part of the app): the state of the printer the app runs on, and the
 * entry point that starts its parts in the app's JVM: the SDK-service broadcasts (SdkServiceStub),
 * the REST service on loopback (RestStub) and the print-data socket (PrintDataStub).
 * Tests and the start command call start(context) before the app connects and stop() after.
 */
package jp.co.velralio.devicestub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The device's state and the start/stop of the stand-in. Every answer of the stand-in is read from
 * this state; tests may change it (the public fields and the JSON documents) before the app asks.
 */
public final class DeviceStub {

	/** media type SD card (MEDIA_TYPE extra) */
	public static final int MEDIA_SD = 0;
	/** media type USB memory (MEDIA_TYPE extra) */
	public static final int MEDIA_USB = 1;
	/** medium mounted for the panel (MOUNT_TARGET extra) */
	public static final int TARGET_PANEL = 0;
	/** medium mounted for the controller (MOUNT_TARGET extra) */
	public static final int TARGET_GW = 1;

	private static DeviceStub sInstance;

	// ---- state answered by the broadcasts ----
	/** GET_SYSCONFIG_RESULT HDD_CONNECT (0 disconnected, 1 connected, 2 unknown) */
	public volatile int hddConnect = 1;
	/** GET_SYSCONFIG_RESULT RAM_DISK_EXIST (0, 1, 2) */
	public volatile int ramDiskExist = 1;
	/** GET_CTL_HDD_AVAILABILITY is_available */
	public volatile boolean hddAvailable = true;
	/** CHANGE_MOUNT_TARGET RESULT (0 changed; 1..4 errors: the target stays) */
	public volatile int changeMountResult = 0;
	/** how long the device takes to mount a medium for its new target, until MEDIA_MOUNTED (ms) */
	public volatile long mountDelayMs = 100;
	/** CONTROLLER_STATE_REQUEST CURRENT_POWER_MODE */
	public volatile int powerMode = 0;
	/** the operation panel's state (PANEL_STATE: 0 on, 1 off, 2 sleep) */
	public volatile int panelState = 0;
	/** answer of the lock requests (power mode, panel, offline, logout) */
	public volatile boolean lockResult = true;
	/** answer of the high speed communication ask */
	public volatile boolean highSpeedAvailable = true;
	/** NOTIFY_FOREGROUND_APP result (0 success) */
	public volatile int foregroundResult = 0;
	/** LOGIN_STATUS of the auth state */
	public volatile boolean loggedIn = false;
	/** USER_AUTH etc. of the auth setting */
	public volatile boolean userAuth = false;
	/** IS_PRINTER_AVAILABLE and IS_SCANNER_AVAILABLE of the auth state */
	public volatile boolean printerAvailable = true;
	public volatile boolean scannerAvailable = true;
	/** fullcolor of the auth state's PRINTER_COLOR_AVAILABILITIES (and of a print user code's printer/authRestriction) */
	public volatile boolean fullColorAvailable = true;
	/** whether the auth state's DISABLE_APP_LIST names the app */
	public volatile boolean appDisabled = false;
	/** the scan user code the device accepts (X-Authorization-UserCode of scanner/authRestriction), or null */
	public volatile String scanUserCode;
	/** the print user code the device accepts (userCode of printer/authRestriction), or null: none */
	public volatile String printUserCode;
	/** restriction panel id -> the panel info (the device it names) answered by restrictionPanelInfo */
	public final Map<String, String> restrictionPanelInfo = new HashMap<String, String>();
	/** whether the print function answers its app state subscription as connected */
	public volatile boolean printConnected = true;
	/** whether the scan function answers its app state subscription as connected */
	public volatile boolean scanConnected = true;
	/** number of pages a scan job scans */
	public volatile int scanPages = 1;
	/** how long (ms) a scan job stays processing before its pages are filed */
	public volatile long scanDelayMs = 0;
	/** the state a print job ends in once its data is read ("completed", "aborted"; null: it stays processing) */
	public volatile String printJobEnd = "completed";
	/** whether new print jobs are held pending: no stream start is sent for them */
	public volatile boolean printJobsHeld;
	/** a REST path (e.g. "/rws/service/printer/jobs") the device answers with 503 (unavailable), or null */
	public volatile String failingRestPath;
	/** titleAutoFileNamed of GET scanner/jobs/{id}/ocrtext (the OCR title of the scanned text) */
	public volatile String ocrTitle = "scan";
	/** how long the device takes to answer POST scanner/validateCertification (ms) */
	public volatile long certificateValidationDelayMs = 0;
	/** the answer of POST scanner/validateCertification */
	public final JSONObject certificateValidation = new JSONObject();
	/** the bodies of POST scanner/validateCertification, in order */
	public final List<JSONObject> certificateValidationRequests = new ArrayList<JSONObject>();

	// ---- state answered by REST ----
	/** GET printer/supportedPDL */
	public final JSONObject printerSupportedPdl;
	/** GET printer/capability, per pdl */
	public final Map<String, JSONObject> printerCapability = new HashMap<String, JSONObject>();
	/** GET printer/configuration */
	public final JSONObject printerConfiguration;
	/** GET printer/conflictingSettings */
	public final JSONObject printerConflictingSettings;
	/** GET printer/startupInfo */
	public final JSONObject printerStartupInfo;
	/** GET scanner/authRestriction (and startupInfo.authRestriction) */
	public final JSONObject scanAuthRestriction;
	/** GET scanner/capability (and startupInfo.capability) */
	public final JSONObject scannerCapability;
	/** GET scanner/status (and startupInfo.status) */
	public final JSONObject scannerStatus;
	/** GET scanner/configuration (and startupInfo.configuration) */
	public final JSONObject scannerConfiguration;
	/** GET property/deviceInfo */
	public final JSONObject deviceInfo;
	/** GET property/systemParameters */
	public final JSONObject systemParameters;
	/** GET property/customPaperNameList */
	public final JSONObject customPaperNameList;
	/** GET status trays */
	public final JSONObject trays;
	/** when set, POST printer/jobs is refused with 400 error.exclusive_job_settings and this message (e.g. "staple_punch") */
	public volatile String printJobExclusiveSettings;

	// ---- tables ----
	/** subscription action -> subscribed id (absent when not subscribed) */
	final Map<String, String> subscriptions = new HashMap<String, String>();
	/** media type -> inserted medium */
	final Map<Integer, Medium> media = new LinkedHashMap<Integer, Medium>();
	/** print jobs in the order they were created */
	final List<PrintJobStub> printJobs = new ArrayList<PrintJobStub>();
	/** preview jobs in the order they were created */
	final List<PrintJobStub> previewJobs = new ArrayList<PrintJobStub>();
	/** scan jobs in the order they were created */
	final List<ScanJobStub> scanJobs = new ArrayList<ScanJobStub>();
	/** foreground owner (REQUEST_CMP of the last NOTIFY_FOREGROUND_APP) */
	volatile String foregroundOwner;
	/** counter index -> count (COUNT_UP) */
	final Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
	/** the result extras of the last unmount ask */
	volatile Bundle unmountResult;
	/** whether the last unmount ask ended with the medium unmounted */
	volatile boolean unmountAllowed;
	/** the commands the app sent, oldest first (copies) */
	final List<Intent> commands = new ArrayList<Intent>();

	private final AtomicInteger mIds = new AtomicInteger(1000);
	final File workDir;
	final ScheduledExecutorService events = Executors.newSingleThreadScheduledExecutor();

	Context context;
	SdkServiceStub sdkService;
	RestStub rest;
	PrintDataStub printData;

	/** An inserted medium: a folder of this machine standing for the card or stick. */
	public static final class Medium {
		public final int type;
		public final File path;
		/** TARGET_PANEL or TARGET_GW */
		public volatile int target = TARGET_PANEL;
		/** "mounted", "mounted_ro", ... */
		public volatile String storageState = "mounted";

		Medium(int type, File path) {
			this.type = type;
			this.path = path;
		}
	}

	private DeviceStub() {
		workDir = new File(System.getProperty("java.io.tmpdir"), "devicestub-" + System.nanoTime());
		workDir.mkdirs();
		try {
			printerSupportedPdl = new JSONObject().put("pdl", new JSONArray().put("pdf").put("xps").put("tiff"));
			for (String pdl : new String[] {"pdf", "xps", "tiff"}) {
				printerCapability.put(pdl, DeviceData.printerCapability());
			}
			printerConfiguration = DeviceData.printerConfiguration();
			printerConflictingSettings = new JSONObject().put("conflictingSettings", new JSONArray())
					.put("settingsShouldBeValidated", false);
			printerStartupInfo = DeviceData.printerStartupInfo();
			scanAuthRestriction = new JSONObject().put("loginPermission", true).put("loginErrorReason", "")
					.put("restrictionPanelId", new JSONArray()).put("authenticationDevice", "none");
			scannerCapability = DeviceData.scannerCapability();
			scannerStatus = DeviceData.scannerStatus();
			scannerConfiguration = DeviceData.scannerConfiguration();
			certificateValidation.put("certificateValidateResult", "certificate_ok");
			deviceInfo = DeviceData.deviceInfo();
			systemParameters = new JSONObject().put("displayLengthUnit", "mm")
					.put("feedStartMethod", "press_start_key").put("originalFeedDelay2", 0);
			customPaperNameList = new JSONObject().put("customPaperNameList", new JSONArray());
			trays = DeviceData.trays();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts the stand-in on the given Context (the application Context): fresh state, receivers
	 * registered, REST and print socket listening. A running stand-in is stopped first.
	 * @return the stand-in's state
	 */
	public static synchronized DeviceStub start(Context context) {
		if (sInstance != null) {
			stop();
		}
		DeviceStub d = new DeviceStub();
		d.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		try {
			d.rest = new RestStub(d);
			d.printData = new PrintDataStub(d);
		} catch (Exception e) {
			if (d.rest != null) {
				d.rest.stop();
			}
			d.events.shutdownNow();
			throw new IllegalStateException("device stand-in could not listen", e);
		}
		d.sdkService = new SdkServiceStub(d);
		sInstance = d;
		return d;
	}

	/** Stops the stand-in: receivers unregistered, sockets closed. */
	public static synchronized void stop() {
		DeviceStub d = sInstance;
		sInstance = null;
		if (d == null) {
			return;
		}
		d.events.shutdownNow();
		d.sdkService.stop();
		d.rest.stop();
		d.printData.stop();
	}

	/** @return the running stand-in, or null */
	public static synchronized DeviceStub get() {
		return sInstance;
	}

	/** @return a new id for a job, subscription or log */
	String newId() {
		return String.valueOf(mIds.incrementAndGet());
	}

	/** runs the task on the stand-in's event thread after the delay */
	void later(long delayMs, Runnable task) {
		try {
			events.schedule(task, delayMs, TimeUnit.MILLISECONDS);
		} catch (java.util.concurrent.RejectedExecutionException e) {
			// stopped
		}
	}

	// ---- media ----

	/**
	 * Inserts a medium: the folder stands for the card or stick; the app gets MEDIA_MOUNTED.
	 * @param type MEDIA_SD or MEDIA_USB
	 * @param path an existing folder of this machine
	 */
	public void insertMedium(int type, File path) {
		Medium m = new Medium(type, path);
		synchronized (media) {
			media.put(type, m);
		}
		sdkService.sendMediaMounted(m);
	}

	/**
	 * Removes the medium of the type; the app gets MEDIA_UNMOUNTED.
	 * @param type MEDIA_SD or MEDIA_USB
	 */
	public void removeMedium(int type) {
		Medium m;
		synchronized (media) {
			m = media.remove(type);
		}
		if (m != null) {
			sdkService.sendMediaUnmounted(m);
		}
	}

	/**
	 * Asks the app whether the medium of the type may be unmounted, as the device does before it
	 * unmounts one (ordered MEDIA_UNMOUNT_ASK); unless the app refuses, the medium is removed.
	 * unmountAnswer() tells the answer.
	 * @param type MEDIA_SD or MEDIA_USB
	 */
	public void askUnmount(int type) {
		Medium m = medium(type);
		if (m != null) {
			unmountAllowed = false;
			unmountResult = new Bundle();
			sdkService.sendMediaUnmountAsk(m, unmountResult);
		}
	}

	/**
	 * @return the answer of the last askUnmount: the app that refused it (RESPONCE_APPLI_NAME), ""
	 *         when the medium was unmounted, null while no answer came
	 */
	public String unmountAnswer() {
		if (unmountAllowed) {
			return "";
		}
		Bundle result = unmountResult;
		return result == null ? null : result.getString("RESPONCE_APPLI_NAME");
	}

	/** @return the inserted medium of the type, or null */
	public Medium medium(int type) {
		synchronized (media) {
			return media.get(type);
		}
	}

	// ---- what the device received ----

	/** @return the print jobs created so far, oldest first */
	public List<PrintJobStub> printJobs() {
		synchronized (printJobs) {
			return new ArrayList<PrintJobStub>(printJobs);
		}
	}

	/** @return the preview (thumbnail) jobs created so far, oldest first */
	public List<PrintJobStub> previewJobs() {
		synchronized (previewJobs) {
			return new ArrayList<PrintJobStub>(previewJobs);
		}
	}

	/** @return the scan jobs created so far, oldest first */
	public List<ScanJobStub> scanJobs() {
		synchronized (scanJobs) {
			return new ArrayList<ScanJobStub>(scanJobs);
		}
	}

	/**
	 * The device stops the scanning job and tells the app why (a job event, processing_stopped).
	 * @param reason the jobStatusReasons entry, or null
	 * @param message the jobStatusDetails message id
	 */
	public void stopScanJob(ScanJobStub job, String reason, String message) {
		later(0, () -> rest.stopScanJob(job, reason, message));
	}

	/** The device ends a print job left processing (printJobEnd null) in the state given (a job event). */
	public void endPrintJob(PrintJobStub job, String state) {
		later(0, () -> {
			job.status = state;
			sdkService.sendJobEvent(SdkServiceStub.PRINT_JOB_EVENT, RestStub.printJobStatus(job));
		});
	}

	/** @return the subscribed id of the subscription action, or null when not subscribed */
	public String subscription(String action) {
		synchronized (subscriptions) {
			return subscriptions.get(action);
		}
	}

	/** @return how often COUNT_UP was sent for the counter index */
	public int counter(int index) {
		synchronized (counters) {
			Integer n = counters.get(index);
			return n == null ? 0 : n;
		}
	}

	/** @return the commands of the action the app sent so far, oldest first */
	public List<Intent> commands(String action) {
		List<Intent> list = new ArrayList<Intent>();
		synchronized (commands) {
			for (Intent i : commands) {
				if (action.equals(i.getAction())) {
					list.add(i);
				}
			}
		}
		return list;
	}

	/** @return REQUEST_CMP of the last foreground notice, or null */
	public String foregroundOwner() {
		return foregroundOwner;
	}

	PrintJobStub printJob(String id) {
		synchronized (printJobs) {
			for (PrintJobStub j : printJobs) {
				if (j.id.equals(id)) {
					return j;
				}
			}
		}
		return null;
	}

	ScanJobStub scanJob(String id) {
		synchronized (scanJobs) {
			for (ScanJobStub j : scanJobs) {
				if (j.id.equals(id)) {
					return j;
				}
			}
		}
		return null;
	}

	// ---- events the state calls for ----

	/** Sends the print and scan connect states (STATE true) as the device does once it is up. */
	public void sendConnectStates() {
		sdkService.sendConnectState(true, true);
		sdkService.sendConnectState(false, true);
	}

	/** Sends an event of the device to the app (the permission its receiver asks for is given). */
	public void sendEvent(Intent intent) {
		sdkService.send(intent);
	}

	/** Sends the auth state (SYS_NOTIFY_AUTH_STATE_CHANGED) as the device does when it changes. */
	public void sendAuthStateChanged() {
		sdkService.sendAuthStateChanged();
	}

	/** Sends the scanner status (scannerStatus) as a scan app state event, as the device does when it changes. */
	public void sendScannerStatus() {
		sdkService.sendAppState(false, scannerStatus);
	}

	/** Sends a tray event; the app reads the trays again. */
	public void sendTrayEvent() {
		sdkService.sendTrayEvent();
	}
}
