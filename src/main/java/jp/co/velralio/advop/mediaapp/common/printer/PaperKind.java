package jp.co.velralio.advop.mediaapp.common.printer;

import java.util.HashSet;
import java.util.Set;

import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;

/**
 * Paper kind ("paperKind" attribute) named by the print settings, the trays and the capability.
 * Each constant carries the string the device uses for it. NORMAL_RECYCLE is the app's own default
 * kind; it is never sent to the device.
 */
public enum PaperKind implements PrintAttribute {
	NORMAL_RECYCLE("normal_recycle"),
	BACK_COPIED_PAPER("back_copied_paper"),
	BLUE("blue"),
	BOND_PAPER("bond_paper"),
	CARDSTOCK("cardstock"),
	COATED_PAPER("coated_paper"),
	COATED_PAPER_2("coated_paper_2"),
	COATED_PAPER_3("coated_paper_3"),
	COATED_PAPER_CAD("coated_paper_cad"),
	COATED_PAPER_GLOSSY("coated_paper_glossy"),
	COATED_PAPER_GLOSSY_THICK_PAPER("coated_paper_glossy_thick_paper"),
	COATED_PAPER_HIGH_GLOSSY("coated_paper_high_glossy"),
	COATED_PAPER_MATTED("coated_paper_matted"),
	COATED_PAPER_MATTED_THICK_PAPER("coated_paper_matted_thick_paper"),
	COLOR_PAPER("color_paper"),
	COLOR_PAPER_2("color_paper_2"),
	CUSTOM_1("custom_1"),
	CUSTOM_2("custom_2"),
	CUSTOM_3("custom_3"),
	CUSTOM_4("custom_4"),
	CUSTOM_5("custom_5"),
	CUSTOM_6("custom_6"),
	CUSTOM_7("custom_7"),
	CUSTOM_8("custom_8"),
	CUSTOM_9("custom_9"),
	CUSTOM_10("custom_10"),
	CUSTOM_11("custom_11"),
	CUSTOM_12("custom_12"),
	CUSTOM_13("custom_13"),
	CUSTOM_14("custom_14"),
	CUSTOM_15("custom_15"),
	CUSTOM_16("custom_16"),
	CUSTOM_17("custom_17"),
	CUSTOM_18("custom_18"),
	CUSTOM_19("custom_19"),
	CUSTOM_20("custom_20"),
	CUSTOM_21("custom_21"),
	CUSTOM_22("custom_22"),
	CUSTOM_23("custom_23"),
	CUSTOM_24("custom_24"),
	CUSTOM_25("custom_25"),
	CUSTOM_26("custom_26"),
	CUSTOM_27("custom_27"),
	CUSTOM_28("custom_28"),
	CUSTOM_29("custom_29"),
	CUSTOM_30("custom_30"),
	CUSTOM_31("custom_31"),
	CUSTOM_32("custom_32"),
	CUSTOM_33("custom_33"),
	CUSTOM_34("custom_34"),
	CUSTOM_35("custom_35"),
	CUSTOM_36("custom_36"),
	CUSTOM_37("custom_37"),
	CUSTOM_38("custom_38"),
	CUSTOM_39("custom_39"),
	CUSTOM_40("custom_40"),
	CUSTOM_41("custom_41"),
	CUSTOM_42("custom_42"),
	CUSTOM_43("custom_43"),
	CUSTOM_44("custom_44"),
	CUSTOM_45("custom_45"),
	CUSTOM_46("custom_46"),
	CUSTOM_47("custom_47"),
	CUSTOM_48("custom_48"),
	CUSTOM_49("custom_49"),
	CUSTOM_50("custom_50"),
	CUSTOM_51("custom_51"),
	CUSTOM_52("custom_52"),
	CUSTOM_53("custom_53"),
	CUSTOM_54("custom_54"),
	CUSTOM_55("custom_55"),
	CUSTOM_56("custom_56"),
	CUSTOM_57("custom_57"),
	CUSTOM_58("custom_58"),
	CUSTOM_59("custom_59"),
	CUSTOM_60("custom_60"),
	CUSTOM_61("custom_61"),
	CUSTOM_62("custom_62"),
	CUSTOM_63("custom_63"),
	CUSTOM_64("custom_64"),
	CUSTOM_65("custom_65"),
	CUSTOM_66("custom_66"),
	CUSTOM_67("custom_67"),
	CUSTOM_68("custom_68"),
	CUSTOM_69("custom_69"),
	CUSTOM_70("custom_70"),
	CUSTOM_71("custom_71"),
	CUSTOM_72("custom_72"),
	CUSTOM_73("custom_73"),
	CUSTOM_74("custom_74"),
	CUSTOM_75("custom_75"),
	CUSTOM_76("custom_76"),
	CUSTOM_77("custom_77"),
	CUSTOM_78("custom_78"),
	CUSTOM_79("custom_79"),
	CUSTOM_80("custom_80"),
	CUSTOM_81("custom_81"),
	CUSTOM_82("custom_82"),
	CUSTOM_83("custom_83"),
	CUSTOM_84("custom_84"),
	CUSTOM_85("custom_85"),
	CUSTOM_86("custom_86"),
	CUSTOM_87("custom_87"),
	CUSTOM_88("custom_88"),
	CUSTOM_89("custom_89"),
	CUSTOM_90("custom_90"),
	CUSTOM_91("custom_91"),
	CUSTOM_92("custom_92"),
	CUSTOM_93("custom_93"),
	CUSTOM_94("custom_94"),
	CUSTOM_95("custom_95"),
	CUSTOM_96("custom_96"),
	CUSTOM_97("custom_97"),
	CUSTOM_98("custom_98"),
	CUSTOM_99("custom_99"),
	CUSTOM_100("custom_100"),
	ENVELOPE("envelope"),
	FILM("film"),
	FILM_MATTED("film_matted"),
	GLOSSY_FILM("glossy_film"),
	GLOSSY_PAPER("glossy_paper"),
	GRAY("gray"),
	GREEN("green"),
	INKJET_HG_PLAIN_PAPER("inkjet_hg_plain_paper"),
	INKJET_PLAIN_PAPER("inkjet_plain_paper"),
	INKJET_POSTCARD("inkjet_postcard"),
	IVORY("ivory"),
	LABEL_PAPER("label_paper"),
	LETTERHEAD("letterhead"),
	MIDDLE_THICK_PAPER("middle_thick_paper"),
	MIDDLE_THICK_PAPER_BACK_SIDE("middle_thick_paper_back_side"),
	OHP_TRANSPARENCY("ohp_transparency"),
	ORANGE("orange"),
	PHOTO("photo"),
	PHOTO_GLOSSY("photo_glossy"),
	PINK("pink"),
	PLAIN_PAPER("plain_paper"),
	PLAIN_PAPER_2("plain_paper_2"),
	PLAIN_PAPER_2_BACK_SIDE("plain_paper_2_back_side"),
	PLAIN_PAPER_BACK_SIDE("plain_paper_back_side"),
	POSTCARD("postcard"),
	PREPRINTED_PAPER("preprinted_paper"),
	PREPUNCHED_PAPER("prepunched_paper"),
	PURPLE("purple"),
	RECYCLED_PAPER("recycled_paper"),
	RECYCLED_PAPER_2("recycled_paper_2"),
	RED("red"),
	SPECIAL_PAPER("special_paper"),
	SPECIAL_PAPER_2("special_paper_2"),
	SPECIAL_PAPER_3("special_paper_3"),
	SPECIAL_PAPER_4("special_paper_4"),
	SPECIAL_PAPER_5("special_paper_5"),
	SPECIAL_PAPER_6("special_paper_6"),
	TAB("tab"),
	THICK_GLOSSY_PAPER("thick_glossy_paper"),
	THICK_PAPER("thick_paper"),
	THICK_PAPER_2("thick_paper_2"),
	THICK_PAPER_2_BACK_SIDE("thick_paper_2_back_side"),
	THICK_PAPER_3("thick_paper_3"),
	THICK_PAPER_3_BACK_SIDE("thick_paper_3_back_side"),
	THICK_PAPER_4("thick_paper_4"),
	THICK_PAPER_4_BACK_SIDE("thick_paper_4_back_side"),
	THICK_PAPER_BACK_SIDE("thick_paper_back_side"),
	THIN_PAPER("thin_paper"),
	THIN_PAPER_0("thin_paper_0"),
	TRANSLUCENT_PAPER("translucent_paper"),
	TRANSLUCENT_PAPER_COLOR("translucent_paper_color"),
	TRANSLUCENT_PAPER_MONO("translucent_paper_mono"),
	WATERPROOF_PAPER("waterproof_paper"),
	YELLOW("yellow"),
	THICK_PAPER_5("thick_paper_5"),
	THICK_PAPER_5_BACK_SIDE("thick_paper_5_back_side"),
	UNEVEN("uneven"),
	MAGNET("magnet"),
	METALLIC_PEARL("metallic_pearl"),
	CLEARFILE("clearfile"),
	SYNTHETIC("synthetic"),
	NCR("ncr"),
	BLACK("black"),
	COLOR_MULTIPLE("color_multiple"),
	PAPER_WEIGHT_0("paper_weight_0"),
	PAPER_WEIGHT_1("paper_weight_1"),
	PAPER_WEIGHT_2("paper_weight_2"),
	PAPER_WEIGHT_3("paper_weight_3"),
	PAPER_WEIGHT_4("paper_weight_4"),
	PAPER_WEIGHT_5("paper_weight_5"),
	PAPER_WEIGHT_6("paper_weight_6"),
	PAPER_WEIGHT_7("paper_weight_7"),
	PAPER_WEIGHT_8("paper_weight_8"),
	PAPER_WEIGHT_9("paper_weight_9")
	;

	private static String ID = "paperKind";
	private String VALUE;

	/**
	 * Kinds shown under their other name (e.g. "Plain Paper 1") while one of the kinds listed with
	 * them is offered too, so that the two entries can be told apart.
	 */
	private static final PaperKind[][] ANOTHER_NAME_TABLE = {
		{ PLAIN_PAPER, PLAIN_PAPER_2 },
		{ COLOR_PAPER, COLOR_PAPER_2 },
		{ SPECIAL_PAPER, SPECIAL_PAPER_2, SPECIAL_PAPER_3, SPECIAL_PAPER_4, SPECIAL_PAPER_5, SPECIAL_PAPER_6 },
		{ THICK_PAPER, THICK_PAPER_2, THICK_PAPER_3, THICK_PAPER_4, THICK_PAPER_5 },
		{ OHP_TRANSPARENCY, FILM, FILM_MATTED, GLOSSY_FILM },
	};

	public static String getID() {
		return ID;
	}

	private PaperKind(String VALUE) {
		this.VALUE = VALUE;
	}

	/**
	 * Reverse lookup by exact string. An unknown or null value returns null.
	 */
	public static PaperKind getValue(String VALUE) {
		for (PaperKind e : PaperKind.values()) {
			if (e.VALUE.equals(VALUE)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Lookup for the ids of the custom paper name list, which are paper kind strings
	 * ("custom_1" ...). An unknown or null id returns null.
	 */
	public static PaperKind getEnum(String id) {
		return getValue(id);
	}

	public String getValue() {
		return VALUE;
	}

	/**
	 * True for CUSTOM_1 to CUSTOM_100, whose names the user registers on the device.
	 */
	public boolean isCustomPaper() {
		return name().startsWith("CUSTOM_");
	}

	/**
	 * Returns the kinds that are to be shown under their other name: a kind of
	 * ANOTHER_NAME_TABLE's first column when it and one of the kinds of its row are both enabled in
	 * the list. A null list gives an empty set.
	 */
	public static Set<PaperKind> createPaperTypeAnotherNameSet(PrintSettingInfo info) {
		Set<PaperKind> set = new HashSet<PaperKind>();
		if (info == null || info.getValues() == null) {
			return set;
		}
		Set<PrintAttribute> enabled = new HashSet<PrintAttribute>();
		for (PrintSettingData data : info.getValues()) {
			if (data != null && data.getIsEnable()) {
				enabled.add(data.getPrintAttribute());
			}
		}
		for (PaperKind[] row : ANOTHER_NAME_TABLE) {
			if (!enabled.contains(row[0])) {
				continue;
			}
			for (int i = 1; i < row.length; i++) {
				if (enabled.contains(row[i])) {
					set.add(row[0]);
					break;
				}
			}
		}
		return set;
	}
}
