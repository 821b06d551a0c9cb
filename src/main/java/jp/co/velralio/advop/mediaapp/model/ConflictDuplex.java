/*
 * Decides whether print settings conflict with duplex printing: a conflict exists when duplex is
 * TOP_TO_BOTTOM or TOP_TO_TOP and the effective paper kind or size is in sConfPaperKind or
 * sConfPaperSize. Every check reads live state from
 * MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().
 * isConflictDuplexSetting takes the duplex value from its argument and works out the tray's kind
 * and size itself. The other public checks read duplex from the current settings through
 * isSelectDuplex and test only the value they are given. Null input, a missing settings list or
 * duplex off all give false and are logged, not thrown.
 */
package jp.co.velralio.advop.mediaapp.model;

import java.util.Iterator;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.TraySelectRorR;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingUiList;

public class ConflictDuplex {

    /**
     * Log tag passed to every Logger call in this class.
     */
    static final String CNAME = ConflictDuplex.class.getSimpleName();

    /**
     * Shared instance handed out by getInstance; null until its first call.
     */
    private static ConflictDuplex sConflictDuplex = null;

    // 用紙サイズ
    public PrintAttribute[] sConfPaperSize = { PaperSize.NA_NUMBER_10_ENVELOPE,
            PaperSize.NA_NUMBER_10_ENVELOPE_LANDSCAPE, PaperSize.MONARCH_ENVELOPE,
            PaperSize.MONARCH_ENVELOPE_LANDSCAPE, PaperSize.ISO_C5, PaperSize.ISO_C5_LANDSCAPE,
            PaperSize.ISO_C6, PaperSize.ISO_C6_LANDSCAPE, PaperSize.DL_ENV,
            PaperSize.DL_ENV_LANDSCAPE, PaperSize.JAPANESE_ENV_3,
            PaperSize.JAPANESE_ENV_3_LANDSCAPE, PaperSize.JAPANESE_ENV_4,
            PaperSize.JAPANESE_ENV_4_LANDSCAPE, PaperSize.YOH_CHOU_3_ENV,
            PaperSize.YOH_CHOU_3_ENV_LANDSCAPE, PaperSize.YOH_4_ENV,
            PaperSize.YOH_4_ENV_LANDSCAPE, PaperSize.KAKU_2_ENV, PaperSize.KAKU_2_ENV_LANDSCAPE
            };

    // 用紙種類
    public PrintAttribute[] sConfPaperKind = { PaperKind.THICK_PAPER_4, PaperKind.OHP_TRANSPARENCY,
            PaperKind.LABEL_PAPER, PaperKind.BACK_COPIED_PAPER, PaperKind.ENVELOPE,
            PaperKind.COATED_PAPER_MATTED, PaperKind.COATED_PAPER_MATTED_THICK_PAPER,
            PaperKind.COATED_PAPER_GLOSSY, PaperKind.COATED_PAPER_GLOSSY_THICK_PAPER,
            PaperKind.COATED_PAPER_HIGH_GLOSSY
            };

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ConflictDuplex getInstance() {
        if (sConflictDuplex == null) {
            sConflictDuplex = new ConflictDuplex();
        }
        return sConflictDuplex;
    }

    /**
     * 両面が選択された状態で、各種設定にコンフリクトする設定かを判定する 両面がOFF時はコンフリクトしない
     *
     * @param printSettingData
     * @return
     */
    public boolean isConflictDuplexSetting(PrintSettingData printSettingData) {

        // Stays false on every early exit: null data, a null settings list, a non-duplex argument,
        // or no match in either list.
        boolean conflictFlg = false;

        if (printSettingData == null) {
            Logger.d(CNAME, "isConflictDuplexSetting failed. data:null");
        } else {
            // Only the list's presence is checked here; each later step fetches it again from the
            // application.
            if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null) {
                Logger.e(CNAME, "currentPrintSettingUiList is null.");
            } else {
                // The duplex value tested comes from the argument, not from the current
                // SETTING_DUPLEX value, so a duplex choice that is not yet applied can be tested.
                PrintAttribute printAttribute = printSettingData.getPrintAttribute();

                // 両面が選択された状態で、各種設定にコンフリクトする設定かを判定する
                if ((PrintSide.TOP_TO_BOTTOM == printAttribute)
                        || (PrintSide.TOP_TO_TOP == printAttribute)) {
                    // トレイ、用紙サイズ・用紙種類、両面のコンフリクトチェック

                    PrintSettingInfo printInfoTray = MediaAppApplication.getIns().getPrinter()
                            .getCurrentPrintSettingUiList()
                            .getPrintSettingInfo(PrintSettingID.SETTING_TRAY);

                    // The selected tray decides where kind and size come from: the manual tray's
                    // own settings, or the matching entry in the tray info map.
                    PrintAttribute tray = printInfoTray.getCurrentValue().getPrintAttribute();

                    PrintAttribute paperSize = null;
                    PrintAttribute paperKind = null;

                    // For the manual tray the kind always comes from SETTING_TRAYKIND, and the
                    // size only when SETTING_TRAY_SELECT_R_OR_R is REGULAR.
                    if (PaperTray.MANUAL == tray) {
                        PrintSettingInfo printInfoTrayKindData = MediaAppApplication.getIns()
                                .getPrinter().getCurrentPrintSettingUiList()
                                .getPrintSettingInfo(PrintSettingID.SETTING_TRAYKIND);
                        paperKind = printInfoTrayKindData.getCurrentValue().getPrintAttribute();

                        PrintSettingInfo printInfoTrayRforRData = MediaAppApplication.getIns()
                                .getPrinter().getCurrentPrintSettingUiList()
                                .getPrintSettingInfo(PrintSettingID.SETTING_TRAY_SELECT_R_OR_R);
                        PrintAttribute trayRforRData = printInfoTrayRforRData.getCurrentValue()
                                .getPrintAttribute();

                        // For any other value paperSize stays null, so only the kind is tested
                        // below.
                        if (TraySelectRorR.REGULAR == trayRforRData) {
                            PrintSettingInfo printInfoTraySizeData = MediaAppApplication.getIns()
                                    .getPrinter().getCurrentPrintSettingUiList()
                                    .getPrintSettingInfo(PrintSettingID.SETTING_TRAYREGULARSIZE);
                            paperSize = printInfoTraySizeData.getCurrentValue().getPrintAttribute();
                        }
                    } else {
                        // Other trays are found by scanning the map values for an entry whose
                        // getTray() is the selected tray; if none matches, both values stay null
                        // and the result is false.
                        Map<PaperTray, PrintTrayInfo> trayInfoMap = MediaAppApplication.getIns()
                                .getPrinter().getCurrentPrintSettingUiList().getTrayInfoMap();

                        Iterator<PrintTrayInfo> iterator = trayInfoMap.values().iterator();

                        PrintTrayInfo trayData = null;
                        PaperTray paperTray;
                        while (iterator.hasNext()) {
                            trayData = iterator.next();
                            paperTray = trayData.getTray();
                            if (paperTray == tray) {
                                paperSize = trayData.getSize();
                                paperKind = trayData.getKind();
                                // The first matching entry wins.
                                break;
                            }
                        }
                    }
                    // Kind is tested before size, and a null value skips its test. Example: kind
                    // ENVELOPE gives true from the kind test alone, whatever the size; kind null
                    // with size ISO_C5 gives true from the size test.
                    if ((paperKind != null) && isConflictKindToDuplex(paperKind)) {
                        conflictFlg = true;
                    } else if ((paperSize != null) && isConflictSizeToDuplex(paperSize)) {
                        conflictFlg = true;
                    }
                }
            }
        }
        return conflictFlg;
    }


    /**
     * 手差しトレイでのコンフリクト判定を行う
     *
     * @param printSettingData
     * @param settingID
     * @return
     */
    public boolean isConflictManualTraySetting(PrintSettingData printSettingData,
            PrintSettingID settingID) {

        boolean conflict = false;

        if (printSettingData == null) {
            Logger.d(CNAME, "isConflictDuplex failed. data:null");
        } else if (!isSelectDuplex()) {
            Logger.d(CNAME, "isConflictDuplex. not conflict. duplex:false");
        } else {
            PrintAttribute attribute = printSettingData.getPrintAttribute();

            // settingID picks the list the value is tested against: SETTING_TRAY_SELECT_R_OR_R
            // never conflicts, SETTING_TRAYREGULARSIZE uses the size list, SETTING_TRAYKIND the
            // kind list, and any other ID logs an error and gives false.
            switch (settingID) {
                case SETTING_TRAY_SELECT_R_OR_R:
                    conflict = false;
                    break;
                case SETTING_TRAYREGULARSIZE:
                    conflict = isConflictSizeToDuplex(attribute);
                    break;
                case SETTING_TRAYKIND:
                    conflict = isConflictKindToDuplex(attribute);
                    break;
                default:
                    Logger.e(CNAME, "isConflictDuplex failed. invalid settingID");
                    conflict = false;
                    break;
            }
        }

        return conflict;
    }

    /**
     * トレイ情報がコンフリクトかどうか確認する
     *
     * @param trayData
     * @return
     */
    public boolean isConflictTrayInfo(PrintTrayInfo trayData) {

        boolean conflictFlg = false;
        if (trayData == null) {
            Logger.w(CNAME, "isConflictDuplex failed. trayData=null");
        } else if (!isSelectDuplex()) {
            Logger.d(CNAME, "isConflictDuplex. not conflict. duplex:false");
        } else {
            PrintAttribute size = trayData.getSize();
            PrintAttribute kind = trayData.getKind();
            // True if either the tray's kind or its size is listed; the size is only tested when
            // the kind does not conflict.
            conflictFlg = isConflictKindToDuplex(kind);
            if (!conflictFlg) {
                conflictFlg = isConflictSizeToDuplex(size);
            }
        }

        return conflictFlg;
    }

    /**
     * PrintSettingDataが指定された時に、両面のコンフリクトチェックを行う
     * @param data
     * @return
     */
    public boolean isConflictPaperSizeSetting(PrintSettingData data) {

        boolean result = false;
        if (data == null) {
            Logger.d(CNAME, "isConflictPaperSize failed. data:null");
        } else if (!isSelectDuplex()) {
            Logger.d(CNAME, "isConflictPaperSize. not conflict. duplex:false");
        } else {
            PrintAttribute attribute = data.getPrintAttribute();
            // Only the size list is consulted, so a kind value passed here never conflicts.
            result = isConflictSizeToDuplex(attribute);
        }

        return result;
    }

    /**
     * 用紙種類が指定された時に、両面のコンフリクトがあるかどうか調べる
     * @param data
     * @return
     */
    public boolean isConflictPaperKindSetting(PrintSettingData data) {
        boolean result = false;

        if (data == null) {
            Logger.d(CNAME, "isConflictPaperKind failed. data:null");
        } else if (!isSelectDuplex()) {
            Logger.d(CNAME, "isConflictPaperKind. not conflict. duplex:false");
        } else {
            // Only the kind list is consulted, so a size value passed here never conflicts.
            result = isConflictKindToDuplex(data.getPrintAttribute());
        }

        return result;
    }

    /**
     * 両面設定ONか判定する(両面の設定値がTOP_TO_BOTTOM, TOP_TO_TOP時はtrueを返す)
     *
     * @return True...TOP_TO_BOTTOM, TOP_TO_TOP
     */
    private boolean isSelectDuplex() {

        // False when the settings list, the SETTING_DUPLEX info or its current value is null, so
        // missing data counts as duplex off and every caller reports no conflict.
        boolean retValue = false;

        PrintSettingUiList ui_list = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList();
        if(null == ui_list) {
            Logger.i(CNAME, "ui_list is null!");
        }
        else {
            PrintSettingInfo printInfo = MediaAppApplication.getIns().getPrinter()
                    .getCurrentPrintSettingUiList()
                    .getPrintSettingInfo(PrintSettingID.SETTING_DUPLEX);
            if (printInfo != null && printInfo.getCurrentValue()!= null) {
                PrintAttribute duplex = printInfo.getCurrentValue().getPrintAttribute();
                // Only the two PrintSide values that print on both sides count as duplex on.
                retValue = (PrintSide.TOP_TO_BOTTOM == duplex || PrintSide.TOP_TO_TOP == duplex) ? true : false;
            }
        }
        return retValue;
    }

    /**
     * 指定された用紙サイズで両面を選択した時のコンフリクトを調べる
     * @param size
     * @return
     */
    private boolean isConflictSizeToDuplex(PrintAttribute size) {
        // Matching is by reference (==) against the listed constants. For example, ISO_C5 or
        // ISO_C5_LANDSCAPE returns true, and a value not in the list falls through to false.
        for(PrintAttribute attr : sConfPaperSize) {
            if (attr == size) {
                // Logs only on a match.
                Logger.d(CNAME, "conflictSizeToDuplex. size:" + size);
                return true;
            }
        }
        return false;
    }

    /**
     * 指定された用紙種類で両面を選択した時のコンフリクトを調べる
     * @param kind
     * @return
     */
    private boolean isConflictKindToDuplex(PrintAttribute kind) {
        // Same reference match as the size check, over the ten kinds in sConfPaperKind; for
        // example ENVELOPE returns true.
        for(PrintAttribute attr : sConfPaperKind) {
            if (attr == kind) {
                Logger.d(CNAME, "conflictKindToDuplex. kind" + kind);
                return true;
            }
        }
        return false;
    }
}
