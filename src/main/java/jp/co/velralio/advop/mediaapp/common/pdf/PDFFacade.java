/*
 * Declares a PDF encryption check returning one of the RESULT_ codes, from -1 for error to 4 for
 * unknown, plus cancelCheck.
 */
package jp.co.velralio.advop.mediaapp.common.pdf;

public interface PDFFacade {
	public static final int RESULT_ERR        = -1;
	public static final int RESULT_NOENCRYPT  = 0;	
	public static final int RESULT_ENCRYPT    = 1;
	public static final int RESULT_NOPRINT    = 2;

	public static final int RESULT_CANCELED   = 3;
	public static final int RESULT_UNKNOWN    = 4;

	/**
	 * 暗号化チェック
	 */
	public int checkEncrypt(String filePath);
	
	public void cancelCheck();
}
