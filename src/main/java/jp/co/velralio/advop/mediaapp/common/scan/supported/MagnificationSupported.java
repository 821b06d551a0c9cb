package jp.co.velralio.advop.mediaapp.common.scan.supported;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;

/**
 * The magnification range the device reports, as the device's strings. A step of "0.1" means
 * ratios carry one decimal place.
 */
public final class MagnificationSupported {
	private final MaxMinSupported range;

	public MagnificationSupported(RangeElement magnificationRange) {
		range = MaxMinSupported.getMaxMinSupported(magnificationRange);
	}

	public String getMaxValue() {
		return range.getMaxValue();
	}

	public String getMinValue() {
		return range.getMinValue();
	}

	public String getStep() {
		return range.getStep();
	}
}
