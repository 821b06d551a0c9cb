/*
 * Base for setting dialogs: onCreate inflates the subclass layout into a view flipper and wires
 * the header's OK and Cancel buttons to internal listeners. Those listeners call the subclass
 * hooks actOkBtnOnClick or actCancelBtnOnClick, then dismiss the dialog with a buzzer tone when
 * the hook returns true and sound the error tone otherwise. While the soft keyboard from
 * SkbManager is open, dispatchTouchEvent turns a touch outside the edited view into an "editing
 * done" notice and replays it as a click on OK or Cancel. The rest of that gesture is then
 * swallowed through mSkbClosing. Dismissal closes the keyboard and clears the warning line.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

public abstract class SettingDialog extends BaseDialog implements
		DialogInterface {

	protected static final int X_DIRECTION = 0;
	protected static final int Y_DIRECTION = 1;
	static final String CNAME = "SettingDialog";

	protected static final int NO_RES_ID = -1;
	
	private View mBackkey = null;
	
	private WarningViewManager mWarningViewManager;
	/**
	 * Maps a layout id to its cancel-button text; onCreate takes the first match and falls back to
	 * txid_scmn_b_cancel.
	 */
	private static final int[][] BUTTON_NEGATIVE_TEXT = {
		{R.layout.dialog_dropoutcolor, R.string.txid_media_cmn_b_cancel_2},
		{R.layout.dialog_scanset_base, R.string.txid_media_cmn_b_cancel_2}
	};
	
	/** ボタンの位置：正 */
	private static final int BTN_POS_RIGHT = 0;
	/** ボタンの位置：負 */
	private static final int BTN_POS_LEFT = 1;
	/** ボタンの位置ごとのボタン種別 */
	private int[] mButtonPosition = new int[]{NO_RES_ID, NO_RES_ID - 1};

	protected boolean isSkbOpening = false;
	private MainActivity mMainActivity = null;
	private int mLayoutId;
	
	public SettingDialog(Context context, int layoutId) {
		super(context, R.style.MyTheme_Child);
		// The context must be a MainActivity; any other context fails this cast at construction.
		mMainActivity = (MainActivity) context;
		mLayoutId = layoutId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the keyboard hidden when the dialog opens and lets the window resize instead of
		// being covered when it appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		getWindow().setBackgroundDrawableResource(R.drawable.original_gray);

		setContentView(R.layout.act_dialog);
		
		mFlipper = (ViewFlipper) findViewById(R.id.flipper_dialog);
		
		LayoutInflater inflater = LayoutInflater.from(mMainActivity);
		mFirstView = inflater.inflate(mLayoutId, null, false);
		mFlipper.addView(mFirstView);
		
		int resId = R.string.txid_scmn_b_cancel;
		for (int[] id : BUTTON_NEGATIVE_TEXT) {
			if (id[0] == mLayoutId) {
				resId = id[1];
				break;
			}
		}
		
		// mButtonPosition holds -1 and -2, which equal DialogInterface.BUTTON_POSITIVE and
		// BUTTON_NEGATIVE, so index BTN_POS_LEFT (value -2) routes Cancel and BTN_POS_RIGHT (value
		// -1) routes OK through actSetButton. Both calls must come before setupButton below, which
		// copies the button texts set here.
		actSetButton(mButtonPosition[BTN_POS_LEFT], resId, new CloseDialogCancel());
		actSetButton(mButtonPosition[BTN_POS_RIGHT], R.string.txid_scmn_b_005, new CloseDialogOK());
		
		View header = null;
		int backBtnId = R.id.pop_release_layout;
		// Popup_base

		if ((header = mFirstView.findViewById(R.id.popup_base_release)) == null) {
			// The header is popup_base_release if present, otherwise wizard_base; with neither, no
			// title or buttons are set up and mBtnOk and mBtnBack stay null, which the null checks
			// elsewhere allow for.
			if ((header = mFirstView.findViewById(R.id.wizard_base)) != null) {
				backBtnId = R.id.pop_release_layout;
			}
		}
		if (header != null) {
			// Title
			TextView txtTitle = (TextView) header.findViewById(R.id.pop_title);
			setTitleText(txtTitle, NO_RES_ID);

			// Button
			setupButton(header, backBtnId, R.id.pop_ok_layout,
					R.id.pop_release, R.id.pop_ok);
		}
		
		// ワーニング表示Viewの作成
		createWarningView();		
	}
	
	protected MainActivity getActivity() {
		return mMainActivity;
	}
	
	protected View getFirstView() {
		return mFirstView;
	}

	/**
	 * The OK button is looked up only when the back button exists. Button texts are copied once
	 * here, while the listeners are read from the fields at click time, so later setPositiveButton
	 * calls change behaviour but not the shown text.
	 */
	private void setupButton(View header,
			int backBtnId, /* R.id.pop_release_layout */
			int okBtnId, /* R.id.pop_ok_layout */
			int backBtnTxtId, /* R.id.pop_release */
			int okBtnTxtId) /* R.id.pop_ok */
	{
		// Back
		mBtnBack = (RelativeLayout) header.findViewById(backBtnId);
		
		if (mBtnBack != null) {
			mBtnBack.setVisibility(View.VISIBLE);
			mBtnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if( mButtonNegativeListener != null )
					{
						mButtonNegativeListener.onClick(SettingDialog.this,
								BUTTON_NEGATIVE);
					}
				}
			});
			mTxtBtnBack = (TextView) mBtnBack.findViewById(backBtnTxtId);
			if (mTxtBtnBack != null) {
				mTxtBtnBack.setVisibility(View.VISIBLE);
				mTxtBtnBack.setText(mButtonNegativeText);
			}

			// OK
			mBtnOk = (RelativeLayout) header.findViewById(okBtnId);
			if (mBtnOk != null) {
				mBtnOk.setVisibility(View.VISIBLE);
				mBtnOk.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						if( mButtonPositiveListener != null )
						{
							mButtonPositiveListener.onClick(SettingDialog.this,
									BUTTON_POSITIVE);
						}
					}
				});
				mTxtBtnOk = (TextView) mBtnOk.findViewById(okBtnTxtId);
				mTxtBtnOk.setVisibility(View.VISIBLE);
				mTxtBtnOk.setText(mButtonPositiveText);
			}
		}
	}
	
	/**
	 * Only stores text and listener; the header buttons pick them up when setupButton runs in
	 * onCreate.
	 */
	public void setPositiveButton(final CharSequence text,
			final OnClickListener listener) {
		mButtonPositiveText = text;
		mButtonPositiveListener = listener;
	}

	public void setPositiveButton(int id, OnClickListener listener) {
		setPositiveButton(getContext().getResources().getText(id), listener);
	}

	public void setNegativeButton(final CharSequence text,
			final OnClickListener listener) {
		mButtonNegativeText = text;
		mButtonNegativeListener = listener;
	}

	public void setNegativeButton(int id, OnClickListener listener) {
		setNegativeButton(getContext().getResources().getText(id), listener);
	}

	public void setVisibilityPositiveButton(int action) {
		if (mBtnOk != null) {
			mBtnOk.setVisibility(action);
		}
	}
	
	public void setVisibilityNegativeButton(int action) {
		if (mBtnBack != null) {
			mBtnBack.setVisibility(action);
		}
	}
	
	public void setNegativeButtonText(int id) {
		if (mTxtBtnBack != null) {
			mTxtBtnBack.setText(id);
		}
	}

	/**
	 * display Setting Dialog.
	 *
	 */
	public abstract void showSettingDialog();

	/**
	 * The cancel hook runs only when the dialog is showing and isCancel is set; its result is
	 * ignored here and the dialog is dismissed regardless.
	 */
	public void dismissSettingDialog(boolean isCancel) {
		if (isShowing() && isCancel) {
			actCancelBtnOnClick();
		}

		dismissSettingDialog(this);
	}

	/**
	 * Clears the warning line even when the dialog is not showing, closes an open keyboard before
	 * dismissing, and always resets the touch lock.
	 */
	private void dismissSettingDialog(DialogInterface dialog) {
		removeSecondLineMsg();
		if (((SettingDialog) dialog).isShowing()) {
			// SKBを閉じる
			SkbManager skbMan = MediaAppApplication.getIns().getSkbManager();
			if (skbMan != null) {
				if (skbMan.isOpenSkb()) {
					skbMan.askCloseSkb();
				}
			}

			dialog.dismiss();
		}
		mSkbClosing = false;
	}

	/**
	 * Any value other than BUTTON_NEGATIVE or BUTTON_POSITIVE is ignored, leaving that button
	 * without text or listener.
	 */
	private void actSetButton(int lr, int id, OnClickListener l)
	{
		switch (lr) {
		case BUTTON_NEGATIVE:
			setNegativeButton(id, l);
			break;

		case BUTTON_POSITIVE:
			setPositiveButton(id, l);
			break;

		default:
			break;
		}
	}

	private class CloseDialogOK implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			// OKボタンが押されたとき
			SkbManager skbMan = MediaAppApplication.getIns().getSkbManager();
			// With the keyboard open, an OK press only commits the current edit; a second press is
			// needed to run the OK hook and close.
			if(skbMan.isOpenSkb()){
				skbMan.notifyEditorActionDone();
				return;
			}
			
			if (actOkBtnOnClick()) {
				AppBuzzer.play();
				dismissSettingDialog(dialog);
			} else {
				AppBuzzer.play(1);
			}
		}

	}
	private DialogInterface.OnClickListener mButtonNegativeListener;
	private DialogInterface.OnClickListener mButtonPositiveListener;
	private CharSequence mButtonNegativeText;
	private CharSequence mButtonPositiveText;

	protected boolean mSkbClosing = false;
	protected long mSkbClosingLockTimeout = 0;
	private View mFirstView;
	private ViewFlipper mFlipper;
	protected RelativeLayout mBtnBack;
	private TextView mTxtBtnBack;
	protected RelativeLayout mBtnOk;
	private TextView mTxtBtnOk;

	private class CloseDialogCancel implements OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// キャンセルボタンが押されたとき
			if (SettingDialog.this.actCancelBtnOnClick()) {
				AppBuzzer.play();
				dismissSettingDialog(dialog);
			} else {
				AppBuzzer.play(1);
			}
		}
	}
	

	/**
	 * Dialogが表示されている時にタッチパネル操作が行われた際に呼び出される。
	 * <p>
	 * SKB表示中の場合はタッチ操作はSKBへのみ委譲される。 mBtnOk.performClick()で、「OKボタン」の
	 * OnClickListenerへボタン処理に戻すことができる。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Every touch is consumed while the activity is animating, so no dialog control reacts
		// mid-transition.
		if (mMainActivity.isAnimating()) {
			Logger.i(CNAME, "dispatchTouchEvent suppress in animating");
			return true;
		}
		MediaAppApplication app = MediaAppApplication.getIns();
		SkbManager skbMan = app.getSkbManager();

		// A touch outside the edited view ends keyboard editing and locks further touches for up
		// to 2000 ms or until the finger lifts.
		if (skbMan.isOpenSkb() && !skbMan.isInsideTargetView(ev)) {

			skbMan.notifyEditorActionDone(); // Skbに編集完了イベントが発生したことを伝える
			mSkbClosing = true;
			mSkbClosingLockTimeout = SystemClock.uptimeMillis() + 2000;

			float X = ev.getX();
			float Y = ev.getY();
			// Get the View location
			int[] lArr = new int[2];
			if (mBtnOk != null) {
				// OKボタンの座標を取得
				mBtnOk.getLocationOnScreen(lArr);
				int bohght = mBtnOk.getHeight();
				int bowght = mBtnOk.getWidth();
				// Bounds are strict: a button at x=100 with width 50 accepts X from just above 100
				// to just below 150, so a touch on the edge pixel is not replayed.
				if (((X > lArr[0]) && X < (lArr[0] + bowght))
						&& ((Y > lArr[1]) && (Y < lArr[1] + bohght))) {
					// OKボタンを押した場合の動きを実行
					mBtnOk.setPressed(true);
					mBtnOk.performClick();
				}
			}
			if (mBtnBack != null) {
				// キャンセルボタンの座標を取得
				mBtnBack.getLocationOnScreen(lArr);
				int bbhght = mBtnBack.getHeight();
				int bbwght = mBtnBack.getWidth();
				if (((X > lArr[0]) && X < (lArr[0] + bbwght))
						&& ((Y > lArr[1]) && (Y < lArr[1] + bbhght))) {
					// キャンセルボタンを押した場合の動きを実行
					mBtnBack.setPressed(true);
					mBtnBack.performClick();
				}
			}
			return true;
		}

		// Swallows the remaining events of the gesture that closed the keyboard, so its ACTION_UP
		// cannot reach another control.
		if (mSkbClosing) {
			// MotionEvent.ACTION_UP or 時間切れまでは何もしない
			long now = SystemClock.uptimeMillis();
			if (ev.getAction() == MotionEvent.ACTION_UP
					|| now > mSkbClosingLockTimeout) {
				mSkbClosing = false;
			}
			return true;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * ハードキー【戻る】が押された際に呼び出される。
	 * <p>
	 * 登録された戻るキーのクリックを実行する。実行できない場合はブザーを鳴らす。
	 */
	@Override
	public void onBackPressed() {
		// Buzzes when the activity has disabled the back key or when no back-key view is
		// registered.
		if( getActivity().getIsBackkeyEnabled() ) {
			
			if( performResistedBackkeyClick() == false ) {
				AppBuzzer.play(1);
			}
		} else {
			AppBuzzer.play(1);
		}
	}
	
	@Override
	public void show() {

		// Clears pressed state that a replayed click in dispatchTouchEvent may have left from the
		// previous showing.
		if (null != mBtnOk && mBtnOk.isPressed()) {
			mBtnOk.setPressed(false);
		}
		if (null != mBtnBack && mBtnBack.isPressed()) {
			mBtnBack.setPressed(false);
		}

		if (null != mMainActivity) {
			mMainActivity.resetOriginalFeedDelay2();
		}

		super.show();
	}

	/**
	 * override by subclass
	 * 
	 * @return
	 */
	protected abstract boolean actCancelBtnOnClick();

	/**
	 * override by subclass
	 * 
	 * @return
	 */
	protected abstract boolean actOkBtnOnClick();

	/**
	 * TITLE文字列設定
	 */
	protected abstract void setTitleText(TextView textView, int textId);

	public abstract String getEditText(EditText setting);

	public abstract void setEditText(EditText setting, String head,
			String tail);

	public abstract void checkInputRange(MaxMinSupported supported,
			EditText setting);

	/**
	 * Builds the two-line warning view and hands it to WarningViewManager with the dialog's
	 * container_warningview as host.
	 */
	private void createWarningView() {
		
		FrameLayout tmp_warn_view
		 = (FrameLayout)LayoutInflater.from(this.mMainActivity).inflate(R.layout.smartapp_2linemsg, null, false);
		
		// ワーニングビューマネージャーの作成
		mWarningViewManager
		 = new WarningViewManager(
				(ViewGroup)this.findViewById(R.id.container_warningview),
				tmp_warn_view,
				(ViewFlipper)tmp_warn_view.findViewById(R.id.flipper_warning_line1),
				(ViewFlipper)tmp_warn_view.findViewById(R.id.flipper_warning_line2));
	}
	
	public void showSecondLineMsg(Message msg) {
		if (mWarningViewManager != null) {
			mWarningViewManager.setMessage(msg, this.getContext());
		}
	}
	
	/**
	 * Also empties the host container, so the next message starts from an empty view group.
	 */
	public void removeSecondLineMsg() {
		if (mWarningViewManager != null) {
			mWarningViewManager.removeMessage();
			((ViewGroup)this.findViewById(R.id.container_warningview)).removeAllViews();
		}
	}
	
	public void registBackkey(View v) {
		mBackkey = v;
	}
	
	/**
	 * Registers the header back button; when no header exists mBtnBack is null and
	 * performResistedBackkeyClick returns false.
	 */
	public void registBackkey() {
		registBackkey(mBtnBack);
	}

	public boolean performResistedBackkeyClick() {
		boolean ret = true;
		if( null == mBackkey ) {
			ret = false;
		} else {
			mBackkey.performClick();
		}
		return ret;
	}
}
