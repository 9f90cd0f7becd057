/*
 * Holds a flat table of 1,385 named int IDs that other code reads and never computes. Every value
 * shares the upper half 0x7f12, and the lower half grows down the list from 0x000c to 0x063e, with
 * gaps here and there. Most fields are initialized inline with constant expressions, so the
 * compiler copies their values straight into each class that reads them. The 27 fields declared
 * without an initializer are blank finals filled in by the static block when the class
 * initializes, so reading any of them forces that block to run first. The class cannot be
 * instantiated or subclassed.
 */
package com.hihonor.hncloud.ui;

/**
 * Being final and having only a private constructor, this class is a pure holder of static values.
 * Readers use the fields as R$string.name and never create an instance. Each inline value is a
 * compile-time constant, so a class that reads it stores the number itself. If a value here
 * changes, every class that reads it must be recompiled before it sees the new number.
 */
public final class R$string
{
    /**
     * Lowest value in the table: 0x7f12000c is 2131886092, which is 0x7f120000 (2131886080) plus
     * 12. No field here holds a value from 0x7f120000 to 0x7f12000b. Since 0x7f is below 0x80,
     * every value in this table is a positive int, so nothing wraps to a negative number.
     */
    public static final int HnFileService=0x7f12000c;
    public static final int abc_action_bar_home_description=0x7f12000d;
    public static final int abc_action_bar_up_description=0x7f12000e;
    public static final int abc_action_menu_overflow_description=0x7f12000f;
    public static final int abc_action_mode_done=0x7f120010;
    public static final int abc_activity_chooser_view_see_all=0x7f120011;
    public static final int abc_activitychooserview_choose_application=0x7f120012;
    public static final int abc_capital_off=0x7f120013;
    public static final int abc_capital_on=0x7f120014;
    public static final int abc_menu_alt_shortcut_label=0x7f120015;
    public static final int abc_menu_ctrl_shortcut_label=0x7f120016;
    public static final int abc_menu_delete_shortcut_label=0x7f120017;
    public static final int abc_menu_enter_shortcut_label=0x7f120018;
    public static final int abc_menu_function_shortcut_label=0x7f120019;
    public static final int abc_menu_meta_shortcut_label=0x7f12001a;
    public static final int abc_menu_shift_shortcut_label=0x7f12001b;
    public static final int abc_menu_space_shortcut_label=0x7f12001c;
    public static final int abc_menu_sym_shortcut_label=0x7f12001d;
    public static final int abc_prepend_shortcut_label=0x7f12001e;
    public static final int abc_search_hint=0x7f12001f;
    public static final int abc_searchview_description_clear=0x7f120020;
    public static final int abc_searchview_description_query=0x7f120021;
    public static final int abc_searchview_description_search=0x7f120022;
    public static final int abc_searchview_description_submit=0x7f120023;
    public static final int abc_searchview_description_voice=0x7f120024;
    public static final int abc_shareactionprovider_share_with=0x7f120025;
    public static final int abc_shareactionprovider_share_with_application=0x7f120026;
    public static final int abc_toolbar_collapse_description=0x7f120027;
    public static final int about=0x7f120028;
    public static final int about_open_source_title=0x7f120029;
    public static final int about_privacy_title=0x7f12002a;
    public static final int about_protocol_title=0x7f12002b;
    public static final int account_awareness=0x7f12002c;
    /**
     * Relative to account_awareness on the line above at 0x7f12002c, this value skips 0x7f12002d,
     * so consecutive fields do not always differ by one.
     */
    public static final int account_center=0x7f12002e;
    public static final int account_invalid_tips=0x7f12002f;
    public static final int account_invalid_tips_vip=0x7f120030;
    /**
     * Jumps from 0x7f120030 on the line above to 0x7f120037, so the six values 0x7f120031 through
     * 0x7f120036 are held by no neighbouring field.
     */
    public static final int activity_always_exception=0x7f120037;
    public static final int activity_attended=0x7f120038;
    public static final int activity_exceeded_limit=0x7f120039;
    public static final int activity_exception=0x7f12003a;
    public static final int activity_get_failed=0x7f12003b;
    public static final int activity_has_expired=0x7f12003c;
    public static final int activity_has_not_started=0x7f12003d;
    public static final int activity_has_received=0x7f12003e;
    public static final int activity_not_used=0x7f12003f;
    public static final int add=0x7f120040;
    public static final int add_family_share_members=0x7f120041;
    public static final int add_family_share_members_max_num=0x7f120042;
    public static final int add_shortcut_icon=0x7f120043;
    public static final int address_book=0x7f120044;
    public static final int address_book_permission_tips=0x7f120045;
    public static final int address_book_permission_tips_new=0x7f120046;
    public static final int addressbook=0x7f120047;
    public static final int agree_ok=0x7f120048;
    public static final int agreement_adjustment=0x7f120049;
    public static final int agreement_change=0x7f12004a;
    public static final int agreement_change_bottom=0x7f12004b;
    public static final int agreement_change_top=0x7f12004c;
    public static final int agreement_privacy_change=0x7f12004d;
    public static final int all_device=0x7f12004e;
    public static final int all_files=0x7f12004f;
    public static final int already_been_vip=0x7f120050;
    public static final int alternate_host_ips_prd=0x7f120051;
    public static final int alternate_host_ips_test=0x7f120052;
    public static final int androidx_startup=0x7f120053;
    /**
     * Skips 0x7f120054 after androidx_startup at 0x7f120053.
     */
    public static final int app_data=0x7f120055;
    /**
     * Skips the three values 0x7f120056 to 0x7f120058 after app_data at 0x7f120055.
     */
    public static final int app_info=0x7f120059;
    /**
     * Skips 0x7f12005a after app_info at 0x7f120059.
     */
    public static final int app_list=0x7f12005b;
    /**
     * Skips 0x7f12005c through 0x7f12005e after app_list at 0x7f12005b, leaving room below it for
     * nothing but that gap. The next line's blank final then takes 0x7f120060 through the static
     * block.
     */
    public static final int app_name=0x7f12005f;
    /**
     * Blank final, assigned 2131886176 in the static block. Because it has no initializer it is
     * not a constant expression, so it cannot be used as a switch case label or an annotation
     * value. Reading it from another class triggers initialization of this class, which runs the
     * static block first. Its neighbours app_name and app_name_oversea are true constants and are
     * copied into the classes that read them.
     */
    public static final int app_name_domestic;
    public static final int app_name_oversea=0x7f120061;
    /**
     * Skips 0x7f120062 and 0x7f120063 after app_name_oversea at 0x7f120061.
     */
    public static final int app_software_list=0x7f120064;
    public static final int app_software_list_permission_tips=0x7f120065;
    /**
     * Skips 0x7f120066 after app_software_list_permission_tips at 0x7f120065.
     */
    public static final int appbar_scrolling_view_behavior=0x7f120067;
    public static final int apps_restore_count=0x7f120068;
    /**
     * Skips 0x7f120069 after apps_restore_count at 0x7f120068.
     */
    public static final int assetsynctest=0x7f12006a;
    public static final int auto_backup_cloud_space_not_enough=0x7f12006b;
    public static final int auto_backup_frequency=0x7f12006c;
    public static final int auto_backup_frequency_tip_days=0x7f12006d;
    public static final int auto_backup_frequency_tip_once_days=0x7f12006e;
    public static final int auto_backup_local_space_not_enough=0x7f12006f;
    public static final int auto_backup_not_charging_tip=0x7f120070;
    public static final int auto_backup_screen_is_on_tip=0x7f120071;
    public static final int avaliable=0x7f120072;
    public static final int backed_up_detail_data=0x7f120073;
    public static final int backup_activity_loading=0x7f120074;
    public static final int backup_and_restore=0x7f120075;
    public static final int backup_app_compatibility_tip=0x7f120076;
    public static final int backup_app_list_home_market_desc=0x7f120077;
    public static final int backup_app_list_home_other_desc=0x7f120078;
    public static final int backup_auto=0x7f120079;
    public static final int backup_auto_backup_switch_open=0x7f12007a;
    public static final int backup_auto_backup_switch_open_content=0x7f12007b;
    public static final int backup_auto_cloud_space_not_enough=0x7f12007c;
    public static final int backup_auto_cloud_space_not_enough_click=0x7f12007d;
    public static final int backup_auto_cloud_space_not_enough_click_new=0x7f12007e;
    public static final int backup_auto_default_frequency_title=0x7f12007f;
    public static final int backup_auto_high_frequency_title=0x7f120080;
    public static final int backup_auto_local_space_not_enough=0x7f120081;
    public static final int backup_auto_local_space_not_enough_click=0x7f120082;
    public static final int backup_auto_local_space_not_enough_click_new=0x7f120083;
    public static final int backup_auto_tips=0x7f120084;
    public static final int backup_auto_tips_new=0x7f120085;
    public static final int backup_auto_wlan_error=0x7f120086;
    public static final int backup_battery_not_enough=0x7f120087;
    public static final int backup_battery_not_enough_tips=0x7f120088;
    public static final int backup_can_not_connect_server=0x7f120089;
    public static final int backup_cancel=0x7f12008a;
    public static final int backup_cancel_backup_msg=0x7f12008b;
    public static final int backup_canceled=0x7f12008c;
    public static final int backup_cancelling_dialog_content=0x7f12008d;
    public static final int backup_clear_local_data_tip=0x7f12008e;
    public static final int backup_close_switch=0x7f12008f;
    public static final int backup_close_switch_dialog_content=0x7f120090;
    public static final int backup_close_switch_dialog_tips=0x7f120091;
    public static final int backup_close_switch_dialog_tips_sub=0x7f120092;
    public static final int backup_close_switch_dialog_title=0x7f120093;
    /**
     * Blank final with no initializer; the static block is its only assignment. Java requires
     * exactly one such assignment before class initialization ends. Removing that line from the
     * block, or adding a second one, fails compilation rather than leaving the field at zero.
     */
    public static final int backup_cloud;
    public static final int backup_cloud_beyond_ratio=0x7f120095;
    public static final int backup_cloud_get_data_exception=0x7f120096;
    public static final int backup_cloud_space_error=0x7f120097;
    public static final int backup_cloud_space_lack_content=0x7f120098;
    public static final int backup_cloud_space_lack_content_vip=0x7f120099;
    public static final int backup_cloud_space_lack_title=0x7f12009a;
    public static final int backup_continue=0x7f12009b;
    public static final int backup_continue_button_content=0x7f12009c;
    public static final int backup_continue_open=0x7f12009d;
    public static final int backup_data=0x7f12009e;
    public static final int backup_data_deleted=0x7f12009f;
    public static final int backup_data_overwrite_content=0x7f1200a0;
    public static final int backup_data_overwrite_content_public=0x7f1200a1;
    public static final int backup_data_overwrite_desc_medium=0x7f1200a2;
    public static final int backup_data_overwrite_tips=0x7f1200a3;
    public static final int backup_data_unable_delete=0x7f1200a4;
    public static final int backup_delete_data_tips=0x7f1200a5;
    public static final int backup_delete_dialog_content=0x7f1200a6;
    public static final int backup_delete_open_content=0x7f1200a7;
    public static final int backup_delete_open_content_2=0x7f1200a8;
    public static final int backup_delete_open_content_3=0x7f1200a9;
    public static final int backup_delete_open_content_oversea=0x7f1200aa;
    public static final int backup_des_tip=0x7f1200ab;
    public static final int backup_desc_title=0x7f1200ac;
    public static final int backup_desc_title_no_vip=0x7f1200ad;
    public static final int backup_desc_title_part_3rd=0x7f1200ae;
    public static final int backup_desc_title_vip=0x7f1200af;
    public static final int backup_detail_app_list=0x7f1200b0;
    public static final int backup_detail_button_tips=0x7f1200b1;
    public static final int backup_detail_item_select_num=0x7f1200b2;
    public static final int backup_detail_tips=0x7f1200b3;
    public static final int backup_detail_total_size=0x7f1200b4;
    /**
     * Blank final, filled in by the static block with a value that lands between
     * backup_detail_total_size at 0x7f1200b4 and backup_device_data_tips at 0x7f1200b6. It is read
     * at run time instead of being copied into the reader, so it cannot serve as a case label.
     */
    public static final int backup_detail_total_size_append;
    public static final int backup_device_data_tips=0x7f1200b6;
    public static final int backup_empty_data=0x7f1200b7;
    public static final int backup_fail_cancel_backup_msg=0x7f1200b8;
    public static final int backup_fail_tip=0x7f1200b9;
    public static final int backup_failed_foreground_app=0x7f1200ba;
    public static final int backup_finish=0x7f1200bb;
    public static final int backup_finish_time=0x7f1200bc;
    /**
     * Blank final set in the static block. Any class reading it causes this class to initialize
     * first, so the reader never sees the default zero. The one exception would be a read from
     * inside the static block before the assignment, and the compiler rejects such a read.
     */
    public static final int backup_gallery;
    public static final int backup_gallery_illustrate_desc=0x7f1200be;
    public static final int backup_gallery_illustrate_title=0x7f1200bf;
    public static final int backup_get_exclusive_interest=0x7f1200c0;
    public static final int backup_go_to_upgrade=0x7f1200c1;
    public static final int backup_idel_recommend_clear=0x7f1200c2;
    /**
     * Blank final; the static block gives it the value that follows backup_idel_recommend_clear at
     * 0x7f1200c2 and precedes backup_idle_clear at 0x7f1200c4.
     */
    public static final int backup_idle_backup_title;
    public static final int backup_idle_clear=0x7f1200c4;
    public static final int backup_idle_delete_content=0x7f1200c5;
    /**
     * Blank final in the run of backup_idle fields, set by the static block to the value between
     * backup_idle_delete_content at 0x7f1200c5 and backup_idle_delete_dialog_backup_tip at
     * 0x7f1200c7.
     */
    public static final int backup_idle_delete_count;
    public static final int backup_idle_delete_dialog_backup_tip=0x7f1200c7;
    /**
     * Blank final; its value comes from the static block and is not inlined into readers, unlike
     * the two constants around it.
     */
    public static final int backup_idle_delete_dialog_msg;
    public static final int backup_idle_delete_dialog_recover_tip=0x7f1200c9;
    /**
     * First of three consecutive blank finals; the static block gives them three consecutive
     * values ending just before backup_idle_delete_tip at 0x7f1200cd.
     */
    public static final int backup_idle_delete_result_tip;
    /**
     * Second of the three consecutive blank finals, assigned in the static block one above
     * backup_idle_delete_result_tip.
     */
    public static final int backup_idle_delete_result_tip_other;
    /**
     * Third of the three consecutive blank finals; its static-block value is one below
     * backup_idle_delete_tip on the next line.
     */
    public static final int backup_idle_delete_result_tip_two;
    public static final int backup_idle_delete_tip=0x7f1200cd;
    public static final int backup_ing=0x7f1200ce;
    public static final int backup_ing_network_tip=0x7f1200cf;
    public static final int backup_ing_operation_tip=0x7f1200d0;
    public static final int backup_just_finish=0x7f1200d1;
    public static final int backup_last_update_time=0x7f1200d2;
    public static final int backup_learn_more=0x7f1200d3;
    public static final int backup_locale_space_lack_content=0x7f1200d4;
    public static final int backup_locale_space_lack_neg=0x7f1200d5;
    public static final int backup_location_space_error=0x7f1200d6;
    public static final int backup_manager_cloud_storage=0x7f1200d7;
    public static final int backup_manager_space=0x7f1200d8;
    public static final int backup_manual_title=0x7f1200d9;
    public static final int backup_more_device_data_sync=0x7f1200da;
    public static final int backup_neg_button=0x7f1200db;
    public static final int backup_neg_button_content=0x7f1200dc;
    public static final int backup_network_connect_tip=0x7f1200dd;
    public static final int backup_network_error=0x7f1200de;
    public static final int backup_network_error_tip=0x7f1200df;
    public static final int backup_network_state_error=0x7f1200e0;
    public static final int backup_network_top_tip_error=0x7f1200e1;
    /**
     * Blank final, set in the static block to the value after backup_network_top_tip_error at
     * 0x7f1200e1 and before backup_no_recover_tip at 0x7f1200e3.
     */
    public static final int backup_no_data;
    public static final int backup_no_recover_tip=0x7f1200e3;
    public static final int backup_not_keep=0x7f1200e4;
    public static final int backup_not_save_backup=0x7f1200e5;
    /**
     * Blank final whose static-block value sits between backup_not_save_backup at 0x7f1200e5 and
     * backup_options_desc at 0x7f1200e7.
     */
    public static final int backup_note;
    public static final int backup_options_desc=0x7f1200e7;
    public static final int backup_options_record_desc=0x7f1200e8;
    /**
     * Blank final whose static-block value sits between backup_options_record_desc at 0x7f1200e8
     * and backup_part_fail_tip at 0x7f1200ea.
     */
    public static final int backup_other;
    public static final int backup_part_fail_tip=0x7f1200ea;
    public static final int backup_pause=0x7f1200eb;
    public static final int backup_pause_by_net_exception=0x7f1200ec;
    public static final int backup_privilege_desc=0x7f1200ed;
    public static final int backup_privileges_upload_tips=0x7f1200ee;
    public static final int backup_progress=0x7f1200ef;
    public static final int backup_read_mode_more_options=0x7f1200f0;
    public static final int backup_read_mode_navigating_up=0x7f1200f1;
    public static final int backup_restore=0x7f1200f2;
    public static final int backup_restore_server_error_tip=0x7f1200f3;
    public static final int backup_select_all_apps_size=0x7f1200f4;
    public static final int backup_select_backup_record=0x7f1200f5;
    public static final int backup_selected_app_num=0x7f1200f6;
    public static final int backup_setting=0x7f1200f7;
    public static final int backup_setting_network=0x7f1200f8;
    public static final int backup_setting_private_vip_upload_tips=0x7f1200f9;
    public static final int backup_setting_tips=0x7f1200fa;
    public static final int backup_sorting_through=0x7f1200fb;
    public static final int backup_sorting_through_data=0x7f1200fc;
    public static final int backup_space_lack_tip=0x7f1200fd;
    public static final int backup_space_tip=0x7f1200fe;
    public static final int backup_space_used=0x7f1200ff;
    public static final int backup_start=0x7f120100;
    public static final int backup_start_recover_msg=0x7f120101;
    public static final int backup_start_recover_msg_ensure_tip=0x7f120102;
    public static final int backup_start_recover_msg_with_third_data=0x7f120103;
    public static final int backup_start_recover_storage_not_enough=0x7f120104;
    public static final int backup_system_data=0x7f120105;
    public static final int backup_system_setting_dialog_content=0x7f120106;
    public static final int backup_system_setting_dialog_title=0x7f120107;
    public static final int backup_task_finish=0x7f120108;
    public static final int backup_tips_dialog=0x7f120109;
    public static final int backup_title_cloud_space_not_enough=0x7f12010a;
    /**
     * Blank final; the static block assigns the value between backup_title_cloud_space_not_enough
     * at 0x7f12010a and backup_try_connect_sever at 0x7f12010c.
     */
    public static final int backup_toast_no_network_failed;
    public static final int backup_try_connect_sever=0x7f12010c;
    public static final int backup_uninstalled=0x7f12010d;
    public static final int backup_update_time=0x7f12010e;
    public static final int backup_upgrade_now=0x7f12010f;
    public static final int backup_upgrade_of_cloud_storage=0x7f120110;
    public static final int backup_upgrade_vip_btn=0x7f120111;
    public static final int backup_upgrade_vip_dialog_content=0x7f120112;
    public static final int backup_upgrade_vip_title=0x7f120113;
    public static final int backup_used=0x7f120114;
    public static final int backup_used_vip=0x7f120115;
    public static final int backup_wait=0x7f120116;
    public static final int backup_wifi_unavailable_state=0x7f120117;
    public static final int backuping_data_unable_delete=0x7f120118;
    public static final int baidu_net_disc=0x7f120119;
    public static final int baidu_net_disc_desc=0x7f12011a;
    public static final int bakcup_close_autobakcup_dialog_content=0x7f12011b;
    public static final int bakcup_current_device=0x7f12011c;
    public static final int bakcup_device_manager=0x7f12011d;
    public static final int bakcup_sub_title=0x7f12011e;
    public static final int bakcup_sub_title_new=0x7f12011f;
    public static final int banner_speaking=0x7f120120;
    public static final int base_url=0x7f120121;
    public static final int be_honor_vip=0x7f120122;
    public static final int bill_app_name=0x7f120123;
    public static final int bill_auto_pay_sucess=0x7f120124;
    public static final int bill_auto_play=0x7f120125;
    public static final int bill_buy_record=0x7f120126;
    public static final int bill_list_empty=0x7f120127;
    public static final int bill_order_id=0x7f120128;
    public static final int bill_origin=0x7f120129;
    public static final int bill_origin_amount=0x7f12012a;
    public static final int bill_pay_sucess=0x7f12012b;
    public static final int bill_pay_time=0x7f12012c;
    public static final int bill_pay_type=0x7f12012d;
    public static final int bill_product=0x7f12012e;
    public static final int bill_query_origin=0x7f12012f;
    public static final int bill_refude_format=0x7f120130;
    public static final int bill_refund_num=0x7f120131;
    public static final int bill_refund_status=0x7f120132;
    public static final int bill_refund_sucess=0x7f120133;
    public static final int bill_refund_time=0x7f120134;
    public static final int bill_refund_type=0x7f120135;
    public static final int bill_title=0x7f120136;
    public static final int bottom_sheet_behavior=0x7f120137;
    public static final int bottomsheet_action_collapse=0x7f120138;
    public static final int bottomsheet_action_expand=0x7f120139;
    public static final int bottomsheet_action_expand_halfway=0x7f12013a;
    public static final int bottomsheet_drag_handle_clicked=0x7f12013b;
    public static final int bottomsheet_drag_handle_content_description=0x7f12013c;
    /**
     * Skips the four values 0x7f12013d to 0x7f120140 after
     * bottomsheet_drag_handle_content_description at 0x7f12013c.
     */
    public static final int btn_mistake_restore_approve=0x7f120141;
    public static final int btn_mistake_restore_cancel=0x7f120142;
    public static final int btn_upgrade_now=0x7f120143;
    public static final int cached_error=0x7f120144;
    public static final int caching=0x7f120145;
    public static final int calendar=0x7f120146;
    public static final int calendar_permission_tips=0x7f120147;
    public static final int calendar_permission_tips_new=0x7f120148;
    public static final int call_log=0x7f120149;
    public static final int call_log_permission_tips=0x7f12014a;
    public static final int call_log_permission_tips_new=0x7f12014b;
    public static final int call_notification_answer_action=0x7f12014c;
    public static final int call_notification_answer_video_action=0x7f12014d;
    public static final int call_notification_decline_action=0x7f12014e;
    public static final int call_notification_hang_up_action=0x7f12014f;
    public static final int call_notification_incoming_text=0x7f120150;
    public static final int call_notification_ongoing_text=0x7f120151;
    public static final int call_notification_screening_text=0x7f120152;
    public static final int call_records=0x7f120153;
    public static final int can_not_connect_server=0x7f120154;
    public static final int can_not_connect_server_vip=0x7f120155;
    public static final int can_not_get_result=0x7f120156;
    public static final int cancel=0x7f120157;
    public static final int cancel_wlan=0x7f120158;
    public static final int canceled=0x7f120159;
    public static final int cbk_cloud_space=0x7f12015a;
    /**
     * Skips 0x7f12015b and 0x7f12015c after cbk_cloud_space at 0x7f12015a.
     */
    public static final int change_bottom=0x7f12015d;
    public static final int change_cloud_storage=0x7f12015e;
    public static final int change_top=0x7f12015f;
    public static final int character_counter_content_description=0x7f120160;
    public static final int character_counter_overflowed_content_description=0x7f120161;
    public static final int character_counter_pattern=0x7f120162;
    public static final int checkMsgAppNameIsEmpty=0x7f120163;
    public static final int checkMsgAppNameMismatch=0x7f120164;
    public static final int checkMsgAppPkgNameIsEmpty=0x7f120165;
    public static final int checkMsgAppPkgsMismatch=0x7f120166;
    public static final int checkMsgBackstageAppNameIsMmpty=0x7f120167;
    public static final int checkMsgBackstageAppPkgsIsMmpty=0x7f120168;
    public static final int checkMsgBgFingerprintEmpty=0x7f120169;
    public static final int checkMsgContextIsNull=0x7f12016a;
    public static final int checkMsgFingerprintNotMatch=0x7f12016b;
    public static final int checkMsgVerificateSuccess=0x7f12016c;
    public static final int check_detail=0x7f12016d;
    public static final int check_downloading=0x7f12016e;
    public static final int check_new_version=0x7f12016f;
    public static final int check_no_network=0x7f120170;
    public static final int check_none_data=0x7f120171;
    public static final int check_para_error=0x7f120172;
    public static final int check_storage_not_enough=0x7f120173;
    public static final int check_syncing_tip=0x7f120174;
    public static final int check_update=0x7f120175;
    public static final int check_update_for_market_and_sdk=0x7f120176;
    public static final int check_update_installing=0x7f120177;
    /**
     * Skips 0x7f120178 and 0x7f120179 after check_update_installing at 0x7f120177.
     */
    public static final int clear_text_end_icon_content_description=0x7f12017a;
    public static final int click_to_delay=0x7f12017b;
    public static final int close_fail=0x7f12017c;
    public static final int close_service=0x7f12017d;
    public static final int close_sucess=0x7f12017e;
    public static final int cloud=0x7f12017f;
    public static final int cloud_drive_create_title=0x7f120180;
    public static final int cloud_drive_dialog_caching_title=0x7f120181;
    public static final int cloud_drive_dialog_download_summary=0x7f120182;
    public static final int cloud_drive_dialog_download_title=0x7f120183;
    public static final int cloud_drive_dialog_downloading_title=0x7f120184;
    public static final int cloud_drive_dialog_mobile_summary=0x7f120185;
    public static final int cloud_drive_dialog_mobile_title=0x7f120186;
    public static final int cloud_drive_doc=0x7f120187;
    public static final int cloud_drive_file_location_summery=0x7f120188;
    public static final int cloud_drive_file_location_title=0x7f120189;
    public static final int cloud_drive_free_cache_summery=0x7f12018a;
    public static final int cloud_drive_free_cache_title=0x7f12018b;
    public static final int cloud_drive_mobilenetwork_summery=0x7f12018c;
    public static final int cloud_drive_mobilenetwork_title=0x7f12018d;
    public static final int cloud_drive_select_audio=0x7f12018e;
    public static final int cloud_drive_select_create_file=0x7f12018f;
    public static final int cloud_drive_select_doc=0x7f120190;
    public static final int cloud_drive_select_limit_tip=0x7f120191;
    public static final int cloud_drive_select_others=0x7f120192;
    public static final int cloud_drive_select_package=0x7f120193;
    public static final int cloud_drive_select_picture=0x7f120194;
    public static final int cloud_drive_select_title=0x7f120195;
    public static final int cloud_drive_select_video=0x7f120196;
    public static final int cloud_drive_select_weixin=0x7f120197;
    public static final int cloud_drive_toast_cloudfile_not_found_error=0x7f120198;
    public static final int cloud_drive_toast_download_complate=0x7f120199;
    public static final int cloud_drive_toast_download_error=0x7f12019a;
    public static final int cloud_drive_toast_download_fail=0x7f12019b;
    public static final int cloud_drive_toast_downloading=0x7f12019c;
    public static final int cloud_drive_toast_file_not_found_error=0x7f12019d;
    public static final int cloud_drive_toast_file_state_error=0x7f12019e;
    public static final int cloud_drive_toast_network_not_avaliable=0x7f12019f;
    public static final int cloud_drive_toast_release_success=0x7f1201a0;
    public static final int cloud_drive_toast_share_limit=0x7f1201a1;
    public static final int cloud_drive_upload_title=0x7f1201a2;
    public static final int cloud_item_cached_desc=0x7f1201a3;
    public static final int cloud_item_not_cached_desc=0x7f1201a4;
    public static final int cloud_space_not_enough=0x7f1201a5;
    /**
     * Skips 0x7f1201a6 after cloud_space_not_enough at 0x7f1201a5.
     */
    public static final int collect_url=0x7f1201a7;
    public static final int compression=0x7f1201a8;
    public static final int config_scope_account_base_profile=0x7f1201a9;
    public static final int config_scope_account_country=0x7f1201aa;
    public static final int confirm=0x7f1201ab;
    public static final int connect_wlan=0x7f1201ac;
    public static final int contact_person=0x7f1201ad;
    public static final int copied=0x7f1201ae;
    public static final int copy=0x7f1201af;
    public static final int copy_item_to=0x7f1201b0;
    public static final int copy_title=0x7f1201b1;
    /**
     * Skips 0x7f1201b2 and 0x7f1201b3 after copy_title at 0x7f1201b1.
     */
    public static final int coupon_invalid_coupon=0x7f1201b4;
    public static final int coupon_invalid_device=0x7f1201b5;
    public static final int current_device=0x7f1201b6;
    /**
     * Skips 0x7f1201b7 after current_device at 0x7f1201b6.
     */
    public static final int data_clear=0x7f1201b8;
    public static final int data_content=0x7f1201b9;
    public static final int data_delete=0x7f1201ba;
    public static final int data_delete_content=0x7f1201bb;
    public static final int data_delete_content_new=0x7f1201bc;
    public static final int data_delete_tip=0x7f1201bd;
    public static final int data_delete_tip_new=0x7f1201be;
    public static final int data_item=0x7f1201bf;
    public static final int data_loading=0x7f1201c0;
    public static final int data_manager=0x7f1201c1;
    public static final int data_process_tip=0x7f1201c2;
    public static final int data_recovery_using_tip=0x7f1201c3;
    public static final int data_remain=0x7f1201c4;
    public static final int data_size=0x7f1201c5;
    public static final int data_size_append=0x7f1201c6;
    public static final int data_sync=0x7f1201c7;
    public static final int data_sync_privacy_statement=0x7f1201c8;
    /**
     * Blank final; its static-block value is one above data_sync_privacy_statement at 0x7f1201c8
     * and one below data_sync_privacy_statement_oversea at 0x7f1201ca. Those two are constants,
     * while this one is read at run time.
     */
    public static final int data_sync_privacy_statement_domestic;
    public static final int data_sync_privacy_statement_oversea=0x7f1201ca;
    public static final int data_sync_update_time=0x7f1201cb;
    public static final int data_sync_user_agreement=0x7f1201cc;
    /**
     * Blank final paired in the same way: it falls between data_sync_user_agreement at 0x7f1201cc
     * and data_sync_user_agreement_oversea at 0x7f1201ce. The value is assigned in the static
     * block, so it cannot be a case label.
     */
    public static final int data_sync_user_agreement_domestic;
    public static final int data_sync_user_agreement_oversea=0x7f1201ce;
    public static final int deeplink_url=0x7f1201cf;
    /**
     * Skips 0x7f1201d0 and 0x7f1201d1 after deeplink_url at 0x7f1201cf.
     */
    public static final int delete=0x7f1201d2;
    public static final int delete_and_close=0x7f1201d3;
    public static final int delete_and_close_button_content=0x7f1201d4;
    public static final int delete_app_content=0x7f1201d5;
    public static final int delete_app_subcontent_change=0x7f1201d6;
    public static final int delete_app_title_content_change=0x7f1201d7;
    public static final int delete_backup_data=0x7f1201d8;
    public static final int delete_backup_data_dialog_content=0x7f1201d9;
    public static final int delete_backup_data_done=0x7f1201da;
    /**
     * Blank final; the static block sets it to the value between delete_backup_data_done at
     * 0x7f1201da and delete_content_sub at 0x7f1201dc.
     */
    public static final int delete_backup_record;
    public static final int delete_content_sub=0x7f1201dc;
    public static final int delete_current_backup_data_dialog_content=0x7f1201dd;
    public static final int delete_data=0x7f1201de;
    public static final int delete_done=0x7f1201df;
    public static final int delete_failed=0x7f1201e0;
    public static final int delete_failed_by_backup=0x7f1201e1;
    public static final int delete_failed_by_clash=0x7f1201e2;
    public static final int delete_failed_by_recover=0x7f1201e3;
    public static final int delete_failed_reason_synchronizing=0x7f1201e4;
    public static final int delete_failed_try_again_later=0x7f1201e5;
    public static final int delete_reclcye_content=0x7f1201e6;
    public static final int delete_system_data_tip=0x7f1201e7;
    public static final int delete_tip=0x7f1201e8;
    public static final int deleted_fail_tips=0x7f1201e9;
    /**
     * Blank final; the static block sets it to the value between deleted_fail_tips at 0x7f1201e9
     * and deleteing at 0x7f1201eb.
     */
    public static final int deleted_tips;
    public static final int deleteing=0x7f1201eb;
    public static final int des_info=0x7f1201ec;
    public static final int device_duplicated=0x7f1201ed;
    /**
     * Skips 0x7f1201ee after device_duplicated at 0x7f1201ed.
     */
    public static final int devicemanager=0x7f1201ef;
    public static final int dialog_understood=0x7f1201f0;
    public static final int domain_prd=0x7f1201f1;
    public static final int domain_test=0x7f1201f2;
    public static final int domain_test2=0x7f1201f3;
    public static final int download=0x7f1201f4;
    public static final int download_error=0x7f1201f5;
    public static final int downloading=0x7f1201f6;
    public static final int drive_all_file_deleted=0x7f1201f7;
    public static final int drive_app_uninstalled=0x7f1201f8;
    public static final int drive_button_skip=0x7f1201f9;
    public static final int drive_conflict_apply_all=0x7f1201fa;
    public static final int drive_conflict_file_size=0x7f1201fb;
    public static final int drive_conflict_file_sub_title=0x7f1201fc;
    public static final int drive_conflict_folder_create_time=0x7f1201fd;
    public static final int drive_conflict_folder_sub_title=0x7f1201fe;
    public static final int drive_conflict_keep_button=0x7f1201ff;
    public static final int drive_conflict_merge_button=0x7f120200;
    public static final int drive_conflict_modify_time=0x7f120201;
    public static final int drive_conflict_replace_button=0x7f120202;
    public static final int drive_conflict_source_file=0x7f120203;
    public static final int drive_conflict_source_folder=0x7f120204;
    public static final int drive_conflict_target_file=0x7f120205;
    public static final int drive_conflict_target_folder=0x7f120206;
    public static final int drive_copy_local_space_not_enough_cached=0x7f120207;
    public static final int drive_copy_self_fail=0x7f120208;
    public static final int drive_create_file_count_error=0x7f120209;
    public static final int drive_detail_dir=0x7f12020a;
    public static final int drive_detail_dir_contains=0x7f12020b;
    public static final int drive_detail_dir_size=0x7f12020c;
    public static final int drive_detail_file=0x7f12020d;
    public static final int drive_detail_file_duration=0x7f12020e;
    public static final int drive_detail_file_path=0x7f12020f;
    public static final int drive_detail_file_resolution=0x7f120210;
    public static final int drive_detail_file_size=0x7f120211;
    public static final int drive_detail_file_time=0x7f120212;
    public static final int drive_detail_file_type=0x7f120213;
    public static final int drive_edit=0x7f120214;
    public static final int drive_empty_content=0x7f120215;
    public static final int drive_exceeds_max_size=0x7f120216;
    public static final int drive_file_count_error=0x7f120217;
    public static final int drive_file_path_before_recycle=0x7f120218;
    public static final int drive_file_uploading=0x7f120219;
    public static final int drive_folder_exceeds_tip=0x7f12021a;
    public static final int drive_folder_path_error=0x7f12021b;
    public static final int drive_folder_stack_overflow=0x7f12021c;
    public static final int drive_handler_exception_file=0x7f12021d;
    public static final int drive_hide_button=0x7f12021e;
    public static final int drive_home_no_file_tip=0x7f12021f;
    public static final int drive_jump_system_manager=0x7f120220;
    public static final int drive_local_insufficient_space_tip=0x7f120221;
    public static final int drive_menu_all=0x7f120222;
    public static final int drive_menu_apk=0x7f120223;
    public static final int drive_menu_category=0x7f120224;
    public static final int drive_menu_grid_view=0x7f120225;
    public static final int drive_menu_list_view=0x7f120226;
    public static final int drive_menu_name=0x7f120227;
    public static final int drive_menu_time=0x7f120228;
    public static final int drive_modify_extension_message=0x7f120229;
    public static final int drive_more_than_five_thousand=0x7f12022a;
    public static final int drive_name=0x7f12022b;
    public static final int drive_name_invalid_tip=0x7f12022c;
    public static final int drive_name_limit_tip=0x7f12022d;
    public static final int drive_no_folder_tip=0x7f12022e;
    public static final int drive_parent_id_not_exist=0x7f12022f;
    public static final int drive_recycle_clear=0x7f120230;
    public static final int drive_recycle_clear_tip=0x7f120231;
    public static final int drive_recycle_delete=0x7f120232;
    public static final int drive_recycle_dialog_delete_tip=0x7f120233;
    public static final int drive_recycle_dialog_restore_tip=0x7f120234;
    public static final int drive_recycle_dialog_stop_tip=0x7f120235;
    public static final int drive_recycle_expire_tip=0x7f120236;
    public static final int drive_recycle_file_time=0x7f120237;
    public static final int drive_recycle_is_empty=0x7f120238;
    public static final int drive_recycle_restore_exceeds_limit_description=0x7f120239;
    public static final int drive_recycle_restored_success=0x7f12023a;
    public static final int drive_recycle_task_running_tip=0x7f12023b;
    public static final int drive_rename_extension_tips=0x7f12023c;
    public static final int drive_rename_fail=0x7f12023d;
    public static final int drive_rotation=0x7f12023e;
    public static final int drive_same_dir_tip=0x7f12023f;
    public static final int drive_same_file_tip=0x7f120240;
    public static final int drive_search_empty_tip=0x7f120241;
    public static final int drive_search_file_hint=0x7f120242;
    public static final int drive_search_hint=0x7f120243;
    public static final int drive_search_recently_document=0x7f120244;
    public static final int drive_search_tip=0x7f120245;
    public static final int drive_share_not_support=0x7f120246;
    public static final int drive_share_to_str=0x7f120247;
    public static final int drive_soft_delete_deleteing=0x7f120248;
    public static final int drive_soft_delete_initing=0x7f120249;
    public static final int drive_soft_delete_more_files_desc=0x7f12024a;
    public static final int drive_soft_delete_more_files_title=0x7f12024b;
    public static final int drive_soft_delete_one_file_desc=0x7f12024c;
    public static final int drive_soft_delete_one_file_title=0x7f12024d;
    public static final int drive_syncing=0x7f12024e;
    public static final int drive_system_manager_app_not_installed=0x7f12024f;
    public static final int drive_task_running_tip=0x7f120250;
    public static final int drive_toast_failed_file=0x7f120251;
    public static final int drive_toast_local_space_not_enough=0x7f120252;
    public static final int drive_toast_local_space_not_enough_cached=0x7f120253;
    public static final int drive_toast_local_space_not_enough_download=0x7f120254;
    public static final int drive_update_error_tip=0x7f120255;
    public static final int drive_upload_file_tip=0x7f120256;
    public static final int drive_upload_low_battery_error=0x7f120257;
    public static final int drive_upload_low_battery_tip=0x7f120258;
    public static final int drive_welcome_sub_description_1=0x7f120259;
    public static final int drive_welcome_sub_description_2=0x7f12025a;
    public static final int drive_welcome_sub_title=0x7f12025b;
    public static final int drive_welcome_title=0x7f12025c;
    public static final int error_a11y_label=0x7f12025d;
    public static final int error_icon_content_description=0x7f12025e;
    /**
     * Skips 0x7f12025f after error_icon_content_description at 0x7f12025e.
     */
    public static final int exit_btn_cancel=0x7f120260;
    public static final int exit_btn_delete=0x7f120261;
    public static final int exit_btn_reserve=0x7f120262;
    public static final int exit_tip=0x7f120263;
    public static final int exit_title=0x7f120264;
    public static final int expand_button_title=0x7f120265;
    public static final int expire_auto_renewal=0x7f120266;
    public static final int expired_text=0x7f120267;
    public static final int expired_time=0x7f120268;
    public static final int exposed_dropdown_menu_content_description=0x7f120269;
    public static final int extended_business=0x7f12026a;
    public static final int extended_business_description=0x7f12026b;
    public static final int extended_business_switch_explain=0x7f12026c;
    public static final int extended_business_switch_explain2=0x7f12026d;
    public static final int extended_business_title=0x7f12026e;
    public static final int fab_transformation_scrim_behavior=0x7f12026f;
    public static final int fab_transformation_sheet_behavior=0x7f120270;
    /**
     * Skips the three values 0x7f120271 to 0x7f120273 after fab_transformation_sheet_behavior at
     * 0x7f120270.
     */
    public static final int family_share=0x7f120274;
    public static final int family_share_tips_summary=0x7f120275;
    public static final int family_share_tips_title=0x7f120276;
    public static final int finish_step=0x7f120277;
    public static final int first_month_discount=0x7f120278;
    public static final int folder_not_exist=0x7f120279;
    /**
     * Skips 0x7f12027a after folder_not_exist at 0x7f120279.
     */
    public static final int found_new_version=0x7f12027b;
    public static final int free_space_full=0x7f12027c;
    public static final int from_hisync=0x7f12027d;
    public static final int from_to_setting=0x7f12027e;
    public static final int gallery=0x7f12027f;
    public static final int gallery_data_recovery_path=0x7f120280;
    /**
     * Skips 0x7f120281 after gallery_data_recovery_path at 0x7f120280.
     */
    public static final int get_coupon_failed=0x7f120282;
    public static final int google_drive=0x7f120283;
    public static final int guide=0x7f120284;
    /**
     * Skips 0x7f120285 and 0x7f120286 after guide at 0x7f120284.
     */
    public static final int help_service=0x7f120287;
    public static final int hide_bottom_view_on_scroll_behavior=0x7f120288;
    public static final int hisync_desc=0x7f120289;
    public static final int hn_copyright=0x7f12028a;
    public static final int hnbubble_cancel_button=0x7f12028b;
    public static final int hncloud_about_data_gallery_mistake_restore=0x7f12028c;
    public static final int hncloud_about_data_sync=0x7f12028d;
    public static final int hncloud_about_data_sync_awareness=0x7f12028e;
    public static final int hncloud_about_data_sync_detail_gallery=0x7f12028f;
    public static final int hncloud_about_data_sync_gallery=0x7f120290;
    public static final int hncloud_account_invalid_tips=0x7f120291;
    public static final int hncloud_account_invalid_tips_vip=0x7f120292;
    public static final int hncloud_activity_loading=0x7f120293;
    public static final int hncloud_activity_no_data=0x7f120294;
    public static final int hncloud_am=0x7f120295;
    public static final int hncloud_app_not_support_sync=0x7f120296;
    public static final int hncloud_btn_is_available=0x7f120297;
    public static final int hncloud_btn_update=0x7f120298;
    public static final int hncloud_button_text_ten=0x7f120299;
    public static final int hncloud_button_text_twenty=0x7f12029a;
    public static final int hncloud_button_text_zero=0x7f12029b;
    public static final int hncloud_can_not_connect_server=0x7f12029c;
    public static final int hncloud_can_not_get_valid_info=0x7f12029d;
    public static final int hncloud_check_network=0x7f12029e;
    public static final int hncloud_circle_invalid_tips=0x7f12029f;
    public static final int hncloud_data_just_updated=0x7f1202a0;
    public static final int hncloud_data_update=0x7f1202a1;
    public static final int hncloud_data_updating=0x7f1202a2;
    public static final int hncloud_device_not_in_circle=0x7f1202a3;
    public static final int hncloud_family_usage=0x7f1202a4;
    public static final int hncloud_get_details=0x7f1202a5;
    public static final int hncloud_headline_vip=0x7f1202a6;
    public static final int hncloud_headline_zero=0x7f1202a7;
    public static final int hncloud_loading=0x7f1202a8;
    public static final int hncloud_merge=0x7f1202a9;
    public static final int hncloud_network_invalid=0x7f1202aa;
    public static final int hncloud_pm=0x7f1202ab;
    public static final int hncloud_server_busy_tips=0x7f1202ac;
    public static final int hncloud_server_invalid_tips=0x7f1202ad;
    public static final int hncloud_share_space_quit=0x7f1202ae;
    public static final int hncloud_share_space_quit_button=0x7f1202af;
    public static final int hncloud_share_space_quited=0x7f1202b0;
    public static final int hncloud_share_space_quiting=0x7f1202b1;
    /**
     * Blank final; the static block gives it the value between hncloud_share_space_quiting at
     * 0x7f1202b1 and hncloud_syncing_paused at 0x7f1202b3.
     */
    public static final int hncloud_space_family;
    public static final int hncloud_syncing_paused=0x7f1202b3;
    public static final int hncloud_understood=0x7f1202b4;
    public static final int hncloud_upload_tips=0x7f1202b5;
    public static final int hnid_dialog_summary=0x7f1202b6;
    public static final int hnid_dialog_title=0x7f1202b7;
    /**
     * Skips 0x7f1202b8 after hnid_dialog_title at 0x7f1202b7.
     */
    public static final int hnkeychain=0x7f1202b9;
    public static final int home_auto_backup_space_exception=0x7f1202ba;
    public static final int home_backup_space_exception=0x7f1202bb;
    public static final int home_cloud_detail_title=0x7f1202bc;
    public static final int home_freeze_data_content=0x7f1202bd;
    public static final int home_freeze_data_neg=0x7f1202be;
    public static final int home_freeze_data_pos=0x7f1202bf;
    public static final int home_freeze_data_tip=0x7f1202c0;
    public static final int home_freeze_dialog_tip=0x7f1202c1;
    public static final int home_freeze_fail_tip=0x7f1202c2;
    public static final int home_freeze_success_tip=0x7f1202c3;
    public static final int home_function_title=0x7f1202c4;
    public static final int home_no_backup_tip=0x7f1202c5;
    public static final int home_real_name_dialog_content=0x7f1202c6;
    public static final int home_real_name_dialog_title=0x7f1202c7;
    public static final int home_recommend=0x7f1202c8;
    public static final int home_recover_space_exception=0x7f1202c9;
    public static final int home_safe_url_cn=0x7f1202ca;
    public static final int home_safe_url_eg=0x7f1202cb;
    public static final int home_safety_instructions=0x7f1202cc;
    public static final int home_service_recommend=0x7f1202cd;
    public static final int home_space_total=0x7f1202ce;
    public static final int home_usage_guide=0x7f1202cf;
    public static final int honor_drive=0x7f1202d0;
    public static final int honor_drive_desc=0x7f1202d1;
    /**
     * Blank final; the static block gives it the value between honor_drive_desc at 0x7f1202d1 and
     * honor_icp_num at 0x7f1202d3.
     */
    public static final int honor_drive_title;
    public static final int honor_icp_num=0x7f1202d3;
    /**
     * Skips the five values 0x7f1202d4 to 0x7f1202d8 after honor_icp_num at 0x7f1202d3.
     */
    public static final int hwalphaindexerlistview_label=0x7f1202d9;
    public static final int hwalphaindexerlistview_text_medium=0x7f1202da;
    public static final int hwalphaindexerlistview_text_regular=0x7f1202db;
    /**
     * Skips 0x7f1202dc to 0x7f1202de after hwalphaindexerlistview_text_regular at 0x7f1202db.
     */
    public static final int hwedittext_font_family=0x7f1202df;
    public static final int hwedittext_password_default=0x7f1202e0;
    public static final int hwedittext_password_hint_text=0x7f1202e1;
    public static final int hwswitch_capital_off=0x7f1202e2;
    public static final int hwswitch_capital_on=0x7f1202e3;
    public static final int icon_content_description=0x7f1202e4;
    public static final int import_data_desc=0x7f1202e5;
    public static final int import_data_from_other_device=0x7f1202e6;
    public static final int inconsistent_devices_for_activity=0x7f1202e7;
    public static final int item_view_role_description=0x7f1202e8;
    public static final int just_now=0x7f1202e9;
    public static final int knew_with_countdown=0x7f1202ea;
    public static final int last_time_backup=0x7f1202eb;
    public static final int last_time_backup_day=0x7f1202ec;
    public static final int latest_version=0x7f1202ed;
    /**
     * Skips nine values, 0x7f1202ee through 0x7f1202f6, after latest_version at 0x7f1202ed. This
     * is one of the wider gaps in the table.
     */
    public static final int list_loading=0x7f1202f7;
    public static final int loading_config_info=0x7f1202f8;
    public static final int loadswitch_appdata_synctitle=0x7f1202f9;
    public static final int local=0x7f1202fa;
    public static final int local_space_not_enough=0x7f1202fb;
    /**
     * Blank final; its static-block value follows local_space_not_enough at 0x7f1202fb with one
     * skipped value between them, and it sits directly below m3_exceed_max_badge_text_suffix at
     * 0x7f1202fe.
     */
    public static final int ltr_string;
    public static final int m3_exceed_max_badge_text_suffix=0x7f1202fe;
    public static final int m3_ref_typeface_brand_medium=0x7f1202ff;
    public static final int m3_ref_typeface_brand_regular=0x7f120300;
    public static final int m3_ref_typeface_plain_medium=0x7f120301;
    public static final int m3_ref_typeface_plain_regular=0x7f120302;
    public static final int m3_sys_motion_easing_emphasized=0x7f120303;
    public static final int m3_sys_motion_easing_emphasized_accelerate=0x7f120304;
    public static final int m3_sys_motion_easing_emphasized_decelerate=0x7f120305;
    public static final int m3_sys_motion_easing_emphasized_path_data=0x7f120306;
    public static final int m3_sys_motion_easing_legacy=0x7f120307;
    public static final int m3_sys_motion_easing_legacy_accelerate=0x7f120308;
    public static final int m3_sys_motion_easing_legacy_decelerate=0x7f120309;
    public static final int m3_sys_motion_easing_linear=0x7f12030a;
    public static final int m3_sys_motion_easing_standard=0x7f12030b;
    public static final int m3_sys_motion_easing_standard_accelerate=0x7f12030c;
    public static final int m3_sys_motion_easing_standard_decelerate=0x7f12030d;
    public static final int magic_text_font_family_demibold=0x7f12030e;
    public static final int magic_text_font_family_light=0x7f12030f;
    /**
     * Blank final inside the magic_text_font_family run. The static block gives it the one value
     * missing between the light variant at 0x7f12030f and the regular variant at 0x7f120311.
     */
    public static final int magic_text_font_family_medium;
    public static final int magic_text_font_family_regular=0x7f120311;
    public static final int main_family_share_not_enabled=0x7f120312;
    public static final int main_family_share_not_joined=0x7f120313;
    public static final int main_family_share_summary=0x7f120314;
    public static final int main_family_share_title=0x7f120315;
    public static final int main_sub_title=0x7f120316;
    public static final int main_title=0x7f120317;
    public static final int manage_cloud_data=0x7f120318;
    public static final int manage_cloud_space=0x7f120319;
    public static final int manage_cloud_storage=0x7f12031a;
    public static final int manage_deeplink_url=0x7f12031b;
    public static final int market_app_title=0x7f12031c;
    public static final int marketing_host_name=0x7f12031d;
    public static final int material_clock_display_divider=0x7f12031e;
    public static final int material_clock_toggle_content_description=0x7f12031f;
    public static final int material_hour_24h_suffix=0x7f120320;
    public static final int material_hour_selection=0x7f120321;
    public static final int material_hour_suffix=0x7f120322;
    public static final int material_minute_selection=0x7f120323;
    public static final int material_minute_suffix=0x7f120324;
    public static final int material_motion_easing_accelerated=0x7f120325;
    public static final int material_motion_easing_decelerated=0x7f120326;
    public static final int material_motion_easing_emphasized=0x7f120327;
    public static final int material_motion_easing_linear=0x7f120328;
    public static final int material_motion_easing_standard=0x7f120329;
    public static final int material_slider_range_end=0x7f12032a;
    public static final int material_slider_range_start=0x7f12032b;
    public static final int material_slider_value=0x7f12032c;
    public static final int material_timepicker_am=0x7f12032d;
    public static final int material_timepicker_clock_mode_description=0x7f12032e;
    public static final int material_timepicker_hour=0x7f12032f;
    public static final int material_timepicker_minute=0x7f120330;
    public static final int material_timepicker_pm=0x7f120331;
    public static final int material_timepicker_select_time=0x7f120332;
    public static final int material_timepicker_text_input_mode_description=0x7f120333;
    public static final int member_card_title=0x7f120334;
    public static final int membership_awareness=0x7f120335;
    public static final int membership_open_member=0x7f120336;
    public static final int membership_open_member_append=0x7f120337;
    public static final int membership_service_desc=0x7f120338;
    public static final int message=0x7f120339;
    public static final int message_battery_low_sync_paused=0x7f12033a;
    public static final int message_battery_low_upload_paused=0x7f12033b;
    public static final int message_net_disable_sync_paused=0x7f12033c;
    public static final int message_net_disable_upload_paused=0x7f12033d;
    public static final int message_no_wlan_sync_paused=0x7f12033e;
    public static final int message_no_wlan_upload_paused=0x7f12033f;
    public static final int message_permission_tips=0x7f120340;
    public static final int message_permission_tips_new=0x7f120341;
    public static final int message_save_power_sync_paused=0x7f120342;
    public static final int message_space_low_upgrade=0x7f120343;
    public static final int message_sync_paused=0x7f120344;
    public static final int message_time_update=0x7f120345;
    public static final int message_update_yesterday=0x7f120346;
    public static final int message_upgrade_space_link=0x7f120347;
    public static final int message_upload_paused=0x7f120348;
    public static final int message_uploading=0x7f120349;
    /**
     * Skips 0x7f12034a after message_uploading at 0x7f120349.
     */
    public static final int mobile_reconfirm_backup_msg=0x7f12034b;
    public static final int mobile_reconfirm_restore_msg=0x7f12034c;
    public static final int mobile_reconfirm_title=0x7f12034d;
    public static final int more=0x7f12034e;
    public static final int more_cloud_storage=0x7f12034f;
    public static final int more_options=0x7f120350;
    public static final int more_service=0x7f120351;
    public static final int move=0x7f120352;
    public static final int move_into_express_cabinet=0x7f120353;
    public static final int move_item_to=0x7f120354;
    public static final int move_title=0x7f120355;
    public static final int moved=0x7f120356;
    public static final int ms_closing=0x7f120357;
    public static final int ms_confirm_upgrade=0x7f120358;
    public static final int ms_get_charge_result=0x7f120359;
    public static final int ms_order_creating=0x7f12035a;
    public static final int ms_upgrade_tips=0x7f12035b;
    public static final int ms_upgrade_title=0x7f12035c;
    public static final int mtrl_badge_numberless_content_description=0x7f12035d;
    public static final int mtrl_checkbox_button_icon_path_checked=0x7f12035e;
    public static final int mtrl_checkbox_button_icon_path_group_name=0x7f12035f;
    public static final int mtrl_checkbox_button_icon_path_indeterminate=0x7f120360;
    public static final int mtrl_checkbox_button_icon_path_name=0x7f120361;
    public static final int mtrl_checkbox_button_path_checked=0x7f120362;
    public static final int mtrl_checkbox_button_path_group_name=0x7f120363;
    public static final int mtrl_checkbox_button_path_name=0x7f120364;
    public static final int mtrl_checkbox_button_path_unchecked=0x7f120365;
    public static final int mtrl_checkbox_state_description_checked=0x7f120366;
    public static final int mtrl_checkbox_state_description_indeterminate=0x7f120367;
    public static final int mtrl_checkbox_state_description_unchecked=0x7f120368;
    public static final int mtrl_chip_close_icon_content_description=0x7f120369;
    public static final int mtrl_exceed_max_badge_number_content_description=0x7f12036a;
    public static final int mtrl_exceed_max_badge_number_suffix=0x7f12036b;
    public static final int mtrl_picker_a11y_next_month=0x7f12036c;
    public static final int mtrl_picker_a11y_prev_month=0x7f12036d;
    public static final int mtrl_picker_announce_current_range_selection=0x7f12036e;
    public static final int mtrl_picker_announce_current_selection=0x7f12036f;
    public static final int mtrl_picker_announce_current_selection_none=0x7f120370;
    public static final int mtrl_picker_cancel=0x7f120371;
    public static final int mtrl_picker_confirm=0x7f120372;
    public static final int mtrl_picker_date_header_selected=0x7f120373;
    public static final int mtrl_picker_date_header_title=0x7f120374;
    public static final int mtrl_picker_date_header_unselected=0x7f120375;
    public static final int mtrl_picker_day_of_week_column_header=0x7f120376;
    public static final int mtrl_picker_end_date_description=0x7f120377;
    public static final int mtrl_picker_invalid_format=0x7f120378;
    public static final int mtrl_picker_invalid_format_example=0x7f120379;
    public static final int mtrl_picker_invalid_format_use=0x7f12037a;
    public static final int mtrl_picker_invalid_range=0x7f12037b;
    public static final int mtrl_picker_navigate_to_current_year_description=0x7f12037c;
    public static final int mtrl_picker_navigate_to_year_description=0x7f12037d;
    public static final int mtrl_picker_out_of_range=0x7f12037e;
    public static final int mtrl_picker_range_header_only_end_selected=0x7f12037f;
    public static final int mtrl_picker_range_header_only_start_selected=0x7f120380;
    public static final int mtrl_picker_range_header_selected=0x7f120381;
    public static final int mtrl_picker_range_header_title=0x7f120382;
    public static final int mtrl_picker_range_header_unselected=0x7f120383;
    public static final int mtrl_picker_save=0x7f120384;
    public static final int mtrl_picker_start_date_description=0x7f120385;
    public static final int mtrl_picker_text_input_date_hint=0x7f120386;
    public static final int mtrl_picker_text_input_date_range_end_hint=0x7f120387;
    public static final int mtrl_picker_text_input_date_range_start_hint=0x7f120388;
    public static final int mtrl_picker_text_input_day_abbr=0x7f120389;
    public static final int mtrl_picker_text_input_month_abbr=0x7f12038a;
    public static final int mtrl_picker_text_input_year_abbr=0x7f12038b;
    public static final int mtrl_picker_today_description=0x7f12038c;
    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f12038d;
    public static final int mtrl_picker_toggle_to_day_selection=0x7f12038e;
    public static final int mtrl_picker_toggle_to_text_input_mode=0x7f12038f;
    public static final int mtrl_picker_toggle_to_year_selection=0x7f120390;
    public static final int mtrl_switch_thumb_group_name=0x7f120391;
    public static final int mtrl_switch_thumb_path_checked=0x7f120392;
    public static final int mtrl_switch_thumb_path_morphing=0x7f120393;
    public static final int mtrl_switch_thumb_path_name=0x7f120394;
    public static final int mtrl_switch_thumb_path_pressed=0x7f120395;
    public static final int mtrl_switch_thumb_path_unchecked=0x7f120396;
    public static final int mtrl_switch_track_decoration_path=0x7f120397;
    public static final int mtrl_switch_track_path=0x7f120398;
    public static final int mtrl_timepicker_cancel=0x7f120399;
    public static final int mtrl_timepicker_confirm=0x7f12039a;
    public static final int multiple_backups_tip=0x7f12039b;
    public static final int nbs_license_key=0x7f12039c;
    public static final int nbs_redirect_host=0x7f12039d;
    public static final int net_disc_group=0x7f12039e;
    public static final int network_connection_exception=0x7f12039f;
    public static final int network_not_available=0x7f1203a0;
    public static final int network_not_available_vip=0x7f1203a1;
    public static final int network_not_connected=0x7f1203a2;
    /**
     * Skips 0x7f1203a3 and 0x7f1203a4 after network_not_connected at 0x7f1203a2.
     */
    public static final int next_step=0x7f1203a5;
    /**
     * Skips 0x7f1203a6 and 0x7f1203a7 after next_step at 0x7f1203a5.
     */
    public static final int no_delete_record=0x7f1203a8;
    public static final int no_file=0x7f1203a9;
    public static final int no_honor_vip=0x7f1203aa;
    /**
     * Skips 0x7f1203ab after no_honor_vip at 0x7f1203aa.
     */
    public static final int no_sync_record=0x7f1203ac;
    public static final int not_selected=0x7f1203ad;
    public static final int not_set=0x7f1203ae;
    public static final int notepad=0x7f1203af;
    public static final int notice_action_detail=0x7f1203b0;
    public static final int notice_backup_auto_uncomplete=0x7f1203b1;
    public static final int notice_content_account_error=0x7f1203b2;
    public static final int notice_content_auto_cloud_space_not_enough=0x7f1203b3;
    public static final int notice_content_auto_cloud_space_not_enough_vip=0x7f1203b4;
    public static final int notice_content_manual_cloud_space_not_enough=0x7f1203b5;
    public static final int notice_content_manual_cloud_space_not_enough_vip=0x7f1203b6;
    public static final int notice_content_prepare=0x7f1203b7;
    public static final int notice_content_service_error=0x7f1203b8;
    public static final int notice_of_interest=0x7f1203b9;
    public static final int notification_name=0x7f1203ba;
    public static final int notification_permission_tips=0x7f1203bb;
    public static final int nps_web_view_title=0x7f1203bc;
    /**
     * Skips 0x7f1203bd after nps_web_view_title at 0x7f1203bc.
     */
    public static final int one_drive=0x7f1203be;
    /**
     * Skips 0x7f1203bf after one_drive at 0x7f1203be.
     */
    public static final int oobe_cancel=0x7f1203c0;
    public static final int oobe_data_import=0x7f1203c1;
    public static final int oobe_skip=0x7f1203c2;
    public static final int open=0x7f1203c3;
    public static final int open_msg=0x7f1203c4;
    public static final int other_applications_open=0x7f1203c5;
    public static final int other_channels_app_title=0x7f1203c6;
    public static final int oversea_tip=0x7f1203c7;
    public static final int password_toggle_content_description=0x7f1203c8;
    public static final int path_password_eye=0x7f1203c9;
    public static final int path_password_eye_mask_strike_through=0x7f1203ca;
    public static final int path_password_eye_mask_visible=0x7f1203cb;
    public static final int path_password_strike_through=0x7f1203cc;
    public static final int pause_mobile_banner_tips=0x7f1203cd;
    public static final int pay_bill_detail=0x7f1203ce;
    public static final int pay_money_add=0x7f1203cf;
    public static final int pay_money_minus=0x7f1203d0;
    public static final int pay_trying_later=0x7f1203d1;
    public static final int payment_detail=0x7f1203d2;
    public static final int permission_illustrate=0x7f1203d3;
    public static final int permission_illustrate_title=0x7f1203d4;
    public static final int permission_list=0x7f1203d5;
    public static final int permission_tips_one_title=0x7f1203d6;
    public static final int permission_tips_title=0x7f1203d7;
    public static final int play=0x7f1203d8;
    /**
     * Blank final; the static block sets it one above play at 0x7f1203d8, and the next constant,
     * prd_ams_url, then jumps three values higher.
     */
    public static final int portal_str;
    /**
     * Skips 0x7f1203da and 0x7f1203db after the static-block value of portal_str at 0x7f1203d9.
     */
    public static final int prd_ams_url=0x7f1203dc;
    /**
     * Skips 0x7f1203dd and 0x7f1203de after prd_ams_url at 0x7f1203dc.
     */
    public static final int prd_portal_url=0x7f1203df;
    /**
     * Skips 0x7f1203e0 after prd_portal_url at 0x7f1203df.
     */
    public static final int prd_support_app_key=0x7f1203e1;
    public static final int prd_support_url=0x7f1203e2;
    /**
     * Skips 0x7f1203e3 after prd_support_url at 0x7f1203e2.
     */
    public static final int preference_copied=0x7f1203e4;
    public static final int privacy_adjustment=0x7f1203e5;
    public static final int privacy_agree=0x7f1203e6;
    public static final int privacy_change=0x7f1203e7;
    public static final int privacy_change_bottom=0x7f1203e8;
    public static final int privacy_change_top=0x7f1203e9;
    public static final int privacy_device_detail=0x7f1203ea;
    public static final int privacy_device_info=0x7f1203eb;
    public static final int privacy_disagree=0x7f1203ec;
    public static final int privacy_first_page_bottom=0x7f1203ed;
    public static final int privacy_first_page_title=0x7f1203ee;
    public static final int privacy_honor_id_detail=0x7f1203ef;
    public static final int privacy_honor_id_info=0x7f1203f0;
    public static final int privacy_intent_detail=0x7f1203f1;
    public static final int privacy_intent_info=0x7f1203f2;
    public static final int privacy_introduction=0x7f1203f3;
    public static final int privacy_introduction_aala=0x7f1203f4;
    public static final int privacy_introduction_china=0x7f1203f5;
    public static final int privacy_introduction_china_new=0x7f1203f6;
    public static final int privacy_introduction_china_newer=0x7f1203f7;
    public static final int privacy_introduction_guide=0x7f1203f8;
    public static final int privacy_introduction_new=0x7f1203f9;
    public static final int privacy_next=0x7f1203fa;
    public static final int privacy_notification_detail=0x7f1203fb;
    public static final int privacy_notification_info=0x7f1203fc;
    public static final int privacy_personal_detail=0x7f1203fd;
    public static final int privacy_personal_info=0x7f1203fe;
    public static final int privacy_second_page_bottom=0x7f1203ff;
    public static final int privacy_second_page_title=0x7f120400;
    public static final int privacy_service_detail=0x7f120401;
    public static final int privacy_service_info=0x7f120402;
    public static final int privacy_space_tip=0x7f120403;
    /**
     * First of two consecutive blank finals. The static block gives both of them consecutive
     * values, filling the space between privacy_space_tip at 0x7f120403 and privileges_compare at
     * 0x7f120406.
     */
    public static final int privacy_statement;
    /**
     * Second of the two blank finals; its static-block value is one below privileges_compare at
     * 0x7f120406.
     */
    public static final int privacy_touch_here;
    public static final int privileges_compare=0x7f120406;
    public static final int privileges_description=0x7f120407;
    public static final int privileges_details_vip=0x7f120408;
    public static final int privileges_title=0x7f120409;
    public static final int product_description=0x7f12040a;
    public static final int progress_tip=0x7f12040b;
    public static final int progress_tip_postfix=0x7f12040c;
    public static final int prompt_content=0x7f12040d;
    public static final int provided_by_baidu=0x7f12040e;
    public static final int provided_by_google=0x7f12040f;
    public static final int provided_by_microsoft=0x7f120410;
    /**
     * Skips 0x7f120411 after provided_by_microsoft at 0x7f120410.
     */
    public static final int read_and_know=0x7f120412;
    public static final int read_mode_close=0x7f120413;
    public static final int read_mode_close_switch=0x7f120414;
    public static final int read_mode_delete_finish=0x7f120415;
    public static final int read_mode_dialog=0x7f120416;
    public static final int read_mode_double_click_with_one_finger=0x7f120417;
    public static final int read_mode_filter_device=0x7f120418;
    public static final int read_mode_more_options=0x7f120419;
    public static final int read_mode_navigating_up=0x7f12041a;
    public static final int read_mode_open=0x7f12041b;
    public static final int read_mode_open_finish=0x7f12041c;
    public static final int read_mode_open_switch=0x7f12041d;
    public static final int recent_delete=0x7f12041e;
    public static final int recent_delete_tip=0x7f12041f;
    public static final int recently_delete_retained_time=0x7f120420;
    public static final int recently_deleted=0x7f120421;
    public static final int recommend_info=0x7f120422;
    public static final int recommend_info_200=0x7f120423;
    public static final int recommend_info_2T=0x7f120424;
    public static final int recommend_service_recommend_title=0x7f120425;
    public static final int recommend_use_guide_title=0x7f120426;
    public static final int recover_app_in_use_tip=0x7f120427;
    public static final int recover_app_list_home_desc=0x7f120428;
    public static final int recover_app_removed_from_store=0x7f120429;
    public static final int recover_app_uninstalled_tip=0x7f12042a;
    public static final int recover_backup=0x7f12042b;
    public static final int recover_cancel=0x7f12042c;
    public static final int recover_cancel_recover_msg=0x7f12042d;
    public static final int recover_cancel_sub_recover_msg=0x7f12042e;
    public static final int recover_canceled=0x7f12042f;
    public static final int recover_continue=0x7f120430;
    public static final int recover_data=0x7f120431;
    public static final int recover_des_tip=0x7f120432;
    public static final int recover_desk_tips=0x7f120433;
    public static final int recover_desk_title=0x7f120434;
    public static final int recover_doing_tips=0x7f120435;
    public static final int recover_fail_tip=0x7f120436;
    public static final int recover_faq_title=0x7f120437;
    public static final int recover_ing=0x7f120438;
    public static final int recover_ing_operation_tip=0x7f120439;
    public static final int recover_locale_space_lack_content=0x7f12043a;
    public static final int recover_low_battery_content=0x7f12043b;
    public static final int recover_no_cancel=0x7f12043c;
    public static final int recover_part_fail_tip=0x7f12043d;
    public static final int recover_pause=0x7f12043e;
    public static final int recover_retry_button_content=0x7f12043f;
    public static final int recover_task_empty_finish=0x7f120440;
    public static final int recover_task_finish=0x7f120441;
    public static final int recover_third_app_select_all=0x7f120442;
    public static final int recover_third_app_sub_title=0x7f120443;
    public static final int recover_wait=0x7f120444;
    public static final int recover_wifi_unavailable_state=0x7f120445;
    public static final int registrationArea=0x7f120446;
    public static final int registrationArea_domestic=0x7f120447;
    public static final int release_cache=0x7f120448;
    public static final int relogin_tip=0x7f120449;
    public static final int rename=0x7f12044a;
    public static final int renew=0x7f12044b;
    public static final int restore=0x7f12044c;
    public static final int restore_app_version_not_support=0x7f12044d;
    public static final int restore_cant_operation=0x7f12044e;
    public static final int restore_cloud_space_error=0x7f12044f;
    public static final int restore_content_cancel=0x7f120450;
    public static final int restore_content_part_failed=0x7f120451;
    public static final int restore_input_incompatible=0x7f120452;
    public static final int restore_just_finish=0x7f120453;
    public static final int restore_last_update_time=0x7f120454;
    public static final int restore_location_space_error=0x7f120455;
    public static final int restore_module_app_not_support=0x7f120456;
    public static final int restore_module_pad_not_support=0x7f120457;
    public static final int restore_network_state_error=0x7f120458;
    public static final int restore_progress=0x7f120459;
    public static final int restore_record_deleted=0x7f12045a;
    public static final int restore_tip=0x7f12045b;
    public static final int restore_title_cancel=0x7f12045c;
    public static final int restore_update_time=0x7f12045d;
    /**
     * Blank final; the static block assigns the value between restore_update_time at 0x7f12045d
     * and search_menu_title at 0x7f12045f.
     */
    public static final int rtl_string;
    public static final int search_menu_title=0x7f12045f;
    /**
     * Skips 0x7f120460 after search_menu_title at 0x7f12045f.
     */
    public static final int searchbar_scrolling_view_behavior=0x7f120461;
    public static final int searchview_clear_text_content_description=0x7f120462;
    /**
     * Skips 0x7f120463 after searchview_clear_text_content_description at 0x7f120462.
     */
    public static final int searchview_navigation_content_description=0x7f120464;
    public static final int select_upgrade_product=0x7f120465;
    public static final int set_wlan=0x7f120466;
    public static final int setting_network=0x7f120467;
    public static final int setup_as_a_new_device=0x7f120468;
    public static final int share=0x7f120469;
    public static final int shortcut_create_desc=0x7f12046a;
    public static final int shortcut_guide_detail=0x7f12046b;
    public static final int shortcut_pop=0x7f12046c;
    public static final int side_sheet_accessibility_pane_title=0x7f12046d;
    public static final int side_sheet_behavior=0x7f12046e;
    public static final int size_info=0x7f12046f;
    /**
     * Skips 0x7f120470 and 0x7f120471 after size_info at 0x7f12046f.
     */
    public static final int space_full_tip=0x7f120472;
    public static final int span_network=0x7f120473;
    /**
     * Skips 0x7f120474 to 0x7f120476 after span_network at 0x7f120473.
     */
    public static final int start_hncloud=0x7f120477;
    public static final int start_sync=0x7f120478;
    public static final int starting_data_sync=0x7f120479;
    public static final int starting_honor_cloud=0x7f12047a;
    public static final int status_bar_notification_info_overflow=0x7f12047b;
    public static final int storage_audio=0x7f12047c;
    public static final int storage_file=0x7f12047d;
    public static final int storage_file_permission_tips=0x7f12047e;
    public static final int storage_file_permission_tips_new=0x7f12047f;
    public static final int storage_image=0x7f120480;
    public static final int str_cbk_address_book_permission_tips=0x7f120481;
    public static final int str_cbk_address_book_permission_tips_new=0x7f120482;
    public static final int str_cbk_alarm_name=0x7f120483;
    public static final int str_cbk_app_list=0x7f120484;
    public static final int str_cbk_app_list_name=0x7f120485;
    public static final int str_cbk_applanucher_data_name=0x7f120486;
    public static final int str_cbk_baidu_input_name=0x7f120487;
    public static final int str_cbk_calendar_name=0x7f120488;
    public static final int str_cbk_calendar_permission_tips=0x7f120489;
    public static final int str_cbk_calendar_permission_tips_new=0x7f12048a;
    public static final int str_cbk_call_recorder_name=0x7f12048b;
    public static final int str_cbk_calllog_name=0x7f12048c;
    public static final int str_cbk_camera_name=0x7f12048d;
    public static final int str_cbk_chat_sms_name=0x7f12048e;
    public static final int str_cbk_clock_name=0x7f12048f;
    public static final int str_cbk_contact_name=0x7f120490;
    public static final int str_cbk_harassment_name=0x7f120491;
    public static final int str_cbk_lanucher_name=0x7f120492;
    public static final int str_cbk_message_name=0x7f120493;
    public static final int str_cbk_notification=0x7f120494;
    public static final int str_cbk_phone_manager_name=0x7f120495;
    public static final int str_cbk_recorder_name=0x7f120496;
    public static final int str_cbk_setting_name=0x7f120497;
    public static final int str_cbk_sms_name=0x7f120498;
    public static final int str_cbk_sound_recorder_name=0x7f120499;
    public static final int str_cbk_system_data_name=0x7f12049a;
    public static final int str_cbk_weather_name=0x7f12049b;
    public static final int str_cbk_wechat_desc=0x7f12049c;
    public static final int str_cbk_wechat_name=0x7f12049d;
    public static final int sub_state_tip=0x7f12049e;
    public static final int summary_collapsed_preference_list=0x7f12049f;
    /**
     * Widest gap in the table: after summary_collapsed_preference_list at 0x7f12049f it jumps to
     * 0x7f1204f9. No field here holds any of the 89 values from 0x7f1204a0 to 0x7f1204f8.
     */
    public static final int switch_sync=0x7f1204f9;
    public static final int switch_sync_awareness=0x7f1204fa;
    public static final int switch_sync_gallery=0x7f1204fb;
    public static final int switch_sync_gallery_dialog_close_tip=0x7f1204fc;
    public static final int switch_sync_gallery_dialog_close_title=0x7f1204fd;
    public static final int switch_sync_gallery_dialog_open_button=0x7f1204fe;
    public static final int switch_sync_gallery_dialog_open_tip=0x7f1204ff;
    public static final int switch_sync_gallery_dialog_open_title=0x7f120500;
    public static final int switch_sync_gallery_title=0x7f120501;
    public static final int switch_sync_new=0x7f120502;
    public static final int syncString=0x7f120503;
    public static final int sync_app=0x7f120504;
    public static final int sync_app_about=0x7f120505;
    public static final int sync_app_tip=0x7f120506;
    public static final int sync_app_upload=0x7f120507;
    public static final int sync_gallery_data_restore=0x7f120508;
    public static final int sync_gallery_dialog_msg=0x7f120509;
    public static final int sync_main_sub_title=0x7f12050a;
    public static final int sync_open_count=0x7f12050b;
    public static final int sync_record=0x7f12050c;
    public static final int sync_record_empty_tip=0x7f12050d;
    public static final int sync_record_load_complete_foot=0x7f12050e;
    public static final int sync_record_time_tips=0x7f12050f;
    public static final int sync_record_tip=0x7f120510;
    public static final int sync_stop=0x7f120511;
    public static final int sync_switch_open=0x7f120512;
    public static final int syncdatamain_hint=0x7f120513;
    /**
     * Skips the five values 0x7f120514 to 0x7f120518 after syncdatamain_hint at 0x7f120513.
     */
    public static final int system_restores_count=0x7f120519;
    public static final int talk_about_later=0x7f12051a;
    public static final int tera_box=0x7f12051b;
    public static final int terms_and_policy=0x7f12051c;
    public static final int test_ams_url=0x7f12051d;
    /**
     * Skips 0x7f12051e and 0x7f12051f after test_ams_url at 0x7f12051d.
     */
    public static final int test_support_app_key=0x7f120520;
    public static final int test_support_url=0x7f120521;
    public static final int testnotepad=0x7f120522;
    public static final int text_slash=0x7f120523;
    /**
     * Skips 0x7f120524 and 0x7f120525 after text_slash at 0x7f120523.
     */
    public static final int to_be_cached=0x7f120526;
    public static final int to_be_downloaded=0x7f120527;
    public static final int to_be_uploaded=0x7f120528;
    public static final int toast_backup_app_not_install=0x7f120529;
    public static final int toast_drive_create_error=0x7f12052a;
    public static final int toast_drive_upload_empty_error=0x7f12052b;
    public static final int toast_no_network_failed=0x7f12052c;
    public static final int toast_order_create_failed=0x7f12052d;
    public static final int toast_order_create_limit=0x7f12052e;
    public static final int toast_order_device_unsupport=0x7f12052f;
    public static final int toast_order_pay_failed=0x7f120530;
    public static final int toast_order_repeat_purchase=0x7f120531;
    public static final int toast_order_server_fail=0x7f120532;
    public static final int toast_order_subscribe_failed=0x7f120533;
    public static final int toast_server_failed=0x7f120534;
    public static final int total_size=0x7f120535;
    public static final int try_connect_sever=0x7f120536;
    public static final int turned_off=0x7f120537;
    public static final int turned_on=0x7f120538;
    public static final int tv_privilege_four=0x7f120539;
    public static final int tv_privilege_one=0x7f12053a;
    public static final int tv_privilege_three=0x7f12053b;
    public static final int tv_privilege_two=0x7f12053c;
    public static final int unknown=0x7f12053d;
    public static final int unknown_device=0x7f12053e;
    /**
     * Skips six values, 0x7f12053f to 0x7f120544, after unknown_device at 0x7f12053e.
     */
    public static final int update_details_701303=0x7f120545;
    /**
     * Skips seven values, 0x7f120546 to 0x7f12054c, after update_details_701303 at 0x7f120545.
     */
    public static final int update_now=0x7f12054d;
    /**
     * Skips 0x7f12054e to 0x7f120550 after update_now at 0x7f12054d.
     */
    public static final int update_space=0x7f120551;
    public static final int update_store_vip=0x7f120552;
    public static final int upgrade_cloud_storage=0x7f120553;
    public static final int upgrade_cloud_storage_activity_title=0x7f120554;
    public static final int upgrade_deeplink_url=0x7f120555;
    public static final int upgrade_space=0x7f120556;
    public static final int upgrade_vip_tips=0x7f120557;
    public static final int upload_error=0x7f120558;
    public static final int uploading=0x7f120559;
    public static final int url_backup_introduction_faq=0x7f12055a;
    public static final int url_baidu_netdisk=0x7f12055b;
    public static final int url_faq_gallery_mistake_restore=0x7f12055c;
    public static final int url_gallery_delete=0x7f12055d;
    public static final int url_gallery_mistake_restore_prd=0x7f12055e;
    public static final int url_gallery_mistake_restore_test=0x7f12055f;
    public static final int url_gallery_mistake_restore_test2=0x7f120560;
    public static final int url_gallery_understand=0x7f120561;
    public static final int url_help=0x7f120562;
    public static final int url_help_service_prd=0x7f120563;
    public static final int url_host=0x7f120564;
    public static final int url_icp_mgr=0x7f120565;
    public static final int url_main_portal=0x7f120566;
    public static final int url_renewal_detail=0x7f120567;
    public static final int url_restore_introduction_faq=0x7f120568;
    public static final int url_sync_main_tip=0x7f120569;
    public static final int url_sys_app_update=0x7f12056a;
    public static final int url_web_white_list=0x7f12056b;
    public static final int user_agreement=0x7f12056c;
    /**
     * Last blank final in declaration order; the static block gives it the value between
     * user_agreement at 0x7f12056c and user_duplicated at 0x7f12056e.
     */
    public static final int user_agreement_bo2;
    public static final int user_duplicated=0x7f12056e;
    public static final int v7_preference_off=0x7f12056f;
    public static final int v7_preference_on=0x7f120570;
    /**
     * Skips 0x7f120571 after v7_preference_on at 0x7f120570.
     */
    public static final int version=0x7f120572;
    public static final int version_append=0x7f120573;
    public static final int version_compatibility_tip=0x7f120574;
    public static final int version_info=0x7f120575;
    /**
     * Skips 0x7f120576 to 0x7f120578 after version_info at 0x7f120575.
     */
    public static final int vip_auto=0x7f120579;
    public static final int vip_btn_cancel=0x7f12057a;
    public static final int vip_btn_continue_redeem=0x7f12057b;
    public static final int vip_btn_redeem=0x7f12057c;
    public static final int vip_close_cancel=0x7f12057d;
    public static final int vip_close_confirm=0x7f12057e;
    public static final int vip_close_dialog_title=0x7f12057f;
    public static final int vip_close_not_over_tips_one=0x7f120580;
    public static final int vip_close_not_over_tips_two=0x7f120581;
    public static final int vip_close_over_tips_five=0x7f120582;
    public static final int vip_close_over_tips_four=0x7f120583;
    public static final int vip_close_over_tips_one=0x7f120584;
    public static final int vip_close_over_tips_three=0x7f120585;
    public static final int vip_close_over_tips_two=0x7f120586;
    public static final int vip_closing=0x7f120587;
    public static final int vip_cloud_space_exchange=0x7f120588;
    public static final int vip_cloud_space_exchange_btn=0x7f120589;
    public static final int vip_cloud_space_exchange_code_hint=0x7f12058a;
    public static final int vip_cloud_space_exchange_code_tips=0x7f12058b;
    public static final int vip_cloud_space_exchange_tips=0x7f12058c;
    public static final int vip_cloud_space_exchange_tips_1=0x7f12058d;
    public static final int vip_cloud_space_exchange_tips_2=0x7f12058e;
    public static final int vip_cloud_space_exchange_tips_3=0x7f12058f;
    public static final int vip_cloud_storage=0x7f120590;
    public static final int vip_confirm_pay_msg=0x7f120591;
    public static final int vip_confirm_pay_title=0x7f120592;
    public static final int vip_continue_pay=0x7f120593;
    public static final int vip_copoun_exchange=0x7f120594;
    public static final int vip_coupon_dialog_use=0x7f120595;
    public static final int vip_coupon_expire_time=0x7f120596;
    public static final int vip_coupon_expired=0x7f120597;
    public static final int vip_coupon_not_use_tips=0x7f120598;
    public static final int vip_coupon_not_used=0x7f120599;
    public static final int vip_coupon_tab=0x7f12059a;
    public static final int vip_coupon_use=0x7f12059b;
    public static final int vip_coupon_use_current=0x7f12059c;
    public static final int vip_coupon_use_rule=0x7f12059d;
    public static final int vip_coupon_used=0x7f12059e;
    public static final int vip_coupons=0x7f12059f;
    public static final int vip_debit_method=0x7f1205a0;
    public static final int vip_exit_fail=0x7f1205a1;
    public static final int vip_exit_family_share=0x7f1205a2;
    public static final int vip_exit_family_share_messgae=0x7f1205a3;
    public static final int vip_exited=0x7f1205a4;
    public static final int vip_exiting=0x7f1205a5;
    public static final int vip_expired=0x7f1205a6;
    public static final int vip_expired_suggest=0x7f1205a7;
    public static final int vip_expired_suggest_full=0x7f1205a8;
    public static final int vip_expired_time_in_7_day=0x7f1205a9;
    public static final int vip_famaily_share_menber_tip=0x7f1205aa;
    public static final int vip_family_join_space_share=0x7f1205ab;
    public static final int vip_family_join_us=0x7f1205ac;
    public static final int vip_family_members=0x7f1205ad;
    public static final int vip_family_recommend_package=0x7f1205ae;
    public static final int vip_family_share_talk_about_later=0x7f1205af;
    public static final int vip_family_share_title=0x7f1205b0;
    public static final int vip_family_space_share_tips=0x7f1205b1;
    public static final int vip_family_stop_space_share=0x7f1205b2;
    public static final int vip_family_update_content=0x7f1205b3;
    public static final int vip_family_update_title=0x7f1205b4;
    public static final int vip_fetching_coupon=0x7f1205b5;
    public static final int vip_hncloud_can_not_connect_server=0x7f1205b6;
    public static final int vip_iap_success_server_failer=0x7f1205b7;
    public static final int vip_icon_string=0x7f1205b8;
    public static final int vip_instruction_use=0x7f1205b9;
    public static final int vip_insufficient_storage_space_please_manage_space=0x7f1205ba;
    public static final int vip_insufficient_storage_space_please_upgrade_space=0x7f1205bb;
    public static final int vip_invitations_sent=0x7f1205bc;
    public static final int vip_invitations_too_frequent=0x7f1205bd;
    public static final int vip_invite=0x7f1205be;
    public static final int vip_invite_loading=0x7f1205bf;
    public static final int vip_join_share_cloud_storage=0x7f1205c0;
    public static final int vip_keep_buying=0x7f1205c1;
    public static final int vip_keep_the_current_program=0x7f1205c2;
    public static final int vip_learn_more_about=0x7f1205c3;
    public static final int vip_member_purchase_msg=0x7f1205c4;
    public static final int vip_member_purchase_title=0x7f1205c5;
    public static final int vip_ms_ticket_redeeming=0x7f1205c6;
    public static final int vip_msg_account_already_redeem=0x7f1205c7;
    public static final int vip_msg_frequent_redemption=0x7f1205c8;
    public static final int vip_msg_model_not_supported=0x7f1205c9;
    public static final int vip_msg_network_err=0x7f1205ca;
    public static final int vip_msg_no_redeem_result=0x7f1205cb;
    public static final int vip_msg_redeem_code_err=0x7f1205cc;
    public static final int vip_msg_redeem_convert=0x7f1205cd;
    public static final int vip_msg_redeem_err=0x7f1205ce;
    public static final int vip_msg_redeem_fail=0x7f1205cf;
    public static final int vip_msg_redeem_new_fail=0x7f1205d0;
    public static final int vip_msg_redeem_new_success2=0x7f1205d1;
    public static final int vip_msg_redeem_new_success3=0x7f1205d2;
    public static final int vip_msg_redeem_new_success4=0x7f1205d3;
    public static final int vip_msg_redeem_success=0x7f1205d4;
    public static final int vip_msg_redeem_success2=0x7f1205d5;
    public static final int vip_msg_redeem_success3=0x7f1205d6;
    public static final int vip_msg_redeem_success4=0x7f1205d7;
    public static final int vip_msg_redeem_upgrade=0x7f1205d8;
    public static final int vip_msg_use_ticket=0x7f1205d9;
    public static final int vip_next_renewal=0x7f1205da;
    public static final int vip_no_auto_service=0x7f1205db;
    public static final int vip_no_coupons=0x7f1205dc;
    public static final int vip_no_redemption=0x7f1205dd;
    public static final int vip_not_in_family_group=0x7f1205de;
    public static final int vip_not_open=0x7f1205df;
    public static final int vip_notification_content1=0x7f1205e0;
    public static final int vip_notification_content2=0x7f1205e1;
    public static final int vip_notification_content3=0x7f1205e2;
    public static final int vip_notification_name=0x7f1205e3;
    public static final int vip_notification_title1=0x7f1205e4;
    public static final int vip_notification_title2=0x7f1205e5;
    public static final int vip_notification_title3=0x7f1205e6;
    public static final int vip_open_fail=0x7f1205e7;
    public static final int vip_open_share_switch=0x7f1205e8;
    public static final int vip_open_success_tip=0x7f1205e9;
    public static final int vip_opened_tip=0x7f1205ea;
    public static final int vip_other_info=0x7f1205eb;
    public static final int vip_paid_refunding=0x7f1205ec;
    public static final int vip_payment_current_state=0x7f1205ed;
    public static final int vip_payment_opening_time=0x7f1205ee;
    public static final int vip_payment_service_des=0x7f1205ef;
    public static final int vip_privacy_desc=0x7f1205f0;
    public static final int vip_private=0x7f1205f1;
    public static final int vip_privilege=0x7f1205f2;
    public static final int vip_privileges=0x7f1205f3;
    public static final int vip_privileges_text=0x7f1205f4;
    public static final int vip_privileges_text_expired=0x7f1205f5;
    public static final int vip_privileges_text_level_0=0x7f1205f6;
    public static final int vip_quit_from_share_cloud_storage=0x7f1205f7;
    public static final int vip_quit_from_share_cloud_storage_msg=0x7f1205f8;
    public static final int vip_quit_from_share_cloud_storage_tip=0x7f1205f9;
    public static final int vip_quit_share=0x7f1205fa;
    public static final int vip_quite_loading=0x7f1205fb;
    public static final int vip_read_and_know=0x7f1205fc;
    public static final int vip_redeem_code=0x7f1205fd;
    public static final int vip_renewal_amount=0x7f1205fe;
    public static final int vip_renewal_protocol=0x7f1205ff;
    public static final int vip_safe_instroduce=0x7f120600;
    public static final int vip_scan_code=0x7f120601;
    public static final int vip_share_cloud_data_title=0x7f120602;
    public static final int vip_share_me=0x7f120603;
    public static final int vip_shared_by=0x7f120604;
    public static final int vip_sharing_tips_dialog_content=0x7f120605;
    public static final int vip_sharing_tips_dialog_refund_rules=0x7f120606;
    public static final int vip_sharing_tips_for_cloud_storage=0x7f120607;
    public static final int vip_show_detail=0x7f120608;
    public static final int vip_soon_expire=0x7f120609;
    public static final int vip_space_card_checking_loading=0x7f12060a;
    public static final int vip_space_card_code_absent_title=0x7f12060b;
    public static final int vip_space_card_code_error_title=0x7f12060c;
    public static final int vip_space_card_content=0x7f12060d;
    public static final int vip_space_card_expired_title=0x7f12060e;
    public static final int vip_space_card_network_error=0x7f12060f;
    public static final int vip_space_card_redeem_fail=0x7f120610;
    public static final int vip_space_card_redeemed_title=0x7f120611;
    public static final int vip_space_card_title=0x7f120612;
    public static final int vip_space_card_unknown_error=0x7f120613;
    public static final int vip_space_package_about_expire=0x7f120614;
    public static final int vip_space_package_about_expire_renew_it=0x7f120615;
    public static final int vip_space_shape_get_coupon_tips=0x7f120616;
    public static final int vip_space_share_status0=0x7f120617;
    public static final int vip_space_share_status1=0x7f120618;
    public static final int vip_space_share_status2=0x7f120619;
    public static final int vip_space_share_status3=0x7f12061a;
    public static final int vip_space_share_status4=0x7f12061b;
    public static final int vip_space_sharing_stopped=0x7f12061c;
    public static final int vip_space_use=0x7f12061d;
    public static final int vip_stop_from_share_cloud_storage=0x7f12061e;
    public static final int vip_stop_from_share_cloud_storage_msg=0x7f12061f;
    public static final int vip_stop_from_share_cloud_storage_tip=0x7f120620;
    public static final int vip_stop_share=0x7f120621;
    public static final int vip_success_ok=0x7f120622;
    public static final int vip_text=0x7f120623;
    public static final int vip_title_redeem_convert=0x7f120624;
    public static final int vip_title_redeem_fail=0x7f120625;
    public static final int vip_title_redeem_success=0x7f120626;
    public static final int vip_title_redeem_upgrade=0x7f120627;
    public static final int vip_title_use_ticket=0x7f120628;
    public static final int vip_unjoin_share_space_large_tips=0x7f120629;
    public static final int vip_unjoin_share_tips=0x7f12062a;
    public static final int vip_unjoined=0x7f12062b;
    public static final int vip_upgrade_cloud_content=0x7f12062c;
    public static final int vip_upgrade_cloud_storage=0x7f12062d;
    public static final int vip_upgrade_cloud_title=0x7f12062e;
    public static final int vip_upgrade_data_safety_title=0x7f12062f;
    public static final int vip_upgrade_of_cloud_storage=0x7f120630;
    public static final int vip_upgrade_success_dialog=0x7f120631;
    public static final int vip_user_agreement=0x7f120632;
    public static final int vip_you_are_using_colon=0x7f120633;
    /**
     * Skips 0x7f120634 after vip_you_are_using_colon at 0x7f120633.
     */
    public static final int webview_error=0x7f120635;
    public static final int welcom_txt=0x7f120636;
    public static final int welcome_use=0x7f120637;
    public static final int will_delete_backup_data=0x7f120638;
    public static final int will_delete_backup_data_other_device=0x7f120639;
    public static final int wlan=0x7f12063a;
    public static final int wlan_not_connect=0x7f12063b;
    public static final int wx_auto_backup_notification_content=0x7f12063c;
    public static final int wx_auto_backup_notification_title=0x7f12063d;
    /**
     * Highest value in the table: 0x7f12063e is 2131886080 plus 1598, which gives 2131887678. That
     * is still well below Integer.MAX_VALUE, 2147483647.
     */
    public static final int yesterday=0x7f12063e;

    static {
        // Runs once, when the class is first initialized, and makes the single assignment Java
        // requires for each of the 27 blank finals. The order of lines here does not matter,
        // because no assignment reads another field. The values are written in decimal; converting
        // each one back to hex puts it in the slot between its alphabetical neighbours above.
        // Here, 2131886310 minus 2131886080 (0x7f120000) is 230, which is 0xe6. That gives
        // 0x7f1200e6, between 0x7f1200e5 and 0x7f1200e7.
        backup_note=        2131886310;
        // 2131886313 is 0x7f120000 plus 233, which is 0xe9, giving 0x7f1200e9. That falls between
        // backup_options_record_desc at 0x7f1200e8 and backup_part_fail_tip at 0x7f1200ea.
        backup_other=        2131886313;
        // 2131886306 is 0x7f120000 plus 226, which is 0xe2, giving 0x7f1200e2. That is one above
        // backup_network_top_tip_error at 0x7f1200e1.
        backup_no_data=        2131886306;
        // 2131886770 minus 2131886080 is 690, which is 0x2b2, giving 0x7f1202b2. That is one below
        // hncloud_syncing_paused at 0x7f1202b3.
        hncloud_space_family=        2131886770;
        // 2131886269 minus 2131886080 is 189, which is 0xbd, giving 0x7f1200bd. That falls between
        // backup_finish_time at 0x7f1200bc and backup_gallery_illustrate_desc at 0x7f1200be.
        backup_gallery=        2131886269;
        // 2131886228 minus 2131886080 is 148, which is 0x94, giving 0x7f120094. That falls between
        // backup_close_switch_dialog_title at 0x7f120093 and backup_cloud_beyond_ratio at
        // 0x7f120095.
        backup_cloud=        2131886228;
        // 2131886570 minus 2131886080 is 490, which is 0x1ea, giving 0x7f1201ea. That falls
        // between deleted_fail_tips and deleteing.
        deleted_tips=        2131886570;
        // 2131887469 minus 2131886080 is 1389, which is 0x56d, giving 0x7f12056d. That falls
        // between user_agreement at 0x7f12056c and user_duplicated at 0x7f12056e.
        user_agreement_bo2=        2131887469;
        // 2131886347 minus 2131886080 is 267, which is 0x10b, giving 0x7f12010b. That falls
        // between 0x7f12010a and 0x7f12010c.
        backup_toast_no_network_failed=        2131886347;
        // 2131887065 minus 2131886080 is 985, which is 0x3d9, giving 0x7f1203d9. That is one above
        // play at 0x7f1203d8.
        portal_str=        2131887065;
        // 2131886802 minus 2131886080 is 722, which is 0x2d2, giving 0x7f1202d2. That falls
        // between honor_drive_desc and honor_icp_num.
        honor_drive_title=        2131886802;
        // 2131887108 minus 2131886080 is 1028, which is 0x404, giving 0x7f120404. That is one
        // above privacy_space_tip at 0x7f120403.
        privacy_statement=        2131887108;
        // 2131887198 minus 2131886080 is 1118, which is 0x45e, giving 0x7f12045e. That falls
        // between restore_update_time and search_menu_title.
        rtl_string=        2131887198;
        // 2131886261 minus 2131886080 is 181, which is 0xb5, giving 0x7f1200b5. That falls between
        // 0x7f1200b4 and 0x7f1200b6.
        backup_detail_total_size_append=        2131886261;
        // 2131887109 is one more than the privacy_statement value, giving 0x7f120405. That is one
        // below privileges_compare at 0x7f120406.
        privacy_touch_here=        2131887109;
        // 2131886864 minus 2131886080 is 784, which is 0x310, giving 0x7f120310. That falls
        // between the light variant at 0x7f12030f and the regular variant at 0x7f120311.
        magic_text_font_family_medium=        2131886864;
        // 2131886845 minus 2131886080 is 765, which is 0x2fd, giving 0x7f1202fd. That is one below
        // m3_exceed_max_badge_text_suffix at 0x7f1202fe.
        ltr_string=        2131886845;
        // 2131886555 minus 2131886080 is 475, which is 0x1db, giving 0x7f1201db. That falls
        // between delete_backup_data_done and delete_content_sub.
        delete_backup_record=        2131886555;
        // 2131886537 minus 2131886080 is 457, which is 0x1c9, giving 0x7f1201c9. That falls
        // between the plain and oversea privacy statement constants.
        data_sync_privacy_statement_domestic=        2131886537;
        // 2131886541 minus 2131886080 is 461, which is 0x1cd, giving 0x7f1201cd. That falls
        // between the plain and oversea user agreement constants.
        data_sync_user_agreement_domestic=        2131886541;
        // 2131886176 minus 2131886080 is 96, which is 0x60, giving 0x7f120060. That falls between
        // app_name at 0x7f12005f and app_name_oversea at 0x7f120061.
        app_name_domestic=        2131886176;
        // 2131886275 minus 2131886080 is 195, which is 0xc3, giving 0x7f1200c3. That falls between
        // 0x7f1200c2 and backup_idle_clear at 0x7f1200c4.
        backup_idle_backup_title=        2131886275;
        // 2131886278 minus 2131886080 is 198, which is 0xc6, giving 0x7f1200c6. That falls between
        // 0x7f1200c5 and 0x7f1200c7.
        backup_idle_delete_count=        2131886278;
        // 2131886280 minus 2131886080 is 200, which is 0xc8, giving 0x7f1200c8. That falls between
        // 0x7f1200c7 and 0x7f1200c9.
        backup_idle_delete_dialog_msg=        2131886280;
        // 2131886282 minus 2131886080 is 202, which is 0xca, giving 0x7f1200ca. This starts the
        // three consecutive values of the result_tip group.
        backup_idle_delete_result_tip=        2131886282;
        // 2131886283 gives 0x7f1200cb, one above the plain result_tip value.
        backup_idle_delete_result_tip_other=        2131886283;
        // 2131886284 gives 0x7f1200cc. That closes the three consecutive values, one below
        // backup_idle_delete_tip at 0x7f1200cd.
        backup_idle_delete_result_tip_two=        2131886284;
    }

    /**
     * Private and empty, so no code outside this class can create an instance. Together with the
     * final modifier on the class, this leaves the static fields as its only use.
     */
    private R$string() {}
}
