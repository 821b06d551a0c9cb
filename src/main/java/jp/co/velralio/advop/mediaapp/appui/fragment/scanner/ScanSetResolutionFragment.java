/*
 * Shows the scan resolutions from the shared ScanSettingDataHolder as a single-choice list,
 * unfiltered, with the stored resolution marked by a radio icon. onAttach takes the holder and the
 * current ScanScreen. onActivityCreated binds the holder's list to a ScanSetResolutionAdapter set
 * directly on the ListView. A tap records the row, reports the list's checked position to
 * ScanScreen.notifySettingChange, and returns with 3. The back button returns with 1 without
 * reporting anything, so the holder's setting is unchanged by backing out.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;

public class ScanSetResolutionFragment extends ListFragment
{
    private static final String CNAME = "ScanSetResolutionFragment";
    private static final int TITLE_RES_ID = R.string.txid_media_scn_b_fileresomenu_resolution; 

    private ScanSetResolutionAdapter mAdapter;
    private ScanScreen mScreen;
    private View mRoot;
    private ScanSettingDataHolder mScanSettingDataHolder;
    /**
     * This is the row drawn as selected. The adapter compares it by reference with each item, so
     * it must be the very object held in the bound list.
     */
    private ScanSettingData mSelectData;
    private List<ScanSettingData> mBindDataList;
    private SetOperationManager mOpeManager;
    private MainActivity mMainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // These casts assume a MediaAppApplication host application and a MainActivity host
        // activity; any other host fails at attach time.
        MediaAppApplication mediaAppApp = (MediaAppApplication)activity.getApplication();
        mMainActivity = (MainActivity)activity;
        mScanSettingDataHolder = mediaAppApp.getScanFacade().getScanSettingDataHolder();
        mScreen = (ScanScreen)mMainActivity.getCurScreen();
        try {
            mOpeManager = (SetOperationManager)activity;
        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SetOperationManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(CNAME, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.frg_scanset_list_base, container, false);

        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setRetainInstance(true);    // configの変更に対してもこのフラグメントの状態を維持する
        // The adapter is later set on the ListView itself rather than through setListAdapter, so
        // getListAdapter() stays null; row access goes through mAdapter.
        setListAdapter(null);

        // This runnable dereferences mAdapter, which is assigned a few lines below, before any
        // touch can arrive. After a touch-up it redraws the rows.
        Handler h = new Handler(Looper.getMainLooper());
        Runnable r = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
            }
        };
        getListView().setOnTouchListener( new View.OnTouchListener(){ 
        @Override
        public boolean onTouch(View v, MotionEvent event) { 
            // ACTION_MASK removes the pointer index so a second finger is detected; returning true
            // swallows it, while false lets the list scroll and click as usual.
            if ( ( event.getAction() & MotionEvent.ACTION_MASK ) == MotionEvent.ACTION_UP ){
                h.post(r);
            }else if(( event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN ){
            //マルチタッチは殺すので逃げる
            return true;
            }
            //通常はFALSEを返して処理を戻す
            return false;
        }
        });

        // The holder's list is bound as-is, so list positions are the holder's own positions.
        mBindDataList = mScanSettingDataHolder.getResolutionLabelList();
        mSelectData = mScanSettingDataHolder.getSelectedResolution();
        mAdapter = new ScanSetResolutionAdapter(getActivity().getApplicationContext(), mBindDataList);

        // In single-choice mode a tap marks that row as checked before the click callback runs,
        // which is what onListItemClick reads back.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setAdapter(mAdapter);

        /* バックキー */
        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new BackKeyOnClickListener());
        mScreen.registBackkey(btnBack);

        /* タイトル */
        ((TextView)mRoot.findViewById(R.id.txt_title)).setText(R.string.txid_media_scn_b_fileresomenu_resolution);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(CNAME, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(CNAME, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(CNAME, "onPause");
    }
    
    @Override
    public void onStop() {
        super.onStop();
        Logger.i(CNAME, "onStop");
    }

    /**
     * Clearing this handler in onDestroyView affects only messages posted through it, not the
     * runnable posted via the main-looper Handler in onActivityCreated.
     */
    protected Handler handler = new Handler();          // ハンドラをクリアするためにデフォルトコンストラクタで内部Handlerのインスタンス作成

    @Override
    public void onDestroyView() {

        handler.removeCallbacksAndMessages(null);       // ハンドラをクリア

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

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        Logger.i(CNAME, "listClick pos:" + position + " id:" + id);
        AppBuzzer.play();
        mSelectData = mAdapter.getItem(position);
        // The checked position comes from the ListView's choice state; after a single-choice tap
        // it equals position.
        int checked_index = getListView().getCheckedItemPosition();
        mScreen.notifySettingChange(checked_index, mAdapter);
        mAdapter.notifyDataSetChanged();

        mScreen.backFragmentToScreen(3);    // 呼び出し元の画面に戻る
    }


    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_keytop;
    }

    /**
     * Plays the buzzer and leaves via backFragmentToScreen(1); mSelectData and the holder are left
     * as they were.
     */
    private class BackKeyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            AppBuzzer.play();
            mScreen.backFragmentToScreen(1);
        }
    }
    /**
     * Builds one radio-style row per resolution from listview_row_scanset_resolution. It reuses
     * recycled rows through the ViewHolder tag.
     */
    public class ScanSetResolutionAdapter extends ArrayAdapter<ScanSettingData> {

        private LayoutInflater inflater;


        public ScanSetResolutionAdapter(Context context, List<ScanSettingData> objects) {
            super(context, 0, objects);

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)  {

            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_row_scanset_resolution, parent, false);
                holder = new ViewHolder();

                holder.img_back = (ImageView) convertView.findViewById(R.id.img_back); 
                holder.img_radio = (ImageView) convertView.findViewById(R.id.img_icon_title);
                
                holder.text_keytop = (TextView) convertView.findViewById(R.id.txt_title);
     
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // This reads through mAdapter, which is this adapter once onActivityCreated has
            // assigned it.
            ScanSettingData data = mAdapter.getItem(position);

            holder.text_keytop.setText(data.getFeedbackTextResId());

            // Reference equality with mSelectData decides the filled or the empty radio icon and
            // the background's selected state.
            if (data == mSelectData) {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
                holder.img_back.setSelected(true);
            } else {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
                holder.img_back.setSelected(false);
            }
            // The row's appearance follows the item's enabled flag.
            KeyAvailability.setKeyAvailability(convertView, data.getIsEnable());

            return convertView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            //falseにしておかないと一覧の選択で制限が出来ない
            return false;
        }

        /**
         * Rows whose item reports getIsEnable() false are treated as disabled, so the list does
         * not call onListItemClick for them.
         */
        @Override
        public boolean isEnabled(int position) {
            ScanSettingData data = getItem(position);
            return data.getIsEnable();
        }
    }
}
