package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttributeSet;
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
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.LastPageOneSided;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.MagnificationSize;
import jp.co.velralio.advop.mediaapp.common.scan.ManualDensity;
import jp.co.velralio.advop.mediaapp.common.scan.MirrorImage;
import jp.co.velralio.advop.mediaapp.common.scan.NegativePositiveReversal;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OcrSetting;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAutoDetect;
import jp.co.velralio.advop.mediaapp.common.scan.ScanColor;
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
 * Holds the default, selected and supported scan settings, and the lists
 * of all available setting values.
 */
public class ScanSettingDataHolder {

	/**
	 * This holds the simple class name, "ScanSettingDataHolder".
	 */
	public static String CNAME = ScanSettingDataHolder.class.getSimpleName();

	/**
	 * The three change codes are distinct ints. NOT_CHANGE_RESO is 0, LOW_CHANGE_RESO is 1 and
	 * HIGH_CHANGE_RESO is 2, so the numeric order differs from the declaration order. Compare them
	 * by equality.
	 */
	public static final int HIGH_CHANGE_RESO = 2;
	public static final int NOT_CHANGE_RESO = 0;
	public static final int LOW_CHANGE_RESO = 1;

	/**
	 * Each constant equals the row it selects. Indices 0 to 7 are valid for RESO_ENABLE_TABLE, but
	 * only 0 to 5 for WIDE_RESO_ENABLE_TABLE. Renumbering a constant silently moves it to a
	 * different row.
	 */
	private static final int RESO_TABLE_IDX_0 = 0;
	private static final int RESO_TABLE_IDX_1 = 1;
	private static final int RESO_TABLE_IDX_2 = 2;
	private static final int RESO_TABLE_IDX_3 = 3;
	private static final int RESO_TABLE_IDX_4 = 4;
	private static final int RESO_TABLE_IDX_5 = 5;
	private static final int RESO_TABLE_IDX_6 = 6;
	private static final int RESO_TABLE_IDX_7 = 7;

	/**
	 * This list is static, so one list is shared by every ScanSettingDataHolder instance. It
	 * starts empty and holds Class objects, not setting instances.
	 */
	private static final List<Class<?>> UNSUPPORTED_CATEGORY_LIST = new ArrayList<>();

	// Enabled flags per resolution table index
	private static final boolean[][] RESO_ENABLE_TABLE = {
			{false, false, false, false, true , true},
			{false, false, false, true , true , true},
			{false, false, true , true , true , true},
			{false, true , true , true , true , true},
			{true , true , true , true , true , true},
			{true , true , true , true , true , true},
			{true , true , true , true , true , false},
			{true , true , true , true , false, false},
	};

	/**
	 * This table has six rows, while RESO_ENABLE_TABLE has eight. RESO_TABLE_IDX_6 and
	 * RESO_TABLE_IDX_7 are therefore valid rows only in RESO_ENABLE_TABLE, and indexing this table
	 * with them throws ArrayIndexOutOfBoundsException. Both tables have six flags per row, and
	 * rows 4 and 5 enable every column in both. A new column has to be added to every row of both
	 * tables to keep them the same width.
	 */
	private static final boolean[][] WIDE_RESO_ENABLE_TABLE = {
			{false, false, false, false, false, true},
			{false, false, false, false, true , true},
			{false, false, false, true , true , true},
			{false, false, true , true , true , true},
			{true , true , true , true , true , true},
			{true , true , true , true , true , true},
	};


	private List<ScanSettingData> mSupportedOriginalOrientationList;
	private List<ScanSettingData> mSupportedResolutionLabelList;
	private List<ScanSettingData> mSupportedColorLabelList;
	private List<ScanSettingData> mSupportedSideLabelList;
	private List<ScanSettingData> mSupportedFileSettingLabelList;
	private List<OriginalPreview> mSupportedPreviewLabelList;
	private List<ScanSettingData> mSupportedPdfTypeLabelList;
	private List<ScanSettingData> mSupportedOriginalSizeLabelList;
	private List<ScanSettingData> mSupportedScanMethodList;
	private List<ScanSettingData> mSupportedOriginalOutputExitList;
	private List<SkipBackSide> mSupportedSkipBackSideList;
	private List<LastPageOneSided> mSupportedLastPageOneSidedList;
	private List<ScanStamp> mSupportedScanStampList;
	private List<Divide> mSupportedDivideList;
	private List<EraseBorder> mSupportedEraseBorderList;
	private List<EraseCenter> mSupportedEraseCenterList;
	private List<Ocr> mSupportedOcrList;
	private List<OcrSetting.OcrLanguage> mSupportedOcrLangList;
	private List<OcrSetting.BlankPageSensitivityLevel> mSupportedBlankPageSensitivityLevelList;
	private List<Boolean> mSupportedEncryptionList;
	private List<Boolean> mSupportedDocumentSecurityList;
	private List<Boolean> mSupportedOmitBlankPageList;
	private List<Boolean> mSupportedAutoFileNameList;
	private List<Boolean> mSupportedFileTimeStampList;
	private List<Boolean> mSupportedDigitalSignaturePdfList;
	private List<Boolean> mSupportedHighCompressionHighqualityModeList;
	private List<Boolean> mSupportedAllowEditList;
	private List<Boolean> mSupportedAllowCopyAndExtractList;
	private List<SecuredPdfSetting.EncryptionLevel> mSupportedEncryptionLevelList;
	private List<SecuredPdfSetting.AllowPrint> mSupportedAllowPrintList;
	private List<NegativePositiveReversal> mSupportedNegativePositiveReversalList;
	private List<MirrorImage> mSupportedMirrorImageList;
	private List<OriginalReverseOrientation> mSupportedOriginalReverseOrientationList;
	private List<DropoutColorSetting.EraseColor> mSupportedEraseColorList;
	private List<DropoutColor> mSupportedDropoutColorList;
	private List<ThinPaper> mSupportedThinPaperList;

	/**
	 * Boxed Boolean fields here and throughout the class start as null, not false. Unboxing one
	 * before it has been assigned throws NullPointerException. Primitive boolean fields such as
	 * mDefDivisionCheck start as false instead.
	 */
	private Boolean mDefEncryption;
	private String mEncryptionPassword;
	private Boolean mDefDocumentSecurity;
	private String mDocumentSecurityPassword;

	private List<AutoDensity> mSupportedAutoDensityList;
	private MaxMinSupported mSupportedManualDensity;
	private MaxMinSupported mSupportedStartNo;
	private List<OriginalSizeCustomVerticalAutoDetect> mSupportedOriginalSizeCustomVerticalAutoDetectList;
	private MagnificationSizeSupported mSupportedMagnificationSize;
	private MaxMinSupported mSupportedCustomHorizontalAdfRange;
	private MaxMinSupported mSupportedCustomVerticalAdfRange;
	private MagnificationSupported mSupportedMagnification;
	private MaxMinSupported mSupportedCustomSizeXRange;
	private MaxMinSupported mSupportedCustomSizeYRange;
	private MaxLengthSupported mSupportedFileNameLen;

	private DivideSettingSupported mSupportedDivideSetting;
	private EraseCenterSettingSupported mSupportedEraseCenterSetting;
	private EraseBorderSettingSupported mSupportedEraseBorderSetting;
	private MaxLengthSupported mSupportedEncPasswordLen;
	private MaxLengthSupported mSupportedDocSecPasswordLen;


	/******************** Default Scan Setting ********************/
	private AutoDensity mDefAutoDensity;
	private ManualDensity mDefManualDensity;
	private ScanSettingData mDefMethod;
	private OriginalPreview mDefPreview;
	private Boolean mDefAutoFileName;
	private String mDefFileName;
	private Boolean mDefFileNameTimeStamp;
	private ScanSettingData mDefFileSetting;

	private ScanSettingData mDefSide;
	private ScanSettingData mDefScanColor;
	private ScanSettingData mDefResolution;

	private ScanSettingData mDefOriginalSize;
	private ScanSettingData mDefOriginalOrientation;
	private Boolean mDefHighCompressionPdfHighqualityMode;
	private SecuredPdfSetting.EncryptionLevel mDefEncryptionLevel;
	private SecuredPdfSetting.AllowPrint mDefAllowPrint;
	private Boolean mDefAllowEdit;
	private Boolean mDefAllowCopyAndExtract;
	private String mDefStartNo;
	private ScanSettingData mDefPdfType;
	private ScanSettingData mDefOutputExit;
	private boolean mDefDivisionCheck;
	private boolean mDefEraseBorderInputSame;
	private String mDefMagnificationValue;
	private Boolean mDefOmitBlankPage;
	private NegativePositiveReversal mDefNegativePositiveReversal;
	private MirrorImage mDefMirrorImage;
	private OriginalReverseOrientation mDefOriginalReverseOrientation;
	private String mDefSizeInputXRange;
	private String mDefSizeInputYRange;
	private ScanStamp mDefScanStamp;
	private boolean mDefMultiPageFormat;
	private Divide mDefDivide;
	private EraseBorder mDefEraseBorder;
	private EraseBorderSetting mDefEraseBorderSetting;
	private EraseCenter mDefEraseCenter;
	private EraseCenterSetting mDefEraseCenterSetting;
	private MagnificationSize mDefMagnificationSize;
	private Magnification mDefMagnification;
	private DropoutColor mDefDropoutColor;
	private OriginalSizeCustomVerticalAutoDetect mDefOriginalSizeCustomVerticalAutoDetect;
	private LastPageOneSided mDefLastPageOneSided;
	private SkipBackSide mDefSkipBackSide;
	private ThinPaper mDefThinPaper;
	private Boolean mDefWaitForNextOriginal;
	private Ocr mDefOcr;
	private OcrSetting.OcrLanguage mDefOcrLanguage;
	private String mDestination;
	private String mDefCustomSizeName;
	private String mDefCustomSizeXRange;
	private String mDefCustomSizeYRange;

	/**
	 * This map stays null until it is assigned, and iterating it before then throws
	 * NullPointerException. LinkedHashMap keeps insertion order, so iteration follows the order in
	 * which sizes were put in.
	 */
	private LinkedHashMap<String, ScanSettingData> mAllOriginalSizeMap = null;

	/**
	 * The OCR destination starts as Destination.JAPAN rather than null, so it already has a value
	 * before any other is assigned.
	 */
	private Destination mOcrDestination = Destination.JAPAN;

	/******************** Selected Scan Setting ********************/
	private AutoDensity mSelectedAutoDensity;
	private ManualDensity mSelectedManualDensity;
	private ScanSettingData mSelectedMethod;
	private OriginalPreview mSelectedPreview;
	private Boolean mSelectedAutoFileName;
	private String mFileName;
	private Boolean mSelectedFileNameTimeStamp;
	private ScanSettingData mSelectedFileSetting;

	private ScanSettingData mSelectedSide;
	private ScanSettingData mSelectedColor;
	private ScanSettingData mSelectedResolution;

	private ScanSettingData mSelectedOriginalSize;
	private ScanSettingData mSelectedOriginalOrientation;
	private Boolean mSelectedHighConmpressionHighqualityMode;
	private SecuredPdfSetting.EncryptionLevel mSelectedEncryptionLevel;
	private SecuredPdfSetting.AllowPrint mSelectedAllowPrint;
	private Boolean mSelectedAllowEdit;
	private Boolean mSelectedAllowCopyAndExtract;
	private String mSelectedStartNo;
	private ScanSettingData mSelectedPdfType;
	private ScanSettingData mSelectedOutputExit;
	private boolean mSelectedDivisionCheck;
	private boolean mSelectedEraseBorderInputSame;
	private Boolean mSelectedOmitBlankPage;
	private NegativePositiveReversal mSelectedNegativePositiveReversal;
	private MirrorImage mSelectedMirrorImage;
	private OriginalReverseOrientation mSelectedOriginalReverseOrientation;
	private String mCustomSizeName;
	private String mCustomSizeXRange;
	private String mCustomSizeYRange;
	private ScanStamp mSelectedScanStamp;
	private boolean mSelectedMultiPageFormat;
	private Divide mSelectedDivide;
	private EraseBorderSetting mSelectedEraseBorderSetting;
	private EraseCenter mSelectedEraseCenter;
	private EraseCenterSetting mEraseCenterSetting;
	private MagnificationSize mMagnificationSize;
	private Magnification mMagnification;
	private DropoutColor mSelectedDropoutColor;
	private OriginalSizeCustomVerticalAutoDetect mSelectedOriginalSizeCustomVerticalAutoDetect;
	private LastPageOneSided mSelectedLastPageOneSided;
	private SkipBackSide mSelectedSkipBackSide;
	private ThinPaper mSelectedThinPaper;
	private Boolean mSelectedWaitForNextOriginal;
	private Ocr mSelectedOcr;
	private OcrSetting.OcrLanguage mSelectedOcrLanguage;
	private SingleSideDualSideMix mDefSingleSideDualSideMix;
	private SingleSideDualSideMix mSelectedSingleSideDualSideMix;
	/**
	 * The Fct fields cover only these ten settings. Each one has the same type as the matching
	 * mDef field, for example Boolean for mFctHighCompressionPdfHighqualityMode and primitive
	 * boolean for mFctMultiPageFormat.
	 */
	private OriginalPreview mFctPreview;
	private ScanSettingData mFctSide;
	private ScanSettingData mFctScanColor;
	private ScanSettingData mFctFileSetting;
	private ScanSettingData mFctResolution;
	private ScanSettingData mFctPdfType;
	private Boolean mFctHighCompressionPdfHighqualityMode;
	private boolean mFctMultiPageFormat;
	private ScanSettingData mFctOriginalOrientation;
	private ScanSettingData mFctOriginalSize;
	/**
	 * Both per-sheet counts are ints and start at 0 until they are assigned.
	 */
	private int mDefPerSheets;
	private int mSelectedPerSheets;

	private Boolean mSelectedEncryption;

	private Boolean mSelectedDocumentSecurity;

	/**
	 * This field has package-private access, unlike most fields in the class, so other classes in
	 * this package can read and write it directly. The same applies to mBlankPageSensitivityLevel
	 * and mSelectedBlankPageSensitivityLevel.
	 */
	String mNextOriginalWaitSetting;
	private DropoutColorSetting mSelectedDropoutColorSetting;
	private EraseBorder mSelectedEraseBorder;

	String mBlankPageSensitivityLevel;
	OcrSetting.BlankPageSensitivityLevel mSelectedBlankPageSensitivityLevel;

	private String mCompressionGrayscaleFullcolor;
	private String mCompressionLevelHighCompressionPdf;
	private String mCompressionMethodHighCompressionPdf;
	private String mCompressionMonochrome;

	private boolean mIsDigitalSignaturePdf;
	private boolean mIsFileNameWrong;

	/**
	 * This set starts empty rather than null. By contrast, mRequestAttributes below is null until
	 * it is assigned.
	 */
	private HashScanRequestAttributeSet mContinueRequestSet = new HashScanRequestAttributeSet();
	/**
	 * These capability flags start false, so each feature counts as unsupported or disabled until
	 * it is set to true.
	 */
	private boolean mIsSupportSizeAuto = false;
	private boolean mIsSupportSizeMixed = false;
	private boolean mIsEnableMagnification = false;
	private boolean mIsEnableOcr = false;
	private boolean mIsSupportScanAndStoreMedia = false;
	private ScanRequestAttributeSet mRequestAttributes = null;

	/******************** All Scan Setting Values ********************/
	private final List<ScanSettingData> mAllColorList = new ArrayList<ScanSettingData>() {
		{
			add(new ScanSettingData(ScanColor.MONOCHROME_TEXT.toString(),
					R.string.txid_scan_b_set_originalkind_black_and_white_text, R.raw.icon_value_color_03,
					ScanColor.MONOCHROME_TEXT));
			add(new ScanSettingData(ScanColor.MONOCHROME_TEXT_PHOTO.toString(),
					R.string.txid_scan_b_set_originalkind_black_and_white_text_photo, R.raw.icon_value_color_03,
					ScanColor.MONOCHROME_TEXT_PHOTO));
			add(new ScanSettingData(ScanColor.MONOCHROME_TEXT_LINEART.toString(),
					R.string.txid_scan_b_set_originalkind_black_and_white_text_line_art, R.raw.icon_value_color_03,
					ScanColor.MONOCHROME_TEXT_LINEART));
			add(new ScanSettingData(ScanColor.MONOCHROME_PHOTO.toString(),
					R.string.txid_scan_b_set_originalkind_black_and_white_photo, R.raw.icon_value_color_03,
					ScanColor.MONOCHROME_PHOTO));
			add(new ScanSettingData(ScanColor.MONOCHROME_DRAWING.toString(),
					R.string.txid_scan_b_set_originalkind_black_and_white_drawing, R.raw.icon_value_color_03,
					ScanColor.MONOCHROME_DRAWING));
			add(new ScanSettingData(ScanColor.GRAYSCALE.toString(),
					R.string.txid_scan_b_set_originalkind_grayscale, R.raw.icon_value_color_05,
					ScanColor.GRAYSCALE));
			add(new ScanSettingData(ScanColor.COLOR_TEXT_PHOTO.toString(),
					R.string.txid_scan_b_set_originalkind_fullcolor_text_photo, R.raw.icon_value_color_02,
					ScanColor.COLOR_TEXT_PHOTO));
			add(new ScanSettingData(ScanColor.COLOR_GLOSSY_PHOTO.toString(),
					R.string.txid_scan_b_set_originalkind_fullcolor_glossy_photo, R.raw.icon_value_color_02,
					ScanColor.COLOR_GLOSSY_PHOTO));
			add(new ScanSettingData(ScanColor.AUTO_COLOR.toString(),
					R.string.txid_scan_b_set_originalkind_auto_color_select, R.raw.icon_value_color_01,
					ScanColor.AUTO_COLOR));
		}
	};
	/**
	 * These final lists and mAllSecuredPdfSettingMap have no initializer, so Java requires every
	 * constructor to assign each of them exactly once. The references cannot change after
	 * construction, but the contents of the lists and maps still can.
	 */
	private final List<ScanSettingData> mAllFileSettingList;
	private final List<ScanSettingData> mAllSideList;
	private final List<OriginalPreview> mAllPreviewList;
	private final List<ScanSettingData> mAllResolutionList;
	private final List<ScanSettingData> mAllPdfTypeList;
	private final List<ScanSettingData> mAllOriginalOrientationList;
	private final List<ScanSettingData> mAllSizeList;
	private final List<ScanSettingData> mAllPaperEmptySizeList;
	private final List<ScanSettingData> mAllScanMethodList;
	private final List<ScanSettingData> mAllOriginalOutputExitList;
	private final List<SkipBackSide> mAllSkipBackSideList;
	private final List<LastPageOneSided> mAllLastPageOneSidedList;
	private final List<Ocr> mAllOcrList;
	private final List<ScanSettingData> mAllOcrLangList;
	private final List<ScanSettingData> mAllEncryptionLevelList;
	private final List<ScanSettingData> mAllAllowPrintList;
	private final List<ScanSettingData> mAllAllowEditList;
	private final List<ScanSettingData> mAllAllowCopyAndExtractList;
	private final List<Divide> mAllDivideList;
	private final List<AutoDensity> mAllAutoDensityList;
	private final List<EraseCenter> mAllEraseCenterList;
	private final List<EraseBorder> mAllEraseBorderList;
	private final List<ScanStamp> mAllScanStampList;
	/**
	 * LinkedHashMap keeps insertion order, so iteration yields entries in the order they were
	 * added.
	 */
	private final LinkedHashMap<String, Integer> mAllSecuredPdfSettingMap;
	private final List<OriginalReverseOrientation> mAllOriginalReverseOrientationList;
	private final List<MirrorImage> mAllMirrorImageList;
	private final List<NegativePositiveReversal> mAllNegativePositiveReversalList;
	private final List<OriginalSizeCustomVerticalAutoDetect> mAllOriginalSizeCustomVerticalAutoDetectList;
	private final List<ThinPaper> mAllThinPaperList;

	private boolean mIsPdfAOnly;
	private boolean mIsHighCompPdf;
}
