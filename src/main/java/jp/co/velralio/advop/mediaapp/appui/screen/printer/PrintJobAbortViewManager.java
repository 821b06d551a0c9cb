/*
 * Shows a dismissable panel telling the user that print jobs were aborted. Abort file names build
 * up in a synchronized list that only decides whether showView may open the panel; the text shown
 * is a fixed string resource. The close button plays the buzzer and dismisses, which clears the
 * list.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * This is view manager class for job abort message.
 */
public class PrintJobAbortViewManager {

	private static final String CNAME = PrintJobAbortViewManager.class.getSimpleName();

	private final View mRootView;
	private final TextView mAbortTextView;
	/**
	 * Wrapped as synchronized so adds and clears from different threads do not corrupt it; its
	 * contents are only checked for emptiness.
	 */
	private List<String> mAbortFileList = Collections.synchronizedList(new ArrayList<String>());

	public PrintJobAbortViewManager(Context activityContext) {
		// Requires an Activity context; any other context makes the cast throw ClassCastException.
		final Activity activity = (Activity) activityContext;
		mRootView = activity.findViewById(R.id.view_print_job_abort);
		mAbortTextView = (TextView) mRootView.findViewById(R.id.msg_line1_textview);
		mRootView.findViewById(R.id.bt_error_x).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppBuzzer.play();
				dismissView();
			}
		});
	}

	/**
	 * Add ended abort jobs.
	 * @param abortFiles : abort files
	 */
	public void addAbortFiles(List<String> abortFiles) {
		mAbortFileList.addAll(abortFiles);
		updateTextView();
	}

	/**
	 * Show job abort view
	 */
	public void showView() {
		Logger.i(CNAME, "showView");
		// With no recorded aborts, the panel's visibility is left unchanged.
		if (mAbortFileList.isEmpty()) return;

		updateTextView();
		mRootView.setVisibility(View.VISIBLE);
	}

	/**
	 * Dismiss job abort view.
	 */
	public void dismissView() {
		Logger.i(CNAME, "dismissView");
		mAbortFileList.clear();
		mRootView.setVisibility(View.GONE);
	}

	/**
	 * Update abort text view.
	 */
	private void updateTextView() {
		mAbortTextView.setText(mRootView.getResources().getString(R.string.txid_media_prn_job_abort_msg_1));
	}

	/**
	 * It's called when language changed
	 */
	public void languageChanged() {
		Logger.i(CNAME, "languageChanged");
		TextView tv = (TextView)mRootView.findViewById(R.id.msg_line2_textview);
		tv.setText(R.string.txid_media_prn_job_abort_msg_2);
		updateTextView();
	}

}
