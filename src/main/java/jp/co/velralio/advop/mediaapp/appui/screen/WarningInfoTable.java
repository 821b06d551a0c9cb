/*
 * Builds the text views for a warning message and wires the warning panel's buttons and click
 * handlers. The constructor looks up the panel's buttons and layouts once. Each getViewData call
 * inflates fresh line views, picks their texts by comparing the message id against fixed strings,
 * and returns them split into a first-line and a second-line list for the caller to attach. It
 * also sets the close button's listener through actSetButton, which records it in
 * mCurClickListener. getViewData then reads that field to choose between the buttonless and button
 * layouts. The inner listeners share one touch gate from the application's TouchManager and
 * forward the tap to WarningViewManager to hide, remove or restore the message.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * 警告画面表示内容保持/提供クラス
 *
 */
public class WarningInfoTable {

	/**
	 * Tag for the Logger.d lines that getViewData writes after it fills the views.
	 */
	private static final String CNAME = "WarningInfoTable";

	/**
	 * Application singleton, taken when the instance is created; it supplies the TouchManager and
	 * the Resources used for texts that are built by concatenation.
	 */
	private MediaAppApplication mApplication = MediaAppApplication.getIns();
	/**
	 * Marks that actSetButton should leave the button's current label unchanged; every call in
	 * getViewData passes it, so labels come from the layout.
	 */
	private static final int NO_RES_ID = -1;

	/**
	 * Receives the hide, remove and restore requests from the listener classes below.
	 */
	private WarningViewManager mWarningViewManager;

	/**
	 * Only one of these two layouts is left VISIBLE after getViewData, chosen by the type of
	 * listener installed last.
	 */
	private RelativeLayout mMsgButtonlessView;
	private RelativeLayout mMsgButtonView;
	/**
	 * Compact form of the panel; its msg_2line_mini child gets a RestoreMsg listener on every
	 * getViewData call.
	 */
	private RelativeLayout mMsgMiniView;
	private Button mActionButton;
	/**
	 * In every branch of getViewData this button gets a new HideMsg listener.
	 */
	private Button mCloseButton;
	/**
	 * Shared gate for all listeners: a tap acts only while isTouchable() is true, and the listener
	 * then clears the flag so further taps do nothing.
	 */
	private TouchManager mTouchMan;

	// タッチリスナ
	private OnClickListener mCurClickListener;

	/**
	 * 警告画面表示内容データ
	 *
	 */
	public class WarningViewData {
		/**
		 * Set to true by the constructor and never changed in this class.
		 */
		public boolean isEnabled;
		/** メッセージID */
		public String mMessageId;
		/** 行1表示データリスト */
		public final List<View> mLine1ViewList = new ArrayList<View>();
		/** 行2表示データリスト */
		public final List<View> mLine2ViewList = new ArrayList<View>();

		/**
		 * Starts enabled, with both line lists empty and mMessageId null until getViewData fills
		 * them.
		 */
		public WarningViewData() {
			isEnabled = true;
		}
	}

	/**
	 * コンストラクタ
	 */
	public WarningInfoTable(FrameLayout viewWarning, WarningViewManager warningViewManager) {
		// findViewById returns null for an id that is not inside viewWarning, so the panel layout
		// must contain all five ids or later calls on these fields throw.
		mActionButton = (Button) viewWarning.findViewById(R.id.msg_action_button);
		mCloseButton = (Button) viewWarning.findViewById(R.id.msg_close_button);
		mMsgButtonView = (RelativeLayout) viewWarning.findViewById(R.id.msg_button_view);
		mMsgButtonlessView = (RelativeLayout) viewWarning.findViewById(R.id.msg_buttonless_view);
		mMsgMiniView = (RelativeLayout) viewWarning.findViewById(R.id.msg_mini_view);
		mWarningViewManager = warningViewManager;
		// Fetched once here; all three listener classes read and clear the same instance.
		mTouchMan = mApplication.getTouchManager();
	}


	/**
	 * 表示データテーブル取得
	 * @param inflater レイアウトから各ビューを生成するためにインフレータ
	 * @param msg メッセージデータ
	 * @return 表示データ
	 */
	public WarningViewData getViewData(LayoutInflater inflater, Message msg) {
		// 引数チェック
		if (inflater == null || msg == null) {
			// A null inflater or message gives null rather than an empty data object, so callers
			// must check the result.
			return null;
		}

		// A new data object per call, so line lists from earlier messages are never reused.
		WarningViewData retData = new WarningViewData();

		String messageId = msg.getMessageId();
		retData.mMessageId = messageId;
		// All five views are inflated on every call with no parent, so the caller can attach them.
		// Only the views a branch adds to a list reach the caller; the rest are used only for the
		// debug log below.
		TextView msg_1stLineMsg_1 = (TextView) inflater.inflate(R.layout.warning_line_simpletext, null, false);
		TextView msg_1stLineMsg_2 = (TextView) inflater.inflate(R.layout.warning_line_simpletext, null, false);
		LinearLayout msg_2ndLineMsgLayout = (LinearLayout) inflater.inflate(R.layout.view_warning_2ndline, null, false);
		TextView msg_2ndLineMsg_1 = (TextView) inflater.inflate(R.layout.warning_line_simpletext, null, false);
		TextView msg_2ndLineMsg_2 = (TextView) inflater.inflate(R.layout.warning_line_simpletext, null, false);

		// タッチリスナ初期化
		mCurClickListener = null;
		// The listener field is cleared before the branches so the layout choice below reflects
		// only this call. The restore handler on the mini view is installed again on each call.
		mMsgMiniView.findViewById(R.id.msg_2line_mini).setOnClickListener(new RestoreMsg());

		if (messageId.equals("msg_scn_org_remain")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_org_remain_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_remote_scan_wait_org_remove")
				|| messageId.equals("msg_scn_remote_scan_init_org_remove")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_d_org_remove_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_d_org_remove_2);
			// A second-line resource that resolves to an empty string adds no view, leaving
			// mLine2ViewList empty for this message.
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_back_num")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_back_num_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_1stLineMsg_2.setText(R.string.txid_media_scn_m_back_num_2);
			if(msg_1stLineMsg_2.getText().toString().length() > 0) {
				retData.mLine1ViewList.add(msg_1stLineMsg_2);
			}
			// Stays empty when the message has no additional info or no "reset_original_count"
			// key.
			String resetOriginalCountText = "";
			HashMap<String, List<String>> additionalMsg = msg.getAdditionalInfo();
			if (additionalMsg != null) {
				Set<String> keySet = additionalMsg.keySet();
				for (String key : keySet) {
					if (key.equals("reset_original_count")) {
						List<String> l_additional = additionalMsg.get(key);
						for (String add : l_additional) {
							// Each element overwrites the previous one, so the last wins: a list
							// of "3" then "5" yields "5", and an empty list leaves the text empty.
							resetOriginalCountText = add;
						}
					}
				}
			}
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_back_num_unit);
			msg_2ndLineMsg_2.setText(resetOriginalCountText);
			msg_2ndLineMsgLayout.addView(msg_2ndLineMsg_1);
			msg_2ndLineMsgLayout.addView(msg_2ndLineMsg_2);
			retData.mLine2ViewList.add(msg_2ndLineMsgLayout);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_frame_size_over_orgback")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_scan_frame_size_over_orgback_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			String resetOriginalCountText = "";
			HashMap<String, List<String>> additionalMsg = msg.getAdditionalInfo();
			if (additionalMsg != null) {
				Set<String> keySet = additionalMsg.keySet();
				for (String key : keySet) {
					if (key.equals("reset_original_count")) {
						List<String> l_additional = additionalMsg.get(key);
						for (String add : l_additional) {
							resetOriginalCountText = add;
						}
					}
				}
			}
			// The count is appended directly to the localized prefix; with a count of "2" the line
			// reads the prefix text followed by "2", and with no count it reads just the prefix.
			String massageLocale = mApplication.getResources().getString(R.string.txid_media_scn_m_scan_frame_size_over_orgback_2);
			msg_2ndLineMsg_1.setText(massageLocale + resetOriginalCountText);
			msg_2ndLineMsgLayout.addView(msg_2ndLineMsg_1);
			retData.mLine2ViewList.add(msg_2ndLineMsgLayout);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_used_wait")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_scan_used_wait_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_scan_used_wait_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_rbusy_m_apl")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_rbusy_m_apl_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_rbusy_m_apl_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_bw_compression_auto_select_default")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_bw_compression_auto_select_default_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_bw_compression_auto_select_default_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_size_unknown")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_scan_size_unknown_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_scan_size_unknown_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_frame_size_over_restart")) {
			// This id uses the "_full" resource variants for both lines.
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_scan_frame_size_over_restart_full_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_scan_frame_size_over_restart_full_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
            actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_output_size_x_over")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_fix_x_side);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_output_size_y_over")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_fix_y_side);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_mag_min")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_mag_limit_shrinking);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_mag_max")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_mag_limit_expansion);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_ams_dirct_confm") || messageId.equals("msg_scn_aps_dirct_confm")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_ams_dirct_confm_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_mag_part_cannot_read")) {
			msg_1stLineMsg_1.setText(R.string.txid_scan_m_not_all_scanned_check_ratio_start_again_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_scan_m_not_all_scanned_check_ratio_start_again_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_mag_over_change_reso")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_d_scan_mag_over_change_reso_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_d_scan_mag_over_change_reso_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_mag_under_change_reso")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_d_scan_mag_under_change_reso_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_d_scan_mag_under_change_reso_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_chk_dir_orgback")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_d_ams_dirct_confm);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_1stLineMsg_2.setText(R.string.txid_media_scn_m_back_num_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_2);
			String resetOriginalCountText = "";
			HashMap<String, List<String>> additionalMsg = msg.getAdditionalInfo();
			if (additionalMsg != null) {
				Set<String> keySet = additionalMsg.keySet();
				for (String key : keySet) {
					if (key.equals("reset_original_count")) {
						List<String> l_additional = additionalMsg.get(key);
						for (String add : l_additional) {
							resetOriginalCountText = add;
						}
					}
				}
			}
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_back_num_unit);
			msg_2ndLineMsg_2.setText(resetOriginalCountText);
			msg_2ndLineMsgLayout.addView(msg_2ndLineMsg_1);
			msg_2ndLineMsgLayout.addView(msg_2ndLineMsg_2);
			retData.mLine2ViewList.add(msg_2ndLineMsgLayout);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_mag_max_size_over_restart")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_mag_max_size_over_restart_01);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_mag_max_size_over_restart_02);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_mag_max_size_over_back_org_and_restart")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_d_scan_mag_max_size_over_back_org_and_restart_2_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_1stLineMsg_2.setText(R.string.txid_media_scn_d_scan_mag_max_size_over_back_org_and_restart_2_2);
			if(msg_1stLineMsg_2.getText().toString().length() > 0) {
				retData.mLine1ViewList.add(msg_1stLineMsg_2);
			}
			String resetOriginalCountText = "";
			HashMap<String, List<String>> additionalMsg = msg.getAdditionalInfo();
			if (additionalMsg != null) {
				Set<String> keySet = additionalMsg.keySet();
				for (String key : keySet) {
					if (key.equals("reset_original_count")) {
						List<String> l_additional = additionalMsg.get(key);
						for (String add : l_additional) {
							resetOriginalCountText = add;
						}
					}
				}
			}
			String massageLocale = mApplication.getResources().getString(R.string.txid_media_scn_d_scan_mag_max_size_over_back_org_and_restart_1);
			msg_2ndLineMsg_1.setText(massageLocale + resetOriginalCountText);
			// Added without an emptiness check because the text always contains the prefix
			// resource plus any count.
			retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_mag_min_size_under_back_org_and_restart")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_d_scan_mag_min_size_under_back_org_and_restart_2_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_1stLineMsg_2.setText(R.string.txid_media_scn_d_scan_mag_min_size_under_back_org_and_restart_2_2);
			if(msg_1stLineMsg_2.getText().toString().length() > 0) {
				retData.mLine1ViewList.add(msg_1stLineMsg_2);
			}
			String resetOriginalCountText = "";
			HashMap<String, List<String>> additionalMsg = msg.getAdditionalInfo();
			if (additionalMsg != null) {
				Set<String> keySet = additionalMsg.keySet();
				for (String key : keySet) {
					if (key.equals("reset_original_count")) {
						List<String> l_additional = additionalMsg.get(key);
						for (String add : l_additional) {
							resetOriginalCountText = add;
						}
					}
				}
			}
			String massageLocale = mApplication.getResources().getString(R.string.txid_media_scn_d_scan_mag_min_size_under_back_org_and_restart_1);
			msg_2ndLineMsg_1.setText(massageLocale + resetOriginalCountText);
			retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_org_size_too_large")) {
			// Shares its first-line text with msg_scn_scan_mag_max_size_over_restart but has its
			// own second line.
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_mag_max_size_over_restart_01);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_org_size_too_large);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_mag_min_size_under_restart")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_mag_min_size_under_restart_01);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			// The second line reuses the max-size-over text rather than a min-size one.
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_mag_max_size_over_restart_02);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_frame_size_over_rotate")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_d_scan_frame_size_over_rotate_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_d_scan_frame_size_over_rotate_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_mag_reduce_and_restart")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_m_mag_reduce_and_restart_01);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_m_mag_reduce_and_restart_02);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_scan_book_org_df_no_sel")) {
			msg_1stLineMsg_1.setText(R.string.txid_media_scn_d_scan_book_org_df_no_sel_1);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			msg_2ndLineMsg_1.setText(R.string.txid_media_scn_d_scan_book_org_df_no_sel_2);
			if(msg_2ndLineMsg_1.getText().toString().length() > 0) {
				retData.mLine2ViewList.add(msg_2ndLineMsg_1);
			}
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else if (messageId.equals("msg_scn_size_dpx_org_no_sel")) {
			msg_1stLineMsg_1.setText(R.string.txid_scan_m_size_dpx_org_no_sel);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
			actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		} else {
			msg_1stLineMsg_1.setText(retData.mMessageId);
			retData.mLine1ViewList.add(msg_1stLineMsg_1);
            actSetButton(mCloseButton, NO_RES_ID, new HideMsg());
		}

		// Because every branch above installs HideMsg, the buttonless layout is the one shown. The
		// second case would show the button layout for any other non-null listener, and with no
		// listener neither layout changes.
		if (mCurClickListener != null && mCurClickListener instanceof HideMsg) {
			mMsgButtonlessView.setVisibility(View.VISIBLE);
			mMsgButtonView.setVisibility(View.GONE);
		} else if (mCurClickListener != null) {
			mMsgButtonlessView.setVisibility(View.GONE);
			mMsgButtonView.setVisibility(View.VISIBLE);
		}

		// Logs only the texts that were set; views not used by the branch keep an empty text and
		// are skipped.
		if (msg_1stLineMsg_1.getText().length() > 0) {
			Logger.d(CNAME, "2ndLineMsg msg_1stline_1 : " + msg_1stLineMsg_1.getText());
		}
		if (msg_1stLineMsg_2.getText().length() > 0) {
			Logger.d(CNAME, "2ndLineMsg msg_1stline_2 : " + msg_1stLineMsg_2.getText());
		}
		if (msg_2ndLineMsg_1.getText().length() > 0) {
			Logger.d(CNAME, "2ndLineMsg msg_2ndline_1 : " + msg_2ndLineMsg_1.getText());
		}
		if (msg_2ndLineMsg_2.getText().length() > 0) {
			Logger.d(CNAME, "2ndLineMsg msg_2ndline_2 : " + msg_2ndLineMsg_2.getText());
		}

		// The returned views have no parent yet; the caller must add them to a container before
		// they appear.
		return retData;
	}

	/**
	 * ボタン設定
	 * @param btn 処理対象ボタンビュー
	 * @param rid ボタンラベルリソースID
	 * @param listener リスナ
	 */
	private void actSetButton(Button btn, int rid, OnClickListener listener) {
		// Forces the button visible even if an earlier message hid it; the label changes only when
		// rid differs from NO_RES_ID.
		btn.setVisibility(View.VISIBLE);
		if (rid != NO_RES_ID) {
			btn.setText(rid);
		}
		// Recorded before installing so getViewData can read back which kind of listener this
		// message uses.
		mCurClickListener = listener;
		btn.setOnClickListener(mCurClickListener);
	}

	/**
	 * 「閉じる」リスナ
	 *
	 */
	private class CloseMsg implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Clears the touch gate before acting, so a second tap before it is set true again
			// does nothing.
			if ( mTouchMan.isTouchable() ) {
				mTouchMan.setTouchable(false);
				AppBuzzer.play();
				// Calls removeMessage, whereas HideMsg only calls hideMessage.
				mWarningViewManager.removeMessage();
			}
		}
	}

	/**
	 * 「メッセージを隠す」リスナ
	 *
	 */
	private class HideMsg implements OnClickListener {
		@Override
		public void onClick(View v) {
			if ( mTouchMan.isTouchable() ) {
				mTouchMan.setTouchable(false);
				AppBuzzer.play();
				// Calls hideMessage; the message is brought back through RestoreMsg on the mini
				// view's msg_2line_mini.
				mWarningViewManager.hideMessage();
			}
		}
	}

	/**
	 * 「メッセージ復帰」リスナ
	 *
	 */
	private class RestoreMsg implements OnClickListener {
		@Override
		public void onClick(View v) {
			if ( mTouchMan.isTouchable() ) {
				mTouchMan.setTouchable(false);
				AppBuzzer.play();
				// Calls restoreMessage, after the same gate, flag clearing and buzzer sequence as
				// the other two listeners.
				mWarningViewManager.restoreMessage();
			}
		}
	}
}
