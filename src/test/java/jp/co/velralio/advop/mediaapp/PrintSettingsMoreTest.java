package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;

/**
 * More print settings (jobs C4, C7, C9-C11, C14-C16): trays, fitting, the bypass tray, roll
 * paper, booklet and fold, changed as a user does; the next print job's REST body carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingsMoreTest {

	@Rule
	public final AppRun app = new AppRun();

	private MainActivity main;

	/**
	 * C4 a colour the auth state forbids is not offered; C9 trays from the device with size and
	 * kind; C7 fitting to a tray's paper, which greys out the Auto tray (C16); C10 the bypass tray
	 * with a custom size and a custom paper name from the device.
	 */
	@Test
	public void traysFittingAndBypass() throws Exception {
		app.device.fullColorAvailable = false;
		JSONObject cap = app.device.printerCapability.get("pdf").getJSONObject("jobSettingCapability");
		cap.put("magnificationRange", new JSONObject().put("minValue", 25).put("maxValue", 100).put("fitting", true));
		cap.getJSONArray("paperKindList").put("custom_1");
		app.device.trays.getJSONArray("inputTrays").getJSONObject(1).put("paperType", "recycled_paper");
		app.device.printerConfiguration.getJSONArray("traySettings")
				.put(new JSONObject().put("name", "manual").put("priority", "free_mode"));
		app.device.customPaperNameList.getJSONArray("customPaperNameList")
				.put(new JSONObject().put("id", "custom_1").put("name", "Gloss 90"));
		openSettings("a.pdf");

		assertTrue(shown().toString(), shown().contains("Mono text"));
		tap(tile("Mono text"));
		assertFalse(tile("Full color").isEnabled());
		tap(tile("Mono"));

		tap(tile("Tray select"));
		assertTrue(shown().containsAll(Arrays.asList("ISO A4", "ISO A3")));
		assertTrue(shownView(R.id.frg_tray_auto).isEnabled());
		tap(tile("ISO A3"));
		assertTrue(shown().toString(), shown().contains("Recycled paper"));
		tap(shownView(R.id.btn_back));

		tap(tile("Magnification"));
		choose("Magnification fitting");
		tap(tile("ISO A4"));
		tap(shownView(R.id.btn_back));
		assertTrue(shown().toString(), shown().containsAll(Arrays.asList("Magnification fitting1", "Tray 1", "ISO A4")));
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
		tap(tile("Manual tray size 2"));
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

	/** C14 booklet (magazine) and C15 fold from the capability's foldList. */
	@Test
	public void bookletAndFold() throws Exception {
		JSONObject cap = app.device.printerCapability.get("pdf").getJSONObject("jobSettingCapability");
		cap.getJSONArray("printSideList").put("magazine_left").put("magazine_right");
		cap.put("foldList", new JSONArray().put("none").put("half_print_inside").put("thirds_outside_open_to_right_or_top"));
		openSettings("a.pdf");
		tap(tile("Fold"));
		tap(tile("Fold kind second"));
		tap(tile("005"));
		tap(tile("Book"));
		choose("Book left");
		assertTrue(shown().toString(), shown().containsAll(Arrays.asList("Fold kind second", "Book left")));
		JSONObject s = print();
		assertEquals("half_print_inside", s.get("fold"));
		assertEquals("magazine_left", s.get("printSide"));
	}

	/** Presses Start and returns the jobSetting of the job the device was given. */
	private JSONObject print() {
		int before = app.device.printJobs().size();
		tap(main.findViewById(R.id.btn_start));
		app.idleUntil("the print job", () -> app.device.printJobs().size() > before);
		return app.device.printJobs().get(before).jobSetting();
	}

	/** Opens the number pad of the size field, types the size and closes it. */
	private void typeSize(int area, int field, String size) {
		tap(shownView(area));
		TextView edit = (TextView) shownView(field);
		edit.setText(size);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.idle();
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
