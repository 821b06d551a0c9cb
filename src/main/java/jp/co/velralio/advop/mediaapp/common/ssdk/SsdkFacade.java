/*
 * Groups five service facades (property, printer, scanner, status and auth) that are supplied
 * through the nested Builder, and creates outgoing Request objects for callers. Every
 * createRequest overload starts a fresh header holding X-Application-Id set to the product id. It
 * then adds the caller's extra headers and, where the overload takes them, a query and a body.
 * init and prepare do nothing, so the facade can be used as soon as build returns.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.Facade;
import jp.co.velralio.advop.mediaapp.FacadeSet;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestQuery;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.SsdkPropertyFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.SsdkPrinterFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.SsdkScannerFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.SsdkStatusFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth.SsdkAuthFacade;

public class SsdkFacade implements Facade {

    /**
     * Each of these is null unless the matching Builder setter was called, and the getters return
     * it as is without checking.
     */
    private final SsdkPropertyFacade mSsdkPropertyFacade;
    private final SsdkPrinterFacade mSsdkPrinterFacade;
    private final SsdkScannerFacade mSsdkScannerFacade;
    private final SsdkStatusFacade mSsdkStatusFacade;
    private final SsdkAuthFacade mSsdkAuthFacade;

    @Override
    public void init(FacadeSet facadeSet) {
        // Do nothing.
    }

    @Override
    public void prepare() {
        // Do nothing.
    }

    /**
     * Private, so instances come only from Builder.build, which passes itself in; the values are
     * read once into final fields.
     */
    private SsdkFacade(Builder builder) {
        this.mSsdkPropertyFacade = builder.property;
        this.mSsdkPrinterFacade = builder.printer;
        this.mSsdkScannerFacade = builder.scanner;
        this.mSsdkStatusFacade = builder.status;
        this.mSsdkAuthFacade = builder.auth;
    }

    public SsdkPropertyFacade getSsdkPropertyFacade() {
        return this.mSsdkPropertyFacade;
    }

    public SsdkPrinterFacade getSsdkPrinterFacade() {
        return this.mSsdkPrinterFacade;
    }

    public SsdkScannerFacade getSsdkScannerFacade() {
        return this.mSsdkScannerFacade;
    }

    public SsdkStatusFacade getSsdkStatusFacade() {
        return this.mSsdkStatusFacade;
    }

    public SsdkAuthFacade getSsdkAuthFacade() {
        return this.mSsdkAuthFacade;
    }

    /**
     * Smallest request form: it has only the application id header, with no query or body set.
     */
    public Request createRequest() {
        RequestHeader h = new RequestHeader();
        h.put("X-Application-Id", SmartSDKApplication.getProductId());

        Request r = new Request();
        r.setHeader(h);

        return r;
    }

    /**
     * A null value skips the extra header entirely; for example, createRequest("X-A", null) yields
     * a request with only the application id header.
     */
    public Request createRequest(String name, String value) {
        RequestHeader h = new RequestHeader();
        h.put("X-Application-Id", SmartSDKApplication.getProductId());
        if (value != null) {
            h.put(name, value);
        }

        Request r = new Request();
        r.setHeader(h);

        return r;
    }

    /**
     * Each value is checked on its own, so either, both or neither of the two extra headers may be
     * added.
     */
    public Request createRequest(String name1, String value1, String name2, String value2) {
        RequestHeader h = new RequestHeader();
        h.put("X-Application-Id", SmartSDKApplication.getProductId());
        if (value1 != null) {
            h.put(name1, value1);
        }
        if (value2 != null) {
            h.put(name2, value2);
        }

        Request r = new Request();
        r.setHeader(h);

        return r;
    }

    /**
     * Static, unlike the overloads above, so it needs no instance; it uses the same header rules
     * as the four-argument form, and b is passed to setBody unchanged, null included.
     */
    public static Request createRequest(String name1, String value1, String name2, String value2, RequestBody b) {
        RequestHeader h = new RequestHeader();
        h.put("X-Application-Id", SmartSDKApplication.getProductId());
        if (value1 != null) {
            h.put(name1, value1);
        }
        if (value2 != null) {
            h.put(name2, value2);
        }

        Request r = new Request();
        r.setHeader(h);
        r.setBody(b);

        return r;
    }

    /**
     * Map form: entries with a null key are skipped, while their values are put without a null
     * check; a null map adds nothing.
     */
    public static Request createRequest(Map<String, String> headers, Map<String, String> queries, RequestBody b) {
        RequestHeader h = new RequestHeader();
        h.put("X-Application-Id", SmartSDKApplication.getProductId());
        if (null != headers) {
            for (String name: headers.keySet()) {
                if (null != name) {
                    h.put(name, headers.get(name));
                }
            }
        }

        // The query is always attached, left empty when queries is null.
        RequestQuery q = new RequestQuery();
        if (null != queries) {
            for (String name: queries.keySet()) {
                if (null != name) {
                    q.put(name, queries.get(name));
                }
            }
        }

        Request r = new Request();
        r.setHeader(h);
        r.setQuery(q);
        r.setBody(b);

        return r;
    }

    /**
     * Fluent builder: each setter stores its facade and returns this, so calls chain in any order,
     * and facades never set stay null.
     */
    public static class Builder {

        private SsdkPropertyFacade property = null;
        private SsdkPrinterFacade printer = null;
        private SsdkScannerFacade scanner = null;
        private SsdkStatusFacade status = null;
        private SsdkAuthFacade auth = null;

        public Builder property(SsdkPropertyFacade property) {
            this.property = property;
            return this;
        }

        public Builder printer(SsdkPrinterFacade printer) {
            this.printer = printer;
            return this;
        }

        public Builder scanner(SsdkScannerFacade scanner) {
            this.scanner = scanner;
            return this;
        }

        public Builder status(SsdkStatusFacade status) {
            this.status = status;
            return this;
        }

        public Builder auth(SsdkAuthFacade auth) {
            this.auth = auth;
            return this;
        }

        /**
         * Each call creates a new SsdkFacade from the current values, so the same builder can be
         * reused.
         */
        public SsdkFacade build() {
            return new SsdkFacade(this);
        }
    }
}
