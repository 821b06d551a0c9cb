package jp.co.velralio.advop.mediaapp.common.scan.supported;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;

/**
 * A numeric range the device accepts, kept as the strings the device gives (maximum, minimum,
 * step). The no-argument form holds nulls.
 */
public final class MaxMinSupported {
	private final String maxValue;
	private final String minValue;
	private final String step;

	public MaxMinSupported() {
		this(null, null, null);
	}

	public MaxMinSupported(String maxValue, String minValue, String step) {
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.step = step;
	}

	/**
	 * A null range gives a MaxMinSupported holding nulls.
	 */
	public static MaxMinSupported getMaxMinSupported(RangeElement range) {
		if (range == null) {
			return new MaxMinSupported();
		}
		return new MaxMinSupported(range.getMaxValue(), range.getMinValue(), range.getStep());
	}

	public String getMaxValue() {
		return maxValue;
	}

	public String getMinValue() {
		return minValue;
	}

	public String getStep() {
		return step;
	}
}
