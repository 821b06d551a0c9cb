/*
 * Lists the settings panel kinds, each with a numeric ID plus a large and a small layout resource,
 * where 0 fills a slot that has no layout; getValue maps an ID back to a kind.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

import jp.co.velralio.advop.mediaapp.appui.R;

public enum PanelType {
	WORD_ICON_WORD(1, R.layout.e_bt_large_01, R.layout.e_bt_small_08),
	WORD_2ICON_WORD(1, 0, R.layout.e_bt_small_10),
	WORD_WORD(2, R.layout.e_bt_large_04, 0),
	WORD_ICON(3, 0, R.layout.e_bt_small_09),
	WORD_2WORD(4, 0, R.layout.e_bt_small_07), //２段
	WORD_SWORD(5, 0, R.layout.e_bt_small_09),
	QTY(6, R.layout.e_bt_large_03, 0),
	COMBINE(7, 0, R.layout.e_bt_small_03),
	MAGNIFIACYION(8, R.layout.e_bt_large_04, R.layout.e_bt_small_12),
	PAPER(9, 0, R.layout.e_bt_small_03), // 用紙指定
	OTHER(0, 0, 0);

	private int ID;
	private int BIG_LAYOUTID;
	private int SMALL_LAYOUTID;
	private PanelType(int id, int bigLayoutId,int smallLayoutid  ) {
		ID = id;
		BIG_LAYOUTID = bigLayoutId;
		SMALL_LAYOUTID = smallLayoutid;
	}

	public int getId() {
		return ID;
	}

	public int getBigLayoutid() {
		return BIG_LAYOUTID;
	}

	public int getSmallLayoutid() {
		return SMALL_LAYOUTID;
	}

    public static PanelType getValue(int id){
    	// Declaration order matters here. ID 1 is shared, so getValue(1) returns WORD_ICON_WORD
    	// and never WORD_2ICON_WORD. Unknown IDs and 0 give OTHER.
    	for(PanelType type: PanelType.values()){
    		if(type.ID == id) return type;
    	}
    	return OTHER;
    }
}
