package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.LinkedHashMap;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

/**
 * Holds the original-size choices as ScanSettingData entries keyed by the MediaSizeName string. In
 * every entry the map key and the first constructor argument are the same string, so either one
 * can be used to find the other.
 */
public class ScanSettingDataHolder {

    /**
     * LinkedHashMap iterates in insertion order, so the order of the put calls is the order
     * readers of this map see. Keys are MediaSizeName constants converted with toString(), and a
     * lookup with any other spelling returns null. initDestOriginalSizeWide replaces the whole map
     * rather than adding to it, so entries built for an earlier destination do not carry over.
     */
    private LinkedHashMap<String, ScanSettingData> mAllOriginalSizeMap = null;

    /**
     * Compared case-sensitively with the lowercase strings "japan" and "europe". Any other value,
     * including null or a capitalised "Japan", selects the inch-first ordering.
     */
    private String mDestination;

    /*
     * Builds the original-size map for the current destination. Destinations other than
     * Japan and Europe list the inch-based sizes before the ISO/JIS sizes.
     */
    private void initDestOriginalSizeWide() {

        // The literal is on the left of equals, so a null mDestination does not throw and takes
        // this branch. Both branches put the same 51 keys and differ only in order. A size added
        // to one block must also be added to the other, or the list will depend on the
        // destination.
        if (!"japan".equals(this.mDestination) && !"europe".equals(this.mDestination)) {

            // @formatter:off
            this.mAllOriginalSizeMap = new LinkedHashMap<String, ScanSettingData>() {
                {
                    // The double-brace form creates an anonymous subclass of LinkedHashMap whose
                    // instance initializer runs these puts. Because it is created inside an
                    // instance method, the map keeps a reference to this holder for as long as the
                    // map is reachable, and its getClass() is not LinkedHashMap itself. AUTO is
                    // put first so it leads the iteration order. Its third argument is -1 where
                    // sized entries pass an orientation icon, and it has no fourth argument.
                    put(MediaSizeName.AUTO.toString(),new ScanSettingData(MediaSizeName.AUTO.toString(), R.string.txid_scan_b_set_scan_size_menu_auto_detect_same, -1));

                    // The custom pair passes -1 where sized entries pass a list string id. Only
                    // the icon tells the two custom entries apart: portrait uses orijinalport and
                    // landscape uses oriinalland.
                    put(MediaSizeName.CUSTOM_SIZE.toString(), new ScanSettingData(MediaSizeName.CUSTOM_SIZE.toString(), -1, R.raw.icon_paperorient_orijinalport));
                    // CUSTOM_LANDSCAPE follows CUSTOM_SIZE directly, so in both branches the first
                    // three entries are AUTO, CUSTOM_SIZE and CUSTOM_LANDSCAPE.
                    put(MediaSizeName.CUSTOM_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.CUSTOM_LANDSCAPE.toString(), -1, R.raw.icon_paperorient_oriinalland));

                    // Each sized entry takes four arguments: the key, a list string id, an
                    // orientation icon and a box string id. The portrait entry uses
                    // icon_paperorient_orijinalport and the plain ids. The _LANDSCAPE entry put
                    // right after it uses icon_paperorient_oriinalland and the _landscape ids.
                    // Keeping each pair adjacent keeps portrait and landscape next to each other
                    // in iteration.
                    put(MediaSizeName.SIZE_36X48.toString(), new ScanSettingData(MediaSizeName.SIZE_36X48.toString(),
                            R.string.txid_scan_b_originalsize_list_size_36x48mm, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_size_36x48mm));
                    put(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_size_36x48mm_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_size_36x48mm_landscape));

                    // If a key is put twice, LinkedHashMap keeps the position of the first put but
                    // replaces its value. A repeated size would therefore stay where it first
                    // appeared and silently lose the earlier ScanSettingData.
                    put(MediaSizeName.E.toString(), new ScanSettingData(MediaSizeName.E.toString(),
                            R.string.txid_scan_b_originalsize_list_e, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_e));

                    put(MediaSizeName.E_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.E_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_e_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_e_landscape));

                    put(MediaSizeName.SIZE_30X42.toString(), new ScanSettingData(MediaSizeName.SIZE_30X42.toString(),
                            R.string.txid_scan_b_originalsize_list_size_30x42mm, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_size_30x42mm));
                    put(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_size_30x42mm_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_size_30x42mm_landscape));

                    put(MediaSizeName.SIZE_24X36.toString(), new ScanSettingData(MediaSizeName.SIZE_24X36.toString(),
                        R.string.txid_scan_b_originalsize_list_size_24x36mm, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_size_24x36mm));
                    put(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_size_24x36mm_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_size_24x36mm_landscape));

                    put(MediaSizeName.D.toString(), new ScanSettingData(MediaSizeName.D.toString(),
                            R.string.txid_scan_b_originalsize_list_d, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_d));

                    put(MediaSizeName.D_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.D_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_d_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_d_landscape));

                    put(MediaSizeName.SIZE_18X24.toString(), new ScanSettingData(MediaSizeName.SIZE_18X24.toString(),
                        R.string.txid_scan_b_originalsize_list_size_18x24, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_size_18x24));
                    put(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_size_18x24_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_size_18x24_landscape));

                    put(MediaSizeName.C.toString(), new ScanSettingData(MediaSizeName.C.toString(),
                            R.string.txid_scan_b_originalsize_list_c, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_c));

                    put(MediaSizeName.C_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.C_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_c_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_c_landscape));

                    put(MediaSizeName.SIZE_12X18.toString(), new ScanSettingData(MediaSizeName.SIZE_12X18.toString(),
                        R.string.txid_scan_b_originalsize_list_size_12x18, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_size_12x18));
                    put(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_size_12x18_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_size_12x18_landscape));

                    put(MediaSizeName.SIZE_11X17.toString(), new ScanSettingData(MediaSizeName.SIZE_11X17.toString(),
                        R.string.txid_scan_b_originalsize_list_size_11x17, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_size_11x17));
                    put(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_size_11x17_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_size_11x17_landscape));

                    // The envelope, legal, oficio and letter pairs close the inch-based group in
                    // both branches, in the same order.
                    put(MediaSizeName.NA_9X12_ENVELOPE.toString(),
                        new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE.toString(),
                            R.string.txid_scan_b_originalsize_list_na_9x12_envelope, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_na_9x12_envelope));
                    put(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_na_9x12_envelope_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_na_9x12_envelope_landscape));

                    put(MediaSizeName.NA_LEGAL.toString(), new ScanSettingData(MediaSizeName.NA_LEGAL.toString(),
                        R.string.txid_scan_b_originalsize_list_na_legal, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_na_legal));
                    put(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_na_legal_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_na_legal_landscape));

                    put(MediaSizeName.MEXICO_OFICIO.toString(),
                        new ScanSettingData(MediaSizeName.MEXICO_OFICIO.toString(),
                            R.string.txid_scan_b_originalsize_list_mexico_oficio, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_mexico_oficio));
                    put(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_mexico_oficio_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_mexico_oficio_landscape));

                    // NA_LETTER and its landscape entry are the last inch-based pair. In this
                    // branch the ISO sizes follow immediately.
                    put(MediaSizeName.NA_LETTER.toString(), new ScanSettingData(MediaSizeName.NA_LETTER.toString(),
                        R.string.txid_scan_b_originalsize_list_na_letter, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_na_letter));
                    put(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_na_letter_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_na_letter_landscape));

                    // The ISO group starts only after all 26 inch-based entries in this branch. In
                    // the else branch the same group comes straight after the three leading
                    // entries.
                    put(MediaSizeName.ISO_A0.toString(), new ScanSettingData(MediaSizeName.ISO_A0.toString(),
                        R.string.txid_scan_b_originalsize_list_iso_a0, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_iso_a0));
                    put(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a0_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_iso_a0_landscape));

                    put(MediaSizeName.ISO_A1.toString(), new ScanSettingData(MediaSizeName.ISO_A1.toString(),
                        R.string.txid_scan_b_originalsize_list_iso_a1, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_iso_a1));
                    put(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a1_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_iso_a1_landscape));

                    put(MediaSizeName.ISO_A2.toString(), new ScanSettingData(MediaSizeName.ISO_A2.toString(),
                        R.string.txid_scan_b_originalsize_list_iso_a2, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_iso_a2));
                    put(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a2_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_iso_a2_landscape));

                    put(MediaSizeName.ISO_A3.toString(), new ScanSettingData(MediaSizeName.ISO_A3.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a3, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_iso_a3));
                    put(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_iso_a3_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_iso_a3_landscape));

                    put(MediaSizeName.ISO_A4.toString(), new ScanSettingData(MediaSizeName.ISO_A4.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a4, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_iso_a4));
                    put(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_iso_a4_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_iso_a4_landscape));

                    // JIS B1 to B4 follow ISO A0 to A4 in both branches, each as a
                    // portrait/landscape pair.
                    put(MediaSizeName.JIS_B1.toString(), new ScanSettingData(MediaSizeName.JIS_B1.toString(),
                            R.string.txid_scan_b_originalsize_list_jis_b1, R.raw.icon_paperorient_orijinalport,
                                    R.string.txid_scan_f_box_jis_b1));
                    put(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_jis_b1_landscape, R.raw.icon_paperorient_oriinalland,
                                            R.string.txid_scan_f_box_jis_b1_landscape));

                    put(MediaSizeName.JIS_B2.toString(), new ScanSettingData(MediaSizeName.JIS_B2.toString(),
                            R.string.txid_scan_b_originalsize_list_jis_b2, R.raw.icon_paperorient_orijinalport,
                                    R.string.txid_scan_f_box_jis_b2));
                    put(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b2_landscape, R.raw.icon_paperorient_oriinalland,
                                R.string.txid_scan_f_box_jis_b2_landscape));

                    put(MediaSizeName.JIS_B3.toString(), new ScanSettingData(MediaSizeName.JIS_B3.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b3, R.raw.icon_paperorient_orijinalport,
                                R.string.txid_scan_f_box_jis_b3));
                    put(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b3_landscape, R.raw.icon_paperorient_oriinalland,
                                R.string.txid_scan_f_box_jis_b3_landscape));

                    put(MediaSizeName.JIS_B4.toString(), new ScanSettingData(MediaSizeName.JIS_B4.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b4, R.raw.icon_paperorient_orijinalport,
                                R.string.txid_scan_f_box_jis_b4));
                    put(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b4_landscape, R.raw.icon_paperorient_oriinalland,
                                R.string.txid_scan_f_box_jis_b4_landscape));

                    // SIZE_880X1189MM and SIZE_765X1085MM have only a portrait entry in both
                    // branches. No _LANDSCAPE key is put for them, so looking one up returns null.
                    put(MediaSizeName.SIZE_880X1189MM.toString(), new ScanSettingData(MediaSizeName.SIZE_880X1189MM.toString(),
                            R.string.txid_scan_b_originalsize_list_880x1189, R.raw.icon_paperorient_orijinalport,
                                    R.string.txid_scan_f_box_880x1189));

                    put(MediaSizeName.SIZE_765X1085MM.toString(), new ScanSettingData(MediaSizeName.SIZE_765X1085MM.toString(),
                            R.string.txid_scan_b_originalsize_list_765x1085, R.raw.icon_paperorient_orijinalport,
                                    R.string.txid_scan_f_box_765x1085));

                    // SIZE_625X880MM is the only one of the three millimetre sizes with a
                    // landscape entry. In this branch its pair closes the map.
                    put(MediaSizeName.SIZE_625X880MM.toString(), new ScanSettingData(MediaSizeName.SIZE_625X880MM.toString(),
                            R.string.txid_scan_b_originalsize_list_625x880, R.raw.icon_paperorient_orijinalport,
                                    R.string.txid_scan_f_box_625x880));
                    put(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
                        R.string.txid_scan_b_originalsize_list_625x880_landscape, R.raw.icon_paperorient_oriinalland,
                                R.string.txid_scan_f_box_625x880_landscape));
                }
            };
            // @formatter:on
        }
        else {
            // @formatter:off
            this.mAllOriginalSizeMap = new LinkedHashMap<String, ScanSettingData>() {
                {
                    // Japan and Europe get the metric sizes first. The three leading entries are
                    // identical to the other branch, so AUTO and the custom pair occupy the same
                    // first three positions whatever the destination.
                    put(MediaSizeName.AUTO.toString(), new ScanSettingData(MediaSizeName.AUTO.toString(), R.string.txid_scan_b_set_scan_size_menu_auto_detect_same, -1));
                    put(MediaSizeName.CUSTOM_SIZE.toString(), new ScanSettingData(MediaSizeName.CUSTOM_SIZE.toString(), -1, R.raw.icon_paperorient_orijinalport));
                    put(MediaSizeName.CUSTOM_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.CUSTOM_LANDSCAPE.toString(), -1, R.raw.icon_paperorient_oriinalland));

                    // The ISO sizes come first here, A0 to A4, before JIS B1 to B4 and the
                    // millimetre sizes.
                    put(MediaSizeName.ISO_A0.toString(), new ScanSettingData(MediaSizeName.ISO_A0.toString(),
                        R.string.txid_scan_b_originalsize_list_iso_a0, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_iso_a0));
                    put(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a0_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_iso_a0_landscape));

                    put(MediaSizeName.ISO_A1.toString(), new ScanSettingData(MediaSizeName.ISO_A1.toString(),
                        R.string.txid_scan_b_originalsize_list_iso_a1, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_iso_a1));
                    put(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a1_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_iso_a1_landscape));

                    put(MediaSizeName.ISO_A2.toString(), new ScanSettingData(MediaSizeName.ISO_A2.toString(),
                        R.string.txid_scan_b_originalsize_list_iso_a2, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_iso_a2));
                    put(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a2_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_iso_a2_landscape));

                    put(MediaSizeName.ISO_A3.toString(), new ScanSettingData(MediaSizeName.ISO_A3.toString(),
                        R.string.txid_scan_b_originalsize_list_iso_a3, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_iso_a3));
                    put(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a3_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_iso_a3_landscape));

                    put(MediaSizeName.ISO_A4.toString(), new ScanSettingData(MediaSizeName.ISO_A4.toString(),
                        R.string.txid_scan_b_originalsize_list_iso_a4, R.raw.icon_paperorient_orijinalport,
                        R.string.txid_scan_f_box_iso_a4));
                    put(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_iso_a4_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_iso_a4_landscape));

                    // JIS B1 to B4 follow ISO in the same order as in the other branch.
                    put(MediaSizeName.JIS_B1.toString(), new ScanSettingData(MediaSizeName.JIS_B1.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b1, R.raw.icon_paperorient_orijinalport,
                                R.string.txid_scan_f_box_jis_b1));
                    put(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b1_landscape, R.raw.icon_paperorient_oriinalland,
                                R.string.txid_scan_f_box_jis_b1_landscape));

                    put(MediaSizeName.JIS_B2.toString(), new ScanSettingData(MediaSizeName.JIS_B2.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b2, R.raw.icon_paperorient_orijinalport,
                                R.string.txid_scan_f_box_jis_b2));
                    put(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b2_landscape, R.raw.icon_paperorient_oriinalland,
                                R.string.txid_scan_f_box_jis_b2_landscape));

                    put(MediaSizeName.JIS_B3.toString(), new ScanSettingData(MediaSizeName.JIS_B3.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b3, R.raw.icon_paperorient_orijinalport,
                                R.string.txid_scan_f_box_jis_b3));
                    put(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b3_landscape, R.raw.icon_paperorient_oriinalland,
                                R.string.txid_scan_f_box_jis_b3_landscape));

                    put(MediaSizeName.JIS_B4.toString(), new ScanSettingData(MediaSizeName.JIS_B4.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b4, R.raw.icon_paperorient_orijinalport,
                                R.string.txid_scan_f_box_jis_b4));
                    put(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
                        R.string.txid_scan_b_originalsize_list_jis_b4_landscape, R.raw.icon_paperorient_oriinalland,
                                R.string.txid_scan_f_box_jis_b4_landscape));

                    // As in the other branch, SIZE_880X1189MM and SIZE_765X1085MM get a portrait
                    // entry only.
                    put(MediaSizeName.SIZE_880X1189MM.toString(), new ScanSettingData(MediaSizeName.SIZE_880X1189MM.toString(),
                            R.string.txid_scan_b_originalsize_list_880x1189, R.raw.icon_paperorient_orijinalport,
                                    R.string.txid_scan_f_box_880x1189));

                    put(MediaSizeName.SIZE_765X1085MM.toString(), new ScanSettingData(MediaSizeName.SIZE_765X1085MM.toString(),
                            R.string.txid_scan_b_originalsize_list_765x1085, R.raw.icon_paperorient_orijinalport,
                                    R.string.txid_scan_f_box_765x1085));

                    // The SIZE_625X880MM pair ends the metric group here. Everything after it is
                    // the inch-based group, in the same internal order as in the other branch.
                    put(MediaSizeName.SIZE_625X880MM.toString(),
                        new ScanSettingData(MediaSizeName.SIZE_625X880MM.toString(),
                            R.string.txid_scan_b_originalsize_list_625x880, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_625x880));
                    put(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_625x880_landscape, R.raw.icon_paperorient_oriinalland,
                            R.string.txid_scan_f_box_625x880_landscape));

                    // The inch-based group starts with SIZE_36X48. From here to
                    // NA_LETTER_LANDSCAPE the sequence matches the first branch entry for entry,
                    // so a size inserted in one group should go at the same relative place in
                    // both.
                    put(MediaSizeName.SIZE_36X48.toString(), new ScanSettingData(MediaSizeName.SIZE_36X48.toString(),
                            R.string.txid_scan_b_originalsize_list_size_36x48mm, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_size_36x48mm));
                    put(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_size_36x48mm_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_size_36x48mm_landscape));

                    put(MediaSizeName.E.toString(), new ScanSettingData(MediaSizeName.E.toString(),
                            R.string.txid_scan_b_originalsize_list_e, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_e));

                    put(MediaSizeName.E_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.E_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_e_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_e_landscape));

                    put(MediaSizeName.SIZE_30X42.toString(), new ScanSettingData(MediaSizeName.SIZE_30X42.toString(),
                            R.string.txid_scan_b_originalsize_list_size_30x42mm, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_size_30x42mm));
                    put(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_size_30x42mm_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_size_30x42mm_landscape));

                    put(MediaSizeName.SIZE_24X36.toString(), new ScanSettingData(MediaSizeName.SIZE_24X36.toString(),
                        R.string.txid_scan_b_originalsize_list_size_24x36mm, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_size_24x36mm));
                    put(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
                        new ScanSettingData(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
                            R.string.txid_scan_b_originalsize_list_size_24x36mm_landscape, R.raw.icon_paperorient_oriinalland,
                        R.string.txid_scan_f_box_size_24x36mm_landscape));

                    // D and D_LANDSCAPE sit between SIZE_24X36 and SIZE_18X24 in both branches.
                    put(MediaSizeName.D.toString(), new ScanSettingData(MediaSizeName.D.toString(),
                            R.string.txid_scan_b_originalsize_list_d, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_d));

                    put(MediaSizeName.D_LANDSCAPE.toString(),
                            new ScanSettingData(MediaSizeName.D_LANDSCAPE.toString(),
                                    R.string.txid_scan_b_originalsize_list_d_landscape, R.raw.icon_paperorient_oriinalland,
                                    R.string.txid_scan_f_box_d_landscape));

                     put(MediaSizeName.SIZE_18X24.toString(), new ScanSettingData(MediaSizeName.SIZE_18X24.toString(),
                               R.string.txid_scan_b_originalsize_list_size_18x24, R.raw.icon_paperorient_orijinalport,
                               R.string.txid_scan_f_box_size_18x24));
                     put(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
                             new ScanSettingData(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
                                     R.string.txid_scan_b_originalsize_list_size_18x24_landscape, R.raw.icon_paperorient_oriinalland,
                                     R.string.txid_scan_f_box_size_18x24_landscape));

                     // C and C_LANDSCAPE sit between SIZE_18X24 and SIZE_12X18 in both branches.
                     put(MediaSizeName.C.toString(), new ScanSettingData(MediaSizeName.C.toString(),
                               R.string.txid_scan_b_originalsize_list_c, R.raw.icon_paperorient_orijinalport, R.string.txid_scan_f_box_c));

                     put(MediaSizeName.C_LANDSCAPE.toString(),
                               new ScanSettingData(MediaSizeName.C_LANDSCAPE.toString(),
                                       R.string.txid_scan_b_originalsize_list_c_landscape, R.raw.icon_paperorient_oriinalland,
                                       R.string.txid_scan_f_box_c_landscape));

                     put(MediaSizeName.SIZE_12X18.toString(), new ScanSettingData(MediaSizeName.SIZE_12X18.toString(),
                               R.string.txid_scan_b_originalsize_list_size_12x18, R.raw.icon_paperorient_orijinalport,
                               R.string.txid_scan_f_box_size_12x18));
                     put(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
                             new ScanSettingData(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
                                     R.string.txid_scan_b_originalsize_list_size_12x18_landscape, R.raw.icon_paperorient_oriinalland,
                                     R.string.txid_scan_f_box_size_12x18_landscape));

                     put(MediaSizeName.SIZE_11X17.toString(), new ScanSettingData(MediaSizeName.SIZE_11X17.toString(),
                               R.string.txid_scan_b_originalsize_list_size_11x17, R.raw.icon_paperorient_orijinalport,
                            R.string.txid_scan_f_box_size_11x17));
                     put(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
                             new ScanSettingData(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
                                     R.string.txid_scan_b_originalsize_list_size_11x17_landscape, R.raw.icon_paperorient_oriinalland,
                                     R.string.txid_scan_f_box_size_11x17_landscape));

                     // The envelope pair is spread over uneven indentation, but each put is a
                     // separate call in the same initializer.
                     put(MediaSizeName.NA_9X12_ENVELOPE.toString(),
                    		  new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE.toString(),
                                  R.string.txid_scan_b_originalsize_list_na_9x12_envelope, R.raw.icon_paperorient_orijinalport,
                                  R.string.txid_scan_f_box_na_9x12_envelope));
                    		  // This is still its own put, so the landscape envelope entry lands
                    		  // directly after the portrait one.
                    		  put(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),
                                          R.string.txid_scan_b_originalsize_list_na_9x12_envelope_landscape, R.raw.icon_paperorient_oriinalland,
                                          R.string.txid_scan_f_box_na_9x12_envelope_landscape));

                     put(MediaSizeName.NA_LEGAL.toString(), new ScanSettingData(MediaSizeName.NA_LEGAL.toString(),
                               R.string.txid_scan_b_originalsize_list_na_legal, R.raw.icon_paperorient_orijinalport,
                               R.string.txid_scan_f_box_na_legal));
                     put(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
                             new ScanSettingData(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
                                     R.string.txid_scan_b_originalsize_list_na_legal_landscape, R.raw.icon_paperorient_oriinalland,
                                     R.string.txid_scan_f_box_na_legal_landscape));

                     put(MediaSizeName.MEXICO_OFICIO.toString(),
                             new ScanSettingData(MediaSizeName.MEXICO_OFICIO.toString(),
                                     R.string.txid_scan_b_originalsize_list_mexico_oficio, R.raw.icon_paperorient_orijinalport,
                                     R.string.txid_scan_f_box_mexico_oficio));
                     put(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
                             new ScanSettingData(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
                                     R.string.txid_scan_b_originalsize_list_mexico_oficio_landscape, R.raw.icon_paperorient_oriinalland,
                                     R.string.txid_scan_f_box_mexico_oficio_landscape));

                     // NA_LETTER is the last pair, which brings this map to the same 51 entries as
                     // the other branch. That is 3 leading entries plus 48 sized ones: 13
                     // inch-based pairs (26), 5 ISO pairs (10), 4 JIS pairs (8), the
                     // SIZE_625X880MM pair (2) and the two portrait-only millimetre sizes (2).
                     put(MediaSizeName.NA_LETTER.toString(), new ScanSettingData(MediaSizeName.NA_LETTER.toString(),
                               R.string.txid_scan_b_originalsize_list_na_letter, R.raw.icon_paperorient_orijinalport,
                               R.string.txid_scan_f_box_na_letter));
                     put(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
                             new ScanSettingData(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
                                     R.string.txid_scan_b_originalsize_list_na_letter_landscape, R.raw.icon_paperorient_oriinalland,
                                     R.string.txid_scan_f_box_na_letter_landscape));

                }
            };
            // @formatter:on
        }
    }
}
