package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

/**
 * プリントジョブの状態変更リスナーのインターフェースです.<br>
 *
 */
public interface PrintJobListener {

    /**
     * プリントジョブ完了時に呼び出されます.<br>
     */
    void onComplete();

    /**
     * プリントファイルのファイル転送終了時に呼び出されます.<br>
     */
    void onFileReadEnd();

}
