/*
 * Builds the option page of a secured-PDF settings dialog. Given the title of one setting
 * (encryption level, allow print, allow edit, or allow copy and extract), it fills a single-choice
 * list with that setting's options and marks the current one. The constructor loads the four
 * titles once, and createView compares the given title against them to choose which lists to read
 * from the shared ScanSettingDataHolder. Tapping a row writes the choice back to the holder,
 * redraws the list and, after a short delay, returns the dialog to its previous view. The back
 * arrow cancels through the dialog, gated by the app-wide TouchManager.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting.AllowPrint;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting.EncryptionLevel;

public class SecuredPdfDetailsView {

    private static final String CNAME = "SecuredPdfDetailsView";
    private ListView mListView;
    /**
     * The adapter is built over this same list object, so clearing and refilling it here changes
     * what the adapter shows.
     */
    private List<ScanSettingData> mBindDataList = new ArrayList<ScanSettingData>();
    private ScanSetSecuredPdfDetailsAdapter mAdapter;
    /**
     * Compared by reference (==) in getView and onItemClick, so it must be one of the objects held
     * in mBindDataList for a row to show as selected.
     */
    private ScanSettingData mSelectData;
    /**
     * Set only when the title passed to createView equals one of the four loaded titles, and the
     * list is wired up only once this is non-null.
     */
    private String mCurrentSetting;
    /**
     * A Handler built with no argument uses the looper of the thread that constructs this view,
     * and onItemClick uses it to delay returning to the previous view.
     */
    private Handler mHandler = new Handler();
    private SecuredPdfDialog mSecuredPdfDialog;
    private MainActivity mMainActivity;
    private ScanSettingDataHolder mScanSettingDataHolder;
    /**
     * Localized setting titles, matched with equals against the title passed to createView, so the
     * caller must pass exactly this text.
     */
    private String mEnc_Level;
    private String mAllow_print;
    private String mAllow_edit;
    private String mAllow_copy_and_extract;

    public SecuredPdfDetailsView(SecuredPdfDialog securedPdfDialog, Activity activity) {
        MediaAppApplication appContext = (MediaAppApplication) activity.getApplication();
        mScanSettingDataHolder = appContext.getScanFacade().getScanSettingDataHolder();
        mSecuredPdfDialog = securedPdfDialog;
        mMainActivity = (MainActivity) activity;
        // getText returns a CharSequence, so this cast holds only for resource text without
        // styling.
        mEnc_Level = (String) mMainActivity.getText(mScanSettingDataHolder.getSecuredPdfSettingResId("encryptionLevel"));
        mAllow_print = (String) mMainActivity.getText(mScanSettingDataHolder.getSecuredPdfSettingResId("allowPrint"));
        mAllow_edit = (String) mMainActivity.getText(mScanSettingDataHolder.getSecuredPdfSettingResId("allowEdit"));
        mAllow_copy_and_extract = (String) mMainActivity.getText(mScanSettingDataHolder.getSecuredPdfSettingResId("allowCopyAndExtract"));
    }

    /**
     * Create screen
     *
     * @param parent
     *            The base view holding the list and title
     * @param strEncLevel
     *            The title of the setting whose choices are shown
     */
    public void createView(View parent, String strEncLevel, int resId) {
        Logger.i(CNAME, "createView");

        mListView = (ListView) parent.findViewById(R.id.listview_1row);

        // Cleared first so a repeated createView call does not append options to those from an
        // earlier call.
        mBindDataList.clear();
        if (strEncLevel != null) {
            if (strEncLevel.equals(mEnc_Level)) {
                mCurrentSetting = strEncLevel;
                // Each offered level is looked up by its toString text in the full list, and
                // levels with no entry there are skipped. The entry whose resource text equals the
                // selected level's toString becomes the initial selection.
                List<EncryptionLevel> encriptionLevels = mScanSettingDataHolder.getEncryptionLevelList();
                for (EncryptionLevel encLevel : encriptionLevels) {
                    ScanSettingData albumData = mScanSettingDataHolder.searchScanSettingData(mScanSettingDataHolder.getAllEncryptionLevelList(), encLevel.toString());
                    if (albumData != null) {
                        mBindDataList.add(albumData);
                        if (mScanSettingDataHolder.getSelectedEncryptionLevel().toString().equals(albumData.getResource())) {
                            mSelectData = albumData;
                        }
                    }
                }
            } else if (strEncLevel.equals(mAllow_print)) {
                mCurrentSetting = strEncLevel;
                // Same pattern as the encryption level branch, keyed by the toString text of each
                // AllowPrint value.
                List<AllowPrint> allowPrints = mScanSettingDataHolder.getAllowPrintList();
                for (AllowPrint allPrint : allowPrints) {
                    ScanSettingData albumData = mScanSettingDataHolder.searchScanSettingData(mScanSettingDataHolder.getAllAllowPrintList(), allPrint.toString());
                    if (albumData != null) {
                        mBindDataList.add(albumData);
                        if (mScanSettingDataHolder.getSelectedAllowPrint().toString().equals(albumData.getResource())) {
                            mSelectData = albumData;
                        }
                    }
                }
            } else if (strEncLevel.equals(mAllow_edit)) {
                mCurrentSetting = strEncLevel;
                // Boolean options are looked up by String.valueOf, so true uses the key "true".
                // The condition below picks the entry whose value equals the selected flag, e.g.
                // selected false matches only the false option.
                List<Boolean> allowEdits = mScanSettingDataHolder.getAllowEditList();
                for (Boolean allEdit : allowEdits) {
                    ScanSettingData albumData = mScanSettingDataHolder.searchScanSettingData(mScanSettingDataHolder.getAllAllowEditList(), String.valueOf(allEdit));
                    if (albumData != null) {
                        mBindDataList.add(albumData);
                        if ((mScanSettingDataHolder.getSelectedAllowEdit() == true && allEdit) || (mScanSettingDataHolder.getSelectedAllowEdit() == false && !allEdit)) {
                            mSelectData = albumData;
                        }
                    }
                }
            } else if (strEncLevel.equals(mAllow_copy_and_extract)) {
                mCurrentSetting = strEncLevel;
                // Same Boolean matching as the allow-edit branch, applied to the copy-and-extract
                // flag.
                List<Boolean> allowCopyAndExtracts = mScanSettingDataHolder.getAllowCopyAndExtractList();
                for (Boolean allCopy : allowCopyAndExtracts) {
                    ScanSettingData albumData = mScanSettingDataHolder.searchScanSettingData(mScanSettingDataHolder.getAllAllowCopyAndExtractList(), String.valueOf(allCopy));
                    if (albumData != null) {
                        mBindDataList.add(albumData);
                        if ((mScanSettingDataHolder.getSelectedAllowCopyAndExtract() == true && allCopy)
                                || (mScanSettingDataHolder.getSelectedAllowCopyAndExtract() == false && !allCopy)) {
                            mSelectData = albumData;
                        }
                    }
                }
            }
        }
        if (mCurrentSetting != null) {
            // The application context is used only to get the layout inflater that builds the
            // rows.
            mAdapter = new ScanSetSecuredPdfDetailsAdapter(mMainActivity.getApplicationContext(), mBindDataList);
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mListView.setOnItemClickListener(new SecPdfDetailListOnClickListener());

            // On finger up, a redraw is posted to the main thread. Because getView recomputes each
            // row's selected state from mSelectData, this clears the highlight that the row's
            // touch-down handler set on rows that are not the current choice.
            final Handler h = new Handler(Looper.getMainLooper());
            final Runnable r = new Runnable() {

                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            };

            mListView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent ev) {
                    final int action = ev.getAction();
                    switch (action & MotionEvent.ACTION_MASK) {
                        // Case of UP
                        case MotionEvent.ACTION_UP:
                            h.post(r);
                            break;
                        // Case of POINTER DOWN
                        case MotionEvent.ACTION_POINTER_DOWN:
                            return true;
                    }
                    return false;
                }
            });

            mListView.setAdapter(mAdapter);
            // This page shows only a title and a back arrow, so the OK and release areas of the
            // shared layout are hidden.
            TextView txtTitle = (TextView) parent.findViewById(R.id.pop_title);
            txtTitle.setText(resId);
            RelativeLayout btnBack = (RelativeLayout) parent.findViewById(R.id.btn_back_arrow);
            btnBack.setOnClickListener(mOnClickListener);
            parent.findViewById(R.id.btn_back_arrow).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.pop_ok_layout).setVisibility(View.GONE);
            parent.findViewById(R.id.pop_release_layout).setVisibility(View.GONE);
            // Hands the back arrow to the dialog.
            mSecuredPdfDialog.registBackkey(btnBack);
        }
    }

    /**
     * Touch is disabled before cancelling, so a second quick tap finds isTouchable false and does
     * not cancel again.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TouchManager touchManager = MediaAppApplication.getIns().getTouchManager();
            if (touchManager.isTouchable()) {
                touchManager.setTouchable(false);
                mSecuredPdfDialog.actCancelBtnOnClick();
                AppBuzzer.play();
            }
        }
    };

    public class SecPdfDetailListOnClickListener implements AdapterView.OnItemClickListener {

        /**
         * event for listview click
         */
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            Logger.i(CNAME, "listClick pos:" + position + " id:" + id);
            // Plays the buzzer once for each adapter item that is identical to the previous
            // selection. That means once when that selection is in the list, and not at all when
            // nothing was selected yet.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mAdapter.getItem(i) == mSelectData) {
                    AppBuzzer.play();
                }
            }
            // The selection is replaced before the holder is updated, and the holder setter is
            // chosen by which title created this page.
            mSelectData = (ScanSettingData) mAdapter.getItem(position);
            if (mCurrentSetting.equals(mEnc_Level)) {
                // Lower-casing with Locale.ENGLISH keeps the conversion independent of the device
                // locale before fromString parses the text.
                mScanSettingDataHolder.setSelectedEncryptionLevel(EncryptionLevel.fromString(mSelectData.getResource().toLowerCase(Locale.ENGLISH)));
            } else if (mCurrentSetting.equals(mAllow_print)) {
                mScanSettingDataHolder.setSelectedAllowPrint(AllowPrint.fromString(mSelectData.getResource().toLowerCase(Locale.ENGLISH)));
            } else if (mCurrentSetting.equals(mAllow_edit)) {
                // Boolean.valueOf yields true only for the text "true" (ignoring case), and false
                // for anything else.
                mScanSettingDataHolder.setSelectedAllowEdit(Boolean.valueOf(mSelectData.getResource()));
            } else if (mCurrentSetting.equals(mAllow_copy_and_extract)) {
                mScanSettingDataHolder.setSelectedAllowCopyAndExtract(Boolean.valueOf(mSelectData.getResource()));
            }
            // Redraws the rows so the radio icon moves to the new selection.
            mAdapter.notifyDataSetChanged();
            // The 10 ms delay lets the redraw be queued before the dialog switches back to its
            // previous view.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mSecuredPdfDialog.showPreviousView();
                }
            }, 10);

        }
    }

    /**
     * Resource id 0 is passed because getView inflates its own row layout instead of relying on
     * ArrayAdapter's default view.
     */
    public class ScanSetSecuredPdfDetailsAdapter extends ArrayAdapter<ScanSettingData> {

        private LayoutInflater inflater;

        public ScanSetSecuredPdfDetailsAdapter(Context context, List<ScanSettingData> dataList) {
            super(context, 0, dataList);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Get the view in the listView
         *
         * @param position
         *            Current location
         * @param view
         *            The view is reused
         * @param parent
         *            ViewGroup
         * @return view
         */
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;

            // A new row is inflated only when no recycled view is offered, and its child views are
            // cached in a ViewHolder kept in the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.listview_row_scanset_pdf_secure_details, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.img_back = (ImageView) view.findViewById(R.id.img_back);
                viewHolder.img_back.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        final int action = ev.getAction();
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // The touched background is highlighted only if its parent row is
                                // enabled, so rows disabled through KeyAvailability give no touch
                                // feedback.
                                if (v.getParent() != null && ((ViewGroup) v.getParent()).isEnabled()) {
                                    v.setSelected(true);
                                }
                                break;
                        }
                        return false;
                    }
                });
                viewHolder.img_radio = (ImageView) view.findViewById(R.id.img_icon_title);
                viewHolder.text_keytop = (TextView) view.findViewById(R.id.txt_title);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Reads from mAdapter, which is this adapter instance once it has been assigned in
            // createView.
            final ScanSettingData data = mAdapter.getItem(position);

            viewHolder.text_keytop.setText(data.getFeedbackTextResId());
            // Identity comparison, so only the exact object stored as the selection gets the
            // filled radio icon and the highlighted background.
            if (data == mSelectData) {
                viewHolder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
                viewHolder.img_back.setSelected(true);
            } else {
                viewHolder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
                viewHolder.img_back.setSelected(false);
            }
            // The row's enabled look follows the option's enable flag, matching isEnabled below.
            KeyAvailability.setKeyAvailability(view, data.getIsEnable());
            return view;
        }

        /**
         * Returning false makes the ListView ask isEnabled for each row, so options whose data
         * reports disabled cannot be clicked.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            ScanSettingData data = getItem(position);
            return data.getIsEnable();
        }
    }

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById lookups.
     */
    private class ViewHolder {
        private ImageView img_radio;
        private TextView text_keytop;
        private ImageView img_back;
    }
}
