package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.BinaryResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.EmptyResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.PostDispInfoResponseBody;

/***************************************************************************
 * SmartSDKのScannerAPIのラッパーインタフェース.
 **************************************************************************/
public interface SsdkScannerFacade {

	/**
	 * 機能情報取得.
	 *
	 * @param request request クラス
	 * @return response レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public abstract Response<GetCapabilityResponseBody> getCapability(
			Request request) throws IOException, InvalidResponseException;

	/**
	 * ジョブ登録.
	 *
	 * @param request request クラス
	 * @return response レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public abstract Response<CreateJobResponseBody> createJob(Request request)
			throws IOException, InvalidResponseException;

	/**
	 * 装置状態取得.
	 *
	 * @param request request クラス
	 * @return response レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public abstract Response<GetScannerStatusResponseBody> getScannerStatus(
			Request request) throws IOException, InvalidResponseException;

	/**
	 * 許可入力取得.
	 *
	 * @param request request クラス
	 * @return response レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public abstract Response<GetAuthRestrictionResponseBody> getAuthRestriction(
			Request request) throws IOException, InvalidResponseException;

	/**
	 * 端末の起動情報取得.
	 *
	 * @param request request クラス
	 * @return response レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public abstract Response<GetStartUpInfoResponseBody> getStartUpInfo(
			Request request) throws IOException, InvalidResponseException;

	/**
	 * Config情報定義取得.
	 *
	 * @param request request クラス
	 * @return response レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public abstract Response<GetConfigurationResponseBody> getConfiguration(
			Request request) throws IOException, InvalidResponseException;

	/**
	 * スキャンジョブリスト取得.
	 *
	 * @param request request クラス
	 * @return response レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public abstract Response<GetJobListResponseBody> getJobList(Request request)
			throws IOException, InvalidResponseException;

	/* File API */

	/**
	 * ファイル削除.
	 *
	 *
	 * @param request request クラス
	 * @param fileId ファイルID
	 * @return response レスポンス
	 * @throws InvalidResponseException InvalidResponseException
	 * @throws IOException IOException
	 */
	public abstract Response<EmptyResponseBody> deleteFile(Request request,
			String fileId) throws IOException, InvalidResponseException;

	/**
	 * ファイルパス取得.
	 *
	 *
	 * @param request request クラス
	 * @param fileId ファイルID
	 * @return response レスポンス
	 * @throws InvalidResponseException InvalidResponseException
	 * @throws IOException IOException
	 */
	public abstract Response<FilePathResponseBody> getFilePath(Request request,
			String fileId) throws IOException, InvalidResponseException;

	/**
	 * ファイル取得.
	 *
	 *
	 * @param request request クラス
	 * @param fileId ファイルID
	 * @return response レスポンス
	 * @throws InvalidResponseException InvalidResponseException
	 * @throws IOException IOException
	 */
	public abstract Response<BinaryResponseBody> getFile(Request request,
			String fileId) throws IOException, InvalidResponseException;

	/**
	 * サムネイル取得.
	 *
	 *
	 * @param request request クラス
	 * @param fileId ファイルID
	 * @return response レスポンス
	 * @throws InvalidResponseException InvalidResponseException
	 * @throws IOException IOException
	 */
	public abstract Response<BinaryResponseBody> getThumbnail(Request request,
			String fileId) throws IOException, InvalidResponseException;

	/**
	 * スキャン済みファイルのOCRテキストデータ取得
	 *
	 *
	 * @param request request クラス
	 * @param fileId ファイルID
	 *
	 * @throws InvalidResponseException InvalidResponseException
	 * @throws IOException IOException
	 */
	public abstract Response<GetOcrTextResponseBody> getOcrText(
			Request request, String fileId) throws IOException,
			InvalidResponseException;

	/**
	 * ログのファイル添付.
	 *
	 *
	 * @param request request クラス
	 * @param logId ログID
	 * @param logQuery パラメータ
	 * @throws InvalidResponseException InvalidResponseException
	 * @throws IOException IOException
	 */
	public abstract Response<EmptyResponseBody> updateLog(Request request,
			String logId, String logQuery) throws IOException, InvalidResponseException;

	/* Job API */

	/**
	 * ジョブのステータス取得.
	 *
	 * @param request request クラス
	 * @param jobId String
	 * @throws InvalidResponseException InvalidResponseException
	 * @throws IOException IOException
	 * @return response レスポンス
	 */
	public abstract Response<GetScanJobStatusResponseBody> getJobStatus(
			Request request, String jobId) throws IOException,
			InvalidResponseException;

	/**
	 * 表示情報登録.
	 *
	 * @param request request クラス
	 * @return response レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public abstract Response<PostDispInfoResponseBody> postDispInfo(
			Request request) throws IOException, InvalidResponseException;

	/**
	 * 証明書検証.
	 *
	 * @param request request クラス
	 * @return response レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public abstract Response<PostValidateCertificationResponseBody> postValidateCertification(
			Request request) throws IOException, InvalidResponseException;

	/**
	 * ジョブのステータス更新.
	 *
	 *
	 * @param request request クラス
	 * @param jobId String
	 * @return response レスポンス
	 * @throws InvalidResponseException InvalidResponseException
	 * @throws IOException IOException
	 */
	public abstract Response<EmptyResponseBody> updateJobStatus(
			Request request, String jobId) throws IOException,
			InvalidResponseException;

	/* Log API */

	/**
	 * ログ作成.
	 *
	 *
	 * @param request request クラス
	 * @param jobId ジョブID
	 * @return response レスポンス
	 * @throws InvalidResponseException InvalidResponseException
	 * @throws IOException IOException
	 */
	public abstract Response<CreateLogResponseBody> createLog(Request request,
			String jobId) throws IOException, InvalidResponseException;

}
