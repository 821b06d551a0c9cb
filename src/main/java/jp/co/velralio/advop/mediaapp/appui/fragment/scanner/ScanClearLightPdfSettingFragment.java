/*
 * Shows the PDF clear-light quality choice as a one-row-per-item list, with a title that reflects
 * whether multi-page PDF is selected. The item list object supplies both the adapter and the click
 * listener, and calls back into onItemSelected. That callback plays the buzzer, refreshes the list
 * and returns to the screen, the same way the back button does. onAttach must run before
 * onCreateView because it sets the data holder and screen used there.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;

public class ScanClearLightPdfSettingFragment extends Fragment implements
		ScanSetPdfMenuHighCompressionHighqualityModeList.OnItemSelectedCallback
{

	private static final String CNAME = "ScanClearLightPdfSettingFragment";

	private MainActivity mMainActivity;

    private ScanScreen mScreen;

	/**
	 * スキャン設定データ保持クラス
	 */
	private ScanSettingDataHolder mScanSettingDataHolder;

	/**
	 * 高圧縮（高品質モード）アイテムリスト管理
	 */
	private ScanSetPdfMenuHighCompressionHighqualityModeList mHighCompHighqualityModeList;

	ListView mListView;

	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The scan setting data holder comes from the application's scan facade and is later read
		// to choose the title.
		final MediaAppApplication app = (MediaAppApplication) activity
				.getApplication();

		mScanSettingDataHolder = app.getScanFacade().getScanSettingDataHolder();
		mMainActivity = (MainActivity) activity;
        mScreen = (ScanScreen) mMainActivity.getCurScreen();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		final View v = inflater.inflate(
				R.layout.smartapp_clearlightpdfsetting, container, false);

		mHighCompHighqualityModeList = new ScanSetPdfMenuHighCompressionHighqualityModeList(
				getActivity());

		// The adapter must exist before getHighqualityModeAdapter is handed to the list below.
		mHighCompHighqualityModeList.createHighQualityModeAdapter();

		final TextView txtTitle = (TextView) v.findViewById(R.id.txt_title);
		if (mScanSettingDataHolder.getSelectedMultiPageFormat() == true) {
			txtTitle.setText(R.string.txid_media_scn_t_pdf_title_pdf_multi);
		} else {
			txtTitle.setText(R.string.txid_media_scn_t_pdf_title_pdf_single);
		}

		mListView = (ListView) v.findViewById(R.id.listview_1row);
		// The callback is registered before the click listener is attached, so a selection is
		// reported to this fragment.
		mHighCompHighqualityModeList.setOnItemSelectedCallback(this);
		mListView.setAdapter(mHighCompHighqualityModeList
				.getHighqualityModeAdapter());
		mListView.setOnItemClickListener(mHighCompHighqualityModeList
				.getHighqualityModeListOnClickListener());

		// BackKey
        RelativeLayout btnBack = (RelativeLayout) v.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new BackKeyOnClickListener());
        // BackKey
        mScreen.registBackkey(btnBack);

		updateView();

		return v;
	}

	/**
	 * Redraws the rows on each resume so they reflect the current setting values.
	 */
	public void onResume() {
		super.onResume();

		((BaseAdapter) mHighCompHighqualityModeList
				.getHighqualityModeAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// アイテム押下イベント解除
		mListView.setOnItemClickListener(null);
		// Cleared together with the listener; mListView is recreated in the next onCreateView.
		mListView = null;
	}

	@Override
	public void onItemSelected(View view, int position) {

		AppBuzzer.play();

		updateView();
		closeSelf();
	}

	void updateView() {

		((BaseAdapter) mHighCompHighqualityModeList
				.getHighqualityModeAdapter()).notifyDataSetChanged();
	}

	void closeSelf() {
        // Uses the same return call, with -1, as the back button.
        mScreen.backFragmentToScreen(-1);
    }

    private class BackKeyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppBuzzer.play();

            // 「詳細設定 > 保存形式：PDF > クリアライト画質 」画面を閉じる
            mScreen.backFragmentToScreen(-1);
        }
    }
}
