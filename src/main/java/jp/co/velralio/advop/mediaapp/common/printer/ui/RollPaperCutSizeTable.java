/*
 * Maps a roll-paper width to the sheet sizes that can be cut from it and, for widths that only
 * offer custom cuts, to the fixed width and length pairs of those cuts. Both maps are built once
 * during static initialization and wrapped read-only, so after class loading they are only read.
 * For a given width, getCutSize gives the sheet types and getCutCustomSize gives the dimensions.
 * The ten widths whose list is CUSTOM_SIZE and CUSTOM_LANDSCAPE are exactly the ten keys of the
 * custom table, and each has two rows, so callers can use getCutCustomSize for exactly those
 * widths.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;

public class RollPaperCutSizeTable {
	static final String CNAME = "RollPaperCutSizeTable";

  /**
   * Each table is built by its own method, and neither reads the other, so the order of these two
   * initializers does not matter.
   */
  private static final Map<PaperSize, List<PaperSize>> ROLLPAPER_CUTSIZE_TABLE = getCutSizeTable();
  private static final Map<PaperSize, double[][]> ROLLPAPER_CUTSIZE_CUSTOM_TABLE = getCutSizeCustomTable();

  /**
   * Each value is an anonymous ArrayList subclass filled in its instance initializer. The capacity
   * argument 1 is only a starting size, and the two-entry lists simply grow. Only the map is
   * wrapped read-only; the lists inside stay mutable and are shared by every caller, so returned
   * lists must not be changed.
   */
  private static Map<PaperSize, List<PaperSize>> getCutSizeTable() {
    Map<PaperSize, List<PaperSize>> rollPaperCutSizeTable = new HashMap<PaperSize, List<PaperSize>>();

    // The narrowest ISO and JIS widths give a single portrait sheet. Each wider width gives its
    // own portrait sheet plus the next smaller size turned landscape, for example ROLL_A3_WIDTH
    // gives ISO_A3 and ISO_A4_LANDSCAPE.
    rollPaperCutSizeTable.put(PaperSize.ROLL_A4_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.ISO_A4);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_B4_JIS_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.JIS_B4);
      }

    });


    rollPaperCutSizeTable.put(PaperSize.ROLL_A3_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.ISO_A3);
        add(PaperSize.ISO_A4_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_B3_JIS_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.JIS_B3);
        add(PaperSize.JIS_B4_LANDSCAPE);
      }

    });


    rollPaperCutSizeTable.put(PaperSize.ROLL_A2_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.ISO_A2);
        add(PaperSize.ISO_A3_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_B2_JIS_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.JIS_B2);
        add(PaperSize.JIS_B3_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_A1_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.ISO_A1);
        add(PaperSize.ISO_A2_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_B1_JIS_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.JIS_B1);
        add(PaperSize.JIS_B2_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_A0_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.ISO_A0);
        add(PaperSize.ISO_A1_LANDSCAPE);
      }

    });

    // From here the keys are inch-based widths and follow the same portrait-then-landscape
    // pattern. The exceptions are this width, which lists letter and legal (both 8.5 in wide and
    // differing only in length), and the single-entry 9, 14 and 15 inch widths.
    rollPaperCutSizeTable.put(PaperSize.ROLL_ENG_8HINCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.NA_LETTER);
        add(PaperSize.NA_LEGAL);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_ARCH_9_INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.NA_9X12_ENVELOPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_ENG_11INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.SIZE_11X17);
        add(PaperSize.NA_LETTER_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_ARCH_12INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.SIZE_12X18);
        add(PaperSize.NA_9X12_ENVELOPE_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_14INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.NA_LEGAL_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_15INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.SIZE_15x20);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_ENG_17INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.C);
        add(PaperSize.SIZE_11X17_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_ARCH_18INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.SIZE_18X24);
        add(PaperSize.SIZE_12X18_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_ENG_22INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.D);
        add(PaperSize.C_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_ARCH_24INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.SIZE_24X36MM);
        add(PaperSize.SIZE_18X24_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_30INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.SIZE_30X42MM);
        add(PaperSize.SIZE_21X30MM_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_ENG_34INCH_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.E);
        add(PaperSize.D_LANDSCAPE);
      }

    });

    // The remaining widths list only the generic CUSTOM_SIZE and CUSTOM_LANDSCAPE entries, so
    // their real dimensions must be looked up with getCutCustomSize under the same key.
    rollPaperCutSizeTable.put(PaperSize.SIZE_440MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_490MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_620MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });


    rollPaperCutSizeTable.put(PaperSize.ROLL_625MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.SIZE_660MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_680MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_707MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.SIZE_800MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });


    rollPaperCutSizeTable.put(PaperSize.SIZE_880MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });

    rollPaperCutSizeTable.put(PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH, new ArrayList<PaperSize>(1) {
      {
        add(PaperSize.CUSTOM_SIZE);
        add(PaperSize.CUSTOM_LANDSCAPE);
      }

    });


    return Collections.unmodifiableMap(rollPaperCutSizeTable);
  }

  /**
   * Each value is {{width, length}, {width, length}} in millimetres. The second length is the
   * first one halved, rounded down where the half is fractional, for example 660 gives 841 and
   * 420. The arrays are stored and returned as they are, not copied, so a caller writing into a
   * returned array changes the shared table.
   */
  private static Map<PaperSize, double[][]> getCutSizeCustomTable() {
    Map<PaperSize, double[][]> rollPaperCutSizeCustomTable = new HashMap<PaperSize, double[][]>();
    // ロール幅：440mm
    double[][] measuredArray1 = {{440, 594}, {440, 297}};
    rollPaperCutSizeCustomTable.put(PaperSize.SIZE_440MM_WIDTH, measuredArray1);
    // ロール幅：490mm
    double[][] measuredArray2 = {{490, 594}, {490, 297}};
    rollPaperCutSizeCustomTable.put(PaperSize.ROLL_490MM_WIDTH, measuredArray2);
    // ロール幅：620mm
    double[][] measuredArray3 = {{620, 880}, {620, 440}};
    rollPaperCutSizeCustomTable.put(PaperSize.ROLL_620MM_WIDTH, measuredArray3);
    // ロール幅：625mm
    double[][] measuredArray4 = {{625, 880}, {625, 440}};
    rollPaperCutSizeCustomTable.put(PaperSize.ROLL_625MM_WIDTH, measuredArray4);
    // ロール幅：660mm
    double[][] measuredArray5 = {{660, 841}, {660, 420}};
    rollPaperCutSizeCustomTable.put(PaperSize.SIZE_660MM_WIDTH, measuredArray5);
    // ロール幅：680mm
    double[][] measuredArray6 = {{680, 841}, {680, 420}};
    rollPaperCutSizeCustomTable.put(PaperSize.ROLL_680MM_WIDTH, measuredArray6);
    // ロール幅：707mm
    double[][] measuredArray7 = {{707, 1000}, {707, 500}};
    rollPaperCutSizeCustomTable.put(PaperSize.ROLL_707MM_WIDTH, measuredArray7);
    // ロール幅：800mm
    double[][] measuredArray8 = {{800, 1189}, {800, 594}};
    rollPaperCutSizeCustomTable.put(PaperSize.SIZE_800MM_WIDTH, measuredArray8);
    // ロール幅：880mm
    double[][] measuredArray9 = {{880, 1189}, {880, 594}};
    rollPaperCutSizeCustomTable.put(PaperSize.SIZE_880MM_WIDTH, measuredArray9);
    // ロール幅：914.4mm 【ARCH36】
    double[][] measuredArray10 = {{914.4, 1219.2}, {914.4, 609.6}};
    // The 36 inch roll is 36 × 25.4 = 914.4 mm, and its lengths 1219.2 and 609.6 are 48 and 24
    // inches.
    rollPaperCutSizeCustomTable.put(PaperSize.ROLL_ARCH_36INCH_914MM_WIDTH, measuredArray10);

    return Collections.unmodifiableMap(rollPaperCutSizeCustomTable);
  }

  /**
   * This is a plain lookup that returns null for any size that is not a roll-width key, such as
   * ISO_A4 itself. Otherwise it returns the shared list described above.
   */
  public static List<PaperSize> getCutSize(PaperSize rollSize) {
    return ROLLPAPER_CUTSIZE_TABLE.get(rollSize);
  }
  
  /**
   * This returns null for every key except the ten custom widths, including listed widths like
   * ROLL_A4_WIDTH, so check for null before indexing.
   */
  public static double[][] getCutCustomSize(PaperSize rollSize) {
	  return ROLLPAPER_CUTSIZE_CUSTOM_TABLE.get(rollSize);
  }

}
