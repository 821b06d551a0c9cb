/*
 * Callbacks that ask the implementer to open one setting screen each: PDF (single, multi, detail),
 * custom or regular size, magnification and OCR language.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

public interface SetOperationManager {

	public void notifyAskOpenSinglePdfSetting();
	
	public void notifyAskPDFDetailSetting();

	public void notifyAskOpenCustomSizeSetting();

	public void notifyAskOpenRegularSizeSetting();

	public void notifyAskOpenMagnificationSetting();

	public void notifyAskOpenMagnificationSizeSetting();

	public void notifyAskOpenMultiPdfSetting();

	public void notifyAskOpenOcrLangSetting();
	
}
