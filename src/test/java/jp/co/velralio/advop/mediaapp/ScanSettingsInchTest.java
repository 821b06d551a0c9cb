package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.MainPanelFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetTopFragment;

/**
 * Scan settings on a device that shows lengths in inches (job D11), and skip blank back side
 * (job D19) while a batch job waits for the next original.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSettingsInchTest {

	@Rule
	public final AppRun app = new AppRun();

	private MainActivity main;

	/**
	 * D11 in inches: the size is typed in inches, the too-small message gives the feeder's
	 * minimums in inches, the tile shows the size in inches and the job carries it in mm.
	 */
	@Test
	public void customSizeInInchesReachesTheScanJob() throws Exception {
		app.device.systemParameters.put("displayLengthUnit", "inch");
		openScanSettings();
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_ORIGINAL_SIZE).performClick();
		app.idle();
		tapRow("Scan size menu custom");
		enter(R.id.btn_x, R.id.txt_input_x, "4");
		enter(R.id.btn_y, R.id.txt_input_y, "5.5");
		wait2s();
		find(R.id.wizard_next_layout).performClick();
		app.idle();
		find(R.id.pop_ok_layout).performClick();
		app.idle();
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
	 * D19 skip blank back side: off at the start of a batch job (its tile is disabled then);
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

	/** Taps the shown view (in any window) whose text is the given one. */
	private void clickText(String text) {
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		for (String name : g.getViewRootNames()) {
			View v = withText(g.getRootView(name), text);
			if (v != null) {
				v.performClick();
				app.idle();
				return;
			}
		}
		throw new AssertionError("no " + text + " shown");
	}

	private static View withText(View v, String text) {
		if (v == null || !v.isShown()) {
			return null;
		}
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = withText(g.getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Taps the key of a number field, types the value with the soft keyboard and presses Done. */
	private void enter(int keyId, int editId, String value) {
		find(keyId).performClick();
		app.idle();
		android.widget.EditText edit = (android.widget.EditText) find(editId);
		edit.setText(value);
		edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		app.idle();
	}

	/** Starts the scan and returns the jobSetting of the job the device was given. */
	private JSONObject scan() {
		wait2s();
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("the scan job", () -> !app.device.scanJobs().isEmpty());
		return app.device.scanJobs().get(0).jobSetting();
	}

	private void assertTile(int panelType, int stringId) {
		assertTile(panelType, main.getString(stringId));
	}

	private void assertTile(int panelType, String text) {
		List<String> shown = texts(tile(panelType));
		assertTrue(text + " on tile " + panelType + ": " + shown, shown.contains(text));
	}

	/** Taps the first row of the shown list whose texts contain the label. */
	private void tapRow(String label) {
		wait2s();
		ListView list = shownList();
		assertNotNull("a list is shown", list);
		List<List<String>> rows = rows();
		int pos = -1;
		for (int i = 0; i < rows.size() && pos < 0; i++) {
			for (String t : rows.get(i)) {
				if (t.equals(label)) {
					pos = i;
					break;
				}
			}
		}
		assertTrue("row " + label + " in " + rows, pos >= 0);
		View row = list.getChildAt(pos - list.getFirstVisiblePosition());
		if (row != null && row.hasOnClickListeners()) {
			row.performClick();
		} else {
			list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** Taps the back key of the shown setting fragment. */
	private void back() {
		wait2s();
		List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
		for (int i = fragments.size() - 1; i >= 0; i--) {
			Fragment f = fragments.get(i);
			View b = f == null || f.getView() == null || !f.getView().isShown() ? null
					: f.getView().findViewById(R.id.btn_back);
			if (b != null && b.isShown()) {
				b.performClick();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return;
			}
		}
		throw new AssertionError("no setting fragment shown: " + AppRun.texts(main));
	}

	// ---- the user's steps ----

	/** Launches the app, chooses Scan and the SD card, and opens the scan settings. */
	private void openScanSettings() {
		main = app.launch();
		app.idleUntil("scan ready", () -> shown(R.id.imageButtonScan) && main.findViewById(R.id.imageButtonScan).isEnabled());
		main.findViewById(R.id.imageButtonScan).performClick();
		app.idleUntil("media", () -> shown(R.id.imageBtnSD));
		main.findViewById(R.id.imageBtnSD).performClick();
		app.idleUntil("scan screen", () -> shown(R.id.buttonScanSet));
		main.findViewById(R.id.buttonScanSet).performClick();
		app.idleUntil("tiles", () -> tile(MainPanelFragment.PANEL_TYPE_COLOR) != null
				&& tile(MainPanelFragment.PANEL_TYPE_COLOR).isShown());
	}

	/** lets the tiles' touch lock run out */
	private void wait2s() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
	}

	/** @return the texts of each row of the shown list */
	private List<List<String>> rows() {
		List<List<String>> l = new ArrayList<List<String>>();
		ListView list = shownList();
		if (list == null) {
			return l;
		}
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			List<String> t = new ArrayList<String>();
			collect(a.getView(i, null, list), t, false);
			l.add(t);
		}
		return l;
	}

	private ListView shownList() {
		return (ListView) findShown(main.getWindow().getDecorView(), ListView.class);
	}

	private static View findShown(View v, Class<?> type) {
		if (!v.isShown()) {
			return null;
		}
		if (type.isInstance(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = findShown(g.getChildAt(i), type);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** @return the shown view of the id in any window (activity, dialog or pop-up) */
	private static View find(int id) {
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		for (String name : g.getViewRootNames()) {
			View root = g.getRootView(name);
			View v = root == null ? null : root.findViewById(id);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		return null;
	}

	private static List<String> texts(View v) {
		List<String> l = new ArrayList<String>();
		if (v != null) {
			collect(v, l, true);
		}
		return l;
	}

	private static void collect(View view, List<String> texts, boolean shownOnly) {
		if (shownOnly ? !view.isShown() : view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts, shownOnly);
			}
		}
	}

	/** @return the tile of the panel type on the scan settings, or null */
	private View tile(int panelType) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof ScanSetTopFragment) {
				for (Fragment p : f.getChildFragmentManager().getFragments()) {
					if (p instanceof MainPanelFragment && p.getArguments().getInt("panelType") == panelType
							&& p.getView() != null) {
						return p.getView().findViewById(R.id.root_view);
					}
				}
			}
		}
		return null;
	}

	private boolean shown(int id) {
		View v = main.findViewById(id);
		return v != null && v.isShown();
	}
}
