/*
 * Shows the original-side choices from the scan setting holder as a single-choice list, records
 * the tapped choice and returns to the scan screen when a one-sided or spread choice is made.
 * onAttach collects the holder, the activity and the current ScanScreen; onActivityCreated binds
 * the holder's side list to the adapter. The adapter's getView decides each row's enabled state
 * from the job-stopped state, original size and scan stamp. It also shows the last-page-one-sided
 * toggle under the selected two-sided row. mSelectData is shared by the click handler and getView,
 * and a Handler refreshes the list after each touch release.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.LastPageOneSided;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SingleSideDualSideMix;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

public class ScanSetOriginalSideFragment extends ListFragment {

    /**
     * Tag passed to every Logger call in this class.
     */
    private final static String CNAME = "ScanSetOriginalSideFragment";

    /**
     * Created in onActivityCreated; the touch refresh runnable and onListItemClick both use it, so
     * they depend on that method having run.
     */
    private ScanSetDuplexAdapter mAdapter;
    private View mRoot;

    /**
     * The holder's side list, handed to the adapter as its backing list.
     */
    private List<ScanSettingData> mBindDataList;
    /**
     * The row drawn as selected; getView and onListItemClick compare it by reference (==), so it
     * must be the same object held in mBindDataList, not an equal copy.
     */
    private ScanSettingData mSelectData;
    private ScanSettingDataHolder mScanSettingDataHolder;
    private MainActivity mMainActivity;
    private SetOperationManager mOpeManager;
    private ScanScreen mScreen;

    @Override
    public void onAttach(
            Activity activity) {
        super.onAttach(activity);
        MediaAppApplication app = (MediaAppApplication) activity.getApplication();
        mScanSettingDataHolder = app.getScanFacade().getScanSettingDataHolder();

        mMainActivity = (MainActivity) activity;
        // Assumes the screen current at attach time is a ScanScreen; it is later used for back-key
        // registration, change notices and closing this fragment.
        mScreen = (ScanScreen) mMainActivity.getCurScreen();

        try {
            mOpeManager = (SetOperationManager) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SetOperationManager");
        }
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(CNAME, "onCreate");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Kept so onActivityCreated can look up the back button and title inside this layout.
        mRoot = inflater.inflate(R.layout.frg_scanset_list_base, container, false);
        return mRoot;
    }

    @Override
    public void onActivityCreated(
            Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance, and so its fields, across activity recreation.
        setRetainInstance(true);

        // Clears any adapter on the ListFragment; the adapter is instead set straight on the
        // ListView below.
        setListAdapter(null);

        final Handler h = handler;
        // Redraws every row after a finger is lifted, so a row background that img_back's listener
        // set to selected on ACTION_DOWN is reset by getView to match mSelectData.
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        };

        getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(
                    View v,
                    MotionEvent event) {

                boolean handled = true;

                // Masking strips the pointer index bits, so a second finger's down compares equal
                // to ACTION_POINTER_DOWN.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_UP) {
                    // Queued rather than run inline, so the redraw happens after this touch event
                    // has been dispatched.
                    h.post(r);
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // Consuming a second finger's down keeps multi-touch from reaching the
                    // ListView; every other event returns false so scrolling and item clicks still
                    // run.
                    return handled;
                }
                return false;
            }

        });

        mBindDataList = mScanSettingDataHolder.getSideLabelList();
        mSelectData = mScanSettingDataHolder.getSelectedSide();
        mAdapter = new ScanSetDuplexAdapter(getActivity().getApplicationContext(), mBindDataList);
        // Single-choice mode makes getCheckedItemPosition in onListItemClick report the tapped
        // row.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setAdapter(mAdapter);

        // register the back key
        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new BackKeyOnClickListener());
        mScreen.registBackkey(btnBack);

        TextView title = (TextView) mRoot.findViewById(R.id.txt_title);
        title.setText(R.string.txid_scan_t_set_original_side_title);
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

    @Override
    public void onDestroyView() {
        // Drops any refresh still queued by the touch listener, so it cannot run against a list
        // whose view is gone.
        handler.removeCallbacksAndMessages(null);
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
     * When a item is clicked.
     */
    @Override
    public void onListItemClick(
            ListView l,
            View v,
            int pos,
            long id) {

        Logger.i(CNAME, "listClick pos:" + pos + " id:" + id);

        // Plays the buzzer once for each adapter entry that is the previously selected object; if
        // the old selection is not in the list, no sound plays.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i) == mSelectData) {
                // buzzer when the previously selected item is in the list
                AppBuzzer.play();
            }
        }
        mSelectData = (ScanSettingData) mAdapter.getItem(pos);
        // update whole list view
        int checked_index = this.getListView().getCheckedItemPosition();
        mScreen.notifySettingChange(checked_index, mAdapter);

        // update toggle status
        mAdapter.notifyDataSetChanged();
        // Must follow the assignment above, because it checks the new selection.
        checkScanCustomSizeXRange();
        // One-sided or spread choices hide the panel and close the list the same way the back key
        // does; TOP_TO_TOP and TOP_TO_BOTTOM keep it open so the last-page-one-sided toggle drawn
        // under the selected row can be used.
        if (!(mSelectData.getResource().equals(OriginalSide.TOP_TO_TOP.toString()) || mSelectData
                .getResource().equals(OriginalSide.TOP_TO_BOTTOM.toString()))) {
            mScreen.notifyChangePanelDisp(View.GONE);
            mScreen.backFragmentToScreen(4);
        }
        return;
    }

    /**
     * Only for SPREAD with a custom original size: the custom width must be at least twice the
     * supported minimum width. Example: minimum 100 and width 150 give xRangeMin 200.0; 150 < 200,
     * so the width is replaced from the string "200.0" passed through insertDecimalPoint, and the
     * custom size name is cleared.
     */
    private void checkScanCustomSizeXRange() {
        if (mSelectData.getResource().equals(OriginalSide.SPREAD.toString())) {
            ScanSettingData size;
            size = mScanSettingDataHolder.getSelectedOriginalSize();
            if (size.getResource().equals(MediaSizeName.CUSTOM_LANDSCAPE.toString())
                    || size.getResource().equals(MediaSizeName.CUSTOM_SIZE.toString())) {
                Double xRange = Double.valueOf(mScanSettingDataHolder.getCustomSizeXRange());
                Double xRangeMin = Double.valueOf(mScanSettingDataHolder.getSupportedCustomXRange().getMinValue()) * 2;
                if (xRange < xRangeMin) {
                    Logger.d(CNAME," checkScanCustomSizeXRange xRange:"+xRange+" Min:"+xRangeMin);
                    String sizeWidth = new String(NumberEditor.insertDecimalPoint(xRangeMin.toString(), 2));
                    mScanSettingDataHolder.setCustomSizeXRange(sizeWidth);
                    mScanSettingDataHolder.setCustomSizeName(null);
                }
            }
        }
    }

    /**
     * Builds one row per side setting; getView computes each row's enabled state and stores it
     * back into the item, and isEnabled reads that stored value, so it reflects the item's last
     * getView.
     */
    public class ScanSetDuplexAdapter extends ArrayAdapter<ScanSettingData> {

        private LayoutInflater inflater;

        public ScanSetDuplexAdapter(
                Context context,
                List<ScanSettingData> objects) {
            super(context, 0, objects);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the ListView ask isEnabled for each row, so rows marked
            // disabled cannot be clicked.
            return false;
        }

        @Override
        public boolean isEnabled(
                int position) {
            ScanSettingData data = getItem(position);
            return data.getIsEnable();
        }

        @Override
        public View getView(
                int position,
                View convertView,
                ViewGroup parent) {

            ViewHolder holder;
            // New rows are inflated and get their touch listeners once; recycled rows reuse the
            // ViewHolder kept in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_row_scanset_side, parent, false);
                holder = new ViewHolder();
                holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
                holder.img_back.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(
                            View v,
                            MotionEvent ev) {
                        int action = ev.getAction() & MotionEvent.ACTION_MASK;
                        // Shows the pressed highlight on ACTION_DOWN only when the row is enabled;
                        // returning false lets the touch go on to the list's item click, and the
                        // redraw posted on release clears the highlight.
                        if (v.getParent() != null && ((ViewGroup) v.getParent()).isEnabled()) {
                            if (action == MotionEvent.ACTION_DOWN) {
                                v.setSelected(true);
                            }
                        }
                        return false;
                    }
                });
                holder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
                holder.text_duplex = (TextView) convertView.findViewById(R.id.text_side);
                holder.img_duplex = (ImageView) convertView.findViewById(R.id.img_side);
                holder.container_second = (RelativeLayout) convertView
                        .findViewById(R.id.second_container);
                holder.image_second_back = (ImageView) convertView
                        .findViewById(R.id.img_second_back);
                holder.image_second_back.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(
                            View v,
                            MotionEvent ev) {

                        // Consumes the touch (true) when the row is missing or disabled, which
                        // blocks the click listener; an enabled row lets the click through.
                        return v.getParent() != null && ((ViewGroup) v.getParent()).isEnabled()
                                ? false
                                : true;
                    }
                });
                holder.img_check_box = (ImageView) convertView.findViewById(R.id.checkBox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ScanSettingData data = (ScanSettingData) mAdapter.getItem(position);

            final ViewHolder viewHolder = holder;
            // Set again on every getView so the listener acts on this row's current holder. OFF
            // switches to ON; any other value, null included, switches to OFF, with the check icon
            // updated to match.
            holder.image_second_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(
                        View v) {
                    AppBuzzer.play();
                    if (mScanSettingDataHolder.getSelectedLastPageOneSided() != null
                            && mScanSettingDataHolder.getSelectedLastPageOneSided().equals(
                                    LastPageOneSided.OFF)) {
                        viewHolder.image_second_back.setSelected(true);
                        viewHolder.img_check_box.setImageDrawable(mMainActivity.getResources()
                                .getDrawable(R.drawable.icon_title_check_w));
                        mScanSettingDataHolder.setSelectedLastPageOneSided(LastPageOneSided.ON);
                    } else {
                        viewHolder.image_second_back.setSelected(false);
                        viewHolder.img_check_box.setImageDrawable(mMainActivity.getResources()
                                .getDrawable(R.drawable.icon_title_check_n));
                        mScanSettingDataHolder.setSelectedLastPageOneSided(LastPageOneSided.OFF);
                    }
                }
            });

            holder.text_duplex.setText(data.getFeedbackTextResIdSelect());
            holder.img_duplex.setImageDrawable(ImageResource.getImageDrawable(holder.img_duplex,
                    getResources(), data.getFeedbackIconResId()));

            // While the job is stopped, the rules in setUpDateJobStoppedEnable apply; otherwise
            // the row is re-enabled, overriding any earlier false.
            if (mMainActivity.getScanFacade().isScanStateJobStopped()) {
                data.setIsEnable(setUpDateJobStoppedEnable(data));
            } else {
                data.setIsEnable(true);
            }

            // for holding selected item at the screen fist launched.
            if (data == mSelectData) {
                // set last page one sided
                if ((data.getResource().equals(OriginalSide.TOP_TO_TOP.toString()) || data
                        .getResource().equals(OriginalSide.TOP_TO_BOTTOM.toString()))) {
                    // The toggle row appears only when the holder offers ON as a
                    // last-page-one-sided option.
                    if (mScanSettingDataHolder.getLastPageOneSidedList().contains(
                            LastPageOneSided.ON)) {
                        holder.container_second.setVisibility(View.VISIBLE);
                        KeyAvailability.setKeyAvailability(holder.container_second, true);
                        if (mScanSettingDataHolder.getSelectedLastPageOneSided() != null
                                && mScanSettingDataHolder.getSelectedLastPageOneSided().equals(
                                        LastPageOneSided.ON)) {
                            holder.image_second_back.setSelected(true);
                            holder.img_check_box.setImageDrawable(mMainActivity.getResources()
                                    .getDrawable(R.drawable.icon_title_check_w));
                        } else {
                            holder.image_second_back.setSelected(false);
                            holder.img_check_box.setImageDrawable(mMainActivity.getResources()
                                    .getDrawable(R.drawable.icon_title_check_n));
                        }
                        // With the job stopped and Divide ON, the toggle stays visible but is
                        // disabled.
                        if (mMainActivity.getScanFacade().isScanStateJobStopped()
                                && mScanSettingDataHolder.getSelectedDivide() == Divide.ON) {
                            KeyAvailability.setKeyAvailability(holder.container_second, false);
                        }
                    }
                } else {
                    // Drawing a selected row that is not TOP_TO_TOP or TOP_TO_BOTTOM also resets
                    // the stored last-page-one-sided value to OFF.
                    mScanSettingDataHolder.setSelectedLastPageOneSided(LastPageOneSided.OFF);
                }
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
                holder.img_back.setSelected(true);
            } else {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
                holder.img_back.setSelected(false);
                holder.container_second.setVisibility(View.GONE);
            }
            // Runs after the job-stopped rule, so it can only turn enablement off. Example: MIXED
            // size with no A3 support disables SPREAD even while no job is stopped.
            if (OriginalSide.SPREAD.toString().equals(data.getResource())) {
                ScanSettingData size = mScanSettingDataHolder.getSelectedOriginalSize();
                ScanStamp sacanStamp = mScanSettingDataHolder.getSelectedScanStamp();
                // disable spread when the original size is mixed without A3 support,
                // or when scan stamp is ON on a flat bed DF
                if ((MediaSizeName.MIXED.toString().equals(size.getResource()) && !mScanSettingDataHolder
                        .getIsSupportSizeA3())
                        || (mScanSettingDataHolder.isFlatBedDf() && sacanStamp.equals(ScanStamp.ON))) {
                    data.setIsEnable(false);
                }
            }
            // Applies the final enabled flag to the whole row view.
            KeyAvailability.setKeyAvailability(convertView, data.getIsEnable());
            return convertView;
        }

        /**
         * Enablement while a scan job is stopped. The SPREAD row is disabled, and so is every row
         * when the current side is SPREAD. With current ONE_SIDE, other rows are disabled unless
         * mix is ON. With a current two-sided value, the ONE_SIDE row is disabled unless
         * skip-back-side is ON (when the screen enables it) or mix is ON (otherwise). Example:
         * current TOP_TO_TOP, skip enabled, skip OFF gives false for ONE_SIDE and true for
         * TOP_TO_BOTTOM. With no current side, all rows except SPREAD stay enabled.
         */
        private boolean setUpDateJobStoppedEnable(
                ScanSettingData data) {
            boolean ret = true;
            if (data.getResource().equals(OriginalSide.SPREAD.toString())) {
                return false;
            }
            SingleSideDualSideMix mix = mScanSettingDataHolder.getSelectedSingleSideDualSideMix();
            SkipBackSide skip = mScanSettingDataHolder.getSelectedSkipBackSide();
            OriginalSide side = mScanSettingDataHolder.getSelectedSideValue();
            boolean skipEnable = mScreen.getSkipBackSideEnable();
            if (side != null && side == OriginalSide.ONE_SIDE) {
                if (mix != SingleSideDualSideMix.ON
                        && !data.getResource().equals(OriginalSide.ONE_SIDE.toString())) {
                    ret = false;
                }
            } else if ((side != null) && (side == OriginalSide.TOP_TO_BOTTOM || side == OriginalSide.TOP_TO_TOP)) {
                if (skipEnable) {
                    if (skip != SkipBackSide.ON
                            && data.getResource().equals(OriginalSide.ONE_SIDE.toString())) {
                        ret = false;
                    }
                } else {
                    if (mix != SingleSideDualSideMix.ON
                            && data.getResource().equals(OriginalSide.ONE_SIDE.toString())) {
                        ret = false;
                    }
                }
            } else if (side != null && side == OriginalSide.SPREAD) {
                ret = false;
            }
            return ret;
        }
    }

    /**
     * Caches a row's child views in its tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_duplex;
        ImageView img_duplex;
        RelativeLayout container_second;
        ImageView image_second_back;
        ImageView img_check_box;
    }

    /**
     * It is a listener for back key.
     */
    private class BackKeyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(
                View v) {
            // Closes the list exactly as onListItemClick does for a one-sided or spread choice.
            AppBuzzer.play();
            mScreen.notifyChangePanelDisp(View.GONE);
            mScreen.backFragmentToScreen(4);
        }
    }
    /**
     * Built when the fragment is constructed, on that thread's Looper; onActivityCreated captures
     * it for the touch refresh and onDestroyView clears its queue.
     */
    protected Handler handler = new Handler();

}
