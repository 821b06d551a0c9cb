/*
 * Edits three scan file-name settings in a list dialog: the file name, the start number for page
 * files and a time stamp flag. setUp builds one UiData row per resource id from
 * ScanSettingDataHolder, and ScanSetFileNameInputAdapter draws those rows. Tapping a text row lays
 * a new BackKeyDetectableEditText over the row's value and asks SkbManager to open the soft
 * keyboard. On Done or Enter, OnEditorActionListener checks the input, writes it to the row and
 * removes the edit text. OK copies the rows into the holder and Cancel resets the holder to
 * defaults, while the time stamp toggle is written to the holder as soon as it is tapped.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanConfigDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.NoWordWrapTextView;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.common.AsciiInputFilter;
import jp.co.velralio.advop.mediaapp.common.BackKeyDetectableEditText;
import jp.co.velralio.advop.mediaapp.common.InputFilterUtility;
import jp.co.velralio.advop.mediaapp.common.SkbManager;
import jp.co.velralio.advop.mediaapp.common.TextUtility;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

/**
 * Dialog for setting the scan file name, the start number and the time stamp option.
 */
public class FileNameDialog extends SettingDialog {
	private static final String CNAME = "FileNameDialog";
	/**
	 * Whole-string pattern for file names: one or more ASCII letters, digits, space and the listed
	 * punctuation, so any non-ASCII character fails it.
	 */
	private static final String MATCH_CHARACTER_FILE_NAME = "([a-zA-Z0-9\\.\\-_ @;!#%'`~,\\$\\&\\(\\)\\+\\[\\]\\^\\{\\}]+)";
	/**
	 * Weighted length limit for the file name while the time stamp is on; a char up to 255 counts
	 * one and any other char counts two.
	 */
	private final static int MAX_FILENAME_RAMGE_FOR_TIME_STAMP = 51;
	private final static String fourDigit = "4digits";
	private final static String eightDigit = "8digits";
	private static final int[] RES_IDS = new int[] { R.string.txid_media_scn_t_skb_file_name,
			R.string.txid_scan_b_set_file_name_start_num, R.string.txid_media_scn_b_file_time_stamp,
	};
	private ScanSetFileNameInputAdapter mAdapter;
	private SkbManager mSkbManager;
	private BackKeyDetectableEditText mTargetEditText = null;
	/**
	 * Maps the single-page digit setting to the start number width; a setting not in the map
	 * leaves mMaxDigit at 4.
	 */
	private static final Map<String, Integer> START_NO_DIGITS_MAP = new HashMap<String, Integer>() {
		{
			put(fourDigit, 4);
			put(eightDigit, 8);
		}
	};
	/**
	 * Allowed length range of a start number; mMaxDigit is also the width that zero padding fills
	 * up to.
	 */
	private int mMinDigit = 1;
	private int mMaxDigit = 4;
	/**
	 * Weighted file name limit while the time stamp is off; the constructor replaces it with the
	 * holder's supported length.
	 */
	private int mMaxFileName = 64;
	private OnEditorActionListener mOnEditorActionListener;
	/**
	 * All-zero strings indexed by length minus one; isCheckStartNo rejects a start number equal to
	 * the entry for its own length.
	 */
	private static final String checkStartNoDigitsNg[] = { "0", "00", "000", "0000", "00000", "000000", "0000000",
			"00000000" };
	/**
	 * Prefixes indexed by length minus one, so prefix plus number is eight chars, e.g. "12" takes
	 * index 1, "000000", giving "00000012".
	 */
	private static final String addStartNoEightDigit[] = { "0000000", "000000", "00000", "0000", "000", "00", "0" };
	/**
	 * Same for four digits, e.g. "12" takes "00" and gives "0012"; "1" takes "000" and gives
	 * "0001".
	 */
	private static final String addStartNoFourDigit[] = { "000", "00", "0" };

	/**
	 * UI data management class
	 */
	private class UiData {
		/**
		 * When false, isEnabled blocks taps on the row and KeyAvailability is applied to its view.
		 */
		boolean is_enable = true;
		/**
		 * Title resource of the row, which every handler also uses to tell the three rows apart.
		 */
		int res_id;
		/**
		 * A String for the file name and start number rows and a Boolean for the time stamp row;
		 * code casts it according to res_id.
		 */
		Object value;
		/**
		 * Set while an edit text lies over this row so getView hides the row's value text; the
		 * commit clears it.
		 */
		public boolean isEditting = false;

		/**
		 * Constructor
		 *
		 * @param res_id
		 * @param value
		 */
		public UiData(int res_id, Object value) {
			super();
			this.res_id = res_id;
			this.value = value;
		}
	}

	/**
	 * Class variable that keeps item data
	 */
	private class ViewHolder {
		/**
		 * Views of one row, looked up once at inflation and kept in the row's tag for reuse.
		 */
		NoWordWrapTextView text_value;
		BackKeyDetectableEditText text_input;
		TextView text_title;
		TextView text_margin;
		ImageView image_radio;
		ImageView image_line;
		ImageView image_back;
		ImageView image_popup;
	}

	/**
	 * Application data management
	 */
	private ScanSettingDataHolder mScanSettingDataHolder;
	private ScanConfigDataHolder mScanConfigDataHolder;

	/**
	 * XML layout data setting class
	 */
	public class ScanSetFileNameInputAdapter extends ArrayAdapter<UiData> {
		private LayoutInflater inflater;

		/**
		 * @param context
		 * @param objects
		 */
		public ScanSetFileNameInputAdapter(Context context, List<UiData> objects) {
			super(context, 0, objects);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row data is read from mAdapter, the dialog's adapter, which is this instance once
			// setUp has assigned it.
			UiData data = mAdapter.getItem(position);
			ViewHolder holder = null;

			// Recycled views may have shown another row type, so each branch below sets every
			// visibility it depends on.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.listview_row_file_name, parent, false);

				holder.image_back = (ImageView) convertView.findViewById(R.id.img_back);
				holder.image_radio = (ImageView) convertView.findViewById(R.id.img_icon_title);
				holder.image_line = (ImageView) convertView.findViewById(R.id.img_line);
				holder.image_popup = (ImageView) convertView.findViewById(R.id.img_popup);
				holder.text_margin = (TextView) convertView.findViewById(R.id.txt_left_margin);
				holder.text_title = (TextView) convertView.findViewById(R.id.txt_title);
				holder.text_value = (NoWordWrapTextView) convertView.findViewById(R.id.txt_feedback);
				holder.text_input = (BackKeyDetectableEditText) convertView.findViewById(R.id.txt_feedback_edit);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text_title.setText(data.res_id);

			// Text rows show the value with popup mark and line; the time stamp row shows a check
			// icon and a selected background instead.
			if (data.res_id != R.string.txid_media_scn_b_file_time_stamp) {

				holder.image_radio.setVisibility(View.GONE);
				holder.image_line.setVisibility(View.VISIBLE);
				holder.image_popup.setVisibility(View.VISIBLE);

				holder.text_margin.setVisibility(View.VISIBLE);
				holder.image_back.setSelected(false);

				if (data.value == null) {
					holder.text_value.setTextWithWrap("");
				} else {
					// The file name goes through createWrapFixedString before display, while the
					// start number is shown as stored.
					if (data.res_id == R.string.txid_media_scn_t_skb_file_name) {
						holder.text_value.setTextWithWrap(TextUtility.createWrapFixedString(data.value.toString()));
					} else {
						holder.text_value.setTextWithWrap(data.value.toString());
					}
				}
				holder.text_value.setVisibility(data.isEditting ? View.GONE : View.VISIBLE);

			} else {
				holder.image_radio.setVisibility(View.VISIBLE);
				holder.image_line.setVisibility(View.GONE);
				holder.image_popup.setVisibility(View.GONE);

				holder.text_margin.setVisibility(View.GONE);
				// The time stamp row's value must be a Boolean here.
				holder.image_back.setSelected((boolean) data.value);
				if ((boolean) data.value) {
					holder.image_radio.setImageResource(R.drawable.icon_title_check_w);
				} else {
					holder.image_radio.setImageResource(R.drawable.icon_title_check_n);
				}

			}
			KeyAvailability.setKeyAvailability(convertView, data.is_enable);

			return convertView;
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Returning false makes ListView ask isEnabled for each row, so rows with is_enable
			// false take no clicks.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			Object data = getItem(position);
			return ((UiData) data).is_enable;
		}
	}

	/**
	 *
	 * @param context
	 */
	public FileNameDialog(Context context) {
		super(context, R.layout.dialog_set_filename);
		mScanSettingDataHolder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();
		mScanConfigDataHolder = MediaAppApplication.getIns().getScanFacade().getScanConfigDataHolder();

		// For example "8digits" sets mMaxDigit to 8; any unmapped setting keeps 4.
		Integer map = START_NO_DIGITS_MAP.get(mScanConfigDataHolder.getScanConfig().getSinglePageFilesDigits());
		if (null != map) {
			mMaxDigit = map.intValue();
		}
		mMaxFileName = mScanSettingDataHolder.getSupportedFileNameLen();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// dialog view settings
		setUp();
	}

	/**
	 * Setup method
	 */
	private void setUp() {
		// Rebuilds all rows from the holder's current values, so running it again drops any row
		// edits not yet saved; onCreate and showSettingDialog call it.
		mSkbManager = MediaAppApplication.getIns().getSkbManager();
		// List initialization
		List<UiData> list = new ArrayList<UiData>();
		for (int res_id : RES_IDS) {
			UiData data = null;
			switch (res_id) {
			case R.string.txid_media_scn_t_skb_file_name:
				data = new UiData(res_id, mScanSettingDataHolder.getFileName());
				list.add(data);
				break;
			case R.string.txid_scan_b_set_file_name_start_num:
				UiData startNum = new UiData(res_id, getSetUpStartNo(mScanSettingDataHolder.getSelectedStartNo()));
				// The start number row is disabled while the multi-page format is selected.
				if (mScanSettingDataHolder.getSelectedMultiPageFormat()) {
					startNum.is_enable = false;
				}
				list.add(startNum);
				break;
			case R.string.txid_media_scn_b_file_time_stamp:
				UiData date = new UiData(res_id, mScanSettingDataHolder.getSelectedFileNameTimeStamp());
				// The time stamp row is disabled while the holder has no file name.
				if (mScanSettingDataHolder.getFileName() == null || mScanSettingDataHolder.getFileName().length() == 0) {
					date.is_enable = false;
				}
				list.add(date);
				break;
			}
		}
		mAdapter = new ScanSetFileNameInputAdapter(getActivity(), list);
		ListView listView = (ListView) findViewById(R.id.listview_1row);
		final Handler h = new Handler(Looper.getMainLooper());
		// Posted after a finger lifts; redraws the list only when the keyboard is closed so an
		// open editor is left alone.
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				if (!mSkbManager.isOpenSkb()) {
					mAdapter.notifyDataSetChanged();
				}
			}
		};
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, final MotionEvent event) {
				if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
					h.post(r);
				} else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
					// A second finger going down is consumed so multi-touch never reaches the
					// list; other events pass on by returning false.
					return true;
				}
				return false;
			}
		});
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(mOnItemClickListener);

		setNegativeButtonText(R.string.txid_media_cmn_b_cancel_2);
		// Hidden stand-by edit text so mTargetEditText is non-null before the first row tap;
		// prepareInputArea replaces it.
		mTargetEditText = new BackKeyDetectableEditText(getContext());
		mOnEditorActionListener = new OnEditorActionListener();
		mTargetEditText.setOnEditorActionListener(mOnEditorActionListener);
		mTargetEditText.setVisibility(View.GONE);
	}

	/**
	 * Returns the smallest supported start number, zero padded to mMaxDigit for the four and eight
	 * digit settings, e.g. min "1" with four digits gives "0001"; used for an invalid start number
	 * on OK and on Cancel.
	 */
	private String getInitialStartNo() {

		String checkDigit = mScanConfigDataHolder.getScanConfig().getSinglePageFilesDigits();
		String defaultData = mScanSettingDataHolder.getSupportedStartNoRange().getMinValue();

		if (defaultData.length() != mMaxDigit) {
			if (checkDigit.equals(fourDigit)) {
				defaultData = addStartNoFourDigit[defaultData.length() - 1] + defaultData;
			} else if (checkDigit.equals(eightDigit)) {
				defaultData = addStartNoEightDigit[defaultData.length() - 1] + defaultData;
			}
		}
		return defaultData;
	}

	/**
	 * Pads a stored start number for display the same way; an empty string comes back unchanged,
	 * since it has no prefix index.
	 */
	private String getSetUpStartNo(String data) {

		String checkDigit = mScanConfigDataHolder.getScanConfig().getSinglePageFilesDigits();
		String retData = data;

		if (retData.length() != mMaxDigit) {
			if (checkDigit.equals(fourDigit) && retData.length() >= 1) {
				retData = addStartNoFourDigit[retData.length() - 1] + retData;
			} else if (checkDigit.equals(eightDigit) && retData.length() >= 1) {
				retData = addStartNoEightDigit[retData.length() - 1] + retData;
			}
		}
		return retData;
	}

	/**
	 * startNo check
	 *
	 * @param data
	 * @return valid data : return true , not valid data : return false
	 */
	private boolean isCheckStartNo(String data) {
		// True only when the length lies within mMinDigit..mMaxDigit, each char is 0-9 and the
		// number is not all zeros; with four digits "0012" passes while "0000", "12a" and "12345"
		// fail.
		boolean isChanged = false;
		if (mMinDigit <= data.length() && data.length() <= mMaxDigit) {
			for (int i = 0; i < data.length(); i++) {
				// The all-zero comparison can only match at the last index, where both strings
				// have the same length.
				if (!('0' <= data.charAt(i) && data.charAt(i) <= '9') || data.equals(checkStartNoDigitsNg[i])) {
					return isChanged;
				}
			}
			isChanged = true;
		}
		return isChanged;
	}

	/**
	 * Cuts the file name down to the length allowed with a time stamp.
	 *
	 * @param data
	 * @return changeString
	 */
	private String changeFileName(String data) {
		// Adds char weights as isFileNameFormat does and cuts before the char that takes the total
		// past 51; 60 ASCII chars keep 51, and 50 ASCII chars then one two-unit char keep 50.
		// Shorter names come back unchanged.
		int srcLen = data.length();
		int dstLen = 0;
		String changeString = data;

		for (int i = 0; i < srcLen; i++) {
			dstLen += (data.charAt(i) <= 255) ? 1 : 2;
			if (MAX_FILENAME_RAMGE_FOR_TIME_STAMP < dstLen) {
				changeString = data.substring(0, i);
				break;
			}
		}
		return changeString;
	}

	/**
	 * check method
	 *
	 * @param data2
	 * @return if function enable yes true. No false.
	 */
	private boolean isFileNameFormat(String data2) {
		// A null or empty name counts as valid; the time stamp row is disabled for an empty name.
		if (data2 == null || data2.length() == 0) {
			return true;
		}
		int srcLen = data2.length();
		int dstLen = 0;

		int max = mMaxFileName;
		// Uses the holder's current time stamp flag, which the toggle writes at once.
		if (mScanSettingDataHolder.getSelectedFileNameTimeStamp()) {
			max = MAX_FILENAME_RAMGE_FOR_TIME_STAMP;
		}
		if (data2.getBytes().length == 0) {
			return true;
		}

		if (!data2.matches(MATCH_CHARACTER_FILE_NAME)) {
			return false;
		}

		// A name that starts or ends with a dot is rejected.
		if (data2.matches("\\..*") || data2.matches(".*\\.")) {
			return false;
		} else {
			// The pattern admits only ASCII, so each char weighs one here and this is a plain
			// length limit; e.g. 52 chars fail while the time stamp is on.
			for (int i = 0; i < srcLen; i++) {
				dstLen += (data2.charAt(i) <= 255) ? 1 : 2;
				if (max < dstLen) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * On the first show mAdapter is null and show() triggers onCreate, which runs setUp; later
	 * shows run setUp first to reload the rows.
	 */
	@Override
	public void showSettingDialog() {
		// show dialog.
		if (!isShowing()) {
			// user operate property setting dialog.
			if (mAdapter != null) {
				// redraw view of list area
				setUp();
			}
			show();
		}
	}

	@Override
	public void checkInputRange(MaxMinSupported customMaxMin, EditText rangeText) {
	}

	@Override
	public void setEditText(EditText et, String mmSize, String digit_num) {
	}

	@Override
	public String getEditText(EditText et) {
		return null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// if skb is shown, it does not scroll list view.
		if (event != null && mSkbManager.isOpenSkb()) {
			// While the keyboard is open, D-pad up and down return unhandled without reaching
			// super, so the list selection stays on the edited row.
			int keyCode = event.getKeyCode();
			if (KeyEvent.KEYCODE_DPAD_UP == keyCode || KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
				return false;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected boolean actOkBtnOnClick() {
		// Logger recode and OK button was pushed
		Logger.i(CNAME, "CloseDialogOK");

		// Copies each row into the holder; a start number failing isCheckStartNo is replaced by
		// the initial start number.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			UiData data = mAdapter.getItem(i);
			if (data.res_id == R.string.txid_media_scn_t_skb_file_name) {
				mScanSettingDataHolder.setFileName(data.value.toString());
			} else if (data.res_id == R.string.txid_scan_b_set_file_name_start_num) {
				String startNo = data.value.toString();
				if (!isCheckStartNo(startNo)) {
					startNo = getInitialStartNo();
				}
				mScanSettingDataHolder.setSelectedStartNo(startNo);
			} else if (data.res_id == R.string.txid_media_scn_b_file_time_stamp) {
				mScanSettingDataHolder.setSelectedFileNameTimeStamp((boolean) data.value);
			}
		}
		return true;
	}

	@Override
	protected boolean actCancelBtnOnClick() {
		Logger.i(CNAME, "CloseDialogCancel");
		// Cancel does not restore the values held before the dialog opened; it sets an empty name,
		// the initial start number and time stamp off.
		mScanSettingDataHolder.setFileName("");
		mScanSettingDataHolder.setSelectedStartNo(getInitialStartNo());
		mScanSettingDataHolder.setSelectedFileNameTimeStamp(false);
		return true;
	}

	@Override
	protected void setTitleText(TextView txtTitle, int index) {
		txtTitle.setText(getContext().getResources().getString(R.string.txid_media_scn_t_skb_file_name));
	}

	/**
	 * The listener that is called when an item in a list view is clicked.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Taps are ignored while the keyboard is open or an edit text is still shown, so only
			// one row is edited at a time.
			if (mSkbManager.isOpenSkb() || mTargetEditText != null && mTargetEditText.getVisibility() == View.VISIBLE) {
				return;
			}

			AppBuzzer.play();

			UiData data = mAdapter.getItem(position);
			// Turning the time stamp on also cuts the file name row with changeFileName to fit the
			// shorter limit; turning it off leaves the name as it is.
			if (data.res_id == R.string.txid_media_scn_b_file_time_stamp) {
				if ((boolean) data.value) {
					data.value = false;
				} else {
					data.value = true;

					for (int i = 0; i < mAdapter.getCount(); i++) {
						UiData fdata = mAdapter.getItem(i);
						if (fdata.res_id == R.string.txid_media_scn_t_skb_file_name) {
							fdata.value = changeFileName(fdata.value.toString());
						}
					}
				}
				// Written to the holder at once, so isFileNameFormat and the length filter below
				// use the new limit.
				mScanSettingDataHolder.setSelectedFileNameTimeStamp((Boolean) data.value);
				mAdapter.notifyDataSetChanged();
			} else {
				// 1: file name input, 3: start number input
				int type = (data.res_id == R.string.txid_media_scn_t_skb_file_name) ? 1 : 3;

				ViewHolder holder = (ViewHolder) view.getTag();
				TextView value = holder.text_value;

				// prepareInputArea replaces mOnEditorActionListener, so setData must come after
				// it; in the other order the row would go to a listener no longer set on the edit
				// text.
				BackKeyDetectableEditText edit = prepareInputArea(value);

				// Turn on edit mode.
				data.isEditting = true;
				mOnEditorActionListener.setData(data);

				// Set value to the dummy edit text.
				if (type == 1) {
					edit.setText(data.value.toString());
				} else {
					// The start number is copied from the displayed, already padded text.
					edit.setText(holder.text_value.getText());
				}

				edit.setVisibility(View.VISIBLE);
				value.setVisibility(View.GONE);

				// Start number input is limited to mMaxDigit chars and NumberFilter; select-all
				// lets typing replace the padded value.
				if (type == 3) {
					InputFilter[] filters = new InputFilter[] {
							new InputFilter.LengthFilter(mMaxDigit),
							new InputFilterUtility.NumberFilter() };
					edit.setFilters(filters);
					mSkbManager.askOpenSkb(edit, holder.image_back, type);
					edit.selectAll();
				} else {
					// The file name length filter is 51 while the time stamp is on, else
					// mMaxFileName, and AsciiInputFilter is added.
					InputFilter[] filters = new InputFilter[2];
					if (mScanSettingDataHolder.getSelectedFileNameTimeStamp()) {
						filters[0] = new InputFilter.LengthFilter(MAX_FILENAME_RAMGE_FOR_TIME_STAMP);
					} else {
						filters[0] = new InputFilter.LengthFilter(mMaxFileName);
					}
					filters[1] = new AsciiInputFilter();
					edit.setFilters(filters);
					mSkbManager.askOpenSkb(edit, holder.image_back, type | 0x20, true);
				}
			}
		}
	};

	/**
	 * Prepare an input area (dummy EditText) for soft keyboard.
	 *
	 * @param value
	 *            The target text view that is clicked.
	 * @return The created edit text.
	 */
	private BackKeyDetectableEditText prepareInputArea(TextView value) {
		// Construct a new dummy EditText.
		mTargetEditText = new BackKeyDetectableEditText(getContext());
		// Each call makes a new edit text and listener, adds it to the dialog content with the
		// value's layout params and copies text size in pixels, background, alignment and padding
		// so it matches the view it covers.
		mOnEditorActionListener = new OnEditorActionListener();
		mTargetEditText.setOnEditorActionListener(mOnEditorActionListener);
		mTargetEditText.setVisibility(View.GONE);
		BackKeyDetectableEditText edit = mTargetEditText;

		addContentView(edit, value.getLayoutParams());

		edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.getTextSize());
		edit.setBackground(value.getBackground());
		edit.setTextAlignment(value.getTextAlignment());

		// Set the position of the target text view.
		ViewParent pr = value.getParent();
		// Adds the left and top of the value and of its ancestors, stopping at the first ancestor
		// whose parent is a FrameLayout and keeping that frame's width; with no such frame the
		// loop ends at the root and the width stays 0.
		int left = value.getLeft();
		int top = value.getTop();
		int frameWidth = 0;
		while (pr != null) {
			if (pr instanceof View) {
				left += ((View) pr).getLeft();
				top += ((View) pr).getTop();
			}
			pr = pr.getParent();
			if (pr instanceof FrameLayout) {
				frameWidth = ((FrameLayout) pr).getWidth();
				break;
			}
		}
		boolean isRtl = false;
		isRtl = getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
		// If the writing direction is RTL, float EditText from the upper right.
		int offset = isRtl ? frameWidth - value.getWidth() : 0;
		// In RTL, x moves left by frame width minus value width, e.g. frame 800 and value 300 give
		// an offset of 500.
		edit.setX(left - offset);
		edit.setY(top);

		edit.setPadding(value.getPaddingStart(), value.getPaddingTop(),
				value.getPaddingEnd(), value.getPaddingBottom());
		return edit;
	}

	/**
	 * Commits the edit text's value to the row it covers; a null mUiData means no edit is in
	 * progress, so events are ignored.
	 */
	private class OnEditorActionListener implements TextView.OnEditorActionListener {
		private UiData mUiData = null;

		public void setData(UiData data) {
			mUiData = data;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (mUiData != null) {
				// Commits on IME Done with no event or on an Enter key event; after the first
				// commit mUiData is null, so a second Enter event, such as the key release,
				// returns false.
				if ((event == null && actionId == EditorInfo.IME_ACTION_DONE)
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// Set recent edit value to the target text view.
					mUiData.isEditting = false;

					if (mUiData.res_id == R.string.txid_media_scn_t_skb_file_name) {
						v.setFilters(new InputFilter[] {});
						// An invalid name is still stored in the row; only the holder's wrong-name
						// flag records the result.
						if (!isFileNameFormat(v.getText().toString())) {
							mScanSettingDataHolder.setIsFileNameWrong(true);
						} else {
							mScanSettingDataHolder.setIsFileNameWrong(false);
						}
						mUiData.value = v.getText().toString();

						// Re-draw a line of "use creation file name".
						for (int i = 0; i < mAdapter.getCount(); i++) {
							UiData date = mAdapter.getItem(i);
							if (date.res_id == R.string.txid_media_scn_b_file_time_stamp) {
								// An empty name unchecks and disables the time stamp row; a
								// non-empty name enables it again but keeps its checked state.
								if (mUiData.value.toString().isEmpty()) {
									date.value = false;
									date.is_enable = false;
								} else {
									date.is_enable = true;
								}
							}
						}
					} else if (mUiData.res_id == R.string.txid_scan_b_set_file_name_start_num) {
						v.setFilters(new InputFilter[] {});
						// A valid start number is padded and stored, e.g. "7" with eight digits
						// gives "00000007"; invalid input leaves the old value, so the row shows
						// it again after the redraw.
						if (isCheckStartNo(v.getText().toString())) {
							String s_StrNo = v.getText().toString();

							if (s_StrNo.length() != mMaxDigit) {
								if (mScanConfigDataHolder.getScanConfig().getSinglePageFilesDigits().equals(fourDigit)) {
									s_StrNo = addStartNoFourDigit[s_StrNo.length() - 1] + s_StrNo;
								} else if (mScanConfigDataHolder.getScanConfig().getSinglePageFilesDigits()
										.equals(eightDigit)) {
									s_StrNo = addStartNoEightDigit[s_StrNo.length() - 1] + s_StrNo;
								}
							}
							mUiData.value = s_StrNo;
						}
					}
					// Closes the keyboard, redraws the list with the value text shown again,
					// clears the row and detaches the edit text; mTargetEditText then points to a
					// detached view that is GONE, so row taps work again.
					mSkbManager.askCloseSkb();
					v.setVisibility(View.GONE);
					mAdapter.notifyDataSetChanged();
					// Turn off edit mode.
					setData(null);
					((ViewGroup) v.getParent()).removeView(v);
					return true;
				}
			}
			return false;
		}
	}
}
