/*
 * Holds printer settings that a caller copies in one by one through the setters and reads back
 * through the getters; nothing is derived or checked between the two. Booleans start false and
 * objects null, so a getter returns those defaults for any value never set. Tray entries reuse the
 * TraySettings wrapper from GetConfigurationResponseBody.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.printer.UserCodeRestrictedFunc;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetConfigurationResponseBody.TraySettings;

/**
 * The printer configuration as the print system keeps it, copied out of the configuration reply.
 */
public class Configuration {

	/**
	 * Primitive booleans: a boxed Boolean from the reply must be non-null before it is passed to
	 * its setter, or unboxing throws NullPointerException.
	 */
	private boolean mUserCodeRequired = false;
	private boolean mMemoryDeviceToPrint = false;
	private UserCodeRestrictedFunc mUserCodeFunc = null;
	private List<TraySettings> mTraySettings = null;
	private List<Map<String, Object>> mBitSettings = null;

	/**
	 * Sets what getUserCodeRequired reads (the caller spells the setter this way).
	 */
	public void setUerCodeRequired(boolean userCodeRequired) {
		mUserCodeRequired = userCodeRequired;
	}

	public boolean getUserCodeRequired() {
		return mUserCodeRequired;
	}

	public void setMemoryDeviceToPrint(boolean memoryDeviceToPrint) {
		mMemoryDeviceToPrint = memoryDeviceToPrint;
	}

	public boolean getMemoryDeviceToPrint() {
		return mMemoryDeviceToPrint;
	}

	public void setUserCodeFunc(UserCodeRestrictedFunc userCodeFunc) {
		mUserCodeFunc = userCodeFunc;
	}

	public UserCodeRestrictedFunc getUserCodeFunc() {
		return mUserCodeFunc;
	}

	public void setTraySettings(List<TraySettings> traySettings) {
		mTraySettings = traySettings;
	}

	public List<TraySettings> getTraySettings() {
		return mTraySettings;
	}

	/**
	 * Sets what getBitSettings reads.
	 */
	public void setBitSettingsArray(List<Map<String, Object>> bitSettings) {
		mBitSettings = bitSettings;
	}

	/**
	 * GetConfigurationResponseBody.BitSwitchSettings.getPrintPreview loops over this list
	 * directly, so it needs a non-null value; the field stays null until setBitSettingsArray runs.
	 */
	public List<Map<String, Object>> getBitSettings() {
		return mBitSettings;
	}
}
