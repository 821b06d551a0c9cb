/*
 * Shows the supported original sizes in a grid so the user can choose the size used for
 * magnification. onCreateView builds the list from the holder's supported size names and selects
 * the current original size, or the first entry if none matches. It then writes an auto-fit
 * magnification and that size to the shared ScanSettingDataHolder straight away. Tapping a cell
 * writes the tapped size the same way and returns to the screen, while the back button returns
 * without writing.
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
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.MagnificationSize;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;

public class ScanSetMagnificationSizeFragment extends Fragment {
	// / Class DEBUG_NAME
	private static final String CNAME = "ScanSetMagnificationSizeFragment";
	// / Activity
	private MainActivity mActivity;
	// / App Data
	private ScanSettingDataHolder mScanSettingDataHolder;
	// / Screen
	private ScanScreen mScreen;
	private OriginalSizeAdapter mAdapter;
	private GridView mGridView;
	/**
	 * Cell drawn as selected, compared by identity with entries of mUiDataList.
	 */
	private ScanSettingData mSelectData;
	/**
	 * Filled in onCreateView and handed to the adapter, which reads from this same list.
	 */
	private final List<ScanSettingData> mUiDataList = new ArrayList<ScanSettingData>();

	// ------------------------------------------------------------
	// CallBack : Fragment
	// ------------------------------------------------------------
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity must be a MainActivity whose current screen is a ScanScreen; a failed cast
		// is rethrown as ClassCastException with the activity in the message.
		try {
			mActivity = (MainActivity) activity;
			mScreen = ((ScanScreen)mActivity.getCurScreen());
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement SetOperationManager");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		/** View を作る */
		View rootView = inflater.inflate(R.layout.frg_scanset_list2_base, container, false);

		/** App Facade Data */
		mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();

        // 拡大サイズを取得
        MagnificationSize magnificationSize = mScanSettingDataHolder.getMagnificationSize();

		// 対応サイズ（カスタムサイズ以外）の一覧を作成
		for (String strSize : mScanSettingDataHolder
				.getSupportedMagnificationSize().getSupportedScanSize()) {
			// For each supported name, takes the first entry of the full size list whose resource
			// equals the name upper-cased with Locale.ENGLISH, so matching does not depend on the
			// device locale; a name with no entry adds nothing.
			for (ScanSettingData data : mScanSettingDataHolder
					.getAllSizeList()) {
				if (!data.getResource().equals(strSize.toUpperCase(Locale.ENGLISH))) {
					continue;
				}
				// Custom sizes are left out even when they are supported.
				if (data.getResource().equals(MediaSizeName.CUSTOM_SIZE.toString())
						|| data.getResource().equals(MediaSizeName.CUSTOM_LANDSCAPE.toString())) {
					continue;
				}
                // Matches the current original size by identity, so only an instance from the
                // holder's own size list marks a cell as selected.
                if (magnificationSize != null && magnificationSize.getOriginalSize() != null
                        && magnificationSize.getOriginalSize() == data) {
                    mSelectData = data;
                }
				mUiDataList.add(data);
				// Stopping at the first match lets each supported name add at most one cell.
				break;
			}
		}
        // With no current size found, the first cell becomes the selection; this needs at least
        // one supported non-custom size, since get(0) throws on an empty list.
        if (mSelectData == null) {
            mSelectData = mUiDataList.get(0);
        }

		/** グリットビューのインスタンスを取得 **/
		mGridView = (GridView) rootView.findViewById(R.id.grid_view);

		mGridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		final Handler h = new Handler(Looper.getMainLooper());
		final Runnable r = new Runnable() {
			public void run() {
				// Update Adapter.
				mAdapter.notifyDataSetChanged();
			}
		};
		// ACTION_UP posts a redraw to the main looper so the cells follow mSelectData once the
		// touch ends, a second finger's ACTION_POINTER_DOWN is consumed, and all other events fall
		// through to the grid.
		mGridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					h.post(r);
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					return true;
				}
				return false;
			}
		});

		mAdapter = new OriginalSizeAdapter(getActivity().getApplicationContext(), mUiDataList);
		// Just opening this screen updates the holder below with auto magnification and the
		// selected size, even if the user then goes back.
		mGridView.setAdapter(mAdapter);

		/** 拡大率「自動（Auto）」(拡大前)を選択する	*/
		mScanSettingDataHolder.setMagnification(new Magnification("fitting"));
		/** 原稿のサイズを変更する	*/
		mScanSettingDataHolder.setMagnificationSize(new MagnificationSize(mSelectData));

		// / 戻る Key
		RelativeLayout btn_back = (RelativeLayout)rootView.findViewById(R.id.btn_back);
		// Registering the button with the screen lets the screen route its back key here.
		btn_back.setOnClickListener(new BackKeyOnClickListener());
		mScreen.registBackkey(btn_back);
		// / タイトル
		TextView text = (TextView)rootView.findViewById(R.id.txt_title);
		text.setText(R.string.txid_media_scn_b_magnification_menu_size_input);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.i(CNAME, "onResume");
	}

	// ------------------------------------------------------------
	// Class :
	// ------------------------------------------------------------
	private class ViewHolder {
		ImageView image_back;
		ImageView image_radio;
		TextView text_size;
		ImageView image_orientation;
	}

	public class OriginalSizeAdapter extends ArrayAdapter<ScanSettingData> {
		private LayoutInflater inflater;

		public OriginalSizeAdapter(Context context, List<ScanSettingData> objects) {
			super(context, 0, objects);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Recycles convertView with its ViewHolder, and the click listener is replaced on each
		 * call so it captures this position's data.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.gridview_row_scanset_regular_size, parent, false);
				holder.image_back = (ImageView) convertView.findViewById(R.id.img_back);
				holder.image_radio = (ImageView) convertView.findViewById(R.id.img_icon_title);
				holder.text_size = (TextView) convertView.findViewById(R.id.txt_title);
				holder.image_orientation = (ImageView) convertView.findViewById(R.id.img_icon_picture);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 選択位置の取得
			final ScanSettingData data = mAdapter.getItem(position);
			// アイテムクリック時の処理
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap makes the cell the selection, writes auto magnification and the new
					// size to the holder, redraws, and returns to the screen with 9.
					AppBuzzer.play();
					mSelectData = data;
					/** 拡大率「自動（Auto）」(拡大前)を選択する	*/
					mScanSettingDataHolder.setMagnification(new Magnification("fitting"));
					/** 原稿のサイズを変更する	*/
					mScanSettingDataHolder.setMagnificationSize(new MagnificationSize(data));
					mAdapter.notifyDataSetChanged();
					mScreen.backFragmentToScreen(9);
				}
			});
			holder.text_size.setText(data.getFeedbackTextResIdSelect());
			// The orientation icon stays hidden for every cell in this grid.
			holder.image_orientation.setVisibility(View.GONE);
            // The selection is found by identity with mSelectData, which drives both the radio
            // image and the background state.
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
	//戻るクリックリスナー
	private class BackKeyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			AppBuzzer.play();
			// Returns with -1, leaving the holder as onCreateView set it.
			mScreen.backFragmentToScreen(-1);
		}
	}
}
