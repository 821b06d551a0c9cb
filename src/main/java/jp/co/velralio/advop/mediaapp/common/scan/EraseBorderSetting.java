/*
 * Carries four border erase widths, for the left, right, top and bottom sides, as strings and
 * turns them into a scan request attribute named eraseBorderSetting. The constructor wraps each
 * string in its own inner holder object. getValue copies the holders' current values into a new
 * map, keyed by the same per-side names that getNameLeft and its siblings return. The holders are
 * live, so calling setValue on one after construction changes every later getValue map.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public final class EraseBorderSetting implements ScanRequestAttribute {
	private static final String ERASE_BORDER_SETTING = "eraseBorderSetting";
	private static final String ERASE_WIDTH_LEFT = "eraseWidthLeft";
	private static final String ERASE_WIDTH_RIGHT = "eraseWidthRight";
	private static final String ERASE_WIDTH_TOP = "eraseWidthTop";
	private static final String ERASE_WIDTH_BOTTOM = "eraseWidthBottom";

	private EraseWidthLeft eraseWidthLeft;
	private EraseWidthRight eraseWidthRight;
	private EraseWidthTop eraseWidthTop;
	private EraseWidthBottom eraseWidthBottom;

	/**
	 * Each argument is stored as given, null included; a null width still yields a holder, so
	 * getValue then maps that side's key to null rather than leaving the key out.
	 */
	public EraseBorderSetting(String eraseWidthLeft, String eraseWidthRight, String eraseWidthTop,
			String eraseWidthBottom) {
		this.eraseWidthLeft = null;
		this.eraseWidthRight = null;
		this.eraseWidthTop = null;
		this.eraseWidthBottom = null;

		this.eraseWidthLeft = new EraseWidthLeft(eraseWidthLeft);
		this.eraseWidthRight = new EraseWidthRight(eraseWidthRight);
		this.eraseWidthTop = new EraseWidthTop(eraseWidthTop);
		this.eraseWidthBottom = new EraseWidthBottom(eraseWidthBottom);
	}

	@Override
	public Class<?> getCategory() {
		return EraseBorderSetting.class;
	}

	@Override
	public String getName() {
		return ERASE_BORDER_SETTING;
	}

	public String getNameLeft() {
		return ERASE_WIDTH_LEFT;
	}

	public String getNameRight() {
		return ERASE_WIDTH_RIGHT;
	}

	public String getNameTop() {
		return ERASE_WIDTH_TOP;
	}

	public String getNameBottom() {
		return ERASE_WIDTH_BOTTOM;
	}

	@Override
	public Object getValue() {
		// A fresh HashMap is built on every call, so a caller may modify the returned map without
		// touching this setting; widths "5", "5", "10", "10" give eraseWidthLeft=5,
		// eraseWidthRight=5, eraseWidthTop=10, eraseWidthBottom=10.
		Map<String, Object> returnObject = new HashMap<String, Object>();
		if (this.eraseWidthLeft != null) {
			returnObject.put(ERASE_WIDTH_LEFT, this.eraseWidthLeft.getValue());
		}
		if (this.eraseWidthRight != null) {
			returnObject.put(ERASE_WIDTH_RIGHT, this.eraseWidthRight.getValue());
		}
		if (this.eraseWidthTop != null) {
			returnObject.put(ERASE_WIDTH_TOP, this.eraseWidthTop.getValue());
		}
		if (this.eraseWidthBottom != null) {
			returnObject.put(ERASE_WIDTH_BOTTOM, this.eraseWidthBottom.getValue());
		}
		return returnObject;
	}

	/**
	 * Returns the live holder, not a copy, so a setValue on it alters what the next getValue
	 * reports; the other three side getters behave the same way.
	 */
	public EraseWidthLeft getEraseWidthLeft() {
		return eraseWidthLeft;
	}

	public EraseWidthRight getEraseWidthRight() {
		return eraseWidthRight;
	}

	public EraseWidthTop getEraseWidthTop() {
		return eraseWidthTop;
	}

	public EraseWidthBottom getEraseWidthBottom() {
		return eraseWidthBottom;
	}

	//left
	public class EraseWidthLeft {
		private String value;

		/**
		 * The private constructor limits creation to the enclosing class, and as a non-static
		 * inner class each holder belongs to one EraseBorderSetting instance; the right, top and
		 * bottom holders follow the same pattern.
		 */
		private EraseWidthLeft(String leftValue) {
			this.value = leftValue;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	//right
	public class EraseWidthRight {
		private String value;

		private EraseWidthRight(String rightValue) {
			this.value = rightValue;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	//top
	public class EraseWidthTop {
		private String value;

		private EraseWidthTop(String topValue) {
			this.value = topValue;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	//bottom
	public class EraseWidthBottom {
		private String value;

		private EraseWidthBottom(String bottomValue) {
			this.value = bottomValue;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
