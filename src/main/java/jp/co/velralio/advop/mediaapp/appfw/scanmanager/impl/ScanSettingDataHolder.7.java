package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.scan.AutoDensity;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColorSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.LastPageOneSided;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OcrSetting;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSize;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.scan.supported.DivideSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxLengthSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.OcrSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.PdfSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.SecuredPdfSettingSupported;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

/**
 * Holds the scan settings a device reports as supported, with the default or factory value chosen
 * for each. Supported lists are built by filtering the fixed mAll* lists, so their order follows
 * those lists and not the order the device reports.
 */
public class ScanSettingDataHolder {

	String mBlankPageSensitivityLevel;
	private Boolean mDefAllowCopyAndExtract;
	private Boolean mDefAllowEdit;
	private SecuredPdfSetting.AllowPrint mDefAllowPrint;
	private AutoDensity mDefAutoDensity;
	private Boolean mDefAutoFileName;
	private Divide mDefDivide;
	private Boolean mDefDocumentSecurity;
	private Boolean mDefEncryption;
	private SecuredPdfSetting.EncryptionLevel mDefEncryptionLevel;
	private EraseBorder mDefEraseBorder;
	private EraseCenter mDefEraseCenter;
	private LastPageOneSided mDefLastPageOneSided;
	private Ocr mDefOcr;
	private OcrSetting.OcrLanguage mDefOcrLanguage;
	private Boolean mDefOmitBlankPage;
	private ScanStamp mDefScanStamp;
	private SkipBackSide mDefSkipBackSide;
	private String mDestination;
	private Boolean mFctHighCompressionPdfHighqualityMode;
	private ScanSettingData mFctOriginalSize;
	private ScanSettingData mFctPdfType;
	private OriginalPreview mFctPreview;
	OcrSetting.BlankPageSensitivityLevel mSelectedBlankPageSensitivityLevel;
	private List<Boolean> mSupportedAllowCopyAndExtractList;
	private List<Boolean> mSupportedAllowEditList;
	private List<SecuredPdfSetting.AllowPrint> mSupportedAllowPrintList;
	private List<AutoDensity> mSupportedAutoDensityList;
	private List<Boolean> mSupportedAutoFileNameList;
	private List<OcrSetting.BlankPageSensitivityLevel> mSupportedBlankPageSensitivityLevelList;
	private List<Boolean> mSupportedDigitalSignaturePdfList;
	private List<Divide> mSupportedDivideList;
	private DivideSettingSupported mSupportedDivideSetting;
	private MaxLengthSupported mSupportedDocSecPasswordLen;
	private List<Boolean> mSupportedDocumentSecurityList;
	private List<DropoutColor> mSupportedDropoutColorList;
	private MaxLengthSupported mSupportedEncPasswordLen;
	private List<SecuredPdfSetting.EncryptionLevel> mSupportedEncryptionLevelList;
	private List<Boolean> mSupportedEncryptionList;
	private List<EraseBorder> mSupportedEraseBorderList;
	private List<EraseCenter> mSupportedEraseCenterList;
	private List<DropoutColorSetting.EraseColor> mSupportedEraseColorList;
	private List<Boolean> mSupportedFileTimeStampList;
	private List<Boolean> mSupportedHighCompressionHighqualityModeList;
	private List<LastPageOneSided> mSupportedLastPageOneSidedList;
	private List<OcrSetting.OcrLanguage> mSupportedOcrLangList;
	private List<Ocr> mSupportedOcrList;
	private List<Boolean> mSupportedOmitBlankPageList;
	private List<OriginalReverseOrientation> mSupportedOriginalReverseOrientationList;
	private List<ScanSettingData> mSupportedOriginalSizeLabelList;
	private List<ScanSettingData> mSupportedPdfTypeLabelList;
	private List<OriginalPreview> mSupportedPreviewLabelList;
	private List<ScanStamp> mSupportedScanStampList;
	private List<SkipBackSide> mSupportedSkipBackSideList;
	private LinkedHashMap<String, ScanSettingData> mAllOriginalSizeMap = null;
	private Destination mOcrDestination = Destination.JAPAN;
	private boolean mIsSupportSizeAuto = false;
	private boolean mIsSupportSizeMixed = false;

	private final List<OriginalPreview> mAllPreviewList;
	private final List<ScanSettingData> mAllPdfTypeList;
	private final List<SkipBackSide> mAllSkipBackSideList;
	private final List<LastPageOneSided> mAllLastPageOneSidedList;
	private final List<Ocr> mAllOcrList;
	private final List<Divide> mAllDivideList;
	private final List<AutoDensity> mAllAutoDensityList;
	private final List<EraseCenter> mAllEraseCenterList;
	private final List<EraseBorder> mAllEraseBorderList;
	private final List<ScanStamp> mAllScanStampList;
	private boolean mIsPdfAOnly;
	private boolean mIsHighCompPdf;

	/**
	 * Getters return the held list itself, not a copy, so a caller that changes it changes this
	 * holder's state.
	 */
	public List<Boolean> getAutoFileNameList() {
		return mSupportedAutoFileNameList;
	}
	public List<Boolean> getEncryptionList() {
		return mSupportedEncryptionList;
	}
	public List<SecuredPdfSetting.EncryptionLevel> getEncryptionLevelList() {
		return mSupportedEncryptionLevelList;
	}
	public List<Boolean> getDocumentSecurityList() {
		return mSupportedDocumentSecurityList;
	}
	public List<SecuredPdfSetting.AllowPrint> getAllowPrintList() {
		return mSupportedAllowPrintList;
	}
	public List<Boolean> getAllowEditList() {
		return mSupportedAllowEditList;
	}
	public List<Boolean> getAllowCopyAndExtractList() {
		return mSupportedAllowCopyAndExtractList;
	}
	public MaxLengthSupported getEncPasswordLen() {
		return mSupportedEncPasswordLen;
	}
	public MaxLengthSupported getDocSecPasswordLen() {
		return mSupportedDocSecPasswordLen;
	}
	public List<Boolean> getDigitalSignaturePdfList() {
		return mSupportedDigitalSignaturePdfList;
	}
	public List<Divide> getDivideList() {
		return mSupportedDivideList;
	}
	/**
	 * Returns null while no divide setting has been stored.
	 */
	public MaxMinSupported getPerSheetsRange() {
		MaxMinSupported rtn = null;
		if (mSupportedDivideSetting != null) {
			rtn = mSupportedDivideSetting.getSupportedPerSheets();
		}
		return rtn;
	}
	public List<Boolean> getDivisionCheckList() {
		List<Boolean> rtn = null;
		if (mSupportedDivideSetting != null) {
			rtn = mSupportedDivideSetting.getSupportedDivisionCheck();
		}
		return rtn;
	}
	public List<ScanStamp> getScanStampList() {
		return mSupportedScanStampList;
	}
	public List<AutoDensity> getAutoDensityLabelList() {
		return mSupportedAutoDensityList;
	}
	public List<EraseCenter> getEraseCenterLabelList() {
		return mSupportedEraseCenterList;
	}
	public List<EraseBorder> getEraseBorderLabelList() {
		return mSupportedEraseBorderList;
	}
	public List<DropoutColor> getDropoutColorLabelList() {
		return mSupportedDropoutColorList;
	}
	public List<DropoutColorSetting.EraseColor> getEraseColorLabelList() {
		return mSupportedEraseColorList;
	}

	public List<Boolean> getFileTimeStampList() {
		return mSupportedFileTimeStampList;
	}

	public List<OriginalReverseOrientation> getOriginalReverseOrientationLabelList() {
		return mSupportedOriginalReverseOrientationList;
	}

	/**
	 * Without a device list, OFF becomes the factory value but nothing is added to the supported
	 * list. OFF becomes the default only when the device offers it; otherwise mFctPreview stays
	 * unset.
	 */
	private void setSupportedPreviewList(List<OriginalPreview> previewList) {
		if (previewList != null) {
			for (OriginalPreview data : mAllPreviewList) {
				if (previewList.contains(data)) {
					mSupportedPreviewLabelList.add(data);
					if (data == OriginalPreview.OFF) {
						mFctPreview = data;
					}
				}
			}
		} else {
			mFctPreview = OriginalPreview.OFF;
		}
	}

	/**
	 * The A2 lookups read mSupportedOriginalSizeLabelList, so setSupportedOriginalSizeList must
	 * run first. If it has not, A2 is never found and the high-compression feedback text is chosen
	 * on machines that are not wide.
	 */
	private void setSupportedPdfType(PdfSettingSupported pdfSettingSupported) {
		if (pdfSettingSupported != null) {

			ScanSettingData highCompress = searchScanSettingData(mAllPdfTypeList,
					"highCompressionPdf");
			ScanSettingData a2 = searchScanSettingData(mSupportedOriginalSizeLabelList,
					MediaSizeName.ISO_A2.toString());
			ScanSettingData a2Landscape = searchScanSettingData(mSupportedOriginalSizeLabelList,
					MediaSizeName.ISO_A2_LANDSCAPE.toString());
			if (!isWideMachine() && a2 == null && a2Landscape == null) {
				// set high Compress PDF
				highCompress
						.setFeedbackResId(R.string.txid_scan_f_set_file_format_list_fb_pdf_high_compress);
			} else {
				// Wide machines and machines supporting A2 get the JPEG 2000 feedback
				highCompress
						.setFeedbackResId(R.string.txid_scan_f_set_file_format_list_fb_pdf_jpg_2000);
			}

			List<Boolean> pdfASupportedList = pdfSettingSupported.getSupportedPdfA();
			List<Boolean> highCompPdfSupportedList = pdfSettingSupported
					.getSupportedHighCompressionPdf();
			List<Boolean> highCompPdfHiqualityModeList = pdfSettingSupported
					.getSupportedHighCompressionPdfHighqualityMode();
			List<Boolean> DigSignPdfSupportedList = pdfSettingSupported
					.getSupportedDigitalSignaturePdf();

			// PDF/A-only means a non-empty list with no false in it. For example, [true] gives
			// PDF/A only, while [true, false] or [] does not.
			if (pdfASupportedList.size() != 0) {
				if (!pdfASupportedList.contains(false)) {
					mIsPdfAOnly = true;
				}
			}
			if (mIsPdfAOnly) {
				mFctPdfType = searchScanSettingData(mAllPdfTypeList, "pdfA");
			} else {
				mFctPdfType = searchScanSettingData(mAllPdfTypeList, "pdfNormal");
			}
			// Only the size is checked, so a list holding just false still enables the
			// high-compression entry.
			if (highCompPdfSupportedList.size() != 0) {
				mIsHighCompPdf = true;
			}
			// In PDF/A-only mode every entry except pdfA is dropped, including high compression.
			// Otherwise high compression is dropped only when it is unsupported.
			for (ScanSettingData data : mAllPdfTypeList) {
				if ((mIsPdfAOnly && !"pdfA".equals(data.getResource()))
						|| ("highCompressionPdf".equals(data.getResource()) && !mIsHighCompPdf)) {
					continue;
				}
				mSupportedPdfTypeLabelList.add(data);
			}

			for (Boolean mode : highCompPdfHiqualityModeList) {
				mSupportedHighCompressionHighqualityModeList.add(mode);
			}
			// The signature list is kept only when it offers true. Otherwise the field keeps
			// whatever it held before.
			if (DigSignPdfSupportedList != null) {
				if (DigSignPdfSupportedList.contains(true)) {
					mSupportedDigitalSignaturePdfList = DigSignPdfSupportedList;
				}
			}
			mFctHighCompressionPdfHighqualityMode = false;
		}
	}
	public List<Boolean> getsupportedHighCompressionHighqualityMode() {
		return mSupportedHighCompressionHighqualityModeList;
	}


	/**
	 * Entries are visited in the map's insertion order, which becomes the order of the supported
	 * labels. Each key is converted through OriginalSize before it is compared with the device's
	 * values.
	 */
	private void setSupportedOriginalSizeList(List<String> originalSizeList) {
		mIsSupportSizeAuto = false;
		mIsSupportSizeMixed = false;
		Iterator<Map.Entry<String, ScanSettingData>> it = mAllOriginalSizeMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, ScanSettingData> entry = it.next();
			OriginalSize size = new OriginalSize(entry.getKey());
			if (originalSizeList.contains(size.getValue())) {
				mSupportedOriginalSizeLabelList.add(entry.getValue());
				if (entry.getKey().equals(MediaSizeName.AUTO.toString())) {
					mFctOriginalSize = entry.getValue();
					mIsSupportSizeAuto = true;
				}
				else if(entry.getKey().equals(MediaSizeName.MIXED.toString())) {
					mIsSupportSizeMixed = true;
				}
			}
		}
		// Without auto size, A4 landscape is the default, or letter landscape for North America
		if (mFctOriginalSize == null) {
			Iterator<ScanSettingData> labelIt = mSupportedOriginalSizeLabelList.iterator();
			while (labelIt.hasNext()) {
				ScanSettingData data = labelIt.next();
				if (data.getResource().equals(MediaSizeName.ISO_A4_LANDSCAPE.toString())) {
					if(!mDestination.equals("north_america")) {
						mFctOriginalSize = data;
					}
				} else if (data.getResource().equals(MediaSizeName.NA_LETTER_LANDSCAPE.toString())) {
					if(mDestination.equals("north_america")) {
						mFctOriginalSize = data;
					}
				}
			}
		}
	}
	/**
	 * This and the other OFF-default setters below share one rule: the default is OFF only when
	 * the device supports OFF. Otherwise it stays null.
	 */
	private void setSupportedSkipBackSideList(List<SkipBackSide> sideList) {
		if (sideList != null) {
			for (SkipBackSide data : mAllSkipBackSideList) {
				if (sideList.contains(data)) {
					mSupportedSkipBackSideList.add(data);
					if (data == SkipBackSide.OFF) {
						mDefSkipBackSide = data;
					}
				}
			}
		}
	}

	private void setSupportedLastPageOneSidedList(List<LastPageOneSided> sideList) {
		if (sideList != null) {
			for (LastPageOneSided data : mAllLastPageOneSidedList) {
				if (sideList.contains(data)) {
					mSupportedLastPageOneSidedList.add(data);
					if (data == LastPageOneSided.OFF) {
						mDefLastPageOneSided = data;
					}
				}
			}
		}
	}
	private void setSupportedOcrList(List<Ocr> ocrList) {
		if (ocrList != null) {
			for (Ocr data : mAllOcrList) {
				if (ocrList.contains(data)) {
					mSupportedOcrList.add(data);
					if (data.equals(Ocr.OFF)) {
						mDefOcr = data;
					}
				}
			}
			// Without OFF, the first supported entry in master-list order becomes the default.
			if (mDefOcr == null && mSupportedOcrList.size() > 0) {
				mDefOcr = mSupportedOcrList.get(0);
			}
		}
	}

	private void setSupportedOcrSetting(OcrSettingSupported ocrSettingSupported) {
		if (ocrSettingSupported != null) {
			mSupportedOcrLangList = ocrSettingSupported.getSupportedOcrLanguages();
			mSupportedOmitBlankPageList = ocrSettingSupported.getSupportedOmitBlankPages();
			mSupportedAutoFileNameList = ocrSettingSupported.getSupportedAutoFileNames();

			mSupportedBlankPageSensitivityLevelList = ocrSettingSupported
					.getSupportedBlankPageSensitivityLevels();

			// A Japan destination prefers Japanese and any other prefers English. Failing that,
			// the first reported language is used, and an empty list makes get(0) throw.
			if (mSupportedOcrLangList != null) {
				for (OcrSetting.OcrLanguage lang : mSupportedOcrLangList) {
					if(lang.equals(OcrSetting.OcrLanguage.JAPANESE)) {
						if(Destination.JAPAN == mOcrDestination) {
							mDefOcrLanguage = lang;
						}
					} else if (lang.equals(OcrSetting.OcrLanguage.ENGLISH)) {
						if(Destination.JAPAN != mOcrDestination) {
							mDefOcrLanguage = lang;
						}
					}
				}
				if (mDefOcrLanguage == null) {
					mDefOcrLanguage = mSupportedOcrLangList.get(0);
				}
			}
			// The default is false only when false is offered. If only true is offered, the
			// default stays null.
			if (mSupportedOmitBlankPageList != null) {
				for (Boolean obp : mSupportedOmitBlankPageList) {
					if (!obp) {
						mDefOmitBlankPage = obp;
					}
				}
			}
			if (mSupportedAutoFileNameList != null) {
				for (Boolean auto : mSupportedAutoFileNameList) {
					if (!auto) {
						mDefAutoFileName = auto;
					}
				}
			}

			// The level's value is compared with the stored string, and the last match wins. A
			// null string matches nothing.
			if (mSupportedBlankPageSensitivityLevelList != null) {
				for (OcrSetting.BlankPageSensitivityLevel level : mSupportedBlankPageSensitivityLevelList) {
					if (level.getValue().equals(mBlankPageSensitivityLevel)) {
						mSelectedBlankPageSensitivityLevel = level;
					}
				}
			}
		}
	}

	private void setSupportedSecuredPdfSetting(SecuredPdfSettingSupported securedPdfSettingSupported) {
		if (securedPdfSettingSupported != null) {
			mSupportedEncryptionList = securedPdfSettingSupported.getSupportedEncryptions();
			mSupportedEncPasswordLen = securedPdfSettingSupported.getSupportedEncryptionPasswords();
			mSupportedEncryptionLevelList  = securedPdfSettingSupported.getSupportedEncryptionLevels();
			mSupportedDocumentSecurityList  = securedPdfSettingSupported.getSupportedDocumentSecurities();
			mSupportedDocSecPasswordLen = securedPdfSettingSupported.getSupportedDocumentSecurityPasswords();
			mSupportedAllowPrintList = securedPdfSettingSupported.getSupportedAllowPrints();
			mSupportedAllowEditList = securedPdfSettingSupported.getSupportedAllowEdits();
			mSupportedAllowCopyAndExtractList = securedPdfSettingSupported.getSupportedAllowCopyAndExtracts();

			if (mSupportedEncryptionList != null) {
				for (Boolean enc : mSupportedEncryptionList) {
					if (!enc) {
						mDefEncryption = enc;
					}
				}
			}
			// RC4 128-bit is preferred, then the first reported level. An empty list makes get(0)
			// throw.
			if (mSupportedEncryptionLevelList != null) {
				for (SecuredPdfSetting.EncryptionLevel lv :  mSupportedEncryptionLevelList ) {
					if (lv.equals(SecuredPdfSetting.EncryptionLevel.RC4_128BIT)) {
						mDefEncryptionLevel = lv;
					}
				}
				if (mDefEncryptionLevel == null) {
					mDefEncryptionLevel = mSupportedEncryptionLevelList.get(0);
				}
			}
			if (mSupportedDocumentSecurityList != null) {
				for (Boolean sec : mSupportedDocumentSecurityList) {
					if (!sec) {
						mDefDocumentSecurity = sec;
					}
				}
			}
			// ALLOW is preferred, then the first reported value. An empty list makes get(0) throw.
			if (mSupportedAllowPrintList != null) {
				for (SecuredPdfSetting.AllowPrint prn :  mSupportedAllowPrintList ) {
					if (prn.equals(SecuredPdfSetting.AllowPrint.ALLOW)) {
						mDefAllowPrint = prn;
					}
				}
				if (mDefAllowPrint == null) {
					mDefAllowPrint = mSupportedAllowPrintList.get(0);
				}
			}
			if (mSupportedAllowEditList != null) {
				// Boolean sorts false before true, which fixes the order getAllowEditList returns.
				// The sort works in place on the list object the supported setting handed over.
				// The default is true only when true is offered.
				Collections.sort(mSupportedAllowEditList);
				for (Boolean edit : mSupportedAllowEditList) {
					if (edit) {
						mDefAllowEdit = edit;
					}
				}
			}
			if (mSupportedAllowCopyAndExtractList != null) {
				// Same ordering and default rule as allow-edit: false sorts first, in place, and
				// the default is true only if offered.
				Collections.sort(mSupportedAllowCopyAndExtractList);
				for (Boolean copy : mSupportedAllowCopyAndExtractList) {
					if (copy) {
						mDefAllowCopyAndExtract = copy;
					}
				}
			}
		}
	}

	private void setSupportedDivideList(List<Divide> divideList) {
		if (divideList != null) {
			for (Divide data : mAllDivideList) {
				if (divideList.contains(data)) {
					mSupportedDivideList.add(data);
					if (data.equals(Divide.OFF)) {
						mDefDivide = data;
					}
				}
			}
		}
	}

	private void setSupportedScanStampList(List<ScanStamp> scanStampList) {
		if (scanStampList != null) {
			for (ScanStamp data : mAllScanStampList) {
				if (scanStampList.contains(data)) {
					mSupportedScanStampList.add(data);
					if (data.equals(ScanStamp.OFF)) {
						mDefScanStamp = data;
					}
				}
			}
		}

	}

	private void setSupportedAutoDensityList(List<AutoDensity> autoDensityList) {
		if (autoDensityList != null) {
			for (AutoDensity data : mAllAutoDensityList) {
				if (autoDensityList.contains(data)) {
					mSupportedAutoDensityList.add(data);
					if(data == AutoDensity.OFF)
					{
						mDefAutoDensity = data;
					}
				}
			}
		}

	}

	private void setSupportedEraseCenterList(List<EraseCenter> eraseCenterList) {
		if (eraseCenterList != null) {
			for (EraseCenter data : mAllEraseCenterList) {
				if (eraseCenterList.contains(data)) {
					mSupportedEraseCenterList.add(data);
					if (data == EraseCenter.OFF) {
						mDefEraseCenter = data;
					}
				}
			}
		}
	}
	private void setSupportedEraseBorderList(List<EraseBorder> eraseBorderList) {
		if (eraseBorderList != null) {
			for (EraseBorder data : mAllEraseBorderList) {
				if (eraseBorderList.contains(data)) {
					mSupportedEraseBorderList.add(data);
					if (data == EraseBorder.OFF) {
						mDefEraseBorder = data;
					}
				}
			}
		}
	}

}
