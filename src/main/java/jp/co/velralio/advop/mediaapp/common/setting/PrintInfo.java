/*
 * Holds an integer state set at construction; no setter changes it.
 */
package jp.co.velralio.advop.mediaapp.common.setting;

public class PrintInfo {
	private int mState = 0;

	public PrintInfo(int state) {
		mState = state;
	}

	public int getState() {
		return mState;
	}
}
