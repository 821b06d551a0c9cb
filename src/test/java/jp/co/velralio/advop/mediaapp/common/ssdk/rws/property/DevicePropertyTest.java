/*
 * Tests DeviceProperty.getDeviceInfo over real HTTP against a server whose one handler replies
 * with whatever the status and body fields hold when a request arrives. Each test sets those two
 * fields first, then calls through client() and request(), so a field changed between calls
 * changes the next reply. setUp starts a fresh server before each test and tearDown stops it, so
 * no state carries from one test to the next. The checks cover the status, content type and parsed
 * body of a 200, and the decoded error of a 403 and of a 503 with no body.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;

/**
 * DeviceProperty against a loopback HTTP server: a 200 gives the body's fields, an error status
 * throws with the decoded error body.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePropertyTest {

    /**
     * Set by each test before its call and read by the handler on the server's thread; the handler
     * has no default, so a test must assign both status and body before calling.
     */
    private HttpServer server;
    private int status;
    private String body;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS pick a free port, and a backlog of 0 asks for the system default, so
        // parallel runs do not collide on a fixed port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/rws/property/deviceInfo", exchange -> {
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            // Added before sendResponseHeaders because headers go out with that call; the 200 test
            // asserts this exact string as the response content type.
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // A length of -1 tells HttpServer that no body follows, which is how the 503 case gets
            // a reply with no body and hasBody() false; 0 would instead mean a chunked body.
            exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once rather than waiting for open exchanges.
        server.stop(0);
    }

    private DeviceProperty client() {
        // Read only after start, since the bound port is chosen when the server is created on port
        // 0.
        final int port = server.getAddress().getPort();
        return new DeviceProperty(new RestContext() {
            public String getScheme() { return "http"; }
            public String getHost() { return "gw.machine.address"; }
            public int getPort() { return port; }
            public int getConnectionTimeout() { return 5000; }
            public int getSoTimeout() { return 5000; }
        });
    }

    /**
     * Carries just the X-Application-Id header and no query, which is all getDeviceInfo is given
     * here.
     */
    private static Request request() {
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", "test-app");
        Request req = new Request();
        req.setHeader(header);
        return req;
    }

    @Test
    public void getDeviceInfo_ok_givesBodyFields() throws Exception {
        status = 200;
        // Two trays are listed so the size check gives 2 and index 1 gives "tray2", which also
        // shows the parsed array keeps the JSON order.
        body = "{\"deviceDescription\":{\"destination\":\"north_america\",\"modelName\":\"MFP 1\","
                + "\"paperSizeType\":\"inch\"},\"plotter\":{\"feedTrayInfo\":{\"connectedFeedTrayConfigInfo\":"
                + "[{\"name\":\"tray1\",\"kind\":\"standard\"},{\"name\":\"tray2\",\"kind\":\"option\"}]}}}";

        Response<GetDeviceInfoResponseBody> res = client().getDeviceInfo(request());

        assertEquals(200, res.getStatusCode());
        assertEquals("application/json; charset=utf-8", res.getContentType());
        GetDeviceInfoResponseBody.DeviceDescription desc = res.getBody().getDeviceDescription();
        assertEquals("north_america", desc.getDestination());
        assertEquals("MFP 1", desc.getModelName());
        assertEquals("inch", desc.getPaperSizeType());
        GetDeviceInfoResponseBody.Plotter.FeedTrayInfo.ConnectedFeedTrayConfigInfoArray trays =
                res.getBody().getPlotter().getFeedTrayInfo().getConnectedFeedTrayConfigInfo();
        assertEquals(2, trays.size());
        assertEquals("tray2", trays.get(1).getName());
    }

    @Test
    public void getDeviceInfo_errorStatus_throwsWithErrorBody() throws Exception {
        status = 403;
        body = "{\"errors\":[{\"message_id\":\"error.permission_denied\",\"message\":\"denied\"}],"
                + "\"restrictionPanelId\":[\"panel1\"]}";
        try {
            client().getDeviceInfo(request());
            // Reached only when no exception is thrown; the AssertionError from fail is not an
            // InvalidResponseException, so the catch below does not swallow it.
            fail("no exception");
        } catch (InvalidResponseException e) {
            assertEquals(403, e.getStatusCode());
            assertTrue(e.hasBody());
            // A 403 is expected to be a status not worth retrying, while the 503 case below
            // expects the opposite.
            assertTrue(e.isNotRetryStatus());
            // The JSON key message_id is read through getMessageId, so the body decoder maps the
            // snake-case key to this getter.
            assertEquals("error.permission_denied", e.getBody().getErrors().get(0).getMessageId());
            assertEquals("denied", e.getBody().getErrors().get(0).getMessage());
            assertEquals("panel1", e.getBody().getRestrictionPanelId().get(0));
        }

        // A server error without a body may pass on a retry.
        status = 503;
        // The same server serves the second call; with an empty body the handler sends length -1,
        // so the exception must report no body.
        body = "";
        try {
            client().getDeviceInfo(request());
            fail("no exception");
        } catch (InvalidResponseException e) {
            assertEquals(503, e.getStatusCode());
            assertFalse(e.hasBody());
            assertFalse(e.isNotRetryStatus());
        }
    }
}
