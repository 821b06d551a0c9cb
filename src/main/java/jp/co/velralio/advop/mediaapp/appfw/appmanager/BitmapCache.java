/*
 * Caches thumbnail bitmaps by file path in one process-wide instance, decodes missing ones on a
 * background thread pool, and then tells the requesting list adapter to redraw. On a hit,
 * loadThumbnailData returns the cached bitmap at once. On a miss it marks the path as processing
 * so repeated requests do not queue more work. The worker tries the EXIF thumbnail, then a
 * subsampled and rescaled decode of the file, then a bundled icon. It stores the result, unmarks
 * the path and posts notifyDataSetChanged to the main looper, so the adapter's next request hits
 * the cache.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.BaseAdapter;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class BitmapCache {

    private static final String CNAME = "BitmapCache";

    /**
     * Capacity in kilobytes, because sizeOf reports each bitmap in kB: 10 * 1024 = 10240 kB, about
     * 10 MB.
     */
    private static int CACHESIZE = 10 * 1024;

    /**
     * Target edge in pixels, used both to choose the subsample factor and to scale the decoded
     * image to fit.
     */
    private static final int THUMBNAIL_DISP_SIZE = 112;

    private static BitmapCache mInstance = new BitmapCache();

    /**
     * Paths with a decode in flight; a concurrent set because worker threads remove entries while
     * callers add them.
     */
    private CopyOnWriteArraySet<String> mProcessingList = new CopyOnWriteArraySet<String>();

    final ExecutorService mExecutor = Executors.newCachedThreadPool();

    /**
     * Runs adapter notifications on the main thread, where UI adapters must be updated.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public static BitmapCache getInstance() {
        return mInstance;
    }

    private BitmapCache() {

    }

    /**
     * Evicts least recently used entries once the summed sizes exceed CACHESIZE. A 112x112
     * ARGB_8888 bitmap has 448 row bytes, so it counts 448*112/1024 = 49 kB, and integer division
     * makes bitmaps under 1 kB count as 0.
     */
    private final LruCache<String, Bitmap> mCacheList = new LruCache<String, Bitmap>(CACHESIZE) {

        /**
         * {@inheritDoc}
         */
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // The cache size will be measured in kilobytes rather than
            // number of items.
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }
    };

    /**
     * Skips null paths and bitmaps, since LruCache rejects null keys and values.
     */
    public void addCacheThumbnailData(String path, Bitmap bmp) {
        if (path != null) {
            if (bmp != null) {
                mCacheList.put(path, bmp);
            }
        }
    }

    public void clearCacheThumbnailData() {
        mCacheList.evictAll();
    }

    public Bitmap loadThumbnailData(final String path, final BaseAdapter listener) {
        Bitmap bmp = mCacheList.get(path);
        if (bmp == null) {
            if (!mProcessingList.contains(path)) {
                mProcessingList.add(path);
                mExecutor.submit(new Runnable() {

                    @Override
                    public void run() {
                        Bitmap bmp = null;

                        Logger.d(CNAME, "loadThumbnailData()");

                        try {
                            ExifInterface exif = new ExifInterface(path);
                            if (exif != null && exif.hasThumbnail()) {
                                byte[] image = exif.getThumbnail();
                                bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
                            }
                        } catch (IOException e) {
                            Logger.d(CNAME, "loadThumbnailData()　get fail");
                        }

                        // No embedded thumbnail or a read failure, so the image file itself is
                        // decoded.
                        if (bmp == null) {

                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            // The first pass fills only outWidth and outHeight, without allocating
                            // pixels.
                            opt.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, opt);

                            int scaleW = opt.outWidth / THUMBNAIL_DISP_SIZE;
                            int scaleH = opt.outHeight / THUMBNAIL_DISP_SIZE;

                            // The larger ratio shrinks both sides toward 112. For 4000x3000 the
                            // ratios are 35 and 26, giving 35, which the decoder rounds down to
                            // 32, so the image comes back at roughly 125x94. Images under 112 on
                            // both sides give 0, which the decoder treats as 1.
                            int sampleSize = Math.max(scaleW, scaleH);
                            opt.inSampleSize = sampleSize;
                            opt.inJustDecodeBounds = false;

                            bmp = BitmapFactory.decodeFile(path, opt);
                            // scaling
                            if (bmp != null) {
                                int w = bmp.getWidth();
                                int h = bmp.getHeight();
                                // The smaller ratio fits the longer side to 112; for example,
                                // 125x94 scales by 0.896 to about 112x84.
                                float scale = Math.min((float) THUMBNAIL_DISP_SIZE / w,
                                        (float) THUMBNAIL_DISP_SIZE / h);
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);
                                bmp = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
                            }
                        }

                        // On decode failure the bundled icon is cached under the path, so later
                        // calls return it instead of decoding again.
                        if (bmp == null) {
                            Logger.w(CNAME, "loadThumbnailData()　decodeFile fail");
                            // draw unavailable image
                            bmp = BitmapFactory.decodeResource(MediaAppApplication.getIns()
                                    .getApplicationContext().getResources(),
                                    R.drawable.icon_value_format_jpg_l);
                        }

                        // Caching happens before unmarking, so the path is never both uncached and
                        // unmarked, which would let a second decode start.
                        mCacheList.put(path, bmp);
                        mProcessingList.remove(path);
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.notifyDataSetChanged();
                                }
                            }
                        });

                    }
                });
            }
        }
        // This is the outer local, so a miss returns null; the decoded bitmap reaches the UI only
        // through the adapter refresh.
        return bmp;
    }

}
