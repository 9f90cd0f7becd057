/*
 * Maps color resource names to the int identifiers that Android uses to look those colors up.
 * Platform calls such as Resources.getColor(int, Theme) take such an identifier. Most fields carry
 * their value in the declaration and are compile-time constants. A smaller set are blank finals
 * that get their value once in the static initializer. The class has no methods and no mutable
 * state. Reading a blank final for the first time triggers class initialization, which runs the
 * static block before the read returns.
 */
package com.hihonor.hncloud.vippay;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and every access goes through the class name. Every field is public static final,
 * so any class can read it and none can reassign it after initialization.
 */
public final class R$color {
    /**
     * This is a blank final: it has no initializer here, so its value comes from the static block
     * below. Such a field is not a constant variable in the Java sense, so a reading class loads
     * it at run time instead of having the number copied into its own class file. It also cannot
     * serve as a switch case label or an annotation element. The same holds for every field whose
     * declaration has no "=".
     */
    public static final int hovered_color_emphasize;
    public static final int hwbutton_functional_blue_disable;
    public static final int hwbutton_selector_text_normal_magic;
    public static final int magic_black;
    public static final int magic_color_bg;
    public static final int magic_color_divider_horizontal;
    public static final int magic_color_quaternary;
    public static final int magic_color_text_primary;
    public static final int magic_color_text_secondary;
    public static final int magic_color_text_tertiary;
    public static final int magic_functional_blue;
    public static final int magic_functional_red;
    public static final int magic_text_primary_inverse;
    /**
     * This field is initialized inline with a literal, so it is a compile-time constant, and javac
     * copies the number into each class that reads it. If the value changes, a class compiled
     * against the old number keeps that number until it is rebuilt, so readers must be recompiled
     * together with this class. Unlike the blank finals, a field like this may be used as a switch
     * case label.
     */
    public static final int material_dynamic_primary20 = 0x7f06087c;
    public static final int material_dynamic_primary30 = 0x7f06087d;
    public static final int material_dynamic_primary40 = 0x7f06087e;
    public static final int material_dynamic_primary50 = 0x7f06087f;
    public static final int material_dynamic_primary60 = 0x7f060880;
    public static final int material_dynamic_primary70 = 0x7f060881;
    public static final int material_dynamic_primary80 = 0x7f060882;
    public static final int material_dynamic_primary90 = 0x7f060883;
    public static final int material_dynamic_primary95 = 0x7f060884;
    public static final int material_dynamic_primary99 = 0x7f060885;
    public static final int material_dynamic_secondary0 = 0x7f060886;
    public static final int material_dynamic_secondary10 = 0x7f060887;
    public static final int material_dynamic_secondary100 = 0x7f060888;
    public static final int material_dynamic_secondary20 = 0x7f060889;
    public static final int material_dynamic_secondary30 = 0x7f06088a;
    public static final int material_dynamic_secondary40 = 0x7f06088b;
    public static final int material_dynamic_secondary50 = 0x7f06088c;
    public static final int material_dynamic_secondary60 = 0x7f06088d;
    public static final int material_dynamic_secondary70 = 0x7f06088e;
    public static final int material_dynamic_secondary80 = 0x7f06088f;
    public static final int material_dynamic_secondary90 = 0x7f060890;
    public static final int material_dynamic_secondary95 = 0x7f060891;
    public static final int material_dynamic_secondary99 = 0x7f060892;
    public static final int material_dynamic_tertiary0 = 0x7f060893;
    public static final int material_dynamic_tertiary10 = 0x7f060894;
    public static final int material_dynamic_tertiary100 = 0x7f060895;
    public static final int material_dynamic_tertiary20 = 0x7f060896;
    public static final int material_dynamic_tertiary30 = 0x7f060897;
    public static final int material_dynamic_tertiary40 = 0x7f060898;
    public static final int material_dynamic_tertiary50 = 0x7f060899;
    public static final int material_dynamic_tertiary60 = 0x7f06089a;
    public static final int material_dynamic_tertiary70 = 0x7f06089b;
    public static final int material_dynamic_tertiary80 = 0x7f06089c;
    public static final int material_dynamic_tertiary90 = 0x7f06089d;
    public static final int material_dynamic_tertiary95 = 0x7f06089e;
    public static final int material_dynamic_tertiary99 = 0x7f06089f;
    /**
     * Values rise down the list. For example, material_dynamic_tertiary99 is 0x7f06089f and
     * material_grey_100, the next field, is 0x7f0608a0. Lookup depends only on each field's
     * number, not on where it is declared, so reordering the declarations changes nothing at run
     * time.
     */
    public static final int material_grey_100 = 0x7f0608a0;
    public static final int material_grey_300 = 0x7f0608a1;
    public static final int material_grey_50 = 0x7f0608a2;
    public static final int material_grey_600 = 0x7f0608a3;
    public static final int material_grey_800 = 0x7f0608a4;
    public static final int material_grey_850 = 0x7f0608a5;
    public static final int material_grey_900 = 0x7f0608a6;
    /**
     * The harmonized error group holds four consecutive values, 0x7f0608a7 through 0x7f0608aa. The
     * base color and its container variant come first, followed by the on_error and
     * on_error_container counterparts, in name order.
     */
    public static final int material_harmonized_color_error = 0x7f0608a7;
    public static final int material_harmonized_color_error_container = 0x7f0608a8;
    public static final int material_harmonized_color_on_error = 0x7f0608a9;
    public static final int material_harmonized_color_on_error_container = 0x7f0608aa;
    public static final int material_on_background_disabled = 0x7f0608ab;
    public static final int material_on_background_emphasis_high_type = 0x7f0608ac;
    public static final int material_on_background_emphasis_medium = 0x7f0608ad;
    public static final int material_on_primary_disabled = 0x7f0608ae;
    public static final int material_on_primary_emphasis_high_type = 0x7f0608af;
    public static final int material_on_primary_emphasis_medium = 0x7f0608b0;
    public static final int material_on_surface_disabled = 0x7f0608b1;
    public static final int material_on_surface_emphasis_high_type = 0x7f0608b2;
    public static final int material_on_surface_emphasis_medium = 0x7f0608b3;
    public static final int material_on_surface_stroke = 0x7f0608b4;
    public static final int material_personalized__highlighted_text = 0x7f0608b5;
    public static final int material_personalized__highlighted_text_inverse = 0x7f0608b6;
    public static final int material_personalized_color_background = 0x7f0608b7;
    public static final int material_personalized_color_control_activated = 0x7f0608b8;
    public static final int material_personalized_color_control_highlight = 0x7f0608b9;
    public static final int material_personalized_color_control_normal = 0x7f0608ba;
    public static final int material_personalized_color_error = 0x7f0608bb;
    public static final int material_personalized_color_error_container = 0x7f0608bc;
    public static final int material_personalized_color_on_background = 0x7f0608bd;
    public static final int material_personalized_color_on_error = 0x7f0608be;
    public static final int material_personalized_color_on_error_container = 0x7f0608bf;
    public static final int material_personalized_color_on_primary = 0x7f0608c0;
    public static final int material_personalized_color_on_primary_container = 0x7f0608c1;
    public static final int material_personalized_color_on_secondary = 0x7f0608c2;
    public static final int material_personalized_color_on_secondary_container = 0x7f0608c3;
    public static final int material_personalized_color_on_surface = 0x7f0608c4;
    public static final int material_personalized_color_on_surface_inverse = 0x7f0608c5;
    public static final int material_personalized_color_on_surface_variant = 0x7f0608c6;
    public static final int material_personalized_color_on_tertiary = 0x7f0608c7;
    public static final int material_personalized_color_on_tertiary_container = 0x7f0608c8;
    public static final int material_personalized_color_outline = 0x7f0608c9;
    public static final int material_personalized_color_outline_variant = 0x7f0608ca;
    public static final int material_personalized_color_primary = 0x7f0608cb;
    public static final int material_personalized_color_primary_container = 0x7f0608cc;
    public static final int material_personalized_color_primary_inverse = 0x7f0608cd;
    public static final int material_personalized_color_primary_text = 0x7f0608ce;
    public static final int material_personalized_color_primary_text_inverse = 0x7f0608cf;
    public static final int material_personalized_color_secondary = 0x7f0608d0;
    public static final int material_personalized_color_secondary_container = 0x7f0608d1;
    public static final int material_personalized_color_secondary_text = 0x7f0608d2;
    public static final int material_personalized_color_secondary_text_inverse = 0x7f0608d3;
    public static final int material_personalized_color_surface = 0x7f0608d4;
    public static final int material_personalized_color_surface_bright = 0x7f0608d5;
    public static final int material_personalized_color_surface_container = 0x7f0608d6;
    public static final int material_personalized_color_surface_container_high = 0x7f0608d7;
    public static final int material_personalized_color_surface_container_highest = 0x7f0608d8;
    public static final int material_personalized_color_surface_container_low = 0x7f0608d9;
    public static final int material_personalized_color_surface_container_lowest = 0x7f0608da;
    public static final int material_personalized_color_surface_dim = 0x7f0608db;
    public static final int material_personalized_color_surface_inverse = 0x7f0608dc;
    public static final int material_personalized_color_surface_variant = 0x7f0608dd;
    public static final int material_personalized_color_tertiary = 0x7f0608de;
    public static final int material_personalized_color_tertiary_container = 0x7f0608df;
    public static final int material_personalized_color_text_hint_foreground_inverse = 0x7f0608e0;
    public static final int material_personalized_color_text_primary_inverse = 0x7f0608e1;
    public static final int material_personalized_color_text_primary_inverse_disable_only = 0x7f0608e2;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7f0608e3;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7f0608e4;
    public static final int material_personalized_hint_foreground = 0x7f0608e5;
    public static final int material_personalized_hint_foreground_inverse = 0x7f0608e6;
    public static final int material_personalized_primary_inverse_text_disable_only = 0x7f0608e7;
    public static final int material_personalized_primary_text_disable_only = 0x7f0608e8;
    /**
     * Lookups rely only on each identifier being distinct. Every value in this class, including
     * those set in the static block, differs from every other, so no two names resolve to the same
     * color entry.
     */
    public static final int material_slider_active_tick_marks_color = 0x7f0608e9;
    public static final int material_slider_active_track_color = 0x7f0608ea;
    public static final int material_slider_halo_color = 0x7f0608eb;
    public static final int material_slider_inactive_tick_marks_color = 0x7f0608ec;
    public static final int material_slider_inactive_track_color = 0x7f0608ed;
    public static final int material_slider_thumb_color = 0x7f0608ee;
    public static final int material_timepicker_button_background = 0x7f0608ef;
    public static final int material_timepicker_button_stroke = 0x7f0608f0;
    public static final int material_timepicker_clock_text_color = 0x7f0608f1;
    public static final int material_timepicker_clockface = 0x7f0608f2;
    public static final int material_timepicker_modebutton_tint = 0x7f0608f3;
    /**
     * In this mtrl_ run, selector, ripple and stroke entries for the same widget sit next to each
     * other only because their names sort together. For example, mtrl_btn_bg_color_selector is
     * 0x7f0608f4 and mtrl_btn_ripple_color is 0x7f0608f5. Nothing in this class groups them beyond
     * that.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f0608f4;
    public static final int mtrl_btn_ripple_color = 0x7f0608f5;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0608f6;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0608f7;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0608f8;
    public static final int mtrl_btn_text_color_disabled = 0x7f0608f9;
    public static final int mtrl_btn_text_color_selector = 0x7f0608fa;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0608fb;
    public static final int mtrl_calendar_item_stroke_color = 0x7f0608fc;
    public static final int mtrl_calendar_selected_range = 0x7f0608fd;
    public static final int mtrl_card_view_foreground = 0x7f0608fe;
    public static final int mtrl_card_view_ripple = 0x7f0608ff;
    public static final int mtrl_chip_background_color = 0x7f060900;
    public static final int mtrl_chip_close_icon_tint = 0x7f060901;
    public static final int mtrl_chip_surface_color = 0x7f060902;
    public static final int mtrl_chip_text_color = 0x7f060903;
    public static final int mtrl_choice_chip_background_color = 0x7f060904;
    public static final int mtrl_choice_chip_ripple_color = 0x7f060905;
    public static final int mtrl_choice_chip_text_color = 0x7f060906;
    public static final int mtrl_error = 0x7f060907;
    public static final int mtrl_fab_bg_color_selector = 0x7f060908;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060909;
    public static final int mtrl_fab_ripple_color = 0x7f06090a;
    public static final int mtrl_filled_background_color = 0x7f06090b;
    public static final int mtrl_filled_icon_tint = 0x7f06090c;
    public static final int mtrl_filled_stroke_color = 0x7f06090d;
    public static final int mtrl_indicator_text_color = 0x7f06090e;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f06090f;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060910;
    public static final int mtrl_navigation_bar_item_tint = 0x7f060911;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f060912;
    public static final int mtrl_navigation_item_background_color = 0x7f060913;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060914;
    public static final int mtrl_navigation_item_text_color = 0x7f060915;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060916;
    public static final int mtrl_on_surface_ripple_color = 0x7f060917;
    public static final int mtrl_outlined_icon_tint = 0x7f060918;
    public static final int mtrl_outlined_stroke_color = 0x7f060919;
    public static final int mtrl_popupmenu_overlay_color = 0x7f06091a;
    public static final int mtrl_scrim_color = 0x7f06091b;
    public static final int mtrl_switch_thumb_icon_tint = 0x7f06091c;
    public static final int mtrl_switch_thumb_tint = 0x7f06091d;
    public static final int mtrl_switch_track_decoration_tint = 0x7f06091e;
    public static final int mtrl_switch_track_tint = 0x7f06091f;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060920;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060921;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060922;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060923;
    public static final int mtrl_tabs_ripple_color = 0x7f060924;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060925;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060926;
    public static final int mtrl_textinput_disabled_color = 0x7f060927;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060928;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060929;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06092a;
    public static final int network_first_layer = 0x7f06092b;
    public static final int notification_action_color_filter = 0x7f06092c;
    public static final int notification_icon_bg_color = 0x7f06092d;
    public static final int notification_material_background_media_default_color = 0x7f06092e;
    /**
     * The value here steps from 0x7f06092e on the previous field to 0x7f060930, so identifiers
     * rise but not always by one. Code must take each value from its field and never compute it
     * from a neighbour plus an offset.
     */
    public static final int preference_fallback_accent_color = 0x7f060930;
    public static final int primary_dark_material_dark = 0x7f060931;
    public static final int primary_dark_material_light = 0x7f060932;
    public static final int primary_material_dark = 0x7f060933;
    public static final int primary_material_light = 0x7f060934;
    public static final int primary_text_default_material_dark = 0x7f060935;
    public static final int primary_text_default_material_light = 0x7f060936;
    public static final int primary_text_disabled_material_dark = 0x7f060937;
    public static final int primary_text_disabled_material_light = 0x7f060938;
    /**
     * Another jump: primary_text_disabled_material_light holds 0x7f060938 and ripple_material_dark
     * holds 0x7f060940, a difference of eight.
     */
    public static final int ripple_material_dark = 0x7f060940;
    public static final int ripple_material_light = 0x7f060941;
    public static final int searchColorDefault = 0x7f060943;
    /**
     * The gradient colors are ordered by name, not by the number word. The sequence is first,
     * four, second, three, each with a dark value one below its light value: first_dark
     * 0x7f060944, first_light 0x7f060945, four_dark 0x7f060946, and so on.
     */
    public static final int searchview_gradient_bg_color_first_dark = 0x7f060944;
    public static final int searchview_gradient_bg_color_first_light = 0x7f060945;
    public static final int searchview_gradient_bg_color_four_dark = 0x7f060946;
    public static final int searchview_gradient_bg_color_four_light = 0x7f060947;
    public static final int searchview_gradient_bg_color_second_dark = 0x7f060948;
    public static final int searchview_gradient_bg_color_second_light = 0x7f060949;
    public static final int searchview_gradient_bg_color_three_dark = 0x7f06094a;
    public static final int searchview_gradient_bg_color_three_light = 0x7f06094b;
    public static final int searchview_gradient_text_color_first = 0x7f06094c;
    public static final int searchview_gradient_text_color_second = 0x7f06094d;
    public static final int searchview_gradient_text_color_three = 0x7f06094e;
    public static final int secondary_text_default_material_dark = 0x7f06094f;
    public static final int secondary_text_default_material_light = 0x7f060950;
    public static final int secondary_text_disabled_material_dark = 0x7f060951;
    public static final int secondary_text_disabled_material_light = 0x7f060952;
    public static final int segment_radiobutton_bg = 0x7f060953;
    public static final int segment_radiobutton_immersive_bg = 0x7f060954;
    public static final int segment_radiogroup_bg = 0x7f060955;
    public static final int segment_radiogroup_immersive_bg = 0x7f060956;
    public static final int shadow_blur_ultra_thick_color = 0x7f060957;
    public static final int shadow_paint_start_color = 0x7f060958;
    public static final int shadow_start_color0 = 0x7f060959;
    public static final int shadow_start_color1 = 0x7f06095a;
    public static final int shadow_start_color2 = 0x7f06095b;
    /**
     * Between shadow_start_color2 (0x7f06095b) and this field (0x7f06096d) the number jumps by 18.
     * This is another reason never to derive one identifier from another.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f06096d;
    public static final int switch_thumb_disabled_material_light = 0x7f06096e;
    public static final int switch_thumb_material_dark = 0x7f06096f;
    public static final int switch_thumb_material_light = 0x7f060970;
    public static final int switch_thumb_normal_material_dark = 0x7f060971;
    public static final int switch_thumb_normal_material_light = 0x7f060972;
    /**
     * The textfield colors mostly come in base and _dark pairs. For example,
     * textfield_bubble_bg_color is 0x7f060975 and textfield_bubble_bg_color_dark is 0x7f060976.
     * The pairing shows only in names and values, and nothing in this class enforces it.
     */
    public static final int textfield_bubble_bg_color = 0x7f060975;
    public static final int textfield_bubble_bg_color_dark = 0x7f060976;
    public static final int textfield_bubble_bg_color_error = 0x7f060977;
    public static final int textfield_bubble_bg_color_error_dark = 0x7f060978;
    public static final int textfield_bubble_bg_error_color = 0x7f060979;
    public static final int textfield_bubble_bg_error_color_dark = 0x7f06097a;
    public static final int textfield_bubble_stroke_color_error = 0x7f06097b;
    public static final int textfield_bubble_stroke_color_error_dark = 0x7f06097c;
    public static final int textfield_bubble_stroke_error_color = 0x7f06097d;
    public static final int textfield_bubble_stroke_error_color_dark = 0x7f06097e;
    public static final int textfield_linear_color = 0x7f06097f;
    public static final int textfield_linear_color_actived = 0x7f060980;
    public static final int textfield_linear_color_actived_dark = 0x7f060981;
    public static final int textfield_linear_color_dark = 0x7f060982;
    public static final int textfield_linear_color_error = 0x7f060983;
    public static final int textfield_linear_color_error_dark = 0x7f060984;
    public static final int textfield_linear_color_preseed = 0x7f060985;
    public static final int textfield_linear_color_preseed_dark = 0x7f060986;
    public static final int textfield_linear_effect_bg = 0x7f060987;
    public static final int textfield_linear_effect_bg_dark = 0x7f060988;
    public static final int textfield_linear_error_color = 0x7f060989;
    public static final int textfield_linear_error_color_dark = 0x7f06098a;
    public static final int textview_blur_color = 0x7f06098b;
    public static final int tips_bg_second = 0x7f06098c;
    public static final int tips_red_icon = 0x7f06098d;
    /**
     * The tooltip pair follows tips_red_icon (0x7f06098d) after a jump of thirteen, starting at
     * 0x7f06099a.
     */
    public static final int tooltip_background_dark = 0x7f06099a;
    public static final int tooltip_background_light = 0x7f06099b;
    public static final int vip_card_title_color = 0x7f06099e;
    public static final int vip_color_membership_product_stroke = 0x7f06099f;
    /**
     * This blank final sits between two constants holding 0x7f06099f and 0x7f0609a2. The static
     * block sets it to 0x7f0609a0, which fits the ascending sequence. Unlike its neighbours,
     * though, it is read at run time instead of being inlined.
     */
    public static final int vip_color_tab_bg;
    public static final int vip_color_text_medal = 0x7f0609a2;
    public static final int vip_dialog_lower_bg = 0x7f0609a3;
    /**
     * The three dialog title colors are blank finals, while the matching vip_dialog_upper_bg
     * fields below are inline constants. A switch over these identifiers could therefore use the
     * upper_bg fields as case labels but not these three.
     */
    public static final int vip_dialog_title_color_200gb;
    public static final int vip_dialog_title_color_2048gb;
    public static final int vip_dialog_title_color_50gb;
    public static final int vip_dialog_upper_bg_200gb = 0x7f0609a7;
    public static final int vip_dialog_upper_bg_2048gb = 0x7f0609a8;
    public static final int vip_dialog_upper_bg_50gb = 0x7f0609a9;
    /**
     * Each tier has a text field and a _bg field, both set in the static block to consecutive
     * values. For example, vip_guide_text_200gb is 0x7f0609aa and vip_guide_text_200gb_bg is
     * 0x7f0609ab. Tiers appear in name order, 200gb, 2048gb, 50gb, 5gb, not in size order.
     */
    public static final int vip_guide_text_200gb;
    public static final int vip_guide_text_200gb_bg;
    public static final int vip_guide_text_2048gb;
    public static final int vip_guide_text_2048gb_bg;
    public static final int vip_guide_text_50gb;
    public static final int vip_guide_text_50gb_bg;
    public static final int vip_guide_text_5gb;
    public static final int vip_guide_text_5gb_bg;
    /**
     * This inline constant (0x7f0609b2) sits between two runs of blank finals. The static block's
     * values step over it, going from 0x7f0609b1 for vip_guide_text_5gb_bg to 0x7f0609b3 for
     * vip_member_packages_text_200gb.
     */
    public static final int vip_magic_color_i_button = 0x7f0609b2;
    public static final int vip_member_packages_text_200gb;
    public static final int vip_member_packages_text_2048gb;
    public static final int vip_member_packages_text_50gb;
    public static final int vip_member_packages_text_5gb;
    public static final int vip_member_tab_layout_200gb;
    public static final int vip_member_tab_layout_2048gb;
    public static final int vip_member_tab_layout_50gb;
    public static final int vip_member_tab_layout_5gb;
    /**
     * The tab layout groups have five entries, the four tiers plus a default. The packages text
     * and privilege item groups have only the four tier entries. Code that picks a color by tier
     * and falls back to a default can do so only for the tab layout groups.
     */
    public static final int vip_member_tab_layout_default;
    public static final int vip_member_tab_layout_text_200gb;
    public static final int vip_member_tab_layout_text_2048gb;
    public static final int vip_member_tab_layout_text_50gb;
    public static final int vip_member_tab_layout_text_5gb;
    public static final int vip_member_tab_layout_text_default;
    /**
     * The privilege item colors form three groups of four: fill, then stroke, then text. Each
     * group lists the tiers in the same name order, and the static block gives them the unbroken
     * run 0x7f0609c1 through 0x7f0609cc.
     */
    public static final int vip_privilege_item_200gb;
    public static final int vip_privilege_item_2048gb;
    public static final int vip_privilege_item_50gb;
    public static final int vip_privilege_item_5gb;
    public static final int vip_privilege_item_stroke_200gb;
    public static final int vip_privilege_item_stroke_2048gb;
    public static final int vip_privilege_item_stroke_50gb;
    public static final int vip_privilege_item_stroke_5gb;
    public static final int vip_privilege_item_text_200gb;
    public static final int vip_privilege_item_text_2048gb;
    public static final int vip_privilege_item_text_50gb;
    public static final int vip_privilege_item_text_5gb;
    /**
     * This constant, 0x7f0609cd, follows directly after the last privilege text value set in the
     * static block, 0x7f0609cc.
     */
    public static final int vip_product_card_color = 0x7f0609cd;
    public static final int vip_selector_cash_text_color = 0x7f0609ce;
    /**
     * The static block sets this field to 0x7f0609cf, between vip_selector_cash_text_color
     * (0x7f0609ce) and vip_upgrade_safe_text_bg (0x7f0609d0).
     */
    public static final int vip_tab_storage_selected;
    public static final int vip_upgrade_safe_text_bg = 0x7f0609d0;
    public static final int vip_white = 0x7f0609d1;
    public static final int yellow_icon_color = 0x7f0609d3;
    /**
     * The final run of ten constants rises by one from 0x7f0609d4 to 0x7f0609dd. Like every inline
     * field, they can be read without initializing this class, because each reading class holds
     * its own copy of the number.
     */
    public static final int zxing_custom_possible_result_points = 0x7f0609d4;
    public static final int zxing_custom_result_view = 0x7f0609d5;
    public static final int zxing_custom_viewfinder_laser = 0x7f0609d6;
    public static final int zxing_custom_viewfinder_mask = 0x7f0609d7;
    public static final int zxing_possible_result_points = 0x7f0609d8;
    public static final int zxing_result_view = 0x7f0609d9;
    public static final int zxing_status_text = 0x7f0609da;
    public static final int zxing_transparent = 0x7f0609db;
    public static final int zxing_viewfinder_laser = 0x7f0609dc;
    public static final int zxing_viewfinder_mask = 0x7f0609dd;

    static {
        // The static initializer runs once, when the JVM first initializes the class, before any
        // blank final can be read. Each blank final must be assigned exactly once here, and Java
        // rejects both a missing and a second assignment as compile errors. Values such as this
        // one, 0x7f0600ed, lie well below the first inline constant, 0x7f06087c.
        hovered_color_emphasize = 0x7f0600ed;
        hwbutton_functional_blue_disable = 0x7f060103;
        hwbutton_selector_text_normal_magic = 0x7f06011b;
        magic_black = 0x7f060386;
        magic_color_bg = 0x7f06051e;
        magic_color_divider_horizontal = 0x7f0605a0;
        magic_color_quaternary = 0x7f06060b;
        magic_color_text_primary = 0x7f060623;
        magic_color_text_secondary = 0x7f060627;
        magic_color_text_tertiary = 0x7f06062a;
        magic_functional_blue = 0x7f06068e;
        magic_functional_red = 0x7f060695;
        magic_text_primary_inverse = 0x7f060821;
        // From here the assignments move to the vip_ fields. Their values interleave with the
        // inline vip_ constants instead of all lying below them.
        vip_color_tab_bg = 0x7f0609a0;
        vip_dialog_title_color_200gb = 0x7f0609a4;
        vip_dialog_title_color_2048gb = 0x7f0609a5;
        vip_dialog_title_color_50gb = 0x7f0609a6;
        vip_guide_text_200gb = 0x7f0609aa;
        vip_guide_text_200gb_bg = 0x7f0609ab;
        vip_guide_text_2048gb = 0x7f0609ac;
        vip_guide_text_2048gb_bg = 0x7f0609ad;
        vip_guide_text_50gb = 0x7f0609ae;
        vip_guide_text_50gb_bg = 0x7f0609af;
        vip_guide_text_5gb = 0x7f0609b0;
        vip_guide_text_5gb_bg = 0x7f0609b1;
        vip_member_packages_text_200gb = 0x7f0609b3;
        vip_member_packages_text_2048gb = 0x7f0609b4;
        vip_member_packages_text_50gb = 0x7f0609b5;
        vip_member_packages_text_5gb = 0x7f0609b6;
        vip_member_tab_layout_200gb = 0x7f0609b7;
        vip_member_tab_layout_2048gb = 0x7f0609b8;
        vip_member_tab_layout_50gb = 0x7f0609b9;
        vip_member_tab_layout_5gb = 0x7f0609ba;
        vip_member_tab_layout_default = 0x7f0609bb;
        vip_member_tab_layout_text_200gb = 0x7f0609bc;
        vip_member_tab_layout_text_2048gb = 0x7f0609bd;
        vip_member_tab_layout_text_50gb = 0x7f0609be;
        vip_member_tab_layout_text_5gb = 0x7f0609bf;
        vip_member_tab_layout_text_default = 0x7f0609c0;
        vip_privilege_item_200gb = 0x7f0609c1;
        vip_privilege_item_2048gb = 0x7f0609c2;
        vip_privilege_item_50gb = 0x7f0609c3;
        vip_privilege_item_5gb = 0x7f0609c4;
        vip_privilege_item_stroke_200gb = 0x7f0609c5;
        vip_privilege_item_stroke_2048gb = 0x7f0609c6;
        vip_privilege_item_stroke_50gb = 0x7f0609c7;
        vip_privilege_item_stroke_5gb = 0x7f0609c8;
        vip_privilege_item_text_200gb = 0x7f0609c9;
        vip_privilege_item_text_2048gb = 0x7f0609ca;
        vip_privilege_item_text_50gb = 0x7f0609cb;
        vip_privilege_item_text_5gb = 0x7f0609cc;
        // This is the last assignment. Once the block completes, every field holds its final
        // value, and the class stays unchanged for the rest of the process.
        vip_tab_storage_selected = 0x7f0609cf;
    }

    /**
     * This is the only constructor, and it is private, so code outside the class cannot create an
     * instance. Nothing inside the class calls it either.
     */
    private R$color() {}
}
