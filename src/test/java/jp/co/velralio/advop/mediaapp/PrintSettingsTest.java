package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.printer.ui.ConflictTable;

/**
 * The print settings: from the print screen with a file selected, settings are
 * changed as a user does and the next print job's REST body carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingsTest extends PrintSettingsRun {

	/**
	 * List from the capability, colour, copies, duplex, resolution, combine,
	 * collate, staple and punch: each tile changed as a user does, then one job carries them.
	 */
	@Test
	public void settingsFromTilesReachTheJob() throws Exception {
		JSONObject cap = app.device.printerCapability.get("pdf").getJSONObject("jobSettingCapability");
		cap.put("magnificationRange", new JSONObject().put("minValue", 25).put("maxValue", 100).put("fitting", true));
		cap.put("punchList", new JSONArray().put("none").put("left_two"));
		cap.put("stapleList", new JSONArray().put("none").put("top_left"));
		cap.remove("foldList");
		openSettings("a.pdf");
		List<String> tiles = shown();
		assertTrue(tiles.toString(), tiles.contains("Magnification") && tiles.contains("Punch"));
		assertFalse(tiles.toString(), tiles.contains("Fold"));

		tap(tile("Full color"));
		tap(tile("Mono"));
		assertTrue(shown().contains("Black and white"));

		View plus = main.findViewById(R.id.btn_area_copiesPlus);
		tap(plus);
		tap(plus);
		tap(main.findViewById(R.id.btn_area_copiesMinus));
		assertEquals("2", copies());
		plus.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		app.idle();
		assertEquals("30", copies());
		typeCopies("0");
		assertEquals("1", copies());
		typeCopies("998");
		tap(plus);
		assertEquals("999", copies());
		assertFalse(plus.isEnabled());

		tap(tile("2 sided"));
		choose("To top");
		tap(tile("Resolution"));
		choose("1200 dpi");
		tap(tile("Combine"));
		choose("Combine 4 in 1");
		choose("Top to bottom, then right");
		tap(shownView(R.id.img_comline_back));
		tap(shownView(R.id.btn_back));
		tap(shownView(R.id.btn_back));
		tap(tile("Collate"));
		choose("Uncollated");
		tap(tile("Staple"));
		choose("Staple upleft");
		tap(tile("Punch"));
		choose("Punch left 2");
		List<String> set = shown();
		for (String value : new String[] {"Black and white", "999", "Top to top", "1200 x 1200 dpi", "4 in 1",
				"Uncollated", "Staple left up", "Punch left 2"}) {
			assertTrue(value + " in " + set, set.contains(value));
		}

		JSONObject s = print();
		assertEquals("monochrome", s.get("printColor"));
		assertEquals(999, s.getInt("copies"));
		assertEquals("top_to_top", s.get("printSide"));
		assertEquals("1200_1200_1", s.get("printResolution"));
		assertEquals("4in1", s.get("combine"));
		assertEquals("tobottom_toright", s.get("combineOrder"));
		assertEquals(true, s.get("combineSeparatorLine"));
		assertEquals("uncollated", s.get("sheetCollate"));
		assertEquals("top_left", s.get("staple"));
		assertEquals("left_two", s.get("punch"));
	}

	/**
	 * The device's exclusive-settings answer shows its dialog; reset clears the selection
	 * and restores the defaults, and a long press on it after a print from the settings view
	 * returns to the top screen.
	 */
	@Test
	public void exclusiveSettingsDialogAndReset() throws Exception {
		openSettings("a.pdf");
		tap(tile("Full color"));
		tap(tile("Mono"));
		app.device.printJobExclusiveSettings = ConflictTable.STAPLE_PUNCH;
		tap(main.findViewById(R.id.btn_start));
		// the running view shows first, then the device's answer brings the dialog
		app.idleUntil("the exclusive settings dialog",
				() -> shown().stream().anyMatch(text -> text.startsWith("These settings cannot be used together:")));
		String dialog = "";
		for (String text : shown()) {
			dialog = text.startsWith("These settings cannot be used together:") ? text : dialog;
		}
		assertTrue(shown().toString(), dialog.contains("Staple") && dialog.contains("Punch"));
		assertTrue(app.device.printJobs().isEmpty());
		tap(tile("OK"));

		tap(main.findViewById(R.id.btn_reset));
		app.idleUntil("the files", () -> shown(R.id.location_list_gridview));
		assertFalse(main.findViewById(R.id.btn_start).isEnabled() && shown(R.id.text_selectnum)
				&& "1".equals(((TextView) main.findViewById(R.id.text_selectnum)).getText().toString()));
		((GridView) main.findViewById(R.id.location_list_gridview)).performItemClick(null, 0, 0);
		tap(main.findViewById(R.id.buttonPrintSet));
		app.idleUntil("settings", () -> shown(R.id.scroll_view));
		assertTrue(shown().toString(), shown().contains("Full color"));

		// A print from the settings view, then a long press on Reset: the top screen
		app.device.printJobExclusiveSettings = null;
		print();
		app.idleUntil("job completed", () -> "completed".equals(app.device.printJobs().get(0).status)
				&& shown(R.id.location_list_gridview));
		View reset = main.findViewById(R.id.btn_reset);
		long down = SystemClock.uptimeMillis();
		reset.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		reset.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		app.idleUntil("top screen", () -> shown(R.id.imageButtonPrint) && shown(R.id.imageButtonScan));
	}
}
