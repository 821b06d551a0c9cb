package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Magnification ratio as the device takes it, e.g. "100", "141.4", or "fitting" to scale to the
 * magnification size.
 */
public final class Magnification implements ScanRequestAttribute {
	private static final String MAGNIFICATION = "magnification";

	private final String ratio;

	public Magnification(String ratio) {
		this.ratio = ratio;
	}

	@Override
	public Class<?> getCategory() {
		return Magnification.class;
	}

	@Override
	public String getName() {
		return MAGNIFICATION;
	}

	@Override
	public Object getValue() {
		return ratio;
	}
}
