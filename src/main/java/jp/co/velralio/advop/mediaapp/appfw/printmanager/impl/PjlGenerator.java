/*
 * Builds the PJL text that opens and closes a print job. getPjlByte calls getPjlString, which
 * joins the ENTER_PJL byte prefix with a JOB NAME line, a SET JOBNAME line, a SET HOSTCHARSET2
 * line and an ENTER LANGUAGE line, in that order. The whole string is then encoded with the SJIS
 * charset. getEndPjlByte encodes a single EOJ line the same way. Every command line ends with one
 * \n.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.UnsupportedEncodingException;

import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;

class PjlGenerator {
	private static final String CNAME = "PjlGenerator";
	private PdlType mPdl;
	private int mCopies;
	private PrintSide mDuplex;
	private Color mColor;

	/*PJLコマンドセット*/
	private static final String PJL_COMMAND_HEAD	= "@PJL";
	private static final String JOB					= "JOB";
	private static final String SET					= "SET";
	private static final String NAME				= "NAME";
	private static final String ENTER				= "ENTER";
	private static final String LANGUAGE			= "LANGUAGE";
	private static final String HOSTCHARSET2		= "HOSTCHARSET2";
	private static final String COPIES				= "COPIES";
	private static final String COLOR				= "RENDERMODE";
	private static final String DUPREX				= "DUPLEX";
	private static final String BINDING				= "BINDING";
	private static final int HOSTCHARSET2_NO		= 0;	/* No Charset */
	private static final int HOSTCHARSET2_SHIFTJIS	= 1;	/* ShiftJisCharset */
	private static final int HOSTCHARSET2_UTF8		= 33;	/* UTF8Charset */

	private static final String DUPREX_ON		= "ON";
	private static final String DUPREX_OFF 		= "OFF";
	private static final String BINDING_LEFT	= "LEFT";
	private static final String BINDING_TOP		= "TOP";
	private static final String LANGUAGE_TIFF	= "MEDIAPRINTTIFF";
	private static final String LANGUAGE_XPS	= "XPS";
	private static final String LANGUAGE_PDF	= "PDF";
	private static final String JOBNAME			= "JOBNAME";
	private static final String COLOR_COLOR		= "COLOR";
	private static final String COLOR_MONO		= "GRAYSCALE";

	private static final byte ENTER_PJL[] = {
			(byte)0x1b, (byte)0x25, (byte)0x2d, (byte)0x31,
			(byte)0x32, (byte)0x33, (byte)0x34, (byte)0x35, (byte)0x58};

	private static final String CHANGE_LINE = "\n";
	private static final String EOJ				= "EOJ";

	private static final int JOB_NAME_COUNT = 80;	// ジョブ名(オブジェクト名)最大サイズ 80Byte
	private static final int JOBNAME_COUNT = 232;	// ジョブ名(アカウント名)最大サイズ 232Byte

	/**
	 * コンストラクタ
	 * @param pdl ファイルタイプ
	 * @param copies 部数
	 * @param duplex 片面/両面
	 * @param color カラー
	 */
	PjlGenerator(PdlType pdl, int copies, PrintSide duplex, Color color) {
	 	mPdl = pdl;
	 	mCopies = copies;
	 	mDuplex = duplex;
	 	mColor = color;
	}

	/**
	 * 流すPJLコマンドを取得
	 * @param fileName ファイル名
	 */
	public String getPjlString(String fileName) {
		Logger.i(CNAME, "getPjlString");
		String pjlData = "";
		try {
			// The byte prefix is turned into text so it can lead the string; getPjlByte later
			// turns the whole string back into bytes.
			pjlData += new String(ENTER_PJL, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 were unsupported, the prefix would be left out and the remaining lines
			// would still be built.
			e.printStackTrace();
		}
		pjlData += getJobPjl(fileName);
		pjlData += getJobNamePjl(fileName);
		// The header always names the SHIFTJIS set, whatever the file name holds, and getPjlByte
		// encodes with SJIS.
		pjlData += getCharsetPjl(HOSTCHARSET2_SHIFTJIS);
		pjlData += getEnterLangPjl(mPdl);
		return pjlData;
	}

	/**
	 * 流すPJLコマンドを取得
	 * @param fileName ファイル名
	 * @return PJLコマンド
	 */
	public byte[] getPjlByte(String fileName) {
		Logger.d(CNAME, "getPjlByte");
		byte[] pjlByteData;
		String pjlStrData = getPjlString(fileName);
		try {
			pjlByteData = pjlStrData.getBytes("SJIS");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Callers get null when encoding fails; MultiJpegPrintJob passes this result straight
			// to executeJpeg.
			pjlByteData = null;
		}
		return pjlByteData;
	}

	/**
	 * 終了コマンド取得
	 * @return 終了コマンド
	 */
	public byte[] getEndPjlByte() {
		// Produces "@PJL EOJ" and a newline; MultiJpegPrintJob gives these bytes to the socket as
		// its end bytes.
		String pjlData = getEofPjl();
		byte[] pjlByteData = null;
		try {
			pjlByteData = pjlData.getBytes("SJIS");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return pjlByteData;
	}

	/** 印刷Jobコマンド*/
	private String getJobPjl(String fileName) {
		Logger.d(CNAME, "getJobPjl");
		String pjlCmd = "";
		try {
			// A name longer than 80 bytes is cut to at most 80 bytes at a character boundary. For
			// example, a 100-character ASCII name keeps its first 80 characters.
			if(fileName.getBytes("UTF-8").length > JOB_NAME_COUNT) {
				String wkFileName = cutUtf8(fileName, JOB_NAME_COUNT);
				pjlCmd = PJL_COMMAND_HEAD + " " + JOB + " "
					+ NAME + " = " + "\"" + wkFileName + "\"" + CHANGE_LINE;
			} else {
				pjlCmd = PJL_COMMAND_HEAD + " " + JOB + " "
					+ NAME + " = " + "\"" + fileName + "\"" + CHANGE_LINE;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return pjlCmd;
	}

	/** UTF-8で指定バイト数以下に文字境界で切り詰め */
	private static String cutUtf8(String s, int maxBytes) throws UnsupportedEncodingException {
		// Callers use this only when the encoded length is over maxBytes, so b[maxBytes] exists.
		byte[] b = s.getBytes("UTF-8");
		int end = maxBytes;
		// Starts at b[maxBytes], the first byte to be dropped, and steps back while that byte is a
		// UTF-8 continuation byte (10xxxxxx), so no multi-byte character is split. Example: with
		// maxBytes 80 and a 3-byte character at bytes 79 to 81, b[80] is a continuation byte, so
		// end becomes 79. b[79] is the lead byte and stops the loop, so bytes 0 to 78 are kept.
		while (end > 0 && (b[end] & 0xC0) == 0x80) {
			end--;
		}
		return new String(b, 0, end, "UTF-8");
	}

	/**ジョブ終了コマンド*/
	private String getEofPjl() {
		return (PJL_COMMAND_HEAD + " " + EOJ + CHANGE_LINE);
	}

	/** 言語切替コマンド*/
	private String getEnterLangPjl(PdlType pdl) {
		String pdl_str = "";
		switch(pdl) {
		case PDF:
			pdl_str = LANGUAGE_PDF;
			break;
		case TIFF:
			pdl_str = LANGUAGE_TIFF;
			break;
		case XPS:
			pdl_str = LANGUAGE_XPS;
			break;
		default:
			// An unknown PDL type is only logged; the returned line then has an empty value after
			// "=".
			Logger.i(CNAME, "pdl error" + pdl);
			break;
		}
		return (PJL_COMMAND_HEAD + " " + ENTER + " " + LANGUAGE + " = " + pdl_str + CHANGE_LINE);
	}

	/** ジョブ名*/
	private String getJobNamePjl(String fileName) {
		Logger.d(CNAME, "getJobNamePjl");
		String pjlCmd = "";
		try {
			// Same cut as getJobPjl, but with the 232-byte limit, so this line can carry a longer
			// name than the JOB NAME line.
			if(fileName.getBytes("UTF-8").length > JOBNAME_COUNT) {
				String wkFileName = cutUtf8(fileName, JOBNAME_COUNT);
				pjlCmd = PJL_COMMAND_HEAD + " " + SET + " " + JOBNAME + " = "
					+ "\"" + wkFileName + "\"" + CHANGE_LINE;
			} else {
				pjlCmd = PJL_COMMAND_HEAD + " " + SET + " " + JOBNAME + " = "
					+ "\"" + fileName + "\"" + CHANGE_LINE;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return pjlCmd;
	}

	/** キャラクタセット*/
	private String getCharsetPjl(int charset) {
 		return (PJL_COMMAND_HEAD + " " + SET + " " + HOSTCHARSET2 + " = " + charset + CHANGE_LINE);
	}

	/**部数*/
	private String getCopiesPjl(int copies) {
		return (PJL_COMMAND_HEAD + " " + SET + " " + COPIES + " = " + copies + CHANGE_LINE);
	}

	/** カラーコマンド*/
	private String getColorPjl(Color color) {
		String color_str = "";
		// A null color throws NullPointerException at this switch; any value other than COLOR or
		// MONO leaves the value empty.
		switch(color) {

		case COLOR:
			color_str = COLOR_COLOR; // カラー印刷
			break;
		case MONO:
			color_str = COLOR_MONO; //白黒印刷
			break;
		default:
			Logger.i(CNAME, "color error");
			break;
		}
		return (PJL_COMMAND_HEAD + " " + SET + " " + COLOR + " = " + color_str + CHANGE_LINE);
	}

	/** 両面*/
	private String getDuplexOnPjl(PrintSide duplex) {
		String duple_str = "";
		// Both two-sided modes give ON; only ONE_SIDED gives OFF.
		switch(duplex) {

		case ONE_SIDED: // 片面
			duple_str = DUPREX_OFF;
			break;
		case TOP_TO_BOTTOM: // 両面
		case TOP_TO_TOP: // 両面
			duple_str = DUPREX_ON;
			break;
		default:
			Logger.i(CNAME, "duplex error");
			break;
		}
		return (PJL_COMMAND_HEAD + " " + SET + " " + DUPREX + " = " + duple_str + CHANGE_LINE);
	}

	/** 左右綴じか上下綴じか*/
	private String getDuplexBindingPjl(PrintSide duplex) {
		String duple_str = "";
		switch(duplex) {
		// ONE_SIDED returns an empty string, so no BINDING line is produced; TOP_TO_BOTTOM gives
		// TOP and TOP_TO_TOP gives LEFT.
		case ONE_SIDED: // 片面
			return "";
		case TOP_TO_BOTTOM:
			duple_str = BINDING_TOP;
			break;
		case TOP_TO_TOP:
			duple_str = BINDING_LEFT;
			break;
		default:
			Logger.i(CNAME, "duplex error");
			break;
		}
		return (PJL_COMMAND_HEAD + " " + SET + " " + BINDING + " = " + duple_str + CHANGE_LINE);
	}
}
