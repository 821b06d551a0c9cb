/*
 * A list fragment that lets the user pick one of the registered scanner custom sizes and writes
 * that choice into the scan setting data holder shared through the application's scan facade.
 * onAttach collects the activity, the holder, the application and the current ScanScreen, and
 * onActivityCreated must run after it because it builds one UiData row per registered slot and
 * marks the row that matches the holder. A row tap, or the Back button when a row is checked, goes
 * through setCustomSizeData, which stores width, height and name, and then leaves the screen.
 * After either action, checkAdfRange may return a message that is shown as a dialog. The inner
 * adapter draws each row in mm or inches with an orientation icon and a radio mark.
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
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.NumberEditor;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Configuration;

public class ScanSetCustomSizeFragment extends ListFragment {

	// UI部品
	private View mRoot;

	// ビジネスロジック
	private MainActivity mMainActivity;

	private static final String CNAME = ScanSetCustomSizeFragment.class.getSimpleName();

	// UIデータ
	final UiData[] SETTING_CANDIDATES_TABLE = {
			new UiData("user1"),
			new UiData("user2"),
			new UiData("user3"),
			new UiData("user4"),
			new UiData("user5") };

	private List<UiData> mUiDataList;
	private ScanSetCustomSizeAdapter mAdapter;

	private MediaAppApplication mAppliation;

	private static final int TITLE_RES_ID = R.string.txid_media_scn_t_originalsize_custom_title;
	private ScanScreen mScreen;

	private SetOperationManager mOpeManager;

	/**
	 * Only this handler is cleared in onDestroyView; the touch listener posts to its own
	 * main-looper handler instead.
	 */
	protected Handler handler = new Handler();

	/**
	 * These unit suffixes are appended after each dimension in the row text, such as the width,
	 * the unit, " X ", the height, the unit.
	 */
	public static final String UNIT_MM = DisplayLengthUnit.UNIT_MM.getValue();
	public static final String UNIT_INCH = DisplayLengthUnit.UNIT_INCH.getValue();
	/**
	 * スキャン設定データホルダー
	 */
	private ScanSettingDataHolder mScanSettingDataHolder;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A ClassCastException from any of these casts is rethrown with a message naming
			// SetOperationManager.
			mOpeManager = (SetOperationManager) activity;
			mMainActivity = (MainActivity) activity;
			mScanSettingDataHolder = ((MediaAppApplication) activity.getApplication()).getScanFacade().getScanSettingDataHolder();
			mAppliation = (MediaAppApplication) activity.getApplication();
			// The current screen must be a ScanScreen, because it is later used both to register
			// the Back key and to navigate back.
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
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// 画面部品の生成
		mRoot = inflater.inflate(R.layout.frg_scanset_list_base, container, false);
		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// 構成変更時もインスタンスを保持
		this.setRetainInstance(true);
		// 何も表示しなくに
		setListAdapter(null);

		// リストタッチ時の画面更新動作設定
		final Handler h = new Handler(Looper.getMainLooper());
		// Posted after a finger lifts, so the radio icons are redrawn from the isChecked flags
		// once click handling has updated them.
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				(mAdapter).notifyDataSetChanged();
			}
		};
		getListView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					h.post(r);
					break;
				// Consuming a second finger keeps multi-touch gestures away from the list.
				case MotionEvent.ACTION_POINTER_DOWN:
					// マルチタッチは消費する
					return true;
				}
				// Returning false lets the ListView handle ordinary taps, so onListItemClick still
				// fires.
				return false;
			}
		});

		// UI作成 & 初期化
		mUiDataList = new ArrayList<UiData>();
		Configuration config = mAppliation.getScanFacade().getScanConfigDataHolder().getScanConfig();
		String customSizeName = mScanSettingDataHolder.getCustomSizeName();
		String customSizeWidth = mScanSettingDataHolder.getCustomSizeXRange();
		String customSizeHeight = mScanSettingDataHolder.getCustomSizeYRange();

		// The configuration's registered slots are one-based, so this loop asks for slots 1 to 5,
		// one per entry in the candidates table.
		for (int i = 1; i <= SETTING_CANDIDATES_TABLE.length; i++) {
			UiData tmp = new UiData(config.getRegisterdScanSizeName(i));
			tmp.size_width = config.getRegisterdScanSizeX(i);
			tmp.size_height = config.getRegisterdScanSizeY(i);
			// A slot with no name is unregistered, and because isEnabled reports false for it, the
			// row cannot be clicked.
			if (tmp.size_name == null) {
				tmp.isEnabled = false;
			} else if (tmp.size_name.equals(customSizeName)
					&& dblToString_Dec2(tmp.size_width).equals(customSizeWidth)
					&& dblToString_Dec2(tmp.size_height).equals(customSizeHeight)) {
				// The match compares strings, so the holder's width and height must use the same
				// two-decimal format that dblToString_Dec2 produces when this class writes them.
				tmp.isChecked = true;
			}
			mUiDataList.add(tmp);
		}
		// カスタムサイズ名未設定時は先頭の登録済み項目を選択
		if (mUiDataList.size() > 0 && customSizeName == null) {
			// If no slot is registered, nothing is checked and the holder stays unchanged.
			Iterator<UiData> mit1 = mUiDataList.iterator();
			while (mit1.hasNext()) {
				UiData tmpUiData = mit1.next();
				if (tmpUiData.size_name != null) {
					// 先頭を選択状態にする
					tmpUiData.isChecked = true;
					// 設定データホルダーにセット
					setMediaSizeName(MediaSizeName.CUSTOM_SIZE.toString());
					// These writes happen while the screen is only being opened, so the stored
					// setting can change without any tap.
					mScanSettingDataHolder.setCustomSizeXRange(dblToString_Dec2(tmpUiData.size_width));
					mScanSettingDataHolder.setCustomSizeYRange(dblToString_Dec2(tmpUiData.size_height));
					mScanSettingDataHolder.setCustomSizeName(tmpUiData.size_name);
					break;
				}
			}
		}
		// アダプター作成
		mAdapter = new ScanSetCustomSizeAdapter(getActivity().getApplicationContext(), mUiDataList);
		// リスト選択・アダプタ設定
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Single choice mode is needed so getCheckedItemPosition in onListItemClick reports the
		// tapped row.
		getListView().setAdapter(mAdapter);
		// フェーディングエッジ設定
		getListView().setVerticalFadingEdgeEnabled(true);

		// Backボタン押下処理設定
		RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
		BackKeyOnClickListener btnBackListener = new BackKeyOnClickListener();
		btnBack.setOnClickListener(btnBackListener);
		mScreen.registBackkey(btnBack);
		// タイトル
		TextView titleTxt = (TextView) mRoot.findViewById(R.id.txt_title);
		titleTxt.setText(R.string.txid_scan_b_set_scan_size_menu_programmed);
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
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.i(CNAME, "onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.i(CNAME, "onStop");
	}

	@Override
	public void onDestroyView() {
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
		Logger.i(CNAME, "listClick pos:" + position + " id:" + id);
		AppBuzzer.play();

		// When nothing is checked the position is out of range, for example -1. The placeholder
		// with a null name is then kept, so setCustomSizeData stores nothing and only goes back.
		int checked_index = getListView().getCheckedItemPosition();
		UiData checked_data = new UiData(null);

		if (checked_index >= 0 && checked_index < mAdapter.getCount()) {
			checked_data = (UiData) mAdapter.getItem(checked_index);
		}
		setCustomSizeData(checked_data);
		/*
		 * ADF読み取り範囲の確認
		 */
		Message mes = mScanSettingDataHolder.checkAdfRange(
				mScanSettingDataHolder.getCustomSizeXRange(),
				mScanSettingDataHolder.getCustomSizeYRange());
		// The ADF check runs on whatever the holder now holds, after the screen has already been
		// asked to go back.
		if (mes != null) {
			mMainActivity.startDialog(mes);
		}
	}

	/**
	 * カスタムサイズ名のセット
	 * 
	 * @param checked_data
	 */
	private void setCustomSizeData(UiData checked_data) {
		// A null name stores nothing, but the list is still refreshed and the screen still goes
		// back below.
		if (checked_data.size_name != null) {
			Iterator<UiData> mit1 = mUiDataList.iterator();
			while (mit1.hasNext()) {
				// Every flag is cleared first, so at most one row stays checked.
				mit1.next().isChecked = false;
			};
			checked_data.isChecked = true;
			String xRange = dblToString_Dec2(checked_data.size_width);
			String sizeName = checked_data.size_name;
			String selectedSide = mScanSettingDataHolder.getSelectedSide().getResource();
			// For a spread scan the width must be at least twice the supported minimum X. For
			// example, with a minimum of 50 the floor is 100, so a 90-wide row stores the
			// formatted 100 as X and a null name. The next time the screen opens, the null name
			// makes the first registered slot selected again.
			if (selectedSide.equals(OriginalSide.SPREAD.toString())) {
				Double chkXRange = Double.valueOf(xRange);
				Double chkXRangeMin = Double.valueOf(mScanSettingDataHolder.getSupportedCustomXRange().getMinValue()) * 2;
				if (chkXRange < chkXRangeMin) {
					Logger.d(CNAME, " onListItemClick xRange:" + chkXRange + " Min:" + chkXRangeMin);
					xRange = dblToString_Dec2(chkXRangeMin);
					sizeName = null;
				}
			}
			// The CUSTOM_SIZE original-size entry is selected before the dimensions are stored.
			setMediaSizeName(MediaSizeName.CUSTOM_SIZE.toString());
			mScanSettingDataHolder.setCustomSizeXRange(xRange);
			mScanSettingDataHolder.setCustomSizeYRange(dblToString_Dec2(checked_data.size_height));
			mScanSettingDataHolder.setCustomSizeName(sizeName);
		}
		// 画面更新して1つ戻る
		mAdapter.notifyDataSetChanged();
		mScreen.backFragmentToScreen(-1);
	}

	/**
	 * メディアネームのセット
	 */
	private void setMediaSizeName(final String MediaSizeName) {
		// This is a linear search by resource string, and the first match is selected. If no entry
		// matches, the selected original size is left as it was.
		for (ScanSettingData originalSize : mScanSettingDataHolder.getOriginalSizeLabelList()) {
			if (originalSize.getResource().equals(MediaSizeName)) {
				mScanSettingDataHolder.setSelectedOriginalSize(originalSize);
				break;
			}
		}
	}

	// 各textView用のView保持
	private class ViewHolder {
		/**
		 * These cached subviews are attached to each row with setTag, so recycled rows skip the
		 * findViewById calls.
		 */
		ImageView img_back;
		ImageView img_radio;
		TextView text_custom;
		TextView text_custom_feedback;
		ImageView img_color;
	}

	// UI内容のデータクラス
	private class UiData {
		String size_name;
		/**
		 * The sizes are treated as millimetres, because the adapter either converts them from mm
		 * to inches or shows them with the mm suffix.
		 */
		double size_width, size_height;
		boolean isChecked = false;
		boolean isEnabled = true;
		public UiData(String size_name) {
			this.size_name = size_name;
		}
	}

	// カスタムサイズ用ListViewアダプタ
	public class ScanSetCustomSizeAdapter extends ArrayAdapter<UiData> {
		private LayoutInflater inflater;

		public ScanSetCustomSizeAdapter(Context context, List<UiData> data) {
			// The resource id 0 is never used for inflating, because getView inflates its own row
			// layout.
			super(context, 0, data);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			// A new row is inflated only when the ListView offers no recycled view to reuse.
			if (view == null) {
				view = inflater.inflate(R.layout.listview_row_scanset_custom_size, parent, false);
				holder = new ViewHolder();
				holder.img_back = (ImageView) view.findViewById(R.id.img_back);
				holder.img_radio = (ImageView) view.findViewById(R.id.img_icon_title);
				holder.text_custom = (TextView) view.findViewById(R.id.txt_title);
				holder.text_custom_feedback = (TextView) view.findViewById(R.id.txt_value);
				holder.img_color = (ImageView) view.findViewById(R.id.img_picture);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			UiData ud = (UiData) mAdapter.getItem(position);
			holder.text_custom.setText(ud.size_name);
			double size_width = ud.size_width;
			double size_height = ud.size_height;

			// A null unit, or any unit other than inch, falls back to the mm display.
			DisplayLengthUnit dspUnit = MediaAppApplication.getIns().getAppManFacade().getDisplayLengthUnit();
			if (dspUnit != null && dspUnit.equals(DisplayLengthUnit.UNIT_INCH)) {
				// Each dimension is converted to one decimal and parsed back, so the orientation
				// test below uses the same rounded values that are displayed.
				String inch_size_width = NumberEditor.convertMM2INCH(String.valueOf(size_width), 1);
				String inch_size_height = NumberEditor.convertMM2INCH(String.valueOf(size_height), 1);
				size_width = Double.parseDouble(inch_size_width);
				size_height = Double.parseDouble(inch_size_height);
				holder.text_custom_feedback.setText(inch_size_width + UNIT_INCH + " X " + inch_size_height + UNIT_INCH);
			} else {
				// In mm, each dimension is shown rounded to a whole number by roundUp.
				holder.text_custom_feedback.setText(dblToString_Int(size_width) + UNIT_MM + " X " + dblToString_Int(size_height) + UNIT_MM);
			}
			
			// A wider size shows the landscape icon and a taller one shows the portrait icon. A
			// square size hides the icon, and INVISIBLE keeps its space so the row layout stays
			// the same.
			if (size_width > size_height) {
				holder.img_color.setVisibility(View.VISIBLE);
				holder.img_color.setImageDrawable(ImageResource.getImageDrawable(holder.img_color, getResources(), R.raw.com_icon_paperorient_oriinalland));
			} else if (size_width < size_height) {
				holder.img_color.setVisibility(View.VISIBLE);
				holder.img_color.setImageDrawable(ImageResource.getImageDrawable(holder.img_color, getResources(), R.raw.com_icon_paperorient_orijinalport));
			} else {
				holder.img_color.setVisibility(View.INVISIBLE);
			}

			if (ud.isChecked) {
				holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
			} else {
				holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
			}

			// The background's selected state follows the check, together with the radio icon
			// above.
			holder.img_back.setSelected(ud.isChecked);

			// 有効・無効の反映
			KeyAvailability.setKeyAvailability(view, ud.isEnabled);

			return view;
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Returning false makes the ListView ask isEnabled for each row, so unregistered slots
			// stay unclickable.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			UiData ud = (UiData) getItem(position);
			return ud.isEnabled;
		}
	}

	/**
	 * Backボタン押下時の処理
	 */
	private class BackKeyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			// チェックが付いていたら設定
			for (int i = 0; i < mAdapter.getCount(); i++) {
				final UiData checked_data = (UiData) mAdapter.getItem(i);
				if (checked_data.isChecked == true) {
					setCustomSizeData(checked_data);
					break;
				} else if (i == mAdapter.getCount() - 1) {
					// 画面更新して1つ戻る
					mAdapter.notifyDataSetChanged();
					mScreen.backFragmentToScreen(-1);
				}
			}
			/*
			 * ADF読み取り範囲の確認
			 */
			Message mes = mScanSettingDataHolder.checkAdfRange(
					mScanSettingDataHolder.getCustomSizeXRange(),
					mScanSettingDataHolder.getCustomSizeYRange());
			// As in onListItemClick, the ADF range check runs whether or not a row was stored.
			if (mes != null) {
				mMainActivity.startDialog(mes);
			}
		}
	}

	private static String dblToString_Int(double number) {
		// This produces an integer string for the mm row text.
		return NumberEditor.roundUp(String.valueOf(number), 0);
	}

	private static String dblToString_Dec2(double number) {
		// This produces the two-decimal string used both for storing sizes in the holder and for
		// matching them when the screen opens.
		return NumberEditor.insertDecimalPoint(String.valueOf(number), 2);
	}
}
