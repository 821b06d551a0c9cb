/*
 * Tracks the device's power mode and operation-panel LCD mode from monitor-service and banner
 * broadcasts, and passes changes to the registered IMonitorServiceListener objects. One shared
 * instance holds this state, and onReceive on any instance forwards to it. The receiver is
 * registered with the application when the first listener is added and unregistered when the last
 * is removed, so with no listeners the state stops updating. Listeners sit in a copy-on-write
 * list, so broadcasts can iterate over it while listeners are added or removed.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class MonitorServiceManager extends BroadcastReceiver {
	private static final String CNAME = MonitorServiceManager.class.getSimpleName();
	
	public static final String POWER_MODE_ASK = "jp.co.velralio.advop.monitorservice.POWER_MODE_ASK";
	public static final String POWER_MODE_RESULT = "jp.co.velralio.advop.monitorservice.POWER_MODE_RESULT";
	public static final String TOUCH_ENERGY_SAVE_BUTTON = "jp.co.velralio.advop.banner.TOUCH_ENERGY_SAVE_BUTTON";
	public static final String PANEL_STATE_RESULT = "jp.co.velralio.advop.monitorservice.PANEL_STATE_RESULT";

	/**
	 * These are values of the POWER_MODE extra; only 3, 4 and 5 count as a move to energy saving.
	 */
	public static final int POWER_READY 		= 0;
	public static final int POWER_SILENT 		= 3;
	public static final int POWER_ENGINE_OFF 	= 4;
	public static final int POWER_CTL_STR 		= 5;
	public static final int POWER_UNKNOWN 		= -1;
	
	/**
	 * 電源モード変更可否判定を受け付けるコンポーネントが実装すべきリスナー
	 */
	public interface IMonitorServiceListener {
		/**
		 * 省エネ移行要求を通知する。
		 */
		public void notifyPowerModeAskToSilentOrEngineOff();
		public void notifyPowerModeResult(int prePower,int power);
		public void notifyPanelModeResult(LcdMode prePanelMode,LcdMode panelMode);
	}
	
	/**
	 * 電源状態
	 */
	private int mPowerMode = POWER_UNKNOWN;
	private LcdMode mLcdMode = LcdMode.UNKNOWN;

	/**
	 * listener管理
	 */
	private List<IMonitorServiceListener> mListenerList = new CopyOnWriteArrayList<>();
	
	/**
	 * shared
	 */
	private static MonitorServiceManager sInstance = new MonitorServiceManager();

	/**
	 * 
	 * @return MonitorServiceManager Instance
	 */
	public static MonitorServiceManager getInstance() {
		return sInstance;
	}

	/**
	 * receive intent 
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		sInstance.onReceiveAction(context, intent);
	}
	
	/**
	 * @param context
	 * @param intent
	 */
	private void onReceiveAction(Context context, Intent intent) {
		String action = intent.getAction();
		if (POWER_MODE_ASK.equals(action)) {
			int power = intent.getIntExtra("POWER_MODE", -1);
			Logger.i(CNAME, "onRcv POWER_MODE_ASK power:" + power);
			// Only silent, engine-off and CTL_STR requests reach listeners. Ready, -1 or any other
			// value is logged and ignored.
			if(power == POWER_ENGINE_OFF ||
				power == POWER_CTL_STR ||
				power == POWER_SILENT)
			{
				for(IMonitorServiceListener l: mListenerList) {
					l.notifyPowerModeAskToSilentOrEngineOff();
				}
			}
		} else if (POWER_MODE_RESULT.equals(action)) {
			int prev = mPowerMode;
			int power = intent.getIntExtra("POWER_MODE", -1);
			boolean result = intent.getBooleanExtra("RESULT", false);
			// The stored power mode changes only when the service reports success; the panel mode
			// below is handled either way.
			if (result) {
				Logger.i(CNAME, "onRcv POWER_MODE_RESULT power: "+prev+" >>> "+power);
				mPowerMode = power;
				for(IMonitorServiceListener l: mListenerList) {
					l.notifyPowerModeResult(prev,mPowerMode);
				}
			}else{
				Logger.i(CNAME, "onRcv POWER_MODE_RESULT denied. power: "+prev+" x:"+power);
			}
			// -2 is the default when OP_PANEL is absent. If the value maps to no LcdMode, or the
			// mode is unchanged, listeners are not called, and the same error line is logged in
			// both cases.
			int panel_result = intent.getIntExtra("OP_PANEL", -2);
			LcdMode preMode = mLcdMode;
			LcdMode newMode = LcdMode.getLcdMode(panel_result);
			if(newMode == null || preMode == newMode){
				Logger.e(CNAME, "unknown lcdMode!!");
			}else{
				mLcdMode = newMode;
				Logger.i(CNAME, "POWER_MODE_RESULT:LcdMode["+preMode+"]->["+mLcdMode+"]");
				for(IMonitorServiceListener l: mListenerList) {
					l.notifyPanelModeResult(preMode, mLcdMode);
				}
			}
		}else if (TOUCH_ENERGY_SAVE_BUTTON.equals(action)) {
			// バナーアプリの省エネボタン押下時も画面の更新処理を行う
			for(IMonitorServiceListener l: mListenerList) {
				l.notifyPowerModeAskToSilentOrEngineOff();
			}

		}else if (PANEL_STATE_RESULT.equals(action)) {
			int panel_result = intent.getIntExtra("PANEL_STATE", -2);
			Logger.i(CNAME, "receive PANEL_STATE_RESULT result:"+panel_result);

			LcdMode preMode = mLcdMode;
			// Unlike the power-result path, this stores the mapped mode even when it is null and
			// notifies even when the mode is unchanged. A null stored here makes notifyLcdMode log
			// instead of notifying until a valid mode arrives.
			mLcdMode = LcdMode.getLcdMode(panel_result);
			if(mLcdMode != null){
				for(IMonitorServiceListener l: mListenerList) {
					l.notifyPanelModeResult(preMode, mLcdMode);
				}
			}else{
				Logger.e(CNAME, "unknown lcdMode!!");
			}
		}
	}
	
	/**
	 * ****************************************************************************************<br>
	 * 機能<br>
	 * IMonitorServiceListenerの登録<br>
	 * リスナーの登録とintentFilterの登録を行う<br>
	 * ****************************************************************************************
	 * @param listener 
	 */
	public synchronized void addListener(IMonitorServiceListener listener) {
		// Duplicate listeners are ignored. Registration happens only when the list grows to one
		// listener; priority 999 places this receiver early among ordered-broadcast receivers.
		List<IMonitorServiceListener> l = getInstance().mListenerList;
		if(!l.contains(listener)) {
			l.add(listener);
			if(l.size() == 1) {
				// call first time
				IntentFilter filter = new IntentFilter();
				filter.addAction(POWER_MODE_ASK);
				filter.addAction(POWER_MODE_RESULT);
				filter.addAction(TOUCH_ENERGY_SAVE_BUTTON);
				filter.addAction(POWER_MODE_RESULT);
				filter.addAction(PANEL_STATE_RESULT);
				filter.setPriority(999);
				
				MediaAppApplication.getIns().registerReceiver(getInstance(), filter);
			}
		}
	}

	/**
	 * ****************************************************************************************<br>
	 * 機能<br>
	 * IMonitorServiceListenerの登録解除<br>
	 * リスナーの登録解除とintentFilterの登録解除を行う<br>
	 * ****************************************************************************************
	 * @param listener 
	 */
	public synchronized void removeListener(IMonitorServiceListener listener) {
		// Removing an unknown listener does nothing. Emptying the list unregisters the receiver,
		// after which the power and panel modes keep their last values.
		if(mListenerList.contains(listener)) {
			mListenerList.remove(listener);
			
			if(mListenerList.size() == 0) {
				// call clear time
				MediaAppApplication.getIns().unregisterReceiver(getInstance());
			}
		}
	}
	
	/**
	 * 現在の電源モードを返す。
	 * @return 電源モード
	 */
	public int getPowerMode() {
		// POWER_UNKNOWN (-1) until the first successful POWER_MODE_RESULT.
		return getInstance().mPowerMode;
	}
	
	/**
	 * Re-sends the current mode as both the previous and the new mode, so listeners can refresh
	 * without a change. Example: at start, UNKNOWN is sent as UNKNOWN to UNKNOWN.
	 */
	public void notifyLcdMode() {
		Logger.i(CNAME, "notifyLcdMode["+mLcdMode+"]");
		if(mLcdMode != null){
			for(IMonitorServiceListener l: mListenerList) {
				l.notifyPanelModeResult(mLcdMode, mLcdMode);
			}
	
		}else{
			Logger.e(CNAME, "unknown lcdMode!!");
		}
	}

}
