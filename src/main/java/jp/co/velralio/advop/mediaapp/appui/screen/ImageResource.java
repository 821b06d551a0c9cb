package jp.co.velralio.advop.mediaapp.appui.screen;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.widget.ImageView;

import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * Loads the images of the screens (R.drawable entries and the PNG files of R.raw) once and hands
 * out a new Drawable of the loaded image for every view. clearCatsh() drops the loaded images, so
 * they are read again, e.g. for a new layout direction.
 */
public class ImageResource {

	private static final String CNAME = "ImageResource";

	/**
	 * Loaded images by resource id.
	 */
	private static final SparseArray<Drawable.ConstantState> sCache = new SparseArray<Drawable.ConstantState>();

	private ImageResource() {
	}

	/**
	 * Drops every loaded image.
	 */
	public static synchronized void clearCatsh() {
		sCache.clear();
	}

	/**
	 * Returns a new Drawable of the image, or null when it cannot be read.
	 *
	 * @param res リソース
	 * @param resId R.drawable or R.raw id
	 * @return 画像
	 */
	public static synchronized Drawable getImageDrawable(Resources res, int resId) {
		Drawable.ConstantState state = sCache.get(resId);
		if (state == null) {
			Drawable drawable = loadDrawable(res, resId);
			if (drawable == null) {
				return null;
			}
			state = drawable.getConstantState();
			if (state == null) {
				// Not shareable: the loaded Drawable itself is handed out and not kept.
				return drawable;
			}
			sCache.put(resId, state);
		}
		return state.newDrawable(res);
	}

	/**
	 * Returns a new Drawable of the image for the view; the image takes the view's layout
	 * direction.
	 *
	 * @param view 表示するView
	 * @param res リソース
	 * @param resId R.drawable or R.raw id
	 * @return 画像
	 */
	public static Drawable getImageDrawable(ImageView view, Resources res, int resId) {
		Drawable drawable = getImageDrawable(res, resId);
		if (drawable != null && view != null) {
			drawable.setLayoutDirection(view.getLayoutDirection());
		}
		return drawable;
	}

	/**
	 * Returns a Drawable for the view that shows pressedResId while the view is pressed and
	 * normalResId otherwise.
	 *
	 * @param view 表示するView
	 * @param res リソース
	 * @param normalResId 通常時の画像
	 * @param pressedResId 押下時の画像
	 * @return 画像
	 */
	public static Drawable createSelector(ImageView view, Resources res, int normalResId, int pressedResId) {
		StateListDrawable selector = new StateListDrawable();
		Drawable pressed = getImageDrawable(view, res, pressedResId);
		Drawable normal = getImageDrawable(view, res, normalResId);
		if (pressed != null) {
			selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		}
		if (normal != null) {
			selector.addState(new int[] {}, normal);
		}
		if (view != null) {
			selector.setLayoutDirection(view.getLayoutDirection());
		}
		return selector;
	}

	/**
	 * R.raw entries are PNG files and are decoded as bitmaps; other entries are drawables.
	 */
	private static Drawable loadDrawable(Resources res, int resId) {
		try {
			if ("raw".equals(res.getResourceTypeName(resId))) {
				Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
				return bitmap == null ? null : new BitmapDrawable(res, bitmap);
			}
			return res.getDrawable(resId, null);
		} catch (Resources.NotFoundException e) {
			Logger.w(CNAME, "image not found: " + resId);
			return null;
		}
	}
}
