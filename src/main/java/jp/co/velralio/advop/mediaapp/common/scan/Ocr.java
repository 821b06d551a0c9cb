package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * OCR setting.
 *
 *
 */
public enum Ocr implements ScanRequestAttribute {
    ON(true),
    OFF(false);

    /**
     * OCR request name.
     */
    public static final String OCR = "ocr";

    private final boolean value;

    /**
     * Constructor.
     *
     * @param value setting value.
     */
    Ocr(boolean value) {
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getCategory() {
        return Ocr.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return OCR;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Gets Boolean and switch to OCR.
     *
     * @param value OCR setting.
     * @return switch OCR setting.
     */
    public static Ocr fromBoolean(Boolean value) {
        // Matches by Boolean equality, so a null argument equals neither constant and the loop
        // falls through to null.
        for (Ocr tmo : Ocr.values()) {
            if (tmo.getValue().equals(value)) {
                return tmo;
            }
        }
        return null;
    }

    /**
     * Gets Boolean and switch to OCR list.
     *
     * @param values OCR setting list.
     * @return switched OCR list.
     */
    public static List<Ocr> getSupportedValue(List<Boolean> values) {
        // A null list gives an empty immutable list, while a non-null one gives a new modifiable
        // list.
        if (values == null) {
            return Collections.emptyList();
        } else {
            List<Ocr> ocrList = new ArrayList<Ocr>();
            for (Boolean value : values) {
                // Unboxing here means a null element throws NullPointerException instead of being
                // skipped.
                ocrList.add(value ? Ocr.ON : Ocr.OFF);
            }
            return ocrList;
        }
    }
}
