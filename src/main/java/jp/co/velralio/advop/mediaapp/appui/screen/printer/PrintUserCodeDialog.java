/*
 * Shows a full-screen dialog that asks for a numeric user code of up to eight digits before a
 * print job or preview goes ahead. onCreate inflates the content into the flipper and wires the
 * tap-to-edit field to the shared software keyboard manager. It then takes the app-reset
 * suppression lock and calls actSetDialogContents, which fills the button and message fields that
 * setupButton and setupMessage then render. Start hands the typed code to the printer on the CORE
 * handler, and Cancel reports a null code when a PrintScreen is current. Both routes close through
 * dismissUserCodeDialog, which posts the dismissal to the UI queue and releases the reset lock.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.BaseDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

public class PrintUserCodeDialog extends BaseDialog implements DialogInterface, Animation.AnimationListener {

    /**
     * Static, so all instances share it, and each constructor call overwrites it with its own
     * activity.
     */
    private static MainActivity mMainActivity = null;

    private static final String CNAME = "PrintUserCodeDialog";

    private SkbManager mSkbManager;
    private BackKeyDetectableEditText mEditText;
    private ViewFlipper mFlipper;
    private RelativeLayout mButtonDeviceSelect;
    private DialogInterface.OnClickListener mButtonPositiveListener;
    private DialogInterface.OnClickListener mButtonNegativeListener;
    private DialogInterface.OnClickListener mButtonNeutralListener;
    private CharSequence mButtonPositiveText;
    private CharSequence mButtonNegativeText;
    private CharSequence mButtonNeutralText;
    private CharSequence mFeedbackMessageTitle;
    private CharSequence mFeedbackMessageText;
    private CharSequence mMessageText;
    /**
     * The right and left slots are indexes 0 and 2 of mButtonPosition, and index 1 is the middle
     * slot.
     */
    private static final int BTN_POS_RIGHT = 0;
    private static final int BTN_POS_LEFT = 2;
    /**
     * Holds the default role for each slot (right is positive, middle is neutral, left is
     * negative). setupButton pairs these slots in order with blue_dialog_button3, button2 and
     * button1.
     */
    private int[] mButtonPosition = { AlertDialog.BUTTON_POSITIVE,
            AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE };
    /**
     * The int setters record these resource ids so that languageChanged can reload the texts. A
     * value of 0 means no id is recorded, and the text is then left as it is.
     */
    private int mButtonPositiveTextId = 0;
    private int mButtonNegativeTextId = 0;
    private int mButtonNeutralTextId = 0;
    private int mMessageTextId = 0;
    private String mUserCode = null;
    private Button mButtonRight;
    private View mFirstView;

    /**
     * The text watcher enforces this limit by undoing any edit that goes past it. The input filter
     * does not enforce it.
     */
    private static final int USER_CODE_MAX_LENGTH = 8;
    private Button mButtonClear;
    private View mIconPopup;
    private TextView mInputText;

    private String mMsgId;
    /**
     * Decides whether Start calls requestPreview or inputUserCode. It is initialised to false.
     */
    private boolean isPreview = false;
    /**
     * Set after a touch outside the open keyboard closes it. While the flag is set, touches are
     * swallowed until an ACTION_UP arrives or mSkbClosingLockTimeout (uptime in ms) passes.
     */
    private boolean mSkbClosing = false;
    private long mSkbClosingLockTimeout = 0;


    public PrintUserCodeDialog(Context context) {
        super(context, R.style.MyTheme_Child_Fullscreen);
        // The cast needs the context to be a MainActivity, otherwise construction throws a
        // ClassCastException.
        setMainActivity((MainActivity) context);
        // This id is the only one that actSetDialogContents handles. Any other id would make the
        // dialog dismiss itself.
        mMsgId = "msg_scn_input_user_code_func";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the system keyboard hidden by default. It is opened only on request, through
        // SkbManager, when the code field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.smartapp_dialog_blue);

        // Software keyboard manager
        mSkbManager = MediaAppApplication.getIns().getSkbManager();

        mFlipper = (ViewFlipper) findViewById(R.id.smartapp_bluedialog_container);

        // Inflated without a parent and added as the flipper's first child. setupMessage later
        // reads the status line from this view.
        mFirstView = LayoutInflater.from(mMainActivity).inflate(R.layout.smartapp_dialog_menubt_01, null, false);
        mFlipper.addView(mFirstView);

        mButtonRight = (Button) mFirstView
                .findViewById(R.id.blue_dialog_button3);
        View viewUserCode = mFirstView.findViewById(R.id.dialog_listbtn);
        mInputText = (TextView)mFirstView.findViewById(R.id.dialog_status_feedback);
        // The number-password variation makes the read-only display mask the code that the editor
        // action listener copies into it.
        mInputText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText = (BackKeyDetectableEditText) mFirstView
                .findViewById(R.id.dialog_status_feedback_edit);
        mButtonClear = (Button) mFirstView
                .findViewById(R.id.blue_dialog_x_botton);
        mIconPopup = mFirstView.findViewById(R.id.dialog_popup);

        // text change listener
        mEditText
                .addTextChangedListener(new ChangeViewVisibiityTextWatcher());

        mIconPopup.setVisibility(View.VISIBLE);

        viewUserCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.v(CNAME, "click");
                // Runs only while the keyboard is closed. It hides the masked display, shows the
                // editable field, and installs the numeric filter again on each tap.
                if (!mSkbManager.isOpenSkb()) {
                    mInputText.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    // 入力フィルターを設定
                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new InputFilterUtility.NumberFilter();
                    mEditText.setFilters(filters);
                    // Opens the keyboard for the edit field, anchored to the tapped view. The
                    // value 3 is passed through unchanged.
                    mSkbManager.askOpenSkb(mEditText, v,
                            Integer.valueOf(3));
                    // Selects the existing code, so new typing replaces it instead of appending to
                    // it.
                    mEditText.selectAll();
                }
            }
        });
        // Suppress the application reset processing when open the dialog.
        MachineStateManager.SUPPRESS_APP_RESET_LOCK.lock(
                MachineStateManager.LockReason.OPEN_USERCODE_DIALOG, MachineStateManager.DEFAULT_ID);

		// Clears the recorded ids before actSetDialogContents calls the int setters, which record
		// the ids again for the buttons and message it uses.
		mButtonPositiveTextId = 0;
		mButtonNegativeTextId = 0;
		mButtonNeutralTextId = 0;
		mMessageTextId = 0;

		// The order matters here: the contents must be filled first, because setupButton and
		// setupMessage only render whatever the fields hold when they run.
		actSetDialogContents();
		setupButton();
		setupMessage();
    }

    public static void setMainActivity(MainActivity mainActivity) {
        PrintUserCodeDialog.mMainActivity = mainActivity;
    }

    /**
     * Places up to three role-labelled buttons into the three views, and hides any view whose role
     * has no text or whose slot holds 0. With two or more texts set, the roles follow
     * mButtonPosition. With one text or none, that role goes in the right slot alone. Example:
     * with positive "Start", negative "Cancel" and the default positions, button3 shows Start,
     * button2 (neutral, no text) is hidden, and button1 shows Cancel.
     */
    private void setupButton() {
        int btnIds[] = { R.id.blue_dialog_button3, R.id.blue_dialog_button2,
                R.id.blue_dialog_button1 };
        int btnPosition[] = null;
        int btnCntAppend = 0;
        int btnCurPosition = 0;

        // With no texts at all this default is NEGATIVE. Its empty text then hides the right
        // button as well.
        int defPosition = AlertDialog.BUTTON_NEGATIVE;

        // When only one text is set, the last non-empty check wins, so defPosition ends up as the
        // role of that single button.
        if (!TextUtils.isEmpty(mButtonPositiveText)) {
            btnCntAppend++;
            defPosition = AlertDialog.BUTTON_POSITIVE;
        }

        if (!TextUtils.isEmpty(mButtonNegativeText)) {
            btnCntAppend++;
            defPosition = AlertDialog.BUTTON_NEGATIVE;
        }

        if (!TextUtils.isEmpty(mButtonNeutralText)) {
            btnCntAppend++;
            defPosition = AlertDialog.BUTTON_NEUTRAL;
        }

        // More than one button: use the configured positions
        if (btnCntAppend > 1) {
            btnPosition = mButtonPosition;
        } else {
            // The zero slots match none of the AlertDialog.BUTTON_* cases, so they fall to default
            // and hide their buttons.
            btnPosition = new int[] { defPosition, 0, 0 };
        }

        for (int btnId : btnIds) {
            int curPosition = btnPosition[btnCurPosition++];

            switch (curPosition) {
            case AlertDialog.BUTTON_POSITIVE:
                if (!TextUtils.isEmpty(mButtonPositiveText)) {
                    Button curButton = (Button) findViewById(btnId);
                    curButton.setVisibility(View.VISIBLE);

                    curButton.setText(mButtonPositiveText);
                    curButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The listener field is read at click time, so a later setter call
                            // takes effect without rebuilding. A text change still needs
                            // setupButton to run again.
                            if (mButtonPositiveListener != null) {
                                mButtonPositiveListener.onClick(
                                        PrintUserCodeDialog.this,
                                        AlertDialog.BUTTON_POSITIVE);
                            }
                        }
                    });
                } else {
                    ((Button) findViewById(btnId)).setVisibility(View.GONE);
                }
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                if (!TextUtils.isEmpty(mButtonNegativeText)) {
                    Button curButton = (Button) findViewById(btnId);
                    curButton.setVisibility(View.VISIBLE);

                    curButton.setText(mButtonNegativeText);
                    curButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mButtonNegativeListener != null) {
                                mButtonNegativeListener.onClick(
                                        PrintUserCodeDialog.this,
                                        AlertDialog.BUTTON_NEGATIVE);
                            }
                        }
                    });
                } else {
                    ((Button) findViewById(btnId)).setVisibility(View.GONE);
                }
                break;

            case AlertDialog.BUTTON_NEUTRAL:
                if (!TextUtils.isEmpty(mButtonNeutralText)) {
                    Button curButton = (Button) findViewById(btnId);
                    curButton.setVisibility(View.VISIBLE);

                    curButton.setText(mButtonNeutralText);
                    curButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mButtonNeutralListener != null) {
                                mButtonNeutralListener.onClick(
                                        PrintUserCodeDialog.this,
                                        AlertDialog.BUTTON_NEUTRAL);
                            }
                        }
                    });
                } else {
                    ((Button) findViewById(btnId)).setVisibility(View.GONE);
                }
                break;

            default:
                ((Button) findViewById(btnId)).setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Writes the guidance text. If either feedback field is set, it rebuilds the feedback area,
     * and it also copies the feedback text into the first status line of the content view.
     */
    private void setupMessage() {
        TextView guidance = (TextView) findViewById(R.id.dialog_guid_text);

        guidance.setText(mMessageText);

        if (!TextUtils.isEmpty(mFeedbackMessageTitle)
                || !TextUtils.isEmpty(mFeedbackMessageText)) {
            ViewGroup base = (ViewGroup) findViewById(R.id.blue_dialog_feedback24dot);
            if (base != null) {
                // Removes any earlier inflation so that repeated calls, such as from
                // languageChanged, do not stack copies.
                base.removeAllViews();
            }

            // When base is non-null, inflate attaches the layout and returns base itself, so the
            // lookups below search inside base.
            View view = getLayoutInflater().inflate(
                    R.layout.layout_feedback_normal_dialog, base);
            if (base != null) {
                base.setVisibility(View.VISIBLE);
            }
            if (view != null) {

                TextView title = (TextView) view
                        .findViewById(R.id.dialog_feedback_normal_title);

                if (title != null) {
                    title.setText(mFeedbackMessageTitle);
                }

                TextView text = (TextView) view
                        .findViewById(R.id.dialog_feedback_normal_text);

                if (text != null) {
                    text.setText(mFeedbackMessageText);
                }
            }
        }

        // Applies the same feedback text a second time, to the status row inside the flipper's
        // content view.
        if (!TextUtils.isEmpty(mFeedbackMessageText)) {

            RelativeLayout line1 =
                (RelativeLayout)mFirstView
                .findViewById(R.id.dialog_status_1_line);
            ((TextView)line1.findViewById(R.id.dialog_status_line1)).setText(mFeedbackMessageText);
        }
    }

    /**
     * Values are matched against the AlertDialog.BUTTON_* constants, and any other value hides
     * that slot. Call this before the dialog is created, because actSetDialogContents reads the
     * right and left slots in onCreate to decide which roles get Start and Cancel.
     */
    public void setButtonPosition(int left, int middle, int right) {
        mButtonPosition[BTN_POS_LEFT] = left; // left
        mButtonPosition[BTN_POS_RIGHT] = right; // Right
        mButtonPosition[1] = middle; // middle
    }

    public void setPositiveButton(CharSequence text,
            DialogInterface.OnClickListener listener) {
        mButtonPositiveText = text;
        mButtonPositiveListener = listener;
    }

    public void setPositiveButton(int textId,
            DialogInterface.OnClickListener listener) {
        // Resolves the text now and keeps the id afterwards for languageChanged. The CharSequence
        // overloads do not touch the stored ids.
        setPositiveButton(getContext().getResources().getText(textId), listener);
        mButtonPositiveTextId = textId;
    }

    public void setNegativeButton(CharSequence text,
            DialogInterface.OnClickListener listener) {
        mButtonNegativeText = text;
        mButtonNegativeListener = listener;
    }

    public void setNegativeButton(int textId,
            DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getResources().getText(textId), listener);
        mButtonNegativeTextId = textId;
    }

    public void setNeutralButton(CharSequence text,
            DialogInterface.OnClickListener listener) {
        mButtonNeutralText = text;
        mButtonNeutralListener = listener;
    }

    public void setNeutralButton(int textId,
            DialogInterface.OnClickListener listener) {
        setNeutralButton(getContext().getResources().getText(textId), listener);
        mButtonNeutralTextId = textId;
    }

    public void setMessage(CharSequence text) {
        mMessageText = text;

    }

    public void setMessage(int textId) {
        setMessage(getContext().getResources().getText(textId));
        mMessageTextId = textId;
    }

    public void setFeedbackMessage(CharSequence title, CharSequence message) {
        mFeedbackMessageTitle = title;
        mFeedbackMessageText = message;
    }

    /**
     * Replaces only the text and leaves any earlier title in place.
     */
    public void setFeedbackMessage(CharSequence message) {
        mFeedbackMessageText = message;
    }

    public void dismissUserCodeDialog() {
        dismissUserCodeDialog(this);
    }

    /**
     * Posts the work to the UI function queue with the dialog as its argument. Keyboard closing,
     * clearing the activity message and dismissing happen only while the dialog is still showing.
     * The reset lock is released on every run.
     */
    private void dismissUserCodeDialog(DialogInterface dialog) {
        MediaAppApplication.getIns().getSystemFacade().putUiFunction(
                new RunnableEx<DialogInterface>() {

                    @Override
                    public void run(DialogInterface dialog) {

                        // Each caller passes this dialog, either directly or as
                        // PrintUserCodeDialog.this from the button listeners, so the cast holds.
                        if (((PrintUserCodeDialog) dialog).isShowing()) {
                            mSkbManager.askCloseSkb();
                            mMainActivity.setMessageId(null);
                            mMainActivity.setMessage(null);

                            dialog.dismiss();
                            // Runs after dismiss, so the main activity resets its dialog state
                            // only once this dialog is gone.
                            mMainActivity.initDispDialog();

                        }

                        // Release the lock to suppress the application reset
                        // processing
                        MachineStateManager.SUPPRESS_APP_RESET_LOCK.unlock(
                                MachineStateManager.LockReason.OPEN_USERCODE_DIALOG,
                                MachineStateManager.DEFAULT_ID);
                    }
                }, dialog);
    }

    /**
     * Fills the dialog's texts and actions for mMsgId. For the user-code id it sets the guidance,
     * feedback and title texts, the editor and clear-button listeners, and Start and Cancel on the
     * right and left slot roles. For any other id it logs and dismisses.
     */
    private void actSetDialogContents() {

        String message_id = mMsgId;

        String msg = String.format("SetDialog msg=%s", message_id);

        Logger.i(CNAME, msg);

        TextView usercode_title = (TextView)findViewById(R.id.dialog_status_title);
        mButtonRight.setEnabled(true);
        // The start button stays hidden unless the id below matches.
        mButtonRight.setVisibility(View.INVISIBLE);

        if (message_id.equals("msg_scn_input_user_code_func")) {
            setMessage(R.string.txid_scmn_d_use_follow_func_enter_usercode);
            setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_cmn_g_rbusy_o_apl_printer));
            usercode_title.setText(getContext().getResources().getString(R.string.txid_media_cmn_f_user_code));

            mButtonRight.setVisibility(View.VISIBLE);

            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView textview,
                        int actionId, KeyEvent event) {
                    // Accepts either an IME Done action delivered without a key event or an Enter
                    // key event. Returning false lets the default editor handling run as well.
                    if (((event == null) && (actionId == EditorInfo.IME_ACTION_DONE))
                            || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                        mSkbManager
                                .askCloseSkb();
                        mInputText.setVisibility(View.VISIBLE);
                        // Copies the typed code into the masked display and swaps the views back.
                        mInputText.setText(mEditText.getText());
                        mEditText.setVisibility(View.GONE);
                        // An empty code leaves Start disabled, and any non-empty code enables it.
                        if(mEditText.getText().toString().length() != 0) {
                            KeyAvailability.setKeyAvailability(mButtonRight, true);
                        }else{
                            KeyAvailability.setKeyAvailability(mButtonRight, false);
                    }

                    }
                    return false;
                }
            });

            mButtonClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Beep
                    AppBuzzer.play();
                    actUserCodeClear();
                }
            });

            /**
             * Job Start
             */
            actSetButton(mButtonPosition[BTN_POS_RIGHT],
                    R.string.txid_scmn_b_job_start,
                    new AuthUserCode());
            /**
             * Cancel
             */
            actSetButton(mButtonPosition[BTN_POS_LEFT],
                    R.string.txid_media_cmn_b_cancel,
                    new JobAborted());
            // Start stays disabled until the editor action confirms a non-empty code.
            KeyAvailability.setKeyAvailability(mButtonRight, false);
        } else {
            // Log
            Logger.i(CNAME, "actAddGuideTextLinet(),no such message!");
            dismissUserCodeDialog();
        }
    }

    private void actUserCodeClear() {
        // Does nothing before onCreate has found the views.
        if(mEditText != null && mInputText != null) {
            // Clearing fires the text watcher, which hides the clear button and shows the popup
            // icon again.
            mEditText.getEditableText().clear();
            mInputText.setText(null);
            KeyAvailability.setKeyAvailability(mButtonRight,false);
        }
    }

    private void actSetButton(int BtnPos, int TextId,
            DialogInterface.OnClickListener listener) {
        // An unrecognised role matches no case, so that action gets no button.
        switch (BtnPos) {
        case AlertDialog.BUTTON_POSITIVE:
            setPositiveButton(TextId, listener);
            break;
        case AlertDialog.BUTTON_NEGATIVE:
            setNegativeButton(TextId, listener);
            break;
        case AlertDialog.BUTTON_NEUTRAL:
            setNeutralButton(TextId, listener);
            break;
        }
    }

    @Override
    public void onAnimationEnd(Animation anim) {
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

   /**
    * Clear the user code input if the user code input screen is being opened.
    */
    public void userCodeClear() {
       // Clears only when the masked display actually shows a code. The edit field's content alone
       // does not trigger it.
       if ("msg_scn_input_user_code_func".equals(mMsgId) && mInputText!=null
                && mInputText.getText().toString().length() > 0) {
           actUserCodeClear();
       }
    }

    /**
     * Reloads each text from its recorded id and renders the buttons and message again. The
     * feedback text is reloaded from its string id directly because it was set without one, and
     * the feedback title is left unchanged.
     */
    public void languageChanged() {
        Logger.i(CNAME, "languageChanged");

        TextView usercode_title = (TextView)findViewById(R.id.dialog_status_title);
        usercode_title.setText(R.string.txid_media_cmn_f_user_code);

        if (mButtonPositiveTextId != 0) {
            mButtonPositiveText = getContext().getResources().getText(mButtonPositiveTextId);
        }
        if (mButtonNegativeTextId != 0) {
            mButtonNegativeText = getContext().getResources().getText(mButtonNegativeTextId);
        }
        if (mButtonNeutralTextId != 0) {
            mButtonNeutralText = getContext().getResources().getText(mButtonNeutralTextId);
        }
        setupButton();

        if (mMessageTextId != 0) {
            mMessageText = getContext().getResources().getText(mMessageTextId);
        }
        setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_cmn_g_rbusy_o_apl_printer));
        setupMessage();
    }

    /**
     * Only beeps, so the back key can never dismiss this dialog.
     */
    @Override
    public void onBackPressed() {
        // Beep
        AppBuzzer.play(1);
    }

    /**
     * Returns true, which swallows the event, in every branch except the last one. A touch outside
     * the open keyboard closes it and starts a 2000 ms window. For example, a press at uptime 1000
     * sets the deadline to 3000. While the keyboard still reports open, outside touches take that
     * branch again. Once it reports closed, events are dropped until an ACTION_UP arrives, which
     * is also dropped, or the deadline passes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        boolean ret = true;

        // Touches are ignored entirely while the main activity is animating.
        if (mMainActivity.isAnimating()) {
            Logger.i(CNAME, "dispatchTouchEvent suppress in animating");
        } else if (mSkbManager.isOpenSkb()
                && !mSkbManager.isInsideTargetView(event)) {
            // Raises the editor's done action, so the masked display and the Start state update as
            // if Done had been pressed.
            mSkbManager.notifyEditorActionDone();

            mSkbClosing = true;
            mSkbClosingLockTimeout = SystemClock.uptimeMillis() + 2000;
        } else if (mSkbClosing) {
            long now = SystemClock.uptimeMillis();

            if ((event.getAction() == MotionEvent.ACTION_UP)
                    || (now > mSkbClosingLockTimeout)) {
                mSkbClosing = false;
            } else {
                // Supress touch events until completing keyboard close.
            }
        } else {
            ret = super.dispatchTouchEvent(event);
        }

        return ret;
    }

    // ///////////////////////////////////////////////////////////////
    // -------------local class---------------------------------
    // ///////////////////////////////////////////////////////////////
    private class AuthUserCode implements DialogInterface.OnClickListener {
        /**
         * Reads the code and dismisses the dialog, then posts the printer call to the CORE
         * handler. The code is passed as the runnable's argument, not read again later.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Beep
            AppBuzzer.play();
            // Reads from the edit field, not from the masked display. Both hold the same text
            // after the editor action.
            mUserCode = mEditText.getText().toString();

            dismissUserCodeDialog(dialog);

            MediaAppApplication.getIns().getSystemFacade().putFunction(
                            HandlerID.CORE,
                            new RunnableEx<String>() {

                                @Override
                                public void run(String userCode) {
                                    // isPreview decides whether the code goes to inputUserCode or
                                    // to requestPreview.
                                    if(!isPreview) {

                                        MediaAppApplication.getIns().getPrinter()
                                                .inputUserCode(userCode);
                                    }else{

                                        MediaAppApplication.getIns().getPrinter()
                                        .requestPreview(userCode);
                                    }
                                }
                            },
                            mUserCode);
        }
    }

    private class JobAborted implements DialogInterface.OnClickListener {
        /**
         * Reports a null code to the printer only when the current screen is a PrintScreen. The
         * dismissal runs in every case.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Beep
            AppBuzzer.play();

            Logger.i(CNAME, "JobAborted");

            if (mMainActivity.getCurScreen() instanceof PrintScreen) {
                MediaAppApplication.getIns().getPrinter().inputUserCode(null);
            } else {
                // Log
                Logger.i(CNAME, "jobabort screen invalid");
            }
            dismissUserCodeDialog(dialog);
        }
    }

    /**
     * Keeps the field within USER_CODE_MAX_LENGTH by restoring the snapshot taken just before each
     * change, and toggles the clear button against the popup icon.
     */
    private class ChangeViewVisibiityTextWatcher implements TextWatcher {
        private String mBeforeText;

        @Override
        public void afterTextChanged(Editable edit) {

            int contentLength = edit.toString().length();
            // Example: the field holds "12345678" and "9" is typed. The snapshot is "12345678" and
            // the new length is 9, so the edit is replaced by the snapshot and the buzzer sounds.
            if (contentLength > USER_CODE_MAX_LENGTH) {
                edit.replace(0,
                        contentLength, mBeforeText, 0,
                        mBeforeText.length());
                // Beep
                AppBuzzer.play(1);
            }
            // Uses the length from before any revert. A reverted edit is still non-empty, so the
            // outcome is the same.
            if (contentLength > 0) {
                mButtonClear.setVisibility(View.VISIBLE);
                mIconPopup.setVisibility(View.GONE);
            } else {
                mButtonClear.setVisibility(View.GONE);
                mIconPopup.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSeq, int start,
                int count, int after) {
            // Snapshots the content before every change, including the nested change made by the
            // revert above.
            mBeforeText = charSeq.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
    }

}
