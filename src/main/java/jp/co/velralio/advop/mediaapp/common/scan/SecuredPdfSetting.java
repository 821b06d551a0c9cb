/*
 * Collects secured-PDF choices for a scan request and turns them into the device's key-value form.
 * Each setter only stores its argument, and nothing is sent or checked until getValue builds a map
 * from the fields set at that moment. getValue uses the device's key names and, for the two nested
 * enums, their device strings. For example, after only setEncryption(true) and
 * setEncryptionLevel(AES_256BIT), getValue gives {encryption=true, encryptionLevel=aes_256bit}.
 * The enums' fromString methods go the other way, from a device string back to a constant.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Secured PDF: encryption with its password and level, and document security with its password
 * and permissions. getValue omits the parts left null.
 */
public final class SecuredPdfSetting implements ScanRequestAttribute {
	/**
	 * getName reports this string as the attribute's name; the remaining constants are the keys
	 * getValue writes.
	 */
	private static final String SECURED_PDF_SETTING = "securedPdfSetting";
	private static final String ENCRYPTION = "encryption";
	private static final String ENCRYPTION_PASSWORD = "encryptionPassword";
	private static final String ENCRYPTION_LEVEL = "encryptionLevel";
	private static final String DOCUMENT_SECURITY = "documentSecurity";
	private static final String DOCUMENT_SECURITY_PASSWORD = "documentSecurityPassword";
	private static final String ALLOW_PRINT = "allowPrint";
	private static final String ALLOW_EDIT = "allowEdit";
	private static final String ALLOW_COPY_AND_EXTRACT = "allowCopyAndExtract";

	/**
	 * Boxed types with null start values let "not set" differ from false, so only fields a caller
	 * set reach the map.
	 */
	private Boolean encryption = null;
	private String encryptionPassword = null;
	private EncryptionLevel encryptionLevel = null;
	private Boolean documentSecurity = null;
	private String documentSecurityPassword = null;
	private AllowPrint allowPrint = null;
	private Boolean allowEdit = null;
	private Boolean allowCopyAndExtract = null;

	@Override
	public Class<?> getCategory() {
		return SecuredPdfSetting.class;
	}

	@Override
	public String getName() {
		return SECURED_PDF_SETTING;
	}

	@Override
	public Object getValue() {
		// A new map is built on each call, so with nothing set the result is an empty map, never
		// null, and later setter calls show up only in later results.
		Map<String, Object> values = new HashMap<>();
		if (encryption != null) {
			values.put(ENCRYPTION, encryption);
		}
		if (encryptionPassword != null) {
			values.put(ENCRYPTION_PASSWORD, encryptionPassword);
		}
		if (encryptionLevel != null) {
			// The constant is sent as its device string, such as aes_128bit, not as the enum.
			values.put(ENCRYPTION_LEVEL, encryptionLevel.getValue());
		}
		if (documentSecurity != null) {
			values.put(DOCUMENT_SECURITY, documentSecurity);
		}
		if (documentSecurityPassword != null) {
			values.put(DOCUMENT_SECURITY_PASSWORD, documentSecurityPassword);
		}
		if (allowPrint != null) {
			values.put(ALLOW_PRINT, allowPrint.getValue());
		}
		if (allowEdit != null) {
			values.put(ALLOW_EDIT, allowEdit);
		}
		if (allowCopyAndExtract != null) {
			values.put(ALLOW_COPY_AND_EXTRACT, allowCopyAndExtract);
		}
		return values;
	}

	/**
	 * Passing null clears the choice, so getValue drops the key again.
	 */
	public void setEncryption(Boolean encryption) {
		this.encryption = encryption;
	}

	public void setEncryptionPassword(String encryptionPassword) {
		this.encryptionPassword = encryptionPassword;
	}

	public void setEncryptionLevel(EncryptionLevel encryptionLevel) {
		this.encryptionLevel = encryptionLevel;
	}

	public void setDocumentSecurity(Boolean documentSecurity) {
		this.documentSecurity = documentSecurity;
	}

	public void setDocumentSecurityPassword(String documentSecurityPassword) {
		this.documentSecurityPassword = documentSecurityPassword;
	}

	public void setAllowPrint(AllowPrint allowPrint) {
		this.allowPrint = allowPrint;
	}

	public void setAllowEdit(Boolean allowEdit) {
		this.allowEdit = allowEdit;
	}

	public void setAllowCopyAndExtract(Boolean allowCopyAndExtract) {
		this.allowCopyAndExtract = allowCopyAndExtract;
	}

	/**
	 * Whether the PDF may be printed; the device's string is the constant name in lower case.
	 */
	public enum AllowPrint {
		NOT_ALLOW("not_allow"),
		ALLOW("allow"),
		ALLOW_LOW_RESOLUTION("allow_low_resolution");

		private final String value;

		AllowPrint(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Exact, case-sensitive match. Null or an unknown string returns null.
		 */
		public static AllowPrint fromString(String str) {
			// equals is called on the constant's string, so a null argument compares false against
			// every constant instead of throwing.
			for (AllowPrint value : values()) {
				if (value.getValue().equals(str)) {
					return value;
				}
			}
			return null;
		}
	}

	/**
	 * Encryption levels; the device's string is the constant name in lower case.
	 */
	public enum EncryptionLevel {
		RC4_40BIT("rc4_40bit"),
		RC4_128BIT("rc4_128bit"),
		AES_128BIT("aes_128bit"),
		AES_256BIT("aes_256bit");

		private final String value;

		EncryptionLevel(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Exact, case-sensitive match. Null or an unknown string returns null.
		 */
		public static EncryptionLevel fromString(String str) {
			// Same lookup as AllowPrint.fromString: a linear scan over the four levels.
			for (EncryptionLevel value : values()) {
				if (value.getValue().equals(str)) {
					return value;
				}
			}
			return null;
		}
	}
}
