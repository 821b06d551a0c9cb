/*
 * Wraps a caller-supplied view in a fixed-width FrameLayout and shows it as a back-key-aware
 * popup. The view slides in when shown and slides out before the popup closes. Static helpers map
 * a print-setting screen ID to its layout resource and to its button ID list; only SETTING_COLOR
 * is mapped. dismiss waits 200 ms for the slide-out unless setIsDismissAnimation(false) was called
 * just before. The flag returns to true after every dismiss call, so skipping the animation lasts
 * for one dismiss only.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.screen.BackkeyPopupWindow;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;

/**
 * カードの展開用表示クラス。
 *
 */
public class SpreadCardPrinter extends BackkeyPopupWindow {
	// 初回配置文書のY補正値
	public static int SPREAD_FIRST_TO_CORRECT_Y = 122;
	// 連続配置文書のY補正値
	public static int SPREAD_SECOND_TO_CORRECT_Y = 210;
	// 初回配置文書のY補正値（下側）
	public static int SPREAD_FIRST_BOTTOM_CORRECT_Y = 250;
	// 連続配置文書のY補正値（下側）
	public static int SPREAD_SECOND_BOTTOM_CORRECT_Y = 90;

    // ボタンのIDのリスト
	// @formatter:off
    public static final int[] COLOR_BUTTON_ID = {
    		R.id.btn_color,			// カラー
    		R.id.btn_mono			// モノクロ
	};
	// @formatter:on

	private Context mContext;   // コンテキスト
	private View mParentView;   // 子フラグメント画面
	/**
	 * True means dismiss plays the slide-out animation and closes after a delay; false closes at
	 * once. Either way dismiss sets it back to true.
	 */
	private boolean mIsDismissAnimation = true;   // 消去時のアニメーション用有無フラグ

	/**
	 * コンストラクタ
	 *
	 * @param context	コンテキスト
	 * @param contentView	子フラグメント画面
	 * @param width	幅
	 * @param height	高さ
	 * @param focusable	フォーカス可否
	 */
	public SpreadCardPrinter(Context context, View contentView, int width, int height, boolean focusable) {
		// The container is built in the super() argument, before this instance exists, which is
		// why the builder is static. The popup's content is the container, while mParentView keeps
		// the inner view so the animations move only that view.
		super(context, getPopupViewContainer(context, contentView), width, height, focusable);
		mContext = context;
		mParentView = contentView;
	}

	/**
	 * PopupWindowのコンテンツとなるViewを作成する
	 *
	 * @param context	コンテキスト
	 * @param contentView	子フラグメント画面
	 * @return	子フラグメント画面配置用コンテナ
	 */
	private static FrameLayout getPopupViewContainer(Context context, View contentView) {
		// 子フラグメント画面の親のコンテナを作成
		FrameLayout popupViewContainer = new FrameLayout(context);
		// コンテナの大きさを設定する
		FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
				context.getResources().getDimensionPixelSize(R.dimen.spread_select_width), FrameLayout.LayoutParams.WRAP_CONTENT);

		// The inner view gets the width from the spread_select_width dimension and a height that
		// wraps its content.
		popupViewContainer.addView(contentView, listParams);
		return popupViewContainer;
	}

	/**
	 * 画面IDにより子フラグメント画面のリソースIDを取得する
	 *
	 * @param pid	画面ID
	 * @return	子フラグメント画面のリソースID
	 */
	public static int getSpreadCardLayout(PrintSettingID pid) {
		// Any ID other than SETTING_COLOR leaves this at 0, and 0 is returned.
		int rid = 0;

		switch (pid) {
		// 印刷設定_カラー
		case SETTING_COLOR:
			rid = R.layout.view_select_color_printer;
			break;
		default:
			break;
		}
		return rid;
	}

	/**
	 * 画面IDによりバックキーイベントを無視するボタンIDを取得する
	 *
	 * @param pid	画面ID
	 * @return	バックキーイベントを無視するボタンID
	 */
	public static int[] getSpreadCardButton(PrintSettingID pid) {
		// The default is a one-element array holding 0, not null or empty, so callers can always
		// iterate the result.
		int[] rid = { 0 };

		switch (pid) {
		// 印刷設定_カラー
		case SETTING_COLOR:
			// Returns the shared static array itself, not a copy.
			rid = COLOR_BUTTON_ID;
			break;
		default:
			break;
		}
		return rid;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Starts the slide-in on the inner view before the popup appears.
		mParentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animation_slide_downin));

		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void dismiss() {
		if (mIsDismissAnimation) {
			mParentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animation_slide_upout));

			// アニメーション終了後に閉じる
			Handler handler = new Handler();
			// new Handler() binds to the calling thread's Looper, so dismiss must run on a thread
			// that has one. The close happens 200 ms after the slide-out starts.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					callDismiss();
				}
			}, 200);
		} else {
			callDismiss();
		}

		// アニメーション無しは都度リセット
		mIsDismissAnimation = true;
	}

	/**
	 * Calls the base popup's close directly, bypassing the animated dismiss above. Both the
	 * delayed path and the immediate path use it.
	 */
	private void callDismiss() {
		super.dismiss();
	}

	public void setIsDismissAnimation(boolean isDismissAnimation) {
		mIsDismissAnimation = isDismissAnimation;
	}
}
