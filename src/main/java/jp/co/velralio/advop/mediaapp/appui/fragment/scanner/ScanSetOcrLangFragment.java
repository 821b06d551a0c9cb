/*
 * Shows the OCR languages offered by the scan settings holder as a grid of radio-style rows, and
 * writes the tapped language back to that holder. onAttach takes the hosting MainActivity and its
 * current ScanScreen. onCreateView then builds the row list from the offered languages, marks the
 * stored choice and wires the grid's touch, click and back handlers. The inner adapter draws each
 * row and picks the checked look by comparing the item object with mSelectData by identity, so
 * mSelectData must be one of the list's own objects. onAttach has to run before onCreateView,
 * because the click and back paths use mScreen.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.OcrSetting;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;

public class ScanSetOcrLangFragment extends Fragment {
	private GridView mGridView;
	/**
	 * Filled only in onCreateView and passed to the adapter, which uses this list as its backing
	 * data.
	 */
	private final List<ScanSettingData> mUiDataList = new ArrayList<ScanSettingData>();
	private ScanSettingDataHolder mScanSettingDataHolder;
	/**
	 * Stays null when the stored language matches no shown row; then every row is drawn unchecked.
	 */
	private ScanSettingData mSelectData;
	private static final String CNAME = "ScanSetOcrLangFragment";
	private ScanScreen mScreen;
    private MainActivity mActivity;
	private OcrLangAdapter mAdapter;

	private class BackKeyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			mScreen.backFragmentToScreen(1);
		}
	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	private class ViewHolder {

		ImageView image_back;
		ImageView image_radio;
		TextView text_lang;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
            mActivity = (MainActivity) activity;
            // The screen is captured once, from whatever screen is current at attach time.
            mScreen = (ScanScreen) mActivity.getCurScreen();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SetOperationManager");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frg_scanset_list2_base,
				container, false);

		mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade()
				.getScanSettingDataHolder();
		List<ScanSettingData> allList = mScanSettingDataHolder
				.getAllOcrLangList();
		// Keeps only the offered languages that have an entry in the full list. For example, if
		// two languages are offered but the search finds data for only one, the grid shows one
		// row.
		for (OcrSetting.OcrLanguage lang : mScanSettingDataHolder.getOcrLangList()) {
			ScanSettingData data = mScanSettingDataHolder.searchScanSettingData(allList, lang.toString());
			if (data != null) {
				mUiDataList.add(data);
				// Exact, case-sensitive match between the stored language's text and the row's
				// resource string; the click path below lowercases the resource before converting
				// it back.
				if (mScanSettingDataHolder.getSelectedOcrLanguage().toString().equals(data.getResource())) {
					mSelectData = data;
				}
			}
		}

		mGridView = (GridView) rootView.findViewById(R.id.grid_view);
		// The refresh is posted to the main looper rather than run inside onTouch, so rows are
		// redrawn after the current gesture has been dispatched.
		final Handler h = new Handler(Looper.getMainLooper());
		final Runnable r = new Runnable() {
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		};

		// Refresh the rows after release and swallow additional pointers
		mGridView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Masking removes the pointer index, so a second finger going down matches
				// ACTION_POINTER_DOWN whichever pointer it is.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					h.post(r);
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// Consuming the extra pointer keeps multi-touch away from the grid; other
					// events return false so normal item clicks still happen.
					return true;
				}
				return false;
			}
		});

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Logger.i(CNAME, "listClick pos:" + position + " id:" + id);
				AppBuzzer.play();
				ScanSettingData data = (ScanSettingData) mAdapter.getItem(position);
				mSelectData = data;
				mScanSettingDataHolder.setSelectedOcrLanguage(
						OcrSetting.OcrLanguage.fromString(data.getResource().toLowerCase(Locale.ENGLISH)));
				mAdapter.notifyDataSetChanged();
				// The selection is stored in the holder before leaving, so the screen sees the new
				// language.
				mScreen.backFragmentToScreen(-1);
			}
		});


		// The listeners above read mAdapter only when they fire, after this assignment has run.
		mAdapter = new OcrLangAdapter(getActivity().getApplicationContext(),
				mUiDataList);
		mGridView.setAdapter(mAdapter);

		RelativeLayout btnBack = (RelativeLayout) rootView.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new BackKeyOnClickListener());

		mScreen.registBackkey(btnBack);

		TextView txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
		txtTitle.setText(R.string.txid_media_scn_t_pdf_ocr_lang);

		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.i(CNAME, "onResume");
	}

	public class OcrLangAdapter extends ArrayAdapter<ScanSettingData> {

		private LayoutInflater inflater;

		public OcrLangAdapter(Context context, List<ScanSettingData> objects) {
			// Resource id 0 is passed because getView inflates its own row layout and never uses
			// ArrayAdapter's default view.
			super(context, 0, objects);
			inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.gridview_row_scansetting, parent, false);
				holder.image_back = (ImageView) convertView.findViewById(R.id.img_back);
				holder.image_radio = (ImageView) convertView.findViewById(R.id.img_icon_title);
				holder.text_lang = (TextView) convertView.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ScanSettingData data = mAdapter.getItem(position);
			holder.text_lang.setText(data.getFeedbackTextResId());
			// Identity, not equality: only the exact object held in mSelectData gets the checked
			// radio icon and the selected background.
			if (data == mSelectData) {
				holder.image_radio.setImageResource(R.drawable.icon_title_radio_w);
				holder.image_back.setSelected(true);
			} else {
				holder.image_radio.setImageResource(R.drawable.icon_title_radio_n);
				holder.image_back.setSelected(false);
			}
			return convertView;
		}
	}

}
