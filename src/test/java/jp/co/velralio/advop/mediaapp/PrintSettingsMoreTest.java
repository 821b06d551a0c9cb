package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;

/**
 * More print settings: trays, fitting, the bypass tray, roll
 * paper, booklet and fold, changed as a user does; the next print job's REST body carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingsMoreTest extends PrintSettingsRun {

	/**
	 * A colour the auth state forbids is not offered; trays from the device with size and
	 * kind; fitting to a tray's paper, which greys out the Auto tray; the bypass tray
	 * with a custom size and a custom paper name from the device.
	 */
	@Test
	public void traysFittingAndBypass() throws Exception {
		app.device.fullColorAvailable = false;
		JSONObject cap = app.device.printerCapability.get("pdf").getJSONObject("jobSettingCapability");
		cap.put("magnificationRange", new JSONObject().put("minValue", 25).put("maxValue", 100).put("fitting", true));
		cap.getJSONArray("paperKindList").put("custom_1");
		app.device.trays.getJSONArray("inputTrays").getJSONObject(1).put("paperType", "recycled_paper");
		app.device.customPaperNameList.getJSONArray("customPaperNameList")
				.put(new JSONObject().put("id", "custom_1").put("name", "Gloss 90"));
		openSettings("a.pdf");

		assertTrue(shown().toString(), shown().contains("Black and white"));
		tap(tile("Black and white"));
		assertFalse(tile("Full color").isEnabled());
		tap(tile("Mono"));

		tap(tile("Tray select"));
		assertTrue(shown().containsAll(Arrays.asList("ISO A4", "ISO A3")));
		assertTrue(shownView(R.id.frg_tray_auto).isEnabled());
		tap(tile("ISO A3"));
		assertTrue(shown().toString(), shown().contains("Recycled paper"));
		tap(shownView(R.id.btn_back));

		tap(tile("Magnification"));
		choose("Fit to paper size");
		tap(tile("ISO A4"));
		tap(shownView(R.id.btn_back));
		assertTrue(shown().toString(), shown().containsAll(Arrays.asList("Fit to", "Tray 1", "ISO A4")));
		tap(tile("ISO A4"));
		assertFalse(shownView(R.id.frg_tray_auto).isEnabled());
		tap(shownView(R.id.btn_back));
		JSONObject s = print();
		assertEquals("monochrome", s.get("printColor"));
		assertEquals("fitting", s.get("magnification"));
		assertEquals("tray1", s.get("paperTray"));
		assertEquals("iso_a4", s.get("paperSize"));

		app.idleUntil("the files", () -> shown(R.id.location_list_gridview));
		((GridView) main.findViewById(R.id.location_list_gridview)).performItemClick(null, 0, 0);
		tap(main.findViewById(R.id.buttonPrintSet));
		app.idleUntil("settings", () -> shown(R.id.scroll_view));
		tap(tile("ISO A4"));
		tap(shownView(R.id.frg_bypasstray_button));
		tap(tile("Custom size"));
		typeSize(R.id.btn_area_A, R.id.txt_input_landscape, "1000");
		typeSize(R.id.btn_area_B, R.id.txt_input_portrait, "2000");
		tap(shownView(R.id.wizard_next_layout));
		tap(tile("Gloss 90"));
		tap(shownView(R.id.pop_ok_layout));
		tap(shownView(R.id.btn_back));
		assertTrue(shown().toString(), shown().containsAll(Arrays.asList("Tray manual", "Custom", "Gloss 90")));
		s = print();
		assertEquals("manual", s.get("paperTray"));
		assertEquals("custom_size", s.get("paperSize"));
		assertEquals("custom_1", s.get("paperKind"));
		assertEquals(1000.0, s.getDouble("paperSizeCustomHorizontal"), 0);
		assertEquals(2000.0, s.getDouble("paperSizeCustomVertical"), 0);
	}

	/** Booklet (magazine) and fold from the capability's foldList. */
	@Test
	public void bookletAndFold() throws Exception {
		JSONObject cap = app.device.printerCapability.get("pdf").getJSONObject("jobSettingCapability");
		cap.getJSONArray("printSideList").put("magazine_left").put("magazine_right");
		cap.put("foldList", new JSONArray().put("none").put("half_print_inside").put("thirds_outside_open_to_right_or_top"));
		openSettings("a.pdf");
		tap(tile("Fold"));
		tap(tile("Half fold"));
		tap(tile("OK"));
		tap(tile("Book"));
		choose("Book left");
		assertTrue(shown().toString(), shown().containsAll(Arrays.asList("Half fold", "Book left")));
		JSONObject s = print();
		assertEquals("half_print_inside", s.get("fold"));
		assertEquals("magazine_left", s.get("printSide"));
	}

	/** Opens the number pad of the size field, types the size and closes it. */
	private void typeSize(int area, int field, String size) {
		tap(shownView(area));
		TextView edit = (TextView) shownView(field);
		edit.setText(size);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.idle();
	}
}
