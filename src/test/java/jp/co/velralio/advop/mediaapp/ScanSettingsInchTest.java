package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.MainPanelFragment;

/**
 * Scan settings on a device that shows lengths in inches, and skip blank back side
 * while a batch job waits for the next original.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSettingsInchTest extends ScanSettingsRun {

	/**
	 * In inches: the size is typed in inches, the too-small message gives the feeder's
	 * minimums in inches, the tile shows the size in inches and the job carries it in mm.
	 */
	@Test
	public void customSizeInInchesReachesTheScanJob() throws Exception {
		app.device.systemParameters.put("displayLengthUnit", "inch");
		openScanSettings();
		enterCustomSize("4", "5.5");
		// the feeder takes 105 mm across (4.2 inch) and 128 mm along (5.1 inch)
		List<String> dialog = AppRun.dialogTexts();
		assertTrue(dialog.toString(), dialog.contains(main.getString(R.string.txid_scan_d_scn_size_too_small_use_glass)));
		assertTrue(dialog.toString(), dialog.toString().contains(
				main.getString(R.string.txid_media_scn_d_scn_size_too_small_use_glass_unit_vertical) + "5.1inch"));
		assertTrue(dialog.toString(), dialog.toString().contains(
				main.getString(R.string.txid_media_scn_d_scn_size_too_small_use_glass_unit_horizontal) + "4.2inch"));
		clickText(main.getString(R.string.txid_media_cmn_b_dialog_confirm));
		back();
		assertTile(MainPanelFragment.PANEL_TYPE_ORIGINAL_SIZE, "4.0inch");
		assertTile(MainPanelFragment.PANEL_TYPE_ORIGINAL_SIZE, "5.5inch");

		JSONObject s = scan();
		assertEquals("custom_size", s.getString("originalSize"));
		assertEquals("101.60", s.getString("originalSizeCustomHorizontal"));
		assertEquals("139.70", s.getString("originalSizeCustomVertical"));
	}

	/**
	 * Skip blank back side: off at the start of a batch job (its tile is disabled then);
	 * while the job waits for the next original, Change setting lets the user turn it on, and the
	 * next original's request carries it.
	 */
	@Test
	public void skipBlankBackSideReachesTheWaitingBatchJob() throws Exception {
		openScanSettings();
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_SCAN_METHOD_BATCH).performClick();
		app.idle();
		assertFalse(tile(MainPanelFragment.PANEL_TYPE_SKIP_BACK_SIDE).isEnabled());
		JSONObject s = scan();
		assertFalse(s.getBoolean("skipBackSide"));

		app.idleUntil("countdown", () -> find(R.id.blue_dialog_button_ctdn_wait) != null);
		wait2s();
		find(R.id.blue_dialog_button_ctdn_wait).performClick();
		app.idleUntil("skip tile enabled", () -> tile(MainPanelFragment.PANEL_TYPE_SKIP_BACK_SIDE) != null
				&& tile(MainPanelFragment.PANEL_TYPE_SKIP_BACK_SIDE).isShown()
				&& tile(MainPanelFragment.PANEL_TYPE_SKIP_BACK_SIDE).isEnabled());
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_SKIP_BACK_SIDE).performClick();
		app.idle();
		assertTrue(tile(MainPanelFragment.PANEL_TYPE_SKIP_BACK_SIDE).isSelected());
		wait2s();
		find(R.id.btn_cntdwn_start_next).performClick();
		jp.co.velralio.devicestub.ScanJobStub job = app.device.scanJobs().get(0);
		app.idleUntil("next original requested", () -> job.scannedCount == 2);
		JSONObject next = job.updates.get(job.updates.size() - 1);
		assertEquals(next.toString(), "processing", next.getJSONObject("scanningInfo").getString("jobStatus"));
		assertTrue(next.toString(), next.getJSONObject("jobSetting").getBoolean("skipBackSide"));
	}
}
