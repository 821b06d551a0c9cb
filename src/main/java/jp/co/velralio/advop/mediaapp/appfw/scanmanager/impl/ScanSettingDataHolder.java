/*
 * Keeps every scan option in three layers: fixed catalogues of all known values built in the
 * constructor, the subset the device reports as supported, and the default and selected values.
 * init queries a ScanSsdk once per attribute class, filters the catalogues into supported lists,
 * picks factory and default values, then setDefSetting copies the defaults into the selections and
 * runs the checks that enable or disable catalogue entries. Setters accept only supported values,
 * re-run the checks tied to that option, and record the new request attribute in a
 * continue-request set that callers read and clear. Many rules depend on isWideMachine, which
 * reads the supported colour and size lists.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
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
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;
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
 * Holds the default, selected and supported scan settings, and the lists
 * of all available setting values.
 */
public class ScanSettingDataHolder {

	/**
	 * Log tag for the Logger calls in init. It is static but not final, so any code can reassign
	 * it.
	 */
	public static String CNAME = ScanSettingDataHolder.class.getSimpleName();

	/**
	 * Codes for how a magnification change moved the selected resolution.
	 * setResorutionForMagnification returns the same numbers as literals: 0 when nothing changed,
	 * 1 when a low magnification raised the resolution, 2 when a high magnification lowered it.
	 */
	public static final int HIGH_CHANGE_RESO = 2;
	public static final int NOT_CHANGE_RESO = 0;
	public static final int LOW_CHANGE_RESO = 1;

	/**
	 * Row indexes 0 to 7. This is the same range that getResorutionTableIdx returns and that
	 * RESO_ENABLE_TABLE has rows for; the lookups in this class use the plain numbers. Example: a
	 * standard-machine magnification of 250 % maps to row 6 of RESO_ENABLE_TABLE, which disables
	 * only 600 dpi.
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
	 * Attribute classes that isSupportedCategory reports as unsupported. The list is static, so
	 * its contents are shared by every holder; this class only reads it.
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
	 * Enable flags for the resolution entries on a wide machine. As in RESO_ENABLE_TABLE above,
	 * the row is the index from getResorutionTableIdx and the column is the position in
	 * mAllResolutionList: 100, 150, 200, 300, 400 and 600 dpi. Example: a wide magnification of 40
	 * % gives row 1, so only 400 and 600 dpi stay enabled. The wide table has six rows because
	 * getResorutionTableIdx returns at most 5 on a wide machine.
	 */
	private static final boolean[][] WIDE_RESO_ENABLE_TABLE = {
			{false, false, false, false, false, true},
			{false, false, false, false, true , true},
			{false, false, false, true , true , true},
			{false, false, true , true , true , true},
			{true , true , true , true , true , true},
			{true , true , true , true , true , true},
	};


	/**
	 * Supported lists, one per option. initSupportedList rebuilds them empty and init fills them
	 * from what the ScanSsdk reports; each setter checks membership here before it accepts a
	 * value. A list filtered from a catalogue keeps the catalogue's order, not the order the
	 * device reported.
	 */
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
	 * Secured PDF defaults and the two passwords. setDefSetting and resetSecuredPdfSetting clear
	 * the passwords to null. The password setters only store a value when a maximum length is
	 * known.
	 */
	private Boolean mDefEncryption;
	private String mEncryptionPassword;
	private Boolean mDefDocumentSecurity;
	private String mDocumentSecurityPassword;

	/**
	 * Ranges and length limits as the device reports them. Where the device gives none these stay
	 * null, so the matching getters can return null.
	 */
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
	/**
	 * Default values. init, the setSupported methods and defSetUp derive them, preferring an OFF
	 * or false value when the device supports one, and setDefSetting copies them into the selected
	 * fields.
	 */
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
	 * Every original size the table can offer, keyed by the size name string, in display order.
	 * Only the first init builds it, from the destination and the wide-machine test. Later init
	 * calls keep the existing map, so the destination given to the first call stays in force.
	 */
	private LinkedHashMap<String, ScanSettingData> mAllOriginalSizeMap = null;

	/**
	 * Decides the preferred OCR language: Japanese for Destination.JAPAN, English otherwise. It is
	 * read during init, so setOcrDestination has to run before init to change the defaults.
	 */
	private Destination mOcrDestination = Destination.JAPAN;

	/******************** Selected Scan Setting ********************/
	private AutoDensity mSelectedAutoDensity;
	/**
	 * Current selections. The setters change them one at a time; setDefSetting overwrites all of
	 * them with the defaults.
	 */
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
	/**
	 * Mixed single/dual side flag. Its default is always OFF. setSelectedMethod and
	 * setSelectedDivide switch the selection according to the scan method, the divide setting and
	 * the job state.
	 */
	private SingleSideDualSideMix mDefSingleSideDualSideMix;
	private SingleSideDualSideMix mSelectedSingleSideDualSideMix;
	/**
	 * Factory values found while init filters the supported lists; init copies them into the
	 * matching defaults. The colour, side, resolution and orientation values fall back to the
	 * catalogue entry when the preferred value is not supported. The others can stay null.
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
	 * Default and selected pages per sheet for divide. The default is the device minimum, or 1
	 * when the device gives no divide setting. setSelectedPerSheets only accepts values inside the
	 * device range.
	 */
	private int mDefPerSheets;
	private int mSelectedPerSheets;

	private Boolean mSelectedEncryption;

	private Boolean mSelectedDocumentSecurity;

	/**
	 * Config value read in init. setWaitForNextOriginal compares it with "continuous_wait" to
	 * choose between batch and normal scan.
	 */
	String mNextOriginalWaitSetting;
	private DropoutColorSetting mSelectedDropoutColorSetting;
	private EraseBorder mSelectedEraseBorder;

	/**
	 * Blank-page sensitivity from the config. setSupportedOcrSetting selects the supported level
	 * whose value string equals this one. With no match the selection stays null and getOcrSetting
	 * leaves the level unset.
	 */
	String mBlankPageSensitivityLevel;
	OcrSetting.BlankPageSensitivityLevel mSelectedBlankPageSensitivityLevel;

	/**
	 * Compression settings read from the config holder in init. getSelectedFileSettingValue turns
	 * them into the compression method and level of the outgoing FileSetting, according to the
	 * selected colour and PDF type.
	 */
	private String mCompressionGrayscaleFullcolor;
	private String mCompressionLevelHighCompressionPdf;
	private String mCompressionMethodHighCompressionPdf;
	private String mCompressionMonochrome;

	/**
	 * Digital signature PDF flag. setDefSetting clears it. Its setter only accepts a value in the
	 * supported list, and that list is filled only when the device reports true.
	 */
	private boolean mIsDigitalSignaturePdf;
	/**
	 * setDefSetting sets this to true. Apart from that, only its public setter changes it; this
	 * class never computes it.
	 */
	private boolean mIsFileNameWrong;

	/**
	 * Attributes changed since the last clear. addContinueRequestSet drops an earlier matching
	 * entry and adds the new one. clearContinueRequestSet empties the set, and setDefSetting ends
	 * with that clear so the reset to defaults is not reported as changes.
	 */
	private HashScanRequestAttributeSet mContinueRequestSet = new HashScanRequestAttributeSet();
	/**
	 * Capability flags worked out in init and by the enable checks. mIsEnableMagnification and
	 * mIsEnableOcr also change later: changePdfTypeEnable toggles magnification with the
	 * high-compression PDF choice, and changeResolutionEnable rewrites the OCR flag from the
	 * resolution.
	 */
	private boolean mIsSupportSizeAuto = false;
	private boolean mIsSupportSizeMixed = false;
	private boolean mIsEnableMagnification = false;
	private boolean mIsEnableOcr = false;
	private boolean mIsSupportScanAndStoreMedia = false;
	/**
	 * Request attribute set handed in from outside. It stays null until setScanRequestAttributeSet
	 * runs. setUpdateScanRequestAttributeSet adds to it without a null check, so the set has to be
	 * given first.
	 */
	private ScanRequestAttributeSet mRequestAttributes = null;

	/******************** All Scan Setting Values ********************/
	private final List<ScanSettingData> mAllColorList = new ArrayList<ScanSettingData>() {
		{
			// Colour catalogue. Its order becomes the order of the supported colour list, because
			// getSupportedList walks this list and keeps the entries the device reports.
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
	 * Remaining catalogues, all filled in the constructor. Each entry carries a resource string
	 * that the lookups by name match and a text id, often with an icon id. Many entries also carry
	 * the request attribute that getSupportedList and getFactorySetting compare with what the
	 * device reports.
	 */
	private final List<ScanSettingData> mAllFileSettingList;
	private final List<ScanSettingData> mAllSideList;
	private final List<OriginalPreview> mAllPreviewList;
	private final List<ScanSettingData> mAllResolutionList;
	private final List<ScanSettingData> mAllPdfTypeList;
	private final List<ScanSettingData> mAllOriginalOrientationList;
	/**
	 * Label catalogue exposed by getAllSizeList. The supported size list is built from
	 * mAllOriginalSizeMap, not from this list.
	 */
	private final List<ScanSettingData> mAllSizeList;
	/**
	 * Size labels exposed by getAllPaperEmptySizeList. The cut sizes carry an orientation icon,
	 * while the roll and width entries pass -1 in the icon position.
	 */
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
	 * Maps each secured PDF field key to its text resource; getSecuredPdfSettingResId reads it.
	 */
	private final LinkedHashMap<String, Integer> mAllSecuredPdfSettingMap;
	private final List<OriginalReverseOrientation> mAllOriginalReverseOrientationList;
	private final List<MirrorImage> mAllMirrorImageList;
	private final List<NegativePositiveReversal> mAllNegativePositiveReversalList;
	private final List<OriginalSizeCustomVerticalAutoDetect> mAllOriginalSizeCustomVerticalAutoDetectList;
	private final List<ThinPaper> mAllThinPaperList;

	/**
	 * mIsPdfAOnly is true when the device's PDF/A list has entries and none of them is false.
	 * mIsHighCompPdf is true when the high-compression list has any entries. initSupportedList
	 * resets both and setSupportedPdfType sets them.
	 */
	private boolean mIsPdfAOnly;
	private boolean mIsHighCompPdf;

	/**
	 * Builds the fixed catalogues, none of which depends on the device. Supported lists, defaults
	 * and selections stay unset until init runs, so the getters and setters that read them need
	 * init first.
	 */
	public ScanSettingDataHolder(Context context) {
		// One FileSetting object per format is shared by two entries: single and multi-page TIFF
		// share tiff, and single and multi-page PDF share pdf. The two entries of a pair differ by
		// their text and icon ids. That is why code tells them apart by text id, as
		// setSupportedFileSettingList and changeColorEnable do.
		final FileSetting tiff = new FileSetting();
		tiff.setFileFormat(FileSetting.FileFormat.TIFF_JPEG);
		final FileSetting pdf = new FileSetting();
		pdf.setFileFormat(FileSetting.FileFormat.PDF);

		mAllFileSettingList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(FileSetting.FileFormat.TIFF_JPEG.toString(),
						R.string.txid_media_scn_b_file_stiff_jpg, R.raw.icon_value_filetype_01, tiff));
				add(new ScanSettingData(FileSetting.FileFormat.TIFF_JPEG.toString(),
						R.string.txid_media_scn_b_file_mtiff, R.raw.icon_value_filetype_02, tiff));
				add(new ScanSettingData(FileSetting.FileFormat.PDF.toString(),
						R.string.txid_media_scn_t_file_spdf, R.raw.icon_value_filetype_03, pdf));
				add(new ScanSettingData(FileSetting.FileFormat.PDF.toString(),
						R.string.txid_media_scn_t_file_mpdf, R.raw.icon_value_filetype_04, pdf));
			}
		};

		// Side catalogue; each entry passes three text ids and an icon. init looks here for
		// ONE_SIDE as the factory side.
		mAllSideList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(OriginalSide.ONE_SIDE.toString(),
						R.string.txid_scan_f_box_original_side_1sided,
						R.string.txid_scan_b_set_original_side_1sided,
						R.string.txid_scan_b_set_original_side_1sided,
						R.raw.icon_value_paper_duplex01, OriginalSide.ONE_SIDE));
				add(new ScanSettingData(OriginalSide.TOP_TO_TOP.toString(),
						R.string.txid_scan_f_box_original_side_top_to_top,
						R.string.txid_scan_b_set_original_side_top_to_top,
						R.string.txid_scan_b_set_original_side_top_to_top,
						R.raw.icon_value_paper_duplex02, OriginalSide.TOP_TO_TOP));
				add(new ScanSettingData(OriginalSide.TOP_TO_BOTTOM.toString(),
						R.string.txid_scan_f_box_original_side_top_to_bottom,
						R.string.txid_scan_b_set_original_side_top_to_bottom,
						R.string.txid_scan_b_set_original_side_top_to_bottom,
						R.raw.icon_value_paper_duplex03, OriginalSide.TOP_TO_BOTTOM));
				add(new ScanSettingData(OriginalSide.SPREAD.toString(),
						R.string.txid_scan_f_box_original_side_book_type,
						R.string.txid_scan_b_set_original_side_book_type,
						R.string.txid_scan_b_set_original_side_book_type,
						R.raw.icon_value_paper_book01, OriginalSide.SPREAD));
			}
		};

		// Preview values in the order ON, OFF; setSupportedPreviewList keeps that order.
		mAllPreviewList = new ArrayList<OriginalPreview>() {
			{
				add(OriginalPreview.ON);
				add(OriginalPreview.OFF);
			}
		};

		// Resolution catalogue. Its index order, 100 to 600 dpi, is the column order of
		// RESO_ENABLE_TABLE and WIDE_RESO_ENABLE_TABLE, because
		// setResolutionSettingEnableWithPdfSetting uses indexOf on this list as the column.
		// Reordering it would change which resolution each column enables.
		mAllResolutionList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(ScanResolution.DPI_100.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_100,
						ScanResolution.DPI_100));
				add(new ScanSettingData(ScanResolution.DPI_150.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_150,
						ScanResolution.DPI_150));
				add(new ScanSettingData(ScanResolution.DPI_200.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_200,
						ScanResolution.DPI_200));
				add(new ScanSettingData(ScanResolution.DPI_300.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_300,
						ScanResolution.DPI_300));
				add(new ScanSettingData(ScanResolution.DPI_400.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_400,
						ScanResolution.DPI_400));
				add(new ScanSettingData(ScanResolution.DPI_600.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_600,
						ScanResolution.DPI_600));
			}
		};

		// PDF type catalogue. The resource strings pdfNormal, highCompressionPdf and pdfA are the
		// keys the rest of the class searches for. setSupportedPdfType filters these entries from
		// the device's PDF flags, not by request attribute.
		mAllPdfTypeList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData("pdfNormal",
						R.string.txid_scan_f_set_file_format_list_fb_pdf,
						R.string.txid_scan_f_set_file_format_list_fb_pdf));
				add(new ScanSettingData("highCompressionPdf",
						R.string.txid_scan_f_set_file_format_list_fb_pdf_high_compress,
						R.string.txid_scan_f_set_file_format_list_fb_pdf_high_compress));
				add(new ScanSettingData("pdfA",
						R.string.txid_scan_f_set_file_format_list_fb_pdf_a,
						R.string.txid_scan_f_set_file_format_list_fb_pdf_a));
			}
		};

		// Orientation catalogue. The two reverse entries carry OriginalReverseOrientation.ON as
		// their attribute instead of an orientation. setSupportedOriginalReverseOrientationList
		// adds them to the supported list, and setSelectedOriginalOrientation refuses to select
		// them.
		mAllOriginalOrientationList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(OriginalOrientation.READABLE.toString(),
										R.string.txid_scmn_boxbtn_feed_readable,
										R.string.txid_scmn_boxbtn_feed_readable,
										R.string.txid_scmn_orient_btn_readable,
										R.raw.icon_value_readable_01, OriginalOrientation.READABLE));
				add(new ScanSettingData(OriginalOrientation.UNREADABLE.toString(),
										R.string.txid_scmn_boxbtn_feed_unreadable,
										R.string.txid_scmn_boxbtn_feed_unreadable,
										R.string.txid_scmn_orient_btn_unreadable,
										R.raw.icon_value_readable_02, OriginalOrientation.UNREADABLE));
				add(new ScanSettingData("readable_reverse",
										R.string.txid_scmn_boxbtn_feed_readable_reverse,
										R.string.txid_scmn_boxbtn_feed_readable_reverse,
										R.string.txid_scmn_orient_btn_readable_reverse,
										R.raw.icon_value_readable_03, OriginalReverseOrientation.ON));
				add(new ScanSettingData("unreadable_reverse",
										R.string.txid_scmn_boxbtn_feed_unreadable_reverse,
										R.string.txid_scmn_boxbtn_feed_unreadable_reverse,
										R.string.txid_scmn_orient_btn_unreadable_reverse,
										R.raw.icon_value_readable_04, OriginalReverseOrientation.ON));
			}
		};

		// Size label catalogue. The Japanese double postcard and postcard entries use the longer
		// constructor with three text ids and a null attribute.
		mAllSizeList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(MediaSizeName.C.toString(),
						R.string.txid_media_scn_b_top_c, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.C_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_c, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.CUSTOM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_custom_size, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.CUSTOM_SIZE.toString(),
						R.string.txid_media_scn_b_top_custom_size, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.D.toString(),
						R.string.txid_media_scn_b_top_d, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.D_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_d, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.DL_ENV.toString(),
						R.string.txid_media_scn_b_top_DL_ENV, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.DL_ENV_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_DL_ENV, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.E.toString(),
						R.string.txid_media_scn_b_top_e, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.E_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_e, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.EXECUTIVE.toString(),
						R.string.txid_media_scn_b_top_executive, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.EXECUTIVE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_executive, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.INVOICE.toString(),
						R.string.txid_media_scn_b_top_invoice, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.INVOICE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_invoice, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A0.toString(),
						R.string.txid_media_scn_b_top_iso_a0, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a0, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A1.toString(),
						R.string.txid_media_scn_b_top_iso_a1, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a1, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A2.toString(),
						R.string.txid_media_scn_b_top_iso_a2, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a2, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A3.toString(),
						R.string.txid_media_scn_b_top_iso_a3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a3, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A4.toString(),
						R.string.txid_media_scn_b_top_iso_a4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A5.toString(),
						R.string.txid_media_scn_b_top_iso_a5, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A5_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a5, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A6.toString(),
						R.string.txid_media_scn_b_top_iso_a6, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A6_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a6, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JAPANESE_DOUBLE_POST.toString(),
						R.string.txid_media_scn_main_papersize_japanese_double_post,
						R.string.txid_media_scn_b_top_japanese_double_post,
						R.string.txid_media_scn_b_top_japanese_double_post,
						R.raw.icon_paperorient_orijinalport, null));
				add(new ScanSettingData(MediaSizeName.JAPANESE_DOUBLE_POST_LANDSCAPE.toString(),
						R.string.txid_media_scn_main_papersize_japanese_double_post,
						R.string.txid_media_scn_b_top_japanese_double_post,
						R.string.txid_media_scn_b_top_japanese_double_post,
						R.raw.icon_paperorient_oriinalland, null));
				add(new ScanSettingData(MediaSizeName.JAPANESE_ENV_3.toString(),
						R.string.txid_media_scn_b_top_japanese_env_3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JAPANESE_ENV_3_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_japanese_env_3, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JAPANESE_ENV_4.toString(),
						R.string.txid_media_scn_b_top_japanese_env_4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JAPANESE_ENV_4_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_japanese_env_4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JAPANESE_POSTCARD.toString(),
						R.string.txid_media_scn_main_papersize_japanese_postcard,
						R.string.txid_media_scn_b_top_japanese_postcard,
						R.string.txid_media_scn_b_top_japanese_postcard,
						R.raw.icon_paperorient_orijinalport, null));
				add(new ScanSettingData(MediaSizeName.JAPANESE_POSTCARD_LANDSCAPE.toString(),
						R.string.txid_media_scn_main_papersize_japanese_postcard,
						R.string.txid_media_scn_b_top_japanese_postcard,
						R.string.txid_media_scn_b_top_japanese_postcard,
						R.raw.icon_paperorient_oriinalland, null));
				add(new ScanSettingData(MediaSizeName.JIS_B0.toString(),
						R.string.txid_media_scn_b_top_jis_b0, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B0_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b0, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B1.toString(),
						R.string.txid_media_scn_b_top_jis_b1, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b1, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B2.toString(),
						R.string.txid_media_scn_b_top_jis_b2, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b2, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B3.toString(),
						R.string.txid_media_scn_b_top_jis_b3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b3, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B4.toString(),
						R.string.txid_media_scn_b_top_jis_b4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B5.toString(),
						R.string.txid_media_scn_b_top_jis_b5, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B5_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b5, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B6.toString(),
						R.string.txid_media_scn_b_top_jis_b6, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B6_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b6, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B7.toString(),
						R.string.txid_media_scn_b_top_jis_b7, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B7_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b7, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.KAKU_2_ENV.toString(),
						R.string.txid_media_scn_b_top_kaku_2_env, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.KAKU_2_ENV_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_kaku_2_env, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.LEDGER.toString(),
						R.string.txid_media_scn_b_top_ledger, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.LIB6.toString(),
						R.string.txid_media_scn_b_top_lib6, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.LIB6_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_lib6, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.LIB8.toString(),
						R.string.txid_media_scn_b_top_lib8, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.LIB8_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_lib8, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.MONARCH_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_monarch_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.MONARCH_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_monarch_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_10X14_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_na_10x14_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_10X14_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_10x14_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_10X15_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_na_10x15_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_10X15_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_10x15_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_8X10.toString(),
						R.string.txid_media_scn_b_top_na_8x10, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_8X10_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_8x10, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_na_9x12_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_9x12_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_LEGAL.toString(),
						R.string.txid_media_scn_b_top_na_legal, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_legal, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_LETTER.toString(),
						R.string.txid_media_scn_b_top_na_letter, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_letter, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_NUMBER_10_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_na_number_10_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_NUMBER_10_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_number_10_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ROLL_182MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_30inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_30INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_30inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_490MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_490mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_620MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_620mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_625MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_625mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_680MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_680mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_707MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_707mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A0_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a0_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A1_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a1_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A2_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a2_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A3_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a3_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A4_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a4_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_12INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_12inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_18INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_18inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_24INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_24inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_36INCH_914MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_36inch_914mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_9_INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_9inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_B1_JIS_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_b1_jis_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_B2_JIS_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_b2_jis_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_B3_JIS_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_b3_jis_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_B4_JIS_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_b4_jis_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_11INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_11inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_17INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_17inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_22INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_22inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_34INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_34inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_8HINCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_8hinch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X14.toString(),
						R.string.txid_media_scn_b_top_size_11x14, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X14_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_11x14, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_11X15.toString(),
						R.string.txid_media_scn_b_top_size_11x15, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X15_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_11x15, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_11X17.toString(),
						R.string.txid_media_scn_b_top_size_11x17, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_11x17, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_12_6X18_5.toString(),
						R.string.txid_media_scn_b_top_size_12_6x18_5, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_12_6X18_5_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_12_6x18_5, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_12_6X19_2.toString(),
						R.string.txid_media_scn_b_top_size_12_6x19_2, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_12_6X19_2_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_12_6x19_2, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_12X14H.toString(),
						R.string.txid_media_scn_b_top_size_12x14h, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_12X14H_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_12x14h, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_12X18.toString(),
						R.string.txid_media_scn_b_top_size_12x18, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_12x18, R.raw.icon_paperorient_oriinalland));

				add(new ScanSettingData(MediaSizeName.SIZE_13X18.toString(),
						R.string.txid_media_scn_b_top_size_13x18, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_13X18_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_13x18, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_13X19.toString(),
						R.string.txid_media_scn_b_top_size_13x19, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_13X19_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_13x19, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_16K.toString(),
						R.string.txid_media_scn_b_top_size_16k, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_16K_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_16k, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_170X210MM.toString(),
						R.string.txid_media_scn_b_top_size_170x210mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_170X210MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_170x210mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_18X24.toString(),
						R.string.txid_media_scn_b_top_size_18x24, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_18x24, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_210X170MM.toString(),
						R.string.txid_media_scn_b_top_size_210x170mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_210X170MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_210x170mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_210X182MM.toString(),
						R.string.txid_media_scn_b_top_size_210x182mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_210X182MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_210x182mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_210X340MM.toString(),
						R.string.txid_media_scn_b_top_size_210x340mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_210X340MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_210x340mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_21X30.toString(),
						R.string.txid_media_scn_b_top_size_21x30mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_21X30_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_21x30mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_226X310MM.toString(),
						R.string.txid_media_scn_b_top_size_226x310mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_226X310MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_226x310mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_24X36.toString(),
						R.string.txid_media_scn_b_top_size_24x36mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_24x36mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_267X388MM.toString(),
						R.string.txid_media_scn_b_top_size_267x388mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_267X388MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_267x388mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_30X42.toString(),
						R.string.txid_media_scn_b_top_size_30x42mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_30x42mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_310X432MM.toString(),
						R.string.txid_media_scn_b_top_size_310x432mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_310X432MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_310x432mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_36X48.toString(),
						R.string.txid_media_scn_b_top_size_36x48mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_36x48mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_440MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_size_440mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_660MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_size_660mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_800MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_size_800mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_880MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_size_880mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8HX12.toString(),
						R.string.txid_media_scn_b_top_size_8hx12, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8HX12_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8hx12, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8HX13.toString(),
						R.string.txid_media_scn_b_top_size_8hx13, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8HX13_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8hx13, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8K.toString(),
						R.string.txid_media_scn_b_top_size_8k, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8K_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8k, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8QX13.toString(),
						R.string.txid_media_scn_b_top_size_8qx13, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8QX13_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8qx13, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8QX14.toString(),
						R.string.txid_media_scn_b_top_size_8qx14, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8QX14_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8qx14, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8X10H.toString(),
						R.string.txid_media_scn_b_top_size_8x10h, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8X10H_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8x10h, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8X13.toString(),
						R.string.txid_media_scn_b_top_size_8x13, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8X13_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8x13, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_9HX11.toString(),
						R.string.txid_media_scn_b_top_size_9hx11, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_9HX11_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_9hx11, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SRA3.toString(),
						R.string.txid_media_scn_b_top_sra3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SRA3_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_sra3, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SRA4.toString(),
						R.string.txid_media_scn_b_top_sra4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SRA4_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_sra4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.YOH_4_ENV.toString(),
						R.string.txid_media_scn_b_top_yoh_4_env, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.YOH_4_ENV_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_yoh_4_env, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.YOH_CHOU_3_ENV.toString(),
						R.string.txid_media_scn_b_top_yoh_chou_3_env, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.YOH_CHOU_3_ENV_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_yoh_chou_3_env, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.MEXICO_OFICIO.toString(),
						R.string.txid_media_scn_b_originalsize_regular_sz_8d5x13d4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_originalsize_regular_sz_8d5x13d4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ROLL_14INCH_WIDTH.toString(),
						R.string.txid_scan_d_scansize_list_roll_14inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_15INCH_WIDTH.toString(),
						R.string.txid_scan_d_scansize_list_roll_15inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_880X1189MM.toString(),
						R.string.txid_scan_b_originalsize_list_880x1189, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_765X1085MM.toString(),
						R.string.txid_scan_b_originalsize_list_765x1085, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_625X880MM.toString(),
						R.string.txid_scan_b_originalsize_list_625x880, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_625x880_landscape, R.raw.icon_paperorient_oriinalland));
			}
		};

		mAllPaperEmptySizeList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(MediaSizeName.ISO_A4.toString(),
						R.string.txid_scan_f_box_iso_a4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_iso_a4_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_LETTER.toString(),
						R.string.txid_scan_f_box_na_letter, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_na_letter_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B4.toString(),
						R.string.txid_scan_f_box_jis_b4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_jis_b4_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_LEGAL.toString(),
						R.string.txid_scan_f_box_na_legal, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_na_legal_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A3.toString(),
						R.string.txid_scan_f_box_iso_a3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_iso_a3_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_11X17.toString(),
						R.string.txid_scan_f_box_size_11x17, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_size_11x17_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.MEXICO_OFICIO.toString(),
						R.string.txid_scan_f_scansize_list_mexico_oficio, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
						R.string.txid_scan_f_scansize_list_mexico_oficio_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ROLL_A4_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a4_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_A3_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a3_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_A2_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a2_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_A1_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a1_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_A0_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a0_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_B4_JIS_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_b4_jis_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_B3_JIS_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_b3_jis_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_B2_JIS_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_b2_jis_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_B1_JIS_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_b1_jis_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_8HINCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_8hinch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_9_INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_arch_9inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_11INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_11inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_12INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_arch_12inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_14INCH_WIDTH.toString(),
						R.string.txid_scan_d_scansize_list_roll_14inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_15INCH_WIDTH.toString(),
						R.string.txid_scan_d_scansize_list_roll_15inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_17INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_17inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_18INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_arch_18inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_22INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_22inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_24INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_arch_24inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_30INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_30inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_34INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_34inch_width, -1));
				add(new ScanSettingData(MediaSizeName.SIZE_440MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_size_440mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_490MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_490mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_620MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_620mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_625MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_625mm_width, -1));
				add(new ScanSettingData(MediaSizeName.SIZE_660MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_size_660mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_680MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_680mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_707MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_707mm_width, -1));
				add(new ScanSettingData(MediaSizeName.SIZE_800MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_size_800mm_width, -1));
				add(new ScanSettingData(MediaSizeName.SIZE_880MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_size_880mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_PAPER.toString(),
						R.string.txid_scan_b_originalsize_regular_sz_roll_paper, -1));
			}
		};

		// Scan method catalogue. NORMAL is the default. BATCH and SADF are the entries that the
		// spread check disables and that setWaitForNextOriginal chooses between.
		mAllScanMethodList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(ScanMethod.NORMAL.toString(),
						R.string.txid_media_scn_b_applied_menu_method_normal, ScanMethod.NORMAL));
				add(new ScanSettingData(ScanMethod.BATCH.toString(),
						R.string.txid_media_scn_b_applied_menu_method_batch, ScanMethod.BATCH));
				add(new ScanSettingData(ScanMethod.SADF.toString(),
						R.string.txid_media_scn_b_applied_menu_method_sadf, ScanMethod.SADF));
			}
		};

		mAllOriginalOutputExitList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(OriginalOutputExit.TOP.toString(),
						R.string.txid_media_scn_b_applied_menu_output_exit_top,
						OriginalOutputExit.TOP));
				add(new ScanSettingData(OriginalOutputExit.REAR.toString(),
						R.string.txid_media_scn_b_applied_menu_output_exit_rear,
						OriginalOutputExit.REAR));
			}
		};

		// The ON/OFF catalogues below all list ON first. The matching setSupported methods keep
		// that order and take OFF as the default when it is supported.
		mAllSkipBackSideList = new ArrayList<SkipBackSide>() {
			{
				add(SkipBackSide.ON);
				add(SkipBackSide.OFF);
			}
		};

		mAllLastPageOneSidedList = new ArrayList<LastPageOneSided>() {
			{
				add(LastPageOneSided.ON);
				add(LastPageOneSided.OFF);
			}
		};

		mAllOcrList = new ArrayList<Ocr>() {
			{
				add(Ocr.ON);
				add(Ocr.OFF);
			}
		};

		// OCR language labels exposed by getAllOcrLangList. The supported OCR languages come
		// straight from the device as enum values, not from this list.
		mAllOcrLangList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(OcrSetting.OcrLanguage.JAPANESE.toString(),
						R.string.txid_media_scn_b_ocr_lang_japanese, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.ENGLISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_english, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.GERMAN.toString(),
						R.string.txid_media_scn_b_ocr_lang_german, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.FRENCH.toString(),
						R.string.txid_media_scn_b_ocr_lang_french, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.ITALIAN.toString(),
						R.string.txid_media_scn_b_ocr_lang_italian, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.SPANISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_spanish, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.DUTCH.toString(),
						R.string.txid_media_scn_b_ocr_lang_detch, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.PORTUGUESE.toString(),
						R.string.txid_media_scn_b_ocr_lang_portuguese, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.POLISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_polish, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.SWEDISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_swedish, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.FINNISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_finnish, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.HUNGARIAN.toString(),
						R.string.txid_media_scn_b_ocr_lang_hungarian, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.NORWEGIAN.toString(),
						R.string.txid_media_scn_b_ocr_lang_norwegian, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.DANISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_danish, -1));
			}
		};

		// Encryption level labels. changeEncryptionLevelSettingEnableCheck finds the RC4 40-bit
		// entry here by resource string and toggles its enabled flag.
		mAllEncryptionLevelList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(SecuredPdfSetting.EncryptionLevel.RC4_40BIT.toString(),
						R.string.txid_scan_b__set_pdf_encrypt_level_rc4_40bit, -1));
				add(new ScanSettingData(SecuredPdfSetting.EncryptionLevel.RC4_128BIT.toString(),
						R.string.txid_scan_b__set_pdf_encrypt_level_rc4_128bit, -1));
				add(new ScanSettingData(SecuredPdfSetting.EncryptionLevel.AES_128BIT.toString(),
						R.string.txid_scan_b__set_pdf_encrypt_level_aes_128bit, -1));
				add(new ScanSettingData(SecuredPdfSetting.EncryptionLevel.AES_256BIT.toString(),
						R.string.txid_scan_b__set_pdf_encrypt_level_aes_256bit, -1));
			}
		};

		// Print permission labels. changeAllowPrintSettingEnableCheck toggles the low-resolution
		// entry found here.
		mAllAllowPrintList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(SecuredPdfSetting.AllowPrint.NOT_ALLOW.toString(),
						R.string.txid_scan_b_set_secured_pdf_setting_prohibit, -1));
				add(new ScanSettingData(SecuredPdfSetting.AllowPrint.ALLOW.toString(),
						R.string.txid_scan_b_set_pdf_printing_allow, -1));
				add(new ScanSettingData(SecuredPdfSetting.AllowPrint.ALLOW_LOW_RESOLUTION.toString(),
						R.string.txid_scan_b_set_pdf_printing_low_reso_only, -1));
			}
		};

		// The edit and copy permission labels are keyed by the strings that String.valueOf gives
		// for true and false.
		mAllAllowEditList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(String.valueOf(true),
						R.string.txid_scan_b_set_secured_pdf_setting_allow, -1));
				add(new ScanSettingData(String.valueOf(false),
						R.string.txid_scan_b_set_secured_pdf_setting_prohibit, -1));
			}
		};

		mAllAllowCopyAndExtractList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(String.valueOf(true),
						R.string.txid_scan_b_set_secured_pdf_setting_allow, -1));
				add(new ScanSettingData(String.valueOf(false),
						R.string.txid_scan_b_set_secured_pdf_setting_prohibit, -1));
			}
		};

		mAllDivideList = new ArrayList<Divide>() {
			{
				add(Divide.ON);
				add(Divide.OFF);
			}
		};

		mAllAutoDensityList = new ArrayList<AutoDensity>() {
			{
				add(AutoDensity.ON);
				add(AutoDensity.OFF);
			}
		};

		mAllEraseCenterList = new ArrayList<EraseCenter>() {
			{
				add(EraseCenter.ON);
				add(EraseCenter.OFF);
			}
		};

		mAllEraseBorderList = new ArrayList<EraseBorder>() {
			{
				add(EraseBorder.ON);
				add(EraseBorder.OFF);
			}
		};

		mAllScanStampList = new ArrayList<ScanStamp>() {
			{
				add(ScanStamp.ON);
				add(ScanStamp.OFF);
			}
		};

		// Text ids per secured PDF field key, kept in insertion order.
		mAllSecuredPdfSettingMap = new LinkedHashMap<String, Integer>() {
			{
				put("encryptionPassword", R.string.txid_media_scn_t_pdf_secured_enc_password);
				put("encryptionLevel", R.string.txid_scan_b_set_secured_pdf_setting_encrypt_level);
				put("documentSecurityPassword", R.string.txid_scan_b_set_secured_pdf_setting_permissions_password);
				put("allowPrint", R.string.txid_scan_b_set_secured_pdf_setting_permissions_printing);
				put("allowEdit", R.string.txid_scan_b_set_secured_pdf_setting_permissions_changes);
				put("allowCopyAndExtract", R.string.txid_scan_b_set_secured_pdf_setting_permissions_copy_and_extract);
			}
		};

		mAllOriginalReverseOrientationList = new ArrayList<OriginalReverseOrientation>() {
			{
				add(OriginalReverseOrientation.ON);
				add(OriginalReverseOrientation.OFF);
			}
		};

		mAllMirrorImageList = new ArrayList<MirrorImage>() {
			{
				add(MirrorImage.ON);
				add(MirrorImage.OFF);
			}
		};

		mAllNegativePositiveReversalList = new ArrayList<NegativePositiveReversal>() {
			{
				add(NegativePositiveReversal.ON);
				add(NegativePositiveReversal.OFF);
			}
		};

		mAllOriginalSizeCustomVerticalAutoDetectList = new ArrayList<OriginalSizeCustomVerticalAutoDetect>() {
			{
				add(OriginalSizeCustomVerticalAutoDetect.ON);
				add(OriginalSizeCustomVerticalAutoDetect.OFF);
			}
		};

		mAllThinPaperList = new ArrayList<ThinPaper>() {
			{
				add(ThinPaper.ON);
				add(ThinPaper.OFF);
			}
		};

		// Every capability flag starts false; init and setSupportedPdfType set them from the
		// device.
		mIsSupportSizeAuto = false;
		mIsSupportSizeMixed = false;
		mIsEnableMagnification = false;
		mIsEnableOcr = false;
		mIsPdfAOnly = false;
		mIsHighCompPdf = false;
		mIsSupportScanAndStoreMedia = false;
	}

	/**
	 * Determines whether the category is supported.
	 * 
	 * @param category the category
	 * @return true if supported, false if unsupported
	 */
	public boolean isSupportedCategory(Class<?> category) {
		// The answer is true unless the class object is in UNSUPPORTED_CATEGORY_LIST.
		// List.contains compares with equals, which for Class objects means the same class.
		boolean ret = true;

		if (UNSUPPORTED_CATEGORY_LIST.contains(category)) {
			ret = false;
		}

		return ret;
	}

	/*
	 * Builds the original-size map for the current destination. Destinations other than
	 * Japan and Europe list the inch-based sizes before the ISO/JIS sizes.
	 */
	private void initDestOriginalSizeWide() {

		// Uses the destination string directly; init substitutes "japan" for a null destination
		// before calling here. Neither branch puts a MIXED key, so mIsSupportSizeMixed stays false
		// whenever this wide table is in use.
		if (!"japan".equals(this.mDestination) && !"europe".equals(this.mDestination)) {

			// @formatter:off
			this.mAllOriginalSizeMap = new LinkedHashMap<String, ScanSettingData>() {
				{
					// AUTO and the two custom entries lead both tables. The custom entries pass -1
					// in the text id position and an orientation icon.
					put(MediaSizeName.AUTO.toString(),new ScanSettingData(MediaSizeName.AUTO.toString(), R.string.txid_scan_b_set_scan_size_menu_auto_detect_same, -1));

					put(MediaSizeName.CUSTOM_SIZE.toString(), new ScanSettingData(MediaSizeName.CUSTOM_SIZE.toString(), -1, R.raw.icon_paperorient_orijinalport));
					put(MediaSizeName.CUSTOM_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.CUSTOM_LANDSCAPE.toString(), -1, R.raw.icon_paperorient_oriinalland));

					put(MediaSizeName.SIZE_36X48.toString(), new ScanSettingData(MediaSizeName.SIZE_36X48.toString(),
							R.string.txid_scan_b_originalsize_list_size_36x48mm, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_size_36x48mm));
					put(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_size_36x48mm_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_size_36x48mm_landscape));

					put(MediaSizeName.E.toString(), new ScanSettingData(MediaSizeName.E.toString(),
							R.string.txid_scan_b_originalsize_list_e, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_e));

					put(MediaSizeName.E_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.E_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_e_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_e_landscape));

					put(MediaSizeName.SIZE_30X42.toString(), new ScanSettingData(MediaSizeName.SIZE_30X42.toString(),
							R.string.txid_scan_b_originalsize_list_size_30x42mm, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_size_30x42mm));
					put(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_size_30x42mm_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_size_30x42mm_landscape));

					put(MediaSizeName.SIZE_24X36.toString(), new ScanSettingData(MediaSizeName.SIZE_24X36.toString(),
						R.string.txid_scan_b_originalsize_list_size_24x36mm, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_size_24x36mm));
					put(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_size_24x36mm_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_size_24x36mm_landscape));

					put(MediaSizeName.D.toString(), new ScanSettingData(MediaSizeName.D.toString(),
							R.string.txid_scan_b_originalsize_list_d, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_d));

					put(MediaSizeName.D_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.D_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_d_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_d_landscape));

					put(MediaSizeName.SIZE_18X24.toString(), new ScanSettingData(MediaSizeName.SIZE_18X24.toString(),
						R.string.txid_scan_b_originalsize_list_size_18x24, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_size_18x24));
					put(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_size_18x24_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_size_18x24_landscape));

					put(MediaSizeName.C.toString(), new ScanSettingData(MediaSizeName.C.toString(),
							R.string.txid_scan_b_originalsize_list_c, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_c));

					put(MediaSizeName.C_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.C_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_c_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_c_landscape));

					put(MediaSizeName.SIZE_12X18.toString(), new ScanSettingData(MediaSizeName.SIZE_12X18.toString(),
						R.string.txid_scan_b_originalsize_list_size_12x18, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_size_12x18));
					put(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_size_12x18_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_size_12x18_landscape));

					put(MediaSizeName.SIZE_11X17.toString(), new ScanSettingData(MediaSizeName.SIZE_11X17.toString(),
						R.string.txid_scan_b_originalsize_list_size_11x17, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_size_11x17));
					put(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_size_11x17_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_size_11x17_landscape));

					put(MediaSizeName.NA_9X12_ENVELOPE.toString(),
						new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE.toString(),
							R.string.txid_scan_b_originalsize_list_na_9x12_envelope, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_na_9x12_envelope));
					put(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_na_9x12_envelope_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_na_9x12_envelope_landscape));

					put(MediaSizeName.NA_LEGAL.toString(), new ScanSettingData(MediaSizeName.NA_LEGAL.toString(),
						R.string.txid_scan_b_originalsize_list_na_legal, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_na_legal));
					put(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_na_legal_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_na_legal_landscape));

					put(MediaSizeName.MEXICO_OFICIO.toString(),
						new ScanSettingData(MediaSizeName.MEXICO_OFICIO.toString(),
							R.string.txid_scan_b_originalsize_list_mexico_oficio, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_mexico_oficio));
					put(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_mexico_oficio_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_mexico_oficio_landscape));

					put(MediaSizeName.NA_LETTER.toString(), new ScanSettingData(MediaSizeName.NA_LETTER.toString(),
						R.string.txid_scan_b_originalsize_list_na_letter, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_na_letter));
					put(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_na_letter_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_na_letter_landscape));

					put(MediaSizeName.ISO_A0.toString(), new ScanSettingData(MediaSizeName.ISO_A0.toString(),
						R.string.txid_scan_b_originalsize_list_iso_a0, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_iso_a0));
					put(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a0_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_iso_a0_landscape));

					put(MediaSizeName.ISO_A1.toString(), new ScanSettingData(MediaSizeName.ISO_A1.toString(),
						R.string.txid_scan_b_originalsize_list_iso_a1, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_iso_a1));
					put(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a1_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_iso_a1_landscape));

					put(MediaSizeName.ISO_A2.toString(), new ScanSettingData(MediaSizeName.ISO_A2.toString(),
						R.string.txid_scan_b_originalsize_list_iso_a2, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_iso_a2));
					put(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a2_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_iso_a2_landscape));

					put(MediaSizeName.ISO_A3.toString(), new ScanSettingData(MediaSizeName.ISO_A3.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a3, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_iso_a3));
					put(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_iso_a3_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_iso_a3_landscape));

					put(MediaSizeName.ISO_A4.toString(), new ScanSettingData(MediaSizeName.ISO_A4.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a4, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_iso_a4));
					put(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_iso_a4_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_iso_a4_landscape));

					put(MediaSizeName.JIS_B1.toString(), new ScanSettingData(MediaSizeName.JIS_B1.toString(),
							R.string.txid_scan_b_originalsize_list_jis_b1, R.raw.icon_paperorient_orijinalport,
									R.string.txid_scan_f_box_jis_b1));
					put(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_jis_b1_landscape, R.raw.icon_paperorient_oriinalland,
											R.string.txid_scan_f_box_jis_b1_landscape));

					put(MediaSizeName.JIS_B2.toString(), new ScanSettingData(MediaSizeName.JIS_B2.toString(),
							R.string.txid_scan_b_originalsize_list_jis_b2, R.raw.icon_paperorient_orijinalport,
									R.string.txid_scan_f_box_jis_b2));
					put(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b2_landscape, R.raw.icon_paperorient_oriinalland,
								R.string.txid_scan_f_box_jis_b2_landscape));

					put(MediaSizeName.JIS_B3.toString(), new ScanSettingData(MediaSizeName.JIS_B3.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b3, R.raw.icon_paperorient_orijinalport,
								R.string.txid_scan_f_box_jis_b3));
					put(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b3_landscape, R.raw.icon_paperorient_oriinalland,
								R.string.txid_scan_f_box_jis_b3_landscape));

					put(MediaSizeName.JIS_B4.toString(), new ScanSettingData(MediaSizeName.JIS_B4.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b4, R.raw.icon_paperorient_orijinalport,
								R.string.txid_scan_f_box_jis_b4));
					put(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b4_landscape, R.raw.icon_paperorient_oriinalland,
								R.string.txid_scan_f_box_jis_b4_landscape));

					put(MediaSizeName.SIZE_880X1189MM.toString(), new ScanSettingData(MediaSizeName.SIZE_880X1189MM.toString(),
							R.string.txid_scan_b_originalsize_list_880x1189, R.raw.icon_paperorient_orijinalport,
									R.string.txid_scan_f_box_880x1189));

					put(MediaSizeName.SIZE_765X1085MM.toString(), new ScanSettingData(MediaSizeName.SIZE_765X1085MM.toString(),
							R.string.txid_scan_b_originalsize_list_765x1085, R.raw.icon_paperorient_orijinalport,
									R.string.txid_scan_f_box_765x1085));

					put(MediaSizeName.SIZE_625X880MM.toString(), new ScanSettingData(MediaSizeName.SIZE_625X880MM.toString(),
							R.string.txid_scan_b_originalsize_list_625x880, R.raw.icon_paperorient_orijinalport,
									R.string.txid_scan_f_box_625x880));
					put(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_625x880_landscape, R.raw.icon_paperorient_oriinalland,
								R.string.txid_scan_f_box_625x880_landscape));
				}
			};
			// @formatter:on
		}
		else {
			// @formatter:off
			this.mAllOriginalSizeMap = new LinkedHashMap<String, ScanSettingData>() {
				{
					// Japan and Europe: AUTO and custom first, then the ISO A and JIS B sizes and
					// the large metric sizes, then the inch and other sizes. The keys are the same
					// as in the other branch; only their order differs.
					put(MediaSizeName.AUTO.toString(), new ScanSettingData(MediaSizeName.AUTO.toString(), R.string.txid_scan_b_set_scan_size_menu_auto_detect_same, -1));
					put(MediaSizeName.CUSTOM_SIZE.toString(), new ScanSettingData(MediaSizeName.CUSTOM_SIZE.toString(), -1, R.raw.icon_paperorient_orijinalport));
					put(MediaSizeName.CUSTOM_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.CUSTOM_LANDSCAPE.toString(), -1, R.raw.icon_paperorient_oriinalland));

					put(MediaSizeName.ISO_A0.toString(), new ScanSettingData(MediaSizeName.ISO_A0.toString(),
						R.string.txid_scan_b_originalsize_list_iso_a0, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_iso_a0));
					put(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a0_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_iso_a0_landscape));

					put(MediaSizeName.ISO_A1.toString(), new ScanSettingData(MediaSizeName.ISO_A1.toString(),
						R.string.txid_scan_b_originalsize_list_iso_a1, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_iso_a1));
					put(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a1_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_iso_a1_landscape));

					put(MediaSizeName.ISO_A2.toString(), new ScanSettingData(MediaSizeName.ISO_A2.toString(),
						R.string.txid_scan_b_originalsize_list_iso_a2, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_iso_a2));
					put(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a2_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_iso_a2_landscape));

					put(MediaSizeName.ISO_A3.toString(), new ScanSettingData(MediaSizeName.ISO_A3.toString(),
						R.string.txid_scan_b_originalsize_list_iso_a3, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_iso_a3));
					put(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a3_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_iso_a3_landscape));

					put(MediaSizeName.ISO_A4.toString(), new ScanSettingData(MediaSizeName.ISO_A4.toString(),
						R.string.txid_scan_b_originalsize_list_iso_a4, R.raw.icon_paperorient_orijinalport,
						R.string.txid_scan_f_box_iso_a4));
					put(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_iso_a4_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_iso_a4_landscape));

					put(MediaSizeName.JIS_B1.toString(), new ScanSettingData(MediaSizeName.JIS_B1.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b1, R.raw.icon_paperorient_orijinalport,
								R.string.txid_scan_f_box_jis_b1));
					put(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b1_landscape, R.raw.icon_paperorient_oriinalland,
								R.string.txid_scan_f_box_jis_b1_landscape));

					put(MediaSizeName.JIS_B2.toString(), new ScanSettingData(MediaSizeName.JIS_B2.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b2, R.raw.icon_paperorient_orijinalport,
								R.string.txid_scan_f_box_jis_b2));
					put(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b2_landscape, R.raw.icon_paperorient_oriinalland,
								R.string.txid_scan_f_box_jis_b2_landscape));

					put(MediaSizeName.JIS_B3.toString(), new ScanSettingData(MediaSizeName.JIS_B3.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b3, R.raw.icon_paperorient_orijinalport,
								R.string.txid_scan_f_box_jis_b3));
					put(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b3_landscape, R.raw.icon_paperorient_oriinalland,
								R.string.txid_scan_f_box_jis_b3_landscape));

					put(MediaSizeName.JIS_B4.toString(), new ScanSettingData(MediaSizeName.JIS_B4.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b4, R.raw.icon_paperorient_orijinalport,
								R.string.txid_scan_f_box_jis_b4));
					put(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_jis_b4_landscape, R.raw.icon_paperorient_oriinalland,
								R.string.txid_scan_f_box_jis_b4_landscape));

					put(MediaSizeName.SIZE_880X1189MM.toString(), new ScanSettingData(MediaSizeName.SIZE_880X1189MM.toString(),
							R.string.txid_scan_b_originalsize_list_880x1189, R.raw.icon_paperorient_orijinalport,
									R.string.txid_scan_f_box_880x1189));

					put(MediaSizeName.SIZE_765X1085MM.toString(), new ScanSettingData(MediaSizeName.SIZE_765X1085MM.toString(),
							R.string.txid_scan_b_originalsize_list_765x1085, R.raw.icon_paperorient_orijinalport,
									R.string.txid_scan_f_box_765x1085));

					put(MediaSizeName.SIZE_625X880MM.toString(),
						new ScanSettingData(MediaSizeName.SIZE_625X880MM.toString(),
							R.string.txid_scan_b_originalsize_list_625x880, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_625x880));
					put(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_625x880_landscape, R.raw.icon_paperorient_oriinalland,
							R.string.txid_scan_f_box_625x880_landscape));

					put(MediaSizeName.SIZE_36X48.toString(), new ScanSettingData(MediaSizeName.SIZE_36X48.toString(),
							R.string.txid_scan_b_originalsize_list_size_36x48mm, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_size_36x48mm));
					put(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_size_36x48mm_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_size_36x48mm_landscape));

					put(MediaSizeName.E.toString(), new ScanSettingData(MediaSizeName.E.toString(),
							R.string.txid_scan_b_originalsize_list_e, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_e));

					put(MediaSizeName.E_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.E_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_e_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_e_landscape));

					put(MediaSizeName.SIZE_30X42.toString(), new ScanSettingData(MediaSizeName.SIZE_30X42.toString(),
							R.string.txid_scan_b_originalsize_list_size_30x42mm, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_size_30x42mm));
					put(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_size_30x42mm_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_size_30x42mm_landscape));

					put(MediaSizeName.SIZE_24X36.toString(), new ScanSettingData(MediaSizeName.SIZE_24X36.toString(),
						R.string.txid_scan_b_originalsize_list_size_24x36mm, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_size_24x36mm));
					put(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
							R.string.txid_scan_b_originalsize_list_size_24x36mm_landscape, R.raw.icon_paperorient_oriinalland,
						R.string.txid_scan_f_box_size_24x36mm_landscape));

					put(MediaSizeName.D.toString(), new ScanSettingData(MediaSizeName.D.toString(),
							R.string.txid_scan_b_originalsize_list_d, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_d));

					put(MediaSizeName.D_LANDSCAPE.toString(),
							new ScanSettingData(MediaSizeName.D_LANDSCAPE.toString(),
									R.string.txid_scan_b_originalsize_list_d_landscape, R.raw.icon_paperorient_oriinalland,
									R.string.txid_scan_f_box_d_landscape));

					 put(MediaSizeName.SIZE_18X24.toString(), new ScanSettingData(MediaSizeName.SIZE_18X24.toString(),
							   R.string.txid_scan_b_originalsize_list_size_18x24, R.raw.icon_paperorient_orijinalport,
							   R.string.txid_scan_f_box_size_18x24));
					 put(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
							 new ScanSettingData(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
									 R.string.txid_scan_b_originalsize_list_size_18x24_landscape, R.raw.icon_paperorient_oriinalland,
									 R.string.txid_scan_f_box_size_18x24_landscape));

					 put(MediaSizeName.C.toString(), new ScanSettingData(MediaSizeName.C.toString(),
							   R.string.txid_scan_b_originalsize_list_c, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_c));

					 put(MediaSizeName.C_LANDSCAPE.toString(),
							   new ScanSettingData(MediaSizeName.C_LANDSCAPE.toString(),
									   R.string.txid_scan_b_originalsize_list_c_landscape, R.raw.icon_paperorient_oriinalland,
									   R.string.txid_scan_f_box_c_landscape));

					 put(MediaSizeName.SIZE_12X18.toString(), new ScanSettingData(MediaSizeName.SIZE_12X18.toString(),
							   R.string.txid_scan_b_originalsize_list_size_12x18, R.raw.icon_paperorient_orijinalport,
							   R.string.txid_scan_f_box_size_12x18));
					 put(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
							 new ScanSettingData(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
									 R.string.txid_scan_b_originalsize_list_size_12x18_landscape, R.raw.icon_paperorient_oriinalland,
									 R.string.txid_scan_f_box_size_12x18_landscape));

					 put(MediaSizeName.SIZE_11X17.toString(), new ScanSettingData(MediaSizeName.SIZE_11X17.toString(),
							   R.string.txid_scan_b_originalsize_list_size_11x17, R.raw.icon_paperorient_orijinalport,
							R.string.txid_scan_f_box_size_11x17));
					 put(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
							 new ScanSettingData(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
									 R.string.txid_scan_b_originalsize_list_size_11x17_landscape, R.raw.icon_paperorient_oriinalland,
									 R.string.txid_scan_f_box_size_11x17_landscape));

					 put(MediaSizeName.NA_9X12_ENVELOPE.toString(),
							  new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE.toString(),
								  R.string.txid_scan_b_originalsize_list_na_9x12_envelope, R.raw.icon_paperorient_orijinalport,
								  R.string.txid_scan_f_box_na_9x12_envelope));
							  put(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),
										  R.string.txid_scan_b_originalsize_list_na_9x12_envelope_landscape, R.raw.icon_paperorient_oriinalland,
										  R.string.txid_scan_f_box_na_9x12_envelope_landscape));

					 put(MediaSizeName.NA_LEGAL.toString(), new ScanSettingData(MediaSizeName.NA_LEGAL.toString(),
							   R.string.txid_scan_b_originalsize_list_na_legal, R.raw.icon_paperorient_orijinalport,
							   R.string.txid_scan_f_box_na_legal));
					 put(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
							 new ScanSettingData(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
									 R.string.txid_scan_b_originalsize_list_na_legal_landscape, R.raw.icon_paperorient_oriinalland,
									 R.string.txid_scan_f_box_na_legal_landscape));

					 put(MediaSizeName.MEXICO_OFICIO.toString(),
							 new ScanSettingData(MediaSizeName.MEXICO_OFICIO.toString(),
									 R.string.txid_scan_b_originalsize_list_mexico_oficio, R.raw.icon_paperorient_orijinalport,
									 R.string.txid_scan_f_box_mexico_oficio));
					 put(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
							 new ScanSettingData(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
									 R.string.txid_scan_b_originalsize_list_mexico_oficio_landscape, R.raw.icon_paperorient_oriinalland,
									 R.string.txid_scan_f_box_mexico_oficio_landscape));

					 put(MediaSizeName.NA_LETTER.toString(), new ScanSettingData(MediaSizeName.NA_LETTER.toString(),
							   R.string.txid_scan_b_originalsize_list_na_letter, R.raw.icon_paperorient_orijinalport,
							   R.string.txid_scan_f_box_na_letter));
					 put(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
							 new ScanSettingData(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
									 R.string.txid_scan_b_originalsize_list_na_letter_landscape, R.raw.icon_paperorient_oriinalland,
									 R.string.txid_scan_f_box_na_letter_landscape));

				}
			};
			// @formatter:on
		}
	}

	/*
	 * Builds the original-size map of a standard (not wide) machine for the current destination:
	 * auto, mixed, custom and the regular sizes up to A3 and 12x18. As in the wide table,
	 * destinations other than Japan and Europe list the inch-based sizes first. Sizes without a
	 * box text of their own show their list text on the tile.
	 */
	private void initDestOriginalSize() {
		// @formatter:off
		this.mAllOriginalSizeMap = new LinkedHashMap<String, ScanSettingData>() {
			{
				// Replaces any earlier map with AUTO, MIXED and the two custom entries, so these
				// come first for every destination. The two groups built below are appended after
				// them.
				put(MediaSizeName.AUTO.toString(), new ScanSettingData(MediaSizeName.AUTO.toString(), R.string.txid_scan_b_set_scan_size_menu_auto_detect_same, -1));
				put(MediaSizeName.MIXED.toString(), new ScanSettingData(MediaSizeName.MIXED.toString(), R.string.txid_scan_b_set_scan_size_menu_auto_detect_mixed, -1));
				put(MediaSizeName.CUSTOM_SIZE.toString(), new ScanSettingData(MediaSizeName.CUSTOM_SIZE.toString(), -1, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.CUSTOM_LANDSCAPE.toString(),
						new ScanSettingData(MediaSizeName.CUSTOM_LANDSCAPE.toString(), -1, R.raw.icon_paperorient_oriinalland));
			}
		};
		// The inch-based sizes.
		LinkedHashMap<String, ScanSettingData> inchSizes = new LinkedHashMap<String, ScanSettingData>() {
			{
				// Inch group, running from 12x18 down to letter. It is kept as a separate map so
				// it can be appended before or after the metric group.
				put(MediaSizeName.SIZE_12X18.toString(), new ScanSettingData(MediaSizeName.SIZE_12X18.toString(),
					R.string.txid_scan_b_originalsize_list_size_12x18, R.raw.icon_paperorient_orijinalport,
					R.string.txid_scan_f_box_size_12x18));
				put(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_12x18_landscape, R.raw.icon_paperorient_oriinalland,
					R.string.txid_scan_f_box_size_12x18_landscape));

				put(MediaSizeName.SIZE_11X17.toString(), new ScanSettingData(MediaSizeName.SIZE_11X17.toString(),
					R.string.txid_scan_b_originalsize_list_size_11x17, R.raw.icon_paperorient_orijinalport,
					R.string.txid_scan_f_box_size_11x17));
				put(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_11x17_landscape, R.raw.icon_paperorient_oriinalland,
					R.string.txid_scan_f_box_size_11x17_landscape));

				put(MediaSizeName.NA_LEGAL.toString(), new ScanSettingData(MediaSizeName.NA_LEGAL.toString(),
					R.string.txid_scan_b_originalsize_list_na_legal, R.raw.icon_paperorient_orijinalport,
					R.string.txid_scan_f_box_na_legal));
				put(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_na_legal_landscape, R.raw.icon_paperorient_oriinalland,
					R.string.txid_scan_f_box_na_legal_landscape));

				put(MediaSizeName.SIZE_8HX13.toString(), new ScanSettingData(MediaSizeName.SIZE_8HX13.toString(),
					R.string.txid_scan_b_originalsize_list_size_8hx13, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SIZE_8HX13_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_8HX13_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_8hx13_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.SIZE_8HX12.toString(), new ScanSettingData(MediaSizeName.SIZE_8HX12.toString(),
					R.string.txid_scan_b_originalsize_list_size_8hx12, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SIZE_8HX12_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_8HX12_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_8hx12_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.SIZE_8QX14.toString(), new ScanSettingData(MediaSizeName.SIZE_8QX14.toString(),
					R.string.txid_scan_b_originalsize_list_size_8qx14, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SIZE_8QX14_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_8QX14_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_8qx14_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.SIZE_8QX13.toString(), new ScanSettingData(MediaSizeName.SIZE_8QX13.toString(),
					R.string.txid_scan_b_originalsize_list_size_8qx13, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SIZE_8QX13_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_8QX13_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_8qx13_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.SIZE_8X13.toString(), new ScanSettingData(MediaSizeName.SIZE_8X13.toString(),
					R.string.txid_scan_b_originalsize_list_size_8x13, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SIZE_8X13_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_8X13_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_8x13_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.SIZE_8X10H.toString(), new ScanSettingData(MediaSizeName.SIZE_8X10H.toString(),
					R.string.txid_scan_b_originalsize_list_size_8x10h, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SIZE_8X10H_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_8X10H_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_8x10h_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.SIZE_9HX11.toString(), new ScanSettingData(MediaSizeName.SIZE_9HX11.toString(),
					R.string.txid_scan_b_originalsize_list_size_9hx11, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SIZE_9HX11_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_9HX11_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_9hx11_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.NA_LETTER.toString(), new ScanSettingData(MediaSizeName.NA_LETTER.toString(),
					R.string.txid_scan_b_originalsize_list_na_letter, R.raw.icon_paperorient_orijinalport,
					R.string.txid_scan_f_box_na_letter));
				put(MediaSizeName.NA_LETTER_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_na_letter_landscape, R.raw.icon_paperorient_oriinalland,
					R.string.txid_scan_f_box_na_letter_landscape));
			}
		};
		// ISO, JIS and the other metric sizes.
		LinkedHashMap<String, ScanSettingData> metricSizes = new LinkedHashMap<String, ScanSettingData>() {
			{
				// Metric group, from A3 down to the envelope sizes.
				put(MediaSizeName.ISO_A3.toString(), new ScanSettingData(MediaSizeName.ISO_A3.toString(),
					R.string.txid_scan_b_originalsize_list_iso_a3, R.raw.icon_paperorient_orijinalport,
					R.string.txid_scan_f_box_iso_a3));
				put(MediaSizeName.ISO_A3_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_iso_a3_landscape, R.raw.icon_paperorient_oriinalland,
					R.string.txid_scan_f_box_iso_a3_landscape));

				put(MediaSizeName.ISO_A4.toString(), new ScanSettingData(MediaSizeName.ISO_A4.toString(),
					R.string.txid_scan_b_originalsize_list_iso_a4, R.raw.icon_paperorient_orijinalport,
					R.string.txid_scan_f_box_iso_a4));
				put(MediaSizeName.ISO_A4_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_iso_a4_landscape, R.raw.icon_paperorient_oriinalland,
					R.string.txid_scan_f_box_iso_a4_landscape));

				put(MediaSizeName.ISO_A5.toString(), new ScanSettingData(MediaSizeName.ISO_A5.toString(),
					R.string.txid_scan_b_originalsize_list_iso_a5, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.ISO_A5_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.ISO_A5_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_iso_a5_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.JIS_B4.toString(), new ScanSettingData(MediaSizeName.JIS_B4.toString(),
					R.string.txid_scan_b_originalsize_list_jis_b4, R.raw.icon_paperorient_orijinalport,
					R.string.txid_scan_f_box_jis_b4));
				put(MediaSizeName.JIS_B4_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_jis_b4_landscape, R.raw.icon_paperorient_oriinalland,
					R.string.txid_scan_f_box_jis_b4_landscape));

				put(MediaSizeName.JIS_B5.toString(), new ScanSettingData(MediaSizeName.JIS_B5.toString(),
					R.string.txid_scan_b_originalsize_list_jis_b5, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.JIS_B5_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.JIS_B5_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_jis_b5_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.SRA3.toString(), new ScanSettingData(MediaSizeName.SRA3.toString(),
					R.string.txid_scan_b_originalsize_list_sra3, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SRA3_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SRA3_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_sra3_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.SRA4.toString(), new ScanSettingData(MediaSizeName.SRA4.toString(),
					R.string.txid_scan_b_originalsize_list_sra4, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SRA4_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SRA4_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_sra4_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.SIZE_8K.toString(), new ScanSettingData(MediaSizeName.SIZE_8K.toString(),
					R.string.txid_scan_b_originalsize_list_size_8k, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.SIZE_8K_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.SIZE_8K_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_size_8k_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.YOH_4_ENV.toString(), new ScanSettingData(MediaSizeName.YOH_4_ENV.toString(),
					R.string.txid_scan_b_originalsize_list_yoh_4_env, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.YOH_4_ENV_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.YOH_4_ENV_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_yoh_4_env_landscape, R.raw.icon_paperorient_oriinalland));

				put(MediaSizeName.YOH_CHOU_3_ENV.toString(), new ScanSettingData(MediaSizeName.YOH_CHOU_3_ENV.toString(),
					R.string.txid_scan_b_originalsize_list_yoh_chou_3_env, R.raw.icon_paperorient_orijinalport));
				put(MediaSizeName.YOH_CHOU_3_ENV_LANDSCAPE.toString(), new ScanSettingData(MediaSizeName.YOH_CHOU_3_ENV_LANDSCAPE.toString(),
					R.string.txid_scan_b_originalsize_list_yoh_chou_3_env_landscape, R.raw.icon_paperorient_oriinalland));
			}
		};
		// @formatter:on
		if (!"japan".equals(this.mDestination) && !"europe".equals(this.mDestination)) {
			// LinkedHashMap.putAll appends in the source map's order, and the two groups share no
			// keys, so this choice alone decides which group appears first. Example: a
			// "north_america" destination gets 12x18 right after the custom entries, while "japan"
			// gets A3 there.
			this.mAllOriginalSizeMap.putAll(inchSizes);
			this.mAllOriginalSizeMap.putAll(metricSizes);
		} else {
			this.mAllOriginalSizeMap.putAll(metricSizes);
			this.mAllOriginalSizeMap.putAll(inchSizes);
		}
	}

	/**
	 * Resets each supported list to an empty list and several range objects to null before init
	 * refills them, so values from an earlier init do not remain. The size list in particular must
	 * start empty, because setSupportedOriginalSizeList only appends to it. Defaults, factory
	 * values and selections are not touched here.
	 */
	private void initSupportedList() {
		mSupportedColorLabelList = new ArrayList<>();
		mSupportedFileSettingLabelList = new ArrayList<>();
		mSupportedSideLabelList = new ArrayList<>();
		mSupportedPreviewLabelList = new ArrayList<>();
		mSupportedResolutionLabelList = new ArrayList<>();
		mSupportedOriginalSizeLabelList = new ArrayList<>();
		mSupportedPdfTypeLabelList = new ArrayList<>();
		mSupportedHighCompressionHighqualityModeList = new ArrayList<>();
		mIsPdfAOnly = false;
		mIsHighCompPdf = false;
		mSupportedOriginalOrientationList = new ArrayList<>();
		// init later replaces this placeholder with whatever the device reports for the file name.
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
		mSupportedDivideSetting = null;
		mSupportedScanStampList = new ArrayList<>();
		mSupportedEncPasswordLen = null;
		mSupportedDocSecPasswordLen = null;
		mSupportedOriginalReverseOrientationList = new ArrayList<>();
		mSupportedMirrorImageList = new ArrayList<>();
		mSupportedNegativePositiveReversalList = new ArrayList<>();
		mSupportedOriginalSizeCustomVerticalAutoDetectList = new ArrayList<>();
	}

	/**
	 * Loads the device capabilities, builds the supported lists, factory values and defaults, then
	 * applies the defaults through setDefSetting. Colours come before sizes because the
	 * wide-machine test needs the drawing colour. Sizes come before the PDF types and orientations
	 * because those read the supported size list. Orientation comes before reverse orientation,
	 * which appends to the orientation list. A null destination is treated as "japan".
	 */
	public void init(ScanSsdk scanSsdk, String destination) {


		Logger.i(CNAME, "[BOOTLOG] ### Seq-20 ###");

		/*
		 * Get DataHolder
		 */
		ScanConfigDataHolder confDataHlder = MediaAppApplication.getIns().getScanFacade().getScanConfigDataHolder();
		/*
		 * Conf Data
		 */
		mCompressionMonochrome = confDataHlder.getCompressionMonochrome();
		// The config values are copied first. mBlankPageSensitivityLevel has to be set before
		// setSupportedOcrSetting runs below, because that method matches the supported levels
		// against it.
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
		// Only the presence of SCAN_AND_STORE_MEDIA matters. This method only ever sets the flag
		// to true.
		if (jobModeList != null && jobModeList.size() > 0
				&& jobModeList.contains(JobMode.SCAN_AND_STORE_MEDIA)) {
			mIsSupportScanAndStoreMedia = true;
		}
		/*
		 * Color Type 
		 */
		List<ScanRequestAttribute> supportColorList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(ScanColor.class);
		// getSupportedList keeps catalogue order. The factory colour is black-and-white text/line
		// art when the device supports it. Otherwise it is the black-and-white text entry from the
		// catalogue, used even if the device did not report it.
		mSupportedColorLabelList = getSupportedList(supportColorList, mAllColorList);
		mFctScanColor = getFactorySetting(ScanColor.MONOCHROME_TEXT_LINEART, mSupportedColorLabelList);
		if (mFctScanColor == null) {
			mFctScanColor = searchScanSettingData(mAllColorList,
					ScanColor.MONOCHROME_TEXT.toString());
		}
		/*
		 * Original Size
		 */
		List<String> supportSizeList = (List<String>) scanSsdk.getSupportedAttributeValues(OriginalSize.class);
		// Only the first init builds the size map, and only then is the destination recorded.
		if (mAllOriginalSizeMap == null) {
			mDestination = (destination == null) ? "japan" : destination;

			// A wide machine (A1 sizes and the drawing colour mode) gets the wide size table, any
			// other the standard one; the supported sizes below narrow it to what the device reports.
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

		// Filters the size map by the device list and picks the factory size. This has to run
		// before anything that calls isWideMachine or getIsSupportSizeA3, since both read the
		// supported size list.
		setSupportedOriginalSizeList(supportSizeList);

		/**
		 * FileName
		 */
		FileSettingSupported supportSetting = (FileSettingSupported) scanSsdk
				.getSupportedAttributeValues(FileSetting.class);
		// supportSetting and its format list are used without a null check, so the device must
		// report a FileSettingSupported here.
		List<FileSetting.FileFormat> supprtFileFormatList = supportSetting.getFileFormatList();
		setSupportedFileSettingList(supprtFileFormatList);
		// file name
		MaxLengthSupported supportedFileName = supportSetting.getSupportedFileName();
		setSupportedFileNameLen(supportedFileName);
		// These two are stored as the device reports them and may be null; defSetUp handles both
		// null cases.
		mSupportedFileTimeStampList = supportSetting.getSupportedNameTime();
		mSupportedStartNo = supportSetting.getSupportedStartNo();
		/*
		 * Side
		 */
		List<ScanRequestAttribute> supportSideList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(OriginalSide.class);
		mSupportedSideLabelList = getSupportedList(supportSideList, mAllSideList);
		// One-sided is the factory side, with the catalogue entry as the fallback, as for colour.
		mFctSide = getFactorySetting(OriginalSide.ONE_SIDE, mSupportedSideLabelList);
		if (mFctSide == null) {
			mFctSide = searchScanSettingData(mAllSideList, OriginalSide.ONE_SIDE.toString());
		}
		/*
		 * Preview
		 */
		List<OriginalPreview> supportPreviewList = (List<OriginalPreview>) scanSsdk
				.getSupportedAttributeValues(OriginalPreview.class);
		// setSupportedPreviewList also sets the factory preview, OFF when available.
		setSupportedPreviewList(supportPreviewList);
		/**
		 * Resolution
		 */
		List<ScanRequestAttribute> supportResolutionList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(ScanResolution.class);
		mSupportedResolutionLabelList = getSupportedList(supportResolutionList,
				mAllResolutionList);
		// 200 dpi is the factory resolution, taken from the catalogue when the device does not
		// list it.
		mFctResolution = getFactorySetting(ScanResolution.DPI_200, mSupportedResolutionLabelList);
		if (mFctResolution == null) {
			mFctResolution = searchScanSettingData(mAllResolutionList, ScanResolution.DPI_200.toString());
		}

		// PDF type
		PdfSettingSupported pdfSetting = (PdfSettingSupported) scanSsdk.getSupportedAttributeValues(PdfSetting.class);
		// Runs after the size list is filled, because it checks for A2 sizes and for a wide
		// machine to pick the high-compression feedback text.
		setSupportedPdfType(pdfSetting);
		/*
		 * Original Orientaion
		 */
		List<ScanRequestAttribute> supportOriginalOrientationList = (List<ScanRequestAttribute>) scanSsdk
				.getSupportedAttributeValues(OriginalOrientation.class);
		mSupportedOriginalOrientationList = getSupportedList(supportOriginalOrientationList,
				mAllOriginalOrientationList);
		// The factory orientation depends on A3 support: readable when A3 is supported, unreadable
		// otherwise.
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
		// Scan method and output exit have no factory fields; their defaults are chosen further
		// down, after the filters.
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
		// setSupportedOcrList takes OFF as the default when it is supported, otherwise the first
		// supported value.
		setSupportedOcrList(supportOcrList);

		// OcrSetting
		OcrSettingSupported supportOcrSettingList = (OcrSettingSupported) scanSsdk
				.getSupportedAttributeValues(OcrSetting.class);
		setSupportedOcrSetting(supportOcrSettingList);
		// mIsEnableOcr starts as whether OCR ON is supported. changeResolutionEnable later
		// rewrites it from the selected resolution and high-compression support.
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
			// With a step of "0.1" the default magnification string is "100.0"; with any other
			// step, or no magnification report, it is "100". changePdfSettingEnable,
			// changePdfTypeEnable and changeOriginalSizeEnableCheck compare values with this
			// string by equals, so "100" and "100.0" count as different.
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

		// Magnification counts as enabled whenever the device reports a magnification range at
		// all.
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
		// A null dropout list is replaced by an empty one, so getDropoutColorLabelList does not
		// return null after init.
		if(mSupportedDropoutColorList == null){
			mSupportedDropoutColorList = new ArrayList<DropoutColor>();
		}
		//DropoutColorSetting
		DropoutColorSettingSupported dropColorSetting = (DropoutColorSettingSupported) scanSsdk
				.getSupportedAttributeValues(DropoutColorSetting.class);

		// Without a DropoutColorSetting report, the erase colour list stays as the empty list from
		// initSupportedList.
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
		// Has to run after the orientation list is built, because it appends the reverse
		// orientation entries to that list.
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
			// The default custom size depends on the machine class and on "north_america" against
			// any other destination. Each value is clamped to the device's custom range with
			// getLimitValue; when a range is null the literal is kept as it is.
			if("north_america".equals(mDestination)){
				mDefSizeInputXRange = getLimitValue("559", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("864", getSupportedCustomYRange(), 2);
			}else{
				mDefSizeInputXRange = getLimitValue("594", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("841", getSupportedCustomYRange(), 2);
			}
		}else if(getIsSupportSizeA3()){
			// Machines with A3 support use a pair with X smaller than Y; the remaining machines
			// below use a pair with X larger than Y.
			if("north_america".equals(mDestination)){
				mDefSizeInputXRange = getLimitValue("216", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("279", getSupportedCustomYRange(), 2);
			}else{
				mDefSizeInputXRange = getLimitValue("210", getSupportedCustomXRange(), 2);
				mDefSizeInputYRange = getLimitValue("297", getSupportedCustomYRange(), 2);
			}
		}else{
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
		// mFctFileSetting is set only when the multi-page PDF entry is supported, so the default
		// file setting can be null. changeColorSettingEnableCheck and changeOcrSettingEnableCheck
		// skip their work on a null file setting.
		mDefFileSetting = mFctFileSetting;
		mDefMultiPageFormat = mFctMultiPageFormat;
		mDefSide = mFctSide;
		mDefPreview = mFctPreview;
		mDefResolution = mFctResolution;
		mDefOriginalSize = mFctOriginalSize;
		mDefPdfType = mFctPdfType;
		mDefHighCompressionPdfHighqualityMode = mFctHighCompressionPdfHighqualityMode;
		mDefOriginalOrientation = mFctOriginalOrientation;
		// The default file name is an empty string.
		mDefFileName = new String();
		// The default magnification uses the string chosen above, with no magnification size.
		mDefMagnification = new Magnification(mDefMagnificationValue);
		mDefMagnificationSize = null;
		// NORMAL and TOP are the preferred defaults, taken from the catalogue when the device does
		// not list them.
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
		// Manual density starts at 0. The erase settings start null, and the same-input flag for
		// erase border starts true.
		mDefManualDensity = new ManualDensity(0);
		mDefEraseCenterSetting = null;
		mDefEraseBorderInputSame = true;
		mDefEraseBorderSetting = null;
		mDefSingleSideDualSideMix = SingleSideDualSideMix.OFF;
		mDefDropoutColor = DropoutColor.OFF;
		// defSetUp has to run before setDefSetting, which copies every default into the
		// selections.
		defSetUp();

		this.setDefSetting();
		Logger.i(CNAME, "[BOOTLOG] ### Seq-24 ###");
	}

	// サポートリストが得られなかった項目に既定値を設定する
	private void defSetUp() {
		// Each empty or null supported list gets a fixed fallback default. Where the list has
		// values, the setSupported methods already picked a default, and it is left alone here.
		if (mSupportedOcrList == null || mSupportedOcrList.size() == 0) {
			mDefOcr = Ocr.OFF;
		}

		if (mSupportedOcrLangList == null || mSupportedOcrLangList.size() == 0) {
			// The same language rule as setSupportedOcrSetting, applied when the device gives no
			// language list.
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
			mDefEncryptionLevel = SecuredPdfSetting.EncryptionLevel.RC4_128BIT;
		}

		if (mSupportedDocumentSecurityList == null
			|| mSupportedDocumentSecurityList.size() == 0) {
			mDefDocumentSecurity = false;
		}

		if (mSupportedAllowPrintList == null
			|| mSupportedAllowPrintList.size() == 0) {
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

		// The per-sheet default is the device minimum parsed as an integer. The division check
		// default is false when the device allows false, otherwise the first reported value. An
		// empty check list leaves mDefDivisionCheck unchanged.
		if (mSupportedDivideSetting != null
			&& mSupportedDivideSetting.getSupportedPerSheets() != null
			&& mSupportedDivideSetting.getSupportedDivisionCheck() != null) {
			mDefPerSheets = Integer.valueOf(mSupportedDivideSetting
				.getSupportedPerSheets().getMinValue());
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

		// The time stamp default follows the same rule: false when false is allowed, else the
		// first reported value, and false when no list is reported.
		if (mSupportedFileTimeStampList != null) {
			if (mSupportedFileTimeStampList.contains(false)) {
				mDefFileNameTimeStamp = false;
			} else {
				mDefFileNameTimeStamp = mSupportedFileTimeStampList.get(0);
			}
		} else {
			mDefFileNameTimeStamp = false;
		}

		// The start number default is the device minimum as a string, or "0001" when no range is
		// reported.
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

		// An empty erase colour list is replaced by a fresh empty list; no default is stored for
		// it.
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
		// Wait for next original always defaults to false, whatever the device reports.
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
	 * Copies every default into the selection fields directly, bypassing the setters and their
	 * supported-list checks. It then runs the enable checks in a fixed order to bring the
	 * catalogue enabled flags and the dependent selections in line; the checks can change
	 * selections themselves, as changeColorToAutoDensity does with auto density. The
	 * continue-request set is cleared at the end, so changes made during the reset are not kept.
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
		// The file name starts flagged as wrong; only setIsFileNameWrong clears the flag.
		mIsFileNameWrong = true;
		mSelectedStartNo = mDefStartNo;
		mSelectedFileNameTimeStamp = mDefFileNameTimeStamp;
		mMagnification = mDefMagnification;
		mMagnificationSize = mDefMagnificationSize;
		mSelectedMethod = mDefMethod;
		mSelectedOutputExit = mDefOutputExit;
		mSelectedSkipBackSide = mDefSkipBackSide;
		mSelectedLastPageOneSided = mDefLastPageOneSided;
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
		// Every reset to defaults drops both passwords.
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
		mSelectedDropoutColorSetting = null;
		mSelectedOriginalReverseOrientation = mDefOriginalReverseOrientation;
		mSelectedMirrorImage = mDefMirrorImage;
		mSelectedNegativePositiveReversal = mDefNegativePositiveReversal;
		// Goes through the setter because on a wide machine it also selects the scan method; see
		// setWaitForNextOriginal.
		setWaitForNextOriginal(mDefWaitForNextOriginal);
		mSelectedOriginalSizeCustomVerticalAutoDetect =
			mDefOriginalSizeCustomVerticalAutoDetect;
		mSelectedThinPaper = mDefThinPaper;

		// The colour check runs first because it can change the file setting and PDF type that the
		// later PDF and resolution checks read.
		changeColorEnable(getSelectedColor());
		changePdfTypeEnable(getSelectedPdfType());
		changeResolutionEnable(getSelectedResolution());
		// changeResoEnableForMagnification runs here and again further down. The second run
		// re-evaluates the resolution flags after the OCR, PDF and resolution checks have changed
		// the selections those flags depend on.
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
		changeResoEnableForMagnification();
		changeSizeAutoEnable();
		changeMagnificationEnable(mMagnification);
		clearContinueRequestSet();
	}

	/**
	 * Reads the supported size list, so it gives UNREADABLE until that list is filled.
	 */
	private OriginalOrientation getOriginalOrientationFactoryDefault() {
		return getIsSupportSizeA3() ? OriginalOrientation.READABLE
			: OriginalOrientation.UNREADABLE;
	}

	/**
	 * Compares attributes by identity, so it matches the enum constant itself, and it scans to the
	 * end, so with several matches the last one wins. Returns null when the attribute is not in
	 * the list; callers answer that with a catalogue lookup.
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
	 * Walks the catalogue and keeps each entry whose attribute the device list contains, by
	 * equals. The result follows catalogue order and is empty, not null, when the device reports
	 * nothing. Example: a device list of DPI_600 and DPI_200 gives the 200 dpi entry before the
	 * 600 dpi one.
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
	 * Adds both entries of each supported format, since each pair shares one FileSetting object; a
	 * PDF-only device yields the single and multi-page PDF entries. The factory file setting is
	 * the multi-page PDF entry, found by its text id. The factory multi-page flag is always true.
	 */
	private void setSupportedFileSettingList(List<FileSetting.FileFormat> fileFormatList) {
		for (ScanSettingData data : mAllFileSettingList) {
			FileSetting fileSetting = FileSetting.class.cast(data
				.getScanRequestAttribute());
			if (fileFormatList.contains(fileSetting.getFileFormat())) {
				mSupportedFileSettingLabelList.add(data);
				if (data.getFeedbackTextResId() == R.string.txid_media_scn_t_file_mpdf) {
					mFctFileSetting = data;
				}
			}
		}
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
		// Returns 0 when no file name length is known.
		int rtn = 0;
		if (mSupportedFileNameLen != null) {
			rtn = mSupportedFileNameLen.getMaxLength();
		}

		return rtn;
	}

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
	 * The label list getters below return the supported list fields themselves, built in init;
	 * before the first init they return null.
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
		return mSupportedOcrList;
	}

	/**
	 * OCR言語のリストを返します。
	 * 
	 * @return OCR言語のリスト
	 */
	public List<OcrSetting.OcrLanguage> getOcrLangList() {
		return mSupportedOcrLangList;
	}

	public List<Boolean> getOmitBlankPageList() {
		return mSupportedOmitBlankPageList;
	}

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

	/**
	 * The password length limits are null when the device sends no secured PDF report.
	 */
	public MaxLengthSupported getEncPasswordLen() {
		return mSupportedEncPasswordLen;
	}

	public MaxLengthSupported getDocSecPasswordLen() {
		return mSupportedDocSecPasswordLen;
	}

	/**
	 * Holds the device list only when that list contains true; otherwise this is the empty list
	 * from initSupportedList.
	 */
	public List<Boolean> getDigitalSignaturePdfList() {
		return mSupportedDigitalSignaturePdfList;
	}

	public List<Divide> getDivideList() {
		return mSupportedDivideList;
	}

	/**
	 * Returns null when the device reported no divide setting, and the same holds for the division
	 * check list below.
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
	 * Keeps the catalogue order ON, OFF, and makes OFF the factory preview when it is supported.
	 * With no device list at all the factory preview is still OFF, but the supported list stays
	 * empty, so setSelectedPreview then accepts no value.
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
	 * Does nothing without a PdfSettingSupported report. The PDF type list then stays empty and no
	 * factory PDF type is set.
	 */
	private void setSupportedPdfType(PdfSettingSupported pdfSettingSupported) {
		if (pdfSettingSupported != null) {

			// highCompress is the catalogue entry itself, so changing its feedback text here
			// affects every later lookup of it. Machines that are neither wide nor list an A2 size
			// keep the plain high-compression text.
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

			// These lists are used without null checks, except the digital signature one, so the
			// device must report them.
			List<Boolean> pdfASupportedList = pdfSettingSupported.getSupportedPdfA();
			List<Boolean> highCompPdfSupportedList = pdfSettingSupported
					.getSupportedHighCompressionPdf();
			List<Boolean> highCompPdfHiqualityModeList = pdfSettingSupported
					.getSupportedHighCompressionPdfHighqualityMode();
			List<Boolean> DigSignPdfSupportedList = pdfSettingSupported
					.getSupportedDigitalSignaturePdf();

			// PDF/A only means the device reports PDF/A values and false is not among them, for
			// example a list holding only true.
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
			// Any non-empty high-compression list counts as support, whatever its values.
			if (highCompPdfSupportedList.size() != 0) {
				mIsHighCompPdf = true;
			}
			// With PDF/A only, every entry except pdfA is skipped; otherwise high compression is
			// skipped when it is unsupported. Example: a device with PDF/A values false and true
			// and no high compression gets pdfNormal and pdfA.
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
			// The digital signature list is kept only when it contains true. Otherwise the empty
			// list stays, and setIsDigitalSignaturePdf accepts no value.
			if (DigSignPdfSupportedList != null) {
				if (DigSignPdfSupportedList.contains(true)) {
					mSupportedDigitalSignaturePdfList = DigSignPdfSupportedList;
				}
			}
			// The factory high-quality mode is false.
			mFctHighCompressionPdfHighqualityMode = false;
		}
	}

	public List<Boolean> getsupportedHighCompressionHighqualityMode() {
		return mSupportedHighCompressionHighqualityModeList;
	}

	/**
	 * Walks the size map in display order and keeps each entry whose OriginalSize value the device
	 * lists, so the supported list follows the map's order. The AUTO key also becomes the factory
	 * size and sets the auto flag; the MIXED key only sets its flag. A null device list leaves the
	 * supported list empty.
	 */
	private void setSupportedOriginalSizeList(List<String> originalSizeList) {
		mIsSupportSizeAuto = false;
		mIsSupportSizeMixed = false;
		Iterator<Map.Entry<String, ScanSettingData>> it = mAllOriginalSizeMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, ScanSettingData> entry = it.next();
			OriginalSize size = new OriginalSize(entry.getKey());
			if (originalSizeList != null && originalSizeList.contains(size.getValue())) {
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
			// Each destination matches only one of the two landscape keys. If that size is not
			// supported either, the factory size stays null.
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
	 * This and the ON/OFF filters that follow share one pattern: keep the supported values in
	 * catalogue order and take OFF as the default when it is there. If only ON is supported, the
	 * default is not changed here, and defSetUp only fills it for an empty list.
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

	/**
	 * Unlike the other ON/OFF filters, this one falls back to the first supported value when OFF
	 * is missing, so a device with only ON gets ON as the default.
	 */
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
			if (mDefOcr == null && mSupportedOcrList.size() > 0) {
				mDefOcr = mSupportedOcrList.get(0);
			}
		}
	}

	/**
	 * Takes the device lists as they are, without a catalogue, so they keep the device's order and
	 * may be null.
	 */
	private void setSupportedOcrSetting(OcrSettingSupported ocrSettingSupported) {
		if (ocrSettingSupported != null) {
			mSupportedOcrLangList = ocrSettingSupported.getSupportedOcrLanguages();
			mSupportedOmitBlankPageList = ocrSettingSupported.getSupportedOmitBlankPages();
			mSupportedAutoFileNameList = ocrSettingSupported.getSupportedAutoFileNames();

			mSupportedBlankPageSensitivityLevelList = ocrSettingSupported
					.getSupportedBlankPageSensitivityLevels();

			// The loop runs over every language, so the preferred one wins wherever it sits.
			// Example: with a non-Japan OCR destination and the list JAPANESE, ENGLISH, the
			// default is ENGLISH. Without the preferred language the first reported one is used.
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
			// The default is false when false is supported. With only true reported, the default
			// is not set here.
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

			// Matches each level's value string against the string read from the config.
			if (mSupportedBlankPageSensitivityLevelList != null) {
				for (OcrSetting.BlankPageSensitivityLevel level : mSupportedBlankPageSensitivityLevelList) {
					if (level.getValue().equals(mBlankPageSensitivityLevel)) {
						mSelectedBlankPageSensitivityLevel = level;
					}
				}
			}
		}
	}

	/**
	 * Copies each device list as reported, then picks defaults. Encryption and document security
	 * default to false when allowed. The level prefers RC4 128-bit and printing prefers ALLOW,
	 * each falling back to the first reported value. Edit and copy default to true when allowed.
	 */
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
				// Collections.sort orders Boolean false before true, so these lists read false
				// then true afterwards. The default is true whenever true is present.
				Collections.sort(mSupportedAllowEditList);
				for (Boolean edit : mSupportedAllowEditList) {
					if (edit) {
						mDefAllowEdit = edit;
					}
				}
			}
			if (mSupportedAllowCopyAndExtractList != null) {
				Collections.sort(mSupportedAllowCopyAndExtractList);
				for (Boolean copy : mSupportedAllowCopyAndExtractList) {
					if (copy) {
						mDefAllowCopyAndExtract = copy;
					}
				}
			}
		}
	}

	/**
	 * Divide, scan stamp, auto density, erase centre and erase border below follow the OFF-default
	 * pattern of setSupportedSkipBackSideList.
	 */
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

	/**
	 * Besides the usual OFF default, when reverse ON is supported it appends readable_reverse and
	 * unreadable_reverse, each only if its plain orientation is supported. Example: a device that
	 * supports only READABLE gets readable_reverse but not unreadable_reverse.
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
	 * Mirror image, negative/positive reversal, vertical auto detect and thin paper below use the
	 * same OFF-default filter.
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
	 * For a numeric magnification it maps the value to a table row and may move the selected
	 * resolution; it then refreshes the enabled flag of every resolution entry. "fitting" or no
	 * magnification skips the move but still refreshes the flags. Standard machines drop the
	 * fraction first, so "66.9" is treated as 66 and lands in row 2. The magnification value must
	 * be a String.
	 */
	private int changeResoEnableForMagnification() {
		int ret = 0;

		if (getMagnification() != null && !((String) getMagnification().getValue()).equals("fitting")) {
			double mag;
			if (isWideMachine()) {
				mag = Double.valueOf((String) getMagnification().getValue());
			} else {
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
	 * Parses the selected resolution's value as an integer dpi, so a resolution must be selected.
	 * Low magnifications raise a lower resolution to that row's minimum and return 1. On standard
	 * machines rows 6 and 7 lower a higher resolution to 400 or 300 dpi and return 2. Example: 40
	 * % on a standard machine is row 1, so 200 dpi is raised to 300 dpi.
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
					// Only resolutions below 150 dpi are raised here, and they are raised to 150
					// dpi.
					if (reso < 150) {
						ScanSettingData data = searchScanSettingData(mAllResolutionList, R.string.txid_media_scn_f_fileresomenu_dpi_150);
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
					// Example: 250 % with 600 dpi selected drops the resolution to 400 dpi.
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
	 * Defaults to row 4, the 100 % row, for any value outside the listed ranges. That includes
	 * values below 25 or above 400 and, on wide machines, values in the gaps between ranges such
	 * as 37.45. Row 4 enables every resolution in both tables and moves none. Standard-machine
	 * callers pass whole numbers.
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
		// Applies the colour's file and PDF limits to the catalogue entries and moves the file
		// setting and PDF type when needed. The TIFF entry found is the multi-page TIFF one, by
		// text id: auto colour and the grey or colour modes disable it, black-and-white modes
		// enable it. High-compression PDF is disabled here for auto colour and black-and-white,
		// while for grey and colour changePdfSettingEnable decides. The method ends by syncing
		// auto density with the colour.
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
				// If multi-page TIFF was selected: when multi-page TIFF or high-compression PDF is
				// the default, it switches to multi-page PDF with normal PDF; otherwise it goes
				// back to the default file setting and PDF type.
				if (mTiffData == getSelectedFileSetting()) {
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

				// A selected high-compression PDF falls back to the normal PDF entry, found by its
				// text id.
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
		// With PDF/A only, normal and high-compression PDF are disabled and the field is set to
		// pdfA directly, so no setter runs and nothing is added to the continue set; the rest of
		// the method then treats pdfA as selected. Otherwise normal PDF is enabled and
		// changePdfSettingEnable decides high compression.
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

			// Refreshes 100 and 150 dpi against OCR and high compression before reacting to the
			// PDF type.
			setResolutionSettingEnableWithPdfSetting(dpi100Data);
			setResolutionSettingEnableWithPdfSetting(dpi150Data);

			// Selecting high-compression PDF disables auto colour and magnification and raises 100
			// or 150 dpi to 200 dpi. It also swaps auto colour for colour text/photo, turns
			// preview off and resets a non-default magnification. Any other type re-enables auto
			// colour and magnification.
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

				// Compares the two value objects with equals, so "100" and "100.0" count as
				// different; a magnification must be selected.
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
		// Disabling also resets the OCR selections to their defaults. In the other branch high
		// compression is only ever enabled, never disabled, and only for grey or colour modes with
		// preview OFF.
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
	 * Sets the high-compression entry's enabled flag from the current selections; the first
	 * blocking condition found disables it. It is enabled only with preview off, a colour other
	 * than auto or black-and-white, a resolution above 150 dpi, no PDF/A-only limit, device
	 * support for high compression and the default magnification. With no preview or no
	 * magnification selected, the flag is left unchanged.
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

			// The preview's value is cast to Boolean, and true blocks high compression.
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
		// Re-enables every colour entry before possibly disabling auto colour, so it also undoes
		// disables made by changePdfTypeEnable and changeColorSettingEnableCheckForJobStopped. It
		// returns early when no file setting is selected.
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


		// Auto colour is blocked only for PDF output with high compression selected; getPdfSetting
		// builds that flag from the selected PDF type.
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

		// Reads the selected file setting without a null check, so one must be selected. Outside
		// high-compression PDF it changes nothing, and the black-and-white entries keep whatever
		// flag they had.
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

	/**
	 * OCR設定が無効になる要因がある場合、無効にさせるためのメソッド
	 *
	 */
	public void changeOcrSettingEnableCheck() {
		// TIFF/JPEG output resets the OCR selections to their defaults; other formats leave them
		// alone.
		if (getSelectedFileSetting() != null  && getSelectedFileSetting().getScanRequestAttribute() != null) {
			FileSetting selectFileType = (FileSetting) getSelectedFileSetting().getScanRequestAttribute();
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
		// Does nothing while no OCR value is selected.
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
				setSelectedResolution(dpi200Data);
			}
		}
	}

	/**
	 * 暗号化レベル設定が無効になる要因がある場合、無効にさせるためのメソッド
	 *
	 */
	public void changeEncryptionLevelSettingEnableCheck() {
		// Keeps low-resolution printing and RC4 40-bit apart: with low-resolution printing the
		// 40-bit entry is disabled and a selected 40-bit level returns to the default, while any
		// other print setting enables it. The match compares the level's toString with the entry's
		// resource string.
		SecuredPdfSetting.AllowPrint printData = getSelectedAllowPrint();
		ScanSettingData rc4_40BitData = searchScanSettingData(mAllEncryptionLevelList,
				SecuredPdfSetting.EncryptionLevel.RC4_40BIT.toString());

		if (printData != null) {
			if (printData.equals(SecuredPdfSetting.AllowPrint.ALLOW_LOW_RESOLUTION)) {
				if (rc4_40BitData != null) {
					rc4_40BitData.setIsEnable(false);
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
		// Mirror of changeEncryptionLevelSettingEnableCheck: RC4 40-bit disables low-resolution
		// printing and returns a selected low-resolution value to the default print permission.
		// setSelectedEncryptionLevel calls this check and setSelectedAllowPrint calls the other,
		// so each change is re-checked from both sides.
		SecuredPdfSetting.EncryptionLevel eLv = getSelectedEncryptionLevel();
		ScanSettingData allowLowRes = searchScanSettingData(mAllAllowPrintList,
				SecuredPdfSetting.AllowPrint.ALLOW_LOW_RESOLUTION.toString());

		if (eLv != null) {
			if (eLv.equals(SecuredPdfSetting.EncryptionLevel.RC4_40BIT)) {
				if (allowLowRes != null) {
					allowLowRes.setIsEnable(false);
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
		// The method and orientation entries come from the catalogues, so their flags are set on
		// the catalogue objects even when the device does not list them. Leaving spread mode
		// re-enables the entries but does not restore selections changed while spread was chosen.
		ScanSettingData side = getSelectedSide();
		if (side != null) {
			ScanSettingData batch = searchScanSettingData(mAllScanMethodList, ScanMethod.BATCH.toString());
			ScanSettingData sadf = searchScanSettingData(mAllScanMethodList, ScanMethod.SADF.toString());
			ScanSettingData unRead = searchScanSettingData(mAllOriginalOrientationList, OriginalOrientation.UNREADABLE.toString());
			ScanSettingData unReadReverse = searchScanSettingData(mAllOriginalOrientationList,
					"unreadable_reverse");
			ScanSettingData readReverse = searchScanSettingData(mAllOriginalOrientationList,
					"readable_reverse");
			// MIXED is looked up in the supported list, so it is null on devices that do not
			// report mixed sizes.
			ScanSettingData mixed = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.MIXED.toString());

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
					if (selectedMethod.equals(batch) || selectedMethod.equals(sadf)) {
						ScanSettingData normal = searchScanSettingData(mAllScanMethodList, ScanMethod.NORMAL.toString());
						setSelectedMethod(normal);
					}
				}

				// 読み込む向きが読替不可の場合、読替可に戻す
				ScanSettingData selectedOriginalOrientation = getSelectedOriginalOrientation();
				if (selectedOriginalOrientation != null) {
					if (selectedOriginalOrientation.equals(unRead)) {
						ScanSettingData read = searchScanSettingData(mAllOriginalOrientationList, OriginalOrientation.READABLE.toString());
						setSelectedOriginalOrientation(read);
					}
				}
				// 裏面反転をOFFにする
				setSelectedOriginalReverseOrientation(OriginalReverseOrientation.OFF);

				// 見開き選択時->A3非対応機では混在は無効
				if (mixed != null) {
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
		// The default goes through setSelectedAutoDensity, which only accepts supported values.
		DropoutColor selectedDropoutColor = getSelectedDropoutColor();
		if (selectedDropoutColor == DropoutColor.ON) {
			setSelectedAutoDensity(mDefAutoDensity);
		}
	}

	/**
	 * 基準原稿サイズ混在を無効・有効にするチェックを行うメソッド
	 *
	 */
	public void changeOriginalSizeEnableCheck() {
		// Applies only to machines without A3 that list MIXED. Mixed stays selectable only at the
		// default magnification string with erase border and erase centre both OFF. Example: with
		// a default of "100", magnification "100" and both erase options OFF enable it, while "70"
		// disables it.
		ScanSettingData data = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.MIXED.toString());
		Magnification magnification = getMagnification();
		if (data != null && !getIsSupportSizeA3() && magnification != null) {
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
		// Matches on the feedback text id and scans the whole list, so the last match wins;
		// returns null when nothing matches. The list must not be null.
		ScanSettingData rtn = null;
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
		// Matches on the resource string with equals and tolerates a null or empty list, a null
		// key and null entries; the last match wins.
		ScanSettingData rtn = null;
		if (allList != null && allList.size() > 0) {
			for (ScanSettingData data : allList) {
				if (res != null && data != null && data.getResource().equals(res)) {
					rtn = data;
				}
			}
		}
		return rtn;
	}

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
		// Cast without a null check, so a colour must be selected.
		return (ScanColor) mSelectedColor.getScanRequestAttribute();
	}

	/**
	 * 選択されたカラー設定データを設定
	 *
	 * @param data 選択されたカラー設定データ
	 */
	public void setSelectedColor(ScanSettingData data) {
		// Only supported entries are taken. Any colour other than black-and-white text turns
		// dropout colour off and clears its setting, so dropout colour is kept only with that
		// mode. changeColorEnable then adjusts the file type, PDF type and auto density.
		if (data != null && mSupportedColorLabelList.contains(data)) {
			mSelectedColor = data;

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
		// Black-and-white text, text/line art, text/photo and drawing turn auto density ON. Every
		// other colour, including black-and-white photo, turns it OFF. The setter ignores values
		// the device does not support.
		if (data != null) {
			ScanColor selectColor = (ScanColor) data.getScanRequestAttribute();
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

		// Writes the multi-page flag, compression, file name, start number and time stamp onto the
		// selected entry's FileSetting and returns it, so a file setting must be selected.
		// Compression follows the first matching case. High-compression PDF uses the configured
		// method and level. Black-and-white uses the configured method unless it is NONE or JBIG2.
		// Grey or colour uses JPEG at the configured level unless NONE is configured.
		FileSetting fileSetting = (FileSetting) mSelectedFileSetting.getScanRequestAttribute();
		fileSetting.setMultiPageFormat(getSelectedMultiPageFormat());

		// Compares by identity with the catalogue entry, the same object that setSelectedPdfType
		// stores.
		if (mSelectedPdfType == searchScanSettingData(mAllPdfTypeList, "highCompressionPdf")) {
			fileSetting.setCompressionMethod(FileSetting.CompressionMethod.fromString(mCompressionMethodHighCompressionPdf));
			fileSetting.setCompressionLevel(FileSetting.CompressionLevel.fromString(mCompressionLevelHighCompressionPdf));

		} else if (isMonochrome()) {
			if (ScanConfigDataHolder.CompressionMono.NONE.getValue().equals(mCompressionMonochrome)
					|| ScanConfigDataHolder.CompressionMono.JBIG2.getValue().equals(mCompressionMonochrome)) {
				fileSetting.setCompressionMethod(null);
			} else {
				fileSetting.setCompressionMethod(FileSetting.CompressionMethod.fromString(mCompressionMonochrome));
			}
			fileSetting.setCompressionLevel(null);

		} else if (isGrayscaleFullcolor()) {
			if (ScanConfigDataHolder.CompressionGrayFullcolor.NONE.getValue().equals(mCompressionGrayscaleFullcolor)) {
				fileSetting.setCompressionMethod(null);
				fileSetting.setCompressionLevel(null);
			} else {
				fileSetting.setCompressionMethod(FileSetting.CompressionMethod.JPEG);
				fileSetting.setCompressionLevel(FileSetting.CompressionLevel.fromString(mCompressionGrayscaleFullcolor));
			}
		}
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
		// Switching to TIFF/JPEG resets the PDF type, high-quality mode, secured PDF, digital
		// signature and OCR through initPdfSetting, since those are PDF options.
		if (data != null && mSupportedFileSettingLabelList.contains(data)) {
			mSelectedFileSetting = data;

			if (FileSetting.FileFormat.TIFF_JPEG.toString().equals(mSelectedFileSetting.getResource())) {
				initPdfSetting();
			}
			changeColorSettingEnableCheck();
			addContinueRequestSet(getSelectedFileSettingValue());
		}
	}

	/*
	 * PDF設定に関する見直し処理
	 * */
	private void initPdfSetting() {
			// Each step goes through its setter, so defaults the device does not support are
			// skipped and the dependent checks run.
			setSelectedPdfType(mDefPdfType);
			setSelectedHighCompressionHighqualityMode(mDefHighCompressionPdfHighqualityMode);
			resetSecuredPdfSetting();
			setIsDigitalSignaturePdf(false);
			resetOcrSetting();
	}

	private boolean isMonochrome() {
		// Five black-and-white modes; needs a selected colour.
		ScanColor selectColor = (ScanColor) (getSelectedColor().getScanRequestAttribute());
		return (ScanColor.MONOCHROME_TEXT == selectColor || ScanColor.MONOCHROME_TEXT_PHOTO == selectColor
				|| ScanColor.MONOCHROME_TEXT_LINEART == selectColor || ScanColor.MONOCHROME_PHOTO == selectColor || ScanColor.MONOCHROME_DRAWING == selectColor);
	}

	private boolean isMonochrome(ScanSettingData colorData) {
		boolean isMonochrome;
		// Null-safe variant used for catalogue entries; a null entry or attribute counts as not
		// black-and-white.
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
		// Counts auto colour together with grey and the colour modes, so
		// getSelectedFileSettingValue gives auto colour the grey/colour compression.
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
		// Re-runs the spread check after storing, which may change the scan method and
		// orientation.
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
		// Preview ON blocks high-compression PDF, so the PDF flag is refreshed.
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
		// changeResolutionEnable runs with the new value and may reset OCR for 100 or 150 dpi.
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
		// Builds a fresh PdfSetting on every call. High-quality mode is set only with high
		// compression, and that branch unboxes the selected mode, so that Boolean must be set
		// then. With no PDF type selected, the object keeps its constructor values and the
		// signature flag is not copied.
		PdfSetting pdfSetting = new PdfSetting();
		ScanSettingData data = getSelectedPdfType();
		if (data != null) {
			String resource = data.getResource();
			if (resource.equals("highCompressionPdf")) {
				pdfSetting.setHighCompressionPdf(true);
				if (mSelectedHighConmpressionHighqualityMode) {
					pdfSetting.setHighCompressionPdfHighqualityMode(true);
				}
			} else if (resource.equals("pdfA")) {
				pdfSetting.setPdfA(true);
			}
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
		// Order matters here: changePdfTypeEnable may change resolution, colour, preview and
		// magnification before changeColorSettingEnableCheck recomputes the colour flags from the
		// new PDF setting.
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
		// Only values the device reported are stored. The list is empty when the device gave none,
		// and then the mode never changes.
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
		// Accepted only when the device list holds the value. When the device does not report true
		// the list is empty, and even false is ignored.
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
		// Builds a new OriginalSize from the selected entry's resource string, so a size must be
		// selected.
		OriginalSize size = new OriginalSize(mSelectedOriginalSize.getResource());
		return size;
	}

	/**
	 * 選択された基準原稿サイズを設定
	 *
	 * @param data 選択された基準原稿サイズ
	 */
	public void setSelectedOriginalSize(ScanSettingData data) {
		// On wide machines changeSizeAutoEnable then locks the orientation to readable for AUTO or
		// an auto-detected custom size.
		if (mSupportedOriginalSizeLabelList.contains(data)) {
			mSelectedOriginalSize = data;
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
		// Null and the two reverse entries are refused whatever the supported list holds; reverse
		// reading is set with setSelectedOriginalReverseOrientation instead.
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
		// Stored without validation. The whole FileSetting is recorded again so the change reaches
		// the continue set, which needs a selected file setting.
		mSelectedMultiPageFormat = select;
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
		// A null name is stored but nothing is recorded. A non-null name records the size and both
		// custom dimensions, built from the current strings.
		mCustomSizeName = sizeName;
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
		// The same recording rule applies to the X and Y setters, each recording only its own
		// dimension.
		mCustomSizeXRange = range;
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

	public OriginalSizeCustomVertical getCustomYValue() {
		OriginalSizeCustomVertical value = new OriginalSizeCustomVertical(
				getCustomSizeYRange());
		return value;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String fileName) {
		// Not validated here. The whole FileSetting is recorded again so the new name reaches the
		// continue set, which needs a selected file setting.
		mFileName = fileName;
		addContinueRequestSet(getSelectedFileSettingValue());
	}

	public boolean getIsFileNameWrong() {
		return mIsFileNameWrong;
	}

	public void setIsFileNameWrong(boolean isFileNameWrong) {
		this.mIsFileNameWrong = isFileNameWrong;
	}

	public String getSelectedStartNo() {
		return mSelectedStartNo;
	}

	public void setSelectedStartNo(String data) {
		// Start number and time stamp are stored without checks and without a continue-set entry;
		// they reach the request through getSelectedFileSettingValue.
		mSelectedStartNo = data;
	}

	public Boolean getSelectedFileNameTimeStamp() {
		return mSelectedFileNameTimeStamp;
	}

	public void setSelectedFileNameTimeStamp(Boolean data) {
		mSelectedFileNameTimeStamp = data;
	}

	/**
	 * Get the magnification property.
	 * 
	 * @return the magnification
	 */
	public Magnification getMagnification() {
		return mMagnification;
	}

	/**
	 * Set the magnification property, this also updates the PDF, magnification,
	 * original size and resolution enable states.
	 * 
	 * @param magnification
	 *            the magnification to set
	 * @return the result of the resolution enable update for magnification
	 */
	public int setMagnification(Magnification magnification) {
		// Stores without validation and records the value. It then refreshes high-compression PDF,
		// the wide AUTO size flag and the mixed size flag, and finally the resolution, whose
		// change code it returns. The argument must not be null on a wide machine, because
		// changeMagnificationEnable reads its value there.
		this.mMagnification = magnification;
		addContinueRequestSet(getMagnification());
		changePdfSettingEnable();
		changeMagnificationEnable(magnification);
		changeOriginalSizeEnableCheck();
		return changeResoEnableForMagnification();
	}

	/**
	 * Get the magnification size.
	 * 
	 * @return the magnification size.
	 */
	public MagnificationSize getMagnificationSize() {
		return mMagnificationSize;
	}

	/**
	 * Set magnification size value.
	 * 
	 * @param magnificationSize
	 *            magnification size value to set
	 */
	public void setMagnificationSize(MagnificationSize magnificationSize) {
		// Null clears the selection without touching the continue set.
		this.mMagnificationSize = magnificationSize;
		if (magnificationSize != null) {
			addContinueRequestSet(magnificationSize);
		}
	}

	/**
	 * Reset the magnification setting to its default values.
	 */
	public void resetMagnificationSetting() {
		setMagnification(mDefMagnification);
		setMagnificationSize(mDefMagnificationSize);
	}

	/**
	 * Get selected scan method.
	 * 
	 * @return selected scan method.
	 */
	public ScanSettingData getSelectedMethod() {
		return mSelectedMethod;
	}

	/**
	 * Get selected scan method.
	 * 
	 * @return selected scan method.
	 */
	public ScanMethod getSelectedMethodValue() {
		return (ScanMethod) mSelectedMethod.getScanRequestAttribute();
	}

	/**
	 * Set scan method.
	 * 
	 * @param data
	 *            method to set
	 */
	public void setSelectedMethod(ScanSettingData data) {
		// NORMAL forces the single/dual mix OFF. BATCH or SADF turns it ON, unless the scan job is
		// stopped or divide is ON, in which case the mix keeps its value.
		if ((data != null) && mSupportedScanMethodList.contains(data)) {
			mSelectedMethod = data;
			if (mSelectedMethod.getResource().equals(
					ScanMethod.NORMAL.toString())) {
				setSelectedSingleSideDualSideMix(SingleSideDualSideMix.OFF);
			} else
				if (!MediaAppApplication.getIns().getScanFacade()
						.isScanStateJobStopped()
						&& !Divide.ON.equals(getSelectedDivide())) {
				setSelectedSingleSideDualSideMix(SingleSideDualSideMix.ON);
			}
			addContinueRequestSet(data.getScanRequestAttribute());
		}
	}

	/**
	 * Get selected original for output exit.
	 * 
	 * @return selected output exit
	 */
	public ScanSettingData getSelectedOutputExit() {
		return mSelectedOutputExit;
	}

	/**
	 * Get selected original for output exit.
	 * 
	 * @return selected output exit
	 */
	public OriginalOutputExit getSelectedOutputExitValue() {
		return (OriginalOutputExit) mSelectedOutputExit
				.getScanRequestAttribute();
	}

	/**
	 * Set original for selected output exit.
	 * 
	 * @param data
	 *            output exit to set.
	 */
	public void setSelectedOutputExit(ScanSettingData data) {
		if (mSupportedOriginalOutputExitList.contains(data)) {
			mSelectedOutputExit = data;
			addContinueRequestSet(data.getScanRequestAttribute());
		}
	}

	/**
	 * Get selected settings for skip back side.
	 * 
	 * @return skip back size.
	 */
	public SkipBackSide getSelectedSkipBackSide() {
		return mSelectedSkipBackSide;
	}

	/**
	 * Set settings for skip back side.
	 * 
	 * @param data
	 *            skip back side to set.
	 */
	public void setSelectedSkipBackSide(SkipBackSide data) {
		if (mSupportedSkipBackSideList.contains(data)) {
			mSelectedSkipBackSide = data;
			addContinueRequestSet(mSelectedSkipBackSide);
		}
	}

	/**
	 * Get selected settings for last page one sided.
	 * 
	 * @return last page one sided.
	 */
	public LastPageOneSided getSelectedLastPageOneSided() {
		return mSelectedLastPageOneSided;
	}

	/**
	 * Set settings for last page one sided.
	 * 
	 * @param data
	 *            last page one sided to set.
	 */
	public void setSelectedLastPageOneSided(LastPageOneSided data) {
		if (mSupportedLastPageOneSidedList.contains(data)) {
			mSelectedLastPageOneSided = data;
			addContinueRequestSet(mSelectedLastPageOneSided);
		}
	}

	/**
	 * Get OCR setting.
	 * 
	 * @return the instance
	 */
	public Ocr getSelectedOcr() {
		return mSelectedOcr;
	}

	/**
	 * Set settings for OCR.
	 * 
	 * @param data
	 *            settings of OCR to instance
	 */
	public void setSelectedOcr(Ocr data) {
		// Re-checks the resolutions, so turning OCR ON raises 100 or 150 dpi to 200 dpi. The OCR
		// value itself is not added to the continue set.
		if (mSupportedOcrList.contains(data)) {
			mSelectedOcr = data;
			changeResolutionSettingEnableCheck();
		}
	}

	/**
	 * Get OCR settings.
	 * 
	 * @return the instance
	 */
	public OcrSetting getOcrSetting() {
		// Fresh object built from the current OCR selections; the blank-page level is set only
		// when one matched the config.
		OcrSetting rtn = new OcrSetting();
		rtn.setOcrLanguage(mSelectedOcrLanguage);
		rtn.setOmitBlankPage(mSelectedOmitBlankPage);
		rtn.setAutoFileName(mSelectedAutoFileName);
		if (mSelectedBlankPageSensitivityLevel != null) {
			rtn.setBlankPageSensitivityLevel(mSelectedBlankPageSensitivityLevel);
		}
		return rtn;
	}

	/**
	 * Get the selected language to be utilized when using OCR.
	 * 
	 * @return language to use in OCR
	 */
	public OcrSetting.OcrLanguage getSelectedOcrLanguage() {
		return mSelectedOcrLanguage;
	}

	/**
	 * Set the language to be utilized when using OCR.
	 * 
	 * @param data
	 *            language to be used in OCR.
	 */
	public void setSelectedOcrLanguage(OcrSetting.OcrLanguage data) {
		// The OCR setters accept only values in the lists the device reported.
		if (mSupportedOcrLangList.contains(data)) {
			mSelectedOcrLanguage = data;
		}
	}

	/**
	 * Get whether blank pages are omitted during OCR.
	 * 
	 * @return omit blank page setting
	 */
	public Boolean getSelectedOmitBlankPage() {
		return mSelectedOmitBlankPage;
	}

	/**
	 * Set whether blank pages are omitted during OCR.
	 * 
	 * @param data
	 *            omit blank page setting to set.
	 */
	public void setSelectedOmitBlankPage(Boolean data) {
		if (mSupportedOmitBlankPageList.contains(data)) {
			mSelectedOmitBlankPage = data;
		}
	}

	/**
	 * Get the status that sets the method to decide the filename to be used.
	 * 
	 * @return filename decide status
	 */
	public Boolean getSelectedAutoFileName() {
		return mSelectedAutoFileName;
	}

	/**
	 * Set whether the filename is decided automatically in OCR.
	 * 
	 * @param data
	 *            the setting to be used in OCR to set the methods to decide on
	 *            the filename
	 */
	public void setSelectedAutoFileName(Boolean data) {
		if (mSupportedAutoFileNameList.contains(data)) {
			mSelectedAutoFileName = data;
		}
	}

	/**
	 * reset OCR setting value.
	 * 
	 */
	public void resetOcrSetting() {
		// Each default goes through its setter, so a default missing from its supported list
		// leaves the current value. Setting OCR also re-runs the resolution check.
		setSelectedOcr(mDefOcr);
		setSelectedOmitBlankPage(mDefOmitBlankPage);
		setSelectedAutoFileName(mDefAutoFileName);
		setSelectedOcrLanguage(mDefOcrLanguage);
	}

	/**
	 * Returns the setting for secured PDF.
	 * 
	 * @return the secured PDF setting
	 */
	public SecuredPdfSetting getSecuredPdfSetting() {
		// Fresh object copying the current selections, passwords included.
		SecuredPdfSetting rtn = new SecuredPdfSetting();
		rtn.setEncryption(mSelectedEncryption);
		rtn.setEncryptionPassword(mEncryptionPassword);
		rtn.setEncryptionLevel(mSelectedEncryptionLevel);
		rtn.setDocumentSecurity(mSelectedDocumentSecurity);
		rtn.setDocumentSecurityPassword(mDocumentSecurityPassword);
		rtn.setAllowPrint(mSelectedAllowPrint);
		rtn.setAllowEdit(mSelectedAllowEdit);
		rtn.setAllowCopyAndExtract(mSelectedAllowCopyAndExtract);
		return rtn;
	}

	/**
	 * Returns the setting for secured PDF invalid.
	 * 
	 * @return the secured PDF setting
	 */
	public SecuredPdfSetting getSecuredPdfInvalidSetting() {
		// Built from the defaults with encryption and document security off and no passwords,
		// independent of the current selections.
		SecuredPdfSetting rtn = new SecuredPdfSetting();
		rtn.setEncryption(false);
		rtn.setEncryptionPassword(null);
		rtn.setEncryptionLevel(mDefEncryptionLevel);
		rtn.setDocumentSecurity(false);
		rtn.setDocumentSecurityPassword(null);
		rtn.setAllowPrint(mDefAllowPrint);
		rtn.setAllowEdit(mDefAllowEdit);
		rtn.setAllowCopyAndExtract(mDefAllowCopyAndExtract);
		return rtn;
	}

	/**
	 * Get Encryption setting value.
	 * 
	 * @return Encryption value
	 */
	public Boolean getSelectedEncryption() {
		return mSelectedEncryption;
	}

	/**
	 * Set Encryption setting value.
	 * 
	 * @param data
	 *            Encryption value
	 */
	public void setSelectedEncryption(Boolean data) {
		// The secured PDF setters below only accept values in the device lists.
		if (mSupportedEncryptionList.contains(data)) {
			mSelectedEncryption = data;
		}
	}

	/**
	 * Get encryption password setting value.
	 * 
	 * @return encryption password
	 */
	public String getEncryptionPassword() {
		return mEncryptionPassword;
	}

	/**
	 * Set encryption password setting type value
	 * 
	 * @param data
	 *            encryption password
	 */
	public void setEncryptionPassword(String data) {
		// Stores only when a length limit is known, and then either null or a password no longer
		// than the limit. Example: with a limit of 32, a 33-character password is ignored and the
		// old one stays.
		if (mSupportedEncPasswordLen != null) {
			if ((data == null)
					|| (data.length() <= mSupportedEncPasswordLen.getMaxLength())) {
				mEncryptionPassword = data;
			}
		}
	}

	/**
	 * Get Encryption Level setting value.
	 * 
	 * @return Encryption Level value
	 */
	public SecuredPdfSetting.EncryptionLevel getSelectedEncryptionLevel() {
		return mSelectedEncryptionLevel;
	}

	/**
	 * Set Encryption Level setting value.
	 * 
	 * @param data
	 *            Encryption Level value
	 */
	public void setSelectedEncryptionLevel(SecuredPdfSetting.EncryptionLevel data) {
		// Re-applies the print permission rule for RC4 40-bit.
		if (mSupportedEncryptionLevelList.contains(data)) {
			mSelectedEncryptionLevel = data;
			changeAllowPrintSettingEnableCheck();
		}
	}

	/**
	 * Get document security setting value.
	 * 
	 * @return document security setting value.
	 */
	public Boolean getSelectedDocumentSecurity() {
		return mSelectedDocumentSecurity;
	}

	/**
	 * Set document security setting value.
	 * 
	 * @param data
	 *            document security setting value to set.
	 */
	public void setSelectedDocumentSecurity(Boolean data) {
		if (mSupportedDocumentSecurityList.contains(data)) {
			mSelectedDocumentSecurity = data;
		}
	}

	/**
	 * Get document security password.
	 * 
	 * @return document security password.
	 */
	public String getDocumentSecurityPassword() {
		return mDocumentSecurityPassword;
	}

	/**
	 * Set document security password.
	 * 
	 * @param data
	 *            document security password to set
	 */
	public void setDocumentSecurityPassword(String data) {
		// Same rule as setEncryptionPassword, with the test written the other way round. Without a
		// limit nothing is stored, not even null.
		if (mSupportedDocSecPasswordLen != null) {
			if ((data != null)
					&& (data.length() > mSupportedDocSecPasswordLen
							.getMaxLength())) {
				return;
			}
			mDocumentSecurityPassword = data;
		}
	}

	/**
	 * Get allow printing setting value.
	 * 
	 * @return allow printing setting value.
	 */
	public SecuredPdfSetting.AllowPrint getSelectedAllowPrint() {
		return mSelectedAllowPrint;
	}

	/**
	 * Set allow printing setting value.
	 * 
	 * @param data
	 *            allow printing value to set.
	 */
	public void setSelectedAllowPrint(SecuredPdfSetting.AllowPrint data) {
		// Re-applies the encryption level rule for low-resolution printing.
		if (mSupportedAllowPrintList.contains(data)) {
			mSelectedAllowPrint = data;
			changeEncryptionLevelSettingEnableCheck();
		}
	}

	/**
	 * Get allow editing setting value.
	 * 
	 * @return allow editing setting value
	 */
	public Boolean getSelectedAllowEdit() {
		return mSelectedAllowEdit;
	}

	/**
	 * Set allow editing setting value.
	 * 
	 * @param data
	 *            allow editing value to set.
	 */
	public void setSelectedAllowEdit(Boolean data) {
		if (mSupportedAllowEditList.contains(data)) {
			mSelectedAllowEdit = data;
		}
	}

	/**
	 * Get allow copying and extracting setting value.
	 * 
	 * @return allow copying and extracting setting value
	 */
	public Boolean getSelectedAllowCopyAndExtract() {
		return mSelectedAllowCopyAndExtract;
	}

	/**
	 * Set allow copying and extracting setting value.
	 * 
	 * @param data
	 *            copying and extracting setting value to set.
	 */
	public void setSelectedAllowCopyAndExtract(Boolean data) {
		if (mSupportedAllowCopyAndExtractList.contains(data)) {
			mSelectedAllowCopyAndExtract = data;
		}
	}

	/**
	 * Reset secured PDF setting value.
	 * 
	 */
	public void resetSecuredPdfSetting() {
		// The level is reset before the print permission, so the print check that runs inside
		// setSelectedAllowPrint sees the already reset level.
		setSelectedEncryption(mDefEncryption);
		setEncryptionPassword(null);
		setSelectedEncryptionLevel(mDefEncryptionLevel);
		setSelectedDocumentSecurity(mDefDocumentSecurity);
		setDocumentSecurityPassword(null);
		setSelectedAllowPrint(mDefAllowPrint);
		setSelectedAllowEdit(mDefAllowEdit);
		setSelectedAllowCopyAndExtract(mDefAllowCopyAndExtract);
	}

	/**
	 * Get selected value for divide.
	 * 
	 * @return selected divide value.
	 */
	public Divide getSelectedDivide() {
		return mSelectedDivide;
	}

	/**
	 * Set divide setting value.
	 * 
	 * @param data
	 *            divide value.
	 */
	public void setSelectedDivide(Divide data) {
		// Divide ON forces the mix OFF. Divide OFF turns the mix back ON only when it is OFF, the
		// method is not NORMAL and the job is not stopped, matching setSelectedMethod.
		// getSelectedMethodValue needs a selected method.
		if (mSupportedDivideList.contains(data)) {
			mSelectedDivide = data;
			if (Divide.ON.equals(mSelectedDivide)) {
				setSelectedSingleSideDualSideMix(SingleSideDualSideMix.OFF);
			} else if (Divide.OFF.equals(mSelectedDivide)
					&& (SingleSideDualSideMix.OFF == getSelectedSingleSideDualSideMix())
					&& (ScanMethod.NORMAL != getSelectedMethodValue())
					&& !MediaAppApplication.getIns().getScanFacade()
							.isScanStateJobStopped()) {
				setSelectedSingleSideDualSideMix(SingleSideDualSideMix.ON);
			}
		}
	}

	/**
	 * Get divide settings.
	 * 
	 * @return divide settings.
	 */
	public DivideSetting getDivideSetting() {
		// Fresh object built from the selected pages per sheet and division check.
		DivideSetting rtn = new DivideSetting();
		rtn.setPerSheets(mSelectedPerSheets);
		rtn.setDivisionCheck(mSelectedDivisionCheck);
		return rtn;
	}

	/**
	 * get per sheet value for divide.
	 * 
	 * @return per sheet value for divide.
	 */
	public int getSelectedPerSheets() {
		return mSelectedPerSheets;
	}

	/**
	 * Set per sheet value for divide.
	 * 
	 * @param data
	 *            per sheet value for divide.
	 */
	public void setSelectedPerSheets(int data) {
		// Parses the device minimum and maximum as integers and ignores values outside them.
		// Example: with a range of 1 to 10, both 0 and 11 are dropped.
		if (mSupportedDivideSetting != null) {
			int min = Integer.valueOf(mSupportedDivideSetting
					.getSupportedPerSheets().getMinValue());
			int max = Integer.valueOf(mSupportedDivideSetting
					.getSupportedPerSheets().getMaxValue());
			if ((min <= data) && (data <= max)) {
				mSelectedPerSheets = data;
			}
		}
	}

	/**
	 * get divide check value.
	 * 
	 * @return divide check value.
	 */
	public boolean getSelectedDivisionCheck() {
		return mSelectedDivisionCheck;
	}

	/**
	 * Set divide check value.
	 * 
	 * @param data
	 *            divide check value to set.
	 */
	public void setSelectedDivisionCheck(boolean data) {
		// Ignores values the device does not list.
		if (mSupportedDivideSetting != null) {
			if (mSupportedDivideSetting.getSupportedDivisionCheck().contains(
					data)) {
				mSelectedDivisionCheck = data;
			}
		}
	}

	/**
	 * reset divide setting value.
	 * 
	 */
	public void resetDivideSetting() {
		setSelectedDivide(mDefDivide);
		setSelectedPerSheets(mDefPerSheets);
		setSelectedDivisionCheck(mDefDivisionCheck);
	}

	/**
	 * Get dropout color setting value.
	 * 
	 * @return dropout color setting value.
	 */
	public DropoutColor getSelectedDropoutColor() {
		return mSelectedDropoutColor;
	}

	/**
	 * set value for dropout color.
	 * 
	 * @param dropoutColor
	 *            Value of dropout color to set.
	 */
	public void setSelectedDropoutColor(DropoutColor dropoutColor) {
		// Not checked against a supported list. Dropout ON puts auto density back to its default.
		mSelectedDropoutColor = dropoutColor;
		changeAutoDensityEnableCheck();
		addContinueRequestSet(mSelectedDropoutColor);
	}

	/**
	 * get dropout color setting.
	 * 
	 * @return dropout color setting
	 */
	public DropoutColorSetting getSelectedDropoutColorSetting() {
		return mSelectedDropoutColorSetting;
	}

	/**
	 * Set value for dropout color.
	 * 
	 * @param dropoutColorSetting
	 *            value for dropout color to set.
	 */
	public void setSelectedDropoutColorSetting(
			DropoutColorSetting dropoutColorSetting) {
		// A null setting is stored, but addContinueRequestSet ignores null.
		mSelectedDropoutColorSetting = dropoutColorSetting;
		addContinueRequestSet(mSelectedDropoutColorSetting);
	}

	/**
	 * Get manual density value.
	 * 
	 * @return manual density value.
	 */
	public ManualDensity getSelectedManualDensity() {
		return mSelectedManualDensity;
	}

	/**
	 * Set manual density setting value.
	 * 
	 * @param manualDensity
	 *            manual density setting value to set.
	 */
	public void setSelectedManualDensity(ManualDensity manualDensity) {
		mSelectedManualDensity = manualDensity;
		addContinueRequestSet(mSelectedManualDensity);
	}

	/**
	 * get auto density value.
	 * 
	 * @return auto density value.
	 */
	public AutoDensity getSelectedAutoDensity() {
		return mSelectedAutoDensity;
	}

	/**
	 * Set auto density value.
	 * 
	 * @param data
	 *            auto density value to set.
	 */
	public void setSelectedAutoDensity(AutoDensity data) {
		if (mSupportedAutoDensityList.contains(data)) {
			mSelectedAutoDensity = data;
			addContinueRequestSet(mSelectedAutoDensity);
		}
	}

	/**
	 * Get selected erase center setting value.
	 * 
	 * @return selected erase center setting value.
	 */
	public EraseCenter getSelectedEraseCenter() {
		return mSelectedEraseCenter;
	}

	/**
	 * set value for erase center setting.
	 * 
	 * @param data
	 *            value for erase center setting.
	 */
	public void setSelectedEraseCenter(EraseCenter data) {
		// Not checked against a supported list. It refreshes whether mixed size is allowed, since
		// erase centre ON blocks it.
		mSelectedEraseCenter = data;
		changeOriginalSizeEnableCheck();
		addContinueRequestSet(mSelectedEraseCenter);
	}

	/**
	 * get erase center value setting.
	 * 
	 * @return erase center value setting.
	 */
	public EraseCenterSetting getEraseCenterSetting() {
		return mEraseCenterSetting;
	}

	/**
	 * Set erase center setting value.
	 * 
	 * @param eraseCenterSetting
	 *            erase center setting value to set.
	 */
	public void setEraseCenterSetting(EraseCenterSetting eraseCenterSetting) {
		mEraseCenterSetting = eraseCenterSetting;
		addContinueRequestSet(mEraseCenterSetting);
	}

	/**
	 * Get selected erase border setting value.
	 * 
	 * @return selected erase border setting value.
	 */
	public EraseBorder getSelectedEraseBorder() {
		return mSelectedEraseBorder;
	}

	/**
	 * Set erase border setting value.
	 * 
	 * @param data
	 *            erase border setting value to set.
	 */
	public void setSelectedEraseBorder(EraseBorder data) {
		// Not checked against a supported list. Erase border ON blocks mixed size in the same way.
		mSelectedEraseBorder = data;
		changeOriginalSizeEnableCheck();
		addContinueRequestSet(mSelectedEraseBorder);
	}

	/**
	 * get input same value for erase border.
	 * 
	 * @return input same value for erase border.
	 */
	public boolean getSelectedEraseBorderInputSame() {
		return mSelectedEraseBorderInputSame;
	}

	/**
	 * Set input same value for erase border.
	 * 
	 * @param data
	 *            input same value for erase border.
	 */
	public void setSelectedEraseBorderInputSame(boolean data) {
		// Stored without a continue-set entry.
		mSelectedEraseBorderInputSame = data;
	}

	/**
	 * get erase border settings.
	 * 
	 * @return erase border settings.
	 */
	public EraseBorderSetting getEraseBorderSetting() {
		return mSelectedEraseBorderSetting;
	}

	/**
	 * set erase border settings.
	 * 
	 * @param eraseBorderSetting
	 *            erase border settings to set.
	 */
	public void setEraseBorderSetting(EraseBorderSetting eraseBorderSetting) {
		mSelectedEraseBorderSetting = eraseBorderSetting;
		addContinueRequestSet(mSelectedEraseBorderSetting);
	}

	/**
	 * get single side dual side mix setting.
	 * 
	 * @return single side dual side mix setting.
	 */
	public SingleSideDualSideMix getSelectedSingleSideDualSideMix() {
		return mSelectedSingleSideDualSideMix;
	}

	/**
	 * set single side dual side mix setting.
	 * 
	 * @param data
	 *            single side dual side mix setting to set.
	 */
	public void setSelectedSingleSideDualSideMix(SingleSideDualSideMix data) {
		// Not checked against a supported list. setSelectedMethod and setSelectedDivide call this
		// as well as outside callers.
		mSelectedSingleSideDualSideMix = data;
		addContinueRequestSet(mSelectedSingleSideDualSideMix);
	}

	/**
	 * get scan stamp setting.
	 * 
	 * @return scan stamp setting.
	 */
	public ScanStamp getSelectedScanStamp() {
		return mSelectedScanStamp;
	}

	/**
	 * set scan stamp setting.
	 * 
	 * @param data
	 *            scan stamp setting to set.
	 */
	public void setSelectedScanStamp(ScanStamp data) {
		if (mSupportedScanStampList.contains(data)) {
			mSelectedScanStamp = data;
			addContinueRequestSet(mSelectedScanStamp);
		}
	}

	/**
	 * Get selected original reverse orientation setting value.
	 * 
	 * @return selected original reverse orientation setting value.
	 */
	public OriginalReverseOrientation getSelectedOriginalReverseOrientation() {
		return this.mSelectedOriginalReverseOrientation;
	}

	/**
	 * Set selected original reverse orientation.
	 *
	 * @param supportedOriginalReverseOrientation
	 *            Original reverse orientation.
	 */
	public void setSelectedOriginalReverseOrientation(OriginalReverseOrientation supportedOriginalReverseOrientation) {
		// Only supported values are taken; this is the one way to choose reverse reading, because
		// setSelectedOriginalOrientation refuses the reverse entries.
		if (mSupportedOriginalReverseOrientationList.contains(supportedOriginalReverseOrientation)) {
			mSelectedOriginalReverseOrientation = supportedOriginalReverseOrientation;
			addContinueRequestSet(mSelectedOriginalReverseOrientation);
		}
	}

	public List<ScanSettingData> getAllSizeList() {
		return mAllSizeList;
	}

	/**
	 * @return supported OCR language list.
	 */
	public List<ScanSettingData> getAllOcrLangList() {
		return mAllOcrLangList;
	}

	/**
	 * @return supported secured password encryption level list.
	 */
	public List<ScanSettingData> getAllEncryptionLevelList() {
		return mAllEncryptionLevelList;
	}

	/**
	 * @return supported secured allow print list
	 */
	public List<ScanSettingData> getAllAllowPrintList() {
		return mAllAllowPrintList;
	}

	/**
	 * @return supported secured allow edit list
	 */
	public List<ScanSettingData> getAllAllowEditList() {
		return mAllAllowEditList;
	}

	/**
	 * @return supported secured allow copy and extract list
	 */
	public List<ScanSettingData> getAllAllowCopyAndExtractList() {
		return mAllAllowCopyAndExtractList;
	}

	/**
	 * @return resource id of the secured PDF setting, or the encryption password one if the key is unknown.
	 */
	public Integer getSecuredPdfSettingResId(String value) {
		// Unknown or null keys fall back to the encryption password text.
		Integer resid = mAllSecuredPdfSettingMap.get(value);
		if(resid == null){
			resid = R.string.txid_media_scn_t_pdf_secured_enc_password;
		}
		return resid;
	}

	/**
	 * @return The Scan settings that re-set.
	 */
	public HashScanRequestAttributeSet getContinueRequestSet() {
		// Returns the set field itself, so callers see later additions and a later clear.
		return mContinueRequestSet;
	}

	/**
	 * Clear The Scan settings that re-set.
	 *
	 */
	public void clearContinueRequestSet() {
		mContinueRequestSet.clear();
	}

	/**
	 * @param scanRequestAttribute The Scan settings that set.
	 *
	 */
	private void addContinueRequestSet(ScanRequestAttribute scanRequestAttribute) {
		// Null is ignored. An attribute that the set already reports through containsValue is
		// removed before the new one is added, so the set holds the latest value.
		if (scanRequestAttribute != null) {
			if(mContinueRequestSet.containsValue(scanRequestAttribute)){
				mContinueRequestSet.remove(scanRequestAttribute);
			}
			mContinueRequestSet.add(scanRequestAttribute);
		}
	}

	/**
	 * @return true if support size auto
	 */
	public boolean getIsSupportSizeAuto() {
		return mIsSupportSizeAuto;
	}

	/**
	 * @return true if support size mixed
	 */
	public boolean getIsSupportSizeMixed() {
		return mIsSupportSizeMixed;
	}

	/**
	 * @return true if support enable magnification
	 */
	public boolean getIsEnableMagnification() {
		return mIsEnableMagnification;
	}

	/**
	 * @return true if support enable ocr
	 */
	public boolean getIsEnableOcr() {
		return mIsEnableOcr;
	}

	/**
	 * @return true if support scan and store media
	 */
	public boolean getIsSupportScanAndStoreMedia() {
		return mIsSupportScanAndStoreMedia;
	}

	/**
	 * @return true if support original is A3
	 */
	public boolean getIsSupportSizeA3() {
		// Scans the supported size list, so it is false before init fills the list; either
		// orientation of A3 counts. getIsSupportSizeA2 below works the same way for A2.
		boolean result = false;
		for(ScanSettingData data : mSupportedOriginalSizeLabelList) {
			String sizeName = data.getResource();
			if(MediaSizeName.ISO_A3.toString().equals(sizeName)
					|| MediaSizeName.ISO_A3_LANDSCAPE.toString().equals(sizeName)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * @return true if support original is A2
	 */
	public boolean getIsSupportSizeA2() {
		boolean result = false;
		for(ScanSettingData data : mSupportedOriginalSizeLabelList) {
			String sizeName = data.getResource();
			if(MediaSizeName.ISO_A2.toString().equals(sizeName)
					|| MediaSizeName.ISO_A2_LANDSCAPE.toString().equals(sizeName)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * @return Scan Request Attributes
	 */
	public ScanRequestAttributeSet getScanRequestAttributeSet() {
		return mRequestAttributes;
	}

	/**
	 * set Scan Request Attributes
	 */
	public void setScanRequestAttributeSet(ScanRequestAttributeSet requestAttribute) {
		mRequestAttributes =  requestAttribute;
	}

	/**
	 * Add the given attributes to the Scan Request Attributes
	 */
	public void setUpdateScanRequestAttributeSet(ScanRequestAttributeSet requestAttribute) {
		// Adds each attribute of the argument to the stored set, which has to be given first
		// through setScanRequestAttributeSet. A null or empty argument does nothing.
		if (requestAttribute != null && requestAttribute.getList() != null && requestAttribute.getList().size() > 0){
			for (ScanRequestAttribute scanRequestAttribute : requestAttribute.getList()) {
				mRequestAttributes.add(scanRequestAttribute);
			}
		}
	}

	/**
	 * @return supported horizontal range of the custom size for the ADF.
	 */
	public MaxMinSupported getSupportedCustomHorizontalAdfRange() {
		return mSupportedCustomHorizontalAdfRange;
	}

	/**
	 * @return supported vertical range of the custom size for the ADF.
	 */
	public MaxMinSupported getSupportedCustomVerticalAdfRange() {
		return mSupportedCustomVerticalAdfRange;
	}

	/**
	 * @return supported color list.
	 */
	public List<ScanSettingData> getAllColorList() {
		// The getAll getters return the catalogues themselves, so enabled flags set on their
		// entries are shared with the checks in this class.
		return mAllColorList;
	}

	/**
	 * @return supported file setting list.
	 */
	public List<ScanSettingData> getAllFileSettingList() {
		return mAllFileSettingList;
	}

	/**
	 * @return supported resolution list.
	 */
	public List<ScanSettingData> getAllResolutionList() {
		return mAllResolutionList;
	}

	/**
	 * @return supported side list.
	 */
	public List<ScanSettingData> getAllSideList() {
		return mAllSideList;
	}

	/**
	 * @return supported paper list.
	 */
	public List<ScanSettingData> getAllPaperEmptySizeList() {
		return mAllPaperEmptySizeList;
	}

	/**
	 * @param xRange string value input in x axis direction form screen
	 * @param yRange string value input in y axis direction form screen
	 * @return Message in case of out of range
	 */
	public Message checkAdfRange(String xRange, String yRange) {
		// Validation check
		MaxMinSupported xBelong = getSupportedCustomHorizontalAdfRange();
		// Returns null, meaning no warning, when either ADF range or either input is missing or
		// empty. Otherwise it compares edges regardless of orientation: the shorter input edge
		// against the shorter minimum and the longer against the longer. Example: minimums 105 and
		// 148 with input 200 by 100 give edges 100 and 200; 100 is below 105, so the warning is
		// returned. The inputs must parse as numbers.
		MaxMinSupported yBelong = getSupportedCustomVerticalAdfRange();
		if (xBelong == null
				|| yBelong == null
				|| xRange == null
				|| xRange.isEmpty()
				|| yRange == null
				|| yRange.isEmpty()) {
		} else {
			String tmpMinX = xBelong.getMinValue();
			String tmpMinY = yBelong.getMinValue();
			// The display unit decides how the minimums in the message are written; a null unit
			// counts as millimetres.
			String displayLengthUnit = MediaAppApplication.getIns()
					.getAppManFacade().getDisplayLengthUnit().getValue();
			if (displayLengthUnit == null) {
				displayLengthUnit = DisplayLengthUnit.UNIT_MM.getValue();
			}
			Double minShortEdge = Double.valueOf(0);
			Double minLongEdge = Double.valueOf(0);
			Double xValue = Double.valueOf(tmpMinX);
			Double yValue = Double.valueOf(tmpMinY);
			if (xValue < yValue) {
				minShortEdge = xValue;
				minLongEdge = yValue;
			} else {
				minShortEdge = yValue;
				minLongEdge = xValue;
			}
			String inputXRange = xRange;
			String inputYRange = yRange;
			Double inputShortEdge = Double.valueOf(0);
			Double inputLongEdge = Double.valueOf(0);
			Double inputXValue = Double.valueOf(inputXRange);
			Double inputYValue = Double.valueOf(inputYRange);
			if (inputXValue < inputYValue) {
				inputShortEdge = inputXValue;
				inputLongEdge = inputYValue;
			} else {
				inputShortEdge = inputYValue;
				inputLongEdge = inputXValue;
			}
			// Comparing with the minimum value of the support range
			if (inputShortEdge < minShortEdge
					|| inputLongEdge < minLongEdge) {
				// Return warning message
				Message message = new Message("msg_scn_scan_size_too_small_use_glass", null);
				List<String> xRangelist = new ArrayList<String>();
				List<String> yRangelist = new ArrayList<String>();
				// inches
				if (DisplayLengthUnit.UNIT_INCH.getValue().equals(displayLengthUnit)) {
					// For inches, NumberEditor.convertMM2INCHRoundUp converts the millimetre
					// minimums with one decimal place. When X is the shorter input, X gets the
					// device X minimum; otherwise the two minimums are swapped.
					if (inputXValue < inputYValue) {
						xRangelist.add(NumberEditor.convertMM2INCHRoundUp(tmpMinX, 1));
						yRangelist.add(NumberEditor.convertMM2INCHRoundUp(tmpMinY, 1));
					} else {
						xRangelist.add(NumberEditor.convertMM2INCHRoundUp(tmpMinY, 1));
						yRangelist.add(NumberEditor.convertMM2INCHRoundUp(tmpMinX, 1));
					}
				}
				// mm
				else {
					// Millimetre minimums are rounded up to whole numbers, so 104.2 is shown as
					// 105. They are then placed in X and Y with the same swap as for inches.
					tmpMinX = String.valueOf((int)Math.ceil(Double.valueOf(tmpMinX)));
					tmpMinY = String.valueOf((int)Math.ceil(Double.valueOf(tmpMinY)));
					if (inputXValue < inputYValue) {
						xRangelist.add(tmpMinX);
						yRangelist.add(tmpMinY);
					} else {
						xRangelist.add(tmpMinY);
						yRangelist.add(tmpMinX);
					}
				}
				message.putAdditionalInfo("original_size_custom_x_range", xRangelist);
				message.putAdditionalInfo("original_size_custom_y_range", yRangelist);
				return message;
			}
		}
		return null;
	}

	/**
	 * @return defaul x value in Custom Size
	 */
	public String getDefSizeInputXRange() {
		return mDefSizeInputXRange;
	}

	/**
	 * @return defaul y value in Custom Size
	 */
	public String getDefSizeInputYRange() {
		return mDefSizeInputYRange;
	}

	/**
	 * @return the Is Supported Short/Long Edge
	 */
	public boolean isSupportedShortLongEdge() {
		// True only when a magnification size report exists with both the short and the long edge
		// list.
		return mSupportedMagnificationSize != null
				&& mSupportedMagnificationSize.getSupportedShortEdge() != null
				&& mSupportedMagnificationSize.getSupportedLongEdge() != null;
	}

	/**
	 * @param dest OCR processing destination, ignored if null
	 */
	public void setOcrDestination(Destination dest) {
		if (dest != null) {
			mOcrDestination = dest;
		}
	}

	/**
	 * @param allList list to search
	 * @param object scan request attribute to look for
	 * @return the item holding the same attribute instance, or null
	 */
	static private ScanSettingData searchBasedScanRequestAttribute(
			List<ScanSettingData> allList, Object object) {
		// Returns the first entry whose attribute is the same object, by identity; unlike
		// searchScanSettingData it stops at the first match. Used to find resolution entries by
		// their enum constant.
		for (ScanSettingData item : allList) {
			if (item.getScanRequestAttribute() == object) {
				return item;
			}
		}
		return null;
	}

	/**
	 * @return the Supported Mirror Image List
	 */
	public List<MirrorImage> getSupportedMirrorImageList() {
		return mSupportedMirrorImageList;
	}

	/**
	 * @param mirrorImage
	 */
	public void setSelectedMirrorImage(MirrorImage mirrorImage) {
		// The mirror image, negative/positive, thin paper and vertical auto detect setters store
		// without a support check and record the value.
		mSelectedMirrorImage = mirrorImage;
		addContinueRequestSet(mirrorImage);
	}

	/**
	 * @return the selected Mirror Image
	 */
	public MirrorImage getSelectedMirrorImage() {
		return mSelectedMirrorImage;
	}

	/**
	 * @return the Supported NegativePositive Reversal List
	 */
	public List<NegativePositiveReversal> getSupportedNegativePositiveReversalList() {
		return mSupportedNegativePositiveReversalList;
	}

	/**
	 * @param negativePositiveReversal
	 */
	public void setSelectedNegativePositiveReversal(NegativePositiveReversal negativePositiveReversal) {
		mSelectedNegativePositiveReversal = negativePositiveReversal;
		addContinueRequestSet(negativePositiveReversal);
	}

	/**
	 * @return the selected NegativePositive Reversal
	 */
	public NegativePositiveReversal getSelectedNegativePositiveReversal() {
		return mSelectedNegativePositiveReversal;
	}

	/**
	 * @param checked
	 */
	public void setWaitForNextOriginal(Boolean checked) {
		// On wide machines the wait flag drives the scan method. Waiting picks BATCH unless the
		// configured wait setting is "continuous_wait", and not waiting picks NORMAL. The Boolean
		// is unboxed there, so it must not be null on a wide machine. If the chosen method is not
		// supported the search gives null and setSelectedMethod ignores it.
		this.mSelectedWaitForNextOriginal = checked;
		if (isWideMachine()) {
			ScanSettingData mSelectMethod ;
			if (mSelectedWaitForNextOriginal && !"continuous_wait".equals(mNextOriginalWaitSetting)) {
				mSelectMethod = searchScanSettingData(mSupportedScanMethodList, ScanMethod.BATCH.toString());
			} else {
				mSelectMethod = searchScanSettingData(mSupportedScanMethodList, ScanMethod.NORMAL.toString());
			}
			setSelectedMethod(mSelectMethod);
		}
	}

	/**
	 * @return the selected wait for Next Original
	 */
	public Boolean getWaitForNextOriginal() {
		return mSelectedWaitForNextOriginal;
	}

	/**
	 * @return the original size vertical custom auto detect list
	 */
	public List<OriginalSizeCustomVerticalAutoDetect> getSupportedOriginalSizeCustomVerticalAutoDetectList() {
		return mSupportedOriginalSizeCustomVerticalAutoDetectList;
	}

	/**
	 * @param originalSizeCustomAutoDetect
	 */
	public void setSelectedOriginalSizeCustomVerticalAutoDetect(
			OriginalSizeCustomVerticalAutoDetect originalSizeCustomAutoDetect) {
		// Also re-runs changeSizeAutoEnable, which needs a selected original size.
		mSelectedOriginalSizeCustomVerticalAutoDetect = originalSizeCustomAutoDetect;
		addContinueRequestSet(originalSizeCustomAutoDetect);

		// change the auto of original is enable in case auto detect is on
		changeSizeAutoEnable();
	}

	/**
	 * @return the selected original size vertical custom auto detect
	 */
	public OriginalSizeCustomVerticalAutoDetect getSelectedOriginalSizeCustomVerticalAutoDetect() {
		return mSelectedOriginalSizeCustomVerticalAutoDetect;
	}

	/**
	 * @return the Supported Thin Paper List
	 */
	public List<ThinPaper> getSupportedThinPaperList() {
		return mSupportedThinPaperList;
	}

	/**
	 * @param thinPaper
	 */
	public void setSelectedThinPaper(ThinPaper thinPaper) {
		mSelectedThinPaper = thinPaper;
		addContinueRequestSet(thinPaper);
	}

	/**
	 * @return the selected Thin Paper
	 */
	public ThinPaper getSelectedThinPaper() {
		return mSelectedThinPaper;
	}

	/**
	 * confirm wide machine or not
	 */
	public boolean isWideMachine() {
		// Derived on each call from the supported lists: the drawing colour plus A1 in either
		// orientation. It is false before init fills those lists. Example: a device with the
		// drawing colour but sizes only up to A3 is not wide.
		ScanSettingData monochromeDrawing = searchScanSettingData(mSupportedColorLabelList, ScanColor.MONOCHROME_DRAWING.toString());
		ScanSettingData sizeA1 = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.ISO_A1.toString());
		ScanSettingData sizeA1H = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.ISO_A1_LANDSCAPE.toString());
		if (monochromeDrawing != null && (sizeA1 != null || sizeA1H != null)){
			return true;
		}
		return false;
	}

	/**
	 * Changes whether the original orientation items other than readable can be selected.
	 */
	private void changeSizeAutoEnable() {

		// Only on wide machines. With size AUTO or an auto-detected custom size, erase border is
		// cleared, the orientation goes to readable with reverse OFF, and the other three
		// orientation entries are disabled; any other size enables them again. A size must be
		// selected.
		if (isWideMachine()) {
			ScanSettingData selectableAutoOrientationItem = searchScanSettingData(getOriginalOrientationLabelList(), OriginalOrientation.READABLE.toString());
			ScanSettingData selectableNotAutoOrientationItem = searchScanSettingData(getOriginalOrientationLabelList(), OriginalOrientation.UNREADABLE.toString());
			ScanSettingData selectableAutoOrientationItem2 = searchScanSettingData(getOriginalOrientationLabelList(), "readable_reverse");
			ScanSettingData selectableNotAutoOrientationItem2 = searchScanSettingData(getOriginalOrientationLabelList(), "unreadable_reverse");

			boolean isEnable = true;
			if (!MediaSizeName.AUTO.toString().equals(mSelectedOriginalSize.getResource())					// size is not Auto
					&& !isSelectAutoDetect()) {																// and vertical custom auto detect is not selected
				isEnable = true;
			} else {
				setSelectedEraseBorder(EraseBorder.OFF);
				setEraseBorderSetting(null);
				setSelectedOriginalOrientation(selectableAutoOrientationItem);
				setSelectedOriginalReverseOrientation(OriginalReverseOrientation.OFF);
				isEnable = false;
			}
			// Enable or disable the orientation items other than readable
			if (selectableNotAutoOrientationItem != null) {
				selectableNotAutoOrientationItem.setIsEnable(isEnable);
			}
			if (selectableAutoOrientationItem2 != null) {
				selectableAutoOrientationItem2.setIsEnable(isEnable);
			}
			if (selectableNotAutoOrientationItem2 != null) {
				selectableNotAutoOrientationItem2.setIsEnable(isEnable);
			}
		}
	}

	/**
	 * According to the magnification changing the size automatically
	 */
	private void changeMagnificationEnable(Magnification magnification) {

		// Only on wide machines: the "fitting" magnification disables the AUTO size entry and any
		// other value enables it. The argument must not be null.
		if (isWideMachine()) {
			ScanSettingData mediaSizeAuto = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.AUTO.toString());

			if (mediaSizeAuto != null) {
				if ("fitting".equals(magnification.getValue().toString())) {
					mediaSizeAuto.setIsEnable(false);
				} else {
					mediaSizeAuto.setIsEnable(true);
				}
			}
		}
	}

	public boolean isSelectAutoDetect() {
		// True on a wide machine with vertical auto detect ON and a custom size selected in either
		// orientation; the inner parentheses group the two custom-size tests.
		return isWideMachine()
				&& (OriginalSizeCustomVerticalAutoDetect.ON == mSelectedOriginalSizeCustomVerticalAutoDetect)
				&& (MediaSizeName.CUSTOM_LANDSCAPE.toString().equals(mSelectedOriginalSize.getResource())
				|| (MediaSizeName.CUSTOM_SIZE.toString().equals(mSelectedOriginalSize.getResource())));
	}

	/**
	 * confirm Whether the Auto Detect is the only details
	 */
	public boolean isAutoDetectOnly() {

		// True when exactly one of AUTO and MIXED is supported; false when both or neither are.
		ScanSettingData mediaSizeAuto = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.AUTO.toString());
		ScanSettingData mediaSizeMixed = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.MIXED.toString());

		if ((mediaSizeAuto != null && mediaSizeMixed == null)
				|| (mediaSizeAuto == null && mediaSizeMixed != null)) {
			return true;
		}
		return false;
	}

	/**
	 * To check if the input value is within the range of max/min.
	 * If it is smaller than the minimum value, return the minimum value.
	 * If it exceeds the maximum value, return the maximum value.
	 * @param inputValue
	 * @param scanRange
	 * @param decimalPoint
	 * @return the input value limited to the range
	 */
	public String getLimitValue(String inputValue, MaxMinSupported scanRange, int decimalPoint) {
		// Clamps a numeric string to the range: above the maximum gives the maximum and below the
		// minimum gives the minimum, both formatted by NumberEditor.insertDecimalPoint. Values
		// inside the range come back unchanged. A null input or range, or a string that does not
		// parse, is returned as given. Example: "594" with a range of 100 to 432 returns the
		// maximum.
		if(inputValue != null && scanRange != null) {
			try {
				double maxValue = Double.valueOf(scanRange.getMaxValue());
				double minValue = Double.valueOf(scanRange.getMinValue());
				double scanValue = Double.valueOf(inputValue);
				if(maxValue < scanValue) {
					inputValue = NumberEditor.insertDecimalPoint(String.valueOf(maxValue), decimalPoint);
				} else if(scanValue < minValue) {
					inputValue = NumberEditor.insertDecimalPoint(String.valueOf(minValue), decimalPoint);
				}
			} catch (NumberFormatException e) {
				//not process
			}
		}
		return inputValue;
	}

	/**
	 * True only for PDF output with the high-compression type selected. TIFF output or a missing
	 * selection gives false, even if the PDF type field still holds high compression.
	 */
	private boolean isHighCompressPdfON() {
		// File Format
		if (getSelectedFileSetting() == null
				|| getSelectedFileSetting().getScanRequestAttribute() == null
				|| getSelectedPdfType() == null) {
			// not resist file format
			return false;
		} else {
			ScanSettingData fileSetting = (ScanSettingData) getSelectedFileSetting();
			FileSetting setting = (FileSetting) fileSetting.getScanRequestAttribute();
			if(setting.getFileFormat() == FileSetting.FileFormat.TIFF_JPEG) {
				return false;
			} else {
				return ("highCompressionPdf".equals(getSelectedPdfType().getResource()));
			}
		}
	}

	private boolean isOcrON() {
		Ocr ocrData = getSelectedOcr();
		if(ocrData == null) {
			return false;
		} else {
			return ocrData.equals(Ocr.ON);
		}
	}

	/**
	 * Sets one resolution entry's flag. OCR ON or high-compression PDF disables 100 and 150 dpi
	 * outright. Otherwise a numeric magnification picks the row, and the entry's position in
	 * mAllResolutionList picks the column. With "fitting", no magnification, or an entry not in
	 * that list, the entry is enabled. Example: a standard machine at 30 % uses row 0, so 300 dpi
	 * at index 3 is disabled.
	 */
	private void setResolutionSettingEnableWithPdfSetting(
			ScanSettingData resoSetting) {
		if (resoSetting != null) {

			boolean result = true;
			if ((isOcrON() || isHighCompressPdfON())
					&& ((resoSetting.getScanRequestAttribute() == ScanResolution.DPI_100) || (resoSetting.getScanRequestAttribute() == ScanResolution.DPI_150))) {
				result = false;
			} else if (getMagnification() != null && !((String) getMagnification().getValue()).equals("fitting")) {
				double magSelect;
				int selectTableIdx;
				boolean[][] strTable;
				if (isWideMachine()) {
					magSelect = Double.valueOf((String) getMagnification().getValue());
					strTable= WIDE_RESO_ENABLE_TABLE;
				} else {
					magSelect = Double.valueOf((String) getMagnification().getValue()).intValue();
					strTable= RESO_ENABLE_TABLE;
				}
				selectTableIdx = getResorutionTableIdx(magSelect);

				int idx = mAllResolutionList.indexOf(resoSetting);
				if (idx >= 0) {
					result = strTable[selectTableIdx][idx];
				}
			}
			resoSetting.setIsEnable(result);
		}
	}

	/**
	 * Determine whether there is a Destination
	 */
	public boolean isExistDestination() {
		// True once the first init has built the size map, since that is the only place
		// mDestination is set.
		return mDestination != null;
	}

	/**
	 * Is flatbed DF device
	 */
	public boolean isFlatBedDf() {
		// True when the device supports thin paper ON. It needs init first, because the list is
		// null until initSupportedList runs.
		return getSupportedThinPaperList().contains(ThinPaper.ON);
	}
}
