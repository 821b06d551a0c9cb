/*
 * Displays the print "combine" setting as a single-choice list and lets the user pick one of its
 * values. The constructor reads the combine setting and its current value from the printer's
 * current setting list. onActivityCreated builds the rows from the values that are enabled. A row
 * click stores the value as the current one and refreshes conflictions, then either returns from
 * the setting screen (for NONE) or opens the order screen for the chosen layout. Each row's icon
 * depends on both its combine value and the currently selected combine order setting.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;

public class PrintSetCombineFragment extends BaseSettingListFragment {
	private static final String CNAME = "PrintSetCombineFragment";
	/**
	 * Same value that getIconRid returns when a row has no icon, so getView hides the image for
	 * it.
	 */
	static final int NO_RES_ID = 0;

	private SetOperationManager mOpeManager;
	private MainActivity mMainActivity;
	private View mRoot;
	private PrintSetComblineAdapter mAdapter;
	/**
	 * Runs the delayed return to the screen after a NONE click; onDestroyView clears anything
	 * still queued on it.
	 */
	protected Handler handler = new Handler();
	PrintSettingInfo mPrintSettingInfo;
	/**
	 * Compared by reference in getView to decide which row shows the filled radio, so it must be
	 * the same object held by the adapter.
	 */
	PrintSettingData mSelectData;
	PrintScreen mScreen;

	/**
	 * Holds only the values whose getIsEnable() was true, in their original order; positions in
	 * the list index this list.
	 */
	private List<PrintSettingData> mBindDataList;

	/**
	 * When the printer has no current setting list, both fields are left null.
	 */
	public PrintSetCombineFragment() {

		if (null != MediaAppApplication.getIns().getPrinter()
				.getCurrentPrintSettingUiList()) {
			mPrintSettingInfo = MediaAppApplication
					.getIns()
					.getPrinter()
					.getCurrentPrintSettingUiList()
					.getPrintSettingInfo(PrintSettingID.SETTING_COMBINE);
			mSelectData = mPrintSettingInfo.getCurrentValue();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity whose current screen is a PrintScreen, or these casts
		// throw.
		mMainActivity = (MainActivity) activity;
		mScreen = (PrintScreen) mMainActivity.getCurScreen();
		try {
			mOpeManager = (SetOperationManager) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SetOperationManager");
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
		RelativeLayout btnBack = (RelativeLayout) mRoot
				.findViewById(R.id.btn_back);
		// set listener
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mScreen.backScreen();
			}
		});

		// regist physical back key
		mScreen.registBackkey(btnBack);

		// title
		TextView title = (TextView) mRoot.findViewById(R.id.txt_title);
		title.setText(R.string.txid_media_print_main_combine);

		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		Logger.i(CNAME, "onActivityCreated");
		super.onActivityCreated(bundle);

		// The retain instance
		setRetainInstance(true);

		// list view
		ListView listView = getListView();

		// The adapter has been erased once and the adapter is set again.
		setListAdapter(null);
		// The refresh is posted to the main looper so it runs after the current touch event has
		// been handled, not inside it.
		final Handler h = new Handler(Looper.getMainLooper());
		final Runnable r = new Runnable() {
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		};

		listView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean ret = false;
				// Masking drops the pointer index bits, so multi-finger actions compare equal to
				// their base constants.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP: {
					h.post(r);
					break;
				}
				case MotionEvent.ACTION_POINTER_DOWN: {
					// Returning true for a second finger consumes that event, so the list does not
					// react to multi-touch.
					ret = true;
					break;
				}
				}
				// Every other event returns false, so the ListView still scrolls and clicks as
				// usual.
				return ret;
			}
		});

		List<PrintSettingData> settings = mPrintSettingInfo.getValues();

		// binding data
		mBindDataList = new ArrayList<PrintSettingData>();
		// Disabled values get no row at all, rather than a row shown as disabled.
		for (PrintSettingData d : settings) {
			if (d.getIsEnable()) {
				mBindDataList.add(d);
				Logger.i(CNAME, "onActivityCreated add");
			}
		}

		// Built on the application context, so the adapter keeps no reference to the activity.
		mAdapter = new PrintSetComblineAdapter(getActivity()
				.getApplicationContext(), mBindDataList);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(mAdapter);
	}


	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Logger.i(CNAME, "onCreateAnimation tran:" + transit + " enter:" + enter
				+ " nextAnim:" + nextAnim);
		// Refreshed on enter so icons re-read the combine order, which the order screen may have
		// changed.
		if (enter && mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		return super.onCreateAnimation(transit, enter, nextAnim);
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
		// Drops a pending backFragmentToScreen post, so it cannot run once the view is gone.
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
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The buzzer sounds on every click, including clicks on disabled rows, which are then
		// ignored.
		AppBuzzer.play();
		Logger.i(CNAME, "listClick pos:" + position + " id:" + id);
		if (v.isEnabled()) {
			mSelectData = mAdapter.getItem(position);
			if (MediaAppApplication.getIns().getPrinter()
					.getCurrentPrintSettingUiList() == null) {
				Logger.e(CNAME, "currentPrintSettingUiList is null.");
			} else {
				// updateConfliction is called after the new value is stored, so it runs against
				// this selection.
				mPrintSettingInfo.setCurrentValue(mSelectData);
				MediaAppApplication.getIns().getPrinter()
						.getCurrentPrintSettingUiList().updateConfliction();
				mAdapter.notifyDataSetChanged();
				// NONE needs no order, so the fragment returns at once; touches are suppressed
				// first to block a second click before navigation, and the post lets the click
				// handling finish.
				if (mSelectData.getPrintAttribute() == Combine.NONE) {
					touchSuppress(true);
					handler.post(new Runnable() {
						@Override
						public void run() {
							mScreen.backFragmentToScreen();
						}
					});
				} else {
					// Any other combine value opens the order screen for that layout, with touches
					// suppressed while it appears.
					Fragment fg = new PrintSetCombineOrderLineFragment(
							(Combine) mSelectData.getPrintAttribute());
					touchSuppress(true);
					mScreen.showSettingFragment(fg);
				}
			}
		}
	}

	/**
	 * Returns the drawable for a combine value under the current combine order, or 0 when the
	 * setting list is missing, the value has no case, or the order matches no branch; for example
	 * COMB_4IN1 with TOLEFT_TOBOTTOM gives icon_value_combine_4in1zre.
	 */
	private int getIconRid(Combine combine) {
		int ret = 0;

		if (MediaAppApplication.getIns().getPrinter()
				.getCurrentPrintSettingUiList() == null) {
			Logger.e(CNAME, "currentPrintSettingUiList is null.");
		} else {
			PrintSettingInfo printSettingCombineOrderInfo = MediaAppApplication
					.getIns()
					.getPrinter()
					.getCurrentPrintSettingUiList()
					.getPrintSettingInfo(PrintSettingID.SETTING_COMBINEORDER);
			// The order comes from the combine order setting's current value, whose attribute is
			// cast to CombineOrderList.
			CombineOrderList order = (CombineOrderList) printSettingCombineOrderInfo
					.getCurrentValue().getPrintAttribute();

			switch (combine) {
			// 2-in-1 has two drawables: the two orders that end in TOLEFT share the "re" icon, and
			// the two that end in TORIGHT share the plain one.
			case COMB_2IN1:
				if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
					ret = R.drawable.icon_value_combine_2in1re;
				} else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
					ret = R.drawable.icon_value_combine_2in1;
				} else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_2in1re;
				} else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_2in1;
				}
				break;
			case COMB_4IN1:
				if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
					ret = R.drawable.icon_value_combine_4in1n;
				} else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
					ret = R.drawable.icon_value_combine_4in1nre;
				} else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_4in1zre;
				} else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_4in1z;
				}
				break;
			case COMB_6IN1:
				if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
					ret = R.drawable.icon_value_combine_6in1n;
				} else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
					ret = R.drawable.icon_value_combine_6in1nre;
				} else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_6in1zre;
				} else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_6in1z;
				}
				break;
			// Every order yields 0 here, so a 4-in-1-style icon is never shown for 8-in-1 and the
			// row hides its image.
			case COMB_8IN1:
				if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
					ret = 0;
				} else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
					ret = 0;
				} else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
					ret = 0;
				} else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
					ret = 0;
				}
				break;
			case COMB_9IN1:
				if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
					ret = R.drawable.icon_value_combine_9in1n;
				} else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
					ret = R.drawable.icon_value_combine_9in1nre;
				} else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_9in1zre;
				} else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_9in1z;
				}
				break;
			case COMB_16IN1:
				if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
					ret = R.drawable.icon_value_combine_16in1n;
				} else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
					ret = R.drawable.icon_value_combine_16in1nre;
				} else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_16in1zre;
				} else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
					ret = R.drawable.icon_value_combine_16in1z;
				}
				break;
			// Reached by NONE and any value not listed above, giving no icon.
			default:
				ret = 0;
				break;
			}
		}
		return ret;
	}

	/**
	 * Draws one combine value per row, with its text, layout icon, radio state, slide arrow and
	 * enabled state.
	 */
	public class PrintSetComblineAdapter extends PrintSettingArrayAdapter {

		public PrintSetComblineAdapter(Context context,
				List<PrintSettingData> objects) {
			super(context, objects, PrintSetComblineAdapter.class
					.getSimpleName());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Row views are inflated once and cached in a ViewHolder tag, so recycled rows skip
			// the findViewById calls.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listview_row_prnset_combine, parent, false);
				holder = new ViewHolder();
				holder.img_back = (ImageView) convertView
						.findViewById(R.id.img_back);
				holder.img_radio = (ImageView) convertView
						.findViewById(R.id.img_radio);
				holder.text_value = (TextView) convertView
						.findViewById(R.id.text_value);
				holder.img_value = (ImageView) convertView
						.findViewById(R.id.img_value);
				holder.img_slide = (ImageView) convertView
						.findViewById(R.id.img_slide);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Reads through the fragment's mAdapter field, which is this adapter once setAdapter
			// has run.
			PrintSettingData value = (PrintSettingData) mAdapter
					.getItem(position);
			SelectInfo si = value.getSelectInfo();
			holder.text_value.setText(si.getTextRid());
			// Every value's print attribute must be a Combine, or this cast throws.
			int icon_rid = getIconRid((Combine) value.getPrintAttribute());
			if (icon_rid != NO_RES_ID) {
				holder.img_value.setVisibility(View.VISIBLE);
				holder.img_value.setImageResource(icon_rid);
			} else {
				holder.img_value.setVisibility(View.GONE);
			}
			// Identity check: after a click, mSelectData is the adapter's own item; the initial
			// value matches only if getCurrentValue returned an object that is also in getValues.
			if ((Object) value == (Object) mSelectData) {
				holder.img_radio.setImageResource(R.drawable.com_icon_raio_w);
				holder.img_back.setSelected(true);
			} else {
				holder.img_radio.setImageResource(R.drawable.com_icon_raio_n);
				holder.img_back.setSelected(false);
			}
			// The slide arrow is hidden for NONE, since clicking it goes back instead of opening
			// the order screen.
			if (value.getPrintAttribute() == Combine.NONE)
				holder.img_slide.setVisibility(View.GONE);
			else
				holder.img_slide.setVisibility(View.VISIBLE);
			// checkEnable, from the base adapter, decides whether this row accepts key input.
			KeyAvailability.setKeyAvailability(convertView, checkEnable(value));
			return convertView;
		}

	}

	/**
	 * Caches a row's child views in its tag, so getView can fill a recycled row without looking
	 * them up again.
	 */
	private class ViewHolder {
		ImageView img_back;
		ImageView img_radio;
		TextView text_value;
		ImageView img_value;
		ImageView img_slide;
	}

}
