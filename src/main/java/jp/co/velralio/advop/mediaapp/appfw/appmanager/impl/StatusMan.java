/*
 * Tracks the app framework's start-up state and its connection to the CheetahFacade, caches line,
 * power, LCD, HDD, system-config and paper-tray data, and passes device events on to registered
 * AppManEventListeners. init registers dispatchers that call back into the receive methods. The
 * start-up sequence runs from prepare or from receiveConnected, whichever call finds both the
 * framework prepared and the connection up; it requests system config, HDD on, power mode and an
 * HDD check, prepares the machine and auth managers, then announces init complete. Going offline
 * sends "changing" events and coming back online sends "changed" events, scoped by OffLineDetail
 * and AppID.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import android.content.Intent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManEventListener;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.ForegroundData;
import jp.co.velralio.advop.mediaapp.common.define.AppID;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.OffLineDetail;
import jp.co.velralio.advop.mediaapp.common.define.PowerMode;
import jp.co.velralio.advop.mediaapp.common.define.RamDiskState;
import jp.co.velralio.advop.mediaapp.common.define.State;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class StatusMan {
	static final String CNAME = "StatusMan";
	/**
	 * A value of -1 means no config-change count has been stored yet, so receiveConfigChangeEvent
	 * skips its comparison while mOfflineExCount holds it.
	 */
	static final int OFFLINEEX_NO_COUNT = -1;
	
	/**
	 * connect_state and state are read together: prepare, restart and receiveConnected each branch
	 * on both of them.
	 */
	private CONNECT_STATE connect_state;
	private STATE state;

	private LineData mLine = new LineData();
	private PowerData mPower = new PowerData();
	private LcdData mLcd = new LcdData();
	private HddAvailData mHddAvail = new HddAvailData();
	private List<AppManEventListener> mListeners = new ArrayList<AppManEventListener>();
	private MachineMan mMachineMan;
	private AuthMan mAuthMan;
	/**
	 * This map is handed out as-is by getTrayInfo while receiveTrayEvent and the online paths
	 * update or clear it, hence the concurrent map.
	 */
	private Map<PaperTray, PrintTrayInfo> mPrintTrayInfo = new ConcurrentHashMap<PaperTray, PrintTrayInfo>();	
	private int mOfflineExCount = OFFLINEEX_NO_COUNT;
	private SysConfigData mSysConfig = new SysConfigData();

	enum CONNECT_STATE {
		UNCONNECT,
		CONNECT,
	}

	enum STATE {
		NOTINIT,
		PREPARING,
		RESTARTING,
		IDLE,
	}
	
	private void setState(STATE s) {
		Logger.i(CNAME, "state " + state + "->" + s);
		state = s;
	}
	
	private void setConnectState(CONNECT_STATE s) {
		connect_state = s;
	}
	
	/**
	 * Starts in NOTINIT and UNCONNECT, so the first prepare call always takes one of its two
	 * start-up branches.
	 */
	public StatusMan(MachineMan machineMan,AuthMan authMan) {
		mMachineMan = machineMan;
		mAuthMan = authMan;
		setState(STATE.NOTINIT);
		setConnectState(CONNECT_STATE.UNCONNECT);
	}
	
	/**
	 * The system and config dispatchers get this instance so they can call back into the receive
	 * methods; the job-stop dispatcher is built without one.
	 */
	void init() {
		CheetahFacade cf = MediaAppApplication.getIns().getCheetahFacade();

		SystemMessageDispatcher systemDispatcher = new SystemMessageDispatcher(
				this);
		cf.registSystemEventListener(systemDispatcher);

		ConfigChangeEventDispatcher configChangeDispatcher = new ConfigChangeEventDispatcher(
				this);
		cf.registConfigChangeEventListener(configChangeDispatcher);

		JobStopEventDispatcher jobStopDispatcher = new JobStopEventDispatcher();
		cf.registJobStopEventListener(jobStopDispatcher);
	}

	/**
	 * Acts only in NOTINIT; a second call just logs. Example: prepare before connecting sets
	 * PREPARING, and the later receiveConnected runs the start-up sequence; prepare after
	 * connecting runs it here at once.
	 */
	void prepare() throws IOException, InvalidResponseException, Exception {
		Logger.e(CNAME, "prepare");

		if(state == STATE.NOTINIT) {
			if(connect_state == CONNECT_STATE.UNCONNECT) {
				setState(STATE.PREPARING);
			} else if(connect_state == CONNECT_STATE.CONNECT) {
				getSysconfig();
				hddOn();
				powerModeAct();
				checkHddAvail();
				mMachineMan.prepare();
				mAuthMan.prepare();
				setState(STATE.IDLE);
				sendInitComplete();
			}
		} else {
			Logger.e(CNAME, "prepare starange");
		}
	}

	/**
	 * Runs from any state. Unlike prepare it skips the manager prepare calls and onInitComplete,
	 * and when not connected it defers to receiveConnected through RESTARTING.
	 */
	void restart() {
		if(connect_state == CONNECT_STATE.UNCONNECT) {
			setState(STATE.RESTARTING);
		} else if(connect_state == CONNECT_STATE.CONNECT) {
			getSysconfig();
			hddOn();
			powerModeAct();
			checkHddAvail();
			setState(STATE.IDLE);
		}
	}

	/**
	 * 接続を確立したことを通知する。<br>
	 *
	 * 状態遷移が行われるため、Cheetahへの接続後に呼び出すこと。
	 */
	void receiveConnected() throws IOException, InvalidResponseException, Exception {
		// In PREPARING this runs the full start-up. In RESTARTING it only re-requests HDD on and
		// power mode, with no sysconfig request or HDD check. In NOTINIT or IDLE it only records
		// the connection.
		Logger.i(CNAME, "receiveConnected");

		if(state == STATE.PREPARING) {
			getSysconfig();
			hddOn();
			powerModeAct();
			checkHddAvail();
			mMachineMan.prepare();
			mAuthMan.prepare();
			setState(STATE.IDLE);
			sendInitComplete();
		}
		else if(state == STATE.RESTARTING) {
			//2回目以降の接続通知
			hddOn();
			powerModeAct();
			setState(STATE.IDLE);
		}

		// The connect flag is set last, so a failing start-up step throws before CONNECT is
		// recorded and requestHddOn and requestPowerModeOn keep ignoring calls.
		setConnectState(CONNECT_STATE.CONNECT);

	}

	/**
	 * 接続を切断したことを通知する。<br>
	 *
	 * 状態遷移が行われるため、Cheetahへの接続前に呼び出すこと。
	 */
	void receiveUnconnected() {
		// Only the flag changes; state stays as it is, so a later restart moves to RESTARTING and
		// waits for the next receiveConnected.
		setConnectState(CONNECT_STATE.UNCONNECT);
	}

	/**
	 * オンラインを通知する。<br>
	 * @param appID
	 * @param detail
	 * @throws Exception
	 * @throws InvalidResponseException
	 * @throws IOException
	 */
	void receiveOnline(AppID appID, OffLineDetail detail)
			throws IOException, InvalidResponseException, Exception {
		// The earlier line data decides the transition; the incoming appID and detail are only
		// logged. Example: after receiveOffline(PRINTER, OfflineUP), this calls
		// changeToOnline(OfflineUP, PRINTER), which sends the printer and setting changed events
		// and clears the tray cache.
		LineData.LineMode before_mode = mLine.getLineMode();
		AppID before_appID = mLine.getAppID();
		OffLineDetail before_detail = mLine.getLineDetail();

		Logger.d(CNAME, "receiveOnline() b_mode:" + before_mode);
		Logger.d(CNAME, "receiveOnline() appID:" + appID + "detail" + detail);
		Logger.d(CNAME, "receiveOnline() b_appID:" + before_appID
				+ "b_detail:" + before_detail);

		// 保持
		mLine.setLineMode(LineData.LineMode.OnLine);
		mLine.setAppID(AppID.None);
		mLine.setLineDetail(OffLineDetail.Online);

		// Only a change out of None or OffLine refreshes anything; repeated online notices do
		// nothing beyond storing the online data again.
		switch(before_mode) {
			case None:
			case OffLine:
				changeToOnline(before_detail, before_appID);
				break;
			case OnLine:
			default:
				break;
		}
	}

	/**
	 * オフラインを通知する。<br>
	 * @param appID
	 * @param detail
	 */
	void receiveOffline(AppID appID, OffLineDetail detail) {
		// The detail and app are stored so the next receiveOnline can end the same scope.
		// changeToOffline runs on every call, even when the line is already offline.
		Logger.d(CNAME, "receiveOffline() appID:"
				+ appID + "detail:" + detail);

		// 保持
		mLine.setLineMode(LineData.LineMode.OffLine);
		mLine.setAppID(appID);
		mLine.setLineDetail(detail);

		changeToOffline(detail, appID);
	}

	/**
	 * 設定変更イベントを通知する。<br>
	 * @param count
	 * @throws Exception
	 * @throws InvalidResponseException
	 * @throws IOException
	 */
	void receiveConfigChangeEvent(int count) 
			throws IOException, InvalidResponseException, Exception {
		// Example: stored 5 and event 6 gives a full OfflineEX refresh and marks the line online;
		// stored -1 on the first event just stores the count. If changeToOnline throws, the count
		// is not updated.
		int offlineExCount = mOfflineExCount;

		Logger.d(CNAME, "receiveConfigChangeEvent() count:" + count);
		Logger.d(CNAME, "receiveConfigChangeEvent() offlineExCount:"
				+ offlineExCount);

		// 取得したカウントと一致しない場合（OFFLINEEX_NO_COUNT以外）
		if( (OFFLINEEX_NO_COUNT != offlineExCount)
		         && (offlineExCount != count) ) {
			changeToOnline(OffLineDetail.OfflineEX, AppID.None);
			// 保持
			mLine.setLineMode(LineData.LineMode.OnLine);
			mLine.setAppID(AppID.None);
			mLine.setLineDetail(OffLineDetail.Online);

		}
		setOfflineExCount(count);
	}

	/**
	 * オンライン状態へ移行する。<br>
	 * @param detail
	 * @param appId
	 * @throws Exception
	 * @throws InvalidResponseException
	 * @throws IOException
	 */
	void changeToOnline(OffLineDetail detail, AppID appId)
			throws IOException, InvalidResponseException, Exception {
		Logger.d(CNAME, "changeToOnline detail:" + detail
				+ " AppID:" + appId);

		// A null detail throws NullPointerException here. OfflineSP, OfflineEX, OfflineSYS, Online
		// and None refresh everything; OfflineUP refreshes only the named app; OfflinePAPER
		// refreshes printer and paper; any other detail, or OfflineUP with another app, sends
		// nothing.
		if(detail.equals(OffLineDetail.OfflineSP)
				|| detail.equals(OffLineDetail.OfflineEX)
				|| detail.equals(OffLineDetail.OfflineSYS)
				|| detail.equals(OffLineDetail.Online) ){

			// Machine data is refreshed before any listener is told about the change.
			mMachineMan.upadate();
			sendPrinterSettingChanged();
			sendScannerSettingChanged();
			sendSystemSettingChanged();
			mPrintTrayInfo.clear();
			sendSettingChanged();

		}
		else if(detail.equals(OffLineDetail.OfflineUP)) {
			if(appId.equals(AppID.PRINTER)) {
				sendPrinterSettingChanged();
				sendSettingChanged();
				// キャッシュした用紙情報をクリアする。
				mPrintTrayInfo.clear();
			}
			else if(appId.equals(AppID.SCANNER)) {
				sendScannerSettingChanged();
				sendSettingChanged();
			}
			else if(appId.equals(AppID.SYSTEM)) {
				mMachineMan.upadate();
				sendPrinterSettingChanged();
				sendScannerSettingChanged();
				sendSystemSettingChanged();
				// キャッシュした用紙情報をクリアする。
				mPrintTrayInfo.clear();
				sendSettingChanged();
			}
		}
		else if (detail.equals(OffLineDetail.OfflinePAPER)) {
			sendPrinterSettingChanged();
			mMachineMan.updateCustomPaperNameMap();
			
			// onPaperChanged is handed to the system facade's putFunction for HandlerID.CORE
			// rather than called inline like the other events here.
			Runnable runPrinterChanged = new Runnable() {
				
				@Override
				public void run() {
					sendPaperSettingChanged();
				}
			};
			MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runPrinterChanged);
		}
		else if(detail.equals(OffLineDetail.None)) {
			mMachineMan.upadate();
			sendPrinterSettingChanged();
			sendScannerSettingChanged();
			sendSystemSettingChanged();
			// キャッシュした用紙情報をクリアする。
			mPrintTrayInfo.clear();
			sendSettingChanged();
		}
	}

	/**
	 * オフライン状態へ移行する。<br>
	 * @param detail
	 * @param appId
	 */
	void changeToOffline( OffLineDetail detail, AppID appId) {
		Logger.d(CNAME, "changeToOffline detail:"
				+ detail + " AppID:" + appId);

		// Mirrors changeToOnline with "changing" events; Online and OfflinePAPER send nothing on
		// the way offline.
		if(detail.equals(OffLineDetail.OfflineSP)
				|| detail.equals(OffLineDetail.OfflineEX)
				|| detail.equals(OffLineDetail.OfflineSYS) ) {
			sendPrinterSettingChanging();
			sendScannerSettingChanging();
			sendSystemSettingChanging();
			sendSettingChanging();

		}
		else if(detail.equals(OffLineDetail.OfflineUP)) {
			if(appId.equals(AppID.PRINTER)) {
				sendPrinterSettingChanging();
				sendSettingChanging();
			}
			else if(appId.equals(AppID.SCANNER)) {
				sendScannerSettingChanging();
				sendSettingChanging();
			}
			else if(appId.equals(AppID.SYSTEM)) {
				sendPrinterSettingChanging();
				sendScannerSettingChanging();
				sendSystemSettingChanging();
				sendSettingChanging();
			}
		}
		else if(detail.equals(OffLineDetail.None)) {
			sendPrinterSettingChanging();
			sendScannerSettingChanging();
			sendSystemSettingChanging();
			sendSettingChanging();
		}
	}

	/**
	 * 電源モードの変化を通知する。<br>
	 * @param mode
	 */
	void receivePowerMode(PowerMode mode) {
		// The mode is stored before listeners run, so a getPowerMode call made during the callback
		// already returns the new value.
		mPower.setPowerMode(mode);
		sendPowerModeChanged(mode);
	}

	/**
	 * LCDモードの変化を通知する。<br>
	 * @param mode
	 */
	void receiveLcdMode(LcdMode mode) {
		// Stored before notifying, as in receivePowerMode, so getLcdMode is current inside the
		// callbacks.
		mLcd.setLcdMode(mode);
		sendLcdMode(mode);
	}

	/**
	 * 前面アプリの通知を通知する。<br>
	 * @param foregroundData
	 */
	void receiveForegroundResult(ForegroundData foregroundData) {
		sendForegroundResult(foregroundData);
	}

	/**
	 * Suppressイベントを通知する。<br>
	 * @throws Exception
	 * @throws InvalidResponseException
	 * @throws IOException
	 */
	void receiveSuppressEvent() throws IOException, InvalidResponseException, Exception {
		Logger.d(CNAME, "receiveSuppressEvent");
		sendSuppressEvent();
	}

	/**
	 * System Resetを通知する。<br>
	 */
	void receiveSystemReset() {
		Logger.d(CNAME, "receiveSystemReset");
		sendSystemResetEvent();
	}

	/**
	 * Each send method calls listeners in registration order over the ArrayList itself; adding or
	 * removing a listener from inside a callback makes the iterator throw
	 * ConcurrentModificationException.
	 */
	void sendPrinterSettingChanging() {
		for (AppManEventListener l : mListeners) {
			l.onPrinterChanging();
		}
	}

	void sendPrinterSettingChanged() {
		//PrinterからTrayInfo情報の取得させるために送信する
		Intent intent = new Intent("jp.co.velralio.advop.mediaapp.REQ_GET_TRAY_INFO");
		SmartSDKApplication.getContext().sendBroadcast(intent);
		
		for (AppManEventListener l : mListeners) {
			l.onPrinterChanged();
		}
	}

	void sendScannerSettingChanging() {
		for (AppManEventListener l : mListeners) {
			l.onScannerChanging();
		}
	}

	void sendScannerSettingChanged() {
		for (AppManEventListener l : mListeners) {
			l.onScannerChanged();
		}
	}

	void sendSystemSettingChanging() {
		for (AppManEventListener l : mListeners) {
			l.onSystemChanging();
		}
	}

	void sendSystemSettingChanged() {
		for (AppManEventListener l : mListeners) {
			l.onSystemChanged();
		}
	}
	
	/**
	 * In this class it is reached only through the runnable posted for OfflinePAPER in
	 * changeToOnline.
	 */
	void sendPaperSettingChanged() {
		for (AppManEventListener l : mListeners) {
			l.onPaperChanged();
		}
	}

	void sendSettingChanging() {
		for (AppManEventListener l : mListeners) {
			l.onSettingChanging();
		}
	}

	void sendSettingChanged() {
		for (AppManEventListener l : mListeners) {
			l.onSettingChanged();
		}
	}

	void sendPowerModeChanged(PowerMode mode) {
		for (AppManEventListener l : mListeners) {
			l.onPowerModeChanged(mode);
		}
	}

	void sendLcdMode(LcdMode mode) {
		for(AppManEventListener l: mListeners) {
			l.onLcdModeChanged(mode);
		}
	}

	void sendForegroundResult(ForegroundData foregroundData) {
		for (AppManEventListener l : mListeners) {
			l.onNotifyForegroundAppResult(foregroundData);
		}
	}

	void sendSuppressEvent() throws IOException, InvalidResponseException, Exception {
		// An exception from one listener ends the loop, so later listeners miss the event and the
		// caller receives the exception.
		for (AppManEventListener l : mListeners) {
			l.onSuppressRequest();
		}
	}

	void sendSystemResetEvent() {
		for (AppManEventListener l : mListeners) {
			l.onSystemReset();
		}
	}

	/**
	 * The contains check, which uses equals, keeps a listener from being registered twice, so it
	 * gets one callback per event.
	 */
	void addListener(AppManEventListener listener) {
		boolean isContains = mListeners.contains(listener);
		if (!isContains) {
			mListeners.add(listener);
		}
	}

	void removeListener(AppManEventListener listener) {
		// Removing a listener that was never added does nothing.
		mListeners.remove(listener);
	}

	/**
	 * Storing OFFLINEEX_NO_COUNT turns off the comparison for the next config-change event.
	 */
	void setOfflineExCount(int count) {
		mOfflineExCount = count;
	}

	/**
	 * Ignored rather than queued while not connected; the next start-up sequence sends the HDD
	 * request anyway.
	 */
	public void requestHddOn() {
		if(connect_state == CONNECT_STATE.CONNECT) {
			hddOn();
		}
	}

	private void checkHddAvail() {
		MediaAppApplication.getIns().getCheetahFacade().checkHddAvail();
	}

	private void hddOn() {
		MediaAppApplication.getIns().getCheetahFacade().reqHddOn();
	}

	/**
	 * Like requestHddOn, this does nothing unless connected.
	 */
	public void requestPowerModeOn() {
		if(connect_state == CONNECT_STATE.CONNECT) {
			powerModeAct();
		}
	}

	private void powerModeAct() {
		MediaAppApplication.getIns().getCheetahFacade().reqPowerModeAct();
	}

	private void getSysconfig() {
		MediaAppApplication.getIns().getCheetahFacade().reqGetSysconfig();
	}

	/**
	 * Reached only from the start-up paths in prepare and receiveConnected, never from restart or
	 * a RESTARTING reconnect.
	 */
	private void sendInitComplete() {
		for (AppManEventListener l : mListeners) {
			l.onInitComplete();
		}
	}

	/**
	 * The network state is passed on but not cached, unlike power and LCD modes.
	 */
	void receiveNetworkState(NetworkState state) {
		for (AppManEventListener l : mListeners) {
			l.onNetworkChanged(state);
		}
	}

	/**
	 * SoftSWアクセス制限非同期結果を通知する。<br>
	 * @param result アクセス制限解除の結果 true:解除成功、false:解除失敗
	 * @param waitTime 処理待ち時間
	 * @throws Exception
	 * @throws InvalidResponseException
	 * @throws IOException
	 */
	public void receiveHighSpeedCtrlAccessResultEvent(boolean result,int waitTime)
			throws IOException, InvalidResponseException, Exception {
		for (AppManEventListener l : mListeners) {
			l.onHighSpeedCtrlAccessResult(result,waitTime);
		}
	}
	
	/**
	 * SoftSWアクセス制限強制終了を通知する。<br>
	 * @throws Exception
	 * @throws InvalidResponseException
	 * @throws IOException
	 */
	public void receiveHighSpeedCtrlAccessForcedFinishEvent()
			throws IOException, InvalidResponseException, Exception {
		for (AppManEventListener l : mListeners) {
			l.onHighSpeedCtrlAccessForcedFinish();
		}
	}

	/**
	 * ロケール変更を通知する。<br>
	 */
	public void receiveLocalChanged() {
		for (AppManEventListener l : mListeners) {
			l.onLocalChanged();
		}
	}

	/**
	 * トレイ情報取得結果を通知する。<br>
	 */
	public void receiveTrayEvent() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receiveTrayEvent");
		
		// FWからの状態をチェック
		Map<FunctionKind, State> stateMap = MediaAppApplication.getIns().getCheetahFacade().getState();
		// The cache is refreshed only when PRINT is not DISCONNECTED. If the state map has no
		// PRINT entry, get returns null, which does not equal DISCONNECTED, so the refresh goes
		// ahead.
		if (State.DISCONNECTED == stateMap.get(FunctionKind.PRINT)) {
			// イベント発行しない。
			Logger.i(CNAME, "print can't used");
		} else {
			Map<PaperTray, PrintTrayInfo> map = MediaAppApplication.getIns()
					.getPrintFacade().getCurrentTrayInfoMap();
			// The new entries are put before the trays that are gone are removed, so a concurrent
			// getTrayInfo reader never sees an empty or partial map.
			mPrintTrayInfo.putAll(map);
			mPrintTrayInfo.keySet().retainAll(map.keySet());
			
			for (AppManEventListener l : mListeners) {
				l.onTrayEvent();
			}
			
		}
	}

	/**
	 * Returns the live map, not a copy, so callers see later updates and clears.
	 */
	public Map<PaperTray, PrintTrayInfo> getTrayInfo() {
		//プリンターの用紙情報を返す。
		return mPrintTrayInfo;
	}

	/**
	 * Only adds or overwrites entries; trays missing from the argument stay cached, unlike
	 * receiveTrayEvent, which prunes them.
	 */
	public void setTrayInfo( Map<PaperTray, PrintTrayInfo> map) {
		//プリンタの用紙情報を保持する
		mPrintTrayInfo.putAll(map);
	}

	/**
	 * Only the cached value changes; no listener is notified.
	 */
	public void receiveHddAvailable(boolean booleanValue) {
		if(true == booleanValue) {
			mHddAvail.setHddAvail(HddAvailData.HddAvail.CAN_AVAIL);
		} else {
			mHddAvail.setHddAvail(HddAvailData.HddAvail.CANT_AVAIL);
		}
		
	}

	public HddAvailData.HddAvail getHddAvail() {
		return mHddAvail.getHddAvail();
	}

	/**
	 * The two values are stored one after the other, each under its own lock, so a reader can see
	 * the new HDD state with the old RAM state. Both read UNKNOWN until the first call.
	 */
	void receiveSysConfig(HddConnectState hState, RamDiskState rState) {
		mSysConfig.setHddState(hState);
		mSysConfig.setRamState(rState);
	}

	HddConnectState getHddState() {
		return mSysConfig.getHddState();
	}

	RamDiskState getRamState() {
		return mSysConfig.getRamState();
	}

	PowerMode getPowerMode() {
		return mPower.getPowerMode();
	}

	LcdMode getLcdMode() {
		return mLcd.getLcdMode();
	}

	/**
	 * DisplayHomeを通知する。<br>
	 */
	public void receiveDisplayHome() {
		for (AppManEventListener l : mListeners) {
			l.onDisplayHome();
		}
	}

}
