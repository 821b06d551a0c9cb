/*
 * Shows the enabled color choices from the printer's current print setting list under a
 * non-selectable header and stores a tapped choice as the color setting's current value. After the
 * tap it stays on this screen. The constructor captures the SETTING_COLOR info and its current
 * value, and onActivityCreated binds the filtered values. The adapter marks the row whose object
 * is mSelectData. Its checkEnable override disables Color.COLOR items while the printer color
 * permission is MONO_PERMISSION, which the click handler honours through the row's enabled state.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.common.define.AuthPermission;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;

/**
 * Color setting screen
 * 
 */
public class PrintSetColorFragment extends ListFragment {
    /** Translation ID */
    private static final int TITLE_RES_ID = R.string.txid_media_scn_t_originalkind_title;

    /** Activity */
    private MainActivity mMainActivity;

    /** Print Application */
    private MediaAppApplication mApplication;

    /** Adapter */
    private PrintSetColorAdapter mAdapter;

    /** Binding List */
    private List<PrintSettingData> mBindDataList;

    /** Root */
    private View mRoot;

    /** The class name */
    private static final String CNAME = "PrintSetColorFragment";

    /** Print Setting information for color */
    PrintSettingInfo mPrintSettingInfo;

    /** Selected data */
    PrintSettingData mSelectData;

    /**
     * constructor
     */
    public PrintSetColorFragment() {
        // The setting info is read only when a current setting list exists; otherwise both fields
        // stay null.
        if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() != null) {
            mPrintSettingInfo = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList()
                    .getPrintSettingInfo(PrintSettingID.SETTING_COLOR);
            mSelectData = mPrintSettingInfo.getCurrentValue();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainActivity = (MainActivity) activity;
        mApplication = (MediaAppApplication) activity.getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(CNAME, "onCreateView");
        mRoot = inflater.inflate(R.layout.frg_printset_color, container, false);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Logger.i(CNAME, "onActivityCreated");
        super.onActivityCreated(bundle);
        // Retaining the instance keeps the captured setting info and selection across activity
        // re-creation.
        setRetainInstance(true);

        final ListView listView = getListView();
        setListAdapter(null);
        // ヘッダの配置
        View Header = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.listview_header,
                null, false);
        // The header is added as not selectable and takes list position 0, which shifts every
        // choice down by one.
        listView.addHeaderView(Header, null, false);
        // ちらつき対策
        final Handler h = new Handler(Looper.getMainLooper());
        // After a touch ends, this runnable redraws all rows on the main looper.
        final Runnable r = new Runnable() {
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        };
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_UP) {
                    // Lifting the finger schedules a redraw, and returning false still lets the
                    // list process the click.
                    h.post(r);
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // A second finger going down is consumed, so multi-touch presses never reach
                    // the list.
                    return true;
                }
                return false;
            }
        });
        // ちらつき対策ここまで

        List<PrintSettingData> settings = mPrintSettingInfo.getValues();
        // Only enabled values are bound, so adapter indexes refer to this filtered list.
        mBindDataList = new ArrayList<PrintSettingData>();
        for (PrintSettingData d : settings) {
            if (d.getIsEnable()) {
                mBindDataList.add(d);
                Logger.i(CNAME, "onActivityCreated add");
            }
        }
        mAdapter = new PrintSetColorAdapter(getActivity().getApplicationContext(), mBindDataList);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(CNAME, "onStart");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // ボタンを押下してるのでビープ音
        AppBuzzer.play();
        // ヘッダー見えるので実際の位置を－１する
        int p = position - 1;

        Logger.i(CNAME, "listClick pos:" + p + " id:" + id);

        // Rows disabled through checkEnable, such as COLOR under a mono permission, return here
        // after the beep.
        if (v.isEnabled() == false) {
            // 選択不可項目
            return;
        }

        mSelectData = mAdapter.getItem(p);
        Logger.i(CNAME, "listClick attr:" + mSelectData.getPrintAttribute());
        // 選択項目モデルの差し替え
        mPrintSettingInfo.setCurrentValue(mSelectData);

        // リスト更新
        mAdapter.notifyDataSetChanged();
        return;
    }

    /**
     * The class of the view holder
     * 
     */
    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_color;
        ImageView img_color;
    }

    /**
     * The data adapter class
     * 
     */
    public class PrintSetColorAdapter extends PrintSettingArrayAdapter {

        /**
         * This holds the cached color permission; getView refreshes it on every row and
         * checkEnable fetches it only when still null.
         */
        AuthPermission permission = null;

        /**
         * constructor
         */
        public PrintSetColorAdapter(Context context, List<PrintSettingData> objects) {
            super(context, objects, PrintSetColorAdapter.class.getSimpleName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // View生成
                convertView = inflater.inflate(R.layout.listview_row_scanset_color, parent, false);

                // ViewHolderのセットアップ
                viewHolder = new ViewHolder();
                viewHolder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
                viewHolder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
                viewHolder.text_color = (TextView) convertView.findViewById(R.id.txt_title);
                viewHolder.img_color = (ImageView) convertView.findViewById(R.id.img_color);

                // 参照をViewに設定
                convertView.setTag(viewHolder);
            } else {
                // 参照をViewより取得
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // 描画
            PrintSettingData data = mAdapter.getItem(position);
            SelectInfo si = data.getSelectInfo();
            viewHolder.text_color.setText(si.getTextRid());
            // The icon drawable for index 0 is built through ImageResource against this fragment's
            // resources.
            viewHolder.img_color.setImageDrawable(ImageResource.getImageDrawable(viewHolder.img_color,
                    PrintSetColorFragment.this.getResources(), si.getIconRid(0)));

            // This reference comparison with mSelectData picks the single row drawn with the white
            // radio icon and selected background.
            if (data == mSelectData) {
                viewHolder.img_radio.setImageResource(R.drawable.com_icon_raio_w);
                viewHolder.img_back.setSelected(true);
            } else {
                viewHolder.img_radio.setImageResource(R.drawable.com_icon_raio_n);
                viewHolder.img_back.setSelected(false);
            }
            // Fetching the permission on each draw makes the enabled state follow the permission
            // in force when the row is redrawn.
            permission = MediaAppApplication.getIns().getAppManFacade().getPrinterColorPermission();
            KeyAvailability.setKeyAvailability(convertView, checkEnable(data));

            return convertView;
        }

        /**
         * 選択可能かどうかを判断。<br>
         * 認証のチェックを追加。<br>
         * 
         * @return true:選択可能、false:不可能
         */
        @Override
        protected boolean checkEnable(PrintSettingData data) {
            // Result starts false, so null data is reported as not selectable and a warning is
            // logged.
            boolean result = false;
            if (null != data) {
                // Permissionが無い場合は再取得する
                if (null == permission) {
                    // Refetching covers a call that arrives before any getView has set the
                    // permission.
                    permission = MediaAppApplication.getIns().getAppManFacade().getPrinterColorPermission();
                }
                // MONOパーミッションであれば、COLOR項目を選択不可にする。
                if ((permission == AuthPermission.MONO_PERMISSION) && (data.getPrintAttribute() == Color.COLOR)) {
                    // 選択不可。
                    result = false;
                } else {
                    result = true;
                }

                // Only refusals are logged, with the permission and color attribute that caused
                // them.
                if (result == false) {
                    // 選択不可の場合はログに出力
                    Logger.d(CNAME, "checkEnable:false, permission:" + permission + ", color:"
                            + data.getPrintAttribute());
                }
            } else {
                Logger.w(CNAME, "checkEnable failed. data=null");
            }
            return result;
        }
    }// class PrintSetColorAdapter

}
