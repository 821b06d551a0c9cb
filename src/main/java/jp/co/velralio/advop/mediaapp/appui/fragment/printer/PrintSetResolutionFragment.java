/*
 * Presents the printer's resolution choices as a single-choice list and writes the tapped choice
 * back into the shared current print settings. The constructor reads the resolution setting and
 * its current value from the application's printer object. onActivityCreated keeps only the
 * enabled values and binds them to the inner adapter. onListItemClick stores the choice, asks the
 * settings list to update conflicts, redraws, and posts a return to the screen. The adapter marks
 * the row whose item is the very object held as the selection, and the back button and click
 * navigation both rely on the screen cached in onAttach.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PrintResolution;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;

public class PrintSetResolutionFragment extends BaseSettingListFragment{
	
	private static final String CNAME = "PrintSetResolutionFragment";
	private SetOperationManager mOpeManager;
	private View mRoot;
	private PrintSetResolutionAdapter mAdapter;
	/**
	 * Current choice; getView compares it by reference, so it must be one of the objects returned
	 * by mPrintSettingInfo's values.
	 */
	PrintSettingData mSelectData;
	PrintSettingInfo mPrintSettingInfo;
	PrintScreen mScreen;
	private MainActivity mMainActivity;
	/**
	 * Built in a field initializer, so it posts to the looper of the thread that constructed the
	 * fragment; onDestroyView drops anything still queued on it.
	 */
	protected Handler handler = new Handler();
	/**
	 * Enabled subset of the setting's values in their original order; adapter positions index this
	 * list.
	 */
	private List<PrintSettingData> mBindDataList;

	/**
	 * コンストラクタ
	 */
	public PrintSetResolutionFragment() {
		// With no current settings list, mPrintSettingInfo and mSelectData both stay null.
		if (MediaAppApplication.getIns().getPrinter()
				.getCurrentPrintSettingUiList() != null) {
			mPrintSettingInfo = MediaAppApplication.getIns().getPrinter()
					.getCurrentPrintSettingUiList()
					.getPrintSettingInfo(PrintSettingID.SETTING_RESOLUTION);
			mSelectData = mPrintSettingInfo.getCurrentValue();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts expect a MainActivity host whose current screen is a PrintScreen, or a
		// ClassCastException is thrown.
		mMainActivity = (MainActivity) activity;
		mScreen = (PrintScreen)mMainActivity.getCurScreen();
		try {
            mOpeManager = (SetOperationManager) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SetOperationManager");
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.i(CNAME, "onCreateView");
        mRoot = inflater.inflate(R.layout.frg_printset_type1, container, false);
        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mScreen.backScreen();
			}
		});
        // The back layout is registered with the screen as well as wired to backScreen, so both
        // lead back to the caller.
        mScreen.registBackkey(btnBack);

		TextView txtTitle = (TextView) mRoot.findViewById(R.id.txt_title);
		txtTitle.setText(R.string.txid_media_print_main_resolution);

		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		Logger.i(CNAME, "onActivityCreated");
		super.onActivityCreated(bundle);
		//画面回転時にDataSetの再作成を避ける
        setRetainInstance(true);

		//リストのタッチ無効化
		ListView listView;
		{
			listView = getListView();
			setListAdapter(null);
			// A main-looper handler delays the redraw until after the list has finished handling
			// the finger release.
			final Handler h = new Handler(Looper.getMainLooper());
			final Runnable r = new Runnable() {
				public void run() {
					//リスト更新
					mAdapter.notifyDataSetChanged();
				}
			};

			listView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					final int action = event.getAction();
					// Masking strips the pointer-index bits, so a second finger's press matches
					// ACTION_POINTER_DOWN whichever pointer it is.
					switch (action & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP: {
							//タッチ終了
							h.post(r);
							break;
						}
						// Returning true consumes a second finger's press; every other event
						// returns false so ordinary taps still reach the list.
						case MotionEvent.ACTION_POINTER_DOWN : {
							//多重タッチ押下
							//何もしない
							return true;
						}
					}
					return false;
				}
			});
		}

	    //データバインド、設定する
		List<PrintSettingData> settings = mPrintSettingInfo.getValues();
		// Example: values [A enabled, B disabled, C enabled] give rows A and C, so a tap at
		// position 1 selects C.
		mBindDataList = new ArrayList<PrintSettingData>();
		for(PrintSettingData d : settings){
			if(d.getIsEnable()){
				mBindDataList.add(d);
			}
		}
		mAdapter = new PrintSetResolutionAdapter(getActivity().getApplicationContext(),mBindDataList);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.i(CNAME, "onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
    public void onListItemClick (ListView l, View v, int position,  long id) {
		AppBuzzer.play();
		Logger.i(CNAME,"listClick pos:" + position + " id:"+ id);
		// Rows that getView disabled through KeyAvailability only sound the buzzer and log;
		// nothing is stored.
		if (v.isEnabled() == true)
		{
			//選択したものを選択状態にする
			mSelectData = mAdapter.getItem(position);

			//現在の設定リストがnullなら更新しない
			if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null) {
				// mSelectData is already updated at this point, but the setting itself is left
				// unchanged when the list has gone.
				Logger.e(CNAME,"currentPrintSettingUiList is null.");
				return;
			}

			// The value is written before updateConfliction, so the other settings are checked
			// against the new resolution.
			mPrintSettingInfo.setCurrentValue(mSelectData);
			MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().updateConfliction();

			mAdapter.notifyDataSetChanged();

			this.touchSuppress(true);
			// Navigation is posted to run after this click handling returns; if the view is
			// destroyed first, onDestroyView removes it.
			handler.post(new Runnable() {
				@Override
				public void run() {
					mScreen.backFragmentToScreen();
				}
			});
		}
    }

	/**
	 * Row renderer for the bound resolution values; it shares mBindDataList and mSelectData with
	 * the fragment.
	 */
	public class PrintSetResolutionAdapter extends PrintSettingArrayAdapter {
		public PrintSetResolutionAdapter(Context context, List<PrintSettingData> objects) {
			super(context,
					objects,
					PrintSetResolutionAdapter.class.getSimpleName());
		}

		@Override
	    public View getView (int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.listview_row_prnset_resolution, parent, false);

	            holder = new ViewHolder();
	            holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
	            holder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
	            holder.text_keytop = (TextView) convertView.findViewById(R.id.text_keytop);
                convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }

			// Reads through the fragment's mAdapter, which is this same adapter once
			// onActivityCreated has assigned it.
			PrintSettingData data = (PrintSettingData)mAdapter.getItem(position);
			SelectInfo si = data.getSelectInfo();

			holder.text_keytop.setText(si.getTextRid());

			// The label depends on the whole list: with both 1200 dpi 1-bit and 2-bit values
			// bound, the 1-bit row gets its own text, while with only the 1-bit value it keeps the
			// SelectInfo text.
			if (PrintResolution.DPI1200_BIT1.equals(data.getPrintAttribute())) {
				boolean exist1200_2bit = false;
				for (PrintSettingData d : mBindDataList) {
					if (PrintResolution.DPI1200_BIT2.equals(d.getPrintAttribute())) {
						exist1200_2bit = true;
					}
				}

				if (true == exist1200_2bit) {
					holder.text_keytop.setText(R.string.txid_media_prn_setting_resolution_1200_1);
				}
			}

			// Identity test: only the same object as mSelectData gets the filled radio icon and
			// the selected background.
			if (data == mSelectData)
			{
				holder.img_radio.setImageResource(R.drawable.com_icon_raio_w);
				holder.img_back.setSelected(true);
			}
			else
			{
				holder.img_radio.setImageResource(R.drawable.com_icon_raio_n);
				holder.img_back.setSelected(false);
			}

			// 選択無効処理
			KeyAvailability.setKeyAvailability(convertView, checkEnable(data));
	        // checkEnable's result, applied through KeyAvailability, decides whether
	        // onListItemClick later acts on this row.
	        return convertView;
	    }
	}

	/**
	 * Caches the row's child views in its tag so that recycled rows skip findViewById.
	 */
	private class ViewHolder {
		ImageView img_back;
	    ImageView img_radio;
	    TextView text_keytop;
	}
}
