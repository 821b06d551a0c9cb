package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.BasicRestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.DeviceProperty;

/**
 * Holds device and system values in plain fields. Only the connect-state accessors are
 * synchronized.
 */
public class SystemDataHolder {
	static final String CNAME = "SystemDataHolder";
	/** 通信状態モード */
	public static final int ONLINE = 0;
	public static final int OFFLINE = 1;
	public static final int OFFLINE_CONDITINAL = 2;
	public static final int OFFLINE_CTL_REBOOT = 3;

	/** 電源モード */
	public static final int STBY = 0;
	public static final int LOW = 1;
	public static final int HEATEROFF = 2;
	public static final int NIGHT = 3;
	public static final int CUT = 4;
	public static final int STR = 5;

	/** パネルの電源状態 */
	public static final int PANEL_STATE_ON = 0;
	public static final int PANEL_STATE_OFF = 1;
	public static final int PANEL_STATE_SLEEP = 2;

	/** 仕向け国(加盟国などの地域情報に関するもの) */
	public static final String DESTINATION_JAPAN = "japan";
	public static final String DESTINATION_NORTH_AMERICA = "north_america";
	public static final String DESTINATION_EUROPE = "europe";
	public static final String DESTINATION_ASIA = "asia";
	public static final String DESTINATION_CHINA = "china";
	public static final String DESTINATION_TAIWAN = "taiwan";
	public static final String DESTINATION_KOREA = "korea";

	private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
	private final Lock readLock = lock.readLock();
	private final Lock writeLock = lock.writeLock();

	/** 電源モード */
	private int mPowerMode;

	/** HDD利用可能フラグ */
	private boolean mHddAvailable;

	/** 通信状態モード */
	private int mOffLineMode = -1;

	/** シリアル番号 */
	private String mSerialNumber;

	/** 仕向け先 */
	private String mDestination;

	/** ロケーション */
	private String mLocation;

	/** 説明 */
	private String mDescription;

	/** IOT名 */
	private String mModelName;

	/** ベンダー名 */
	private String mVendorName;

	/** デバイスのUUID */
	private String mDeviceUUID;

	/** 初期化時に使用するラッチ */
	private CountDownLatch mLatch;

	/** パネル状態 */
	private int mPanelState = -1;

	/** Cheetah接続状態 */
	private boolean mConnectState;

	public enum DisplayLengthUnit {
		UNIT_MM("mm"), UNIT_INCH("inch");

		private final String value;

		DisplayLengthUnit(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}
	}
	private DeviceProperty mDeviceProperty = new DeviceProperty(new BasicRestContext("https"));

	/**
	 * コンストラクタ<br>
	 */
	public SystemDataHolder() {

	}

	/**
	 * 電源モードを設定する<br>
	 *
	 * @param powerMode
	 *            電源モード
	 */
	public void setPowerMode(final int powerMode) {

		mPowerMode = powerMode;

	}

	/**
	 * 電源モードを取得する<br>
	 * @return 電源モード
	 */
	public int getPowerMode() {

		int data;

		// mPowerMode starts at 0, which equals STBY. Before setPowerMode is called this reports
		// standby, not an unset value.
		data = mPowerMode;

		return data;
	}

	/**
	 * HDD利用可能状態を設定する<br>
	 * @param available boolean
	 */
	public void setHddAvailable(boolean available){
		mHddAvailable = available;
	}

	/**
	 * HDD利用可能状態を取得する<br>
	 * @return HDD利用可能状態 true:接続OK false:接続NG
	 */
	public boolean getHddAvailable(){
		// Reports false until setHddAvailable is called.
		return mHddAvailable;
	}

	/**
	 * 設定通信状態状態を更新する<br>
	 *
	 * @param offlineMode
	 *            設定通信状態mode
	 */
	public void setOffLineMode(final int offlineMode) {

		mOffLineMode = offlineMode;
	}

	/**
	 * 設定通信状態状態を取得する<br>
	 *
	 * @return 設定通信状態mode
	 */
	public int getOffLineMode() {
		// Returns -1 until setOffLineMode is called, a value outside the
		// ONLINE..OFFLINE_CTL_REBOOT range of 0 to 3.
		return mOffLineMode;
	}

	/**
	 * シリアル番号をセットする<br>
	 *
	 * @param num
	 *            シリアル番号
	 */
	public void setSerialNumber(final String num) {

		mSerialNumber = num;
	}

	/**
	 * シリアル番号を取得する<br>
	 * @return シリアル番号
	 */
	public String getSerialNumber() {
		return mSerialNumber;
	}

	/**
	 * 仕向け先をセットする<br>
	 *
	 * @param dest
	 *            仕向け先
	 */
	public void setDestination(final String dest) {

		mDestination = dest;
	}

	/**
	 * 仕向け先を取得する<br>
	 * @return 仕向け先
	 */
	public String getDestination() {
		return mDestination;
	}

	/**
	 * ロケーション情報をセットする<br>
	 *
	 * @param location
	 *            ロケーション情報
	 */
	public void setLocation(final String location) {
		mLocation = location;
	}
	/**
	 * ロケーション情報を取得する<br>
	 *
	 * @return ロケーション情報
	 */
	public String getmLocation() {
		return mLocation;
	}

	/**
	 * 説明をセットする<br>
	 *
	 * @param descript
	 *            説明
	 */
	public void setDescription(final String descript) {
		mDescription = descript;
	}

	/**
	 * 説明を取得する<br>
	 *
	 * @return 説明
	 */
	public String getDescription() {

		return mDescription;
	}

	/**
	 * IOT名をセットする<br>
	 *
	 * @param name
	 *            IOT名
	 */
	public void setModelName(final String name) {
		mModelName = name;
	}

	/**
	 * IOT名を取得する<br>
	 *
	 * @return IOT名
	 */
	public String getModelName() {

		return mModelName;
	}

	/**
	 * ベンダー名をセットする<br>
	 *
	 * @param name
	 *            ベンダー名
	 */
	public void setVendorName(final String name) {
		mVendorName = name;
	}

	/**
	 * ベンダー名を取得する<br>
	 *
	 * @return ベンダー名
	 */
	public String getVendorName() {
		return mVendorName;
	}

	/**
	 * デバイスのUUIDをセットする<br>
	 *
	 * @param uuid
	 *            デバイスのUUID
	 */
	public void setDeviceUUID(final String uuid) {
		mDeviceUUID = uuid;
	}

	/**
	 * デバイスのUUIDを取得する<br>
	 *
	 * @return デバイスのUUID
	 */
	public String getDeviceUUID() {

		return mDeviceUUID;
	}

	/**
	 * 初期化時に使用するラッチの生成を行う<br>
	 * カウント数は1
	 */
	public void createLatch() {
		// With a count of 1, a single countDown releases every waiter. Calling this again replaces
		// the latch, and counting down the new one does not release threads waiting on the old
		// one.
		mLatch = new CountDownLatch(1);
	}

	/**
	 * ラッチを取得する<br>
	 *
	 * @return ラッチ。未生成の場合、null
	 */
	public CountDownLatch getLatch() {
		// Returns null until createLatch has run.
		return mLatch;
	}

	/**
	 * 本体のパネル状態を設定する<br>
	 *
	 * @param state
	 *            設定するパネル状態 PANEL_STATE_ONかPANEL_STATE_OFF
	 */
	public void setPanelState(final int state) {
		mPanelState = state;
	}

	/**
	 * 本体のパネル状態を取得する<br>
	 *
	 * @return パネル状態 PANEL_STATE_ONかPANEL_STATE_OFFかPANEL_STATE_SLEEP
	 */
	public int getPanelState() {
		// Returns -1 until setPanelState is called, outside the PANEL_STATE_* range of 0 to 2.
		return mPanelState;
	}

	/**
	 * Cheetahの接続状態を取得する
	 * @return true 接続済み false 未接続
	 */
	public synchronized boolean getConnectState() {
		// Reports false, meaning not connected, until setConnectState(true) is called.
		return mConnectState;
	}

	/**
	 * Cheetahの接続状態を更新する
	 * @param state セット対象の状態
	 */
	public synchronized void setConnectState(final boolean state) {
		mConnectState = state;
	}
}
