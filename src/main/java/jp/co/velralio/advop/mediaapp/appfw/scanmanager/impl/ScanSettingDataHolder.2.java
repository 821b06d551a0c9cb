package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.scan.AutoDensity;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.LastPageOneSided;
import jp.co.velralio.advop.mediaapp.common.scan.MirrorImage;
import jp.co.velralio.advop.mediaapp.common.scan.NegativePositiveReversal;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OcrSetting;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOutputExit;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPreview;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAutoDetect;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.scan.ThinPaper;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

/**
 * Holds, per instance, the fixed catalogue of choices for each scan setting. Most entries pair a
 * key string with string and icon resource ids and, where one is given, the setting value object.
 * Simple on/off settings are lists of enum constants. The static unsupported-category list is
 * consulted by isSupportedCategory.
 */
public class ScanSettingDataHolder {
	/**
	 * Static, so its contents are shared by every ScanSettingDataHolder. A category added here is
	 * unsupported for all holders at once.
	 */
	private static final List<Class<?>> UNSUPPORTED_CATEGORY_LIST = new ArrayList<>();
	/**
	 * Capability flags. The constructor ends by setting each of them to false.
	 */
	private boolean mIsSupportSizeAuto = false;
	private boolean mIsSupportSizeMixed = false;
	private boolean mIsEnableMagnification = false;
	private boolean mIsEnableOcr = false;
	private boolean mIsSupportScanAndStoreMedia = false;
	/**
	 * Every catalogue below is built once, in the constructor. The final references never change,
	 * but the lists and the map are mutable.
	 */
	private final List<ScanSettingData> mAllFileSettingList;
	private final List<ScanSettingData> mAllSideList;
	private final List<OriginalPreview> mAllPreviewList;
	private final List<ScanSettingData> mAllResolutionList;
	private final List<ScanSettingData> mAllPdfTypeList;
	private final List<ScanSettingData> mAllOriginalOrientationList;
	private final List<ScanSettingData> mAllSizeList;
	private final List<ScanSettingData> mAllPaperEmptySizeList;
	private final List<ScanSettingData> mAllScanMethodList;
	private final List<ScanSettingData> mAllOriginalOutputExitList;
	private final List<SkipBackSide> mAllSkipBackSideList;
	private final List<LastPageOneSided> mAllLastPageOneSidedList;
	private final List<Ocr> mAllOcrList;
	private final List<ScanSettingData> mAllOcrLangList;
	private final List<ScanSettingData> mAllEncryptionLevelList;
	private final List<ScanSettingData> mAllAllowPrintList;
	private final List<ScanSettingData> mAllAllowEditList;
	private final List<ScanSettingData> mAllAllowCopyAndExtractList;
	private final List<Divide> mAllDivideList;
	private final List<AutoDensity> mAllAutoDensityList;
	private final List<EraseCenter> mAllEraseCenterList;
	private final List<EraseBorder> mAllEraseBorderList;
	private final List<ScanStamp> mAllScanStampList;
	private final LinkedHashMap<String, Integer> mAllSecuredPdfSettingMap;
	private final List<OriginalReverseOrientation> mAllOriginalReverseOrientationList;
	private final List<MirrorImage> mAllMirrorImageList;
	private final List<NegativePositiveReversal> mAllNegativePositiveReversalList;
	private final List<OriginalSizeCustomVerticalAutoDetect> mAllOriginalSizeCustomVerticalAutoDetectList;
	private final List<ThinPaper> mAllThinPaperList;
	private boolean mIsPdfAOnly;
	private boolean mIsHighCompPdf;

	/**
	 * All catalogue content is fixed in code here, so adding a choice means adding an entry in the
	 * matching list. The field order has no effect on the result, because no list depends on
	 * another.
	 */
	public ScanSettingDataHolder(Context context) {
		// Each FileSetting is created ahead of the list because it is handed to two entries below.
		final FileSetting tiff = new FileSetting();
		tiff.setFileFormat(FileSetting.FileFormat.TIFF_JPEG);
		final FileSetting pdf = new FileSetting();
		pdf.setFileFormat(FileSetting.FileFormat.PDF);

		// Each catalogue uses double-brace initialisation: an anonymous ArrayList subclass whose
		// instance initialiser calls add. Because it is created inside the constructor, each such
		// list keeps a reference to this holder, and getClass() on it is not ArrayList.class.
		mAllFileSettingList = new ArrayList<ScanSettingData>() {
			{
				// The two TIFF_JPEG entries have the same key string and are given the same tiff
				// object. They differ only in their text and icon resource ids, and the two PDF
				// entries below work the same way with pdf. Anything that must tell them apart has
				// to look past the key.
				add(new ScanSettingData(FileSetting.FileFormat.TIFF_JPEG.toString(),
						R.string.txid_media_scn_b_file_stiff_jpg, R.raw.icon_value_filetype_01, tiff));
				add(new ScanSettingData(FileSetting.FileFormat.TIFF_JPEG.toString(),
						R.string.txid_media_scn_b_file_mtiff, R.raw.icon_value_filetype_02, tiff));
				add(new ScanSettingData(FileSetting.FileFormat.PDF.toString(),
						R.string.txid_media_scn_t_file_spdf, R.raw.icon_value_filetype_03, pdf));
				add(new ScanSettingData(FileSetting.FileFormat.PDF.toString(),
						R.string.txid_media_scn_t_file_mpdf, R.raw.icon_value_filetype_04, pdf));
			}
		};

		// Each side entry passes three text ids, with the last two identical, then an icon id and
		// the OriginalSide constant its key was built from.
		mAllSideList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(OriginalSide.ONE_SIDE.toString(),
						R.string.txid_scan_f_box_original_side_1sided,
						R.string.txid_scan_b_set_original_side_1sided,
						R.string.txid_scan_b_set_original_side_1sided,
						R.raw.icon_value_paper_duplex01, OriginalSide.ONE_SIDE));
				add(new ScanSettingData(OriginalSide.TOP_TO_TOP.toString(),
						R.string.txid_scan_f_box_original_side_top_to_top,
						R.string.txid_scan_b_set_original_side_top_to_top,
						R.string.txid_scan_b_set_original_side_top_to_top,
						R.raw.icon_value_paper_duplex02, OriginalSide.TOP_TO_TOP));
				add(new ScanSettingData(OriginalSide.TOP_TO_BOTTOM.toString(),
						R.string.txid_scan_f_box_original_side_top_to_bottom,
						R.string.txid_scan_b_set_original_side_top_to_bottom,
						R.string.txid_scan_b_set_original_side_top_to_bottom,
						R.raw.icon_value_paper_duplex03, OriginalSide.TOP_TO_BOTTOM));
				add(new ScanSettingData(OriginalSide.SPREAD.toString(),
						R.string.txid_scan_f_box_original_side_book_type,
						R.string.txid_scan_b_set_original_side_book_type,
						R.string.txid_scan_b_set_original_side_book_type,
						R.raw.icon_value_paper_book01, OriginalSide.SPREAD));
			}
		};

		// Like the other on/off lists below, this holds exactly two enum constants, ON first and
		// OFF second.
		mAllPreviewList = new ArrayList<OriginalPreview>() {
			{
				add(OriginalPreview.ON);
				add(OriginalPreview.OFF);
			}
		};

		// Entries run from DPI_100 up to DPI_600 in ascending order. Each key is toString() of the
		// ScanResolution constant that is also passed as the value.
		mAllResolutionList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(ScanResolution.DPI_100.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_100,
						ScanResolution.DPI_100));
				add(new ScanSettingData(ScanResolution.DPI_150.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_150,
						ScanResolution.DPI_150));
				add(new ScanSettingData(ScanResolution.DPI_200.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_200,
						ScanResolution.DPI_200));
				add(new ScanSettingData(ScanResolution.DPI_300.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_300,
						ScanResolution.DPI_300));
				add(new ScanSettingData(ScanResolution.DPI_400.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_400,
						ScanResolution.DPI_400));
				add(new ScanSettingData(ScanResolution.DPI_600.toString(),
						R.string.txid_media_scn_f_fileresomenu_dpi_600,
						ScanResolution.DPI_600));
			}
		};

		mAllPdfTypeList = new ArrayList<ScanSettingData>() {
			{
				// These keys are string literals, not values taken from an enum, and these entries
				// pass no value object. Any code that compares against "pdfNormal",
				// "highCompressionPdf" or "pdfA" must change together with them.
				add(new ScanSettingData("pdfNormal",
						R.string.txid_scan_f_set_file_format_list_fb_pdf,
						R.string.txid_scan_f_set_file_format_list_fb_pdf));
				add(new ScanSettingData("highCompressionPdf",
						R.string.txid_scan_f_set_file_format_list_fb_pdf_high_compress,
						R.string.txid_scan_f_set_file_format_list_fb_pdf_high_compress));
				add(new ScanSettingData("pdfA",
						R.string.txid_scan_f_set_file_format_list_fb_pdf_a,
						R.string.txid_scan_f_set_file_format_list_fb_pdf_a));
			}
		};

		// In the first two entries the key and the value come from the same OriginalOrientation
		// constant. The first two text ids are identical, and the third comes from the orient_btn
		// set.
		mAllOriginalOrientationList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(OriginalOrientation.READABLE.toString(),
										R.string.txid_scmn_boxbtn_feed_readable,
										R.string.txid_scmn_boxbtn_feed_readable,
										R.string.txid_scmn_orient_btn_readable,
										R.raw.icon_value_readable_01, OriginalOrientation.READABLE));
				add(new ScanSettingData(OriginalOrientation.UNREADABLE.toString(),
										R.string.txid_scmn_boxbtn_feed_unreadable,
										R.string.txid_scmn_boxbtn_feed_unreadable,
										R.string.txid_scmn_orient_btn_unreadable,
										R.raw.icon_value_readable_02, OriginalOrientation.UNREADABLE));
				// This key is a literal rather than an OriginalOrientation value, and its value is
				// OriginalReverseOrientation.ON rather than an OriginalOrientation. The next entry
				// carries the same value, so only the key string tells the two reversed choices
				// apart.
				add(new ScanSettingData("readable_reverse",
										R.string.txid_scmn_boxbtn_feed_readable_reverse,
										R.string.txid_scmn_boxbtn_feed_readable_reverse,
										R.string.txid_scmn_orient_btn_readable_reverse,
										R.raw.icon_value_readable_03, OriginalReverseOrientation.ON));
				add(new ScanSettingData("unreadable_reverse",
										R.string.txid_scmn_boxbtn_feed_unreadable_reverse,
										R.string.txid_scmn_boxbtn_feed_unreadable_reverse,
										R.string.txid_scmn_orient_btn_unreadable_reverse,
										R.raw.icon_value_readable_04, OriginalReverseOrientation.ON));
			}
		};

		// The portrait and landscape entries of one size share a text id and differ only in the
		// icon. The base name gets icon_paperorient_orijinalport and the _LANDSCAPE name gets
		// icon_paperorient_oriinalland. Roll and width sizes have no landscape twin and use the
		// portrait icon. Entries run broadly alphabetically by MediaSizeName up to YOH_CHOU_3_ENV,
		// and the entries after it are appended outside that order.
		mAllSizeList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(MediaSizeName.C.toString(),
						R.string.txid_media_scn_b_top_c, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.C_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_c, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.CUSTOM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_custom_size, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.CUSTOM_SIZE.toString(),
						R.string.txid_media_scn_b_top_custom_size, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.D.toString(),
						R.string.txid_media_scn_b_top_d, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.D_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_d, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.DL_ENV.toString(),
						R.string.txid_media_scn_b_top_DL_ENV, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.DL_ENV_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_DL_ENV, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.E.toString(),
						R.string.txid_media_scn_b_top_e, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.E_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_e, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.EXECUTIVE.toString(),
						R.string.txid_media_scn_b_top_executive, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.EXECUTIVE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_executive, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.INVOICE.toString(),
						R.string.txid_media_scn_b_top_invoice, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.INVOICE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_invoice, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A0.toString(),
						R.string.txid_media_scn_b_top_iso_a0, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A0_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a0, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A1.toString(),
						R.string.txid_media_scn_b_top_iso_a1, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A1_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a1, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A2.toString(),
						R.string.txid_media_scn_b_top_iso_a2, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A2_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a2, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A3.toString(),
						R.string.txid_media_scn_b_top_iso_a3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a3, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A4.toString(),
						R.string.txid_media_scn_b_top_iso_a4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A5.toString(),
						R.string.txid_media_scn_b_top_iso_a5, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A5_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a5, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A6.toString(),
						R.string.txid_media_scn_b_top_iso_a6, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A6_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_iso_a6, R.raw.icon_paperorient_oriinalland));
				// This entry uses the form with a separate first text id and an explicit null
				// value, unlike the sizes around it. The other JAPANESE_DOUBLE_POST and
				// JAPANESE_POSTCARD entries use the same form.
				add(new ScanSettingData(MediaSizeName.JAPANESE_DOUBLE_POST.toString(),
						R.string.txid_media_scn_main_papersize_japanese_double_post,
						R.string.txid_media_scn_b_top_japanese_double_post,
						R.string.txid_media_scn_b_top_japanese_double_post,
						R.raw.icon_paperorient_orijinalport, null));
				add(new ScanSettingData(MediaSizeName.JAPANESE_DOUBLE_POST_LANDSCAPE.toString(),
						R.string.txid_media_scn_main_papersize_japanese_double_post,
						R.string.txid_media_scn_b_top_japanese_double_post,
						R.string.txid_media_scn_b_top_japanese_double_post,
						R.raw.icon_paperorient_oriinalland, null));
				add(new ScanSettingData(MediaSizeName.JAPANESE_ENV_3.toString(),
						R.string.txid_media_scn_b_top_japanese_env_3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JAPANESE_ENV_3_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_japanese_env_3, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JAPANESE_ENV_4.toString(),
						R.string.txid_media_scn_b_top_japanese_env_4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JAPANESE_ENV_4_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_japanese_env_4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JAPANESE_POSTCARD.toString(),
						R.string.txid_media_scn_main_papersize_japanese_postcard,
						R.string.txid_media_scn_b_top_japanese_postcard,
						R.string.txid_media_scn_b_top_japanese_postcard,
						R.raw.icon_paperorient_orijinalport, null));
				add(new ScanSettingData(MediaSizeName.JAPANESE_POSTCARD_LANDSCAPE.toString(),
						R.string.txid_media_scn_main_papersize_japanese_postcard,
						R.string.txid_media_scn_b_top_japanese_postcard,
						R.string.txid_media_scn_b_top_japanese_postcard,
						R.raw.icon_paperorient_oriinalland, null));
				add(new ScanSettingData(MediaSizeName.JIS_B0.toString(),
						R.string.txid_media_scn_b_top_jis_b0, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B0_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b0, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B1.toString(),
						R.string.txid_media_scn_b_top_jis_b1, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B1_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b1, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B2.toString(),
						R.string.txid_media_scn_b_top_jis_b2, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B2_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b2, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B3.toString(),
						R.string.txid_media_scn_b_top_jis_b3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B3_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b3, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B4.toString(),
						R.string.txid_media_scn_b_top_jis_b4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B5.toString(),
						R.string.txid_media_scn_b_top_jis_b5, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B5_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b5, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B6.toString(),
						R.string.txid_media_scn_b_top_jis_b6, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B6_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b6, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B7.toString(),
						R.string.txid_media_scn_b_top_jis_b7, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B7_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_jis_b7, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.KAKU_2_ENV.toString(),
						R.string.txid_media_scn_b_top_kaku_2_env, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.KAKU_2_ENV_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_kaku_2_env, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.LEDGER.toString(),
						R.string.txid_media_scn_b_top_ledger, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.LIB6.toString(),
						R.string.txid_media_scn_b_top_lib6, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.LIB6_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_lib6, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.LIB8.toString(),
						R.string.txid_media_scn_b_top_lib8, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.LIB8_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_lib8, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.MONARCH_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_monarch_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.MONARCH_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_monarch_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_10X14_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_na_10x14_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_10X14_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_10x14_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_10X15_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_na_10x15_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_10X15_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_10x15_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_8X10.toString(),
						R.string.txid_media_scn_b_top_na_8x10, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_8X10_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_8x10, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_na_9x12_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_9X12_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_9x12_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_LEGAL.toString(),
						R.string.txid_media_scn_b_top_na_legal, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_legal, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_LETTER.toString(),
						R.string.txid_media_scn_b_top_na_letter, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_letter, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_NUMBER_10_ENVELOPE.toString(),
						R.string.txid_media_scn_b_top_na_number_10_envelope, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_NUMBER_10_ENVELOPE_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_na_number_10_envelope, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ROLL_182MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_30inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_30INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_30inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_490MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_490mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_620MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_620mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_625MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_625mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_680MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_680mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_707MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_707mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A0_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a0_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A1_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a1_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A2_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a2_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A3_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a3_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_A4_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_a4_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_12INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_12inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_18INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_18inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_24INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_24inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_36INCH_914MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_36inch_914mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_9_INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_arch_9inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_B1_JIS_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_b1_jis_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_B2_JIS_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_b2_jis_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_B3_JIS_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_b3_jis_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_B4_JIS_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_b4_jis_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_11INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_11inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_17INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_17inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_22INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_22inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_34INCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_34inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_8HINCH_WIDTH.toString(),
						R.string.txid_media_scn_b_top_roll_eng_8hinch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X14.toString(),
						R.string.txid_media_scn_b_top_size_11x14, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X14_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_11x14, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_11X15.toString(),
						R.string.txid_media_scn_b_top_size_11x15, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X15_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_11x15, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_11X17.toString(),
						R.string.txid_media_scn_b_top_size_11x17, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_11x17, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_12_6X18_5.toString(),
						R.string.txid_media_scn_b_top_size_12_6x18_5, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_12_6X18_5_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_12_6x18_5, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_12_6X19_2.toString(),
						R.string.txid_media_scn_b_top_size_12_6x19_2, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_12_6X19_2_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_12_6x19_2, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_12X14H.toString(),
						R.string.txid_media_scn_b_top_size_12x14h, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_12X14H_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_12x14h, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_12X18.toString(),
						R.string.txid_media_scn_b_top_size_12x18, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_12X18_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_12x18, R.raw.icon_paperorient_oriinalland));

				add(new ScanSettingData(MediaSizeName.SIZE_13X18.toString(),
						R.string.txid_media_scn_b_top_size_13x18, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_13X18_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_13x18, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_13X19.toString(),
						R.string.txid_media_scn_b_top_size_13x19, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_13X19_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_13x19, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_16K.toString(),
						R.string.txid_media_scn_b_top_size_16k, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_16K_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_16k, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_170X210MM.toString(),
						R.string.txid_media_scn_b_top_size_170x210mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_170X210MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_170x210mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_18X24.toString(),
						R.string.txid_media_scn_b_top_size_18x24, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_18X24_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_18x24, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_210X170MM.toString(),
						R.string.txid_media_scn_b_top_size_210x170mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_210X170MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_210x170mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_210X182MM.toString(),
						R.string.txid_media_scn_b_top_size_210x182mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_210X182MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_210x182mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_210X340MM.toString(),
						R.string.txid_media_scn_b_top_size_210x340mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_210X340MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_210x340mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_21X30.toString(),
						R.string.txid_media_scn_b_top_size_21x30mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_21X30_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_21x30mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_226X310MM.toString(),
						R.string.txid_media_scn_b_top_size_226x310mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_226X310MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_226x310mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_24X36.toString(),
						R.string.txid_media_scn_b_top_size_24x36mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_24X36_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_24x36mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_267X388MM.toString(),
						R.string.txid_media_scn_b_top_size_267x388mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_267X388MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_267x388mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_30X42.toString(),
						R.string.txid_media_scn_b_top_size_30x42mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_30X42_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_30x42mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_310X432MM.toString(),
						R.string.txid_media_scn_b_top_size_310x432mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_310X432MM_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_310x432mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_36X48.toString(),
						R.string.txid_media_scn_b_top_size_36x48mm, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_36X48_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_36x48mm, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_440MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_size_440mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_660MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_size_660mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_800MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_size_800mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_880MM_WIDTH.toString(),
						R.string.txid_media_scn_b_top_size_880mm_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8HX12.toString(),
						R.string.txid_media_scn_b_top_size_8hx12, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8HX12_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8hx12, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8HX13.toString(),
						R.string.txid_media_scn_b_top_size_8hx13, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8HX13_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8hx13, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8K.toString(),
						R.string.txid_media_scn_b_top_size_8k, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8K_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8k, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8QX13.toString(),
						R.string.txid_media_scn_b_top_size_8qx13, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8QX13_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8qx13, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8QX14.toString(),
						R.string.txid_media_scn_b_top_size_8qx14, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8QX14_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8qx14, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8X10H.toString(),
						R.string.txid_media_scn_b_top_size_8x10h, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8X10H_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8x10h, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_8X13.toString(),
						R.string.txid_media_scn_b_top_size_8x13, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_8X13_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_8x13, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_9HX11.toString(),
						R.string.txid_media_scn_b_top_size_9hx11, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_9HX11_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_size_9hx11, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SRA3.toString(),
						R.string.txid_media_scn_b_top_sra3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SRA3_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_sra3, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SRA4.toString(),
						R.string.txid_media_scn_b_top_sra4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SRA4_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_sra4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.YOH_4_ENV.toString(),
						R.string.txid_media_scn_b_top_yoh_4_env, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.YOH_4_ENV_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_yoh_4_env, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.YOH_CHOU_3_ENV.toString(),
						R.string.txid_media_scn_b_top_yoh_chou_3_env, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.YOH_CHOU_3_ENV_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_top_yoh_chou_3_env, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.MEXICO_OFICIO.toString(),
						R.string.txid_media_scn_b_originalsize_regular_sz_8d5x13d4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
						R.string.txid_media_scn_b_originalsize_regular_sz_8d5x13d4, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ROLL_14INCH_WIDTH.toString(),
						R.string.txid_scan_d_scansize_list_roll_14inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ROLL_15INCH_WIDTH.toString(),
						R.string.txid_scan_d_scansize_list_roll_15inch_width, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_880X1189MM.toString(),
						R.string.txid_scan_b_originalsize_list_880x1189, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_765X1085MM.toString(),
						R.string.txid_scan_b_originalsize_list_765x1085, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_625X880MM.toString(),
						R.string.txid_scan_b_originalsize_list_625x880, R.raw.icon_paperorient_orijinalport));
				// This landscape entry has its own text id, distinct from its portrait entry
				// above. Every other landscape entry in this list reuses its portrait text id.
				add(new ScanSettingData(MediaSizeName.SIZE_625X880MM_LANDSCAPE.toString(),
						R.string.txid_scan_b_originalsize_list_625x880_landscape, R.raw.icon_paperorient_oriinalland));
			}
		};

		// Unlike mAllSizeList, each orientation here has its own text id. Sheet sizes come first,
		// in portrait and landscape pairs. From ROLL_A4_WIDTH on, the roll and width entries pass
		// -1 where the other entries pass an R.raw icon id, and ROLL_PAPER ends the list.
		mAllPaperEmptySizeList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(MediaSizeName.ISO_A4.toString(),
						R.string.txid_scan_f_box_iso_a4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A4_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_iso_a4_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_LETTER.toString(),
						R.string.txid_scan_f_box_na_letter, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_LETTER_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_na_letter_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.JIS_B4.toString(),
						R.string.txid_scan_f_box_jis_b4, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.JIS_B4_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_jis_b4_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.NA_LEGAL.toString(),
						R.string.txid_scan_f_box_na_legal, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.NA_LEGAL_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_na_legal_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ISO_A3.toString(),
						R.string.txid_scan_f_box_iso_a3, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.ISO_A3_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_iso_a3_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.SIZE_11X17.toString(),
						R.string.txid_scan_f_box_size_11x17, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.SIZE_11X17_LANDSCAPE.toString(),
						R.string.txid_scan_f_box_size_11x17_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.MEXICO_OFICIO.toString(),
						R.string.txid_scan_f_scansize_list_mexico_oficio, R.raw.icon_paperorient_orijinalport));
				add(new ScanSettingData(MediaSizeName.MEXICO_OFICIO_LANDSCAPE.toString(),
						R.string.txid_scan_f_scansize_list_mexico_oficio_landscape, R.raw.icon_paperorient_oriinalland));
				add(new ScanSettingData(MediaSizeName.ROLL_A4_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a4_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_A3_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a3_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_A2_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a2_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_A1_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a1_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_A0_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_a0_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_B4_JIS_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_b4_jis_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_B3_JIS_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_b3_jis_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_B2_JIS_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_b2_jis_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_B1_JIS_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_b1_jis_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_8HINCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_8hinch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_9_INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_arch_9inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_11INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_11inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_12INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_arch_12inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_14INCH_WIDTH.toString(),
						R.string.txid_scan_d_scansize_list_roll_14inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_15INCH_WIDTH.toString(),
						R.string.txid_scan_d_scansize_list_roll_15inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_17INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_17inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_18INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_arch_18inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_22INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_22inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ARCH_24INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_arch_24inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_30INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_30inch_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_ENG_34INCH_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_eng_34inch_width, -1));
				add(new ScanSettingData(MediaSizeName.SIZE_440MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_size_440mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_490MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_490mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_620MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_620mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_625MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_625mm_width, -1));
				add(new ScanSettingData(MediaSizeName.SIZE_660MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_size_660mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_680MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_680mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_707MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_roll_707mm_width, -1));
				add(new ScanSettingData(MediaSizeName.SIZE_800MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_size_800mm_width, -1));
				add(new ScanSettingData(MediaSizeName.SIZE_880MM_WIDTH.toString(),
						R.string.txid_scan_f_scansize_list_size_880mm_width, -1));
				add(new ScanSettingData(MediaSizeName.ROLL_PAPER.toString(),
						R.string.txid_scan_b_originalsize_regular_sz_roll_paper, -1));
			}
		};

		// Each key is toString() of the ScanMethod constant that is also passed as the value, and
		// NORMAL comes first.
		mAllScanMethodList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(ScanMethod.NORMAL.toString(),
						R.string.txid_media_scn_b_applied_menu_method_normal, ScanMethod.NORMAL));
				add(new ScanSettingData(ScanMethod.BATCH.toString(),
						R.string.txid_media_scn_b_applied_menu_method_batch, ScanMethod.BATCH));
				add(new ScanSettingData(ScanMethod.SADF.toString(),
						R.string.txid_media_scn_b_applied_menu_method_sadf, ScanMethod.SADF));
			}
		};

		// Each key is toString() of the OriginalOutputExit constant that is also passed as the
		// value.
		mAllOriginalOutputExitList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(OriginalOutputExit.TOP.toString(),
						R.string.txid_media_scn_b_applied_menu_output_exit_top,
						OriginalOutputExit.TOP));
				add(new ScanSettingData(OriginalOutputExit.REAR.toString(),
						R.string.txid_media_scn_b_applied_menu_output_exit_rear,
						OriginalOutputExit.REAR));
			}
		};

		mAllSkipBackSideList = new ArrayList<SkipBackSide>() {
			{
				add(SkipBackSide.ON);
				add(SkipBackSide.OFF);
			}
		};

		mAllLastPageOneSidedList = new ArrayList<LastPageOneSided>() {
			{
				add(LastPageOneSided.ON);
				add(LastPageOneSided.OFF);
			}
		};

		mAllOcrList = new ArrayList<Ocr>() {
			{
				add(Ocr.ON);
				add(Ocr.OFF);
			}
		};

		// Every language entry passes -1 in the icon position and no value object. Each key is
		// toString() of an OcrSetting.OcrLanguage constant.
		mAllOcrLangList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(OcrSetting.OcrLanguage.JAPANESE.toString(),
						R.string.txid_media_scn_b_ocr_lang_japanese, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.ENGLISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_english, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.GERMAN.toString(),
						R.string.txid_media_scn_b_ocr_lang_german, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.FRENCH.toString(),
						R.string.txid_media_scn_b_ocr_lang_french, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.ITALIAN.toString(),
						R.string.txid_media_scn_b_ocr_lang_italian, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.SPANISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_spanish, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.DUTCH.toString(),
						R.string.txid_media_scn_b_ocr_lang_detch, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.PORTUGUESE.toString(),
						R.string.txid_media_scn_b_ocr_lang_portuguese, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.POLISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_polish, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.SWEDISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_swedish, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.FINNISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_finnish, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.HUNGARIAN.toString(),
						R.string.txid_media_scn_b_ocr_lang_hungarian, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.NORWEGIAN.toString(),
						R.string.txid_media_scn_b_ocr_lang_norwegian, -1));
				add(new ScanSettingData(OcrSetting.OcrLanguage.DANISH.toString(),
						R.string.txid_media_scn_b_ocr_lang_danish, -1));
			}
		};

		// Keys come from SecuredPdfSetting.EncryptionLevel, listed RC4 before AES, with the
		// shorter key length first within each.
		mAllEncryptionLevelList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(SecuredPdfSetting.EncryptionLevel.RC4_40BIT.toString(),
						R.string.txid_scan_b__set_pdf_encrypt_level_rc4_40bit, -1));
				add(new ScanSettingData(SecuredPdfSetting.EncryptionLevel.RC4_128BIT.toString(),
						R.string.txid_scan_b__set_pdf_encrypt_level_rc4_128bit, -1));
				add(new ScanSettingData(SecuredPdfSetting.EncryptionLevel.AES_128BIT.toString(),
						R.string.txid_scan_b__set_pdf_encrypt_level_aes_128bit, -1));
				add(new ScanSettingData(SecuredPdfSetting.EncryptionLevel.AES_256BIT.toString(),
						R.string.txid_scan_b__set_pdf_encrypt_level_aes_256bit, -1));
			}
		};

		// NOT_ALLOW comes first here and uses the same prohibit text id as the false entries in
		// mAllAllowEditList and mAllAllowCopyAndExtractList. In those lists the prohibit entry
		// comes second, so code that picks entries by position cannot assume one order across all
		// three lists.
		mAllAllowPrintList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(SecuredPdfSetting.AllowPrint.NOT_ALLOW.toString(),
						R.string.txid_scan_b_set_secured_pdf_setting_prohibit, -1));
				add(new ScanSettingData(SecuredPdfSetting.AllowPrint.ALLOW.toString(),
						R.string.txid_scan_b_set_pdf_printing_allow, -1));
				add(new ScanSettingData(SecuredPdfSetting.AllowPrint.ALLOW_LOW_RESOLUTION.toString(),
						R.string.txid_scan_b_set_pdf_printing_low_reso_only, -1));
			}
		};

		mAllAllowEditList = new ArrayList<ScanSettingData>() {
			{
				// String.valueOf(true) gives "true", and the next entry's key is "false". These
				// keys come from the boolean's text form rather than an enum, so a string match
				// must use that exact lowercase spelling.
				add(new ScanSettingData(String.valueOf(true),
						R.string.txid_scan_b_set_secured_pdf_setting_allow, -1));
				add(new ScanSettingData(String.valueOf(false),
						R.string.txid_scan_b_set_secured_pdf_setting_prohibit, -1));
			}
		};

		// Same keys, text ids and order as mAllAllowEditList: "true" for allow first, then "false"
		// for prohibit.
		mAllAllowCopyAndExtractList = new ArrayList<ScanSettingData>() {
			{
				add(new ScanSettingData(String.valueOf(true),
						R.string.txid_scan_b_set_secured_pdf_setting_allow, -1));
				add(new ScanSettingData(String.valueOf(false),
						R.string.txid_scan_b_set_secured_pdf_setting_prohibit, -1));
			}
		};

		mAllDivideList = new ArrayList<Divide>() {
			{
				add(Divide.ON);
				add(Divide.OFF);
			}
		};

		mAllAutoDensityList = new ArrayList<AutoDensity>() {
			{
				add(AutoDensity.ON);
				add(AutoDensity.OFF);
			}
		};

		mAllEraseCenterList = new ArrayList<EraseCenter>() {
			{
				add(EraseCenter.ON);
				add(EraseCenter.OFF);
			}
		};

		mAllEraseBorderList = new ArrayList<EraseBorder>() {
			{
				add(EraseBorder.ON);
				add(EraseBorder.OFF);
			}
		};

		mAllScanStampList = new ArrayList<ScanStamp>() {
			{
				add(ScanStamp.ON);
				add(ScanStamp.OFF);
			}
		};

		// LinkedHashMap keeps insertion order, so iteration yields these six keys in the order
		// they are put here. Each key maps to a string resource id. The keys are plain literals,
		// so renaming one changes what any string lookup must use.
		mAllSecuredPdfSettingMap = new LinkedHashMap<String, Integer>() {
			{
				put("encryptionPassword", R.string.txid_media_scn_t_pdf_secured_enc_password);
				put("encryptionLevel", R.string.txid_scan_b_set_secured_pdf_setting_encrypt_level);
				put("documentSecurityPassword", R.string.txid_scan_b_set_secured_pdf_setting_permissions_password);
				put("allowPrint", R.string.txid_scan_b_set_secured_pdf_setting_permissions_printing);
				put("allowEdit", R.string.txid_scan_b_set_secured_pdf_setting_permissions_changes);
				put("allowCopyAndExtract", R.string.txid_scan_b_set_secured_pdf_setting_permissions_copy_and_extract);
			}
		};

		mAllOriginalReverseOrientationList = new ArrayList<OriginalReverseOrientation>() {
			{
				add(OriginalReverseOrientation.ON);
				add(OriginalReverseOrientation.OFF);
			}
		};

		mAllMirrorImageList = new ArrayList<MirrorImage>() {
			{
				add(MirrorImage.ON);
				add(MirrorImage.OFF);
			}
		};

		mAllNegativePositiveReversalList = new ArrayList<NegativePositiveReversal>() {
			{
				add(NegativePositiveReversal.ON);
				add(NegativePositiveReversal.OFF);
			}
		};

		mAllOriginalSizeCustomVerticalAutoDetectList = new ArrayList<OriginalSizeCustomVerticalAutoDetect>() {
			{
				add(OriginalSizeCustomVerticalAutoDetect.ON);
				add(OriginalSizeCustomVerticalAutoDetect.OFF);
			}
		};

		mAllThinPaperList = new ArrayList<ThinPaper>() {
			{
				add(ThinPaper.ON);
				add(ThinPaper.OFF);
			}
		};

		// All seven capability flags start false, and nothing in this class sets any of them to
		// true. For mIsPdfAOnly and mIsHighCompPdf this is the only explicit assignment.
		mIsSupportSizeAuto = false;
		mIsSupportSizeMixed = false;
		mIsEnableMagnification = false;
		mIsEnableOcr = false;
		mIsPdfAOnly = false;
		mIsHighCompPdf = false;
		mIsSupportScanAndStoreMedia = false;
	}

	/**
	 * Determines whether the category is supported.
	 * 
	 * @param category the category
	 * @return true if supported, false if unsupported
	 */
	public boolean isSupportedCategory(Class<?> category) {
		// Starts true, so any category not in the list counts as supported. With an empty list
		// every category is supported.
		boolean ret = true;

		// ArrayList.contains compares with equals, which for Class objects matches only the exact
		// class, not a subclass or superclass of a listed category. A null category matches only
		// if null was added to the list.
		if (UNSUPPORTED_CATEGORY_LIST.contains(category)) {
			ret = false;
		}

		return ret;
	}

}
