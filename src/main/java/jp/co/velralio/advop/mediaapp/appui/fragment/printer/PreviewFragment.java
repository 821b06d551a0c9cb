/*
 * Shows the printer's preview image for the current print screen, one page at a time on a zoomable
 * surface, and blocks other print-screen actions while it is open. The preview progress listener
 * receives a file path and rotation, then puts the focused page on a queue. GetImageTask takes
 * pages from that queue in the background and decodes a down-sampled, rotated bitmap. It hands
 * each page back to the UI thread, where actUpdatePage puts the bitmap on the surface or shows the
 * failure text. The task exists only between onResume and onPause, and onCreateView must run first
 * because it builds the page list and finds the PrintScreen.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.PreviewSurfaceView;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.common.CompatUtils;
import jp.co.velralio.advop.mediaapp.common.PreviewImageInfo;
import jp.co.velralio.advop.mediaapp.common.cheetah.LaunchCounter;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class PreviewFragment extends BaseSettingFragment {

    private static final String CNAME = "PreviewFragment";

    private static final int DEFINE_PRINTER_ROTATE_REVISION = 90;
    private static final int DEFINE_PRINTER_ROTATE_MAX = 360;

    private static final int IMAGE_MEMORY_AMOUNT = 0;

    // Preview Type
    public static final String KEY_TYPE = "type";
    public static final int TYPE_UNDEFINED = -1;
    public static final int TYPE_SCAN_PREVIEW = 0;
    public static final int TYPE_PRINT_PREVIEW = 1;

    public static final int REQUEST_CODE_PREVIEW_ACTIVITY = 2000;

    public static final int REQUEST_CODE_PREVIEW_ACTIVITY_PRT = 2001;

    private MediaAppApplication mApplication;
    private MainActivity mMainActivity;
    private View mRoot;

    private FrameLayout mCancelKey;
    private FrameLayout mZoomInKey;
    private FrameLayout mZoomOutKey;
    private FrameLayout mPrevKey;
    private FrameLayout mNextKey;
    private PreviewSurfaceView mPreviewSurfaceView;
    private View mPreviewSurfaceBackGround;
    private ViewFlipper mImageFlipper;
    MyPreviewImageListener mPreviewImageListener;
    private GestureDetector mGestureDetector;

    /**
     * Set false by a non-cancel failure and back to true when an image arrives; while it is false,
     * actUpdatePage shows the failure text instead of any bitmap.
     */
    private boolean mPreviewResult = true;

    private int mScanPages;
    private ScanThumbnail mThumbnail;
    private TextView mCurPageView;

    int mCurrentFocusedPage;
    /**
     * Bound to the main looper, so failPreview and successPreview touch views on the UI thread
     * even when called from the preview progress callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    boolean mIsZoomInFuncOk = false;
    boolean mIsZoomOutFuncOk = false;
    boolean mIsPrevFuncOk = false;
    boolean mIsNextFuncOk = false;

    /**
     * Unlike mHandler, this Handler is bound to the looper of the thread that constructs the
     * fragment. Background work in GetImageTask posts view changes through it.
     */
    protected Handler handler = new Handler();
    private int mPreviewType = TYPE_UNDEFINED;
    /**
     * Kept non-null: the progress callback stores an empty string in place of a null path, and
     * print previews decode from this path.
     */
    private String mFilePath = "";
    /**
     * Rotation reported by the printer in degrees; setThumbnailToView turns it into the opposite
     * rotation to apply to the bitmap.
     */
    private int mPrinterRotate = 0;

    private PrintScreen mScreen;

    /**
     * State for one page: its decoded image info, its inflated container and progress spinner, and
     * a 1-based page number, while its position in mPageList is 0-based.
     */
    private class PageData {
        PreviewImageInfo imageInfo;
        RelativeLayout viewContainer;
        ProgressBar viewProgress;
        int pageNo;

        PageData() {
            imageInfo = new PreviewImageInfo();
        }
    }

    /**
     * A CopyOnWriteArrayList, since GetImageTask calls indexOf on it in the background while
     * UI-thread code iterates it.
     */
    List<PageData> mPageList;
    /* package */ AsyncTask<Void, PageData, Void> mGetImageTask;
    /* package */ LinkedBlockingQueue<PageData> mGetImageQueue = new LinkedBlockingQueue<PageData>();
    /**
     * Receives results of the printer's preview job, registered in onCreateView and removed in
     * onDestroyView.
     */
    PrintPreviewProgress.IPrintPreviewProgressListener mPrintPreviewProgressListener = new PrintPreviewProgress.IPrintPreviewProgressListener() {

        @Override
        public void onPreviewImageCreated(String filepath, int rotate) {
            Logger.i(CNAME, "onPreviewImageCreated. rotate: " + rotate);

            // Path and rotation must be stored before the page is queued, because the background
            // decode reads both fields when it takes the page.
            mFilePath = filepath == null ? "" : filepath;
            mPrinterRotate = rotate;
            mPreviewResult = true;
            successPreview();

            PageData page_data;
            // Queues the focused page for decoding; the list is null only before onCreateView has
            // built it.
            if (mPageList != null) {
                page_data = mPageList.get(mCurrentFocusedPage);
                mGetImageQueue.offer(page_data);
            }
        }

        @Override
        public void onPreviewImageFailed(boolean isCancel) {
            Logger.i(CNAME, "onPreviewAbort. isCancel:" + isCancel);
            // A cancelled job leaves the screen and lifts the two prohibitions set in
            // onCreateView; any other failure marks the result failed and shows the failure text.
            if (isCancel) {
                mScreen.backScreen();
                mScreen.setUseProhibitePreview(false);
                mScreen.setUseProhibiteFileSelected(false);
            } else {
                mPreviewResult = false;
                failPreview();
            }
        }

    };

    /**
     * Builds the view, creates the single page and queues it, and registers for preview results.
     * The queued page waits until onResume starts the task. mScreen is set only when the current
     * screen is a PrintScreen, and the calls below use it regardless.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Logger.i(CNAME, "onCreate()");
        mApplication = MediaAppApplication.getIns();
        mMainActivity = MediaAppApplication.getIns().getMainActivity();

        if (mMainActivity.getCurScreen() instanceof PrintScreen) {
            mScreen = (PrintScreen) mMainActivity.getCurScreen();
        } else {
            Logger.e(CNAME, "curScreen error!");
        }

        mFilePath = "";
        mPrinterRotate = 0;

        mRoot = inflater.inflate(R.layout.frg_preview_print, container, false);

        actCreateViewSettings();

        initPreviewActivity();

        PrintPreviewProgress.getInstance().addListener(mPrintPreviewProgressListener);

        //プレビュー中の操作を抑制する 
        mScreen.setUseProhibitePreview(true);
        mScreen.setUseProhibiteFileSelected(true);
        mScreen.disableResetKey();

        return mRoot;

    }

    /**
     * On a close transition, finishPreview runs so the printer job is cancelled and the reset key
     * comes back as the fragment leaves; an open transition does nothing extra.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Logger.i(CNAME, getClass().getSimpleName().toString() + " onCreateAnimation tran:" + transit + " enter:" + enter
                        + " nextAnim:" + nextAnim);

        switch (transit) {

        // OPEN
            case FragmentTransaction.TRANSIT_FRAGMENT_OPEN:
                break;

            // CLOSE
            case FragmentTransaction.TRANSIT_FRAGMENT_CLOSE:
                finishPreview();
                break;

        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Posted to the main looper: shows the failure text, hides every page's spinner and clears the
     * image on the surface.
     */
    private void failPreview() {

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                TextView fail_text = (TextView) mRoot.findViewById(R.id.preview_fail);
                if (fail_text != null) {
                    Logger.i(CNAME, "fail_text visible");
                    fail_text.setVisibility(View.VISIBLE);
                } else {
                    Logger.i(CNAME, "fail_text is null");
                }

                for (PageData page_data : mPageList) {
                    page_data.viewProgress.setVisibility(View.INVISIBLE);
                    mPreviewSurfaceView.setImageBitmap(null, -1);
                }

            }

        });
    }

    /**
     * Only hides the failure text left by an earlier failed attempt; the image itself arrives
     * later through the queue.
     */
    private void successPreview() {

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                TextView fail_text = (TextView) mRoot.findViewById(R.id.preview_fail);
                if (fail_text != null) {
                    Logger.i(CNAME, "fail_text invisible");
                    fail_text.setVisibility(View.INVISIBLE);
                } else {
                    Logger.i(CNAME, "fail_text is null");
                }

            }

        });

    }

    /**
     * The page count is fixed at one and no thumbnail source is set, so only page index 0 exists
     * and it starts focused.
     */
    private void initPreviewActivity() {

        mScanPages = 1;

        mThumbnail = null;

        mCurPageView = null;

        mPageList = new CopyOnWriteArrayList<PageData>();

        actCreatePage();

        mCurrentFocusedPage = 0;

        // Queued before the task exists; LinkedBlockingQueue keeps it until GetImageTask starts in
        // onResume and takes it.
        PageData page_data = mPageList.get(mCurrentFocusedPage);
        // 先頭ページのみセット
        mGetImageQueue.offer(page_data);

    }

    /**
     * Looks up the views, wires the cancel and zoom keys, and registers the cancel key as the
     * screen's back key. Prev/next keys, the page-number view and the gesture detector are left
     * null.
     */
    private void actCreateViewSettings() {
        mPreviewSurfaceView = (PreviewSurfaceView) mRoot.findViewById(R.id.preview_surface);
        mPreviewSurfaceBackGround = mRoot.findViewById(R.id.surface_bg);
        mCancelKey = (FrameLayout) mRoot.findViewById(R.id.btn_cancel);
        mCancelKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Touch is switched off before the request so a second press cannot send another
                // cancel while this one is handled.
                boolean isTouchable = mApplication.getTouchManager().isTouchable();
                if (isTouchable) {
                    mApplication.getTouchManager().setTouchable(false);
                    AppBuzzer.play();

                    // キャンセルキー押下時、プリンターからのプレビュー要求があればキャンセルする
                    MediaAppApplication.getIns().getPrinter().cancelPreviewJob(true);

                }
            }
        });
        mZoomInKey = (FrameLayout) mRoot.findViewById(R.id.btn_zoom_in);
        // Zoom keys start disabled; actUpdateZoomInOutKey enables them once a bitmap is shown and
        // the surface reports that zoom is possible.
        updateKeyAvailability(mZoomInKey, false);
        mZoomInKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBuzzer.play();
                mPreviewSurfaceView.zoomIn();
            }
        });
        mZoomOutKey = (FrameLayout) mRoot.findViewById(R.id.btn_zoom_out);
        updateKeyAvailability(mZoomOutKey, false);
        mZoomOutKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBuzzer.play();
                mPreviewSurfaceView.zoomOut();
            }
        });
        // The surface view reports zoom, page and fling changes through this listener, which turns
        // them into key state and page changes here.
        mPreviewImageListener = new MyPreviewImageListener();
        mPreviewSurfaceView.setPreviewImageListener(mPreviewImageListener);
        mImageFlipper = (ViewFlipper) mRoot.findViewById(R.id.flipper_preview);
        mScreen.registBackkey(mCancelKey);

        mPrevKey = null;
        mNextKey = null;
        mCurPageView = null;
        mGestureDetector = null;
    }

    @Override
    public void onStart() {
        Logger.i(CNAME, "onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger.i(CNAME, "onResume()");
        super.onResume();
        // An AsyncTask instance can run only once, so each resume cancels any earlier task and
        // starts a fresh one on the shared queue.
        if (mGetImageTask != null) {
            mGetImageTask.cancel(true);
        }
        mGetImageTask = new GetImageTask();
        CompatUtils.executeTask(mGetImageTask);
    }

    /**
     * cancel(true) interrupts the blocking take so the loop exits. Clearing the queue drops
     * pending pages, so after a resume the page is only decoded again when the printer sends a new
     * image.
     */
    @Override
    public void onPause() {
        Logger.i(CNAME, "onPause()");
        super.onPause();
        if (mGetImageTask != null) {
            mGetImageTask.cancel(true);
        }
        mGetImageTask = null;
        mGetImageQueue.clear();
        // Clears the foreground name only when it equals this class's name, so a name set by
        // another component is left in place.
        if (getClass().getName().equals(mApplication.getForegroundActivityName())) {
            mApplication.setForegroundActivityName(null);
        }

    }

    /**
     * Pairs with addListener in onCreateView so preview results no longer reach a fragment without
     * a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PrintPreviewProgress.getInstance().removeListener(mPrintPreviewProgressListener);
    }

    @Override
    public void onStop() {
        Logger.i(CNAME, "onStop");
        super.onStop();
        if(mPageList == null){
            
        }
    }

    /**
     * Inflates one container per page into the flipper. Each page's progress bar consumes every
     * touch and passes it to the gesture detector only for a scan preview.
     */
    private void actCreatePage() {
        PageData page_data;

        for (int i = 0; i < mScanPages; i++) {
            page_data = new PageData();
            page_data.viewContainer = (RelativeLayout) LayoutInflater.from(mMainActivity)
                            .inflate(R.layout.preview_image, null, false);
            page_data.viewProgress = (ProgressBar) page_data.viewContainer.findViewById(R.id.progress);

            page_data.viewProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    if (mPreviewType == TYPE_SCAN_PREVIEW) {
                        // スキャンのプレビューのみフリック操作を受け付ける
                        mGestureDetector.onTouchEvent(arg1);
                    }
                    return true;
                }
            });

            // pageNo is 1-based (the first page is 1) while list and flipper indexes are 0-based.
            page_data.pageNo = i + 1;
            mImageFlipper.addView(page_data.viewContainer);
            mPageList.add(page_data);
        }
    }

    /**
     * Reads the flipper's current child index, which equals the page list index because pages are
     * added to both in the same order, and shows it 1-based.
     */
    private void actUpdateCurrentPageInfo() {
        int cur_page = mImageFlipper.indexOfChild(mImageFlipper.getCurrentView());
        if (cur_page >= 0) {
            if (mCurrentFocusedPage != cur_page) {
                Logger.i(CNAME, "actUCP page_no: " + mCurrentFocusedPage + " >> " + cur_page);
            }
            mCurrentFocusedPage = cur_page;
            mCurPageView.setText(Integer.toString(mCurrentFocusedPage + 1));
        }
    }

    private void actUpdateCurrentPageData() {
        actUpdatePage(mCurrentFocusedPage);
    }

    /**
     * Shows the decoded bitmap only when pageNo is in range and still the focused page, so a page
     * that finished decoding after the user moved away is ignored.
     */
    private void actUpdatePage(int pageNo) {
        Logger.i(CNAME, "actUpdatePage pageNo:" + pageNo + " mCurrentFocusedPage:" + mCurrentFocusedPage);
        if (pageNo >= mPageList.size() || pageNo < 0) {
            return;
        }

        PageData page_data = mPageList.get(pageNo);
        if (pageNo != mCurrentFocusedPage) {
            return;
        }

        // A missing bitmap with a good result means decoding has not finished, so nothing changes
        // and the spinner stays visible.
        if ((page_data.imageInfo.bitmapPreview != null) && mPreviewResult) {
            page_data.viewProgress.setVisibility(View.INVISIBLE);

            // 背景を消す
            mPreviewSurfaceBackGround.setVisibility(View.GONE);

            // An OutOfMemoryError while handing the bitmap to the surface is handled like a failed
            // decode: the spinner is hidden for that page.
            try {
                Logger.i(CNAME, "FreeMemory Before:" + Runtime.getRuntime().freeMemory());
                mPreviewSurfaceView.setImageBitmap(page_data.imageInfo.bitmapPreview, page_data.pageNo);
                Logger.i(CNAME, "FreeMemory After:" + Runtime.getRuntime().freeMemory());
            } catch (OutOfMemoryError e) {
                actFailedUpdate(page_data);
            }

            Logger.d(CNAME, "### Preview End");
        } else {
            if (!mPreviewResult) {
                failPreview();
            }
        }
    }

    /**
     * Posted through handler, so it runs on that looper after the background caller has moved on.
     * It shows spinners on every unfocused page and drops their bitmaps so they can be collected.
     */
    private void actReleaseUnusedImage() {

        handler.post(new Runnable() {

            @Override
            public void run() {

                for (PageData page_data : mPageList) {
                    int page_no = mPageList.indexOf(page_data);
                    if (page_no != mCurrentFocusedPage) {
                        // プレビュー画像を開放
                        page_data.viewProgress.setVisibility(View.VISIBLE);
                        if (page_data.imageInfo.bitmapPreview != null) {
                            page_data.imageInfo.bitmapPreview = null;
                        }
                    }
                    // visible page以外はprogressを見せておく
                    if ((page_no > mCurrentFocusedPage + 0) || (page_no < mCurrentFocusedPage + 0)) {
                        // progress bar表示
                        page_data.viewProgress.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Zoom keys are enabled only when the focused page has a bitmap and the surface last reported
     * that direction as possible; otherwise both are disabled.
     */
    private void actUpdateZoomInOutKey() {

        handler.post(new Runnable() {

            @Override
            public void run() {
                boolean is_data_exist = mPageList.get(mCurrentFocusedPage).imageInfo.bitmapPreview != null;

                boolean is_zoom_in_avail = is_data_exist ? mIsZoomInFuncOk : false;
                boolean is_zoom_out_avail = is_data_exist ? mIsZoomOutFuncOk : false;

                updateKeyAvailability(mZoomInKey, is_zoom_in_avail);
                updateKeyAvailability(mZoomOutKey, is_zoom_out_avail);
            }

        });

    }

    /**
     * The last state is cached in the view's tag as a Boolean, so KeyAvailability is called only
     * when the state changes. The first call always applies because the tag starts null.
     */
    private void updateKeyAvailability(View v, boolean isAvailable) {
        if (v.getTag() == null || !v.getTag().equals(isAvailable)) {
            v.setTag(Boolean.valueOf(isAvailable));
            KeyAvailability.setKeyAvailability(v, isAvailable);
        }
    }

    /**
     * Same tag cache as updateKeyAvailability, applied to visibility, with INVISIBLE keeping the
     * key's layout space.
     */
    private void updateKeyVisibility(View v, boolean isVisible) {
        if (v.getTag() == null || !v.getTag().equals(isVisible)) {
            v.setTag(Boolean.valueOf(isVisible));
            v.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Prev is possible when the current child is not the first, and next when another child
     * follows it. When a bitmap exists, the surface's reported permission must also agree.
     */
    private void actUpdatePrevNextKey() {

        handler.post(new Runnable() {

            @Override
            public void run() {
                boolean is_data_exist = mPageList.get(mCurrentFocusedPage).imageInfo.bitmapPreview != null;

                boolean is_prev_avail = mImageFlipper.indexOfChild(mImageFlipper.getCurrentView()) != 0;

                boolean is_next_avail = mImageFlipper.getChildCount() > mImageFlipper.indexOfChild(mImageFlipper
                                .getCurrentView()) + 1;

                if (is_data_exist) {
                    is_prev_avail = is_prev_avail ? mIsPrevFuncOk : false;
                    is_next_avail = is_next_avail ? mIsNextFuncOk : false;
                }

                updateKeyVisibility(mPrevKey, is_prev_avail);
                updateKeyVisibility(mNextKey, is_next_avail);
            }

        });

    }

    /**
     * Runs on handler's looper. It moves the flipper one page in the fling direction only when a
     * page exists there, and picks the open or close slide animations to match.
     */
    private void actChangeFocusPage(final boolean isDirectionForNextpage) {

        handler.post(new Runnable() {

            @Override
            public void run() {
                if (isDirectionForNextpage) {
                    if (mPageList.size() > mImageFlipper.indexOfChild(mImageFlipper.getCurrentView()) + 1) {
                        mImageFlipper.setInAnimation(AnimationUtils.loadAnimation(
                                        mMainActivity.getApplicationContext(), R.anim.slide_open_enter_1000));
                        mImageFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                                        mMainActivity.getApplicationContext(), R.anim.slide_open_exit_1000));
                        mImageFlipper.showNext();
                    }
                } else {
                    if (mImageFlipper.indexOfChild(mImageFlipper.getCurrentView()) > 0) {
                        mImageFlipper.setInAnimation(AnimationUtils.loadAnimation(
                                        mMainActivity.getApplicationContext(), R.anim.slide_close_enter_1000));
                        mImageFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                                        mMainActivity.getApplicationContext(), R.anim.slide_close_exit_1000));
                        mImageFlipper.showPrevious();
                    }
                }

                // onAnimationStart updates the focused index and queues that page unless already
                // queued, clearing the surface and disabling zoom. onAnimationEnd shows the page
                // if its bitmap is ready by then.
                if (mImageFlipper.getInAnimation() != null) {
                    mImageFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {

                            actUpdateCurrentPageData();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                            actUpdateCurrentPageInfo();

                            PageData page_data = mPageList.get(mCurrentFocusedPage);
                            if (!mGetImageQueue.contains(page_data)) {
                                mGetImageQueue.offer(page_data);
                            }

                            mPreviewSurfaceView.setImageBitmap(null, -1);
                            updateKeyAvailability(mZoomInKey, false);
                            updateKeyAvailability(mZoomOutKey, false);

                            if (mPreviewType == TYPE_SCAN_PREVIEW) {
                                boolean is_prev_avail = mImageFlipper.indexOfChild(mImageFlipper.getCurrentView()) != 0;
                                boolean is_next_avail = mImageFlipper.getChildCount() > mImageFlipper
                                                .indexOfChild(
                                                                mImageFlipper.getCurrentView()) + 1;
                                updateKeyVisibility(mPrevKey, is_prev_avail);
                                updateKeyVisibility(mNextKey, is_next_avail);
                            }

                        }
                    });
                }
            }

        });

    }

    /**
     * Runs until cancelled or interrupted, taking one page at a time from mGetImageQueue. Only a
     * page that is still focused is decoded; the result goes to onProgressUpdate on the UI thread.
     */
    public class GetImageTask extends AsyncTask<Void, PageData, Void> {
        @Override
        protected Void doInBackground(Void... arg) {
            Logger.i(CNAME, "GetImageTask start");
            try {
                while (true) {
                    if (isCancelled()) {
                        break;
                    }

                    try {
                        // Blocks until a page is queued; cancel(true) from onPause interrupts this
                        // wait, and the catch below ends the loop.
                        PageData page_data = mGetImageQueue.take();

                        // A page that lost focus while queued is dropped rather than requeued, and
                        // the short sleep avoids a tight loop when stale pages pile up.
                        if (page_data != null && mPageList.indexOf(page_data) == mCurrentFocusedPage) {
                            Logger.i(CNAME, "GetImageTask take succeeded");

                            // The power-mode lock is held around decoding and publishing, with
                            // this task as the lock's owner.
                            MachineStateManager.POWER_MODE_LOCK.lock(MachineStateManager.LockReason.PRINT_COPY_TRANSFER, this);

                            actReleaseUnusedImage();
                            setThumbnailToView(page_data);

                            publishProgress(page_data);

                            MachineStateManager.POWER_MODE_LOCK.unlock(MachineStateManager.LockReason.PRINT_COPY_TRANSFER, this);
                        } else {
                            Thread.sleep(200);
                        }
                    } catch (InterruptedException e) {
                        Logger.w(CNAME, "InterruptedException take");
                        break;
                    }

                }
            } finally {
                // Calls unlock on every exit from the loop, so an error thrown after lock still
                // reaches an unlock call.
                MachineStateManager.POWER_MODE_LOCK.unlock(MachineStateManager.LockReason.PRINT_COPY_TRANSFER, this);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(PageData... dest_list) {
            // Skips the update once the task is cancelled, so a task stopped by onPause does not
            // touch views it no longer owns.
            if (dest_list[0] != null && isCancelled() == false) {
                actUpdatePage(mPageList.indexOf(dest_list[0]));
            }
        }

        @Override
        protected void onCancelled() {
            Logger.i(CNAME, String.format("GIT#onCancelled"));
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void v) {
            Logger.i(CNAME, String.format("GIT#onPostExecute"));
            super.onPostExecute(v);
        }

        @Override
        protected void onPreExecute() {
            Logger.i(CNAME, String.format("GIT#onPreExecute"));
            super.onPreExecute();
        }
    }

    /**
     * Decodes in two passes: a bounds-only pass to read the size, then a real decode at a
     * power-of-two sample size, followed by rotation when needed. Any type other than scan reads
     * the image from mFilePath.
     */
    private void setThumbnailToView(PageData page_data) {
        Bitmap bmp;
        BitmapFactory.Options opt;
        Matrix matrix;
        int rotate;

        Logger.i(CNAME, "setThumbnailToView page:" + page_data.pageNo + " mPreviewType:" + mPreviewType
                        + " mPrinterRotate:" + mPrinterRotate);
        Logger.i(CNAME, "FreeMemory Before:" + Runtime.getRuntime().freeMemory());

        // For a scan preview, the page's thumbnail stream is opened by 1-based page number; with
        // no stream the page is marked failed.
        InputStream input = null;
        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            input = mThumbnail.getThumbnailInputStream(page_data.pageNo);
            if (input == null) {
                actFailedUpdate(page_data);
                return;
            }
        }

        opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        // RGB_565 uses two bytes per pixel, half of ARGB_8888, which lowers the memory the preview
        // needs.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inJustDecodeBounds = true;
        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            BitmapFactory.decodeStream(input, null, opt);
        } else {
            BitmapFactory.decodeFile(mFilePath, opt);
        }
        // With inJustDecodeBounds set, only the size is read; both values are -1 if the image
        // could not be read.
        int wBmp = opt.outWidth;
        int hBmp = opt.outHeight;
        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            rotate = mThumbnail.getRotate();
        } else {
            // Turns the printer's rotation into the opposite angle: 90 gives (360-90)%360 = 270,
            // and 0 gives 360%360 = 0, so an unrotated image skips the matrix step.
            rotate = (DEFINE_PRINTER_ROTATE_MAX - mPrinterRotate) % DEFINE_PRINTER_ROTATE_MAX;
        }

        // 画素数が上限を超えないよう縮小率を決める（回転時は上限を半分にする）
        int scale = 1;
        // The loop picks the smallest power-of-two scale for which the pixel count, divided by scale
        // squared, stays within 4475250, or within half that when the image is rotated, since
        // rotating makes a second bitmap of the same size. For a 3000x2000 image with no rotation
        // that is 6,000,000 pixels: the limit is 4,475,250 at scale 1 and 17,901,000 at scale 2,
        // so scale is 2. At 5000x4000 (20,000,000 pixels) scale becomes 4. When the bounds pass
        // fails, both sizes are -1, the product is 1, and scale stays 1.
        while ((wBmp * hBmp) > ((long) scale * scale * 4475250 / ((rotate == 0) ? 1 : 2))) {
            scale *= 2;
        }
        // The chosen scale is also stored on the page's image info next to the bitmap.
        opt.inSampleSize = scale;
        page_data.imageInfo.scale = scale;
        opt.inJustDecodeBounds = false;

        // The bounds pass consumed the first stream, so a scan preview decodes from a second
        // stream.
        if (mPreviewType == TYPE_SCAN_PREVIEW) {
            input = mThumbnail.getRetryInputStream();
        }

        try {
            if (mPreviewType == TYPE_SCAN_PREVIEW) {
                bmp = BitmapFactory.decodeStream(input, null, opt);
            } else {
                bmp = BitmapFactory.decodeFile(mFilePath, opt);
            }

            matrix = new Matrix();
            // Without rotation the decoded bitmap is stored as is, even when decoding returned
            // null; actUpdatePage then leaves the spinner showing.
            if (rotate == 0) {
                page_data.imageInfo.bitmapPreview = bmp;
            } else {
                matrix.postRotate(rotate);
                // With rotation, a failed decode returns early and leaves the page without a
                // bitmap.
                if (bmp == null) {
                    return;
                }
                // Makes a rotated, filtered copy; only that copy is stored on the page.
                Bitmap out = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

                page_data.imageInfo.bitmapPreview = out;

            }
        } catch (OutOfMemoryError e) {
            actFailedUpdate(page_data);
        }
        Logger.i(CNAME, "FreeMemory After:" + Runtime.getRuntime().freeMemory());
    }

    /**
     * アクティビティの起動イベントを設定する
     * 
     * @param startReason アクティビティ起動イベント文字列
     */
    public void setLaunchEvent(String startReason) {
        // A null reason is ignored; the main-activity reason goes to LaunchCounter, and any other
        // value goes to the shared handler in MainActivity.
        if (startReason != null) {
            Logger.d(CNAME, "setLaunchEvent(): startReason=" + startReason);

            if ("FROM_MAIN_ACTIVITY".equals(startReason)) {
                LaunchCounter.getCounter().setLaunchEvent(LaunchCounter.LaunchEvent.FROM_MAIN_ACTIVITY);
            } else {
                MainActivity.setLaunchEventCommon(startReason);
            }
        }
    }

    /**
     * Hides the page's spinner and sets the prev/next keys from the flipper position. The null
     * checks are needed because actCreateViewSettings leaves both keys null.
     */
    private void actFailedUpdate(final PageData page_data) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                page_data.viewProgress.setVisibility(View.GONE);

                boolean is_prev_avail = mImageFlipper.indexOfChild(mImageFlipper.getCurrentView()) != 0;
                boolean is_next_avail = mImageFlipper.getChildCount() > mImageFlipper.indexOfChild(mImageFlipper
                                .getCurrentView()) + 1;

                if (mPrevKey != null) {
                    mPrevKey.setVisibility((is_prev_avail) ? View.VISIBLE : View.INVISIBLE);
                }
                if (mNextKey != null) {
                    mNextKey.setVisibility((is_next_avail) ? View.VISIBLE : View.INVISIBLE);
                }

            }

        });
    }

    /**
     * Returns the language code of the resources' current locale, or null when no locale can be
     * read.
     */
    public String getLanguage() {

        Locale locale = getLocale();

        return locale != null ? locale.getLanguage() : null;

    }

    /**
     * getResources throws IllegalStateException when the fragment is not attached, so this should
     * be called only while attached.
     */
    private Locale getLocale() {

        Resources resource = getResources();

        if (resource != null) {
            Configuration config = resource.getConfiguration();
            if (config != null) {
                return config.locale;
            }
        }

        return null;

    }

    /**
     * Re-applies the cancel label from its string resource so the text follows a language change.
     */
    public void languageChanged() {

        if ((TextView) mRoot.findViewById(R.id.txt_func_cancel) != null) {
            ((TextView) mRoot.findViewById(R.id.txt_func_cancel)).setText(R.string.txid_media_cmn_b_cancel);
        }
    }

    /**
     * Cancels the printer's preview job, gives back the reset key disabled in onCreateView,
     * restores the background that actUpdatePage hid, and clears and stops the surface.
     */
    public void finishPreview() {
        MediaAppApplication.getIns().getPrinter().cancelPreviewJob();
        mScreen.enableResetKey();
        mPreviewSurfaceBackGround.setVisibility(View.VISIBLE);
        mPreviewSurfaceView.setImageBitmap(null, -1);
        mPreviewSurfaceView.stopSurfaceUpdate();
    }

    /**
     * Forwards surface notifications: zoom permissions always refresh the zoom keys, prev/next
     * permissions apply only to a scan preview, and flings change the focused page.
     */
    private class MyPreviewImageListener implements PreviewSurfaceView.PreviewImageListener {

        @Override
        public void notifyZoomInOutAvailability(boolean isZoomInAvailable, boolean isZoomOutAvailable) {
            mIsZoomInFuncOk = isZoomInAvailable;
            mIsZoomOutFuncOk = isZoomOutAvailable;
            actUpdateZoomInOutKey();

        }

        @Override
        public void notifyPrevNextAvailability(boolean isPrevAvailable, boolean isNextAvailable) {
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

}
