/*
 * Callback for system events, extending CheetahEventListener: HDD and RAM disk config, panel
 * state, tray, power mode, local change, suppress, offline mode, foreground app, home display,
 * high-speed control access and its forced finish, HDD availability, reset, shutdown readiness and
 * network state.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

import jp.co.velralio.advop.mediaapp.common.define.HddConnectState;
import jp.co.velralio.advop.mediaapp.common.define.NetworkState;
import jp.co.velralio.advop.mediaapp.common.define.RamDiskState;

/**
 *
 * システム関連のイベント受信の通知先インターフェース
 *
 */
public interface SystemEventListener extends CheetahEventListener {

	public void onReceiveSysConfig(HddConnectState hddConnectState, RamDiskState ramdiskState);

	public void onReceivePanelStateResultEvent(int messageCode);

	public void onReceiveTrayEvent();

	public void onReceiveSystemPowerModeEvent(int powerMode);

	public void onReceiveLocalChanged();

	public void onReceiveSuppressEvent();

	public void onReceiveSystemOffLineModeEvent(int result);

	/**
	 * Offline mode has two overloads, one with only the result and one adding fault kind and
	 * status detail, so implementers must supply both.
	 */
	public void onReceiveSystemOffLineModeEvent(int result, int faultKind, int statusDetail);

	public void onReceiveNotifyForegroundAppEvent(ForegroundData mForegroundData);

	public void onReceiveDisplayHomeEvent();

	public void onReceiveHighSpeedCtrlAccessResultEvent(boolean isSuccess, int result);

	public void onReceiveHighSpeedCtrlAccessForcedFinishEvent();

	public void onReceiveSystemHddAvailabilityEvent(boolean available);

	public void onReceiveSystemReset();

	public void onReceiveShutdownReadyEvent();

	public void onReceiveNetworkStateEvent(NetworkState state);

}
