/*
 * Mount targets with integer codes 0 and 1; getMountTarget reverses the mapping and returns null
 * when no constant has the code.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager;

public enum MountTarget {
	CHEETAH(0),
	GW(1);
	
	private final int mValue;
	
	MountTarget(int val) {
		mValue = val;
	}
	
	public int getValue() {
		return mValue;
	}
	
	public static MountTarget getMountTarget(int val) {
		for( MountTarget type : values() ) {
			if ( type.getValue() == val)
				return type;
		}
		return null;
	}
}
