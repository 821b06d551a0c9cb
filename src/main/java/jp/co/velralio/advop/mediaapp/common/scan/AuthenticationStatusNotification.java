/*
 * A scan service attribute with exactly two constants, each wrapping a boolean and reported under
 * the fixed name "authenticationStatusNotification". fromBoolean maps a Boolean back to its
 * constant.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;

public enum AuthenticationStatusNotification implements ScanServiceAttribute {
	ON(true),
	OFF(false);
	private static final String AUTH_STATUS_NOTIFICATION = "authenticationStatusNotification";

	private final boolean value;

	AuthenticationStatusNotification(boolean value) {
		this.value = value;
	}

	@Override
	public Class<?> getCategory() {
		return AuthenticationStatusNotification.class;
	}

	@Override
	public String getName() {
		return AUTH_STATUS_NOTIFICATION;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * getValue autoboxes the field, so equals compares boolean values. A null argument matches
	 * neither constant and returns null.
	 */
	public static AuthenticationStatusNotification fromBoolean(Boolean b) {
		for (AuthenticationStatusNotification value : values()) {
			if (value.getValue().equals(b)) {
				return value;
			}
		}
		return null;
	}
}
