/*
 * Enum for the last page one sided on/off option, reported under the name lastPageOneSided with a
 * boolean value, plus a conversion from a list of supported flags.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum LastPageOneSided implements ScanRequestAttribute {
	ON(true), OFF(false);

	private static final String LAST_PAGE_ONE_SIDED = "lastPageOneSided";
	private final boolean value;

	LastPageOneSided(boolean value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return LastPageOneSided.class;
	}

	@Override
	public String getName() {
		return LAST_PAGE_ONE_SIDED;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Compares the boxed value of each constant with the argument using equals, so a null argument
     * matches nothing and the method returns null.
     */
    private static LastPageOneSided fromBoolean(Boolean value){
        for(LastPageOneSided lastPageOneSided: LastPageOneSided.values()){
            if(lastPageOneSided.getValue().equals(value)){
                return lastPageOneSided;
            }
        }
        return null;
    }

	/**
	 * Null elements are dropped because fromBoolean returns null for them, so [true, null, false,
	 * true] gives [ON, OFF, ON] with order and duplicates kept; a null list yields an immutable
	 * empty list.
	 */
	public static List<LastPageOneSided> getSupportedValue(List<Boolean> isSupported) {
		if (isSupported == null) {
			return Collections.emptyList();
		} else {
			List<LastPageOneSided> result = new ArrayList<>();
			for (Boolean value : isSupported) {
				LastPageOneSided lastPageOneSided = fromBoolean(value);
				if(lastPageOneSided != null){
					result.add(fromBoolean(value));
				}
			}
			return result;
		}
	}
}
