/*
 * Builds the pdfSetting request item as a map of four boolean flags. Setters change single flags
 * on one mutable instance. getValue copies the current flags into a new HashMap on each call, so
 * later setter calls do not change a map already returned. Only the two high compression flags
 * have getters.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * Kind of PDF: PDF/A, high compression PDF (optionally in high quality mode) and digital
 * signature. A new PdfSetting sends every flag as false.
 */
public final class PdfSetting implements ScanRequestAttribute {
	private static final String PDF_SETTING = "pdfSetting";
	private static final String PDF_A = "pdfA";
	private static final String HIGH_COMPRESSED_PDF = "highCompressedPdf";
	private static final String HIGH_COMPRESSED_PDF_HIGHQUALITY_MODE = "highCompressedPdfHighqualityMode";
	private static final String DIGITAL_SIGNATURE_PDF = "digitalSignaturePdf";

	private boolean pdfA = false;
	private boolean highCompressionPdf = false;
	/**
	 * Kept apart from highCompressionPdf: setting it does not turn high compression on, and
	 * getValue sends each flag as it was set.
	 */
	private boolean highCompressionPdfHighqualityMode = false;
	private boolean digitalSignaturePdf = false;

	@Override
	public Class<?> getCategory() {
		return PdfSetting.class;
	}

	@Override
	public String getName() {
		return PDF_SETTING;
	}

	@Override
	public Object getValue() {
		// Unlike OcrSetting, no key is ever left out; after setPdfA(true) alone the map holds
		// pdfA=true and the other three keys as false.
		Map<String, Object> values = new HashMap<>();
		values.put(PDF_A, pdfA);
		values.put(HIGH_COMPRESSED_PDF, highCompressionPdf);
		values.put(HIGH_COMPRESSED_PDF_HIGHQUALITY_MODE, highCompressionPdfHighqualityMode);
		values.put(DIGITAL_SIGNATURE_PDF, digitalSignaturePdf);
		return values;
	}

	public void setPdfA(boolean pdfA) {
		this.pdfA = pdfA;
	}

	public boolean isHighCompressionPdf() {
		return highCompressionPdf;
	}

	public void setHighCompressionPdf(boolean highCompressionPdf) {
		this.highCompressionPdf = highCompressionPdf;
	}

	public boolean isHighCompressionPdfHighqualityMode() {
		return highCompressionPdfHighqualityMode;
	}

	public void setHighCompressionPdfHighqualityMode(boolean highCompressionPdfHighqualityMode) {
		this.highCompressionPdfHighqualityMode = highCompressionPdfHighqualityMode;
	}

	public void setDigitalSignaturePdf(boolean digitalSignaturePdf) {
		this.digitalSignaturePdf = digitalSignaturePdf;
	}
}
