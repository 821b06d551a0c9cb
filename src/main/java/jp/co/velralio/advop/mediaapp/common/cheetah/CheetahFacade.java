package jp.co.velralio.advop.mediaapp.common.cheetah;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.Facade;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.common.LockOfflineInfo;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.CheetahEventReceiver;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.MediaEventReceiver;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.define.State;

/**
 * Entry point for CHEETAH requests and event listeners. connect and disconnect are called per
 * FunctionKind at job start and job end. disconnect returns false when another connect had already
 * been called by the time the disconnect finished. stopReceiver is called when CHEETAH ends.
 * getState returns a live map that keeps changing, so copy it deeply before passing it on.
 * Register and remove methods come in pairs. removeConfigChangeEventListener,
 * removeMediaEventListener and removeJobStopEventListener take no argument, while the other remove
 * methods take the listener to remove. The lock and unlock requests for power mode, panel and
 * offline state are paired in the same way, as are the high-speed control start and finish
 * requests. The preview and stream start and end methods report through
 * CheetahEventReceiver.ReceiveFunctionJobEventResult.
 */
public interface CheetahFacade extends Facade {

    /**
     * ジョブ開始時に呼び出す。
     * 
     * @param func
     *            機能種別
     */
    public String connect(FunctionKind func);

    /**
     * 機能種別に対応するジョブが終了した時に呼び出す。
     * 
     * @param func
     *            機能種別
     * @return 切断結果 (True:切断し終わる前に他のconnectを呼ばれていない場合, False: 切断した後、他のconnectがすでに呼ばれている場合)
     */
    public boolean disconnect(FunctionKind func);

    /**
     * CHEETAH終了時に呼び出す。
     *
     */
    public void stopReceiver();

    /**
     * 最新のCheetahの状態を取得する。 引数を変更しても最新の状態が取得される。
     *
     * 状態はいつでも更新されて、取得される状態は変更のないShallow Copy。 外に出す必要があるなら、深いコピーをして出すべし。
     *
     * @return {@link Map}<{@link FunctionKind}, {@link State}>
     */
    public Map<FunctionKind, State> getState();

    /**
     * 共通ダイアログの内容を更新する
     * 
     * @param Alert_jobId
     *            処理ジョブのID
     * @param Alert_dialogTitle
     *            表示メッセージのタイトル
     * @param Alert_dialogMessage
     *            表示メッセージ
     */
    public void updateAlertDialog(String Alert_jobId, String Alert_dialogTitle, String Alert_dialogMessage);

    /**
     * 共通ダイアログを非表示にする
     * 
     * @param Alert_jobId
     *            処理ジョブのID
     * @param Alert_buttonName
     *            ボタンに表示する名前
     */
    public void hideAlertDialog(String Alert_jobId, String Alert_buttonName);

    /**
     * 印刷APIの印刷詳細画面表示からの戻りであるキャンセルイベント関連を通知を受け取るメソッドでリスナ登録する。
     *
     * @param printEventListener
     *            印刷イベントリスナ
     */
    public void registPrintEventListener(PrintEventListener printEventListener);

    /**
     * 印刷APIの印刷詳細画面表示からの戻りであるキャンセルイベント関連を登録したリスナを削除する。
     * <p>
     * リスナを識別して、削除する。
     *
     * @param printEventListener
     *            印刷イベントリスナ
     */
    public void removePrintEventListener(PrintEventListener printEventListener);

    /**
     * スキャンAPIの詳細画面表示からの戻りであるキャンセルイベント関連を通知を受け取るメソッドでリスナ登録する。
     *
     * @param scanEventListener
     *            スキャンイベントリスナ
     */
    public void registScanEventListener(ScanEventListener scanEventListener);

    /**
     * スキャンAPIの詳細画面表示からの戻りであるキャンセルイベント関連を登録したリスナを削除する。
     * <p>
     * リスナを識別して、削除する。
     *
     * @param scanEventListener
     *            スキャンイベントリスナ
     */
    public void removeScanEventListener(ScanEventListener scanEventListener);

    /**
     * 設定項目変更に関するを通知を受け取るメソッドでリスナ登録する。
     *
     * @param configChangeListener
     *            設定項目変更通知リスナ
     */
    public void registConfigChangeEventListener(ConfigChangeListener configChangeListener);

    /**
     * 設定項目変更を登録したリスナを削除する。
     */
    public void removeConfigChangeEventListener();

    /**
     * 認証状態変更通知のリスナを登録する。
     * 
     * @param authEventListener
     *            認証状態変更イベントリスナ
     */
    public void registAuthEventListener(AuthEventListener authEventListener);

    /**
     * 登録した認証状態変更通知のリスナを削除する。
     * 
     * @param authEventListener
     *            認証状態変更イベントリスナ
     */
    public void removeAuthEventListener(AuthEventListener authEventListener);

    /**
     * 認証状態変更通知のリスナを登録する。
     * 
     * @param listener
     *            認証状態変更イベントリスナ
     */
    public void registAuthEventDirectListener(AuthEventDirectListener listener);

    /**
     * 登録した認証状態変更通知のリスナを削除する。
     * 
     * @param listener
     *            認証状態変更イベントリスナ
     */
    public void unregistAuthEventDirectListener(AuthEventDirectListener listener);

    /**
     * 認証情報の受信を要求する。
     * 
     * @param key
     *            キー値
     * @return 結果
     */
    public boolean getReceiveAuthInfo(String key);

    /**
     * 認証状態変更時に値を変更する。
     * 
     * @param key
     *            キー値
     * @param changeStr
     *            変更後の値
     * @return 結果
     */
    public boolean setReceiveAuthLockLogout(String key, String changeStr);

    /**
     * ログインユーザー情報リクエスト
     */
    public void requestLoginUserInfo();
    
    /**
     * キーの打鍵を送る
     */
    public void sendFakeKey();
    
    /**
     * 認証状態すべて取得する
     */
    public LinkedHashMap<String, String> getAuthState();
    
    /**
     * 認証設定をすべて取得する。
     */
    public LinkedHashMap<String, Boolean> getAuthSetting();

    /**
     * Mediaイベント通知のリスナを登録する。
     * 
     * @param listener
     *            Mediaイベントリスナ
     */
    public void registMediaEventListener(MediaEventListener listener);

    /**
     * 登録したMediaイベント通知のリスナを削除する。
     */
    public void removeMediaEventListener();

    /**
     * MediaEventReceiverを取得する
     * 
     * @return MediaEventReceiver
     */
    public MediaEventReceiver getMediaEventReceiver();
    
    /**
     * Mediaタイプ（USB or SD）を指定し、各メディア情報通知リクエストをfacadeに通知する。
     * 
     * @param type
     *            Mediaタイプ
     */
    public void getReceiveMediaStateInfo(MediaType type);

    
    /**
     * ユーザーに通知
     * 
     * @param title
     *            タイトル
     * @param message
     *            メッセージ
     * @param button
     *            ボタン名
     */
    public void displayAlertDialog(String title, String message, String button);
    
    /** 省エネ解除優先アプリ登録 */
    public void setAppStat(String category, int mode, String packageName, int releaseTime);
        
    /** HDD利用可能問合せ */
    public void checkHddAvail();

    /** 筐体構成取得 */
    public void reqGetSysconfig();

    /** HDD起動 */
    public void reqHddOn();
    
    /** 省エネ解除優先アプリ登録取消 */
    public void reqPowerModeActReservationCancel();
    
    /** 省エネ解除優先アプリ登録 */
    public void reqPowerModeActReservation();

    /** ジョブ実行カウントアップ可否問合せ */
    public void reqGetShutdownReady();

    /** システム省電力モード解除可否問合せ */
    public void reqPowerModeAct();

    /** ハイスピード制御開始 */
    public void reqHighSpeedCtrlAccessStart();

    /** ハイスピード制御終了 */
    public void reqHighSpeedCtrlAccessFinish();

    /** ハイスピード制御強制解除 */
    public void reqHighSpeedCtrlAccessForcedFinish();
    
    /** 連携他Java解除待ち */
    public void reqCancelNotifyForegroundApp();
    
    /** 直前Java終了 */
    public void reqNotifyForegroundApp(String packageName);
    
    /** 直前Javaトレイイベント受領登録 */
    public void reqReceiveTrayEventAct(boolean isEnable);
    
    /** ParticipatingOffice用省電力制御連携 省電力モードロックイベント */
    public void reqLockPowerModeAct();
    /** ParticipatingOffice用省電力制御連携 省電力モードアンロックイベント */
    public void reqUnLockPowerModeAct();
    /** ParticipatingOffice用省電力制御連携 操作パネルロックイベント */
    public void reqLockPanelStateAct();
    /** ParticipatingOffice用省電力制御連携 操作パネルアンロックイベント */
    public void reqUnLockPanelStateAct();
    /** ParticipatingOffice用省電力制御連携 オフラインロックイベント */
    public void reqLockOfflineAct();
    /** ParticipatingOffice用省電力制御連携 オフラインアンロックイベント */
    public void reqUnLockOfflineAct();
    /** ParticipatingOffice用省電力制御連携 オフラインアンロックイベント（詳細版） */
    public void reqUnLockOfflineDetailAct();
    /** ParticipatingOffice用省電力制御連携 オフラインロックイベント（詳細版） */
    public void reqLockOfflineDetailAct(LockOfflineInfo lockInfo);

    /** プレビュー連携のソケット接続を開始 */
    public CheetahEventReceiver.ReceiveFunctionJobEventResult startReceivePreviewJobEvent();

    /** プレビュー連携のソケット接続を終了 */
    public CheetahEventReceiver.ReceiveFunctionJobEventResult endReceivePreviewJobEvent();

    /** ストリーム連携のソケット接続を開始 */
    public CheetahEventReceiver.ReceiveFunctionJobEventResult startReceiveStreamJobEvent();

    /** ストリーム連携のソケット接続を終了 */
    public CheetahEventReceiver.ReceiveFunctionJobEventResult endReceiveStreamJobEvent();

    /** ジョブのキャンセルイベントリスナ */
    public void registJobStopEventListener(JobStopEventListener jobStopEventListener);

    /** ジョブのキャンセルイベントリスナ に登録したリスナを削除する。*/
    public void removeJobStopEventListener();
    
    /** 筐体構成通知コールバックのリスナ */
    public void registSystemEventListener(SystemEventListener systemEventListener);

    /** 筐体構成通知コールバックのリスナ に登録したリスナを削除する。*/
    public void removeSystemEventListener(SystemEventListener systemEventListener);

    /** システム制御要求可否を取得 */
    public boolean isSystemSuppress();
    
    /** システム制御要求 */
    public void reqSystemSuppress(boolean isEnable);
    
    /** 利用カウントアップ */
    public void reqCountUpAct(Integer countkey);

    /**
     * Takes the media type, the mount target now in use and the target to switch to. It returns
     * nothing, so the caller gets no outcome from this call.
     */
    public void changeMountTarget(MediaType type, MediaMountTarget oldTarget, MediaMountTarget withNewTarget);

}
