/*
 * Holds one set of printer capabilities: the supported duplex sides, colours, magnification
 * ranges, resolutions, combine and finishing options, and paper kinds, sizes and trays, plus a
 * maximum copy count and maximum and minimum custom paper width and height. Instances come from
 * the nested Builder, whose setters collect values and whose build() passes them to the private
 * constructor. They can also come from the copy constructor, which duplicates each list of another
 * instance. A list that was never set stays null and the getters return it as is, so null means
 * "not supplied", which is not the same as an empty list.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrinterCapability;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineLine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.Fold;
import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintResolution;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.Punch;
import jp.co.velralio.advop.mediaapp.common.printer.SheetCollate;
import jp.co.velralio.advop.mediaapp.common.printer.Staple;

public class CapabilityData implements PrinterCapability {

	/**
	 * Log tag for the copy constructor's Logger calls.
	 */
	static final String CNAME = "CapabilityData2";
	
	/**
	 * Builder
	 */
	public static class Builder {
		/**
		 * Each list stays null until its setter gets a non-null argument, and build() passes nulls
		 * on unchanged.
		 */
		private List<PrintSide> duplexes = null;
		private List<Color> colors = null;
		/**
		 * Integer rather than int, so an unset maximum reaches the built instance as null.
		 */
		private Integer maxCopies = null;
		private List<MagnificationRange> magnifications = null;
		private List<PrintResolution> resolutions = null;
		private List<Combine> combines = null;
		private List<CombineOrderList> combineorders = null;
		private List<CombineLine> combinelines = null;
		private List<SheetCollate> collates = null;
		private List<Punch> punches = null;
		private List<Staple> staples = null;
		private List<Fold> folds = null;
		private List<PaperKind> kinds = null;
		private List<PaperSize> sizes = null;
		private List<PaperTray> trays = null;
		
		/**
		 * Custom size bounds stay 0.0 when customHorizontal or customVertical is never called.
		 */
		private double maxCustomHorizontal = 0.0f;
		private double minCustomHorizontal = 0.0f;
		private double maxCustomVertical = 0.0f;
		private double minCustomVertical = 0.0f;

		public Builder() {
		}

		/**
		 * A null argument is ignored, so any earlier value stays in place. A non-null list is
		 * copied into a new ArrayList, so later changes to the caller's list do not reach the
		 * builder, and a second non-null call replaces the first. Each setter returns this for
		 * chaining.
		 */
		public Builder duplexes(List<PrintSide> duplexes) {
			if (duplexes != null) {
				this.duplexes = new ArrayList<PrintSide>(duplexes);
			}
			return this;
		}

		public Builder colors(List<Color> colors) {
			if (colors != null) {
				this.colors = new ArrayList<Color>(colors);
			}
			return this;
		}

		public Builder maxCopies(int copies) {
			this.maxCopies = copies;
			return this;
		}
		
		/**
		 * Takes the maximum first and the minimum second. No relation between them is enforced, so
		 * customHorizontal(10.0, 20.0) is stored exactly as passed.
		 */
		public Builder customHorizontal(double max, double min) {
			this.maxCustomHorizontal = max;
			this.minCustomHorizontal = min;
			return this;
		}
		
		public Builder customVertical(double max, double min) {
			this.maxCustomVertical = max;
			this.minCustomVertical = min;
			return this;
		}
		

		public Builder magnifications(List<MagnificationRange> magnifications) {
			if (magnifications != null) {
				this.magnifications = new ArrayList<MagnificationRange>(magnifications);
			}
			return this;
		}

		public Builder resolutions(List<PrintResolution> resolutions) {
			if (resolutions != null) {
				this.resolutions = new ArrayList<PrintResolution>(resolutions);
			}
			return this;
		}

		public Builder combines(List<Combine> combines) {
			if (combines != null) {
				this.combines = new ArrayList<Combine>(combines);
			}
			return this;
		}

		public Builder combineorders(List<CombineOrderList> combineorders) {
			if (combineorders != null) {
				this.combineorders = new ArrayList<CombineOrderList>(combineorders);
			}
			return this;
		}

		public Builder combinelines(List<CombineLine> combinelines) {
			if (combinelines != null) {
				this.combinelines = new ArrayList<CombineLine>(combinelines);
			}
			return this;
		}

		public Builder collates(List<SheetCollate> collates) {
			if (collates != null) {
				this.collates = collates;
			}
			return this;
		}

		public Builder punches(List<Punch> punches) {
			if (punches != null) {
				this.punches = new ArrayList<Punch>(punches);
			}
			return this;
		}

		public Builder staplees(List<Staple> staples) {
			if (staples != null) {
				this.staples = new ArrayList<Staple>(staples);
			}
			return this;
		}

		public Builder folds(List<Fold> folds) {
			if (folds != null) {
				this.folds = new ArrayList<Fold>(folds);
			}
			return this;
		}

		public Builder paperKinds(List<PaperKind> kinds) {
			if (kinds != null) {
				this.kinds = new ArrayList<PaperKind>(kinds);
			}
			return this;
		}

		public Builder paperSizes(List<PaperSize> sizes) {
			if (sizes != null) {
				this.sizes = new ArrayList<PaperSize>(sizes);
			}
			return this;
		}

		public Builder paperTrays(List<PaperTray> tray) {
			if (tray != null) {
				this.trays = new ArrayList<PaperTray>(tray);
			}
			return this;
		}

		/**
		 * Each call makes a new instance that takes the builder's current lists by reference, so
		 * two builds from one builder give two instances that share the same list objects.
		 */
		public CapabilityData build() {
			return new CapabilityData(this);
		}
	}

	/**
	 * Set once by a constructor and never reassigned; a null list means the value was not
	 * supplied.
	 */
	private final List<PrintSide> mDuplexList;
	private final List<Color> mColorList;
	private final Integer mMaxCopies;
	private final List<MagnificationRange> mMagnifications;
	private final List<PrintResolution> mResolutions;
	private final List<Combine> mCombines;
	private final List<CombineOrderList> mCombineOrderListes;
	private final List<CombineLine> mCombineLines;
	private final List<SheetCollate> mSheetCollates;
	private final List<Punch> mPunches;
	private final List<Staple> mStaples;
	private final List<Fold> mFolds;
	private final List<PaperKind> mPaperKinds;
	private final List<PaperSize> mPaperSizes;
	private final List<PaperTray> mTray;
	/**
	 * Written only by the constructors, even though these fields are not final.
	 */
	private double mMaxCustomHorizontal = 0.0f;
	private double mMinCustomHorizontal = 0.0f;
	private double mMaxCustomVertical = 0.0f;
	private double mMinCustomVertical = 0.0f;

	/**
	 * Takes each builder field by reference, without making another copy.
	 */
	private CapabilityData(Builder builder) {
		mDuplexList = builder.duplexes;
		mColorList = builder.colors;
		mMaxCopies = builder.maxCopies;
		mMagnifications = builder.magnifications;
		mResolutions = builder.resolutions;
		mCombines = builder.combines;
		mCombineOrderListes = builder.combineorders;
		mCombineLines = builder.combinelines;
		mSheetCollates = builder.collates;
		mPunches = builder.punches;
		mStaples = builder.staples;
		mFolds = builder.folds;
		mPaperKinds = builder.kinds;
		mPaperSizes = builder.sizes;
		mTray = builder.trays;
		mMaxCustomHorizontal = builder.maxCustomHorizontal;
		mMinCustomHorizontal = builder.minCustomHorizontal;
		mMaxCustomVertical = builder.maxCustomVertical;
		mMinCustomVertical = builder.minCustomVertical;
	}
	
	/**
	 * Copy constructor; each list is copied into a new list
	 * @param priCapa source capability
	 */
	public CapabilityData (CapabilityData priCapa) {
		// A null source list gives a null copy, which keeps "not supplied" apart from empty. A
		// non-null list becomes a new ArrayList that holds the same element objects as the source.
		List<PrintSide> printSideList = priCapa.getDuplexList();
		if (printSideList != null) {
			mDuplexList = new ArrayList<PrintSide>(priCapa.getDuplexList());
		} else {
			mDuplexList = null;
		}
		List<Color> colorList = priCapa.getColorList();
		if (colorList != null) {
			mColorList = new ArrayList<Color>(colorList);
		} else {
			mColorList = null;
		}
		
		// Integer is immutable, so sharing the reference is enough, and null stays null.
		mMaxCopies = priCapa.getMaxCopies();
		
		mMaxCustomHorizontal = priCapa.getMaxCustomHorizontal();
		mMinCustomHorizontal = priCapa.getMinCustomHorizontal();
		mMaxCustomVertical = priCapa.getMaxCustomVertical();
		mMinCustomVertical = priCapa.getMinCustomVertical();
		
		List<MagnificationRange> magList = priCapa.getMagnificationList();
		if (magList != null) {
			mMagnifications = new ArrayList<MagnificationRange>(magList);
		} else {
			mMagnifications = null;
		}
		
		List<PrintResolution> resList = priCapa.getResolutionList();
		if (resList != null) {
			mResolutions = new ArrayList<PrintResolution>(resList);
		} else {
			mResolutions = null;
		}
		
		List<Combine> comList = priCapa.getCombineList();
		if (comList != null) {
			mCombines = new ArrayList<Combine>(comList);
		} else {
			mCombines = null;
		}
		
		List<CombineOrderList> comorderList = priCapa.getCombineOrderListList();
		if (comorderList != null) {
			mCombineOrderListes = new ArrayList<CombineOrderList>(comorderList);
		} else {
			mCombineOrderListes = null;
		}

		List<CombineLine> comlineList = priCapa.getCombineLineList();
		if (comlineList != null) {
			mCombineLines = new ArrayList<CombineLine>(comlineList);
		} else {
			mCombineLines = null;
		}
		
		// From here on, each list also logs under CNAME whether it was present.
		List<SheetCollate> colList = priCapa.getSheetCollateList();
		if (colList != null) {
			Logger.i(CNAME, "Collates");
			mSheetCollates = new ArrayList<SheetCollate>(colList);
		} else {
			Logger.i(CNAME, "Collates null");
			mSheetCollates = null;
		}
		
		List<Punch> punList = priCapa.getPunchList();
		if (punList != null) {
			Logger.i(CNAME, "Punches");
			mPunches = new ArrayList<Punch>(punList);
		} else {
			Logger.i(CNAME, "Punches null");
			mPunches = null;
		}

		List<Staple> staList = priCapa.getStapleList();
		if (staList != null) {
			Logger.i(CNAME, "Staples");
			mStaples = new ArrayList<Staple>(staList);
		} else {
			Logger.i(CNAME, "Staples null");
			mStaples = null;
		}

		List<Fold> foldList = priCapa.getFoldList();
		if (foldList != null) {
			Logger.i(CNAME, "Folds");
			mFolds = new ArrayList<Fold>(foldList);
		} else {
			Logger.i(CNAME, "Folds null");
			mFolds = null;
		}

		List<PaperKind> kindList = priCapa.getPaperKinds();
		if (kindList != null) {
			Logger.i(CNAME, "PaperKinds");
			mPaperKinds = new ArrayList<PaperKind>(kindList);
		} else {
			Logger.i(CNAME, "PaperKind null");
			mPaperKinds = null;
		}
		

		List<PaperSize> sizeList = priCapa.getPaperSizes();
		if (sizeList != null) {
			Logger.i(CNAME, "PaperSize");
			mPaperSizes = new ArrayList<PaperSize>(sizeList);
		} else {
			Logger.i(CNAME, "PaperSize null");
			mPaperSizes = null;
		}
		
		List<PaperTray> trayList = priCapa.getTray();
		if (trayList != null) {
			Logger.i(CNAME, "PaperTray");
			mTray = new ArrayList<PaperTray>(trayList);
		} else {
			Logger.i(CNAME, "PaperTray null");
			mTray = null;
		}
	}

	/**
	 * Getters return the held list, not a copy, so a caller that changes it changes this instance;
	 * CapabilityDataHolder.getCapabilityType hands out copies made with the copy constructor.
	 */
	@Override
	public List<PrintSide> getDuplexList() {
		return mDuplexList;
	}

	@Override
	public List<Color> getColorList() {
		return this.mColorList;
	}

	@Override
	public Integer getMaxCopies() {
		return this.mMaxCopies;
	}
	/**
	 * Builds a one-line dump of every field for logging, and null lists print as null. The custom
	 * size pairs are appended with no separators, so the tail reads like
	 * trays:nullmaxCustomHorizontal=0.0minCustomHorizontal=0.0.
	 */
	@Override
	public String toString() {
		String log = "colorL="+mColorList +" duplexL="+mDuplexList+" maxCopies="+mMaxCopies
				+" resolutionL="+mResolutions+" magL="+mMagnifications+" combinesL="+mCombines
				+" comorderL="+mCombineOrderListes+" comlineL="+mCombineLines
				+" sheetcollateL="+mSheetCollates+" punchL="+mPunches
				+" stapleL="+mStaples+" foldL="+mFolds
				+" kinds="+mPaperKinds+" sizes="+mPaperSizes
				+" trays:" + mTray
				+"maxCustomHorizontal="+mMaxCustomHorizontal+"minCustomHorizontal="+mMinCustomHorizontal
				+"maxCustomVertical="+mMaxCustomVertical+"minCustomVertical="+mMinCustomVertical;
		return log;
	}

	@Override
	public List<MagnificationRange> getMagnificationList() {
		return this.mMagnifications;
	}

	@Override
	public List<PrintResolution> getResolutionList() {
		return this.mResolutions;
	}

	@Override
	public List<Combine> getCombineList() {
		return this.mCombines;
	}

	@Override
	public List<CombineOrderList> getCombineOrderListList() {
		return this.mCombineOrderListes;
	}

	@Override
	public List<CombineLine> getCombineLineList() {
		return this.mCombineLines;
	}

	@Override
	public List<SheetCollate> getSheetCollateList() {
		return this.mSheetCollates;
	}

	@Override
	public List<Punch> getPunchList() {
		return this.mPunches;
	}

	@Override
	public List<Staple> getStapleList() {
		return this.mStaples;
	}

	@Override
	public List<Fold> getFoldList() {
		return this.mFolds;
	}

	@Override
	public List<PaperKind> getPaperKinds() {
		return this.mPaperKinds;
	}

	@Override
	public List<PaperSize> getPaperSizes() {
		return this.mPaperSizes;
	}

	@Override
	public List<PaperTray> getTray() {
		return this.mTray;
	}
	
	/**
	 * Returns 0.0 when the builder's customHorizontal was never called; the other three size
	 * getters behave the same way.
	 */
	@Override
	public double getMaxCustomHorizontal() {
		return this.mMaxCustomHorizontal;
	}
	
	@Override
	public double getMinCustomHorizontal() {
		return this.mMinCustomHorizontal;
	}
	
	@Override
	public double getMaxCustomVertical() {
		return this.mMaxCustomVertical;
	}
	
	@Override
	public double getMinCustomVertical() {
		return this.mMinCustomVertical;
	}
}
