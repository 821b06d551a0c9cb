package jp.co.velralio.advop.mediaapp.common.scan.supported;

/**
 * The longest text the device accepts for a setting, and the kind of characters it allows.
 */
public final class MaxLengthSupported {
	private final int maxLength;
	private final String availableCharacterType;

	public MaxLengthSupported(int maxLength, String availableCharacterType) {
		this.maxLength = maxLength;
		this.availableCharacterType = availableCharacterType;
	}

	public int getMaxLength() {
		return maxLength;
	}
}
