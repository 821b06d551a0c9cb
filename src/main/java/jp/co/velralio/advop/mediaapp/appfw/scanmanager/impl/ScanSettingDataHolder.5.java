package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.AutoDensity;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.DivideSetting;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColorSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorderSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenterSetting;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.JobMode;
import jp.co.velralio.advop.mediaapp.common.scan.LastPageOneSided;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.MagnificationSize;
import jp.co.velralio.advop.mediaapp.common.scan.ManualDensity;
import jp.co.velralio.advop.mediaapp.common.scan.MirrorImage;
import jp.co.velralio.advop.mediaapp.common.scan.NegativePositiveReversal;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OcrSetting;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOutputExit;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSize;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomHorizontal;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomHorizontalAdfRange;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVertical;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAdfRange;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAutoDetect;
import jp.co.velralio.advop.mediaapp.common.scan.PdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.ScanColor;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.SingleSideDualSideMix;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.scan.ThinPaper;
import jp.co.velralio.advop.mediaapp.common.scan.supported.DivideSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.DropoutColorSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.EraseBorderSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.EraseCenterSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.FileSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MagnificationSizeSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MagnificationSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxLengthSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.OcrSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.PdfSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.SecuredPdfSettingSupported;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

/**
 * Holds the scan options the device reports as supported, plus the mFct* and mDef* values derived
 * from them. init fills everything, so getters read null or empty values until it has run.
 */
public class ScanSettingDataHolder {
	public static String CNAME = "ScanSettingDataHolder";
	String mBlankPageSensitivityLevel;
	private String mCompressionGrayscaleFullcolor;
	private String mCompressionLevelHighCompressionPdf;
	private String mCompressionMethodHighCompressionPdf;
	private String mCompressionMonochrome;
	private DropoutColor mDefDropoutColor;
	private boolean mDefEraseBorderInputSame;
	private EraseBorderSetting mDefEraseBorderSetting;
	private EraseCenterSetting mDefEraseCenterSetting;
	private String mDefFileName;
	private ScanSettingData mDefFileSetting;
	private Boolean mDefHighCompressionPdfHighqualityMode;
	private Magnification mDefMagnification;
	private MagnificationSize mDefMagnificationSize;
	private String mDefMagnificationValue;
	private ManualDensity mDefManualDensity;
	private ScanSettingData mDefMethod;
	private boolean mDefMultiPageFormat;
	private ScanSettingData mDefOriginalOrientation;
	private ScanSettingData mDefOriginalSize;
	private ScanSettingData mDefOutputExit;
	private ScanSettingData mDefPdfType;
	private OriginalPreview mDefPreview;
	private ScanSettingData mDefResolution;
	private ScanSettingData mDefScanColor;
	private ScanSettingData mDefSide;
	private SingleSideDualSideMix mDefSingleSideDualSideMix;
	private String mDefSizeInputXRange;
	private String mDefSizeInputYRange;
	private String mDestination;
	private ScanSettingData mFctFileSetting;
	private Boolean mFctHighCompressionPdfHighqualityMode;
	private boolean mFctMultiPageFormat;
	private ScanSettingData mFctOriginalOrientation;
	private ScanSettingData mFctOriginalSize;
	private ScanSettingData mFctPdfType;
	private OriginalPreview mFctPreview;
	private ScanSettingData mFctResolution;
	private ScanSettingData mFctScanColor;
	private ScanSettingData mFctSide;
	String mNextOriginalWaitSetting;
	private List<ScanSettingData> mSupportedColorLabelList;
	private MaxMinSupported mSupportedCustomHorizontalAdfRange;
	private MaxMinSupported mSupportedCustomSizeXRange;
	private MaxMinSupported mSupportedCustomSizeYRange;
	private MaxMinSupported mSupportedCustomVerticalAdfRange;
	private DivideSettingSupported mSupportedDivideSetting;
	private List<DropoutColor> mSupportedDropoutColorList;
	private EraseBorderSettingSupported mSupportedEraseBorderSetting;
	private EraseCenterSettingSupported mSupportedEraseCenterSetting;
	private List<DropoutColorSetting.EraseColor> mSupportedEraseColorList;
	private List<Boolean> mSupportedFileTimeStampList;
	private MagnificationSupported mSupportedMagnification;
	private MagnificationSizeSupported mSupportedMagnificationSize;
	private MaxMinSupported mSupportedManualDensity;
	private List<Ocr> mSupportedOcrList;
	private List<ScanSettingData> mSupportedOriginalOrientationList;
	private List<ScanSettingData> mSupportedOriginalOutputExitList;
	private List<ScanSettingData> mSupportedResolutionLabelList;
	private List<ScanSettingData> mSupportedScanMethodList;
	private List<ScanSettingData> mSupportedSideLabelList;
	private MaxMinSupported mSupportedStartNo;
	/**
	 * Stays null until the first init builds it. That null check is what makes the size table and
	 * mDestination one-time settings.
	 */
	private LinkedHashMap<String, ScanSettingData> mAllOriginalSizeMap = null;
	/**
	 * These flags start false and init only ever sets them to true. A later init that finds no
	 * support leaves an earlier true in place.
	 */
	private boolean mIsEnableMagnification = false;
	private boolean mIsEnableOcr = false;
	private boolean mIsSupportScanAndStoreMedia = false;
	/**
	 * These final lists are the full candidate tables. Each mSupported*List is a filtered subset
	 * of one of them, so their entries are shared, not copied.
	 */
	private final List<ScanSettingData> mAllSideList;
	private final List<ScanSettingData> mAllResolutionList;
	private final List<ScanSettingData> mAllOriginalOrientationList;
	private final List<ScanSettingData> mAllScanMethodList;
	private final List<ScanSettingData> mAllOriginalOutputExitList;

	/**
	 * Order matters here. Config values come first. initSupportedList runs before any list is
	 * filtered. The colour list must exist before the original size map, because the map choice
	 * looks up a colour label. All mFct* values must be set before they are copied into mDef*, and
	 * defSetUp and setDefSetting run last so they see the finished defaults.
	 */
	public void init(ScanSsdk scanSsdk, String destination) {
		
		
		// Paired with the Seq-24 log at the end to bracket this init in the boot log.
		Logger.i(CNAME, "[BOOTLOG] ### Seq-20 ###");

		/*
		 * Get DataHolder
		 */
		ScanConfigDataHolder confDataHlder = MediaAppApplication.getIns().getScanFacade().getScanConfigDataHolder();
		/*
		 * Conf Data
		 */
		mCompressionMonochrome = confDataHlder.getCompressionMonochrome();
		mCompressionGrayscaleFullcolor = confDataHlder.getCompressionGrayscaleFullcolor();
		mCompressionMethodHighCompressionPdf = confDataHlder.getCompressionMethodHighCompressionPdf();
		mCompressionLevelHighCompressionPdf = confDataHlder.getCompressionLevelHighCompressionPdf();
		mBlankPageSensitivityLevel = confDataHlder.getBlankPageSensitivityLevel();
		mNextOriginalWaitSetting = confDataHlder.getNextOriginalWaitSetting();

		// Initialize supported
		this.initSupportedList();
		
		/*
		 * prepare
		 */
		// Job Mode
		List<JobMode> jobModeList = (List<JobMode>) scanSsdk.getSupportedAttributeValues(JobMode.class);
		// The flag is set only when the device lists SCAN_AND_STORE_MEDIA among its job modes.
		if (jobModeList != null && jobModeList.size() > 0
				&& jobModeList.contains(JobMode.SCAN_AND_STORE_MEDIA)) {
			mIsSupportScanAndStoreMedia = true;
		}
		/*
		 * Color Type 
		 */
		List<ScanRequestAttribute> supportColorList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(ScanColor.class);
		// Keeps only the entries of the full colour table that the device reports.
		mSupportedColorLabelList = getSupportedList(supportColorList, mAllColorList);
		// If the preferred value is not supported, the fallback takes MONOCHROME_TEXT from the
		// full table, not the supported list. The result can then be a value the device did not
		// report.
		mFctScanColor = getFactorySetting(ScanColor.MONOCHROME_TEXT_LINEART, mSupportedColorLabelList);
		if (mFctScanColor == null) {
			mFctScanColor = searchScanSettingData(mAllColorList,
					ScanColor.MONOCHROME_TEXT.toString());
		}
		/*
		 * Original Size
		 */
		List<String> supportSizeList = (List<String>) scanSsdk.getSupportedAttributeValues(OriginalSize.class);
		// Built only on the first call. On later calls the destination argument is ignored and
		// mDestination keeps its first value.
		if (mAllOriginalSizeMap == null) {
			// A null destination is treated as "japan". Only "north_america" changes the custom
			// size defaults below.
			mDestination = (destination == null) ? "japan" : destination;

			// The wide size table is chosen only when MONOCHROME_DRAWING is a supported colour and
			// the supported sizes include A1 in either orientation. Any other case, including a
			// null size list, uses the standard table.
			ScanSettingData monochromeDrawingLabel = searchScanSettingData(mSupportedColorLabelList,
					ScanColor.MONOCHROME_DRAWING.toString());
			// create mAllOriginalSizeMap
			if (supportSizeList != null && monochromeDrawingLabel != null
					&& (supportSizeList.contains(MediaSizeName.ISO_A1.getValue())
							|| supportSizeList.contains(MediaSizeName.ISO_A1_LANDSCAPE.getValue()))) {
				initDestOriginalSizeWide();
			} else {
				initDestOriginalSize();
			}
		}

		// Runs on every call, so the supported sizes are narrowed against the current device
		// report even when the map was built earlier.
		setSupportedOriginalSizeList(supportSizeList);

		/**
		 * FileName
		 */
		FileSettingSupported supportSetting = (FileSettingSupported) scanSsdk
				.getSupportedAttributeValues(FileSetting.class);
		List<FileSetting.FileFormat> supprtFileFormatList = supportSetting.getFileFormatList();
		setSupportedFileSettingList(supprtFileFormatList);
		// file name
		MaxLengthSupported supportedFileName = supportSetting.getSupportedFileName();
		setSupportedFileNameLen(supportedFileName);
		mSupportedFileTimeStampList = supportSetting.getSupportedNameTime();
		mSupportedStartNo = supportSetting.getSupportedStartNo();
		/*
		 * Side
		 */
		List<ScanRequestAttribute> supportSideList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(OriginalSide.class);
		mSupportedSideLabelList = getSupportedList(supportSideList, mAllSideList);
		// Same pattern as colour: prefer the supported entry, otherwise take ONE_SIDE from the
		// full table.
		mFctSide = getFactorySetting(OriginalSide.ONE_SIDE, mSupportedSideLabelList);
		if (mFctSide == null) {
			mFctSide = searchScanSettingData(mAllSideList, OriginalSide.ONE_SIDE.toString());
		}
		/*
		 * Preview
		 */
		List<OriginalPreview> supportPreviewList = (List<OriginalPreview>) scanSsdk
				.getSupportedAttributeValues(OriginalPreview.class);
		setSupportedPreviewList(supportPreviewList);
		/**
		 * Resolution
		 */
		List<ScanRequestAttribute> supportResolutionList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(ScanResolution.class);
		mSupportedResolutionLabelList = getSupportedList(supportResolutionList,
				mAllResolutionList);
		// Factory resolution is 200 dpi, taken from the full table when the device does not list
		// it.
		mFctResolution = getFactorySetting(ScanResolution.DPI_200, mSupportedResolutionLabelList);
		if (mFctResolution == null) {
			mFctResolution = searchScanSettingData(mAllResolutionList, ScanResolution.DPI_200.toString());
		}

		// PDF type
		PdfSettingSupported pdfSetting = (PdfSettingSupported) scanSsdk.getSupportedAttributeValues(PdfSetting.class);
		setSupportedPdfType(pdfSetting);
		/*
		 * Original Orientaion
		 */
		List<ScanRequestAttribute> supportOriginalOrientationList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(OriginalOrientation.class);
		mSupportedOriginalOrientationList = getSupportedList(supportOriginalOrientationList,
				mAllOriginalOrientationList);
		// The factory orientation comes from getOriginalOrientationFactoryDefault, which is called
		// again for the fallback lookup.
		mFctOriginalOrientation = getFactorySetting(getOriginalOrientationFactoryDefault(),
				mSupportedOriginalOrientationList);
		if (mFctOriginalOrientation == null) {
			mFctOriginalOrientation = searchScanSettingData(mAllOriginalOrientationList,
					getOriginalOrientationFactoryDefault().toString());
		}
		/*
		 * Scan Method
		 */
		List<ScanRequestAttribute> supportScanMethodList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(ScanMethod.class);
		// Scan method has no factory field. Its default is resolved near the end from this
		// supported list.
		mSupportedScanMethodList = getSupportedList(supportScanMethodList, mAllScanMethodList);
		/*
		 * Output Exit
		 */
		List<ScanRequestAttribute> supportOutputExitList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(OriginalOutputExit.class);
		mSupportedOriginalOutputExitList = getSupportedList(supportOutputExitList,
				mAllOriginalOutputExitList);
		// Skip Back Side
		List<SkipBackSide> supportSkipBackSide = (List<SkipBackSide>) scanSsdk
				.getSupportedAttributeValues(SkipBackSide.class);
		setSupportedSkipBackSideList(supportSkipBackSide);
		// Last Page One Sided
		List<LastPageOneSided> supportLastPageOneSided = (List<LastPageOneSided>) scanSsdk
				.getSupportedAttributeValues(LastPageOneSided.class);
		setSupportedLastPageOneSidedList(supportLastPageOneSided);

		// OCR
		List<Ocr> supportOcrList = (List<Ocr>) scanSsdk
				.getSupportedAttributeValues(Ocr.class);
		setSupportedOcrList(supportOcrList);

		// OcrSetting
		OcrSettingSupported supportOcrSettingList = (OcrSettingSupported) scanSsdk
				.getSupportedAttributeValues(OcrSetting.class);
		setSupportedOcrSetting(supportOcrSettingList);
		// Relies on setSupportedOcrList having assigned mSupportedOcrList, since no null check is
		// made here.
		if(mSupportedOcrList.contains(Ocr.ON)) {
			mIsEnableOcr = true;
		}
		// SecuredPdfSetting
		SecuredPdfSettingSupported supportSecuredPdfSettingList = (SecuredPdfSettingSupported) scanSsdk
				.getSupportedAttributeValues(SecuredPdfSetting.class);
		setSupportedSecuredPdfSetting(supportSecuredPdfSettingList);

		// Divide
		List<Divide> supportDivideList = (List<Divide>) scanSsdk
				.getSupportedAttributeValues(Divide.class);
		setSupportedDivideList(supportDivideList);

		//Get supported DivideSetting
		mSupportedDivideSetting = (DivideSettingSupported) scanSsdk
				.getSupportedAttributeValues(DivideSetting.class);
		
		//Get Magnification
		mSupportedMagnification = (MagnificationSupported) scanSsdk
				.getSupportedAttributeValues(Magnification.class);
		// Check step
		if(mSupportedMagnification != null && "0.1".equals(mSupportedMagnification.getStep())){
			// A step of "0.1" means the default carries one decimal place, "100.0". Any other
			// step, or no magnification support, gives "100". This value must be set before
			// mDefMagnification is created below.
			mDefMagnificationValue = "100.0";
		}else{
			mDefMagnificationValue = "100";
		}
		
		//Get MagnificationSize
		mSupportedMagnificationSize = (MagnificationSizeSupported) scanSsdk
				.getSupportedAttributeValues(MagnificationSize.class);
		
		//Get OriginalSizeCustomHorizontal
		mSupportedCustomSizeXRange = (MaxMinSupported) scanSsdk
				.getSupportedAttributeValues(OriginalSizeCustomHorizontal.class);

		//Get OriginalSizeCustomVertical
		mSupportedCustomSizeYRange = (MaxMinSupported) scanSsdk
				.getSupportedAttributeValues(OriginalSizeCustomVertical.class);
		//Get ManualDensity 
		mSupportedManualDensity = (MaxMinSupported) scanSsdk
				.getSupportedAttributeValues(ManualDensity.class);
		
		//EraseCenterSetting
		mSupportedEraseCenterSetting = (EraseCenterSettingSupported) scanSsdk
				.getSupportedAttributeValues(EraseCenterSetting.class);
		//EraseBorderSetting
		mSupportedEraseBorderSetting = (EraseBorderSettingSupported) scanSsdk
				.getSupportedAttributeValues(EraseBorderSetting.class);
		
		// Magnification counts as enabled whenever the device returns any supported-value object,
		// whatever its range.
		if(mSupportedMagnification != null){
			mIsEnableMagnification = true;
		}
		//ScanStamp
		List<ScanStamp> supportScanStampList = (List<ScanStamp>) scanSsdk
				.getSupportedAttributeValues(ScanStamp.class);
		setSupportedScanStampList(supportScanStampList);
		
		//AutoDensity
		List<AutoDensity> supportAutoDensityList = (List<AutoDensity>) scanSsdk
				.getSupportedAttributeValues(AutoDensity.class);
		setSupportedAutoDensityList(supportAutoDensityList);
		
		//DropoutColor
		mSupportedDropoutColorList = (List<DropoutColor>) scanSsdk
				.getSupportedAttributeValues(DropoutColor.class);
		// A null report becomes an empty list, so later contains checks need no null test.
		if(mSupportedDropoutColorList == null){
			mSupportedDropoutColorList = new ArrayList<DropoutColor>();
		}
		//DropoutColorSetting
		DropoutColorSettingSupported dropColorSetting = (DropoutColorSettingSupported) scanSsdk
				.getSupportedAttributeValues(DropoutColorSetting.class);
		
		// With no report, mSupportedEraseColorList keeps its previous value, which is null on the
		// first init.
		if(dropColorSetting != null){
			mSupportedEraseColorList = DropoutColorSetting.EraseColor.getSupportedValue(dropColorSetting.getSupportedEraseColorList());
		}
		
		//EraseCenter
		List<EraseCenter> supportEraseCenterList = (List<EraseCenter>) scanSsdk
				.getSupportedAttributeValues(EraseCenter.class);
		setSupportedEraseCenterList(supportEraseCenterList);
		
		//EraseBorder
		List<EraseBorder> supportEraseBorderList = (List<EraseBorder>) scanSsdk
				.getSupportedAttributeValues(EraseBorder.class);
		setSupportedEraseBorderList(supportEraseBorderList);
		
		//Get OriginalSizeCustomHorizontalAdfRange
		mSupportedCustomHorizontalAdfRange = (MaxMinSupported) scanSsdk
				.getSupportedAttributeValues(OriginalSizeCustomHorizontalAdfRange.class);
		//Get OriginalSizeCustomVerticalAdfRange
		mSupportedCustomVerticalAdfRange = (MaxMinSupported) scanSsdk
				.getSupportedAttributeValues(OriginalSizeCustomVerticalAdfRange.class);
		
		//OriginalReverseOrientation
		List<OriginalReverseOrientation> supportOriginalReverseOrientationList = (List<OriginalReverseOrientation>) scanSsdk
				.getSupportedAttributeValues(OriginalReverseOrientation.class);
		setSupportedOriginalReverseOrientationList(supportOriginalReverseOrientationList);
		
		//MirrorImage
		List<MirrorImage> supportMirrorImageList = (List<MirrorImage>) scanSsdk
				.getSupportedAttributeValues(MirrorImage.class);
		setSupportedMirorImage(supportMirrorImageList);
		
		//NegativePositiveReversal
		List<NegativePositiveReversal> supportNegativePositiveReversalList = (List<NegativePositiveReversal>) scanSsdk
				.getSupportedAttributeValues(NegativePositiveReversal.class);
		setSupportedNegativeReversalList(supportNegativePositiveReversalList);

		//OriginalSizeCustomVerticalAutoDetect
		List<OriginalSizeCustomVerticalAutoDetect> supportOriginalSizeCustomVerticalAutoDetectList = (List<OriginalSizeCustomVerticalAutoDetect>) scanSsdk
				.getSupportedAttributeValues(OriginalSizeCustomVerticalAutoDetect.class);
		setSupportedOriginalSizeCustomVerticalAutoDetectList(supportOriginalSizeCustomVerticalAutoDetectList);
		
		List<ThinPaper> supportThinPaperList = (List<ThinPaper>) scanSsdk
				.getSupportedAttributeValues(ThinPaper.class);
		setSupportedThinPaperList(supportThinPaperList);
		
		/*
		 * Default custom size input, limited to the supported range
		 */
		if(isWideMachine()){
			// The destination is compared as a literal string. The pairs match A1 (594 x 841), A4
			// (210 x 297) and Letter (216 x 279) in millimetres, and 559 x 864 is 22 x 34 inches.
			// Each value is limited to the supported X or Y range.
			if("north_america".equals(mDestination)){
				mDefSizeInputXRange = getLimitValue("559", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("864", getSupportedCustomYRange(), 2);
			}else{
				mDefSizeInputXRange = getLimitValue("594", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("841", getSupportedCustomYRange(), 2);
			}
		}else if(getIsSupportSizeA3()){
			if("north_america".equals(mDestination)){
				mDefSizeInputXRange = getLimitValue("216", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("279", getSupportedCustomYRange(), 2);
			}else{
				mDefSizeInputXRange = getLimitValue("210", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("297", getSupportedCustomYRange(), 2);
			}
		}else{
			// Without A3 support the width and height are swapped, giving a landscape default such
			// as 297 x 210.
			if("north_america".equals(mDestination)){
				mDefSizeInputXRange = getLimitValue("279", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("216", getSupportedCustomYRange(), 2);
			}else{
				mDefSizeInputXRange = getLimitValue("297", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("210", getSupportedCustomYRange(), 2);
			}
		}
		/*
		 * Default Setting
		 */
		mDefScanColor = mFctScanColor;
		// These are plain reference copies, so each mDef* field points at the same ScanSettingData
		// object as its mFct* counterpart.
		mDefFileSetting = mFctFileSetting;
		mDefMultiPageFormat = mFctMultiPageFormat;
		mDefSide = mFctSide;
		mDefPreview = mFctPreview;
		mDefResolution = mFctResolution;
		mDefOriginalSize = mFctOriginalSize;
		mDefPdfType = mFctPdfType;
		mDefHighCompressionPdfHighqualityMode = mFctHighCompressionPdfHighqualityMode;
		mDefOriginalOrientation = mFctOriginalOrientation;
		// The default file name is empty.
		mDefFileName = new String();
		mDefMagnification = new Magnification(mDefMagnificationValue);
		// A null default means no magnification size is preset. The same applies to the erase
		// centre and erase border settings below.
		mDefMagnificationSize = null;
		// Scan method and output exit have no mFct* field. Their defaults fall back to NORMAL and
		// TOP from the full tables when those are not supported.
		mDefMethod = getFactorySetting(ScanMethod.NORMAL, mSupportedScanMethodList);
		if (mDefMethod == null) {
			mDefMethod = searchScanSettingData(mAllScanMethodList,
					ScanMethod.NORMAL.toString());
		}
		mDefOutputExit = getFactorySetting(OriginalOutputExit.TOP, mSupportedOriginalOutputExitList);
		if (mDefOutputExit == null) {
			mDefOutputExit = searchScanSettingData(mAllOriginalOutputExitList,
					OriginalOutputExit.TOP.toString());
		}
		// Manual density defaults to 0.
		mDefManualDensity = new ManualDensity(0);
		mDefEraseCenterSetting = null;
		mDefEraseBorderInputSame = true;
		mDefEraseBorderSetting = null;
		mDefSingleSideDualSideMix = SingleSideDualSideMix.OFF;
		mDefDropoutColor = DropoutColor.OFF;
		// Runs after every default above is assigned, so it sees the complete default set.
		// setDefSetting follows it as the final step.
		defSetUp();

		this.setDefSetting();
		Logger.i(CNAME, "[BOOTLOG] ### Seq-24 ###");
	}
}
