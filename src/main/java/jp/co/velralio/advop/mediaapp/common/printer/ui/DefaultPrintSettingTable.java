/*
 * Picks the initial choice for each print setting from a list of PrintSettingData candidates, each
 * getter using its own preference. Color, resolution, tray and sheet collate walk a fixed,
 * unmodifiable priority list and return the first enabled candidate whose attribute is that exact
 * instance. This means the table's order decides the result, not the order of the candidate list.
 * If nothing matches, they fall back to the first enabled candidate, and then to null. Paper size
 * prefers a size chosen by the destination the application reports. Paper size and paper kind fall
 * back to the first element even when it is disabled. None of the getters looks at the conflict
 * flag.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;
import jp.co.velralio.advop.mediaapp.common.printer.PrintResolution;
import jp.co.velralio.advop.mediaapp.common.printer.SheetCollate;

/**
 * プリント設定情報デフォルト選択
 *
 */
public class DefaultPrintSettingTable {
    /**
     * Tag passed to Logger for the messages written by this class.
     */
    static final String CNAME = "DefaultPrintSettingTable";

   /**
    * Color priority: COLOR is chosen over MONO whenever both are enabled and authorized.
    */
   private static final List<PrintAttribute> COLOR_LIST;
    static {
        List<PrintAttribute> list = new ArrayList<PrintAttribute>();
        list.add(Color.COLOR);
        list.add(Color.MONO);
        COLOR_LIST = Collections.unmodifiableList(list);
    }
    /**
     * Resolution priority, tried top to bottom; for example, with only DPI600_BIT1 and
     * DPI1200_BIT1 enabled, DPI600_BIT1 wins because it is listed earlier, wherever it sits in the
     * candidate list.
     */
    private static final List<PrintAttribute> RESOLUTION_LIST;
    static {
        List<PrintAttribute> list = new ArrayList<PrintAttribute>();
        list.add(PrintResolution.DPI600_BIT2);
        list.add(PrintResolution.DPI600_BIT1);
        list.add(PrintResolution.DPI600_BIT4);
        list.add(PrintResolution.DPI600_BIT8);
        list.add(PrintResolution.DPI400_BIT1);
        list.add(PrintResolution.DPI300_BIT1);
        list.add(PrintResolution.DPI200_BIT1);
        list.add(PrintResolution.DPI1200_BIT1);
        list.add(PrintResolution.DPI1200_BIT2);
        list.add(PrintResolution.DPI1200_DPI600_BIT1);
        list.add(PrintResolution.DPI600_DPI1200_BIT1);
        RESOLUTION_LIST = Collections.unmodifiableList(list);
    }
    /**
     * Tray priority: AUTO first, then the numbered trays in order, then large capacity, then
     * manual.
     */
    private static final List<PrintAttribute> TRAY_LIST;
    static {
        List<PrintAttribute> list = new ArrayList<PrintAttribute>();
        list.add(PaperTray.AUTO);
        list.add(PaperTray.TRAY1);
        list.add(PaperTray.TRAY2);
        list.add(PaperTray.TRAY3);
        list.add(PaperTray.TRAY4);
        list.add(PaperTray.TRAY5);
        list.add(PaperTray.TRAY6);
        list.add(PaperTray.TRAY7);
        list.add(PaperTray.TRAY8);
        list.add(PaperTray.TRAY9);
        list.add(PaperTray.LARGE_CAPACITY);
        list.add(PaperTray.MANUAL);
        TRAY_LIST = Collections.unmodifiableList(list);
    }
    /**
     * Sheet collate priority, with COLLATE preferred over UNCOLLATED and the shift and rotate
     * variants.
     */
    private static final List<PrintAttribute> SORT_LIST;
    static {
        List<PrintAttribute> list = new ArrayList<PrintAttribute>();
        list.add(SheetCollate.COLLATE);
        list.add(SheetCollate.UNCOLLATED);
        list.add(SheetCollate.COLLATE_SHIFT);
        list.add(SheetCollate.COLLATE_ROTATE);
        SORT_LIST = Collections.unmodifiableList(list);
    }

    /**
     * 色指定情報よりデフォルト値取得
     * @param values 色指定データリスト
     * @return 色指定データ
     */
    public static PrintSettingData getColorDefault(List<PrintSettingData> values) {
    	// Only this first pass also requires getIsEnableAuth; for example, COLOR enabled but not
    	// authorized and MONO enabled and authorized yields MONO.
    	for (PrintAttribute color : COLOR_LIST) {
	        for (PrintSettingData attr : values) {
            	if(attr.getIsEnable() && attr.getIsEnableAuth() && attr.getPrintAttribute() == color) {
            		return attr;
             	}
	        }
    	}
        // The fallback ignores authorization, so if no enabled item is authorized, the first
        // enabled item in list order is returned.
        for (PrintSettingData attr : values) {
        	if(attr.getIsEnable()) {
        		return attr;
         	}
        }
		// Reached when the list is empty or every item is disabled; the caller gets null.
		Logger.i(CNAME, "getColorDefault err");
        return null;
    }

    /**
     * 解像度情報よりデフォルト値取得
     * @param values 解像度データリスト
     * @return 解像度データ
     */
    public static PrintSettingData getResolutionDefault(List<PrintSettingData> values) {
    	for (PrintAttribute reso : RESOLUTION_LIST) {
	        for (PrintSettingData attr : values) {
            	// Attributes are compared by identity (==), so only the same constant instance
            	// matches, not an equal copy.
            	if(attr.getIsEnable() && attr.getPrintAttribute() == reso) {
            		return attr;
             	}
	        }
    	}
        for (PrintSettingData attr : values) {
        	if(attr.getIsEnable()) {
        		return attr;
         	}
        }
		Logger.i(CNAME, "getResolutionDefault err");
        return null;
    }

    /**
     * 給紙可能段情報よりデフォルト値取得
     * @param values 給紙可能段データリスト
     * @return 給紙可能段データ
     */
    public static PrintSettingData getTrayDefault(List<PrintSettingData> values) {
    	for (PrintAttribute tray : TRAY_LIST) {
	        for (PrintSettingData attr : values) {
            	if(attr.getIsEnable() && attr.getPrintAttribute() == tray) {
            		return attr;
             	}
	        }
    	}
        for (PrintSettingData attr : values) {
        	if(attr.getIsEnable()) {
        		return attr;
         	}
        }
		Logger.i(CNAME, "getTrayDefault err");
        return null;
    }


    /**
     * 用紙サイズ情報よりデフォルト値取得
     * @param values 用紙サイズ指定データリスト
     * @return 用紙サイズ指定データ
     */
    public static PrintSettingData getPaperSizeDefault(List<PrintSettingData> values) {
    	// The destination decides whether A4 or Letter is preferred; an unset destination is
    	// treated as JAPAN.
    	Destination type = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
    	if(type == null) {
    		type = Destination.JAPAN;	// デフォルト値
    	}
    	if(type.equals(Destination.JAPAN)) {
	        // Portrait A4 is searched across the whole list before landscape A4 is considered, so
	        // A4 wins even when A4 landscape comes first in the list.
	        for (PrintSettingData attr : values) {
            	if(attr.getIsEnable() && attr.getPrintAttribute().equals(PaperSize.ISO_A4)) {
            		return attr;
            	}
	        }
	        for (PrintSettingData attr : values) {
            	if(attr.getIsEnable() && attr.getPrintAttribute().equals(PaperSize.ISO_A4_LANDSCAPE)) {
            		return attr;
            	}
	        }
    	} else {
	        // Every destination other than JAPAN prefers Letter, then Letter landscape.
	        for (PrintSettingData attr : values) {
            	if(attr.getIsEnable() && attr.getPrintAttribute().equals(PaperSize.NA_LETTER)) {
            		return attr;
            	}
	        }
	        for (PrintSettingData attr : values) {
            	if(attr.getIsEnable() && attr.getPrintAttribute().equals(PaperSize.NA_LETTER_LANDSCAPE)) {
            		return attr;
            	}
	        }
    	}
        // When no preferred size is enabled, take the first enabled size in list order.
        for (PrintSettingData attr : values) {
        	if(attr.getIsEnable()) {
        		return attr;
         	}
        }
        Logger.e(CNAME,"non default papersize");
        // Returned even though it is disabled; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return values.get(0);
    }

    /**
     * 用紙種別情報よりデフォルト値取得
     * @param values 用紙種別データリスト
     * @return 用紙種別データ
     */
    public static PrintSettingData getPaperKindDefault(List<PrintSettingData> values) {
        // Only NORMAL_RECYCLE is preferred, matched with equals; there is no search for another
        // enabled kind.
        for (PrintSettingData attr : values) {
        	if(attr.getIsEnable() && attr.getPrintAttribute().equals(PaperKind.NORMAL_RECYCLE)) {
        		return attr;
         	}
        }
        // The first element is returned regardless of its enabled flag; an empty list throws
        // IndexOutOfBoundsException.
        return values.get(0);
    }

    /**
     * 頁順情報よりデフォルト値取得
     * @param values 頁順データリスト
     * @return 頁順データ
     */
    public static PrintSettingData getSheetCollateDefault(List<PrintSettingData> values) {
    	for (PrintAttribute sort : SORT_LIST) {
	        for (PrintSettingData attr : values) {
            	if(attr.getIsEnable() && attr.getPrintAttribute() == sort) {
            		return attr;
             	}
	        }
    	}
        for (PrintSettingData attr : values) {
        	if(attr.getIsEnable()) {
        		return attr;
         	}
        }
		// Null when nothing is enabled, the same as for color, resolution and tray.
		Logger.i(CNAME, "getSheetCollateDefault err");
        return null;
    }

}
