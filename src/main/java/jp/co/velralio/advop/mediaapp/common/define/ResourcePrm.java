/*
 * Holds only public static final String constants, each a fixed literal, with no methods and no
 * state. The constants fall into groups: custom-size range keys, user size names, response element
 * keys, element labels, one dialog message key and a long run of message keys. Other code reads
 * the fields by name and uses the literal as a lookup key, so a lookup matches only the exact
 * spelling of the value, not the constant's name. Every field is a compile-time constant, so the
 * Java compiler copies its literal into each class that reads it. A changed value therefore
 * reaches that class only after it is recompiled too.
 */
package jp.co.velralio.advop.mediaapp.common.define;

/** Resource 参考キー定義ファイル **/
public class ResourcePrm {

	//カスタムサイズ用Rangeを格納
	public static final String ORIGINAL_SIZE_CUSTOM_X_RANGE	= "original_size_custom_x_range";
	/**
	 * Y counterpart of the key on the line above; the two literals differ only in the x or y
	 * letter, so they stay separate entries and a mistyped letter would silently read the other
	 * axis.
	 */
	public static final String ORIGINAL_SIZE_CUSTOM_Y_RANGE	= "original_size_custom_y_range";

	//ユーザーサイズ用名称を格納
	public static final String PRM_SCANSIZE_USER1 	= "user1";
	/**
	 * The user size names run user1 to user5 with no gap and no msg_ prefix; code that builds such
	 * a name from a number finds a defined constant here only for 1 through 5.
	 */
	public static final String PRM_SCANSIZE_USER2 	= "user2";
	public static final String PRM_SCANSIZE_USER3 	= "user3";
	public static final String PRM_SCANSIZE_USER4 	= "user4";
	public static final String PRM_SCANSIZE_USER5 	= "user5";

	/* レスポンス要素(key)の参照先/key1 */
	public static final String SCAN_JOB_STATE = "scan_job_state";
	/* レスポンス要素(key)の参照先/key2 */
	public static final String TRAY_ID = "tray_id";
	/* レスポンス要素(key)の参照先/key3 */
	public static final String ADDITIONAL_INFO = "additionalInfo";
	/* レスポンス要素(key)の参照先/key4 */
	public static final String PAPER_SIZE = "paper_size";
	/* レスポンス要素(key)の参照先/key5 */
	public static final String SCAN_JOB_STOPPED = "scan_job_stopped";
	/* レスポンス要素(key)の参照先/key6 */
	public static final String SCAN_JOB_ABORTED = "scan_job_aborted";
	/* レスポンス要素(key)の参照先/key7 */
	public static final String RESET_ORIGINAL_COUNT = "reset_original_count";
	/* レスポンス要素(key)の参照先/key8 */
	public static final String REMAINING_TIME_OF_WAITING_NEXT_ORIGINAL = "remaining_time_of_waiting_next_original";

	/**
	 * 要素表記
	 */
	public static final String KEY = "key";
	/**
	 * MESSAGE_ID, APLI_NAME and EXPIRATION_DATE have plain lower-case values without the msg_
	 * prefix, so none of them can equal any message key in this class.
	 */
	public static final String MESSAGE_ID = "message_id";
	/**
	 * The value keeps the apli spelling of the constant name, and a lookup must use apli_name
	 * exactly.
	 */
	public static final String APLI_NAME = "apli_name";
	public static final String EXPIRATION_DATE = "expiration_date";

	// エラーダイアログメッセージ
	public static final String DLG_PRT_ADOBE_NOT_COMPATIBLE
			= "dlg_prt_adobe_not_compatible";

	// リソースプロパティファイルのキー
	public static final String PRM_MESSAGE_ID_PRN_USERCODE_INPUT = "msg_prn_usercode_input";
	/**
	 * The user code messages in this group share the msg_prn_usercode_ prefix and differ only in
	 * their last word, so a one-word slip in the value points at a sibling message rather than
	 * failing.
	 */
	public static final String PRM_MESSAGE_ID_PRN_USERCODE_AUTOREGIST = "msg_prn_usercode_autoregist";
	public static final String PRM_MESSAGE_ID_PRN_USERCODE_PERMISSION_DENIED = "msg_prn_usercode_permission_denied";
	public static final String PRM_MESSAGE_ID_PRN_USERCODE_PERMISSION_ERR = "msg_prn_usercode_permission_err";
	public static final String PRM_MESSAGE_ID_PRN_PDFPASSWORD_INPUT = "msg_prn_pdfpassword_input";
	public static final String PRM_MESSAGE_ID_PRN_PRINT_CANCEL = "msg_prn_print_cancel";
	/**
	 * The value ends in cancelling, not prepare, so searching the resources for the name's last
	 * word will not find this entry; search by the literal.
	 */
	public static final String PRM_MESSAGE_ID_PRN_PRINT_CANCEL_PREPARE = "msg_prn_print_cancelling";
	public static final String PRM_MESSAGE_ID_PRN_PRINT_STOP = "msg_prn_print_stop";
	public static final String PRM_MESSAGE_ID_PRN_CANCEL_PDFPASS = "msg_prn_cancel_pdfpass";
	public static final String PRM_MESSAGE_ID_PRN_PRINT_FAIL = "msg_prn_print_fail";
	/**
	 * The value puts print between prn and auth, which the constant name leaves out.
	 */
	public static final String PRM_MESSAGE_ID_PRN_AUTH_ERROR = "msg_prn_print_auth_error";
	/**
	 * From here the prefix changes from msg_prn_ to plain msg_ or msg_scn_, so the prefix of a
	 * value does not show which comment group its constant sits under.
	 */
	public static final String PRM_MESSAGE_ID_MEDIA_IS_OUT = "msg_media_is_out";
	public static final String PRM_MESSAGE_ID_OTHER_ERROR_END = "msg_other_error_end";
	/**
	 * The constant name here spells CANNT, and MEDIA_CANT_USE two lines down spells CANT. Both
	 * values spell cannt, and the value is what a lookup matches.
	 */
	public static final String PRM_MESSAGE_ID_MEDIA_CANNT_ACCESS = "msg_media_cannt_access";
	public static final String PRM_MESSAGE_ID_OTHER_ERROR = "msg_other_error";
	public static final String PRM_MESSAGE_ID_MEDIA_CANT_USE = "msg_media_cannt_use";
	public static final String PRM_MESSAGE_ID_INSUFFICIENT_MEDIA_MEM = "msg_insufficient_media_mem";
	public static final String PRM_MESSAGE_ID_WRITING_TO_MEDIA = "msg_writing_to_media";
	public static final String PRM_MESSAGE_ID_WRITING_TO_MEDIA_FAILURE = "msg_writing_to_media_failure";
	public static final String PRM_MESSAGE_ID_MEDIA_OVER_FILESIZE = "msg_media_over_filesize";
	public static final String PRM_MESSAGE_ID_MEDIA_OVER_SELECT = "msg_media_over_select";
	public static final String PRM_MESSAGE_ID_HIGH_SPEED_COMMUNICATION_NOT_AVAILABLE = "msg_high_speed_communication_not_available";
	public static final String PRM_MESSAGE_ID_CHANGEING_MACHINE_SETTINGS_THEN_APP_RESET = "msg_changeing_machine_settings_then_app_reset";
	public static final String PRM_MESSAGE_ID_BAD_REQUEST = "msg_bad_request";
	/**
	 * The name has no SCN, yet the value carries the msg_scn_ prefix like the scan keys that
	 * follow.
	 */
	public static final String PRM_MESSAGE_ID_NOTIFY_FOREGROUND_APP_ERROR = "msg_scn_notify_foreground_app_error";
	public static final String PRM_MESSAGE_ID_REGIST_FACTORY_VALUE = "msg_regist_factory_value";
	public static final String PRM_MESSAGE_ID_REGIST_INIT_VALUE = "msg_regist_init_value";
	public static final String PRM_MESSAGE_ID_CLOSE_DIALOG = "msg_close_dialog";
	/**
	 * RBUSY_M_APL and RBUSY_O_APL differ only in the m or o letter of their values, so each names
	 * its own entry.
	 */
	public static final String PRM_MESSAGE_ID_RBUSY_M_APL = "msg_scn_rbusy_m_apl";
	public static final String PRM_MESSAGE_ID_RBUSY_O_APL = "msg_scn_rbusy_o_apl";
	public static final String PRM_MESSAGE_ID_CURRENT_SETTING_NOTUSE_SCANNER = "msg_scn_current_setting_notuse_scanner";
	public static final String PRM_MESSAGE_ID_SCAN_READY = "msg_scn_scan_ready";
 	/**
 	 * Pairs with REMOTE_SCAN_WAIT_ORG_REMOVE further down; the two values differ only in init
 	 * versus wait.
 	 */
 	public static final String PRM_MESSAGE_ID_REMOTE_SCAN_INIT_ORG_REMOVE = "msg_scn_remote_scan_init_org_remove";
	public static final String PRM_MESSAGE_ID_MANAGED_OR_RESTORED_PLS_WAIT = "msg_managed_or_restored_pls_wait";
	public static final String PRM_MESSAGE_ID_DO_NOT_HAVE_ACCESS_PRIVILEGES = "msg_do_not_have_access_privileges";
	public static final String PRM_MESSAGE_ID_MANAGED_OR_RESTORED = "msg_managed_or_restored";
	public static final String PRM_MESSAGE_ID_NOT_USE_APPLICATION = "msg_scn_not_use_application";
	/**
	 * The value adds the suffix _asb to the value on the line above, while the name adds PURE, so
	 * the two are separate entries.
	 */
	public static final String PRM_MESSAGE_ID_NOT_USE_APPLICATION_PURE = "msg_scn_not_use_application_asb";
	public static final String PRM_MESSAGE_ID_CANT_USE = "msg_cannt use";
	public static final String PRM_MESSAGE_ID_CHK_DIR_ORGBACK = "msg_scn_chk_dir_orgback";
	public static final String PRM_MESSAGE_ID_ORG_SIZE_TOO_LARGE = "msg_scn_org_size_too_large";
	public static final String PRM_MESSAGE_ID_SCAN_USED = "msg_scn_scan_used";
	public static final String PRM_MESSAGE_ID_SCAN_USED_WAIT = "msg_scn_scan_used_wait";
	/**
	 * This value has no scn_ segment, unlike SCAN_SADF_EVER_WAIT on the next line, so the two name
	 * different entries.
	 */
	public static final String PRM_MESSAGE_ID_SADF_EVER_WAIT = "msg_sadf_ever_wait";
	public static final String PRM_MESSAGE_ID_SCAN_SADF_EVER_WAIT = "msg_scn_scan_sadf_ever_wait";
	public static final String PRM_MESSAGE_ID_SCAN_SADF_CTDN_WAIT = "msg_scn_scan_sadf_ctdn_wait";
	public static final String PRM_MESSAGE_ID_SCAN_NON_SADF_EVER_WAIT = "msg_scn_scan_non_sadf_ever_wait";
	public static final String PRM_MESSAGE_ID_SCAN_NON_SADF_CTDN_WAIT = "msg_scn_scan_non_sadf_ctdn_wait";
	public static final String PRM_MESSAGE_ID_REMOTE_SCAN_WAIT_ORG_REMOVE = "msg_scn_remote_scan_wait_org_remove";
	public static final String PRM_MESSAGE_ID_INPUT_USER_CODE_INCORRECT = "msg_scn_input_user_code_incorrect";
	public static final String PRM_MESSAGE_ID_AUTHENTICATED_BY_DEVICE = "msg_scn_authenticated_by_device";
	public static final String PRM_MESSAGE_ID_ADF_SENSORLESS_ORG_SIZE_SET = "msg_scn_adf_sensorless_org_size_set";
	public static final String PRM_MESSAGE_ID_RESTRICT_DEVICE_SELECT = "msg_scn_restrict_device_select";
	public static final String PRM_MESSAGE_ID_ORG_REMOVE = "msg_scn_org_remove";
	public static final String PRM_MESSAGE_ID_ORG_REMAIN = "msg_scn_org_remain";
	public static final String PRM_MESSAGE_ID_LOGOUT_ORG_END_COPY = "msg_scn_logout_org_end_copy";
	public static final String PRM_MESSAGE_ID_SET_KEY_COUNTER = "msg_scn_set_key_counter";
	public static final String PRM_MESSAGE_ID_SET_KEY_COUNTER_FUNC = "msg_scn_set_key_counter_func";
	public static final String PRM_MESSAGE_ID_SET_KEY_CARD = "msg_scn_set_key_card";
	public static final String PRM_MESSAGE_ID_SET_KEY_CARD_FUNC = "msg_scn_set_key_card_func";
	public static final String PRM_MESSAGE_ID_PUT_FEE_COIN_BOX = "msg_scn_put_fee_coin_box";
	public static final String PRM_MESSAGE_ID_PUT_FEE_COIN_BOX_FUNC = "msg_scn_put_fee_coin_box_func";
	public static final String PRM_MESSAGE_ID_INPUT_USER_CODE = "msg_scn_input_user_code";
	public static final String PRM_MESSAGE_ID_INPUT_USER_CODE_FUNC = "msg_scn_input_user_code_func";
	public static final String PRM_MESSAGE_ID_SET_ANY_RESTRICT_DEVICE = "msg_scn_set_any_restrict_device";
	public static final String PRM_MESSAGE_ID_SETTING_CHANGED_NOTUSE_SCANNER = "msg_scn_setting_changed_notuse_scanner";
	public static final String PRM_MESSAGE_ID_PDF_SIGNATURE_CERT_ERR = "msg_scn_pdf_signature_cert_err";
	/**
	 * Each certificate error has a plain value and one with _send_cannot_select added. The
	 * outside-term pair on the next two lines follows the same pattern, while the near-expiration
	 * key has only the plain form.
	 */
	public static final String PRM_MESSAGE_ID_PDF_SIGNATURE_CERT_ERR_SEND_CANNOT_SELECT = "msg_scn_pdf_signature_cert_err_send_cannot_select";
	public static final String PRM_MESSAGE_ID_PDF_SIGNATURE_CERT_OUTSIDE_TERM = "msg_scn_pdf_signature_cert_outside_term";
	public static final String PRM_MESSAGE_ID_PDF_SIGNATURE_CERT_OUTSIDE_TERM_SEND_CANNOT_SELECT = "msg_scn_pdf_signature_cert_outside_term_send_cannot_select";
	public static final String PRM_MESSAGE_ID_PDF_SIGNATURE_CERT_NEAR_EXPIRATION = "msg_scn_pdf_signature_cert_near_expiration";
	public static final String PRM_MESSAGE_ID_SAME_PDF_SECURED_PASSWORD_SET = "msg_scn_same_pdf_secured_password_set";
	public static final String PRM_MESSAGE_ID_PASSWORD_FAIL_ENTER_PDF_SECURED_PASSWORD_AGAIN = "msg_scn_password_fail_enter_pdf_secured_password_again";
	/**
	 * The three back_ keys share the msg_scn_back_ prefix; back_org_sheet_num is also the start of
	 * the value on this line, so matching by prefix would catch more than one entry.
	 */
	public static final String PRM_MESSAGE_ID_BACK_ORG_SHEET_NUM_ADDRESS_SELECT = "msg_scn_back_org_sheet_num_address_select";
	public static final String PRM_MESSAGE_ID_BACK_NUM = "msg_scn_back_num";
	public static final String PRM_MESSAGE_ID_BACK_ORG_SHEET_NUM = "msg_scn_back_org_sheet_num";
	public static final String PRM_MESSAGE_ID_CERTIFICATION_WARN = "msg_scn_certification_warn";
	public static final String PRM_MESSAGE_ID_CERTIFICATION_WARN_USERCODE = "msg_scn_certification_warn_usercode";
	public static final String PRM_MESSAGE_ID_CERTIFICATION_WARN_CONFIRM = "msg_scn_certification_warn_confirm";
	public static final String PRM_MESSAGE_ID_CERTIFICATION_WARN_ADMIN_CONFIRM = "msg_scn_certification_warn_admin_confirm";
	public static final String PRM_MESSAGE_ID_CERTIFICATION_WARN_ONESHOT_CONFIRM = "msg_scn_certification_warn_oneshot_confirm";
	public static final String PRM_MESSAGE_ID_BW_COMPRESSION_AUTO_SELECT_DEFAULT = "msg_scn_bw_compression_auto_select_default";
	public static final String PRM_MESSAGE_ID_MEM_RESOURCE_USED = "msg_scn_mem_resource_used";
	public static final String PRM_MESSAGE_ID_CAPTURE_FILE_MAX = "msg_scn_capture_file_max";
	public static final String PRM_MESSAGE_ID_CAPTURE_PAGE_FULL = "msg_scn_capture_page_full";
	public static final String PRM_MESSAGE_ID_SCAN_ALL_OWN_JOB_STOP = "msg_scn_scan_all_own_job_stop";
	public static final String PRM_MESSAGE_ID_SCAN_ALL_JOB_STOP = "msg_scn_scan_all_job_stop";
	public static final String PRM_MESSAGE_ID_SCAN_ALL_OWN_JOB_STOP_SCAN_DELETE = "msg_scn_scan_all_own_job_stop_scan_delete";
	public static final String PRM_MESSAGE_ID_SCAN_ALL_BLANK_PAGE = "msg_scn_scan_all_blank_page";
	public static final String PRM_MESSAGE_ID_SCAN_BOOK_ORG_DF_NO_SEL = "msg_scn_scan_book_org_df_no_sel";
	public static final String PRM_MESSAGE_ID_SIZE_DPX_ORG_NO_SEL = "msg_scn_size_dpx_org_no_sel";
	public static final String PRM_MESSAGE_ID_WHITE_PAPER = "msg_scn_white_paper";
	/**
	 * MAG_MIN and MAG_MAX differ only in min versus max.
	 */
	public static final String PRM_MESSAGE_ID_MAG_MIN = "msg_scn_mag_min";
	public static final String PRM_MESSAGE_ID_MAG_MAX = "msg_scn_mag_max";
	public static final String PRM_MESSAGE_ID_SP_PAPER_EMPTY = "msg_scn_sp_paper_empty";
	public static final String PRM_MESSAGE_ID_SP_PAPER_END = "msg_scn_sp_paper_end";
	public static final String PRM_MESSAGE_ID_SP_PAPER_EMPTY_ROLL = "msg_scn_sp_paper_empty_roll";
	public static final String PRM_MESSAGE_ID_SP_PRINT_LIMIT = "msg_scn_sp_print_limit";
 	/**
 	 * The value has no scn_ segment, unlike the sp_ keys around it.
 	 */
 	public static final String PRM_MESSAGE_ID_START_RESERVE_DLG = "msg_start_reserve_dlg";
	/**
	 * Several paper messages exist as an auto and a non-auto key, such as SP_AUTO_PAPER_END here
	 * and SP_PAPER_END above; each form has its own entry.
	 */
	public static final String PRM_MESSAGE_ID_SP_AUTO_PAPER_END = "msg_scn_sp_auto_paper_end";
	public static final String PRM_MESSAGE_ID_SP_AUTO_PAPER_EMPTY_ROLL = "msg_scn_sp_auto_paper_empty_roll";
	public static final String PRM_MESSAGE_ID_SP_LINGER_STPL_KEY_RESET = "msg_scn_sp_linger_stpl_key_reset";
	public static final String PRM_MESSAGE_ID_SP_AUTO_PAPER_EMPTY = "msg_scn_sp_auto_paper_empty";
	public static final String PRM_MESSAGE_ID_DELI_AUTO_PRINT_RESET_TRAY_UNIT = "msg_scn_deli_auto_print_reset_tray_unit";
	public static final String PRM_MESSAGE_ID_SP_AUTO_PAPER_EMPTY_MANTRAY = "msg_scn_sp_auto_paper_empty_mantray";
	public static final String PRM_MESSAGE_ID_DELIVERING = "msg_scn_delivering";
	public static final String PRM_MESSAGE_ID_DELI_AUTO_RES_PRINTING = "msg_scn_deli_auto_res_printing";
	public static final String PRM_MESSAGE_ID_SP_AUTO_EXIT_REMOVE = "msg_scn_sp_auto_exit_remove";
	public static final String PRM_MESSAGE_ID_DELI_PRINT_RESET_TRAY_UNIT = "msg_scn_deli_print_reset_tray_unit";
	public static final String PRM_MESSAGE_ID_SP_PAPER_EMPTY_MANTRAY = "msg_scn_sp_paper_empty_mantray";
	public static final String PRM_MESSAGE_ID_DELI_RES_PRINTING = "msg_scn_deli_res_printing";
	public static final String PRM_MESSAGE_ID_SP_EXIT_REMOVE = "msg_scn_sp_exit_remove";
	public static final String PRM_MESSAGE_ID_SOME_INVALID_DESTINATION = "msg_some_invalid_destination";
	/**
	 * The two wait values have no msg_ prefix; the second adds _non_buzzer to the first.
	 */
	public static final String PRM_MESSAGE_ID_WAIT_A_MOMENT = "wait_a_moment";
	public static final String PRM_MESSAGE_ID_WAIT_A_MOMENT_NON_BUZZER = "wait_a_moment_non_buzzer";
	public static final String PRM_MESSAGE_ID_NOT_USE_FUNC = "msg_not_use_func";
	public static final String PRM_MESSAGE_ID_DELETING_ALL_FILES = "msg_scn_deleting_all_files";
	public static final String PRM_MESSAGE_ID_FILE_DELETE_END = "msg_scn_file_delete_end";
	public static final String PRM_MESSAGE_ID_MEDIA_FILESELECT_CLEAR_MOVEROOT = "msg_media_fileselect_clear_moveroot";
	public static final String PRM_MESSAGE_ID_FILE_DELETING = "msg_scn_file_deleting";
	public static final String PRM_MESSAGE_ID_MEDIA_FILESELECT_CLEAR_RESETBUTTON = "msg_media_fileselect_clear_resetbutton";
	public static final String PRM_MESSAGE_ID_MEDIA_FILESELECT_CLEAR_PROCEED = "msg_media_fileselect_clear_proceed";
	public static final String PRM_MESSAGE_ID_MEDIA_FILESELECT_CLEAR_RETURN = "msg_media_fileselect_clear_return";
	public static final String PRM_MESSAGE_ID_DELI_SEND_ERR = "msg_scn_deli_send_err";
	public static final String PRM_MESSAGE_ID_DELI_CNCT_ERR = "msg_scn_deli_cnct_err";
	public static final String PRM_MESSAGE_ID_DELI_HOST_ERROR = "msg_scn_deli_host_error";
	public static final String PRM_MESSAGE_ID_DELI_BUFFER_FULL_CANCEL = "msg_scn_deli_buffer_full_cancel";
	public static final String PRM_MESSAGE_ID_DELI_PAGE_FULL_SEND = "msg_scn_deli_page_full_send";
	public static final String PRM_MESSAGE_ID_DELI_PAGENO_LIMIT_CANCEL = "msg_scn_deli_pageno_limit_cancel";
	public static final String PRM_MESSAGE_ID_DELI_SPOOL_FILE_FULL = "msg_scn_deli_spool_file_full";
	public static final String PRM_MESSAGE_ID_DELI_FILE_SIZE_FULL_CANCEL = "msg_scn_deli_file_size_full_cancel";
	public static final String PRM_MESSAGE_ID_DELI_HDD_FULL = "msg_scn_deli_hdd_full";
	public static final String PRM_MESSAGE_ID_DELI_HISTORY_FULL_CERTIFY = "msg_scn_deli_history_full_certify";
	public static final String PRM_MESSAGE_ID_DELI_MEM_FULL_REQ_SEND = "msg_scn_deli_mem_full_req_send";
	public static final String PRM_MESSAGE_ID_DELI_CERTIFI_ERR = "msg_scn_deli_certifi_err";
	public static final String PRM_MESSAGE_ID_DELI_HISTORY_FULL = "msg_scn_deli_history_full";
	public static final String PRM_MESSAGE_ID_DELI_MEM_FULL_CANCEL = "msg_scn_deli_mem_full_cancel";
	public static final String PRM_MESSAGE_ID_DELI_PAGENO_LIMIT_SEND = "msg_scn_deli_pageno_limit_send";
	public static final String PRM_MESSAGE_ID_DELI_SERVER_ERROR = "msg_scn_deli_server_error";
	/**
	 * MAIL_LIMIT_REQ_SEND_CER and MAIL_LIMIT_REQ_SEND three lines down differ only in the _cer
	 * suffix, as do the two MAIL_SIZE_OVER keys.
	 */
	public static final String PRM_MESSAGE_ID_DELI_MAIL_LIMIT_REQ_SEND_CER = "msg_scn_deli_mail_limit_req_send_cer";
	public static final String PRM_MESSAGE_ID_DELI_MAIL_ERROR = "msg_scn_deli_mail_error";
	public static final String PRM_MESSAGE_ID_DELI_MAIL_SIZE_OVER_CER = "msg_scn_deli_mail_size_over_cer";
	public static final String PRM_MESSAGE_ID_DELI_MAIL_LIMIT_REQ_SEND = "msg_scn_deli_mail_limit_req_send";
	public static final String PRM_MESSAGE_ID_DELI_MAIL_SIZE_OVER = "msg_scn_deli_mail_size_over";
	/**
	 * The media write keys on this line and the next two share the msg_scn_scan_media_ prefix.
	 */
	public static final String PRM_MESSAGE_ID_SCAN_MEDIA_WRITE_STOP = "msg_scn_scan_media_write_stop";
	public static final String PRM_MESSAGE_ID_SCAN_MEDIA_PAGENO_LIMIT_SEND = "msg_scn_scan_media_pageno_limit_send";
	public static final String PRM_MESSAGE_ID_SCAN_MEDIA_FILENAME_ERROR = "msg_scn_scan_media_filename_error";
	public static final String PRM_MESSAGE_ID_WAIT_PROCESSING_OCR = "msg_scn_wait_processing_ocr";
	/**
	 * G03 and G04 differ only in their last digit; the values are used exactly as written.
	 */
	public static final String PRM_MESSAGE_ID_SECU_DELI_ERR_G03 = "msg_scn_secu_deli_err_g03";
	public static final String PRM_MESSAGE_ID_SECU_DELI_ERR_G04 = "msg_scn_secu_deli_err_g04";
	/**
	 * The receipt and S/MIME certificate keys both end in _cert_outside_term and differ only in
	 * rcpt versus smime.
	 */
	public static final String PRM_MESSAGE_ID_SECU_RCPT_CERT_OUTSIDE_TERM = "msg_scn_secu_rcpt_cert_outside_term";
	public static final String PRM_MESSAGE_ID_SECU_SMIME_CERT_OUTSIDE_TERM = "msg_scn_secu_smime_cert_outside_term";
	public static final String PRM_MESSAGE_ID_SCAN_HDD_MLB_ERROR = "msg_scn_scan_hdd_mlb_error";
	public static final String PRM_MESSAGE_ID_SCAN_HDD_ERROR = "msg_scn_scan_hdd_error";
	public static final String PRM_MESSAGE_ID_SCAN_JOB_STOP = "msg_scn_scan_job_stop";
 	public static final String PRM_MESSAGE_ID_SCAN_OUTPUT_SIZE_Y_OVER = "msg_scn_scan_output_size_y_over";
	/**
	 * The literal sits on the next line; splitting the declaration does not change the value.
	 */
	public static final String PRM_MESSAGE_ID_SCAN_DOC_DIV_SEND_STORAGE =
			"msg_scn_scan_doc_div_send_storage";
	public static final String PRM_MESSAGE_ID_DSM_DESTINATION_LIMIT_ERR =
			"msg_scn_dsm_destination_limit_err";
	public static final String PRM_MESSAGE_ID_SCAN_SIZE_UNKNOWN = "msg_scn_scan_size_unknown";
 	public static final String PRM_MESSAGE_ID_SCAN_FRAME_SIZE_OVER_ROTATE = "msg_scn_scan_frame_size_over_rotate";
 	public static final String PRM_MESSAGE_ID_SCAN_FRAME_SIZE_OVER_RESTART = "msg_scn_scan_frame_size_over_restart";
	public static final String PRM_MESSAGE_ID_SCAN_FRAME_SIZE_OVER_ORGBACK = "msg_scn_scan_frame_size_over_orgback";
	public static final String PRM_MESSAGE_ID_SCAN_SIZE_TOO_SMALL_USE_GLASS = "msg_scn_scan_size_too_small_use_glass";
	/**
	 * The mag under and mag over keys both end in _change_reso and differ only in under versus
	 * over.
	 */
	public static final String PRM_MESSAGE_ID_SCAN_MAG_UNDER_CHANGE_RESO = "msg_scn_scan_mag_under_change_reso";
	public static final String PRM_MESSAGE_ID_SCAN_OUTPUT_SIZE_X_OVER = "msg_scn_scan_output_size_x_over";
	public static final String PRM_MESSAGE_ID_SCAN_MAG_OVER_CHANGE_RESO = "msg_scn_scan_mag_over_change_reso";
	public static final String PRM_MESSAGE_ID_STORED_SEARCHABLE_JOB_FULL = "msg_scn_stored_searchable_job_full";
	public static final String PRM_MESSAGE_ID_SCAN_MAG_MIN_SIZE_UNDER_RESTART = "msg_scn_scan_mag_min_size_under_restart";
	public static final String PRM_MESSAGE_ID_SCAN_MAG_MIN_SIZE_UNDER_BACK_ORG_AND_RESTART = "msg_scn_scan_mag_min_size_under_back_org_and_restart";
	public static final String PRM_MESSAGE_ID_SCAN_MAG_MAX_SIZE_OVER_RESTART = "msg_scn_scan_mag_max_size_over_restart";
	public static final String PRM_MESSAGE_ID_SCAN_MAG_MAX_SIZE_OVER_BACK_ORG_AND_RESTART = "msg_scn_scan_mag_max_size_over_back_org_and_restart";
	public static final String PRM_MESSAGE_ID_SCAN_MAG_PART_CANNOT_READ = "msg_scn_scan_mag_part_cannot_read";
	public static final String PRM_MESSAGE_ID_SCAN_MAG_REDUCE_AND_RESTART = "msg_scn_scan_mag_reduce_and_restart";
	public static final String PRM_MESSAGE_ID_COL_REG_SAM_PEND = "msg_scn_col_reg_sam_pend";
	/**
	 * The value has no msg_ prefix and is looked up as written.
	 */
	public static final String PRM_MESSAGE_ID_EXCLUSIVE_JOB_SETTINGS = "exclusive_job_settings";
	public static final String PRM_MESSAGE_ID_SCAN_JOB_STOPKEY = "msg_scn_scan_job_stopkey";
	/**
	 * The two default set keys differ only in factory versus current.
	 */
	public static final String PRM_MESSAGE_ID_DEFAULT_SET_FACTORY_SETTING = "msg_default_set_factory_setting";
	public static final String PRM_MESSAGE_ID_DEFAULT_SET_CURRENT_SETTING = "msg_default_set_current_setting";
	/**
	 * This value and the one on the next line use msg_scan_ rather than the msg_scn_scan_ prefix
	 * of the scan keys above, so they name different entries.
	 */
	public static final String PRM_MESSAGE_ID_SCAN_CANCEL_CHECK = "msg_scan_cancel_check";
	/**
	 * Separate from SCAN_MEDIA_FILENAME_ERROR further up, whose value uses filename as one word
	 * under the msg_scn_scan_media_ prefix.
	 */
	public static final String PRM_MESSAGE_ID_SCAN_FILE_NAME_ERROR = "msg_scan_file_name_error";

	public static final String PRM_MESSAGE_ID_PROGRAM_CANNT_ADD_PROTECTED_FOLDER = "msg_program_cannt_add_protected_folder";
	public static final String PRM_MESSAGE_ID_PROGRAM_CANNT_ADD_DELETED_DEST = "msg_program_cannt_add_deleted_dest";
	public static final String PRM_MESSAGE_ID_PROGRAM_ADDRESSBOOK_RELOADED = "msg_program_addressbook_reloaded";
	public static final String PRM_MESSAGE_ID_PROGRAM_NO_ACCESS_AUTH_EDIT_OR_REGIST = "msg_program_no_access_auth_edit_or_regist";
	public static final String PRM_MESSAGE_ID_PROGRAM_ACCESS_DENIED = "msg_program_access_denied";
	/**
	 * Shares its value's start with NO_ACCESS_AUTH_EDIT_OR_REGIST two lines up and differs only in
	 * the last word.
	 */
	public static final String PRM_MESSAGE_ID_PROGRAM_NO_ACCESS_AUTH_CALL = "msg_program_no_access_auth_call";
	public static final String PRM_MESSAGE_ID_PROGRAM_CANNT_ADD_UNACCESSED_DEST = "msg_program_cannt_add_unaccessed_dest";
	public static final String PRM_MESSAGE_ID_PROGRAM_DEST_WILL_BE_CANCELLED = "msg_program_dest_will_be_cancelled";
	public static final String PRM_MESSAGE_ID_PROGRAM_CANNT_ADD_DESTINATIONS_TO = "msg_program_cannt_add_destinations_to";

	/**
	 * APS and AMS here differ only in the middle letter, so each needs its own entry.
	 */
	public static final String PRM_MESSAGE_ID_APS_DIRCT_CONFM = "msg_scn_aps_dirct_confm";
	public static final String PRM_MESSAGE_ID_AMS_DIRCT_CONFM = "msg_scn_ams_dirct_confm";
}
