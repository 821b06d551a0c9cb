package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;

/**
 * job status details receive information on the status of the job status.
 *
 *
 */
public class ScanJobStatusDetails implements ScanJobAttribute {

    /**
     * Job status details.
     */
    private GetScanJobStatusResponseBody.JobStatusDetails details;

    /**
     * Instance to obtain.
     *
     * @param info job status details.
     * @return instance.
     */
    public static ScanJobStatusDetails getInstance(GetScanJobStatusResponseBody.JobStatusDetails info) {
        // A null details object gives null instead of an instance.
        return info == null ? null : new ScanJobStatusDetails(info);
    }

    /**
     * Constructor.
     *
     * @param info Job status details(rws).
     */
    ScanJobStatusDetails(GetScanJobStatusResponseBody.JobStatusDetails info) {
        // Stored as given; getJobStatusDetails returns this same object.
        this.details = info;
    }

    /**
     * get job status details.
     *
     * @return job status details.
     */
    public GetScanJobStatusResponseBody.JobStatusDetails getJobStatusDetails() {
        // Non-null whenever the instance came from getInstance, since that rejects null.
        return details;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return ScanJobStatusDetails.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        // returns the simple name of ScanJobStatusDetails.
        return ScanJobStatusDetails.class.getSimpleName();
    }
}
