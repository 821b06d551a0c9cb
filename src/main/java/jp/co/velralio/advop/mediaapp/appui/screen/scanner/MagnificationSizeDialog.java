/*
 * Shows a dialog for entering a custom scan size on two axes, X as the short edge and Y as the
 * long edge, in the display length unit read when the dialog is built. setUp builds both rows from
 * the RES_ID table. For each row it loads the allowed range and the stored value from the shared
 * ScanSettingDataHolder, limits input length, and wires a tap that swaps the text for an editable
 * field with a keyboard. An editor action then copies the entry back. OK converts both entries to
 * millimetres, orders them short then long, and stores them as the holder's magnification size. OK
 * and cancel both close the keyboard and refresh the magnification fragment if it is showing.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetMagnificationFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.MagnificationSize;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

public class MagnificationSizeDialog extends SettingDialog{

    /**
     * Row indices into RES_ID, one row per axis.
     */
    private static final int INDEX_X = 0;
    private static final int INDEX_Y = 1;

    /**
     * Column indices into each RES_ID row. Every row lists its views in this same order, so one
     * loop in setUp can handle both axes.
     */
    private static final int INDEX_BTN = 0;
    private static final int INDEX_UNDER_LINE = 1;
    private static final int INDEX_SKB = 2;
    private static final int INDEX_TEXTVIEW = 3;
    private static final int INDEX_UNIT = 4;

    private ScanSettingDataHolder mScanSettingDataHolder = null;
    private static final int ZERO = 0;
    private static final String CNAME = MagnificationSizeDialog.class.getSimpleName();



    private static final int[][] RES_ID = {
        { R.id.btn_x, R.id.under_line_x, R.id.txt_input_x, R.id.txt_select_x,R.id.txt_unit_x},
        { R.id.btn_y, R.id.under_line_y, R.id.txt_input_y, R.id.txt_select_y,R.id.txt_unit_y}
    };

    private RelativeLayout mContainerPopup;

    private RelativeLayout mBtnOk;
    private TextView mTextXRange;
    private TextView mTextYRange;

    private MainActivity mMainActivity;
    private SkbManager mSkbManager;
    /**
     * Display unit string, fixed at construction. It decides the input lengths, the allowed
     * decimals and whether values pass through inch conversion.
     */
    private String mUnit;
    private FrameLayout mBtnX;
    private FrameLayout mBtnY;

    public MagnificationSizeDialog(Context context) {
        super(context,R.layout.dialog_magni_custom_size);
        mScanSettingDataHolder = MediaAppApplication.getIns()
                .getScanFacade().getScanSettingDataHolder();
        // The cast requires the dialog to be created with a MainActivity context; any other
        // context throws ClassCastException here.
        mMainActivity = (MainActivity) context;
        mSkbManager = MediaAppApplication.getIns().getSkbManager();
        mUnit = MediaAppApplication.getIns().getAppManFacade().getDisplayLengthUnit().getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    /**
     * Runs from onCreate, and again on re-show and cancel to reset the fields. Each run rereads
     * the stored size and registers the listeners again.
     */
    private void setUp() {
        mTextXRange = (TextView) this.findViewById(RES_ID[INDEX_X][INDEX_TEXTVIEW]);
        mTextYRange = (TextView) this.findViewById(RES_ID[INDEX_Y][INDEX_TEXTVIEW]);
        mContainerPopup = (RelativeLayout) findViewById(R.id.container_popup);
        for (int[] resId: RES_ID) {
            InputFilter[] filters;
            final BackKeyDetectableEditText skb = (BackKeyDetectableEditText) findViewById(resId[INDEX_SKB]);
            if (resId[INDEX_BTN] == R.id.btn_x) {
                MaxMinSupported supported;
                // Short-edge limits are preferred; when the holder reports none, the custom X
                // limits are used instead.
                supported = mScanSettingDataHolder.getSupportedMagnificationSize().getSupportedShortEdge();
                if (supported == null){
                    supported = mScanSettingDataHolder.
                            getSupportedMagnificationSize().getSupportedCustomX();
                }
                // The editor gets a new MaxMinSupported holding the same max, min and step as the
                // chosen limits.
                skb.setMaxMin(new MaxMinSupported(supported.getMaxValue(),
                            supported.getMinValue(), supported.getStep()));
            } else if (resId[INDEX_BTN] == R.id.btn_y) {
                MaxMinSupported supported;
                supported = mScanSettingDataHolder.getSupportedMagnificationSize().getSupportedLongEdge();
                if (supported == null){
                    supported = mScanSettingDataHolder.
                            getSupportedMagnificationSize().getSupportedCustomY();
                }
                skb.setMaxMin(new MaxMinSupported(supported.getMaxValue(),
                            supported.getMinValue(), supported.getStep()));
            }
            final FrameLayout btn = (FrameLayout) findViewById(resId[INDEX_BTN]);
            final View underLine = findViewById(resId[INDEX_UNDER_LINE]);
            final TextView textView = (TextView) findViewById(resId[INDEX_TEXTVIEW]);
            final TextView unit = (TextView) findViewById(resId[INDEX_UNIT]);
            unit.setText(mUnit);
            if (resId[INDEX_BTN] == R.id.btn_x){
                // A stored custom short edge, kept in millimetres, is shown converted to the
                // display unit and hides the empty-field underline. Without one, the field is
                // blank and underlined.
                if (mScanSettingDataHolder.getMagnificationSize() != null
                    && mScanSettingDataHolder.getMagnificationSize().getCustomShortEdge() != null) {
                    textView.setText(convertMm2Inch(String.valueOf(
                            mScanSettingDataHolder.getMagnificationSize()
                            .getCustomShortEdge().getShortEdge())));
                    underLine.setVisibility(View.GONE);
                } else {
                    textView.setText("");
                    underLine.setVisibility(View.VISIBLE);
                }
            } else if (resId[INDEX_BTN] == R.id.btn_y){
                if (mScanSettingDataHolder.getMagnificationSize() != null
                    && mScanSettingDataHolder.getMagnificationSize().getCustomLongEdge() != null) {
                    textView.setText(convertMm2Inch(String.valueOf(
                            mScanSettingDataHolder.getMagnificationSize()
                            .getCustomLongEdge().getLongEdge())));
                    underLine.setVisibility(View.GONE);
                } else {
                    textView.setText("");
                    underLine.setVisibility(View.VISIBLE);
                }
            }

            // LengthFilter caps the total characters, decimal point included. The cap is 6 for
            // inches and 7 for millimetres on wide machines, and 5 otherwise; for example "297.0"
            // is 5 characters.
            if (mScanSettingDataHolder.isWideMachine()) {

                if (DisplayLengthUnit.UNIT_INCH.getValue().equals(mUnit)) {
                    filters = new InputFilter[]
                            {
                            new InputFilter.LengthFilter(6),
                            new InputFilterUtility.DecimalNumberFilter(6)
                            };
                } else {
                    filters = new InputFilter[]
                            {
                            new InputFilter.LengthFilter(7),
                            new InputFilterUtility.DecimalNumberFilter(7)
                            };
                }
            } else {
                filters = new InputFilter[]
                {
                new InputFilter.LengthFilter(5),
                new InputFilterUtility.DecimalNumberFilter(5)
                };
            }
            skb.setFilters(filters);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing while the SkbManager reports a keyboard open, so only one
                    // field is edited at a time.
                    if (!mSkbManager.isOpenSkb()) {
                        AppBuzzer.play();
                        underLine.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        skb.setText(textView.getText()); // init SKB with old value
                        skb.setVisibility(View.VISIBLE);
                        // Shifts the popup up: for X by half the text height, for Y by the gap
                        // between the two button bottoms plus that half height. mBtnX and mBtnY
                        // are assigned at the end of the loop, so both are set by the time a tap
                        // arrives.
                        int len = textView.getHeight() / 2;
                        if (btn.getId() == R.id.btn_x) {
                            mContainerPopup.scrollTo(0, len);
                        } else if (btn.getId() == R.id.btn_y) {
                            mContainerPopup.scrollTo(0, mBtnY.getBottom() - mBtnX.getBottom() + len);
                        }
                        mSkbManager.askOpenSkb(skb, btn, Integer.valueOf(3));
                        skb.selectAll();
                    }
                }
            });
            skb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Accepts either an IME Done action with no key event or an Enter key event;
                    // other actions fall through untouched.
                    if ((event == null && actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        // process event
                        mSkbManager.askCloseSkb();
                        // Allowed decimals are 2 in inches and 1 otherwise, including when the
                        // unit is null.
                        int decimal = 1;
                        if (mUnit != null && mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
                            decimal = 2;
                        }
                        skb.setLimitValue(mUnit, decimal);

                        // The editor's text is copied to the label before the editor is cleared
                        // and hidden; the other order would lose the entry.
                        textView.setText(skb.getText());
                        textView.setVisibility(View.VISIBLE);
                        v.setText("");
                        v.setVisibility(View.GONE);
                        // OK is enabled only when both fields hold text; this branch never
                        // disables it.
                        if (mTextXRange.getText().length() != ZERO && mTextYRange.getText().length() != ZERO) {
                            KeyAvailability.setKeyAvailability(mBtnOk, true);
                        }
                        if (textView.getText().toString().equals("")) {
                            underLine.setVisibility(View.VISIBLE);
                        } else {
                            underLine.setVisibility(View.GONE);
                        }
                        mContainerPopup.scrollTo(0, 0);
                    }
                    // Returning false leaves the action unconsumed, so the platform's default
                    // handling still runs.
                    return false;
                }
            });

            // Keeps each row's button for the Y scroll offset computed in the tap handler.
            if (btn.getId() == R.id.btn_x) {
                mBtnX = btn;
            } else if (btn.getId() == R.id.btn_y) {
                mBtnY = btn;
            }
        }

        mBtnOk = (RelativeLayout) findViewById(R.id.pop_ok_layout);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful OK plays the normal buzzer and closes the dialog; a rejected one
                // plays the buzzer with argument 1 and keeps the dialog open.
                if(actOkBtnOnClick()) {
                    AppBuzzer.play();
                    dismiss();
                } else {
                    AppBuzzer.play(1);
                }
            }
        });
        // OK starts disabled only when both fields are empty; with one stored value it keeps its
        // prior state.
        if (mTextXRange.getText().length() == ZERO && mTextYRange.getText().length() == ZERO) {
            KeyAvailability.setKeyAvailability(mBtnOk, false);
        }
    }

    /**
     * Formats a stored millimetre string for display: in inches through convertMM2INCH with 2
     * decimals, otherwise through roundUp with 1.
     */
    private String convertMm2Inch(String value){
        if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
            return NumberEditor.convertMM2INCH(value, 2);
        } else {
            return NumberEditor.roundUp(value, 1);
        }
    }

    /**
     * Refreshes the adapter only when the current screen is a ScanScreen showing
     * ScanSetMagnificationFragment; otherwise nothing happens.
     */
    private void updateMagnificationFragment() {
        if (mMainActivity.getCurScreen() instanceof ScanScreen) {
            android.support.v4.app.Fragment fragment =
                    ((ScanScreen) mMainActivity.getCurScreen()).getCurrentFragment();
            if (fragment instanceof ScanSetMagnificationFragment) {
                ((ScanSetMagnificationFragment) fragment).updateAdapter();
            }
        }
    }

    @Override
    public void checkInputRange(MaxMinSupported customMaxMin, EditText rangeText) {}

    @Override
    public void setEditText(EditText et, String mmSize, String digit_num) {}

    @Override
    public String getEditText(EditText et) {return null;}

    @Override
    public void showSettingDialog() {
        // Shows the dialog only if it is not already showing. setUp runs again here only once an
        // earlier onCreate has looked up the views; on first show, onCreate runs setUp itself.
        if(!isShowing()) {
            if(mTextXRange != null && mTextYRange != null && mBtnOk != null) {
                setUp();
            }
            show();
        }
    }

    @Override
    protected boolean actOkBtnOnClick() {
        Logger.i(CNAME, "CloseDialogOK");
        double xRange;
        double yRange;

        // Returns false, which keeps the dialog open, if either field is empty.
        if (mTextXRange.getText().length() == ZERO || mTextYRange.getText().length() == ZERO) {
            return false;
        }

        // Inch entries are converted to millimetres with 2 decimals; millimetre entries are parsed
        // as they are.
        if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
            xRange = Double.valueOf(NumberEditor.convertINCH2MM(mTextXRange.getText().toString(), 2));
            yRange = Double.valueOf(NumberEditor.convertINCH2MM(mTextYRange.getText().toString(), 2));
        } else {
            xRange = Double.valueOf(mTextXRange.getText().toString());
            yRange = Double.valueOf(mTextYRange.getText().toString());
        }

        // Orders the pair so X is the shorter edge: entries 300 and 210 become X 210 and Y 300.
        if (xRange > yRange) {  // Swap X and Y
            double tmp = xRange;
            xRange = yRange;
            yRange = tmp;
        }
        // Uses the first size-list entry whose resource is a custom size or custom landscape and
        // that also appears, upper-cased in English locale, among the supported scan sizes. If
        // none qualifies, no size is stored but OK still succeeds.
        for (ScanSettingData data : mScanSettingDataHolder.getAllSizeList()) {
            if (MediaSizeName.CUSTOM_LANDSCAPE.toString().equals(data.getResource())
              || MediaSizeName.CUSTOM_SIZE.toString().equals(data.getResource())) {
                String selectSize = null;
                for (String size : mScanSettingDataHolder
                        .getSupportedMagnificationSize().getSupportedScanSize()) {
                    if (data.getResource().equals(size.toUpperCase(Locale.ENGLISH))) {
                        selectSize = size;
                        break;
                    }
                }
                if (selectSize == null) {
                    continue;
                }
                // Storing a custom size also switches the magnification mode to fitting.
                mScanSettingDataHolder.setMagnification(new Magnification("fitting"));
                MagnificationSize magnificationSize = new MagnificationSize(xRange, yRange, data);
                // Short/long-edge use is turned off on the new size when the holder reports it
                // unsupported.
                if (!mScanSettingDataHolder.isSupportedShortLongEdge()) {
                    magnificationSize.setIsUseShortLongEdge(false);
                }
                mScanSettingDataHolder.setMagnificationSize(magnificationSize);
                break;
            }
        }

        mSkbManager.askCloseSkb();
        updateMagnificationFragment();
        return true;
    }

    @Override
    protected boolean actCancelBtnOnClick() {
        Logger.i(CNAME, "CloseDialogCancel");
        mSkbManager.askCloseSkb();
        setUp();
        updateMagnificationFragment();
        return true;
    }

    @Override
    protected void setTitleText(TextView txtTitle, int resId) {
        // Ignores resId and always shows the custom-size menu title.
        txtTitle.setText(getContext().getResources().getString(
                R. string.txid_scan_b_set_scan_size_menu_custom));
    }
}
