/*
 * A scan request attribute named "dropoutColor" with an ON constant for true and an OFF constant
 * for false. fromBoolean maps a Boolean back to a constant, and getSupportedValue converts a
 * device's option list into constants.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum DropoutColor implements ScanRequestAttribute {
	ON(true),
	OFF(false);
	private static final String DROPOUT_COLOR = "dropoutColor";

	private final boolean value;

	DropoutColor(boolean value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return DropoutColor.class;
	}

	@Override
	public String getName() {
		return DROPOUT_COLOR;
	}

	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * Equality on the autoboxed value means null, or any Boolean not matched, returns null.
	 */
	public static DropoutColor fromBoolean(Boolean b) {
		for (DropoutColor value : values()) {
			if (value.getValue().equals(b)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * A null input gives an immutable empty list. Otherwise null entries are skipped while order
	 * and duplicates are kept, for example [false, true] gives [OFF, ON].
	 */
	public static List<DropoutColor> getSupportedValue(List<Boolean> dropoutColorOptions) {
		List<DropoutColor> supportedDropoutColorOptions;
		if (dropoutColorOptions == null) {
			supportedDropoutColorOptions = Collections.emptyList();
		} else {
			supportedDropoutColorOptions = new ArrayList<>();
			for (Boolean b : dropoutColorOptions) {
                DropoutColor dropoutColor = fromBoolean(b);
                if (dropoutColor != null) {
                  supportedDropoutColorOptions.add(fromBoolean(b));
                }

			}
		}
		return supportedDropoutColorOptions;
	}
}
