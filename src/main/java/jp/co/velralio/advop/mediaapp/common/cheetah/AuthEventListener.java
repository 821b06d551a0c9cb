package jp.co.velralio.advop.mediaapp.common.cheetah;

import java.util.LinkedHashMap;

/**
 * 認証関連イベントの通知を受け取るクラスが実装するリスナ
 */
public interface AuthEventListener extends CheetahEventListener {
	
	/**
	 * 認証状態変更通知
	 * 
	 * @param map
	 *            <dl>
	 *            <dt>authStatus
	 *            <dd>認証状態: AuthStatus(add/delete case)</dd>
	 *            </dl>
	 */
	public void onReceiveAuthStateEvent(LinkedHashMap<String, String> map);

	/**
	 * ログイン中ユーザ情報通知
	 * 
	 * @param map
	 *            <dl>
	 *            <dt>userName
	 *            <dd>ユーザ名: LoginUserName</dd>
	 *            <dt>userDomain
	 *            <dd>ドメイン: LoginUserDomain</dd>
	 *            </dl>
	 */
	public void onReceiveLoginUserInfoEvent(LinkedHashMap<String, String> map);
	
	/**
	 * 認証設定変更通知
	 * 
	 * @param map
	 *            <dl>
	 *            <dt>AuthIndispensable
	 *            <dd>本体認証必須: True-あり/False-なし</dd>
	 *            <dt>AuthMode
	 *            <dd>認証方式: True-コード/False-利用者</dd>
	 *            <dt>AuthOtherType
	 *            <dd>ログイン対象: True-あり/False-なし</dd>
	 *            <dt>AuthQrType
	 *            <dd>QRコード利用: True-あり/False-なし</dd>
	 *            <dt>AuthQrLogin
	 *            <dd>QRコードログイン: True-あり/False-なし</dd>
	 *            <dt>AuthMachineState
	 *            <dd>本体管理状態: True-あり/False-なし</dd>
	 *            <dt>SystemDetail
	 *            <dd>システム詳細設定画面: True-表示/False-非表示</dd>
	 *            </dl>
	 */
	public void onReceiveAuthSettingEvent(LinkedHashMap<String, Boolean> map);

}
