/*
 * Builds and runs a list of PDF options on the scan screen: secured PDF, digital signature, OCR
 * and the OCR sub-settings. createOcrAdapter reads from the shared ScanSettingDataHolder which
 * options are offered and their current values, and turns them into UiData rows. setUpOcrListView
 * then attaches that adapter and its touch and click listeners to a ListView, so createOcrAdapter
 * must run first. Clicks toggle row state and write it back to the holder. changeEnable recomputes
 * which rows are enabled from the selected resolution and PDF type, and getView reads the holder
 * again while drawing.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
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
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResolution;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;

public class ScanSetPdfMenuOcrSecuredList {
	
	private static final int OCR_SECURED_LAYOUT_HEIGHT = 90;
	
	/**
	 * Command code
	 */
	private static final int MENU_SECURED_PDF           = 0;
	/**
	 * These ids go into UiData.menu_id and drive the click switch; they are not indexes into
	 * MENU_RES, since MENU_OCR is 3 but its texts are in MENU_RES[2].
	 */
	private static final int MENU_DIGITAL_SIGNATURE_PDF = 1;
	private static final int MENU_OCR                   = 3;
	private static final int MENU_AUTO_FILE_NAME        = 4;
	private static final int MENU_OMIT_BLANK_PAGE       = 5;
	private static final int MENU_OCR_LANGUAGE          = 6;

	//data container
	private OcrSetAdapter mOcrAdapter;

	/**
	 * List of display text resources
	 *
	 */
	private static final int[][] MENU_RES = {
		/**
		 * [][0] : title id
		 * [][1] : guide id
		 */
		{R.string.txid_media_scn_t_pdf_secured,R.string.txid_scan_g_set_file_format_list_guide_secured_pdf},
		{R.string.txid_media_scn_t_pdf_digital_signature,R.string.txid_media_scn_f_digital_signature_pdf_gude},
		{R.string.txid_media_scn_t_pdf_ocr,R.string.txid_media_scn_f_ocr_setting_guide},
		{R.string.txid_media_scn_t_pdf_auto_file_name,R.string.txid_scan_g_set_file_format_list_guide_auto_file_name},
		{R.string.txid_scan_b_set_file_format_omit_blank_page,R.string.txid_scan_g_set_file_format_list_guide_omit_blank_page},
		{R.string.txid_media_scn_t_pdf_ocr_lang,-1}
	};

	private static final String CNAME = ScanSetPdfMenuOcrSecuredList.class.getSimpleName();

	/**
	 * Shared scan settings, read when rows are built and drawn and written when rows are clicked.
	 */
	private ScanSettingDataHolder mScanSettingDataHolder;

	private MainActivity mMainActivity;

	private Context mFrgContext;

	private ScanScreen mScreen;

	private SetOperationManager mOpeManager;

	/**
	 * コンストラクタ
	 * @param activity
	 * @param context
	 */
	public ScanSetPdfMenuOcrSecuredList(Activity activity, Context context) {

		// The activity must belong to a MediaAppApplication, be a MainActivity, and have a
		// ScanScreen as its current screen, or these casts throw.
		MediaAppApplication application = (MediaAppApplication) activity.getApplication();
		mScanSettingDataHolder = application.getScanFacade().getScanSettingDataHolder();
		mMainActivity = (MainActivity) activity;
		mFrgContext = context;
		mScreen = (ScanScreen) mMainActivity.getCurScreen();

		// The cast failure is rethrown with a message naming the interface the activity must
		// implement.
		try {
			mOpeManager = (SetOperationManager) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement SetOperationManager");
		}

	}

	/**
	 * OcrListAdapter生成
	 */
	public void createOcrAdapter() {

		// A row is added only when the holder's list of offered values contains the option, so the
		// list may be empty. When all rows appear, the order is secured, signature, OCR, auto file
		// name, omit blank page, language.
		List<UiData> objects = new ArrayList<UiData>();
		UiData data;

		// The secured row appears if either encryption or document security is offered. It is
		// marked selected only when both passwords are non-null.
		if (mScanSettingDataHolder.getEncryptionList().contains(true) ||
				mScanSettingDataHolder.getDocumentSecurityList().contains(true)) {
			data = new UiData(MENU_SECURED_PDF,
					MENU_RES[0][0],
					MENU_RES[0][1]);
			data.is_popup = true;
			if (mScanSettingDataHolder.getEncryptionPassword() != null
					&& mScanSettingDataHolder.getDocumentSecurityPassword() != null) {
				data.is_selected = true;
			}
			objects.add(data);
		}

		if (mScanSettingDataHolder.getDigitalSignaturePdfList().contains(true)) {
			data = new UiData(MENU_DIGITAL_SIGNATURE_PDF,
					MENU_RES[1][0],
					MENU_RES[1][1]);

			if (mScanSettingDataHolder.getIsDigitalSignaturePdf()) {
				data.is_selected = true;
			}
			objects.add(data);
		}

		// The four OCR rows are added together, and only when Ocr.ON is among the offered values.
		if (mScanSettingDataHolder.getOcrList().contains(Ocr.ON)) {
			UiData ocrData = new UiData(MENU_OCR,
					MENU_RES[2][0],
					MENU_RES[2][1]);

			if (mScanSettingDataHolder.getSelectedOcr() == Ocr.ON) {
				ocrData.is_selected = true;
			}

			objects.add(ocrData);

			UiData autoData = new UiData(MENU_AUTO_FILE_NAME,
					MENU_RES[3][0],
					MENU_RES[3][1]);

			if (mScanSettingDataHolder.getSelectedAutoFileName()) {
				autoData.is_selected = true;
			}
			objects.add(autoData);

			UiData omitData = new UiData(MENU_OMIT_BLANK_PAGE,
					MENU_RES[4][0],
					MENU_RES[4][1]);

			if (mScanSettingDataHolder.getSelectedOmitBlankPage()) {
				omitData.is_selected = true;
			}

			objects.add(omitData);

			UiData langData = new UiData(MENU_OCR_LANGUAGE,
					MENU_RES[5][0],
					MENU_RES[5][1]);

			// The language row is a slide row; clicking it asks the activity to open the language
			// setting instead of toggling.
			langData.is_slide = true;

			objects.add(langData);

			// OCR sub settings are only available while OCR is on
			if (!ocrData.is_selected) {
				// Sub-rows are disabled but keep the selection read from the holder.
				autoData.is_enable = false;
				omitData.is_enable = false;
				langData.is_enable = false;

			}
		}
		// ArrayAdapter用意
		mOcrAdapter = new OcrSetAdapter(mMainActivity, objects);

		// changeEnable sets is_enable only for the OCR and secured rows, so the sub-rows disabled
		// above stay disabled.
		changeEnable(mOcrAdapter);

	}

	/**
	 * OCR ListViewのセット
	 * @param lv OCR ListView
	 */
	public void setUpOcrListView(ListView lv) {

		// The refresh is posted to the main looper rather than run inline, so notifyDataSetChanged
		// happens after the current touch event has been handled.
		final Handler h = new Handler(Looper.getMainLooper());
		final Runnable r = new Runnable() {

			@Override
			public void run() {
				mOcrAdapter.notifyDataSetChanged();
			}
		};

		// Refresh the list after a touch ends and swallow multi-touch
		lv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				// Masking removes the pointer index bits, so a second finger's down event matches
				// ACTION_POINTER_DOWN.
				switch(action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_DOWN:
					// Consuming a second finger's down event keeps multi-touch from reaching the
					// list. Every other event returns false so the ListView still handles taps and
					// scrolls.
					return true;
				case MotionEvent.ACTION_UP:
					h.post(r);
					break;
				default:
					break;
				}

				return false;
			}
		});

		// Set the tap / click mode
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Set the click listener
		lv.setOnItemClickListener(new OcrListOnClickListener());
		// Set the adapter
		lv.setAdapter(mOcrAdapter);

	}

	/**
	 *有効無効設定
	 */
	private void changeEnable(OcrSetAdapter adapter) {

		for (int pos = 0; pos < adapter.getCount(); pos++) {

			UiData d = adapter.getItem(pos);
			if (d.menu_id == MENU_OCR) {

				// OCR is disabled at 100 or 150 dpi, comparing the selected resolution's resource
				// string with the enum's toString. For example, a resource equal to
				// DPI_150.toString() sets is_enable to false; any other resolution enables it.
				final ScanSettingData resoSetting = mScanSettingDataHolder.getSelectedResolution();
				final String reso = resoSetting.getResource();
				if (reso.equals(ScanResolution.DPI_100.toString())
						|| reso.equals(ScanResolution.DPI_150.toString()) ) {
					d.is_enable = false;
				} else {
					d.is_enable = true;
				}

 			} else if (d.menu_id == MENU_SECURED_PDF) {
 				FileSetting file;
 				file = mScanSettingDataHolder.getSelectedFileSettingValue();
 				String resource = mScanSettingDataHolder.getSelectedPdfType().getResource();
 				// Secured PDF is disabled when the file format is PDF and the PDF type resource is
 				// "pdfA". Only is_enable changes; the row's selection and the holder are left as
 				// they are.
 				if (file.getFileFormat() == FileSetting.FileFormat.PDF && resource.equals("pdfA")) {
 					d.is_enable = false;
 				} else {
 					d.is_enable = true;
 				}
 			}
		}
	}


	/**
	 * Enable digital pdf screen
	 * @param isEnable ON(true)/OFF(false)
	 */
	public void enableDigSignPdfView(boolean isEnable) {
		// Only the row's check state is set; the holder is not written here. If no signature row
		// exists, nothing happens and no redraw is requested.
		for (int i=0; i<mOcrAdapter.getCount(); i++) {
			UiData data = mOcrAdapter.getItem(i);
			if (data != null && data.menu_id == MENU_DIGITAL_SIGNATURE_PDF) {
				data.is_selected = isEnable;
				upDateAdapter();
				break;
			}
		}
	}
	/**
	 * setCheckData : UiData
	 * @param data UiData
	 */
	private void setCheckData(UiData data) {
		// Flips the row's check state; callers read data.is_selected afterwards as the new value.
		if (data.is_selected) {
			data.is_selected = false;
		} else {
			data.is_selected = true;
		}
	}

	/**
	 * setEnableOcrSetting : true/false
	 * @param isEnable true:ON false:OFF
	 */
	private void setEnableOcrSetting(boolean isEnable) {
		// Switching off disables and unchecks the auto-name, omit-blank and language rows and
		// resets the holder's OCR settings. Switching on only re-enables them, so they stay
		// unchecked.
		for (int i = 0; i < mOcrAdapter.getCount(); i++) {
			UiData data = mOcrAdapter.getItem(i);
			if (data.menu_id == MENU_AUTO_FILE_NAME ||
					data.menu_id == MENU_OMIT_BLANK_PAGE ||
					data.menu_id == MENU_OCR_LANGUAGE) {
				data.is_enable = isEnable;
				if (!isEnable) {
					data.is_selected = isEnable;
				}
			}
		}
		if (!isEnable) {
			mScanSettingDataHolder.resetOcrSetting();
		}
		mOcrAdapter.notifyDataSetChanged();
	}

	/**
	 * ocr Adapterの更新
	 */
	public void upDateAdapter() {
		// Does nothing until createOcrAdapter has created the adapter; otherwise re-applies the
		// enable rules and redraws.
		if (mOcrAdapter != null) {
			changeEnable(mOcrAdapter);
			mOcrAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * OCR Listデータ
	 *
	 */
	private class UiData {

		/**
		 * menu_id picks the click action, and title_id and guide_id are string resources. A
		 * guide_id of -1 means no guide text.
		 */
		public int menu_id;
		public int title_id;
		public int guide_id;
		/**
		 * A row with neither is_popup nor is_slide is drawn as a checkbox. is_enable is what the
		 * adapter's isEnabled returns.
		 */
		public boolean is_popup = false;
		public boolean is_slide = false;
		public boolean is_enable = true;
		public boolean is_selected = false;

		public UiData(int menu, int title, int guide) {
			menu_id = menu;
			title_id = title;
			guide_id = guide;
		}
	}

	// OCR ListViewのクリックリスナー
	public class OcrListOnClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Logger.i(CNAME, "listClick pos:" + position + " id:" + id);

			AppBuzzer.play();

			// position indexes the adapter's rows, which match the order built in
			// createOcrAdapter.
			UiData data = mOcrAdapter.getItem(position);

			switch (data.menu_id) {

			case MENU_SECURED_PDF:
				mScreen.getSecuredPdfDialog().showSettingDialog();
				break;

			case MENU_DIGITAL_SIGNATURE_PDF:
				// The row is toggled first. If the holder's signature flag is off, turning it on
				// starts certificate validation instead of writing the flag. If the flag is on,
				// the toggled value, now false, is written directly.
				setCheckData(data);
				if (!mScanSettingDataHolder.getIsDigitalSignaturePdf()) {
					mScreen.getRequestValidateCert().reqValidateCertAct();
				} else {
					mScanSettingDataHolder.setIsDigitalSignaturePdf(data.is_selected);
				}
				break;

			case MENU_AUTO_FILE_NAME:
				setCheckData(data);
				mScanSettingDataHolder.setSelectedAutoFileName(data.is_selected);
				break;

			case MENU_OMIT_BLANK_PAGE:
				setCheckData(data);
				mScanSettingDataHolder.setSelectedOmitBlankPage(data.is_selected);
				break;

			case MENU_OCR_LANGUAGE:
				//OCR Languge設定画面をオープンする。
				mOpeManager.notifyAskOpenOcrLangSetting();
				break;

			case MENU_OCR:
				// Toggling OCR first enables or disables the sub-rows, which may reset the
				// holder's OCR settings. The holder's OCR value is then set only if
				// Ocr.fromBoolean returns non-null.
				setCheckData(data);
				setEnableOcrSetting(data.is_selected);
				Ocr ocr = Ocr.fromBoolean(data.is_selected);
				if (ocr != null) {
					mScanSettingDataHolder.setSelectedOcr(ocr);
				}
				break;

			default:
				break;
			}

			// Every click redraws the list, including clicks that only open a dialog or screen.
			mOcrAdapter.notifyDataSetChanged();
		}

	}

	// ArrayAdapter (OcrListView)
	public class OcrSetAdapter extends ArrayAdapter<UiData> {

		private LayoutInflater inflater;

		/**
		 * コンストラクタ
		 * @param context Activity
		 * @param objects	OCR ListViewデータ
		 */
		public OcrSetAdapter(Context context, List<UiData> objects) {
			// Resource id 0 is passed because getView inflates its own row layout.
			super(context, 0, objects);
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// holder pattern
			ViewHolder holder = null;
			// The row layout is inflated only for new views. Child lookups are cached in a
			// ViewHolder stored as the view's tag and reused when the view is recycled.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listview_row_scanset_filetype_ocr_secure, parent,false);
				holder = new ViewHolder();
				holder.img_back = (ImageView) convertView.findViewById(R.id.img_back);
				holder.img_chkbox= (ImageView) convertView.findViewById(R.id.img_box);
				holder.text_keytop = (TextView) convertView.findViewById(R.id.text_keytop);
				holder.text_keytop_second = (TextView) convertView.findViewById(R.id.text_keytop_second);
				holder.text_keyguide = (TextView) convertView.findViewById(R.id.text_keyguide);
				holder.text_fb_line = (TextView) convertView.findViewById(R.id.text_fb_line);
				holder.img_section_line = (ImageView) convertView.findViewById(R.id.img_section_line);
				holder.img_slide = (ImageView) convertView.findViewById(R.id.img_slide);
				holder.img_popup = (ImageView) convertView.findViewById(R.id.img_popup);
				holder.text_space = (TextView) convertView.findViewById(R.id.text_space);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			UiData data = getItem(position);

			holder.text_keytop.setVisibility(View.VISIBLE);
			holder.text_keytop.setText(data.title_id);
			holder.text_keytop_second.setVisibility(View.GONE);
			// A row with -1 leaves the guide view untouched here. The only such row is the
			// language row, a slide row whose branch below hides the guide.
			if (data.guide_id != -1) {
				holder.text_keyguide.setVisibility(View.VISIBLE);
				holder.text_keyguide.setText(data.guide_id);
			}

			// For checkbox rows, the background's selected state mirrors the check, and the popup
			// and slide decorations are hidden.
			if (!data.is_slide && !data.is_popup) {
				holder.img_slide.setVisibility(View.GONE);
				holder.img_popup.setVisibility(View.GONE);
				holder.img_chkbox.setVisibility(View.VISIBLE);
				holder.img_section_line.setVisibility(View.GONE);
				holder.text_fb_line.setVisibility(View.GONE);
				holder.text_space.setVisibility(View.GONE);
				holder.img_back.setSelected(data.is_selected);
			} else {
				holder.img_chkbox.setVisibility(View.GONE);
				holder.text_space.setVisibility(View.VISIBLE);
				holder.img_section_line.setVisibility(View.VISIBLE);
				holder.text_fb_line.setVisibility(View.VISIBLE);

				if (data.is_popup) {
					// 定型popup
					holder.img_slide.setVisibility(View.GONE);
					holder.img_popup.setVisibility(View.VISIBLE);

					// The feedback line says the setting is on when encryption or document
					// security is selected, unless the format is PDF with type "pdfA". For
					// example, encryption on with pdfA shows the "none" text.
					if (mScanSettingDataHolder.getSelectedEncryption()
							|| mScanSettingDataHolder.getSelectedDocumentSecurity()) {
						FileSetting file;
						file = mScanSettingDataHolder.getSelectedFileSettingValue();
						String resource = mScanSettingDataHolder.getSelectedPdfType().getResource();
						if (file.getFileFormat() == FileSetting.FileFormat.PDF
								&& resource.equals("pdfA")) {
							holder.text_fb_line.setText(R.string.txid_scan_f_set_file_format_list_fb_none);
						} else {
							holder.text_fb_line.setText(R.string.txid_scan_f_set_file_format_list_fb_setting_on);
						}

					} else {
						holder.text_fb_line.setText(R.string.txid_scan_f_set_file_format_list_fb_none);
					}
				} else if (data.is_slide) {
					holder.text_keytop.setVisibility(View.GONE);
					holder.text_keyguide.setVisibility(View.GONE);
					holder.text_keytop_second.setVisibility(View.VISIBLE);
					holder.text_keytop_second.setText(data.title_id);

					holder.img_slide.setVisibility(View.VISIBLE);
					holder.img_popup.setVisibility(View.GONE);
					ScanSettingData  OcrLanguageData;

					// Looks up the selected OCR language by its string among all OCR languages and
					// shows that entry's feedback text. If no entry matches, the previous text
					// stays.
					OcrLanguageData = mScanSettingDataHolder.searchScanSettingData(mScanSettingDataHolder.getAllOcrLangList(),
							mScanSettingDataHolder.getSelectedOcrLanguage().toString());

					if (OcrLanguageData != null) {
						holder.text_fb_line.setText(OcrLanguageData.getFeedbackTextResId());
					}
				}
				// Popup and slide rows never show a selected background.
				holder.img_back.setSelected(false);
			}

			// The check icon is set for every row but is visible only on checkbox rows.
			if (data.is_selected) {
				holder.img_chkbox.setImageResource(R.drawable.icon_title_check_w);
			} else {
				holder.img_chkbox.setImageResource(R.drawable.icon_title_check_n);
			}

			// Gives the row its enabled or disabled look from the row's is_enable.
			KeyAvailability.setKeyAvailability(convertView, isEnabled(position));

			return convertView;
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Returning false makes the ListView ask isEnabled for each row, so disabled rows
			// cannot be clicked.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			// Reads through mOcrAdapter, which is this adapter once createOcrAdapter has assigned
			// it.
			return mOcrAdapter.getItem(position).is_enable;
		}
	}

	/** View Holder */
	private class ViewHolder {
		public ImageView img_back;
		public ImageView img_chkbox;
		public TextView text_keytop;
		public TextView text_keytop_second;
		public TextView text_keyguide;
		public TextView text_fb_line;
		public ImageView img_section_line;
		public ImageView img_slide;
		public ImageView img_popup;
		public TextView text_space;
	}
}
