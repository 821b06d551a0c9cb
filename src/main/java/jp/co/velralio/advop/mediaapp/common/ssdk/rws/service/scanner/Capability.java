/*
 * Typed view over the scanner's jobSettingCapability map. Top-level getters pair one key with one
 * inherited helper: getArrayValue for choice lists, getRangeValue for numeric limits, and
 * getObjectValue for setting groups, each wrapped in one of the nested CapabilityElement
 * subclasses. Every nested class repeats that pattern on its own sub-map, and two of them also use
 * getMaxLengthValue for text fields. No getter caches its result, so a group getter builds a new
 * wrapper on every call.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.CapabilityElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.MaxLengthElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;

/**
 * スキャナーのジョブ設定機能情報 (jobSettingCapability).
 * 選択肢は文字列または真偽値のリスト、数値は範囲、設定グループは入れ子の機能情報で表す.
 * 各値はキーが無ければ null.
 */
public class Capability extends CapabilityElement {

	/**
	 * Choice-list keys; the getters below read some as string lists and some as Boolean lists, so
	 * the declared element type has to match what the device sends under each key.
	 */
	private static final String KEY_AUTO_CORRECT_JOB_SETTING_LIST = "autoCorrectJobSettingList";
	private static final String KEY_AUTO_DENSITY_LIST = "autoDensityList";
	private static final String KEY_JOB_MODE_LIST = "jobModeList";
	private static final String KEY_ORIGINAL_ORIENTATION_LIST = "originalOrientationList";
	private static final String KEY_ORIGINAL_OUTPUT_EXIT_LIST = "originalOutputExitList";
	private static final String KEY_ORIGINAL_PREVIEW_LIST = "originalPreviewList";
	private static final String KEY_ORIGINAL_SIDE_LIST = "originalSideList";
	private static final String KEY_ORIGINAL_SIZE_LIST = "originalSizeList";
	private static final String KEY_SCAN_COLOR_LIST = "scanColorList";
	private static final String KEY_SCAN_DEVICE_LIST = "scanDeviceList";
	private static final String KEY_SCAN_METHOD_LIST = "scanMethodList";
	private static final String KEY_SCAN_RESOLUTION_LIST = "scanResolutionList";
	private static final String KEY_DIVIDE_LIST = "divideList";
	private static final String KEY_DROPOUT_COLOR_LIST = "dropoutColorList";
	private static final String KEY_ERASE_BORDER_LIST = "eraseBorderList";
	private static final String KEY_ERASE_CENTER_LIST = "eraseCenterList";
	private static final String KEY_LAST_PAGE_ONE_SIDED_LIST = "lastPageOneSidedList";
	private static final String KEY_MIRROR_IMAGE_LIST = "mirrorImageList";
	private static final String KEY_NEGATIVE_POSITIVE_REVERSAL_LIST = "negativePositiveReversalList";
	private static final String KEY_OCR_LIST = "ocrList";
	private static final String KEY_ORIGINAL_REVERSE_ORIENTATION_LIST = "originalReverseOrientationList";
	private static final String KEY_ORIGINAL_SIZE_CUSTOM_VERTICAL_AUTO_DETECT_LIST = "originalSizeCustomVerticalAutoDetectList";
	private static final String KEY_SCAN_STAMP_LIST = "scanStampList";
	private static final String KEY_SKIP_BACK_SIDE_LIST = "skipBackSideList";
	private static final String KEY_THIN_PAPER_LIST = "thinPaperList";
	/**
	 * Numeric limit keys, each read as a RangeElement, including separate horizontal and vertical
	 * pairs for the custom original size and for its Adf form.
	 */
	private static final String KEY_MAGNIFICATION_RANGE = "magnificationRange";
	private static final String KEY_MANUAL_DENSITY_RANGE = "manualDensityRange";
	private static final String KEY_ORIGINAL_SIZE_CUSTOM_HORIZONTAL_RANGE = "originalSizeCustomHorizontalRange";
	private static final String KEY_ORIGINAL_SIZE_CUSTOM_VERTICAL_RANGE = "originalSizeCustomVerticalRange";
	private static final String KEY_ORIGINAL_SIZE_CUSTOM_HORIZONTAL_ADF_RANGE = "originalSizeCustomHorizontalAdfRange";
	private static final String KEY_ORIGINAL_SIZE_CUSTOM_VERTICAL_ADF_RANGE = "originalSizeCustomVerticalAdfRange";
	/**
	 * Setting-group keys: each names a nested object, read with getObjectValue and wrapped in the
	 * matching nested class; magnificationSize is one of them even though it lacks the Capability
	 * suffix.
	 */
	private static final String KEY_DIVIDE_SETTING_CAPABILITY = "divideSettingCapability";
	private static final String KEY_DROPOUT_COLOR_SETTING_CAPABILITY = "dropoutColorSettingCapability";
	private static final String KEY_ERASE_BORDER_SETTING_CAPABILITY = "eraseBorderSettingCapability";
	private static final String KEY_ERASE_CENTER_SETTING_CAPABILITY = "eraseCenterSettingCapability";
	private static final String KEY_PDF_SETTING_CAPABILITY = "pdfSettingCapability";
	private static final String KEY_FILE_SETTING_CAPABILITY = "fileSettingCapability";
	private static final String KEY_OCR_SETTING_CAPABILITY = "ocrSettingCapability";
	private static final String KEY_SECURED_PDF_SETTING_CAPABILITY = "securedPdfSettingCapability";
	private static final String KEY_MAGNIFICATION_SIZE = "magnificationSize";

	/**
	 * 分割設定の機能情報.
	 */
	public static class DivideSettingCapability extends CapabilityElement {

		/**
		 * The dividing choices are Boolean, and perSheetsRange is a numeric RangeElement; both are
		 * read from the divideSettingCapability sub-map.
		 */
		private static final String KEY_DIVISION_CHECK_LIST = "divisionCheckList";
		private static final String KEY_PER_SHEETS_RANGE = "perSheetsRange";

		/**
		 * Package-private, like every nested constructor here, so code outside this package gets
		 * instances only through the matching group getter, which passes the sub-map straight in.
		 */
		DivideSettingCapability(Map<String, Object> values) {
			super(values);
		}

		public List<Boolean> getDivisionCheckList() {
			return getArrayValue(KEY_DIVISION_CHECK_LIST);
		}

		public RangeElement getPerSheetsRange() {
			return getRangeValue(KEY_PER_SHEETS_RANGE);
		}
	}

	/**
	 * ドロップアウトカラー設定の機能情報.
	 */
	public static class DropoutColorSettingCapability extends CapabilityElement {

		/**
		 * eraseColorLevel has no List suffix but is still read with getArrayValue as a list of
		 * strings, the same as eraseColorList.
		 */
		private static final String KEY_ERASE_COLOR_LIST = "eraseColorList";
		private static final String KEY_ERASE_COLOR_LEVEL = "eraseColorLevel";

		DropoutColorSettingCapability(Map<String, Object> values) {
			super(values);
		}

		public List<String> getEraseColorList() {
			return getArrayValue(KEY_ERASE_COLOR_LIST);
		}

		public List<String> getEraseColorLevel() {
			return getArrayValue(KEY_ERASE_COLOR_LEVEL);
		}
	}

	/**
	 * 枠消し設定の機能情報.
	 */
	public static class EraseBorderSettingCapability extends CapabilityElement {

		/**
		 * Four independent width limits, one per edge; each is read on its own, so a missing edge
		 * yields null for that getter only.
		 */
		private static final String KEY_ERASE_WIDTH_LEFT_RANGE = "eraseWidthLeftRange";
		private static final String KEY_ERASE_WIDTH_RIGHT_RANGE = "eraseWidthRightRange";
		private static final String KEY_ERASE_WIDTH_TOP_RANGE = "eraseWidthTopRange";
		private static final String KEY_ERASE_WIDTH_BOTTOM_RANGE = "eraseWidthBottomRange";

		EraseBorderSettingCapability(Map<String, Object> values) {
			super(values);
		}

		public RangeElement getEraseWidthLeftRange() {
			return getRangeValue(KEY_ERASE_WIDTH_LEFT_RANGE);
		}

		public RangeElement getEraseWidthRightRange() {
			return getRangeValue(KEY_ERASE_WIDTH_RIGHT_RANGE);
		}

		public RangeElement getEraseWidthTopRange() {
			return getRangeValue(KEY_ERASE_WIDTH_TOP_RANGE);
		}

		public RangeElement getEraseWidthBottomRange() {
			return getRangeValue(KEY_ERASE_WIDTH_BOTTOM_RANGE);
		}
	}

	/**
	 * 中消し設定の機能情報.
	 */
	public static class EraseCenterSettingCapability extends CapabilityElement {

		/**
		 * A single width limit for the centre erase, in contrast to the four per-edge limits of
		 * the border group.
		 */
		private static final String KEY_ERASE_WIDTH_RANGE = "eraseWidthRange";

		EraseCenterSettingCapability(Map<String, Object> values) {
			super(values);
		}

		public RangeElement getEraseWidthRange() {
			return getRangeValue(KEY_ERASE_WIDTH_RANGE);
		}
	}

	/**
	 * PDF設定の機能情報.
	 */
	public static class PdfSettingCapability extends CapabilityElement {

		/**
		 * All four PDF options are Boolean choice lists; a list holding only false leaves off as
		 * the sole choice.
		 */
		private static final String KEY_PDF_A_LIST = "pdfAList";
		private static final String KEY_HIGH_COMPRESSED_PDF_LIST = "highCompressedPdfList";
		private static final String KEY_HIGH_COMPRESSED_PDF_HIGHQUALITY_MODE_LIST = "highCompressedPdfHighqualityModeList";
		private static final String KEY_DIGITAL_SIGNATURE_PDF_LIST = "digitalSignaturePdfList";

		PdfSettingCapability(Map<String, Object> values) {
			super(values);
		}

		public List<Boolean> getPdfAList() {
			return getArrayValue(KEY_PDF_A_LIST);
		}

		public List<Boolean> getHighCompressedPdfList() {
			return getArrayValue(KEY_HIGH_COMPRESSED_PDF_LIST);
		}

		public List<Boolean> getHighCompressedPdfHighqualityModeList() {
			return getArrayValue(KEY_HIGH_COMPRESSED_PDF_HIGHQUALITY_MODE_LIST);
		}

		public List<Boolean> getDigitalSignaturePdfList() {
			return getArrayValue(KEY_DIGITAL_SIGNATURE_PDF_LIST);
		}
	}

	/**
	 * ファイル設定の機能情報.
	 */
	public static class FileSettingCapability extends CapabilityElement {

		/**
		 * Mixes all four value kinds: a string list of formats, a Boolean list, a numeric range
		 * for the start number and a MaxLengthElement for the file name.
		 */
		private static final String KEY_FILE_FORMAT_LIST = "fileFormatList";
		private static final String KEY_FILE_NAME_TIME_STAMP_LIST = "fileNameTimeStampList";
		private static final String KEY_START_NO_RANGE = "startNoRange";
		private static final String KEY_FILE_NAME = "fileName";

		FileSettingCapability(Map<String, Object> values) {
			super(values);
		}

		public List<String> getFileFormatList() {
			return getArrayValue(KEY_FILE_FORMAT_LIST);
		}

		public List<Boolean> getFileNameTimeStampList() {
			return getArrayValue(KEY_FILE_NAME_TIME_STAMP_LIST);
		}

		public RangeElement getStartNoRange() {
			return getRangeValue(KEY_START_NO_RANGE);
		}

		/**
		 * The file name is neither a choice list nor a range but a MaxLengthElement from
		 * getMaxLengthValue, the same shape used by the two passwords in
		 * SecuredPdfSettingCapability.
		 */
		public MaxLengthElement getFileName() {
			return getMaxLengthValue(KEY_FILE_NAME);
		}
	}

	/**
	 * OCR設定の機能情報.
	 */
	public static class OcrSettingCapability extends CapabilityElement {

		/**
		 * Language and blank-page sensitivity level are string choices; blank-page omission and
		 * automatic file naming are Boolean choices.
		 */
		private static final String KEY_OCR_LANGUAGE_LIST = "ocrLanguageList";
		private static final String KEY_BLANK_PAGE_SENSITIVITY_LEVEL_LIST = "blankPageSensitivityLevelList";
		private static final String KEY_OMIT_BLANK_PAGE_LIST = "omitBlankPageList";
		private static final String KEY_AUTO_FILE_NAME_LIST = "autoFileNameList";

		OcrSettingCapability(Map<String, Object> values) {
			super(values);
		}

		public List<String> getOcrLanguageList() {
			return getArrayValue(KEY_OCR_LANGUAGE_LIST);
		}

		public List<String> getBlankPageSensitivityLevelList() {
			return getArrayValue(KEY_BLANK_PAGE_SENSITIVITY_LEVEL_LIST);
		}

		public List<Boolean> getOmitBlankPageList() {
			return getArrayValue(KEY_OMIT_BLANK_PAGE_LIST);
		}

		public List<Boolean> getAutoFileNameList() {
			return getArrayValue(KEY_AUTO_FILE_NAME_LIST);
		}
	}

	/**
	 * セキュリティPDF設定の機能情報.
	 */
	public static class SecuredPdfSettingCapability extends CapabilityElement {

		/**
		 * Two of the six choice lists are strings (encryptionLevelList, allowPrintList) and four
		 * are Boolean; the two password keys use getMaxLengthValue instead.
		 */
		private static final String KEY_ENCRYPTION_LEVEL_LIST = "encryptionLevelList";
		private static final String KEY_ALLOW_PRINT_LIST = "allowPrintList";
		private static final String KEY_ENCRYPTION_LIST = "encryptionList";
		private static final String KEY_DOCUMENT_SECURITY_LIST = "documentSecurityList";
		private static final String KEY_ALLOW_EDIT_LIST = "allowEditList";
		private static final String KEY_ALLOW_COPY_AND_EXTRACT_LIST = "allowCopyAndExtractList";
		private static final String KEY_ENCRYPTION_PASSWORD = "encryptionPassword";
		private static final String KEY_DOCUMENT_SECURITY_PASSWORD = "documentSecurityPassword";

		SecuredPdfSettingCapability(Map<String, Object> values) {
			super(values);
		}

		public List<String> getEncryptionLevelList() {
			return getArrayValue(KEY_ENCRYPTION_LEVEL_LIST);
		}

		public List<String> getAllowPrintList() {
			return getArrayValue(KEY_ALLOW_PRINT_LIST);
		}

		public List<Boolean> getEncryptionList() {
			return getArrayValue(KEY_ENCRYPTION_LIST);
		}

		public List<Boolean> getDocumentSecurityList() {
			return getArrayValue(KEY_DOCUMENT_SECURITY_LIST);
		}

		public List<Boolean> getAllowEditList() {
			return getArrayValue(KEY_ALLOW_EDIT_LIST);
		}

		public List<Boolean> getAllowCopyAndExtractList() {
			return getArrayValue(KEY_ALLOW_COPY_AND_EXTRACT_LIST);
		}

		public MaxLengthElement getEncryptionPassword() {
			return getMaxLengthValue(KEY_ENCRYPTION_PASSWORD);
		}

		public MaxLengthElement getDocumentSecurityPassword() {
			return getMaxLengthValue(KEY_DOCUMENT_SECURITY_PASSWORD);
		}
	}

	/**
	 * サイズ指定変倍の機能情報.
	 */
	public static class MagnificationSizeCapability extends CapabilityElement {

		/**
		 * Scan sizes are string choices; the custom X and Y limits and the short- and long-edge
		 * limits are four separate ranges.
		 */
		private static final String KEY_SCAN_SIZE_LIST = "scanSizeList";
		private static final String KEY_CUSTOM_X_RANGE = "customXRange";
		private static final String KEY_CUSTOM_Y_RANGE = "customYRange";
		private static final String KEY_SHORT_EDGE_RANGE = "shortEdgeRange";
		private static final String KEY_LONG_EDGE_RANGE = "longEdgeRange";

		MagnificationSizeCapability(Map<String, Object> values) {
			super(values);
		}

		public List<String> getScanSizeList() {
			return getArrayValue(KEY_SCAN_SIZE_LIST);
		}

		public RangeElement getCustomXRange() {
			return getRangeValue(KEY_CUSTOM_X_RANGE);
		}

		public RangeElement getCustomYRange() {
			return getRangeValue(KEY_CUSTOM_Y_RANGE);
		}

		public RangeElement getShortEdgeRange() {
			return getRangeValue(KEY_SHORT_EDGE_RANGE);
		}

		public RangeElement getLongEdgeRange() {
			return getRangeValue(KEY_LONG_EDGE_RANGE);
		}
	}

	/**
	 * コンストラクタ.
	 * @param values jobSettingCapability のマップ
	 */
	public Capability(Map<String, Object> values) {
		// Nested group maps stay inside this map and are wrapped only when their getter is called.
		super(values);
	}

	/**
	 * An absent key gives null rather than an empty list, so callers must null-check before
	 * iterating any of these string choice lists.
	 */
	public List<String> getAutoCorrectJobSettingList() {
		return getArrayValue(KEY_AUTO_CORRECT_JOB_SETTING_LIST);
	}

	public List<String> getAutoDensityList() {
		return getArrayValue(KEY_AUTO_DENSITY_LIST);
	}

	public List<String> getJobModeList() {
		return getArrayValue(KEY_JOB_MODE_LIST);
	}

	public List<String> getOriginalOrientationList() {
		return getArrayValue(KEY_ORIGINAL_ORIENTATION_LIST);
	}

	public List<String> getOriginalOutputExitList() {
		return getArrayValue(KEY_ORIGINAL_OUTPUT_EXIT_LIST);
	}

	public List<String> getOriginalPreviewList() {
		return getArrayValue(KEY_ORIGINAL_PREVIEW_LIST);
	}

	public List<String> getOriginalSideList() {
		return getArrayValue(KEY_ORIGINAL_SIDE_LIST);
	}

	public List<String> getOriginalSizeList() {
		return getArrayValue(KEY_ORIGINAL_SIZE_LIST);
	}

	public List<String> getScanColorList() {
		return getArrayValue(KEY_SCAN_COLOR_LIST);
	}

	public List<String> getScanDeviceList() {
		return getArrayValue(KEY_SCAN_DEVICE_LIST);
	}

	public List<String> getScanMethodList() {
		return getArrayValue(KEY_SCAN_METHOD_LIST);
	}

	public List<String> getScanResolutionList() {
		return getArrayValue(KEY_SCAN_RESOLUTION_LIST);
	}

	/**
	 * From here to getThinPaperList every list is Boolean; several of them (divide, dropoutColor,
	 * eraseBorder, eraseCenter, ocr) share a name stem with a setting group read further down.
	 */
	public List<Boolean> getDivideList() {
		return getArrayValue(KEY_DIVIDE_LIST);
	}

	public List<Boolean> getDropoutColorList() {
		return getArrayValue(KEY_DROPOUT_COLOR_LIST);
	}

	public List<Boolean> getEraseBorderList() {
		return getArrayValue(KEY_ERASE_BORDER_LIST);
	}

	public List<Boolean> getEraseCenterList() {
		return getArrayValue(KEY_ERASE_CENTER_LIST);
	}

	public List<Boolean> getLastPageOneSidedList() {
		return getArrayValue(KEY_LAST_PAGE_ONE_SIDED_LIST);
	}

	public List<Boolean> getMirrorImageList() {
		return getArrayValue(KEY_MIRROR_IMAGE_LIST);
	}

	public List<Boolean> getNegativePositiveReversalList() {
		return getArrayValue(KEY_NEGATIVE_POSITIVE_REVERSAL_LIST);
	}

	/**
	 * ocrList holds only the Boolean choices for OCR itself; the language and blank-page options
	 * sit in the ocrSettingCapability group.
	 */
	public List<Boolean> getOcrList() {
		return getArrayValue(KEY_OCR_LIST);
	}

	public List<Boolean> getOriginalReverseOrientationList() {
		return getArrayValue(KEY_ORIGINAL_REVERSE_ORIENTATION_LIST);
	}

	public List<Boolean> getOriginalSizeCustomVerticalAutoDetectList() {
		return getArrayValue(KEY_ORIGINAL_SIZE_CUSTOM_VERTICAL_AUTO_DETECT_LIST);
	}

	public List<Boolean> getScanStampList() {
		return getArrayValue(KEY_SCAN_STAMP_LIST);
	}

	public List<Boolean> getSkipBackSideList() {
		return getArrayValue(KEY_SKIP_BACK_SIDE_LIST);
	}

	public List<Boolean> getThinPaperList() {
		return getArrayValue(KEY_THIN_PAPER_LIST);
	}

	/**
	 * Scanner magnification is a plain RangeElement, whereas the printer Capability reads its
	 * magnificationRange as a MagnificationElement, so code shared between the two must not assume
	 * one type.
	 */
	public RangeElement getMagnificationRange() {
		return getRangeValue(KEY_MAGNIFICATION_RANGE);
	}

	/**
	 * manualDensityRange gives numeric density limits, while autoDensityList above holds string
	 * choices.
	 */
	public RangeElement getManualDensityRange() {
		return getRangeValue(KEY_MANUAL_DENSITY_RANGE);
	}

	public RangeElement getOriginalSizeCustomHorizontalRange() {
		return getRangeValue(KEY_ORIGINAL_SIZE_CUSTOM_HORIZONTAL_RANGE);
	}

	public RangeElement getOriginalSizeCustomVerticalRange() {
		return getRangeValue(KEY_ORIGINAL_SIZE_CUSTOM_VERTICAL_RANGE);
	}

	/**
	 * The Adf ranges are read under their own keys, apart from the plain custom-size ranges;
	 * neither pair falls back to the other when absent.
	 */
	public RangeElement getOriginalSizeCustomHorizontalAdfRange() {
		return getRangeValue(KEY_ORIGINAL_SIZE_CUSTOM_HORIZONTAL_ADF_RANGE);
	}

	public RangeElement getOriginalSizeCustomVerticalAdfRange() {
		return getRangeValue(KEY_ORIGINAL_SIZE_CUSTOM_VERTICAL_ADF_RANGE);
	}

	/**
	 * Each group getter looks up the sub-map and wraps it in a new instance per call; a missing
	 * group gives null, so check it before calling the group's own getters.
	 */
	public DivideSettingCapability getDivideSettingCapability() {
		Map<String, Object> value = getObjectValue(KEY_DIVIDE_SETTING_CAPABILITY);
		return (value == null) ? null : new DivideSettingCapability(value);
	}

	public DropoutColorSettingCapability getDropoutColorSettingCapability() {
		Map<String, Object> value = getObjectValue(KEY_DROPOUT_COLOR_SETTING_CAPABILITY);
		return (value == null) ? null : new DropoutColorSettingCapability(value);
	}

	public EraseBorderSettingCapability getEraseBorderSettingCapability() {
		Map<String, Object> value = getObjectValue(KEY_ERASE_BORDER_SETTING_CAPABILITY);
		return (value == null) ? null : new EraseBorderSettingCapability(value);
	}

	public EraseCenterSettingCapability getEraseCenterSettingCapability() {
		Map<String, Object> value = getObjectValue(KEY_ERASE_CENTER_SETTING_CAPABILITY);
		return (value == null) ? null : new EraseCenterSettingCapability(value);
	}

	public PdfSettingCapability getPdfSettingCapability() {
		Map<String, Object> value = getObjectValue(KEY_PDF_SETTING_CAPABILITY);
		return (value == null) ? null : new PdfSettingCapability(value);
	}

	/**
	 * FileSettingCapability is the only group that combines string lists, Boolean lists, a range
	 * and a max-length field.
	 */
	public FileSettingCapability getFileSettingCapability() {
		Map<String, Object> value = getObjectValue(KEY_FILE_SETTING_CAPABILITY);
		return (value == null) ? null : new FileSettingCapability(value);
	}

	public OcrSettingCapability getOcrSettingCapability() {
		Map<String, Object> value = getObjectValue(KEY_OCR_SETTING_CAPABILITY);
		return (value == null) ? null : new OcrSettingCapability(value);
	}

	/**
	 * The group that carries the two password keys, exposed as MaxLengthElement values read with
	 * getMaxLengthValue.
	 */
	public SecuredPdfSettingCapability getSecuredPdfSettingCapability() {
		Map<String, Object> value = getObjectValue(KEY_SECURED_PDF_SETTING_CAPABILITY);
		return (value == null) ? null : new SecuredPdfSettingCapability(value);
	}

	/**
	 * magnificationSize is read as an object group, unlike magnificationRange, which is a range
	 * held directly on this class.
	 */
	public MagnificationSizeCapability getMagnificationSize() {
		Map<String, Object> value = getObjectValue(KEY_MAGNIFICATION_SIZE);
		return (value == null) ? null : new MagnificationSizeCapability(value);
	}
}
