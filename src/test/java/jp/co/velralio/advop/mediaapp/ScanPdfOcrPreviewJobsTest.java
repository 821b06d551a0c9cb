/*
 * Drives the scan screen through Robolectric the way a user would, and checks what reaches the
 * stubbed device and the medium. One test covers secured PDF, digital signature, OCR and divide
 * settings; the other covers preview with OK and with Cancel. Each test first widens the device's
 * scanner capability with offerPdfOptions, then opens the scan screen through the AppRun rule. It
 * taps through helpers that each begin with pause(), so the touch lock from the previous tap has
 * run out. Assertions read the create-job bodies the stub records (scanJobs().get(n).jobSetting())
 * and the file names in app.sd.
 */
package jp.co.velralio.advop.mediaapp;

import static jp.co.velralio.advop.mediaapp.SystemJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.PreviewActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.MainPanelFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetPdfTypeFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.BlueDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;

/**
 * Runs every test with the screen qualifiers w1024dp-h2000dp, so resources are resolved for that
 * width and height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h2000dp")
public class ScanPdfOcrPreviewJobsTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test gets a fresh AppRun. It
	 * holds the device stub, the medium (sd) and the idling helpers.
	 */
	@Rule
	public final AppRun app = new AppRun();

	/**
	 * The PDF menu's secured PDF dialog (passwords twice, level, permissions), the
	 * digital signature's certificate check and the OCR options reach the create-job body, and the
	 * file written takes the device's OCR title, as does each file of a divided scan.
	 */
	@Test
	public void securedSignedOcrPdfReachesTheDeviceAndTheMedium() throws Exception {
		// The capability is set before toScanScreen, so the device already offers secured PDF,
		// signature, OCR and preview when the scan screen comes up.
		offerPdfOptions();
		// The last assertions of this test expect every written file name to contain this title.
		app.device.ocrTitle = "Quarterly";
		final MainActivity main = app.toScanScreen();
		final ScanScreen screen = (ScanScreen) main.getCurScreen();
		openPdfMenu(main, screen);

		// Encryption password entered twice; a mismatch gives its message
		clickText(main, "Secured PDF");
		// The latest dialog is the secured PDF dialog the tap just opened. Its rows are used by
		// position: 0 and 2 for the two passwords, 1 and 3 to 5 for the level and permissions.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) dialog.findViewById(R.id.listview_1row);
		enterPassword(rows, 0, "secret1", "secret2");
		// Two different entries leave only this message. It is closed so that the same row can
		// then be entered again with matching values.
		assertEquals("msg_scn_password_fail_enter_pdf_secured_password_again", main.getMessageId());
		closeMessage(main);
		enterPassword(rows, 0, "secret1", "secret1");
		enterPassword(rows, 2, "docpass", "docpass");
		// encryption level and print permission: the last choice; edit and copy: not allowed
		choose(dialog, rows, 1, true);
		choose(dialog, rows, 3, true);
		choose(dialog, rows, 4, false);
		choose(dialog, rows, 5, false);
		// OK on the dialog commits every row at once. The idle lets the dialog close before the
		// OCR rows are looked up by text.
		dialog.findViewById(R.id.pop_ok_layout).performClick();
		app.idle();

		// OCR on, auto file name, omit blank page, language
		clickText(main, "OCR");
		clickText(main, "Automatic file name");
		clickText(main, "Omit blank pages");
		// Japanese and then English: only the later choice reaches the body, as the english
		// assertion below shows.
		clickText(main, "Japanese");
		clickText(main, "English");
		app.idleUntil("pdf menu again", () -> screen.getCurrentFragment() instanceof ScanSetPdfTypeFragment);

		// The device's answer decides; the Start key waits for it
		app.device.certificateValidationDelayMs = 1500;
		// A machine certificate error with the reason near_expiration; the test expects the
		// near-expiration message for it.
		app.device.certificateValidation.put("certificateValidateResult", "certificate_error_machine")
				.put("certificateValidateReason", "near_expiration").put("nearestExpirationTime", "2031-01-01T00:00:00Z");
		final View start = main.findViewById(R.id.btn_start);
		clickText(main, "Digital signature");
		assertFalse("Start waits for the certificate check", start.isEnabled());
		app.idleUntil("near expiration message",
				() -> "msg_scn_pdf_signature_cert_near_expiration".equals(main.getMessageId()));
		// Start stays disabled after the answer too, while the message is up.
		assertFalse(start.isEnabled());
		// The stub records each certificate request; the first one must ask for the
		// digital_signature_pdf kind.
		assertEquals("digital_signature_pdf",
				app.device.certificateValidationRequests.get(0).getString("certificationKind"));
		closeMessage(main);
		// With no delay and certificate_ok, tapping the row again sends a new check, and the test
		// waits for Start to come back.
		app.device.certificateValidationDelayMs = 0;
		app.device.certificateValidation.put("certificateValidateResult", "certificate_ok");
		clickText(main, "Digital signature");
		app.idleUntil("Start usable again", () -> start.isEnabled());

		pause();
		start.performClick();
		// A file on the medium marks the end of the first job, so its create-job body is certainly
		// recorded by now.
		app.idleUntil("file written", () -> app.sd.list().length > 0);
		JSONObject setting = app.device.scanJobs().get(0).jobSetting();
		JSONObject secured = setting.getJSONObject("securedPdfSetting");
		assertEquals("secret1", secured.getString("encryptionPassword"));
		assertEquals("docpass", secured.getString("documentSecurityPassword"));
		assertTrue(secured.getBoolean("encryption"));
		assertTrue(secured.getBoolean("documentSecurity"));
		assertEquals("aes_256bit", secured.getString("encryptionLevel"));
		assertEquals("allow_low_resolution", secured.getString("allowPrint"));
		assertFalse(secured.getBoolean("allowEdit"));
		assertFalse(secured.getBoolean("allowCopyAndExtract"));
		assertTrue(setting.getJSONObject("pdfSetting").getBoolean("digitalSignaturePdf"));
		assertTrue(setting.getBoolean("ocr"));
		JSONObject ocr = setting.getJSONObject("ocrSetting");
		assertEquals("english", ocr.getString("ocrLanguage"));
		assertTrue(ocr.getBoolean("autoFileName"));
		assertTrue(ocr.getBoolean("omitBlankPage"));
		assertTrue(app.sd.list()[0].contains("Quarterly"));

		// a multi-page PDF divided every 4 sheets: 7 pages give two files, each with the OCR title
		app.idleUntil("first job ended", () -> app.device.scanJobs().get(0).fileDeleted
				&& !shown(main, R.id.smartapp_progressbar));
		// With 7 pages divided every 4 sheets, the job writes files of 4 and 3 pages. That is two
		// more files, and 3 on the medium in all.
		app.device.scanPages = 7;
		// Back to the file type list to choose Multi-page PDF, then two more backs to leave the
		// setting screens opened by openPdfMenu.
		back(screen);
		clickText(main, "Multi-page PDF");
		back(screen);
		back(screen);
		main.findViewById(R.id.buttonScanSet).performClick();
		app.idle();
		pause();
		panel(screen, MainPanelFragment.PANEL_TYPE_DIVIDE).getView().findViewById(R.id.root_view).performClick();
		app.idle();
		dialog = ShadowDialog.getLatestDialog();
		// Per-sheets mode with 4 typed and confirmed by Done; perSheets 4 is checked in the second
		// job's body.
		dialog.findViewById(R.id.btn_per_sheets).performClick();
		app.idle();
		EditText sheets = (EditText) dialog.findViewById(R.id.edit_per_sheets);
		sheets.setText("4");
		sheets.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.idle();
		dialog.findViewById(R.id.pop_ok_layout).performClick();
		app.idle();
		pause();
		start.performClick();
		app.idleUntil("divided job written", () -> app.device.scanJobs().size() == 2
				&& app.device.scanJobs().get(1).fileDeleted && !shown(main, R.id.smartapp_progressbar));
		assertEquals(4, app.device.scanJobs().get(1).jobSetting().getJSONObject("divideSetting").getInt("perSheets"));
		// One file from the first job plus two from the divided one.
		assertEquals(3, app.sd.list().length);
		for (String name : app.sd.list()) {
			assertTrue(name, name.contains("Quarterly"));
		}
	}

	/**
	 * With preview on, the device's stop for preview opens the preview screen with its
	 * page images page by page; OK writes the file, and Cancel of a second job stops it.
	 */
	@Test
	public void previewShowsThePagesThenWritesOrCancels() throws Exception {
		offerPdfOptions();
		// Two pages, so the preview has a page 1 of 2 to move through.
		app.device.scanPages = 2;
		final MainActivity main = app.toScanScreen();
		pause();
		main.findViewById(R.id.btn_preview).performClick();
		app.idle();
		// The preview key's check box is selected once preview is on.
		assertTrue(main.findViewById(R.id.preview_check_box).isSelected());

		// The device's pages, page by page; OK writes the file
		PreviewActivity preview = startAndPreview(main);
		// The body carries originalPreview because the preview key was turned on before Start.
		assertTrue(app.device.scanJobs().get(0).jobSetting().getBoolean("originalPreview"));
		TextView page = (TextView) preview.findViewById(R.id.text_cur_page);
		assertEquals("1", page.getText().toString());
		assertEquals("2", ((TextView) preview.findViewById(R.id.text_total_page)).getText().toString());
		preview.findViewById(R.id.btn_page_next).performClick();
		app.idle();
		// the platform's flipper slides the next page in; Robolectric's shows it without the slide
		ViewFlipper pages = (ViewFlipper) preview.findViewById(R.id.flipper_preview);
		pages.getCurrentView().startAnimation(pages.getInAnimation());
		app.idleUntil("page 2", () -> "2".equals(page.getText().toString()));
		pause();
		preview.findViewById(R.id.img_start).performClick();
		app.idle();
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		// Robolectric does not hand an activity's result back by itself. receiveResult passes the
		// preview's code and intent to MainActivity together with the intent that started the
		// preview.
		shadowOf(main).receiveResult(mPreviewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		// Waits for one written file and a fully ended job (file deleted on the device, progress
		// bar gone), so the second Start comes from an idle screen.
		app.idleUntil("file written", () -> app.sd.list().length == 1 && app.device.scanJobs().get(0).fileDeleted
				&& !shown(main, R.id.smartapp_progressbar));

		// Cancel stops the second job and writes nothing
		PreviewActivity second = startAndPreview(main);
		pause();
		second.findViewById(R.id.btn_cancel).performClick();
		app.idle();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
		shadowOf(main).receiveResult(mPreviewIntent, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
		// Cancel's result must bring the device's second job to the canceled status.
		app.idleUntil("job canceled", () -> "canceled".equals(app.device.scanJobs().get(1).status));
		// The medium still holds only the first job's file.
		assertEquals(1, app.sd.list().length);
	}

	/**
	 * The intent that started the latest PreviewActivity. startAndPreview overwrites it each time,
	 * and the tests pass it back through receiveResult.
	 */
	private Intent mPreviewIntent;

	/**
	 * Taps Start and waits until the device has a new scan job and MainActivity has asked for
	 * PreviewActivity. Counting the jobs before the tap keeps a second call from matching on the
	 * first job. The wait only peeks at the intent; getNextStartedActivity then takes it from the
	 * queue. Robolectric records started activities without launching them, so PreviewActivity is
	 * built and set up here from that intent.
	 */
	private PreviewActivity startAndPreview(final MainActivity main) {
		final int jobs = app.device.scanJobs().size();
		pause();
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("preview started", () -> {
			Intent i = shadowOf(main).peekNextStartedActivity();
			return app.device.scanJobs().size() > jobs && i != null
					&& PreviewActivity.class.getName().equals(i.getComponent().getClassName());
		});
		mPreviewIntent = shadowOf(main).getNextStartedActivity();
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, mPreviewIntent).setup().get();
		app.idle();
		pause();
		return preview;
	}

	/**
	 * Opens the file type tile's card, follows its Other key to the full list and chooses
	 * Single-page PDF, ending on the PDF menu. The card is a PopupWindow, so it is found through
	 * the application's shadow rather than in the activity's views.
	 */
	private void openPdfMenu(final MainActivity main, final ScanScreen screen) {
		View tile = panel(screen, MainPanelFragment.PANEL_TYPE_FILE_TYPE).getView().findViewById(R.id.root_view);
		pause();
		tile.performClick();
		app.idle();
		PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		card.getContentView().findViewById(R.id.btn_other).performClick();
		app.idleUntil("file types", () -> AppRun.texts(main).contains("Single-page PDF"));
		clickText(main, "Single-page PDF");
		app.idleUntil("pdf menu", () -> screen.getCurrentFragment() instanceof ScanSetPdfTypeFragment);
	}

	/** Taps the dialog's row and then its first or last choice. */
	private void choose(Dialog dialog, ListView rows, int row, boolean last) {
		pause();
		rows.performItemClick(rows.getChildAt(row), row, row);
		app.idle();
		ViewFlipper flipper = (ViewFlipper) dialog.findViewById(R.id.flipper_dialog);
		// The choices are taken from the flipper's current page. On the whole dialog the same id
		// would find the rows list instead.
		ListView choices = (ListView) flipper.getCurrentView().findViewById(R.id.listview_1row);
		// With last set the index is count - 1, else 0. For example, three levels give index 2.
		int pick = last ? choices.getCount() - 1 : 0;
		pause();
		choices.performItemClick(choices.getChildAt(pick), pick, pick);
		pause();
	}

	/** Taps the password row and enters the password and its repetition with the keyboard's Done. */
	private void enterPassword(ListView rows, int row, String first, String again) {
		pause();
		rows.performItemClick(rows.getChildAt(row), row, row);
		app.idle();
		// The same field takes both entries in turn, each closed with Done: first the password,
		// then its repetition.
		EditText field = (EditText) rows.getChildAt(row).findViewById(R.id.txt_pwd);
		field.setText(first);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		pause();
		field.setText(again);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.idle();
	}

	/** Taps the back key of the shown setting screen. */
	private void back(ScanScreen screen) {
		pause();
		screen.getCurrentFragment().getView().findViewById(R.id.btn_back).performClick();
		app.idle();
	}

	private void closeMessage(MainActivity main) {
		((BlueDialog) main.getDispDialog()).dismissBlueDialog();
		pause();
	}

	/** the device offers secured PDF, digital signature PDF, OCR and preview */
	private void offerPdfOptions() throws Exception {
		// Edits the stub's capability JSON in place. Each list gives the values the app can offer,
		// in the order written.
		JSONObject cap = app.device.scannerCapability.getJSONObject("jobSettingCapability");
		cap.put("originalPreviewList", new JSONArray().put(true).put(false));
		cap.put("ocrList", new JSONArray().put(true).put(false));
		cap.put("ocrSettingCapability", new JSONObject()
				.put("ocrLanguageList", new JSONArray().put("english").put("german").put("japanese"))
				.put("omitBlankPageList", new JSONArray().put(true).put(false))
				.put("autoFileNameList", new JSONArray().put(true).put(false)));
		cap.put("securedPdfSettingCapability", new JSONObject()
				.put("encryptionList", new JSONArray().put(true).put(false))
				.put("encryptionPassword", new JSONObject().put("maxLength", 32))
				.put("encryptionLevelList", new JSONArray().put("rc4_40bit").put("aes_128bit").put("aes_256bit"))
				.put("documentSecurityList", new JSONArray().put(true).put(false))
				.put("documentSecurityPassword", new JSONObject().put("maxLength", 32))
				.put("allowPrintList", new JSONArray().put("not_allow").put("allow").put("allow_low_resolution"))
				.put("allowEditList", new JSONArray().put(true).put(false))
				.put("allowCopyAndExtractList", new JSONArray().put(true).put(false)));
		// getJSONObject throws JSONException if pdfSettingCapability is not already in the stub's
		// capability.
		cap.getJSONObject("pdfSettingCapability").put("digitalSignaturePdfList", new JSONArray().put(true).put(false));
	}

	/**
	 * Finds a setting tile by the panelType argument among the current fragment's child fragments.
	 * If no tile has that type, it throws AssertionError naming the type.
	 */
	private static MainPanelFragment panel(ScanScreen screen, int type) {
		for (Fragment f : screen.getCurrentFragment().getChildFragmentManager().getFragments()) {
			if (f instanceof MainPanelFragment && f.getArguments().getInt("panelType") == type) {
				return (MainPanelFragment) f;
			}
		}
		throw new AssertionError("no panel " + type);
	}

	/** A user's pause between taps: the app's touch locks of the last tap run out. */
	private void pause() {
		// Advances the paused main looper's clock by 3 s and runs the tasks that fall due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Taps the shown row or button that shows the text. */
	private void clickText(MainActivity main, String text) {
		pause();
		// Searches the activity's whole view tree. On a miss, the error lists the texts that are
		// shown.
		View v = AppRun.find(main.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("not shown: " + text + " in " + AppRun.texts(main));
		}
		tap(v);
		app.idle();
	}

	/**
	 * Walks up from the view with the text to the first ancestor that can take a tap. Inside an
	 * AdapterView, the child is clicked by its own listener if it has one, else by
	 * performItemClick with its position and id. Outside lists, the first view with a click
	 * listener is clicked. For example, a row's TextView without listeners climbs to the row,
	 * whose parent is a ListView, and the row's position goes to performItemClick. Reaching the
	 * root with neither throws AssertionError.
	 */
	static void tap(View v) {
		for (View child = v; child != null; ) {
			// The root's parent is not a View, so the walk ends there with null.
			View parent = child.getParent() instanceof View ? (View) child.getParent() : null;
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int pos = list.getPositionForView(child);
				if (child.hasOnClickListeners()) {
					child.performClick();
				} else {
					list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
				}
				return;
			}
			if (child.hasOnClickListeners()) {
				child.performClick();
				return;
			}
			child = parent;
		}
		throw new AssertionError("nothing to tap");
	}
}
