/*
 * Shows the printer's duplex setting as a single-choice list and writes the chosen value back into
 * the shared print-setting state reached through MediaAppApplication's printer. The constructor
 * captures the duplex PrintSettingInfo and its current value. onCreateView builds the header and
 * back button, and onActivityCreated fills the adapter with the values whose getIsEnable is true.
 * A click stores the value and, for any non-ONE_SIDED choice, resets the book setting when it is
 * valid. It then recomputes conflicts and posts a return to the screen, while
 * PrintSetDuplexAdapter draws the rows and greys out unavailable ones.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;

public class PrintSetDuplexFragment extends BaseSettingListFragment {

    /**
     * Log tag used by every Logger call here, including those made from the inner adapter.
     */
    private static final String CNAME = "PrintSetDuplex2Fragment";

    /**
     * The host activity viewed as a SetOperationManager; onAttach fails with a ClassCastException
     * when the host does not implement it.
     */
    private SetOperationManager mOpeManager;

    private View mRoot;
    /**
     * Current screen of the host, cast to PrintScreen in onAttach; used for back navigation and
     * back-key registration.
     */
    PrintScreen mScreen;

    /**
     * Enabled subset of the duplex values, built in onActivityCreated; it backs the adapter, so
     * list positions index this list rather than getValues.
     */
    private List<PrintSettingData> mBindDataList;

    /**
     * Handler bound to the thread that constructs the fragment; it queues the deferred return
     * after a click, and onDestroyView drops whatever is still pending on it.
     */
    protected Handler handler = new Handler();

    /**
     * Row views cached on each inflated row through setTag, so recycled rows skip the findViewById
     * lookups.
     */
    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_value;
        ImageView img_value;
    }

    private MainActivity mMainActivity;
    private PrintSetDuplexAdapter mAdapter;

    /**
     * Duplex entry from the current UI list; getValues feeds the rows and setCurrentValue stores
     * the user's choice.
     */
    PrintSettingInfo mPrintSettingInfo;
    /**
     * Value drawn as selected; getView compares it by reference, so it must be the same instance
     * that the list holds.
     */
    PrintSettingData mSelectData;

    /**
     * Reads the setting at construction time, so it reflects the UI list as it is then; when that
     * list is null, both fields stay null.
     */
    public PrintSetDuplexFragment() {

        if (MediaAppApplication
                .getIns().getPrinter().getCurrentPrintSettingUiList() != null) {
            mPrintSettingInfo = MediaAppApplication
                    .getIns().getPrinter().getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_DUPLEX);

            mSelectData = mPrintSettingInfo.getCurrentValue();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts assume a MainActivity host whose current screen is a PrintScreen; any other
        // host raises ClassCastException here.
        mMainActivity = (MainActivity) activity;
        mScreen = (PrintScreen) mMainActivity.getCurScreen();

        try {
            mOpeManager = (SetOperationManager) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SetOperationManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.i(CNAME, "onCreateView");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRoot = inflater.inflate(R.layout.frg_printset_type1, container, false);

        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreen.backScreen();
            }
        });

        // The back button is also registered with the screen, besides having its own click handler
        // above.
        mScreen.registBackkey(btnBack);

        TextView txtTitle = (TextView) mRoot.findViewById(R.id.txt_title);
        txtTitle.setText(R.string.txid_media_print_main_printside_double);

        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle b) {
        Logger.i(CNAME, "onActivityCreated");
        super.onActivityCreated(b);

        // Keeps this instance across activity recreation, so fields such as mSelectData and
        // mPrintSettingInfo survive a configuration change.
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
        // On finger lift a redraw is posted to the main thread so row states refresh after the
        // touch; a second finger (ACTION_POINTER_DOWN) is consumed; every other event returns
        // false and reaches normal list handling.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking drops the pointer-index bits, e.g. a second finger reports 0x0105, which
                // masks to ACTION_POINTER_DOWN (5).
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

        // Values that are not enabled never become rows at all, unlike conflicting values, which
        // still appear but greyed out.
        for (PrintSettingData d : settings) {
            if (d.getIsEnable()){  // ここで項目の有効無効をチェック
                mBindDataList.add(d);
                Logger.i(CNAME, "onActivityCreated add");
            }
        }

        // The adapter is given the application context.
        mAdapter = new PrintSetDuplexAdapter(getActivity().getApplicationContext(), mBindDataList);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(CNAME, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Removes the pending return posted by onListItemClick, so it cannot run once the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // ボタン効果音再生
        AppBuzzer.play();
        Logger.i(CNAME, "listClick pos:" + position + " id:" + id);

        // Apart from the buzzer and the log line, a click on a disabled row does nothing.
        if (v.isEnabled()) {

            mSelectData = ((PrintSetDuplexAdapter) mAdapter).getItem(position);

            if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null) {
                Logger.e(CNAME, "currentPrintSettingUiList is null.");
                return;
            }

            // Stores the choice before updateConfliction below, so conflicts are computed against
            // the new value.
            mPrintSettingInfo.setCurrentValue(mSelectData);

            // 両面が選択された場合
            if (PrintSide.ONE_SIDED != mSelectData.getPrintAttribute()) {
                PrintSettingInfo bookPrintSettingInfo = MediaAppApplication.getIns().getPrinter()
                        .getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_BOOK);
                // 割り付けが選択されていたら、割り付けをOFFにする。
                if (bookPrintSettingInfo.getValid()) {
                    // Looks the book setting's ONE_SIDED entry up by attribute and makes it
                    // current, whatever the setting held before.
                    PrintSettingData bookdata = bookPrintSettingInfo.getPrintSettingData(PrintSide.ONE_SIDED);
                    bookPrintSettingInfo.setCurrentValue(bookdata);
                }
            }

            // Runs after both the duplex and book writes, so the conflict flags read by
            // checkEnable reflect both changes.
            MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().updateConfliction();

            mAdapter.notifyDataSetChanged();

            // The return is posted rather than called directly, so it runs after this click
            // handler and the redraw request have finished.
            touchSuppress(true);
            handler.post( new Runnable() {

                @Override
                public void run() {
                    mScreen.backFragmentToScreen();
                }
            });

        }
    }

    /**
     * Inner adapter that reads the fragment's mAdapter and mSelectData; each row shows the item's
     * text and first icon, a radio image and a selected background for the current choice, and its
     * availability.
     */
    public class PrintSetDuplexAdapter extends PrintSettingArrayAdapter {

        public PrintSetDuplexAdapter(Context context, List<PrintSettingData> objects) {
            super(context, objects, PrintSetDuplexAdapter.class.getSimpleName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A null convertView means a fresh row to inflate and wire up; otherwise the cached
            // holder from the tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_row_prnset_punch,
                        parent, false);

                holder = new ViewHolder();

                holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
                holder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
                holder.text_value = (TextView) convertView.findViewById(R.id.text_value);
                holder.img_value = (ImageView) convertView.findViewById(R.id.img_value);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 選択背景表示処理
            PrintSettingData data = mAdapter.getItem(position);
            SelectInfo si = data.getSelectInfo();

            // テキスト設定
            holder.text_value.setText(si.getTextRid());
            // Only icon index 0 is used for these rows.
            holder.img_value.setImageResource(si.getIconRid(0));

            // Both branches set the radio image and the background state, since a recycled row may
            // still show another item's state.
            if (data == mSelectData) {

                holder.img_radio.setImageResource(R.drawable.com_icon_raio_w);
                holder.img_back.setSelected(true);
            } else {

                holder.img_radio.setImageResource(R.drawable.com_icon_raio_n);
                holder.img_back.setSelected(false);
            }
            // 有効無効設定
            boolean result = checkEnable(data);

            // Applies the availability result to the whole row view; onListItemClick later checks
            // isEnabled on that view.
            KeyAvailability.setKeyAvailability(convertView, result);

            return convertView;
        }

        @Override
        protected boolean checkEnable(PrintSettingData data) {
            if (data == null) {
                Logger.w(CNAME, "checkEnable failed. data=null");
                return false;
            }

            boolean result = false;
            boolean isEnable = data.getIsEnable();
            boolean isConflict = data.getIsEnableConfliction();

            if( isEnable && isConflict ){
                result = true;
            }else{
                result = false;
            }
            if( result == false ){
                Logger.d(CNAME, "checkEnable:" + result + ", enable:" + isEnable + ", conflict:" + isConflict);
            }
            return result;
        }
    };

}
