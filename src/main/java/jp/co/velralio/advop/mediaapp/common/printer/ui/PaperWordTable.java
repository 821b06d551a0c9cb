/*
 * Maps printer tray selections, paper sizes and paper kinds to string resource ids from the
 * generated R class, with separate tables for a setting view, a top screen and a tray details or
 * paper info screen. Static initializers fill private HashMaps with Words entries and then publish
 * them as unmodifiable maps, which the public static getters only read. Each id getter returns -1,
 * the value of NO_RES_ID, when its key is absent or null. For ISO_C6 and the 36-inch roll, the
 * size getters check the destination setting before they use the table. The kind getters can
 * return an alternate name, and getUserCustomPaperName reads names that users have set from the
 * application facade.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import static jp.co.velralio.advop.mediaapp.appui.R.string.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.TraySelectRorR;

/**
 * Static lookup tables that map tray selections, paper sizes and paper kinds to their
 * display string resource ids.
 */
public class PaperWordTable {
	/** no resource id */
	public static final int NO_RES_ID = -1;

	/**
	 * Holds one screen's label for one key: a primary string id and an optional alternate id. Both
	 * fields start at NO_RES_ID through their initializers, which run before either constructor
	 * body, so a field that the constructor does not set stays -1. Only code in this class can
	 * reach this type, and none of that code assigns the fields after construction, so each entry
	 * keeps the ids it was built with for as long as the class is loaded.
	 */
	private static class Words {
		/**
		 * Primary id, returned by getRid. It is -1 only where a table entry is built with
		 * NO_RES_ID on purpose, as for NORMAL_RECYCLE, PLAIN_PAPER and PLAIN_PAPER_2 on the top
		 * and paper info screens. Callers then get the same -1 that they would get for a key with
		 * no row at all.
		 */
		int rid = NO_RES_ID;
		/**
		 * Alternate id. A value of -1 means the entry has no alternate name, and getAnotherRid
		 * takes that as the signal to fall back to the primary id instead of returning -1.
		 */
		int anotherRid = NO_RES_ID;
		/**
		 * Single-id form, used by most entries in every table. anotherRid keeps its default of
		 * NO_RES_ID, so getAnotherRid on such an entry returns rid. For example, COLOR_PAPER_2
		 * gives the same color_paper_2 id whether or not the caller asks for the other name.
		 */
		Words(int rid) {
			this.rid = rid;
		}
		/**
		 * Two-id form, used only in the paper kind tables, for COLOR_PAPER, OHP_TRANSPARENCY,
		 * SPECIAL_PAPER and THICK_PAPER in all three, and for PLAIN_PAPER in the setting view. The
		 * second argument becomes the alternate that getAnotherRid returns. If NO_RES_ID were
		 * passed as the second argument, the entry would behave exactly like the single-id form.
		 */
		Words(int rid,int ridWithNumber){
			this.rid=rid;
			this.anotherRid=ridWithNumber;
		}
		/**
		 * Returned unconditionally by the tray getter and by all three paper size getters. The
		 * paper kind getters return it when their convertAnotherName flag is false.
		 */
		int getRid(){
			return rid;
		}
		/**
		 * Alternate lookup with a fallback: if anotherRid was never set, rid comes back instead.
		 * Traced for THICK_PAPER in the setting view: anotherRid is thick_paper_1, not -1, so that
		 * id is returned. For THIN_PAPER anotherRid is -1, so thin_paper is returned. When both
		 * ids are -1, as for PLAIN_PAPER on the top screen, the fallback also yields -1.
		 */
		int getAnotherRid(){
			return anotherRid!=NO_RES_ID?anotherRid:rid;
		}
	}

	/** paper tray table */
	private static final Map<TraySelectRorR, Words> PAPERTRAY_TABLE;
	static {
		// Built as a plain HashMap and published only through the unmodifiable wrapper below. This
		// local reference goes out of scope when the static block ends, so no code can add or
		// replace tray entries afterwards.
		Map<TraySelectRorR, Words> traySelect = new HashMap<TraySelectRorR, Words>();

		// REGULAR maps to the size_1 string and RANDOM to the size_2 string. These are the only
		// two keys put here, so getPaperTrayRorRRid returns -1 for any other value and for null,
		// because HashMap.get finds no entry in either case.
		traySelect.put(TraySelectRorR.REGULAR, new Words(txid_media_prn_setting_manual_tray_size_1));
		// A second put for the same key would silently replace the earlier Words, since a HashMap
		// keeps one entry per key. Each tray value therefore appears exactly once in this block.
		traySelect.put(TraySelectRorR.RANDOM, new Words(txid_media_prn_setting_manual_tray_size_2));

		// Any attempt to put through PAPERTRAY_TABLE throws UnsupportedOperationException. A new
		// tray value has to be added to the HashMap above, before this wrap.
		PAPERTRAY_TABLE = Collections.unmodifiableMap(traySelect);
	}

	/** paper size table on setting view screen */
	private static final Map<PaperSize, Words> PAPERSIZE_TABLE_SETTING_VIEW;
	/** paper size table on top screen */
	private static final Map<PaperSize, Words> PAPERSIZE_TABLE_TOP;
	/** paper size table on tray details screen */
	private static final Map<PaperSize, Words> PAPERSIZE_TABLE_TRAY_DETAILS;
	static {
		// One map per screen, all keyed by PaperSize and all filled in this single static block.
		// Each put below creates a new Words, so no two keys share an entry object, even when they
		// carry the same id. The three maps are wrapped together at the end of the block, after
		// the last put.
		Map<PaperSize, Words> paperSizeSettingView = new HashMap<PaperSize, Words>();
		// Top screen labels. Most rows use the txid_media_print_main_tray_papersize_ ids. The roll
		// and fixed-width rows use the shared txid_prt_cmn_papersize_ ids.
		Map<PaperSize, Words> paperSizeTop = new HashMap<PaperSize, Words>();
		// Tray details labels. Most rows use the same txid_media_prn_tray_details_ ids as the
		// setting view map, so editing one of those strings changes the text on both screens.
		Map<PaperSize, Words> paperSizeTrayDetails = new HashMap<PaperSize, Words>();

		// PAPERSIZE_TABLE_SETTING_VIEW/////////////////////////////////////
		paperSizeSettingView.put(PaperSize.C, new Words(txid_media_prn_tray_details_c));
		// A size and its LANDSCAPE variant get the same id, so the text shown does not change with
		// orientation: looking up C or C_LANDSCAPE here both return the c string. Both keys have
		// to be present. If a variant has no row, the getter returns -1 and does not fall back to
		// the other orientation.
		paperSizeSettingView.put(PaperSize.C_LANDSCAPE, new Words(txid_media_prn_tray_details_c));
		// CUSTOM_LANDSCAPE and CUSTOM_SIZE share the generic custom string. This table holds no
		// text for individual user-defined sizes, only this fixed label.
		paperSizeSettingView.put(PaperSize.CUSTOM_LANDSCAPE, new Words(txid_media_prn_tray_details_custom));
		paperSizeSettingView.put(PaperSize.CUSTOM_SIZE, new Words(txid_media_prn_tray_details_custom));
		// The D and E entries follow the same pairing. Each row stands alone, so the order of the
		// puts has no effect on what a lookup returns.
		paperSizeSettingView.put(PaperSize.D, new Words(txid_media_prn_tray_details_d));
		paperSizeSettingView.put(PaperSize.D_LANDSCAPE, new Words(txid_media_prn_tray_details_d));
		paperSizeSettingView.put(PaperSize.DL_ENV, new Words(txid_media_prn_tray_details_dl_env));
		paperSizeSettingView.put(PaperSize.DL_ENV_LANDSCAPE, new Words(txid_media_prn_tray_details_dl_env));
		// Each key appears once in this block, so no row here overrides another. A row added later
		// for a key already present would replace the earlier value without any warning.
		paperSizeSettingView.put(PaperSize.E, new Words(txid_media_prn_tray_details_e));
		paperSizeSettingView.put(PaperSize.E_LANDSCAPE, new Words(txid_media_prn_tray_details_e));
		paperSizeSettingView.put(PaperSize.EXECUTIVE, new Words(txid_media_prn_tray_details_executive));
		paperSizeSettingView.put(PaperSize.EXECUTIVE_LANDSCAPE, new Words(txid_media_prn_tray_details_executive));
		paperSizeSettingView.put(PaperSize.INVOICE, new Words(txid_media_prn_tray_details_invoice));
		paperSizeSettingView.put(PaperSize.INVOICE_LANDSCAPE, new Words(txid_media_prn_tray_details_invoice));
		// ISO A0 through A7 are listed as portrait and landscape pairs: eight sizes and sixteen
		// keys, each pair pointing to one iso_aN string.
		paperSizeSettingView.put(PaperSize.ISO_A0, new Words(txid_media_prn_tray_details_iso_a0));
		paperSizeSettingView.put(PaperSize.ISO_A0_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a0));
		paperSizeSettingView.put(PaperSize.ISO_A1, new Words(txid_media_prn_tray_details_iso_a1));
		paperSizeSettingView.put(PaperSize.ISO_A1_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a1));
		paperSizeSettingView.put(PaperSize.ISO_A2, new Words(txid_media_prn_tray_details_iso_a2));
		paperSizeSettingView.put(PaperSize.ISO_A2_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a2));
		paperSizeSettingView.put(PaperSize.ISO_A3, new Words(txid_media_prn_tray_details_iso_a3));
		paperSizeSettingView.put(PaperSize.ISO_A3_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a3));
		// Worked example for getPaperSizeRidSettingView(ISO_A4): the key is neither ISO_C6 nor the
		// 36-inch roll, so the method falls through to this table, finds this Words, and returns
		// its iso_a4 id through getRid.
		paperSizeSettingView.put(PaperSize.ISO_A4, new Words(txid_media_prn_tray_details_iso_a4));
		paperSizeSettingView.put(PaperSize.ISO_A4_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a4));
		paperSizeSettingView.put(PaperSize.ISO_A5, new Words(txid_media_prn_tray_details_iso_a5));
		paperSizeSettingView.put(PaperSize.ISO_A5_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a5));
		paperSizeSettingView.put(PaperSize.ISO_A6, new Words(txid_media_prn_tray_details_iso_a6));
		paperSizeSettingView.put(PaperSize.ISO_A6_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a6));
		paperSizeSettingView.put(PaperSize.ISO_A7, new Words(txid_media_prn_tray_details_iso_a7));
		paperSizeSettingView.put(PaperSize.ISO_A7_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a7));
		// ISO_C5 has no special case in the getters and is read straight from this table, unlike
		// ISO_C6 two rows down.
		paperSizeSettingView.put(PaperSize.ISO_C5, new Words(txid_media_prn_tray_details_iso_c5));
		paperSizeSettingView.put(PaperSize.ISO_C5_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_c5));
		// For ISO_C6 and its landscape twin, getPaperSizeRidSettingView tests the key before it
		// looks in this table. It picks dom_iso_c6 when the destination is JAPAN and iso_c6
		// otherwise. The id stored here is the one that method picks outside JAPAN.
		paperSizeSettingView.put(PaperSize.ISO_C6, new Words(txid_media_prn_tray_details_iso_c6));
		paperSizeSettingView.put(PaperSize.ISO_C6_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_c6));
		// The Japanese double postcard, envelope 3 and 4, and postcard sizes come next. Each is a
		// portrait and landscape pair that shares one id.
		paperSizeSettingView.put(PaperSize.JAPANESE_DOUBLE_POST, new Words(txid_media_prn_tray_details_japanese_double_post));
		paperSizeSettingView.put(PaperSize.JAPANESE_DOUBLE_POST_LANDSCAPE, new Words(txid_media_prn_tray_details_japanese_double_post));
		paperSizeSettingView.put(PaperSize.JAPANESE_ENV_3, new Words(txid_media_prn_tray_details_japanese_env_3));
		paperSizeSettingView.put(PaperSize.JAPANESE_ENV_3_LANDSCAPE, new Words(txid_media_prn_tray_details_japanese_env_3));
		paperSizeSettingView.put(PaperSize.JAPANESE_ENV_4, new Words(txid_media_prn_tray_details_japanese_env_4));
		paperSizeSettingView.put(PaperSize.JAPANESE_ENV_4_LANDSCAPE, new Words(txid_media_prn_tray_details_japanese_env_4));
		paperSizeSettingView.put(PaperSize.JAPANESE_POSTCARD, new Words(txid_media_prn_tray_details_japanese_postcard));
		paperSizeSettingView.put(PaperSize.JAPANESE_POSTCARD_LANDSCAPE, new Words(txid_media_prn_tray_details_japanese_postcard));
		// JIS B0 through B7 follow the same layout as the ISO A series: eight sizes, sixteen keys,
		// and one jis_bN id per pair.
		paperSizeSettingView.put(PaperSize.JIS_B0, new Words(txid_media_prn_tray_details_jis_b0));
		paperSizeSettingView.put(PaperSize.JIS_B0_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b0));
		paperSizeSettingView.put(PaperSize.JIS_B1, new Words(txid_media_prn_tray_details_jis_b1));
		paperSizeSettingView.put(PaperSize.JIS_B1_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b1));
		paperSizeSettingView.put(PaperSize.JIS_B2, new Words(txid_media_prn_tray_details_jis_b2));
		paperSizeSettingView.put(PaperSize.JIS_B2_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b2));
		paperSizeSettingView.put(PaperSize.JIS_B3, new Words(txid_media_prn_tray_details_jis_b3));
		paperSizeSettingView.put(PaperSize.JIS_B3_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b3));
		paperSizeSettingView.put(PaperSize.JIS_B4, new Words(txid_media_prn_tray_details_jis_b4));
		paperSizeSettingView.put(PaperSize.JIS_B4_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b4));
		paperSizeSettingView.put(PaperSize.JIS_B5, new Words(txid_media_prn_tray_details_jis_b5));
		paperSizeSettingView.put(PaperSize.JIS_B5_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b5));
		paperSizeSettingView.put(PaperSize.JIS_B6, new Words(txid_media_prn_tray_details_jis_b6));
		paperSizeSettingView.put(PaperSize.JIS_B6_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b6));
		paperSizeSettingView.put(PaperSize.JIS_B7, new Words(txid_media_prn_tray_details_jis_b7));
		paperSizeSettingView.put(PaperSize.JIS_B7_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b7));
		paperSizeSettingView.put(PaperSize.KAKU_2_ENV, new Words(txid_media_prn_tray_details_kaku_2_env));
		paperSizeSettingView.put(PaperSize.KAKU_2_ENV_LANDSCAPE, new Words(txid_media_prn_tray_details_kaku_2_env));
		paperSizeSettingView.put(PaperSize.LEDGER, new Words(txid_media_prn_tray_details_ledger));
		paperSizeSettingView.put(PaperSize.LIB6, new Words(txid_media_prn_tray_details_lib6));
		paperSizeSettingView.put(PaperSize.LIB6_LANDSCAPE, new Words(txid_media_prn_tray_details_lib6));
		paperSizeSettingView.put(PaperSize.LIB8, new Words(txid_media_prn_tray_details_lib8));
		paperSizeSettingView.put(PaperSize.LIB8_LANDSCAPE, new Words(txid_media_prn_tray_details_lib8));
		paperSizeSettingView.put(PaperSize.MONARCH_ENVELOPE, new Words(txid_media_prn_tray_details_monarch_envelope));
		paperSizeSettingView.put(PaperSize.MONARCH_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_monarch_envelope));
		paperSizeSettingView.put(PaperSize.MEXICO_OFICIO, new Words(txid_media_prn_tray_details_oficio));
		paperSizeSettingView.put(PaperSize.MEXICO_OFICIO_LANDSCAPE, new Words(txid_media_prn_tray_details_oficio));
		// The NA envelope and sheet sizes, from the 10x14 envelope to the number 10 envelope, each
		// map both orientations to one txid_media_prn_tray_details_na_ id.
		paperSizeSettingView.put(PaperSize.NA_10X14_ENVELOPE, new Words(txid_media_prn_tray_details_na_10x14_envelope));
		paperSizeSettingView.put(PaperSize.NA_10X14_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_na_10x14_envelope));
		paperSizeSettingView.put(PaperSize.NA_10X15_ENVELOPE, new Words(txid_media_prn_tray_details_na_10x15_envelope));
		paperSizeSettingView.put(PaperSize.NA_10X15_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_na_10x15_envelope));
		paperSizeSettingView.put(PaperSize.NA_8X10, new Words(txid_media_prn_tray_details_na_8x10));
		paperSizeSettingView.put(PaperSize.NA_8X10_LANDSCAPE, new Words(txid_media_prn_tray_details_na_8x10));
		paperSizeSettingView.put(PaperSize.NA_9X12_ENVELOPE, new Words(txid_media_prn_tray_details_na_9x12));
		paperSizeSettingView.put(PaperSize.NA_9X12_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_na_9x12));
		paperSizeSettingView.put(PaperSize.NA_LEGAL, new Words(txid_media_prn_tray_details_na_legal));
		paperSizeSettingView.put(PaperSize.NA_LEGAL_LANDSCAPE, new Words(txid_media_prn_tray_details_na_legal));
		// Worked example: getPaperSizeRidSettingView(NA_LETTER_LANDSCAPE) passes both special
		// tests and returns the na_letter id from this row. That is the same id returned for
		// NA_LETTER.
		paperSizeSettingView.put(PaperSize.NA_LETTER, new Words(txid_media_prn_tray_details_na_letter));
		paperSizeSettingView.put(PaperSize.NA_LETTER_LANDSCAPE, new Words(txid_media_prn_tray_details_na_letter));
		paperSizeSettingView.put(PaperSize.NA_NUMBER_10_ENVELOPE, new Words(txid_media_prn_tray_details_na_number_10_envelope));
		paperSizeSettingView.put(PaperSize.NA_NUMBER_10_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_na_number_10_envelope));
		// Roll widths use the shared txid_prt_cmn_papersize_roll_ ids. The top and tray details
		// maps use the same ids for these keys, so one string edit reaches all three screens. Each
		// roll width is a single key with no LANDSCAPE partner.
		paperSizeSettingView.put(PaperSize.ROLL_182MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_182mm));
		paperSizeSettingView.put(PaperSize.ROLL_14INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_14inch));
		paperSizeSettingView.put(PaperSize.ROLL_15INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_15inch));
		paperSizeSettingView.put(PaperSize.ROLL_30INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_30inch));
		paperSizeSettingView.put(PaperSize.ROLL_490MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_490mm));
		paperSizeSettingView.put(PaperSize.ROLL_620MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_620mm));
		paperSizeSettingView.put(PaperSize.ROLL_625MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_625mm));
		paperSizeSettingView.put(PaperSize.ROLL_680MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_680mm));
		paperSizeSettingView.put(PaperSize.ROLL_707MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_707mm));
		// The roll keys named after sheet series, A0 to A4 and JIS B1 to B4, are separate from the
		// ISO_A and JIS_B sheet keys above. They map to their own roll_ ids, so a sheet and a roll
		// of the same series show different strings.
		paperSizeSettingView.put(PaperSize.ROLL_A0_WIDTH, new Words(txid_prt_cmn_papersize_roll_a0));
		paperSizeSettingView.put(PaperSize.ROLL_A1_WIDTH, new Words(txid_prt_cmn_papersize_roll_a1));
		paperSizeSettingView.put(PaperSize.ROLL_A2_WIDTH, new Words(txid_prt_cmn_papersize_roll_a2));
		paperSizeSettingView.put(PaperSize.ROLL_A3_WIDTH, new Words(txid_prt_cmn_papersize_roll_a3));
		paperSizeSettingView.put(PaperSize.ROLL_A4_WIDTH, new Words(txid_prt_cmn_papersize_roll_a4));
		paperSizeSettingView.put(PaperSize.ROLL_ARCH_12INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_12inch));
		paperSizeSettingView.put(PaperSize.ROLL_ARCH_18INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_18inch));
		paperSizeSettingView.put(PaperSize.ROLL_ARCH_24INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_24inch));
		// ROLL_ARCH_36INCH_914MM_WIDTH is one of the keys that the size getters handle before they
		// read this table. NORTH_AMERICA gets roll_36inch, and any other destination gets
		// roll_914mm, which is also the id stored here.
		paperSizeSettingView.put(PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_914mm));
		paperSizeSettingView.put(PaperSize.ROLL_ARCH_9_INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_9inch));
		paperSizeSettingView.put(PaperSize.ROLL_B1_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b1));
		paperSizeSettingView.put(PaperSize.ROLL_B2_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b2));
		paperSizeSettingView.put(PaperSize.ROLL_B3_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b3));
		paperSizeSettingView.put(PaperSize.ROLL_B4_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b4));
		paperSizeSettingView.put(PaperSize.ROLL_ENG_11INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_11inch));
		paperSizeSettingView.put(PaperSize.ROLL_ENG_17INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_17inch));
		paperSizeSettingView.put(PaperSize.ROLL_ENG_22INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_22inch));
		paperSizeSettingView.put(PaperSize.ROLL_ENG_34INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_34inch));
		paperSizeSettingView.put(PaperSize.ROLL_ENG_8HINCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_8hinch));
		// SIZE_ keys that carry their dimensions in the name follow the same rule as the named
		// sizes: both orientations of each size share one id.
		paperSizeSettingView.put(PaperSize.SIZE_11X14, new Words(txid_media_prn_tray_details_11x14));
		paperSizeSettingView.put(PaperSize.SIZE_11X14_LANDSCAPE, new Words(txid_media_prn_tray_details_11x14));
		paperSizeSettingView.put(PaperSize.SIZE_11X15, new Words(txid_media_prn_tray_details_11x15));
		paperSizeSettingView.put(PaperSize.SIZE_11X15_LANDSCAPE, new Words(txid_media_prn_tray_details_11x15));
		paperSizeSettingView.put(PaperSize.SIZE_11X17, new Words(txid_media_prn_tray_details_11x17));
		paperSizeSettingView.put(PaperSize.SIZE_11X17_LANDSCAPE, new Words(txid_media_prn_tray_details_11x17));
		paperSizeSettingView.put(PaperSize.SIZE_12_6X18_5, new Words(txid_media_prn_tray_details_12_6x18_5));
		paperSizeSettingView.put(PaperSize.SIZE_12_6X18_5_LANDSCAPE, new Words(txid_media_prn_tray_details_12_6x18_5));
		paperSizeSettingView.put(PaperSize.SIZE_12_6X19_2, new Words(txid_media_prn_tray_details_12_6x19_2));
		paperSizeSettingView.put(PaperSize.SIZE_12_6X19_2_LANDSCAPE, new Words(txid_media_prn_tray_details_12_6x19_2));
		paperSizeSettingView.put(PaperSize.SIZE_12X14H, new Words(txid_media_prn_tray_details_12x14h));
		paperSizeSettingView.put(PaperSize.SIZE_12X14H_LANDSCAPE, new Words(txid_media_prn_tray_details_12x14h));
		paperSizeSettingView.put(PaperSize.SIZE_12X18, new Words(txid_media_prn_tray_details_12x18));
		paperSizeSettingView.put(PaperSize.SIZE_12X18_LANDSCAPE, new Words(txid_media_prn_tray_details_12x18));
		paperSizeSettingView.put(PaperSize.SIZE_13X18, new Words(txid_media_prn_tray_details_13x18));
		paperSizeSettingView.put(PaperSize.SIZE_13X18_LANDSCAPE, new Words(txid_media_prn_tray_details_13x18));
		paperSizeSettingView.put(PaperSize.SIZE_13X19, new Words(txid_media_prn_tray_details_13x19));
		paperSizeSettingView.put(PaperSize.SIZE_13X19_LANDSCAPE, new Words(txid_media_prn_tray_details_13x19));
		paperSizeSettingView.put(PaperSize.SIZE_13X19Q, new Words(txid_media_prn_tray_details_13x19q));
		paperSizeSettingView.put(PaperSize.SIZE_13X19Q_LANDSCAPE, new Words(txid_media_prn_tray_details_13x19q));
		paperSizeSettingView.put(PaperSize.SIZE_15x20, new Words(txid_media_prn_tray_details_15x20));
		paperSizeSettingView.put(PaperSize.SIZE_15x20_LANDSCAPE, new Words(txid_media_prn_tray_details_15x20));
		paperSizeSettingView.put(PaperSize.SIZE_16K, new Words(txid_media_prn_tray_details_16k));
		paperSizeSettingView.put(PaperSize.SIZE_16K_LANDSCAPE, new Words(txid_media_prn_tray_details_16k));
		paperSizeSettingView.put(PaperSize.SIZE_170X210MM, new Words(txid_media_prn_tray_details_170x210mm));
		paperSizeSettingView.put(PaperSize.SIZE_170X210MM_LANDSCAPE, new Words(txid_media_prn_tray_details_170x210mm));
		paperSizeSettingView.put(PaperSize.SIZE_18X24, new Words(txid_media_prn_tray_details_18x24));
		paperSizeSettingView.put(PaperSize.SIZE_18X24_LANDSCAPE, new Words(txid_media_prn_tray_details_18x24));
		paperSizeSettingView.put(PaperSize.SIZE_210X170MM, new Words(txid_media_prn_tray_details_210x170mm));
		paperSizeSettingView.put(PaperSize.SIZE_210X170MM_LANDSCAPE, new Words(txid_media_prn_tray_details_210x170mm));
		paperSizeSettingView.put(PaperSize.SIZE_210X182MM, new Words(txid_media_prn_tray_details_210x182mm));
		paperSizeSettingView.put(PaperSize.SIZE_210X182MM_LANDSCAPE, new Words(txid_media_prn_tray_details_210x182mm));
		paperSizeSettingView.put(PaperSize.SIZE_210X340MM, new Words(txid_media_prn_tray_details_210x340mm));
		paperSizeSettingView.put(PaperSize.SIZE_210X340MM_LANDSCAPE, new Words(txid_media_prn_tray_details_210x340mm));
		paperSizeSettingView.put(PaperSize.SIZE_21X30MM, new Words(txid_media_prn_tray_details_21x30));
		paperSizeSettingView.put(PaperSize.SIZE_21X30MM_LANDSCAPE, new Words(txid_media_prn_tray_details_21x30));
		paperSizeSettingView.put(PaperSize.SIZE_226X310MM, new Words(txid_media_prn_tray_details_226x310mm));
		paperSizeSettingView.put(PaperSize.SIZE_226X310MM_LANDSCAPE, new Words(txid_media_prn_tray_details_226x310mm));
		paperSizeSettingView.put(PaperSize.SIZE_24X36MM, new Words(txid_media_prn_tray_details_24x36));
		paperSizeSettingView.put(PaperSize.SIZE_24X36MM_LANDSCAPE, new Words(txid_media_prn_tray_details_24x36));
		paperSizeSettingView.put(PaperSize.SIZE_267X388MM, new Words(txid_media_prn_tray_details_267x388mm));
		paperSizeSettingView.put(PaperSize.SIZE_267X388MM_LANDSCAPE, new Words(txid_media_prn_tray_details_267x388mm));
		paperSizeSettingView.put(PaperSize.SIZE_30X42MM, new Words(txid_media_prn_tray_details_30x42));
		paperSizeSettingView.put(PaperSize.SIZE_30X42MM_LANDSCAPE, new Words(txid_media_prn_tray_details_30x42));
		paperSizeSettingView.put(PaperSize.SIZE_310X432MM, new Words(txid_media_prn_tray_details_310x432mm));
		paperSizeSettingView.put(PaperSize.SIZE_310X432MM_LANDSCAPE, new Words(txid_media_prn_tray_details_310x432mm));
		paperSizeSettingView.put(PaperSize.SIZE_36X48MM, new Words(txid_media_prn_tray_details_36x48));
		paperSizeSettingView.put(PaperSize.SIZE_36X48MM_LANDSCAPE, new Words(txid_media_prn_tray_details_36x48));
		// The 440, 660, 800 and 880 mm width keys are single keys, like the rolls, and they take
		// the shared txid_prt_cmn_papersize_size_ ids that the other two screens also use.
		paperSizeSettingView.put(PaperSize.SIZE_440MM_WIDTH, new Words(txid_prt_cmn_papersize_size_440mm));
		paperSizeSettingView.put(PaperSize.SIZE_660MM_WIDTH, new Words(txid_prt_cmn_papersize_size_660mm));
		paperSizeSettingView.put(PaperSize.SIZE_800MM_WIDTH, new Words(txid_prt_cmn_papersize_size_800mm));
		paperSizeSettingView.put(PaperSize.SIZE_880MM_WIDTH, new Words(txid_prt_cmn_papersize_size_880mm));
		paperSizeSettingView.put(PaperSize.SIZE_8HX12, new Words(txid_media_prn_tray_details_8hx12));
		paperSizeSettingView.put(PaperSize.SIZE_8HX12_LANDSCAPE, new Words(txid_media_prn_tray_details_8hx12));
		paperSizeSettingView.put(PaperSize.SIZE_8HX13, new Words(txid_media_prn_tray_details_8hx13));
		paperSizeSettingView.put(PaperSize.SIZE_8HX13_LANDSCAPE, new Words(txid_media_prn_tray_details_8hx13));
		paperSizeSettingView.put(PaperSize.SIZE_8K, new Words(txid_media_prn_tray_details_8k));
		paperSizeSettingView.put(PaperSize.SIZE_8K_LANDSCAPE, new Words(txid_media_prn_tray_details_8k));
		paperSizeSettingView.put(PaperSize.SIZE_8QX13, new Words(txid_media_prn_tray_details_8qx13));
		paperSizeSettingView.put(PaperSize.SIZE_8QX13_LANDSCAPE, new Words(txid_media_prn_tray_details_8qx13));
		paperSizeSettingView.put(PaperSize.SIZE_8QX14, new Words(txid_media_prn_tray_details_8qx14));
		paperSizeSettingView.put(PaperSize.SIZE_8QX14_LANDSCAPE, new Words(txid_media_prn_tray_details_8qx14));
		paperSizeSettingView.put(PaperSize.SIZE_8X10H, new Words(txid_media_prn_tray_details_8x10h));
		paperSizeSettingView.put(PaperSize.SIZE_8X10H_LANDSCAPE, new Words(txid_media_prn_tray_details_8x10h));
		paperSizeSettingView.put(PaperSize.SIZE_8X13, new Words(txid_media_prn_tray_details_8x13));
		paperSizeSettingView.put(PaperSize.SIZE_8X13_LANDSCAPE, new Words(txid_media_prn_tray_details_8x13));
		paperSizeSettingView.put(PaperSize.SIZE_9HX11, new Words(txid_media_prn_tray_details_9hx11));
		paperSizeSettingView.put(PaperSize.SIZE_9HX11_LANDSCAPE, new Words(txid_media_prn_tray_details_9hx11));
		// SRA3 and SRA4, the yoh envelopes, KIKU, A3NOBI and the two postcard sizes close the
		// named sizes, again as orientation pairs with one id each.
		paperSizeSettingView.put(PaperSize.SRA3, new Words(txid_media_prn_tray_details_sra3));
		paperSizeSettingView.put(PaperSize.SRA3_LANDSCAPE, new Words(txid_media_prn_tray_details_sra3));
		paperSizeSettingView.put(PaperSize.SRA4, new Words(txid_media_prn_tray_details_sra4));
		paperSizeSettingView.put(PaperSize.SRA4_LANDSCAPE, new Words(txid_media_prn_tray_details_sra4));
		paperSizeSettingView.put(PaperSize.YOH_4_ENV, new Words(txid_media_prn_tray_details_yoh_4_env));
		paperSizeSettingView.put(PaperSize.YOH_4_ENV_LANDSCAPE, new Words(txid_media_prn_tray_details_yoh_4_env));
		paperSizeSettingView.put(PaperSize.YOH_CHOU_3_ENV, new Words(txid_media_prn_tray_details_yoh_chou_3_env));
		paperSizeSettingView.put(PaperSize.YOH_CHOU_3_ENV_LANDSCAPE, new Words(txid_media_prn_tray_details_yoh_chou_3_env));
		paperSizeSettingView.put(PaperSize.KIKU, new Words(txid_media_prn_tray_details_kiku));
		paperSizeSettingView.put(PaperSize.KIKU_LANDSCAPE, new Words(txid_media_prn_tray_details_kiku));
		paperSizeSettingView.put(PaperSize.A3NOBI, new Words(txid_media_prn_tray_details_a3nobi));
		paperSizeSettingView.put(PaperSize.A3NOBI_LANDSCAPE, new Words(txid_media_prn_tray_details_a3nobi));
		paperSizeSettingView.put(PaperSize.POSTCARD_STANDARD, new Words(txid_media_prn_tray_details_postcard_standard));
		paperSizeSettingView.put(PaperSize.POSTCARD_STANDARD_LANDSCAPE, new Words(txid_media_prn_tray_details_postcard_standard));
		paperSizeSettingView.put(PaperSize.POSTCARD_OVERSIZE, new Words(txid_media_prn_tray_details_postcard_oversize));
		paperSizeSettingView.put(PaperSize.POSTCARD_OVERSIZE_LANDSCAPE, new Words(txid_media_prn_tray_details_postcard_oversize));
		// The 880x1189 and 765x1085 mm sizes are put as single keys here, while 625x880 mm gets a
		// portrait and a landscape row. A getter looking up a size key that has no row in this
		// block returns -1.
		paperSizeSettingView.put(PaperSize.SIZE_880x1189MM, new Words(txid_media_prn_tray_details_size_880x1189mm));
		paperSizeSettingView.put(PaperSize.SIZE_765x1085MM, new Words(txid_media_prn_tray_details_size_765x1085mm));
		paperSizeSettingView.put(PaperSize.SIZE_625x880MM, new Words(txid_media_prn_tray_details_size_625x880mm));
		paperSizeSettingView.put(PaperSize.SIZE_625x880MM_LANDSCAPE, new Words(txid_media_prn_tray_details_size_625x880mm));

		// PAPERSIZE_TABLE_TOP////////////////////////////////////
		paperSizeTop.put(PaperSize.C, new Words(txid_media_print_main_tray_papersize_c));
		// Top screen rows follow the setting view block row by row, with ids from the
		// main_tray_papersize family. The order is only there to make the two blocks easy to
		// compare, because a HashMap keeps no order.
		paperSizeTop.put(PaperSize.C_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_c));
		// The top screen also maps both custom keys to one generic custom label, here from the
		// main_tray family.
		paperSizeTop.put(PaperSize.CUSTOM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_custom));
		paperSizeTop.put(PaperSize.CUSTOM_SIZE, new Words(txid_media_print_main_tray_papersize_custom));
		// Worked example: getPaperSizeRidTop(D_LANDSCAPE) is not a special case, so it reads this
		// table and returns the main_tray papersize_d id. getPaperSizeRidSettingView for the same
		// key returns the tray_details d id instead.
		paperSizeTop.put(PaperSize.D, new Words(txid_media_print_main_tray_papersize_d));
		paperSizeTop.put(PaperSize.D_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_d));
		paperSizeTop.put(PaperSize.DL_ENV, new Words(txid_media_print_main_tray_papersize_dl_env));
		paperSizeTop.put(PaperSize.DL_ENV_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_dl_env));
		paperSizeTop.put(PaperSize.E, new Words(txid_media_print_main_tray_papersize_e));
		paperSizeTop.put(PaperSize.E_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_e));
		paperSizeTop.put(PaperSize.EXECUTIVE, new Words(txid_media_print_main_tray_papersize_executive));
		paperSizeTop.put(PaperSize.EXECUTIVE_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_executive));
		paperSizeTop.put(PaperSize.INVOICE, new Words(txid_media_print_main_tray_papersize_invoice));
		paperSizeTop.put(PaperSize.INVOICE_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_invoice));
		// The ISO A pairs on the top screen mirror the setting view: sixteen keys and eight
		// main_tray ids.
		paperSizeTop.put(PaperSize.ISO_A0, new Words(txid_media_print_main_tray_papersize_iso_a0));
		paperSizeTop.put(PaperSize.ISO_A0_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_a0));
		paperSizeTop.put(PaperSize.ISO_A1, new Words(txid_media_print_main_tray_papersize_iso_a1));
		paperSizeTop.put(PaperSize.ISO_A1_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_a1));
		paperSizeTop.put(PaperSize.ISO_A2, new Words(txid_media_print_main_tray_papersize_iso_a2));
		paperSizeTop.put(PaperSize.ISO_A2_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_a2));
		paperSizeTop.put(PaperSize.ISO_A3, new Words(txid_media_print_main_tray_papersize_iso_a3));
		paperSizeTop.put(PaperSize.ISO_A3_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_a3));
		paperSizeTop.put(PaperSize.ISO_A4, new Words(txid_media_print_main_tray_papersize_iso_a4));
		paperSizeTop.put(PaperSize.ISO_A4_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_a4));
		paperSizeTop.put(PaperSize.ISO_A5, new Words(txid_media_print_main_tray_papersize_iso_a5));
		paperSizeTop.put(PaperSize.ISO_A5_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_a5));
		paperSizeTop.put(PaperSize.ISO_A6, new Words(txid_media_print_main_tray_papersize_iso_a6));
		paperSizeTop.put(PaperSize.ISO_A6_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_a6));
		paperSizeTop.put(PaperSize.ISO_A7, new Words(txid_media_print_main_tray_papersize_iso_a7));
		paperSizeTop.put(PaperSize.ISO_A7_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_a7));
		paperSizeTop.put(PaperSize.ISO_C5, new Words(txid_media_print_main_tray_papersize_iso_c5));
		// For ISO_C6 on this screen, getPaperSizeRidTop chooses between the main_tray dom_iso_c6
		// and iso_c6 ids by destination before it consults the table. The id stored here equals
		// its non-JAPAN choice.
		paperSizeTop.put(PaperSize.ISO_C5_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_c5));
		paperSizeTop.put(PaperSize.ISO_C6, new Words(txid_media_print_main_tray_papersize_iso_c6));
		paperSizeTop.put(PaperSize.ISO_C6_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_iso_c6));
		paperSizeTop.put(PaperSize.JAPANESE_DOUBLE_POST, new Words(txid_media_print_main_tray_papersize_japanese_double_post));
		paperSizeTop.put(PaperSize.JAPANESE_DOUBLE_POST_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_japanese_double_post));
		paperSizeTop.put(PaperSize.JAPANESE_ENV_3, new Words(txid_media_print_main_tray_papersize_japanese_env_3));
		paperSizeTop.put(PaperSize.JAPANESE_ENV_3_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_japanese_env_3));
		paperSizeTop.put(PaperSize.JAPANESE_ENV_4, new Words(txid_media_print_main_tray_papersize_japanese_env_4));
		paperSizeTop.put(PaperSize.JAPANESE_ENV_4_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_japanese_env_4));
		paperSizeTop.put(PaperSize.JAPANESE_POSTCARD, new Words(txid_media_print_main_tray_papersize_japanese_postcard));
		paperSizeTop.put(PaperSize.JAPANESE_POSTCARD_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_japanese_postcard));
		paperSizeTop.put(PaperSize.JIS_B0, new Words(txid_media_print_main_tray_papersize_jis_b0));
		paperSizeTop.put(PaperSize.JIS_B0_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_jis_b0));
		paperSizeTop.put(PaperSize.JIS_B1, new Words(txid_media_print_main_tray_papersize_jis_b1));
		paperSizeTop.put(PaperSize.JIS_B1_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_jis_b1));
		paperSizeTop.put(PaperSize.JIS_B2, new Words(txid_media_print_main_tray_papersize_jis_b2));
		paperSizeTop.put(PaperSize.JIS_B2_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_jis_b2));
		paperSizeTop.put(PaperSize.JIS_B3, new Words(txid_media_print_main_tray_papersize_jis_b3));
		paperSizeTop.put(PaperSize.JIS_B3_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_jis_b3));
		paperSizeTop.put(PaperSize.JIS_B4, new Words(txid_media_print_main_tray_papersize_jis_b4));
		paperSizeTop.put(PaperSize.JIS_B4_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_jis_b4));
		paperSizeTop.put(PaperSize.JIS_B5, new Words(txid_media_print_main_tray_papersize_jis_b5));
		paperSizeTop.put(PaperSize.JIS_B5_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_jis_b5));
		paperSizeTop.put(PaperSize.JIS_B6, new Words(txid_media_print_main_tray_papersize_jis_b6));
		paperSizeTop.put(PaperSize.JIS_B6_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_jis_b6));
		paperSizeTop.put(PaperSize.JIS_B7, new Words(txid_media_print_main_tray_papersize_jis_b7));
		paperSizeTop.put(PaperSize.JIS_B7_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_jis_b7));
		paperSizeTop.put(PaperSize.KAKU_2_ENV, new Words(txid_media_print_main_tray_papersize_kaku_2_env));
		paperSizeTop.put(PaperSize.KAKU_2_ENV_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_kaku_2_env));
		paperSizeTop.put(PaperSize.LEDGER, new Words(txid_media_print_main_tray_papersize_ledger));
		paperSizeTop.put(PaperSize.LIB6, new Words(txid_media_print_main_tray_papersize_lib6));
		paperSizeTop.put(PaperSize.LIB6_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_lib6));
		paperSizeTop.put(PaperSize.LIB8, new Words(txid_media_print_main_tray_papersize_lib8));
		paperSizeTop.put(PaperSize.LIB8_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_lib8));
		paperSizeTop.put(PaperSize.MONARCH_ENVELOPE, new Words(txid_media_print_main_tray_papersize_monarch_envelope));
		paperSizeTop.put(PaperSize.MONARCH_ENVELOPE_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_monarch_envelope));
		paperSizeTop.put(PaperSize.MEXICO_OFICIO, new Words(txid_media_print_main_tray_papersize_oficio));
		paperSizeTop.put(PaperSize.MEXICO_OFICIO_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_oficio));
		paperSizeTop.put(PaperSize.NA_10X14_ENVELOPE, new Words(txid_media_print_main_tray_papersize_na_10x14_envelope));
		paperSizeTop.put(PaperSize.NA_10X14_ENVELOPE_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_na_10x14_envelope));
		paperSizeTop.put(PaperSize.NA_10X15_ENVELOPE, new Words(txid_media_print_main_tray_papersize_na_10x15_envelope));
		paperSizeTop.put(PaperSize.NA_10X15_ENVELOPE_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_na_10x15_envelope));
		paperSizeTop.put(PaperSize.NA_8X10, new Words(txid_media_print_main_tray_papersize_na_8x10));
		paperSizeTop.put(PaperSize.NA_8X10_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_na_8x10));
		paperSizeTop.put(PaperSize.NA_9X12_ENVELOPE, new Words(txid_media_print_main_tray_papersize_na_9x12));
		paperSizeTop.put(PaperSize.NA_9X12_ENVELOPE_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_na_9x12));
		paperSizeTop.put(PaperSize.NA_LEGAL, new Words(txid_media_print_main_tray_papersize_na_legal));
		paperSizeTop.put(PaperSize.NA_LEGAL_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_na_legal));
		// NA_LETTER and NA_LETTER_LANDSCAPE both resolve to the main_tray na_letter id. A screen
		// change therefore alters the id returned, but an orientation change does not.
		paperSizeTop.put(PaperSize.NA_LETTER, new Words(txid_media_print_main_tray_papersize_na_letter));
		paperSizeTop.put(PaperSize.NA_LETTER_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_na_letter));
		paperSizeTop.put(PaperSize.NA_NUMBER_10_ENVELOPE, new Words(txid_media_print_main_tray_papersize_na_number_10_envelope));
		paperSizeTop.put(PaperSize.NA_NUMBER_10_ENVELOPE_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_na_number_10_envelope));
		// Roll rows on the top screen use exactly the same prt_cmn ids as the setting view, so a
		// roll width reads the same on both screens.
		paperSizeTop.put(PaperSize.ROLL_182MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_182mm));
		paperSizeTop.put(PaperSize.ROLL_14INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_14inch));
		paperSizeTop.put(PaperSize.ROLL_15INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_15inch));
		paperSizeTop.put(PaperSize.ROLL_30INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_30inch));
		paperSizeTop.put(PaperSize.ROLL_490MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_490mm));
		paperSizeTop.put(PaperSize.ROLL_620MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_620mm));
		paperSizeTop.put(PaperSize.ROLL_625MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_625mm));
		paperSizeTop.put(PaperSize.ROLL_680MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_680mm));
		paperSizeTop.put(PaperSize.ROLL_707MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_707mm));
		paperSizeTop.put(PaperSize.ROLL_A0_WIDTH, new Words(txid_prt_cmn_papersize_roll_a0));
		paperSizeTop.put(PaperSize.ROLL_A1_WIDTH, new Words(txid_prt_cmn_papersize_roll_a1));
		paperSizeTop.put(PaperSize.ROLL_A2_WIDTH, new Words(txid_prt_cmn_papersize_roll_a2));
		paperSizeTop.put(PaperSize.ROLL_A3_WIDTH, new Words(txid_prt_cmn_papersize_roll_a3));
		paperSizeTop.put(PaperSize.ROLL_A4_WIDTH, new Words(txid_prt_cmn_papersize_roll_a4));
		paperSizeTop.put(PaperSize.ROLL_ARCH_12INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_12inch));
		paperSizeTop.put(PaperSize.ROLL_ARCH_18INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_18inch));
		paperSizeTop.put(PaperSize.ROLL_ARCH_24INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_24inch));
		// As on the setting view, getPaperSizeRidTop takes this key through its destination
		// branch: roll_36inch for NORTH_AMERICA, roll_914mm otherwise.
		paperSizeTop.put(PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_914mm));
		paperSizeTop.put(PaperSize.ROLL_ARCH_9_INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_9inch));
		paperSizeTop.put(PaperSize.ROLL_B1_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b1));
		paperSizeTop.put(PaperSize.ROLL_B2_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b2));
		paperSizeTop.put(PaperSize.ROLL_B3_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b3));
		paperSizeTop.put(PaperSize.ROLL_B4_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b4));
		paperSizeTop.put(PaperSize.ROLL_ENG_11INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_11inch));
		paperSizeTop.put(PaperSize.ROLL_ENG_17INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_17inch));
		paperSizeTop.put(PaperSize.ROLL_ENG_22INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_22inch));
		paperSizeTop.put(PaperSize.ROLL_ENG_34INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_34inch));
		paperSizeTop.put(PaperSize.ROLL_ENG_8HINCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_8hinch));
		// The SIZE_ dimension pairs on the top screen draw their ids from the main_tray papersize
		// family, one id per orientation pair.
		paperSizeTop.put(PaperSize.SIZE_11X14, new Words(txid_media_print_main_tray_papersize_11x14));
		paperSizeTop.put(PaperSize.SIZE_11X14_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_11x14));
		paperSizeTop.put(PaperSize.SIZE_11X15, new Words(txid_media_print_main_tray_papersize_11x15));
		paperSizeTop.put(PaperSize.SIZE_11X15_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_11x15));
		paperSizeTop.put(PaperSize.SIZE_11X17, new Words(txid_media_print_main_tray_papersize_11x17));
		paperSizeTop.put(PaperSize.SIZE_11X17_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_11x17));
		paperSizeTop.put(PaperSize.SIZE_12_6X18_5, new Words(txid_media_print_main_tray_papersize_12_6x18_5));
		paperSizeTop.put(PaperSize.SIZE_12_6X18_5_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_12_6x18_5));
		paperSizeTop.put(PaperSize.SIZE_12_6X19_2, new Words(txid_media_print_main_tray_papersize_12_6x19_2));
		paperSizeTop.put(PaperSize.SIZE_12_6X19_2_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_12_6x19_2));
		paperSizeTop.put(PaperSize.SIZE_12X14H, new Words(txid_media_print_main_tray_papersize_12x14h));
		paperSizeTop.put(PaperSize.SIZE_12X14H_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_12x14h));
		paperSizeTop.put(PaperSize.SIZE_12X18, new Words(txid_media_print_main_tray_papersize_12x18));
		paperSizeTop.put(PaperSize.SIZE_12X18_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_12x18));
		paperSizeTop.put(PaperSize.SIZE_13X18, new Words(txid_media_print_main_tray_papersize_13x18));
		paperSizeTop.put(PaperSize.SIZE_13X18_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_13x18));
		paperSizeTop.put(PaperSize.SIZE_13X19, new Words(txid_media_print_main_tray_papersize_13x19));
		paperSizeTop.put(PaperSize.SIZE_13X19_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_13x19));
		paperSizeTop.put(PaperSize.SIZE_13X19Q, new Words(txid_media_print_main_tray_papersize_13x19q));
		paperSizeTop.put(PaperSize.SIZE_13X19Q_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_13x19q));
		paperSizeTop.put(PaperSize.SIZE_15x20, new Words(txid_media_prn_tray_details_15x20));
		paperSizeTop.put(PaperSize.SIZE_15x20_LANDSCAPE, new Words(txid_media_prn_tray_details_15x20));
		paperSizeTop.put(PaperSize.SIZE_16K, new Words(txid_media_print_main_tray_papersize_16k));
		paperSizeTop.put(PaperSize.SIZE_16K_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_16k));
		paperSizeTop.put(PaperSize.SIZE_170X210MM, new Words(txid_media_print_main_tray_papersize_170x210mm));
		paperSizeTop.put(PaperSize.SIZE_170X210MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_170x210mm));
		paperSizeTop.put(PaperSize.SIZE_18X24, new Words(txid_media_print_main_tray_papersize_18x24));
		paperSizeTop.put(PaperSize.SIZE_18X24_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_18x24));
		paperSizeTop.put(PaperSize.SIZE_210X170MM, new Words(txid_media_print_main_tray_papersize_210x170mm));
		paperSizeTop.put(PaperSize.SIZE_210X170MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_210x170mm));
		paperSizeTop.put(PaperSize.SIZE_210X182MM, new Words(txid_media_print_main_tray_papersize_210x182mm));
		paperSizeTop.put(PaperSize.SIZE_210X182MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_210x182mm));
		paperSizeTop.put(PaperSize.SIZE_210X340MM, new Words(txid_media_print_main_tray_papersize_210x340mm));
		paperSizeTop.put(PaperSize.SIZE_210X340MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_210x340mm));
		paperSizeTop.put(PaperSize.SIZE_21X30MM, new Words(txid_media_print_main_tray_papersize_21x30));
		paperSizeTop.put(PaperSize.SIZE_21X30MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_21x30));
		paperSizeTop.put(PaperSize.SIZE_226X310MM, new Words(txid_media_print_main_tray_papersize_226x310mm));
		paperSizeTop.put(PaperSize.SIZE_226X310MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_226x310mm));
		paperSizeTop.put(PaperSize.SIZE_24X36MM, new Words(txid_media_print_main_tray_papersize_24x36));
		paperSizeTop.put(PaperSize.SIZE_24X36MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_24x36));
		paperSizeTop.put(PaperSize.SIZE_267X388MM, new Words(txid_media_print_main_tray_papersize_267x388mm));
		paperSizeTop.put(PaperSize.SIZE_267X388MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_267x388mm));
		paperSizeTop.put(PaperSize.SIZE_30X42MM, new Words(txid_media_print_main_tray_papersize_30x42));
		paperSizeTop.put(PaperSize.SIZE_30X42MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_30x42));
		paperSizeTop.put(PaperSize.SIZE_310X432MM, new Words(txid_media_print_main_tray_papersize_310x432mm));
		paperSizeTop.put(PaperSize.SIZE_310X432MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_310x432mm));
		paperSizeTop.put(PaperSize.SIZE_36X48MM, new Words(txid_media_print_main_tray_papersize_36x48));
		paperSizeTop.put(PaperSize.SIZE_36X48MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_36x48));
		// The fixed-width rows are again the shared prt_cmn size ids, identical to those in the
		// setting view and tray details blocks.
		paperSizeTop.put(PaperSize.SIZE_440MM_WIDTH, new Words(txid_prt_cmn_papersize_size_440mm));
		paperSizeTop.put(PaperSize.SIZE_660MM_WIDTH, new Words(txid_prt_cmn_papersize_size_660mm));
		paperSizeTop.put(PaperSize.SIZE_800MM_WIDTH, new Words(txid_prt_cmn_papersize_size_800mm));
		paperSizeTop.put(PaperSize.SIZE_880MM_WIDTH, new Words(txid_prt_cmn_papersize_size_880mm));
		paperSizeTop.put(PaperSize.SIZE_8HX12, new Words(txid_media_print_main_tray_papersize_8hx12));
		paperSizeTop.put(PaperSize.SIZE_8HX12_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_8hx12));
		paperSizeTop.put(PaperSize.SIZE_8HX13, new Words(txid_media_print_main_tray_papersize_8hx13));
		paperSizeTop.put(PaperSize.SIZE_8HX13_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_8hx13));
		paperSizeTop.put(PaperSize.SIZE_8K, new Words(txid_media_print_main_tray_papersize_8k));
		paperSizeTop.put(PaperSize.SIZE_8K_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_8k));
		paperSizeTop.put(PaperSize.SIZE_8QX13, new Words(txid_media_print_main_tray_papersize_8qx13));
		paperSizeTop.put(PaperSize.SIZE_8QX13_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_8qx13));
		paperSizeTop.put(PaperSize.SIZE_8QX14, new Words(txid_media_print_main_tray_papersize_8qx14));
		paperSizeTop.put(PaperSize.SIZE_8QX14_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_8qx14));
		paperSizeTop.put(PaperSize.SIZE_8X10H, new Words(txid_media_print_main_tray_papersize_8x10h));
		paperSizeTop.put(PaperSize.SIZE_8X10H_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_8x10h));
		paperSizeTop.put(PaperSize.SIZE_8X13, new Words(txid_media_print_main_tray_papersize_8x13));
		paperSizeTop.put(PaperSize.SIZE_8X13_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_8x13));
		paperSizeTop.put(PaperSize.SIZE_9HX11, new Words(txid_media_print_main_tray_papersize_9hx11));
		paperSizeTop.put(PaperSize.SIZE_9HX11_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_9hx11));
		paperSizeTop.put(PaperSize.SRA3, new Words(txid_media_print_main_tray_papersize_sra3));
		paperSizeTop.put(PaperSize.SRA3_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_sra3));
		paperSizeTop.put(PaperSize.SRA4, new Words(txid_media_print_main_tray_papersize_sra4));
		paperSizeTop.put(PaperSize.SRA4_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_sra4));
		paperSizeTop.put(PaperSize.YOH_4_ENV, new Words(txid_media_print_main_tray_papersize_yoh_4_env));
		paperSizeTop.put(PaperSize.YOH_4_ENV_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_yoh_4_env));
		paperSizeTop.put(PaperSize.YOH_CHOU_3_ENV, new Words(txid_media_print_main_tray_papersize_yoh_chou_3_env));
		paperSizeTop.put(PaperSize.YOH_CHOU_3_ENV_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_yoh_chou_3_env));
		// KIKU, A3NOBI and the postcard sizes end the named sizes on this screen, each pair
		// sharing one main_tray id.
		paperSizeTop.put(PaperSize.KIKU, new Words(txid_media_print_main_tray_papersize_kiku));
		paperSizeTop.put(PaperSize.KIKU_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_kiku));
		paperSizeTop.put(PaperSize.A3NOBI, new Words(txid_media_print_main_tray_papersize_a3nobi));
		paperSizeTop.put(PaperSize.A3NOBI_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_a3nobi));
		paperSizeTop.put(PaperSize.POSTCARD_STANDARD, new Words(txid_media_print_main_tray_papersize_postcard_standard));
		paperSizeTop.put(PaperSize.POSTCARD_STANDARD_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_postcard_standard));
		paperSizeTop.put(PaperSize.POSTCARD_OVERSIZE, new Words(txid_media_print_main_tray_papersize_postcard_oversize));
		paperSizeTop.put(PaperSize.POSTCARD_OVERSIZE_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_postcard_oversize));
		paperSizeTop.put(PaperSize.SIZE_880x1189MM, new Words(txid_media_print_main_tray_papersize_880x1189mm));
		paperSizeTop.put(PaperSize.SIZE_765x1085MM, new Words(txid_media_print_main_tray_papersize_765x1085mm));
		paperSizeTop.put(PaperSize.SIZE_625x880MM, new Words(txid_media_print_main_tray_papersize_625x1880mm));
		paperSizeTop.put(PaperSize.SIZE_625x880MM_LANDSCAPE, new Words(txid_media_print_main_tray_papersize_625x1880mm));

	    // PAPERSIZE_TABLE_TRAYDETAILS////////////////////////////////////////////////
		paperSizeTrayDetails.put(PaperSize.C, new Words(txid_media_prn_tray_details_c));
		// Tray details rows mirror the setting view block and use the tray_details ids. For keys
		// such as C_LANDSCAPE, getPaperSizeRidTrayDetails and getPaperSizeRidSettingView return
		// the same id.
		paperSizeTrayDetails.put(PaperSize.C_LANDSCAPE, new Words(txid_media_prn_tray_details_c));
		paperSizeTrayDetails.put(PaperSize.CUSTOM_LANDSCAPE, new Words(txid_media_prn_tray_details_custom));
		paperSizeTrayDetails.put(PaperSize.CUSTOM_SIZE, new Words(txid_media_prn_tray_details_custom));
		// Worked example: getPaperSizeRidTrayDetails(D) passes both special tests, finds this row
		// and returns the tray_details d id.
		paperSizeTrayDetails.put(PaperSize.D, new Words(txid_media_prn_tray_details_d));
		paperSizeTrayDetails.put(PaperSize.D_LANDSCAPE, new Words(txid_media_prn_tray_details_d));
		paperSizeTrayDetails.put(PaperSize.DL_ENV, new Words(txid_media_prn_tray_details_dl_env));
		paperSizeTrayDetails.put(PaperSize.DL_ENV_LANDSCAPE, new Words(txid_media_prn_tray_details_dl_env));
		paperSizeTrayDetails.put(PaperSize.E, new Words(txid_media_prn_tray_details_e));
		paperSizeTrayDetails.put(PaperSize.E_LANDSCAPE, new Words(txid_media_prn_tray_details_e));
		paperSizeTrayDetails.put(PaperSize.EXECUTIVE, new Words(txid_media_prn_tray_details_executive));
		paperSizeTrayDetails.put(PaperSize.EXECUTIVE_LANDSCAPE, new Words(txid_media_prn_tray_details_executive));
		paperSizeTrayDetails.put(PaperSize.INVOICE, new Words(txid_media_prn_tray_details_invoice));
		paperSizeTrayDetails.put(PaperSize.INVOICE_LANDSCAPE, new Words(txid_media_prn_tray_details_invoice));
		paperSizeTrayDetails.put(PaperSize.ISO_A0, new Words(txid_media_prn_tray_details_iso_a0));
		paperSizeTrayDetails.put(PaperSize.ISO_A0_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a0));
		paperSizeTrayDetails.put(PaperSize.ISO_A1, new Words(txid_media_prn_tray_details_iso_a1));
		paperSizeTrayDetails.put(PaperSize.ISO_A1_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a1));
		paperSizeTrayDetails.put(PaperSize.ISO_A2, new Words(txid_media_prn_tray_details_iso_a2));
		paperSizeTrayDetails.put(PaperSize.ISO_A2_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a2));
		paperSizeTrayDetails.put(PaperSize.ISO_A3, new Words(txid_media_prn_tray_details_iso_a3));
		paperSizeTrayDetails.put(PaperSize.ISO_A3_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a3));
		// ISO_A4 in both orientations maps to the same iso_a4 id used by the setting view, so the
		// two screens show one string for this size.
		paperSizeTrayDetails.put(PaperSize.ISO_A4, new Words(txid_media_prn_tray_details_iso_a4));
		paperSizeTrayDetails.put(PaperSize.ISO_A4_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a4));
		paperSizeTrayDetails.put(PaperSize.ISO_A5, new Words(txid_media_prn_tray_details_iso_a5));
		paperSizeTrayDetails.put(PaperSize.ISO_A5_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a5));
		paperSizeTrayDetails.put(PaperSize.ISO_A6, new Words(txid_media_prn_tray_details_iso_a6));
		paperSizeTrayDetails.put(PaperSize.ISO_A6_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a6));
		paperSizeTrayDetails.put(PaperSize.ISO_A7, new Words(txid_media_prn_tray_details_iso_a7));
		paperSizeTrayDetails.put(PaperSize.ISO_A7_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_a7));
		paperSizeTrayDetails.put(PaperSize.ISO_C5, new Words(txid_media_prn_tray_details_iso_c5));
		paperSizeTrayDetails.put(PaperSize.ISO_C5_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_c5));
		// For ISO_C6 on this screen, getPaperSizeRidTrayDetails applies the same JAPAN test before
		// it reads the table, choosing between the same two tray_details ids as the setting view
		// getter.
		paperSizeTrayDetails.put(PaperSize.ISO_C6, new Words(txid_media_prn_tray_details_iso_c6));
		paperSizeTrayDetails.put(PaperSize.ISO_C6_LANDSCAPE, new Words(txid_media_prn_tray_details_iso_c6));
		paperSizeTrayDetails.put(PaperSize.JAPANESE_DOUBLE_POST, new Words(txid_media_prn_tray_details_japanese_double_post));
		paperSizeTrayDetails.put(PaperSize.JAPANESE_DOUBLE_POST_LANDSCAPE, new Words(txid_media_prn_tray_details_japanese_double_post));
		paperSizeTrayDetails.put(PaperSize.JAPANESE_ENV_3, new Words(txid_media_prn_tray_details_japanese_env_3));
		paperSizeTrayDetails.put(PaperSize.JAPANESE_ENV_3_LANDSCAPE, new Words(txid_media_prn_tray_details_japanese_env_3));
		paperSizeTrayDetails.put(PaperSize.JAPANESE_ENV_4, new Words(txid_media_prn_tray_details_japanese_env_4));
		paperSizeTrayDetails.put(PaperSize.JAPANESE_ENV_4_LANDSCAPE, new Words(txid_media_prn_tray_details_japanese_env_4));
		paperSizeTrayDetails.put(PaperSize.JAPANESE_POSTCARD, new Words(txid_media_prn_tray_details_japanese_postcard));
		paperSizeTrayDetails.put(PaperSize.JAPANESE_POSTCARD_LANDSCAPE, new Words(txid_media_prn_tray_details_japanese_postcard));
		// The JIS B pairs on the tray details screen use the same jis_bN ids as the setting view,
		// eight ids for sixteen keys.
		paperSizeTrayDetails.put(PaperSize.JIS_B0, new Words(txid_media_prn_tray_details_jis_b0));
		paperSizeTrayDetails.put(PaperSize.JIS_B0_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b0));
		paperSizeTrayDetails.put(PaperSize.JIS_B1, new Words(txid_media_prn_tray_details_jis_b1));
		paperSizeTrayDetails.put(PaperSize.JIS_B1_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b1));
		paperSizeTrayDetails.put(PaperSize.JIS_B2, new Words(txid_media_prn_tray_details_jis_b2));
		paperSizeTrayDetails.put(PaperSize.JIS_B2_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b2));
		paperSizeTrayDetails.put(PaperSize.JIS_B3, new Words(txid_media_prn_tray_details_jis_b3));
		paperSizeTrayDetails.put(PaperSize.JIS_B3_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b3));
		paperSizeTrayDetails.put(PaperSize.JIS_B4, new Words(txid_media_prn_tray_details_jis_b4));
		paperSizeTrayDetails.put(PaperSize.JIS_B4_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b4));
		paperSizeTrayDetails.put(PaperSize.JIS_B5, new Words(txid_media_prn_tray_details_jis_b5));
		paperSizeTrayDetails.put(PaperSize.JIS_B5_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b5));
		paperSizeTrayDetails.put(PaperSize.JIS_B6, new Words(txid_media_prn_tray_details_jis_b6));
		paperSizeTrayDetails.put(PaperSize.JIS_B6_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b6));
		paperSizeTrayDetails.put(PaperSize.JIS_B7, new Words(txid_media_prn_tray_details_jis_b7));
		paperSizeTrayDetails.put(PaperSize.JIS_B7_LANDSCAPE, new Words(txid_media_prn_tray_details_jis_b7));
		paperSizeTrayDetails.put(PaperSize.KAKU_2_ENV, new Words(txid_media_prn_tray_details_kaku_2_env));
		paperSizeTrayDetails.put(PaperSize.KAKU_2_ENV_LANDSCAPE, new Words(txid_media_prn_tray_details_kaku_2_env));
		paperSizeTrayDetails.put(PaperSize.LEDGER, new Words(txid_media_prn_tray_details_ledger));
		paperSizeTrayDetails.put(PaperSize.LIB6, new Words(txid_media_prn_tray_details_lib6));
		paperSizeTrayDetails.put(PaperSize.LIB6_LANDSCAPE, new Words(txid_media_prn_tray_details_lib6));
		paperSizeTrayDetails.put(PaperSize.LIB8, new Words(txid_media_prn_tray_details_lib8));
		paperSizeTrayDetails.put(PaperSize.LIB8_LANDSCAPE, new Words(txid_media_prn_tray_details_lib8));
		paperSizeTrayDetails.put(PaperSize.MONARCH_ENVELOPE, new Words(txid_media_prn_tray_details_monarch_envelope));
		paperSizeTrayDetails.put(PaperSize.MONARCH_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_monarch_envelope));
		paperSizeTrayDetails.put(PaperSize.MEXICO_OFICIO, new Words(txid_media_prn_tray_details_oficio));
		paperSizeTrayDetails.put(PaperSize.MEXICO_OFICIO_LANDSCAPE, new Words(txid_media_prn_tray_details_oficio));
		paperSizeTrayDetails.put(PaperSize.NA_10X14_ENVELOPE, new Words(txid_media_prn_tray_details_na_10x14_envelope));
		paperSizeTrayDetails.put(PaperSize.NA_10X14_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_na_10x14_envelope));
		paperSizeTrayDetails.put(PaperSize.NA_10X15_ENVELOPE, new Words(txid_media_prn_tray_details_na_10x15_envelope));
		paperSizeTrayDetails.put(PaperSize.NA_10X15_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_na_10x15_envelope));
		paperSizeTrayDetails.put(PaperSize.NA_8X10, new Words(txid_media_prn_tray_details_na_8x10));
		paperSizeTrayDetails.put(PaperSize.NA_8X10_LANDSCAPE, new Words(txid_media_prn_tray_details_na_8x10));
		paperSizeTrayDetails.put(PaperSize.NA_9X12_ENVELOPE, new Words(txid_media_prn_tray_details_na_9x12));
		paperSizeTrayDetails.put(PaperSize.NA_9X12_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_na_9x12));
		paperSizeTrayDetails.put(PaperSize.NA_LEGAL, new Words(txid_media_prn_tray_details_na_legal));
		paperSizeTrayDetails.put(PaperSize.NA_LEGAL_LANDSCAPE, new Words(txid_media_prn_tray_details_na_legal));
		paperSizeTrayDetails.put(PaperSize.NA_LETTER, new Words(txid_media_prn_tray_details_na_letter));
		paperSizeTrayDetails.put(PaperSize.NA_LETTER_LANDSCAPE, new Words(txid_media_prn_tray_details_na_letter));
		paperSizeTrayDetails.put(PaperSize.NA_NUMBER_10_ENVELOPE, new Words(txid_media_prn_tray_details_na_number_10_envelope));
		paperSizeTrayDetails.put(PaperSize.NA_NUMBER_10_ENVELOPE_LANDSCAPE, new Words(txid_media_prn_tray_details_na_number_10_envelope));
		// Roll rows here repeat the shared prt_cmn ids for the third time. All three size maps
		// therefore agree for every roll key.
		paperSizeTrayDetails.put(PaperSize.ROLL_182MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_182mm));
		paperSizeTrayDetails.put(PaperSize.ROLL_14INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_14inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_15INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_15inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_30INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_30inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_490MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_490mm));
		paperSizeTrayDetails.put(PaperSize.ROLL_620MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_620mm));
		paperSizeTrayDetails.put(PaperSize.ROLL_625MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_625mm));
		paperSizeTrayDetails.put(PaperSize.ROLL_680MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_680mm));
		paperSizeTrayDetails.put(PaperSize.ROLL_707MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_707mm));
		paperSizeTrayDetails.put(PaperSize.ROLL_A0_WIDTH, new Words(txid_prt_cmn_papersize_roll_a0));
		paperSizeTrayDetails.put(PaperSize.ROLL_A1_WIDTH, new Words(txid_prt_cmn_papersize_roll_a1));
		paperSizeTrayDetails.put(PaperSize.ROLL_A2_WIDTH, new Words(txid_prt_cmn_papersize_roll_a2));
		paperSizeTrayDetails.put(PaperSize.ROLL_A3_WIDTH, new Words(txid_prt_cmn_papersize_roll_a3));
		paperSizeTrayDetails.put(PaperSize.ROLL_A4_WIDTH, new Words(txid_prt_cmn_papersize_roll_a4));
		paperSizeTrayDetails.put(PaperSize.ROLL_ARCH_12INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_12inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_ARCH_18INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_18inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_ARCH_24INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_24inch));
		// The destination branch in getPaperSizeRidTrayDetails decides the result for this key, as
		// it does in the other two size getters.
		paperSizeTrayDetails.put(PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH, new Words(txid_prt_cmn_papersize_roll_914mm));
		paperSizeTrayDetails.put(PaperSize.ROLL_ARCH_9_INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_9inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_B1_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b1));
		paperSizeTrayDetails.put(PaperSize.ROLL_B2_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b2));
		paperSizeTrayDetails.put(PaperSize.ROLL_B3_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b3));
		paperSizeTrayDetails.put(PaperSize.ROLL_B4_JIS_WIDTH, new Words(txid_prt_cmn_papersize_roll_b4));
		paperSizeTrayDetails.put(PaperSize.ROLL_ENG_11INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_11inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_ENG_17INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_17inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_ENG_22INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_22inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_ENG_34INCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_34inch));
		paperSizeTrayDetails.put(PaperSize.ROLL_ENG_8HINCH_WIDTH, new Words(txid_prt_cmn_papersize_roll_8hinch));
		paperSizeTrayDetails.put(PaperSize.SIZE_11X14, new Words(txid_media_prn_tray_details_11x14));
		paperSizeTrayDetails.put(PaperSize.SIZE_11X14_LANDSCAPE, new Words(txid_media_prn_tray_details_11x14));
		paperSizeTrayDetails.put(PaperSize.SIZE_11X15, new Words(txid_media_prn_tray_details_11x15));
		paperSizeTrayDetails.put(PaperSize.SIZE_11X15_LANDSCAPE, new Words(txid_media_prn_tray_details_11x15));
		paperSizeTrayDetails.put(PaperSize.SIZE_11X17, new Words(txid_media_prn_tray_details_11x17));
		paperSizeTrayDetails.put(PaperSize.SIZE_11X17_LANDSCAPE, new Words(txid_media_prn_tray_details_11x17));
		paperSizeTrayDetails.put(PaperSize.SIZE_12_6X18_5, new Words(txid_media_prn_tray_details_12_6x18_5));
		paperSizeTrayDetails.put(PaperSize.SIZE_12_6X18_5_LANDSCAPE, new Words(txid_media_prn_tray_details_12_6x18_5));
		paperSizeTrayDetails.put(PaperSize.SIZE_12_6X19_2, new Words(txid_media_prn_tray_details_12_6x19_2));
		paperSizeTrayDetails.put(PaperSize.SIZE_12_6X19_2_LANDSCAPE, new Words(txid_media_prn_tray_details_12_6x19_2));
		paperSizeTrayDetails.put(PaperSize.SIZE_12X14H, new Words(txid_media_prn_tray_details_12x14h));
		paperSizeTrayDetails.put(PaperSize.SIZE_12X14H_LANDSCAPE, new Words(txid_media_prn_tray_details_12x14h));
		// Each SIZE_ dimension pair on the tray details screen resolves to a single tray_details
		// id, the same id the setting view uses for that key.
		paperSizeTrayDetails.put(PaperSize.SIZE_12X18, new Words(txid_media_prn_tray_details_12x18));
		paperSizeTrayDetails.put(PaperSize.SIZE_12X18_LANDSCAPE, new Words(txid_media_prn_tray_details_12x18));
		paperSizeTrayDetails.put(PaperSize.SIZE_13X18, new Words(txid_media_prn_tray_details_13x18));
		paperSizeTrayDetails.put(PaperSize.SIZE_13X18_LANDSCAPE, new Words(txid_media_prn_tray_details_13x18));
		paperSizeTrayDetails.put(PaperSize.SIZE_13X19, new Words(txid_media_prn_tray_details_13x19));
		paperSizeTrayDetails.put(PaperSize.SIZE_13X19_LANDSCAPE, new Words(txid_media_prn_tray_details_13x19));
		paperSizeTrayDetails.put(PaperSize.SIZE_13X19Q, new Words(txid_media_prn_tray_details_13x19q));
		paperSizeTrayDetails.put(PaperSize.SIZE_13X19Q_LANDSCAPE, new Words(txid_media_prn_tray_details_13x19q));
		paperSizeTrayDetails.put(PaperSize.SIZE_15x20, new Words(txid_media_prn_tray_details_15x20));
		paperSizeTrayDetails.put(PaperSize.SIZE_15x20_LANDSCAPE, new Words(txid_media_prn_tray_details_15x20));
		paperSizeTrayDetails.put(PaperSize.SIZE_16K, new Words(txid_media_prn_tray_details_16k));
		paperSizeTrayDetails.put(PaperSize.SIZE_16K_LANDSCAPE, new Words(txid_media_prn_tray_details_16k));
		paperSizeTrayDetails.put(PaperSize.SIZE_170X210MM, new Words(txid_media_prn_tray_details_170x210mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_170X210MM_LANDSCAPE, new Words(txid_media_prn_tray_details_170x210mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_18X24, new Words(txid_media_prn_tray_details_18x24));
		paperSizeTrayDetails.put(PaperSize.SIZE_18X24_LANDSCAPE, new Words(txid_media_prn_tray_details_18x24));
		paperSizeTrayDetails.put(PaperSize.SIZE_210X170MM, new Words(txid_media_prn_tray_details_210x170mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_210X170MM_LANDSCAPE, new Words(txid_media_prn_tray_details_210x170mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_210X182MM, new Words(txid_media_prn_tray_details_210x182mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_210X182MM_LANDSCAPE, new Words(txid_media_prn_tray_details_210x182mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_210X340MM, new Words(txid_media_prn_tray_details_210x340mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_210X340MM_LANDSCAPE, new Words(txid_media_prn_tray_details_210x340mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_21X30MM, new Words(txid_media_prn_tray_details_21x30));
		paperSizeTrayDetails.put(PaperSize.SIZE_21X30MM_LANDSCAPE, new Words(txid_media_prn_tray_details_21x30));
		paperSizeTrayDetails.put(PaperSize.SIZE_226X310MM, new Words(txid_media_prn_tray_details_226x310mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_226X310MM_LANDSCAPE, new Words(txid_media_prn_tray_details_226x310mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_24X36MM, new Words(txid_media_prn_tray_details_24x36));
		paperSizeTrayDetails.put(PaperSize.SIZE_24X36MM_LANDSCAPE, new Words(txid_media_prn_tray_details_24x36));
		paperSizeTrayDetails.put(PaperSize.SIZE_267X388MM, new Words(txid_media_prn_tray_details_267x388mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_267X388MM_LANDSCAPE, new Words(txid_media_prn_tray_details_267x388mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_30X42MM, new Words(txid_media_prn_tray_details_30x42));
		paperSizeTrayDetails.put(PaperSize.SIZE_30X42MM_LANDSCAPE, new Words(txid_media_prn_tray_details_30x42));
		paperSizeTrayDetails.put(PaperSize.SIZE_310X432MM, new Words(txid_media_prn_tray_details_310x432mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_310X432MM_LANDSCAPE, new Words(txid_media_prn_tray_details_310x432mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_36X48MM, new Words(txid_media_prn_tray_details_36x48));
		paperSizeTrayDetails.put(PaperSize.SIZE_36X48MM_LANDSCAPE, new Words(txid_media_prn_tray_details_36x48));
		// The fixed widths have single keys and shared prt_cmn ids, the same as on the other two
		// screens.
		paperSizeTrayDetails.put(PaperSize.SIZE_440MM_WIDTH, new Words(txid_prt_cmn_papersize_size_440mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_660MM_WIDTH, new Words(txid_prt_cmn_papersize_size_660mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_800MM_WIDTH, new Words(txid_prt_cmn_papersize_size_800mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_880MM_WIDTH, new Words(txid_prt_cmn_papersize_size_880mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_8HX12, new Words(txid_media_prn_tray_details_8hx12));
		paperSizeTrayDetails.put(PaperSize.SIZE_8HX12_LANDSCAPE, new Words(txid_media_prn_tray_details_8hx12));
		paperSizeTrayDetails.put(PaperSize.SIZE_8HX13, new Words(txid_media_prn_tray_details_8hx13));
		paperSizeTrayDetails.put(PaperSize.SIZE_8HX13_LANDSCAPE, new Words(txid_media_prn_tray_details_8hx13));
		paperSizeTrayDetails.put(PaperSize.SIZE_8K, new Words(txid_media_prn_tray_details_8k));
		paperSizeTrayDetails.put(PaperSize.SIZE_8K_LANDSCAPE, new Words(txid_media_prn_tray_details_8k));
		paperSizeTrayDetails.put(PaperSize.SIZE_8QX13, new Words(txid_media_prn_tray_details_8qx13));
		paperSizeTrayDetails.put(PaperSize.SIZE_8QX13_LANDSCAPE, new Words(txid_media_prn_tray_details_8qx13));
		paperSizeTrayDetails.put(PaperSize.SIZE_8QX14, new Words(txid_media_prn_tray_details_8qx14));
		paperSizeTrayDetails.put(PaperSize.SIZE_8QX14_LANDSCAPE, new Words(txid_media_prn_tray_details_8qx14));
		paperSizeTrayDetails.put(PaperSize.SIZE_8X10H, new Words(txid_media_prn_tray_details_8x10h));
		paperSizeTrayDetails.put(PaperSize.SIZE_8X10H_LANDSCAPE, new Words(txid_media_prn_tray_details_8x10h));
		paperSizeTrayDetails.put(PaperSize.SIZE_8X13, new Words(txid_media_prn_tray_details_8x13));
		paperSizeTrayDetails.put(PaperSize.SIZE_8X13_LANDSCAPE, new Words(txid_media_prn_tray_details_8x13));
		paperSizeTrayDetails.put(PaperSize.SIZE_9HX11, new Words(txid_media_prn_tray_details_9hx11));
		paperSizeTrayDetails.put(PaperSize.SIZE_9HX11_LANDSCAPE, new Words(txid_media_prn_tray_details_9hx11));
		paperSizeTrayDetails.put(PaperSize.SRA3, new Words(txid_media_prn_tray_details_sra3));
		paperSizeTrayDetails.put(PaperSize.SRA3_LANDSCAPE, new Words(txid_media_prn_tray_details_sra3));
		paperSizeTrayDetails.put(PaperSize.SRA4, new Words(txid_media_prn_tray_details_sra4));
		paperSizeTrayDetails.put(PaperSize.SRA4_LANDSCAPE, new Words(txid_media_prn_tray_details_sra4));
		paperSizeTrayDetails.put(PaperSize.YOH_4_ENV, new Words(txid_media_prn_tray_details_yoh_4_env));
		paperSizeTrayDetails.put(PaperSize.YOH_4_ENV_LANDSCAPE, new Words(txid_media_prn_tray_details_yoh_4_env));
		paperSizeTrayDetails.put(PaperSize.YOH_CHOU_3_ENV, new Words(txid_media_prn_tray_details_yoh_chou_3_env));
		paperSizeTrayDetails.put(PaperSize.YOH_CHOU_3_ENV_LANDSCAPE, new Words(txid_media_prn_tray_details_yoh_chou_3_env));
		paperSizeTrayDetails.put(PaperSize.KIKU, new Words(txid_media_prn_tray_details_kiku));
		paperSizeTrayDetails.put(PaperSize.KIKU_LANDSCAPE, new Words(txid_media_prn_tray_details_kiku));
		paperSizeTrayDetails.put(PaperSize.A3NOBI, new Words(txid_media_prn_tray_details_a3nobi));
		paperSizeTrayDetails.put(PaperSize.A3NOBI_LANDSCAPE, new Words(txid_media_prn_tray_details_a3nobi));
		paperSizeTrayDetails.put(PaperSize.POSTCARD_STANDARD, new Words(txid_media_prn_tray_details_postcard_standard));
		paperSizeTrayDetails.put(PaperSize.POSTCARD_STANDARD_LANDSCAPE, new Words(txid_media_prn_tray_details_postcard_standard));
		paperSizeTrayDetails.put(PaperSize.POSTCARD_OVERSIZE, new Words(txid_media_prn_tray_details_postcard_oversize));
		paperSizeTrayDetails.put(PaperSize.POSTCARD_OVERSIZE_LANDSCAPE, new Words(txid_media_prn_tray_details_postcard_oversize));
		// The last three sizes follow the same layout as in the other blocks: 880x1189 and
		// 765x1085 mm as single keys, and 625x880 mm with a landscape row.
		paperSizeTrayDetails.put(PaperSize.SIZE_880x1189MM, new Words(txid_media_prn_tray_details_880x1189mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_765x1085MM, new Words(txid_media_prn_tray_details_765x1085mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_625x880MM, new Words(txid_media_prn_tray_details_625x880mm));
		paperSizeTrayDetails.put(PaperSize.SIZE_625x880MM_LANDSCAPE, new Words(txid_media_prn_tray_details_625x880mm));

		// The three wraps come after every put above. From here on, the maps are only read through
		// these fields by the public size getters.
		PAPERSIZE_TABLE_SETTING_VIEW = Collections.unmodifiableMap(paperSizeSettingView);
		PAPERSIZE_TABLE_TOP = Collections.unmodifiableMap(paperSizeTop);
		PAPERSIZE_TABLE_TRAY_DETAILS = Collections.unmodifiableMap(paperSizeTrayDetails);
	}


	/** paper kind table on setting view screen */
	private static final Map<PaperKind, Words> PAPERKIND_TABLE_SETTING_VIEW;
	/** paper kind table on top screen */
	private static final Map<PaperKind, Words> PAPERKIND_TABLE_TOP;
	/** paper kind table on tray details or paper info screen */
	private static final Map<PaperKind, Words> PAPERKIND_TABLE_PAPER_INFO;
	static {
		// One map per screen, all keyed by PaperKind. The third local is published as
		// PAPERKIND_TABLE_PAPER_INFO and is read by getPaperKindRidPaperInfo, despite its tray
		// details name.
		Map<PaperKind, Words> paperKindSettingView = new HashMap<PaperKind, Words>();
		Map<PaperKind, Words> paperKindTop = new HashMap<PaperKind, Words>();
		Map<PaperKind, Words> paperKindTrayDetails = new HashMap<PaperKind, Words>();


		// In the setting view, NORMAL_RECYCLE has a real string. The top and paper info tables map
		// it to NO_RES_ID, so the same kind returns an id here and -1 on those two screens.
		paperKindSettingView.put(PaperKind.NORMAL_RECYCLE, new Words(txid_media_prn_setting_normal_recycle));
		paperKindSettingView.put(PaperKind.BACK_COPIED_PAPER, new Words(txid_media_prn_setting_paper_back_copied_paper));
		// BLUE and the other colour kinds (GRAY, GREEN, IVORY, ORANGE, PINK, PURPLE, RED, YELLOW,
		// BLACK) each get their own string in all three paper kind tables.
		paperKindSettingView.put(PaperKind.BLUE, new Words(txid_media_prn_setting_paper_blue));
		paperKindSettingView.put(PaperKind.BOND_PAPER, new Words(txid_media_prn_setting_paper_bond_paper));
		paperKindSettingView.put(PaperKind.CARDSTOCK, new Words(txid_media_prn_setting_paper_cardstock));
		// The coated paper variants, including the CAD, glossy and matted forms, each map to their
		// own setting view id. They all use the single-id form, so convertAnotherName has no
		// effect on them.
		paperKindSettingView.put(PaperKind.COATED_PAPER, new Words(txid_media_prn_setting_paper_coated_paper));
		paperKindSettingView.put(PaperKind.COATED_PAPER_2, new Words(txid_media_prn_setting_paper_coated_paper2));
		paperKindSettingView.put(PaperKind.COATED_PAPER_3, new Words(txid_media_prn_setting_paper_coated_paper3));
		paperKindSettingView.put(PaperKind.COATED_PAPER_CAD, new Words(txid_media_prn_setting_paper_coated_paper_cad));
		paperKindSettingView.put(PaperKind.COATED_PAPER_GLOSSY, new Words(txid_media_prn_setting_paper_coated_paper_glossy));
		paperKindSettingView.put(PaperKind.COATED_PAPER_GLOSSY_THICK_PAPER, new Words(txid_media_prn_setting_paper_coated_paper_glossy_thick_paper));
		// COATED_PAPER_HIGH_GLOSSY shares the glossy id with GLOSSY_PAPER, and the top and paper
		// info tables pair these two kinds the same way. The two kinds therefore show the same
		// text on each screen.
		paperKindSettingView.put(PaperKind.COATED_PAPER_HIGH_GLOSSY, new Words(txid_media_prn_setting_paper_glossy));
		paperKindSettingView.put(PaperKind.COATED_PAPER_MATTED, new Words(txid_media_prn_setting_paper_coated_paper_matted));
		paperKindSettingView.put(PaperKind.COATED_PAPER_MATTED_THICK_PAPER, new Words(txid_media_prn_setting_paper_coated_paper_matted_thick_paper));
		// COLOR_PAPER carries two ids. getPaperKindRidSettingView returns color_paper_no when
		// convertAnotherName is false and color_paper_1 when it is true.
		paperKindSettingView.put(PaperKind.COLOR_PAPER, new Words(txid_media_prn_setting_paper_color_paper_no, txid_media_prn_setting_paper_color_paper_1));
		paperKindSettingView.put(PaperKind.COLOR_PAPER_2, new Words(txid_media_prn_setting_paper_color_paper_2));
		// CUSTOM_1 to CUSTOM_100 all share the one generic custom string, so these tables cannot
		// tell custom kinds apart. The user-assigned names come from getUserCustomPaperName. The
		// keys are listed in text order (1, 10, 100, 11 and so on), and that order has no effect
		// on lookups.
		paperKindSettingView.put(PaperKind.CUSTOM_1, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_10, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_100, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_11, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_12, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_13, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_14, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_15, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_16, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_17, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_18, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_19, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_2, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_20, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_21, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_22, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_23, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_24, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_25, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_26, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_27, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_28, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_29, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_3, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_30, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_31, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_32, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_33, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_34, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_35, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_36, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_37, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_38, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_39, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_4, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_40, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_41, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_42, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_43, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_44, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_45, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_46, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_47, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_48, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_49, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_5, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_50, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_51, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_52, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_53, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_54, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_55, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_56, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_57, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_58, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_59, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_6, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_60, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_61, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_62, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_63, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_64, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_65, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_66, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_67, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_68, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_69, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_7, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_70, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_71, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_72, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_73, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_74, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_75, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_76, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_77, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_78, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_79, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_8, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_80, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_81, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_82, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_83, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_84, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_85, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_86, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_87, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_88, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_89, new Words(txid_media_prn_setting_paper_custom));
		// Each custom key is put exactly once. All hundred entries are separate Words objects that
		// hold the same id.
		paperKindSettingView.put(PaperKind.CUSTOM_9, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_90, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_91, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_92, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_93, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_94, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_95, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_96, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_97, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_98, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.CUSTOM_99, new Words(txid_media_prn_setting_paper_custom));
		paperKindSettingView.put(PaperKind.ENVELOPE, new Words(txid_media_prn_setting_paper_envelope));
		paperKindSettingView.put(PaperKind.FILM, new Words(txid_media_prn_setting_paper_film));
		paperKindSettingView.put(PaperKind.FILM_MATTED, new Words(txid_media_prn_setting_paper_film_matted));
		paperKindSettingView.put(PaperKind.GLOSSY_FILM, new Words(txid_media_prn_setting_paper_glossy_film));
		// GLOSSY_PAPER uses the same glossy id as COATED_PAPER_HIGH_GLOSSY above, so either key
		// returns one value from getPaperKindRidSettingView.
		paperKindSettingView.put(PaperKind.GLOSSY_PAPER, new Words(txid_media_prn_setting_paper_glossy));
		paperKindSettingView.put(PaperKind.GRAY, new Words(txid_media_prn_setting_paper_gray));
		paperKindSettingView.put(PaperKind.GREEN, new Words(txid_media_prn_setting_paper_green));
		paperKindSettingView.put(PaperKind.INKJET_HG_PLAIN_PAPER, new Words(txid_media_prn_setting_paper_inkjet_hg_plain_paper));
		paperKindSettingView.put(PaperKind.INKJET_PLAIN_PAPER, new Words(txid_media_prn_setting_paper_inkjet_plain_paper));
		paperKindSettingView.put(PaperKind.INKJET_POSTCARD, new Words(txid_media_prn_setting_paper_inkjet_postcard));
		paperKindSettingView.put(PaperKind.IVORY, new Words(txid_media_prn_setting_paper_ivory));
		paperKindSettingView.put(PaperKind.LABEL_PAPER, new Words(txid_media_prn_setting_paper_label_paper));
		paperKindSettingView.put(PaperKind.LETTERHEAD, new Words(txid_media_prn_setting_paper_letterhead));
		// The middle thick and back side kinds have their own single ids. A back side kind never
		// falls back to the front side string.
		paperKindSettingView.put(PaperKind.MIDDLE_THICK_PAPER, new Words(txid_media_prn_setting_paper_middle_thick_paper));
		paperKindSettingView.put(PaperKind.MIDDLE_THICK_PAPER_BACK_SIDE, new Words(txid_media_prn_setting_paper_middle_thick_paper_back_side));
		// OHP_TRANSPARENCY carries an alternate id: convertAnotherName true returns
		// pro_ohp_transparency, and false returns ohp_transparency.
		paperKindSettingView.put(PaperKind.OHP_TRANSPARENCY, new Words(txid_media_prn_setting_paper_ohp_transparency, txid_media_prn_setting_paper_pro_ohp_transparency));
		paperKindSettingView.put(PaperKind.ORANGE, new Words(txid_media_prn_setting_paper_orange));
		paperKindSettingView.put(PaperKind.PHOTO, new Words(txid_media_prn_setting_paper_photo));
		paperKindSettingView.put(PaperKind.PHOTO_GLOSSY, new Words(txid_media_prn_setting_paper_photo_glossy));
		paperKindSettingView.put(PaperKind.PINK, new Words(txid_media_prn_setting_paper_pink));
		// In the setting view, PLAIN_PAPER has both a plain_paper_no and a plain_paper_1 id. On
		// the top and paper info screens it holds NO_RES_ID in both slots, so only this screen
		// ever returns a real id for it.
		paperKindSettingView.put(PaperKind.PLAIN_PAPER, new Words(txid_media_prn_setting_paper_plain_paper_no, txid_media_prn_setting_paper_plain_paper_1));
		paperKindSettingView.put(PaperKind.PLAIN_PAPER_2, new Words(txid_media_prn_setting_paper_plain_paper_2));
		// PLAIN_PAPER_2 in the setting view keeps a single id, so the flag gives plain_paper_2
		// either way. The back side variants also have single ids.
		paperKindSettingView.put(PaperKind.PLAIN_PAPER_2_BACK_SIDE, new Words(txid_media_prn_setting_paper_plain_paper_2_back_side));
		paperKindSettingView.put(PaperKind.PLAIN_PAPER_BACK_SIDE, new Words(txid_media_prn_setting_paper_plain_paper_back_side));
		paperKindSettingView.put(PaperKind.POSTCARD, new Words(txid_media_prn_setting_paper_postcard));
		paperKindSettingView.put(PaperKind.PREPRINTED_PAPER, new Words(txid_media_prn_setting_paper_preprinted_paper));
		paperKindSettingView.put(PaperKind.PREPUNCHED_PAPER, new Words(txid_media_prn_setting_paper_prepunched_paper));
		paperKindSettingView.put(PaperKind.PURPLE, new Words(txid_media_prn_setting_paper_purple));
		paperKindSettingView.put(PaperKind.RECYCLED_PAPER, new Words(txid_media_prn_setting_paper_recycled_paper));
		paperKindSettingView.put(PaperKind.RECYCLED_PAPER_2, new Words(txid_media_prn_setting_paper_recycled_paper_2));
		paperKindSettingView.put(PaperKind.RED, new Words(txid_media_prn_setting_paper_red));
		// SPECIAL_PAPER carries special_paper_1 as its alternate. SPECIAL_PAPER_2 to
		// SPECIAL_PAPER_6 below are single ids and return the same value for either flag.
		paperKindSettingView.put(PaperKind.SPECIAL_PAPER, new Words(txid_media_prn_setting_paper_special_paper, txid_media_prn_setting_paper_special_paper_1));
		paperKindSettingView.put(PaperKind.SPECIAL_PAPER_2, new Words(txid_media_prn_setting_paper_special_paper_2));
		paperKindSettingView.put(PaperKind.SPECIAL_PAPER_3, new Words(txid_media_prn_setting_paper_special_paper_3));
		paperKindSettingView.put(PaperKind.SPECIAL_PAPER_4, new Words(txid_media_prn_setting_paper_special_paper_4));
		paperKindSettingView.put(PaperKind.SPECIAL_PAPER_5, new Words(txid_media_prn_setting_paper_special_paper_5));
		paperKindSettingView.put(PaperKind.SPECIAL_PAPER_6, new Words(txid_media_prn_setting_paper_special_paper_6));
		paperKindSettingView.put(PaperKind.TAB, new Words(txid_media_prn_setting_paper_tab));
		paperKindSettingView.put(PaperKind.THICK_GLOSSY_PAPER, new Words(txid_media_prn_setting_paper_thick_glossy_paper));
		// THICK_PAPER carries thick_paper_1 as its alternate. The numbered thick papers and their
		// back sides hold single ids, so asking them for the other name returns their primary id.
		paperKindSettingView.put(PaperKind.THICK_PAPER, new Words(txid_media_prn_setting_paper_thick_paper, txid_media_prn_setting_paper_thick_paper_1));
		paperKindSettingView.put(PaperKind.THICK_PAPER_2, new Words(txid_media_prn_setting_paper_thick_paper_2));
		paperKindSettingView.put(PaperKind.THICK_PAPER_2_BACK_SIDE, new Words(txid_media_prn_setting_paper_thick_paper_2_back_side));
		paperKindSettingView.put(PaperKind.THICK_PAPER_3, new Words(txid_media_prn_setting_paper_thick_paper_3));
		paperKindSettingView.put(PaperKind.THICK_PAPER_3_BACK_SIDE, new Words(txid_media_prn_setting_paper_thick_paper_3_back_side));
		paperKindSettingView.put(PaperKind.THICK_PAPER_4, new Words(txid_media_prn_setting_paper_thick_paper_4));
		paperKindSettingView.put(PaperKind.THICK_PAPER_4_BACK_SIDE, new Words(txid_media_prn_setting_paper_thick_paper_4_back_side));
		paperKindSettingView.put(PaperKind.THICK_PAPER_BACK_SIDE, new Words(txid_media_prn_setting_paper_thick_paper_back_side));
		paperKindSettingView.put(PaperKind.THIN_PAPER, new Words(txid_media_prn_setting_paper_thin_paper));
		paperKindSettingView.put(PaperKind.THIN_PAPER_0, new Words(txid_media_prn_setting_paper_thin_paper_0));
		paperKindSettingView.put(PaperKind.TRANSLUCENT_PAPER, new Words(txid_media_prn_setting_paper_translucent_paper));
		paperKindSettingView.put(PaperKind.TRANSLUCENT_PAPER_COLOR, new Words(txid_media_prn_setting_paper_translucent_paper_color));
		paperKindSettingView.put(PaperKind.TRANSLUCENT_PAPER_MONO, new Words(txid_media_prn_setting_paper_translucent_paper_mono));
		paperKindSettingView.put(PaperKind.WATERPROOF_PAPER, new Words(txid_media_prn_setting_paper_waterproof_paper));
		paperKindSettingView.put(PaperKind.YELLOW, new Words(txid_media_prn_setting_paper_yellow));
		// THICK_PAPER_5 and the kinds after it sit at the end of the list instead of in
		// alphabetical position. Placement has no effect on a HashMap.
		paperKindSettingView.put(PaperKind.THICK_PAPER_5, new Words(txid_media_prn_setting_paper_thick_paper_5));
		paperKindSettingView.put(PaperKind.THICK_PAPER_5_BACK_SIDE, new Words(txid_media_prn_setting_paper_thick_paper_5_back_side));
		paperKindSettingView.put(PaperKind.UNEVEN, new Words(txid_media_prn_setting_paper_uneven));
		paperKindSettingView.put(PaperKind.MAGNET, new Words(txid_media_prn_setting_paper_magnet));
		paperKindSettingView.put(PaperKind.METALLIC_PEARL, new Words(txid_media_prn_setting_paper_metallic_pearl));
		paperKindSettingView.put(PaperKind.CLEARFILE, new Words(txid_media_prn_setting_paper_clearfile));
		paperKindSettingView.put(PaperKind.SYNTHETIC, new Words(txid_media_prn_setting_paper_synthetic));
		// NCR, BLACK and COLOR_MULTIPLE each get a dedicated setting view id.
		paperKindSettingView.put(PaperKind.NCR, new Words(txid_media_prn_setting_paper_ncr));
		paperKindSettingView.put(PaperKind.BLACK, new Words(txid_media_prn_setting_paper_black));
		paperKindSettingView.put(PaperKind.COLOR_MULTIPLE, new Words(txid_media_prn_setting_paper_color_multiple));
		// PAPER_WEIGHT_0 through PAPER_WEIGHT_9 all share one id, in this table and in the other
		// two. The weight number is therefore not part of the returned label.
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_0, new Words(txid_media_kari_paper_size_no));
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_1, new Words(txid_media_kari_paper_size_no));
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_2, new Words(txid_media_kari_paper_size_no));
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_3, new Words(txid_media_kari_paper_size_no));
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_4, new Words(txid_media_kari_paper_size_no));
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_5, new Words(txid_media_kari_paper_size_no));
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_6, new Words(txid_media_kari_paper_size_no));
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_7, new Words(txid_media_kari_paper_size_no));
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_8, new Words(txid_media_kari_paper_size_no));
		paperKindSettingView.put(PaperKind.PAPER_WEIGHT_9, new Words(txid_media_kari_paper_size_no));

	    // PAPERKIND_TABLE_TOP/////////////////////////////////////////////////////
		paperKindTop.put(PaperKind.NORMAL_RECYCLE, new Words(NO_RES_ID));
		// The NORMAL_RECYCLE row just above holds NO_RES_ID, so getPaperKindRidTop returns -1 for
		// it with either flag. This is the same result as for a kind with no row, and a caller
		// cannot tell the two apart from the id alone.
		paperKindTop.put(PaperKind.BACK_COPIED_PAPER, new Words(txid_media_print_main_tray_paper_back_copied_paper));
		paperKindTop.put(PaperKind.BLUE, new Words(txid_media_print_main_tray_paper_blue));
		paperKindTop.put(PaperKind.BOND_PAPER, new Words(txid_media_print_main_tray_paper_bond_paper));
		paperKindTop.put(PaperKind.CARDSTOCK, new Words(txid_media_print_main_tray_paper_cardstock));
		paperKindTop.put(PaperKind.COATED_PAPER, new Words(txid_media_print_main_tray_paper_coated_paper));
		paperKindTop.put(PaperKind.COATED_PAPER_2, new Words(txid_media_print_main_tray_paper_coated_paper2));
		paperKindTop.put(PaperKind.COATED_PAPER_3, new Words(txid_media_print_main_tray_paper_coated_paper3));
		paperKindTop.put(PaperKind.COATED_PAPER_CAD, new Words(txid_media_print_main_tray_paper_coated_paper_cad));
		paperKindTop.put(PaperKind.COATED_PAPER_GLOSSY, new Words(txid_media_print_main_tray_paper_coated_paper_glossy));
		paperKindTop.put(PaperKind.COATED_PAPER_GLOSSY_THICK_PAPER, new Words(txid_media_print_main_tray_paper_coated_paper_glossy_thick_paper));
		paperKindTop.put(PaperKind.COATED_PAPER_HIGH_GLOSSY, new Words(txid_media_print_main_tray_paper_glossy));
		paperKindTop.put(PaperKind.COATED_PAPER_MATTED, new Words(txid_media_print_main_tray_paper_coated_paper_matted));
		paperKindTop.put(PaperKind.COATED_PAPER_MATTED_THICK_PAPER, new Words(txid_media_print_main_tray_paper_coated_paper_matted_thick_paper));
		// On the top screen, COLOR_PAPER uses the setting view's two ids, so getPaperKindRidTop
		// returns color_paper_no or color_paper_1, the same values as the setting view getter.
		paperKindTop.put(PaperKind.COLOR_PAPER, new Words(txid_media_prn_setting_paper_color_paper_no, txid_media_prn_setting_paper_color_paper_1));
		paperKindTop.put(PaperKind.COLOR_PAPER_2, new Words(txid_media_print_main_tray_paper_color_paper_2));
		// The custom kinds on the top screen share one main_tray custom id, matching the setting
		// view's layout of one id for all hundred keys.
		paperKindTop.put(PaperKind.CUSTOM_1, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_10, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_100, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_11, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_12, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_13, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_14, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_15, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_16, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_17, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_18, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_19, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_2, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_20, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_21, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_22, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_23, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_24, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_25, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_26, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_27, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_28, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_29, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_3, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_30, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_31, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_32, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_33, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_34, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_35, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_36, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_37, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_38, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_39, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_4, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_40, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_41, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_42, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_43, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_44, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_45, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_46, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_47, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_48, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_49, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_5, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_50, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_51, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_52, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_53, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_54, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_55, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_56, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_57, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_58, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_59, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_6, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_60, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_61, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_62, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_63, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_64, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_65, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_66, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_67, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_68, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_69, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_7, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_70, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_71, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_72, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_73, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_74, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_75, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_76, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_77, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_78, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_79, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_8, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_80, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_81, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_82, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_83, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_84, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_85, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_86, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_87, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_88, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_89, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_9, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_90, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_91, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_92, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_93, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_94, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_95, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_96, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_97, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_98, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.CUSTOM_99, new Words(txid_media_print_main_tray_paper_custom));
		paperKindTop.put(PaperKind.ENVELOPE, new Words(txid_media_print_main_tray_paper_envelope));
		paperKindTop.put(PaperKind.FILM, new Words(txid_media_print_main_tray_paper_film));
		paperKindTop.put(PaperKind.FILM_MATTED, new Words(txid_media_print_main_tray_paper_film_matted));
		paperKindTop.put(PaperKind.GLOSSY_FILM, new Words(txid_media_print_main_tray_paper_glossy_film));
		// GLOSSY_PAPER and COATED_PAPER_HIGH_GLOSSY share the main_tray glossy id here, as they do
		// on the other screens.
		paperKindTop.put(PaperKind.GLOSSY_PAPER, new Words(txid_media_print_main_tray_paper_glossy));
		paperKindTop.put(PaperKind.GRAY, new Words(txid_media_print_main_tray_paper_gray));
		paperKindTop.put(PaperKind.GREEN, new Words(txid_media_print_main_tray_paper_green));
		paperKindTop.put(PaperKind.INKJET_HG_PLAIN_PAPER, new Words(txid_media_print_main_tray_paper_inkjet_hg_plain_paper));
		paperKindTop.put(PaperKind.INKJET_PLAIN_PAPER, new Words(txid_media_print_main_tray_paper_inkjet_plain_paper));
		paperKindTop.put(PaperKind.INKJET_POSTCARD, new Words(txid_media_print_main_tray_paper_inkjet_postcard));
		paperKindTop.put(PaperKind.IVORY, new Words(txid_media_print_main_tray_paper_ivory));
		paperKindTop.put(PaperKind.LABEL_PAPER, new Words(txid_media_print_main_tray_paper_label_paper));
		paperKindTop.put(PaperKind.LETTERHEAD, new Words(txid_media_print_main_tray_paper_letterhead));
		paperKindTop.put(PaperKind.MIDDLE_THICK_PAPER, new Words(txid_media_print_main_tray_paper_middle_thick_paper));
		paperKindTop.put(PaperKind.MIDDLE_THICK_PAPER_BACK_SIDE, new Words(txid_media_print_main_tray_paper_middle_thick_paper_back_side));
		// On the top screen, OHP_TRANSPARENCY's primary and alternate ids both come from the
		// main_tray family.
		paperKindTop.put(PaperKind.OHP_TRANSPARENCY, new Words(txid_media_print_main_tray_paper_ohp_transparency, txid_media_print_main_tray_paper_pro_ohp_transparency));
		paperKindTop.put(PaperKind.ORANGE, new Words(txid_media_print_main_tray_paper_orange));
		paperKindTop.put(PaperKind.PHOTO, new Words(txid_media_print_main_tray_paper_photo));
		paperKindTop.put(PaperKind.PHOTO_GLOSSY, new Words(txid_media_print_main_tray_paper_photo_glossy));
		paperKindTop.put(PaperKind.PINK, new Words(txid_media_print_main_tray_paper_pink));
		// PLAIN_PAPER holds NO_RES_ID in both slots. With convertAnotherName true, anotherRid is
		// -1, so getAnotherRid falls back to rid, which is also -1. Either flag therefore yields
		// -1.
		paperKindTop.put(PaperKind.PLAIN_PAPER, new Words(NO_RES_ID));
		// PLAIN_PAPER_2 follows the same pattern: a single NO_RES_ID, so -1 for either flag.
		paperKindTop.put(PaperKind.PLAIN_PAPER_2, new Words(NO_RES_ID));
		// The plain back side kinds have real main_tray ids, unlike the plain front kinds above.
		// They therefore return a usable id on the top screen.
		paperKindTop.put(PaperKind.PLAIN_PAPER_2_BACK_SIDE, new Words(txid_media_print_main_tray_paper_plain_paper_2_back_side));
		paperKindTop.put(PaperKind.PLAIN_PAPER_BACK_SIDE, new Words(txid_media_print_main_tray_paper_plain_paper_back_side));
		paperKindTop.put(PaperKind.POSTCARD, new Words(txid_media_print_main_tray_paper_postcard));
		paperKindTop.put(PaperKind.PREPRINTED_PAPER, new Words(txid_media_print_main_tray_paper_preprinted_paper));
		paperKindTop.put(PaperKind.PREPUNCHED_PAPER, new Words(txid_media_print_main_tray_paper_prepunched_paper));
		paperKindTop.put(PaperKind.PURPLE, new Words(txid_media_print_main_tray_paper_purple));
		paperKindTop.put(PaperKind.RECYCLED_PAPER, new Words(txid_media_print_main_tray_paper_recycled_paper));
		paperKindTop.put(PaperKind.RECYCLED_PAPER_2, new Words(txid_media_print_main_tray_paper_recycled_paper_2));
		paperKindTop.put(PaperKind.RED, new Words(txid_media_print_main_tray_paper_red));
		// SPECIAL_PAPER takes its primary id from the main_tray family and its alternate from the
		// setting view's special_paper_1. convertAnotherName true therefore returns a setting view
		// id on this screen.
		paperKindTop.put(PaperKind.SPECIAL_PAPER, new Words(txid_media_print_main_tray_paper_special_paper, txid_media_prn_setting_paper_special_paper_1));
		paperKindTop.put(PaperKind.SPECIAL_PAPER_2, new Words(txid_media_print_main_tray_paper_special_paper_2));
		paperKindTop.put(PaperKind.SPECIAL_PAPER_3, new Words(txid_media_print_main_tray_paper_special_paper_3));
		paperKindTop.put(PaperKind.SPECIAL_PAPER_4, new Words(txid_media_print_main_tray_paper_special_paper_4));
		paperKindTop.put(PaperKind.SPECIAL_PAPER_5, new Words(txid_media_print_main_tray_paper_special_paper_5));
		paperKindTop.put(PaperKind.SPECIAL_PAPER_6, new Words(txid_media_print_main_tray_paper_special_paper_6));
		paperKindTop.put(PaperKind.TAB, new Words(txid_media_print_main_tray_paper_tab));
		paperKindTop.put(PaperKind.THICK_GLOSSY_PAPER, new Words(txid_media_print_main_tray_paper_thick_glossy_paper));
		// THICK_PAPER works the same way: the primary is the main_tray thick_paper id, and the
		// alternate is the setting view's thick_paper_1.
		paperKindTop.put(PaperKind.THICK_PAPER, new Words(txid_media_print_main_tray_paper_thick_paper, txid_media_prn_setting_paper_thick_paper_1));
		paperKindTop.put(PaperKind.THICK_PAPER_2, new Words(txid_media_print_main_tray_paper_thick_paper_2));
		paperKindTop.put(PaperKind.THICK_PAPER_2_BACK_SIDE, new Words(txid_media_print_main_tray_paper_thick_paper_2_back_side));
		paperKindTop.put(PaperKind.THICK_PAPER_3, new Words(txid_media_print_main_tray_paper_thick_paper_3));
		paperKindTop.put(PaperKind.THICK_PAPER_3_BACK_SIDE, new Words(txid_media_print_main_tray_paper_thick_paper_3_back_side));
		paperKindTop.put(PaperKind.THICK_PAPER_4, new Words(txid_media_print_main_tray_paper_thick_paper_4));
		paperKindTop.put(PaperKind.THICK_PAPER_4_BACK_SIDE, new Words(txid_media_print_main_tray_paper_thick_paper_4_back_side));
		paperKindTop.put(PaperKind.THICK_PAPER_BACK_SIDE, new Words(txid_media_print_main_tray_paper_thick_paper_back_side));
		paperKindTop.put(PaperKind.THIN_PAPER, new Words(txid_media_print_main_tray_paper_thin_paper));
		// THIN_PAPER_0 and THIN_PAPER each get their own main_tray id.
		paperKindTop.put(PaperKind.THIN_PAPER_0, new Words(txid_media_print_main_tray_paper_thin_paper_0));
		paperKindTop.put(PaperKind.TRANSLUCENT_PAPER, new Words(txid_media_print_main_tray_paper_translucent_paper));
		paperKindTop.put(PaperKind.TRANSLUCENT_PAPER_COLOR, new Words(txid_media_print_main_tray_paper_translucent_paper_color));
		paperKindTop.put(PaperKind.TRANSLUCENT_PAPER_MONO, new Words(txid_media_print_main_tray_paper_translucent_paper_mono));
		paperKindTop.put(PaperKind.WATERPROOF_PAPER, new Words(txid_media_print_main_tray_paper_waterproof_paper));
		paperKindTop.put(PaperKind.YELLOW, new Words(txid_media_print_main_tray_paper_yellow));
		paperKindTop.put(PaperKind.THICK_PAPER_5, new Words(txid_media_print_main_tray_paper_thick_paper_5));
		paperKindTop.put(PaperKind.THICK_PAPER_5_BACK_SIDE, new Words(txid_media_print_main_tray_paper_thick_paper_5_back_side));
		// UNEVEN, MAGNET, METALLIC_PEARL, CLEARFILE and SYNTHETIC each have a dedicated main_tray
		// id, listed in the same order as in the setting view block.
		paperKindTop.put(PaperKind.UNEVEN, new Words(txid_media_print_main_tray_paper_uneven));
		paperKindTop.put(PaperKind.MAGNET, new Words(txid_media_print_main_tray_paper_magnet));
		paperKindTop.put(PaperKind.METALLIC_PEARL, new Words(txid_media_print_main_tray_paper_metallic_pearl));
		paperKindTop.put(PaperKind.CLEARFILE, new Words(txid_media_print_main_tray_paper_clearfile));
		paperKindTop.put(PaperKind.SYNTHETIC, new Words(txid_media_print_main_tray_paper_synthetic));
		paperKindTop.put(PaperKind.NCR, new Words(txid_media_print_main_tray_paper_ncr));
		paperKindTop.put(PaperKind.BLACK, new Words(txid_media_print_main_tray_paper_black));
		paperKindTop.put(PaperKind.COLOR_MULTIPLE, new Words(txid_media_print_main_tray_paper_color_multiple));
		// On the top screen too, the ten paper weight kinds share the one id used on the setting
		// view.
		paperKindTop.put(PaperKind.PAPER_WEIGHT_0, new Words(txid_media_kari_paper_size_no));
		paperKindTop.put(PaperKind.PAPER_WEIGHT_1, new Words(txid_media_kari_paper_size_no));
		paperKindTop.put(PaperKind.PAPER_WEIGHT_2, new Words(txid_media_kari_paper_size_no));
		paperKindTop.put(PaperKind.PAPER_WEIGHT_3, new Words(txid_media_kari_paper_size_no));
		paperKindTop.put(PaperKind.PAPER_WEIGHT_4, new Words(txid_media_kari_paper_size_no));
		paperKindTop.put(PaperKind.PAPER_WEIGHT_5, new Words(txid_media_kari_paper_size_no));
		paperKindTop.put(PaperKind.PAPER_WEIGHT_6, new Words(txid_media_kari_paper_size_no));
		paperKindTop.put(PaperKind.PAPER_WEIGHT_7, new Words(txid_media_kari_paper_size_no));
		paperKindTop.put(PaperKind.PAPER_WEIGHT_8, new Words(txid_media_kari_paper_size_no));
		paperKindTop.put(PaperKind.PAPER_WEIGHT_9, new Words(txid_media_kari_paper_size_no));

		// PAPERKIND_TABLE_PAPER_INFO ////////////////////////////////////////
		paperKindTrayDetails.put(PaperKind.NORMAL_RECYCLE, new Words(NO_RES_ID));
		// Paper info rows use the tray_top paperkind family. The NORMAL_RECYCLE row just above
		// holds NO_RES_ID, so getPaperKindRidPaperInfo returns -1 for it, as the top getter does.
		paperKindTrayDetails.put(PaperKind.BACK_COPIED_PAPER, new Words(txid_media_prn_tray_top_paperkind_back_copied_paper));
		paperKindTrayDetails.put(PaperKind.BLUE, new Words(txid_media_prn_tray_top_paperkind_blue));
		paperKindTrayDetails.put(PaperKind.BOND_PAPER, new Words(txid_media_prn_tray_top_paperkind_bond_paper));
		paperKindTrayDetails.put(PaperKind.CARDSTOCK, new Words(txid_media_prn_tray_top_paperkind_cardstock));
		paperKindTrayDetails.put(PaperKind.COATED_PAPER, new Words(txid_media_prn_tray_top_paperkind_coated_paper));
		paperKindTrayDetails.put(PaperKind.COATED_PAPER_2, new Words(txid_media_prn_tray_top_paperkind_coated_paper2));
		paperKindTrayDetails.put(PaperKind.COATED_PAPER_3, new Words(txid_media_prn_tray_top_paperkind_coated_paper3));
		paperKindTrayDetails.put(PaperKind.COATED_PAPER_CAD, new Words(txid_media_prn_tray_top_paperkind_coated_paper_cad));
		paperKindTrayDetails.put(PaperKind.COATED_PAPER_GLOSSY, new Words(txid_media_prn_tray_top_paperkind_coated_paper_glossy));
		paperKindTrayDetails.put(PaperKind.COATED_PAPER_GLOSSY_THICK_PAPER, new Words(txid_media_prn_tray_top_paperkind_coated_paper_glossy_thick_paper));
		paperKindTrayDetails.put(PaperKind.COATED_PAPER_HIGH_GLOSSY, new Words(txid_media_prn_tray_top_paperkind_glossy));
		paperKindTrayDetails.put(PaperKind.COATED_PAPER_MATTED, new Words(txid_media_prn_tray_top_paperkind_coated_paper_matted));
		paperKindTrayDetails.put(PaperKind.COATED_PAPER_MATTED_THICK_PAPER, new Words(txid_media_prn_tray_top_paperkind_coated_paper_matted_thick_paper));
		// On the paper info screen, COLOR_PAPER also reuses the setting view pair. All three kind
		// getters return the same two ids for it.
		paperKindTrayDetails.put(PaperKind.COLOR_PAPER, new Words(txid_media_prn_setting_paper_color_paper_no, txid_media_prn_setting_paper_color_paper_1));
		paperKindTrayDetails.put(PaperKind.COLOR_PAPER_2, new Words(txid_media_prn_tray_top_paperkind_color_paper_2));
		paperKindTrayDetails.put(PaperKind.CUSTOM_1, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_10, new Words(txid_media_prn_tray_top_paperkind_custom));
		// The custom kinds share the tray_top custom id. Their names come only from
		// getUserCustomPaperName.
		paperKindTrayDetails.put(PaperKind.CUSTOM_100, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_11, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_12, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_13, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_14, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_15, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_16, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_17, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_18, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_19, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_2, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_20, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_21, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_22, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_23, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_24, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_25, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_26, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_27, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_28, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_29, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_3, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_30, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_31, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_32, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_33, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_34, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_35, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_36, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_37, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_38, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_39, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_4, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_40, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_41, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_42, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_43, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_44, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_45, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_46, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_47, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_48, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_49, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_5, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_50, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_51, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_52, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_53, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_54, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_55, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_56, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_57, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_58, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_59, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_6, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_60, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_61, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_62, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_63, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_64, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_65, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_66, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_67, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_68, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_69, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_7, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_70, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_71, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_72, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_73, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_74, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_75, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_76, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_77, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_78, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_79, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_8, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_80, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_81, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_82, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_83, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_84, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_85, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_86, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_87, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_88, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_89, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_9, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_90, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_91, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_92, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_93, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_94, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_95, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_96, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_97, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_98, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.CUSTOM_99, new Words(txid_media_prn_tray_top_paperkind_custom));
		paperKindTrayDetails.put(PaperKind.ENVELOPE, new Words(txid_media_prn_tray_top_paperkind_envelope));
		paperKindTrayDetails.put(PaperKind.FILM, new Words(txid_media_prn_tray_top_paperkind_film));
		paperKindTrayDetails.put(PaperKind.FILM_MATTED, new Words(txid_media_prn_tray_top_paperkind_film_matted));
		paperKindTrayDetails.put(PaperKind.GLOSSY_FILM, new Words(txid_media_prn_tray_top_paperkind_glossy_film));
		// GLOSSY_PAPER shares the tray_top glossy id with COATED_PAPER_HIGH_GLOSSY.
		paperKindTrayDetails.put(PaperKind.GLOSSY_PAPER, new Words(txid_media_prn_tray_top_paperkind_glossy));
		paperKindTrayDetails.put(PaperKind.GRAY, new Words(txid_media_prn_tray_top_paperkind_gray));
		paperKindTrayDetails.put(PaperKind.GREEN, new Words(txid_media_prn_tray_top_paperkind_green));
		paperKindTrayDetails.put(PaperKind.INKJET_HG_PLAIN_PAPER, new Words(txid_media_prn_tray_top_paperkind_inkjet_hg_plain_paper));
		paperKindTrayDetails.put(PaperKind.INKJET_PLAIN_PAPER, new Words(txid_media_prn_tray_top_paperkind_inkjet_plain_paper));
		paperKindTrayDetails.put(PaperKind.INKJET_POSTCARD, new Words(txid_media_prn_tray_top_paperkind_inkjet_postcard));
		paperKindTrayDetails.put(PaperKind.IVORY, new Words(txid_media_prn_tray_top_paperkind_ivory));
		paperKindTrayDetails.put(PaperKind.LABEL_PAPER, new Words(txid_media_prn_tray_top_paperkind_label_paper));
		paperKindTrayDetails.put(PaperKind.LETTERHEAD, new Words(txid_media_prn_tray_top_paperkind_letterhead));
		// The middle thick kinds, both front and back, have their own tray_top ids.
		paperKindTrayDetails.put(PaperKind.MIDDLE_THICK_PAPER, new Words(txid_media_prn_tray_top_paperkind_middle_thick_paper));
		paperKindTrayDetails.put(PaperKind.MIDDLE_THICK_PAPER_BACK_SIDE, new Words(txid_media_prn_tray_top_paperkind_middle_thick_paper_back_side));
		// On this screen, OHP_TRANSPARENCY pairs the tray_top ohp_transparency id with the
		// tray_top pro_ohp_transparency alternate.
		paperKindTrayDetails.put(PaperKind.OHP_TRANSPARENCY, new Words(txid_media_prn_tray_top_paperkind_ohp_transparency, txid_media_prn_tray_top_paperkind_pro_ohp_transparency));
		paperKindTrayDetails.put(PaperKind.ORANGE, new Words(txid_media_prn_tray_top_paperkind_orange));
		paperKindTrayDetails.put(PaperKind.PHOTO, new Words(txid_media_prn_tray_top_paperkind_photo));
		paperKindTrayDetails.put(PaperKind.PHOTO_GLOSSY, new Words(txid_media_prn_tray_top_paperkind_photo_glossy));
		paperKindTrayDetails.put(PaperKind.PINK, new Words(txid_media_prn_tray_top_paperkind_pink));
		// PLAIN_PAPER and PLAIN_PAPER_2 again hold NO_RES_ID, so getPaperKindRidPaperInfo returns
		// -1 for them with either flag.
		paperKindTrayDetails.put(PaperKind.PLAIN_PAPER, new Words(NO_RES_ID));
		paperKindTrayDetails.put(PaperKind.PLAIN_PAPER_2, new Words(NO_RES_ID));
		paperKindTrayDetails.put(PaperKind.PLAIN_PAPER_2_BACK_SIDE, new Words(txid_media_prn_tray_top_paperkind_plain_paper_2_back_side));
		// The plain back side kinds have real tray_top ids and are not mapped to NO_RES_ID.
		paperKindTrayDetails.put(PaperKind.PLAIN_PAPER_BACK_SIDE, new Words(txid_media_prn_tray_top_paperkind_plain_paper_back_side));
		paperKindTrayDetails.put(PaperKind.POSTCARD, new Words(txid_media_prn_tray_top_paperkind_postcard));
		paperKindTrayDetails.put(PaperKind.PREPRINTED_PAPER, new Words(txid_media_prn_tray_top_paperkind_preprinted_paper));
		paperKindTrayDetails.put(PaperKind.PREPUNCHED_PAPER, new Words(txid_media_prn_tray_top_paperkind_prepunched_paper));
		paperKindTrayDetails.put(PaperKind.PURPLE, new Words(txid_media_prn_tray_top_paperkind_purple));
		paperKindTrayDetails.put(PaperKind.RECYCLED_PAPER, new Words(txid_media_prn_tray_top_paperkind_recycled_paper));
		paperKindTrayDetails.put(PaperKind.RECYCLED_PAPER_2, new Words(txid_media_prn_tray_top_paperkind_recycled_paper_2));
		paperKindTrayDetails.put(PaperKind.RED, new Words(txid_media_prn_tray_top_paperkind_red));
		// SPECIAL_PAPER pairs a tray_top primary with the setting view's special_paper_1
		// alternate, the same alternate used by the other two tables.
		paperKindTrayDetails.put(PaperKind.SPECIAL_PAPER, new Words(txid_media_prn_tray_top_paperkind_special_paper, txid_media_prn_setting_paper_special_paper_1));
		paperKindTrayDetails.put(PaperKind.SPECIAL_PAPER_2, new Words(txid_media_prn_tray_top_paperkind_special_paper_2));
		paperKindTrayDetails.put(PaperKind.SPECIAL_PAPER_3, new Words(txid_media_prn_tray_top_paperkind_special_paper_3));
		paperKindTrayDetails.put(PaperKind.SPECIAL_PAPER_4, new Words(txid_media_prn_tray_top_paperkind_special_paper_4));
		paperKindTrayDetails.put(PaperKind.SPECIAL_PAPER_5, new Words(txid_media_prn_tray_top_paperkind_special_paper_5));
		paperKindTrayDetails.put(PaperKind.SPECIAL_PAPER_6, new Words(txid_media_prn_tray_top_paperkind_special_paper_6));
		paperKindTrayDetails.put(PaperKind.TAB, new Words(txid_media_prn_tray_top_paperkind_tab));
		paperKindTrayDetails.put(PaperKind.THICK_GLOSSY_PAPER, new Words(txid_media_prn_tray_top_paperkind_thick_glossy_paper));
		// THICK_PAPER pairs a tray_top primary with the setting view's thick_paper_1 alternate.
		paperKindTrayDetails.put(PaperKind.THICK_PAPER, new Words(txid_media_prn_tray_top_paperkind_thick_paper, txid_media_prn_setting_paper_thick_paper_1));
		paperKindTrayDetails.put(PaperKind.THICK_PAPER_2, new Words(txid_media_prn_tray_top_paperkind_thick_paper_2));
		paperKindTrayDetails.put(PaperKind.THICK_PAPER_2_BACK_SIDE, new Words(txid_media_prn_tray_top_paperkind_thick_paper_2_back_side));
		paperKindTrayDetails.put(PaperKind.THICK_PAPER_3, new Words(txid_media_prn_tray_top_paperkind_thick_paper_3));
		paperKindTrayDetails.put(PaperKind.THICK_PAPER_3_BACK_SIDE, new Words(txid_media_prn_tray_top_paperkind_thick_paper_3_back_side));
		paperKindTrayDetails.put(PaperKind.THICK_PAPER_4, new Words(txid_media_prn_tray_top_paperkind_thick_paper_4));
		paperKindTrayDetails.put(PaperKind.THICK_PAPER_4_BACK_SIDE, new Words(txid_media_prn_tray_top_paperkind_thick_paper_4_back_side));
		paperKindTrayDetails.put(PaperKind.THICK_PAPER_BACK_SIDE, new Words(txid_media_prn_tray_top_paperkind_thick_paper_back_side));
		paperKindTrayDetails.put(PaperKind.THIN_PAPER, new Words(txid_media_prn_tray_top_paperkind_thin_paper));
		paperKindTrayDetails.put(PaperKind.THIN_PAPER_0, new Words(txid_media_prn_tray_top_paperkind_thin_paper_0));
		paperKindTrayDetails.put(PaperKind.TRANSLUCENT_PAPER, new Words(txid_media_prn_tray_top_paperkind_translucent_paper));
		paperKindTrayDetails.put(PaperKind.TRANSLUCENT_PAPER_COLOR, new Words(txid_media_prn_tray_top_paperkind_translucent_paper_color));
		// TRANSLUCENT_PAPER and its colour and mono forms each map to their own tray_top id.
		paperKindTrayDetails.put(PaperKind.TRANSLUCENT_PAPER_MONO, new Words(txid_media_prn_tray_top_paperkind_translucent_paper_mono));
		paperKindTrayDetails.put(PaperKind.WATERPROOF_PAPER, new Words(txid_media_prn_tray_top_paperkind_waterproof_paper));
		paperKindTrayDetails.put(PaperKind.YELLOW, new Words(txid_media_prn_tray_top_paperkind_yellow));
		paperKindTrayDetails.put(PaperKind.THICK_PAPER_5, new Words(txid_media_prn_tray_top_paperkind_thick_paper_5));
		paperKindTrayDetails.put(PaperKind.THICK_PAPER_5_BACK_SIDE, new Words(txid_media_prn_tray_top_paperkind_thick_paper_5_back_side));
		paperKindTrayDetails.put(PaperKind.UNEVEN, new Words(txid_media_prn_tray_top_paperkind_uneven));
		paperKindTrayDetails.put(PaperKind.MAGNET, new Words(txid_media_prn_tray_top_paperkind_magnet));
		paperKindTrayDetails.put(PaperKind.METALLIC_PEARL, new Words(txid_media_prn_tray_top_paperkind_metallic_pearl));
		paperKindTrayDetails.put(PaperKind.CLEARFILE, new Words(txid_media_prn_tray_top_paperkind_clearfile));
		paperKindTrayDetails.put(PaperKind.SYNTHETIC, new Words(txid_media_prn_tray_top_paperkind_synthetic));
		paperKindTrayDetails.put(PaperKind.NCR, new Words(txid_media_prn_tray_top_paperkind_ncr));
		paperKindTrayDetails.put(PaperKind.BLACK, new Words(txid_media_prn_tray_top_paperkind_black));
		paperKindTrayDetails.put(PaperKind.COLOR_MULTIPLE, new Words(txid_media_prn_tray_top_paperkind_color_multiple));
		// The paper weight kinds share one id on this screen as well, giving the same id for
		// weights 0 through 9.
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_0, new Words(txid_media_kari_paper_size_no));
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_1, new Words(txid_media_kari_paper_size_no));
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_2, new Words(txid_media_kari_paper_size_no));
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_3, new Words(txid_media_kari_paper_size_no));
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_4, new Words(txid_media_kari_paper_size_no));
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_5, new Words(txid_media_kari_paper_size_no));
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_6, new Words(txid_media_kari_paper_size_no));
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_7, new Words(txid_media_kari_paper_size_no));
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_8, new Words(txid_media_kari_paper_size_no));
		paperKindTrayDetails.put(PaperKind.PAPER_WEIGHT_9, new Words(txid_media_kari_paper_size_no));

		// As with the size maps, these wraps follow the last put. The kind getters below are the
		// only readers of these fields.
		PAPERKIND_TABLE_SETTING_VIEW = Collections.unmodifiableMap(paperKindSettingView);
		PAPERKIND_TABLE_TOP = Collections.unmodifiableMap(paperKindTop);
		PAPERKIND_TABLE_PAPER_INFO = Collections.unmodifiableMap(paperKindTrayDetails);
	}

	/**
	 * Returns the string id for a tray selection, or -1 when the value has no row. That includes
	 * null, because HashMap.get finds no null key in this table. Since the table holds REGULAR and
	 * RANDOM, those two always yield their size_1 or size_2 id. Unlike the size getters, it reads
	 * no destination setting, so the result depends only on the argument.
	 */
	public static int getPaperTrayRorRRid(TraySelectRorR trayRorR) {
		Words words = PAPERTRAY_TABLE.get(trayRorR);
		if (words != null) {
			return words.getRid();
		} else {
			// The literal -1 equals NO_RES_ID, so callers can compare the result against either.
			return -1;
		}
	}

	/**
	 * Returns the setting view label id for a size. Two cases are handled before the table: ISO_C6
	 * in either orientation, and the 36-inch or 914 mm roll, whose wording depends on the
	 * destination that the application facade reports at call time. Every other size, null
	 * included, is looked up in PAPERSIZE_TABLE_SETTING_VIEW, and -1 is returned when there is no
	 * row.
	 */
	public static int getPaperSizeRidSettingView(PaperSize paperSize) {
		int id;
		// == compares references, and a null argument fails both this test and the roll test, so
		// it falls through to the table lookup.
		if (paperSize == PaperSize.ISO_C6 || paperSize == PaperSize.ISO_C6_LANDSCAPE) {
			// The destination is fetched on every call and never stored in this class, so a change
			// in the facade's paper size type shows on the next lookup. This call happens only in
			// the two special branches. Other sizes never touch the application instance.
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			// Only JAPAN selects the domestic wording. Any other value, null included, takes the
			// iso_c6 id, which is also the id stored in the table row.
			if (dest == Destination.JAPAN) {
				id = R.string.txid_media_prn_tray_details_dom_iso_c6;
			} else {
				id = R.string.txid_media_prn_tray_details_iso_c6;
			}
		} else if (paperSize == PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH) {
			// A second read of the facade, made only for the roll key. It is independent of the
			// ISO_C6 branch above.
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			// This branch tests NORTH_AMERICA, not JAPAN. That destination shows the width as 36
			// inches, and all others, null included, get the 914 mm string.
			if (dest == Destination.NORTH_AMERICA) {
				id = R.string.txid_prt_cmn_papersize_roll_36inch;
			} else {
				id = R.string.txid_prt_cmn_papersize_roll_914mm;
			}
		} else {
			// Fallback for every size not caught above, including the C, D and E sizes and all
			// other rolls.
			Words words = PAPERSIZE_TABLE_SETTING_VIEW.get(paperSize);
			if (words != null) {
				id = words.getRid();
			} else {
				// Here -1 means the size has no row in this screen's table. It equals NO_RES_ID.
				id = -1;	
			}
		}
		return id;
	}

	/**
	 * Same flow as getPaperSizeRidSettingView, but the ISO_C6 branch picks main_tray papersize ids
	 * and the fallback reads PAPERSIZE_TABLE_TOP. The roll branch uses the same two prt_cmn ids as
	 * the other size getters, so the 36-inch label reads the same on every screen. Example:
	 * SIZE_8K_LANDSCAPE is not special, so the top table's 8k id is returned.
	 */
	public static int getPaperSizeRidTop(PaperSize paperSize) {
		int id;
		if (paperSize == PaperSize.ISO_C6 || paperSize == PaperSize.ISO_C6_LANDSCAPE) {
			// Read on each call, and only in this branch. For a JAPAN destination,
			// ISO_C6_LANDSCAPE returns the main_tray dom_iso_c6 id.
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.JAPAN) {
				id = R.string.txid_media_print_main_tray_papersize_dom_iso_c6;
			} else {
				id = R.string.txid_media_print_main_tray_papersize_iso_c6;
			}
		} else if (paperSize == PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH) {
			// The same per-call destination read as in the other size getters, here deciding only
			// the roll label.
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.NORTH_AMERICA) {
				id = R.string.txid_prt_cmn_papersize_roll_36inch;
			} else {
				id = R.string.txid_prt_cmn_papersize_roll_914mm;
			}
		} else {
			// Fallback to the top table. A key absent from it gives -1, even if the setting view
			// table has a row for that key.
			Words words = PAPERSIZE_TABLE_TOP.get(paperSize);
			if (words != null) {
				id = words.getRid();
			} else {
				id = -1;	
			}
		}
		return id;
	}

	/**
	 * Tray details variant. Its ISO_C6 branch returns the same two tray_details ids as the setting
	 * view getter, and its fallback reads PAPERSIZE_TABLE_TRAY_DETAILS. For a size such as C,
	 * whose setting view and tray details rows share an id, this method and
	 * getPaperSizeRidSettingView return the same value.
	 */
	public static int getPaperSizeRidTrayDetails(PaperSize paperSize) {
		int id;
		if (paperSize == PaperSize.ISO_C6 || paperSize == PaperSize.ISO_C6_LANDSCAPE) {
			// For ISO_C6 the destination is read only here. A JAPAN result gives the tray_details
			// dom_iso_c6 id for either orientation.
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.JAPAN) {
				id = R.string.txid_media_prn_tray_details_dom_iso_c6;
			} else {
				id = R.string.txid_media_prn_tray_details_iso_c6;
			}
		} else if (paperSize == PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH) {
			// The roll branch here mirrors the other two size getters, so the roll label does not
			// vary between screens.
			Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
			if (dest == Destination.NORTH_AMERICA) {
				id = R.string.txid_prt_cmn_papersize_roll_36inch;
			} else {
				id = R.string.txid_prt_cmn_papersize_roll_914mm;
			}
		} else {
			// The fallback reads only this screen's table and never falls back to another table
			// for a missing key.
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
	 * Returns the setting view label id for a paper kind. When convertAnotherName is true, the
	 * entry's alternate id is returned, or its primary id if it has no alternate. When false, the
	 * primary id is returned. A kind with no row, or null, yields -1 whatever the flag. No
	 * destination is consulted.
	 */
	public static int getPaperKindRidSettingView(PaperKind paperKind, boolean convertAnotherName) {
		Words words = PAPERKIND_TABLE_SETTING_VIEW.get(paperKind);
		if (words != null) {
			// Traced for PLAIN_PAPER: false gives plain_paper_no and true gives plain_paper_1. For
			// COLOR_PAPER_2, both values give color_paper_2, because that entry has no alternate.
			return convertAnotherName ? words.getAnotherRid() : words.getRid();
		} else {
			return -1;
		}
	}

	/**
	 * Top screen variant. Here NORMAL_RECYCLE, PLAIN_PAPER and PLAIN_PAPER_2 return -1 for either
	 * flag value, because their entries hold NO_RES_ID, which is the same result as for an absent
	 * kind. A caller that needs to tell these cases apart has to check the kind itself.
	 */
	public static int getPaperKindRidTop(PaperKind paperKind, boolean convertAnotherName) {
		Words words = PAPERKIND_TABLE_TOP.get(paperKind);
		// With the flag true, THICK_PAPER returns the setting view's thick_paper_1 id, not a
		// main_tray id, because that is the alternate stored in the top table.
		if (words != null) {
			return convertAnotherName ? words.getAnotherRid() : words.getRid();
		} else {
			return -1;
		}
	}

	/**
	 * Reads PAPERKIND_TABLE_PAPER_INFO, the table built from the tray details map. The plain kinds
	 * and NORMAL_RECYCLE return -1, as on the top screen. Other kinds return tray_top paperkind
	 * ids under the same flag rule as the other kind getters.
	 */
	public static int getPaperKindRidPaperInfo(PaperKind paperKind, boolean convertAnotherName) {
		Words words = PAPERKIND_TABLE_PAPER_INFO.get(paperKind);
		if (words != null) {
			// Example: OHP_TRANSPARENCY with the flag true returns the tray_top
			// pro_ohp_transparency id, and with the flag false, the tray_top ohp_transparency id.
			return convertAnotherName ? words.getAnotherRid() : words.getRid();
		} else {
			return -1;
		}
	}

	/**
	 * Returns the user-set name for a custom paper kind, or null. Unlike the id getters, it reads
	 * data from the application facade's custom paper map and returns a String, not a resource id.
	 * That name is separate from the generic custom label the tables hold for CUSTOM_1 to
	 * CUSTOM_100.
	 */
	public static String getUserCustomPaperName(PaperKind kind) {
		// null is the result for a non-custom kind, for a missing map, and for a custom kind with
		// no stored name.
		String name = null;
		// The null test comes first, so isCustomPaper is never called on null. A null kind still
		// passes and reaches the map lookup, and what that lookup returns for a null key depends
		// on the map the facade supplies.
		if (kind == null || kind.isCustomPaper()) {
			// The map is fetched on every call, so names changed in the facade show up on the next
			// call without any reload here.
			Map<PaperKind, String> map = MediaAppApplication.getIns().getAppManFacade().getCustomPaperMap();
			// A null map leaves name as null instead of throwing.
			if (map != null) {
				// A custom kind with no entry in the map gives null here. The caller can then fall
				// back to the generic custom id from the tables.
				name = map.get(kind);
			}
		}
		return name;
	}
}
