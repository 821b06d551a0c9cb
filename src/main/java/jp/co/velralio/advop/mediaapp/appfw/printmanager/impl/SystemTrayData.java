/*
 * Holds one paper tray's state as an immutable value that implements PrintTrayInfo. The
 * constructor copies nineteen arguments into final fields, and each getter returns one field
 * unchanged. The only conversion is for the two tandem remaining-sheet counts: they arrive as
 * nullable Integer and are stored as int, with -1 when null. Instances are collected in
 * SystemTrayDataHolder, which hands them out typed as PrintTrayInfo.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTrayStatus;
import jp.co.velralio.advop.mediaapp.common.printer.TrayKind;
import jp.co.velralio.advop.mediaapp.common.printer.TrayMove;

/**
 * Every field is final and assigned once in the constructor, so a tray's state is changed by
 * building a new instance rather than by mutating this one.
 */
public class SystemTrayData implements PrintTrayInfo {

	static final String			CNAME = "SystemTrayData";

	private final PaperTray				mTray; // トレイ
	private final TrayKind				mTrayKind; // トレイカテゴリー
	private final PaperSize				mSize; // 用紙サイズ
	private final double				mCustomHorizon; // 用紙サイズの横幅(コンスタントレイの場合のみ)
	private final double				mCustomVertical; // 用紙サイズの奥行(コンスタントレイの場合のみ)
	private final PaperKind				mKind; // 用紙タイプ
	private final String				mCustomKind; // カスタム用紙タイプ(Other紙を使用する場合のみ)
	private final PaperTrayStatus		mStatus; // トレイスティタス
	private final int					mRemain; // 用紙残量(枚数単位)
	private final int					mRemainTandemLeft; // タンデムトレイ左給紙部用紙残量(枚数単位)
	private final int					mRemainTandemRight; // タンデムトレイ右給紙部用紙残量(枚数単位)
	private final TrayMove				mTrayMove; // トレイ排他設定
	private final boolean				mDpxForbidden; // 両面禁止フラグ
	private final boolean				mSwitchForbidden; // サイズ自動切替禁止フラグ
	private final boolean				mTandemInvalid; // タンデムトレイ給紙無効フラグ
	private final boolean				mAvailable; // トレイの使用可否
	private final int					mRemainDispLevel; // 用紙残量表示レベル(0～6)
	private final int					mLeftRemainDispLevel; // タンデムトレイ左給紙部用紙残量表示レベル(0～6)(タンデムトレイ以外では無効な値として-1が設定されます)
	private final int					mRightRemainDispLevel; // タンデムトレイ右給紙部用紙残量表示レベル(0～6)(タンデムトレイ以外では無効な値として-1が設定されます)

	/**
	 * Arguments are positional and several share a type (two doubles, four consecutive booleans,
	 * three trailing ints), so swapping neighbours still compiles; check the order against the
	 * field list. No value is range-checked: counts, custom sizes and display levels are stored
	 * exactly as passed.
	 */
	public SystemTrayData(
			PaperTray tray,
			TrayKind trayKind,
			PaperSize size,
			double customHor,
			double customVer,
			PaperKind kind,
			String customKind,
			PaperTrayStatus status,
			int remain,
			Integer remainTandemLeft,
			Integer remainTandemRight,
			TrayMove move,
			boolean dpxForbidden,
			boolean switchForbidden,
			boolean tandemInvalid,
			boolean avail,
			int remainDispLevel,
			int leftRemainDispLevel,
			int rightRemainDispLevel
			)
	{
		mTray = tray;
		mTrayKind = trayKind;
		mSize = size;
		mCustomHorizon = customHor;
		mCustomVertical = customVer;
		mKind = kind;
		mCustomKind = customKind;
		mStatus = status;
		mRemain = remain;
		// A null count becomes -1 so the int getter always has a value to return. For example,
		// null gives getRemainTandemLeft() == -1, while Integer.valueOf(120) gives 120. After this
		// point, an explicit -1 passed in cannot be told apart from null.
		if (null == remainTandemLeft) {
			mRemainTandemLeft = -1;
		} else {
			mRemainTandemLeft = remainTandemLeft;
		}
		// Same null-to-minus-one rule for the right feed section, applied independently, so one
		// side can be -1 while the other holds a real count.
		if (null == remainTandemRight) {
			mRemainTandemRight = -1;
		} else {
			mRemainTandemRight = remainTandemRight;
		}
		mTrayMove = move;
		mDpxForbidden = dpxForbidden;
		mSwitchForbidden = switchForbidden;
		mTandemInvalid = tandemInvalid;
		mAvailable = avail;
		mRemainDispLevel = remainDispLevel;
		// Unlike the tandem counts, the two side display levels are plain ints with no null
		// handling, so the caller must supply the -1 itself for non-tandem trays.
		mLeftRemainDispLevel = leftRemainDispLevel;
		mRightRemainDispLevel = rightRemainDispLevel;
	}

	@Override
	public PaperTray getTray() {
		return mTray;
	}

	@Override
	public TrayKind getTrayKind() {
		return mTrayKind;
	}

	@Override
	public PaperSize getSize() {
		return mSize;
	}

	@Override
	public double getCustomHorizeon() {
		return mCustomHorizon;
	}

	@Override
	public double getCustomVertical() {
		return mCustomVertical;
	}

	@Override
	public PaperKind getKind() {
		return mKind;
	}

	@Override
	public String getCustomKind() {
		return mCustomKind;
	}

	@Override
	public PaperTrayStatus getStatus() {
		return mStatus;
	}

	@Override
	public int getRemain() {
		return mRemain;
	}

	@Override
	public int getRemainTandemLeft() {
		// Returns -1 when the constructor received null for this side; otherwise returns the sheet
		// count as passed.
		return mRemainTandemLeft;
	}

	@Override
	public int getRemainTandemRight() {
		// Mirrors getRemainTandemLeft for the right side, including the -1 result for a null
		// constructor argument.
		return mRemainTandemRight;
	}

	@Override
	public TrayMove getTrayMove() {
		return mTrayMove;
	}

	@Override
	public boolean getDpxForbidden() {
		return mDpxForbidden;
	}

	@Override
	public boolean getSwitchForbidden() {
		return mSwitchForbidden;
	}

	@Override
	public boolean getTandemInvalid() {
		return mTandemInvalid;
	}

	@Override
	public boolean getAvailable() {
		return mAvailable;
	}

	@Override
	public int getRemainDispLevel()
	{
		return mRemainDispLevel;
	}

	@Override
	public int getLeftRemainDispLevel()
	{
		return mLeftRemainDispLevel;
	}

	@Override
	public int getRightRemainDispLevel()
	{
		return mRightRemainDispLevel;
	}
}
