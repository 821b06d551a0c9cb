package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.ArrayList;
import java.util.List;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.scan.AutoDensity;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColorSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorderSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenterSetting;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.LastPageOneSided;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.MagnificationSize;
import jp.co.velralio.advop.mediaapp.common.scan.ManualDensity;
import jp.co.velralio.advop.mediaapp.common.scan.MirrorImage;
import jp.co.velralio.advop.mediaapp.common.scan.NegativePositiveReversal;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OcrSetting;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAutoDetect;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.SingleSideDualSideMix;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.scan.ThinPaper;
import jp.co.velralio.advop.mediaapp.common.scan.supported.DivideSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.EraseBorderSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.EraseCenterSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MagnificationSizeSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MagnificationSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxLengthSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

/**
 * Holds three sets of scan settings: the defaults (mDef*), the current selections (mSelected* and
 * the plain m* fields), and the lists and ranges the device supports (mSupported*). setDefSetting
 * copies the defaults into the selections.
 */
public class ScanSettingDataHolder {

    private ScanSettingData mDefScanColor;
    private ScanSettingData mDefFileSetting;
    private boolean mDefMultiPageFormat;
    private ScanSettingData mDefSide;
    private OriginalPreview mDefPreview;
    private ScanSettingData mDefResolution;
    private ScanSettingData mDefOriginalSize;
    private ScanSettingData mDefPdfType;
    private Boolean mDefHighCompressionPdfHighqualityMode;
    private ScanSettingData mDefOriginalOrientation;
    private ScanSettingData mDefMethod;
    private SkipBackSide mDefSkipBackSide;
    private LastPageOneSided mDefLastPageOneSided;
    private Ocr mDefOcr;
    private OcrSetting.OcrLanguage mDefOcrLanguage;
    private Boolean mDefOmitBlankPage;
    private Boolean mDefAutoFileName;
    private Boolean mDefEncryption;
    private SecuredPdfSetting.EncryptionLevel mDefEncryptionLevel;
    private Boolean mDefDocumentSecurity;
    private SecuredPdfSetting.AllowPrint mDefAllowPrint;
    private Boolean mDefAllowEdit;
    private Boolean mDefAllowCopyAndExtract;

    /**
     * Unlike the other selections, this one is declared apart from its group. setDefSetting still
     * resets it from mDefAllowCopyAndExtract.
     */
    private Boolean mSelectedAllowCopyAndExtract;
    private String mEncryptionPassword;
    private String mDocumentSecurityPassword;

    private Divide mDefDivide;
    private int mDefPerSheets;
    private boolean mDefDivisionCheck;
    private ScanStamp mDefScanStamp;
    private ManualDensity mDefManualDensity;
    private AutoDensity mDefAutoDensity;
    private EraseCenter mDefEraseCenter;
    private EraseCenterSetting mDefEraseCenterSetting;
    private EraseBorder mDefEraseBorder;
    private EraseBorderSetting mDefEraseBorderSetting;
    private boolean mDefEraseBorderInputSame;
    private DropoutColor mDefDropoutColor;

    private OriginalSizeCustomVerticalAutoDetect mDefOriginalSizeCustomVerticalAutoDetect;
    private ThinPaper mDefThinPaper;
    private ScanSettingData mDefOutputExit;
    private SingleSideDualSideMix mDefSingleSideDualSideMix;
    private OriginalReverseOrientation mDefOriginalReverseOrientation;
    private MirrorImage mDefMirrorImage;
    private NegativePositiveReversal mDefNegativePositiveReversal;
    private Boolean mDefWaitForNextOriginal;
    private String mDefStartNo;
    private Boolean mDefFileNameTimeStamp;
    private Magnification mDefMagnification;
    private MagnificationSize mDefMagnificationSize;
    private String mDefCustomSizeXRange;
    private String mDefCustomSizeYRange;
    private String mDefCustomSizeName;
    private String mDefFileName;

    private Magnification mMagnification;
    private MagnificationSize mMagnificationSize;
    private String mCustomSizeXRange;
    private String mCustomSizeYRange;
    private String mCustomSizeName;
    private String mFileName;
    private boolean mIsDigitalSignaturePdf;
    private boolean mIsFileNameWrong;

    /**
     * A null list and an empty list are treated the same way when defaults are filled in.
     */
    private List<SkipBackSide> mSupportedSkipBackSideList;
    private List<LastPageOneSided> mSupportedLastPageOneSidedList;
    private List<Ocr> mSupportedOcrList;
    private List<OcrSetting.OcrLanguage> mSupportedOcrLangList;
    private List<Boolean> mSupportedOmitBlankPageList;
    private List<Boolean> mSupportedAutoFileNameList;
    private List<Boolean> mSupportedEncryptionList;
    private List<SecuredPdfSetting.EncryptionLevel> mSupportedEncryptionLevelList;
    private List<Boolean> mSupportedDocumentSecurityList;
    private List<Boolean> mSupportedAllowEditList;
    private List<SecuredPdfSetting.AllowPrint> mSupportedAllowPrintList;
    private List<Boolean> mSupportedAllowCopyAndExtractList;

    private List<Divide> mSupportedDivideList;
    private DivideSettingSupported mSupportedDivideSetting;
    private List<Boolean> mSupportedFileTimeStampList;
    private MaxMinSupported mSupportedStartNo;
    private List<ScanStamp> mSupportedScanStampList;
    private List<AutoDensity> mSupportedAutoDensityList;
    private List<EraseCenter> mSupportedEraseCenterList;
    private List<EraseBorder> mSupportedEraseBorderList;
    private List<DropoutColorSetting.EraseColor> mSupportedEraseColorList;
    private List<OriginalReverseOrientation> mSupportedOriginalReverseOrientationList;
    private List<MirrorImage> mSupportedMirrorImageList;
    private List<NegativePositiveReversal> mSupportedNegativePositiveReversalList;
    private List<OriginalSizeCustomVerticalAutoDetect> mSupportedOriginalSizeCustomVerticalAutoDetectList;
    private EraseCenterSetting mEraseCenterSetting;
    private List<ThinPaper> mSupportedThinPaperList;

    /**
     * Read only when the OCR language list is missing, to choose between JAPANESE and ENGLISH.
     */
    private Destination mOcrDestination = Destination.JAPAN;

    // サポートリストが得られなかった項目に既定値を設定する
    private void defSetUp() {
        // Each default here is assigned only when its supported list is null or empty. When a list
        // is present, the existing default is left as it is. Except for the erase color list, null
        // supported lists stay null.
        if (mSupportedOcrList == null || mSupportedOcrList.size() == 0) {
            mDefOcr = Ocr.OFF;
        }

        // The fallback language depends on mOcrDestination, so any destination change must happen
        // before this method runs. The field starts as JAPAN.
        if (mSupportedOcrLangList == null || mSupportedOcrLangList.size() == 0) {
            if (Destination.JAPAN == mOcrDestination) {
                mDefOcrLanguage = OcrSetting.OcrLanguage.JAPANESE;
            } else {
                mDefOcrLanguage = OcrSetting.OcrLanguage.ENGLISH;
            }
        }

        if (mSupportedOmitBlankPageList == null
            || mSupportedOmitBlankPageList.size() == 0) {
            mDefOmitBlankPage = false;
        }

        if (mSupportedAutoFileNameList == null
            || mSupportedAutoFileNameList.size() == 0) {
            mDefAutoFileName = false;
        }

        if (mSupportedEncryptionList == null
            || mSupportedEncryptionList.size() == 0) {
            mDefEncryption = false;
        }

        if (mSupportedEncryptionLevelList == null
            || mSupportedEncryptionLevelList.size() == 0) {
            // Used as the encryption level when no supported levels are known.
            mDefEncryptionLevel = SecuredPdfSetting.EncryptionLevel.RC4_128BIT;
        }

        if (mSupportedDocumentSecurityList == null
            || mSupportedDocumentSecurityList.size() == 0) {
            mDefDocumentSecurity = false;
        }

        if (mSupportedAllowPrintList == null
            || mSupportedAllowPrintList.size() == 0) {
            // With no supported values, printing, editing and copying all default to allowed.
            mDefAllowPrint = SecuredPdfSetting.AllowPrint.ALLOW;
        }

        if (mSupportedAllowEditList == null
            || mSupportedAllowEditList.size() == 0) {
            mDefAllowEdit = true;
        }

        if (mSupportedAllowCopyAndExtractList == null
            || mSupportedAllowCopyAndExtractList.size() == 0) {
            mDefAllowCopyAndExtract = true;
        }

        if (mSupportedDivideList == null || mSupportedDivideList.size() == 0) {
            mDefDivide = Divide.OFF;
        }

        // Per-sheets and division-check defaults come from the divide support data only when all
        // three parts are non-null. Otherwise they fall back to 1 sheet and no division check.
        if (mSupportedDivideSetting != null
            && mSupportedDivideSetting.getSupportedPerSheets() != null
            && mSupportedDivideSetting.getSupportedDivisionCheck() != null) {
            // The smallest supported per-sheets count becomes the default.
            mDefPerSheets = Integer.valueOf(mSupportedDivideSetting
                .getSupportedPerSheets().getMinValue());
            // False is preferred whenever it is supported. Otherwise the first supported value is
            // used. An empty list leaves mDefDivisionCheck unchanged.
            if (mSupportedDivideSetting.getSupportedDivisionCheck().contains(
                false)) {
                mDefDivisionCheck = false;
            } else {
                if (mSupportedDivideSetting.getSupportedDivisionCheck().size() > 0) {
                    mDefDivisionCheck = (Boolean) mSupportedDivideSetting
                        .getSupportedDivisionCheck().get(0);
                }
            }
        } else {
            mDefPerSheets = 1;
            mDefDivisionCheck = false;
        }

        // Unlike the other items, a null list is the only fallback case here. A non-null list must
        // hold at least one value, because the else branch reads index 0.
        if (mSupportedFileTimeStampList != null) {
            if (mSupportedFileTimeStampList.contains(false)) {
                mDefFileNameTimeStamp = false;
            } else {
                mDefFileNameTimeStamp = mSupportedFileTimeStampList.get(0);
            }
        } else {
            mDefFileNameTimeStamp = false;
        }

        // The start number is kept as a string. It is the supported minimum, or "0001" when no
        // range is known.
        if (mSupportedStartNo != null) {
            mDefStartNo = mSupportedStartNo.getMinValue();
        } else {
            mDefStartNo = "0001";
        }

        if (mSupportedScanStampList == null
            || mSupportedScanStampList.size() == 0) {
            mDefScanStamp = ScanStamp.OFF;
        }

        if (mSupportedAutoDensityList == null
            || mSupportedAutoDensityList.size() == 0) {
            mDefAutoDensity = AutoDensity.OFF;
        }

        if (mSupportedEraseCenterList == null
            || mSupportedEraseCenterList.size() == 0) {
            mDefEraseCenter = EraseCenter.OFF;
        }

        if (mSupportedEraseBorderList == null
            || mSupportedEraseBorderList.size() == 0) {
            mDefEraseBorder = EraseBorder.OFF;
        }

        // The erase color list is replaced with an empty list rather than given a default value.
        // After this method it is never null.
        if (mSupportedEraseColorList == null
            || mSupportedEraseColorList.size() == 0) {
            mSupportedEraseColorList = new ArrayList<DropoutColorSetting.EraseColor>();
        }

        if (mSupportedSkipBackSideList == null
            || mSupportedSkipBackSideList.size() == 0) {
            mDefSkipBackSide = SkipBackSide.OFF;
        }

        if (mSupportedLastPageOneSidedList == null
            || mSupportedLastPageOneSidedList.size() == 0) {
            mDefLastPageOneSided = LastPageOneSided.OFF;
        }

        if (mSupportedOriginalReverseOrientationList == null
            || mSupportedOriginalReverseOrientationList.size() == 0) {
            mDefOriginalReverseOrientation = OriginalReverseOrientation.OFF;
        }

        if (mSupportedNegativePositiveReversalList == null
            || mSupportedNegativePositiveReversalList.size() == 0) {
            mDefNegativePositiveReversal = NegativePositiveReversal.OFF;
        }

        if (mSupportedMirrorImageList == null
            || mSupportedMirrorImageList.size() == 0) {
            mDefMirrorImage = MirrorImage.OFF;
        }
        // Always reset to false, whatever the device supports.
        mDefWaitForNextOriginal = false;

        if (mSupportedOriginalSizeCustomVerticalAutoDetectList == null
            || mSupportedOriginalSizeCustomVerticalAutoDetectList.size() == 0) {
            mDefOriginalSizeCustomVerticalAutoDetect =
                OriginalSizeCustomVerticalAutoDetect.OFF;
        }

        if (mSupportedThinPaperList == null
            || mSupportedThinPaperList.size() == 0) {
            mDefThinPaper = ThinPaper.OFF;
        }

    }

    /**
     * Resets every selection to its default and then recomputes which settings are enabled. The
     * enable checks read the selected values, so they must run after all the assignments above
     * them.
     */
    public void setDefSetting() {
        mSelectedColor = mDefScanColor;
        mSelectedFileSetting = mDefFileSetting;
        mSelectedMultiPageFormat = mDefMultiPageFormat;
        mSelectedSide = mDefSide;
        mSelectedPreview = mDefPreview;
        mSelectedResolution = mDefResolution;
        mSelectedOriginalSize = mDefOriginalSize;
        mSelectedPdfType = mDefPdfType;
        mSelectedHighConmpressionHighqualityMode =
            mDefHighCompressionPdfHighqualityMode;
        mSelectedOriginalOrientation = mDefOriginalOrientation;
        mCustomSizeName = mDefCustomSizeName;
        mCustomSizeXRange = mDefCustomSizeXRange;
        mCustomSizeYRange = mDefCustomSizeYRange;
        mFileName = mDefFileName;
        // Set to true on every reset, whatever mDefFileName holds.
        mIsFileNameWrong = true;
        mSelectedStartNo = mDefStartNo;
        mSelectedFileNameTimeStamp = mDefFileNameTimeStamp;
        mMagnification = mDefMagnification;
        mMagnificationSize = mDefMagnificationSize;
        mSelectedMethod = mDefMethod;
        mSelectedOutputExit = mDefOutputExit;
        mSelectedSkipBackSide = mDefSkipBackSide;
        mSelectedLastPageOneSided = mDefLastPageOneSided;
        // Always cleared on reset; there is no stored default for it.
        mIsDigitalSignaturePdf = false;

        mSelectedOcr = mDefOcr;
        mSelectedOcrLanguage = mDefOcrLanguage;
        mSelectedOmitBlankPage = mDefOmitBlankPage;
        mSelectedAutoFileName = mDefAutoFileName;
        mSelectedEncryption = mDefEncryption;
        mSelectedEncryptionLevel = mDefEncryptionLevel;
        mSelectedDocumentSecurity = mDefDocumentSecurity;
        mSelectedAllowPrint = mDefAllowPrint;
        mSelectedAllowEdit = mDefAllowEdit;
        mSelectedAllowCopyAndExtract = mDefAllowCopyAndExtract;
        // Passwords have no defaults and are cleared on every reset.
        mEncryptionPassword = null;
        mDocumentSecurityPassword = null;
        mSelectedDivide = mDefDivide;
        mSelectedPerSheets = mDefPerSheets;
        mSelectedDivisionCheck = mDefDivisionCheck;
        mSelectedScanStamp = mDefScanStamp;
        mSelectedManualDensity = mDefManualDensity;
        mSelectedAutoDensity = mDefAutoDensity;
        mSelectedEraseCenter = mDefEraseCenter;
        mEraseCenterSetting = mDefEraseCenterSetting;
        mSelectedEraseBorder = mDefEraseBorder;
        mSelectedEraseBorderSetting = mDefEraseBorderSetting;
        mSelectedEraseBorderInputSame = mDefEraseBorderInputSame;
        mSelectedSingleSideDualSideMix = mDefSingleSideDualSideMix;
        mSelectedDropoutColor = mDefDropoutColor;
        // Cleared rather than restored, because there is no default dropout color setting.
        mSelectedDropoutColorSetting = null;
        mSelectedOriginalReverseOrientation = mDefOriginalReverseOrientation;
        mSelectedMirrorImage = mDefMirrorImage;
        mSelectedNegativePositiveReversal = mDefNegativePositiveReversal;
        // Set through the setter, unlike the neighbouring fields.
        setWaitForNextOriginal(mDefWaitForNextOriginal);
        mSelectedOriginalSizeCustomVerticalAutoDetect =
            mDefOriginalSizeCustomVerticalAutoDetect;
        mSelectedThinPaper = mDefThinPaper;

        changeColorEnable(getSelectedColor());
        changePdfTypeEnable(getSelectedPdfType());
        changeResolutionEnable(getSelectedResolution());
        changeResoEnableForMagnification();
        changeMethodAndOrientationSettingEnableCheck();
        changeAutoDensityEnableCheck();
        changeOriginalSizeEnableCheck();
        changeColorToAutoDensity(getSelectedColor());
        changeAllowPrintSettingEnableCheck();
        changeColorSettingEnableCheck();
        changeEncryptionLevelSettingEnableCheck();
        changeOcrSettingEnableCheck();
        changePdfSettingEnable();
        changeResolutionSettingEnableCheck();
        // Runs a second time, after the resolution setting check, so its effect is applied after
        // that check.
        changeResoEnableForMagnification();
        changeSizeAutoEnable();
        changeMagnificationEnable(mMagnification);
        clearContinueRequestSet();
    }

    /**
     * READABLE when A3 is supported, otherwise UNREADABLE.
     */
    private OriginalOrientation getOriginalOrientationFactoryDefault() {
        return getIsSupportSizeA3() ? OriginalOrientation.READABLE
            : OriginalOrientation.UNREADABLE;
    }

    /**
     * Returns the last entry whose attribute is the same object as attr (compared with ==), or
     * null if none matches. supportedList must not be null.
     */
    private ScanSettingData getFactorySetting(ScanRequestAttribute attr,
                                              List<ScanSettingData> supportedList) {
        ScanSettingData rtn = null;
        for (ScanSettingData data : supportedList) {
            if (attr == data.getScanRequestAttribute()) {
                rtn = data;
            }
        }
        return rtn;
    }

    /**
     * Keeps the entries of allList whose attribute appears in attrList (matched with equals), in
     * allList order. A null attrList yields an empty list. allList must not be null.
     */
    private List<ScanSettingData> getSupportedList(List<ScanRequestAttribute> attrList,
                                                   List<ScanSettingData> allList) {
        List<ScanSettingData> rtn = new ArrayList<ScanSettingData>();
        if (attrList != null) {
            for (ScanSettingData data : allList) {
                ScanRequestAttribute attr = data.getScanRequestAttribute();
                if (attrList.contains(attr)) {
                    rtn.add(data);
                }
            }
        }
        return rtn;
    }

    /**
     * Every attribute in mAllFileSettingList must be a FileSetting, or the cast throws
     * ClassCastException. fileFormatList must not be null.
     */
    private void setSupportedFileSettingList(List<FileSetting.FileFormat> fileFormatList) {
        for (ScanSettingData data : mAllFileSettingList) {
            FileSetting fileSetting = FileSetting.class.cast(data
                .getScanRequestAttribute());
            if (fileFormatList.contains(fileSetting.getFileFormat())) {
                // Appends without clearing first, so calling this twice adds each matching entry
                // twice.
                mSupportedFileSettingLabelList.add(data);
                // The matching entry with this feedback text becomes the factory file setting. If
                // the last such entry wins and none match, mFctFileSetting keeps its earlier
                // value.
                if (data.getFeedbackTextResId() == R.string.txid_media_scn_t_file_mpdf) {
                    mFctFileSetting = data;
                }
            }
        }
        // Set to true whatever formats are supported.
        mFctMultiPageFormat = true;
    }

    private void setSupportedFileNameLen(MaxLengthSupported maxFileNameLen) {
        mSupportedFileNameLen = maxFileNameLen;
    }

    /**
     * ファイル名の最大文字長を返します。
     * 
     * @return int 最大文字長
     */
    public int getSupportedFileNameLen() {
        // Returns 0 when no maximum length has been set.
        int rtn = 0;
        if (mSupportedFileNameLen != null) {
            rtn = mSupportedFileNameLen.getMaxLength();
        }

        return rtn;
    }

    /**
     * May return null when no start number range is held. defSetUp then uses "0001" as the
     * default.
     */
    public MaxMinSupported getSupportedStartNoRange() {
        return mSupportedStartNo;
    }
    public MagnificationSupported getSupportedMagnification() {
        return mSupportedMagnification;
    }

    public String getDefMagnificationValue() {
        return mDefMagnificationValue;
    }

    public MagnificationSizeSupported getSupportedMagnificationSize() {
        return mSupportedMagnificationSize;
    }

    public MaxMinSupported getSupportedCustomXRange() {
        return mSupportedCustomSizeXRange;
    }

    public MaxMinSupported getSupportedCustomYRange() {
        return mSupportedCustomSizeYRange;
    }

    public MaxMinSupported getSupportedManualDensity() {
        return mSupportedManualDensity;
    }

    public EraseCenterSettingSupported getSupportedEraseCenterSetting() {
        return mSupportedEraseCenterSetting;
    }

    public EraseBorderSettingSupported getSupportedEraseBorderSetting() {
        return mSupportedEraseBorderSetting;
    }

    /**
     * Like the other list getters, this returns the held list itself, so changes made by callers
     * affect this holder.
     */
    public List<ScanSettingData> getColorLabelList() {
        return mSupportedColorLabelList;
    }

    public List<ScanSettingData> getFileSettingLabelList() {
        return mSupportedFileSettingLabelList;
    }

    public List<ScanSettingData> getSideLabelList() {
        return mSupportedSideLabelList;
    }

    public List<OriginalPreview> getPreviewLabelList() {
        return mSupportedPreviewLabelList;
    }

    public List<ScanSettingData> getResolutionLabelList() {
        return mSupportedResolutionLabelList;
    }

    public List<ScanSettingData> getPdfTypeLabelList() {
        return mSupportedPdfTypeLabelList;
    }

    public List<ScanSettingData> getOriginalSizeLabelList() {
        return mSupportedOriginalSizeLabelList;
    }

    public List<ScanSettingData> getOriginalOrientationLabelList() {
        return mSupportedOriginalOrientationList;
    }

    public List<ScanSettingData> getScanMethodList() {
        return mSupportedScanMethodList;
    }

    public List<ScanSettingData> getOriginalOutputExitList() {
        return mSupportedOriginalOutputExitList;
    }

    /**
     * May return null, because defSetUp leaves missing supported lists null.
     */
    public List<SkipBackSide> getSkipBackSideList() {
        return mSupportedSkipBackSideList;
    }

    public List<LastPageOneSided> getLastPageOneSidedList() {
        return mSupportedLastPageOneSidedList;
    }

    /**
     * OCRのリストを返します。
     * 
     * @return OCRのリスト
     */
    public List<Ocr> getOcrList() {
        // May be null or empty. In either case defSetUp sets the OCR default to OFF.
        return mSupportedOcrList;
    }

    /**
     * OCR言語のリストを返します。
     * 
     * @return OCR言語のリスト
     */
    public List<OcrSetting.OcrLanguage> getOcrLangList() {
        // May be null or empty. In either case the default language follows mOcrDestination.
        return mSupportedOcrLangList;
    }

    public List<Boolean> getOmitBlankPageList() {
        return mSupportedOmitBlankPageList;
    }

}
