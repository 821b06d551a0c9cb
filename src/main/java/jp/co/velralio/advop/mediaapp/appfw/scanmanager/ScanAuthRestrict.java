package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.AuthRestriction;

/**
 * 許可制限クラス。
 */
public interface ScanAuthRestrict {
	/**
	 * スキャナ機能に対する認証許可・制限のチェックを行う。
	 * @return 認証状態
	 */
	abstract Message authRestrictScannerFunc();
	/**
	 * スキャナ機能に対する認証状態を取得。
	 * RESTサービスに対してgetAuthRestrictionsリクエストを行う。
	 * @param authRestrict 認証許可・制限情報
	 * @return falseの場合に通信エラー。
	 */
	abstract boolean scanGetRestrictTask(AuthRestriction authRestrict);

	/**
	 * 許可・制限のデバイスを追加する。
	 * @param device デバイス
	 */
	abstract public void addRestrictDevice(String device);
	/**
	 * 保持している許可・制限のデバイスをすべて削除する。
	 */
	abstract public void clearRestrictDeviceValues();
	/**
	 * ユーザーが選択したデバイスを保持する。
	 * @param device デバイス
	 */
	abstract public void setCurRestrictDevice(String device);
	/**
	 * ログイン許可を保持する。
	 * @param auth 許可状態
	 */
	abstract public void setLoginPermission(boolean auth);
	/**
	 * ログイン許可されているかを取得。
	 * @return 許可状態
	 */
	abstract public boolean getLoginPermission();
	/**
	 * ユーザーが選択したデバイスを取得。
	 * @return デバイス
	 */
	abstract public String getCurRestrictDevice();

	/**
	 * 許可・制限のデバイスリストを取得する。
	 * 存在しない場合は空の配列を返す。
	 * @return デバイス名リスト
	 */
	abstract public List<String> getRestrictDevice();

	/**
	 * 設定されている許可・制限のデバイス数を取得する。
	 * @return true:許可・制限のログインが一つ、false:許可・制限のログイン複数存在
	 */
	abstract public boolean getIsOnlyOneAuthDevice();
	/**
	 * 設定されている許可・制限のデバイス数を設定する。
	 * @param isOnly
	 */
	abstract public void setIsOnlyOneAuthDevice(boolean isOnly);
	/**
	 * アプリ起動時に許可・制限のデバイスを取得済みかを取得する。
	 * @return true:取得済み、false:未取得
	 */
	abstract public boolean getIsRestrictDevaiceGet();
	/**
	 * 許可・制限のデバイスを取得済みかを設定する。
	 * @param getFlg
	 */
	abstract public void setIsRestrictDeviceGet(boolean getFlg);
	/**
	 * スキャナ機能に対する認証許可・制限のチェックがされているかを返す。
	 * @return true:取得済み、false:未取得
	 */
	abstract public boolean getAuthRestrictChecked();
	/**
	 * スキャナ機能に対する認証許可・制限情報が送信されたかを返す。
	 * @return true:サービスから初回通知あり、false:未通知
	 */
	abstract public boolean getIsAuthByDevice();
	/**
	 * スキャナ機能に対する認証許可・制限のチェックがされたかを設定する。
	 * @param checkFlg
	 */
	abstract public void setAuthRestrictChecked(boolean checkFlg);
	/**
	 * スキャナ機能に対する認証許可・制限が送信された状態を設定する。
	 * @param isAuth
	 */
	abstract public void setIsAuthByDevice(boolean isAuth);
	/**
	 * スキャナ機能に対する認証許可・制限結果のAuthRestrictを設定。
	 * @param auth
	 */
	abstract public void setFirstBootRetAuth(AuthRestriction auth);
	/**
	 * ビルトインレイアウトエディタから取得したユーザーコードを保持する。
	 * @param userCode ユーザーコード
	 */
	abstract public void setUserCode(String userCode);
	/**
	 * ビルトインレイアウトエディタから取得した保持しているユーザーコードを返す。
	 * @return ユーザーコード文字列
	 */
	abstract public String getUserCode();
	/**
	 * メッセージIDがscanサービス以外の許可制限かを判定する。
	 * @param msgId
	 * @return true:scanからの許可・制限メッセージでない,false:scanからの許可・制限メッセージ
	 */
	abstract public boolean isAuthRestrictMsg(String msgId);
	/**
	 * 保持しているAuthRestrictionsのインスタンスから、デバイス種別に対応するメッセージIDを取得する
	 * @param deviceName
	 * @return 対応するメッセージID、不正なデバイス名の場合はnull
	 */
	abstract public String getRestrictMsgId(String deviceName);
	/**
	 * 指定したデバイスのメッセージIDにshowDialogフラグが立っているかを調べる
	 * @param deviceName
	 * @return true:showDialogフラグが立っている, false:showDialogフラグが立っていない
	 */
	abstract public boolean isShowDialogDevice(String deviceName);
	/**
	 *  ScanRestrictionsのScanService監視タスク実行待ち用のCountDownLatchを取得する.<br>
	 * @return 同期用CountDownLatch
	 */
	abstract public CountDownLatch getAuthRestrictLatch();
	/**
	 * 保持している認証許可・制限の状態をリセットする
	 */
	abstract public void resetAuthRestrict();
}
