/*
 * Turns a scanner Capability into a map that tells which scan request attributes the device
 * supports, and with which values. The single static method reads each capability getter in turn.
 * When a getter returns non-null, it logs the raw value and stores a supported-value object under
 * that attribute's class. That object comes either from the attribute type's static
 * getSupportedValue or from a new ...Supported wrapper around the capability part. An attribute
 * whose getter returns null gets no entry, so a missing key means the capability reported nothing
 * for it. The class keeps no state apart from its log tag, so calls do not affect each other.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.AutoCorrectJobSetting;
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
import jp.co.velralio.advop.mediaapp.common.scan.ScanDevice;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.scan.ThinPaper;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

/**
 * Holder for the static builder; it cannot be instantiated, and all work happens in
 * getSupportedAttribute.
 */
public class SupportedAttributeBuilder {

	/**
	 * Tag passed as the first argument of every Logger.i call below, so all capability dumps from
	 * this builder share one source label.
	 */
	private static final String CNAME = "SupportedAttributeBuilder";

	/**
	 * Private so that no instance is ever created; callers use only the static method.
	 */
	private SupportedAttributeBuilder() {
	}

	/**
	 * Builds a new HashMap on each call and returns it. Each key is an attribute class, and its
	 * value is typed as Object, so a caller must cast it according to the key. For example, a
	 * capability whose only non-null getters are getJobModeList and getScanColorList gives a
	 * two-entry map keyed JobMode.class and ScanColor.class.
	 */
	public static Map<Class<? extends ScanRequestAttribute>, Object> getSupportedAttribute(
			Capability cap) {

		// Allocated before the null check and then replaced by null when cap is null. A HashMap
		// does not keep insertion order, so iterating the result does not follow the order of the
		// checks below.
		Map<Class<? extends ScanRequestAttribute>, Object> retList = new HashMap<Class<? extends ScanRequestAttribute>, Object>();

		// A null capability gives a null result, not an empty map. A non-null capability whose
		// getters all return null gives an empty map, so callers must tell these two cases apart.
		if (cap == null) {

			retList = null;

		} else {

			// Every block below follows the same three steps: check the getter for null, log its
			// value, then put the converted value. The getter is called again for the log and for
			// the conversion instead of being read once into a local.
			if (cap.getAutoCorrectJobSettingList() != null) {

				Logger.i(CNAME, "autoCorrectJobSettingList = "
						+ cap.getAutoCorrectJobSettingList());
				// Each block puts under a different class key, 40 in all, so no entry overwrites
				// another and the map holds at most 40 entries.
				retList.put(AutoCorrectJobSetting.class,
						AutoCorrectJobSetting.getSupportedValue(cap
								.getAutoCorrectJobSettingList()));

			}

			if (cap.getJobModeList() != null) {

				Logger.i(CNAME, "jobModeList = " + cap.getJobModeList());
				retList.put(JobMode.class,
						JobMode.getSupportedValue(cap.getJobModeList()));

			}

			if (cap.getOriginalSizeList() != null) {

				Logger.i(CNAME,
						"originalSizeList = " + cap.getOriginalSizeList());
				retList.put(OriginalSize.class,
						OriginalSize.getSupportedValue(cap
								.getOriginalSizeList()));

			}

			// The horizontal and vertical custom-size ranges are checked on their own, so the map
			// can hold one without the other. Callers that need both must check both keys.
			if (cap.getOriginalSizeCustomHorizontalRange() != null) {

				Logger.i(CNAME, "originalSizeCustomHorizontalRange = "
						+ cap.getOriginalSizeCustomHorizontalRange());
				retList.put(
						OriginalSizeCustomHorizontal.class,
						OriginalSizeCustomHorizontal
								.getSupportedValue(cap
										.getOriginalSizeCustomHorizontalRange()));

			}

			if (cap.getOriginalSizeCustomVerticalRange() != null) {

				Logger.i(CNAME, "originalSizeCustomVerticalRange = "
						+ cap.getOriginalSizeCustomVerticalRange());
				retList.put(OriginalSizeCustomVertical.class,
						OriginalSizeCustomVertical.getSupportedValue(cap
								.getOriginalSizeCustomVerticalRange()));

			}

			// Plain lists such as device, method, exit, side, orientation, preview and color all
			// go through the matching type's getSupportedValue. What that call returns is the
			// stored value.
			if (cap.getScanDeviceList() != null) {

				Logger.i(CNAME, "scanDeviceList = " + cap.getScanDeviceList());
				retList.put(ScanDevice.class,
						ScanDevice.getSupportedValue(cap.getScanDeviceList()));

			}

			if (cap.getScanMethodList() != null) {

				Logger.i(CNAME, "scanMethodList = " + cap.getScanMethodList());
				retList.put(ScanMethod.class,
						ScanMethod.getSupportedValue(cap.getScanMethodList()));

			}

			if (cap.getOriginalOutputExitList() != null) {

				Logger.i(CNAME, "originalOutputExitList = "
						+ cap.getOriginalOutputExitList());
				retList.put(OriginalOutputExit.class,
						OriginalOutputExit.getSupportedValue(cap
								.getOriginalOutputExitList()));

			}

			if (cap.getOriginalSideList() != null) {

				Logger.i(CNAME,
						"originalSideList = " + cap.getOriginalSideList());
				retList.put(OriginalSide.class,
						OriginalSide.getSupportedValue(cap
								.getOriginalSideList()));

			}

			if (cap.getOriginalOrientationList() != null) {

				Logger.i(CNAME, "originalOrientationList = "
						+ cap.getOriginalOrientationList());
				retList.put(OriginalOrientation.class,
						OriginalOrientation.getSupportedValue(cap
								.getOriginalOrientationList()));

			}

			if (cap.getOriginalPreviewList() != null) {

				Logger.i(CNAME,
						"originalPreviewList = " + cap.getOriginalPreviewList());
				retList.put(OriginalPreview.class,
						OriginalPreview.getSupportedValue(cap
								.getOriginalPreviewList()));

			}

			if (cap.getScanColorList() != null) {

				Logger.i(CNAME, "scanColorList = " + cap.getScanColorList());
				retList.put(ScanColor.class,
						ScanColor.getSupportedValue(cap.getScanColorList()));

			}

			// Magnification is not converted by a static method. Its range is wrapped in a new
			// MagnificationSupported instance, so a caller casts this entry to that type.
			if (cap.getMagnificationRange() != null) {

				Logger.i(CNAME,
						"magnificationRange = " + cap.getMagnificationRange());
				retList.put(Magnification.class, new MagnificationSupported(cap
						.getMagnificationRange()));

			}

			// The magnification size capability is kept under its own key,
			// MagnificationSize.class, separate from the Magnification range above. Either one may
			// be present without the other.
			if (cap.getMagnificationSize() != null) {

				Logger.i(CNAME,
						"magnificationSize = " + cap.getMagnificationSize());
				retList.put(MagnificationSize.class,
						new MagnificationSizeSupported(cap
								.getMagnificationSize()));

			}

			if (cap.getScanResolutionList() != null) {

				Logger.i(CNAME,
						"scanResolutionList = " + cap.getScanResolutionList());
				retList.put(ScanResolution.class,
						ScanResolution.getSupportedValue(cap
								.getScanResolutionList()));

			}

			if (cap.getAutoDensityList() != null) {

				Logger.i(CNAME, "autoDensityList = " + cap.getAutoDensityList());
				retList.put(AutoDensity.class,
						AutoDensity.getSupportedValue(cap.getAutoDensityList()));

			}

			// The manual density range goes through ManualDensity.getSupportedValue, just as the
			// list-based attributes do, even though the getter supplies a range.
			if (cap.getManualDensityRange() != null) {

				Logger.i(CNAME,
						"manualDensityRange = " + cap.getManualDensityRange());
				retList.put(ManualDensity.class,
						ManualDensity.getSupportedValue(cap
								.getManualDensityRange()));

			}

			// Compound setting capabilities are wrapped in their own ...Supported classes. These
			// are file, PDF, OCR, secured PDF, divide, dropout color, erase center and erase
			// border. Their map values are those wrapper instances.
			if (cap.getFileSettingCapability() != null) {

				Logger.i(CNAME, "fileSettingCapability = "
						+ cap.getFileSettingCapability());
				retList.put(FileSetting.class, new FileSettingSupported(cap
						.getFileSettingCapability()));

			}

			if (cap.getPdfSettingCapability() != null) {

				Logger.i(CNAME, "pdfSettingCapability = "
						+ cap.getPdfSettingCapability());
				retList.put(PdfSetting.class, new PdfSettingSupported(cap
						.getPdfSettingCapability()));

			}

			if (cap.getSkipBackSideList() != null) {

				Logger.i(CNAME,
						"skipBackSideList = " + cap.getSkipBackSideList());
				retList.put(SkipBackSide.class,
						SkipBackSide.getSupportedValue(cap
								.getSkipBackSideList()));

			}

			if (cap.getLastPageOneSidedList() != null) {

				Logger.i(CNAME, "lastPageOneSidedList = "
						+ cap.getLastPageOneSidedList());
				retList.put(LastPageOneSided.class,
						LastPageOneSided.getSupportedValue(cap
								.getLastPageOneSidedList()));

			}

			// The OCR list and the OCR setting capability are two separate keys, so a caller that
			// finds Ocr.class cannot assume OcrSetting.class is also present. Divide,
			// DropoutColor, EraseCenter and EraseBorder are split from their settings in the same
			// way.
			if (cap.getOcrList() != null) {

				Logger.i(CNAME, "ocrList = " + cap.getOcrList());
				retList.put(Ocr.class, Ocr.getSupportedValue(cap.getOcrList()));

			}

			if (cap.getOcrSettingCapability() != null) {

				Logger.i(CNAME, "ocrSettingCapability = "
						+ cap.getOcrSettingCapability());
				retList.put(OcrSetting.class, new OcrSettingSupported(cap
						.getOcrSettingCapability()));

			}

			if (cap.getSecuredPdfSettingCapability() != null) {

				Logger.i(CNAME, "securedPdfSettingCapability = "
						+ cap.getSecuredPdfSettingCapability());
				retList.put(SecuredPdfSetting.class,
						new SecuredPdfSettingSupported(cap
								.getSecuredPdfSettingCapability()));
			}

			// Divide on or off values come from the list, while the options for how to divide come
			// from DivideSettingSupported below.
			if (cap.getDivideList() != null) {

				Logger.i(CNAME, "divideList = " + cap.getDivideList());
				retList.put(Divide.class,
						Divide.getSupportedValue(cap.getDivideList()));

			}

			if (cap.getDivideSettingCapability() != null) {

				Logger.i(CNAME, "divideSettingCapability = "
						+ cap.getDivideSettingCapability());
				retList.put(DivideSetting.class,
						new DivideSettingSupported(cap
								.getDivideSettingCapability()));
			}
			// Scan stamp support is taken only from a list; no setting wrapper is built for it.
			if (cap.getScanStampList() != null) {

				Logger.i(CNAME, "scanStampList = " + cap.getScanStampList());
				retList.put(ScanStamp.class, ScanStamp.getSupportedValue(cap
						.getScanStampList()));
			}

			if (cap.getDropoutColorList() != null) {

				Logger.i(CNAME, "dropoutColorList = "
						+ cap.getDropoutColorList());
				retList.put(DropoutColor.class,
						DropoutColor.getSupportedValue(cap
								.getDropoutColorList()));

			}
			// The dropout color setting wrapper is stored even when getDropoutColorList returned
			// null, because each check stands alone.
			if (cap.getDropoutColorSettingCapability() != null) {

				Logger.i(CNAME, "dropoutColorSettingCapability = "
						+ cap.getDropoutColorSettingCapability());
				retList.put(DropoutColorSetting.class,
						new DropoutColorSettingSupported(
								cap.getDropoutColorSettingCapability()));

			}
			if (cap.getEraseCenterList() != null) {

				Logger.i(CNAME,
						"eraseCenterList = " + cap.getEraseCenterList());
				retList.put(EraseCenter.class,
						EraseCenter.getSupportedValue(cap.getEraseCenterList()));

			}
			if (cap.getEraseCenterSettingCapability() != null) {

				Logger.i(CNAME, "eraseCenterSettingCapability = "
						+ cap.getEraseCenterSettingCapability());
				retList.put(EraseCenterSetting.class,
						new EraseCenterSettingSupported(
								cap.getEraseCenterSettingCapability()));
			}
			// The erase border list and the erase border setting that follows use the same pairing
			// as erase center: a list converted by getSupportedValue, then a separate setting
			// wrapper.
			if (cap.getEraseBorderList() != null) {
				Logger.i(CNAME,
						"eraseBorderList = " + cap.getEraseBorderList());
				retList.put(EraseBorder.class,
						EraseBorder.getSupportedValue(cap.getEraseBorderList()));
			}
			if (cap.getEraseBorderSettingCapability() != null) {

				Logger.i(CNAME, "eraseBorderSettingCapability = "
						+ cap.getEraseBorderSettingCapability());
				retList.put(EraseBorderSetting.class,
						new EraseBorderSettingSupported(
								cap.getEraseBorderSettingCapability()));
			}
			// The ADF custom-size ranges are stored under their own keys, separate from the
			// general custom-size ranges above. A device can report limits for one feeding path
			// but not the other.
			if (cap.getOriginalSizeCustomHorizontalAdfRange() != null) {

				Logger.i(CNAME, "originalSizeCustomHorizontalAdfRange = "
						+ cap.getOriginalSizeCustomHorizontalAdfRange());
				retList.put(
						OriginalSizeCustomHorizontalAdfRange.class,
						OriginalSizeCustomHorizontalAdfRange
								.getSupportedValue(cap
										.getOriginalSizeCustomHorizontalAdfRange()));

			}
			if (cap.getOriginalSizeCustomVerticalAdfRange() != null) {

				Logger.i(CNAME, "originalSizeCustomVerticalAdfRange = "
						+ cap.getOriginalSizeCustomVerticalAdfRange());
				retList.put(OriginalSizeCustomVerticalAdfRange.class,
						OriginalSizeCustomVerticalAdfRange
								.getSupportedValue(cap
										.getOriginalSizeCustomVerticalAdfRange()));

			}
			// The reverse orientation list is stored apart from OriginalOrientation, so the two
			// can differ in what they allow.
			if (cap.getOriginalReverseOrientationList() != null) {

				Logger.i(CNAME, "originalReverseOrientationList = "
						+ cap.getOriginalReverseOrientationList());
				retList.put(OriginalReverseOrientation.class,
						OriginalReverseOrientation.getSupportedValue(cap
								.getOriginalReverseOrientationList()));

			}
			if (cap.getMirrorImageList() != null) {

				Logger.i(CNAME,
						"mirrorImageList = " + cap.getMirrorImageList());
				retList.put(MirrorImage.class,
						MirrorImage.getSupportedValue(cap.getMirrorImageList()));

			}
			if (cap.getNegativePositiveReversalList() != null) {

				Logger.i(CNAME, "negativePositiveReversalList = "
						+ cap.getNegativePositiveReversalList());
				retList.put(NegativePositiveReversal.class,
						NegativePositiveReversal.getSupportedValue(cap
								.getNegativePositiveReversalList()));

			}
			// The vertical auto-detect list is another independent key. It does not depend on
			// either vertical range entry above being present.
			if (cap.getOriginalSizeCustomVerticalAutoDetectList() != null) {

				Logger.i(
						CNAME,
						"originalSizeCustomVerticalAutoDetectList = "
								+ cap.getOriginalSizeCustomVerticalAutoDetectList());
				retList.put(
						OriginalSizeCustomVerticalAutoDetect.class,
						OriginalSizeCustomVerticalAutoDetect
								.getSupportedValue(cap
										.getOriginalSizeCustomVerticalAutoDetectList()));

			}
			// Last check in the chain. Adding a new attribute means adding one more block of the
			// same three steps with a class key not used above.
			if (cap.getThinPaperList() != null) {

				Logger.i(CNAME, "thinPaperList = " + cap.getThinPaperList());
				retList.put(ThinPaper.class,
						ThinPaper.getSupportedValue(cap.getThinPaperList()));

			}

		}

		// The result is null for a null capability, otherwise a map whose size equals the number
		// of getters that returned non-null.
		return retList;
	}

}
