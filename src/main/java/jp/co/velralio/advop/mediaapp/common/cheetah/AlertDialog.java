package jp.co.velralio.advop.mediaapp.common.cheetah;

import android.content.Context;
import android.content.Intent;

import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * Asks the SDK service to display, update and hide the device's alert dialog for this app (e.g.
 * a scanner error while the app is in the background). The dialog is the device's own; pressing
 * its button starts the activity named when it is hidden, with START_REASON HIDE_ALERT_DIALOG.
 */
public class AlertDialog {
	private static String CNAME = "AlertDialog";

	public static final String DISPLAY_ALERT_DIALOG_ACTION = "jp.co.velralio.isdk.sdkservice.panel.DISPLAY_ALERT_DIALOG";
	public static final String UPDATE_ALERT_DIALOG_ACTION = "jp.co.velralio.isdk.sdkservice.panel.UPDATE_ALERT_DIALOG";
	public static final String HIDE_ALERT_DIALOG_ACTION = "jp.co.velralio.isdk.sdkservice.panel.HIDE_ALERT_DIALOG";

	/** The SDK service holds this permission. */
	private static final String SDK_SERVICE_SEND_CMD_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION";

	public static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";
	public static final String KEY_APP_TYPE = "APP_TYPE";
	public static final String KEY_STATE = "STATE";
	public static final String KEY_REASON = "REASON";
	public static final String KEY_ACTIVITY_NAME = "ACTIVITY_NAME";

	private Context mApplicationContext;

	public AlertDialog(Context context) {
		mApplicationContext = context;
	}

	/**
	 * Shows the alert dialog.
	 *
	 * @param appType ダイアログの種別（"SCANNER"）
	 * @param state 装置状態
	 * @param reason 表示する理由
	 */
	public void displayAlertDialog(String appType, String state, String reason) {
		Intent intent = createIntent(DISPLAY_ALERT_DIALOG_ACTION, appType);
		intent.putExtra(KEY_STATE, state);
		intent.putExtra(KEY_REASON, reason);
		send(intent);
	}

	/**
	 * Changes the state and reason of the alert dialog on show.
	 *
	 * @param appType ダイアログの種別（"SCANNER"）
	 * @param state 装置状態
	 * @param reason 表示する理由
	 */
	public void updateAlertDialog(String appType, String state, String reason) {
		Intent intent = createIntent(UPDATE_ALERT_DIALOG_ACTION, appType);
		intent.putExtra(KEY_STATE, state);
		intent.putExtra(KEY_REASON, reason);
		send(intent);
	}

	/**
	 * Hides the alert dialog.
	 *
	 * @param appType ダイアログの種別（"SCANNER"）
	 * @param activityName 復帰時に起動するActivityのクラス名
	 */
	public void hideAlertDialog(String appType, String activityName) {
		Intent intent = createIntent(HIDE_ALERT_DIALOG_ACTION, appType);
		intent.putExtra(KEY_ACTIVITY_NAME, activityName);
		send(intent);
	}

	private Intent createIntent(String action, String appType) {
		Intent intent = new Intent(action);
		intent.putExtra(KEY_PACKAGE_NAME, mApplicationContext.getPackageName());
		intent.putExtra(KEY_APP_TYPE, appType);
		return intent;
	}

	/**
	 * Nothing confirms delivery.
	 */
	private void send(Intent intent) {
		Logger.i(CNAME, intent.getAction() + " " + intent.getExtras());
		mApplicationContext.sendBroadcast(intent, SDK_SERVICE_SEND_CMD_PERMISSION);
	}
}
