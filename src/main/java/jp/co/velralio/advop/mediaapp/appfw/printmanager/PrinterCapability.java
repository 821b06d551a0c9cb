/*
 * Describes what a printer accepts for one PDL, as returned by PrintFacade.getCapability. It gives
 * lists of allowed trays, paper sizes and kinds, duplex, color, combine, combine order and line,
 * fold, staple, punch, collate, resolution and magnification values. It also gives a maximum copy
 * count and minimum and maximum custom paper dimensions.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

import java.util.List;

import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineLine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.Fold;
import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintResolution;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.Punch;
import jp.co.velralio.advop.mediaapp.common.printer.SheetCollate;
import jp.co.velralio.advop.mediaapp.common.printer.Staple;

public interface PrinterCapability {

    List<PaperTray> getTray();

    List<PaperSize> getPaperSizes();

    List<PaperKind> getPaperKinds();

    List<PrintSide> getDuplexList();

    List<Color> getColorList();

    /**
     * The return type is a boxed Integer, unlike the primitive doubles below, so it can be null.
     */
    Integer getMaxCopies();

    List<Combine> getCombineList();

    /**
     * Returns a list of CombineOrderList values, the type that
     * PrintPreference.Builder.combOrderLine accepts.
     */
    List<CombineOrderList> getCombineOrderListList();

    List<CombineLine> getCombineLineList();

    List<Fold> getFoldList();

    List<Staple> getStapleList();

    List<Punch> getPunchList();

    List<SheetCollate> getSheetCollateList();

    List<PrintResolution> getResolutionList();

    List<MagnificationRange> getMagnificationList();

    /**
     * Custom-size limits come as a minimum and a maximum getter for each axis, vertical and
     * horizontal.
     */
    double getMinCustomVertical();

    double getMaxCustomVertical();

    double getMinCustomHorizontal();

    double getMaxCustomHorizontal();

}
