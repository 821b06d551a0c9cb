/*
 * Reads the magnification size part of the device's capability once, in the constructor, into
 * final fields the getters return unchanged. The size list stays the device's strings, and each of
 * the four ranges becomes its own MaxMinSupported.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.common.setting.Conversions;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

/**
 * The sizes the device can scale an original to, and the ranges of a custom size, both as edges
 * (short, long) and as X and Y. A null capability gives an empty size list and default ranges.
 */
public final class MagnificationSizeSupported {
	/**
	 * 変倍サイズとして選べる用紙サイズ(デバイスの文字列)
	 */
	private final List<String> supportedScanSize;

	/**
	 * Edge ranges hold the device's max, min and step strings, unparsed.
	 */
	private final MaxMinSupported supportedShortEdge;
	private final MaxMinSupported supportedLongEdge;
	private final MaxMinSupported supportedCustomX;
	private final MaxMinSupported supportedCustomY;

	public MagnificationSizeSupported(Capability.MagnificationSizeCapability magnificationSizeCapability) {
		if (magnificationSizeCapability != null) {
			// Sizes are not parsed or filtered; a missing or non-list value gives an empty list.
			supportedScanSize = Conversions.getList(magnificationSizeCapability.getScanSizeList());
			// Each range is read on its own, so one missing range gives a MaxMinSupported of nulls
			// while the others keep the device's values.
			supportedShortEdge = MaxMinSupported.getMaxMinSupported(magnificationSizeCapability.getShortEdgeRange());
			supportedLongEdge = MaxMinSupported.getMaxMinSupported(magnificationSizeCapability.getLongEdgeRange());
			supportedCustomX = MaxMinSupported.getMaxMinSupported(magnificationSizeCapability.getCustomXRange());
			supportedCustomY = MaxMinSupported.getMaxMinSupported(magnificationSizeCapability.getCustomYRange());
		} else {
			// Unmodifiable empty list; callers must only read it.
			supportedScanSize = Collections.emptyList();
			supportedShortEdge = new MaxMinSupported();
			supportedLongEdge = new MaxMinSupported();
			supportedCustomX = new MaxMinSupported();
			supportedCustomY = new MaxMinSupported();
		}
	}

	public List<String> getSupportedScanSize() {
		return supportedScanSize;
	}

	public MaxMinSupported getSupportedShortEdge() {
		return supportedShortEdge;
	}

	public MaxMinSupported getSupportedLongEdge() {
		return supportedLongEdge;
	}

	public MaxMinSupported getSupportedCustomX() {
		return supportedCustomX;
	}

	public MaxMinSupported getSupportedCustomY() {
		return supportedCustomY;
	}
}
