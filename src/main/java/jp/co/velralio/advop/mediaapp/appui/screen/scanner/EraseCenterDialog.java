/*
 * Presents the scan settings for center erase and border erase, either as a two-page wizard or as
 * a single settings page. The wizard's first page lists the supported functions, and choosing one
 * writes its on/off flags straight into the shared ScanSettingDataHolder. The second page is built
 * by EraseSettingDetailsView for the chosen row, and OK commits through it. Cancel either restores
 * a snapshot taken during setup or switches both functions off, then rebuilds the dialog. setUp
 * must run after onCreate has inflated the pages, because it looks up views inside them.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.appui.screen.TouchManager;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorderSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenterSetting;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

/**
 * Setting dialog for center erase / border erase.<br/>
 * Shown either as a two-step wizard (select function, then widths)
 * or as a single settings view for one function.
 */
public class EraseCenterDialog extends SettingDialog{

	/**
	 * Tag passed to Logger for the OK and cancel log lines.
	 */
	private static final String CNAME = "EraseCenterDialog";

	/**
	 *  View on the row of setting Erase Selection List. 
	 */
	private class ViewHolder {
		/**
		 * Cached on each recycled row view through setTag, so getView looks up the child views
		 * only when it inflates a row.
		 */
		ImageView image_back;
		ImageView image_radio;
		TextView  text_title;
	}

	/**
	 * Holds the erase settings to restore when the dialog is cancelled.
	 */
	private class EraseCenterBorderTmpData{

		/**
		 * Snapshot of the holder's five erase values as they were when setUp last ran;
		 * actCancelBtnOnClick writes them back.
		 */
		private EraseCenter        mEraseCenter        = null;
		private EraseBorder        mEraseBorder        = null;
		private EraseCenterSetting mEraseCenterSetting = null;
		private EraseBorderSetting mEraseBorderSetting = null;
		private Boolean            mEraseBorderInputSame = null;

		private EraseCenterBorderTmpData(EraseCenter ec, EraseBorder eb,
				EraseCenterSetting ecs, EraseBorderSetting ebs, Boolean ebis){
			mEraseCenter        = ec;
			mEraseBorder        = eb;
			mEraseCenterSetting = ecs;
			mEraseBorderSetting = ebs;
			mEraseBorderInputSame = ebis;
		}

		/**
		 * Writes the held settings back to the setting data holder.
		 */
		private void set(){
			// Writes all five values back as captured, nulls included, and does nothing if the
			// holder was never obtained.
			if(mScanSettingDataHolder != null){
				mScanSettingDataHolder.setSelectedEraseCenter(mEraseCenter);
				mScanSettingDataHolder.setEraseCenterSetting(mEraseCenterSetting);
				mScanSettingDataHolder.setSelectedEraseBorder(mEraseBorder);
				mScanSettingDataHolder.setEraseBorderSetting(mEraseBorderSetting);
				mScanSettingDataHolder.setSelectedEraseBorderInputSame(mEraseBorderInputSame);
			}
		}

	}

	/**
	 * Use for ListView of "Erase Setting".
	 *
	 */
	public class EraseSelectAdapter extends ArrayAdapter<Integer[]>{

		/**
		 * @param context
		 */
		public EraseSelectAdapter(Context context){
			// Passes no row layout resource, because getView inflates its own row layout and never
			// uses the default one.
			super(context, 0);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}


		private LayoutInflater  inflater;

		/* (non-Javadoc)
		 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.listview_row_erase_setting, parent, false);
				holder.image_back  = (ImageView) convertView.findViewById(R.id.img_back);
				holder.image_radio = (ImageView) convertView.findViewById(R.id.img_icon_radio);
				holder.text_title  = (TextView)  convertView.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The items are the row arrays of ERASE_SETTING_ID themselves, so the == test picks
			// the selected row by identity. Drawing that row also updates the dialog-wide guidance
			// text and illustration, so those follow whichever row is selected each time the list
			// redraws.
			Integer[] resId = mAdapter.getItem(position);
			holder.text_title.setText(resId[INDEX_VALUE_ID]);
			if( resId == mSelectedSetting ){
				mTxtGuidance2.setText(resId[INDEX_GUIDANCE_ID]);
				mImgIllustSelect.setBackgroundResource(resId[INDEX_ICON_ID]);
				holder.image_back.setSelected(true);
				holder.image_radio.setImageResource(R.drawable.icon_title_radio_w);
			}else{
				holder.image_back.setSelected(false);
				holder.image_radio.setImageResource(R.drawable.icon_title_radio_n);
			}

			return convertView;
		}

	}


	/* Row indexes of ERASE_SETTING_ID */
	private static final int INDEX_CENTER        = 0;
	/**
	 * Fixed row positions in ERASE_SETTING_ID; setUp also uses the literal indexes 0, 1 and 2 for
	 * the same rows.
	 */
	private static final int INDEX_BORDER        = 1;
	private static final int INDEX_CENTER_BORDER = 2;

	/* Column indexes of a ERASE_SETTING_ID row */
	private static final int INDEX_VALUE_ID    = 0;
	/**
	 * Column positions inside one row: title string, guidance string, illustration drawable.
	 */
	private static final int INDEX_GUIDANCE_ID = 1;
	private static final int INDEX_ICON_ID     = 2;

	/**
	 * title string, guidance string, drawable<br>
	 * Sequence must not be changed.
	 */
	private static final Integer[][] ERASE_SETTING_ID = {
		// Center Erase
		{ R.string.txid_scan_b_set_erace_center_border_select_func_center,
			R.string.txid_scan_g_set_erace_center_border_select_func_guide ,
			R.drawable.icon_illust_erase_center_01
		},
		// Border Erase
		{ R.string.txid_scan_b_set_erace_center_border_select_func_border,
			R.string.txid_scan_g_set_erace_center_border_select_func_border_guide,
			R.drawable.icon_illust_erase_border_01
		},
		// Center Erase & Border Erase
		{ R.string.txid_scan_b_set_erace_center_border_select_func_center_border,
			R.string.txid_scan_g_set_erace_center_border_select_func_center_guide,
			R.drawable.icon_illust_erase_center_border_01
		},
	};

	/**
	 * Wizard-mode constructor: mFuncId 0 selects the two-page layout, and only this constructor
	 * loads the slide animations that showNextView and showPreviousView(true) use.
	 */
	public EraseCenterDialog(Context context) {
		super(context, R.layout.dialog_erase_center_border);
		mMainActivity = (MainActivity)context;
		mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();

		mEraseSettingDetailsView = new EraseSettingDetailsView(this);

		// The next and previous transitions pair these animations: next uses right-in with
		// left-out, and previous uses left-in with right-out.
		mAnimRightIn  = AnimationUtils.loadAnimation( mMainActivity, R.anim.slide_open_enter );
		mAnimRightIn.setAnimationListener(mMainActivity.new AnimatingListener());
		mAnimRightOut = AnimationUtils.loadAnimation( mMainActivity, R.anim.slide_close_exit );
		mAnimRightOut.setAnimationListener(mMainActivity.new AnimatingListener());
		mAnimLeftIn   = AnimationUtils.loadAnimation( mMainActivity, R.anim.slide_close_enter );
		mAnimLeftIn.setAnimationListener(mMainActivity.new AnimatingListener());
		mAnimLeftOut  = AnimationUtils.loadAnimation( mMainActivity, R.anim.slide_open_exit );
		mAnimLeftOut.setAnimationListener(mMainActivity.new AnimatingListener());
		
		mFuncId = 0x00;
	}

	/**
	 * Single-page constructor. funcId is expected to be SUPPORT_BORDER_ONLY or
	 * SUPPORT_CENTER_ONLY, because setUp(int) and setTitleText act only on those two values. No
	 * animations are loaded here.
	 */
	public EraseCenterDialog(Context context, int funcId) {
		super(context, R.layout.dialog_erase_center_border_non_wizard);
		mMainActivity = (MainActivity)context;
		mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();

		mEraseSettingDetailsView = new EraseSettingDetailsView(this);

		mFuncId = funcId;
	}

	/* (非 Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The flipper is rebuilt from scratch, so in single-page mode the settings page is its
		// only child, at index 0.
		mFlipper = (ViewFlipper)findViewById(R.id.flipper_erase_dialog);

		mFirstView = LayoutInflater.from(mMainActivity).inflate(R.layout.dialog_child_erase_select, null, false);
		mSecondView = LayoutInflater.from(mMainActivity).inflate(R.layout.dialog_child_erase_setting, null, false);

		mFlipper.removeAllViews();
		// Only wizard mode adds the selection list page ahead of the settings page.
		if( mFuncId == 0x00 )
		mFlipper.addView( mFirstView  );
		mFlipper.addView( mSecondView );

		if( mFuncId == 0x00 )
			setUp();
		else
			setUp(mFuncId);
	}


	/**
	 * Sets up the wizard mode.<BR>
	 */
	private void setUp() {
		// Both wizard step headers get the same two step titles; the pages differ only in which
		// header is visible.
		ImageView btnNext = (ImageView)findViewById(R.id.wizard_next_button);
		btnNext.setOnClickListener(mOnClickListener);

		( (TextView) findViewById(R.id.s1_wizard1_title) ).setText(R.string.txid_scan_t_set_erace_center_border_select_func_title);
		( (TextView) findViewById(R.id.s2_wizard1_title) ).setText(R.string.txid_scan_t_set_erace_center_border_select_func_title);

		( (TextView) findViewById(R.id.s1_wizard2_title) ).setText(R.string.txid_scan_t_set_erace_center_border_specify_widths_title);
		( (TextView) findViewById(R.id.s2_wizard2_title) ).setText(R.string.txid_scan_t_set_erace_center_border_specify_widths_title);

		mImgIllustSelect     = (ImageView)findViewById(R.id.img_icon_illust_select);
		mTxtGuidance2        = (TextView )findViewById(R.id.txt_guidance2);


		// In wizard mode the OK button lives inside the settings page, so it can be reached only
		// after moving to page two.
		mBtnOk = (RelativeLayout)mSecondView.findViewById(R.id.pop_ok_layout);
		mBtnOk.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actOkBtnOnClick()) {
					// Succeeded
					AppBuzzer.play();
					// Close dialog
					dismiss();
				} else {
					// Failed
					AppBuzzer.play(1);
				}
			}
		} );

		/* initialize list data */
		mSelectedSetting = null;

		// The initial row comes from the holder's flags. For example, center ON and border OFF
		// give row 0, both ON give row 2, and both OFF leave it null for the fallback below.
		if( mScanSettingDataHolder.getSelectedEraseCenter() == EraseCenter.ON ){
			if( mScanSettingDataHolder.getSelectedEraseBorder() == EraseBorder.ON ){
				// Center Erase & Border Erase
				mSelectedSetting = ERASE_SETTING_ID[2];
			}
			else{
				// Center Erase
				mSelectedSetting = ERASE_SETTING_ID[0];
			}
		}
		else{
			if( mScanSettingDataHolder.getSelectedEraseBorder() == EraseBorder.ON ){
				// Border Erase
				mSelectedSetting = ERASE_SETTING_ID[1];
			}
			else{
				mSelectedSetting = null;
			}
		}

		// The list is cleared by neither the adapter nor this method before rows are added.
		mAdapter = new EraseSelectAdapter(getActivity());

		mListView = (ListView)findViewById(R.id.listview_1row);

		// A finger lift queues a list redraw on the main thread instead of redrawing inside the
		// touch callback. A second finger's release is consumed so it never reaches the list.
		final Handler h = new Handler(Looper.getMainLooper());
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		};
		mListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction() & MotionEvent.ACTION_MASK;
				if (action == MotionEvent.ACTION_UP) {
					h.post(r);
				}
				else if (action == MotionEvent.ACTION_POINTER_UP) {
					return true; // Consume event to ignore
				}
				return false; // Continue event processing
			}
		});
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new EraseSelectOnItemClickListener());


		// Only functions the device lists as able to be ON get a row. The combined row is added
		// only when both single rows are present, that is when the count is exactly 2.
		if(mScanSettingDataHolder.getEraseCenterLabelList().contains(EraseCenter.ON)){
			mAdapter.add( ERASE_SETTING_ID[INDEX_CENTER] );
		}

		if(mScanSettingDataHolder.getEraseBorderLabelList().contains(EraseBorder.ON)){
			mAdapter.add( ERASE_SETTING_ID[INDEX_BORDER] );
		}

		if( mAdapter.getCount() == 2 ){
			mAdapter.add( ERASE_SETTING_ID[INDEX_CENTER_BORDER] );
		}

		// With both functions off, the first listed row is preselected, though nothing is written
		// to the holder until a row is tapped.
		if( mSelectedSetting == null ){
			mSelectedSetting =  (Integer[]) mAdapter.getItem(0);
		}

		/* 1 Wizard */
		mWizardStep1 = (RelativeLayout)findViewById(R.id.wizard_step1);
		mWizardStep2 = (RelativeLayout)findViewById(R.id.wizard_step2);

		// The step headers are matched to whichever page the flipper shows, and the back key is
		// registered only on the selection page.
		if( mFlipper.getDisplayedChild() == 0 ){
			mWizardStep1.setVisibility(View.VISIBLE);
			mWizardStep2.setVisibility(View.GONE);

			registBackkey();
		}
		else{
			mWizardStep1.setVisibility(View.GONE);
			mWizardStep2.setVisibility(View.VISIBLE);
		}

		// Cleared on every setup so that only a back key pressed during this showing makes cancel
		// restore the snapshot.
		mBackkeyClickedBySelectView = false;

		// Taken after the initial selection is worked out but before any tap, so it holds the
		// settings the dialog opened with.
		mTmpData = new EraseCenterBorderTmpData(
				mScanSettingDataHolder.getSelectedEraseCenter(),
				mScanSettingDataHolder.getSelectedEraseBorder(),
				mScanSettingDataHolder.getEraseCenterSetting(),
				mScanSettingDataHolder.getEraseBorderSetting(),
				mScanSettingDataHolder.getSelectedEraseBorderInputSame() );

	}

	private boolean mBackkeyClickedBySelectView = false;

	/**
	 * Handles the wizard next button.
	 *
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch(v.getId()){

			case R.id.wizard_next_button:{
				// Touch is disabled before flipping so repeated taps during the transition are
				// ignored. Nothing in this listener turns it back on.
				TouchManager tm = MediaAppApplication.getIns().getTouchManager();
				if( tm.isTouchable() == true ){
					tm.setTouchable(false);
					AppBuzzer.play(0);
					showNextView();
				}
				break;

				}
			default:
				break;
			}
		}
	};

	/**
	 * Sets up the single settings view for one function. <br>
	 *
	 * @param funcId
	 */
	private void setUp(int funcId){

		// The settings page's own OK and previous controls are hidden below, because there is no
		// selection page to return to in this mode.
		mBtnOk = (RelativeLayout)findViewById(R.id.pop_ok_layout);
		mBtnOk.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actOkBtnOnClick()) {
					// Succeeded
					AppBuzzer.play();
					// Close dialog
					dismiss();
				} else {
					// Failed
					AppBuzzer.play(1);
				}
			}
		} );
		mSecondView.findViewById(R.id.pop_ok_layout).setVisibility(View.GONE);
		mSecondView.findViewById(R.id.wizard_prev_layout).setVisibility(View.GONE);

		// Value 1 maps to the border row and 2 to the center row, matching SUPPORT_BORDER_ONLY and
		// SUPPORT_CENTER_ONLY.
		if( mFuncId == 0x01 )
			mSelectedSetting = ERASE_SETTING_ID[INDEX_BORDER];
		else if( mFuncId == 0x02 )
			mSelectedSetting = ERASE_SETTING_ID[INDEX_CENTER];

		// The details view is keyed by the chosen row's title string id.
		mEraseSettingDetailsView.createView(mSecondView, mSelectedSetting[INDEX_VALUE_ID]);

		setNegativeButtonText(R.string.txid_media_cmn_b_cancel_2);

	}

	/**
	 * Handles selection in the erase list.
	 *
	 */
	private class EraseSelectOnItemClickListener implements AdapterView.OnItemClickListener{

		/* (非 Javadoc)
		 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {

			for(int i = 0; i < mAdapter.getCount(); i++) {
				if( mAdapter.getItem(i) == mSelectedSetting ){
				}
			}

			AppBuzzer.play(0);

			// The switch keys on the row's title string id and writes the matching ON/OFF pair
			// into the holder at once, before OK. Choosing "Border", for instance, sets center OFF
			// and border ON.
			mSelectedSetting = (Integer[])mAdapter.getItem(position);

			switch(mSelectedSetting[INDEX_VALUE_ID]){
			case R.string.txid_scan_b_set_erace_center_border_select_func_center:
				mScanSettingDataHolder.setSelectedEraseCenter(EraseCenter.ON);
				mScanSettingDataHolder.setSelectedEraseBorder(EraseBorder.OFF);
				break;
			case R.string.txid_scan_b_set_erace_center_border_select_func_border:
				mScanSettingDataHolder.setSelectedEraseCenter(EraseCenter.OFF);
				mScanSettingDataHolder.setSelectedEraseBorder(EraseBorder.ON);
				break;
			case R.string.txid_scan_b_set_erace_center_border_select_func_center_border:
				mScanSettingDataHolder.setSelectedEraseCenter(EraseCenter.ON);
				mScanSettingDataHolder.setSelectedEraseBorder(EraseBorder.ON);
				break;
			}
			// Any new choice resets "same width for all borders" to true and clears both width
			// settings, so the details page starts without widths from the previous function.
			mScanSettingDataHolder.setSelectedEraseBorderInputSame(true);
			mScanSettingDataHolder.setEraseCenterSetting(null);
			mScanSettingDataHolder.setEraseBorderSetting(null);

			// Redraws the rows so the radio icons, guidance and illustration follow the new
			// selection.
			mAdapter.notifyDataSetChanged();
		}

	};

	/**
	 * @param customMaxMin
	 * @param rangetext
	 */
	@Override
	public void checkInputRange(MaxMinSupported customMaxMin, EditText rangetext) {
	}

	/**
	 * @param et
	 * @param num
	 * @param dot
	 * @see jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog#setEditText(android.widget.EditText, java.lang.String, java.lang.String)
	 */
	@Override
	public void setEditText(EditText et, String num, String dot) {
		// The dot argument is ignored; the text is set only when both the field and the value are
		// non-null.
		if( et != null && num != null ){
			et.setText(num);
		}
	}

	/**
	 * @param et
	 * @return 入力された文字列 (et が null の場合は null)
	 * @see jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog#getEditText(android.widget.EditText)
	 */
	@Override
	public String getEditText(EditText et) {
		String rtn = null;
		if( et != null ){
			rtn = et.getText().toString();
		}
		return rtn;
	}

	/**
	 * ダイアログを初期化して表示する
	 */
	@Override
	public void showSettingDialog() {
		// On the first show these fields are still null, so nothing runs here and setUp runs from
		// onCreate during show(). On later shows, non-null fields mean the dialog was built
		// before, and setup is repeated to reload it from the holder.
		if(!isShowing()) {

			if( mImgIllustSelect != null && mTxtGuidance2 != null && mListView != null){
				setUp();
			}
			else{
				if( mFuncId != 0x00 && mBtnOk != null ){
					setUp(mFuncId);
				}
			}
			show();

			// If the dialog was closed on the settings page, it reopens on the selection page
			// without animation. This only applies in wizard mode, because the single-page flipper
			// has one child at index 0.
			if(mFlipper.getDisplayedChild() == 1) {
				showPreviousView(false);
			}
		}
	}


	private EraseSelectAdapter     mAdapter;
	private EraseSettingDetailsView mEraseSettingDetailsView;

	/**
	 * Always one of the ERASE_SETTING_ID row arrays or null, never a copy, because getView finds
	 * the selected row by reference.
	 */
	private Integer[]              mSelectedSetting;

	private MainActivity           mMainActivity;
	private ScanSettingDataHolder  mScanSettingDataHolder;

	private ImageView              mImgIllustSelect;
	private TextView               mTxtGuidance2;

	private ListView               mListView;

	private Animation              mAnimRightIn;
	private Animation              mAnimRightOut;
	private Animation              mAnimLeftIn;
	private Animation              mAnimLeftOut;

	private RelativeLayout         mWizardStep1;
	private RelativeLayout         mWizardStep2;

	private RelativeLayout         mBtnOk;

	/**
	 * Public values for the single-page constructor's funcId; 0 is wizard mode.
	 */
	public static final    int SUPPORT_BORDER_ONLY = 0x01;
	public static final    int SUPPORT_CENTER_ONLY = 0x02;

	/**
	 * Zero means wizard mode; onCreate, showSettingDialog and actCancelBtnOnClick branch on it.
	 */
	private int                    mFuncId = 0;

	private EraseCenterBorderTmpData mTmpData;

	private View                     mFirstView;
	private View                     mSecondView;

	private ViewFlipper              mFlipper;

	void showNextView() {
		// The settings page is rebuilt for the current row on every forward move, so it follows
		// the latest selection.
		mEraseSettingDetailsView.createView(mSecondView, mSelectedSetting[INDEX_VALUE_ID]);

		AnimationUtility.clearAnimation(mFlipper);
		mFlipper.setInAnimation  ( mAnimRightIn  );
		mFlipper.setOutAnimation ( mAnimLeftOut  );
		
		mWizardStep1.setVisibility(View.GONE);
		mWizardStep2.setVisibility(View.VISIBLE);

		mFlipper.showNext();
	}


	/**
	 * When doAnimation is false, animations are cleared and none are set, so the flip is instant.
	 * The list is refreshed and the back key registered again for the selection page.
	 */
	void showPreviousView(boolean doAnimation) {

		if(doAnimation){
			AnimationUtility.clearAnimation(mFlipper);
			mFlipper.setInAnimation  ( mAnimLeftIn   );
			mFlipper.setOutAnimation ( mAnimRightOut );
		}
		else{
			AnimationUtility.clearAnimation(mFlipper);
		}

		mAdapter.notifyDataSetChanged();

		mWizardStep1.setVisibility(View.VISIBLE);
		mWizardStep2.setVisibility(View.GONE);

		mFlipper.showPrevious();

		registBackkey();
	}


	/* (非 Javadoc)
	 * @see jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog#actOkBtnOnClick()
	 */
	@Override
	protected boolean actOkBtnOnClick() {
		Logger.i(CNAME, "CloseDialogOK");
		// The details view commits the entered widths, and the result is always reported as
		// success.
		mEraseSettingDetailsView.setEraseSetting();
		return true;
	}

	/* (非 Javadoc)
	 * @see jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog#actCancelBtnOnClick()
	 */
	@Override
	protected boolean actCancelBtnOnClick() {
		Logger.i(CNAME, "CloseDialogCancel");

		// A back key on the selection page restores the snapshot. The cancel button, or a back key
		// on the settings page, switches both functions off and clears their widths instead.
		if( mBackkeyClickedBySelectView ){
			mTmpData.set();
		}
		else{
			mScanSettingDataHolder.setSelectedEraseCenter(EraseCenter.OFF);
			mScanSettingDataHolder.setEraseCenterSetting(null);
			mScanSettingDataHolder.setSelectedEraseBorder(EraseBorder.OFF);
			mScanSettingDataHolder.setEraseBorderSetting(null);
		}
		// The dialog is then rebuilt from the updated holder, and single-page mode also resets
		// "same width for all borders" to true. mSelectedSetting is cleared afterwards, and the
		// next setup recomputes it.
		if(mFuncId == 0x00){
			setUp();
		}
		else{
			mScanSettingDataHolder.setSelectedEraseBorderInputSame(true);
			setUp(mFuncId);
		}
		mSelectedSetting = null;
		return true;
	}

	/**
	 * @param txtTitle
	 * @param resId
	 */
	@Override
	protected void setTitleText(TextView txtTitle, int resId) {
		// タイトルの文字を設定
		if( mFuncId == SUPPORT_BORDER_ONLY )
			txtTitle.setText(getContext().getResources().getString( R.string.txid_scan_b_set_erace_center_border_select_func_border) );
		else if( mFuncId == SUPPORT_CENTER_ONLY )
			txtTitle.setText(getContext().getResources().getString( R.string.txid_scan_b_set_erace_center_border_select_func_center) );
	}

	/* (非 Javadoc)
	 * @see jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog#performResistedBackkeyClick()
	 */
	@Override
	public boolean performResistedBackkeyClick(){
		// The flag is set only while page 0 is shown. In single-page mode the settings page is
		// child 0, so a back key there also makes cancel restore the snapshot.
		if( mFlipper.getDisplayedChild() == 0 ){
			mBackkeyClickedBySelectView = true;
		}
		return super.performResistedBackkeyClick();
	}

}
