/*
 * Reports this app's status to the panel service by broadcast. Each setAppStat call builds an
 * intent with fixed extra keys, adds the package name of the stored context, sends it, then logs
 * part of it. The STAT_ and APP_TYPE_ constants supply values for stat and app_type.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

import android.content.Context;
import android.content.Intent;

import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class SetAppStat {
	private static String CNAME = "SetAppStat";

	private Context mApplicationContext;

	private static String SET_APP_STAT = "jp.co.velralio.isdk.sdkservice.panel.SET_APP_STAT";
	public static int STAT_NORMAL = 0;
	public static int STAT_ERROR = 1;
	public static int STAT_WARNING = 2;
	public static int APP_TYPE_SCAN = 1;
	public static int APP_TYPE_PRINTER = 3;

	public SetAppStat(Context context) {
		mApplicationContext = context;
	}

	public void setAppStat(String activity_name, int stat, String err_message, int app_type) {
		Intent intent = new Intent(SET_APP_STAT);
		intent.putExtra("PACKAGE_NAME", mApplicationContext.getPackageName());
		intent.putExtra("ACTIVITY_NAME", activity_name);
		intent.putExtra("STAT", stat);
		intent.putExtra("ERR_MESSAGE", err_message);
		intent.putExtra("APP_TYPE", app_type);

		mApplicationContext.sendBroadcast(intent);

		Logger.i(CNAME, "SET_APP_STAT:");
		// The values are read back from the intent after sending; stat and package name are not
		// logged.
		Logger.i(CNAME, "\tACTIVITY_NAME:"+intent.getExtras().getString("ACTIVITY_NAME"));
		Logger.i(CNAME, "\tERR_MESSAGE:"+intent.getExtras().getString("ERR_MESSAGE"));
		Logger.i(CNAME, "\tAPP_TYPE:"+intent.getExtras().getInt("APP_TYPE"));

	}
}
