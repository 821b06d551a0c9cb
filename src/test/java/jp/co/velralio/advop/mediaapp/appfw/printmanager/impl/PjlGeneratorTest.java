/*
 * Builds PJL wrappers for several PDL types and checks the exact header text, the language line
 * each type selects, the end line, and how long file names are cut. The header is checked both as
 * bytes from getPjlByte, decoded as SJIS, and as the string from getPjlString.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;

/**
 * The PJL header and end that wrap each file streamed to the print socket.
 */
@RunWith(RobolectricTestRunner.class)
public class PjlGeneratorTest {

	/**
	 * Escape sequence the expected header opens with; the expected end text carries none.
	 */
	private static final String UEL = "\u001b%-12345X";

	@Test
	public void headerNamesTheFileAndSwitchesToThePdlLanguage() throws Exception {
		PjlGenerator pdf = new PjlGenerator(PdlType.PDF, 1, PrintSide.ONE_SIDED, Color.MONO);
		assertEquals(UEL
				+ "@PJL JOB NAME = \"a.pdf\"\n"
				+ "@PJL SET JOBNAME = \"a.pdf\"\n"
				+ "@PJL SET HOSTCHARSET2 = 1\n"
				+ "@PJL ENTER LANGUAGE = PDF\n",
				new String(pdf.getPjlByte("a.pdf"), "SJIS"));

		// The language comes from the PdlType, not from the file name: a .jpg name still gets the
		// TIFF language line.
		PjlGenerator tiff = new PjlGenerator(PdlType.TIFF, 1, PrintSide.ONE_SIDED, Color.MONO);
		assertTrue(tiff.getPjlString("b.jpg").endsWith("@PJL ENTER LANGUAGE = MEDIAPRINTTIFF\n"));
		PjlGenerator xps = new PjlGenerator(PdlType.XPS, 1, PrintSide.ONE_SIDED, Color.MONO);
		assertTrue(xps.getPjlString("c.xps").endsWith("@PJL ENTER LANGUAGE = XPS\n"));

		assertEquals("@PJL EOJ\n", new String(pdf.getEndPjlByte(), "SJIS"));
	}

	@Test
	public void longNamesAreCutToTheirByteLimits() {
		// 300 letters cycling a to z, all ASCII, so each character is one byte and character
		// counts equal byte counts.
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < 300; i++) {
			name.append((char) ('a' + i % 26));
		}
		String pjl = new PjlGenerator(PdlType.PDF, 1, PrintSide.ONE_SIDED, Color.MONO)
				.getPjlString(name.toString());
		// JOB NAME keeps the first 80 bytes of the name and SET JOBNAME the first 232 of the same
		// name.
		assertTrue(pjl.contains("@PJL JOB NAME = \"" + name.substring(0, 80) + "\"\n"));
		assertTrue(pjl.contains("@PJL SET JOBNAME = \"" + name.substring(0, 232) + "\"\n"));
	}
}
