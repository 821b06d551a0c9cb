package jp.co.velralio.advop.mediaapp.common.define;

public enum CertificateValidateReason {
	
	/** 有効期限切れ */
	EXPIRATION("expiration"),
	/** 有効期限切れ間近 */
	NEAR_EXPIRATION("near_expiration"),
	/** 無効な証明書 */
	INVALID_CERTIFICATE("invalid_certificate"),
	/** 証明書無し */
	NO_CERTIFICATE("no_certificate");
	
	private String VALUE;

	CertificateValidateReason(String value){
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
	 * Get CertificateValidateReason by value.
	 * 
	 * @param value
	 *            the value.
	 * @return CertificateValidateReason
	 */
	public static CertificateValidateReason getCertificateValidateReason(String value) {
		// A null value and an unmatched string both return null, so callers cannot tell the two
		// apart from the result alone.
		if(value != null) {
			for (CertificateValidateReason status : CertificateValidateReason.values()) {
				if (status.VALUE.equals(value)) {
					return status;
				}
			}
		}
		return null;
	}
	
}
