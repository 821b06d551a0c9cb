package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.devicestub.PrintJobStub;

/**
 * Print from the USB stick, end to end: the files are
 * chosen in the grid of the print screen, Start sends the job, and the device stand-in keeps the
 * create-job body and the bytes of the print socket.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest {

	private static final byte[] PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
			.getBytes(StandardCharsets.US_ASCII);
	/** a PDF whose trailer names an /Encrypt dictionary that allows printing (a user password opens it) */
	private static final byte[] ENCRYPTED_PDF = ("%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\n"
			+ "trailer\n<</Root 1 0 R /Encrypt <</Filter /Standard /V 1 /R 2 /P -4>> >>\n%%EOF\n")
			.getBytes(StandardCharsets.US_ASCII);
	/**
	 * the same, with the trailer naming the /Encrypt dictionary as object 5, and object 15 (a page)
	 * coming before it in the file
	 */
	private static final byte[] ENCRYPTED_PDF_BY_REFERENCE = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
			+ "2 0 obj<</Type/Pages/Kids[15 0 R]/Count 1>>endobj\n"
			+ "15 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\n"
			+ "5 0 obj<</Filter /Standard /V 1 /R 2 /P -4>>endobj\n"
			+ "trailer\n<</Root 1 0 R /Encrypt 5 0 R>>\n%%EOF\n")
			.getBytes(StandardCharsets.US_ASCII);
	private static final byte[] EOJ = "@PJL EOJ\n".getBytes(StandardCharsets.US_ASCII);

	@Rule
	public final AppRun app = new AppRun();

	private MainActivity main;

	/**
	 * The supported languages come from the device at start and again
	 * after a config change; files are selected within the limits, one is removed in the review,
	 * a PDF with 2 copies and then two JPEG files print.
	 */
	@Test
	public void selectReviewAndPrintPdfThenJpegs() throws Exception {
		byte[] jpegC = usb("c.jpg", 300);
		byte[] jpegD = usb("d.jpg", 500);
		usb("a.pdf", PDF);
		usb("b.pdf", PDF);
		usb("e.xps", 10);
		try (RandomAccessFile big = new RandomAccessFile(new File(app.usb, "big.pdf"), "rw")) {
			big.setLength(1100L * 1024 * 1024);
		}
		for (int i = 0; i < 100; i++) {
			usb(String.format("p%03d.pdf", i), PDF);
		}
		app.device.printerSupportedPdl.put("pdl", new JSONArray().put("pdf").put("tiff"));
		openPrintGrid();

		// Only what the device prints is listed; a config change (a count other than the
		// first one recorded) re-reads the device and the folder: XPS is listed
		assertTrue(gridNames().contains("a.pdf"));
		assertFalse(gridNames().contains("e.xps"));
		app.device.printerSupportedPdl.put("pdl", new JSONArray().put("pdf").put("xps").put("tiff"));
		for (int count = 1; count <= 2; count++) {
			Intent change = new Intent("jp.co.velralio.isdk.sdkservice.system.AsyncConfigChangeEvent.CONFIG_CHANGE_EVENT");
			change.putExtra("CONFIG_CHANGE_EVENT",
					"{\"event\":\"config_change_from_remote\",\"data\":{\"count\":" + count + "}}");
			app.device.sendEvent(change);
			app.idle();
		}
		app.idleUntil("XPS listed", () -> grid() != null && gridNames().contains("e.xps"));
		pause();

		// The count shows; another type is ignored; over 1 GB is refused
		select("a.pdf");
		assertEquals("1", selectedCount());
		select("c.jpg");
		assertEquals("1", selectedCount());
		select("b.pdf");
		assertEquals("2", selectedCount());
		select("big.pdf");
		assertTrue(AppRun.dialogTexts().contains(main.getString(R.string.txid_media_prn_d_total_size_exceed_max)));
		clickDialogButton(main.getString(R.string.txid_media_cmn_b_dialog_confirm));
		assertEquals("2", selectedCount());

		// The review lists both; b.pdf is removed
		pause();
		main.findViewById(R.id.btn_selectnum).performClick();
		app.idleUntil("review", () -> shown(R.id.file_list) && ((ListView) main.findViewById(R.id.file_list)).getCount() == 2);
		ListView list = (ListView) main.findViewById(R.id.file_list);
		View row = list.getAdapter().getView(1, null, list);
		// names are shown with zero-width breaks (U+FEFF) between the characters
		assertEquals("b.pdf", ((TextView) row.findViewById(R.id.txt_file_name)).getText().toString().replace("\uFEFF", ""));
		pause();
		row.findViewById(R.id.img_delete).performClick();
		app.idleUntil("one left", () -> list.getCount() == 1);
		assertEquals("1", ((TextView) main.findViewById(R.id.doc_count_num)).getText().toString());

		// copies 2 on the settings view
		pause();
		main.findViewById(R.id.buttonPrintSet).performClick();
		app.idleUntil("copy tile", () -> shown(R.id.btn_area_copiesPlus));
		pause();
		main.findViewById(R.id.btn_area_copiesPlus).performClick();
		app.idle();

		// Start prints a.pdf; the running view shows until the device completes
		startAndWaitForEnd("completed");
		PrintJobStub pdfJob = app.device.printJobs().get(0);
		assertEquals("pdf", pdfJob.request.getString("pdl"));
		assertEquals("using_stream_socket", pdfJob.request.getString("filePath"));
		assertEquals(2, pdfJob.jobSetting().getInt("copies"));
		assertEquals("a.pdf", pdfJob.pjlName);
		assertEquals("PDF", pdfJob.language);
		assertStream(pdfJob.data(), PDF);
		app.idleUntil("selection cleared", () -> !shown(R.id.btn_selectnum));

		// JPEG: two JPEG files go as one multi-JPEG job
		select("c.jpg");
		select("d.jpg");
		assertEquals("2", selectedCount());
		startAndWaitForEnd("completed");
		assertEquals(2, app.device.printJobs().size());
		PrintJobStub jpegJob = app.device.printJobs().get(1);
		assertEquals("tiff", jpegJob.request.getString("pdl"));
		assertEquals("c.jpg", jpegJob.pjlName);
		assertEquals("MEDIAPRINTTIFF", jpegJob.language);
		assertEquals(Arrays.asList((long) jpegC.length, (long) jpegD.length), jpegJob.imageSizes);
		// each image goes with its IMAGEINFO header and is followed by the PJL end
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (byte[] jpeg : new byte[][] {jpegC, jpegD}) {
			body.write(("@PPL IMAGEINFO BEGIN\nFILESIZE = " + jpeg.length + "\n@PPL IMAGEINFO END\n")
					.getBytes(StandardCharsets.UTF_8));
			body.write(jpeg);
			if (jpeg == jpegC) {
				body.write(EOJ);
			}
		}
		assertStream(jpegJob.data(), body.toByteArray());

		// The 101st file is refused
		app.idleUntil("selection cleared", () -> !shown(R.id.btn_selectnum));
		for (int i = 0; i < 100; i++) {
			select(String.format("p%03d.pdf", i));
		}
		assertEquals("100", selectedCount());
		select("a.pdf");
		assertTrue(AppRun.dialogTexts().contains(main.getString(R.string.txid_media_prn_d_file_num_exceed_max)));
		assertEquals("100", selectedCount());
	}

	/**
	 * The high-speed access refused, a running job canceled, a job the
	 * device aborts, and a REST failure at Start.
	 */
	@Test
	public void refusedCanceledAbortedAndFailedPrints() throws Exception {
		usb("a.pdf", PDF);
		openPrintGrid();
		select("a.pdf");

		// The device refuses the high-speed access
		app.device.highSpeedAvailable = false;
		pause();
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("refusal", () -> AppRun.dialogTexts().contains(
				main.getString(R.string.txid_media_cmn_d_high_speed_communication_not_available)));
		assertEquals(0, app.device.printJobs().size());
		assertFalse(running());
		clickDialogButton(main.getString(R.string.txid_media_cmn_b_dialog_confirm));
		app.device.highSpeedAvailable = true;

		// Cancel while the job runs
		app.device.printJobsHeld = true;
		pause();
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("job sent", () -> app.device.printJobs().size() == 1);
		View cancel = runningView().findViewById(R.id.cancel_button);
		app.idleUntil("cancel usable", () -> cancel.isEnabled());
		assertTrue(running());
		pause();
		cancel.performClick();
		app.idleUntil("running view closed", () -> !running());
		assertEquals("canceled", app.device.printJobs().get(0).status);
		app.device.printJobsHeld = false;

		// The device aborts the job
		pause();
		select("a.pdf");
		startAndWaitForEnd("aborted");
		View banner = main.findViewById(R.id.view_print_job_abort);
		app.idleUntil("abort banner", () -> banner.isShown());
		assertTrue(AppRun.texts(main).contains(main.getString(R.string.txid_media_prn_job_abort_msg_1)));
		pause();
		main.findViewById(R.id.bt_error_x).performClick();
		app.idle();
		assertFalse(banner.isShown());

		// The create-job request fails
		app.device.failingRestPath = "/rws/service/printer/jobs";
		pause();
		select("a.pdf");
		pause();
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("cannot use", () -> AppRun.dialogTexts().contains(main.getString(R.string.txid_scmn_d_009))
				|| AppRun.dialogTexts().contains(main.getString(R.string.txid_media_cmn_d_notuse_application)));
		assertEquals("no job taken", 2, app.device.printJobs().size());
	}

	/**
	 * With user codes required the code pad asks for a code (a refused one gives its
	 * message); an encrypted PDF asks for its password and the job goes out with both; a PDF
	 * whose password is skipped is not printed.
	 */
	@Test
	public void userCodeAndPdfPassword() throws Exception {
		usb("a.pdf", PDF);
		usb("s.pdf", ENCRYPTED_PDF);
		usb("t.pdf", ENCRYPTED_PDF_BY_REFERENCE);
		app.device.printerConfiguration.put("userCodeRequired", true);
		app.device.printUserCode = "5678";
		openPrintGrid();
		select("a.pdf");
		select("s.pdf");
		select("t.pdf");

		// A wrong code is refused
		pause();
		main.findViewById(R.id.btn_start).performClick();
		enterInDialog("1234");
		app.idleUntil("refused", () -> AppRun.dialogTexts().contains(
				main.getString(R.string.txid_media_cmn_d_uncorrect_user_code)));
		clickDialogButton(main.getString(R.string.txid_media_cmn_b_dialog_confirm));

		// The right code is accepted, then the password of s.pdf
		enterInDialog("5678");
		app.idleUntil("password asked", () -> AppRun.dialogTexts().toString().replace("\uFEFF", "").contains("s.pdf"));
		// the whole password goes in at once, as a paste or a keyboard that commits a word does
		TextView password = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_status_feedback_edit);
		password.append("secret");
		clickDialogButton(main.getString(R.string.txid_media_cmn_b_exec));

		// Skip: t.pdf, whose /Encrypt is a reference, is asked for too and left out
		app.idleUntil("password of t.pdf asked", () -> AppRun.dialogTexts().toString().replace("\uFEFF", "").contains("t.pdf"));
		clickDialogButton(main.getString(R.string.txid_media_prn_b_print_cancel));
		app.idleUntil("both printed", () -> app.device.printJobs().size() == 2
				&& "completed".equals(app.device.printJobs().get(1).status));
		app.idleUntil("selection cleared", () -> !shown(R.id.btn_selectnum));
		assertEquals(2, app.device.printJobs().size());
		PrintJobStub plain = app.device.printJobs().get(0);
		PrintJobStub secured = app.device.printJobs().get(1);
		assertEquals("a.pdf", plain.pjlName);
		assertEquals("s.pdf", secured.pjlName);
		assertEquals("5678", plain.request.getString("userCode"));
		assertEquals("5678", secured.request.getString("userCode"));
		assertEquals("secret", secured.jobSetting().getJSONObject("printerSetting").getString("pdfPassword"));
		assertStream(secured.data(), ENCRYPTED_PDF);
	}

	// ---- the user's steps ----

	private byte[] usb(String name, int size) throws Exception {
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) {
			b[i] = (byte) (i * 7 + name.charAt(0));
		}
		return usb(name, b);
	}

	private byte[] usb(String name, byte[] content) throws Exception {
		Files.write(new File(app.usb, name).toPath(), content);
		return content;
	}

	/** From the start: the print function, the USB stick, up to its files. */
	private void openPrintGrid() {
		main = app.launch();
		app.idleUntil("print ready", () -> shown(R.id.imageButtonPrint) && main.findViewById(R.id.imageButtonPrint).isEnabled());
		pause();
		main.findViewById(R.id.imageButtonPrint).performClick();
		app.idleUntil("media", () -> shown(R.id.imageBtnUSB));
		pause();
		main.findViewById(R.id.imageBtnUSB).performClick();
		app.idleUntil("files", () -> grid() != null && grid().getCount() > 0);
		pause();
	}

	/** the user takes a moment between taps (the app locks touch for a second after some) */
	private void pause() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	private GridView grid() {
		View v = main.findViewById(R.id.location_list_gridview);
		return v != null && v.isShown() ? (GridView) v : null;
	}

	private List<String> gridNames() {
		List<String> names = new ArrayList<String>();
		GridView g = grid();
		for (int i = 0; g != null && i < g.getCount(); i++) {
			Cursor c = (Cursor) g.getAdapter().getItem(i);
			names.add(new File(c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA))).getName());
		}
		return names;
	}

	private void select(String name) {
		app.idleUntil(name + " listed", () -> grid() != null && gridNames().contains(name));
		int position = gridNames().indexOf(name);
		grid().performItemClick(null, position, position);
		app.idle();
	}

	/** @return the selected count the screen shows, or "" when none is shown */
	private String selectedCount() {
		return shown(R.id.btn_selectnum) ? ((TextView) main.findViewById(R.id.text_selectnum)).getText().toString() : "";
	}

	/**
	 * Start: the running view shows while the data goes out; the device keeps the job processing,
	 * then ends it in the state given.
	 */
	private void startAndWaitForEnd(String end) {
		int before = app.device.printJobs().size();
		app.device.printJobEnd = null;
		pause();
		main.findViewById(R.id.btn_start).performClick();
		assertTrue("running view shown", running());
		app.idleUntil("job processing", () -> app.device.printJobs().size() == before + 1
				&& "processing".equals(app.device.printJobs().get(before).status));
		app.device.printJobEnd = "completed";
		app.device.endPrintJob(app.device.printJobs().get(before), end);
		app.idleUntil("running view closed", () -> !running());
	}

	/** @return the window of the running view while it is shown, else null */
	private static View runningView() {
		android.view.WindowManagerGlobal wm = android.view.WindowManagerGlobal.getInstance();
		for (String name : wm.getViewRootNames()) {
			View root = wm.getRootView(name);
			if (root.isShown() && root.findViewById(R.id.running_tray_name_textview) != null) {
				return root;
			}
		}
		return null;
	}

	private static boolean running() {
		return runningView() != null;
	}

	/** types the text into the shown dialog's field and presses its right (OK) button */
	private void enterInDialog(String text) {
		app.idleUntil("input dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_status_feedback_edit) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.dialog_status_feedback_edit)).setText(text);
		pause();
		d.findViewById(R.id.blue_dialog_button3).performClick();
		app.idle();
	}

	private void clickDialogButton(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		Button b = findButton(d.getWindow().getDecorView(), text);
		assertTrue("button " + text + " in " + AppRun.dialogTexts(), b != null);
		pause();
		b.performClick();
		app.idle();
	}

	private static Button findButton(View v, String text) {
		if (v instanceof Button && v.isShown() && text.equals(((Button) v).getText().toString())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = findButton(((ViewGroup) v).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private boolean shown(int id) {
		View v = main.findViewById(id);
		return v != null && v.isShown();
	}

	/** the PJL header (checked by the stand-in), then the content, then the PJL end */
	private static void assertStream(byte[] data, byte[] content) {
		byte[] uel = {0x1b, '%', '-', '1', '2', '3', '4', '5', 'X'};
		assertArrayEquals(uel, Arrays.copyOf(data, uel.length));
		byte[] tail = Arrays.copyOfRange(data, data.length - content.length - EOJ.length, data.length);
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		expected.write(content, 0, content.length);
		expected.write(EOJ, 0, EOJ.length);
		assertArrayEquals(expected.toByteArray(), tail);
	}
}
