/*
 * Builds a temporary folder with two printable files, a text file and a subfolder, gives the
 * loader the printer's file types, then reads the folder for printing and checks the rows of the
 * cursor it returns. The type list passed to setSupportedExtensionPrinter decides which entries
 * readPath lists, so it is set before the read. closeCurrentCursor closes the same cursor readPath
 * returned, as the final isClosed check shows.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;

/**
 * The folder listing the print media grid shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FileLoaderTest {

	/**
	 * JUnit creates a fresh empty folder before the test and deletes it afterwards, so the listing
	 * holds only what the test writes.
	 */
	@Rule
	public TemporaryFolder mMedia = new TemporaryFolder();

	@Test
	public void printListingHoldsTheFolderAndThePrintableFilesInGridOrder() throws Exception {
		File root = mMedia.getRoot();
		write(new File(root, "b.pdf"), 5);
		write(new File(root, "A.jpeg"), 3);
		// The text file is the entry neither the PDF nor the TIFF types cover; it must not appear
		// in the rows.
		write(new File(root, "notes.txt"), 7);
		new File(root, "sub").mkdir();

		// As the printer screen sets it for a printer with the PDF and TIFF languages.
		List<FileType> types = new ArrayList<FileType>();
		// The test expects the subfolder among the rows, so the type list given to the loader
		// includes DIR.
		types.add(FileType.DIR);
		types.addAll(Arrays.asList(PdlType.PDF.getFileTypes()));
		types.addAll(Arrays.asList(PdlType.TIFF.getFileTypes()));
		FileLoader loader = FileLoader.getInstance(RuntimeEnvironment.getApplication());
		loader.setSupportedExtensionPrinter(types);

		Cursor c = loader.readPath(root.getAbsolutePath(), FunctionKind.PRINT);
		try {
			assertTrue(c.getColumnIndex(BaseColumns._ID) >= 0);
			List<String> rows = new ArrayList<String>();
			while (c.moveToNext()) {
				rows.add(c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA)) + " "
						+ c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
			}
			// Expected order: the folder first with size 0, then A.jpeg and b.pdf with their
			// written sizes; notes.txt is left out.
			assertEquals(Arrays.asList(
					new File(root, "sub").getAbsolutePath() + " 0",
					new File(root, "A.jpeg").getAbsolutePath() + " 3",
					new File(root, "b.pdf").getAbsolutePath() + " 5"), rows);
		} finally {
			// In finally so the loader's cursor is closed even when an assertion above fails.
			loader.closeCurrentCursor();
		}
		assertTrue(c.isClosed());
	}

	/**
	 * Writes size zero bytes so the SIZE column can be checked against a known length.
	 */
	private static void write(File file, int size) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
	}
}
