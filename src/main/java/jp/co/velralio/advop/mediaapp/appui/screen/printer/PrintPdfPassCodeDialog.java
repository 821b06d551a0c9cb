/*
 * Shows a full-screen dialog that asks for the password of a PDF file before it is printed,
 * showing the file name and a guide text, and then either hands the typed password to the printer
 * or cancels the job. onCreate builds the views, fits the password field with a length filter and
 * a character filter, takes the app-reset suppression lock, and then fills in the content.
 * actSetDialogContents stores button texts and listeners through the set*Button methods, and
 * setupButton and setupMessage then copy that stored state into the views. Dismissal goes through
 * dismissDialog, which runs on the UI function queue, closes the soft keyboard, clears the main
 * activity's message and releases the lock. languageChanged reloads every text whose resource id
 * was kept, and dispatchTouchEvent drops touches while the activity animates or while the soft
 * keyboard is closing.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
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

import java.io.File;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.BaseDialog;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.TextUtility;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

/**
 * The screen class of PDF Pass guide
 */
public class PrintPdfPassCodeDialog extends BaseDialog implements
        DialogInterface, Animation.AnimationListener {
    /**
     * Tag passed to Logger for each log line written by this class.
     */
    private static final String CNAME = "PrintPdfPassCodeDialog";

    /**
     * Position at the right of a dialog
     */
    private static final int BTN_POS_RIGHT = 0;

    /**
     * Position at the left of a dialog
     */
    private static final int BTN_POS_LEFT = 2;

    /**
     * The main activity
     */
    private static MainActivity mMainActivity = null;

    /**
     * Container that receives mFirstView once, in onCreate.
     */
    private ViewFlipper mFlipper = null;
    /**
     * Inflated content view; the right button, the display text and the edit field are looked up
     * inside it.
     */
    private View mFirstView = null;
    private Button mButtonRight = null;
    /**
     * Read-only display of the entered password, shown while the soft keyboard is closed and
     * swapped with mEditText when the keyboard opens.
     */
    private TextView mInputText = null;
    /**
     * Editable password field, visible only while the soft keyboard is open; Pdfpass reads its
     * text.
     */
    private BackKeyDetectableEditText mEditText = null;
    private RelativeLayout mButtonDeviceSelect = null;


    /**
     * The position of a button
     */
    private int[] mButtonPosition = {
            AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE
    };

    /**
     * Set the listener for the positive button
     */
    private DialogInterface.OnClickListener mButtonPositiveListener;

    /**
     * Set the listener for the negative button
     */
    private DialogInterface.OnClickListener mButtonNegativeListener;

    /**
     * Set the listener for the neutral button
     */
    private DialogInterface.OnClickListener mButtonNeutralListener;

    /**
     * Set the name of the positive button
     */
    private CharSequence mButtonPositiveText;

    /**
     * Set an resource id of the positive button
     */
    private int mButtonPositiveTextId = 0;

    /**
     * Set the name of the negative button
     */
    private CharSequence mButtonNegativeText;

    /**
     * Set an resource id of the negative button
     */
    private int mButtonNegativeTextId = 0;

    /**
     * Set the name of the neutral button
     */
    private CharSequence mButtonNeutralText;

    /**
     * Set an resource id of the neutral button
     */
    private int mButtonNeutralTextId = 0;

    /**
     * The message of status dialog
     */
    private CharSequence mMessageText;

    /**
     * Set an resource id of the message
     */
    private int mMessageTextId = 0;

    /**
     * Set the message of Feedback's title
     */
    private CharSequence mFeedbackMessageTitle;

    /**
     * Set the message of Feedback's body
     */
    private CharSequence mFeedbackMessageText;

    /** SkbManager */
    private SkbManager mSkbManager;
    /** PDF Pass */
    private String mPdfPass = null;

    /**
     * Path of the PDF file; only its last name part is shown, through File.getName.
     */
    private String mFilePath = "";

    /**
     * Chooses which of the two guide message resources actSetDialogContents shows.
     */
    private boolean mIsMaster = false;

    /**
     * Makes the cancel button abort a preview job instead of sending a null password.
     */
    private boolean mIsPreview = false;
    
    /**
     * Set when a touch outside the keyboard's target view closes the keyboard; while it is true,
     * touches are consumed until an ACTION_UP arrives or the timeout below passes.
     */
    private boolean mSkbClosing = false;

    /**
     * Uptime deadline in milliseconds, set 2000 ms after the touch that closed the keyboard.
     */
    private long mSkbClosingLockTimeout = 0;

    /**
     * Yen sign that the character filter turns into a backslash instead of removing it.
     */
    private String UNICODE_U00A5 = "¥";
    private String BACK_SLASH = "\\";
    /**
     * Used with String.matches, which must match the whole string, on one character at a time, so
     * a character passes only if it lies in 0x20..0x7E: "a" passes, "é" does not.
     */
    private String PDF_PASSWORD_MATHCHER = "^[\\x20-\\x7E]";

    /**
     * The context must be a MainActivity, because it is cast to one; any other Context throws
     * ClassCastException here.
     */
    public PrintPdfPassCodeDialog(final Context context, final String filePath, final boolean isMaster,
    		final boolean isPreview) {
        super(context, R.style.MyTheme_Child_Fullscreen);

        mFilePath = filePath;
        mIsMaster = isMaster;
        mIsPreview = isPreview;
        // The main activity is stored in a static field, so the activity passed to the last dialog
        // built is the one every instance uses.
        setMainActivity((MainActivity)context);

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the input method hidden when the window gains focus; the keyboard is opened only
        // by a tap on the password area, through SkbManager.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.smartapp_dialog_blue);
        mSkbManager = MediaAppApplication.getIns().getSkbManager();

        mFlipper = (ViewFlipper) findViewById(R.id.smartapp_bluedialog_container);
        mFirstView = LayoutInflater.from(mMainActivity).inflate(
                R.layout.smartapp_dialog_menubt_03, null, false);
        mFlipper.addView(mFirstView);

        // buttons
        mButtonRight = (Button) mFirstView.findViewById(R.id.blue_dialog_button3);
        mInputText = (TextView) mFirstView.findViewById(R.id.dialog_status_feedback);
        // The display field gets a numeric password input type, so the copied text is shown
        // masked.
        mInputText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        mEditText = (BackKeyDetectableEditText) mFirstView.findViewById(R.id.dialog_status_feedback_edit);

        // Tapping this area is what opens the soft keyboard for the password.
        View viewPass = (View) findViewById(R.id.dialog_listbtn);
        InputFilter[] filters = new InputFilter[2];
        // Filters run in array order, so input is first cut to fit 32 characters in all, and the
        // character filter then works on what remains.
        filters[0] = new InputFilter.LengthFilter(32);
        filters[1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
                // Each character from start to end is checked on its own, so printable ASCII
                // characters (space to tilde) are kept. In a paste or a multi-character IME
                // commit, only the characters that are not printable are removed.
                StringBuilder filtered = new StringBuilder();
                // Example: inserting "a¥é" yields "a\": "a" is kept, the yen sign becomes a
                // backslash, and "é" is dropped.
                for (int i = start; i < end; i++) {
                    String ch = String.valueOf(source.charAt(i));
                    if (!ch.matches(PDF_PASSWORD_MATHCHER)) {
                        // A yen sign is passed on as a backslash rather than removed. Any other
                        // rejected character becomes "", so nothing is inserted for it.
                        if (ch.equals(UNICODE_U00A5)){
                            ch = BACK_SLASH;
                        }else{
                            ch = "";
                        }
                    }
                    filtered.append(ch);
                }
                // A new String is returned even when nothing was removed, so the inserted text is
                // always the plain filtered result, without spans.
                return filtered.toString();
            }
        };
        // setFilters replaces any filters the field already had, including a maximum length set in
        // the layout.
        mEditText.setFilters(filters);
        viewPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A tap while the keyboard is already open is ignored, so the field is not swapped
                // or reselected twice.
                if (!mSkbManager.isOpenSkb()) {
                    mInputText.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    // The keyboard is opened for mEditText, anchored on the tapped view, with a
                    // text password type rather than the numeric type given to the display field.
                    mSkbManager.askOpenSkb(mEditText, v, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Selecting all the text means a new entry replaces the previous password
                    // instead of being appended to it.
                    mEditText.selectAll();
                }
            }
        });
        // Masks the characters typed into the edit field.
        mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // lock APR during displaying PdfPass
        MachineStateManager.SUPPRESS_APP_RESET_LOCK.lock(MachineStateManager.LockReason.OPEN_PDFPASS_DIALOG, MachineStateManager.DEFAULT_ID);

        // initialize resource id for language changed
        mButtonPositiveTextId = 0;
        // Together with the reset above, ensures languageChanged reloads only the ids that
        // actSetDialogContents registers below.
        mButtonNegativeTextId = 0;
        mButtonNeutralTextId = 0;
        mMessageTextId = 0;
        // set contents
        actSetDialogContents();
        // Must run after actSetDialogContents, because it reads the texts and listeners stored
        // there; run earlier, it would hide every button.
        setupButton();
        // Reads mMessageText, which actSetDialogContents set through setMessage.
        setupMessage();
    }

    /**
     * Sets the main activity of the application.
     *
     * @param mainActivity The main activity.
     */
    public static void setMainActivity(final MainActivity mainActivity) {
        // Shared by all instances; a later call replaces the activity used by dialogs already
        // open.
        PrintPdfPassCodeDialog.mMainActivity = mainActivity;
    }

    /**
     * Slot 0 is button3, slot 1 is button2 and slot 2 is button1. With two or more texts set,
     * mButtonPosition decides each slot's kind; with one, that kind goes to slot 0 and the other
     * slots hold 0, which matches none of the AlertDialog constants, so those buttons are hidden.
     * Here exec and cancel are both set, so button3 gets exec, button1 gets cancel and button2 is
     * hidden.
     */
    private void setupButton() {
        final int[] buttonIds = {
                R.id.blue_dialog_button3, R.id.blue_dialog_button2, R.id.blue_dialog_button1
        };

        int[] position;

        // Ends as the last non-empty kind checked; it is read only when exactly one text is set,
        // so the order of the checks does not matter then. With no text set it stays 0 and every
        // button is hidden.
        int valid = 0;
        int identifyButtonIds = 0;

        if (!TextUtils.isEmpty(mButtonPositiveText)) {
            valid = AlertDialog.BUTTON_POSITIVE;
            identifyButtonIds++;
        }
        if (!TextUtils.isEmpty(mButtonNegativeText)) {
            valid = AlertDialog.BUTTON_NEGATIVE;
            identifyButtonIds++;
        }
        if (!TextUtils.isEmpty(mButtonNeutralText)) {
            valid = AlertDialog.BUTTON_NEUTRAL;
            identifyButtonIds++;
        }

        if (identifyButtonIds > 1) {
            position = mButtonPosition;
        } else {
            position = new int[] {valid, 0, 0};
        }

        // The counter is reused as the slot index for the three buttons.
        identifyButtonIds = 0;
        for (final int buttonId : buttonIds) {
            final int index = identifyButtonIds++;
            // A slot shows a button only if the kind assigned to it has text; the listener is
            // checked for null at click time, so a button with text but no listener does nothing.
            if ((position[index] == AlertDialog.BUTTON_POSITIVE) && (!TextUtils.isEmpty(mButtonPositiveText))) {
                final Button button = (Button) findViewById(buttonId);
                button.setVisibility(View.VISIBLE);
                button.setText(mButtonPositiveText);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mButtonPositiveListener != null) {
                            mButtonPositiveListener.onClick(PrintPdfPassCodeDialog.this, AlertDialog.BUTTON_POSITIVE);
                        }
                    }
                });
            } else if ((position[index] == AlertDialog.BUTTON_NEGATIVE) && (!TextUtils.isEmpty(mButtonNegativeText))) {
                final Button button = (Button) findViewById(buttonId);
                button.setVisibility(View.VISIBLE);
                button.setText(mButtonNegativeText);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mButtonNegativeListener != null) {
                            mButtonNegativeListener.onClick(PrintPdfPassCodeDialog.this, AlertDialog.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else if ((position[index] == AlertDialog.BUTTON_NEUTRAL) && (!TextUtils.isEmpty(mButtonNeutralText))) {
                final Button button = (Button) findViewById(buttonId);
                button.setVisibility(View.VISIBLE);
                button.setText(mButtonNeutralText);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mButtonNeutralListener != null) {
                            mButtonNeutralListener.onClick(PrintPdfPassCodeDialog.this, AlertDialog.BUTTON_NEUTRAL);
                        }
                    }
                });
            } else {
                final Button button = (Button) findViewById(buttonId);
                // GONE rather than INVISIBLE, so an unused button takes no space in the row.
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the guide text in place and fills the feedback block only when a feedback title or text
     * was given through setFeedbackMessage before onCreate.
     */
    private void setupMessage() {
        // status display text
        final TextView status = (TextView) findViewById(R.id.dialog_guid_text);
        status.setText(mMessageText);

        if (!TextUtils.isEmpty(mFeedbackMessageTitle) || !TextUtils.isEmpty(mFeedbackMessageText)) {

            final ViewGroup baseLayout = (ViewGroup) findViewById(R.id.blue_dialog_feedback24dot);
            // With a root given, inflate attaches the layout to baseLayout and returns baseLayout,
            // so the lookups below search inside it.
            final View feedback = getLayoutInflater().inflate(R.layout.layout_feedback_normal_dialog, baseLayout);
            baseLayout.setVisibility(View.VISIBLE);

            final TextView title = (TextView) feedback.findViewById(R.id.dialog_feedback_normal_title);
            title.setText(mFeedbackMessageTitle);

            final TextView text = (TextView) feedback.findViewById(R.id.dialog_feedback_normal_text);
            text.setText(mFeedbackMessageText);

        }
    }

    /**
     * Stored in reverse, so index 0 is the right slot (button3) and index 2 the left. Calling
     * setButtonPosition(NEGATIVE, NEUTRAL, POSITIVE) gives the default order. It takes effect only
     * if called before onCreate, where actSetDialogContents reads the array.
     */
    public void setButtonPosition(final int left, final int center, final int right) {
        mButtonPosition[0] = right;
        mButtonPosition[1] = center;
        mButtonPosition[2] = left;
    }

    /**
     * Only stores the text and listener; the views change on the next setupButton call, in
     * onCreate or languageChanged.
     */
    public void setPositiveButton(final CharSequence text, final android.content.DialogInterface.OnClickListener listener) {
        mButtonPositiveText = text;
        mButtonPositiveListener = listener;
    }

    /**
     * Resolves the text at once and keeps the id, so languageChanged can load the text again in
     * the new language.
     */
    public void setPositiveButton(final int textId, final android.content.DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getResources().getText(textId), listener);
        mButtonPositiveTextId = textId;
    }

    public void setNegativeButton(final CharSequence text, final android.content.DialogInterface.OnClickListener listener) {
        mButtonNegativeText = text;
        mButtonNegativeListener = listener;
    }

    public void setNegativeButton(final int textId, final android.content.DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getResources().getText(textId), listener);
        mButtonNegativeTextId = textId;
    }

    public void setNeutralButton(final CharSequence text, final android.content.DialogInterface.OnClickListener listener) {
        mButtonNeutralText = text;
        mButtonNeutralListener = listener;
    }

    public void setNeutralButton(final int textId, final android.content.DialogInterface.OnClickListener listener) {
        setNeutralButton(getContext().getResources().getText(textId), listener);
        mButtonNeutralTextId = textId;
    }

    public void setMessage(final CharSequence text) {
        mMessageText = text;
    }

    /**
     * Keeps the id so languageChanged can reload the message.
     */
    public void setMessage(final int textId) {
        setMessage(getContext().getResources().getText(textId));
        mMessageTextId = textId;
    }

    /**
     * Read only by setupMessage, so it must be called before the dialog is created, or before
     * languageChanged, to show.
     */
    public void setFeedbackMessage(final CharSequence title, final CharSequence text) {
        mFeedbackMessageTitle = title;
        mFeedbackMessageText = text;
    }

    /***
     * Dismiss PdfPassCodeDialog.
     */
    public void dismissPdfPassCodeDialog() {
        // Public entry used from outside; it takes the same queued path as the buttons.
        dismissDialog(this);
    }

    /**
     * The work is posted to the UI function queue with the dialog as argument, and the cast needs
     * that argument to be a PrintPdfPassCodeDialog. The isShowing check stops a second dismissal
     * from repeating the teardown, but the lock is released each time the runnable runs.
     */
    private void dismissDialog(final DialogInterface dialog) {
        MediaAppApplication.getIns().getSystemFacade().putUiFunction(
            new RunnableEx<DialogInterface>() {
                @Override
                public void run(final DialogInterface dialog) {
                    if (((PrintPdfPassCodeDialog)dialog).isShowing()) {
                        // Order: close the keyboard, clear the main activity's message id and
                        // message, dismiss, and only then call initDispDialog.
                        mSkbManager.askCloseSkb();
                        mMainActivity.setMessageId(null);
                        mMainActivity.setMessage(null);
                        dialog.dismiss();
                        mMainActivity.initDispDialog();
                    }
                    // unlock APR when dismissing PdfPassCodeDialog
                    MachineStateManager.SUPPRESS_APP_RESET_LOCK.unlock(MachineStateManager.LockReason.OPEN_PDFPASS_DIALOG, MachineStateManager.DEFAULT_ID);
                }
            },
            dialog
        );
    }

    /**
     * Called once from onCreate: sets the title, the file-name line and the guide message,
     * installs the Done/Enter handling, and registers the exec and cancel buttons in their slots.
     */
    private void actSetDialogContents() {

        // Sounds the buzzer as the dialog is built; onBackPressed plays it with the same argument.
        AppBuzzer.play(1);

        // initialize settings
        final TextView pdfpass_title = (TextView)findViewById(R.id.dialog_status_title);

        final TextView pdf_pass_under_guide = (TextView)findViewById(R.id.dialog_status_line1);
        pdf_pass_under_guide.setVisibility(View.VISIBLE);
        // One line with an ellipsis at the end, so a long file name is cut instead of wrapping.
        pdf_pass_under_guide.setMaxLines(1);
        pdf_pass_under_guide.setEllipsize(TextUtils.TruncateAt.END);

        // line1 : file name
        final File file = new File(mFilePath);
        // The file-name label, a space and the last path part, for example "/media/usb/doc.pdf"
        // gives "doc.pdf".
        String originalText = getContext().getResources().getString(R.string.txid_media_prn_pdfpass_filename) + " " + file.getName();
        pdf_pass_under_guide.setText(TextUtility.createWrapFixedString(originalText));

        // Left enabled but invisible; setupButton later sets the visibility of the button found
        // under the same id.
        mButtonRight.setEnabled(true);
        mButtonRight.setVisibility(View.INVISIBLE);
        if(!mIsMaster){
            setMessage(R.string.txid_media_PDFpass_guide);
        }else{
            setMessage(R.string.txid_media_PDFpass_guide_muster);
        }
        pdfpass_title.setText(getContext().getResources().getString(R.string.txid_media_pdfpass_input));

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
                // Handles both an IME Done action, which comes with no event, and a hardware Enter
                // key; the keyboard is closed and the typed text is copied into the masked display
                // field.
                if ((event == null && actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mSkbManager.askCloseSkb();
                    mInputText.setVisibility(View.VISIBLE);
                    mInputText.setText(mEditText.getText());
                    mEditText.setVisibility(View.GONE);
                }
                // Returning false leaves the default editor action handling in place.
                return false;
            }
        });

        // button
        actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_exec, new Pdfpass());
        // Exec goes to the kind in slot 0 and cancel to the kind in slot 2; with the default array
        // these are positive and negative.
        actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_prn_b_print_cancel, new JobAborted());
        mButtonRight.setEnabled(true);

    }

    /**
     * Maps a button kind to the matching setter; any other value, such as 0, registers nothing.
     */
    private void actSetButton(final int position, final int stringId, final android.content.DialogInterface.OnClickListener listener) {
        switch (position) {
        case AlertDialog.BUTTON_POSITIVE:
            setPositiveButton(stringId, listener);
            break;
        case AlertDialog.BUTTON_NEGATIVE:
            setNegativeButton(stringId, listener);
            break;
        case AlertDialog.BUTTON_NEUTRAL:
            setNeutralButton(stringId, listener);
            break;
        default:
            break;
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * android.view.animation.Animation.AnimationListener#onAnimationStart(android.view
     * .animation.Animation)
     */
    @Override
    public void onAnimationStart(final Animation arg0) {

    }

    /*
     * (non-Javadoc)
     * @see
     * android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view
     * .animation.Animation)
     */
    @Override
    public void onAnimationRepeat(final Animation arg0) {
        return;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view
     * .animation.Animation)
     */
    @Override
    public void onAnimationEnd(final Animation arg0) {
        return;
    }

    /**
     * Texts set directly as CharSequence have id 0 and keep their old wording; only text with a
     * kept id, plus the title and file-name line, is reloaded before the buttons and message are
     * rebuilt.
     */
    public void languageChanged() {
        Logger.i(CNAME, "languageChanged");
        // initialize settings
        final TextView pdfpass_title = (TextView)findViewById(R.id.dialog_status_title);
        pdfpass_title.setText(R.string.txid_media_pdfpass_input);

        // line1 : file name
        final TextView pdf_pass_under_guide = (TextView)findViewById(R.id.dialog_status_line1);
        final File file = new File(mFilePath);
        String originalText = getContext().getResources().getString(R.string.txid_media_prn_pdfpass_filename) + " " + file.getName();
        pdf_pass_under_guide.setText(TextUtility.createWrapFixedString(originalText));

        if (mButtonPositiveTextId != 0) {
            mButtonPositiveText = getContext().getResources().getText(mButtonPositiveTextId);
        }
        if (mButtonNegativeTextId != 0) {
            mButtonNegativeText = getContext().getResources().getText(mButtonNegativeTextId);
        }
        if (mButtonNeutralTextId != 0) {
            mButtonNeutralText = getContext().getResources().getText(mButtonNeutralTextId);
        }
        // Set button text
        setupButton();

        if (mMessageTextId != 0) {
            mMessageText = getContext().getResources().getText(mMessageTextId);
        }
        setupMessage();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Dialog#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // The back key only sounds the buzzer; super is not called, so back never closes the
        // dialog.
        AppBuzzer.play(1);
        return;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Dialog#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Starts true, so every suppressed branch consumes the event without passing it to the
        // views.
        boolean ret = true;
        if (mMainActivity.isAnimating()) {
            Logger.i(CNAME, "dispatchTouchEvent suppress in animating");
        } else if (mSkbManager.isOpenSkb() && !mSkbManager.isInsideTargetView(ev)) {
            // Close the soft keyboard when a touch is done outside the range of EditText
            // when the soft keyboard is opened.

            // Treat it as the event of the enter button
            // that the direct closing of the soft keyboard is done.
            mSkbManager.notifyEditorActionDone();

            // Suppress the key event until it detects that the softkey is closed.
            mSkbClosing = true;
            // Break a possible dead lock in the closing processing of the Skb by timeout.
            mSkbClosingLockTimeout = SystemClock.uptimeMillis() + 2000L;
        } else if (mSkbClosing) {
            // Example: a closing touch at uptime 10000 sets the deadline to 12000; later touches
            // are consumed until an ACTION_UP arrives or a touch comes after 12000, and that
            // releasing touch is consumed as well.
            long time = SystemClock.uptimeMillis();
            if ((ev.getAction() == MotionEvent.ACTION_UP) || (time > mSkbClosingLockTimeout)) {
                mSkbClosing = false;
            }
        } else {
            ret = super.dispatchTouchEvent(ev);
        }
        return ret;
    }

    /**
     * Exec handler: reads the password (an empty field gives "", not null), queues the dismissal,
     * then posts the password to the CORE handler for the printer.
     */
    private class Pdfpass implements DialogInterface.OnClickListener{
        public void onClick(final DialogInterface dialog, final int which){
            AppBuzzer.play();
            Logger.i(CNAME, "Pdfpass");
            mPdfPass = mEditText.getText().toString();
              dismissDialog(dialog);
              MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new RunnableEx<String>(){
                  @Override
                  public void run(final String pdfPass) {
                      // The log masks the password so it never appears in the log.
                      Logger.i(CNAME, "pdfPass: **********");
                      MediaAppApplication.getIns().getPrinter().inputPdfPass(pdfPass);
                  }
              }, mPdfPass);
        }
    }

    /**
     * Cancel handler: acts only while the current screen is a PrintScreen, cancelling a preview
     * job or sending a null password, and dismisses the dialog in every case.
     */
    private class JobAborted implements DialogInterface.OnClickListener{
        public void onClick(final DialogInterface dialog, final int which){
            AppBuzzer.play();
            Logger.i(CNAME, "JobAborted");

            if (mMainActivity.getCurScreen() instanceof PrintScreen) {
                if (mIsPreview) {
                    MediaAppApplication.getIns().getPrinter().cancelPreviewJob();
                } else {
                    MediaAppApplication.getIns().getPrinter().inputPdfPass(null);
                }
            } else {
                Logger.i(CNAME, "jobabort screen invalid");
            }
            dismissDialog(dialog);

        }
    }
}
