package jp.co.velralio.advop.mediaapp.common;

/**
 * LockOfflineInfo
 *
 */
public class LockOfflineInfo {
	/**
	 * アプリID定数（システム用）
	 */
	public static final int APLI_ID_SYSTEM                 = 0;
	/**
	 * アプリID定数（プリンタアプリ用）
	 */
	public static final int APLI_ID_PRINTER                = 6;
	/**
	 * アプリID定数（スキャンアプリ用）
	 */
	public static final int APLI_ID_SCANNER                = 7;

	/**
	 * public LockSp
	 */
	public boolean mLockSp                                 = true;
	/**
	 * public LockSpAppKind
	 */
	public int[] mLockSpAppKind                            = null;
	/**
	 * public LockUp
	 */
	public boolean mLockUp                                 = true;
	/**
	 * public LockUpAppKind
	 */
	public int[] mLockUpAppKind                            = null;
	/**
	 * public LockEx
	 */
	public boolean mLockEx                                 = true;
	/**
	 * public LockExAppKind
	 */
	public int[] mLockExAppKind                            = null;
	/**
	 * public LockSys
	 */
	public boolean mLockSys                                = true;
	/**
	 * public LockSysAppKind
	 */
	public int[] mLockSysAppKind                           = null;
	/**
	 * public LockNet
	 */
	public boolean mLockNet                                = true;
	/**
	 * public LockNetAppKind
	 */
	public int[] mLockNetAppKind                           = null;
	/**
	 * public LockPaper
	 */
	public boolean mLockPaper                              = true;
	/**
	 * public LockPaperAppKind
	 */
	public int[] mLockPaperAppKind                         = null;
	/**
	 * public LockAddressBook
	 */
	public boolean mLockAddressBook                        = true;
	/**
	 * public LockAddressBookAppKind
	 */
	public int[] mLockAddressBookAppKind                   = null;
}
