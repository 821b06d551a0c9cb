/*
 * Builds and runs the secured-PDF settings dialog, reading supported options and current values
 * from the shared ScanSettingDataHolder and writing chosen passwords back to it. The constructor
 * fills the static KEYS table with title resource ids, and init() must run after it, because each
 * row's UiData reads its title from KEYS. Rows are either password rows, which open the soft
 * keyboard through SkbManager for a two-step enter-and-confirm handled by SetPwdOnEditorListener,
 * or option rows, which fill a second page through SecuredPdfDetailsView and slide a ViewFlipper
 * to it. mIsInputText, mSkbClosing, mView and mOpeningEditText are shared by the click listener,
 * the editor listener, the touch dispatcher and the resume hook to keep keyboard state consistent.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetPdfTypeFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

public class SecuredPdfDialog extends SettingDialog {

    /**
     * Marker for "no resource id"; the title falls back to a default and the feedback line is left
     * untouched when a row holds this value.
     */
    private static final int NO_RES_ID = -1;

    /**
     * Row types; each value also serves as the row's index into KEYS, so these must stay 0..5 in
     * the same order as the KEYS rows.
     */
    private static final int SETTING_ENCRYPT_PWD = 0x00;
    private static final int SETTING_ENCRYPT_LEVEL = 0x01;
    private static final int SETTING_DOC_SECURE_PWD = 0x02;
    private static final int SETTING_DOC_SECURE_PRINT = 0x03;
    private static final int SETTING_DOC_SECURE_EDIT = 0x04;
    private static final int SETTING_DOC_SECURE_COPY_AND_EXTRACT = 0x05;

    /**
     * Each entry is {row type, title resource id}. It is static and rewritten by createKeysTable
     * on every construction, so the ids always come from the most recently created dialog.
     */
    private static int[][] KEYS = {
            { SETTING_ENCRYPT_PWD, NO_RES_ID },
            { SETTING_ENCRYPT_LEVEL, NO_RES_ID },
            { SETTING_DOC_SECURE_PWD, NO_RES_ID },
            { SETTING_DOC_SECURE_PRINT, NO_RES_ID },
            { SETTING_DOC_SECURE_EDIT, NO_RES_ID },
            { SETTING_DOC_SECURE_COPY_AND_EXTRACT, NO_RES_ID }
    };

    /**
     * Rows actually shown, rebuilt by init(); it holds only the settings the holder reports as
     * available, in KEYS order.
     */
    private List<UiData> mUiDataList;
    private static final String CNAME = "SecuredPdfDialog";

    private TextView mTxtTitle;
    private ListView mListView;
    private ScanSetSecuredPdfAdapter mAdapter;
    /**
     * True from a password-row tap until the editor listener finishes the entry; while set, list
     * clicks are ignored and dialog touches are swallowed.
     */
    private boolean mIsInputText = false;
    /**
     * Row view and EditText of the password entry in progress, kept so the keyboard can be
     * reopened later by the delayed runnable and by notifyOnResume.
     */
    private View mView = null;
    private BackKeyDetectableEditText mOpeningEditText = null;

    private MainActivity mMainActivity;
    private ScanSettingDataHolder mScanSettingDataHolder;
    private SkbManager mSkbManager;
    private SecuredPdfDetailsView mSecuredPdfDetailsView;

    private ViewFlipper mFlipper;
    /**
     * Second flipper page, built from the same base layout; actCancelBtnOnClick compares the
     * current view against it to tell which page is shown.
     */
    private View mSecondView;
    private Animation mAnimRightIn;
    private Animation mAnimRightOut;
    private Animation mAnimLeftIn;
    private Animation mAnimLeftOut;
    private Handler mHandler = new Handler();
    /**
     * Cleared by notifyOnPause so the delayed keyboard reopen after the first password entry is
     * skipped if the screen was paused in between.
     */
    public boolean mIsSkbOpenAvailable = false;

    public SecuredPdfDialog(Context context) {
        super(context, R.layout.dialog_scanset_base);

        // The context must be a MainActivity, or this cast throws ClassCastException.
        mMainActivity = (MainActivity) context;
        mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade()
                .getScanSettingDataHolder();
        MediaAppApplication app = (MediaAppApplication) mMainActivity.getApplication();
        mSkbManager = app.getSkbManager();
        // Must run before init(), because UiData reads its title ids from KEYS.
        createKeysTable();
        mSecuredPdfDetailsView = new SecuredPdfDetailsView(this, mMainActivity);

        // The four slide animations share MainActivity's listener type, so
        // MainActivity.isAnimating can report when touches should be blocked in
        // dispatchTouchEvent.
        mAnimRightIn = android.view.animation.AnimationUtils.loadAnimation(mMainActivity,
                R.anim.slide_open_enter);
        mAnimRightIn.setAnimationListener(mMainActivity.new AnimatingListener());

        mAnimRightOut = android.view.animation.AnimationUtils.loadAnimation(mMainActivity,
                R.anim.slide_close_exit);
        mAnimRightOut.setAnimationListener(mMainActivity.new AnimatingListener());

        mAnimLeftIn = android.view.animation.AnimationUtils.loadAnimation(mMainActivity,
                R.anim.slide_close_enter);
        mAnimLeftIn.setAnimationListener(mMainActivity.new AnimatingListener());

        mAnimLeftOut = android.view.animation.AnimationUtils.loadAnimation(mMainActivity,
                R.anim.slide_open_exit);
        mAnimLeftOut.setAnimationListener(mMainActivity.new AnimatingListener());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(CNAME, "onCreate");

        // The flipper starts with the first page from the layout; the second page is added here so
        // showNext and showPrevious move between exactly these two pages.
        mFlipper = (ViewFlipper) findViewById(R.id.flipper_dialog);
        mSecondView = LayoutInflater.from(mMainActivity).inflate(R.layout.dialog_scanset_base,
                null,
                false);
        mFlipper.addView(mSecondView);

        mListView = (ListView) findViewById(R.id.listview_1row);

        mTxtTitle = (TextView) findViewById(R.id.pop_title);

        // Cancels any running slide so no animation is left in progress after the dialog closes.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mAnimRightIn.cancel();
                mAnimRightOut.cancel();
                mAnimLeftIn.cancel();
                mAnimLeftOut.cancel();
            }
        });

        init();
    }

    /**
     * UI用データの初期化
     */
    private void init() {
        // Rebuilds the list from scratch on each call, so a row added or removed in the holder
        // shows up the next time the dialog opens or returns from the second page.
        mUiDataList = new ArrayList<UiData>();
        for (int[] ids : KEYS) {
            UiData uiData = new UiData(ids[0]);
            boolean isOn = false;
            switch (uiData.type) {
            // Password rows appear only when the feature is offered and a password length spec
            // exists; that spec's max length becomes the EditText length filter.
            case SETTING_ENCRYPT_PWD:
                if (mScanSettingDataHolder.getEncryptionList().contains(true)
                        && mScanSettingDataHolder.getEncPasswordLen() != null) {
                    uiData.isTitle = true;
                    uiData.isPass = true;
                    uiData.filters = new InputFilter[] {
                            new InputFilter.LengthFilter(
                                    mScanSettingDataHolder.getEncPasswordLen()
                                            .getMaxLength())
                    };
                    isOn = true;
                }
                break;
            // Option rows use the currently selected value to look up the matching
            // ScanSettingData, whose feedback text is shown under the title; if no match is found,
            // the feedback id stays NO_RES_ID.
            case SETTING_ENCRYPT_LEVEL:
                if (mScanSettingDataHolder.getEncryptionList().contains(true)
                        && mScanSettingDataHolder.getEncryptionLevelList().size() > 0) {
                    uiData.isSlide = true;
                    String lv = mScanSettingDataHolder.getSelectedEncryptionLevel().toString();
                    ScanSettingData data = mScanSettingDataHolder.searchScanSettingData(
                            mScanSettingDataHolder.getAllEncryptionLevelList(), lv);
                    if (data != null) {
                        uiData.feedback_text_id1 = data.getFeedbackTextResId();
                    }
                    isOn = true;
                }

                break;
            case SETTING_DOC_SECURE_PWD:
                if (mScanSettingDataHolder.getDocumentSecurityList().contains(true)
                        && mScanSettingDataHolder.getDocSecPasswordLen() != null) {
                    uiData.isTitle = true;
                    uiData.isPass = true;
                    uiData.filters = new InputFilter[] {
                            new InputFilter.LengthFilter(
                                    mScanSettingDataHolder.getDocSecPasswordLen()
                                            .getMaxLength())
                    };
                    isOn = true;
                }
                break;
            case SETTING_DOC_SECURE_PRINT:
                if (mScanSettingDataHolder.getDocumentSecurityList().contains(true)
                        && mScanSettingDataHolder.getAllowPrintList().size() > 0) {
                    uiData.isSlide = true;
                    String print = mScanSettingDataHolder.getSelectedAllowPrint().toString();
                    ScanSettingData data = mScanSettingDataHolder.searchScanSettingData(
                            mScanSettingDataHolder.getAllAllowPrintList(), print);
                    if (data != null) {
                        uiData.feedback_text_id1 = data.getFeedbackTextResId();
                    }
                    isOn = true;
                }

                break;
            // Unlike print, edit and copy/extract are included only if their supported list
            // contains true, not merely if it is non-empty.
            case SETTING_DOC_SECURE_EDIT:
                if (mScanSettingDataHolder.getDocumentSecurityList().contains(true)
                        && mScanSettingDataHolder.getAllowEditList().contains(true)) {
                    uiData.isSlide = true;
                    String edit = String.valueOf(mScanSettingDataHolder.getSelectedAllowEdit());
                    ScanSettingData data = mScanSettingDataHolder.searchScanSettingData(
                            mScanSettingDataHolder.getAllAllowEditList(), edit);
                    if (data != null) {
                        uiData.feedback_text_id1 = data.getFeedbackTextResId();
                    }
                    isOn = true;
                }
                break;
            case SETTING_DOC_SECURE_COPY_AND_EXTRACT:
                if (mScanSettingDataHolder.getDocumentSecurityList().contains(true)
                        && mScanSettingDataHolder.getAllowCopyAndExtractList().contains(true)) {
                    uiData.isSlide = true;
                    String copy = String.valueOf(mScanSettingDataHolder.getSelectedAllowCopyAndExtract());
                    ScanSettingData data = mScanSettingDataHolder.searchScanSettingData(
                            mScanSettingDataHolder.getAllAllowCopyAndExtractList(), copy);
                    if (data != null) {
                        uiData.feedback_text_id1 = data.getFeedbackTextResId();
                    }
                    isOn = true;
                }
                break;
            }
            if (isOn) {
                mUiDataList.add(uiData);
            }

        }
        // A new adapter is made on every init(), so the list always shows the current mUiDataList.
        mAdapter = new ScanSetSecuredPdfAdapter(getActivity().getApplicationContext(), mUiDataList);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new SecPdfListOnClickListener());

        // On finger lift the list is redrawn once on the main thread, but not while the soft
        // keyboard is open, so the row in edit mode is not rebuilt under the keyboard.
        final Handler h = new Handler(Looper.getMainLooper());
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                if (!mSkbManager.isOpenSkb()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    h.post(r);
                    break;
                // A second pointer touching down is consumed, which stops multi-touch gestures on
                // the list.
                case MotionEvent.ACTION_POINTER_DOWN:
                    return true;
                }
                return false;
            }
        });

        mListView.setAdapter(mAdapter);
    }

    /**
     * UIリソースIDリストの設定
     */
    private void createKeysTable() {
        // Asks the holder for each row's title id by a fixed setting key; a row type not matched
        // by the switch keeps NO_RES_ID.
        for (int[] ids : KEYS) {
            int resId = NO_RES_ID;
            switch (ids[0]) {
            case SETTING_ENCRYPT_PWD:
                resId = mScanSettingDataHolder.getSecuredPdfSettingResId("encryptionPassword");
                break;
            case SETTING_ENCRYPT_LEVEL:
                resId = mScanSettingDataHolder.getSecuredPdfSettingResId("encryptionLevel");
                break;
            case SETTING_DOC_SECURE_PWD:
                resId = mScanSettingDataHolder
                        .getSecuredPdfSettingResId("documentSecurityPassword");
                break;
            case SETTING_DOC_SECURE_PRINT:
                resId = mScanSettingDataHolder.getSecuredPdfSettingResId("allowPrint");
                break;
            case SETTING_DOC_SECURE_EDIT:
                resId = mScanSettingDataHolder.getSecuredPdfSettingResId("allowEdit");
                break;
            case SETTING_DOC_SECURE_COPY_AND_EXTRACT:
                resId = mScanSettingDataHolder.getSecuredPdfSettingResId("allowCopyAndExtract");
                break;
            }

            ids[1] = resId;
        }
    }

    //----------------------------------------------
    // Common start

    private void listViewScroll(int y) {
        // Scrolls the list content itself, used to lift a password row above the keyboard and to
        // reset it to 0 afterwards.
        mListView.scrollTo(0, y);
    }

    void showNextView() {

        // Clears any animation still running before new ones are set, so a quick double tap does
        // not combine two transitions.
        AnimationUtility.clearAnimation(mFlipper);
        mFlipper.setInAnimation(mAnimRightIn);
        mFlipper.setOutAnimation(mAnimLeftOut);

        // ViewFlipperで次画面へ
        mFlipper.showNext();
    }

    void showPreviousView() {

        AnimationUtility.clearAnimation(mFlipper);
        mFlipper.setInAnimation(mAnimLeftIn);
        mFlipper.setOutAnimation(mAnimRightOut);

        // ViewFlipperで前画面へ
        init();
        mAdapter.notifyDataSetChanged();
        // The OK button is shown again and the cancel label is restored when returning to the
        // first page.
        setVisibilityPositiveButton(View.VISIBLE);
        setNegativeButtonText(R.string.txid_media_cmn_b_cancel_2);

        mFlipper.showPrevious();
    }

    // Common end
    //----------------------------------------------

    private void updatePdfTypeAdapter() {
        // Refreshes the PDF-type fragment only if it is the current fragment of the scan screen,
        // so it reflects the secured-PDF choice just made.
        if (mMainActivity.getCurScreen() instanceof ScanScreen) {
            ScanScreen screen = (ScanScreen) mMainActivity.getCurScreen();
            Fragment frg = screen.getCurrentFragment();
            if (frg instanceof ScanSetPdfTypeFragment) {
                ((ScanSetPdfTypeFragment) frg).updateAdapter();
            }
        }
    }

    @Override
    public void showSettingDialog() {
        // mListView is null until onCreate has run, and onCreate calls init itself, so the first
        // show builds the rows only once.
        if (!isShowing()) {
            if (mListView != null) {
                init();
            }

            show();
        }
    }

    @Override
    protected boolean actOkBtnOnClick() {
        Logger.i(CNAME, "CloseDialogOK");

        updatePdfTypeAdapter();

        return true;
    }

    @Override
    protected boolean actCancelBtnOnClick() {
        Logger.i(CNAME, "CloseDialogCancel");

        boolean rtn = true;

        // On the second page Cancel acts as back to the first page; on the first page it discards
        // the secured-PDF settings through resetSecuredPdfSetting. Either way the handler returns
        // true.
        if (mFlipper.getCurrentView().equals(mSecondView)) {
            showPreviousView();
        } else {
            mScanSettingDataHolder.resetSecuredPdfSetting();
        }

        updatePdfTypeAdapter();

        return rtn;
    }

    @Override
    protected void setTitleText(TextView txtTitle, int resId) {
        // With no title id from KEYS, the generic secured-PDF title is used.
        if (resId == NO_RES_ID) {
            resId = R.string.txid_media_scn_t_pdf_secured;
        }

        txtTitle.setText(getContext().getResources()
                .getString(resId));
    }

    @Override
    public void setEditText(EditText et, String mmSize, String digit_num) {

    }

    public class ScanSetSecuredPdfAdapter extends ArrayAdapter<UiData> {
        private LayoutInflater inflater;

        public ScanSetSecuredPdfAdapter(Context context,
                List<UiData> list) {
            super(context, 0, list);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Rows are recycled through a ViewHolder; a new row starts with its password EditText
         * hidden, and the click listener makes it visible only while editing.
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.listview_row_scanset_pdf_secure, parent, false);
                holder = new ViewHolder();
                holder.img_back = (ImageView) view.findViewById(R.id.img_back);
                holder.text_title = (TextView) view.findViewById(R.id.txt_value);
                holder.img_section_line = (ImageView) view.findViewById(R.id.img_section_line);
                holder.text_fb_line1 = (TextView) view.findViewById(R.id.txt_fb_value);
                holder.img_slide = (ImageView) view.findViewById(R.id.img_slide);
                holder.img_popup = (ImageView) view.findViewById(R.id.img_popup);
                holder.text_pwd = (BackKeyDetectableEditText) view.findViewById(R.id.txt_pwd);
                holder.text_pwd.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            UiData data = mAdapter.getItem(position);
            holder.text_title.setText(data.title_id);
            String pwd = null;
            // The section heading is shown only on password rows, which is also where the stored
            // password for masking is read; on other rows pwd stays null.
            TextView title = (TextView) view.findViewById(R.id.txt_title);
            if (data.isTitle) {
                title.setVisibility(View.VISIBLE);
                if (data.type == SETTING_ENCRYPT_PWD) {
                    title.setText(R.string.txid_media_scn_t_pdf_secured_encrypt);
                    pwd = mScanSettingDataHolder.getEncryptionPassword();
                } else if (data.type == SETTING_DOC_SECURE_PWD) {
                    title.setText(R.string.txid_media_scn_t_pdf_secured_doc_sec);
                    pwd = mScanSettingDataHolder.getDocumentSecurityPassword();
                }
            } else {
                title.setVisibility(View.GONE);
            }
            if (data.feedback_text_id1 != NO_RES_ID) {
                holder.text_fb_line1.setText(data.feedback_text_id1);
            }

            if (data.isSlide) {
                holder.img_slide.setVisibility(View.VISIBLE);
            } else {
                holder.img_slide.setVisibility(View.INVISIBLE);
            }

            // Password rows show the masked password, or an empty line with an enter-password hint
            // when none is set; during editing both the popup icon and the feedback line are
            // hidden so the EditText takes their place.
            if (data.isPass) {
                String s = convertPassword(pwd);
                if (data.isInputText) {
                    holder.img_popup.setVisibility(View.GONE);
                } else {
                    holder.img_popup.setVisibility(View.VISIBLE);
                }
                if (!s.isEmpty() && !data.isInputText) {
                    holder.text_fb_line1.setText(s);
                    holder.text_fb_line1.setVisibility(View.VISIBLE);
                } else if (s.isEmpty() && !data.isInputText) {
                    holder.text_fb_line1.setText(null);
                    holder.text_fb_line1.setVisibility(View.VISIBLE);
                    holder.text_fb_line1.setHint(R.string.txid_media_scn_f_enter_pdf_secured_password);
                } else {
                    holder.text_fb_line1.setVisibility(View.GONE);
                }
            } else {
                holder.img_popup.setVisibility(View.GONE);
                holder.text_fb_line1.setVisibility(View.VISIBLE);
            }

            return view;
        }

        /**
         * Replaces each character with '*', so "abcd" becomes "****"; null yields "", which
         * getView treats as "no password set".
         */
        private String convertPassword(String password) {

            String ret = "";
            if (null != password) {
                ret = password.replaceAll(".", "*");
            }
            return ret;
        }
    }

    /**
     * Caches a row's child views so getView skips repeated lookups on recycled rows.
     */
    private class ViewHolder {
        ImageView img_back;
        TextView text_title;
        ImageView img_section_line;
        TextView text_fb_line1;
        ImageView img_slide;
        ImageView img_popup;
        BackKeyDetectableEditText text_pwd;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public class UiData {
        /**
         * Pixel threshold compared with the tapped row's bottom edge to decide how far to scroll
         * the list up.
         */
        final int TOP_INDEX = 160;
        int type;
        int title_id;
        int feedback_text_id1 = NO_RES_ID;
        boolean isSlide = false;
        boolean isTitle = false;
        boolean isPass = false;
        int scrollLen = 0;
        public SetPwdOnEditorListener listener = null;
        InputFilter[] filters;
        public boolean isInputText = false;

        public UiData(int type) {
            this.type = type;
            // Uses type as the KEYS index, which works because the type constants equal their
            // rows' positions.
            this.title_id = SecuredPdfDialog.KEYS[type][1];
        }

        /**
         * Marks the row as editing and scrolls it up by the amount its bottom sits below
         * TOP_INDEX; for a row bottom of 400, scrollLen becomes 240, and a bottom at or above 160
         * gives 0. The offset is kept for the reopen before the second entry.
         */
        public void StartInputPasswd(View view) {
            if (listener == null) {
                listener = new SetPwdOnEditorListener(this);
            }
            isInputText = true;
            int btm = view.getBottom();
            if (TOP_INDEX < btm) {
                scrollLen = btm - TOP_INDEX;
                listViewScroll(scrollLen);
            } else {
                scrollLen = 0;
            }
        }

        /**
         * Ends editing and scrolls the list back to the top.
         */
        public void EndInputPasswd() {
            isInputText = false;
            listViewScroll(0);
        }
    }

    public class SecPdfListOnClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.i(CNAME, "listClick pos:" + position + " id:" + id);

            // Taps are ignored while a password entry is already in progress.
            if (mAdapter == null || mIsInputText) { // ほぼ不要だが念のためチェック
                return;
            }

            AppBuzzer.play();

            UiData data = mAdapter.getItem(position);
            ViewHolder holder = (ViewHolder) view.getTag();
            Logger.i(CNAME, "type:" + data.type);
            switch (data.type) {
            case SETTING_ENCRYPT_PWD:
            case SETTING_DOC_SECURE_PWD:
                // While the keyboard is open, taps on a password row are ignored so a second entry
                // cannot start over the first.
                if (mSkbManager.isOpenSkb()) {
                    return; // SKBが出ている場合のクリックは無視
                }
                // Puts the row in edit mode: the EditText replaces the feedback line, starts
                // empty, gets the length filter and the row's editor listener.
                mIsInputText = true;
                data.StartInputPasswd(view);
                holder.text_fb_line1.setVisibility(View.GONE);
                holder.text_pwd.setText("");
                holder.text_pwd.setVisibility(View.VISIBLE);
                if (data.filters != null && data.filters.length > 0) {
                    holder.text_pwd.setFilters(data.filters);
                }
                holder.text_pwd.setOnEditorActionListener(data.listener);

                // Saved so dispatchTouchEvent, the editor listener and notifyOnResume can reach
                // the same EditText and row when reopening the keyboard.
                mView = view;
                mOpeningEditText = holder.text_pwd;
                // Cleared so the touch dispatcher does not swallow events left over from a
                // previous keyboard close.
                mSkbClosing = false;
                MediaAppApplication app = MediaAppApplication.getIns();
                // The keyboard open request goes through the system facade's UI function queue
                // rather than being made directly here.
                app.getSystemFacade().putUiFunction(new Runnable() {
                    @Override
                    public void run() {
                        mSkbManager.askOpenSkb(mOpeningEditText, mView, Integer.valueOf(129), true);
                    }
                });

                break;
            case SETTING_ENCRYPT_LEVEL:
            case SETTING_DOC_SECURE_PRINT:
            case SETTING_DOC_SECURE_EDIT:
            case SETTING_DOC_SECURE_COPY_AND_EXTRACT:
                // Option rows fill the second page for their setting, using the row title and its
                // resource id, then slide to it.
                String title = (String) mMainActivity.getText(data.title_id);
                mSecuredPdfDetailsView.createView(mSecondView, title, data.title_id);
                showNextView();
                break;
            default:
                break;
            }

            // Redraws so the row shows its new edit-mode layout.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs the two-step password entry for one row: the first submit keeps the text in tmp1 and
     * asks for it again, the second keeps it in tmp2, and the pair is then compared and saved to
     * the holder or rejected.
     */
    public class SetPwdOnEditorListener implements TextView.OnEditorActionListener {
        private String tmp1 = null;
        private String tmp2 = null;
        UiData uidata;

        SetPwdOnEditorListener(UiData data) {
            uidata = data;
        }

        @Override
        public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
            Logger.i(CNAME, "onEditorAction actionId:" + actionId + " eventkey:"
                    + (event != null ? event.getKeyCode() : null));
            // Accepts Done or Send from the keyboard with no key event, or a hardware Enter key;
            // any other action passes through unhandled.
            if ((event == null && (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND))
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                mSkbManager.askCloseSkb();
                listViewScroll(0);

                // Send is handled as back: both entries are set empty, which falls into the clear
                // branch below and turns the setting off.
                if (actionId == EditorInfo.IME_ACTION_SEND) { // back
                    tmp1 = "";
                    tmp2 = "";
                } else if (tmp1 == null) {
                    tmp1 = v.getText().toString();
                    if (!tmp1.isEmpty()) {
                        v.getEditableText().clear();
                        v.setHint(R.string.txid_scan_t_cmd_input_again);
                        mIsSkbOpenAvailable = true;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // mIsSkbOpenAvailableがfalseの場合はSKBを開かない
                                if (mIsSkbOpenAvailable) {
                                    mSkbClosing = false;
                                    if (uidata.scrollLen > 0) {
                                        listViewScroll(uidata.scrollLen);
                                    }
                                    mSkbManager.askOpenSkb((EditText) v, mView, Integer.valueOf(129));
                                }
                            }
                        }, 500);
                        return false;
                    }
                } else if (tmp2 == null) {
                    tmp2 = v.getText().toString();
                }

                // Matching non-empty entries are saved and the feature is switched on, unless the
                // text equals the other feature's password, in which case a same-password message
                // is shown and nothing is saved. For example "1234" then "1234" saves it, while
                // "1234" then "1235" shows the re-enter message.
                if (tmp1.equals(tmp2) && !TextUtils.isEmpty(tmp1)) {
                    String docSecPwd = mScanSettingDataHolder.getDocumentSecurityPassword();
                    String encPwd = mScanSettingDataHolder.getEncryptionPassword();
                    if (uidata.type == SETTING_ENCRYPT_PWD) {
                        if ((docSecPwd != null) && docSecPwd.equals(tmp1)) {
                            mMainActivity.startDialog(new Message(
                                    "msg_scn_same_pdf_secured_password_set", null));
                        } else {
                            mScanSettingDataHolder.setEncryptionPassword(tmp1);
                            mScanSettingDataHolder.setSelectedEncryption(true);
                        }
                    } else if (uidata.type == SETTING_DOC_SECURE_PWD) {
                        if ((encPwd != null) && encPwd.equals(tmp1)) {
                            mMainActivity.startDialog(new Message(
                                    "msg_scn_same_pdf_secured_password_set", null));
                        } else {
                            mScanSettingDataHolder.setDocumentSecurityPassword(tmp1);
                            mScanSettingDataHolder.setSelectedDocumentSecurity(true);
                        }
                    }
                } else if (TextUtils.isEmpty(tmp1) && TextUtils.isEmpty(tmp2)) {
                    if (uidata.type == SETTING_ENCRYPT_PWD) {
                        mScanSettingDataHolder.setSelectedEncryption(false);
                        mScanSettingDataHolder.setEncryptionPassword(null);
                    } else if (uidata.type == SETTING_DOC_SECURE_PWD) {
                        mScanSettingDataHolder.setDocumentSecurityPassword(null);
                        mScanSettingDataHolder.setSelectedDocumentSecurity(false);
                    }
                } else {
                    mMainActivity.startDialog(new Message(
                            "msg_scn_password_fail_enter_pdf_secured_password_again", null));
                }
                // Every completed attempt, whether saved, cleared or rejected, resets both entries
                // and the field and leaves edit mode, so the next tap starts again from the first
                // entry.
                tmp1 = null;
                tmp2 = null;
                v.setVisibility(View.GONE);
                v.setText(null);
                v.setHint(null);
                uidata.EndInputPasswd();
                mIsInputText = false;
                mAdapter.notifyDataSetChanged();
            }

            return false;
        }
    }

    @Override
    public void checkInputRange(MaxMinSupported customMaxMin, EditText rangeText) {
    }

    @Override
    public String getEditText(EditText customSizeEt) {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Logger.i(CNAME, "dispatchTouchEvent" + event.getAction());
        if (mMainActivity.isAnimating()) {
            Logger.i(CNAME, "dispatchTouchEvent suppress in animating");
            return true;
        }

        // Works out whether this touch falls on the back button, so closing the keyboard with that
        // touch can also trigger back.
        float ex = event.getX();
        float ey = event.getY();
        boolean backPressed = false;

        if (mBtnBack != null) {
            int[] backlocation = new int[2];
            mBtnBack.getLocationOnScreen(backlocation);

            int iHeight = mBtnBack.getHeight();
            int iWidth = mBtnBack.getWidth();

            if (isInside(ex, ey, backlocation[0], backlocation[1], iWidth, iHeight)) {
                backPressed = true;
            }
        }
        if (mBtnOk != null) {
            int[] oklocation = new int[2];
            mBtnOk.getLocationOnScreen(oklocation);

            int iHeight = mBtnOk.getHeight();
            int iWidth = mBtnOk.getWidth();

            if (isInside(ex, ey, oklocation[0], oklocation[1], iWidth, iHeight)) {
            }
        }

        MediaAppApplication app = MediaAppApplication.getIns();
        SkbManager skbMan = app.getSkbManager();
        // A touch outside the keyboard's target view while it is open closes it: over the back
        // button it signals Send and clicks back, otherwise it signals Done. Both are actions the
        // editor listener accepts.
        if (skbMan.isOpenSkb() // SKBが出ている間
                && !skbMan.isInsideTargetView(event)) { // SKB以外の
            // Only the first such touch acts; mSkbClosing then blocks the rest of the gesture.
            if (mSkbClosing == false) {
                mSkbClosing = true;
                if (backPressed) { // Back or Cancel
                    skbMan.notifyEditorActionSend();
                    mBtnBack.setPressed(true);
                    mBtnBack.performClick();
                } else { // OK
                    skbMan.notifyEditorActionDone();
                }
                return true;
            }
        } else if (mIsInputText) {
            return true; // Suppress touch event while input password
        }

        // After a keyboard close, events are swallowed until the finger lifts, so the closing tap
        // does not also press a row or button underneath.
        if (mSkbClosing) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mSkbClosing = false;
            }
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            // While the keyboard is open, D-pad up and down are returned unhandled instead of
            // being passed to the dialog.
            if (mSkbManager.isOpenSkb()) {
                int keyCode = event.getKeyCode();
                if (KeyEvent.KEYCODE_DPAD_UP == keyCode || KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
                    return false;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Strict bounds, so edges do not count: with vx 100 and vw 50, only x between 100 and 150,
     * both excluded, is inside.
     */
    private boolean isInside(float x, float y, int vx, int vy, int vw, int vh) {
        return x > vx && x < (vx + vw) && y > vy && y < (vy + vh);
    }

    public void notifyOnResume() {
        Logger.i(CNAME, "notifyOnResume");
        // If the activity resumes during a password entry, the keyboard is reopened on the saved
        // EditText after 1500 ms.
        if (isShowing() && mIsInputText) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSkbClosing = false;
                    mSkbManager.askOpenSkb(mOpeningEditText, mView, Integer.valueOf(129));
                }
            }, 1500);
        }
    }

    public void notifyOnPause() {
        Logger.i(CNAME, "notifyOnPause");
        // Stops the pending reopen scheduled after the first password entry from opening the
        // keyboard while the screen is paused.
        mIsSkbOpenAvailable = false;
    }
}
