/*
 * Read-only wrapper over the decoded JSON of the tray status response. getInputTrays turns the
 * inputTrays array into an InputTraysArray, whose createElement wraps each entry map as an
 * InputTrays. Nested objects are reached by chaining getters, from InputTrays through DisplayInfo,
 * PaperRemainLevel and RemainLevel, or through PaperTypeDetail to CustomPaperInfo. Each nested
 * getter builds a new wrapper on each call and returns null when getObjectValue gives null, so
 * every step of a chain needs a null check.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.status;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ArrayElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * State of the device's input trays ("inputTrays").
 */
public class GetTraysResponseBody extends Element implements ResponseBody {

	private static final String KEY_INPUT_TRAYS = "inputTrays";

	/**
	 * One input tray. Object getters give null when their key is missing; the custom sizes give
	 * 0.0.
	 */
	public static class InputTrays extends Element {

		private static final String KEY_NAME = "name";
		private static final String KEY_KIND = "kind";
		private static final String KEY_STATUS = "status";
		private static final String KEY_PAPER_SIZE = "paperSize";
		private static final String KEY_PAPER_TYPE = "paperType";
		private static final String KEY_PAPER_TYPE_DETAIL = "paperTypeDetail";
		private static final String KEY_CUSTOM_HORIZON = "customHorizon";
		private static final String KEY_CUSTOM_VERTICAL = "customVertical";
		private static final String KEY_PAPER_REMAIN = "paperRemain";
		private static final String KEY_PAPER_REMAIN_TANDEM_LEFT = "paperRemainTandemLeft";
		private static final String KEY_PAPER_REMAIN_TANDEM_RIGHT = "paperRemainTandemRight";
		private static final String KEY_TRAY_MOVE = "trayMove";
		private static final String KEY_DPX_FORBIDDEN = "dpxForbidden";
		private static final String KEY_SWITCH_FORBIDDEN = "switchForbidden";
		private static final String KEY_TANDEM_INVALID = "tandemInvalid";
		private static final String KEY_AVAILABLE = "available";
		private static final String KEY_DISPLAY_INFO = "displayInfo";

		InputTrays(Map<String, Object> values) {
			super(values);
		}

		public String getName() {
			return getStringValue(KEY_NAME);
		}

		public String getKind() {
			return getStringValue(KEY_KIND);
		}

		public String getStatus() {
			return getStringValue(KEY_STATUS);
		}

		public String getPaperSize() {
			return getStringValue(KEY_PAPER_SIZE);
		}

		public String getPaperType() {
			return getStringValue(KEY_PAPER_TYPE);
		}

		/**
		 * Returns null when getObjectValue gives null for paperTypeDetail. Otherwise it returns a
		 * new wrapper on each call, so two calls never return the same object.
		 */
		public PaperTypeDetail getPaperTypeDetail() {
			Map<String, Object> value = getObjectValue(KEY_PAPER_TYPE_DETAIL);
			return (value == null) ? null : new PaperTypeDetail(value);
		}

		/**
		 * Unlike the boxed getters, a missing size gives 0.0, so a caller cannot tell an absent
		 * size from a real zero.
		 */
		public double getCustomHorizon() {
			return getDouble(KEY_CUSTOM_HORIZON);
		}

		public double getCustomVertical() {
			return getDouble(KEY_CUSTOM_VERTICAL);
		}

		public Integer getPaperRemain() {
			return getNumberValue(KEY_PAPER_REMAIN);
		}

		public Integer getPaperRemainTandemLeft() {
			return getNumberValue(KEY_PAPER_REMAIN_TANDEM_LEFT);
		}

		public Integer getPaperRemainTandemRight() {
			return getNumberValue(KEY_PAPER_REMAIN_TANDEM_RIGHT);
		}

		public String getTrayMove() {
			return getStringValue(KEY_TRAY_MOVE);
		}

		public Boolean getDpxForbidden() {
			return getBooleanValue(KEY_DPX_FORBIDDEN);
		}

		public Boolean getSwitchForbidden() {
			return getBooleanValue(KEY_SWITCH_FORBIDDEN);
		}

		public Boolean getTandemInvalid() {
			return getBooleanValue(KEY_TANDEM_INVALID);
		}

		public Boolean getAvailable() {
			return getBooleanValue(KEY_AVAILABLE);
		}

		/**
		 * displayInfo follows the same pattern. The chain to a tray's remaining level is
		 * getDisplayInfo, getPaperRemainLevel, getRemainLevel, then getCurrent, and any step may
		 * give null.
		 */
		public DisplayInfo getDisplayInfo() {
			Map<String, Object> value = getObjectValue(KEY_DISPLAY_INFO);
			return (value == null) ? null : new DisplayInfo(value);
		}

		/**
		 * There are three cases. A Number is converted directly, so an Integer 210 becomes 210.0.
		 * Null becomes 0.0. Anything else is parsed from its text, so the string "297.5" gives
		 * 297.5 and a non-numeric string throws NumberFormatException.
		 */
		private double getDouble(String key) {
			// The sizes may be fractional, so the number is read from the map itself.
			Object value = values.get(key);
			if (value instanceof Number) {
				return ((Number) value).doubleValue();
			}
			return (value == null) ? 0.0 : Double.parseDouble(value.toString());
		}
	}

	/**
	 * "paperTypeDetail" of a tray.
	 */
	public static class PaperTypeDetail extends Element {

		private static final String KEY_CUSTOM_PAPER_INFO = "customPaperInfo";

		PaperTypeDetail(Map<String, Object> values) {
			super(values);
		}

		/**
		 * customPaperInfo is reached only through paperTypeDetail, so both levels must be present
		 * to read a name.
		 */
		public CustomPaperInfo getCustomPaperInfo() {
			Map<String, Object> value = getObjectValue(KEY_CUSTOM_PAPER_INFO);
			return (value == null) ? null : new CustomPaperInfo(value);
		}
	}

	/**
	 * The user-registered custom paper set in a tray.
	 */
	public static class CustomPaperInfo extends Element {

		private static final String KEY_NAME = "name";

		CustomPaperInfo(Map<String, Object> values) {
			super(values);
		}

		public String getName() {
			return getStringValue(KEY_NAME);
		}
	}

	/**
	 * "displayInfo" of a tray.
	 */
	public static class DisplayInfo extends Element {

		private static final String KEY_PAPER_REMAIN_LEVEL = "paperRemainLevel";

		DisplayInfo(Map<String, Object> values) {
			super(values);
		}

		/**
		 * Returns null when paperRemainLevel has no object, and then none of the three remaining
		 * levels can be read.
		 */
		public PaperRemainLevel getPaperRemainLevel() {
			Map<String, Object> value = getObjectValue(KEY_PAPER_REMAIN_LEVEL);
			return (value == null) ? null : new PaperRemainLevel(value);
		}
	}

	/**
	 * Remaining paper levels shown for a tray, and for the left and right sides of a tandem tray.
	 */
	public static class PaperRemainLevel extends Element {

		private static final String KEY_REMAIN_LEVEL = "remainLevel";
		private static final String KEY_REMAIN_LEVEL_LEFT = "remainLevelLeft";
		private static final String KEY_REMAIN_LEVEL_RIGHT = "remainLevelRight";

		PaperRemainLevel(Map<String, Object> values) {
			super(values);
		}

		public RemainLevel getRemainLevel() {
			return getLevel(KEY_REMAIN_LEVEL);
		}

		public RemainLevel getRemainLevelLeft() {
			return getLevel(KEY_REMAIN_LEVEL_LEFT);
		}

		public RemainLevel getRemainLevelRight() {
			return getLevel(KEY_REMAIN_LEVEL_RIGHT);
		}

		/**
		 * All three level getters share this, so each key gets the same null-when-absent handling.
		 * One side may be null while the others are present.
		 */
		private RemainLevel getLevel(String key) {
			Map<String, Object> value = getObjectValue(key);
			return (value == null) ? null : new RemainLevel(value);
		}
	}

	/**
	 * One remaining level: its current step.
	 */
	public static class RemainLevel extends Element {

		private static final String KEY_CURRENT = "current";

		RemainLevel(Map<String, Object> values) {
			super(values);
		}

		public Integer getCurrent() {
			return getNumberValue(KEY_CURRENT);
		}
	}

	/**
	 * Array of InputTrays.
	 */
	public static class InputTraysArray extends ArrayElement<InputTrays> {

		InputTraysArray(List<Map<String, Object>> values) {
			super(values);
		}

		/**
		 * Override that wraps one entry map of inputTrays as an InputTrays.
		 */
		@Override
		protected InputTrays createElement(Map<String, Object> values) {
			return new InputTrays(values);
		}
	}

	/**
	 * Receives the map that Status.getTrays decodes from the response text.
	 */
	public GetTraysResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * Returns null when "inputTrays" is absent.
	 */
	public InputTraysArray getInputTrays() {
		// An empty inputTrays list still gives a non-null InputTraysArray, because only a null
		// list becomes null.
		List<Map<String, Object>> value = getArrayValue(KEY_INPUT_TRAYS);
		return (value == null) ? null : new InputTraysArray(value);
	}
}
