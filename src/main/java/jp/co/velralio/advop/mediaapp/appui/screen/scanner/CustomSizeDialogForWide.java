/*
 * Shows a dialog for entering a custom scan width (X row) and height (Y row), plus an optional
 * vertical auto-detect toggle. setUp wires both rows from RES_ID: each row's button shows the
 * stored value in a TextView, and a tap swaps it for an edit field and asks SkbManager to open the
 * soft keyboard. On Done or Enter the limited value is copied back. OK converts the values to
 * millimetres, stores them and the auto-detect choice in the shared ScanSettingDataHolder, runs
 * the ADF range check and refreshes the scan size menu. dismiss nulls the holder, and setUp
 * fetches it again before use.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetMenuScanSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVerticalAutoDetect;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

public class CustomSizeDialogForWide extends SettingDialog {
    private static final String CNAME = "CustomSizeDialogForWide";

    /**
     * Cleared in dismiss, so every use goes through setUp first, which fetches it again when null.
     */
    private ScanSettingDataHolder mScanSettingDataHolder = null;
    private MainActivity mMainActivity;
    private SkbManager mSkbManager;

    /**
     * Display length unit value, read once in the constructor; compared with UNIT_INCH to choose
     * input filters, decimal digits and mm conversion.
     */
    private String mUnit;

    /**
     * mBtnX and mBtnY are set at the end of each setUp loop pass and only read by the Y-row tap
     * handler to compute its scroll offset.
     */
    private FrameLayout mBtnX;
    private FrameLayout mBtnY;
    private RelativeLayout mBtnOk;
    private FrameLayout mBtnAutoDetect;

    private TextView mTextXRange, mTextYRange;
    private RelativeLayout mContainerPopup;

    /**
     * One row per axis (row INDEX_X, then INDEX_Y), with the view ids in the column order given by
     * the INDEX_* constants below.
     */
    private static final int[][] RES_ID = { { R.id.btn_x, R.id.under_line_x,
            R.id.txt_input_x, R.id.txt_select_x, R.id.txt_unit_x }, { R.id.btn_y,
            R.id.under_line_y, R.id.txt_input_y, R.id.txt_select_y, R.id.txt_unit_y } };
    private static final int INDEX_BTN = 0;
    private static final int INDEX_UNDER_LINE = 1;
    private static final int INDEX_SKB = 2;
    private static final int INDEX_TEXTVIEW = 3;
    private static final int INDEX_UNIT = 4;

    private static final int INDEX_X = 0;
    private static final int INDEX_Y = 1;

    public CustomSizeDialogForWide(Context context) {
        super(context, R.layout.dialog_custom_size_wide);

        mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade()
                .getScanSettingDataHolder();
        // The context must be a MainActivity, or this cast throws ClassCastException; it is later
        // used for the current screen and for message dialogs.
        mMainActivity = (MainActivity) context;
        mSkbManager = MediaAppApplication.getIns().getSkbManager();
        mUnit = MediaAppApplication.getIns().getAppManFacade().getDisplayLengthUnit().getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mScanSettingDataHolder = null;
    }

    /**
     * Does nothing here; text moves between the TextViews and edit fields in the listeners
     * installed by setUp.
     */
    @Override
    public void setEditText(EditText editText, String text, String unit) {
    }

    @Override
    public String getEditText(EditText editText) {
        return null;
    }

    /**
     * Reloads both rows from the holder and reinstalls all listeners; it runs from onCreate, from
     * showSettingDialog on later shows, and from Cancel to throw away unsaved edits.
     */
    private void setUp() {

        if (mScanSettingDataHolder == null) {
            mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade()
                    .getScanSettingDataHolder();
        }
        mContainerPopup = (RelativeLayout) this.findViewById(R.id.container_popup);
        mTextXRange = (TextView) findViewById(RES_ID[INDEX_X][INDEX_TEXTVIEW]);
        mTextYRange = (TextView) findViewById(RES_ID[INDEX_Y][INDEX_TEXTVIEW]);

        for (final int[] i : RES_ID) {
            final BackKeyDetectableEditText skb = (BackKeyDetectableEditText) findViewById(i[INDEX_SKB]);

            if (i[INDEX_BTN] == R.id.btn_x) {
                String xRangeMax                    = mScanSettingDataHolder.getSupportedCustomXRange().getMaxValue();
                String xRangeMin                    = mScanSettingDataHolder.getSupportedCustomXRange().getMinValue();
                String step                         = mScanSettingDataHolder.getSupportedCustomXRange().getStep();
                String orgSide = mScanSettingDataHolder.getSelectedSide().getResource();
                // For a SPREAD original, only the minimum width is doubled: a minimum of "100"
                // becomes "200.0", while the maximum and step stay as supported.
                if (orgSide.equals(OriginalSide.SPREAD.toString())) {
                    xRangeMin = String.valueOf(Double.valueOf(xRangeMin) * 2);
                }
                skb.setMaxMin(new MaxMinSupported(xRangeMax, xRangeMin, step));
            }
            else if (i[INDEX_BTN] == R.id.btn_y) {
                skb.setMaxMin(new MaxMinSupported(
                        mScanSettingDataHolder.getSupportedCustomYRange().getMaxValue(),
                        mScanSettingDataHolder.getSupportedCustomYRange().getMinValue(),
                        mScanSettingDataHolder.getSupportedCustomYRange().getStep()));
            }

            final FrameLayout btn = (FrameLayout) findViewById(i[INDEX_BTN]);

            final View underLine = findViewById(i[INDEX_UNDER_LINE]);

            final TextView textView = (TextView) findViewById(i[INDEX_TEXTVIEW]);

            final TextView unit = (TextView) findViewById(i[INDEX_UNIT]);
            unit.setText(mUnit);

            String customSizeName = mScanSettingDataHolder.getCustomSizeName();

            // The stored custom X is shown only when no custom size name is set and a stored X
            // exists; otherwise the default input X is shown, both passed through convertMm2Inch.
            if (i[INDEX_BTN] == R.id.btn_x) {
                if (customSizeName == null
                        && mScanSettingDataHolder.getCustomSizeXRange() != null) {
                    textView.setText(convertMm2Inch(String.valueOf(mScanSettingDataHolder
                            .getCustomSizeXRange())));
                } else {
                    textView.setText(convertMm2Inch(mScanSettingDataHolder.getDefSizeInputXRange()));
                }

                // The underline marks an empty value, so it starts hidden because a value was just
                // filled in.
                underLine.setVisibility(View.GONE);

            } else if (i[INDEX_BTN] == R.id.btn_y) {
                if (customSizeName == null
                        && mScanSettingDataHolder.getCustomSizeYRange() != null) {
                    textView.setText(convertMm2Inch(String.valueOf(mScanSettingDataHolder
                            .getCustomSizeYRange())));
                } else {
                    textView.setText(convertMm2Inch(mScanSettingDataHolder.getDefSizeInputYRange()));
                }

                underLine.setVisibility(View.GONE);
            }

            // Acts only while no soft keyboard is open, so a second row cannot start editing while
            // one is being edited.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mSkbManager.isOpenSkb()) {
                        AppBuzzer.play();

                        underLine.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        // The edit field starts from the displayed value, and selectAll below
                        // makes the first keystroke replace it.
                        skb.setText(textView.getText());
                        skb.setVisibility(View.VISIBLE);

                        InputFilter[] filter;
                        // Length limits: a wide machine allows 5 characters in either unit;
                        // otherwise 4 for inch and 3 for mm. Inch input uses
                        // DecimalNumberFilter(4), mm input plain NumberFilter.
                        if (mScanSettingDataHolder.isWideMachine()) {
                            if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
                                filter = new InputFilter[] {
                                        new InputFilter.LengthFilter(5),
                                        new InputFilterUtility.DecimalNumberFilter(4)
                                };
                            } else {
                                filter = new InputFilter[] {
                                        new InputFilter.LengthFilter(5),
                                        new InputFilterUtility.NumberFilter()
                                };
                            }
                        } else {
                            if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
                                filter = new InputFilter[] {
                                        new InputFilter.LengthFilter(4),
                                        new InputFilterUtility.DecimalNumberFilter(4)
                                };
                            } else {
                                filter = new InputFilter[] {
                                        new InputFilter.LengthFilter(3),
                                        new InputFilterUtility.NumberFilter()
                                };
                            }
                        }

                        skb.setFilters(filter);

                        // Scrolls the popup so the edited row stays in view: X scrolls by half the
                        // text height; Y adds the gap between the two button bottoms, e.g. bottoms
                        // 300 and 200 with height 60 give scrollTo(0, 130).
                        int len = textView.getHeight() / 2;
                        int id = btn.getId();
                        if (id == R.id.btn_x) {
                            mContainerPopup.scrollTo(0, len);
                        } else if (id == R.id.btn_y) {
                            mContainerPopup.scrollTo(0, mBtnY.getBottom() - mBtnX.getBottom() + len);
                        }

                        mSkbManager.askOpenSkb(skb, btn, 3);
                        skb.selectAll();
                    }
                }

            });

            skb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Fires for an IME Done action that carries no key event, or for any key event
                    // whose code is Enter.
                    if (((event == null && actionId == EditorInfo.IME_ACTION_DONE)) ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                        mSkbManager.askCloseSkb();

                        // Inch values keep one decimal digit and mm values none; both go to
                        // setLimitValue together with the unit.
                        int decimalDigit = 0;
                        if (mUnit != null && mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
                            // inch values keep one decimal digit
                            decimalDigit = 1;
                        }

                        // Filters also apply to text set in code, so they are removed first,
                        // letting setLimitValue write its result without the length and digit
                        // filters cutting it.
                        skb.setFilters(new InputFilter[]{});
                        skb.setLimitValue(mUnit, decimalDigit);

                        textView.setText(skb.getText());

                        textView.setVisibility(View.VISIBLE);

                        // Empties and hides the edit field so the next tap refills it from the
                        // TextView.
                        v.setText("");
                        v.setVisibility(View.GONE);

                        // OK is only ever enabled here, once both rows hold text; nothing in this
                        // listener disables it again.
                        if (mTextXRange.getText().length() != 0
                                && mTextYRange.getText().length() != 0) {
                            KeyAvailability.setKeyAvailability(mBtnOk, true);
                        }

                        if (textView.getText().toString().equals("")) {
                            underLine.setVisibility(View.VISIBLE);
                        } else {
                            underLine.setVisibility(View.GONE);
                        }

                        // Undoes the scroll made when editing started.
                        mContainerPopup.scrollTo(0, 0);

                        // Returns false in both branches, so the editor action is never reported
                        // as consumed.
                        return false;
                    }
                    return false;
                }
            });

            // Kept for the Y-row scroll offset computed in the tap handler.
            if (btn.getId() == R.id.btn_x) {
                mBtnX = btn;
            } else if (btn.getId() == R.id.btn_y) {
                mBtnY = btn;
            }
        }

        // OK is disabled only when both rows are empty; with just one empty, actOkBtnOnClick still
        // refuses it.
        if (mTextXRange.getText().length() == 0 &&
                mTextYRange.getText().length() == 0) {
            KeyAvailability.setKeyAvailability(mBtnOk, false);
        }

        this.mBtnOk = (RelativeLayout) this
                .findViewById(R.id.pop_ok_layout);

        // On success it plays the default buzzer and closes; on refusal (an empty row) it plays
        // AppBuzzer.play(1) and the dialog stays open.
        mBtnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actOkBtnOnClick()) {
                    AppBuzzer.play();
                    dismiss();
                } else {
                    AppBuzzer.play(1);
                }
            }

        });

        updateBtnAutoDetect();

    }

    /**
     * Hides the auto-detect button when the supported list lacks ON. Otherwise its selection
     * mirrors the stored setting, and the Y button is disabled while it is selected. A
     * magnification value of "fitting" overrides this: auto-detect is disabled and deselected, and
     * Y is enabled. The click listener is set before these checks, whenever the button exists in
     * the layout.
     */
    private void updateBtnAutoDetect() {

        mBtnAutoDetect = (FrameLayout) this
                .findViewById(R.id.btn_auto_detect);

        if (mBtnAutoDetect != null) {
            mBtnAutoDetect.setOnClickListener(mOnClickListener);
            List<OriginalSizeCustomVerticalAutoDetect> supportedOCVA = mScanSettingDataHolder
                    .getSupportedOriginalSizeCustomVerticalAutoDetectList();
            if (!supportedOCVA.contains(OriginalSizeCustomVerticalAutoDetect.ON)) {
                mBtnAutoDetect.setVisibility(View.GONE);

            } else {
                mBtnAutoDetect.setVisibility(View.VISIBLE);

                OriginalSizeCustomVerticalAutoDetect selectedOrignalSizeCustomVerticalAutodetect = mScanSettingDataHolder
                        .getSelectedOriginalSizeCustomVerticalAutoDetect();
                if (selectedOrignalSizeCustomVerticalAutodetect == OriginalSizeCustomVerticalAutoDetect.ON) {
                    KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), false);
                    mBtnAutoDetect.setSelected(true);
                } else {
                    KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), true);
                    mBtnAutoDetect.setSelected(false);
                }

                String mag_val = mScanSettingDataHolder.getMagnification().getValue().toString();
                if ("fitting".equals(mag_val)) {
                    KeyAvailability.setKeyAvailability(mBtnAutoDetect, false);
                    KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), true);
                    mBtnAutoDetect.setSelected(false);
                } else {
                    KeyAvailability.setKeyAvailability(mBtnAutoDetect, true);
                }
            }
        }

    }

    /**
     * Inch display converts the stored mm string with one decimal; mm display keeps mm and passes
     * it through NumberEditor.roundUp with 0 digits.
     */
    private String convertMm2Inch(String str) {
        if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
            return NumberEditor.convertMM2INCH(str, 1);
        } else {
            return NumberEditor.roundUp(str, 0);
        }
    }

    /**
     * Refreshes the adapter only when the current screen is a ScanScreen showing
     * ScanSetMenuScanSizeFragment; otherwise nothing happens.
     */
    private void updateMenuScanSizeFragment() {
        if (mMainActivity.getCurScreen() instanceof ScanScreen) {
            ScanScreen scanScreen = (ScanScreen) mMainActivity.getCurScreen();
            Fragment currentFragment = scanScreen.getCurrentFragment();
            if (currentFragment instanceof ScanSetMenuScanSizeFragment) {
                ((ScanSetMenuScanSizeFragment) currentFragment).updateAdapter();
            }
        }
    }

    @Override
    public void checkInputRange(MaxMinSupported customMaxMin, EditText editText) {

    }

    @Override
    public void showSettingDialog() {
        // On the first show, onCreate runs setUp; on later shows the views already exist, so setUp
        // is called here to reload values from the holder first.
        if (!isShowing()) {
            if (mTextXRange != null && mTextYRange != null && mBtnOk != null) {
                setUp();
            }
            show();
        }
    }

    @Override
    protected boolean actOkBtnOnClick() {
        Logger.i(CNAME, "CloseDialogOK");

        // Returns false, and so keeps the dialog open, when either displayed value is empty.
        if (mTextXRange.getText().length() == 0 ||
                mTextYRange.getText().length() == 0) {
            return false;
        }

        String customInputXRangeNew = null;
        String customInputYRangeNew = null;

        // Values are always stored in mm: inch text is converted with 2 digits, mm text is taken
        // as typed.
        if (mUnit.equals(DisplayLengthUnit.UNIT_INCH.getValue())) {
            customInputXRangeNew = NumberEditor.convertINCH2MM(mTextXRange.getText().toString(),
                    2);
            customInputYRangeNew = NumberEditor.convertINCH2MM(mTextYRange.getText().toString(),
                    2);
        } else {
            customInputXRangeNew = mTextXRange.getText().toString();
            customInputYRangeNew = mTextYRange.getText().toString();
        }

        if (customInputXRangeNew != null && customInputYRangeNew != null) {
            List<ScanSettingData> originalSizeLabelList = mScanSettingDataHolder
                    .getOriginalSizeLabelList();

            Iterator<ScanSettingData> iterator = originalSizeLabelList.iterator();
            // The first entry that qualifies is selected. With X=300 and Y=200, Y<X, so a
            // CUSTOM_LANDSCAPE entry qualifies, and whichever of it or CUSTOM_SIZE comes first in
            // the list wins. With X=200 and Y=300, only CUSTOM_SIZE qualifies. If neither entry
            // exists, no size is stored.
            while (iterator.hasNext()) {
                ScanSettingData scanSettingData = iterator.next();

                if ((Double.valueOf(customInputYRangeNew) < Double
                        .valueOf(customInputXRangeNew))
                        && ((scanSettingData.getResource().equals(MediaSizeName.CUSTOM_LANDSCAPE
                            .toString())))) {
                    mScanSettingDataHolder.setSelectedOriginalSize(scanSettingData);
                    mScanSettingDataHolder.setCustomSizeXRange(customInputXRangeNew);
                    mScanSettingDataHolder.setCustomSizeYRange(customInputYRangeNew);
                    // Clearing the custom size name makes setUp show these stored X and Y values
                    // the next time it runs.
                    mScanSettingDataHolder.setCustomSizeName(null);

                    break;
                } else if (scanSettingData.getResource().equals(MediaSizeName.CUSTOM_SIZE
                        .toString())) {
                    mScanSettingDataHolder.setSelectedOriginalSize(scanSettingData);
                    mScanSettingDataHolder.setCustomSizeXRange(customInputXRangeNew);
                    mScanSettingDataHolder.setCustomSizeYRange(customInputYRangeNew);
                    mScanSettingDataHolder.setCustomSizeName(null);

                    break;
                }
            }
        }
        // The toggle state from the dialog is written to the holder only here, on OK; without the
        // button in the layout the stored setting is left as it was.
        if (mBtnAutoDetect != null) {
            if (mBtnAutoDetect.isSelected()) {
                mScanSettingDataHolder.setSelectedOriginalSizeCustomVerticalAutoDetect(
                        OriginalSizeCustomVerticalAutoDetect.ON);
            } else {
                mScanSettingDataHolder.setSelectedOriginalSizeCustomVerticalAutoDetect(
                        OriginalSizeCustomVerticalAutoDetect.OFF);
            }
        }

        mSkbManager.askCloseSkb();

        // A non-null message from the ADF range check is shown through MainActivity, but the
        // values are already stored and OK still returns true.
        Message message = mScanSettingDataHolder.checkAdfRange(customInputXRangeNew,
                customInputYRangeNew);
        if (message != null) {
            mMainActivity.startDialog(message);
        }

        updateMenuScanSizeFragment();
        return true;
    }

    /**
     * Closes the keyboard and reruns setUp, so the rows show the holder's values again and unsaved
     * edits are lost.
     */
    @Override
    protected boolean actCancelBtnOnClick() {
        Logger.i(CNAME, "CloseDialogCancel");
        mSkbManager.askCloseSkb();
        setUp();
        updateMenuScanSizeFragment();
        return true;
    }

    /**
     * Always shows the custom scan size title; the resId argument is ignored.
     */
    @Override
    protected void setTitleText(TextView txtTitle, int resId) {
        txtTitle.setText(this.getContext()
                .getResources().getString(R.string.txid_scan_b_set_scan_size_menu_custom));
    }

    /**
     * Toggles auto-detect selection, disabling the Y button while it is selected; the choice stays
     * in the view until OK stores it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_auto_detect:
                    AppBuzzer.play(0);
                    if (v.isSelected()) {
                        v.setSelected(false);
                        KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), true);
                    } else {
                        v.setSelected(true);
                        KeyAvailability.setKeyAvailability(findViewById(R.id.btn_y), false);
                    }
                    break;
            }
        }
    };
}
