/*
 * Runs the print-settings screen. It selects the printer's setting list for a file type, shows a
 * top settings fragment in the fragment container, and stacks single-setting fragments over it on
 * the activity's back stack. createViewSettingList2 empties the back stack through resetFragment,
 * shows a new top fragment and starts mFragmentList with it. showSettingItemFragment then adds
 * each item fragment above the last one and hides that one. onFragmentActionDisabled turns
 * fragment pops off, so resetFragment only records a pending delete, and onFragmentActionEnabled
 * later carries it out. resetSetting and resetFragment(Fragment) close open dialogs of the current
 * fragments, and resetSetting also resets the printer's setting lists.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintPanelFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintSetColorFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintSetDuplexFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintSetMagnificationFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintSetNumberFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintSetResolutionFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintSetTopFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintSetTrayFragment;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingUiList;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;

/**
 * 印刷設定画面における印刷設定リストとその設定項目画面の表示を担当する
 */
public class PrintScreenSettingView {
    
    // クラス名
    static final String CNAME = PrintScreenSettingView.class.getSimpleName();
    

    /**
     * Marks a feedback text slot that has no resource ID. UiData starts both feedback IDs at this
     * value.
     */
    private static final int NO_RES_ID = -1;


    // 印刷設定画面のリスト（見本）
    private ListView mListView;
    /**
     * ListView用UIデータ保管領域
     */
    private class UiData {
        /**
         * Row data for the settings list. The title and guide icon are resource IDs, and the first
         * feedback text comes either as a resource ID or as a string. isEnabled starts true.
         */
        int title_id;
        int guide_icon_id;
        int feedback_text_id1 = NO_RES_ID;
        String feedback_text_string1 = null;
        int feedback_text_id2 = NO_RES_ID;
        boolean isEnabled = true;
        public UiData(int title_id, int guide_icon_id) {
            this.title_id = title_id;
            this.guide_icon_id = guide_icon_id;
        }
        public UiData(int title_id, int guide_icon_id, int feedback_text_id1) {
            this.title_id = title_id;
            this.guide_icon_id = guide_icon_id;
            this.feedback_text_id1 = feedback_text_id1;
        }
        public UiData(int title_id, int guide_icon_id, String feedback_text_string1) {
            this.title_id = title_id;
            this.guide_icon_id = guide_icon_id;
            this.feedback_text_string1 = feedback_text_string1;
        }
    }
    /**
     * Holds the four views of one list row.
     */
    private class ViewHolder {
        TextView text_settingname;
        ImageView img_guide_icon;
        TextView text_fb_line1;
        TextView text_fb_line2;
    }

    // リスト選択時のイベント定義
    // リスト項目の決定をトリガーに印刷設定項目の個別設定画面（フラグメントによる）を表示させる
    private AdapterView.OnItemClickListener mOnClickScanSettingListItem = new AdapterView.OnItemClickListener() {

        // Maps the tapped row position to a setting in the printer's current setting list. For
        // color, duplex, copies, magnification and resolution, the matching setting fragment
        // replaces the container and the list view is swapped for the fragment view. For any other
        // ID only the title changes.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {        
            Logger.i(CNAME,"listClick pos:" + position + " id:" + id );
            @SuppressWarnings("unchecked")
            ArrayAdapter<UiData> adapter = (ArrayAdapter<UiData>) parent.getAdapter();
            if(null != adapter) {
               
                AppBuzzer.play();
                // The tabs are hidden before the setting list is checked, so they stay hidden when
                // the list is null and the method returns.
                mBtnSelectDocPrint.setVisibility(View.INVISIBLE);    // タブを非表示
                mBtnPrnSet.setVisibility(View.INVISIBLE);

                //選択された項目に応じた設定画面に切り替え
                Fragment currentFragment = null;                            
                PrintSettingUiList currentSettingList = mPrinter.getCurrentPrintSettingUiList();
                if( currentSettingList == null ) {
                    Logger.e(CNAME,"currentPrintSettingUiList is null.");
                    return;
                }
                // The row position is used directly as the index into the setting list, so list
                // rows must be in the same order as the settings.
                PrintSettingInfo info = currentSettingList.getPrintSettingInfo(position);
      
                if(info.getID()==PrintSettingID.SETTING_COLOR){
                    //カラー
                    currentFragment = (Fragment)new PrintSetColorFragment();
                }else if(info.getID()==PrintSettingID.SETTING_DUPLEX){
                    //片面/両面
                    currentFragment = (Fragment)new PrintSetDuplexFragment();
                }else if(info.getID()==PrintSettingID.SETTING_COPY){
                    //部数
                    currentFragment = (Fragment)new PrintSetNumberFragment();
                }else if(info.getID()==PrintSettingID.SETTING_MAGNIFICATION){
                    //変倍
                    currentFragment = (Fragment)new PrintSetMagnificationFragment();
                }else if(info.getID()==PrintSettingID.SETTING_RESOLUTION){
                    //解像度
                    Logger.i(CNAME, "click resolution");
                    currentFragment = (Fragment)new PrintSetResolutionFragment();
                }
                //設定項目のタイトルを表示
                mtxtTitle.setText(info.getTitleTxtRid());

                if(currentFragment != null) {
                    // This replace is committed without a back stack entry, unlike the
                    // transactions in showSettingItemFragment.
                    mMainActivity.getSupportFragmentManager().beginTransaction().replace(R.id.view_fragment_prt, currentFragment,"TAG").commit();
                    mViewSetting.setVisibility(View.INVISIBLE);
                    mViewFragment.setVisibility(View.VISIBLE);
                }

            }
        }
    };
    
    MainActivity mMainActivity;
    private RelativeLayout mViewSetting=null;    // 印刷設定リストを表示するビュー印刷設定一覧
    RelativeLayout mViewFragment=null;  // 個別の印刷設定項目のフラグメントを表示するビュー
    private Button mBtnSelectDocPrint=null;
    private Button mBtnPrnSet=null;
    private TextView mtxtTitle=null;
 // Printer instance
    Printer mPrinter;                       
    PrintSetTopFragment mTopFragment;
    /**
     * Fragments in the order they were shown: the top fragment first, then each item from
     * showSettingItemFragment. The last entry is the one hidden when the next item opens.
     */
    ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * When false, resetFragment does not pop the back stack but sets isLeftDeleteFragment.
     * onFragmentActionEnabled performs that pop later.
     */
    boolean isFragmentExecOK = false;
    boolean isLeftDeleteFragment = false;

    PrintScreenSettingView (MainActivity mainActivity,
            RelativeLayout viewSetting, 
            RelativeLayout viewFragment,
            Button btnSelectDocPrint, 
            Button btnPrnSet,
            TextView txtTitle) {
        
        mMainActivity = mainActivity;
        mViewSetting  = viewSetting;
        mViewFragment = viewFragment;
        mBtnSelectDocPrint=btnSelectDocPrint;
        mBtnPrnSet=btnPrnSet;
        mtxtTitle=txtTitle;
        isFragmentExecOK = true;
        mPrinter = MediaAppApplication.getIns().getPrinter();
    }

    /**
     * 印刷設定のトップ画面を表示する
     * @param ftype
     * @param isAnim true:遷移アニメーションあり false:アニメーションを行わない
     */
    public Fragment createViewSettingList2(FileType ftype, boolean isAnim) {
        // Order matters here. The setting list for ftype is selected before the top fragment is
        // created. resetFragment(true) empties the back stack and mFragmentList, so the new top
        // fragment becomes their first entry.
        Logger.i(CNAME, "createViewSettingList2 ftype=" + ftype);
        // currentPrintSettingUiList を ftypeに応じて更新
        mPrinter.setCurrentPrintSettingUiList(ftype);
        
        resetFragment(true);
        FragmentManager fm = mMainActivity.getSupportFragmentManager();

        // トップビューを表示
        FragmentTransaction ft = fm.beginTransaction();
        mTopFragment = new PrintSetTopFragment();
        Fragment currentFragment = mTopFragment;
        if(isAnim)
        {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.addToBackStack(null);
        ft.replace(R.id.view_fragment_prt, currentFragment, "TAG").commit();
        // Runs any pending pop from resetFragment together with this replace, so the top fragment
        // is attached by the time it is returned.
        fm.executePendingTransactions();

        mFragmentList.add(mTopFragment);
        return currentFragment;
        
    }

    /**
     * 印刷設定画面から設定項目選択の画面遷移を制御する
     * @param newFragment
     */
    void showSettingItemFragment(Fragment newFragment) {
        Logger.i(CNAME, "showSettingItemFragment fragment:" + newFragment);        
        //-- アニメーション処理 --
        if(newFragment != null) {
            // Needs mFragmentList to hold at least one entry, as it does after
            // createViewSettingList2. The new fragment is added on top and the previous last entry
            // is only hidden, not removed, so popping this back stack entry shows it again.
            if(mFragmentList.get(mFragmentList.size()-1) != null) {
                FragmentManager fm = mMainActivity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);    
                ft.add(R.id.view_fragment_prt, newFragment);
                ft.hide(mFragmentList.get(mFragmentList.size()-1));
                ft.commit();
                mViewSetting.setVisibility(View.INVISIBLE);
                mViewFragment.setVisibility(View.VISIBLE);
            }
        }
        // The fragment is appended even when it is null or when no transaction ran.
        mFragmentList.add(newFragment);
        //----------------------
    }

    /**
     * 設定項目の個別設定画面を非表示に
     * @param resetAnimation true: 戻す前に各フラグメントのビューを破棄する  false:破棄しない
     */
    public void resetFragment(boolean resetAnimation) {
        FragmentManager fm = mMainActivity.getSupportFragmentManager();

        // When fragment actions are allowed, each fragment's root views are first emptied if
        // resetAnimation is true. Then the back stack is popped from its first entry inclusive,
        // which empties it. This pop runs asynchronously. When actions are not allowed, only
        // isLeftDeleteFragment is set, and only if entries exist.
        if(isFragmentExecOK) {
            if (fm.getBackStackEntryCount() > 0) {
                Logger.d(CNAME, "BackStackEntryCount:" + fm.getBackStackEntryCount());
                if(resetAnimation) {
                    for (Fragment fragment : fm.getFragments()) {
                        if (fragment == null) continue;
                        View parentView = fragment.getView();
                        if (parentView == null) continue;
                        if (parentView instanceof ViewGroup) {
                            ((ViewGroup)parentView).removeAllViews();
                        }
                    }
                }
                fm.popBackStack(fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else {
            if (fm.getBackStackEntryCount() > 0) {
                isLeftDeleteFragment = true;
            }
        }
        // mFragmentList is cleared in both branches, even when the pop was deferred.
        mFragmentList.clear();
    }

    /**
     * Calls resetAuth on the current setting list, then resetSettingUiListAll and unsetUiList. The
     * printer part is skipped, with a log line, when mPrinter is null.
     */
    public void resetSetting(Fragment fragment) {
        Logger.i(CNAME, "resetSetting");        
        if (mPrinter != null) {
            if(mPrinter.getCurrentPrintSettingUiList() != null) {
                mPrinter.getCurrentPrintSettingUiList().resetAuth();
            }
            mPrinter.resetSettingUiListAll();
            mPrinter.unsetUiList();
        }else{
            Logger.i(CNAME, "mPrinter is null");        
        }
        SkbManager skb = MediaAppApplication.getIns().getSkbManager();
        if ( skb.isOpenSkb() ) {
            skb.askCloseSkb();
        }
        if(fragment != null && fragment instanceof PrintSetTrayFragment) {
            ((PrintSetTrayFragment)fragment).dismissPrintSetManualTrayDialog();
        }
        // Each non-null child of an added top fragment must be a PrintPanelFragment with a
        // printSettingId argument. The fold-kind panel closes its fold dialog and the color panel
        // closes its spread card. Other IDs are left alone.
        if (fragment != null && fragment instanceof PrintSetTopFragment && fragment.isAdded()) {
            List<Fragment> frgList = fragment.getChildFragmentManager().getFragments();
            if (frgList != null && frgList.size() > 0) {
                for (Fragment f : frgList) {
                    if (f != null) {
                        int settingID = ((PrintPanelFragment) f).getArguments().getInt("printSettingId");
                        PrintSettingID pid = PrintSettingID.getValue(settingID);
                        switch (pid) {                        
                        case SETTING_FOLD_KIND:
                            ((PrintPanelFragment) f).dismissPrintSetFoldDialog();                  
                            break;
                        case SETTING_COLOR:
                            ((PrintPanelFragment) f).dismissSpreadCard(false);
                            break;
                        default:
                            break;
                        }
                    }
                }
            }
        }
    }

    public Fragment resetSettingScreen(FileType fileType) {
        FragmentManager fm = mMainActivity.getSupportFragmentManager();

        Logger.i(CNAME, "resetSettingScreen c=" + fm.getBackStackEntryCount());
        Fragment fr;
        // A back stack of exactly one entry is rebuilt without a transition. Any other count, such
        // as 0 or 3, opens the new top fragment with TRANSIT_FRAGMENT_OPEN.
        if(fm.getBackStackEntryCount() == 1) {
            fr = createViewSettingList2(fileType, false);
        } else {
            fr = createViewSettingList2(fileType, true);
        }
        // Shows the tabs again that the list click handler hid.
        mBtnSelectDocPrint.setVisibility(View.VISIBLE);    // タブを表示
        mBtnPrnSet.setVisibility(View.VISIBLE);            // タブを表示
        return fr;
    }
    /**
     * Only unsets the printer's current setting list. Fragments and views are left as they are.
     */
    public void clearSetting() {
        mPrinter.unsetUiList();
    }

    /**
     * Fragment処理を受け付ける
     * 保留していたフラグメントの削除があればここで行う
     */
    public void onFragmentActionEnabled() {
        Logger.i(CNAME, "onFragmentActionEnabled");
        isFragmentExecOK = true;        
        // Performs a delete that resetFragment deferred. The fragment view is hidden, each
        // fragment's root views are emptied, and the back stack is popped from its first entry
        // inclusive. Unlike in resetFragment, this pop runs at once.
        if(isLeftDeleteFragment){        
            mViewFragment.setVisibility(View.INVISIBLE);
            if (mMainActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                Logger.d(CNAME, "clearSetting BackStackEntryCount:" + mMainActivity.getSupportFragmentManager().getBackStackEntryCount());
                FragmentManager fm = mMainActivity.getSupportFragmentManager();  
                for (Fragment fragment : fm.getFragments()) {
                    if (fragment == null) continue;
                    View parentView = fragment.getView();
                    if (parentView == null) continue;
                    if (parentView instanceof ViewGroup) {
                            ((ViewGroup)parentView).removeAllViews();
                    }
                }
                fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Logger.i(CNAME, "fragmen delete");
            }
            // The flag is cleared even when the back stack was already empty.
            isLeftDeleteFragment = false;
        }
    }

    /**
     * Fragment処理を受け付けないようにする
     */
    public void onFragmentActionDisabled() {
        Logger.i(CNAME, "onFragmentActionDisabled");
        // Until onFragmentActionEnabled runs, resetFragment defers popping the back stack.
        isFragmentExecOK = false;
    }

    public void languageChanged()
    {
        // mTopFragment is set only by createViewSettingList2, so that method must have run before
        // this one.
        mTopFragment.languageChanged();
    }

    /**
     * Asks the SkbManager to close when isOpenSkb is true and closes fragment dialogs like
     * resetSetting does, but leaves the printer settings untouched. For a top fragment only color
     * panels are handled, so the fold dialog stays open.
     */
    public void resetFragment(Fragment fragment) {
        SkbManager skb = MediaAppApplication.getIns().getSkbManager();
        if ( skb.isOpenSkb() ) {
            skb.askCloseSkb();
        }
        if(fragment != null && fragment instanceof PrintSetTrayFragment) {
            ((PrintSetTrayFragment)fragment).dismissPrintSetManualTrayDialog();
        }
        if (fragment != null && fragment instanceof PrintSetTopFragment) {
            List<Fragment> frgList = fragment.getChildFragmentManager().getFragments();
            if (frgList != null && frgList.size() > 0) {
                for (Fragment f : frgList) {
                    if (f != null) {
                        // Same rule as in resetSetting: every non-null child must be a
                        // PrintPanelFragment that has arguments.
                        int settingID = ((PrintPanelFragment) f).getArguments().getInt("printSettingId");
                        PrintSettingID pid = PrintSettingID.getValue(settingID);
                        switch (pid) {                        
                        case SETTING_COLOR:
                            ((PrintPanelFragment) f).dismissSpreadCard(false);
                        }
                    }
                }
            }
        }
    }


    public ArrayList<Fragment> getFragmentList() {
        // Returns the field itself, so changes a caller makes decide which entry
        // showSettingItemFragment hides next.
        return mFragmentList;
    }
    
}
