/*
 * Builds the print-settings top screen: a tab header with a back button, plus a scrolling column
 * of child PrintPanelFragment panels, one per valid print setting, with the tray panel placed at a
 * fixed point. onAttach must run first, because it caches the activity and its current
 * PrintScreen, which the later callbacks use. onCreate reads the printer's current setting UI list
 * and adds all panels in one child transaction. It also records them in mPanelList so that
 * languageChanged can reach them later. When no list is available, an error flag makes
 * onCreateAnimation skip both the animation and the panel refresh.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.Printer;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PanelType;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingUiList;

public class PrintSetTopFragment extends BaseSettingFragment {

    private static final String CNAME = PrintSetTopFragment.class.getSimpleName();

    /**
     * Kept after onCreateView so languageChanged can find the title and tab buttons again;
     * languageChanged needs the view to exist.
     */
    View mRootView;
    static final int BIG_NUM = 3;

    private MainActivity mMainActivity;
    private RelativeLayout mTab;
    private ScrollView mScrollView;
    /**
     * Panels in the order they were added; cleared before each rebuild in onCreate so earlier
     * panels are not forwarded language changes twice.
     */
    private List<PrintPanelFragment> mPanelList = new ArrayList<PrintPanelFragment>();
    protected Handler handler = new Handler();
    private PrintScreen mScreen;
    /**
     * Set only when onCreate finds no setting UI list, in which case no panels exist.
     */
    private boolean isCreateError = false;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainActivity = (MainActivity) activity;
        mScreen = (PrintScreen) mMainActivity.getCurScreen();
    }

    /**
     * On an entering transition, refreshes the screen's selected view and tells every child
     * PrintPanelFragment to reload its parameters before the animation starts, so returning to
     * this screen shows current values.
     */
    @Override
    public Animation onCreateAnimation(int tran, boolean enter, int nextanim) {
        Logger.i(CNAME, "onCreateAnimation tran:" + tran + " enter:" + enter + " nextAnim:" + nextanim + " isCreateError:" + isCreateError);
        Animation ret;
        // A null animation means the transition runs without animation and no child panel is
        // touched.
        if (isCreateError)
            ret = null;
        else {
            if (enter) {
                mScreen.checkSelectedView();
                // The child manager can report null when no child fragment has been added yet, so
                // the loop is guarded.
                if (getChildFragmentManager().getFragments() != null) {
                    for (Fragment f: getChildFragmentManager().getFragments()) {
                        Logger.i(CNAME, "fragment:" + f);
                        if (f instanceof PrintPanelFragment)
                            ((PrintPanelFragment)f).setParam();
                    }
                } else
                    Logger.i(CNAME, "fragment is null");
            }
            ret = super.onCreateAnimation(tran, enter, nextanim);
        }
        return ret;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(CNAME, "onCreate");

        MediaAppApplication app = MediaAppApplication.getIns();
        Printer printer = app.getPrinter();
        PrintSettingUiList uiList = printer.getCurrentPrintSettingUiList();
        if (uiList == null) {
            Logger.i(CNAME, "get er");
            isCreateError = true;
        } else {
            PrintSettingInfo[] settings = uiList.getPrintSettingList();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            int num = 0;
            mPanelList.clear();
            for (PrintSettingInfo info : settings) {
                Logger.i(CNAME, "info:" + info.getID());
                // The tray entry is fetched again on every pass and compared by reference, so the
                // tray setting never gets a panel at its own position in the list.
                PrintSettingInfo trayinfo = app.getPrinter().getCurrentPrintSettingUiList()
                        .getPrintSettingInfo(PrintSettingID.SETTING_TRAY);
                if (info != trayinfo) {
                    if (info.getValid()) {
                        dispSettings(info, ft, 2);
                        num++;
                    }
                    // the tray panel is inserted after the fourth valid setting
                    if (num == 4) {
                        trayinfo = app.getPrinter().getCurrentPrintSettingUiList()
                                .getPrintSettingInfo(PrintSettingID.SETTING_TRAY);
                        // Example: with valid settings A, B, C, D, E the panels are A, B, C, D,
                        // tray, E; num then becomes 5, so this branch cannot match again. With
                        // fewer than four valid settings no tray panel is added. The tray panel
                        // uses size 1 whatever its own valid flag is; the others use size 2.
                        dispSettings(trayinfo, ft, 1);
                        num++;
                    }
                }
            }
            // All panels go into a single transaction, so they are attached together in loop
            // order.
            ft.commit();
        }
    }

    /**
     * Creates one panel for the setting, records it for languageChanged, and queues it into the
     * panel container within the caller's transaction; the caller must commit.
     */
    private void dispSettings(PrintSettingInfo info, FragmentTransaction ft, int size) {
        Logger.i(CNAME, "info:" + info.getID() + " valie=true size:" + size);
        PrintSettingID itemid = info.getID();
        PanelType panelType = info.getPanelType();
        Fragment pf = PrintPanelFragment.newInstance(itemid, panelType, size);
        mPanelList.add((PrintPanelFragment) pf);
        ft.add(R.id.dummy_main_panel_container, pf);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frg_jobsetting_printtop, container, false);
        mScrollView = (ScrollView)mRootView.findViewById(R.id.scroll_view);
        mTab = (RelativeLayout)mRootView.findViewById(R.id.tab_button_settop);

        Button docSelect = (Button)mRootView.findViewById(R.id.buttonSelectDocPrint);
        Button printSet = (Button)mRootView.findViewById(R.id.buttonPrintSet);
        // This fragment is the print-setting tab, so its tab button starts selected.
        printSet.setSelected(true);
        docSelect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps are ignored while the touch manager reports the screen as not touchable.
                if (MediaAppApplication.getIns().getTouchManager().isTouchable()) {
                    mTab.setVisibility(View.INVISIBLE);
                    // The tab is hidden before the screen switches to view 0.
                    mScreen.changeCurrentView(0, true);
                }
            }
        });

        RelativeLayout back = (RelativeLayout) mRootView.findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MediaAppApplication.getIns().getTouchManager().isTouchable()) {
                    mScreen.backScreen();
                }
            }
        });
        // BackKey
        mScreen.registBackkey(back);
        // for title
        TextView textTitle = (TextView) mRootView.findViewById(R.id.txt_title);
        textTitle.setText(R.string.txid_media_cmn_g_rbusy_o_apl_printer);
        return mRootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance means a recreated activity reuses this fragment, and onCreate
        // does not rebuild the panels.
        setRetainInstance(true);
    }

    public void onStart() {
        super.onStart();
        Logger.i(CNAME, "onStart");
    }

    public void onResume() {
        super.onResume();
        Logger.i(CNAME, "onResume");
        mScreen.checkSelectedView();
    }

    public void onPause() {
        super.onPause();
        Logger.i(CNAME, "onPause");
    }


    public void onStop() {
        super.onStop();
        Logger.i(CNAME, "onStop");
    }

    @Override
    public void onDestroyView() {
        // Drops anything still queued on this fragment's handler so it cannot run after the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(CNAME, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void scrollChangeToDispSpreadCard(int pos) {
        // Scrolls vertically only; pos is a y offset within the scroll view.
        mScrollView.smoothScrollTo(0, pos);
    }

    /**
     * Forwards the change to every recorded panel, then reapplies the title and tab labels; must
     * only be called after onCreateView has set mRootView.
     */
    public void languageChanged() {
        for (final PrintPanelFragment f:mPanelList) {
            f.languageChanged();
        }
        // for title
        TextView textTitle = (TextView) mRootView.findViewById(R.id.txt_title);
        textTitle.setText(R.string.txid_media_cmn_g_rbusy_o_apl_printer);

        TextView docSelect = (TextView)mRootView.findViewById(R.id.buttonSelectDocPrint);
        docSelect.setText(R.string.txid_media_scn_g_app_title_select_doc);
        TextView printSet = (TextView)mRootView.findViewById(R.id.buttonPrintSet);
        printSet.setText(R.string.txid_media_scn_g_app_title_print_setting);
    }

}
