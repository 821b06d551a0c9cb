package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.MirrorImage;
import jp.co.velralio.advop.mediaapp.common.scan.NegativePositiveReversal;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAutoDetect;
import jp.co.velralio.advop.mediaapp.common.scan.ScanColor;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ThinPaper;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MagnificationSizeSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

public class ScanSettingDataHolder {

	private final List<ScanSettingData> mAllFileSettingList;
	private final List<ScanSettingData> mAllSideList;
	private final List<ScanSettingData> mAllResolutionList;
	private final List<ScanSettingData> mAllSizeList;
	private final List<ScanSettingData> mAllPaperEmptySizeList;
	private final List<ScanSettingData> mAllOcrLangList;
	private final List<ScanSettingData> mAllEncryptionLevelList;
	private final List<ScanSettingData> mAllAllowPrintList;
	private final List<ScanSettingData> mAllAllowEditList;
	private final List<ScanSettingData> mAllAllowCopyAndExtractList;
	private final LinkedHashMap<String, Integer> mAllSecuredPdfSettingMap;

	/**
	 * The selected original size.
	 */
	private ScanSettingData mSelectedOriginalSize;
	private MirrorImage mSelectedMirrorImage;
	private NegativePositiveReversal mSelectedNegativePositiveReversal;
	private Boolean mSelectedWaitForNextOriginal;
	private ThinPaper mSelectedThinPaper;


	/**
	 * The mirror image list.
	 */
	private List<MirrorImage> mSupportedMirrorImageList;
	
	/**
	 * The original reverse orientation list.
	 */
	private List<OriginalReverseOrientation> mSupportedOriginalReverseOrientationList;
	
	/**
	 * The selected original reverse orientation.
	 */
	private OriginalReverseOrientation mSelectedOriginalReverseOrientation;
	
	/**
	 * The custom-vertical-auto-detect list.
	 */
	private List<OriginalSizeCustomVerticalAutoDetect> mSupportedOriginalSizeCustomVerticalAutoDetectList;

	/**
	 * The selected original size custom-vertical-auto-detect.
	 */
	private OriginalSizeCustomVerticalAutoDetect mSelectedOriginalSizeCustomVerticalAutoDetect;

	/**
	 * The scan color supported list.
	 */
	private List<ScanSettingData> mSupportedColorLabelList;

	/**
	 * The supported horizontal range of the custom size for the ADF.
	 */
	private MaxMinSupported mSupportedCustomHorizontalAdfRange;

	/**
	 * The supported vertical range of the custom size for the ADF.
	 */
	private MaxMinSupported mSupportedCustomVerticalAdfRange;

	/**
	 * The magnification list when changing size by length.
	 */
	private MagnificationSizeSupported mSupportedMagnificationSize;

	/**
	 * The original size supported list.
	 */
	private List<ScanSettingData> mSupportedOriginalSizeLabelList;

	/**
	 * The scan method supported list.
	 */
	private List<ScanSettingData> mSupportedScanMethodList;
	
	private List<NegativePositiveReversal> mSupportedNegativePositiveReversalList;

	private List<ThinPaper> mSupportedThinPaperList;

	/**
	 * Information of OCR processing Destination
	 */
	private Destination mOcrDestination = Destination.JAPAN;

	private HashScanRequestAttributeSet mContinueRequestSet = new HashScanRequestAttributeSet();

	/**
	 * String indicating the X range of custom size.
	 */
	private String mDefSizeInputXRange;

	/**
	 * String indicating the Y range of custom size.
	 */
	private String mDefSizeInputYRange;

	/**
	 * The destination
	 */
	private String mDestination;

	/**
	 * true if support size auto
	 */
	private boolean mIsSupportSizeAuto = false;

	/**
	 * true in case SizeMixed is supported
	 */
	private boolean mIsSupportSizeMixed = false;
	
	/**
	 * true in case magnification is enable to set
	 */
	private boolean mIsEnableMagnification = false;
	
	/**
	 * true in case OCR is enable to set
	 */
	private boolean mIsEnableOcr = false;

	/**
	 * true if support scan and store media
	 */
	private boolean mIsSupportScanAndStoreMedia = false;

	/**
	 * Wait Next Original application up Setting
	 */
	String mNextOriginalWaitSetting;

	/**
	 * The Scan Request Attributes
	 */
	private ScanRequestAttributeSet mRequestAttributes = null;

	// Rows: magnification range index, columns: index in the resolution list
	final private static boolean[][] RESO_ENABLE_TABLE = new boolean[][] 
			{
					{ false, false, false, false, true,  true,   },
					{ false, false, false, true,  true,  true,   },
					{ false, false, true,  true,  true,  true,   },
					{ false, true,  true,  true,  true,  true,   },
					{ true,  true,  true,  true,  true,  true,   },
					{ true,  true,  true,  true,  true,  true,   },
					{ true,  true,  true,  true,  true,  false,  },
					{ true,  true,  true,  true,  false, false,  }
			};

	// Rows: magnification range index, columns: index in the resolution list (wide machines)
	final private static boolean[][] WIDE_RESO_ENABLE_TABLE = new boolean[][]
			{
					{ false, false, false, false, false, true,   },
					{ false, false, false, false, true,  true,   },
					{ false, false, false, true,  true,  true,   },
					{ false, false, true,  true,  true,  true,   },
					{ true,  true,  true,  true,  true,  true,   },
					{ true,  true,  true,  true,  true,  true,   },
			};

	/**
	 * Set selected original reverse orientation.
	 *
	 * @param supportedOriginalReverseOrientation
	 *            Original reverse orientation.
	 */
	public void setSelectedOriginalReverseOrientation(OriginalReverseOrientation supportedOriginalReverseOrientation) {
		// Values not in the supported list are ignored, including the OFF forced by
		// changeSizeAutoEnable. The supported list must already be set, or this throws
		// NullPointerException.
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
		Integer resid = mAllSecuredPdfSettingMap.get(value);
		// Null and unknown keys both fall back to the encryption password text.
		if(resid == null){
			resid = R.string.txid_media_scn_t_pdf_secured_enc_password;
		}
		return resid;
	}

	/**
	 * @return The Scan settings that re-set.
	 */
	public HashScanRequestAttributeSet getContinueRequestSet() {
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
		if (scanRequestAttribute != null) {
			// Removing a held attribute before adding it keeps one entry per setting, holding the
			// latest value. Null attributes are ignored.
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
		boolean result = false;
		// A3 counts in either orientation. The supported size list must be set before calling.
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
		// mRequestAttributes starts null, so setScanRequestAttributeSet must run first or a
		// non-empty argument throws NullPointerException here. A null or empty argument does
		// nothing.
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
		MaxMinSupported yBelong = getSupportedCustomVerticalAdfRange();
		// Missing ranges or empty inputs are not checked. They fall through to return null, the
		// same result as an input in range.
		if (xBelong == null
				|| yBelong == null
				|| xRange == null
				|| xRange.isEmpty()
				|| yRange == null
				|| yRange.isEmpty()) {
		} else {
			String tmpMinX = xBelong.getMinValue();
			String tmpMinY = yBelong.getMinValue();
			String displayLengthUnit = MediaAppApplication.getIns()
					.getAppManFacade().getDisplayLengthUnit().getValue();
			// A null display unit is treated as millimetres.
			if (displayLengthUnit == null) {
				displayLengthUnit = DisplayLengthUnit.UNIT_MM.getValue();
			}
			Double minShortEdge = Double.valueOf(0);
			Double minLongEdge = Double.valueOf(0);
			// Range values and inputs must parse as numbers; NumberFormatException is not caught
			// here.
			Double xValue = Double.valueOf(tmpMinX);
			Double yValue = Double.valueOf(tmpMinY);
			// Edges are sorted so orientation does not matter. With minimums 148 x 210, an input
			// of 210 x 150 passes, but 200 x 140 fails because its short edge 140 is below 148.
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
					// The minimums are swapped to follow the input's orientation, so a landscape
					// input shows the larger minimum in its x field.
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
					// Millimetre minimums are rounded up to whole numbers, so 147.5 is shown as
					// "148".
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
		// null means no warning is needed.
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
		for (ScanSettingData item : allList) {
			// Items match by reference, not equals, so the attribute must be the same instance the
			// list holds.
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
		this.mSelectedWaitForNextOriginal = checked;
		if (isWideMachine()) {
			ScanSettingData mSelectMethod ;
			// On wide machines checked must not be null, since it is unboxed here. Waiting for the
			// next original selects the BATCH method unless the wait setting is "continuous_wait";
			// every other case selects NORMAL.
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
		// A wide machine is one that supports monochrome drawing colour together with A1 in either
		// orientation. This is recomputed from the supported lists on every call.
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

		if (isWideMachine()) {
			ScanSettingData selectableAutoOrientationItem = searchScanSettingData(getOriginalOrientationLabelList(), OriginalOrientation.READABLE.toString());
			ScanSettingData selectableNotAutoOrientationItem = searchScanSettingData(getOriginalOrientationLabelList(), OriginalOrientation.UNREADABLE.toString());
			ScanSettingData selectableAutoOrientationItem2 = searchScanSettingData(getOriginalOrientationLabelList(), "readable_reverse");
			ScanSettingData selectableNotAutoOrientationItem2 = searchScanSettingData(getOriginalOrientationLabelList(), "unreadable_reverse");

			boolean isEnable = true;
			// On wide machines mSelectedOriginalSize must be set. Size Auto, or vertical custom
			// auto detect, forces erase border off, readable orientation and reverse orientation
			// OFF, then disables the other orientation items. Any other size re-enables them.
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

		if (isWideMachine()) {
			ScanSettingData mediaSizeAuto = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.AUTO.toString());

			if (mediaSizeAuto != null) {
				// "fitting" disables the Auto size item and any other magnification enables it.
				// The magnification and its value must not be null.
				if ("fitting".equals(magnification.getValue().toString())) {
					mediaSizeAuto.setIsEnable(false);
				} else {
					mediaSizeAuto.setIsEnable(true);
				}
			}
		}
	}

	public boolean isSelectAutoDetect() {
		// && binds tighter than ||, so the inner parentheses make either custom size count only
		// together with a wide machine and auto detect ON. mSelectedOriginalSize must be set on
		// wide machines.
		return isWideMachine()
				&& (OriginalSizeCustomVerticalAutoDetect.ON == mSelectedOriginalSizeCustomVerticalAutoDetect)
				&& (MediaSizeName.CUSTOM_LANDSCAPE.toString().equals(mSelectedOriginalSize.getResource())
				|| (MediaSizeName.CUSTOM_SIZE.toString().equals(mSelectedOriginalSize.getResource())));
	}

	/**
	 * confirm Whether the Auto Detect is the only details
	 */
	public boolean isAutoDetectOnly() {

		ScanSettingData mediaSizeAuto = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.AUTO.toString());
		ScanSettingData mediaSizeMixed = searchScanSettingData(mSupportedOriginalSizeLabelList, MediaSizeName.MIXED.toString());

		// True when exactly one of Auto and Mixed is supported; both or neither gives false.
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
		if(inputValue != null && scanRange != null) {
			try {
				double maxValue = Double.valueOf(scanRange.getMaxValue());
				double minValue = Double.valueOf(scanRange.getMinValue());
				double scanValue = Double.valueOf(inputValue);
				// Values equal to a bound pass unchanged. A clamped value comes from
				// String.valueOf(double), so a maximum of 432 gives "432.0" before
				// insertDecimalPoint. Null arguments or non-numeric strings return the input
				// unchanged.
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
			// TIFF_JPEG never counts as high-compression PDF, whatever PDF type is selected.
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
			// Only ON counts; no selection is treated as off.
			return ocrData.equals(Ocr.ON);
		}
	}

	private void setResolutionSettingEnableWithPdfSetting(
			ScanSettingData resoSetting) {
		if (resoSetting != null) {

			boolean result = true;
			// With OCR on or high-compression PDF, 100 and 150 dpi are disabled whatever the
			// magnification, and the table is not consulted.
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
					// Non-wide machines drop the fraction before the lookup, so "70.9" is looked
					// up as 70.0. Wide machines keep 70.9.
					magSelect = Double.valueOf((String) getMagnification().getValue()).intValue();
					strTable= RESO_ENABLE_TABLE;
				}
				selectTableIdx = getResorutionTableIdx(magSelect);

				int idx = mAllResolutionList.indexOf(resoSetting);
				// A resolution missing from mAllResolutionList keeps result true and stays
				// enabled.
				if (idx >= 0) {
					// Columns follow the order of mAllResolutionList, so that list must hold at
					// most six entries, in the same order as the table columns. The row from
					// getResorutionTableIdx must stay below eight, or below six on wide machines,
					// or this lookup throws ArrayIndexOutOfBoundsException.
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
		return mDestination != null;
	}

	/**
	 * Is flatbed DF device
	 */
	public boolean isFlatBedDf() {
		// The supported thin paper list must be set. A flatbed DF is inferred from thin paper ON
		// being supported.
		return getSupportedThinPaperList().contains(ThinPaper.ON);
	}

}
