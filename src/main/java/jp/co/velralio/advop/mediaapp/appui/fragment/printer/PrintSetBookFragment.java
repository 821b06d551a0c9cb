/*
 * Lets the user choose the book setting for the print job from its enabled values. The constructor
 * reads the book setting and its current value from the application's printer; onAttach fetches
 * the PrintScreen and the SetOperationManager; onActivityCreated builds the adapter from the
 * enabled values. A click stores the choice, forces duplex to one-sided when the chosen value's
 * print attribute is not ONE_SIDED, recomputes conflicts, redraws, and then posts a return to the
 * screen. mSelectData is shared between the click handler and getView, which uses it to draw the
 * radio mark.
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

public class PrintSetBookFragment extends BaseSettingListFragment {

    private static final String CNAME = PrintSetBookFragment.class.getSimpleName();
    private View mRoot;
    private PrintSetBookAdapter mAdapter;
    private List<PrintSettingData> mBindDataList;
    private MainActivity mMainActivity;
    PrintScreen mScreen;
    private SetOperationManager mOpeManager;

    /**
     * Used only to post the return to the screen; onDestroyView clears its queue so a pending
     * return cannot run after the view is gone.
     */
    protected Handler handler = new Handler();
	PrintSettingInfo mPrintSettingInfo;
	PrintSettingData mSelectData;

    public PrintSetBookFragment() {
        // mPrintSettingInfo and mSelectData are set only when the printer has a current settings
        // list; onActivityCreated and onListItemClick use mPrintSettingInfo directly.
        if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() != null) {
            mPrintSettingInfo = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList()
                .getPrintSettingInfo(PrintSettingID.SETTING_BOOK);
            mSelectData = mPrintSettingInfo.getCurrentValue();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainActivity = (MainActivity) activity;
        mScreen = (PrintScreen) mMainActivity.getCurScreen();
        // A failed cast is rethrown with a message naming the interface the activity must
        // implement.
        try {
            mOpeManager = (SetOperationManager) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + "SetOperationManager");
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
                    mScreen.backScreen();
                }

            });
        mScreen.registBackkey(btnBack);

        ((TextView) mRoot.findViewById(R.id.txt_title)).setText(R.string.txid_media_print_main_book);

        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Logger.i(CNAME, "onActivityCreated");
        super.onActivityCreated(bundle);

        setRetainInstance(true);

        final ListView listView = getListView();

        // The list view's own adapter is set directly further down.
        setListAdapter(null);
        // After each finger lift the adapter is redrawn on the main thread, refreshing the radio
        // marks and row states.
        final Handler h = new Handler(Looper.getMainLooper());
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        };

        listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Masking strips the pointer index so every ACTION_POINTER_DOWN is consumed,
                    // which ignores a second finger; all other events return false and reach the
                    // list normally.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_POINTER_DOWN:
                            return true;
                        case MotionEvent.ACTION_UP:
                            h.post(r);
                            break;
                    }
                    return false;
                }
            });

        List<PrintSettingData> settings = mPrintSettingInfo.getValues();

        mBindDataList = new ArrayList<PrintSettingData>();
        // Only enabled values are shown, so adapter positions index this filtered list, not
        // getValues().
        for(PrintSettingData d : settings){
            if(d.getIsEnable() == true){
                mBindDataList.add(d);
                Logger.i(CNAME, "onActivityCreated add");
            }
        }

        mAdapter = new PrintSetBookAdapter(this.getActivity().getApplicationContext(), mBindDataList);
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
        AppBuzzer.play();
        Logger.i(CNAME, "listClick pos:" + position + " id:" + id);

        // Disabled rows are ignored, though the buzzer has already sounded.
        if (v.isEnabled()) {

            mSelectData = mAdapter.getItem(position);
            mPrintSettingInfo.setCurrentValue(mSelectData);
            if(MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null){
                Logger.e(CNAME, "currentPrintSettingUiList is null.");
            }else{ 

                // When the chosen book value is anything but ONE_SIDED, duplex is first reset to
                // its ONE_SIDED entry; in both branches updateConfliction then recomputes
                // conflicts.
                if(PrintSide.ONE_SIDED != mSelectData.getPrintAttribute()){
                    PrintSettingInfo printSettingDuplexInfo = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList()
                            .getPrintSettingInfo(PrintSettingID.SETTING_DUPLEX);

                    PrintSettingData dupdata = printSettingDuplexInfo.getPrintSettingData(PrintSide.ONE_SIDED);
                    printSettingDuplexInfo.setCurrentValue(dupdata);
                    MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().updateConfliction();
                }else{
                    MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().updateConfliction();
                }
                mAdapter.notifyDataSetChanged();

	            touchSuppress(true);
                // Posting lets this click callback finish before leaving, and onDestroyView drops
                // the post if the view is destroyed first.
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
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_value;
        ImageView img_value;
    }

    public class PrintSetBookAdapter extends PrintSettingArrayAdapter {

        public PrintSetBookAdapter(Context context, List<PrintSettingData> objects) {
            super(context, objects, PrintSetBookAdapter.class.getSimpleName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_row_prnset_punch, parent, false);

                holder = new ViewHolder();
                holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
                holder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
                holder.text_value = (TextView) convertView.findViewById(R.id.text_value);
                holder.img_value = (ImageView) convertView.findViewById(R.id.img_value);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // mAdapter is this same adapter once onActivityCreated has assigned it.
            PrintSettingData data = mAdapter.getItem(position);
            SelectInfo si = data.getSelectInfo();
            holder.text_value.setText(si.getTextRid());
            holder.img_value.setImageResource(si.getIconRid(0));
            // Reference comparison: only the exact object held in mSelectData, from
            // getCurrentValue or getItem, gets the filled radio and selected background.
            if (data == mSelectData) {
                holder.img_radio.setImageResource(R.drawable.com_icon_raio_w);
                holder.img_back.setSelected(true);
            } else {
                holder.img_radio.setImageResource(R.drawable.com_icon_raio_n);
                holder.img_back.setSelected(false);
            }

            // The result of checkEnable is applied to the row; onListItemClick acts only on rows
            // whose isEnabled is true.
            KeyAvailability.setKeyAvailability(convertView, checkEnable(data));
            return convertView;
        }

    }

}
