package jp.co.velralio.advop.mediaapp.common.define;

/**
 * アプリケーション種別
 * 
 *
 */
public enum AppID {
	
	None(-1),
	
	SYSTEM(0),
	SP(1),
	FACTORY(2),
	COPY(3),
	NET_FILE(4),
	FAX(5),
	PRINTER(6),
	SCANNER(7),
	RFAX(8),
	CSV(9),
	KEY_MON(10),
	TEST_SUITE(11),
	MIB_SA_SYS(12),
	RSV1(13),
	CONNECT(14),
	INT(15),
	WEB_SYS(16),
	WEB_APL(17),
	REP_FTP(18),
	CCS(19),
	SYS_STAT(20),
	MONITOR(21),
	/**
	 * Numbering skips 22 to 24, so getAppID returns null for those values.
	 */
	VAS(25),	//	{Constant : 0x19}
	SDK1(26),	//	{Constant : 0x1a}
	SDK2(27),	//	{Constant : 0x1b}
	SDK3(28);	//	{Constant : 0x1c}

	private int VALUE;
	
	AppID(int val) {
		VALUE = val;
	}

	/**
	 * Get AppID by value.
	 * 
	 * @param val
	 *            the value.
	 * @return AppID, or null if none matches
	 */
	public static AppID getAppID(int val) {
		// -1 yields None rather than null; only values not listed here yield null.
		for (AppID id : AppID.values()) {
			if (id.VALUE == val) {
				return id;
			}
		}
		return null;		
	}
}
