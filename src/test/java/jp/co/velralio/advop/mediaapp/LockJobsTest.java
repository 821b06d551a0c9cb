package jp.co.velralio.advop.mediaapp;

import static jp.co.velralio.advop.mediaapp.SystemJobsTest.press;
import static jp.co.velralio.advop.mediaapp.SystemJobsTest.shown;
import static jp.co.velralio.advop.mediaapp.SystemJobsTest.usable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;

/**
 * The machine-state locks during work: a scan job keeps the machine from sleeping, the
 * panel from turning off, the user functions from going offline and the user from being logged
 * out, and releases each lock once the job is done.
 */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

	private static final String SDK = "jp.co.velralio.isdk.sdkservice.";

	@Rule
	public final AppRun app = new AppRun();

	@Test
	public void scanJobHoldsTheMachineLocksUntilDone() {
		app.device.loggedIn = true;
		final MainActivity main = app.launch();
		app.idleUntil("both functions ready", () -> usable(main, R.id.imageButtonPrint)
				&& usable(main, R.id.imageButtonScan));
		press(main, R.id.imageButtonScan);
		app.idleUntil("media", () -> shown(main, R.id.imageBtnSD));
		press(main, R.id.imageBtnSD);
		app.idleUntil("scan screen", () -> main.getCurScreen() instanceof ScanScreen && shown(main, R.id.btn_start));
		String[] locks = {"system.PowerMode.LOCK_POWER_MODE", "panel.LOCK_PANEL_STATE",
				"system.OfflineManager.LOCK_OFFLINE_DETAIL", "auth.LOCK_LOGOUT"};
		// Unlocks may already have been sent before the job, so the test later needs a count above
		// this baseline rather than any unlock at all.
		int[] unlocks = new int[locks.length];
		for (int i = 0; i < locks.length; i++) {
			assertEquals(locks[i], 0, app.device.commands(SDK + locks[i]).size());
			unlocks[i] = unlocks(locks[i]).size();
		}

		press(main, R.id.btn_start);
		// A file in the card's folder marks the scan job's output as written.
		app.idleUntil("file written", () -> app.sd.list().length > 0);
		for (String lock : locks) {
			app.idleUntil(lock, () -> !app.device.commands(SDK + lock).isEmpty());
		}
		List<Intent> offline = app.device.commands(SDK + "system.OfflineManager.LOCK_OFFLINE_DETAIL");
		// The first offline lock must ask to lock; a missing LOCK_UP extra reads as false and
		// fails.
		assertTrue(offline.get(0).getBooleanExtra("LOCK_UP", false));
		for (int i = 0; i < locks.length; i++) {
			// Copied into final locals because the condition lambda can only capture effectively
			// final values.
			final int before = unlocks[i];
			final String lock = locks[i];
			app.idleUntil("un" + lock, () -> unlocks(lock).size() > before);
		}
	}

	private List<Intent> unlocks(String lock) {
		// Maps a lock to its unlock action, e.g. "auth.LOCK_LOGOUT" to "auth.UNLOCK_LOGOUT".
		return app.device.commands(SDK + lock.replace("LOCK_", "UNLOCK_"));
	}
}
