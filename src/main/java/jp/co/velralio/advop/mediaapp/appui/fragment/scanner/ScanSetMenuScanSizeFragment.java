/*
 * Shows the scan-size choices for a scan job as a single-choice list and writes the user's pick
 * back into the shared ScanSettingDataHolder. init() reads the current original size and the
 * device's support flags from the holder, builds one UiData per allowed KEYS row, and hands that
 * list to the inner adapter, which draws each row from its UiData. onListItemClick moves the check
 * mark, then either stores an auto-detect or mixed size directly and returns to the scan screen,
 * or hands off to a regular-size screen, a custom-size screen or a custom-size dialog.
 * updateAdapter() rebuilds the list after the holder changes and needs init() to have run once.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

public class ScanSetMenuScanSizeFragment extends ListFragment {

	/**
	 * Row types; each value is also the index of its row in KEYS.
	 */
	private static final int SETTING_AUTO = 0;
	private static final int SETTING_MIXED = 1;
	private static final int SETTING_LTLG_MIXED = 2;
	private static final int SETTING_REGULAR_SIZE = 3;
	private static final int SETTING_CUSTOM_MAN_SIZE = 4;
	private static final int SETTING_CUSTOM_SIZE = 5;

	/**
	 * Each row pairs a type with its title string. UiData's constructor and setBindData read
	 * KEYS[type][1], so row order must match the SETTING_ values exactly.
	 */
	private static final int[][] KEYS = {
        { SETTING_AUTO            , R.string.txid_scan_b_set_scan_size_menu_auto_detect_same                 },
        { SETTING_MIXED           , R.string.txid_scan_b_set_scan_size_menu_auto_detect_mixed                },
        { SETTING_LTLG_MIXED      , R.string.txid_scan_b_set_scan_size_menu_auto_detect_mixed_ltlgmixedsize  },
        { SETTING_REGULAR_SIZE    , R.string.txid_scan_b_set_scan_size_menu_regular                          },
        { SETTING_CUSTOM_MAN_SIZE , R.string.txid_scan_b_set_scan_size_menu_custom                           },
        { SETTING_CUSTOM_SIZE     , R.string.txid_scan_b_set_scan_size_menu_programmed                       },
    };

	/**
	 * Marks a UiData resource field as unset; getView hides the matching view when it sees this
	 * value.
	 */
	private static final int NO_RES_ID = -1;
	private static final int TITLE_RES_ID = R.string.txid_media_scn_b_original_menu_size;
	private final static String CNAME = "ScanSetMenuScanSizeFragment";
	/**
	 * Runs the 10 ms delayed navigation posts from onListItemClick; onDestroyView drops anything
	 * still queued.
	 */
	protected Handler handler = new Handler();
	private boolean mIsFrgStopped = false;
	private SetOperationManager mOpeManager;
	private MainActivity mMainActivity;
	private View mRoot;
	private ScanSetMenuScanSizeAdapter mAdapter;
	private RelativeLayout mBtnBack;
	private ScanScreen mScreen;
	/**
	 * Same list object the adapter wraps, so flag changes made through mAdapter.getItem are what
	 * getView draws.
	 */
	private List<UiData> mUiDataList;
	private ScanSettingDataHolder mScanSettingDataHolder = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Any failing cast here, including to MainActivity or ScanScreen, is rethrown with the
		// SetOperationManager message.
		try {
			this.mOpeManager = (SetOperationManager) activity;

			mMainActivity = (MainActivity) activity;
			MediaAppApplication app = (MediaAppApplication) activity.getApplication();
			// The holder comes from the application's scan facade, so this fragment edits the same
			// setting object the rest of the scan screen reads.
			mScanSettingDataHolder = app.getScanFacade().getScanSettingDataHolder();
			mScreen = (ScanScreen) mMainActivity.getCurScreen();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement SetOperationManager");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.i(CNAME, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRoot = inflater.inflate(R.layout.frg_scanset_list_base, container, false);

		mBtnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
		mBtnBack.setOnClickListener(new BackKeyOnClickListener());
		// Lets the scan screen treat this back button as its back key; updateAdapter registers it
		// again after a rebuild.
		mScreen.registBackkey(mBtnBack);
		// Title
		TextView titleText = (TextView) mRoot.findViewById(R.id.txt_title);
		titleText.setText(TITLE_RES_ID);

		return mRoot;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setRetainInstance(true); //onDestroy()が呼ばれない
		// The adapter is later set straight on the ListView by init(), not through setListAdapter.
		setListAdapter(null);

		init();

	}

	/**
	 * Rebuilds mUiDataList and mAdapter from the holder's current state; it uses getListView(), so
	 * it needs the view to exist.
	 */
	private void init() {
		ScanSettingData scanSettingData = mScanSettingDataHolder.getSelectedOriginalSize();
		String custom_size_name = null;
		String custom_size_width = null;
		String custom_size_height = null;
		String res = scanSettingData.getResource();
		custom_size_name = mScanSettingDataHolder.getCustomSizeName();
		custom_size_width = mScanSettingDataHolder.getCustomSizeXRange();
		custom_size_height = mScanSettingDataHolder.getCustomSizeYRange();
		// Maps the stored size resource to a row type. Example: resource MIXED on a device without
		// A3 support gives SETTING_LTLG_MIXED; any resource that is not auto, mixed or custom
		// counts as a regular size.
		int selectType;
		if (res.equals(MediaSizeName.AUTO.toString())) {		// 同一サイズ
			selectType = SETTING_AUTO;
		} else if (res.equals(MediaSizeName.MIXED.toString())) {		// 混合サイズ
			if (mScanSettingDataHolder.getIsSupportSizeA3()) {
				selectType = SETTING_MIXED;
			} else {
				selectType = SETTING_LTLG_MIXED;
			}
		} else if (res.equals(MediaSizeName.CUSTOM_LANDSCAPE.toString()) || res.equals(MediaSizeName.CUSTOM_SIZE.toString())) {
			// A stored custom-size name means a programmed size; without one, the custom width and
			// height were entered by hand.
			if (mScanSettingDataHolder.getCustomSizeName() != null) {		//　プログラムド
				selectType = SETTING_CUSTOM_SIZE;
			} else {		// カスタムサイズ
				selectType = SETTING_CUSTOM_MAN_SIZE;
			}
		} else {
			selectType = SETTING_REGULAR_SIZE;
		}

		ScanSettingData fixSize = null;
		mUiDataList = new ArrayList<UiData>();
		for (int[] one : KEYS) {
			// The selected row gets its feedback data before the support filters below, so if that
			// row is filtered out, no row is checked.
			UiData uiData = new UiData(one[0]);
			// set feedback
			if (one[0] == selectType) {
				if (selectType == SETTING_REGULAR_SIZE) {
					uiData.original_orientation_id = scanSettingData.getFeedbackIconResId();
					uiData.feedback_text_id2 = scanSettingData.getFeedbackTextResId();
					uiData.isSlide = true;
				} else if (selectType == SETTING_CUSTOM_SIZE) {
					uiData.feedback_text_id1 = SETTING_CUSTOM_SIZE;
					uiData.custom_size_name = custom_size_name;
					uiData.custom_size_width = custom_size_width;
					uiData.custom_size_height = custom_size_height;
					uiData.isSlide = true;
				} else if (selectType == SETTING_CUSTOM_MAN_SIZE) {
					uiData.feedback_text_id1 = SETTING_CUSTOM_MAN_SIZE;
					uiData.custom_size_width = custom_size_width;
					uiData.custom_size_height = custom_size_height;
					uiData.isSlide = true;
				}
				uiData.isChecked = true;
			} else {
				// Regular, custom and programmed rows lead to another screen or dialog, so they
				// are marked to show the slide or popup icon even when not selected.
				if (one[0] != SETTING_AUTO && one[0] != SETTING_MIXED && one[0] != SETTING_LTLG_MIXED) {
					uiData.isSlide = true;
				}
			}
			// Auto needs auto support; both mixed rows need mixed support.
			if (one[0] == SETTING_AUTO && !mScanSettingDataHolder.getIsSupportSizeAuto()) {
				continue;
			}
			if (one[0] == SETTING_MIXED && !mScanSettingDataHolder.getIsSupportSizeMixed()) {
				continue;
			}
			if (one[0] == SETTING_LTLG_MIXED && !mScanSettingDataHolder.getIsSupportSizeMixed()) {
				continue;
			}
			// Only one mixed row can stay: the plain mixed row with A3 support, the LT/LG mixed
			// row without it. Example: mixed supported, no A3 leaves AUTO, LTLG_MIXED, REGULAR,
			// CUSTOM_MAN and CUSTOM.
			if (mScanSettingDataHolder.getIsSupportSizeA3()) {
				if (one[0] == SETTING_LTLG_MIXED) {
					continue;
				}
			} else {
				if (one[0] == SETTING_MIXED) {
					continue;
				}
			}
			// set enable state and title
			if ((one[0] == SETTING_MIXED || one[0] == SETTING_LTLG_MIXED)) {
				// Both mixed rows take their enable state from the MIXED entry in the label list
				// and are disabled if that entry is missing.
				fixSize = mScanSettingDataHolder.searchScanSettingData(
						mScanSettingDataHolder.getOriginalSizeLabelList(),
						MediaSizeName.MIXED.toString()
						);
				if (fixSize != null) {
					uiData.isEnable = fixSize.getIsEnable();
				} else {
					uiData.isEnable = false;
				}
				// When only auto detection is offered, the row title becomes the generic
				// auto-detect text; setBindData maps it back to the KEYS text before its lookup.
				if (mScanSettingDataHolder.isAutoDetectOnly()) {
					if (!mScanSettingDataHolder.getIsSupportSizeMixed() || mScanSettingDataHolder.getIsSupportSizeA3()) {
						uiData.title_id = R.string.txid_scan_b_custom_size_auto_detect;
					}
				}
			} else if (one[0] == SETTING_AUTO) {
				fixSize = mScanSettingDataHolder.searchScanSettingData(
						mScanSettingDataHolder.getOriginalSizeLabelList(),
						MediaSizeName.AUTO.toString()
						);
				// Unlike the mixed rows, a missing AUTO entry leaves the row enabled by default.
				if (fixSize != null) {
					uiData.isEnable = fixSize.getIsEnable();
				}
				if (mScanSettingDataHolder.isAutoDetectOnly()) {
					uiData.title_id = R.string.txid_scan_b_custom_size_auto_detect;
				}
			}
			mUiDataList.add(uiData);
		}
		mAdapter = new ScanSetMenuScanSizeAdapter(getActivity().getApplicationContext(), mUiDataList);
		// Single choice is set on the ListView, but the check mark shown comes from
		// UiData.isChecked, which onListItemClick keeps.
		getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		Handler mainHandler = new Handler(Looper.getMainLooper());
		Runnable myRunnable = new Runnable() {
		@Override
				public void run() {
                       mAdapter.notifyDataSetChanged();
				}
		};
		getListView().setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		       // On finger lift, a redraw is posted to the main thread so row highlighting follows
		       // the isChecked flags. A second finger's down event is consumed so it never reaches
		       // the list; all other events return false so normal click handling goes on.
		       switch (event.getAction() & MotionEvent.ACTION_MASK) {
		          case MotionEvent.ACTION_UP:
		                mainHandler.post(myRunnable);
		                break;
		          // consume touches of a second finger
		          case MotionEvent.ACTION_POINTER_DOWN:
		              return true;
		        }
		        return false;
		      }
		    });
		getListView().setAdapter(mAdapter);
	}
	@Override
	public void onStart() {
		super.onStart();
		Logger.i(CNAME, "onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.i(CNAME, "onResume");
		mIsFrgStopped = false;

		// Tells the scan screen this fragment is the current one each time it comes back to the
		// front.
		mScreen.setCurrentFragment(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.i(CNAME, "onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		mIsFrgStopped = true;
		Logger.i(CNAME, "onStop");
	}

	@Override
	public void onDestroyView() {
		// Drops the pending 10 ms navigation runnables so they cannot call mOpeManager after the
		// view is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.i(CNAME, "onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Logger.i(CNAME, "listClick pos:" + position  + " id:" + id);
		// Disabled rows are not passed here, because the adapter's isEnabled returns false for
		// them.
		if (null != mAdapter) {
			int t_pos = 0;
			UiData t_uiData = null;

			for(t_pos=0; t_pos < mAdapter.getCount(); t_pos++) {
				t_uiData = (UiData) mAdapter.getItem(t_pos);
				// The buzzer sounds once for each row that was checked before this click, so once
				// in the usual case and not at all if nothing was checked.
				if (t_uiData.isChecked) {
					AppBuzzer.play();
				}
				if (t_pos == position) {
					t_uiData.isChecked = true;
				} else {
					t_uiData.isChecked = false;
				}
			}

			final UiData selectedData = mAdapter.getItem(position);
			// Auto and mixed choices need no further input: the size is stored at once and the
			// fragment returns to the scan screen with fixed codes.
			if (selectedData.type == SETTING_AUTO || selectedData.type == SETTING_MIXED || selectedData.type == SETTING_LTLG_MIXED) {
				setBindData(selectedData);

				mScreen.notifyChangePanelDisp(9);
				mScreen.backFragmentToScreen(5);
			} else if (selectedData.type == SETTING_REGULAR_SIZE) {
				// A regular size drops any custom size so the next screen starts without one.
				mScanSettingDataHolder.setCustomSizeXRange(null);
				mScanSettingDataHolder.setCustomSizeYRange(null);
				mScanSettingDataHolder.setCustomSizeName(null);
				// request the next screen after a short delay
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mOpeManager.notifyAskOpenRegularSizeSetting();
					}
				}, 10L);// END handler.postDelayed

			} else if (selectedData.type == SETTING_CUSTOM_MAN_SIZE) {
				// Manual custom entry opens a dialog over this list rather than a new screen; wide
				// machines use their own dialog.
				if (mScanSettingDataHolder.isWideMachine()) {
					mScreen.getCustomSizeDialogForWide().showSettingDialog();
				} else {
					mScreen.getCustomSizeDialog().showSettingDialog();
				}
			} else if (selectedData.type == SETTING_CUSTOM_SIZE) {
				// request the next screen after a short delay
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mOpeManager.notifyAskOpenCustomSizeSetting();
					}
				}, 10L);// END handler.postDelayed
			}

			// Redraws the rows so the moved check mark shows right away.
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Looks up the label-list entry whose feedback text matches the chosen row's title, makes it
	 * the selected original size and clears the custom-size fields. If no entry matches, nothing
	 * is changed.
	 */
	private void setBindData(UiData selectedData) {

		int id = selectedData.title_id;
		// The LT/LG mixed row has no entry of its own, so it looks up the plain mixed entry.
		if (selectedData.type == SETTING_LTLG_MIXED) {
			// 混在サイズと同じ内容を表示する
			id = KEYS[SETTING_MIXED][1];
		}
		// ２択の場合、文言和を統一する
		if (mScanSettingDataHolder.isAutoDetectOnly()) {
			if (selectedData.type == SETTING_AUTO) {
				id = KEYS[SETTING_AUTO][1];
			} else if (selectedData.type == SETTING_MIXED) {
				id = KEYS[SETTING_MIXED][1];
			}
		}

		final List<ScanSettingData> list = mScanSettingDataHolder.getOriginalSizeLabelList();

		for (Iterator<ScanSettingData> ite = list.iterator(); ite.hasNext();) {
			ScanSettingData data = ite.next();

			if (data.getFeedbackTextResId() == id) {
				Logger.d(CNAME, "[DEBUG]setBindData() resource:" + data.getResource());
				mScanSettingDataHolder.setSelectedOriginalSize(data);
				// リセットする共通の処理
				mScanSettingDataHolder.setCustomSizeXRange(null);
				mScanSettingDataHolder.setCustomSizeYRange(null);
				mScanSettingDataHolder.setCustomSizeName(null);
				break;
			}
		}
	}

	/**
	 * Draws each UiData as a radio row; the check mark, icons and feedback text all come from the
	 * row's flags.
	 */
	public class ScanSetMenuScanSizeAdapter extends ArrayAdapter<UiData> {
		private LayoutInflater inflater;
		public ScanSetMenuScanSizeAdapter(Context context, List<UiData> objects) {
			super(context, 0, objects);
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are reused, so every view shown below has its visibility and text set
			// again each time to clear what the last row left.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listview_row_scanset_menu_scansize, parent, false);
				holder = new ViewHolder();
				holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
				holder.img_radio = (ImageView) convertView.findViewById(R.id.img_title_radio);
				holder.text_select_size = (TextView) convertView.findViewById(R.id.txt_title);
				holder.text_select_size_non_line = (TextView) convertView.findViewById(R.id.txt_title_non_line);
				holder.img_section_line = (ImageView) convertView.findViewById(R.id.img_section_line);
				holder.text_value = (TextView) convertView.findViewById(R.id.txt_value);
				holder.text_fb_line1 = (TextView) convertView.findViewById(R.id.txt_value_first);
				holder.text_fb_line2 = (TextView) convertView.findViewById(R.id.txt_value_second);
				holder.img_original_orientation = (ImageView) convertView.findViewById(R.id.img_value_icon);
				holder.img_slide = (ImageView) convertView.findViewById(R.id.img_pict_slide_next);
				holder.img_popup = (ImageView) convertView.findViewById(R.id.img_pict_popup);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			UiData data = mAdapter.getItem(position);
			// feedback_text_id1 holds a type constant, not a string id, and is only tested against
			// NO_RES_ID here.
			if (data.feedback_text_id1 != NO_RES_ID) {
				holder.text_fb_line1.setVisibility(View.VISIBLE);
			} else {
				holder.text_fb_line1.setVisibility(View.GONE);
			}
			if (data.feedback_text_id2 != NO_RES_ID) {
				holder.text_fb_line2.setVisibility(View.VISIBLE);
				holder.img_section_line.setVisibility(View.VISIBLE);
				holder.text_fb_line2.setText(data.feedback_text_id2);
			} else {
				holder.text_fb_line2.setVisibility(View.GONE);
				holder.img_section_line.setVisibility(View.INVISIBLE);
			}

			if (data.original_orientation_id != NO_RES_ID) {
				holder.img_original_orientation.setVisibility(View.VISIBLE);
				// A row with an orientation icon gets a shorter value width to leave room for the
				// icon.
				holder.img_original_orientation.setImageDrawable(ImageResource.getImageDrawable(holder.img_original_orientation, getResources(), data.original_orientation_id));
				holder.text_value.setWidth(getResources().getDimensionPixelSize(R.dimen.list_scanset_scansize_value_short_width));
			} else {
				holder.img_original_orientation.setVisibility(View.GONE);
				holder.text_value.setWidth(getResources().getDimensionPixelSize(R.dimen.list_scanset_scansize_value_width));
			}

			holder.img_popup.setVisibility(View.GONE);
			// Any slide row whose title is the custom text shows the popup icon, matching the
			// dialog opened for SETTING_CUSTOM_MAN_SIZE; the others show the slide arrow.
			if (data.isSlide) {
				if (data.title_id == KEYS[SETTING_CUSTOM_MAN_SIZE][1]) {
					holder.img_popup.setVisibility(View.VISIBLE);
					holder.img_slide.setVisibility(View.GONE);
				} else {
					holder.img_slide.setVisibility(View.VISIBLE);
				}
			} else {
				holder.img_slide.setVisibility(View.GONE);
			}

			// Both feedback lines are hidden again here, so only a checked custom or programmed
			// row with both sizes set shows them below.
			holder.text_fb_line1.setVisibility(View.GONE);
			holder.text_fb_line2.setVisibility(View.GONE);
			if (data.isChecked) {
				holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
			} else {
				holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
			}

			if (data.isChecked) {
				final int res_id = data.type;
				// Programmed size: line one shows the name, line two shows width X height.
				// Example: mm width 210 and height 297 become 210X297 followed by the mm unit
				// text; in inch mode each value goes through convertMM2INCH with one decimal.
				if (res_id == KEYS[SETTING_CUSTOM_SIZE][0]) {
					if (data.custom_size_width != null && data.custom_size_height != null) {
						holder.text_fb_line1.setText(data.custom_size_name);
						holder.text_fb_line1.setVisibility(View.VISIBLE);
						holder.text_fb_line2.setVisibility(View.VISIBLE);
						DisplayLengthUnit lenUnit = MediaAppApplication.getIns().getAppManFacade().getDisplayLengthUnit();
						if (lenUnit != null && lenUnit.equals(DisplayLengthUnit.UNIT_INCH)) {
							String inch_size_width = NumberEditor.convertMM2INCH(data.custom_size_width, 1);
							String inch_size_height = NumberEditor.convertMM2INCH(data.custom_size_height, 1);
							holder.text_fb_line2.setText(inch_size_width + "X" + inch_size_height + DisplayLengthUnit.UNIT_INCH.getValue());
						} else {
							holder.text_fb_line2.setText(NumberEditor.roundUp(data.custom_size_width, 0) + "X" + NumberEditor.roundUp(data.custom_size_height, 0) + DisplayLengthUnit.UNIT_MM.getValue());
						}
						holder.img_section_line.setVisibility(View.VISIBLE);
					}
				} else if(res_id == KEYS[SETTING_CUSTOM_MAN_SIZE][0]) {
					// Manual custom size shows width on line one and height on line two, in the
					// same units as above.
					if (data.custom_size_width != null && data.custom_size_height != null) {
						holder.text_fb_line1.setVisibility(View.VISIBLE);
						holder.text_fb_line2.setVisibility(View.VISIBLE);
						DisplayLengthUnit lenUnit = MediaAppApplication.getIns().getAppManFacade().getDisplayLengthUnit();
						if (lenUnit != null && lenUnit.equals(DisplayLengthUnit.UNIT_INCH)) {
							String inch_size_width = NumberEditor.convertMM2INCH(data.custom_size_width, 1);
							String inch_size_height = NumberEditor.convertMM2INCH(data.custom_size_height, 1);
							holder.text_fb_line1.setText(inch_size_width + DisplayLengthUnit.UNIT_INCH.getValue());
							holder.text_fb_line2.setText(inch_size_height + DisplayLengthUnit.UNIT_INCH.getValue());
						} else {
							holder.text_fb_line1.setText(NumberEditor.roundUp(data.custom_size_width, 0) + DisplayLengthUnit.UNIT_MM.getValue());
							holder.text_fb_line2.setText(NumberEditor.roundUp(data.custom_size_height, 0) + DisplayLengthUnit.UNIT_MM.getValue());
						}
						holder.img_section_line.setVisibility(View.VISIBLE);

						// While auto-detect is selected in the holder, line two shows the
						// auto-detect text instead of the height.
						if (mScanSettingDataHolder.isSelectAutoDetect()) {
							holder.text_fb_line2.setText(R.string.txid_scan_b_custom_size_auto_detect);
						}
					}
				} else if (res_id == KEYS[SETTING_REGULAR_SIZE][0]) {
					// A checked regular row shows its size text in the value view.
					if (data.feedback_text_id2 != NO_RES_ID) {
						holder.text_value.setVisibility(View.VISIBLE);
						holder.text_value.setText(data.feedback_text_id2);
					}
				}
			}
			// setting check
			if (holder.img_section_line.getVisibility() == View.VISIBLE) {
				holder.text_select_size_non_line.setVisibility(View.GONE);
				holder.text_select_size.setVisibility(View.VISIBLE);
				holder.text_select_size.setText(data.title_id);
			} else {
				holder.text_select_size.setVisibility(View.GONE);
				holder.text_select_size_non_line.setVisibility(View.VISIBLE);
				holder.text_select_size_non_line.setText(data.title_id);
			}
			holder.img_back.setSelected(data.isChecked);

			// Passes the row's enable flag to KeyAvailability along with the view.
			KeyAvailability.setKeyAvailability(convertView, isEnabled(position));
			return convertView;
		}
		/**
		 * ListView asks this before passing a click on, so rows whose isEnable is false cannot be
		 * selected.
		 */
		@Override
		public boolean isEnabled(int position) {
			UiData item = getItem(position);
			return item.isEnable;
		}
	}

	/**
	 * Holds a row's child views in its tag so findViewById runs only when the row is first
	 * inflated.
	 */
	private class ViewHolder {
		ImageView img_back;
		ImageView img_slide;
		ImageView img_radio;
		ImageView img_section_line;
		ImageView img_original_orientation;
		ImageView img_popup;
		TextView text_select_size;
		TextView text_select_size_non_line;
		TextView text_fb_line1;
		TextView text_fb_line2;
		TextView text_value;
	}

	/**
	 * Per-row state read by getView: the title id, feedback data, icon flags and selection and
	 * enable flags.
	 */
	private class UiData {
		int type;
		int title_id;
		int feedback_text_id1 = NO_RES_ID;
		int feedback_text_id2 = NO_RES_ID;
		String custom_size_name;
		String custom_size_width;
		String custom_size_height;
		int original_orientation_id = NO_RES_ID;
		boolean isSlide = false;
		boolean isChecked = false;
		boolean isEnable = true;
		public UiData(int type) {
			this.type = type;
			// Relies on KEYS row index equaling type, so the title comes straight from the table.
			this.title_id = KEYS[type][1];
		}
	}

	/**
	 * Sounds the buzzer and returns to the scan screen with the same code used after an auto or
	 * mixed choice, without changing any setting.
	 */
	private class BackKeyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {	// 「戻る」ボタン押下
			AppBuzzer.play();
			mScreen.backFragmentToScreen(5);
		}
	}

	/**
	 * Clears the old adapter, which also empties mUiDataList, then rebuilds both from the holder;
	 * mAdapter is used without a check, so init() must have run.
	 */
	public void updateAdapter() {

		mAdapter.clear();
		init();
		if (null != mScreen) {
			mScreen.registBackkey(mBtnBack);
		}
	}
}
