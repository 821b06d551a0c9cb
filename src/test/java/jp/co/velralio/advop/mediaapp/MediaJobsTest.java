package jp.co.velralio.advop.mediaapp;

import static jp.co.velralio.advop.mediaapp.SystemJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.devicestub.DeviceStub;

/**
 * The media jobs from the app's start: the media list follows what the device has
 * inserted, a medium opens the print or scan side at its root, the print side browses it, the scan
 * side chooses the save folder, and a medium in use by a print job is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

	private static final List<String> SD_ROOT = Arrays.asList("docs", "a.pdf", "b.jpg", "e.xps", "f.tif");

	@Rule
	public final AppRun app = new AppRun();

	@Test
	public void mediaListFollowsInsertionAndRemoval() {
		app.device.removeMedium(DeviceStub.MEDIA_SD);
		app.device.removeMedium(DeviceStub.MEDIA_USB);
		final MainActivity main = openMediaList(R.id.imageButtonPrint);
		app.idleUntil("no media message", () -> shown(main, R.id.txt_not_media_exists_01));
		assertFalse(shown(main, R.id.imageBtnSD) || shown(main, R.id.imageBtnUSB));

		// A stick inserted while the list is shown appears
		app.device.insertMedium(DeviceStub.MEDIA_USB, app.usb);
		app.idleUntil("USB icon", () -> shown(main, R.id.imageBtnUSB) && shown(main, R.id.titleUsbText));
		assertFalse(shown(main, R.id.txt_not_media_exists_01));

		// A card whose folder cannot be read gives the access message and stays on the list
		app.device.insertMedium(DeviceStub.MEDIA_SD, new File(app.sd, "unreadable"));
		app.idleUntil("SD icon", () -> shown(main, R.id.imageBtnSD));
		main.findViewById(R.id.imageBtnSD).performClick();
		app.idleUntil("access message", () -> main.getMessage() != null
				&& "msg_media_cannt_access".equals(main.getMessage().getMessageId())
				&& ShadowDialog.getLatestDialog().isShowing());
		assertTrue(shown(main, R.id.imageBtnUSB));

		// Removed media leave the list, and with none left the no media message is back
		app.device.removeMedium(DeviceStub.MEDIA_USB);
		app.device.removeMedium(DeviceStub.MEDIA_SD);
		app.idleUntil("no media message again", () -> shown(main, R.id.txt_not_media_exists_01)
				&& !shown(main, R.id.imageBtnSD) && !shown(main, R.id.imageBtnUSB));
	}

	@Test
	public void printSideBrowsesTheMediumAndKeepsItDuringAJob() throws IOException {
		new File(app.sd, "docs").mkdir();
		for (String name : new String[] {"docs/inner.pdf", "a.pdf", "b.jpg", "c.txt", "e.xps", "f.tif"}) {
			Files.write(new File(app.sd, name).toPath(), "%PDF-1.4\n".getBytes());
		}
		final MainActivity main = openMediaList(R.id.imageButtonPrint);
		// Both inserted media are listed
		app.idleUntil("SD and USB", () -> shown(main, R.id.imageBtnSD) && shown(main, R.id.imageBtnUSB));
		assertTrue(shown(main, R.id.titleSdText) && shown(main, R.id.titleUsbText));
		assertFalse(shown(main, R.id.txt_not_media_exists_01));

		// The print screen opens at the card's root, listing folders and printable files
		main.findViewById(R.id.imageBtnSD).performClick();
		app.idleUntil("SD root", () -> SD_ROOT.equals(names(main)));
		assertEquals(main.getString(R.string.txid_media_cmn_g_app_title_SD),
				text(main, R.id.save_location_list_root_text));
		assertEquals(3, grid(main).getNumColumns());

		// Into a folder, back, into it again, to the root
		click(main, "docs");
		app.idleUntil("docs", () -> Arrays.asList("inner.pdf").equals(names(main)));
		assertEquals("docs", text(main, R.id.save_location_list_back_text));
		main.findViewById(R.id.save_location_list_back_button).performClick();
		app.idleUntil("back at the root", () -> SD_ROOT.equals(names(main)));
		click(main, "docs");
		app.idleUntil("docs again", () -> Arrays.asList("inner.pdf").equals(names(main)));
		main.findViewById(R.id.btn_root_top).performClick();
		app.idleUntil("root", () -> SD_ROOT.equals(names(main)));
		// List view, then thumbnails again
		main.findViewById(R.id.btn_list).performClick();
		app.idleUntil("list", () -> grid(main).getNumColumns() == 1 && SD_ROOT.equals(names(main)));
		main.findViewById(R.id.btn_thumbnail).performClick();
		app.idleUntil("thumbnails", () -> grid(main).getNumColumns() == 3 && SD_ROOT.equals(names(main)));

		// A print from the settings view, then the back key: the media list, and the card again
		app.device.sendEvent(new Intent("jp.co.velralio.advop.settings2.GET_ENABLE_BACKKEY").putExtra("ENABLE", true));
		click(main, "a.pdf");
		printFromSettings(main);
		main.onBackPressed();
		app.idleUntil("media list after back", () -> shown(main, R.id.imageBtnSD) && grid(main) == null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		main.findViewById(R.id.imageBtnSD).performClick();
		app.idleUntil("SD root again", () -> SD_ROOT.equals(names(main)));

		// While a print job of the card streams, the card's unmount is refused and the job canceled
		app.device.printJobsHeld = true;
		click(main, "a.pdf");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("print job", () -> app.device.printJobs().size() == 2);
		app.device.askUnmount(DeviceStub.MEDIA_SD);
		app.idleUntil("unmount answer", () -> app.device.unmountAnswer() != null);
		assertEquals(main.getPackageName(), app.device.unmountAnswer());
		assertNotNull(app.device.medium(DeviceStub.MEDIA_SD));
		app.idleUntil("job canceled", () -> "canceled".equals(app.device.printJobs().get(1).status));
		app.device.printJobsHeld = false;
		app.idleUntil("the job's end clears the selection", () -> !shown(main, R.id.btn_selectnum));

		// The card taken out after a print from the settings view: back to the media list without it
		click(main, "a.pdf");
		printFromSettings(main);
		app.device.removeMedium(DeviceStub.MEDIA_SD);
		app.idleUntil("media list", () -> shown(main, R.id.imageBtnUSB) && grid(main) == null);
		assertFalse(shown(main, R.id.imageBtnSD));
	}

	@Test
	public void scanSideShowsSaveFoldersPathAndFreeSpace() throws IOException {
		new File(app.usb, "scans/sub").mkdirs();
		Files.write(new File(app.usb, "x.pdf").toPath(), "%PDF-1.4\n".getBytes());
		Files.write(new File(app.usb, "y.txt").toPath(), "text\n".getBytes());
		// the stick has 256 free blocks of 4096 bytes: 1 MB
		ShadowStatFs.registerStats(app.usb, 1000, 500, 256);
		final MainActivity main = openMediaList(R.id.imageButtonScan);
		app.idleUntil("USB", () -> shown(main, R.id.imageBtnUSB));

		main.findViewById(R.id.imageBtnUSB).performClick();
		app.idleUntil("USB root", () -> Arrays.asList("scans", "x.pdf").equals(names(main)));
		assertEquals("/", text(main, R.id.textPath));
		assertEquals("1.0MB", text(main, R.id.textFreeSize));

		click(main, "scans");
		app.idleUntil("scans", () -> Arrays.asList("sub").equals(names(main)));
		assertEquals("/scans", text(main, R.id.textPath));
		click(main, "sub");
		app.idleUntil("sub", () -> "/scans/sub".equals(text(main, R.id.textPath)));
		main.findViewById(R.id.save_location_list_back_button).performClick();
		app.idleUntil("back to scans", () -> "/scans".equals(text(main, R.id.textPath))
				&& Arrays.asList("sub").equals(names(main)));
		main.findViewById(R.id.btn_root_top).performClick();
		app.idleUntil("root", () -> "/".equals(text(main, R.id.textPath))
				&& Arrays.asList("scans", "x.pdf").equals(names(main)));
	}

	/** Starts the app and opens the media list of the function (the top screen's print or scan button). */
	private MainActivity openMediaList(int function) {
		final MainActivity main = app.launch();
		app.idleUntil("top screen", () -> shown(main, function) && main.findViewById(function).isEnabled());
		main.findViewById(function).performClick();
		app.idleUntil("media list", () -> shown(main, R.id.mediaTopTextView));
		return main;
	}

	/** Opens the print settings of the selected file, presses Start there and waits for the job's end. */
	private void printFromSettings(MainActivity main) {
		int before = app.device.printJobs().size();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		main.findViewById(R.id.buttonPrintSet).performClick();
		app.idleUntil("print settings", () -> shown(main, R.id.scroll_view));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		main.findViewById(R.id.btn_start).performClick();
		app.idleUntil("job completed", () -> app.device.printJobs().size() == before + 1
				&& "completed".equals(app.device.printJobs().get(before).status) && grid(main) != null);
	}

	/** Taps the shown grid's entry of the name. */
	private static void click(MainActivity main, String name) {
		GridView g = grid(main);
		List<String> names = names(main);
		int i = names.indexOf(name);
		if (i < 0) {
			throw new AssertionError("no " + name + " in " + names);
		}
		int position = g.getFirstVisiblePosition() + i;
		g.performItemClick(g.getChildAt(i), position, g.getItemIdAtPosition(position));
	}

	/** @return the names the shown grid shows */
	private static List<String> names(MainActivity main) {
		List<String> names = new ArrayList<String>();
		GridView g = grid(main);
		for (int i = 0; g != null && i < g.getChildCount(); i++) {
			TextView t = (TextView) g.getChildAt(i).findViewById(R.id.textLocation);
			if (t == null || t.getText().length() == 0) {
				// a folder's row of the list view
				t = (TextView) g.getChildAt(i).findViewById(R.id.dirTextLocation);
			}
			names.add(plain(t.getText()));
		}
		return names;
	}

	/** @return the shown file grid, or null */
	private static GridView grid(MainActivity main) {
		return find(main.getWindow().getDecorView());
	}

	private static GridView find(View v) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof GridView && v.getId() == R.id.location_list_gridview) {
			return (GridView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			GridView found = find(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** @return the text of the view as read, without the wrap marks the app puts between letters */
	private static String text(MainActivity main, int id) {
		return plain(((TextView) main.findViewById(id)).getText());
	}

	private static String plain(CharSequence text) {
		return text.toString().replace("\uFEFF", "").replace('\u2044', '/');
	}
}
