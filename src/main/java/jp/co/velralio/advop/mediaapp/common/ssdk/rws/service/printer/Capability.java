/*
 * Wraps the decoded jobSettingCapability map and exposes each set of accepted values through a
 * typed getter. Each getter pairs one key constant with one inherited helper: getArrayValue for
 * choice lists, getRangeValue for numeric limits and getMagnificationValue for the magnification
 * limit. Nothing is cached or checked here, so every call goes back through its helper, and the
 * class keeps no state of its own beyond the map given to the constructor.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.CapabilityElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.MagnificationElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;

/**
 * The printer's "jobSettingCapability": the values each print setting accepts for one PDL.
 * Lists and ranges are null when the device leaves them out.
 */
public class Capability extends CapabilityElement {
	/**
	 * Key strings must match the device's JSON names exactly; a misspelt key makes its getter
	 * treat the value as left out.
	 */
	private static final String KEY_PRINT_COLOR_LIST = "printColorList";
	private static final String KEY_PRINT_SIDE_LIST = "printSideList";
	private static final String KEY_PRINT_RESOLUTION_LIST = "printResolutionList";
	private static final String KEY_PAPER_TRAY_LIST = "paperTrayList";
	private static final String KEY_PAPER_SIZE_LIST = "paperSizeList";
	private static final String KEY_PAPER_KIND_LIST = "paperKindList";
	private static final String KEY_SHEET_COLLATE_LIST = "sheetCollateList";
	private static final String KEY_STAPLE_LIST = "stapleList";
	private static final String KEY_PUNCH_LIST = "punchList";
	private static final String KEY_FOLD_LIST = "foldList";
	private static final String KEY_COMBINE_LIST = "combineList";
	private static final String KEY_COMBINE_ORDER_LIST = "combineOrderList";
	private static final String KEY_COMBINE_SEPARATOR_LINE_LIST = "combineSeparatorLineList";
	private static final String KEY_COPIES_RANGE = "copiesRange";
	private static final String KEY_PAPER_SIZE_CUSTOM_HORIZONTAL_RANGE = "paperSizeCustomHorizontalRange";
	private static final String KEY_PAPER_SIZE_CUSTOM_VERTICAL_RANGE = "paperSizeCustomVerticalRange";
	private static final String KEY_MAGNIFICATION_RANGE = "magnificationRange";

	/**
	 * The map goes to the superclass unchanged; GetCapabilityResponseBody passes the nested
	 * jobSettingCapability object here.
	 */
	public Capability(Map<String, Object> values) {
		super(values);
	}

	public List<String> getPrintColorList() {
		return getArrayValue(KEY_PRINT_COLOR_LIST);
	}

	public List<String> getPrintSideList() {
		return getArrayValue(KEY_PRINT_SIDE_LIST);
	}

	public List<String> getPrintResolutionList() {
		return getArrayValue(KEY_PRINT_RESOLUTION_LIST);
	}

	public List<String> getPaperTrayList() {
		return getArrayValue(KEY_PAPER_TRAY_LIST);
	}

	public List<String> getPaperSizeList() {
		return getArrayValue(KEY_PAPER_SIZE_LIST);
	}

	public List<String> getPaperKindList() {
		return getArrayValue(KEY_PAPER_KIND_LIST);
	}

	public List<String> getSheetCollateList() {
		return getArrayValue(KEY_SHEET_COLLATE_LIST);
	}

	public List<String> getStapleList() {
		return getArrayValue(KEY_STAPLE_LIST);
	}

	public List<String> getPunchList() {
		return getArrayValue(KEY_PUNCH_LIST);
	}

	public List<String> getFoldList() {
		return getArrayValue(KEY_FOLD_LIST);
	}

	public List<String> getCombineList() {
		return getArrayValue(KEY_COMBINE_LIST);
	}

	public List<String> getCombineOrderList() {
		return getArrayValue(KEY_COMBINE_ORDER_LIST);
	}

	/**
	 * The only choice list here typed as Boolean: its choices are true and false rather than
	 * names, so callers must not read it as strings.
	 */
	public List<Boolean> getCombineSeparatorLineList() {
		return getArrayValue(KEY_COMBINE_SEPARATOR_LINE_LIST);
	}

	/**
	 * Copies, custom paper width and custom paper height limits all come back as RangeElement
	 * through getRangeValue.
	 */
	public RangeElement getCopiesRange() {
		return getRangeValue(KEY_COPIES_RANGE);
	}

	public RangeElement getPaperSizeCustomHorizontalRange() {
		return getRangeValue(KEY_PAPER_SIZE_CUSTOM_HORIZONTAL_RANGE);
	}

	public RangeElement getPaperSizeCustomVerticalRange() {
		return getRangeValue(KEY_PAPER_SIZE_CUSTOM_VERTICAL_RANGE);
	}

	/**
	 * Unlike the other limits, magnification goes through getMagnificationValue and yields a
	 * MagnificationElement, not a RangeElement.
	 */
	public MagnificationElement getMagnificationRange() {
		return getMagnificationValue(KEY_MAGNIFICATION_RANGE);
	}
}
