package jp.co.velralio.advop.mediaapp.appui.screen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow closed by the back key or by a touch outside it. Both close through dismiss(), so a
 * subclass's dismiss (e.g. the slide-out of SpreadCard) also runs for them.
 */
public class BackkeyPopupWindow extends PopupWindow {

	/**
	 * コンストラクタ
	 *
	 * @param context	コンテキスト
	 * @param contentView	表示するView
	 * @param width	幅
	 * @param height	高さ
	 * @param focusable	フォーカス可否（trueで戻るキーを受ける）
	 */
	public BackkeyPopupWindow(Context context, View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
		// The window gets the back key and outside touches only when it has a background.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}
}
