package jp.co.velralio.advop.mediaapp;

import static jp.co.velralio.advop.mediaapp.SystemJobsTest.press;
import static jp.co.velralio.advop.mediaapp.SystemJobsTest.shown;
import static jp.co.velralio.advop.mediaapp.SystemJobsTest.usable;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.AuthEventReceiver;

/**
 * Auth and restrictions: the device's auth state forbids scanning or the app
 * with its message; the scanner's restriction lists the devices to use; a user code for scan is
 * checked with the device, a wrong one gives its message and the right one goes on to scan. Also
 * Print refused while the device disables printing from media.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

	@Rule
	public final AppRun app = new AppRun();

	@Test
	public void authStateForbidsScanThenTheApp() {
		app.device.scannerAvailable = false;
		final MainActivity main = app.launch();
		app.idleUntil("both functions ready", () -> usable(main, R.id.imageButtonPrint)
				&& usable(main, R.id.imageButtonScan));
		String warn = main.getString(R.string.txid_media_cmn_d_certification_warn);

		// Scanning is forbidden
		press(main, R.id.imageButtonScan);
		app.idleUntil("scan forbidden", () -> AppRun.dialogTexts().contains(warn));
		clickDialog(main.getString(R.string.txid_media_cmn_b_dialog_confirm));
		app.idleUntil("dialog closed", () -> !AppRun.dialogTexts().contains(warn)
				&& usable(main, R.id.imageButtonPrint));

		// The app is forbidden once the auth state says so
		app.device.scannerAvailable = true;
		app.device.appDisabled = true;
		app.device.sendAuthStateChanged();
		app.idleUntil("auth state taken", () -> !MediaAppApplication.getIns().getAppManFacade().getMediaAppAvailable());
		press(main, R.id.imageButtonPrint);
		app.idleUntil("app forbidden", () -> AppRun.dialogTexts().contains(warn));
		assertTrue(!shown(main, R.id.imageBtnSD));
		clickDialog(main.getString(R.string.txid_media_cmn_b_dialog_confirm));
		app.idleUntil("dialog closed", () -> !AppRun.dialogTexts().contains(warn));

		// the device allows the app again with an auth state that has no printer colour map
		app.device.appDisabled = false;
		Intent state = new Intent(AuthEventReceiver.AUTH_STATE_CHANGED_ACTION);
		state.putExtra("IS_PRINTER_AVAILABLE", true);
		state.putExtra("IS_SCANNER_AVAILABLE", true);
		app.device.sendEvent(state);
		app.idleUntil("auth state taken", () -> MediaAppApplication.getIns().getAppManFacade().getMediaAppAvailable());
		press(main, R.id.imageButtonPrint);
		app.idleUntil("media choice", () -> shown(main, R.id.imageBtnSD));
	}

	@Test
	public void restrictionListsTheDevicesToUse() throws Exception {
		app.device.scanAuthRestriction.put("loginPermission", false)
				.put("restrictionPanelId", new JSONArray().put("1").put("2"));
		app.device.restrictionPanelInfo.put("1", "user_code");
		app.device.restrictionPanelInfo.put("2", "key_card");
		app.device.printerConfiguration.put("memoryDeviceToPrint", false);
		final MainActivity main = app.launch();
		app.idleUntil("both functions ready", () -> usable(main, R.id.imageButtonPrint)
				&& usable(main, R.id.imageButtonScan));

		// Printing from media is disabled on the device: Print is refused
		press(main, R.id.imageButtonPrint);
		String cannotUse = main.getString(R.string.txid_media_prn_dialog_cant_use);
		app.idleUntil("print refused", () -> AppRun.dialogTexts().contains(cannotUse));
		clickDialog(main.getString(R.string.txid_media_cmn_b_dialog_confirm));
		app.idleUntil("dialog closed", () -> AppRun.dialogTexts().isEmpty() && usable(main, R.id.imageButtonScan));

		// Scan shows the devices that must be used
		press(main, R.id.imageButtonScan);
		String chooseDevice = main.getString(R.string.txid_media_cmn_f_choose_device);
		app.idleUntil("device choice", () -> AppRun.dialogTexts().contains(chooseDevice));
		assertTrue(!shown(main, R.id.imageBtnSD));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listbtn).performClick();
		String userCode = main.getString(R.string.txid_media_cmn_f_user_code);
		String keyCard = main.getString(R.string.txid_media_cmn_f_key_card);
		app.idleUntil("device list", () -> AppRun.dialogTexts().contains(userCode)
				&& AppRun.dialogTexts().contains(keyCard));
	}

	@Test
	public void userCodeIsCheckedWithTheDevice() throws Exception {
		app.device.scanAuthRestriction.put("loginPermission", false)
				.put("restrictionPanelId", new JSONArray().put("1"));
		app.device.restrictionPanelInfo.put("1", "user_code");
		app.device.scanUserCode = "1234";
		final MainActivity main = app.launch();
		app.idleUntil("both functions ready", () -> usable(main, R.id.imageButtonPrint)
				&& usable(main, R.id.imageButtonScan));
		press(main, R.id.imageButtonScan);
		String start = main.getString(R.string.txid_scmn_b_job_start);
		app.idleUntil("user code entry", () -> AppRun.dialogTexts().contains(start));

		// A wrong user code gives its message, the right one goes on to scan
		enterUserCode("9999");
		clickDialog(start);
		String incorrect = main.getString(R.string.txid_media_cmn_d_uncorrect_user_code);
		app.idleUntil("wrong code refused", () -> AppRun.dialogTexts().contains(incorrect));
		clickDialog(main.getString(R.string.txid_media_cmn_b_dialog_confirm));
		app.idleUntil("user code entry again", () -> AppRun.dialogTexts().contains(start));
		enterUserCode("1234");
		clickDialog(start);
		app.idleUntil("scan side", () -> shown(main, R.id.imageBtnSD));
	}

	/** Types the code into the auth dialog's field, closes the keyboard and presses its start button. */
	private void enterUserCode(String code) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText edit = (EditText) dialog.findViewById(R.id.dialog_status_feedback_edit);
		edit.setText(code);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.idle();
	}

	/** Presses the button of the shown dialog that has the text. */
	private void clickDialog(String text) {
		View button = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		assertTrue("no button " + text + " in " + AppRun.dialogTexts(), button != null);
		button.performClick();
		app.idle();
	}
}
