/*
 * Carries one manual density level as the scan request item manualDensity, and turns the device's
 * density range into a MaxMinSupported through getSupportedValue.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;

/**
 * Manual density level, sent as a number.
 */
public final class ManualDensity implements ScanRequestAttribute {
	private static final String MANUAL_DENSITY = "manualDensity";

	private final int density;

	/**
	 * The level is stored as given, with no check against the device range.
	 */
	public ManualDensity(int density) {
		this.density = density;
	}

	@Override
	public Class<?> getCategory() {
		return ManualDensity.class;
	}

	@Override
	public String getName() {
		return MANUAL_DENSITY;
	}

	@Override
	public Object getValue() {
		// Autoboxed to an Integer, so the request value is a number rather than a string like most
		// other items.
		return density;
	}

	/**
	 * @param values density range of the device.
	 * @return MaxMinSupported class.
	 */
	public static MaxMinSupported getSupportedValue(RangeElement values) {
		return MaxMinSupported.getMaxMinSupported(values);
	}
}
