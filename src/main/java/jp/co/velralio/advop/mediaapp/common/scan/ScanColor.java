package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Colour mode and original type of the scan (request item "scanColor").
 */
public enum ScanColor implements ScanRequestAttribute {
	AUTO_COLOR("auto_color"),
	COLOR_TEXT_PHOTO("color_text_photo"),
	COLOR_GLOSSY_PHOTO("color_glossy_photo"),
	GRAYSCALE("grayscale"),
	MONOCHROME_TEXT("monochrome_text"),
	MONOCHROME_TEXT_LINEART("monochrome_text_lineart"),
	MONOCHROME_TEXT_PHOTO("monochrome_text_photo"),
	MONOCHROME_PHOTO("monochrome_photo"),
	MONOCHROME_DRAWING("monochrome_drawing");

	private static final String NAME = "scanColor";

	private final String value;

	private ScanColor(String value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return ScanColor.class;
	}

	@Override
	public String getName() {
		return NAME;
	}

	/**
	 * The device's string for this choice, sent as the value of the request item.
	 */
	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the device's string. Null or an unknown string returns null.
	 */
	private static ScanColor fromString(String str) {
		for (ScanColor value : values()) {
			if (value.value.equals(str)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * A null list gives an immutable empty list. Otherwise the strings are mapped in input order,
	 * and strings that match no constant are skipped.
	 */
	public static List<ScanColor> getSupportedValue(List<String> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<ScanColor> list = new ArrayList<ScanColor>();
		for (String str : values) {
			ScanColor value = fromString(str);
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}
}
