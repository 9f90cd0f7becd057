/*
 * Declares a fixed table of named int constants and nothing else: no logic, no mutable state and
 * no call order. Code elsewhere reads these fields by name, for example R$string.cancel, and only
 * ever gets back the literal written here. The class is final and its only constructor is private,
 * so its sole use is static field access.
 */
package com.hihonor.hncloud.drive;

/**
 * The final modifier stops subclasses, and the private constructor at the end of the class stops
 * instances, so these static fields are the class's only useful members.
 */
public final class R$string {
    /**
     * Each field here is a Java constant variable: static, final, a primitive type and set from a
     * literal. The compiler therefore copies the number into every class that reads the field. If
     * a value here changes, code compiled earlier keeps the old number until it is compiled again.
     */
    public static final int CS_ERR_for_cannot_conn_service = 2131886080;

    public static final int CS_area_not_support_service = 2131886081;

    public static final int CS_back = 2131886082;

    public static final int CS_bind_devices_excess = 2131886083;

    public static final int CS_email_already_verified = 2131886084;

    public static final int CS_network_connect_error = 2131886086;

    public static final int CS_next = 2131886087;

    public static final int CS_no_network_content = 2131886088;

    public static final int CS_overload_message = 2131886089;

    public static final int CS_system_error_tip = 2131886090;

    public static final int CS_title_tips = 2131886091;

    public static final int HnFileService = 2131886092;

    public static final int abc_action_bar_home_description = 2131886093;

    public static final int abc_action_bar_up_description = 2131886094;

    public static final int abc_action_menu_overflow_description = 2131886095;

    public static final int abc_action_mode_done = 2131886096;

    public static final int abc_activity_chooser_view_see_all = 2131886097;

    public static final int abc_activitychooserview_choose_application = 2131886098;

    public static final int abc_capital_off = 2131886099;

    public static final int abc_capital_on = 2131886100;

    public static final int abc_menu_alt_shortcut_label = 2131886101;

    public static final int abc_menu_ctrl_shortcut_label = 2131886102;

    public static final int abc_menu_delete_shortcut_label = 2131886103;

    public static final int abc_menu_enter_shortcut_label = 2131886104;

    public static final int abc_menu_function_shortcut_label = 2131886105;

    public static final int abc_menu_meta_shortcut_label = 2131886106;

    public static final int abc_menu_shift_shortcut_label = 2131886107;

    public static final int abc_menu_space_shortcut_label = 2131886108;

    public static final int abc_menu_sym_shortcut_label = 2131886109;

    public static final int abc_prepend_shortcut_label = 2131886110;

    public static final int abc_search_hint = 2131886111;

    public static final int abc_searchview_description_clear = 2131886112;

    public static final int abc_searchview_description_query = 2131886113;

    public static final int abc_searchview_description_search = 2131886114;

    public static final int abc_searchview_description_submit = 2131886115;

    public static final int abc_searchview_description_voice = 2131886116;

    public static final int abc_shareactionprovider_share_with = 2131886117;

    public static final int abc_shareactionprovider_share_with_application = 2131886118;

    public static final int abc_toolbar_collapse_description = 2131886119;

    public static final int about = 2131886120;

    public static final int about_open_source_title = 2131886121;

    public static final int about_privacy_title = 2131886122;

    public static final int about_protocol_title = 2131886123;

    public static final int account_awareness = 2131886124;

    public static final int account_cancel = 2131886125;

    public static final int account_center = 2131886126;

    public static final int account_invalid_tips = 2131886127;

    public static final int account_invalid_tips_vip = 2131886128;

    public static final int account_logout = 2131886129;

    public static final int account_manager = 2131886130;

    public static final int activity_always_exception = 2131886135;

    public static final int activity_attended = 2131886136;

    public static final int activity_exceeded_limit = 2131886137;

    public static final int activity_exception = 2131886138;

    public static final int activity_get_failed = 2131886139;

    public static final int activity_has_expired = 2131886140;

    public static final int activity_has_not_started = 2131886141;

    public static final int activity_has_received = 2131886142;

    public static final int activity_not_used = 2131886143;

    public static final int add = 2131886144;

    public static final int add_family_share_members = 2131886145;

    public static final int add_family_share_members_max_num = 2131886146;

    public static final int add_shortcut_icon = 2131886147;

    public static final int address_book = 2131886148;

    public static final int address_book_permission_tips = 2131886149;

    public static final int address_book_permission_tips_new = 2131886150;

    public static final int addressbook = 2131886151;

    public static final int agree_ok = 2131886152;

    public static final int agreement_adjustment = 2131886153;

    public static final int agreement_change = 2131886154;

    public static final int agreement_change_bottom = 2131886155;

    public static final int agreement_change_top = 2131886156;

    public static final int agreement_privacy_change = 2131886157;

    public static final int all_device = 2131886158;

    public static final int all_files = 2131886159;

    public static final int already_been_vip = 2131886160;

    public static final int alternate_host_ips_prd = 2131886161;

    public static final int alternate_host_ips_test = 2131886162;

    public static final int androidx_startup = 2131886163;

    public static final int apk_raw_finger = 2131886164;

    public static final int app_data = 2131886165;

    public static final int app_info = 2131886169;

    public static final int app_list = 2131886171;

    public static final int app_name = 2131886175;

    public static final int app_name_domestic = 2131886176;

    public static final int app_name_oversea = 2131886177;

    public static final int app_software_list = 2131886180;

    public static final int app_software_list_permission_tips = 2131886181;

    public static final int appbar_scrolling_view_behavior = 2131886183;

    public static final int apps_restore_count = 2131886184;

    public static final int assetsynctest = 2131886186;

    public static final int auto_backup_cloud_space_not_enough = 2131886187;

    public static final int auto_backup_frequency = 2131886188;

    public static final int auto_backup_frequency_tip_days = 2131886189;

    public static final int auto_backup_frequency_tip_once_days = 2131886190;

    public static final int auto_backup_local_space_not_enough = 2131886191;

    public static final int auto_backup_not_charging_tip = 2131886192;

    public static final int auto_backup_screen_is_on_tip = 2131886193;

    public static final int avaliable = 2131886194;

    public static final int backed_up_detail_data = 2131886195;

    public static final int backup_activity_loading = 2131886196;

    public static final int backup_and_restore = 2131886197;

    public static final int backup_app_compatibility_tip = 2131886198;

    public static final int backup_app_list_home_market_desc = 2131886199;

    public static final int backup_app_list_home_other_desc = 2131886200;

    public static final int backup_auto = 2131886201;

    public static final int backup_auto_backup_switch_open = 2131886202;

    public static final int backup_auto_backup_switch_open_content = 2131886203;

    public static final int backup_auto_cloud_space_not_enough = 2131886204;

    public static final int backup_auto_cloud_space_not_enough_click = 2131886205;

    public static final int backup_auto_cloud_space_not_enough_click_new = 2131886206;

    public static final int backup_auto_default_frequency_title = 2131886207;

    public static final int backup_auto_high_frequency_title = 2131886208;

    public static final int backup_auto_local_space_not_enough = 2131886209;

    public static final int backup_auto_local_space_not_enough_click = 2131886210;

    public static final int backup_auto_local_space_not_enough_click_new = 2131886211;

    public static final int backup_auto_tips = 2131886212;

    public static final int backup_auto_tips_new = 2131886213;

    public static final int backup_auto_wlan_error = 2131886214;

    public static final int backup_battery_not_enough = 2131886215;

    public static final int backup_battery_not_enough_tips = 2131886216;

    public static final int backup_can_not_connect_server = 2131886217;

    public static final int backup_cancel = 2131886218;

    public static final int backup_cancel_backup_msg = 2131886219;

    public static final int backup_canceled = 2131886220;

    public static final int backup_cancelling_dialog_content = 2131886221;

    public static final int backup_clear_local_data_tip = 2131886222;

    public static final int backup_close_switch = 2131886223;

    public static final int backup_close_switch_dialog_content = 2131886224;

    public static final int backup_close_switch_dialog_tips = 2131886225;

    public static final int backup_close_switch_dialog_tips_sub = 2131886226;

    public static final int backup_close_switch_dialog_title = 2131886227;

    public static final int backup_cloud = 2131886228;

    public static final int backup_cloud_beyond_ratio = 2131886229;

    public static final int backup_cloud_get_data_exception = 2131886230;

    public static final int backup_cloud_space_error = 2131886231;

    public static final int backup_cloud_space_lack_content = 2131886232;

    public static final int backup_cloud_space_lack_content_vip = 2131886233;

    public static final int backup_cloud_space_lack_title = 2131886234;

    public static final int backup_continue = 2131886235;

    public static final int backup_continue_button_content = 2131886236;

    public static final int backup_continue_open = 2131886237;

    public static final int backup_data = 2131886238;

    public static final int backup_data_deleted = 2131886239;

    public static final int backup_data_overwrite_content = 2131886240;

    public static final int backup_data_overwrite_content_public = 2131886241;

    public static final int backup_data_overwrite_desc_medium = 2131886242;

    public static final int backup_data_overwrite_tips = 2131886243;

    public static final int backup_data_unable_delete = 2131886244;

    public static final int backup_delete_data_tips = 2131886245;

    public static final int backup_delete_dialog_content = 2131886246;

    public static final int backup_delete_open_content = 2131886247;

    public static final int backup_delete_open_content_2 = 2131886248;

    public static final int backup_delete_open_content_3 = 2131886249;

    public static final int backup_delete_open_content_oversea = 2131886250;

    public static final int backup_des_tip = 2131886251;

    public static final int backup_desc_title = 2131886252;

    public static final int backup_desc_title_no_vip = 2131886253;

    public static final int backup_desc_title_part_3rd = 2131886254;

    public static final int backup_desc_title_vip = 2131886255;

    public static final int backup_detail_app_list = 2131886256;

    public static final int backup_detail_button_tips = 2131886257;

    public static final int backup_detail_item_select_num = 2131886258;

    public static final int backup_detail_tips = 2131886259;

    public static final int backup_detail_total_size = 2131886260;

    public static final int backup_detail_total_size_append = 2131886261;

    public static final int backup_device_data_tips = 2131886262;

    public static final int backup_empty_data = 2131886263;

    public static final int backup_fail_cancel_backup_msg = 2131886264;

    public static final int backup_fail_tip = 2131886265;

    public static final int backup_failed_foreground_app = 2131886266;

    public static final int backup_finish = 2131886267;

    public static final int backup_finish_time = 2131886268;

    public static final int backup_gallery = 2131886269;

    public static final int backup_gallery_illustrate_desc = 2131886270;

    public static final int backup_gallery_illustrate_title = 2131886271;

    public static final int backup_get_exclusive_interest = 2131886272;

    public static final int backup_go_to_upgrade = 2131886273;

    public static final int backup_idel_recommend_clear = 2131886274;

    public static final int backup_idle_backup_title = 2131886275;

    public static final int backup_idle_clear = 2131886276;

    public static final int backup_idle_delete_content = 2131886277;

    public static final int backup_idle_delete_count = 2131886278;

    public static final int backup_idle_delete_dialog_backup_tip = 2131886279;

    public static final int backup_idle_delete_dialog_msg = 2131886280;

    public static final int backup_idle_delete_dialog_recover_tip = 2131886281;

    public static final int backup_idle_delete_result_tip = 2131886282;

    public static final int backup_idle_delete_result_tip_other = 2131886283;

    public static final int backup_idle_delete_result_tip_two = 2131886284;

    public static final int backup_idle_delete_tip = 2131886285;

    public static final int backup_ing = 2131886286;

    public static final int backup_ing_network_tip = 2131886287;

    public static final int backup_ing_operation_tip = 2131886288;

    public static final int backup_just_finish = 2131886289;

    public static final int backup_last_update_time = 2131886290;

    public static final int backup_learn_more = 2131886291;

    public static final int backup_locale_space_lack_content = 2131886292;

    public static final int backup_locale_space_lack_neg = 2131886293;

    public static final int backup_location_space_error = 2131886294;

    public static final int backup_manager_cloud_storage = 2131886295;

    public static final int backup_manager_space = 2131886296;

    public static final int backup_manual_title = 2131886297;

    public static final int backup_more_device_data_sync = 2131886298;

    public static final int backup_neg_button = 2131886299;

    public static final int backup_neg_button_content = 2131886300;

    public static final int backup_network_connect_tip = 2131886301;

    public static final int backup_network_error = 2131886302;

    public static final int backup_network_error_tip = 2131886303;

    public static final int backup_network_state_error = 2131886304;

    public static final int backup_network_top_tip_error = 2131886305;

    public static final int backup_no_data = 2131886306;

    public static final int backup_no_recover_tip = 2131886307;

    public static final int backup_not_keep = 2131886308;

    public static final int backup_not_save_backup = 2131886309;

    public static final int backup_note = 2131886310;

    public static final int backup_options_desc = 2131886311;

    public static final int backup_options_record_desc = 2131886312;

    public static final int backup_other = 2131886313;

    public static final int backup_part_fail_tip = 2131886314;

    public static final int backup_pause = 2131886315;

    public static final int backup_pause_by_net_exception = 2131886316;

    public static final int backup_privilege_desc = 2131886317;

    public static final int backup_privileges_upload_tips = 2131886318;

    public static final int backup_progress = 2131886319;

    /**
     * Fields whose names read alike still hold separate values. This one is 2131886320, while
     * read_mode_more_options further down is 2131887129. Swapping one name for the other changes
     * the number a caller receives.
     */
    public static final int backup_read_mode_more_options = 2131886320;

    public static final int backup_read_mode_navigating_up = 2131886321;

    public static final int backup_restore = 2131886322;

    public static final int backup_restore_server_error_tip = 2131886323;

    public static final int backup_select_all_apps_size = 2131886324;

    public static final int backup_select_backup_record = 2131886325;

    public static final int backup_selected_app_num = 2131886326;

    public static final int backup_setting = 2131886327;

    public static final int backup_setting_network = 2131886328;

    public static final int backup_setting_private_vip_upload_tips = 2131886329;

    public static final int backup_setting_tips = 2131886330;

    public static final int backup_sorting_through = 2131886331;

    public static final int backup_sorting_through_data = 2131886332;

    public static final int backup_space_lack_tip = 2131886333;

    public static final int backup_space_tip = 2131886334;

    public static final int backup_space_used = 2131886335;

    public static final int backup_start = 2131886336;

    public static final int backup_start_recover_msg = 2131886337;

    public static final int backup_start_recover_msg_ensure_tip = 2131886338;

    public static final int backup_start_recover_msg_with_third_data = 2131886339;

    public static final int backup_start_recover_storage_not_enough = 2131886340;

    public static final int backup_system_data = 2131886341;

    public static final int backup_system_setting_dialog_content = 2131886342;

    public static final int backup_system_setting_dialog_title = 2131886343;

    public static final int backup_task_finish = 2131886344;

    public static final int backup_tips_dialog = 2131886345;

    public static final int backup_title_cloud_space_not_enough = 2131886346;

    public static final int backup_toast_no_network_failed = 2131886347;

    public static final int backup_try_connect_sever = 2131886348;

    public static final int backup_uninstalled = 2131886349;

    public static final int backup_update_time = 2131886350;

    public static final int backup_upgrade_now = 2131886351;

    public static final int backup_upgrade_of_cloud_storage = 2131886352;

    public static final int backup_upgrade_vip_btn = 2131886353;

    public static final int backup_upgrade_vip_dialog_content = 2131886354;

    public static final int backup_upgrade_vip_title = 2131886355;

    public static final int backup_used = 2131886356;

    public static final int backup_used_vip = 2131886357;

    public static final int backup_wait = 2131886358;

    public static final int backup_wifi_unavailable_state = 2131886359;

    public static final int backuping_data_unable_delete = 2131886360;

    public static final int baidu_net_disc = 2131886361;

    public static final int baidu_net_disc_desc = 2131886362;

    public static final int bakcup_close_autobakcup_dialog_content = 2131886363;

    public static final int bakcup_current_device = 2131886364;

    public static final int bakcup_device_manager = 2131886365;

    public static final int bakcup_sub_title = 2131886366;

    public static final int bakcup_sub_title_new = 2131886367;

    public static final int banner_speaking = 2131886368;

    public static final int base_url = 2131886369;

    public static final int be_honor_vip = 2131886370;

    public static final int bill_app_name = 2131886371;

    public static final int bill_auto_pay_sucess = 2131886372;

    public static final int bill_auto_play = 2131886373;

    public static final int bill_buy_record = 2131886374;

    public static final int bill_list_empty = 2131886375;

    public static final int bill_order_id = 2131886376;

    public static final int bill_origin = 2131886377;

    public static final int bill_origin_amount = 2131886378;

    public static final int bill_pay_sucess = 2131886379;

    public static final int bill_pay_time = 2131886380;

    public static final int bill_pay_type = 2131886381;

    public static final int bill_product = 2131886382;

    public static final int bill_query_origin = 2131886383;

    public static final int bill_refude_format = 2131886384;

    public static final int bill_refund_num = 2131886385;

    public static final int bill_refund_status = 2131886386;

    public static final int bill_refund_sucess = 2131886387;

    public static final int bill_refund_time = 2131886388;

    public static final int bill_refund_type = 2131886389;

    public static final int bill_title = 2131886390;

    public static final int bottom_sheet_behavior = 2131886391;

    public static final int bottomsheet_action_collapse = 2131886392;

    public static final int bottomsheet_action_expand = 2131886393;

    public static final int bottomsheet_action_expand_halfway = 2131886394;

    public static final int bottomsheet_drag_handle_clicked = 2131886395;

    public static final int bottomsheet_drag_handle_content_description = 2131886396;

    public static final int btn_mistake_restore_approve = 2131886401;

    public static final int btn_mistake_restore_cancel = 2131886402;

    public static final int btn_upgrade_now = 2131886403;

    public static final int cached_error = 2131886404;

    public static final int caching = 2131886405;

    public static final int calendar = 2131886406;

    public static final int calendar_permission_tips = 2131886407;

    public static final int calendar_permission_tips_new = 2131886408;

    public static final int call_log = 2131886409;

    public static final int call_log_permission_tips = 2131886410;

    public static final int call_log_permission_tips_new = 2131886411;

    public static final int call_notification_answer_action = 2131886412;

    public static final int call_notification_answer_video_action = 2131886413;

    public static final int call_notification_decline_action = 2131886414;

    public static final int call_notification_hang_up_action = 2131886415;

    public static final int call_notification_incoming_text = 2131886416;

    public static final int call_notification_ongoing_text = 2131886417;

    public static final int call_notification_screening_text = 2131886418;

    public static final int call_records = 2131886419;

    public static final int can_not_connect_server = 2131886420;

    public static final int can_not_connect_server_vip = 2131886421;

    public static final int can_not_get_result = 2131886422;

    public static final int cancel = 2131886423;

    public static final int cancel_wlan = 2131886424;

    public static final int canceled = 2131886425;

    public static final int cbk_cloud_space = 2131886426;

    public static final int change_bottom = 2131886429;

    public static final int change_cloud_storage = 2131886430;

    public static final int change_top = 2131886431;

    public static final int character_counter_content_description = 2131886432;

    public static final int character_counter_overflowed_content_description = 2131886433;

    public static final int character_counter_pattern = 2131886434;

    public static final int checkMsgAppNameIsEmpty = 2131886435;

    public static final int checkMsgAppNameMismatch = 2131886436;

    public static final int checkMsgAppPkgNameIsEmpty = 2131886437;

    public static final int checkMsgAppPkgsMismatch = 2131886438;

    public static final int checkMsgBackstageAppNameIsMmpty = 2131886439;

    public static final int checkMsgBackstageAppPkgsIsMmpty = 2131886440;

    public static final int checkMsgBgFingerprintEmpty = 2131886441;

    public static final int checkMsgContextIsNull = 2131886442;

    public static final int checkMsgFingerprintNotMatch = 2131886443;

    public static final int checkMsgVerificateSuccess = 2131886444;

    public static final int check_detail = 2131886445;

    public static final int check_downloading = 2131886446;

    public static final int check_new_version = 2131886447;

    public static final int check_no_network = 2131886448;

    public static final int check_none_data = 2131886449;

    public static final int check_para_error = 2131886450;

    public static final int check_storage_not_enough = 2131886451;

    public static final int check_syncing_tip = 2131886452;

    public static final int check_update = 2131886453;

    public static final int check_update_for_market_and_sdk = 2131886454;

    public static final int check_update_installing = 2131886455;

    public static final int chkpwd_host_name = 2131886457;

    public static final int clear_text_end_icon_content_description = 2131886458;

    public static final int click_to_delay = 2131886459;

    public static final int close_fail = 2131886460;

    public static final int close_service = 2131886461;

    public static final int close_sucess = 2131886462;

    public static final int cloud = 2131886463;

    public static final int cloud_drive_create_title = 2131886464;

    public static final int cloud_drive_dialog_caching_title = 2131886465;

    public static final int cloud_drive_dialog_download_summary = 2131886466;

    public static final int cloud_drive_dialog_download_title = 2131886467;

    public static final int cloud_drive_dialog_downloading_title = 2131886468;

    public static final int cloud_drive_dialog_mobile_summary = 2131886469;

    public static final int cloud_drive_dialog_mobile_title = 2131886470;

    public static final int cloud_drive_doc = 2131886471;

    public static final int cloud_drive_file_location_summery = 2131886472;

    public static final int cloud_drive_file_location_title = 2131886473;

    public static final int cloud_drive_free_cache_summery = 2131886474;

    public static final int cloud_drive_free_cache_title = 2131886475;

    public static final int cloud_drive_mobilenetwork_summery = 2131886476;

    public static final int cloud_drive_mobilenetwork_title = 2131886477;

    public static final int cloud_drive_select_audio = 2131886478;

    public static final int cloud_drive_select_create_file = 2131886479;

    public static final int cloud_drive_select_doc = 2131886480;

    public static final int cloud_drive_select_limit_tip = 2131886481;

    public static final int cloud_drive_select_others = 2131886482;

    public static final int cloud_drive_select_package = 2131886483;

    public static final int cloud_drive_select_picture = 2131886484;

    public static final int cloud_drive_select_title = 2131886485;

    public static final int cloud_drive_select_video = 2131886486;

    public static final int cloud_drive_select_weixin = 2131886487;

    public static final int cloud_drive_toast_cloudfile_not_found_error = 2131886488;

    public static final int cloud_drive_toast_download_complate = 2131886489;

    public static final int cloud_drive_toast_download_error = 2131886490;

    public static final int cloud_drive_toast_download_fail = 2131886491;

    public static final int cloud_drive_toast_downloading = 2131886492;

    public static final int cloud_drive_toast_file_not_found_error = 2131886493;

    public static final int cloud_drive_toast_file_state_error = 2131886494;

    public static final int cloud_drive_toast_network_not_avaliable = 2131886495;

    public static final int cloud_drive_toast_release_success = 2131886496;

    public static final int cloud_drive_toast_share_limit = 2131886497;

    public static final int cloud_drive_upload_title = 2131886498;

    public static final int cloud_item_cached_desc = 2131886499;

    public static final int cloud_item_not_cached_desc = 2131886500;

    public static final int cloud_space_not_enough = 2131886501;

    public static final int collect_url = 2131886503;

    public static final int compression = 2131886504;

    public static final int config_scope_account_base_profile = 2131886505;

    public static final int config_scope_account_country = 2131886506;

    public static final int confirm = 2131886507;

    public static final int connect_wlan = 2131886508;

    public static final int contact_person = 2131886509;

    public static final int copied = 2131886510;

    public static final int copy = 2131886511;

    public static final int copy_item_to = 2131886512;

    public static final int copy_title = 2131886513;

    public static final int coupon_invalid_coupon = 2131886516;

    public static final int coupon_invalid_device = 2131886517;

    public static final int current_device = 2131886518;

    public static final int data_clear = 2131886520;

    public static final int data_content = 2131886521;

    public static final int data_delete = 2131886522;

    public static final int data_delete_content = 2131886523;

    public static final int data_delete_content_new = 2131886524;

    public static final int data_delete_tip = 2131886525;

    public static final int data_delete_tip_new = 2131886526;

    public static final int data_item = 2131886527;

    public static final int data_loading = 2131886528;

    public static final int data_manager = 2131886529;

    public static final int data_process_tip = 2131886530;

    public static final int data_recovery_using_tip = 2131886531;

    public static final int data_remain = 2131886532;

    public static final int data_size = 2131886533;

    public static final int data_size_append = 2131886534;

    public static final int data_sync = 2131886535;

    public static final int data_sync_privacy_statement = 2131886536;

    public static final int data_sync_privacy_statement_domestic = 2131886537;

    public static final int data_sync_privacy_statement_oversea = 2131886538;

    public static final int data_sync_update_time = 2131886539;

    public static final int data_sync_user_agreement = 2131886540;

    public static final int data_sync_user_agreement_domestic = 2131886541;

    public static final int data_sync_user_agreement_oversea = 2131886542;

    public static final int deeplink_url = 2131886543;

    public static final int delete = 2131886546;

    public static final int delete_and_close = 2131886547;

    public static final int delete_and_close_button_content = 2131886548;

    public static final int delete_app_content = 2131886549;

    public static final int delete_app_subcontent_change = 2131886550;

    public static final int delete_app_title_content_change = 2131886551;

    public static final int delete_backup_data = 2131886552;

    public static final int delete_backup_data_dialog_content = 2131886553;

    public static final int delete_backup_data_done = 2131886554;

    public static final int delete_backup_record = 2131886555;

    public static final int delete_content_sub = 2131886556;

    public static final int delete_current_backup_data_dialog_content = 2131886557;

    public static final int delete_data = 2131886558;

    public static final int delete_done = 2131886559;

    public static final int delete_failed = 2131886560;

    public static final int delete_failed_by_backup = 2131886561;

    public static final int delete_failed_by_clash = 2131886562;

    public static final int delete_failed_by_recover = 2131886563;

    public static final int delete_failed_reason_synchronizing = 2131886564;

    public static final int delete_failed_try_again_later = 2131886565;

    public static final int delete_reclcye_content = 2131886566;

    public static final int delete_system_data_tip = 2131886567;

    public static final int delete_tip = 2131886568;

    public static final int deleted_fail_tips = 2131886569;

    public static final int deleted_tips = 2131886570;

    public static final int deleteing = 2131886571;

    public static final int des_info = 2131886572;

    public static final int device_duplicated = 2131886573;

    public static final int devicemanager = 2131886575;

    public static final int dialog_understood = 2131886576;

    public static final int domain_prd = 2131886577;

    public static final int domain_test = 2131886578;

    public static final int domain_test2 = 2131886579;

    public static final int download = 2131886580;

    public static final int download_error = 2131886581;

    public static final int downloading = 2131886582;

    public static final int drive_all_file_deleted = 2131886583;

    public static final int drive_app_uninstalled = 2131886584;

    public static final int drive_button_skip = 2131886585;

    public static final int drive_conflict_apply_all = 2131886586;

    public static final int drive_conflict_file_size = 2131886587;

    public static final int drive_conflict_file_sub_title = 2131886588;

    public static final int drive_conflict_folder_create_time = 2131886589;

    public static final int drive_conflict_folder_sub_title = 2131886590;

    public static final int drive_conflict_keep_button = 2131886591;

    public static final int drive_conflict_merge_button = 2131886592;

    public static final int drive_conflict_modify_time = 2131886593;

    public static final int drive_conflict_replace_button = 2131886594;

    public static final int drive_conflict_source_file = 2131886595;

    public static final int drive_conflict_source_folder = 2131886596;

    public static final int drive_conflict_target_file = 2131886597;

    public static final int drive_conflict_target_folder = 2131886598;

    public static final int drive_copy_local_space_not_enough_cached = 2131886599;

    public static final int drive_copy_self_fail = 2131886600;

    public static final int drive_create_file_count_error = 2131886601;

    public static final int drive_detail_dir = 2131886602;

    public static final int drive_detail_dir_contains = 2131886603;

    public static final int drive_detail_dir_size = 2131886604;

    public static final int drive_detail_file = 2131886605;

    public static final int drive_detail_file_duration = 2131886606;

    public static final int drive_detail_file_path = 2131886607;

    public static final int drive_detail_file_resolution = 2131886608;

    public static final int drive_detail_file_size = 2131886609;

    public static final int drive_detail_file_time = 2131886610;

    public static final int drive_detail_file_type = 2131886611;

    public static final int drive_edit = 2131886612;

    public static final int drive_empty_content = 2131886613;

    public static final int drive_exceeds_max_size = 2131886614;

    public static final int drive_file_count_error = 2131886615;

    public static final int drive_file_path_before_recycle = 2131886616;

    public static final int drive_file_uploading = 2131886617;

    public static final int drive_folder_exceeds_tip = 2131886618;

    public static final int drive_folder_path_error = 2131886619;

    public static final int drive_folder_stack_overflow = 2131886620;

    public static final int drive_handler_exception_file = 2131886621;

    public static final int drive_hide_button = 2131886622;

    public static final int drive_home_no_file_tip = 2131886623;

    public static final int drive_jump_system_manager = 2131886624;

    public static final int drive_local_insufficient_space_tip = 2131886625;

    public static final int drive_menu_all = 2131886626;

    public static final int drive_menu_apk = 2131886627;

    public static final int drive_menu_category = 2131886628;

    public static final int drive_menu_grid_view = 2131886629;

    public static final int drive_menu_list_view = 2131886630;

    public static final int drive_menu_name = 2131886631;

    public static final int drive_menu_time = 2131886632;

    public static final int drive_modify_extension_message = 2131886633;

    public static final int drive_more_than_five_thousand = 2131886634;

    public static final int drive_name = 2131886635;

    public static final int drive_name_invalid_tip = 2131886636;

    public static final int drive_name_limit_tip = 2131886637;

    public static final int drive_no_folder_tip = 2131886638;

    public static final int drive_parent_id_not_exist = 2131886639;

    public static final int drive_recycle_clear = 2131886640;

    public static final int drive_recycle_clear_tip = 2131886641;

    public static final int drive_recycle_delete = 2131886642;

    public static final int drive_recycle_dialog_delete_tip = 2131886643;

    public static final int drive_recycle_dialog_restore_tip = 2131886644;

    public static final int drive_recycle_dialog_stop_tip = 2131886645;

    public static final int drive_recycle_expire_tip = 2131886646;

    public static final int drive_recycle_file_time = 2131886647;

    public static final int drive_recycle_is_empty = 2131886648;

    public static final int drive_recycle_restore_exceeds_limit_description = 2131886649;

    public static final int drive_recycle_restored_success = 2131886650;

    public static final int drive_recycle_task_running_tip = 2131886651;

    public static final int drive_rename_extension_tips = 2131886652;

    public static final int drive_rename_fail = 2131886653;

    public static final int drive_rotation = 2131886654;

    public static final int drive_same_dir_tip = 2131886655;

    public static final int drive_same_file_tip = 2131886656;

    public static final int drive_search_empty_tip = 2131886657;

    public static final int drive_search_file_hint = 2131886658;

    public static final int drive_search_hint = 2131886659;

    public static final int drive_search_recently_document = 2131886660;

    public static final int drive_search_tip = 2131886661;

    public static final int drive_share_not_support = 2131886662;

    public static final int drive_share_to_str = 2131886663;

    public static final int drive_soft_delete_deleteing = 2131886664;

    public static final int drive_soft_delete_initing = 2131886665;

    public static final int drive_soft_delete_more_files_desc = 2131886666;

    public static final int drive_soft_delete_more_files_title = 2131886667;

    public static final int drive_soft_delete_one_file_desc = 2131886668;

    public static final int drive_soft_delete_one_file_title = 2131886669;

    public static final int drive_syncing = 2131886670;

    public static final int drive_system_manager_app_not_installed = 2131886671;

    public static final int drive_task_running_tip = 2131886672;

    public static final int drive_toast_failed_file = 2131886673;

    public static final int drive_toast_local_space_not_enough = 2131886674;

    public static final int drive_toast_local_space_not_enough_cached = 2131886675;

    public static final int drive_toast_local_space_not_enough_download = 2131886676;

    public static final int drive_update_error_tip = 2131886677;

    public static final int drive_upload_file_tip = 2131886678;

    public static final int drive_upload_low_battery_error = 2131886679;

    public static final int drive_upload_low_battery_tip = 2131886680;

    public static final int drive_welcome_sub_description_1 = 2131886681;

    public static final int drive_welcome_sub_description_2 = 2131886682;

    public static final int drive_welcome_sub_title = 2131886683;

    public static final int drive_welcome_title = 2131886684;

    public static final int error_a11y_label = 2131886685;

    public static final int error_icon_content_description = 2131886686;

    public static final int exit_btn_cancel = 2131886688;

    public static final int exit_btn_delete = 2131886689;

    public static final int exit_btn_reserve = 2131886690;

    public static final int exit_tip = 2131886691;

    public static final int exit_title = 2131886692;

    public static final int expand_button_title = 2131886693;

    public static final int expire_auto_renewal = 2131886694;

    public static final int expired_text = 2131886695;

    public static final int expired_time = 2131886696;

    public static final int exposed_dropdown_menu_content_description = 2131886697;

    public static final int extended_business = 2131886698;

    public static final int extended_business_description = 2131886699;

    public static final int extended_business_switch_explain = 2131886700;

    public static final int extended_business_switch_explain2 = 2131886701;

    public static final int extended_business_title = 2131886702;

    public static final int fab_transformation_scrim_behavior = 2131886703;

    public static final int fab_transformation_sheet_behavior = 2131886704;

    public static final int family_share = 2131886708;

    public static final int family_share_tips_summary = 2131886709;

    public static final int family_share_tips_title = 2131886710;

    public static final int finish_step = 2131886711;

    public static final int first_month_discount = 2131886712;

    public static final int folder_not_exist = 2131886713;

    public static final int found_new_version = 2131886715;

    public static final int free_space_full = 2131886716;

    public static final int from_hisync = 2131886717;

    public static final int from_to_setting = 2131886718;

    public static final int gallery = 2131886719;

    public static final int gallery_data_recovery_path = 2131886720;

    public static final int get_coupon_failed = 2131886722;

    public static final int google_drive = 2131886723;

    public static final int guide = 2131886724;

    public static final int ha_track_url = 2131886725;

    public static final int help_service = 2131886727;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886728;

    public static final int hisync_desc = 2131886729;

    public static final int hn_copyright = 2131886730;

    public static final int hnbubble_cancel_button = 2131886731;

    public static final int hncloud_about_data_gallery_mistake_restore = 2131886732;

    public static final int hncloud_about_data_sync = 2131886733;

    public static final int hncloud_about_data_sync_awareness = 2131886734;

    public static final int hncloud_about_data_sync_detail_gallery = 2131886735;

    public static final int hncloud_about_data_sync_gallery = 2131886736;

    public static final int hncloud_account_invalid_tips = 2131886737;

    public static final int hncloud_account_invalid_tips_vip = 2131886738;

    public static final int hncloud_activity_loading = 2131886739;

    public static final int hncloud_activity_no_data = 2131886740;

    public static final int hncloud_am = 2131886741;

    public static final int hncloud_app_not_support_sync = 2131886742;

    public static final int hncloud_btn_is_available = 2131886743;

    public static final int hncloud_btn_update = 2131886744;

    public static final int hncloud_button_text_ten = 2131886745;

    public static final int hncloud_button_text_twenty = 2131886746;

    public static final int hncloud_button_text_zero = 2131886747;

    public static final int hncloud_can_not_connect_server = 2131886748;

    public static final int hncloud_can_not_get_valid_info = 2131886749;

    public static final int hncloud_check_network = 2131886750;

    public static final int hncloud_circle_invalid_tips = 2131886751;

    public static final int hncloud_data_just_updated = 2131886752;

    public static final int hncloud_data_update = 2131886753;

    public static final int hncloud_data_updating = 2131886754;

    public static final int hncloud_device_not_in_circle = 2131886755;

    public static final int hncloud_family_usage = 2131886756;

    public static final int hncloud_get_details = 2131886757;

    public static final int hncloud_headline_vip = 2131886758;

    public static final int hncloud_headline_zero = 2131886759;

    public static final int hncloud_loading = 2131886760;

    public static final int hncloud_merge = 2131886761;

    public static final int hncloud_network_invalid = 2131886762;

    public static final int hncloud_pm = 2131886763;

    public static final int hncloud_server_busy_tips = 2131886764;

    public static final int hncloud_server_invalid_tips = 2131886765;

    public static final int hncloud_share_space_quit = 2131886766;

    public static final int hncloud_share_space_quit_button = 2131886767;

    public static final int hncloud_share_space_quited = 2131886768;

    public static final int hncloud_share_space_quiting = 2131886769;

    public static final int hncloud_space_family = 2131886770;

    public static final int hncloud_syncing_paused = 2131886771;

    public static final int hncloud_understood = 2131886772;

    public static final int hncloud_upload_tips = 2131886773;

    public static final int hnid_dialog_summary = 2131886774;

    public static final int hnid_dialog_title = 2131886775;

    public static final int hnid_url_xml_pull_org_features = 2131886776;

    public static final int hnkeychain = 2131886777;

    public static final int home_auto_backup_space_exception = 2131886778;

    public static final int home_backup_space_exception = 2131886779;

    public static final int home_cloud_detail_title = 2131886780;

    public static final int home_freeze_data_content = 2131886781;

    public static final int home_freeze_data_neg = 2131886782;

    public static final int home_freeze_data_pos = 2131886783;

    public static final int home_freeze_data_tip = 2131886784;

    public static final int home_freeze_dialog_tip = 2131886785;

    public static final int home_freeze_fail_tip = 2131886786;

    public static final int home_freeze_success_tip = 2131886787;

    public static final int home_function_title = 2131886788;

    public static final int home_no_backup_tip = 2131886789;

    public static final int home_real_name_dialog_content = 2131886790;

    public static final int home_real_name_dialog_title = 2131886791;

    public static final int home_recommend = 2131886792;

    public static final int home_recover_space_exception = 2131886793;

    public static final int home_safe_url_cn = 2131886794;

    public static final int home_safe_url_eg = 2131886795;

    public static final int home_safety_instructions = 2131886796;

    public static final int home_service_recommend = 2131886797;

    public static final int home_space_total = 2131886798;

    public static final int home_usage_guide = 2131886799;

    public static final int honor_drive = 2131886800;

    public static final int honor_drive_desc = 2131886801;

    public static final int honor_drive_title = 2131886802;

    public static final int honor_icp_num = 2131886803;

    public static final int honor_opengateway = 2131886804;

    public static final int httpdns_loader_honor_request_resolve_host_beta = 2131886805;

    public static final int httpdns_loader_honor_request_resolve_host_release = 2131886806;

    public static final int httpdns_loader_honor_request_server_host_beta = 2131886807;

    public static final int httpdns_loader_honor_request_server_host_release = 2131886808;

    public static final int hwalphaindexerlistview_label = 2131886809;

    public static final int hwalphaindexerlistview_text_medium = 2131886810;

    public static final int hwalphaindexerlistview_text_regular = 2131886811;

    public static final int hwbottomsheet_indicatearrow_fold = 2131886812;

    public static final int hwbottomsheet_indicatearrow_full = 2131886813;

    public static final int hwbottomsheet_indicatearrow_half = 2131886814;

    public static final int hwedittext_font_family = 2131886815;

    public static final int hwedittext_password_default = 2131886816;

    public static final int hwedittext_password_hint_text = 2131886817;

    public static final int hwswitch_capital_off = 2131886818;

    public static final int hwswitch_capital_on = 2131886819;

    public static final int icon_content_description = 2131886820;

    public static final int import_data_desc = 2131886821;

    public static final int import_data_from_other_device = 2131886822;

    public static final int inconsistent_devices_for_activity = 2131886823;

    public static final int item_view_role_description = 2131886824;

    public static final int just_now = 2131886825;

    public static final int knew_with_countdown = 2131886826;

    public static final int last_time_backup = 2131886827;

    public static final int last_time_backup_day = 2131886828;

    public static final int latest_version = 2131886829;

    public static final int list_loading = 2131886839;

    public static final int loading_config_info = 2131886840;

    public static final int loadswitch_appdata_synctitle = 2131886841;

    public static final int local = 2131886842;

    public static final int local_space_not_enough = 2131886843;

    public static final int ltr_string = 2131886845;

    public static final int m3_exceed_max_badge_text_suffix = 2131886846;

    public static final int m3_ref_typeface_brand_medium = 2131886847;

    public static final int m3_ref_typeface_brand_regular = 2131886848;

    public static final int m3_ref_typeface_plain_medium = 2131886849;

    public static final int m3_ref_typeface_plain_regular = 2131886850;

    public static final int m3_sys_motion_easing_emphasized = 2131886851;

    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886852;

    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886853;

    public static final int m3_sys_motion_easing_emphasized_path_data = 2131886854;

    public static final int m3_sys_motion_easing_legacy = 2131886855;

    public static final int m3_sys_motion_easing_legacy_accelerate = 2131886856;

    public static final int m3_sys_motion_easing_legacy_decelerate = 2131886857;

    public static final int m3_sys_motion_easing_linear = 2131886858;

    public static final int m3_sys_motion_easing_standard = 2131886859;

    public static final int m3_sys_motion_easing_standard_accelerate = 2131886860;

    public static final int m3_sys_motion_easing_standard_decelerate = 2131886861;

    public static final int magic_text_font_family_demibold = 2131886862;

    public static final int magic_text_font_family_light = 2131886863;

    public static final int magic_text_font_family_medium = 2131886864;

    public static final int magic_text_font_family_regular = 2131886865;

    public static final int main_family_share_not_enabled = 2131886866;

    public static final int main_family_share_not_joined = 2131886867;

    public static final int main_family_share_summary = 2131886868;

    public static final int main_family_share_title = 2131886869;

    public static final int main_sub_title = 2131886870;

    public static final int main_title = 2131886871;

    public static final int manage_cloud_data = 2131886872;

    public static final int manage_cloud_space = 2131886873;

    public static final int manage_cloud_storage = 2131886874;

    public static final int manage_deeplink_url = 2131886875;

    public static final int market_app_title = 2131886876;

    public static final int marketing_host_name = 2131886877;

    public static final int material_clock_display_divider = 2131886878;

    public static final int material_clock_toggle_content_description = 2131886879;

    public static final int material_hour_24h_suffix = 2131886880;

    public static final int material_hour_selection = 2131886881;

    public static final int material_hour_suffix = 2131886882;

    public static final int material_minute_selection = 2131886883;

    public static final int material_minute_suffix = 2131886884;

    public static final int material_motion_easing_accelerated = 2131886885;

    public static final int material_motion_easing_decelerated = 2131886886;

    public static final int material_motion_easing_emphasized = 2131886887;

    public static final int material_motion_easing_linear = 2131886888;

    public static final int material_motion_easing_standard = 2131886889;

    public static final int material_slider_range_end = 2131886890;

    public static final int material_slider_range_start = 2131886891;

    public static final int material_slider_value = 2131886892;

    public static final int material_timepicker_am = 2131886893;

    public static final int material_timepicker_clock_mode_description = 2131886894;

    public static final int material_timepicker_hour = 2131886895;

    public static final int material_timepicker_minute = 2131886896;

    public static final int material_timepicker_pm = 2131886897;

    public static final int material_timepicker_select_time = 2131886898;

    public static final int material_timepicker_text_input_mode_description = 2131886899;

    public static final int member_card_title = 2131886900;

    public static final int membership_awareness = 2131886901;

    public static final int membership_open_member = 2131886902;

    public static final int membership_open_member_append = 2131886903;

    public static final int membership_service_desc = 2131886904;

    public static final int message = 2131886905;

    public static final int message_battery_low_sync_paused = 2131886906;

    public static final int message_battery_low_upload_paused = 2131886907;

    public static final int message_net_disable_sync_paused = 2131886908;

    public static final int message_net_disable_upload_paused = 2131886909;

    public static final int message_no_wlan_sync_paused = 2131886910;

    public static final int message_no_wlan_upload_paused = 2131886911;

    public static final int message_permission_tips = 2131886912;

    public static final int message_permission_tips_new = 2131886913;

    public static final int message_save_power_sync_paused = 2131886914;

    public static final int message_space_low_upgrade = 2131886915;

    public static final int message_sync_paused = 2131886916;

    public static final int message_time_update = 2131886917;

    public static final int message_update_yesterday = 2131886918;

    public static final int message_upgrade_space_link = 2131886919;

    public static final int message_upload_paused = 2131886920;

    public static final int message_uploading = 2131886921;

    public static final int mobile_reconfirm_backup_msg = 2131886923;

    public static final int mobile_reconfirm_restore_msg = 2131886924;

    public static final int mobile_reconfirm_title = 2131886925;

    public static final int more = 2131886926;

    public static final int more_cloud_storage = 2131886927;

    public static final int more_options = 2131886928;

    public static final int more_service = 2131886929;

    public static final int move = 2131886930;

    public static final int move_into_express_cabinet = 2131886931;

    public static final int move_item_to = 2131886932;

    public static final int move_title = 2131886933;

    public static final int moved = 2131886934;

    public static final int ms_closing = 2131886935;

    public static final int ms_confirm_upgrade = 2131886936;

    public static final int ms_get_charge_result = 2131886937;

    public static final int ms_order_creating = 2131886938;

    public static final int ms_upgrade_tips = 2131886939;

    public static final int ms_upgrade_title = 2131886940;

    public static final int mtrl_badge_numberless_content_description = 2131886941;

    public static final int mtrl_checkbox_button_icon_path_checked = 2131886942;

    public static final int mtrl_checkbox_button_icon_path_group_name = 2131886943;

    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131886944;

    public static final int mtrl_checkbox_button_icon_path_name = 2131886945;

    public static final int mtrl_checkbox_button_path_checked = 2131886946;

    public static final int mtrl_checkbox_button_path_group_name = 2131886947;

    public static final int mtrl_checkbox_button_path_name = 2131886948;

    public static final int mtrl_checkbox_button_path_unchecked = 2131886949;

    public static final int mtrl_checkbox_state_description_checked = 2131886950;

    public static final int mtrl_checkbox_state_description_indeterminate = 2131886951;

    public static final int mtrl_checkbox_state_description_unchecked = 2131886952;

    public static final int mtrl_chip_close_icon_content_description = 2131886953;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886954;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886955;

    public static final int mtrl_picker_a11y_next_month = 2131886956;

    public static final int mtrl_picker_a11y_prev_month = 2131886957;

    public static final int mtrl_picker_announce_current_range_selection = 2131886958;

    public static final int mtrl_picker_announce_current_selection = 2131886959;

    public static final int mtrl_picker_announce_current_selection_none = 2131886960;

    public static final int mtrl_picker_cancel = 2131886961;

    public static final int mtrl_picker_confirm = 2131886962;

    public static final int mtrl_picker_date_header_selected = 2131886963;

    public static final int mtrl_picker_date_header_title = 2131886964;

    public static final int mtrl_picker_date_header_unselected = 2131886965;

    public static final int mtrl_picker_day_of_week_column_header = 2131886966;

    public static final int mtrl_picker_end_date_description = 2131886967;

    public static final int mtrl_picker_invalid_format = 2131886968;

    public static final int mtrl_picker_invalid_format_example = 2131886969;

    public static final int mtrl_picker_invalid_format_use = 2131886970;

    public static final int mtrl_picker_invalid_range = 2131886971;

    public static final int mtrl_picker_navigate_to_current_year_description = 2131886972;

    public static final int mtrl_picker_navigate_to_year_description = 2131886973;

    public static final int mtrl_picker_out_of_range = 2131886974;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886975;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886976;

    public static final int mtrl_picker_range_header_selected = 2131886977;

    public static final int mtrl_picker_range_header_title = 2131886978;

    public static final int mtrl_picker_range_header_unselected = 2131886979;

    public static final int mtrl_picker_save = 2131886980;

    public static final int mtrl_picker_start_date_description = 2131886981;

    public static final int mtrl_picker_text_input_date_hint = 2131886982;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886983;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886984;

    public static final int mtrl_picker_text_input_day_abbr = 2131886985;

    public static final int mtrl_picker_text_input_month_abbr = 2131886986;

    public static final int mtrl_picker_text_input_year_abbr = 2131886987;

    public static final int mtrl_picker_today_description = 2131886988;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886989;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886990;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886991;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886992;

    public static final int mtrl_switch_thumb_group_name = 2131886993;

    public static final int mtrl_switch_thumb_path_checked = 2131886994;

    public static final int mtrl_switch_thumb_path_morphing = 2131886995;

    public static final int mtrl_switch_thumb_path_name = 2131886996;

    public static final int mtrl_switch_thumb_path_pressed = 2131886997;

    public static final int mtrl_switch_thumb_path_unchecked = 2131886998;

    public static final int mtrl_switch_track_decoration_path = 2131886999;

    public static final int mtrl_switch_track_path = 2131887000;

    public static final int mtrl_timepicker_cancel = 2131887001;

    public static final int mtrl_timepicker_confirm = 2131887002;

    public static final int multiple_backups_tip = 2131887003;

    public static final int nbs_license_key = 2131887004;

    public static final int nbs_redirect_host = 2131887005;

    public static final int net_disc_group = 2131887006;

    public static final int network_connection_exception = 2131887007;

    public static final int network_not_available = 2131887008;

    public static final int network_not_available_vip = 2131887009;

    public static final int network_not_connected = 2131887010;

    public static final int networkkit_dnkeeper_domain = 2131887011;

    public static final int networkkit_httpdns_domain = 2131887012;

    public static final int next_step = 2131887013;

    public static final int no_delete_record = 2131887016;

    public static final int no_file = 2131887017;

    public static final int no_honor_vip = 2131887018;

    public static final int no_sync_record = 2131887020;

    public static final int not_selected = 2131887021;

    public static final int not_set = 2131887022;

    public static final int notepad = 2131887023;

    public static final int notice_action_detail = 2131887024;

    public static final int notice_backup_auto_uncomplete = 2131887025;

    public static final int notice_content_account_error = 2131887026;

    public static final int notice_content_auto_cloud_space_not_enough = 2131887027;

    public static final int notice_content_auto_cloud_space_not_enough_vip = 2131887028;

    public static final int notice_content_manual_cloud_space_not_enough = 2131887029;

    public static final int notice_content_manual_cloud_space_not_enough_vip = 2131887030;

    public static final int notice_content_prepare = 2131887031;

    public static final int notice_content_service_error = 2131887032;

    public static final int notice_of_interest = 2131887033;

    public static final int notification_name = 2131887034;

    public static final int notification_permission_tips = 2131887035;

    public static final int nps_web_view_title = 2131887036;

    public static final int one_drive = 2131887038;

    public static final int oobe_cancel = 2131887040;

    public static final int oobe_data_import = 2131887041;

    public static final int oobe_skip = 2131887042;

    public static final int open = 2131887043;

    public static final int open_msg = 2131887044;

    public static final int other_applications_open = 2131887045;

    public static final int other_channels_app_title = 2131887046;

    public static final int oversea_tip = 2131887047;

    public static final int password_toggle_content_description = 2131887048;

    public static final int path_password_eye = 2131887049;

    public static final int path_password_eye_mask_strike_through = 2131887050;

    public static final int path_password_eye_mask_visible = 2131887051;

    public static final int path_password_strike_through = 2131887052;

    public static final int pause_mobile_banner_tips = 2131887053;

    public static final int pay_bill_detail = 2131887054;

    public static final int pay_money_add = 2131887055;

    public static final int pay_money_minus = 2131887056;

    public static final int pay_trying_later = 2131887057;

    public static final int payment_detail = 2131887058;

    public static final int permission_illustrate = 2131887059;

    public static final int permission_illustrate_title = 2131887060;

    public static final int permission_list = 2131887061;

    public static final int permission_tips_one_title = 2131887062;

    public static final int permission_tips_title = 2131887063;

    public static final int play = 2131887064;

    public static final int portal_str = 2131887065;

    public static final int prd_ams_url = 2131887068;

    public static final int prd_portal_url = 2131887071;

    public static final int prd_support_app_key = 2131887073;

    public static final int prd_support_url = 2131887074;

    public static final int preference_copied = 2131887076;

    public static final int privacy_adjustment = 2131887077;

    public static final int privacy_agree = 2131887078;

    public static final int privacy_change = 2131887079;

    public static final int privacy_change_bottom = 2131887080;

    public static final int privacy_change_top = 2131887081;

    public static final int privacy_device_detail = 2131887082;

    public static final int privacy_device_info = 2131887083;

    public static final int privacy_disagree = 2131887084;

    public static final int privacy_first_page_bottom = 2131887085;

    public static final int privacy_first_page_title = 2131887086;

    public static final int privacy_honor_id_detail = 2131887087;

    public static final int privacy_honor_id_info = 2131887088;

    public static final int privacy_intent_detail = 2131887089;

    public static final int privacy_intent_info = 2131887090;

    public static final int privacy_introduction = 2131887091;

    public static final int privacy_introduction_aala = 2131887092;

    public static final int privacy_introduction_china = 2131887093;

    public static final int privacy_introduction_china_new = 2131887094;

    public static final int privacy_introduction_china_newer = 2131887095;

    public static final int privacy_introduction_guide = 2131887096;

    public static final int privacy_introduction_new = 2131887097;

    public static final int privacy_next = 2131887098;

    public static final int privacy_notification_detail = 2131887099;

    public static final int privacy_notification_info = 2131887100;

    public static final int privacy_personal_detail = 2131887101;

    public static final int privacy_personal_info = 2131887102;

    public static final int privacy_second_page_bottom = 2131887103;

    public static final int privacy_second_page_title = 2131887104;

    public static final int privacy_service_detail = 2131887105;

    public static final int privacy_service_info = 2131887106;

    public static final int privacy_space_tip = 2131887107;

    public static final int privacy_statement = 2131887108;

    public static final int privacy_touch_here = 2131887109;

    public static final int privileges_compare = 2131887110;

    public static final int privileges_description = 2131887111;

    public static final int privileges_details_vip = 2131887112;

    public static final int privileges_title = 2131887113;

    public static final int product_description = 2131887114;

    public static final int progress_tip = 2131887115;

    public static final int progress_tip_postfix = 2131887116;

    public static final int prompt_content = 2131887117;

    public static final int provided_by_baidu = 2131887118;

    public static final int provided_by_google = 2131887119;

    public static final int provided_by_microsoft = 2131887120;

    public static final int read_and_know = 2131887122;

    public static final int read_mode_close = 2131887123;

    public static final int read_mode_close_switch = 2131887124;

    public static final int read_mode_delete_finish = 2131887125;

    public static final int read_mode_dialog = 2131887126;

    public static final int read_mode_double_click_with_one_finger = 2131887127;

    public static final int read_mode_filter_device = 2131887128;

    public static final int read_mode_more_options = 2131887129;

    public static final int read_mode_navigating_up = 2131887130;

    public static final int read_mode_open = 2131887131;

    public static final int read_mode_open_finish = 2131887132;

    public static final int read_mode_open_switch = 2131887133;

    public static final int recent_delete = 2131887134;

    public static final int recent_delete_tip = 2131887135;

    public static final int recently_delete_retained_time = 2131887136;

    public static final int recently_deleted = 2131887137;

    public static final int recommend_info = 2131887138;

    public static final int recommend_info_200 = 2131887139;

    public static final int recommend_info_2T = 2131887140;

    public static final int recommend_service_recommend_title = 2131887141;

    public static final int recommend_use_guide_title = 2131887142;

    public static final int recover_app_in_use_tip = 2131887143;

    public static final int recover_app_list_home_desc = 2131887144;

    public static final int recover_app_removed_from_store = 2131887145;

    public static final int recover_app_uninstalled_tip = 2131887146;

    public static final int recover_backup = 2131887147;

    public static final int recover_cancel = 2131887148;

    public static final int recover_cancel_recover_msg = 2131887149;

    public static final int recover_cancel_sub_recover_msg = 2131887150;

    public static final int recover_canceled = 2131887151;

    public static final int recover_continue = 2131887152;

    public static final int recover_data = 2131887153;

    public static final int recover_des_tip = 2131887154;

    public static final int recover_desk_tips = 2131887155;

    public static final int recover_desk_title = 2131887156;

    public static final int recover_doing_tips = 2131887157;

    public static final int recover_fail_tip = 2131887158;

    public static final int recover_faq_title = 2131887159;

    public static final int recover_ing = 2131887160;

    public static final int recover_ing_operation_tip = 2131887161;

    public static final int recover_locale_space_lack_content = 2131887162;

    public static final int recover_low_battery_content = 2131887163;

    public static final int recover_no_cancel = 2131887164;

    public static final int recover_part_fail_tip = 2131887165;

    public static final int recover_pause = 2131887166;

    public static final int recover_retry_button_content = 2131887167;

    public static final int recover_task_empty_finish = 2131887168;

    public static final int recover_task_finish = 2131887169;

    public static final int recover_third_app_select_all = 2131887170;

    public static final int recover_third_app_sub_title = 2131887171;

    public static final int recover_wait = 2131887172;

    public static final int recover_wifi_unavailable_state = 2131887173;

    public static final int registrationArea = 2131887174;

    public static final int registrationArea_domestic = 2131887175;

    public static final int release_cache = 2131887176;

    public static final int relogin_tip = 2131887177;

    public static final int rename = 2131887178;

    public static final int renew = 2131887179;

    public static final int restore = 2131887180;

    public static final int restore_app_version_not_support = 2131887181;

    public static final int restore_cant_operation = 2131887182;

    public static final int restore_cloud_space_error = 2131887183;

    public static final int restore_content_cancel = 2131887184;

    public static final int restore_content_part_failed = 2131887185;

    public static final int restore_input_incompatible = 2131887186;

    public static final int restore_just_finish = 2131887187;

    public static final int restore_last_update_time = 2131887188;

    public static final int restore_location_space_error = 2131887189;

    public static final int restore_module_app_not_support = 2131887190;

    public static final int restore_module_pad_not_support = 2131887191;

    public static final int restore_network_state_error = 2131887192;

    public static final int restore_progress = 2131887193;

    public static final int restore_record_deleted = 2131887194;

    public static final int restore_tip = 2131887195;

    public static final int restore_title_cancel = 2131887196;

    public static final int restore_update_time = 2131887197;

    public static final int rtl_string = 2131887198;

    public static final int search_menu_title = 2131887199;

    public static final int searchbar_scrolling_view_behavior = 2131887201;

    public static final int searchview_clear_text_content_description = 2131887202;

    public static final int searchview_description_clear = 2131887203;

    public static final int searchview_navigation_content_description = 2131887204;

    public static final int select_upgrade_product = 2131887205;

    public static final int set_wlan = 2131887206;

    public static final int setting_network = 2131887207;

    public static final int setup_as_a_new_device = 2131887208;

    public static final int share = 2131887209;

    public static final int shortcut_create_desc = 2131887210;

    public static final int shortcut_guide_detail = 2131887211;

    public static final int shortcut_pop = 2131887212;

    public static final int side_sheet_accessibility_pane_title = 2131887213;

    public static final int side_sheet_behavior = 2131887214;

    public static final int size_info = 2131887215;

    public static final int space_full_tip = 2131887218;

    public static final int span_network = 2131887219;

    public static final int spec_ip_0 = 2131887220;

    public static final int spec_ip_1 = 2131887221;

    public static final int spec_ip_2 = 2131887222;

    public static final int start_hncloud = 2131887223;

    public static final int start_sync = 2131887224;

    public static final int starting_data_sync = 2131887225;

    public static final int starting_honor_cloud = 2131887226;

    public static final int status_bar_notification_info_overflow = 2131887227;

    public static final int storage_audio = 2131887228;

    public static final int storage_file = 2131887229;

    public static final int storage_file_permission_tips = 2131887230;

    public static final int storage_file_permission_tips_new = 2131887231;

    public static final int storage_image = 2131887232;

    public static final int str_cbk_address_book_permission_tips = 2131887233;

    public static final int str_cbk_address_book_permission_tips_new = 2131887234;

    public static final int str_cbk_alarm_name = 2131887235;

    public static final int str_cbk_app_list = 2131887236;

    public static final int str_cbk_app_list_name = 2131887237;

    public static final int str_cbk_applanucher_data_name = 2131887238;

    public static final int str_cbk_baidu_input_name = 2131887239;

    public static final int str_cbk_calendar_name = 2131887240;

    public static final int str_cbk_calendar_permission_tips = 2131887241;

    public static final int str_cbk_calendar_permission_tips_new = 2131887242;

    public static final int str_cbk_call_recorder_name = 2131887243;

    public static final int str_cbk_calllog_name = 2131887244;

    public static final int str_cbk_camera_name = 2131887245;

    public static final int str_cbk_chat_sms_name = 2131887246;

    public static final int str_cbk_clock_name = 2131887247;

    public static final int str_cbk_contact_name = 2131887248;

    public static final int str_cbk_harassment_name = 2131887249;

    public static final int str_cbk_lanucher_name = 2131887250;

    public static final int str_cbk_message_name = 2131887251;

    public static final int str_cbk_notification = 2131887252;

    public static final int str_cbk_phone_manager_name = 2131887253;

    public static final int str_cbk_recorder_name = 2131887254;

    public static final int str_cbk_setting_name = 2131887255;

    public static final int str_cbk_sms_name = 2131887256;

    public static final int str_cbk_sound_recorder_name = 2131887257;

    public static final int str_cbk_system_data_name = 2131887258;

    public static final int str_cbk_weather_name = 2131887259;

    public static final int str_cbk_wechat_desc = 2131887260;

    public static final int str_cbk_wechat_name = 2131887261;

    public static final int sub_state_tip = 2131887262;

    public static final int summary_collapsed_preference_list = 2131887263;

    public static final int switch_sync = 2131887353;

    public static final int switch_sync_awareness = 2131887354;

    public static final int switch_sync_gallery = 2131887355;

    public static final int switch_sync_gallery_dialog_close_tip = 2131887356;

    public static final int switch_sync_gallery_dialog_close_title = 2131887357;

    public static final int switch_sync_gallery_dialog_open_button = 2131887358;

    public static final int switch_sync_gallery_dialog_open_tip = 2131887359;

    public static final int switch_sync_gallery_dialog_open_title = 2131887360;

    public static final int switch_sync_gallery_title = 2131887361;

    public static final int switch_sync_new = 2131887362;

    public static final int syncString = 2131887363;

    public static final int sync_app = 2131887364;

    public static final int sync_app_about = 2131887365;

    public static final int sync_app_tip = 2131887366;

    public static final int sync_app_upload = 2131887367;

    public static final int sync_gallery_data_restore = 2131887368;

    public static final int sync_gallery_dialog_msg = 2131887369;

    public static final int sync_main_sub_title = 2131887370;

    public static final int sync_open_count = 2131887371;

    public static final int sync_record = 2131887372;

    public static final int sync_record_empty_tip = 2131887373;

    public static final int sync_record_load_complete_foot = 2131887374;

    public static final int sync_record_time_tips = 2131887375;

    public static final int sync_record_tip = 2131887376;

    public static final int sync_stop = 2131887377;

    public static final int sync_switch_open = 2131887378;

    public static final int syncdatamain_hint = 2131887379;

    public static final int system_restores_count = 2131887385;

    public static final int talk_about_later = 2131887386;

    public static final int tera_box = 2131887387;

    public static final int terms_and_policy = 2131887388;

    public static final int test_ams_url = 2131887389;

    public static final int test_support_app_key = 2131887392;

    public static final int test_support_url = 2131887393;

    public static final int testnotepad = 2131887394;

    public static final int text_slash = 2131887395;

    public static final int to_be_cached = 2131887398;

    public static final int to_be_downloaded = 2131887399;

    public static final int to_be_uploaded = 2131887400;

    public static final int toast_backup_app_not_install = 2131887401;

    public static final int toast_drive_create_error = 2131887402;

    public static final int toast_drive_upload_empty_error = 2131887403;

    public static final int toast_no_network_failed = 2131887404;

    public static final int toast_order_create_failed = 2131887405;

    public static final int toast_order_create_limit = 2131887406;

    public static final int toast_order_device_unsupport = 2131887407;

    public static final int toast_order_pay_failed = 2131887408;

    public static final int toast_order_repeat_purchase = 2131887409;

    public static final int toast_order_server_fail = 2131887410;

    public static final int toast_order_subscribe_failed = 2131887411;

    public static final int toast_server_failed = 2131887412;

    public static final int total_size = 2131887413;

    public static final int try_connect_sever = 2131887414;

    public static final int turned_off = 2131887415;

    public static final int turned_on = 2131887416;

    public static final int tv_privilege_four = 2131887417;

    public static final int tv_privilege_one = 2131887418;

    public static final int tv_privilege_three = 2131887419;

    public static final int tv_privilege_two = 2131887420;

    public static final int unknown = 2131887421;

    public static final int unknown_device = 2131887422;

    public static final int update_details_701303 = 2131887429;

    public static final int update_now = 2131887437;

    public static final int update_space = 2131887441;

    public static final int update_store_vip = 2131887442;

    public static final int upgrade_cloud_storage = 2131887443;

    public static final int upgrade_cloud_storage_activity_title = 2131887444;

    public static final int upgrade_deeplink_url = 2131887445;

    public static final int upgrade_space = 2131887446;

    public static final int upgrade_vip_tips = 2131887447;

    public static final int upload_error = 2131887448;

    public static final int uploading = 2131887449;

    public static final int url_backup_introduction_faq = 2131887450;

    public static final int url_baidu_netdisk = 2131887451;

    public static final int url_faq_gallery_mistake_restore = 2131887452;

    public static final int url_gallery_delete = 2131887453;

    public static final int url_gallery_mistake_restore_prd = 2131887454;

    public static final int url_gallery_mistake_restore_test = 2131887455;

    public static final int url_gallery_mistake_restore_test2 = 2131887456;

    public static final int url_gallery_understand = 2131887457;

    public static final int url_help = 2131887458;

    public static final int url_help_service_prd = 2131887459;

    public static final int url_host = 2131887460;

    public static final int url_icp_mgr = 2131887461;

    public static final int url_main_portal = 2131887462;

    public static final int url_renewal_detail = 2131887463;

    public static final int url_restore_introduction_faq = 2131887464;

    public static final int url_sync_main_tip = 2131887465;

    public static final int url_sys_app_update = 2131887466;

    public static final int url_web_white_list = 2131887467;

    public static final int user_agreement = 2131887468;

    public static final int user_agreement_bo2 = 2131887469;

    public static final int user_duplicated = 2131887470;

    public static final int v7_preference_off = 2131887471;

    public static final int v7_preference_on = 2131887472;

    public static final int verify_signature_public_key = 2131887473;

    public static final int version = 2131887474;

    public static final int version_append = 2131887475;

    public static final int version_compatibility_tip = 2131887476;

    public static final int version_info = 2131887477;

    public static final int vip_auto = 2131887481;

    public static final int vip_btn_cancel = 2131887482;

    public static final int vip_btn_continue_redeem = 2131887483;

    public static final int vip_btn_redeem = 2131887484;

    public static final int vip_close_cancel = 2131887485;

    public static final int vip_close_confirm = 2131887486;

    public static final int vip_close_dialog_title = 2131887487;

    public static final int vip_close_not_over_tips_one = 2131887488;

    public static final int vip_close_not_over_tips_two = 2131887489;

    public static final int vip_close_over_tips_five = 2131887490;

    public static final int vip_close_over_tips_four = 2131887491;

    public static final int vip_close_over_tips_one = 2131887492;

    public static final int vip_close_over_tips_three = 2131887493;

    public static final int vip_close_over_tips_two = 2131887494;

    public static final int vip_closing = 2131887495;

    public static final int vip_cloud_space_exchange = 2131887496;

    public static final int vip_cloud_space_exchange_btn = 2131887497;

    public static final int vip_cloud_space_exchange_code_hint = 2131887498;

    public static final int vip_cloud_space_exchange_code_tips = 2131887499;

    public static final int vip_cloud_space_exchange_tips = 2131887500;

    public static final int vip_cloud_space_exchange_tips_1 = 2131887501;

    public static final int vip_cloud_space_exchange_tips_2 = 2131887502;

    public static final int vip_cloud_space_exchange_tips_3 = 2131887503;

    public static final int vip_cloud_storage = 2131887504;

    public static final int vip_confirm_pay_msg = 2131887505;

    public static final int vip_confirm_pay_title = 2131887506;

    public static final int vip_continue_pay = 2131887507;

    public static final int vip_copoun_exchange = 2131887508;

    public static final int vip_coupon_dialog_use = 2131887509;

    public static final int vip_coupon_expire_time = 2131887510;

    public static final int vip_coupon_expired = 2131887511;

    public static final int vip_coupon_not_use_tips = 2131887512;

    public static final int vip_coupon_not_used = 2131887513;

    public static final int vip_coupon_tab = 2131887514;

    public static final int vip_coupon_use = 2131887515;

    public static final int vip_coupon_use_current = 2131887516;

    public static final int vip_coupon_use_rule = 2131887517;

    public static final int vip_coupon_used = 2131887518;

    public static final int vip_coupons = 2131887519;

    public static final int vip_debit_method = 2131887520;

    public static final int vip_exit_fail = 2131887521;

    public static final int vip_exit_family_share = 2131887522;

    public static final int vip_exit_family_share_messgae = 2131887523;

    public static final int vip_exited = 2131887524;

    public static final int vip_exiting = 2131887525;

    public static final int vip_expired = 2131887526;

    public static final int vip_expired_suggest = 2131887527;

    public static final int vip_expired_suggest_full = 2131887528;

    public static final int vip_expired_time_in_7_day = 2131887529;

    public static final int vip_famaily_share_menber_tip = 2131887530;

    public static final int vip_family_join_space_share = 2131887531;

    public static final int vip_family_join_us = 2131887532;

    public static final int vip_family_members = 2131887533;

    public static final int vip_family_recommend_package = 2131887534;

    public static final int vip_family_share_talk_about_later = 2131887535;

    public static final int vip_family_share_title = 2131887536;

    public static final int vip_family_space_share_tips = 2131887537;

    public static final int vip_family_stop_space_share = 2131887538;

    public static final int vip_family_update_content = 2131887539;

    public static final int vip_family_update_title = 2131887540;

    public static final int vip_fetching_coupon = 2131887541;

    public static final int vip_hncloud_can_not_connect_server = 2131887542;

    public static final int vip_iap_success_server_failer = 2131887543;

    public static final int vip_icon_string = 2131887544;

    public static final int vip_instruction_use = 2131887545;

    public static final int vip_insufficient_storage_space_please_manage_space = 2131887546;

    public static final int vip_insufficient_storage_space_please_upgrade_space = 2131887547;

    public static final int vip_invitations_sent = 2131887548;

    public static final int vip_invitations_too_frequent = 2131887549;

    public static final int vip_invite = 2131887550;

    public static final int vip_invite_loading = 2131887551;

    public static final int vip_join_share_cloud_storage = 2131887552;

    public static final int vip_keep_buying = 2131887553;

    public static final int vip_keep_the_current_program = 2131887554;

    public static final int vip_learn_more_about = 2131887555;

    public static final int vip_member_purchase_msg = 2131887556;

    public static final int vip_member_purchase_title = 2131887557;

    public static final int vip_ms_ticket_redeeming = 2131887558;

    public static final int vip_msg_account_already_redeem = 2131887559;

    public static final int vip_msg_frequent_redemption = 2131887560;

    public static final int vip_msg_model_not_supported = 2131887561;

    public static final int vip_msg_network_err = 2131887562;

    public static final int vip_msg_no_redeem_result = 2131887563;

    public static final int vip_msg_redeem_code_err = 2131887564;

    public static final int vip_msg_redeem_convert = 2131887565;

    public static final int vip_msg_redeem_err = 2131887566;

    public static final int vip_msg_redeem_fail = 2131887567;

    public static final int vip_msg_redeem_new_fail = 2131887568;

    public static final int vip_msg_redeem_new_success2 = 2131887569;

    public static final int vip_msg_redeem_new_success3 = 2131887570;

    public static final int vip_msg_redeem_new_success4 = 2131887571;

    public static final int vip_msg_redeem_success = 2131887572;

    public static final int vip_msg_redeem_success2 = 2131887573;

    public static final int vip_msg_redeem_success3 = 2131887574;

    public static final int vip_msg_redeem_success4 = 2131887575;

    public static final int vip_msg_redeem_upgrade = 2131887576;

    public static final int vip_msg_use_ticket = 2131887577;

    public static final int vip_next_renewal = 2131887578;

    public static final int vip_no_auto_service = 2131887579;

    public static final int vip_no_coupons = 2131887580;

    public static final int vip_no_redemption = 2131887581;

    public static final int vip_not_in_family_group = 2131887582;

    public static final int vip_not_open = 2131887583;

    public static final int vip_notification_content1 = 2131887584;

    public static final int vip_notification_content2 = 2131887585;

    public static final int vip_notification_content3 = 2131887586;

    public static final int vip_notification_name = 2131887587;

    public static final int vip_notification_title1 = 2131887588;

    public static final int vip_notification_title2 = 2131887589;

    public static final int vip_notification_title3 = 2131887590;

    public static final int vip_open_fail = 2131887591;

    public static final int vip_open_share_switch = 2131887592;

    public static final int vip_open_success_tip = 2131887593;

    public static final int vip_opened_tip = 2131887594;

    public static final int vip_other_info = 2131887595;

    public static final int vip_paid_refunding = 2131887596;

    public static final int vip_payment_current_state = 2131887597;

    public static final int vip_payment_opening_time = 2131887598;

    public static final int vip_payment_service_des = 2131887599;

    public static final int vip_privacy_desc = 2131887600;

    public static final int vip_private = 2131887601;

    public static final int vip_privilege = 2131887602;

    public static final int vip_privileges = 2131887603;

    public static final int vip_privileges_text = 2131887604;

    public static final int vip_privileges_text_expired = 2131887605;

    public static final int vip_privileges_text_level_0 = 2131887606;

    public static final int vip_quit_from_share_cloud_storage = 2131887607;

    public static final int vip_quit_from_share_cloud_storage_msg = 2131887608;

    public static final int vip_quit_from_share_cloud_storage_tip = 2131887609;

    public static final int vip_quit_share = 2131887610;

    public static final int vip_quite_loading = 2131887611;

    public static final int vip_read_and_know = 2131887612;

    public static final int vip_redeem_code = 2131887613;

    public static final int vip_renewal_amount = 2131887614;

    public static final int vip_renewal_protocol = 2131887615;

    public static final int vip_safe_instroduce = 2131887616;

    public static final int vip_scan_code = 2131887617;

    public static final int vip_share_cloud_data_title = 2131887618;

    public static final int vip_share_me = 2131887619;

    public static final int vip_shared_by = 2131887620;

    public static final int vip_sharing_tips_dialog_content = 2131887621;

    public static final int vip_sharing_tips_dialog_refund_rules = 2131887622;

    public static final int vip_sharing_tips_for_cloud_storage = 2131887623;

    public static final int vip_show_detail = 2131887624;

    public static final int vip_soon_expire = 2131887625;

    public static final int vip_space_card_checking_loading = 2131887626;

    public static final int vip_space_card_code_absent_title = 2131887627;

    public static final int vip_space_card_code_error_title = 2131887628;

    public static final int vip_space_card_content = 2131887629;

    public static final int vip_space_card_expired_title = 2131887630;

    public static final int vip_space_card_network_error = 2131887631;

    public static final int vip_space_card_redeem_fail = 2131887632;

    public static final int vip_space_card_redeemed_title = 2131887633;

    public static final int vip_space_card_title = 2131887634;

    public static final int vip_space_card_unknown_error = 2131887635;

    public static final int vip_space_package_about_expire = 2131887636;

    public static final int vip_space_package_about_expire_renew_it = 2131887637;

    public static final int vip_space_shape_get_coupon_tips = 2131887638;

    public static final int vip_space_share_status0 = 2131887639;

    public static final int vip_space_share_status1 = 2131887640;

    public static final int vip_space_share_status2 = 2131887641;

    public static final int vip_space_share_status3 = 2131887642;

    public static final int vip_space_share_status4 = 2131887643;

    public static final int vip_space_sharing_stopped = 2131887644;

    public static final int vip_space_use = 2131887645;

    public static final int vip_stop_from_share_cloud_storage = 2131887646;

    public static final int vip_stop_from_share_cloud_storage_msg = 2131887647;

    public static final int vip_stop_from_share_cloud_storage_tip = 2131887648;

    public static final int vip_stop_share = 2131887649;

    public static final int vip_success_ok = 2131887650;

    public static final int vip_text = 2131887651;

    public static final int vip_title_redeem_convert = 2131887652;

    public static final int vip_title_redeem_fail = 2131887653;

    public static final int vip_title_redeem_success = 2131887654;

    public static final int vip_title_redeem_upgrade = 2131887655;

    public static final int vip_title_use_ticket = 2131887656;

    public static final int vip_unjoin_share_space_large_tips = 2131887657;

    public static final int vip_unjoin_share_tips = 2131887658;

    public static final int vip_unjoined = 2131887659;

    public static final int vip_upgrade_cloud_content = 2131887660;

    public static final int vip_upgrade_cloud_storage = 2131887661;

    public static final int vip_upgrade_cloud_title = 2131887662;

    public static final int vip_upgrade_data_safety_title = 2131887663;

    public static final int vip_upgrade_of_cloud_storage = 2131887664;

    public static final int vip_upgrade_success_dialog = 2131887665;

    public static final int vip_user_agreement = 2131887666;

    public static final int vip_you_are_using_colon = 2131887667;

    public static final int webview_error = 2131887669;

    public static final int welcom_txt = 2131887670;

    public static final int welcome_use = 2131887671;

    public static final int will_delete_backup_data = 2131887672;

    public static final int will_delete_backup_data_other_device = 2131887673;

    public static final int wlan = 2131887674;

    public static final int wlan_not_connect = 2131887675;

    public static final int wx_auto_backup_notification_content = 2131887676;

    public static final int wx_auto_backup_notification_title = 2131887677;

    public static final int yesterday = 2131887678;

    /**
     * With no other constructor declared, this private one means no code outside the class can
     * create an instance. Together with final on the class, that leaves the static fields as the
     * only way to use it.
     */
    private R$string() {}
}
