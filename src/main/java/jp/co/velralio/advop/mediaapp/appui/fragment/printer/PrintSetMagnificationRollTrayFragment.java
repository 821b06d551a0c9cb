/*
 * Shows the tray picker used for magnification fitting on roll paper, with a list of cut sizes to
 * choose from. The AUTO tray key is hidden and a placeholder is shown in its place. If the stored
 * tray setting is AUTO, it is replaced by the first usable tray in priority order. If no tray is
 * usable, a return to the print screen is queued instead. After that, a default cut size is chosen
 * for the selected tray and the cut size list is redrawn. onAttach must run before initView,
 * because initView and the click handling use the screen it captures.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.Collection;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.RollPaperCutSizeTable;
import jp.co.velralio.advop.mediaapp.common.printer.ui.TrayResource;

public class PrintSetMagnificationRollTrayFragment extends PrintSetRollTrayFragment {
    private static final String CNAME = PrintSetMagnificationRollTrayFragment.class.getSimpleName();
    private MainActivity mMainActivity;
    /**
     * The current screen of the host activity, captured in onAttach and used to leave this
     * fragment.
     */
    PrintScreen mScreen;
    /**
     * Bound to the looper of the thread that constructs the fragment, and used to run navigation
     * after the current call has returned.
     */
    protected Handler mHandler = new Handler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws a ClassCastException if any activity other than MainActivity hosts this
        // fragment.
        mMainActivity = (MainActivity) activity;
        mScreen = (PrintScreen) mMainActivity.getCurScreen();
    }

    @Override
    protected void setTitleText() {
        if (getActivity() instanceof MainActivity) {
            TextView txtTitle = (TextView) mRootView.findViewById(R.id.txt_title);
            txtTitle.setText(R.string.txid_media_prn_setting_magnification_fitting_title);
        } else {
            Logger.e(CNAME, "called from Invalid Activity");
        }
    }

    @Override
    protected void initView(View rootView, Collection<PrintTrayInfo> trayDataList) {
        super.initView(rootView, trayDataList);

        final View auto = rootView.findViewById(R.id.frg_tray_auto);
        // 倍率合わせではAUTO選択不可
        auto.setVisibility(View.GONE);
        rootView.findViewById(R.id.frg_tray_auto_none).setVisibility(View.VISIBLE);
        // 現在のトレイ選択
        PrintSettingInfo info = MediaAppApplication.getIns().getPrinter().getCurrentSettingInfo(PrintSettingID.SETTING_TRAY);
        PaperTray tray = (PaperTray) info.getCurrentValue().getPrintAttribute();

        // The first tray in TrayResource.getTrayPriority order is taken if it is in the tray data
        // map, is enabled, stays enabled under conflicts and isOtherEnableReason does not block
        // it. For example, if the priority list is A, B, A is missing from the map and B passes
        // all three checks, B is selected.
        if (tray == PaperTray.AUTO) {
            // フェイクのAutoなので、選択可能なトレイに変更
            PaperTray useableTray = null;
            Map<PaperTray, PrintSettingData> trayDataMap = getTrayDataMap();
            for (PaperTray preferedTray : TrayResource.getTrayPriority()) {
                if (!trayDataMap.containsKey(preferedTray)) {
                    continue;
                }

                PrintSettingData trayData = trayDataMap.get(preferedTray);
                if (trayData.getIsEnable() && trayData.getIsEnableConfliction() && !isOtherEnableReason(preferedTray)) {
                    useableTray = preferedTray;
                    break;
                }
            }

            if (useableTray == null) {
                Logger.e(CNAME, "all trays unusable");
                // 使用可能なトレイが存在しない。
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScreen.backFragmentToScreen();
                    }
                });
            } else {
                setSelectedTray(useableTray);
                // Key states are refreshed so that they match the tray that replaced AUTO.
                updateKeyAbailability();
            }
        }

        // カットサイズの初期選択
        if (mSelectedTray.getPrintAttribute() != PaperTray.MANUAL) {
            PrintTrayInfo trayInfo = mPrintTrayInfoMap.get(mSelectedTray.getPrintAttribute());
            setSelectedCutSize((PaperSize) RollPaperCutSizeTable.getCutSize(trayInfo.getSize()).get(0));
        }
        // The cut size list is rebuilt from every tray info, so the highlight follows the
        // selection.
        updateCutSize(mInflater, mRootView, mPrintTrayInfoMap.values());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // カットサイズがクリックされた時の処理
            case R.id.cutsize_item:
                AppBuzzer.play();
                // 選択状態の更新
                PaperSize selectedCutSize = (PaperSize) view.getTag();
                setSelectedCutSize(selectedCutSize);
                updateCutSize(mInflater, mRootView, mPrintTrayInfoMap.values());
                break;
            case R.id.traylist_item:
                AppBuzzer.play();
                PaperTray clickedTray = (PaperTray) view.getTag();
                // The inherited clickTrayList handles tray selection and its side effects.
                clickTrayList(clickedTray);
                break;
            case R.id.frg_tray_auto:
                // 倍率合わせではAUTO選択不可
                break;
            // The bypass tray button does nothing on this screen, and no buzzer sounds.
            case R.id.frg_bypasstray_button:
                break;
            default:
                Logger.e(CNAME, "Click Invalid Button: " + view.getId());
                break;
        }

    }

}
