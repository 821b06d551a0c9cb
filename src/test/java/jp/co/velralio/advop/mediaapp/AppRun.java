package jp.co.velralio.advop.mediaapp;

import static jp.co.velralio.advop.mediaapp.SystemJobsTest.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.BitmapCache;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.FileLoader;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreviewProgress;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.PrintSSDK;
import jp.co.velralio.advop.mediaapp.appui.activity.LaunchActivity;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.MonitorServiceManager;
import jp.co.velralio.devicestub.DeviceStub;

/**
 * Runs the app as its host would: the device stand-in answering, an SD card and a USB stick
 * inserted (folders of this machine), LaunchActivity started, and the main looper run until what
 * the test waits for is shown. Used as a JUnit rule.
 */
public class AppRun extends ExternalResource {

	/** How long a wait for the app lasts before the test fails. */
	private static final long TIMEOUT_MS = 60000;

	private final TemporaryFolder mFolder = new TemporaryFolder();

	/** the device stand-in */
	public DeviceStub device;
	/** the folders that stand for the SD card and the USB stick */
	public File sd;
	public File usb;
	/** the app's main activity once launched */
	public MainActivity main;

	private ActivityController<MainActivity> mMainController;
	private ServiceController<MediaAppService> mServiceController;

	@Override
	protected void before() throws Throwable {
		newProcess();
		mFolder.create();
		sd = mFolder.newFolder("sd");
		usb = mFolder.newFolder("usb");
		device = DeviceStub.start(RuntimeEnvironment.getApplication());
		device.insertMedium(DeviceStub.MEDIA_SD, sd);
		device.insertMedium(DeviceStub.MEDIA_USB, usb);
	}

	@Override
	protected void after() {
		if (mServiceController != null) {
			mServiceController.destroy();
		}
		if (mMainController != null) {
			mMainController.pause().stop().destroy();
		}
		DeviceStub.stop();
		FileLoader.getInstance(RuntimeEnvironment.getApplication()).closeCurrentCursor();
		mFolder.delete();
	}

	/**
	 * Each test starts the app as a new process would: the app's singletons that an earlier test
	 * of the same JVM left behind (with receivers on that test's Application) start anew.
	 */
	private static void newProcess() {
		ReflectionHelpers.setStaticField(MonitorServiceManager.class, "sInstance",
				ReflectionHelpers.callConstructor(MonitorServiceManager.class));
		ReflectionHelpers.setStaticField(FileLoader.class, "sInstance", null);
		ReflectionHelpers.setStaticField(PrintSSDK.class, "instance", null);
		ReflectionHelpers.setStaticField(PrintPreviewProgress.class, "sInstance",
				ReflectionHelpers.callConstructor(PrintPreviewProgress.class));
		ReflectionHelpers.setStaticField(BitmapCache.class, "mInstance",
				ReflectionHelpers.callConstructor(BitmapCache.class));
		ReflectionHelpers.setStaticField(MainActivity.class, "sRootActivity", null);
	}

	/**
	 * Starts LaunchActivity, which starts MainActivity, and runs MainActivity up to resumed.
	 * @return the main activity
	 */
	public MainActivity launch() {
		Robolectric.buildActivity(LaunchActivity.class).setup();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (started == null || !MainActivity.class.getName().equals(started.getComponent().getClassName())) {
			throw new AssertionError("LaunchActivity did not start MainActivity: " + started);
		}
		mMainController = Robolectric.buildActivity(MainActivity.class, started).setup();
		main = mMainController.get();
		// the host creates the service MainActivity started (Robolectric only records the start)
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (service != null) {
			mServiceController = Robolectric.buildService(MediaAppService.class, service).create();
		}
		idle();
		return main;
	}

	/** Launches the app and opens the scan screen of the SD card, as a user does. */
	public MainActivity toScanScreen() {
		final MainActivity main = launch();
		idleUntil("scan ready", () -> shown(main, R.id.imageButtonScan) && main.findViewById(R.id.imageButtonScan).isEnabled());
		main.findViewById(R.id.imageButtonScan).performClick();
		idleUntil("media", () -> shown(main, R.id.imageBtnSD));
		main.findViewById(R.id.imageBtnSD).performClick();
		idleUntil("scan screen", () -> main.getCurScreen() instanceof ScanScreen && shown(main, R.id.btn_start));
		return main;
	}

	/** Sends the main activity to the background and brings it back (stop, restart, resume). */
	public void backgroundAndBack() {
		mMainController.pause().stop();
		idle();
		mMainController.restart().resume();
		idle();
	}

	/** Runs the main looper until nothing is left to do now. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper, letting the app's worker threads and the stand-in go on, until the
	 * condition holds.
	 */
	public void idleUntil(String what, Callable<Boolean> condition) {
		long end = SystemClock.uptimeMillis() + TIMEOUT_MS;
		long realEnd = System.currentTimeMillis() + TIMEOUT_MS;
		try {
			while (true) {
				idle();
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				if (System.currentTimeMillis() > realEnd) {
					throw new AssertionError("timed out waiting for " + what + "; shown: " + texts(main));
				}
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			}
		} catch (AssertionError | RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** @return the texts of the shown text views of the activity's window, in view order */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		if (activity != null) {
			collect(activity.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	/** @return the texts of the latest dialog while it is shown, else an empty list */
	public static List<String> dialogTexts() {
		List<String> texts = new ArrayList<String>();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	/** Adds the texts of the shown text views under the view, in view order. */
	static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** @return the shown text view under the view whose text is the given one, or null */
	static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Draws the activity's window at the panel's size and writes it as a PNG file. */
	public static void writePng(Activity activity, File file) throws IOException {
		View root = activity.getWindow().getDecorView();
		int width = 1024;
		int height = 600;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
