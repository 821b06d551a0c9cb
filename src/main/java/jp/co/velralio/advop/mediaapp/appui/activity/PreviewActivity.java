/*
 * Shows a full-screen preview of either scanned pages or a print job's preview image, chosen by
 * the "type" extra, and closes with RESULT_OK from the start key or RESULT_CANCELED from cancel.
 * Each page is a PageData entry in mPageList and a child view of a ViewFlipper, while the focused
 * page's bitmap is drawn on a PreviewSurfaceView. Load requests go into mGetImageQueue, and
 * GetImageTask takes them on a worker thread, decodes a scaled and rotated bitmap, and publishes
 * it back to the UI thread to be shown. The surface reports zoom, paging and fling events through
 * MyPreviewImageListener, which drives key states and page changes.
 */
package jp.co.velralio.advop.mediaapp.appui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreviewProgress;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanThumbnail;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.common.CompatUtils;
import jp.co.velralio.advop.mediaapp.common.PreviewImageInfo;
import jp.co.velralio.advop.mediaapp.common.cheetah.LaunchCounter;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * View work runs on the main thread through posted runnables, while decoding in setThumbnailToView
 * and queue draining run on GetImageTask's worker thread.
 */
public class PreviewActivity extends Activity {

    private static final int IMAGE_MEMORY_AMOUNT = 0;
    public static final int TYPE_UNDEFINED = -1;
    public static final int TYPE_SCAN_PREVIEW = 0;
    public static final int TYPE_PRINT_PREVIEW = 1;
    /**
     * Intent extra holding TYPE_SCAN_PREVIEW or TYPE_PRINT_PREVIEW; onCreate reads it with -1 as
     * the default, so a missing extra leaves TYPE_UNDEFINED and neither preview branch runs.
     */
    public static final String KEY_TYPE = "type";
    private static final String CNAME = "PreviewActivity";
    public static final int REQUEST_CODE_PREVIEW_ACTIVITY = 2000;
    public static final int REQUEST_CODE_PREVIEW_ACTIVITY_PRT = 2001;

    /**
     * Stays true for scans; print callbacks set it false on a non-cancel failure and back to true
     * when a new image is created, and while it is false actUpdatePage shows the failure text
     * instead of an image.
     */
    private boolean mPreviewResult = true;
    /**
     * One entry per page, index-aligned with the flipper's children; null until
     * initPreviewActivity runs, which the lifecycle methods check. A copy-on-write list lets the
     * worker thread call indexOf while the UI thread iterates over it.
     */
    List<PageData> mPageList;
    /**
     * Bound to the main looper explicitly, so failPreview and successPreview can be called from
     * any thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private PreviewSurfaceView mPreviewSurfaceView;
    MyPreviewImageListener mPreviewImageListener;

    private int mScanPages;
    /**
     * Zoom and paging permissions last reported by the preview surface; keys are enabled only when
     * these agree with a loaded bitmap.
     */
    boolean mIsZoomInFuncOk = false;
    boolean mIsZoomOutFuncOk = false;
    boolean mIsPrevFuncOk = false;
    boolean mIsNextFuncOk = false;
    /**
     * Index of the focused page in mPageList, kept equal to the flipper's current child index by
     * actUpdateCurrentPageInfo; the worker thread reads it to drop stale requests.
     */
    int mCurrentFocusedPage;
    private TextView mCurPageView;
    private TextView mTotalPageView;
    private GestureDetector mGestureDetector;
    private SingleGestureListener mSingleGestureListener;
    private ScanThumbnail mThumbnail;
    private View mPreviewSurfaceBackGround;

    /**
     * Created along with the activity on the main thread, so runnables posted here run on the UI
     * thread; the worker uses it to hand view changes back.
     */
    protected Handler handler = new Handler();

    private FrameLayout mPrevKey;
    private FrameLayout mNextKey;
    private FrameLayout mZoomInKey;
    private FrameLayout mZoomOutKey;
    private FrameLayout mCancelKey;
    private ImageView mStartKeyImage;
    private ImageView mImageStartKeyEffect;
    private ViewFlipper mImageFlipper;
    private Animation mStartKeyAnim;
    private MediaAppApplication mApplication;
    private int mPreviewType = TYPE_UNDEFINED;
    /**
     * Path and rotation of the print preview image as last reported by PrintPreviewProgress;
     * makePrintScreen resets them to empty and 0 before each new print screen.
     */
    private String mFilePath = "";
    private int mPrinterRotate = 0;
    /**
     * Configuration last applied, compared in onConfigurationChanged to detect a language change.
     */
    private Configuration mConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(CNAME, "onCreate()");
        super.onCreate(savedInstanceState);
        // Registers this screen with the application as the preview activity; onDestroy clears the
        // registration again.
        mApplication = MediaAppApplication.getIns();
        mApplication.setPreviewAct(this);
        Intent startIntent = getIntent();

        if (null != startIntent) {
            mPreviewType = startIntent.getIntExtra(KEY_TYPE, -1);
            String startReason = startIntent.getStringExtra("START_REASON");
            // Only a start from the main activity is recorded at creation; onNewIntent passes
            // every reason on through setLaunchEvent.
            if ((null != startReason) && ("FROM_MAIN_ACTIVITY".equals(startReason))) {
                LaunchCounter counter = LaunchCounter.getCounter();
                counter.setLaunchEvent(LaunchCounter.LaunchEvent.FROM_MAIN_ACTIVITY);
            }
        }
        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            setContentView(R.layout.act_preview);
            actCreateViewSettings();
            checkStartKeySizeChange();

            // Without a current scan job no pages are built and mPageList stays null, so the
            // lifecycle methods that check it skip loading and releasing images.
            if (mApplication.getScanFacade().getScanJob().getCurrentJobId() != null) {
                initPreviewActivity();
            }
        } else if (TYPE_PRINT_PREVIEW == mPreviewType) {
            // The listener is added after makePrintScreen has built the page list, so callbacks
            // arriving after registration find mPageList set.
            makePrintScreen(startIntent);
            PrintPreviewProgress.getInstance().addListener(mPrintPreviewProgressListener);
        }

        // Japanese and Chinese show the asia start label, every other language the euro one;
        // languageChanged repeats this choice after a locale change.
        if (this.isLanguageAsia()) {
            Logger.i(CNAME, "asia");
            ((TextView) this.findViewById(R.id.txt_start_asia)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.txt_start_euro)).setVisibility(View.GONE);
        } else {
            Logger.i(CNAME, "euro");
            ((TextView) this.findViewById(R.id.txt_start_asia)).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.txt_start_euro)).setVisibility(View.VISIBLE);
        }
        mApplication.setActivity(this);
        // A copy is kept so later comparisons use the values as they were at creation.
        mConfiguration = new Configuration(this.getResources().getConfiguration());
    }

    /**
     * Shows the preview failure message and clears the preview.
     */
    private void failPreview() {
        // Runs on the main looper; the isFinishing check keeps views from being changed once the
        // activity is closing.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (!isFinishing()) {
                    final TextView fail_text = (TextView) findViewById(R.id.preview_fail);
                    if (fail_text != null) {
                        Logger.i(CNAME, "fail_text visible");
                        fail_text.setVisibility(View.VISIBLE);
                    } else {
                        Logger.i(CNAME, "fail_text is null");
                    }

                    // Every page's spinner is hidden and the surface cleared, so the failure text
                    // is all that remains on screen.
                    for (PageData data : mPageList) {
                        data.viewProgress.setVisibility(View.INVISIBLE);
                        mPreviewSurfaceView.setImageBitmap(null, -1);
                    }

                }

            }
        });
    }

    /**
     * Hides the preview failure message.
     */
    private void successPreview() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (!isFinishing()) {
                    final TextView fail_text = (TextView) findViewById(R.id.preview_fail);
                    if (fail_text != null) {
                        Logger.i(CNAME, "fail_text invisible");
                        fail_text.setVisibility(View.INVISIBLE);
                    } else {
                        Logger.i(CNAME, "fail_text is null");
                    }
                }

            }
        });
    }

    /**
     * Sets up the pages and starts loading the first preview image.
     */
    private void initPreviewActivity() {

        // Scan previews use the job's valid page count and fall back to the scanned count when
        // that is 0; e.g. 0 valid and 3 scanned pages builds 3 pages.
        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            if (mApplication.getScanFacade().getScanJob().getValidPages() != 0) {
                mScanPages = mApplication.getScanFacade().getScanJob().getValidPages();
            } else {
                mScanPages = mApplication.getScanFacade().getScanJob().getScannedPages();
            }

            String jobId = mApplication.getScanFacade().getScanJob().getCurrentJobId();
            // The thumbnail source is bound to the current job id and serves one stream per page
            // number in setThumbnailToView.
            mThumbnail = new ScanThumbnail(mApplication.getSsdkFacadeSet().getSsdkScannerFacade(),
                    jobId);

            mCurPageView.setText("1");
            mTotalPageView.setText(String.valueOf(mScanPages));
        } else {
            // A print preview always has exactly one page, and the page counter views are cleared.
            mScanPages = 1;
            mThumbnail = null;
            mCurPageView = null;
            mTotalPageView = null;
        }
        // A fresh list on each call, so a print screen rebuilt from onNewIntent starts with only
        // its new page.
        mPageList = new CopyOnWriteArrayList<PageData>();

        actCreatePage();

        // Loading starts with page 0, queued before the task starts so its first take returns at
        // once. For print, mFilePath is still empty here, so this first decode yields no bitmap
        // and the page is decoded again when onPreviewImageCreated queues it.
        mCurrentFocusedPage = 0;
        PageData data = mPageList.get(mCurrentFocusedPage);
        mGetImageQueue.offer(data);
        mGetImageTask = new GetImageTask();
        CompatUtils.executeTask(mGetImageTask);
    }

    /**
     * Binds the views and key listeners of the current layout.
     */
    private void actCreateViewSettings() {

        // Must run after setContentView, because every view is looked up in the layout just set.
        mPreviewSurfaceView = (PreviewSurfaceView) findViewById(R.id.preview_surface);
        mPreviewSurfaceBackGround = findViewById(R.id.surface_bg);
        mStartKeyImage = (ImageView) findViewById(R.id.img_start);
        mStartKeyImage.setImageDrawable(ImageResource.createSelector(mStartKeyImage,
                getApplicationContext().getResources(), R.raw.sim_bt_start_n,
                R.raw.sim_bt_start_w));
        mStartKeyImage.setOnClickListener(mStartKeyImageListener);
        // Returning true keeps direct touches on the image from reaching its own onTouchEvent;
        // presses arrive instead from the surrounding start area.
        mStartKeyImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        FrameLayout startKeyArea = (FrameLayout) findViewById(R.id.btn_start_area);
        // Calling onTouchEvent directly bypasses the image's OnTouchListener, so a touch anywhere
        // in the start area presses the image and fires mStartKeyImageListener on release.
        startKeyArea.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mPreviewType == TYPE_SCAN_PREVIEW) {
                    return mStartKeyImage.onTouchEvent(event);
                } else {
                    return mStartKeyImage.onTouchEvent(event);
                }
            }
        });

        mImageStartKeyEffect = (ImageView) findViewById(R.id.img_startkey_effect);
        mImageStartKeyEffect.setImageDrawable(ImageResource.getImageDrawable(mImageStartKeyEffect,
                getResources(), R.raw.sim_bt_start_e));
        mImageStartKeyEffect.setVisibility(View.VISIBLE);
        // The effect image starts the start key animation as soon as the screen is built.
        mStartKeyAnim = AnimationUtils.loadAnimation(this, R.anim.startkey_animation);
        mImageStartKeyEffect.startAnimation(mStartKeyAnim);

        mCancelKey = (FrameLayout) findViewById(R.id.btn_cancel);
        mCancelKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TouchManager tm = mApplication.getTouchManager();
                // The shared TouchManager flag is cleared on the first accepted tap, so later taps
                // on cancel or start are ignored and only one result is set.
                if (tm.isTouchable()) {
                    tm.setTouchable(false);
                    AppBuzzer.play();
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    setResult(RESULT_CANCELED, intent);
                    // A scan cancel closes at once; a print cancel only asks the printer to cancel
                    // the preview job and leaves closing to onPreviewImageFailed with isCancel
                    // true.
                    if (mPreviewType == TYPE_SCAN_PREVIEW) {
                        if (!isFinishing()) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        Logger.i(CNAME, "cancel preview request");
                        MediaAppApplication.getIns().getPrinter().cancelPreviewJob();
                    }
                }
            }
        });

        mZoomInKey = (FrameLayout) findViewById(R.id.btn_zoom_in);
        // Zoom keys start disabled and are enabled only once the surface reports zoom is possible
        // and a bitmap is loaded.
        updateKeyAvailability(mZoomInKey, false);
        mZoomInKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBuzzer.play();
                mPreviewSurfaceView.zoomIn();
            }
        });

        mZoomOutKey = (FrameLayout) findViewById(R.id.btn_zoom_out);
        updateKeyAvailability(mZoomOutKey, false);
        mZoomOutKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBuzzer.play();
                mPreviewSurfaceView.zoomOut();
            }
        });
        mPreviewImageListener = new MyPreviewImageListener();
        mPreviewSurfaceView.setPreviewImageListener(mPreviewImageListener);

        mImageFlipper = (ViewFlipper) findViewById(R.id.flipper_preview);
        // Page navigation exists only for the scan preview
        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            mPrevKey = (FrameLayout) findViewById(R.id.btn_page_prev);
            // Paging keys start hidden; actUpdatePrevNextKey and actChangeFocusPage show them
            // according to the focused page's position.
            updateKeyVisibility(mPrevKey, false);
            mPrevKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppBuzzer.play();
                    // Ignored on the first page, as the next key is on the last;
                    // actChangeFocusPage checks the flipper position again when its post runs.
                    if (mCurrentFocusedPage > 0) {
                        actChangeFocusPage(false);
                    }
                }
            });

            mNextKey = (FrameLayout) findViewById(R.id.btn_page_next);
            updateKeyVisibility(mNextKey, false);
            mNextKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppBuzzer.play();
                    if (mPageList.size() > mCurrentFocusedPage + 1) {
                        actChangeFocusPage(true);
                    }
                }
            });
            mCurPageView = (TextView) findViewById(R.id.text_cur_page);
            mTotalPageView = (TextView) findViewById(R.id.text_total_page);

            // Gestures are needed only for scans, where a fling over a still-loading page changes
            // page through the spinner's touch listener in actCreatePage.
            mSingleGestureListener = new SingleGestureListener();
            mGestureDetector = new GestureDetector(getApplicationContext(), mSingleGestureListener);
        }
        else {
            // Print previews have a single page, so the paging fields stay null.
            mPrevKey        = null;
            mNextKey        = null;
            mCurPageView    = null;
            mTotalPageView  = null;

            mSingleGestureListener = null;
            mGestureDetector       = null;
        }
    }

    /**
     * Makes the start key and its effect layout visible when the current layout has them, skipping
     * any that are missing; called at creation and after a scan-mode language change.
     */
    private void checkStartKeySizeChange() {
        int visible = View.VISIBLE;
        FrameLayout btn_start = (FrameLayout) findViewById(R.id.btn_start);
        if (null != btn_start) {
            btn_start.setVisibility(visible);
        }
        FrameLayout img_startkey_effect_layout = (FrameLayout) findViewById(R.id.img_startkey_effect_layout);
        if (null != img_startkey_effect_layout) {
            img_startkey_effect_layout.setVisibility(visible);
        }
    }

    @Override
    public void onStart() {
        Logger.i(CNAME, "onStart()");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        Logger.i(CNAME, "onRestart()");
        super.onRestart();

        // onStop cancelled the task, emptied the queue and dropped every bitmap, so the focused
        // page is queued again and a new task started to reload it.
        if (mPageList != null) {
            PageData data = mPageList.get(mCurrentFocusedPage);
            mGetImageQueue.offer(data);
            mGetImageTask = new GetImageTask();
            CompatUtils.executeTask(mGetImageTask);
        }
    }

    @Override
    public void onResume() {
        Logger.i(CNAME, "onResume()");
        super.onResume();

        LaunchCounter.getCounter().requestCountUpLaunch(mApplication);

        mApplication.setForegroundActivityName(getClass().getName());

        // A cancel reserved on the scan job is carried out here: the flag is reset so it acts only
        // once, and the screen closes with RESULT_CANCELED.
        if (mApplication.getScanFacade().getScanJob().getReservedPreviewCancel()
                && (mPreviewType == TYPE_SCAN_PREVIEW)) {
            Logger.i(CNAME, "Preview Cancel Reserved!!");

            mApplication.getScanFacade().getScanJob().setReservedPreviewCancel(false);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(RESULT_CANCELED, intent);

            if (!isFinishing()) {
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.i(CNAME, "onWinFocus:" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPause() {
        Logger.i(CNAME, "onPause()");

        super.onPause();

        // The name is cleared only if no other activity has already taken the foreground slot.
        if (getClass().getName().equals(mApplication.getForegroundActivityName())) {
            mApplication.setForegroundActivityName(null);
        }
    }

    /**
     * Stops image loading and releases the preview images.
     */
    @Override
    public void onStop() {
        Logger.i(CNAME, "onStop");
        super.onStop();
        // cancel(true) interrupts the worker, which then leaves its loop through the
        // InterruptedException from take or sleep.
        if (mGetImageTask != null) {
            mGetImageTask.cancel(true);
        }
        mGetImageTask = null;
        // Pending requests are dropped; onRestart queues the focused page again.
        mGetImageQueue.clear();
        if (mPageList != null) {
            // The background covers the cleared surface and each page returns to its loading state
            // with its bitmap released, freeing memory while stopped.
            mPreviewSurfaceBackGround.setVisibility(View.VISIBLE);
            mPreviewSurfaceView.setImageBitmap(null, -1);
            mPreviewSurfaceView.stopSurfaceUpdate();

            for (PageData data : mPageList) {
                data.viewProgress.setVisibility(View.VISIBLE);
                data.imageInfo.bitmapPreview = null;
            }
        }

    }

    @Override
    protected void onDestroy() {
        Logger.i(CNAME, "onDestroy");
        // Only print previews registered the listener in onCreate, so only they remove it.
        if (TYPE_PRINT_PREVIEW == mPreviewType) {
            PrintPreviewProgress.getInstance().removeListener(mPrintPreviewProgressListener);
        }
        mApplication.setPreviewAct(null);
        super.onDestroy();
    }

    /**
     * Creates one page view per page and adds it to the flipper.
     */
    private void actCreatePage() {
        // Each page inflates its own container; pageNo is 1-based and is the number passed to the
        // thumbnail source and the surface, while list indexes stay 0-based.
        for (int i = 0; i < mScanPages; i++) {
            PageData data = new PageData();
            data.viewContainer = (RelativeLayout) LayoutInflater.from(this).inflate(
                    R.layout.preview_image, null, false);
            data.viewProgress = (ProgressBar) data.viewContainer.findViewById(R.id.progress);
            // The spinner covers the page while it loads and so receives its touches; for scans
            // they feed the gesture detector so a fling still changes page, and returning true
            // consumes them in every mode.
            data.viewProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    if (mPreviewType == TYPE_SCAN_PREVIEW) {
                        mGestureDetector.onTouchEvent(ev);
                    }
                    return true;
                }
            });
            data.pageNo = i + 1;
            mImageFlipper.addView(data.viewContainer);
            mPageList.add(data);
        }
    }

    /**
     * Takes the focused page from the flipper and updates the page number text.
     */
    private void actUpdateCurrentPageInfo() {
        // The flipper's current child index decides the focus; -1, when there is no current view,
        // leaves the focus and counter unchanged. E.g. index 2 shows the page number 3.
        int cur_page = mImageFlipper.indexOfChild(mImageFlipper.getCurrentView());

        if (cur_page >= 0) {
            if (mCurrentFocusedPage != cur_page) {
                Logger.i(CNAME, "actUCP page_no: " + mCurrentFocusedPage + " >> " + cur_page);
            }
            mCurrentFocusedPage = cur_page;
            mCurPageView.setText(Integer.toString(mCurrentFocusedPage + 1));
        }
    }

    /**
     * Shows the focused page's bitmap if it has already been loaded.
     */
    private void actUpdateCurrentPageData() {
        actUpdatePage(mCurrentFocusedPage);
    }

    private void actUpdatePage(int pageNo) {
        Logger.i(CNAME, "actUpdatePage pageNo:" + pageNo + " mCurrentFocusedPage:"
                + mCurrentFocusedPage);

        // Out-of-range numbers, such as -1 from indexOf on a page no longer in the list, are
        // ignored.
        if (pageNo >= mPageList.size() || pageNo < 0) {
            return;
        }

        PageData data = mPageList.get(pageNo);

        // Results for pages that lost focus are not shown; a page is loaded again when it regains
        // focus and is queued.
        if (pageNo == mCurrentFocusedPage) {

            // With a bitmap and no recorded failure the spinner and background hide and the
            // surface draws it; a null bitmap with no failure leaves the page in its loading
            // state.
            if ((data.imageInfo.bitmapPreview != null) && mPreviewResult) {

                data.viewProgress.setVisibility(View.INVISIBLE);
                mPreviewSurfaceBackGround.setVisibility(View.GONE);
                try {
                    Logger.i(CNAME, "FreeMemory Before:" + Runtime.getRuntime().freeMemory());
                    mPreviewSurfaceView.setImageBitmap(data.imageInfo.bitmapPreview, data.pageNo);
                    Logger.i(CNAME, "FreeMemory After:" + Runtime.getRuntime().freeMemory());
                } catch (OutOfMemoryError e) {
                    // An OutOfMemoryError while setting the bitmap is handled like a failed load
                    // of that page.
                    actFailedUpdate(data);
                }

                Logger.d(CNAME, "### Preview End");
            } else if (!mPreviewResult) {
                failPreview();
            }
        }

    }

    /**
     * Releases the images of all pages other than the focused one.
     */
    private void actReleaseUnusedImage() {
        // Posted to the UI thread because it changes views; the worker posts it just before each
        // decode so other pages' bitmaps can be released.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PageData data : mPageList) {
                    int page_no = mPageList.indexOf(data);

                    // Every page other than the focused one goes back to loading and loses its
                    // bitmap.
                    if (page_no != mCurrentFocusedPage) {

                        data.viewProgress.setVisibility(View.VISIBLE);
                        if (data.imageInfo.bitmapPreview != null) {
                            data.imageInfo.bitmapPreview = null;
                        }
                    }
                    if (((page_no > mCurrentFocusedPage + IMAGE_MEMORY_AMOUNT || page_no < mCurrentFocusedPage
                            + IMAGE_MEMORY_AMOUNT))) {

                        data.viewProgress.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Updates the availability of the zoom in and zoom out keys.
     */
    private void actUpdateZoomInOutKey() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A key is enabled only if the focused page has a bitmap and the surface allows
                // that direction; e.g. a loaded bitmap with mIsZoomInFuncOk true and
                // mIsZoomOutFuncOk false enables zoom in only.
                boolean isZoomInAvail = false;
                boolean isZoomOutAvail = false;
                boolean isPreviewExist;

                isPreviewExist = mPageList.get(mCurrentFocusedPage).imageInfo.bitmapPreview != null ? true
                        : false;

                isZoomInAvail = isPreviewExist && mIsZoomInFuncOk;

                isZoomOutAvail = isPreviewExist && mIsZoomOutFuncOk;

                updateKeyAvailability(mZoomInKey, isZoomInAvail);
                updateKeyAvailability(mZoomOutKey, isZoomOutAvail);

            }
        });
    }

    /**
     * Changes the availability of a key, only when it differs from the state kept in its tag.
     */
    private void updateKeyAvailability(View key, boolean isEnable) {
        // The last applied Boolean is kept in the view's tag, so repeated calls with the same
        // value do nothing; the first call always applies because the tag starts null.
        if (key.getTag() == null || !key.getTag().equals(isEnable)) {
            key.setTag(isEnable);
            KeyAvailability.setKeyAvailability(key, isEnable);
        }
    }

    /**
     * Changes the visibility of a key, only when it differs from the state kept in its tag.
     */
    private void updateKeyVisibility(View key, boolean isVisible) {
        // Uses the same tag cache as updateKeyAvailability; hidden keys use INVISIBLE and so keep
        // their layout space.
        if (key.getTag() == null || !key.getTag().equals(isVisible)) {
            key.setTag(isVisible);
            key.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Updates the visibility of the previous and next page keys.
     */
    private void actUpdatePrevNextKey() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isPrevAvail = false;
                boolean isNextAvail = false;
                boolean isPreviewExist;

                isPreviewExist = mPageList.get(mCurrentFocusedPage).imageInfo.bitmapPreview != null ? true
                        : false;

                // Position decides first: prev needs a page before the current child, next one
                // after it; e.g. child 0 of 3 gives prev false and next true.
                isPrevAvail = mImageFlipper.indexOfChild(mImageFlipper.getCurrentView()) != 0 ? true
                        : false;

                isNextAvail = mImageFlipper.getChildCount() > mImageFlipper
                        .indexOfChild(mImageFlipper.getCurrentView()) + 1 ? true : false;

                // Once the image is shown, the preview surface also decides
                if (isPreviewExist) {
                    isPrevAvail = isPrevAvail && mIsPrevFuncOk;
                    isNextAvail = isNextAvail && mIsNextFuncOk;
                }

                updateKeyVisibility(mPrevKey, isPrevAvail);
                updateKeyVisibility(mNextKey, isNextAvail);
            }
        });
    }

    /**
     * Moves the focus to the next or previous page.
     * 
     * @param isDirectionForNextpage
     *            true for the next page, false for the previous page
     */
    private void actChangeFocusPage(final boolean isDirectionForNextpage) {

        // Posted so the flipper changes on the UI thread; key clicks and fling callbacks from the
        // surface and the gesture detector all end up here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isDirectionForNextpage) {
                    // At either end of the list nothing moves and the flipper stays on its page.
                    if (mPageList.size() > mImageFlipper.indexOfChild(mImageFlipper
                            .getCurrentView()) + 1) {
                        // Next slides with the open animations, previous with the close ones.
                        mImageFlipper.setInAnimation(AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.slide_open_enter_1000));
                        mImageFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.slide_open_exit_1000));
                        mImageFlipper.showNext();
                    }
                } else {
                    if (mImageFlipper.indexOfChild(mImageFlipper.getCurrentView()) > 0) {

                        mImageFlipper.setInAnimation(AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.slide_close_enter_1000));
                        mImageFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.slide_close_exit_1000));
                        mImageFlipper.showPrevious();
                    }
                }

                // The in animation is null until the first page change; setting a listener
                // replaces any earlier one on it.
                if (mImageFlipper.getInAnimation() != null) {
                    mImageFlipper.getInAnimation().setAnimationListener(
                            new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // At the start of the slide the focus moves to the new page,
                                    // so the worker's focus check already sees it.
                                    actUpdateCurrentPageInfo();

                                    PageData data = mPageList.get(mCurrentFocusedPage);
                                    // A page already waiting in the queue is not added twice.
                                    if (!mGetImageQueue.contains(data)) {
                                        mGetImageQueue.offer(data);
                                    }

                                    // The old image is cleared and both zoom keys disabled until
                                    // the new page's bitmap arrives.
                                    mPreviewSurfaceView.setImageBitmap(null, -1);

                                    updateKeyAvailability(mZoomInKey, false);
                                    updateKeyAvailability(mZoomOutKey, false);

                                    if (mPreviewType == TYPE_SCAN_PREVIEW) {
                                        boolean isPrevAvail = mImageFlipper
                                                .indexOfChild(mImageFlipper.getCurrentView()) != 0 ? true
                                                : false;

                                        boolean isNextAvail = mImageFlipper.getChildCount() > mImageFlipper
                                                .indexOfChild(mImageFlipper.getCurrentView()) + 1 ? true
                                                : false;

                                        updateKeyVisibility(mPrevKey, isPrevAvail);
                                        updateKeyVisibility(mNextKey, isNextAvail);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // When the slide ends the new page is shown if its bitmap is
                                    // already loaded; otherwise GetImageTask shows it later
                                    // through onProgressUpdate.
                                    actUpdateCurrentPageData();
                                }

                            });
                }
            }
        });
    }

    /**
     * Decodes the preview image of the page, scaled down and rotated, into the page data.
     */
    private void setThumbnailToView(PageData data) {
        // Called on the worker thread; the result is only stored in the page data, and showing it
        // is left to actUpdatePage on the UI thread.
        InputStream input = null;
        int wBmp, hBmp, scale = 1;

        Logger.i(CNAME, "setThumbnailToView page:" + data.pageNo + " mPreviewType:" + mPreviewType
                + " mPrinterRotate:" + mPrinterRotate);

        Logger.i(CNAME, "FreeMemory Before:" + Runtime.getRuntime().freeMemory());

        // A missing thumbnail stream marks the page as failed without any decoding.
        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            input = mThumbnail.getThumbnailInputStream(data.pageNo);
            if (input == null) {
                actFailedUpdate(data);
                return;
            }
        }

        // The first pass reads only the image bounds to choose a sample size; RGB_565 takes 2
        // bytes per pixel.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inJustDecodeBounds = true;
        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            BitmapFactory.decodeStream(input, null, opt);
        } else {
            BitmapFactory.decodeFile(mFilePath, opt);
        }
        wBmp = opt.outWidth;
        hBmp = opt.outHeight;
        // Scan rotation comes from the thumbnail; print rotation is turned the other way, e.g. a
        // reported 90 becomes (360 - 90) % 360 = 270, and 0 stays 0.
        final int rotate = mPreviewType == TYPE_SCAN_PREVIEW ? mThumbnail.getRotate()
                : (360 - mPrinterRotate) % 360;
        // Pick the smallest power-of-two sample size that keeps the pixel count under the limit,
        // which is halved when the image has to be rotated
        int Amount = 4475250;
        // Worked example for a 4000 x 3000 image (12,000,000 pixels). Unrotated, scale 1 allows
        // 4,475,250 and scale 2 allows 17,901,000, so scale ends at 2. Rotated, the limits halve
        // to 2,237,625 and 8,950,500 and then 35,802,000, so scale ends at 4. When the bounds
        // cannot be read, the width and height are -1, their product is 1, and scale stays 1.
        while ((wBmp * hBmp) > ((long) Amount * scale * scale / (rotate != 0 ? 2 : 1))) {
            scale *= 2;
        }
        // The chosen scale is kept in the page's image info next to the bitmap.
        opt.inSampleSize = scale;
        data.imageInfo.scale = scale;
        opt.inJustDecodeBounds = false;

        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            // The bounds pass has already read the first stream, so a fresh one is taken for the
            // real decode.
            input = mThumbnail.getRetryInputStream();
        }

        try {
            Bitmap bmp = mPreviewType == TYPE_SCAN_PREVIEW ? BitmapFactory.decodeStream(
                    input, null, opt) : BitmapFactory.decodeFile(mFilePath, opt);
            final Matrix matrix = new Matrix();

            // An unrotated result is stored as is, even when null; a null decode that needed
            // rotation returns without storing anything.
            if (rotate == 0) {
                data.imageInfo.bitmapPreview = bmp;
            } else {
                matrix.postRotate(rotate);
                if (null == bmp) {
                    return;
                }
                // The rotated copy is built with filtering; e.g. a 2000 x 1000 bitmap turned 270
                // degrees becomes 1000 x 2000.
                final Bitmap out = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                        matrix, true);
                data.imageInfo.bitmapPreview = out;
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory during decode or rotation marks the page as failed instead of
            // ending the task.
            actFailedUpdate(data);
        }

        Logger.i(CNAME, "FreeMemory After:" + Runtime.getRuntime().freeMemory());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(CNAME, "onNewIntent");
        // Extras update the launch event, and a type extra switches the mode; without one the
        // current mode is kept.
        if (intent != null) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                String startReason = extras.getString("START_REASON");
                setLaunchEvent(startReason);
            }
            int previewType = intent.getIntExtra(KEY_TYPE, TYPE_UNDEFINED);
            if (TYPE_UNDEFINED != previewType) {
                mPreviewType = previewType;
            }
        }
        // A print preview rebuilds its screen for the new request and clears the surface of the
        // previous image.
        if (TYPE_PRINT_PREVIEW == mPreviewType) {
            makePrintScreen(intent);
            mPreviewSurfaceView.setImageBitmap(null, -1);
        }
    }

    /**
     * Main activity starts are counted here, every other non-null reason goes to MainActivity's
     * shared handler, and null does nothing.
     */
    public void setLaunchEvent(String startReason) {
        if (null != startReason) {
            Logger.d(CNAME, "setLaunchEvent(): startReason=" + startReason);
            if ("FROM_MAIN_ACTIVITY".equals(startReason)) {
                LaunchCounter counter = LaunchCounter.getCounter();
                counter.setLaunchEvent(LaunchCounter.LaunchEvent.FROM_MAIN_ACTIVITY);
            } else {
                MainActivity.setLaunchEventCommon(startReason);
            }
        }
    }

    /**
     * Relays the preview surface's state reports into the key update methods and its flings into
     * page changes.
     */
    private class MyPreviewImageListener implements PreviewSurfaceView.PreviewImageListener {
        @Override
        public void notifyZoomInOutAvailability(boolean isZoomInAvailable,
                boolean isZoomOutAvailable) {
            // The flags are stored first because actUpdateZoomInOutKey reads them later, when its
            // post runs.
            mIsZoomInFuncOk = isZoomInAvailable;
            mIsZoomOutFuncOk = isZoomOutAvailable;
            actUpdateZoomInOutKey();
        }

        @Override
        public void notifyPrevNextAvailability(boolean isPrevAvailable, boolean isNextAvailable) {
            // Paging reports are ignored for print previews, which have no paging keys.
            if (mPreviewType == TYPE_SCAN_PREVIEW) {
                mIsPrevFuncOk = isPrevAvailable;
                mIsNextFuncOk = isNextAvailable;
                actUpdatePrevNextKey();
            }
        }

        @Override
        public void notifyFlingOccurredAsPageChange(boolean isDirectionForNextpage) {
            actChangeFocusPage(isDirectionForNextpage);
        }
    }

    /**
     * Accepts the preview: the first accepted tap leaves the shared TouchManager untouchable and
     * closes the screen with RESULT_OK.
     */
    private View.OnClickListener mStartKeyImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TouchManager tm = mApplication.getTouchManager();
            if (tm.isTouchable()) {
                tm.setTouchable(false);
                Logger.i(CNAME, "click job start on Preview");
                AppBuzzer.play();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(RESULT_OK, intent);
                if (!isFinishing()) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }
    };

    /**
     * Loads the preview image of each page taken from the queue while it is still focused.
     */
    public class GetImageTask extends AsyncTask<Void, PageData, Void> {

        @Override
        protected Void doInBackground(Void... arg) {

            Logger.i(CNAME, "GetImageTask start");
            PageData data;
            try {
                // Runs until cancelled; take blocks while the queue is empty, so an idle task
                // waits without polling.
                while (!isCancelled()) {

                    try {
                        data = mGetImageQueue.take();
                    } catch (InterruptedException e) {
                        Logger.w(CNAME, "InterruptedException take");
                        return null; // cancelled
                    }
                    // A request is handled only while its page is still focused; a stale one is
                    // dropped, followed by a 200 ms pause.
                    if ((data != null)
                            && (mPageList.indexOf(data) == mCurrentFocusedPage)) {
                        Logger.i(CNAME, "GetImageTask take succeeded");
                        // The power mode lock is held around the decode with this task as owner,
                        // and the finally block unlocks again when the loop ends.
                        MachineStateManager.POWER_MODE_LOCK.lock(
                                MachineStateManager.LockReason.PRINT_COPY_TRANSFER, this);

                        actReleaseUnusedImage();
                        setThumbnailToView(data);
                        // Hands the page to onProgressUpdate on the UI thread, which shows it
                        // through actUpdatePage.
                        publishProgress(data);

                        MachineStateManager.POWER_MODE_LOCK.unlock(
                                MachineStateManager.LockReason.PRINT_COPY_TRANSFER, this);
                    } else {

                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            Logger.w(CNAME, "InterruptedException take");
                            return null; // cancelled
                        }

                    }
                }
            } finally {
                MachineStateManager.POWER_MODE_LOCK.unlock(
                        MachineStateManager.LockReason.PRINT_COPY_TRANSFER,
                        this);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(PageData... dest_list) {
            // Skipped after cancellation, so a stopped screen does not draw a late bitmap.
            if ((dest_list[0] != null) && !isCancelled()) {
                actUpdatePage(mPageList.indexOf(dest_list[0]));
            }
        }

        @Override
        protected void onCancelled() {
            Logger.i(CNAME, String.format("GIT#onCancelled"));
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            Logger.i(CNAME, String.format("GIT#onPostExecute"));
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            Logger.i(CNAME, String.format("GIT#onPreExecute"));
            super.onPreExecute();
        }

    }

    /**
     * Returning true from onDown lets the detector go on to report flings.
     */
    private class SingleGestureListener extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            // A leftward fling, with negative x speed, moves to the next page and any other fling
            // to the previous one.
            final boolean isDirectionForNextpage = (velocityX < 0) ? true
                    : false;
            actChangeFocusPage(isDirectionForNextpage);
            return true;
        }
    }

    /**
     * Per-page state: the flipper child, its loading spinner, the 1-based page number and the
     * decoded image info.
     */
    private class PageData {
        RelativeLayout viewContainer;
        ProgressBar viewProgress;
        int pageNo;
        PreviewImageInfo imageInfo = new PreviewImageInfo();
    }

    /**
     * Task currently draining the queue; null from onStop until onRestart creates a new one.
     */
    AsyncTask<Void, PageData, Void> mGetImageTask;
    /**
     * Unbounded hand-off from UI-thread producers to the task; only the page change path checks
     * for a page already queued.
     */
    LinkedBlockingQueue<PageData> mGetImageQueue = new LinkedBlockingQueue<PageData>();

    /**
     * Posted to the UI thread: hides the page's spinner and sets the paging keys by position
     * alone, without the surface's flags.
     */
    private void actFailedUpdate(PageData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                data.viewProgress.setVisibility(View.GONE);
                final boolean isPrevAvail = mImageFlipper.indexOfChild(mImageFlipper
                        .getCurrentView()) != 0 ? true : false;
                final boolean isNextAvail = mImageFlipper.getChildCount() > mImageFlipper
                        .indexOfChild(mImageFlipper.getCurrentView()) + 1 ? true : false;
                mPrevKey.setVisibility(isPrevAvail ? View.VISIBLE : View.INVISIBLE);
                mNextKey.setVisibility(isNextAvail ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    // 印刷プレビュー用変数
    PrintPreviewProgress.IPrintPreviewProgressListener mPrintPreviewProgressListener = new PrintPreviewProgress.IPrintPreviewProgressListener() {

        @Override
        public void onPreviewImageCreated(String filePath, int rotate) {
            // Callbacks that arrive once the activity is finishing are ignored.
            if (isFinishing()) {
                return;
            }
            
            Logger.i(CNAME, "onPreviewImageCreated. rot:" + rotate);            
            // A null path is stored as empty.
            mFilePath       = (filePath != null) ? filePath : "";
            mPrinterRotate  = rotate;
            
            // Clears any earlier failure before the page is queued, so actUpdatePage shows the new
            // image rather than the failure text.
            mPreviewResult  = true;
            successPreview();            

            if (mPageList != null) {
                PageData data = mPageList.get(mCurrentFocusedPage);
                // Only queues the focused page; the running GetImageTask takes it and decodes the
                // new file.
                mGetImageQueue.offer(data);
            }
        }

        @Override
        public void onPreviewImageFailed(boolean isCancel) {            
            if (isFinishing()) {
                return;
            }

            Logger.i(CNAME, "onPreviewAbort. isCancel:" + isCancel);
            // A cancelled job closes the screen; any other failure marks the preview failed and
            // shows the failure text.
            if (isCancel) {
                finish();
                overridePendingTransition(0, 0);
            } else {
                mPreviewResult = false;
                failPreview();
            }
        }    
    }; 

    /**
     * Resets the image source, sets the print layout and builds its single page; the page is
     * decoded from mFilePath once PrintPreviewProgress reports the file.
     */
    private void makePrintScreen(Intent intent) {
        mFilePath       = "";
        mPrinterRotate  = 0;

        setContentView(R.layout.act_preview_print);
        actCreateViewSettings();
        initPreviewActivity();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.i(CNAME, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        // Changes other than language only refresh the stored copy; a language change also reloads
        // the backgrounds in reloadDrawables when the layout direction differs, and then resets
        // the texts.
        if (!mApplication.isChangedLanguage(mConfiguration, newConfig)) {
            mConfiguration = new Configuration(newConfig);
        }else{
            if(mConfiguration.getLayoutDirection() != newConfig.getLayoutDirection()){
                reloadDrawables();
            }
            mConfiguration = new Configuration(newConfig);
            languageChanged();
        }

    }


    /**
     * Sets the texts of the current layout again from resources for the new language; scan texts
     * are set only where their views exist.
     */
    private void languageChanged() {
        Logger.i(CNAME, "languageChanged");

        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            {
                TextView v = ((TextView) this.findViewById(R.id.txt_func_cancel));
                if(null != v){
                    ((TextView) this.findViewById(R.id.txt_func_cancel)).setText(R.string.txid_media_cmn_b_cancel);
                }
            }

            {
                TextView v = ((TextView) this.findViewById(R.id.txt_start_asia));
                if(null != v){
                    ((TextView) this.findViewById(R.id.txt_start_asia)).setText(R.string.txid_media_scn_b_preview_write_exec);
                }
            }

            {
                TextView v = ((TextView) this.findViewById(R.id.txt_start_euro));
                if(null != v){
                    ((TextView) this.findViewById(R.id.txt_start_euro)).setText(R.string.txid_media_scn_b_preview_write_exec);
                }
            }
            checkStartKeySizeChange();
        }else{
            ((TextView) this.findViewById(R.id.txt_func_cancel)).setText(R.string.txid_media_cmn_b_cancel);
            ((TextView) this.findViewById(R.id.txt_start_asia)).setText(R.string.txid_media_cmn_g_app_title_start);
            ((TextView) this.findViewById(R.id.txt_start_euro)).setText(R.string.txid_media_cmn_g_app_title_start);
            ((TextView) this.findViewById(R.id.preview_fail)).setText(R.string.txid_media_prn_preview_fail);
        }

        // The label choice from onCreate is repeated for the new language.
        if (this.isLanguageAsia()) {
            Logger.i(CNAME, "asia");
            ((TextView) this.findViewById(R.id.txt_start_asia)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.txt_start_euro)).setVisibility(View.GONE);
        } else {
            Logger.i(CNAME, "euro");
            ((TextView) this.findViewById(R.id.txt_start_asia)).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.txt_start_euro)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes a scan preview and only sounds the buzzer; for print it acts as the
        // cancel key when MainActivity allows back, and otherwise sounds the buzzer.
        if (mPreviewType != TYPE_PRINT_PREVIEW) {
            AppBuzzer.play(1);
        } else {
            MainActivity mainActivity = MediaAppApplication.getIns().getMainActivity();
            if (null == mainActivity) {
                Logger.e(CNAME, "MainActivity is null");
                AppBuzzer.play(1);
            } else {
                boolean isBackkeyEnabled = mainActivity.getIsBackkeyEnabled();
                if (isBackkeyEnabled) {
                    mCancelKey.performClick();
                } else {
                    AppBuzzer.play(1);
                }
            }
        }
    }

    /**
     * Asia means the language code ja or zh; a missing locale counts as not Asia.
     */
    private boolean isLanguageAsia() {
        String lang = getLanguage();
        Logger.i(CNAME, "Language:" + lang);
        if (lang != null
                && (lang.equals("ja") || lang.equals("zh"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for the codes el and fr; a null language gives false.
     */
    private boolean isLanguageGreekOrFrench() {
        String lang = getLanguage();
        Logger.i(CNAME, "Language:" + lang);
        if (lang != null && (lang.equals("el") || lang.equals("fr"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for the codes de and ru; a null language gives false.
     */
    private boolean isLanguageGermanOrRussian() {
        String lang = getLanguage();
        Logger.i(CNAME, "Language:" + lang);
        if (lang != null && (lang.equals("de") || lang.equals("ru"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 設定されているロケールの言語部分を取得する<br>
     */
    public String getLanguage() {
        // Null when no locale is available.
        Locale locale = getLocale();
        return (locale != null) ? locale.getLanguage() : null;
    }

    /**
     * 設定されているロケールを取得する<br>
     * 
     * @return ロケール情報
     */
    private Locale getLocale() {
        // Returns the primary locale of the current resources configuration, or null when the
        // resources or configuration are missing.
        Resources resource = getResources();
        if (resource != null) {
            Configuration config = resource.getConfiguration();
            if (config != null) {
                return config.locale;
            }
        }
        return null;
    }

    private void reloadDrawables(){
        // Maps each view id to the background drawable it should get, filled in the anonymous
        // subclass's initializer.
        SparseArray<Integer> redrawItems = new SparseArray<Integer>(){
            {
                put(R.id.start_btn_area   , R.drawable.back_rightframe);
                put(R.id.btn_page_prev  , R.drawable.selector_sim_bt_previewprev);
                put(R.id.btn_page_next  , R.drawable.selector_sim_bt_previewnext);
            }
        };

        // Views absent from the current layout are skipped; getDrawable resolves each drawable
        // against the current configuration, so the new layout direction is picked up.
        for(int n=0; n < redrawItems.size(); n++){
            View v = findViewById(redrawItems.keyAt(n));
            if(null != v){
                Drawable img = getResources().getDrawable(redrawItems.valueAt(n));
                v.setBackground(img);
            }
        }
    }

}
