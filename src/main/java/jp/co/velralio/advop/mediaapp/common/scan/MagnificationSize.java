/*
 * Describes the magnification target as a base paper size plus optional custom edge lengths, and
 * turns them into a map for the scan request. The first constructor wraps both lengths in inner
 * holders; the second leaves the holders null, so only the size entry appears. getValue keys the
 * lengths as customShortEdge and customLongEdge, while getValueXYRange emits the same two numbers
 * as customX and customY. Both builders read the holders at call time, so setters on the holders
 * affect later maps.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public final class MagnificationSize implements ScanRequestAttribute {
	private static final String MAGNIFICATION_SIZE = "magnificationSize";
	private static final String KEY_MAGNIFICATION_SIZE = "size";
	private static final String KEY_MAGNIFICATION_SHORT_EDGE = "customShortEdge";
	private static final String KEY_MAGNIFICATION_LONG_EDGE = "customLongEdge";
	private static final String KEY_MAGNIFICATION_XRANGE = "customX";
	private static final String KEY_MAGNIFICATION_YRANGE = "customY";

	/**
	 * Base size whose resource string becomes the size entry; when it is null that entry is left
	 * out of both maps.
	 */
	private ScanSettingData originalSize;

	private CustomShortEdge customShortEdge;
	private CustomLongEdge customLongEdge;
	/**
	 * Both constructors set this flag to true; it is read and written only through its accessor
	 * pair, and neither map builder consults it.
	 */
	private boolean isUseShortLongEdge;

	public MagnificationSize(double customShortEdge, double customLongEdge, ScanSettingData originalSize) {
		this.originalSize = originalSize;
		this.customShortEdge = null;
		this.customLongEdge = null;
		this.isUseShortLongEdge = true;

		this.customShortEdge = new CustomShortEdge(customShortEdge);
		this.customLongEdge = new CustomLongEdge(customLongEdge);
	}

	public MagnificationSize(ScanSettingData originalSize) {
		this.originalSize = originalSize;
		this.isUseShortLongEdge = true;
	}

	@Override
	public Class<?> getCategory() {
		return MagnificationSize.class;
	}

	@Override
	public String getName() {
		return MAGNIFICATION_SIZE;
	}

	@Override
	public Object getValue() {
		Map<String, Object> returnObject = new HashMap<String, Object>();

		if (this.originalSize != null) {
			// Lowercasing with Locale.ENGLISH keeps the value the same whatever the device locale
			// is; a resource of "A4" becomes "a4".
			returnObject.put(KEY_MAGNIFICATION_SIZE, this.originalSize.getResource().toLowerCase(Locale.ENGLISH));
		}
		if (this.customShortEdge != null) {
			// The length is emitted as text produced by String.valueOf on a double, so a length of
			// 182 becomes "182.0".
			returnObject.put(KEY_MAGNIFICATION_SHORT_EDGE, this.customShortEdge.getShortEdge());
		}
		if (this.customLongEdge != null) {
			returnObject.put(KEY_MAGNIFICATION_LONG_EDGE, this.customLongEdge.getLongEdge());
		}

		return returnObject;
	}

	public Object getValueXYRange() {
		Map<String, Object> returnObject = new HashMap<String, Object>();

		if (this.originalSize != null) {
			returnObject.put(KEY_MAGNIFICATION_SIZE, this.originalSize.getResource().toLowerCase(Locale.ENGLISH));
		}
		// If use XY range specified, short edge means X and long edge means Y
		if (this.customShortEdge != null) {
			// With the single-argument constructor both holders are null, so this map holds only
			// the size entry.
			returnObject.put(KEY_MAGNIFICATION_XRANGE, this.customShortEdge.getShortEdge());
		}
		if (this.customLongEdge != null) {
			returnObject.put(KEY_MAGNIFICATION_YRANGE, this.customLongEdge.getLongEdge());
		}

		return returnObject;
	}

	public ScanSettingData getOriginalSize() {
		return this.originalSize;
	}

	public CustomShortEdge getCustomShortEdge() {
		return this.customShortEdge;
	}

	public CustomLongEdge getCustomLongEdge() {
		return this.customLongEdge;
	}

	public void setIsUseShortLongEdge(boolean isUseShortLongEdge) {
		this.isUseShortLongEdge = isUseShortLongEdge;
	}

	public boolean getIsUseShortLongEdge() {
		return isUseShortLongEdge;
	}

	public class CustomShortEdge {
		private double shortEdge;

		public CustomShortEdge(double shortEdge) {
			this.shortEdge = shortEdge;
		}

		public String getShortEdge() {
			return String.valueOf(this.shortEdge);
		}

		public void setShortEdge(double shortEdge) {
			this.shortEdge = shortEdge;
		}
	}

	public class CustomLongEdge {
		private double longEdge;

		public CustomLongEdge(double longEdge) {
			this.longEdge = longEdge;
		}

		public String getLongEdge() {
			return String.valueOf(this.longEdge);
		}

		public void setLongEdge(double longEdge) {
			this.longEdge = longEdge;
		}
	}
}
