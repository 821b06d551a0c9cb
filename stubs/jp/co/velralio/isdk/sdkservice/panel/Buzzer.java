/*
 * Stand-in for the device's panel library (not part of the app): the operation panel's buzzer. On
 * the device the library sounds the panel's tones; here it only takes the calls the app makes.
 */
package jp.co.velralio.isdk.sdkservice.panel;

/**
 * The panel buzzer: one instance, played with a tone type.
 */
public class Buzzer {

	private static final Buzzer sInstance = new Buzzer();

	/** how many tones were played */
	private volatile int mPlayed;

	private Buzzer() {
	}

	public static Buzzer getInstance() {
		return sInstance;
	}

	/**
	 * Sounds the given tone; the stand-in has no buzzer and only counts it.
	 *
	 * @param toneType the tone type (AppBuzzer.BUZZER_*)
	 */
	public void play(int toneType) {
		mPlayed++;
	}

	/** @return how many tones were played so far */
	public int played() {
		return mPlayed;
	}
}
