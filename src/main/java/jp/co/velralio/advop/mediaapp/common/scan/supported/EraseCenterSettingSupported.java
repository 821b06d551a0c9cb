/*
 * Wraps the single erase-width range of an erase-center capability as a MaxMinSupported that is
 * fixed at construction.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

public final class EraseCenterSettingSupported {
	/**
	 *「中抜き」の幅を設定できる範囲
	 */
	private final MaxMinSupported supportedEraseWidthRange;

	/**
	 * When the capability is null, the range falls back to a default-constructed MaxMinSupported
	 * instead of staying null.
	 */
	public EraseCenterSettingSupported(Capability.EraseCenterSettingCapability eraseCenterSettingCapability) {
		if (eraseCenterSettingCapability != null) {
			supportedEraseWidthRange = 
									MaxMinSupported.getMaxMinSupported(eraseCenterSettingCapability.getEraseWidthRange());
		} else {
			supportedEraseWidthRange = new MaxMinSupported();
		}
	}

	public MaxMinSupported getSupportedEraseWidthRange() {
		return supportedEraseWidthRange;
	}
	
}
