/*
 * Shows the enabled sort (collate) choices from the printer's current print setting list and lets
 * the user pick one, then goes back to the previous screen. The constructor captures the
 * SETTING_SORT setting info and its current value. onActivityCreated filters that setting's values
 * into the adapter. A tap writes the chosen value back, recomputes setting conflicts, redraws, and
 * posts the return. mSelectData is shared between the click handler and the adapter, which marks
 * the row holding that exact object as selected.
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
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;

/**
 * Collate setting fragment.
 * 
 */
public class PrintSetCollateFragment extends BaseSettingListFragment {
    /** Activity */
    private MainActivity mMainActivity;

    /** Operation Interface */
    private SetOperationManager mOpeManager;

    /** SCreen interface for Print mode */
    PrintScreen mScreen;

    /** Data Adapter */
    private PrintSetCollateAdapter mAdapter;

    /** Binding Data List of Adapter */
    private List<PrintSettingData> mBindDataList;

    /** Root view */
    private View mRoot;

    /** Handler */
    protected Handler handler = new Handler();

    /** The name of class */
    private static final String CNAME = "PrintSetCollateFragment";

    /** Print Setting information for sort(collate) */
    PrintSettingInfo mPrintSettingInfo;

    /** Selected data */
    PrintSettingData mSelectData;

    /**
     * Constructor
     */
    public PrintSetCollateFragment() {
        
        // The setting info is read only when a current setting list exists; otherwise
        // mPrintSettingInfo and mSelectData both stay null.
        if(MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() != null) {
            mPrintSettingInfo = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_SORT);
            // Starting from the stored current value lets the first draw mark the already chosen
            // row before any tap.
            mSelectData = mPrintSettingInfo.getCurrentValue();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is cast to MainActivity so its current screen can be taken as the PrintScreen
        // used for back navigation.
        mMainActivity = (MainActivity) activity;
        mScreen = (PrintScreen) mMainActivity.getCurScreen();
        // A failed cast is rethrown with a message naming the activity, so the cause shows in the
        // stack trace.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(CNAME, "onCreateView");
        mRoot = inflater.inflate(R.layout.frg_printset_type1, container, false);

        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 前画面へ
                mScreen.backScreen();
            }
        });
        mScreen.registBackkey(btnBack);

        ((TextView) mRoot.findViewById(R.id.txt_title)).setText(R.string.txid_media_print_main_sheetCollates);

        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Logger.i(CNAME, "onActivityCreated");
        super.onActivityCreated(bundle);
        // Retaining the instance keeps the fields set in the constructor across activity
        // re-creation.
        setRetainInstance(true);

        final ListView listView = getListView();
        // Any previous adapter is cleared before the filtered adapter is set on the list view
        // below.
        setListAdapter(null);
        // ちらつき対策
        final Handler h = new Handler(Looper.getMainLooper());
        // The runnable redraws every row; it is posted on the main looper after a touch ends.
        final Runnable r = new Runnable() {
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        };
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking strips the pointer index so multi-touch actions compare equal to the
                // plain action constants.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_UP) {
                    // Redrawing after the finger lifts refreshes row states once the press is
                    // over; returning false still lets the list handle the click.
                    h.post(r);
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // Returning true consumes a second finger going down, so the list never reacts
                    // to a multi-touch press.
                    return true;
                }
                return false;
            }
        });
        // ちらつき対策ここまで

        List<PrintSettingData> settings = mPrintSettingInfo.getValues();
        // Only values whose getIsEnable() is true are bound, so adapter positions index this
        // filtered list, not getValues().
        mBindDataList = new ArrayList<PrintSettingData>();
        for(PrintSettingData d : settings) {
            if (d.getIsEnable()) {
                mBindDataList.add(d);
                Logger.i(CNAME, "onActivityCreated add");
            }
        }
        mAdapter = new PrintSetCollateAdapter(getActivity().getApplicationContext(), mBindDataList);
        // Single choice mode is set, but the radio image itself is drawn in getView from
        // mSelectData.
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
        // Handler削除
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
        // ボタンを押下してるのでビープ音
        AppBuzzer.play();
        Logger.i(CNAME, "listClick pos:" + position + " id:" + id + "view:" + v);
        if (v.isEnabled() == false) {
            // 選択不可項目
            return;
        }
        // This list has no header, so the click position is the adapter index directly.
        mSelectData = mAdapter.getItem(position);

        // 現在PrintSettingUiListが有効ではない場合エラー
        if ((MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null)) {
            Logger.e(CNAME, "currentPrintSettingUiList is null.");
            return;
        }
        
        // 選択項目モデルの差し替え
        mPrintSettingInfo.setCurrentValue(mSelectData);

        Logger.i(CNAME, "listClick before updateConfliction");
        // 排他項目チェック
        MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().updateConfliction();
        // リスト更新
        mAdapter.notifyDataSetChanged();
        // タッチ抑制有効
        touchSuppress(true);
        // Posting defers the return until the current click handling finishes; onDestroyView
        // cancels it if the view is gone first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 前画面に戻る
                mScreen.backFragmentToScreen();
            }
        });
        return;
    }

    /**
     * The view holder class.
     * 
     */
    private class ViewHolder {
        /**
         * The holder caches each row's child views so findViewById runs only when a row is first
         * inflated.
         */
        ImageView img_back;
        ImageView img_radio;
        TextView text_value;
        ImageView img_value;
    }

    /**
     * The data adapter class
     * 
     */
    public class PrintSetCollateAdapter extends PrintSettingArrayAdapter {

        /**
         * constructor
         */
        public PrintSetCollateAdapter(Context context, List<PrintSettingData> objects) {
            super(context, objects, PrintSetCollateAdapter.class.getSimpleName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row already carries its holder in its tag, so only new rows are inflated.
            if (convertView == null) {
                // View生成
                convertView = inflater.inflate(R.layout.listview_row_prnset_collate, parent, false);
                // ViewHolderのセットアップ
                viewHolder = new ViewHolder();
                viewHolder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
                viewHolder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
                viewHolder.text_value = (TextView) convertView.findViewById(R.id.text_value);
                viewHolder.img_value = (ImageView) convertView.findViewById(R.id.img_value);

                // 参照をViewに設定
                convertView.setTag(viewHolder);
            } else {
                // 参照をViewより取得
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // 描画
            PrintSettingData data = mAdapter.getItem(position);
            SelectInfo si = data.getSelectInfo();
            viewHolder.text_value.setText(si.getTextRid());
            // Index 0 of the selection info's icons is the one shown in this row.
            viewHolder.img_value.setImageResource(si.getIconRid(0));
            // Selection is matched by reference: after tapping position 2, mSelectData is
            // mBindDataList.get(2), so only that row gets the white radio icon and a selected
            // background.
            if (data == mSelectData) {
                viewHolder.img_radio.setImageResource(R.drawable.com_icon_raio_w);
                viewHolder.img_back.setSelected(true);

            } else {
                viewHolder.img_radio.setImageResource(R.drawable.com_icon_raio_n);
                viewHolder.img_back.setSelected(false);
            }

            // The row's enabled state comes from checkEnable, and onListItemClick later reads it
            // through v.isEnabled().
            KeyAvailability.setKeyAvailability(convertView, checkEnable(data));
            return convertView;
        }

    }// class PrintSetCollateAdapter

}
// class PrintSetCollateFragment
