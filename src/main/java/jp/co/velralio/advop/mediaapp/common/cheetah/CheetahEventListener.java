package jp.co.velralio.advop.mediaapp.common.cheetah;

/**
 * CHEETAHからのイベント通知を受け取るリスナの基底クラス。
 */
public interface CheetahEventListener {

    /**
     * 各種イベント通知を受け取るメソッド。
     * 
     * @param action
     *            アクション名
     */
    public void onReceiveEvent(String action);

}
