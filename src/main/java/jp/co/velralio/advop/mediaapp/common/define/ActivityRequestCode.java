/*
 * Maps screen-transition request codes to constants. getActivityRequestCode scans values() and
 * returns the constant whose code matches, or null for an unknown code such as 1.
 */
package jp.co.velralio.advop.mediaapp.common.define;

/**
 * 画面遷移結果を受け取るRequestCode
 * 
 *
 */
public enum ActivityRequestCode {

	/**
	 * メイン画面onActivityResult用
	 */
	MAIN_ACTIVITY(0),
	
	/**
	 * プレビュー画面用起動時用
	 */
	PREVIEW_ACTIVITY(2000);
	
	
	private int VALUE;

	ActivityRequestCode(int val) {
		VALUE = val;
	}

	public int getValue() {
		return VALUE;
	}

	public static ActivityRequestCode getActivityRequestCode(int val) {
		for (ActivityRequestCode id : ActivityRequestCode.values()) {
			if (id.VALUE == val) {
				return id;
			}
		}
		return null;
	}

	
}
