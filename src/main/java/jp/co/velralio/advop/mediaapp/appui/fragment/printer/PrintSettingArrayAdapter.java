/*
 * A list adapter for print-setting choices in which a row can be tapped only when its data reports
 * both an enabled flag and a conflict-enable flag as true. All other rows, including null items,
 * are reported as disabled, and the reason is logged under a tag that callers may set.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;

public class PrintSettingArrayAdapter extends ArrayAdapter<PrintSettingData> {
	/**
	 * Log tag; the three-argument constructor replaces it with the caller's name.
	 */
	String CNAME = PrintSettingArrayAdapter.class.getSimpleName();

	protected LayoutInflater inflater;

	public PrintSettingArrayAdapter(Context context,
			List<PrintSettingData> objects) {
		super(context, 0, objects);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public PrintSettingArrayAdapter(Context context,
			List<PrintSettingData> objects, String cname) {
		super(context, 0, objects);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		CNAME = cname;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		PrintSettingData data = getItem(position);
		return checkEnable(data);
	}

	/**
	 * Example: enable true and conflict false gives false and a debug log; only true and true
	 * gives true. A null item logs a warning and gives false.
	 */
	protected boolean checkEnable(PrintSettingData data) {
		boolean ret = false;
		if (data == null) {
			Logger.w(CNAME, "checkEnable failed. data=null");
		} else {
			boolean enable = data.getIsEnable();
			boolean conflict = data.getIsEnableConfliction();
			if (enable && conflict) {
				ret = true;
			} else {
				ret = false;
			}

			if (!ret) {
				Logger.d(CNAME, "checkEnable:" + ret + ", enable:" + enable
						+ ", conflict:" + conflict);
			}
		}
		return ret;
	}
}
