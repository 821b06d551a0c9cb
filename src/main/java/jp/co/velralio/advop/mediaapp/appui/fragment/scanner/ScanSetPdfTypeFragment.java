/*
 * Shows the scanner's PDF type choices as a single-choice list, with an OCR list and a back
 * button, and writes the chosen type back through the scan screen. onAttach picks up the scan
 * setting holder, the main activity, the current ScanScreen and the OCR list, and onCreateView
 * binds the holder's PDF type items to the adapter and sets the title and layout. A row tap stores
 * the tapped item in mSelectData, passes its adapter position to the screen's notifySettingChange
 * and then refreshes both lists. Rows show as selected by reference equality with mSelectData, so
 * the adapter items and the stored selection must be the same objects.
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
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;

public class ScanSetPdfTypeFragment extends Fragment {
    /**
     * Tag passed to every Logger call in this fragment.
     */
    private static final String CNAME = "ScanSetPdfTypeFragment";

    private static final int TITLE_RES_ID =  R.string.txid_media_scn_t_file_pdf_title;
    /**
     * Each pair is a row title text id and its guidance text id; getView shows the second id when
     * the first equals the item's feedback text id, and two titles share the high compression
     * guidance.
     */
    private static final int[][] GUIDANCE_RESID = new int[][] {
        { R.string.txid_scan_f_set_file_format_list_fb_pdf,              R.string.txid_media_scn_f_pdf_normal_guidance},
        { R.string.txid_scan_f_set_file_format_list_fb_pdf_high_compress, R.string.txid_scan_g_set_pdf_setting_list_guide_pdf_high_compress},
        { R.string.txid_scan_f_set_file_format_list_fb_pdf_a,             R.string.txid_scan_g_set_pdf_setting_list_guide_pdf_a},
        { R.string.txid_scan_f_set_file_format_list_fb_pdf_jpg_2000,R.string.txid_scan_g_set_pdf_setting_list_guide_pdf_high_compress}
    };

    /**
     * Callbacks queued on this handler are cleared in onDestroyView; the touch listener below
     * posts through its own main-looper handler instead.
     */
    protected Handler handler = new Handler();

    private ScanScreen mScreen;
    private ScanSetPdfTypeAdapter mAdapter;
    private ListView mPdfListView;
    private ListView mOcrSecuredListView;
    private ScanSetPdfMenuOcrSecuredList mOcrSecuredList;
    private SetOperationManager mOpeManager;

    private List<ScanSettingData> mBindDataList = new ArrayList<ScanSettingData>();
    /**
     * Compared with == against adapter items, so it must be one of the objects in mBindDataList to
     * show as selected.
     */
    private ScanSettingData mSelectData;

    private ScanSetPdfMenuHighCompressionHighqualityModeList mHighCompHighqualityModeList;
    /**
     * Set in onCreateView; true only when the supported high quality mode list holds both a true
     * and a false entry.
     */
    private boolean mEnabledHighCompressionHighqualityModeMenu;
    private MainActivity mMainActivity;
    private ScanSettingDataHolder mScanSettingDataHolder;

    static final int PDFTYPE_NORMAL = 0;
    static final int PDFTYPE_HIGHCOMPRESSION = 1;
    static final int PDFTYPE_PDFA = 2;

    private RelativeLayout mBtnBack;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application must be MediaAppApplication, otherwise this cast throws
        // ClassCastException.
        MediaAppApplication app = (MediaAppApplication) activity.getApplication();
        mScanSettingDataHolder = app.getScanFacade().getScanSettingDataHolder();
        mMainActivity = (MainActivity) activity;
        // The activity's current screen is assumed to be a ScanScreen; any other screen type fails
        // the cast here.
        mScreen = (ScanScreen) mMainActivity.getCurScreen();
        mOcrSecuredList = new ScanSetPdfMenuOcrSecuredList(activity, getActivity().getApplicationContext());

        try {
            // A failed cast is rethrown with a message naming the activity, so attaching to
            // another activity stops the fragment here.
            mOpeManager = (SetOperationManager) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SetOperationManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(CNAME, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frg_scanset_list_base_for_pdf, container, false);
        mPdfListView = (ListView) rootView.findViewById(R.id.listview_pdf);
        mOcrSecuredListView = (ListView) rootView.findViewById(R.id.listview_ocr);

        //再描画のための準備
        final Handler h = new Handler(Looper.getMainLooper());
        final Runnable r = new Runnable() {
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        };
        // Returning true only for a second finger going down consumes multi-touch gestures; every
        // other action returns false so the ListView still handles taps and scrolling.
        mPdfListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                // Masking drops the pointer index bits, so ACTION_POINTER_DOWN matches whichever
                // pointer went down.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        result = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        //出力ジョブとして再描画されるよう、メインスレッドで処理をキューに追加する
                        h.post(r);
                        break;
                    }
                }
                return result;
            }
        });


        //PDFの画像設定
        mBindDataList = mScanSettingDataHolder.getPdfTypeLabelList();
        // Held as a reference into the holder's data; getView marks the row whose item is this
        // same object.
        mSelectData = mScanSettingDataHolder.getSelectedPdfType();
        mAdapter = new ScanSetPdfTypeAdapter(getActivity().getApplicationContext(), mBindDataList);
        mPdfListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        List<Boolean> highCompressionHighqualityModeList =
                mScanSettingDataHolder
                        .getsupportedHighCompressionHighqualityMode();
        // Example: a list of [true, false] enables the menu, while [true], [false] or an empty
        // list disables it.
        if (   highCompressionHighqualityModeList.contains(true)
            && highCompressionHighqualityModeList.contains(false) ) {
                mEnabledHighCompressionHighqualityModeMenu = true;
        } else {
                mEnabledHighCompressionHighqualityModeMenu = false;
        }
        if (mEnabledHighCompressionHighqualityModeMenu) {
            for (ScanSettingData data : mBindDataList) {
                // Marking the high compression item makes getView show its slide arrow; the flag
                // is set on the holder's objects and nothing here clears it.
                if (data.getResource().equals("highCompressionPdf")) {
                    data.setIsSlide(true);
                }
            }
        }
        mPdfListView.setAdapter(mAdapter);
        // PDF high compression high quality mode
        mHighCompHighqualityModeList = new ScanSetPdfMenuHighCompressionHighqualityModeList (mMainActivity);
        mHighCompHighqualityModeList.createHighQualityModeAdapter();
        mBtnBack = (RelativeLayout)rootView.findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new BackKeyOnClickListener());
        // The back button is registered with the screen here and again in every updateAdapter
        // call.
        mScreen.registBackkey(mBtnBack);
        TextView txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
        // The title reflects the holder's multi-page setting: multi-page gets the multi title,
        // otherwise the single title.
        if (mScanSettingDataHolder.getSelectedMultiPageFormat()) {
            txtTitle.setText(R.string.txid_media_scn_t_pdf_title_pdf_multi);
        } else {
            txtTitle.setText(R.string.txid_media_scn_t_pdf_title_pdf_single);
        }

        //OCRの画像設定

        mOcrSecuredList.createOcrAdapter();
        mOcrSecuredList.setUpOcrListView(mOcrSecuredListView);
        if (!mScanSettingDataHolder.getOcrList().contains(Ocr.ON)) {
            // LayoutParams height is in pixels, so the fixed height of 172 does not scale with
            // screen density.
            ViewGroup.LayoutParams params = mOcrSecuredListView.getLayoutParams();

            // OCR ON が選べない場合はOCRリストの高さを縮める
            params.height = 172;
            mOcrSecuredListView.setLayoutParams(params);
        }

        // Lets the screen recompute its preview button for the settings now shown.
        mScreen.updataDispPreviewBtn();

        return rootView;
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
        // Only callbacks posted to the handler field are removed here.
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

    private class BackKeyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppBuzzer.play();
            // Hands the back action to the screen with -1 as its argument.
            mScreen.backFragmentToScreen(-1);
        }
    }

    public void updateView() {
        // Redraws the PDF rows only; updateAdapter also refreshes the OCR list and the back key.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Holds a row's child views; data is rewritten on each getView, so the click listener always
     * reads the item the row currently shows.
     */
    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView title;
        ImageView img_slide;
        TextView guidance;
        ScanSettingData data;
    }

    public class ScanSetPdfTypeAdapter extends ArrayAdapter<ScanSettingData> {
        private LayoutInflater inflater;

        public ScanSetPdfTypeAdapter(Context context, List<ScanSettingData> objects) {
            super(context, 0, objects);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // A row is enabled when its item's isEnable flag is set.
            return getItem(position).getIsEnable();
        }
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ScanSettingData data = mAdapter.getItem(position);
            ViewHolder holder = null;
            if (convertView == null) {
                // The click listener is set only here, when the row view is first created; a
                // reused view gets the current row's title, guidance, slide arrow and data below.
                convertView = inflater.inflate(R.layout.listview_row_scanset_pdftype, parent, false);
                holder = new ViewHolder();
                holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
                holder.img_radio = (ImageView) convertView.findViewById(R.id.img_title_radio);
                holder.title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.guidance = (TextView) convertView.findViewById(R.id.txt_guidance);
                holder.img_slide = (ImageView) convertView.findViewById(R.id.img_pict_slide_next);
                convertView.setTag(holder);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The buzzer plays once for each adapter item that is the same object as
                        // the previous selection, and stays silent if none is.
                        for(int i=0; i<mAdapter.getCount(); i++)
                        {
                            if( mAdapter.getItem(i) == mSelectData )
                            {
                                // ブザーを鳴らすよ
                                AppBuzzer.play();
                            }
                        }

                        ViewHolder holder = (ViewHolder) v.getTag();
                        mSelectData = holder.data;
                        // The old type must be read before notifySettingChange so it can be
                        // compared with the type read back afterwards.
                        String oldPdfType = mScanSettingDataHolder.getSelectedPdfType().getResource();
                        int checked_index = getIndexFromString(mSelectData);
                        mScreen.notifySettingChange(checked_index, mAdapter);
                        updateAdapter();
                        mScreen.updataDispPreviewBtn();
                        String newPdfType = mScanSettingDataHolder.getSelectedPdfType().getResource();
                        // Certificate validation is requested only for a digitally signed PDF
                        // whose type moved between PDF/A and normal or high compression.
                        if( mScanSettingDataHolder.getIsDigitalSignaturePdf() && isChangedPdfType(oldPdfType, newPdfType) ){
                            mScreen.getRequestValidateCert().reqValidateCertAct();
                        }
                        // Picking high compression while the high quality mode menu is enabled
                        // also asks the activity to open the detail setting.
                        if (   mEnabledHighCompressionHighqualityModeMenu
                                && mSelectData.getResource().equals("highCompressionPdf")) {
                            mMainActivity.notifyAskPDFDetailSetting();
                        }

                    }


                });
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(data.getFeedbackTextResId());
            // The slide arrow uses INVISIBLE rather than GONE, so row layout stays the same
            // whether or not it shows.
            if (data.getIsSlide()) {
                holder.img_slide.setVisibility(View.VISIBLE);
            }
            else{
                holder.img_slide.setVisibility(View.INVISIBLE);
            }
            holder.data = data;

            for (final int[] resId : GUIDANCE_RESID) {
                // If no pair matches the item's title id, the guidance text is left as it was.
                if (resId[0] == data.getFeedbackTextResId()) {
                    holder.guidance.setText(resId[1]);
                    break;
                }
            }
            // Reference comparison: an equal but distinct object is drawn as not selected.
            if (data == mSelectData) {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
                holder.img_back.setSelected(true);
            } else {
                holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
                holder.img_back.setSelected(false);
            }
            // Applies the item's enabled state to the whole row view.
            KeyAvailability.setKeyAvailability(convertView, data.getIsEnable());
            return convertView;
        }
    }

    private int getIndexFromString(ScanSettingData data) {
        // The adapter holds only the PDF types the device offers, so the index that
        // notifySettingChange reads the item at is the item's own position there.
        return mAdapter.getPosition(data);
    }

    /** PDFタイプが変更になったかどうかを判定 **/
    private boolean isChangedPdfType( String oldPdfType, String newPdfType ) {
        // Example: "pdfNormal" to "pdfA" gives true, "pdfA" to "highCompressionPdf" gives true,
        // "pdfNormal" to "highCompressionPdf" gives false, and a null on either side gives false.
        boolean ret = false;
        if( oldPdfType!=null && newPdfType!=null ){
            if( oldPdfType.equals("pdfNormal") || oldPdfType.equals("highCompressionPdf") ){
                if( newPdfType.equals("pdfA") ) {
                    ret = true;
                }
            } else if( oldPdfType.equals("pdfA") ){
                if( newPdfType.equals("pdfNormal") || newPdfType.equals("highCompressionPdf") ) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    public void enableDigSignPdfView(boolean isEnable) {
        // The OCR list is created in onAttach, so before attach this call does nothing.
        if (mOcrSecuredList != null) {
            mOcrSecuredList.enableDigSignPdfView(isEnable);
        }
    }
    /**
     * Update the adapter
     */
    public void updateAdapter() {
        // update the fragment page
        if (mOcrSecuredList != null) {
            // The OCR list is refreshed before the PDF rows, and the back key is registered again
            // afterwards if the screen is set.
            mOcrSecuredList.upDateAdapter();
        }
        mAdapter.notifyDataSetChanged();
        if (mScreen != null) {
            mScreen.registBackkey(mBtnBack);
        }
    }
}
