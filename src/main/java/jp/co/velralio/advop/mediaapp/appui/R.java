package jp.co.velralio.advop.mediaapp.appui;

public final class R {
    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;

        /** Application theme. */
        public static final int AppTheme = 0x7f090001;

        public static final int MyNotFullScreenTheme = 0x7f090002;

        /** No_title dialog */
        public static final int no_title_dialog = 0x7f090003;

        public static final int AnimationPopupWindow = 0x7f090004;

        public static final int AnimationPopupWindowExit = 0x7f090005;

        public static final int shadow02 = 0x7f090006;

        /** shadow05 */
        public static final int shadow05 = 0x7f090007;

        /** Animation stop button */
        public static final int AnimationStopButton = 0x7f090008;

        /** Windows Animation */
        public static final int noActivityAnimation = 0x7f090009;

        /**
         * Activity theme
         */
        public static final int MyTheme = 0x7f09000a;

        /**
         * for full screen
         */
        public static final int MyTheme_Fullscreen = 0x7f09000b;

        /**
         * child theme
         */
        public static final int MyTheme_Child = 0x7f09000c;

        /**
         * for full screen
         */
        public static final int MyTheme_Child_Fullscreen = 0x7f09000d;

        /**
         * Dialog theme
         */
        public static final int MyTheme_Dialog = 0x7f09000e;

        /**
         * Dialog theme
         * for full screen
         */
        public static final int MyTheme_Dialog_Fullscreen = 0x7f09000f;

    }

    public static final class string {
        public static final int tag_filetype = 0x7f080776;

        public static final int tag_holder = 0x7f080777;

        public static final int tag_name = 0x7f080774;

        public static final int tag_path = 0x7f080775;

        public static final int txid_cmn_b_001 = 0x7f081155;

        public static final int txid_cmn_b_002 = 0x7f081156;

        public static final int txid_cmn_b_003 = 0x7f081157;

        public static final int txid_cmn_b_004 = 0x7f081158;

        public static final int txid_cmn_b_005 = 0x7f081159;

        public static final int txid_cmn_b_006 = 0x7f08115a;

        public static final int txid_cmn_b_007 = 0x7f08115b;

        public static final int txid_cmn_b_008 = 0x7f08115c;

        public static final int txid_cmn_b_009 = 0x7f08115d;

        public static final int txid_cmn_b_010 = 0x7f08115e;

        public static final int txid_cmn_b_011 = 0x7f08115f;

        public static final int txid_cmn_b_012 = 0x7f081160;

        public static final int txid_cmn_b_013 = 0x7f081161;

        public static final int txid_cmn_b_014 = 0x7f081162;

        public static final int txid_cmn_b_015 = 0x7f081163;

        public static final int txid_cmn_b_016 = 0x7f081164;

        public static final int txid_cmn_b_017 = 0x7f081165;

        public static final int txid_cmn_b_018 = 0x7f081166;

        public static final int txid_cmn_b_address_release_no = 0x7f0811cc;

        public static final int txid_cmn_b_address_release_yes = 0x7f0811cb;

        public static final int txid_cmn_b_back = 0x7f0811d7;

        public static final int txid_cmn_b_call_history_number_of_dest = 0x7f081249;

        public static final int txid_cmn_b_call_program_continue = 0x7f081232;

        public static final int txid_cmn_b_cancel = 0x7f0805d2;

        public static final int txid_cmn_b_cancel_reserv = 0x7f0811d6;

        public static final int txid_cmn_b_chose_no = 0x7f081225;

        public static final int txid_cmn_b_chose_program_icon_from_sd = 0x7f0811f4;

        public static final int txid_cmn_b_chose_yes = 0x7f081224;

        public static final int txid_cmn_b_close_window = 0x7f081230;

        public static final int txid_cmn_b_dlgbtn_cancel = 0x7f081231;

        public static final int txid_cmn_b_delete_the_chosen_program = 0x7f0811fc;

        public static final int txid_cmn_b_edit_program = 0x7f0811ef;

        public static final int txid_cmn_b_job_reset = 0x7f0811d5;

        public static final int txid_cmn_b_job_start = 0x7f0811d4;

        public static final int txid_cmn_b_login = 0x7f08124b;

        public static final int txid_cmn_b_modify_the_chosen_program = 0x7f0811ff;

        public static final int txid_cmn_b_not_delete_the_chosen_program = 0x7f0811fd;

        public static final int txid_cmn_b_not_modify_the_chosen_program = 0x7f0811fe;

        public static final int txid_cmn_b_off = 0x7f0811ae;

        public static final int txid_cmn_b_on = 0x7f0811ad;

        public static final int txid_cmn_b_orgdir_readable = 0x7f08123f;

        public static final int txid_cmn_b_orgdir_unreadable = 0x7f08123b;

        public static final int txid_cmn_b_orgdir_unreadable_0 = 0x7f08125d;

        public static final int txid_cmn_b_orgdir_unreadable_180 = 0x7f081251;

        public static final int txid_cmn_b_orgdir_unreadable_270 = 0x7f08124f;

        public static final int txid_cmn_b_orgdir_unreadable_90 = 0x7f08124d;

        public static final int txid_cmn_b_orgdir_unreadable_flr_0 = 0x7f08125e;

        public static final int txid_cmn_b_orgdir_unreadable_flr_180 = 0x7f081261;

        public static final int txid_cmn_b_orgdir_unreadable_flr_270 = 0x7f081260;

        public static final int txid_cmn_b_orgdir_unreadable_flr_90 = 0x7f08125f;

        public static final int txid_cmn_b_preview_guide = 0x7f081168;

        public static final int txid_cmn_b_previewsetting = 0x7f081167;

        public static final int txid_cmn_b_regist = 0x7f0811f5;

        public static final int txid_cmn_b_regist_new_program = 0x7f0811f9;

        public static final int txid_cmn_b_scanend = 0x7f0811aa;

        public static final int txid_cmn_b_system_menu_call_program = 0x7f081234;

        public static final int txid_cmn_b_system_menu_defaultprogram_setdefault = 0x7f081236;

        public static final int txid_cmn_b_system_menu_defaultprogram_setfactory = 0x7f081237;

        public static final int txid_cmn_b_system_menu_manage_program = 0x7f081235;

        public static final int txid_cmn_b_system_menu_regist_program = 0x7f081233;

        public static final int txid_cmn_b_unregist_new_program = 0x7f0811fa;

        public static final int txid_cmn_b_unregisted_program = 0x7f0811ea;

        public static final int txid_cmn_b_usercode_clear = 0x7f081240;

        public static final int txid_cmn_d_001 = 0x7f08116c;

        public static final int txid_cmn_d_002 = 0x7f08116d;

        public static final int txid_cmn_d_003 = 0x7f08116e;

        public static final int txid_cmn_d_004 = 0x7f08116f;

        public static final int txid_cmn_d_005 = 0x7f081170;

        public static final int txid_cmn_d_006 = 0x7f081171;

        public static final int txid_cmn_d_007 = 0x7f081172;

        public static final int txid_cmn_d_008 = 0x7f081173;

        public static final int txid_cmn_d_009 = 0x7f081174;

        public static final int txid_cmn_d_010 = 0x7f081175;

        public static final int txid_cmn_d_addinfo_restrict_file_administrator = 0x7f0811b2;

        public static final int txid_cmn_d_addinfo_restrict_machine_administrator = 0x7f0811b0;

        public static final int txid_cmn_d_addinfo_restrict_network_administrator = 0x7f0811b3;

        public static final int txid_cmn_d_addinfo_restrict_service = 0x7f0811b5;

        public static final int txid_cmn_d_addinfo_restrict_supervisor = 0x7f0811b4;

        public static final int txid_cmn_d_addinfo_restrict_user_administrator = 0x7f0811b1;

        public static final int txid_cmn_d_address_release = 0x7f0811ca;

        public static final int txid_cmn_d_adf_org_set = 0x7f0811cd;

        public static final int txid_cmn_d_adressbook_central_managed_or_restored_dest_reload_pls_wait = 0x7f08122d;

        public static final int txid_cmn_d_adressbook_central_managed_or_restored_dest_reloaded = 0x7f08122e;

        public static final int txid_cmn_d_app_copy = 0x7f0811c5;

        public static final int txid_cmn_d_app_dbox = 0x7f0811c6;

        public static final int txid_cmn_d_app_fax = 0x7f0811c7;

        public static final int txid_cmn_d_app_printer = 0x7f0811c8;

        public static final int txid_cmn_d_app_scanner = 0x7f0811c9;

        public static final int txid_cmn_d_authenticated_by_device = 0x7f08125c;

        public static final int txid_cmn_d_call_history_cannt_add_some_dest = 0x7f081243;

        public static final int txid_cmn_d_call_history_cannt_add_some_dest_settings = 0x7f081245;

        public static final int txid_cmn_d_call_history_cannt_add_some_settings = 0x7f081244;

        public static final int txid_cmn_d_call_icon_app_uninstalled = 0x7f081214;

        public static final int txid_cmn_d_call_program_cannt_add_deleted_dest = 0x7f081207;

        public static final int txid_cmn_d_call_program_cannt_add_following_dest = 0x7f08120d;

        public static final int txid_cmn_d_call_program_cannt_add_protected_folder = 0x7f081209;

        public static final int txid_cmn_d_call_program_cannt_add_some_dest = 0x7f08122a;

        public static final int txid_cmn_d_call_program_cannt_add_some_dest_settings = 0x7f081247;

        public static final int txid_cmn_d_call_program_cannt_add_some_settings = 0x7f081246;

        public static final int txid_cmn_d_call_program_cannt_add_unaccessed_dest = 0x7f081208;

        public static final int txid_cmn_d_cannnt_add_destinations_to_program = 0x7f081200;

        public static final int txid_cmn_d_cannt_add_folder_to_program_add_other_setting = 0x7f081223;

        public static final int txid_cmn_d_cannt_recall_dest_with_unvaild_certif = 0x7f081218;

        public static final int txid_cmn_d_cannt_use_program_now_try_again = 0x7f081213;

        public static final int txid_cmn_d_certification_warn = 0x7f0811a5;

        public static final int txid_cmn_d_certification_warn_admin_confirm = 0x7f0811a6;

        public static final int txid_cmn_d_certification_warn_following_feature = 0x7f081241;

        public static final int txid_cmn_d_certification_warn_need_to_login = 0x7f081242;

        public static final int txid_cmn_d_change_program_name_or_icon = 0x7f081201;

        public static final int txid_cmn_d_changeing_machine_settings_then_app_reset = 0x7f08122f;

        public static final int txid_cmn_d_check_paper_and_use_coin_box = 0x7f0811d9;

        public static final int txid_cmn_d_check_paper_and_use_coin_box_confirm = 0x7f081258;

        public static final int txid_cmn_d_contains_dest_with_expire_soon_encry_certif_recall_specified_dest = 0x7f08121f;

        public static final int txid_cmn_d_contains_dest_with_unvalid_encry_certif_cannt_recall_specified_dest = 0x7f08121e;

        public static final int txid_cmn_d_contains_dest_without_certif = 0x7f081220;

        public static final int txid_cmn_d_contains_specified_dest_without_encry_certif = 0x7f081222;

        public static final int txid_cmn_d_copy_use_coin_box = 0x7f0811dc;

        public static final int txid_cmn_d_copy_use_coin_box_confirm = 0x7f08125a;

        public static final int txid_cmn_d_delet_the_chosen_program_from_program_list = 0x7f0811fb;

        public static final int txid_cmn_d_delete_program_successed = 0x7f081203;

        public static final int txid_cmn_d_device_not_supported = 0x7f0811e4;

        public static final int txid_cmn_d_digital_sign_expire_soon_dest_contains = 0x7f081216;

        public static final int txid_cmn_d_digital_sign_unvalid_cannt_recall_dest = 0x7f081215;

        public static final int txid_cmn_d_dlgfeedbacktitle_login = 0x7f0811af;

        public static final int txid_cmn_d_edit_program_successed = 0x7f081204;

        public static final int txid_cmn_d_enter_usercode = 0x7f0811d3;

        public static final int txid_cmn_d_no_access_auth_call_program = 0x7f081211;

        public static final int txid_cmn_d_no_access_auth_edit_or_regist_program = 0x7f081212;

        public static final int txid_cmn_d_notuse_application = 0x7f0811b6;

        public static final int txid_cmn_d_one_shot_certification_warn_need_to_login = 0x7f08124a;

        public static final int txid_cmn_d_overwrite_the_existing_program = 0x7f0811f0;

        public static final int txid_cmn_d_papersize_10x14 = 0x7f08119a;

        public static final int txid_cmn_d_papersize_10x15 = 0x7f08119b;

        public static final int txid_cmn_d_papersize_11x14 = 0x7f081198;

        public static final int txid_cmn_d_papersize_11x15 = 0x7f081199;

        public static final int txid_cmn_d_papersize_11x17 = 0x7f08117d;

        public static final int txid_cmn_d_papersize_16K = 0x7f0811a0;

        public static final int txid_cmn_d_papersize_17x22 = 0x7f0811a3;

        public static final int txid_cmn_d_papersize_5D5x8D5 = 0x7f081193;

        public static final int txid_cmn_d_papersize_7D25x10D5 = 0x7f081194;

        public static final int txid_cmn_d_papersize_8D25x13 = 0x7f081197;

        public static final int txid_cmn_d_papersize_8D25x14 = 0x7f08119c;

        public static final int txid_cmn_d_papersize_8D5x11 = 0x7f08117f;

        public static final int txid_cmn_d_papersize_8D5x13 = 0x7f081196;

        public static final int txid_cmn_d_papersize_8D5x14 = 0x7f08117e;

        public static final int txid_cmn_d_papersize_8K = 0x7f08119f;

        public static final int txid_cmn_d_papersize_8x10 = 0x7f08119e;

        public static final int txid_cmn_d_papersize_8x10D5 = 0x7f08119d;

        public static final int txid_cmn_d_papersize_8x13 = 0x7f081195;

        public static final int txid_cmn_d_papersize_A2 = 0x7f0811a1;

        public static final int txid_cmn_d_papersize_A3 = 0x7f08117a;

        public static final int txid_cmn_d_papersize_A4 = 0x7f08117c;

        public static final int txid_cmn_d_papersize_A5 = 0x7f081191;

        public static final int txid_cmn_d_papersize_B3 = 0x7f0811a2;

        public static final int txid_cmn_d_papersize_B4 = 0x7f08117b;

        public static final int txid_cmn_d_papersize_B5 = 0x7f081192;

        public static final int txid_cmn_d_prepare_auth_device = 0x7f0811d8;

        public static final int txid_cmn_d_press_key_and_follow_instruct = 0x7f0811de;

        public static final int txid_cmn_d_problem_with_digital_sign_cannt_recall_dest = 0x7f081217;

        public static final int txid_cmn_d_program_access_denied = 0x7f0811eb;

        public static final int txid_cmn_d_program_contains_dest_certif_expire_soon = 0x7f08121a;

        public static final int txid_cmn_d_program_name_unvalid_try_again = 0x7f081227;

        public static final int txid_cmn_d_recall_history_the_specified_dest_will_be_cancelled = 0x7f081248;

        public static final int txid_cmn_d_recall_program_the_specified_dest_will_be_cancelled = 0x7f081202;

        public static final int txid_cmn_d_regist_program_cannt_add_protected_folder = 0x7f081206;

        public static final int txid_cmn_d_regist_program_confirm = 0x7f0811f6;

        public static final int txid_cmn_d_regist_program_successed = 0x7f081205;

        public static final int txid_cmn_d_regist_program_unvalid_now = 0x7f081229;

        public static final int txid_cmn_d_regist_program_unvalid_now_try_again = 0x7f081228;

        public static final int txid_cmn_d_set_key_card = 0x7f0811d1;

        public static final int txid_cmn_d_set_key_card_confirm = 0x7f081257;

        public static final int txid_cmn_d_set_key_counter = 0x7f0811cf;

        public static final int txid_cmn_d_set_key_counter_confirm = 0x7f081255;

        public static final int txid_cmn_d_specified_dest_encry_certif_expire_soon = 0x7f08121b;

        public static final int txid_cmn_d_specified_dest_without_encry_certif = 0x7f081221;

        public static final int txid_cmn_d_tray_bypass = 0x7f081190;

        public static final int txid_cmn_d_tray_lct = 0x7f08118b;

        public static final int txid_cmn_d_tray_lct2 = 0x7f08118c;

        public static final int txid_cmn_d_tray_lct3 = 0x7f08118d;

        public static final int txid_cmn_d_tray_lct4 = 0x7f08118e;

        public static final int txid_cmn_d_tray_lct5 = 0x7f08118f;

        public static final int txid_cmn_d_tray_rool_feed1 = 0x7f081262;

        public static final int txid_cmn_d_tray_rool_feed2 = 0x7f081263;

        public static final int txid_cmn_d_tray_rool_feed3 = 0x7f081264;

        public static final int txid_cmn_d_tray_rool_feed4 = 0x7f081265;

        public static final int txid_cmn_d_tray_rool_feed5 = 0x7f081266;

        public static final int txid_cmn_d_tray_tray1 = 0x7f081180;

        public static final int txid_cmn_d_tray_tray10 = 0x7f081189;

        public static final int txid_cmn_d_tray_tray11 = 0x7f08118a;

        public static final int txid_cmn_d_tray_tray2 = 0x7f081181;

        public static final int txid_cmn_d_tray_tray3 = 0x7f081182;

        public static final int txid_cmn_d_tray_tray4 = 0x7f081183;

        public static final int txid_cmn_d_tray_tray5 = 0x7f081184;

        public static final int txid_cmn_d_tray_tray6 = 0x7f081185;

        public static final int txid_cmn_d_tray_tray7 = 0x7f081186;

        public static final int txid_cmn_d_tray_tray8 = 0x7f081187;

        public static final int txid_cmn_d_tray_tray9 = 0x7f081188;

        public static final int txid_cmn_d_uncorrect_user_code = 0x7f0811da;

        public static final int txid_cmn_d_unvalid_encry_certif_cannt_recall_specified_dest = 0x7f081219;

        public static final int txid_cmn_d_use_coin_box = 0x7f0811dd;

        public static final int txid_cmn_d_use_coin_box_confirm = 0x7f08125b;

        public static final int txid_cmn_d_use_coin_box_for_function = 0x7f0811db;

        public static final int txid_cmn_d_use_coin_box_for_function_confirm = 0x7f081259;

        public static final int txid_cmn_d_use_follow_func_enter_usercode = 0x7f0811d2;

        public static final int txid_cmn_d_use_follow_func_set_key_card = 0x7f0811d0;

        public static final int txid_cmn_d_use_follow_func_set_key_card_confirm = 0x7f081256;

        public static final int txid_cmn_d_use_follow_func_set_key_counter = 0x7f0811ce;

        public static final int txid_cmn_d_use_follow_func_set_key_counter_confirm = 0x7f081254;

        public static final int txid_cmn_d_wait = 0x7f0811a4;

        public static final int txid_cmn_dialg_wait_scanning = 0x7f081267;

        public static final int txid_cmn_f_am = 0x7f0811c3;

        public static final int txid_cmn_f_apr = 0x7f0811ba;

        public static final int txid_cmn_f_aug = 0x7f0811be;

        public static final int txid_cmn_f_call_program_deleted_dest = 0x7f08120e;

        public static final int txid_cmn_f_call_program_protected_dest = 0x7f081210;

        public static final int txid_cmn_f_call_program_unaccess_dest = 0x7f08120f;

        public static final int txid_cmn_f_choose_device = 0x7f0811e3;

        public static final int txid_cmn_f_coin_box = 0x7f0811df;

        public static final int txid_cmn_f_dec = 0x7f0811c2;

        public static final int txid_cmn_f_dest_with_expire_date = 0x7f08121c;

        public static final int txid_cmn_f_expire_date = 0x7f08121d;

        public static final int txid_cmn_f_feb = 0x7f0811b8;

        public static final int txid_cmn_f_icon = 0x7f0811f2;

        public static final int txid_cmn_f_jan = 0x7f0811b7;

        public static final int txid_cmn_f_jul = 0x7f0811bd;

        public static final int txid_cmn_f_jun = 0x7f0811bc;

        public static final int txid_cmn_f_key_card = 0x7f0811e2;

        public static final int txid_cmn_f_key_counter = 0x7f0811e0;

        public static final int txid_cmn_f_mar = 0x7f0811b9;

        public static final int txid_cmn_f_may = 0x7f0811bb;

        public static final int txid_cmn_f_nov = 0x7f0811c1;

        public static final int txid_cmn_f_num_of_other_dest = 0x7f081226;

        public static final int txid_cmn_f_oct = 0x7f0811c0;

        public static final int txid_cmn_f_off = 0x7f0811ac;

        public static final int txid_cmn_f_on = 0x7f0811ab;

        public static final int txid_cmn_f_orgdir_readable = 0x7f08123e;

        public static final int txid_cmn_f_orgdir_short_readable_1 = 0x7f08123c;

        public static final int txid_cmn_f_orgdir_short_readable_2 = 0x7f08123d;

        public static final int txid_cmn_f_orgdir_short_unreadable_1 = 0x7f081238;

        public static final int txid_cmn_f_orgdir_short_unreadable_2 = 0x7f081239;

        public static final int txid_cmn_f_orgdir_unreadable = 0x7f08123a;

        public static final int txid_cmn_f_orgdir_unreadable_180 = 0x7f081250;

        public static final int txid_cmn_f_orgdir_unreadable_270 = 0x7f08124e;

        public static final int txid_cmn_f_orgdir_unreadable_90 = 0x7f08124c;

        public static final int txid_cmn_f_pm = 0x7f0811c4;

        public static final int txid_cmn_f_programe_name = 0x7f0811f1;

        public static final int txid_cmn_f_programe_name_input_guide = 0x7f0811f3;

        public static final int txid_cmn_f_regist_program_icon = 0x7f0811f8;

        public static final int txid_cmn_f_regist_program_name = 0x7f0811f7;

        public static final int txid_cmn_f_sep = 0x7f0811bf;

        public static final int txid_cmn_f_user_code = 0x7f0811e1;

        public static final int txid_cmn_g_001 = 0x7f081176;

        public static final int txid_cmn_g_012 = 0x7f081177;

        public static final int txid_cmn_g_status_error = 0x7f081178;

        public static final int txid_cmn_g_status_error_detail = 0x7f081179;

        public static final int txid_cmn_m_nextstart_jobend_wait_1 = 0x7f0811a7;

        public static final int txid_cmn_m_nextstart_jobend_wait_2 = 0x7f0811a8;

        public static final int txid_cmn_m_nextstart_jobend_wait_sec = 0x7f0811a9;

        public static final int txid_cmn_ok_1bytechar = 0x7f0805d3;

        public static final int txid_cmn_t_001 = 0x7f081169;

        public static final int txid_cmn_t_002 = 0x7f08116a;

        public static final int txid_cmn_t_call_program = 0x7f0811e6;

        public static final int txid_cmn_t_chose_icon_for_program = 0x7f0811e9;

        public static final int txid_cmn_t_chose_program_to_call = 0x7f0811ed;

        public static final int txid_cmn_t_chose_program_to_edit_or_delete = 0x7f0811ec;

        public static final int txid_cmn_t_chose_program_to_regist = 0x7f0811ee;

        public static final int txid_cmn_t_edit_program = 0x7f081253;

        public static final int txid_cmn_t_guid_unreadable_set = 0x7f081252;

        public static final int txid_cmn_t_manage_program = 0x7f0811e5;

        public static final int txid_cmn_t_previewsetting = 0x7f08116b;

        public static final int txid_cmn_t_program_chose_program_to_set_to_home_shortcut = 0x7f08122c;

        public static final int txid_cmn_t_program_icon_simple_copy = 0x7f08120a;

        public static final int txid_cmn_t_program_icon_simple_fax = 0x7f08120c;

        public static final int txid_cmn_t_program_icon_simple_scan = 0x7f08120b;

        public static final int txid_cmn_t_program_iconselect = 0x7f0811e8;

        public static final int txid_cmn_t_program_set_to_home_shortcut = 0x7f08122b;

        public static final int txid_cmn_t_regist_program = 0x7f0811e7;

        public static final int txid_media_PDFpass_guide = 0x7f0805c8;

        public static final int txid_media_PDFpass_guide_muster = 0x7f0805c9;

        public static final int txid_media_cmn_b_012 = 0x7f080022;

    }

}
