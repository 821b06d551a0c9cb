/*
 * Maps certificate kind strings to constants, and also picks the digital-signature kind for a scan
 * PDF setting. The string lookup returns null for null or unknown input; the ScanSettingData
 * overload looks at getResource() instead.
 */
package jp.co.velralio.advop.mediaapp.common.define;

import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;

public enum CertificationKind {
	
	/** S/MIME */
	SMIME("smime"),
	/** 電子署名付PDF */
	DIGITAL_SIGNATURE_PDF("digital_signature_pdf"),
	/** 電子署名付PDF/A */
	DIGITAL_SIGNATURE_PDF_A("digital_signature_pdfa");
	
	private String VALUE;

	CertificationKind(String value){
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
	 * Get CertificationKind by value.
	 * 
	 * @param value
	 *            the value.
	 * @return CertificationKind
	 */
	public static CertificationKind getCertificationKind(String value) {
		if(value != null) {
			for (CertificationKind status : CertificationKind.values()) {
				if (status.VALUE.equals(value)) {
					return status;
				}
			}
		}
		return null;
	}

	/**
	 * Resources "pdfNormal" and "highCompressionPdf" both give DIGITAL_SIGNATURE_PDF, and "pdfA"
	 * gives DIGITAL_SIGNATURE_PDF_A. Any other resource, a null setting or a null resource leaves
	 * ret null, and SMIME is never returned here.
	 */
	public static CertificationKind getCertificationKind(ScanSettingData pdfType) {
		CertificationKind ret = null;
		// Checking getResource() for null first keeps the equals calls below, which are made on
		// the resource, from throwing.
		if (pdfType != null && pdfType.getResource() != null) {
			if (pdfType.getResource().equals("pdfNormal") || pdfType.getResource().equals("highCompressionPdf")) {
				ret = CertificationKind.DIGITAL_SIGNATURE_PDF;
			} else if (pdfType.getResource().equals("pdfA")) {
				ret = CertificationKind.DIGITAL_SIGNATURE_PDF_A;
			}
		}
		return ret;
	}
	
}
