/*
 * Builds the scanner's capability as decoded JSON, turns it into supported attributes, and serves
 * them to ScanSettingDataHolder through a ScanSsdk proxy; then checks the choice lists and default
 * selections the holder gives the scan screen. The app is launched first so the holder can read
 * the scan configuration, and init reads the supported values through the proxy. Lists are
 * compared by each entry's resource string, and their order follows the screen's own order rather
 * than the capability's, with values the screen has no row for dropped.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.velralio.advop.mediaapp.AppRun;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.ScanColor;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.supported.SupportedAttributeBuilder;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

/**
 * The choices and defaults the scan screen offers once the holder has read the scanner's
 * capability.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSettingDataHolderTest {

	/** the app started, whose scan configuration the holder reads */
	@Rule
	public final AppRun app = new AppRun();

	/**
	 * Range entries as the device sends them: bounds and step as strings, e.g. magnification 25 to
	 * 400 by 1.
	 */
	private static Map<String, Object> range(String min, String max, String step) {
		Map<String, Object> range = new HashMap<>();
		range.put("minValue", min);
		range.put("maxValue", max);
		range.put("step", step);
		return range;
	}

	/**
	 * A mutable list, unlike a bare Arrays.asList, like the lists a decoded JSON array gives.
	 */
	private static List<Object> list(Object... values) {
		return new ArrayList<>(Arrays.asList(values));
	}

	/** The capability part of the scanner's start-up answer, as decoded JSON. */
	private static Map<String, Object> capability() {
		// Lists are given in an order different from the screen's, so the holder's reordering is
		// visible in the checks.
		Map<String, Object> cap = new HashMap<>();
		cap.put("jobModeList", list("scan_and_store_temporary"));
		cap.put("scanColorList", list("auto_color", "color_text_photo", "grayscale", "monochrome_text_photo",
				"monochrome_text"));
		// lib6 is listed by the device but the screen has no row for it, so it must not reach the
		// size choices.
		cap.put("originalSizeList", list("auto", "iso_a4", "iso_a4_landscape", "iso_a3", "na_letter", "lib6"));
		// Highest first here; the holder's list comes out as 200, 300, 600.
		cap.put("scanResolutionList", list("600", "300", "200"));
		cap.put("originalSideList", list("one_side", "top_to_top"));
		cap.put("originalPreviewList", list(true, false));
		cap.put("originalOrientationList", list("readable", "unreadable"));
		cap.put("scanMethodList", list("normal"));
		cap.put("ocrList", list(false));
		cap.put("magnificationRange", range("25", "400", "1"));
		Map<String, Object> file = new HashMap<>();
		file.put("fileFormatList", list("tiff_jpeg", "pdf"));
		file.put("fileNameTimeStampList", list(true, false));
		file.put("startNoRange", range("1", "9999", "1"));
		Map<String, Object> fileName = new HashMap<>();
		// The only integer value in the capability; the other scalars are strings or booleans.
		fileName.put("maxLength", 64);
		file.put("fileName", fileName);
		cap.put("fileSettingCapability", file);
		Map<String, Object> pdf = new HashMap<>();
		pdf.put("pdfAList", list(true, false));
		pdf.put("highCompressedPdfList", list(false));
		pdf.put("highCompressedPdfHighqualityModeList", list(false));
		pdf.put("digitalSignaturePdfList", list(false));
		cap.put("pdfSettingCapability", pdf);
		return cap;
	}

	/**
	 * Reduces each choice to its resource string so the lists compare as plain strings.
	 */
	private static List<String> resources(List<ScanSettingData> list) {
		List<String> ret = new ArrayList<>();
		for (ScanSettingData data : list) {
			ret.add(data.getResource());
		}
		return ret;
	}

	@Test
	public void capabilityGivesTheSupportedChoicesAndTheFactoryDefaults() {
		// Comes before the holder is built, since the holder reads the started app's scan
		// configuration.
		app.launch();
		final Map<Class<? extends ScanRequestAttribute>, Object> supported =
				SupportedAttributeBuilder.getSupportedAttribute(new Capability(capability()));
		// Every ScanSsdk call is answered by looking up its first argument in the supported map,
		// so the holder must pass the attribute class as that argument.
		ScanSsdk scanSsdk = (ScanSsdk) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {ScanSsdk.class}, (proxy, method, args) -> supported.get(args[0]));

		ScanSettingDataHolder holder = new ScanSettingDataHolder(RuntimeEnvironment.getApplication());
		holder.init(scanSsdk, "japan");

		// Choices keep the screen's order and drop what the device does not list (lib6 has no row).
		assertEquals(Arrays.asList(ScanColor.MONOCHROME_TEXT.toString(), ScanColor.MONOCHROME_TEXT_PHOTO.toString(),
				ScanColor.GRAYSCALE.toString(), ScanColor.COLOR_TEXT_PHOTO.toString(), ScanColor.AUTO_COLOR.toString()),
				resources(holder.getColorLabelList()));
		// Lowest resolution first, the reverse of the capability's list.
		assertEquals(Arrays.asList(ScanResolution.DPI_200.toString(), ScanResolution.DPI_300.toString(),
				ScanResolution.DPI_600.toString()), resources(holder.getResolutionLabelList()));
		assertEquals(Arrays.asList(OriginalSide.ONE_SIDE.toString(), OriginalSide.TOP_TO_TOP.toString()),
				resources(holder.getSideLabelList()));
		// Auto first, then A3 before A4 and A4 landscape, then letter, though the device listed A4
		// before A3.
		assertEquals(Arrays.asList(MediaSizeName.AUTO.toString(), MediaSizeName.ISO_A3.toString(),
				MediaSizeName.ISO_A4.toString(), MediaSizeName.ISO_A4_LANDSCAPE.toString(),
				MediaSizeName.NA_LETTER.toString()), resources(holder.getOriginalSizeLabelList()));
		// Only the number of file setting choices is checked, not their order or content.
		assertEquals(4, holder.getFileSettingLabelList().size());
		// Preview choices are compared as values, not as resource strings.
		assertEquals(Arrays.asList(OriginalPreview.ON, OriginalPreview.OFF), holder.getPreviewLabelList());

		// Defaults: text/line art is not offered, so plain text; 200 dpi, one side, auto size,
		// multi-page PDF, no preview, 100 %.
		assertEquals(ScanColor.MONOCHROME_TEXT, holder.getSelectedColorValue());
		assertEquals(ScanResolution.DPI_200, holder.getSelectedResolutionValue());
		assertEquals(OriginalSide.ONE_SIDE, holder.getSelectedSideValue());
		assertEquals("auto", holder.getSelectedOriginalSizeValue().getValue());
		// The file setting default is identified by its feedback text resource id.
		assertEquals(R.string.txid_media_scn_t_file_mpdf, holder.getSelectedFileSetting().getFeedbackTextResId());
		assertEquals(OriginalPreview.OFF, holder.getSelectedPreview());
		// Returned as the string "100", like the range bounds it falls within.
		assertEquals("100", holder.getMagnification().getValue());
	}
}
