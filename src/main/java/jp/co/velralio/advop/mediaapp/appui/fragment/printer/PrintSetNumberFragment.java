/*
 * Edits the copy count print setting. The constructor fetches the current copy count value from
 * the printer's setting UI list. The view is an EditText, an OK button and a range label.
 * onActivityCreated fills the field with the current number. The OK button parses the text and
 * writes it back into that same setting data object.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;

public class PrintSetNumberFragment extends Fragment {
	/**
	 * Log tag for this fragment.
	 */
	private static final String CNAME = "PrintSetNumberFragment";
	private MediaAppApplication mApplication;
	
    private List<PrintSettingData> mBindDataList;

	private MainActivity mMainActivity;
	private View mRoot;
	private EditText mEditSelectNum = null;

	PrintSettingInfo mPrintSettingInfo;
	PrintSettingData mSelectData;
	
	/**
	 * The current copy count value is read when the fragment is instantiated. If the printer has
	 * no current setting UI list, both fields stay null.
	 */
	public PrintSetNumberFragment(){
        if(MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() != null){
            mPrintSettingInfo = (PrintSettingInfo)MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_COPY);
            mSelectData = (PrintSettingData)mPrintSettingInfo.getCurrentValue();
        }
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMainActivity = (MainActivity) activity;
		// The application object is cached from the activity.
		mApplication = (MediaAppApplication)activity.getApplication();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.i(CNAME, "onCreateView");
		// The view is inflated without attaching it to the container; the fragment manager
		// attaches it later.
		mRoot = inflater.inflate(R.layout.frg_printset_number, container, false);
		mEditSelectNum = (EditText)mRoot.findViewById(R.id.edit_print_number);
		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.i(CNAME, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		// A retained instance survives activity recreation, so the values read in the constructor
		// carry over.
		setRetainInstance(true);
		int selectNum = mSelectData.getNumber();
		// The field starts with the stored copy count, for example "3" when getNumber returns 3.
		mEditSelectNum.setText(Integer.toString(selectNum));

		Button btNumOk = (Button)mRoot.findViewById(R.id.bt_print_number_OK);
		btNumOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AppBuzzer.play();
				String text = mEditSelectNum.getText().toString();
				try{
				    // Empty or non-numeric text, such as "12a", throws a NumberFormatException.
				    // The exception is caught and printed, and the stored number keeps its
				    // previous value.
				    int num = Integer.parseInt(text);
				    mSelectData.setNumber(num);
				}catch (NumberFormatException e){
				    e.printStackTrace();
				}
			}
		});
		TextView txtNumberRange = (TextView)mRoot.findViewById(R.id.text_print_number_range);
		// The range label reads "1 - 999".
		int maxNum = 999;
		String strNumberRange = "1" + " - " + Integer.toString(maxNum);
		txtNumberRange.setText(strNumberRange);
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.i(CNAME,"onStart");
	}

}
