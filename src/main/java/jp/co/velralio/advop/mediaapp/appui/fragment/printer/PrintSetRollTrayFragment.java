/*
 * Implements the roll-paper tray selection screen, where the user picks a paper source (auto,
 * manual bypass or a roll tray) and a cut size for the current print job. The constructor reads
 * the tray-related setting items from the application's current print setting list.
 * onActivityCreated indexes the enabled tray options by tray. Each onResume takes a fresh tray
 * snapshot through setTrayParam and rebuilds the auto row, the tray rows, the drying guide and the
 * cut-size list in that order. Clicks go through onClick to clickTrayList, setSelectedTray and
 * setSelectedCutSize, which write the choice back into the setting items before updateCutSize
 * redraws the cut-size list. Tray events arrive only while resumed, because the listener is
 * registered in onResume and removed in onPause, and they re-run setTrayParam.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.ConfigurationDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.PrinterTrayPriority;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintSetManualTrayDialog;
import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.TrayPriority;
import jp.co.velralio.advop.mediaapp.common.printer.TraySelectRorR;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PaperWordTable;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingUiList;
import jp.co.velralio.advop.mediaapp.common.printer.ui.RollPaperCutSizeTable;
import jp.co.velralio.advop.mediaapp.common.printer.ui.TrayResource;

/**
 * A single View.OnClickListener, this fragment itself, serves the auto tray row, every tray row
 * and every cut-size row; onClick tells them apart by view id and reads the tray or size from the
 * view tag.
 */
public class PrintSetRollTrayFragment extends BaseSettingFragment
		implements View.OnClickListener {

	/**
	 * Log tag used by every Logger call in this class.
	 */
	private static final String CNAME = PrintSetRollTrayFragment.class
			.getSimpleName();
	private static final int ZERO_DECIMAL_DIGITS = 0;
	/**
	 * Created anew in each onCreateView; registered with the app manager facade in onResume and
	 * unregistered in onPause.
	 */
	private AppManEventDispatcher mAppManEventListener;

	/**
	 * Used here only to drop queued callbacks in onDestroyView.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Taken from the activity's current screen in onAttach; used for back navigation and back-key
	 * registration.
	 */
	private PrintScreen mScreen;
	private MainActivity mMainActivity;

	protected LayoutInflater mInflater;
	protected View mRootView;
	private View mAutoTrayView;
	private View mAutoTrayNoneView;
	private View mManualTrayView;
	private SetOperationManager mOpeManager;

	private MediaAppApplication mApplication;
	private ConfigurationDataHolder mConfigurationDataHolder;

	//設定データ
	private Map<PaperTray, PrintSettingData> mSettingDataTrayMap = new HashMap<PaperTray, PrintSettingData>();
	/**
	 * Snapshot of live tray state, emptied and refilled by setTrayParam on each resume and tray
	 * event; a ConcurrentHashMap rejects null keys and values, so a snapshot holding either would
	 * make putAll throw.
	 */
	protected Map<PaperTray, PrintTrayInfo> mPrintTrayInfoMap = new ConcurrentHashMap<PaperTray, PrintTrayInfo>();

	// tray view map
	private Map<PaperTray, View> mTrayViewMap = new HashMap<PaperTray, View>();
	// cut size map
	private Map<PaperSize, View> mCutSizeViewMap = new HashMap<PaperSize, View>();

	//設定項目
	private PrintSettingInfo mSettingTray;
	/**
	 * These setting items are fetched once in the constructor and stay null if the current print
	 * setting list was null at that point.
	 */
	private PrintSettingInfo mSettingTrayRorR;
	private PrintSettingInfo mSettingRegularSize;
	private PrintSettingInfo mSettingRandVer;
	private PrintSettingInfo mSettingRandHor;
	private PrintSettingInfo mSettingPaperKind;
	private PrintSettingInfo mSettingCutSize;
	//選択状態データ
	protected PrintSettingData mSelectedTray;
	/**
	 * The chosen cut-size option; clearCutSize sets it to null, and setSelectedCutSize leaves it
	 * unchanged when no enabled option matches.
	 */
	private PrintSettingData mSelectedCutSize;
	/**
	 * Non-null only between showManualTraySettingDialog and that dialog's dismissal;
	 * onPaperChanged and dismissPrintSetManualTrayDialog check it before use.
	 */
	Dialog mPrintSetManualTrayDialog;

	/**
	 * Fetches the setting items and seeds the selected tray and cut size from their current
	 * values; the cut-size item is marked valid before its current value is read.
	 */
	public PrintSetRollTrayFragment() {
		mApplication = MediaAppApplication.getIns();
		mConfigurationDataHolder = mApplication.getPrintFacade()
				.getConfigration();

		PrintSettingUiList uiList = mApplication.getPrinter()
				.getCurrentPrintSettingUiList();
		if (null == uiList) {
			Logger.e(CNAME, "currentPrintSettingUiList is null.");
		} else {
			//設定台帳より設定項目取得
			mSettingTray = uiList
					.getPrintSettingInfo(PrintSettingID.SETTING_TRAY);
			mSettingTrayRorR = uiList
					.getPrintSettingInfo(PrintSettingID.SETTING_TRAY_SELECT_R_OR_R);
			mSettingRegularSize = uiList
					.getPrintSettingInfo(PrintSettingID.SETTING_TRAYREGULARSIZE);
			mSettingRandVer = uiList
					.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_VER);
			mSettingRandHor = uiList
					.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR);
			mSettingPaperKind = uiList
					.getPrintSettingInfo(PrintSettingID.SETTING_TRAYKIND);
			mSettingCutSize = uiList
					.getPrintSettingInfo(PrintSettingID.SETTING_CUTSIZE);

			//現在設定値を取得
			mSettingCutSize.setValid(true);
			mSelectedTray = mSettingTray.getCurrentValue();
			mSelectedCutSize = mSettingCutSize.getCurrentValue();
			// The tray's current value must be non-null here, because its attribute is read for
			// the log line.
			Logger.i(CNAME, "defaultTray: " + mSelectedTray.getPrintAttribute());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		Logger.i(CNAME, "onAttach");
		super.onAttach(activity);
		// This cast runs outside the try, so an activity that is not a MainActivity fails here
		// with a plain ClassCastException before the SetOperationManager check.
		mMainActivity = (MainActivity) activity;
		mScreen = (PrintScreen) mMainActivity.getCurScreen();
		// If the activity doesn't implement the interface, throw exception
		try {
			// A failed cast is rethrown with a message that names the activity and the interface
			// it lacks.
			mOpeManager = (SetOperationManager) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity
					+ " must implement SetOperationManager");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A new dispatcher per view creation, so onResume always registers the instance belonging
		// to the current view.
		mAppManEventListener = new AppManEventDispatcher();
		Logger.i(CNAME, "onCreateView");

		mInflater = inflater;
		// Inflated with attachToRoot false; the fragment framework adds the returned view to the
		// container itself.
		mRootView = inflater.inflate(R.layout.frg_printset_tray_roll,
				container, false);
		RelativeLayout btnBack = (RelativeLayout) mRootView
				.findViewById(R.id.btn_back);

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mScreen.backScreen();
			}
		});

		// Hands the back button to the screen so it can drive it as the back key.
		mScreen.registBackkey(btnBack);
		

		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		Logger.i(CNAME, "onActivityCreated");
		super.onActivityCreated(bundle);
		// A retained instance keeps its fields across configuration changes, so the map below is
		// cleared before it is refilled to avoid stale entries.
		setRetainInstance(true);
		mSettingDataTrayMap.clear();
		List<PrintSettingData> settings = mSettingTray.getValues();
		for (PrintSettingData data : settings) {
			// Only enabled tray options are indexed, so a disabled tray has no entry:
			// setSelectedTray then ignores it and createTrayView leaves its row disabled.
			if (data.getIsEnable()) {
				// The option's attribute is cast to PaperTray, so every option of the tray setting
				// must carry a PaperTray attribute.
				mSettingDataTrayMap.put((PaperTray) data.getPrintAttribute(),
						data);
				Logger.i(CNAME, "mPrintSettingData add: " + data.getPrintAttribute());
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.i(CNAME, "onResume");
		// Listens for tray and paper events only while the fragment is resumed; the matching
		// unregister call is in onPause.
		MediaAppApplication.getIns().getAppManFacade()
				.registAppManEvetListener(mAppManEventListener);

		setTitleText();

		// Reloads the selection from the setting item, because another screen may have changed it
		// while this fragment was paused.
		mSelectedTray = mSettingTray.getCurrentValue();

		// Builds all views from a fresh tray snapshot; this has to run after the tray index above
		// has been filled.
		setTrayParam();
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.i(CNAME, "onPause");
		MediaAppApplication.getIns().getAppManFacade()
				.unregistAppManEvetListener(mAppManEventListener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.i(CNAME, "onDestroyView");
		// Drops anything still queued on this handler so it cannot touch the view after it is
		// gone.
		mHandler.removeCallbacksAndMessages(null);
	}

	protected void setTitleText() {
		TextView titleTextView = (TextView) mRootView
				.findViewById(R.id.txt_title);
		titleTextView.setText(R.string.txid_media_prn_setting_rollpaper);
	}

	/**
	 * Builds the views in a fixed order: updateCutSize runs last because it falls back on
	 * mTrayViewMap, which initNormalTraysView fills.
	 */
	protected void initView(View rootView, Collection<PrintTrayInfo> trayDataList) {
		Logger.d(CNAME, "initView");
		boolean autoEnable = false;
		boolean autoConfliction = false;

		// With no AUTO entry, both flags stay false and the "no auto tray" placeholder is shown
		// instead of the auto row.
		if (mSettingDataTrayMap.containsKey(PaperTray.AUTO)) {
			PrintSettingData singlePrintData = mSettingDataTrayMap
					.get(PaperTray.AUTO);
			autoEnable = singlePrintData.getIsEnable();
			autoConfliction = singlePrintData.getIsEnableConfliction();
		}
		initAutoTrayView(rootView, autoEnable, autoConfliction);
		initNormalTraysView(mInflater, rootView, trayDataList);
		initForbiddenGuideView();
		updateCutSize(mInflater, rootView, trayDataList);

	}

	/**
	 * Returns false only for an available tray whose remaining-paper icon resolves and whose size
	 * has a label; for example, an available tray with a known remain icon but an unlabelled size
	 * still counts as an error, and a null tray does too.
	 */
	private boolean isTrayError(PrintTrayInfo trayData) {
		boolean result = true;
		if (null == trayData) {
			Logger.e(CNAME, "isTrayError:" + true + " trayData=null");
		} else {
			// ステータスによりエラーアイコンを表示
			boolean avail = trayData.getAvailable();
			if (!avail) {
				// Tray状態がエラーの場合
				Logger.d(CNAME, "createTrayView failed. show spanner. status:"
						+ "ERROR");
			} else {
				int remainRes = TrayResource.getPaperRemainResId(trayData);
				if (-1 == remainRes) {
					Logger.w(CNAME, "isTrayError:" + true
							+ " invalid remain.");
				} else {
					PaperSize size = trayData.getSize();
					int paperSizeRes = PaperWordTable
							.getPaperSizeRidSettingView(size);
					if (paperSizeRes != -1) {
						result = false;
					}
				}
			}
		}
		return result;
	}

	private void initAutoTrayView(View rootView, boolean enable,
			boolean isConfliction) {
		// Both auto views are looked up again on every rebuild; exactly one of them ends up
		// visible.
		mAutoTrayView = rootView.findViewById(R.id.frg_tray_auto);
		mAutoTrayNoneView = rootView.findViewById(R.id.frg_tray_auto_none);
		mAutoTrayView.setOnClickListener(this);

		if (enable) {
			mAutoTrayNoneView.setVisibility(View.GONE);
			mAutoTrayView.setVisibility(View.VISIBLE);
		} else {
			Logger.i(CNAME, "initAutoTrayView: auto tray unsupported");
			mAutoTrayView.setVisibility(View.GONE);
			mAutoTrayNoneView.setVisibility(View.VISIBLE);
		}

		boolean autoTrayAvailable = false;
		// Auto feed is offered when at least one non-manual tray is not switch-forbidden; for
		// example, TRAY1 forbidden and TRAY2 not forbidden gives true.
		for (PrintTrayInfo trays : mPrintTrayInfoMap.values()) {
			if (trays.getTray() != PaperTray.MANUAL
					&& trays.getSwitchForbidden() == false) {
				autoTrayAvailable = true;
			}
		}
		//自動給紙トレイ項目の活性／非活性"キー状態"の設定
		if (autoTrayAvailable == true && isConfliction == true) {
			// do nothing
		} else {
			// The auto key is disabled unless some roll tray is usable and the AUTO option reports
			// no conflict, including when AUTO has no entry at all.
			KeyAvailability.setKeyAvailability(mAutoTrayView, false);
		}

		//自動給紙項目のselect状態の設定
		if (mSelectedTray.getPrintAttribute() == PaperTray.AUTO) {
			// Only sets the selected state and never clears it; setSelectedTray clears it when
			// another tray is chosen.
			mAutoTrayView.setSelected(true);
		}

	}

	private void initNormalTraysView(LayoutInflater inflater, View rootView,
			Collection<PrintTrayInfo> trayDataList) {

		//ロールトレイ設定画面のトレイリスト部分
		View trayListView = mRootView.findViewById(R.id.frg_tray_list);
		// Tray rows are built under the frg_tray_list view, which must be a LinearLayout.
		LinearLayout trayListLayout = (LinearLayout) trayListView;

		// clear current data
		mTrayViewMap.clear();
		// Called on every setTrayParam, so both the view map and the old rows are dropped before
		// rebuilding.
		trayListLayout.removeAllViews();

		// create view by list
		for (PrintTrayInfo trayData : mPrintTrayInfoMap.values()) {
			PaperTray tray = trayData.getTray();

			// ignore auto.
			if (tray == PaperTray.AUTO) {
				// AUTO has its own fixed row and gets no list entry.
				continue;
			}

			View item = createTrayView(inflater, trayListView, trayData);
			if (mSelectedTray.getPrintAttribute().equals(trayData.getTray())) {
				// tray selected
				item.setSelected(true);
			}

			// Rows are only collected here; the loop below adds them to the layout.
			mTrayViewMap.put(trayData.getTray(), item);
		}

		// Display order follows the roll tray priority list rather than map order; a tray missing
		// from that list still gets a map entry but is not shown.
		for (PaperTray tray : TrayResource.getRollTrayPriority()) {
			if (mTrayViewMap.containsKey(tray)) {
				trayListLayout.addView(mTrayViewMap.get(tray));
			}
		}
	}

	/**
	 * Inflates one tray row and fills in its icon, paper description, remain and state icons and
	 * drying mark, then decides whether the row can be pressed; the tray itself is stored as the
	 * row's tag for onClick.
	 */
	private View createTrayView(LayoutInflater inflater, View parent,
			PrintTrayInfo trayData) {
		View trayView = inflater.inflate(R.layout.rolltray_list,
				(ViewGroup) parent, false);
		View background = trayView.findViewById(R.id.traylist_item);
		ImageView iconPict = (ImageView) trayView
				.findViewById(R.id.traylist_icon_figure);
		ImageView iconState = (ImageView) trayView
				.findViewById(R.id.traylist_icon_state_roll);
		ImageView iconRemain = (ImageView) trayView
				.findViewById(R.id.traylist_icon_remain_roll);

		ImageView iconSwForbidden = (ImageView) trayView
				.findViewById(R.id.traylist_icon_secure);

		TextView textPaperSize = (TextView) trayView
				.findViewById(R.id.traylist_text);
		TextView text2row1 = (TextView) trayView
				.findViewById(R.id.traylist_size1);
		TextView text2row2 = (TextView) trayView
				.findViewById(R.id.traylist_size2);
		ImageView iconOrient = (ImageView) trayView
				.findViewById(R.id.traylist_bypasstray_orient);
		ImageView iconBypassTray = (ImageView) trayView
				.findViewById(R.id.traylist_bypasstray_remain);

		// トレイタイトルアイコン
		boolean isShowSpanner = false;
		boolean isPaperSizeUnKnown = false;
		// A result of -1 means no icon for this tray, and the layout's default image is kept.
		int trayIconRes = TrayResource.getRollTrayIconResId(trayData.getTray());
		if (trayIconRes != -1) {

			iconPict.setImageResource(trayIconRes);
		}

		// ステータスによりエラーアイコンを表示
		boolean avail = trayData.getAvailable();
		// An unavailable tray gets the spanner icon below and is disabled at the end.
		if (avail == false) {
			// Tray状態がエラーの場合
			Logger.d(CNAME, "createTrayView failed. show spanner. status:"
					+ "ERROR");
			isShowSpanner = true;
		}
		//トレイ基本情報（用紙サイズ等）表示
		PaperSize.Orientation orient = null;

		// The manual tray's text depends on its configured priority, and its size and kind come
		// from the MANUAL snapshot entry.
		TrayPriority manualPriority = getManualTrayPriority();
		PrintTrayInfo manualTray = mPrintTrayInfoMap.get(PaperTray.MANUAL);
		if (trayData.getTray() == PaperTray.MANUAL) {
			PrintSettingData curRegular = mSettingRegularSize.getCurrentValue();
			PrintSettingData curKind = mSettingPaperKind.getCurrentValue();
			// COMMAND, FREE_MODE and CUSTOM_FREE_MODE each show two fixed message lines, while
			// PANEL and MEDIA_FREE_MODE describe the paper actually loaded.
			switch (manualPriority) {
			case COMMAND:
				// "コマンド指示サイズを使用します"
				text2row1.setText(R.string.txid_media_prn_tray_prioprity_command_1);
				text2row2.setText(R.string.txid_media_prn_tray_prioprity_command_2);
				text2row1.setVisibility(View.VISIBLE);
				text2row2.setVisibility(View.VISIBLE);
				break;
			case FREE_MODE:
				// "フリーモードで待機します"
				text2row1
						.setText(R.string.txid_media_prn_tray_prioprity_free_mode_1);
				text2row2
						.setText(R.string.txid_media_prn_tray_prioprity_free_mode_2);
				text2row1.setVisibility(View.VISIBLE);
				text2row2.setVisibility(View.VISIBLE);
				break;
			case CUSTOM_FREE_MODE:
				// "カスタムフリーモードで待機します"
				text2row1
						.setText(R.string.txid_media_prn_tray_prioprity_custom_free_mode_1);
				text2row2
						.setText(R.string.txid_media_prn_tray_prioprity_custom_free_mode_2);
				text2row1.setVisibility(View.VISIBLE);
				text2row2.setVisibility(View.VISIBLE);
				break;
			case PANEL:
			case MEDIA_FREE_MODE:
				// Either custom size shows the fixed "custom" label instead of a size name.
				boolean isRegular = true;
				if (manualTray.getSize() == PaperSize.CUSTOM_SIZE
						|| manualTray.getSize() == PaperSize.CUSTOM_LANDSCAPE) {
					isRegular = false;
				}
				if (isRegular) {
					// Size and kind details appear only when both the regular-size and paper-kind
					// settings are enabled and free of conflicts; otherwise the generic bypass
					// tray label is shown without an orientation icon.
					if (curRegular.getIsEnable()
							&& curRegular.getIsEnableConfliction()
							&& curKind.getIsEnable()
							&& curKind.getIsEnableConfliction()) {
						PaperSize size = manualTray.getSize();
						PaperKind kind = manualTray.getKind();
						int txtResId = PaperWordTable
								.getPaperSizeRidTrayDetails(size);
						// Whether the loaded kind belongs to the kind setting's alternate-name set
						// picks which label the word table returns.
						boolean isPaperListed = PaperKind
								.createPaperTypeAnotherNameSet(mSettingPaperKind)
								.contains(kind);
						int kindResId = PaperWordTable.getPaperKindRidPaperInfo(
								kind, isPaperListed);
						// A kind without a label, or NORMAL_RECYCLE, gives the single-line size
						// layout; any other kind gives two lines, size over kind.
						if (kindResId == -1 || kind == PaperKind.NORMAL_RECYCLE) {
							if (txtResId != -1) {
								textPaperSize.setText(txtResId);
								textPaperSize.setVisibility(View.VISIBLE);
								orient = size.getOrientation();
							} else {
								Logger.d(CNAME,
										"updateManualTrayInfo failed. invalid paperSize.");
								textPaperSize.setVisibility(View.GONE);
							}
							text2row1.setVisibility(View.GONE);
							text2row2.setVisibility(View.GONE);
						} else {
							if (txtResId != -1) {
								text2row1.setText(txtResId);
								orient = size.getOrientation();
								textPaperSize.setVisibility(View.GONE);
								text2row1.setVisibility(View.VISIBLE);
								text2row2.setVisibility(View.VISIBLE);
							} else {
								Logger.d(CNAME,
										"updateManualTrayInfo failed. invalid paperSize.");
								textPaperSize.setVisibility(View.GONE);
								text2row1.setVisibility(View.GONE);
								text2row2.setVisibility(View.GONE);
							}
							// The kind text is written even when the size lookup failed, but in
							// that case both lines are already hidden.
							text2row2.setText(kindResId);

						}
					} else {
						textPaperSize.setVisibility(View.VISIBLE);
						textPaperSize
								.setText(R.string.txid_media_prn_tray_manual_bypass); // "手差しトレイ"
						orient = null;
						text2row1.setVisibility(View.GONE);
						text2row2.setVisibility(View.GONE);
					}

				} else {
					// "カスタム"
					textPaperSize
							.setText(R.string.txid_media_prn_tray_details_custom);
					textPaperSize.setVisibility(View.VISIBLE);
					text2row1.setVisibility(View.GONE);
					text2row2.setVisibility(View.GONE);
				}
				break;
			// getManualTrayPriority turns null into PANEL, so only an enum constant not handled
			// above can reach this throw.
			default:
				// NG
				throw new java.lang.AssertionError(
						"Unknown TrayPriority: " + manualPriority);
			}
			if (trayData.getTray() == PaperTray.MANUAL) {
				// The orientation is set only when a size label was resolved; if the orientation
				// has no icon resource, the icon keeps the layout's default visibility.
				if (orient == null) {
					iconOrient.setVisibility(View.GONE);
				} else {
					int orientResId = TrayResource
							.getRollPaperOrientationResId(orient);
					if (orientResId != -1) {
						iconOrient.setImageDrawable(ImageResource
								.getImageDrawable(iconOrient, getResources(),
										orientResId));
						iconOrient.setVisibility(View.VISIBLE);
					}
				}
			}
		} else {
			// Roll trays use the same one-line or two-line rule, but an unknown size blanks the
			// label and marks the row unknown, which disables it below.
			PaperSize size = trayData.getSize();
			PaperKind kind = trayData.getKind();
			int paperSizeRes = PaperWordTable.getPaperSizeRidSettingView(size);
			boolean isPaperListed = PaperKind.createPaperTypeAnotherNameSet(
					mSettingPaperKind).contains(kind);
			int paperKindRes = PaperWordTable.getPaperKindRidPaperInfo(kind,
					isPaperListed);
			if (paperKindRes == -1 || kind == PaperKind.NORMAL_RECYCLE) {
				if (paperSizeRes != -1) {
					textPaperSize.setText(paperSizeRes);
				} else {
					Logger.d(CNAME, "createTrayView failed. invalid paperSize.");
					textPaperSize.setText("");
					isPaperSizeUnKnown = true;
				}
				textPaperSize.setVisibility(View.VISIBLE);
				text2row1.setVisibility(View.GONE);
				text2row2.setVisibility(View.GONE);
			} else {
				if (paperSizeRes != -1) {
					text2row1.setText(paperSizeRes);
				} else {
					Logger.d(CNAME, "createTrayView failed. invalid paperSize.");
					text2row1.setText("");
					isPaperSizeUnKnown = true;
				}
				// A custom kind name reported by the tray takes precedence over the kind label
				// from the word table.
				if (trayData.getCustomKind() == null) {
					text2row2.setText(paperKindRes);
				} else {
					text2row2.setText(trayData.getCustomKind());
				}
				textPaperSize.setVisibility(View.GONE);
				text2row1.setVisibility(View.VISIBLE);
				text2row2.setVisibility(View.VISIBLE);
			}
		}

		// ロールペーパー残量
		int stateRes = TrayResource.getRollPaperIconResId(trayData);
		// If either roll icon is missing, the row is treated like an unknown size and disabled.
		int remainResId = TrayResource.getRollPaperBigRemainResId(trayData);

		if (remainResId == -1 || stateRes == -1) {
			Logger.d(CNAME, "createTrayView failed. invalid remain.");
			isPaperSizeUnKnown = true;
		}

		if (isShowSpanner) {
			// アイコンエラー表示
			Drawable drawable = ImageResource.getImageDrawable(iconState,
					getResources(), R.raw.icon_tray_spaneer);
			// The spanner replaces the state icon, and the remain icon is left unchanged.
			iconState.setImageDrawable(drawable);
		} else {
			// The manual tray shows its own bypass remain icon and hides both roll icons.
			if (trayData.getTray().equals(PaperTray.MANUAL)) {
				remainResId = TrayResource
						.getPaperRemainResId(mPrintTrayInfoMap
								.get(PaperTray.MANUAL));
				if (remainResId != -1) {
					iconBypassTray.setImageDrawable(ImageResource
							.getImageDrawable(iconState, getResources(),
									remainResId));
				}
				iconBypassTray.setVisibility(View.VISIBLE);
				iconRemain.setVisibility(View.GONE);
				iconState.setVisibility(View.GONE);
			} else {
				// Both roll icons are set together, or neither is.
				if (remainResId != -1 && stateRes != -1) {
					// 残量
					iconState.setImageDrawable(ImageResource.getImageDrawable(
							iconState, getResources(), stateRes));

					iconRemain.setImageDrawable(ImageResource.getImageDrawable(
							iconState, getResources(), remainResId));
				}
			}
		}

		// 乾燥状態
		if (trayData.getSwitchForbidden()) {
			// Marks a tray whose drying switch is on; initForbiddenGuideView shows the matching
			// guide text.
			iconSwForbidden.setVisibility(View.VISIBLE);
		} else {
			iconSwForbidden.setVisibility(View.GONE);
		}

		// 選択状態の適用
		background.setSelected(mSelectedTray.getPrintAttribute().equals(
				trayData.getTray()));

		// 選択状態外の適用

		boolean enable = false;
		// A row is enabled only if its tray has an enabled, conflict-free setting entry, no error
		// spanner and a known size and remain; for example, an enabled entry on an unavailable
		// tray gives false.
		PaperTray tray = trayData.getTray();
		if (mSettingDataTrayMap.containsKey(tray)) {
			PrintSettingData traySettingData = mSettingDataTrayMap.get(tray);

			if (traySettingData.getIsEnable()
					&& traySettingData.getIsEnableConfliction()) {
				enable = true;
			} else {
				enable = false;
			}
		}

		if (enable && !isShowSpanner && !isPaperSizeUnKnown) {
			enable = true;
		} else {
			enable = false;
		}
		Logger.d(CNAME, "enable:" + enable);
		KeyAvailability.setKeyAvailability(trayView, enable);

		// onClick reads this tag back to learn which tray was pressed.
		trayView.setTag(trayData.getTray());
		trayView.setOnClickListener(this);

		return trayView;
	}

	/**
	 * Returns isTrayError for the first snapshot entry whose tray is targetTray, and false when no
	 * entry matches.
	 */
	protected boolean isOtherEnableReason(PaperTray targetTray) {

		boolean isShowSpanner = false;

		for (PrintTrayInfo trayData : mPrintTrayInfoMap.values()) {
			PaperTray tray = trayData.getTray();

			if (tray == targetTray) {
				isShowSpanner = isTrayError(trayData);
				break;
			}
		}

		Logger.d(CNAME, "isOtherEnableReason. spanner:" + isShowSpanner);
		return isShowSpanner;
	}

	/**
	 * The guide is shown when at least one tray in the snapshot has its drying switch on.
	 */
	private void initForbiddenGuideView() {
		boolean showDpxForbidden = false;
		// 乾燥状態のスイッチとオートセレクトにより2種類の文言と表示の切替
		for (PrintTrayInfo trayData : mPrintTrayInfoMap.values()) {
			// Trayごとの乾燥状態を取得
			if (trayData.getSwitchForbidden()) {
				// 乾燥状態ON
				showDpxForbidden = true;
			}
		}

		updateForbiddenGuideView(showDpxForbidden);
	}

	private void updateForbiddenGuideView(boolean switchForbidden) {
		View swForbiddenIcon = mRootView
				.findViewById(R.id.frg_tray_iconinfosecure);
		View swForbiddenTxt = mRootView
				.findViewById(R.id.frg_tray_iconinfo_autoselect);

		if (switchForbidden) {
			// 乾燥状態ON
			swForbiddenIcon.setVisibility(View.VISIBLE);
			swForbiddenTxt.setVisibility(View.VISIBLE);
		} else {
			// 乾燥状態OFF
			swForbiddenIcon.setVisibility(View.GONE);
			swForbiddenTxt.setVisibility(View.GONE);
		}
	}

	/**
	 * Recomputes every row's key state after a selection change, using isTrayError instead of
	 * rebuilding rows; trays without a row, such as AUTO, are skipped.
	 */
	protected void updateKeyAbailability() {
		boolean enable = false;
		//トレイ数だけループ
		for (PrintTrayInfo trayData : mPrintTrayInfoMap.values()) {

			PaperTray tray = trayData.getTray();

			PrintSettingData traySettingData = mSettingDataTrayMap.get(tray);
			// Reset on each pass so one tray's result cannot carry over to the next.
			enable = false;
			if (traySettingData != null) {
				if (traySettingData.getIsEnable()
						&& traySettingData.getIsEnableConfliction()) {
					enable = true;
				} else {
					enable = false;
				}
			}
			if (enable && !isTrayError(trayData)) {
				enable = true;
			} else {
				enable = false;
			}

			// The tray name is used only in the log line.
			String trayName = "";
			if (tray != null) {
				trayName = tray.getValue();
			}

			View trayView = mTrayViewMap.get(tray);
			if (trayView != null) {
				KeyAvailability.setKeyAvailability(trayView, enable);
				Logger.d(CNAME, "updateKeyAbailability. tray:" + trayName
						+ ":" + enable);
			}
		}

	}

	protected final void setManualTrayViewEnable(boolean enable) {
		Logger.d(CNAME, "setManualTrayViewEnable: " + enable);
	}

	/**
	 * Keeps the dialog in a field so paper events can refresh it; the dismiss listener clears the
	 * field again so later calls see null.
	 */
	protected final void showManualTraySettingDialog(
			PrintSetManualTrayDialog.OnClickListener dialogClickListener,
			DialogInterface.OnShowListener dialogShowListener) {

		Dialog dialog = new PrintSetManualTrayDialog(mMainActivity,
				R.layout.dialog_printset_bypass_cmn, dialogClickListener);
		mPrintSetManualTrayDialog = dialog;
		dialog.setOnShowListener(dialogShowListener);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				mPrintSetManualTrayDialog = null;
			}
		});
		dialog.show();

	}

	/**
	 * Calls reset() on the open dialog if there is one and does nothing otherwise.
	 */
	public final void dismissPrintSetManualTrayDialog() {
		if (mPrintSetManualTrayDialog != null) {
			((PrintSetManualTrayDialog) mPrintSetManualTrayDialog).reset();
		}
	}

	/**
	 * Selecting a tray that has no enabled setting entry does nothing at all; otherwise the choice
	 * is written into the tray setting before any dependent settings or views are updated.
	 */
	protected final void setSelectedTray(PaperTray tray) {
		Logger.i(CNAME, "setSelectedTray: " + tray);

		PrintSettingData settingData = mSettingDataTrayMap.get(tray);

		if (settingData != null) {
			mSelectedTray = settingData;
			mSettingTray.setCurrentValue(mSelectedTray);
			// Under PANEL priority, picking the manual tray copies the loaded paper into the
			// dependent settings: regular or random choice, custom dimensions, regular size and
			// paper kind.
			if (mSelectedTray.getPrintAttribute() == PaperTray.MANUAL) {
				TrayPriority manualPriority = getManualTrayPriority();
				if (manualPriority == TrayPriority.PANEL) {
					PrintTrayInfo manualTray = mPrintTrayInfoMap
							.get(PaperTray.MANUAL);

					TraySelectRorR ror = null;

					// Either custom size maps to RANDOM; for example, a loaded CUSTOM_LANDSCAPE
					// selects the RANDOM option, and any named size selects REGULAR.
					if (manualTray.getSize() == PaperSize.CUSTOM_SIZE
							|| manualTray.getSize() == PaperSize.CUSTOM_LANDSCAPE) {
						ror = TraySelectRorR.RANDOM;
					} else {
						ror = TraySelectRorR.REGULAR;
					}
					PrintSettingData select = null;
					PrintSettingData current = null;
					// Takes the first enabled option whose attribute matches; if none matches,
					// null is passed to setCurrentValue.
					for (PrintSettingData data : mSettingTrayRorR.getValues()) {
						if (!data.getIsEnable() || data.getPrintAttribute() != ror) {
							continue;
						}
						select = data;
						break;
					}
					mSettingTrayRorR.setCurrentValue(select);
					current = mSettingTrayRorR.getCurrentValue();
					if ((TraySelectRorR) current.getPrintAttribute() == TraySelectRorR.RANDOM) {
						PrintSettingData hor_value = mSettingRandHor
								.getCurrentValue();
						PrintSettingData ver_value = mSettingRandVer
								.getCurrentValue();
						// For random sizing, the manual tray's reported custom width and height
						// become the current random horizontal and vertical values.
						hor_value.setDoubleNumber(manualTray
								.getCustomHorizeon());
						ver_value.setDoubleNumber(manualTray.getCustomVertical());
						mSettingRandHor.setCurrentValue(hor_value);
						mSettingRandVer.setCurrentValue(ver_value);
					}
					select = null;
					// The same first-enabled-match search, keyed on the loaded paper size.
					for (PrintSettingData data : mSettingRegularSize.getValues()) {
						if (!data.getIsEnable() || data.getPrintAttribute() != manualTray.getSize()) {
							continue;
						}
						select = data;
						break;
					}
					mSettingRegularSize.setCurrentValue(select);
					select = null;
					// The same search again, keyed on the loaded paper kind.
					for (PrintSettingData data : mSettingPaperKind.getValues()) {
						if (!data.getIsEnable() || data.getPrintAttribute() != manualTray.getKind()) {
							continue;
						}
						select = data;
						break;
					}
					mSettingPaperKind.setCurrentValue(select);
				}
			}
			// The auto and manual fixed rows are updated only when their views exist.
			if (mAutoTrayView != null) {
				mAutoTrayView.setSelected(tray == PaperTray.AUTO);
			}

			if (mManualTrayView != null) {
				mManualTrayView.setSelected(tray == PaperTray.MANUAL);
			}

			// 選択されたTrayのselectをtrue
			for (Map.Entry<PaperTray, View> entry : mTrayViewMap.entrySet()) {
				// Each tray row is selected exactly when its key equals the chosen tray.
				entry.getValue().setSelected(entry.getKey() == tray);
			}
			// Conflicts are recomputed after all writes, so the enable flags that
			// updateKeyAbailability reads afterwards reflect the new choice.
			if (null == MediaAppApplication.getIns().getPrinter()
					.getCurrentPrintSettingUiList()) {
				Logger.e(CNAME, "currentPrintSettingUiList is null.");
			} else {
				MediaAppApplication.getIns().getPrinter()
						.getCurrentPrintSettingUiList().updateConfliction();
			}
		}
	}

	/**
	 * Records the chosen cut size and makes sure a roll tray is selected, because cut sizes only
	 * apply to roll paper; size must be non-null, since equals is called on it.
	 */
	protected void setSelectedCutSize(PaperSize size) {
		Logger.i(CNAME, "setSelectedCutSize:" + size);
		for (PrintSettingData data : mSettingCutSize.getValues()) {
			if (data.getIsEnable() && size.equals(data.getPrintAttribute())) {
				Logger.v(CNAME, "size:" + data.getPrintAttribute() + ", " + data.getIsEnable());
				mSelectedCutSize = data;
				break;
			}
		}
		mSettingCutSize.setCurrentValue(mSelectedCutSize);
		// From MANUAL or AUTO, selection moves to the highest-priority roll tray that has a row,
		// for example TRAY1 when it is listed first and present.
		if (mSelectedTray.getPrintAttribute() == PaperTray.MANUAL
				|| mSelectedTray.getPrintAttribute() == PaperTray.AUTO) {
			for (PaperTray tray : TrayResource.getRollTrayPriority()) {
				if (mTrayViewMap.containsKey(tray)) {
					setSelectedTray(tray);
					break;
				}
			}
		}
		// For a custom cut size, row 0 of the tray's custom-size table supplies the values, with
		// column 0 going to horizontal and column 1 to vertical; CUSTOM_LANDSCAPE uses row 1 the
		// same way.
		if (PaperSize.CUSTOM_SIZE == mSelectedCutSize.getPrintAttribute()) {
			PrintTrayInfo trayInfo = mPrintTrayInfoMap.get(mSelectedTray
					.getPrintAttribute());
			double customSize[][] = RollPaperCutSizeTable
					.getCutCustomSize(trayInfo.getSize());
			if (customSize != null) {
				mSettingRandVer.getCurrentValue().setDoubleNumber(
						customSize[0][1]);
				mSettingRandHor.getCurrentValue().setDoubleNumber(
						customSize[0][0]);
				Logger.i(CNAME, "update ver: " + customSize[0][1]);
				Logger.i(CNAME, "update hor: " + customSize[0][0]);
			}else {
				Logger.e(CNAME, "customsize is null!");
			}

		}else if (PaperSize.CUSTOM_LANDSCAPE == mSelectedCutSize.getPrintAttribute()) {
			PrintTrayInfo trayInfo = mPrintTrayInfoMap.get(mSelectedTray
					.getPrintAttribute());
			double customSize[][] = RollPaperCutSizeTable
					.getCutCustomSize(trayInfo.getSize());
			if (customSize != null) {
				mSettingRandVer.getCurrentValue().setDoubleNumber(
						customSize[1][1]);
				mSettingRandHor.getCurrentValue().setDoubleNumber(
						customSize[1][0]);
				Logger.i(CNAME, "update ver: " + customSize[1][1]);
				Logger.i(CNAME, "update hor: " + customSize[1][0]);
			}else{
				Logger.e(CNAME, "customsize is null!");
			}
		}
	}

	/**
	 * Read-only view of the enabled tray options, so callers cannot change the index.
	 */
	protected final Map<PaperTray, PrintSettingData> getTrayDataMap() {
		return Collections.unmodifiableMap(mSettingDataTrayMap);
	}

	/**
	 * Replaces the tray snapshot and rebuilds the views; it runs on resume and from tray events,
	 * which may arrive after the fragment has been detached.
	 */
	private void setTrayParam() {
		Map<PaperTray, PrintTrayInfo> map = MediaAppApplication.getIns()
				.getAppManFacade().getTrayInfo();

		mPrintTrayInfoMap.clear();
		mPrintTrayInfoMap.putAll(map);

		// An empty snapshot leaves the existing rows as they were instead of clearing the screen.
		if (mPrintTrayInfoMap.size() != 0) {

			// Skips the rebuild when the fragment is not attached, since building rows needs
			// resources and live views.
			if (isAdded()) {
				initView(mRootView, mPrintTrayInfoMap.values());
			} else {
				Logger.w(CNAME, "initView failed: fragment is not added");
			}
		}

	}

	/**
	 * Each recognised click plays the buzzer first and then acts on the tray or size stored in the
	 * view tag.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.traylist_item: {
			AppBuzzer.play();
			PaperTray tray = (PaperTray) view.getTag();
			clickTrayList(tray);
			break;
		}
		case R.id.frg_tray_auto: {
			AppBuzzer.play();
			// Choosing auto drops any cut size first, and the list is then rebuilt from the
			// fallback roll tray.
			clearCutSize();
			setSelectedTray(PaperTray.AUTO);
			updateKeyAbailability();
			updateCutSize(mInflater, mRootView, mPrintTrayInfoMap.values());
			break;
		}
		case R.id.cutsize_item: {
			AppBuzzer.play();
			PaperSize size = (PaperSize) view.getTag();
			setSelectedCutSize(size);
			updateCutSize(mInflater, mRootView, mPrintTrayInfoMap.values());
			break;
		}
		default: {
			Logger.e(CNAME, "Click Invalid Button: " + id);
			break;
		}
		}
		return;
	}

	/**
	 * The cut size is cleared on any tray change and on any tap of MANUAL or AUTO; re-tapping the
	 * current roll tray skips this, but the roll branch below still resets the selection to that
	 * tray's first cut size.
	 */
	protected void clickTrayList(PaperTray tray) {
		if (tray == PaperTray.MANUAL || tray == PaperTray.AUTO
				|| tray != mSelectedTray.getPrintAttribute()) {
			Logger.i(CNAME, "clear cutsize");
			clearCutSize();
		}
		if (tray == PaperTray.MANUAL) {
			TrayPriority manualPriority = getManualTrayPriority();
			// Under PANEL priority the manual tray is selected at once; any other priority asks
			// through a dialog and selects only on OK.
			if (manualPriority == TrayPriority.PANEL
					|| manualPriority == null) {
				setSelectedTray(PaperTray.MANUAL);
				updateCutSize(mInflater, mRootView, mPrintTrayInfoMap.values());
				return;
			}

			// Touch input stays suppressed from the tap until the dialog reports it is shown, so
			// the screen underneath cannot take a second tap in between.
			touchSuppress(true);
			showManualTraySettingDialog(new PrintSetManualTrayDialog.OnClickListener() {

				@Override
				public void onOkClick() {
					setSelectedTray(PaperTray.MANUAL);
					updateKeyAbailability();
				}

				@Override
				public void onCancelClick() {
					// do nothing
				}
			}, new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface dialog) {
					Logger.d(CNAME, "onShow");
					touchSuppress(false);
				}
			});
		} else {
			setSelectedTray(tray);
			updateKeyAbailability();
			mRootView.invalidate();
			if (tray != PaperTray.MANUAL) {
				// The first entry in the tray's cut-size list becomes the default; for example, a
				// list of [A, B] for the loaded size selects A.
				PrintTrayInfo trayInfo = mPrintTrayInfoMap.get(mSelectedTray
						.getPrintAttribute());
				List<PaperSize> cutSizeList = RollPaperCutSizeTable
						.getCutSize(trayInfo.getSize());
				if (cutSizeList != null) {
					setSelectedCutSize(cutSizeList.get(0));
				} else {
					Logger.e(CNAME, "cut size not define!");
				}

			}
		}
		// Redraws the cut-size list; the PANEL manual path has already redrawn and returned, while
		// the dialog path reaches this line straight away with the cut size cleared.
		updateCutSize(mInflater, mRootView, mPrintTrayInfoMap.values());
	}

	/**
	 * Rebuilds the cut-size list for the selected roll tray and shows the speech balloon for TRAY1
	 * or TRAY2; when nothing is selected, or the manual tray is, the first roll tray in priority
	 * order is used.
	 */
	protected void updateCutSize(LayoutInflater inflater, View rootView,
			Collection<PrintTrayInfo> trayDataList) {

		ImageView baloon1 = (ImageView) mRootView
				.findViewById(R.id.frg_tray_fukidashi_1);
		ImageView baloon2 = (ImageView) mRootView
				.findViewById(R.id.frg_tray_fukidashi_2);
		// Both balloons are hidden first, so they stay hidden when the list cannot be built.
		baloon1.setVisibility(View.GONE);
		baloon2.setVisibility(View.GONE);
		PrintTrayInfo trayInfo = mPrintTrayInfoMap.get(mSelectedTray
				.getPrintAttribute());
		if (trayInfo == null
				|| PaperTray.MANUAL.equals(trayInfo.getTray())) {
			for (PaperTray tray : TrayResource.getRollTrayPriority()) {
				if (mTrayViewMap.containsKey(tray)) {
					trayInfo = mPrintTrayInfoMap.get(tray);
					break;
				}
			}
		}

		if (trayInfo == null) {
			Logger.i(CNAME, "trayInfo is null");
		} else {
			List<PaperSize> cutSizeList = RollPaperCutSizeTable
					.getCutSize(trayInfo.getSize());
			// A size with no cut-size table entry leaves the previous list rows in place.
			if (cutSizeList == null) {
				Logger.i(CNAME, "cutSizeList is null");
			} else {
				LinearLayout trayListLayout = (LinearLayout) mRootView
						.findViewById(R.id.frg_cutsize_list);
				mCutSizeViewMap.clear();
				trayListLayout.removeAllViews();

				View trayListView = mRootView.findViewById(R.id.frg_tray_list);

				for (PaperSize size : cutSizeList) {
					View trayView = createCutSizeView(inflater, trayListView,
							size);
					mCutSizeViewMap.put(size, trayView);
					trayListLayout.addView(trayView);

					// A row is marked selected only if a current cut size exists and equals that
					// row's size.
					PrintSettingData data = mSettingCutSize.getCurrentValue();
					if (data != null && size.equals(mSettingCutSize.getCurrentValue().getPrintAttribute())) {
						trayView.setSelected(true);
					}
				}
				// A single real entry is padded with a disabled placeholder row.
				if (1 == cutSizeList.size()) {
					View trayView = createDummyCutSizeView(inflater,
							trayListView);
					trayListLayout.addView(trayView);
				}
				if (trayInfo.getTray().equals(PaperTray.TRAY1)) {
					baloon1.setVisibility(View.VISIBLE);
					baloon2.setVisibility(View.GONE);
				} else if (trayInfo.getTray().equals(PaperTray.TRAY2)) {
					baloon1.setVisibility(View.GONE);
					baloon2.setVisibility(View.VISIBLE);
				}else {
					baloon1.setVisibility(View.GONE);
					baloon2.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Inflates one cut-size row with its label and orientation icon; the row is always pressable
	 * and carries its size as the tag.
	 */
	private View createCutSizeView(LayoutInflater inflater, View parent,
			PaperSize size) {
		View trayView = inflater.inflate(R.layout.cutsize_list,
				(ViewGroup) parent, false);
		TextView sizeText = (TextView) trayView.findViewById(R.id.traylist_text);
		ImageView orientImage = (ImageView) trayView.findViewById(R.id.traylist_icon_orient);
		
		int paperSizeRes = PaperWordTable.getPaperSizeRidSettingView(size);
		if (paperSizeRes != -1) {
			sizeText.setText(paperSizeRes);
			sizeText.setVisibility(View.VISIBLE);
		} else {
			Logger.d(CNAME, "createTrayView failed. invalid paperSize.");
			// An asterisk stands in for a size with no label, so the row is still shown.
			sizeText.setText("*");
			sizeText.setVisibility(View.VISIBLE);
		}
		
		PaperSize.Orientation orient = size.getOrientation();
		if (orient == null) {
			orientImage.setVisibility(View.GONE);
		} else {
			int orientResId = TrayResource
					.getRollPaperOrientationResId(orient);
			if (orientResId != -1) {
				orientImage.setImageDrawable(ImageResource
						.getImageDrawable(orientImage, getResources(),
								orientResId));
				orientImage.setVisibility(View.VISIBLE);
			}
		}
		KeyAvailability.setKeyAvailability(trayView, true);
		trayView.setTag(size);
		trayView.setOnClickListener(this);
		return trayView;
	}

	//cut size が一つの場合、横幅が縮んでレイアウトが崩れるため
	private View createDummyCutSizeView(LayoutInflater inflater, View parent) {
		// The placeholder is disabled and carries no tag.
		View trayView = inflater.inflate(R.layout.cutsize_list,
				(ViewGroup) parent, false);
		KeyAvailability.setKeyAvailability(trayView, false);
		trayView.setOnClickListener(this);
		return trayView;
	}
	/**
	 * Clears the cut size both here and in the setting item and deselects every cut-size row; the
	 * rows themselves are kept.
	 */
	private void clearCutSize() {
		Logger.i(CNAME, "clearCutSize");
		mSelectedCutSize = null;
		mSettingCutSize.clearCurrentValue();
		for (Map.Entry<PaperSize, View> e : mCutSizeViewMap.entrySet()) {
			e.getValue().setSelected(false);
		}
	}

	/**
	 * Scans the configured tray priorities, and if MANUAL appears more than once the last entry
	 * wins; with no MANUAL entry the result is PANEL, so this never returns null.
	 */
	private TrayPriority getManualTrayPriority() {
		TrayPriority manualPriority = null;
		for (PrinterTrayPriority priority : mConfigurationDataHolder
				.getTrayPriorityList()) {
			if (priority.getTray() == PaperTray.MANUAL) {
				manualPriority = priority.getPriority();
			}
		}
		if (manualPriority == null) {
			manualPriority = TrayPriority.PANEL;
		}
		return manualPriority;
	}

	/**
	 * 本アプリ開発者が必要とするイベントを本クラスで通知をうける
	 *
	 */
	private class AppManEventDispatcher implements AppManEventListener {

		@Override
		public void onPrinterChanging() {
			// do nothing
		}

		@Override
		public void onPrinterChanged() {
			// do nothing
		}

		@Override
		public void onScannerChanging() {
			// do nothing
		}

		@Override
		public void onScannerChanged() {
			// do nothing
		}

		@Override
		public void onSystemChanging() {
			// do nothing
		}

		@Override
		public void onSystemChanged() {
			// do nothing
		}

		@Override
		public void onSettingChanging() {
			// do nothing
		}

		@Override
		public void onSettingChanged() {
			// do nothing
		}

		@Override
		public void onPowerModeChanged(PowerMode mode) {
			// do nothing
		}

		@Override
		public void onLcdModeChanged(LcdMode mode) {
			// do nothing
		}
		
		@Override
		public void onNotifyForegroundAppResult(ForegroundData foregroundData) {
			// do nothing
		}

		@Override
		public void onAuthStateChanged() {
			// do nothing
		}

		@Override
        public void onPaperChanged() {
			// Refreshes the paper kind list only while the manual tray dialog is open and showing.
			if (mPrintSetManualTrayDialog != null && mPrintSetManualTrayDialog.isShowing()) {
				((PrintSetManualTrayDialog)mPrintSetManualTrayDialog).updatePaperKindList();
			}
        }

		@Override
		public void onSuppressRequest() {
			// do nothing
		}

		@Override
		public void onSystemReset() {
			// do nothing
		}

		@Override
		public void onInitComplete() {
			// do nothing
		}

		@Override
		public void onNetworkChanged(NetworkState state) {
			// do nothing
		}

		@Override
		public void onHighSpeedCtrlAccessResult(final boolean result, int waitTime) {
			// do nothing
		}

		@Override
		public void onHighSpeedCtrlAccessForcedFinish() {
			// do nothing
		}

		@Override
		public void onDisplayHome() {
			// do nothing
		}

		@Override
		public void onLocalChanged() {
			// do nothing
		}

		@Override
		public void onTrayEvent() {

			Logger.d(CNAME, "onTrayEvent");
			// Passes setTrayParam to the system facade's putUiFunction instead of calling it
			// inside the listener callback.
			MediaAppApplication.getIns().getSystemFacade()
					.putUiFunction(new Runnable() {

						@Override
						public void run() {
							setTrayParam();
						}
					});
		}
	}

}
