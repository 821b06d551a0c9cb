/*
 * Listens for a settings broadcast saying whether the back key is enabled and passes that boolean
 * to one SettingsEventListener. Registration happens in the constructor against the application
 * context, and the listener is attached afterwards.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class SettingsEventReceiver extends BroadcastReceiver {

	private static final String TAG = "KA:FC:CM:IM:StngEvRcvr";
    private static final String CNAME = "SettingsEventReceiver";

	private SettingsEventListener mSettingsEventListener = null;

	//backkey enable
	private static final String ACTION_ENABLE_BACKKEY = "jp.co.velralio.advop.settings2.GET_ENABLE_BACKKEY";
    private static final String ENABLE_BACKKEY_KEY = "ENABLE";

	public SettingsEventReceiver() {
		super();
		// Registering here makes the receiver live before setSettingsEventListener is called;
		// broadcasts that arrive in between are dropped by the null check in onReceive.
		registerApplicationContext();
	}

    public void setSettingsEventListener( SettingsEventListener l) {
    	this.mSettingsEventListener = l;
    }

    void registerApplicationContext() {
        String[] actions = {
        		ACTION_ENABLE_BACKKEY
        };
        Context context =SmartSDKApplication.getContext();
        // Without an application context nothing is registered, and the receiver never sees the
        // broadcast.
        if(context != null){
            IntentFilter filter = new IntentFilter();
            for(String act: actions){
                filter.addAction(act);
            }
            context.registerReceiver(this,filter);
        }
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
        Logger.i(CNAME,"onReceive:"+action);
		if (ACTION_ENABLE_BACKKEY.equals(action)) {
			// Defaults to false when the intent has no extras or no ENABLE key.
			boolean isEnable = false;
	        Bundle extras = intent.getExtras();
	        if (extras != null) {
	        	isEnable = extras.getBoolean(ENABLE_BACKKEY_KEY,false);
	        }
	        if(mSettingsEventListener != null) mSettingsEventListener.onBackkeyEnableChange(isEnable);
		}
	}

}
