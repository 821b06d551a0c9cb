package jp.co.velralio.advop.mediaapp.common.setting;

import java.util.Collections;
import java.util.List;

/**
 * Converts values read from the device's capability into the types the supported classes keep.
 */
public final class Conversions {

	private Conversions() {
	}

	/**
	 * A list is returned as it is; null or any other value gives an empty, unmodifiable list.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getList(Object value) {
		if (value instanceof List) {
			return (List<T>) value;
		}
		return Collections.emptyList();
	}
}
