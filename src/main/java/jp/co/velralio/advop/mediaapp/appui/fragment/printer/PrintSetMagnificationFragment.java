/*
 * Shows the print magnification setting as a single-choice list and stores the chosen value into
 * the shared print-setting state. Construction captures the magnification PrintSettingInfo and its
 * current value, and onActivityCreated lists only the values whose getIsEnable is true. A click
 * stores the value and recomputes conflicts, then either opens a tray-choice fragment for FITTING
 * or returns to the screen for any other value. The FITTING row also shows the current tray, and
 * its availability follows the sort setting instead of the item's own flags. Rows are refreshed
 * each time the fragment animates in.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;
import jp.co.velralio.advop.mediaapp.common.printer.SheetCollate;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingUiList;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;

public class PrintSetMagnificationFragment extends BaseSettingListFragment {

    /**
     * Log tag used by every Logger call here, including those from the inner adapter.
     */
    private static final String CNAME = "PrintSetMagnificationFragment";

    private SetOperationManager mOpeManager;

    private View mRoot;
    /**
     * Current screen of the host, cast to PrintScreen in onAttach; used for navigation and for the
     * back key.
     */
    PrintScreen mScreen;

    private List<PrintSettingData> mBindDataList;

    /**
     * Handler bound to the constructing thread; it queues the deferred navigation after a click
     * and is cleared in onDestroyView.
     */
    protected Handler handler = new Handler();

    /**
     * Cached row views; besides the common fields, the slide image, tray text and section line are
     * shown only on the FITTING row.
     */
    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_value;
        ImageView img_value;
        ImageView img_slide;
        TextView txt_tray;
        ImageView img_section;
    }

    private MainActivity mMainActivity;
    private PrintSetMagnificationAdapter mAdapter;

    /**
     * Magnification entry from the current UI list; getValues feeds the rows and setCurrentValue
     * stores the choice.
     */
    PrintSettingInfo mPrintSettingInfo;
    /**
     * Value drawn as selected; compared by reference in getView.
     */
    PrintSettingData mSelectData;

    /**
     * When the current UI list is null at construction, both fields stay null.
     */
    public PrintSetMagnificationFragment() {

        if (MediaAppApplication.getIns().getPrinter()
                .getCurrentPrintSettingUiList() != null) {
            mPrintSettingInfo = MediaAppApplication.getIns().getPrinter()
                    .getCurrentPrintSettingUiList()
                    .getPrintSettingInfo(PrintSettingID.SETTING_MAGNIFICATION);

            mSelectData = mPrintSettingInfo.getCurrentValue();
        }

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Logger.i(CNAME, "onCreateAnimation tran:" + transit + " enter:" + enter
                + " nextAnim:" + nextAnim);

        if (enter) {
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assumes a MainActivity host whose current screen is a PrintScreen; any other host raises
        // ClassCastException.
        mMainActivity = (MainActivity) activity;
        mScreen = (PrintScreen) mMainActivity.getCurScreen();

        try {
            mOpeManager = (SetOperationManager) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SetOperationManager");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.i(CNAME, "onCreateView");
        mRoot = inflater.inflate(R.layout.frg_printset_type1, container, false);

        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreen.backScreen();
            }
        });

        mScreen.registBackkey(btnBack);

        TextView txtTitle = (TextView) mRoot.findViewById(R.id.txt_title);
        txtTitle.setText(R.string.txid_media_print_main_magnification);

        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle b) {
        Logger.i(CNAME, "onActivityCreated");
        super.onActivityCreated(b);

        // Retains this instance across activity recreation, keeping mSelectData and the adapter
        // fields.
        setRetainInstance(true);

        final ListView listView = getListView();
        setListAdapter(null);

        final Handler h = new Handler(Looper.getMainLooper());
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        };
        // Lift posts a row redraw to the main thread, a second finger going down is consumed, and
        // all other events pass through to the list.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MASK removes pointer-index bits so a multi-touch down compares equal to
                // ACTION_POINTER_DOWN.
                int action = event.getAction() & MotionEvent.ACTION_MASK;

                if (action == MotionEvent.ACTION_UP) {
                    h.post(r);
                } else if( action == MotionEvent.ACTION_POINTER_DOWN){
                    return true;
                }
                return false;
            }
        });

        List<PrintSettingData> settings = mPrintSettingInfo.getValues();
        mBindDataList = new ArrayList<>();
        // Disabled values are left out entirely, so adapter positions index mBindDataList and not
        // getValues.
        for (PrintSettingData d : settings) {
            if (d.getIsEnable()){   // ここで項目の有効無効をチェック
                mBindDataList.add(d);
                Logger.i(CNAME, "onActivityCreated add");
            }
        }

        mAdapter = new PrintSetMagnificationAdapter(
                getActivity().getApplicationContext(), mBindDataList);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Drops any navigation still queued from onListItemClick once the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // ボタン効果音再生
        AppBuzzer.play();
        Logger.i(CNAME, "listClick pos:" + position + " id:" + id);

        // A click on a disabled row only plays the buzzer and logs.
        if (v.isEnabled()) {

            // Kept in a local first; mSelectData changes only after the UI list check, so an early
            // return leaves the previous highlight in place.
            PrintSettingData selected = ((PrintSetMagnificationAdapter) mAdapter)
                    .getItem(position);

            if (MediaAppApplication.getIns().getPrinter()
                    .getCurrentPrintSettingUiList() == null) {
                Logger.e(CNAME, "currentPrintSettingUiList is null.");
                return;
            }

            mSelectData = selected;
            // The value is stored before updateConfliction so conflicts reflect the new choice.
            mPrintSettingInfo.setCurrentValue(mSelectData);

            MediaAppApplication.getIns().getPrinter()
                    .getCurrentPrintSettingUiList().updateConfliction();

            // FITTINGが選択された場合はトレイ選択画面へ遷移
            if (mSelectData.getPrintAttribute() == MagnificationRange.FITTING) {
                // FITTING needs a tray too, so instead of returning to the screen this branch
                // opens a follow-up fragment.
                mAdapter.notifyDataSetChanged();

                touchSuppress(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // When isExistRoll is false the plain tray fragment is used, otherwise the
                        // roll-tray variant; either one is pushed with showSettingFragment on top
                        // of this list.
                        Fragment magTrayFrg = null;

                        if (MediaAppApplication.getIns().getPrintFacade().isExistRoll() == false) {
                            magTrayFrg = new PrintSetMagnificationTrayFragment();
                        } else {
                            magTrayFrg = new PrintSetMagnificationRollTrayFragment();
                        }
                        mScreen.showSettingFragment(magTrayFrg);
                    }
                });
            } else {
                mAdapter.notifyDataSetChanged();

                // Navigation is posted so it runs after this handler and the redraw request have
                // returned.
                touchSuppress(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScreen.backFragmentToScreen();
                    }
                });
            }
        }
    }

    /**
     * Inner adapter reading the fragment's mAdapter and mSelectData; it adds tray details and a
     * sort-based availability rule for the FITTING row.
     */
    public class PrintSetMagnificationAdapter extends PrintSettingArrayAdapter {

        /**
         * Sort setting, refreshed only while the FITTING row is bound with a non-null UI list;
         * checkEnable reads it and gets null until that happens.
         */
        PrintSettingInfo collateInfo = null;

        public PrintSetMagnificationAdapter(Context context,
                List<PrintSettingData> objects) {
            super(context, objects,
                    PrintSetMagnificationAdapter.class.getSimpleName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Inflate and cache views for a new row, or reuse the holder stored on a recycled one.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.listview_row_prnset_magnification, parent, false);

                holder = new ViewHolder();

                // レイアウトとの紐づけ
                holder.img_back = (ImageView) convertView
                        .findViewById(R.id.img_back);
                holder.img_radio = (ImageView) convertView
                        .findViewById(R.id.img_radio);
                holder.text_value = (TextView) convertView
                        .findViewById(R.id.text_value);
                holder.img_value = (ImageView) convertView
                        .findViewById(R.id.img_value);
                holder.img_slide = (ImageView) convertView
                        .findViewById(R.id.img_slide);
                holder.txt_tray = (TextView) convertView
                        .findViewById(R.id.text_tray);
                holder.img_section = (ImageView) convertView
                        .findViewById(R.id.img_section_line);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 選択背景表示処理
            PrintSettingData data = mAdapter.getItem(position);
            SelectInfo si = data.getSelectInfo();

            // テキスト設定
            holder.text_value.setText(si.getTextRid());
            // Background and radio image are both set every time, since recycled rows may carry
            // another item's state.
            holder.img_back.setSelected(data == mSelectData);
            if (data == mSelectData) {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
            } else {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
            }

            // Only FITTING shows the section line, slide image and tray text; other rows hide them
            // because the same views may be reused.
            if (data.getPrintAttribute() == MagnificationRange.FITTING) {
                holder.img_section.setVisibility(View.VISIBLE);
                holder.img_slide.setVisibility(View.VISIBLE);
                holder.txt_tray.setVisibility(View.VISIBLE);

                PrintSettingUiList uiList = MediaAppApplication.getIns().getPrinter()
                        .getCurrentPrintSettingUiList();

                // With no UI list, the tray text and availability are not touched for this row.
                if (uiList != null) {
                    // 現在選択されているトレイを表示
                    PrintSettingInfo trayinfo = uiList.getPrintSettingInfo(PrintSettingID.SETTING_TRAY);
                    PrintSettingData selectedTray = trayinfo.getCurrentValue();

                    // For PaperTray.AUTO the tray text is set empty; otherwise the selected tray's
                    // text resource is shown.
                    if (selectedTray.getPrintAttribute() == PaperTray.AUTO) {
                        // 用紙選択がオートの場合はトレイ表記はしない。
                        holder.txt_tray.setText("");
                    } else {
                        holder.txt_tray.setText(selectedTray.getSelectInfo().getTextRid());
                    }
                    // ソート選択時の回転チェック用
                    collateInfo = uiList.getPrintSettingInfo(PrintSettingID.SETTING_SORT);

                    // 設定値の有効無効をチェックし、選択不可能であればグレーアウトする。
                    boolean result = checkEnable(data);
                    KeyAvailability.setKeyAvailability(convertView, result);
                }

            } else {
                // GONE rather than INVISIBLE, so non-FITTING rows take no space for these views.
                holder.img_section.setVisibility(View.GONE);
                holder.img_slide.setVisibility(View.GONE);
                holder.txt_tray.setVisibility(View.GONE);

                // 設定値の有効無効をチェックし、選択不可能であればグレーアウトする。
                boolean result = checkEnable(data);
                KeyAvailability.setKeyAvailability(convertView, result);
            }

            return convertView;
        }

        @Override
        protected boolean checkEnable(PrintSettingData data) {
            if (data == null) {
                Logger.w(CNAME, "checkEnable failed. data=null");
                return false;
            }

            boolean result = false;

            // FITTING path: with collateInfo still null the result stays false; an invalid sort
            // setting makes FITTING available at once without checking the item's own flags.
            if (MagnificationRange.FITTING == data.getPrintAttribute()) {
                PrintAttribute sheetCollate = null;
                if (collateInfo != null) {

                    if (!collateInfo.getValid()) {
                        // 無効ならtrue
                        return true;
                    }

                    // 現在選択されているソート条件を取得
                    // 回転以外が選択されている場合は有効
                    sheetCollate = collateInfo.getCurrentValue().getPrintAttribute();
                    // Example: sort valid and currently COLLATE_ROTATE gives false, so the FITTING
                    // row is greyed out; any other current sort value gives true.
                    if (SheetCollate.COLLATE_ROTATE != sheetCollate) {
                        result = true;
                    }
                }

                if (result == false) {
                    Logger.d(CNAME, "checkEnable:" + result
                            + ", sheetCollate:" + sheetCollate
                            + ", collateInfo:" + collateInfo);
                }
            } else {
                // Example: an enabled item with a false conflict flag is unavailable and logged at
                // debug level.
                boolean isEnable = data.getIsEnable();
                boolean isConflict = data.getIsEnableConfliction();

                if (isEnable && isConflict) {
                    result = true;
                } else {
                    result = false;
                }
                if (result == false) {
                    Logger.d(CNAME, "checkEnable:" + result + ", enable:"
                            + isEnable + ", conflict:" + isConflict);
                }
            }

            return result;
        }
    };
}
