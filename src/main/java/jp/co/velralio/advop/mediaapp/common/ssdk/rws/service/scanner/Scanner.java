/*
 * Client for the scanner service's REST endpoints, with one method per endpoint. Each method
 * builds a request from the caller's Request, an HTTP method and a fixed path through the
 * inherited build, sends it with execute, decodes the UTF-8 body as JSON, and then switches on the
 * status code. An accepted code wraps the raw response and the decoded body in a typed Response.
 * Every other code throws an InvalidResponseException built from the response and the body. Apart
 * from constants, the class keeps no fields of its own.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ApiClient;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.PostDispInfoResponseBody;

/**
 * RWS API スキャナー API のクライアントクラス.
 *
 */
public class Scanner extends ApiClient {
	/**
	 * クラス名.
	 */
	private static final String CNAME = "Scanner";

    /** REST PATH */
    private static final String REST_PATH_CAPABILITY = "/rws/service/scanner/capability";
    /**
     * Shared by createJob and getJobList; only the HTTP method passed to build, POST versus GET,
     * tells the two calls apart.
     */
    private static final String REST_PATH_JOBS = "/rws/service/scanner/jobs";
    private static final String REST_PATH_STATUS = "/rws/service/scanner/status";
    private static final String REST_PATH_CONFIGURATION = "/rws/service/scanner/configuration";
    private static final String REST_PATH_STARTUP_INFO = "/rws/service/scanner/startupInfo";
    private static final String REST_PATH_DISP_INFO = "/rws/service/scanner/dispInfo";
    private static final String REST_PATH_AUTH_RESTRICTION = "/rws/service/scanner/authRestriction";
    private static final String REST_PATH_VALIDATE_CERTIFICATION = "/rws/service/scanner/validateCertification";

	/**
	 * コンストラクタ.
	 */
	public Scanner() {
		super();
	}

    /**
     * コンストラクタ.
     *
     * @param context RestContext クラス
     */
    public Scanner(RestContext context) {
        super(context);
    }

    /**
     * 機能情報取得
     * @param request HTTPリクエスト
     * @return レスポンス
     * @throws IOException
     * @throws InvalidResponseException
     */
    public Response<GetCapabilityResponseBody> getCapability(Request request) throws IOException, InvalidResponseException{

		// Nothing here catches IOException, so one thrown by execute or by reading the body
		// propagates unchanged and no status check happens.
		RestResponse restResponse = execute(build("GET", REST_PATH_CAPABILITY, request));

		// The body is decoded before the status check, so the same map serves both the success
		// wrapper and the exception thrown on an error status.
		Map<String, Object> body = GenericJsonDecoder.decodeToMap (restResponse.makeContentString("UTF-8"));

		// Only 200 counts as success; any other code, including other 2xx codes, falls to default
		// and throws.
		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
		    return new Response<GetCapabilityResponseBody> (restResponse, new GetCapabilityResponseBody(body));
		default:
		    // Both the raw response and the decoded error map go into the exception for the
		    // caller.
		    throw Utils.createInvalidResponseException (restResponse, body);
		}
    }

    /**
     * ジョブ登録
     * @param request HTTPリクエスト
     * @return レスポンス
     * @throws IOException
     * @throws InvalidResponseException
     */
    public Response<CreateJobResponseBody> createJob(Request request) throws IOException, InvalidResponseException{

		RestResponse restResponse = execute(build("POST", REST_PATH_JOBS, request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap (restResponse.makeContentString("UTF-8"));

		// 201 Created and 200 OK are both success and wrap the same body, so either status yields
		// the same CreateJobResponseBody type.
		switch (restResponse.getStatusCode()) {
		case 201: /* 201 Created */
		    return new Response<CreateJobResponseBody> (restResponse, new CreateJobResponseBody(body));
		case 200: /* 200 OK */
		    return new Response<CreateJobResponseBody> (restResponse, new CreateJobResponseBody(body));
		default:
		    // On an error status, the toString of each top-level value in the body is passed to
		    // Logger.d with this class name before the exception is thrown; an empty body passes
		    // nothing.
		    for(String key : body.keySet()){
		    	Logger.d(CNAME, body.get(key).toString());
		    }
		    throw Utils.createInvalidResponseException (restResponse, body);
		}
    }

    /**
     * 装置状態取得
     * @param request HTTPリクエスト
     * @return レスポンス
     * @throws IOException
     * @throws InvalidResponseException
     */
    public Response<GetScannerStatusResponseBody> getScannerStatus(Request request) throws IOException, InvalidResponseException{

		RestResponse restResponse = execute(build("GET", REST_PATH_STATUS, request));

		// This is the only call here that passes an extra true flag to decodeToMap; its effect is
		// defined by GenericJsonDecoder, not here.
		Map<String, Object> body = GenericJsonDecoder.decodeToMap (restResponse.makeContentString("UTF-8"), true);

		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
		    return new Response<GetScannerStatusResponseBody> (restResponse, new GetScannerStatusResponseBody(body));
		default:
		    throw Utils.createInvalidResponseException (restResponse, body);
		}
    }

    /**
     * Config情報定義取得
     * @param request HTTPリクエスト
     * @return レスポンス
     * @throws IOException
     * @throws InvalidResponseException
     */
    public Response<GetConfigurationResponseBody> getConfiguration(Request request) throws IOException, InvalidResponseException{

		RestResponse restResponse = execute(build("GET", REST_PATH_CONFIGURATION, request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap (restResponse.makeContentString("UTF-8"));

		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
		    return new Response<GetConfigurationResponseBody> (restResponse, new GetConfigurationResponseBody(body));
		default:
		    throw Utils.createInvalidResponseException (restResponse, body);
		}
    }

    /**
	 * 許可入力取得.
	 * @param request HTTPリクエスト
	 * @return レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException InvalidResponseException
	 */
	public Response<GetAuthRestrictionResponseBody> getAuthRestriction(Request request) throws IOException, InvalidResponseException{

		RestResponse restResponse = execute(build("GET", REST_PATH_AUTH_RESTRICTION, request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap (restResponse.makeContentString("UTF-8"));

		// As with the other GET endpoints, only 200 is success here.
		switch(restResponse.getStatusCode()){
		case 200:
			return new Response<GetAuthRestrictionResponseBody>(restResponse, new GetAuthRestrictionResponseBody(body));
		default:
			throw Utils.createInvalidResponseException(restResponse, body);
		}
	}

	/**
	 * 端末の起動情報取得.
	 * @param request HTTPリクエスト
	 * @return レスポンス
	 * @throws IOException IOException
	 * @throws InvalidResponseException
	 * InvalidResponseException
	 */
	public Response<GetStartUpInfoResponseBody> getStartUpInfo(Request request) throws IOException, InvalidResponseException{

		RestResponse restResponse = execute(build("GET", REST_PATH_STARTUP_INFO, request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap (restResponse.makeContentString("UTF-8"));

		// The SDK version is taken from the X-SmartSDK-Version response header, not from the body.
		// It is read before the status check but used only on 200, where it is stored in
		// GetStartUpInfoResponseBody and returned by getSmartSDKVersion.
		String version = (String)restResponse.getAllHeaders().get("X-SmartSDK-Version");

		switch (restResponse.getStatusCode()) {
		case 200:
		    return new Response<GetStartUpInfoResponseBody> (restResponse, new GetStartUpInfoResponseBody(body, version));
		default:
		    throw Utils.createInvalidResponseException (restResponse, body);
		}
	}

	/**
	 * スキャンジョブリスト取得
	 * @param request HTTPリクエスト
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<GetJobListResponseBody> getJobList(Request request) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("GET", REST_PATH_JOBS, request));

		// Unlike the other methods, decoding waits until the status is known. A success body is
		// decoded as a list of maps, while an error body is decoded as a single map for the
		// exception.
		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
			List<Map<String, Object>> body = GenericJsonDecoder.decodeToList(restResponse.makeContentString("UTF-8"));
			return new Response<GetJobListResponseBody> (restResponse, new GetJobListResponseBody(body));
		default:
		    Map<String, Object> errorBody = GenericJsonDecoder.decodeToMap (restResponse.makeContentString("UTF-8"));
		    throw Utils.createInvalidResponseException (restResponse, errorBody);
		}
	}

	/**
	 * 表示情報登録
	 * @param request HTTPリクエスト
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<PostDispInfoResponseBody> postDispInfo(Request request) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("POST", REST_PATH_DISP_INFO, request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap (restResponse.makeContentString("UTF-8"));

		// 200 OK and 202 Accepted are both treated as success and wrap the same
		// PostDispInfoResponseBody; any other code throws.
		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
			return new Response<PostDispInfoResponseBody> (restResponse, new PostDispInfoResponseBody(body));
		case 202: /* 202 Accepted */
			return new Response<PostDispInfoResponseBody> (restResponse, new PostDispInfoResponseBody(body));
		default:
		    throw Utils.createInvalidResponseException (restResponse, body);
		}
	}

	/**
	 * 証明書検証
	 * @param request HTTPリクエスト
	 * @return レスポンス
	 * @throws IOException
	 * @throws InvalidResponseException
	 */
	public Response<PostValidateCertificationResponseBody> postValidateCertification(Request request) throws IOException, InvalidResponseException {

		RestResponse restResponse = execute(build("POST", REST_PATH_VALIDATE_CERTIFICATION, request));

		Map<String, Object> body = GenericJsonDecoder.decodeToMap (restResponse.makeContentString("UTF-8"));

		// Only 200 is success for certificate validation; any other status, including other 2xx
		// codes, throws with the decoded body.
		switch (restResponse.getStatusCode()) {
		case 200: /* 200 OK */
			return new Response<PostValidateCertificationResponseBody> (restResponse, new PostValidateCertificationResponseBody(body));
		default:
		    throw Utils.createInvalidResponseException (restResponse, body);
		}
	}

}
