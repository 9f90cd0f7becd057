package com.hihonor.hncloud;

/**
 * Resource IDs of the app.
 */
public final class R {

    /**
     * Mipmap resource IDs.
     */
    public static final class mipmap {

        /** Drawable resource ID. */
        public static final int ic_contacts = 0x7f0f000e;

        /** Drawable resource ID. */
        public static final int backup_loading = 0x7f0f0000;

        /** Drawable resource ID. */
        public static final int ic_keybards = 0x7f0f0014;

        /** Drawable resource ID. */
        public static final int ic_calllog = 0x7f0f000a;

        /** Drawable resource ID. */
        public static final int ic_camera = 0x7f0f000b;

        /** Drawable resource ID. */
        public static final int ic_files = 0x7f0f0010;

        /** Drawable resource ID. */
        public static final int ic_mms = 0x7f0f0016;

        /** Drawable resource ID. */
        public static final int ic_backup_device = 0x7f0f0004;

        /** Drawable resource ID. */
        public static final int ic_wlan = 0x7f0f0022;

        /** Drawable resource ID. */
        public static final int ic_clock = 0x7f0f000c;

        /** Drawable resource ID. */
        public static final int ic_settings = 0x7f0f001c;

        /** Drawable resource ID. */
        public static final int ic_baidu = 0x7f0f0007;

        /** Drawable resource ID. */
        public static final int ic_wechat = 0x7f0f0021;

        /** Drawable resource ID. */
        public static final int ic_family_share = 0x7f0f000f;

        /** Drawable resource ID. */
        public static final int ic_apps = 0x7f0f0003;

        /** Drawable resource ID. */
        public static final int ic_password = 0x7f0f0019;

        /** Drawable resource ID. */
        public static final int ic_place_holder = 0x7f0f001b;

        /** Drawable resource ID. */
        public static final int ic_sogou = 0x7f0f001d;

        /** Drawable resource ID. */
        public static final int ic_soundrecorder = 0x7f0f001e;

        /** Drawable resource ID. */
        public static final int ic_weather = 0x7f0f0020;

        /** Drawable resource ID. */
        public static final int ic_bluetooth = 0x7f0f0009;

        /** Drawable resource ID. */
        public static final int ic_backup_pad_icon = 0x7f0f0005;

        /** Drawable resource ID. */
        public static final int ic_app_launcher = 0x7f0f0002;

        /** Drawable resource ID. */
        public static final int hwbutton_demo_icon_search = 0x7f0f0001;

        /** Drawable resource ID. */
        public static final int ic_hncloud_icon = 0x7f0f0011;

        /** Drawable resource ID. */
        public static final int img_sync = 0x7f0f0026;

        /** Drawable resource ID. */
        public static final int ic_systemmanager = 0x7f0f001f;

        /** Drawable resource ID. */
        public static final int ic_notes = 0x7f0f0018;

        /** Drawable resource ID. */
        public static final int ic_blocked = 0x7f0f0008;

        /** Drawable resource ID. */
        public static final int ic_cloudbackup = 0x7f0f000d;

        /** Drawable resource ID. */
        public static final int nps_show_img = 0x7f0f0028;

        /** Drawable resource ID. */
        public static final int ic_magichome = 0x7f0f0015;

        /** Drawable resource ID. */
        public static final int ic_backup_phone_icon = 0x7f0f0006;

        /** Drawable resource ID. */
        public static final int ic_new_calendar = 0x7f0f0017;

        /** Drawable resource ID. */
        public static final int ic_photos = 0x7f0f001a;

        /** Drawable resource ID. */
        public static final int icon_backup_delete_idle = 0x7f0f0023;

        /** Drawable resource ID. */
        public static final int icon_drive = 0x7f0f0024;

        /** Drawable resource ID. */
        public static final int ic_honor_about = 0x7f0f0012;

        /** Drawable resource ID. */
        public static final int icon_home_backup = 0x7f0f0025;

        /** Drawable resource ID. */
        public static final int img_sync_gallery = 0x7f0f0027;

        /** Drawable resource ID. */
        public static final int ic_honor_cloud = 0x7f0f0013;

        /** Drawable resource ID. */
        public static final int ui_family_share = 0x7f0f002a;

        /** Drawable resource ID. */
        public static final int vip_200 = 0x7f0f002b;

        /** Drawable resource ID. */
        public static final int vip_black_card = 0x7f0f002f;

        /** Drawable resource ID. */
        public static final int vip_exchange_card = 0x7f0f0036;

        /** Drawable resource ID. */
        public static final int vip_exchange_bg = 0x7f0f0035;

        /** Drawable resource ID. */
        public static final int vip_ic_cloud = 0x7f0f003e;

        /** Drawable resource ID. */
        public static final int vip_cloud_full_200gb = 0x7f0f0030;

        /** Drawable resource ID. */
        public static final int vip_cloud_full_2048gb = 0x7f0f0031;

        /** Drawable resource ID. */
        public static final int vip_cloud_full_50gb = 0x7f0f0032;

        /** Drawable resource ID. */
        public static final int vip_cloud_full_5gb = 0x7f0f0033;

        /** Drawable resource ID. */
        public static final int vip_cloud_space = 0x7f0f0034;

        /** Drawable resource ID. */
        public static final int vip_silver_card = 0x7f0f0042;

        /** Drawable resource ID. */
        public static final int vip_wechat_backup = 0x7f0f0043;

        /** Drawable resource ID. */
        public static final int vip_hncloud = 0x7f0f003d;

        /** Drawable resource ID. */
        public static final int vip_file_upload_cloud = 0x7f0f0038;

        /** Drawable resource ID. */
        public static final int vip_share_guide = 0x7f0f0041;

        /** Drawable resource ID. */
        public static final int vip_2048 = 0x7f0f002c;

        /** Drawable resource ID. */
        public static final int vip_guide_upgrade_icon = 0x7f0f003b;

        /** Drawable resource ID. */
        public static final int vip_guide_upgrade = 0x7f0f0039;

        /** Drawable resource ID. */
        public static final int vip_family_sharing = 0x7f0f0037;

        /** Drawable resource ID. */
        public static final int vip_guide_upgrade_bg = 0x7f0f003a;

        /** Drawable resource ID. */
        public static final int vip_yellow_card = 0x7f0f0044;

        /** Drawable resource ID. */
        public static final int vip_multiple_backups = 0x7f0f003f;

        /** Drawable resource ID. */
        public static final int vip_refund = 0x7f0f0040;

        /** Drawable resource ID. */
        public static final int sync_main_icon = 0x7f0f0029;

        /** Drawable resource ID. */
        public static final int vip_50 = 0x7f0f002d;

        /** Drawable resource ID. */
        public static final int vip_histroy_time = 0x7f0f003c;

        /** Drawable resource ID. */
        public static final int vip_arrowdown = 0x7f0f002e;

        private mipmap() {}
    }

    /**
     * XML resource IDs.
     */
    public static final class xml {

        /** XML resource ID. */
        public static final int anim_bubble_show_and_dismiss = 0x7f150000;

        /** XML resource ID. */
        public static final int anim_dots_page_indicator = 0x7f150001;

        /** XML resource ID. */
        public static final int anim_scroll_list_to_top = 0x7f150002;

        /** XML resource ID. */
        public static final int appinfo = 0x7f150003;

        /** XML resource ID. */
        public static final int bottomsheet_mq = 0x7f150004;

        /** XML resource ID. */
        public static final int honorid_file_paths = 0x7f150006;

        /** XML resource ID. */
        public static final int file_paths = 0x7f150005;

        /** XML resource ID. */
        public static final int hwviewpager_scene = 0x7f150007;

        /** XML resource ID. */
        public static final int image_share_filepaths = 0x7f150008;

        /** XML resource ID. */
        public static final int searchable = 0x7f150009;

        /** XML resource ID. */
        public static final int usesdk_packagename = 0x7f15000a;

        private xml() {}
    }

    /**
     * Plurals resource IDs.
     */
    public static final class plurals {

        /** Plural integer resource ID. */
        public static final int restore_data_updated_minutes_ago = 0x7f100028;

        /**
         * Plural integer resource ID.
         */
        public static final int backup_data_updated_minutes_ago = 0x7f100001;

        /**
         * Plural integer resource ID.
         */
        public static final int hncloud_family_num = 0x7f10001f;

        public static final int drive_days_ago = 0x7f10000c;

        public static final int device_backup_record_count = 0x7f100008;

        public static final int vip_coupon_days_expired = 0x7f10002c;

        /**
         * Plural integer resource ID.
         */
        public static final int unit_item = 0x7f10002b;

        public static final int backup_time_tip = 0x7f100006;

        public static final int drive_search_count = 0x7f10001b;

        public static final int sync_gallery_data_info = 0x7f100029;

        public static final int vip_current_privileges_count = 0x7f10002d;

        public static final int vip_privileges_text_def = 0x7f10002e;

        /** Plural integer resource ID.count. */
        public static final int backup_backuped_count = 0x7f100000;

        /** Plural integer resource ID.item text. */
        public static final int backup_unit_item = 0x7f100007;

        /** Plural integer resource ID. */
        public static final int backup_list = 0x7f100005;

        /**
         * Plural integer resource ID.
         */
        public static final int drive_recycle_delete_select_tip = 0x7f100011;

        /**
         * Plural integer resource ID.
         */
        public static final int hncloud_data_updated_minutes_ago = 0x7f10001c;

        /**
         * Plural integer resource ID.
         */
        public static final int drive_detail_dir_item_count = 0x7f10000d;

        public static final int part_restore_fail = 0x7f100026;

        /** Plural integer resource ID.count. */
        public static final int backup_detail_item_num = 0x7f100004;

        /** Plural integer resource ID.count. */
        public static final int backup_detail_completed_list_items = 0x7f100003;

        /** Plural integer resource ID.count. */
        public static final int backup_detail_backuping_list_items = 0x7f100002;

        public static final int drive_recycle_restore_exceeds_limit_number = 0x7f100013;

        /** drive file level exceeds. **/
        public static final int drive_level_exceeds_toast = 0x7f10000e;

        public static final int minutes_ago = 0x7f100023;

        public static final int message_update_minutes_ago = 0x7f100022;

        /** Plural integer resource ID. */
        public static final int sync_switch_off = 0x7f10002a;

        public static final int permission_tips_sub_title = 0x7f100027;

        public static final int multiple_select_count = 0x7f100025;

        public static final int drive_copy_fail_toast = 0x7f10000a;

        public static final int hncloud_equity_details_vip = 0x7f10001d;

        public static final int hncloud_equity_details_zero = 0x7f10001e;

        public static final int drive_recycle_expire_time = 0x7f100012;

        public static final int drive_refresh_header_space_exception = 0x7f100017;

        public static final int drive_refresh_header_service_exception = 0x7f100016;

        public static final int drive_refresh_header_msg = 0x7f100014;

        /** drive refresh header uploaded. */
        public static final int drive_refresh_header_uploaded = 0x7f100018;

        /** drive refresh header uploading. */
        public static final int drive_refresh_header_uploading = 0x7f100019;

        /** drive refresh header network exception. */
        public static final int drive_refresh_header_network_exception = 0x7f100015;

        /** drive refresh header wlan exception. */
        public static final int drive_refresh_header_wlan_exception = 0x7f10001a;

        public static final int drive_move_uploading_fail_toast = 0x7f100010;

        public static final int hwedittext_password_total = 0x7f100021;

        public static final int hwedittext_password_inputed_number = 0x7f100020;

        public static final int drive_copy_uploading_fail_toast = 0x7f10000b;

        public static final int drive_conflict_folder_contain_size = 0x7f100009;

        public static final int drive_move_fail_toast = 0x7f10000f;

        public static final int mtrl_badge_content_description = 0x7f100024;

        private plurals() {}
    }

    /**
     * Raw resource IDs.
     */
    public static final class raw {

        /** Raw resource ID. */
        public static final int backup_fail = 0x7f110000;

        /** Raw resource ID. */
        public static final int backup_sucess = 0x7f110001;

        /** Raw resource ID. */
        public static final int circlebutton3 = 0x7f110002;

        /** Raw resource ID. */
        public static final int close_auto_backup = 0x7f110003;

        /** Raw resource ID. */
        public static final int dial_global_light_demo = 0x7f110004;

        /** Raw resource ID. */
        public static final int dial_global_light_integrate = 0x7f110005;

        /** Raw resource ID. */
        public static final int dokoringshader = 0x7f110006;

        /** Raw resource ID. */
        public static final int import_ani_dark = 0x7f110007;

        /** Raw resource ID. */
        public static final int import_ani_light = 0x7f110008;

        /** Raw resource ID. */
        public static final int import_new_ani = 0x7f110009;

        /** Raw resource ID. */
        public static final int import_os9_ani_light = 0x7f11000a;

        /** Raw resource ID. */
        public static final int keep = 0x7f11000b;

        /** Raw resource ID. */
        public static final int keep_cronet_api = 0x7f11000c;

        /** Raw resource ID. */
        public static final int navi_point_shader = 0x7f11000d;

        /** Raw resource ID. */
        public static final int open_auto_backup = 0x7f11000e;

        /** Raw resource ID. */
        public static final int phone_record_global_light_demo = 0x7f11000f;

        /** Raw resource ID. */
        public static final int phone_record_global_light_integrate = 0x7f110010;

        /** Raw resource ID. */
        public static final int roundbutton2 = 0x7f110011;

        /** Raw resource ID. */
        public static final int setting_global_light_demo = 0x7f110012;

        /** Raw resource ID. */
        public static final int setting_global_light_integrate = 0x7f110013;

        /** Raw resource ID. */
        public static final int zxing_beep = 0x7f110014;

        private raw() {}
    }

}
