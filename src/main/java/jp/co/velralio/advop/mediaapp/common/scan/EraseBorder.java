/*
 * A scan request attribute named "eraseBorder" whose ON and OFF constants wrap true and false.
 * getSupportedValue converts a device's Boolean option list into those constants.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum EraseBorder implements ScanRequestAttribute {
	ON(true),
	OFF(false);
	private static final String NAME_ERASE_BORDER = "eraseBorder";

	private final boolean value;

	EraseBorder(boolean value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return EraseBorder.class;
	}

	@Override
	public String getName() {
		return NAME_ERASE_BORDER;
	}

	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * A null list gives an immutable empty list. Each element is unboxed by the conditional, so
	 * every entry must be non-null. Order and duplicates are kept, for example [true, false] gives
	 * [ON, OFF].
	 */
	public static List<EraseBorder> getSupportedValue(List<Boolean> borderOptions) {
		List<EraseBorder> options;
		if (borderOptions == null) {
			options = Collections.emptyList();
		} else {
			options = new ArrayList<>();
			for (Boolean option : borderOptions) {
				options.add(option ? ON : OFF);
			}
		}
		return options;
	}
}
