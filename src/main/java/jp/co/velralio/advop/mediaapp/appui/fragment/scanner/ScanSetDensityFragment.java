/*
 * Lets the user pick scan density: seven radio buttons give a manual density from -3 to 3, and an
 * auto-density row toggles between ON and OFF. The choice is read from and written to the
 * ScanSettingDataHolder that onAttach takes from the application. Two SeekBars stay in step as one
 * pointer. The feedback bar is shown at rest, and the touched bar is shown while a drag is in
 * progress. Dragging snaps the pointer to the nearest radio position; releasing checks that radio,
 * and its change listener stores the value and repositions the pointer. onAttach must run before
 * onCreateView, which needs the holder and the screen.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.AutoDensity;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.ManualDensity;

/**
 * The Class ScanSetDensityFragment.
 */
public class ScanSetDensityFragment extends Fragment {

	private static final String CNAME = "ScanSetDensityFragment";
	private static final int MANUAL_DENSITY_PROGRESS_STEP = 10;
	/**
	 * Radio button id to the manual density value stored in the holder, from -3 for the first
	 * button to 3 for the seventh.
	 */
	private static final Map<Integer, Integer> MANUAL_DENSITY_MAP = new HashMap<Integer, Integer>() {
		{
			put(R.id.density_1_radio, -3);
			put(R.id.density_2_radio, -2);
			put(R.id.density_3_radio, -1);
			put(R.id.density_4_radio, 0);
			put(R.id.density_5_radio, 1);
			put(R.id.density_6_radio, 2);
			put(R.id.density_7_radio, 3);
		}
	};
	/**
	 * Radio button id to the SeekBar progress of its pointer: 0 for the first button, rising by
	 * MANUAL_DENSITY_PROGRESS_STEP to 60 for the seventh.
	 */
	private static final Map<Integer, Integer> MANUAL_DENSITY_PROGRESS_MAP = new HashMap<Integer, Integer>() {
		{
			put(R.id.density_1_radio, 0);
			put(R.id.density_2_radio, (MANUAL_DENSITY_PROGRESS_STEP * 1));
			put(R.id.density_3_radio, (MANUAL_DENSITY_PROGRESS_STEP * 2));
			put(R.id.density_4_radio, (MANUAL_DENSITY_PROGRESS_STEP * 3));
			put(R.id.density_5_radio, (MANUAL_DENSITY_PROGRESS_STEP * 4));
			put(R.id.density_6_radio, (MANUAL_DENSITY_PROGRESS_STEP * 5));
			put(R.id.density_7_radio, (MANUAL_DENSITY_PROGRESS_STEP * 6));
		}
	};
	private MainActivity mMainActivity;
	private RadioGroup mRadioGroupDensity;
	private ScanSettingDataHolder mScanSettingDataHolder;
	private ScanScreen mScreen;
	protected Handler handler = new Handler();

	// View components
	private View mRootView = null;
	private RelativeLayout mAutoDensity = null;

	// =========================================================
	// Override Methods of Fragment
	// =========================================================

	/*
	 * (non Javadoc)
	 *
	 * @see android.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		//applicationから
		MediaAppApplication app = (MediaAppApplication) activity.getApplication();
		// The holder is shared application state, so every write made here is seen outside this
		// fragment.
		mScanSettingDataHolder = app.getScanFacade().getScanSettingDataHolder();

		// Check that the activity is using our interface
		try {
			mMainActivity = (MainActivity) activity;
			// The current screen must be a ScanScreen; it is later used to register the back key
			// and to navigate back.
			mScreen = (ScanScreen) mMainActivity.getCurScreen();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement SetOperationManager");
		}
	}

	/**
	 * On create.
	 *
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.i(CNAME, "onCreate");
	}

	/**
	 * On create view.
	 *
	 * @param inflater
	 *            the inflater
	 * @param container
	 *            the container
	 * @param savedInstanceState
	 *            the saved instance state
	 * @return the view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Logger.d(CNAME, "## DEBUG ## onCreateView");

		final View rootView = inflater.inflate(R.layout.frg_scanset_density, container, false);
		mRootView = rootView;

		mRadioGroupDensity = (RadioGroup) rootView.findViewById(R.id.density_radiogroup);

		ManualDensity manualDensity;
		int val;
		// The saved manual density is reflected before the group's change listener is attached
		// further down, so restoring it plays no buzzer and writes nothing back to the holder.
		manualDensity = mScanSettingDataHolder.getSelectedManualDensity();
		if(manualDensity != null) {
			val = (Integer) manualDensity.getValue();
			for (Integer id : MANUAL_DENSITY_MAP.keySet()) {
				// The mapped Integer is unboxed here, so the comparison is by value; if no id
				// matches, no button is checked and the pointer keeps its layout position.
				if(MANUAL_DENSITY_MAP.get(id) == val) {
					((RadioButton) rootView.findViewById(id)).setChecked(true);
					setManualDensityPointer(id);
					break;
				}
			}
		}

		// Auto Density
		mAutoDensity = (RelativeLayout) rootView.findViewById(R.id.density_auto_layout);
		mAutoDensity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppBuzzer.play(0);
				AutoDensity auto = mScanSettingDataHolder.getSelectedAutoDensity();
				// Any value other than ON, including null, switches auto density to ON.
				if (AutoDensity.ON == auto) {
					mScanSettingDataHolder.setSelectedAutoDensity(AutoDensity.OFF);
				} else {
					mScanSettingDataHolder.setSelectedAutoDensity(AutoDensity.ON);
				}
				setAutoDensityCheckIcon(rootView);
			}
		});
		// Drop Out Color
		if (mScanSettingDataHolder.getSelectedDropoutColor() == DropoutColor.ON) {
			KeyAvailability.setKeyAvailability(mAutoDensity, false);
		}

		setAutoDensityCheckIcon(rootView);

		final SeekBar densitySeekBarS = (SeekBar) mRootView.findViewById(R.id.density_feedback_seekbar);
		final SeekBar densitySeekBarL = (SeekBar) mRootView.findViewById(R.id.density_touched_seekbar);

		densitySeekBarS.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean ret = false;
				// Returning true for ACTION_DOWN consumes that event before the SeekBar's own
				// touch handling sees it; every other action falls through to the SeekBar.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ret = true;
				}
				return ret;
			}
		});

		densitySeekBarS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				densitySeekBarS.setVisibility(SeekBar.VISIBLE);
				// Swaps back to the feedback bar, then checks the radio nearest the released
				// position. For example, progress 37 maps to density_5_radio, whose listener
				// stores density 1 and moves both bars to 40.
				densitySeekBarL.setVisibility(SeekBar.INVISIBLE);
				((RadioButton) rootView.findViewById(
						getRadioId(densitySeekBarS.getProgress())))
				.setChecked(true);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				densitySeekBarS.setVisibility(SeekBar.INVISIBLE);
				densitySeekBarL.setVisibility(SeekBar.VISIBLE);
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags snap the pointer. setProgress calls made by
				// setManualDensityPointer report fromUser false, so they do not loop back here.
				if(fromUser == true) {
					// Snaps both bars during the drag; progress 14 rounds to 10, selects
					// density_2_radio, and both bars move to 10.
					setManualDensityPointer(getRadioId(progress));
				}
			}
		});

		mRadioGroupDensity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppBuzzer.play(0);
				RadioButton radioButton = (RadioButton)rootView.findViewById(checkedId);
				// Stores a new ManualDensity built from the checked button's mapped value, then
				// moves both bars to that button's position.
				mScanSettingDataHolder.setSelectedManualDensity(new ManualDensity(MANUAL_DENSITY_MAP.get(checkedId)));
				radioButton.setChecked(true);
				setManualDensityPointer(checkedId);
			}
		});

		RelativeLayout btnBack = (RelativeLayout) rootView.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new BackKeyOnClickListener());
		mScreen.registBackkey(btnBack);

		// 画面タイトル設定
		TextView tv = (TextView) rootView.findViewById(R.id.txt_title);
		tv.setText(R.string.txid_media_scn_t_notch);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// Keeps the fragment instance across activity re-creation, so its fields survive a
		// configuration change.
		setRetainInstance(true);
	}

	/**
	 * On start.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Logger.i(CNAME, "onStart");
	}

	/**
	 * On resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Logger.i(CNAME, "onResume");
	}
	/*
	 * (non Javadoc)
	 * @see android.app.Fragment#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		Logger.i(CNAME, "onPause");
	}

	/**
	 * On stop.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Logger.i(CNAME, "onStop");
	}

	@Override
	public void onDestroyView() {
		// Drops every pending callback and message on the handler before the view hierarchy goes
		// away.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}
	/**
	 * On destroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.i(CNAME, "onDestroy");
	}

	/**
	 * On detach.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Moves both SeekBars to the progress mapped for a radio id. An id with no entry, such as 0,
	 * falls back to progress 0, which is the first button's position.
	 */
	private void setManualDensityPointer(int key) {
		int progress = 0;
		Integer progVal = MANUAL_DENSITY_PROGRESS_MAP.get(key);
		if(progVal != null) {
			progress = progVal.intValue();
		}

		final SeekBar densitySeekBarS = (SeekBar) mRootView.findViewById(R.id.density_feedback_seekbar);
		final SeekBar densitySeekBarL = (SeekBar) mRootView.findViewById(R.id.density_touched_seekbar);
		densitySeekBarS.setProgress(progress);
		densitySeekBarL.setProgress(progress);
	}

	private void setAutoDensityCheckIcon (View rootView) {
		// 選択肢のアイコンを取得
		AutoDensity auto = mScanSettingDataHolder.getSelectedAutoDensity();
		// The setting's value is unboxed as a Boolean; true shows the checked icon and marks the
		// row as selected.
		boolean isAutoDensity = (Boolean) auto.getValue();
		ImageView imageAutoDensity = (ImageView)rootView.findViewById(R.id.list_title_icon);
		imageAutoDensity.setImageResource(isAutoDensity ? R.drawable.icon_title_check_w : R.drawable.icon_title_check_n);
		mAutoDensity.setSelected(isAutoDensity);
	}

	/**
	 * Plays the default buzzer and asks the scan screen to go back, passing the fixed argument 7.
	 */
	private class BackKeyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppBuzzer.play();
			mScreen.backFragmentToScreen(7);
		}
	}

	/**
	 * Rounds progress to the nearest multiple of MANUAL_DENSITY_PROGRESS_STEP, then looks up the
	 * radio id whose mapped progress equals it. For example, 25 gives 2.5, which rounds to 3 and
	 * gives 30, so the result is density_4_radio. The method returns 0 when no entry matches, for
	 * instance when the rounded value is above 60.
	 */
	private int getRadioId(int progress) {
		int radioId = 0;
		float tmpVal = (float)progress / (float)MANUAL_DENSITY_PROGRESS_STEP;
		int progVal = Math.round(tmpVal) * MANUAL_DENSITY_PROGRESS_STEP;

		for (Map.Entry<Integer, Integer> entry : MANUAL_DENSITY_PROGRESS_MAP.entrySet()) {
			if(entry.getValue() == progVal) {
				radioId = entry.getKey();
				break;
			}
		}

		return radioId;
	}
}
