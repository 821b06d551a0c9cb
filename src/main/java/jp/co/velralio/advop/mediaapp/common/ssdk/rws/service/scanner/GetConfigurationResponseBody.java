/*
 * Reads the scanner configuration response map by key, with one getter per item, and returns the
 * raw strings, integers and doubles of the kind that Configuration's setters take. Fixed items use
 * constant keys, while numbered items build their key by appending the number to a prefix. Decimal
 * values go through the private getDoubleValue, because they may arrive either as JSON numbers or
 * as text.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * Config情報定義取得のレスポンスボディ.
 * 番号付きの項目 (登録スキャンサイズ 1～5、変倍率 1～12) はキー名の後ろに番号が付く.
 * 各値はキーが無ければ null.
 */
public class GetConfigurationResponseBody extends Element implements ResponseBody {

	/**
	 * This item, like the non-DSM and memory-device keys, is read as a string here, and
	 * Configuration.isOn later turns it into a boolean.
	 */
	private static final String KEY_AUTHENTICATION_REQUIRED = "authenticationRequired";
	private static final String KEY_BLANK_PAGE_SENSITIVITY_LEVEL = "blankPageSensitivityLevel";
	private static final String KEY_COMPRESSION_GRAYSCALE_FULLCOLOR = "compressionGrayscaleFullcolor";
	private static final String KEY_COMPRESSION_LEVEL_HIGH_COMPRESSION_PDF = "compressionLevelHighCompressionPdf";
	private static final String KEY_COMPRESSION_METHOD_HIGH_COMPRESSION_PDF = "compressionMethodHighCompressionPdf";
	private static final String KEY_COMPRESSION_MONOCHROME = "compressionMonochrome";
	private static final String KEY_EMAIL_DIVIDING = "emailDividing";
	private static final String KEY_LIMIT_EMAIL_SIZE = "limitEmailSize";
	private static final String KEY_MAGNIFICATION_KEY_DISPLAY = "magnificationKeyDisplay";
	private static final String KEY_MENU_PROTECT = "menuProtect";
	private static final String KEY_NEXT_ORIGINAL_WAIT_SETTING = "nextOriginalWaitSetting";
	private static final String KEY_NON_DSM_DESTINATION = "nonDsmDestination";
	private static final String KEY_OCR_MODULE = "ocrModule";
	private static final String KEY_PROGRAM_SETTING_FOR_DESTINATIONS = "programSettingForDestinations";
	private static final String KEY_RESET_SECRET_JOB_SETTINGS = "resetSecretJobSettings";
	private static final String KEY_SINGLE_PAGE_FILES_DIGITS = "singlePageFilesDigits";
	private static final String KEY_STORE_TO_MEMORY_DEVICE = "storeToMemoryDevice";
	private static final String KEY_AUTO_RESET_TIMER = "autoResetTimer";
	private static final String KEY_EMAIL_DIVIDING_NUMBER = "emailDividingNumber";
	private static final String KEY_MAX_EMAIL_SIZE = "maxEmailSize";
	/**
	 * The keys from here down are prefixes. The number is appended with no separator, so number 1
	 * reads "registerdScanSizeName1" and magnification ratio 12 reads "magnificationRatio12".
	 */
	private static final String KEY_REGISTERD_SCAN_SIZE_NAME = "registerdScanSizeName";
	private static final String KEY_MAGNIFICATION_RATIO = "magnificationRatio";
	/**
	 * Horizontal/vertical and X/Y are two separate key pairs for the same registered size number,
	 * and each getter reads only its own pair.
	 */
	private static final String KEY_REGISTERD_SCAN_SIZE_HORIZONTAL = "registerdScanSizeHorizontal";
	private static final String KEY_REGISTERD_SCAN_SIZE_VERTICAL = "registerdScanSizeVertical";
	private static final String KEY_REGISTERD_SCAN_SIZE_X = "registerdScanSizeX";
	private static final String KEY_REGISTERD_SCAN_SIZE_Y = "registerdScanSizeY";

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	public GetConfigurationResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * Returns the raw text, such as "on" or "true", and leaves its interpretation to
	 * Configuration.
	 */
	public String getAuthenticationRequired() {
		return getStringValue(KEY_AUTHENTICATION_REQUIRED);
	}

	public String getBlankPageSensitivityLevel() {
		return getStringValue(KEY_BLANK_PAGE_SENSITIVITY_LEVEL);
	}

	public String getCompressionGrayscaleFullcolor() {
		return getStringValue(KEY_COMPRESSION_GRAYSCALE_FULLCOLOR);
	}

	public String getCompressionLevelHighCompressionPdf() {
		return getStringValue(KEY_COMPRESSION_LEVEL_HIGH_COMPRESSION_PDF);
	}

	public String getCompressionMethodHighCompressionPdf() {
		return getStringValue(KEY_COMPRESSION_METHOD_HIGH_COMPRESSION_PDF);
	}

	public String getCompressionMonochrome() {
		return getStringValue(KEY_COMPRESSION_MONOCHROME);
	}

	public String getEmailDividing() {
		return getStringValue(KEY_EMAIL_DIVIDING);
	}

	public String getLimitEmailSize() {
		return getStringValue(KEY_LIMIT_EMAIL_SIZE);
	}

	public String getMagnificationKeyDisplay() {
		return getStringValue(KEY_MAGNIFICATION_KEY_DISPLAY);
	}

	public String getMenuProtect() {
		return getStringValue(KEY_MENU_PROTECT);
	}

	public String getNextOriginalWaitSetting() {
		return getStringValue(KEY_NEXT_ORIGINAL_WAIT_SETTING);
	}

	public String getNonDsmDestination() {
		return getStringValue(KEY_NON_DSM_DESTINATION);
	}

	public String getOcrModule() {
		return getStringValue(KEY_OCR_MODULE);
	}

	public String getProgramSettingForDestinations() {
		return getStringValue(KEY_PROGRAM_SETTING_FOR_DESTINATIONS);
	}

	public String getResetSecretJobSettings() {
		return getStringValue(KEY_RESET_SECRET_JOB_SETTINGS);
	}

	public String getSinglePageFilesDigits() {
		return getStringValue(KEY_SINGLE_PAGE_FILES_DIGITS);
	}

	public String getStoreToMemoryDevice() {
		return getStringValue(KEY_STORE_TO_MEMORY_DEVICE);
	}

	public Integer getAutoResetTimer() {
		return getNumberValue(KEY_AUTO_RESET_TIMER);
	}

	public Integer getEmailDividingNumber() {
		return getNumberValue(KEY_EMAIL_DIVIDING_NUMBER);
	}

	public Integer getMaxEmailSize() {
		return getNumberValue(KEY_MAX_EMAIL_SIZE);
	}

	public String getRegisterdScanSizeName(int num) {
		// There is no range check on num: any int is appended, so 0 or 6 simply looks up a key
		// such as "registerdScanSizeName6".
		return getStringValue(KEY_REGISTERD_SCAN_SIZE_NAME + num);
	}

	public String getMagnificationRatio(int num) {
		return getStringValue(KEY_MAGNIFICATION_RATIO + num);
	}

	public Double getRegisterdScanSizeHorizontal(int num) {
		// Returns the boxed Double from getDoubleValue, so a missing key yields null rather than
		// 0.0.
		return getDoubleValue(KEY_REGISTERD_SCAN_SIZE_HORIZONTAL + num);
	}

	public Double getRegisterdScanSizeVertical(int num) {
		return getDoubleValue(KEY_REGISTERD_SCAN_SIZE_VERTICAL + num);
	}

	public Double getRegisterdScanSizeX(int num) {
		return getDoubleValue(KEY_REGISTERD_SCAN_SIZE_X + num);
	}

	public Double getRegisterdScanSizeY(int num) {
		return getDoubleValue(KEY_REGISTERD_SCAN_SIZE_Y + num);
	}

	/**
	 * 小数を含む数値を取得. キーが無ければ null.
	 */
	private Double getDoubleValue(String key) {
		// values is the raw response map held by Element.
		Object value = values.get(key);
		// A JSON number of any boxed type, for example Integer 210 or Double 297.0, is widened to
		// a double, so 210 becomes 210.0.
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		// A value of any other type is parsed from its text, so "148.5" gives 148.5. Text that is
		// not a number makes Double.valueOf throw a NumberFormatException out of the getter.
		return (value == null) ? null : Double.valueOf(value.toString());
	}
}
