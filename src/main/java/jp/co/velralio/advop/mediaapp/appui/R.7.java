package jp.co.velralio.advop.mediaapp.appui;

// Generated resource identifiers. The nested string identifiers cover print job details, job
// operations, job status, printer messages, paper sizes and tray information.
public final class R {

	public static final class string {
		// Job operation
		public static final int txid_prt_job_operation_detail = 2131233397;
		public static final int txid_prt_job_operation_delete = 2131233400;
		public static final int txid_prt_job_operation_refresh = 2131233399;
		public static final int txid_prt_job_operation_priority = 2131233398;
		public static final int txid_prt_job_operation_close = 2131233396;

		public static final int txid_prt_job_operation_title = 2131233401;
		public static final int txid_prt_job_operation_job_status = 2131233402;
		public static final int txid_prt_job_operation_job_mode = 2131233403;
		public static final int txid_prt_job_operation_job_user_id = 2131233404;
		public static final int txid_prt_job_operation_job_document_name = 2131233405;
		public static final int txid_prt_job_operation_job_pages = 2131233406;
		public static final int txid_prt_job_operation_job_copies = 2131233407;
		public static final int txid_prt_job_operation_job_priority = 2131233408;
		public static final int txid_prt_job_operation_job_num = 2131233409;

		// Job status
		public static final int txid_prt_job_status_processing = 2131233410;
		public static final int txid_prt_job_status_print_que = 2131233411;
		public static final int txid_prt_job_status_printing = 2131233412;
		public static final int txid_prt_job_status_jobreset = 2131233413;
		public static final int txid_prt_job_status_pause_wait = 2131233414;
		public static final int txid_prt_job_status_pause_done = 2131233415;
		public static final int txid_prt_job_status_print_stopped = 2131233416;

		// Job information detail
		public static final int txid_prt_job_info_detail_title = 2131233418;
		public static final int txid_prt_job_info_detail_user_name = 2131233419;
		public static final int txid_prt_job_info_detail_user_id = 2131233420;
		public static final int txid_prt_job_info_detail_document_name = 2131233421;
		public static final int txid_prt_job_info_detail_job_mode = 2131233422;
		public static final int txid_prt_job_info_detail_pages = 2131233423;
		public static final int txid_prt_job_info_detail_priority = 2131233426;
		public static final int txid_prt_job_info_detail_date = 2131233425;
		public static final int txid_prt_job_info_detail_job_mode_normal = 2131233427;
		public static final int txid_prt_job_info_detail_job_mode_document_server = 2131233428;
		public static final int txid_prt_job_info_detail_job_mode_proof_stored = 2131233429;
		public static final int txid_prt_job_info_detail_job_mode_proof_reprint = 2131233430;
		public static final int txid_prt_job_info_detail_job_mode_secure_stored = 2131233431;
		public static final int txid_prt_job_info_detail_job_mode_secure_reprint = 2131233432;
		public static final int txid_prt_job_info_detail_job_mode_pause_stored = 2131233433;
		public static final int txid_prt_job_info_detail_job_mode_pause_reprint = 2131233434;
		public static final int txid_prt_job_info_detail_job_mode_save_stored = 2131233435;
		public static final int txid_prt_job_info_detail_job_mode_save_reprint = 2131233436;
		public static final int txid_prt_job_info_detail_job_mode_mail = 2131233438;
		public static final int txid_prt_job_info_detail_job_mode_report = 2131233437;
		public static final int txid_prt_job_info_detail_job_mode_sdk = 2131233440;
		public static final int txid_prt_job_info_detail_job_mode_media = 2131233439;
		public static final int txid_prt_job_info_detail_job_mode_html = 2131233441;
		public static final int txid_prt_job_info_detail_date_jan = 2131233442;
		public static final int txid_prt_job_info_detail_date_feb = 2131233443;
		public static final int txid_prt_job_info_detail_date_mar = 2131233444;
		public static final int txid_prt_job_info_detail_date_apr = 2131233445;
		public static final int txid_prt_job_info_detail_date_may = 2131233446;
		public static final int txid_prt_job_info_detail_date_jun = 2131233447;
		public static final int txid_prt_job_info_detail_date_jul = 2131233448;
		public static final int txid_prt_job_info_detail_date_aug = 2131233449;
		public static final int txid_prt_job_info_detail_date_sep = 2131233450;
		public static final int txid_prt_job_info_detail_date_oct = 2131233451;
		public static final int txid_prt_job_info_detail_date_nov = 2131233452;
		public static final int txid_prt_job_info_detail_date_dec = 2131233453;
		public static final int txid_prt_job_info_detail_date_am = 2131233454;
		public static final int txid_prt_job_info_detail_date_pm = 2131233455;
		public static final int txid_prt_job_info_detail_priority_on = 2131233456;
		public static final int txid_prt_job_info_detail_priority_off = 2131233457;

		// Printer message
		public static final int txid_prt_message_processing = 2131232885;
		public static final int txid_prt_message_calibrating = 2131232890;
		public static final int txid_prt_message_supplying_toner = 2131232891;
		public static final int txid_prt_message_init_developer = 2131232892;
		public static final int txid_prt_message_pause = 2131232895;
		public static final int txid_prt_message_warming_up = 2131232893;
		public static final int txid_prt_message_updating_remotecert = 2131232898;
		public static final int txid_prt_message_print_suspended = 2131232896;
		public static final int txid_prt_message_cooling_down = 2131232897;
		public static final int txid_prt_message_ready = 2131232883;
		public static final int txid_prt_message_drying = 2131232888;
		public static final int txid_prt_message_offline = 2131232901;
		public static final int txid_prt_message_job_resetting = 2131232887;
		public static final int txid_prt_message_maintenance = 2131232889;
		public static final int txid_prt_message_hexdump = 2131232894;
		public static final int txid_prt_message_energy_save = 2131232899;
		public static final int txid_prt_message_preheat = 2131232900;

		// Tray priority

		public static final int txid_prt_top_tray_prioprity_media_free_mode_2 = 2131232915;
		public static final int txid_prt_top_tray_prioprity_media_free_mode_1 = 2131232914;
		public static final int txid_prt_top_tray_prioprity_media_free_mode = 2131232913;

		public static final int txid_prt_top_tray_prioprity_free_mode_2 = 2131232909;
		public static final int txid_prt_top_tray_prioprity_free_mode_1 = 2131232908;
		public static final int txid_prt_top_tray_prioprity_free_mode = 2131232907;

		public static final int txid_prt_top_tray_prioprity_custom_free_mode_2 = 2131232912;
		public static final int txid_prt_top_tray_prioprity_custom_free_mode_1 = 2131232911;
		public static final int txid_prt_top_tray_prioprity_custom_free_mode = 2131232910;

		public static final int txid_prt_top_tray_prioprity_command_2 = 2131232906;
		public static final int txid_prt_top_tray_prioprity_command_1 = 2131232905;
		public static final int txid_prt_top_tray_prioprity_command = 2131232904;

		// Top panel
		public static final int txid_prt_top_traylock_icon_detail = 2131232902;
		public static final int txid_prt_top_title = 2131232874;
		public static final int txid_prt_top_tray_title = 2131232875;
		public static final int txid_prt_top_job_list = 2131232876;
		public static final int txid_prt_top_emu_prog = 2131232877;
		public static final int txid_prt_program = 2131232878;
		public static final int txid_prt_top_ready_job_info = 2131232879;
		public static final int txid_prt_top_waiting_job_info = 2131232880;
		public static final int txid_prt_top_form_feed = 2131232881;
		public static final int txid_prt_top_job_copies = 2131232882;
		public static final int txid_prt_top_noduplex_icon_detail = 2131232903;

		// Manual feed help
		public static final int txid_prt_manual_feed_help_close = 2131233308;

		public static final int txid_prt_message_waiting = 2131232884;

		// Error message
		public static final int txid_prt_message_apli_offline = 2131232886;

		public static final int txid_prt_message_allocation = 2131233126;
		public static final int txid_prt_message_accesserror = 2131233127;
		public static final int txid_prt_message_a3_overflow = 2131233132;
		public static final int txid_prt_message_a4_sortover = 2131233133;
		public static final int txid_prt_message_a6_pagefull = 2131233134;
		public static final int txid_prt_message_a7_drawerror = 2131233135;
		public static final int txid_prt_message_a8_library = 2131233136;
		public static final int txid_prt_message_a9_pageover = 2131233137;
		public static final int txid_prt_message_aa_documentnumover = 2131233138;
		public static final int txid_prt_message_ab_hddfull = 2131233139;
		public static final int txid_prt_message_ac_hddfull = 2131233140;
		public static final int txid_prt_message_ad_storederror = 2131233141;
		public static final int txid_prt_message_ae_overlay_pageover = 2131233142;
		public static final int txid_prt_message_af_overlay_numover = 2131233143;
		public static final int txid_prt_message_ag_overlay_hddfull = 2131233144;
		public static final int txid_prt_message_ah_overlay_registerror = 2131233145;
		public static final int txid_prt_message_ai_outside_size = 2131233146;
		public static final int txid_prt_message_aj_input_media_error = 2131233147;
		public static final int txid_prt_message_ak_errorjobstored_page_error = 2131233148;
		public static final int txid_prt_message_al_errorjobstored_documentnum_error = 2131233149;
		public static final int txid_prt_message_am_errorjobstored_hddfull = 2131233150;
		public static final int txid_prt_message_an_errorjobstored = 2131233151;
		public static final int txid_prt_message_b6_auth_autoregistfull = 2131233163;
		public static final int txid_prt_message_b7_auth_registered = 2131233164;
		public static final int txid_prt_message_b8_auth_timeout = 2131233165;
		public static final int txid_prt_message_b9_auth_busy = 2131233166;
		public static final int txid_prt_message_ba_useraccess = 2131233167;
		public static final int txid_prt_message_bb_limitnum_error = 2131233168;
		public static final int txid_prt_message_bac_limitnum_error = 2131233169;
		public static final int txid_prt_message_bad_limitnum_error = 2131233170;
		public static final int txid_prt_message_ba1_peripheralifbox_error = 2131233191;
		public static final int txid_prt_message_ba2_staple_numover = 2131233173;
		public static final int txid_prt_message_ba3_secretnumbering_error = 2131233462;
		public static final int txid_prt_message_bc_sorterror = 2131233171;
		public static final int txid_prt_message_bd_stapleerror = 2131233172;
		public static final int txid_prt_message_be_puncherror = 2131233174;
		public static final int txid_prt_message_bf_duplexerror = 2131233175;
		public static final int txid_prt_message_bg_folderror = 2131233176;
		public static final int txid_prt_message_bh_widfolderror = 2131233177;
		public static final int txid_prt_message_baa_foldfinhalf_pageover = 2131233178;
		public static final int txid_prt_message_bab_saddle_foldfinhalf_error = 2131233179;
		public static final int txid_prt_message_bi_medianameerror = 2131233229;
		public static final int txid_prt_message_bj_billingcodeerror = 2131233222;
		public static final int txid_prt_message_bk_ringbind_puncherror = 2131233180;
		public static final int txid_prt_message_bl_ringbind_pageover = 2131233181;
		public static final int txid_prt_message_bm_ringbinderror = 2131233182;
		public static final int txid_prt_message_bn_perfectbind_paramerror = 2131233183;
		public static final int txid_prt_message_bo_perfectbind_paageover = 2131233184;
		public static final int txid_prt_message_bp_perfectbindeover = 2131233185;
		public static final int txid_prt_message_bq_uncompresserror = 2131233230;
		public static final int txid_prt_message_br_ringbind_conflicterror = 2131233186;
		public static final int txid_prt_message_bs_perfectbind_conflicterror = 2131233187;
		public static final int txid_prt_message_bt_multifold_unit_paramerror = 2131233188;
		public static final int txid_prt_message_bu_multifold_unit_pagerror = 2131233189;
		public static final int txid_prt_message_bv_multifold_unit_error = 2131233190;
		public static final int txid_prt_message_bw_multifold_unit_conflicterror = 2131233192;
		public static final int txid_prt_message_bx_trimmererror = 2131233194;
		public static final int txid_prt_message_by_trimmer_paramerror = 2131233193;
		public static final int txid_prt_message_bz_security_print_error = 2131233195;
		public static final int txid_prt_message_c0_error = 2131233196;
		public static final int txid_prt_message_c1_commanderror = 2131233197;
		public static final int txid_prt_message_c2_parameternumerror = 2131233198;
		public static final int txid_prt_message_c3_parameterlimiterror = 2131233199;
		public static final int txid_prt_message_c6_positionerror = 2131233200;
		public static final int txid_prt_message_c7_polygonsizeerror = 2131233201;
		public static final int txid_prt_message_c8_fontcacheerror = 2131233202;
		public static final int txid_prt_message_c9_patterncacheerror = 2131233203;
		public static final int txid_prt_message_ca_sizedecideerror = 2131233204;
		public static final int txid_prt_message_d0_responseerror = 2131233205;
		public static final int txid_prt_message_d1_commanderror = 2131233206;
		public static final int txid_prt_message_d2_invalidparamtererror = 2131233207;
		public static final int txid_prt_message_d3_parameterlimiterror = 2131233208;
		public static final int txid_prt_message_d4_paramternumerror = 2131233209;
		public static final int txid_prt_message_dc_fontselecterror = 2131233210;
		public static final int txid_prt_message_dd_fonterror = 2131233211;
		public static final int txid_prt_message_de_parameterlimiterror = 2131233212;
		public static final int txid_prt_message_df_workmemoryerror = 2131233213;
		public static final int txid_prt_message_ea_outbinchange = 2131233214;

		public static final int txid_prt_message_l1_hddfull_csv = 2131233152;
		public static final int txid_prt_message_l2_documentnumover_csv = 2131233153;
		public static final int txid_prt_message_l3_pageover_csv = 2131233154;
		public static final int txid_prt_message_l4_sizeerror_csv = 2131233155;
		public static final int txid_prt_message_l5_invalid_csv = 2131233156;
		public static final int txid_prt_message_l6_folder_none = 2131233157;
		public static final int txid_prt_message_l7_folder_invalid_password = 2131233158;
		public static final int txid_prt_message_l8_folder_lock = 2131233159;
		public static final int txid_prt_message_m1_hddfull_cap = 2131233160;
		public static final int txid_prt_message_m2_documentnumover_cap = 2131233161;
		public static final int txid_prt_message_m3_pageover_cap = 2131233162;

		public static final int txid_prt_message_dpx_disable = 2131233096;
		public static final int txid_prt_message_intray_busy = 2131233097;
		public static final int txid_prt_message_finisher_busy = 2131233098;
		public static final int txid_prt_message_multifold_unit_busy = 2131233102;
		public static final int txid_prt_message_staple_busy = 2131233099;
		public static final int txid_prt_message_perfectbind_busy = 2131233100;
		public static final int txid_prt_message_stacker_busy = 2131233103;
		public static final int txid_prt_message_ringbind_busy = 2131233101;
		public static final int txid_prt_message_perfectbind_autooutput = 2131233104;

		public static final int txid_prt_message_perfectbind_papercut_full = 2131233072;
		public static final int txid_prt_message_perfectbind_glue_end = 2131233073;
		public static final int txid_prt_message_punch_unit_warning = 2131233068;
		public static final int txid_prt_message_peripheralifbox_softstop = 2131233070;
		public static final int txid_prt_message_booklet_proc_warning = 2131233069;
		public static final int txid_prt_message_ringbind_punch_full = 2131233074;
		public static final int txid_prt_message_ringbind_ring_end = 2131233075;
		public static final int txid_prt_message_ringbind_ring_none = 2131233076;
		public static final int txid_prt_message_ringbind_punch_none = 2131233077;
		public static final int txid_prt_message_stacker_warning = 2131233078;
		public static final int txid_prt_message_punch_full = 2131233081;
		public static final int txid_prt_message_add_staples = 2131233082;
		public static final int txid_prt_message_add_booklet_staples = 2131233083;
		public static final int txid_prt_message_add_booklet_staples_lower = 2131233084;
		public static final int txid_prt_message_add_booklet_staples_upper = 2131233085;

		public static final int txid_prt_message_staplecut_full = 2131233071;
		public static final int txid_prt_message_mediafull = 2131233118;
		public static final int txid_prt_message_stacker2_warning = 2131233079;
		public static final int txid_prt_message_trimmer_papercut_full = 2131233080;
		public static final int txid_prt_message_roll_tray_intray_busy = 2131233344;

		// Tray paper end and paper remaining warnings
		public static final int txid_prt_message_w_ctray_pe_lct = 2131233086;
		public static final int txid_prt_message_w_ctray_pe_bypass = 2131233087;
		public static final int txid_prt_message_w_ctray_pe_tray1 = 2131233088;
		public static final int txid_prt_message_w_ctray_pe_tray2 = 2131233089;
		public static final int txid_prt_message_w_ctray_pe_tray3 = 2131233090;
		public static final int txid_prt_message_w_ctray_pe_tray4 = 2131233091;
		public static final int txid_prt_message_w_ctray_pe_tray5 = 2131233092;
		public static final int txid_prt_message_w_ctray_pe_tray6 = 2131233093;
		public static final int txid_prt_message_w_ctray_pe_tray7 = 2131233094;
		public static final int txid_prt_message_w_ctray_pe_inserter = 2131233095;
		public static final int txid_prt_message_w_dpx_pexist = 2131233105;
		public static final int txid_prt_message_w_saddle_pexist = 2131233106;
		public static final int txid_prt_message_w_fin_pexist = 2131233107;
		public static final int txid_prt_message_w_perfectbind_collecttray_pexist = 2131233108;
		public static final int txid_prt_message_w_ringbind_adjusttray_pexist = 2131233109;
		public static final int txid_prt_message_w_multifold_unit_pexist = 2131233110;
		public static final int txid_prt_message_w_stacker_pexist = 2131233111;
		public static final int txid_prt_message_w_stacker2_pexist = 2131233112;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_lct = 2131233334;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_bypass = 2131233335;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_tray1 = 2131233336;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_tray2 = 2131233337;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_tray3 = 2131233338;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_tray4 = 2131233339;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_tray5 = 2131233340;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_tray6 = 2131233341;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_tray7 = 2131233342;
		public static final int txid_prt_message_w_roll_tray_ctray_pe_inserter = 2131233343;

		public static final int txid_prt_message_memoryover = 2131233116;
		public static final int txid_prt_message_memoryswitch = 2131233117;
		public static final int txid_prt_message_errskip = 2131233119;
		public static final int txid_prt_message_memoryover_93 = 2131233121;
		public static final int txid_prt_message_memoryover_92 = 2131233120;
		public static final int txid_prt_message_parameter = 2131233115;
		public static final int txid_prt_message_graphic = 2131233114;

		public static final int txid_prt_message_warning = 2131233128;
		public static final int txid_prt_message_workerror = 2131233113;
		public static final int txid_prt_message_selecterror = 2131233125;
		public static final int txid_prt_message_mojiseterror = 2131233124;
		public static final int txid_prt_message_fonterror = 2131233123;
		public static final int txid_prt_message_rcs_rotate = 2131233129;
		public static final int txid_prt_message_ucpprinted_error = 2131233131;
		public static final int txid_prt_message_auth_invalid = 2131233130;
		public static final int txid_prt_message_download = 2131233122;

		public static final int txid_prt_message_paralell_error = 2131233232;
		public static final int txid_prt_message_fontfile_error = 2131233231;

		public static final int txid_prt_message_rtf_99_fatalerror = 2131233223;
		public static final int txid_prt_message_pjl_decryptionerror = 2131233221;

		public static final int txid_prt_message_p1_commanderror = 2131233224;
		public static final int txid_prt_message_p2_memoryerror = 2131233225;
		public static final int txid_prt_message_p3_memoryerror = 2131233226;
		public static final int txid_prt_message_p4_senddataaborted = 2131233227;
		public static final int txid_prt_message_p5_recvdataaborted = 2131233228;

		public static final int txid_prt_message_pdf_internal_error = 2131233219;
		public static final int txid_prt_message_pdf_no_auth_print = 2131233220;
		public static final int txid_prt_message_pdf_op_not_permitted = 2131233218;
		public static final int txid_prt_message_pdf_invalid_password = 2131233217;
		public static final int txid_prt_message_pdf_filesystem_full = 2131233216;
		public static final int txid_prt_message_pdf_no_filesystem = 2131233215;

		// Paper size
		public static final int txid_prt_papersize_A0 = 2131232916;
		public static final int txid_prt_papersize_A1 = 2131232917;
		public static final int txid_prt_papersize_A2 = 2131232918;
		public static final int txid_prt_papersize_A3 = 2131232919;
		public static final int txid_prt_papersize_A4 = 2131232920;
		public static final int txid_prt_papersize_A5 = 2131232921;
		public static final int txid_prt_papersize_A6 = 2131232922;
		public static final int txid_prt_papersize_A7 = 2131232923;
		public static final int txid_prt_papersize_B1 = 2131232924;
		public static final int txid_prt_papersize_B2 = 2131232925;
		public static final int txid_prt_papersize_B3 = 2131232926;

		// Tray information
		public static final int txid_prt_trayinfo_anytype_title = 2131233301;
		public static final int txid_prt_trayinfo_anytype_line = 2131233302;
		public static final int txid_prt_trayinfo_anytype_line_1 = 2131233303;
		public static final int txid_prt_trayinfo_anytype_line_2 = 2131233304;
		public static final int txid_prt_trayinfo_anytype_line_3 = 2131233305;
		public static final int txid_prt_trayinfo_anytype_line_4 = 2131233306;
		public static final int txid_prt_trayinfo_anytype_line_5 = 2131233307;
		public static final int txid_prt_trayinfo_commandpriority_line = 2131233281;
		public static final int txid_prt_trayinfo_commandpriority_line_1 = 2131233282;

	}
}
