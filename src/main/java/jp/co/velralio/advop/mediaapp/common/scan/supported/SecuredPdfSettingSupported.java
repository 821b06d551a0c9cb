/*
 * Reads the secured-PDF part of the device's capability once, in the constructor, into final
 * fields the getters return unchanged. Level and print-permission strings go through the
 * fromString methods of SecuredPdfSetting's enums, and password limits go through toMaxLength. The
 * Boolean choice lists stay the device's list objects. The two enum lists are always modifiable
 * lists, while the other lists are unmodifiable and empty when there is no capability.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting;
import jp.co.velralio.advop.mediaapp.common.setting.Conversions;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.MaxLengthElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

/**
 * The secured PDF choices the device reports. Level and permission strings the app does not know
 * are left out. A null capability gives empty lists and null password limits.
 */
public final class SecuredPdfSettingSupported {
	private final List<Boolean> supportedEncryptions;
	private final MaxLengthSupported supportedEncryptionPasswords;
	private final List<SecuredPdfSetting.EncryptionLevel> supportedEncryptionLevels;
	private final List<Boolean> supportedDocumentSecurities;
	private final MaxLengthSupported supportedDocumentSecurityPasswords;
	private final List<SecuredPdfSetting.AllowPrint> supportedAllowPrints;
	private final List<Boolean> supportedAllowEdits;
	private final List<Boolean> supportedAllowCopyAndExtracts;

	public SecuredPdfSettingSupported(Capability.SecuredPdfSettingCapability securedPdfSettingCapability) {
		// The two enum lists are made before the branch, so without a capability they stay empty
		// and the else branch need not set them.
		supportedEncryptionLevels = new ArrayList<SecuredPdfSetting.EncryptionLevel>();
		supportedAllowPrints = new ArrayList<SecuredPdfSetting.AllowPrint>();
		if (securedPdfSettingCapability != null) {
			supportedEncryptions = Conversions.getList(securedPdfSettingCapability.getEncryptionList());
			// This is null, not a zero limit, when the device gives no password element or no max
			// length; FileSettingSupported uses 0 in that case.
			supportedEncryptionPasswords = toMaxLength(securedPdfSettingCapability.getEncryptionPassword());
			// Each element is cast to String, so a non-string entry throws ClassCastException.
			for (Object str : Conversions.getList(securedPdfSettingCapability.getEncryptionLevelList())) {
				SecuredPdfSetting.EncryptionLevel level = SecuredPdfSetting.EncryptionLevel.fromString((String) str);
				if (level != null) {
					supportedEncryptionLevels.add(level);
				}
			}
			supportedDocumentSecurities = Conversions.getList(securedPdfSettingCapability.getDocumentSecurityList());
			supportedDocumentSecurityPasswords = toMaxLength(securedPdfSettingCapability.getDocumentSecurityPassword());
			// A list such as [allow, not_allow] gives ALLOW then NOT_ALLOW, in the device's order.
			for (Object str : Conversions.getList(securedPdfSettingCapability.getAllowPrintList())) {
				SecuredPdfSetting.AllowPrint allow = SecuredPdfSetting.AllowPrint.fromString((String) str);
				if (allow != null) {
					supportedAllowPrints.add(allow);
				}
			}
			supportedAllowEdits = Conversions.getList(securedPdfSettingCapability.getAllowEditList());
			supportedAllowCopyAndExtracts = Conversions.getList(securedPdfSettingCapability.getAllowCopyAndExtractList());
		} else {
			supportedEncryptions = Collections.emptyList();
			// Password limits are null here too, so callers must check them for null before
			// reading a max length.
			supportedEncryptionPasswords = null;
			supportedDocumentSecurities = Collections.emptyList();
			supportedDocumentSecurityPasswords = null;
			supportedAllowEdits = Collections.emptyList();
			supportedAllowCopyAndExtracts = Collections.emptyList();
		}
	}

	private static MaxLengthSupported toMaxLength(MaxLengthElement element) {
		// The max length is checked first because MaxLengthSupported takes an int, and unboxing a
		// null would throw NullPointerException.
		if (element == null || element.getMaxLength() == null) {
			return null;
		}
		// The character type is passed as it is, null included.
		return new MaxLengthSupported(element.getMaxLength(), element.getAvailableCharacterType());
	}

	public List<Boolean> getSupportedEncryptions() {
		return supportedEncryptions;
	}

	public MaxLengthSupported getSupportedEncryptionPasswords() {
		return supportedEncryptionPasswords;
	}

	public List<SecuredPdfSetting.EncryptionLevel> getSupportedEncryptionLevels() {
		return supportedEncryptionLevels;
	}

	public List<Boolean> getSupportedDocumentSecurities() {
		return supportedDocumentSecurities;
	}

	public MaxLengthSupported getSupportedDocumentSecurityPasswords() {
		return supportedDocumentSecurityPasswords;
	}

	public List<SecuredPdfSetting.AllowPrint> getSupportedAllowPrints() {
		return supportedAllowPrints;
	}

	public List<Boolean> getSupportedAllowEdits() {
		return supportedAllowEdits;
	}

	public List<Boolean> getSupportedAllowCopyAndExtracts() {
		return supportedAllowCopyAndExtracts;
	}
}
