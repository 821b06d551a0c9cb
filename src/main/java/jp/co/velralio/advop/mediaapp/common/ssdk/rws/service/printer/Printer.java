/*
 * Client for the printer service's REST endpoints. Each public method builds a request from the
 * caller's Request and a fixed path using the inherited build, sends it with execute, decodes the
 * UTF-8 body as JSON and picks an outcome by HTTP status. The class keeps no instance state of its
 * own, only path constants, so its methods can be called in any order. Statuses a method accepts
 * become a typed Response, and any other status becomes an InvalidResponseException built by Utils
 * from the decoded body. Some methods return 401, 403 and 500 as ordinary responses, so callers
 * must check the status code themselves.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.impl.SystemMessageDispatcher;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ApiClient;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.EmptyResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ErrorResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;

public class Printer extends ApiClient {

    /**
     * Tag passed to Logger; only createJob logs, so only createJob uses it.
     */
    private static final String CNAME = "Printer";

    /**
     * Paths are relative to whatever endpoint build resolves from the ApiClient context.
     */
    private static final String REST_PATH_CAPABILITY = "/rws/service/printer/capability";
    /**
     * Shared by three calls: GET lists jobs, POST creates one, and PUT on this path plus "/" plus
     * a job id cancels one.
     */
    private static final String REST_PATH_JOBS = "/rws/service/printer/jobs";
    private static final String REST_PATH_STATUS = "/rws/service/printer/status";
    private static final String REST_PATH_SUPPORTED_PDL = "/rws/service/printer/supportedPDL";
    private static final String REST_PATH_FILE = "/rws/service/printer/file";
    /**
     * POST here creates thumbnails, and PUT on this path plus "/" plus a job id cancels that
     * preview job.
     */
    private static final String REST_PATH_THUMBNAILS = "/rws/service/printer/thumbnails";
    private static final String REST_PATH_CONFIGURATION = "/rws/service/printer/configuration";
    private static final String REST_PATH_CONFLICTION   = "/rws/service/printer/conflictingSettings";
	private static final String REST_PATH_AUTH_RESTRICTION = "/rws/service/printer/authRestriction";
	private static final String REST_PATH_STARTUP_INFO = "/rws/service/printer/startupInfo";

    public Printer() {
        super();
    }

    /**
     * Hands the context to ApiClient; the no-argument constructor leaves ApiClient to use its own
     * default.
     */
    public Printer(RestContext context) {
        super(context);
    }

    /**
     * Decodes the body before looking at the status so the same map serves either the success body
     * or the exception; only 200 counts as success.
     */
    public Response<GetCapabilityResponseBody> getCapability(final Request request) throws IOException,
            InvalidResponseException {

        String method = "GET";

        RestResponse res = execute(build(method, REST_PATH_CAPABILITY, request));

        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));
        GetCapabilityResponseBody resbody;

        switch (res.getStatusCode()) {
        case 200:
            resbody = new GetCapabilityResponseBody(resbodyJson);
            return new Response<GetCapabilityResponseBody>(res, resbody);
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
    }

    /**
     * A successful job list is a JSON array, so decoding waits until the status is known: 200 is
     * decoded as a list, and any other status is decoded as an error object for the exception.
     */
    public Response<GetJobListResponseBody> getJobList(final Request request) throws IOException,
            InvalidResponseException {

        String method = "GET";
        List<Map<String, Object>> resbodyJsonList;
        Map<String, Object> resbodyJson;
        GetJobListResponseBody resbody;

        RestResponse res = execute(build(method, REST_PATH_JOBS, request));

        switch (res.getStatusCode()) {
        case 200:
            resbodyJsonList = GenericJsonDecoder.decodeToList(res.makeContentString("UTF-8"));
            resbody = new GetJobListResponseBody(resbodyJsonList);
            return new Response<GetJobListResponseBody>(res, resbody);
        default:
            resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
    }

    /**
     * Accepts 200 and 201 as created. A 400 is thrown only when SystemMessageDispatcher classifies
     * it as an exclusive job setting and is otherwise returned. 401, 403 and 500 are returned with
     * their bodies, and every other status is thrown.
     */
    public Response<CreateJobResponseBody> createJob(final Request request) throws IOException,
            InvalidResponseException {

        String method = "POST";
        CreateJobResponseBody resbody;
        InvalidResponseException e;
        Response<CreateJobResponseBody> ret = null;

        RestResponse res = execute(build(method, REST_PATH_JOBS, request));

        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));
        // Logged before branching, so the status is recorded even for outcomes that end in an
        // exception.
        Logger.i(CNAME, "http response: " + res.getStatusCode());
        switch (res.getStatusCode()) {

        case 200:
            resbody = new CreateJobResponseBody(resbodyJson);
            ret = new Response<CreateJobResponseBody>(res, resbody);
            break;
        case 201:
            resbody = new CreateJobResponseBody(resbodyJson);
            ret = new Response<CreateJobResponseBody>(res, resbody);
            break;
        case 400:
            // The exception is built first only to read its parsed error list; it is thrown only
            // if the check below matches.
            e = Utils.createInvalidResponseException(res, resbodyJson);

            // ******************************
            // Log Exception for problem analysis
            for (ErrorResponseBody.Errors error : e.getBody().getErrors()) {
                // Null entries in the error list are skipped rather than dereferenced.
                if (null != error) {
                    String messageId = error.getMessageId();
                    String message = error.getMessage();
                    Logger.e(CNAME, "error messageId: " + messageId);
                    Logger.e(CNAME, "error message: " + message);
                }
            }
            // ******************************

            if (SystemMessageDispatcher.isExclusiveJobSetting(e)) {
                throw e;
            }
            resbody = new CreateJobResponseBody(resbodyJson);
            ret = new Response<CreateJobResponseBody>(res, resbody);
            break;
        case 401:
        case 403:
        case 500:
            resbody = new CreateJobResponseBody(resbodyJson);
            ret = new Response<CreateJobResponseBody>(res, resbody);
            break;
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
        // Each branch that does not throw assigns ret, so the initial null never escapes.
        return ret;
    }

    /**
     * Cancels by PUT on jobs/{jobId} and reuses the create-job body type for the reply. The job id
     * is joined as given, so a null id turns into the literal path segment "null". 202 (accepted)
     * is the success case; 401, 403 and 500 are returned and other statuses thrown.
     */
    public Response<CreateJobResponseBody> cancelJob(final Request request, final String jobId) throws IOException,
            InvalidResponseException {
        String method = "PUT";
        String path = REST_PATH_JOBS + "/" + jobId;
        CreateJobResponseBody resbody;
        Response<CreateJobResponseBody> ret = null;

        RestResponse res = execute(build(method, path, request));

        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));

        switch (res.getStatusCode()) {
        case 202:
            resbody = new CreateJobResponseBody(resbodyJson);
            ret = new Response<CreateJobResponseBody>(res, resbody);
            break;
        case 401:
        case 403:
        case 500:
            resbody = new CreateJobResponseBody(resbodyJson);
            ret = new Response<CreateJobResponseBody>(res, resbody);
            break;
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
        return ret;
    }

    /**
     * Only 200 produces a status body; any other code, including auth failures, is thrown.
     */
    public Response<GetPrinterStatusResponseBody> getPrinterStatus(final Request request) throws IOException,
            InvalidResponseException {

        String path = REST_PATH_STATUS;
        RestResponse res = execute(build("GET", path, request));

        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));
        GetPrinterStatusResponseBody resbody;

        switch (res.getStatusCode()) {
        case 200:
            resbody = new GetPrinterStatusResponseBody(resbodyJson);
            return new Response<GetPrinterStatusResponseBody>(res, resbody);
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
    }

    /**
     * Passes true as a second decoder argument, as getConfiguration does; the other methods use
     * the single-argument form. Only 200 is accepted.
     */
    public Response<GetSupportedPDLResponseBody> getSupportedPDL(final Request request) throws IOException,
            InvalidResponseException {

        String path = REST_PATH_SUPPORTED_PDL;
        RestResponse res = execute(build("GET", path, request));

        // The extra argument is the only difference from how the other endpoints decode their
        // bodies.
        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"), true);
        GetSupportedPDLResponseBody resbody = null;

        switch (res.getStatusCode()) {
        case 200:
            resbody = new GetSupportedPDLResponseBody(resbodyJson);
            return new Response<GetSupportedPDLResponseBody>(res, resbody);
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
    }

    /**
     * Uploads a print file by POST; unlike job creation, only 200 is accepted and every other
     * status, including 201, is thrown.
     */
    public Response<CreatePrintFileResponseBody> createPrintFile(final Request request) throws IOException,
            InvalidResponseException {

        String method = "POST";
        RestResponse res = execute(build(method, REST_PATH_FILE, request));

        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));
        CreatePrintFileResponseBody resbody;

        switch (res.getStatusCode()) {
        case 200:
            resbody = new CreatePrintFileResponseBody(resbodyJson);
            return new Response<CreatePrintFileResponseBody>(res, resbody);
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
    }

    /**
     * Success here is 201, not 200; a 200 would fall to the default branch and be thrown. 401, 403
     * and 500 are returned as bodies for the caller to inspect.
     */
    public Response<CreateThumbnailsResponseBody> createThumbnail(final Request request) throws IOException,
            InvalidResponseException {

        String method = "POST";
        RestResponse res = execute(build(method, REST_PATH_THUMBNAILS, request));

        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));
        CreateThumbnailsResponseBody resbody;
        Response<CreateThumbnailsResponseBody> ret = null;

        switch (res.getStatusCode()) {
        case 201:
            resbody = new CreateThumbnailsResponseBody(resbodyJson);
            ret = new Response<CreateThumbnailsResponseBody>(res, resbody);
            break;
        case 401:
        case 403:
        case 500:
            resbody = new CreateThumbnailsResponseBody(resbodyJson);
            ret = new Response<CreateThumbnailsResponseBody>(res, resbody);
            break;
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
        return ret;
    }

    /**
     * Cancels a thumbnail job by PUT on thumbnails/{jobId}. The decoded map still goes into
     * EmptyResponseBody, so 202 and the returned 401, 403 and 500 all carry whatever the server
     * sent.
     */
    public Response<EmptyResponseBody> cancelPreviewJob(final Request request, final String jobId) throws IOException,
            InvalidResponseException {

        String method = "PUT";
        String path = REST_PATH_THUMBNAILS + "/" + jobId;
        EmptyResponseBody resbody;
        Response<EmptyResponseBody> ret = null;

        RestResponse res = execute(build(method, path, request));

        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));

        switch (res.getStatusCode()) {
        case 202:
            resbody = new EmptyResponseBody(resbodyJson);
            ret = new Response<EmptyResponseBody>(res, resbody);
            break;
        case 401:
        case 403:
        case 500:
            resbody = new EmptyResponseBody(resbodyJson);
            ret = new Response<EmptyResponseBody>(res, resbody);
            break;
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
        return ret;
    }

    /**
     * Only 200 is accepted; like getSupportedPDL, it passes true to the decoder.
     */
    public Response<GetConfigurationResponseBody> getConfiguration(final Request request) throws IOException,
            InvalidResponseException {

        String path = REST_PATH_CONFIGURATION;
        RestResponse res = execute(build("GET", path, request));

        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"), true);
        GetConfigurationResponseBody resbody = null;

        switch (res.getStatusCode()) {
        case 200:
            resbody = new GetConfigurationResponseBody(resbodyJson);
            return new Response<GetConfigurationResponseBody>(res, resbody);
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
    }

    /**
     * On 403 this returns null instead of a Response, so callers must null-check before use. 200
     * yields the conflicting-settings body, and other statuses are thrown.
     */
    public Response<GetConflictingResponseBody> getConfliction(final Request request) throws IOException, InvalidResponseException {
        String path = REST_PATH_CONFLICTION;
        RestResponse res = execute(build("GET", path, request));

        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));
        GetConflictingResponseBody resbody;
        Response<GetConflictingResponseBody> ret = null;

        switch (res.getStatusCode()) {
        case 200:
            resbody = new GetConflictingResponseBody(resbodyJson);
            ret = new Response<GetConflictingResponseBody>(res, resbody);
            break;
        case 403:
            // Assigned explicitly so the 403 case clearly returns no response object.
            ret = null;
            break;
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
        return ret;
    }
    
	/**
	 * Only 200 is accepted; auth-style failures are not returned here but thrown with the decoded
	 * error body.
	 */
	public Response<GetPrinterAuthRestrictionResponseBody> getAuthRestriction(
			final Request request) throws IOException, InvalidResponseException {

		String path = REST_PATH_AUTH_RESTRICTION;
		RestResponse res = execute(build("GET", path, request));

		Map<String, Object> resbodyJson = GenericJsonDecoder
				.decodeToMap(res.makeContentString("UTF-8"));
		GetPrinterAuthRestrictionResponseBody resbody;

		switch (res.getStatusCode()) {
		case 200:
			resbody = new GetPrinterAuthRestrictionResponseBody(resbodyJson);
			return new Response<GetPrinterAuthRestrictionResponseBody>(res,
					resbody);
		default:
			throw Utils.createInvalidResponseException(res, resbodyJson);
		}
	}
	
	/**
	 * Same single-success pattern: 200 is wrapped as startup info, and any other code raises
	 * InvalidResponseException.
	 */
	public Response<GetStartUpInfoResponseBody> getStartUpInfo(final Request request) throws IOException, InvalidResponseException {
		
		String path = REST_PATH_STARTUP_INFO;
		RestResponse res = execute(build("GET", path, request));
		
		Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));
		GetStartUpInfoResponseBody resbody;
		
		switch (res.getStatusCode()) {
		case 200:
		    resbody = new GetStartUpInfoResponseBody(resbodyJson);
		    return new Response<GetStartUpInfoResponseBody>(res, resbody);
		default:
		    throw Utils.createInvalidResponseException(res, resbodyJson);
		}
	}

}
