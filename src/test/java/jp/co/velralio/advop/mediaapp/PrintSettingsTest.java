package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.printer.ui.ConflictTable;

/**
 * The print settings (jobs C3-C17): from the print screen with a file selected, settings are
 * changed as a user does and the next print job's REST body carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingsTest {

	@Rule
	public final AppRun app = new AppRun();

	private MainActivity main;

	/**
	 * C3 list from the capability, C4 colour, C5 copies, C6 duplex, C8 resolution, C12 combine,
	 * C13 collate, staple and punch: each tile changed as a user does, then one job carries them.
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

		tap(tile("Full color text"));
		tap(tile("Mono"));
		assertTrue(shown().contains("Mono text"));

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
		choose("Resolution 1200");
		tap(tile("Combine"));
		choose("Combine 4 in 1");
		choose("Combine 2");
		tap(shownView(R.id.img_comline_back));
		tap(shownView(R.id.btn_back));
		tap(shownView(R.id.btn_back));
		tap(tile("Collate"));
		choose("Collate uncollated");
		tap(tile("Staple"));
		choose("Staple upleft");
		tap(tile("Punch"));
		choose("Punch left 2");
		List<String> set = shown();
		for (String value : new String[] {"Mono text", "999", "To top text", "Resolution 1200 1200 1-bit", "Combine 4 1",
				"Collate uncollated", "Staple left up", "Punch left 2"}) {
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
	 * C16 the device's exclusive-settings answer shows its dialog; C17 reset clears the selection
	 * and restores the defaults.
	 */
	@Test
	public void exclusiveSettingsDialogAndReset() throws Exception {
		openSettings("a.pdf");
		tap(tile("Full color text"));
		tap(tile("Mono"));
		app.device.printJobExclusiveSettings = ConflictTable.STAPLE_PUNCH;
		int windows = windows().size();
		tap(main.findViewById(R.id.btn_start));
		app.idleUntil("the exclusive settings dialog", () -> windows().size() > windows);
		String dialog = "";
		for (String text : shown()) {
			dialog = text.startsWith("Exclusive job setting.") ? text : dialog;
		}
		assertTrue(shown().toString(), dialog.contains("Staple") && dialog.contains("Punch"));
		assertTrue(app.device.printJobs().isEmpty());
		tap(tile("Dialog confirm"));

		tap(main.findViewById(R.id.btn_reset));
		app.idleUntil("the files", () -> shown(R.id.location_list_gridview));
		assertFalse(main.findViewById(R.id.btn_start).isEnabled() && shown(R.id.text_selectnum)
				&& "1".equals(((TextView) main.findViewById(R.id.text_selectnum)).getText().toString()));
		((GridView) main.findViewById(R.id.location_list_gridview)).performItemClick(null, 0, 0);
		tap(main.findViewById(R.id.buttonPrintSet));
		app.idleUntil("settings", () -> shown(R.id.scroll_view));
		assertTrue(shown().toString(), shown().contains("Full color text"));
	}

	/** Presses Start and returns the jobSetting of the job the device was given. */
	private JSONObject print() {
		int before = app.device.printJobs().size();
		tap(main.findViewById(R.id.btn_start));
		app.idleUntil("the print job", () -> app.device.printJobs().size() > before);
		return app.device.printJobs().get(before).jobSetting();
	}

	/** Types the number of copies on the number pad and closes it. */
	private void typeCopies(String number) {
		tap(main.findViewById(R.id.btn_area_copiesSKB));
		TextView edit = main.findViewById(R.id.edit_copies);
		edit.setText(number);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.idle();
	}

	private String copies() {
		return ((TextView) main.findViewById(R.id.txt_copies)).getText().toString();
	}

	/** @return the shown view of the id in any window */
	private View shownView(int id) {
		for (View root : windows()) {
			View v = shownView(root, id);
			if (v != null) {
				return v;
			}
		}
		throw new AssertionError("no view " + id + " shown in " + shown());
	}

	private static View shownView(View v, int id) {
		if (!v.isShown()) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View f = shownView(g.getChildAt(i), id);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Launches the app, selects the file on the USB stick and opens the print settings. */
	private void openSettings(String file) throws Exception {
		Files.write(new File(app.usb, file).toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
		main = app.launch();
		app.idleUntil("print ready", () -> shown(R.id.imageButtonPrint) && main.findViewById(R.id.imageButtonPrint).isEnabled());
		tap(main.findViewById(R.id.imageButtonPrint));
		app.idleUntil("media", () -> shown(R.id.imageBtnUSB));
		tap(main.findViewById(R.id.imageBtnUSB));
		app.idleUntil("files", () -> shown(R.id.location_list_gridview)
				&& ((GridView) main.findViewById(R.id.location_list_gridview)).getCount() > 0);
		((GridView) main.findViewById(R.id.location_list_gridview)).performItemClick(null, 0, 0);
		tap(main.findViewById(R.id.buttonPrintSet));
		app.idleUntil("settings", () -> shown(R.id.scroll_view));
	}

	/** Clicks as a user does, after the app's touch lock of a former click has run out. */
	private void tap(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue(v.performClick());
		app.idle();
	}

	/** @return the clickable tile (or row) that shows the text */
	private View tile(String text) {
		for (View root : windows()) {
			View v = find(root, text);
			while (v != null && !v.hasOnClickListeners()) {
				v = v.getParent() instanceof View ? (View) v.getParent() : null;
			}
			if (v != null) {
				return v;
			}
		}
		throw new AssertionError("no " + text + " in " + shown());
	}

	/** Picks the row of the shown list that shows the text. */
	private void choose(String text) {
		for (View root : windows()) {
			ListView list = list(root);
			if (list == null) {
				continue;
			}
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				List<String> t = new ArrayList<String>();
				collectAll(row, t);
				if (t.contains(text)) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
					list.performItemClick(row, i, list.getAdapter().getItemId(i));
					app.idle();
					return;
				}
			}
		}
		throw new AssertionError("no row " + text + " in " + shown());
	}

	private static ListView list(View v) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				ListView l = list(g.getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	private static View find(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** @return the texts shown in every window (activity, popups, dialogs) */
	private static List<String> shown() {
		List<String> texts = new ArrayList<String>();
		for (View root : windows()) {
			collect(root, texts);
		}
		return texts;
	}

	private static void collectAll(View view, List<String> texts) {
		if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectAll(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** @return the root views of the shown windows: the activity's, popups and dialogs */
	private static List<View> windows() {
		List<View> roots = new ArrayList<View>();
		android.view.WindowManagerGlobal wm = android.view.WindowManagerGlobal.getInstance();
		for (String name : wm.getViewRootNames()) {
			roots.add(wm.getRootView(name));
		}
		return roots;
	}

	private boolean shown(int id) {
		View v = main.findViewById(id);
		return v != null && v.isShown();
	}
}
