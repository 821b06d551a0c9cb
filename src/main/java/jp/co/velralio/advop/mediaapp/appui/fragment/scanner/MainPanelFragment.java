/*
 * Renders one tile of the scan settings screen, chosen by the "panelType" argument, and reacts to
 * taps on it. onCreateView picks a layout for the type, reads the selected settings from the scan
 * facade's ScanSettingDataHolder and registers a root click handler. setPanelParam then fills the
 * title, feedback text, icons, selection and enabled state from that holder. A tap does one of
 * four things: it opens a spread card of quick choices, opens a ScanScreen dialog, toggles an
 * on/off setting in place, or hands a detail fragment to ScanScreen. Every change is reported
 * through notifyChangePanelDisp so the hosting screen can redraw. Dialog dismissals call
 * setPanelParam again, so the tile always reflects the holder's current values.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanConfigDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.NoWordWrapTextView;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SpreadCard;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.TextUtility;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenterSetting;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.MagnificationSize;
import jp.co.velralio.advop.mediaapp.common.scan.ManualDensity;
import jp.co.velralio.advop.mediaapp.common.scan.MirrorImage;
import jp.co.velralio.advop.mediaapp.common.scan.NegativePositiveReversal;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.ScanColor;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SingleSideDualSideMix;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.scan.ThinPaper;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

/**
 * Create instances through newInstance so the arguments bundle carrying the panel type exists;
 * onCreateView reads it without checking for a missing bundle.
 */
public class MainPanelFragment extends Fragment {
	/**
	 * Tag passed to every Logger call in this class.
	 */
	private static final String CNAME = "MainPanelFragment";

	// Argument
	public static final String ARGS_SETTING_VISIBLE = "SETTINGVISIBLE";

	/**
	 * Panel type ids: each is the value stored under "panelType", a key of mPanelType and a case
	 * label in the click handler and setPanelParam. The value 15 is not used as a panel type.
	 */
	public static final int PANEL_TYPE_COLOR = 1;
	public static final int PANEL_TYPE_FILE_TYPE = 2;
	public static final int PANEL_TYPE_RESOLUTION = 3;
	public static final int PANEL_TYPE_SIDE = 4;
	public static final int PANEL_TYPE_ORIGINAL_SIZE = 5;
	public static final int PANEL_TYPE_FILE_NAME = 6;
	public static final int PANEL_TYPE_DENSITY = 7;
	public static final int PANEL_TYPE_ORIENTATION = 8;
	public static final int PANEL_TYPE_MAGNIFICATION = 9;
	public static final int PANEL_TYPE_ERASE_SETTING = 10;
	public static final int PANEL_TYPE_SCAN_STAMP = 11;
	public static final int PANEL_TYPE_SCAN_METHOD_BATCH = 12;
	public static final int PANEL_TYPE_SCAN_METHOD_SADF = 13;
	public static final int PANEL_TYPE_DIVIDE = 14;
	public static final int PANEL_TYPE_SKIP_BACK_SIDE = 16;
	public static final int PANEL_TYPE_NEGATIVE_POSITIVE_REVERSAL = 17;
	public static final int PANEL_TYPE_MIRROR_IMAGE = 18;
	public static final int PANEL_TYPE_THIN_PAPER = 19;

	/** SpreadCard表示のLocation. */
	private static final int SPREAD_LOCATION = 15;

	/** PanelTapタイムアウト時間. */
	private static final long PANEL_TOUCH_LOCK_TIMEOUT = 500;
	/**
	 * Passed to TouchManager.isTouchable for the four spread-card panels (color, file type,
	 * resolution, side) before the shorter PANEL_TOUCH_LOCK_TIMEOUT check, so those panels need a
	 * longer quiet period before a tap is accepted.
	 */
	private static final long SPREAD_CARD_PANEL_TOUCH_LOCK_TIMEOUT = 2000;

	/**
	 * Seek bar progress is snapped to multiples of this step; each density level is one step
	 * apart.
	 */
	private static final int MANUAL_DENSITY_PROGRESS_STEP = 10;
	/**
	 * Progress for density 0, the middle of the seven levels (3 × 10), so the slider starts
	 * centred.
	 */
	private static final int MANUAL_DENSITY_PROGRESS_DEFAULT = 30;

	/**
	 * Manual density level to seek bar progress: -3 → 0, -2 → 10, -1 → 20, 0 → 30, 1 → 40, 2 → 50,
	 * 3 → 60. The values are unique, so the reverse lookup in onStopTrackingTouch finds at most
	 * one level; for example, progress 50 gives density 2.
	 */
	private static final Map<Integer, Integer> DENSITY_PROGRESS_MAP = new HashMap<Integer, Integer>() {{
		put(-3, MANUAL_DENSITY_PROGRESS_STEP * 0);
		put(-2, MANUAL_DENSITY_PROGRESS_STEP * 1);
		put(-1, MANUAL_DENSITY_PROGRESS_STEP * 2);
		put(0, MANUAL_DENSITY_PROGRESS_DEFAULT);
		put(1, MANUAL_DENSITY_PROGRESS_STEP * 4);
		put(2, MANUAL_DENSITY_PROGRESS_STEP * 5);
		put(3, MANUAL_DENSITY_PROGRESS_STEP * 6);
	}};

	/**
	 * Spread card button id to label string id for the color card. getIsEnableLayout and
	 * isSupportedAttribute use the label to find the matching ScanSettingData. The three maps
	 * below do the same for the file type, resolution and side cards.
	 */
	private static final Map<Integer, Integer> COLOR_RESOUSE_MAP = new HashMap<Integer, Integer>()
	{
		{
			put(R.id.btn_monochro_text_photo, R.string.txid_scan_b_set_originalkind_black_and_white_text_photo);
			put(R.id.btn_grayscale, R.string.txid_scan_b_set_originalkind_grayscale);
			put(R.id.btn_color_text_photo, R.string.txid_scan_b_set_originalkind_fullcolor_text_photo);
			put(R.id.btn_auto_color, R.string.txid_scan_b_set_originalkind_auto_color_select);
		}
	};

	private static final Map<Integer, Integer> FILE_TYPE_RESOUSE_MAP = new HashMap<Integer, Integer>()
	{
		{
			put(R.id.btn_file_stiff_jpg, R.string.txid_media_scn_b_file_stiff_jpg);
			put(R.id.btn_file_spdf, R.string.txid_media_scn_t_file_spdf);
			put(R.id.btn_file_mpdf, R.string.txid_media_scn_t_file_mpdf);
		}
	};

	private static final Map<Integer, Integer> RESO_RESOUSE_MAP = new HashMap<Integer, Integer>()
	{
		{
			put(R.id.btn_resolution_200, R.string.txid_media_scn_f_fileresomenu_dpi_200);
			put(R.id.btn_resolution_300, R.string.txid_media_scn_f_fileresomenu_dpi_300);
			put(R.id.btn_resolution_400, R.string.txid_media_scn_f_fileresomenu_dpi_400);
		}
	};

	private static final Map<Integer, Integer> SIDE_RESOUSE_MAP = new HashMap<Integer, Integer>()
	{
		{
			put(R.id.btn_one_side, R.string.txid_scan_f_box_original_side_1sided);
			put(R.id.btn_top_to_top, R.string.txid_scan_f_box_original_side_top_to_top);
			put(R.id.btn_top_to_bottom, R.string.txid_scan_f_box_original_side_top_to_bottom);
		}
	};

	/**
	 * Panel type to layout resource. It is refilled on every onCreateView, and several types share
	 * one layout, so later code branches on mSelectPanel and not on the layout.
	 */
	private Map<Integer, Integer> mPanelType = new HashMap<Integer, Integer>();

	/**
	 * Settings holder that every read and write in this class goes through. It is fetched in
	 * onCreateView, so nothing may touch it before that.
	 */
	private ScanSettingDataHolder mScanSettingDataHolder;
	private MainActivity mMainActivity;
	/**
	 * Panel type read from the arguments. It drives the layout choice, the click behaviour, the
	 * rendering and which spread card is built.
	 */
	private int mSelectPanel;
	/**
	 * The view with id root_view inside the inflated layout, not the inflated root itself. It
	 * takes the tap, carries the selected state, and is the base for every findViewById in
	 * setPanelParam.
	 */
	private View mRootView;

	private ScanScreen mScanScreen;
	private TouchManager mTouchMan;
	/**
	 * Display length unit string appended to sizes. It defaults to the millimetre unit when the
	 * app manager gives none.
	 */
	private String mUnit;
	/**
	 * Popup card and its content view. Both are rebuilt on every tap of a spread-card panel by
	 * setSpreadCard and read by showSpreadCard, checkEnableSpreadView and dismissSpreadCard.
	 */
	private SpreadCard mSpreadCard;
	private View mSpreadView;
	private ScanConfigDataHolder mScanConfigurationDataHolder;
	/**
	 * Inflater kept from onCreateView so the click handler can inflate the spread card layout
	 * later.
	 */
	private LayoutInflater mInflater;


	/**
	 * Shared by every button of the spread card. It writes the chosen value into the holder, or
	 * for btn_other moves to the full settings fragment of the current panel type. It then closes
	 * the card and tells ScanScreen that this panel changed.
	 */
	private View.OnClickListener mSpreadCardOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			// Captured before the switch below changes the file setting, so the PDF cases can tell
			// whether the previous format was TIFF/JPEG.
			String oldFileType = mScanSettingDataHolder.getSelectedFileSetting().getResource();
			switch (v.getId()) {
			case R.id.btn_monochro_text_photo:
				// Each option is resolved by the enum's string form within the holder's label
				// list, and the resulting entry becomes the new selection.
				mScanSettingDataHolder.setSelectedColor(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getColorLabelList(),
								ScanColor.MONOCHROME_TEXT_PHOTO.toString()));
				break;
			case R.id.btn_grayscale:
				mScanSettingDataHolder.setSelectedColor(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getColorLabelList(),
								ScanColor.GRAYSCALE.toString()));
				break;
			case R.id.btn_color_text_photo:
				mScanSettingDataHolder.setSelectedColor(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getColorLabelList(),
								ScanColor.COLOR_TEXT_PHOTO.toString()));
				break;
			case R.id.btn_auto_color:
				mScanSettingDataHolder.setSelectedColor(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getColorLabelList(),
								ScanColor.AUTO_COLOR.toString()));
				break;
			// "Other" opens the full menu fragment for whichever of the four spread-card panels
			// this is. For any other panel type selectFragment stays null and no transfer happens.
			case R.id.btn_other:
				Fragment selectFragment = null;
				switch (mSelectPanel) {
				case PANEL_TYPE_COLOR:
					selectFragment = new ScanSetColorFragment();
					break;

				case PANEL_TYPE_FILE_TYPE:
					selectFragment = new ScanSetFileTypeFragment();
					break;

				case PANEL_TYPE_RESOLUTION:
					selectFragment = new ScanSetResolutionFragment();
					break;

				case PANEL_TYPE_SIDE:
					selectFragment = new ScanSetOriginalSideFragment();
					break;

				default:
					break;
				}

				// When the scan job is in the stopped state, the countdown and waiting job are
				// stopped before leaving for the settings fragment.
				if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
					mScanScreen.stopCountDownTimer();
					mMainActivity.getScanFacade().stopWaitingJob();
				}
				if (null != selectFragment) {
					mScanScreen.notifyTransferScreen(selectFragment);
				}
				break;
			case R.id.btn_file_stiff_jpg:
				mScanSettingDataHolder.setSelectedFileSetting(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getFileSettingLabelList(),
								R.string.txid_media_scn_b_file_stiff_jpg));
						// Single-page TIFF/JPEG clears the multi-page flag. Multi-page PDF sets it
						// and single-page PDF clears it, so the flag always follows the last card
						// choice.
						mScanSettingDataHolder.setSelectedMultiPageFormat(false);
				break;
			case R.id.btn_file_mpdf:
				mScanSettingDataHolder.setSelectedFileSetting(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getFileSettingLabelList(),
								R.string.txid_media_scn_t_file_mpdf));
								mScanSettingDataHolder.setSelectedMultiPageFormat(true);
				// Certificate validation is requested only when the digital-signature PDF option
				// is on and the format moved from TIFF/JPEG to a PDF. Switching between the two
				// PDF kinds does not request it again.
				if (mScanSettingDataHolder.getIsDigitalSignaturePdf() &&
						oldFileType != null && oldFileType.equals(FileSetting.FileFormat.TIFF_JPEG.toString())) {
					mScanScreen.getRequestValidateCert().reqValidateCertAct();
				}
				break;
			case R.id.btn_file_spdf:
				mScanSettingDataHolder.setSelectedFileSetting(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getFileSettingLabelList(),
								R.string.txid_media_scn_t_file_spdf));
				mScanSettingDataHolder.setSelectedMultiPageFormat(false);
				if (mScanSettingDataHolder.getIsDigitalSignaturePdf() &&
						oldFileType != null && oldFileType.equals(FileSetting.FileFormat.TIFF_JPEG.toString())) {
					mScanScreen.getRequestValidateCert().reqValidateCertAct();
				}
				break;
			case R.id.btn_resolution_200:
				mScanSettingDataHolder.setSelectedResolution(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getResolutionLabelList(),
								ScanResolution.DPI_200.toString()));
				break;
			case R.id.btn_resolution_300:
				mScanSettingDataHolder.setSelectedResolution(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getResolutionLabelList(),
								ScanResolution.DPI_300.toString()));
				break;
			case R.id.btn_resolution_400:
				mScanSettingDataHolder.setSelectedResolution(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getResolutionLabelList(),
								ScanResolution.DPI_400.toString()));
				break;
			case R.id.btn_one_side:
				mScanSettingDataHolder.setSelectedSide(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getSideLabelList(),
								OriginalSide.ONE_SIDE.toString()));
				break;
			case R.id.btn_top_to_top:
				mScanSettingDataHolder.setSelectedSide(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getSideLabelList(),
								OriginalSide.TOP_TO_TOP.toString()));
				break;
			case R.id.btn_top_to_bottom:
				mScanSettingDataHolder.setSelectedSide(
						mScanSettingDataHolder.searchScanSettingData(
								mScanSettingDataHolder.getSideLabelList(),
								OriginalSide.TOP_TO_BOTTOM.toString()));
				break;

			default:
				break;
			}

			// その他の場合はアニメーションなしでスプレッドカードを消す
			if (v.getId() == R.id.btn_other) {
				dismissSpreadCard(false);
			} else {
				dismissSpreadCard(true);
			}

			// Runs for every button, including unmatched ids, after the card has been dismissed.
			mScanScreen.notifyChangePanelDisp(mSelectPanel);
		}
	};

	/**
	 * Builds the fragment with its panel type stored under "panelType". That key must match the
	 * one read in onCreateView.
	 */
	public static Fragment newInstance(int panelType) {
		Fragment fragment = new MainPanelFragment();

		Bundle args = new Bundle();
		args.putInt("panelType", panelType);

		fragment.setArguments(args);

		return fragment;
	}

	public MainPanelFragment() {
	}

	/**
	 * Returns null, so the fragment has no view, when the activity's current screen is not a
	 * ScanScreen. Otherwise it inflates the panel, binds the shared holders and unit, installs the
	 * tap handler and dismiss listeners, and renders through setPanelParam.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// Assumes the host activity is a MainActivity; any other host fails this cast.
		mMainActivity = (MainActivity) getActivity();

		if (!(mMainActivity.getCurScreen() instanceof ScanScreen)) {
			return null;
		}
		mScanScreen = (ScanScreen) mMainActivity.getCurScreen();

		// The tile layouts are shared: for example, color, file type and orientation all use
		// e_bt_large_01, and the reversal and mirror panels share tile_check_03.
		mPanelType.put(PANEL_TYPE_COLOR, R.layout.e_bt_large_01);
		mPanelType.put(PANEL_TYPE_FILE_TYPE, R.layout.e_bt_large_01);
		mPanelType.put(PANEL_TYPE_RESOLUTION, R.layout.e_bt_large_04);
		mPanelType.put(PANEL_TYPE_DENSITY, R.layout.e_bt_small_04);
		mPanelType.put(PANEL_TYPE_ORIGINAL_SIZE, R.layout.panel_scanset_original_size);
		mPanelType.put(PANEL_TYPE_MAGNIFICATION, R.layout.panel_scanset_magnification);
		mPanelType.put(PANEL_TYPE_ERASE_SETTING, R.layout.panel_scanset_erase_setting);
		mPanelType.put(PANEL_TYPE_SIDE, R.layout.e_bt_small_08);
		mPanelType.put(PANEL_TYPE_ORIENTATION, R.layout.e_bt_large_01);
		mPanelType.put(PANEL_TYPE_SCAN_METHOD_BATCH, R.layout.e_bt_small_02);
		mPanelType.put(PANEL_TYPE_SCAN_METHOD_SADF, R.layout.e_bt_small_02);
		mPanelType.put(PANEL_TYPE_SKIP_BACK_SIDE, R.layout.tile_check_04);
		mPanelType.put(PANEL_TYPE_DIVIDE, R.layout.panel_divide);
		mPanelType.put(PANEL_TYPE_FILE_NAME, R.layout.e_bt_small_07);
		mPanelType.put(PANEL_TYPE_SCAN_STAMP, R.layout.e_bt_small_02);
		mPanelType.put(PANEL_TYPE_NEGATIVE_POSITIVE_REVERSAL, R.layout.tile_check_03);
		mPanelType.put(PANEL_TYPE_MIRROR_IMAGE, R.layout.tile_check_03);
		mPanelType.put(PANEL_TYPE_THIN_PAPER, R.layout.e_bt_small_02);

		// getInt returns 0 when the key is absent. 0 is not a panel type, so such a panel gets the
		// fallback layout and falls into every switch's default branch.
		mSelectPanel = getArguments().getInt("panelType");

		Integer layoutId = mPanelType.get(mSelectPanel);
		// Fallback for a panel type with no entry in mPanelType.
		if (layoutId == null) {
			layoutId = R.layout.e_bt_large_01;
		}

		mInflater = inflater;
		// Not attached here; the fragment manager attaches the returned view to the container.
		View convertView = mInflater.inflate(layoutId, container, false);

		mRootView = convertView.findViewById(R.id.root_view);

		// Both holders come from the application-wide scan facade, so writes made here are seen by
		// any other code reading the same holders.
		mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();
		mScanConfigurationDataHolder = MediaAppApplication.getIns().getScanFacade().getScanConfigDataHolder();
		DisplayLengthUnit dlUnit = MediaAppApplication.getIns()
				.getAppManFacade().getDisplayLengthUnit();
		// With no unit configured, millimetres are used, and the size texts below then take the
		// rounding branch instead of the inch conversion.
		if (dlUnit != null) {
			mUnit = dlUnit.getValue();
		} else {
			mUnit = DisplayLengthUnit.UNIT_MM.getValue();
		}

		mTouchMan = MediaAppApplication.getIns().getTouchManager();
		// Panel tap handler. Debounce applies only to panels that open something; the in-place
		// toggle panels skip it. It then dispatches on mSelectPanel and finally notifies the
		// screen and transfers to a fragment if one was chosen.
		mRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle panels (stamp, batch, SADF, skip back side, reversal, mirror, thin paper)
				// bypass the touch lock. The others must pass the lock and then set it, which
				// blocks further taps through TouchManager.
				if (mSelectPanel != PANEL_TYPE_SCAN_STAMP
						&& mSelectPanel != PANEL_TYPE_SCAN_METHOD_BATCH
						&& mSelectPanel != PANEL_TYPE_SCAN_METHOD_SADF
						&& mSelectPanel != PANEL_TYPE_SKIP_BACK_SIDE
						&& mSelectPanel != PANEL_TYPE_NEGATIVE_POSITIVE_REVERSAL
						&& mSelectPanel != PANEL_TYPE_MIRROR_IMAGE
						&& mSelectPanel != PANEL_TYPE_THIN_PAPER) {
					if (mSelectPanel == PANEL_TYPE_COLOR ||
							mSelectPanel == PANEL_TYPE_FILE_TYPE ||
							mSelectPanel == PANEL_TYPE_RESOLUTION ||
							mSelectPanel == PANEL_TYPE_SIDE) {
						// Spread-card panels must pass both the longer and the shorter lock
						// window; the other panels pass only the shorter one.
						if (!mTouchMan.isTouchable(SPREAD_CARD_PANEL_TOUCH_LOCK_TIMEOUT)) {
							return;
						}
					}
					if (!mTouchMan.isTouchable(PANEL_TOUCH_LOCK_TIMEOUT)) {
						return;
					}
					mTouchMan.setTouchable(false);
				}
				AppBuzzer.play(0);

				Logger.i(CNAME, "mSelectPanel:"+mSelectPanel);
				Fragment selectFragment = null;
				// Looked up on each tap because the check icon is part of the layout; the toggle
				// branches flip it together with the root's selected state.
				ImageView imgCheck = (ImageView) mRootView.findViewById(R.id.icon_title_check02);
				switch (mSelectPanel) {
				case PANEL_TYPE_COLOR:
				case PANEL_TYPE_FILE_TYPE:
				case PANEL_TYPE_RESOLUTION:
				case PANEL_TYPE_SIDE:
					// The card is rebuilt on every tap, so button visibility, enablement and
					// selection reflect the holder at that moment.
					setSpreadCard(mInflater);
					showSpreadCard();
					break;

				case PANEL_TYPE_DENSITY:
					selectFragment = new ScanSetDensityFragment();
					break;

				case PANEL_TYPE_ORIENTATION:
					selectFragment = new ScanSetOriginalOrientationFragment();
					break;

				case PANEL_TYPE_MAGNIFICATION:
					selectFragment = new ScanSetMagnificationFragment();
					break;

				case PANEL_TYPE_ERASE_SETTING:
					// The dialog's dismiss listener, registered in setDialogDismissListener,
					// redraws this panel once the dialog closes. The same holds for the file name
					// and divide dialogs.
					mScanScreen.getEraseCenterDialog().showSettingDialog();
					break;

				case PANEL_TYPE_ORIGINAL_SIZE:
					selectFragment = new ScanSetMenuScanSizeFragment();
					break;
				case PANEL_TYPE_FILE_NAME:
					mScanScreen.getFileNameDialog().showSettingDialog();
					break;

					case PANEL_TYPE_SCAN_METHOD_BATCH:
						// Toggling batch off selects entry 0 of the scan method list and toggling
						// it on selects entry 1. The SADF toggle uses entries 0 and 2. The list
						// must therefore have at least three entries, in that order.
						if (mScanSettingDataHolder.getSelectedMethod().getResource().equals(ScanMethod.BATCH.toString())) {
							mRootView.setSelected(false);
							imgCheck.setSelected(false);
							mScanSettingDataHolder.setSelectedMethod(
									mScanSettingDataHolder.getScanMethodList().get(0));
						} else {
							mRootView.setSelected(true);
							imgCheck.setSelected(true);
							mScanSettingDataHolder.setSelectedMethod(
									mScanSettingDataHolder.getScanMethodList().get(1));
						}
						break;
					case PANEL_TYPE_SCAN_METHOD_SADF:
						if (mScanSettingDataHolder.getSelectedMethod().getResource().equals(ScanMethod.SADF.toString())) {
							mRootView.setSelected(false);
							imgCheck.setSelected(false);
							mScanSettingDataHolder.setSelectedMethod(
									mScanSettingDataHolder.getScanMethodList().get(0));
						} else {
							mRootView.setSelected(true);
							imgCheck.setSelected(true);
							mScanSettingDataHolder.setSelectedMethod(
									mScanSettingDataHolder.getScanMethodList().get(2));
						}
						break;
					case PANEL_TYPE_SCAN_STAMP:
						// Stamp, skip back side, reversal, mirror and thin paper toggle the same
						// way: flip the view selection and the check icon, then store the opposite
						// enum value.
						if (mScanSettingDataHolder.getSelectedScanStamp().equals(ScanStamp.ON)) {
							mRootView.setSelected(false);
							imgCheck.setSelected(false);
							mScanSettingDataHolder.setSelectedScanStamp(ScanStamp.OFF);
						} else {
							mRootView.setSelected(true);
							imgCheck.setSelected(true);
							mScanSettingDataHolder.setSelectedScanStamp(ScanStamp.ON);
						}
					break;
					case PANEL_TYPE_DIVIDE:
						mScanScreen.getDivideDialog().showSettingDialog();
						break;
					case PANEL_TYPE_SKIP_BACK_SIDE:
						if (SkipBackSide.ON == mScanSettingDataHolder.getSelectedSkipBackSide()) {
							mRootView.setSelected(false);
							imgCheck.setSelected(false);
							mScanSettingDataHolder.setSelectedSkipBackSide(SkipBackSide.OFF);
						} else {
							mRootView.setSelected(true);
							imgCheck.setSelected(true);
							mScanSettingDataHolder.setSelectedSkipBackSide(SkipBackSide.ON);
						}
						break;
				case PANEL_TYPE_NEGATIVE_POSITIVE_REVERSAL:
					if (NegativePositiveReversal.ON == mScanSettingDataHolder.getSelectedNegativePositiveReversal()) {
						mRootView.setSelected(false);
						if (imgCheck != null) {
							imgCheck.setSelected(false);
						}
						mScanSettingDataHolder.setSelectedNegativePositiveReversal(NegativePositiveReversal.OFF);
					} else {
						mRootView.setSelected(true);
						if (imgCheck != null) {
							imgCheck.setSelected(true);
						}
						mScanSettingDataHolder.setSelectedNegativePositiveReversal(NegativePositiveReversal.ON);
					}
					break;
				case PANEL_TYPE_MIRROR_IMAGE:
					if (MirrorImage.ON == mScanSettingDataHolder.getSelectedMirrorImage()) {
						mRootView.setSelected(false);
						if (imgCheck != null) {
							imgCheck.setSelected(false);
						}
						mScanSettingDataHolder.setSelectedMirrorImage(MirrorImage.OFF);
					} else {
						mRootView.setSelected(true);
						if (imgCheck != null) {
							imgCheck.setSelected(true);
						}
						mScanSettingDataHolder.setSelectedMirrorImage(MirrorImage.ON);
					}
					break;
				case PANEL_TYPE_THIN_PAPER:
					if (ThinPaper.ON == mScanSettingDataHolder.getSelectedThinPaper()) {
						mRootView.setSelected(false);
						imgCheck.setSelected(false);
						mScanSettingDataHolder.setSelectedThinPaper(ThinPaper.OFF);
					} else {
						mRootView.setSelected(true);
						imgCheck.setSelected(true);
						mScanSettingDataHolder.setSelectedThinPaper(ThinPaper.ON);
					}
					break;
				default:
					break;
				}
				// Called after every tap, including taps that only opened a dialog or card. Any
				// job stop and the screen transfer happen after this notification.
				mScanScreen.notifyChangePanelDisp(mSelectPanel);

				// Same stop step as the spread card's "Other" button, so leaving for a detail
				// fragment while the job is stopped ends the waiting job first.
				if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
					mScanScreen.stopCountDownTimer();
					mMainActivity.getScanFacade().stopWaitingJob();
				}
				if (null != selectFragment) {
					mScanScreen.notifyTransferScreen(selectFragment);
				}
			}
		});

		// 閉じた時のイベントを設定する
		setDialogDismissListener();

		setPanelParam();

		return convertView;
	}

	/**
	 * ２段目以降パネルに内容を設定する。
	 */
	public void setPanelParam() {
		// Called from onCreateView and after each watched dialog closes. All candidate views are
		// looked up first; a view missing from this panel's layout comes back null and is used
		// only by the cases whose layout contains it.
		TextView txtTitle = (TextView) mRootView.findViewById(R.id.txt_title);
		TextView txtValue = (TextView) mRootView.findViewById(R.id.txt_value);

		TextView txtValueOne = (TextView) mRootView.findViewById(R.id.txt_value_1);
		TextView txtValueTwo = (TextView) mRootView.findViewById(R.id.txt_value_2);

		TextView txtFeedBack = (TextView) mRootView.findViewById(R.id.txt_feedback);
		TextView txtFeedBack1 = (TextView) mRootView.findViewById(R.id.txt_feedback_1);
		TextView txtFeedBack2 = (TextView) mRootView.findViewById(R.id.txt_feedback_2);
		TextView txtFeedBack3 = (TextView) mRootView.findViewById(R.id.txt_feedback_3);

		ImageView imgIconValue = (ImageView) mRootView.findViewById(R.id.icon_value);
		ImageView imgCheck = (ImageView) mRootView.findViewById(R.id.icon_title_check02);
		ImageView imgPictOn = (ImageView) mRootView.findViewById(R.id.icon_pict_on);
		ImageView imgPopup = (ImageView) mRootView.findViewById(R.id.icon_pict_popup02);
		ImageView imgSlide = (ImageView) mRootView.findViewById(R.id.icon_pict_slide_next02);

		ImageView imgLeft = (ImageView) mRootView.findViewById(R.id.icon_left);
		ImageView imgRight = (ImageView) mRootView.findViewById(R.id.icon_right);

		switch (mSelectPanel) {
		case PANEL_TYPE_COLOR:
			imgSlide.setVisibility(View.GONE);
			setPanelColorSettingData();

			// When the screen's map has entries, availability is set only if the color panel is a
			// key in it. A non-empty map without that key leaves availability untouched. An empty
			// map enables the panel.
			final Map<Integer, Boolean> notBeChangedMap = mScanScreen.getNotBeChangedPanelMap();
			if(notBeChangedMap.size()>0){
				for(Integer pId: notBeChangedMap.keySet()){
					if(pId == MainPanelFragment.PANEL_TYPE_COLOR){
						KeyAvailability.setKeyAvailability(mRootView, notBeChangedMap.get(pId));
						break;
					}
				}
			}else{
				KeyAvailability.setKeyAvailability(mRootView, true);
			}
			break;
		case PANEL_TYPE_FILE_TYPE:
			imgSlide.setVisibility(View.GONE);
			txtTitle.setText(R.string.txid_media_scn_b_fileresomenu_format);
			// Feedback text depends on the selected file setting and, for the two PDF choices, on
			// the selected PDF type. Unmatched ids keep the layout's existing text.
			switch((mScanSettingDataHolder.getSelectedFileSetting()).getFeedbackTextResId()) {
			case R.string.txid_media_scn_b_file_stiff_jpg:
				txtFeedBack.setText(R.string.txid_media_scn_f_box_file_format_tiff_jpeg_single);
				break;
			case R.string.txid_media_scn_b_file_mtiff:
				txtFeedBack.setText(R.string.txid_media_scn_f_box_file_format_tiff_multi);
				break;
			case R.string.txid_media_scn_t_file_spdf:
				switch(mScanSettingDataHolder.getSelectedPdfType().getFeedbackTextResId()) {
				case R.string.txid_scan_f_set_file_format_list_fb_pdf:
					txtFeedBack.setText(R.string.txid_media_scn_f_box_file_format_pdf_single);
					break;
				case R.string.txid_scan_f_set_file_format_list_fb_pdf_high_compress:
					txtFeedBack.setText(R.string.txid_media_scn_f_box_file_format_pdf_high_compress_single);
					break;
				case R.string.txid_scan_f_set_file_format_list_fb_pdf_a:
					txtFeedBack.setText(R.string.txid_media_scn_f_box_file_format_pdf_a_single);
					break;
				case R.string.txid_scan_f_set_file_format_list_fb_pdf_jpg_2000:
					txtFeedBack.setText(R.string.txid_scan_f_box_file_format_pdf_jpg_2000_single);
					break;
				default:
					break;
				}
				break;
			case R.string.txid_media_scn_t_file_mpdf:
				switch(mScanSettingDataHolder.getSelectedPdfType().getFeedbackTextResId()) {
				case R.string.txid_scan_f_set_file_format_list_fb_pdf:
					txtFeedBack.setText(R.string.txid_media_scn_f_box_file_format_pdf_multi);
					break;
				case R.string.txid_scan_f_set_file_format_list_fb_pdf_high_compress:
					txtFeedBack.setText(R.string.txid_media_scn_f_box_file_format_pdf_high_compress_multi);
					break;
				case R.string.txid_scan_f_set_file_format_list_fb_pdf_a:
					txtFeedBack.setText(R.string.txid_media_scn_f_box_file_format_pdf_a_multi);
					break;
				case R.string.txid_scan_f_set_file_format_list_fb_pdf_jpg_2000:
					txtFeedBack.setText(R.string.txid_scan_f_box_file_format_pdf_jpg_2000_multi);
					break;
				default:
					break;
				}
				break;

			default:
				break;
			}
			imgIconValue.setImageDrawable(ImageResource.getImageDrawable(imgIconValue,
							getResources(), mScanSettingDataHolder.getSelectedFileSetting().getFeedbackIconResId()));

			// The file type, file name and divide panels are all disabled while the scan job is in
			// the stopped state.
			if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
				KeyAvailability.setKeyAvailability(mRootView, false);
			} else {
				KeyAvailability.setKeyAvailability(mRootView, true);
			}
			break;
		case PANEL_TYPE_RESOLUTION:
			imgSlide.setVisibility(View.GONE);
			txtTitle.setText(R.string.txid_media_scn_b_fileresomenu_resolution);
			// setText with an int treats the feedback id as a string resource.
			txtValue.setText(mScanSettingDataHolder.getSelectedResolution().getFeedbackTextResId());
			break;

		case PANEL_TYPE_SIDE:
			imgSlide.setVisibility(View.GONE);

			txtTitle.setText(R.string.txid_scan_b_box_original_side_title);
			txtFeedBack.setText(mScanSettingDataHolder.getSelectedSide().getFeedbackTextResIdTop());

			imgPopup.setVisibility(View.GONE);

			imgIconValue.setImageDrawable(
				ImageResource.getImageDrawable(imgIconValue, getResources(),
						mScanSettingDataHolder.getSelectedSide().getFeedbackIconResId()));

			boolean isJobStoped = mMainActivity.getScanFacade().isScanStateJobStopped();
			String selectSide = mScanSettingDataHolder.getSelectedSide().getResource();
			SingleSideDualSideMix mix =  mScanSettingDataHolder.getSelectedSingleSideDualSideMix();
			imgPictOn.setVisibility(View.GONE);

			// Disabled only while the job is stopped and the side is either one-sided with the mix
			// option off, or spread. For example, one-sided with mix ON stays enabled even when
			// the job is stopped.
			if ( isJobStoped && (
					(selectSide.equals(OriginalSide.ONE_SIDE.toString()) && mix == SingleSideDualSideMix.OFF)
					|| selectSide.equals(OriginalSide.SPREAD.toString())
					)) {
				KeyAvailability.setKeyAvailability(mRootView, false);
			} else {
				KeyAvailability.setKeyAvailability(mRootView, true);
			}
			break;

		case PANEL_TYPE_ORIGINAL_SIZE:
			RelativeLayout size1 = (RelativeLayout) mRootView.findViewById(R.id.layout_size1);
			RelativeLayout size2 = (RelativeLayout) mRootView.findViewById(R.id.layout_size2);

			// Uses the second layout (size2) for auto, mixed, or a custom size that has no name,
			// and the first layout (size1) for named sizes and named custom sizes.
			ScanSettingData sizeData = mScanSettingDataHolder.getSelectedOriginalSize();
			// Auto || Mixed || 名前のないカスタムサイズを選択した場合
			if (sizeData.getResource().equals(MediaSizeName.AUTO.toString()) ||
				sizeData.getResource().equals(MediaSizeName.MIXED.toString()) ||
				(mScanSettingDataHolder.getCustomSizeName() == null &&
				(sizeData.getResource().equals(MediaSizeName.CUSTOM_LANDSCAPE.toString())
							|| sizeData.getResource().equals(MediaSizeName.CUSTOM_SIZE.toString())
				))) {
				size1.setVisibility(View.GONE);
				size2.setVisibility(View.VISIBLE);
				imgPopup.setVisibility(View.GONE);

				TextView txtTitle1 = (TextView) mRootView.findViewById(R.id.txt_title2);
				txtTitle1.setText(R.string.txid_scan_b_box_scan_size_title);

				if (sizeData.getResource().equals(MediaSizeName.AUTO.toString())) {
					txtFeedBack1.setText(R.string.txid_scan_f_box_scan_size_auto_detect);
					if (!mScanSettingDataHolder.isAutoDetectOnly()) {
						txtFeedBack2.setText(R.string.txid_scan_f_box_scan_size_same_size);
						txtFeedBack2.setVisibility(View.VISIBLE);
					} else {
						txtFeedBack2.setVisibility(View.GONE);
					}
				} else if (sizeData.getResource().equals(MediaSizeName.MIXED.toString())) {
					txtFeedBack1.setText(R.string.txid_scan_f_box_scan_size_auto_detect);
					// Mixed shows the "mixed sizes" line unless the machine is auto-detect-only;
					// an auto-detect-only machine still shows it if it supports mixed sizes but
					// not A3.
					if (!mScanSettingDataHolder.isAutoDetectOnly()
							|| (mScanSettingDataHolder.getIsSupportSizeMixed()
									&& !mScanSettingDataHolder.getIsSupportSizeA3())) {
						txtFeedBack2.setText(R.string.txid_scan_f_box_scan_size_mixed_sizes);
						txtFeedBack2.setVisibility(View.VISIBLE);
					} else {
						txtFeedBack2.setVisibility(View.GONE);
					}
				} else {
					// Unnamed custom size: the X and Y values go on the two feedback lines.
					txtFeedBack2.setVisibility(View.VISIBLE);
					String customSizeXRange = mScanSettingDataHolder.getCustomSizeXRange();
					String customSizeYRange = mScanSettingDataHolder.getCustomSizeYRange();
					// Inch display converts the stored millimetre ranges to inches with one
					// decimal; otherwise the values are rounded to whole millimetres. Either way
					// the unit string is appended.
					if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
						txtFeedBack1.setText(NumberEditor.convertMM2INCH(customSizeXRange, 1) + mUnit);
						txtFeedBack2.setText(NumberEditor.convertMM2INCH(customSizeYRange, 1) + mUnit);
					} else {
						txtFeedBack1.setText(NumberEditor.roundUp(customSizeXRange, 0) + mUnit);
						txtFeedBack2.setText(NumberEditor.roundUp(customSizeYRange, 0) + mUnit);
					}

					// With auto detect selected, the Y line is replaced by the auto-detect label
					// and only the X value remains.
					if (mScanSettingDataHolder.isSelectAutoDetect()) {
						txtFeedBack2.setText(R.string.txid_scan_b_custom_size_auto_detect);
					}
				}
			} else {
				size1.setVisibility(View.VISIBLE);
				size2.setVisibility(View.GONE);

				TextView txtTitle1 = (TextView) mRootView.findViewById(R.id.txt_title1);
				txtTitle1.setText(R.string.txid_scan_b_box_scan_size_title);

				ImageView imgOrient = (ImageView) mRootView.findViewById(R.id.icon_paperorient);
				imgOrient.setVisibility(View.VISIBLE);

				txtFeedBack3.setVisibility(View.GONE);
				// A named custom size shows its name on the third line and hides the orientation
				// icon; a standard size shows its text and its orientation icon.
				if (mScanSettingDataHolder.getCustomSizeName() == null) {
					txtFeedBack.setText(sizeData.getFeedbackTextResIdTop());
					txtFeedBack.setVisibility(View.VISIBLE);
					imgOrient.setImageDrawable(
							ImageResource.getImageDrawable(imgOrient, getResources(), sizeData.getFeedbackIconResId()));
				} else {
					imgOrient.setVisibility(View.GONE);

					txtFeedBack3.setText(mScanSettingDataHolder.getCustomSizeName());
					txtFeedBack3.setVisibility(View.VISIBLE);
				}
			}
			break;

		case PANEL_TYPE_FILE_NAME:
			txtTitle.setText(R.string.txid_media_scn_f_top_file_name_title);

			imgSlide.setVisibility(View.GONE);
			imgPictOn.setVisibility(View.GONE);

			NoWordWrapTextView text = (NoWordWrapTextView)mRootView.findViewById(R.id.txt_feedback_1_2);
			// A null or empty file name shows the "auto" label instead of a name.
			if(mScanSettingDataHolder.getFileName() == null || mScanSettingDataHolder.getFileName().isEmpty()) {
				text.setText(R.string.txid_scan_f_box_file_name_auto);
			} else {
				text.setTextWithWrap(TextUtility.createWrapFixedString(mScanSettingDataHolder.getFileName()));
			}

			if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
				KeyAvailability.setKeyAvailability(mRootView, false);
			} else {
				KeyAvailability.setKeyAvailability(mRootView, true);
			}
			break;

		case PANEL_TYPE_DENSITY:
			txtTitle.setText(R.string.txid_scmn_t_box_density_title);
			// The small bar shows the value; the large bar replaces it while the user drags. Both
			// receive every snapped progress so they stay equal.
			final SeekBar densitySeekBarS = (SeekBar) mRootView.findViewById(R.id.density_feedback_seekbar);
			final SeekBar densitySeekBarL = (SeekBar) mRootView.findViewById(R.id.density_touched_seekbar);
			// 手動濃度スライダーに変更があった時のEventHandler
			densitySeekBarS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStartTrackingTouch(SeekBar seekBarS) {
					// 小さいSeekBarを非表示し、大きいSeekBarを表示する
					seekBarS.setVisibility(SeekBar.INVISIBLE);
					densitySeekBarL.setVisibility(SeekBar.VISIBLE);
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBarS) {
					AppBuzzer.play(0);
					// 大きいSeekBarを非表示し、小さいSeekBarを表示する
					// 選択状態を変更する
					seekBarS.setVisibility(SeekBar.VISIBLE);
					densitySeekBarL.setVisibility(SeekBar.INVISIBLE);

					// Reverse lookup from snapped progress to density level. Progress that is not
					// one of the mapped values leaves the density at 0.
					int density = 0;
					for (Map.Entry<Integer, Integer> entry : DENSITY_PROGRESS_MAP.entrySet()) {
						if (seekBarS.getProgress() == entry.getValue()) {
							density = entry.getKey();
						}
					}
					mScanSettingDataHolder.setSelectedManualDensity(new ManualDensity(density));

					// Stops the waiting job only when the job is stopped and a countdown exists.
					if (mMainActivity.getScanFacade().isScanStateJobStopped() &&
							mScanScreen.getCountDownTimer() != null) {
						mMainActivity.getScanFacade().stopWaitingJob();
						mScanScreen.stopCountDownTimer();
					}

					ImageView imgPictOn = (ImageView) mRootView.findViewById(R.id.icon_pict_on);
					// The "on" icon is hidden when the stored density maps back to the default
					// progress, that is, level 0.
					if (MANUAL_DENSITY_PROGRESS_DEFAULT == DENSITY_PROGRESS_MAP.get(
							mScanSettingDataHolder.getSelectedManualDensity().getValue())) {
						imgPictOn.setVisibility(View.GONE);
					} else {
						imgPictOn.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onProgressChanged(SeekBar seekBarS, int progress, boolean fromUser) {
					// 進行度を１０刻みに制御する（０、１０、２０・・・）
					int snappedProgress = (seekBarS.getMax() + MANUAL_DENSITY_PROGRESS_STEP - 1)
							* progress / seekBarS.getMax()
							/ MANUAL_DENSITY_PROGRESS_STEP * MANUAL_DENSITY_PROGRESS_STEP;
					seekBarS.setProgress(snappedProgress);
					densitySeekBarL.setProgress(snappedProgress);
				}
			});

			// A density with no map entry puts both bars at 0 and leaves the "on" icon as the
			// layout had it.
			Integer selectedManualDensity = DENSITY_PROGRESS_MAP.get(mScanSettingDataHolder.getSelectedManualDensity().getValue());
			if (selectedManualDensity != null) {
				densitySeekBarS.setProgress(selectedManualDensity);
				densitySeekBarL.setProgress(selectedManualDensity);

				if (MANUAL_DENSITY_PROGRESS_DEFAULT == selectedManualDensity) {
					imgPictOn.setVisibility(View.GONE);
				} else {
					imgPictOn.setVisibility(View.VISIBLE);
				}
			} else {
				densitySeekBarS.setProgress(0);
				densitySeekBarL.setProgress(0);
			}
			break;
		case PANEL_TYPE_ORIENTATION:
			txtTitle.setText(R.string.txid_scmn_boxbtn_ttl_orient);
			ScanSettingData data = null;

			// With reverse orientation ON, the label entry "readable_reverse" or
			// "unreadable_reverse" that matches the current readable or unreadable orientation is
			// used. If nothing matches, or the reverse setting is neither ON nor OFF, the plain
			// orientation entry is used below.
			if (mScanSettingDataHolder.getSelectedOriginalReverseOrientation() == OriginalReverseOrientation.OFF) {
				data = mScanSettingDataHolder.getSelectedOriginalOrientation();
			} else if (mScanSettingDataHolder.getSelectedOriginalReverseOrientation() == OriginalReverseOrientation.ON) {
				for (ScanSettingData orientationData : mScanSettingDataHolder.getOriginalOrientationLabelList()) {
					if (orientationData.getResource().equals("readable_reverse")) {
						if (mScanSettingDataHolder.getSelectedOriginalOrientation().getScanRequestAttribute() == OriginalOrientation.READABLE) {
							data = orientationData;
						}
					} else if (orientationData.getResource().equals("unreadable_reverse")) {
						if (mScanSettingDataHolder.getSelectedOriginalOrientation().getScanRequestAttribute() == OriginalOrientation.UNREADABLE) {
							data = orientationData;
						}
					}
				}
			}
			if (data == null) {
				data = mScanSettingDataHolder.getSelectedOriginalOrientation();
			}
			txtFeedBack.setText(data.getFeedbackTextResIdTop());

			// Wide machines choose one of four fixed icons by the entry's resource name. If no
			// name matches, the icon is left unchanged. Other machines use the entry's own
			// feedback icon.
			if (mScanSettingDataHolder.isWideMachine()) {
				if (data.getResource().equals(OriginalOrientation.READABLE.toString())) {
					imgIconValue.setImageDrawable(
							ImageResource.getImageDrawable(imgIconValue, getResources(), R.raw.icon_value_readable_05));
				} else if (data.getResource().equals(OriginalOrientation.UNREADABLE.toString())) {
					imgIconValue.setImageDrawable(
							ImageResource.getImageDrawable(imgIconValue, getResources(), R.raw.icon_value_readable_06));
				} else if (data.getResource().equals("readable_reverse")) {
					imgIconValue.setImageDrawable(
							ImageResource.getImageDrawable(imgIconValue, getResources(), R.raw.icon_value_readable_07));
				} else if (data.getResource().equals("unreadable_reverse")) {
					imgIconValue.setImageDrawable(
							ImageResource.getImageDrawable(imgIconValue, getResources(), R.raw.icon_value_readable_08));
				}
			} else {
				imgIconValue.setImageDrawable(
						ImageResource.getImageDrawable(imgIconValue, getResources(), data.getFeedbackIconResId()));
			}
			break;


		case PANEL_TYPE_MAGNIFICATION:
			final RelativeLayout layoutMagnification = (RelativeLayout) mRootView.findViewById(R.id.magnification);
			final RelativeLayout layoutMagnificationInput = (RelativeLayout) mRootView.findViewById(R.id.magnification_input);
			final RelativeLayout layoutMagnificationSize = (RelativeLayout) mRootView.findViewById(R.id.magnification_size);
			// "fitting" selects one of two fit layouts: direct input when both custom edges are
			// set, otherwise original-size fitting. Any other value is a percentage and uses the
			// magnification layout. The two layouts not chosen are hidden.
			String magnification = mScanSettingDataHolder.getMagnification().getValue().toString();
			MagnificationSize size = mScanSettingDataHolder.getMagnificationSize();

			RelativeLayout layout;
			if (magnification.equals("fitting")) {
				if (size != null && size.getCustomShortEdge() != null && size.getCustomLongEdge() != null) {
					// サイズ直接入力
					layout = layoutMagnificationInput;
					layoutMagnification.setVisibility(View.GONE);
					layoutMagnificationSize.setVisibility(View.GONE);
				} else {
					layout = layoutMagnificationSize;
					layoutMagnification.setVisibility(View.GONE);
					layoutMagnificationInput.setVisibility(View.GONE);
				}
			} else {
				layout = layoutMagnification;
				layoutMagnificationInput.setVisibility(View.GONE);
				layoutMagnificationSize.setVisibility(View.GONE);
			}

			layout.setVisibility(View.VISIBLE);

			TextView txtTitle1 = (TextView) layout.findViewById(R.id.txt_title);
			txtTitle1.setText(R.string.txid_scan_b_box_magnification_title);

			if (magnification.equals("fitting")) {
				ImageView imgPictOn1 = (ImageView) layout.findViewById(R.id.icon_pict_on);
				imgPictOn1.setVisibility(View.VISIBLE);

				if (size != null && size.getCustomShortEdge() != null && size.getCustomLongEdge() != null) {
					// 直接入力
					imgPopup = (ImageView) layout.findViewById(R.id.icon_pict_popup02);
					TextView txtFeedBack11 = (TextView) layout.findViewById(R.id.txt_feedback_1);
					TextView txtFeedBack21 = (TextView) layout.findViewById(R.id.txt_feedback_2);

					imgPopup.setVisibility(View.GONE);
					// Inch mode converts with two decimals; otherwise the edges are rounded to one
					// decimal place in the current unit.
					if (mUnit != null && mUnit.equals("inch")) {
						txtFeedBack11.setText(
								NumberEditor.convertMM2INCH(String.valueOf(size.getCustomShortEdge().getShortEdge()), 2) + mUnit);
						txtFeedBack21.setText(
								NumberEditor.convertMM2INCH(String.valueOf(size.getCustomLongEdge().getLongEdge()), 2) + mUnit);
					} else {
						txtFeedBack11.setText(NumberEditor.roundUp(size.getCustomShortEdge().getShortEdge(), 1) + mUnit);
						txtFeedBack21.setText(NumberEditor.roundUp(size.getCustomLongEdge().getLongEdge(), 1) + mUnit);
					}
				} else {
					// 原稿サイズ指定
					txtFeedBack = (TextView) layout.findViewById(R.id.txt_feedback);

					ImageView imgOrient = (ImageView) layout.findViewById(R.id.icon_paperorient);
					// With no original size stored, the feedback is cleared rather than left with
					// the layout's text.
					if (size != null && size.getOriginalSize() != null) {
						txtFeedBack.setText(size.getOriginalSize().getFeedbackTextResIdTop());
					} else {
						txtFeedBack.setText("");
					}

					imgOrient.setVisibility(View.GONE);
				}
			} else {
				// The shared locals are re-pointed at views inside the chosen layout, because
				// lookups on mRootView could return the matching ids from a hidden sibling layout.
				imgPictOn = (ImageView) layout.findViewById(R.id.icon_pict_on);
				txtValueOne = (TextView) layout.findViewById(R.id.txt_value_1);
				txtValueTwo = (TextView) layout.findViewById(R.id.txt_value_2);
				txtFeedBack1 = (TextView) layout.findViewById(R.id.txt_feedback_1);
				txtFeedBack2 = (TextView) layout.findViewById(R.id.txt_feedback_2);
				TextView txtFitting1 = (TextView) layout.findViewById(R.id.txt_fitting_1);
				TextView txtFitting2 = (TextView) layout.findViewById(R.id.txt_fitting_2);
				txtFitting1.setVisibility(View.GONE);
				txtFitting2.setVisibility(View.GONE);
				txtFeedBack1.setVisibility(View.GONE);
				txtFeedBack2.setVisibility(View.GONE);

				// The default magnification shows only the percentage on the first value line. Any
				// other value shows it on the second line with up to two paper-size hints.
				if (magnification.equals(mScanSettingDataHolder.getDefMagnificationValue())) {
					imgPictOn.setVisibility(View.GONE);
					txtValueOne.setVisibility(View.VISIBLE);
					txtValueOne.setText(magnification+"%");
					txtValueTwo.setVisibility(View.GONE);
				} else {
					// Hint table choice. Wide machines are keyed by Double and picked by
					// destination, and for North America by the "engineer" key display setting.
					// Other machines are keyed by Integer and picked by destination and A2/A3
					// support. For example, in Japan with no A2 and no A3 the A4 table is used.
					Destination dest = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();

					List<Integer> supportSize = null;
					if (mScanSettingDataHolder.isWideMachine()) {
						Map<Double, List<Integer>> magAuxTable = new HashMap<Double, List<Integer>>();
						String displaySetting = mScanConfigurationDataHolder.getMagnificationKeyDisplay();
						if (dest == Destination.NORTH_AMERICA) {
							if ("engineer".equals(displaySetting)) {
								magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_NA_FEED_BOX_ENG_WIDE;
							} else {
								magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_NA_FEED_BOX_ARC_WIDE;
							}
						} else {
							magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX_WIDE;
						}
						supportSize = magAuxTable.get(Double.valueOf(magnification));

					} else {
						Map<Integer, List<Integer>> magAuxTable = new HashMap<Integer, List<Integer>>();
						boolean supportA3 = mScanSettingDataHolder.getIsSupportSizeA3();
						boolean supportA2 = mScanSettingDataHolder.getIsSupportSizeA2();
						if (dest == Destination.JAPAN) {
							if (supportA2) {
								magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX_A2;
							} else if (!supportA3) {
								magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX_A4;
							} else {
								magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_DOM_FEED_BOX;
							}
						} else if (dest == Destination.NORTH_AMERICA) {
							if (supportA2 || supportA3) {
								magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_NA_FEED_BOX;
							} else {
								magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_NA_FEED_BOX_A4;
							}
						} else {
							if (supportA2 || supportA3) {
								magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_EU_FEED_BOX;
							} else {
								magAuxTable = ScanSetMagnificationFragment.MAGNIFICATION_AUX_TABLE_EU_FEED_BOX_A4;
							}
						}

						supportSize = magAuxTable.get(Integer.valueOf(magnification));

					}

					// Table values are string resource ids. One entry fills the first hint, two
					// entries fill both, and any other count, or no entry for this value, hides
					// both hints.
					if (supportSize != null && supportSize.size() == 1) {
						txtFeedBack1.setText(supportSize.get(0));
						txtFeedBack1.setVisibility(View.VISIBLE);
						txtFeedBack2.setVisibility(View.GONE);
					} else if (supportSize != null && supportSize.size() == 2) {
						txtFeedBack1.setText(supportSize.get(0));
						txtFeedBack2.setText(supportSize.get(1));

						txtFeedBack1.setVisibility(View.VISIBLE);
						txtFeedBack2.setVisibility(View.VISIBLE);
					} else {
						txtFeedBack1.setVisibility(View.GONE);
						txtFeedBack2.setVisibility(View.GONE);
					}
					imgPictOn.setVisibility(View.VISIBLE);
					txtValueOne.setVisibility(View.GONE);
					txtValueTwo.setVisibility(View.VISIBLE);
					txtValueTwo.setText(magnification+"%");
				}
			}

			FileSetting fileSetting = mScanSettingDataHolder.getSelectedFileSettingValue();
			String selectPdfType = mScanSettingDataHolder.getSelectedPdfType().getResource();
			boolean isEnable = true;
			// Magnification is disabled when a non-A3 machine has auto-detect-mixed as its
			// original size, or when the file is a high-compression PDF.
			if ((!mScanSettingDataHolder.getIsSupportSizeA3()
					&& mScanSettingDataHolder.getSelectedOriginalSize().getFeedbackTextResId() ==
							R.string.txid_scan_b_set_scan_size_menu_auto_detect_mixed) ||
							(fileSetting.getFileFormat() == FileSetting.FileFormat.PDF &&
								selectPdfType.equals("highCompressionPdf"))) {
				isEnable = false;
			}
			KeyAvailability.setKeyAvailability(mRootView, isEnable);
			break;

		case PANEL_TYPE_ERASE_SETTING:
			// Title: the combined title when both erase options are offered, the border title when
			// the center option is not offered, and the center title when border is not offered.
			int titleResId =  R.string.txid_media_scn_f_top_erase_center_border;
			if (!mScanSettingDataHolder.getEraseCenterLabelList().contains(EraseCenter.ON)) {
				titleResId =  R.string.txid_scmn_t_box_erace_border_title;
			} else if (!mScanSettingDataHolder.getEraseBorderLabelList().contains(EraseBorder.ON)) {
				titleResId =  R.string.txid_scmn_t_box_erace_center_title;
			}

			RelativeLayout layoutErase1 = (RelativeLayout) mRootView.findViewById(R.id.layout_erase1);
			RelativeLayout layoutErase2 = (RelativeLayout) mRootView.findViewById(R.id.layout_erase2);

			EraseBorder border = mScanSettingDataHolder.getSelectedEraseBorder();
			EraseCenterSetting center = mScanSettingDataHolder.getEraseCenterSetting();
			// The "unset" layout is used when border erase is off and no center setting exists.
			// Its icon variant follows the border-only title.
			if (border == EraseBorder.OFF && center == null) {
				layoutErase1.setVisibility(View.VISIBLE);
				layoutErase2.setVisibility(View.GONE);

				TextView txtEraseTitle = (TextView) mRootView.findViewById(R.id.txt_title1);
				txtEraseTitle.setText(titleResId);

				TextView txtFeedBack21 = (TextView) mRootView.findViewById(R.id.txt_feedback_2);
				txtFeedBack21.setText(R.string.txid_scmn_f_unset);
				ImageView imgIconNon = (ImageView) mRootView.findViewById(R.id.icon_setting_none);
				if (titleResId ==  R.string.txid_scmn_t_box_erace_border_title) {
					imgIconNon.setImageDrawable(
							ImageResource.getImageDrawable(imgIconNon, getResources(), R.drawable.icon_setting_none_23));
				} else {
					imgIconNon.setImageDrawable(
							ImageResource.getImageDrawable(imgIconNon, getResources(), R.drawable.icon_setting_none_12));
				}
			} else {
				layoutErase1.setVisibility(View.GONE);
				layoutErase2.setVisibility(View.VISIBLE);
				txtTitle = (TextView) mRootView.findViewById(R.id.txt_title2);
				txtTitle.setText(titleResId);

				imgSlide.setVisibility(View.GONE);

				// Border with center shows "setting yes" and icon 03; border only shows icon 02;
				// center only shows icon 01. The text switches to the generic "has set" wording
				// when the title already names the single option offered.
				if (border == EraseBorder.ON) {
					if (center != null) {
						txtFeedBack.setText(R.string.txid_media_scn_f_top_setting_yes);
						imgIconValue.setImageDrawable(
								ImageResource.getImageDrawable(imgIconValue, getResources(), R.drawable.icon_value_erase_03));
					} else {
						if (titleResId == R.string.txid_scmn_t_box_erace_border_title) {
							// 枠消し
							txtFeedBack.setText(R.string.txid_scan_f_box_erace_center_border_has_set);
						} else {
							txtFeedBack.setText(R.string.txid_media_scn_f_top_erase_boder);
						}
						imgIconValue.setImageDrawable(
								ImageResource.getImageDrawable(imgIconValue, getResources(), R.drawable.icon_value_erase_02));
					}
				} else {
					if (titleResId ==  R.string.txid_scmn_t_box_erace_center_title) {
						// 中抜き
						txtFeedBack.setText(R.string.txid_scan_f_box_erace_center_border_has_set);
					} else {
						txtFeedBack.setText(R.string.txid_media_scn_f_top_erase_center);
					}
					imgIconValue.setImageDrawable(
							ImageResource.getImageDrawable(imgIconValue, getResources(), R.drawable.icon_value_erase_01));
				}
			}

			// On wide machines, auto size or auto detect disables erase; the break skips the
			// A3/mixed check and the final enable.
			if (mScanSettingDataHolder.isWideMachine()) {
				if (MediaSizeName.AUTO.toString().equals(
						mScanSettingDataHolder.getSelectedOriginalSize().getResource()) ||
					mScanSettingDataHolder.isSelectAutoDetect()) {
					KeyAvailability.setKeyAvailability(mRootView, false);
					break;
				}
			}

			if (!mScanSettingDataHolder.getIsSupportSizeA3() &&
					mScanSettingDataHolder.getSelectedOriginalSize().getFeedbackTextResId() ==
						R.string.txid_scan_b_set_scan_size_menu_auto_detect_mixed) {
				KeyAvailability.setKeyAvailability(mRootView, false);
				break;
			}
			KeyAvailability.setKeyAvailability(mRootView, true);
			break;
		case PANEL_TYPE_SCAN_METHOD_BATCH:
			txtTitle.setText(R.string.txid_media_scn_f_top_method_batch);

			if (mScanSettingDataHolder.getSelectedMethod().getResource().equals(ScanMethod.BATCH.toString())) {
				mRootView.setSelected(true);
				imgCheck.setSelected(true);

				// Rendering the batch panel while it is selected and the job is not stopped, with
				// divide off and mix off, forces the mix option ON in the holder. The SADF panel
				// does the same.
				if (!mMainActivity.getScanFacade().isScanStateJobStopped() &&
					Divide.OFF == mScanSettingDataHolder.getSelectedDivide() &&
					SingleSideDualSideMix.OFF == mScanSettingDataHolder.getSelectedSingleSideDualSideMix()) {
					mScanSettingDataHolder.setSelectedSingleSideDualSideMix(SingleSideDualSideMix.ON);
				}
			} else {
				mRootView.setSelected(false);
				imgCheck.setSelected(false);
			}
			// Availability follows the BATCH entry's enabled flag. If the entry is missing,
			// availability is left unchanged.
			ScanSettingData selectData = mScanSettingDataHolder.searchScanSettingData(
					mScanSettingDataHolder.getScanMethodList(),
					ScanMethod.BATCH.toString());
			if (selectData != null) {
				KeyAvailability.setKeyAvailability(mRootView, selectData.getIsEnable());
			}
			break;
		case PANEL_TYPE_SCAN_METHOD_SADF:
			txtTitle.setText(R.string.txid_media_scn_f_top_method_sadf);

			if (mScanSettingDataHolder.getSelectedMethod().getResource().equals(ScanMethod.SADF.toString())) {
				mRootView.setSelected(true);
				imgCheck.setSelected(true);

				if (!mMainActivity.getScanFacade().isScanStateJobStopped() &&
					Divide.OFF == mScanSettingDataHolder.getSelectedDivide() &&
					SingleSideDualSideMix.OFF == mScanSettingDataHolder.getSelectedSingleSideDualSideMix()) {
					mScanSettingDataHolder.setSelectedSingleSideDualSideMix(SingleSideDualSideMix.ON);
				}
			} else {
				mRootView.setSelected(false);
				imgCheck.setSelected(false);
			}

			selectData = mScanSettingDataHolder.searchScanSettingData(
					mScanSettingDataHolder.getScanMethodList(),
					ScanMethod.SADF.toString());
			if (selectData != null) {
				KeyAvailability.setKeyAvailability(mRootView, selectData.getIsEnable());
			}
			break;

		case PANEL_TYPE_SCAN_STAMP:
			txtTitle.setText(R.string.txid_media_scn_b_box_stamp);
			if (mScanSettingDataHolder.getSelectedScanStamp().equals(ScanStamp.ON)) {
				mRootView.setSelected(true);
				imgCheck.setSelected(true);
			} else {
				mRootView.setSelected(false);
				imgCheck.setSelected(false);
			}
			// Stamp is disabled on a flatbed with a document feeder when the side setting is
			// spread.
			if (mScanSettingDataHolder.isFlatBedDf() && OriginalSide.SPREAD.toString().equals(
							mScanSettingDataHolder.getSelectedSide().getResource())) {
				KeyAvailability.setKeyAvailability(mRootView, false);
			} else {
				KeyAvailability.setKeyAvailability(mRootView, true);
			}
			break;

		case PANEL_TYPE_DIVIDE:
			txtTitle.setText(R.string.txid_media_scn_b_applied_menu_divide_sheets);

			ImageView imgSettingNone = (ImageView) mRootView.findViewById(R.id.icon_setting_none_05);
			TextView txtFeedBack31 = (TextView) mRootView.findViewById(R.id.txt_feedback_3);
			txtFeedBack31.setText(R.string.txid_scmn_f_unset);

			if (mScanSettingDataHolder.getSelectedDivide().equals(Divide.ON)) {
				imgSettingNone.setVisibility(View.GONE);
				txtFeedBack31.setVisibility(View.GONE);
				imgPictOn.setVisibility(View.VISIBLE);
				// Shows the sheets-per-division count followed by its suffix string, for example
				// "5" plus the suffix.
				String fb = String.valueOf(mScanSettingDataHolder.getSelectedPerSheets()) +
						getString(R.string.txid_scan_b_set_divide_sheets);
				txtFeedBack1.setVisibility(View.VISIBLE);
				txtFeedBack1.setText(fb);
			} else {
				imgPictOn.setVisibility(View.GONE);
				imgSettingNone.setVisibility(View.VISIBLE);
				txtFeedBack31.setVisibility(View.VISIBLE);
				txtFeedBack1.setVisibility(View.GONE);
			}
			if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
				KeyAvailability.setKeyAvailability(mRootView, false);
			} else {
				KeyAvailability.setKeyAvailability(mRootView, true);
			}
			break;
		case PANEL_TYPE_SKIP_BACK_SIDE:
			txtTitle.setText(R.string.txid_scan_b_box_skip_back_side);
			// Requires the feedback view in this panel's layout (tile_check_04) to be a
			// NoWordWrapTextView; any other view type fails the cast.
			NoWordWrapTextView skipBackSideText = (NoWordWrapTextView)txtFeedBack;
			skipBackSideText.setTextWithWrap(getString(R.string.txid_scan_g_box_skip_back_side_guide));
			if (mScanSettingDataHolder.getSelectedSkipBackSide() == SkipBackSide.ON) {
				mRootView.setSelected(true);
				imgCheck.setSelected(true);
			} else {
				mRootView.setSelected(false);
				imgCheck.setSelected(false);
			}

			// Runs after the selection is applied, because it reads the check icon's selected
			// state and may clear it.
			setSkipSideBackSetting(mRootView, imgCheck);
			break;
		case PANEL_TYPE_NEGATIVE_POSITIVE_REVERSAL:
			txtTitle.setText(R.string.txid_scan_b_box_reverse_title);
			imgLeft.setImageResource(R.drawable.icon_value_readable);
			imgRight.setImageResource(R.drawable.icon_value_reversal);
			if (NegativePositiveReversal.ON == mScanSettingDataHolder.getSelectedNegativePositiveReversal()) {
				imgCheck.setSelected(true);
				mRootView.setSelected(true);
			} else {
				imgCheck.setSelected(false);
				mRootView.setSelected(false);
			}
			break;
		case PANEL_TYPE_MIRROR_IMAGE:
			txtTitle.setText(R.string.txid_scan_b_box_mirror_title);
			imgLeft.setImageResource(R.drawable.icon_value_readable);
			imgRight.setImageResource(R.drawable.icon_value_mirror);
			if (MirrorImage.ON == mScanSettingDataHolder.getSelectedMirrorImage()) {
				imgCheck.setSelected(true);
				mRootView.setSelected(true);
			} else {
				imgCheck.setSelected(false);
				mRootView.setSelected(false);
			}
			break;
		case PANEL_TYPE_THIN_PAPER:
			txtTitle.setText(R.string.txid_scan_t_box_thin_paper_title);
			if (ThinPaper.ON == mScanSettingDataHolder.getSelectedThinPaper()) {
				imgCheck.setSelected(true);
				mRootView.setSelected(true);
			} else {
				imgCheck.setSelected(false);
				mRootView.setSelected(false);
			}
			break;
		default:
			break;
		}

	}

	/*
	 * 選択したフラグメントに 合致した色選択メニューの状態を反映する
	 */
	private void setPanelColorSettingData() {
		// Fills the color tile. The title is mono, grayscale, full color or auto, and the feedback
		// line names the original kind. Grayscale and the auto fallback hide the feedback with
		// INVISIBLE, which keeps its space in the layout.
		Logger.d(CNAME, "setPanelColorSettingData");
		ScanSettingData colorData = mScanSettingDataHolder.getSelectedColor();
		TextView txtSelectColor = (TextView) mRootView.findViewById(R.id.txt_title);

		TextView txtFeedbackColor = (TextView) mRootView.findViewById(R.id.txt_feedback);
		ImageView imgColor = (ImageView) mRootView.findViewById(R.id.icon_value);
		txtFeedbackColor.setVisibility(View.VISIBLE);

		// Text
		if (colorData.getScanRequestAttribute() == ScanColor.MONOCHROME_TEXT) {
			txtSelectColor.setText(R.string.txid_scan_f_box_originalkind_mono);
			// Monochrome text shows the dropout-color wording when dropout color is ON.
			if (mScanSettingDataHolder.getSelectedDropoutColor() == DropoutColor.ON) {
				txtFeedbackColor.setText(R.string.txid_scan_f_box_originalkind_text_dropout_color);
			} else {
			txtFeedbackColor.setText(R.string.txid_scan_f_box_originalkind_text);
			}
			imgColor.setVisibility(View.VISIBLE);
		// Text + Photo
		} else if (colorData.getScanRequestAttribute() == ScanColor.MONOCHROME_TEXT_PHOTO) {
			txtSelectColor.setText(R.string.txid_scan_f_box_originalkind_mono);
			txtFeedbackColor.setText(R.string.txid_scan_f_box_originalkind_text_photo);
			imgColor.setVisibility(View.VISIBLE);
		// Line Art
		} else if (colorData.getScanRequestAttribute() == ScanColor.MONOCHROME_TEXT_LINEART) {
			txtSelectColor.setText(R.string.txid_scan_f_box_originalkind_mono);
			txtFeedbackColor.setText(R.string.txid_scan_f_box_originalkind_text_line_art);
			imgColor.setVisibility(View.VISIBLE);
		// Photo
		} else if (colorData.getScanRequestAttribute() == ScanColor.MONOCHROME_PHOTO) {
			txtSelectColor.setText(R.string.txid_scan_f_box_originalkind_mono);
			txtFeedbackColor.setText(R.string.txid_scan_f_box_originalkind_photo);
			imgColor.setVisibility(View.VISIBLE);
		// Drawing
		} else if (colorData.getScanRequestAttribute() == ScanColor.MONOCHROME_DRAWING) {
			txtSelectColor.setText(R.string.txid_scan_f_box_originalkind_mono);
			txtFeedbackColor.setText(R.string.txid_scan_f_box_originalkind_drawing);
			imgColor.setVisibility(View.VISIBLE);

		} else if (colorData.getScanRequestAttribute() == ScanColor.GRAYSCALE) {
			txtSelectColor.setText(R.string.txid_scan_f_box_originalkind_grayscale);
			txtFeedbackColor.setVisibility(View.INVISIBLE);
			imgColor.setVisibility(View.VISIBLE);
		} else if (colorData.getScanRequestAttribute() == ScanColor.COLOR_TEXT_PHOTO) {
			txtSelectColor.setText(R.string.txid_scan_f_box_originalkind_fullcolor);
			txtFeedbackColor.setText(R.string.txid_scan_f_box_originalkind_text_photo);
			imgColor.setVisibility(View.VISIBLE);
		} else if (colorData.getScanRequestAttribute() == ScanColor.COLOR_GLOSSY_PHOTO) {
			txtSelectColor.setText(R.string.txid_scan_f_box_originalkind_fullcolor);
			txtFeedbackColor.setText(R.string.txid_scan_f_box_originalkind_glossy_photo);
			imgColor.setVisibility(View.VISIBLE);
		} else {
			txtSelectColor.setText(R.string.txid_scan_f_box_originalkind_auto_color);
			txtFeedbackColor.setVisibility(View.INVISIBLE);
			imgColor.setVisibility(View.VISIBLE);
		}

		imgColor.setImageDrawable(
				ImageResource.getImageDrawable(imgColor, getResources(),
				colorData.getFeedbackIconResId()));
	}

	/**
	 * 片面　裏原稿スキップ設定
	 */
	private void setSkipSideBackSetting(View root, ImageView image) {
		// The skip tile is enabled only when ScanScreen allows skipping, the mix option is ON and
		// the tile is not already selected. If skipping is not allowed or mix is off, the setting
		// is forced OFF and both views are deselected.
		boolean isSkip = false;
		if (mScanScreen.getSkipBackSideEnable() &&
			mScanSettingDataHolder.getSelectedSingleSideDualSideMix() == SingleSideDualSideMix.ON) {
			isSkip = true;

			// 選択状態の時は非活性
			if (image.isSelected()) {
				isSkip = false;
			}
		} else {
			// This rendering path writes to the holder, so showing the panel can change the stored
			// skip setting.
			mScanSettingDataHolder.setSelectedSkipBackSide(SkipBackSide.OFF);
			image.setSelected(false);
			root.setSelected(false);
		}
		KeyAvailability.setKeyAvailability(root, isSkip);
	}

	/**
	 * Registers a DialogDismissListener on the dialog for this panel type. It is called from
	 * onCreateView, so each new view rebinds the dialog to the current fragment.
	 */
	public void setDialogDismissListener() {
		switch (mSelectPanel) {
		case PANEL_TYPE_FILE_NAME:
			mScanScreen.getFileNameDialog().setOnDismissListener(new DialogDismissListener());
			break;
		case PANEL_TYPE_DIVIDE:
			mScanScreen.getDivideDialog().setOnDismissListener(new DialogDismissListener());
			break;
		case PANEL_TYPE_ERASE_SETTING:
			mScanScreen.getEraseCenterDialog().setOnDismissListener(new DialogDismissListener());
			break;
		default:
			break;
		}
	}

	/**
	 * Redraws the panel from the holder and notifies the screen. The order matters: the screen is
	 * told about the change only after the tile already shows it.
	 */
	private class DialogDismissListener implements DialogInterface.OnDismissListener {

		@Override
		public void onDismiss(DialogInterface dialog) {
			setPanelParam();
			mScanScreen.notifyChangePanelDisp(mSelectPanel);
		}
	}

	/**
	 * A layout id of 0 means this panel type has no card, and nothing is built. For each button
	 * id, a button missing from the view ends the loop, leaving later buttons without listeners;
	 * an unsupported option is hidden; the rest get the shared listener and an enabled state.
	 */
	private void setSpreadCard(LayoutInflater inflater) {
		int ret = SpreadCard.getSpreadCardLayout(mSelectPanel);
		if (0 != ret) {
			mSpreadView = inflater.inflate(ret, null, false);

			// Fixed width from the spread_select_width dimension and wrapped height.
			mSpreadCard = new SpreadCard(
					getActivity(),
					mSpreadView,
					getResources().getDimensionPixelSize(R.dimen.spread_select_width),
					ViewGroup.LayoutParams.WRAP_CONTENT,
					true);
			mSpreadCard.setSpreadCardIcon(mSelectPanel);

			for (int id : SpreadCard.getSpreadCardButton(mSelectPanel)) {
				RelativeLayout btn = (RelativeLayout) mSpreadView.findViewById(id);
				if (null == btn) {
					return;
				}

				if (!isSupportedAttribute(id)) {
					btn.setVisibility(View.GONE);
					continue;
				}

				boolean isEnable = getIsEnableLayout(id, mSelectPanel, btn);

				btn.setOnClickListener(mSpreadCardOnClickListener);
				KeyAvailability.setKeyAvailability(btn, isEnable);
			}
		}
	}

	/**
	 * ボタンが使用可能かを取得する.
	 * @param id        レイアウトID
	 * @param type      Panel-Type
	 * @param btn       View
	 * @return true:有効/false:無効
	 */
	private boolean getIsEnableLayout(int id, int type, RelativeLayout btn) {
		// Returns whether a card button is enabled and marks the button matching the current
		// selection as selected. btn_other is always enabled. An id missing from the map falls
		// back to the panel's first option label. The side card never disables here;
		// checkEnableSpreadView handles that case.
		boolean isEnable = true;
		if (id == R.id.btn_other) {
			return isEnable;
		}

		switch (type) {
		case PANEL_TYPE_COLOR:
			List<ScanSettingData> colorAll = mScanSettingDataHolder.getAllColorList();
			int colorTextId = R.string.txid_scan_b_set_originalkind_black_and_white_text_photo;
			Integer colorResId = COLOR_RESOUSE_MAP.get(id);
			if (null != colorResId) {
				colorTextId = colorResId;
			}
			ScanSettingData colorData = mScanSettingDataHolder.searchScanSettingData(colorAll, colorTextId);
			// Enablement comes from the full list of the panel's options, not the supported label
			// list. An option missing from that list is disabled.
			isEnable = null == colorData ? false : colorData.getIsEnable();
			// 現在値の場合
			if (mScanSettingDataHolder.getSelectedColor().getFeedbackTextResId() == colorTextId) {
				btn.setSelected(true);
			}
			break;

		case PANEL_TYPE_FILE_TYPE:
			List<ScanSettingData> fileTypeAll = mScanSettingDataHolder.getAllFileSettingList();
			int textFileTypeId = R.string.txid_media_scn_b_file_stiff_jpg;
			Integer fileTypeResId = FILE_TYPE_RESOUSE_MAP.get(id);
			if (null != fileTypeResId) {
				textFileTypeId = fileTypeResId;
			}
			ScanSettingData fileTypeData = mScanSettingDataHolder.searchScanSettingData(fileTypeAll, textFileTypeId);
			isEnable = null == fileTypeData ? false : fileTypeData.getIsEnable();

			if (mScanSettingDataHolder.getSelectedFileSetting().getFeedbackTextResId() == textFileTypeId) {
				btn.setSelected(true);
			}
			break;

		case PANEL_TYPE_RESOLUTION:
			List<ScanSettingData> resoAll =  mScanSettingDataHolder.getAllResolutionList();
			int textResoId = R.string.txid_media_scn_f_fileresomenu_dpi_200;
			Integer resoResId = RESO_RESOUSE_MAP.get(id);
			if (null != resoResId) {
				textResoId = resoResId;
			}
			ScanSettingData resoData = mScanSettingDataHolder.searchScanSettingData(resoAll, textResoId);
			isEnable = null == resoData ? false : resoData.getIsEnable();

			if (mScanSettingDataHolder.getSelectedResolution().getFeedbackTextResId() == textResoId) {
				btn.setSelected(true);
			}
			break;

		case PANEL_TYPE_SIDE:
			int textSideId = R.string.txid_scan_f_box_original_side_1sided;
			Integer sideResId = SIDE_RESOUSE_MAP.get(id);
			if (null != sideResId) {
				textSideId = sideResId;
			}

			if (mScanSettingDataHolder.getSelectedSide().getFeedbackTextResId() == textSideId) {
				btn.setSelected(true);
			}
			break;

		default:
			break;
		}
		return isEnable;
	}

	/**
	 * カードを表示する.
	 */
	private void showSpreadCard() {
		// 位置の取得
		int[] location = new int[2];
		// Screen position of the tile, used to place the card over it.
		mRootView.getLocationOnScreen(location);

		int locationX = location[0];
		int locationY = location[1];
		Fragment nowFragment;

		nowFragment = mScanScreen.getCurrentFragment();

		// The card is shown only over ScanSetTopFragment, because that fragment provides the
		// scrolling; otherwise the call is logged and nothing is shown.
		if (!(nowFragment instanceof ScanSetTopFragment)) {
			Logger.d(CNAME, "[ERR]getCurrentFragment():"+nowFragment);
			return;
		}

		ScanSetTopFragment frg = (ScanSetTopFragment) nowFragment;

		// Clamps the card vertically. Above the top limit, the card is pinned to that limit and
		// the list scrolls by 0, or by the second correction for the side panel. Below the bottom
		// limit, it is pinned there and the list scrolls by the bottom correction.
		if (locationY < SpreadCard.SPREAD_FIRST_TO_CORRECT_Y) {
			int scrollValue = 0;

			if (mSelectPanel == MainPanelFragment.PANEL_TYPE_SIDE) {
				// 2枚目以降スクロール
				scrollValue = SpreadCard.SPREAD_SECOND_TO_CORRECT_Y;
			}

			locationY = SpreadCard.SPREAD_FIRST_TO_CORRECT_Y;
			frg.scrollChangeToDispSpreadCard(scrollValue);
		} else if (SpreadCard.SPREAD_FIRST_BOTTOM_CORRECT_Y < locationY){
			int scrollValue = SpreadCard.SPREAD_SECOND_BOTTOM_CORRECT_Y;
			locationY = SpreadCard.SPREAD_FIRST_BOTTOM_CORRECT_Y;
			frg.scrollChangeToDispSpreadCard(scrollValue);
		}
		// Re-evaluates enablement just before showing, overriding what setSpreadCard set for the
		// color and side buttons.
		checkEnableSpreadView();
		// Gravity 0 with absolute coordinates, shifted up and left by SPREAD_LOCATION pixels so
		// the card overlaps the tile's corner.
		mSpreadCard.showAtLocation(mSpreadView, 0, locationX - SPREAD_LOCATION, locationY - SPREAD_LOCATION);
	}

	/**
	 * スプレッドカードを消す.
	 * @param isDismissAnimation true:アニメーションする/false:アニメーションしない
	 */
	public void dismissSpreadCard(boolean isDismissAnimation) {

		// Safe to call at any time: it does nothing before the first card exists or once the card
		// is hidden.
		if (mSpreadCard != null && mSpreadCard.isShowing()) {
			mSpreadCard.setIsDismissAnimation(isDismissAnimation);
			mSpreadCard.dismiss();
		}
	}

	/**
	 * スプレッドカード各アイテムの設定.
	 */
	private void checkEnableSpreadView() {
		// Color buttons are re-enabled from the supported label list by their enum names. The file
		// type and resolution cards keep what setSpreadCard set. On the side card, one-sided is
		// disabled while the job is stopped unless mix is ON and not (skip allowed, a duplex side
		// requested and skip not ON).
		RelativeLayout btn;
		ScanSettingData selectData;
		boolean isEnable;

		switch (mSelectPanel) {
		case MainPanelFragment.PANEL_TYPE_COLOR:
			btn = (RelativeLayout) mSpreadView.findViewById(R.id.btn_auto_color);
			selectData = mScanSettingDataHolder.searchScanSettingData(
					mScanSettingDataHolder.getColorLabelList(),
					ScanColor.AUTO_COLOR.toString());
			if (btn != null && selectData != null) {
				KeyAvailability.setKeyAvailability(btn, selectData.getIsEnable());
			}

			btn = (RelativeLayout) mSpreadView.findViewById(R.id.btn_grayscale);
			selectData = mScanSettingDataHolder.searchScanSettingData(
					mScanSettingDataHolder.getColorLabelList(),
					ScanColor.GRAYSCALE.toString());

			if (btn != null && selectData != null) {
				KeyAvailability.setKeyAvailability(btn, selectData.getIsEnable());
			}

			btn = (RelativeLayout) mSpreadView.findViewById(R.id.btn_color_text_photo);
			selectData = mScanSettingDataHolder.searchScanSettingData(
					mScanSettingDataHolder.getColorLabelList(),
					ScanColor.COLOR_TEXT_PHOTO.toString());

			if (btn != null && selectData != null) {
				KeyAvailability.setKeyAvailability(btn, selectData.getIsEnable());
			}

			btn = (RelativeLayout) mSpreadView.findViewById(R.id.btn_monochro_text_photo);
			selectData = mScanSettingDataHolder.searchScanSettingData(
					mScanSettingDataHolder.getColorLabelList(),
					ScanColor.MONOCHROME_TEXT_PHOTO.toString());

			if (btn != null && selectData != null) {
				KeyAvailability.setKeyAvailability(btn, selectData.getIsEnable());
			}
			break;

		case MainPanelFragment.PANEL_TYPE_FILE_TYPE:
			break;

		case MainPanelFragment.PANEL_TYPE_RESOLUTION:
			break;

		case MainPanelFragment.PANEL_TYPE_SIDE:
			btn = (RelativeLayout) mSpreadView.findViewById(R.id.btn_one_side);
			if (btn != null) {
				isEnable = true;
				if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
					SingleSideDualSideMix mix = mScanSettingDataHolder.getSelectedSingleSideDualSideMix();
					// The side actually requested comes from the request attribute set, not from
					// the selected label entry.
					ScanRequestAttribute reqSide = mScanSettingDataHolder.getScanRequestAttributeSet().get(OriginalSide.class);
					SkipBackSide skip = mScanSettingDataHolder.getSelectedSkipBackSide();
					boolean skipEnable = mScanScreen.getSkipBackSideEnable();

					if ( mix != SingleSideDualSideMix.ON) {
						isEnable = false;
					} else if ( skipEnable &&
							(reqSide == OriginalSide.TOP_TO_BOTTOM || reqSide == OriginalSide.TOP_TO_TOP) &&
							skip != SkipBackSide.ON) {
						isEnable = false;
					}
				}

				KeyAvailability.setKeyAvailability(btn, isEnable);
			}
			break;

		default:
			break;
		}
	}

	/** 破棄時にスプレッドカードを消す. */
	@Override
	public void onDestroy() {
		// Closes the card without animation so it does not stay on screen after the fragment is
		// gone.
		super.onDestroy();
		dismissSpreadCard(false);
	}

	/**
	 * ボタンの属性がサポートされているかを判定する.
	 * @param btnResId  レイアウトID
	 * @return true:使用可能/false:使用不可能
	 */
	private boolean isSupportedAttribute(int btnResId) {

		// btn_other is always supported. Any other button is supported only when its mapped label
		// is found in the panel's supported label list. Panels without a spread card report false.
		if (R.id.btn_other == btnResId) {
			return true;
		}

		List<ScanSettingData> supportedList;
		Map<Integer, Integer> resMap;
		switch (mSelectPanel) {
		case MainPanelFragment.PANEL_TYPE_COLOR:
			supportedList = mScanSettingDataHolder.getColorLabelList();
			resMap = COLOR_RESOUSE_MAP;
			break;

		case MainPanelFragment.PANEL_TYPE_FILE_TYPE:
			supportedList = mScanSettingDataHolder.getFileSettingLabelList();
			resMap = FILE_TYPE_RESOUSE_MAP;
			break;

		case MainPanelFragment.PANEL_TYPE_RESOLUTION:
			supportedList = mScanSettingDataHolder.getResolutionLabelList();
			resMap = RESO_RESOUSE_MAP;
			break;

		case MainPanelFragment.PANEL_TYPE_SIDE:
			supportedList = mScanSettingDataHolder.getSideLabelList();
			resMap = SIDE_RESOUSE_MAP;
			break;

		default:
			return false;
		}

		ScanSettingData selectData = mScanSettingDataHolder.searchScanSettingData(
				supportedList,
				resMap.get(btnResId));

		return null != selectData;
	}
}
