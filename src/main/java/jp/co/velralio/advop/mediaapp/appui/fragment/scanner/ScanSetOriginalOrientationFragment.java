/*
 * Lets the user pick the original's orientation from rows that include readable, unreadable and
 * their "_reverse" variants. The holder stores this as a base orientation item plus a reverse
 * ON/OFF flag, and the fragment maps between that pair and a single list row in both directions.
 * onAttach fetches the holder and screen, and onCreateView picks the preview image view for a wide
 * or normal machine. onActivityCreated resolves the selected row and installs the adapter and
 * handlers. onListItemClick writes the chosen pair back to the holder. getView draws each row and
 * also swaps the large preview image whenever it binds the selected row, so
 * mOriginalOrientationIcon must be set before the list is drawn.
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

import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.ImageResource;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;

public class ScanSetOriginalOrientationFragment extends ListFragment {
	private View mRoot;
	/**
	 * Preview image chosen in onCreateView by machine width; getView changes its picture to match
	 * the selection.
	 */
	private ImageView mOriginalOrientationIcon;
	private ScanSettingDataHolder mScanSettingDataHolder;
	private MainActivity mMainActivity;
	private ScanScreen mScreen;
	private List<ScanSettingData> mBindDataList;
	private ScanSetDirectionAdapter mAdapter;

	private ScanSettingData mSelectData;

	private static final String CNAME = "ScanSetOriginalOrientationFragment";
	/**
	 * Its pending messages are cleared in onDestroyView.
	 */
	protected Handler handler = new Handler();

	private class ViewHolder {
		ImageView img_radio;
		TextView text_direction;
		ImageView img_back;
		ImageView img_picture;
	}

	private class BackKeyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			mScreen.backFragmentToScreen(8);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The holder is read here because onCreateView calls isWideMachine on it.
		MediaAppApplication application = (MediaAppApplication) activity
				.getApplication();
		mScanSettingDataHolder = application.getScanFacade()
				.getScanSettingDataHolder();
		try {
			mMainActivity = (MainActivity) activity;
			mScreen = (ScanScreen) mMainActivity.getCurScreen();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SetOperationManager");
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
		mRoot = inflater.inflate(R.layout.frg_scanset_orientation, container,
				false);
		// On a wide machine the wide preview view is used; the other view is never touched by this
		// class.
		if (mScanSettingDataHolder.isWideMachine()) {
			mOriginalOrientationIcon = (ImageView) mRoot
					.findViewById(R.id.image_mfp_wide);
		} else {
			mOriginalOrientationIcon = (ImageView) mRoot
					.findViewById(R.id.image_mfp);
		}
		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		// Retaining the instance keeps fields such as mSelectData when the activity is recreated.
		setRetainInstance(true);
		setListAdapter(null);
		mBindDataList = mScanSettingDataHolder.getOriginalOrientationLabelList();
		// With reverse OFF the holder's base item is the selection. With reverse ON the matching
		// "_reverse" row is chosen by the base orientation. For example, ON with base READABLE
		// selects the "readable_reverse" row.
		if (mScanSettingDataHolder.getSelectedOriginalReverseOrientation() == OriginalReverseOrientation.OFF) {
			mSelectData = mScanSettingDataHolder.getSelectedOriginalOrientation();

		} else if (mScanSettingDataHolder.getSelectedOriginalReverseOrientation() == OriginalReverseOrientation.ON) {
			// There is no break, so if several rows matched, the last one would win.
			for (ScanSettingData mData : mBindDataList) {
				if (mData.getResource().equals("readable_reverse")) {
					if (mScanSettingDataHolder.getSelectedOriginalOrientation()
							.getScanRequestAttribute() == OriginalOrientation.READABLE) {
						mSelectData = mData;
					}
				} else if (mData.getResource().equals("unreadable_reverse")) {
					if (mScanSettingDataHolder.getSelectedOriginalOrientation()
							.getScanRequestAttribute() == OriginalOrientation.UNREADABLE) {
						mSelectData = mData;
					}
				}
			}
		}

		// Fallback for reverse ON with no matching reverse row, or any other flag value: the base
		// item is used.
		if (mSelectData == null) {
			mSelectData = mScanSettingDataHolder.getSelectedOriginalOrientation();
		}

		mAdapter = new ScanSetDirectionAdapter(getActivity()
				.getApplicationContext(), mBindDataList);
		// Selection is drawn by the adapter from mSelectData, not from the ListView's checked
		// state.
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		final Handler h = new Handler(Looper.getMainLooper());
		final Runnable r = new Runnable() {
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		};

		// Refresh the rows after release and swallow additional pointers
		getListView().setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					h.post(r);
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					return true;
				}
				return false;
			}
		});
		getListView().setAdapter(mAdapter);

		RelativeLayout btnBack = (RelativeLayout) mRoot
				.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new BackKeyOnClickListener());

		mScreen.registBackkey(btnBack);

		TextView txtTitle = (TextView) mRoot.findViewById(R.id.txt_title);
		txtTitle.setText(R.string.txid_scmn_orient_ttl);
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
		// Clears this fragment's own handler before the view is torn down.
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
	public void onListItemClick(ListView mlist, View v, int position, long id) {
		Logger.i(CNAME, "listClick pos:" + position + " id:" + id);

		// Finds the row that is currently selected. Tapping that same row returns at once, with no
		// sound and no change. For example, with row 0 selected, tapping row 0 returns, while
		// tapping row 2 plays the buzzer and goes on.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			if (mAdapter.getItem(i) == mSelectData) {
				if (i == position) {
					Logger.i(CNAME, "listClick pos:" + position
							+ " ListItem was selected ");
					return;
				}
				// The buzzer plays only if the old selection is found in the adapter; if
				// mSelectData is not in the list, the change happens silently.
				AppBuzzer.play();
			}
		}

		mSelectData = mAdapter.getItem(position);

		// Plain rows store themselves with reverse OFF. A reverse row stores the plain row of the
		// same orientation, found in mBindDataList, with reverse ON. If the resource matches none
		// of the four, only mSelectData changes and the holder is left as it was.
		if (mSelectData.getResource().equals(OriginalOrientation.READABLE.toString())) {
			mScanSettingDataHolder.setSelectedOriginalOrientation(mSelectData);
			mScanSettingDataHolder
					.setSelectedOriginalReverseOrientation(OriginalReverseOrientation.OFF);
		} else if (mSelectData.getResource().equals(OriginalOrientation.UNREADABLE.toString())) {
			mScanSettingDataHolder.setSelectedOriginalOrientation(mSelectData);
			mScanSettingDataHolder
					.setSelectedOriginalReverseOrientation(OriginalReverseOrientation.OFF);
		} else if (mSelectData.getResource().equals("readable_reverse")) {
			// The holder keeps the base READABLE item, not the reverse row; onActivityCreated
			// turns it back into this row from the ON flag.
			ScanSettingData mData = mScanSettingDataHolder.searchScanSettingData(
					mBindDataList, OriginalOrientation.READABLE.toString());
			mScanSettingDataHolder.setSelectedOriginalOrientation(mData);
			mScanSettingDataHolder
					.setSelectedOriginalReverseOrientation(OriginalReverseOrientation.ON);
		} else if (mSelectData.getResource().equals("unreadable_reverse")) {
			ScanSettingData mData = mScanSettingDataHolder.searchScanSettingData(
					mBindDataList, OriginalOrientation.UNREADABLE.toString());
			mScanSettingDataHolder.setSelectedOriginalOrientation(mData);
			mScanSettingDataHolder
					.setSelectedOriginalReverseOrientation(OriginalReverseOrientation.ON);
		}
		// Redrawing the rows moves the radio mark, and getView also updates the preview image for
		// the new row.
		mAdapter.notifyDataSetChanged();
	}

	public class ScanSetDirectionAdapter extends ArrayAdapter<ScanSettingData> {

		private LayoutInflater inflater;

		public ScanSetDirectionAdapter(Context context,
				List<ScanSettingData> objects) {
			super(context, 0, objects);
			inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		}

		/**
		 * Returning false makes the ListView ask isEnabled for each row, so rows whose data is
		 * disabled cannot be clicked.
		 */
		public boolean areAllItemsEnabled() {
			return false;
		}

		public boolean isEnabled(int position) {
			ScanSettingData mData = getItem(position);
			return mData.getIsEnable();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mViewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listview_row_scanset_orientation, parent, false);
				mViewHolder = new ViewHolder();
				mViewHolder.img_back = (ImageView) convertView
						.findViewById(R.id.img_back);
				mViewHolder.img_radio = (ImageView) convertView
						.findViewById(R.id.img_radio);
				mViewHolder.text_direction = (TextView) convertView
						.findViewById(R.id.txt_title);
				mViewHolder.img_picture = (ImageView) convertView
						.findViewById(R.id.img_picture);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			ScanSettingData mData = (ScanSettingData) mAdapter.getItem(position);
			mViewHolder.text_direction
					.setText(mData.getFeedbackTextResIdSelect());

			// Wide machines use fixed raw images chosen by the resource string; other machines use
			// the item's own icon id.
			boolean isWide = mScanSettingDataHolder.isWideMachine();
			if (isWide) {
				if (mData.getResource().equals(OriginalOrientation.READABLE.toString())) {
					mViewHolder.img_picture.setImageDrawable(ImageResource
							.getImageDrawable(mViewHolder.img_picture,
									getResources(),
									R.raw.icon_value_readable_05));
				} else if (mData.getResource().equals(OriginalOrientation.UNREADABLE.toString())) {
					mViewHolder.img_picture.setImageDrawable(ImageResource
							.getImageDrawable(mViewHolder.img_picture,
									getResources(),
									R.raw.icon_value_readable_06));
				} else if (mData.getResource().equals("readable_reverse")) {
					mViewHolder.img_picture.setImageDrawable(ImageResource
							.getImageDrawable(mViewHolder.img_picture,
									getResources(),
									R.raw.icon_value_readable_07));
				} else if (mData.getResource().equals("unreadable_reverse")) {
					mViewHolder.img_picture.setImageDrawable(ImageResource
							.getImageDrawable(mViewHolder.img_picture,
									getResources(),
									R.raw.icon_value_readable_08));
				}
			} else {
				mViewHolder.img_picture.setImageDrawable(ImageResource
						.getImageDrawable(mViewHolder.img_picture,
								getResources(), mData.getFeedbackIconResId()));
			}

			// The preview image changes only while the selected row is being bound, so it follows
			// whichever row is checked on the latest redraw.
			if (mData == mSelectData) {
				mViewHolder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
				mViewHolder.img_back.setSelected(true);
				if (mData.getResource().equals(OriginalOrientation.READABLE.toString())) {
					if (isWide) {
						mOriginalOrientationIcon.setImageResource(R.drawable.icon_illust_readable_07);
					} else {
						mOriginalOrientationIcon.setImageResource(R.drawable.icon_illust_readable_01);
					}
				} else if (mData.getResource().equals(OriginalOrientation.UNREADABLE.toString())) {
					if (isWide) {
						mOriginalOrientationIcon.setImageResource(R.drawable.icon_illust_readable_08);
					} else {
						mOriginalOrientationIcon.setImageResource(R.drawable.icon_illust_readable_03);
					}
				} else if (mData.getResource().equals("readable_reverse")) {
					if (isWide) {
						mOriginalOrientationIcon.setImageResource(R.drawable.icon_illust_readable_09);
					} else {
						mOriginalOrientationIcon.setImageResource(R.drawable.icon_illust_readable_02);
					}
				} else if (mData.getResource().equals("unreadable_reverse")) {
					if (isWide) {
						mOriginalOrientationIcon.setImageResource(R.drawable.icon_illust_readable_10);
					} else {
						mOriginalOrientationIcon.setImageResource(R.drawable.icon_illust_readable_04);
					}
				}
			} else {
				mViewHolder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
				mViewHolder.img_back.setSelected(false);
			}
			// The row's availability is applied from the same enable flag that isEnabled uses for
			// clicks.
			KeyAvailability.setKeyAvailability(convertView, mData.getIsEnable());
			return convertView;
		}
	}

}
