/*
 * Helpers for scan tests that drive the app through the AppRun rule, as a user would. The shown
 * windows are collected from WindowManagerGlobal's root views and searched for texts, ids, view
 * types and setting tiles. Taps go to the nearest list row or clickable ancestor of the found
 * view. Every lookup reads the windows again, so dialogs and popups opened by a tap are found too.
 */
package jp.co.velralio.advop.mediaapp;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.MainPanelFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import org.junit.Rule;

/**
 * The scan side as a user drives it: the app run with the device stand-in, its windows searched
 * for texts, tiles and keys, and the pauses a user makes between taps.
 */
public abstract class ScanJobsRun {

	@Rule
	public final AppRun app = new AppRun();

	/** A user's pause between taps: the app's touch locks of the last tap run out. */
	protected void pause() {
		// Advances the main looper's clock by three seconds and runs the tasks that fall due, so
		// delayed unlocks posted by the last tap have fired.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	protected void clickText(MainActivity main, String text) {
		pause();
		View v = null;
		for (View root : roots()) {
			// Keeps the first match in window order; later roots are still walked but never
			// replace it.
			v = v != null ? v : AppRun.find(root, text);
		}
		if (v == null) {
			throw new AssertionError("not shown: " + text + " in " + allTexts());
		}
		tap(v);
		app.idle();
	}

	protected static void tap(View v) {
		for (View child = v; child != null; ) {
			View parent = child.getParent() instanceof View ? (View) child.getParent() : null;
			// The list check comes before the listener check, so a row inside an AdapterView is
			// always item-clicked, even if the row has its own listener.
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int pos = list.getPositionForView(child);
				list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
				return;
			}
			if (child.hasOnClickListeners()) {
				child.performClick();
				return;
			}
			child = parent;
		}
		// Reached when the walk hits the root with neither a listener nor an enclosing list.
		throw new AssertionError("nothing to tap");
	}

	protected static List<View> roots() {
		List<View> l = new ArrayList<View>();
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		for (String name : g.getViewRootNames()) {
			View root = g.getRootView(name);
			// Only shown roots are kept, so the texts and views of hidden windows are skipped.
			if (root != null && root.isShown()) {
				l.add(root);
			}
		}
		return l;
	}

	protected static List<String> allTexts() {
		List<String> l = new ArrayList<String>();
		for (View root : roots()) {
			AppRun.collect(root, l);
		}
		return l;
	}

	protected static View findId(int id) {
		for (View root : roots()) {
			View v = root.findViewById(id);
			// A root may hold a matching but hidden view; that view is skipped and the next root
			// is tried.
			if (v != null && v.isShown()) {
				return v;
			}
		}
		throw new AssertionError("no view " + id + " in " + allTexts());
	}

	protected static View findShown(Class<?> type) {
		for (View root : roots()) {
			View v = findType(root, type);
			if (v != null) {
				return v;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " in " + allTexts());
	}

	protected static View findType(View view, Class<?> type) {
		// A hidden view prunes its whole subtree. Children are searched depth-first in order, and
		// the first match wins.
		if (!view.isShown()) {
			return null;
		}
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findType(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** @return the root view of the scan setting tile of the panel type */
	protected static View tile(MainActivity main, int panelType) {
		for (Fragment f : ((ScanScreen) main.getCurScreen()).getCurrentFragment().getChildFragmentManager().getFragments()) {
			// Tiles are told apart by the "panelType" argument of each MainPanelFragment under the
			// current screen's fragment.
			if (f instanceof MainPanelFragment && f.getArguments().getInt("panelType") == panelType) {
				return f.getView().findViewById(R.id.root_view);
			}
		}
		throw new AssertionError("no tile " + panelType);
	}

	protected static boolean shown(MainActivity main, int id) {
		// Unlike findId, this checks only the activity's window, not popups or dialogs.
		View v = main.findViewById(id);
		return v != null && v.isShown();
	}
}
