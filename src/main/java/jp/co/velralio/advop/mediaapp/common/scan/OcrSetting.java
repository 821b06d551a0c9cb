package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * OCR details: language, omitting blank pages and their sensitivity, and naming the file from the
 * recognised text. getValue omits the parts left null.
 */
public final class OcrSetting implements ScanRequestAttribute {
	private static final String OCR_SETTING = "ocrSetting";
	private static final String OCR_LANGUAGE = "ocrLanguage";
	private static final String OMIT_BLANK_PAGE = "omitBlankPage";
	private static final String BLANK_PAGE_SENSITIVITY_LEVEL = "blankPageSensitivityLevel";
	private static final String AUTO_FILE_NAME = "autoFileName";

	private OcrLanguage ocrLanguage = null;
	private Boolean omitBlankPage = null;
	private BlankPageSensitivityLevel blankPageSensitivityLevel = null;
	private Boolean autoFileName = null;

	@Override
	public Class<?> getCategory() {
		return OcrSetting.class;
	}

	@Override
	public String getName() {
		return OCR_SETTING;
	}

	@Override
	public Object getValue() {
		Map<String, Object> values = new HashMap<>();
		if (ocrLanguage != null) {
			values.put(OCR_LANGUAGE, ocrLanguage.getValue());
		}
		if (omitBlankPage != null) {
			values.put(OMIT_BLANK_PAGE, omitBlankPage);
		}
		if (blankPageSensitivityLevel != null) {
			values.put(BLANK_PAGE_SENSITIVITY_LEVEL, blankPageSensitivityLevel.getValue());
		}
		if (autoFileName != null) {
			values.put(AUTO_FILE_NAME, autoFileName);
		}
		return values;
	}

	public void setOcrLanguage(OcrLanguage ocrLanguage) {
		this.ocrLanguage = ocrLanguage;
	}

	public void setOmitBlankPage(Boolean omitBlankPage) {
		this.omitBlankPage = omitBlankPage;
	}

	public void setBlankPageSensitivityLevel(BlankPageSensitivityLevel blankPageSensitivityLevel) {
		this.blankPageSensitivityLevel = blankPageSensitivityLevel;
	}

	public void setAutoFileName(Boolean autoFileName) {
		this.autoFileName = autoFileName;
	}

	/**
	 * OCR languages; the device's string is the constant name in lower case.
	 */
	public enum OcrLanguage {
		JAPANESE("japanese"),
		ENGLISH("english"),
		GERMAN("german"),
		FRENCH("french"),
		ITALIAN("italian"),
		SPANISH("spanish"),
		DUTCH("dutch"),
		PORTUGUESE("portuguese"),
		POLISH("polish"),
		SWEDISH("swedish"),
		FINNISH("finnish"),
		HUNGARIAN("hungarian"),
		NORWEGIAN("norwegian"),
		DANISH("danish");

		private final String value;

		OcrLanguage(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Exact, case-sensitive match on the device's string. Null or an unknown string returns
		 * null.
		 */
		public static OcrLanguage fromString(String str) {
			for (OcrLanguage value : values()) {
				if (value.getValue().equals(str)) {
					return value;
				}
			}
			return null;
		}
	}

	/**
	 * One blank page sensitivity level the device offers, kept as the device's string, which the
	 * scanner configuration names the same way.
	 */
	public static final class BlankPageSensitivityLevel {
		private final String value;

		public BlankPageSensitivityLevel(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
