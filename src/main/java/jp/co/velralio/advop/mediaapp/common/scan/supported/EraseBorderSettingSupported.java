/*
 * Converts an erase-border capability into four separate width ranges, one for each page edge.
 * Each range is built by MaxMinSupported.getMaxMinSupported from the capability's matching range
 * accessor. All four are final and set together in the constructor, and the getters return them
 * unchanged. Each edge is handled independently: no range is derived from another, so left, right,
 * top and bottom must each be read through their own getter.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

public final class EraseBorderSettingSupported {
	/**
	 * 「余白消し」の幅を設定できる範囲 : 左
	 */
	private final MaxMinSupported supportedEraseWidthLeftRange;

	/**
	 * 「余白消し」の幅を設定できる範囲 : 右
	 */
	private final MaxMinSupported supportedEraseWidthRightRange;

	/**
	 * 「余白消し」の幅を設定できる範囲 : 上
	 */
	private final MaxMinSupported supportedEraseWidthTopRange;

	/**
	 * 「余白消し」の幅を設定できる範囲 : 下
	 */
	private final MaxMinSupported supportedEraseWidthBottomRange;

	/**
	 * A null capability gives four distinct default-constructed MaxMinSupported objects rather
	 * than one shared instance, so the edges never alias each other in that case.
	 */
	public EraseBorderSettingSupported(Capability.EraseBorderSettingCapability eraseBorderSettingCapability) {
		if(eraseBorderSettingCapability != null) {
			supportedEraseWidthLeftRange =
					MaxMinSupported.getMaxMinSupported(eraseBorderSettingCapability.getEraseWidthLeftRange());
			supportedEraseWidthRightRange = 
					MaxMinSupported.getMaxMinSupported(eraseBorderSettingCapability.getEraseWidthRightRange());
			supportedEraseWidthTopRange = 
					MaxMinSupported.getMaxMinSupported(eraseBorderSettingCapability.getEraseWidthTopRange());
			supportedEraseWidthBottomRange = 
					MaxMinSupported.getMaxMinSupported(eraseBorderSettingCapability.getEraseWidthBottomRange());
		}else {
			supportedEraseWidthLeftRange = new MaxMinSupported();
			supportedEraseWidthRightRange = new MaxMinSupported();
			supportedEraseWidthTopRange = new MaxMinSupported();
			supportedEraseWidthBottomRange = new MaxMinSupported();
		}
	}

	public MaxMinSupported getSupportedEraseWidthLeftRange() {
		return supportedEraseWidthLeftRange;
	}

	public MaxMinSupported getSupportedEraseWidthRightRange() {
		return supportedEraseWidthRightRange;
	}
	public MaxMinSupported getSupportedEraseWidthTopRange() {
		return supportedEraseWidthTopRange;
	}
	public MaxMinSupported getSupportedEraseWidthBottomRange() {
		return supportedEraseWidthBottomRange;
	}
}
