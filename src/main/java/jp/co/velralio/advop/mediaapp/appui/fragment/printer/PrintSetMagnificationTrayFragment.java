/*
 * Shows the tray picker used for magnification fitting without roll cut sizes. The AUTO key is
 * hidden, and a stored AUTO tray is replaced by the first usable tray in priority order. If no
 * tray is usable, the fragment queues a return to the print screen and stops setting up. Tapping a
 * tray selects it and queues the return. The bypass button reads the configured priority of the
 * manual tray. With PANEL priority it selects the manual tray directly. Otherwise it opens a size
 * dialog and blocks touch until that dialog is shown; OK selects the manual tray and returns,
 * while Cancel only turns the manual tray view back on.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.ConfigurationDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.PrinterTrayPriority;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintSetManualTrayDialog;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.TrayPriority;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.TrayResource;

public class PrintSetMagnificationTrayFragment extends PrintSetTrayFragment {
    private static final String CNAME = PrintSetMagnificationTrayFragment.class.getSimpleName();
    private MainActivity mMainActivity;
    /**
     * The current screen of the host activity, set in onAttach and used for every return to the
     * print screen.
     */
    PrintScreen mScreen;
    /**
     * Created on the thread that constructs the fragment; it defers navigation until the current
     * handler has returned.
     */
    protected Handler mHandler = new Handler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host is not a MainActivity.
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
        // When there is no tray setting info, the AUTO replacement is skipped and the selection
        // from the superclass stays.
        if (info != null) {
            PaperTray tray = (PaperTray) info.getCurrentValue().getPrintAttribute();

            if (tray == PaperTray.AUTO) {
                // フェイクのAutoなので、選択可能なトレイに変更
                PaperTray useableTray = null;
                Map<PaperTray, PrintSettingData> trayDataMap = getTrayDataMap();
                // The trays are checked in global priority order, and the first one in the map
                // that is enabled, passes conflicts and is not blocked by isOtherEnableReason
                // wins.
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
                    // Returning here keeps setSelectedTray and updateKeyAbailability from running
                    // once the screen is about to be left.
                    return;
                }

                setSelectedTray(useableTray);
                updateKeyAbailability();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.traylist_item:
            AppBuzzer.play();
            PaperTray clickedTray = (PaperTray) view.getTag();
            // Tapping a tray selects it and leaves the screen in one step. The return is posted so
            // that the click finishes first.
            setSelectedTray(clickedTray);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mScreen.backFragmentToScreen();
                }
            });
            break;
        case R.id.frg_tray_auto:
            // 倍率合わせではAUTO選択不可
            break;
        case R.id.frg_bypasstray_button:
            AppBuzzer.play();
            TrayPriority tp = null;
            // コンフィグレーションから手差しトレイの優先度を取得
            ConfigurationDataHolder confData = MediaAppApplication.getIns().getPrintFacade().getConfigration();
            List<PrinterTrayPriority> list = confData.getTrayPriorityList();
            // The loop does not break, so if several entries name MANUAL, the last one sets tp. If
            // none does, tp stays null and the dialog branch is taken.
            for (PrinterTrayPriority prioritys : list) {
                if (prioritys.getTray() == PaperTray.MANUAL) {
                    tp = prioritys.getPriority();
                }
            }
            // With PANEL priority, the manual tray is selected without a dialog, and the fragment
            // stays open.
            if (tp == TrayPriority.PANEL) {
                // ダイアログを出さずに手差しトレイを選択
                setSelectedTray(PaperTray.MANUAL);
            } else {
                // 手差し用紙選択画面ではバックキー操作をタッチ抑制
                setManualTrayViewEnable(false);
                // Touch stays suppressed from this point until the dialog's onShow lifts it, so
                // taps made before the dialog appears are ignored.
                touchSuppress(true);
                // 手差しのサイズ選択
                showManualTraySettingDialog(new PrintSetManualTrayDialog.OnClickListener() {
                    @Override
                    public void onOkClick() {
                        // Order on OK: the manual tray is selected, its view is turned back on,
                        // key states are refreshed, and only then is the return to the print
                        // screen posted.
                        setSelectedTray(PaperTray.MANUAL);
                        setManualTrayViewEnable(true);
                        updateKeyAbailability();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mScreen.backFragmentToScreen();
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {
                        // Cancel only turns the manual tray view back on. The tray selection is
                        // left unchanged.
                        setManualTrayViewEnable(true);
                    }
                }, new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Logger.d(CNAME, "onShow");
                        // Touch is lifted once the dialog is visible, which ends the suppression
                        // started before showing it.
                        touchSuppress(false);
                    }
                });
            }
            break;
        default:
            Logger.e(CNAME, "Click Invalid Button: " + view.getId());
            break;
        }

    }

}
