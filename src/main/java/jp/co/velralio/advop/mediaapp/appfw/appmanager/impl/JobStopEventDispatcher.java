/*
 * Listens for job-stop notifications, logs every one, and only for JOB_STOP_ALL_EVENT clears the
 * application's notify-launch flag.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.JobStopEventListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.JobStopEventReceiver;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * ジョブ停止通知を受信するリスナ
 */
public class JobStopEventDispatcher implements JobStopEventListener {
    /** コンポーネント名 */
    static final String CNAME = "JobStopEventDispatcher";

    /**
     * @param jobstopEvent ジョブ停止通知
     */
    @Override
    public void onJobStopEvent(final JobStopEventReceiver.JobStopEvent jobstopEvent) {
        // A null event throws NullPointerException here through toString, before the comparison
        // below.
        Logger.i(CNAME, "onReceiveJobStopEvent event=" + jobstopEvent.toString());

        if (jobstopEvent == JobStopEventReceiver.JobStopEvent.JOB_STOP_ALL_EVENT) {
            Logger.i(CNAME, "setLaunchFlag");
            MediaAppApplication.getIns().setNotifyLaunchFlag(false);
        }
    }
}
