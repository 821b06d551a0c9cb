/*
 * Shows the scan color choices from the shared scan setting holder as a single-choice list and
 * hands the user's pick to the current scan screen. onAttach caches the activity, screen and
 * holder, and onActivityCreated depends on them to read the label list and current selection and
 * to build the adapter. A tap stores the picked item, reports the checked position to the screen
 * and returns to it. The exception is monochrome text while dropout ON is offered: the list then
 * stays open and the row shows a second-level area that opens the screen's dropout color dialog.
 * Finger lifts and the dialog's dismissal both redraw the list, so rows follow the latest holder
 * state.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColorSetting;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.PdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.ScanColor;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;

public class ScanSetColorFragment extends ListFragment {
    /**
     * <h3>クラス名</h3>
     * ScanSetColorFragment
     *
     * <h3>概要</h3>
     * <p>スキャン設定(原稿の種類設定)を行うランチャーフラグメントクラスです。</p>
     *
     */
    // ログ出力クラス名
    private static final String CNAME = "ScanSetColorFragment";
    private static final int TITLE_RES_ID = R.string.txid_media_scn_t_originalkind_title;

    private View mRoot;

    private ScanSetColorAdapter mAdapter;
    private List<ScanSettingData> mBindDataList = new ArrayList<ScanSettingData>();
    private ScanScreen mScreen;
    private MainActivity mMainActivity;
    private SetOperationManager mOpeManager;
    private MediaAppApplication mApplication;
    private ScanSettingDataHolder mScanSettingDataHolder;

    private ScanSettingData mSelectData;
    private FileSetting mSelectFileType;
    private PdfSetting mSelectPdfType;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The same activity is cast to two types, so the host must be a MainActivity that also
        // implements SetOperationManager, or a ClassCastException is thrown here.
        mMainActivity = (MainActivity) activity;
        mOpeManager = (SetOperationManager) activity;

        mApplication = (MediaAppApplication) activity.getApplication();
        mScanSettingDataHolder = mApplication.getScanFacade().getScanSettingDataHolder();
        // The screen is captured once at attach time, and every later call (back key, setting
        // change, dialog) goes to this instance.
        mScreen = (ScanScreen) mMainActivity.getCurScreen();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(CNAME, "onCreateView");
        mRoot = inflater.inflate(R.layout.frg_scanset_list_base, container, false);
        return mRoot;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.i(CNAME, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps this fragment object, and so its cached fields, across
        // configuration changes.
        this.setRetainInstance(true);
        // リストビューの取得
        ListView listView = getListView();
        setListAdapter(null);
        //スキャン設定データを取得する
        mBindDataList = mScanSettingDataHolder.getColorLabelList();
        // The selection is kept as an object reference because getView compares rows with ==.
        // Highlighting works only when this object is one of the elements of mBindDataList.
        mSelectData = mScanSettingDataHolder.getSelectedColor();
        mSelectFileType = (FileSetting) mScanSettingDataHolder.getSelectedFileSetting().getScanRequestAttribute();
        mSelectPdfType = mScanSettingDataHolder.getPdfSetting();

        // アダプターの作成
        mAdapter = new ScanSetColorAdapter(getActivity().getApplicationContext(), mBindDataList);

        /*
         * 表示構成
         */
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable r = new Runnable() {
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        };

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(
                    View v, MotionEvent event) {
                // Masking strips the pointer index bits, so a second finger going down matches
                // ACTION_POINTER_DOWN whichever pointer it is.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                // Consuming a second finger's press stops multi-touch from reaching the list.
                // Every other action returns false, so the ListView still handles ordinary taps
                // and clicks.
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    return true;
                } else if (action == MotionEvent.ACTION_UP) {
                    // The redraw is posted rather than called, so it runs in a later pass of the
                    // main loop instead of inside touch dispatch.
                    handler.post(r);
                }
                return false;
            }
        });
        listView.setAdapter(mAdapter);


        // 戻るボタン
        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new BackKeyOnClickListener());
        // The back button is also handed to the screen, in addition to its own click listener.
        mScreen.registBackkey(btnBack);
        // タイトル文言
        TextView txtTitle = (TextView) mRoot.findViewById(R.id.txt_title);
        txtTitle.setText(R.string.txid_media_scn_f_top_originalkind_text);

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(CNAME, "onStart");
    }

    /**
     * {@inheritDoc}
     */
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

    @Override
    public void onDestroyView() {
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
     * {@inheritDoc}
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Logger.i(CNAME, "listClick pos:" + position + " id:" + id);
        AppBuzzer.play();
        mSelectData = mAdapter.getItem(position);

        // This is the ListView's single-choice checked position, not the position argument. It is
        // passed to the screen together with the adapter so the screen can apply the new setting.
        int checked_index = getListView().getCheckedItemPosition();
        mScreen.notifySettingChange(checked_index, mAdapter);
        mAdapter.notifyDataSetChanged();
        // The list stays open only when both hold: the pick is monochrome text and the holder's
        // dropout list contains ON. For example, picking a color item returns at once, while
        // picking monochrome text with ON available keeps the list so its dropout row can be used.
        if (!mSelectData.getResource().equals(ScanColor.MONOCHROME_TEXT.toString())
                || !mScanSettingDataHolder.getDropoutColorLabelList().contains(DropoutColor.ON)) {
            mScreen.backFragmentToScreen(1);
        }
    }

    /**
     * <h3>クラス名</h3>
     * ScanSetColorAdapter
     *
     * <h3>概要</h3>
     * <p>スキャン設定(原稿の種類設定)リスト画面アダプタークラスです。</p>
     *
     */
    public class ScanSetColorAdapter extends ArrayAdapter<ScanSettingData> {

        private LayoutInflater inflater;

        /**
         * Resource id 0 is passed because getView inflates its own row layout and never relies on
         * ArrayAdapter's default view.
         */
        public ScanSetColorAdapter(Context context, List<ScanSettingData> objects) {
            super(context, 0, objects);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // 一度表示されたビューを再利用。無ければ生成
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.listview_row_scanset_color, parent, false);

                //holdに各パーツを登録
                holder = new ViewHolder();

                holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
                holder.img_radio = (ImageView) convertView.findViewById(R.id.img_title_radio);
                holder.text_color = (TextView) convertView.findViewById(R.id.txt_title);
                holder.img_color = (ImageView) convertView.findViewById(R.id.img_picture);
                holder.container_second = (RelativeLayout) convertView.findViewById(R.id.second_container);
                holder.text_value_second = (TextView) convertView.findViewById(R.id.txt_value_second);
                holder.img_section_line_second = (ImageView) convertView.findViewById(R.id.img_section_line_second);

                convertView.setTag(holder);
            } else {
                // holderを再利用する
                holder = (ViewHolder) convertView.getTag();
            }
            final ScanSettingData data = mAdapter.getItem(position);
            //-----第２階層領域の処理-----*/
            // リスナーの中身を作成
            holder.container_second.setOnClickListener(mOnClickListener);

            holder.text_color.setText(data.getFeedbackTextResId());

            holder.img_color.setImageDrawable(ImageResource.getImageDrawable(holder.img_color, getResources(), data.getFeedbackIconResId()));
            // The area is hidden first because a recycled row may have shown it for the selected
            // item. It is shown again below only for the selected monochrome row.
            holder.container_second.setVisibility(View.GONE);

            // Reference comparison against mSelectData picks the single highlighted row.
            if (data == mSelectData) {
                // The second-level area appears only under the same monochrome-plus-dropout-ON
                // condition that keeps the list open in onListItemClick.
                if (data.getResource().equals(ScanColor.MONOCHROME_TEXT.toString())
                        && mScanSettingDataHolder.getDropoutColorLabelList().contains(DropoutColor.ON)) {
                    // With dropout ON the area shows the chosen erase color. Otherwise it shows
                    // the no-dropout label.
                    if (mScanSettingDataHolder.getSelectedDropoutColor() == DropoutColor.ON) {
                        DropoutColorSetting.EraseColor selectEraseColor = mScanSettingDataHolder.getSelectedDropoutColorSetting().getEraseColor();
                        switch (selectEraseColor) {
                        case RED:
                            holder.text_value_second.setText(R.string.txid_media_scn_b_originalkind_dropout_red);
                            break;
                        case GREEN:
                            holder.text_value_second.setText(R.string.txid_media_scn_b_originalkind_dropout_green);
                            break;
                        case BLUE:
                            holder.text_value_second.setText(R.string.txid_media_scn_b_originalkind_dropout_blue);
                            break;
                        case CHROMATIC_COLOR:
                            holder.text_value_second.setText(R.string.txid_media_scn_b_originalkind_dropout_chromatic);
                            break;
                        default:
                            break;
                        }
                    } else {
                        holder.text_value_second.setText(R.string.txid_media_scn_b_originalkind_dropout_non);
                    }
                    holder.container_second.setVisibility(View.VISIBLE);
                }
                // The selected row gets the filled radio icon and a selected background. Every
                // other row gets the plain icon and an unselected background.
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
                holder.img_back.setSelected(true);
            } else {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
                holder.img_back.setSelected(false);
            }
            // 設定値のデータの有効無効によって、レイアウトを変更する
            KeyAvailability.setKeyAvailability(convertView, data.getIsEnable());

            return convertView;
        }

        /**
         * Disabled items cannot be clicked, because the ListView asks this method per position.
         */
        @Override
        public boolean isEnabled(int position) {
            ScanSettingData data = getItem(position);
            return data.getIsEnable();
        }

        /**
         * Returning false makes the ListView consult isEnabled for each position instead of
         * treating every row as clickable.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }
    }
    /**
     * The dismiss listener is set again before each show, so closing the dialog always redraws
     * this list with the newly chosen erase color.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppBuzzer.play(0);
            mScreen.getDropoutColorDialog().setOnDismissListener(new DialogOnDismissListener());
            mScreen.getDropoutColorDialog().showSettingDialog();
        }
    };

    private class DialogOnDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Redrawing lets the selected row's second-level text show the dropout setting chosen
            // in the dialog.
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_color;
        ImageView img_color;
        //第２階層領域
        RelativeLayout container_second;
        TextView text_value_second;
        ImageView img_section_line_second;
    }
    /**
     * <h3>クラス名</h3>
     * BackKeyOnClickListener
     *
     * <h3>概要</h3>
     * <p>
     * 戻るキーのクリックイベントリスナークラスです。<br>
     * </p>
     * <h3>補足</h3>
     * <ul>
     * <li>なし</li>
     * </ul>
     *
     */
    private class BackKeyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AppBuzzer.play();
            // The back button uses the same return call with the same argument as a normal pick in
            // onListItemClick.
            mScreen.backFragmentToScreen(1);
        }
    };
}
