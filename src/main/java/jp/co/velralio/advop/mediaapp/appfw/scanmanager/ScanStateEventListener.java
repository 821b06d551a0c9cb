/*
 * Callback interface through which scan job state changes reach a listener, with one method per
 * state reached: idle, preparation, processing, preview, file processing, canceled, completed,
 * write completed and aborted. It also has callbacks carrying a Message for dialogs and
 * second-line errors, an Object for the countdown and abort-dialog cases, and a map of Integer to
 * Boolean for large-button status.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.define.HighSpeedCtrlAccessResult;

public interface ScanStateEventListener {
	
	/**
	 * 状態がIdleになった際に呼ばれる。
	 */
	public void onReceiveJobIdle();

	/**
	 * 状態がPreparationになった際に呼ばれる。
	 */
	public void onReceiveJobPreparation();	
	
	/**
	 * 状態がProcessingになった際に呼ばれる。
	 */
	public void onReceiveJobProcessing();

	/**
	 * 状態がPreviewになった際に呼ばれる。
	 */
	public void onReceiveJobPreview();
	
	/**
	 * Store処理の状態がProcessingになった場合に呼ばれる。
	 */
	public void onReceiveJobFileProcessing(boolean isFilePreviousUnMount);
	
	/**
	 * ジョブがキャンセルされた場合に呼ばれる。
	 */
	public void onReceiveJobCanceled();
	
	/**
	 * ジョブが終了し状態がPreparationからの遷移(コピー、eCopy)の場合に呼ばれる。
	 */
	public void onReceiveJobPreparationCompleteded();
	
	/**
	 * ジョブが終了し状態が'読取り終了/原稿置き'、'ストア処理中'、ストア+Preview','プレビュー有り','真っ赤紙処理中'の場合に呼ばれる。
	 */
	public void onReceiveJobCompleteded(boolean writeError);
	
	/**
	 * 保存処理が終了し状態が'読取り終了/原稿置き'、'ストア処理中'、ストア+Preview','プレビュー有り','真っ赤紙処理中','パネルからスキャン'の)場合に呼ばれる。
	 */
	public void onReceiveJobWriteCompleteded();

	/**
	 * アボートダイアログが表示された場合に呼ばれる。
	 */
	public void onReceiveJobAbortDialog(Message msgId,Object obj);
	
	/**
	 * ジョブがアボートされた場合に呼ばれる。
	 */
	public void onReceiveJobAborted();

	/**
	 * ダイアログが表示された場合に呼ばれる。
	 */
	public void onReceiveJobDialog(Message msgId);

	/**
	 * ダイアログ表示されている場合、表示速度切替のの為、32-49の画面表示中に2行詳細errからのパニックが表示された場合に呼ばれる。
	 */
	public void onReceiveJobSecondLineMsg(Message errId);
	
	 /**
 	 * 原稿有りと原稿無しのタイマーカウントが始まる一瞬の原稿有りから原稿無しでの表示を防ぐ為に、stoppedWarningとDialogが帰ってくる際に
     * 　真っ赤紙処理かどうか確認して遷移する
     */
	 public void onReceiveJobStoppedCountDown(Object obj);

	/**
	 * ジョブが停止されたときに呼ばれる
	 */
	public void onReceiveJobStoppedWarning();
	
	/**
	 *  画面がスキャン画面かつ状態がPreviewのときに左ボタン側を押された場合に呼ばれる
	 */
	public void onReceiveNotBeChangedPanel(Map<Integer,Boolean> largeButtonStatus);
	
	/**
	 * Delivers a HighSpeedCtrlAccessResult; as with every method here there is no default body, so
	 * each implementer must define it.
	 */
	public void onReceiveHighSpeedCtrlAccessResult(HighSpeedCtrlAccessResult eResult);
}
