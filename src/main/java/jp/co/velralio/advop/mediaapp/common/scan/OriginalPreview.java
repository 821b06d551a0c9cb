package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Preview of the scanned pages before they are stored (request item "originalPreview").
 */
public enum OriginalPreview implements ScanRequestAttribute {
	ON(true),
	OFF(false);

	private static final String NAME = "originalPreview";

	private final boolean value;

	private OriginalPreview(boolean value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return OriginalPreview.class;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * The device reports the choices as true/false. A null list gives an immutable empty list;
	 * otherwise input order and duplicates are kept and entries that are not booleans are dropped.
	 */
	public static List<OriginalPreview> getSupportedValue(List<?> values) {
		if (values == null) {
			return Collections.emptyList();
		}
		List<OriginalPreview> list = new ArrayList<OriginalPreview>();
		for (Object value : values) {
			if (value instanceof Boolean) {
				list.add((Boolean) value ? ON : OFF);
			}
		}
		return list;
	}
}
