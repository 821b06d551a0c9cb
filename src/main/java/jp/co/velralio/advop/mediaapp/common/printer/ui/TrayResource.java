/*
 * Maps printer tray states to Android resource ids for the print UI. Fixed tables and unmodifiable
 * maps turn a tray, a paper orientation or a remaining-paper level into an image or string id, or
 * into NO_RES_ID (-1) when there is none. The remain lookups choose a table by tray kind and by
 * whether the device reports a coarse display level (-1 means it does not). They then scan rows of
 * inclusive ranges and take the first row that matches. getPaperRemainResId also reads the
 * device's connected feed tray configuration to detect tandem trays, and it keeps a static
 * per-tray cache of its last result, which it returns unchanged while a tray is moving.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTrayKind;
import jp.co.velralio.advop.mediaapp.common.printer.TrayMove;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody;

/**
 * All members are static, so the class keeps no per-instance state; the only mutable state is the
 * shared TrayRemainMap cache.
 */
public class TrayResource {
    /**
     * Tag passed to every Logger call in this class so that its debug and error lines can be told
     * apart.
     */
    private static final String CNAME = TrayResource.class.getSimpleName();

    /**
     * Sentinel returned by every resource lookup when nothing matches. The maps also store it as a
     * real value, for trays and orientations that are known but have no image or guide.
     */
    public static final int NO_RES_ID = -1;

    /**
     * トレイの優先順位リスト
     */
    private static final PaperTray[] PAPER_TRAY_LIST = new PaperTray[] { //
            PaperTray.TRAY1, //
            PaperTray.TRAY2, //
            PaperTray.TRAY3, //
            PaperTray.TRAY4, //
            PaperTray.TRAY5, //
            PaperTray.TRAY6, //
            PaperTray.TRAY7, //
            PaperTray.TRAY8, //
            PaperTray.TRAY9, //
            PaperTray.LARGE_CAPACITY, //
    };

    /**
     * Same order as PAPER_TRAY_LIST with MANUAL appended last, so the roll priority also includes
     * the bypass tray, at lowest priority.
     */
    private static final PaperTray[] PAPER_TRAY_LIST_ROLL = new PaperTray[] { //
            PaperTray.TRAY1, //
            PaperTray.TRAY2, //
            PaperTray.TRAY3, //
            PaperTray.TRAY4, //
            PaperTray.TRAY5, //
            PaperTray.TRAY6, //
            PaperTray.TRAY7, //
            PaperTray.TRAY8, //
            PaperTray.TRAY9, //
            PaperTray.LARGE_CAPACITY, //
            PaperTray.MANUAL, //
    };

    /**
     * 紙残量のイメージ表示
     */
    // 手差しトレイ
    private static final int[][] REMAIN_TABLE_MANUAL = new int[][] { //
            // 空
            { 0, 0, R.raw.icon_tray_bypass01 }, //
            // あり
            { 1, 100, R.raw.icon_tray_bypass03 }, //
    };
    // 手差しトレイ（残量表示機あり）
    private static final int[][] REMAIN_TABLE_MANUAL_DISPREMAIN = new int[][] { //
            // 空
            { 0, 0, R.raw.icon_tray_bypass01 }, //
            // 0%～10%
            { 1, 1, R.raw.icon_tray_bypass02 }, //
            // 11%以上
            { 2, 2, R.raw.icon_tray_bypass03 }, //
    };
    // 通常トレイ
    private static final int[][] REMAIN_TABLE_NORMAL = new int[][] { //
            // 空
            { 0, 0, R.raw.icon_tray_base01 }, //
            // 0%～10%
            { 1, 10, R.raw.icon_tray_base02 }, //
            // 11%～30%
            { 11, 30, R.raw.icon_tray_base03 }, //
            // 31%～70%
            { 31, 70, R.raw.icon_tray_base04 }, //
            // 71%以上
            { 71, 100, R.raw.icon_tray_base05 }, //
    };
    // 通常トレイ（残量表示機あり）
    private static final int[][] REMAIN_TABLE_NORMAL_DISPREMAIN = new int[][] { //
            // 空
            { 0, 0, R.raw.icon_tray_base01 }, //
            // 0%～10%
            { 1, 1, R.raw.icon_tray_base02 }, //
            // 11%～30%
            { 2, 2, R.raw.icon_tray_base03 }, //
            // 31%～70%
            { 3, 3, R.raw.icon_tray_base04 }, //
            // 71%以上
            { 4, 4, R.raw.icon_tray_base05 }, //
    };
    // タンデムトレイ
    private static final int[][] REMAIN_TABLE_TANDEM = new int[][] { //
            // 空, 空
            { 0, 0, 0, 0, R.raw.icon_tray_tandem01 }, //
            // 空, 0%～10%
            { 0, 0, 1, 10, R.raw.icon_tray_tandem02 }, //
            // 空, 11%～30%
            { 0, 0, 11, 30, R.raw.icon_tray_tandem03 }, //
            // 空, 31%～70%
            { 0, 0, 31, 70, R.raw.icon_tray_tandem04 }, //
            // 空, 71%以上
            { 0, 0, 71, 100, R.raw.icon_tray_tandem05 }, //
            // 0%～10%, 空
            { 1, 10, 0, 0, R.raw.icon_tray_tandem06 }, //
            // 0%～10%, 0%～10%
            { 1, 10, 1, 10, R.raw.icon_tray_tandem07 }, //
            // 0%～10%, 11%～30%
            { 1, 10, 11, 30, R.raw.icon_tray_tandem08 }, //
            // 0%～10%, 31%～70%
            { 1, 10, 31, 70, R.raw.icon_tray_tandem09 }, //
            // 0%～10%, 71%～
            { 1, 10, 71, 100, R.raw.icon_tray_tandem10 }, //
            // 11%～30%, 空
            { 11, 30, 0, 0, R.raw.icon_tray_tandem11 }, //
            // 11%～30%, 0%～10%
            { 11, 30, 1, 10, R.raw.icon_tray_tandem12 }, //
            // 11%～30%, 11%～30%
            { 11, 30, 11, 30, R.raw.icon_tray_tandem13 }, //
            // 11%～30%, 31%～70%
            { 11, 30, 31, 70, R.raw.icon_tray_tandem14 }, //
            // 11%～30%, 71%～
            { 11, 30, 71, 100, R.raw.icon_tray_tandem15 }, //
            // 31%～70%, 空
            { 31, 70, 0, 0, R.raw.icon_tray_tandem16 }, //
            // 31%～70%, 0%～10%
            { 31, 70, 1, 10, R.raw.icon_tray_tandem17 }, //
            // 31%～70%, 11%～30%
            { 31, 70, 11, 30, R.raw.icon_tray_tandem18 }, //
            // 31%～70%, 31%～70%
            { 31, 70, 31, 70, R.raw.icon_tray_tandem19 }, //
            // 31%～70%, 71%～
            { 31, 70, 71, 100, R.raw.icon_tray_tandem20 }, //
            // 71%～, 空
            { 71, 100, 0, 0, R.raw.icon_tray_tandem21 }, //
            // 71%～, 0%～10%
            { 71, 100, 1, 10, R.raw.icon_tray_tandem22 }, //
            // 71%～, 11%～30%
            { 71, 100, 11, 30, R.raw.icon_tray_tandem23 }, //
            // 71%～, 31%～70%
            { 71, 100, 31, 70, R.raw.icon_tray_tandem24 }, //
            // 71%～, 71%～
            { 71, 100, 71, 100, R.raw.icon_tray_tandem25 }, //
    };
    // タンデムトレイ（残量表示機あり）
    private static final int[][] REMAIN_TABLE_TANDEM_DISPREMAIN = new int[][] {  //
            // 空, 空
            { 0, 0, 0, 0, R.raw.icon_tray_tandem01 }, //
            // 空, 0%～10%
            { 0, 0, 1, 1, R.raw.icon_tray_tandem02 }, //
            // 空, 11%～30%
            { 0, 0, 2, 2, R.raw.icon_tray_tandem03 }, //
            // 空, 31%～70%
            { 0, 0, 3, 3, R.raw.icon_tray_tandem04 }, //
            // 空, 71%～
            { 0, 0, 4, 4, R.raw.icon_tray_tandem05 }, //
            // 0%～10%, 空
            { 1, 1, 0, 0, R.raw.icon_tray_tandem06 }, //
            // 0%～10%, 0%～10%
            { 1, 1, 1, 1, R.raw.icon_tray_tandem07 }, //
            // 0%～10%, 11%～30%
            { 1, 1, 2, 2, R.raw.icon_tray_tandem08 }, //
            // 0%～10%, 31%～70%
            { 1, 1, 3, 3, R.raw.icon_tray_tandem09 }, //
            // 0%～10%, 71%～
            { 1, 1, 4, 4, R.raw.icon_tray_tandem10 }, //
            // 11%～30%, 空
            { 2, 2, 0, 0, R.raw.icon_tray_tandem11 }, //
            // 11%～30%, 0%～10%
            { 2, 2, 1, 1, R.raw.icon_tray_tandem12 }, //
            // 11%～30%, 11%～30%
            { 2, 2, 2, 2, R.raw.icon_tray_tandem13 }, //
            // 11%～30%, 31%～70%
            { 2, 2, 3, 3, R.raw.icon_tray_tandem14 }, //
            // 11%～30%, 71%～
            { 2, 2, 4, 4, R.raw.icon_tray_tandem15 }, //
            // 31%～70%, 空
            { 3, 3, 0, 0, R.raw.icon_tray_tandem16 }, //
            // 31%～70%, 0%～10%
            { 3, 3, 1, 1, R.raw.icon_tray_tandem17 }, //
            // 31%～70%, 11%～30%
            { 3, 3, 2, 2, R.raw.icon_tray_tandem18 }, //
            // 31%～70%, 31%～70%
            { 3, 3, 3, 3, R.raw.icon_tray_tandem19 }, //
            // 31%～70%, 71%～
            { 3, 3, 4, 4, R.raw.icon_tray_tandem20 }, //
            // 71%～, 空
            { 4, 4, 0, 0, R.raw.icon_tray_tandem21 }, //
            // 71%～, 0%～10%
            { 4, 4, 1, 1, R.raw.icon_tray_tandem22 }, //
            // 71%～, 11%～30%
            { 4, 4, 2, 2, R.raw.icon_tray_tandem23 }, //
            // 71%～, 31%～70%
            { 4, 4, 3, 3, R.raw.icon_tray_tandem24 }, //
            // 71%～, 71%～
            { 4, 4, 4, 4, R.raw.icon_tray_tandem25 }, //
    };
    // ロールトレイ（大）
    private static final int[][] REMAIN_TABLE_ROLL_BIG = new int[][] { //
            // 空
            { 0, 0, R.drawable.icon_pict_roll1_05 }, //
            // 1～10%
            { 1, 10, R.drawable.icon_pict_roll1_04 }, //
            // 10～30%
            { 10, 30, R.drawable.icon_pict_roll1_03 }, //
            // 30～50%
            { 30, 50, R.drawable.icon_pict_roll1_02 }, //
            // 50%~
            { 50, 100, R.drawable.icon_pict_roll1_01 }, //
    };
    // ロールトレイ（大、残量表示機あり）
    private static final int[][] REMAIN_TABLE_ROLL_BIG_DISPREMAIN = new int[][] { //
            // 空
            { 0, 0, R.drawable.icon_pict_roll1_05 }, //
            // 0%～10%
            { 1, 1, R.drawable.icon_pict_roll1_04 }, //
            // 11%～30%
            { 2, 2, R.drawable.icon_pict_roll1_03 }, //
            // 31%～50%
            { 3, 3, R.drawable.icon_pict_roll1_02 }, //
            // 51%～
            { 4, 4, R.drawable.icon_pict_roll1_01 }, //
    };
    // ロールトレイ（小）
    private static final int[][] REMAIN_TABLE_ROLL_SMALL = new int[][] { //
            // 空
            { 0, 0, R.drawable.icon_pict_roll2_05 }, //
            // 1～10%
            { 1, 10, R.drawable.icon_pict_roll2_04 }, //
            // 10～30%
            { 10, 30, R.drawable.icon_pict_roll2_03 }, //
            // 30～50%
            { 30, 50, R.drawable.icon_pict_roll2_02 }, //
            // 50%~
            { 50, 100, R.drawable.icon_pict_roll2_01 }, //
    };
    // ロールトレイ（小、残量表示機あり）
    private static final int[][] REMAIN_TABLE_ROLL_SMALL_DISPREMAIN = new int[][] { //
            // 空
            { 0, 0, R.drawable.icon_pict_roll2_05 }, //
            // 0%～10%
            { 1, 1, R.drawable.icon_pict_roll2_04 }, //
            // 11%～30%
            { 2, 2, R.drawable.icon_pict_roll2_03 }, //
            // 31%～50%
            { 3, 3, R.drawable.icon_pict_roll2_02 }, //
            // 51%～
            { 4, 4, R.drawable.icon_pict_roll2_01 }, //
    };
    // 給紙トレイアイコンの残量
    private static final int[][] ROLL_ICON_TABLE = new int[][] { //
            // 空
            { 0, 0, R.raw.icon_tray_roll_01 }, //
            // あり
            { 1, 100, R.raw.icon_tray_roll_02 }, //
    };

    /**
     * Per-tray cache of the last image id that getPaperRemainResId worked out while the tray was
     * stopped. It is read back unchanged while the tray is moving, and it can hold NO_RES_ID when
     * no table row matched.
     */
    private static final Map<PaperTray, Integer> TrayRemainMap;

    /**
     * トレイとイメージを紐づけるマップ
     */
    private static final Map<PaperTray, Integer> TRAY_ICON_RESOURCE_MAP;
    /**
     * トレイとイメージを紐づけるマップ
     */
    private static final Map<PaperTray, Integer> ROLL_TRAY_ICON_RESOURCE_MAP;

    /**
     * トレイと名前を紐づけるマップ
     */
    public static final Map<PaperTray, Integer> PAPER_TRAY_NAME;
    /**
     * トレイとガイドを紐づけるマップ
     */
    public static final Map<PaperTray, Integer> PAPER_TRAY_GUIDE;
    /**
     * トレイと数字を紐づけるマップ
     */
    public static final Map<PaperTray, String> PAPER_TRAY_NUM;

    /**
     * 紙のOrientationをとイメージを紐づけるマップ
     */
    private static final Map<PaperSize.Orientation, Integer> PAPER_ORIENTATION_RESOURCE_MAP;
    /**
     * Unlike PAPER_ORIENTATION_RESOURCE_MAP, this map has no NO_ORIENTATION entry, so that value
     * takes the logged not-found path in getRollPaperOrientationResId.
     */
    private static final Map<PaperSize.Orientation, Integer> ROLLPAPER_ORIENTATION_RESOURCE_MAP;

    // 静的初期化
    static {
        // Starts empty; entries appear only after getPaperRemainResId has run for a stopped tray.
        TrayRemainMap = new HashMap<PaperTray, Integer>();

        // trayと画像を紐づけるマップ
        Map<PaperTray, Integer> trMap = new EnumMap<PaperTray, Integer>(PaperTray.class);
        // EnumMap keys follow the enum's declaration order. Wrapping the map with
        // Collections.unmodifiableMap further down makes any later put throw
        // UnsupportedOperationException, so all entries must be added here before the wrap.
        trMap.put(PaperTray.TRAY1, R.drawable.icon_pict_tray1);
        trMap.put(PaperTray.TRAY2, R.drawable.icon_pict_tray2);
        trMap.put(PaperTray.TRAY3, R.drawable.icon_pict_tray3);
        trMap.put(PaperTray.TRAY4, R.drawable.icon_pict_tray4);
        trMap.put(PaperTray.TRAY5, R.drawable.icon_pict_tray5);
        // 未定義
        trMap.put(PaperTray.TRAY6, NO_RES_ID);
        // TRAY6 to TRAY9 and AUTO are mapped to NO_RES_ID rather than left out. getTrayIconResId
        // then finds the key and returns -1 without logging an error, which keeps
        // known-but-imageless trays apart from unmapped ones.
        trMap.put(PaperTray.TRAY7, NO_RES_ID);
        trMap.put(PaperTray.TRAY8, NO_RES_ID);
        trMap.put(PaperTray.TRAY9, NO_RES_ID);
        trMap.put(PaperTray.MANUAL, R.drawable.icon_pict_hand);
        trMap.put(PaperTray.LARGE_CAPACITY, R.drawable.icon_pict_trayt);
        trMap.put(PaperTray.AUTO, NO_RES_ID);
        TRAY_ICON_RESOURCE_MAP = Collections.unmodifiableMap(trMap);

        // Number badges for the roll screens: only TRAY1 to TRAY4 and MANUAL have an image; every
        // other shown tray maps to NO_RES_ID.
        Map<PaperTray, Integer> trMap2 = new EnumMap<PaperTray, Integer>(PaperTray.class);
        trMap2.put(PaperTray.TRAY1, R.drawable.icon_pict_no2_1);
        trMap2.put(PaperTray.TRAY2, R.drawable.icon_pict_no2_2);
        trMap2.put(PaperTray.TRAY3, R.drawable.icon_pict_no2_3);
        trMap2.put(PaperTray.TRAY4, R.drawable.icon_pict_no2_4);
        trMap2.put(PaperTray.TRAY5, NO_RES_ID);
        trMap2.put(PaperTray.TRAY6, NO_RES_ID);
        trMap2.put(PaperTray.TRAY7, NO_RES_ID);
        trMap2.put(PaperTray.TRAY8, NO_RES_ID);
        trMap2.put(PaperTray.TRAY9, NO_RES_ID);
        trMap2.put(PaperTray.MANUAL, R.drawable.icon_pict_hand03);
        trMap2.put(PaperTray.LARGE_CAPACITY, NO_RES_ID);
        trMap2.put(PaperTray.AUTO, NO_RES_ID);
        ROLL_TRAY_ICON_RESOURCE_MAP = Collections.unmodifiableMap(trMap2);

        // trayと名前を紐づけるマップ
        Map<PaperTray, Integer> tnMap = new EnumMap<PaperTray, Integer>(PaperTray.class);
        tnMap.put(PaperTray.TRAY1, R.string.txid_media_print_main_tray1);
        tnMap.put(PaperTray.TRAY2, R.string.txid_media_print_main_tray2);
        tnMap.put(PaperTray.TRAY3, R.string.txid_media_print_main_tray3);
        tnMap.put(PaperTray.TRAY4, R.string.txid_media_print_main_tray4);
        tnMap.put(PaperTray.TRAY5, R.string.txid_media_print_main_tray5);
        tnMap.put(PaperTray.TRAY6, R.string.txid_media_print_main_tray6);
        tnMap.put(PaperTray.TRAY7, R.string.txid_media_print_main_tray7);
        tnMap.put(PaperTray.TRAY8, R.string.txid_media_tray_8);
        tnMap.put(PaperTray.TRAY9, R.string.txid_media_tray_9);
        tnMap.put(PaperTray.MANUAL, R.string.txid_media_print_main_tray_manual);
        tnMap.put(PaperTray.LARGE_CAPACITY, R.string.txid_media_print_main_tray_large);
        tnMap.put(PaperTray.AUTO, R.string.txid_media_print_main_tray_papersize_auto);
        PAPER_TRAY_NAME = Collections.unmodifiableMap(tnMap);

        // trayとガイドを紐づけるマップ
        Map<PaperTray, Integer> tgMap = new EnumMap<PaperTray, Integer>(PaperTray.class);
        tgMap.put(PaperTray.TRAY1, R.string.txid_media_prn_tray_tray_paper_1);
        tgMap.put(PaperTray.TRAY2, R.string.txid_media_prn_tray_tray_paper_2);
        tgMap.put(PaperTray.TRAY3, R.string.txid_media_prn_tray_tray_paper_3);
        tgMap.put(PaperTray.TRAY4, R.string.txid_media_prn_tray_tray_paper_4);
        tgMap.put(PaperTray.TRAY5, R.string.txid_media_prn_tray_tray_paper_5);
        tgMap.put(PaperTray.TRAY6, R.string.txid_media_prn_tray_tray_paper_6);
        tgMap.put(PaperTray.TRAY7, R.string.txid_media_prn_tray_tray_paper_7);
        tgMap.put(PaperTray.TRAY8, R.string.txid_media_prn_tray_tray_paper_8);
        tgMap.put(PaperTray.TRAY9, R.string.txid_media_prn_tray_tray_paper_9);
        tgMap.put(PaperTray.MANUAL, R.string.txid_media_prn_tray_tray_paper_manual_bypass);
        tgMap.put(PaperTray.LARGE_CAPACITY, R.string.txid_media_prn_tray_tray_large_paper);
        // AUTOに関しては未定義
        tgMap.put(PaperTray.AUTO, NO_RES_ID);
        PAPER_TRAY_GUIDE = Collections.unmodifiableMap(tgMap);

        // トレイと数字を紐づけるマップ
        Map<PaperTray, String> tsMap = new EnumMap<PaperTray, String>(PaperTray.class);
        tsMap.put(PaperTray.TRAY1, "1");
        tsMap.put(PaperTray.TRAY2, "2");
        tsMap.put(PaperTray.TRAY3, "3");
        tsMap.put(PaperTray.TRAY4, "4");
        tsMap.put(PaperTray.TRAY5, "5");
        tsMap.put(PaperTray.TRAY6, "6");
        tsMap.put(PaperTray.TRAY7, "7");
        tsMap.put(PaperTray.TRAY8, "8");
        tsMap.put(PaperTray.TRAY9, "9");
        // 手差しは未定義
        tsMap.put(PaperTray.MANUAL, "");
        // 大容量は T
        tsMap.put(PaperTray.LARGE_CAPACITY, "T");
        // 自動選択は未定義
        tsMap.put(PaperTray.AUTO, "");
        // LARGE_CAPACITY is labelled "T" instead of a digit, and MANUAL and AUTO carry the same
        // empty label that getTrayNoString returns for unmapped trays.
        PAPER_TRAY_NUM = Collections.unmodifiableMap(tsMap);

        // 紙のOrientationをとイメージを紐づけるマップ
        Map<PaperSize.Orientation, Integer> poMap = new EnumMap<PaperSize.Orientation, Integer>(
                PaperSize.Orientation.class);
        poMap.put(PaperSize.Orientation.PORTRAIT, R.drawable.icon_value_paper_outver_s);
        poMap.put(PaperSize.Orientation.LANDSCAPE, R.drawable.icon_value_paper_outhorz_s);
        // NO_ORIENTATION is present with NO_RES_ID, so getPaperOrientationResId returns -1 for it
        // without an error log.
        poMap.put(PaperSize.Orientation.NO_ORIENTATION, NO_RES_ID);
        PAPER_ORIENTATION_RESOURCE_MAP = Collections.unmodifiableMap(poMap);

        Map<PaperSize.Orientation, Integer> poMap2 = new EnumMap<PaperSize.Orientation, Integer>(
                PaperSize.Orientation.class);
        poMap2.put(PaperSize.Orientation.PORTRAIT, R.raw.icon_paperorient_outport);
        poMap2.put(PaperSize.Orientation.LANDSCAPE, R.raw.icon_paperorient_outland);
        // The roll orientation images come from R.raw, while the sheet orientation images above
        // come from R.drawable.
        ROLLPAPER_ORIENTATION_RESOURCE_MAP = Collections.unmodifiableMap(poMap2);
    }

    /**
     * トレイの優先順位をコピーして返す
     *
     * @return トレイの優先順位
     */
    public static PaperTray[] getTrayPriority() {
        // Returns a fresh copy so a caller that reorders or overwrites the array cannot change the
        // shared priority order.
        return Arrays.copyOf(PAPER_TRAY_LIST, PAPER_TRAY_LIST.length);
    }

    /**
     * トレイの優先順位をコピーして返す
     *
     * @return トレイの優先順位
     */
    public static PaperTray[] getRollTrayPriority() {
        // Copied for the same reason as getTrayPriority, here with MANUAL included at the end.
        return Arrays.copyOf(PAPER_TRAY_LIST_ROLL, PAPER_TRAY_LIST_ROLL.length);
    }

    /**
     * 紙残量のイメージのresource idを返す
     *
     * @param tray
     *            トレイ
     * @return 紙残量のイメージのresource id
     */
    public static int getPaperRemainResId(PrintTrayInfo tray) {
        // Stays NO_RES_ID when no table row matches, for example a percentage above 100 or a
        // negative value.
        int resId = NO_RES_ID;
        // Only a default. Every stopped-tray branch below assigns its own table, and the
        // moving-tray branch never reads it.
        int[][] table = REMAIN_TABLE_MANUAL;

        boolean isTandem = false;
        // Rebuilt from the device configuration on every call, so a change in the connected trays
        // is seen the next time this method runs.
        Map<PaperTray, PaperTrayKind> paperTrayMap = getPaperTrayKindMap();
        // A tray missing from the device configuration gives null here, so it is treated as a
        // single, non-tandem tray.
        if (paperTrayMap.get(tray.getTray()) == PaperTrayKind.SEPARATE_TANDEM_TRAY) {
            isTandem = true;
        }

        // トレイ移動中は前回のイメージを使う
        if (tray.getTrayMove() != TrayMove.STOP) {
            // While the tray moves, the image worked out the last time it was stopped is reused,
            // and the cache is neither read for level data nor updated.
            Integer id = TrayRemainMap.get(tray.getTray());
            // No earlier stopped-state result exists, so the empty-tray image is shown: tandem01
            // for tandem trays, base01 for every other tray, MANUAL included.
            if (id == null) {
                if (isTandem) {
                    resId = R.raw.icon_tray_tandem01;
                } else {
                    resId = R.raw.icon_tray_base01;
                }
            } else {
                resId = id.intValue();
            }
            // トレイ停止時
        } else {
            // タンデムトレイ
            if (isTandem) {
                // 残量表示機あり
                if (-1 != tray.getLeftRemainDispLevel() && -1 != tray.getRightRemainDispLevel()) {
                    // テーブル切替
                    table = REMAIN_TABLE_TANDEM_DISPREMAIN;
                    // Reached only when both sides report a display level. If either side is -1,
                    // both sides fall back to the percentage values in the else branch.
                    int paperRemainLeft = tray.getLeftRemainDispLevel();
                    int paperRemainRight = tray.getRightRemainDispLevel();
                    Logger.d(CNAME, "new paperRemain:" + paperRemainLeft + "," + paperRemainRight + "(tandem)");
                    for (int i = 0; i < table.length; i++) {
                        // Columns 0 and 1 bound the right-side level, columns 2 and 3 bound the
                        // left-side level, and column 4 is the image. Example: left 2 and right 4
                        // match row {4, 4, 2, 2}, which gives icon_tray_tandem23.
                        if ((table[i][0] <= paperRemainRight && paperRemainRight <= table[i][1])
                                && (table[i][2] <= paperRemainLeft && paperRemainLeft <= table[i][3])) {
                            resId = table[i][4];
                            break;
                        }
                    }
                    // 残量表示機なし
                } else {
                    // テーブル切替
                    table = REMAIN_TABLE_TANDEM;
                    // Percentage path for a tandem tray without display levels; each side is
                    // matched against the ranges 0, 1 to 10, 11 to 30, 31 to 70 and 71 to 100.
                    int paperRemainLeft = tray.getRemainTandemLeft();
                    int paperRemainRight = tray.getRemainTandemRight();
                    Logger.d(CNAME, "paperRemain:" + paperRemainLeft + "," + paperRemainRight + "(tandem)");
                    for (int i = 0; i < table.length; i++) {
                        // Same column layout as above. Example: left 50 and right 5 put the right
                        // side in 1 to 10 and the left in 31 to 70, matching row {1, 10, 31, 70},
                        // which gives icon_tray_tandem09. A value outside 0 to 100 on either side
                        // matches no row.
                        if ((table[i][0] <= paperRemainRight && paperRemainRight <= table[i][1])
                                && (table[i][2] <= paperRemainLeft && paperRemainLeft <= table[i][3])) {
                            resId = table[i][4];
                            break;
                        }
                    }
                }
            } else {
                // The initial 0 is always overwritten by one of the two branches below.
                int paperRemain = 0;
                // 残量表示機あり
                if (-1 != tray.getRemainDispLevel()) {
                    // Display levels must match a row exactly: 0 to 4 for normal trays, but only 0
                    // to 2 for MANUAL, so a MANUAL level of 3 or 4 leaves resId at NO_RES_ID.
                    paperRemain = tray.getRemainDispLevel();
                    Logger.d(CNAME, "paperRemain:" + paperRemain + "(normal)");
                    // テーブル切替
                    if (tray.getTray() == PaperTray.MANUAL) {
                        table = REMAIN_TABLE_MANUAL_DISPREMAIN;
                    } else {
                        table = REMAIN_TABLE_NORMAL_DISPREMAIN;
                    }
                    // 残量表示機なし
                } else {
                    // Percentage path. Example: a normal tray at 25 falls in 11 to 30 and gives
                    // icon_tray_base03. MANUAL has only two rows, 0 for empty and 1 to 100 for
                    // paper present.
                    paperRemain = tray.getRemain();
                    Logger.d(CNAME, "paperRemain:" + paperRemain + "(normal)");
                    // テーブル切替
                    if (tray.getTray() == PaperTray.MANUAL) {
                        table = REMAIN_TABLE_MANUAL;
                    } else {
                        table = REMAIN_TABLE_NORMAL;
                    }
                }

                // The ranges in these four single-value tables do not overlap, so the first match
                // is the only possible match.
                for (int i = 0; i < table.length; i++) {
                    if (table[i][0] <= paperRemain && paperRemain <= table[i][1]) {
                        resId = table[i][2];
                        break;
                    }
                }
            }

            // An unmatched level is logged, and the -1 is still cached below, so while this tray
            // moves the lookup keeps returning -1 until a stopped reading matches a row.
            if (resId == NO_RES_ID) {
                Logger.e(CNAME, "getPaperRemainResId: param is invalid");
            }
            // The cache is written only in the stopped branch, which is what lets the moving
            // branch reuse this value.
            TrayRemainMap.put(tray.getTray(), resId);
        }
        // Either a table image, a cached value, a default empty image, or NO_RES_ID.
        return resId;
    }

    /**
     * ロールペーパー(小)の紙残量のイメージのresource idを返す
     *
     * @param tray
     *            トレイ
     * @return ロールペーパー(小)の紙残量のイメージのresource id
     */
    public static int getRollPaperSmallRemainResId(PrintTrayInfo tray) {
        // Returned unchanged if no row covers the level, for example a percentage above 100.
        int resId = NO_RES_ID;
        // Percentage table by default; it is replaced when the tray reports a display level.
        int[][] table = REMAIN_TABLE_ROLL_SMALL;
        int paperRemain;
        // 残量表示機あり
        if (-1 != tray.getRemainDispLevel()) {
            // Display-level rows use exact levels 0 to 4.
            table = REMAIN_TABLE_ROLL_SMALL_DISPREMAIN;
            paperRemain = tray.getRemainDispLevel();
            // 残量表示機なし
        } else {
            paperRemain = tray.getRemain();
        }
        // The percentage rows share their boundary values, so the first row wins. 10 gives
        // roll2_04, 30 gives roll2_03, 50 gives roll2_02 and 51 gives roll2_01.
        for (int i = 0; i < table.length; i++) {
            if (table[i][0] <= paperRemain && paperRemain <= table[i][1]) {
                resId = table[i][2];
                break;
            }
        }
        return resId;
    }

    /**
     * ロールペーパー(大)の紙残量のイメージのresource idを返す
     *
     * @param tray
     *            トレイ
     * @return ロールペーパー(大)の紙残量のイメージのresource id
     */
    public static int getRollPaperBigRemainResId(PrintTrayInfo tray) {
        // Same selection as getRollPaperSmallRemainResId, but with the large-roll images.
        int resId = NO_RES_ID;
        int[][] table = REMAIN_TABLE_ROLL_BIG;
        int paperRemain;
        // 残量表示機あり
        if (-1 != tray.getRemainDispLevel()) {
            // Display levels 0 to 4 map one-to-one to roll1_05 through roll1_01.
            table = REMAIN_TABLE_ROLL_BIG_DISPREMAIN;
            paperRemain = tray.getRemainDispLevel();
            // 残量表示機なし
        } else {
            paperRemain = tray.getRemain();
        }
        // Shared boundaries are resolved by row order here too. For example, 30 matches the 10 to
        // 30 row (roll1_03) before the 30 to 50 row.
        for (int i = 0; i < table.length; i++) {
            if (table[i][0] <= paperRemain && paperRemain <= table[i][1]) {
                resId = table[i][2];
                break;
            }
        }
        return resId;
    }

    /**
     * ロールペーパーのアイコンのresource idを返す
     *
     * @param tray
     *            トレイ
     * @return ロールペーパーのアイコンのresource id
     */
    public static int getRollPaperIconResId(PrintTrayInfo tray) {
        // Stays NO_RES_ID for a remain value below 0 or above 100.
        int resId = NO_RES_ID;
        int[][] table = ROLL_ICON_TABLE;
        // Always uses the percentage value, even when the tray reports a display level; 0 gives
        // roll_01 and 1 to 100 gives roll_02.
        int paperRemain = tray.getRemain();
        for (int i = 0; i < table.length; i++) {
            if (table[i][0] <= paperRemain && paperRemain <= table[i][1]) {
                resId = table[i][2];
                break;
            }
        }
        return resId;
    }

    /**
     * トレイアイコンのresource idを返す
     *
     * @param tray
     *            トレイ
     * @return トレイアイコンのresource id。未定義の値を使用した場合は-1
     */
    public static int getTrayIconResId(PaperTray tray) {
        int resId;
        // containsKey is checked first because get on a missing key returns null, and unboxing
        // that null into an int would throw. A null tray is not a valid EnumMap key, so it takes
        // the logged else path.
        if (TRAY_ICON_RESOURCE_MAP.containsKey(tray)) {
            resId = TRAY_ICON_RESOURCE_MAP.get(tray);
        } else {
            // Only keys absent from the map reach here. Mapped trays such as TRAY6 already return
            // -1 through the map without a log.
            resId = NO_RES_ID;
            Logger.e(CNAME, "getTrayIconResId: illegal argument: " + tray);
        }
        return resId;
    }

    /**
     * ロールペーパー用トレイアイコンのresource idを返す
     *
     * @param tray
     *            トレイ
     * @return トレイアイコンのresource id。未定義の値を使用した場合は-1
     */
    public static int getRollTrayIconResId(PaperTray tray) {
        // A null tray throws here because equals is called on it, so callers must pass a non-null
        // value.
        if (tray.equals(PaperTray.MANUAL)) {
            // MANUAL gets a roll-specific hand image; every other tray uses the regular tray icon
            // map.
            return R.drawable.icon_pict_hand02;
        } else {
            return getTrayIconResId(tray);
        }
    }

    /**
     * ロールペーパー用トレイ数字アイコンのresource idを返す
     *
     * @param tray
     *            トレイ
     * @return トレイアイコンのresource id。未定義の値を使用した場合は-1
     */
    public static int getRollTrayNumIconResId(PaperTray tray) {
        int resId;
        // Looks up the roll number badge map; mapped trays without a badge return NO_RES_ID
        // without an error log.
        if (ROLL_TRAY_ICON_RESOURCE_MAP.containsKey(tray)) {
            resId = ROLL_TRAY_ICON_RESOURCE_MAP.get(tray);
        } else {
            resId = NO_RES_ID;
            Logger.e(CNAME, "getTrayIconResId: illegal argument: " + tray);
        }
        return resId;
    }

    /**
     * トレイ名のresource idを返す
     *
     * @param tray
     *            トレイ
     * @return トレイ名のresource id。未定義の値を使用した場合は-1
     */
    public static int getTrayNameResId(PaperTray tray) {
        int resId;
        // Every tray constant written into the name map, AUTO included, has a real string id, so
        // only unmapped keys return -1.
        if (PAPER_TRAY_NAME.containsKey(tray)) {
            resId = PAPER_TRAY_NAME.get(tray);
        } else {
            resId = NO_RES_ID;
            Logger.e(CNAME, "getTrayNameResId: illegal argument: " + tray);
        }
        return resId;
    }

    /**
     * トレイガイドのresource idを返す
     *
     * @param tray
     *            トレイ
     * @return トレイガイドのresource id。未定義の値を使用した場合は-1
     */
    public static int getTrayGuideResId(PaperTray tray) {
        int resId;
        // AUTO is mapped to NO_RES_ID, so it returns -1 here without reaching the error log.
        if (PAPER_TRAY_GUIDE.containsKey(tray)) {
            resId = PAPER_TRAY_GUIDE.get(tray);
        } else {
            resId = NO_RES_ID;
            Logger.e(CNAME, "getTrayGuideResId: illegal argument: " + tray);
        }
        return resId;
    }

    /**
     * Returns the tray's short number label for display. Callers cannot tell an unmapped tray from
     * MANUAL or AUTO by the result alone, because all three give the same empty label.
     */
    public static String getTrayNoString(PaperTray tray) {
        String no;
        if (PAPER_TRAY_NUM.containsKey(tray)) {
            no = PAPER_TRAY_NUM.get(tray);
        } else {
            // Unmapped trays give an empty label instead of null, so callers can concatenate the
            // result directly.
            no = "";
            Logger.e(CNAME, "getTrayNoString: illegal argument: " + tray);
        }
        return no;
    }

    /**
     * 紙の向きのresource idを返す
     *
     * @param orientation
     *            紙の向き
     * @return 紙の向きのresource id。未定義の値を使用した場合は-1
     */
    public static int getPaperOrientationResId(PaperSize.Orientation orientation) {
        int resId;
        // PORTRAIT and LANDSCAPE give images, while NO_ORIENTATION gives -1 silently because it is
        // mapped to NO_RES_ID.
        if (PAPER_ORIENTATION_RESOURCE_MAP.containsKey(orientation)) {
            resId = PAPER_ORIENTATION_RESOURCE_MAP.get(orientation);
        } else {
            resId = NO_RES_ID;
            Logger.e(CNAME, "getPaperOrientationResId: illegal argument: " + orientation);
        }
        return resId;
    }

    /**
     * Counterpart of getPaperOrientationResId for roll paper. NO_ORIENTATION has no entry here, so
     * it is logged as an illegal argument and returns -1.
     */
    public static int getRollPaperOrientationResId(PaperSize.Orientation orientation) {
        int resId;
        if (ROLLPAPER_ORIENTATION_RESOURCE_MAP.containsKey(orientation)) {
            resId = ROLLPAPER_ORIENTATION_RESOURCE_MAP.get(orientation);
        } else {
            resId = NO_RES_ID;
            Logger.e(CNAME, "getRollPaperOrientationResId: illegal argument: " + orientation);
        }
        return resId;
    }

    /**
     * Builds the tray-to-kind map from the device information that the application facade holds,
     * converting the name and kind fields through PaperTray.getValue and PaperTrayKind.getValue.
     */
    private static Map<PaperTray, PaperTrayKind> getPaperTrayKindMap() {
        // A new map on each call, so nothing from a previous configuration is carried over.
        Map<PaperTray, PaperTrayKind> map = new HashMap<PaperTray, PaperTrayKind>();
        GetDeviceInfoResponseBody.Plotter.FeedTrayInfo.ConnectedFeedTrayConfigInfoArray cftcArray = MediaAppApplication
                .getIns().getAppManFacade().getConnectedFeedTrayConfigInfoArray();
        // An empty configuration array yields an empty map, and then no tray is treated as tandem.
        for (GetDeviceInfoResponseBody.Plotter.FeedTrayInfo.ConnectedFeedTrayConfigInfo cftc : cftcArray) {
            // If two entries resolve to the same tray, the later one overwrites the earlier kind.
            map.put(PaperTray.getValue(cftc.getName()), PaperTrayKind.getValue(cftc.getKind()));
        }
        // Only getPaperRemainResId uses the result, and only to test for SEPARATE_TANDEM_TRAY.
        return map;
    }
}
