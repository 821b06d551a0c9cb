/*
 * Runs ScanJobMessageDispatcher against a scanner facade built as a dynamic proxy that records
 * every request and answers status 200. The first test starts a job and decodes the create-job
 * body to check each setting's JSON name and value. The second feeds a job-status map through the
 * proxy and checks the attribute set requestJobStates builds from it. The fields sent and
 * jobStatus are shared by the proxy and the tests, and the proxy reads jobStatus when each call is
 * made, so changing the map changes the next answer.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.AutoCorrectJobSetting;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.JobMode;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSize;
import jp.co.velralio.advop.mediaapp.common.scan.ScanColor;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobFilingInfo;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobScanningInfo;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobState;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobStateReason;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobStateReasons;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.CreateJobRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.SsdkScannerFacade;

/**
 * What the scan job sends to the device when it starts, and how it reads the job's status back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobMessageDispatcherTest {

	/**
	 * Every request the proxy receives, in call order; sent.get(0) is the first one the dispatcher
	 * made.
	 */
	private final List<Request> sent = new ArrayList<>();
	/**
	 * Body of the status answer; while null the proxy answers with a null body, as during the job
	 * start.
	 */
	private Map<String, Object> jobStatus;

	/** The device's scanner REST facade: keeps each request and answers 200. */
	private ScanJobMessageDispatcher dispatcher() {
		// The proxy answers every facade method the same way, so each method the dispatcher calls
		// here must take the Request as its first argument.
		SsdkScannerFacade scanner = (SsdkScannerFacade) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {SsdkScannerFacade.class},
				(proxy, method, args) -> {
					sent.add((Request) args[0]);
					// Status 200 with no headers and an empty raw body; the decoded body is built
					// from jobStatus instead.
					RestResponse rest = new RestResponse(200, new HashMap<String, String>(), new byte[0]);
					return new Response<>(rest, jobStatus == null ? null : new GetScanJobStatusResponseBody(jobStatus));
				});
		// Only the scanner service is set on the facade; each call of this helper builds a new
		// dispatcher over a new proxy.
		return new ScanJobMessageDispatcher(new SsdkFacade.Builder().scanner(scanner).build());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void startSendsEachChosenSettingUnderItsNameWithTheDeviceValue() throws Exception {
		// One value for each job setting the screen can choose, plus a file setting; each should
		// appear under its own name in jobSetting.
		HashScanRequestAttributeSet settings = new HashScanRequestAttributeSet();
		settings.add(AutoCorrectJobSetting.AUTO_CORRECT_ON);
		settings.add(JobMode.SCAN_AND_STORE_TEMPORARY);
		settings.add(ScanColor.MONOCHROME_TEXT_PHOTO);
		settings.add(OriginalSide.TOP_TO_BOTTOM);
		settings.add(ScanResolution.DPI_300);
		settings.add(new OriginalSize(MediaSizeName.ISO_A4_LANDSCAPE.toString()));
		settings.add(new Magnification("fitting"));
		FileSetting file = new FileSetting();
		file.setFileFormat(FileSetting.FileFormat.PDF);
		file.setMultiPageFormat(true);
		file.setCompressionMethod(FileSetting.CompressionMethod.JPEG);
		file.setFileName("minutes");
		settings.add(file);

		ScanJobMessageDispatcher dispatcher = dispatcher();
		dispatcher.setSubScribedID("sub-1");
		// 200 instead of 201: the job is not started, so no event thread is left running.
		assertFalse(dispatcher.requestStartScanJob(settings, null));

		// The create-job body is encoded to its JSON text and decoded back to a map, so the checks
		// see what would go over the wire.
		Map<String, Object> body = GenericJsonDecoder.decodeToMap(
				((CreateJobRequestBody) sent.get(0).getBody()).toEntityString());
		Map<String, Object> jobSetting = (Map<String, Object>) body.get("jobSetting");
		assertEquals("auto_correct_on", jobSetting.get("autoCorrectJobSetting"));
		assertEquals("scan_and_store_temporary", jobSetting.get("jobMode"));
		assertEquals("monochrome_text_photo", jobSetting.get("scanColor"));
		assertEquals("top_to_bottom", jobSetting.get("originalSide"));
		// The resolution is sent as the string "300", not as a number.
		assertEquals("300", jobSetting.get("scanResolution"));
		// The size is sent in the lowercase form of the media size name.
		assertEquals("iso_a4_landscape", jobSetting.get("originalSize"));
		assertEquals("fitting", jobSetting.get("magnification"));
		Map<String, Object> fileSetting = (Map<String, Object>) jobSetting.get("fileSetting");
		assertEquals("pdf", fileSetting.get("fileFormat"));
		// Booleans stay JSON booleans, unlike the resolution.
		assertEquals(Boolean.TRUE, fileSetting.get("multiPageFormat"));
		assertEquals("jpeg", fileSetting.get("compressionMethod"));
		assertEquals("minutes", fileSetting.get("fileName"));
		// Not among the chosen settings: the dispatcher adds this flag itself and sends it as
		// true.
		assertEquals(Boolean.TRUE, jobSetting.get("autoFeedStartApplication"));
	}

	@Test
	public void jobStatusStringsBecomeJobStatesAndUnknownOnesAreLeftOut() {
		// Scanning and filing parts carry their own status strings and counters beside the job's
		// top-level status.
		Map<String, Object> scanning = new HashMap<>();
		scanning.put("jobStatus", "processing_stopped");
		scanning.put("scannedCount", 3);
		scanning.put("validPageCount", 2);
		scanning.put("remainingTimeOfWaitingNextOriginal", 30);
		Map<String, Object> filing = new HashMap<>();
		filing.put("jobStatus", "completed");
		filing.put("fileUri", "file:///scan/0001.pdf");
		filing.put("dividedFiledCount", 1);
		jobStatus = new HashMap<>();
		jobStatus.put("jobId", "7");
		jobStatus.put("jobStatus", "processing");
		// One unknown reason string beside a known one; only the known one should survive.
		jobStatus.put("jobStatusReasons", new ArrayList<>(Arrays.asList("no_such_reason", "wait_for_next_original")));
		jobStatus.put("scanningInfo", scanning);
		jobStatus.put("filingInfo", filing);

		// A fresh dispatcher whose proxy answers with this map as the job-status body.
		ScanJobAttributeSet set = dispatcher().requestJobStates(false);
		assertEquals(ScanJobState.PROCESSING, set.get(ScanJobState.class));
		ScanJobScanningInfo scanningInfo = (ScanJobScanningInfo) set.get(ScanJobScanningInfo.class);
		// The nested status strings map to the same ScanJobState values as the top-level one.
		assertEquals(ScanJobState.PROCESSING_STOPPED, scanningInfo.getScanningState());
		assertEquals(3, scanningInfo.getScannedCount());
		assertEquals(2, scanningInfo.getValidPageCount());
		assertEquals(30, scanningInfo.getRemainingTimeOfWaitingNextOriginal());
		ScanJobFilingInfo filingInfo = (ScanJobFilingInfo) set.get(ScanJobFilingInfo.class);
		assertEquals(ScanJobState.COMPLETED, filingInfo.getFilingState());
		assertEquals("file:///scan/0001.pdf", filingInfo.getFileUri());
		assertEquals(1, filingInfo.getDividedFiledCount());
		List<ScanJobStateReason> reasons = new ArrayList<>();
		for (ScanJobStateReason reason : (ScanJobStateReasons) set.get(ScanJobStateReasons.class)) {
			reasons.add(reason);
		}
		// The unknown reason is dropped rather than failing the whole read, and the known one is
		// kept.
		assertEquals(Arrays.asList(ScanJobStateReason.WAIT_FOR_NEXT_ORIGINAL), reasons);

		// A status string with no ScanJobState gives no state attribute at all, not a default; the
		// proxy picks up the changed map on the next call.
		jobStatus.put("jobStatus", "held");
		assertNull(dispatcher().requestJobStates(false).get(ScanJobState.class));
	}
}
