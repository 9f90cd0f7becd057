package com.hihonor.hncloud.vippay;

/**
 * Class R$color
 */
public final class R$color {

    /**
     * public static final int CS_black_90_percent
     */
    public static final int CS_black_90_percent = 0x7f050001;

    /**
     * public static final int abc_background_cache_hint_selector_material_dark
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050003;

    /**
     * public static final int abc_background_cache_hint_selector_material_light
     */
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050004;

    /**
     * public static final int abc_btn_colored_borderless_text_material
     */
    public static final int abc_btn_colored_borderless_text_material = 0x7f050005;

    /**
     * public static final int abc_btn_colored_text_material
     */
    public static final int abc_btn_colored_text_material = 0x7f050006;

    /**
     * public static final int abc_color_highlight_material
     */
    public static final int abc_color_highlight_material = 0x7f050007;

    /**
     * public static final int abc_decor_view_status_guard
     */
    public static final int abc_decor_view_status_guard = 0x7f050008;

    /**
     * public static final int abc_decor_view_status_guard_light
     */
    public static final int abc_decor_view_status_guard_light = 0x7f050009;

    /**
     * public static final int abc_hint_foreground_material_dark
     */
    public static final int abc_hint_foreground_material_dark = 0x7f05000a;

    /**
     * public static final int abc_hint_foreground_material_light
     */
    public static final int abc_hint_foreground_material_light = 0x7f05000b;

    /**
     * public static final int abc_primary_text_disable_only_material_dark
     */
    public static final int abc_primary_text_disable_only_material_dark = 0x7f05000c;

    /**
     * public static final int abc_primary_text_disable_only_material_light
     */
    public static final int abc_primary_text_disable_only_material_light = 0x7f05000d;

    /**
     * public static final int abc_primary_text_material_dark
     */
    public static final int abc_primary_text_material_dark = 0x7f05000e;

    /**
     * public static final int abc_primary_text_material_light
     */
    public static final int abc_primary_text_material_light = 0x7f05000f;

    /**
     * public static final int abc_search_url_text
     */
    public static final int abc_search_url_text = 0x7f050010;

    /**
     * public static final int abc_search_url_text_normal
     */
    public static final int abc_search_url_text_normal = 0x7f050011;

    /**
     * public static final int abc_search_url_text_pressed
     */
    public static final int abc_search_url_text_pressed = 0x7f050012;

    /**
     * public static final int abc_search_url_text_selected
     */
    public static final int abc_search_url_text_selected = 0x7f050013;

    /**
     * public static final int abc_secondary_text_material_dark
     */
    public static final int abc_secondary_text_material_dark = 0x7f050014;

    /**
     * public static final int abc_secondary_text_material_light
     */
    public static final int abc_secondary_text_material_light = 0x7f050015;

    /**
     * public static final int abc_tint_btn_checkable
     */
    public static final int abc_tint_btn_checkable = 0x7f050016;

    /**
     * public static final int abc_tint_default
     */
    public static final int abc_tint_default = 0x7f050017;

    /**
     * public static final int abc_tint_edittext
     */
    public static final int abc_tint_edittext = 0x7f050018;

    /**
     * public static final int abc_tint_seek_thumb
     */
    public static final int abc_tint_seek_thumb = 0x7f050019;

    /**
     * public static final int abc_tint_spinner
     */
    public static final int abc_tint_spinner = 0x7f05001a;

    /**
     * public static final int abc_tint_switch_track
     */
    public static final int abc_tint_switch_track = 0x7f05001b;

    /**
     * public static final int accent_material_dark
     */
    public static final int accent_material_dark = 0x7f05001c;

    /**
     * public static final int accent_material_light
     */
    public static final int accent_material_light = 0x7f05001d;

    /**
     * public static final int again_btn
     */
    public static final int again_btn = 0x7f05001e;

    /**
     * public static final int alpha_family_body_gradient_color
     */
    public static final int alpha_family_body_gradient_color = 0x7f05001f;

    /**
     * public static final int alpha_overlay_body_bg_default
     */
    public static final int alpha_overlay_body_bg_default = 0x7f050020;

    /**
     * public static final int alpha_overlay_section_bg_default
     */
    public static final int alpha_overlay_section_bg_default = 0x7f050021;

    /**
     * public static final int alpha_overlay_section_bg_trans
     */
    public static final int alpha_overlay_section_bg_trans = 0x7f050022;

    /**
     * public static final int alpha_overlay_section_text_trans
     */
    public static final int alpha_overlay_section_text_trans = 0x7f050023;

    /**
     * public static final int alpha_scroller_active_text
     */
    public static final int alpha_scroller_active_text = 0x7f050024;

    /**
     * public static final int alpha_scroller_inactive_text
     */
    public static final int alpha_scroller_inactive_text = 0x7f050025;

    /**
     * public static final int alpha_scroller_invalid_text
     */
    public static final int alpha_scroller_invalid_text = 0x7f050026;

    /**
     * public static final int alpha_scroller_selected_text
     */
    public static final int alpha_scroller_selected_text = 0x7f050027;

    /**
     * public static final int alpha_scroller_sliding_text_background
     */
    public static final int alpha_scroller_sliding_text_background = 0x7f050028;

    /**
     * public static final int androidx_core_ripple_material_light
     */
    public static final int androidx_core_ripple_material_light = 0x7f050029;

    /**
     * public static final int androidx_core_secondary_text_default_material_light
     */
    public static final int androidx_core_secondary_text_default_material_light = 0x7f05002a;

    /**
     * public static final int background_floating_material_dark
     */
    public static final int background_floating_material_dark = 0x7f05002b;

    /**
     * public static final int background_floating_material_light
     */
    public static final int background_floating_material_light = 0x7f05002c;

    /**
     * public static final int background_material_dark
     */
    public static final int background_material_dark = 0x7f05002d;

    /**
     * public static final int background_material_light
     */
    public static final int background_material_light = 0x7f05002e;

    /**
     * public static final int backup_error_tip_bg
     */
    public static final int backup_error_tip_bg = 0x7f05002f;

    /**
     * public static final int bottom_sheet_indicate_view_color
     */
    public static final int bottom_sheet_indicate_view_color = 0x7f050031;

    /**
     * public static final int bottom_sheet_indicate_view_color_dark
     */
    public static final int bottom_sheet_indicate_view_color_dark = 0x7f050032;

    /**
     * public static final int bright_foreground_disabled_material_dark
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f050033;

    /**
     * public static final int bright_foreground_disabled_material_light
     */
    public static final int bright_foreground_disabled_material_light = 0x7f050034;

    /**
     * public static final int bright_foreground_inverse_material_dark
     */
    public static final int bright_foreground_inverse_material_dark = 0x7f050035;

    /**
     * public static final int bright_foreground_inverse_material_light
     */
    public static final int bright_foreground_inverse_material_light = 0x7f050036;

    /**
     * public static final int bright_foreground_material_dark
     */
    public static final int bright_foreground_material_dark = 0x7f050037;

    /**
     * public static final int bright_foreground_material_light
     */
    public static final int bright_foreground_material_light = 0x7f050038;

    /**
     * public static final int button_delete_color
     */
    public static final int button_delete_color = 0x7f05003e;

    /**
     * public static final int button_material_dark
     */
    public static final int button_material_dark = 0x7f05003f;

    /**
     * public static final int button_material_light
     */
    public static final int button_material_light = 0x7f050040;

    /**
     * public static final int button_negative_color
     */
    public static final int button_negative_color = 0x7f050041;

    /**
     * public static final int call_notification_answer_color
     */
    public static final int call_notification_answer_color = 0x7f050042;

    /**
     * public static final int call_notification_decline_color
     */
    public static final int call_notification_decline_color = 0x7f050043;

    /**
     * public static final int card_background_color_selector
     */
    public static final int card_background_color_selector = 0x7f050044;

    /**
     * public static final int card_background_color_selector_dark
     */
    public static final int card_background_color_selector_dark = 0x7f050045;

    /**
     * public static final int card_background_color_selector_translucent
     */
    public static final int card_background_color_selector_translucent = 0x7f050046;

    /**
     * public static final int card_layout
     */
    public static final int card_layout = 0x7f050049;

    /**
     * public static final int cardview_dark_background
     */
    public static final int cardview_dark_background = 0x7f05004c;

    /**
     * public static final int cardview_light_background
     */
    public static final int cardview_light_background = 0x7f05004d;

    /**
     * public static final int cardview_shadow_end_color
     */
    public static final int cardview_shadow_end_color = 0x7f05004e;

    /**
     * public static final int cardview_shadow_start_color
     */
    public static final int cardview_shadow_start_color = 0x7f05004f;

    /**
     * public static final int color_00225566
     */
    public static final int color_00225566 = 0x7f050051;

    /**
     * public static final int color_24256FFF
     */
    public static final int color_24256FFF = 0x7f050052;

    /**
     * public static final int color_256FFF
     */
    public static final int color_256FFF = 0x7f050053;

    /**
     * public static final int color_54256FFF
     */
    public static final int color_54256FFF = 0x7f050054;

    /**
     * public static final int color_activity_about_backgroundcolor
     */
    public static final int color_activity_about_backgroundcolor = 0x7f050056;

    /**
     * public static final int color_h5_btn_color
     */
    public static final int color_h5_btn_color = 0x7f050058;

    /**
     * public static final int color_h5_btn_pressed_color
     */
    public static final int color_h5_btn_pressed_color = 0x7f050059;

    /**
     * public static final int color_h5_page_progress_bar
     */
    public static final int color_h5_page_progress_bar = 0x7f05005a;

    /**
     * public static final int color_h5_page_sys_ui
     */
    public static final int color_h5_page_sys_ui = 0x7f05005b;

    /**
     * public static final int color_title_bar_background
     */
    public static final int color_title_bar_background = 0x7f05005f;

    /**
     * public static final int color_vebview_backgroundcolor
     */
    public static final int color_vebview_backgroundcolor = 0x7f050060;

    /**
     * public static final int data_recovery_card_bg
     */
    public static final int data_recovery_card_bg = 0x7f050061;

    /**
     * public static final int default_shadow_color
     */
    public static final int default_shadow_color = 0x7f050063;

    /**
     * public static final int default_shadow_color_dark
     */
    public static final int default_shadow_color_dark = 0x7f050064;

    /**
     * public static final int default_shadowback_color
     */
    public static final int default_shadowback_color = 0x7f050065;

    /**
     * public static final int default_textColor
     */
    public static final int default_textColor = 0x7f050066;

    /**
     * public static final int delete_color
     */
    public static final int delete_color = 0x7f050067;

    /**
     * public static final int design_bottom_navigation_shadow_color
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f050068;

    /**
     * public static final int design_box_stroke_color
     */
    public static final int design_box_stroke_color = 0x7f050069;

    /**
     * public static final int design_dark_default_color_background
     */
    public static final int design_dark_default_color_background = 0x7f05006a;

    /**
     * public static final int design_dark_default_color_error
     */
    public static final int design_dark_default_color_error = 0x7f05006b;

    /**
     * public static final int design_dark_default_color_on_background
     */
    public static final int design_dark_default_color_on_background = 0x7f05006c;

    /**
     * public static final int design_dark_default_color_on_error
     */
    public static final int design_dark_default_color_on_error = 0x7f05006d;

    /**
     * public static final int design_dark_default_color_on_primary
     */
    public static final int design_dark_default_color_on_primary = 0x7f05006e;

    /**
     * public static final int design_dark_default_color_on_secondary
     */
    public static final int design_dark_default_color_on_secondary = 0x7f05006f;

    /**
     * public static final int design_dark_default_color_on_surface
     */
    public static final int design_dark_default_color_on_surface = 0x7f050070;

    /**
     * public static final int design_dark_default_color_primary
     */
    public static final int design_dark_default_color_primary = 0x7f050071;

    /**
     * public static final int design_dark_default_color_primary_dark
     */
    public static final int design_dark_default_color_primary_dark = 0x7f050072;

    /**
     * public static final int design_dark_default_color_primary_variant
     */
    public static final int design_dark_default_color_primary_variant = 0x7f050073;

    /**
     * public static final int design_dark_default_color_secondary
     */
    public static final int design_dark_default_color_secondary = 0x7f050074;

    /**
     * public static final int design_dark_default_color_secondary_variant
     */
    public static final int design_dark_default_color_secondary_variant = 0x7f050075;

    /**
     * public static final int design_dark_default_color_surface
     */
    public static final int design_dark_default_color_surface = 0x7f050076;

    /**
     * public static final int design_default_color_background
     */
    public static final int design_default_color_background = 0x7f050077;

    /**
     * public static final int design_default_color_error
     */
    public static final int design_default_color_error = 0x7f050078;

    /**
     * public static final int design_default_color_on_background
     */
    public static final int design_default_color_on_background = 0x7f050079;

    /**
     * public static final int design_default_color_on_error
     */
    public static final int design_default_color_on_error = 0x7f05007a;

    /**
     * public static final int design_default_color_on_primary
     */
    public static final int design_default_color_on_primary = 0x7f05007b;

    /**
     * public static final int design_default_color_on_secondary
     */
    public static final int design_default_color_on_secondary = 0x7f05007c;

    /**
     * public static final int design_default_color_on_surface
     */
    public static final int design_default_color_on_surface = 0x7f05007d;

    /**
     * public static final int design_default_color_primary
     */
    public static final int design_default_color_primary = 0x7f05007e;

    /**
     * public static final int design_default_color_primary_dark
     */
    public static final int design_default_color_primary_dark = 0x7f05007f;

    /**
     * public static final int design_default_color_primary_variant
     */
    public static final int design_default_color_primary_variant = 0x7f050080;

    /**
     * public static final int design_default_color_secondary
     */
    public static final int design_default_color_secondary = 0x7f050081;

    /**
     * public static final int design_default_color_secondary_variant
     */
    public static final int design_default_color_secondary_variant = 0x7f050082;

    /**
     * public static final int design_default_color_surface
     */
    public static final int design_default_color_surface = 0x7f050083;

    /**
     * public static final int design_error
     */
    public static final int design_error = 0x7f050084;

    /**
     * public static final int design_fab_shadow_end_color
     */
    public static final int design_fab_shadow_end_color = 0x7f050085;

    /**
     * public static final int design_fab_shadow_mid_color
     */
    public static final int design_fab_shadow_mid_color = 0x7f050086;

    /**
     * public static final int design_fab_shadow_start_color
     */
    public static final int design_fab_shadow_start_color = 0x7f050087;

    /**
     * public static final int design_fab_stroke_end_inner_color
     */
    public static final int design_fab_stroke_end_inner_color = 0x7f050088;

    /**
     * public static final int design_fab_stroke_end_outer_color
     */
    public static final int design_fab_stroke_end_outer_color = 0x7f050089;

    /**
     * public static final int design_fab_stroke_top_inner_color
     */
    public static final int design_fab_stroke_top_inner_color = 0x7f05008a;

    /**
     * public static final int design_fab_stroke_top_outer_color
     */
    public static final int design_fab_stroke_top_outer_color = 0x7f05008b;

    /**
     * public static final int design_icon_tint
     */
    public static final int design_icon_tint = 0x7f05008c;

    /**
     * public static final int design_snackbar_background_color
     */
    public static final int design_snackbar_background_color = 0x7f05008d;

    /**
     * public static final int dim_foreground_disabled_material_dark
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f05008f;

    /**
     * public static final int dim_foreground_disabled_material_light
     */
    public static final int dim_foreground_disabled_material_light = 0x7f050090;

    /**
     * public static final int dim_foreground_material_dark
     */
    public static final int dim_foreground_material_dark = 0x7f050091;

    /**
     * public static final int dim_foreground_material_light
     */
    public static final int dim_foreground_material_light = 0x7f050092;

    /**
     * public static final int error_color_material_dark
     */
    public static final int error_color_material_dark = 0x7f050093;

    /**
     * public static final int error_color_material_light
     */
    public static final int error_color_material_light = 0x7f050094;

    /**
     * public static final int foreground_material_dark
     */
    public static final int foreground_material_dark = 0x7f050096;

    /**
     * public static final int foreground_material_light
     */
    public static final int foreground_material_light = 0x7f050097;

    /**
     * public static final int highlighted_text_material_dark
     */
    public static final int highlighted_text_material_dark = 0x7f05009a;

    /**
     * public static final int highlighted_text_material_light
     */
    public static final int highlighted_text_material_light = 0x7f05009b;

    /**
     * public static final int hnbannerpattern_arrow_color
     */
    public static final int hnbannerpattern_arrow_color = 0x7f05009c;

    /**
     * public static final int hnbannerpattern_background_color_gray
     */
    public static final int hnbannerpattern_background_color_gray = 0x7f05009d;

    /**
     * public static final int hnblurbasepattern_divider_color
     */
    public static final int hnblurbasepattern_divider_color = 0x7f05009e;

    /**
     * public static final int hnblurbasepattern_divider_color_dark
     */
    public static final int hnblurbasepattern_divider_color_dark = 0x7f05009f;

    /**
     * public static final int hncheckbox_tick_inner_color
     */
    public static final int hncheckbox_tick_inner_color = 0x7f0500a0;

    /**
     * public static final int hnradiobutton_color_bg_dark
     */
    public static final int hnradiobutton_color_bg_dark = 0x7f0500a2;

    /**
     * public static final int hnradiobutton_color_fg
     */
    public static final int hnradiobutton_color_fg = 0x7f0500a3;

    /**
     * public static final int hnradiobutton_color_fg_dark
     */
    public static final int hnradiobutton_color_fg_dark = 0x7f0500a4;

    /**
     * public static final int hnradiobutton_stroke_color
     */
    public static final int hnradiobutton_stroke_color = 0x7f0500a5;

    /**
     * public static final int hnradiobutton_stroke_color_tv
     */
    public static final int hnradiobutton_stroke_color_tv = 0x7f0500a6;

    /**
     * public static final int hnscrollbarview_pressed_thumb
     */
    public static final int hnscrollbarview_pressed_thumb = 0x7f0500a7;

    /**
     * public static final int hnscrollbarview_pressed_thumb_dark
     */
    public static final int hnscrollbarview_pressed_thumb_dark = 0x7f0500a8;

    /**
     * public static final int hnscrollbarview_pressed_thumb_translucent
     */
    public static final int hnscrollbarview_pressed_thumb_translucent = 0x7f0500a9;

    /**
     * public static final int hnscrollbarview_selector_magic_color_pressed_thumb
     */
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb = 0x7f0500aa;

    /**
     * public static final int hnscrollbarview_selector_magic_color_pressed_thumb_dark
     */
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_dark = 0x7f0500ab;

    /**
     * public static final int hnscrollbarview_selector_magic_color_pressed_thumb_translucent
     */
    public static final int hnscrollbarview_selector_magic_color_pressed_thumb_translucent = 0x7f0500ac;

    /**
     * public static final int hnscrollbarview_thumb_background
     */
    public static final int hnscrollbarview_thumb_background = 0x7f0500ad;

    /**
     * public static final int hnseekbar_bubble_bg_color_dark
     */
    public static final int hnseekbar_bubble_bg_color_dark = 0x7f0500ae;

    /**
     * public static final int hnseekbar_circle_filled_color
     */
    public static final int hnseekbar_circle_filled_color = 0x7f0500af;

    /**
     * public static final int hnseekbar_circle_filled_color_dark
     */
    public static final int hnseekbar_circle_filled_color_dark = 0x7f0500b0;

    /**
     * public static final int hnseekbar_circle_filled_disable_color
     */
    public static final int hnseekbar_circle_filled_disable_color = 0x7f0500b1;

    /**
     * public static final int hnseekbar_circle_filled_disable_color_dark
     */
    public static final int hnseekbar_circle_filled_disable_color_dark = 0x7f0500b2;

    /**
     * public static final int hnseekbar_circle_no_filled_color
     */
    public static final int hnseekbar_circle_no_filled_color = 0x7f0500b3;

    /**
     * public static final int hnseekbar_circle_no_filled_color_dark
     */
    public static final int hnseekbar_circle_no_filled_color_dark = 0x7f0500b4;

    /**
     * public static final int hnseekbar_circle_no_filled_disable_color
     */
    public static final int hnseekbar_circle_no_filled_disable_color = 0x7f0500b5;

    /**
     * public static final int hnseekbar_circle_no_filled_disable_color_dark
     */
    public static final int hnseekbar_circle_no_filled_disable_color_dark = 0x7f0500b6;

    /**
     * public static final int hnseekbar_outline_color
     */
    public static final int hnseekbar_outline_color = 0x7f0500b7;

    /**
     * public static final int hnseekbar_scale_color_dark
     */
    public static final int hnseekbar_scale_color_dark = 0x7f0500b8;

    /**
     * public static final int hnseekbar_secondary_magic_color_dark
     */
    public static final int hnseekbar_secondary_magic_color_dark = 0x7f0500b9;

    /**
     * public static final int hnseekbar_selector_tips_text_color_dark
     */
    public static final int hnseekbar_selector_tips_text_color_dark = 0x7f0500ba;

    /**
     * public static final int hnseekbar_shadow_left_end_color
     */
    public static final int hnseekbar_shadow_left_end_color = 0x7f0500bb;

    /**
     * public static final int hnseekbar_shadow_left_start_color
     */
    public static final int hnseekbar_shadow_left_start_color = 0x7f0500bc;

    /**
     * public static final int hnseekbar_shadow_right_end_color
     */
    public static final int hnseekbar_shadow_right_end_color = 0x7f0500bd;

    /**
     * public static final int hnseekbar_shadow_right_start_color
     */
    public static final int hnseekbar_shadow_right_start_color = 0x7f0500be;

    /**
     * public static final int hnseekbar_step_text_dark
     */
    public static final int hnseekbar_step_text_dark = 0x7f0500bf;

    /**
     * public static final int hnseekbar_tip_text_dark
     */
    public static final int hnseekbar_tip_text_dark = 0x7f0500c0;

    /**
     * public static final int hnstackview_first_overlay
     */
    public static final int hnstackview_first_overlay = 0x7f0500c1;

    /**
     * public static final int hnstackview_second_background
     */
    public static final int hnstackview_second_background = 0x7f0500c2;

    /**
     * public static final int hnstackview_second_overlay
     */
    public static final int hnstackview_second_overlay = 0x7f0500c3;

    /**
     * public static final int hnstackview_stroke_color
     */
    public static final int hnstackview_stroke_color = 0x7f0500c4;

    /**
     * public static final int hnstackview_top_background
     */
    public static final int hnstackview_top_background = 0x7f0500c5;

    /**
     * public static final int hnswitch_disable_thumb_off_round
     */
    public static final int hnswitch_disable_thumb_off_round = 0x7f0500c6;

    /**
     * public static final int hnswitch_disable_thumb_off_round_contrast
     */
    public static final int hnswitch_disable_thumb_off_round_contrast = 0x7f0500c7;

    /**
     * public static final int hnswitch_disable_thumb_off_round_dark
     */
    public static final int hnswitch_disable_thumb_off_round_dark = 0x7f0500c8;

    /**
     * public static final int hnswitch_disable_thumb_off_round_translucent
     */
    public static final int hnswitch_disable_thumb_off_round_translucent = 0x7f0500c9;

    /**
     * public static final int hnswitch_disable_thumb_round_first_layer
     */
    public static final int hnswitch_disable_thumb_round_first_layer = 0x7f0500ca;

    /**
     * public static final int hnswitch_disable_thumb_round_first_layer_dark
     */
    public static final int hnswitch_disable_thumb_round_first_layer_dark = 0x7f0500cb;

    /**
     * public static final int hnswitch_disable_thumb_round_first_layer_translucent
     */
    public static final int hnswitch_disable_thumb_round_first_layer_translucent = 0x7f0500cc;

    /**
     * public static final int hnswitch_disable_thumb_round_second_layer
     */
    public static final int hnswitch_disable_thumb_round_second_layer = 0x7f0500cd;

    /**
     * public static final int hnswitch_disable_thumb_round_second_layer_dark
     */
    public static final int hnswitch_disable_thumb_round_second_layer_dark = 0x7f0500ce;

    /**
     * public static final int hnswitch_disable_thumb_round_second_layer_translucent
     */
    public static final int hnswitch_disable_thumb_round_second_layer_translucent = 0x7f0500cf;

    /**
     * public static final int hnswitch_selector_paint_color_magic
     */
    public static final int hnswitch_selector_paint_color_magic = 0x7f0500d0;

    /**
     * public static final int hnswitch_selector_paint_color_magic_contrast
     */
    public static final int hnswitch_selector_paint_color_magic_contrast = 0x7f0500d1;

    /**
     * public static final int hnswitch_selector_paint_color_magic_dark
     */
    public static final int hnswitch_selector_paint_color_magic_dark = 0x7f0500d2;

    /**
     * public static final int hnswitch_selector_paint_color_magic_dark_contrast
     */
    public static final int hnswitch_selector_paint_color_magic_dark_contrast = 0x7f0500d3;

    /**
     * public static final int hnswitch_selector_paint_color_magic_translucent
     */
    public static final int hnswitch_selector_paint_color_magic_translucent = 0x7f0500d4;

    /**
     * public static final int hnswitch_selector_paint_off_color_magic_contrast
     */
    public static final int hnswitch_selector_paint_off_color_magic_contrast = 0x7f0500d5;

    /**
     * public static final int hnswitch_selector_track_disable_color_magic
     */
    public static final int hnswitch_selector_track_disable_color_magic = 0x7f0500d6;

    /**
     * public static final int hnswitch_selector_track_disable_color_magic_contrast
     */
    public static final int hnswitch_selector_track_disable_color_magic_contrast = 0x7f0500d7;

    /**
     * public static final int hnswitch_selector_track_disable_color_magic_dark
     */
    public static final int hnswitch_selector_track_disable_color_magic_dark = 0x7f0500d8;

    /**
     * public static final int hnswitch_selector_track_disable_color_magic_dark_contrast
     */
    public static final int hnswitch_selector_track_disable_color_magic_dark_contrast = 0x7f0500d9;

    /**
     * public static final int hnswitch_selector_track_disable_color_magic_translucent
     */
    public static final int hnswitch_selector_track_disable_color_magic_translucent = 0x7f0500da;

    /**
     * public static final int hnswitch_selector_track_disable_color_magic_translucent_contrast
     */
    public static final int hnswitch_selector_track_disable_color_magic_translucent_contrast = 0x7f0500db;

    /**
     * public static final int hnswitch_selector_track_off_color_magic_translucent
     */
    public static final int hnswitch_selector_track_off_color_magic_translucent = 0x7f0500dc;

    /**
     * public static final int hnswitch_selector_track_off_color_magic_translucent_contrast
     */
    public static final int hnswitch_selector_track_off_color_magic_translucent_contrast = 0x7f0500dd;

    /**
     * public static final int hnswitch_selector_track_off_disable_color_magic
     */
    public static final int hnswitch_selector_track_off_disable_color_magic = 0x7f0500de;

    /**
     * public static final int hnswitch_selector_track_off_disable_color_magic_contrast
     */
    public static final int hnswitch_selector_track_off_disable_color_magic_contrast = 0x7f0500df;

    /**
     * public static final int hnswitch_selector_track_off_disable_color_magic_dark
     */
    public static final int hnswitch_selector_track_off_disable_color_magic_dark = 0x7f0500e0;

    /**
     * public static final int hnswitch_selector_track_off_disable_color_magic_dark_contrast
     */
    public static final int hnswitch_selector_track_off_disable_color_magic_dark_contrast = 0x7f0500e1;

    /**
     * public static final int hnswitch_selector_track_off_disable_color_magic_translucent
     */
    public static final int hnswitch_selector_track_off_disable_color_magic_translucent = 0x7f0500e2;

    /**
     * public static final int hnswitch_selector_track_off_disable_color_magic_translucent_contrast
     */
    public static final int hnswitch_selector_track_off_disable_color_magic_translucent_contrast = 0x7f0500e3;

    /**
     * public static final int hnswitch_thumb_off_round
     */
    public static final int hnswitch_thumb_off_round = 0x7f0500e4;

    /**
     * public static final int hnswitch_thumb_off_round_contrast
     */
    public static final int hnswitch_thumb_off_round_contrast = 0x7f0500e5;

    /**
     * public static final int hnswitch_thumb_off_round_dark
     */
    public static final int hnswitch_thumb_off_round_dark = 0x7f0500e6;

    /**
     * public static final int hnswitch_thumb_off_round_dark_contrast
     */
    public static final int hnswitch_thumb_off_round_dark_contrast = 0x7f0500e7;

    /**
     * public static final int hnswitch_thumb_off_round_translucent
     */
    public static final int hnswitch_thumb_off_round_translucent = 0x7f0500e8;

    /**
     * public static final int hnswitch_thumb_off_round_translucent_contrast
     */
    public static final int hnswitch_thumb_off_round_translucent_contrast = 0x7f0500e9;

    /**
     * public static final int hnswitch_thumb_outline
     */
    public static final int hnswitch_thumb_outline = 0x7f0500ea;

    /**
     * public static final int hnswitch_thumb_outline_dark
     */
    public static final int hnswitch_thumb_outline_dark = 0x7f0500eb;

    /**
     * public static final int hnswitch_thumb_outline_translucent
     */
    public static final int hnswitch_thumb_outline_translucent = 0x7f0500ec;

    /**
     * public static final int hovered_color_emphasize
     */
    public static final int hovered_color_emphasize = 0x7f0500ed;

    /**
     * public static final int hovered_color_emphasize_dark
     */
    public static final int hovered_color_emphasize_dark = 0x7f0500ee;

    /**
     * public static final int hwalphaindexerlistview_popup_bg_color
     */
    public static final int hwalphaindexerlistview_popup_bg_color = 0x7f0500ef;

    /**
     * public static final int hwalphaindexerlistview_popup_bg_color_dark
     */
    public static final int hwalphaindexerlistview_popup_bg_color_dark = 0x7f0500f0;

    /**
     * public static final int hwalphaindexerlistview_popup_bg_color_translucent
     */
    public static final int hwalphaindexerlistview_popup_bg_color_translucent = 0x7f0500f1;

    /**
     * public static final int hwalphaindexerlistview_popup_text_color_translucent
     */
    public static final int hwalphaindexerlistview_popup_text_color_translucent = 0x7f0500f2;

    /**
     * public static final int hwbutton_bg_stroked_color_translucent
     */
    public static final int hwbutton_bg_stroked_color_translucent = 0x7f0500f3;

    /**
     * public static final int hwbutton_bg_stroked_color_translucent_disable
     */
    public static final int hwbutton_bg_stroked_color_translucent_disable = 0x7f0500f4;

    /**
     * public static final int hwbutton_color_magic_accent_disable
     */
    public static final int hwbutton_color_magic_accent_disable = 0x7f0500f5;

    /**
     * public static final int hwbutton_color_magic_accent_disable_dark
     */
    public static final int hwbutton_color_magic_accent_disable_dark = 0x7f0500f6;

    /**
     * public static final int hwbutton_color_magic_accent_disable_translucent
     */
    public static final int hwbutton_color_magic_accent_disable_translucent = 0x7f0500f7;

    /**
     * public static final int hwbutton_default_pressed_color_layer
     */
    public static final int hwbutton_default_pressed_color_layer = 0x7f0500f8;

    /**
     * public static final int hwbutton_default_pressed_color_layer_dark
     */
    public static final int hwbutton_default_pressed_color_layer_dark = 0x7f0500f9;

    /**
     * public static final int hwbutton_default_pressed_color_layer_translucent
     */
    public static final int hwbutton_default_pressed_color_layer_translucent = 0x7f0500fa;

    /**
     * public static final int hwbutton_default_translucent
     */
    public static final int hwbutton_default_translucent = 0x7f0500fb;

    /**
     * public static final int hwbutton_emphasize_pressed_color_layer
     */
    public static final int hwbutton_emphasize_pressed_color_layer = 0x7f0500fc;

    /**
     * public static final int hwbutton_emphasize_pressed_color_layer_dark
     */
    public static final int hwbutton_emphasize_pressed_color_layer_dark = 0x7f0500fd;

    /**
     * public static final int hwbutton_emphasize_pressed_color_layer_translucent
     */
    public static final int hwbutton_emphasize_pressed_color_layer_translucent = 0x7f0500fe;

    /**
     * public static final int hwbutton_focused_path_color
     */
    public static final int hwbutton_focused_path_color = 0x7f0500ff;

    /**
     * public static final int hwbutton_focused_path_color_dark
     */
    public static final int hwbutton_focused_path_color_dark = 0x7f050100;

    /**
     * public static final int hwbutton_focused_path_color_translucent
     */
    public static final int hwbutton_focused_path_color_translucent = 0x7f050101;

    /**
     * public static final int hwbutton_functional_blue_dark_disable
     */
    public static final int hwbutton_functional_blue_dark_disable = 0x7f050102;

    /**
     * public static final int hwbutton_functional_blue_disable
     */
    public static final int hwbutton_functional_blue_disable = 0x7f050103;

    /**
     * public static final int hwbutton_functional_blue_translucent_disable
     */
    public static final int hwbutton_functional_blue_translucent_disable = 0x7f050104;

    /**
     * public static final int hwbutton_gradient_disabled_color
     */
    public static final int hwbutton_gradient_disabled_color = 0x7f050105;

    /**
     * public static final int hwbutton_gradient_end_color
     */
    public static final int hwbutton_gradient_end_color = 0x7f050106;

    /**
     * public static final int hwbutton_gradient_start_color
     */
    public static final int hwbutton_gradient_start_color = 0x7f050107;

    /**
     * public static final int hwbutton_light_color_A
     */
    public static final int hwbutton_light_color_A = 0x7f050108;

    /**
     * public static final int hwbutton_light_color_B
     */
    public static final int hwbutton_light_color_B = 0x7f050109;

    /**
     * public static final int hwbutton_selector_color_default_magic
     */
    public static final int hwbutton_selector_color_default_magic = 0x7f05010a;

    /**
     * public static final int hwbutton_selector_color_default_magic_dark
     */
    public static final int hwbutton_selector_color_default_magic_dark = 0x7f05010b;

    /**
     * public static final int hwbutton_selector_color_emphasize_magic
     */
    public static final int hwbutton_selector_color_emphasize_magic = 0x7f05010c;

    /**
     * public static final int hwbutton_selector_color_emphasize_magic_dark
     */
    public static final int hwbutton_selector_color_emphasize_magic_dark = 0x7f05010d;

    /**
     * public static final int hwbutton_selector_functional_blue_disable
     */
    public static final int hwbutton_selector_functional_blue_disable = 0x7f05010e;

    /**
     * public static final int hwbutton_selector_functional_blue_disable_dark
     */
    public static final int hwbutton_selector_functional_blue_disable_dark = 0x7f05010f;

    /**
     * public static final int hwbutton_selector_functional_blue_disable_translucent
     */
    public static final int hwbutton_selector_functional_blue_disable_translucent = 0x7f050110;

    /**
     * public static final int hwbutton_selector_gradient_state_color
     */
    public static final int hwbutton_selector_gradient_state_color = 0x7f050111;

    /**
     * public static final int hwbutton_selector_magic_accent_disable
     */
    public static final int hwbutton_selector_magic_accent_disable = 0x7f050112;

    /**
     * public static final int hwbutton_selector_magic_accent_disable_dark
     */
    public static final int hwbutton_selector_magic_accent_disable_dark = 0x7f050113;

    /**
     * public static final int hwbutton_selector_magic_accent_disable_translucent
     */
    public static final int hwbutton_selector_magic_accent_disable_translucent = 0x7f050114;

    /**
     * public static final int hwbutton_selector_text_emphasize_magic
     */
    public static final int hwbutton_selector_text_emphasize_magic = 0x7f050115;

    /**
     * public static final int hwbutton_selector_text_emphasize_magic_dark
     */
    public static final int hwbutton_selector_text_emphasize_magic_dark = 0x7f050116;

    /**
     * public static final int hwbutton_selector_text_emphasize_magic_translucent
     */
    public static final int hwbutton_selector_text_emphasize_magic_translucent = 0x7f050117;

    /**
     * public static final int hwbutton_selector_text_magic_blur
     */
    public static final int hwbutton_selector_text_magic_blur = 0x7f050118;

    /**
     * public static final int hwbutton_selector_text_magic_blur_dark
     */
    public static final int hwbutton_selector_text_magic_blur_dark = 0x7f050119;

    /**
     * public static final int hwbutton_selector_text_magic_blur_translucent
     */
    public static final int hwbutton_selector_text_magic_blur_translucent = 0x7f05011a;

    /**
     * public static final int hwbutton_selector_text_normal_magic
     */
    public static final int hwbutton_selector_text_normal_magic = 0x7f05011b;

    /**
     * public static final int hwbutton_selector_text_normal_magic_dark
     */
    public static final int hwbutton_selector_text_normal_magic_dark = 0x7f05011c;

    /**
     * public static final int hwbutton_selector_text_normal_magic_translucent
     */
    public static final int hwbutton_selector_text_normal_magic_translucent = 0x7f05011d;

    /**
     * public static final int hwbutton_shadow_color
     */
    public static final int hwbutton_shadow_color = 0x7f05011e;

    /**
     * public static final int hwclickeffic_default_color_magic
     */
    public static final int hwclickeffic_default_color_magic = 0x7f05011f;

    /**
     * public static final int hwclickeffic_default_color_magic_dark
     */
    public static final int hwclickeffic_default_color_magic_dark = 0x7f050120;

    /**
     * public static final int hwedittext_color_click
     */
    public static final int hwedittext_color_click = 0x7f050121;

    /**
     * public static final int hwedittext_color_control_highlight
     */
    public static final int hwedittext_color_control_highlight = 0x7f050122;

    /**
     * public static final int hwedittext_color_cursor
     */
    public static final int hwedittext_color_cursor = 0x7f050123;

    /**
     * public static final int hwedittext_color_cursor_dark
     */
    public static final int hwedittext_color_cursor_dark = 0x7f050124;

    /**
     * public static final int hwedittext_color_error
     */
    public static final int hwedittext_color_error = 0x7f050125;

    /**
     * public static final int hwedittext_color_error_dark
     */
    public static final int hwedittext_color_error_dark = 0x7f050126;

    /**
     * public static final int hwedittext_color_hint_dark
     */
    public static final int hwedittext_color_hint_dark = 0x7f050127;

    /**
     * public static final int hwedittext_selector_text_color
     */
    public static final int hwedittext_selector_text_color = 0x7f050128;

    /**
     * public static final int hwedittext_selector_text_color_dark
     */
    public static final int hwedittext_selector_text_color_dark = 0x7f050129;

    /**
     * public static final int hwedittext_selector_text_color_hint
     */
    public static final int hwedittext_selector_text_color_hint = 0x7f05012a;

    /**
     * public static final int hwlistpattern_selector_swipe_bg
     */
    public static final int hwlistpattern_selector_swipe_bg = 0x7f050146;

    /**
     * public static final int hwlistpattern_swipe_bg
     */
    public static final int hwlistpattern_swipe_bg = 0x7f050147;

    /**
     * public static final int hwprogressbar_background_color
     */
    public static final int hwprogressbar_background_color = 0x7f050148;

    /**
     * public static final int hwprogressbar_background_color_dark
     */
    public static final int hwprogressbar_background_color_dark = 0x7f050149;

    /**
     * public static final int hwprogressbar_first_progress_color
     */
    public static final int hwprogressbar_first_progress_color = 0x7f05014a;

    /**
     * public static final int hwprogressbar_first_progress_color_dark
     */
    public static final int hwprogressbar_first_progress_color_dark = 0x7f05014b;

    /**
     * public static final int hwprogressbar_indeterminate_color
     */
    public static final int hwprogressbar_indeterminate_color = 0x7f05014c;

    /**
     * public static final int hwprogressbar_indeterminate_color_dark
     */
    public static final int hwprogressbar_indeterminate_color_dark = 0x7f05014d;

    /**
     * public static final int hwprogressbar_secondary_progress_color
     */
    public static final int hwprogressbar_secondary_progress_color = 0x7f05014e;

    /**
     * public static final int hwprogressbar_secondary_progress_color_dark
     */
    public static final int hwprogressbar_secondary_progress_color_dark = 0x7f05014f;

    /**
     * public static final int hwradiobutton_invisiable_background
     */
    public static final int hwradiobutton_invisiable_background = 0x7f050150;

    /**
     * public static final int hwscrollbarview_thumb
     */
    public static final int hwscrollbarview_thumb = 0x7f050151;

    /**
     * public static final int hwscrollbarview_thumb_dark
     */
    public static final int hwscrollbarview_thumb_dark = 0x7f050152;

    /**
     * public static final int hwscrollbarview_thumb_translucent
     */
    public static final int hwscrollbarview_thumb_translucent = 0x7f050153;

    /**
     * public static final int hwscrollbarview_track
     */
    public static final int hwscrollbarview_track = 0x7f050154;

    /**
     * public static final int hwseekbar_scale_color
     */
    public static final int hwseekbar_scale_color = 0x7f050166;

    /**
     * public static final int hwseekbar_secondary_magic_color
     */
    public static final int hwseekbar_secondary_magic_color = 0x7f050167;

    /**
     * public static final int hwseekbar_selector_tips_text_color
     */
    public static final int hwseekbar_selector_tips_text_color = 0x7f050168;

    /**
     * public static final int hwseekbar_step_text
     */
    public static final int hwseekbar_step_text = 0x7f050169;

    /**
     * public static final int hwseekbar_tip_text
     */
    public static final int hwseekbar_tip_text = 0x7f05016a;

    /**
     * public static final int hwspinner_list_selector_bg_focused_magic
     */
    public static final int hwspinner_list_selector_bg_focused_magic = 0x7f05016b;

    /**
     * public static final int hwspinner_list_selector_bg_focused_magic_dark
     */
    public static final int hwspinner_list_selector_bg_focused_magic_dark = 0x7f05016c;

    /**
     * public static final int hwspinner_selector_item_bg_magic
     */
    public static final int hwspinner_selector_item_bg_magic = 0x7f05016d;

    /**
     * public static final int hwspinner_selector_item_bg_magic_dark
     */
    public static final int hwspinner_selector_item_bg_magic_dark = 0x7f05016e;

    /**
     * public static final int hwspinner_selector_item_magic
     */
    public static final int hwspinner_selector_item_magic = 0x7f05016f;

    /**
     * public static final int hwspinner_selector_item_magic_dark
     */
    public static final int hwspinner_selector_item_magic_dark = 0x7f050170;

    /**
     * public static final int hwswitch_magic_list_dark_disabled
     */
    public static final int hwswitch_magic_list_dark_disabled = 0x7f05018b;

    /**
     * public static final int hwswitch_magic_list_secondary_text_dark
     */
    public static final int hwswitch_magic_list_secondary_text_dark = 0x7f05018c;

    /**
     * public static final int hwswitch_off_disable_dark_magic
     */
    public static final int hwswitch_off_disable_dark_magic = 0x7f05018d;

    /**
     * public static final int hwswitch_off_disable_translucent_magic
     */
    public static final int hwswitch_off_disable_translucent_magic = 0x7f05018e;

    /**
     * public static final int hwswitch_off_normal_dark_magic
     */
    public static final int hwswitch_off_normal_dark_magic = 0x7f05018f;

    /**
     * public static final int hwswitch_off_normal_translucent_magic
     */
    public static final int hwswitch_off_normal_translucent_magic = 0x7f050190;

    /**
     * public static final int hwswitch_off_track_bg
     */
    public static final int hwswitch_off_track_bg = 0x7f050191;

    /**
     * public static final int hwswitch_off_track_bg_contrast
     */
    public static final int hwswitch_off_track_bg_contrast = 0x7f050192;

    /**
     * public static final int hwswitch_selector_secondary_text_magic_dark
     */
    public static final int hwswitch_selector_secondary_text_magic_dark = 0x7f050193;

    /**
     * public static final int hwswitch_thumb_disable
     */
    public static final int hwswitch_thumb_disable = 0x7f050194;

    /**
     * public static final int ic_layer_01
     */
    public static final int ic_layer_01 = 0x7f0501a1;

    /**
     * public static final int ic_layer_02
     */
    public static final int ic_layer_02 = 0x7f0501a2;

    /**
     * public static final int ic_layer_03
     */
    public static final int ic_layer_03 = 0x7f0501a3;

    /**
     * public static final int light_shadow_color
     */
    public static final int light_shadow_color = 0x7f0501a4;

    /**
     * public static final int loading_first_layer
     */
    public static final int loading_first_layer = 0x7f0501a5;

    /**
     * public static final int m3_appbar_overlay_color
     */
    public static final int m3_appbar_overlay_color = 0x7f0501a6;

    /**
     * public static final int m3_assist_chip_icon_tint_color
     */
    public static final int m3_assist_chip_icon_tint_color = 0x7f0501a7;

    /**
     * public static final int m3_assist_chip_stroke_color
     */
    public static final int m3_assist_chip_stroke_color = 0x7f0501a8;

    /**
     * public static final int m3_bottom_sheet_drag_handle_color
     */
    public static final int m3_bottom_sheet_drag_handle_color = 0x7f0501a9;

    /**
     * public static final int m3_button_background_color_selector
     */
    public static final int m3_button_background_color_selector = 0x7f0501aa;

    /**
     * public static final int m3_button_foreground_color_selector
     */
    public static final int m3_button_foreground_color_selector = 0x7f0501ab;

    /**
     * public static final int m3_button_outline_color_selector
     */
    public static final int m3_button_outline_color_selector = 0x7f0501ac;

    /**
     * public static final int m3_button_ripple_color
     */
    public static final int m3_button_ripple_color = 0x7f0501ad;

    /**
     * public static final int m3_button_ripple_color_selector
     */
    public static final int m3_button_ripple_color_selector = 0x7f0501ae;

    /**
     * public static final int m3_calendar_item_disabled_text
     */
    public static final int m3_calendar_item_disabled_text = 0x7f0501af;

    /**
     * public static final int m3_calendar_item_stroke_color
     */
    public static final int m3_calendar_item_stroke_color = 0x7f0501b0;

    /**
     * public static final int m3_card_foreground_color
     */
    public static final int m3_card_foreground_color = 0x7f0501b1;

    /**
     * public static final int m3_card_ripple_color
     */
    public static final int m3_card_ripple_color = 0x7f0501b2;

    /**
     * public static final int m3_card_stroke_color
     */
    public static final int m3_card_stroke_color = 0x7f0501b3;

    /**
     * public static final int m3_checkbox_button_icon_tint
     */
    public static final int m3_checkbox_button_icon_tint = 0x7f0501b4;

    /**
     * public static final int m3_checkbox_button_tint
     */
    public static final int m3_checkbox_button_tint = 0x7f0501b5;

    /**
     * public static final int m3_chip_assist_text_color
     */
    public static final int m3_chip_assist_text_color = 0x7f0501b6;

    /**
     * public static final int m3_chip_background_color
     */
    public static final int m3_chip_background_color = 0x7f0501b7;

    /**
     * public static final int m3_chip_ripple_color
     */
    public static final int m3_chip_ripple_color = 0x7f0501b8;

    /**
     * public static final int m3_chip_stroke_color
     */
    public static final int m3_chip_stroke_color = 0x7f0501b9;

    /**
     * public static final int m3_chip_text_color
     */
    public static final int m3_chip_text_color = 0x7f0501ba;

    /**
     * public static final int m3_dark_default_color_primary_text
     */
    public static final int m3_dark_default_color_primary_text = 0x7f0501bb;

    /**
     * public static final int m3_dark_default_color_secondary_text
     */
    public static final int m3_dark_default_color_secondary_text = 0x7f0501bc;

    /**
     * public static final int m3_dark_highlighted_text
     */
    public static final int m3_dark_highlighted_text = 0x7f0501bd;

    /**
     * public static final int m3_dark_hint_foreground
     */
    public static final int m3_dark_hint_foreground = 0x7f0501be;
}
