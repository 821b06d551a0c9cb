/*
 * Enum for the erase center on/off option, exposed to the scan request under the name eraseCenter
 * with the constant's boolean as its value.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum EraseCenter implements ScanRequestAttribute {
    ON(true),
    OFF(false);

    private static final String NAME_ERASE_CENTER = "eraseCenter";
    private final boolean value;

    EraseCenter(boolean value) {
        this.value = value;
    }

    @Override
	public Class<?> getCategory() {
		return EraseCenter.class;
	}

	@Override
	public String getName() {
		return NAME_ERASE_CENTER;
	}

	@Override
	public Object getValue() {
		return value;
	}

    /**
     * Maps each flag to ON or OFF in order, keeping duplicates, so [true, false, true] gives [ON,
     * OFF, ON]; a null list gives an immutable empty list, and every element must be non-null
     * because each one is unboxed.
     */
    public static List<EraseCenter> getSupportedValue(List<Boolean> isSupported) {
        if (isSupported == null) {
            return Collections.emptyList();
        } else {
            List<EraseCenter> result = new ArrayList<>();
            for(Boolean value : isSupported) {
                result.add(value ? ON : OFF);
            }
            return result;
        }
    }
}
