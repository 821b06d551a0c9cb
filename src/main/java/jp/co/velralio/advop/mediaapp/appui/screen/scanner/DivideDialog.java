/*
 * Edits the per-sheets divide setting in the shared ScanSettingDataHolder. The dialog shows the
 * number as plain text and swaps in an edit field while the on-screen keyboard is open. The
 * constructor reads the allowed range only when the scan SDK reports the capability, and setUp
 * wires the views only when that range is present. OpenSkb shows the edit field,
 * CheckEditTextInput clamps the typed value on Done or Enter and swaps back, and the OK handler
 * stores the number and may turn divide on. The division checkbox writes to the holder as soon as
 * it is tapped, and cancel resets the divide setting.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

public class DivideDialog extends SettingDialog {
    private static final String CNAME = DivideDialog.class.getSimpleName();

    private SkbManager mSkbManager;
    private TextView mRangeDispText;
    private BackKeyDetectableEditText mRangeText;
    private View mBtnPerSheets, mBtnDivisionCheck;
    private ImageView mCheckBox;
    private View mImgUnderLine;
    /**
     * A single watcher instance lets setUp remove it before adding it again; without the removal,
     * each repeated setUp from showSettingDialog would stack another copy on the same field.
     */
    private final CheckEditTextState mCheckEditTextState = new CheckEditTextState();

    // 分割範囲情報クラスの生成
    private MaxMinSupported mPerSheetsMaxMin = null;
    private ScanSettingDataHolder mScanSettingDataHolder = null;

    public DivideDialog(Context context) {
        super(context, R.layout.dialog_divide);
        mScanSettingDataHolder = ((MediaAppApplication) MediaAppApplication.getIns()).getScanFacade()
                .getScanSettingDataHolder();
        // The range is loaded only when the capability check passes; when it stays null, setUp
        // wires nothing and every view field stays null.
        if (((MediaAppApplication) MediaAppApplication.getIns()).getScanFacade().getScanSsdk().isExistCapability()) {
            mPerSheetsMaxMin = mScanSettingDataHolder.getPerSheetsRange();
        }
        mSkbManager = MediaAppApplication.getIns().getSkbManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUp();
    }

    private void setUp() {
        // Everything below depends on the range, so without it the layout is shown with no
        // listeners and no initial values.
        if (mPerSheetsMaxMin != null) {
            mRangeText = (BackKeyDetectableEditText) findViewById(R.id.edit_per_sheets);
            mRangeText.setOnEditorActionListener(new CheckEditTextInput());
            mRangeText.removeTextChangedListener(mCheckEditTextState);
            mRangeText.addTextChangedListener(mCheckEditTextState);

            mRangeDispText = (TextView) findViewById(R.id.text_per_sheets);

            mBtnPerSheets = findViewById(R.id.btn_per_sheets);
            mBtnPerSheets.setOnClickListener(new OpenSkb());

            mBtnDivisionCheck = findViewById(R.id.btn_division_check);
            mBtnDivisionCheck.setOnClickListener(new ActCheckBox());
            mCheckBox = (ImageView) findViewById(R.id.checkBox);

            mImgUnderLine = (View) findViewById(R.id.img_under_line);

            // The allowed length follows the maximum: a maximum of 15 allows two digits and a
            // maximum of 9 allows one. The number filter is applied alongside the length limit.
            InputFilter[] InputFilter = new InputFilter[2];
            if (Integer.valueOf(mPerSheetsMaxMin.getMaxValue()) >= 10) {
                InputFilter[0] = new LengthFilter(2);
            } else {
                InputFilter[0] = new LengthFilter(1);
            }
            InputFilter[1] = new InputFilterUtility.NumberFilter();
            mRangeText.setFilters(InputFilter);

            // 初期値設定
            setEditText(mRangeText, String.valueOf(mScanSettingDataHolder.getSelectedPerSheets()), null);
            mRangeDispText.setText(String.valueOf(mScanSettingDataHolder.getSelectedPerSheets()));
            setImgUnderLine();

            // The checkbox image and selected state come from the holder's flag, so reopening the
            // dialog shows the last stored choice.
            if (mScanSettingDataHolder.getSelectedDivisionCheck()) {
                mBtnDivisionCheck.setSelected(true);
                mCheckBox.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_title_check02_w));
            } else {
                mBtnDivisionCheck.setSelected(false);
                mCheckBox.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_title_check02_n));
            }
            setNegativeButtonText(R.string.txid_media_cmn_b_cancel_2);
        }
    }

    @Override
    public void checkInputRange(MaxMinSupported customMaxMin, EditText rangeText) {
        // Clamps the field's text into the range. With minimum 1 and maximum 20, "25" becomes
        // "20", "0" becomes "1", "7" is written back as "7", and non-numeric text becomes "1". A
        // null range leaves the text untouched.
        if (customMaxMin != null) {
            int maxRange = Integer.valueOf(customMaxMin.getMaxValue());
            int minRange = Integer.valueOf(customMaxMin.getMinValue());

            if (NumberEditor.isNumber(rangeText.getText().toString())) {
                int curRange = Integer.parseInt(getEditText(rangeText));
                if (curRange > maxRange) {
                    setEditText(rangeText, String.valueOf(maxRange), null);
                } else if (minRange > curRange) {
                    setEditText(rangeText, String.valueOf(minRange), null);
                } else {
                    setEditText(rangeText, String.valueOf(curRange), null);
                }
            } else {
                // 数値以外が入力された場合
                setEditText(rangeText, String.valueOf(minRange), null);
            }
        }
    }

    @Override
    public void setEditText(EditText et, String num, String invalid) {
        // The third argument is ignored, and a null field or null text leaves the field as it was.
        if (et != null) {
            if (num != null) {
                et.setText(num);
            }
        }
    }

    @Override
    public String getEditText(EditText et) {
        String rtn = null;
        if (et != null) {
            rtn = et.getText().toString();
        }
        return rtn;
    }

    /**
     * Hides the underline when getEditText yields text and shows it otherwise; getEditText returns
     * null only when the field itself is null.
     */
    private void setImgUnderLine() {
        // 編集内容の表示の切り替え
        if (getEditText(mRangeText) != null) {
            mImgUnderLine.setVisibility(View.INVISIBLE);
        } else {
            mImgUnderLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSettingDialog() {
        if (!isShowing()) {
            // These views are non-null only after onCreate has run setUp, so later openings run
            // setUp again to reload the holder's values. On the first opening, show triggers
            // onCreate, which does the setup.
            if ((mBtnDivisionCheck != null) && (mBtnPerSheets != null) && (mCheckBox != null)
                    && (mImgUnderLine != null) && (mRangeText != null)) {
                setUp();
            }
            show();
        }
    }

    @Override
    protected boolean actOkBtnOnClick() {
        Logger.i(CNAME, "CloseDialogOK");
        // Empty text leaves range at 0. That 0 is saved as is, and it stays below a positive
        // minimum, so divide is not switched on. Text that fails to parse falls back to the
        // minimum.
        int range = 0;
        String ed = getEditText(mRangeText);
        if (ed != null && ed.length() > 0) {
            try {
                range = Integer.valueOf(getEditText(mRangeText));
            } catch (NumberFormatException e) {
                range = Integer.valueOf(mPerSheetsMaxMin.getMinValue());
            }
        }

        mScanSettingDataHolder.setSelectedPerSheets(range);

        // Divide is only ever set ON here, never OFF. A value below the minimum still saves the
        // count but leaves the divide state unchanged.
        if (range >= Integer.valueOf(mPerSheetsMaxMin.getMinValue())) {
            mScanSettingDataHolder.setSelectedDivide(Divide.ON);
        }
        return true;
    }

    @Override
    protected boolean actCancelBtnOnClick() {
        Logger.i(CNAME, "CloseDialogCancel");
        // Cancel clears the setting through the holder's reset. The checkbox state was already
        // written by ActCheckBox when it was tapped.
        mScanSettingDataHolder.resetDivideSetting();
        return true;
    }

    @Override
    protected void setTitleText(TextView txtTitle, int resId) {
        // The passed resId is ignored; the title always comes from the fixed divide-sheets string.
        txtTitle.setText(getContext().getResources().getString(R.string.txid_media_scn_b_applied_menu_divide_sheets));
    }

    private class ActCheckBox implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AppBuzzer.play();
            // Toggles from the holder's stored flag and writes the new value straight back, so the
            // change takes effect before OK or cancel is pressed.
            if (mScanSettingDataHolder.getSelectedDivisionCheck()) {
                mBtnDivisionCheck.setSelected(false);
                mCheckBox.setImageDrawable(getActivity().getResources()
                        .getDrawable(R.drawable.icon_title_check02_n));
                mScanSettingDataHolder.setSelectedDivisionCheck(false);
            } else {
                mBtnDivisionCheck.setSelected(true);
                mCheckBox.setImageDrawable(getActivity().getResources()
                        .getDrawable(R.drawable.icon_title_check02_w));
                mScanSettingDataHolder.setSelectedDivisionCheck(true);
            }
        }
    }

    private class OpenSkb implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Taps are ignored while the keyboard is already open, so repeated taps neither reopen
            // it nor buzz.
            if (!mSkbManager.isOpenSkb()) {
                AppBuzzer.play();

                mRangeText.setVisibility(View.VISIBLE);
                mRangeDispText.setVisibility(View.GONE);

                // The plain text is hidden and the edit field shown before the keyboard is
                // requested. selectAll then makes the first keystroke replace the old number.
                mSkbManager.askOpenSkb(mRangeText, mBtnPerSheets, Integer.valueOf(3));
                mRangeText.selectAll();
            }
        }
    }

    private class CheckEditTextState implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int conut) {
            // conut is the number of characters inserted by this change. Typing or pasting hides
            // the underline, while a pure deletion (0 inserted) shows it again.
            if (conut > 0) {
                mImgUnderLine.setVisibility(View.INVISIBLE);
            } else {
                mImgUnderLine.setVisibility(View.VISIBLE);
            }
        }
    };

    private class CheckEditTextInput implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Logger.i(CNAME, "actionId = " + actionId + " event = " + (event == null ? "null" : event));
            boolean handled = false;
            // Reacts to the IME Done action when no key event is passed, or to any key event whose
            // code is Enter. Other actions return false, so default handling proceeds.
            if ((event == null && actionId == EditorInfo.IME_ACTION_DONE)
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                mSkbManager.askCloseSkb();
                // The keyboard is closed and the value clamped before the text is copied to the
                // display. The display therefore shows the corrected number, for example "25"
                // shown as "20" with a maximum of 20.
                checkInputRange(mPerSheetsMaxMin, mRangeText);

                mRangeText.setVisibility(View.GONE);
                mRangeDispText.setVisibility(View.VISIBLE);
                mRangeDispText.setText(mRangeText.getText());

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                handled = true;
            }
            return handled;
        }
    }

}
