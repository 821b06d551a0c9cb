package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.ArrayList;
import java.util.List;
import jp.co.velralio.advop.mediaapp.common.scan.AutoDensity;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColorSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.LastPageOneSided;
import jp.co.velralio.advop.mediaapp.common.scan.MirrorImage;
import jp.co.velralio.advop.mediaapp.common.scan.NegativePositiveReversal;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OcrSetting;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAutoDetect;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.scan.ThinPaper;
import jp.co.velralio.advop.mediaapp.common.scan.supported.DivideSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MagnificationSizeSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MagnificationSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxLengthSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

/**
 * Keeps lists and flags of supported scan setting values, and resets them
 * to their initial state.
 */
public class ScanSettingDataHolder {

	/**
	 * Every field here is reset by initSupportedList, so a new field must also be added there or
	 * it keeps its value across resets.
	 */
	private List<ScanSettingData> mSupportedColorLabelList;
	private List<ScanSettingData> mSupportedFileSettingLabelList;
	private List<ScanSettingData> mSupportedSideLabelList;
	private List<OriginalPreview> mSupportedPreviewLabelList;
	private List<ScanSettingData> mSupportedResolutionLabelList;
	private List<ScanSettingData> mSupportedOriginalSizeLabelList;
	private List<ScanSettingData> mSupportedPdfTypeLabelList;
	/**
	 * Boolean lists hold the on/off values that are supported; an empty list after a reset means
	 * no value has been recorded.
	 */
	private List<Boolean> mSupportedHighCompressionHighqualityModeList;
	private boolean mIsPdfAOnly;
	private boolean mIsHighCompPdf;
	private List<ScanSettingData> mSupportedOriginalOrientationList;
	private List<ScanSettingData> mSupportedScanMethodList;
	private List<ScanSettingData> mSupportedOriginalOutputExitList;
	private List<SkipBackSide> mSupportedSkipBackSideList;
	private List<LastPageOneSided> mSupportedLastPageOneSidedList;
	private List<DropoutColor> mSupportedDropoutColorList;
	private List<DropoutColorSetting.EraseColor> mSupportedEraseColorList;
	private List<AutoDensity> mSupportedAutoDensityList;
	private List<ThinPaper> mSupportedThinPaperList;
	private List<EraseCenter> mSupportedEraseCenterList;
	private List<EraseBorder> mSupportedEraseBorderList;
	private List<Boolean> mSupportedFileTimeStampList;
	private MaxLengthSupported mSupportedFileNameLen;
	private List<OriginalSizeCustomVerticalAutoDetect> mSupportedOriginalSizeCustomVerticalAutoDetectList;
	private MagnificationSupported mSupportedMagnification;
	private MagnificationSizeSupported mSupportedMagnificationSize;
	private MaxMinSupported mSupportedCustomSizeXRange;
	private MaxMinSupported mSupportedCustomSizeYRange;
	private MaxMinSupported mSupportedManualDensity;
	private List<Ocr> mSupportedOcrList;
	private List<OcrSetting.OcrLanguage> mSupportedOcrLangList;
	private List<Boolean> mSupportedOmitBlankPageList;
	private List<Boolean> mSupportedAutoFileNameList;
	private List<OcrSetting.BlankPageSensitivityLevel> mSupportedBlankPageSensitivityLevelList;

	private List<Boolean> mSupportedEncryptionList;
	private List<SecuredPdfSetting.EncryptionLevel> mSupportedEncryptionLevelList;
	private List<Boolean> mSupportedDocumentSecurityList;
	private List<SecuredPdfSetting.AllowPrint> mSupportedAllowPrintList;

	private List<Boolean> mSupportedAllowEditList;
	private List<Boolean> mSupportedAllowCopyAndExtractList;
	private List<Boolean> mSupportedDigitalSignaturePdfList;
	private List<Divide> mSupportedDivideList;
	private DivideSettingSupported mSupportedDivideSetting;
	private List<ScanStamp> mSupportedScanStampList;
	private MaxLengthSupported mSupportedEncPasswordLen;
	private MaxLengthSupported mSupportedDocSecPasswordLen;
	private List<OriginalReverseOrientation> mSupportedOriginalReverseOrientationList;
	private List<MirrorImage> mSupportedMirrorImageList;
	private List<NegativePositiveReversal> mSupportedNegativePositiveReversalList;

	/**
	 * Puts every supported-value field back to its starting state: each list becomes a new empty
	 * list, each range, magnification, divide-setting and password-length holder becomes null, and
	 * both PDF flags become false. The one exception is mSupportedFileNameLen, which gets an
	 * object instead of null.
	 */
	private void initSupportedList() {
		// Lists are replaced rather than cleared, so any list reference taken before this call
		// keeps its old contents and is no longer the one this holder fills.
		mSupportedColorLabelList = new ArrayList<>();
		mSupportedFileSettingLabelList = new ArrayList<>();
        mSupportedSideLabelList = new ArrayList<>();
		mSupportedPreviewLabelList = new ArrayList<>();
		mSupportedResolutionLabelList = new ArrayList<>();
        mSupportedOriginalSizeLabelList = new ArrayList<>();
        mSupportedPdfTypeLabelList = new ArrayList<>();
        mSupportedHighCompressionHighqualityModeList = new ArrayList<>();
        // Both flags start false after a reset, whatever the supported PDF type list held before.
        mIsPdfAOnly = false;
        mIsHighCompPdf = false;
        mSupportedOriginalOrientationList = new ArrayList<>();
		// Unlike the two password-length fields below, this one never reads as null after a reset;
		// callers can read it without a null check.
		mSupportedFileNameLen = new MaxLengthSupported(0, null);
        mSupportedScanMethodList = new ArrayList<>();
        mSupportedOriginalOutputExitList = new ArrayList<>();
        mSupportedSkipBackSideList = new ArrayList<>();
        mSupportedLastPageOneSidedList = new ArrayList<>();
        mSupportedDropoutColorList = new ArrayList<>();
        mSupportedEraseColorList = new ArrayList<>();
        mSupportedAutoDensityList = new ArrayList<>();
        mSupportedEraseCenterList = new ArrayList<>();
        mSupportedEraseBorderList = new ArrayList<>();
        mSupportedFileTimeStampList = new ArrayList<>();
        mSupportedThinPaperList = new ArrayList<>();
        // From here the single-object fields are reset to null rather than to an empty value, so
        // readers must treat null as "nothing recorded yet".
        mSupportedMagnification = null;
        mSupportedMagnificationSize = null;
        mSupportedCustomSizeXRange = null;
        mSupportedCustomSizeYRange = null;

        mSupportedManualDensity = null;
        mSupportedOcrList = new ArrayList<>();
        mSupportedOcrLangList = new ArrayList<>();
        mSupportedOmitBlankPageList = new ArrayList<>();
        mSupportedAutoFileNameList = new ArrayList<>();
        mSupportedBlankPageSensitivityLevelList = new ArrayList<>();
        mSupportedEncryptionList = new ArrayList<>();
        mSupportedEncryptionLevelList = new ArrayList<>();
        mSupportedDocumentSecurityList= new ArrayList<>();
        mSupportedAllowPrintList = new ArrayList<>();
        mSupportedAllowEditList = new ArrayList<>();
        mSupportedAllowCopyAndExtractList = new ArrayList<>();
        mSupportedDigitalSignaturePdfList = new ArrayList<>();
        mSupportedDivideList = new ArrayList<>();
		// Reset to null, while the matching mSupportedDivideList becomes an empty list; code
		// reading both must handle the two empty states differently.
		mSupportedDivideSetting = null;
		mSupportedScanStampList = new ArrayList<>();
		// Both password-length limits read as null after a reset, unlike mSupportedFileNameLen.
		mSupportedEncPasswordLen = null;
		mSupportedDocSecPasswordLen = null;
		mSupportedOriginalReverseOrientationList = new ArrayList<>();
		mSupportedMirrorImageList = new ArrayList<>();
		mSupportedNegativePositiveReversalList = new ArrayList<>();
		mSupportedOriginalSizeCustomVerticalAutoDetectList = new ArrayList<>();
	}


}
