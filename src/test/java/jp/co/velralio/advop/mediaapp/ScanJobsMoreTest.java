package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.MainPanelFragment;
import jp.co.velralio.devicestub.DeviceStub;
import jp.co.velralio.devicestub.ScanJobStub;

/**
 * Scan jobs that stop on the way: the stop key, the device's stop messages,
 * the batch countdown, cancel, write errors and reset, from the app's start with the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsMoreTest extends ScanJobsRun {

	/**
	 * The scanner's messages show; the stop key stops the running scan,
	 * Continue goes on and Stop cancels; Write ends a job the device stopped.
	 */
	@Test
	public void stopKeyAndTheDevicesStopMessages() throws Exception {
		app.device.scanDelayMs = 600000;
		MainActivity main = toScanScreen();

		// The scanner's status messages: a second line, a blue dialog, none
		scannerMessage("msg_scn_org_remain");
		app.idleUntil("second line", () -> allTexts().contains(main.getString(R.string.txid_media_scn_m_org_remain_1)));
		scannerMessage("msg_scn_delivering");
		app.idleUntil("blue dialog", () -> allTexts().contains(main.getString(R.string.txid_media_scn_d_delivering)));
		scannerMessage(null);
		app.idleUntil("no message", () -> !allTexts().contains(main.getString(R.string.txid_media_scn_d_delivering)));

		start(main);
		ScanJobStub job = running(1);
		tap(findId(R.id.stop_button));
		app.idleUntil("stop dialog", () -> allTexts().contains(main.getString(R.string.txid_media_scn_d_scan_job_stop)));
		clickText(main, main.getString(R.string.txid_media_cmn_b_dialog_continue));
		app.idleUntil("scanning again", () -> "processing".equals(job.status) && job.scannedCount == 2
				&& shown(R.id.stop_button) && allTexts().contains("2"));

		pause();
		tap(findId(R.id.stop_button));
		app.idleUntil("stop dialog", () -> allTexts().contains(main.getString(R.string.txid_media_scn_d_scan_job_stop)));
		clickText(main, main.getString(R.string.txid_media_cmn_b_dialog_stop));
		app.idleUntil("canceled", () -> "canceled".equals(job.status) && !shown(R.id.stop_button) && idle(main));
		assertEquals(0, app.sd.list().length);

		// the device stops the job for a full page count: Write ends it and the pages are written
		start(main);
		ScanJobStub job2 = running(2);
		app.device.stopScanJob(job2, null, "msg_scn_deli_page_full_send");
		app.idleUntil("page full", () -> allTexts().contains(main.getString(R.string.txid_media_scn_d_pageno_limit__req_media_write)));
		clickText(main, main.getString(R.string.txid_media_scn_b_write_exec));
		app.idleUntil("file written", () -> app.sd.list().length == 1 && job2.fileDeleted);
		app.idleUntil("writing ended", () -> !allTexts().contains(main.getString(R.string.txid_media_scn_media_writing)));
	}

	/**
	 * With batch the job waits for the next original; Next scans another page,
	 * Write ends the job; the reset key cancels a waiting job and restores the defaults.
	 */
	@Test
	public void batchCountdownNextAndWrite() throws Exception {
		MainActivity main = toScanScreen();
		pause();
		tile(main, MainPanelFragment.PANEL_TYPE_SCAN_METHOD_BATCH).performClick();
		app.idle();

		start(main);
		// the keys act once the app has taken the device's stop (its state machine runs on its own thread)
		app.idleUntil("countdown", () -> shown(R.id.btn_cntdwn_start_next) && shown(R.id.btn_cntdwn_start_write)
				&& main.getScanFacade().isScanStateJobStopped());
		ScanJobStub job = app.device.scanJobs().get(0);
		assertEquals("batch", job.jobSetting().getString("scanMethod"));
		pause();
		tap(findId(R.id.btn_cntdwn_start_next));
		app.idleUntil("next page", () -> job.scannedCount == 2 && "processing_stopped".equals(job.status)
				&& shown(R.id.btn_cntdwn_start_write) && main.getScanFacade().isScanStateJobStopped());
		pause();
		tap(findId(R.id.btn_cntdwn_start_write));
		app.idleUntil("file written", () -> app.sd.list().length == 1 && job.fileDeleted);
		assertEquals(2, job.scannedCount);
		app.idleUntil("writing ended", () -> !allTexts().contains(main.getString(R.string.txid_media_scn_media_writing)));
		assertTrue(shown(R.id.btn_start));
		assertFalse(shown(R.id.btn_cntdwn_start_next));

		// The reset key cancels the waiting job and restores the default settings
		start(main);
		app.idleUntil("countdown", () -> app.device.scanJobs().size() == 2 && shown(R.id.btn_cntdwn_start_write));
		ScanJobStub waiting = app.device.scanJobs().get(1);
		pause();
		tap(findId(R.id.btn_reset));
		app.idleUntil("canceled", () -> "canceled".equals(waiting.status) && idle(main) && !shown(R.id.btn_cntdwn_start_write));
		start(main);
		app.idleUntil("file written", () -> app.sd.list().length == 2 && app.device.scanJobs().size() == 3
				&& app.device.scanJobs().get(2).fileDeleted);
		assertEquals("normal", app.device.scanJobs().get(2).jobSetting().getString("scanMethod"));
		app.idleUntil("writing ended", () -> !allTexts().contains(main.getString(R.string.txid_media_scn_media_writing)));
	}

	/**
	 * Single-page PDF from start number 9999 and two pages: only the first page fits; a page
	 * that can't be written, or the card taken out before the write, gives the write failure.
	 */
	@Test
	public void startNumberLimitAndMediumOut() throws Exception {
		app.device.scanPages = 2;
		MainActivity main = toScanScreen();
		pause();
		tile(main, MainPanelFragment.PANEL_TYPE_FILE_TYPE).performClick();
		app.idle();
		findId(R.id.btn_file_spdf).performClick();
		app.idle();
		setFileName(main, "page", "9999");

		start(main);
		app.idleUntil("limit", () -> allTexts().contains(main.getString(R.string.txid_media_scn_d_scan_media_pageno_limit_send)));
		clickText(main, main.getString(R.string.txid_media_scn_b_write_exec));
		app.idleUntil("file written", () -> app.sd.list().length == 1 && app.device.scanJobs().get(0).fileDeleted);
		assertTrue(new File(app.sd, "page_9999.pdf").isFile());
		app.idleUntil("writing ended", () -> !allTexts().contains(main.getString(R.string.txid_media_scn_media_writing)));

		// a folder on the card has the first page's file name: that page can't be written, the
		// second page is, and the write failure still shows
		File folder = new File(app.sd, "page_0001.pdf");
		folder.mkdir();
		setFileName(main, "page", "1");
		start(main);
		app.idleUntil("write failure", () -> app.device.scanJobs().size() == 2
				&& allTexts().contains(main.getString(R.string.txid_media_scn_d_cannt_media_write_check_media_status)));
		assertTrue(new File(app.sd, "page_0002.pdf").isFile());
		clickText(main, main.getString(R.string.txid_media_cmn_b_dialog_confirm));
		folder.delete();
		new File(app.sd, "page_0002.pdf").delete();
		setFileName(main, "page", "9999");

		// the card is taken out while the scanned pages wait to be written
		start(main);
		app.idleUntil("limit", () -> app.device.scanJobs().size() == 3
				&& allTexts().contains(main.getString(R.string.txid_media_scn_d_scan_media_pageno_limit_send)));
		app.device.removeMedium(DeviceStub.MEDIA_SD);
		new File(app.sd, "page_9999.pdf").delete();
		app.sd.delete();
		app.idleUntil("write failure", () -> allTexts().contains(main.getString(R.string.txid_media_scn_d_cannt_media_write_check_media_status)));
		assertEquals(3, app.device.scanJobs().size());
		clickText(main, main.getString(R.string.txid_media_cmn_b_dialog_confirm));
	}

	/** the device's scanner status with one message (or none) */
	private void scannerMessage(String id) throws Exception {
		JSONArray details = new JSONArray();
		if (id != null) {
			details.put(new JSONObject().put("message", id));
		}
		app.device.scannerStatus.put("scannerStatusDetails", details);
		app.device.sendScannerStatus();
		app.idle();
	}

	/** @return whether the scan screen is back to idle: no job, the start key shown */
	private static boolean idle(MainActivity main) {
		return main.getScanFacade().getScanState() == ScanStateMachine.State.IDLE && shown(R.id.btn_start);
	}

	/** waits for the running view of the n-th scan job */
	private ScanJobStub running(int jobs) {
		app.idleUntil("running view", () -> app.device.scanJobs().size() == jobs && shown(R.id.stop_button)
				&& "processing".equals(app.device.scanJobs().get(jobs - 1).status));
		return app.device.scanJobs().get(jobs - 1);
	}

	// ---- the user's steps ----

	private MainActivity toScanScreen() {
		final MainActivity main = app.toScanScreen();
		// the panel's window has the focus, as on the device
		main.onWindowFocusChanged(true);
		return main;
	}

	/** sets the name (row 0) and the start number (row 1) in the file name dialog */
	private void setFileName(MainActivity main, String name, String startNo) {
		pause();
		tile(main, MainPanelFragment.PANEL_TYPE_FILE_NAME).performClick();
		app.idle();
		editRow(0, name);
		editRow(1, startNo);
		tap(findId(R.id.pop_ok_layout));
		app.idle();
	}

	private void editRow(int row, String text) {
		pause();
		AdapterView<?> list = (AdapterView<?>) findId(R.id.listview_1row);
		list.performItemClick(list.getChildAt(row), row, row);
		app.idle();
		EditText edit = (EditText) findShown(EditText.class);
		edit.setText(text);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.idle();
	}

	private void start(MainActivity main) {
		pause();
		main.findViewById(R.id.btn_start).performClick();
		app.idle();
	}

	private static boolean shown(int id) {
		for (View root : roots()) {
			View v = root.findViewById(id);
			if (v != null && v.isShown()) {
				return true;
			}
		}
		return false;
	}
}
