/*
 * Maps drawable names to fixed int IDs, held as public static final fields of a final class that
 * cannot be instantiated, so Java code can name a drawable by field instead of by raw number. Each
 * field is a compile-time constant, so javac copies its value into every class that reads it, and
 * a value changed here only reaches callers that are recompiled. The names appear in ascending
 * character order, and the values rise with them from 2131230821 to 2131232849, a span of 2028. No
 * value repeats, but the values have gaps, so no ID may be computed from another by adding an
 * offset. The class holds no mutable state and no methods, so there is no call order to keep; the
 * only use is reading the constants.
 */
package com.hihonor.hncloud.home;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated, and only its
 * static fields are reachable. The '$' is part of this top-level class's own name, so source code
 * must spell it R$drawable. The dotted form R.drawable would denote a nested class named drawable
 * inside a class R, which is a different type even if it holds the same field names.
 */
public final class R$drawable {

    /**
     * The smallest value in the class. The largest, on white_bg, is 2131232849, and 2147483647 -
     * 2131232849 = 16250798, so every value is a positive int well below Integer.MAX_VALUE.
     * Widening one to long, or comparing two with < and >, therefore behaves as plain arithmetic
     * with no sign flip.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230821;

    /**
     * From abc_ab_share_pack_mtrl_alpha through abc_vector_test the values step by exactly 1, so
     * the abc_ block holds 2131230899 - 2131230821 + 1 = 79 constants with no skipped value. Each
     * value is still written out as its own literal, so adding or removing a field here does not
     * renumber its neighbours.
     */
    public static final int abc_action_bar_item_background_material = 2131230822;
    public static final int abc_btn_borderless_material = 2131230823;

    /**
     * abc_btn_check_material through abc_btn_check_to_on_mtrl_015 take 2131230824 to 2131230827,
     * one apart, because no other name sorts between them. That +1 relation comes only from the
     * listing order and is not a rule code may rely on to step from one drawable to the next.
     */
    public static final int abc_btn_check_material = 2131230824;
    public static final int abc_btn_check_material_anim = 2131230825;
    /**
     * The suffixes _000 and _015 sort as text, with '0' before '1'. That matches their numeric
     * order only because both have three digits, and the values 2131230826 and 2131230827 follow
     * the text order.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230826;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230827;
    public static final int abc_btn_colored_material = 2131230828;
    public static final int abc_btn_default_mtrl_shape = 2131230829;
    public static final int abc_btn_radio_material = 2131230830;
    public static final int abc_btn_radio_material_anim = 2131230831;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230832;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230833;
    /**
     * _00001 gets 2131230834 and _00012 gets 2131230835, again in character order. The zero
     * padding keeps the text order equal to the numeric order of the suffixes.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230834;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230835;
    public static final int abc_cab_background_internal_bg = 2131230836;
    public static final int abc_cab_background_top_material = 2131230837;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230838;

    /**
     * Being a compile-time constant, this field can serve as a case label in a switch over
     * drawable IDs. Two labels taken from this class never clash, because the strictly ascending
     * values give every field a distinct number.
     */
    public static final int abc_control_background_material = 2131230839;

    /**
     * Neither this value nor any other here is 0, which Android reserves as the null resource ID
     * (Resources.ID_NULL). Code that stores 0 to mean "no drawable" can therefore never confuse it
     * with a field of this class.
     */
    public static final int abc_dialog_material_background = 2131230840;
    public static final int abc_edit_text_material = 2131230841;
    public static final int abc_ic_ab_back_material = 2131230842;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230843;
    public static final int abc_ic_clear_material = 2131230844;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230845;
    public static final int abc_ic_go_search_api_material = 2131230846;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230847;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230848;
    public static final int abc_ic_menu_overflow_material = 2131230849;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230850;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230851;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230852;
    public static final int abc_ic_search_api_material = 2131230853;
    public static final int abc_ic_voice_search_api_material = 2131230854;
    /**
     * These fields are ints, not an enum, so a method that takes one of them accepts any int at
     * compile time. Nothing in the type system stops a value taken from another resource class
     * from being passed where a drawable ID is expected.
     */
    public static final int abc_item_background_holo_dark = 2131230855;
    public static final int abc_item_background_holo_light = 2131230856;
    public static final int abc_list_divider_material = 2131230857;
    public static final int abc_list_divider_mtrl_alpha = 2131230858;
    public static final int abc_list_focused_holo = 2131230859;
    public static final int abc_list_longpressed_holo = 2131230860;
    public static final int abc_list_pressed_holo_dark = 2131230861;

    /**
     * Equality between two of these IDs is a plain int comparison with ==. Since no two fields
     * share a value, == on two fields is true only when both sides name the same field.
     */
    public static final int abc_list_pressed_holo_light = 2131230862;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230863;
    public static final int abc_list_selector_background_transition_holo_light = 2131230864;
    public static final int abc_list_selector_disabled_holo_dark = 2131230865;

    /**
     * A field name is also its lookup key for reflection: Class.getField needs the exact name,
     * such as "abc_list_selector_disabled_holo_light". Renaming a field therefore breaks any
     * string-based lookup without a compile error, while code that reads the field directly fails
     * to compile instead.
     */
    public static final int abc_list_selector_disabled_holo_light = 2131230866;
    public static final int abc_list_selector_holo_dark = 2131230867;
    public static final int abc_list_selector_holo_light = 2131230868;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230869;
    public static final int abc_popup_background_mtrl_mult = 2131230870;
    public static final int abc_ratingbar_indicator_material = 2131230871;
    public static final int abc_ratingbar_material = 2131230872;
    public static final int abc_ratingbar_small_material = 2131230873;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230874;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230875;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230876;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230877;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230878;
    public static final int abc_seekbar_thumb_material = 2131230879;
    public static final int abc_seekbar_tick_mark_material = 2131230880;
    public static final int abc_seekbar_track_material = 2131230881;
    public static final int abc_spinner_mtrl_am_alpha = 2131230882;
    public static final int abc_spinner_textfield_background_material = 2131230883;
    /**
     * abc_star_black_48dp at 2131230884 sits directly before abc_star_half_black_48dp at
     * 2131230885 because "star_b" sorts before "star_h". The numeric neighbourhood follows the
     * names, not any link between the images.
     */
    public static final int abc_star_black_48dp = 2131230884;
    public static final int abc_star_half_black_48dp = 2131230885;
    public static final int abc_switch_thumb_material = 2131230886;
    public static final int abc_switch_track_mtrl_alpha = 2131230887;
    public static final int abc_tab_indicator_material = 2131230888;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230889;
    public static final int abc_text_cursor_material = 2131230890;
    public static final int abc_text_select_handle_left_mtrl = 2131230891;
    public static final int abc_text_select_handle_middle_mtrl = 2131230892;
    public static final int abc_text_select_handle_right_mtrl = 2131230893;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230894;
    public static final int abc_textfield_default_mtrl_alpha = 2131230895;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230896;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230897;
    public static final int abc_textfield_search_material = 2131230898;
    public static final int abc_vector_test = 2131230899;
    /**
     * Continues the step-1 run one past abc_vector_test, so 2131230821 through 2131230900 form 80
     * consecutive values. The run extends to 82 with the two arrow_ fields that follow.
     */
    public static final int active_close_icon = 2131230900;

    public static final int arrow_left_oobe_magic9 = 2131230901;

    public static final int arrow_right_oobe_magic9 = 2131230902;
    /**
     * Jumps from 2131230902 on arrow_right_oobe_magic9 to 2131230905, a step of 3, the first place
     * where neighbouring fields are not one apart. Code that walks IDs by +1 from
     * arrow_right_oobe_magic9 would reach 2131230903, which no field here holds.
     */
    public static final int avd_hide_password = 2131230905;
    /**
     * One above avd_hide_password because "hide" sorts before "show". Turning one of the pair into
     * the other by adding or subtracting 1 would depend on this ordering, not on any rule the
     * class keeps.
     */
    public static final int avd_show_password = 2131230906;
    /**
     * Step of 7 from avd_show_password (2131230906 to 2131230913), so 2131230907 through
     * 2131230912 match no field in this class.
     */
    public static final int banner_default = 2131230913;
    /**
     * Exactly banner_default + 1, but nothing ties the two: each is a literal, and the +1 holds
     * only because no other name sorts between them here.
     */
    public static final int banner_default_land = 2131230914;
    public static final int bg_cancel_circle_nps = 2131230915;
    public static final int bg_color_accent_20 = 2131230916;
    public static final int bg_current_device_tag = 2131230917;
    /**
     * blur_back_pressed at 2131230918 sorts before blur_back_selector at 2131230919 because 'p'
     * comes before 's'. The state suffix on a name decides its position, not any grouping by
     * meaning.
     */
    public static final int blur_back_pressed = 2131230918;
    public static final int blur_back_selector = 2131230919;

    /**
     * Step of 4 from blur_back_selector (2131230919 to 2131230923). From here to btn_selector the
     * values are contiguous, 2131230923 through 2131230942, giving 20 btn_ fields.
     */
    public static final int btn_bg_circle = 2131230923;

    public static final int btn_bg_press = 2131230924;

    public static final int btn_blue_bg = 2131230925;

    public static final int btn_blue_disabled = 2131230926;

    public static final int btn_blue_normal = 2131230927;

    public static final int btn_blue_pressed = 2131230928;

    /**
     * btn_checkbox_checked_mtrl and btn_checkbox_checked_to_unchecked_mtrl_animation get
     * 2131230929 and 2131230930. The longer name sorts right after its prefix because '_' follows
     * the end of the shorter name.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230929;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230930;

    public static final int btn_checkbox_unchecked_mtrl = 2131230931;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230932;
    public static final int btn_grey_normal = 2131230933;
    public static final int btn_grey_pressed = 2131230934;
    public static final int btn_grey_selector = 2131230935;

    public static final int btn_normal = 2131230936;
    public static final int btn_pressed = 2131230937;
    /**
     * btn_radio_off_mtrl through btn_radio_on_to_off_mtrl_animation take 2131230938 to 2131230941:
     * the two off_ names first, then the two on_ names, since "off" sorts before "on_" at the
     * second letter.
     */
    public static final int btn_radio_off_mtrl = 2131230938;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230939;

    public static final int btn_radio_on_mtrl = 2131230940;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230941;

    public static final int btn_selector = 2131230942;
    /**
     * Step of 2 from btn_selector (2131230942 to 2131230944), so 2131230943 matches no field here.
     */
    public static final int card_drawable_default_bg = 2131230944;

    /**
     * The card_layout_ fields run contiguously from 2131230945 to 2131230957, 13 values. They
     * group first by the word after card_layout_ (bottom, middle, single, top) and then by suffix,
     * so the middle entries land on 2131230948 to 2131230950.
     */
    public static final int card_layout_bottom_background = 2131230945;

    public static final int card_layout_bottom_background_dark = 2131230946;

    public static final int card_layout_bottom_background_translucent = 2131230947;

    public static final int card_layout_middle_background = 2131230948;

    public static final int card_layout_middle_background_dark = 2131230949;

    public static final int card_layout_middle_background_translucent = 2131230950;
    public static final int card_layout_single_background = 2131230951;

    public static final int card_layout_single_background_dark = 2131230952;

    /**
     * card_layout_single_background_ex gets 2131230953, between _dark at 2131230952 and
     * _translucent at 2131230954, because 'e' falls between 'd' and 't'.
     */
    public static final int card_layout_single_background_ex = 2131230953;

    public static final int card_layout_single_background_translucent = 2131230954;

    public static final int card_layout_top_background = 2131230955;

    public static final int card_layout_top_background_dark = 2131230956;
    public static final int card_layout_top_background_translucent = 2131230957;

    /**
     * Step of 3 from card_layout_top_background_translucent (2131230957 to 2131230960).
     */
    public static final int circular_background = 2131230960;

    /**
     * Step of 2 from circular_background (2131230960 to 2131230962). From here the common_ fields
     * run contiguously through common_select_bg at 2131230967, six values.
     */
    public static final int common_bg = 2131230962;

    /**
     * common_buttton_bg sorts right after common_bg because, at the first letter where the names
     * differ, 'g' in "bg" comes before 'u' in "buttton". Spelling, not meaning, sets each field's
     * place.
     */
    public static final int common_buttton_bg = 2131230963;

    public static final int common_dialog_bg = 2131230964;

    public static final int common_gray_button_bg = 2131230965;

    public static final int common_progress_bg = 2131230966;

    public static final int common_select_bg = 2131230967;

    /**
     * Step of 2 from common_select_bg (2131230967 to 2131230969).
     */
    public static final int data_import_new_device = 2131230969;

    public static final int data_import_other_device = 2131230970;
    /**
     * The design_ fields run from 2131230971 to 2131230975, five consecutive values, and continue
     * the data_import_ pair with no gap.
     */
    public static final int design_fab_background = 2131230971;
    public static final int design_ic_visibility = 2131230972;
    public static final int design_ic_visibility_off = 2131230973;
    public static final int design_password_eye = 2131230974;
    public static final int design_snackbar_background = 2131230975;

    /**
     * device_icon_placeholder_bg at 2131230976 sorts after the design_ fields because "des" comes
     * before "dev".
     */
    public static final int device_icon_placeholder_bg = 2131230976;

    /**
     * Step of 8 from device_icon_placeholder_bg (2131230976 to 2131230984), so seven values in
     * between match no field here.
     */
    public static final int divider_recyclerview = 2131230984;

    /**
     * Step of 2 from divider_recyclerview (2131230984 to 2131230986).
     */
    public static final int drawable_bg_loading_state = 2131230986;

    public static final int drawable_bg_network_state = 2131230987;

    /**
     * Step of 8 from drawable_bg_network_state (2131230987 to 2131230995).
     * drawable_loading_state_bg and drawable_bg_loading_state use the same words in a different
     * order, yet they are separate fields with values 2131230995 and 2131230986, and nothing here
     * makes them interchangeable.
     */
    public static final int drawable_loading_state_bg = 2131230995;

    /**
     * Step of 15 from drawable_loading_state_bg (2131230995 to 2131231010), the largest step in
     * the class. A range check written as "previous field < id < this field" would cover 14 values
     * that match no field.
     */
    public static final int edit_sharp = 2131231010;

    /**
     * The four family_body_gradient_ fields take 2131231011 to 2131231014: the bottom pair before
     * the top pair, and within each pair _dark before _default, following the characters of the
     * names.
     */
    public static final int family_body_gradient_bottom_dark = 2131231011;

    public static final int family_body_gradient_bottom_default = 2131231012;

    public static final int family_body_gradient_top_dark = 2131231013;
    public static final int family_body_gradient_top_default = 2131231014;

    /**
     * The fastscroll_ fields take 2131231015 to 2131231017. fastscroll_label_phonebook_magic_icon
     * comes before _magic_null_icon because 'i' precedes 'n'.
     */
    public static final int fastscroll_familyname_normal = 2131231015;

    public static final int fastscroll_label_phonebook_magic_icon = 2131231016;
    public static final int fastscroll_label_phonebook_magic_null_icon = 2131231017;
    public static final int feedback_btn_bg = 2131231018;
    public static final int guide_icon = 2131231019;

    /**
     * Step of 14 from guide_icon (2131231019 to 2131231033). From here through
     * hwedittext_linear_error_dark the values are unbroken, 2131231033 to 2131231367, so that
     * stretch holds 335 fields, each one above the last.
     */
    public static final int hist_item_bg = 2131231033;
    /**
     * The hnbannerpattern_ fields occupy 2131231034 to 2131231040, seven values, and sort after
     * hist_item_bg because "hi" precedes "hn".
     */
    public static final int hnbannerpattern_background_color_red = 2131231034;
    public static final int hnbannerpattern_background_gray = 2131231035;
    public static final int hnbannerpattern_background_red = 2131231036;

    public static final int hnbannerpattern_background_text_clicked = 2131231037;
    public static final int hnbannerpattern_ic_public_cancel = 2131231038;

    public static final int hnbannerpattern_ic_public_next12 = 2131231039;
    public static final int hnbannerpattern_ic_public_tips = 2131231040;

    /**
     * The two hnblurbasepattern_ fields take 2131231041 and 2131231042, the base name first and
     * its _dark form next, since a name that is a prefix of another sorts first.
     */
    public static final int hnblurbasepattern_container_divider = 2131231041;

    public static final int hnblurbasepattern_container_divider_dark = 2131231042;
    /**
     * The hnbubble_ fields take 2131231043 to 2131231045. Because 'i' precedes 's',
     * hnbubble_imageview_default_corner comes before the two hnbubble_svg_ names.
     */
    public static final int hnbubble_imageview_default_corner = 2131231043;

    public static final int hnbubble_svg_cancel_dark = 2131231044;

    public static final int hnbubble_svg_cancel_light = 2131231045;

    /**
     * The hncheckbox_ fields run from 2131231046 to 2131231063, 18 values. Within them, circle_bg_
     * names come first, then circle_dark, circle_light, circle_off_ and the rest, because '_'
     * after "circle" sorts before letters.
     */
    public static final int hncheckbox_circle_bg_dark = 2131231046;

    public static final int hncheckbox_circle_bg_light = 2131231047;

    public static final int hncheckbox_circle_bg_translucent = 2131231048;

    public static final int hncheckbox_circle_dark = 2131231049;

    /**
     * hncheckbox_circle_dark_small at 2131231050 directly follows hncheckbox_circle_dark at
     * 2131231049. Adding a suffix to a name places the new field right after its shorter prefix
     * unless another name sorts in between.
     */
    public static final int hncheckbox_circle_dark_small = 2131231050;

    public static final int hncheckbox_circle_light = 2131231051;

    public static final int hncheckbox_circle_light_small = 2131231052;
    public static final int hncheckbox_circle_off_dark = 2131231053;
    public static final int hncheckbox_circle_off_light = 2131231054;
    public static final int hncheckbox_circle_off_translucent = 2131231055;
    public static final int hncheckbox_circle_translucent = 2131231056;
    public static final int hncheckbox_circle_translucent_small = 2131231057;
    /**
     * hncheckbox_circle_with_bg_translucent at 2131231058 and its _small form at 2131231059 come
     * after circle_translucent_small at 2131231057, since "t" precedes "w".
     */
    public static final int hncheckbox_circle_with_bg_translucent = 2131231058;

    public static final int hncheckbox_circle_with_bg_translucent_small = 2131231059;
    public static final int hncheckbox_inner_circle_off_translucent = 2131231060;

    public static final int hncheckbox_tick_inner_dark = 2131231061;

    public static final int hncheckbox_tick_inner_light = 2131231062;

    public static final int hncheckbox_tick_inner_translucent = 2131231063;
    /**
     * The hnradiobutton_ fields run from 2131231064 to 2131231081, 18 values. Because "a", "i" and
     * "t" sort in that order, hnradiobutton_animation_bg comes first and the hnradiobutton_tick_
     * names follow.
     */
    public static final int hnradiobutton_animation_bg = 2131231064;
    public static final int hnradiobutton_immersive_animation_bg = 2131231065;
    public static final int hnradiobutton_tick_checked_bg = 2131231066;

    public static final int hnradiobutton_tick_checked_dark_bg = 2131231067;
    public static final int hnradiobutton_tick_checked_disable_bg = 2131231068;

    public static final int hnradiobutton_tick_checked_disable_dark_bg = 2131231069;

    public static final int hnradiobutton_tick_checked_disable_translucent_bg = 2131231070;

    public static final int hnradiobutton_tick_checked_translucent_bg = 2131231071;
    /**
     * hnradiobutton_tick_off2on at 2131231072 precedes hnradiobutton_tick_on2off at 2131231075
     * because "of" sorts before "on". The _dark and _translucent forms of each sit in the two
     * values right after it.
     */
    public static final int hnradiobutton_tick_off2on = 2131231072;

    public static final int hnradiobutton_tick_off2on_dark = 2131231073;

    public static final int hnradiobutton_tick_off2on_translucent = 2131231074;
    public static final int hnradiobutton_tick_on2off = 2131231075;

    public static final int hnradiobutton_tick_on2off_dark = 2131231076;

    public static final int hnradiobutton_tick_on2off_translucent = 2131231077;

    public static final int hnradiobutton_tick_selector_magic = 2131231078;

    public static final int hnradiobutton_tick_selector_magic_dark = 2131231079;

    public static final int hnradiobutton_tick_selector_magic_translucent = 2131231080;
    public static final int hnradiobutton_tick_unchecked_bg = 2131231081;

    /**
     * The two hnradiogroup_ fields take 2131231082 and 2131231083. "hnradiog" sorts after every
     * "hnradiob" name, so the group follows the whole hnradiobutton_ block.
     */
    public static final int hnradiogroup_bg = 2131231082;

    public static final int hnradiogroup_immersive_bg = 2131231083;

    /**
     * hnscrollbarview_thumb_normal at 2131231084 separates the hnradiogroup_ pair from the
     * hnseekbar_ block, because "sc" precedes "se".
     */
    public static final int hnscrollbarview_thumb_normal = 2131231084;
    /**
     * The hnseekbar_ fields span 2131231085 to 2131231134, 50 consecutive values, ordered by the
     * word after hnseekbar_ (bg, circle, primary, secondary, selector, shadow, thumb, track) and
     * then by suffix.
     */
    public static final int hnseekbar_bg_dense_magic = 2131231085;

    public static final int hnseekbar_bg_double_magic = 2131231086;
    public static final int hnseekbar_bg_magic_dark = 2131231087;

    public static final int hnseekbar_bg_magic_dark_dense = 2131231088;

    public static final int hnseekbar_bg_magic_dark_minuteness = 2131231089;
    public static final int hnseekbar_bg_minuteness_magic = 2131231090;

    public static final int hnseekbar_circle_active_magic = 2131231091;

    public static final int hnseekbar_circle_active_magic_dark = 2131231092;

    public static final int hnseekbar_circle_magic_dark = 2131231093;
    public static final int hnseekbar_primary_dense_magic = 2131231094;
    public static final int hnseekbar_primary_double_magic = 2131231095;
    public static final int hnseekbar_primary_magic_dark = 2131231096;
    public static final int hnseekbar_primary_magic_dark_dense = 2131231097;
    public static final int hnseekbar_primary_magic_dark_minuteness = 2131231098;
    public static final int hnseekbar_primary_minuteness_magic = 2131231099;
    public static final int hnseekbar_secondary_dense_magic = 2131231100;
    public static final int hnseekbar_secondary_magic_dark = 2131231101;
    public static final int hnseekbar_secondary_magic_dark_dense = 2131231102;
    public static final int hnseekbar_secondary_magic_dark_minuteness = 2131231103;
    public static final int hnseekbar_secondary_minuteness_magic = 2131231104;

    public static final int hnseekbar_selector_thumb_dense_magic = 2131231105;

    public static final int hnseekbar_selector_thumb_magic_dark = 2131231106;

    public static final int hnseekbar_selector_thumb_magic_dark_dense = 2131231107;

    public static final int hnseekbar_selector_thumb_magic_dark_minuteness = 2131231108;

    public static final int hnseekbar_selector_thumb_minuteness_magic = 2131231109;

    /**
     * The eight hnseekbar_shadow_ fields take 2131231110 to 2131231117: all _left_ names first,
     * then all _right_ names, since 'l' precedes 'r'.
     */
    public static final int hnseekbar_shadow_left_dense_magic = 2131231110;

    public static final int hnseekbar_shadow_left_double_magic = 2131231111;

    public static final int hnseekbar_shadow_left_magic = 2131231112;

    public static final int hnseekbar_shadow_left_minuteness_magic = 2131231113;

    public static final int hnseekbar_shadow_right_dense_magic = 2131231114;

    public static final int hnseekbar_shadow_right_double_magic = 2131231115;

    public static final int hnseekbar_shadow_right_magic = 2131231116;

    public static final int hnseekbar_shadow_right_minuteness_magic = 2131231117;

    /**
     * hnseekbar_thumb_defult_disabled_magic and its three _dark forms take 2131231118 to
     * 2131231121, ahead of hnseekbar_thumb_dense_ at 2131231122, since "def" sorts before "den".
     */
    public static final int hnseekbar_thumb_defult_disabled_magic = 2131231118;

    public static final int hnseekbar_thumb_defult_disabled_magic_dark = 2131231119;

    public static final int hnseekbar_thumb_defult_disabled_magic_dark_dense = 2131231120;

    public static final int hnseekbar_thumb_defult_disabled_magic_dark_minuteness = 2131231121;

    public static final int hnseekbar_thumb_dense_disabled_magic = 2131231122;

    public static final int hnseekbar_thumb_dense_magic = 2131231123;

    public static final int hnseekbar_thumb_magic_dark = 2131231124;

    public static final int hnseekbar_thumb_magic_dark_dense = 2131231125;

    public static final int hnseekbar_thumb_magic_dark_minuteness = 2131231126;

    public static final int hnseekbar_thumb_minuteness_disabled_magic = 2131231127;

    public static final int hnseekbar_thumb_minuteness_magic = 2131231128;

    /**
     * The six hnseekbar_track_enable_ fields end the hnseekbar_ block at 2131231134, one before
     * hnstackview_second_background.
     */
    public static final int hnseekbar_track_enable_dense_magic = 2131231129;

    public static final int hnseekbar_track_enable_double_magic = 2131231130;

    public static final int hnseekbar_track_enable_magic_dark = 2131231131;

    public static final int hnseekbar_track_enable_magic_dark_dense = 2131231132;

    public static final int hnseekbar_track_enable_magic_dark_minuteness = 2131231133;

    public static final int hnseekbar_track_enable_minuteness_magic = 2131231134;
    /**
     * The hnstackview_ fields take 2131231135 to 2131231139, five values: second_, then top_, then
     * translucent_.
     */
    public static final int hnstackview_second_background = 2131231135;
    public static final int hnstackview_second_mask = 2131231136;

    public static final int hnstackview_top_background = 2131231137;
    public static final int hnstackview_top_mask = 2131231138;
    public static final int hnstackview_translucent_background = 2131231139;
    /**
     * The four home_privilege_ fields take 2131231140 to 2131231143 in the order 200, 2048, 50, 5.
     * The names compare as text, not as numbers: "200" precedes "2048" because '0' precedes '4',
     * and "50_" precedes "5_g" because '0' precedes '_'.
     */
    public static final int home_privilege_200_gb_background = 2131231140;
    public static final int home_privilege_2048_gb_background = 2131231141;
    public static final int home_privilege_50_gb_background = 2131231142;
    public static final int home_privilege_5_gb_background = 2131231143;

    /**
     * hot at 2131231144 sorts after every home_ name because "hom" precedes "hot".
     */
    public static final int hot = 2131231144;

    public static final int hwalphaindexerlistview_bg_label = 2131231145;
    /**
     * The hwbottomsheet_ fields take 2131231146 to 2131231153, eight values, and sort after
     * hwalphaindexerlistview_bg_label because 'a' precedes 'b'.
     */
    public static final int hwbottomsheet_background = 2131231146;

    public static final int hwbottomsheet_dowm_middle_anim = 2131231147;

    public static final int hwbottomsheet_indicate_down = 2131231148;

    public static final int hwbottomsheet_indicate_middle = 2131231149;

    public static final int hwbottomsheet_indicate_up = 2131231150;
    public static final int hwbottomsheet_middle_down_anim = 2131231151;

    public static final int hwbottomsheet_middle_up_anim = 2131231152;

    public static final int hwbottomsheet_up_middle_anim = 2131231153;
    /**
     * The hwbutton_ fields span 2131231154 to 2131231241, 88 consecutive values: the default_
     * names, then emphasize_, selector_, text_ and transparentmagic, each group in character
     * order.
     */
    public static final int hwbutton_default_large_magic = 2131231154;

    public static final int hwbutton_default_large_magic_dark = 2131231155;

    public static final int hwbutton_default_large_magic_disable_drawable = 2131231156;
    public static final int hwbutton_default_large_magic_disable_drawable_dark = 2131231157;

    public static final int hwbutton_default_large_magic_disable_drawable_translucent = 2131231158;

    public static final int hwbutton_default_large_magic_drawable = 2131231159;

    public static final int hwbutton_default_large_magic_drawable_dark = 2131231160;

    public static final int hwbutton_default_large_magic_drawable_translucent = 2131231161;
    /**
     * hwbutton_default_large_magic_pressed_layer and its _dark and _translucent forms take
     * 2131231162 to 2131231164 and sort after the _drawable names, because 'p' follows 'd'.
     */
    public static final int hwbutton_default_large_magic_pressed_layer = 2131231162;

    public static final int hwbutton_default_large_magic_pressed_layer_dark = 2131231163;
    public static final int hwbutton_default_large_magic_pressed_layer_translucent = 2131231164;
    public static final int hwbutton_default_large_magic_translucent = 2131231165;
    public static final int hwbutton_default_magic = 2131231166;
    public static final int hwbutton_default_magic_blur_dark = 2131231167;
    public static final int hwbutton_default_magic_blur_light = 2131231168;
    public static final int hwbutton_default_magic_dark = 2131231169;
    public static final int hwbutton_default_magic_disable_drawable = 2131231170;
    public static final int hwbutton_default_magic_disable_drawable_dark = 2131231171;
    public static final int hwbutton_default_magic_disable_drawable_translucent = 2131231172;

    public static final int hwbutton_default_magic_drawable = 2131231173;
    /**
     * hwbutton_default_magic_drawable_blur at 2131231174 sorts directly after
     * hwbutton_default_magic_drawable at 2131231173. The _blur_dark form follows at 2131231175,
     * ahead of _drawable_dark at 2131231176, since 'b' precedes 'd'.
     */
    public static final int hwbutton_default_magic_drawable_blur = 2131231174;

    public static final int hwbutton_default_magic_drawable_blur_dark = 2131231175;

    public static final int hwbutton_default_magic_drawable_dark = 2131231176;

    public static final int hwbutton_default_magic_drawable_pressed_blur = 2131231177;

    public static final int hwbutton_default_magic_drawable_pressed_blur_dark = 2131231178;
    public static final int hwbutton_default_magic_drawable_translucent = 2131231179;

    public static final int hwbutton_default_magic_pressed_layer = 2131231180;

    public static final int hwbutton_default_magic_pressed_layer_dark = 2131231181;
    public static final int hwbutton_default_magic_pressed_layer_translucent = 2131231182;
    public static final int hwbutton_default_magic_translucent = 2131231183;

    public static final int hwbutton_default_small_magic = 2131231184;
    public static final int hwbutton_default_small_magic_dark = 2131231185;
    public static final int hwbutton_default_small_magic_disable_drawable = 2131231186;
    public static final int hwbutton_default_small_magic_disable_drawable_dark = 2131231187;
    public static final int hwbutton_default_small_magic_disable_drawable_translucent = 2131231188;
    public static final int hwbutton_default_small_magic_drawable = 2131231189;
    public static final int hwbutton_default_small_magic_drawable_dark = 2131231190;

    public static final int hwbutton_default_small_magic_drawable_translucent = 2131231191;

    public static final int hwbutton_default_small_magic_pressed_layer = 2131231192;

    public static final int hwbutton_default_small_magic_pressed_layer_dark = 2131231193;
    public static final int hwbutton_default_small_magic_pressed_layer_translucent = 2131231194;
    public static final int hwbutton_default_small_magic_translucent = 2131231195;
    public static final int hwbutton_emphasize_large_magic = 2131231196;
    public static final int hwbutton_emphasize_large_magic_dark = 2131231197;
    public static final int hwbutton_emphasize_large_magic_disable_drawable = 2131231198;
    public static final int hwbutton_emphasize_large_magic_disable_drawable_dark = 2131231199;
    public static final int hwbutton_emphasize_large_magic_disable_drawable_translucent = 2131231200;
    public static final int hwbutton_emphasize_large_magic_drawable = 2131231201;
    /**
     * The four _drawable_ sized fields take 2131231202 to 2131231205 in the order 200gb, 2048gb,
     * 50gb, 5gb, the same text ordering as the home_privilege_ fields, ending with the plain 5gb
     * name.
     */
    public static final int hwbutton_emphasize_large_magic_drawable_200gb = 2131231202;
    public static final int hwbutton_emphasize_large_magic_drawable_2048gb = 2131231203;
    public static final int hwbutton_emphasize_large_magic_drawable_50gb = 2131231204;
    public static final int hwbutton_emphasize_large_magic_drawable_5gb = 2131231205;
    public static final int hwbutton_emphasize_large_magic_drawable_dark = 2131231206;
    public static final int hwbutton_emphasize_large_magic_drawable_translucent = 2131231207;
    public static final int hwbutton_emphasize_large_magic_pressed_layer = 2131231208;
    public static final int hwbutton_emphasize_large_magic_pressed_layer_dark = 2131231209;
    public static final int hwbutton_emphasize_large_magic_pressed_layer_translucent = 2131231210;
    public static final int hwbutton_emphasize_large_magic_translucent = 2131231211;
    public static final int hwbutton_emphasize_magic = 2131231212;
    public static final int hwbutton_emphasize_magic_dark = 2131231213;
    public static final int hwbutton_emphasize_magic_disable_drawable = 2131231214;
    public static final int hwbutton_emphasize_magic_disable_drawable_dark = 2131231215;
    public static final int hwbutton_emphasize_magic_disable_drawable_translucent = 2131231216;

    public static final int hwbutton_emphasize_magic_drawable = 2131231217;
    public static final int hwbutton_emphasize_magic_drawable_dark = 2131231218;

    public static final int hwbutton_emphasize_magic_drawable_translucent = 2131231219;

    public static final int hwbutton_emphasize_magic_pressed_layer = 2131231220;
    public static final int hwbutton_emphasize_magic_pressed_layer_dark = 2131231221;
    public static final int hwbutton_emphasize_magic_pressed_layer_translucent = 2131231222;
    public static final int hwbutton_emphasize_magic_translucent = 2131231223;
    public static final int hwbutton_emphasize_small_magic = 2131231224;
    public static final int hwbutton_emphasize_small_magic_dark = 2131231225;
    public static final int hwbutton_emphasize_small_magic_disable_drawable = 2131231226;
    public static final int hwbutton_emphasize_small_magic_disable_drawable_dark = 2131231227;
    public static final int hwbutton_emphasize_small_magic_disable_drawable_translucent = 2131231228;
    public static final int hwbutton_emphasize_small_magic_drawable = 2131231229;
    public static final int hwbutton_emphasize_small_magic_drawable_dark = 2131231230;
    public static final int hwbutton_emphasize_small_magic_drawable_translucent = 2131231231;
    public static final int hwbutton_emphasize_small_magic_pressed_layer = 2131231232;
    public static final int hwbutton_emphasize_small_magic_pressed_layer_dark = 2131231233;
    public static final int hwbutton_emphasize_small_magic_pressed_layer_translucent = 2131231234;
    public static final int hwbutton_emphasize_small_magic_translucent = 2131231235;
    /**
     * The two hwbutton_selector_borderless_magic fields take 2131231236 and 2131231237, after all
     * hwbutton_emphasize_ fields, because 's' follows 'e'.
     */
    public static final int hwbutton_selector_borderless_magic = 2131231236;
    public static final int hwbutton_selector_borderless_magic_dark = 2131231237;

    public static final int hwbutton_text_btn_default = 2131231238;
    public static final int hwbutton_text_btn_pressed = 2131231239;
    public static final int hwbutton_text_btn_pressed_dark = 2131231240;

    /**
     * hwbutton_transparentmagic at 2131231241 closes the hwbutton_ block, sorting after
     * hwbutton_text_ because "tr" follows "te".
     */
    public static final int hwbutton_transparentmagic = 2131231241;

    /**
     * The hwcardview_ fields take 2131231242 to 2131231253, twelve values, ordered header_, ic_,
     * list_, selector_.
     */
    public static final int hwcardview_header_action_info = 2131231242;

    public static final int hwcardview_header_action_more = 2131231243;

    public static final int hwcardview_header_action_notepad = 2131231244;
    public static final int hwcardview_ic_public_arrow_down = 2131231245;

    public static final int hwcardview_ic_public_arrow_up = 2131231246;

    public static final int hwcardview_list_focused_magic = 2131231247;

    public static final int hwcardview_selector_button = 2131231248;
    public static final int hwcardview_selector_list_background_disabled_magic = 2131231249;

    public static final int hwcardview_selector_list_background_longpress_magic = 2131231250;
    public static final int hwcardview_selector_list_background_magic = 2131231251;
    public static final int hwcardview_selector_list_background_pressed_magic = 2131231252;

    public static final int hwcardview_selector_list_background_transition_magic = 2131231253;

    /**
     * The hwcheckbox_ fields span 2131231254 to 2131231325, 72 consecutive values: off2on_, off_,
     * on2off_, on_, selector_ and vector_ groups, each sorted by their remaining characters.
     */
    public static final int hwcheckbox_off2on_large = 2131231254;

    public static final int hwcheckbox_off2on_large_dark = 2131231255;
    public static final int hwcheckbox_off2on_normal = 2131231256;
    public static final int hwcheckbox_off2on_normal_dark = 2131231257;
    public static final int hwcheckbox_off2on_small = 2131231258;
    public static final int hwcheckbox_off2on_small_dark = 2131231259;
    /**
     * hwcheckbox_off_dark_large at 2131231260 follows hwcheckbox_off2on_small_dark at 2131231259,
     * because '2' sorts before '_' and so every off2on_ name precedes every off_ name.
     */
    public static final int hwcheckbox_off_dark_large = 2131231260;
    public static final int hwcheckbox_off_dark_normal = 2131231261;
    public static final int hwcheckbox_off_dark_small = 2131231262;
    public static final int hwcheckbox_off_disable_dark_large = 2131231263;
    public static final int hwcheckbox_off_disable_dark_normal = 2131231264;
    public static final int hwcheckbox_off_disable_dark_small = 2131231265;
    public static final int hwcheckbox_off_disable_large = 2131231266;

    public static final int hwcheckbox_off_disable_normal = 2131231267;
    public static final int hwcheckbox_off_disable_small = 2131231268;
    public static final int hwcheckbox_off_large = 2131231269;

    public static final int hwcheckbox_off_normal = 2131231270;
    public static final int hwcheckbox_off_small = 2131231271;
    public static final int hwcheckbox_on2off_large = 2131231272;
    public static final int hwcheckbox_on2off_large_dark = 2131231273;
    public static final int hwcheckbox_on2off_normal = 2131231274;
    public static final int hwcheckbox_on2off_normal_dark = 2131231275;
    public static final int hwcheckbox_on2off_small = 2131231276;

    public static final int hwcheckbox_on2off_small_dark = 2131231277;

    public static final int hwcheckbox_on_dark_large = 2131231278;

    public static final int hwcheckbox_on_dark_normal = 2131231279;
    public static final int hwcheckbox_on_dark_small = 2131231280;
    public static final int hwcheckbox_on_disable_dark_large = 2131231281;
    public static final int hwcheckbox_on_disable_dark_normal = 2131231282;

    public static final int hwcheckbox_on_disable_dark_small = 2131231283;
    public static final int hwcheckbox_on_disable_large = 2131231284;

    public static final int hwcheckbox_on_disable_normal = 2131231285;
    public static final int hwcheckbox_on_disable_small = 2131231286;
    public static final int hwcheckbox_on_large = 2131231287;

    public static final int hwcheckbox_on_normal = 2131231288;
    public static final int hwcheckbox_on_small = 2131231289;
    /**
     * The twelve hwcheckbox_selector_magic_ fields take 2131231290 to 2131231301, grouped by size
     * word: large, then normal, then small.
     */
    public static final int hwcheckbox_selector_magic_large = 2131231290;

    public static final int hwcheckbox_selector_magic_large_dark = 2131231291;
    /**
     * _large_dark_v21 at 2131231292 follows _large_dark at 2131231291, and _large_v21 at
     * 2131231293 comes after both, because "_large_d" precedes "_large_v".
     */
    public static final int hwcheckbox_selector_magic_large_dark_v21 = 2131231292;
    public static final int hwcheckbox_selector_magic_large_v21 = 2131231293;
    public static final int hwcheckbox_selector_magic_normal = 2131231294;
    public static final int hwcheckbox_selector_magic_normal_dark = 2131231295;
    public static final int hwcheckbox_selector_magic_normal_dark_v21 = 2131231296;
    public static final int hwcheckbox_selector_magic_normal_v21 = 2131231297;
    public static final int hwcheckbox_selector_magic_small = 2131231298;
    public static final int hwcheckbox_selector_magic_small_dark = 2131231299;
    public static final int hwcheckbox_selector_magic_small_dark_v21 = 2131231300;
    public static final int hwcheckbox_selector_magic_small_v21 = 2131231301;
    /**
     * The hwcheckbox_vector_ fields take 2131231302 to 2131231325, 24 values that end the
     * hwcheckbox_ block: off_disable_ first, then off_, then on_disable_ and on_.
     */
    public static final int hwcheckbox_vector_off_disable_large = 2131231302;
    public static final int hwcheckbox_vector_off_disable_large_dark = 2131231303;
    public static final int hwcheckbox_vector_off_disable_normal = 2131231304;
    public static final int hwcheckbox_vector_off_disable_normal_dark = 2131231305;
    public static final int hwcheckbox_vector_off_disable_small = 2131231306;
    public static final int hwcheckbox_vector_off_disable_small_dark = 2131231307;
    public static final int hwcheckbox_vector_off_large = 2131231308;
    public static final int hwcheckbox_vector_off_large_dark = 2131231309;
    public static final int hwcheckbox_vector_off_normal = 2131231310;
    public static final int hwcheckbox_vector_off_normal_dark = 2131231311;
    public static final int hwcheckbox_vector_off_small = 2131231312;
    public static final int hwcheckbox_vector_off_small_dark = 2131231313;
    public static final int hwcheckbox_vector_on_disable_large = 2131231314;

    public static final int hwcheckbox_vector_on_disable_large_dark = 2131231315;
    public static final int hwcheckbox_vector_on_disable_normal = 2131231316;
    public static final int hwcheckbox_vector_on_disable_normal_dark = 2131231317;
    public static final int hwcheckbox_vector_on_disable_small = 2131231318;
    public static final int hwcheckbox_vector_on_disable_small_dark = 2131231319;
    public static final int hwcheckbox_vector_on_large = 2131231320;
    public static final int hwcheckbox_vector_on_large_dark = 2131231321;
    public static final int hwcheckbox_vector_on_normal = 2131231322;
    public static final int hwcheckbox_vector_on_normal_dark = 2131231323;
    public static final int hwcheckbox_vector_on_small = 2131231324;
    public static final int hwcheckbox_vector_on_small_dark = 2131231325;

    /**
     * The three hwdialogpattern_ fields take 2131231326 to 2131231328, with ic_close before the
     * two selector_ names.
     */
    public static final int hwdialogpattern_ic_close = 2131231326;
    public static final int hwdialogpattern_selector_icon_bg = 2131231327;
    public static final int hwdialogpattern_selector_item_bg = 2131231328;
    /**
     * The hwedittext_ fields span 2131231329 to 2131231367, 39 values: bg_, bubble, cursor,
     * default_, error_, ic_, icon_ and linear groups, in that character order.
     */
    public static final int hwedittext_bg_error = 2131231329;
    public static final int hwedittext_bg_error_dark = 2131231330;
    public static final int hwedittext_bg_error_press = 2131231331;

    public static final int hwedittext_bg_error_press_dark = 2131231332;

    public static final int hwedittext_bubble = 2131231333;

    public static final int hwedittext_bubble_dark = 2131231334;

    public static final int hwedittext_bubble_error = 2131231335;
    public static final int hwedittext_bubble_error_dark = 2131231336;

    public static final int hwedittext_cursor = 2131231337;

    public static final int hwedittext_default_bubble_magic = 2131231338;

    public static final int hwedittext_default_bubble_magic_dark = 2131231339;

    public static final int hwedittext_default_bubble_press_magic = 2131231340;

    public static final int hwedittext_default_bubble_press_magic_dark = 2131231341;

    /**
     * hwedittext_default_linear_actived_magic, _magic_dark, _magic_dark_drawable and
     * _magic_drawable take 2131231342 to 2131231345. The _dark forms come first because "_dark"
     * precedes "_drawable" at 'a' versus 'r'.
     */
    public static final int hwedittext_default_linear_actived_magic = 2131231342;
    public static final int hwedittext_default_linear_actived_magic_dark = 2131231343;

    public static final int hwedittext_default_linear_actived_magic_dark_drawable = 2131231344;
    public static final int hwedittext_default_linear_actived_magic_drawable = 2131231345;

    public static final int hwedittext_default_linear_error_magic = 2131231346;

    public static final int hwedittext_default_linear_error_magic_dark = 2131231347;
    public static final int hwedittext_default_linear_error_magic_dark_drawable = 2131231348;

    public static final int hwedittext_default_linear_error_magic_drawable = 2131231349;

    public static final int hwedittext_default_linear_magic = 2131231350;

    public static final int hwedittext_default_linear_magic_dark = 2131231351;
    public static final int hwedittext_default_linear_magic_dark_drawable = 2131231352;
    public static final int hwedittext_default_linear_magic_drawable = 2131231353;

    public static final int hwedittext_default_linear_press_magic = 2131231354;
    public static final int hwedittext_default_linear_press_magic_dark = 2131231355;
    public static final int hwedittext_default_linear_press_magic_dark_drawable = 2131231356;
    public static final int hwedittext_default_linear_press_magic_drawable = 2131231357;

    public static final int hwedittext_error_linear_press_magic = 2131231358;

    public static final int hwedittext_error_linear_press_magic_dark = 2131231359;

    public static final int hwedittext_ic_visibility_off_password = 2131231360;
    public static final int hwedittext_ic_visibility_password = 2131231361;

    public static final int hwedittext_icon_res_hot_bubble = 2131231362;

    public static final int hwedittext_icon_res_hot_linear = 2131231363;

    public static final int hwedittext_linear = 2131231364;
    public static final int hwedittext_linear_dark = 2131231365;

    public static final int hwedittext_linear_error = 2131231366;
    /**
     * Last field of the unbroken stretch that began at hist_item_bg: 2131231367 - 2131231033 + 1 =
     * 335 values with step 1.
     */
    public static final int hwedittext_linear_error_dark = 2131231367;
    /**
     * Step of 8 from hwedittext_linear_error_dark (2131231367 to 2131231375), so 2131231368
     * through 2131231374 match no field here.
     */
    public static final int hwlistpattern_arrow_down = 2131231375;
    public static final int hwlistpattern_arrow_right = 2131231376;

    /**
     * The two hwprogressbar_ fields take 2131231377 and 2131231378 and lead straight into the
     * hwradiobutton_ block with no gap.
     */
    public static final int hwprogressbar_horizontal_magic = 2131231377;
    public static final int hwprogressbar_horizontal_magic_dark = 2131231378;
    /**
     * The hwradiobutton_ fields take 2131231379 to 2131231399, 21 values, ordered checked_,
     * off2on, on2off, selector_ and unchecked_.
     */
    public static final int hwradiobutton_checked_bg = 2131231379;
    public static final int hwradiobutton_checked_dark_bg = 2131231380;
    public static final int hwradiobutton_checked_disable_bg = 2131231381;
    public static final int hwradiobutton_checked_disable_dark_bg = 2131231382;
    public static final int hwradiobutton_checked_disable_translucent_bg = 2131231383;
    public static final int hwradiobutton_checked_translucent_bg = 2131231384;
    public static final int hwradiobutton_off2on = 2131231385;
    public static final int hwradiobutton_off2on_dark = 2131231386;
    public static final int hwradiobutton_off2on_translucent = 2131231387;
    public static final int hwradiobutton_on2off = 2131231388;
    public static final int hwradiobutton_on2off_dark = 2131231389;
    public static final int hwradiobutton_on2off_translucent = 2131231390;
    public static final int hwradiobutton_selector_magic = 2131231391;
    public static final int hwradiobutton_selector_magic_dark = 2131231392;

    public static final int hwradiobutton_selector_magic_translucent = 2131231393;

    public static final int hwradiobutton_unchecked_bg = 2131231394;

    public static final int hwradiobutton_unchecked_dark_bg = 2131231395;
    public static final int hwradiobutton_unchecked_disable_bg = 2131231396;

    public static final int hwradiobutton_unchecked_disable_dark_bg = 2131231397;

    public static final int hwradiobutton_unchecked_disable_translucent_bg = 2131231398;

    public static final int hwradiobutton_unchecked_translucent_bg = 2131231399;
    /**
     * The hwsearchview_ fields span 2131231400 to 2131231436, 37 values, ordered cancel_, ic_,
     * search_, selector_ and text_.
     */
    public static final int hwsearchview_cancel_pressed = 2131231400;

    public static final int hwsearchview_cancel_pressed_dark = 2131231401;

    public static final int hwsearchview_ic_hivoice = 2131231402;
    public static final int hwsearchview_ic_public_back = 2131231403;
    public static final int hwsearchview_ic_public_back_dark = 2131231404;

    public static final int hwsearchview_ic_public_cancel = 2131231405;
    public static final int hwsearchview_ic_public_cancel_dark = 2131231406;
    public static final int hwsearchview_ic_public_cancel_translucent = 2131231407;

    /**
     * hwsearchview_ic_public_input_code and _input_code_translucent take 2131231408 and
     * 2131231409, ahead of the input_search fields, because 'c' precedes 's'.
     */
    public static final int hwsearchview_ic_public_input_code = 2131231408;

    public static final int hwsearchview_ic_public_input_code_translucent = 2131231409;
    public static final int hwsearchview_ic_public_input_search = 2131231410;
    public static final int hwsearchview_ic_public_input_search_dark = 2131231411;
    public static final int hwsearchview_ic_public_input_search_translucent = 2131231412;

    public static final int hwsearchview_ic_public_scan = 2131231413;
    public static final int hwsearchview_ic_public_search = 2131231414;

    public static final int hwsearchview_ic_public_voice = 2131231415;

    public static final int hwsearchview_ic_public_voice_dark = 2131231416;
    public static final int hwsearchview_search_bg = 2131231417;
    public static final int hwsearchview_search_bg_actived = 2131231418;
    public static final int hwsearchview_search_bg_actived_dark = 2131231419;
    public static final int hwsearchview_search_bg_actived_translucent = 2131231420;
    public static final int hwsearchview_search_bg_dark = 2131231421;
    public static final int hwsearchview_search_bg_translucent = 2131231422;

    public static final int hwsearchview_selector_button_clicked = 2131231423;

    public static final int hwsearchview_selector_cancel_bg = 2131231424;

    public static final int hwsearchview_selector_cancel_bg_dark = 2131231425;

    public static final int hwsearchview_selector_ic_public_back = 2131231426;

    public static final int hwsearchview_selector_ic_public_back_dark = 2131231427;
    public static final int hwsearchview_selector_ic_public_input_search = 2131231428;
    public static final int hwsearchview_selector_ic_public_input_search_dark = 2131231429;
    public static final int hwsearchview_selector_ic_public_input_search_translucent = 2131231430;

    public static final int hwsearchview_selector_ic_public_search = 2131231431;

    public static final int hwsearchview_selector_search_bg = 2131231432;

    public static final int hwsearchview_selector_search_bg_dark = 2131231433;

    public static final int hwsearchview_selector_search_bg_translucent = 2131231434;

    public static final int hwsearchview_text_search_cursor_magic = 2131231435;

    public static final int hwsearchview_text_search_cursor_magic_dark = 2131231436;
    /**
     * The hwseekbar_ fields take 2131231437 to 2131231447, eleven values; they are a separate
     * block from the hnseekbar_ fields because "hn" sorts before "hw".
     */
    public static final int hwseekbar_bg_magic = 2131231437;

    public static final int hwseekbar_circle_magic = 2131231438;
    public static final int hwseekbar_primary_magic = 2131231439;
    public static final int hwseekbar_secondary_magic = 2131231440;
    public static final int hwseekbar_selector_thumb_magic = 2131231441;
    public static final int hwseekbar_selector_tip_bubble_magic = 2131231442;
    public static final int hwseekbar_selector_tip_single_magic = 2131231443;
    public static final int hwseekbar_thumb_magic = 2131231444;
    public static final int hwseekbar_tip_bubble_bg = 2131231445;

    public static final int hwseekbar_tip_single_bg = 2131231446;
    public static final int hwseekbar_track_enable_magic = 2131231447;
    /**
     * The hwspinner_ fields span 2131231448 to 2131231497, 50 values, grouped default_, disabled_,
     * divider_, list_, menu, selector_, shadow and triangle_.
     */
    public static final int hwspinner_default_magic = 2131231448;
    public static final int hwspinner_default_magic_dark = 2131231449;
    public static final int hwspinner_disabled_magic = 2131231450;
    public static final int hwspinner_disabled_magic_dark = 2131231451;
    public static final int hwspinner_divider_horizontal_gray_magic = 2131231452;
    public static final int hwspinner_list_selector_background_disabled_magic = 2131231453;
    /**
     * The hwspinner_list_selector_background_focused_ fields take 2131231454 to 2131231461 in the
     * order bottom, middle, single, top, each followed by its _dark form where one exists.
     */
    public static final int hwspinner_list_selector_background_focused_bottom_magic = 2131231454;
    public static final int hwspinner_list_selector_background_focused_bottom_magic_dark = 2131231455;
    public static final int hwspinner_list_selector_background_focused_middle_magic = 2131231456;
    public static final int hwspinner_list_selector_background_focused_middle_magic_dark = 2131231457;

    public static final int hwspinner_list_selector_background_focused_single_magic = 2131231458;

    public static final int hwspinner_list_selector_background_focused_single_magic_dark = 2131231459;
    public static final int hwspinner_list_selector_background_focused_top_magic = 2131231460;
    public static final int hwspinner_list_selector_background_focused_top_magic_dark = 2131231461;

    public static final int hwspinner_list_selector_background_longpress_bottom_magic = 2131231462;
    public static final int hwspinner_list_selector_background_longpress_magic = 2131231463;

    public static final int hwspinner_list_selector_background_longpress_magic_dark = 2131231464;

    public static final int hwspinner_list_selector_background_longpress_single_magic = 2131231465;

    public static final int hwspinner_list_selector_background_longpress_top_magic = 2131231466;

    public static final int hwspinner_list_selector_background_pressed_bottom_magic = 2131231467;
    public static final int hwspinner_list_selector_background_pressed_magic = 2131231468;
    public static final int hwspinner_list_selector_background_pressed_magic_dark = 2131231469;
    public static final int hwspinner_list_selector_background_pressed_single_magic = 2131231470;
    public static final int hwspinner_list_selector_background_pressed_top_magic = 2131231471;
    public static final int hwspinner_list_selector_background_transition_bottom_magic = 2131231472;
    public static final int hwspinner_list_selector_background_transition_magic = 2131231473;
    public static final int hwspinner_list_selector_background_transition_magic_dark = 2131231474;
    public static final int hwspinner_list_selector_background_transition_single_magic = 2131231475;
    public static final int hwspinner_list_selector_background_transition_top_magic = 2131231476;
    public static final int hwspinner_list_selector_bottom_magic = 2131231477;
    public static final int hwspinner_list_selector_magic = 2131231478;
    public static final int hwspinner_list_selector_magic_dark = 2131231479;
    public static final int hwspinner_list_selector_single_magic = 2131231480;
    public static final int hwspinner_list_selector_top_magic = 2131231481;

    public static final int hwspinner_menu = 2131231482;

    public static final int hwspinner_menu_bg = 2131231483;
    public static final int hwspinner_menu_bg_dark = 2131231484;
    public static final int hwspinner_menu_dark = 2131231485;

    public static final int hwspinner_selector_background_magic = 2131231486;

    public static final int hwspinner_selector_background_magic_dark = 2131231487;

    public static final int hwspinner_selector_background_magic_translucent = 2131231488;

    public static final int hwspinner_shadow = 2131231489;

    public static final int hwspinner_triangle_bg = 2131231490;

    public static final int hwspinner_triangle_bg_dark = 2131231491;
    public static final int hwspinner_triangle_bg_disabled = 2131231492;
    public static final int hwspinner_triangle_bg_disabled_dark = 2131231493;

    public static final int hwspinner_triangle_round = 2131231494;
    public static final int hwspinner_triangle_round_dark = 2131231495;

    public static final int hwspinner_triangle_round_disabled = 2131231496;
    public static final int hwspinner_triangle_round_disabled_dark = 2131231497;

    /**
     * The two hwsubheader_ fields take 2131231498 and 2131231499, the last values before the next
     * gap.
     */
    public static final int hwsubheader_ic_public_arrow = 2131231498;
    public static final int hwsubheader_selector_pressed = 2131231499;
    /**
     * Step of 8 from hwsubheader_selector_pressed (2131231499 to 2131231507). From here the
     * hwswitch_ fields run to 2131231532, 26 values.
     */
    public static final int hwswitch_checked_bg = 2131231507;
    public static final int hwswitch_checked_bg_dark = 2131231508;

    public static final int hwswitch_checked_bg_translucent = 2131231509;
    public static final int hwswitch_checked_disabled_magic = 2131231510;

    /**
     * hwswitch_cheked_disable_magic_dark at 2131231511 sorts after hwswitch_checked_disabled_magic
     * at 2131231510 because, after the shared "che", 'c' precedes 'k'. The names are matched
     * character for character, so code must use each one exactly as written.
     */
    public static final int hwswitch_cheked_disable_magic_dark = 2131231511;
    public static final int hwswitch_cheked_disable_magic_translucent = 2131231512;
    public static final int hwswitch_selector_inner_magic = 2131231513;
    public static final int hwswitch_selector_inner_magic_dark = 2131231514;
    public static final int hwswitch_selector_inner_magic_translucent = 2131231515;
    public static final int hwswitch_selector_track_magic = 2131231516;

    public static final int hwswitch_selector_track_magic_dark = 2131231517;

    public static final int hwswitch_selector_track_magic_translucent = 2131231518;
    public static final int hwswitch_thumb = 2131231519;

    public static final int hwswitch_thumb_dark = 2131231520;
    public static final int hwswitch_thumb_disable_dark = 2131231521;
    public static final int hwswitch_thumb_disable_magic = 2131231522;
    public static final int hwswitch_thumb_disable_translucent = 2131231523;
    public static final int hwswitch_thumb_off_disable_translucent = 2131231524;
    public static final int hwswitch_thumb_off_translucent = 2131231525;

    public static final int hwswitch_thumb_translucent = 2131231526;
    public static final int hwswitch_unchecked_bg = 2131231527;
    public static final int hwswitch_unchecked_bg_dark = 2131231528;

    public static final int hwswitch_unchecked_bg_translucent = 2131231529;

    public static final int hwswitch_unchecked_disable_magic = 2131231530;
    public static final int hwswitch_unchecked_disable_magic_dark = 2131231531;
    public static final int hwswitch_unchecked_disable_magic_translucent = 2131231532;
    /**
     * The hwtoggle_ fields take 2131231533 to 2131231547, fifteen values, ordered checked_,
     * normal_ and selector_.
     */
    public static final int hwtoggle_checked_bg = 2131231533;

    public static final int hwtoggle_checked_bg_dark = 2131231534;
    public static final int hwtoggle_checked_bg_translucent = 2131231535;

    public static final int hwtoggle_checked_disable_bg = 2131231536;
    public static final int hwtoggle_checked_disable_bg_dark = 2131231537;
    public static final int hwtoggle_checked_disable_bg_translucent = 2131231538;

    public static final int hwtoggle_normal_bg = 2131231539;

    public static final int hwtoggle_normal_bg_dark = 2131231540;

    public static final int hwtoggle_normal_bg_translucent = 2131231541;
    public static final int hwtoggle_normal_disable_bg = 2131231542;

    public static final int hwtoggle_normal_disable_bg_dark = 2131231543;
    public static final int hwtoggle_normal_disable_bg_translucent = 2131231544;

    public static final int hwtoggle_selector_bg = 2131231545;

    public static final int hwtoggle_selector_bg_dark = 2131231546;
    public static final int hwtoggle_selector_bg_translucent = 2131231547;
    /**
     * ic_about_email begins a step-1 run of ic_ fields from 2131231548 to ic_call_decline_low at
     * 2131231560, thirteen values.
     */
    public static final int ic_about_email = 2131231548;

    public static final int ic_arrow_back_black_24 = 2131231549;

    public static final int ic_arrow_down_24dp = 2131231550;

    public static final int ic_back_selector = 2131231551;

    public static final int ic_back_svg = 2131231552;
    public static final int ic_back_svg_pressed = 2131231553;

    public static final int ic_bg_default = 2131231554;

    public static final int ic_call_answer = 2131231555;

    public static final int ic_call_answer_low = 2131231556;

    public static final int ic_call_answer_video = 2131231557;

    public static final int ic_call_answer_video_low = 2131231558;
    public static final int ic_call_decline = 2131231559;

    public static final int ic_call_decline_low = 2131231560;

    /**
     * Step of 2 from ic_call_decline_low (2131231560 to 2131231562).
     */
    public static final int ic_clear_black_24 = 2131231562;

    public static final int ic_clock_black_24dp = 2131231563;

    public static final int ic_close = 2131231564;

    public static final int ic_close_selector = 2131231565;

    public static final int ic_close_svg = 2131231566;

    public static final int ic_close_svg_pressed = 2131231567;

    public static final int ic_delete_item = 2131231568;

    public static final int ic_device_arrow = 2131231569;

    public static final int ic_device_selected = 2131231570;

    /**
     * Step of 2 from ic_device_selected (2131231570 to 2131231572).
     */
    public static final int ic_hncloud_icon = 2131231572;

    public static final int ic_hnoobe_cloud_data_import_cloudbackup = 2131231573;

    public static final int ic_hnoobe_cloud_data_import_otherequipment = 2131231574;

    public static final int ic_hnoobe_cloud_data_import_phone = 2131231575;
    /**
     * The four ic_home_privilege_ fields take 2131231576 to 2131231579 in the order 200, 2048, 50,
     * 5, matching the order of the home_privilege_ background fields because both follow character
     * order.
     */
    public static final int ic_home_privilege_200_gb_error = 2131231576;
    public static final int ic_home_privilege_2048_gb_error = 2131231577;
    public static final int ic_home_privilege_50_gb_error = 2131231578;
    public static final int ic_home_privilege_5_gb_error = 2131231579;

    /**
     * Step of 5 from ic_home_privilege_5_gb_error (2131231579 to 2131231584).
     */
    public static final int ic_keyboard_black_24dp = 2131231584;

    public static final int ic_m3_chip_check = 2131231585;

    public static final int ic_m3_chip_checked_circle = 2131231586;

    public static final int ic_m3_chip_close = 2131231587;

    public static final int ic_mtrl_checked_circle = 2131231588;

    public static final int ic_mtrl_chip_checked_black = 2131231589;

    public static final int ic_mtrl_chip_checked_circle = 2131231590;

    public static final int ic_mtrl_chip_close_circle = 2131231591;

    public static final int ic_new = 2131231592;

    public static final int ic_no_country = 2131231593;

    public static final int ic_no_result_found = 2131231594;

    public static final int ic_not_solved = 2131231595;

    /**
     * Step of 9 from ic_not_solved (2131231595 to 2131231604), so eight values in between match no
     * field here.
     */
    public static final int ic_record = 2131231604;

    public static final int ic_resolved = 2131231605;

    public static final int ic_right = 2131231606;

    public static final int ic_search_black_24 = 2131231607;

    public static final int ic_star_highlight = 2131231608;

    public static final int ic_star_normal = 2131231609;

    public static final int ic_star_overlay = 2131231610;

    public static final int ic_tool = 2131231611;

    public static final int ic_upload = 2131231612;

    /**
     * Step of 5 from ic_upload (2131231612 to 2131231617).
     */
    public static final int ic_wlan = 2131231617;

    /**
     * icon_placeholder sorts after ic_wlan because '_' precedes 'o', and icon_ names come before
     * icsvg_ because 'o' precedes 's'.
     */
    public static final int icon_placeholder = 2131231618;

    public static final int icon_placeholder_bg = 2131231619;

    /**
     * icsvg_7z starts the icsvg_ fields at 2131231620. They reach icsvg_zip at 2131232621, a span
     * of 1001, but with steps of 2 to 9 in places, so membership cannot be tested by range alone.
     */
    public static final int icsvg_7z = 2131231620;

    public static final int icsvg_add_filled = 2131231621;

    /**
     * Step of 2 from icsvg_add_filled (2131231621 to 2131231623).
     */
    public static final int icsvg_apk = 2131231623;

    /**
     * Step of 2 from icsvg_apk (2131231623 to 2131231625).
     */
    public static final int icsvg_audio = 2131231625;

    public static final int icsvg_cad = 2131231626;

    public static final int icsvg_caj = 2131231627;

    public static final int icsvg_chm = 2131231628;

    public static final int icsvg_common_back = 2131231629;

    public static final int icsvg_compressed_package = 2131231630;

    /**
     * Step of 4 from icsvg_compressed_package (2131231630 to 2131231634). The three
     * icsvg_delete_filled_ fields then take 2131231634 to 2131231636.
     */
    public static final int icsvg_delete_filled_background = 2131231634;

    public static final int icsvg_delete_filled_body = 2131231635;

    public static final int icsvg_delete_filled_head = 2131231636;

    /**
     * Step of 2 from icsvg_delete_filled_head (2131231636 to 2131231638).
     */
    public static final int icsvg_doc_unknow = 2131231638;

    /**
     * Step of 3 from icsvg_doc_unknow (2131231638 to 2131231641).
     */
    public static final int icsvg_epub = 2131231641;

    public static final int icsvg_excel = 2131231642;

    /**
     * Step of 8 from icsvg_excel (2131231642 to 2131231650). The icsvg_hncloud_ fields then run
     * from 2131231650 to 2131231666.
     */
    public static final int icsvg_hncloud_app_filled = 2131231650;

    public static final int icsvg_hncloud_cloud = 2131231651;

    public static final int icsvg_hncloud_cloud_filled = 2131231652;

    /**
     * The three icsvg_hncloud_data_import_cloudbackup fields take 2131231653 to 2131231655: the
     * base name, then _bold, then _regular.
     */
    public static final int icsvg_hncloud_data_import_cloudbackup = 2131231653;

    public static final int icsvg_hncloud_data_import_cloudbackup_bold = 2131231654;

    public static final int icsvg_hncloud_data_import_cloudbackup_regular = 2131231655;

    public static final int icsvg_hncloud_data_import_otherequipment = 2131231656;

    public static final int icsvg_hncloud_data_import_otherequipment_bold = 2131231657;

    public static final int icsvg_hncloud_data_import_otherequipment_regular = 2131231658;

    public static final int icsvg_hncloud_download_off = 2131231659;

    public static final int icsvg_hncloud_favorites = 2131231660;

    public static final int icsvg_hncloud_favorites_filled = 2131231661;

    public static final int icsvg_hncloud_knowledge_filled = 2131231662;

    public static final int icsvg_hncloud_massage = 2131231663;

    public static final int icsvg_hncloud_more = 2131231664;

    public static final int icsvg_hncloud_sort = 2131231665;

    public static final int icsvg_hncloud_speed = 2131231666;

    public static final int icsvg_html = 2131231667;

    public static final int icsvg_keynote = 2131231668;

    /**
     * Step of 6 from icsvg_keynote (2131231668 to 2131231674).
     */
    public static final int icsvg_log = 2131231674;

    /**
     * Step of 3 from icsvg_log (2131231674 to 2131231677).
     */
    public static final int icsvg_numbers = 2131231677;

    public static final int icsvg_pages = 2131231678;

    public static final int icsvg_pdf = 2131231679;

    public static final int icsvg_photo = 2131231680;

    /**
     * Step of 3 from icsvg_photo (2131231680 to 2131231683).
     */
    public static final int icsvg_ppt = 2131231683;

    /**
     * The icsvg_public_ fields start here at 2131231684. Most names come in fours: the base name,
     * _bold, _filled and _regular, on four consecutive values such as 2131231684 to 2131231687 for
     * 4g.
     */
    public static final int icsvg_public_4g = 2131231684;

    public static final int icsvg_public_4g_bold = 2131231685;

    public static final int icsvg_public_4g_filled = 2131231686;

    public static final int icsvg_public_4g_regular = 2131231687;

    public static final int icsvg_public_about = 2131231688;

    public static final int icsvg_public_about_bold = 2131231689;

    public static final int icsvg_public_about_doublelayer_filled = 2131231690;

    public static final int icsvg_public_about_filled = 2131231691;

    /**
     * Step of 3 from icsvg_public_about_filled (2131231691 to 2131231694), so icsvg_public_about's
     * group of five is not contiguous.
     */
    public static final int icsvg_public_about_regular = 2131231694;

    /**
     * After the base, _bold and _filled of add, the five add_norm fields take 2131231698 to
     * 2131231702 before add_regular at 2131231703, because 'n' precedes 'r'.
     */
    public static final int icsvg_public_add = 2131231695;

    public static final int icsvg_public_add_bold = 2131231696;

    public static final int icsvg_public_add_filled = 2131231697;

    public static final int icsvg_public_add_norm = 2131231698;

    public static final int icsvg_public_add_norm_bold = 2131231699;

    public static final int icsvg_public_add_norm_doublelayer_filled = 2131231700;

    public static final int icsvg_public_add_norm_filled = 2131231701;

    public static final int icsvg_public_add_norm_regular = 2131231702;

    public static final int icsvg_public_add_regular = 2131231703;

    public static final int icsvg_public_albums = 2131231704;

    public static final int icsvg_public_albums_bold = 2131231705;

    public static final int icsvg_public_albums_filled = 2131231706;

    public static final int icsvg_public_albums_regular = 2131231707;

    public static final int icsvg_public_allergies = 2131231708;

    public static final int icsvg_public_allergies_bold = 2131231709;

    public static final int icsvg_public_allergies_filled = 2131231710;

    public static final int icsvg_public_allergies_regular = 2131231711;

    public static final int icsvg_public_app = 2131231712;

    public static final int icsvg_public_app_bold = 2131231713;

    public static final int icsvg_public_app_filled = 2131231714;

    public static final int icsvg_public_app_regular = 2131231715;

    public static final int icsvg_public_appstore = 2131231716;

    public static final int icsvg_public_appstore_bold = 2131231717;

    public static final int icsvg_public_appstore_filled = 2131231718;

    public static final int icsvg_public_appstore_regular = 2131231719;

    public static final int icsvg_public_arrowdown = 2131231720;

    /**
     * icsvg_public_arrowdown12 at 2131231721 sits between arrowdown at 2131231720 and
     * arrowdown12_bold at 2131231722, and every arrowdown12 name precedes arrowdown_bold, because
     * the digit '1' sorts before '_'.
     */
    public static final int icsvg_public_arrowdown12 = 2131231721;

    public static final int icsvg_public_arrowdown12_bold = 2131231722;

    public static final int icsvg_public_arrowdown12_regular = 2131231723;

    public static final int icsvg_public_arrowdown_bold = 2131231724;

    public static final int icsvg_public_arrowdown_filled = 2131231725;

    /**
     * icsvg_public_arrowdown_filled12 at 2131231726 directly follows arrowdown_filled at
     * 2131231725, for the same prefix rule as the other suffixed names.
     */
    public static final int icsvg_public_arrowdown_filled12 = 2131231726;

    public static final int icsvg_public_arrowdown_regular = 2131231727;

    public static final int icsvg_public_arrowup = 2131231728;

    public static final int icsvg_public_arrowup12 = 2131231729;

    public static final int icsvg_public_arrowup12_bold = 2131231730;

    public static final int icsvg_public_arrowup12_regular = 2131231731;

    public static final int icsvg_public_arrowup_bold = 2131231732;

    public static final int icsvg_public_arrowup_filled = 2131231733;

    public static final int icsvg_public_arrowup_filled12 = 2131231734;

    public static final int icsvg_public_arrowup_regular = 2131231735;

    public static final int icsvg_public_autorotate = 2131231736;

    public static final int icsvg_public_autorotate_bold = 2131231737;

    public static final int icsvg_public_autorotate_filled = 2131231738;

    /**
     * The four autorotate_on fields take 2131231739 to 2131231742 between autorotate_filled and
     * autorotate_regular, because "on" sorts between "filled" and "regular".
     */
    public static final int icsvg_public_autorotate_on = 2131231739;

    public static final int icsvg_public_autorotate_on_bold = 2131231740;

    public static final int icsvg_public_autorotate_on_filled = 2131231741;

    public static final int icsvg_public_autorotate_on_regular = 2131231742;

    public static final int icsvg_public_autorotate_regular = 2131231743;

    public static final int icsvg_public_avaliable = 2131231744;

    public static final int icsvg_public_avaliable_bold = 2131231745;

    public static final int icsvg_public_avaliable_filled = 2131231746;

    public static final int icsvg_public_avaliable_regular = 2131231747;

    /**
     * The avaliable_time fields take 2131231748 to 2131231751 and follow avaliable_regular at
     * 2131231747, because 'r' precedes 't'.
     */
    public static final int icsvg_public_avaliable_time = 2131231748;

    public static final int icsvg_public_avaliable_time_bold = 2131231749;

    public static final int icsvg_public_avaliable_time_filled = 2131231750;

    public static final int icsvg_public_avaliable_time_regular = 2131231751;

    public static final int icsvg_public_back = 2131231752;

    public static final int icsvg_public_back_bold = 2131231753;

    public static final int icsvg_public_back_filled = 2131231754;

    public static final int icsvg_public_back_regular = 2131231755;

    public static final int icsvg_public_band = 2131231756;

    public static final int icsvg_public_band_bold = 2131231757;

    public static final int icsvg_public_band_filled = 2131231758;

    public static final int icsvg_public_band_regular = 2131231759;

    public static final int icsvg_public_band_rhine = 2131231760;

    public static final int icsvg_public_band_rhine_bold = 2131231761;

    public static final int icsvg_public_band_rhine_filled = 2131231762;

    public static final int icsvg_public_band_rhine_regular = 2131231763;

    public static final int icsvg_public_battery = 2131231764;

    public static final int icsvg_public_battery_bold = 2131231765;

    public static final int icsvg_public_battery_filled = 2131231766;

    public static final int icsvg_public_battery_regular = 2131231767;

    public static final int icsvg_public_bind_mobilephonenumber = 2131231768;

    public static final int icsvg_public_bind_mobilephonenumber_bold = 2131231769;

    public static final int icsvg_public_bind_mobilephonenumber_filled = 2131231770;

    public static final int icsvg_public_bind_mobilephonenumber_regular = 2131231771;

    /**
     * icsvg_public_biometrics_filled at 2131231772 has no _bold or _regular neighbours: it sits
     * alone between the bind_mobilephonenumber group and bluetooth.
     */
    public static final int icsvg_public_biometrics_filled = 2131231772;

    public static final int icsvg_public_bluetooth = 2131231773;

    public static final int icsvg_public_bluetooth_bold = 2131231774;

    public static final int icsvg_public_bluetooth_filled = 2131231775;

    public static final int icsvg_public_bluetooth_off = 2131231776;

    public static final int icsvg_public_bluetooth_off_bold = 2131231777;

    public static final int icsvg_public_bluetooth_off_filled = 2131231778;

    public static final int icsvg_public_bluetooth_off_regular = 2131231779;

    public static final int icsvg_public_bluetooth_regular = 2131231780;

    /**
     * The nine icsvg_public_bottom_ fields take 2131231781 to 2131231789, each with only a _filled
     * form.
     */
    public static final int icsvg_public_bottom_albums_filled = 2131231781;

    public static final int icsvg_public_bottom_appstore_filled = 2131231782;

    public static final int icsvg_public_bottom_calendar_filled = 2131231783;

    public static final int icsvg_public_bottom_double_watch_filled = 2131231784;

    public static final int icsvg_public_bottom_file_filled = 2131231785;

    public static final int icsvg_public_bottom_home_filled = 2131231786;

    public static final int icsvg_public_bottom_note_filled = 2131231787;

    public static final int icsvg_public_bottom_object_temp_filled = 2131231788;

    public static final int icsvg_public_bottom_todo_filled = 2131231789;

    public static final int icsvg_public_brightness = 2131231790;

    public static final int icsvg_public_brightness_bold = 2131231791;

    public static final int icsvg_public_brightness_filled = 2131231792;

    public static final int icsvg_public_brightness_medium_filled = 2131231793;

    public static final int icsvg_public_brightness_min_filled = 2131231794;

    public static final int icsvg_public_brightness_regular = 2131231795;

    public static final int icsvg_public_calendar = 2131231796;

    /**
     * calendar1 and calendar2, four fields each, take 2131231797 to 2131231804, placed between
     * calendar at 2131231796 and calendar_bold at 2131231805 because digits sort before '_'.
     */
    public static final int icsvg_public_calendar1 = 2131231797;

    public static final int icsvg_public_calendar1_bold = 2131231798;

    public static final int icsvg_public_calendar1_filled = 2131231799;

    public static final int icsvg_public_calendar1_regular = 2131231800;

    public static final int icsvg_public_calendar2 = 2131231801;

    public static final int icsvg_public_calendar2_bold = 2131231802;

    public static final int icsvg_public_calendar2_filled = 2131231803;

    public static final int icsvg_public_calendar2_regular = 2131231804;

    public static final int icsvg_public_calendar_bold = 2131231805;

    public static final int icsvg_public_calendar_filled = 2131231806;

    public static final int icsvg_public_calendar_regular = 2131231807;

    public static final int icsvg_public_calories = 2131231808;

    public static final int icsvg_public_calories_bold = 2131231809;

    public static final int icsvg_public_calories_filled = 2131231810;

    public static final int icsvg_public_calories_regular = 2131231811;

    public static final int icsvg_public_cancel = 2131231812;

    public static final int icsvg_public_cancel_bold = 2131231813;

    public static final int icsvg_public_cancel_filled = 2131231814;

    public static final int icsvg_public_cancel_regular = 2131231815;

    public static final int icsvg_public_cassette_headset = 2131231816;

    public static final int icsvg_public_cassette_headset_bold = 2131231817;

    public static final int icsvg_public_cassette_headset_filled = 2131231818;

    public static final int icsvg_public_cassette_headset_regular = 2131231819;

    public static final int icsvg_public_charge = 2131231820;

    public static final int icsvg_public_charge_bold = 2131231821;

    public static final int icsvg_public_charge_filled = 2131231822;

    public static final int icsvg_public_charge_regular = 2131231823;

    /**
     * The checkbox group has three fields, 2131231824 to 2131231826, with doublelayer_filled ahead
     * of filled since 'd' precedes 'f'.
     */
    public static final int icsvg_public_checkbox = 2131231824;

    public static final int icsvg_public_checkbox_doublelayer_filled = 2131231825;

    public static final int icsvg_public_checkbox_filled = 2131231826;

    public static final int icsvg_public_clean = 2131231827;

    public static final int icsvg_public_clean_bold = 2131231828;

    public static final int icsvg_public_clean_filled = 2131231829;

    public static final int icsvg_public_clean_regular = 2131231830;

    public static final int icsvg_public_close = 2131231831;

    public static final int icsvg_public_close_bold = 2131231832;

    public static final int icsvg_public_close_doublelayer_filled = 2131231833;

    public static final int icsvg_public_close_filled = 2131231834;

    public static final int icsvg_public_close_regular = 2131231835;

    public static final int icsvg_public_cloud_download = 2131231836;

    public static final int icsvg_public_cloud_download_bold = 2131231837;

    public static final int icsvg_public_cloud_download_filled = 2131231838;

    public static final int icsvg_public_cloud_download_regular = 2131231839;

    public static final int icsvg_public_cloud_syncerror = 2131231840;

    public static final int icsvg_public_cloud_syncerror_bold = 2131231841;

    public static final int icsvg_public_cloud_syncerror_filled = 2131231842;

    public static final int icsvg_public_cloud_syncerror_regular = 2131231843;

    public static final int icsvg_public_cloud_updatecompleted = 2131231844;

    public static final int icsvg_public_cloud_updatecompleted_bold = 2131231845;

    public static final int icsvg_public_cloud_updatecompleted_filled = 2131231846;

    public static final int icsvg_public_cloud_updatecompleted_regular = 2131231847;

    public static final int icsvg_public_cloud_updateerror = 2131231848;

    public static final int icsvg_public_cloud_updateerror_bold = 2131231849;

    public static final int icsvg_public_cloud_updateerror_filled = 2131231850;

    public static final int icsvg_public_cloud_updateerror_regular = 2131231851;

    public static final int icsvg_public_cloud_updating = 2131231852;

    public static final int icsvg_public_cloud_updating_bold = 2131231853;

    public static final int icsvg_public_cloud_updating_filled = 2131231854;

    public static final int icsvg_public_cloud_updating_regular = 2131231855;

    /**
     * The four comfirm fields take 2131231856 to 2131231859 and sort before confidentiality_filled
     * at 2131231860 because "com" precedes "con".
     */
    public static final int icsvg_public_comfirm = 2131231856;

    public static final int icsvg_public_comfirm_bold = 2131231857;

    public static final int icsvg_public_comfirm_filled = 2131231858;

    public static final int icsvg_public_comfirm_regular = 2131231859;

    public static final int icsvg_public_confidentiality_filled = 2131231860;

    public static final int icsvg_public_confirm = 2131231861;

    public static final int icsvg_public_confirm_filled = 2131231862;

    /**
     * Step of 2 from icsvg_public_confirm_filled (2131231862 to 2131231864).
     */
    public static final int icsvg_public_connection = 2131231864;

    public static final int icsvg_public_connection_bold = 2131231865;

    public static final int icsvg_public_connection_filled = 2131231866;

    public static final int icsvg_public_connection_regular = 2131231867;

    public static final int icsvg_public_copy = 2131231868;

    public static final int icsvg_public_copy_bold = 2131231869;

    public static final int icsvg_public_copy_filled = 2131231870;

    public static final int icsvg_public_copy_regular = 2131231871;

    public static final int icsvg_public_defraudcall = 2131231872;

    public static final int icsvg_public_defraudcall_bold = 2131231873;

    public static final int icsvg_public_defraudcall_doublelayer_filled = 2131231874;

    public static final int icsvg_public_defraudcall_filled = 2131231875;

    public static final int icsvg_public_defraudcall_regular = 2131231876;
    /**
     * icsvg_public_delete at 2131231877 is one above defraudcall_regular, so the defraudcall and
     * delete groups touch without a gap.
     */
    public static final int icsvg_public_delete = 2131231877;

    public static final int icsvg_public_delete_bold = 2131231878;

    public static final int icsvg_public_delete_filled = 2131231879;

    public static final int icsvg_public_delete_regular = 2131231880;

    /**
     * Step of 2 from icsvg_public_delete_regular (2131231880 to 2131231882).
     */
    public static final int icsvg_public_deletevoice = 2131231882;
    public static final int icsvg_public_deletevoice_bold = 2131231883;

    public static final int icsvg_public_deletevoice_filled = 2131231884;

    public static final int icsvg_public_deletevoice_regular = 2131231885;

    public static final int icsvg_public_device_phone = 2131231886;
    public static final int icsvg_public_device_phone_filled = 2131231887;
    public static final int icsvg_public_documents = 2131231888;
    public static final int icsvg_public_documents_bold = 2131231889;

    public static final int icsvg_public_documents_filled = 2131231890;
    public static final int icsvg_public_documents_regular = 2131231891;

    public static final int icsvg_public_donot_disturb = 2131231892;

    public static final int icsvg_public_donot_disturb_bold = 2131231893;

    public static final int icsvg_public_donot_disturb_filled = 2131231894;
    public static final int icsvg_public_donot_disturb_regular = 2131231895;

    public static final int icsvg_public_double_arrows = 2131231896;

    public static final int icsvg_public_double_arrows_bold = 2131231897;
    public static final int icsvg_public_double_arrows_filled = 2131231898;

    public static final int icsvg_public_double_arrows_regular = 2131231899;
    public static final int icsvg_public_double_watch = 2131231900;

    public static final int icsvg_public_double_watch_bold = 2131231901;

    public static final int icsvg_public_double_watch_filled = 2131231902;
    public static final int icsvg_public_double_watch_regular = 2131231903;

    public static final int icsvg_public_download = 2131231904;

    public static final int icsvg_public_download_bold = 2131231905;

    public static final int icsvg_public_download_filled = 2131231906;
    /**
     * icsvg_public_download_highlight_filled at 2131231907 sits between download_filled and
     * download_regular, giving the download group five values, 2131231904 to 2131231908.
     */
    public static final int icsvg_public_download_highlight_filled = 2131231907;
    public static final int icsvg_public_download_regular = 2131231908;
    public static final int icsvg_public_drafts = 2131231909;
    public static final int icsvg_public_drafts_bold = 2131231910;
    public static final int icsvg_public_drafts_filled = 2131231911;
    public static final int icsvg_public_drafts_regular = 2131231912;
    public static final int icsvg_public_dryeye_protect = 2131231913;
    public static final int icsvg_public_dryeye_protect_bold = 2131231914;

    public static final int icsvg_public_dryeye_protect_filled = 2131231915;
    public static final int icsvg_public_dryeye_protect_regular = 2131231916;

    public static final int icsvg_public_duplicate = 2131231917;
    public static final int icsvg_public_duplicate_bold = 2131231918;

    /**
     * icsvg_public_duplicate_file_filled at 2131231919 takes the slot between duplicate_bold and
     * duplicate_regular, because "file" sorts between "bold" and "regular".
     */
    public static final int icsvg_public_duplicate_file_filled = 2131231919;
    public static final int icsvg_public_duplicate_regular = 2131231920;

    public static final int icsvg_public_earclip_filled = 2131231921;
    public static final int icsvg_public_earclip_regular = 2131231922;

    public static final int icsvg_public_earphone = 2131231923;
    public static final int icsvg_public_earphone_bold = 2131231924;

    public static final int icsvg_public_earphone_filled = 2131231925;

    public static final int icsvg_public_earphone_regular = 2131231926;

    public static final int icsvg_public_earplug = 2131231927;
    public static final int icsvg_public_earplug_bold = 2131231928;

    public static final int icsvg_public_earplug_filled = 2131231929;

    public static final int icsvg_public_earplug_left = 2131231930;
    public static final int icsvg_public_earplug_left_bold = 2131231931;

    public static final int icsvg_public_earplug_left_filled = 2131231932;
    public static final int icsvg_public_earplug_left_regular = 2131231933;

    public static final int icsvg_public_earplug_regular = 2131231934;

    public static final int icsvg_public_earplug_right = 2131231935;
    public static final int icsvg_public_earplug_right_bold = 2131231936;
    public static final int icsvg_public_earplug_right_filled = 2131231937;
    public static final int icsvg_public_earplug_right_regular = 2131231938;

    /**
     * Step of 3 from icsvg_public_earplug_right_regular (2131231938 to 2131231941).
     */
    public static final int icsvg_public_edit_fullscreen = 2131231941;
    public static final int icsvg_public_edit_fullscreen_bold = 2131231942;

    public static final int icsvg_public_edit_fullscreen_filled = 2131231943;

    public static final int icsvg_public_edit_fullscreen_regular = 2131231944;

    public static final int icsvg_public_email = 2131231945;
    public static final int icsvg_public_email_bold = 2131231946;
    public static final int icsvg_public_email_filled = 2131231947;

    public static final int icsvg_public_email_regular = 2131231948;

    public static final int icsvg_public_emoji = 2131231949;
    public static final int icsvg_public_emoji_bold = 2131231950;
    public static final int icsvg_public_emoji_filled = 2131231951;
    public static final int icsvg_public_emoji_regular = 2131231952;

    /**
     * Step of 2 from icsvg_public_emoji_regular (2131231952 to 2131231954).
     */
    public static final int icsvg_public_eye = 2131231954;

    public static final int icsvg_public_eye_bold = 2131231955;
    public static final int icsvg_public_eye_filled = 2131231956;

    public static final int icsvg_public_eye_regular = 2131231957;
    /**
     * icsvg_public_eyeconfortclosed at 2131231958 comes after eye_regular because '_' precedes 'c'
     * after the shared "eye".
     */
    public static final int icsvg_public_eyeconfortclosed = 2131231958;

    public static final int icsvg_public_eyeconfortclosed_bold = 2131231959;
    public static final int icsvg_public_eyeconfortclosed_filled = 2131231960;

    public static final int icsvg_public_eyeconfortclosed_regular = 2131231961;
    public static final int icsvg_public_face = 2131231962;

    public static final int icsvg_public_face_bold = 2131231963;

    public static final int icsvg_public_face_filled = 2131231964;

    public static final int icsvg_public_face_regular = 2131231965;

    public static final int icsvg_public_fast = 2131231966;

    public static final int icsvg_public_fast_bold = 2131231967;

    public static final int icsvg_public_fast_filled = 2131231968;

    public static final int icsvg_public_fast_regular = 2131231969;

    public static final int icsvg_public_favorite = 2131231970;

    public static final int icsvg_public_favorite_bold = 2131231971;

    public static final int icsvg_public_favorite_filled = 2131231972;

    public static final int icsvg_public_favorite_regular = 2131231973;

    public static final int icsvg_public_file = 2131231974;

    public static final int icsvg_public_file_bold = 2131231975;

    public static final int icsvg_public_file_filled = 2131231976;

    public static final int icsvg_public_file_regular = 2131231977;
    public static final int icsvg_public_flag = 2131231978;

    public static final int icsvg_public_flag_bold = 2131231979;
    public static final int icsvg_public_flag_filled = 2131231980;

    public static final int icsvg_public_flag_regular = 2131231981;

    public static final int icsvg_public_flashlight = 2131231982;

    public static final int icsvg_public_flashlight_bold = 2131231983;

    public static final int icsvg_public_flashlight_filled = 2131231984;

    public static final int icsvg_public_flashlight_on = 2131231985;

    public static final int icsvg_public_flashlight_on_bold = 2131231986;

    public static final int icsvg_public_flashlight_on_filled = 2131231987;

    public static final int icsvg_public_flashlight_on_regular = 2131231988;

    public static final int icsvg_public_flashlight_regular = 2131231989;

    public static final int icsvg_public_flightmode_filled = 2131231990;

    public static final int icsvg_public_floating_window = 2131231991;
    public static final int icsvg_public_floating_window_bold = 2131231992;

    public static final int icsvg_public_floating_window_filled = 2131231993;

    public static final int icsvg_public_floating_window_regular = 2131231994;
    public static final int icsvg_public_foldablescreen = 2131231995;

    public static final int icsvg_public_foldablescreen_bold = 2131231996;
    public static final int icsvg_public_foldablescreen_filled = 2131231997;

    public static final int icsvg_public_foldablescreen_regular = 2131231998;
    public static final int icsvg_public_folder = 2131231999;

    /**
     * Crosses from 2131231999 on icsvg_public_folder to 2131232000 here. This is only a decimal
     * carry: the values are still one apart, and int comparison is unaffected.
     */
    public static final int icsvg_public_folder_bold = 2131232000;
    public static final int icsvg_public_folder_filled = 2131232001;
    public static final int icsvg_public_folder_regular = 2131232002;

    public static final int icsvg_public_fullscreen = 2131232003;
    public static final int icsvg_public_fullscreen_bold = 2131232004;

    public static final int icsvg_public_fullscreen_filled = 2131232005;

    public static final int icsvg_public_fullscreen_regular = 2131232006;

    public static final int icsvg_public_fullscreen_right = 2131232007;

    public static final int icsvg_public_fullscreen_right_bold = 2131232008;
    public static final int icsvg_public_fullscreen_right_filled = 2131232009;

    public static final int icsvg_public_fullscreen_right_regular = 2131232010;

    public static final int icsvg_public_gift = 2131232011;

    public static final int icsvg_public_gift_bold = 2131232012;

    public static final int icsvg_public_gift_filled = 2131232013;

    public static final int icsvg_public_gift_regular = 2131232014;

    public static final int icsvg_public_glass = 2131232015;
    public static final int icsvg_public_glass_bold = 2131232016;
    public static final int icsvg_public_glass_filled = 2131232017;

    public static final int icsvg_public_glass_regular = 2131232018;

    /**
     * healthy_use_filled at 2131232019 precedes healthy_users_filled at 2131232020 because '_'
     * precedes 'r' after "use".
     */
    public static final int icsvg_public_healthy_use_filled = 2131232019;

    public static final int icsvg_public_healthy_users_filled = 2131232020;

    public static final int icsvg_public_help = 2131232021;

    public static final int icsvg_public_help_bold = 2131232022;

    public static final int icsvg_public_help_doublelayer_filled = 2131232023;

    public static final int icsvg_public_help_filled = 2131232024;

    public static final int icsvg_public_help_regular = 2131232025;

    public static final int icsvg_public_highlight = 2131232026;

    public static final int icsvg_public_highlight_bold = 2131232027;

    public static final int icsvg_public_highlight_filled = 2131232028;

    public static final int icsvg_public_highlight_regular = 2131232029;
    public static final int icsvg_public_history = 2131232030;

    public static final int icsvg_public_history_bold = 2131232031;

    public static final int icsvg_public_history_filled = 2131232032;

    public static final int icsvg_public_history_regular = 2131232033;

    /**
     * icsvg_public_hneditor_remove_demibold at 2131232034 stands alone, without the four-suffix
     * pattern of its neighbours.
     */
    public static final int icsvg_public_hneditor_remove_demibold = 2131232034;

    public static final int icsvg_public_home = 2131232035;

    public static final int icsvg_public_home_bold = 2131232036;

    public static final int icsvg_public_home_filled = 2131232037;
    public static final int icsvg_public_home_regular = 2131232038;

    public static final int icsvg_public_honorcloud = 2131232039;

    public static final int icsvg_public_honorcloud_bold = 2131232040;

    public static final int icsvg_public_honorcloud_filled = 2131232041;

    public static final int icsvg_public_honorcloud_regular = 2131232042;
    public static final int icsvg_public_honorshare = 2131232043;

    public static final int icsvg_public_honorshare_bold = 2131232044;

    public static final int icsvg_public_honorshare_filled = 2131232045;

    public static final int icsvg_public_honorshare_regular = 2131232046;

    public static final int icsvg_public_hotspot = 2131232047;

    public static final int icsvg_public_hotspot_bold = 2131232048;

    public static final int icsvg_public_hotspot_filled = 2131232049;
    public static final int icsvg_public_hotspot_regular = 2131232050;

    /**
     * icsvg_public_interface_av_filled at 2131232051 is a lone _filled name between the hotspot
     * and io groups.
     */
    public static final int icsvg_public_interface_av_filled = 2131232051;

    public static final int icsvg_public_io = 2131232052;
    public static final int icsvg_public_io_bold = 2131232053;

    public static final int icsvg_public_io_filled = 2131232054;
    public static final int icsvg_public_io_regular = 2131232055;
    public static final int icsvg_public_keyboard = 2131232056;

    public static final int icsvg_public_keyboard_bold = 2131232057;
    public static final int icsvg_public_keyboard_filled = 2131232058;

    public static final int icsvg_public_keyboard_regular = 2131232059;
    public static final int icsvg_public_list_cycle = 2131232060;
    public static final int icsvg_public_list_cycle_bold = 2131232061;

    public static final int icsvg_public_list_cycle_filled = 2131232062;
    public static final int icsvg_public_list_cycle_regular = 2131232063;
    public static final int icsvg_public_lock = 2131232064;
    public static final int icsvg_public_lock_bold = 2131232065;

    public static final int icsvg_public_lock_filled = 2131232066;
    public static final int icsvg_public_lock_regular = 2131232067;

    public static final int icsvg_public_logo = 2131232068;

    public static final int icsvg_public_logo_bold = 2131232069;

    public static final int icsvg_public_logo_filled = 2131232070;
    public static final int icsvg_public_logo_regular = 2131232071;
    public static final int icsvg_public_loki = 2131232072;
    public static final int icsvg_public_loki_bold = 2131232073;

    public static final int icsvg_public_loki_filled = 2131232074;
    public static final int icsvg_public_loki_regular = 2131232075;
    public static final int icsvg_public_loudspeaker = 2131232076;

    public static final int icsvg_public_loudspeaker_bold = 2131232077;

    public static final int icsvg_public_loudspeaker_filled = 2131232078;
    public static final int icsvg_public_loudspeaker_regular = 2131232079;
    public static final int icsvg_public_low_volume = 2131232080;

    public static final int icsvg_public_low_volume_bold = 2131232081;
    public static final int icsvg_public_low_volume_filled = 2131232082;

    public static final int icsvg_public_low_volume_regular = 2131232083;
    /**
     * The lron group at 2131232084 to 2131232087 sorts after low_volume because 'o' precedes 'r'
     * after the shared 'l'.
     */
    public static final int icsvg_public_lron = 2131232084;

    public static final int icsvg_public_lron_bold = 2131232085;

    public static final int icsvg_public_lron_filled = 2131232086;

    public static final int icsvg_public_lron_regular = 2131232087;

    public static final int icsvg_public_lte = 2131232088;

    public static final int icsvg_public_lte_bold = 2131232089;

    public static final int icsvg_public_lte_filled = 2131232090;

    public static final int icsvg_public_lte_regular = 2131232091;
    public static final int icsvg_public_matebook = 2131232092;

    public static final int icsvg_public_matebook_bold = 2131232093;
    public static final int icsvg_public_matebook_filled = 2131232094;
    public static final int icsvg_public_matebook_regular = 2131232095;
    public static final int icsvg_public_mobile_data = 2131232096;

    public static final int icsvg_public_mobile_data_bold = 2131232097;

    public static final int icsvg_public_mobile_data_filled = 2131232098;

    public static final int icsvg_public_mobile_data_regular = 2131232099;

    /**
     * The mobiledataz group at 2131232100 to 2131232103 follows mobile_data_regular because '_'
     * precedes 'd' after "mobile".
     */
    public static final int icsvg_public_mobiledataz = 2131232100;
    public static final int icsvg_public_mobiledataz_bold = 2131232101;

    public static final int icsvg_public_mobiledataz_filled = 2131232102;

    public static final int icsvg_public_mobiledataz_regular = 2131232103;
    /**
     * The more12, more24 and more_width groups take 2131232104 to 2131232115 in that order, since
     * '1' < '2' < '_'.
     */
    public static final int icsvg_public_more12 = 2131232104;

    public static final int icsvg_public_more12_bold = 2131232105;

    public static final int icsvg_public_more12_filled = 2131232106;

    public static final int icsvg_public_more12_regular = 2131232107;
    public static final int icsvg_public_more24 = 2131232108;

    public static final int icsvg_public_more24_bold = 2131232109;

    public static final int icsvg_public_more24_filled = 2131232110;

    public static final int icsvg_public_more24_regular = 2131232111;
    public static final int icsvg_public_more_width = 2131232112;

    public static final int icsvg_public_more_width_bold = 2131232113;

    public static final int icsvg_public_more_width_filled = 2131232114;

    public static final int icsvg_public_more_width_regular = 2131232115;
    public static final int icsvg_public_mouse = 2131232116;

    public static final int icsvg_public_mouse_bold = 2131232117;
    public static final int icsvg_public_mouse_filled = 2131232118;

    public static final int icsvg_public_mouse_regular = 2131232119;
    public static final int icsvg_public_move = 2131232120;

    public static final int icsvg_public_move_bold = 2131232121;

    public static final int icsvg_public_move_filled = 2131232122;

    public static final int icsvg_public_move_regular = 2131232123;
    public static final int icsvg_public_music = 2131232124;

    public static final int icsvg_public_music_bold = 2131232125;
    public static final int icsvg_public_music_filled = 2131232126;
    /**
     * The music_off fields take 2131232127 to 2131232130 between music_filled and music_regular,
     * the same "on/off inside the base group" placement as autorotate_on.
     */
    public static final int icsvg_public_music_off = 2131232127;

    public static final int icsvg_public_music_off_bold = 2131232128;

    public static final int icsvg_public_music_off_filled = 2131232129;

    public static final int icsvg_public_music_off_regular = 2131232130;

    public static final int icsvg_public_music_regular = 2131232131;
    public static final int icsvg_public_mute = 2131232132;

    public static final int icsvg_public_mute_bold = 2131232133;
    public static final int icsvg_public_mute_filled = 2131232134;

    public static final int icsvg_public_mute_off = 2131232135;

    public static final int icsvg_public_mute_off_bold = 2131232136;

    public static final int icsvg_public_mute_off_filled = 2131232137;

    public static final int icsvg_public_mute_off_regular = 2131232138;

    public static final int icsvg_public_mute_regular = 2131232139;

    public static final int icsvg_public_mv = 2131232140;

    public static final int icsvg_public_mv_bold = 2131232141;

    public static final int icsvg_public_mv_filled = 2131232142;

    public static final int icsvg_public_mv_regular = 2131232143;

    public static final int icsvg_public_myopia_protect = 2131232144;

    public static final int icsvg_public_myopia_protect_bold = 2131232145;
    public static final int icsvg_public_myopia_protect_filled = 2131232146;

    public static final int icsvg_public_myopia_protect_regular = 2131232147;

    public static final int icsvg_public_natural_color = 2131232148;

    public static final int icsvg_public_natural_color_bold = 2131232149;

    public static final int icsvg_public_natural_color_filled = 2131232150;
    public static final int icsvg_public_natural_color_regular = 2131232151;

    public static final int icsvg_public_newfolder = 2131232152;
    public static final int icsvg_public_newfolder_bold = 2131232153;

    public static final int icsvg_public_newfolder_filled = 2131232154;

    public static final int icsvg_public_newfolder_regular = 2131232155;
    public static final int icsvg_public_next = 2131232156;

    /**
     * The next12 group has four values, 2131232157 to 2131232160, including next12_regular_small,
     * which directly follows next12_regular.
     */
    public static final int icsvg_public_next12 = 2131232157;

    public static final int icsvg_public_next12_bold = 2131232158;

    public static final int icsvg_public_next12_regular = 2131232159;
    public static final int icsvg_public_next12_regular_small = 2131232160;

    public static final int icsvg_public_next_bold = 2131232161;

    public static final int icsvg_public_next_filled = 2131232162;

    public static final int icsvg_public_next_filled12 = 2131232163;

    public static final int icsvg_public_next_regular = 2131232164;
    public static final int icsvg_public_note = 2131232165;
    public static final int icsvg_public_note_bold = 2131232166;

    public static final int icsvg_public_note_filled = 2131232167;
    public static final int icsvg_public_note_regular = 2131232168;
    public static final int icsvg_public_notepad = 2131232169;

    public static final int icsvg_public_notepad_filled = 2131232170;
    public static final int icsvg_public_notification = 2131232171;

    public static final int icsvg_public_notification_bold = 2131232172;
    public static final int icsvg_public_notification_filled = 2131232173;

    /**
     * icsvg_public_notification_flightmode_filled at 2131232174 sits between notification_filled
     * and notification_regular, because "fli" follows "fil".
     */
    public static final int icsvg_public_notification_flightmode_filled = 2131232174;

    public static final int icsvg_public_notification_regular = 2131232175;

    public static final int icsvg_public_object_temp = 2131232176;
    public static final int icsvg_public_object_temp_bold = 2131232177;

    public static final int icsvg_public_object_temp_filled = 2131232178;
    public static final int icsvg_public_object_temp_regular = 2131232179;

    public static final int icsvg_public_office = 2131232180;

    public static final int icsvg_public_office_bold = 2131232181;
    public static final int icsvg_public_office_filled = 2131232182;

    public static final int icsvg_public_office_regular = 2131232183;
    public static final int icsvg_public_official_service = 2131232184;

    public static final int icsvg_public_official_service_bold = 2131232185;
    public static final int icsvg_public_official_service_filled = 2131232186;

    public static final int icsvg_public_official_service_regular = 2131232187;

    public static final int icsvg_public_orientation = 2131232188;
    public static final int icsvg_public_orientation_bold = 2131232189;

    public static final int icsvg_public_orientation_filled = 2131232190;

    public static final int icsvg_public_orientation_regular = 2131232191;

    public static final int icsvg_public_outside_screen = 2131232192;
    public static final int icsvg_public_outside_screen_bold = 2131232193;

    public static final int icsvg_public_outside_screen_filled = 2131232194;

    public static final int icsvg_public_outside_screen_regular = 2131232195;

    public static final int icsvg_public_pad = 2131232196;
    public static final int icsvg_public_pad_bold = 2131232197;

    public static final int icsvg_public_pad_filled = 2131232198;

    public static final int icsvg_public_pad_regular = 2131232199;
    public static final int icsvg_public_password = 2131232200;

    public static final int icsvg_public_password_bold = 2131232201;
    public static final int icsvg_public_password_filled = 2131232202;

    public static final int icsvg_public_password_regular = 2131232203;

    public static final int icsvg_public_pause = 2131232204;
    public static final int icsvg_public_pause_bold = 2131232205;
    public static final int icsvg_public_pause_filled = 2131232206;

    public static final int icsvg_public_pause_norm = 2131232207;
    public static final int icsvg_public_pause_norm_bold = 2131232208;
    public static final int icsvg_public_pause_norm_filled = 2131232209;
    public static final int icsvg_public_pause_norm_regular = 2131232210;

    public static final int icsvg_public_pause_regular = 2131232211;
    public static final int icsvg_public_pencil = 2131232212;

    public static final int icsvg_public_pencil_bold = 2131232213;
    public static final int icsvg_public_pencil_filled = 2131232214;

    public static final int icsvg_public_pencil_regular = 2131232215;
    public static final int icsvg_public_phone = 2131232216;
    public static final int icsvg_public_phone_bold = 2131232217;
    public static final int icsvg_public_phone_filled = 2131232218;
    public static final int icsvg_public_phone_regular = 2131232219;

    public static final int icsvg_public_phone_system = 2131232220;
    public static final int icsvg_public_phone_system_bold = 2131232221;

    public static final int icsvg_public_phone_system_filled = 2131232222;

    public static final int icsvg_public_phone_system_regular = 2131232223;

    public static final int icsvg_public_pin = 2131232224;
    public static final int icsvg_public_pin_bold = 2131232225;

    public static final int icsvg_public_pin_filled = 2131232226;
    public static final int icsvg_public_pin_regular = 2131232227;
    public static final int icsvg_public_play = 2131232228;

    public static final int icsvg_public_play_bold = 2131232229;
    public static final int icsvg_public_play_filled = 2131232230;

    public static final int icsvg_public_play_norm = 2131232231;

    public static final int icsvg_public_play_norm_bold = 2131232232;

    public static final int icsvg_public_play_norm_filled = 2131232233;

    public static final int icsvg_public_play_norm_regular = 2131232234;
    public static final int icsvg_public_play_regular = 2131232235;
    public static final int icsvg_public_previous = 2131232236;

    public static final int icsvg_public_previous12 = 2131232237;

    public static final int icsvg_public_previous12_bold = 2131232238;

    public static final int icsvg_public_previous12_regular = 2131232239;

    public static final int icsvg_public_previous_bold = 2131232240;
    public static final int icsvg_public_previous_filled = 2131232241;

    public static final int icsvg_public_previous_filled12 = 2131232242;
    public static final int icsvg_public_previous_regular = 2131232243;

    public static final int icsvg_public_printer = 2131232244;
    public static final int icsvg_public_printer_bold = 2131232245;
    public static final int icsvg_public_printer_filled = 2131232246;

    public static final int icsvg_public_printer_regular = 2131232247;

    /**
     * The privacy, privacy_agreement and privacy_filled fields take 2131232248 to 2131232250, with
     * no _bold or _regular form.
     */
    public static final int icsvg_public_privacy = 2131232248;
    public static final int icsvg_public_privacy_agreement = 2131232249;

    public static final int icsvg_public_privacy_filled = 2131232250;
    public static final int icsvg_public_radio = 2131232251;

    public static final int icsvg_public_radio_bold = 2131232252;
    public static final int icsvg_public_radio_filled = 2131232253;
    public static final int icsvg_public_radio_regular = 2131232254;

    public static final int icsvg_public_recorder = 2131232255;

    public static final int icsvg_public_recorder_bold = 2131232256;
    public static final int icsvg_public_recorder_filled = 2131232257;

    public static final int icsvg_public_recorder_regular = 2131232258;
    public static final int icsvg_public_recording_microphone_filled = 2131232259;

    public static final int icsvg_public_refresh = 2131232260;
    public static final int icsvg_public_refresh_bold = 2131232261;
    public static final int icsvg_public_refresh_filled = 2131232262;

    public static final int icsvg_public_refresh_regular = 2131232263;
    public static final int icsvg_public_remove = 2131232264;
    public static final int icsvg_public_remove_bold = 2131232265;
    public static final int icsvg_public_remove_doublelayer_filled = 2131232266;

    public static final int icsvg_public_remove_filled = 2131232267;
    public static final int icsvg_public_remove_regular = 2131232268;

    public static final int icsvg_public_reset = 2131232269;

    public static final int icsvg_public_reset_bold = 2131232270;
    public static final int icsvg_public_reset_filled = 2131232271;
    public static final int icsvg_public_reset_regular = 2131232272;

    public static final int icsvg_public_restriction = 2131232273;
    public static final int icsvg_public_restriction_bold = 2131232274;
    public static final int icsvg_public_restriction_filled = 2131232275;

    public static final int icsvg_public_restriction_regular = 2131232276;
    public static final int icsvg_public_ring_off = 2131232277;
    public static final int icsvg_public_ring_off_bold = 2131232278;
    public static final int icsvg_public_ring_off_filled = 2131232279;
    public static final int icsvg_public_ring_off_regular = 2131232280;

    public static final int icsvg_public_rotate = 2131232281;

    public static final int icsvg_public_rotate_bold = 2131232282;

    public static final int icsvg_public_rotate_filled = 2131232283;

    public static final int icsvg_public_rotate_regular = 2131232284;

    /**
     * The three safe_ groups take 2131232285 to 2131232293, each with a base name, _bold and
     * _regular but no _filled, so each group is three values wide.
     */
    public static final int icsvg_public_safe_ai_face_swap = 2131232285;
    public static final int icsvg_public_safe_ai_face_swap_bold = 2131232286;

    public static final int icsvg_public_safe_ai_face_swap_regular = 2131232287;

    public static final int icsvg_public_safe_message_interception = 2131232288;

    public static final int icsvg_public_safe_message_interception_bold = 2131232289;

    public static final int icsvg_public_safe_message_interception_regular = 2131232290;

    public static final int icsvg_public_safe_telephone_interception = 2131232291;

    public static final int icsvg_public_safe_telephone_interception_bold = 2131232292;

    public static final int icsvg_public_safe_telephone_interception_regular = 2131232293;

    public static final int icsvg_public_save = 2131232294;
    public static final int icsvg_public_save_bold = 2131232295;
    public static final int icsvg_public_save_filled = 2131232296;

    public static final int icsvg_public_save_regular = 2131232297;
    public static final int icsvg_public_scan = 2131232298;
    public static final int icsvg_public_scan_bold = 2131232299;
    public static final int icsvg_public_scan_filled = 2131232300;

    public static final int icsvg_public_scan_regular = 2131232301;
    public static final int icsvg_public_screenshot = 2131232302;

    public static final int icsvg_public_screenshot_bold = 2131232303;

    public static final int icsvg_public_screenshot_filled = 2131232304;

    public static final int icsvg_public_screenshot_regular = 2131232305;
    public static final int icsvg_public_search = 2131232306;

    public static final int icsvg_public_search_bold = 2131232307;

    public static final int icsvg_public_search_filled = 2131232308;
    public static final int icsvg_public_search_regular = 2131232309;
    public static final int icsvg_public_security = 2131232310;

    public static final int icsvg_public_security_bold = 2131232311;
    public static final int icsvg_public_security_doublelayer_filled = 2131232312;

    public static final int icsvg_public_security_filled = 2131232313;

    public static final int icsvg_public_security_regular = 2131232314;

    public static final int icsvg_public_select_all = 2131232315;
    public static final int icsvg_public_select_all_bold = 2131232316;
    public static final int icsvg_public_select_all_filled = 2131232317;

    /**
     * Step of 2 from icsvg_public_select_all_filled (2131232317 to 2131232319), so the select_all
     * group is not contiguous.
     */
    public static final int icsvg_public_select_all_regular = 2131232319;

    public static final int icsvg_public_sent = 2131232320;
    public static final int icsvg_public_sent_bold = 2131232321;
    public static final int icsvg_public_sent_filled = 2131232322;
    public static final int icsvg_public_sent_regular = 2131232323;
    /**
     * The sent_reply fields take 2131232324 to 2131232327, after sent_regular, because "reg"
     * precedes "rep".
     */
    public static final int icsvg_public_sent_reply = 2131232324;

    public static final int icsvg_public_sent_reply_bold = 2131232325;
    public static final int icsvg_public_sent_reply_filled = 2131232326;
    public static final int icsvg_public_sent_reply_regular = 2131232327;

    public static final int icsvg_public_settings = 2131232328;
    public static final int icsvg_public_settings_bold = 2131232329;

    public static final int icsvg_public_settings_filled = 2131232330;
    public static final int icsvg_public_settings_regular = 2131232331;

    public static final int icsvg_public_share = 2131232332;

    public static final int icsvg_public_share_bold = 2131232333;

    public static final int icsvg_public_share_filled = 2131232334;

    public static final int icsvg_public_share_regular = 2131232335;
    public static final int icsvg_public_shortcut_morecard = 2131232336;
    public static final int icsvg_public_shortcut_morecard_bold = 2131232337;
    public static final int icsvg_public_shortcut_morecard_filled = 2131232338;
    public static final int icsvg_public_shortcut_morecard_regular = 2131232339;
    /**
     * icsvg_public_showallfolder at 2131232340 is a single name without suffixed variants.
     */
    public static final int icsvg_public_showallfolder = 2131232340;
    public static final int icsvg_public_shut = 2131232341;

    public static final int icsvg_public_shut_bold = 2131232342;
    public static final int icsvg_public_shut_filled = 2131232343;
    public static final int icsvg_public_shut_regular = 2131232344;

    public static final int icsvg_public_sidebar_off = 2131232345;

    public static final int icsvg_public_sidebar_off_bold = 2131232346;
    public static final int icsvg_public_sidebar_off_filled = 2131232347;

    public static final int icsvg_public_sidebar_off_regular = 2131232348;

    public static final int icsvg_public_sidebar_open = 2131232349;
    public static final int icsvg_public_sidebar_open_bold = 2131232350;

    public static final int icsvg_public_sidebar_open_filled = 2131232351;

    public static final int icsvg_public_sidebar_open_regular = 2131232352;
    public static final int icsvg_public_single_cycle = 2131232353;

    public static final int icsvg_public_single_cycle_bold = 2131232354;
    public static final int icsvg_public_single_cycle_filled = 2131232355;

    public static final int icsvg_public_single_cycle_regular = 2131232356;
    public static final int icsvg_public_single_next = 2131232357;

    public static final int icsvg_public_single_next_bold = 2131232358;
    public static final int icsvg_public_single_next_filled = 2131232359;

    public static final int icsvg_public_single_next_regular = 2131232360;
    public static final int icsvg_public_single_previous = 2131232361;
    public static final int icsvg_public_single_previous_bold = 2131232362;

    public static final int icsvg_public_single_previous_filled = 2131232363;

    public static final int icsvg_public_single_previous_regular = 2131232364;

    public static final int icsvg_public_single_watch = 2131232365;
    public static final int icsvg_public_single_watch_bold = 2131232366;

    public static final int icsvg_public_single_watch_filled = 2131232367;

    public static final int icsvg_public_single_watch_regular = 2131232368;
    public static final int icsvg_public_smartscreen = 2131232369;
    public static final int icsvg_public_smartscreen_bold = 2131232370;
    public static final int icsvg_public_smartscreen_filled = 2131232371;

    public static final int icsvg_public_smartscreen_regular = 2131232372;

    public static final int icsvg_public_sounds = 2131232373;

    public static final int icsvg_public_sounds_bold = 2131232374;

    public static final int icsvg_public_sounds_filled = 2131232375;

    public static final int icsvg_public_sounds_regular = 2131232376;

    /**
     * Step of 2 from icsvg_public_sounds_regular (2131232376 to 2131232378).
     */
    public static final int icsvg_public_sqcode = 2131232378;
    public static final int icsvg_public_sqcode_bold = 2131232379;

    public static final int icsvg_public_sqcode_filled = 2131232380;

    public static final int icsvg_public_sqcode_regular = 2131232381;
    public static final int icsvg_public_star = 2131232382;

    public static final int icsvg_public_star_bold = 2131232383;

    public static final int icsvg_public_star_filled = 2131232384;

    /**
     * icsvg_public_star_half_filled at 2131232385 sits between star_filled and star_regular,
     * because 'h' falls between 'f' and 'r'.
     */
    public static final int icsvg_public_star_half_filled = 2131232385;

    public static final int icsvg_public_star_regular = 2131232386;

    public static final int icsvg_public_storage = 2131232387;
    public static final int icsvg_public_storage_bold = 2131232388;

    public static final int icsvg_public_storage_filled = 2131232389;

    public static final int icsvg_public_storage_regular = 2131232390;

    public static final int icsvg_public_super_power_saving_filled = 2131232391;

    public static final int icsvg_public_superterminal_filled = 2131232392;

    public static final int icsvg_public_system_forward = 2131232393;
    public static final int icsvg_public_system_forward_bold = 2131232394;

    public static final int icsvg_public_system_forward_filled = 2131232395;

    public static final int icsvg_public_system_forward_regular = 2131232396;
    public static final int icsvg_public_tag = 2131232397;
    public static final int icsvg_public_tag_bold = 2131232398;

    public static final int icsvg_public_tag_filled = 2131232399;

    public static final int icsvg_public_tag_regular = 2131232400;
    public static final int icsvg_public_themes = 2131232401;

    public static final int icsvg_public_themes_bold = 2131232402;
    public static final int icsvg_public_themes_filled = 2131232403;

    public static final int icsvg_public_themes_regular = 2131232404;
    public static final int icsvg_public_thumbsdown = 2131232405;
    public static final int icsvg_public_thumbsdown_bold = 2131232406;
    public static final int icsvg_public_thumbsdown_filled = 2131232407;

    public static final int icsvg_public_thumbsdown_regular = 2131232408;
    public static final int icsvg_public_thumbsup = 2131232409;
    public static final int icsvg_public_thumbsup_bold = 2131232410;
    public static final int icsvg_public_thumbsup_filled = 2131232411;

    public static final int icsvg_public_thumbsup_regular = 2131232412;
    public static final int icsvg_public_timercircle_filled = 2131232413;

    public static final int icsvg_public_tips = 2131232414;

    /**
     * Step of 2 from icsvg_public_tips (2131232414 to 2131232416).
     */
    public static final int icsvg_public_tips_bold = 2131232416;

    /**
     * A second step of 2 (2131232416 to 2131232418), so the tips group of five spans seven values.
     */
    public static final int icsvg_public_tips_doublelayer_filled = 2131232418;

    public static final int icsvg_public_tips_filled = 2131232419;

    public static final int icsvg_public_tips_regular = 2131232420;

    /**
     * Step of 3 from icsvg_public_tips_regular (2131232420 to 2131232423).
     */
    public static final int icsvg_public_todo = 2131232423;

    public static final int icsvg_public_todo_bold = 2131232424;

    public static final int icsvg_public_todo_doublelayer_filled = 2131232425;

    public static final int icsvg_public_todo_filled = 2131232426;

    public static final int icsvg_public_todo_regular = 2131232427;

    /**
     * The icsvg_public_toolbar_ fields run unbroken from 2131232428 to 2131232496, 69 values, each
     * a single name apart from the few _filled and _norm pairs.
     */
    public static final int icsvg_public_toolbar_add = 2131232428;

    public static final int icsvg_public_toolbar_add_norm = 2131232429;

    public static final int icsvg_public_toolbar_blocked = 2131232430;

    public static final int icsvg_public_toolbar_calendar = 2131232431;

    public static final int icsvg_public_toolbar_camera = 2131232432;

    public static final int icsvg_public_toolbar_cancel = 2131232433;

    public static final int icsvg_public_toolbar_clean = 2131232434;

    public static final int icsvg_public_toolbar_cloud_exercise = 2131232435;

    public static final int icsvg_public_toolbar_comfirm = 2131232436;

    public static final int icsvg_public_toolbar_comments = 2131232437;

    public static final int icsvg_public_toolbar_contacts = 2131232438;

    public static final int icsvg_public_toolbar_copy = 2131232439;

    public static final int icsvg_public_toolbar_delete = 2131232440;

    public static final int icsvg_public_toolbar_download = 2131232441;

    public static final int icsvg_public_toolbar_edit = 2131232442;

    public static final int icsvg_public_toolbar_favorite = 2131232443;

    /**
     * icsvg_public_toolbar_favorite_filled at 2131232444 directly follows toolbar_favorite at
     * 2131232443.
     */
    public static final int icsvg_public_toolbar_favorite_filled = 2131232444;

    public static final int icsvg_public_toolbar_file = 2131232445;

    public static final int icsvg_public_toolbar_floating_window = 2131232446;

    public static final int icsvg_public_toolbar_folder_move = 2131232447;

    public static final int icsvg_public_toolbar_forward = 2131232448;

    public static final int icsvg_public_toolbar_gift = 2131232449;

    public static final int icsvg_public_toolbar_health = 2131232450;

    public static final int icsvg_public_toolbar_health_connect = 2131232451;

    public static final int icsvg_public_toolbar_help = 2131232452;

    public static final int icsvg_public_toolbar_intercept = 2131232453;

    public static final int icsvg_public_toolbar_list = 2131232454;

    public static final int icsvg_public_toolbar_location = 2131232455;

    public static final int icsvg_public_toolbar_lock = 2131232456;

    public static final int icsvg_public_toolbar_message = 2131232457;

    public static final int icsvg_public_toolbar_more12 = 2131232458;

    public static final int icsvg_public_toolbar_move = 2131232459;

    public static final int icsvg_public_toolbar_music = 2131232460;

    public static final int icsvg_public_toolbar_navigation_drawer_expansion = 2131232461;

    public static final int icsvg_public_toolbar_navigation_drawer_fold = 2131232462;

    public static final int icsvg_public_toolbar_newfolder = 2131232463;

    public static final int icsvg_public_toolbar_next = 2131232464;

    public static final int icsvg_public_toolbar_notification = 2131232465;

    public static final int icsvg_public_toolbar_official_service = 2131232466;

    public static final int icsvg_public_toolbar_password = 2131232467;

    public static final int icsvg_public_toolbar_phonecall = 2131232468;

    public static final int icsvg_public_toolbar_photos = 2131232469;
    public static final int icsvg_public_toolbar_previous = 2131232470;

    public static final int icsvg_public_toolbar_privacy = 2131232471;

    public static final int icsvg_public_toolbar_recorder = 2131232472;

    public static final int icsvg_public_toolbar_refresh = 2131232473;

    public static final int icsvg_public_toolbar_reset = 2131232474;

    public static final int icsvg_public_toolbar_restriction = 2131232475;

    public static final int icsvg_public_toolbar_return = 2131232476;

    public static final int icsvg_public_toolbar_save = 2131232477;

    public static final int icsvg_public_toolbar_scan = 2131232478;

    public static final int icsvg_public_toolbar_search = 2131232479;

    public static final int icsvg_public_toolbar_select_all = 2131232480;

    public static final int icsvg_public_toolbar_select_all_filled = 2131232481;

    public static final int icsvg_public_toolbar_sent = 2131232482;

    public static final int icsvg_public_toolbar_setting = 2131232483;

    public static final int icsvg_public_toolbar_share = 2131232484;

    public static final int icsvg_public_toolbar_sort = 2131232485;

    public static final int icsvg_public_toolbar_sqcode = 2131232486;

    public static final int icsvg_public_toolbar_star = 2131232487;

    public static final int icsvg_public_toolbar_star_filled = 2131232488;

    public static final int icsvg_public_toolbar_system_forward = 2131232489;

    public static final int icsvg_public_toolbar_time = 2131232490;

    public static final int icsvg_public_toolbar_tips = 2131232491;

    public static final int icsvg_public_toolbar_todo = 2131232492;

    public static final int icsvg_public_toolbar_video = 2131232493;

    public static final int icsvg_public_toolbar_voice = 2131232494;

    public static final int icsvg_public_toolbar_volume = 2131232495;

    public static final int icsvg_public_toolbar_volume_filled = 2131232496;

    public static final int icsvg_public_top = 2131232497;

    public static final int icsvg_public_top_bold = 2131232498;

    public static final int icsvg_public_top_filled = 2131232499;

    public static final int icsvg_public_top_regular = 2131232500;

    public static final int icsvg_public_touchpad = 2131232501;

    public static final int icsvg_public_touchpad_bold = 2131232502;
    public static final int icsvg_public_touchpad_filled = 2131232503;

    public static final int icsvg_public_touchpad_regular = 2131232504;

    public static final int icsvg_public_triple_nile = 2131232505;

    public static final int icsvg_public_triple_nile_bold = 2131232506;
    public static final int icsvg_public_triple_nile_filled = 2131232507;

    public static final int icsvg_public_triple_nile_regular = 2131232508;

    public static final int icsvg_public_tumi = 2131232509;
    public static final int icsvg_public_tumi_bold = 2131232510;

    public static final int icsvg_public_tumi_filled = 2131232511;

    public static final int icsvg_public_tumi_regular = 2131232512;

    public static final int icsvg_public_ultra_power_saver_filled = 2131232513;

    public static final int icsvg_public_unlock = 2131232514;
    public static final int icsvg_public_unlock_bold = 2131232515;

    public static final int icsvg_public_unlock_filled = 2131232516;
    public static final int icsvg_public_unlock_regular = 2131232517;

    public static final int icsvg_public_untop = 2131232518;

    public static final int icsvg_public_untop_bold = 2131232519;
    public static final int icsvg_public_untop_filled = 2131232520;

    public static final int icsvg_public_untop_regular = 2131232521;

    /**
     * Step of 3 from icsvg_public_untop_regular (2131232521 to 2131232524).
     */
    public static final int icsvg_public_vibration = 2131232524;

    public static final int icsvg_public_vibration_bold = 2131232525;

    public static final int icsvg_public_vibration_filled = 2131232526;

    public static final int icsvg_public_vibration_regular = 2131232527;

    public static final int icsvg_public_voice = 2131232528;
    public static final int icsvg_public_voice_bold = 2131232529;

    public static final int icsvg_public_voice_filled = 2131232530;

    public static final int icsvg_public_voice_regular = 2131232531;
    public static final int icsvg_public_volume = 2131232532;
    public static final int icsvg_public_volume_bold = 2131232533;
    /**
     * The volume_down fields take 2131232534 to 2131232537 between volume_bold and volume_filled,
     * because 'd' falls between 'b' and 'f'.
     */
    public static final int icsvg_public_volume_down = 2131232534;
    public static final int icsvg_public_volume_down_bold = 2131232535;

    public static final int icsvg_public_volume_down_filled = 2131232536;
    public static final int icsvg_public_volume_down_regular = 2131232537;

    public static final int icsvg_public_volume_filled = 2131232538;

    public static final int icsvg_public_volume_regular = 2131232539;

    public static final int icsvg_public_vpn_filled = 2131232540;

    /**
     * Step of 2 from icsvg_public_vpn_filled (2131232540 to 2131232542). The wifi6 fields then
     * fill 2131232542 to 2131232557, sixteen values.
     */
    public static final int icsvg_public_wifi6 = 2131232542;
    public static final int icsvg_public_wifi6_bold = 2131232543;

    public static final int icsvg_public_wifi6_filled = 2131232544;

    /**
     * The wifi6_lock fields take 2131232545 to 2131232548 between wifi6_filled and wifi6_regular.
     */
    public static final int icsvg_public_wifi6_lock = 2131232545;

    public static final int icsvg_public_wifi6_lock_bold = 2131232546;
    public static final int icsvg_public_wifi6_lock_filled = 2131232547;

    public static final int icsvg_public_wifi6_lock_regular = 2131232548;
    public static final int icsvg_public_wifi6_regular = 2131232549;
    /**
     * The wifi6plus fields start at 2131232550, after wifi6_regular, because '_' precedes 'p'.
     */
    public static final int icsvg_public_wifi6plus = 2131232550;

    public static final int icsvg_public_wifi6plus_bold = 2131232551;

    public static final int icsvg_public_wifi6plus_filled = 2131232552;

    public static final int icsvg_public_wifi6plus_lock = 2131232553;
    public static final int icsvg_public_wifi6plus_lock_bold = 2131232554;

    public static final int icsvg_public_wifi6plus_lock_filled = 2131232555;

    public static final int icsvg_public_wifi6plus_lock_regular = 2131232556;

    public static final int icsvg_public_wifi6plus_regular = 2131232557;

    /**
     * The wifi7 fields take 2131232558 to 2131232573, sixteen values, in the same layout as wifi6.
     */
    public static final int icsvg_public_wifi7 = 2131232558;

    public static final int icsvg_public_wifi7_bold = 2131232559;

    public static final int icsvg_public_wifi7_filled = 2131232560;

    public static final int icsvg_public_wifi7_lock = 2131232561;

    public static final int icsvg_public_wifi7_lock_bold = 2131232562;

    public static final int icsvg_public_wifi7_lock_filled = 2131232563;

    public static final int icsvg_public_wifi7_lock_regular = 2131232564;
    public static final int icsvg_public_wifi7_regular = 2131232565;

    public static final int icsvg_public_wifi7plus = 2131232566;
    public static final int icsvg_public_wifi7plus_bold = 2131232567;

    public static final int icsvg_public_wifi7plus_filled = 2131232568;

    public static final int icsvg_public_wifi7plus_lock = 2131232569;

    public static final int icsvg_public_wifi7plus_lock_bold = 2131232570;

    public static final int icsvg_public_wifi7plus_lock_filled = 2131232571;
    public static final int icsvg_public_wifi7plus_lock_regular = 2131232572;

    public static final int icsvg_public_wifi7plus_regular = 2131232573;

    public static final int icsvg_public_wireless_projection = 2131232574;

    public static final int icsvg_public_wireless_projection_bold = 2131232575;
    public static final int icsvg_public_wireless_projection_filled = 2131232576;

    public static final int icsvg_public_wireless_projection_regular = 2131232577;

    /**
     * The wlan fields run from 2131232578 to 2131232605, 28 values: the base group with error_,
     * medium_, no_, none_, password_ and weak_ subgroups placed by character order.
     */
    public static final int icsvg_public_wlan = 2131232578;

    public static final int icsvg_public_wlan_bold = 2131232579;

    public static final int icsvg_public_wlan_error = 2131232580;

    public static final int icsvg_public_wlan_error_bold = 2131232581;

    public static final int icsvg_public_wlan_error_filled = 2131232582;

    public static final int icsvg_public_wlan_error_regular = 2131232583;

    public static final int icsvg_public_wlan_filled = 2131232584;

    public static final int icsvg_public_wlan_medium = 2131232585;

    public static final int icsvg_public_wlan_medium_bold = 2131232586;

    public static final int icsvg_public_wlan_medium_filled = 2131232587;

    public static final int icsvg_public_wlan_medium_regular = 2131232588;

    public static final int icsvg_public_wlan_no = 2131232589;
    public static final int icsvg_public_wlan_no_bold = 2131232590;

    public static final int icsvg_public_wlan_no_filled = 2131232591;

    public static final int icsvg_public_wlan_no_regular = 2131232592;

    /**
     * wlan_none at 2131232593 follows the four wlan_no fields, because "no_" precedes "non".
     */
    public static final int icsvg_public_wlan_none = 2131232593;

    public static final int icsvg_public_wlan_none_bold = 2131232594;

    public static final int icsvg_public_wlan_none_filled = 2131232595;
    public static final int icsvg_public_wlan_none_regular = 2131232596;

    public static final int icsvg_public_wlan_password = 2131232597;

    public static final int icsvg_public_wlan_password_bold = 2131232598;

    public static final int icsvg_public_wlan_password_filled = 2131232599;

    public static final int icsvg_public_wlan_password_regular = 2131232600;

    public static final int icsvg_public_wlan_regular = 2131232601;

    public static final int icsvg_public_wlan_weak = 2131232602;

    public static final int icsvg_public_wlan_weak_bold = 2131232603;
    public static final int icsvg_public_wlan_weak_filled = 2131232604;

    public static final int icsvg_public_wlan_weak_regular = 2131232605;
    /**
     * icsvg_rar at 2131232606 closes the icsvg_public_ fields, since "icsvg_p" precedes "icsvg_r".
     */
    public static final int icsvg_rar = 2131232606;
    /**
     * Step of 9 from icsvg_rar (2131232606 to 2131232615).
     */
    public static final int icsvg_txt = 2131232615;

    public static final int icsvg_unknow = 2131232616;

    public static final int icsvg_video = 2131232617;
    public static final int icsvg_word = 2131232618;
    public static final int icsvg_xmind = 2131232619;
    public static final int icsvg_xml = 2131232620;
    /**
     * icsvg_zip is the last icsvg_ field, at 2131232621.
     */
    public static final int icsvg_zip = 2131232621;

    /**
     * Step of 2 from icsvg_zip (2131232621 to 2131232623).
     */
    public static final int indeterminate_static = 2131232623;
    public static final int item_pressed_first = 2131232624;
    public static final int item_pressed_last = 2131232625;
    public static final int item_selector_first = 2131232626;
    public static final int item_selector_last = 2131232627;

    /**
     * Step of 2 from item_selector_last (2131232627 to 2131232629).
     */
    public static final int list_selector = 2131232629;

    public static final int lite_progress_loading = 2131232630;
    public static final int log_upload = 2131232631;

    /**
     * The m3_ fields take 2131232632 to 2131232642, eleven values, and sort before magic_ because
     * '3' precedes 'a'.
     */
    public static final int m3_avd_hide_password = 2131232632;

    public static final int m3_avd_show_password = 2131232633;
    public static final int m3_bottom_sheet_drag_handle = 2131232634;
    public static final int m3_password_eye = 2131232635;
    public static final int m3_popupmenu_background_overlay = 2131232636;

    public static final int m3_radiobutton_ripple = 2131232637;
    public static final int m3_selection_control_ripple = 2131232638;
    public static final int m3_tabs_background = 2131232639;
    public static final int m3_tabs_line_indicator = 2131232640;
    public static final int m3_tabs_rounded_line_indicator = 2131232641;
    public static final int m3_tabs_transparent_background = 2131232642;

    /**
     * The magic_ fields span 2131232643 to 2131232664, 22 values, followed by magicui_ because '_'
     * precedes 'u'.
     */
    public static final int magic_card_effect_background = 2131232643;

    public static final int magic_card_effect_background_dark = 2131232644;
    public static final int magic_card_effect_background_simple = 2131232645;

    public static final int magic_card_effect_background_src = 2131232646;

    public static final int magic_card_effect_background_src_dark = 2131232647;

    public static final int magic_card_effect_background_src_simple = 2131232648;

    public static final int magic_card_effect_background_src_translucent = 2131232649;

    public static final int magic_card_effect_background_translucent = 2131232650;

    public static final int magic_horizontal_bolded_divider = 2131232651;

    public static final int magic_horizontal_bolded_divider_dark = 2131232652;

    public static final int magic_horizontal_bolded_divider_no_padding = 2131232653;

    public static final int magic_horizontal_bolded_divider_no_padding_dark = 2131232654;

    public static final int magic_horizontal_divider = 2131232655;

    public static final int magic_horizontal_divider_dark = 2131232656;

    public static final int magic_horizontal_divider_nopadding = 2131232657;

    public static final int magic_horizontal_divider_nopadding_dark = 2131232658;

    public static final int magic_launchercard_public_btn = 2131232659;

    public static final int magic_launchercard_public_btn_dark = 2131232660;

    public static final int magic_launchercard_public_btn_disable_drawable = 2131232661;

    public static final int magic_launchercard_public_btn_disable_drawable_dark = 2131232662;

    public static final int magic_launchercard_public_btn_drawable = 2131232663;

    public static final int magic_launchercard_public_btn_drawable_dark = 2131232664;

    /**
     * The magicui_hovered fields take 2131232665 to 2131232679, fifteen values: the base name,
     * then its borderless_, _dark, large_, linear_, small_ and _translucent forms in character
     * order.
     */
    public static final int magicui_hovered = 2131232665;

    public static final int magicui_hovered_borderless = 2131232666;

    public static final int magicui_hovered_borderless_dark = 2131232667;

    public static final int magicui_hovered_borderless_translucent = 2131232668;

    public static final int magicui_hovered_dark = 2131232669;

    public static final int magicui_hovered_large = 2131232670;

    public static final int magicui_hovered_large_dark = 2131232671;

    public static final int magicui_hovered_large_translucent = 2131232672;

    public static final int magicui_hovered_linear = 2131232673;

    public static final int magicui_hovered_linear_dark = 2131232674;

    public static final int magicui_hovered_linear_translucent = 2131232675;

    public static final int magicui_hovered_small = 2131232676;

    public static final int magicui_hovered_small_dark = 2131232677;

    public static final int magicui_hovered_small_translucent = 2131232678;

    public static final int magicui_hovered_translucent = 2131232679;

    /**
     * The material_ fields take 2131232680 to 2131232689, ten values, after magicui_ because "mag"
     * precedes "mat".
     */
    public static final int material_cursor_drawable = 2131232680;

    public static final int material_ic_calendar_black_24dp = 2131232681;

    public static final int material_ic_clear_black_24dp = 2131232682;

    public static final int material_ic_edit_black_24dp = 2131232683;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232684;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232685;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232686;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232687;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232688;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232689;

    /**
     * The mtrl_ fields span 2131232690 to 2131232726, 37 values, ordered bottomsheet_, checkbox_,
     * dialog_, dropdown_, ic_, navigation_, popupmenu_, switch_ and tabs_.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131232690;

    public static final int mtrl_checkbox_button = 2131232691;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131232692;

    public static final int mtrl_checkbox_button_icon = 2131232693;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232694;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232695;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232696;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232697;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232698;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232699;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131232700;

    public static final int mtrl_dialog_background = 2131232701;

    public static final int mtrl_dropdown_arrow = 2131232702;

    public static final int mtrl_ic_arrow_drop_down = 2131232703;

    public static final int mtrl_ic_arrow_drop_up = 2131232704;

    public static final int mtrl_ic_cancel = 2131232705;

    public static final int mtrl_ic_check_mark = 2131232706;

    public static final int mtrl_ic_checkbox_checked = 2131232707;

    public static final int mtrl_ic_checkbox_unchecked = 2131232708;

    public static final int mtrl_ic_error = 2131232709;

    public static final int mtrl_ic_indeterminate = 2131232710;

    public static final int mtrl_navigation_bar_item_background = 2131232711;

    public static final int mtrl_popupmenu_background = 2131232712;

    public static final int mtrl_popupmenu_background_overlay = 2131232713;

    /**
     * The mtrl_switch_thumb fields take 2131232714 to 2131232723, ten values. Each compound name
     * follows its shorter prefix, so _checked_pressed and _checked_unchecked come right after
     * _checked.
     */
    public static final int mtrl_switch_thumb = 2131232714;

    public static final int mtrl_switch_thumb_checked = 2131232715;

    public static final int mtrl_switch_thumb_checked_pressed = 2131232716;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131232717;

    public static final int mtrl_switch_thumb_pressed = 2131232718;

    public static final int mtrl_switch_thumb_pressed_checked = 2131232719;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232720;

    public static final int mtrl_switch_thumb_unchecked = 2131232721;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131232722;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232723;

    public static final int mtrl_switch_track = 2131232724;

    public static final int mtrl_switch_track_decoration = 2131232725;

    public static final int mtrl_tabs_default_indicator = 2131232726;

    public static final int navigation_empty_icon = 2131232727;

    public static final int new_pic_bg = 2131232728;
    /**
     * The notification_ fields take 2131232729 to 2131232740, twelve values;
     * notify_panel_notification_icon_bg follows at 2131232741 because "notif" precedes "notify".
     */
    public static final int notification_action_background = 2131232729;
    public static final int notification_bg = 2131232730;

    public static final int notification_bg_low = 2131232731;
    public static final int notification_bg_low_normal = 2131232732;
    public static final int notification_bg_low_pressed = 2131232733;

    public static final int notification_bg_normal = 2131232734;
    public static final int notification_bg_normal_pressed = 2131232735;

    public static final int notification_icon_background = 2131232736;

    public static final int notification_oversize_large_icon_bg = 2131232737;

    public static final int notification_template_icon_bg = 2131232738;
    public static final int notification_template_icon_low_bg = 2131232739;
    public static final int notification_tile_bg = 2131232740;

    public static final int notify_panel_notification_icon_bg = 2131232741;

    /**
     * The oobe_ fields take 2131232742 to 2131232748, seven values.
     */
    public static final int oobe_bg_card = 2131232742;
    public static final int oobe_bg_card_magic9 = 2131232743;

    public static final int oobe_nav_btn_background = 2131232744;

    public static final int oobe_nav_btn_pressed_bg = 2131232745;

    public static final int oobe_shape_corner = 2131232746;

    public static final int oobe_shape_corner_magic9 = 2131232747;

    public static final int oobe_shape_corner_pressed = 2131232748;

    /**
     * The four paybutton_emphasize_large_ fields take 2131232749 to 2131232752 in the order 200gb,
     * 2048gb, 50gb, 5gb, the same text order as the other sized names.
     */
    public static final int paybutton_emphasize_large_200gb = 2131232749;

    public static final int paybutton_emphasize_large_2048gb = 2131232750;

    public static final int paybutton_emphasize_large_50gb = 2131232751;

    public static final int paybutton_emphasize_large_5gb = 2131232752;

    public static final int pop_window_bg = 2131232753;

    public static final int preference_list_divider_material = 2131232754;
    public static final int progress_style = 2131232755;

    public static final int public_back_black = 2131232756;

    /**
     * The four radial_gradient_background_ fields take 2131232757 to 2131232760 in character
     * order: down, nigth_down, nigth_up, up.
     */
    public static final int radial_gradient_background_down = 2131232757;

    public static final int radial_gradient_background_nigth_down = 2131232758;

    public static final int radial_gradient_background_nigth_up = 2131232759;

    public static final int radial_gradient_background_up = 2131232760;

    /**
     * Step of 3 from radial_gradient_background_up (2131232760 to 2131232763).
     */
    public static final int radius_pressed_bg = 2131232763;

    /**
     * Step of 2 from radius_pressed_bg (2131232763 to 2131232765).
     */
    public static final int recommend_close_selector = 2131232765;

    /**
     * Step of 5 from recommend_close_selector (2131232765 to 2131232770).
     */
    public static final int selector_dot = 2131232770;

    public static final int shape = 2131232771;

    public static final int shape_corner = 2131232772;

    /**
     * Step of 3 from shape_corner (2131232772 to 2131232775).
     */
    public static final int shape_point_normal = 2131232775;

    public static final int shape_point_selector = 2131232776;

    public static final int shape_radius_pressed = 2131232777;

    /**
     * Step of 2 from shape_radius_pressed (2131232777 to 2131232779).
     */
    public static final int shape_toast_bg = 2131232779;

    public static final int space_card_bg_veins = 2131232780;

    public static final int space_card_view_bg = 2131232781;

    public static final int suggest_details_bg = 2131232782;

    public static final int suggest_details_bg_error = 2131232783;

    /**
     * The support_ fields take 2131232784 to 2131232787, four values.
     */
    public static final int support_divider_with_padding = 2131232784;

    public static final int support_footer_loading = 2131232785;

    public static final int support_footer_loading_progress = 2131232786;

    public static final int support_ic_delete_log_xxxhdpi = 2131232787;

    /**
     * Step of 5 from support_ic_delete_log_xxxhdpi (2131232787 to 2131232792).
     */
    public static final int test_level_drawable = 2131232792;

    public static final int toggle_btn_invalide = 2131232793;

    public static final int tooltip_frame_dark = 2131232794;

    public static final int tooltip_frame_light = 2131232795;

    public static final int type = 2131232796;

    public static final int ui_shape_common_radius_bg = 2131232797;

    public static final int vip_back_pressed = 2131232798;

    public static final int vip_back_selector = 2131232799;

    /**
     * Step of 5 from vip_back_selector (2131232799 to 2131232804).
     */
    public static final int vip_card_data_safe = 2131232804;
    /**
     * Step of 6 from vip_card_data_safe (2131232804 to 2131232810).
     */
    public static final int vip_ic_medal = 2131232810;

    public static final int vip_ic_medal_expired = 2131232811;
    /**
     * Step of 2 from vip_ic_medal_expired (2131232811 to 2131232813). vip_icon_200 and
     * vip_icon_2048 then take 2131232813 and 2131232814, since "200" precedes "2048".
     */
    public static final int vip_icon_200 = 2131232813;

    public static final int vip_icon_2048 = 2131232814;
    /**
     * Step of 3 from vip_icon_2048 (2131232814 to 2131232817). vip_icsvg_ follows vip_icon_
     * because 'o' precedes 's'.
     */
    public static final int vip_icsvg_public_head_filled = 2131232817;

    public static final int vip_icsvg_public_wlan_bold = 2131232818;

    public static final int vip_label_icon = 2131232819;

    /**
     * Step of 6 from vip_label_icon (2131232819 to 2131232825).
     */
    public static final int vip_rounded_transparent_shape = 2131232825;

    /**
     * Step of 9 from vip_rounded_transparent_shape (2131232825 to 2131232834).
     */
    public static final int vip_shape_photo_default_filled = 2131232834;

    /**
     * Step of 14 from vip_shape_photo_default_filled (2131232834 to 2131232848), tied with the
     * step before hist_item_bg for second largest in the class.
     */
    public static final int web_progress_bar_states = 2131232848;

    /**
     * The largest value in the class, 2131232849. It is 2028 above the first field,
     * abc_ab_share_pack_mtrl_alpha.
     */
    public static final int white_bg = 2131232849;

    /**
     * The only constructor is private and empty. Every field is static, so an instance would carry
     * no data, and callers read the fields through the class name.
     */
    private R$drawable() {
    }
}
