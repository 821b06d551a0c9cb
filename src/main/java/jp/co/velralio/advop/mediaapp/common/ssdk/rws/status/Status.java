/*
 * Client for the device status service. getTrays sends a GET to the trays path through ApiClient's
 * build and execute, then decodes the response text as UTF-8 JSON. It either wraps the result in a
 * GetTraysResponseBody or throws.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.status;

import java.io.IOException;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestResponse;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ApiClient;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;

/**
 * Client for the device status REST service.
 */
public class Status extends ApiClient {

    private static final String REST_PATH_TRAYS = "/rws/status/trays";

    public Status() {
        super();
    }

    public Status(RestContext context) {
        super(context);
    }

    /**
     * Only 200 succeeds. Any other status throws with the decoded error body.
     */
    public Response<GetTraysResponseBody> getTrays(final Request request) throws IOException,
            InvalidResponseException {

        RestResponse res = execute(build("GET", REST_PATH_TRAYS, request));

        // The body is decoded before the status check so that the error path can pass the same
        // decoded map to createInvalidResponseException.
        Map<String, Object> resbodyJson = GenericJsonDecoder.decodeToMap(res.makeContentString("UTF-8"));

        switch (res.getStatusCode()) {
        // Any status other than 200, including other 2xx codes, falls to the default branch and
        // throws.
        case 200:
            return new Response<GetTraysResponseBody>(res, new GetTraysResponseBody(resbodyJson));
        default:
            throw Utils.createInvalidResponseException(res, resbodyJson);
        }
    }
}
