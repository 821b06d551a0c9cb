package jp.co.velralio.advop.mediaapp.common.define;

/**
 * 電源モード一覧
 */
public enum PowerMode {
	/** Standby */
	STBY(0),
	/** Low power */
	LOW(1),
	/** Heater off */
	HEATEROFF(2),
	/** Night */
	NIGHT(3),
	/** Cut */
	CUT(4),
	/** Suspend to RAM */
	STR(5);

	private final int VALUE;
	private PowerMode(int value) {
		this.VALUE = value;
	}
	public int getValue() {
		return VALUE;
	}

	/**
	 * Maps a raw mode number 0..5 to its constant; any other number returns null.
	 */
	public static PowerMode getPowerMode(int value) {
		for (PowerMode e : PowerMode.values()) {
			if (e.VALUE == value) {
				return e;
			}
		}
		return null;
	}
}
