/*
 * Lets the user pick the scan file format from a list whose rows are matched by position to four
 * fixed choices: single TIFF/JPEG, multi TIFF, single PDF and multi PDF. onAttach fetches the
 * shared ScanSettingDataHolder, the current ScanScreen and the SetOperationManager, and
 * onActivityCreated then loads the row data and current selection from the holder and binds
 * ScanSetFileTypeAdapter. A row tap reaches onListItemClick, which writes the chosen setting and
 * multi-page flag back to the holder. TIFF rows then return to the screen, while PDF rows may
 * request certificate validation and ask the activity to open the matching PDF sub-setting.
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
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;

@SuppressWarnings("deprecation")
public class ScanSetFileTypeFragment extends ListFragment {
	private static final String CNAME = "ScanSetFileTypeFragment";
	/**
	 * Row positions of the four choices; onListItemClick compares the tapped position against
	 * them, so the holder's label list must keep this order.
	 */
	private static final int SETTING_SINGLE_TIFFJPG = 0;
	private static final int SETTING_MULTI_TIFFJPG = 1;
	private static final int SETTING_SINGLE_PDF = 2;
	private static final int SETTING_MULTI_PDF = 3;
	private static final int TITLE_RES_ID = R.string.txid_media_scn_t_file_title;
	/**
	 * Pairs of title and guidance text resource ids; getView finds a row's guidance by matching
	 * its title id against the first column, and a row with no match leaves the guidance view's
	 * text as it was.
	 */
	private static final int[][] GUIDANCE_RESID = new int[][] {
			{ R.string.txid_media_scn_b_file_stiff_jpg,
				R.string.txid_scan_g_set_file_format_list_guide_single_tiff_jpeg },
			{ R.string.txid_media_scn_b_file_mtiff,
				R.string.txid_scan_g_set_file_format_list_guide_multi_tiff },
			{ R.string.txid_media_scn_t_file_spdf,
				R.string.txid_scan_g_set_file_format_list_guide_single_pdf },
			{ R.string.txid_media_scn_t_file_mpdf,
				R.string.txid_scan_g_set_file_format_list_guide_multi_pdf } };
	private ScanSetFileTypeAdapter mAdapter;
	private List<ScanSettingData> mBindDataList;
	/**
	 * Row drawn as selected; getView compares by identity, so this must be the same instance as an
	 * entry of mBindDataList.
	 */
	private ScanSettingData mSelectData;
	private ScanSettingDataHolder mScanSettingDataHolder;
	/**
	 * Created in onActivityCreated and used to post the PDF sub-setting requests shortly after a
	 * click.
	 */
	private Handler mHandler;
	private MainActivity mMainActivity;
	private ScanScreen mScreen;
	private View mRoot;
	private SetOperationManager mOpeManager;
	/**
	 * Kept so updateAdapter can register the back button with the screen again.
	 */
	private RelativeLayout mBtnBack;

	/**
	 * Must run before onActivityCreated, which uses the holder and screen fetched here; the
	 * activity has to be a MainActivity whose current screen is a ScanScreen, or the casts throw
	 * ClassCastException.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		MediaAppApplication app = (MediaAppApplication) activity.getApplication();
		mScanSettingDataHolder = app.getScanFacade().getScanSettingDataHolder();
		mMainActivity = (MainActivity) activity;
		mScreen = (ScanScreen) mMainActivity.getCurScreen();
		// A failed cast is rethrown with a message naming the activity and the interface it lacks.
		try {
			mOpeManager = (SetOperationManager) activity;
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
		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps this instance across activity re-creation, while the fields below are loaded again
		// each time the activity is created.
		setRetainInstance(true);

		// 画面パーツのインスタンスを取得
		ListView listView = getListView();

		// 表示データリストの取得
		mBindDataList = mScanSettingDataHolder.getFileSettingLabelList();
		// ・選択データのセット
		mSelectData = mScanSettingDataHolder.getSelectedFileSetting();
		//ListViewのアダプタを生成
		mAdapter = new ScanSetFileTypeAdapter(getActivity().getApplicationContext(),
													mBindDataList);
		// リストの選択方式を設定・1行選択
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// タッチ終了時に表示を更新し、マルチタッチは無視する
		final Handler h = new Handler(Looper.getMainLooper());
		// Redraws every row so the radio and background follow the latest selection.
		final Runnable r = new Runnable() {
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		};
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Masking with ACTION_MASK strips the pointer index, so ACTION_POINTER_DOWN is
				// recognised for any extra finger.
				switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						// Posted rather than run directly, so the redraw happens after the list
						// has finished handling this touch.
						h.post(r);
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						// Consuming a second finger's down event keeps it from reaching the list.
						return true;
				}
				// Other events fall through to the list, including the tap that becomes an item
				// click.
				return false;
			}
		});
		// Flags each PDF entry so getView shows its slide arrow, since tapping a PDF row leads on
		// to a PDF sub-setting.
		for (ScanSettingData data : mBindDataList) {
			FileSetting setting = (FileSetting) data.getScanRequestAttribute();
			FileSetting.FileFormat fileFormat = setting.getFileFormat();
			if (fileFormat == FileSetting.FileFormat.PDF) {
				data.setIsSlide(true);
			}
		}
		//ListViewにアダプタを紐付け
		listView.setAdapter(mAdapter);
		//メイン画面操作用ハンドラ作成
		mHandler = new Handler();

		// Registering the button with the screen lets the screen route its back key here.
		mBtnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
		mBtnBack.setOnClickListener(new BackKeyOnClickListener());
		mScreen.registBackkey(mBtnBack);

		TextView textTitle = (TextView) mRoot.findViewById(R.id.txt_title);
		textTitle.setText(TITLE_RES_ID);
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
		// Tells the screen on each resume that this fragment is the active one.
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
		Logger.i(CNAME, "onStop");
	}

	@Override
	public void onDestroyView() {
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

	/**
	 * Handles taps from the list and from each row's own listener, which forwards here through
	 * performItemClick. Nothing happens until the adapter exists. The previous setting's resource
	 * is read first, so the PDF branches can tell whether the format changed from TIFF/JPEG.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Logger.i(CNAME, "listClick pos:" + position + " id:" + id);
		if (mAdapter != null) {
			Logger.i(CNAME, "getCheckedItemPosition:" + getListView().getCheckedItemPosition()
					+ " getCount:" + mAdapter.getCount());
			AppBuzzer.play();

			String oldFileType = mScanSettingDataHolder.getSelectedFileSetting().getResource();
			mSelectData = mAdapter.getItem(position);
			// The row stored is taken from the list's checked position, not from position. A
			// checked index outside 0 to count-1, such as -1 with nothing checked, skips both the
			// write and the return to the screen.
			if(position == SETTING_SINGLE_TIFFJPG) {
				int checked_index = getListView().getCheckedItemPosition();
				if (checked_index >= 0 && checked_index < mAdapter.getCount()) {
					ScanSettingData data = mAdapter.getItem(checked_index);
					int cnt = mAdapter.getCount();
					for (int i = 0; i < cnt; i++) {
						// Single-page TIFF/JPEG clears the multi-page flag, and the multi TIFF
						// branch below sets it.
						mScanSettingDataHolder.setSelectedMultiPageFormat(false);
						if (data != null) {
							mScanSettingDataHolder.setSelectedFileSetting(data);
						}
					}
					mScreen.backFragmentToScreen(2);
				}
			} else if(position == SETTING_MULTI_TIFFJPG) {
				int checked_index = getListView().getCheckedItemPosition();
				if (checked_index >= 0 && checked_index < mAdapter.getCount()) {
					ScanSettingData data = mAdapter.getItem(checked_index);
					int cnt = mAdapter.getCount();
					for (int i = 0; i < cnt; i++) {
						mScanSettingDataHolder.setSelectedMultiPageFormat(true);
						if (data != null) {
							mScanSettingDataHolder.setSelectedFileSetting(data);
						}
					}
					mScreen.backFragmentToScreen(2);
				}
			} else if(position == SETTING_SINGLE_PDF) {
				int checked_index = getListView().getCheckedItemPosition();
				if (checked_index >= 0 && checked_index < mAdapter.getCount()) {
					ScanSettingData data = mAdapter.getItem(checked_index);
					if (data != null) {
						mScanSettingDataHolder.setSelectedMultiPageFormat(false);
						mScanSettingDataHolder.setSelectedFileSetting(data);
					}
				}
				// Certificate validation is requested only when digital-signature PDF is on and
				// the previous resource was TIFF_JPEG. Switching from single TIFF/JPEG to single
				// PDF triggers it, while switching from one PDF row to the other does not.
				final boolean digitalSignaturePdf = mScanSettingDataHolder.getIsDigitalSignaturePdf();
				if (digitalSignaturePdf) {
					if (oldFileType != null && oldFileType.equals(FileSetting.FileFormat.TIFF_JPEG.toString())) {
						mScreen.getRequestValidateCert().reqValidateCertAct();
					}
				}
				// When the adapter's mIsOcrSetting flag is false, the single-PDF setting is
				// requested 10 ms later, after this click is done; unlike the TIFF branches, this
				// one does not return to the screen.
				if (!mAdapter.mIsOcrSetting) {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mOpeManager.notifyAskOpenSinglePdfSetting();
						}
					}, 10);
				}
			} else if(position == SETTING_MULTI_PDF) {
				int checked_index = getListView().getCheckedItemPosition();
				if (checked_index >= 0 && checked_index < mAdapter.getCount()) {
					ScanSettingData data = mAdapter.getItem(checked_index);
					if (data != null) {
						mScanSettingDataHolder.setSelectedMultiPageFormat(true);
						mScanSettingDataHolder.setSelectedFileSetting(data);
					}
				}
				final boolean digitalSignaturePdf = mScanSettingDataHolder.getIsDigitalSignaturePdf();
				if (digitalSignaturePdf) {
					if (oldFileType != null && oldFileType.equals(FileSetting.FileFormat.TIFF_JPEG.toString())) {
						mScreen.getRequestValidateCert().reqValidateCertAct();
					}
				}
				// Same as the single-PDF branch, but opens the multi-PDF setting.
				if (!mAdapter.mIsOcrSetting) {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mOpeManager.notifyAskOpenMultiPdfSetting();
						}
					}, 10);
				}
			}
			// データ更新要求
            mAdapter.notifyDataSetChanged();
		}
		return;
	}

	public void enableDigSignPdfView() {
	}

	/**
	 * Draws each file-format row, taking clickability from the item's enabled flag and the
	 * selection from the outer mSelectData.
	 */
	public class ScanSetFileTypeAdapter extends ArrayAdapter<ScanSettingData> {
		private LayoutInflater inflater;

		// OCR設定用フラグ
		private boolean mIsOcrSetting = false;

		public ScanSetFileTypeAdapter(Context context, List<ScanSettingData> objects) {
			super(context, 0, objects);
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Returning false makes the list ask isEnabled for each row, so disabled formats cannot be
		 * tapped.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			ScanSettingData item = getItem(position);
			return item.getIsEnable();
		}

		/**
		 * Reuses convertView and its tagged ViewHolder when given, and a recycled row keeps any
		 * state the previous row set that is not overwritten below.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View itemView = convertView;

			//未設定ならレイアウトを新規作成
			if (convertView == null) {
				itemView = inflater.inflate(R.layout.listview_row_scanset_filetype, parent, false);
				holder = new ViewHolder();
				holder.img_back = (ImageView) itemView.findViewById(R.id.img_back);
				holder.img_radio = (ImageView) itemView.findViewById(R.id.img_title_radio);
				holder.text_keytop = (TextView) itemView.findViewById(R.id.txt_title);
				holder.txt_guidance = (TextView) itemView.findViewById(R.id.txt_guidance);
				holder.text_fb_line = (TextView) itemView.findViewById(R.id.txt_value);
				holder.img_section_line = (ImageView) itemView.findViewById(R.id.img_section_line);
				holder.img_slide = (ImageView) itemView.findViewById(R.id.img_pict_slide_next);
				itemView.setTag(holder);
			} else {
				holder = (ViewHolder) itemView.getTag();
			}

			ScanSettingData data = mAdapter.getItem(position);
			// ・テキスト
			holder.text_keytop.setText(data.getFeedbackTextResId());
			for(int[] guidance : GUIDANCE_RESID) {
				if(guidance[0] == data.getFeedbackTextResId()) {
					holder.txt_guidance.setText(guidance[1]);
					break;
				}
			}

			//シングルPDFが選択された場合 PDFの種類も表示させる
			String fileSettingType = data.getResource();
			mIsOcrSetting = false;
			// Flagged rows show the slide arrow and the section line, and the selection check
			// below decides the line's visibility again.
			if (data.getIsSlide()) {
				holder.img_slide.setVisibility(View.VISIBLE);
				holder.img_section_line.setVisibility(View.VISIBLE);
			} else {
				holder.img_slide.setVisibility(View.INVISIBLE);
			}

			// 選択項目判定
			if (data == mSelectData) {
				// A selected PDF row also shows the holder's chosen PDF type under a section line,
				// while a selected TIFF/JPEG row hides both.
				if (fileSettingType.equals(FileSetting.FileFormat.PDF.toString())) {
					holder.img_section_line.setVisibility(View.VISIBLE);
					holder.text_fb_line.setVisibility(View.VISIBLE);
					holder.text_fb_line.setText(mScanSettingDataHolder.getSelectedPdfType().getFeedbackTextResId());
				} else {
					holder.img_section_line.setVisibility(View.INVISIBLE);
					holder.text_fb_line.setVisibility(View.INVISIBLE);
				}
				// ・ラジオボタン
				holder.img_radio.setImageResource(R.drawable.icon_title_radio_w);
				// ・背景色
				holder.img_back.setSelected(true);
			} else {
				holder.img_section_line.setVisibility(View.INVISIBLE);
				holder.text_fb_line.setVisibility(View.INVISIBLE);
				holder.img_section_line.setVisibility(View.INVISIBLE);
				// ・ラジオボタン
				holder.img_radio.setImageResource(R.drawable.icon_title_radio_n);
				// ・背景色
				holder.img_back.setSelected(false);
			}
			// 選択/非選択の切替
			itemView.setId(position);
			// The id set to position lets mOnClickListener recover the row, since this row-level
			// listener takes the tap before the list's own item click.
			itemView.setOnClickListener(mOnClickListener);
			//有効/無効
			KeyAvailability.setKeyAvailability(itemView, data.getIsEnable());
			return itemView;
		}
	}

	private class ViewHolder {
		ImageView img_back;
		ImageView img_radio;
		TextView text_keytop;
		TextView txt_guidance;
		TextView text_fb_line;
		ImageView img_section_line;
		ImageView img_slide;
	}

	// アイテムクリックに無理矢理performItemClick()する処理
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Passes the view id (the position set in getView) with id 0 and a null view, so
			// onListItemClick runs for that row.
			getListView().performItemClick(null, v.getId(), 0);
		}
	};

	/**
	 * リスト表示を更新し、戻るキーを再登録する
	 */
	public void updateAdapter() {
		mAdapter.notifyDataSetChanged();
		// The registration is skipped when no screen has been fetched yet.
		if (mScreen != null) {
			mScreen.registBackkey(mBtnBack);
		}
	}

	//戻るクリックリスナー
	private class BackKeyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			// Returns with the same value 2 used after a TIFF/JPEG choice, leaving the holder
			// unchanged.
			mScreen.backFragmentToScreen(2);
		}
	}
}
