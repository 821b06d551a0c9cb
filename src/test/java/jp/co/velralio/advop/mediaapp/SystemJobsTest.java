package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.LaunchActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.define.ForegroundResult;
import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.isdk.sdkservice.panel.Buzzer;

/**
 * The top screen and the system around it: Print and Scan open their sides and are counted, scan
 * is announced to the panel (and the refusal of the notice shown, the notice sent again on a power
 * mode change), the back key, the HDD state that refuses printing, the job-stop asks and the launch
 * count; the scanner's error on the device's alert
 * and in the status area with the busy indicator; the please-wait overlay while the
 * network is lost, the message dialog's rules and the redraw on a change of language.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

	private static final String SDK = "jp.co.velralio.isdk.sdkservice.";
	private static final String MON = "jp.co.velralio.advop.monitorservice.";

	@Rule
	public final AppRun app = new AppRun();

	@Test
	public void printAndScanSidesKeysAndCounts() {
		final MainActivity main = app.launch();
		app.idleUntil("both functions ready", () -> usable(main, R.id.imageButtonPrint)
				&& usable(main, R.id.imageButtonScan));
		// The launch is counted once (at start the panel is not known to be on yet: the count
		// waits for the panel's state)
		app.idleUntil("launch counted", () -> launches() == 1);

		// The back key is disabled until the settings say otherwise: it beeps
		int beeps = Buzzer.getInstance().played();
		main.onBackPressed();
		assertEquals(beeps + 1, Buzzer.getInstance().played());
		app.device.sendEvent(new Intent("jp.co.velralio.advop.settings2.GET_ENABLE_BACKKEY").putExtra("ENABLE", true));
		app.idleUntil("back key enabled", () -> main.getIsBackkeyEnabled());

		// Print opens the media side and counts a print use
		press(main, R.id.imageButtonPrint);
		app.idleUntil("print media screen", () -> shown(main, R.id.imageBtnSD));
		assertEquals(1, app.device.counter(0));
		// Back goes up one screen
		main.onBackPressed();
		app.idleUntil("top screen", () -> usable(main, R.id.imageButtonScan));

		// Scan opens its side, counts a scan use and tells the panel scan is in front
		press(main, R.id.imageButtonScan);
		app.idleUntil("scan media screen", () -> shown(main, R.id.imageBtnSD));
		assertEquals(1, app.device.counter(1));
		app.idleUntil("scanner notice", () -> "SCANNER".equals(lastForegroundType()));
		main.onBackPressed();
		app.idleUntil("top screen", () -> usable(main, R.id.imageButtonPrint));
		app.idleUntil("home notice", () -> "HOME".equals(lastForegroundType()));

		// The HDD taken out without a RAM disk: printing is refused
		app.device.sendEvent(new Intent(SDK + "system.SystemManager.GET_SYSCONFIG_RESULT")
				.putExtra("HDD_CONNECT", 0).putExtra("RAM_DISK_EXIST", 0));
		app.idleUntil("HDD state taken", () -> MediaAppApplication.getIns().getAppManFacade()
				.getHddConnectState() == HddConnectState.DISCONNECTED);
		press(main, R.id.imageButtonPrint);
		String refusal = main.getString(R.string.txid_media_cmn_message_1);
		app.idleUntil("print refused", () -> AppRun.dialogTexts().contains(refusal));
		assertEquals(1, app.device.counter(0));

		// The job-stop key is accepted, the all-jobs-stop screen is not
		assertTrue(ask(new Intent(MON + "JOB_STOP_KEY_ACCEPT_ASK").putExtra("package_name", main.getPackageName())));
		assertFalse(ask(new Intent("jp.co.velralio.advop.legacyappmanager.ALL_JOB_STOP_SCREEN_ASK")
				.putExtra("enable_screen_package_name", main.getPackageName())));

		// The return after the all-jobs-stop screen is not counted, the next one is
		app.backgroundAndBack();
		assertEquals(1, launches());
		app.backgroundAndBack();
		assertEquals(2, launches());

		// The panel refuses the scanner notice: the user is told the app cannot be used
		app.device.foregroundResult = 3;
		press(main, R.id.imageButtonScan);
		String notUsable = main.getString(R.string.txid_media_cmn_d_notuse_application);
		app.idleUntil("notice refused", () -> AppRun.dialogTexts().contains(notUsable));
		// A power mode change sends the notice again
		int notices = app.device.commands(SDK + "panel.NOTIFY_FOREGROUND_APP").size();
		app.device.foregroundResult = 0;
		app.device.sendEvent(new Intent(SDK + "system.PowerMode.POWER_MODE_RESULT").putExtra("POWER_MODE", 1));
		app.idleUntil("notice sent again", () -> app.device.commands(SDK + "panel.NOTIFY_FOREGROUND_APP").size() > notices
				&& "SCANNER".equals(lastForegroundType()));
	}

	@Test
	public void scannerErrorRaisesTheAlertAndTheStatus() throws Exception {
		final MainActivity main = app.launch();
		app.idleUntil("both functions ready", () -> usable(main, R.id.imageButtonPrint)
				&& usable(main, R.id.imageButtonScan));
		press(main, R.id.imageButtonScan);
		app.idleUntil("scan in front", () -> shown(main, R.id.imageBtnSD) && MediaAppApplication.getIns()
				.getForegroundResult() == ForegroundResult.RESULT_SUCCESS);
		String statusError = main.getString(R.string.txid_scmn_g_status_error);

		// A scanner error raises the device's alert and sets the app's status to error
		scannerState("stopped", "error", "cover_open");
		app.idleUntil("alert shown", () -> alerts("DISPLAY").size() == 1);
		Intent alert = alerts("DISPLAY").get(0);
		assertEquals("SCANNER", alert.getStringExtra("APP_TYPE"));
		assertEquals("stopped", alert.getStringExtra("STATE"));
		assertEquals("cover_open", alert.getStringExtra("REASON"));
		// The busy indicator covers the app while the alert is up
		app.idleUntil("busy indicator", () -> shown(main, R.id.smartapp_progressbar));
		app.idleUntil("error status", () -> errorStat() != null);
		Intent error = errorStat();
		assertEquals(statusError, error.getStringExtra("ERR_MESSAGE"));
		assertEquals(1, error.getIntExtra("APP_TYPE", -1));

		// Another error updates the alert; the error gone hides it, the status is normal
		scannerState("stopped", "error", "paper_jam");
		app.idleUntil("alert updated", () -> {
			List<Intent> updates = alerts("UPDATE");
			return !updates.isEmpty() && "paper_jam".equals(updates.get(updates.size() - 1).getStringExtra("REASON"));
		});
		scannerState("idle", "normal", null);
		app.idleUntil("alert hidden", () -> !alerts("HIDE").isEmpty());
		assertEquals(LaunchActivity.class.getName(), alerts("HIDE").get(0).getStringExtra("ACTIVITY_NAME"));
		app.idleUntil("normal status", () -> lastStat().getIntExtra("STAT", -1) == 0);
		app.idleUntil("busy indicator gone", () -> !shown(main, R.id.smartapp_progressbar));
	}

	@Test
	public void pleaseWaitMessageDialogRulesAndLanguage() {
		final MainActivity main = app.launch();
		app.idleUntil("both functions ready", () -> usable(main, R.id.imageButtonPrint)
				&& usable(main, R.id.imageButtonScan) && !shown(main, R.id.background));

		// The network lost covers the top screen with the please-wait overlay, until it is back
		app.device.sendEvent(new Intent(SDK + "system.SystemManager.NETWORK_CONNECTED").putExtra("CONNECTED", false));
		app.idleUntil("please wait", () -> shown(main, R.id.background));
		app.device.sendEvent(new Intent(SDK + "system.SystemManager.NETWORK_CONNECTED").putExtra("CONNECTED", true));
		app.idleUntil("please wait gone", () -> !shown(main, R.id.background));

		// A message shows its dialog; the same id again is ignored
		String cannotAccess = main.getString(R.string.txid_media_cmn_d_media_can_not_access);
		main.startDialog(new Message("msg_media_cannt_access", null));
		app.idleUntil("dialog", () -> AppRun.dialogTexts().contains(cannotAccess));
		Dialog first = ShadowDialog.getLatestDialog();
		main.startDialog(new Message("msg_media_cannt_access", null));
		app.idle();
		assertTrue(first == ShadowDialog.getLatestDialog() && first.isShowing());
		// The closing id leaves a dialog that is not of the closable ones; another id replaces it
		main.startDialog(new Message("msg_close_dialog", null));
		app.idle();
		assertTrue(first.isShowing());
		String deleting = main.getString(R.string.txid_media_scn_d_file_deleting);
		main.startDialog(new Message("msg_scn_file_deleting", null));
		app.idleUntil("replaced", () -> AppRun.dialogTexts().contains(deleting) && !first.isShowing());
		// ... and closes a closable one
		main.startDialog(new Message("msg_close_dialog", null));
		app.idleUntil("closed", () -> AppRun.dialogTexts().isEmpty());
		// "cannot use the application" stays whatever comes after
		main.startDialog(new Message("msg_scn_not_use_application", null));
		app.idleUntil("sticky dialog", () -> !AppRun.dialogTexts().isEmpty());
		Dialog sticky = ShadowDialog.getLatestDialog();
		main.startDialog(new Message("msg_media_cannt_access", null));
		app.idle();
		assertTrue(sticky == ShadowDialog.getLatestDialog() && sticky.isShowing());

		// A change of language redraws the screen's texts, and a right-to-left one turns the screen
		TextView title = main.findViewById(R.id.topTextView);
		title.setText("");
		assertEquals(View.LAYOUT_DIRECTION_LTR, title.getLayoutDirection());
		Configuration arabic = new Configuration(main.getResources().getConfiguration());
		arabic.setLocale(new Locale("ar"));
		arabic.setLayoutDirection(new Locale("ar"));
		main.onConfigurationChanged(arabic);
		app.idle();
		assertEquals(main.getString(R.string.txid_media_cmn_g_app_title), title.getText().toString());
		assertEquals(View.LAYOUT_DIRECTION_RTL, title.getLayoutDirection());
		assertTrue(sticky.isShowing());
	}

	/** The scanner's state changes on the device, which tells it (scanner STATE_EVENT). */
	private void scannerState(String status, String errorLevel, String reason) throws JSONException {
		JSONArray reasons = new JSONArray();
		if (reason != null) {
			reasons.put(new JSONObject().put("scannerStatusReason", reason).put("severity", "error"));
		}
		JSONObject data = app.device.scannerStatus.put("scannerStatus", status)
				.put("occuredErrorLevel", errorLevel).put("scannerStatusReasons", reasons);
		app.device.sendEvent(new Intent(SDK + "function.scan.AsyncAppState.STATE_EVENT")
				.putExtra("APP_STATE", new JSONObject().put("data", data).toString()));
	}

	private List<Intent> alerts(String kind) {
		return app.device.commands(SDK + "panel." + kind + "_ALERT_DIALOG");
	}

	private List<Intent> stats() {
		return app.device.commands(SDK + "panel.SET_APP_STAT");
	}

	/** @return the first error status the app set, or null */
	private Intent errorStat() {
		for (Intent stat : stats()) {
			if (stat.getIntExtra("STAT", -1) == 1) {
				return stat;
			}
		}
		return null;
	}

	private Intent lastStat() {
		List<Intent> stats = stats();
		return stats.isEmpty() ? null : stats.get(stats.size() - 1);
	}

	private int launches() {
		return app.device.commands(SDK + "system.AppCounter.NOTIFY_LAUNCH").size();
	}

	/** @return APP_TYPE of the last foreground notice the device received */
	private String lastForegroundType() {
		List<Intent> notices = app.device.commands(SDK + "panel.NOTIFY_FOREGROUND_APP");
		return notices.isEmpty() ? null : notices.get(notices.size() - 1).getStringExtra("APP_TYPE");
	}

	/**
	 * Delivers an ordered ask to the app's receiver of it as the system does and returns the app's
	 * "result" answer. (Robolectric skips the sender's result receiver of an aborted broadcast, so
	 * the answer is read from the pending result the receiver got.)
	 */
	private boolean ask(Intent intent) {
		Application application = RuntimeEnvironment.getApplication();
		for (ShadowApplication.Wrapper w : shadowOf(application).getRegisteredReceivers()) {
			if (w.intentFilter.hasAction(intent.getAction())) {
				BroadcastReceiver.PendingResult result = ReflectionHelpers.callStaticMethod(
						ShadowBroadcastPendingResult.class, "create", from(int.class, Activity.RESULT_OK),
						from(String.class, null), from(Bundle.class, null), from(boolean.class, true));
				w.broadcastReceiver.setPendingResult(result);
				((ShadowBroadcastReceiver) Shadow.extract(w.broadcastReceiver)).onReceive(application, intent,
						new AtomicBoolean());
				Bundle answer = result.getResultExtras(true);
				assertTrue(answer.containsKey("result"));
				return answer.getBoolean("result");
			}
		}
		throw new AssertionError("no receiver for " + intent.getAction());
	}

	/** Presses the button as a user does, a moment after the last touch (the touch lock lasts 1 s). */
	static void press(MainActivity main, int id) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		main.findViewById(id).performClick();
	}

	static boolean shown(MainActivity main, int id) {
		View v = main.findViewById(id);
		return v != null && v.isShown();
	}

	static boolean usable(MainActivity main, int id) {
		return shown(main, id) && main.findViewById(id).isEnabled();
	}
}
