/*
 * Shows the scan top screen: a media browser in a ViewFlipper that lists folders and files one
 * level at a time, a scan-settings container swapped in by toggle buttons, and a back control to
 * the top media screen. mMediaDirList works as a stack of {path, name} entries whose top is the
 * folder on screen. Each step in or out calls createLocationView, which builds a new grid page,
 * animates it in, drops the old page and asks FileLoader for a cursor. mUpdateListHandler
 * refreshes the visible page when FileLoader later reports an update for that path. onCreateView
 * must run first and registers the handler; onDestroyView removes it again and closes the cursors.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.BitmapCache;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.FileLoader;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl.MediaUtility;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.activity.NoWordWrapTextView;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.Screen;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.TextUtility;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

/**
 * スキャン・トップ画面用 View.
 *
 */
public class ScanTopScreenView{

    private static final String CNAME = "ScanTopScreenView";

    private MediaAppApplication mApplication = null;
    private MainActivity mMainActivity = null;
    private ScanScreen mScreen = null;
    private RelativeLayout mViewMedia;
    private ViewFlipper mFlipper;
    private Fragment mCurrentFragment;
    private RelativeLayout mViewFragment;
    private Button mBtnSelectMdaStr;
    private ToggleButton mThumbnailButton;
    private ToggleButton mListButton;
    private int mCurrentView;
    private Button mBtnScnSet;
    private RelativeLayout mBtnBackScanToTopArea;
    private View mLocationView;
    private TextView mtxtTitle;
    private ScanSettingDataHolder mScanSettingDataHolder;

    private ViewSwitcher mViewSwitcher;
    private TextView mBackButtonText;
    private TextView mRootText;
    private Button mRootButton;
    private View mBackButton;
    private TextView mNotFoundText;
    private ProgressBar mProgressBar;
    /**
     * Mirrors the read-stop flag that setReadStop also pushes to MediaUtility; leaving the screen
     * sets it, and each new folder load clears it.
     */
    private AtomicBoolean isReadStop = new AtomicBoolean(false);
    private TextView mTextFreeSize, mTitleFreeSize;
    /**
     * Folder stack of {path, name} pairs; index 0 is the root (its name null) and the last entry
     * is the folder now shown. It is copy-on-write, so updateLocationView can remove entries while
     * iterating over it.
     */
    private List<String[]> mMediaDirList = new CopyOnWriteArrayList<String[]>();
    private View mScanView;

    /**
     * Values for mCurrentView and changeView: 0 is the folder browser, 1 is the scan-settings
     * container.
     */
    public final int VIEW_MEDIA = 0;
    public final int VIEW_SETTING = 1;
    /**
     * True while this view has asked MainActivity to suppress touches; touchSuppress uses it so
     * the activity only hears changes, not repeats.
     */
    boolean mSuppressFlag = false;
    private BackScanToMedia mBackScanToMedia;
    private SelectMediaView mSelectMediaView;
    private SelectSettingView mSelectSettingView;
    private SelectThumbnail mSelectThumbnail;
    private SelectList mSelectList;
    private BackMediaDir mBackMediaDir;
    private MoveToRoot mMoveToRoot;

    /**
     * MoveToRoot (class).
     * カレントディレクトリをルートディレクトリへ変更する.
     */
    private class MoveToRoot implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppBuzzer.play();
            // Passing true makes moveRoot ignore the tap when the stack already holds only the
            // root, and otherwise slide the root page in with the upward animation.
            moveRoot(true);
        }
    }

    /**
     * BackMediaDir (class).
     * カレントディレクトリを一つ上の階層へ変更する.
     */
    private class BackMediaDir implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Acts only when a page is shown. It needs at least two stack entries, because it
            // rebuilds the second-to-last entry.
            if(mFlipper.getChildAt(0) != null) {
                AppBuzzer.play();

                mFlipper.setVisibility(View.VISIBLE);
                int viewCount = mMediaDirList.size();
                String path = null;
                // For a stack [/r, /r/a, /r/a/b] (size 3) this picks index 1, /r/a, and builds its
                // page with the upward animation.
                String[] dir = mMediaDirList.get(viewCount - 2);

                if (dir != null) {
                    if (dir[0] != null) {
                        path = dir[0];
                    }
                    createLocationView(path, dir[1], MovingDirection.MOVE_UP);
                }
                // The popped entry is removed only after the parent page is built, so the stack
                // top matches the page now shown.
                mMediaDirList.remove(viewCount - 1);
                // Stores the parent path on the screen; for a null path createLocationView has
                // already shown the "no file" text.
                mScreen.setSaveTextPath(path);
            }
        }
    }

    /**
     * SelectList (class).
     * リスト表示をセットする.
     */
    private class SelectList implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppBuzzer.play();
            // Disables the active toggle so it can't be pressed again, and re-enables the other
            // one; SelectThumbnail mirrors this.
            mListButton.setClickable(false);
            mThumbnailButton.setClickable(true);
            mThumbnailButton.setChecked(false);
            // Closes the cursor of the shown page before its views are cleared. The current folder
            // is then rebuilt with no animation, and the stack is not changed, because its top
            // entry is reused.
            closeShownListCursor();
            mFlipper.removeAllViews();
            String[] dir = mMediaDirList.get(mMediaDirList.size() - 1);
            createLocationView(dir[0], dir[1], MovingDirection.MOVE_NONE);
        }
    }

    /**
     * SelectThumbnail (class).
     * サムネイル表示をセットする.
     */
    private class SelectThumbnail implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppBuzzer.play();
            // Same as SelectList with the roles swapped; createLocationView reads
            // mThumbnailButton.isChecked() to choose a 3-column thumbnail grid rather than the
            // 1-column list.
            mThumbnailButton.setClickable(false);
            mListButton.setClickable(true);
            mListButton.setChecked(false);
            closeShownListCursor();
            mFlipper.removeAllViews();
            String[] dir = mMediaDirList.get(mMediaDirList.size() - 1);
            createLocationView(dir[0], dir[1], MovingDirection.MOVE_NONE);
        }
    }

    /**
     * SelectSettingView (class).
     * スキャン設定画面をセットする.
     */
    private class SelectSettingView implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppBuzzer.play();
            changeView(VIEW_SETTING);
        }
    }

    /**
     * SelectMediaView (class).
     * メディア選択画面をセットする.
     */
    private class SelectMediaView implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppBuzzer.play();
            // Dismisses the screen's spread card before switching back to the folder browser.
            mScreen.dismissSpreadCard();
            changeView(VIEW_MEDIA);
        }
    }

    /**
     * BackScanToMedia (class).
     * トップメディア画面を表示する.
     */
    private class BackScanToMedia implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clears touchability first, so a second tap before the screen changes is ignored, and
            // sets the read stop to halt file reading.
            TouchManager tm = mApplication.getTouchManager();
            if (tm.isTouchable()) {
                tm.setTouchable(false);
                setReadStop(true);
                // Leaves for the top media screen only while the scan state machine is IDLE; in
                // any other state it just plays the buzzer with argument 1.
                if(mMainActivity.getScanFacade().getScanState() == ScanStateMachine.State.IDLE) {
                    AppBuzzer.play();
                    // トップメディア画面表示
                    mMainActivity.showScreen(Screen.ScreenKind.TOP_MEDIA, Screen.FlipDirection.FLIP_PREV);
                }else{
                    AppBuzzer.play(1);
                }
            }
        }
    }

    /**
     * コンストラクタ.
     * 初期化を行う.
     */
    public ScanTopScreenView(Activity ownerActivity, ScanScreen screen) {
        // Only keeps the owner activity and screen and builds the click listeners; views are bound
        // later in onCreateView.
        Logger.i(CNAME, "ScanTopScreenView");
        mMainActivity = (MainActivity) ownerActivity;
        mScreen = (ScanScreen)screen;
        mBackScanToMedia = new BackScanToMedia();
        mSelectMediaView = new SelectMediaView();
        mSelectSettingView = new SelectSettingView();
        mSelectThumbnail = new SelectThumbnail();
        mSelectList = new SelectList();
        mBackMediaDir = new BackMediaDir();
        mMoveToRoot = new MoveToRoot();
    }

    /**
     * onCreateView.
     * Pagerの生成時刻にViewを作成する.
     * ここで種々の部品の作成を行う.
     */
    public View onCreateView(View inflate) {
        Logger.i(CNAME, "onCreateView");

        // **************************************************************
        // ***** 各種変数の作成                                     *****
        // **************************************************************

        mApplication = MediaAppApplication.getIns();
        // The application and scan settings are fetched here and not in the constructor; moveRoot,
        // setFolderTitle and the update handler all rely on mApplication being set by this call.
        mScanSettingDataHolder = mApplication.getScanFacade().getScanSettingDataHolder();

        // **************************************************************
        // ***** 各ビューへの登録                                   *****
        // **************************************************************

        mtxtTitle = (TextView) inflate.findViewById(R.id.txt_title);
        mBtnBackScanToTopArea = (RelativeLayout) inflate.findViewById(R.id.btn_back);
        mBtnSelectMdaStr = (Button) inflate.findViewById(R.id.buttonSelectMediaStore);
        mBtnScnSet = (Button) inflate.findViewById(R.id.buttonScanSet);
        mThumbnailButton = (ToggleButton) inflate.findViewById(R.id.btn_thumbnail);
        mListButton = (ToggleButton) inflate.findViewById(R.id.btn_list);
        mViewMedia = (RelativeLayout) inflate.findViewById(R.id.view_media);
        // The screen starts on the folder browser; changeView compares against this value, so a
        // request for VIEW_MEDIA right after creation does nothing.
        mCurrentView = VIEW_MEDIA;

        mFlipper=(ViewFlipper) inflate.findViewById(R.id.save_location_base_viewflipper);
        mViewSwitcher = (ViewSwitcher) inflate.findViewById(R.id.filepath_switcher);
        mBackButtonText = (TextView) inflate.findViewById(R.id.save_location_list_back_text);
        mBackButton = (View) inflate.findViewById(R.id.save_location_list_back_button);

        mRootText = (TextView) inflate.findViewById(R.id.save_location_list_root_text);
        mRootButton = (Button) inflate.findViewById(R.id.btn_root_top);
        mViewFragment = (RelativeLayout) inflate.findViewById(R.id.view_fragment);
        mNotFoundText = (TextView) inflate.findViewById(R.id.not_found_file_text);
        mProgressBar = (ProgressBar) inflate.findViewById(R.id.file_progress);
        // Called only after mProgressBar is bound, because the posted runnable reads that field.
        showFileProgressBar(false);
        updateTitleTxt();
        // **************************************************************
        // ***** 各種リスナーの設定                                 *****
        // **************************************************************
        mBtnBackScanToTopArea.setOnClickListener(mBackScanToMedia);
        // Runs after mBtnBackScanToTopArea is bound; registbackkey does nothing while it is null.
        registbackkey();
        mBtnSelectMdaStr.setOnClickListener(mSelectMediaView);
        // 初期ビューはメディ選択状態
        mBtnSelectMdaStr.setClickable(false);
        ((ToggleButton)mBtnSelectMdaStr).setChecked(true);

        // The ToggleButton casts here and in changeView need these layout views to be
        // ToggleButtons even though the fields are typed Button.
        mBtnScnSet.setOnClickListener(mSelectSettingView);
        mBtnScnSet.setClickable(true);
        ((ToggleButton)mBtnScnSet).setChecked(false);

        // 初期はサムネイル表示状態
        mThumbnailButton.setOnClickListener(mSelectThumbnail);
        // Thumbnail mode is the default, so the first page built below uses ThumnailAdapter with 3
        // columns.
        mThumbnailButton.setClickable(false);
        mThumbnailButton.setChecked(true);

        mListButton.setOnClickListener(mSelectList);
        mListButton.setClickable(true);
        mListButton.setChecked(false);

        // Sets default right-in/left-out flipper animations with MainActivity listeners;
        // createLocationView replaces or clears them for each later move.
        AnimationUtility.clearAnimation(mFlipper);
        Animation anim = AnimationUtils.loadAnimation(mMainActivity, R.anim.right_in);
        // アニメーション開始、終了リスナーを登録
        anim.setAnimationListener(mMainActivity.new AnimatingListener());
        mFlipper.setInAnimation(anim);
        anim = AnimationUtils.loadAnimation(mMainActivity, R.anim.left_out);
        //アニメーション開始、終了リスナーを登録
        anim.setAnimationListener(mMainActivity.new AnimatingListener());
        mFlipper.setOutAnimation(anim);

        // Starts from an empty flipper and stack, so the root page added below is the only child
        // and the only stack entry.
        mFlipper.removeAllViews();
        mBackButton.setOnClickListener(mBackMediaDir);
        mBackButton.setVisibility(View.INVISIBLE);
        mRootButton.setOnClickListener(mMoveToRoot);

        mNotFoundText.setText(R.string.txid_media_cmn_f_no_file);
        mNotFoundText.setVisibility(View.INVISIBLE);
        mMediaDirList.clear();
        // The update handler is registered before the root page is loaded, so FileLoader's update
        // for the root path is not missed.
        FileLoader.getInstance(mMainActivity).addListener(mUpdateListHandler);
        mMediaDirList.add(createLocationView(mApplication.getRootFolderPath(), null, MovingDirection.MOVE_NONE));
        mViewMedia.setVisibility(View.VISIBLE);
        mFlipper.setVisibility(View.VISIBLE);
        mViewFragment.setVisibility(View.INVISIBLE);

        mBtnSelectMdaStr.setText(R.string.txid_media_scn_b_select_location);
        mBtnScnSet.setText(R.string.txid_media_scn_b_scan_setting);

        mMainActivity.sendMessage(3);

        // Kept so languageChanged can look the views up again from the same root.
        mScanView = inflate;
        return inflate;
    }

    public void onDestroyView() {
        Logger.i(CNAME, "onDestroyView");
        // Detaches the shown grid's adapter and closes its cursor. It then closes FileLoader's
        // current cursor and unregisters the handler added in onCreateView.
        if (mFlipper != null && mFlipper.getChildCount() > 0) {
            GridView gridView = (GridView) mFlipper.getChildAt(0).findViewById(R.id.location_list_gridview);
            CursorAdapter adapter = (CursorAdapter) gridView.getAdapter();
            Cursor c = adapter.getCursor();
            gridView.setAdapter(null);
            if (c != null) {
                c.close();
            }
        }
        FileLoader.getInstance(mMainActivity).closeCurrentCursor();
        FileLoader.getInstance(mMainActivity).removeListener(mUpdateListHandler);
    }

    /**
     * 画面（View）切り替え.
     * 切り替えを行う.
     */
    public void changeView(int view) {
        Logger.i(CNAME, "changeView cur:" + mCurrentView + " next:" + view);
        // Does nothing when the requested view is already current. Otherwise it swaps which toggle
        // is locked and checked and shows either the browser and flipper or the settings
        // container.
        if(mCurrentView != view) {
            if(view == VIEW_MEDIA) {
                // 保存先選択を表示状態にする
                mBtnSelectMdaStr.setClickable(false);
                mBtnScnSet.setClickable(true);
                ((ToggleButton)mBtnSelectMdaStr).setChecked(true);
                ((ToggleButton)mBtnScnSet).setChecked(false);
                mViewMedia.setVisibility(View.VISIBLE);
                mFlipper.setVisibility(View.VISIBLE);
                mViewFragment.setVisibility(View.INVISIBLE);
                mBtnSelectMdaStr.setText(mBtnSelectMdaStr.getResources().getString(R.string.txid_media_scn_b_select_location));
                mBtnScnSet.setText(mBtnScnSet.getResources().getString(R.string.txid_media_scn_b_scan_setting));
            } else {
                // スキャン設定を表示状態にする
                mBtnScnSet.setClickable(false);
                mBtnSelectMdaStr.setClickable(true);
                ((ToggleButton)mBtnScnSet).setChecked(true);
                ((ToggleButton)mBtnSelectMdaStr).setChecked(false);
                mViewFragment.setVisibility(View.VISIBLE);
                mViewMedia.setVisibility(View.INVISIBLE);
                mFlipper.setVisibility(View.INVISIBLE);
                mBtnScnSet.setText(mBtnScnSet.getResources().getString(R.string.txid_media_scn_b_scan_setting));
                mBtnSelectMdaStr.setText(mBtnSelectMdaStr.getResources().getString(R.string.txid_media_scn_b_select_location));
            }
            mCurrentView = view;
        }
    }

    /**
     * 現在のビュー取得.
     * 現在表示されているビューを取得する.
     */
    public int getCurrentView(){
        return mCurrentView;
    }

    /**
     * moveRoot.
     * ルートフォルダへ移動する.
     */
    public void moveRoot(boolean isRootbtn) {
        Logger.i(CNAME, "moveRoot isRootbtn: " + isRootbtn + " mFlipper num:" + mFlipper.getChildCount());
        String rootPath = mApplication.getRootFolderPath();
        // The root button does nothing when the stack holds only the root. Otherwise the stack is
        // reset to the root entry alone.
        if((mMediaDirList.size() != 1) || (!isRootbtn)) {
            AnimationUtility.clearAnimation(mFlipper);

            mMediaDirList.clear();
            if(isRootbtn) {
                // The old page stays in the flipper so it can slide out; createLocationView closes
                // its cursor and removes it once the root page is added.
                mMediaDirList.add(createLocationView(rootPath, null, MovingDirection.MOVE_UP));
            }else {
                // Called from code rather than the button: the pages are dropped at once and the
                // root appears without animation.
                mFlipper.removeAllViews();
                mMediaDirList.add(createLocationView(rootPath, null, MovingDirection.MOVE_NONE));
            }
        }
    }

    /**
     * 選択された1リスト分のディレクトリ情報をViewFlipperに展開.
     */
    private String[] createLocationView(final String path, String name, MovingDirection movingDirection) {
        // The returned {path, name} pair is what callers push onto mMediaDirList; for a null path
        // it stays {null, null} and only the "no file" text is shown.
        String[] rtn = new String[2];
        if (path == null) {
            mNotFoundText.setVisibility(View.VISIBLE);
            mFlipper.setVisibility(View.INVISIBLE);
        } else {
            // The path and name are stored as tags on the page root; setFolderTitle later reads
            // tag_name from flipper child 0 for the back-button label.
            mScreen.setSaveTextPath(path);
            // ListViewを生成
            LayoutInflater inflater = mMainActivity.getLayoutInflater();
            final View root = inflater.inflate(R.layout.save_location_list, null);

            rtn[0] = path;
            rtn[1] = name;
            root.setTag(R.string.tag_name, name);
            root.setTag(R.string.tag_path, path);
            mFlipper.setVisibility(View.VISIBLE);
            // The progress bar is shown and the read stop cleared before loading. The bar is
            // hidden only once a non-null cursor is bound, here or in mUpdateListHandler.
            showFileProgressBar(true);
            setReadStop(false);

            final GridView gridView = (GridView)root.findViewById(R.id.location_list_gridview);

            final CursorAdapter tmp;
            // The adapter starts with no cursor; the cursor read further down is swapped in on the
            // main thread.
            if (mThumbnailButton.isChecked()) {
                tmp = new ThumnailAdapter(mMainActivity.getApplicationContext(), null, false);
                gridView.setAdapter(tmp);
                gridView.setNumColumns(3);
            }else {
                tmp = new ListTypeAdapter(mMainActivity.getApplicationContext(), null, false);
                gridView.setAdapter(tmp);
                gridView.setNumColumns(1);
            }
            final CursorAdapter adapter = tmp;
            // Handler and runnable are built once per page so every touch release can re-post a
            // refresh of the grid's current adapter.
            final Handler h = new Handler(Looper.getMainLooper());
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    ((CursorAdapter)gridView.getAdapter()).notifyDataSetChanged();
                }
            };
            // 表示更新処理
            gridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Masking the action makes ACTION_POINTER_DOWN match for any pointer index.
                    // Returning true for it consumes extra fingers, while single-touch events
                    // return false so the grid keeps scrolling and handling clicks.
                    int action = event.getAction() & MotionEvent.ACTION_MASK;

                    if (action == MotionEvent.ACTION_UP) {
                        h.post(r);
                    } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                        // マルチタッチは無視
                        return true;
                    }
                    return false;
                }
            });
            gridView.setVerticalFadingEdgeEnabled(true);

            // Clicking an entry reads its DATA path from the cursor. Only entries with no known
            // FileType, which the adapters treat as folders, push a new page with the downward
            // animation; files are ignored.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Cursor c = (Cursor) adapter.getItem(position);
                    String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    String name = new File(path).getName();
                    long size = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));

                    // 次の階層のファイルリストを表示する
                    Logger.i(CNAME, "onClick: size:" + size);
                    FileType type = FileType.getFileTypeFromFName(path);
                    if(type == null) {
                        AppBuzzer.play();
                        mMediaDirList.add(createLocationView(path, name, MovingDirection.MOVE_DOWN));
                    }
                }
            });

            Animation mAnimRightIn = AnimationUtils.loadAnimation(mMainActivity, R.anim.right_in);
            Animation mAnimRightOut = AnimationUtils.loadAnimation(mMainActivity, R.anim.right_out);
            Animation mAnimLeftIn = AnimationUtils.loadAnimation(mMainActivity, R.anim.left_in);
            Animation mAnimLeftOut = AnimationUtils.loadAnimation(mMainActivity, R.anim.left_out);

            // MOVE_DOWN slides the new page in from the right, MOVE_UP from the left, and
            // MOVE_NONE clears animations so the swap is immediate. Both directional cases attach
            // FlipperAnimationListener to suppress touches while sliding.
            switch (movingDirection) {
            case MOVE_DOWN:
                AnimationUtility.clearAnimation(mFlipper);
                mFlipper.setInAnimation(mAnimRightIn);
                mFlipper.setOutAnimation(mAnimLeftOut);
                setFlipperAnimationListener();
                break;
            case MOVE_UP:
                AnimationUtility.clearAnimation(mFlipper);
                mFlipper.setInAnimation(mAnimLeftIn);
                mFlipper.setOutAnimation(mAnimRightOut);
                setFlipperAnimationListener();
                break;
            default:
                AnimationUtility.clearAnimation(mFlipper);
                break;
            }
            // After addView and showNext the new page is shown. If an old page remains, it is
            // child 0.
            mFlipper.addView(root);
            mFlipper.showNext();

            // 以前のリストは増やさない:古い物を破棄する.
            if(mFlipper.getChildCount() > 1) {
                // Keeps the flipper at one page: the old page's cursor is closed before its view
                // is removed, so no cursor stays open once its grid is gone.
                closeShownListCursor();
                mFlipper.removeViewAt(0);
            }

            // FileLoader may return null here; the page then keeps its progress bar until
            // mUpdateListHandler receives an update for this path.
            Cursor c = FileLoader.getInstance(mMainActivity).readPath(path, FunctionKind.SCAN);

            // ファイルパステキスト表示
            if (c != null) {
                // Binding is posted to the main looper, so it runs after the current click or
                // touch handling and after the page swap above.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mScreen.setSaveTextPath(path);
                        // swapCursor returns the previous cursor without closing it, so it is
                        // closed here unless it is the same object as the new one.
                        Cursor old = adapter.swapCursor(c);
                        if (!c.equals(old) && old != null) {
                            old.close();
                        }
                        adapter.notifyDataSetChanged();
                        // An empty folder shows the "no file" text and stops flipper animations;
                        // otherwise the text is hidden.
                        if (c.getCount() == 0) {
                            mNotFoundText.setVisibility(View.VISIBLE);
                            AnimationUtility.clearAnimation(mFlipper);
                        } else {
                            mNotFoundText.setVisibility(View.INVISIBLE);
                        }
                        setFolderTitle();
                        showFileProgressBar(false);
                    }
                });
            }

        }//else

        return rtn;
    }

    /**
     * Closes the cursor behind flipper child 0, checking each step for null; callers run it just
     * before that page is removed or cleared.
     */
    private void closeShownListCursor() {
        if (mFlipper.getChildCount() > 0) {
            GridView old = (GridView) mFlipper.getChildAt(0).findViewById(R.id.location_list_gridview);
            if (old != null) {
                CursorAdapter oldAdapter = (CursorAdapter) old.getAdapter();
                if (oldAdapter != null) {
                    Cursor oldCursor = oldAdapter.getCursor();
                    if (oldCursor != null) {
                        oldCursor.close();
                    }
                }
            }
        }
    }

    private void touchSuppress(boolean suppress) {
        Logger.d(CNAME, "touchSuppress mSuppress:" + mSuppressFlag + "suppress:" + suppress);
        // Only a change of state reaches MainActivity. Repeated true or false calls, such as from
        // the in and out animations both starting, are ignored.
        if(mSuppressFlag) {
            if(!suppress){
                mSuppressFlag = false;
                mMainActivity.touchSuppress(false);
            }
        }else{
            if(suppress){
                mSuppressFlag = true;
                mMainActivity.touchSuppress(true);
            }
        }
    }

    /**
     * FlipperAnimationListener(class).
     * スキャン-メディア選択画面のListViewの遷移アニメーション完了の検知.
     */
    private class FlipperAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation arg0) {
            Logger.d(CNAME, "onAnimationStart");
            // Touches are blocked when an in or out animation starts and released by whichever of
            // the two ends first.
            touchSuppress(true);
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            Logger.d(CNAME, "onAnimationEnd");
            touchSuppress(false);
        }
    }

    /**
     * MovingDirection(class).
     * スキャン-メディア選択画面のListViewの遷移条件.
     */
    public enum MovingDirection {
        /**
         * MOVE_NONE swaps without animation, MOVE_DOWN enters a child folder, MOVE_UP returns to a
         * parent or the root.
         */
        MOVE_NONE,
        MOVE_DOWN,
        MOVE_UP
    }

    /**
     * ListTypeAdapter(class).
     * スキャン-メディア選択画面のListView用Adapter.
     */
    public class ListTypeAdapter extends ThumnailAdapter {

        /**
         * Inherits the inflater and the isEnabled rule that allows only folders to be clicked;
         * only the row layout and binding differ.
         */
        public ListTypeAdapter(Context context, Cursor c, boolean autoRequery) {
            super(context, c, autoRequery);
        }

        @Override
        public void bindView(View view, Context context, Cursor c) {
            // List rows fill only mIcon, mNameNoWordWrap, mSlide and mBase of the holder, so this
            // binding must not touch the other holder fields, which are null here.
            ViewHolder vh = (ViewHolder) view.getTag(R.string.tag_holder);
            String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            String name = new File(path).getName();
            String wrapStr = TextUtility.createWrapFixedString(name);
            long size = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));

            // A path with no known FileType is shown as a folder; the same null test decides
            // clickability in isEnabled and onItemClick.
            FileType type = FileType.getFileTypeFromFName(path);
            if (type == null) {
                type = FileType.DIR;
            }

            vh.mNameNoWordWrap.setText(wrapStr);

            // Slide arrow hidden and base background reset before the switch, so a recycled row
            // never keeps a folder's arrow or selector.
            vh.mSlide.setVisibility(View.INVISIBLE);
            vh.mIcon.setVisibility(View.VISIBLE);
            vh.mBase.setBackgroundResource(R.drawable.bt_com_thumbnail_n);
            vh.mSlide.setBackground(context.getResources().getDrawable(R.drawable.icon_pict_slide_next_xs));
            switch (type) {
            // Folders get the folder icon, the next-level arrow, a selectable background and full
            // opacity.
            case DIR: // ディレクトリの場合
                vh.mIcon.setBackgroundResource(R.drawable.icon_pict_folder_s);
                vh.mSlide.setVisibility(View.VISIBLE);
                vh.mBase.setBackgroundResource(R.drawable.selector_bt_com_thumbnail);
                vh.mIcon.setAlpha(1f);
                vh.mBase.setAlpha(1f);
                vh.mNameNoWordWrap.setAlpha(1f);
                break;
            // JPG, TIFF and PDF rows show their format icon dimmed to 0.3 alpha, marking them as
            // not selectable.
            case JPG:
            	vh.mIcon.setBackgroundResource(R.drawable.icon_value_format_jpg_mm);
                vh.mIcon.setAlpha(0.3f);
                vh.mBase.setAlpha(0.3f);
                vh.mNameNoWordWrap.setAlpha(0.3f);
                break;
            case TIFF:
                vh.mIcon.setBackgroundResource(R.drawable.icon_value_format_tiff_mm);
                vh.mIcon.setAlpha(0.3f);
                vh.mBase.setAlpha(0.3f);
                vh.mNameNoWordWrap.setAlpha(0.3f);
                break;
            case PDF:
                vh.mIcon.setBackground(context.getResources().getDrawable(R.drawable.icon_value_format_pdf_mm));
                vh.mIcon.setAlpha(0.3f);
                vh.mBase.setAlpha(0.3f);
                vh.mNameNoWordWrap.setAlpha(0.3f);
                break;
            default:
            	//NOP
                break;
            }
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // The holder is stored under tag_holder so bindView can reuse the found views instead
            // of searching again.
            View view = mInflater.inflate(R.layout.save_location_list_list_item, null);
            ViewHolder vh = new ViewHolder();
            vh.mIcon = (ImageView) view.findViewById(R.id.icon);
            vh.mNameNoWordWrap = (NoWordWrapTextView) view.findViewById(R.id.textLocation);
            vh.mSlide = (ImageView) view.findViewById(R.id.slideIcon);
            vh.mBase = (ImageView) view.findViewById(R.id.base);
            view.setTag(R.string.tag_holder, vh);
            return view;
        }
    }

    /**
     * ThumnailAdapter(class).
     * スキャン-メディア選択画面のGridView用Adapter.
     */
    public class ThumnailAdapter extends CursorAdapter {

        /**
         * Created from the context in the constructor and reused by newView of both adapters.
         */
        protected LayoutInflater mInflater;

        public ThumnailAdapter(Context context, Cursor c, boolean autoRequery) {
            super(context, c, autoRequery);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void bindView(View view, Context context, Cursor c) {
            // Same decoding as ListTypeAdapter, but thumbnail cells use the larger holder with
            // folder, file icon and progress views.
            ViewHolder vh = (ViewHolder) view.getTag(R.string.tag_holder);
            String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            String name = new File(path).getName();
            String wrapStr = TextUtility.createWrapFixedString(name);

            FileType type = FileType.getFileTypeFromFName(path);
            if (type == null) {
                type = FileType.DIR;
            }

            vh.mNameNoWordWrap.setTextWithWrap(wrapStr);

            // All four icon views are hidden before the switch, so a recycled cell shows only what
            // its current type turns back on.
            vh.mFolder.setVisibility(View.INVISIBLE);
            vh.mFileIcon.setVisibility(View.INVISIBLE);
            vh.mSlide.setVisibility(View.INVISIBLE);
            vh.mIcon.setVisibility(View.INVISIBLE);
            vh.mSlide.setBackground(context.getResources().getDrawable(R.drawable.icon_pict_slide_next_xs));
            switch (type) {
            // Folders show the folder icon and next-level arrow at full opacity, with the spinner
            // hidden.
            case DIR: // ディレクトリの場合
                vh.mProgress.setVisibility(View.INVISIBLE);
                vh.mIcon.setVisibility(View.INVISIBLE);
                vh.mFolder.setVisibility(View.VISIBLE);
                vh.mSlide.setVisibility(View.VISIBLE);

                vh.mIcon.setAlpha(1f);
                vh.mBase.setAlpha(1f);
                vh.mNameNoWordWrap.setAlpha(1f);
                break;
            case JPG:  // JPGの場合
                vh.mIcon.setVisibility(View.VISIBLE);

                // The cache is given this adapter along with the path. A null result means no
                // thumbnail yet, so the spinner is shown and any reused image cleared.
                Bitmap bp = BitmapCache.getInstance().loadThumbnailData(path, this);

                if (bp != null) {
                    vh.mProgress.setVisibility(View.INVISIBLE);
                    vh.mIcon.setImageBitmap(bp);
                } else {
                    vh.mProgress.setVisibility(View.VISIBLE);
                    vh.mIcon.setImageDrawable(null);
                }

                vh.mIcon.setAlpha(0.3f);
                vh.mBase.setAlpha(0.3f);
                vh.mNameNoWordWrap.setAlpha(0.3f);
                break;
            case TIFF:
                // TIFF and PDF cells use the large file icon instead of a thumbnail and are dimmed
                // to 0.3 alpha like JPG.
                vh.mProgress.setVisibility(View.INVISIBLE);
                vh.mFileIcon.setVisibility(View.VISIBLE);
                vh.mFileIcon.setImageResource(R.drawable.icon_value_format_tiff_l);
                vh.mFileIcon.setAlpha(0.3f);
                vh.mBase.setAlpha(0.3f);
                vh.mNameNoWordWrap.setAlpha(0.3f);
                break;
            case PDF:
                vh.mProgress.setVisibility(View.INVISIBLE);
                vh.mFileIcon.setVisibility(View.VISIBLE);
                vh.mFileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_value_format_pdf_l));
                vh.mFileIcon.setAlpha(0.3f);
                vh.mBase.setAlpha(0.3f);
                vh.mNameNoWordWrap.setAlpha(0.3f);
                break;
            default:
            	//NOP
                break;
            }
        }

        @Override
        public View newView(Context context, Cursor c, ViewGroup parent) {
            View view = mInflater.inflate(R.layout.save_location_list_thumbnail_item, null);
            ViewHolder vh = new ViewHolder();
            vh.mIcon = (ImageView) view.findViewById(R.id.thumbnailView);//通常のアイコン
            vh.mSlide = (ImageView) view.findViewById(R.id.slideIcon);//次階層へのチェブロン
            vh.mFolder = (ImageView) view.findViewById(R.id.folderIcon);//フォルダアイコン
            vh.mFileIcon = (ImageView) view.findViewById(R.id.fileIcon);//大きいアイコン(PDF/TIFF用)
            vh.mNameNoWordWrap = (NoWordWrapTextView) view.findViewById(R.id.textLocation);
            vh.mProgress = (ProgressBar) view.findViewById(R.id.progressBar);
            vh.mBase = (ImageView) view.findViewById(R.id.base);

            view.setTag(R.string.tag_holder, vh);
            return view;
        }

        // とりあえずクリック状態にはさせない-->個別に上書き
        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes AdapterView ask isEnabled for each position.
            return false; // not enbled
        }

        @Override
        public boolean isEnabled(int position) {
            // Enabled only when the entry's path has no known FileType, which is the folder case
            // that onItemClick acts on.
            Cursor c = (Cursor) getItem(position);
            String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));

            FileType type = FileType.getFileTypeFromFName(path);
            return (type == null);
        }

        /**
         * Holds the child views found in newView; ListTypeAdapter fills only some of them.
         */
        class ViewHolder {
            private ImageView mIcon;
            private ImageView mSlide;
            private ImageView mFolder;
            private ImageView mFileIcon;
            private ProgressBar mProgress;
            private NoWordWrapTextView mNameNoWordWrap;
            private ImageView mBase;
        }

    }

    /**
     * 以下アニメーション制御.
     * メディア選択画面の全域タッチ抑止用.
     */
    private void setFlipperAnimationListener() {
        // One listener instance is shared by the in and out animations; touchSuppress keeps the
        // double start and end from toggling the activity twice.
        FlipperAnimationListener listener = new FlipperAnimationListener();
        mFlipper.getInAnimation().setAnimationListener(listener);
        mFlipper.getOutAnimation().setAnimationListener(listener);
    }

    /**
     * スキャン-メディア選択画面の表示パスを更新する.
     */
    private void setFolderTitle() {
        // With an empty stack nothing is changed. Otherwise the top entry's path decides between
        // the media title and the back-button label.
        if (mMediaDirList.size() != 0) {
            String curPath = mMediaDirList.get(mMediaDirList.size() - 1)[0];
            String rootPath = mApplication.getRootFolderPath();

            Logger.i(CNAME, "setFolderTitle media:" + mMainActivity.getSelectedMedia());
            // At the root the switcher is moved to the root text if the back button shows; only SD
            // and USB set a title, so any other media type keeps the old text.
            if (curPath.equals(rootPath)) {
                //ルートフォルダなのでメディアタイプを表示
                if (mViewSwitcher.getCurrentView() == mBackButton) {
                    mViewSwitcher.showNext();
                }
                if (mMainActivity.getSelectedMedia() == MediaType.SD) {
                    mRootText.setText(R.string.txid_media_cmn_g_app_title_SD);
                } else if (mMainActivity.getSelectedMedia() == MediaType.USB) {
                    mRootText.setText(R.string.txid_media_cmn_g_app_title_USB);
                }
            } else {
                //ルートフォルダではないので、フォルダ名を表示する
                if (mViewSwitcher.getCurrentView() == mRootText) {
                    mViewSwitcher.showNext();
                }
                // Below the root the switcher shows the back button. Its label is the tag_name of
                // flipper child 0, the current page once the old page has been removed.
                View view = mFlipper.getChildAt(0);
                if (mBackButtonText != null && view != null && view.getTag(R.string.tag_name) != null) {
                    mBackButtonText.setText(TextUtility.createWrapFixedString(view.getTag(R.string.tag_name).toString()));
                }
            }
        }
    }
    /**
     * Registers the back area as the screen's back-key target; it does nothing before onCreateView
     * has bound that view.
     */
    public void registbackkey() {
        if(mScreen != null && mBtnBackScanToTopArea != null) {
            mScreen.registBackkey(mBtnBackScanToTopArea);
        }
    }

    /**
     * Runs on the main looper and refreshes the shown page when FileLoader reports new data.
     */
    private Handler mUpdateListHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String curPath;
            // The current folder is the stack top, or the root path when the stack is empty.
            if (mMediaDirList.size() == 0) {
                curPath = mApplication.getRootFolderPath();
            } else {
                curPath = mMediaDirList.get(mMediaDirList.size() - 1)[0];
            }

            // Acts only on MESSAGE_UPDATE_LIST whose obj is null or equals the current path, so
            // updates for folders already left are ignored.
            if( msg.what == FileLoader.MESSAGE_UPDATE_LIST && (msg.obj==null || msg.obj.equals(curPath))){
                if ((mFlipper != null) && (mFlipper.getChildCount() > 0)) {
                    GridView gridView = (GridView) mFlipper.getChildAt(0).findViewById(R.id.location_list_gridview);
                    // The path is read again and the new cursor swapped into child 0's adapter,
                    // closing the previous cursor. Empty results, the title and the progress bar
                    // are handled as in createLocationView.
                    Cursor c = FileLoader.getInstance(mMainActivity).readPath(curPath, FunctionKind.SCAN);
                    if (c != null) {
                        CursorAdapter adapter = (CursorAdapter) gridView.getAdapter();
                        Cursor old = adapter.swapCursor(c);
                        if (!c.equals(old) && old != null) {
                            old.close();
                        }
                        adapter.notifyDataSetChanged();
                        if (c.getCount() == 0) {
                            mNotFoundText.setVisibility(View.VISIBLE);
                            AnimationUtility.clearAnimation(mFlipper);
                        } else {
                            mNotFoundText.setVisibility(View.INVISIBLE);
                        }
                        setFolderTitle();

                        showFileProgressBar(false);
                    }
                }
            }

        }
    };

    /**
     * Syncs the browser with the screen's real save path, by trimming the stack to that folder or
     * by resetting to the root.
     */
    public void updateLocationView() {
        String curPath;
        if (mMediaDirList.size() == 0) {
            curPath = mApplication.getRootFolderPath();
        } else {
            curPath = mMediaDirList.get(mMediaDirList.size() - 1)[0];
        }

        String nextPath = mScreen.getRealSavePath();
        Logger.i(CNAME, "updateLocationView");

        // FileLoader's open cursor is closed before any page is rebuilt.
        FileLoader.getInstance(mMainActivity).closeCurrentCursor();
        boolean isFound = false;

        // A null save path or one equal to the root always resets to the root without animation.
        if (nextPath != null && !nextPath.equals(mApplication.getRootFolderPath())) {
            // This is a substring test: if the current path does not contain the target, the
            // browser resets to the root.
            if (!curPath.contains(nextPath)) {
                moveRoot(false);
            } else {
                // Entries whose path is longer than the target are removed, and any kept entry
                // sets isFound. Example: stack [/r, /r/a, /r/a/b] with target /r/a removes /r/a/b
                // and keeps two entries.
                for (String[] dir : mMediaDirList) {
                    String path = dir[0];
                    if (nextPath.length() < path.length()) {
                        mMediaDirList.remove(dir);
                    }else{
                        isFound = true;
                    }
                }
                // If every entry was removed, the stack is cleared and restarted from a fresh root
                // entry below.
                if (!isFound) {
                    mMediaDirList.clear();
                }
                // The surviving top is rebuilt in place with no animation and is not pushed again,
                // because it is already in the stack.
                if (mMediaDirList.size() > 0) {
                    String[] dir = mMediaDirList.get(mMediaDirList.size() - 1);
                    createLocationView(dir[0], dir[1], MovingDirection.MOVE_NONE);
                } else {
                    mMediaDirList.add(createLocationView(mApplication.getRootFolderPath(), null, MovingDirection.MOVE_NONE));
                }
            }
        } else {
            moveRoot(false);
        }
        mFlipper.setVisibility(View.VISIBLE);
    }

    public void languageChanged(){
        Logger.d(CNAME, "languageChanged");
        // Looks the views up again in mScanView, so it needs onCreateView to have run.
        // mViewSwitcher and mProgressBar are kept as they were.
        mtxtTitle							= (TextView) mScanView.findViewById(R.id.txt_title);
        mBtnBackScanToTopArea 				= (RelativeLayout) mScanView.findViewById(R.id.btn_back);
        mBtnSelectMdaStr					= (Button) mScanView.findViewById(R.id.buttonSelectMediaStore);
        mBtnScnSet 							= (Button) mScanView.findViewById(R.id.buttonScanSet);
        mThumbnailButton 					= (ToggleButton) mScanView.findViewById(R.id.btn_thumbnail);
        mListButton 						= (ToggleButton) mScanView.findViewById(R.id.btn_list);
        mViewMedia 							= (RelativeLayout) mScanView.findViewById(R.id.view_media);
        mFlipper 							= (ViewFlipper) mScanView.findViewById(R.id.save_location_base_viewflipper);
        mBackButtonText 					= (TextView) mScanView.findViewById(R.id.save_location_list_back_text);
        mRootText 							= (TextView) mScanView.findViewById(R.id.save_location_list_root_text);
        mBackButton 						= (View) mScanView.findViewById(R.id.save_location_list_back_button);
        mRootButton 						= (Button) mScanView.findViewById(R.id.btn_root_top);
        mViewFragment 						= (RelativeLayout) mScanView.findViewById(R.id.view_fragment);
        mNotFoundText 						= (TextView) mScanView.findViewById(R.id.not_found_file_text);

        // Reapplies the localized title, "no file" text, toggle labels and folder title for the
        // new language.
        updateTitleTxt();
        mNotFoundText.setText(R.string.txid_media_cmn_f_no_file);
        mBtnSelectMdaStr.setText(R.string.txid_media_scn_b_select_location);
        mBtnScnSet.setText(R.string.txid_media_scn_b_scan_setting);
        setFolderTitle();
    }

    private void showFileProgressBar(final boolean isShow) {
        Logger.i(CNAME, "showFileProgressBar isShow:" + isShow);
        // The visibility change runs through the system facade's UI handler, not on the caller's
        // stack.
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.UI, new Runnable() {
            @Override
            public void run() {
                // While loading, the back, list, root and thumbnail keys get availability false;
                // hiding the bar sets them all back to true.
                if (isShow) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    KeyAvailability.setKeyAvailability(mBackButton, false);
                    KeyAvailability.setKeyAvailability(mListButton, false);
                    KeyAvailability.setKeyAvailability(mRootButton, false);
                    KeyAvailability.setKeyAvailability(mThumbnailButton, false);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    KeyAvailability.setKeyAvailability(mBackButton, true);
                    KeyAvailability.setKeyAvailability(mListButton, true);
                    KeyAvailability.setKeyAvailability(mRootButton, true);
                    KeyAvailability.setKeyAvailability(mThumbnailButton, true);
                }
            }
        });
    }

    public void setReadStop(boolean isReadStop) {
        this.isReadStop.set(isReadStop);
        // Updates both the local flag and MediaUtility's read-stop state, so both always carry the
        // same value.
        MediaUtility.setReadStop(isReadStop);
    }

    protected void updateTitleTxt(){
        if ((mtxtTitle != null) && (mBtnBackScanToTopArea != null)) {
            // Needs both the title and back area bound. A stopped scan job sets the next-original
            // title and passes false for the back area; otherwise it shows the busy title and
            // passes true.
            if(mMainActivity.getScanFacade().isScanStateJobStopped()) {
                mtxtTitle.setText(R.string.txid_media_scn_t_next_org);
                KeyAvailability.setKeyAvailability(mBtnBackScanToTopArea, false);
            }else{
                mtxtTitle.setText(R.string.txid_media_cmn_g_rbusy_o_apl_scan);
                KeyAvailability.setKeyAvailability(mBtnBackScanToTopArea, true);
            }
        }
    }

    protected void updateSelectViewButton() {
        if ((mBtnSelectMdaStr != null) && (mBtnScnSet != null)) {
            // When the scan job is stopped, the settings view is forced and locked on, and the
            // media-select toggle is given availability false. Otherwise that toggle is just made
            // available again.
            if(mMainActivity.getScanFacade().isScanStateJobStopped()) {
                changeView(VIEW_SETTING);
                mBtnScnSet.setClickable(false);
                mBtnSelectMdaStr.setClickable(true);
                ((ToggleButton)mBtnScnSet).setChecked(true);
                ((ToggleButton)mBtnSelectMdaStr).setChecked(false);
                mBtnScnSet.setText(mBtnScnSet.getResources().getString(R.string.txid_media_scn_b_scan_setting));
                mBtnSelectMdaStr.setText(mBtnSelectMdaStr.getResources().getString(R.string.txid_media_scn_b_select_location));
                KeyAvailability.setKeyAvailability(mBtnSelectMdaStr, false);
            }else{
                KeyAvailability.setKeyAvailability(mBtnSelectMdaStr, true);
            }
        }
    }
}
