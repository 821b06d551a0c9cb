package jp.co.velralio.advop.mediaapp.common.ssdk.rws.property;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;

/**
 * That’s Quickの環境設定機能をRESTまたはRESTクライアントとして実装する為のファサードです。<br>
 * 
 * @see DeviceProperty
 */
public interface SsdkPropertyFacade {
	/**
	 * カスタム用紙のユーザー登録名と用紙サイズの対応表を取得します。<br>
	 * 
	 * @param req          HTTPリクエスト
	 * @return HTTPレスポンス
	 * @throws IOException              I/Oエラー
	 * @throws InvalidResponseException 不正なHTTPレスポンスがかえってきた場合
	 */
	Response<GetCustomPaperNameListBody> getCustomPaperNameList(Request req) throws IOException, InvalidResponseException;
	
	/**
     * デバイス情報を取得します。<br>
     * 
     * @param req
     *            HTTPリクエスト
     * @return HTTPレスポンス
     * @throws IOException
     *             I/Oエラー
     * @throws InvalidResponseException
     *             不正なHTTPレスポンスがかえってきた場合
     */
	Response<GetDeviceInfoResponseBody> getDeviceInfo(Request req) throws IOException, InvalidResponseException;
	
	/**
     * デバイス動作設定情報を取得します。<br>
     * 
     * @param req
     *            HTTPリクエスト
     * @return HTTPレスポンス
     * @throws IOException
     *             I/Oエラー
     * @throws InvalidResponseException
     *             不正なHTTPレスポンスがかえってきた場合
     */
    Response<GetSystemParameterResponseBody> getSystemParameters(Request req) throws IOException, InvalidResponseException;

}
