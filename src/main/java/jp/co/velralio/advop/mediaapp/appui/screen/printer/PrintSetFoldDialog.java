/*
 * Runs a two-page dialog that edits the fold kind, fold opening and fold stamp of the current
 * print settings. The constructor copies the three settings' current values into pending
 * selections. The list adapters and buttons change only those pending selections until the OK
 * button on the kind page writes all three back, recomputes conflicts, refreshes the print screen
 * and dismisses. The Next button slides to the opening/stamp page, whose lists are refilled with
 * the options the supported fold list allows for the chosen kind. Back slides to the kind page and
 * refreshes its summary. A shared flag ignores page-button taps until a slide animation ends.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Fold;
import jp.co.velralio.advop.mediaapp.common.printer.FoldConvertion;
import jp.co.velralio.advop.mediaapp.common.printer.FoldKind;
import jp.co.velralio.advop.mediaapp.common.printer.FoldOpen;
import jp.co.velralio.advop.mediaapp.common.printer.FoldStamp;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingUiList;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

public class PrintSetFoldDialog extends SettingDialog {

	private static final String CNAME = "PrintSetFoldDialog";

	private Context mContext;
	private MainActivity mMainActivity;
	private MediaAppApplication mApplication;
	private LayoutInflater mInflater;

	/**
	 * Which page is visible. getView reads it to choose between panel graphics and resource icons,
	 * so it must be updated before the lists are refilled.
	 */
	private static enum Page {
		FOLD_KIND,
		FOLD_OPEN_AND_STAMP
	}

	/**
	 * Four slide animations, reused for every page change. Each has its own listener, and that
	 * listener clears mSuppressFlag when the animation ends.
	 */
	private Animation mAnimRightIn;
	private Animation mAnimRightOut;
	private Animation mAnimLeftIn;
	private Animation mAnimLeftOut;

	private View mFoldKindView;
	private View mFoldOpenStampView;

	private Page mCurrentPage = Page.FOLD_KIND;

	private SettingDataAdapter mFoldKindAdapter;
	private SettingDataAdapter mFoldOpenAdapter;
	private SettingDataAdapter mFoldStampAdapter;

	private PrintSettingInfo mFoldKind;
	private PrintSettingInfo mFoldOpen;
	private PrintSettingInfo mFoldStamp;

	/**
	 * Pending, uncommitted choices. Open and stamp become null when the chosen kind supports none,
	 * and the summary area and graphic treat null as "not shown".
	 */
	private PrintSettingData mSelectedFoldKind;
	private PrintSettingData mSelectedFoldOpen;
	private PrintSettingData mSelectedFoldStamp;

	/**
	 * Fold combinations the printer supports. It is filtered per kind to get the allowed openings
	 * and stamps.
	 */
	private List<Fold> mSupportedFoldList;

	private PrintScreen mScreen;

	/**
	 * Set by the Next and Back handlers and cleared by any animation's end. While it is set,
	 * further page-button taps return early, so a second tap during a slide cannot start another
	 * transition.
	 */
	private boolean mSuppressFlag;

	private ImageView mNextButton;
	private RelativeLayout mOkButton;
	private RelativeLayout mPrevButton;
	private ImageView mkindViewGraphic;
	private ImageView mOpenStampViewGraphic;

	/**
	 * 説明.
	 * <p>機能:コンストラクタ
	 * @param ctx
	 */
	public PrintSetFoldDialog(Context ctx) {
		super(ctx, R.layout.dialog_fold);
		mContext = ctx;
		// The casts here and on the screen lookup below require ctx to be a MainActivity whose
		// current screen is a PrintScreen. Otherwise construction throws ClassCastException.
		mMainActivity = (MainActivity) mContext;
		mApplication = MediaAppApplication.getIns();

		mSupportedFoldList = mApplication.getPrintFacade().getSupportFoldList();

		// 折を登録
		mScreen = (PrintScreen) mMainActivity.getCurScreen();
		PrintSettingUiList uiList = mApplication.getPrinter()
				.getCurrentPrintSettingUiList();
		mFoldKind = uiList.getPrintSettingInfo(PrintSettingID.SETTING_FOLD_KIND);
		mFoldOpen = uiList.getPrintSettingInfo(PrintSettingID.SETTING_FOLD_OPEN);
		mFoldStamp = uiList.getPrintSettingInfo(PrintSettingID.SETTING_FOLD_STAMP);
		// Pending selections start from the committed values, so dismissing without OK leaves the
		// print settings as they were.
		mSelectedFoldKind = mFoldKind.getCurrentValue();
		mSelectedFoldOpen = mFoldOpen.getCurrentValue();
		mSelectedFoldStamp = mFoldStamp.getCurrentValue();

		mAnimRightIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_open_enter);
		// The listener forwards start and end to MainActivity's AnimatingListener and clears the
		// suppress flag on end.
		mAnimRightIn.setAnimationListener(new TouchSuppressAnimationListener());
		mAnimRightOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_close_exit);
		mAnimRightOut.setAnimationListener(new TouchSuppressAnimationListener());
		mAnimLeftIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_close_enter);
		mAnimLeftIn.setAnimationListener(new TouchSuppressAnimationListener());
		mAnimLeftOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_open_exit);
		mAnimLeftOut.setAnimationListener(new TouchSuppressAnimationListener());
	}

	/**
	 * 説明.
	 * <p>機能:onCreateハンドラ
	 * @param savedInstanceState
	 *            セーブされたインスタンス状態
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.i(CNAME, "onCreate");

		mInflater = LayoutInflater.from(mContext);

		// Building the kind view also binds mNextButton and the OK button, which
		// updateFeedBackArea below relies on, so these calls must come before it.
		mFoldKindView = createFoldKindView();
		mFoldOpenStampView = createFoldOpenStampView();

		mFoldKindView.setVisibility(View.VISIBLE);
		mFoldOpenStampView.setVisibility(View.GONE);

		updateFeedBackArea();

		// Resetting the page keeps mCurrentPage consistent with the kind view that was just made
		// visible.
		mCurrentPage = Page.FOLD_KIND;
	}

	/**
	 * Builds the first page: title, Next and OK buttons, the kind illustration, and a list of the
	 * kind values that are enabled and not in conflict.
	 */
	private View createFoldKindView() {
		View view = findViewById(R.id.dialog_fold_kind);

		createFoldKindViewTitle();
		mkindViewGraphic = (ImageView) view.findViewById(R.id.img_fold_illust);

		// 折リスト
		mFoldKindAdapter = createSettingAdapter(
				R.layout.listview_row_prnset_fold,
				mFoldKind,
				PrintSettingID.SETTING_FOLD_KIND);
		ListView listViewKind = (ListView) view.findViewById(R.id.listview_fold_kind);
		listViewKind.setAdapter(mFoldKindAdapter);
		// On the finger lifting, a redraw of the rows is posted to the main looper. A secondary
		// finger lifting is consumed so the list ignores it. Every other event returns false so
		// the list scrolls and clicks normally.
		listViewKind.setOnTouchListener(new View.OnTouchListener() {
			final Handler handler = new Handler(Looper.getMainLooper());
			final Runnable runnable = new Runnable() {
				@Override
				public void run() {
					mFoldKindAdapter.notifyDataSetChanged();
				}
			};

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					handler.post(runnable);
					break;

				case MotionEvent.ACTION_POINTER_UP:
					// 処理しない
					return true;

				default:
					break;
				}
				// ViewRootに処理をまかせる
				return false;
			}
		});

		return view;
	}

	private View createFoldOpenStampView() {
		View view = findViewById(R.id.dialog_fold_open_stamp);

		createFoldStampOpenViewTitle();

		// One handler and runnable are shared by both lists because a stamp row's icon depends on
		// the selected opening. The runnable reads the adapter fields only when it runs, so
		// mFoldOpenAdapter being assigned further down is fine.
		final Handler handler = new Handler(Looper.getMainLooper());
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				mFoldOpenAdapter.notifyDataSetChanged();
				mFoldStampAdapter.notifyDataSetChanged();
			}
		};

		// 折スタンプリスト
		mFoldStampAdapter = createSettingAdapter(
				R.layout.listview_row_prnset_fold_open_stamp,
				mFoldStamp,
				PrintSettingID.SETTING_FOLD_STAMP);
		ListView listViewStamp = (ListView) view.findViewById(R.id.listview_fold_stamp);
		listViewStamp.setAdapter(mFoldStampAdapter);
		listViewStamp.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					handler.post(runnable);
					break;

				case MotionEvent.ACTION_POINTER_UP:
					// 処理しない
					return true;

				default:
					break;
				}
				// ViewRootに処理をまかせる
				return false;
			}
		});

		// 折り口リスト
		mFoldOpenAdapter = createSettingAdapter(
				R.layout.listview_row_prnset_fold_open_stamp,
				mFoldOpen,
				PrintSettingID.SETTING_FOLD_OPEN);
		ListView listViewOpen = (ListView) view.findViewById(R.id.listview_fold_open);
		listViewOpen.setAdapter(mFoldOpenAdapter);
		listViewOpen.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					handler.post(runnable);
					break;

				case MotionEvent.ACTION_POINTER_UP:
					// 処理しない
					return true;

				default:
					break;
				}
				// ViewRootに処理をまかせる
				return false;
			}
		});

		// Second-page illustration. updateKindViewGraphic sets it to the same image as the kind
		// page's illustration.
		mOpenStampViewGraphic = (ImageView) view.findViewById(R.id.img_fold_feedback_illust);
		return view;
	}

	/**
	 * Slides the kind page out to the left and the opening/stamp page in from the right.
	 * Visibility swaps at once while the animations play. Clearing first stops any slide still
	 * running on either view.
	 */
	private void showNext() {
		Logger.i(CNAME, "showNext: " + mCurrentPage);

		View viewFrom = mFoldKindView;
		View viewTo = mFoldOpenStampView;
		AnimationUtility.clearAnimation(viewFrom);
		AnimationUtility.clearAnimation(viewTo);
		viewFrom.startAnimation(mAnimLeftOut);
		viewTo.startAnimation(mAnimRightIn);
		viewFrom.setVisibility(View.GONE);
		viewTo.setVisibility(View.VISIBLE);

		// 折タイトルに設定されている折を表示する
		mCurrentPage = Page.FOLD_OPEN_AND_STAMP;
		int titleRid = mSelectedFoldKind.getSelectInfo().getTextRid();
		TextView titleText = (TextView)mFoldOpenStampView.findViewById(R.id.pop_title);
		titleText.setText(titleRid);
		updateStampOpenViewTitle();

		// The lists are rebuilt only after mCurrentPage changed, so getView draws panel graphics
		// for Z and thirds kinds. Each list is filtered to the new kind.
		updateStampListView();
		updateOpenListView();
	}

	/**
	 * Reverse slide. The summary is refreshed because opening and stamp may have been changed on
	 * the second page.
	 */
	private void showPrev() {
		Logger.i(CNAME, "showPrev: " + mCurrentPage);

		View viewFrom = mFoldOpenStampView;
		View viewTo = mFoldKindView;
		AnimationUtility.clearAnimation(viewFrom);
		AnimationUtility.clearAnimation(viewTo);
		viewFrom.startAnimation(mAnimRightOut);
		viewTo.startAnimation(mAnimLeftIn);
		viewFrom.setVisibility(View.GONE);
		viewTo.setVisibility(View.VISIBLE);

		mCurrentPage = Page.FOLD_KIND;

		updateFeedBackArea();
	}

	/**
	 * A fresh MainActivity.AnimatingListener is created for each callback. Only the end callback
	 * releases the page-button lock.
	 */
	private class TouchSuppressAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			Logger.d(CNAME, "onAnimationStart");
			MainActivity.AnimatingListener l = mMainActivity.new AnimatingListener();
			l.onAnimationStart(animation);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			Logger.d(CNAME, "onAnimationEnd");
			MainActivity.AnimatingListener l = mMainActivity.new AnimatingListener();
			l.onAnimationEnd(animation);
			// Unlocks Next/Back. Any of the four animations ending clears the flag.
			mSuppressFlag = false;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			// 何もしない
		}
	}

	/**
	 * OK exists only on the kind page. It is the one path that commits the pending selections.
	 */
	private void initOkButton() {
		View viewTo = findViewById(R.id.dialog_fold_kind);
		mOkButton = (RelativeLayout) viewTo.findViewById(R.id.pop_ok_layout);
		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppBuzzer.play();

				// Open and stamp may be null here when the chosen kind supports none of them.
				mFoldKind.setCurrentValue(mSelectedFoldKind);
				mFoldOpen.setCurrentValue(mSelectedFoldOpen);
				mFoldStamp.setCurrentValue(mSelectedFoldStamp);
				Logger.i(CNAME, "update FoldKind: " + (mSelectedFoldKind == null ? null : mSelectedFoldKind.getPrintAttribute()));
				Logger.i(CNAME, "update FoldOpen: " + (mSelectedFoldOpen == null ? null : mSelectedFoldOpen.getPrintAttribute()));
				Logger.i(CNAME, "update FoldStamp: " + (mSelectedFoldStamp == null ? null : mSelectedFoldStamp.getPrintAttribute()));

			    PrintSettingUiList uiList = MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList();
			    // Conflicts are recomputed once, after all three values are written, so
			    // enable/conflict states reflect the new combination.
			    uiList.updateConfliction();

				// Refreshes the print screen's views at indexes 0 and 1 before the dialog closes.
				mScreen.changeCurrentView(0, false);
				mScreen.changeCurrentView(1, false);

		        PrintSetFoldDialog.this.dismiss();
			}
		});
	}

	/**
	 * Child views cached in each row's tag so recycled rows skip findViewById. Only text is
	 * null-checked in getView, so every row layout needs the other four ids.
	 */
	private class ViewHolder {
		ImageView background;
		ImageView radio;
		TextView text;
		ImageView iconRight;
		ImageView iconLeft;
	}

	/**
	 * Serves all three lists. mSettingId decides which pending selection a row is compared with
	 * and which one a click replaces.
	 */
	private class SettingDataAdapter extends ArrayAdapter<PrintSettingData> {

		private int mResourceId;
		private PrintSettingID mSettingId;

		public SettingDataAdapter(Context context, int resource, PrintSettingID ID) {
			super(context, resource);
			mResourceId = resource;
			mSettingId = ID;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The row is inflated and its holder built only when there is no recycled view.
			// Otherwise the holder is taken from the tag.
			ViewHolder holder;
			if (convertView == null){
				convertView = mInflater.inflate(mResourceId, parent, false);

				holder = new ViewHolder();
				holder.background = (ImageView)convertView.findViewById(R.id.img_back);
				holder.radio = (ImageView)convertView.findViewById(R.id.img_radio);
				holder.text = (TextView)convertView.findViewById(R.id.text_value);
				holder.iconRight = (ImageView)convertView.findViewById(R.id.img_value1);
				holder.iconLeft = (ImageView)convertView.findViewById(R.id.img_value2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PrintSettingData data = getItem(position);

			// テキスト反映
			SelectInfo si = data.getSelectInfo();
			if(holder.text != null) {
				int textId = si.getTextRid();
				holder.text.setText(textId);
			}
			// The custom-icon branch below needs the page to be FOLD_OPEN_AND_STAMP and the
			// pending kind to be Z, THIRDS_INSIDE or THIRDS_OUTSIDE. Every other case uses the
			// row's own resource icons.
			FoldKind curKind = null;
			if(mSelectedFoldKind != null) {
				curKind = (FoldKind) mSelectedFoldKind.getPrintAttribute();
			}

			// アイコン反映
			if(mCurrentPage == Page.FOLD_OPEN_AND_STAMP &&
				(curKind == FoldKind.Z || curKind == FoldKind.THIRDS_INSIDE ||
				 curKind == FoldKind.THIRDS_OUTSIDE) ) {

				// カスタムアイコンをセットする
				FoldOpen tmpOpen = null;
				FoldStamp tmpStamp = null;
				// An opening row is drawn with its own opening. A stamp row is drawn with its
				// stamp plus the currently selected opening, which is why choosing an opening
				// redraws the stamp list.
				if(data.getPrintAttribute() instanceof FoldOpen) {
					tmpOpen = (FoldOpen) data.getPrintAttribute();
				} else if(data.getPrintAttribute() instanceof FoldStamp) {
					tmpStamp = (FoldStamp) data.getPrintAttribute();
					if(mSelectedFoldOpen != null) {
						tmpOpen = (FoldOpen) mSelectedFoldOpen.getPrintAttribute();
					}
				}
				int[] iconResIdArray = FoldConvertion.getFoldPanelGraphic(curKind, tmpOpen, tmpStamp);
				// One or two ids are expected. The first goes to the left icon and the second to
				// the right. A null or otherwise sized result clears both.
				if(iconResIdArray != null && iconResIdArray.length >= 1 && iconResIdArray.length <= 2) {
					if(iconResIdArray.length >= 1) {
						holder.iconLeft.setImageResource(iconResIdArray[0]);
					}

					if(iconResIdArray.length >= 2) {
						holder.iconRight.setImageResource(iconResIdArray[1]);
					}
				} else {
					holder.iconRight.setImageResource(0);
					holder.iconLeft.setImageResource(0);
				}

			} else {
				// RESのアイコンをセット
				if (si.getIconRid(0) != -1 ) {
					// In the resource branch, icon index 0 goes to the right image and index 1 to
					// the left. -1 means no icon and clears the image with resource 0.
					holder.iconRight.setImageResource(si.getIconRid(0));
				} else {
					holder.iconRight.setImageResource(0);
				}
				if (si.getIconRid(1) != -1 ) {
					holder.iconLeft.setImageResource(si.getIconRid(1));
				} else {
					holder.iconLeft.setImageResource(0);
				}
			}

			// 選択反映

			// 比較対象を求める
			PrintSettingData val = getItem(position);
			// Picks the pending selection that matches this list's setting.
			switch (mSettingId) {
			case SETTING_FOLD_KIND:
				val = mSelectedFoldKind;
				break;
			case SETTING_FOLD_OPEN:
				val = mSelectedFoldOpen;
				break;
			case SETTING_FOLD_STAMP:
				val = mSelectedFoldStamp;
				break;
			default:
				Logger.e(CNAME, "SettingDataAdapter invalid settingID");
				break;
			}

			// Selection is decided by equal print attributes, not by object identity. Example: a
			// stamp row whose attribute equals the pending stamp's attribute gets the selected
			// background and the filled radio icon.
			boolean isSelected = data.getPrintAttribute().equals(val.getPrintAttribute());
			holder.background.setSelected(isSelected);
			if (isSelected) {
				holder.radio.setImageResource(R.drawable.icon_title_radio_w);
			} else {
				holder.radio.setImageResource(R.drawable.icon_title_radio_n);
			}

			// 有効/無効切り替え
			KeyAvailability.setKeyAvailability(convertView, data.getIsEnable() &&
				data.getIsEnableConfliction());

			// クリックイベントを設定
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Runs when a row is tapped and updates the pending selection for this list.
					Logger.d(CNAME, "mSuppressFlag[" + mSuppressFlag + "] position[" + position + "]");

					AppBuzzer.play();

					PrintSettingData val = getItem(position);
					switch (mSettingId) {
					case SETTING_FOLD_KIND:
						// Choosing a kind also moves stamp and opening to the first entry the
						// supported list gives for that kind. If that list is empty, the selection
						// is set to null. If no setting value matches the first entry, the
						// previous selection is kept.
						mSelectedFoldKind = getItem(position);
						List<FoldStamp> supportStampList = FoldConvertion.
								getFoldStampsForKind(mSupportedFoldList, (FoldKind)mSelectedFoldKind.getPrintAttribute());
						Logger.i(CNAME, "stampList: " + supportStampList);
						if(!supportStampList.isEmpty()) {
							for(PrintSettingData stampData: mFoldStamp.getValues()) {
								FoldStamp stamp = (FoldStamp) stampData.getPrintAttribute();
								// The match uses ==, so it succeeds only when the setting value
								// holds the same instance as the supported list's first entry.
								if(stamp == supportStampList.get(0)) {
									mSelectedFoldStamp = stampData;
									break;
								}
							}
						} else {
							mSelectedFoldStamp = null;
						}
						List<FoldOpen> supportOpenList = FoldConvertion.
								getFoldOpensForKind(mSupportedFoldList, (FoldKind)mSelectedFoldKind.getPrintAttribute());
						Logger.i(CNAME, "openList: " + supportOpenList);
						if(!supportOpenList.isEmpty()) {
							for(PrintSettingData openData: mFoldOpen.getValues()) {
								FoldOpen open = (FoldOpen) openData.getPrintAttribute();
								if(open == supportOpenList.get(0)) {
									mSelectedFoldOpen = openData;
									break;
								}
							}
						} else {
							mSelectedFoldOpen = null;
						}
						// Both the illustration and the summary on the kind page depend on the
						// kind, so both are refreshed.
						updateKindViewGraphic();
						updateFeedBackArea();
						break;
					case SETTING_FOLD_OPEN:
						mSelectedFoldOpen = getItem(position);
						updateKindViewGraphic();
						// The stamp icons are built from the selected opening, so the stamp list
						// is redrawn.
						if (mFoldStampAdapter != null) {
							mFoldStampAdapter.notifyDataSetChanged();
						}
						break;
					case SETTING_FOLD_STAMP:
						mSelectedFoldStamp = getItem(position);
						updateKindViewGraphic();
						break;
					default:
						Logger.e(CNAME, "SettingDataAdapter invalid settingID");
						return;
					}
					mNextButton.setEnabled(true);
					// Redraws this list so the radio marks move to the new selection.
					notifyDataSetChanged();

					Logger.d(CNAME, "selected: " + val.getPrintAttribute());
				}
			});
			return convertView;
		}
	}

	/**
	 * Builds an adapter holding only the values that are enabled and not in conflict. An empty
	 * info yields an empty list.
	 */
	private SettingDataAdapter createSettingAdapter(int layoutId, PrintSettingInfo info, PrintSettingID ID) {
		SettingDataAdapter adapter = new SettingDataAdapter(mContext, layoutId, ID);
		adapter.clear();
		for (PrintSettingData data : info.getValues()) {
			if (data.getIsEnable() &&
					data.getIsEnableConfliction()) {
				adapter.add(data);
			}
		}
		return adapter;
	}

	/**
	 * Sets the first page's title, hides its release button, and binds Next (the feedback area
	 * image) and OK.
	 */
	private void createFoldKindViewTitle() {
		View view = findViewById(R.id.dialog_fold_kind);

		TextView title = (TextView)view.findViewById(R.id.pop_title);
		RelativeLayout release = (RelativeLayout)view.findViewById(R.id.pop_release_layout);

		title.setText(R.string.txid_media_print_main_fold);
		release.setVisibility(View.GONE);

		mNextButton = (ImageView)view.findViewById(R.id.img_feedback_area);

		mNextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is ignored while a slide is running or while the kind is NONE. The flag
				// is set before showNext, so a quick second tap is ignored too.
				if (mSuppressFlag || (FoldKind) mSelectedFoldKind.getPrintAttribute() == FoldKind.NONE) {
					return;
				}
				mSuppressFlag = true;
				AppBuzzer.play();
				showNext();
			}
		});

		initOkButton();
	}

	/**
	 * The second page hides OK and release, so returning with Back is the only way to reach OK.
	 * The back arrow is guarded by the same suppress flag.
	 */
	private void createFoldStampOpenViewTitle() {
		View view = findViewById(R.id.dialog_fold_open_stamp);

		RelativeLayout ok = (RelativeLayout)view.findViewById(R.id.pop_ok_layout);
		RelativeLayout release = (RelativeLayout)view.findViewById(R.id.pop_release_layout);

		ok.setVisibility(View.GONE);
		release.setVisibility(View.GONE);

		mPrevButton = (RelativeLayout) view.findViewById(R.id.btn_back_arrow);
		mPrevButton.setVisibility(View.VISIBLE);
		mPrevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSuppressFlag) {
					return;
				}

				mSuppressFlag = true;
				AppBuzzer.play();
				showPrev();
			}
		});
	}

	/**
	 * Fills the kind page's summary with the pending kind, opening and stamp. mSelectedFoldKind
	 * must be non-null because it is read without a check.
	 */
	private void updateFeedBackArea() {

		View view = findViewById(R.id.dialog_fold_kind);
		TextView indicatorKind = (TextView) view.findViewById(R.id.text_feedback_fold_kind_str);
		TextView indicatorStamp = (TextView) view.findViewById(R.id.text_fold_stamp);
		TextView indicatorOpen = (TextView) view.findViewById(R.id.text_fold_open);

		// 折種
		indicatorKind.setText(FoldKind.getFeedBackFoldKind(
				(FoldKind)mSelectedFoldKind.getPrintAttribute()));

		// 折り口
		if(mSelectedFoldOpen == null) {
			indicatorOpen.setVisibility(View.GONE);
		} else {
			indicatorOpen.setVisibility(View.VISIBLE);
			indicatorOpen.setText(FoldOpen.getFeedBackFoldOpen(
					(FoldOpen)mSelectedFoldOpen.getPrintAttribute()));
		}

		// スタンプ
		if(mSelectedFoldStamp == null) {
			indicatorStamp.setVisibility(View.GONE);
		} else {
			indicatorStamp.setVisibility(View.VISIBLE);
			indicatorStamp.setText(FoldStamp.getFeedBackFoldStamp(
					(FoldStamp)mSelectedFoldStamp.getPrintAttribute()));
		}

		// 次へボタン
		Logger.i(CNAME, "updateFeedBackArea: selected: " + (FoldKind) mSelectedFoldKind.getPrintAttribute());
		// Next and the feedback area are enabled only for a real fold kind. For NONE, the opening
		// and stamp texts are also hidden below even when selections exist.
		enableDetailSetting((FoldKind) mSelectedFoldKind.getPrintAttribute() != FoldKind.NONE);

		if((FoldKind) mSelectedFoldKind.getPrintAttribute() == FoldKind.NONE) {
			indicatorOpen.setVisibility(View.GONE);
			indicatorStamp.setVisibility(View.GONE);
		}
	}

	/**
	 * Null selections are passed on as null. A result of -1 hides the illustration on both pages,
	 * and any other id is shown on both.
	 */
	private void updateKindViewGraphic() {
		FoldKind kind = mSelectedFoldKind == null ? null : (FoldKind) mSelectedFoldKind.getPrintAttribute();
		FoldOpen open = mSelectedFoldOpen == null ? null : (FoldOpen) mSelectedFoldOpen.getPrintAttribute();
		FoldStamp stamp = mSelectedFoldStamp == null ? null : (FoldStamp) mSelectedFoldStamp.getPrintAttribute();
		int graphicsId = FoldConvertion.getFoldGraphic(kind, open, stamp);
		if (graphicsId != -1) {
			mkindViewGraphic.setImageResource(graphicsId);
			mOpenStampViewGraphic.setImageResource(graphicsId);
			mkindViewGraphic.setVisibility(View.VISIBLE);
			mOpenStampViewGraphic.setVisibility(View.VISIBLE);
		} else {
			mkindViewGraphic.setVisibility(View.GONE);
			mOpenStampViewGraphic.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the pending kind's label in the second page's title.
	 */
	private void updateStampOpenViewTitle() {
	// 折りタイトルに設定されている折種名を表示する。
		int textId = mSelectedFoldKind.getSelectInfo().getTextRid();

		View view = findViewById(R.id.dialog_fold_open_stamp);

		TextView title = (TextView)view.findViewById(R.id.pop_title);
		title.setText(textId);
	}

	/**
	 * Refills the stamp list with values that are enabled, not conflicting and supported for the
	 * pending kind. Example: a kind with an empty supported-stamp list leaves the adapter empty
	 * and hides the whole stamp section.
	 */
	private void updateStampListView() {
		mFoldStampAdapter.clear();

		List<FoldStamp> supportStampList = FoldConvertion.
				getFoldStampsForKind(mSupportedFoldList, (FoldKind)mSelectedFoldKind.getPrintAttribute());
		for (PrintSettingData data : mFoldStamp.getValues()) {
			if (data.getIsEnable() && data.getIsEnableConfliction()) {
				if(supportStampList.contains((FoldStamp)data.getPrintAttribute())) {
					mFoldStampAdapter.add(data);
				}
			}
		}

		// リストが空なら領域を非表示にする。
		View view = findViewById(R.id.dialog_fold_open_stamp);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_fold_stamp);
		if(mFoldStampAdapter.isEmpty()) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same as the stamp list, for openings. An empty result hides the opening section.
	 */
	private void updateOpenListView() {
		mFoldOpenAdapter.clear();

		List<FoldOpen> supportOpenList = FoldConvertion.
				getFoldOpensForKind(mSupportedFoldList, (FoldKind)mSelectedFoldKind.getPrintAttribute());
		for (PrintSettingData data : mFoldOpen.getValues()) {
			if (data.getIsEnable() && data.getIsEnableConfliction()) {
				if(supportOpenList.contains((FoldOpen)data.getPrintAttribute())) {
					mFoldOpenAdapter.add(data);
				}
			}
		}

		View view = findViewById(R.id.dialog_fold_open_stamp);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_fold_open);
		if(mFoldOpenAdapter.isEmpty()) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Greys out the feedback area and makes Next both disabled and unclickable when enable is
	 * false.
	 */
	private void enableDetailSetting(boolean enable) {
		RelativeLayout layout = (RelativeLayout) mFoldKindView.findViewById(R.id.feedback_area);
		KeyAvailability.setKeyAvailability(layout, enable);
		mNextButton.setEnabled(enable);
		mNextButton.setClickable(enable);
	}

	/**
	 * Text表示の更新を行う。
	 */
	public void languageChanged() {
		TextView text = (TextView) findViewById(R.id.pop_title);
		text.setText(R.string.txid_media_print_main_fold);

		text = (TextView) findViewById(R.id.pop_ok);
		text.setText(R.string.txid_scmn_b_005);
		text = (TextView) findViewById(R.id.pop_release);
		text.setText(R.string.txid_media_cmn_b_cancel_2);

		text = (TextView) findViewById(R.id.text_fold_kind_str);
		text.setText(R.string.txid_media_prn_setting_fold_kind);

		text = (TextView) findViewById(R.id.text_fold_stamp_str);
		text.setText(R.string.txid_media_prn_setting_fold_feedback_stamp);

		text = (TextView) findViewById(R.id.text_fold_open_str);
		text.setText(R.string.txid_media_prn_setting_fold_feedback_open);

		text = (TextView) findViewById(R.id.text_detail_setting);
		text.setText(R.string.txid_media_prn_setting_fold_detail_setting);

		if(mCurrentPage == Page.FOLD_OPEN_AND_STAMP) {
			showPrev();
		}
		this.dismiss();
	}

	/**
	 * 設定ダイアログ表示メソッド。
	 */
	@Override
	public void showSettingDialog() {
		// Showing is skipped when already visible. Otherwise the illustration and summary are
		// refreshed from the pending selections.
		if (!this.isShowing()) {
			this.show();

	        if ( mSelectedFoldKind != null ||
	        		mSelectedFoldOpen != null || mSelectedFoldStamp  != null) {
				updateKindViewGraphic();
				updateFeedBackArea();
	        }
		}
	}

	/**
	 * The inherited title, input-range, edit-text and OK/cancel hooks are left empty. OK is
	 * handled by the listener set in initOkButton.
	 */
	@Override
	protected void setTitleText(TextView textView, int titleText) {
	}

	@Override
	public void checkInputRange(MaxMinSupported mMaxMinNum2, EditText et) {
	}

	@Override
	public void setEditText(EditText et, String minSize, String maxSize) {
	}

	@Override
	public String getEditText(EditText et) {
		return null;
	}

	@Override
	protected boolean actOkBtnOnClick() {
		return false;
	}

	@Override
	protected boolean actCancelBtnOnClick() {
		return false;
	}

}
