/*
 * Builds on ScanSettingsRun's setup and its helpers. Each test first adjusts the device stub's
 * capability, status or parameters where needed, then calls openScanSettings. It changes settings
 * through the tiles and checks their text with assertTile. Most tests end with scan(), whose JSON
 * is checked key by key. The last test starts no scan itself: it sends the device's state event
 * for a placed original and waits for a job to appear.
 */
package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.MainPanelFragment;

/**
 * Scan settings: each setting is changed on the scan screen
 * as a user does, the tile shows it, and the next scan job's create-job body carries the device
 * value.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSettingsJobsTest extends ScanSettingsRun {

	/**
	 * Quick spread cards, colour, file type, PDF type with high-quality mode,
	 * resolution and on/off tiles, then one scan.
	 */
	@Test
	public void cardsListsAndTogglesReachTheScanJob() throws Exception {
		openScanSettings();
		// Each quick card sets its value and the tile shows it
		spread(MainPanelFragment.PANEL_TYPE_COLOR, R.id.btn_grayscale);
		assertTile(MainPanelFragment.PANEL_TYPE_COLOR, R.string.txid_scan_b_set_originalkind_grayscale);
		spread(MainPanelFragment.PANEL_TYPE_FILE_TYPE, R.id.btn_file_spdf);
		assertTile(MainPanelFragment.PANEL_TYPE_FILE_TYPE, "Single-page PDF");
		spread(MainPanelFragment.PANEL_TYPE_RESOLUTION, R.id.btn_resolution_300);
		assertTile(MainPanelFragment.PANEL_TYPE_RESOLUTION, R.string.txid_media_scn_f_fileresomenu_dpi_300);
		spread(MainPanelFragment.PANEL_TYPE_SIDE, R.id.btn_top_to_top);
		assertTile(MainPanelFragment.PANEL_TYPE_SIDE, R.string.txid_scan_f_box_original_side_top_to_top);
		// The card's Other key opens the full colour list
		spread(MainPanelFragment.PANEL_TYPE_COLOR, R.id.btn_other);
		tapRow("Full color glossy photo");
		assertTile(MainPanelFragment.PANEL_TYPE_COLOR, "Glossy photo");
		// Multi-page PDF, high compression, high-quality mode
		spread(MainPanelFragment.PANEL_TYPE_FILE_TYPE, R.id.btn_other);
		tapRow("Multi-page PDF");
		tapRow("High compression PDF");
		tapRow("High quality");
		back();
		back();
		assertTile(MainPanelFragment.PANEL_TYPE_FILE_TYPE, "Multi-page high compression PDF");
		spread(MainPanelFragment.PANEL_TYPE_RESOLUTION, R.id.btn_other);
		tapRow("600 dpi");
		assertTile(MainPanelFragment.PANEL_TYPE_RESOLUTION, "600 dpi");
		// Auto density
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_DENSITY).performClick();
		app.idle();
		// Auto density is checked as autoDensity true in the body.
		find(R.id.density_auto_layout).performClick();
		back();
		// Each on/off tile
		for (int t : new int[] {MainPanelFragment.PANEL_TYPE_SCAN_STAMP, MainPanelFragment.PANEL_TYPE_SCAN_METHOD_BATCH,
				MainPanelFragment.PANEL_TYPE_NEGATIVE_POSITIVE_REVERSAL,
				MainPanelFragment.PANEL_TYPE_MIRROR_IMAGE, MainPanelFragment.PANEL_TYPE_THIN_PAPER}) {
			wait2s();
			tile(t).performClick();
			app.idle();
			assertTrue("tile " + t + " checked", tile(t).isSelected());
		}

		JSONObject s = scan();
		assertEquals("color_glossy_photo", s.getString("scanColor"));
		assertEquals("pdf", s.getJSONObject("fileSetting").getString("fileFormat"));
		assertTrue(s.getJSONObject("fileSetting").getBoolean("multiPageFormat"));
		assertTrue(s.getJSONObject("pdfSetting").getBoolean("highCompressedPdf"));
		assertTrue(s.getJSONObject("pdfSetting").getBoolean("highCompressedPdfHighqualityMode"));
		assertEquals("600", s.getString("scanResolution"));
		assertEquals("top_to_top", s.getString("originalSide"));
		assertEquals("batch", s.getString("scanMethod"));
		assertTrue(s.getBoolean("autoDensity"));
		for (String key : new String[] {"scanStamp", "negativePositiveReversal", "mirrorImage", "thinPaper"}) {
			assertTrue(key, s.getBoolean(key));
		}
	}

	/**
	 * Side with last page one-sided, mixed sizes, density, orientation,
	 * divide, dropout colour and fit to a size, then one scan.
	 */
	@Test
	public void fragmentsAndDialogsReachTheScanJob() throws Exception {
		// Removes high compression from the PDF types the device offers; the PDF/A check near the
		// end relies on this.
		app.device.scannerCapability.getJSONObject("jobSettingCapability").getJSONObject("pdfSettingCapability")
				.remove("highCompressedPdfList");
		openScanSettings();
		spread(MainPanelFragment.PANEL_TYPE_SIDE, R.id.btn_other);
		tapRow("2-sided, top to bottom");
		// The second-back icon on the 2-sided row is checked as lastPageOneSided true in the body.
		rowView("2-sided, top to bottom").findViewById(R.id.img_second_back).performClick();
		app.idle();
		back();
		assertTile(MainPanelFragment.PANEL_TYPE_SIDE, R.string.txid_scan_f_box_original_side_top_to_bottom);
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_ORIGINAL_SIZE).performClick();
		app.idle();
		tapRow("Auto detect, mixed sizes");
		assertTile(MainPanelFragment.PANEL_TYPE_ORIGINAL_SIZE, R.string.txid_scan_f_box_scan_size_mixed_sizes);
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_DENSITY).performClick();
		app.idle();
		// The body is expected to carry manualDensity 2 for this radio.
		find(R.id.density_6_radio).performClick();
		app.idle();
		back();
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_ORIENTATION).performClick();
		app.idle();
		// This one row is checked as two keys: originalOrientation unreadable and
		// originalReverseOrientation true.
		tapRow("Unreadable, upside down");
		back();
		assertTile(MainPanelFragment.PANEL_TYPE_ORIENTATION, "Unreadable, upside down");
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_DIVIDE).performClick();
		app.idle();
		find(R.id.btn_per_sheets).performClick();
		app.idle();
		// 3 sheets confirmed with Done, division check on, then OK. The body should carry
		// perSheets 3 with divisionCheck true, and the tile should show 3.
		android.widget.EditText sheets = (android.widget.EditText) find(R.id.edit_per_sheets);
		sheets.setText("3");
		sheets.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		app.idle();
		find(R.id.btn_division_check).performClick();
		find(R.id.pop_ok_layout).performClick();
		app.idle();
		assertTrue(texts(tile(MainPanelFragment.PANEL_TYPE_DIVIDE)).toString(),
				texts(tile(MainPanelFragment.PANEL_TYPE_DIVIDE)).toString().contains("3"));
		spread(MainPanelFragment.PANEL_TYPE_COLOR, R.id.btn_other);
		tapRow("Black and white text");
		// The row's second container opens the dropout colour grid. Position 1 is the one checked
		// as green, both on screen and in eraseColor.
		rowView("Black and white text").findViewById(R.id.second_container).performClick();
		app.idle();
		android.widget.GridView grid = (android.widget.GridView) find(R.id.grid_view);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		find(R.id.pop_ok_layout).performClick();
		app.idle();
		assertTrue(AppRun.texts(main).contains("Drop out green"));
		back();
		// Fit to one of the sizes the device offers
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_MAGNIFICATION).performClick();
		app.idle();
		tapRow("Regular size");
		app.idle();
		android.widget.GridView sizes = (android.widget.GridView) find(R.id.grid_view);
		View a4 = null;
		// Keeps the last laid-out grid child whose texts contain ISO A4. If none does,
		// assertNotNull reports the grid's texts.
		for (int i = 0; i < sizes.getChildCount(); i++) {
			a4 = texts(sizes.getChildAt(i)).contains("ISO A4") ? sizes.getChildAt(i) : a4;
		}
		assertNotNull(texts(sizes).toString(), a4);
		a4.performClick();
		app.idle();
		back();
		assertTile(MainPanelFragment.PANEL_TYPE_MAGNIFICATION, "ISO A4");
		// Without high compression PDF/A is the second PDF type; a row view the list reuses for it
		// shows it and chooses it
		spread(MainPanelFragment.PANEL_TYPE_FILE_TYPE, R.id.btn_other);
		tapRow("Multi-page PDF");
		android.widget.ListView types = (android.widget.ListView) find(R.id.listview_pdf);
		// Asks the adapter to rebind row 0's view for position 1. The test checks that the rebound
		// view shows PDF/A and that tapping it chooses PDF/A rather than the row it was first
		// built for.
		View reused = types.getAdapter().getView(1, types.getChildAt(0), types);
		assertTrue(texts(reused).toString(), texts(reused).contains("PDF/A"));
		wait2s();
		reused.performClick();
		app.idle();
		back();
		back();

		JSONObject s = scan();
		assertTrue(s.getJSONObject("pdfSetting").getBoolean("pdfA"));
		assertEquals("top_to_bottom", s.getString("originalSide"));
		assertTrue(s.getBoolean("lastPageOneSided"));
		assertEquals("mixed", s.getString("originalSize"));
		assertEquals(2, s.getInt("manualDensity"));
		assertEquals("unreadable", s.getString("originalOrientation"));
		assertTrue(s.getBoolean("originalReverseOrientation"));
		assertTrue(s.getBoolean("divide"));
		assertEquals(3, s.getJSONObject("divideSetting").getInt("perSheets"));
		assertTrue(s.getJSONObject("divideSetting").getBoolean("divisionCheck"));
		assertEquals("monochrome_text", s.getString("scanColor"));
		assertTrue(s.getBoolean("dropoutColor"));
		assertEquals("green", s.getJSONObject("dropoutColorSetting").getString("eraseColor"));
		assertEquals("fitting", s.getString("magnification"));
		assertEquals("iso_a4", s.getJSONObject("magnificationSize").getString("size"));
	}

	/** Regular size, custom size with its range check, magnification, erase. */
	@Test
	public void sizesMagnificationAndEraseReachTheScanJob() throws Exception {
		openScanSettings();
		// Regular size: the standard sizes are offered and the chosen one shows on the tile
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_ORIGINAL_SIZE).performClick();
		app.idle();
		tapRow("Regular size");
		// Every adapter position is rendered with getView(i, null, grid), so sizes scrolled out of
		// view are collected too.
		android.widget.AbsListView grid = (android.widget.AbsListView) findShown(main.getWindow().getDecorView(),
				android.widget.GridView.class);
		// only the regular sizes the device reports are offered
		List<String> offered = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			collect(grid.getAdapter().getView(i, null, grid), offered, false);
		}
		// An exact string compare: an extra or missing size, or a changed order, fails it.
		assertEquals("[ISO A3, ISO A4, ISO A4 landscape, ISO A5, JIS B4, JIS B5, Letter]", offered.toString());
		tapItem(grid, main.getString(R.string.txid_scan_b_originalsize_list_iso_a5));
		back();
		assertTile(MainPanelFragment.PANEL_TYPE_ORIGINAL_SIZE, R.string.txid_scan_b_originalsize_list_iso_a5);
		// Custom size below the feeder's range: the size is kept and the user is told to use the glass
		enterCustomSize("50", "100");
		assertTrue(AppRun.dialogTexts().toString(),
				AppRun.dialogTexts().contains(main.getString(R.string.txid_scan_d_scn_size_too_small_use_glass)));
		clickText(main.getString(R.string.txid_media_cmn_b_dialog_confirm));
		back();
		assertTile(MainPanelFragment.PANEL_TYPE_ORIGINAL_SIZE, "50mm");
		// Ratio typed on the soft keyboard
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_MAGNIFICATION).performClick();
		app.idle();
		// 141 typed into the ratio field; the tile should show 141% and the body should carry 141.
		enter(R.id.input_magnification, R.id.txt_input_magnification, "141");
		back();
		assertTile(MainPanelFragment.PANEL_TYPE_MAGNIFICATION, "141%");
		// Centre and border erase
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_ERASE_SETTING).performClick();
		app.idle();
		tapItem((android.widget.AbsListView) find(R.id.listview_1row),
				main.getString(R.string.txid_scan_b_set_erace_center_border_select_func_center_border));
		wait2s();
		find(R.id.wizard_next_button).performClick();
		app.idle();
		find(R.id.pop_ok_layout).performClick();
		app.idle();
		// The only check on the erase tile is that it no longer shows the unset text.
		assertTrue(!texts(tile(MainPanelFragment.PANEL_TYPE_ERASE_SETTING)).contains(main.getString(R.string.txid_scmn_f_unset)));

		JSONObject s = scan();
		assertEquals("custom_size", s.getString("originalSize"));
		assertEquals("50", s.getString("originalSizeCustomHorizontal"));
		assertEquals("100", s.getString("originalSizeCustomVertical"));
		assertEquals("141", s.getString("magnification"));
		assertTrue(s.getBoolean("eraseCenter"));
		assertTrue(s.getBoolean("eraseBorder"));
	}

	/**
	 * On a wide machine: wait for the next original, then placing the original starts the
	 * scan by itself.
	 */
	@Test
	public void waitForNextAndAutoStartOnAWideMachine() throws Exception {
		// Adds the capabilities this wide-machine test needs. It marks no original as placed, and
		// sets auto feed start with originalFeedDelay2 1, so the scan only starts after the
		// placing event below.
		JSONObject cap = app.device.scannerCapability.getJSONObject("jobSettingCapability");
		cap.getJSONArray("originalSizeList").put("iso_a1");
		cap.getJSONArray("scanColorList").put("monochrome_drawing");
		app.device.scannerStatus.put("originalPlacingStatus", "not_set");
		app.device.systemParameters.put("feedStartMethod", "auto").put("originalFeedDelay2", 1);
		openScanSettings();
		wait2s();
		View waitForNext = find(R.id.btn_wait_for_next);
		assertNotNull("wait for next original offered", waitForNext);
		waitForNext.performClick();
		app.idle();
		assertTrue(waitForNext.isSelected());

		// Copies the stub's status JSON and changes only originalPlacingStatus, so the event
		// carries the rest of the status as it was.
		JSONObject placed = new JSONObject(app.device.scannerStatus.toString()).put("originalPlacingStatus", "set");
		// The event is an intent whose APP_STATE extra is JSON text, with the status placed under
		// data.
		app.device.sendEvent(new android.content.Intent("jp.co.velralio.isdk.sdkservice.function.scan.AsyncAppState.STATE_EVENT")
				.putExtra("APP_STATE", new JSONObject().put("data", placed).toString()));
		// No Start tap happens here, so any job on the device means the scan started by itself.
		// scanMethod batch shows the wait-for-next choice reached it.
		app.idleUntil("the scan started by itself", () -> !app.device.scanJobs().isEmpty());
		assertEquals("batch", app.device.scanJobs().get(0).jobSetting().getString("scanMethod"));
	}
}
