package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.PreviewActivity;
import jp.co.velralio.devicestub.ScanJobStub;

/**
 * A locale change re-sends the error status text while the status is error (here a job-state
 * error of a running scan); a message arriving while the scan preview is up shows over the
 * preview.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusAndPreviewMessageTest {

	private static final String SET_APP_STAT = "jp.co.velralio.isdk.sdkservice.panel.SET_APP_STAT";

	@Rule
	public final AppRun app = new AppRun();

	@Test
	public void localeChangeResendsTheErrorStatus() throws Exception {
		app.device.scanDelayMs = 600000;
		MainActivity main = app.toScanScreen();
		pause();
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("scan running", () -> app.device.scanJobs().size() == 1
				&& "processing".equals(app.device.scanJobs().get(0).status));
		ScanJobStub job = app.device.scanJobs().get(0);

		// the device stops the job for a full page count: the status is error with the detail text
		String detail = main.getString(R.string.txid_scmn_g_status_error_detail);
		app.device.stopScanJob(job, null, "msg_scn_deli_page_full_send");
		app.idleUntil("error status", () -> isErrorStat(lastStat(0), detail));

		// the language changes: the status text is sent again
		int sent = stats().size();
		app.device.sendEvent(new Intent(Intent.ACTION_LOCALE_CHANGED));
		app.idleUntil("status re-sent", () -> isErrorStat(lastStat(sent), detail));
	}

	@Test
	public void messageShowsOverThePreview() throws Exception {
		app.device.scannerCapability.getJSONObject("jobSettingCapability")
				.put("originalPreviewList", new JSONArray().put(true).put(false));
		MainActivity main = app.toScanScreen();
		pause();
		main.findViewById(R.id.btn_preview).performClick();
		app.idle();
		pause();
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("preview started", () -> {
			Intent i = shadowOf(main).peekNextStartedActivity();
			return i != null && PreviewActivity.class.getName().equals(i.getComponent().getClassName());
		});
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		app.idle();

		// the scanner's message comes while the preview is up: its dialog is on the preview
		String delivering = main.getString(R.string.txid_media_scn_d_delivering);
		app.device.scannerStatus.put("scannerStatusDetails",
				new JSONArray().put(new JSONObject().put("message", "msg_scn_delivering")));
		app.device.sendScannerStatus();
		app.idleUntil("message", () -> AppRun.dialogTexts().contains(delivering));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertSame(preview, ((ContextWrapper) dialog.getContext()).getBaseContext());
	}

	private List<Intent> stats() {
		return app.device.commands(SET_APP_STAT);
	}

	/** @return the last status set after the first {@code from} ones, or null */
	private Intent lastStat(int from) {
		List<Intent> stats = stats();
		return stats.size() > from ? stats.get(stats.size() - 1) : null;
	}

	private static boolean isErrorStat(Intent stat, String text) {
		return stat != null && stat.getIntExtra("STAT", -1) == 1 && text.equals(stat.getStringExtra("ERR_MESSAGE"));
	}

	/** A user's pause between taps: the app's touch locks of the last tap run out. */
	private void pause() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}
}
