package jp.co.velralio.advop.mediaapp;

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
import java.util.List;
import org.json.JSONObject;
import org.junit.Rule;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;

/**
 * The print settings screen as a user drives it: the app run with the device stand-in, a file
 * selected and its settings opened, tiles, lists and the number pad used, and the job printed.
 */
public abstract class PrintSettingsRun {

	@Rule
	public final AppRun app = new AppRun();

	protected MainActivity main;

	/** Presses Start and returns the jobSetting of the job the device was given. */
	protected JSONObject print() {
		int before = app.device.printJobs().size();
		tap(main.findViewById(R.id.btn_start));
		app.idleUntil("the print job", () -> app.device.printJobs().size() > before);
		return app.device.printJobs().get(before).jobSetting();
	}

	/** Types the number of copies on the number pad and closes it. */
	protected void typeCopies(String number) {
		tap(main.findViewById(R.id.btn_area_copiesSKB));
		TextView edit = main.findViewById(R.id.edit_copies);
		edit.setText(number);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.idle();
	}

	protected String copies() {
		return ((TextView) main.findViewById(R.id.txt_copies)).getText().toString();
	}

	/** @return the shown view of the id in any window */
	protected View shownView(int id) {
		for (View root : windows()) {
			View v = shownView(root, id);
			if (v != null) {
				return v;
			}
		}
		throw new AssertionError("no view " + id + " shown in " + shown());
	}

	protected static View shownView(View v, int id) {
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
	protected void openSettings(String file) throws Exception {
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

	/** Clicks a shown and enabled view as a user does, after the app's touch lock of a former click has run out. */
	protected void tap(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue("a user can tap " + v, v.isShown() && v.isEnabled());
		assertTrue(v.performClick());
		app.idle();
	}

	/** @return the clickable tile (or row) that shows the text */
	protected View tile(String text) {
		for (View root : windows()) {
			View v = AppRun.find(root, text);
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
	protected void choose(String text) {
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

	protected static ListView list(View v) {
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

	/** @return the texts shown in every window (activity, popups, dialogs) */
	protected static List<String> shown() {
		List<String> texts = new ArrayList<String>();
		for (View root : windows()) {
			AppRun.collect(root, texts);
		}
		return texts;
	}

	protected static void collectAll(View view, List<String> texts) {
		if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectAll(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** @return the root views of the shown windows: the activity's, popups and dialogs */
	protected static List<View> windows() {
		List<View> roots = new ArrayList<View>();
		android.view.WindowManagerGlobal wm = android.view.WindowManagerGlobal.getInstance();
		for (String name : wm.getViewRootNames()) {
			roots.add(wm.getRootView(name));
		}
		return roots;
	}

	protected boolean shown(int id) {
		View v = main.findViewById(id);
		return v != null && v.isShown();
	}
}
