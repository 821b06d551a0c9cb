/*
 * Wraps the scanner status details from a get-scanner-status response body as a scan service
 * attribute, handing back the same object it was given.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;

public final class ScannerStatusDetails implements ScanServiceAttribute {

    private GetScannerStatusResponseBody.ScannerStatusDetails details;

    public ScannerStatusDetails(GetScannerStatusResponseBody.ScannerStatusDetails details) {
        this.details = details;
    }

    public GetScannerStatusResponseBody.ScannerStatusDetails getScannerStatusDetails() {
        return details;
    }

    /**
     * Both category and name return null here, unlike the enum attributes in this package, which
     * report their class.
     */
    @Override
    public Class<?> getCategory() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }
}
