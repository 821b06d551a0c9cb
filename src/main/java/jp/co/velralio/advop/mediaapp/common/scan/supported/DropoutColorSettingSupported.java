/*
 * Holds the erase colours and erase-colour levels that a dropout-colour capability reports. Both
 * are string lists, fixed at construction and exposed through getters. Each list is filled on its
 * own from the matching capability accessor.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.common.setting.Conversions;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

public final class DropoutColorSettingSupported {
	/**
	 * 色抜きで対応可能な抜き色の設定
	 */
	private final List<String>supportedEraseColor;

	/**
	 * 色抜きで対応可能な色抜きのレベルの設定
	 */
	private final List<String>supportedEraseColorLevel;

	/**
	 * With no capability, both lists are the immutable Collections.emptyList, so trying to add to
	 * them throws UnsupportedOperationException.
	 */
	public DropoutColorSettingSupported(Capability.DropoutColorSettingCapability dropoutColorSettingCapability) {
		if (dropoutColorSettingCapability != null) {
			supportedEraseColor = 
										Conversions.getList(dropoutColorSettingCapability.getEraseColorList());
			supportedEraseColorLevel =
									Conversions.getList(dropoutColorSettingCapability.getEraseColorLevel());
		} else {
			supportedEraseColor = Collections.emptyList();
			supportedEraseColorLevel = Collections.emptyList();
		}
	}

	public List<String> getSupportedEraseColorList(){
		return supportedEraseColor;
	}

	public List<String> getSupportedEraseColorLevelList(){
		return supportedEraseColorLevel;
	}
}
