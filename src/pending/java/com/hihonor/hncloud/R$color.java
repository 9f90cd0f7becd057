/*
 * Maps 290 lowercase names to int constants, one per field, all in the single final class below;
 * no methods, no state and no call order exist, so reading a field is the whole use. The values
 * run without gaps from 0x7f06013e up to 0x7f06025f, rising by exactly one per field in
 * declaration order, and the fields sit in text order of their names. Because each field is a
 * static final int set from a literal, Java treats it as a compile-time constant and copies the
 * number into any class that reads it, so a changed value only reaches callers that are
 * recompiled.
 */
package com.hihonor.hncloud;

/**
 * Holds only constants, so code uses the class name to reach them and never needs an instance. The
 * binary-style name with a dollar sign is a legal Java identifier and must be matched exactly by
 * any code that refers to it.
 */
public final class R$color {
    /**
     * The first value, 0x7f06013e, is the lowest here; every later field adds one, so the last
     * field at 0x7f06025f sits 289 steps above it. The names that start with hwfab come first
     * because the list is ordered as text, not grouped by kind.
     */
    public static final int hwfab_pressed_dark = 0x7f06013e;
    public static final int hwfab_pressed_translucent = 0x7f06013f;
    public static final int hwfab_selector_bg_color = 0x7f060140;
    public static final int hwfab_shadow_end = 0x7f060141;
    public static final int hwfab_shadow_end_dark = 0x7f060142;
    public static final int hwfab_shadow_start = 0x7f060143;
    public static final int hwfab_shadow_start_dark = 0x7f060144;
    public static final int hwfab_transparent = 0x7f060145;
    /**
     * Follows hwfab_transparent at 0x7f060145 with 0x7f060146, keeping the gapless run; giving a
     * field a value already used by another would make two names share one ID with no compiler
     * warning.
     */
    public static final int hwlistpattern_selector_swipe_bg = 0x7f060146;
    public static final int hwlistpattern_swipe_bg = 0x7f060147;
    /**
     * Base names and names ending in _dark come in adjacent pairs here, with the _dark name always
     * one higher; that ordering comes from text sorting, so code must never derive a _dark ID by
     * adding one to a base ID.
     */
    public static final int hwprogressbar_background_color = 0x7f060148;
    public static final int hwprogressbar_background_color_dark = 0x7f060149;
    public static final int hwprogressbar_first_progress_color = 0x7f06014a;
    public static final int hwprogressbar_first_progress_color_dark = 0x7f06014b;
    public static final int hwprogressbar_indeterminate_color = 0x7f06014c;
    public static final int hwprogressbar_indeterminate_color_dark = 0x7f06014d;
    public static final int hwprogressbar_secondary_progress_color = 0x7f06014e;
    public static final int hwprogressbar_secondary_progress_color_dark = 0x7f06014f;
    /**
     * The name keeps the spelling invisiable; callers must use it exactly as written, since a
     * corrected spelling would be a different, undeclared field and fail to compile.
     */
    public static final int hwradiobutton_invisiable_background = 0x7f060150;
    /**
     * The _dark and _translucent names appear right after the base name, but a pair such as
     * _thumb_translucent at 0x7f060153 and _track at 0x7f060154 shows neighbors can belong to
     * different names, so adjacency proves nothing about meaning.
     */
    public static final int hwscrollbarview_thumb = 0x7f060151;
    public static final int hwscrollbarview_thumb_dark = 0x7f060152;
    public static final int hwscrollbarview_thumb_translucent = 0x7f060153;
    public static final int hwscrollbarview_track = 0x7f060154;
    /**
     * Starts the longest hwsearchview run, spanning 0x7f060155 to 0x7f060165; within it _click
     * names sort before _dark and _translucent, so a name's place depends only on its letters.
     */
    public static final int hwsearchview_color_control_highlight = 0x7f060155;
    public static final int hwsearchview_color_plate_bg = 0x7f060156;
    public static final int hwsearchview_color_plate_bg_click = 0x7f060157;
    public static final int hwsearchview_color_plate_bg_click_dark = 0x7f060158;
    public static final int hwsearchview_color_plate_bg_click_translucent = 0x7f060159;
    public static final int hwsearchview_color_plate_bg_dark = 0x7f06015a;
    public static final int hwsearchview_color_plate_bg_translucent = 0x7f06015b;
    public static final int hwsearchview_enhanced_blur_color = 0x7f06015c;
    public static final int hwsearchview_focused_path_color = 0x7f06015d;
    public static final int hwsearchview_focused_path_color_dark = 0x7f06015e;
    public static final int hwsearchview_focused_path_color_translucent = 0x7f06015f;
    public static final int hwsearchview_selector_color_plate_bg = 0x7f060160;
    public static final int hwsearchview_selector_color_plate_bg_dark = 0x7f060161;
    public static final int hwsearchview_selector_color_plate_bg_translucent = 0x7f060162;
    public static final int hwsearchview_selector_color_search_icon = 0x7f060163;
    public static final int hwsearchview_selector_color_search_icon_dark = 0x7f060164;
    public static final int hwsearchview_selector_color_search_icon_translucent = 0x7f060165;
    /**
     * hwseekbar names fill 0x7f060166 to 0x7f06016a; these have no _dark or _translucent partners,
     * so code that picks a variant by suffix has nothing to fall back to here.
     */
    public static final int hwseekbar_scale_color = 0x7f060166;
    public static final int hwseekbar_secondary_magic_color = 0x7f060167;
    public static final int hwseekbar_selector_tips_text_color = 0x7f060168;
    public static final int hwseekbar_step_text = 0x7f060169;
    public static final int hwseekbar_tip_text = 0x7f06016a;
    /**
     * Each hwspinner base name is followed by its _dark name, three such pairs from 0x7f06016b to
     * 0x7f060170.
     */
    public static final int hwspinner_list_selector_bg_focused_magic = 0x7f06016b;
    public static final int hwspinner_list_selector_bg_focused_magic_dark = 0x7f06016c;
    public static final int hwspinner_selector_item_bg_magic = 0x7f06016d;
    public static final int hwspinner_selector_item_bg_magic_dark = 0x7f06016e;
    public static final int hwspinner_selector_item_magic = 0x7f06016f;
    public static final int hwspinner_selector_item_magic_dark = 0x7f060170;
    /**
     * The hwsubtab group runs from 0x7f060171 to 0x7f06018a, twenty-six fields; most come as base,
     * _dark, _translucent triples, but _selector_title_magic_headline sorts before
     * _selector_title_magic_translucent because h comes before t.
     */
    public static final int hwsubtab_accent = 0x7f060171;
    public static final int hwsubtab_bg_blur = 0x7f060172;
    public static final int hwsubtab_click_effect_color = 0x7f060173;
    public static final int hwsubtab_click_effect_color_dark = 0x7f060174;
    public static final int hwsubtab_click_effect_color_translucent = 0x7f060175;
    public static final int hwsubtab_color_bg = 0x7f060176;
    public static final int hwsubtab_color_bg_dark = 0x7f060177;
    public static final int hwsubtab_color_bg_translucent = 0x7f060178;
    public static final int hwsubtab_focused_path_color = 0x7f060179;
    public static final int hwsubtab_focused_path_color_dark = 0x7f06017a;
    public static final int hwsubtab_focused_path_color_translucent = 0x7f06017b;
    public static final int hwsubtab_indicator_color = 0x7f06017c;
    public static final int hwsubtab_indicator_color_dark = 0x7f06017d;
    public static final int hwsubtab_indicator_color_translucent = 0x7f06017e;
    public static final int hwsubtab_selector_title_magic = 0x7f06017f;
    public static final int hwsubtab_selector_title_magic_dark = 0x7f060180;
    /**
     * The three headline names sit between _selector_title_magic_dark and
     * _selector_title_magic_translucent, so the plain name's _translucent partner is four steps
     * above it, not two.
     */
    public static final int hwsubtab_selector_title_magic_headline = 0x7f060181;
    public static final int hwsubtab_selector_title_magic_headline_dark = 0x7f060182;
    public static final int hwsubtab_selector_title_magic_headline_translucent = 0x7f060183;
    public static final int hwsubtab_selector_title_magic_translucent = 0x7f060184;
    public static final int hwsubtab_subtab_text_off = 0x7f060185;
    public static final int hwsubtab_subtab_text_off_dark = 0x7f060186;
    public static final int hwsubtab_subtab_text_off_translucent = 0x7f060187;
    public static final int hwsubtab_subtab_text_on = 0x7f060188;
    public static final int hwsubtab_subtab_text_on_dark = 0x7f060189;
    public static final int hwsubtab_subtab_text_on_translucent = 0x7f06018a;
    /**
     * hwswitch names put dark and translucent in the middle of the name rather than as a suffix,
     * so a lookup that appends _dark to a base name finds no field here.
     */
    public static final int hwswitch_magic_list_dark_disabled = 0x7f06018b;
    public static final int hwswitch_magic_list_secondary_text_dark = 0x7f06018c;
    public static final int hwswitch_off_disable_dark_magic = 0x7f06018d;
    public static final int hwswitch_off_disable_translucent_magic = 0x7f06018e;
    public static final int hwswitch_off_normal_dark_magic = 0x7f06018f;
    public static final int hwswitch_off_normal_translucent_magic = 0x7f060190;
    public static final int hwswitch_off_track_bg = 0x7f060191;
    public static final int hwswitch_off_track_bg_contrast = 0x7f060192;
    public static final int hwswitch_selector_secondary_text_magic_dark = 0x7f060193;
    public static final int hwswitch_thumb_disable = 0x7f060194;
    /**
     * hwtoggle fields form four base, _dark, _translucent triples from 0x7f060195 to 0x7f0601a0;
     * each triple's values are consecutive.
     */
    public static final int hwtoggle_checked_bg_color = 0x7f060195;
    public static final int hwtoggle_checked_bg_color_dark = 0x7f060196;
    public static final int hwtoggle_checked_bg_color_translucent = 0x7f060197;
    public static final int hwtoggle_checked_disable_bg_color = 0x7f060198;
    public static final int hwtoggle_checked_disable_bg_color_dark = 0x7f060199;
    public static final int hwtoggle_checked_disable_bg_color_translucent = 0x7f06019a;
    public static final int hwtoggle_normal_bg_color = 0x7f06019b;
    public static final int hwtoggle_normal_bg_color_dark = 0x7f06019c;
    public static final int hwtoggle_normal_bg_color_translucent = 0x7f06019d;
    public static final int hwtoggle_normal_disable_bg_color = 0x7f06019e;
    public static final int hwtoggle_normal_disable_bg_color_dark = 0x7f06019f;
    public static final int hwtoggle_normal_disable_bg_color_translucent = 0x7f0601a0;
    /**
     * Continues from 0x7f0601a0 to 0x7f0601a1, showing the run carries straight across name
     * prefixes with no reserved gap between groups.
     */
    public static final int ic_layer_01 = 0x7f0601a1;
    public static final int ic_layer_02 = 0x7f0601a2;
    public static final int ic_layer_03 = 0x7f0601a3;
    /**
     * These two names sort between the ic_ and m3_ groups only by their first letters, l sorting
     * after i and before m.
     */
    public static final int light_shadow_color = 0x7f0601a4;
    public static final int loading_first_layer = 0x7f0601a5;
    /**
     * Starts the m3_ names at 0x7f0601a6; from here to the end every name has that prefix,
     * covering 189 fields.
     */
    public static final int m3_appbar_overlay_color = 0x7f0601a6;
    public static final int m3_assist_chip_icon_tint_color = 0x7f0601a7;
    public static final int m3_assist_chip_stroke_color = 0x7f0601a8;
    public static final int m3_bottom_sheet_drag_handle_color = 0x7f0601a9;
    public static final int m3_button_background_color_selector = 0x7f0601aa;
    public static final int m3_button_foreground_color_selector = 0x7f0601ab;
    public static final int m3_button_outline_color_selector = 0x7f0601ac;
    public static final int m3_button_ripple_color = 0x7f0601ad;
    public static final int m3_button_ripple_color_selector = 0x7f0601ae;
    public static final int m3_calendar_item_disabled_text = 0x7f0601af;
    public static final int m3_calendar_item_stroke_color = 0x7f0601b0;
    public static final int m3_card_foreground_color = 0x7f0601b1;
    public static final int m3_card_ripple_color = 0x7f0601b2;
    public static final int m3_card_stroke_color = 0x7f0601b3;
    public static final int m3_checkbox_button_icon_tint = 0x7f0601b4;
    public static final int m3_checkbox_button_tint = 0x7f0601b5;
    public static final int m3_chip_assist_text_color = 0x7f0601b6;
    public static final int m3_chip_background_color = 0x7f0601b7;
    public static final int m3_chip_ripple_color = 0x7f0601b8;
    public static final int m3_chip_stroke_color = 0x7f0601b9;
    public static final int m3_chip_text_color = 0x7f0601ba;
    /**
     * The _dark names sort before _default, so m3_dark_default_color_primary_text at 0x7f0601bb
     * comes before m3_default_color_primary_text at 0x7f0601c0, five steps apart.
     */
    public static final int m3_dark_default_color_primary_text = 0x7f0601bb;
    public static final int m3_dark_default_color_secondary_text = 0x7f0601bc;
    public static final int m3_dark_highlighted_text = 0x7f0601bd;
    public static final int m3_dark_hint_foreground = 0x7f0601be;
    public static final int m3_dark_primary_text_disable_only = 0x7f0601bf;
    public static final int m3_default_color_primary_text = 0x7f0601c0;
    public static final int m3_default_color_secondary_text = 0x7f0601c1;
    /**
     * The m3_dynamic names repeat the ten text names of the earlier block with dynamic inserted,
     * from 0x7f0601c2 to 0x7f0601cb; the two blocks hold the same names in the same order but are
     * not contiguous.
     */
    public static final int m3_dynamic_dark_default_color_primary_text = 0x7f0601c2;
    public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f0601c3;
    public static final int m3_dynamic_dark_highlighted_text = 0x7f0601c4;
    public static final int m3_dynamic_dark_hint_foreground = 0x7f0601c5;
    public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f0601c6;
    public static final int m3_dynamic_default_color_primary_text = 0x7f0601c7;
    public static final int m3_dynamic_default_color_secondary_text = 0x7f0601c8;
    public static final int m3_dynamic_highlighted_text = 0x7f0601c9;
    public static final int m3_dynamic_hint_foreground = 0x7f0601ca;
    public static final int m3_dynamic_primary_text_disable_only = 0x7f0601cb;
    public static final int m3_efab_ripple_color_selector = 0x7f0601cc;
    public static final int m3_elevated_chip_background_color = 0x7f0601cd;
    public static final int m3_fab_efab_background_color_selector = 0x7f0601ce;
    public static final int m3_fab_efab_foreground_color_selector = 0x7f0601cf;
    public static final int m3_fab_ripple_color_selector = 0x7f0601d0;
    public static final int m3_filled_icon_button_container_color_selector = 0x7f0601d1;
    public static final int m3_highlighted_text = 0x7f0601d2;
    public static final int m3_hint_foreground = 0x7f0601d3;
    public static final int m3_icon_button_icon_color_selector = 0x7f0601d4;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0601d5;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f0601d6;
    public static final int m3_navigation_bar_ripple_color_selector = 0x7f0601d7;
    public static final int m3_navigation_item_background_color = 0x7f0601d8;
    public static final int m3_navigation_item_icon_tint = 0x7f0601d9;
    public static final int m3_navigation_item_ripple_color = 0x7f0601da;
    public static final int m3_navigation_item_text_color = 0x7f0601db;
    public static final int m3_navigation_rail_item_with_indicator_icon_tint = 0x7f0601dc;
    public static final int m3_navigation_rail_item_with_indicator_label_tint = 0x7f0601dd;
    public static final int m3_navigation_rail_ripple_color_selector = 0x7f0601de;
    public static final int m3_popupmenu_overlay_color = 0x7f0601df;
    public static final int m3_primary_text_disable_only = 0x7f0601e0;
    public static final int m3_radiobutton_button_tint = 0x7f0601e1;
    public static final int m3_radiobutton_ripple_tint = 0x7f0601e2;
    /**
     * m3_ref_palette_black at 0x7f0601e3 opens the palette fields; every palette step is its own
     * field, so there is no array to index and a step must be named in full.
     */
    public static final int m3_ref_palette_black = 0x7f0601e3;
    /**
     * Numeric suffixes sort as text, so this run reads 0, 10, 100, 12 and not in number order; for
     * example neutral10 is 0x7f0601e5, neutral100 is 0x7f0601e6 and neutral12 is 0x7f0601e7, so
     * the next numeric step after 10 is two IDs away.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 0x7f0601e4;
    public static final int m3_ref_palette_dynamic_neutral10 = 0x7f0601e5;
    public static final int m3_ref_palette_dynamic_neutral100 = 0x7f0601e6;
    public static final int m3_ref_palette_dynamic_neutral12 = 0x7f0601e7;
    public static final int m3_ref_palette_dynamic_neutral17 = 0x7f0601e8;
    public static final int m3_ref_palette_dynamic_neutral20 = 0x7f0601e9;
    public static final int m3_ref_palette_dynamic_neutral22 = 0x7f0601ea;
    public static final int m3_ref_palette_dynamic_neutral24 = 0x7f0601eb;
    public static final int m3_ref_palette_dynamic_neutral30 = 0x7f0601ec;
    /**
     * neutral4 comes after neutral30 and before neutral40 because the character 4 sorts after 3;
     * the single-digit steps 4 and 6 are spread through the list rather than placed first.
     */
    public static final int m3_ref_palette_dynamic_neutral4 = 0x7f0601ed;
    public static final int m3_ref_palette_dynamic_neutral40 = 0x7f0601ee;
    public static final int m3_ref_palette_dynamic_neutral50 = 0x7f0601ef;
    public static final int m3_ref_palette_dynamic_neutral6 = 0x7f0601f0;
    public static final int m3_ref_palette_dynamic_neutral60 = 0x7f0601f1;
    public static final int m3_ref_palette_dynamic_neutral70 = 0x7f0601f2;
    public static final int m3_ref_palette_dynamic_neutral80 = 0x7f0601f3;
    public static final int m3_ref_palette_dynamic_neutral87 = 0x7f0601f4;
    public static final int m3_ref_palette_dynamic_neutral90 = 0x7f0601f5;
    public static final int m3_ref_palette_dynamic_neutral92 = 0x7f0601f6;
    public static final int m3_ref_palette_dynamic_neutral94 = 0x7f0601f7;
    public static final int m3_ref_palette_dynamic_neutral95 = 0x7f0601f8;
    public static final int m3_ref_palette_dynamic_neutral96 = 0x7f0601f9;
    public static final int m3_ref_palette_dynamic_neutral98 = 0x7f0601fa;
    public static final int m3_ref_palette_dynamic_neutral99 = 0x7f0601fb;
    /**
     * The neutral_variant set repeats the same twenty-four steps as the dynamic neutral set above,
     * at 0x7f0601fc to 0x7f060213, so a step's position in one set matches its position in the
     * other.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f0601fc;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f0601fd;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f0601fe;
    public static final int m3_ref_palette_dynamic_neutral_variant12 = 0x7f0601ff;
    public static final int m3_ref_palette_dynamic_neutral_variant17 = 0x7f060200;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060201;
    public static final int m3_ref_palette_dynamic_neutral_variant22 = 0x7f060202;
    public static final int m3_ref_palette_dynamic_neutral_variant24 = 0x7f060203;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f060204;
    public static final int m3_ref_palette_dynamic_neutral_variant4 = 0x7f060205;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f060206;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f060207;
    public static final int m3_ref_palette_dynamic_neutral_variant6 = 0x7f060208;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f060209;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06020a;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06020b;
    public static final int m3_ref_palette_dynamic_neutral_variant87 = 0x7f06020c;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f06020d;
    public static final int m3_ref_palette_dynamic_neutral_variant92 = 0x7f06020e;
    public static final int m3_ref_palette_dynamic_neutral_variant94 = 0x7f06020f;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f060210;
    public static final int m3_ref_palette_dynamic_neutral_variant96 = 0x7f060211;
    public static final int m3_ref_palette_dynamic_neutral_variant98 = 0x7f060212;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f060213;
    /**
     * The primary set has thirteen steps, not twenty-four: 0, 10, 100, 20 through 90 by tens, 95
     * and 99, so a step such as 12 exists for neutral but has no primary field.
     */
    public static final int m3_ref_palette_dynamic_primary0 = 0x7f060214;
    public static final int m3_ref_palette_dynamic_primary10 = 0x7f060215;
    public static final int m3_ref_palette_dynamic_primary100 = 0x7f060216;
    public static final int m3_ref_palette_dynamic_primary20 = 0x7f060217;
    public static final int m3_ref_palette_dynamic_primary30 = 0x7f060218;
    public static final int m3_ref_palette_dynamic_primary40 = 0x7f060219;
    public static final int m3_ref_palette_dynamic_primary50 = 0x7f06021a;
    public static final int m3_ref_palette_dynamic_primary60 = 0x7f06021b;
    public static final int m3_ref_palette_dynamic_primary70 = 0x7f06021c;
    public static final int m3_ref_palette_dynamic_primary80 = 0x7f06021d;
    public static final int m3_ref_palette_dynamic_primary90 = 0x7f06021e;
    public static final int m3_ref_palette_dynamic_primary95 = 0x7f06021f;
    public static final int m3_ref_palette_dynamic_primary99 = 0x7f060220;
    /**
     * The secondary set uses the same thirteen steps as primary, with secondary0 at 0x7f060221
     * exactly thirteen above primary0 at 0x7f060214.
     */
    public static final int m3_ref_palette_dynamic_secondary0 = 0x7f060221;
    public static final int m3_ref_palette_dynamic_secondary10 = 0x7f060222;
    public static final int m3_ref_palette_dynamic_secondary100 = 0x7f060223;
    public static final int m3_ref_palette_dynamic_secondary20 = 0x7f060224;
    public static final int m3_ref_palette_dynamic_secondary30 = 0x7f060225;
    public static final int m3_ref_palette_dynamic_secondary40 = 0x7f060226;
    public static final int m3_ref_palette_dynamic_secondary50 = 0x7f060227;
    public static final int m3_ref_palette_dynamic_secondary60 = 0x7f060228;
    public static final int m3_ref_palette_dynamic_secondary70 = 0x7f060229;
    public static final int m3_ref_palette_dynamic_secondary80 = 0x7f06022a;
    public static final int m3_ref_palette_dynamic_secondary90 = 0x7f06022b;
    public static final int m3_ref_palette_dynamic_secondary95 = 0x7f06022c;
    public static final int m3_ref_palette_dynamic_secondary99 = 0x7f06022d;
    /**
     * The tertiary set continues the pattern at 0x7f06022e, again thirteen above secondary0,
     * ending at tertiary99 with 0x7f06023a.
     */
    public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f06022e;
    public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f06022f;
    public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f060230;
    public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f060231;
    public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f060232;
    public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f060233;
    public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f060234;
    public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f060235;
    public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f060236;
    public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f060237;
    public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f060238;
    public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f060239;
    public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f06023a;
    /**
     * The error names drop the dynamic word and follow tertiary99 directly, 0x7f06023a then
     * 0x7f06023b; they use the same thirteen steps as primary.
     */
    public static final int m3_ref_palette_error0 = 0x7f06023b;
    public static final int m3_ref_palette_error10 = 0x7f06023c;
    public static final int m3_ref_palette_error100 = 0x7f06023d;
    public static final int m3_ref_palette_error20 = 0x7f06023e;
    public static final int m3_ref_palette_error30 = 0x7f06023f;
    public static final int m3_ref_palette_error40 = 0x7f060240;
    public static final int m3_ref_palette_error50 = 0x7f060241;
    public static final int m3_ref_palette_error60 = 0x7f060242;
    public static final int m3_ref_palette_error70 = 0x7f060243;
    public static final int m3_ref_palette_error80 = 0x7f060244;
    public static final int m3_ref_palette_error90 = 0x7f060245;
    public static final int m3_ref_palette_error95 = 0x7f060246;
    public static final int m3_ref_palette_error99 = 0x7f060247;
    /**
     * The neutral set without dynamic has the same twenty-four steps as
     * m3_ref_palette_dynamic_neutral, at 0x7f060248 to 0x7f06025f; matching steps differ by
     * exactly 0x64, for example neutral0 at 0x7f060248 against dynamic_neutral0 at 0x7f0601e4.
     */
    public static final int m3_ref_palette_neutral0 = 0x7f060248;
    public static final int m3_ref_palette_neutral10 = 0x7f060249;
    /**
     * As in the dynamic set, neutral100 falls between neutral10 at 0x7f060249 and neutral12 at
     * 0x7f06024b.
     */
    public static final int m3_ref_palette_neutral100 = 0x7f06024a;
    public static final int m3_ref_palette_neutral12 = 0x7f06024b;
    public static final int m3_ref_palette_neutral17 = 0x7f06024c;
    public static final int m3_ref_palette_neutral20 = 0x7f06024d;
    public static final int m3_ref_palette_neutral22 = 0x7f06024e;
    public static final int m3_ref_palette_neutral24 = 0x7f06024f;
    public static final int m3_ref_palette_neutral30 = 0x7f060250;
    public static final int m3_ref_palette_neutral4 = 0x7f060251;
    public static final int m3_ref_palette_neutral40 = 0x7f060252;
    public static final int m3_ref_palette_neutral50 = 0x7f060253;
    public static final int m3_ref_palette_neutral6 = 0x7f060254;
    public static final int m3_ref_palette_neutral60 = 0x7f060255;
    public static final int m3_ref_palette_neutral70 = 0x7f060256;
    public static final int m3_ref_palette_neutral80 = 0x7f060257;
    public static final int m3_ref_palette_neutral87 = 0x7f060258;
    public static final int m3_ref_palette_neutral90 = 0x7f060259;
    public static final int m3_ref_palette_neutral92 = 0x7f06025a;
    public static final int m3_ref_palette_neutral94 = 0x7f06025b;
    public static final int m3_ref_palette_neutral95 = 0x7f06025c;
    public static final int m3_ref_palette_neutral96 = 0x7f06025d;
    public static final int m3_ref_palette_neutral98 = 0x7f06025e;
    /**
     * The last field and the highest value, 0x7f06025f; the top byte 0x7f is below 0x80, so every
     * value here is a positive int and never sign-extends when widened.
     */
    public static final int m3_ref_palette_neutral99 = 0x7f06025f;
}
