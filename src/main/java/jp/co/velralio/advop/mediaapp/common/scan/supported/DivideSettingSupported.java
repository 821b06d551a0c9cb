/*
 * Turns a scanner divide-setting capability into fixed values that callers read through getters:
 * the allowed range for the "every N sheets" count and the supported division-check flags. Both
 * fields are final, so they are set once in the constructor and never change afterwards.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.common.setting.Conversions;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

public final class DivideSettingSupported {
	/**
	 * 	分割処理の「○○枚ごと」に設定できる数値の最大値、最小値
	 */
	private final MaxMinSupported supportedPerSheets;

	/**
	 * 	分割処理で対応可能な「区切りチェック」の設定
	 */
	private final List<Boolean> supportedDivisionCheck;

	/**
	 * A null capability yields a default-constructed MaxMinSupported and an immutable empty list
	 * instead of leaving the fields null.
	 */
	public DivideSettingSupported(Capability.DivideSettingCapability divideSettingCapability) {
		if (divideSettingCapability != null) {
			supportedPerSheets = 
							MaxMinSupported.getMaxMinSupported(divideSettingCapability.getPerSheetsRange());
			supportedDivisionCheck = 
										Conversions.getList(divideSettingCapability.getDivisionCheckList());
		} else {
			supportedPerSheets = new MaxMinSupported();
			supportedDivisionCheck = Collections.emptyList();
		}
	}

	public MaxMinSupported getSupportedPerSheets() {
		return supportedPerSheets;
	}

	public List<Boolean> getSupportedDivisionCheck() {
		return supportedDivisionCheck;
	}
}
