/*
 * Checks what Printer.getCapability sends on the wire and how it reads the capability reply. A
 * loopback server's handler records the request method, raw query and headers into fields, then
 * answers a fixed JSON capability. The test builds a request with two headers and a three-entry
 * query, calls getCapability, stops the server in a finally block and then asserts on both the
 * recorded request and the parsed body.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.ssdk.client.RestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.MagnificationElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestQuery;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;

/**
 * Printer against a loopback HTTP server: the request carries the headers and query its caller
 * built, and the capability's numbers read as the strings the print settings compare.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterRequestTest {

    /**
     * Written by the handler on the server's thread when the request arrives and asserted only
     * after getCapability has returned.
     */
    private String method;
    private String query;
    private Headers headers;

    @Test
    public void getCapability_sendsCallersHeadersAndQuery() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/rws/service/printer/capability", exchange -> {
            method = exchange.getRequestMethod();
            // The raw query keeps its percent-encoding, so the assertion compares the encoded text
            // as it was sent.
            query = exchange.getRequestURI().getRawQuery();
            headers = exchange.getRequestHeaders();
            byte[] data = ("{\"jobSettingCapability\":{\"magnificationRange\":"
                    + "{\"fitting\":true,\"maxValue\":100,\"minValue\":25},"
                    + "\"copiesRange\":{\"minValue\":1,\"maxValue\":999}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        // Only the port comes from the server; the scheme is plain http and the host is the name
        // given here.
        Printer printer = new Printer(new RestContext() {
            public String getScheme() { return "http"; }
            public String getHost() { return "gw.machine.address"; }
            public int getPort() { return port; }
            public int getConnectionTimeout() { return 5000; }
            public int getSoTimeout() { return 5000; }
        });

        // Built as the print settings build the capability request.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", "test-app");
        header.put("X-Target", "Internal");
        RequestQuery q = new RequestQuery();
        q.put("pdl", "pdf");
        q.put("paperTray", "manual");
        // A space and an ampersand test the encoding: unencoded, the '&' would start a new
        // parameter, so the expected query has "a+b%26c".
        q.put("userCode", "a b&c");
        Request req = new Request();
        req.setHeader(header);
        req.setQuery(q);

        Response<GetCapabilityResponseBody> res;
        try {
            res = printer.getCapability(req);
        } finally {
            // Stops the server even when getCapability throws, so a failing call leaves no
            // listener behind.
            server.stop(0);
        }

        assertEquals("GET", method);
        // The parameters appear in the order they were put, pdl, paperTray and then userCode, so
        // RequestQuery must keep insertion order.
        assertEquals("pdl=pdf&paperTray=manual&userCode=a+b%26c", query);
        assertEquals("test-app", headers.getFirst("X-Application-Id"));
        assertEquals("Internal", headers.getFirst("X-Target"));

        Capability cap = res.getBody().getJobSettingCapability();
        MagnificationElement mag = cap.getMagnificationRange();
        assertTrue(mag.getFitting());
        // The JSON number 100 must read back equal to
        // MagnificationRange.LEAVE_SIZE_ASITIS.getValue(), which ties the capability's upper bound
        // to that constant.
        assertEquals(MagnificationRange.LEAVE_SIZE_ASITIS.getValue(), mag.getMaxValue());
        // Range bounds come back as strings: the JSON number 25 reads as "25" and 999 reads as
        // "999".
        assertEquals("25", mag.getMinValue());
        assertEquals("999", cap.getCopiesRange().getMaxValue());
    }
}
