package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;

/**
 * The app's start, also the README's start command: LaunchActivity starts
 * MainActivity, the app connects its print and scan functions through the device stand-in and
 * shows the top screen. The run prints the texts shown and writes the screen to
 * target/start/top-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Rule
	public final AppRun app = new AppRun();

	@Test
	public void startsToTheTopScreenWithPrintAndScan() throws Exception {
		// the host may create and end the app's service before the app's start has set it up
		Robolectric.buildService(MediaAppService.class).create().destroy();
		final MainActivity main = app.launch();
		final String wait = main.getString(R.string.txid_scmn_d_wait);
		app.idleUntil("both functions ready", () -> usable(main, R.id.imageButtonPrint)
				&& usable(main, R.id.imageButtonScan) && !AppRun.texts(main).contains(wait));

		System.out.println("Top screen texts: " + AppRun.texts(main));
		File png = new File("target/start/top-screen.png");
		AppRun.writePng(main, png);
		System.out.println("Top screen image: " + png.getAbsolutePath());
		assertTrue(png.length() > 0);
	}

	@Test
	public void printRefusedByTheDeviceLeavesScanOnly() {
		app.device.printConnected = false;
		final MainActivity main = app.launch();
		// with scan the one usable function, the app moves on to the scan side's media screen
		app.idleUntil("scan media screen", () -> main.findViewById(R.id.mediaTopTextView).isShown()
				&& !main.findViewById(R.id.imageButtonPrint).isShown());
		assertEquals(main.getString(R.string.txid_media_cmn_g_scan_function),
				((TextView) main.findViewById(R.id.mediaTopTextView)).getText().toString());
		assertEquals(1, app.device.counter(1));
	}

	private static boolean usable(MainActivity main, int id) {
		View button = main.findViewById(id);
		return button != null && button.isShown() && button.isEnabled();
	}
}
