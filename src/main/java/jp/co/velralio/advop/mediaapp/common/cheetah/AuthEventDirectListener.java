package jp.co.velralio.advop.mediaapp.common.cheetah;

/**
 * 認証イベント通知を受けるリスナ 本リスナは即時イベントである
 */
public interface AuthEventDirectListener {
    /**
     * 認証状態変更通知 即時実装
     * 
     */
    public void onAuthStateChanged();
}
