/*
 * Holds an immutable set of print settings that is built with the nested Builder. A caller chains
 * only the setters it needs and calls build, which copies every builder value into a final field
 * of a new PrintPreference. Options that are never set keep the builder defaults: null for each
 * object setting, 0 copies, 0.0 for both paper dimensions and false for both boolean flags. For
 * example, new Builder().number(3).duplex(side).build() gives getNum 3 and getDuplex side, while
 * getColor is null and getPaperHorizon is 0.0. The result is passed to createPreviewJob or
 * createRequestJob.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.FoldKind;
import jp.co.velralio.advop.mediaapp.common.printer.FoldOpen;
import jp.co.velralio.advop.mediaapp.common.printer.FoldStamp;
import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintResolution;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.Punch;
import jp.co.velralio.advop.mediaapp.common.printer.SheetCollate;
import jp.co.velralio.advop.mediaapp.common.printer.Staple;

/**
 * There are only getters, and the constructor is private, so Builder.build is the only way to
 * create an instance.
 */
public class PrintPreference {
    /**
     * Declared apart from the other fields, but it is assigned in the same constructor as they
     * are.
     */
    private final PrintSide mDuplex;

    public PrintSide getDuplex() {
        return mDuplex;
    }

    public Color getColor() {
        return mColor;
    }

    /**
     * Returns the value given to Builder.number, or 0 if that setter was never called.
     */
    public int getNum() {
        return mNumber;
    }

    public PaperTray getTray() {
        return mTray;
    }

    /**
     * Returns the flag set by Builder.RorR, which is false by default.
     */
    public boolean getRorR() {
        return mRorR;
    }

    /**
     * Returns the horizontal dimension set by paperHorizon, or 0.0 if it was never set;
     * getPaperVertical works the same way for paperVertical.
     */
    public double getPaperHorizon() {
        return mPaperSizeHor;
    }

    public double getPaperVertical() {
        return mPaperSizeVer;
    }

    /**
     * Set by paperSize. getCutSize returns the same type but a separate value, which is set by
     * cutSize.
     */
    public PaperSize getSize() {
        return mSize;
    }

    public PaperKind getKind() {
        return mKind;
    }

    public SheetCollate getCollate() {
        return mCollate;
    }

    public Staple getStaple() {
        return mStaple;
    }

    public Punch getPunch() {
        return mPunch;
    }

    public Combine getComb() {
        return mComb;
    }

    /**
     * Set through Builder.combOrderLine; there is no setter named after this getter.
     */
    public CombineOrderList getCombOrderList() {
        return mCombOrderList;
    }

    /**
     * Returns false unless combLine(true) was called; this flag is separate from getCombOrderList.
     */
    public boolean isCombLine() {
        return mCombLine;
    }

    public FoldKind getFoldKind() {
        return mFoldKind;
    }

    public FoldOpen getFoldOpen() {
        return mFoldOpen;
    }

    public FoldStamp getFoldStamp() {
        return mFoldStamp;
    }

    /**
     * Set through Builder.magnificateRange.
     */
    public MagnificationRange getMagRange() {
        return mMagRange;
    }

    public PrintResolution getResolution() {
        return mResolution;
    }

    public PaperSize getCutSize() {
        return mCutSize;
    }

    /**
     * Every field is final and assigned once in the private constructor, so an instance cannot
     * change after build, although the objects it refers to are shared, not copied.
     */
    private final Color mColor;
    private final int mNumber;
    private final PaperTray mTray;
    private final boolean mRorR;

    private final double mPaperSizeHor;
    private final double mPaperSizeVer;

    private final PaperSize mSize;

    private final PaperKind mKind;

    private final SheetCollate mCollate;
    private final Staple mStaple;
    private final Punch mPunch;

    private final Combine mComb;
    private final CombineOrderList mCombOrderList;
    private final boolean mCombLine;

    private final FoldKind mFoldKind;
    private final FoldOpen mFoldOpen;
    private final FoldStamp mFoldStamp;

    private final MagnificationRange mMagRange;
    private final PrintResolution mResolution;
    private final PaperSize mCutSize;

    /**
     * Mutable accumulator whose setters each store their argument unchecked and return this so
     * calls can chain. Null values, negative copy counts or zero sizes therefore pass straight
     * into the built object.
     */
    public static class Builder {
        private PrintSide mDuplex = null;
        private Color mColor = null;
        /**
         * A copy count of 0 remains if number is never called.
         */
        private int mNumber = 0;
        private PaperTray mTray = null;
        private double mPaperSizeVer = 0.0; // ver:縦 hor:横
        private double mPaperSizeHor = 0.0;
        private boolean mRorR = false;

        private PaperSize mSize = null;
        private PaperKind mKind = null;

        private SheetCollate mCollate = null;
        private Staple mStaple = null;
        private Punch mPunch = null;
        private Combine mComb = null;
        private CombineOrderList mCombOrderList = null;
        private FoldKind mFoldKind = null;
        private FoldOpen mFoldOpen = null;
        private FoldStamp mFoldStamp = null;
        private boolean mCombLine = false;
        private MagnificationRange mMagRange = null;
        private PrintResolution mResolution = null;
        private PaperSize mCutSize = null;

        public Builder() {
        }

        public Builder duplex(PrintSide duplex) {
            this.mDuplex = duplex;
            return this;
        }

        public Builder color(Color color) {
            this.mColor = color;
            return this;
        }

        /**
         * The parameter is named print, but the value is what getNum returns.
         */
        public Builder number(int print) {
            this.mNumber = print;
            return this;
        }

        public Builder tray(PaperTray tray) {
            this.mTray = tray;
            return this;
        }

        /**
         * Uses the capitalised name RorR, unlike the other setters, and sets the flag that getRorR
         * returns.
         */
        public Builder RorR(boolean RorR) {
            this.mRorR = RorR;
            return this;
        }

        public Builder paperHorizon(double paper) {
            this.mPaperSizeHor = paper;
            return this;
        }

        public Builder paperVertical(double paper) {
            this.mPaperSizeVer = paper;
            return this;
        }

        public Builder paperSize(PaperSize size) {
            this.mSize = size;
            return this;
        }

        public Builder kind(PaperKind kind) {
            this.mKind = kind;
            return this;
        }

        public Builder collate(SheetCollate sheetCollate) {
            this.mCollate = sheetCollate;
            return this;
        }

        public Builder staple(Staple staple) {
            this.mStaple = staple;
            return this;
        }

        public Builder punch(Punch punch) {
            this.mPunch = punch;
            return this;
        }

        public Builder combine(Combine comb) {
            this.mComb = comb;
            return this;
        }

        /**
         * Sets the CombineOrderList that getCombOrderList returns, despite the Line in its name;
         * the separate boolean is set by combLine.
         */
        public Builder combOrderLine(CombineOrderList comb) {
            this.mCombOrderList = comb;
            return this;
        }

        public Builder combLine(boolean comb) {
            this.mCombLine = comb;
            return this;
        }

        public Builder foldKind(FoldKind fold) {
            this.mFoldKind = fold;
            return this;
        }

        public Builder foldOpen(FoldOpen fold) {
            this.mFoldOpen = fold;
            return this;
        }

        public Builder foldStamp(FoldStamp fold) {
            this.mFoldStamp = fold;
            return this;
        }

        /**
         * Sets the value returned by getMagRange.
         */
        public Builder magnificateRange(MagnificationRange range) {
            this.mMagRange = range;
            return this;
        }

        public Builder resolution(PrintResolution resolution) {
            this.mResolution = resolution;
            return this;
        }

        /**
         * Sets the value returned by getCutSize, which is kept separate from paperSize.
         */
        public Builder cutSize(PaperSize size) {
            this.mCutSize = size;
            return this;
        }

        /**
         * Each call creates a new PrintPreference from the builder's current values, so one
         * builder can produce several preferences, and later setter calls leave earlier results
         * unchanged.
         */
        public PrintPreference build() {
            return new PrintPreference(this);
        }
    }

    /**
     * Copies each builder field by name. Because the compiler rejects a final field that is left
     * unassigned, adding an option requires a new line here as well as a new field and setter.
     */
    private PrintPreference(Builder builder) {
        mDuplex = builder.mDuplex;
        mColor = builder.mColor;
        mNumber = builder.mNumber;
        mTray = builder.mTray;
        mRorR = builder.mRorR;
        mPaperSizeHor = builder.mPaperSizeHor;
        mPaperSizeVer = builder.mPaperSizeVer;

        mSize = builder.mSize;

        mKind = builder.mKind;

        mCollate = builder.mCollate;

        mStaple = builder.mStaple;
        mPunch = builder.mPunch;
        mComb = builder.mComb;
        mCombOrderList = builder.mCombOrderList;
        mCombLine = builder.mCombLine;
        mFoldKind = builder.mFoldKind;
        mFoldOpen = builder.mFoldOpen;
        mFoldStamp = builder.mFoldStamp;
        mMagRange = builder.mMagRange;
        mResolution = builder.mResolution;
        mCutSize = builder.mCutSize;
    }
}
