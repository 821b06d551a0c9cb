/*
 * Runs the top screen that offers the scan and print functions. It tracks whether each function
 * has finished initializing and whether its button is usable, and shows or closes a please-wait
 * overlay to match. initFinished and initFailed record each result and call checkFlag, which acts
 * once both have reported: it shows an error dialog, jumps straight to the one usable function, or
 * leaves the choice to the user. actTransferMediaScreen runs the usability checks before moving to
 * the media screen; for scan it may wait on an authentication latch in runWaitStart and finish on
 * the UI thread in runWaitFinish. createPleaseWaitView must run first, since the overlay manager
 * is used without null checks.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManFacade;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.impl.HddAvailData;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.RamDiskState;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class TopScreen extends Screen {

	static final String CNAME = "TopScreen";

	private ViewFlipper mFlipper;
	TextView mTopTextView;

	View mBtnScan, mBtnPrint;

	private View mScanView;
	private View mPrintView;
	private View mTopView;

	private MediaAppApplication mApplication = null;
	private MainActivity mMainActivity = null;

	private PleaseWaitViewManager mPleaseWaitViewManager = null;

	private boolean mIsDestroyed = false; // true の場合、画面遷移が完了している状態。

	private boolean mIsWaitingAuthRestrict = false; // true の場合、ユーザ認証の到着待ちの状態。
	/**
	 * Set once the scan initialization has reported, whether it succeeded or failed; attach clears
	 * it again to force a recheck when the scan button ended up unusable.
	 */
	private boolean mInitFinishedScan;
	private boolean mInitFinishedPrint;
	/**
	 * Whether the scan button is enabled; the visible and invisible methods keep it in step with
	 * the button, and checkFlag reads it to choose between dialog, automatic transfer or waiting.
	 */
	private boolean mIsDispScanButton = false;
	private boolean mIsDispPrintButton = false;
	/**
	 * When false, the next actTransferMediaScreen or runWaitFinish passes every check but stops
	 * before the transfer, then sets this back to true, so one transfer is suppressed.
	 */
	private boolean mIsAutoScroll = true;

	/**
	 * The activity must be a MainActivity, or the cast throws ClassCastException. Both init flags
	 * start false, so the screen waits for initFinished or initFailed for each function.
	 */
	public TopScreen(Activity activity) {

		super(activity);
		Logger.i("TopScreen", "TopScreen()");
		mMainActivity = (MainActivity) activity;
		mApplication = (MediaAppApplication) mMainActivity.getApplication();

		mInitFinishedScan = false;
		mInitFinishedPrint = false;
		mIsDispScanButton = false;
		mIsDispPrintButton = false;
		mIsAutoScroll = true;

	}

	/**
	 * Clears the detached and waiting-for-auth flags so button clicks are accepted again, then
	 * flips the view. Going forward only animates. Going back, with or without animation, resets
	 * scan settings and authentication state when the function is SCAN, sends message 6 with the
	 * current function value keyed by the FunctionKind class name, and sets the function to
	 * NO_SELECT.
	 */
	@Override
	public void drawScreen(ViewFlipper flipper, FlipDirection flip) {
		mIsDestroyed = false;
		mIsWaitingAuthRestrict = false;
		Bundle data = new Bundle();

		switch (flip) {
		case FLIP_NEXT:
			// Stops any animation still on the flipper before new listeners and animations are
			// attached.
			AnimationUtility.clearAnimation(flipper);
			mAnimRightIn.setAnimationListener(mMainActivity.new AnimatingListener());
			flipper.setInAnimation(mAnimRightIn);
			mAnimLeftOut.setAnimationListener(mMainActivity.new AnimatingListener());
			flipper.setOutAnimation(mAnimLeftOut);
			flipper.showNext();
			break;
		case FLIP_PREV: {
			AnimationUtility.clearAnimation(flipper);
			mAnimLeftIn.setAnimationListener(mMainActivity.new AnimatingListener());
			flipper.setInAnimation(mAnimLeftIn);
			mAnimRightOut.setAnimationListener(mMainActivity.new AnimatingListener());
			flipper.setOutAnimation(mAnimRightOut);

			flipper.showPrevious();

			if (mMainActivity.getFuncKind() == FunctionKind.SCAN) {
				mApplication.getScanFacade().getScanSettingDataHolder()
						.setDefSetting();
				mApplication.getScanFacade().getScanAuthRestrict()
						.resetAuthRestrict();
				mMainActivity.showAppProgressbar(false);
			}
			// Cheetah連携
			FunctionKind curFk = FunctionKind.getFunctionKind(mMainActivity
					.getFuncKind().getValue());
			// If the lookup by value gives null, the message is sent with an empty bundle.
			if (curFk != null) {
				data.putInt(FunctionKind.class.toString(), curFk.getValue());
			}
			mMainActivity.sendMessage(6,
					data);

			// Reset only after sending, so the message still carries the function being left.
			mMainActivity.setFuncKind(FunctionKind.NO_SELECT);
		}
			break;

		// Same steps as FLIP_PREV, but no animation or listener is attached.
		case NO_ANIM_PREV: {
			AnimationUtility.clearAnimation(flipper);

			flipper.showPrevious();

			if (mMainActivity.getFuncKind() == FunctionKind.SCAN) {
				mApplication.getScanFacade().getScanSettingDataHolder()
						.setDefSetting();
				mApplication.getScanFacade().getScanAuthRestrict()
						.resetAuthRestrict();
				mMainActivity.showAppProgressbar(false);
			}
			// Cheetah連携
			FunctionKind curFk = FunctionKind.getFunctionKind(mMainActivity
					.getFuncKind().getValue());
			if (curFk != null) {
				data.putInt(FunctionKind.class.toString(), curFk.getValue());
			}
			mMainActivity.sendMessage(6,
					data);

			mMainActivity.setFuncKind(FunctionKind.NO_SELECT);
		}
			break;
		// Any other direction leaves the flipper as it is.
		default:
			break;
		}
	}

	/**
	 * Binds both function buttons and sets all texts, then matches the overlay to the init state.
	 * A function that finished init but whose button is unusable gets a recheck: its init flag is
	 * cleared, the overlay is shown and recomfirmAppRegist is called again. The early return skips
	 * the rest. Example: scan done but unusable, print done and usable; scan is rechecked and
	 * print is left as it is until the result comes back.
	 */
	@Override
	public void attach() {
		Logger.i(CNAME, "attach");
		mBtnScan = mMainActivity.findViewById(R.id.imageButtonScan);
		mBtnPrint = mMainActivity.findViewById(R.id.imageButtonPrint);

		// Each listener carries its fixed function kind into actTransferMediaScreen.
		mBtnScan.setOnClickListener(new TopToMedia(FunctionKind.SCAN));
		mBtnPrint.setOnClickListener(new TopToMedia(FunctionKind.PRINT));

		mTopTextView = (TextView) mMainActivity.findViewById(R.id.topTextView);
		mTopTextView.setText(R.string.txid_media_cmn_g_app_title);

		( (TextView)mMainActivity.findViewById(R.id.txt_print_function)).setText(
				R.string.txid_media_cmn_g_print_function);

		( (TextView)mMainActivity.findViewById(R.id.txt_print_function_detail1)).setText(
				R.string.txid_media_cmn_g_print_function_detail1);
		( (TextView)mMainActivity.findViewById(R.id.txt_print_function_detail2)).setText(
				R.string.txid_media_cmn_g_print_function_detail2);

		( (TextView)mMainActivity.findViewById(R.id.txt_scan_function)).setText(
				R.string.txid_media_cmn_g_scan_function);

		( (TextView)mMainActivity.findViewById(R.id.txt_scan_function_detail1)).setText(
				R.string.txid_media_cmn_g_scan_function_detail1);

		( (TextView)mMainActivity.findViewById(R.id.txt_scan_function_detail2)).setText(
				R.string.txid_media_cmn_g_scan_function_detail2);

		// 初期化済み確認
		if (!mInitFinishedPrint && !mInitFinishedScan) {
			// Neither function has reported yet, so the overlay is shown before any button is
			// touched.
			mPleaseWaitViewManager.disp();
		}
		if (!mInitFinishedScan) {
			// The scan button stays disabled until initFinished or initFailed enables it.
			invisibleScanButton();
		} else {
			if (!mIsDispScanButton) {
				// 利用不可の場合は再チェック
				mPleaseWaitViewManager.disp();
				mInitFinishedScan = false;
				mMainActivity.recomfirmAppRegist(FunctionKind.SCAN);
				return;
			}
		}
		if (!mInitFinishedPrint) {
			invisiblePrintButton();
		} else {
			if (!mIsDispPrintButton) {
				// 利用不可の場合は再チェック
				mPleaseWaitViewManager.disp();
				mInitFinishedPrint = false;
				mMainActivity.recomfirmAppRegist(FunctionKind.PRINT);
				return;
			}
		}
		// Reached only when no recheck was started; the overlay closes only if both functions are
		// initialized.
		updateWaitView();
	}

	/**
	 * プリントボタンを利用可に
	 */
	private void visiblePrintButton() {
		// The flag is set even when attach has not bound the view yet; attach and checkFlag read
		// the flag, not the view.
		mIsDispPrintButton = true;
		if (mBtnPrint != null) {
			KeyAvailability.setKeyAvailability(mBtnPrint, true);
		}
	}

	/**
	 * スキャンボタンを利用可に
	 */
	private void visibleScanButton() {
		// Same as for print: the flag is recorded even if the scan button view is still null.
		mIsDispScanButton = true;
		if (mBtnScan != null) {
			KeyAvailability.setKeyAvailability(mBtnScan, true);
		}
	}

	/**
	 * プリントボタンを利用不可に
	 */
	private void invisiblePrintButton() {
		mIsDispPrintButton = false;
		KeyAvailability.setKeyAvailability(mBtnPrint, false);
	}

	/**
	 * スキャンボタンを利用不可に
	 */
	private void invisibleScanButton() {
		mIsDispScanButton = false;
		KeyAvailability.setKeyAvailability(mBtnScan, false);
	}

	/**
	 * Closes the overlay only when the network is CONNECTED, the LCD mode is ON and both functions
	 * have finished init; every other case shows it. Example: network connected, LCD on, scan done
	 * and print pending, so the overlay stays.
	 */
	public void updateWaitView() {
		MediaAppApplication app = MediaAppApplication.getIns();
		Logger.i(CNAME, "updateWaitView net:" + app.getNetworkState()
				+ " lcdmode:" + app.getAppManFacade().getLcdMode());
		if (NetworkState.CONNECTED == app.getNetworkState()
				&& LcdMode.ON == MediaAppApplication.getIns()
						.getAppManFacade().getLcdMode()) {
			Logger.i(CNAME, "updatewait mInitFinishedScan:"
					+ mInitFinishedScan + " mInitFinishedPrint:"
					+ mInitFinishedPrint);
			// 初期化済み確認
			if (mInitFinishedScan && mInitFinishedPrint) {
				// 初期化が終わっている場合
				mPleaseWaitViewManager.close();
			} else {
				// 初期化が終わっていない場合
				mPleaseWaitViewManager.disp();
			}
		} else {
			// ネットワークまだ
			// LCDがまだ
			// 起動してない場合
			mPleaseWaitViewManager.disp();
		}
	}

	@Override
	public void detach() {
		// Marks the screen as left, so TopToMedia ignores clicks until drawScreen clears the flag.
		mIsDestroyed = true;
	}

	@Override
	public void update(Object param) {
	}

	@Override
	protected void setUpStartBtn() {
	}

	public void initFinished(final FunctionKind kind) {
		Logger.i(CNAME, "initFinished kind:" + kind);
		MediaAppApplication.getIns().getAppManFacade();
		// Any kind other than SCAN is handled as print.
		if (kind.equals(FunctionKind.SCAN)) {
			// スキャン
			mInitFinishedScan = true;
			// スキャンボタンを表示
			visibleScanButton();
		} else {
			// プリント
			mInitFinishedPrint = true;
			// プリントボタンを表示
			visiblePrintButton();
		}
		checkFlag();
	}

	/**
	 * A failure still counts as finished init. A failed scan keeps its button enabled when
	 * mMainActivity.isOnlyDsmDestination() is true, and a failed print always disables its button.
	 * checkFlag then decides the next step.
	 */
	public void initFailed(final FunctionKind kind) {
		Logger.i(CNAME, "initFailed kind:" + kind);
		if (kind.equals(FunctionKind.SCAN)) {
			// スキャン
			mInitFinishedScan = true;
			if (mMainActivity.isOnlyDsmDestination()) {
				visibleScanButton();
			} else {
				invisibleScanButton();
			}
		} else {
			// プリント
			mInitFinishedPrint = true;
			// Smartアプリ不可のためボタン非表示
			invisiblePrintButton();
		}
		checkFlag();
	}

	/**
	 * Acts only once both functions have reported and keeps the overlay shown until then. If
	 * neither is usable, it shows the not-usable dialog. If exactly one is usable, it moves
	 * straight to that function without animation, but only while this screen is current;
	 * otherwise it just closes the overlay. If both are usable, updateWaitView decides about the
	 * overlay.
	 */
	void checkFlag() {
		Logger.i(CNAME, "checkFlag mInitFinishedScan:" + mInitFinishedScan
				+ " mInitFinishedPrint:" + mInitFinishedPrint);
		Logger.i(CNAME, "checkFlag mIsDispScanButton:" + mIsDispScanButton
				+ " mIsDispPrintButton:" + mIsDispPrintButton);

		if (mInitFinishedScan && mInitFinishedPrint) {
			if (!mIsDispPrintButton && !mIsDispScanButton) {
				// 両方不可--ダイアログ表示
				Logger.i(CNAME, "scan and print can't use!");
				mPleaseWaitViewManager.close();
				mMainActivity
						.startDialog(new Message(
								"msg_scn_not_use_application_asb", null));
			} else if (true == mIsDispPrintButton && !mIsDispScanButton) {
				// プリントのみ--自動スクロール
				if (mMainActivity.getCurScreen() instanceof TopScreen) {
					Logger.i(CNAME, "scroll print");
					// No animation is used for this automatic transfer; the checks in
					// actTransferMediaScreen still apply and can stop it.
					actTransferMediaScreen(FunctionKind.PRINT, false);
				} else {
					mPleaseWaitViewManager.close();
				}
			} else if (!mIsDispPrintButton && true == mIsDispScanButton) {
				// スキャンのみ--自動スクロール
				if (mMainActivity.getCurScreen() instanceof TopScreen) {
					Logger.i(CNAME, "scroll scan");
					actTransferMediaScreen(FunctionKind.SCAN, false);
				} else {
					mPleaseWaitViewManager.close();
				}
			} else {
				// 両方
				updateWaitView();
			}
		} else {
			// 片方の初期化が済んでいない場合
			mPleaseWaitViewManager.disp();
		}
	}

	/**
	 * Suppresses only the next transfer; the transfer code sets the flag back to true once it is
	 * used, and any button click also sets it to true.
	 */
	public void setNoScroll() {
		mIsAutoScroll = false;
	}

	public void createPleaseWaitView() {
		// Builds the overlay from its layout and wraps it in a manager tied to the please-wait
		// container; attach, checkFlag and updateWaitView depend on this.
		RelativeLayout tmp_please_wait_view = (RelativeLayout) LayoutInflater.from(mMainActivity).inflate(R.layout.smartapp_dialog06_loading, null, false);

		mPleaseWaitViewManager = new PleaseWaitViewManager(
				(ViewGroup) mMainActivity.findViewById(R.id.container_please_wait), tmp_please_wait_view, mMainActivity);

	}

	/**
	 * Scanning、Printingボタン押下時処理 アプリ使用可能可否確認を行い、使用可の場合メディアアプリ選択画面へ遷移する
	 * @param kind 機能種別
	 * @param isAnimated true:画面遷移時にアニメーションを行う false:行わない
	 */
	public void actTransferMediaScreen(FunctionKind kind, boolean isAnimated) {

		Logger.d(CNAME,"actTransferMediaScreen:kind[" + kind + "]");
		// Stored before the checks, so it stays set even when a check stops the transfer;
		// reqFuncCountUp reads it later.
		mMainActivity.setFuncKind(kind);

		// アプリ利用不可チェック
		if (!checkUseAppFunc(kind)) {
			// Keeps the screen accepting clicks after a refused transfer.
			mIsDestroyed = false;
			return;
		}
		if (kind.equals(FunctionKind.SCAN)) {
			if (!mMainActivity.checkScannerUsable()) {
				mIsDestroyed = false;
				return;
			}
			// スキャナ状態更新
			mMainActivity.actScannerStateUpdate();

			mApplication.getMediaAppService().actAlertDialog(
					mMainActivity.getScanServiceAttributeSet());
			GetScannerStatusResponseBody.ScannerStatusDetail detail = mApplication
					.getMediaAppService().checkScanStatusDetailMsg(
							mMainActivity.getScannerStatusDetails());
			mApplication.getMediaAppService().showScanStatusDetailMsg(detail);

			// A latch count of 1 or more means authentication data has not arrived; the transfer
			// goes to waitAuthRestrict and runWaitFinish completes it later.
			if (mApplication.getScanFacade().getScanAuthRestrict()
					.getAuthRestrictLatch().getCount() >= 1) {
				mIsDestroyed = false;
				waitAuthRestrict();
				return;
			}

			if (!mApplication.getScanFacade().getScanAuthRestrict()
					.getLoginPermission()) {
				Logger.i(CNAME, "LoginPermission false");
				mIsDestroyed = false;
				return;
			}

		} else if (kind.equals(FunctionKind.PRINT)) {
			Logger.i(CNAME, "push printer");
			AppManFacade af = MediaAppApplication.getIns().getAppManFacade();

			// Exactly one of the HDD and RAM disk states is UNKNOWN, which is treated as
			// inconsistent. Example: HDD UNKNOWN with RAM disk NONE shows the general error
			// dialog.
			if ((af.getHddConnectState() == HddConnectState.UNKNOWN
					&& af.getRamDiskState() != RamDiskState.UNKNOWN)
					|| (af.getHddConnectState() != HddConnectState.UNKNOWN
							&& af.getRamDiskState() == RamDiskState.UNKNOWN)) {
				// HddConnectStateとRamDiskStateの状態が不正な場合
				Logger.e(CNAME, "HDD or RAMDisk state is illegal. HDD: "
						+ af.getHddConnectState() + ", RAM: "
						+ af.getRamDiskState());
				mMainActivity.startDialog(new Message(
						"msg_other_error_end", null));
				return;
			}

			// HDD整合性
			Logger.i(CNAME, "hdd state: "
					+ MediaAppApplication.getIns().getAppManFacade()
							.isHddAvail());
			// Printing is refused when the HDD is disconnected with no RAM disk, or when both
			// states are UNKNOWN and isHddAvail is not CAN_AVAIL.
			if ((af.getHddConnectState() == HddConnectState.DISCONNECTED && af
					.getRamDiskState() == RamDiskState.NONE)
					|| (af.getHddConnectState() == HddConnectState.UNKNOWN
							&& af.getRamDiskState() == RamDiskState.UNKNOWN && HddAvailData.HddAvail.CAN_AVAIL !=
							MediaAppApplication.getIns().getAppManFacade()
							.isHddAvail())) {
				// HDDが取り外されているか、初期化に失敗しかつHDD触っていない場合
				Logger.i(CNAME, "don't correspond to the Hddless. HDD: "
						+ af.getHddConnectState() + ", RAM: "
						+ af.getRamDiskState());
				mMainActivity.startDialog(new Message(
						"msg_cannt use", null));
				return;
			}

			GetStartUpInfoResponseBody.GetPrinterInfoResponseBody pi = MediaAppApplication.getIns()
					.getPrintFacade().getPrinterInfo();
			// The dialog ID dlg_prt_adobe_not_compatible blocks printing; missing printer info or
			// dialog status skips this check.
			if (pi != null && pi.getDialogStatusInfo() != null
					&& "dlg_prt_adobe_not_compatible"
							.equals(pi.getDialogStatusInfo().getDialogID())) {
				Logger.i(CNAME,
						"can't use printer. dialogID:"
								+ pi.getDialogStatusInfo().getDialogID());
				mMainActivity.startDialog(new Message(
						"msg_cannt use", null));
				return;
			}
			// メディア利用可の確認
			if (!MediaAppApplication.getIns().getPrintFacade()
					.getConfigration().getCanUseMedia()) {
				Logger.i(CNAME, "can't use media.");
				mMainActivity.startDialog(new Message(
						"msg_media_cannt_use", null));
				return;
			}

		}
		// どれも問題なし
		if (!mIsAutoScroll) {
			Logger.i(CNAME, "mIsAutoScroll is false");
			mIsAutoScroll = true;
			return;
		}

		// The flag is cleared before the notice, so the device-authentication dialog is shown
		// once.
		if (mApplication.getScanFacade().getScanAuthRestrict()
				.getIsAuthByDevice()) {
			mApplication.getScanFacade().getScanAuthRestrict()
					.setIsAuthByDevice(false);
			mMainActivity.startDialog(new Message(
					"msg_scn_authenticated_by_device", null));
		}

		// Cheetah連携
		reqFuncCountUp();

		// Detaching before showScreen blocks further clicks while the screen changes.
		detach();
		// メディア選択画面へ
		// isAnimated が true の場合はアニメーション表示、
		// false の場合はアニメーション非表示
		if (isAnimated) {
		mMainActivity.showScreen(ScreenKind.TOP_MEDIA, FlipDirection.FLIP_NEXT);
	}

		else {
			mMainActivity.showScreen(ScreenKind.TOP_MEDIA,
					FlipDirection.NO_ANIM_NEXT);
		}
		// Updates the overlay after the screen change has been requested.
		updateWaitView();
	}

	/**
	 * ScanningあるいはPrintingボタン押下後にアプリ利用可否を判定する。
	 * @param kind 機能種別
	 * @return 利用可能の場合はtrue 利用不可能の場合はfalseを戻す。
	 */
	public boolean checkUseAppFunc(FunctionKind kind) {
		// Scan needs all three activity checks, stopping at the first failure. Print is checked
		// only when no stream job exists; with a stream job, or for any other kind, the result is
		// true without checks.
		boolean ret = false;
		if (kind.equals(FunctionKind.SCAN)) {
			// スキャン
			if (!mMainActivity.authLimitMediaApp()) {
				return ret;
			}
			if (!mMainActivity.authLimitScannerFunc()) {
				return ret;
			}
			if (!(mMainActivity.checkStoreToMemoryDeviceEnable())) {
				return ret;
			}
			ret = true;
		} else if (kind.equals(FunctionKind.PRINT)
				&& MediaAppApplication.getIns().getPrintFacade()
						.existStreamJob() == false) {
			if (!mMainActivity.authLimitMediaApp()) {
				return ret;
			}
			if (!mMainActivity.authLimitPrinterFunc()) {
				return ret;
			}
			ret = true; // 利用可能
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * PrintボタンとScanボタンの表示がどちらも有効化されているかを判断する。
	 * @return 両方有効化されている場合はtrue 両方有効化されていない場合はfalseを戻す。
	 */
	public boolean isBothFunctionEnabled() {
		return mIsDispPrintButton && mIsDispScanButton;
	}

	/**
	 * Printing・Scanningのユーザ認証が完了するまで待機する
	 */
	private void waitAuthRestrict() {
		Logger.i(CNAME, "waitAuthRestrict()");
		// Set before posting, so TopToMedia ignores clicks until runWaitFinish clears it in its
		// finally block.
		mIsWaitingAuthRestrict = true;
		// ユーザ認証到着待ち
		mApplication.getSystemFacade().putFunction(HandlerID.CORE,
				runWaitStart);
	}

	/**
	 * ユーザ認証到着待ち処理
	 */
	private Runnable runWaitStart = new Runnable() {
		@Override
		public void run() {
			// The count is checked again because authentication may arrive between posting and
			// running; only then is the progress bar shown and this CORE handler thread blocked on
			// await.
			if (mApplication.getScanFacade().getScanAuthRestrict()
					.getAuthRestrictLatch().getCount() >= 1) {

				// Popupを表示
				mMainActivity.showAppProgressbar(true);
				try {
					// ユーザ認証情報到着待ち
					mApplication.getScanFacade().getScanAuthRestrict()
							.getAuthRestrictLatch().await();
					Logger.i(CNAME, "await finish");
				} catch (InterruptedException e) {
					// An interrupt ends the wait early; the UI step still runs, and it reads the
					// login permission again.
					e.printStackTrace();
				}
				// Popupを非表示
				mMainActivity.showAppProgressbar(false);
			}
			// 画面遷移の処理はUIスレッドで実行
			mApplication.getSystemFacade().putUiFunction(runWaitFinish);
		}
	};

	/**
	 * ユーザ認証後メディア選択画面へ遷移する処理
	 */
	private Runnable runWaitFinish = new Runnable() {
		@Override
		public void run() {
			// The finally block clears the waiting flag on every path, so clicks work again even
			// when the transfer is dropped.
			try {
				if (!mApplication.getScanFacade().getScanAuthRestrict()
						.getLoginPermission()) {
					Logger.i(CNAME, "LoginPermission false");
					mIsDestroyed = false;
					return;
				}
				Logger.i(CNAME, "TOP->MEDIA");

				// The function is read from the application object here. NO_SELECT means no
				// function is selected any more, so nothing is shown.
				FunctionKind selectedFunc = FunctionKind
						.getFunctionKind(mApplication.getFuncKind().getValue());
				if (selectedFunc.equals(FunctionKind.NO_SELECT)) {
					Logger.d(CNAME, "TOP->MEDIA not valid in NO_SELECT");
					return;
				}

				if (!mIsAutoScroll) {
					Logger.i(CNAME, "mIsAutoScroll is false");
					mIsAutoScroll = true;
				} else {
					if (mApplication.getScanFacade().getScanAuthRestrict()
							.getIsAuthByDevice()) {
						mApplication.getScanFacade().getScanAuthRestrict()
								.setIsAuthByDevice(false);
						mMainActivity.startDialog(new Message(
								"msg_scn_authenticated_by_device", null));
					}

					// Cheetah連携
					reqFuncCountUp();

					detach();
					// 両方利用可能の場合はアニメーション表示、
					// 片方のみ利用可能な場合はアニメーション非表示
					if (mIsDispPrintButton && mIsDispScanButton) {
						mMainActivity.showScreen(ScreenKind.TOP_MEDIA,
								FlipDirection.FLIP_NEXT);
					} else {
						mMainActivity.showScreen(ScreenKind.TOP_MEDIA,
								FlipDirection.NO_ANIM_NEXT);
					}
					mPleaseWaitViewManager.close();
				}
			} finally {
				mIsWaitingAuthRestrict = false;
			}
		}
	};

	@Override
	public void languageChanged() {
		Logger.d(CNAME, "languageChanged");

		Logger.d(CNAME, "PleaseWaitViewManager");
		// Updates the overlay, then sets every text that attach sets, so the strings of the new
		// language appear.
		mPleaseWaitViewManager.languageChanged();
		(
				(TextView) mMainActivity.findViewById(R.id.topTextView)).setText(
				R.string.txid_media_cmn_g_app_title);

		( (TextView)mMainActivity.findViewById(R.id.txt_print_function)).setText(
				R.string.txid_media_cmn_g_print_function);

		( (TextView)mMainActivity.findViewById(R.id.txt_print_function_detail1)).setText(
				R.string.txid_media_cmn_g_print_function_detail1);
		( (TextView)mMainActivity.findViewById(R.id.txt_print_function_detail2)).setText(
				R.string.txid_media_cmn_g_print_function_detail2);

		( (TextView)mMainActivity.findViewById(R.id.txt_scan_function)).setText(
				R.string.txid_media_cmn_g_scan_function);

		( (TextView)mMainActivity.findViewById(R.id.txt_scan_function_detail1)).setText(
				R.string.txid_media_cmn_g_scan_function_detail1);

		( (TextView)mMainActivity.findViewById(R.id.txt_scan_function_detail2)).setText(
				R.string.txid_media_cmn_g_scan_function_detail2);

	}

	// Cheetah連携
	private void reqFuncCountUp() {
		// Maps SCAN to index 1 and PRINT to 0; any other kind keeps -1, and no count is requested.
		int index = -1;

		if (mMainActivity.getFuncKind() == FunctionKind.SCAN) {
			index = 1;
		} else if (mMainActivity.getFuncKind() == FunctionKind.PRINT) {
			index = 0;
		}

		if (index != -1) {
			MediaAppApplication.getIns().getCheetahFacade().reqCountUpAct(index);
		}
	}
	/**
	 * True only when both functions reported and both buttons are enabled; this is stricter than
	 * isBothFunctionEnabled, which ignores the init flags.
	 */
	public boolean isBothAppStartup(){
		return mInitFinishedScan && mInitFinishedPrint && true == mIsDispPrintButton  && true == mIsDispScanButton;
	}

	/**
	 * PrintボタンScanボタン押下時に呼び出されるAdapter。
	 * TopScreenのViewが保持しているFlipperのボタンクリックリスナーにセットする。
	 */
	private class TopToMedia implements View.OnClickListener {
		private FunctionKind mKind;

		private TopToMedia(FunctionKind kind) {
			mKind = kind;
		}

		@Override
		public void onClick(View v) {
			// Clicks are dropped after detach or while authentication is awaited, so a second
			// transfer cannot start.
			if (mIsDestroyed || mIsWaitingAuthRestrict) {
				return;
			}
			// Touch input is turned off before the transfer, so a second tap is ignored; this
			// method never turns it back on.
			if (mApplication.getTouchManager().isTouchable()) {
				mApplication.getTouchManager().setTouchable(false);

				AppBuzzer.play();

				Logger.d(CNAME, "############### Click Function Button"
						+ " !!! ###############");

				// A user click always transfers, cancelling any earlier setNoScroll.
				mIsAutoScroll = true;

				actTransferMediaScreen(mKind, true);
			}
		}
	}

}
