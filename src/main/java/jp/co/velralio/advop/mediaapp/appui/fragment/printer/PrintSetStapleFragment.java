/*
 * Shows the printer's staple choices as a single-choice list, each row with text and an icon, and
 * writes the tapped choice into the shared current print settings. The constructor takes the
 * staple setting and its current value from the application's printer object. onActivityCreated
 * binds only the enabled values to the inner adapter. A tap stores the value, triggers
 * updateConfliction on the settings list, redraws, and posts a return to the screen. Selection is
 * shown by comparing each row's object with the held choice by reference.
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
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;

public class PrintSetStapleFragment extends BaseSettingListFragment{
	
	private static final String CNAME = "PrintSetStapleFragment";
	private SetOperationManager mOpeManager;
	private View mRoot;
	private PrintSetStapleAdapter mAdapter;
	/**
	 * Current choice; must be one of the objects from mPrintSettingInfo's values, because getView
	 * compares by reference.
	 */
	PrintSettingData mSelectData;
	PrintSettingInfo mPrintSettingInfo;
	PrintScreen mScreen;
	private MainActivity mMainActivity;
	/**
	 * Created with the fragment, so it posts to the constructing thread's looper; onDestroyView
	 * clears pending posts.
	 */
	protected Handler handler = new Handler();
	/**
	 * Enabled values in original order; list positions index into it.
	 */
	private List<PrintSettingData> mBindDataList;

	/**
	 * コンストラクタ
	 */
	public PrintSetStapleFragment() {
		// If no current settings list exists, both fields remain null.
		if (MediaAppApplication.getIns().getPrinter()
				.getCurrentPrintSettingUiList() != null) {
			mPrintSettingInfo = MediaAppApplication.getIns().getPrinter()
					.getCurrentPrintSettingUiList()
					.getPrintSettingInfo(PrintSettingID.SETTING_STAPLE);
			mSelectData = mPrintSettingInfo.getCurrentValue();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Assumes a MainActivity host whose current screen is a PrintScreen; any other host fails
		// with ClassCastException.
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
        // The back layout is registered with the screen in addition to its click calling
        // backScreen.
        mScreen.registBackkey(btnBack);

		TextView txtTitle = (TextView) mRoot.findViewById(R.id.txt_title);
		txtTitle.setText(R.string.txid_media_print_main_staple);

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
			// Posting on the main looper makes the redraw run after the list has processed the
			// release.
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
					// ACTION_MASK removes pointer-index bits so any secondary finger's press is
					// caught below.
					switch (action & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP: {
							//タッチ終了
							h.post(r);
							break;
						}
						// Consuming a second finger's press keeps it from the list; other events
						// return false and go on to normal tap handling.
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
		// Only enabled values become rows, e.g. [A, B disabled, C] gives positions 0 → A and 1 →
		// C.
		mBindDataList = new ArrayList<PrintSettingData>();
		for(PrintSettingData d : settings){
			if(d.getIsEnable()){
				mBindDataList.add(d);
				Logger.i(CNAME, "onActivityCreated add");
			}
		}
		mAdapter = new PrintSetStapleAdapter(getActivity().getApplicationContext(),mBindDataList);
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
		// A disabled row only sounds the buzzer and logs the tap.
		if (v.isEnabled() == true)
		{
			//選択したものを選択状態にする
			mSelectData = mAdapter.getItem(position);

			//現在の設定リストがnullなら更新しない
			if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null) {
				// The local choice has already been changed, but the setting is not written back
				// without a list.
				Logger.e(CNAME,"currentPrintSettingUiList is null.");
				return;
			}

			// Write first, then recompute conflicts so the other settings see the new staple
			// value.
			mPrintSettingInfo.setCurrentValue(mSelectData);
			MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().updateConfliction();

			mAdapter.notifyDataSetChanged();

			// Runs after the click handling returns; onDestroyView removes it if the view goes
			// away before it runs.
			handler.post(new Runnable() {
				@Override
				public void run() {
					mScreen.backFragmentToScreen();
				}
			});
		}
    }

	/**
	 * Renders staple rows from mBindDataList, marking the row that matches mSelectData.
	 */
	public class PrintSetStapleAdapter extends PrintSettingArrayAdapter {
		public PrintSetStapleAdapter(Context context, List<PrintSettingData> objects) {
			super(context,
					objects,
					PrintSetStapleAdapter.class.getSimpleName());
		}

		@Override
	    public View getView (int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.listview_row_prnset_staple, parent, false);

	            holder = new ViewHolder();
	            holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
	            holder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
	            holder.text_value = (TextView) convertView.findViewById(R.id.text_value);
				holder.img_value = (ImageView) convertView.findViewById(R.id.img_value);
                convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }

			// Uses the fragment's mAdapter, the same object as this adapter after
			// onActivityCreated.
			PrintSettingData data = (PrintSettingData)mAdapter.getItem(position);
			SelectInfo si = data.getSelectInfo();
			holder.text_value.setText(si.getTextRid());
			// The icon comes from the first icon resource that SelectInfo gives for the value,
			// shown next to its text.
			holder.img_value.setImageResource(si.getIconRid(0));

			// Reference comparison: only the exact selected object gets the filled radio icon and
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
	        // Whether checkEnable passes decides, through KeyAvailability, if a tap on this row is
	        // handled.
	        return convertView;
	    }
	}

	/**
	 * Holds the row's looked-up views in its tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		ImageView img_back;
	    ImageView img_radio;
	    TextView text_value;
	    ImageView img_value;
	}
}
