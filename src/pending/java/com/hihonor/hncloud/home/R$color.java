/*
 * Maps color names to int identifiers, one public static final int per name, so other code can
 * pass a fixed number wherever a color resource is expected. There are no methods and no mutable
 * state. Callers read the fields directly, and since every initializer is a constant expression,
 * javac copies each value into the classes that use it. As listed, the names run in plain
 * character-code order and the values climb with them. Each value shares the high bytes 0x7f06 and
 * differs only in its low 16 bits.
 */
package com.hihonor.hncloud.home;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a
 * default one, but nothing needs an instance because every member is static. Code reaches a value
 * as R$color.black; the dollar sign is an ordinary identifier character in Java.
 */
public final class R$color {
  /**
   * Under Android's resource ID layout, the top byte is the package, the next byte is the type and
   * the low 16 bits are the entry. Traced on this value: 0x7f060000 >>> 24 gives 0x7f (127),
   * (0x7f060000 >>> 16) & 0xFF gives 6, and 0x7f060000 & 0xFFFF gives 0. In decimal it is
   * 2131099648, which is below Integer.MAX_VALUE, so it stays a positive int.
   */
  public static final int CS_black_5_percent=0x7f060000;
  public static final int CS_black_90_percent=0x7f060001;
  /**
   * Sorts after CS_black_90_percent because the order goes by character code and ignores nothing
   * about case. At the second character, 'S' (0x53) comes before '_' (0x5F). The value 0x7f060002
   * is one above the field before it.
   */
  public static final int C_6B6B6B_C0C0C0=0x7f060002;
  /**
   * Lowercase names begin here, since every uppercase letter and the underscore have lower
   * character codes than 'a' (0x61). The value keeps climbing by one, to entry 0x0003, or 3.
   */
  public static final int abc_background_cache_hint_selector_material_dark=0x7f060003;
  public static final int abc_background_cache_hint_selector_material_light=0x7f060004;
  public static final int abc_btn_colored_borderless_text_material=0x7f060005;
  public static final int abc_btn_colored_text_material=0x7f060006;
  public static final int abc_color_highlight_material=0x7f060007;
  public static final int abc_decor_view_status_guard=0x7f060008;
  public static final int abc_decor_view_status_guard_light=0x7f060009;
  public static final int abc_hint_foreground_material_dark=0x7f06000a;
  public static final int abc_hint_foreground_material_light=0x7f06000b;
  public static final int abc_primary_text_disable_only_material_dark=0x7f06000c;
  public static final int abc_primary_text_disable_only_material_light=0x7f06000d;
  public static final int abc_primary_text_material_dark=0x7f06000e;
  public static final int abc_primary_text_material_light=0x7f06000f;
  /**
   * When one name is a prefix of another, the shorter name sorts first. That puts
   * abc_search_url_text at entry 0x10 (16), ahead of its _normal, _pressed and _selected forms at
   * 17, 18 and 19.
   */
  public static final int abc_search_url_text=0x7f060010;
  public static final int abc_search_url_text_normal=0x7f060011;
  public static final int abc_search_url_text_pressed=0x7f060012;
  public static final int abc_search_url_text_selected=0x7f060013;
  public static final int abc_secondary_text_material_dark=0x7f060014;
  public static final int abc_secondary_text_material_light=0x7f060015;
  public static final int abc_tint_btn_checkable=0x7f060016;
  public static final int abc_tint_default=0x7f060017;
  public static final int abc_tint_edittext=0x7f060018;
  public static final int abc_tint_seek_thumb=0x7f060019;
  public static final int abc_tint_spinner=0x7f06001a;
  public static final int abc_tint_switch_track=0x7f06001b;
  public static final int accent_material_dark=0x7f06001c;
  public static final int accent_material_light=0x7f06001d;
  /**
   * Reading the entry back: 0x7f06001e & 0xFFFF is 0x1e, which is 30. This field is the 31st in
   * the listing, so up to here the entry number equals the zero-based position.
   */
  public static final int again_btn=0x7f06001e;
  public static final int alpha_family_body_gradient_color=0x7f06001f;
  public static final int alpha_overlay_body_bg_default=0x7f060020;
  public static final int alpha_overlay_section_bg_default=0x7f060021;
  public static final int alpha_overlay_section_bg_trans=0x7f060022;
  public static final int alpha_overlay_section_text_trans=0x7f060023;
  public static final int alpha_scroller_active_text=0x7f060024;
  public static final int alpha_scroller_inactive_text=0x7f060025;
  public static final int alpha_scroller_invalid_text=0x7f060026;
  public static final int alpha_scroller_selected_text=0x7f060027;
  public static final int alpha_scroller_sliding_text_background=0x7f060028;
  /**
   * Placed after the alpha_ names because at the second character 'n' (0x6E) is above 'l' (0x6C).
   * Entry 0x29 is 41, which still matches its zero-based position of 41.
   */
  public static final int androidx_core_ripple_material_light=0x7f060029;
  public static final int androidx_core_secondary_text_default_material_light=0x7f06002a;
  public static final int background_floating_material_dark=0x7f06002b;
  public static final int background_floating_material_light=0x7f06002c;
  public static final int background_material_dark=0x7f06002d;
  public static final int background_material_light=0x7f06002e;
  public static final int backup_error_tip_bg=0x7f06002f;
  /**
   * Each initializer is a compile-time constant, so a field like this one can serve as a case
   * label in a switch on an int. Two labels may not share a value, and none of these fields do,
   * because the values strictly ascend down the listing. Here the entry is 0x30, or 48.
   */
  public static final int black=0x7f060030;
  public static final int bottom_sheet_indicate_view_color=0x7f060031;
  public static final int bottom_sheet_indicate_view_color_dark=0x7f060032;
  public static final int bright_foreground_disabled_material_dark=0x7f060033;
  public static final int bright_foreground_disabled_material_light=0x7f060034;
  public static final int bright_foreground_inverse_material_dark=0x7f060035;
  public static final int bright_foreground_inverse_material_light=0x7f060036;
  public static final int bright_foreground_material_dark=0x7f060037;
  public static final int bright_foreground_material_light=0x7f060038;
  public static final int browser_actions_bg_grey=0x7f060039;
  public static final int browser_actions_divider_color=0x7f06003a;
  public static final int browser_actions_text_color=0x7f06003b;
  public static final int browser_actions_title_color=0x7f06003c;
  /**
   * Entry and position part ways here. The value before is 0x7f06003c and this one is 0x7f06003e,
   * so the field at zero-based position 61 carries entry 62. Code that needs an ID has to name the
   * field instead of counting entries.
   */
  public static final int button_delete_color=0x7f06003e;
  public static final int button_material_dark=0x7f06003f;
  public static final int button_material_light=0x7f060040;
  public static final int button_negative_color=0x7f060041;
  public static final int call_notification_answer_color=0x7f060042;
  public static final int call_notification_decline_color=0x7f060043;
  public static final int card_background_color_selector=0x7f060044;
  public static final int card_background_color_selector_dark=0x7f060045;
  public static final int card_background_color_selector_translucent=0x7f060046;
  public static final int card_bg_end_color=0x7f060047;
  public static final int card_bg_start_color=0x7f060048;
  public static final int card_layout=0x7f060049;
  public static final int card_stroke_end_color=0x7f06004a;
  public static final int card_stroke_start_color=0x7f06004b;
  public static final int cardview_dark_background=0x7f06004c;
  public static final int cardview_light_background=0x7f06004d;
  public static final int cardview_shadow_end_color=0x7f06004e;
  public static final int cardview_shadow_start_color=0x7f06004f;
  /**
   * This camelCase name is placed before color_activity_about_backgroundcolor because at the sixth
   * character 'C' (0x43) sorts below '_' (0x5F).
   */
  public static final int colorControlActivated=0x7f060050;
  /**
   * The value steps from 0x7f060050 to 0x7f060056, six above the field before it. Only ascending
   * order holds from one field to the next, not a step of one.
   */
  public static final int color_activity_about_backgroundcolor=0x7f060056;
  public static final int color_button_normal=0x7f060057;
  public static final int color_h5_btn_color=0x7f060058;
  public static final int color_h5_btn_pressed_color=0x7f060059;
  public static final int color_h5_page_progress_bar=0x7f06005a;
  public static final int color_h5_page_sys_ui=0x7f06005b;
  public static final int color_title_bar_background=0x7f06005f;
  public static final int color_vebview_backgroundcolor=0x7f060060;
  public static final int data_recovery_card_bg=0x7f060061;
  public static final int default_color=0x7f060062;
  public static final int default_shadow_color=0x7f060063;
  public static final int default_shadow_color_dark=0x7f060064;
  public static final int default_shadowback_color=0x7f060065;
  public static final int default_textColor=0x7f060066;
  public static final int delete_color=0x7f060067;
  /**
   * Entry 0x68 is 104, while this field sits at zero-based position 95. By this point the entry
   * runs nine ahead of the position.
   */
  public static final int design_bottom_navigation_shadow_color=0x7f060068;
  public static final int design_box_stroke_color=0x7f060069;
  /**
   * The thirteen design_dark_default_color_* fields take entries 0x6a through 0x76. The thirteen
   * design_default_color_* fields that follow take 0x77 through 0x83, with the suffixes in the
   * same order in both runs. For a given suffix, the plain field's value is therefore the dark
   * field's value plus 13, for example 0x7f06006a + 13 = 0x7f060077 for background. This holds for
   * the current values only; nothing in the code enforces it.
   */
  public static final int design_dark_default_color_background=0x7f06006a;
  public static final int design_dark_default_color_error=0x7f06006b;
  public static final int design_dark_default_color_on_background=0x7f06006c;
  public static final int design_dark_default_color_on_error=0x7f06006d;
  public static final int design_dark_default_color_on_primary=0x7f06006e;
  public static final int design_dark_default_color_on_secondary=0x7f06006f;
  public static final int design_dark_default_color_on_surface=0x7f060070;
  public static final int design_dark_default_color_primary=0x7f060071;
  public static final int design_dark_default_color_primary_dark=0x7f060072;
  public static final int design_dark_default_color_primary_variant=0x7f060073;
  public static final int design_dark_default_color_secondary=0x7f060074;
  public static final int design_dark_default_color_secondary_variant=0x7f060075;
  public static final int design_dark_default_color_surface=0x7f060076;
  public static final int design_default_color_background=0x7f060077;
  public static final int design_default_color_error=0x7f060078;
  public static final int design_default_color_on_background=0x7f060079;
  public static final int design_default_color_on_error=0x7f06007a;
  public static final int design_default_color_on_primary=0x7f06007b;
  public static final int design_default_color_on_secondary=0x7f06007c;
  public static final int design_default_color_on_surface=0x7f06007d;
  public static final int design_default_color_primary=0x7f06007e;
  public static final int design_default_color_primary_dark=0x7f06007f;
  public static final int design_default_color_primary_variant=0x7f060080;
  public static final int design_default_color_secondary=0x7f060081;
  public static final int design_default_color_secondary_variant=0x7f060082;
  public static final int design_default_color_surface=0x7f060083;
  /**
   * Comes after the whole design_default block because at the eighth character 'e' is above 'd'.
   * It takes the next entry, 0x84 (132).
   */
  public static final int design_error=0x7f060084;
  public static final int design_fab_shadow_end_color=0x7f060085;
  public static final int design_fab_shadow_mid_color=0x7f060086;
  public static final int design_fab_shadow_start_color=0x7f060087;
  public static final int design_fab_stroke_end_inner_color=0x7f060088;
  public static final int design_fab_stroke_end_outer_color=0x7f060089;
  public static final int design_fab_stroke_top_inner_color=0x7f06008a;
  public static final int design_fab_stroke_top_outer_color=0x7f06008b;
  public static final int design_icon_tint=0x7f06008c;
  public static final int design_snackbar_background_color=0x7f06008d;
  /**
   * Entry 0x8f follows 0x8d above, a step of two. As elsewhere, the values only ascend; they are
   * not spaced evenly.
   */
  public static final int dim_foreground_disabled_material_dark=0x7f06008f;
  public static final int dim_foreground_disabled_material_light=0x7f060090;
  public static final int dim_foreground_material_dark=0x7f060091;
  public static final int dim_foreground_material_light=0x7f060092;
  public static final int error_color_material_dark=0x7f060093;
  public static final int error_color_material_light=0x7f060094;
  public static final int foreground_material_dark=0x7f060096;
  public static final int foreground_material_light=0x7f060097;
  public static final int highlighted_text_material_dark=0x7f06009a;
  public static final int highlighted_text_material_light=0x7f06009b;
  /**
   * The hn-prefixed names start here at entry 0x9c (156) and run to
   * hnswitch_thumb_outline_translucent at 0xec (236). They sort ahead of the hw names because 'n'
   * is below 'w'.
   */
  public static final int hnbannerpattern_arrow_color=0x7f06009c;
  public static final int hnbannerpattern_background_color_gray=0x7f06009d;
  public static final int hnblurbasepattern_divider_color=0x7f06009e;
  public static final int hnblurbasepattern_divider_color_dark=0x7f06009f;
  public static final int hncheckbox_tick_inner_color=0x7f0600a0;
  public static final int hnradiobutton_color_bg_dark=0x7f0600a2;
  public static final int hnradiobutton_color_fg=0x7f0600a3;
  public static final int hnradiobutton_color_fg_dark=0x7f0600a4;
  public static final int hnradiobutton_stroke_color=0x7f0600a5;
  public static final int hnradiobutton_stroke_color_tv=0x7f0600a6;
  public static final int hnscrollbarview_pressed_thumb=0x7f0600a7;
  public static final int hnscrollbarview_pressed_thumb_dark=0x7f0600a8;
  public static final int hnscrollbarview_pressed_thumb_translucent=0x7f0600a9;
  /**
   * Java puts no length limit on identifiers, so a name this long is legal. It follows
   * hnscrollbarview_pressed_thumb_translucent because at the first differing character 's' is
   * above 'p'.
   */
  public static final int hnscrollbarview_selector_magic_color_pressed_thumb=0x7f0600aa;
  public static final int hnscrollbarview_selector_magic_color_pressed_thumb_dark=0x7f0600ab;
  public static final int hnscrollbarview_selector_magic_color_pressed_thumb_translucent=0x7f0600ac;
  public static final int hnscrollbarview_thumb_background=0x7f0600ad;
  public static final int hnseekbar_bubble_bg_color_dark=0x7f0600ae;
  public static final int hnseekbar_circle_filled_color=0x7f0600af;
  public static final int hnseekbar_circle_filled_color_dark=0x7f0600b0;
  public static final int hnseekbar_circle_filled_disable_color=0x7f0600b1;
  public static final int hnseekbar_circle_filled_disable_color_dark=0x7f0600b2;
  public static final int hnseekbar_circle_no_filled_color=0x7f0600b3;
  public static final int hnseekbar_circle_no_filled_color_dark=0x7f0600b4;
  public static final int hnseekbar_circle_no_filled_disable_color=0x7f0600b5;
  public static final int hnseekbar_circle_no_filled_disable_color_dark=0x7f0600b6;
  public static final int hnseekbar_outline_color=0x7f0600b7;
  public static final int hnseekbar_scale_color_dark=0x7f0600b8;
  /**
   * Order goes by spelling alone, so names that differ only in their prefix land in different
   * blocks. hwseekbar_secondary_magic_color sits among the hw names at 0x7f060167, well after this
   * field at 0x7f0600b9.
   */
  public static final int hnseekbar_secondary_magic_color_dark=0x7f0600b9;
  public static final int hnseekbar_selector_tips_text_color_dark=0x7f0600ba;
  public static final int hnseekbar_shadow_left_end_color=0x7f0600bb;
  public static final int hnseekbar_shadow_left_start_color=0x7f0600bc;
  public static final int hnseekbar_shadow_right_end_color=0x7f0600bd;
  public static final int hnseekbar_shadow_right_start_color=0x7f0600be;
  public static final int hnseekbar_step_text_dark=0x7f0600bf;
  public static final int hnseekbar_tip_text_dark=0x7f0600c0;
  public static final int hnstackview_first_overlay=0x7f0600c1;
  public static final int hnstackview_second_background=0x7f0600c2;
  public static final int hnstackview_second_overlay=0x7f0600c3;
  public static final int hnstackview_stroke_color=0x7f0600c4;
  public static final int hnstackview_top_background=0x7f0600c5;
  /**
   * Each variant here differs only by suffix, and a name sorts before any longer name it is a
   * prefix of. As a result this base name, at entry 0xc6, comes directly before its _contrast,
   * _dark and _translucent forms at 0xc7, 0xc8 and 0xc9.
   */
  public static final int hnswitch_disable_thumb_off_round=0x7f0600c6;
  public static final int hnswitch_disable_thumb_off_round_contrast=0x7f0600c7;
  public static final int hnswitch_disable_thumb_off_round_dark=0x7f0600c8;
  public static final int hnswitch_disable_thumb_off_round_translucent=0x7f0600c9;
  public static final int hnswitch_disable_thumb_round_first_layer=0x7f0600ca;
  public static final int hnswitch_disable_thumb_round_first_layer_dark=0x7f0600cb;
  public static final int hnswitch_disable_thumb_round_first_layer_translucent=0x7f0600cc;
  public static final int hnswitch_disable_thumb_round_second_layer=0x7f0600cd;
  public static final int hnswitch_disable_thumb_round_second_layer_dark=0x7f0600ce;
  public static final int hnswitch_disable_thumb_round_second_layer_translucent=0x7f0600cf;
  public static final int hnswitch_selector_paint_color_magic=0x7f0600d0;
  public static final int hnswitch_selector_paint_color_magic_contrast=0x7f0600d1;
  public static final int hnswitch_selector_paint_color_magic_dark=0x7f0600d2;
  public static final int hnswitch_selector_paint_color_magic_dark_contrast=0x7f0600d3;
  public static final int hnswitch_selector_paint_color_magic_translucent=0x7f0600d4;
  public static final int hnswitch_selector_paint_off_color_magic_contrast=0x7f0600d5;
  public static final int hnswitch_selector_track_disable_color_magic=0x7f0600d6;
  public static final int hnswitch_selector_track_disable_color_magic_contrast=0x7f0600d7;
  public static final int hnswitch_selector_track_disable_color_magic_dark=0x7f0600d8;
  public static final int hnswitch_selector_track_disable_color_magic_dark_contrast=0x7f0600d9;
  public static final int hnswitch_selector_track_disable_color_magic_translucent=0x7f0600da;
  public static final int hnswitch_selector_track_disable_color_magic_translucent_contrast=0x7f0600db;
  public static final int hnswitch_selector_track_off_color_magic_translucent=0x7f0600dc;
  public static final int hnswitch_selector_track_off_color_magic_translucent_contrast=0x7f0600dd;
  public static final int hnswitch_selector_track_off_disable_color_magic=0x7f0600de;
  public static final int hnswitch_selector_track_off_disable_color_magic_contrast=0x7f0600df;
  public static final int hnswitch_selector_track_off_disable_color_magic_dark=0x7f0600e0;
  public static final int hnswitch_selector_track_off_disable_color_magic_dark_contrast=0x7f0600e1;
  public static final int hnswitch_selector_track_off_disable_color_magic_translucent=0x7f0600e2;
  public static final int hnswitch_selector_track_off_disable_color_magic_translucent_contrast=0x7f0600e3;
  /**
   * The same suffix ordering runs through this group of six: the base name, then _contrast, _dark,
   * _dark_contrast, _translucent and _translucent_contrast. These take the consecutive entries
   * 0xe4 through 0xe9 (228 to 233).
   */
  public static final int hnswitch_thumb_off_round=0x7f0600e4;
  public static final int hnswitch_thumb_off_round_contrast=0x7f0600e5;
  public static final int hnswitch_thumb_off_round_dark=0x7f0600e6;
  public static final int hnswitch_thumb_off_round_dark_contrast=0x7f0600e7;
  public static final int hnswitch_thumb_off_round_translucent=0x7f0600e8;
  public static final int hnswitch_thumb_off_round_translucent_contrast=0x7f0600e9;
  public static final int hnswitch_thumb_outline=0x7f0600ea;
  public static final int hnswitch_thumb_outline_dark=0x7f0600eb;
  public static final int hnswitch_thumb_outline_translucent=0x7f0600ec;
  /**
   * Placed before the hw names because at the second character 'o' is below 'w'. It still follows
   * every hn name, since 'h' then 'o' is above 'h' then 'n'.
   */
  public static final int hovered_color_emphasize=0x7f0600ed;
  public static final int hovered_color_emphasize_dark=0x7f0600ee;
  public static final int hwalphaindexerlistview_popup_bg_color=0x7f0600ef;
  public static final int hwalphaindexerlistview_popup_bg_color_dark=0x7f0600f0;
  public static final int hwalphaindexerlistview_popup_bg_color_translucent=0x7f0600f1;
  public static final int hwalphaindexerlistview_popup_text_color_translucent=0x7f0600f2;
  public static final int hwbutton_bg_stroked_color_translucent=0x7f0600f3;
  public static final int hwbutton_bg_stroked_color_translucent_disable=0x7f0600f4;
  public static final int hwbutton_color_magic_accent_disable=0x7f0600f5;
  public static final int hwbutton_color_magic_accent_disable_dark=0x7f0600f6;
  public static final int hwbutton_color_magic_accent_disable_translucent=0x7f0600f7;
  public static final int hwbutton_default_pressed_color_layer=0x7f0600f8;
  public static final int hwbutton_default_pressed_color_layer_dark=0x7f0600f9;
  public static final int hwbutton_default_pressed_color_layer_translucent=0x7f0600fa;
  public static final int hwbutton_default_translucent=0x7f0600fb;
  public static final int hwbutton_emphasize_pressed_color_layer=0x7f0600fc;
  public static final int hwbutton_emphasize_pressed_color_layer_dark=0x7f0600fd;
  public static final int hwbutton_emphasize_pressed_color_layer_translucent=0x7f0600fe;
  public static final int hwbutton_focused_path_color=0x7f0600ff;
  public static final int hwbutton_focused_path_color_dark=0x7f060100;
  public static final int hwbutton_focused_path_color_translucent=0x7f060101;
  public static final int hwbutton_functional_blue_dark_disable=0x7f060102;
  public static final int hwbutton_functional_blue_disable=0x7f060103;
  public static final int hwbutton_functional_blue_translucent_disable=0x7f060104;
  public static final int hwbutton_gradient_disabled_color=0x7f060105;
  public static final int hwbutton_gradient_end_color=0x7f060106;
  public static final int hwbutton_gradient_start_color=0x7f060107;
  /**
   * The uppercase suffix letters sort A (0x41) before B (0x42), which gives entries 0x108 (264)
   * and 0x109 (265). Both come before the hwbutton_selector names because 'l' is below 's'.
   */
  public static final int hwbutton_light_color_A=0x7f060108;
  public static final int hwbutton_light_color_B=0x7f060109;
  public static final int hwbutton_selector_color_default_magic=0x7f06010a;
  public static final int hwbutton_selector_color_default_magic_dark=0x7f06010b;
  public static final int hwbutton_selector_color_emphasize_magic=0x7f06010c;
  public static final int hwbutton_selector_color_emphasize_magic_dark=0x7f06010d;
  public static final int hwbutton_selector_functional_blue_disable=0x7f06010e;
  public static final int hwbutton_selector_functional_blue_disable_dark=0x7f06010f;
  public static final int hwbutton_selector_functional_blue_disable_translucent=0x7f060110;
  public static final int hwbutton_selector_gradient_state_color=0x7f060111;
  public static final int hwbutton_selector_magic_accent_disable=0x7f060112;
  public static final int hwbutton_selector_magic_accent_disable_dark=0x7f060113;
  public static final int hwbutton_selector_magic_accent_disable_translucent=0x7f060114;
  public static final int hwbutton_selector_text_emphasize_magic=0x7f060115;
  public static final int hwbutton_selector_text_emphasize_magic_dark=0x7f060116;
  public static final int hwbutton_selector_text_emphasize_magic_translucent=0x7f060117;
  public static final int hwbutton_selector_text_magic_blur=0x7f060118;
  public static final int hwbutton_selector_text_magic_blur_dark=0x7f060119;
  public static final int hwbutton_selector_text_magic_blur_translucent=0x7f06011a;
  public static final int hwbutton_selector_text_normal_magic=0x7f06011b;
  public static final int hwbutton_selector_text_normal_magic_dark=0x7f06011c;
  public static final int hwbutton_selector_text_normal_magic_translucent=0x7f06011d;
  public static final int hwbutton_shadow_color=0x7f06011e;
  public static final int hwclickeffic_default_color_magic=0x7f06011f;
  public static final int hwclickeffic_default_color_magic_dark=0x7f060120;
  public static final int hwedittext_color_click=0x7f060121;
  public static final int hwedittext_color_control_highlight=0x7f060122;
  public static final int hwedittext_color_cursor=0x7f060123;
  public static final int hwedittext_color_cursor_dark=0x7f060124;
  public static final int hwedittext_color_error=0x7f060125;
  public static final int hwedittext_color_error_dark=0x7f060126;
  public static final int hwedittext_color_hint_dark=0x7f060127;
  public static final int hwedittext_selector_text_color=0x7f060128;
  public static final int hwedittext_selector_text_color_dark=0x7f060129;
  public static final int hwedittext_selector_text_color_hint=0x7f06012a;
  /**
   * The entry jumps from 0x12a (298) on the field above to 0x146 (326) here, a step of 28. The
   * ascending order still holds.
   */
  public static final int hwlistpattern_selector_swipe_bg=0x7f060146;
  public static final int hwlistpattern_swipe_bg=0x7f060147;
  public static final int hwprogressbar_background_color=0x7f060148;
  public static final int hwprogressbar_background_color_dark=0x7f060149;
  public static final int hwprogressbar_first_progress_color=0x7f06014a;
  public static final int hwprogressbar_first_progress_color_dark=0x7f06014b;
  public static final int hwprogressbar_indeterminate_color=0x7f06014c;
  public static final int hwprogressbar_indeterminate_color_dark=0x7f06014d;
  public static final int hwprogressbar_secondary_progress_color=0x7f06014e;
  public static final int hwprogressbar_secondary_progress_color_dark=0x7f06014f;
  public static final int hwradiobutton_invisiable_background=0x7f060150;
  public static final int hwscrollbarview_thumb=0x7f060151;
  public static final int hwscrollbarview_thumb_dark=0x7f060152;
  public static final int hwscrollbarview_thumb_translucent=0x7f060153;
  public static final int hwscrollbarview_track=0x7f060154;
  /**
   * Entry 0x155 is 341. The hwsearchview names that follow occupy the consecutive entries up to
   * 0x165 (357).
   */
  public static final int hwsearchview_color_control_highlight=0x7f060155;
  public static final int hwsearchview_color_plate_bg=0x7f060156;
  public static final int hwsearchview_color_plate_bg_click=0x7f060157;
  public static final int hwsearchview_color_plate_bg_click_dark=0x7f060158;
  public static final int hwsearchview_color_plate_bg_click_translucent=0x7f060159;
  public static final int hwsearchview_color_plate_bg_dark=0x7f06015a;
  public static final int hwsearchview_color_plate_bg_translucent=0x7f06015b;
  public static final int hwsearchview_enhanced_blur_color=0x7f06015c;
  public static final int hwsearchview_focused_path_color=0x7f06015d;
  public static final int hwsearchview_focused_path_color_dark=0x7f06015e;
  public static final int hwsearchview_focused_path_color_translucent=0x7f06015f;
  public static final int hwsearchview_selector_color_plate_bg=0x7f060160;
  public static final int hwsearchview_selector_color_plate_bg_dark=0x7f060161;
  public static final int hwsearchview_selector_color_plate_bg_translucent=0x7f060162;
  public static final int hwsearchview_selector_color_search_icon=0x7f060163;
  public static final int hwsearchview_selector_color_search_icon_dark=0x7f060164;
  public static final int hwsearchview_selector_color_search_icon_translucent=0x7f060165;
  /**
   * This is the hw counterpart of the hnseekbar_scale_color_dark field above. It sits at 0x166
   * (358), far from that field's 0xb8 (184), because the hn and hw prefixes sort apart.
   */
  public static final int hwseekbar_scale_color=0x7f060166;
  public static final int hwseekbar_secondary_magic_color=0x7f060167;
  public static final int hwseekbar_selector_tips_text_color=0x7f060168;
  public static final int hwseekbar_step_text=0x7f060169;
  public static final int hwseekbar_tip_text=0x7f06016a;
  public static final int hwspinner_list_selector_bg_focused_magic=0x7f06016b;
  public static final int hwspinner_list_selector_bg_focused_magic_dark=0x7f06016c;
  public static final int hwspinner_selector_item_bg_magic=0x7f06016d;
  public static final int hwspinner_selector_item_bg_magic_dark=0x7f06016e;
  public static final int hwspinner_selector_item_magic=0x7f06016f;
  public static final int hwspinner_selector_item_magic_dark=0x7f060170;
  /**
   * Another jump: from 0x170 (368) on the field above to 0x18b (395) here, a step of 27.
   */
  public static final int hwswitch_magic_list_dark_disabled=0x7f06018b;
  public static final int hwswitch_magic_list_secondary_text_dark=0x7f06018c;
  public static final int hwswitch_off_disable_dark_magic=0x7f06018d;
  public static final int hwswitch_off_disable_translucent_magic=0x7f06018e;
  public static final int hwswitch_off_normal_dark_magic=0x7f06018f;
  public static final int hwswitch_off_normal_translucent_magic=0x7f060190;
  public static final int hwswitch_off_track_bg=0x7f060191;
  public static final int hwswitch_off_track_bg_contrast=0x7f060192;
  /**
   * This is the last and largest value, 0x7f060193, with entry 0x193 (403). The top byte of every
   * value here is 0x7f, which is below 0x80, so all values are positive as signed ints, and
   * comparing them with < or > follows the listing order. Because javac inlines these constants,
   * changing a value here leaves already compiled callers holding the old number until they are
   * rebuilt.
   */
  public static final int hwswitch_selector_secondary_text_magic_dark=0x7f060193;
}
