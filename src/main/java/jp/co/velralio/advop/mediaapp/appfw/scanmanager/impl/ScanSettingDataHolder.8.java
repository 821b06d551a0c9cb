package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.MirrorImage;
import jp.co.velralio.advop.mediaapp.common.scan.NegativePositiveReversal;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAutoDetect;
import jp.co.velralio.advop.mediaapp.common.scan.PdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.ScanColor;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ThinPaper;

/**
 * Holds the default, supported and selected scan settings and their enable flags. Comparisons
 * throughout use ==, so the selected values must be the same instances held in the mAll lists.
 */
public class ScanSettingDataHolder {

    // Default values of the scan settings.
    private ScanSettingData mDefFileSetting;
    private Boolean mDefHighCompressionPdfHighqualityMode;
    private Magnification mDefMagnification;
    private MirrorImage mDefMirrorImage;
    private boolean mDefMultiPageFormat;
    private NegativePositiveReversal mDefNegativePositiveReversal;
    private OriginalReverseOrientation mDefOriginalReverseOrientation;
    private OriginalSizeCustomVerticalAutoDetect mDefOriginalSizeCustomVerticalAutoDetect;
    private ScanSettingData mDefPdfType;
    private ThinPaper mDefThinPaper;

    private ScanSettingData mSelectedPdfType;

    // List for supported scan settings list.
    private List<MirrorImage> mSupportedMirrorImageList;
    private List<NegativePositiveReversal> mSupportedNegativePositiveReversalList;
    private List<ScanSettingData> mSupportedOriginalOrientationList;
    private List<OriginalReverseOrientation> mSupportedOriginalReverseOrientationList;
    private List<OriginalSizeCustomVerticalAutoDetect> mSupportedOriginalSizeCustomVerticalAutoDetectList;
    private List<ThinPaper> mSupportedThinPaperList;

    private boolean mIsEnableMagnification = false;

    private boolean mIsEnableOcr = false;


    private final List<ScanSettingData> mAllFileSettingList;
    private final List<OriginalPreview> mAllPreviewList;
    private final List<ScanSettingData> mAllResolutionList;
    private final List<ScanSettingData> mAllPdfTypeList;
    private final List<ScanSettingData> mAllOriginalOrientationList;
    private final List<OriginalReverseOrientation> mAllOriginalReverseOrientationList;
    private final List<MirrorImage> mAllMirrorImageList;
    private final List<NegativePositiveReversal> mAllNegativePositiveReversalList;
    private final List<OriginalSizeCustomVerticalAutoDetect> mAllOriginalSizeCustomVerticalAutoDetectList;
    private final List<ThinPaper> mAllThinPaperList;

    private boolean mIsPdfAOnly;
    private boolean mIsHighCompPdf;

    /**
     * Supported entries are appended in the order of mAllOriginalReverseOrientationList, without
     * clearing the list first. A null list leaves both the list and the default unchanged. OFF
     * becomes the default only when the device reports it.
     */
    private void setSupportedOriginalReverseOrientationList(List<OriginalReverseOrientation> reverseList) {
        if (reverseList != null) {
            for (OriginalReverseOrientation data : mAllOriginalReverseOrientationList) {
                if (reverseList.contains(data)) {
                    mSupportedOriginalReverseOrientationList.add(data);
                    if (data == OriginalReverseOrientation.OFF) {
                        mDefOriginalReverseOrientation = data;
                    }

                }
            }

            // This looks up the base orientations in the supported orientation list, so that list
            // must already be filled. "readable_reverse" is added only if READABLE is supported,
            // and "unreadable_reverse" only if UNREADABLE is.
            if (mSupportedOriginalReverseOrientationList.contains(OriginalReverseOrientation.ON)) {
                ScanSettingData read = searchScanSettingData(mSupportedOriginalOrientationList, OriginalOrientation.READABLE.toString());
                ScanSettingData unread = searchScanSettingData(mSupportedOriginalOrientationList, OriginalOrientation.UNREADABLE.toString());
                for (ScanSettingData orientation : mAllOriginalOrientationList) {
                    if ((orientation.getResource().equals("readable_reverse") && read != null) ||
                            (orientation.getResource().equals("unreadable_reverse") && unread != null)) {
                        mSupportedOriginalOrientationList.add(orientation);
                    }
                }
            }
        }
    }

    /**
     * Same pattern as the reverse orientation list: keep the mAll order, append only, and make OFF
     * the default only if it is supported. Null input changes nothing.
     */
    private void setSupportedMirorImage(List<MirrorImage> mirrorImageList) {
        if (mirrorImageList != null) {
            for (MirrorImage data : mAllMirrorImageList) {
                if (mirrorImageList.contains(data)) {
                    mSupportedMirrorImageList.add(data);
                    if (data == MirrorImage.OFF) {
                        mDefMirrorImage = data;
                    }
                }
            }
        }

    }


    private void setSupportedNegativeReversalList(List<NegativePositiveReversal> negativePositiveReversalList) {
        if (negativePositiveReversalList != null) {
            for (NegativePositiveReversal data : mAllNegativePositiveReversalList) {
                if (negativePositiveReversalList.contains(data)) {
                    mSupportedNegativePositiveReversalList.add(data);
                    if (data == NegativePositiveReversal.OFF) {
                        mDefNegativePositiveReversal = data;
                    }
                }
            }
        }

    }

    private void setSupportedOriginalSizeCustomVerticalAutoDetectList(List<OriginalSizeCustomVerticalAutoDetect> originalSizeCustomVerticalAutoDetectList) {
        if (originalSizeCustomVerticalAutoDetectList != null) {
            for (OriginalSizeCustomVerticalAutoDetect data : mAllOriginalSizeCustomVerticalAutoDetectList) {
                if (originalSizeCustomVerticalAutoDetectList.contains(data)) {
                    mSupportedOriginalSizeCustomVerticalAutoDetectList.add(data);
                    if (data == OriginalSizeCustomVerticalAutoDetect.OFF) {
                        mDefOriginalSizeCustomVerticalAutoDetect = data;
                    }
                }
            }
        }

    }

    private void setSupportedThinPaperList(List<ThinPaper> thinPaperList) {
        if (thinPaperList != null) {
            for (ThinPaper data : mAllThinPaperList) {
                if (thinPaperList.contains(data)) {
                    mSupportedThinPaperList.add(data);
                    if (data == ThinPaper.OFF) {
                        mDefThinPaper = data;
                    }
                }
            }
        }
    }


    /**
     * Returns 0 when the resolution was kept, 1 when it was raised for a reduction, and 2 when it
     * was lowered for an enlargement. "fitting" has no numeric ratio, so it skips the table. Every
     * resolution's enable state is re-checked even then.
     */
    private int changeResoEnableForMagnification() {
        int ret = 0;

        // The magnification value is a string parsed as a double. A non-numeric value other than
        // "fitting" throws NumberFormatException.
        if (getMagnification() != null && !((String) getMagnification().getValue()).equals("fitting")) {
            double mag;
            if (isWideMachine()) {
                mag = Double.valueOf((String) getMagnification().getValue());
            } else {
                // Non-wide ranges are whole percents, so the value is truncated first. For
                // example, 33.9 becomes 33 and maps to index 0; untruncated it would fall between
                // 33 and 34 and match no range.
                mag = Double.valueOf( (String) getMagnification().getValue()).intValue();
            }
            int tableIdx = getResorutionTableIdx(mag);
            ret = setResorutionForMagnification(tableIdx);
        }

        for (ScanSettingData data : mAllResolutionList) {
            setResolutionSettingEnableWithPdfSetting(data);
        }

        return ret;
    }

    /**
     * Reads the current dpi by parsing the selected resolution's attribute value as an int.
     * Example on a wide machine: 40% at 300 dpi gives index 1, 300 < 400, so 400 dpi is selected
     * and 1 is returned.
     */
    private int setResorutionForMagnification(int tableIdx) {
        int reso = Integer.valueOf( (String) getSelectedResolution().getScanRequestAttribute().getValue());
        int ret = 0;
        if (isWideMachine()) {
            switch (tableIdx) {
                // 25 <= Mag <= 37.4 %
                case 0:
                    if (reso < 600) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_600);
                        setSelectedResolution(data);
                        ret = 1;
                    }
                    break;
                // 37.5 <= Mag <= 49.9 %
                case 1:
                    if (reso < 400) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_400);
                        setSelectedResolution(data);
                        ret = 1;
                    }
                    break;
                // 50 <= Mag <= 74.9 %
                case 2:
                    if (reso < 300) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_300);
                        setSelectedResolution(data);
                        ret = 1;
                    }
                    break;
                // 75 <= Mag <= 99.9 %
                case 3:
                    if (reso < 200) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_200);
                        setSelectedResolution(data);
                        ret = 1;
                    }
                    break;
                // Mag == 100 %
                case 4:
                    break;
                // 100.1 <= Mag <= 400 %
                case 5:
                    break;
                default:
                    break;
            }
        } else {
            switch (tableIdx) {
                // 25 <= Mag <= 33 %
                case 0:
                    if (reso < 400) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_400);
                        setSelectedResolution(data);
                        ret = 1;
                    }
                    break;
                // 34 <= Mag <= 49 %
                case 1:
                    if (reso < 300) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_300);
                        setSelectedResolution(data);
                        ret = 1;
                    }
                    break;
                // 50 <= Mag <= 66 %
                case 2:
                    if (reso < 200) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_200);
                        setSelectedResolution(data);
                        ret = 1;
                    }
                    break;
                // 67 <= Mag <= 99 %
                case 3:
                    // Only resolutions below 150 dpi are raised here, and they are raised to 200
                    // dpi.
                    if (reso < 150) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_200);
                        setSelectedResolution(data);
                        ret = 1;
                    }
                    break;
                // Mag == 100 %
                case 4:
                    break;
                // 101 <= Mag <= 200 %
                case 5:
                    break;
                // 201 <= Mag <= 300 %
                case 6:
                    // Enlargements cap the resolution instead of raising it. Example: 250% at 600
                    // dpi gives index 6, so 400 dpi is selected and 2 is returned.
                    if (400 < reso) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_400);
                        setSelectedResolution(data);
                        ret = 2;
                    }
                    break;
                // 301 <= Mag <= 400 %
                case 7:
                    if (300 < reso) {
                        ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_300);
                        setSelectedResolution(data);
                        ret = 2;
                    }
                    break;
                default:
                    break;
            }
        }

        return ret;

    }

    /**
     * Maps a magnification percent to a row of the resolution table. Any value outside every range
     * keeps 4, which leaves the resolution unchanged. Examples: 37.45 on a wide machine, or
     * anything below 25 or above 400.
     */
    private int getResorutionTableIdx(double mag) {
        int ret = 4;

        if (isWideMachine()) {
            // 25 <= Mag <= 37.4 %
            if (25.0 <= mag && mag <= 37.4) {
                ret = 0;
                // 37.5 <= Mag <= 49.9 %
            } else if (37.5 <= mag && mag <= 49.9) {
                ret = 1;
                // 50 <= Mag <= 74.9 %
            } else if (50.0 <= mag && mag <= 74.9) {
                ret = 2;
                // 75 <= Mag <= 99.9 %
            } else if (75.0 <= mag && mag <= 99.9) {
                ret = 3;
                // Mag == 100 %
            } else if (100.0 == mag) {
                ret = 4;
                // 100.1 <= Mag <= 400 %
            } else if (100.1 <= mag && mag <= 400.0) {
                ret = 5;
            }
        } else {
            // 25 <= Mag <= 33 %
            if (25.0 <= mag && mag <= 33.0) {
                ret = 0;
                // 34 <= Mag <= 49 %
            } else if (34.0 <= mag && mag <= 49.0) {
                ret = 1;
                // 50 <= Mag <= 66 %
            } else if (50.0 <= mag && mag <= 66.0) {
                ret = 2;
                // 67 <= Mag <= 99 %
            } else if (67.0 <= mag && mag <= 99.0) {
                ret = 3;
                // Mag == 100 %
            } else if (100.0 <= mag && mag <= 100.0) {
                ret = 4;
                // 101 <= Mag <= 200 %
            } else if (101.0 <= mag && mag <= 200.0) {
                ret = 5;
                // 201 <= Mag <= 300 %
            } else if (201.0 <= mag && mag <= 300.0) {
                ret = 6;
                // 301 <= Mag <= 400 %
            } else if (301.0 <= mag && mag <= 400.0) {
                ret = 7;
            }
        }

        return ret;
    }

    /**
     * Switch the scan setting correspond to the color.
     * @param data scan setting.
     */
    private void changeColorEnable(ScanSettingData data) {
        if (data != null) {
            String resource = data.getResource();

            ScanSettingData mTiffData =
                    searchScanSettingData(mAllFileSettingList, R.string.txid_media_scn_b_file_mtiff);
            ScanSettingData hcPdfData =
                    searchScanSettingData(mAllPdfTypeList, "highCompressionPdf");
            ScanSettingData pdfData =
                    searchScanSettingData(mAllPdfTypeList,
                            R.string.txid_scan_f_set_file_format_list_fb_pdf);
            ScanSettingData multiPdf =
                    searchScanSettingData(mAllFileSettingList, R.string.txid_media_scn_t_file_mpdf);

            if (resource.equals(ScanColor.AUTO_COLOR.toString())) {
                // If "Auto color" is selected, disable "TIFF" button.
                if (mTiffData != null) {
                    mTiffData.setIsEnable(false);
                }
                if (mTiffData == getSelectedFileSetting()) {
                    // If the defaults would put TIFF or High Comp PDF back, auto colour cannot use
                    // them, so multi-page normal PDF is chosen instead. Otherwise the defaults are
                    // restored.
                    if (hcPdfData == mDefPdfType || mTiffData == mDefFileSetting) {
                        setSelectedPdfType(pdfData);
                        setSelectedHighCompressionHighqualityMode(false);
                        setSelectedFileSetting(multiPdf);
                    } else {
                        setSelectedPdfType(mDefPdfType);
                        setSelectedHighCompressionHighqualityMode(mDefHighCompressionPdfHighqualityMode);
                        setSelectedFileSetting(mDefFileSetting);
                        setSelectedMultiPageFormat(mDefMultiPageFormat);
                    }
                }

                if (hcPdfData != null) {
                    hcPdfData.setIsEnable(false);
                }

                // A High Comp PDF selection is moved back to normal PDF because the entry was just
                // disabled.
                if (hcPdfData == getSelectedPdfType()) {
                    setSelectedPdfType(pdfData);
                    setSelectedHighCompressionHighqualityMode(mDefHighCompressionPdfHighqualityMode);
                }
            } else if (resource.equals(ScanColor.COLOR_GLOSSY_PHOTO.toString())
                    || resource.equals(ScanColor.COLOR_TEXT_PHOTO.toString())
                    || resource.equals(ScanColor.GRAYSCALE.toString())) {
                // If "Color(Glossy Photo)", "Color(Text/Photo)" or "Grayscale" is selected,
                // disable "TIFF" button.
                if (mTiffData != null) {
                    mTiffData.setIsEnable(false);
                }
                if (mTiffData == getSelectedFileSetting()) {
                    // Here only a TIFF default forces the switch to multi-page PDF, because High
                    // Comp PDF is still possible for these colours.
                    if (mTiffData == mDefFileSetting) {
                        setSelectedPdfType(pdfData);
                        setSelectedHighCompressionHighqualityMode(false);
                        setSelectedFileSetting(multiPdf);
                    } else {
                        setSelectedPdfType(mDefPdfType);
                        setSelectedHighCompressionHighqualityMode(mDefHighCompressionPdfHighqualityMode);
                        setSelectedFileSetting(mDefFileSetting);
                        setSelectedMultiPageFormat(mDefMultiPageFormat);
                    }
                }
                // For colour and grayscale, High Comp PDF also depends on preview, resolution,
                // magnification and the PDF/A-only flag, so the decision is delegated.
                changePdfSettingEnable();

            } else {
                // For the other colors (black and white),
                // enable "TIFF" button.
                if (mTiffData != null) {
                    mTiffData.setIsEnable(true);
                }
                if (hcPdfData != null) {
                    hcPdfData.setIsEnable(false);
                }

                if (hcPdfData == getSelectedPdfType()) {
                    setSelectedPdfType(pdfData);
                    setSelectedHighCompressionHighqualityMode(false);
                }
            }

            // change color to Auto Density.
            changeColorToAutoDensity(data);
        }
    }

    /**
     * Select the available setting on PdfType when it is In case of PDF/A only.
     * When PdfType is PDF/A only, set selected PdfType = PDF/A.
     * And set resolution except 100 dpi and 150 dpi enabled.
     */
    private void changePdfTypeEnable(ScanSettingData data) {
        if (data != null) {
            String resource = data.getResource();
            ScanSettingData dpi100Data =
                    searchBasedScanRequestAttribute(mAllResolutionList,
                            ScanResolution.DPI_100);
            ScanSettingData dpi150Data =
                    searchBasedScanRequestAttribute(mAllResolutionList,
                            ScanResolution.DPI_150);
            ScanSettingData autoColorData =
                    searchScanSettingData(mAllColorList,
                            R.string.txid_scan_b_set_originalkind_auto_color_select);
            ScanSettingData pdfData =
                    searchScanSettingData(mAllPdfTypeList, "pdfNormal");
            ScanSettingData pdfHighData =
                    searchScanSettingData(mAllPdfTypeList, "highCompressionPdf");

            // Check whether PDF/A is only valid or not.
            if (mIsPdfAOnly) {
                // If "ONLY_PDF_A" is selected,
                // disable "Normal PDF" and "High Comp PDF" button.
                if (pdfData != null) {
                    pdfData.setIsEnable(false);
                }
                if (pdfHighData != null) {
                    pdfHighData.setIsEnable(false);
                }

                mSelectedPdfType = searchScanSettingData(mAllPdfTypeList, "pdfA");
                setSelectedHighCompressionHighqualityMode(false);

                if (mSelectedPdfType != null) {
                    resource = mSelectedPdfType.getResource();
                }
            } else {
                // In case of PDF/A only invalid,
                // Normal PDF is always enable.
                if (pdfData != null) {
                    pdfData.setIsEnable(true);
                }

                // Enable/Disable the Pdf High Compression
                changePdfSettingEnable();
            }

            // Re-evaluates 100 and 150 dpi for the PDF type now in effect, before the selected
            // resolution is checked against them.
            setResolutionSettingEnableWithPdfSetting(dpi100Data);
            setResolutionSettingEnableWithPdfSetting(dpi150Data);

            // High Comp PDF forbids auto colour, magnification, preview and 100/150 dpi. Each
            // current selection of these is moved to an allowed value: 200 dpi, full colour
            // text/photo, preview OFF and the default magnification.
            if (resource.equals("highCompressionPdf")) {
                // Disable, In case "High Comp PDF" is selected,
                if (autoColorData != null) {
                    autoColorData.setIsEnable(false);
                }

                mIsEnableMagnification = false;

                if ((dpi100Data == getSelectedResolution())
                        || (dpi150Data == getSelectedResolution())) {
                    ScanSettingData dpi200Data = searchBasedScanRequestAttribute(mAllResolutionList,
                            ScanResolution.DPI_200);
                    setSelectedResolution(dpi200Data);
                }

                if (autoColorData == getSelectedColor()) {
                    ScanSettingData fullColorData =
                            searchScanSettingData(mAllColorList,
                                    R.string.txid_scan_b_set_originalkind_fullcolor_text_photo);
                    setSelectedColor(fullColorData);
                }

                for (OriginalPreview preview : mAllPreviewList) {
                    if (preview == OriginalPreview.OFF) {
                        setSelectedPreview(preview);
                    }
                }

                // Requires both getMagnification() and mDefMagnification to be set. Values are
                // compared, not instances.
                if(!getMagnification().getValue().equals(mDefMagnification.getValue())) {
                    setMagnification(mDefMagnification);
                    setMagnificationSize(null);
                }
            } else {
                // Enable, In case of "High Comp PDF" except selected,
                if (autoColorData != null) {
                    autoColorData.setIsEnable(true);
                }

                mIsEnableMagnification = true;

                setSelectedHighCompressionHighqualityMode(mDefHighCompressionPdfHighqualityMode);
            }
        }
    }

    /**
     * Disable "High Comp PDF" and OCR when dpi100 or dpi150 is selected
     * or High Comp PDF is not provided; otherwise enable OCR.
     *
     * @param data Object This setting is dpi100 or dpi150 or others.
     */
    private void changeResolutionEnable(ScanSettingData data) {
        if (data != null) {
            ScanResolution selectResolution = (ScanResolution) data.getScanRequestAttribute();
            ScanSettingData selectedColor = getSelectedColor();
            ScanColor selectColor = null;
            if (selectedColor != null) {
                selectColor = (ScanColor) selectedColor.getScanRequestAttribute();
            }
            ScanSettingData hcPdfData = searchScanSettingData(mAllPdfTypeList, "highCompressionPdf");

            // Check whether provided High Comp PDF or not.
            if (selectResolution == ScanResolution.DPI_100
                    || selectResolution == ScanResolution.DPI_150
                    || !mIsHighCompPdf) {
                if (hcPdfData != null) {
                    hcPdfData.setIsEnable(false);
                }

                setSelectedHighCompressionHighqualityMode(false);
                resetOcrSetting();
                mIsEnableOcr = false;
            } else {
                if ((selectColor == ScanColor.GRAYSCALE
                    || selectColor == ScanColor.COLOR_GLOSSY_PHOTO
                    || selectColor == ScanColor.COLOR_TEXT_PHOTO) && getSelectedPreview() == OriginalPreview.OFF) {
                    if (hcPdfData != null) {
                        hcPdfData.setIsEnable(true);
                    }
                }

                mIsEnableOcr = true;
            }
        }
    }
    /**
     * High Comp PDF is disabled when any one of these holds: preview on, a monochrome or auto
     * colour, 100/150 dpi, PDF/A only, no High Comp PDF support, or a non-default magnification.
     * If preview or magnification is null, its enable state is left as it was.
     */
    private void changePdfSettingEnable() {
        // FLAG if pdf high compression mode is disable then =false else default is true
        boolean enableFlagHcPdf = true;

        OriginalPreview dataPreview = getSelectedPreview();
        ScanSettingData dataColor = getSelectedColor();
        ScanSettingData dataReso = getSelectedResolution();
        Magnification dataMag = getMagnification();

        ScanSettingData hcPdfData = searchScanSettingData(mAllPdfTypeList, "highCompressionPdf");

        // dataPreview, dataMag, dataColor and dataReso may be null,
        // so they are checked for null.
        if (dataPreview != null && dataMag != null) {

            // The preview value must be a Boolean; any other type throws ClassCastException.
            if (true == ((Boolean) dataPreview.getValue()).booleanValue()) {
                enableFlagHcPdf = false;
            } else if (dataColor != null
                && (dataColor.getScanRequestAttribute() == ScanColor.AUTO_COLOR
                    || dataColor.getScanRequestAttribute() == ScanColor.MONOCHROME_PHOTO
                    || dataColor.getScanRequestAttribute() == ScanColor.MONOCHROME_TEXT
                    || dataColor.getScanRequestAttribute() == ScanColor.MONOCHROME_TEXT_LINEART
                    || dataColor.getScanRequestAttribute() == ScanColor.MONOCHROME_TEXT_PHOTO
                    || dataColor.getScanRequestAttribute() == ScanColor.MONOCHROME_DRAWING)) {
                enableFlagHcPdf = false;
            } else if (dataReso != null
                && (dataReso.getScanRequestAttribute() == ScanResolution.DPI_100
                    || dataReso.getScanRequestAttribute() == ScanResolution.DPI_150)) {
                enableFlagHcPdf = false;
            } else if (mIsPdfAOnly) {
                enableFlagHcPdf = false;
            } else if (!mIsHighCompPdf) {
                enableFlagHcPdf = false;
            } else if (!dataMag.getValue().equals(mDefMagnification.getValue())) {
                enableFlagHcPdf = false;
            }

            // to enable or disable Pdf High Compression based on enableFlagHcPdf.
            if (true == enableFlagHcPdf) {
                if (hcPdfData != null) {
                    hcPdfData.setIsEnable(true);
                }
            } else {
                if (hcPdfData != null) {
                    hcPdfData.setIsEnable(false);
                }
            }
        }
    }

    /* Disable Auto Color when High Compression PDF setting is selected. */
    public void changeColorSettingEnableCheck() {
        ScanSettingData autoColor = searchScanSettingData(mAllColorList, R.string.txid_scan_b_set_originalkind_auto_color_select);

        // The selected file setting may be null.
        if (getSelectedFileSetting() == null || getSelectedFileSetting().getScanRequestAttribute() == null) {
            return;
        }

        // restore as initial settings.
        for(ScanSettingData data : mAllColorList) {
            if (data != null) {
                data.setIsEnable(true);
            }
        }

        FileSetting selectFileSetting = (FileSetting) getSelectedFileSetting().getScanRequestAttribute();
        PdfSetting selectPdfType = getPdfSetting();


        // Requires getPdfSetting() to be non-null once a file setting is selected.
        if ((selectFileSetting.getFileFormat() == FileSetting.FileFormat.PDF
        && selectPdfType.isHighCompressionPdf())
        && autoColor != null) {
            autoColor.setIsEnable(false);
        }
    }

    /**
     * When High Compression PDF setting is selected, disable the monochrome color settings
     * while the scan job is stopped, and enable them otherwise.
     */
    public void changeColorSettingEnableCheckForJobStopped() {

        FileSetting selectFileSetting = (FileSetting) getSelectedFileSetting().getScanRequestAttribute();
        PdfSetting selectPdfType = getPdfSetting();

        if ((selectFileSetting.getFileFormat() == FileSetting.FileFormat.PDF
                && selectPdfType.isHighCompressionPdf())) {
            boolean isEnabled = true;

            if(MediaAppApplication.getIns().getScanFacade().isScanStateJobStopped()) {
                isEnabled = false;
            }

            for (ScanSettingData data : mAllColorList) {
                if (isMonochrome(data)) {
                    data.setIsEnable(isEnabled);
                }
            }
        }
    }

}
