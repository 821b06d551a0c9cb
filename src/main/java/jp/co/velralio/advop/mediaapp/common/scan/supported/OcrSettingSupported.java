/*
 * Reads the OCR part of the device's capability once, in the constructor, into final lists the
 * getters return unchanged. Language strings become OcrSetting.OcrLanguage, sensitivity strings
 * become OcrSetting.BlankPageSensitivityLevel objects, and the two Boolean lists are the device's
 * own list objects.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.common.scan.OcrSetting;
import jp.co.velralio.advop.mediaapp.common.setting.Conversions;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

/**
 * The OCR choices the device reports. Language strings the app does not know are left out. A
 * null capability gives empty lists.
 */
public final class OcrSettingSupported {
	private final List<OcrSetting.OcrLanguage> supportedOcrLanguages;
	private final List<Boolean> supportedOmitBlankPages;
	private final List<OcrSetting.BlankPageSensitivityLevel> supportedBlankPageSensitivityLevels;
	private final List<Boolean> supportedAutoFileNames;

	public OcrSettingSupported(Capability.OcrSettingCapability ocrSettingCapability) {
		if (ocrSettingCapability != null) {
			supportedOcrLanguages = new ArrayList<OcrSetting.OcrLanguage>();
			// Each element is cast to String, so a non-string entry throws ClassCastException; a
			// missing list gives no languages.
			for (Object str : Conversions.getList(ocrSettingCapability.getOcrLanguageList())) {
				OcrSetting.OcrLanguage lang = OcrSetting.OcrLanguage.fromString((String) str);
				if (lang != null) {
					supportedOcrLanguages.add(lang);
				}
			}
			// Kept as the list Conversions.getList returns, which is empty when the device sent
			// none.
			supportedOmitBlankPages = Conversions.getList(ocrSettingCapability.getOmitBlankPageList());
			supportedBlankPageSensitivityLevels = new ArrayList<OcrSetting.BlankPageSensitivityLevel>();
			// Unlike languages, every sensitivity string is wrapped and kept, with no check
			// against known values.
			for (Object str : Conversions.getList(ocrSettingCapability.getBlankPageSensitivityLevelList())) {
				// The string goes to the BlankPageSensitivityLevel constructor unchanged, a null
				// one included.
				supportedBlankPageSensitivityLevels.add(new OcrSetting.BlankPageSensitivityLevel((String) str));
			}
			supportedAutoFileNames = Conversions.getList(ocrSettingCapability.getAutoFileNameList());
		} else {
			// Unmodifiable empty lists; callers must only read them.
			supportedOcrLanguages = Collections.emptyList();
			supportedOmitBlankPages = Collections.emptyList();
			supportedBlankPageSensitivityLevels = Collections.emptyList();
			supportedAutoFileNames = Collections.emptyList();
		}
	}

	public List<OcrSetting.OcrLanguage> getSupportedOcrLanguages() {
		return supportedOcrLanguages;
	}

	public List<Boolean> getSupportedOmitBlankPages() {
		return supportedOmitBlankPages;
	}

	public List<OcrSetting.BlankPageSensitivityLevel> getSupportedBlankPageSensitivityLevels() {
		return supportedBlankPageSensitivityLevels;
	}

	public List<Boolean> getSupportedAutoFileNames() {
		return supportedAutoFileNames;
	}
}
