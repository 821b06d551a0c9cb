/*
 * Feeds decoded status and configuration maps to ScanSsdkImpl and checks the attributes and values
 * it derives. attributesOf makes a new attribute set and a new ScanSsdkImpl for each map, so later
 * calls in a test see none of the earlier results. Status strings map to ScannerState values,
 * "unknown" to UNKNOWN, and a string with no mapping adds no state attribute.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.common.OccuredErrorLevel;
import jp.co.velralio.advop.mediaapp.common.Severity;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerRemainingMemory;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerState;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerStateReasons;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Configuration;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetConfigurationResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;

/**
 * The scanner status the device reports, as the attributes the scan screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSsdkImplTest {

	private ScanServiceAttributeSet attributesOf(Map<String, Object> status) {
		ScanServiceAttributeSet set = new HashScanServiceAttributeSet();
		// The facade is built with no services; the result comes only from the response body
		// passed in.
		new ScanSsdkImpl(new SsdkFacade.Builder().build())
				.addAttributesByResponse(set, new GetScannerStatusResponseBody(status), false);
		return set;
	}

	@Test
	public void scannerStatusStringsBecomeScannerStateAndUnknownOnesAreLeftOut() {
		// Each reason is a map of the reason string and its severity, so the reasons can later be
		// filtered by severity.
		Map<String, Object> reason = new HashMap<>();
		reason.put("scannerStatusReason", "cover_open");
		reason.put("severity", "error");
		List<Map<String, Object>> reasons = new ArrayList<>();
		reasons.add(reason);
		Map<String, Object> status = new HashMap<>();
		status.put("scannerStatus", "stopped");
		status.put("scannerStatusReasons", reasons);
		status.put("occuredErrorLevel", "error");
		// Remaining memory given as a plain integer and expected back unchanged.
		status.put("remainingMemory", 80);

		ScanServiceAttributeSet set = attributesOf(status);
		assertEquals(ScannerState.STOPPED, set.get(ScannerState.class));
		assertEquals(OccuredErrorLevel.ERROR, set.get(OccuredErrorLevel.class));
		// The alert dialog shows the first reason of ERROR severity.
		assertEquals("cover_open", ((ScannerStateReasons) set.get(ScannerStateReasons.class))
				.scannerStateReasonSet(Severity.ERROR).toArray()[0].toString());
		assertEquals(80, ((ScannerRemainingMemory) set.get(ScannerRemainingMemory.class)).getRemainingMemory());

		// The same map is reused with only the status string changed.
		status.put("scannerStatus", "unknown");
		assertEquals(ScannerState.UNKNOWN, attributesOf(status).get(ScannerState.class));
		status.put("scannerStatus", "warming_up");
		// An unmapped status leaves the state out instead of falling back to UNKNOWN.
		assertNull(attributesOf(status).get(ScannerState.class));
	}

	@Test
	public void registeredScanSizeGivenAsXAndYKeepsItsWidthAndHeight() {
		// Registered sizes use keys with a numeric suffix; suffix 1 is read back through index 1.
		Map<String, Object> conf = new HashMap<>();
		conf.put("registerdScanSizeName1", "Card");
		conf.put("registerdScanSizeX1", 90);
		conf.put("registerdScanSizeY1", 55);
		Configuration c = new ScanSsdkImpl(new SsdkFacade.Builder().build())
				.getScanConfig(new GetConfigurationResponseBody(conf));
		// Delta 0: the width 90 must come back exactly.
		assertEquals(90, c.getRegisterdScanSizeX(1), 0);
		assertEquals(55, c.getRegisterdScanSizeY(1), 0);
	}
}
