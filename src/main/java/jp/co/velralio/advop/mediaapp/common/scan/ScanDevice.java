package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Reading unit of the device (request item "scanDevice"), one per string the device reports.
 */
public final class ScanDevice implements ScanRequestAttribute {
	private static final String SCAN_DEVICE = "scanDevice";

	private final String device;

	private ScanDevice(String device) {
		this.device = device;
	}

	@Override
	public Class<?> getCategory() {
		return ScanDevice.class;
	}

	@Override
	public String getName() {
		return SCAN_DEVICE;
	}

	@Override
	public Object getValue() {
		return device;
	}

	/**
	 * A null list gives an immutable empty list; otherwise one ScanDevice per string, in input
	 * order.
	 */
	public static List<ScanDevice> getSupportedValue(List<String> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<ScanDevice> list = new ArrayList<ScanDevice>();
		for (String value : values) {
			list.add(new ScanDevice(value));
		}
		return list;
	}
}
