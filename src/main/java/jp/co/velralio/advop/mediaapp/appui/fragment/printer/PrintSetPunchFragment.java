/*
 * Lists the enabled punch options as single-choice rows and stores the option the user taps. The
 * constructor reads the punch setting info and its current value from the printer's setting UI
 * list. onCreateView builds the back button and title, and onActivityCreated fills an adapter with
 * the enabled values only. Each row shows a radio icon, chosen by comparing it with the selected
 * value, and is enabled or disabled through checkEnable. Tapping an enabled row stores the value,
 * recomputes conflicts, redraws the list, blocks touch and posts a return to the print screen. Any
 * return still pending is dropped in onDestroyView.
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
import android.widget.AbsListView;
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

public class PrintSetPunchFragment extends BaseSettingListFragment {
	private static final String CNAME = "PrintSetPunchFragment";
	private MainActivity mMainActivity;
	private View mRoot;

	/**
	 * The host activity must implement SetOperationManager; onAttach enforces this with a cast.
	 */
	private SetOperationManager mOpeManager;

	/**
	 * Holds only the enabled values, so list positions index into this list and not into the full
	 * value list.
	 */
	private List<PrintSettingData> mBindDataList;
	private PrintSetPunchAdapter mAdapter;

	PrintSettingInfo mPrintSettingInfo;
	/**
	 * The current punch value, which is replaced on each enabled row tap and compared by reference
	 * when drawing rows.
	 */
	PrintSettingData mSelectData;
	PrintScreen mScreen;
    /**
     * Carries the deferred return to the print screen; its pending posts are removed in
     * onDestroyView.
     */
    protected Handler handler = new Handler();

	public PrintSetPunchFragment(){
		// If the printer has no current setting UI list, the info and the selected value stay
		// null.
		if(MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() != null){
			mPrintSettingInfo = (PrintSettingInfo)MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_PUNCH);
	        mSelectData = (PrintSettingData)mPrintSettingInfo.getCurrentValue();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMainActivity = (MainActivity) activity;

		// The current screen is captured for the back button and for the return after a selection.
		mScreen = (PrintScreen)mMainActivity.getCurScreen();

		// A failed cast is rethrown with a message that names the activity.
		try {
			mOpeManager = (SetOperationManager) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement SetOperationManager");
		}

	}

	/**
	 * Caches the views of one row in the row's tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder{
		ImageView img_back;
		ImageView img_radio;
		TextView text_value;
		ImageView img_value;
	}
	
	/**
	 * Row adapter for the punch list, built on PrintSettingArrayAdapter, whose inflater it uses.
	 */
	public class PrintSetPunchAdapter extends PrintSettingArrayAdapter {
		public PrintSetPunchAdapter(Context context, List<PrintSettingData> objects) {
			super(context, objects, PrintSetPunchAdapter.class.getSimpleName());
		}

		// ビューを生成
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			ViewHolder holder;

			// A new row is inflated and its holder is stored only when there is no recycled view;
			// otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listview_row_prnset_punch, parent, false);
				holder = new ViewHolder();
				holder.img_back = (ImageView)convertView.findViewById(R.id.img_back);
				holder.img_radio = (ImageView)convertView.findViewById(R.id.img_radio);
				holder.text_value = (TextView)convertView.findViewById(R.id.text_value);
				holder.img_value = (ImageView)convertView.findViewById(R.id.img_value);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The item is read through the fragment's mAdapter, which onActivityCreated sets to
			// this adapter.
			PrintSettingData data = (PrintSettingData)mAdapter.getItem(position);
			
			SelectInfo si = data.getSelectInfo();

			holder.text_value.setText(si.getTextRid());
			// Index 0 picks the first icon of the option's SelectInfo.
			holder.img_value.setImageResource(si.getIconRid(0));

			// This is a reference comparison: a row shows the selected radio icon and background
			// only if its data is the very object held in mSelectData.
			if(data == mSelectData){
				holder.img_radio.setImageResource(R.drawable.com_icon_raio_w);
				holder.img_back.setSelected(true);
			}else{
				holder.img_radio.setImageResource(R.drawable.com_icon_raio_n);
				holder.img_back.setSelected(false);
			}

			// 有効無効設定
			KeyAvailability.setKeyAvailability(convertView, checkEnable(data));

			return convertView;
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
				// Backボタンがタップされたらこの画面を閉じる
				mScreen.backScreen();
			}
		});
		// The back button is registered with the screen, so a hardware back press goes through it.
		mScreen.registBackkey(btnBack);

		TextView textTitle = (TextView)mRoot.findViewById(R.id.txt_title);
		textTitle.setText(R.string.txid_media_print_main_punch);

		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.i(CNAME, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		setRetainInstance(true);

		ListView lv = getListView();
		// Any previous adapter is cleared before the list is set up again.
		setListAdapter(null);

        // Handler、Runnableの生成
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        final Runnable notifyRunnable = new Runnable() {
			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
        };

		// タッチ処理
		lv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				// ACTION_MASK strips the pointer index bits, so a second finger going down matches
				// ACTION_POINTER_DOWN whatever its index.
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
		            // notifyDataSetChangedを処理を後回し
					uiHandler.post(notifyRunnable);
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// マルチタッチは無視
					return true;
				case MotionEvent.ACTION_MOVE:
					break;
				}
				// Returning false passes every other event on to the ListView's normal handling.
				return false;
			}
		});

		//--- リストを生成(選択モード:Single)
		List<PrintSettingData> mList = mPrintSettingInfo.getValues();
		mBindDataList = new ArrayList<PrintSettingData>();
		// Disabled values are left out of the list entirely, rather than being shown greyed out.
		for(PrintSettingData data : mList){
			if(data.getIsEnable()){
				mBindDataList.add(data);
				Logger.i(CNAME, "onActivityCreated add");
			}
		}

        mAdapter = new PrintSetPunchAdapter(getActivity().getApplicationContext(), mBindDataList);

        // With single choice mode, the ListView keeps at most one item checked.
        lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lv.setAdapter(mAdapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.i(CNAME,"onStart");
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
		// Pending posts of this handler, such as a queued return to the print screen, are removed
		// so they do not run after the view is gone.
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
	
	// リストのクリック処理
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The buzzer sounds for every tap, even when the row is disabled and nothing changes.
		AppBuzzer.play();

		Logger.i(CNAME, "listClick pos:" + position + " id:" + id);

		// Rows that checkEnable marked unavailable are skipped, so they cannot change the setting.
		if (v.isEnabled() == true) {
			// データを更新
			mSelectData = mAdapter.getItem(position);
			//モデルにセット
			if(MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() != null){
				// The new value must be stored before updateConfliction runs, so that conflicts
				// are computed against it.
				mPrintSettingInfo.setCurrentValue(mSelectData);
				MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().updateConfliction();

				// 画面更新
				mAdapter.notifyDataSetChanged();

                // Touch is blocked so that no further taps land while the return to the print
                // screen is pending.
                touchSuppress(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScreen.backFragmentToScreen();
                    }
                });
			}else{
				// Without a setting UI list the tap changes nothing and the screen stays open.
				Logger.e(CNAME, "currentPrintSettingUiList is null." );
			}
		}

	}
}
