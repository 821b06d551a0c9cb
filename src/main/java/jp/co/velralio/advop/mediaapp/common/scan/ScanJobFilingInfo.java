package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;

/**
 * Filing part of a scan job's status: its state, the stored file and the number of divided
 * files. An absent count reads as 0.
 */
public final class ScanJobFilingInfo implements ScanJobAttribute {

	private final ScanJobState filingState;
	private final String fileUri;
	private final int dividedFiledCount;

	/**
	 * Returns null instead of an instance when the response has no filing part.
	 */
	public static ScanJobFilingInfo getInstance(GetScanJobStatusResponseBody.FilingInfo info) {
		return info == null ? null : new ScanJobFilingInfo(info);
	}

	ScanJobFilingInfo(GetScanJobStatusResponseBody.FilingInfo info) {
		filingState = ScanJobState.fromString(info.getJobStatus());
		fileUri = info.getFileUri();
		Integer count = info.getDividedFiledCount();
		dividedFiledCount = count == null ? 0 : count;
	}

	public ScanJobState getFilingState() {
		return filingState;
	}

	public String getFileUri() {
		return fileUri;
	}

	public int getDividedFiledCount() {
		return dividedFiledCount;
	}

	@Override
	public Class<?> getCategory() {
		return ScanJobFilingInfo.class;
	}

	@Override
	public String getName() {
		return ScanJobFilingInfo.class.getSimpleName();
	}
}
