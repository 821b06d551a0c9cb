/*
 * Short-lived entry activity that copies the launch reason and the count-up restriction from its
 * intent extras into the shared LaunchCounter. It starts MainActivity only when the application
 * reports none running, then logs what it did and finishes at once without showing anything.
 */
package jp.co.velralio.advop.mediaapp.appui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.LaunchCounter;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class LaunchActivity extends Activity {
	private static final String CNAME = "LA";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean doNotCountUp = false;
		String reasonStr = null;
		String logStr = "onC:";

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			// With no extras, neither the launch event nor the count-up restriction is touched; if
			// only DO_NOT_COUNT_UP is missing, getBoolean yields false, so count-up is restricted
			// only when a caller asks for it.
			if (bundle != null) {
				reasonStr = bundle.getString("START_REASON");
				doNotCountUp = bundle.getBoolean("DO_NOT_COUNT_UP");
				setLaunchEvent(reasonStr);
				LaunchCounter.getCounter().setIsRestrictedCountUp(doNotCountUp);
				logStr += "Reason[" + reasonStr + "]";
				logStr += "NCnt[" + doNotCountUp + "]";
			}
		}

		if(MediaAppApplication.getIns().getMainActivity() == null){
			//MainActivityが動いていない場合はMainActivityをStartする
			Intent initIntent = new Intent();
			initIntent.setClassName(this, MainActivity.class.getName());
			initIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(initIntent);
			logStr += "stAct[" + initIntent + "]";
		}
		Logger.i(CNAME, logStr);
		finish();
	}
	
	/**
	 * Maps the three known reason strings to LaunchCounter events. A null or unrecognised reason
	 * leaves the event as it was, and calling equals on the literal keeps a null reason from
	 * throwing.
	 */
	public void setLaunchEvent(String reason){
		if("HIDE_ALERT_DIALOG".equals(reason)){
			LaunchCounter.getCounter().setLaunchEvent(LaunchCounter.LaunchEvent.HIDE_ALERT_DIALOG);
		} else if("STATE_INFO".equals(reason)) {
			LaunchCounter.getCounter().setLaunchEvent(LaunchCounter.LaunchEvent.PUSH_STATE_INFO_CONFIRM);
		} else if("CLOSE_STATE_INFO".equals(reason)) {
			LaunchCounter.getCounter().setLaunchEvent(LaunchCounter.LaunchEvent.PUSH_STATE_INFO);
		}
	}

}
