/*
 * Runs the printer's paper-tray selection screen: an auto-tray button, a manual (bypass) tray
 * button, and a list of the other trays ordered by TrayResource.getTrayPriority(). The constructor
 * takes the tray-related PrintSettingInfo entries from the printer's current PrintSettingUiList,
 * and onActivityCreated indexes the enabled tray values by PaperTray and registers an app-manager
 * listener. onResume and each tray event call setTrayParam, which copies the latest tray status
 * into mPrintTrayInfoMap. It then posts updateConflictList through putFunction(HandlerID.CORE)
 * and, from there, posts a UI rebuild through initView. A click on any tray button goes through
 * onClick to setSelectedTray, which writes the choice back into the tray setting and re-runs
 * confliction; onDestroyView unregisters the listener.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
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
import jp.co.velralio.advop.mediaapp.common.printer.ui.TrayResource;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * A single onClick handles the auto button, the manual button and every tray row, telling them
 * apart by view id.
 */
public class PrintSetTrayFragment extends BaseSettingFragment implements View.OnClickListener {
    private static final String CNAME = PrintSetTrayFragment.class.getSimpleName();
    private static final int ZERO_DECIMAL_DIGITS = 0;

    private MediaAppApplication mApplication;

    /**
     * A new dispatcher is created in each onCreateView, registered in onActivityCreated and
     * unregistered in onDestroyView, so both calls act on the same instance.
     */
    private AppManEventDispatcher mAppManEventListener;

    protected View mRootView;
    private LayoutInflater mInflater;
    private View mManualTrayView;

    /**
     * Its queue is emptied in onDestroyView, so nothing posted to it runs after the view is gone.
     */
    private Handler mHandler = new Handler();
    private PrintScreen mScreen;
    private MainActivity mMainActivity;
    private ConfigurationDataHolder mConfigurationDataHolder;

    /**
     * These six setting entries are read once in the constructor and stay null when the printer
     * has no current PrintSettingUiList.
     */
    private PrintSettingInfo mSettingTray;
    private PrintSettingInfo mSettingTrayRorR;
    private PrintSettingInfo mSettingRegularSize;
    private PrintSettingInfo mSettingRandVer;
    private PrintSettingInfo mSettingRandHor;
    private PrintSettingInfo mSettingPaperKind;
    /**
     * Holds only the enabled values of the tray setting, keyed by tray; containsKey tests
     * elsewhere therefore treat a disabled tray as unsupported.
     */
    private Map<PaperTray, PrintSettingData> mSettingDataTrayMap = new HashMap<PaperTray, PrintSettingData>();
    /**
     * Tray status snapshot from the app manager, replaced in setTrayParam; it is read both by the
     * runnable posted to the CORE handler and by UI code, hence the concurrent map.
     */
    private Map<PaperTray, PrintTrayInfo> mPrintTrayInfoMap = new ConcurrentHashMap<PaperTray, PrintTrayInfo>();

    private SetOperationManager mOpeManager;

    /**
     * The currently chosen tray value; re-read from mSettingTray on resume and replaced by
     * setSelectedTray.
     */
    private PrintSettingData mSelectedTray;
    /**
     * Row views of the trays other than AUTO and MANUAL, rebuilt by initNormalTraysView and used
     * to move the selection highlight and enable state.
     */
    private Map<PaperTray, View> mTrayViewMap = new HashMap<PaperTray, View>();

    /**
     * Set while the manual-tray dialog exists and cleared by its dismiss listener, so the
     * paper-change event and the reset call can tell whether one is open.
     */
    Dialog mPrintSetManualTrayDialog;

    /**
     * The auto button and a placeholder shown in its place when the auto tray value is not
     * enabled.
     */
    private View mAutoTrayView;
    private View mAutoTrayNoneView;

    public PrintSetTrayFragment() {
       mApplication = MediaAppApplication.getIns();
       mConfigurationDataHolder = mApplication.getPrintFacade().getConfigration();

       // init tray print setting data for printer
       PrintSettingUiList uiList = mApplication.getPrinter().getCurrentPrintSettingUiList();
       // Without a settings list, every setting field and mSelectedTray stay null.
       if (uiList == null) {
           Logger.e(CNAME, "currentPrintSettingUiList is null.");
       } else {
           mSettingTray = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAY);
           mSettingTrayRorR = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAY_SELECT_R_OR_R);
           mSettingRegularSize = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYREGULARSIZE);
           mSettingRandVer = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_VER);
           mSettingRandHor = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR);
           mSettingPaperKind = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAYKIND);

           // set current (default) value
           mSelectedTray = mSettingTray.getCurrentValue();
           Logger.i(CNAME, "defaultTray: "+mSelectedTray.getPrintAttribute());

       }
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.i(CNAME, "onAttach");
        super.onAttach(activity);

        // The activity's current screen is taken to be a PrintScreen; the back button relies on it
        // to leave this page.
        mMainActivity = (MainActivity) activity;
        mScreen = (PrintScreen) mMainActivity.getCurScreen();

        // The activity must also implement SetOperationManager; otherwise the cast error is
        // rethrown with a message naming the activity.
        try {
            mOpeManager = (SetOperationManager) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement SetOperationManager");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAppManEventListener = new AppManEventDispatcher();
        Logger.i(CNAME, "onCreateView");
        mInflater = inflater;

        mRootView = inflater.inflate(R.layout.frg_printset_tray, container, false);

        RelativeLayout btnBack = (RelativeLayout) mRootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreen.backScreen();
            }
        });
        // Registers the back button with the screen so that the screen's back key handling covers
        // it.
        mScreen.registBackkey(btnBack);

        return mRootView;
    };

    @Override
    public void onActivityCreated(Bundle bundle) {
        Logger.i(CNAME, "onActivityCreated");
        super.onActivityCreated(bundle);
        // A retained instance keeps the fields filled in the constructor across activity
        // re-creation.
        setRetainInstance(true);
        // The map is cleared before refilling, so calling this again does not keep trays that have
        // since become disabled.
        mSettingDataTrayMap.clear();
        List<PrintSettingData> settings = mSettingTray.getValues();
        for (PrintSettingData data : settings) {
            if (data.getIsEnable()) {
                mSettingDataTrayMap.put((PaperTray) data.getPrintAttribute(), data);
                Logger.i(CNAME, "mPrintSettingData add: "+data.getPrintAttribute());
            }
        }
        MediaAppApplication.getIns().getAppManFacade().registAppManEvetListener(mAppManEventListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(CNAME, "onResume");
        setTitleText();
        // Re-reading the current value picks up a tray change made elsewhere while paused, before
        // setTrayParam rebuilds the views.
        mSelectedTray = mSettingTray.getCurrentValue();
        setTrayParam();
    };

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(CNAME, "onPause");
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i(CNAME, "onDestroyView");
        MediaAppApplication.getIns().getAppManFacade().unregistAppManEvetListener(mAppManEventListener);

        mHandler.removeCallbacksAndMessages(null);

    }

    protected void setTitleText() {
        ((TextView) mRootView.findViewById(R.id.txt_title)).setText(R.string.txid_media_prn_t_tray_title);
    }

    /**
     * Builds the auto button, the manual button and the tray list, in that order. Then it picks
     * the bypass illustration, fills the selected-tray info panel and sets up the forbidden-icon
     * legend. The auto and manual flags come from mSettingDataTrayMap and stay false when the tray
     * has no enabled value.
     */
    protected void initView(View rootView, Collection<PrintTrayInfo> trayDataList) {
        Logger.d(CNAME, "initView");
        boolean autoEnable = false;
        boolean autoConfliction = false;
        if (mSettingDataTrayMap.containsKey(PaperTray.AUTO)) {
            PrintSettingData autoTrayData = mSettingDataTrayMap.get(PaperTray.AUTO);
            autoEnable = autoTrayData.getIsEnable();
            autoConfliction = autoTrayData.getIsEnableConfliction();
        }
        initAutoTrayView(rootView, autoEnable, autoConfliction);

        boolean manualEnable = false;
        boolean manualConfliction = false;
        if (mSettingDataTrayMap.containsKey(PaperTray.MANUAL)) {
            PrintSettingData manualTrayData = mSettingDataTrayMap.get(PaperTray.MANUAL);
            manualEnable = manualTrayData.getIsEnable();
            manualConfliction = manualTrayData.getIsEnableConfliction();
        }
        initManualTrayView(rootView, manualEnable, manualConfliction);

        initNormalTraysView(mInflater, rootView, trayDataList);

        View iconManual1 = rootView.findViewById(R.id.frg_bypasstray_illust1);
        View iconManual2 = rootView.findViewById(R.id.frg_bypasstray_illust2);

        // The illustration depends on how many trays report status: with exactly two entries, e.g.
        // MANUAL plus one cassette, illust1 is shown; any other count shows illust2. Neither shows
        // when the manual tray is unsupported.
        if (manualEnable) {
            if (trayDataList.size() == 2) {

                iconManual1.setVisibility(View.VISIBLE);
                iconManual2.setVisibility(View.GONE);
            } else {
                iconManual1.setVisibility(View.GONE);
                iconManual2.setVisibility(View.VISIBLE);
            }
        } else {
            Logger.i(CNAME, "initView: manual tray unsupported");
            iconManual1.setVisibility(View.GONE);
            iconManual2.setVisibility(View.GONE);
        }

        updateTrayInfoView(rootView);

        initForbiddenGuideView();

    }

    /**
     * Only an available tray whose remaining-paper icon resolves to a real resource counts as
     * healthy; a null entry, an unavailable tray, or a remain id of -1 all return true.
     */
    private boolean isTrayError(PrintTrayInfo trayData) {
        boolean isError = true;
        if (trayData == null) {
            Logger.e(CNAME, "isTrayError:true trayData=null");
        } else {
            boolean avail = trayData.getAvailable();
            if (!avail) {
                Logger.d(CNAME, "createTrayView failed. show spanner. status:ERROR");
            } else {
                int remainRes = TrayResource.getPaperRemainResId(trayData);
                if (-1 == remainRes) {
                    Logger.w(CNAME, "isTrayError:true invalid remain.");
                } else {
                    isError = false;
                }
            }
        }
        return isError;
    }

    /**
     * Finds the auto button and its placeholder, shows one of them according to enable, and
     * enables the button's key only when the scan below finds a switchable tray and the
     * confliction flag allows it.
     */
    private void initAutoTrayView(View rootView, boolean enable, boolean isConfliction) {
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

        // auto selection needs at least one non-manual tray that allows switching
        boolean autoTrayAvailable = false;
        // Example: trays MANUAL and T1 with T1 switch-forbidden leave this false, so the auto key
        // is disabled even if the setting allows it.
        for (PrintTrayInfo trays : mPrintTrayInfoMap.values()) {
            if (trays.getTray() == PaperTray.MANUAL) {
                continue;
            }
            if (!trays.getSwitchForbidden()) {
                autoTrayAvailable = true;
            }
        }
        KeyAvailability.setKeyAvailabilityNotHandler(mAutoTrayView, autoTrayAvailable && isConfliction);
        // Only sets the highlight; clearing it on another choice is left to setSelectedTray.
        if (mSelectedTray.getPrintAttribute() == PaperTray.AUTO) {
            mAutoTrayView.setSelected(true);
        }
    }

    private void initManualTrayView(View rootView, boolean enable, boolean isConfliction) {
        mManualTrayView = rootView.findViewById(R.id.frg_bypasstray_button);
        mManualTrayView.setOnClickListener(this);
        updateManualTrayInfo(rootView, enable, isConfliction);
    }

    /**
     * Fills the manual button for the manual tray's priority mode, or hides the button entirely
     * when the manual tray is not enabled. Precondition: when enable is true, the priority list
     * must contain a MANUAL entry (switching on a null priority throws NullPointerException) and
     * mPrintTrayInfoMap must hold a MANUAL entry, both of which are dereferenced below.
     */
    private void updateManualTrayInfo(View rootView, boolean enable, boolean isConfliction) {
        Logger.d(CNAME, "updateManualTrayInfo: enable:"+enable+", isConfliction:"+isConfliction);
        if (!enable) {
            mManualTrayView.setVisibility(View.GONE);
            return;
        }
        // Get enable and confliction setting value
        PrintSettingData curRorR = mSettingTrayRorR.getCurrentValue();
        PrintSettingData curRegular = mSettingRegularSize.getCurrentValue();
        PrintSettingData curKind = mSettingPaperKind.getCurrentValue();

        TextView text1row = (TextView) rootView.findViewById(R.id.frg_bypasstray_text);
        TextView text2row1 = (TextView) rootView.findViewById(R.id.frg_bypasstray_size1);
        TextView text2row2 = (TextView) rootView.findViewById(R.id.frg_bypasstray_size2);
        ImageView iconOrient = (ImageView) rootView.findViewById(R.id.frg_bypasstray_orient);
        ImageView iconRemain = (ImageView) rootView.findViewById(R.id.frg_bypasstray_remain);
        ImageView iconDpxForbidern = (ImageView) rootView.findViewById(R.id.frg_bypasstray_icon_lock);
        ImageView iconSwForbidden = (ImageView) rootView.findViewById(R.id.frg_bypasstray_icon_secure);

        TrayPriority manualPriority = getManualTrayPriority();
        PrintTrayInfo manualTray = mPrintTrayInfoMap.get(PaperTray.MANUAL);

        PaperSize.Orientation orient = null;
        // PANEL and MEDIA_FREE_MODE show the loaded size on one row. COMMAND, FREE_MODE and
        // CUSTOM_FREE_MODE show fixed two-row text and leave orient null, so the orientation icon
        // is hidden.
        switch (manualPriority) {
        case PANEL: {
            boolean isRegular = true;
            // CUSTOM_SIZE and CUSTOM_LANDSCAPE count as non-regular: they get the fixed custom
            // label and no orientation.
            if (manualTray.getSize() == PaperSize.CUSTOM_SIZE || manualTray.getSize() == PaperSize.CUSTOM_LANDSCAPE) {
                isRegular = false;
            }
            if (isRegular) {
                // check enable and confliction
                if (curRegular == null
                        || curKind == null
                        || !curRegular.getIsEnable()
                        || !curRegular.getIsEnableConfliction()
                        || !curKind.getIsEnable()
                        || !curKind.getIsEnableConfliction()) {
                    // INVISIBLE keeps the row's space when the size or kind setting is disabled or
                    // blocked by confliction.
                    text1row.setVisibility(View.INVISIBLE);
                    orient = null;
                } else {
                    PaperSize size = manualTray.getSize();
                    int txtResId = PaperWordTable.getPaperSizeRidTrayDetails(size);

                    // A resource id of -1 means the size has no detail text; the row is then
                    // hidden and orient stays null.
                    if (txtResId != -1) {
                        text1row.setText(txtResId);
                        text1row.setVisibility(View.VISIBLE);
                        orient = size.getOrientation();
                    } else {
                        Logger.d(CNAME, "updateManualTrayInfo failed. invalid paperSize.");
                        text1row.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                text1row.setText(R.string.txid_media_prn_tray_details_custom);
                text1row.setVisibility(View.VISIBLE);
            }
            text2row1.setVisibility(View.GONE);
            text2row2.setVisibility(View.GONE);
            break;
        }

        case COMMAND:
            text2row1.setText(R.string.txid_media_prn_tray_prioprity_command_1);
            text2row2.setText(R.string.txid_media_prn_tray_prioprity_command_2);
            text1row.setVisibility(View.GONE);
            text2row1.setVisibility(View.VISIBLE);
            text2row2.setVisibility(View.VISIBLE);
            break;
        case FREE_MODE:
            text2row1.setText(R.string.txid_media_prn_tray_prioprity_free_mode_1);
            text2row2.setText(R.string.txid_media_prn_tray_prioprity_free_mode_2);
            text1row.setVisibility(View.GONE);
            text2row1.setVisibility(View.VISIBLE);
            text2row2.setVisibility(View.VISIBLE);
            break;
        case CUSTOM_FREE_MODE:
            text2row1.setText(R.string.txid_media_prn_tray_prioprity_custom_free_mode_1);
            text2row2.setText(R.string.txid_media_prn_tray_prioprity_custom_free_mode_2);
            text1row.setVisibility(View.GONE);
            text2row1.setVisibility(View.VISIBLE);
            text2row2.setVisibility(View.VISIBLE);
            break;
        // Same handling as PANEL: a regular size shows its detail text and orientation, a custom
        // size shows the custom label.
        case MEDIA_FREE_MODE: {
            boolean isRegular = true;
            if (manualTray.getSize() == PaperSize.CUSTOM_SIZE || manualTray.getSize() == PaperSize.CUSTOM_LANDSCAPE) {
                isRegular = false;
            }
            if (isRegular) {
                // check enable and confliction
                if (curRegular == null
                        || curKind == null
                        || !curRegular.getIsEnable()
                        || !curRegular.getIsEnableConfliction()
                        || !curKind.getIsEnable()
                        || !curKind.getIsEnableConfliction()) {
                    text1row.setVisibility(View.INVISIBLE);
                    orient = null;
                } else {
                    PaperSize size = manualTray.getSize();
                    int txtResId = PaperWordTable.getPaperSizeRidTrayDetails(size);

                    if (txtResId != -1) {
                        text1row.setText(txtResId);
                        text1row.setVisibility(View.VISIBLE);
                        orient = size.getOrientation();
                    } else {
                        Logger.d(CNAME, "updateManualTrayInfo failed. invalid paperSize.");
                        text1row.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                text1row.setText(R.string.txid_media_prn_tray_details_custom);
                text1row.setVisibility(View.VISIBLE);
            }
            text2row1.setVisibility(View.GONE);
            text2row2.setVisibility(View.GONE);
            break;
        }

        // Reaching this branch means a TrayPriority value the switch does not handle.
        default:
            throw new AssertionError("Unknown TrayPriority: " + manualPriority);
        }

        boolean isCustom = false;
        // A RANDOM choice in the regular-or-random setting is treated as a custom size, so the
        // orientation icon is hidden even when a regular size was shown.
        if ((TraySelectRorR) curRorR.getPrintAttribute() == TraySelectRorR.RANDOM) {
            isCustom = true;
        }
        if (orient != null && !isCustom) {
            int orientResId = TrayResource.getPaperOrientationResId(orient);
            // When the orientation has no icon resource, the icon keeps whatever visibility it
            // already had.
            if (orientResId != -1) {
                iconOrient.setImageResource(orientResId);
                iconOrient.setVisibility(View.VISIBLE);
            }
        } else {
            iconOrient.setVisibility(View.GONE);
        }

        // The remaining-paper icon is only replaced when a valid resource exists; with -1 it is
        // left unchanged.
        int remainResId = TrayResource.getPaperRemainResId(manualTray);
        if (remainResId != -1) {
            Drawable image = ImageResource.getImageDrawable(iconRemain, getResources(), remainResId);
            iconRemain.setImageDrawable(image);
            iconRemain.setVisibility(View.VISIBLE);
        }

        if (mSelectedTray.getPrintAttribute() == PaperTray.MANUAL) {
            mManualTrayView.setSelected(true);
        }
        mManualTrayView.setVisibility(View.VISIBLE);

        boolean isDpxForbidden = manualTray.getDpxForbidden();
        if (isDpxForbidden) {
            iconDpxForbidern.setVisibility(View.VISIBLE);
        } else {
            iconDpxForbidern.setVisibility(View.GONE);
        }

        boolean isSwitchForbidden = manualTray.getSwitchForbidden();
        if (isSwitchForbidden) {
            iconSwForbidden.setVisibility(View.VISIBLE);
        } else {
            iconSwForbidden.setVisibility(View.GONE);
        }

        // The manual key depends only on the confliction flag, not on isTrayError.
        KeyAvailability.setKeyAvailabilityNotHandler(mManualTrayView, isConfliction);
    }

    /**
     * Builds one row per tray status entry except AUTO and MANUAL, reading mPrintTrayInfoMap
     * rather than the passed collection. Rows are added to the layout in
     * TrayResource.getTrayPriority() order. A tray missing from that order still gets a row in
     * mTrayViewMap but is never added to the layout.
     */
    private void initNormalTraysView(LayoutInflater inflater, View rootView, Collection<PrintTrayInfo> trayDataList) {
        View trayListView = mRootView.findViewById(R.id.frg_tray_list);
        LinearLayout trayListLayout = (LinearLayout) trayListView;

        // Clearing both the map and the layout first keeps repeated initView calls from stacking
        // duplicate rows.
        mTrayViewMap.clear();
        trayListLayout.removeAllViews();

        for (PrintTrayInfo trayData : mPrintTrayInfoMap.values()) {
            PaperTray tray = trayData.getTray();
            if (tray == PaperTray.AUTO
                    || tray == PaperTray.MANUAL) {

                continue;
            }
            View item = createTrayView(inflater, trayListView, trayData);
            // Marks the row selected when its tray equals the current selection; setSelectedTray
            // later moves this flag.
            if (mSelectedTray.getPrintAttribute().equals(trayData.getTray())) {
                item.setSelected(true);
            }
            mTrayViewMap.put(trayData.getTray(), item);
        }

        for (PaperTray tray : TrayResource.getTrayPriority()) {
            if (mTrayViewMap.containsKey(tray)) {
                trayListLayout.addView(mTrayViewMap.get(tray));
            }
        }
    }

    /**
     * Inflates one tray row with its icon, size text, orientation, remaining-paper or spanner
     * icon, and forbidden icons. A row's key is enabled only when the tray has an enabled setting
     * value that passes confliction and no spanner is shown.
     */
    private View createTrayView(LayoutInflater inflater, View parent, PrintTrayInfo trayData) {
        View trayView = inflater.inflate(R.layout.tray_list, (ViewGroup) parent, false);
        View background = trayView.findViewById(R.id.traylist_item);
        ImageView iconPict = (ImageView) trayView.findViewById(R.id.traylist_icon_figure);
        ImageView iconOrient = (ImageView) trayView.findViewById(R.id.traylist_icon_orient);
        ImageView iconRemain = (ImageView) trayView.findViewById(R.id.traylist_icon_state);
        ImageView iconDpxForbidern = (ImageView) trayView.findViewById(R.id.traylist_icon_lock);
        ImageView iconSwForbidden = (ImageView) trayView.findViewById(R.id.traylist_icon_secure);
        TextView textPaperSize = (TextView) trayView.findViewById(R.id.traylist_text);

        // tray icon
        PaperTray tray = trayData.getTray();
        // The spanner (error) icon replaces the remaining-paper icon when the tray is unavailable
        // or its remain icon cannot be resolved.
        boolean isShowSpanner = false;

        PaperSize.Orientation orient = null;
        int trayIconRes = TrayResource.getTrayIconResId(tray);
        if (trayIconRes != -1) {
            iconPict.setImageResource(trayIconRes);
        }

        boolean avail = trayData.getAvailable();
        if (!avail) {
            Logger.d(CNAME, "createTrayView failed. show spanner. status:ERROR");
            isShowSpanner = true;
        }

        PaperSize size = trayData.getSize();
        int paperSizeRes = PaperWordTable.getPaperSizeRidSettingView(size);
        if (paperSizeRes != -1) {
            textPaperSize.setText(paperSizeRes);
            textPaperSize.setVisibility(View.VISIBLE);
            orient = size.getOrientation();
        } else {
            Logger.d(CNAME, "createTrayView failed. invalid paperSize.");
            // An unknown size shows "*" and leaves orient null.
            textPaperSize.setText("*");
        }

        int orientRes = TrayResource.getPaperOrientationResId(orient);
        boolean isCustom = false;
        // Custom sizes have no fixed orientation, so the icon is made INVISIBLE, which keeps the
        // row layout aligned.
        if (size == PaperSize.CUSTOM_LANDSCAPE || size == PaperSize.CUSTOM_SIZE) {
            isCustom = true;
        }

        if (orientRes != -1 && !isCustom) {
            iconOrient.setImageResource(orientRes);
            iconOrient.setVisibility(View.VISIBLE);
        } else {
            iconOrient.setVisibility(View.INVISIBLE);
        }

        int remainRes = TrayResource.getPaperRemainResId(trayData);
        if (remainRes == -1) {
            Logger.d(CNAME, "createTrayView failed. invalid size or remain");
            isShowSpanner = true;
        }
        if (isShowSpanner) {
            Drawable drawable = ImageResource.getImageDrawable(iconRemain, getResources(), R.raw.icon_tray_spaneer);
            iconRemain.setImageDrawable(drawable);
        } else {
            Drawable drawable = ImageResource.getImageDrawable(iconRemain, getResources(), remainRes);
            iconRemain.setImageDrawable(drawable);
        }

        if (trayData.getDpxForbidden()) {
            iconDpxForbidern.setVisibility(View.VISIBLE);
        } else {
            iconDpxForbidern.setVisibility(View.GONE);
        }

        if (trayData.getSwitchForbidden()) {
            iconSwForbidden.setVisibility(View.VISIBLE);
        } else {
            iconSwForbidden.setVisibility(View.GONE);
        }

        // selected
        background.setSelected(mSelectedTray.getPrintAttribute().equals(trayData.getTray()));

        // set default avail
        boolean enable = false;
        // check setting
        if (mSettingDataTrayMap.containsKey(tray)) {
            // Since only enabled values were stored, a present entry still needs its confliction
            // flag set to enable the row.
            PrintSettingData traySettingData = mSettingDataTrayMap.get(tray);
            if (traySettingData.getIsEnable() && traySettingData.getIsEnableConfliction()) {
                enable = true;
            } else {
                enable = false;
            }
        }

        // (enable & supported) and acceptable setting value
        if (enable && !isShowSpanner) {
            enable = true;
        } else {
            enable = false;
        }
        Logger.d(CNAME, "enable:"+enable);
        KeyAvailability.setKeyAvailabilityNotHandler(trayView, enable);

        // The PaperTray tag is how onClick learns which row was pressed.
        trayView.setTag(trayData.getTray());
        trayView.setOnClickListener(this);

        return trayView;
    }

    /**
     * Returns isTrayError for the first status entry matching targetTray, or false when no entry
     * matches.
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

        Logger.d(CNAME, "isOtherEnableReason. spanner:"+isShowSpanner);
        return isShowSpanner;
    };

    /**
     * Fills the panel that describes the selected tray: icon, guide text and paper kind. For AUTO
     * it hides the panel, both arrows and the kind text.
     */
    private void updateTrayInfoView(View parent) {
        PaperTray tray = (PaperTray) mSelectedTray.getPrintAttribute();
        Logger.d(CNAME, "updateTrayInfoView:"+tray);

        View trayInfo = parent.findViewById(R.id.frg_tray_info);
        View arrowRight = parent.findViewById(R.id.frg_tray_arrowright);
        View arrowDown = parent.findViewById(R.id.frg_tray_arrowdown);
        TextView txtKind = (TextView) parent.findViewById(R.id.frg_tray_info_paperkind);
        // Cleared first so the text is empty when no kind can be resolved or the lookup below
        // throws.
        txtKind.setText("");

        if (tray == PaperTray.AUTO) {
            trayInfo.setVisibility(View.GONE);
            arrowRight.setVisibility(View.GONE);
            arrowDown.setVisibility(View.GONE);
            txtKind.setVisibility(View.GONE);
        } else {
            trayInfo.setVisibility(View.VISIBLE);
            txtKind.setVisibility(View.VISIBLE);

            // icon
            ImageView icon = (ImageView) parent.findViewById(R.id.frg_tray_info_icon);
            int iconResId = TrayResource.getTrayIconResId(tray);
            if (iconResId != -1) {
                icon.setImageResource(iconResId);
            }

            // guide
            TextView txtName = (TextView) parent.findViewById(R.id.frg_tray_info_guid);
            int nameResId = TrayResource.getTrayGuideResId(tray);
            if (nameResId != -1) {
                txtName.setText(nameResId);
                txtName.setVisibility(View.VISIBLE);
            } else {
                Logger.w(CNAME, "updateTrayInfoView failed. invalid trayName.");
                txtName.setVisibility(View.INVISIBLE);
            }

            PaperKind paperKind;
            TrayPriority manualPriority = getManualTrayPriority();
            // The manual tray reports its own kind only under PANEL priority; in the other modes
            // the kind comes from the current value of the kind setting. Other trays always use
            // their status entry.
            if (tray == PaperTray.MANUAL) {
                arrowRight.setVisibility(View.GONE);
                arrowDown.setVisibility(View.VISIBLE);
                if (manualPriority == TrayPriority.PANEL) {
                    PrintTrayInfo manualTray = mPrintTrayInfoMap.get(PaperTray.MANUAL);
                    paperKind = manualTray.getKind();
                } else {
                    paperKind = (PaperKind) mSettingPaperKind.getCurrentValue().getPrintAttribute();
                }
            } else {
                arrowRight.setVisibility(View.VISIBLE);
                arrowDown.setVisibility(View.GONE);
                paperKind = mPrintTrayInfoMap.get(tray).getKind();
            }
            // The second argument says whether the kind is in the alternative-name set built from
            // the kind setting, which changes which text resource is returned.
            int kindResId = PaperWordTable.getPaperKindRidPaperInfo(paperKind,
                    PaperKind.createPaperTypeAnotherNameSet(mSettingPaperKind).contains(paperKind));
            if(kindResId!=-1){
                try{
                    // A user-defined custom name, when present, replaces the standard kind text:
                    // for the manual tray it is looked up by kind, for other trays it is taken
                    // from the status entry.
                    if (tray == PaperTray.MANUAL) {
                        String customName = PaperWordTable.getUserCustomPaperName(paperKind);
                        if (customName == null) {
                            txtKind.setText(kindResId);
                        } else {
                            txtKind.setText(customName);
                        }
                    } else {
                        if (mPrintTrayInfoMap.get(tray).getCustomKind() == null) {
                            txtKind.setText(kindResId);
                        } else {
                            txtKind.setText(mPrintTrayInfoMap.get(tray).getCustomKind());
                        }
                    }
                }catch (Exception e){
                    Logger.e(CNAME, mPrintTrayInfoMap.get(tray).getKind()+e.toString());
                }
            } else {
                txtKind.setText(null);
            }
        }
    }

    /**
     * The legend shows each forbidden icon's explanation when at least one tray in the status map
     * has that flag set.
     */
    private void initForbiddenGuideView() {
        boolean showDpxForbidden = false;
        boolean showSwForbidden = false;
        for (PrintTrayInfo trayData : mPrintTrayInfoMap.values()) {
            if (trayData.getDpxForbidden()) {
                showDpxForbidden = true;
            }
            if (trayData.getSwitchForbidden()) {
                showSwForbidden = true;
            }
        }
        updateForbiddenGuideView(showDpxForbidden, showSwForbidden);
    }

    private void updateForbiddenGuideView(boolean dpxForbidden, boolean switchForbidden) {
        View guideArea = mRootView.findViewById(R.id.frg_tray_iconinfo);
        View dpxForbiddenIcon = mRootView.findViewById(R.id.frg_tray_iconinfo_lock);
        View dpxForbiddenTxt = mRootView.findViewById(R.id.frg_tray_iconinfo_duplex);
        View swForbiddenIcon = mRootView.findViewById(R.id.frg_tray_iconinfosecure);
        View swForbiddenTxt = mRootView.findViewById(R.id.frg_tray_iconinfo_autoselect);

        if (dpxForbidden) {
            dpxForbiddenIcon.setVisibility(View.VISIBLE);
            dpxForbiddenTxt.setVisibility(View.VISIBLE);
        } else {
            dpxForbiddenIcon.setVisibility(View.GONE);
            dpxForbiddenTxt.setVisibility(View.GONE);
        }
        if (switchForbidden) {
            swForbiddenIcon.setVisibility(View.VISIBLE);
            swForbiddenTxt.setVisibility(View.VISIBLE);
        } else {
            swForbiddenIcon.setVisibility(View.GONE);
            swForbiddenTxt.setVisibility(View.GONE);
        }

        // The whole legend area is hidden only when neither flag is needed.
        if (!dpxForbidden && !switchForbidden) {
            guideArea.setVisibility(View.GONE);
        } else {
            guideArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recomputes the enable state of each tray row after a selection change, using the same rule
     * as createTrayView but with isTrayError. Trays with no row view (AUTO, MANUAL, or trays
     * missing from the priority order) are skipped.
     */
    protected void updateKeyAbailability() {
        for (PrintTrayInfo trayData : mPrintTrayInfoMap.values()) {
            PaperTray tray = trayData.getTray();

            // set default avail
            boolean enable = false;

            // check setting
            PrintSettingData traySettingData = mSettingDataTrayMap.get(tray);
            if (traySettingData != null) {
                if (traySettingData.getIsEnable() && traySettingData.getIsEnableConfliction()) {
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

            // The name is used only in the log line.
            String trayName = "";
            if (tray != null) {
                trayName = tray.getValue();
            }
            View trayView = mTrayViewMap.get(tray);
            if (trayView != null) {
                KeyAvailability.setKeyAvailability(trayView, enable);
                Logger.d(CNAME, "updateKeyAbailability. tray:"+trayName+":"+enable);
            }
        }
    }

    protected final void setManualTrayViewEnable(boolean enable) {
        Logger.d(CNAME, "setManualTrayViewEnable: "+enable);

        // Disabling the button while the dialog is opening keeps a second tap from opening another
        // dialog; the OK and Cancel callbacks enable it again.
        mManualTrayView.setEnabled(enable);
    }

    /**
     * Creates and shows the manual-tray dialog with the given callbacks and keeps a reference to
     * it until it is dismissed.
     */
    protected final void showManualTraySettingDialog(PrintSetManualTrayDialog.OnClickListener listener,
            DialogInterface.OnShowListener showListener) {
        Dialog manualTrayDialog = new PrintSetManualTrayDialog(mMainActivity, R.layout.dialog_printset_bypass_cmn, listener);
        mPrintSetManualTrayDialog = manualTrayDialog;
        manualTrayDialog.setOnShowListener(showListener);
        manualTrayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPrintSetManualTrayDialog = null;
            }
        });

        manualTrayDialog.show();
    }

    /**
     * Calls reset on the open manual-tray dialog; does nothing when none is tracked.
     */
    public final void dismissPrintSetManualTrayDialog() {
        if (mPrintSetManualTrayDialog !=  null) {
            ((PrintSetManualTrayDialog) mPrintSetManualTrayDialog).reset();
        }
    }

    /**
     * Ignores a tray with no enabled setting value. Otherwise it stores the choice in
     * mSelectedTray and the tray setting, and under PANEL priority pushes the manual tray's status
     * to the printer for MANUAL. It then refreshes the info panel and every highlight, and re-runs
     * confliction so that other settings follow the new tray.
     */
    protected final void setSelectedTray(PaperTray tray) {
        Logger.i(CNAME, "setSelectedTray: "+tray);
        PrintSettingData settingData = mSettingDataTrayMap.get(tray);
        if (settingData != null) {
            // save selected tray
            mSelectedTray = settingData;

            // Synchronize mSettingTray with mSelectedTray
            mSettingTray.setCurrentValue(mSelectedTray);
            if ((PaperTray)mSelectedTray.getPrintAttribute() == PaperTray.MANUAL &&
                    getManualTrayPriority() == TrayPriority.PANEL) {
                PrintTrayInfo manualTray = mPrintTrayInfoMap.get(PaperTray.MANUAL);
                MediaAppApplication.getIns().getPrinter().setCurrentTrayInfoValue(manualTray);
            }

            updateTrayInfoView(mRootView);

            if (mAutoTrayView != null) {
                mAutoTrayView.setSelected(tray == PaperTray.AUTO);
            }
            if (mManualTrayView != null) {
                mManualTrayView.setSelected(tray == PaperTray.MANUAL);
            }

            // Each row is highlighted only when its key is the chosen tray, which also clears the
            // highlight on the previous row.
            for (Map.Entry<PaperTray, View> entry : mTrayViewMap.entrySet()) {
                entry.getValue().setSelected(entry.getKey() == tray);
            }

            // execute confliction for different setting item based on selected tray.
            if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null) {
                Logger.e(CNAME, "currentPrintSettingUiList is null.");
            } else {
                MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().updateConfliction();
            }
        }
    }

    protected final Map<PaperTray, PrintSettingData> getTrayDataMap() {
        return Collections.unmodifiableMap(mSettingDataTrayMap);
    }

    /**
     * Replaces the tray status snapshot. With an empty snapshot it stops there and leaves the
     * views untouched. Otherwise it runs updateConflictList via the CORE handler and then, through
     * a UI post, rebuilds the screen, so conflictions are updated before the views read them.
     */
    private void setTrayParam() {
        Map<PaperTray, PrintTrayInfo> map = MediaAppApplication.getIns().getAppManFacade().getTrayInfo();
        mPrintTrayInfoMap.clear();
        mPrintTrayInfoMap.putAll(map);
        if (mPrintTrayInfoMap.size() != 0) {
            MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
                @Override
                public void run() {
                    updateConflictList();
                    MediaAppApplication.getIns().getSystemFacade().putUiFunction(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have been detached by the time the UI runnable
                            // runs, so the rebuild is skipped rather than touching a view that is
                            // no longer shown.
                            if (isAdded()) {
                                initView(mRootView, mPrintTrayInfoMap.values());
                                // A retained MANUAL selection under PANEL is re-applied after the
                                // rebuild so that the printer receives the manual tray's newly
                                // reported status.
                                if (mSelectedTray != null &&
                                        (PaperTray)mSelectedTray.getPrintAttribute() == PaperTray.MANUAL &&
                                        getManualTrayPriority() == TrayPriority.PANEL) {
                                    setSelectedTray(PaperTray.MANUAL);
                                }
                            } else {
                                Logger.w(CNAME, "initView failed: fragment is not added");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Scans the configured priority list; if MANUAL appears more than once the last entry wins,
     * and null is returned when it is absent.
     */
    private TrayPriority getManualTrayPriority() {
        TrayPriority manualPriority = null;
        for (PrinterTrayPriority priority : mConfigurationDataHolder.getTrayPriorityList()) {
            if (priority.getTray() == PaperTray.MANUAL) {
                manualPriority = priority.getPriority();
            }
        }
        return manualPriority;
    }

    /**
     * update confliction info between enabable value and setting value
     */
    private void updateConflictList() {
        // dpxForbiddenList
        List<PaperTray> dpxForbiddenTrays = new ArrayList<PaperTray>();

        // AUTO is marked duplex-forbidden unless some non-manual tray is neither duplex-forbidden
        // nor switch-forbidden. Example: T1 duplex-forbidden and T2 switch-forbidden leave this
        // true, so AUTO joins the list.
        boolean autoTrayDpxForbidden = true;
        Iterator<Map.Entry<PaperTray, PrintTrayInfo>> iterator = mPrintTrayInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<PaperTray, PrintTrayInfo> entry = iterator.next();
            if (entry.getValue().getDpxForbidden()) {
                Logger.i(CNAME, "dpxForbiddenTray add: "+String.valueOf(entry.getKey()));
                dpxForbiddenTrays.add(entry.getKey());
            } else if (entry.getKey() != PaperTray.MANUAL
                && !entry.getValue().getSwitchForbidden()) {
                autoTrayDpxForbidden = false;
            }
        }
        if (autoTrayDpxForbidden) {
            dpxForbiddenTrays.add(PaperTray.AUTO);
        }

        MediaAppApplication.getIns().getPrintFacade().updateDpxForbiddenTrayConfliction(dpxForbiddenTrays);


        // AUTO counts as a command tray when every non-manual priority entry is COMMAND; a MANUAL
        // entry never clears the flag but is still listed if it is COMMAND. An empty list also
        // leaves the flag true.
        boolean isAllCommandTray = true;
        List<PaperTray> commandTrays = new ArrayList<PaperTray>();
        List<PrinterTrayPriority> list = MediaAppApplication.getIns().getPrintFacade().getConfigration().getTrayPriorityList();
        for (PrinterTrayPriority trayPriority : list) {
            if (trayPriority.getPriority() == TrayPriority.COMMAND) {
                commandTrays.add(trayPriority.getTray());
            } else if (trayPriority.getTray() != PaperTray.MANUAL) {
                isAllCommandTray = false;
            }
        }
        if (isAllCommandTray) {
           commandTrays.add(PaperTray.AUTO);
        }

        MediaAppApplication.getIns().getPrintFacade().updateCommandTrayConfliction(commandTrays);

        // Confliction is recalculated once both forbidden lists have been handed to the print
        // facade.
        PrintSettingUiList uiList = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList();
        if (uiList == null) {
            Logger.w(CNAME, "updateConfliction skip: uiList is null");
        } else {
            uiList.updateConfliction();
        }
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()) {
       case R.id.frg_tray_auto:
           AppBuzzer.play();
           setSelectedTray(PaperTray.AUTO);
           updateKeyAbailability();
           break;
       case R.id.frg_bypasstray_button: {
           AppBuzzer.play();

           // Under PANEL priority the manual tray is selected directly, with no dialog.
           TrayPriority manualPriority = getManualTrayPriority();
           if (manualPriority == TrayPriority.PANEL) {
               setSelectedTray(PaperTray.MANUAL);
               break;
           }

           // block input until the manual tray dialog is shown
           setManualTrayViewEnable(false);
           // Touch suppression starts before the dialog is created and is lifted in the dialog's
           // onShow callback.
           touchSuppress(true);

           showManualTraySettingDialog(new PrintSetManualTrayDialog.OnClickListener() {
               @Override
               public void onOkClick() {
                   setSelectedTray(PaperTray.MANUAL);
                   // After OK, the manual button is redrawn as enabled and conflict-free to show
                   // the values chosen in the dialog.
                   updateManualTrayInfo(mRootView, true, true);
                   setManualTrayViewEnable(true);
                   updateKeyAbailability();
               }
               @Override
               public void onCancelClick() {
                   setManualTrayViewEnable(true);
               }
           }, new DialogInterface.OnShowListener() {
               @Override
               public void onShow(DialogInterface dialog) {
                   Logger.d(CNAME, "onShow");
                   touchSuppress(false);
               }
           });
       }
       break;
       // All tray rows share this id; the tray is read back from the tag set in createTrayView.
       case R.id.traylist_item: {
           AppBuzzer.play();

           PaperTray tray = (PaperTray) view.getTag();
           setSelectedTray(tray);
           updateTrayInfoView(mRootView);
           updateKeyAbailability();

           mRootView.invalidate();
           break;
       }
       default:
           Logger.e(CNAME, "Click Invalid Button: " + view.getId());
           break;
       }
    }

    /**
     * Forwards app-manager events to this screen; only paper changes and tray events act, and
     * every other callback is empty.
     */
    private class AppManEventDispatcher implements AppManEventListener {
        @Override
        public void onPrinterChanging() {
        }
        @Override
        public void onPrinterChanged() {
        }
        @Override
        public void onScannerChanging() {
        }
        @Override
        public void onScannerChanged() {
        }
        @Override
        public void onSystemChanging() {
        }
        @Override
        public void onSystemChanged() {
        }
        @Override
        public void onPaperChanged() {
            // Refreshes the dialog's paper-kind list only while the dialog is open.
            if (mPrintSetManualTrayDialog != null && mPrintSetManualTrayDialog.isShowing()) {
               ((PrintSetManualTrayDialog) mPrintSetManualTrayDialog).updatePaperKindList();
            }
        }
        @Override
        public void onSettingChanging() {
        }
        @Override
        public void onSettingChanged() {
        }
        @Override
        public void onPowerModeChanged(PowerMode pmode) {
        }
        @Override
        public void onLcdModeChanged(LcdMode lmode) {
        }
        @Override
        public void onNotifyForegroundAppResult(ForegroundData foregroundData) {
        }
        @Override
        public void onAuthStateChanged() {
        }
        @Override
        public void onSuppressRequest() {
        }
        @Override
        public void onSystemReset() {
        }
        @Override
        public void onInitComplete() {
        }
        @Override
        public void onNetworkChanged(NetworkState state) {
        }
        @Override
        public void onHighSpeedCtrlAccessResult(boolean isSuccess, int waitSec) {
        }
        @Override
        public void onHighSpeedCtrlAccessForcedFinish() {
        }
        @Override
        public void onLocalChanged() {}
        @Override
        public void onTrayEvent() {
            Logger.d(CNAME, "onTrayEvent");
            // setTrayParam runs through a UI post.
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(new Runnable() {
                @Override
                public void run() {
                    setTrayParam();
                }
            });
        }

        @Override
        public void onDisplayHome() {
            // Do nothing.
        }
    }
}
