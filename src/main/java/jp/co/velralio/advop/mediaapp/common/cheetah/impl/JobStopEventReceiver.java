/*
 * Answers two ordered broadcasts about job stopping: the all-job-stop screen request and the
 * stop-key acceptance request. When the package named in the broadcast is this app's own, it puts
 * a "result" boolean in the result extras, aborts the broadcast so later receivers do not get it,
 * and then tells the listener, unless the activity request code is 2000. prepare must be called to
 * register the receiver with the application context for both actions. The listener is set or
 * cleared through a Runnable handed to putFunction under SDKSERVICE_RECEIVER.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.JobStopEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.LaunchCounter;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class JobStopEventReceiver
    extends BroadcastReceiver {

    private static final String CNAME = JobStopEventReceiver.class.getSimpleName();
    private static final String ALL_JOB_STOP_SCREEN_ASK =
                                                        "jp.co.velralio.advop.legacyappmanager.ALL_JOB_STOP_SCREEN_ASK";
    private static final String JOB_STOP_KEY_ACCEPT_ASK =
                                                        "jp.co.velralio.advop.monitorservice.JOB_STOP_KEY_ACCEPT_ASK";
    /**
     * Single listener; null means events are answered and aborted but nobody is told.
     */
    private JobStopEventListener mJobStopEventListener = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(CNAME, "onReceive()");
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        // With no extras neither action is handled; only the action is logged.
        if (extras != null) {
            if (ALL_JOB_STOP_SCREEN_ASK.equals(action)) {
                Logger.i(CNAME, "ALL_JOB_STOP_SCREEN_ASK");
                Bundle intentExtras = intent.getExtras();
                String packageName = SmartSDKApplication.getContext().getPackageName();
                // Compared with equals on this package name, so a missing extra (null) never
                // matches and the broadcast passes on untouched.
                if (packageName.equals(intentExtras.getString("enable_screen_package_name"))) {
                    Logger.d(CNAME, "packageName:"
                                    + intentExtras.getString("enable_screen_package_name"));
                    Bundle retExtras = new Bundle();
                    // This app answers false to the all-job-stop screen request.
                    retExtras.putBoolean("result", false);
                    setResultExtras(retExtras);
                    // Reply and abort come before the request-code check, so they happen even when
                    // the listener is skipped.
                    abortBroadcast();
                    // Request code 2000 is, per the log text, the scan preview; while it shows no
                    // event goes out.
                    if (MediaAppApplication.getIns().getActivityReqCode() == 2000) {
                        Logger.i(CNAME, "allJobStop disable, because scan preview showing.");
                    } else {
                        // The launch counter records SHOW_ALL_JOB_STOP even when no listener is
                        // registered.
                        LaunchCounter.getCounter().setLaunchEvent(LaunchCounter.LaunchEvent.SHOW_ALL_JOB_STOP);
                        if (mJobStopEventListener != null) {
                            mJobStopEventListener.onJobStopEvent(JobStopEvent.JOB_STOP_ALL_EVENT);
                        }
                    }
                }
            } else if (JOB_STOP_KEY_ACCEPT_ASK.equals(action)) {
                Logger.i(CNAME, "JOB_STOP_KEY_ACCEPT_ASK");
                Bundle intentExtras = intent.getExtras();
                String packageName = SmartSDKApplication.getContext().getPackageName();
                if (packageName.equals(intentExtras.getString("package_name"))) {
                    Bundle retExtras = new Bundle();
                    // Unlike the screen request, the stop-key request is answered true.
                    retExtras.putBoolean("result", true);
                    setResultExtras(retExtras);
                    abortBroadcast();
                    // The same request code 2000 check as above, but no launch counter event is
                    // recorded for the stop key.
                    if (MediaAppApplication.getIns().getActivityReqCode() == 2000) {
                        Logger.i(CNAME, "jobStop disable, because scan preview showing.");
                    } else if (mJobStopEventListener != null) {
                        mJobStopEventListener.onJobStopEvent(JobStopEvent.JOB_STOP_EVENT);
                    }
                }
            }
        }
        Logger.i(CNAME, "action = [" + action + "]");
    }

    /**
     * Add a listener object to receive a stop event
     * @param jobStopEventListener
     */
    public void registJobStopEventListener(final JobStopEventListener jobStopEventListener) {
        MediaAppApplication.getIns().getSystemFacade()
                .putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {
                    @Override
                    public void run() {
                        mJobStopEventListener = jobStopEventListener;
                    }
                });
    }

    /**
     * Remove the added listener
     */
    public void removeJobStopEventListener() {
        MediaAppApplication.getIns().getSystemFacade()
                .putFunction(HandlerID.SDKSERVICE_RECEIVER, new Runnable() {
                    @Override
                    public void run() {
                        mJobStopEventListener = null;
                    }
                });
    }

    /**
     * Does nothing when the application context is null, so no broadcasts arrive until prepare
     * runs with a context available.
     */
    private void registerApplicationContext() {
        Context context = SmartSDKApplication.getContext();
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            for (String action : getActions()) {
                filter.addAction(action);
            }
            SmartSDKApplication.getContext().registerReceiver(this, filter);
        }
    }

    /**
     * Builds a new array on each call.
     */
    private String[] getActions() {
        String[] actions = { ALL_JOB_STOP_SCREEN_ASK, JOB_STOP_KEY_ACCEPT_ASK };
        return actions;
    }

    /**
     * Registers this receiver for the job stop actions.
     */
    public void prepare() {
        registerApplicationContext();
    }

    /**
     * JOB_STOP_ALL_EVENT comes from the screen request and JOB_STOP_EVENT from the stop-key
     * request.
     */
    public enum JobStopEvent {
        JOB_STOP_ALL_EVENT,
        JOB_STOP_EVENT
    }
}
