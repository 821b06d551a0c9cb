package jp.co.velralio.advop.mediaapp.common.printer.ui;

/**
 * Ids run from 1 to 22 without gaps, one per setting item.
 */
public enum PrintSettingID {
	 SETTING_COLOR(1),
	 SETTING_DUPLEX(2),				// 印刷面
	 SETTING_COPY(3),				// 印刷枚数
	 SETTING_MAGNIFICATION(4),		// 拡大縮小
	 SETTING_RESOLUTION(5),			// 解像度
	 SETTING_TRAY(6),					// 給紙段
	 SETTING_TRAY_SELECT_R_OR_R(7),	// 給紙指定(定型+定型 or 定形＋不定型)
	 SETTING_TRAYREGULARSIZE(8),		// 定型　２ペインタイプ
	 SETTING_TRAYRANDOMSIZE_HOR(9),   // 横範囲の不定型　２ペインタイプ
	 SETTING_TRAYKIND(10),			// 給紙種別(固定トレイのみ) 普通紙など
	 SETTING_COMBINE(11),			// 集約
	 SETTING_COMBINEORDER(12),		// 集約順
	 SETTING_COMBINELINE(13),		// 集約罫線
	 SETTING_SORT(14),				// ソート
	 SETTING_PUNCH(15),				// 穴あけ
	 SETTING_STAPLE(16),				// ステープル
	 SETTING_BOOK(17),				// 冊子/小冊子
	 SETTING_TRAYRANDOMSIZE_VER(18),   // 縦範囲の不定型　２ペインタイプ
	 SETTING_CUTSIZE(19),			// 耳落し
	 SETTING_FOLD_KIND(20),
	 SETTING_FOLD_OPEN(21),
	 SETTING_FOLD_STAMP(22);

	    private int ID;
	    private PrintSettingID(int id) {
	        ID = id;
	    }

	    public int getId() {
	        return ID;
	    }

	    /**
	     * Returns null for an unknown id, unlike PanelType.getValue, which falls back to OTHER.
	     */
	    public static PrintSettingID getValue(int id){
	        for(PrintSettingID type: PrintSettingID.values()){
	            if(type.ID == id) return type;
	        }
	        return null;
	    }
}
