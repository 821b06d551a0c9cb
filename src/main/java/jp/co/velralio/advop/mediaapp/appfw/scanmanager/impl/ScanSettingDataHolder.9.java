package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.List;
import jp.co.velralio.advop.mediaapp.common.scan.AutoDensity;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSize;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomHorizontal;
import jp.co.velralio.advop.mediaapp.common.scan.PdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.ScanColor;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

public class ScanSettingDataHolder {

    /**
     * OCR設定が無効になる要因がある場合、無効にさせるためのメソッド
     *
     */
    public void changeOcrSettingEnableCheck() {
        if (getSelectedFileSetting() != null  && getSelectedFileSetting().getScanRequestAttribute() != null) {
            FileSetting selectFileType = (FileSetting) getSelectedFileSetting().getScanRequestAttribute();
            // OCR cannot be used with TIFF_JPEG, so selecting it resets the OCR settings.
            if (selectFileType.getFileFormat() == FileSetting.FileFormat.TIFF_JPEG) {
                resetOcrSetting();
            }
        }
    }

    /**
     * 解像度設定が無効になる要因がある場合、無効にさせるためのメソッド
     *
     */
    public void changeResolutionSettingEnableCheck() {
        Ocr ocrData = getSelectedOcr();
        if (ocrData != null) {
            ScanSettingData dpi100Data = ScanSettingDataHolder
                    .searchBasedScanRequestAttribute(mAllResolutionList, ScanResolution.DPI_100);
            ScanSettingData dpi150Data = ScanSettingDataHolder
                    .searchBasedScanRequestAttribute(mAllResolutionList, ScanResolution.DPI_150);
            // 100dpi・150dpiの選択可否を更新
            setResolutionSettingEnableWithPdfSetting(dpi100Data);
            setResolutionSettingEnableWithPdfSetting(dpi150Data);

            // OCR設定がONの場合、選択された解像度が100dpiか150dpiなら、200dpiへ変更
            if (ocrData.equals(Ocr.ON) && (dpi100Data == getSelectedResolution() || dpi150Data == getSelectedResolution())) {
                ScanSettingData dpi200Data = ScanSettingDataHolder.searchBasedScanRequestAttribute(mAllResolutionList, ScanResolution.DPI_200);
                // setSelectedResolution ignores null and anything outside the supported resolution
                // list, so if 200dpi is not offered the selection stays at 100dpi or 150dpi.
                setSelectedResolution(dpi200Data);
            }
        }
    }

    /**
     * 暗号化レベル設定が無効になる要因がある場合、無効にさせるためのメソッド
     *
     */
    public void changeEncryptionLevelSettingEnableCheck() {
        // Together with changeAllowPrintSettingEnableCheck, this keeps RC4 40-bit encryption and
        // low-resolution printing from being selected together. Each method disables its own
        // option when the other side is chosen.
        SecuredPdfSetting.AllowPrint printData = getSelectedAllowPrint();
        ScanSettingData rc4_40BitData = searchScanSettingData(mAllEncryptionLevelList,
                SecuredPdfSetting.EncryptionLevel.RC4_40BIT.toString());

        if (printData != null) {
            if (printData.equals(SecuredPdfSetting.AllowPrint.ALLOW_LOW_RESOLUTION)) {
                if (rc4_40BitData != null) {
                    rc4_40BitData.setIsEnable(false);
                    // The entry is disabled first, then the selection is compared by resource
                    // string and falls back to the default only if it points at the disabled
                    // entry. A null printData leaves the enable flag untouched.
                    if (rc4_40BitData.getResource().equals(getSelectedEncryptionLevel().toString())) {
                        setSelectedEncryptionLevel(mDefEncryptionLevel);
                    }
                }
            } else {
                if (rc4_40BitData != null) {
                    rc4_40BitData.setIsEnable(true);
                }
            }
        }
    }

    /**
     * 印刷許可設定が無効になる要因がある場合、無効にさせるためのメソッド
     *
     */
    public void changeAllowPrintSettingEnableCheck() {
        SecuredPdfSetting.EncryptionLevel eLv = getSelectedEncryptionLevel();
        ScanSettingData allowLowRes = searchScanSettingData(mAllAllowPrintList,
                SecuredPdfSetting.AllowPrint.ALLOW_LOW_RESOLUTION.toString());

        if (eLv != null) {
            if (eLv.equals(SecuredPdfSetting.EncryptionLevel.RC4_40BIT)) {
                if (allowLowRes != null) {
                    allowLowRes.setIsEnable(false);
                    // Same pattern as the encryption check: disable low-resolution printing, then
                    // fall back to the default allow-print value if it was selected.
                    if (allowLowRes.getResource().equals(getSelectedAllowPrint().toString())) {
                        setSelectedAllowPrint(mDefAllowPrint);
                    }
                }
            } else {
                if (allowLowRes != null) {
                    allowLowRes.setIsEnable(true);
                }
            }
        }
    }

    /**
     * 読み込み片面/両面設定向き設定の制限チェックを行うメソッド
     *
     */
    public void changeMethodAndOrientationSettingEnableCheck() {
        ScanSettingData side = getSelectedSide();
        if (side != null) {
            ScanSettingData batch = searchScanSettingData(mAllScanMethodList, ScanMethod.BATCH.toString());
            ScanSettingData sadf = searchScanSettingData(mAllScanMethodList, ScanMethod.SADF.toString());
            ScanSettingData unRead = searchScanSettingData(mAllOriginalOrientationList, OriginalOrientation.UNREADABLE.toString());
            ScanSettingData unReadReverse = searchScanSettingData(mAllOriginalOrientationList,
                    "unreadable_reverse");
            ScanSettingData readReverse = searchScanSettingData(mAllOriginalOrientationList,
                    "readable_reverse");
            // Mixed is looked up in the supported size list, not a full list, so it is null when
            // the machine does not offer it.
            ScanSettingData mixed = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.MIXED.toString());

            // Spread (two-page) scanning disables batch and SADF methods and every orientation
            // except plain readable, then moves any selection off the disabled entries.
            if (side.getResource().equals(OriginalSide.SPREAD.toString())) {
                // 見開き選択時->自動読み分けと連写は無効
                if (batch != null) {
                    batch.setIsEnable(false);
                }
                if (sadf != null) {
                    sadf.setIsEnable(false);
                }

                // 見開き選択時->読み込む向きは読替不可／読替不可(裏面反転)は無効
                if (unRead != null) {
                    unRead.setIsEnable(false);
                }
                if (unReadReverse != null) {
                    unReadReverse.setIsEnable(false);
                }
                // 見開き選択時->読み込む向きは読替可(裏面反転)は無効
                if (readReverse != null) {
                    readReverse.setIsEnable(false);
                }
                // 自動読み分けと連写が選択されている場合、通常に設定
                ScanSettingData selectedMethod = getSelectedMethod();
                if (selectedMethod != null) {
                    // equals(null) is false, so a method missing from the list never triggers the
                    // fallback to NORMAL.
                    if (selectedMethod.equals(batch) || selectedMethod.equals(sadf)) {
                        ScanSettingData normal = searchScanSettingData(mAllScanMethodList, ScanMethod.NORMAL.toString());
                        setSelectedMethod(normal);
                    }
                }

                // 読み込む向きが読替不可の場合、読替可に戻す
                ScanSettingData selectedOriginalOrientation = getSelectedOriginalOrientation();
                if (selectedOriginalOrientation != null) {
                    // Only plain unreadable is moved back to readable here. The reverse variants
                    // are covered by forcing reverse orientation OFF below.
                    if (selectedOriginalOrientation.equals(unRead)) {
                        ScanSettingData read = searchScanSettingData(mAllOriginalOrientationList, OriginalOrientation.READABLE.toString());
                        setSelectedOriginalOrientation(read);
                    }
                }
                // 裏面反転をOFFにする
                setSelectedOriginalReverseOrientation(OriginalReverseOrientation.OFF);

                // 見開き選択時->A3非対応機では混在は無効
                if (mixed != null) {
                    // Mixed sizes stay enabled in spread mode on machines that support A3.
                    if (!getIsSupportSizeA3()) {
                        mixed.setIsEnable(false);
                    }
                }
            } else {
                // 見開き以外選択時->自動読み分けと連写は有効
                if (batch != null) {
                    batch.setIsEnable(true);
                }
                if (sadf != null) {
                    sadf.setIsEnable(true);
                }
                // 読込む向きが読替不可／読替不可(裏面反転)を有効化
                if (unRead != null) {
                    unRead.setIsEnable(true);
                }
                if (unReadReverse != null) {
                    unReadReverse.setIsEnable(true);
                }
                // 読込む向きが読替可(裏面反転)を有効化
                if (readReverse != null) {
                    readReverse.setIsEnable(true);
                }

                // 見開き以外選択時->混在を有効化
                if (mixed != null) {
                    // This enables mixed without looking at magnification or erase settings. Run
                    // after changeOriginalSizeEnableCheck, it overrides a disable made there.
                    mixed.setIsEnable(true);
                }
            }
        }
    }

    /**
     * ドロップアウトカラーがONの場合、自動濃度設定をデフォルトに戻すメソッド
     *
     */
    public void changeAutoDensityEnableCheck() {
        DropoutColor selectedDropoutColor = getSelectedDropoutColor();
        // Dropout color ON puts auto density back to its default. OFF leaves it unchanged.
        if (selectedDropoutColor == DropoutColor.ON) {
            setSelectedAutoDensity(mDefAutoDensity);
        }
    }

    /**
     * 基準原稿サイズ混在を無効・有効にするチェックを行うメソッド
     *
     */
    public void changeOriginalSizeEnableCheck() {
        ScanSettingData data = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.MIXED.toString());
        Magnification magnification = getMagnification();
        // Only applies to machines without A3. There, mixed is allowed only at the default
        // magnification with both border and center erase OFF. With A3 support, the flag is left
        // as it is.
        if (data != null && !getIsSupportSizeA3() && magnification != null) {
            // The default is kept as a string and compared with the magnification value's
            // toString().
            if (mDefMagnificationValue != null && mDefMagnificationValue.equals(magnification.getValue().toString())
                    && EraseBorder.OFF == getSelectedEraseBorder() && EraseCenter.OFF == getSelectedEraseCenter()) {
                data.setIsEnable(true);
            } else {
                data.setIsEnable(false);
            }
        }
    }


    /** 検索するメソッド
     *
     * @param allList 検索対象List
     * @param textResId 文言のリソース値
     * @return 一致した設定データ
     */
    public ScanSettingData searchScanSettingData(List<ScanSettingData> allList, int textResId) {
        ScanSettingData rtn = null;
        // Goes through the whole list without stopping, so when several entries share the resource
        // ID the last one wins. An empty list gives null.
        for (ScanSettingData data : allList) {
            if (data.getFeedbackTextResId() == textResId) {
                rtn = data;
            }
        }
        return rtn;
    }

    /** 検索するメソッド
     *
     * @param allList 検索対象List
     * @param res res文字列
     * @return 一致した設定データ
     */
    public ScanSettingData searchScanSettingData(List<ScanSettingData> allList, String res) {
        ScanSettingData rtn = null;
        // A null or empty list gives null. Null entries and a null res never match, and as above
        // the last match wins.
        if (allList != null && allList.size() > 0) {
            for (ScanSettingData data : allList) {
                if (res != null && data != null && data.getResource().equals(res)) {
                    rtn = data;
                }
            }
        }
        return rtn;
    }

    private List<ScanSettingData> mSupportedResolutionLabelList;
    private List<OriginalPreview> mSupportedPreviewLabelList;
    private List<ScanSettingData> mSupportedPdfTypeLabelList;
    private List<Boolean> mSupportedHighCompressionHighqualityModeList;
    private List<Boolean> mSupportedDigitalSignaturePdfList;
    private List<ScanSettingData> mSupportedColorLabelList;
    private List<ScanSettingData> mSupportedFileSettingLabelList;
    private List<ScanSettingData> mSupportedSideLabelList;
    private List<ScanSettingData> mSupportedOriginalSizeLabelList;
    private List<ScanSettingData> mSupportedOriginalOrientationList;

    /**
     * Lookups go against these full lists, while the setters only accept entries from the
     * supported lists, so a found entry can still be rejected.
     */
    private final List<ScanSettingData> mAllResolutionList;
    private final List<ScanSettingData> mAllPdfTypeList;
    private final List<ScanSettingData> mAllOriginalOrientationList;
    private final List<ScanSettingData> mAllScanMethodList;
    private final List<ScanSettingData> mAllEncryptionLevelList;
    private final List<ScanSettingData> mAllAllowPrintList;

    private ScanSettingData mSelectedColor;
    private ScanSettingData mSelectedSide;
    private OriginalPreview mSelectedPreview;
    private ScanSettingData mSelectedResolution;
    private ScanSettingData mSelectedPdfType;
    private Boolean mSelectedHighConmpressionHighqualityMode;
    private boolean mIsDigitalSignaturePdf;
    private ScanSettingData mSelectedFileSetting;
    private ScanSettingData mSelectedOriginalSize;
    private ScanSettingData mSelectedOriginalOrientation;
    private boolean mSelectedMultiPageFormat;
    private AutoDensity mDefAutoDensity;
    private String mDefMagnificationValue;
    private SecuredPdfSetting.EncryptionLevel mDefEncryptionLevel;
    private SecuredPdfSetting.AllowPrint mDefAllowPrint;
    private Boolean mDefHighCompressionPdfHighqualityMode;
    private ScanSettingData mDefPdfType;
    private String mCustomSizeName;
    private String mCustomSizeXRange;
    private String mCustomSizeYRange;
    private String mCompressionGrayscaleFullcolor;
    private String mCompressionMonochrome;
    private String mCompressionMethodHighCompressionPdf;
    private String mCompressionLevelHighCompressionPdf;

    /**
     * @return 選択されたカラー設定データを取得
     */
    public ScanSettingData getSelectedColor() {
        return mSelectedColor;
    }

    /**
     * @return 選択されたスキャンカラーの値オブジェクトを取得
     */
    public ScanColor getSelectedColorValue() {
        return (ScanColor) mSelectedColor.getScanRequestAttribute();
    }

    /**
     * 選択されたカラー設定データを設定
     *
     * @param data 選択されたカラー設定データ
     */
    public void setSelectedColor(ScanSettingData data) {
        // Null and entries not in the supported list are ignored, with no state change and nothing
        // added to the request set.
        if (data != null && mSupportedColorLabelList.contains(data)) {
            mSelectedColor = data;

            // Dropout color is only kept for MONOCHROME_TEXT. Any other color turns it OFF and
            // clears its detail setting before the enable states are updated.
            if (!ScanColor.MONOCHROME_TEXT.toString().equals(mSelectedColor.getResource())) {
                setSelectedDropoutColor(DropoutColor.OFF);
                setSelectedDropoutColorSetting(null);
            }
            changeColorEnable(data);
            addContinueRequestSet(data.getScanRequestAttribute());
        }
    }

    /**
     * 選択されたカラーが変更されたら、自動濃度調整を設定する
     *
     * @param data カラー設定データ
     */
    private void changeColorToAutoDensity(ScanSettingData data) {
        if (data != null) {
            ScanColor selectColor = (ScanColor) data.getScanRequestAttribute();
            // Only these four monochrome modes turn auto density ON. MONOCHROME_PHOTO and all
            // color modes turn it OFF.
            if (selectColor == ScanColor.MONOCHROME_TEXT || selectColor == ScanColor.MONOCHROME_TEXT_LINEART
                    || selectColor == ScanColor.MONOCHROME_TEXT_PHOTO || selectColor == ScanColor.MONOCHROME_DRAWING) {
                setSelectedAutoDensity(AutoDensity.ON);
            } else {
                setSelectedAutoDensity(AutoDensity.OFF);
            }
        }
    }

    /**
     * @return 選択されたファイル設定を取得
     */
    public ScanSettingData getSelectedFileSetting() {
        return mSelectedFileSetting;
    }

    /**
     * @return 選択されたファイル設定の値オブジェクトを取得
     */
    public FileSetting getSelectedFileSettingValue() {

        // Needs a selected file setting. Unless high-compression PDF is selected, it also needs a
        // selected color, because isMonochrome() and isGrayscaleFullcolor() dereference it.
        FileSetting fileSetting = (FileSetting) mSelectedFileSetting.getScanRequestAttribute();
        fileSetting.setMultiPageFormat(getSelectedMultiPageFormat());

        // Reference comparison against the high-compression PDF entry. It is tested before color,
        // so a high-compression PDF takes its compression from the high-compression settings
        // whatever the color is.
        if (mSelectedPdfType == searchScanSettingData(mAllPdfTypeList, "highCompressionPdf")) {
            fileSetting.setCompressionMethod(FileSetting.CompressionMethod.fromString(mCompressionMethodHighCompressionPdf));
            fileSetting.setCompressionLevel(FileSetting.CompressionLevel.fromString(mCompressionLevelHighCompressionPdf));

        } else if (isMonochrome()) {
            // For monochrome, NONE and JBIG2 both clear the method, and the level is always
            // cleared. Other configured values are parsed as the method.
            if (ScanConfigDataHolder.CompressionMono.NONE.getValue().equals(mCompressionMonochrome)
                    || ScanConfigDataHolder.CompressionMono.JBIG2.getValue().equals(mCompressionMonochrome)) {
                fileSetting.setCompressionMethod(null);
            } else {
                fileSetting.setCompressionMethod(FileSetting.CompressionMethod.fromString(mCompressionMonochrome));
            }
            fileSetting.setCompressionLevel(null);

        } else if (isGrayscaleFullcolor()) {
            // For grayscale or full color, NONE clears both fields. Any other value means JPEG,
            // with the configured string parsed as the level.
            if (ScanConfigDataHolder.CompressionGrayFullcolor.NONE.getValue().equals(mCompressionGrayscaleFullcolor)) {
                fileSetting.setCompressionMethod(null);
                fileSetting.setCompressionLevel(null);
            } else {
                fileSetting.setCompressionMethod(FileSetting.CompressionMethod.JPEG);
                fileSetting.setCompressionLevel(FileSetting.CompressionLevel.fromString(mCompressionGrayscaleFullcolor));
            }
        }
        // File name, start number and timestamp are applied on every path. For colors outside both
        // groups, the compression fields keep whatever the object already held.
        fileSetting.setFileName(getFileName());
        fileSetting.setStartNo(getSelectedStartNo());
        fileSetting.setFileNameTimeStamp(getSelectedFileNameTimeStamp());
        return fileSetting;
    }

    /**
     * 選択されたファイル設定を設定
     *
     * @param data 選択されたファイル設定
     */
    public void setSelectedFileSetting(ScanSettingData data) {
        if (data != null && mSupportedFileSettingLabelList.contains(data)) {
            mSelectedFileSetting = data;

            // TIFF_JPEG cannot carry PDF options, so PDF type, quality mode, security, signature
            // and OCR go back to defaults before the color check runs.
            if (FileSetting.FileFormat.TIFF_JPEG.toString().equals(mSelectedFileSetting.getResource())) {
                initPdfSetting();
            }
            changeColorSettingEnableCheck();
            // The request set gets the full file value, so the color rules above must already hold
            // when this runs.
            addContinueRequestSet(getSelectedFileSettingValue());
        }
    }

    /*
     * PDF設定に関する見直し処理
     * */
    private void initPdfSetting() {
            // Each setter checks its supported list, so a default not in that list leaves the
            // current value in place.
            setSelectedPdfType(mDefPdfType);
            setSelectedHighCompressionHighqualityMode(mDefHighCompressionPdfHighqualityMode);
            resetSecuredPdfSetting();
            setIsDigitalSignaturePdf(false);
            resetOcrSetting();
    }

    private boolean isMonochrome() {
        ScanColor selectColor = (ScanColor) (getSelectedColor().getScanRequestAttribute());
        return (ScanColor.MONOCHROME_TEXT == selectColor || ScanColor.MONOCHROME_TEXT_PHOTO == selectColor
                || ScanColor.MONOCHROME_TEXT_LINEART == selectColor || ScanColor.MONOCHROME_PHOTO == selectColor || ScanColor.MONOCHROME_DRAWING == selectColor);
    }

    private boolean isMonochrome(ScanSettingData colorData) {
        boolean isMonochrome;
        if (colorData != null && colorData.getScanRequestAttribute() != null) {
            ScanColor color = (ScanColor) colorData.getScanRequestAttribute();
            isMonochrome = (ScanColor.MONOCHROME_TEXT == color || ScanColor.MONOCHROME_TEXT_PHOTO == color
                    || ScanColor.MONOCHROME_TEXT_LINEART == color || ScanColor.MONOCHROME_PHOTO == color || ScanColor.MONOCHROME_DRAWING == color);
        } else {
            isMonochrome = false;
        }
        return isMonochrome;
    }

    private boolean isGrayscaleFullcolor() {
        ScanColor selectColor = (ScanColor) (getSelectedColor().getScanRequestAttribute());
        return (ScanColor.AUTO_COLOR == selectColor || ScanColor.GRAYSCALE == selectColor
                || ScanColor.COLOR_TEXT_PHOTO == selectColor || ScanColor.COLOR_GLOSSY_PHOTO == selectColor);
    }

    /**
     * @return 選択された読み込み片面/両面設定を取得
     */
    public ScanSettingData getSelectedSide() {
        return mSelectedSide;
    }

    /**
     * @return 選択された読み込み片面/両面設定の値オブジェクトを取得
     */
    public OriginalSide getSelectedSideValue() {
        return (OriginalSide) mSelectedSide.getScanRequestAttribute();
    }

    /**
     * 選択された読み込み片面/両面設定を設定
     *
     * @param data 選択された読み込み片面/両面設定
     */
    public void setSelectedSide(ScanSettingData data) {
        if (mSupportedSideLabelList.contains(data)) {
            mSelectedSide = data;
            changeMethodAndOrientationSettingEnableCheck();
            addContinueRequestSet(data.getScanRequestAttribute());
        }
    }

    /**
     * @return 選択されたプレビュー設定を取得
     */
    public OriginalPreview getSelectedPreview() {
        return mSelectedPreview;
    }

    /**
     * 選択されたプレビュー設定を設定
     *
     * @param data 選択されたプレビュー設定
     */
    public void setSelectedPreview(OriginalPreview data) {
        if (mSupportedPreviewLabelList.contains(data)) {
            mSelectedPreview = data;
            changePdfSettingEnable();
        }
    }

    /**
     * @return 選択された解像度設定を取得
     */
    public ScanSettingData getSelectedResolution() {
        return mSelectedResolution;
    }

    /**
     * @return 選択された解像度の値オブジェクトを取得
     */
    public ScanResolution getSelectedResolutionValue() {
        return (ScanResolution) mSelectedResolution.getScanRequestAttribute();
    }

    /**
     * 選択された解像度設定を設定
     *
     * @param data 選択された解像度設定
     */
    public void setSelectedResolution(ScanSettingData data) {
        if (data != null && mSupportedResolutionLabelList.contains(data)) {
            mSelectedResolution = data;
            changeResolutionEnable(data);
            addContinueRequestSet(data.getScanRequestAttribute());
        }
    }

    /**
     * @return 選択されたPDF種類設定を取得
     */
    public ScanSettingData getSelectedPdfType() {
        return mSelectedPdfType;
    }

    /**
     * @return 選択されたデジタル署名PDF設定を取得
     */
    public boolean getIsDigitalSignaturePdf() {
        return mIsDigitalSignaturePdf;
    }

    /**
     * PDF関連の設定値オブジェクトを取得
     *
     * @return 選択されたPDF関連の設定値オブジェクト
     */
    public PdfSetting getPdfSetting() {
        PdfSetting pdfSetting = new PdfSetting();
        ScanSettingData data = getSelectedPdfType();
        if (data != null) {
            String resource = data.getResource();
            if (resource.equals("highCompressionPdf")) {
                pdfSetting.setHighCompressionPdf(true);
                // Unboxes the Boolean field, so high-quality mode must have been set before
                // high-compression PDF is selected.
                if (mSelectedHighConmpressionHighqualityMode) {
                    pdfSetting.setHighCompressionPdfHighqualityMode(true);
                }
            } else if (resource.equals("pdfA")) {
                pdfSetting.setPdfA(true);
            }
            // The signature flag is copied only when a PDF type is selected. Otherwise the new
            // PdfSetting goes out as constructed.
            pdfSetting.setDigitalSignaturePdf(mIsDigitalSignaturePdf);
        }
        return pdfSetting;
    }

    /**
     * 選択されたPDF種類設定を設定
     *
     * @param data 選択されたPDF種類設定
     */
    public void setSelectedPdfType(ScanSettingData data) {
        if (data != null && mSupportedPdfTypeLabelList.contains(data)) {
            mSelectedPdfType = data;
            changePdfTypeEnable(data);
            changeColorSettingEnableCheck();
            addContinueRequestSet(getPdfSetting());
        }
    }

    /**
     * 選択された高圧縮PDF画質優先モード設定を設定
     *
     * @param data 選択された高圧縮PDF画質優先モード設定
     */
    public void setSelectedHighCompressionHighqualityMode(boolean data) {
        // The list holds the allowed boolean values, so a value not listed is ignored.
        if (mSupportedHighCompressionHighqualityModeList.contains(data)) {
            mSelectedHighConmpressionHighqualityMode = data;
        }
    }

    /**
     * デジタル署名PDF設定を設定
     *
     * @param data デジタル署名PDF設定
     */
    public void setIsDigitalSignaturePdf(boolean data) {
        if (mSupportedDigitalSignaturePdfList.contains(data)) {
            mIsDigitalSignaturePdf = data;
        }
    }

    /**
     * @return 選択された基準原稿サイズを取得
     */
    public ScanSettingData getSelectedOriginalSize() {
        return mSelectedOriginalSize;
    }

    /**
     * @return 選択された基準原稿サイズの値オブジェクトを取得
     */
    public OriginalSize getSelectedOriginalSizeValue() {
        // Built from the resource string, so a size must already be selected.
        OriginalSize size = new OriginalSize(mSelectedOriginalSize.getResource());
        return size;
    }

    /**
     * 選択された基準原稿サイズを設定
     *
     * @param data 選択された基準原稿サイズ
     */
    public void setSelectedOriginalSize(ScanSettingData data) {
        if (mSupportedOriginalSizeLabelList.contains(data)) {
            mSelectedOriginalSize = data;
            // The size goes into the request set before the auto-size enable state is
            // recalculated.
            addContinueRequestSet(getSelectedOriginalSizeValue());
            changeSizeAutoEnable();
        }
    }

    /**
     * @return 選択された読み込む向きを取得
     */
    public ScanSettingData getSelectedOriginalOrientation() {
        return mSelectedOriginalOrientation;
    }

    /**
     * @return 選択された読み込む向きの値オブジェクトを取得
     */
    public OriginalOrientation getSelectedOriginalOrientationValue() {
        return (OriginalOrientation) mSelectedOriginalOrientation.getScanRequestAttribute();
    }

    /**
     * 選択された読み込む向きを設定
     *
     * @param data 選択された読み込む向き
     */
    public void setSelectedOriginalOrientation(ScanSettingData data) {
        // Entries whose attribute is OriginalReverseOrientation.ON are never stored as the
        // orientation, and null is ignored.
        if (data == null || data.getScanRequestAttribute() == OriginalReverseOrientation.ON) {
            return;
        } else if (mSupportedOriginalOrientationList.contains(data)) {
            mSelectedOriginalOrientation = data;
            addContinueRequestSet(data.getScanRequestAttribute());
        }
    }

    /**
     * @return 選択された複数ページ形式設定を取得
     */
    public boolean getSelectedMultiPageFormat() {
        return mSelectedMultiPageFormat;
    }

    /**
     * 選択された複数ページ形式設定を設定
     *
     * @param select 複数ページ形式設定
     */
    public void setSelectedMultiPageFormat(boolean select) {
        mSelectedMultiPageFormat = select;
        // Resends the whole file value, so a file setting must already be selected.
        addContinueRequestSet(getSelectedFileSettingValue());
    }

    /**
     * @return ユーザ定義サイズの名前を取得
     */
    public String getCustomSizeName() {
        return mCustomSizeName;
    }

    /**
     * ユーザ定義サイズの名前を設定
     *
     * @param sizeName ユーザ定義サイズの名前
     */
    public void setCustomSizeName(String sizeName) {
        mCustomSizeName = sizeName;
        // A null name is stored but nothing is sent. A non-null name sends the size and both
        // custom dimensions.
        if (sizeName != null) {
            addContinueRequestSet(getSelectedOriginalSizeValue());
            addContinueRequestSet(getCustomXValue());
            addContinueRequestSet(getCustomYValue());
        }
    }

    /**
     * @return ユーザ定義サイズの横幅を取得
     */
    public String getCustomSizeXRange() {
        return mCustomSizeXRange;
    }

    /**
     * ユーザ定義サイズの横幅を設定
     *
     * @param range ユーザ定義サイズの横幅
     */
    public void setCustomSizeXRange(String range) {
        mCustomSizeXRange = range;
        // A width change sends the size and width only. The height is left out.
        if (range != null) {
            addContinueRequestSet(getSelectedOriginalSizeValue());
            addContinueRequestSet(getCustomXValue());
        }
    }

    /**
     * @return ユーザ定義サイズの横幅を値オブジェクトで取得
     */
    public OriginalSizeCustomHorizontal getCustomXValue() {
        return new OriginalSizeCustomHorizontal(getCustomSizeXRange());
    }

    /**
     * @return ユーザ定義サイズの縦幅を取得
     */
    public String getCustomSizeYRange() {
        return mCustomSizeYRange;
    }

    /**
     * ユーザ定義サイズの縦幅を設定
     *
     * @param range ユーザ定義サイズの縦幅
     */
    public void setCustomSizeYRange(String range) {
        mCustomSizeYRange = range;
        if (range != null) {
            addContinueRequestSet(getSelectedOriginalSizeValue());
            addContinueRequestSet(getCustomYValue());
        }
    }
}
