/*
 * Wires the scan subsystem together and forwards app requests into it. init builds the data
 * holders, state machine, SDK wrapper, service, event dispatchers and job object, and registers
 * the dispatchers with the Cheetah and AppMan facades. prepare then queues scanInit on the
 * STARTUP_SCAN handler, which subscribes to scan events, runs quick start plus capability and
 * setting setup, and reports the result on the WORKER handler. Most job requests become events fed
 * to the shared ScanStateMachine, while listener registration, job actions, waiting-job stops and
 * display-info requests are posted to the CORE handler. Nearly every field is created in init, so
 * init must run before the other methods.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import android.content.Context;
import android.os.Bundle;

import java.net.HttpURLConnection;
import java.util.Iterator;

import jp.co.velralio.advop.mediaapp.FacadeSet;
import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManFacade;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanAuthRestrict;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJob;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanService;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanValidateCert;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine.ScanEvent;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine.State;
import jp.co.velralio.advop.mediaapp.common.LockOfflineInfo;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager.LockReason;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.ScanException;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobState;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerState;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.AuthRestriction;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetJobListResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetStartUpInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.JobInfo;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;
import jp.co.velralio.advop.mediaapp.system.SystemFacade;

public class ScanFacadeImpl implements ScanFacade {
	//SmartSDK関連
	CheetahFacade mCheetahFacade;
	SsdkFacade mSsdkFacadeSet;

	static final String CNAME = "ScanFacade";
	private ScanService mScanService;
	private ScanAppMessageDispatcher mAppDispatcher;
	private ScanJobMessageDispatcher mJobDispatcher;
	private ScanJob mScanJob;
	private ScanSsdk mScanSsdk;
	private ScanStateMachine mScanStateMachine;
	private ScanSettingDataHolder mScanSettingDataHolder;
	private ScanConfigDataHolder mScanConfigDataHolder;
	private ScanJobAttributeListener mScanJobAttrListener;
	private ScanJobListener mScanJobListener;
	private ScanAuthRestrict mScanAuthRestrict;
	private ScanValidateCert mScanValidateCert;
	private ScanNotifyForeground mScanNotifyForeground;
	private AppManEventListener mAppManEventListener;
	private Context mContext;
	private HashScanRequestAttributeSet mScanConditionChangeAttributeSet;
	private String mSubScribedID;
	/**
	 * When true, execJob does nothing and scanInit skips subscription and all setup; init resets
	 * it to false and only setIsSuppressedRequest changes it afterwards.
	 */
	private boolean mIsSuppressedRequest; //スキャン要求を抑止するフラグ

    FacadeSet mFacadeSet;

	SystemFacade mSystemFacade;

	MediaFacade mMediaFacade;
	AppManFacade mAppManFacade;

	/**
	 * Only stores the context; the service, dispatchers, job and state machine stay null until
	 * init runs.
	 */
	public ScanFacadeImpl(Context context) {
		mContext = context;
	}

	@Override
	public void init(FacadeSet facadeSet){
		Logger.d(CNAME,"init");
		mFacadeSet = facadeSet;
		mSystemFacade = mFacadeSet.getSystemFacade();
		mCheetahFacade = mFacadeSet.getCheetahFacade();
		mSsdkFacadeSet = mFacadeSet.getSsdkFacadeSet();
		mAppManFacade  = mFacadeSet.getAppManFacade();
		mMediaFacade = mFacadeSet.getMediaFacade();

		//データホルダーのインスタンスを生成する
		mScanSettingDataHolder = new ScanSettingDataHolder(mContext);
		mScanConfigDataHolder = new ScanConfigDataHolder();

		//状態遷移を管理するスキャンInternalモジュールを生成する
		mScanStateMachine = new ScanStateMachine(this);

		//スキャンサービスの命令インタフェース・ScanSsdkのインスタンスを生成する
		mScanSsdk = new ScanSsdkImpl(mSsdkFacadeSet);
		// The service wraps the same ScanSsdk that ScanAuthRestrictImpl and the setting holders
		// use later, so the SDK wrapper must exist first.
		mScanService = new ScanServiceImpl(mScanSsdk);

		//SmartSDKイベントを受け取るUnicornイベントリスナアプリケーションを生成する
		mAppDispatcher = new ScanAppMessageDispatcher(mScanService);
		mCheetahFacade.registScanEventListener(mAppDispatcher);

		//SmartSDK JobManagerからジョブイベントを受け取るUnicornイベントリスナジョブを生成する
		mJobDispatcher = new ScanJobMessageDispatcher(mSsdkFacadeSet);
		// Both dispatchers go through the same Cheetah registration; the job dispatcher only gets
		// its subscription ID later in scanInit.
		mCheetahFacade.registScanEventListener(mJobDispatcher);

		//SmartSDKスキャン機能を抽象化し、AP層からはこのインスタンスにのみアクセスしてジョブ制御する
		mScanJob = new ScanJobImpl(mSsdkFacadeSet, mJobDispatcher, mScanStateMachine);

		//AppManagerからのイベントを受け取るイベントリスナを生成する
		mAppManEventListener = new ScanAppManEventDispatcher(this);
		mAppManFacade.registAppManEvetListener(mAppManEventListener);

		// Starts as an empty set so clearScanConditionAttributeSet and stopWaitingJob have an
		// object to work on before any condition is set.
		mScanConditionChangeAttributeSet = new HashScanRequestAttributeSet();
		mScanAuthRestrict = new ScanAuthRestrictImpl(mScanSsdk, mScanStateMachine);
		mScanNotifyForeground = new ScanNotifyForeground();
		mScanValidateCert = new ScanValidateCertImpl(this);
		mIsSuppressedRequest = false;
	}

	@Override
	public void prepare() {
		Logger.d(CNAME, "prepare");
		// Initialization is not run here but queued as scanInit on the STARTUP_SCAN handler, so
		// prepare returns before the SDK calls happen.
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.STARTUP_SCAN, new Runnable() {
			@Override
			public void run() {
				scanInit();
			}
		});
	}

	@Override
	public void registScanServiceAttributeListener(final ScanServiceAttributeListener listener) {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
			@Override public void run() {
				// アクティビティからスキャンサービスのリスナを再登録する場合に
				// Facadeのイニシャライズが未処理の可能性があるので、ここで実行
				if(mScanService==null) {
					// A null service means init has not run yet, so it is run here on the CORE
					// handler before the listener is added.
					init(MediaAppApplication.getIns().getFacadeSet());
				}
				mScanService.registScanServiceAttributeListener(listener);
			}
		});
	}

	@Override
	public boolean removeScanServiceAttributeListener(ScanServiceAttributeListener listener) {
		// Runs on the caller's thread, while registration is queued on CORE, so a removal issued
		// right after registering may run before that registration.
		return mScanService.removeScanServiceAttributeListener(listener);
	}

	@Override
	public void registScanManEventListener(final ScanManEventListener listener) {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
			@Override public void run() {
				mScanService.registScanManEventListener(listener);
			}
		});
	}

	@Override
	public void removeScanManEventListener(ScanManEventListener listener) {
		mScanService.removeScanManEventListener(listener);
	}

	@Override
	public void execJob(String savePath) {
		// A suppressed request is dropped silently: no save path is set, no lock is taken and no
		// event is sent.
		if (!mIsSuppressedRequest) {
			mScanJob.setSavePath(savePath);	//保存先パスを設定する

			//スキャン実行中はパワーモード・パネル状態・オフラインをロックする
			MachineStateManager.POWER_MODE_LOCK.lock(LockReason.SCAN_JOB_EXECUTION, MachineStateManager.DEFAULT_ID);
			MachineStateManager.PANEL_STATE_LOCK.lock(LockReason.SCAN_JOB_EXECUTION, MachineStateManager.DEFAULT_ID);
			LockOfflineInfo lockOfflineInfo = new LockOfflineInfo();
			lockOfflineInfo.mLockUp = true;
			lockOfflineInfo.mLockUpAppKind = new int[]{0, 7, 6};
			MachineStateManager.OFFLINE_DETAIL_LOCK.lock(LockReason.SCAN_JOB_EXECUTION, MachineStateManager.DEFAULT_ID, lockOfflineInfo); // ロックアップ設定

			// Clears any leftover continue request before the start event so a new job does not
			// pick up settings from an earlier continue.
			mScanSettingDataHolder.clearContinueRequestSet();
			mScanStateMachine.procScanEvent(ScanEvent.REQUEST_JOB_START);
		}
	}

	@Override
	public void continueJob() {

		// The progress bar is only shown when a main activity exists; the continue event is sent
		// either way.
		if(MediaAppApplication.getIns().getMainActivity() != null) {
			MediaAppApplication.getIns().getMainActivity().showAppProgressbar(true);
		}

		// The continue request set is read into the condition set before the holder's copy is
		// cleared, and only then is the continue event sent.
		setScanConditionAttributeSet(mScanSettingDataHolder.getContinueRequestSet());
		mScanSettingDataHolder.clearContinueRequestSet();
		mScanStateMachine.procScanEvent(ScanEvent.REQUEST_JOB_CONTINUE);
	}

	@Override
	public void stoppedCountdownJob() {
		mScanStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_STOPPED_COUNTDOWN);
	}

	@Override
	public void stopWaitingJob() {
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
			@Override public void run() {
				try {
					Logger.i(CNAME, "scan stoped waiting job requesting...");
					// Passes the current condition set to the job; on a ScanException the message
					// is recorded as the job error only when it is non-null.
					boolean result = mScanJob.stopedWaitingScanJob(mScanConditionChangeAttributeSet);
					Logger.i(CNAME, "scan stoped waiting job requested. result=" + result);
				} catch (ScanException e) {
					e.printStackTrace();
					String error = e.getMessage();
					if (error != null) {
						mScanJob.setJobError(error);
					}
				}
			}
		});
	}

	@Override
	public void stopJob() {
		//ScanState.WAITING_JOB_CANCEL,JOB_CANCELED,IDLEの場合は処理不要
		if(getScanState() != State.WAITING_JOB_CANCEL
			&& getScanState() != State.JOB_CANCELED
			&& getScanState() != State.IDLE){

			mScanStateMachine.procScanEvent(ScanEvent.REQUEST_JOB_CANCEL);
		}
	}

	@Override
	public void abortJob() {
		mScanStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
	}

	@Override
	public void abortedDialogJob() {
		mScanStateMachine.procScanEvent(ScanEvent.CREATE_ABORTED_DIALOG);
	}

	@Override
	public void finishJob() {
		mScanStateMachine.procScanEvent(ScanEvent.REQUEST_JOB_END);
	}

	@Override
	public void execWriteJob() {
		mScanStateMachine.procScanEvent(ScanEvent.REQUEST_JOB_WRITE_START);
	}

	@Override
	public void execWriteJobLimitStartNO() {
		mScanStateMachine.procScanEvent(ScanEvent.REQUEST_JOB_WRITE_TO_UPPER_LIMIT_STARTNO);
	}

	@Override
	public void initJobSetting() {
		// Drops the listeners from the previous job before new ones are made, so one job never
		// holds two sets of listeners.
		if (mScanJob != null){
			//前回のListenerを削除する
			if (mScanJobListener != null){
				mScanJob.removeScanJobListener(mScanJobListener);
			}
			if (mScanJobAttrListener != null){
				mScanJob.removeScanJobAttributeListener(mScanJobAttrListener);
			}
		}

		// Fresh listener objects are built even when there is no job, but they are only registered
		// when mScanJob exists.
		mScanJobListener = new ScanJobListenerImpl(mScanJob,mScanStateMachine);
		mScanJobAttrListener = new ScanJobAttributeListenerImpl(mScanJob,mScanStateMachine);
		clearScanConditionAttributeSet();
		if (mScanJob != null){
			mScanJob.initScanJob();
		}
		// Clears the holder's stored request set so the next job starts without the previous
		// request attributes.
		mScanSettingDataHolder.setScanRequestAttributeSet(null);
		if (mScanJob != null){
			mScanJob.registScanJobListener(mScanJobListener);			//Listenerを登録する
			mScanJob.registScanJobAttributeListener(mScanJobAttrListener);	//Listenerを登録する
		}
	}

	@Override
	public HashScanRequestAttributeSet getScanConditionAttributeSet() {
		return mScanConditionChangeAttributeSet;
	}

	@Override
	public void setScanConditionAttributeSet(HashScanRequestAttributeSet attribute) {
		// Replaces the field with a new set built from the argument, so references returned
		// earlier by the getter keep pointing to the old object.
		mScanConditionChangeAttributeSet = new HashScanRequestAttributeSet(attribute);
	}

	@Override
	public void clearScanConditionAttributeSet() {
		// Empties the current object in place, so a set obtained from getScanConditionAttributeSet
		// is emptied too.
		mScanConditionChangeAttributeSet.clear();
	}

	@Override
	public ScanJob getScanJob() {
		return mScanJob;
	}

	@Override
	public ScanStateMachine getScanStateMachine() {
		return mScanStateMachine;
	}

	@Override
	public ScanSettingDataHolder getScanSettingDataHolder() {
		return mScanSettingDataHolder;
	}

	@Override
	public ScanConfigDataHolder getScanConfigDataHolder() {
		return mScanConfigDataHolder;
	}


	@Override
	public ScanService getScanService() {
		return mScanService;
	}

	@Override
	public ScanSsdk getScanSsdk(){
		return mScanSsdk;
	}


	@Override
	public ScanAuthRestrict getScanAuthRestrict() {
		return mScanAuthRestrict;
	}

	@Override
	public ScanNotifyForeground getScanNotifyForeground() {
		return mScanNotifyForeground;
	}

	@Override
	public ScanValidateCert getScanValidateCert(){
		return mScanValidateCert;
	}

	@Override
	public State getScanState(){
		return mScanStateMachine.getScanState();
	}

	@Override
	public boolean isScanStateJobStopped(){
		boolean ret = false;
		// True only in the two stopped states; for example JOB_STOPPED_WARNING gives true and
		// JOB_CANCELED gives false.
		if (getScanState().equals(State.JOB_STOPPED_COUNTDOWN) || getScanState().equals(State.JOB_STOPPED_WARNING)){
			ret = true;
		}
		return ret;
	}

	@Override
	public void setIsSuppressedRequest(boolean flag) {
		mIsSuppressedRequest = flag;
	}

	@Override
	public void requestDispInfo(final boolean disp){
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
			@Override
			public void run() {
				// The SDK request runs on CORE, and its boolean result reaches listeners through
				// the scan service rather than a return value.
				boolean result = mScanSsdk.requestDispInfo(disp);
				mScanService.notifyDispInfoResult(result);
			}
		});
	}
//固有処理--------------------------------------------------------------------------------
	@Override
	public void updateScanServiceAttributes() {
		// Guards against calls made before init has built the dispatcher.
		if (mAppDispatcher != null) {
			mAppDispatcher.updateScanServiceAttributes();
		}
	}

	/**
	 * スキャン処理を初期化する
	 * prepare()からSTARTUP_SCANハンドラ上で呼ばれる
	 */
	private void scanInit(){
        boolean initResult = true;

        if(mCheetahFacade == null) {
        	// Falls back to the application's Cheetah facade when init has not set the field.
        	mCheetahFacade = MediaAppApplication.getIns().getCheetahFacade();
        }
		if (!mIsSuppressedRequest) {
			//Unicornイベントの購読をする
			mSubScribedID = mCheetahFacade.connect(FunctionKind.SCAN);
			// A null subscription ID counts as failure: it is reported at once and none of the
			// later setup runs.
			if (mSubScribedID == null) {
			    mScanService.notifyScanInitComplete(false);
			} else {
				mJobDispatcher.setSubScribedID(mSubScribedID);
				//スキャン機能の初期化処理
				//1.クイックスタート
				if (scanStartUp() && mScanSsdk.isExistCapability()) {
					//2.Capability取得

					//AppManFacadeから取得できなければ機器情報から取得する
					Destination destination = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
					Destination destOcrLang = MediaAppApplication.getIns().getAppManFacade().getDestination();
					// Device info is only queried when AppMan lacks either value; if it cannot be
					// read, initResult becomes false but setup goes on with whatever values are
					// present.
					if (destination ==null || destOcrLang==null){
						Logger.i(CNAME, "destination==null!!");
						GetDeviceInfoResponseBody.DeviceDescription device = mScanSsdk.getDeviceDescription();
						if (device != null){
							destination = Destination.getDestination(device.getPaperSizeType());
							destOcrLang = Destination.getDestination(device.getDestination());
						} else {
							initResult = false;
					    }
					}
					Logger.i(CNAME, "destination:"+destination);
					Logger.i(CNAME, "destOcrLang:"+destOcrLang);
					//OCR言語の初期値を設定
					mScanSettingDataHolder.setOcrDestination(destOcrLang);

					// A missing paper-size destination falls back to NORTH_AMERICA for the setting
					// holder, while the OCR destination set just above may still be null.
					if (destination != null) {
						mScanSettingDataHolder.init(mScanSsdk, destination.getValue());
					} else {
						mScanSettingDataHolder.init(mScanSsdk, Destination.NORTH_AMERICA.getValue());
					}
					mScanSettingDataHolder.setDefSetting();

					//3.制限ユーザー取得
					if (!mScanAuthRestrict.scanGetRestrictTask(null)){
						initResult = false;
					}
					//JOBにsettingを設定する
					initJobSetting();
				}else if(mScanSsdk.getScanStartUpInfoResStatusCode() != HttpURLConnection.HTTP_FORBIDDEN) {
					initResult = false;
				}

				// 自分のものとして保持していたJobがあれば、それはキャンセルする
				if(MediaAppApplication.getIns().getMainActivity() != null) {
					Bundle savedState = MediaAppApplication.getIns().getMainActivity().getSavedInstanceState();
					if(savedState!=null && savedState.getString("jobId")!=null ) {
						String ownJobId = savedState.getString("jobId");
						cancelOwnJob(ownJobId);
					}
				}

				// The final result is delivered on the WORKER handler, with initResult passed as
				// the runnable's argument.
				mSystemFacade.putFunction(HandlerID.WORKER, new RunnableEx<Boolean>(){
						@Override
						public void run(Boolean res) {
							mScanService.notifyScanInitComplete(res);
						}}, initResult);
			}
		}
	}

	/**
	 * スキャンクイックスタートする
	 * @return : Bool result
	 */
	private boolean scanStartUp(){
		// Two paths fill auth and attributes: from the quick-start response when it succeeds, or
		// from separate SDK calls when it is null. Either path fails when auth or attributes are
		// null, and both also fail when no scan config can be built.
		boolean ret = true;
		GetStartUpInfoResponseBody startUpInfo = mScanSsdk.getScanStartUpInfo();

		//GetStartUpInfo成功
		if(startUpInfo != null) {
			AuthRestriction firstAuth = mScanSsdk.getScanAuth(startUpInfo.getAuthRestriction());

			//認証・制限が可能かを保持する
			mScanAuthRestrict.setFirstBootRetAuth(firstAuth);

			//機器スペックで可能な機能かどうかの情報を保持する
			ScanServiceAttributeSet attributes = mScanSsdk.getAttributes(startUpInfo.getScannerStatus());

			// Only a non-empty attribute set is pushed to the service; an empty set does not fail
			// start-up.
			if(attributes!=null && attributes.size()>0) {
				mScanService.onChangeScanServiceAttributes(attributes);
			}

			if(firstAuth == null || attributes == null) {
				ret = false;
			}
			// The SDK version is only recorded when quick start succeeds.
			MediaAppApplication.getIns().setupSdkVersion(startUpInfo.getSmartSDKVersion());
		}

		if(startUpInfo == null) {
			Logger.d(CNAME, "quick startup NOT SUPPORTED or RETRY FAIL.");
			// The cast selects the String overload of getScanAuth.
			AuthRestriction firstAuth = mScanSsdk.getScanAuth((String)null);
			mScanAuthRestrict.setFirstBootRetAuth(firstAuth);
			ScanServiceAttributeSet attributes = mScanSsdk.getAttributes();

			if (attributes!=null && attributes.size()>0){
				mScanService.onChangeScanServiceAttributes(attributes);
			}

			if(firstAuth == null || attributes == null) {
				ret = false;
			}
		}

		//GetStartUpInfoのConfigurationがあればそれを使って初期化する
		//取得できない場合はfalseとする
		if (startUpInfo != null){
			mScanConfigDataHolder.init(mScanSsdk, startUpInfo.getConfiguration());
		} else {
			mScanConfigDataHolder.init(mScanSsdk, null);
		}
		// A missing config fails start-up even when auth and attributes were obtained.
		if(mScanConfigDataHolder.getScanConfig() == null){
			ret = false;
		}
		return ret;
	}

	/**
	 * 保存していたJobIdと一致するJobだけキャンセルする。
	 * @param ownJobId キャンセル対象のJobId
	 */
	private void cancelOwnJob(String ownJobId){
		// Cancellation is only tried in the PROCESSING, STOPPED or MAINTENANCE scanner states; in
		// any other state nothing is queried.
		ScannerState sState =  MediaAppApplication.getIns().getMainActivity().getScannerState();

		//キャンセルできるスキャン状態かチェックする
		if(ScannerState.PROCESSING == sState || ScannerState.STOPPED == sState
				|| ScannerState.MAINTENANCE == sState){
			try {
				GetJobListResponseBody body = mScanSsdk.getJobList();
				if (body != null) {
					Iterator<JobInfo> iterator = body.iterator();
					while (iterator.hasNext()) {
						JobInfo jobInfo = iterator.next();
						// The search stops at the first job with a matching ID, whatever its
						// status.
						if (jobInfo != null && ownJobId.equals(jobInfo.getJobId())) {
							//ステータスがPending,Processing,ProcessingStopped以外だった場合は処理を終了する
							String status = jobInfo.getJobStatus();
							// Only a PENDING, PROCESSING or PROCESSING_STOPPED job is cancelled;
							// for example a matched job in any other status is left alone.
							if (ScanJobState.PENDING.toString().equals(status)
									|| ScanJobState.PROCESSING.toString().equals(status)
									|| ScanJobState.PROCESSING_STOPPED.toString().equals(status)) {
								mScanJob.cancelScanJob(ownJobId);
							}
							return;
						}
					}
				}
			} catch (InvalidResponseException ire) {
				// Errors are printed and swallowed, so scanInit still reports its result.
				ire.printStackTrace();
			} catch (ScanException se) {
				se.printStackTrace();
			}
		}
	}

	/**
	 * オフラインからオンラインに復帰した際の初期化
	 */
	@Override
	public boolean scanOnLineInit(){
		// Unlike scanInit, this runs the steps directly on the caller's thread, without calling
		// scanStartUp, so service attributes and first-boot auth are not refreshed here.
		boolean ret = true;

		//Abortedダイアログ状態であればAborted状態に遷移させる
		if(ScanStateMachine.State.JOB_ABORTED_DIALOG == mScanStateMachine.getScanState()) {
			// An open aborted dialog is closed out to the aborted state before reconnecting.
			mScanStateMachine.procScanEvent(ScanEvent.CHANGE_JOB_STATE_ABORTED);
		}

			Logger.i(CNAME, "Offline->Online");

			//1.クイックスタート
			mScanAuthRestrict.setIsRestrictDeviceGet(true);
			mScanSsdk.initCapability();
			GetStartUpInfoResponseBody startUpInfo = mScanSsdk.getScanStartUpInfo();

			if(startUpInfo != null){
				mScanConfigDataHolder.init(mScanSsdk, startUpInfo.getConfiguration());
			} else {
				mScanConfigDataHolder.init(mScanSsdk, null);
			}

			//2.Capability取得
			if(mScanSsdk.isExistCapability()){
				//AppManFacadeから取得できなければ機器情報から取得する
				Destination destination = MediaAppApplication.getIns().getAppManFacade().getPaperSizeType();
				Destination destOcrLang = MediaAppApplication.getIns().getAppManFacade().getDestination();
				if (destination ==null || destOcrLang==null){
					Logger.i(CNAME, "destination==null!!");
					GetDeviceInfoResponseBody.DeviceDescription device = mScanSsdk.getDeviceDescription();
					if (device != null){
						destination = Destination.getDestination(device.getPaperSizeType());
						destOcrLang = Destination.getDestination(device.getDestination());
					}

					Logger.i(CNAME, "destination:"+destination);
					Logger.i(CNAME, "destOcrLang:"+destOcrLang);
					//取得できなければJapanデフォルトに流す
					if (destination == null){
						destination = Destination.JAPAN;
					}
					if (destOcrLang == null){
						destOcrLang = Destination.JAPAN;
					}
				}
				mScanSettingDataHolder.setOcrDestination(destOcrLang);
				// When the holder already has a destination, init gets null instead of the value
				// found above.
				if (mScanSettingDataHolder.isExistDestination()){
					mScanSettingDataHolder.init(mScanSsdk, null);
				} else {
					mScanSettingDataHolder.init(mScanSsdk, destination.getValue());
				}
				mScanSettingDataHolder.setDefSetting();
			}

			// Fails when capability is missing for any reason other than a 403 response, or when
			// no scan config exists.
			if((!mScanSsdk.isExistCapability() && mScanSsdk.getScanStartUpInfoResStatusCode() != HttpURLConnection.HTTP_FORBIDDEN)
			|| mScanConfigDataHolder.getScanConfig() == null){
				ret = false;
			}

			//3.制限ユーザー取得
			if(!mScanAuthRestrict.scanGetRestrictTask(null)){
				ret = false;
			}

		if(mScanConfigDataHolder.getScanConfig() != null){
			//NonDsmDestinationでなければ成功扱いとする
			if(!mScanConfigDataHolder.getScanConfig().getNonDsmDestination()) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * ジョブアクションを要求する
	 */
	@Override
	public void reqJobAction(){
		// The job action runs on CORE; on a ScanException a non-null message is stored as the job
		// error and nothing is returned to the caller.
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, new Runnable() {
			@Override public void run() {
				try {
					Logger.d(CNAME, "scan job action requesting...");
					boolean result = mScanJob.jobAction();
					Logger.d(CNAME, "scan job action requested. result=" + result);
				} catch (ScanException e) {
					e.printStackTrace();
					String error = e.getMessage();
					if (error != null) {
						mScanJob.setJobError(error);
					}
				}
			}
		});
	}
}
