/*
 * Holds the scanner Configuration fetched for one scan job and exposes selected settings from it.
 * init must run first: it fetches the configuration from the ScanSsdk wrapper, either without
 * arguments or from a startup response, and returns false if the fetch yields null. Until init
 * succeeds, each string getter returns null and each boolean getter returns false instead of
 * throwing. The two nested enums pair compression choices with lowercase string values.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Configuration;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetConfigurationResponseBody;

public class ScanConfigDataHolder {
	
	private static final String CNAME = ScanConfigDataHolder.class.getSimpleName();

	/**
	 * Stays null until init runs, and each init call replaces it, with null if the fetch fails.
	 */
	private Configuration mConfig;

	/**
	 * Initialize config data for each scan job
	 * @param scan Scanner SSDK wrapper instance
	 * @return true if scan configuration is set correctly
	 */
	public boolean init(ScanSsdk scan, GetConfigurationResponseBody startUpConfig){
		// A null startup response selects the no-argument fetch; otherwise the fetch is built from
		// the given response.
		if(startUpConfig == null) {
			mConfig = scan.getScanConfig();
		} else {
			mConfig = scan.getScanConfig(startUpConfig);
		}
		// On failure the null is still stored, so earlier settings are dropped and the getters
		// fall back to their defaults.
		if (mConfig == null) {
			Logger.e(CNAME, "Can't get configuration");
			return false;
		}
		return true;
	}

	public Configuration getScanConfig(){
		return mConfig;
	}

	public String getMenuProtect(){
		String rtn = null;
		if(mConfig != null){
			rtn = mConfig.getMenuProtect();
		}
		return rtn;
	}

	public String getCompressionMonochrome(){
		String rtn = null;
		if(mConfig != null){
			rtn = mConfig.getCompressionMonochrome();
		}
		return rtn;
	}

	public String getCompressionGrayscaleFullcolor(){
		String rtn = null;
		if(mConfig != null){
			rtn = mConfig.getCompressionGrayscaleFullcolor();
		}
		return rtn;
	}

	public String getCompressionMethodHighCompressionPdf(){
		String rtn = null;
		if(mConfig!=null){
			rtn = mConfig.getCompressionMethodHighCompressionPdf();
		}
		return rtn;
	}

	public String getCompressionLevelHighCompressionPdf(){
		String rtn = null;
		if (mConfig != null) {
			rtn = mConfig.getCompressionLevelHighCompressionPdf();
		}
		return rtn;
	}

	public boolean getAuthenticationRequired() {
		// With no configuration loaded, authentication is reported as not required.
		boolean rtn = false;
		if(mConfig != null){
			rtn = mConfig.getAuthenticationRequired();
		}
		return rtn;
	}

	public boolean getStoreToMemoryDevice() {
		// Defaults to false when init has not loaded a configuration.
		boolean rtn = false;
		if (mConfig != null) {
			rtn = mConfig.getStoreToMemoryDevice();
		}
		return rtn;
	}

	public String getBlankPageSensitivityLevel(){
		String rtn = null;
		if (mConfig != null) {
			rtn = mConfig.getBlankPageSensitivityLevel();
		}
		return rtn;
	}

	public String getMagnificationKeyDisplay(){
		String rtn = null;
		if (mConfig != null) {
			rtn = mConfig.getMagnificationKeyDisplay();
		}
		return rtn;
	}

	public String getNextOriginalWaitSetting(){
		String rtn = null;
		if (mConfig != null) {
			rtn = mConfig.getNextOriginalWaitSetting();
		}
		return rtn;
	}

	/**
	 * Compression Level Mono
	 */
	public enum CompressionMono{
		NONE("none"),
		MH("mh"),
		MR("mr"),
		MMR("mmr"),
		JBIG2("jbig2");

		/**
		 * Lowercase text for each constant, for example "jbig2" for JBIG2.
		 */
		private final String value;
		private CompressionMono(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
	}

	public enum CompressionGrayFullcolor{
		/**
		 * NONE plus five levels, each carrying its lowercase name, for example "level3" for
		 * LEVEL3.
		 */
		NONE("none"),
		LEVEL1("level1"),
		LEVEL2("level2"),
		LEVEL3("level3"),
		LEVEL4("level4"),
		LEVEL5("level5");

		private final String value;
		private CompressionGrayFullcolor(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
	}
}
