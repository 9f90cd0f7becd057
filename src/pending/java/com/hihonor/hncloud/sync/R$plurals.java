/*
 * Holds named int constants, one per quantity-dependent text entry, in a final class that cannot
 * be instantiated, so callers only read its static fields. The values rise by exactly one per
 * field, in alphabetical order of the names, with no gaps. Each field is a compile-time constant,
 * so the Java compiler copies its value into every class that reads it. A changed value therefore
 * reaches those callers only once they are recompiled. No state is shared and no call order
 * matters.
 */
package com.hihonor.hncloud.sync;

public final class R$plurals {
    /**
     * This first value is the base of the run, and each later field is one greater. For example,
     * backup_list is sixth in order and equals this base plus five, 2131755013.
     */
    public static final int backup_backuped_count = 2131755008;
    public static final int backup_data_updated_minutes_ago = 2131755009;
    public static final int backup_detail_backuping_list_items = 2131755010;
    public static final int backup_detail_completed_list_items = 2131755011;
    public static final int backup_detail_item_num = 2131755012;
    public static final int backup_list = 2131755013;
    public static final int backup_time_tip = 2131755014;
    public static final int backup_unit_item = 2131755015;
    public static final int device_backup_record_count = 2131755016;
    public static final int drive_conflict_folder_contain_size = 2131755017;
    public static final int drive_copy_fail_toast = 2131755018;
    public static final int drive_copy_uploading_fail_toast = 2131755019;
    public static final int drive_days_ago = 2131755020;
    public static final int drive_detail_dir_item_count = 2131755021;
    public static final int drive_level_exceeds_toast = 2131755022;
    public static final int drive_move_fail_toast = 2131755023;
    public static final int drive_move_uploading_fail_toast = 2131755024;
    public static final int drive_recycle_delete_select_tip = 2131755025;
    public static final int drive_recycle_expire_time = 2131755026;
    public static final int drive_recycle_restore_exceeds_limit_number = 2131755027;
    public static final int drive_refresh_header_msg = 2131755028;
    public static final int drive_refresh_header_network_exception = 2131755029;
    public static final int drive_refresh_header_service_exception = 2131755030;
    public static final int drive_refresh_header_space_exception = 2131755031;
    public static final int drive_refresh_header_uploaded = 2131755032;
    public static final int drive_refresh_header_uploading = 2131755033;
    public static final int drive_refresh_header_wlan_exception = 2131755034;
    public static final int drive_search_count = 2131755035;
    public static final int hncloud_data_updated_minutes_ago = 2131755036;
    public static final int hncloud_equity_details_vip = 2131755037;
    public static final int hncloud_equity_details_zero = 2131755038;
    public static final int hncloud_family_num = 2131755039;
    public static final int hwedittext_password_inputed_number = 2131755040;
    public static final int hwedittext_password_total = 2131755041;
    public static final int message_update_minutes_ago = 2131755042;
    public static final int minutes_ago = 2131755043;
    public static final int mtrl_badge_content_description = 2131755044;
    public static final int multiple_select_count = 2131755045;
    public static final int part_restore_fail = 2131755046;
    public static final int permission_tips_sub_title = 2131755047;
    public static final int restore_data_updated_minutes_ago = 2131755048;
    public static final int sync_gallery_data_info = 2131755049;
    public static final int sync_switch_off = 2131755050;
    public static final int unit_item = 2131755051;
    public static final int vip_coupon_days_expired = 2131755052;
    public static final int vip_current_privileges_count = 2131755053;
    /**
     * The last value is the base plus 46, which matches the 47 fields declared, so no number in
     * the range is skipped or used twice.
     */
    public static final int vip_privileges_text_def = 2131755054;

    /**
     * This constructor is private and empty, so no code outside the class can create an instance.
     * Together with the final modifier, this leaves the class as a holder of static values only.
     */
    private R$plurals() {
    }
}
