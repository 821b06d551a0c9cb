/*
 * Shows a full-screen modal message box built from a message id and an optional map of value
 * lists, and turns each button press into an action on the scan or print job or on the activity.
 * The constructor records the id and map. onCreate picks one of two layouts, takes the app-reset
 * suppression lock, lets actSetDialogContents fill the text, feedback and button fields, and then
 * has setupMessage and setupButton build views from them. Each inner listener does its job step
 * and closes through dismissBlueDialog(DialogInterface), which clears the activity's message
 * state, may finish the activity and releases the lock. languageChanged reruns the fill and build
 * steps from stored resource ids.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.MediaAppService;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MountState;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl.MediaMan;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanService;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetMenuScanSizeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetPdfTypeFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetTopFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.DateUtil;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.define.ActionID;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.define.FeedStartMethod;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.ui.ConflictTable;
import jp.co.velralio.advop.mediaapp.common.scan.JobSetting;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPlacingStatus;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

public class BlueDialog extends BaseDialog implements DialogInterface, Animation.AnimationListener {

	private static final String CNAME = "BlueDialog";
	/**
	 * Padding placed between a tray name and its feedback text when a tray array is present, so
	 * each line reads as tray, gap, message, both in the fixed status lines and in FeedbackAdapter
	 * rows.
	 */
	private static final String SPACE = "                        ";

	/**
	 * Slot indexes into mButtonPosition. setupButton walks the button views in the order button3,
	 * button2, button1 and reads the slots in the same order, so slot 0 is the right button, slot
	 * 1 the centre one and slot 2 the left one.
	 */
	private static final int BTN_POS_RIGHT = 0;
	private static final int BTN_POS_CENTER = 1;
	private static final int BTN_POS_LEFT = 2;

	/**
	 * Result codes passed to PrintScreen.responseDialog by the user-code and file-select
	 * listeners, so the print screen can tell which of the two buttons closed the dialog.
	 */
	public static final int RESPONSE_OK = 0;
	public static final int RESPONSE_NG = 1;

	/**
	 * Static, so every BlueDialog shares the activity last stored here, and a new constructor call
	 * replaces it for all instances. Nearly every method dereferences it without a null check, so
	 * it must be set before onCreate runs.
	 */
	private static MainActivity mMainActivity = null;
	
	/**
	 * Maps the application names that arrive under the apli_name key of the busy-application
	 * message to localized names. actSetDialogContents shows a name that is missing from this map
	 * as the raw string instead.
	 */
	private static final HashMap<String, Integer> busyApliMap = new HashMap<String, Integer>();
	static {
		busyApliMap.put("copy_apl",R.string.txid_media_cmn_g_rbusy_o_apl_copy);
		busyApliMap.put("document_box_apl",R.string.txid_media_cmn_g_rbusy_o_apl_documentbox);
		busyApliMap.put("fax_apl",R.string.txid_media_cmn_g_rbusy_o_apl_fax);
		busyApliMap.put("printer_apl",R.string.txid_media_cmn_g_rbusy_o_apl_printer);
		busyApliMap.put("scanner_apl",R.string.txid_media_cmn_g_rbusy_o_apl_scan);
	}

	/**
	 * Drives the layout choice, the content branch, the buzzer, the dismiss side effects and
	 * several listener behaviours. actSetDialogContents calls equals on it directly, so it must
	 * not be null when the dialog is created.
	 */
	private String mMsgId;

	/**
	 * Each button is described by a text and a listener. An empty or null text makes setupButton
	 * hide that button, and a null listener makes a tap only set the press latch.
	 */
	private DialogInterface.OnClickListener mButtonPositiveListener;
	private CharSequence mButtonPositiveText;
	private DialogInterface.OnClickListener mButtonNegativeListener;
	private CharSequence mButtonNegativeText;
	private DialogInterface.OnClickListener mButtonNeutralListener;
	private CharSequence mButtonNeutralText;
	private CharSequence mMessageText;
	/**
	 * Parallel arrays: index i of the message, tray and image arrays together describe one
	 * feedback line. The tray and image arrays may be null, and the message array's length picks
	 * the feedback layout in setupMessage.
	 */
	private CharSequence[] mFeedbackMessageArray;
	private CharSequence[] mFeedbackTrayArray;
	private Drawable[] mFeedbackImageArray;
	/**
	 * Holds the generic layout's content. setupMessage empties it before adding a freshly inflated
	 * view, so rebuilding after a language change replaces the content rather than stacking it.
	 */
	private ViewFlipper mFlipper;
	/**
	 * Maps slots to button kinds. By default right is POSITIVE, centre NEUTRAL and left NEGATIVE,
	 * so actSetButton(mButtonPosition[BTN_POS_RIGHT], ...) fills the positive fields and
	 * setupButton later draws them in the right-hand view. Both reads go through this array, so a
	 * remap must be in place before onCreate for the two to agree.
	 */
	private int[] mButtonPosition = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE };
	/**
	 * A zero id means the text came from a CharSequence or was never set, and languageChanged then
	 * leaves that text as it is.
	 */
	private int mButtonPositiveTextId = 0; // for language changed
	private int mButtonNegativeTextId = 0; // for language changed
	private int mButtonNeutralTextId = 0; // for language changed
	private int mMessageTextId = 0; // for language changed
	/**
	 * Kept by setMessage(int[]) so that a non-scan language change can rebuild the bulleted
	 * conflict list in the new language.
	 */
	private int[] mMessageTextArrayId;
	/**
	 * Key to value-list map from the Message. The constructor may replace it with null, which some
	 * content branches check for and others do not.
	 */
	private HashMap<String, List<String>> mAddInfo = new HashMap<String, List<String>>();

	/**
	 * These views exist only in the count-down wait layout. For every other message id they stay
	 * null, so the timer code that uses them applies only to the four wait ids.
	 */
	private TextView mCountDownMsg = null;
	private TextView mCountDownGuideMsg = null;
	/**
	 * True only while languageChanged runs. It stops the buzzer from sounding again and stops the
	 * count-down timer from being rebuilt or restarted when the content is refilled.
	 */
	private boolean mIsLanguageChanged = false;
	/**
	 * One-shot latch shared by every button, including the change-setting button of the wait
	 * layout. The first tap sets it, and nothing clears it again for this instance, so any later
	 * tap is ignored.
	 */
	private boolean mIsButtonPressed = false;

	/**
	 * The dialog's own count-down timer. It is handed to ScanScreen and cancelled and cleared in
	 * stopCountDownTimer.
	 */
	private CountDownTimer mTmpTimer = null;
	/**
	 * Set by actSetButton when a FinishActivityConfirmButtonClickListener is attached. If it is
	 * still true when dismissBlueDialog(DialogInterface) runs, that method finishes the activity.
	 * The finish listener itself and the unfinishing message ids clear it first.
	 */
	private boolean mIsSuspendedFinishActivity = false;

	/**
	 * Takes the message id and extra info from the Message and refreshes the shared activity
	 * reference. Creating views is left to onCreate, which needs these fields already set.
	 */
	public BlueDialog(Context context, Message msg) {
		super(context, R.style.MyTheme_Child_Fullscreen);
		setMainActivity(MediaAppApplication.getIns().getMainActivity());
		mMsgId = msg.getMessageId();
		mAddInfo = msg.getAdditionalInfo();
		mIsLanguageChanged = false;
		mIsButtonPressed = false;
		mTmpTimer = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The four wait ids get the blue layout, with the feedback block inflated into its
		// container and the count-down text views looked up. Every other id gets the generic
		// layout whose flipper setupMessage fills, and resets the activity's original-feed delay
		// instead.
		if( "msg_scn_scan_non_sadf_ctdn_wait".equals(mMsgId)
				|| "msg_scn_scan_non_sadf_ever_wait".equals(mMsgId)
				|| "msg_scn_scan_sadf_ctdn_wait".equals(mMsgId)
				|| "msg_scn_scan_sadf_ever_wait".equals(mMsgId) ) {
			setContentView(R.layout.layout_dialog_blue);
			ViewGroup group = (ViewGroup)findViewById(R.id.blue_dialog_feedback24dot);
			group.setVisibility(View.VISIBLE);
			getLayoutInflater().inflate(R.layout.layout_feedback_normal_dialog, group);
			mCountDownGuideMsg = (TextView) findViewById(R.id.cntdwn_dialog_guidance20dot);
			mCountDownMsg = (TextView) findViewById(R.id.cntdwn_dialog_remain_sec);
		}
		else {
			setContentView(R.layout.smartapp_dialog_blue);
			mMainActivity.resetOriginalFeedDelay2();
		}

		// The listener callbacks further down are empty, so the animation is only visual. If it
		// fails to load, the null is passed on to startAnimation.
		Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.simpleui_open_enter);
		if (mAnimation != null) {
			mAnimation.setAnimationListener(this);
		}
		View contentView = findViewById(android.R.id.content);
		contentView.startAnimation(mAnimation);
		mFlipper = (ViewFlipper) findViewById(R.id.smartapp_bluedialog_container);
		// Taken on every creation. The only release is at the end of
		// dismissBlueDialog(DialogInterface), so every close path must end in that method or the
		// reset suppression stays on.
		MachineStateManager.SUPPRESS_APP_RESET_LOCK.lock(MachineStateManager.LockReason.OPEN_BLUE_DIALOG, MachineStateManager.DEFAULT_ID);

		// Cleared before the content is filled so that only texts set by this message's branch
		// through resource ids are refreshed on a later language change.
		mButtonPositiveTextId = 0; // for language changed
		mButtonNegativeTextId = 0; // for language changed
		mButtonNeutralTextId = 0; // for language changed
		mMessageTextId = 0; // for language changed
		mMessageTextArrayId = null; // for language changed

		// Order matters: the content step only fills fields, and setupMessage and setupButton turn
		// those fields into views. Building first would show empty text and hidden buttons.
		actSetDialogContents();

		setupMessage();
		setupButton();
	}

	/**
	 * Replaces the activity reference used by every dialog instance, not only this one.
	 */
	public static void setMainActivity(MainActivity main) {
		mMainActivity = main;
	}

	/**
	 * Builds the three button views from the text and listener fields. With two or more texts, the
	 * slots follow mButtonPosition. For example, with positive and negative set and the default
	 * mapping, button3 shows positive, button2 is hidden because neutral is empty, and button1
	 * shows negative. With a single text, that button goes to the right view whatever the mapping
	 * says.
	 */
	private void setupButton() {
		int[] btn_id = { R.id.blue_dialog_button3, R.id.blue_dialog_button2, R.id.blue_dialog_button1 };
		int palcement_idx = 0;
		int btn_num = 0;

		// The last non-empty kind checked wins, but the value is only used when exactly one text
		// is set. With none, the address becomes {0, 0, 0} and the default case hides all three
		// views.
		int single_btn_id = 0;
		if (!TextUtils.isEmpty(mButtonPositiveText)) {
			single_btn_id = DialogInterface.BUTTON_POSITIVE; // -1
			btn_num++;
		}
		if (!TextUtils.isEmpty(mButtonNegativeText)) {
			single_btn_id = DialogInterface.BUTTON_NEGATIVE; // -2
			btn_num++;
		}
		if (!TextUtils.isEmpty(mButtonNeutralText)) {
			single_btn_id = DialogInterface.BUTTON_NEUTRAL; // -3
			btn_num++;
		}
		int[] addr = null;
		if (btn_num > 1) {
			addr = mButtonPosition;
		}
		else {
			// a single button is always placed on the right
			addr = new int[] { single_btn_id, 0, 0 };
		}
		View.OnClickListener onClickListener = null;
		Button btn = null;
		// The view ids run right, centre, left, matching slot indexes 0, 1 and 2, so palcement_idx
		// walks the address array in step with the views.
		for (int id : btn_id) {
			int buttonType = addr[palcement_idx++]; // DialogInterface.BUTTON_POSITIVE,DialogInterface.BUTTON_NEUTRAL or
													// DialogInterface.BUTTON_NEGATIVE
			switch (buttonType) {
			case DialogInterface.BUTTON_POSITIVE:
				if (!TextUtils.isEmpty(mButtonPositiveText)) {
					btn = (Button) findViewById(id);
					btn.setVisibility(View.VISIBLE);
					btn.setText(mButtonPositiveText);
					onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Prevent double taps
							if (mIsButtonPressed == false) {
								mIsButtonPressed = true;
								if (mButtonPositiveListener != null) {
									mButtonPositiveListener.onClick(BlueDialog.this, DialogInterface.BUTTON_POSITIVE);
								}
							}
						}
					};
					btn.setOnClickListener(onClickListener);
				}
				else {
					btn = (Button) findViewById(id);
					btn.setVisibility(View.GONE);
				}
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				if (!TextUtils.isEmpty(mButtonNegativeText)) {
					btn = (Button) findViewById(id);
					btn.setVisibility(View.VISIBLE);
					btn.setText(mButtonNegativeText);
					onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Prevent double taps
							if (mIsButtonPressed == false) {
								mIsButtonPressed = true;
								if (mButtonNegativeListener != null) {
									mButtonNegativeListener.onClick(BlueDialog.this, DialogInterface.BUTTON_NEGATIVE);
								}
							}
						}
					};
					btn.setOnClickListener(onClickListener);
				}
				else {
					btn = (Button) findViewById(id);
					btn.setVisibility(View.GONE);
				}
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				if (!TextUtils.isEmpty(mButtonNeutralText)) {
					btn = (Button) findViewById(id);
					btn.setVisibility(View.VISIBLE);
					btn.setText(mButtonNeutralText);
					onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Prevent double taps
							if (mIsButtonPressed == false) {
								mIsButtonPressed = true;
								if (mButtonNeutralListener != null) {
									mButtonNeutralListener.onClick(BlueDialog.this, DialogInterface.BUTTON_NEUTRAL);
								}
							}
						}
					};
					btn.setOnClickListener(onClickListener);
				}
				else {
					btn = (Button) findViewById(id);
					btn.setVisibility(View.GONE);
				}
				break;
			default:
				btn = (Button) findViewById(id);
				btn.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * For the wait ids, only the large guidance text of the blue layout is set, because that
	 * layout has no flipper. Otherwise the layout depends on the feedback line count: none gives
	 * the normal view, one to three give fixed status lines, and four or more give a list. A
	 * zero-length array inflates the status layout and fills no line.
	 */
	private void setupMessage() {
		TextView guidence = null;
		if( "msg_scn_scan_non_sadf_ctdn_wait".equals(mMsgId) || "msg_scn_scan_non_sadf_ever_wait".equals(mMsgId)
				|| "msg_scn_scan_sadf_ctdn_wait".equals(mMsgId)  || "msg_scn_scan_sadf_ever_wait".equals(mMsgId) ) {
			guidence = (TextView) findViewById(R.id.blue_dialog_guidance30dot);
			guidence.setVisibility(View.VISIBLE);
			guidence.setText(mMessageText);
		}
		else {
			View inflatView = null;
			if ( mFeedbackMessageArray == null ) {
				inflatView = getLayoutInflater().inflate(R.layout.smartapp_dialog_normal, null);
			}
			else if ( mFeedbackMessageArray.length < 4 ) {
				inflatView = getLayoutInflater().inflate(R.layout.smartapp_dialog_statusbt_01, null);
				TextView textView = null;
				ImageView imageView = null;
				RelativeLayout layout = null;

				// Each case selects the sub-layout made for that many lines and fills it by index.
				// With a tray array, a line reads like "Tray 1" + SPACE + "A4", so the tray array
				// needs at least as many entries as the message array.
				switch ( mFeedbackMessageArray.length ) {
					case 1:
						layout = (RelativeLayout) inflatView.findViewById(R.id.dialog_status_1_line);
						if ( mFeedbackTrayArray != null ) {
							textView = (TextView) layout.findViewById(R.id.dialog_status_line1);
							textView.setText(mFeedbackTrayArray[0] + SPACE + mFeedbackMessageArray[0]);
						}
						else {
							textView = (TextView) layout.findViewById(R.id.dialog_status_line1);
							textView.setText(mFeedbackMessageArray[0]);
						}
						if ( mFeedbackImageArray != null ) {
							// The software layer is set on each status image before its drawable
							// is assigned. The image array is indexed with the same positions as
							// the messages, so it must be at least as long when present.
							layout.findViewById(R.id.dialog_status_image1).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
							imageView = (ImageView) layout.findViewById(R.id.dialog_status_image1);
							imageView.setImageDrawable(mFeedbackImageArray[0]);
						}
						break;
					case 2:
						layout = (RelativeLayout) inflatView.findViewById(R.id.dialog_status_2_line);
						if ( mFeedbackTrayArray != null ) {
							textView = (TextView) layout.findViewById(R.id.dialog_status_line1);
							textView.setText(mFeedbackTrayArray[0] + SPACE + mFeedbackMessageArray[0]);
							textView = (TextView) layout.findViewById(R.id.dialog_status_line2);
							textView.setText(mFeedbackTrayArray[1] + SPACE + mFeedbackMessageArray[1]);
						}
						else {
							textView = (TextView) layout.findViewById(R.id.dialog_status_line1);
							textView.setText(mFeedbackMessageArray[0]);
							textView = (TextView) layout.findViewById(R.id.dialog_status_line2);
							textView.setText(mFeedbackMessageArray[1]);
						}
						if ( mFeedbackImageArray != null ) {
							layout.findViewById(R.id.dialog_status_image1).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
							layout.findViewById(R.id.dialog_status_image2).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
							imageView = (ImageView) layout.findViewById(R.id.dialog_status_image1);
							imageView.setImageDrawable(mFeedbackImageArray[0]);
							imageView = (ImageView) layout.findViewById(R.id.dialog_status_image2);
							imageView.setImageDrawable(mFeedbackImageArray[1]);
						}
						break;
					case 3:
						layout = (RelativeLayout) inflatView.findViewById(R.id.dialog_status_3_line);
						if ( mFeedbackTrayArray != null ) {
							textView = (TextView) layout.findViewById(R.id.dialog_status_line1);
							textView.setText(mFeedbackTrayArray[0] + SPACE + mFeedbackMessageArray[0]);
							textView = (TextView) layout.findViewById(R.id.dialog_status_line2);
							textView.setText(mFeedbackTrayArray[1] + SPACE + mFeedbackMessageArray[1]);
							textView = (TextView) layout.findViewById(R.id.dialog_status_line3);
							textView.setText(mFeedbackTrayArray[2] + SPACE + mFeedbackMessageArray[2]);
						}
						else {
							textView = (TextView) layout.findViewById(R.id.dialog_status_line1);
							textView.setText(mFeedbackMessageArray[0]);
							textView = (TextView) layout.findViewById(R.id.dialog_status_line2);
							textView.setText(mFeedbackMessageArray[1]);
							textView = (TextView) layout.findViewById(R.id.dialog_status_line3);
							textView.setText(mFeedbackMessageArray[2]);
						}
						if ( mFeedbackImageArray != null ) {
							layout.findViewById(R.id.dialog_status_image1).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
							layout.findViewById(R.id.dialog_status_image2).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
							layout.findViewById(R.id.dialog_status_image3).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
							imageView = (ImageView) layout.findViewById(R.id.dialog_status_image1);
							imageView.setImageDrawable(mFeedbackImageArray[0]);
							imageView = (ImageView) layout.findViewById(R.id.dialog_status_image2);
							imageView.setImageDrawable(mFeedbackImageArray[1]);
							imageView = (ImageView) layout.findViewById(R.id.dialog_status_image3);
							imageView.setImageDrawable(mFeedbackImageArray[2]);
						}
						break;
					default:
						break;
				}
			}
			else {
				// With four or more lines, the list items are just the indexes 0..n-1.
				// FeedbackAdapter reads the parallel arrays by those indexes, so a seven-line
				// message yields items 0 to 6.
				inflatView = getLayoutInflater().inflate(R.layout.smartapp_dialog_statusbt_02, null);
				ListView listView = (ListView) inflatView.findViewById(R.id.dialog_status_list);
				List<Integer> datas = new ArrayList<Integer>();
				for (int i = 0; i < mFeedbackMessageArray.length; i++) {
					datas.add(i);
				}
				FeedbackAdapter adapter = new FeedbackAdapter(getContext(), datas);
				listView.setAdapter(adapter);
			}

			if (mFlipper != null) {
				if(mFlipper.getChildCount() >= 1) {
					mFlipper.removeAllViews();
				}
			}
			if (mFlipper != null) {
				mFlipper.addView(inflatView);
			}
			// All three generic layouts are expected to hold dialog_guid_text, because the
			// guidance text is set after every branch without a null check.
			guidence = (TextView) inflatView.findViewById(R.id.dialog_guid_text);
			guidence.setText(mMessageText);
		}
	}

	/**
	 * Takes its arguments left, centre, right but stores them by slot index, so the right-hand
	 * value lands at index 0.
	 */
	public void setButtonPosition(int left, int center, int rigth) {
		mButtonPosition[BTN_POS_RIGHT] = rigth;
		mButtonPosition[BTN_POS_CENTER] = center;
		mButtonPosition[BTN_POS_LEFT] = left;
	}

	public void setPositiveButton(CharSequence text, OnClickListener listener) {
		mButtonPositiveText = text;
		mButtonPositiveListener = listener;
	}

	/**
	 * Resolves the text now and also keeps the id, so languageChanged can read it again later. The
	 * CharSequence overload leaves an earlier id in place, which is why actClearButton zeroes the
	 * id itself.
	 */
	public void setPositiveButton(int resid, OnClickListener listener) {
		setPositiveButton(getContext().getResources().getText(resid), listener);
		mButtonPositiveTextId = resid; // for language changed
	}

	public void setNegativeButton(CharSequence text, OnClickListener listener) {
		mButtonNegativeText = text;
		mButtonNegativeListener = listener;
	}

	public void setNegativeButton(int resid, OnClickListener listener) {
		setNegativeButton(getContext().getResources().getText(resid), listener);
		mButtonNegativeTextId = resid; // for language changed
	}

	public void setNeutralButton(CharSequence text, OnClickListener listener) {
		mButtonNeutralText = text;
		mButtonNeutralListener = listener;
	}

	public void setNeutralButton(int resid, OnClickListener listener) {
		setNeutralButton(getContext().getResources().getText(resid), listener);
		mButtonNeutralTextId = resid; // for language changed
	}

	public void setMessage(CharSequence text) {
		mMessageText = text;
	}

	public void setMessage(int resid) {
		setMessage(getContext().getResources().getText(resid));
		mMessageTextId = resid; // for language changed
	}

	/**
	 * Builds a heading, a blank line and one bullet per id. For example, {A, double-sided} becomes
	 * heading, blank line, "・A" and "・double-sided／book". A null array yields the heading alone
	 * and keeps the previous id array.
	 */
	public void setMessage(int[] text) {
		StringBuilder _cs = new StringBuilder();
		_cs.append(getContext().getResources().getString(R.string.txid_media_prn_d_exclusive_job_setting)).append("\n\n");
		if(text!=null){
			for (int i = 0; i < text.length; i++) {
				if(text[i]== R.string.txid_media_print_main_printside_double ){
					_cs.append("・").append(getContext().getResources().getString(text[i]))
						.append("／").append(getContext().getResources().getString(R.string.txid_media_print_main_book))
						.append("\n");
				}else{
					_cs.append("・").append(getContext().getResources().getString(text[i])).append("\n");
				}
			}
			mMessageTextArrayId = text; // for language changed
		}
		setMessage(_cs);
	}

	public void setFeedbackMessage(CharSequence text) {
		mFeedbackMessageArray = new CharSequence[] { text };
	}

	/**
	 * Replaces the messages and images but leaves any earlier tray array, which setupMessage and
	 * FeedbackAdapter will still prefix to each line.
	 */
	public void setFeedbackMessage(CharSequence[] textArray, Drawable[] imageArray) {
		mFeedbackMessageArray = textArray;
		mFeedbackImageArray = imageArray;
	}

	public void setFeedbackMessage(CharSequence[] trayArray, CharSequence[] textArray, Drawable[] imageArray) {
		mFeedbackTrayArray = trayArray;
		mFeedbackMessageArray = textArray;
		mFeedbackImageArray = imageArray;
	}

	/**
	 * Posts the close to the UI thread through the system facade, passing this dialog as the
	 * argument, so it returns before the dialog has closed. Work run after it in the same call
	 * still sees the dialog open.
	 */
	public void dismissBlueDialog() {
		MediaAppApplication.getIns().getSystemFacade()
				.putUiFunction(new RunnableEx<DialogInterface>() {
					@Override
					public void run(DialogInterface dialog) {
						actDismiss(dialog);
					}
				}, this);
	}

	/**
	 * Runs the same close steps as dismissBlueDialog() but directly, so the caller must already be
	 * on the UI thread.
	 */
	public void dismissBlueDialogOnUiThread() {
		actDismiss(this);
	}

	/**
	 * Posts to the UI thread a step that stops the timers, aborts the scan job and closes
	 * directly. It skips actDismiss, so it neither clears the app error state nor hides the
	 * progress bar.
	 */
	public void dismissBlueDialogAndJobAbort() {
		MediaAppApplication.getIns().getSystemFacade()
			.putUiFunction(new RunnableEx<DialogInterface>() {
					@Override
					public void run(DialogInterface dialog) {
						Logger.i(CNAME,"dismissBlueDialogAndJobAbort");
						stopCountDownTimer();
						MediaAppApplication.getIns().getScanFacade().abortJob();
						dismissBlueDialog(dialog);
					}
				}, this);
	}

	/**
	 * The full close used by the public dismiss methods. It stops both timers, clears an app error
	 * state for the not-usable messages and for ids the activity reports as print-error replies,
	 * hides the progress bar for the wait ids, and then runs the common close.
	 */
	private void actDismiss(DialogInterface dialog) {

		// Stop the CTDN Wait
		stopCountDownTimer();

		if ( mMsgId.equals("msg_scn_not_use_application")
				|| mMsgId.equals("msg_scn_not_use_application_asb")
				|| mMainActivity.isSentResPrintErrDialog(mMsgId)) {
			ScanService scanService = mMainActivity.getScanFacade().getScanService();
			if (scanService != null && scanService.isAppStatError()) {
				MediaAppApplication.getIns().getMediaAppService().actAppStateNormal();
			}
		}

		if ( mMsgId.equals("msg_scn_scan_non_sadf_ctdn_wait") 
				|| mMsgId.equals("msg_scn_scan_non_sadf_ever_wait") 
				|| mMsgId.equals("msg_scn_scan_sadf_ctdn_wait") 
				|| mMsgId.equals("msg_scn_scan_sadf_ever_wait") ) {
			mMainActivity.showAppProgressbar(false);
		}

		dismissBlueDialog(dialog);
	}

	/**
	 * The common close that every listener calls. Its isShowing guard makes a second call skip
	 * everything except the unlock. The cast means the dialog passed in must be a BlueDialog.
	 */
	private void dismissBlueDialog(DialogInterface dialog) {
		boolean isUnfinishingDialog;

		if (((BlueDialog) dialog).isShowing()) {

			Logger.d(CNAME, "dismissBlueDialog");

			if (MediaAppService.isJobStateErrDialog(mMsgId)) {
				ScanService scanService = mMainActivity.getScanFacade().getScanService();
				if (scanService != null && scanService.isAppStatError()) {
					MediaAppApplication.getIns().getMediaAppService().actAppStateNormal();
				}
			}

			// When the selected media is unmounted and the message is a media write failure or
			// media-out while the activity is animating, all touch suppression is cleared, so the
			// touches blocked for the animation are let through again.
			if( MountState.UNMOUNT == MediaMan.getSelectedMediaMountState()
				 && ("msg_writing_to_media_failure".equals(mMsgId)
					|| "msg_media_is_out".equals(mMsgId))
				 && mMainActivity.isAnimating() ) {
				mMainActivity.clearTouchSuppressAll();
			}

			// For the certification warnings and the media-not-usable message, the finish flag is
			// cleared before closing, so these dialogs never finish the activity from here.
			// Instead the TopScreen is asked to check its flag and the wait dialog is closed.
			isUnfinishingDialog = isUnfinishingDialog();
			if (isUnfinishingDialog) {
				mIsSuspendedFinishActivity = false;
				if (mMainActivity.getCurScreen() instanceof TopScreen) {
					((TopScreen) mMainActivity.getCurScreen()).checkFlag();
				}
			}

			// The activity's message state is cleared before dismiss and initDispDialog run, so
			// the activity no longer records this dialog as the one it is showing once it closes.
			mMainActivity.setMessageId(null);
			mMainActivity.setMessage(null);
			Logger.i(CNAME, "dismiss");
			dialog.dismiss();
			mMainActivity.initDispDialog();

			if (isUnfinishingDialog) {
				Logger.i(CNAME, "dismissWaitDialog");
				mMainActivity.dismissWaitDialog();
			}

			// Finishing comes last, after the dialog and the wait dialog are gone. The flag is
			// true here only when a finish listener was attached and the close came through some
			// other path.
			if (mIsSuspendedFinishActivity) {
				Logger.i(CNAME, "FinAct");
				mMainActivity.finish();
			}
		}
		// Released even when the dialog was not showing, which pairs this release with the lock
		// taken in onCreate.
		MachineStateManager.SUPPRESS_APP_RESET_LOCK.unlock(MachineStateManager.LockReason.OPEN_BLUE_DIALOG, MachineStateManager.DEFAULT_ID);
	}

	/**
	 * Sounds the buzzer once when the dialog opens, unless a language change is refilling the
	 * content. The listed ids stay silent, and the plain certification warning is silent only
	 * while the function kind is SCAN.
	 */
	private void playBuzzer(String message_id) {
		if (mIsLanguageChanged == false) {

			if ((FunctionKind.SCAN.equals(mMainActivity.getFuncKind())
					&& "msg_scn_certification_warn".equals(message_id))
					|| "msg_scn_certification_warn_confirm".equals(message_id)
					|| "msg_scn_certification_warn_oneshot_confirm".equals(message_id)
					|| "msg_scn_scan_job_stop".equals(message_id)
					|| "msg_scn_deli_mem_full_cancel".equals(message_id)
					|| "msg_scn_deli_page_full_send".equals(message_id)
					|| "msg_scn_back_org_sheet_num".equals(message_id)
					|| "msg_scn_deli_mem_full_req_send".equals(message_id)
					|| "msg_scn_deli_mail_limit_req_send_cer".equals(message_id)
					|| "msg_scn_deli_file_size_full_cancel".equals(message_id)
					|| "msg_scn_deli_mail_size_over".equals(message_id)
					|| "msg_scn_deli_mail_size_over_cer".equals(message_id)
					|| "msg_scn_deli_buffer_full_cancel".equals(message_id)
					|| "msg_scn_deli_host_error".equals(message_id)
					|| "msg_scn_deli_send_err".equals(message_id)
					|| "msg_scn_deli_spool_file_full".equals(message_id)
					|| "msg_scn_deli_cnct_err".equals(message_id)
					|| "msg_scn_deli_hdd_full".equals(message_id)
					|| "msg_scn_capture_file_max".equals(message_id)
					|| "msg_scn_deli_pageno_limit_cancel".equals(message_id)
					|| "msg_scn_logout_org_end_copy".equals(message_id)
					|| "msg_scn_secu_deli_err_g03".equals(message_id)
					|| "msg_scn_remote_scan_wait_org_remove".equals(message_id)
					|| "msg_scn_remote_scan_init_org_remove".equals(message_id)
					|| "msg_scn_org_remove".equals(message_id)
					|| "msg_scn_sp_exit_remove".equals(message_id)
					|| "msg_scn_sp_print_limit".equals(message_id)
					|| "msg_scn_sp_auto_exit_remove".equals(message_id)
					|| "msg_scn_deli_print_reset_tray_unit".equals(message_id)
					|| "msg_scn_deli_auto_print_reset_tray_unit".equals(message_id)
					|| "msg_scn_sp_linger_stpl_key_reset".equals(message_id)
					|| "msg_scn_secu_smime_cert_outside_term".equals(message_id)
					|| "msg_scn_scan_all_blank_page".equals(message_id)
					|| "msg_scn_deli_pageno_limit_send".equals(message_id)
					|| "msg_scn_scan_doc_div_send_storage".equals(message_id)
					|| "msg_scn_sp_auto_paper_empty_roll".equals(message_id)
					|| "msg_scn_sp_paper_empty_roll".equals(message_id)
					|| "msg_scn_sp_auto_paper_empty".equals(message_id)
					|| "msg_scn_sp_auto_paper_empty_mantray".equals(message_id)
					|| "msg_scn_sp_paper_empty".equals(message_id)
					|| "msg_scn_sp_paper_empty_mantray".equals(message_id)
					|| "msg_scn_pdf_signature_cert_outside_term_send_cannot_select".equals(message_id)
					|| "msg_scn_pdf_signature_cert_err_send_cannot_select".equals(message_id)
					|| "msg_scn_secu_rcpt_cert_outside_term".equals(message_id)
					|| "msg_scn_back_org_sheet_num_address_select".equals(message_id)
					|| "msg_scn_rbusy_o_apl".equals(message_id)
					|| "msg_scn_adf_sensorless_org_size_set".equals(message_id)
					|| "msg_scn_white_paper".equals(message_id)
					|| "msg_scn_stored_searchable_job_full".equals(message_id)
					|| "msg_scn_mem_resource_used".equals(message_id)
					|| "wait_a_moment_non_buzzer".equals(message_id)) {
				//do nothing
			} else {
				AppBuzzer.play(1);
			}
		}
	}

	/*
	 * Methods: Set Dialog Contents
	 */
	private void actSetDialogContents() {
		String message_id = mMsgId;
		// Reset so that the finish flag reflects only the listeners attached by this run, which
		// matters when languageChanged calls this method again.
		mIsSuspendedFinishActivity = false;

		playBuzzer(message_id);

		Logger.i(CNAME, String.format("SetDialog msg=%s", message_id));

		if (message_id.equals("msg_scn_rbusy_o_apl")) {
			setMessage(R.string.txid_media_scn_d_rbusy_o_apl);

			OnClickListener job_stopped_or_aborted = null;
			String dialog_feedback_content_1stline = null;

			if (mAddInfo != null) {
				// Under apli_name, the last value wins. A mapped name is localized, an unmapped
				// non-null name is shown as given, and a null is only logged. If no value is
				// usable, the feedback line appends the string "null" after the title.
				for (String key : mAddInfo.keySet()) {
					if (key.equals("apli_name")) {
						for (String val : mAddInfo.get(key)) {
							Integer num = busyApliMap.get(val);
							if (num == null) { // ResourceId does not found
								if (val != null) {
									dialog_feedback_content_1stline = val;
								} else {
									Logger.i(CNAME, "RBUSY_O_APL no such apl");
								}
							} else {
								dialog_feedback_content_1stline = getContext().getResources().getString(num.intValue());
							}
						}
					} else if (key.equals("scan_job_state")) {
						// A scan_job_stopped state picks the stopped-countdown listener and at
						// once stops the waiting job and both timers, here during content setup.
						// Any other state picks JobAborted. On a scan language change this branch
						// runs again, repeating the stop.
						for (String val : mAddInfo.get(key)) {
							if ("scan_job_stopped".equals(val)) {
								job_stopped_or_aborted = new JobStoppedCountdown();
								mMainActivity.getScanFacade().stopWaitingJob();
								stopCountDownTimer();
							} else {
								job_stopped_or_aborted = new JobAborted();
							}
						}
					}
				}
			}
			// With no scan_job_state value, the confirm button aborts the job.
			if (job_stopped_or_aborted == null) {
				job_stopped_or_aborted = new JobAborted();
			}
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, job_stopped_or_aborted);

			setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_cmn_g_rbusy_o_apl_title) + dialog_feedback_content_1stline);
		} else if (message_id.equals("msg_scn_scan_job_stop")) {
			setMessage(R.string.txid_media_scn_d_scan_job_stop);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_stop, new JobCancel());
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_dialog_continue, new JobContinue());
		} else if (message_id.equals("msg_scn_deli_page_full_send")) {
			setMessage(R.string.txid_media_scn_d_pageno_limit__req_media_write);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_scn_b_write_exec, new JobEnd());
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_dialog_stop, new JobCancel());
		} else if (message_id.equals("msg_scn_back_org_sheet_num")) {
			// The guidance is two resources joined with no separator, and the feedback shows the
			// unit text followed by the last reset_original_count value.
			String msgStr = getContext().getResources().getString(R.string.txid_media_scn_d_back_org_sheet_num_1);
			msgStr += getContext().getResources().getString(R.string.txid_media_scn_d_back_org_sheet_num_2);
			setMessage(msgStr);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
			String dialog_feedback_content_1stline = null;
			if (mAddInfo != null) {
				for (String key : mAddInfo.keySet()) {
					if (key.equals("reset_original_count")) {
						for (String val : mAddInfo.get(key)) {
							dialog_feedback_content_1stline = val;
						}
					}
				}
			}
			setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_scn_g_back_org_sheet_num_unit)
					+ dialog_feedback_content_1stline);
		} else if (message_id.equals("msg_scn_deli_mem_full_cancel")) {
			setMessage(R.string.txid_media_scn_d_deli_mem_full_cancel);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAborted());
		} else if (message_id.equals("msg_scn_deli_mem_full_req_send")) {
			setMessage(R.string.txid_media_scn_d_deli_mem_full_req_send);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_scn_b_write_exec, new JobEnd());
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_dialog_stop, new JobCancel());
		} else if (message_id.equals("msg_scn_deli_file_size_full_cancel")) {
			setMessage(R.string.txid_media_scn_d_deli_file_size_full_cancel);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAborted());
		} else if (message_id.equals("msg_scn_scan_hdd_error")) {
			setMessage(R.string.txid_media_scn_d_scan_hdd_error);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		}else if (message_id.equals("msg_scn_scan_hdd_mlb_error")) {
			setMessage(R.string.txid_media_scn_d_scan_hdd_mlb_error);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_capture_file_max")) {
			setMessage(R.string.txid_media_scn_d_scn_capture_file_max);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAborted());
		} else if (message_id.equals("msg_scn_logout_org_end_copy")) {
			setMessage(R.string.txid_scan_d_logout_org_end_scan);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_scn_sp_auto_exit_remove")) {
			setMessage(R.string.txid_media_scn_d_sp_auto_exit_remove);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.APP_STAT_CLEAR));
		} else if (message_id.equals("msg_scn_sp_auto_paper_end")
				|| message_id.equals("msg_scn_sp_paper_end")) {
			setMessage(R.string.txid_media_scn_d_sp_auto_paper_end);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.APP_STAT_CLEAR));
			actSetTrayAndPaperSize(mAddInfo);
		} else if (message_id.equals("msg_scn_sp_auto_paper_empty_roll")
				|| message_id.equals("msg_scn_sp_paper_empty_roll")) {
			setMessage(R.string.txid_media_scn_d_sp_auto_paper_empty);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.APP_STAT_CLEAR));
			actSetPaperSize(mAddInfo);
		} else if (message_id.equals("msg_scn_sp_auto_paper_empty")
				|| message_id.equals("msg_scn_sp_paper_empty")
				|| message_id.equals("msg_scn_sp_auto_paper_empty_mantray")
				|| message_id.equals("msg_scn_sp_paper_empty_mantray")
				|| message_id.equals("msg_scn_col_reg_sam_pend") ) {
			setMessage(R.string.txid_media_scn_d_sp_auto_paper_empty_any);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.APP_STAT_CLEAR));
			actSetPaperSize(mAddInfo);
		} else if (message_id.equals("msg_scn_white_paper")) {
			setMessage(R.string.txid_media_scn_d_white_paper);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_scn_deli_auto_res_printing")
				|| message_id.equals("msg_scn_deli_res_printing")) {
			setMessage(R.string.txid_media_scn_d_deli_auto_res_printing);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_scan_job_stopkey")) {
			setMessage(R.string.txid_media_scn_d_scan_job_stopkey);
		} else if (message_id.equals("msg_scn_scan_all_own_job_stop")) {
			setMessage(R.string.txid_media_scn_d_scan_all_own_job_stop);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_scn_b_dialog_job_list, new JobEnd());
			actSetButton(mButtonPosition[BTN_POS_CENTER], R.string.txid_media_cmn_b_dialog_continue, new JobContinue());
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_scn_b_dialog_cancel_scanning, new JobCancel());
		} else if (message_id.equals("msg_scn_scan_all_own_job_stop_scan_delete")) {
			setMessage(R.string.txid_media_scn_d_cer_all_job_stop);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_scn_b_dialog_job_list, new JobEnd());
			actSetButton(mButtonPosition[BTN_POS_CENTER], R.string.txid_media_cmn_b_dialog_continue, new JobContinue());
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_scn_b_dialog_cancel_scanning, new JobCancel());
		} else if (message_id.equals("msg_scn_scan_all_job_stop")) {
			setMessage(R.string.txid_media_scn_d_cer_all_job_stop);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_scn_b_dialog_job_list, new JobEnd());
			actSetButton(mButtonPosition[BTN_POS_CENTER], R.string.txid_media_cmn_b_dialog_continue_printing, new JobContinue());
		} else if (message_id.equals("msg_scn_scan_size_too_small_use_glass")) {
			setMessage(R.string.txid_scan_d_scn_size_too_small_use_glass);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());

			// Default to empty strings, so a missing range shows only the label and unit. The last
			// value of each key wins.
			String custom_x_range = "";
			String custom_y_range = "";
			if (mAddInfo != null) {
				for (String key : mAddInfo.keySet()) {
					if (key.equals("original_size_custom_x_range")) {
						for (String val : mAddInfo.get(key)) {
							custom_x_range = val;
						}
					} else if (key.equals("original_size_custom_y_range")) {
						for (String val : mAddInfo.get(key)) {
							custom_y_range = val;
						}
					}
				}
			}
			// Falls back to millimetres when the device reports no unit. Two lines are produced,
			// vertical first, and without images, so setupMessage uses the two-line status layout.
			DisplayLengthUnit u = MediaAppApplication.getIns().getAppManFacade().getDisplayLengthUnit();
			if (u == null) {
				u = DisplayLengthUnit.UNIT_MM;
			}
			CharSequence[] csq = new CharSequence[]{ getContext().getResources().getString(R.string.txid_media_scn_d_scn_size_too_small_use_glass_unit_vertical) + custom_y_range + u.getValue(),
				getContext().getResources().getString(R.string.txid_media_scn_d_scn_size_too_small_use_glass_unit_horizontal) + custom_x_range + u.getValue()  };
			setFeedbackMessage(csq, null);
		} else if (message_id.equals("msg_scn_sp_linger_stpl_key_reset")) {
			setMessage(R.string.txid_media_scn_d_sp_linger_stpl_key_reset);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.APP_STAT_CLEAR));
		} else if (message_id.equals("msg_scn_scan_used")) {
			setMessage(R.string.txid_media_scn_d_scn_scan_used);
			// The confirm button is added only when both apps are started, so otherwise this
			// message has no button and closes by other means.
			if (mMainActivity.getTopScreen().isBothAppStartup()) {
				actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
			}
		} else if (message_id.equals("msg_scn_certification_warn_oneshot_confirm") || 
				   message_id.equals("msg_scn_certification_warn") ||
				   message_id.equals("msg_scn_certification_warn_confirm")) {
			setMessage(R.string.txid_media_cmn_d_certification_warn);
			Logger.d(CNAME, "CertWarnDialog:getFuncKind()[" + mMainActivity.getFuncKind() + "]");
			// Under SCAN or PRINT with both apps started, confirm resets the settings. Otherwise
			// confirm finishes the activity, and attaching that listener sets the finish flag.
			if ((mMainActivity.getFuncKind().equals(FunctionKind.SCAN) || mMainActivity.getFuncKind().equals(FunctionKind.PRINT)) && mMainActivity.getTopScreen().isBothAppStartup()) {
				actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
			} else {
				actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new FinishActivityConfirmButtonClickListener());
			}

		} else if (message_id.equals("msg_scn_not_use_application")) {

			// The null check here only guards this branch. The same reference is used without a
			// check elsewhere in this method.
			if (mMainActivity != null && mMainActivity.isScanInited()) {
				setMessage(R.string.txid_scmn_d_009);
			} else {
				setMessage(R.string.txid_media_cmn_d_notuse_application);
			}

			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new FinishActivityConfirmButtonClickListener());
		} else if (message_id.equals("msg_scn_not_use_application_asb")) {
			setMessage(R.string.txid_media_cmn_d_notuse_application);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new FinishActivityConfirmButtonClickListener());
		} else if (message_id.equals("msg_scn_notify_foreground_app_error")) {
			setMessage(R.string.txid_media_cmn_d_notuse_application);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new TransitionToHome());
		} else if (message_id.equals("msg_changeing_machine_settings_then_app_reset")) {
			setMessage(R.string.txid_media_cmn_d_changeing_machine_settings_then_app_reset);
		} else if (message_id.equals("msg_other_error")) {
			setMessage(R.string.txid_scmn_d_009);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_other_error_end")) {
			setMessage(R.string.txid_scmn_d_009);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new FinishActivityConfirmButtonClickListener());
		} else if (message_id.equals("msg_start_reserve_dlg")) {
			setMessage(R.string.txid_media_scn_startreservedlg_message);
		} else if (message_id.equals("msg_writing_to_media")) {
			setMessage(R.string.txid_media_scn_media_writing);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_stop, new WritingJobCancel());
		} else if (message_id.equals("msg_writing_to_media_failure")) {
			setMessage(R.string.txid_media_scn_d_cannt_media_write_check_media_status);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_scn_scan_non_sadf_ctdn_wait")
				|| message_id.equals("msg_scn_scan_non_sadf_ever_wait")
				|| message_id.equals("msg_scn_scan_sadf_ctdn_wait")
				|| message_id.equals("msg_scn_scan_sadf_ever_wait")) {
			// The message text depends on whether the machine is wide. The count-down value is the
			// first non-null entry of remaining_time_of_waiting_next_original, given in whole
			// seconds.
			if (MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder().isWideMachine()) {
				setMessage(R.string.txid_media_scn_d_dlg_ctdn_wait_for_wide);
			} else {
				setMessage(R.string.txid_media_scn_d_dlg_ctdn_wait);
			}
			List<String> valList = null;
			if (mAddInfo != null) {
				valList = mAddInfo.get("remaining_time_of_waiting_next_original");
			}

			// first non-null remaining time
			String countDown = null;
			if (valList != null) {
				if (valList.size() > 0) {
					for (String val : valList) {
						if (val != null) {
							countDown = val;
							break;
						}
					}
				}
			}

			// Without a count-down value no timer is made and no feedback line is set, which is
			// the case when ShowWaitMessageDialog reopens this dialog with no extra info.
			if (countDown != null) {
				if (mIsLanguageChanged == false) {
					mTmpTimer = null;
					// Long.valueOf throws NumberFormatException for a non-numeric value. For
					// example, "30" gives 30000 ms, ticked every 200 ms.
					Long now = Long.valueOf(countDown) * 1000;
					mTmpTimer = new CountDownTimer(now, 200) {
					
						@Override
						public void onTick(long millisUntilFinished) {
							// round up to whole seconds
							long sec = (millisUntilFinished + 999) / 1000;
							mCountDownMsg.setVisibility(View.VISIBLE);
							mCountDownMsg.setText(String.valueOf(sec));

							// While the scan job stays stopped, the ScanScreen's text mirrors the
							// count. Once it is no longer stopped, the screen's timer is stopped
							// and a close is posted, so the dialog never outlives the stopped
							// state.
							if (mMainActivity.getCurScreen() instanceof ScanScreen
									&& mMainActivity.getScanFacade().isScanStateJobStopped()) {
								((ScanScreen) mMainActivity.getCurScreen()).setRemainSecText(String.valueOf(sec));
							} else {
								if (mMainActivity.getCurScreen() instanceof ScanScreen) {
									((ScanScreen) mMainActivity.getCurScreen()).stopCountDownTimer();
								}
								dismissBlueDialog();
							}
						}
					
						@Override
						public void onFinish() {
							// When time runs out on the ScanScreen while the scanner is not idle,
							// the progress bar is shown and the dialog closes directly. Otherwise
							// it stays open.
							if (mMainActivity.getCurScreen() instanceof ScanScreen
									&& mMainActivity.getScanFacade().getScanState() != ScanStateMachine.State.IDLE) {
								Logger.i(CNAME, "Timer onFinish()");
								mMainActivity.showAppProgressbar(true);
								dismissBlueDialog(BlueDialog.this);
							} else {
								Logger.d(CNAME, "Timer onFinish(), but do nothing");
							}
						}
					
					};
					// The timer is handed to the ScanScreen, whose startCountDownTimer is called
					// further down, so the screen rather than this dialog drives it.
					if (mMainActivity.getCurScreen() instanceof ScanScreen) {
						((ScanScreen) mMainActivity.getCurScreen()).setCountDownTimer(mTmpTimer);
					}
				} // Check Language Changed
				String str = getContext().getResources().getString(R.string.txid_media_scn_d_ctdn_wait_sub_msg);
				mCountDownGuideMsg.setVisibility(View.VISIBLE);
				mCountDownGuideMsg.setText(str);

				// The feedback line reads mCountDownMsg's current text, which is empty before the
				// first tick and the last shown second after a language change.
				setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_scn_m_scan_non_sadf_ctdn_wait_unit) + mCountDownMsg.getText());
			}

			// The wait buttons are set after the text so that the language check below still skips
			// restarting the screen's count-down.
			actSetUpCtDnWaitButton();
			if (mIsLanguageChanged == false) {
				if (mMainActivity.getCurScreen() instanceof ScanScreen) {
					((ScanScreen) mMainActivity.getCurScreen()).startCountDownTimer();
				}
			}

			// A wait dialog has no meaning outside the ScanScreen, so a close is posted at once.
			if (!(mMainActivity.getCurScreen() instanceof ScanScreen)) {
				dismissBlueDialog();
			}

		} else if (message_id.equals("msg_scan_file_name_error")) {
			setMessage(R.string.txid_media_scn_d_cannt_use_file_name);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_not_use_func")) {
			setMessage(R.string.txid_media_cmn_d_current_setting_notuse_scanner);
			if (mMainActivity.getTopScreen().isBothAppStartup()) {
				actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
			}
		} else if (message_id.equals("msg_media_is_out")) {
			setMessage(R.string.txid_media_cmn_d_media_out);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_insufficient_media_mem")) {
			setMessage(R.string.txid_media_scn_d_insufficient_media_mem);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_media_cannt_access")) {
			setMessage(R.string.txid_media_cmn_d_media_can_not_access);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_media_cannt_use")) {
			setMessage(R.string.txid_media_prn_dialog_cant_use);
			if (mMainActivity.getTopScreen().isBothAppStartup()) {
				actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
			} else {
				actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new FinishActivityConfirmButtonClickListener());
			}
		} else if (message_id.equals("msg_cannt use")) {
			setMessage(R.string.txid_media_cmn_message_1);
			if (mMainActivity.getTopScreen().isBothAppStartup()) {
				actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
			} else {
				actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new FinishActivityConfirmButtonClickListener());
			}
		} else if (message_id.equals("msg_bad_request")) {
			// The guidance comes from the current scan job's error text rather than a resource, so
			// a language change does not translate it except by rerunning this branch.
			setMessage(MediaAppApplication.getIns().getScanFacade().getScanJob().getJobError());
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAborted());
		} else if (message_id.equals("msg_prn_print_fail")) {
			setMessage(R.string.txid_media_prn_d_print_failed);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_prn_print_cancel")) {
			setMessage(R.string.txid_media_prn_d_print_canceled);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_prn_print_cancelling")) {
			setMessage(R.string.txid_media_job_cancelling);
		} else if (message_id.equals("msg_prn_print_stop")) {
			setMessage(R.string.txid_media_prn_d_print_suspended_check_mac_status);
		} else if (message_id.equals("msg_prn_print_auth_error")) {
			setMessage(R.string.txid_media_prn_d_print_failed_no_access_privilege);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_media_over_select")) {
			setMessage(R.string.txid_media_prn_d_file_num_exceed_max);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_prn_cancel_pdfpass")) {
			setMessage(R.string.txid_media_prn_d_print_stopped_pdf_pwd_canceled);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_prn_usercode_permission_err")) {
			setMessage(R.string.txid_media_cmn_d_uncorrect_user_code);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new UserCodePermissionErrConfirm());
		} else if (message_id.equals("msg_prn_usercode_autoregist")) {
			Logger.i(CNAME, "PRM_MESSAGE_ID_PRN_USERCODE_AUTOREGIST ");
			setMessage(R.string.txid_media_usercode_autoregist_guide);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_ok, new UserCodeAutoRegistButtonOK());
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_cancel, new UserCodeAutoRegistButtonNG());
		} else if (message_id.equals("msg_prn_usercode_permission_denied")) {
			setMessage(R.string.txid_media_cmn_d_certification_warn);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new UserCodePermissionDenied());
		} else if (message_id.equals("msg_media_over_filesize")) {
			setMessage(R.string.txid_media_prn_d_total_size_exceed_max);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_media_fileselect_clear_proceed")) {
			setMessage(R.string.txid_media_prn_d_file_select_cancel_folder_move);
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_cancel, new FileSelectClearProceedNG());
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_ok, new FileSelectClearProceedOK());
		} else if (message_id.equals("msg_media_fileselect_clear_return")) {
			setMessage(R.string.txid_media_prn_d_file_select_cancel_folder_move);
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_cancel, new FileSelectClearReturnNG());
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_ok, new FileSelectClearReturnOK());
		} else if (message_id.equals("msg_media_fileselect_clear_moveroot")) {
			setMessage(R.string.txid_media_prn_d_file_select_cancel_folder_move);
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_cancel, new FileSelectClearMoveRootNG());
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_ok, new FileSelectClearMoveRootOK());
		} else if (message_id.equals("msg_media_fileselect_clear_resetbutton")) {
			setMessage(R.string.txid_media_prn_d_file_select_cancel_folder_move);
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_cancel, new FileSelectClearResetButtonNG());
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_ok, new FileSelectClearResetButtonOK());

		} else if (message_id.equals("msg_scn_scan_all_blank_page")) {
			setMessage(R.string.txid_media_scn_d_scan_media_all_blank_page);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAbortedAndAction());
		} else if (message_id.equals("msg_scn_sp_print_limit")) {
			setMessage(R.string.txid_media_scn_d_sp_print_limit);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_deli_print_reset_tray_unit")) {
			setMessage(R.string.txid_media_scn_d_deli_print_reset_tray_unit);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.APP_STAT_CLEAR));
		} else if (message_id.equals("msg_scn_deli_auto_print_reset_tray_unit")) {
			setMessage(R.string.txid_media_scn_d_deli_print_reset_tray_unit);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.APP_STAT_CLEAR));
		} else if (message_id.equals("msg_scn_sp_exit_remove")) {
			setMessage(R.string.txid_media_scn_d_sp_exit_remove);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.APP_STAT_CLEAR));
		} else if (message_id.equals("msg_scn_file_deleting")) {
			setMessage(R.string.txid_media_scn_d_file_deleting);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_file_delete_end")) {
			setMessage(R.string.txid_media_scn_d_file_deleting);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_deleting_all_files")) {
			setMessage(R.string.txid_media_scn_d_deleting_all_files);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_capture_page_full")) {
			setMessage(R.string.txid_media_scn_d_capture_page_full);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAborted());
		} else if (message_id.equals("msg_scn_deli_server_error")) {
			setMessage(R.string.txid_media_scn_d_deli_server_error);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_deli_pageno_limit_send")
				|| message_id.equals("msg_scn_scan_media_pageno_limit_send")) {
			setMessage(R.string.txid_media_scn_d_scan_media_pageno_limit_send);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_scn_b_write_exec, new JobWriteLimitStartNO());
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_dialog_stop, new JobCancel());
		} else if (message_id.equals("msg_scn_deli_pageno_limit_cancel")) {
			setMessage(R.string.txid_media_scn_d_deli_pageno_limit_cancel);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());

		} else if (message_id.equals("msg_scn_stored_searchable_job_full")) {
			setMessage(R.string.txid_media_scn_d_stored_searchable_job_full);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAborted());

		} else if (message_id.equals("msg_scn_scan_doc_div_send_storage")) {
			setMessage(R.string.txid_media_scn_d_scan_doc_div_send_storage);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_scn_b_write_exec, new JobEnd());
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_dialog_stop, new JobCancel());

		} else if (message_id.equals("msg_scn_pdf_signature_cert_outside_term")) {
			// Digital Signature of PDF File 
			setMessage(R.string.txid_media_scn_d_pdf_signature_cert_outside_term);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.ENABLE_START_KEY));
		} else if (message_id.equals("msg_scn_pdf_signature_cert_err")) {
			// Digital Signature of PDF File 
			setMessage(getContext().getResources().getString(R.string.txid_media_scn_d_pdf_signature_cert_err));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.ENABLE_START_KEY));
		} else if (message_id.equals("msg_scn_pdf_signature_cert_outside_term_send_cannot_select")) {
			// Digital Signature of PDF File 
			setMessage(getContext().getResources().getString(R.string.txid_media_scn_d_pdf_signature_cert_outside_term_stm_cannot_select));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAborted());
		} else if (message_id.equals("msg_scn_pdf_signature_cert_err_send_cannot_select")) {
			// Digital Signature of PDF File 
			setMessage(getContext().getResources().getString(R.string.txid_media_scn_d_pdf_signature_cert_err_stm_cannot_select));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAborted());
		} else if (message_id.equals("msg_scn_pdf_signature_cert_near_expiration")) {
			setMessage(getContext().getResources().getString(R.string.txid_media_scn_d_pdf_signature_cert_outside_term_soon));
			// The last expiration_date value is converted by DateUtil with the device destination,
			// and its two parts are shown after the label as "：first second". Without the key, no
			// feedback line is set.
			if (mAddInfo != null) {
				String time_rfc3339 = null;
				for (String key : mAddInfo.keySet()) {
					if ( key != null && key.equals("expiration_date")) {
						for (String val : mAddInfo.get(key)) {
							time_rfc3339 = val;
						}
					}
				}
				if (time_rfc3339 != null) {
					Pair<String, String> certDateGet = DateUtil.getTimeFromRFC3339AddYear(
						time_rfc3339, 
						MediaAppApplication.getIns().getAppManFacade().getDestination(), 
						getContext().getResources());

					String dialog_feedback_content_1stline = "：" + certDateGet.first + " " + certDateGet.second;
					setFeedbackMessage(getContext().getResources().getString(R.string.txid_media_scn_d_pdf_signature_cert) + dialog_feedback_content_1stline);
				}
			}
			// Choosing to sign turns on the digital-signature PDF setting. Choosing not to sign
			// only turns the signature view off, and both re-enable the start key.
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_scn_b_pdf_signature_sign, new CloseDialogEx(ActionID.ENABLE_DIG_SIGN_PDF));
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_scn_b_pdf_signature_not_sign, new CloseDialogEx(ActionID.ENABLE_START_KEY));

		} else if (message_id.equals("msg_scn_delivering")) {
			setMessage(getContext().getResources().getString(R.string.txid_media_scn_d_delivering));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_password_fail_enter_pdf_secured_password_again")) {
			setMessage(getContext().getResources().getString(R.string.txid_scan_d_not_match_password));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_scn_same_pdf_secured_password_set")) {
			setMessage(getContext().getResources().getString(R.string.txid_scan_d_equal_password));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		} else if (message_id.equals("msg_scn_current_setting_notuse_scanner")) {
			setMessage(getContext().getResources().getString(R.string.txid_media_cmn_d_current_setting_notuse_scanner));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_setting_changed_notuse_scanner")) {
			setMessage(getContext().getResources().getString(R.string.txid_media_cmn_d_setting_changed_notuse_scanner));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
		} else if (message_id.equals("msg_scn_dsm_destination_limit_err")) {
			setMessage(getContext().getResources().getString(R.string.txid_media_scn_d_msg_dsm_destination_limit_err));
			if (mMainActivity.getTopScreen().isBothAppStartup()) {
				actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialogEx(ActionID.RESET));
			}
		} else if (message_id.equals("msg_scan_cancel_check")) {
			setMessage(getContext().getResources().getString(R.string.txid_media_scan_d_scan_cancel_check));
			// Cancel reopens the count-down wait dialog and OK stops the job, so this message sits
			// between the wait dialog's stop button and the actual cancel.
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_cancel, new ShowWaitMessageDialog());
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_ok, new JobCancel());
		} else if (message_id.equals("msg_high_speed_communication_not_available")) {
			setMessage(R.string.txid_media_cmn_d_high_speed_communication_not_available);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());
		// Check original size with No sensor ADF
		} else if (message_id.equals("msg_scn_adf_sensorless_org_size_set")) {
			setMessage(getContext().getResources().getString(R.string.txid_media_scn_d_cannot_detect_original_size));
			// The set-size button carries panel id 5, which TransitionToScreen maps to the scan
			// size fragment.
			actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_scn_b_set_original_size, new TransitionToScreen(5));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());

		} else if (message_id.equals("msg_scn_authenticated_by_device")) {
			setMessage(getContext().getResources().getString(R.string.txid_scmn_d_authenticated_by_device));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new CloseDialog());

		} else if (message_id.equals("exclusive_job_settings")) {
			// The conflicting setting ids become a bulleted list, and the id array is kept so a
			// print language change can rebuild it.
			int[] text = ConflictTable.getConflictWord();
			setMessage(text);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobRestrict());
		} else if (message_id.equals("wait_a_moment")) {
			setMessage(getContext().getResources().getString(R.string.txid_scmn_d_wait));
		} else if (message_id.equals("wait_a_moment_non_buzzer")) {
			setMessage(getContext().getResources().getString(R.string.txid_scmn_d_wait));
		} else if (message_id.equals("msg_scn_mem_resource_used")) {
			setMessage(getContext().getResources().getString(R.string.txid_media_cmn_d_mem_resource_used));
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_confirm, new JobAborted());
		} else if (mMsgId.equals("msg_scn_wait_processing_ocr")) {
			setMessage(R.string.txid_media_scn_d_wait_processing_ocr);
			actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_cmn_b_dialog_stop, new JobCancel());
		} else if (mMsgId.equals("msg_scn_org_remove")) {
			setMessage(R.string.txid_scan_d_org_remove);
		} else {
			Logger.i(CNAME, "actAddGuideTextLinet(),no such message!");
			dismissBlueDialog();
		}
		
		if (mMessageText != null) {
			Logger.i(CNAME, "[DEBUG]dialog MSG:" + mMessageText);
		}

		// Remove the buttons of messages that close by themselves when not both apps are started
		if( mMainActivity.getTopScreen().isBothAppStartup() == false
			&& MainActivity.checkCloseMessageId(message_id)){
			actClearButton(mButtonPosition[BTN_POS_RIGHT]);
			actClearButton(mButtonPosition[BTN_POS_CENTER]);
			actClearButton(mButtonPosition[BTN_POS_LEFT]);
		}

	}

	/**
	 * Nulls both the text and the listener of the kind held by a slot and zeroes its id, so a
	 * later language change cannot bring the button back.
	 */
	private void actClearButton(int btn_id) {
		switch (btn_id) {
		case DialogInterface.BUTTON_POSITIVE:
			setPositiveButton(null, null);
			mButtonPositiveTextId = 0;
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			setNeutralButton(null, null);
			mButtonNeutralTextId = 0;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			setNegativeButton(null, null);
			mButtonNegativeTextId = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the text and listener in the fields of the button kind held by the slot. Any value
	 * other than the three kinds is ignored, and the finish flag is set here rather than at tap
	 * time.
	 */
	private void actSetButton(int btn_id, int res_id, OnClickListener onClickListener) {
		if( onClickListener instanceof FinishActivityConfirmButtonClickListener) {
			mIsSuspendedFinishActivity = true;
		}
		switch (btn_id) {
		case DialogInterface.BUTTON_POSITIVE:
			setPositiveButton(res_id, onClickListener);
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			setNeutralButton(res_id, onClickListener);
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			setNegativeButton(res_id, onClickListener);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets up the buttons of the count-down wait dialog.
	 */
	private void actSetUpCtDnWaitButton(){

		Button cntdwnStartNext = (Button) findViewById(R.id.blue_dialog_button2);
		Button cntdwnStartWrite = (Button) findViewById(R.id.blue_dialog_button3);
		Button cntdwnCancelAll = (Button) findViewById(R.id.blue_dialog_button_ctdn_wait);

		cntdwnStartNext.setBackgroundResource(R.drawable.selector_sim_bt_cntdwn_start_write);
		cntdwnStartNext.setTextColor(Color.BLACK);
		cntdwnStartWrite.setBackgroundResource(R.drawable.selector_sim_bt_cntdwn_start_next);

		cntdwnCancelAll.setVisibility(View.VISIBLE);
		cntdwnCancelAll.setText(R.string.txid_media_scn_b_dlg_change_setting);

		final CloseDialog cd = new CloseDialog();
		cntdwnCancelAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mIsButtonPressed == false) {
					mIsButtonPressed = true;
					callGetScanJobStatus();
					cd.onClick(BlueDialog.this, 0);
				}
			}
		});
		actSetButton(mButtonPosition[BTN_POS_LEFT], R.string.txid_media_cmn_b_dialog_stop, new ShowCancelCheckDialog());
		actSetButton(mButtonPosition[BTN_POS_CENTER], R.string.txid_media_scn_b_scan_next_org, new JobContinue());
		actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_media_scn_b_scanning_end, new JobEnd());

		// The button3 view is enabled only when at least one page has been scanned, so the job
		// cannot be ended before it has any output.
		if (mMainActivity.getScanFacade().getScanJob().getScannedPages() >= 1) {
			KeyAvailability.setKeyAvailability(cntdwnStartWrite, true);
		} else {
			KeyAvailability.setKeyAvailability(cntdwnStartWrite, false);
		}

		// On a wide machine with automatic feed and an original set, the next key is asked to be
		// disabled. Otherwise it is asked to be enabled exactly when an original is set.
		// setEnableCntdwnStartNextKey acts only on wide machines with a stopped job, so elsewhere
		// the key is left as it is.
		if (MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder().isWideMachine() &&
			FeedStartMethod.AUTO == MediaAppApplication.getIns().getAppManFacade().getFeedStartMethod() &&
			OriginalPlacingStatus.SET == mMainActivity.getOriginalPlacingStatus()) {
			setEnableCntdwnStartNextKey(false);
		} else {
			setEnableCntdwnStartNextKey(OriginalPlacingStatus.SET == mMainActivity.getOriginalPlacingStatus());
		}
	}

	/**
	 * Runs on the core handler, so the job attributes are not read on the UI thread. It casts the
	 * current screen to ScanScreen without a check, so it must only run while that screen is
	 * shown. The panel refresh is then posted back to the UI handler.
	 */
	private void callGetScanJobStatus() {

		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE,new Runnable() {
				@Override
				public void run() {
					ScanJobAttributeSet jobAttributes = mMainActivity.getScanFacade().getScanJob().getJobAttributes(true);
					final JobSetting jobSetting = (JobSetting) jobAttributes.get(JobSetting.class);

					final ScanScreen scanScreen = (ScanScreen) mMainActivity.getCurScreen();
					// The skip-back-side selection is set to OFF and its control disabled, and the
					// control is then enabled again only when the job setting carries a
					// skip-back-side value.
					scanScreen.setSkipBackSideEnable(false);
					mMainActivity.getScanFacade().getScanSettingDataHolder().setSelectedSkipBackSide(SkipBackSide.OFF);
					if (jobSetting != null && jobSetting.getSkipBackSide() != null) {
						scanScreen.setSkipBackSideEnable(true);
					}
					MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.UI,new Runnable() {
							@Override
							public void run() {
								scanScreen.notifyChangePanelDisp(16);
							}
						});
				}
			});
	}

	/**
	 * Set Paper Size
	 *
	 * @param additionalInformation
	 */
	public void actSetPaperSize(HashMap<String, List<String>> additionalInformation) {
		// Builds the feedback lines from the paper_size values. Each value is compared with the
		// lower-cased resource name of every paper-empty size. The arrays are sized to the value
		// count and filled in match order, so an unmatched value leaves a trailing null line. With
		// no paper_size key, both arrays stay null and the normal layout is used.
		CharSequence[] textArray = null;
		Drawable[] imageArray = null;
		// The map must be non-null here, because its key set is iterated without a check.
		for(String key : additionalInformation.keySet()){

			if(key.equals("paper_size")){
				int i = 0;
				textArray = new CharSequence[additionalInformation.get(key).size()];
				imageArray = new Drawable[additionalInformation.get(key).size()];
				for(String val : additionalInformation.get(key)){
					for(ScanSettingData data : MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder().getAllPaperEmptySizeList()) {
						if(val.equals(data.getResource().toLowerCase(Locale.ENGLISH))){
							textArray[i] = getContext().getResources().getString(data.getFeedbackTextResId());
							imageArray[i] = ImageResource.getImageDrawable(getContext().getResources(), data.getFeedbackIconResId());
							i++;
						}
					}
				}
			}
		}
		// Set paper size
		setFeedbackMessage(textArray, imageArray);
	}

	/**
	 * Same paper matching as actSetPaperSize, plus a tray name for each tray_id value. The tray
	 * array is indexed by the same line numbers as the paper array, so the two lists are expected
	 * to run in the same order and length.
	 */
	public void actSetTrayAndPaperSize(HashMap<String, List<String>> additionalInformation) {
		CharSequence[] textArray = null;
		Drawable[] imageArray = null;
		CharSequence[] textTrayArray = null;
		for(String key : additionalInformation.keySet()){

			if(key.equals("paper_size")){
				int i = 0;
				textArray = new CharSequence[additionalInformation.get(key).size()];
				imageArray = new Drawable[additionalInformation.get(key).size()];
				for(String val : additionalInformation.get(key)){
					for(ScanSettingData data : MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder().getAllPaperEmptySizeList()) {
						if(val.equals(data.getResource().toLowerCase(Locale.ENGLISH))){
							textArray[i] = getContext().getResources().getString(data.getFeedbackTextResId());
							imageArray[i] = ImageResource.getImageDrawable(getContext().getResources(), data.getFeedbackIconResId());
							i++;
						}
					}
				}
			} else if(key.equals("tray_id")){
				int i = 0;
				textTrayArray = new CharSequence[additionalInformation.get(key).size()];
				for(String val : additionalInformation.get(key)){
					// getTrayIdRes returns -1 for an unlisted tray id, and getString throws
					// Resources.NotFoundException for that value.
					textTrayArray[i] = getContext().getResources().getString(getTrayIdRes(val, MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder().isWideMachine()));
					i++;
				}
			}
		}
		// Set tray Name and Size
		setFeedbackMessage(textTrayArray, textArray, imageArray);
	}

	/**
	 * While the scan result is being written or has just been written, the reset is only reserved
	 * on the scan service. Otherwise the current function's settings are reset at once.
	 */
	private void resetAppFromDialogBtn() {
		if( mMainActivity.getScanFacade().getScanState() != ScanStateMachine.State.JOB_WRITE_PROCESSING
				&& mMainActivity.getScanFacade().getScanState() != ScanStateMachine.State.JOB_WRITE_COMPLETED ){
			mMainActivity.resetAppSetting(mMainActivity.getFuncKind(), true);
		} else {
			ScanService scSvc = mMainActivity.getScanFacade().getScanService();
			scSvc.setReservedResetSetting(true);
		}
	}

	/**
	 * Stops and clears the ScanScreen's count-down and its remaining-time text, then cancels this
	 * dialog's own timer. Because the field is nulled, a second call does nothing more to that
	 * timer.
	 */
	private void stopCountDownTimer(){
		if( mMainActivity.getCurScreen() instanceof ScanScreen ) {
			((ScanScreen)mMainActivity.getCurScreen()).stopCountDownTimer();
			((ScanScreen)mMainActivity.getCurScreen()).setRemainSecText(null);
		}
		if (mTmpTimer != null) {
			mTmpTimer.cancel();
			mTmpTimer = null;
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
	 * Overrides the default without calling super, so the back key only sounds the buzzer and
	 * never closes the dialog.
	 */
	@Override
	public void onBackPressed() {
		AppBuzzer.play(1);
	}

	// for language changed
	public void languageChanged() {
		Logger.i(CNAME, "languageChanged");
		mIsLanguageChanged = true;
		if (mButtonPositiveTextId != 0) {
			mButtonPositiveText = getContext().getResources().getText(mButtonPositiveTextId);
		}
		if (mButtonNegativeTextId != 0) {
			mButtonNegativeText = getContext().getResources().getText(mButtonNegativeTextId);
		}
		if (mButtonNeutralTextId != 0) {
			mButtonNeutralText = getContext().getResources().getText(mButtonNeutralTextId);
		}

		if (mMainActivity.getFuncKind().equals(FunctionKind.SCAN)) {
			// Create text according to each case
			actSetDialogContents();
		} else {

			// for language changed
			if (mMessageTextArrayId != null) {
				setMessage(mMessageTextArrayId);
			} else if (mMessageTextId != 0) {
				mMessageText = getContext().getResources().getText(mMessageTextId);
				Logger.i(CNAME, "message:" + mMessageText);
			}

			TextView guidence = (TextView) findViewById(R.id.dialog_guid_text);
			if ((guidence != null) && (mMessageText != null)) {
				((TextView) findViewById(R.id.dialog_guid_text)).setText(mMessageText);
			}
		}

		setupMessage();
		setupButton();
		mIsLanguageChanged = false;
	}

	/**
	 * Applies only to the wait ids. Hiding the count-down also stops both timers, while showing it
	 * again does not restart them.
	 */
	public void setVisibleCountDownMsg(int visibility) {
		if (mMsgId != null && (mMsgId.equals("msg_scn_scan_non_sadf_ctdn_wait")
				|| mMsgId.equals("msg_scn_scan_non_sadf_ever_wait")
				|| mMsgId.equals("msg_scn_scan_sadf_ctdn_wait")
				|| mMsgId.equals("msg_scn_scan_sadf_ever_wait"))) {
			if( visibility == View.GONE || visibility == View.INVISIBLE ) {
				stopCountDownTimer();
			}
			if (mCountDownMsg != null) {
				mCountDownMsg.setVisibility(visibility);
			}
			if (mCountDownGuideMsg != null) {
				mCountDownGuideMsg.setVisibility(visibility);
			}
		}
	}

	/**
	 * Acts only for a wait id on a wide machine while the scan job is stopped. The enable value is
	 * passed as the argument of the posted UI task, so the key changes after this call returns.
	 */
	public void setEnableCntdwnStartNextKey(boolean enable){

		if( mMainActivity.getScanFacade().getScanSettingDataHolder().isWideMachine() &&
			mMainActivity.getScanFacade().isScanStateJobStopped() &&
			( "msg_scn_scan_non_sadf_ctdn_wait".equals(mMsgId) ||
			  "msg_scn_scan_non_sadf_ever_wait".equals(mMsgId) ||
			  "msg_scn_scan_sadf_ctdn_wait".equals(mMsgId) ||
			  "msg_scn_scan_sadf_ever_wait".equals(mMsgId)
			) ) {

			MediaAppApplication.getIns().getSystemFacade().putUiFunction(new RunnableEx<Boolean>() {
					@Override
					public void run(Boolean enabled) {
						Button cntdwnStartNext = (Button) findViewById(R.id.blue_dialog_button2);
						KeyAvailability.setKeyAvailability(cntdwnStartNext, enabled);
					}
				}, enable);
		}
	}
	
	/**
	 * When exactly one positive-only or negative-only listener exists, a plain close or an
	 * enable-start-key close is replaced by a RESET close and false is returned. Any other
	 * combination with at least one listener, such as neutral alone or two buttons, returns true
	 * unchanged, and no listeners returns false.
	 */
	public boolean checkActSystemReset(){
		boolean result = false;
		if(mButtonPositiveListener != null && mButtonNeutralListener == null && mButtonNegativeListener == null ||
				mButtonPositiveListener == null && mButtonNeutralListener == null && mButtonNegativeListener != null){
			if(mButtonPositiveListener instanceof CloseDialog || (mButtonPositiveListener instanceof CloseDialogEx && ActionID.ENABLE_START_KEY == ((CloseDialogEx)mButtonPositiveListener).getActionID())){
				mButtonPositiveListener = new CloseDialogEx(ActionID.RESET);
			}else if(mButtonNegativeListener instanceof CloseDialog || (mButtonNegativeListener instanceof CloseDialogEx && ActionID.ENABLE_START_KEY == ((CloseDialogEx)mButtonNegativeListener).getActionID())){
				mButtonNegativeListener = new CloseDialogEx(ActionID.RESET);
			}
		}else if(mButtonPositiveListener != null || mButtonNeutralListener != null || mButtonNegativeListener != null){
			result = true;
		}
		return result;
	}

	/**
	 * Trays 1 to 5 use roll-feed names on wide models and ordinary names otherwise. Bypass, lct
	 * and trays 6 to 11 are shared by both, and any other id gives -1. The second chain never
	 * overwrites a match of the first, because their ids do not overlap.
	 */
	private static int getTrayIdRes(String id, boolean isWideModel) {
		int rtn = -1;
		if (isWideModel) {
			if ("tray1".equals(id)) {
				rtn = R.string.txid_cmn_d_tray_rool_feed1;
			} else if ("tray2".equals(id)) {
				rtn = R.string.txid_cmn_d_tray_rool_feed2;
			} else if ("tray3".equals(id)) {
				rtn = R.string.txid_cmn_d_tray_rool_feed3;
			} else if ("tray4".equals(id)) {
				rtn = R.string.txid_cmn_d_tray_rool_feed4;
			} else if ("tray5".equals(id)) {
				rtn = R.string.txid_cmn_d_tray_rool_feed5;
			}
		} else {
			if ("tray1".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray1;
			} else if ("tray2".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray2;
			} else if ("tray3".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray3;
			} else if ("tray4".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray4;
			} else if ("tray5".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray5;
			}
		}
			if ("bypass".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_bypass;
			} else if ("lct".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_lct;
			} else if ("tray6".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray6;
			} else if ("tray7".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray7;
			} else if ("tray8".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray8;
			} else if ("tray9".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray9;
			} else if ("tray10".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray10;
			} else if ("tray11".equals(id)) {
				rtn = R.string.txid_scmn_d_tray_tray11;
			}
		return rtn;
	}

	/**
	 * These are the ids whose close clears the finish flag and also closes the activity's wait
	 * dialog in dismissBlueDialog(DialogInterface).
	 */
	private boolean isUnfinishingDialog() {
		Logger.d(CNAME, "isUnfinishingDialog():mMsgId[" + mMsgId + "]");
		return ( "msg_scn_certification_warn_oneshot_confirm".equals(mMsgId) ||
				 "msg_scn_certification_warn".equals(mMsgId) ||
				 "msg_scn_certification_warn_confirm".equals(mMsgId) ||
				 "msg_media_cannt_use".equals(mMsgId)
		);
	}

	/*
	 * Listeners
	 */
	private class FinishActivityConfirmButtonClickListener implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "FinActCnfBtnClk");

			mIsSuspendedFinishActivity = false;
			ScanService scanService = mMainActivity.getScanFacade().getScanService();
			if (scanService != null && scanService.isAppStatError()) {
				MediaAppApplication.getIns().getMediaAppService().actAppStateNormal();
			}

			dismissBlueDialog(dialog);
			mMainActivity.finish();
		}
	}

	/**
	 * Closes the dialog, hiding the progress bar first for the wait ids. If a scan result is still
	 * being written, it reopens the writing dialog so the user keeps seeing that progress.
	 */
	private class CloseDialog implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();

			Logger.i(CNAME, "CloseDialog");

			if( mMsgId != null && (mMsgId.equals("msg_scn_scan_non_sadf_ctdn_wait")
					|| mMsgId.equals("msg_scn_scan_non_sadf_ever_wait")
					|| mMsgId.equals("msg_scn_scan_sadf_ctdn_wait")
					|| mMsgId.equals("msg_scn_scan_sadf_ever_wait")) ){
				mMainActivity.showAppProgressbar(false);
			}

			dismissBlueDialog(dialog);

			// Scan writing still in progress
			if(mMainActivity.getScanFacade().getScanState() == ScanStateMachine.State.JOB_WRITE_PROCESSING){
				mMainActivity.startDialog(new Message("msg_writing_to_media", null));
			}
		}
	}
	
	/**
	 * Like CloseDialog, but runs the action chosen at construction before closing.
	 * checkActSystemReset reads that action to decide whether to swap the listener for a RESET
	 * one.
	 */
	private class CloseDialogEx implements OnClickListener {

		private ActionID mActionID = ActionID.None;

		private CloseDialogEx(ActionID id) {
			mActionID = id;
		}

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();

			Logger.i(CNAME, "CloseDialogEx id:" + mActionID.getValue());

			actionBeforeClose();
			dismissBlueDialog(dialog);

			// Scan writing still in progress
			if(mMainActivity.getScanFacade().getScanState() == ScanStateMachine.State.JOB_WRITE_PROCESSING){
				mMainActivity.startDialog(new Message("msg_writing_to_media", null));
			}
		}

		/**
		 * RESET resets only under SCAN or PRINT. APP_STAT_CLEAR clears an app error state and
		 * resets under any function. The two enable cases switch the PDF signature view on or off
		 * when the PDF-type fragment is current, and they re-enable the start key only on the
		 * ScanScreen.
		 */
		private void actionBeforeClose() {
			switch (mActionID) {
			case RESET:
				if (mMainActivity.getFuncKind().equals(FunctionKind.SCAN) || mMainActivity.getFuncKind().equals(FunctionKind.PRINT)) {
					// Reset Settings.
					resetAppFromDialogBtn();
				}
				break;
			case APP_STAT_CLEAR:
				ScanService scanService = mMainActivity.getScanFacade().getScanService();
				if (scanService != null && scanService.isAppStatError()) {
					MediaAppApplication.getIns().getMediaAppService().actAppStateNormal();
				}
				// Reset Settings.
				resetAppFromDialogBtn();
				break;
			case ENABLE_DIG_SIGN_PDF:
				mMainActivity.getScanFacade().getScanSettingDataHolder().setIsDigitalSignaturePdf(true);
				if (mMainActivity.getCurScreen() instanceof ScanScreen) {
					Fragment frg = ((ScanScreen)mMainActivity.getCurScreen()).getCurrentFragment();
					if (frg instanceof ScanSetPdfTypeFragment) {
						((ScanSetPdfTypeFragment) frg).enableDigSignPdfView(true);
					}
					((ScanScreen)mMainActivity.getCurScreen()).enableStartKey();
				}
				break;
			case ENABLE_START_KEY:
				if (mMainActivity.getCurScreen() instanceof ScanScreen) {
					Fragment frg = ((ScanScreen)mMainActivity.getCurScreen()).getCurrentFragment();
					if (frg instanceof ScanSetPdfTypeFragment) {
						((ScanSetPdfTypeFragment) frg).enableDigSignPdfView(false);
					}
					((ScanScreen)mMainActivity.getCurScreen()).enableStartKey();
				}
				break;
			default:
				break;
			}
		}

		private ActionID getActionID() {
			return mActionID;
		}
	}
	
	/**
	 * On the ScanScreen, it stops the timers, removes the screen's second guidance line and stops
	 * the scan job before closing. On any other screen it only closes.
	 */
	private class JobCancel implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "JobCancel");

			if (mMainActivity.getCurScreen() instanceof ScanScreen) {
				stopCountDownTimer();
				((ScanScreen) mMainActivity.getCurScreen()).removeSecondLineMsg();
				mMainActivity.getScanFacade().stopJob();

			}else if( mMainActivity.getCurScreen() instanceof ScanScreen ){
			}
			
			dismissBlueDialog(dialog);
		}
	}
	
	/**
	 * On the ScanScreen, the dialog is not closed directly. The write is marked as stopped and the
	 * wait-a-moment message is started instead. Elsewhere it simply closes.
	 */
	private class WritingJobCancel implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "WritingJobCancel");

			if( mMainActivity.getCurScreen() instanceof ScanScreen ){
				mMainActivity.getScanFacade().getScanJob().setIsStoppedWriting(true);
				mMainActivity.startDialog(new Message("wait_a_moment", null));
			}else{
				dismissBlueDialog(dialog);
			}
		}
	}	

	/**
	 * Aborts the scan job only on the ScanScreen, after stopping the timers, and closes on every
	 * screen.
	 */
	private class JobAborted implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "JobAborted");

			if (mMainActivity.getCurScreen() instanceof ScanScreen) {
				stopCountDownTimer();
				mMainActivity.getScanFacade().abortJob();
				
			}else if( mMainActivity.getCurScreen() instanceof ScanScreen ){
			}
			
			dismissBlueDialog(dialog);
		}
	}	

	/**
	 * Requests the job action and aborts the job whatever the current screen, in that order, and
	 * then closes.
	 */
	private class JobAbortedAndAction implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "JobAbortedAndAction");
			stopCountDownTimer();
			MediaAppApplication.getIns().getScanFacade().reqJobAction();
			MediaAppApplication.getIns().getScanFacade().abortJob();
			dismissBlueDialog(dialog);
		}
	}	

	/**
	 * On the ScanScreen, it shows the progress bar and starts the page-limited write before
	 * closing.
	 */
	private class JobWriteLimitStartNO implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "JobWriteLimitStartNO");
			if (mMainActivity.getCurScreen() instanceof ScanScreen) {
				mMainActivity.showAppProgressbar(true);
				mMainActivity.getScanFacade().execWriteJobLimitStartNO();
			}
			dismissBlueDialog(dialog);
		}
	}

	/**
	 * Shows the progress bar and clears the count-down and second line. It asks the facade to
	 * finish the job unless the scanner is in the stopped-preview state, and closes in every case.
	 */
	private class JobEnd implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "JobEnd");
			
			if (mMainActivity.getCurScreen() instanceof ScanScreen) {
				mMainActivity.showAppProgressbar(true);
				stopCountDownTimer();
				((ScanScreen) mMainActivity.getCurScreen()).removeSecondLineMsg();
				if (ScanStateMachine.State.JOB_STOPPED_PREVIEW != mMainActivity.getScanFacade().getScanState()) {
					mMainActivity.getScanFacade().finishJob();
				}
				
			}else if( mMainActivity.getCurScreen() instanceof PrintScreen ){
			}
			dismissBlueDialog(dialog);
		}
	}
	
	private class JobContinue implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {

			// Stays silent for the job-stop message, which playBuzzer also keeps silent. Every
			// other message beeps on continue.
			if(!"msg_scn_scan_job_stop".equals(mMsgId)){
				AppBuzzer.play();
			}
			Logger.i(CNAME, "JobContinue");

			if (mMainActivity.getCurScreen() instanceof ScanScreen) {
				stopCountDownTimer();
				((ScanScreen) mMainActivity.getCurScreen()).removeSecondLineMsg();
				mMainActivity.getScanFacade().continueJob();
				
			}else if( mMainActivity.getCurScreen() instanceof ScanScreen) {
			}
			dismissBlueDialog(dialog);
		}
	}

	/**
	 * Used when the busy-application message reports a stopped scan job. On the ScanScreen it
	 * stops the timers and tells the facade to handle the stopped count-down job.
	 */
	private class JobStoppedCountdown implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "JobStoppedCountdown");

			if (mMainActivity.getCurScreen() instanceof ScanScreen) {
				stopCountDownTimer();
				mMainActivity.getScanFacade().stoppedCountdownJob();
			} else if (mMainActivity.getCurScreen() instanceof ScanScreen) {
			}
			dismissBlueDialog(dialog);
		}
	}

	/**
	 * Blocks touches for 1000 ms so the tap cannot reach the next dialog. It stops the waiting
	 * job, posts this dialog's close and then opens the cancel-check message.
	 */
	private class ShowCancelCheckDialog  implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();
			MediaAppApplication.getIns().getTouchManager().touchSuppress(1000L);
			if (mMainActivity.getCurScreen() instanceof ScanScreen) {
				ScanScreen sc_scan = (ScanScreen) mMainActivity.getCurScreen();
				stopCountDownTimer();
				sc_scan.removeSecondLineMsg();
			}
			mMainActivity.getScanFacade().stopWaitingJob();
			dismissBlueDialog();
			mMainActivity.startDialog(new Message("msg_scan_cancel_check", null));
		}
	}

	/**
	 * Posts this dialog's close and reopens the non-sadf count-down wait dialog with no extra
	 * info, so no timer value is carried over.
	 */
	private class ShowWaitMessageDialog implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();

			dismissBlueDialog();
			mMainActivity.startDialog(new Message ("msg_scn_scan_non_sadf_ctdn_wait",null));
		}
	}
	
	/**
	 * Closes, sends a home intent that tells the launcher the application failed to start, and
	 * then resets the scan or print settings.
	 */
	private class TransitionToHome implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "TransitionToHome");

			dismissBlueDialog(dialog);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.putExtra("INTENT_REASON", "APPLICATION_START_FAIL");
			mMainActivity.startActivity(intent);
			if(mMainActivity.getFuncKind().equals(FunctionKind.SCAN) || mMainActivity.getFuncKind().equals(FunctionKind.PRINT)){
				resetAppFromDialogBtn();
			}
			
		}
	}

	/**
	 * Forwards an OK for the permission-denied message to the PrintScreen when it is current, and
	 * closes on every screen.
	 */
	private class UserCodePermissionDenied implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_prn_usercode_permission_denied",RESPONSE_OK);
			}
			dismissBlueDialog(dialog);
		}
	}

	private class UserCodePermissionErrConfirm implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_prn_usercode_permission_err",RESPONSE_OK);
			}
			dismissBlueDialog(dialog);
		}
	}

	/**
	 * The OK and NG listeners of the auto-register message differ only in the result code passed
	 * to the PrintScreen.
	 */
	private class UserCodeAutoRegistButtonOK implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_prn_usercode_autoregist",RESPONSE_OK);
			}
			dismissBlueDialog(dialog);
		}
	}

	private class UserCodeAutoRegistButtonNG implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_prn_usercode_autoregist",RESPONSE_NG);
			}
			dismissBlueDialog(dialog);
		}
	}

	/**
	 * The file-select listeners each forward their own message id with OK or NG, so the
	 * PrintScreen can tell which folder action the user confirmed or refused.
	 */
	private class FileSelectClearProceedOK implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "FileSelectClearOK "+String.valueOf(mMainActivity.getCurScreen().getClass()));
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_media_fileselect_clear_proceed", RESPONSE_OK);
			}
			dismissBlueDialog(dialog);
		}
	}
	
	private class FileSelectClearProceedNG implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "FileSelectClearNG "+String.valueOf(mMainActivity.getCurScreen().getClass()));
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_media_fileselect_clear_proceed", RESPONSE_NG);
			}
			dismissBlueDialog(dialog);
		}
	}

	private class FileSelectClearReturnOK implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "FileSelectClearOK "+String.valueOf(mMainActivity.getCurScreen().getClass()));
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_media_fileselect_clear_return", RESPONSE_OK);
			}
			dismissBlueDialog(dialog);
		}
	}

	private class FileSelectClearReturnNG implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "FileSelectClearNG "+String.valueOf(mMainActivity.getCurScreen().getClass()));
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_media_fileselect_clear_return", RESPONSE_NG);
			}
			dismissBlueDialog(dialog);
		}
	}

	private class FileSelectClearMoveRootOK implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "FileSelectClearMoveRootOK "+String.valueOf(mMainActivity.getCurScreen().getClass()));
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_media_fileselect_clear_moveroot", RESPONSE_OK);
			}
			dismissBlueDialog(dialog);
		}
	}

	private class FileSelectClearMoveRootNG implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "FileSelectClearMoveRootNG  "+String.valueOf(mMainActivity.getCurScreen().getClass()));
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_media_fileselect_clear_moveroot", RESPONSE_NG);
			}
			dismissBlueDialog(dialog);
		}
	}

	private class FileSelectClearResetButtonOK implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_media_fileselect_clear_resetbutton", RESPONSE_OK);
			}
			dismissBlueDialog(dialog);
		}
	}

	private class FileSelectClearResetButtonNG implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			if (mMainActivity.getCurScreen() instanceof PrintScreen) {
				((PrintScreen)mMainActivity.getCurScreen()).responseDialog("msg_media_fileselect_clear_resetbutton", RESPONSE_NG);
			}
			dismissBlueDialog(dialog);
		}
	}

	/**
	 * Casts the current screen to PrintScreen without a check, so this listener is only attached
	 * to the print conflict message shown on that screen.
	 */
	private class JobRestrict implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppBuzzer.play();
			Logger.d(CNAME, "JobRestrict");
			((PrintScreen)mMainActivity.getCurScreen()).removePrintRunningView();
			dismissBlueDialog(dialog);
		}
	}

	/**
	 * The panel id chooses the target fragment, and only 5, the scan size fragment, is handled.
	 * Any other id just closes the dialog.
	 */
	private class TransitionToScreen implements OnClickListener {
		private int mPanelId = -1;

		private TransitionToScreen(int pId) {
			mPanelId = pId;
		}

		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			AppBuzzer.play();
			Logger.i(CNAME, "TransitionToScreen pId:" + mPanelId);

			actionBeforeClose();

			dismissBlueDialog(dialog);
		}

		private void actionBeforeClose() {
			Fragment targetFragment = null;
			switch (mPanelId) {
			case 5:
				targetFragment = new ScanSetMenuScanSizeFragment();
				break;
			default:
				break;
			}
			// The transition happens only while the ScanScreen shows its top settings fragment.
			// From any other fragment, the button just closes the dialog.
			if (targetFragment != null && mMainActivity.getCurScreen() instanceof ScanScreen) {
				ScanScreen scrn = (ScanScreen) mMainActivity.getCurScreen();
				if (scrn.getCurrentFragment() != null && scrn.getCurrentFragment() instanceof ScanSetTopFragment) {
					scrn.notifyChangePanelDisp(mPanelId);
					scrn.notifyTransferScreen(targetFragment);
				}
			}
		}
	}

	/**
	 * List adapter whose items are line indexes into the dialog's parallel feedback arrays, used
	 * when there are four or more lines.
	 */
	private class FeedbackAdapter extends ArrayAdapter<Integer> {

		private LayoutInflater inflater;

		public FeedbackAdapter(Context context, List<Integer> objects) {
			super(context, 0, objects);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a fresh row for every call and ignores convertView, so rows are never
			// reused.
			View view = inflater.inflate(R.layout.layout_feedback_array_image_dialog, parent, false);
			TextView textView = (TextView) view.findViewById(R.id.dialog_feedback_array_title);
			ImageView imageView = (ImageView) view.findViewById(R.id.dialog_feedback_array_image);
			imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			final int id = getItem(position);
			// The row text has the same tray-prefix form as the fixed status lines. The image
			// array is read without a null check, so a list of four or more lines needs images.
			if (mFeedbackTrayArray != null) {
				textView.setText(mFeedbackTrayArray[id] + SPACE + mFeedbackMessageArray[id]);
			} else {
				textView.setText(mFeedbackMessageArray[id]);
			}
			imageView.setImageDrawable(mFeedbackImageArray[id]);

			return view;
		}

	}

}
