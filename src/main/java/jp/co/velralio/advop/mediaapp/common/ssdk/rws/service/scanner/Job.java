package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.io.IOException;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ApiClient;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.BinaryResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.EmptyResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;

/**
 * RWS API スキャンジョブ API のクライアントクラス.
 * 1つのスキャンジョブ (/rws/service/scanner/jobs/{jobId}) とその下のファイル、OCRテキスト、
 * サムネイル、ログを扱う.
 */
public class Job extends ApiClient {

	/** REST PATH */
	private static final String REST_PATH_JOB = "/rws/service/scanner/jobs/%s";
	private static final String REST_PATH_FILE = REST_PATH_JOB + "/file";
	private static final String REST_PATH_OCR_TEXT = REST_PATH_JOB + "/ocrtext";
	private static final String REST_PATH_THUMBNAIL = REST_PATH_JOB + "/thumbnail";
	private static final String REST_PATH_LOG = REST_PATH_JOB + "/log";
	private static final String REST_PATH_LOG_ID = REST_PATH_LOG + "/%s";

	/**
	 * コンストラクタ.
	 */
	public Job() {
		super();
	}

	/**
	 * コンストラクタ.
	 *
	 * @param context RestContext クラス
	 */
	public Job(RestContext context) {
		super(context);
	}

	/**
	 * ジョブ状態取得. 200 のみ成功.
	 * @param request HTTPリクエスト
	 * @param jobId ジョブID
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<GetScanJobStatusResponseBody> getJobStatus(Request request, String jobId) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("GET", String.format(REST_PATH_JOB, jobId), request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
			return new Response<GetScanJobStatusResponseBody>(restResponse, new GetScanJobStatusResponseBody(body));
		default:
			throw Utils.createInvalidResponseException(restResponse, body);
		}
	}

	/**
	 * ジョブ状態更新. 202 と 200 (ユーザーコード指定時) を成功とする.
	 * @param request HTTPリクエスト
	 * @param jobId ジョブID
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<EmptyResponseBody> updateJobStatus(Request request, String jobId) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("PUT", String.format(REST_PATH_JOB, jobId), request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

		switch (restResponse.getStatusCode()) {
		case 202: /* 202 Accepted */
		case 200: /* 200 OK */
			return new Response<EmptyResponseBody>(restResponse, new EmptyResponseBody(body));
		default:
			throw Utils.createInvalidResponseException(restResponse, body);
		}
	}

	/**
	 * スキャンしたファイルのパス取得 (クエリ getMethod=filePath). 200 のみ成功.
	 * @param request HTTPリクエスト
	 * @param jobId ジョブID
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<FilePathResponseBody> getFilePath(Request request, String jobId) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("GET", String.format(REST_PATH_FILE, jobId), request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
			return new Response<FilePathResponseBody>(restResponse, new FilePathResponseBody(body));
		default:
			throw Utils.createInvalidResponseException(restResponse, body);
		}
	}

	/**
	 * スキャンしたファイルの取得 (クエリ getMethod=direct). 200 のみ成功し、本文はバイナリのまま返す.
	 * @param request HTTPリクエスト
	 * @param jobId ジョブID
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<BinaryResponseBody> getFile(Request request, String jobId) throws IOException, InvalidResponseException {
		return getBinary(String.format(REST_PATH_FILE, jobId), request);
	}

	/**
	 * スキャンしたファイルの削除. 200 のみ成功.
	 * @param request HTTPリクエスト
	 * @param jobId ジョブID
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<EmptyResponseBody> deleteFile(Request request, String jobId) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("DELETE", String.format(REST_PATH_FILE, jobId), request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
			return new Response<EmptyResponseBody>(restResponse, new EmptyResponseBody(body));
		default:
			throw Utils.createInvalidResponseException(restResponse, body);
		}
	}

	/**
	 * サムネイル取得. 200 のみ成功し、本文はバイナリのまま返す.
	 * @param request HTTPリクエスト
	 * @param jobId ジョブID
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<BinaryResponseBody> getThumbnail(Request request, String jobId) throws IOException, InvalidResponseException {
		return getBinary(String.format(REST_PATH_THUMBNAIL, jobId), request);
	}

	/**
	 * OCRテキスト取得. 200 のみ成功.
	 * @param request HTTPリクエスト
	 * @param jobId ジョブID
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<GetOcrTextResponseBody> getOcrText(Request request, String jobId) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("GET", String.format(REST_PATH_OCR_TEXT, jobId), request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
			return new Response<GetOcrTextResponseBody>(restResponse, new GetOcrTextResponseBody(body));
		default:
			throw Utils.createInvalidResponseException(restResponse, body);
		}
	}

	/**
	 * ジョブログ登録. 201 のみ成功.
	 * @param request HTTPリクエスト
	 * @param jobId ジョブID
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<CreateLogResponseBody> createLog(Request request, String jobId) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("POST", String.format(REST_PATH_LOG, jobId), request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

		switch (restResponse.getStatusCode()) {
		case 201: /* 201 Created */
			return new Response<CreateLogResponseBody>(restResponse, new CreateLogResponseBody(body));
		default:
			throw Utils.createInvalidResponseException(restResponse, body);
		}
	}

	/**
	 * ジョブログ更新. 200 のみ成功.
	 * @param request HTTPリクエスト
	 * @param jobId ジョブID
	 * @param logId ログID
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<EmptyResponseBody> updateLog(Request request, String jobId, String logId) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("PUT", String.format(REST_PATH_LOG_ID, jobId, logId), request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));

		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
			return new Response<EmptyResponseBody>(restResponse, new EmptyResponseBody(body));
		default:
			throw Utils.createInvalidResponseException(restResponse, body);
		}
	}

	/**
	 * バイナリ本文の GET. 成功時は本文をデコードせず、エラー時のみ JSON としてデコードする.
	 */
	private Response<BinaryResponseBody> getBinary(String path, Request request) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("GET", path, request));

		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
			return new Response<BinaryResponseBody>(restResponse, new BinaryResponseBody(restResponse.getContent()));
		default:
			Map<String, Object> errorBody = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
			throw Utils.createInvalidResponseException(restResponse, errorBody);
		}
	}
}
