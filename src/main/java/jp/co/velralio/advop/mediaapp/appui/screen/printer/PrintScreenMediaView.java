/*
 * Drives a print media browser that shows one directory at a time in a ViewFlipper and lets the
 * user check files of a single file type, within count and total-size limits. createLocationView
 * builds each listing: it inflates a page, attaches a thumbnail or list CursorAdapter, animates
 * the page in, drops the previous page, and fills the adapter from a FileLoader cursor. Selection
 * state (item list, name list, total size, mSelectMode) is shared by the click handlers, both
 * adapters' bindView and the Printer, which is told of every check and uncheck. attach must run
 * first because it creates the selection lists and binds all views; detach unregisters the update
 * handler and clears paths and selection. Navigation that would drop a selection first shows a
 * dialog, whose answer returns through responseBlueDialog.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.BitmapCache;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.FileLoader;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl.MediaUtility;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PreviewFragment;
import jp.co.velralio.advop.mediaapp.appui.fragment.printer.PrintFileListFragment;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.TextUtility;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.system.HandlerID;

public class PrintScreenMediaView {
	static final String CNAME = "PrintScreenMediaView";
	private static final float FILENAME_MAX_CHAR_WIDTH = 204;

	/** lifecycle */
	private MainActivity mMainActivity;
	/**
	 * Printer taken from the application in the constructor; it receives each checked or unchecked
	 * path and the reset calls for the setting lists.
	 */
	private Printer mPrinter;
	/**
	 * True from dispFragment until backFragment flips back; backFragment, languageChanged and
	 * isDispPreview act only while it is set.
	 */
	private boolean isDispFrag = false;
	/**
	 * File type of the first checked item. While it is null any file type may be checked; once
	 * set, rows of other types are disabled and clicks on them check nothing.
	 */
	private FileType mSelectMode = null;
	/**
	 * Type of the last completed job, copied in jobExecComplete; checkItem compares it with the
	 * new mode and resets all print settings when the two differ.
	 */
	private FileType mSelectModePre = null;

	/** media */
	private String mCurrentPath = "";
	/**
	 * Set in attach from the application's root folder path and emptied by clearPath in detach.
	 */
	private String mRootPath = "";
	/**
	 * The first element is the full root path and each later element is only a folder name;
	 * returnPath rebuilds mCurrentPath by joining the elements with "/".
	 */
	private List<String> mPathChain = new ArrayList<String>();
	/**
	 * Checked items in click order. CopyOnWriteArrayList lets uncheckItem remove entries while it
	 * iterates the same list.
	 */
	private CopyOnWriteArrayList<SaveLocationItem> mSelectedItemList;
	/**
	 * Names of checked items. contains decides whether a click checks or unchecks, and indexOf
	 * plus one is the order badge shown on each row.
	 */
	private CopyOnWriteArrayList<String> mSelectedItemNameList;
	/**
	 * Sum of the sizes of the checked items; checkItem adds to it and rejects a file that would
	 * push it past MAX_TOTALFILESIZE, and uncheckItem subtracts.
	 */
	private long mSelectTotalFileSize = 0;
	// max selenum
	static final int MAX_SELECTNUM = 100;
	// max total filesize
	static final long MAX_TOTALFILESIZE = 1024 * 1024 * 1024;

	private File[] mFileList;
	/**
	 * Written by setReadStop, which also forwards the same value to MediaUtility.
	 */
	private AtomicBoolean isReadStop = new AtomicBoolean(false);
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	/** ui define */
	private static final int CURRENT_VIEW = 1;
	// view for tag
	static final int TAGKEY_POSITION = 0;
	static final int TAGKEY_TYPE = 1;

	/** ui */
	// flipper
	private ViewFlipper mFlipper;
	/**
	 * Holds the file browser and the fragment container; dispFragment calls showNext to reach the
	 * fragment and backFragment calls showPrevious to return.
	 */
	private ViewFlipper mFlipperAll;
	// switcher
	private ViewSwitcher mViewSwitcher;
	// thubmnailbutton or listbutton
	private View mThumbnailButton;
	/**
	 * Exactly one of the thumbnail and list buttons is selected and unclickable at a time;
	 * createLocationView reads mThumbnailButton.isSelected() to choose the adapter and column
	 * count.
	 */
	private View mListButton;
	// title bar
	private TextView mBackButtonText;
	/**
	 * mViewSwitcher alternates between this back button and mRootText; setFolderTitle shows the
	 * root title at the root and the back button elsewhere.
	 */
	private View mBackButton;
	private TextView mRootText;
	private View mRootButton;
	// right column
	private Button mBtnPrnSet;
	/**
	 * The preview key is enabled only while exactly one item is checked, and the print-setting key
	 * only while at least one is.
	 */
	private RelativeLayout mBtnPreview;
	private RelativeLayout mButtonSelectNum;
	private TextView mSelectedNumText;
	private ViewGroup mButtonStart;
	/**
	 * The reset key is disabled while a listing loads and stays disabled after loading while the
	 * preview fragment is shown.
	 */
	private ViewGroup mButtonReset;

	// PreviewまたはPrintFileListのFragment
	private Fragment mCurrentFragment;

	private TextView mNotFoundText;
	private ProgressBar mFileProgress;

	/**
	 * Played on mImageStartKeyEffect while the start key is enabled; enableStartKey and
	 * disableStartKey start and clear it.
	 */
	private Animation mStartKeyAnim;
	private ImageView mImageStartKeyEffect;

	/** ui listener */
	// back button listener
	BackDir mBackDir;
	// thumbnail button listener
	SelectThumbnail mSelectThumbnail;
	// list button listener
	SelectList mSelectList;
	// root menu button listener
	RootMove mRootMove;
	/**
	 * Folder clicked while files were checked; it is held until the dialog answer in
	 * responseBlueDialog enters it and then sets it back to null.
	 */
	private SaveLocationItem mSelectedItemForDialog;

	/**
	 *
	 *
	 *	constructor.
	 *
	 * @param activity
	 *
	 */
	PrintScreenMediaView(MainActivity activity) {
		// The constructor only stores references; no views are bound until attach.
		mMainActivity = activity;
		mPrinter = MediaAppApplication.getIns().getPrinter();

		// These listeners are created once here and then set on the buttons in attach.
		mBackDir = new BackDir();
		mSelectThumbnail = new SelectThumbnail();
		mSelectList = new SelectList();
		mRootMove = new RootMove();
	}

	/**
	 * Each getter loads a new Animation, so a listener set on one flip's animation is not carried
	 * over to the next flip.
	 */
	protected Animation getAnimRightIn(){
		return AnimationUtils.loadAnimation(mMainActivity, R.anim.right_in);
	}

	protected Animation getAnimRightOut(){
		return AnimationUtils.loadAnimation(mMainActivity, R.anim.right_out);
	}

	protected Animation getAnimLeftIn(){
		return AnimationUtils.loadAnimation(mMainActivity, R.anim.left_in);
	}

	protected Animation getAnimLeftOut(){
		return AnimationUtils.loadAnimation(mMainActivity, R.anim.left_out);
	}

	/**
	 *
	 *
	 *	find views id.
	 *	initialize localpage view.
	 *
	 * @param printView
	 *
	 */
	public void attach(View printView) {
		// The selection lists are created here, so calls that touch them before attach would fail
		// on null.
		mSelectedItemList = new CopyOnWriteArrayList<SaveLocationItem>();
		mSelectedItemNameList = new CopyOnWriteArrayList<String>();

		mFlipperAll = (ViewFlipper) printView.findViewById(R.id.selected_media_flipper);
		mFlipper = (ViewFlipper) printView.findViewById(R.id.save_location_base_viewflipper);
		mViewSwitcher = (ViewSwitcher) printView.findViewById(R.id.filepath_switcher);

		mBackButtonText = (TextView) printView.findViewById(R.id.save_location_list_back_text);
		mBackButton = printView.findViewById(R.id.save_location_list_back_button);
		mBackButton.setOnClickListener(mBackDir);
		mRootText = (TextView) printView.findViewById(R.id.save_location_list_root_text);

		mThumbnailButton = printView.findViewById(R.id.btn_thumbnail);
		mThumbnailButton.setOnClickListener(mSelectThumbnail);
		// Thumbnail mode is the starting mode, so its button starts selected and unclickable.
		mThumbnailButton.setClickable(false);
		mThumbnailButton.setSelected(true);
		mListButton = printView.findViewById(R.id.btn_list);
		mListButton.setOnClickListener(mSelectList);

		mRootButton = printView.findViewById(R.id.btn_root_top);
		mRootButton.setOnClickListener(mRootMove);

		mBtnPrnSet = (Button) printView.findViewById(R.id.buttonPrintSet);
		mBtnPreview = (RelativeLayout) printView.findViewById(R.id.btn_preview);
		mButtonSelectNum = (RelativeLayout) printView.findViewById(R.id.btn_selectnum);
		// The selected-count key stays hidden and disabled until the first file is checked.
		KeyAvailability.setKeyAvailability(mButtonSelectNum, false);
		mButtonSelectNum.setVisibility(View.GONE);
		mSelectedNumText = (TextView) printView.findViewById(R.id.text_selectnum);

		// The path chain starts as the single full root path, which isRootDirectory compares
		// against.
		mRootPath = MediaAppApplication.getIns().getRootFolderPath();
		mCurrentPath = mRootPath;
		mPathChain.add(mRootPath);

		mButtonStart =(ViewGroup) printView.findViewById(R.id.btn_start);
		mButtonReset =(ViewGroup) printView.findViewById(R.id.btn_reset);
		mImageStartKeyEffect = (ImageView) printView.findViewById(R.id.img_startkey_effect);
		mStartKeyAnim = AnimationUtils.loadAnimation(mMainActivity, R.anim.startkey_animation);

		mNotFoundText = (TextView) printView.findViewById(R.id.not_found_file_text);
		mFileProgress = (ProgressBar) printView.findViewById(R.id.file_progress);
		// Shows the progress bar and disables the back, list, root, thumbnail and reset keys until
		// the first listing finishes and showFileProgressBar(false) runs.
		showFileProgressBar(true);

		// ロード中画面表示のため、初期化
		FileLoader.getInstance(mMainActivity).closeCurrentCursor();
		// コンテントオブザーバの登録
		FileLoader.getInstance(mMainActivity).addListener(mUpdateListHandler);

	}

	public void detach() {
		Logger.v(CNAME, "detach");

		// Closes the loader's cursor and unregisters mUpdateListHandler, so later list-update
		// messages no longer reach this view.
		FileLoader.getInstance(mMainActivity).closeCurrentCursor();
		// コンテントオブザーバ登録の解除
		FileLoader.getInstance(mMainActivity).removeListener(mUpdateListHandler);

		// clearPath empties both paths, so until the next attach isRootDirectory returns true and
		// getCurrentName finds an empty chain.
		clearPath();
		// clearSelect posts its work to the main looper, so the selection is reset after detach
		// returns.
		clearSelect();
		this.touchSuppress(false);
		// Sets the stop flag and forwards it to MediaUtility.
		setReadStop(true);
	}

	/**
	 *
	 *
	 *	get file type (Jpeg|PDF|TIFF|XPS|not_select).
	 *
	 * @return
	 *
	 */
	public FileType getFileType() {
		// Returns null while nothing is checked.
		return mSelectMode;
	}

	/**
	 *
	 *
	 *	return true if current directory is root path.
	 *
	 * @return
	 *
	 */
	boolean isRootDirectory() {
		// Compares full path strings, so the root must be stored and rebuilt with exactly the same
		// text to be recognised.
		return mRootPath.equals(mCurrentPath);
	}

	/**
	 *
	 *
	 *	to call when print job ended.
	 *
	 */
	void resetJobEndScreen() {
		// Clears the selection, rebuilds the current directory's listing without a slide
		// animation, and flips back from any shown fragment without animation.
		this.clearSelect();
		this.createLocationView(this.mCurrentPath, null, MovingDirection.MOVE_NONE);
		mFlipper.setVisibility(View.VISIBLE);
		AnimationUtility.clearAnimation(mFlipper);
		this.backFragment(false);
	}

	/**
	*
	*
	*	change the directory to root path.
	*
	* @param isAnimation
	*	directory change with animation.
	*
	*/
	void moveRootDirectory(boolean isAnimation) {
		Logger.i(CNAME, "moveRootDirectory anim:" + isAnimation);
		this.clearSelect();
		// Resets the chain to the root, then builds the root listing sliding in from the left, or
		// with no slide when isAnimation is false.
		moveRootPath();
		MovingDirection dir = MovingDirection.MOVE_UP;
		if(!isAnimation){
			dir = MovingDirection.MOVE_NONE;
		}
		this.createLocationView(getCurrentPath(), null, dir);
		mFlipper.setVisibility(View.VISIBLE);
	}

	/**
	 *
	 *
	 *	change the current path to root path.
	 *
	 */
	void moveRootPath(){
		// Drops every folder name so the chain again holds only the root path.
		mCurrentPath = mRootPath;
		mPathChain.clear();
		mPathChain.add(mCurrentPath);
	}


	/**
	 *
	 *
	 *	get selected file name list.
	 *
	 * @return
	 *
	 */
	public ArrayList<String> getSelectedList() {
		// Returns a new list of names in click order, so later changes to the selection do not
		// alter it.
		ArrayList<String> selectedList = new ArrayList<String>();
		for (SaveLocationItem item : mSelectedItemList) {
			selectedList.add(item.getName());
		}
		return selectedList;
	}

	/**
	 * Unchecks every selected item with this name without updating the preview and count keys,
	 * then posts a redraw of the grid on the page at index 0.
	 */
	void deleteSelect(String deleteFile) {
		for (SaveLocationItem item : mSelectedItemList) {
			if (deleteFile.equals(item.getName())) {
				uncheckItem(item, false);
			}
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				// The check stops the posted redraw when no listing page exists, for example when
				// the flipper has been emptied.
				if (mFlipper == null || mFlipper.getChildCount() <= 0) {
					return;
				}
				GridView gridView = (GridView) mFlipper.getChildAt(0).findViewById(R.id.location_list_gridview);
				CursorAdapter adapter = (CursorAdapter)gridView.getAdapter();
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	private void backDirectory() {
		// At the root there is nowhere to go back to, so it only plays the buzzer with argument 1.
		if (isRootDirectory()) {
			AppBuzzer.play(1);
		} else {
			this.clearSelect();
			// returnPath pops the last folder name before the listing is rebuilt, and
			// getCurrentName then returns the parent's name for the title tag.
			returnPath();
			this.createLocationView(getCurrentPath(), getCurrentName(), MovingDirection.MOVE_UP);
			mFlipper.setVisibility(View.VISIBLE);

		}
	}

	private void setFolderTitle() {
		Logger.i(CNAME, "setFolderTitle media: " + mMainActivity.getSelectedMedia());
		// showNext toggles between the two switcher children, so it is called only when the wrong
		// one is showing.
		if (isRootDirectory()) {
			if (mViewSwitcher.getCurrentView() == mBackButton) {
				mViewSwitcher.showNext();
			}

			// set the title of the root folder.
			if (mMainActivity.getSelectedMedia() == MediaType.SD) {
				mRootText.setText(R.string.txid_media_cmn_g_app_title_SD);
			} else if (mMainActivity.getSelectedMedia() == MediaType.USB) {
				mRootText.setText(R.string.txid_media_cmn_g_app_title_USB);
			}
		} else {
			if (mViewSwitcher.getCurrentView() == mRootText) {
				mViewSwitcher.showNext();
			}
			// After createLocationView removes the old page, index 0 is the new page, whose name
			// tag becomes the back-button text.
			View view = mFlipper.getChildAt(0);
			if (mBackButtonText != null && view != null && view.getTag(R.string.tag_name) != null)
				mBackButtonText.setText(TextUtility.createWrapFixedString(view.getTag(R.string.tag_name).toString()));
		}
	}


	private void returnPath() {
		// dir1/dir2/dir3とパスが移動しているときに、BackDir()をclickするとdir3をリストから削除しdir1/dir2を
		// 計算しなおす。
		Logger.d(CNAME, "returnPath");
		StringBuffer path = new StringBuffer();
		// With one element (the root) nothing changes. Example: chain ["R", "a", "b"] drops "b"
		// and rebuilds "R/a". The result matches the earlier parent path only when each folder's
		// full path is its parent path, "/", and its name.
		if (mPathChain.size() > 1) {
			mPathChain.remove(mPathChain.size() - 1);
			int size = mPathChain.size();
			for (int i = 0; i < size; i++) {
				path.append(mPathChain.get(i));
				if (i != size - 1)
					path.append("/");
			}
			mCurrentPath = path.toString();
		}
	}

	public void dispFragment(FragmentKind kind) {
		// createFragment commits the fragment synchronously before the flip starts, so the page is
		// in place when it slides in.
		createFragment(kind);
		AnimationUtility.clearAnimation(mFlipperAll);
		mFlipperAll.setInAnimation(getAnimRightIn());
		mFlipperAll.setOutAnimation(getAnimLeftOut());
		// Must follow the setInAnimation and setOutAnimation calls, because the listener is
		// attached to the animations the flipper currently holds.
		this.setFlipperAllAnimationListener();
		mFlipperAll.showNext();
		isDispFrag = true;
	}
	public boolean backFragment(boolean isAnim) {
		// Returns false and changes nothing when no fragment is shown.
		boolean returnStatus = false;
		if(isDispFrag){
			AnimationUtility.clearAnimation(mFlipperAll);
			// With isAnim false no new animations are set here, and only
			// AnimationUtility.clearAnimation has run on the flipper.
			if(isAnim){
				Animation mAnimLeftIn = getAnimLeftIn();
				Animation mAnimRightOut = getAnimRightOut();
				// These use MainActivity.AnimatingListener rather than FlipperAnimationListener,
				// so this view's touch suppression is not toggled on the way back.
				mAnimLeftIn.setAnimationListener(mMainActivity.new AnimatingListener());
				mFlipperAll.setInAnimation(mAnimLeftIn);
				mAnimRightOut.setAnimationListener(mMainActivity.new AnimatingListener());
				mFlipperAll.setOutAnimation(mAnimRightOut);
			}
			mFlipperAll.showPrevious();
			if (mCurrentFragment instanceof PreviewFragment) {
				((PreviewFragment)mCurrentFragment).finishPreview();
			}
			isDispFrag = false;
			returnStatus = true;
		}
		return returnStatus;
	}

	/**
	 * ファイル一覧画面を生成して表示する
	 *
	 * @param fullPath
	 * @param name
	 * @param movingDirection
	 */
	public void createLocationView(String fullPath, String name, MovingDirection movingDirection) {
		Logger.i(CNAME, "createLocationView direction: " + movingDirection);
		final String path = fullPath;
		// A null path returns before any view, progress bar or read-stop state is touched.
		if (path == null) {
			return;
		}
		// create base view.
		View root = mMainActivity.getLayoutInflater().inflate(R.layout.save_prn_location_list, null);
		// The name tag is read by setFolderTitle once the page sits at index 0.
		root.setTag(R.string.tag_name, name);
		root.setTag(R.string.tag_path, fullPath);
		// Shows the progress bar and clears the read-stop flag, so the following directory read is
		// not halted by an earlier stop.
		showFileProgressBar(true);
		setReadStop(false);

		final GridView gridView = (GridView) root.findViewById(R.id.location_list_gridview);
		CursorAdapter tmp = null;

		// The adapter starts with a null cursor and is filled after readPath; thumbnail mode uses
		// three columns and list mode one.
		if (mThumbnailButton.isSelected()) {
			tmp = new ThumnailAdapter(mMainActivity.getApplicationContext(), null, false);
			gridView.setAdapter(tmp);
			gridView.setNumColumns(3);
		} else {
			tmp = new ListTypeAdapter(mMainActivity.getApplicationContext(), null, false);
			gridView.setAdapter(tmp);
			gridView.setNumColumns(1);
		}
		final CursorAdapter adapter = tmp;
		final Handler handler = new Handler(Looper.getMainLooper());
		// Redraws whichever adapter the grid holds when it runs, used after a touch released
		// outside the grid.
		final Runnable refresh = new Runnable() {
			public void run() {
				((CursorAdapter)gridView.getAdapter()).notifyDataSetChanged();
			}
		};

		// On ACTION_UP outside the grid a redraw is posted; ACTION_POINTER_DOWN is consumed so
		// second-finger presses do not reach the grid; every other event returns false so normal
		// scrolling and clicks go on.
		gridView.setOnTouchListener(new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {

	            final int action = event.getAction();
	            final int eventType = action & MotionEvent.ACTION_MASK;
	            switch(eventType){
	            case MotionEvent.ACTION_UP:
	            	// gridView外でタッチを離した場合は表示を更新する
	            	if(isInsideTargetView(gridView, event)){
	            		break;
	            	} else {
	        			Logger.i(CNAME, "touch outside gridView");
	        			handler.post(refresh);
	            	}
	            	break;
	            case MotionEvent.ACTION_POINTER_DOWN:
	            	return true;
	            }
	            return false;
	        }
	    });
		gridView.setVerticalFadingEdgeEnabled(true);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppBuzzer.play();

				// The path and size come from the cursor row at the clicked position, and the name
				// is the last path segment, which is the key used in the name list.
				Cursor c = (Cursor) adapter.getItem(position);
				final String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
				String name = new File(path).getName();
				long size = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
				Logger.i(CNAME,
						"onClick: size:" + size);
				// Any name that FileType cannot classify is treated as a folder.
				FileType type = FileType.getFileTypeFromFName(path);
				if (type == null) {
					type = FileType.DIR;
				}
				final SaveLocationItem item = new SaveLocationItem(type, name, path, size);
				if (type != FileType.DIR) {

					// An unchecked file is checked only when no mode is set or its type matches; a
					// file of another type is ignored, and a checked file is unchecked with the
					// keys updated.
					if (!mSelectedItemNameList.contains(name)) {
						if (mSelectMode == null || mSelectMode == type)
							checkItem(item);
					} else {
						uncheckItem(item, true);
					}
					adapter.notifyDataSetChanged();
				} else {
					if (type != null) {
						// Entering a folder with nothing checked disables touch and resets the
						// printer's setting lists first; with files checked, the folder is held
						// and a dialog asks before the selection is lost.
						if (mSelectedItemList.isEmpty()) {
							MediaAppApplication.getIns().getTouchManager().setTouchable(false);
							mPrinter.resetSettingUiListAll();
							mPrinter.unsetUiList();
							proceedDirectory(item);
						} else {
							mSelectedItemForDialog = item;
							showBlueDialog("msg_media_fileselect_clear_proceed");
						}

					}
				}
			}
		});
		// MOVE_DOWN slides the new page in from the right, MOVE_UP from the left, and MOVE_NONE
		// shows it without animation.
		switch (movingDirection) {
			case MOVE_DOWN:
				AnimationUtility.clearAnimation(mFlipper);
				mFlipper.setInAnimation(getAnimRightIn());
				mFlipper.setOutAnimation(getAnimLeftOut());
				this.setFlipperAnimationListener();
				break;
			case MOVE_UP:
				AnimationUtility.clearAnimation(mFlipper);
				mFlipper.setInAnimation(getAnimLeftIn());
				mFlipper.setOutAnimation(getAnimRightOut());
				this.setFlipperAnimationListener();
				break;
			default:
				AnimationUtility.clearAnimation(mFlipper);
				break;
		}
		// The new page is appended and shown; when an older page exists, its cursor is closed and
		// it is removed, so the flipper keeps only the new page.
		mFlipper.addView(root);
		mFlipper.showNext();

		// flipperが残り1つになるまで先頭のアダプタのカーソルを閉じる
		if (mFlipper.getChildCount() > 1) {
			closeShownListCursor();
			mFlipper.removeViewAt(0);
		}

		// The cursor is read on the calling thread, while the swap is posted to the main looper.
		// If readPath returns null, nothing is posted and the progress bar and disabled keys stay
		// as set above.
		final Cursor c = FileLoader.getInstance(mMainActivity).readPath(path, FunctionKind.PRINT);
		if (c != null) {
			// setup the adapter on every call to this method
			Handler handler1 = new Handler(Looper.getMainLooper());
			handler1.post(new Runnable() {
				public void run() {
					// swapCursor returns the previous cursor, which is closed unless it is the
					// same object as the new one.
					Cursor old = adapter.swapCursor(c);
					if (!c.equals(old) && old != null) {
						old.close();
					}
					adapter.notifyDataSetChanged();
					// An empty result shows the not-found text in place of the grid contents.
					if (c.getCount() == 0) {
						mNotFoundText.setVisibility(View.VISIBLE);
						AnimationUtility.clearAnimation(mFlipper);
					} else {
						mNotFoundText.setVisibility(View.INVISIBLE);
					}
					mSelectedNumText.setText(String.valueOf(mSelectedItemList.size()));
					setFolderTitle();
					showFileProgressBar(false);
				}
			});
		}
	}


	private boolean isInsideTargetView(View targetView, MotionEvent touchEvent) {

		// 左上を基点とした絶対座標
		int[] pos = new int[2];
		// Bounds are screen coordinates to match getRawX and getRawY. Horizontal bounds exclude
		// padding and vertical bounds do not. Example: a view at x=100, 300 wide with 10 padding
		// on each side, accepts x from 110 to 390.
		targetView.getLocationOnScreen(pos);

		// パディングも考慮した座標で、判定範囲を算出
		float left = pos[0] + targetView.getPaddingLeft();
		float right = pos[0] + targetView.getWidth() - targetView.getPaddingRight();
		float top = pos[1];
		float bottom = pos[1]+ targetView.getHeight();

		// タッチ座標
		float touchX = touchEvent.getRawX();
		float touchY = touchEvent.getRawY();

		// 範囲内ならtrue
		return left <= touchX && touchX <= right && top <= touchY && touchY <= bottom;
	}

	/**
	 * Matches on the full path and returns the first match, or null when the list is null or has
	 * no match.
	 */
	SaveLocationItem getEqualItemFromSelectItem(String path, List<SaveLocationItem> savelist) {
		if (savelist != null) {
			for (SaveLocationItem item : savelist) {
				if (item.getPath().equals(path)) {
					return item;
				}
			}
		}
		return null;
	}

	private void setThumbnailFileName(TextView view, String name) {
		// The text from bindView has already passed through TextUtility.createWrapFixedString
		// before this local transformation is applied.
		view.setText(createWrapFixedString(name));
	}

	/**
	 * Maps space to U+00A0, hyphen to U+2011 and slash to U+2044, and appends U+FEFF after every
	 * character, so the output is twice as long as the input: "a b" becomes six chars. Null gives
	 * "".
	 */
	private String createWrapFixedString(String originStr) {
		if (originStr == null) {
			return "";
		}
		String result = "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < originStr.length(); i++) {
			if(originStr.charAt(i) == ' '){
				sb.append('\u00A0');
			}else if(originStr.charAt(i) == '-'){
				sb.append('\u2011');
			}else if(originStr.charAt(i) == '/'){
				sb.append('\u2044');
			}else{
				sb.append(originStr.charAt(i));
			}
			sb.append('\uFEFF');
		}
		result = sb.toString();
		return result;
	}


	private void checkItem(SaveLocationItem item) {
		Logger.d(CNAME,"checkItem:" + item.getName());
		// Rejects when 100 or more items are already checked, so the 100th check (list size 99) is
		// still accepted.
		if (mSelectedItemList.size() > MAX_SELECTNUM -1) {
			// ファイル選択数が100個を超えた場合は、bluedialog
			Logger.d(CNAME,
					"checkItem selectNumOver:" + mSelectedItemList.size() + " > " + MAX_SELECTNUM);
			showBlueDialog("msg_media_over_select");
		} else {
			// ファイルの合計サイズが1GBを超えた場合は、bluedialog
			long totalsize = mSelectTotalFileSize + item.mSize;
			if(totalsize > MAX_TOTALFILESIZE){
				Logger.d(CNAME,"checkItem totalFileSizeOver:" + totalsize + " > " + MAX_TOTALFILESIZE);
				showBlueDialog("msg_media_over_filesize");
			} else {
				mSelectTotalFileSize = totalsize;
				mSelectedItemList.add(item);

				// The name is added only once, so a second item with the same name adds to
				// mSelectedItemList but not to the name list.
				if (!mSelectedItemNameList.contains(item.mName)) {
					mSelectedItemNameList.add(item.mName);
				}
				mSelectedNumText.setText(String.valueOf(mSelectedItemList.size()));
				mPrinter.checkSelectPath(item.mPath);
				// page setting button
				if (mSelectMode == null) {
					mSelectMode = item.mType;
					mPrinter.setCurrentPrintSettingUiList(item.mType);
					enableStartKey();
					if(mSelectModePre != null && mSelectModePre != mSelectMode) {
						// 前回ジョブと異なるファイル形式の場合に、設定をリセットします
						mPrinter.resetSettingUiListAll();
					}
				}
				KeyAvailability.setKeyAvailability(mBtnPrnSet, true);
				// preview
				if (mSelectedItemList.size() == 1) {
					// 一個選択時に、プレビューボタンを押せるようにする
					KeyAvailability.setKeyAvailability(mBtnPreview, true);
				} else {
					KeyAvailability.setKeyAvailability(mBtnPreview, false);
				}
				// selectnum
				if (mSelectedItemList.size() <= 0) {
					// 未選択時に、押せないようにする
					KeyAvailability.setKeyAvailability(mButtonSelectNum, false);
					mButtonSelectNum.setVisibility(View.GONE);
				} else {
					mButtonSelectNum.setVisibility(View.VISIBLE);
					KeyAvailability.setKeyAvailability(mButtonSelectNum, true);

				}
			}
		}
	}

	public void downSeledtedFileCount(int num) {
		Logger.i(CNAME, "num:" +num + " list_size:"+ mSelectedItemList.size());
		// Only the displayed count changes, not the lists. Example: 5 checked and num 2 shows 3; a
		// negative result logs an error and shows 0.
		int dispNum = mSelectedItemList.size() - num;
		if(dispNum >= 0) {
			mSelectedNumText.setText(String.valueOf(dispNum));
		} else {
			Logger.e(CNAME, "count error!");
			mSelectedNumText.setText(String.valueOf(0));
		}
	}

	private void uncheckItem(SaveLocationItem item, Boolean isUpdateButtom) {
		Logger.d(CNAME,"uncheckItem");
		// Removing the name and then dropping every item whose name is no longer listed removes
		// all checked items that share that name.
		mSelectedItemNameList.remove(item.mName);

		for (SaveLocationItem saved : mSelectedItemList) {
			if (!mSelectedItemNameList.contains(saved.mName)) {
				mSelectedItemList.remove(saved);
			}
		}
		// remove from choice.
		mSelectedNumText.setText(String.valueOf(mSelectedItemList.size()));
		mPrinter.uncheckSelectPath(item.mPath);
		// Only this item's size is subtracted, once, however many list entries shared its name.
		mSelectTotalFileSize = mSelectTotalFileSize - item.mSize;
		Logger.i(CNAME, "totalsize = " + mSelectTotalFileSize);
		// 0 item selected.
		if (mSelectedItemList.isEmpty()) {
			mSelectMode = null;
			mPrinter.resetSettingUiListAll();
			mPrinter.unsetUiList();
			disableStartKey();
			KeyAvailability.setKeyAvailability(mBtnPrnSet, false);
			mButtonSelectNum.setEnabled(false);
			mButtonSelectNum.setVisibility(View.GONE);

		}else{
			mButtonSelectNum.setVisibility(View.VISIBLE);
		}
		// deleteSelect passes false, leaving the preview and count key availability as it was.
		if (isUpdateButtom) {
			// preview
			if (mSelectedItemList.size() == 1) {
				// 一個選択時に、プレビューボタンを押せるようにする
				KeyAvailability.setKeyAvailability(mBtnPreview, true);
			} else {
				KeyAvailability.setKeyAvailability(mBtnPreview, false);
			}
			// selectnum
			if (mSelectedItemList.isEmpty()) {
				// 未選択時に、押せないようにする
				KeyAvailability.setKeyAvailability(mButtonSelectNum, false);
			} else {
				KeyAvailability.setKeyAvailability(mButtonSelectNum, true);

			}
		}

	}

	/**
	 *
	 *
	 *	to call when each print job completed.
	 *
	 */
	public void jobExecComplete() {
		// Must run while mSelectMode still holds the finished job's type, since the clearSelect
		// posted by resetJobEndScreen later sets it to null.
		mSelectModePre = mSelectMode ;
	}

	private void proceedDirectory(SaveLocationItem item) {
		// The selection is cleared by a posted task, the path advances, and the child listing
		// slides in from the right.
		this.clearSelect();
		this.proceedPath(item.mPath, item.mName);
		this.createLocationView(getCurrentPath(), getCurrentName(), MovingDirection.MOVE_DOWN);
		// These animations are set after the page has already been shown, so they apply to the
		// flipper's next flip.
		AnimationUtility.clearAnimation(mFlipper);
		mFlipper.setInAnimation(getAnimRightIn());
		mFlipper.setOutAnimation(getAnimLeftOut());
		this.setFlipperAnimationListener();
	}

	private void proceedPath(String fullpath, String name) {
		Logger.d(CNAME,"proceedPath");
		// The full path is stored directly while only the name joins the chain, which returnPath
		// later joins with "/".
		mCurrentPath = fullpath;
		mPathChain.add(name);
	}

	public void clearSelect() {
		Logger.i(CNAME,"clearSelect");
		// All resets run in a task posted to the main looper, so a caller that reads the selection
		// right after this call still sees the old values.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				mPrinter.clearSelectPath();
				mSelectedItemList.clear();
				mSelectedItemNameList.clear();
				mSelectMode = null;
				mSelectTotalFileSize = 0;
				mSelectedNumText.setText(String.valueOf(mSelectedItemList.size()));
				disableStartKey();
				KeyAvailability.setKeyAvailability(mBtnPrnSet, false);
				KeyAvailability.setKeyAvailability(mBtnPreview, false);
				KeyAvailability.setKeyAvailability(mButtonSelectNum, false);
				mButtonSelectNum.setEnabled(false);
				mButtonSelectNum.setVisibility(View.GONE);
			}
		});

	}

	private void clearPath() {
		// Leaves the chain empty, so getCurrentName would fail until attach adds the root again.
		mRootPath = "";
		mCurrentPath = "";
		mPathChain.clear();
	}

	private String getCurrentPath() {
		return mCurrentPath;
	}
	private String getCurrentName() {
		// At the root this is the full root path, since that is the chain's only element; an empty
		// chain makes get(-1) throw.
		return mPathChain.get(mPathChain.size()-1);
	}

	/**
	 *
	 * @param msgId
	 *
	 */
	void showBlueDialog(String msgId) {
		// Opens the dialog for this message id; the user's answer comes back through
		// responseBlueDialog with the same id.
		mMainActivity.startDialog(new jp.co.velralio.advop.mediaapp.common.Message(msgId, null));
	}

	/**
	 *
	 *
	 *　blueダイアログボタン押下時
	 *
	 * @param msgId
	 * @param response
	 *
	 */
	void responseBlueDialog(String msgId, int response) {
		Logger.i(CNAME, "responseBlueDialog res=" + response);
		// Only response 0 acts; any other response, or an unknown message id, leaves the selection
		// and the directory unchanged.
		if (msgId.equals("msg_media_fileselect_clear_proceed")) {
			if ((response == 0) && (mSelectedItemForDialog != null)) {
				mPrinter.resetSettingUiListAll();
				mPrinter.unsetUiList();
				// Enters the folder held from the click, then drops it so a later answer cannot
				// reuse it.
				proceedDirectory(mSelectedItemForDialog);
				mSelectedItemForDialog = null;
			}
		} else if (msgId.equals("msg_media_fileselect_clear_return")) {
			if (response == 0) {
				mPrinter.resetSettingUiListAll();
				mPrinter.unsetUiList();
				this.backDirectory();
			}
		} else if (msgId.equals("msg_media_fileselect_clear_moveroot")) {
			if (response == 0) {
				mPrinter.resetSettingUiListAll();
				mPrinter.unsetUiList();
				this.moveRootDirectory(true);
			}
		}
	}
	/**
	 *
	 *	タッチサプレス開始/解除
	 *
	 *
	 */
	boolean mSuppressFlag = false;
	/**
	 * mSuppressFlag makes the activity call happen only on a change of state. Example: the in and
	 * out animations share one listener, so the second onAnimationStart is ignored, and the first
	 * onAnimationEnd releases suppression.
	 */
	private void touchSuppress(boolean suppress) {
		Logger.d(CNAME, "touchSuppress mSuppress:"+mSuppressFlag+"suppress:"+suppress);
		if (mSuppressFlag == true) {
			if (!suppress) {
				// reset the flag.
				mSuppressFlag = false;
				mMainActivity.touchSuppress(false);
			}
		} else {
			if (suppress) {
				mSuppressFlag = true;
				mMainActivity.touchSuppress(true);
			}
		}

	}

	/**
	 * ViewFlipperAllのアニメーションが終了した際にタッチサプレスを解除する。
	 * AnimationListenerをセットする。
	 */
	private void setFlipperAllAnimationListener() {
		// Must be called after the flipper's in and out animations are set, since getInAnimation
		// returns whatever the flipper holds and a null there would fail here.
		FlipperAnimationListener listener = new FlipperAnimationListener();
		mFlipperAll.getInAnimation().setAnimationListener(listener);
		mFlipperAll.getOutAnimation().setAnimationListener(listener);
	}

	/**
	 * ViewFlipperのアニメーションが開始された際にタッチサプレスを有効にする。
	 * 終了された際にタッチサプレスを無効にする。
	 * AnimationListenerをセットする。
	 */
	private void setFlipperAnimationListener() {
		// One listener is shared by both animations, which is why touchSuppress ignores repeated
		// calls with the same value.
		FlipperAnimationListener listener = new FlipperAnimationListener();
		mFlipper.getInAnimation().setAnimationListener(listener);
		mFlipper.getOutAnimation().setAnimationListener(listener);
	}

	/**
	 *
	 *	アニメーション開始・終了処理
	 *
	 *
	 */
	private class FlipperAnimationListener implements Animation.AnimationListener {

		/**
		 * Touch is suppressed when either flip animation starts and released when either ends.
		 */
		@Override
		public void onAnimationStart(Animation animation) {
			Logger.d(CNAME, "onAnimationStart");
			touchSuppress(true);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			Logger.d(CNAME, "onAnimationEnd");
			touchSuppress(false);
		}
	}

	/**
	 *
	 *	スタート押下効果開始
	 *
	 *
	 */
	private void enableStartKey(){
		// The effect is made visible and started only when it is invisible, so repeated enables do
		// not restart the animation.
		KeyAvailability.setKeyAvailability(mButtonStart, true);
		if(mImageStartKeyEffect.getVisibility() == View.INVISIBLE){
			mImageStartKeyEffect.setVisibility(View.VISIBLE);
			mImageStartKeyEffect.startAnimation(mStartKeyAnim);
		}
	}

	/**
	 *
	 *	ｽﾀｰﾄ押下効果終了処理
	 *
	 *
	 */
	private void disableStartKey() {
		// Mirrors enableStartKey: the effect is hidden and cleared only while visible.
		KeyAvailability.setKeyAvailability(mButtonStart, false);
		if (mImageStartKeyEffect.getVisibility() == View.VISIBLE) {
			mImageStartKeyEffect.setVisibility(View.INVISIBLE);
			mImageStartKeyEffect.clearAnimation();
		}
	}



	/**
	 *
	 *	ファイルリストプログレスバー表示
	 *
	 *
	 */
	private void showFileProgressBar(final boolean isShow) {
		Logger.i(CNAME,"showFileProgressBar isShow:" + isShow);
		// The change runs through the system facade's UI handler, so it takes effect after this
		// method returns, in posting order with other UI work.
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.UI, new Runnable() {
			public void run() {
				if (isShow) {
					mFileProgress.setVisibility(View.VISIBLE);
					// disable show buttons
					KeyAvailability.setKeyAvailability(mBackButton, false);
					KeyAvailability.setKeyAvailability(mListButton, false);
					KeyAvailability.setKeyAvailability(mRootButton, false);
					KeyAvailability.setKeyAvailability(mThumbnailButton, false);
					KeyAvailability.setKeyAvailability(mButtonReset, false);
				}else{
					mFileProgress.setVisibility(View.GONE);
					// enable show buttons
					KeyAvailability.setKeyAvailability(mBackButton,true);
					KeyAvailability.setKeyAvailability(mListButton,true);
					KeyAvailability.setKeyAvailability(mRootButton,true);
					KeyAvailability.setKeyAvailability(mThumbnailButton,true);
					boolean isEnable = true;
					// The reset key stays disabled while the print screen reports a preview as
					// shown.
					if(mMainActivity.getPrintScreen().isDispPreview()) isEnable = false;
					KeyAvailability.setKeyAvailability(mButtonReset,isEnable);
				}
			}
		});

	}
	/**
	 *
	 *
	 *	ディレトリのスレッド読み込み中断用
	 *
	 * @param isReadStop
	 *
	 */
	public void setReadStop(boolean isReadStop) {
		// Stored in the atomic flag and passed on to MediaUtility's own stop flag.
		this.isReadStop.set(isReadStop);
		MediaUtility.setReadStop(isReadStop);
	}


 	/**
	*
	*preview更新用
	 */
	public void updatePreview() {
		// Applies the same key rules as checkItem, recomputed from the current list size: preview
		// only for exactly one item, and the count key only when any are checked.
		if (mSelectedItemList.size() == 1) {
			// 一個選択時に、プレビューボタンを押せるようにする
			KeyAvailability.setKeyAvailability(mBtnPreview, true);
		} else {
			KeyAvailability.setKeyAvailability(mBtnPreview, false);
		}
		// selectnum
		if (mSelectedItemList.size() <= 0) {
			// 未選択時に、押せないようにする
			KeyAvailability.setKeyAvailability(mButtonSelectNum, false);
			mButtonSelectNum.setVisibility(View.GONE);
		} else {
			mButtonSelectNum.setVisibility(View.VISIBLE);
			KeyAvailability.setKeyAvailability(mButtonSelectNum, true);
		}
	}


	/**
	 *
	 *	ムービングディレクション
	 *
	 */
	public static enum MovingDirection {
		/**
		 * MOVE_DOWN is used when entering a folder, MOVE_UP when going back or to the root, and
		 * MOVE_NONE when rebuilding in place.
		 */
		MOVE_NONE, MOVE_DOWN, MOVE_UP;
	}

	public static enum FragmentKind {
		/**
		 * PREVIEW creates a PreviewFragment; FILE_SELECTED creates a PrintFileListFragment over
		 * the selected names.
		 */
		PREVIEW, FILE_SELECTED;
	}


	/**
	 *
	 *
	 *	選択対象のファイル/フォルダ情報
	 *
	 *
	 */
	private class SaveLocationItem {
		/**
		 * Built per click from a cursor row; the type is DIR for names FileType cannot classify,
		 * and the size comes from the SIZE column.
		 */
		private FileType mType;
		private String mName;
		private String mPath;
		private long mSize;

		public SaveLocationItem(FileType type, String name, String path, long size) {
			this.mType = type;
			this.mName = name;
			this.mPath = path;
			this.mSize = size;
		}

		public String getName() {
			return mName;
		}

		public String getPath() {
			return mPath;
		}
	}

	/** サムネイル表示用アダプタ */
	public class ThumnailAdapter extends CursorAdapter {
		/**
		 * Shared with ListTypeAdapter, which inflates its own row layout with it.
		 */
		protected LayoutInflater mInflater;

		/**
		 * Constructor.<BR>
		 *
		 * @param context
		 *            コンテキスト
		 * @param c
		 *            Cursor
		 * @param autoRequery
		 *            trueの場合、内部でContentObserverを使い、変更時にrequery()
		 */
		@SuppressWarnings("deprecation")
		public ThumnailAdapter(Context context, Cursor c, boolean autoRequery) {
			super(context, c, autoRequery);
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/*
		 * (非 Javadoc)
		 *
		 * @see android.widget.CursorAdapter#bindView(android.view.View,
		 * android.content.Context, android.database.Cursor)
		 */
		@Override
		public void bindView(View view, Context context, Cursor c) {
			// Rows are recycled, so every visibility and check state is set again on each bind
			// before the type-specific branch.
			final ViewHolder vh = (ViewHolder) view.getTag(R.string.tag_holder);
			vh.mCheckBox.setSelected(false);
			String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
			String name = new File(path).getName();
			String wrapStr = TextUtility.createWrapFixedString(name);

			setThumbnailFileName(vh.mName, wrapStr);

			vh.mIcon.setVisibility(View.INVISIBLE);
			vh.mSlide.setVisibility(View.INVISIBLE);
			vh.mThum.setVisibility(View.INVISIBLE);
			vh.mFormat.setVisibility(View.VISIBLE);
			vh.mCheckBox.setVisibility(View.VISIBLE);
			vh.mSelectNum.setVisibility(View.VISIBLE);
			vh.mSelectNumText.setVisibility(View.VISIBLE);
			vh.mSlide.setBackground(context.getResources().getDrawable(R.drawable.icon_pict_slide_next_xs));

			FileType type = FileType.getFileTypeFromFName(path);
			if (type == null) {
				type = FileType.DIR;
			}

			// Folders hide the checkbox and badge and show the folder icon; PDF, TIFF and XPS show
			// format icons; JPG shows a thumbnail.
			switch (type) {
				case DIR:
					vh.mProgress.setVisibility(View.INVISIBLE);
					vh.mThum.setVisibility(View.INVISIBLE);
					vh.mFormat.setVisibility(View.INVISIBLE);
					vh.mIcon.setVisibility(View.VISIBLE);
					vh.mIcon.setImageResource(R.drawable.icon_pict_folder_l);

					vh.mSlide.setVisibility(View.VISIBLE);
					vh.mCheckBox.setVisibility(View.INVISIBLE);
					vh.mSelectNum.setVisibility(View.INVISIBLE);
					vh.mSelectNumText.setVisibility(View.INVISIBLE);
					break;
				case PDF:
					vh.mProgress.setVisibility(View.INVISIBLE);
					vh.mIcon.setVisibility(View.VISIBLE);
					vh.mIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_value_format_pdf_l));
					vh.mFormat.setBackground(context.getResources().getDrawable(R.drawable.icon_value_format_pdf_s));
					break;
				case TIFF:
					vh.mProgress.setVisibility(View.INVISIBLE);
					vh.mIcon.setVisibility(View.VISIBLE);
					vh.mIcon.setImageResource(R.drawable.icon_value_format_tiff_l);
					vh.mFormat.setBackgroundResource(R.drawable.icon_value_format_tiff_s);
					break;
				case XPS:
					vh.mProgress.setVisibility(View.INVISIBLE);
					vh.mIcon.setVisibility(View.VISIBLE);
					vh.mIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_value_format_xps_l));
					vh.mFormat.setBackground(context.getResources().getDrawable(R.drawable.icon_value_format_xps_s));
					break;
				case JPG:
					vh.mThum.setVisibility(View.VISIBLE);
					vh.mFormat.setBackgroundResource(R.drawable.icon_value_format_jpg_s);
					// On a null bitmap the spinner shows and the image is cleared, so a recycled
					// row does not keep another file's thumbnail.
					Bitmap bp = BitmapCache.getInstance().loadThumbnailData(path, this);
					if (bp != null) {
						vh.mProgress.setVisibility(View.INVISIBLE);
						vh.mThum.setImageBitmap(bp);
					} else {
						vh.mProgress.setVisibility(View.VISIBLE);
						vh.mThum.setImageDrawable(null);
					}

					break;
				default:
					break;
			}
			// While a mode is set, rows of other file types are disabled; folders stay enabled so
			// navigation still works.
			if (mSelectMode == null || type == mSelectMode || type == FileType.DIR) {
				KeyAvailability.setKeyAvailability(view, true);
			} else {
				KeyAvailability.setKeyAvailability(view, false);
			}
			// indexOf gives -1 for an unchecked name, which becomes 0 and clears the badge;
			// otherwise the badge is the 1-based check order, so the third name shows "3".
			int index = mSelectedItemNameList.indexOf(name);
			if ((++index) > 0) {
				vh.mCheckBox.setSelected(true);
				vh.mSelectNumText.setText(Integer.toString(index));
				vh.mSelectNum.setVisibility(View.VISIBLE);
				vh.mBase.setSelected(true);
			} else {
				vh.mCheckBox.setSelected(false);
				vh.mSelectNumText.setText("");
				vh.mSelectNum.setVisibility(View.INVISIBLE);
				vh.mBase.setSelected(false);

			}
		}

		/*
		 * (非 Javadoc)
		 *
		 * @see android.widget.CursorAdapter#newView(android.content.Context,
		 * android.database.Cursor, android.view.ViewGroup)
		 */
		@Override
		public View newView(Context context, Cursor c, ViewGroup viewGroup) {
			// The holder is stored under tag_holder, where bindView reads it back.
			View view = mInflater.inflate(R.layout.save_prn_location_list_thumbnail_item, null);
			ViewHolder vh = new ViewHolder();
			vh.mThum = (ImageView) view.findViewById(R.id.thumbnailView);
			vh.mSlide = (ImageView) view.findViewById(R.id.slideIcon);
			vh.mFormat = (ImageView) view.findViewById(R.id.formatIcon);
			vh.mIcon = (ImageView) view.findViewById(R.id.folderIcon);
			vh.mName = (TextView) view.findViewById(R.id.textLocation);
			vh.mProgress = (ProgressBar) view.findViewById(R.id.progressBar);
			vh.mCheckBox = (ImageView) view.findViewById(R.id.thumbnailCheckBox);
			vh.mSelectNum = (ImageView) view.findViewById(R.id.selectNum);
			vh.mSelectNumText = (TextView) view.findViewById(R.id.selectNumText);
			vh.mBase = (ImageView) view.findViewById(R.id.base);

			view.setTag(R.string.tag_holder, vh);
			return view;
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see android.widget.Adapter#areAllItemsEnabled()
		 */
		@Override
		public boolean areAllItemsEnabled() {
			// Returning false makes AdapterView ask isEnabled for each row.
			return false;
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see android.widget.Adapter#isEnabled(int)
		 */
		@Override
		public boolean isEnabled(int position) {
			// Uses the same rule as bindView; a disabled row does not fire onItemClick, so files
			// of another type cannot be checked.
			Cursor c = (Cursor) getItem(position);
			String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
			FileType type = FileType.getFileTypeFromFName(path);
			if (type == null) {
				type = FileType.DIR;
			}
			if (mSelectMode == null || type == mSelectMode || type == FileType.DIR) {
				return true;
			} else {
				return false;
			}
		}

		/** 1行分の画像を管理するクラス */
		class ViewHolder {
			/**
			 * Each adapter fills only its own fields: thumbnail rows leave the size text and the
			 * directory, file and dummy views null, and list rows leave mThum, mProgress and
			 * mFormat null.
			 */
			protected ImageView mThum;
			protected ImageView mSlide;
			protected ProgressBar mProgress;
			protected ImageView mFormat;
			protected ImageView mCheckBox;
			protected ImageView mSelectNum;
			protected TextView mSelectNumText;
			protected ImageView mIcon;
			protected TextView mName;
			protected ImageView mBase;
			protected TextView mFileSizeText;
			protected View mViewsForDirectory;
			protected View mViewsForFiles;
			protected View mThumnailDummy;
		}
	}

	/** リスト表示用アダプタ */
	public class ListTypeAdapter extends ThumnailAdapter {

		/**
		 * Constructor.<BR>
		 *
		 * @param context
		 *            コンテキスト
		 * @param c
		 *            Cursor
		 * @param autoRequery
		 *            true の場合、内部でContentObserverを使い、変更時にrequery()
		 */
		@SuppressWarnings("deprecation")
		public ListTypeAdapter(Context context, Cursor c, boolean autoRequery) {
			super(context, c, autoRequery);
		}

		/*
		 * (非 Javadoc)
		 *
		 * @see android.widget.CursorAdapter#bindView(android.view.View,
		 * android.content.Context, android.database.Cursor)
		 */
		@Override
		public void bindView(View view, Context context, Cursor c) {
			// Folder names go into dirTextLocation, looked up on each bind, while file names go
			// into the holder's name view.
			ViewHolder vh = (ViewHolder) view.getTag(R.string.tag_holder);
			String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
			String name = new File(path).getName();
			String wrapStr = TextUtility.createWrapFixedString(name);
			long size = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));

			FileType type = FileType.getFileTypeFromFName(path);
			if (type == null) {
				type = FileType.DIR;
			}
			if(type == FileType.DIR) {
				TextView dirNameView = (TextView)view.findViewById(R.id.dirTextLocation);
				dirNameView.setText(wrapStr);
			}else{
				vh.mName.setText(wrapStr);
			}

			// The null check covers list rows whose layout has no slide icon.
			if (vh.mSlide != null) {
				vh.mSlide.setBackground(context.getResources().getDrawable(R.drawable.icon_pict_slide_next_xs));
			}
			if ((mSelectMode == null) || (type == mSelectMode) || (type == FileType.DIR)) {
				KeyAvailability.setKeyAvailability(view, true);
			} else {
				KeyAvailability.setKeyAvailability(view, false);
			}

			switch (type) {
				case DIR:
					vh.mViewsForDirectory.setVisibility(View.VISIBLE);
					vh.mViewsForFiles.setVisibility(View.GONE);
					vh.mCheckBox.setVisibility(View.GONE);
					vh.mThumnailDummy.setVisibility(View.GONE);
					vh.mIcon.setBackgroundResource(R.drawable.icon_pict_folder_s);
					break;
				default:
					vh.mViewsForDirectory.setVisibility(View.GONE);
					vh.mViewsForFiles.setVisibility(View.VISIBLE);
					vh.mCheckBox.setVisibility(View.VISIBLE);
					vh.mThumnailDummy.setVisibility(View.VISIBLE);
					// Adding half a unit before integer division rounds to the nearest unit: 1536
					// B gives (1536+512)/1024 = 2 KB, 1500 B gives 1 KB, and 1,600,000 B gives 2
					// MB.
					if (size < 1024) {
						vh.mFileSizeText.setText(size + "B");
					} else if (size < 1024 * 1024) {
						vh.mFileSizeText.setText((size + 1024 / 2) / 1024 + "KB");
					} else if (size < 1024 * 1024 * 1024) {
						vh.mFileSizeText.setText((size + (1024 * 1024) / 2) / (1024 * 1024) + "MB");
					} else {
						vh.mFileSizeText.setText((size + (1024 * 1024 * 1024) / 2) / (1024 * 1024 * 1024) + "GB");
					}
					switch (type) {
						case PDF:
							vh.mIcon.setBackground(context.getResources().getDrawable(R.drawable.icon_value_format_pdf_mm));
							break;
						case TIFF:
							vh.mIcon.setBackgroundResource(R.drawable.icon_value_format_tiff_mm);
							break;
						case XPS:
							vh.mIcon.setBackground(context.getResources().getDrawable(R.drawable.icon_value_format_xps_mm));
							break;
						case JPG:
							vh.mIcon.setBackgroundResource(R.drawable.icon_value_format_jpg_mm);
							break;
						default:
							break;
					}
					break;
			}
			// Same 1-based order badge as in the thumbnail adapter.
			int index = mSelectedItemNameList.indexOf(name);
			if ((++index) > 0) {
				vh.mCheckBox.setSelected(true);
				vh.mSelectNumText.setText(Integer.toString(index));
				vh.mSelectNum.setVisibility(View.VISIBLE);
				vh.mBase.setSelected(true);
			} else {
				vh.mCheckBox.setSelected(false);
				vh.mSelectNumText.setText("");
				vh.mSelectNum.setVisibility(View.INVISIBLE);
				vh.mBase.setSelected(false);

			}
		}

		/*
		 * (非 Javadoc)
		 *
		 * @see android.widget.CursorAdapter#newView(android.content.Context,
		 * android.database.Cursor, android.view.ViewGroup)
		 */
		@Override
		public View newView(Context context, Cursor c, ViewGroup viewGroup) {
			// Uses the list row layout with the inherited ViewHolder and fills only the fields
			// that bindView reads for list rows.
			View view = mInflater.inflate(R.layout.save_prn_location_list_list_item, null);
			ListTypeAdapter.ViewHolder vh = new ListTypeAdapter.ViewHolder();
			vh.mIcon = (ImageView) view.findViewById(R.id.icon);
			vh.mName = (TextView) view.findViewById(R.id.textLocation);
			vh.mSlide = (ImageView) view.findViewById(R.id.slideIcon);
			vh.mCheckBox = (ImageView) view.findViewById(R.id.thumbnailCheckBox);
			vh.mSelectNum = (ImageView) view.findViewById(R.id.selectNum);
			vh.mSelectNumText = (TextView) view.findViewById(R.id.selectNumText);
			vh.mFileSizeText = (TextView) view.findViewById(R.id.fileSizeText);
			vh.mBase = (ImageView) view.findViewById(R.id.base);
			vh.mThumnailDummy = view.findViewById(R.id.thumbnailDummy);
			vh.mViewsForDirectory = view.findViewById(R.id.viewsForDirectory);
			vh.mViewsForFiles = view.findViewById(R.id.viewsForFiles);
			view.setTag(R.string.tag_holder, vh);
			return view;
		}

	}

	/**
	 * With nothing checked it resets the printer lists and goes up a level; otherwise a dialog
	 * asks first, and a confirmation runs backDirectory.
	 */
	class BackDir implements OnClickListener {
		@Override
		public void onClick(View view) {
			AppBuzzer.play();
			if (mSelectedItemList.isEmpty()) {
				mPrinter.resetSettingUiListAll();
				mPrinter.unsetUiList();
				backDirectory();
			} else {
				showBlueDialog("msg_media_fileselect_clear_return");
			}
		}
	}

	/**
	 * At the root only the buzzer sounds; otherwise it goes straight to the root when nothing is
	 * checked, or asks first.
	 */
	class RootMove implements OnClickListener {
		@Override
		public void onClick(View view) {
			Logger.i(CNAME, "onClick RootMove. selectNum: " + String.valueOf(mSelectedItemList));
			AppBuzzer.play();
			if (mRootPath.equals(mCurrentPath)) {
				return;
			} else {
				// 選択がある場合、ダイアログを表示する。
				if (mSelectedItemList.isEmpty()) {
					mPrinter.resetSettingUiListAll();
					mPrinter.unsetUiList();
					moveRootDirectory(true);
				} else {
					showBlueDialog("msg_media_fileselect_clear_moveroot");
				}
			}
		}
	}

	/** Closes the cursor of the listing at index 0, the one on screen. */
	private void closeShownListCursor() {
		// Does nothing when the flipper has no page, the page has no grid, or the adapter has no
		// cursor.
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

	/**
	 * Swaps the button states so only the thumbnail button is clickable, then closes the shown
	 * cursor, empties the flipper and builds a list-mode page without animation.
	 */
	class SelectList implements OnClickListener {
		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			mListButton.setClickable(false);
			mListButton.setSelected(true);
			mThumbnailButton.setClickable(true);
			mThumbnailButton.setSelected(false);
			closeShownListCursor();
			mFlipper.removeAllViews();
			createLocationView(getCurrentPath(), getCurrentName(), MovingDirection.MOVE_NONE);
		}
	}

	/**
	 * Mirror of SelectList: swaps the button states back and rebuilds the current directory with
	 * the thumbnail adapter.
	 */
	class SelectThumbnail implements OnClickListener {
		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			mThumbnailButton.setClickable(false);
			mThumbnailButton.setSelected(true);
			mListButton.setClickable(true);
			mListButton.setSelected(false);
			closeShownListCursor();
			mFlipper.removeAllViews();
			createLocationView(getCurrentPath(), getCurrentName(), MovingDirection.MOVE_NONE);
		}
	}

	/**
	 *
	 *
	 *	ファイルリスト更新通知の受信用
	 *
	 *
	 */
	private Handler mUpdateListHandler = new Handler(Looper.getMainLooper()) {
		// A MESSAGE_UPDATE_LIST with a null object, or one equal to the current path, rereads the
		// directory on the main thread and swaps the cursor into the grid at index 0; other
		// messages are ignored.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == FileLoader.MESSAGE_UPDATE_LIST) {
				if ((msg.obj == null || msg.obj.equals(mCurrentPath)) && mFlipper != null && mFlipper.getChildCount() > 0) {
					GridView gridView = (GridView) mFlipper.getChildAt(0).findViewById(R.id.location_list_gridview);
					Cursor c = FileLoader.getInstance(mMainActivity).readPath(mCurrentPath, FunctionKind.PRINT);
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
						mSelectedNumText.setText(String.valueOf(mSelectedItemList.size()));
						setFolderTitle();
						showFileProgressBar(false);
					}
				}
			}
		}
	};

	/**
	 * resetFragment first pops any earlier entries; executePendingTransactions runs the commit at
	 * once, so the fragment exists before dispFragment flips to it. A null kind logs an error and
	 * returns null without committing.
	 */
	public Fragment createFragment(FragmentKind kind) {
		Fragment fragment = null;
		Logger.i(CNAME,"createViewMediaList");

		resetFragment(true);
		FragmentManager fm = mMainActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (kind == FragmentKind.PREVIEW) {
			fragment = new PreviewFragment();
			mCurrentFragment = fragment;

		} else if(kind == FragmentKind.FILE_SELECTED){
			// The fragment receives a copy of the names taken now, so later selection changes do
			// not reach it.
			fragment = new PrintFileListFragment(mMainActivity, getSelectedList());
			mCurrentFragment = fragment;

		} else {
			Logger.e(CNAME, "fragmentkind error!");
			return fragment;
		}
		ft.addToBackStack(null);
		ft.replace(R.id.view_fragment_flipper, fragment, "TAG").commit();
		fm.executePendingTransactions();

		return fragment;
	}

	public void resetFragment(boolean resetAnimation) {
		FragmentManager fm = mMainActivity.getSupportFragmentManager();
		// With isFragmentExecOK set, entries are popped, optionally after emptying each fragment's
		// root view; otherwise only isLeftDeleteFragment is marked when entries exist.
		if (isFragmentExecOK) {
			if (fm.getBackStackEntryCount() > 0) {
				Logger.d(CNAME,"BackStackEntryCount:" + fm.getBackStackEntryCount());

				if(resetAnimation){
					List<Fragment> listFragment = fm.getFragments();
					for (Fragment fragment : listFragment) {
						if (fragment != null) {
							View parentView = fragment.getView();
							if (parentView != null && parentView instanceof ViewGroup ) {
								((ViewGroup)parentView).removeAllViews();
							}
						}
					}
				}
				fm.popBackStack(fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		} else{
			if (fm.getBackStackEntryCount() > 0) {
				isLeftDeleteFragment = true;
			}
		}
	}

	/**
	 * Decides whether resetFragment pops the back stack now or only sets isLeftDeleteFragment.
	 */
	boolean isFragmentExecOK = true;
	boolean isLeftDeleteFragment = false;

	public void languageChanged() {
		// Forwards the change only while a fragment is shown, and only to the preview or file-list
		// fragment.
		if (isDispFrag) {
			if (mCurrentFragment instanceof PreviewFragment) {
				((PreviewFragment)mCurrentFragment).languageChanged();
			} else if (mCurrentFragment instanceof PrintFileListFragment) {
				((PrintFileListFragment)mCurrentFragment).languageChanged();
			}
		}
	}

	public boolean isDispPreview() {
		return isDispFrag && mCurrentFragment instanceof PreviewFragment;
	}
}
