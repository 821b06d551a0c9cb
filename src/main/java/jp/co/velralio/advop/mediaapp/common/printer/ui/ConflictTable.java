/*
 * Turns a conflict key that names two print settings into a pair of string resource IDs labelling
 * those settings. A static initializer fills a private map from the public key constants to
 * two-element arrays. convertToConflictWord looks up a key and stores the result in the shared
 * static sWord, and getConflictWord returns whatever was stored last. Callers must convert before
 * reading. Because the state is static, one caller's conversion is what every later
 * getConflictWord returns until the next conversion.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appui.R;

public class ConflictTable {

    /**
     * Filled once in the static block and not changed afterwards by this class. Each value holds
     * exactly two resource IDs.
     */
    private static final Map<String, int[]> sConflictMap = new HashMap<>();
    public final static String PRINTSIDE_PAPERTRAY = "printSide_paperTray";
    public final static String SHEETCOLLATE_PAPERTRAY = "sheetCollate_paperTray";
    public final static String PAPERTRAY_STAPLE = "paperTray_staple";
    public final static String PAPERTRAY_PUNCH = "paperTray_punch";
    public final static String SHEETCOLLATE_PRINTSIDE = "sheetCollate_printSide";
    public final static String PRINTSIDE_STAPLE = "printSide_staple";
    public final static String PRINTSIDE_PUNCH = "printSide_punch";
    public final static String PRINTSIDE_COMBINE = "printSide_combine";
    public final static String SHEETCOLLATE_STAPLE = "sheetCollate_staple";
    public final static String SHEETCOLLATE_PUNCH = "sheetCollate_punch";
    public final static String STAPLE_PUNCH = "staple_punch";
    public final static String USERCODE_PRIORITYAUTHDATA = "userCode_priorityAuthData";
    public final static String PRINTSIDE_PAPERSIZE = "printSide_paperSize";
    public final static String PRINTSIDE_PAPERKIND = "printSide_paperKind";
    /**
     * The PRINTSIZE_ and PRINTKIND_ constants carry "paperSize_" and "paperKind_" key strings, so
     * their names do not match their keys; match on the string value.
     */
    public final static String PRINTSIZE_STAPLE = "paperSize_staple";
    public final static String PRINTSIZE_PUNCH = "paperSize_punch";
    public final static String PRINTKIND_STAPLE = "paperKind_staple";
    public final static String PRINTKIND_PUNCH = "paperKind_punch";
    public final static String FILEPATH_PDL = "filePath_pdl";

    /**
     * Holds the result of the last conversion. It starts as a new two-element array, so
     * getConflictWord returns non-null before any conversion; after that it is reassigned, not
     * filled in.
     */
    static int[] sWord = new int[2];


    static {
        sConflictMap.put(PRINTSIDE_PAPERTRAY, new int[]{
                R.string.txid_media_print_main_printside_double, R.string.txid_media_prn_t_tray_title});
        sConflictMap.put(SHEETCOLLATE_PAPERTRAY, new int[]{
                R.string.txid_media_print_main_sheetCollates, R.string.txid_media_prn_t_tray_title});
        // The staple label comes first here and the tray label second, the reverse of the key's
        // word order. Element 0 is therefore not always the key's first setting.
        sConflictMap.put(PAPERTRAY_STAPLE, new int[]{
                R.string.txid_media_print_main_staple, R.string.txid_media_prn_t_tray_title});
        sConflictMap.put(PAPERTRAY_PUNCH, new int[]{
                R.string.txid_media_prn_t_tray_title, R.string.txid_media_print_main_punch});
        sConflictMap.put(SHEETCOLLATE_PRINTSIDE, new int[]{
                R.string.txid_media_print_main_sheetCollates, R.string.txid_media_print_main_printside_double});
        sConflictMap.put(PRINTSIDE_STAPLE, new int[]{
                R.string.txid_media_print_main_printside_double, R.string.txid_media_print_main_staple});
        sConflictMap.put(PRINTSIDE_PUNCH, new int[]{
                R.string.txid_media_print_main_printside_double, R.string.txid_media_print_main_punch});
        sConflictMap.put(PRINTSIDE_COMBINE, new int[]{
                R.string.txid_media_print_main_printside_double, R.string.txid_media_print_main_combine});
        sConflictMap.put(SHEETCOLLATE_STAPLE, new int[]{
                R.string.txid_media_print_main_sheetCollates, R.string.txid_media_print_main_staple});
        sConflictMap.put(SHEETCOLLATE_PUNCH, new int[]{
                R.string.txid_media_print_main_sheetCollates, R.string.txid_media_print_main_punch});
        sConflictMap.put(STAPLE_PUNCH, new int[]{
                R.string.txid_media_print_main_staple, R.string.txid_media_print_main_punch});
        // Pairs the double-sided label with the txid_media_prn_setting_hand resource, the same
        // label that leads the paperSize_ entries below.
        sConflictMap.put(PRINTSIDE_PAPERSIZE, new int[]{
                R.string.txid_media_print_main_printside_double, R.string.txid_media_prn_setting_hand});
        sConflictMap.put(PRINTSIDE_PAPERKIND, new int[]{
                R.string.txid_media_print_main_printside_double, R.string.txid_media_prn_setting_paper});
        sConflictMap.put(PRINTSIZE_STAPLE, new int[]{
                R.string.txid_media_prn_setting_hand, R.string.txid_media_print_main_staple});
        sConflictMap.put(PRINTSIZE_PUNCH, new int[]{
                R.string.txid_media_prn_setting_hand, R.string.txid_media_print_main_punch});
        sConflictMap.put(PRINTKIND_STAPLE, new int[]{
                R.string.txid_media_prn_setting_paper, R.string.txid_media_print_main_staple});
        sConflictMap.put(PRINTKIND_PUNCH, new int[]{
                R.string.txid_media_prn_setting_paper, R.string.txid_media_print_main_punch});
    }

    /**
     * A null key leaves the previous result in place. Any other key replaces sWord with the map's
     * array, or with null when the key has no entry, as with USERCODE_PRIORITYAUTHDATA and
     * FILEPATH_PDL.
     */
    public static void convertToConflictWord(String strKey) {
        if (strKey != null) {
            sWord = sConflictMap.get(strKey);
        }
    }

    /**
     * Returns the map's own array, not a copy, so writing into it changes the table for every
     * later lookup of that key.
     */
    public static int[] getConflictWord() {
        return sWord;
    }
}
