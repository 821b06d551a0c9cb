package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;

/**
 * Scanning part of a scan job's status: its state, the pages scanned and kept, the thumbnail of
 * the last page and the wait for the next original. Absent counts read as 0.
 */
public final class ScanJobScanningInfo implements ScanJobAttribute {

	private final ScanJobState scanningState;
	private final int scannedCount;
	private final int validPageCount;
	private final String scannedThumbnailUri;
	private final int remainingTimeOfWaitingNextOriginal;

	/**
	 * Returns null instead of an instance when the response has no scanning part.
	 */
	public static ScanJobScanningInfo getInstance(GetScanJobStatusResponseBody.ScanningInfo info) {
		return info == null ? null : new ScanJobScanningInfo(info);
	}

	ScanJobScanningInfo(GetScanJobStatusResponseBody.ScanningInfo info) {
		scanningState = ScanJobState.fromString(info.getJobStatus());
		scannedCount = toInt(info.getScannedCount());
		validPageCount = toInt(info.getValidPageCount());
		scannedThumbnailUri = info.getScannedThumbnailUri();
		remainingTimeOfWaitingNextOriginal = toInt(info.getRemainingTimeOfWaitingNextOriginal());
	}

	private static int toInt(Integer value) {
		return value == null ? 0 : value;
	}

	public ScanJobState getScanningState() {
		return scanningState;
	}

	public int getScannedCount() {
		return scannedCount;
	}

	public int getValidPageCount() {
		return validPageCount;
	}

	public String getScannedThumbnailUri() {
		return scannedThumbnailUri;
	}

	/**
	 * Seconds left to wait for the next original.
	 */
	public int getRemainingTimeOfWaitingNextOriginal() {
		return remainingTimeOfWaitingNextOriginal;
	}

	@Override
	public Class<?> getCategory() {
		return ScanJobScanningInfo.class;
	}

	@Override
	public String getName() {
		return ScanJobScanningInfo.class.getSimpleName();
	}
}
