/*
 * Decides whether using the scanner needs authentication and which dialog message to show.
 * scanGetRestrictTask obtains an authorization result and fills the restricted-device list, with
 * base names rewritten to their _func form. It takes the result from a one-time first-boot value,
 * a supplied value or a fresh SDK query. checkRestrictionPanelInfo combines a fresh query for the
 * current user code with that list to pick a message id, and may resume a stopped job.
 * authRestrictScannerFunc runs that check at most once per session and releases a latch when it is
 * done. resetAuthRestrict clears the session state.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanAuthRestrict;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.ScanException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.AuthRestriction;

public class ScanAuthRestrictImpl implements ScanAuthRestrict {
	private MediaAppApplication mApp;
	private String mUserCode;
	private String mCurRestrictDevice;
	private boolean mIsAuthRestrictChecked;
	/**
	 * Set when exactly one dialog device was found. It is cleared only by resetAuthRestrict or by
	 * its setter.
	 */
	private boolean mIsOnlyOneAuthDevice;
	/**
	 * Holds normalized device names. It is cleared and refilled on every pass of
	 * scanGetRestrictTask, and resetAuthRestrict does not clear it.
	 */
	private List<String> mRestrictDeviceList;
	private boolean mIsRestrictDeviceGet;
	private ScanStateMachine mScanStateMachine;
	private ScanSsdk mScanSsdk;
	private static final String CNAME = "ScanAuthRestrictImpl";
	private boolean mLoginPermission = false;
	/**
	 * A one-time result. The first loop pass of scanGetRestrictTask that sees it uses it and then
	 * sets it back to null.
	 */
	private AuthRestriction mFirstBootRetAuth;
	/**
	 * authRestrictScannerFunc and resetAuthRestrict replace this with a new single-count latch.
	 */
	private CountDownLatch mAuthRestrictLatch;
	private boolean mIsAuthByDevice = false; // ブロックしている機能にログインするかの判定

	public static final String USER_CODE = "user_code";
	public static final String KEY_COUNTER = "key_counter";
	public static final String KEY_CARD = "key_card";
	public static final String COIN_BOX = "coin_box";
	public static final String USER_CODE_FUNC = "user_code_func";
	public static final String KEY_COUNTER_FUNC = "key_counter_func";
	public static final String KEY_CARD_FUNC = "key_card_func";
	public static final String COIN_BOX_FUNC = "coin_box_func";
	public static final String PERSONAL_AUTHENTICATION = "personal_authentication";
	public static final String THE_OTHERS = "the_others";

	public static final int CASE_NO_RESTRICTION = 0;
	public static final int CASE_INPUT_USER_CODE = 1;
	public static final int CASE_USER_CODE_INCORRECT = 2;
	public static final int CASE_RESTRICT_DEVICE = 3;
	public static final int CASE_RESTRICT_DEVICE_SELECT = 4;
	/**
	 * Caps how many dialog devices checkRestrictionPanelInfo collects, which is also the size of
	 * its array.
	 */
	public static final int MAX_RESTRICT_DEVICE_NUM = 4;

	/**
	 * Lists both the base and the _func form of each device. Personal authentication and
	 * "the_others" are not in it, so they never produce a dialog.
	 */
	public static final String[] SCANNER_USE_RESTRICT_DEVICE_ARRAY = {
		KEY_COUNTER,
		KEY_COUNTER_FUNC,
		KEY_CARD,
		KEY_CARD_FUNC,
		USER_CODE,
		USER_CODE_FUNC,
		COIN_BOX,
		COIN_BOX_FUNC,
	};

	@Override
	public boolean isShowDialogDevice(String strAuthDev) {
		boolean isShowDialogDevice = false;

		// A null device returns false.
		if (strAuthDev != null) {
			for (String device : SCANNER_USE_RESTRICT_DEVICE_ARRAY) {
				if (strAuthDev.equals(device) == true) {
					isShowDialogDevice = true;
					break;
				}
			}
		}

		return isShowDialogDevice;
	}

	@Override
	public boolean isAuthRestrictMsg(String strMessageId) {
		if (strMessageId != null) {
			if ("msg_scn_certification_warn_usercode".equals(strMessageId)
			||	"msg_scn_set_key_counter_func".equals(strMessageId)
			||	"msg_scn_set_key_counter".equals(strMessageId)
			||	"msg_scn_set_key_card_func".equals(strMessageId)
			||	"msg_scn_set_key_card".equals(strMessageId)
			||	"msg_scn_input_user_code_func".equals(strMessageId)
			||	"msg_scn_input_user_code".equals(strMessageId)
			||	"msg_scn_input_user_code_incorrect".equals(strMessageId)
			||	"msg_scn_put_fee_coin_box_func".equals(strMessageId)
			||	"msg_scn_put_fee_coin_box".equals(strMessageId)
			||	"msg_scn_restrict_device_select".equals(strMessageId)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public String getRestrictMsgId(String strAuthDev) {
		// Both forms of a device map to the same _func message, e.g. KEY_CARD or KEY_CARD_FUNC
		// gives "msg_scn_set_key_card_func". Null or unlisted devices return null.
		String strRet = null;

		if (strAuthDev != null) {
			if (strAuthDev.equals(USER_CODE_FUNC) || strAuthDev.equals(USER_CODE) ) {
				strRet = "msg_scn_input_user_code_func";
			} else if (strAuthDev.equals(KEY_COUNTER_FUNC) || strAuthDev.equals(KEY_COUNTER) ) {
				strRet = "msg_scn_set_key_counter_func";
			} else if (strAuthDev.equals(KEY_CARD_FUNC) || strAuthDev.equals(KEY_CARD) ) {
				strRet = "msg_scn_set_key_card_func";
			} else if (strAuthDev.equals(COIN_BOX_FUNC) || strAuthDev.equals(COIN_BOX) ) {
				strRet = "msg_scn_put_fee_coin_box_func";
			}
		}

		return strRet;
	}

	public ScanAuthRestrictImpl(ScanSsdk ssdk, ScanStateMachine scanStateMachine) {
		mScanSsdk = ssdk;
		mScanStateMachine = scanStateMachine;
		mApp = MediaAppApplication.getIns();
		mUserCode = null;
		mCurRestrictDevice = null;
		mIsAuthRestrictChecked = false;
		mIsOnlyOneAuthDevice = false;
		mRestrictDeviceList = new ArrayList<String>();
		mIsRestrictDeviceGet = false;
		mLoginPermission = false;
		mAuthRestrictLatch = new CountDownLatch(1);
		mIsAuthByDevice = false;
	}

	@Override
	public boolean scanGetRestrictTask(AuthRestriction authRestriction){
		AuthRestriction ret = null;

		// At most 100 passes. The only path that loops again is personal authentication while
		// scanner availability is 0, with a 100 ms pause each time. If every pass is used, the
		// method still returns true.
		for( int i = 0; i < 100; i++ ){
			// On the first pass the first-boot result wins. After that, a supplied restriction is
			// used until a retry forces a fresh SDK query.
			if ( mFirstBootRetAuth != null ){
				ret = mFirstBootRetAuth;
				mFirstBootRetAuth = null;
			} else if( authRestriction == null ) {
				ret = mScanSsdk.getScanAuth(getUserCode());
			} else {
				ret = authRestriction;
			}

			// A null result returns false and leaves mLoginPermission as it was.
			if ( ret == null ){
				return false;
			} else {
				Logger.i(CNAME, "getLoginPermission():"+ret.getLoginPermission());
			}

			// When login is permitted, the method returns true and leaves the device list
			// untouched.
			if ( ret.getLoginPermission() == true ){
				mLoginPermission = true;
				break;
			}

			mLoginPermission = false;
			// The list is cleared on each pass so that retries do not pile up devices.
			clearRestrictDeviceValues();			/* Clear restriction list */
			List<String> panelIdList = ret.getRestrictionPanelId();
			if( panelIdList == null ) return false;

			for( String panelId : panelIdList ){
				String panelInfo = mScanSsdk.getScanRestrictPanel(panelId);
				// Panels whose info comes back null are skipped.
				if( panelInfo == null ) continue;

				addRestrictDevice( panelInfo );
			}

			// An empty list returns false.
			if( getRestrictDevice() == null || getRestrictDevice().size() == 0 ){
				return false;
			} else if( getRestrictDevice().contains(PERSONAL_AUTHENTICATION) && mApp.getAppManFacade().getScannerAvailable() == 0 ){
				// Fetch the restriction again on the next try
				authRestriction = null;
				// Because authRestriction was nulled just above, the next pass queries the SDK
				// again. An interrupt is only printed, and the loop continues.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			} else {
				break;
			}
		}

		// Every true return resets this flag to false.
		setIsRestrictDeviceGet(false);
		return true;
	}

	/* Function for checking panel information */
	@Override
	public Message authRestrictScannerFunc(){
		Logger.i(CNAME, "authRestrictScannerFunc()");
		String msgId = null;

		// A new latch is made for each call and counted down before returning, whichever branch
		// runs.
		mAuthRestrictLatch = new CountDownLatch(1);

		// The check is skipped once it has passed. It runs only when no device is current or the
		// current device is a _func form, and scanner availability is 0. Otherwise msgId stays
		// null.
		if ( mIsAuthRestrictChecked == true ) {
			Logger.i(CNAME, "mIsAuthRestrictChecked:"+ mIsAuthRestrictChecked);
		} else if ((this.getCurRestrictDevice() == null || 
					 this.getCurRestrictDevice().equals(USER_CODE_FUNC) || 
					 this.getCurRestrictDevice().equals(KEY_COUNTER_FUNC) || 
					 this.getCurRestrictDevice().equals(KEY_CARD_FUNC) || 
					 this.getCurRestrictDevice().equals(COIN_BOX_FUNC)) && 
					 mApp.getAppManFacade().getScannerAvailable() == 0 ){
			msgId = checkRestrictionPanelInfo();
		}

		mAuthRestrictLatch.countDown();
		return new Message(msgId, null);
	}

	private String checkRestrictionPanelInfo() {
		/* An array to output restricted devices of scanner application. */
		int authDeviceCount = 0;
		// Collects up to four devices that need a dialog.
		String authDeviceStrArray[] = new String[MAX_RESTRICT_DEVICE_NUM];
		String msgId = null;						/* Return value */
		String returnMsgIdByUsercode = null;		/* 認証エラーメッセージ */

		List<String> devList = this.getRestrictDevice();

		// Queries the SDK afresh with the current user code on every call.
		AuthRestriction ret = mScanSsdk.getScanAuth(getUserCode());
		if( ret == null ){
			msgId = "msg_scn_not_use_application";

		} else if ( ret.getLoginPermission() == true ){
			/* When user authentication is unnecessary */
			mIsAuthRestrictChecked = true;
			mLoginPermission = true;

			Logger.d(CNAME, "AuthDev:"+ret.getAuthenticationDevice());
			// 機能にログインするかの判定
			if ("other".equals(ret.getAuthenticationDevice())
					&& getUserCode() != null
					&& USER_CODE_FUNC.equals(getCurRestrictDevice())) {

				// When an "other" device permitted login and the user code was entered for
				// USER_CODE_FUNC, the code is dropped and login is recorded as done by device.
				setUserCode(null);
				setIsAuthByDevice(true);
			}

			// If a user code is still set, a job stopped in countdown or preview is continued with
			// it. Only the countdown state also fires REQUEST_JOB_CONTINUE. A ScanException is
			// just printed.
			if (getUserCode() != null) {
				if ((mScanStateMachine.getScanState() == ScanStateMachine.State.JOB_STOPPED_COUNTDOWN
					|| mScanStateMachine.getScanState() == ScanStateMachine.State.JOB_STOPPED_PREVIEW)
					&& mApp.getScanFacade().getScanJob() != null) {

					try {
						if (mApp.getScanFacade().getScanJob().continueUserCodeScanJob(getUserCode())) {
							if (mScanStateMachine.getScanState() == ScanStateMachine.State.JOB_STOPPED_COUNTDOWN) {
								mScanStateMachine.procScanEvent(ScanStateMachine.ScanEvent.REQUEST_JOB_CONTINUE);
							}
						}
					} catch (ScanException e) {
						e.printStackTrace();
					}
				}
			}

		} else {
			/* When user authentication is required */
			mLoginPermission = false;

			// The list is re-fetched when it is empty or contains personal authentication. If that
			// fails, the method returns the not-usable message at once.
			if (devList == null || devList.size() == 0 || devList.contains(PERSONAL_AUTHENTICATION)) {
				if (scanGetRestrictTask( null ) == false ) {							// GetRestrictDevice() setting
					return "msg_scn_not_use_application";
				}

				devList = this.getRestrictDevice();
			}

			for( String strDeviceInfo : devList ){

				// A user-code device while a code is set means that code was refused. The code is
				// cleared and the message is taken from the error reason. Any other reason leaves
				// the message null, and the break keeps only the devices collected before this
				// one.
				if ((strDeviceInfo.equals(USER_CODE) || strDeviceInfo.equals(USER_CODE_FUNC)) && getUserCode() != null) {
					// ユーザコードを非認証にし、認証エラーメッセージ(ログイン失敗・認証拒否)を表示
					this.setUserCode(null);
					if ("login_failed".equals(ret.getLoginErrorReason())) {
						// 認証失敗
						returnMsgIdByUsercode = "msg_scn_input_user_code_incorrect";
					} else if ("permission_denied".equals(ret.getLoginErrorReason())) {
						// 認証拒否
						returnMsgIdByUsercode = "msg_scn_certification_warn_usercode";
					}
					break;
				}


				// Devices outside SCANNER_USE_RESTRICT_DEVICE_ARRAY, such as personal
				// authentication, are skipped.
				if( isShowDialogDevice(strDeviceInfo) == false ){
					continue;
				}

				authDeviceStrArray[ authDeviceCount++ ] = strDeviceInfo;			// Update array

				// Stopping at four keeps the array index in range.
				if( authDeviceCount == MAX_RESTRICT_DEVICE_NUM ) {
					break;
				}
			}

			/* If authentication is required */
			if( returnMsgIdByUsercode != null ){
				// A user-code error takes precedence, then a single device, then several. With
				// zero devices msgId stays null. Example: [key_card_func, personal_authentication]
				// gives a count of 1, so the result is "msg_scn_set_key_card_func" and the
				// single-device flag is set.
				msgId =  returnMsgIdByUsercode;
			} else if( authDeviceCount == 1 ){
				/**
				 * 単一機能認証ダイアログ表示
				 */
				msgId =  getRestrictMsgId( authDeviceStrArray[0] );				// Set $msgid
				mIsOnlyOneAuthDevice = true;

			} else if(authDeviceCount > 1){
				/**
				 * 機能選択ダイアログ表示
				 */
				if( getCurRestrictDevice() != null && isShowDialogDevice(getCurRestrictDevice()) ){
					// When there are several devices, a current device that needs a dialog is used
					// directly; otherwise the selection dialog is shown.
					msgId = getRestrictMsgId(getCurRestrictDevice());
				} else {
					msgId = "msg_scn_restrict_device_select";
				}
			}

			Logger.i(CNAME, "msgId:"+ msgId);
		}

		return msgId;
	}

	/* Reset authRestrictDevice value */
	@Override
	public void resetAuthRestrict() {
		Logger.i(CNAME, "resetAuthRestrict()");
		// The device list, mIsRestrictDeviceGet and the first-boot result are not reset here.
		setAuthRestrictChecked(false);
		setIsOnlyOneAuthDevice(false);
		setUserCode(null);					// Reset usercode value
		setCurRestrictDevice(null);			// Reset current restrict device
		setLoginPermission(false);
		mAuthRestrictLatch = new CountDownLatch(1);
		setIsAuthByDevice(false);
	}

	@Override
	public String getUserCode(){
		return mUserCode;
	}

	@Override
	public void setUserCode( String userCode ){
		mUserCode = userCode;
	}

	@Override
	public String getCurRestrictDevice(){
		return mCurRestrictDevice;
	}

	@Override
	public void setCurRestrictDevice( String value ){
		mCurRestrictDevice = value;
	}

	@Override
	public boolean getAuthRestrictChecked(){
		return mIsAuthRestrictChecked;
	}

	@Override
	public void setAuthRestrictChecked( boolean value ){
		mIsAuthRestrictChecked = value;
	}

	@Override
	public void addRestrictDevice( String value ){
		/* Match from array of scanner application restricted devices. */
		for (String strDev : SCANNER_USE_RESTRICT_DEVICE_ARRAY) {
			// A listed base name gains the _func suffix, e.g. "key_card" becomes "key_card_func".
			// _func names and unlisted names are added unchanged, and duplicates are not filtered.
			// value must not be null.
			if( value.equals( strDev )){
				if (value.indexOf("_func") == -1) {
					value = value.concat("_func");
				}
				break;
			}
		}
		mRestrictDeviceList.add( value );
	}

	@Override
	public List<String> getRestrictDevice(){
		// Returns the live list rather than a copy, so changes made by callers change this
		// object's state.
		return mRestrictDeviceList;
	}

	@Override
	public void clearRestrictDeviceValues(){
		mRestrictDeviceList.clear();
	}

	@Override
	public void setIsRestrictDeviceGet( boolean value ){
		mIsRestrictDeviceGet = value;
	}

	@Override
	public boolean getIsRestrictDevaiceGet(){
		return mIsRestrictDeviceGet;
	}

	@Override
	public void setIsOnlyOneAuthDevice( boolean value ){
		mIsOnlyOneAuthDevice = value;
	}

	@Override
	public boolean getIsOnlyOneAuthDevice(){
		return mIsOnlyOneAuthDevice;
	}

	@Override
	public void setFirstBootRetAuth( AuthRestriction auth ){
		mFirstBootRetAuth = auth;
	}

	@Override
	public void setLoginPermission( boolean value ){
		mLoginPermission = value;
	}

	@Override
	public boolean getLoginPermission(){
		return mLoginPermission;
	}

	@Override
	public CountDownLatch getAuthRestrictLatch() {
		// Returns whichever latch is current at the moment of the call.
		return mAuthRestrictLatch;
	}

	@Override
	public void setIsAuthByDevice( boolean value ){
		// ブロックしている機能にログインするかの判定
		mIsAuthByDevice = value;
	}

	@Override
	public boolean getIsAuthByDevice(){
		return mIsAuthByDevice;
	}

}
