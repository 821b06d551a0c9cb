package jp.co.velralio.advop.mediaapp.appui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * Shows one preview page fitted to the view, zoomed in steps. While zoomed the page is moved by
 * dragging; while not zoomed a horizontal fling asks for the next or previous page.
 */
public class PreviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private static final String CNAME = "PreviewSurfaceView";

	/**
	 * Zoom steps, as factors of the fitted size. Step 0 is the whole page.
	 */
	private static final float[] ZOOM_STEPS = { 1.0f, 1.5f, 2.0f, 3.0f, 4.0f };

	/**
	 * Least horizontal speed (pixels per second) of a fling that changes the page.
	 */
	private static final float FLING_MIN_VELOCITY = 500f;

	/**
	 * プレビュー画像の通知先
	 */
	public interface PreviewImageListener {
		/**
		 * 拡大・縮小の可否を通知する
		 */
		void notifyZoomInOutAvailability(boolean isZoomInAvailable, boolean isZoomOutAvailable);

		/**
		 * 前頁・次頁への移動の可否を通知する
		 */
		void notifyPrevNextAvailability(boolean isPrevAvailable, boolean isNextAvailable);

		/**
		 * フリックによる頁移動を通知する
		 *
		 * @param isDirectionForNextpage true: 次頁, false: 前頁
		 */
		void notifyFlingOccurredAsPageChange(boolean isDirectionForNextpage);
	}

	private PreviewImageListener mListener;
	private final GestureDetector mGestureDetector;
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	private Bitmap mBitmap;
	private int mPageNo = -1;
	private int mZoomStep = 0;
	/** Offset of the page centre from the view centre, in view pixels. */
	private float mOffsetX;
	private float mOffsetY;
	private boolean mSurfaceReady;
	private boolean mStopped;

	public PreviewSurfaceView(Context context) {
		this(context, null);
	}

	public PreviewSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		mGestureDetector = new GestureDetector(context, new GestureListener());
	}

	public void setPreviewImageListener(PreviewImageListener listener) {
		mListener = listener;
	}

	/**
	 * Shows the page. A new page starts unzoomed; null clears the view.
	 *
	 * @param bitmap 表示する画像
	 * @param pageNo 頁番号
	 */
	public void setImageBitmap(Bitmap bitmap, int pageNo) {
		if (bitmap == null || pageNo != mPageNo) {
			mZoomStep = 0;
			mOffsetX = 0;
			mOffsetY = 0;
		}
		mBitmap = bitmap;
		mPageNo = pageNo;
		if (bitmap != null) {
			mStopped = false;
		}
		notifyAvailability();
		drawSurface();
	}

	/**
	 * Stops drawing until the next page is set.
	 */
	public void stopSurfaceUpdate() {
		Logger.d(CNAME, "stopSurfaceUpdate");
		mStopped = true;
		mBitmap = null;
	}

	public void zoomIn() {
		if (mBitmap != null && mZoomStep < ZOOM_STEPS.length - 1) {
			mZoomStep++;
			clampOffset();
			notifyAvailability();
			drawSurface();
		}
	}

	public void zoomOut() {
		if (mBitmap != null && mZoomStep > 0) {
			mZoomStep--;
			clampOffset();
			notifyAvailability();
			drawSurface();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceReady = true;
		drawSurface();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		clampOffset();
		drawSurface();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mSurfaceReady = false;
	}

	/**
	 * Zoom is possible with a page shown; page changes only while the page is not zoomed.
	 */
	private void notifyAvailability() {
		if (mListener == null) {
			return;
		}
		boolean hasImage = mBitmap != null;
		mListener.notifyZoomInOutAvailability(hasImage && mZoomStep < ZOOM_STEPS.length - 1,
				hasImage && mZoomStep > 0);
		boolean unzoomed = mZoomStep == 0;
		mListener.notifyPrevNextAvailability(unzoomed, unzoomed);
	}

	/**
	 * Scale from bitmap pixels to view pixels at the current zoom step.
	 */
	private float getScale() {
		if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
			return 1.0f;
		}
		float fit = Math.min((float) getWidth() / mBitmap.getWidth(),
				(float) getHeight() / mBitmap.getHeight());
		return fit * ZOOM_STEPS[mZoomStep];
	}

	/**
	 * Keeps the page covering the view where it is larger than the view, and centred elsewhere.
	 */
	private void clampOffset() {
		if (mBitmap == null) {
			mOffsetX = 0;
			mOffsetY = 0;
			return;
		}
		float scale = getScale();
		float maxX = Math.max(0, (mBitmap.getWidth() * scale - getWidth()) / 2);
		float maxY = Math.max(0, (mBitmap.getHeight() * scale - getHeight()) / 2);
		mOffsetX = Math.max(-maxX, Math.min(maxX, mOffsetX));
		mOffsetY = Math.max(-maxY, Math.min(maxY, mOffsetY));
	}

	private void drawSurface() {
		if (!mSurfaceReady || mStopped) {
			return;
		}
		SurfaceHolder holder = getHolder();
		Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}
		try {
			canvas.drawColor(Color.BLACK);
			if (mBitmap != null) {
				float scale = getScale();
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2 + mOffsetX,
						(getHeight() - mBitmap.getHeight() * scale) / 2 + mOffsetY);
				canvas.drawBitmap(mBitmap, matrix, mPaint);
			}
		} finally {
			holder.unlockCanvasAndPost(canvas);
		}
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return mBitmap != null;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (mBitmap == null || mZoomStep == 0) {
				return false;
			}
			mOffsetX -= distanceX;
			mOffsetY -= distanceY;
			clampOffset();
			drawSurface();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (mBitmap == null || mZoomStep != 0 || mListener == null
					|| Math.abs(velocityX) < FLING_MIN_VELOCITY || Math.abs(velocityX) < Math.abs(velocityY)) {
				return false;
			}
			// A swipe to the left brings the next page.
			mListener.notifyFlingOccurredAsPageChange(velocityX < 0);
			return true;
		}
	}
}
