/*
 * Shows the regular original scan sizes as a grid of radio-style rows. The sizes come from the
 * shared ScanSettingDataHolder, minus the AUTO, MIXED, CUSTOM_LANDSCAPE and CUSTOM_SIZE entries.
 * onAttach takes the holder and the current ScanScreen. onCreateView wires the grid's touch and
 * click handling. onActivityCreated then builds the filtered list, picks a default selection where
 * needed, and attaches the adapter. Tapping a row or the back button reports a position in that
 * filtered list to ScanScreen.notifySettingChange and returns to the calling screen. The adapter
 * marks a row as selected only when its item is the very object held in mSelectData.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

public class ScanSetRegularSizeFragment extends Fragment
{
    private static final String CNAME = "ScanSetRegularSizeFragment";
    private static final int TITLE_RES_ID = R.string.txid_scan_b_set_scan_size_menu_regular; 

    private ScanSetRegularSizeAdapter mAdapter;
    private View mRoot;
    private ScanScreen mScreen;
    private ScanSettingDataHolder mScanSettingDataHolder;
    /**
     * This is the row drawn as selected. It is compared by reference (==) in getView and in the
     * back-key search, so it must be the same object the adapter holds; an equal but distinct
     * object selects nothing.
     */
    private ScanSettingData mSelectData;
    /**
     * Filtered copy of the holder's size list that backs the adapter. Positions sent to
     * notifySettingChange index into this list, not into the holder's full list.
     */
    private List<ScanSettingData> mBindDataList;
    private SetOperationManager mOpeManager;
    private GridView mGridView;
    private MainActivity mMainActivity;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // These casts assume the host application is a MediaAppApplication and the host activity
        // is a MainActivity; any other host fails here with a ClassCastException at attach time.
        MediaAppApplication mediaAppApp = (MediaAppApplication)activity.getApplication();
        mScanSettingDataHolder = mediaAppApp.getScanFacade().getScanSettingDataHolder();
        mMainActivity = (MainActivity)activity;
        // This is the screen current at attach time; every later notifySettingChange and
        // backFragmentToScreen call goes to it.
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
        mRoot = inflater.inflate(R.layout.frg_scanset_list2_base, container, false);
        
        mGridView = (GridView)mRoot.findViewById(R.id.grid_view);

        // mAdapter is only assigned in onActivityCreated, so the runnable below relies on that
        // having run before the first touch-up. Posting it after ACTION_UP redraws the rows once
        // the touch has finished.
        Handler h = new Handler(Looper.getMainLooper());
        Runnable r = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
            }
        };
        mGridView.setOnTouchListener( new View.OnTouchListener(){ 
        @Override
        public boolean onTouch(View v, MotionEvent event) { 
            // ACTION_MASK strips the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
            // is recognised. Returning true consumes it, while false leaves ordinary scrolling and
            // clicks to the GridView.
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

        mGridView.setVerticalFadingEdgeEnabled(true);    // 上下フェーディングエッジを有効(デフォルトtrue)

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {      
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {
                Logger.i(CNAME, "listClick pos:" + position + " id:" + id);
                AppBuzzer.play();
                // For example, tapping the third shown row sends position 2 of the filtered list
                // to the screen, redraws the rows, and returns with -1.
                mSelectData = mAdapter.getItem(position);
                mScreen.notifySettingChange(position, mAdapter);
                mAdapter.notifyDataSetChanged();

                mScreen.backFragmentToScreen(-1);    // 呼び出し元の画面に戻る
            }
        });

        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setRetainInstance(true);    // configの変更に対してもこのフラグメントの状態を維持する
        
        mBindDataList = new ArrayList<ScanSettingData>(); 
        
        // getResource() is called with equals on the stored selection and on every listed entry,
        // so none of them may return a null resource.
        mSelectData = mScanSettingDataHolder.getSelectedOriginalSize();
        String selectResource = mSelectData.getResource();
        // Decides which size becomes the default when the stored selection is one of the excluded
        // entries.
        Destination destination = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
        if( selectResource.equals(MediaSizeName.AUTO.toString()) ||
            selectResource.equals(MediaSizeName.MIXED.toString()) ||
            selectResource.equals(MediaSizeName.CUSTOM_LANDSCAPE.toString()) ||
            selectResource.equals(MediaSizeName.CUSTOM_SIZE.toString())){
            //自動用途はここで一覧を作り直す際に除外
            //選択されていた場合はnullにしておく
            mSelectData = null;
        }
        
        // The loop keeps the holder's order and skips the four excluded names. If mSelectData is
        // null, it also takes the first matching default: ISO_A4_LANDSCAPE outside NORTH_AMERICA,
        // NA_LETTER_LANDSCAPE inside it.
        List<ScanSettingData> dataList = mScanSettingDataHolder.getOriginalSizeLabelList();
        for(ScanSettingData data: dataList){
            String resource = data.getResource();
            if(resource.equals(MediaSizeName.AUTO.toString()) ||
               resource.equals(MediaSizeName.MIXED.toString()) ||
               resource.equals(MediaSizeName.CUSTOM_LANDSCAPE.toString()) ||
               resource.equals(MediaSizeName.CUSTOM_SIZE.toString()))
               {
                //自動用途以下数種類は選択肢から外す
                continue;
            }
            mBindDataList.add(data);
            // Once a default is found, mSelectData is non-null, so later entries are not examined.
            // A stored regular size leaves the holder untouched. If no default entry exists,
            // nothing is selected and no row shows the radio mark.
            if( mSelectData == null ){
                if( !destination.equals(Destination.NORTH_AMERICA) &&
                    resource.equals(MediaSizeName.ISO_A4_LANDSCAPE.toString())){
                    //北米以外での既定値
                    mSelectData = data;
                    // The default is written back to the holder, so the shared selection no longer
                    // points at an excluded entry.
                    mScanSettingDataHolder.setSelectedOriginalSize(data);
                }else if(destination.equals(Destination.NORTH_AMERICA) && 
                         resource.equals(MediaSizeName.NA_LETTER_LANDSCAPE.toString())){
                    //北米での既定値
                    mSelectData = data;
                    mScanSettingDataHolder.setSelectedOriginalSize(data);
                }
            }
        }

        // The adapter is built here, after the filtered list exists, and only then attached to the
        // grid inflated in onCreateView.
        mAdapter = new ScanSetRegularSizeAdapter(getActivity().getApplicationContext(), mBindDataList);
        mGridView.setAdapter(mAdapter);

        /* バックキー */
        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new BackKeyOnClickListener());
        mScreen.registBackkey(btnBack);

        /* タイトル */
        ((TextView)mRoot.findViewById(R.id.txt_title)).setText(R.string.txid_scan_b_set_scan_size_menu_regular);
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
     * removeCallbacksAndMessages in onDestroyView clears only what was posted through this
     * handler; the runnable posted from the touch listener goes through the separate main-looper
     * Handler created in onCreateView.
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


    /**
     * Caches a row's subviews in its tag so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_color;
        ImageView img_color;
    }

    /**
     * Looks for mSelectData among the adapter items by reference and reports its position as the
     * setting. If the selection is null or not in the list, nothing is reported, but the rows are
     * still redrawn and the screen is left with -1.
     */
    private class BackKeyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            AppBuzzer.play();
            //選択された項目と一致する項目を見つける
            //一致するものがない場合は何もしない（書き換えなし）
            for( int i = 0 ; i < mAdapter.getCount() ; i++ ){
                if( mAdapter.getItem(i)== mSelectData ){
                    mScreen.notifySettingChange(i,mAdapter);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
            mScreen.backFragmentToScreen(-1);
        }
    }

    public class ScanSetRegularSizeAdapter extends ArrayAdapter<ScanSettingData> {

        private LayoutInflater inflater;

        public ScanSetRegularSizeAdapter(Context context, List<ScanSettingData> objects) {
            super(context, 0, objects);

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)  {

            ViewHolder holder;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder is attached as the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gridview_row_scanset_regular_size, parent, false);
                holder = new ViewHolder();

                holder.img_back = (ImageView) convertView.findViewById(R.id.img_back); 
                holder.img_radio = (ImageView) convertView.findViewById(R.id.img_icon_title);
                holder.text_color = (TextView) convertView.findViewById(R.id.txt_title);
                holder.img_color = (ImageView) convertView.findViewById(R.id.img_icon_picture);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // This reads through mAdapter, which is this same adapter once onActivityCreated has
            // assigned it.
            ScanSettingData data = mAdapter.getItem(position);

            holder.text_color.setText(data.getFeedbackTextResId());
            holder.img_color.setImageDrawable(ImageResource.getImageDrawable(holder.img_color
                    , getResources(), data.getFeedbackIconResId()));

            // Reference comparison with mSelectData picks the filled or the empty radio icon and
            // the background's selected state.
            if (data == mSelectData) {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
                holder.img_back.setSelected(true);
            } else {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
                holder.img_back.setSelected(false);
            }
            // Each row's look follows its item's enabled flag.
            KeyAvailability.setKeyAvailability(convertView, data.getIsEnable());

            return convertView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            //falseにしておかないと一覧の選択で制限が出来ない
            return false;
        }

        /**
         * Disabled positions return false here, so the grid does not deliver item clicks for them;
         * this is what gives areAllItemsEnabled returning false its effect.
         */
        @Override
        public boolean isEnabled(int position) {
            ScanSettingData data = getItem(position);
            return data.getIsEnable();
        }
    }
}
