/*
 * Maps certificate-check result strings to constants. The lookup checks for null before scanning
 * values(), so both null and an unmatched string yield null rather than an exception.
 */
package jp.co.velralio.advop.mediaapp.common.define;

public enum CertificateValidateResult {
	
	/** 正常判定 */
	CERTIFICATE_OK("certificate_ok"),
	/** エラー判定(MFPなし) */
	CERTIFICATE_ERROR_MACHINE("certificate_error_machine"),
	/** エラー判定(アドレス帳なし) */
	CERTIFICATE_ERROR_ADDRESS("certificate_error_address");
	
	private String VALUE;

	CertificateValidateResult(String value){
		VALUE = value;
	}
	
	/**
	 * Value
	 * @return Value
	 */
	public String getValue(){
		return VALUE;
	}
	
	/**
	 * Get CertificateValidateResult by value.
	 * 
	 * @param value
	 *            the value.
	 * @return CertificateValidateResult
	 */
	public static CertificateValidateResult getCertificateValidateResult(String value) {
		if(value != null) {
			for (CertificateValidateResult status : CertificateValidateResult.values()) {
				// The comparison is case-sensitive: "CERTIFICATE_OK" does not match
				// "certificate_ok" and falls through to null.
				if (status.VALUE.equals(value)) {
					return status;
				}
			}
		}
		return null;
	}
	
}
