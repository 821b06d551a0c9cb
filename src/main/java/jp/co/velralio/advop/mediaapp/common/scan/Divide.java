/*
 * A scan request attribute named "divide" whose two constants wrap true and false. It can turn a
 * device's list of Boolean options into the matching constants.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum Divide implements ScanRequestAttribute {
	ON(true),
	OFF(false);
	private static final String DIVIDE = "divide";

	private final boolean value;

	Divide(boolean value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return Divide.class;
	}

	@Override
	public String getName() {
		return DIVIDE;
	}

	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * The Boolean equality match means a null argument returns null rather than throwing.
	 */
	public static Divide fromBoolean(Boolean b) {
		for (Divide value : values()) {
			if (value.getValue().equals(b)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * A null input gives an immutable empty list, so adding to it throws. Otherwise null entries
	 * are dropped, while duplicates and input order are kept, for example [true, null, true] gives
	 * [ON, ON].
	 */
	public static List<Divide> getSupportedValue(List<Boolean> divideOptions) {
		List<Divide> supportedDivideOptions;
		if (divideOptions == null) {
			supportedDivideOptions = Collections.emptyList();
		} else {
			supportedDivideOptions = new ArrayList<>();
			for (Boolean b : divideOptions) {
                Divide div = fromBoolean(b);
                if (div != null) {
                  supportedDivideOptions.add(fromBoolean(b));
                }

			}
		}
		return supportedDivideOptions;
	}

}
