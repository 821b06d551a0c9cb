/*
 * Enum for the mirror image on/off option, reported under the name mirrorImage with the constant's
 * boolean value, and buildable from a list of supported flags.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public enum MirrorImage implements ScanRequestAttribute {
	ON(true), OFF(false);

	private static final String MIRROR_IMAGE = "mirrorImage";
	private final boolean value;

	MirrorImage(boolean value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return MirrorImage.class;
	}

	@Override
	public String getName() {
		return MIRROR_IMAGE;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Linear search over both constants using equals on the boxed value; a null argument matches
     * neither constant and yields null.
     */
    private static MirrorImage fromBoolean(Boolean value){
        for(MirrorImage mirrorImage: MirrorImage.values()){
            if(mirrorImage.getValue().equals(value)){
                return mirrorImage;
            }
        }
        return null;
    }

	/**
	 * Keeps list order and duplicates and skips null elements, so [false, null, false] gives [OFF,
	 * OFF]; a null list gives an immutable empty list.
	 */
	public static List<MirrorImage> getSupportedValue(List<Boolean> isSupported) {
		if (isSupported == null) {
			return Collections.emptyList();
		} else {
			List<MirrorImage> result = new ArrayList<>();
			for (Boolean value : isSupported) {
				MirrorImage mirrorImage = fromBoolean(value);
				if(mirrorImage != null){
					result.add(fromBoolean(value));
				}
			}
			return result;
		}
	}
}
