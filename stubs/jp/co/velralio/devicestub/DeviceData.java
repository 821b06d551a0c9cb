/*
 * Stand-in for the device (not part of the app): the initial values of the device's REST documents
 * (printer capability and configuration, trays, scanner capability and status, device info).
 * DeviceStub keeps them as mutable JSON, so a test can change a value before the app reads it.
 */
package jp.co.velralio.devicestub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Initial REST documents of the device stand-in. */
final class DeviceData {

	private DeviceData() {
	}

	static JSONArray list(Object... values) {
		JSONArray a = new JSONArray();
		for (Object v : values) {
			a.put(v);
		}
		return a;
	}

	static JSONObject range(int min, int max) throws JSONException {
		return new JSONObject().put("minValue", min).put("maxValue", max);
	}

	/** GET printer/capability: jobSettingCapability */
	static JSONObject printerCapability() throws JSONException {
		JSONObject c = new JSONObject()
				.put("printColorList", list("color", "monochrome"))
				.put("printSideList", list("one_sided", "top_to_top", "top_to_bottom"))
				.put("copiesRange", range(1, 999))
				.put("paperSizeCustomHorizontalRange", range(900, 4318))
				.put("paperSizeCustomVerticalRange", range(1397, 12600))
				.put("magnificationRange", range(25, 400).put("fitting", true))
				.put("printResolutionList", list("600_600_1", "1200_1200_1"))
				.put("paperTrayList", list("auto", "tray1", "tray2", "manual"))
				.put("combineList", list("none", "2in1", "4in1"))
				.put("combineOrderList", list("toright_tobottom", "tobottom_toright"))
				.put("combineSeparatorLineList", list(true, false))
				.put("sheetCollateList", list("collated", "uncollated"))
				.put("punchList", list("none"))
				.put("stapleList", list("none"))
				.put("foldList", list("none"))
				.put("paperKindList", list("plain_paper", "recycled_paper"))
				.put("paperSizeList", list("iso_a4", "iso_a3", "iso_a5", "iso_b5", "na_letter", "custom_size"));
		return new JSONObject().put("jobSettingCapability", c);
	}

	/** GET printer/configuration */
	static JSONObject printerConfiguration() throws JSONException {
		return new JSONObject()
				.put("userCodeRequired", false)
				.put("memoryDeviceToPrint", true)
				.put("restrictedFunc", "none")
				.put("traySettings", list(
						new JSONObject().put("name", "tray1").put("priority", "panel"),
						new JSONObject().put("name", "tray2").put("priority", "panel"),
						new JSONObject().put("name", "manual").put("priority", "free_mode")))
				.put("bitSettings", new JSONArray());
	}

	private static JSONObject startupTray(String name, String size) throws JSONException {
		return new JSONObject().put("name", name).put("paperSize", size)
				.put("paperSizeCustomHorizontal", 0).put("paperSizeCustomVertical", 0)
				.put("paperOrient", "portrait").put("paperKind", "plain_paper").put("paperRemain", 100)
				.put("isTrayDisplay", true).put("isTrayLock", false).put("isTraySc", false)
				.put("trayCover", "close").put("isDpxForbidden", false);
	}

	/** GET printer/startupInfo */
	static JSONObject printerStartupInfo() throws JSONException {
		JSONObject info = new JSONObject()
				.put("inputTraysInfo", new JSONObject().put("inputTrays",
						list(startupTray("tray1", "iso_a4"), startupTray("tray2", "iso_a3"))))
				.put("dialogStatusInfo", new JSONObject().put("isDisplay", false).put("dialogId", "none")
						.put("isKeyDialog", false).put("paperSize", "iso_a4").put("paperOrient", "portrait"));
		return new JSONObject().put("printerInfo", info);
	}

	/** a full tray; its remain display shows levels 0..levels (4 for a tray, 2 for the manual tray) */
	private static JSONObject tray(String name, String size, int levels) throws JSONException {
		return new JSONObject().put("name", name).put("kind", "standard_tray").put("paperSize", size)
				.put("paperType", "plain_paper")
				.put("status", "ready").put("paperRemain", 100)
				.put("paperRemainTandemLeft", 0).put("paperRemainTandemRight", 0)
				.put("trayMove", "none").put("dpxForbidden", false).put("switchForbidden", false)
				.put("tandemInvalid", false).put("available", true)
				.put("customHorizon", 0).put("customVertical", 0)
				.put("displayInfo", new JSONObject().put("paperRemainLevel",
						new JSONObject().put("remainLevel", new JSONObject().put("current", levels).put("max", levels))));
	}

	/** GET status trays */
	static JSONObject trays() throws JSONException {
		return new JSONObject().put("inputTrays", list(tray("tray1", "iso_a4", 4), tray("tray2", "iso_a3", 4),
				tray("manual", "iso_a4", 2)));
	}

	/** GET scanner/capability */
	static JSONObject scannerCapability() throws JSONException {
		JSONObject c = new JSONObject()
				.put("jobModeList", list("scan_and_store_media", "scan_and_store_temporary"))
				.put("originalSizeList", list("auto", "mixed", "custom_size", "iso_a3", "iso_a4", "iso_a4_landscape",
						"iso_a5", "jis_b4", "jis_b5", "na_letter"))
				.put("originalSizeCustomHorizontalRange", range(10, 297))
				.put("originalSizeCustomVerticalRange", range(10, 432))
				.put("originalSizeCustomHorizontalAdfRange", range(105, 297))
				.put("originalSizeCustomVerticalAdfRange", range(128, 432))
				.put("scanColorList", list("auto_color", "color_text_photo", "color_glossy_photo", "grayscale",
						"monochrome_text", "monochrome_text_photo", "monochrome_text_lineart"))
				.put("scanResolutionList", list("100", "150", "200", "300", "400", "600"))
				.put("originalSideList", list("one_side", "top_to_top", "top_to_bottom"))
				.put("originalOrientationList", list("readable", "unreadable"))
				.put("originalReverseOrientationList", list(true, false))
				.put("lastPageOneSidedList", list(true, false))
				.put("magnificationRange", range(25, 400))
				.put("magnificationSize", new JSONObject()
						.put("scanSizeList", list("iso_a3", "iso_a4", "iso_a5", "jis_b4", "jis_b5", "na_letter", "custom_size"))
						.put("shortEdgeRange", range(10, 297)).put("longEdgeRange", range(10, 432)))
				.put("scanStampList", list(true, false))
				.put("skipBackSideList", list(true, false))
				.put("mirrorImageList", list(true, false))
				.put("negativePositiveReversalList", list(true, false))
				.put("thinPaperList", list(true, false))
				.put("divideList", list(true, false))
				.put("divideSettingCapability", new JSONObject()
						.put("divisionCheckList", list(true, false)).put("perSheetsRange", range(1, 999)))
				.put("dropoutColorList", list(true, false))
				.put("dropoutColorSettingCapability", new JSONObject()
						.put("eraseColorList", list("red", "green", "blue")).put("eraseColorLevel", list("level1", "level2", "level3", "level4", "level5")))
				.put("eraseBorderList", list(true, false))
				.put("eraseBorderSettingCapability", new JSONObject()
						.put("eraseWidthTopRange", range(2, 99)).put("eraseWidthBottomRange", range(2, 99))
						.put("eraseWidthLeftRange", range(2, 99)).put("eraseWidthRightRange", range(2, 99)))
				.put("eraseCenterList", list(true, false))
				.put("eraseCenterSettingCapability", new JSONObject().put("eraseWidthRange", range(2, 99)))
				.put("scanMethodList", list("normal", "batch", "sadf"))
				.put("autoDensityList", list(true, false))
				.put("manualDensityRange", range(-3, 3))
				.put("fileSettingCapability", new JSONObject()
						.put("fileFormatList", list("tiff_jpeg", "pdf"))
						.put("fileNameTimeStampList", list(true, false))
						.put("startNoRange", range(1, 9999))
						.put("fileName", new JSONObject().put("maxLength", 64)))
				.put("pdfSettingCapability", new JSONObject()
						.put("pdfAList", list(true, false))
						.put("highCompressedPdfList", list(true, false))
						.put("highCompressedPdfHighqualityModeList", list(true, false)));
		return new JSONObject().put("jobSettingCapability", c);
	}

	/** GET scanner/status */
	static JSONObject scannerStatus() throws JSONException {
		return new JSONObject()
				.put("scannerStatus", "idle")
				.put("scannerStatusReasons", new JSONArray())
				.put("remainingMemory", 100)
				.put("remainingMemoryLocal", 100)
				.put("occuredErrorLevel", "normal")
				.put("scannerStatusDetails", new JSONArray())
				.put("originalPlacingStatus", "set")
				.put("scannerStatusSupplementary", "none");
	}

	/** GET scanner/configuration */
	static JSONObject scannerConfiguration() throws JSONException {
		return new JSONObject()
				.put("singlePageFilesDigits", "4digits")
				.put("storeToMemoryDevice", true)
				.put("nonDsmDestination", true)
				.put("ocrModule", false);
	}

	/** GET property/deviceInfo */
	static JSONObject deviceInfo() throws JSONException {
		return new JSONObject()
				.put("deviceDescription", new JSONObject().put("destination", "japan")
						.put("paperSizeType", "japan").put("modelName", "Device stand-in"))
				.put("plotter", new JSONObject()
						.put("feedTrayInfo", new JSONObject().put("connectedFeedTrayConfigInfo", new JSONArray()))
						.put("paperTransportDirection", "vertical"))
				.put("scanner", new JSONObject());
	}
}
