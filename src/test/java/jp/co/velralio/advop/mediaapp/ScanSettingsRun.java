package jp.co.velralio.advop.mediaapp;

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
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.MainPanelFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetTopFragment;
import org.json.JSONObject;
import org.junit.Rule;

/**
 * The scan settings as a user drives them: the app run with the device stand-in, the scan screen
 * and its tiles, lists, spread cards and number keys used, and the job started.
 */
public abstract class ScanSettingsRun {

	@Rule
	public final AppRun app = new AppRun();

	protected MainActivity main;

	/** Taps the shown view (in any window) whose text is the given one. */
	protected void clickText(String text) {
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		for (String name : g.getViewRootNames()) {
			View v = AppRun.find(g.getRootView(name), text);
			if (v != null) {
				v.performClick();
				app.idle();
				return;
			}
		}
		throw new AssertionError("no " + text + " shown");
	}

	/** Taps the item of the list or grid whose texts contain the label. */
	protected void tapItem(android.widget.AbsListView list, String label) {
		assertNotNull("list shown for " + label, list);
		ListAdapter a = (ListAdapter) list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			List<String> t = new ArrayList<String>();
			collect(a.getView(i, null, list), t, false);
			if (t.contains(label)) {
				View child = list.getChildAt(i - list.getFirstVisiblePosition());
				list.performItemClick(child, i, a.getItemId(i));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return;
			}
		}
		throw new AssertionError("no item " + label);
	}

	/** Enters a custom original size (x, y) on the size tile's custom-size wizard and confirms it. */
	protected void enterCustomSize(String x, String y) {
		wait2s();
		tile(MainPanelFragment.PANEL_TYPE_ORIGINAL_SIZE).performClick();
		app.idle();
		tapRow("Custom size");
		enter(R.id.btn_x, R.id.txt_input_x, x);
		enter(R.id.btn_y, R.id.txt_input_y, y);
		wait2s();
		find(R.id.wizard_next_layout).performClick();
		app.idle();
		find(R.id.pop_ok_layout).performClick();
		app.idle();
	}

	/** Taps the key of a number field, types the value with the soft keyboard and presses Done. */
	protected void enter(int keyId, int editId, String value) {
		find(keyId).performClick();
		app.idle();
		android.widget.EditText edit = (android.widget.EditText) find(editId);
		edit.setText(value);
		edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		app.idle();
	}

	/** Starts the scan and returns the jobSetting of the job the device was given. */
	protected JSONObject scan() {
		wait2s();
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("the scan job", () -> !app.device.scanJobs().isEmpty());
		return app.device.scanJobs().get(0).jobSetting();
	}

	protected void assertTile(int panelType, int stringId) {
		assertTile(panelType, main.getString(stringId));
	}

	protected void assertTile(int panelType, String text) {
		List<String> shown = texts(tile(panelType));
		assertTrue(text + " on tile " + panelType + ": " + shown, shown.contains(text));
	}

	/** Taps the first row of the shown list whose texts contain the label. */
	protected void tapRow(String label) {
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

	/** @return the shown row view of the shown list whose texts contain the label */
	protected View rowView(String label) {
		ListView list = shownList();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(label)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + label + " in " + rows());
	}

	/** Taps the back key of the shown setting fragment. */
	protected void back() {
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
	protected void openScanSettings() {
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

	/** Taps the tile, then the button of its spread card. */
	protected void spread(int panelType, int buttonId) {
		wait2s();
		tile(panelType).performClick();
		app.idle();
		View button = find(buttonId);
		assertNotNull("spread card button of tile " + panelType, button);
		button.performClick();
		app.idle();
	}

	/** lets the tiles' touch lock run out */
	protected void wait2s() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
	}

	/** @return the texts of each row of the shown list */
	protected List<List<String>> rows() {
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

	protected ListView shownList() {
		return (ListView) findShown(main.getWindow().getDecorView(), ListView.class);
	}

	protected static View findShown(View v, Class<?> type) {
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
	protected static View find(int id) {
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

	protected static List<String> texts(View v) {
		List<String> l = new ArrayList<String>();
		if (v != null) {
			collect(v, l, true);
		}
		return l;
	}

	protected static void collect(View view, List<String> texts, boolean shownOnly) {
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
	protected View tile(int panelType) {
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

	protected boolean shown(int id) {
		View v = main.findViewById(id);
		return v != null && v.isShown();
	}
}
