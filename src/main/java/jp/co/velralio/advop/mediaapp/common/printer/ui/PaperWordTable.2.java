package jp.co.velralio.advop.mediaapp.common.printer.ui;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.TraySelectRorR;

// Lookup tables for paper names and the methods that map paper trays, sizes and kinds
// to their string resource IDs.
public class PaperWordTable {

	private static final Map<TraySelectRorR, Words> PAPERTRAY_TABLE;
	
	private static final Map<PaperSize, Words> PAPERSIZE_TABLE_SETTING_VIEW;
	
	private static final Map<PaperSize, Words> PAPERSIZE_TABLE_TOP;
	
	private static final Map<PaperSize, Words> PAPERSIZE_TABLE_TRAY_DETAILS;
	
	private static final Map<PaperKind, Words> PAPERKIND_TABLE_SETTING_VIEW;
	
	private static final Map<PaperKind, Words> PAPERKIND_TABLE_TOP;
	
	private static final Map<PaperKind, Words> PAPERKIND_TABLE_PAPER_INFO;
	
	/**
	 * Returns -1 when the tray has no entry, the same not-found value every lookup here uses.
	 */
	public static int getPaperTrayRorRRid(TraySelectRorR trayRorR) {
		Words words = PAPERTRAY_TABLE.get(trayRorR);
		if (words != null) {
			return words.getRid();
		} else {
			return -1;
		}
	}
	
	public static int getPaperSizeRidSettingView(PaperSize paperSize) {
		int id;
		// ISO C6 and the 36-inch/914 mm roll are resolved before the table because their label
		// depends on the destination, so any table entry for these sizes is never read here.
		if (paperSize == PaperSize.ISO_C6 || paperSize == PaperSize.ISO_C6_LANDSCAPE) {
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.JAPAN) {
				id = R.string.txid_media_prn_tray_details_dom_iso_c6;
			} else {
				id = R.string.txid_media_prn_tray_details_iso_c6;
			}
		} else if (paperSize == PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH) {
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.NORTH_AMERICA) {
				id = R.string.txid_prt_cmn_papersize_roll_36inch;
			} else {
				id = R.string.txid_prt_cmn_papersize_roll_914mm;
			}
		} else {
			Words words = PAPERSIZE_TABLE_SETTING_VIEW.get(paperSize);
			if (words != null) {
				id = words.getRid();
			} else {
				id = -1;	
			}
		}
		return id;
	}
	
	public static int getPaperSizeRidTop(PaperSize paperSize) {
		int id;
		// Same destination rule as the setting view, but with the main-tray strings for ISO C6.
		if (paperSize == PaperSize.ISO_C6 || paperSize == PaperSize.ISO_C6_LANDSCAPE) {
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.JAPAN) {
				id = R.string.txid_media_print_main_tray_papersize_dom_iso_c6;
			} else {
				id = R.string.txid_media_print_main_tray_papersize_iso_c6;
			}
		} else if (paperSize == PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH) {
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.NORTH_AMERICA) {
				id = R.string.txid_prt_cmn_papersize_roll_36inch;
			} else {
				id = R.string.txid_prt_cmn_papersize_roll_914mm;
			}
		} else {
			Words words = PAPERSIZE_TABLE_TOP.get(paperSize);
			if (words != null) {
				id = words.getRid();
			} else {
				id = -1;	
			}
		}
		return id;
	}

	public static int getPaperSizeRidTrayDetails(PaperSize paperSize) {
		int id;
		// Shares the ISO C6 strings with getPaperSizeRidSettingView; only the table lookup
		// differs.
		if (paperSize == PaperSize.ISO_C6 || paperSize == PaperSize.ISO_C6_LANDSCAPE) {
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.JAPAN) {
				id = R.string.txid_media_prn_tray_details_dom_iso_c6;
			} else {
				id = R.string.txid_media_prn_tray_details_iso_c6;
			}
		} else if (paperSize == PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH) {
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.NORTH_AMERICA) {
				id = R.string.txid_prt_cmn_papersize_roll_36inch;
			} else {
				id = R.string.txid_prt_cmn_papersize_roll_914mm;
			}
		} else {
			Words words = PAPERSIZE_TABLE_TRAY_DETAILS.get(paperSize);
			if (words != null) {
				id = words.getRid();
			} else {
				id = -1;	
			}
		}
		return id;
	}
	
	/**
	 * convertAnotherName selects the alternate label; a kind missing from the table gives -1
	 * either way.
	 */
	public static int getPaperKindRidSettingView(PaperKind paperKind, boolean convertAnotherName) {
		Words words = PAPERKIND_TABLE_SETTING_VIEW.get(paperKind);
		if (words != null) {
			return convertAnotherName ? words.getAnotherRid() : words.getRid();
		} else {
			return -1;
		}
	}
	
	public static int getPaperKindRidTop(PaperKind paperKind, boolean convertAnotherName) {
		Words words = PAPERKIND_TABLE_TOP.get(paperKind);
		if (words != null) {
			return convertAnotherName ? words.getAnotherRid() : words.getRid();
		} else {
			return -1;
		}
	}
	
	public static int getPaperKindRidPaperInfo(PaperKind paperKind, boolean convertAnotherName) {
		Words words = PAPERKIND_TABLE_PAPER_INFO.get(paperKind);
		if (words != null) {
			return convertAnotherName ? words.getAnotherRid() : words.getRid();
		} else {
			return -1;
		}
	}
	
	public static String getUserCustomPaperName(PaperKind kind) {
		String name = null;
		// A null kind is also looked up in the custom-name map, while a kind that is not custom
		// always yields null.
		if (kind == null || kind.isCustomPaper()) {
			Map<PaperKind, String> map = MediaAppApplication.getIns().getAppManFacade().getCustomPaperMap();
			// The facade may return no map; the name then stays null.
			if (map != null) {
				name = map.get(kind);
			}
		}
		return name;
	}

	/**
	 * Both IDs start at -1, meaning no resource.
	 */
	private static class Words {
		int rid = -1;
		int anotherRid = -1;
		Words(int rid) {
			this.rid = rid;
		}
		Words(int rid, int ridWithNumber) {
			this.rid = rid;
			this.anotherRid = ridWithNumber;
		}
		int getRid() {
			return rid;
		}
		/**
		 * Falls back to rid when no alternate was given, so callers asking for the other name
		 * still get a usable ID from entries built with the one-argument constructor.
		 */
		int getAnotherRid() {
			if (anotherRid != -1) {
				return anotherRid;
			}
			return rid;
		}
	}
	
}
