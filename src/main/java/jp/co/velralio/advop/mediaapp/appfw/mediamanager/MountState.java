/*
 * Mount status with integer codes: UNMOUNT is 0, MOUNTED is 1.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager;

public enum MountState {
	UNMOUNT(0),
	MOUNTED(1);
	
	private final int mValue;
	
	MountState(int val) {
		mValue = val;
	}
	
	public int getValue() {
		return mValue;
	}
}
