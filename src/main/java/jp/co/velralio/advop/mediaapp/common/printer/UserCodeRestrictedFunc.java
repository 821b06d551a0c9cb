package jp.co.velralio.advop.mediaapp.common.printer;

/**
 * Functions the printer's user code restriction covers ("restrictedFunc" of the printer
 * configuration). NONE is the default until the configuration arrives.
 */
public enum UserCodeRestrictedFunc {
	NONE("none"),
	COLOR("color"),
	TWO_COLOR("two_color"),
	AUTO_REGISTER("auto_register");

	private String VALUE;

	private UserCodeRestrictedFunc(String VALUE) {
		this.VALUE = VALUE;
	}

	/**
	 * Reverse lookup by exact string. An unknown or null value returns null.
	 */
	public static UserCodeRestrictedFunc getValue(String VALUE) {
		for (UserCodeRestrictedFunc e : UserCodeRestrictedFunc.values()) {
			if (e.VALUE.equals(VALUE)) {
				return e;
			}
		}
		return null;
	}
}
