/*
 * Wraps the start-up information response and exposes its printerInfo object as typed, nested
 * wrappers. Each level keeps its own JSON map through the Element base and builds the next wrapper
 * on demand from a key lookup. printerInfo leads to inputTraysInfo and dialogStatusInfo, and
 * inputTraysInfo leads to an inputTrays array of per-tray entries. The nested types are inner
 * classes, so each one is created from an instance of its enclosing wrapper, not on its own.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ArrayElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

public class GetStartUpInfoResponseBody extends Element implements ResponseBody {

	private static final String KEY_PRINTER_INFO = "printerInfo";

	/**
	 * Package-private, so only code in this package can build the top-level wrapper.
	 */
	GetStartUpInfoResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * Inner class: an instance exists only with an enclosing GetStartUpInfoResponseBody, which is
	 * how getPrinterInfo creates one.
	 */
	public class GetPrinterInfoResponseBody extends Element implements ResponseBody {

		private static final String KEY_INPUT_TRAYS_INFO = "inputTraysInfo";
		private static final String KEY_DIALOG_STATUS_INFO = "dialogStatusInfo";

		public GetPrinterInfoResponseBody(Map<String, Object> values) {
			super(values);
		}
		public InputTraysInfo getInputTraysInfo() {
			// Returns null when the key lookup yields no object, so callers must check for null
			// before reading the trays.
			Map<String, Object> value = getObjectValue(KEY_INPUT_TRAYS_INFO);
			return value == null ? null : new InputTraysInfo(value);
		}
		public DialogStatusInfo getDialogStatusInfo() {
			Map<String, Object> value = getObjectValue(KEY_DIALOG_STATUS_INFO);
			return value == null ? null : new DialogStatusInfo(value);
		}

		/**
		 * The getters return the raw string, number or Boolean lookup for one tray; the custom
		 * paper dimensions stay strings rather than numbers.
		 */
		public class InputTray extends Element {

			private static final String KEY_NAME = "name";
			private static final String KEY_PAPER_SIZE = "paperSize";
			private static final String KEY_PAPER_SIZE_CUSTOM_HOR = "paperSizeCustomHorizontal";
			private static final String KEY_PAPER_SIZE_CUSTOM_VER = "paperSizeCustomVertical";
			private static final String KEY_PAPER_ORIENT = "paperOrient";
			private static final String KEY_PAPER_KIND = "paperKind";
			private static final String KEY_PAPER_REMAIN = "paperRemain";
			private static final String KEY_IS_TRAY_DISPLAY = "isTrayDisplay";
			private static final String KEY_IS_TRAY_LOCK = "isTrayLock";
			private static final String KEY_IS_TRAY_SC = "isTraySc";
			private static final String KEY_TRAY_COVER = "trayCover";
			private static final String KEY_IS_DPX_FORBIDDEN = "isDpxForbidden";

			InputTray(Map<String, Object> values) {
				super(values);
			}

			public String getName() {
				return getStringValue(KEY_NAME);
			}
			public String getPaperSize() {
				return getStringValue(KEY_PAPER_SIZE);
			}
			public String getPaperSizeCustomHor() {
				return getStringValue(KEY_PAPER_SIZE_CUSTOM_HOR);
			}
			public String getPaperSizeCustomVer() {
				return getStringValue(KEY_PAPER_SIZE_CUSTOM_VER);
			}
			public String getPaperOrient() {
				return getStringValue(KEY_PAPER_ORIENT);
			}
			public String getPaperKind() {
				return getStringValue(KEY_PAPER_KIND);
			}
			/**
			 * Read as an Integer through getNumberValue, unlike the other tray fields.
			 */
			public Integer getPaperRemain() {
				return getNumberValue(KEY_PAPER_REMAIN);
			}
			public Boolean getIsTrayDisplay() {
				return getBooleanValue(KEY_IS_TRAY_DISPLAY);
			}
			public Boolean getIsTrayLock() {
				return getBooleanValue(KEY_IS_TRAY_LOCK);
			}
			public Boolean getIsTraySc() {
				return getBooleanValue(KEY_IS_TRAY_SC);
			}
			public String getTrayCover() {
				return getStringValue(KEY_TRAY_COVER);
			}
			public Boolean getIsDpxForbidden() {
				return getBooleanValue(KEY_IS_DPX_FORBIDDEN);
			}
		}

		public class InputTrayArray extends ArrayElement<InputTray> {

			InputTrayArray(List<Map<String, Object>> list) {
				super(list);
			}

			/**
			 * Supplies the InputTray wrapper for one map of the inputTrays list to the
			 * ArrayElement base.
			 */
			@Override
			protected InputTray createElement(Map<String, Object> values) {
				return new InputTray(values);
			}
		}

		public class InputTraysInfo extends Element {

			private static final String KEY_INPUT_TRAYS = "inputTrays";

			InputTraysInfo(Map<String, Object> values) {
				super(values);
			}
			public InputTrayArray getInputTrays() {
				// A missing inputTrays array gives null, not an empty InputTrayArray.
				List<Map<String, Object>> value = getArrayValue(KEY_INPUT_TRAYS);
				return value == null ? null : new InputTrayArray(value);
			}
		}

		/**
		 * Dialog state reported next to the trays; its paperSize and paperOrient keys share names
		 * with InputTray but are read from the dialog's own map.
		 */
		public class DialogStatusInfo extends Element {

			private static final String KEY_IS_DISPLAY = "isDisplay";
			private static final String KEY_DIALOG_ID = "dialogId";
			private static final String KEY_IS_KEY_DIALOG = "isKeyDialog";
			private static final String KEY_PAPER_SIZE = "paperSize";
			private static final String KEY_PAPER_ORIENT = "paperOrient";

			DialogStatusInfo(Map<String, Object> values) {
				super(values);
			}
			public Boolean getIsDisplay() {
				return getBooleanValue(KEY_IS_DISPLAY);
			}
			public String getDialogID() {
				return getStringValue(KEY_DIALOG_ID);
			}
			public Boolean getIsKeyDialog() {
				return getBooleanValue(KEY_IS_KEY_DIALOG);
			}
			public String getPaperSize() {
				return getStringValue(KEY_PAPER_SIZE);
			}
			public String getPaperOrient() {
				return getStringValue(KEY_PAPER_ORIENT);
			}
		}
	}

	/**
	 * Unlike the nested getters, this one builds the wrapper with no null check on the printerInfo
	 * lookup.
	 */
	public GetPrinterInfoResponseBody getPrinterInfo() {
		return new GetPrinterInfoResponseBody(getObjectValue(KEY_PRINTER_INFO));
	}
}
