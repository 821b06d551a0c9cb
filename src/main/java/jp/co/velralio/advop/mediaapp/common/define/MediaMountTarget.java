package jp.co.velralio.advop.mediaapp.common.define;

/**
 * マウント対象
 * 
 */
public enum MediaMountTarget {

	/** パネルに対するマウント処理 */
	PANEL(0),
	
	/** GW向けマウント処理 */
	GW(1);
	

	private int VALUE;

	MediaMountTarget(int value) {
		VALUE = value;
	}

	/**
	 * Get MediaMountTarget id.
	 * 
	 * @param value
	 *            the value.
	 * @return MediaMountTarget
	 */
	public static MediaMountTarget getMediaMountTarget(int value) {
		// 0 is the panel target and 1 the GW target. Any other value returns null, so check before
		// use.
		for (MediaMountTarget id : MediaMountTarget.values()) {
			if (id.VALUE == value) {
				return id;
			}
		}
		return null;
	}

	public int getValue() {
		return VALUE;
	}

}
