/*
 * Records which PDF variants a scanner capability offers: PDF/A, high-compression PDF, the
 * high-quality mode of high-compression PDF, and digitally signed PDF. Each variant is kept as a
 * List<Boolean>, built by Conversions.getList from the matching capability list and exposed
 * through its own getter. The fields are final and assigned only in the constructor.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.common.setting.Conversions;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

public final class PdfSettingSupported {
	/**
	 * PDF形式でPDF/Aに対応しているか : true/false
	 */
	private final List<Boolean> supportedPdfA;

	/**
	 * PDF形式で高圧縮PDFに対応しているか : true/false
	 */
	private final List<Boolean> supportedHighCompressionPdf;

	/**
	 * PDF形式で高圧縮PDF(画質優先モード)に対応しているか
	 */
	private final List<Boolean> supportedHighCompressionPdfHighqualityMode;

	/**
	 * PDF形式で電子署名PDFに対応しているか
	 */
	private final List<Boolean> supportedDigitalSignaturePdf;

	/**
	 * A null capability sets all four lists to immutable empty lists. Callers should treat an
	 * empty list as offering no known options and must not modify it.
	 */
	public PdfSettingSupported(Capability.PdfSettingCapability pdfSettingCapability) {
		if (pdfSettingCapability != null) {
			supportedPdfA = Conversions.getList(pdfSettingCapability.getPdfAList());
			supportedHighCompressionPdf = Conversions.getList(pdfSettingCapability.getHighCompressedPdfList());
			// The high-quality-mode list is read separately from the high-compression list, and
			// nothing here checks that the two agree.
			supportedHighCompressionPdfHighqualityMode = Conversions.getList(pdfSettingCapability.getHighCompressedPdfHighqualityModeList());
			supportedDigitalSignaturePdf = Conversions.getList(pdfSettingCapability.getDigitalSignaturePdfList());
		}else {
			supportedPdfA = Collections.emptyList();
			supportedHighCompressionPdf = Collections.emptyList();
			supportedHighCompressionPdfHighqualityMode = Collections.emptyList();
			supportedDigitalSignaturePdf = Collections.emptyList();
		}
	}

	public List<Boolean> getSupportedPdfA(){
		return supportedPdfA;
	}
	
	public List<Boolean> getSupportedHighCompressionPdf(){
		return supportedHighCompressionPdf;
	}
	
	public List<Boolean> getSupportedHighCompressionPdfHighqualityMode(){
		return supportedHighCompressionPdfHighqualityMode;
	}
	
	public List<Boolean> getSupportedDigitalSignaturePdf(){
		return supportedDigitalSignaturePdf;
	}
}
