package jp.co.velralio.advop.mediaapp;

import static jp.co.velralio.advop.mediaapp.SystemJobsTest.press;
import static jp.co.velralio.advop.mediaapp.SystemJobsTest.shown;
import static jp.co.velralio.advop.mediaapp.SystemJobsTest.usable;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;

/**
 * The app reset by the machine: the machine's settings changing shows its notice
 * and then returns the app to the top screen; a system reset, the panel going to sleep and the
 * scanner's reset timer return it to the top screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetJobsTest {

	private static final String MON = "jp.co.velralio.advop.monitorservice.";

	@Rule
	public final AppRun app = new AppRun();

	@Test
	public void machineEventsResetTheApp() {
		final MainActivity main = app.launch();
		app.idleUntil("both functions ready", () -> usable(main, R.id.imageButtonPrint)
				&& usable(main, R.id.imageButtonScan));

		// The machine goes offline for a settings change, then online again
		toMedia(main, R.id.imageButtonPrint);
		app.device.sendEvent(new Intent(MON + "APPLI_OFFLINE_RESULT").putExtra("MODE", 1)
				.putExtra("APPLI_KIND", 0).putExtra("MODE_DETAIL", 1));
		String notice = main.getString(R.string.txid_media_cmn_d_changeing_machine_settings_then_app_reset);
		app.idleUntil("settings notice", () -> AppRun.dialogTexts().contains(notice));
		app.device.sendEvent(new Intent(MON + "APPLI_OFFLINE_RESULT").putExtra("MODE", 0)
				.putExtra("APPLI_KIND", 0).putExtra("MODE_DETAIL", 0));
		app.idleUntil("notice closed, top screen", () -> !AppRun.dialogTexts().contains(notice)
				&& usable(main, R.id.imageButtonScan));

		// A system reset
		toMedia(main, R.id.imageButtonScan);
		app.device.sendEvent(new Intent(MON + "SYSTEM_RESET_INFO"));
		app.idleUntil("top screen after system reset", () -> usable(main, R.id.imageButtonPrint));

		// The panel goes to sleep
		toMedia(main, R.id.imageButtonPrint);
		app.device.sendEvent(new Intent(MON + "PANEL_STATE_RESULT")
				.putExtra("PANEL_STATE", 2));
		app.idleUntil("top screen after sleep", () -> usable(main, R.id.imageButtonScan));

		// The scanner's reset timer resets the scan side
		app.device.sendEvent(new Intent(MON + "PANEL_STATE_RESULT")
				.putExtra("PANEL_STATE", 0));
		toMedia(main, R.id.imageButtonScan);
		app.device.sendEvent(new Intent(
				"jp.co.velralio.isdk.sdkservice.function.scan.AsyncResetJobSettingEvent.RESET_SETTING_EVENT")
				.putExtra("RESET_SETTING_EVENT", "{}"));
		app.idleUntil("top screen after reset timer", () -> usable(main, R.id.imageButtonPrint));
	}

	private void toMedia(MainActivity main, int button) {
		press(main, button);
		app.idleUntil("media screen", () -> shown(main, R.id.imageBtnSD) && !shown(main, button));
	}
}
