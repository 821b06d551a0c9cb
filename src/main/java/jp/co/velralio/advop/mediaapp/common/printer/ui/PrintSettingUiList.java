/*
 * Builds, for one printer capability, the table of print settings that a print screen works with.
 * Each setting pairs a fixed list of choices with resource ids for its panel and its choice list.
 * The constructor walks the capability and flags each choice as enabled when the capability lists
 * it. It marks a setting invalid when the capability gives no data for it, picks a starting
 * current value, and fixes the display order in mSettings. Later calls change that state in place:
 * resetSetting restores the starting values, updateAuth and resetAuth apply color permissions, and
 * updateConfliction marks choices that clash with the current selections. selectAvailableTray
 * moves the tray off AUTO on a handler thread when no regular tray can be switched to, while
 * sub-settings such as combine order, fold open and the manual tray fields stay outside mSettings
 * and are reached by ID.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AuthPrinterColorPermission;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintFacade;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrinterCapability;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.ConflictionDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineLine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.Fold;
import jp.co.velralio.advop.mediaapp.common.printer.FoldConvertion;
import jp.co.velralio.advop.mediaapp.common.printer.FoldKind;
import jp.co.velralio.advop.mediaapp.common.printer.FoldOpen;
import jp.co.velralio.advop.mediaapp.common.printer.FoldStamp;
import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;
import jp.co.velralio.advop.mediaapp.common.printer.PrintResolution;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.Punch;
import jp.co.velralio.advop.mediaapp.common.printer.SheetCollate;
import jp.co.velralio.advop.mediaapp.common.printer.Staple;
import jp.co.velralio.advop.mediaapp.common.printer.TraySelectRorR;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * Every PrintSettingInfo below is an instance field, so each PrintSettingUiList builds its own
 * choice lists. The enable, auth and conflict flags set on one instance do not reach any other
 * instance.
 */
public class PrintSettingUiList{
	/**
	 * Tag passed to every Logger call in this class, including the calls made by the inner tray
	 * task.
	 */
	static final String CNAME = "PrintSettingUiList";
	
	/**
	 * Stands in for a layout, string or drawable resource id where a setting or choice has none.
	 * Sub-settings without a panel pass it for their layout, title and icon. The literal -1 used
	 * in several icon arrays below has the same value.
	 */
	public static final int NO_RES_ID = -1;
	/**
	 * Settings in display order, assigned once at the end of the constructor; what it holds
	 * depends on mIsMono. getPrintSettingList, the position lookup, conflict processing and logAll
	 * walk only this array. A setting left out of it is reachable only through
	 * getPrintSettingInfo(PrintSettingID).
	 */
	private PrintSettingInfo[] mSettings;
	
	// color
	@SuppressWarnings("serial")
	PrintSettingInfo ColorInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_COLOR,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_large_01,
		PanelType.WORD_ICON_WORD,
		R.string.txid_media_prn_b_top_fullcolor_mono,
		R.drawable.icon_title_color01_m,
		new ArrayList<PrintSettingData>() {{
			// Field initializers like this one run before the constructor body, so every choice
			// list already exists when the constructor sets the enable flags. The list is an
			// anonymous ArrayList subclass filled by its instance initializer. ArrayList is
			// Serializable and the subclass declares no serialVersionUID, which is why each such
			// field carries @SuppressWarnings("serial"). Each PrintSettingData ties one attribute
			// to a PanelInfo and a SelectInfo built from resource ids.
			add(new PrintSettingData(Color.COLOR,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_prn_b_top_fullcolor_mono,
					R.drawable.icon_value_color_full_m,
					R.string.txid_media_prn_f_top_fullcolor_text),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_f_top_fullcolor_text,
					new int[] {R.drawable.icon_value_color_full_m})));
			// Both color entries stay in the list even on a single-color device; the constructor
			// only flips their enable flags. updateAuth and resetAuth look up both entries by the
			// attributes COLOR and MONO.
			add(new PrintSettingData(Color.MONO,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_prn_b_top_fullcolor_mono,
					R.drawable.icon_value_color_mono_m,
					R.string.txid_media_prn_f_top_mono_text),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_f_top_mono_text,
					new int[] {R.drawable.icon_value_color_mono_m})));
		}});

	// duplex
	@SuppressWarnings("serial")
	PrintSettingInfo DuplexInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_DUPLEX,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_small_08,
		PanelType.WORD_ICON_WORD,
		R.string.txid_media_prn_b_top_2_sided,
		R.drawable.icon_title_duplex_m,
		new ArrayList<PrintSettingData>() {{
			// ONE_SIDED is both the starting value and the reset value of duplex. Its panel shows
			// the none icon and the unset string id rather than a duplex icon.
			add(new PrintSettingData(PrintSide.ONE_SIDED,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_prn_b_top_2_sided,
					R.drawable.icon_setting_none_01,
					R.string.txid_scmn_f_unset_shinai),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_one_sided,
					new int[] {R.drawable.icon_value_duplex_1side_m})));
			// The two-sided entries are enabled only when getDuplexList contains them. The same
			// capability list also drives BookInfo further down.
			add(new PrintSettingData(PrintSide.TOP_TO_TOP,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_prn_b_top_2_sided,
					R.drawable.icon_value_duplex_top_m,
					R.string.txid_media_prn_f_top_top_to_top_text),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_top_to_top,
					new int[] {R.drawable.icon_value_duplex_top_m})));
			add(new PrintSettingData(PrintSide.TOP_TO_BOTTOM,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_prn_b_top_2_sided,
					R.drawable.icon_value_duplex_bottom_m,
					R.string.txid_media_prn_f_top_top_to_btm_text),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_top_to_bottom,
					new int[] {R.drawable.icon_value_duplex_bottom_m})));
		}});

	// copy
	PrintSettingInfo CopyInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_COPY,
		PrintSettingType.TYPE_NUMBER,
		R.layout.e_bt_large_03,
		PanelType.QTY,
		R.string.txid_media_prn_b_top_qty,
		R.drawable.icon_title_copies_m,
		null);

	// magnification
	@SuppressWarnings("serial")
	PrintSettingInfo MagnificationInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_MAGNIFICATION,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_large_02,
		PanelType.MAGNIFIACYION,
		R.string.txid_media_print_main_magnification,
		R.drawable.icon_value_kari,
		new ArrayList<PrintSettingData>() {{
			// LEAVE_SIZE_ASITIS is the starting and reset magnification. Its PanelInfo takes two
			// string ids under the MAGNIFIACYION panel type, while FITTING below takes three under
			// WORD_2WORD.
			add(new PrintSettingData(MagnificationRange.LEAVE_SIZE_ASITIS,
				new PanelInfo(PanelType.MAGNIFIACYION,
					R.string.txid_media_print_main_magnification,
					R.string.txid_media_print_main_magnification_100),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_magnification_leave_size_asitis)));
			add(new PrintSettingData(MagnificationRange.FITTING,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_magnification,
					R.string.txid_media_print_main_magnification_fitting1,
					R.string.txid_media_print_main_magnification_fitting2),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_magnification_fitting)));
		}});

	// resolution
	@SuppressWarnings("serial")
	PrintSettingInfo ResolutionInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_RESOLUTION,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_small_07,
		PanelType.WORD_2WORD,
		R.string.txid_media_print_main_resolution,
		R.drawable.icon_title_duplex_m,
		new ArrayList<PrintSettingData>() {{
			// Eleven resolution entries in a fixed order, each with two panel strings and one list
			// string. The constructor enables those found in getResolutionList. The starting value
			// comes from DefaultPrintSettingTable.getResolutionDefault rather than from a fixed
			// entry.
			add(new PrintSettingData(PrintResolution.DPI200_BIT1,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_200_200_1bit,
					R.string.txid_media_print_main_resolution_1200_1200_1bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_200)));
			add(new PrintSettingData(PrintResolution.DPI300_BIT1,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_300_300_1bit,
					R.string.txid_media_print_main_resolution_1200_1200_1bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_300)));
			add(new PrintSettingData(PrintResolution.DPI400_BIT1,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_400_400_1bit,
					R.string.txid_media_print_main_resolution_1200_1200_1bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_400)));
			add(new PrintSettingData(PrintResolution.DPI600_BIT1,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_600_600_1bit,
					R.string.txid_media_print_main_resolution_600_600_1bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_600_1)));
			add(new PrintSettingData(PrintResolution.DPI600_BIT2,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_600_600_2bit,
					R.string.txid_media_print_main_resolution_600_600_2bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_600_2)));
			add(new PrintSettingData(PrintResolution.DPI600_BIT4,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_600_600_4bit,
					R.string.txid_media_print_main_resolution_600_600_4bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_600_4)));
			add(new PrintSettingData(PrintResolution.DPI600_BIT8,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_600_600_8bit,
					R.string.txid_media_print_main_resolution_600_600_8bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_600_8)));
			add(new PrintSettingData(PrintResolution.DPI600_DPI1200_BIT1,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_600_1200_1bit,
					R.string.txid_media_print_main_resolution_600_1200_1bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_600_1200)));
			add(new PrintSettingData(PrintResolution.DPI1200_BIT1,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_1200_1200_1bit,
					R.string.txid_media_print_main_resolution_1200_1200_1bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_1200)));
			add(new PrintSettingData(PrintResolution.DPI1200_BIT2,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_1200_1200_2bit,
					R.string.txid_media_print_main_resolution_1200_1200_2bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_1200_2)));
			add(new PrintSettingData(PrintResolution.DPI1200_DPI600_BIT1,
				new PanelInfo(PanelType.WORD_2WORD,
					R.string.txid_media_print_main_resolution,
					R.string.txid_media_print_main_resolution_1200_600_1bit,
					R.string.txid_media_print_main_resolution_1200_600_1bit_1),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_resolution_1200_600)));
		}});

	// tray
	@SuppressWarnings("serial")
	PrintSettingInfo TrayInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_TRAY,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_tray,
		PanelType.WORD_2WORD,
		R.string.txid_media_print_main_tray_select,
		R.drawable.icon_title_duplex_m,
		new ArrayList<PrintSettingData>() {{
			// AUTO is the value that SelectAvailableTrayTask watches; that task replaces the
			// current tray only while AUTO is current. The starting tray comes from
			// DefaultPrintSettingTable.getTrayDefault.
			add(new PrintSettingData(PaperTray.AUTO,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray_select,
					R.string.txid_media_print_main_tray_papersize_auto),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray_papersize_auto)));
			// Each numbered tray passes NO_RES_ID as the second panel string, so its panel gets
			// only the tray name.
			add(new PrintSettingData(PaperTray.TRAY1,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray1,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray1)));
			add(new PrintSettingData(PaperTray.TRAY2,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray2,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray2)));
			add(new PrintSettingData(PaperTray.TRAY3,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray3,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray3)));
			add(new PrintSettingData(PaperTray.TRAY4,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray4,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray4)));
			add(new PrintSettingData(PaperTray.TRAY5,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray5,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray5)));
			add(new PrintSettingData(PaperTray.TRAY6,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray6,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray6)));
			add(new PrintSettingData(PaperTray.TRAY7,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray7,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray7)));
			add(new PrintSettingData(PaperTray.TRAY8,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_tray_8,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_tray_8)));
			add(new PrintSettingData(PaperTray.TRAY9,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_tray_9,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_tray_9)));
			add(new PrintSettingData(PaperTray.LARGE_CAPACITY,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray_large,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray_large)));
			// MANUAL and AUTO are the two entries that SelectAvailableTrayTask skips when it scans
			// the live tray map for a tray that can be switched to.
			add(new PrintSettingData(PaperTray.MANUAL,
				new PanelInfo(PanelType.WORD_WORD,
					R.string.txid_media_print_main_tray_manual,
					NO_RES_ID),
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_print_main_tray_manual)));
		}});

	/**
	 * The manual-tray sub-settings from here down to ManualTrayPaperKindInfo have no layout, panel
	 * type, title or icon, and none of them is placed in mSettings. The constructor configures
	 * them only when TrayInfo is valid, and getPrintSettingInfo reaches them through its ID chain.
	 * The choices here carry list text only, with no PanelInfo.
	 */
	@SuppressWarnings("serial")
	PrintSettingInfo ManualTrayRorRInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_TRAY_SELECT_R_OR_R,
		PrintSettingType.TYPE_SELECT,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		new ArrayList<PrintSettingData>() {{
			// REGULAR is the starting and reset value. Both entries are enabled without consulting
			// the capability once TrayInfo is valid.
			add(new PrintSettingData(TraySelectRorR.REGULAR,
				null,
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_manual_tray_size_1)));
			add(new PrintSettingData(TraySelectRorR.RANDOM,
				null,
				new SelectInfo(PrintSelectType.TYPER_WORDONLY,
					R.string.txid_media_prn_setting_manual_tray_size_2)));
		}});

	/**
	 * Holds one entry per PaperSize constant, in enum declaration order, with list text taken from
	 * PaperWordTable. The enable flags come from getPaperSizes.
	 */
	@SuppressWarnings("serial")
	PrintSettingInfo ManualTrayRegularPaperSizeInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_TRAYREGULARSIZE,
		PrintSettingType.TYPE_SELECT,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		new ArrayList<PrintSettingData>() {{
			for (final PaperSize p: PaperSize.values()) {
				add(new PrintSettingData(p,
					null,
					new SelectInfo(PrintSelectType.TYPER_WORDONLY,
						PaperWordTable.getPaperSizeRidSettingView(p))));
			}
		}});
	
	/**
	 * Built from the same PaperSize constants as ManualTrayRegularPaperSizeInfo, but as a separate
	 * list, so its flags and current value are independent. The constructor never configures it.
	 * resetSetting only clears its current value, and it is reachable only through
	 * SETTING_CUTSIZE.
	 */
	@SuppressWarnings("serial")
	PrintSettingInfo CutSizeaperSizeInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_CUTSIZE,
		PrintSettingType.TYPE_SELECT,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		new ArrayList<PrintSettingData>() {{
			for (final PaperSize p: PaperSize.values()) {
				add(new PrintSettingData(p,
					null,
					new SelectInfo(PrintSelectType.TYPER_WORDONLY,
						PaperWordTable.getPaperSizeRidSettingView(p))));
			}
		}});	

	/**
	 * A numeric sub-setting with no choice list. The constructor gives it a starting double value
	 * of -1 and sets its maximum and minimum from the capability's custom horizontal limits.
	 * resetSetting restores the -1 but leaves the limits unchanged.
	 */
	PrintSettingInfo ManualTrayRandomPaperSizeHorInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR,
		PrintSettingType.TYPE_NUMBER,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		null);

	/**
	 * The vertical counterpart of the field above, bounded by the capability's custom vertical
	 * limits.
	 */
	PrintSettingInfo ManualTrayRandomPaperSizeVerInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_TRAYRANDOMSIZE_VER,
		PrintSettingType.TYPE_NUMBER,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		null);

	/**
	 * Built from every PaperKind constant with list text from PaperWordTable. updatePaperKindList
	 * can later re-flag this list from a new capability without rebuilding anything else.
	 */
	@SuppressWarnings("serial")
	PrintSettingInfo ManualTrayPaperKindInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_TRAYKIND,
		PrintSettingType.TYPE_SELECT,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		new ArrayList<PrintSettingData>() {{
			for (final PaperKind k : PaperKind.values()) {
				add(new PrintSettingData(k,
					null,
					new SelectInfo(PrintSelectType.TYPER_WORDONLY,
						PaperWordTable.getPaperKindRidSettingView(k, false))));
			}
		}});

	// combine
	@SuppressWarnings("serial")
	PrintSettingInfo CombineInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_COMBINE,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_small_08,
		PanelType.WORD_ICON,
		R.string.txid_media_prn_b_top_2_sided,
		R.drawable.icon_title_duplex_m,
		new ArrayList<PrintSettingData>() {{
			// Combine.NONE is the starting and reset value, taken by attribute rather than from
			// the enabled set. The same list icon is used for every combine entry.
			add(new PrintSettingData(Combine.NONE,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_combine,
					R.drawable.icon_setting_none_22,
					R.string.txid_scmn_f_unset_shinai),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combine_none,
					new int[] {R.drawable.icon_value_combine_4in1nre})));
			add(new PrintSettingData(Combine.COMB_2IN1,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_combine,
					R.drawable.icon_value_combine_4in1nre,
					R.string.txid_media_print_main_combine_2_1),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combine_2in1,
					new int[] {R.drawable.icon_value_combine_4in1nre})));
			add(new PrintSettingData(Combine.COMB_4IN1,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_combine,
					R.drawable.icon_value_combine_4in1nre,
					R.string.txid_media_print_main_combine_4_1),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combine_4in1,
					new int[] {R.drawable.icon_value_combine_4in1nre})));
			add(new PrintSettingData(Combine.COMB_6IN1,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_combine,
					R.drawable.icon_value_combine_4in1nre,
					R.string.txid_media_print_main_combine_6_1),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combine_6in1,
					new int[] {R.drawable.icon_value_combine_4in1nre})));
			add(new PrintSettingData(Combine.COMB_8IN1,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_combine,
					R.drawable.icon_value_combine_4in1nre,
					R.string.txid_media_print_main_combine_8_1),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combine_8in1,
					new int[] {R.drawable.icon_value_combine_4in1nre})));
			add(new PrintSettingData(Combine.COMB_9IN1,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_combine,
					R.drawable.icon_value_combine_4in1nre,
					R.string.txid_media_print_main_combine_9_1),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combine_9in1,
					new int[] {R.drawable.icon_value_combine_4in1nre})));
			add(new PrintSettingData(Combine.COMB_16IN1,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_combine,
					R.drawable.icon_value_combine_4in1nre,
					R.string.txid_media_print_main_combine_16_1),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combine_16in1,
					new int[] {R.drawable.icon_value_combine_4in1nre})));
		}});

	/**
	 * Combine order and combine line are sub-settings of combine and stay out of mSettings. Each
	 * gets its enable flags from its own capability list. resetSetting resets them only inside the
	 * CombineInfo validity check, and logAll prints their current values when it reaches the
	 * combine entry.
	 */
	@SuppressWarnings("serial")
	PrintSettingInfo CombineOrderInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_COMBINEORDER,
		PrintSettingType.TYPE_SELECT,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		new ArrayList<PrintSettingData>() {{
			// TORIGHT_TOBOTTOM is the starting and reset order. Each order choice shows its own
			// list icon.
			add(new PrintSettingData(CombineOrderList.TORIGHT_TOBOTTOM,
				null,
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combinList_1,
					new int[] {R.drawable.icon_value_combine_16in1z})));
			add(new PrintSettingData(CombineOrderList.TOBOTTOM_TORIGHT,
				null,
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combinList_2,
					new int[] {R.drawable.icon_value_combine_16in1nre})));
			add(new PrintSettingData(CombineOrderList.TOLEFT_TOBOTTOM,
				null,
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combinList_3,
					new int[] {R.drawable.icon_value_combine_16in1zre})));
			add(new PrintSettingData(CombineOrderList.TOBOTTOM_TOLEFT,
				null,
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_combinList_4,
					new int[] {R.drawable.icon_value_combine_16in1n})));
		}});

	@SuppressWarnings("serial")
	PrintSettingInfo CombineLineInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_COMBINELINE,
		PrintSettingType.TYPE_SELECT,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		new ArrayList<PrintSettingData>() {{
			// The combine line entries carry neither a PanelInfo nor a SelectInfo, only the
			// attribute. OFF is the starting and reset value.
			add(new PrintSettingData(CombineLine.OFF,
				null,
				null));
			add(new PrintSettingData(CombineLine.ON,
				null,
				null));
		}});

	// collate
	@SuppressWarnings("serial")
	PrintSettingInfo CollateInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_SORT,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_small_08,
		PanelType.WORD_ICON,
		R.string.txid_media_prn_b_top_2_sided,
		R.drawable.icon_title_duplex_m,
		new ArrayList<PrintSettingData>() {{
			// The starting collate value comes from
			// DefaultPrintSettingTable.getSheetCollateDefault. Each collate entry uses the same
			// string and icon for its panel as for its list item.
			add(new PrintSettingData(SheetCollate.COLLATE,
				new PanelInfo(PanelType.WORD_ICON,
					R.string.txid_media_print_main_sheetCollates_collated,
					R.drawable.icon_value_sort_sort_m),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_print_main_sheetCollates_collated,
					new int[] {R.drawable.icon_value_sort_sort_m})));
			add(new PrintSettingData(SheetCollate.UNCOLLATED,
				new PanelInfo(PanelType.WORD_ICON,
					R.string.txid_media_print_main_sheetCollates_uncollated,
					R.drawable.icon_value_sort_stack_m),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_print_main_sheetCollates_uncollated,
					new int[] {R.drawable.icon_value_sort_stack_m})));
			add(new PrintSettingData(SheetCollate.COLLATE_ROTATE,
				new PanelInfo(PanelType.WORD_ICON,
					R.string.txid_media_print_main_sheetCollates_collate_rotate,
					R.drawable.icon_value_sort_rotatesort_m),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_print_main_sheetCollates_collate_rotate,
					new int[] {R.drawable.icon_value_sort_rotatesort_m})));
			add(new PrintSettingData(SheetCollate.COLLATE_SHIFT,
				new PanelInfo(PanelType.WORD_ICON,
					R.string.txid_media_print_main_sheetCollates_collate_shift,
					R.drawable.icon_value_sort_shiftsort_m),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_print_main_sheetCollates_collate_shift,
					new int[] {R.drawable.icon_value_sort_shiftsort_m})));
		}});

	// punch
	@SuppressWarnings("serial")
	PrintSettingInfo PunchInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_PUNCH,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_small_08,
		PanelType.WORD_ICON_WORD,
		R.string.txid_media_prn_b_top_2_sided,
		R.drawable.icon_title_duplex_m,
		new ArrayList<PrintSettingData>() {{
			// Punch.NONE is the starting and reset value. Its list icon array holds -1, the same
			// value as NO_RES_ID.
			add(new PrintSettingData(Punch.NONE,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_setting_none_04,
					R.string.txid_scmn_f_unset_shinai),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_none,
					new int[] {-1})));
			add(new PrintSettingData(Punch.LEFT_TWO,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_left2_m,
					R.string.txid_media_print_main_punch_left_2),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_left_2,
					new int[] {R.drawable.icon_value_punch_left2_m})));
			add(new PrintSettingData(Punch.TOP_TWO,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_up2_m,
					R.string.txid_media_print_main_punch_up_2),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_up_2,
					new int[] {R.drawable.icon_value_punch_up2_m})));
			add(new PrintSettingData(Punch.RIGHT_TWO,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_right2_m,
					R.string.txid_media_print_main_punch_right_2),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_right_2,
					new int[] {R.drawable.icon_value_punch_right2_m})));
			add(new PrintSettingData(Punch.LEFT_THREE,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_left3_m,
					R.string.txid_media_print_main_punch_left_3),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_left_3,
					new int[] {R.drawable.icon_value_punch_left3_m})));
			add(new PrintSettingData(Punch.TOP_THREE,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_up3_m,
					R.string.txid_media_print_main_punch_up_3),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_up_3, 
					new int[] {R.drawable.icon_value_punch_up3_m})));
			add(new PrintSettingData(Punch.RIGHT_THREE,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_right3_m,
					R.string.txid_media_print_main_punch_right_3),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_right_3,
					new int[] {R.drawable.icon_value_punch_right3_m})));
			add(new PrintSettingData(Punch.LEFT_FOUR,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_left4_m,
					R.string.txid_media_print_main_punch_left_4),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_left_4, 
					new int[] {R.drawable.icon_value_punch_left4_m})));
			add(new PrintSettingData(Punch.TOP_FOUR,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_up4_m,
					R.string.txid_media_print_main_punch_up_4),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_up_4, 
					new int[] {R.drawable.icon_value_punch_up4_m})));
			add(new PrintSettingData(Punch.RIGHT_FOUR,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_right4_m,
					R.string.txid_media_print_main_punch_right_4),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_right_4,
					new int[] {R.drawable.icon_value_punch_right4_m})));
			add(new PrintSettingData(Punch.GBC_LEFT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_left9_m,
					R.string.txid_media_print_main_punch_left_gbc),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_left_multi,
					new int[] {R.drawable.icon_value_punch_left9_m})));
			add(new PrintSettingData(Punch.GBC_RIGHT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_right9_m,
					R.string.txid_media_print_main_punch_right_gbc),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_right_multi,
					new int[] {R.drawable.icon_value_punch_right9_m})));
			add(new PrintSettingData(Punch.GBC_TOP,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_punch,
					R.drawable.icon_value_punch_up9_m,
					R.string.txid_media_print_main_punch_up_gbc),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_up_multi,
					new int[] {R.drawable.icon_value_punch_up9_m})));
		}});
		
	// staple
	@SuppressWarnings("serial")
	PrintSettingInfo StapleInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_STAPLE,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_small_08,
		PanelType.WORD_ICON_WORD,
		R.string.txid_media_prn_b_top_2_sided,
		R.drawable.icon_title_duplex_m,
		new ArrayList<PrintSettingData>() {{
			// Staple.NONE is the starting and reset value. Like the punch none entry, its list
			// icon array holds -1.
			add(new PrintSettingData(Staple.NONE,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_setting_none_03,
					R.string.txid_scmn_f_unset_shinai),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_punch_none,
					new int[] {-1})));
			add(new PrintSettingData(Staple.TOP_LEFT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_left1_m,
					R.string.txid_media_print_main_staple_left_up),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_upleft,
					new int[] {R.drawable.icon_value_staple_left1_m})));
			add(new PrintSettingData(Staple.TOP_RIGHT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_right1_m,
					R.string.txid_media_print_main_staple_right_up),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_upright,
					new int[] {R.drawable.icon_value_staple_right1_m})));
			add(new PrintSettingData(Staple.TOP_LEFT_SLANT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_lefts_m,
					R.string.txid_media_print_main_staple_left_up_tiltslant),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_upleft_stanting,
					new int[] {R.drawable.icon_value_staple_lefts_m})));
			add(new PrintSettingData(Staple.TOP_RIGHT_SLANT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_rights_m,
					R.string.txid_media_print_main_staple_right_up_tiltslant),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_upright_stanging,
					new int[] {R.drawable.icon_value_staple_rights_m})));
			add(new PrintSettingData(Staple.DUAL_LEFT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_left2_m,
					R.string.txid_media_print_main_staple_left_2),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_left_2, 
					new int[] {R.drawable.icon_value_staple_left2_m})));
			add(new PrintSettingData(Staple.DUAL_TOP,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_top_m,
					R.string.txid_media_print_main_staple_up_2),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_up_2, 
					new int[] {R.drawable.icon_value_staple_top_m})));
			add(new PrintSettingData(Staple.DUAL_RIGHT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_right2_m,
					R.string.txid_media_print_main_staple_right_2),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_right_2,
					new int[] {R.drawable.icon_value_staple_right2_m})));
			add(new PrintSettingData(Staple.BOTTOM_LEFT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_unreadable,
					R.string.txid_media_print_main_staple_leftdown),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_downleft_stanging,
					new int[] {R.drawable.icon_value_unreadable})));

			add(new PrintSettingData(Staple.BOTTOMLEFT_SLANT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_unreadable,
					R.string.txid_media_print_main_staple_leftdown),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_downleft_stanging,
					new int[] {R.drawable.icon_value_unreadable})));
			add(new PrintSettingData(Staple.SADDLE_STITCH,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_saddle_m,
					R.string.txid_media_print_main_staple_center),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_center,
					new int[] {R.drawable.icon_value_staple_saddle_m})));
			add(new PrintSettingData(Staple.TOP_LEFT_SLANT_STAPLELESS,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_out_left,
					R.string.txid_media_print_main_staple_left_up_tiltslant_nostaple),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_upleft_stanting_nostaple,
					new int[] {R.drawable.icon_value_staple_out_left})));
			add(new PrintSettingData(Staple.TOP_RIGHT_SLANT_STAPLELESS,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_staple,
					R.drawable.icon_value_staple_out_right,
					R.string.txid_media_print_main_staple_right_up_tiltslant_nostaple),
				new SelectInfo(PrintSelectType.TYPER_WORDICON,
					R.string.txid_media_prn_setting_staple_upright_stanging_nostaple,
					new int[] {R.drawable.icon_value_staple_out_right})));
		}});

	// fold kind
	@SuppressWarnings("serial")
	PrintSettingInfo FoldKindInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_FOLD_KIND,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_small_10,
		PanelType.WORD_2ICON_WORD,
		R.string.txid_media_print_main_fold,
		R.drawable.icon_title_duplex_m,
		new ArrayList<PrintSettingData>() {{
			// Fold kind is the only fold setting in mSettings; FoldOpenInfo and FoldStampInfo are
			// its sub-settings. All three are enabled from one capability fold list, which
			// FoldConvertion splits into parts. NONE is the starting and reset kind, and its list
			// icon is -1.
			add(new PrintSettingData(FoldKind.NONE,
				new PanelInfo(PanelType.WORD_2ICON_WORD,
					R.string.txid_media_print_main_fold,
					R.drawable.icon_setting_none_29,
					R.string.txid_scmn_f_unset_shinai),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_kind_no,
					new int[] {-1})));
			add(new PrintSettingData(FoldKind.Z,
				new PanelInfo(PanelType.WORD_2ICON_WORD,
					R.string.txid_media_print_main_fold,
					R.drawable.icon_setting_fold_z_r,
					R.string.txid_media_prn_setting_fold_kind_z),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_kind_z,
					new int[] {R.drawable.icon_setting_fold_z_r})));
			add(new PrintSettingData(FoldKind.HALF,
				new PanelInfo(PanelType.WORD_2ICON_WORD,
					R.string.txid_media_print_main_fold,
					R.drawable.icon_setting_fold_rb,
					R.string.txid_media_prn_setting_fold_kind_second),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_kind_second,
					new int[] {R.drawable.icon_setting_fold_rb})));
			add(new PrintSettingData(FoldKind.THIRDS_INSIDE,
				new PanelInfo(PanelType.WORD_2ICON_WORD,
					R.string.txid_media_print_main_fold,
					R.drawable.icon_setting_fold_in3_r,
					R.string.txid_media_prn_setting_fold_kind_inside_third),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_kind_inside_third,
					new int[] {R.drawable.icon_setting_fold_in3_r})));
			add(new PrintSettingData(FoldKind.THIRDS_OUTSIDE,
				new PanelInfo(PanelType.WORD_2ICON_WORD,
					R.string.txid_media_print_main_fold,
					R.drawable.icon_setting_fold_out3_r,
					R.string.txid_media_prn_setting_fold_kind_outside_third),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_kind_outside_third,
					new int[] {R.drawable.icon_setting_fold_out3_r})));
		}});

	// fold open
	@SuppressWarnings("serial")
	PrintSettingInfo FoldOpenInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_FOLD_OPEN,
		PrintSettingType.TYPE_SELECT,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		new ArrayList<PrintSettingData>() {{
			// Each fold-open choice passes two drawables in its icon array. LEFT_OR_BOTTOM, the
			// last entry, is the starting and reset value.
			add(new PrintSettingData(FoldOpen.RIGHT_OR_TOP,
				null,
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_feedback_open_right_or_top,
					new int[] {R.drawable.icon_setting_fold_t,
						R.drawable.icon_setting_fold_rb})));
			add(new PrintSettingData(FoldOpen.RIGHT_OR_BOTTOM,
				null,
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_feedback_open_right_or_bottom,
					new int[] {R.drawable.icon_setting_fold_b,
						R.drawable.icon_setting_fold_rb})));
			add(new PrintSettingData(FoldOpen.LEFT_OR_BOTTOM,
				null,
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_feedback_open_left_or_bottom,
					new int[] {R.drawable.icon_setting_fold_b,
						R.drawable.icon_setting_fold_l})));
		}});

	// fold stamp
	@SuppressWarnings("serial")
	PrintSettingInfo FoldStampInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_FOLD_STAMP,
		PrintSettingType.TYPE_SELECT,
		NO_RES_ID,
		null,
		NO_RES_ID,
		NO_RES_ID,
		new ArrayList<PrintSettingData>() {{
			// INSIDE is the starting and reset stamp position. Each stamp choice has one list
			// icon.
			add(new PrintSettingData(FoldStamp.INSIDE,
				null,
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_feedback_stamp_inside,
					new int[] {R.drawable.icon_setting_fold_01})));
			add(new PrintSettingData(FoldStamp.OUTSIDE,
				null,
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_fold_feedback_stamp_outside,
					new int[] {R.drawable.icon_setting_fold_02})));
		}});
		
	// book
	@SuppressWarnings("serial")
	PrintSettingInfo BookInfo = new PrintSettingInfo(
		PrintSettingID.SETTING_BOOK,
		PrintSettingType.TYPE_SELECT,
		R.layout.e_bt_small_08,
		PanelType.WORD_ICON_WORD,
		R.string.txid_media_prn_b_top_2_sided,
		R.drawable.icon_title_duplex_m,
		new ArrayList<PrintSettingData>() {{
			// Book reuses PrintSide values, the ONE_SIDED attribute and the same duplex capability
			// list as DuplexInfo, and covers ONE_SIDED plus the two magazine sides. Because
			// ONE_SIDED is the same attribute object in both lists, a conflict aimed at it flags
			// the entry in both settings.
			add(new PrintSettingData(PrintSide.ONE_SIDED,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_book,
					R.drawable.icon_setting_none_06,
					R.string.txid_scmn_f_unset_shinai),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_book_none,
					new int[] {-1})));
			add(new PrintSettingData(PrintSide.MAGAZINE_LEFT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_book,
					R.drawable.icon_value_bind_right,
					R.string.txid_media_prn_setting_book_left),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_book_left,
					new int[] {R.drawable.icon_value_bind_right})));
			add(new PrintSettingData(PrintSide.MAGAZINE_RIGHT,
				new PanelInfo(PanelType.WORD_ICON_WORD,
					R.string.txid_media_print_main_book,
					R.drawable.icon_value_bind_left,
					R.string.txid_media_prn_setting_book_right),
				new SelectInfo(PrintSelectType.TYPEC_WORDICON,
					R.string.txid_media_prn_setting_book_right,
					new int[] {R.drawable.icon_value_bind_left})));
		}});
	/**
	 * Live tray state keyed by PaperTray. It stays null until SelectAvailableTrayTask fetches it
	 * successfully, and each later successful fetch replaces it. The task writes it on the handler
	 * thread it runs on, and getTrayInfoMap returns it as it stands.
	 */
	private Map<PaperTray, PrintTrayInfo> mTrayInfoMap = null;
	/**
	 * The PDL type given to the constructor. updateConfliction passes it both when fetching the
	 * conflict data and when asking for the conflicts of each attribute.
	 */
	private PdlType mPdlType;
	/**
	 * Set by the constructor's single-color check. It selects the mSettings layout without
	 * ColorInfo and is exposed through getIsMono.
	 */
	private boolean mIsMono;

	/**
	 * Configures each setting with the same pattern. It reads the capability list and marks the
	 * setting invalid when the list is null. Otherwise it sets each entry's enable flag to whether
	 * the list contains that entry's attribute, picks a starting current value and marks the
	 * setting valid. An empty list, unlike null, still leaves most settings valid with every entry
	 * disabled; the fold and book blocks are the exceptions. Order matters: the manual-tray block
	 * depends on TrayInfo's validity decided above it, and mSettings is built last from mIsMono.
	 */
	public PrintSettingUiList(PdlType pdltype, PrinterCapability cap) {
		Logger.i(CNAME, "PrintSettingUiList cap pdl=" + pdltype);
		this.mPdlType = pdltype;

		// mIsMono starts false, and only the color block below can change it.
		mIsMono = false;

		// validnum is declared here but is read and counted only by the book block near the end.
		int validnum = 0;
		List<Color> colors = cap.getColorList();
		if(colors != null) {
			List<PrintSettingData> settingColors = ColorInfo.getValues();
			for(PrintSettingData d : settingColors) {
				Color c = (Color)(d.getPrintAttribute());
				// The single-color test runs once per entry, so mIsMono becomes true when the
				// capability list has exactly one element and the loop reaches the MONO entry,
				// which ColorInfo always contains. For example, a capability list of [MONO] has
				// size 1, and the MONO entry sets mIsMono, which drops ColorInfo from mSettings.
				if(colors.size() == 1) {		// color only is mono model
					if(c == Color.MONO){
						mIsMono = true;
					}
				}
				if(colors.contains(c)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// The default is chosen only after every enable flag has been set, so a choice that
			// depends on those flags sees this capability.
			PrintSettingData color = DefaultPrintSettingTable.getColorDefault(ColorInfo.getValues());
			ColorInfo.setCurrentValue(color);
			ColorInfo.setValid(true);
		} else {
			ColorInfo.setValid(false);
		}
		
		List<PrintSide> duplexes = cap.getDuplexList();
		if(duplexes != null) {
			List<PrintSettingData> settingDuplexes = DuplexInfo.getValues();
			for(PrintSettingData d : settingDuplexes) {
				PrintSide dup = (PrintSide)(d.getPrintAttribute());
				if(duplexes.contains(dup)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Duplex starts at ONE_SIDED, looked up by attribute, whatever getDuplexList
			// contained.
			PrintSettingData duplex = DuplexInfo.getPrintSettingData(PrintSide.ONE_SIDED);
			DuplexInfo.setCurrentValue(duplex);
			DuplexInfo.setValid(true);
		} else {
			DuplexInfo.setValid(false);
		}
		
		// A non-null maximum turns copies into a number setting. It has no value list; a new
		// PrintSettingData carries the count. For example, getMaxCopies() returning 999 gives a
		// range of 1 to 999 with a current value of 1.
		Integer copies = cap.getMaxCopies();
		if(copies != null) {
			PrintSettingData copy = new PrintSettingData();
			copy.setNumber(1);
			CopyInfo.setCurrentValue(copy);
			CopyInfo.setMaxNumber(copies);
			CopyInfo.setMinNumber(1);
			CopyInfo.setValid(true);
		} else {
			CopyInfo.setValid(false);
		}
		
		List<MagnificationRange> mags = cap.getMagnificationList();
		if(mags != null) {
			List<PrintSettingData> settingMagnifications = MagnificationInfo.getValues();
			for(PrintSettingData d : settingMagnifications) {
				MagnificationRange mag = (MagnificationRange)(d.getPrintAttribute());
				if(mags.contains(mag)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Magnification starts at LEAVE_SIZE_ASITIS, looked up by attribute, even when the
			// capability list holds only FITTING.
			PrintSettingData magnification = MagnificationInfo.getPrintSettingData(MagnificationRange.LEAVE_SIZE_ASITIS);
			MagnificationInfo.setCurrentValue(magnification);
			MagnificationInfo.setValid(true);
		} else {
			MagnificationInfo.setValid(false);
		}
		
		List<PrintResolution> resolutions = cap.getResolutionList();
		// String concatenation prints a null list as null, so this log shows the case where the
		// capability has no resolution data.
		Logger.i(CNAME, "PrintSettingUiList reso=" + resolutions);
		if(resolutions != null) {
			List<PrintSettingData> settingResolutions = ResolutionInfo.getValues();
			for(PrintSettingData d : settingResolutions) {
				PrintResolution reso = (PrintResolution)(d.getPrintAttribute());
				if(resolutions.contains(reso)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			PrintSettingData resolution = DefaultPrintSettingTable.getResolutionDefault(ResolutionInfo.getValues());
			ResolutionInfo.setCurrentValue(resolution);
			ResolutionInfo.setValid(true);
		} else {
			ResolutionInfo.setValid(false);
		}

		// The tray block also configures the two random-size numeric settings, so those settings
		// share TrayInfo's validity. When the tray list is null, all three become invalid.
		List<PaperTray> papertrays = cap.getTray();
		Logger.i(CNAME, "PrintSettingUiList tray=" + papertrays);
		if(papertrays != null) {
			List<PrintSettingData> settingTrays = TrayInfo.getValues();
			for(PrintSettingData d : settingTrays) {
				PaperTray tr = (PaperTray)(d.getPrintAttribute());
				if(papertrays.contains(tr)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			PrintSettingData tray = DefaultPrintSettingTable.getTrayDefault(TrayInfo.getValues());
			TrayInfo.setCurrentValue(tray);
			TrayInfo.setValid(true);

			PrintSettingData hor_value = new PrintSettingData();
			PrintSettingData ver_value = new PrintSettingData();
			// Both random sizes start at -1 on every construction. Their bounds are read from the
			// capability only here, and resetSetting keeps them.
			hor_value.setDoubleNumber(-1);
			ver_value.setDoubleNumber(-1);
			ManualTrayRandomPaperSizeHorInfo.setCurrentValue(hor_value);
			ManualTrayRandomPaperSizeHorInfo.setMaxDoubleNumber(cap.getMaxCustomHorizontal());
			ManualTrayRandomPaperSizeHorInfo.setMinDoubleNumber(cap.getMinCustomHorizontal());
			ManualTrayRandomPaperSizeVerInfo.setCurrentValue(ver_value);
			ManualTrayRandomPaperSizeVerInfo.setMaxDoubleNumber(cap.getMaxCustomVertical());
			ManualTrayRandomPaperSizeVerInfo.setMinDoubleNumber(cap.getMinCustomVertical());
			ManualTrayRandomPaperSizeHorInfo.setValid(true);
			ManualTrayRandomPaperSizeVerInfo.setValid(true);
		} else {
			TrayInfo.setValid(false);
			ManualTrayRandomPaperSizeHorInfo.setValid(false);
			ManualTrayRandomPaperSizeVerInfo.setValid(false);
		}

		// This block runs after the tray block so that it sees the validity just decided. When
		// TrayInfo is invalid, the R-or-R, regular size and paper kind sub-settings are left
		// unconfigured by the constructor.
		if (TrayInfo.getValid() == true) {
			List<PrintSettingData> settingTrayRoRs = ManualTrayRorRInfo.getValues();
			for(PrintSettingData d : settingTrayRoRs) {
				d.setIsEnable(true);
			}
			PrintSettingData trayror = ManualTrayRorRInfo.getPrintSettingData(TraySelectRorR.REGULAR);
			ManualTrayRorRInfo.setCurrentValue(trayror);
			ManualTrayRorRInfo.setValid(true);

			// A null size list invalidates only the regular paper size sub-setting, not the tray
			// setting.
			List<PaperSize> papersizes = cap.getPaperSizes();
			if(papersizes != null) {
				List<PrintSettingData> settingPapers = ManualTrayRegularPaperSizeInfo.getValues();
				for(PrintSettingData d : settingPapers) {
					PaperSize ps = (PaperSize)(d.getPrintAttribute());
					if(papersizes.contains(ps)) {
						d.setIsEnable(true);
					} else {
						d.setIsEnable(false);
					}
				}
				// As with the other table-driven defaults, the default size is picked after the
				// flags are set.
				PrintSettingData paperSize =
					DefaultPrintSettingTable.getPaperSizeDefault(ManualTrayRegularPaperSizeInfo.getValues());
				ManualTrayRegularPaperSizeInfo.setCurrentValue(paperSize);
				ManualTrayRegularPaperSizeInfo.setValid(true);
			} else {
				ManualTrayRegularPaperSizeInfo.setValid(false);
			}

			// Follows the same pattern for paper kinds; updatePaperKindList repeats it later with
			// another capability.
			List<PaperKind> paperkinds = cap.getPaperKinds();
			if(paperkinds != null) {
				List<PrintSettingData> settingKind = ManualTrayPaperKindInfo.getValues();
				for(PrintSettingData d : settingKind) {
					PaperKind pk = (PaperKind)(d.getPrintAttribute());
					if(paperkinds.contains(pk)) {
						d.setIsEnable(true);
					} else {
						d.setIsEnable(false);
					}
				}
				PrintSettingData paperKind =
					DefaultPrintSettingTable.getPaperKindDefault(ManualTrayPaperKindInfo.getValues());
				ManualTrayPaperKindInfo.setCurrentValue(paperKind);
				ManualTrayPaperKindInfo.setValid(true);
			} else {
				ManualTrayPaperKindInfo.setValid(false);
			}
		}

		// Combine, combine order and combine line each have their own capability list and
		// validity. So order or line can be valid while CombineInfo is not, and the reverse.
		List<Combine> combines = cap.getCombineList();
		Logger.i(CNAME, "PrintSettingUiList com=" + combines);
		if(combines != null) {
			List<PrintSettingData> settingCombines = CombineInfo.getValues();
			for(PrintSettingData d : settingCombines) {
				Combine com = (Combine)(d.getPrintAttribute());
				if(combines.contains(com)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Combine starts at NONE and does not take the capability's first enabled mode.
			PrintSettingData combine = CombineInfo.getPrintSettingData(Combine.NONE);
			CombineInfo.setCurrentValue(combine);
			CombineInfo.setValid(true);
		} else {
			CombineInfo.setValid(false);
		}

		List<CombineOrderList> combineorders = cap.getCombineOrderListList();
		Logger.i(CNAME, "PrintSettingUiList comorder=" + combineorders);
		if(combineorders != null) {
			List<PrintSettingData> settingCombineOrders = CombineOrderInfo.getValues();
			for(PrintSettingData d : settingCombineOrders) {
				CombineOrderList comorder = (CombineOrderList)(d.getPrintAttribute());
				if(combineorders.contains(comorder)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Order starts at TORIGHT_TOBOTTOM, looked up by attribute.
			PrintSettingData combineorder = CombineOrderInfo.getPrintSettingData(CombineOrderList.TORIGHT_TOBOTTOM);
			CombineOrderInfo.setCurrentValue(combineorder);
			CombineOrderInfo.setValid(true);
		} else {
			CombineOrderInfo.setValid(false);
		}

		List<CombineLine> combinelines = cap.getCombineLineList();
		Logger.i(CNAME, "PrintSettingUiList comline=" + combinelines);
		if(combinelines != null) {
			List<PrintSettingData> settingCombineLines = CombineLineInfo.getValues();
			for(PrintSettingData d : settingCombineLines) {
				CombineLine comline = (CombineLine)(d.getPrintAttribute());
				if(combinelines.contains(comline)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Line starts at OFF, looked up by attribute.
			PrintSettingData combineline = CombineLineInfo.getPrintSettingData(CombineLine.OFF);
			CombineLineInfo.setCurrentValue(combineline);
			CombineLineInfo.setValid(true);
		} else {
			CombineLineInfo.setValid(false);
		}

		List<SheetCollate> collates = cap.getSheetCollateList();
		if(collates != null) {
			Logger.i(CNAME, "collates");
			List<PrintSettingData> settingCollates = CollateInfo.getValues();
			for(PrintSettingData d : settingCollates) {
				SheetCollate col = (SheetCollate)(d.getPrintAttribute());
				if(collates.contains(col)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Collate is the one finishing setting whose starting value comes from the default
			// table rather than a fixed attribute.
			PrintSettingData collate = DefaultPrintSettingTable.getSheetCollateDefault(CollateInfo.getValues());
			CollateInfo.setCurrentValue(collate);
			CollateInfo.setValid(true);
		} else {
			CollateInfo.setValid(false);
			Logger.i(CNAME, "collates false");
		}

		List<Punch> punches = cap.getPunchList();
		if(punches != null) {
			Logger.i(CNAME, "punch");
			List<PrintSettingData> settingPunches = PunchInfo.getValues();
			for(PrintSettingData d : settingPunches) {
				Punch pu = (Punch)(d.getPrintAttribute());
				if(punches.contains(pu)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Punch starts at NONE, looked up by attribute.
			PrintSettingData punch = PunchInfo.getPrintSettingData(Punch.NONE);
			PunchInfo.setCurrentValue(punch);
			PunchInfo.setValid(true);
		} else {
			PunchInfo.setValid(false);
			Logger.i(CNAME, "punch false");
		}

		List<Staple> staples = cap.getStapleList();
		if(staples != null) {
			List<PrintSettingData> settingStaples = StapleInfo.getValues();
			for(PrintSettingData d : settingStaples) {
				Staple st = (Staple)(d.getPrintAttribute());
				if(staples.contains(st)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Staple starts at NONE, looked up by attribute.
			PrintSettingData staple = StapleInfo.getPrintSettingData(Staple.NONE);
			StapleInfo.setCurrentValue(staple);
			StapleInfo.setValid(true);
		} else {
			StapleInfo.setValid(false);
		}

		// The capability reports folding as combined Fold values. Each one is split by
		// FoldConvertion into kind, open and stamp parts, and a part is collected only when its
		// conversion is non-null. The lists may repeat a value, which does not affect the contains
		// checks below. When getFoldList returns null, all three lists stay empty.
		List<Fold> folds = cap.getFoldList();
		List<FoldKind> foldKinds = new ArrayList<FoldKind>();
		List<FoldOpen> foldOpens = new ArrayList<FoldOpen>();
		List<FoldStamp> foldStamps = new ArrayList<FoldStamp>();
		if(folds != null) {
			for(Fold fold : folds) {
				if(FoldConvertion.getFoldKind(fold) != null)
					foldKinds.add(FoldConvertion.getFoldKind(fold));
				if(FoldConvertion.getFoldOpen(fold) != null)
					foldOpens.add(FoldConvertion.getFoldOpen(fold));
				if(FoldConvertion.getFoldStamp(fold) != null)
					foldStamps.add(FoldConvertion.getFoldStamp(fold));				
			}
		}
		// fold kind
		if(!foldKinds.isEmpty()) {
			// Unlike the other settings, each fold part is invalid on an empty list as well as on
			// null. The lists are always created, so emptiness is the only sign that a part is
			// absent.
			List<PrintSettingData> settingFoldKinds = FoldKindInfo.getValues();
			for(PrintSettingData d : settingFoldKinds) {
				FoldKind fk = (FoldKind)(d.getPrintAttribute());
				// Each kind's value is logged as it is checked against the collected kinds.
				Logger.i(CNAME, "foldKind:" + fk.getValue());
				if(foldKinds.contains(fk)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Fold kind starts at NONE whether or not the capability listed it.
			PrintSettingData foldKind = FoldKindInfo.getPrintSettingData(FoldKind.NONE);
			FoldKindInfo.setCurrentValue(foldKind);
			FoldKindInfo.setValid(true);
		}else {
			FoldKindInfo.setValid(false);			
		}
		// fold open
		if(!foldOpens.isEmpty()) {
			List<PrintSettingData> settingFoldOpens = FoldOpenInfo.getValues();
			for(PrintSettingData d : settingFoldOpens) {
				FoldOpen fo = (FoldOpen)(d.getPrintAttribute());
				Logger.i(CNAME, "foldOpen:" + fo.getValue());
				if(foldOpens.contains(fo)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Fold open starts at LEFT_OR_BOTTOM, looked up by attribute.
			PrintSettingData foldOpen = FoldOpenInfo.getPrintSettingData(FoldOpen.LEFT_OR_BOTTOM);
			FoldOpenInfo.setCurrentValue(foldOpen);
			FoldOpenInfo.setValid(true);
		}else {
			FoldOpenInfo.setValid(false);			
		}
		// fold stamp
		if(!foldStamps.isEmpty()) {
			List<PrintSettingData> settingFoldStamps = FoldStampInfo.getValues();
			for(PrintSettingData d : settingFoldStamps) {
				FoldStamp fs = (FoldStamp)(d.getPrintAttribute());
				Logger.i(CNAME, "foldStamps:" + fs.getValue());
				if(foldStamps.contains(fs)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			// Fold stamp starts at INSIDE, looked up by attribute.
			PrintSettingData foldStamp = FoldStampInfo.getPrintSettingData(FoldStamp.INSIDE);
			FoldStampInfo.setCurrentValue(foldStamp);
			FoldStampInfo.setValid(true);
		}else {
			FoldStampInfo.setValid(false);			
		}


		// Book is valid only when more than one of its entries is enabled. With getDuplexList
		// [ONE_SIDED, TOP_TO_TOP], only ONE_SIDED matches, validnum is 1 and BookInfo becomes
		// invalid. With [ONE_SIDED, MAGAZINE_LEFT], validnum is 2 and BookInfo starts at
		// ONE_SIDED.
		validnum=0;
		// Reads the duplex list a second time, the same capability call the duplex block used.
		List<PrintSide> books = cap.getDuplexList();
		if (books != null) {
			List<PrintSettingData> settingBooks = BookInfo.getValues();
			for(PrintSettingData d : settingBooks) {
				PrintSide bok = (PrintSide)(d.getPrintAttribute());
				if(books.contains(bok)) {
					d.setIsEnable(true);
					validnum++;
				} else {
					d.setIsEnable(false);
				}
			}
			if (validnum > 1) {
				PrintSettingData book = BookInfo.getPrintSettingData(PrintSide.ONE_SIDED);
				BookInfo.setCurrentValue(book);
				BookInfo.setValid(true);
			} else {
				BookInfo.setValid(false);
		}
		} else {
			BookInfo.setValid(false);
		}

		
// color,mag,copy,resolution,tray,duplex,combine,sort,staple,punch,fold,book		
		if(!mIsMono){
			// This is the color layout. Array positions are what getPrintSettingInfo(int) indexes,
			// so reordering it changes which setting a given position returns.
			mSettings =new PrintSettingInfo[] {
				ColorInfo,
				MagnificationInfo,
				CopyInfo,
				ResolutionInfo,
				TrayInfo,
				DuplexInfo,
				CombineInfo,
				CollateInfo,
				StapleInfo,
				PunchInfo,
				FoldKindInfo,
				BookInfo,
			};
		}else{
			// The mono layout drops ColorInfo, leads with resolution and places duplex before
			// tray. Color stays reachable by ID through the fallback chain.
			mSettings = new PrintSettingInfo[] {
				ResolutionInfo,
				MagnificationInfo,
				CopyInfo,
				DuplexInfo,
				TrayInfo,
				CombineInfo,
				CollateInfo,
				StapleInfo,
				PunchInfo,
				FoldKindInfo,
				BookInfo,
			};
		}
	}

	/**
	 * Returns the array itself, so a caller that writes into it changes what every other method
	 * here iterates.
	 */
	public PrintSettingInfo[] getPrintSettingList() {
		return mSettings;
	}

	/**
	 * Indexes straight into mSettings, so an index past the end throws
	 * ArrayIndexOutOfBoundsException. The same index names different settings on mono and color
	 * devices: index 0 is ColorInfo in the color layout and ResolutionInfo in the mono layout.
	 */
	public PrintSettingInfo getPrintSettingInfo(int pos) {
		return mSettings[pos];
	}

	/**
	 * Searches mSettings first and then a fixed chain covering every setting field, so
	 * sub-settings, and ColorInfo on mono devices, are still found. IDs are compared with ==. The
	 * method logs an error and returns null only for an ID that neither step matches.
	 */
	public PrintSettingInfo getPrintSettingInfo(
		PrintSettingID id)
	{
		for(PrintSettingInfo info : mSettings) {
			if(info.getID() == id) {
				return info;
			}
		}
		// Reached only when the ID is not in mSettings. For IDs already in the array, the matching
		// branch would return the same object.
		if (id == PrintSettingID.SETTING_COLOR) {
			return ColorInfo;
		} else 	if (id == PrintSettingID.SETTING_DUPLEX) {
			return DuplexInfo;
		} else 	if (id == PrintSettingID.SETTING_COPY) {
			return CopyInfo;
		} else 	if (id == PrintSettingID.SETTING_MAGNIFICATION) {
			return MagnificationInfo;
		} else 	if (id == PrintSettingID.SETTING_RESOLUTION) {
			return ResolutionInfo;
		} else 	if (id == PrintSettingID.SETTING_TRAY) {
			return TrayInfo;
		} else 	if (id == PrintSettingID.SETTING_TRAY_SELECT_R_OR_R) {
			return ManualTrayRorRInfo;
		} else 	if (id == PrintSettingID.SETTING_TRAYREGULARSIZE) {
			return ManualTrayRegularPaperSizeInfo;
		} else 	if (id == PrintSettingID.SETTING_TRAYKIND) {
			return ManualTrayPaperKindInfo;
		} else 	if (id == PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR) {
			return ManualTrayRandomPaperSizeHorInfo;
		} else 	if (id == PrintSettingID.SETTING_TRAYRANDOMSIZE_VER) {
			return ManualTrayRandomPaperSizeVerInfo;
		} else if (id == PrintSettingID.SETTING_COMBINE) {
			return CombineInfo;
		} else if (id == PrintSettingID.SETTING_COMBINEORDER) {
			return CombineOrderInfo;
		} else if (id == PrintSettingID.SETTING_COMBINELINE) {
			return CombineLineInfo;
		} else if (id == PrintSettingID.SETTING_SORT) {
			return CollateInfo;
		} else if (id == PrintSettingID.SETTING_PUNCH) {
			return PunchInfo;
		} else if (id == PrintSettingID.SETTING_STAPLE) {
			return StapleInfo;
		} else if (id == PrintSettingID.SETTING_BOOK) {
			return BookInfo;
		} else if (id == PrintSettingID.SETTING_CUTSIZE) {
			return CutSizeaperSizeInfo;
		}else if (id == PrintSettingID.SETTING_FOLD_KIND) {
			return FoldKindInfo;
		}else if (id == PrintSettingID.SETTING_FOLD_OPEN) {
			return FoldOpenInfo;
		}else if (id == PrintSettingID.SETTING_FOLD_STAMP) {
			return FoldStampInfo;
		}else {
			Logger.e(CNAME, "not exist printsetting!");
		}
		return null;
	}

	/**
	 * Returns null until SelectAvailableTrayTask has completed a successful fetch at least once.
	 */
	public Map<PaperTray, PrintTrayInfo> getTrayInfoMap() {
		return mTrayInfoMap;
	}

	/**
	 * Restores the constructor's starting values, touching only settings that are valid. Enable
	 * flags, auth flags, conflict flags and numeric bounds are left as they are. Copies get a new
	 * PrintSettingData holding 1.
	 */
	public void resetSetting() {
		if(ColorInfo.getValid()) {
			PrintSettingData color = DefaultPrintSettingTable.getColorDefault(ColorInfo.getValues());
			ColorInfo.setCurrentValue(color);
		}

		if(DuplexInfo.getValid()) {
			PrintSettingData duplex = DuplexInfo.getPrintSettingData(PrintSide.ONE_SIDED);
			DuplexInfo.setCurrentValue(duplex);
		}

		if(CopyInfo.getValid()) {
			PrintSettingData copy = new PrintSettingData();
			copy.setNumber(1);
			CopyInfo.setCurrentValue(copy);
		}

		if(ResolutionInfo.getValid()) {
			PrintSettingData resolution = DefaultPrintSettingTable.getResolutionDefault(ResolutionInfo.getValues());
			ResolutionInfo.setCurrentValue(resolution);
		}

		if(MagnificationInfo.getValid()) {
			PrintSettingData magnification = MagnificationInfo.getPrintSettingData(MagnificationRange.LEAVE_SIZE_ASITIS);
			MagnificationInfo.setCurrentValue(magnification);
		}

		// Combine order and line are reset under CombineInfo's validity rather than their own.
		// Each is looked up by attribute.
		if (CombineInfo.getValid()) {
			PrintSettingData combine = CombineInfo.getPrintSettingData(Combine.NONE);
			CombineInfo.setCurrentValue(combine);
			PrintSettingData combineorder = CombineOrderInfo.getPrintSettingData(CombineOrderList.TORIGHT_TOBOTTOM);
			CombineOrderInfo.setCurrentValue(combineorder);
			PrintSettingData combineline = CombineLineInfo.getPrintSettingData(CombineLine.OFF);
			CombineLineInfo.setCurrentValue(combineline);
		}

		if (CollateInfo.getValid()) {
			PrintSettingData collate = DefaultPrintSettingTable.getSheetCollateDefault(CollateInfo.getValues());
			CollateInfo.setCurrentValue(collate);
		}

		if (StapleInfo.getValid()) {
			PrintSettingData staple = StapleInfo.getPrintSettingData(Staple.NONE);
			StapleInfo.setCurrentValue(staple);
		}
		
		if (FoldKindInfo.getValid()) {
			PrintSettingData kind = FoldKindInfo.getPrintSettingData(FoldKind.NONE);
			FoldKindInfo.setCurrentValue(kind);
		}

		if (FoldOpenInfo.getValid()) {
			PrintSettingData open = FoldOpenInfo.getPrintSettingData(FoldOpen.LEFT_OR_BOTTOM);
			FoldOpenInfo.setCurrentValue(open);
		}

		if (FoldStampInfo.getValid()) {
			PrintSettingData stamp = FoldStampInfo.getPrintSettingData(FoldStamp.INSIDE);
			FoldStampInfo.setCurrentValue(stamp);
		}

		if (PunchInfo.getValid()) {
			PrintSettingData punch = PunchInfo.getPrintSettingData(Punch.NONE);
			PunchInfo.setCurrentValue(punch);
		}

		if (BookInfo.getValid()) {
			PrintSettingData book = BookInfo.getPrintSettingData(PrintSide.ONE_SIDED);
			BookInfo.setCurrentValue(book);
		}

		// The tray branch also resets the R-or-R choice, regular paper size and paper kind without
		// checking their own validity. The random sizes return to -1 and keep their bounds.
		if (TrayInfo.getValid()) {
			PrintSettingData tray = DefaultPrintSettingTable.getTrayDefault(TrayInfo.getValues());
			TrayInfo.setCurrentValue(tray);
			if (TrayInfo.getValid() == true) {
				PrintSettingData trayror = ManualTrayRorRInfo.getPrintSettingData(TraySelectRorR.REGULAR);
				ManualTrayRorRInfo.setCurrentValue(trayror);

				PrintSettingData paperSize =
					DefaultPrintSettingTable.getPaperSizeDefault(ManualTrayRegularPaperSizeInfo.getValues());
				ManualTrayRegularPaperSizeInfo.setCurrentValue(paperSize);

				PrintSettingData paperKind =
					DefaultPrintSettingTable.getPaperKindDefault(ManualTrayPaperKindInfo.getValues());
				ManualTrayPaperKindInfo.setCurrentValue(paperKind);

				PrintSettingData hor_value = new PrintSettingData();
				PrintSettingData ver_value = new PrintSettingData();
				hor_value.setDoubleNumber(-1);
				ver_value.setDoubleNumber(-1);
				ManualTrayRandomPaperSizeHorInfo.setCurrentValue(hor_value);
				ManualTrayRandomPaperSizeVerInfo.setCurrentValue(ver_value);
			}
		}
		
		// Cut size is cleared unconditionally rather than set to a default.
		CutSizeaperSizeInfo.clearCurrentValue();
	}

	/**
	 * Applies the app manager's color permissions to the two color entries through auth flags,
	 * which are kept apart from the capability enable flags. It then moves a current COLOR value
	 * to MONO when full color is not permitted. Nothing happens when ColorInfo is invalid. For
	 * example, with full color denied, mono allowed and COLOR current, COLOR is flagged off, MONO
	 * is flagged on and the current value becomes MONO.
	 */
	public void updateAuth() {
		if(ColorInfo.getValid()) {
			AuthPrinterColorPermission authColorPermission = MediaAppApplication.getIns().getAppManFacade().getPrinterColorPermissionSet();
			// color permission
			PrintSettingData cdata = ColorInfo.getPrintSettingData(Color.COLOR);
			if(authColorPermission.getFullColorPermission()){
				Logger.i(CNAME,"Color setIsEnableAuth true");
				cdata.setIsEnableAuth(true);
			}else{
				Logger.i(CNAME,"Color setIsEnableAuth false");
				cdata.setIsEnableAuth(false);
			}
			// monochromatic permission
			PrintSettingData mdata = ColorInfo.getPrintSettingData(Color.MONO);
			if(authColorPermission.getMonoPermission()){
				Logger.i(CNAME,"Mono setIsEnableAuth true");
				mdata.setIsEnableAuth(true);
			}else{
				Logger.i(CNAME,"Mono setIsEnableAuth false");
				mdata.setIsEnableAuth(false);
			}
			// fall back to mono when color is not permitted
			PrintSettingData curValue = ColorInfo.getCurrentValue();
			// The fallback target is the MONO entry, looked up by attribute.
			if(cdata.getIsEnableAuth()==false && curValue.getPrintAttribute() == Color.COLOR ){
				ColorInfo.setCurrentValue(ColorInfo.getPrintSettingData(Color.MONO));
			}
		}
	}

	/**
	 * Undoes updateAuth: both color entries regain auth. Whenever the COLOR entry exists, the
	 * current value is set to COLOR, replacing whatever was current. Returns early when ColorInfo
	 * is null or invalid.
	 */
	public void resetAuth() {
		if(ColorInfo==null)return ;
		// color permission
		if(ColorInfo.getValid()==false)return ;
		PrintSettingData cdata = ColorInfo.getPrintSettingData(Color.COLOR);
		if(cdata!=null){
			cdata.setIsEnableAuth(true);
			ColorInfo.setCurrentValue(ColorInfo.getPrintSettingData(Color.COLOR));
		}

		// monochromatic permission
		PrintSettingData mdata = ColorInfo.getPrintSettingData(Color.MONO);
		if(mdata!=null){
			mdata.setIsEnableAuth(true);
		}
	}

	/**
	 * Recomputes conflict flags from scratch. It clears every setting in mSettings first, so flags
	 * left by an earlier selection do not linger. Then, for each checked setting, it asks the
	 * conflict data for the PDL type which attributes clash with the current value and marks them.
	 * Sub-settings outside mSettings are neither checked nor marked.
	 */
	public void updateConfliction() {
		Logger.i(CNAME, "updateConfliction");
		
		this.resetConfliction();
		
		PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
		ConflictionDataHolder conf_data = pf.getConflictionData(mPdlType);
		
		// CopyInfo has no value list, so the check that follows skips it.
		for(PrintSettingInfo i : mSettings) {
			// 有効な項目のみ処理する
			if(i == null || !i.getValid() || i.getValues() == null || i.getCurrentValue() == null){continue;}
			
			PrintAttribute attr = i.getCurrentValue().getPrintAttribute();
			// Fold kind is checked as a single Fold built by FoldConvertion.convertFold from the
			// current kind, open and stamp, rather than as the kind alone. The open or stamp part
			// is passed as null when its current value or attribute is null.
			if (attr instanceof FoldKind) {
				PrintSettingData dk = getPrintSettingInfo(PrintSettingID.SETTING_FOLD_KIND).getCurrentValue();
				PrintSettingData dop = getPrintSettingInfo(PrintSettingID.SETTING_FOLD_OPEN).getCurrentValue();
				PrintSettingData ds = getPrintSettingInfo(PrintSettingID.SETTING_FOLD_STAMP).getCurrentValue();
				
				FoldKind k = dk.getPrintAttribute() == null ? null : (FoldKind)dk.getPrintAttribute();
				FoldOpen op = dop == null || dop.getPrintAttribute() == null ? null : (FoldOpen)dop.getPrintAttribute();
				FoldStamp s = ds == null || ds.getPrintAttribute() == null ? null: (FoldStamp)ds.getPrintAttribute();
				
				attr = FoldConvertion.convertFold(k, op, s);
			}
			// Every attribute returned is flagged wherever it appears in mSettings.
			List<PrintAttribute> conf_attr_list = conf_data.getConflictAttr(attr, mPdlType);
			for(PrintAttribute conf_attr : conf_attr_list) {
				Logger.i(CNAME, "confliction! setting:" + attr + " conf_setting:" + conf_attr);
				this.setConflictionOn(conf_attr);
			}
		}
	}

	/**
	 * Flags by identity: any entry in mSettings whose attribute is the same object as attr is
	 * marked. An attribute that sits in two settings, such as PrintSide.ONE_SIDED in duplex and
	 * book, is marked in both. A Fold attribute also marks the FoldKind entry it converts to,
	 * because the fold kind entries hold FoldKind values, not Fold values.
	 */
	private void setConflictionOn(PrintAttribute attr){
		for(PrintSettingInfo i : mSettings) {
			if(i == null || i.getValues() == null){continue;}
			for(PrintSettingData d : i.getValues()){
				if(attr == d.getPrintAttribute()){
					d.setIsEnableConfliction(false);
				}
				if(attr instanceof Fold
					&& d.getPrintAttribute() instanceof FoldKind
					&& FoldConvertion.getFoldKind((Fold)attr) == (FoldKind)d.getPrintAttribute()) {
					d.setIsEnableConfliction(false);
				}
			}
		}
	}

	/**
	 * Delegates to each setting's own reset, skipping null slots.
	 */
	private void resetConfliction(){
		for(PrintSettingInfo i : mSettings) {
			if(i == null){continue;}
			i.resetConfliction();
		}
	}

	/**
	 * Logs the current value and each entry's conflict flag for every setting in mSettings that
	 * has a value list. Copies have none and are skipped. Combine order and line, which sit
	 * outside mSettings, are logged when the combine entry is reached and both have current
	 * values.
	 */
	public void logAll(){
		for(PrintSettingInfo i : this.getPrintSettingList()){
			if(i == null || i.getValues() == null){ continue;}
			if(i.getCurrentValue()!= null){
				Logger.i(CNAME, "currentdata:" +i.getCurrentValue().getPrintAttribute());
			}
			for(PrintSettingData d : i.getValues()){
				Logger.i(CNAME, "data:" + d.getPrintAttribute() + " mIsEnabledConfliction:" + d.getIsEnableConfliction());
			}
			if (i.getID() == PrintSettingID.SETTING_COMBINE && CombineOrderInfo.getCurrentValue()!= null &&
				CombineLineInfo.getCurrentValue()!= null) {
				Logger.i(CNAME, "currentdata:" +CombineOrderInfo.getCurrentValue().getPrintAttribute());
				Logger.i(CNAME, "currentdata:" +CombineLineInfo.getCurrentValue().getPrintAttribute());
			}
		}
	}

	/**
	 * Returns at once; the check runs later as SelectAvailableTrayTask on the CORE handler.
	 * Callers cannot assume the tray has changed when this call returns.
	 */
	public void selectAvailableTray() {
		Logger.d(CNAME, "selectAvailableTray");
		MediaAppApplication.getIns().getSystemFacade()
			.putFunction(HandlerID.CORE, new SelectAvailableTrayTask());
	}
	
	/**
	 * An inner class so that it can assign mTrayInfoMap on the enclosing list.
	 */
	private class SelectAvailableTrayTask implements Runnable {

		@Override
		public void run() 
		{
			Logger.d(CNAME, "GetTrayInfoTask run");
			MediaAppApplication app = MediaAppApplication.getIns();
			// Reads the tray setting from the application's printer rather than from this list's
			// TrayInfo. The change therefore lands on whatever setting the printer returns. The
			// task ends when that lookup gives null.
			final PrintSettingInfo trayInfo = app.getPrinter().getCurrentSettingInfo(PrintSettingID.SETTING_TRAY);
			if (trayInfo == null) {
				Logger.i(CNAME, "trayInfo is null");
				return;
			}
			
			// Only an AUTO selection is ever replaced; an explicit tray choice is left alone.
			if (trayInfo.getCurrentValue().getPrintAttribute() != PaperTray.AUTO) {
				Logger.w(CNAME, "GetTrayInfoTask skip: selected tray is not AUTO");
				return;
			}
			
			// A failure of any kind is passed to the main activity when one exists and ends the
			// task, leaving mTrayInfoMap as it was before. The three catch blocks do the same
			// thing.
			try {
				mTrayInfoMap = app.getPrintFacade().getCurrentTrayInfoMap();
			} catch (IOException e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
				return;
			} catch (InvalidResponseException e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
				return;
			} catch (Exception e) {
				if (MediaAppApplication.getIns().getMainActivity() != null) {
					MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
				}
				return;
			}

			// AUTO stays selected while some regular tray can still be switched to
			for (@SuppressWarnings("rawtypes") Map.Entry entry: mTrayInfoMap.entrySet()) {
				// Keys are compared by identity with the two trays excluded from this check. An
				// empty map, or one in which every other tray reports switching forbidden, falls
				// through to the fallback choice. For example, a map with only AUTO, TRAY1
				// forbidden, TRAY2 forbidden and MANUAL reaches the fallback.
				if ((PaperTray)entry.getKey() == PaperTray.AUTO ||
					(PaperTray)entry.getKey() == PaperTray.MANUAL	) { continue; }
				PrintTrayInfo trayinfo = (PrintTrayInfo) entry.getValue();
				if (trayinfo.getSwitchForbidden()) { continue; }
				Logger.d(CNAME, "autoTrayAvailable");
				return;
			}

			// The fallback takes the first tray in TrayResource.getTrayPriority order whose entry
			// is enabled by the capability and not flagged by conflicts. The inner break stops at
			// the matching entry, and the outer break stops at the first tray found.
			List<PrintSettingData> trayDataList = trayInfo.getValues();
			PrintSettingData newSelected = null;
			for (PaperTray tray : TrayResource.getTrayPriority()) {
				for (PrintSettingData trayData : trayDataList) {
					if (trayData.getPrintAttribute() == tray &&
						trayData.getIsEnable() &&
						trayData.getIsEnableConfliction()) {
						newSelected = trayData;
						break;
					}
				}
				if (newSelected != null) { break; }
			}
			// When every tray in the priority list is disabled or conflicted, the task logs an
			// error and AUTO stays selected.
			if (newSelected == null) {
				Logger.e(CNAME, "change default tray fail: all trays unusable");
				return;
			}

			Logger.i(CNAME, "change default tray: AUTO -> " + newSelected.getPrintAttribute());
			// Only the current value changes; the enable and conflict flags of the tray list are
			// untouched.
			trayInfo.setCurrentValue(newSelected);
		}
	}

	/**
	 * Re-flags the paper kinds from a new capability and resets the current kind to the table
	 * default. It does not apply the TrayInfo validity check that the constructor uses. A null
	 * kind list makes only the paper kind setting invalid.
	 */
	public void updatePaperKindList(PrinterCapability cap) {
		List<PaperKind> paperkinds = cap.getPaperKinds();
		if (paperkinds != null) {
			List<PrintSettingData> settingKind = ManualTrayPaperKindInfo.getValues();
			for(PrintSettingData d : settingKind) {
				PaperKind pk = (PaperKind)(d.getPrintAttribute());
				if(paperkinds.contains(pk)) {
					d.setIsEnable(true);
				} else {
					d.setIsEnable(false);
				}
			}
			PrintSettingData paperKind =
				DefaultPrintSettingTable.getPaperKindDefault(ManualTrayPaperKindInfo.getValues());
			ManualTrayPaperKindInfo.setCurrentValue(paperKind);
			ManualTrayPaperKindInfo.setValid(true);
		} else {
			ManualTrayPaperKindInfo.setValid(false);
		}
	}

	/**
	 * Set only in the constructor, so the value never changes after construction.
	 */
	public boolean getIsMono() {
		return this.mIsMono;
	}
	
}
