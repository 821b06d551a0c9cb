/*
 * Holds scanner configuration values as a plain mutable bean that is filled through its setters
 * and read back through its getters. Three on/off items are stored as booleans. Their setters take
 * the raw string and turn it into true or false through isOn, so callers do not convert the value
 * themselves. The registered scan sizes live in three parallel arrays indexed by registration
 * number, where a name, an X value and a Y value share one index. Setters assign without
 * validation or synchronization, so each field holds whatever the last setter call stored.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * スキャナーの Config 情報. Config情報定義取得のレスポンスから写される.
 * オン／オフの項目は "on" (または "true") の時にオン.
 */
public class Configuration {

	/**
	 * 登録スキャンサイズの数 (番号は 1 から).
	 */
	private static final int REGISTERD_SCAN_SIZE_NUM = 5;

	/**
	 * The boolean items default to false, so an item whose setter is never called reads as off.
	 */
	private boolean mAuthenticationRequired = false;
	private boolean mNonDsmDestination = false;
	private boolean mStoreToMemoryDevice = false;
	/**
	 * String and Integer items stay null until they are set, which lets callers tell a missing
	 * value from a real one.
	 */
	private String mBlankPageSensitivityLevel = null;
	private String mCompressionGrayscaleFullcolor = null;
	private String mCompressionLevelHighCompressionPdf = null;
	private String mCompressionMethodHighCompressionPdf = null;
	private String mCompressionMonochrome = null;
	private String mMagnificationKeyDisplay = null;
	private String mMenuProtect = null;
	private String mNextOriginalWaitSetting = null;
	private String mSinglePageFilesDigits = null;
	private String mLimitEmailSize = null;
	private String mResetSecretJobSettings = null;
	private String mEmailDividing = null;
	private String mOcrModule = null;
	private String mProgramSettingForDestinations = null;
	private Integer mAutoResetTimer = null;
	private Integer mEmailDividingNumber = null;
	private Integer mMaxEmailSize = null;
	private List<String> mMagnificationRatioList = null;
	/**
	 * Each array has one slot more than the count, so registration numbers 1 to 5 index it
	 * directly and slot 0 stays unused when callers keep to that range. An unset name reads null,
	 * and an unset X or Y reads 0.0.
	 */
	private final String[] mRegisterdScanSizeName = new String[REGISTERD_SCAN_SIZE_NUM + 1];
	private final double[] mRegisterdScanSizeX = new double[REGISTERD_SCAN_SIZE_NUM + 1];
	private final double[] mRegisterdScanSizeY = new double[REGISTERD_SCAN_SIZE_NUM + 1];

	/**
	 * The match is exact and case-sensitive: "on" or "true" give true, while "ON", "True", "off",
	 * an empty string or null give false. equals is called on the literal, so a null value cannot
	 * throw.
	 */
	private static boolean isOn(String value) {
		return "on".equals(value) || "true".equals(value);
	}

	public boolean getAuthenticationRequired() {
		return mAuthenticationRequired;
	}

	/**
	 * Takes the raw string because the configuration response returns this item as a String; for
	 * example, "on" stores true and null stores false.
	 */
	public void setAuthenticationRequired(String authenticationRequired) {
		mAuthenticationRequired = isOn(authenticationRequired);
	}

	public boolean getNonDsmDestination() {
		return mNonDsmDestination;
	}

	public void setNonDsmDestination(String nonDsmDestination) {
		mNonDsmDestination = isOn(nonDsmDestination);
	}

	public boolean getStoreToMemoryDevice() {
		return mStoreToMemoryDevice;
	}

	public void setStoreToMemoryDevice(String storeToMemoryDevice) {
		mStoreToMemoryDevice = isOn(storeToMemoryDevice);
	}

	public String getBlankPageSensitivityLevel() {
		return mBlankPageSensitivityLevel;
	}

	public void setBlankPageSensitivityLevel(String blankPageSensitivityLevel) {
		mBlankPageSensitivityLevel = blankPageSensitivityLevel;
	}

	public String getCompressionGrayscaleFullcolor() {
		return mCompressionGrayscaleFullcolor;
	}

	public void setCompressionGrayscaleFullcolor(String compressionGrayscaleFullcolor) {
		mCompressionGrayscaleFullcolor = compressionGrayscaleFullcolor;
	}

	public String getCompressionLevelHighCompressionPdf() {
		return mCompressionLevelHighCompressionPdf;
	}

	public void setCompressionLevelHighCompressionPdf(String compressionLevelHighCompressionPdf) {
		mCompressionLevelHighCompressionPdf = compressionLevelHighCompressionPdf;
	}

	public String getCompressionMethodHighCompressionPdf() {
		return mCompressionMethodHighCompressionPdf;
	}

	public void setCompressionMethodHighCompressionPdf(String compressionMethodHighCompressionPdf) {
		mCompressionMethodHighCompressionPdf = compressionMethodHighCompressionPdf;
	}

	public String getCompressionMonochrome() {
		return mCompressionMonochrome;
	}

	public void setCompressionMonochrome(String compressionMonochrome) {
		mCompressionMonochrome = compressionMonochrome;
	}

	public String getMagnificationKeyDisplay() {
		return mMagnificationKeyDisplay;
	}

	public void setMagnificationKeyDisplay(String magnificationKeyDisplay) {
		mMagnificationKeyDisplay = magnificationKeyDisplay;
	}

	public String getMenuProtect() {
		return mMenuProtect;
	}

	public void setMenuProtect(String menuProtect) {
		mMenuProtect = menuProtect;
	}

	public String getNextOriginalWaitSetting() {
		return mNextOriginalWaitSetting;
	}

	public void setNextOriginalWaitSetting(String nextOriginalWaitSetting) {
		mNextOriginalWaitSetting = nextOriginalWaitSetting;
	}

	public String getSinglePageFilesDigits() {
		return mSinglePageFilesDigits;
	}

	public void setSinglePageFilesDigits(String singlePageFilesDigits) {
		mSinglePageFilesDigits = singlePageFilesDigits;
	}

	public void setLimitEmailSize(String limitEmailSize) {
		mLimitEmailSize = limitEmailSize;
	}

	public void setResetSecretJobSettings(String resetSecretJobSettings) {
		mResetSecretJobSettings = resetSecretJobSettings;
	}

	public void setEmailDividing(String emailDividing) {
		mEmailDividing = emailDividing;
	}

	public void setOcrModule(String ocrModule) {
		mOcrModule = ocrModule;
	}

	public void setProgramSettingForDestinations(String programSettingForDestinations) {
		mProgramSettingForDestinations = programSettingForDestinations;
	}

	public void setAutoResetTimer(Integer autoResetTimer) {
		mAutoResetTimer = autoResetTimer;
	}

	public void setEmailDividingNumber(Integer emailDividingNumber) {
		mEmailDividingNumber = emailDividingNumber;
	}

	public void setMaxEmailSize(Integer maxEmailSize) {
		mMaxEmailSize = maxEmailSize;
	}

	/**
	 * 変倍率のリスト. 未設定なら null.
	 */
	public List<String> getMagnificationRatioList() {
		return mMagnificationRatioList;
	}

	/**
	 * getMagnificationRatioList が読む変倍率のリストを設定 (呼び出し側の綴りに合わせた名前).
	 */
	public void setMagnificationRatiolist(ArrayList<String> magnificationRatioList) {
		// Stores the caller's list reference itself rather than a copy, so later changes to that
		// list show through getMagnificationRatioList.
		mMagnificationRatioList = magnificationRatioList;
	}

	/**
	 * @param num 登録番号 (1～5)
	 */
	public String getRegisterdScanSizeName(int num) {
		// There is no range check: num 0 returns slot 0, and num 6 or a negative num throws
		// ArrayIndexOutOfBoundsException.
		return mRegisterdScanSizeName[num];
	}

	public void setRegisterdScanSizeName(int num, String name) {
		// Call the name, X and Y setters with the same num for one registered size, because the
		// three values are matched only by array index.
		mRegisterdScanSizeName[num] = name;
	}

	public double getRegisterdScanSizeX(int num) {
		// Returns 0.0 for a number whose X was never set, because a new double array starts filled
		// with zeros.
		return mRegisterdScanSizeX[num];
	}

	public void setRegisterdScanSizeX(int num, double x) {
		mRegisterdScanSizeX[num] = x;
	}

	public double getRegisterdScanSizeY(int num) {
		return mRegisterdScanSizeY[num];
	}

	public void setRegisterdScanSizeY(int num, double y) {
		mRegisterdScanSizeY[num] = y;
	}
}
