package jp.co.velralio.advop.mediaapp.common.cheetah;

import jp.co.velralio.advop.mediaapp.common.cheetah.impl.JobStopEventReceiver;

/**
 * ジョブ中止イベントを通知を受け取るメソッドでリスナ登録する。
 *
 */
public interface JobStopEventListener {
    /**
     * 印刷ジョブ中止イベントを通知するリスナのコールバック
     * @param jobStopEvent イベント種別
     */
    public void onJobStopEvent(JobStopEventReceiver.JobStopEvent jobStopEvent);
}
