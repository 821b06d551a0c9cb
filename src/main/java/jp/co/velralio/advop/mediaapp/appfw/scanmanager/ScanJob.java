package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.define.WriteErrorCode;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.ScanException;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobState;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;

/**
 * Operations on one scan job. The scan, continue, cancel and end calls are synchronous, return
 * whether the request went through, and throw ScanException. Status changes reach callers through
 * the registered ScanJobListener and ScanJobAttributeListener rather than through return values.
 */
public interface ScanJob{

	public void initScanJob();
	
	public void endWaitWriting();

	/**
	 * ジョブがキャンセル可能かを判断する。
	 * ジョブがペンディングかコンティニュー状態のときに可能
	 * 
	 * @return ジョブがキャンセル可能の場合はtrue
	 */
	public boolean isHandlerAvailable();

	/**
	 * ジョブのアクションを行う。
	 * 実行時のアクションは、プレビュー＋コピー、プレビュー＋ストア、ストア、プレビュー、コンティニューで異なる。
	 * @return アクション開始
	 */
	public boolean jobAction() throws ScanException;

	/**
	 * ジョブアトリビュートが更新されたことを各リスナーに通知する。
	 * @param	jobAttr 変化した差分のアトリビュート
	 */
	public void notifyAttributeListeners(ScanJobAttributeSet jobAttr);

	/**
	 * ジョブ状態の変化を各リスナーに通知する。
	 * @param	jobAttr 変化した差分のアトリビュート
	 */
	public void notifyJobListeners(ScanJobAttributeSet jobAttr);

	/**
	 * スキャンジョブを同期開始する。
	 * @param scanRequestAttrSet スキャンのコンディションのアトリビュートセット
	 * @param fileParh ファイルの保存先
	 * @return 開始の可否
	 */
	public boolean scan(ScanRequestAttributeSet scanRequestAttrSet, String fileParh) throws ScanException;

	/**
	 * ペンディング中のスキャンジョブを同期再開する。
	 * @param scanRequestAttrSet スキャンのコンディションのアトリビュートセット
	 * @return 再開の可否
	 */
	public boolean stopedWaitingScanJob(HashScanRequestAttributeSet scanRequestAttrSet) throws ScanException;

	/**
	 * コンティニューするスキャンジョブのユーザーコードを同期更新する。
	 * @param userCode ユーザーコード
	 * @return 更新の成否
	 */
	public boolean continueUserCodeScanJob(String userCode) throws ScanException;

	/**
	 * スキャンジョブを同期継続する。
	 * @param scanRequestAttrSet スキャンのコンディションのアトリビュートセット
	 * @return 継続の可否
	 */
	public boolean continueScanJob(HashScanRequestAttributeSet scanRequestAttrSet) throws ScanException;

	/**
	 * スキャンジョブを同期キャンセルをする。キャンセル可否の確認無し。(シングルジョブ用)
	 * @return キャンセルの可否
	 */
	public boolean cancelScanJob() throws ScanException;
	
	/**
	 * スキャンジョブを同期キャンセルする。
	 * @param jobId 既にジョブIDがある場合に指定する。
	 * @return キャンセルの可否
	 */
	public boolean cancelScanJob(String jobId)  throws ScanException;
	
	/**
	 * スキャンジョブを同期終了する。終了条件を満たさない場合は何も実行しない。
	 * @return 終了の可否
	 */
	public boolean endScanJob()  throws ScanException;
	
	/**
	 * スキャンジョブのプレビュー状態を同期終了する。
	 * @return 終了の可否
	 */
	public boolean endScanPreviewJob() throws ScanException;
	
	/**
	 * スキャンファイルを取得、保存する。
	 * @param jobAttr　アトリビュートセット
	 */
	public void getScannedFile(ScanJobAttributeSet jobAttr)  throws ScanException;

	/**
	 * スキャンファイルを保存する。
	 * 代替保存パスを使って保存しなおす場合に利用。
	 * @return     ENUM::WriteErrorCode - 書き込み結果
	 */
	public WriteErrorCode writeScannedFile() throws FileNotFoundException, IOException;
	
	/**
	 * スキャンファイルを保存する。
	 * 代替保存パスを使って保存しなおす場合に利用。
	 * @return ENUM::WriteErrorCode - 書き込み結果
	 */
	public WriteErrorCode writeScannedFileDirect() throws FileNotFoundException, IOException; 
	

	/**
	 * スキャンファイルを削除する。
	 * @return 削除の可否
	 */
	public boolean deleteScannedFile();

	/**
	 * プレビューキャンセルが予約されているかを取得する。
	 * @return 予約状態
	 */
	public boolean getReservedPreviewCancel();

	/**
	 * プレビューキャンセルの予約状態を設定する。
	 * @param reserved 予約状態
	 */
	public void setReservedPreviewCancel(boolean reserved);

	
	/**
	 * ScanJobのイベントの発行
	 * @param responseBody
	 */
	public void onReceiveJobEvent(GetScanJobStatusResponseBody responseBody);
	

	/**
	 * ジョブリスナーを設定する。
	 * @param listener JobListener
	 */
	public void registScanJobListener(ScanJobListener listener);

	/**
	 * ジョブアトリビュートリスナーを設定する。
	 * @param listener JobAttributeListener
	 */
	public void registScanJobAttributeListener(ScanJobAttributeListener listener);


	/**
	 * ジョブリスナーを削除する。
	 * @param listener JobListener
	 */
	public void removeScanJobListener(ScanJobListener listener);

	/**
	 * ジョブアトリビュートリスナーを削除する。
	 * @param listener JobAttributeListener
	 */
	public void removeScanJobAttributeListener(
			ScanJobAttributeListener listener);

	/**
	 * ScanJobの状態を変更を変更する。
	 * @param jobAttr ジョブのアトリビュートセット
	 */
	public void changeJobStatus(ScanJobAttributeSet jobAttr);

	/**
	 * ジョブIDのセット。ジョブIDは、ScanConfigにもセットしておく。
	 * @param jobId ジョブID
	 */
	public void setCurrentJobId(String jobId);

	/**
	 * ジョブIDの取得。
	 * @return ジョブID
	 */
	public String getCurrentJobId();

	/**
	 * ジョブ終了を判定するのに使う各ジョブの状態。
	 * ジョブのステータスイベントをもとに変更を行う。
	 * @param state ScanJobState
	 */
	public void setScanningState(ScanJobState state);

	/**
	 * ジョブ終了を判定するのに使う各ジョブの状態を取得する。
	 * ジョブのステータスイベントをもとに変更を行う。
	 * @return ScanJobState
	 */
	public ScanJobState getScanningState();
	
	/**
	 * ジョブ終了を判定するのに使う保存の状態をセット。
	 * @param isStopped 保存の停止状態
	 */
	public void setIsStoppedWriting(boolean isStopped);

	/**
	 * 変化した差分をのアトリビュートセットを返す。
	 * @param isStoped 停止状態
	 * 
	 * @return 差分のアトリビュートセット
	 */
	public ScanJobAttributeSet getJobAttributes(boolean isStoped);

	/**
	 * ファイルの設定値を保存するハッシュマップ。
	 * @param file(HashMap)
	 */
	public void setFileSetting(FileSetting file);

	/**
	 * 保存するときに利用する。
	 * ファイルの保存先を保持する。
	 * @param savePath ファイルの保存先
	 */
	public void setSavePath(String savePath);
	
	/**
	 * 現在取得したファイル数をセット
	 */
	public void setScannedPages(int pages);

	/**
	 * 現在取得したファイル数を取得
	 * @return 
	 */
	public int getScannedPages();
	
	/**
	 * 有効ページ数をセット
	 */
	public void setValidPages(int pages);

	/**
	 * 有効ページ数を取得
	 * @return 
	 */
	public int getValidPages();
	
	/**
	 * The job error is held as a String, separate from the ScanJobState passed to
	 * setScanningState.
	 */
	public void setJobError(String error);
	
	public String getJobError();
	
	/*
	 * 真っ赤紙ダイアログ表示済みセット
	 */
	public void setWhietePaperDialogFlag();
	/*
	 * 真っ赤紙ダイアログ表示済み取得
	 */
	public boolean getWhitePaperDialogFlag();
	
	/**
	 * カウントダウントークダイアログ表示値
	 * @param flag
	 */
	public void setCntDwnDialogFlag(boolean flag);
	/**
	 * 上位から送っている場合、カウントダウントークダイアログ表示するかの値
	 * @return 表示するかの値
	 */
	public boolean getCntDwnDialogFlag();
	public void clearScanObject();

	/**
	 * The start and update job-log calls return a boolean result. setLogJobStatus takes a
	 * ScanJobState, the same type used by setScanningState and getScanningState.
	 */
	public boolean startScanJobLog();
	public boolean updateScanJobLog();
	public void setLogJobStatus(ScanJobState logJobstatus);
	
	public void setWaitTime(int waitTime);
	
	public void setIsUnMountPrevieous(boolean isUnMountPrevious);
}
