/*
 * Maps integer offline-detail codes to constants by linear search; getLineDetail returns null
 * outside -1 to 7, and no getter exposes the code.
 */
package jp.co.velralio.advop.mediaapp.common.define;

public enum OffLineDetail {
	None(-1),
	Online(0),
	OfflineSP(1),
	OfflineUP(2),
	OfflineEX(3),
	OfflineSYS(4),
	OfflineNET(5),
	OfflinePAPER(6),
	OfflineADDRESSBOOK(7),;

	private int VALUE;

	private OffLineDetail(int value) {
		this.VALUE = value;
	}

	public static OffLineDetail getLineDetail(int value) {
		for (OffLineDetail e : OffLineDetail.values()) {
			if (e.VALUE == value) {
				return e;
			}
		}
		return null;
	}
}
