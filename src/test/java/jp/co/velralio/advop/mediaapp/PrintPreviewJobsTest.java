package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.FileLoader;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.PreviewJob;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.devicestub.DeviceStub;
import jp.co.velralio.devicestub.PrintJobStub;

/**
 * Print preview and HDD-less print: a PDF on the SD card is previewed from the
 * print settings, zoomed and the preview cancelled; with the device's HDD unavailable it is printed
 * through the medium mounted for the device, and a refused mount change counts as a removed medium.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintPreviewJobsTest {

	private static final String PREVIEW_SUBSCRIPTION =
			"jp.co.velralio.isdk.sdkservice.function.print.AsyncPreviewJobEvent.RECEIVE_JOB_EVENT";
	private static final String CHANGE_MOUNT_TARGET = "jp.co.velralio.advop.monitorservice.CHANGE_MOUNT_TARGET";
	private static final byte[] PDF = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
			+ "2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
			.getBytes(StandardCharsets.US_ASCII);

	public final AppRun app = new AppRun();

	/** The preview folder the app names is on the device's HDD path: what the run made there goes. */
	@Rule
	public final RuleChain rules = RuleChain.outerRule(new ExternalResource() {
		private File mMade;

		@Override
		protected void before() {
			File f = new File(PreviewJob.PREVIEW_FOLDERPATH);
			while (f.getParentFile() != null && !f.getParentFile().exists()) {
				f = f.getParentFile();
			}
			mMade = f.exists() ? null : f;
		}

		@Override
		protected void after() {
			delete(mMade);
		}
	}).around(app);

	/** the file list of the app outlives the test: it stops watching the card's folder before it goes */
	@After
	public void stopWatchingFolder() {
		if (app.main != null) {
			FileLoader.getInstance(app.main).closeCurrentCursor();
		}
	}

	@Test
	public void previewShowsTheDevicesImageWithZoomAndCancelReturnsToTheSettings() throws Exception {
		Files.write(new File(app.sd, "doc.pdf").toPath(), PDF);
		MainActivity main = openPrintSettings();

		// The file goes to the preview folder and the device gets the thumbnails job
		click(main, R.id.btn_preview);
		app.idleUntil("the preview job", () -> !app.device.previewJobs().isEmpty());
		PrintJobStub job = app.device.previewJobs().get(0);
		assertEquals(PreviewJob.PREVIEW_FOLDERPATH + "preview", job.request.getString("filePath"));
		assertEquals(PreviewJob.PREVIEW_FOLDERPATH, job.request.getString("dstPath"));
		assertEquals("pdf", job.request.getString("pdl"));
		assertEquals(app.device.subscription(PREVIEW_SUBSCRIPTION), job.subscriptionId);
		assertArrayEquals(PDF, Files.readAllBytes(new File(PreviewJob.PREVIEW_FOLDERPATH, "preview").toPath()));

		// the device's image is shown; it zooms in and out
		app.idleUntil("the preview image", () -> "completed".equals(job.status)
				&& shown(main, R.id.preview_surface) && enabled(main, R.id.btn_zoom_in));
		assertFalse(shown(main, R.id.preview_fail));
		assertFalse(enabled(main, R.id.btn_zoom_out));
		find(main, R.id.btn_zoom_in).performClick();
		app.idle();
		assertTrue(enabled(main, R.id.btn_zoom_out));

		// Cancel goes to the device and the settings are shown again
		click(main, R.id.btn_cancel);
		app.idleUntil("the preview cancelled", () -> "canceled".equals(job.status) && !shown(main, R.id.preview_surface)
				&& shown(main, R.id.tab_button_settop));
		assertTrue(shown(main, R.id.btn_start));
	}

	@Test
	public void hddLessPrintMountsTheMediumForTheDeviceAndBack() throws Exception {
		app.device.hddAvailable = false;
		app.device.mountDelayMs = 1000;
		Files.write(new File(app.sd, "doc.pdf").toPath(), PDF);
		MainActivity main = openPrintSettings();
		assertFalse(shown(main, R.id.btn_preview));

		// The device reads the file through the medium mounted for it; no stream
		click(main, R.id.btn_start);
		app.idleUntil("the mount return with the cancel key off", () -> !app.device.printJobs().isEmpty()
				&& running() != null && !running().getContentView().findViewById(R.id.cancel_button).isEnabled());
		PrintJobStub job = app.device.printJobs().get(0);
		assertTrue(job.request.getBoolean("mediaMount"));
		assertEquals("/doc.pdf", job.request.getString("filePath"));
		assertArrayEquals(PDF, job.data());
		app.idleUntil("the print's end", () -> running() == null && "completed".equals(job.status));
		assertEquals(DeviceStub.TARGET_PANEL, app.device.medium(DeviceStub.MEDIA_SD).target);
		assertEquals(List.of(DeviceStub.TARGET_GW, DeviceStub.TARGET_PANEL), mountTargets());

		// a refused mount change is a removed medium: back to the media choice
		app.device.changeMountResult = 2;
		selectFirstFile(main);
		click(main, R.id.buttonPrintSet);
		click(main, R.id.btn_start);
		app.idleUntil("the media choice", () -> shown(main, R.id.imageBtnSD));
		assertEquals(List.of(DeviceStub.TARGET_GW, DeviceStub.TARGET_PANEL, DeviceStub.TARGET_GW), mountTargets());
		assertEquals(1, app.device.printJobs().size());
	}

	/** opens print, the SD card, selects its first file and opens the print settings */
	private MainActivity openPrintSettings() {
		MainActivity main = app.launch();
		// ready once the please-wait cover is gone: the print button shows before print's start ended
		app.idleUntil("print ready", () -> enabled(main, R.id.imageButtonPrint) && !shown(main, R.id.background));
		click(main, R.id.imageButtonPrint);
		app.idleUntil("the media", () -> shown(main, R.id.imageBtnSD));
		click(main, R.id.imageBtnSD);
		selectFirstFile(main);
		click(main, R.id.buttonPrintSet);
		app.idleUntil("the print settings", () -> shown(main, R.id.tab_button_settop));
		return main;
	}

	private void selectFirstFile(MainActivity main) {
		app.idleUntil("the file list", () -> grid(main) != null && grid(main).getCount() > 0);
		GridView grid = grid(main);
		grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
		app.idle();
	}

	/** a user's tap: after the second the app locks touches for after the last one */
	private void click(MainActivity main, int id) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		find(main, id).performClick();
		app.idle();
	}

	/** @return the running view (a popup window) while it is shown, else null */
	private static PopupWindow running() {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return w != null && w.isShowing() ? w : null;
	}

	private List<Integer> mountTargets() {
		List<Integer> targets = new ArrayList<Integer>();
		for (Intent i : app.device.commands(CHANGE_MOUNT_TARGET)) {
			targets.add(i.getIntExtra("MOUNT_TARGET", -1));
		}
		return targets;
	}

	private static GridView grid(MainActivity main) {
		return (GridView) find(main, R.id.location_list_gridview);
	}

	private static boolean shown(MainActivity main, int id) {
		return find(main, id) != null;
	}

	private static boolean enabled(MainActivity main, int id) {
		View view = find(main, id);
		return view != null && view.isEnabled();
	}

	/** @return the shown view of the id in the main window (screens keep views of other screens), or null */
	private static View find(MainActivity main, int id) {
		return find(main.getWindow().getDecorView(), id);
	}

	private static View find(View view, int id) {
		if (!view.isShown()) {
			return null;
		}
		if (view.getId() == id) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void delete(File file) {
		if (file == null) {
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
