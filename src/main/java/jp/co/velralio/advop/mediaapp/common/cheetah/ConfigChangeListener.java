package jp.co.velralio.advop.mediaapp.common.cheetah;

/**
	 * 設定変更に関して設定が変更されたことを通知するイベントリスナ。 
	 * 最初にEnable付きで通知される。その後、設定変更があったタイミングでキーと共に通知される。
	 */
	public interface ConfigChangeListener extends CheetahEventListener {
		/**
		 * 設定変更を通知するリスナのEnable,Disable通知用
		 * @param intEnable      CheetahStatic.CONFIG_ENABLE_CALLBACK: Enable通知, CHEETAH_STATIC.CONFIG_DISABLE_CALLBACK: Disable通知
		 */
		public void onReceiveConfigConnectState(int intEnable);

		/**
		 * 設定変更を通知するリスナ
		 * @param intKey   設定変更したkey
		 */
		public void onReceiveConfigChangeEvent(int intKey);
	}
