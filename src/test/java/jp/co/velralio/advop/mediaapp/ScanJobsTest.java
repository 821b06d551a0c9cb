package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.MainPanelFragment;
import jp.co.velralio.devicestub.ScanJobStub;

/**
 * Scan to media from the app's start with the device stand-in: the
 * SD card and the scan function are chosen, the user scans and the file appears on the card.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest extends ScanJobsRun {

	/** A named scan is written as name.pdf, then name-1.pdf (clash suffix). */
	@Test
	public void scanIsWrittenToTheCardUnderTheNameRule() throws Exception {
		MainActivity main = app.toScanScreen();

		setFileName(main, "scan");
		start(main);
		ScanJobStub job = waitForFile(main, "scan.pdf", 1);
		assertEquals("scan_and_store_temporary", job.jobSetting().getString("jobMode"));
		assertEquals("pdf", job.jobSetting().getJSONObject("fileSetting").getString("fileFormat"));
		assertTrue(job.fileDeleted);
		app.idleUntil("log updated", () -> job.logs.size() == 2);
		assertTrue(job.logs.get(1).toString().contains("completed"));
		assertArrayEquals(Files.readAllBytes(job.files.get(0).toPath()),
				Files.readAllBytes(new File(app.sd, "scan.pdf").toPath()));

		// the same name again: the clash suffix
		setFileName(main, "scan");
		start(main);
		waitForFile(main, "scan-1.pdf", 2);
	}

	/** Without HDD: a refused name stops the start; the empty name gives the time. */
	@Test
	public void hddLessScanWritesTheDevicesBytes() throws Exception {
		app.device.hddConnect = 0;
		MainActivity main = app.toScanScreen();

		setFileName(main, "bad*name");
		start(main);
		app.idleUntil("name refused", () -> allTexts().contains(main.getString(R.string.txid_media_scn_d_cannt_use_file_name)));
		assertTrue(app.device.scanJobs().isEmpty());
		clickText(main, main.getString(R.string.txid_media_cmn_b_dialog_confirm));

		setFileName(main, "");
		start(main);
		app.idleUntil("file written", () -> app.sd.list().length == 1 && !app.device.scanJobs().isEmpty()
				&& app.device.scanJobs().get(0).fileDeleted);
		String name = app.sd.list()[0];
		assertTrue(name, name.matches("\\d{17}\\.pdf"));
		assertArrayEquals(Files.readAllBytes(app.device.scanJobs().get(0).files.get(0).toPath()),
				Files.readAllBytes(new File(app.sd, name).toPath()));
		app.idleUntil("writing ended", () -> !allTexts().contains(main.getString(R.string.txid_media_scn_media_writing)));
	}

	/** A scanner the device reports busy gives its message instead of the scan screen. */
	@Test
	public void busyScannerGivesItsMessage() throws Exception {
		app.device.scannerStatus.put("scannerStatus", "processing");
		final MainActivity main = app.launch();
		app.idleUntil("scan ready", () -> shown(main, R.id.imageButtonScan) && main.findViewById(R.id.imageButtonScan).isEnabled());
		main.findViewById(R.id.imageButtonScan).performClick();
		app.idleUntil("busy message", () -> allTexts().contains(main.getString(R.string.txid_media_scn_d_scn_scan_used)));
		assertFalse(shown(main, R.id.imageBtnSD));
	}

	// ---- the user's steps ----

	private void setFileName(MainActivity main, String name) {
		pause();
		tile(main, MainPanelFragment.PANEL_TYPE_FILE_NAME).performClick();
		app.idle();
		pause();
		// the name row of the dialog's list
		AdapterView<?> list = (AdapterView<?>) findId(R.id.listview_1row);
		list.performItemClick(list.getChildAt(0), 0, 0);
		app.idle();
		EditText edit = (EditText) findShown(EditText.class);
		edit.setText(name);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.idle();
		View ok = findId(R.id.pop_ok_layout);
		tap(ok);
		app.idle();
	}

	private void start(MainActivity main) {
		pause();
		main.findViewById(R.id.btn_start).performClick();
		app.idle();
	}

	private ScanJobStub waitForFile(MainActivity main, String name, int jobs) {
		app.idleUntil(name, () -> new File(app.sd, name).isFile() && app.device.scanJobs().size() == jobs
				&& app.device.scanJobs().get(jobs - 1).fileDeleted);
		app.idleUntil("writing ended", () -> !allTexts().contains(main.getString(R.string.txid_media_scn_media_writing)));
		return app.device.scanJobs().get(jobs - 1);
	}
}
