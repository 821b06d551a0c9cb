/*
 * Enum for the negative positive reversal on/off option. getName returns negativePositiveReversal,
 * getValue returns the constant's boolean, and getSupportedValue converts a list of flags into
 * constants.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum NegativePositiveReversal implements ScanRequestAttribute {
	ON(true), OFF(false);

	private static final String NEGATIVE_POSITIVE_REVERSAL = "negativePositiveReversal";
	private final boolean value;

	NegativePositiveReversal(boolean value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return NegativePositiveReversal.class;
	}

	@Override
	public String getName() {
		return NEGATIVE_POSITIVE_REVERSAL;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Returns the constant whose boxed value equals the argument, or null when nothing matches,
     * which is what happens for a null argument.
     */
    private static NegativePositiveReversal fromBoolean(Boolean value){
        for(NegativePositiveReversal negativePositiveReversal: NegativePositiveReversal.values()){
            if(negativePositiveReversal.getValue().equals(value)){
                return negativePositiveReversal;
            }
        }
        return null;
    }

	/**
	 * Each non-null flag becomes ON or OFF in input order, so [true, false] gives [ON, OFF]; an
	 * empty list gives a new empty mutable list, and a null list gives the immutable empty list
	 * from Collections.
	 */
	public static List<NegativePositiveReversal> getSupportedValue(List<Boolean> isSupported) {
		if (isSupported == null) {
			return Collections.emptyList();
		} else {
			List<NegativePositiveReversal> result = new ArrayList<>();
			for (Boolean value : isSupported) {
				NegativePositiveReversal negativePositiveReversal = fromBoolean(value);
				if(negativePositiveReversal != null){
					result.add(fromBoolean(value));
				}
			}
			return result;
		}
	}
}
