package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.List;
import java.util.Locale;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.common.setting.Conversions;

/**
 * Size of the original. It is built from a MediaSizeName key of the size tables and sends the
 * device's size string, the key in lower case.
 */
public final class OriginalSize implements ScanRequestAttribute {
	private static final String ORIGINAL_SIZE = "originalSize";

	private final String size;

	public OriginalSize(String size) {
		this.size = size;
	}

	@Override
	public Class<?> getCategory() {
		return OriginalSize.class;
	}

	@Override
	public String getName() {
		return ORIGINAL_SIZE;
	}

	@Override
	public Object getValue() {
		return size.toLowerCase(Locale.ENGLISH);
	}

	/**
	 * The device's size strings are kept as they are; null gives an empty list.
	 */
	public static List<String> getSupportedValue(List<String> values) {
		return Conversions.getList(values);
	}
}
