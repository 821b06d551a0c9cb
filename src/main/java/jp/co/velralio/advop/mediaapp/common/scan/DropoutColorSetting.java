/*
 * An immutable scan request attribute named "dropoutColorSetting" that pairs an optional erase
 * color with an optional erase level. getValue sends them as strings rather than enum constants.
 * The two nested enums map between those strings and constants, and turn device option lists into
 * constants.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public final class DropoutColorSetting implements ScanRequestAttribute {
	private static final String DROPOUT_COLOR_SETTING = "dropoutColorSetting";
	private static final String ERASE_COLOR = "eraseColor";
	private static final String ERASE_COLOR_LEVEL = "eraseColorLevel";

	/**
	 * Either field may be null, and a null field is simply left out of getValue.
	 */
	private EraseColor eraseColor = null;
	private EraseColorLevel eraseColorLevel = null;

	public DropoutColorSetting(EraseColor eraseColor, EraseColorLevel eraseColorLevel) {
		this.eraseColor = eraseColor;
		this.eraseColorLevel = eraseColorLevel;
	}

	@Override
	public Class<?> getCategory() {
		return DropoutColorSetting.class;
	}

	@Override
	public String getName() {
		return DROPOUT_COLOR_SETTING;
	}

	/**
	 * A new map is built on each call, holding only the non-null fields. For example, (RED, null)
	 * gives {"eraseColor": "red"}, and (null, null) gives an empty map.
	 */
	@Override
	public Object getValue() {
		Map<String, Object> values = new HashMap<>();
		if (eraseColor != null) {
			values.put(ERASE_COLOR, eraseColor.getValue());
		}
		if (eraseColorLevel != null) {
			values.put(ERASE_COLOR_LEVEL, eraseColorLevel.getValue());
		}
		return values;
	}

	public EraseColor getEraseColor() {
		return eraseColor;
	}

	public EraseColorLevel getEraseColorLevel() {
		return eraseColorLevel;
	}

	/**
	 * Each constant carries the lowercase string used for it in getValue and in the device option
	 * lists.
	 */
	public enum EraseColor {
		CHROMATIC_COLOR("chromatic_color"),
		RED("red"),
		GREEN("green"),
		BLUE("blue");

		private final String value;

		EraseColor(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * This is an exact, case-sensitive match, so null or an unknown string such as "Red"
		 * returns null.
		 */
		public static EraseColor fromString(String eraseColorString) {
			for (EraseColor value : values()) {
				if (value.getValue().equals(eraseColorString)) {
					return value;
				}
			}
			return null;
		}

		/**
		 * Unlike Divide, unknown strings are not filtered out; each one adds a null element. The
		 * result therefore has the same size as the input, for example ["red", "x"] gives [RED,
		 * null], and callers must handle null entries. A null input gives an immutable empty list.
		 */
		public static List<EraseColor> getSupportedValue(List<String> eraseColorOptions) {
			List<EraseColor> supportedEraseColorOptions;
			if (eraseColorOptions == null) {
				supportedEraseColorOptions = Collections.emptyList();
			} else {
				supportedEraseColorOptions = new ArrayList<>();
				for (String str : eraseColorOptions) {
					supportedEraseColorOptions.add(fromString(str));
				}
			}
			return supportedEraseColorOptions;
		}
	}

	public enum EraseColorLevel {
		LEVEL1("level1"),
		LEVEL2("level2"),
		LEVEL3("level3"),
		LEVEL4("level4"),
		LEVEL5("level5");

		private final String value;

		EraseColorLevel(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * An exact string match, so "Level1" or null returns null.
		 */
		public static EraseColorLevel fromString(String eraseColorString) {
			for (EraseColorLevel value : values()) {
				if (value.getValue().equals(eraseColorString)) {
					return value;
				}
			}
			return null;
		}

		/**
		 * As in EraseColor, each unrecognized string becomes a null element rather than being
		 * dropped, and a null input gives an immutable empty list.
		 */
		public static List<EraseColorLevel> getSupportedValue(List<String> eraseColorLevelOptions) {
			List<EraseColorLevel> supportedEraseColorLevelOptions;
			if (eraseColorLevelOptions == null) {
				supportedEraseColorLevelOptions = Collections.emptyList();
			} else {
				supportedEraseColorLevelOptions = new ArrayList<>();
				for (String str : eraseColorLevelOptions) {
					supportedEraseColorLevelOptions.add(fromString(str));
				}
			}
			return supportedEraseColorLevelOptions;
		}
	}
}
