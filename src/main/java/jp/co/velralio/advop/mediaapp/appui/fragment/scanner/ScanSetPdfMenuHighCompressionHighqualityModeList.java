/*
 * Builds the two-row list where the user picks normal or high-quality mode for high-compression
 * PDF scans, backed by the application's shared scan setting holder. The constructor fetches that
 * holder, and createHighQualityModeAdapter must run before any getter, click or refresh, because
 * it builds both the two-row adapter and an empty one. A click stores the chosen mode in the
 * holder, flips the rows' selected flags, plays a buzzer, redraws the list and forwards the click
 * to an optional callback. Each row is drawn from the mode in the holder's PDF setting, not from
 * the row's own flag.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;

public class ScanSetPdfMenuHighCompressionHighqualityModeList {
    private static final String CNAME = ScanSetPdfMenuHighCompressionHighqualityModeList.class.getSimpleName();

    private int my_id;
    private static int inst_id = 0;
    private Activity mActivity;
    private HiqualityModeSetAdapter mHighqualityModeAdapter;
    private HiqualityModeSetAdapter mEmptyAdapter;
    private ScanSettingDataHolder mScanSettingDataHolder;
    /**
     * These ids double as list positions: the click handler passes them to getItem, so they must
     * match the order rows are added (normal at 0, high quality at 1).
     */
    private static final int MENU_NORMAL = 0;
    private static final int MENU_HIGHQUALITY = 1;
    private static final int MARGINS_HEIGHT = 12;
    private static final int ITEM_HEIGHT = 80;
    static int lv_cnt = 0;
    private OnItemSelectedCallback mOnItemSelectedCallback;
    public static final String TAG_OCR_LANG_SEECT = "OCR_LANG_SELECTED";

    public interface OnItemSelectedCallback {
        void onItemSelected(View view, int position);
    }

    /**
     * Constructor.
     *
     * @param activity
     */
    public ScanSetPdfMenuHighCompressionHighqualityModeList(Activity activity) {

        // Fetched once and kept. The cast needs the activity's Application to be a
        // MediaAppApplication, or construction fails with a ClassCastException.
        mScanSettingDataHolder = ((MediaAppApplication)activity.getApplication()).getScanFacade().
                getScanSettingDataHolder();

        mActivity = activity;
    }

    /**
     * Creates the high quality mode adapter and an empty adapter.
     */
    public void createHighQualityModeAdapter() {

        List<UiData> uiDataList = new ArrayList<UiData>();

        UiData normal = new UiData(MENU_NORMAL, R.string.txid_media_scn_f_pdf_highcomp_normal);
        UiData highquality = new UiData(MENU_HIGHQUALITY, R.string.txid_media_scn_f_pdf_highcomp_highquality);
        // set flag to selected.
        if (mScanSettingDataHolder.getPdfSetting().isHighCompressionPdfHighqualityMode()) {
            normal.is_selected = false;
            highquality.is_selected = true;
        } else {
            normal.is_selected = true;
            highquality.is_selected = false;
        }

        uiDataList.add(normal);
        uiDataList.add(highquality);

        mHighqualityModeAdapter = new HiqualityModeSetAdapter(mActivity, uiDataList);
        // Same adapter class with no rows; its count is zero, so a list using it shows nothing.
        mEmptyAdapter = new HiqualityModeSetAdapter(mActivity, new ArrayList<UiData>());
    }

    /**
     * Obtains the high quality mode adapter.
     *
     * @return
     */
    public ListAdapter getHighqualityModeAdapter() {
        // Null until createHighQualityModeAdapter has run.
        return mHighqualityModeAdapter;
    }

    public ListAdapter getEmptyAdapter() {
        return mEmptyAdapter;
    }

    /**
     * * ListenerClass ***************************************************************.
     */

    /**
     * Click listener for ListItem.
     */
    private AdapterView.OnItemClickListener mHighqualityModeListOnClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            // Always reads the high-quality adapter, not the clicked parent, so this listener only
            // fits a list showing that adapter.
            UiData data = mHighqualityModeAdapter.getItem(position);

            switch (data.menu_id) {
            case MENU_NORMAL:
                // MENU_NORMAL and MENU_HIGHQUALITY are used here as positions, which holds only
                // while normal is row 0 and high quality row 1.
                mHighqualityModeAdapter.getItem(MENU_NORMAL).is_selected = true;
                mHighqualityModeAdapter.getItem(MENU_HIGHQUALITY).is_selected = false;
                mScanSettingDataHolder.setSelectedHighCompressionHighqualityMode(false);
                break;
            case MENU_HIGHQUALITY:
                mHighqualityModeAdapter.getItem(MENU_NORMAL).is_selected = false;
                mHighqualityModeAdapter.getItem(MENU_HIGHQUALITY).is_selected = true;
                mScanSettingDataHolder.setSelectedHighCompressionHighqualityMode(true);
                break;
            default:
                break;
            }

            // Runs on every click, including a menu id that matches neither case.
            AppBuzzer.play(0);

            // The redraw makes getView read the mode from the holder again for each visible row.
            mHighqualityModeAdapter.notifyDataSetChanged();
            // The callback is optional and skipped when null; it gets the clicked row view and its
            // position.
            if (mOnItemSelectedCallback != null) {
                mOnItemSelectedCallback.onItemSelected(v, position);
            }
        }
    };

    /*
     * Refresh Scan Setting data.
     */
    public void onHolderChanged() {
        // Only triggers a redraw; the rows' is_selected flags are not refreshed here, and the row
        // visuals come from the holder's PDF setting in getView.
        mHighqualityModeAdapter.notifyDataSetChanged();
    }

    /****************************************************************
     * UIData : high compression PDF quality mode item.
     ***************************************************************/
    private class UiData {
        boolean is_selected = false;
        int menu_id;
        int title_id;

        public UiData(int menu, int title) {
            menu_id = menu;
            title_id = title;
        }
    }

    /****************************************************************
     * Adapter : high compression PDF quality mode.
     ***************************************************************/

    public class HiqualityModeSetAdapter extends ArrayAdapter<UiData> {
        private LayoutInflater inflater;

        public HiqualityModeSetAdapter(Context context, List<UiData> objects) {
            // Resource id 0 is passed because getView inflates its own row layout, so
            // ArrayAdapter's default view creation is never used.
            super(context, 0, objects);

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Inflates once per new row and caches its child views in the tag; recycled rows skip
            // the findViewById lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_row_scanset_highcomp_highquality, parent, false);

                holder = new ViewHolder();

                holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
                holder.img_radio = (ImageView) convertView.findViewById(R.id.img_box);
                holder.text_keytop = (TextView) convertView.findViewById(R.id.text_keytop);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            UiData data = getItem(position);

            holder.text_keytop.setVisibility(View.VISIBLE);
            holder.text_keytop.setText(data.title_id);

            // log has an empty body, so this line only builds a string and writes nothing.
            if (convertView.getVisibility() == View.VISIBLE) {
                log(String.format("getView[%d] %s", position, holder.text_keytop.getText().toString()));
            }

            switch (data.menu_id) {

            case MENU_NORMAL:
                // Example: with the stored mode true, the normal row gets an unselected background
                // and the radio_n icon, while the high-quality row gets a selected background and
                // the radio_w icon.
                if (mScanSettingDataHolder.getPdfSetting().isHighCompressionPdfHighqualityMode()) {
                    holder.img_back.setSelected(false);
                    holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
                } else {
                    holder.img_back.setSelected(true);
                    holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
                }
                break;
            case MENU_HIGHQUALITY:
                if (mScanSettingDataHolder.getPdfSetting().isHighCompressionPdfHighqualityMode()) {
                    holder.img_back.setSelected(true);
                    holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
                } else {
                    holder.img_back.setSelected(false);
                    holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
                }
                break;
            default:
                break;
            }

            // isEnabled always returns true, so every row is marked available.
            KeyAvailability.setKeyAvailability(convertView, isEnabled(position));
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes a ListView ask isEnabled for each position instead of assuming
            // every row is enabled.
            return false;
        }
    }

    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_keytop;
    }

    /**
     * Obtains an OnItemClickListener instance for list.
     *
     * @return
     */
    public AdapterView.OnItemClickListener getHighqualityModeListOnClickListener() {
        // Returns the same listener instance on every call; attach it to the list fed by
        // getHighqualityModeAdapter.
        return mHighqualityModeListOnClickListener;
    }

    public OnItemSelectedCallback getOnItemSelectedCallback() {
        return mOnItemSelectedCallback;
    }

    /**
     * Passing null removes the callback, and clicks then still update the setting without
     * notifying anyone.
     */
    public void setOnItemSelectedCallback(OnItemSelectedCallback onItemSelectedCallback) {
        this.mOnItemSelectedCallback = onItemSelectedCallback;
    }

    private void log(String msg) {
    }
}
