/*
 * Shows a full-screen dialog that blocks scanning until the user satisfies a scan restriction: a
 * key counter, a key card, a coin box, a user code, or a choice among several restriction devices.
 * The current message id decides everything. actSetDialogContents maps it to guidance text,
 * feedback text and up to three buttons with listeners. setupMessage inflates the matching layout
 * into a ViewFlipper, and setupButton binds the chosen texts to the three button views; onCreate
 * and upDateDialogContents both run these three steps in that order. Button listeners store the
 * user code or selected device in ScanAuthRestrict and call callAuthRestrictScannerFunc, which
 * runs the check on the CORE handler and then either hands the next message to MainActivity or
 * dismisses the dialog. An app-reset lock is taken in onCreate and released by the posted dismiss
 * task.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanAuthRestrict;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.PreviewActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.RestrictDeviceSettingData;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

public class AuthRestrictDialog extends BaseDialog implements DialogInterface, Animation.AnimationListener {

	private static final String CNAME = "AuthRestrictDialog";
	/**
	 * Texts filled by the setters during actSetDialogContents and read by setupMessage and
	 * setupButton; a null or empty button text makes setupButton hide that button.
	 */
	private CharSequence mMessageText, mFeedbackMessage, mButtonPositiveText, mButtonNegativeText, mButtonNeutralText;
	/**
	 * Listeners paired with the button texts; each button's click handler calls its listener only
	 * when it is non-null, passing the matching DialogInterface.BUTTON_* constant.
	 */
	private DialogInterface.OnClickListener mButtonNegativeListener, mButtonPositiveListener, mButtonNeutralListener;
	/**
	 * Holds DialogInterface button kinds, not view ids (-1 positive, -3 neutral, -2 negative), in
	 * right, center, left slot order. setupButton pairs index 0 with the rightmost view,
	 * blue_dialog_button3. actSetDialogContents puts confirm or OK on index 0 and back or cancel
	 * on index 2.
	 */
	private int[] mButtonPosition = { -1, -3, -2 };
	private int mButtonPositiveTextId = 0;
	private int mButtonNegativeTextId = 0;
	private int mButtonNeutralTextId = 0;
	private int mMessageTextId = 0;
	private TextView mDeviceName = null;
	private TextView mInputText = null;
	private TextView mDeviceSelectTitle;
	private RestrictDeviceAdapter mAdapter = null;
	private FrameLayout mButtonDeviceSelect, mButtonPrevious = null;
	private BackKeyDetectableEditText mEditText = null;
	private Button mButtonRight, mButtonClear = null;
	private ViewFlipper mFlipper;
	/**
	 * Static, so every instance shares the MainActivity registered with the application; the
	 * constructor refreshes it each time a dialog is built.
	 */
	private static MainActivity mMainActivity = null;
	private Activity mActivity;
	private ScanStateMachine mStateMachine = null;
	private ScanAuthRestrict mScanAuthRestrict;
	private SkbManager mSkbManager;
	private TextView mDevListTitle;
	private View mIconPopup;
	private RestrictDeviceSettingData mSelectData = null;
	private Animation mAnimRightIn, mAnimRightOut, mAnimLeftIn, mAnimLeftOut;
	private String mMsgId;
	/**
	 * Set when a touch outside the soft-keyboard target closes the keyboard; while true,
	 * dispatchTouchEvent swallows touches until the lock ends.
	 */
	private boolean mSkbClosing = false;
	/**
	 * Uptime in milliseconds after which mSkbClosing is cleared even if no ACTION_UP arrived.
	 */
	private long mSkbClosingLockTimeout = 0L;
	/**
	 * Longest user code the text watcher accepts; a longer edit is rolled back to the previous
	 * text.
	 */
	private final static int USER_CODE_MAX_LENGTH = 8;
	/**
	 * True only while languageChanged rebuilds the contents, so that actSetDialogContents does not
	 * sound the buzzer again.
	 */
	private boolean mIsLanguageChanged = false;
	/**
	 * Chooses column 0 of ERR_RES_ID and makes checkEnableConfirmBtn drop the confirm button for
	 * the three device messages.
	 */
	private boolean mIsSdkV212AndOver = false;

	/**
	 * One row per device message (key counter, key card, coin box); getAuthMsgResId reads column 0
	 * when mIsSdkV212AndOver is true and column 1 otherwise.
	 */
	private static final Integer ERR_RES_ID[][] = {
			{R.string.txid_scmn_d_use_follow_func_set_key_counter,
			R.string.txid_scmn_d_use_follow_func_set_key_counter_confirm},
			{R.string.txid_scmn_d_use_follow_func_set_key_card,
			R.string.txid_scmn_d_use_follow_func_set_key_card_confirm},
			{R.string.txid_scmn_d_use_coin_box_for_function,
			R.string.txid_scmn_d_use_coin_box_for_function_confirm}
	};

	/**
	 * The context must be an Activity because it is cast at once. The application must already
	 * hold a MainActivity, since its scan facade is read here to get the scan state machine.
	 */
	public AuthRestrictDialog(Context context, Message msg, ScanAuthRestrict auth) {
		super(context, R.style.MyTheme_Child_Fullscreen);
		mActivity = (Activity) context;
		setMainActivity(MediaAppApplication.getIns().getMainActivity());
		mMsgId = msg.getMessageId();
		mScanAuthRestrict = auth;
		mStateMachine = mMainActivity.getScanFacade().getScanStateMachine();
		mIsLanguageChanged = false;
		mIsSdkV212AndOver = MediaAppApplication.getIns().isSdkV212AndOver();
	}

	/**
	 * The order of calls matters. actSetDialogContents must fill the texts and listeners first.
	 * setupMessage needs them and creates mInputText, which setupButton reads on the user-code
	 * screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the system keyboard from popping up on its own; the user-code field opens it
		// explicitly through SkbManager.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.smartapp_dialog_blue);
		mFlipper = (ViewFlipper) findViewById(R.id.smartapp_bluedialog_container);
		mSkbManager = MediaAppApplication.getIns().getSkbManager();
		// Blocks app reset while the dialog is open; the matching unlock runs in the task posted
		// by dismissAuthDialog(DialogInterface).
		MachineStateManager.SUPPRESS_APP_RESET_LOCK.lock(MachineStateManager.LockReason.OPEN_AUTH_DIALOG,
				MachineStateManager.DEFAULT_ID);
		mButtonPositiveTextId = 0;
		mButtonNegativeTextId = 0;
		mButtonNeutralTextId = 0;
		mMessageTextId = 0;

		actSetDialogContents();
		setupMessage();
		setupButton();
		mMainActivity.resetOriginalFeedDelay2();
	}

	/**
	 * Builds the second flipper page, the device list, and adds it after the main page. It relies
	 * on setupMessage having already set mDeviceName, which shows the selection on the main page.
	 * The first device in list order starts out selected.
	 */
	private void actCreateViewRestrictDeviceList(View rootView, List<String> deviceList) {
		View layout = getLayoutInflater().inflate(R.layout.smartapp_dialog_list, null, false);
		mButtonPrevious = (FrameLayout) layout.findViewById(R.id.dialog_back_btn);
		mButtonPrevious.setOnClickListener(new SlideViewToRight());
		mDevListTitle = (TextView) layout.findViewById(R.id.dialog_title);
		mDevListTitle.setText(getContext().getResources().getString(R.string.txid_media_cmn_f_choose_device));
		mAnimRightIn = AnimationUtils.loadAnimation(mActivity, R.anim.slide_open_enter);
		mAnimRightOut = AnimationUtils.loadAnimation(mActivity, R.anim.slide_close_exit);
		mAnimLeftIn = AnimationUtils.loadAnimation(mActivity, R.anim.slide_close_enter);
		mAnimLeftOut = AnimationUtils.loadAnimation(mActivity, R.anim.slide_open_exit);
		ListView listView = (ListView) layout.findViewById(R.id.list_view);
		List<RestrictDeviceSettingData> bindDataList = getRestrictDeviceLabelList(
				createRestrictDeviceIdMap(deviceList));
		// An empty device list leaves mSelectData null, so RequestAuthRestrict then sends no
		// device.
		if (bindDataList.size() > 0) {
			mSelectData = bindDataList.get(0);
			mDeviceName.setText(mSelectData.getFeedbackTextResId());
		}
		mAdapter = new RestrictDeviceAdapter(mActivity.getApplicationContext(), bindDataList);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Redraws the list on the main looper after a finger lifts, so the radio icons and
		// highlight follow the touch state.
		final Handler h = new Handler(Looper.getMainLooper());
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		};

		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean ret = false;
				int action = event.getAction();
				// Returning true only for a second finger swallows multi-touch; every other event
				// returns false so the ListView still delivers item clicks.
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					h.post(r);
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// ignore multi-touch on the list
					ret = true;
					break;
				}
				return ret;
			}
		});
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new SetSelectRestrictDevice());
		mFlipper.addView(layout);
	}

	public static void setMainActivity(MainActivity main) {
		mMainActivity = main;
	}

	/**
	 * Assigns the positive, negative and neutral texts to the three button views from right to
	 * left, using the slot order in mButtonPosition when two or more texts are set. With one text
	 * it always goes in the rightmost view. For example, with only a negative text, cnt is 1 and
	 * single is -2. The positions become {-2, 0, 0}, so button3 shows the negative button and
	 * button2 and button1 are set to GONE.
	 */
	private void setupButton() {
		// setup button event.
		int[] buttonIds = { R.id.blue_dialog_button3, R.id.blue_dialog_button2, R.id.blue_dialog_button1 };
		int single = 0;
		int pos = 0;
		int cnt = 0;
		if (!TextUtils.isEmpty(mButtonPositiveText)) {
			single = -1;
			cnt++;
		}
		if (!TextUtils.isEmpty(mButtonNegativeText)) {
			single = -2;
			cnt++;
		}
		if (!TextUtils.isEmpty(mButtonNeutralText)) {
			single = -3;
			cnt++;
		}
		int[] position;
		// With several texts, a slot whose kind has no text is hidden. With defaults and positive
		// plus negative set, button3 is positive, button2 (neutral) is GONE and button1 is
		// negative.
		if (cnt > 1) {
			position = mButtonPosition;
		} else {
			int[] singlePosition = { single, 0, 0 };
			position = singlePosition;
		}
		for (int id : buttonIds) {
			Button view;
			int button = position[pos++];
			if (button == -1 && !TextUtils.isEmpty(mButtonPositiveText)) {
				mButtonRight = (Button) findViewById(id);
				mButtonRight.setVisibility(View.VISIBLE);
				mButtonRight.setText(mButtonPositiveText);
				mButtonRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mButtonPositiveListener != null) {
							mButtonPositiveListener.onClick(AuthRestrictDialog.this, DialogInterface.BUTTON_POSITIVE);
						}
					}
				});
				// On the user-code screen the positive button starts disabled while no code is
				// shown; mInputText exists only in that layout, created earlier by setupMessage.
				if ("msg_scn_input_user_code_func".equals(mMsgId) && mInputText.getText().toString().length() == 0) {
					KeyAvailability.setKeyAvailability(mButtonRight, false);
				}
			} else if (button == -2 && !TextUtils.isEmpty(mButtonNegativeText)) {
				view = (Button) findViewById(id);
				view.setVisibility(View.VISIBLE);
				view.setText(mButtonNegativeText);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mButtonNegativeListener != null) {
							mButtonNegativeListener.onClick(AuthRestrictDialog.this, DialogInterface.BUTTON_NEGATIVE);
						}
					}
				});

			} else if (button == -3 && !TextUtils.isEmpty(mButtonNeutralText)) {
				view = (Button) findViewById(id);
				view.setVisibility(View.VISIBLE);
				view.setText(mButtonNeutralText);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mButtonNeutralListener != null) {
							mButtonNeutralListener.onClick(AuthRestrictDialog.this, DialogInterface.BUTTON_NEUTRAL);
						}
					}
				});
			} else {
				((Button) findViewById(id)).setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Inflates the main page for the current message: a device-select layout, a user-code entry
	 * layout, or a plain or status layout. It also sets the guidance text and adds the page to the
	 * flipper. It must run after actSetDialogContents, which supplies mFeedbackMessage and
	 * mMessageText.
	 */
	private void setupMessage() {
		View layout;
		// setup message
		if ("msg_scn_restrict_device_select".equals(mMsgId)) {
			layout = getLayoutInflater().inflate(R.layout.smartapp_dialog_menubt_03, null);
			RelativeLayout base = (RelativeLayout) layout.findViewById(R.id.dialog_status_1_line);
			TextView tv = (TextView) base.findViewById(R.id.dialog_status_line1);
			tv.setText(mFeedbackMessage);
			mDeviceSelectTitle = (TextView) layout.findViewById(R.id.dialog_status_title);
			mDeviceSelectTitle.setText(R.string.txid_media_cmn_f_choose_device);
			mDeviceName = (TextView) layout.findViewById(R.id.dialog_status_feedback);
			mButtonDeviceSelect = (FrameLayout) layout.findViewById(R.id.dialog_listbtn);
			// Tapping the device row slides the flipper to the list page built at the end of this
			// method.
			mButtonDeviceSelect.setOnClickListener(new SlideViewToLeft());
			mButtonDeviceSelect.findViewById(R.id.dialog_slide_next).setVisibility(View.VISIBLE);
		} else if ("msg_scn_input_user_code_func".equals(mMsgId)) {
			// The user code uses two views. mInputText is a read-only numeric password display.
			// mEditText is the editable field that replaces it only while the soft keyboard is
			// open.
			layout = getLayoutInflater().inflate(R.layout.smartapp_dialog_menubt_01, null);
			TextView title = (TextView) layout.findViewById(R.id.dialog_status_title);
			title.setText(R.string.txid_media_cmn_f_user_code);
			RelativeLayout base = (RelativeLayout) layout.findViewById(R.id.dialog_status_1_line);
			TextView tv = (TextView) base.findViewById(R.id.dialog_status_line1);
			tv.setText(mFeedbackMessage);
			mButtonDeviceSelect = (FrameLayout) layout.findViewById(R.id.dialog_listbtn);
			mButtonClear = (Button) layout.findViewById(R.id.blue_dialog_x_botton);
			mIconPopup = layout.findViewById(R.id.dialog_popup);
			mInputText = (TextView) layout.findViewById(R.id.dialog_status_feedback);
			mInputText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			mEditText = (BackKeyDetectableEditText) layout.findViewById(
					R.id.dialog_status_feedback_edit);
			mEditText.addTextChangedListener(new ChangeViewVisibiityTextWatcher());

			mIconPopup.setVisibility(View.VISIBLE);
			// The positive button is disabled on every editor action and re-enabled on done or
			// enter only when the code is non-empty. Returning false leaves the default editor
			// handling in place.
			mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					KeyAvailability.setKeyAvailability(mButtonRight, false);
					// soft keyboard "done" or hardware enter key
					if ((event == null && actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event
							.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						// Copies the typed code back to the display view before hiding the edit
						// field, so mInputText always holds the last confirmed code.
						mInputText.setVisibility(View.VISIBLE);
						mInputText.setText(mEditText.getText());
						mEditText.setVisibility(View.GONE);
						if (mEditText.getText().toString().length() != 0) {
							KeyAvailability.setKeyAvailability(mButtonRight, true);
						}
						mSkbManager.askCloseSkb();
					}
					return false;
				}
			});
			// Opens the keyboard only when it is not open already. The display is swapped for the
			// edit field, which is seeded with the current code and limited to digits by
			// NumberFilter.
			mButtonDeviceSelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!mSkbManager.isOpenSkb()) {
						mInputText.setVisibility(View.GONE);
						mEditText.setVisibility(View.VISIBLE);
						mEditText.setText(mInputText.getText());
						InputFilter[] filters = new InputFilter[] { new InputFilterUtility.NumberFilter() };
						mEditText.setFilters(filters);
						mSkbManager.askOpenSkb(mEditText, mButtonDeviceSelect, 3);
						// select all
						mEditText.selectAll();
					}
				}
			});

			mButtonClear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppBuzzer.play();
					actUserCodeClear();
				}
			});

		} else {
			// Messages without feedback text use the plain layout; those with feedback text add
			// the one-line status row.
			if (TextUtils.isEmpty(mFeedbackMessage)) {
				layout = getLayoutInflater().inflate(R.layout.smartapp_dialog_normal, null);
			} else {
				layout = getLayoutInflater().inflate(R.layout.smartapp_dialog_statusbt_01, null);
				RelativeLayout base = (RelativeLayout) layout.findViewById(R.id.dialog_status_1_line);
				TextView tv = (TextView) base.findViewById(R.id.dialog_status_line1);
				tv.setText(mFeedbackMessage);
			}
		}
		// set message
		TextView guidance = (TextView) layout.findViewById(R.id.dialog_guid_text);
		// Every layout variant must contain dialog_guid_text, since it is looked up without a null
		// check.
		guidance.setText(mMessageText);
		mFlipper.addView(layout);
		// The list page is added after the main page, so the main page is shown first and showNext
		// and showPrevious move between the two.
		if ("msg_scn_restrict_device_select".equals(mMsgId)) {
			actCreateViewRestrictDeviceList(layout, mScanAuthRestrict.getRestrictDevice());
		}
	}

	/**
	 * Does nothing unless the user-code layout was built. Otherwise it empties both the edit and
	 * display views and disables the positive button, since an empty code cannot be submitted.
	 */
	private void actUserCodeClear() {
		if (mEditText != null && mInputText != null) {
			mEditText.getEditableText().clear();
			mInputText.setText(null);
			KeyAvailability.setKeyAvailability(mButtonRight, false);
		}
	}

	/**
	 * The arguments are stored in reverse, with the right slot at index 0. setButtonPosition(-2,
	 * -3, -1) reproduces the default array. It only affects contents built after the call.
	 */
	public void setButtonPosition(int left, int center, int right) {
		mButtonPosition[0] = right;
		mButtonPosition[1] = center;
		mButtonPosition[2] = left;
	}

	public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		mButtonPositiveText = text;
		mButtonPositiveListener = listener;
	}

	/**
	 * Each int overload resolves the resource text, delegates to the CharSequence overload, then
	 * records the id.
	 */
	public void setPositiveButton(int id, DialogInterface.OnClickListener listener) {
		setPositiveButton(getContext().getResources().getText(id), listener);
		mButtonPositiveTextId = id;
	}

	public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		mButtonNegativeText = text;
		mButtonNegativeListener = listener;
	}

	public void setNegativeButton(int id, DialogInterface.OnClickListener listener) {
		setNegativeButton(getContext().getResources().getText(id), listener);
		mButtonNegativeTextId = id;
	}

	public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
		mButtonNeutralText = text;
		mButtonNeutralListener = listener;
	}

	public void setNeutralButton(int id, DialogInterface.OnClickListener listener) {
		setNeutralButton(getContext().getResources().getText(id), listener);
		mButtonNeutralTextId = id;
	}

	public void setMessage(CharSequence message) {
		mMessageText = message;
	}

	/**
	 * -1 is ignored, which is what getAuthMsgResId returns for an unknown id, so mMessageText then
	 * stays as initMessage left it (null).
	 */
	public void setMessage(int id) {
		if (id != -1) {
			setMessage(getContext().getResources().getText(id));
			mMessageTextId = id;
		}
	}

	public void setFeedbackMessage(CharSequence message) {
		mFeedbackMessage = message;
	}

	/**
	 * Resets the guidance, feedback, positive and negative texts before actSetDialogContents sets
	 * them for a new message, and empties any typed code.
	 */
	private void initMessage() {
		mMessageText = null;

		mFeedbackMessage = null;

		mButtonPositiveText = null;

		mButtonNegativeText = null;
		if (mEditText != null) {
			mEditText.getEditableText().clear();
		}
	}

	/**
	 * Public entry point that dismisses this dialog through the posted UI task.
	 */
	public void dismissAuthDialog() {
		dismissAuthDialog(this);
	}

	/**
	 * Rebuilds the dialog for a new message without recreating it. Both flipper pages are removed
	 * before the three build steps run in the same order as in onCreate.
	 */
	public void upDateDialogContents(Message msg) {
		Logger.d(CNAME, "upDateDialogContents");
		mMsgId = msg.getMessageId();
		mFlipper.removeAllViews();
		actSetDialogContents();
		setupMessage();
		setupButton();
	}

	/**
	 * Posts the dismissal to the UI thread with the dialog as argument; the cast inside means the
	 * argument must be an AuthRestrictDialog.
	 */
	private void dismissAuthDialog(final DialogInterface dialog) {
		RunnableEx<DialogInterface> ue = new RunnableEx<DialogInterface>() {

			@Override
			public void run(DialogInterface t) {
				Logger.d(CNAME, "dismissAuthDialog");
				// When showing, the main activity's pending message id and message are cleared
				// before dismissing, and initDispDialog is called after.
				if (((AuthRestrictDialog) t).isShowing()) {
					mMainActivity.setMessageId(null);
					mMainActivity.setMessage(null);
					t.dismiss();
					mMainActivity.initDispDialog();
				}
				// The unlock runs even when the dialog was no longer showing, so the lock from
				// onCreate is released either way.
				MachineStateManager.SUPPRESS_APP_RESET_LOCK.unlock(
						MachineStateManager.LockReason.OPEN_AUTH_DIALOG, MachineStateManager.DEFAULT_ID);
			}
		};

		MediaAppApplication.getIns().getSystemFacade().putUiFunction(ue, dialog);
	}

	/**
	 * Maps mMsgId to texts and button listeners. The buzzer sounds for messages other than the
	 * five listed, and not while the language is being reapplied. An unknown id dismisses the
	 * dialog.
	 */
	private void actSetDialogContents() {
		final String message_id = mMsgId;
		if (!message_id.equals("msg_scn_restrict_device_select")
				&& !message_id.equals("msg_scn_input_user_code_func")
				&& !message_id.equals("msg_scn_set_key_counter_func")
				&& !message_id.equals("msg_scn_set_key_card_func")
				&& !message_id.equals("msg_scn_put_fee_coin_box_func")
				&& !mIsLanguageChanged) {
			AppBuzzer.play(1);
		}
		Logger.i(CNAME, String.format("SetDialog msg=%s", message_id));
		mSelectData = null;
		initMessage();
		// For the key counter, and the same for key card and coin box below, confirm sends the
		// check when the scan is IDLE and otherwise aborts the job. Back appears when several auth
		// devices exist. With only one device there is job reset during a running scan, or cancel
		// when the scan is IDLE or JOB_ABORTED.
		if (message_id.equals("msg_scn_set_key_counter_func")) {
			setMessage(getAuthMsgResId(message_id));
			setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_cmn_g_rbusy_o_apl_scan));
			if (mStateMachine.getScanState() == ScanStateMachine.State.IDLE) {
				// checkEnableConfirmBtn vetoes this confirm when mIsSdkV212AndOver is true. Only
				// the index-2 button is left, and setupButton then places it in the rightmost
				// view.
				actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
						new RequestAuthRestrict());
			} else {
				actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
						new JobAborted());
			}
			if (!mScanAuthRestrict.getIsOnlyOneAuthDevice()) {
				actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_back,
						new ClearAuthRestrictDevice());
			} else {
				if (mStateMachine.getScanState() != ScanStateMachine.State.IDLE
						&& mStateMachine.getScanState() != ScanStateMachine.State.JOB_ABORTED) {
					actSetButton(mButtonPosition[2], R.string.txid_scan_d_bt_job_reset,
							new JobCancelRestrictDevice());
				} else {
					actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_cancel,
							new CloseDialog());
				}
			}
			KeyAvailability.setKeyAvailability(mButtonRight, true);
		} else if (message_id.equals("msg_scn_set_key_counter")) {
			setMessage(R.string.txid_scmn_d_set_key_counter_confirm);
			actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_back, new CloseDialog());
		} else if (message_id.equals("msg_scn_set_key_card_func")) {
			setMessage(getAuthMsgResId(message_id));
			setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_cmn_g_rbusy_o_apl_scan));
			if (mStateMachine.getScanState() == ScanStateMachine.State.IDLE) {
				actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
						new RequestAuthRestrict());
			} else {
				actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
						new JobAborted());
			}
			if (!mScanAuthRestrict.getIsOnlyOneAuthDevice()) {
				actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_back,
						new ClearAuthRestrictDevice());
			} else {
				if (mStateMachine.getScanState() != ScanStateMachine.State.IDLE
						&& mStateMachine.getScanState() != ScanStateMachine.State.JOB_ABORTED) {
					actSetButton(mButtonPosition[2], R.string.txid_scan_d_bt_job_reset,
							new JobCancelRestrictDevice());
				} else {
					actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_cancel,
							new CloseDialog());
				}
			}
			KeyAvailability.setKeyAvailability(mButtonRight, true);
		} else if (message_id.equals("msg_scn_set_key_card")) {
			setMessage(R.string.txid_scmn_d_set_key_card_confirm);
			actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_back, new CloseDialog());
		} else if (message_id.equals("msg_scn_input_user_code_func")) {
			// The user-code screen always offers job start; its positive button stays disabled
			// until a code is entered.
			setMessage(R.string.txid_scmn_d_use_follow_func_enter_usercode);
			setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_cmn_g_rbusy_o_apl_scan));
			actSetButton(mButtonPosition[0], R.string.txid_scmn_b_job_start,
					new RequestAuthRestrict());
			if (!mScanAuthRestrict.getIsOnlyOneAuthDevice()) {
				actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_back,
						new ClearAuthRestrictDevice());
			} else {
				actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_cancel,
						new CloseDialog());
			}
			KeyAvailability.setKeyAvailability(mButtonRight, false);
		} else if (message_id.equals("msg_scn_input_user_code_incorrect")) {
			setMessage(R.string.txid_media_cmn_d_uncorrect_user_code);
			actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
					new ClearUserCode());
			KeyAvailability.setKeyAvailability(mButtonRight, true);
		} else if (message_id.equals("msg_scn_put_fee_coin_box_func")) {
			setMessage(getAuthMsgResId(message_id));
			setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_cmn_g_rbusy_o_apl_scan));
			if (mStateMachine.getScanState() == ScanStateMachine.State.IDLE) {
				actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
						new RequestAuthRestrict());
			} else {
				actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
						new JobAborted());
			}
			if (!mScanAuthRestrict.getIsOnlyOneAuthDevice()) {
				actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_back,
						new ClearAuthRestrictDevice());
			} else {
				if (mStateMachine.getScanState() != ScanStateMachine.State.IDLE
						&& mStateMachine.getScanState() != ScanStateMachine.State.JOB_ABORTED) {
					actSetButton(mButtonPosition[2], R.string.txid_scan_d_bt_job_reset,
							new JobCancelRestrictDevice());
				} else {
					actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_cancel,
							new CloseDialog());
				}
			}
			KeyAvailability.setKeyAvailability(mButtonRight, true);
		} else if (message_id.equals("msg_scn_put_fee_coin_box")) {
			setMessage(R.string.txid_scmn_d_use_coin_box_confirm);
			actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_back, new CloseDialog());
		} else if (message_id.equals("msg_scn_restrict_device_select")) {
			setMessage(R.string.txid_media_cmn_d_press_key_and_follow_instruct);
			setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_cmn_g_rbusy_o_apl_scan));
			// The OK button sends the device currently selected in the list.
			actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_ok, new RequestAuthRestrict());
			if (mStateMachine.getScanState() != ScanStateMachine.State.IDLE
					&& mStateMachine.getScanState() != ScanStateMachine.State.JOB_ABORTED) {
				actSetButton(mButtonPosition[2], R.string.txid_scan_d_bt_job_reset,
						new JobCancelRestrictDevice());
			} else {
				actSetButton(mButtonPosition[2], R.string.txid_media_cmn_b_cancel, new CloseDialog());
			}
			KeyAvailability.setKeyAvailability(mButtonRight, true);
		} else if (message_id.equals("msg_scn_certification_warn_usercode")) {
			setMessage(R.string.txid_media_cmn_d_certification_warn);
			actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
					new ClearAuthRestrictDevice());
			KeyAvailability.setKeyAvailability(mButtonRight, true);
		} else if (message_id.equals("msg_other_error")) {
			setMessage(R.string.txid_scmn_d_009);
			actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
					new FinishActivity());
		} else if (message_id.equals("msg_bad_request")) {
			// The message comes from the scan job's recorded error rather than a fixed string.
			setMessage(MediaAppApplication.getIns().getScanFacade().getScanJob().getJobError());
			actSetButton(mButtonPosition[0], R.string.txid_media_cmn_b_dialog_confirm,
					new JobAborted());
		} else {
			Logger.i(CNAME, "actAddGuideTextLinet(),no such message" + "!");
			dismissAuthDialog();
		}

		// When the top screen does not have both functions enabled, a cancel-style negative button
		// (CloseDialog) is removed again.
		if (!mMainActivity.getTopScreen().isBothFunctionEnabled() && mButtonNegativeListener instanceof CloseDialog) {
			actClearButton(mButtonPosition[2]);
		}
	}

	/**
	 * Takes a DialogInterface button constant and clears that button's text, listener and id so
	 * setupButton hides it.
	 */
	private void actClearButton(int btnId) {
		switch (btnId) {
		case DialogInterface.BUTTON_POSITIVE:
			setPositiveButton(null, null);
			mButtonPositiveTextId = 0;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			setNegativeButton(null, null);
			mButtonNegativeTextId = 0;
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			setNeutralButton(null, null);
			mButtonNeutralTextId = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * btnId is a button kind from mButtonPosition, not a view id; the button is set only when
	 * checkEnableConfirmBtn allows it.
	 */
	private void actSetButton(int btnId, int id, DialogInterface.OnClickListener l) {
		if (checkEnableConfirmBtn(btnId, id)) {
			switch (btnId) {
			case DialogInterface.BUTTON_POSITIVE:
				setPositiveButton(id, l);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				setNegativeButton(id, l);
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				setNeutralButton(id, l);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Returns the guidance resource for the three device messages, or -1 otherwise. For example,
	 * "msg_scn_set_key_card_func" gives ERR_RES_ID[1][0] when mIsSdkV212AndOver is true and
	 * ERR_RES_ID[1][1] otherwise.
	 */
	private int getAuthMsgResId(String msgId) {
		int ret = -1;
		if (msgId != null) {
			int resIndex = 1;
			if (mIsSdkV212AndOver) {
				resIndex = 0;
			}
			if ("msg_scn_set_key_counter_func".equals(msgId)) {
				ret = ERR_RES_ID[0][resIndex];
			} else if ("msg_scn_set_key_card_func".equals(msgId)) {
				ret = ERR_RES_ID[1][resIndex];
			} else if ("msg_scn_put_fee_coin_box_func".equals(msgId)) {
				ret = ERR_RES_ID[2][resIndex];
			}
		}
		return ret;
	}

	/**
	 * Returns false only for the confirm text on the index-0 slot of a key counter, key card or
	 * coin box message when mIsSdkV212AndOver is true; every other button is allowed.
	 */
	private boolean checkEnableConfirmBtn(int btnId, int id) {
		boolean ret = true;
		if (("msg_scn_set_key_counter_func".equals(mMsgId)
				|| "msg_scn_set_key_card_func".equals(mMsgId)
				|| "msg_scn_put_fee_coin_box_func".equals(mMsgId))
				&& btnId == mButtonPosition[0]
				&& id == R.string.txid_media_cmn_b_dialog_confirm && mIsSdkV212AndOver) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Maps each restriction device name to its label resource, keeping list order. A repeated name
	 * keeps its first position. A null entry ends the scan and returns the entries gathered so
	 * far; a null list gives an empty map.
	 */
	private LinkedHashMap<String, Integer> createRestrictDeviceIdMap(List<String> deviceList) {
		LinkedHashMap<String, Integer> restrictDeviceIdMap = new LinkedHashMap<String, Integer>();
		if (deviceList != null) {
			int textId = 0;
			for (String device : deviceList) {
				if (device != null) {
					if (device.equals("key_counter_func")) {
						textId = R.string.txid_media_cmn_f_key_counter;
					} else if (device.equals("key_card_func")) {
						textId = R.string.txid_media_cmn_f_key_card;
					} else if (device.equals("user_code_func")) {
						textId = R.string.txid_media_cmn_f_user_code;
					} else if (device.equals("coin_box_func")) {
						textId = R.string.txid_media_cmn_f_coin_box;
					}
					restrictDeviceIdMap.put(device, textId);
				} else {
					return restrictDeviceIdMap;
				}

			}
		}
		return restrictDeviceIdMap;
	}

	/**
	 * First posts a UI task that closes an open soft keyboard. It then runs the restriction check
	 * on the CORE handler. A message with an id is passed to MainActivity when isUpDateDialog is
	 * true; otherwise the dialog keys are re-enabled. A null id means the restriction is met, so
	 * the dialog is dismissed. All callers in this class pass true.
	 */
	public void callAuthRestrictScannerFunc(final boolean isUpDateDialog) {
		final MediaAppApplication app = MediaAppApplication.getIns();
		app.getSystemFacade().putUiFunction(new Runnable() {
			@Override
			public void run() {
				SkbManager skbMan = app.getSkbManager();
				if (skbMan != null && skbMan.isOpenSkb()) {
					skbMan.notifyEditorActionDone();
				}
			}
		});
		app.getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
			@Override
			public void run() {
				Message msg = mScanAuthRestrict.authRestrictScannerFunc();
				if (msg.getMessageId() != null) {
					if (isUpDateDialog) {
						mMainActivity.startAuthRestrictDialog(msg);
					} else {
						keyAvailabilityEnable(true);
					}
				} else {
					// On success, the dismissal and the screen change are both posted to the UI
					// thread; the scan screen opens only if the current screen is TopScreen.
					dismissAuthDialog();
					app.getSystemFacade().putUiFunction(new Runnable() {
						@Override
						public void run() {
							if (mMainActivity.getCurScreen() instanceof TopScreen) {
								((TopScreen) mMainActivity.getCurScreen()).actTransferMediaScreen(
										FunctionKind.SCAN, true);
							}

						}
					});
				}
			}
		});

	}

	/**
	 * List View表示名称和id的设定Map，根据Map中的data创建画面中反映的data
	 */
	private List<RestrictDeviceSettingData> getRestrictDeviceLabelList(
			LinkedHashMap<String, Integer> restrictDeviceIdMap) {
		// Order follows the map's insertion order, so the first device of the original list is the
		// one actCreateViewRestrictDeviceList preselects.
		List<RestrictDeviceSettingData> dataList = new ArrayList<RestrictDeviceSettingData>();
		Set<String> keySet = restrictDeviceIdMap.keySet();
		Iterator<String> keyIter = keySet.iterator();
		while (keyIter.hasNext()) {
			String devName = keyIter.next();
			int id = restrictDeviceIdMap.get(devName).intValue();
			RestrictDeviceSettingData data = new RestrictDeviceSettingData(devName, id);
			dataList.add(data);
		}
		return dataList;
	}

	/**
	 * Only acts while the dialog is showing, on the UI thread. The leftmost view, button1, always
	 * follows isEnable. The right button on the user-code screen is switched only when some code
	 * has been typed, so an empty code cannot be submitted.
	 */
	public void keyAvailabilityEnable(final boolean isEnable) {
		if (isShowing()) {
			MediaAppApplication.getIns().getSystemFacade().putUiFunction(new Runnable() {
				@Override
				public void run() {
					Button btnLeft = (Button) findViewById(R.id.blue_dialog_button1);
					if (btnLeft != null) {
						KeyAvailability.setKeyAvailability(btnLeft, isEnable);
					}
					if (mButtonRight != null) {
						if (!"msg_scn_input_user_code_func".equals(mMsgId) || (mEditText != null && mEditText
								.getText().toString().length() > 0)) {
							KeyAvailability.setKeyAvailability(mButtonRight, isEnable);
						}
					}
				}
			});
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	/**
	 * The back key only beeps; the dialog closes only through its buttons.
	 */
	@Override
	public void onBackPressed() {
		AppBuzzer.play(1);
	}

	/**
	 * Touches are swallowed during a main-activity animation. A touch outside the keyboard target
	 * while the keyboard is open closes it and starts a lock. During the lock, events are
	 * swallowed until an ACTION_UP or until the timeout. For example, closing at uptime 1000 locks
	 * until 3000, unless the same gesture's finger lifts earlier.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret;
		if (mMainActivity.isAnimating()) {
			Logger.i(CNAME, "dispatchTouchEvent suppress in animating");
			ret = true;
		} else if (mSkbManager.isOpenSkb() && !mSkbManager.isInsideTargetView(ev)) {
			// touch outside the soft keyboard target closes it and locks touches briefly
			mSkbManager.notifyEditorActionDone();
			mSkbClosing = true;
			mSkbClosingLockTimeout = SystemClock.uptimeMillis() + 2000;
			ret = true;
		} else if (!mSkbClosing) {
			ret = super.dispatchTouchEvent(ev);
		} else {
			long now = SystemClock.uptimeMillis();
			if (ev.getAction() == MotionEvent.ACTION_UP || now > mSkbClosingLockTimeout) {
				mSkbClosing = false;
			}
			ret = true;
		}
		return ret;
	}

	/**
	 * Public clear used from outside; it only acts on the user-code screen when a code is
	 * currently shown.
	 */
	public void userCodeClear() {
		if ("msg_scn_input_user_code_func".equals(mMsgId) && mInputText != null && mInputText.getText()
				.toString().length() > 0) {
			actUserCodeClear();
		}
	}

	/**
	 * Rebuilds the dialog text from MainActivity's current message in the new language; the flag
	 * suppresses the buzzer for that rebuild and is reset afterwards.
	 */
	public void languageChanged() {
		Logger.d(CNAME, "languageChanged");
		mIsLanguageChanged = true;
		Message authMsg = mMainActivity.getMessage();
		if (authMsg != null && authMsg.getMessageId() != null) {
			upDateDialogContents(authMsg);
		}
		mIsLanguageChanged = false;
	}

	/**
	 * Row adapter for the device list; resource id 0 is passed because getView inflates its own
	 * row layout.
	 */
	public class RestrictDeviceAdapter extends ArrayAdapter<RestrictDeviceSettingData> {
		private LayoutInflater inflater;

		public RestrictDeviceAdapter(Context context, List<RestrictDeviceSettingData> objects) {
			super(context, 0, objects);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Reuses rows through a ViewHolder stored in the view tag. The selected row is found by
		 * identity with mSelectData, and disabled devices are greyed through KeyAvailability.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listview_row_device_list, parent, false);
				holder = new ViewHolder();
				holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
				holder.img_radio = (ImageView) convertView.findViewById(R.id.img_icon_title);
				holder.text_device = (TextView) convertView.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			RestrictDeviceSettingData data = mAdapter.getItem(position);
			holder.text_device.setText(data.getFeedbackTextResId());
			// display the selected data for each cell.
			if (data == mSelectData) {
				holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
				holder.img_back.setSelected(true);
			} else {
				holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
				holder.img_back.setSelected(false);
			}
			KeyAvailability.setKeyAvailability(convertView, data.getIsEnable());
			return convertView;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return getItem(position).getIsEnable();
		}
	}

	/**
	 * A tap updates the selection and the main page's device label, and records the device in
	 * ScanAuthRestrict at once, before OK is pressed.
	 */
	private class SetSelectRestrictDevice implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			AppBuzzer.play();
			mSelectData = mAdapter.getItem(position);
			mAdapter.notifyDataSetChanged();
			mDeviceName.setText(mSelectData.getFeedbackTextResId());
			mScanAuthRestrict.setCurRestrictDevice(mSelectData.getResource());
		}
	}

	/**
	 * Refreshes the list before sliding in, so the radio marks match the current selection.
	 */
	private class SlideViewToLeft implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			AnimationUtility.clearAnimation(mFlipper);
			mAdapter.notifyDataSetChanged();
			mFlipper.showNext();
		}
	}

	private class SlideViewToRight implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			AnimationUtility.clearAnimation(mFlipper);
			mFlipper.showPrevious();
		}
	}

	/**
	 * Keeps the user code at most USER_CODE_MAX_LENGTH characters and switches between the clear
	 * button and the popup icon.
	 */
	private class ChangeViewVisibiityTextWatcher implements TextWatcher {
		private String mBeforeText;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int conut) {

		}

		@Override
		public void afterTextChanged(Editable edit) {
			int inputKeyCount = edit.toString().length();
			// restore the previous text when the user code gets too long
			if (inputKeyCount > USER_CODE_MAX_LENGTH) {
				edit.replace(0, inputKeyCount, mBeforeText, 0, mBeforeText.length());
				AppBuzzer.play(1);
			}
			if (inputKeyCount > 0) {
				mButtonClear.setVisibility(View.VISIBLE);
				mIconPopup.setVisibility(View.GONE);
			} else {
				mButtonClear.setVisibility(View.GONE);
				mIconPopup.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence charSeq, int start, int count, int after) {
			// Saved on every change so afterTextChanged can roll back an over-length edit.
			mBeforeText = charSeq.toString();
		}
	}

	private class ViewHolder {
		ImageView img_back;
		ImageView img_radio;
		TextView text_device;
	}

	/**
	 * Forgets both the user code and the chosen device, then reruns the check so the next message
	 * comes from ScanAuthRestrict with nothing selected.
	 */
	private class ClearAuthRestrictDevice implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();
			if (mEditText != null) {
				mEditText.setText(null);
			}
			mScanAuthRestrict.setUserCode(null);
			mScanAuthRestrict.setCurRestrictDevice(null);
			AuthRestrictDialog.this.callAuthRestrictScannerFunc(true);
		}
	}

	/**
	 * Used after a wrong code: only the code is forgotten, the device stays, and the positive
	 * button stays disabled until a new code is typed.
	 */
	private class ClearUserCode implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();
			if (mEditText != null) {
				mEditText.setText(null);
			}
			mScanAuthRestrict.setUserCode(null);
			KeyAvailability.setKeyAvailability(mButtonRight, false);
			AuthRestrictDialog.this.callAuthRestrictScannerFunc(true);
		}
	}

	/**
	 * Sends the typed code, if any, and the selected device, if any, then runs the check. An empty
	 * field leaves the previously stored code unchanged. The right button is disabled while the
	 * check runs; keyAvailabilityEnable or a new message restores it.
	 */
	private class RequestAuthRestrict implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();
			if (mEditText != null && mEditText.getText().length() != 0) {
				mScanAuthRestrict.setUserCode(mEditText.getText().toString());
			}
			if (mSelectData != null) {
				mScanAuthRestrict.setCurRestrictDevice(mSelectData.getResource());
			}
			KeyAvailability.setKeyAvailability(mButtonRight, false);
			AuthRestrictDialog.this.callAuthRestrictScannerFunc(true);
		}
	}

	/**
	 * Closes the dialog. When isAuthClear is set it first forgets the code and device, then either
	 * clears the function selection on the top screen or resets the scan settings elsewhere.
	 */
	private class CloseDialog implements DialogInterface.OnClickListener {

		private boolean isAuthClear = true;

		private CloseDialog() {
			isAuthClear = true;
		}

		private CloseDialog(boolean clear) {
			isAuthClear = clear;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();
			if (isAuthClear) {
				Logger.d(CNAME, "isAuthClear:" + isAuthClear);
				mScanAuthRestrict.setUserCode(null);
				mScanAuthRestrict.setCurRestrictDevice(null);
				if (mMainActivity.getCurScreen() instanceof TopScreen) {
					mMainActivity.setFuncKind(FunctionKind.NO_SELECT);
				} else {
					mMainActivity.resetAppSetting(FunctionKind.SCAN, true);
				}
			}
			Logger.i(CNAME, "CloseDialog");
			dismissAuthDialog(dialog);
		}
	}

	/**
	 * On the scan screen it stops the countdown and aborts the scan job; the dialog is dismissed
	 * in every case.
	 */
	private class JobAborted implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();
			Logger.i(CNAME, "JobAborted");
			if (mMainActivity.getCurScreen() instanceof ScanScreen) {
				((ScanScreen) mMainActivity.getCurScreen()).stopCountDownTimer();
				mMainActivity.getScanFacade().abortJob();
			} else if (mMainActivity.getCurScreen() instanceof PrintScreen) {
			}
			dismissAuthDialog(dialog);
		}
	}

	/**
	 * Resets the job from a running scan: on the scan screen it marks settings for reset and stops
	 * the countdown. From a preview activity it finishes that activity, otherwise it stops the
	 * scan job. The dialog is dismissed in every case.
	 */
	private class JobCancelRestrictDevice implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();
			Logger.i(CNAME, "JobCancelRestrictDevice");
			if (mMainActivity.getCurScreen() instanceof ScanScreen) {
				mMainActivity.getScanFacade().getScanService().setReservedResetSetting(true);
				((ScanScreen) mMainActivity.getCurScreen()).stopCountDownTimer();
				if (mActivity instanceof PreviewActivity) {
					if (!mActivity.isFinishing()) {
						Logger.i(CNAME, "finish PreviewActivity");
						mActivity.finish();
					}
				} else {
					mMainActivity.getScanFacade().stopJob();
				}
			}
			dismissAuthDialog(dialog);
		}
	}

	/**
	 * The dismissal is only posted to the UI thread, so the main activity's finish is requested
	 * before the dialog task runs.
	 */
	private class FinishActivity implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();
			Logger.i(CNAME, "CloseDialog");
			dismissAuthDialog(dialog);
			mMainActivity.finish();
		}
	}
}
