/*
 * Wraps the scanner service's job setting of the same simple name by copying its skip back side
 * flag once, at construction, into an immutable job attribute whose name is the simple class name,
 * JobSetting.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;

public final class JobSetting implements ScanJobAttribute {

	private final Boolean skipBackSide;

    /**
     * Returns null for a null info instead of calling the constructor, which would dereference it.
     */
    public static JobSetting getInstance(jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.JobSetting info) {
        if (info == null) return null;
        return new JobSetting(info);
    }

	JobSetting(jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.JobSetting info) {
        skipBackSide = info.getSkipBackSide();
	}


    public Boolean getSkipBackSide() {
       return skipBackSide;
    }

    @Override
    public Class<?> getCategory() {
        return JobSetting.class;
    }

    @Override
	public String getName() {
        return JobSetting.class.getSimpleName();
    }
}
