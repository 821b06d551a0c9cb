/*
 * Scan request attribute named jobStoppedTimeoutPeriod whose value is fixed by the only
 * constructor to the TIMEOUT_NONE constant, so every instance reports -1.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public final class JobStoppedTimeoutPeriod implements ScanRequestAttribute {
    private static final String JOB_STOPPED_TIMEOUT_PERIOD = "jobStoppedTimeoutPeriod";
    private static final int TIMEOUT_NONE = -1;
    private final int mTimeoutPeriod;

    public JobStoppedTimeoutPeriod() {
        mTimeoutPeriod = TIMEOUT_NONE;
    }

    @Override
    public Class<?> getCategory() {
        return JobStoppedTimeoutPeriod.class;
    }

    @Override
	public String getName() {
        return JOB_STOPPED_TIMEOUT_PERIOD;
    }

    @Override
    public Object getValue() {
        // The int is autoboxed, so callers receive an Integer holding -1.
        return mTimeoutPeriod;
    }
}
