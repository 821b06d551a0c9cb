/*
 * Starts a JDK HttpServer on a loopback port for each test and points the printer, scanner-job and
 * status clients at it through a RestContext. The handler records the method, URI, lowercased
 * headers and body of each request into fields, then replies with the status, content type and
 * bytes that answer() last stored. Each test calls answer() first, makes one client call, and
 * checks both the decoded response and what the handler recorded. Covered are a print job create
 * body, a scan job status with details, the tray list, a binary scanned file and a 404 error body.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.BinaryResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.GenericJsonDecoder;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestQuery;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.CreateJobRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.CreateJobResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.Printer;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Job;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.GetTraysResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.Status;

/**
 * The device's REST bodies through the printer, scanner-job and status clients against a loopback
 * HTTP server: what a print job sends, what the scan job and the print screen read back, and an
 * error reply.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRestBodiesTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server and port.
     */
    private HttpServer server;
    /**
     * status, contentType and reply are read by the handler when a request arrives, so answer()
     * must set them before the client call.
     */
    private int status;
    private String contentType;
    private byte[] reply;
    /**
     * method, uri, headers and sent hold only the latest request; each new request overwrites
     * them.
     */
    private String method;
    private String uri;
    private Map<String, String> headers;
    private String sent;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One context for every path under /rws/, so all three clients' requests land in this
        // handler.
        server.createContext("/rws/", exchange -> {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI().toString();
            headers = new HashMap<>();
            // HttpServer normalises the case of header names, so names are lowercased here and
            // looked up lowercased in the tests.
            for (String name : exchange.getRequestHeaders().keySet()) {
                headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            // The whole request body is read before any reply is sent.
            try (InputStream is = exchange.getRequestBody()) {
                is.transferTo(in);
            }
            // Decoded as UTF-8, the charset the JSON request bodies declare.
            sent = in.toString("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", contentType);
            // Length -1 tells HttpServer there is no body, for an empty reply; any other length is
            // sent as a fixed length.
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            // Closing the response stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops at once without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * The reply stays in place until changed, so every later call in the same test gets the same
     * answer.
     */
    private void answer(int code, String type, byte[] data) {
        status = code;
        contentType = type;
        reply = data;
    }

    private void answer(int code, String json) {
        // JSON replies are sent as UTF-8 bytes with a matching content type.
        answer(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private RestContext context() {
        // Read from the running server, since the port was chosen when it bound.
        final int port = server.getAddress().getPort();
        return new RestContext() {
            public String getScheme() { return "http"; }
            public String getHost() { return "gw.machine.address"; }
            public int getPort() { return port; }
            public int getConnectionTimeout() { return 5000; }
            public int getSoTimeout() { return 5000; }
        };
    }

    /**
     * Header names and values alternate in headerPairs; an odd count makes the loop read past the
     * array end and throw.
     */
    private static Request request(String... headerPairs) {
        RequestHeader header = new RequestHeader();
        // Every request built here carries an application id header.
        header.put("X-Application-Id", "test-app");
        for (int i = 0; i < headerPairs.length; i += 2) {
            header.put(headerPairs[i], headerPairs[i + 1]);
        }
        Request req = new Request();
        req.setHeader(header);
        return req;
    }

    /**
     * The body as PrintSSDK.execJob builds it for a streamed PDF: the settings map first, then the
     * top-level fields, then printerSetting added into the same map.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void createPrintJob_sendsJobBody_givesJobId() throws Exception {
        // 201 with a job id, the reply the create call gets in this test.
        answer(201, "{\"jobId\":\"job-7\"}");

        CreateJobRequestBody body = new CreateJobRequestBody();
        Map<String, Object> settings = new HashMap<>();
        settings.put("printColor", "monochrome");
        settings.put("copies", 2);
        settings.put("printSide", "one_sided");
        // The settings map is set first and the top-level fields after it.
        body.setJobSetting(settings);
        body.setValidateOnly(false);
        body.setPdl("pdf");
        body.setMediaMount(false);
        body.setFilePath("using_stream_socket");
        // printerSetting must end up nested inside jobSetting in the sent JSON, not at the top
        // level.
        Map<String, Object> values = body.getJobSetting();
        Map<String, Object> printerSetting = new HashMap<>();
        printerSetting.put("pdfPassword", "secret");
        values.put("printerSetting", printerSetting);
        body.setJobSetting(values);
        // The subscription id header must reach the server unchanged.
        Request req = request("X-Subscription-Id", "sub-3", "X-Target", "Internal");
        req.setBody(body);

        Response<CreateJobResponseBody> res = new Printer(context()).createJob(req);

        assertEquals(201, res.getResponse().getStatusCode());
        assertEquals("job-7", res.getBody().getJobId());
        assertEquals("POST", method);
        assertEquals("/rws/service/printer/jobs", uri);
        assertEquals("sub-3", headers.get("x-subscription-id"));
        // The client adds the JSON content type itself; the request built here sets none.
        assertEquals("application/json; charset=utf-8", headers.get("content-type"));
        Map<String, Object> json = GenericJsonDecoder.decodeToMap(sent);
        assertEquals(Boolean.FALSE, json.get("validateOnly"));
        assertEquals("pdf", json.get("pdl"));
        assertEquals(Boolean.FALSE, json.get("mediaMount"));
        assertEquals("using_stream_socket", json.get("filePath"));
        Map<String, Object> jobSetting = (Map<String, Object>) json.get("jobSetting");
        assertEquals("monochrome", jobSetting.get("printColor"));
        // Read through Number so the check does not depend on which integer type the decoder
        // gives.
        assertEquals(2, ((Number) jobSetting.get("copies")).intValue());
        assertEquals("secret", ((Map<String, Object>) jobSetting.get("printerSetting")).get("pdfPassword"));
    }

    /**
     * What ScanJobMessageDispatcher and ScanJobListenerImpl read from a finished job: states, file
     * info, and the detail messages with their additional info as Message takes it.
     */
    @Test
    public void scanJobStatus_givesStatesFileInfoAndDetails() throws Exception {
        // A finished scan job with every part the scan code reads: top-level status and reasons,
        // details with additional info, scanning and filing info, the job setting and a panel id
        // list.
        answer(200, "{\"jobId\":\"job-9\",\"jobStatus\":\"completed\",\"jobStatusReasons\":[\"none\"],"
                + "\"jobStatusDetails\":[{\"message\":\"msg_scan_done\",\"action\":\"confirm\","
                + "\"additionalInfo\":[{\"id\":\"page\",\"value\":[\"3\",\"4\"]}]}],"
                + "\"scanningInfo\":{\"jobStatus\":\"completed\",\"scannedCount\":4,\"validPageCount\":3},"
                + "\"filingInfo\":{\"jobStatus\":\"completed\",\"fileUri\":\"file:///hdd/scan.pdf\",\"dividedFiledCount\":1},"
                + "\"jobSetting\":{\"skipBackSide\":true},\"restrictionPanelId\":[\"p1\"]}");
        Request req = request();
        RequestQuery query = new RequestQuery();
        // The query is appended to the request path, as the URI check below shows.
        query.put("includeJobSetting", "true");
        req.setQuery(query);

        GetScanJobStatusResponseBody body = new Job(context()).getJobStatus(req, "job-9").getBody();

        assertEquals("GET", method);
        assertEquals("/rws/service/scanner/jobs/job-9?includeJobSetting=true", uri);
        assertEquals("job-9", body.getJobId());
        assertEquals("completed", body.getJobStatus());
        assertEquals(Arrays.asList("none"), body.getJobStatusReasons());
        assertEquals("completed", body.getScanningInfo().getJobStatus());
        assertEquals(Integer.valueOf(4), body.getScanningInfo().getScannedCount());
        assertEquals(Integer.valueOf(3), body.getScanningInfo().getValidPageCount());
        assertEquals("completed", body.getFilingInfo().getJobStatus());
        assertEquals("file:///hdd/scan.pdf", body.getFilingInfo().getFileUri());
        assertEquals(Integer.valueOf(1), body.getFilingInfo().getDividedFiledCount());
        assertEquals(Boolean.TRUE, body.getJobSetting().getSkipBackSide());
        assertEquals(Arrays.asList("p1"), body.getRestrictionPanelId());
        // A key absent from the reply reads as null.
        assertNull(body.getNotBeChangedKey());

        List<Message> messages = new ArrayList<>();
        for (GetScanJobStatusResponseBody.JobStatusDetail detail : body.getJobStatusDetails()) {
            assertEquals("confirm", detail.getValue("action"));
            // Message takes the detail's message id and its additional info, a map from each id to
            // its list of values.
            messages.add(new Message(detail.getMessage(), detail.getAdditionalInfo()));
        }
        assertEquals(1, messages.size());
        assertEquals("msg_scan_done", messages.get(0).getMessageId());
        // The additional info id "page" maps to both its values in order.
        assertEquals(Arrays.asList("3", "4"), messages.get(0).getAdditionalInfo().get("page"));
    }

    /**
     * The tray list PrintSystem turns into the print screen's trays.
     */
    @Test
    public void trays_giveTheTraysThePrintScreenLists() throws Exception {
        // Two trays: a full one, and a custom-size one with many fields left out.
        answer(200, "{\"inputTrays\":[{\"name\":\"tray1\",\"kind\":\"normal\",\"paperSize\":\"a4_portrait\","
                + "\"paperType\":\"plain\",\"status\":\"ok\",\"paperRemain\":50,\"trayMove\":\"fixed\","
                + "\"dpxForbidden\":false,\"switchForbidden\":false,\"tandemInvalid\":false,\"available\":true,"
                + "\"displayInfo\":{\"paperRemainLevel\":{\"remainLevel\":{\"current\":3}}}},"
                + "{\"name\":\"manual\",\"kind\":\"normal\",\"paperSize\":\"custom\",\"paperType\":\"plain\","
                + "\"customHorizon\":210.5,\"customVertical\":297,"
                + "\"paperTypeDetail\":{\"customPaperInfo\":{\"name\":\"Thick A\"}}}]}");

        // The X-Target header goes with the request and is checked on the server side below.
        GetTraysResponseBody body = new Status(context()).getTrays(request("X-Target", "Internal")).getBody();

        assertEquals("GET", method);
        assertEquals("/rws/status/trays", uri);
        // Header lookups use lowercase names, matching the handler.
        assertEquals("Internal", headers.get("x-target"));
        List<GetTraysResponseBody.InputTrays> trays = new ArrayList<>();
        for (GetTraysResponseBody.InputTrays tray : body.getInputTrays()) {
            trays.add(tray);
        }
        assertEquals(2, trays.size());
        GetTraysResponseBody.InputTrays tray1 = trays.get(0);
        assertEquals("tray1", tray1.getName());
        assertEquals("a4_portrait", tray1.getPaperSize());
        assertEquals(Integer.valueOf(50), tray1.getPaperRemain());
        assertEquals(Boolean.TRUE, tray1.getAvailable());
        assertEquals(Integer.valueOf(3), tray1.getDisplayInfo().getPaperRemainLevel().getRemainLevel().getCurrent());
        // A field missing from the reply, even inside an object that is present, reads as null.
        assertNull(tray1.getDisplayInfo().getPaperRemainLevel().getRemainLevelLeft());
        assertNull(tray1.getPaperTypeDetail());
        GetTraysResponseBody.InputTrays manual = trays.get(1);
        // The custom width keeps its fraction; the integer 297 reads back as 297.0.
        assertEquals(210.5, manual.getCustomHorizon(), 0.0);
        assertEquals(297.0, manual.getCustomVertical(), 0.0);
        assertEquals("Thick A", manual.getPaperTypeDetail().getCustomPaperInfo().getName());
        // Fields absent from the second tray, including whole objects, come back null.
        assertNull(manual.getAvailable());
        assertNull(manual.getDisplayInfo());
    }

    /**
     * The scanned file read directly (no HDD) comes back as bytes; an error status of the same call
     * throws with the decoded error body.
     */
    @Test
    public void scannedFile_givesBytes_errorStatusThrowsWithErrorBody() throws Exception {
        byte[] pdf = "%PDF-1.4 scanned".getBytes(StandardCharsets.US_ASCII);
        // A binary reply with a non-JSON content type.
        answer(200, "application/pdf", pdf);

        Response<BinaryResponseBody> res = new Job(context()).getFile(request(), "job-9");

        assertEquals("/rws/service/scanner/jobs/job-9/file", uri);
        assertEquals("application/pdf", res.getContentType());
        // The body bytes come back exactly as sent, along with the content type.
        assertArrayEquals(pdf, res.getBody().toByteArray());

        // Same call, now answered with a 404 and a JSON errors list.
        answer(404, "{\"errors\":[{\"message_id\":\"error.not_found\",\"message\":\"no file\"}]}");
        try {
            new Job(context()).getFile(request(), "job-9");
            // Reached only if the error status did not throw.
            fail("no exception");
        } catch (InvalidResponseException e) {
            // The exception keeps the HTTP status and the decoded errors, each with its message id
            // and message.
            assertEquals(404, e.getStatusCode());
            assertEquals("error.not_found", e.getBody().getErrors().get(0).getMessageId());
            assertEquals("no file", e.getBody().getErrors().get(0).getMessage());
        }
    }
}
