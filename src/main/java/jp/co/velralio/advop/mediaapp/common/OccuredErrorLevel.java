package jp.co.velralio.advop.mediaapp.common;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;

/**
 * Error level the scanner reports in its status ("occuredErrorLevel").
 */
public enum OccuredErrorLevel implements ScanServiceAttribute {
	ERROR("error"),
	FATAL_ERROR("fatal_error");

	private String level;

	private static volatile Map<String, OccuredErrorLevel> levels = null;

	static {
		levels = new HashMap<String, OccuredErrorLevel>();
		levels.put(ERROR.toString(), ERROR);
		levels.put(FATAL_ERROR.toString(), FATAL_ERROR);
	}

	private OccuredErrorLevel(String level) {
		this.level = level;
	}

	/**
	 * Returns the wire string, which is also the key fromString looks up.
	 */
	@Override
	public String toString() {
		return level;
	}

	@Override
	public Class<?> getCategory() {
		return getClass();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * Null or an unknown string, such as a level without an error, gives null.
	 */
	public static OccuredErrorLevel fromString(String level) {
		return level != null ? levels.get(level) : null;
	}
}
