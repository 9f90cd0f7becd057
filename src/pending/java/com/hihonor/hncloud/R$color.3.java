/*
 * Maps each color resource name to an int ID that Android code hands to lookups such as
 * Resources.getColor, which return the actual color for the current configuration. No method runs
 * here; every field is a compile-time constant, so javac copies its number into each class that
 * reads it, and those classes must be recompiled whenever a value here changes. The fields are
 * listed in sorted name order, and their values climb by exactly one from 0x7f060759 to
 * 0x7f060892. As a result, a name's position fixes its number. Most names form families: a base
 * name followed by _dark and often _translucent siblings.
 */
package com.hihonor.hncloud;

/**
 * The class is final, so it cannot be extended, and it holds only static constants, so reading a
 * field never needs an instance.
 */
public final class R$color {
    /**
     * This first value anchors the whole run: any field's value is 0x7f060759 plus its zero-based
     * position in the list, so the entry 313 places further on is 0x7f060759 + 0x139 = 0x7f060892,
     * the final field. That gives 314 fields, and every one of them shares the upper bits 0x7f06.
     */
    public static final int magic_launchercard_public_bg_gray1_end_dark = 0x7f060759;
    /**
     * Sorting is by character, so gray1_end_dark comes before gray1_start because 'e' precedes
     * 's'. Each base name is directly followed by its _dark sibling, which puts gray1_start at
     * 0x7f06075a and gray1_start_dark one higher at 0x7f06075b.
     */
    public static final int magic_launchercard_public_bg_gray1_start = 0x7f06075a;
    public static final int magic_launchercard_public_bg_gray1_start_dark = 0x7f06075b;
    /**
     * Each numbered blur name pairs with a _dark twin, giving the ID pairs 0x7f06075c/0x7f06075d,
     * 0x7f06075e/0x7f06075f and 0x7f060760/0x7f060761, so the three levels take six consecutive
     * values.
     */
    public static final int magic_launchercard_public_blur_1 = 0x7f06075c;
    public static final int magic_launchercard_public_blur_1_dark = 0x7f06075d;
    public static final int magic_launchercard_public_blur_2 = 0x7f06075e;
    public static final int magic_launchercard_public_blur_2_dark = 0x7f06075f;
    public static final int magic_launchercard_public_blur_3 = 0x7f060760;
    public static final int magic_launchercard_public_blur_3_dark = 0x7f060761;
    /**
     * The unnumbered btn_bg pair is split apart by sorting. btn_bg comes first because it is a
     * prefix of the others, but btn_bg_dark sorts after btn_bg_2_dark since '2' (0x32) precedes
     * 'd' (0x64). That puts btn_bg at 0x7f060762 and btn_bg_dark at 0x7f060767, five apart, so
     * base and dark IDs cannot be related by simple arithmetic.
     */
    public static final int magic_launchercard_public_btn_bg = 0x7f060762;
    public static final int magic_launchercard_public_btn_bg_1 = 0x7f060763;
    public static final int magic_launchercard_public_btn_bg_1_dark = 0x7f060764;
    public static final int magic_launchercard_public_btn_bg_2 = 0x7f060765;
    public static final int magic_launchercard_public_btn_bg_2_dark = 0x7f060766;
    public static final int magic_launchercard_public_btn_bg_dark = 0x7f060767;
    /**
     * The disable pair follows btn_bg_dark because "dark" sorts before "disable" ('a' precedes
     * 'i'), giving 0x7f060768 and 0x7f060769.
     */
    public static final int magic_launchercard_public_btn_bg_disable = 0x7f060768;
    public static final int magic_launchercard_public_btn_bg_disable_dark = 0x7f060769;
    public static final int magic_launchercard_public_btn_icon_bg = 0x7f06076a;
    public static final int magic_launchercard_public_btn_icon_bg_dark = 0x7f06076b;
    /**
     * The text_icon family has the unnumbered base followed by eight numbered base/_dark pairs, 1
     * + 8 × 2 = 17 entries. The unnumbered _dark therefore lands at 0x7f06076c + 17 = 0x7f06077d,
     * at the end of the family rather than next to its base.
     */
    public static final int magic_launchercard_public_btn_text_icon = 0x7f06076c;
    public static final int magic_launchercard_public_btn_text_icon_1 = 0x7f06076d;
    public static final int magic_launchercard_public_btn_text_icon_1_dark = 0x7f06076e;
    public static final int magic_launchercard_public_btn_text_icon_2 = 0x7f06076f;
    public static final int magic_launchercard_public_btn_text_icon_2_dark = 0x7f060770;
    public static final int magic_launchercard_public_btn_text_icon_3 = 0x7f060771;
    public static final int magic_launchercard_public_btn_text_icon_3_dark = 0x7f060772;
    public static final int magic_launchercard_public_btn_text_icon_4 = 0x7f060773;
    public static final int magic_launchercard_public_btn_text_icon_4_dark = 0x7f060774;
    public static final int magic_launchercard_public_btn_text_icon_5 = 0x7f060775;
    public static final int magic_launchercard_public_btn_text_icon_5_dark = 0x7f060776;
    public static final int magic_launchercard_public_btn_text_icon_6 = 0x7f060777;
    public static final int magic_launchercard_public_btn_text_icon_6_dark = 0x7f060778;
    public static final int magic_launchercard_public_btn_text_icon_7 = 0x7f060779;
    public static final int magic_launchercard_public_btn_text_icon_7_dark = 0x7f06077a;
    public static final int magic_launchercard_public_btn_text_icon_8 = 0x7f06077b;
    public static final int magic_launchercard_public_btn_text_icon_8_dark = 0x7f06077c;
    public static final int magic_launchercard_public_btn_text_icon_dark = 0x7f06077d;
    /**
     * The seven numbered colors each take a base/_dark pair, 14 consecutive IDs from 0x7f06077e
     * through 0x7f06078b, before the named secondary and text colors begin.
     */
    public static final int magic_launchercard_public_color_1 = 0x7f06077e;
    public static final int magic_launchercard_public_color_1_dark = 0x7f06077f;
    public static final int magic_launchercard_public_color_2 = 0x7f060780;
    public static final int magic_launchercard_public_color_2_dark = 0x7f060781;
    public static final int magic_launchercard_public_color_3 = 0x7f060782;
    public static final int magic_launchercard_public_color_3_dark = 0x7f060783;
    public static final int magic_launchercard_public_color_4 = 0x7f060784;
    public static final int magic_launchercard_public_color_4_dark = 0x7f060785;
    public static final int magic_launchercard_public_color_5 = 0x7f060786;
    public static final int magic_launchercard_public_color_5_dark = 0x7f060787;
    public static final int magic_launchercard_public_color_6 = 0x7f060788;
    public static final int magic_launchercard_public_color_6_dark = 0x7f060789;
    public static final int magic_launchercard_public_color_7 = 0x7f06078a;
    public static final int magic_launchercard_public_color_7_dark = 0x7f06078b;
    /**
     * From here to the end of the launchercard names, every entry is a strict base/_dark pair.
     * Base IDs are therefore even and _dark IDs odd across 0x7f06078c through 0x7f06079f, a
     * pattern that does not hold for the btn entries above.
     */
    public static final int magic_launchercard_public_color_secondary = 0x7f06078c;
    public static final int magic_launchercard_public_color_secondary_dark = 0x7f06078d;
    public static final int magic_launchercard_public_color_text_primary = 0x7f06078e;
    public static final int magic_launchercard_public_color_text_primary_dark = 0x7f06078f;
    public static final int magic_launchercard_public_color_text_secondary = 0x7f060790;
    public static final int magic_launchercard_public_color_text_secondary_dark = 0x7f060791;
    public static final int magic_launchercard_public_color_text_tertiary = 0x7f060792;
    public static final int magic_launchercard_public_color_text_tertiary_dark = 0x7f060793;
    public static final int magic_launchercard_public_divider_horizontal = 0x7f060794;
    public static final int magic_launchercard_public_divider_horizontal_dark = 0x7f060795;
    public static final int magic_launchercard_public_icon_gray10 = 0x7f060796;
    public static final int magic_launchercard_public_icon_gray10_dark = 0x7f060797;
    public static final int magic_launchercard_public_icon_gray11 = 0x7f060798;
    public static final int magic_launchercard_public_icon_gray11_dark = 0x7f060799;
    public static final int magic_launchercard_public_text_primary_inverse = 0x7f06079a;
    public static final int magic_launchercard_public_text_primary_inverse_dark = 0x7f06079b;
    public static final int magic_launchercard_public_text_secondary_inverse = 0x7f06079c;
    public static final int magic_launchercard_public_text_secondary_inverse_dark = 0x7f06079d;
    public static final int magic_launchercard_public_text_tertiary_inverse = 0x7f06079e;
    public static final int magic_launchercard_public_text_tertiary_inverse_dark = 0x7f06079f;
    /**
     * The list separator is the first three-member family: base, _dark and _translucent at
     * 0x7f0607a0, 0x7f0607a1 and 0x7f0607a2. _dark always precedes _translucent because 'd' sorts
     * before 't'.
     */
    public static final int magic_list_separator_text = 0x7f0607a0;
    public static final int magic_list_separator_text_dark = 0x7f0607a1;
    public static final int magic_list_separator_text_translucent = 0x7f0607a2;
    public static final int magic_listcard_bg = 0x7f0607a3;
    public static final int magic_listcard_bg_dark = 0x7f0607a4;
    public static final int magic_listcard_bg_translucent = 0x7f0607a5;
    /**
     * The four mask weights each have three entries, 12 IDs from 0x7f0607a6 to 0x7f0607b1. Their
     * order, extrathick, regular, thick, thin, is alphabetical rather than by thickness, so code
     * should not assume the IDs rise with weight.
     */
    public static final int magic_mask_extrathick = 0x7f0607a6;
    public static final int magic_mask_extrathick_dark = 0x7f0607a7;
    public static final int magic_mask_extrathick_translucent = 0x7f0607a8;
    public static final int magic_mask_regular = 0x7f0607a9;
    public static final int magic_mask_regular_dark = 0x7f0607aa;
    public static final int magic_mask_regular_translucent = 0x7f0607ab;
    public static final int magic_mask_thick = 0x7f0607ac;
    public static final int magic_mask_thick_dark = 0x7f0607ad;
    public static final int magic_mask_thick_translucent = 0x7f0607ae;
    public static final int magic_mask_thin = 0x7f0607af;
    public static final int magic_mask_thin_dark = 0x7f0607b0;
    public static final int magic_mask_thin_translucent = 0x7f0607b1;
    /**
     * The menu names have no _translucent member, so these two families are plain pairs spanning
     * 0x7f0607b2 to 0x7f0607b5.
     */
    public static final int magic_menu_bg = 0x7f0607b2;
    public static final int magic_menu_bg_dark = 0x7f0607b3;
    public static final int magic_menu_separator = 0x7f0607b4;
    public static final int magic_menu_separator_dark = 0x7f0607b5;
    /**
     * The blur variants nest inside the bg family because "blur" sorts before "dark": bg, bg_blur,
     * bg_blur_dark, bg_blur_translucent, bg_dark, bg_translucent. This puts bg_dark at 0x7f0607ba,
     * four past bg at 0x7f0607b6.
     */
    public static final int magic_navigationbar_bg = 0x7f0607b6;
    public static final int magic_navigationbar_bg_blur = 0x7f0607b7;
    public static final int magic_navigationbar_bg_blur_dark = 0x7f0607b8;
    public static final int magic_navigationbar_bg_blur_translucent = 0x7f0607b9;
    public static final int magic_navigationbar_bg_dark = 0x7f0607ba;
    public static final int magic_navigationbar_bg_translucent = 0x7f0607bb;
    /**
     * This name has no siblings, so a family may consist of a single entry, here 0x7f0607bc.
     */
    public static final int magic_pageindicator_dot_normal = 0x7f0607bc;
    /**
     * The _inverse variants sort between _dark and _translucent, so the six placeholder IDs run
     * base, _dark, _inverse, _inverse_dark, _inverse_translucent, _translucent across 0x7f0607bd
     * to 0x7f0607c2. The primary family repeats the same shape at 0x7f0607c3 to 0x7f0607c8.
     */
    public static final int magic_placeholder = 0x7f0607bd;
    public static final int magic_placeholder_dark = 0x7f0607be;
    public static final int magic_placeholder_inverse = 0x7f0607bf;
    public static final int magic_placeholder_inverse_dark = 0x7f0607c0;
    public static final int magic_placeholder_inverse_translucent = 0x7f0607c1;
    public static final int magic_placeholder_translucent = 0x7f0607c2;
    public static final int magic_primary = 0x7f0607c3;
    public static final int magic_primary_dark = 0x7f0607c4;
    public static final int magic_primary_inverse = 0x7f0607c5;
    public static final int magic_primary_inverse_dark = 0x7f0607c6;
    public static final int magic_primary_inverse_translucent = 0x7f0607c7;
    public static final int magic_primary_translucent = 0x7f0607c8;
    public static final int magic_segmented_immersive_text_color = 0x7f0607c9;
    public static final int magic_segmented_text_color = 0x7f0607ca;
    /**
     * Selector names mostly come in base/_dark/_translucent triples, but longer names nest between
     * them. Within text_primary, the disable_only, inverse_disable_only and nodisable triples sit
     * between _dark at 0x7f0607de and _translucent at 0x7f0607e8, so that _translucent lies 11
     * past its base at 0x7f0607dd.
     */
    public static final int magic_selector_button_default = 0x7f0607cb;
    public static final int magic_selector_button_default_dark = 0x7f0607cc;
    public static final int magic_selector_button_default_translucent = 0x7f0607cd;
    public static final int magic_selector_color_primary = 0x7f0607ce;
    public static final int magic_selector_color_primary_dark = 0x7f0607cf;
    public static final int magic_selector_color_primary_translucent = 0x7f0607d0;
    public static final int magic_selector_color_secondary = 0x7f0607d1;
    public static final int magic_selector_color_secondary_dark = 0x7f0607d2;
    public static final int magic_selector_color_secondary_translucent = 0x7f0607d3;
    public static final int magic_selector_color_tertiary = 0x7f0607d4;
    public static final int magic_selector_color_tertiary_dark = 0x7f0607d5;
    public static final int magic_selector_color_tertiary_translucent = 0x7f0607d6;
    public static final int magic_selector_control_normal = 0x7f0607d7;
    public static final int magic_selector_control_normal_dark = 0x7f0607d8;
    public static final int magic_selector_control_normal_translucent = 0x7f0607d9;
    public static final int magic_selector_text_color_highlight = 0x7f0607da;
    public static final int magic_selector_text_color_highlight_dark = 0x7f0607db;
    public static final int magic_selector_text_color_highlight_translucent = 0x7f0607dc;
    public static final int magic_selector_text_primary = 0x7f0607dd;
    public static final int magic_selector_text_primary_dark = 0x7f0607de;
    public static final int magic_selector_text_primary_disable_only = 0x7f0607df;
    public static final int magic_selector_text_primary_disable_only_dark = 0x7f0607e0;
    public static final int magic_selector_text_primary_disable_only_translucent = 0x7f0607e1;
    public static final int magic_selector_text_primary_inverse_disable_only = 0x7f0607e2;
    public static final int magic_selector_text_primary_inverse_disable_only_dark = 0x7f0607e3;
    public static final int magic_selector_text_primary_inverse_disable_only_translucent = 0x7f0607e4;
    public static final int magic_selector_text_primary_nodisable = 0x7f0607e5;
    public static final int magic_selector_text_primary_nodisable_dark = 0x7f0607e6;
    public static final int magic_selector_text_primary_nodisable_translucent = 0x7f0607e7;
    public static final int magic_selector_text_primary_translucent = 0x7f0607e8;
    /**
     * text_secondary follows the same nesting with a single nodisable triple: base 0x7f0607e9,
     * _dark 0x7f0607ea, nodisable triple 0x7f0607eb to 0x7f0607ed, then _translucent 0x7f0607ee.
     */
    public static final int magic_selector_text_secondary = 0x7f0607e9;
    public static final int magic_selector_text_secondary_dark = 0x7f0607ea;
    public static final int magic_selector_text_secondary_nodisable = 0x7f0607eb;
    public static final int magic_selector_text_secondary_nodisable_dark = 0x7f0607ec;
    public static final int magic_selector_text_secondary_nodisable_translucent = 0x7f0607ed;
    public static final int magic_selector_text_secondary_translucent = 0x7f0607ee;
    public static final int magic_selector_text_tertiary = 0x7f0607ef;
    public static final int magic_selector_text_tertiary_dark = 0x7f0607f0;
    public static final int magic_selector_text_tertiary_translucent = 0x7f0607f1;
    public static final int magic_start_color = 0x7f0607f2;
    public static final int magic_start_color_dark = 0x7f0607f3;
    public static final int magic_start_color_translucent = 0x7f0607f4;
    /**
     * The subtab bg family repeats the navigationbar layout, 0x7f0607f5 through 0x7f0607fa. The
     * text_off triple crosses from 0x7f0607ff to 0x7f060800, an ordinary carry in the low 16 bits
     * (0x07ff + 1 = 0x0800), not a gap.
     */
    public static final int magic_subtab_bg = 0x7f0607f5;
    public static final int magic_subtab_bg_blur = 0x7f0607f6;
    public static final int magic_subtab_bg_blur_dark = 0x7f0607f7;
    public static final int magic_subtab_bg_blur_translucent = 0x7f0607f8;
    public static final int magic_subtab_bg_dark = 0x7f0607f9;
    public static final int magic_subtab_bg_translucent = 0x7f0607fa;
    public static final int magic_subtab_line_on = 0x7f0607fb;
    public static final int magic_subtab_line_on_dark = 0x7f0607fc;
    public static final int magic_subtab_line_on_translucent = 0x7f0607fd;
    public static final int magic_subtab_text_off = 0x7f0607fe;
    public static final int magic_subtab_text_off_dark = 0x7f0607ff;
    public static final int magic_subtab_text_off_translucent = 0x7f060800;
    public static final int magic_subtab_text_on = 0x7f060801;
    public static final int magic_subtab_text_on_dark = 0x7f060802;
    public static final int magic_subtab_text_on_translucent = 0x7f060803;
    /**
     * The support names have no _dark or _translucent variants and take eleven single IDs,
     * 0x7f060804 through 0x7f06080e. accent sorts before accent_38 because it is a prefix of it.
     */
    public static final int magic_support_accent = 0x7f060804;
    public static final int magic_support_accent_38 = 0x7f060805;
    public static final int magic_support_appbar_title = 0x7f060806;
    public static final int magic_support_color_divider_horizontal = 0x7f060807;
    public static final int magic_support_color_fg_inverse = 0x7f060808;
    public static final int magic_support_color_support_bg = 0x7f060809;
    public static final int magic_support_color_tertiary = 0x7f06080a;
    public static final int magic_support_color_text_primary = 0x7f06080b;
    public static final int magic_support_color_text_secondary = 0x7f06080c;
    public static final int magic_support_control_normal = 0x7f06080d;
    public static final int magic_support_primary_inverse = 0x7f06080e;
    /**
     * The _dark suffix is only part of the field name; nothing here links it to a base entry.
     * Choosing between a light and a dark ID is left entirely to the code that reads these fields.
     */
    public static final int magic_text_alert_dialog_list_item_dark = 0x7f06080f;
    public static final int magic_text_disabled = 0x7f060810;
    public static final int magic_text_disabled_dark = 0x7f060811;
    public static final int magic_text_disabled_translucent = 0x7f060812;
    public static final int magic_text_highlight_inverse = 0x7f060813;
    public static final int magic_text_highlight_inverse_dark = 0x7f060814;
    public static final int magic_text_highlight_inverse_translucent = 0x7f060815;
    public static final int magic_text_hint = 0x7f060816;
    public static final int magic_text_hint_dark = 0x7f060817;
    public static final int magic_text_hint_inverse = 0x7f060818;
    public static final int magic_text_hint_inverse_dark = 0x7f060819;
    public static final int magic_text_hint_inverse_translucent = 0x7f06081a;
    public static final int magic_text_hint_translucent = 0x7f06081b;
    public static final int magic_text_inverse_disable = 0x7f06081c;
    public static final int magic_text_inverse_disable_dark = 0x7f06081d;
    public static final int magic_text_inverse_disable_translucent = 0x7f06081e;
    /**
     * Primary text, with its inverse variants nested between _dark and _translucent, takes six
     * IDs, 0x7f06081f through 0x7f060824.
     */
    public static final int magic_text_primary = 0x7f06081f;
    public static final int magic_text_primary_dark = 0x7f060820;
    public static final int magic_text_primary_inverse = 0x7f060821;
    public static final int magic_text_primary_inverse_dark = 0x7f060822;
    public static final int magic_text_primary_inverse_translucent = 0x7f060823;
    public static final int magic_text_primary_translucent = 0x7f060824;
    public static final int magic_text_secondary_inverse = 0x7f060825;
    public static final int magic_text_secondary_inverse_dark = 0x7f060826;
    public static final int magic_text_secondary_inverse_translucent = 0x7f060827;
    public static final int magic_text_tertiary_inverse = 0x7f060828;
    public static final int magic_text_tertiary_inverse_dark = 0x7f060829;
    public static final int magic_text_tertiary_inverse_translucent = 0x7f06082a;
    public static final int magic_toast_bg = 0x7f06082b;
    public static final int magic_toast_bg_dark = 0x7f06082c;
    public static final int magic_toast_bg_translucent = 0x7f06082d;
    /**
     * The toolbar bg family has seven entries, 0x7f06082e to 0x7f060834, because bg_blur_maskcolor
     * sorts before bg_blur_translucent ('m' precedes 't').
     */
    public static final int magic_toolbar_bg = 0x7f06082e;
    public static final int magic_toolbar_bg_blur = 0x7f06082f;
    public static final int magic_toolbar_bg_blur_dark = 0x7f060830;
    public static final int magic_toolbar_bg_blur_maskcolor = 0x7f060831;
    public static final int magic_toolbar_bg_blur_translucent = 0x7f060832;
    public static final int magic_toolbar_bg_dark = 0x7f060833;
    public static final int magic_toolbar_bg_translucent = 0x7f060834;
    /**
     * The actived and pressed triples sort between the base and _dark, so toolbar_icon is
     * 0x7f060835, icon_dark is 0x7f060839 and icon_translucent is 0x7f06083d, eight past the base.
     * toolbar_text below repeats this shape across 0x7f06083e to 0x7f060846.
     */
    public static final int magic_toolbar_icon = 0x7f060835;
    public static final int magic_toolbar_icon_actived = 0x7f060836;
    public static final int magic_toolbar_icon_actived_dark = 0x7f060837;
    public static final int magic_toolbar_icon_actived_translucent = 0x7f060838;
    public static final int magic_toolbar_icon_dark = 0x7f060839;
    public static final int magic_toolbar_icon_pressed = 0x7f06083a;
    public static final int magic_toolbar_icon_pressed_dark = 0x7f06083b;
    public static final int magic_toolbar_icon_pressed_translucent = 0x7f06083c;
    public static final int magic_toolbar_icon_translucent = 0x7f06083d;
    public static final int magic_toolbar_text = 0x7f06083e;
    public static final int magic_toolbar_text_actived = 0x7f06083f;
    public static final int magic_toolbar_text_actived_dark = 0x7f060840;
    public static final int magic_toolbar_text_actived_translucent = 0x7f060841;
    public static final int magic_toolbar_text_dark = 0x7f060842;
    public static final int magic_toolbar_text_pressed = 0x7f060843;
    public static final int magic_toolbar_text_pressed_dark = 0x7f060844;
    public static final int magic_toolbar_text_pressed_translucent = 0x7f060845;
    public static final int magic_toolbar_text_translucent = 0x7f060846;
    public static final int magic_tooltips_text_actived = 0x7f060847;
    public static final int magic_tooltips_text_actived_dark = 0x7f060848;
    public static final int magic_white = 0x7f060849;
    /**
     * The magicui names follow every magic_ name because '_' (0x5f) sorts before 'u' (0x75).
     * Within them, the _2 suffix precedes _dark, so hovered_color_2 is 0x7f06084b, immediately
     * after the base at 0x7f06084a.
     */
    public static final int magicui_hovered_color = 0x7f06084a;
    public static final int magicui_hovered_color_2 = 0x7f06084b;
    public static final int magicui_hovered_color_dark = 0x7f06084c;
    public static final int magicui_hovered_color_dark_2 = 0x7f06084d;
    public static final int magicui_hovered_color_translucent = 0x7f06084e;
    public static final int magicui_hovered_color_translucent_2 = 0x7f06084f;
    /**
     * The material names follow because "mag" sorts before "mat". Their grey and teal shades take
     * single IDs from 0x7f060850 to 0x7f060856.
     */
    public static final int material_blue_grey_800 = 0x7f060850;
    public static final int material_blue_grey_900 = 0x7f060851;
    public static final int material_blue_grey_950 = 0x7f060852;
    public static final int material_cursor_color = 0x7f060853;
    public static final int material_deep_teal_200 = 0x7f060854;
    public static final int material_deep_teal_500 = 0x7f060855;
    public static final int material_divider_color = 0x7f060856;
    /**
     * The error colors form two groups of four, dark then light ("dark" precedes "light"),
     * covering 0x7f060857 to 0x7f06085e.
     */
    public static final int material_dynamic_color_dark_error = 0x7f060857;
    public static final int material_dynamic_color_dark_error_container = 0x7f060858;
    public static final int material_dynamic_color_dark_on_error = 0x7f060859;
    public static final int material_dynamic_color_dark_on_error_container = 0x7f06085a;
    public static final int material_dynamic_color_light_error = 0x7f06085b;
    public static final int material_dynamic_color_light_error_container = 0x7f06085c;
    public static final int material_dynamic_color_light_on_error = 0x7f06085d;
    public static final int material_dynamic_color_light_on_error_container = 0x7f06085e;
    /**
     * Numeric tone suffixes are sorted as text, so neutral100 (0x7f060861) sits between neutral10
     * (0x7f060860) and neutral20 (0x7f060862). The thirteen tones 0, 10, 100, 20 through 90, 95
     * and 99 fill 0x7f06085f to 0x7f06086b, so an ID for one tone cannot be reached by adding a
     * fixed step to another.
     */
    public static final int material_dynamic_neutral0 = 0x7f06085f;
    public static final int material_dynamic_neutral10 = 0x7f060860;
    public static final int material_dynamic_neutral100 = 0x7f060861;
    public static final int material_dynamic_neutral20 = 0x7f060862;
    public static final int material_dynamic_neutral30 = 0x7f060863;
    public static final int material_dynamic_neutral40 = 0x7f060864;
    public static final int material_dynamic_neutral50 = 0x7f060865;
    public static final int material_dynamic_neutral60 = 0x7f060866;
    public static final int material_dynamic_neutral70 = 0x7f060867;
    public static final int material_dynamic_neutral80 = 0x7f060868;
    public static final int material_dynamic_neutral90 = 0x7f060869;
    public static final int material_dynamic_neutral95 = 0x7f06086a;
    public static final int material_dynamic_neutral99 = 0x7f06086b;
    /**
     * neutral99 precedes neutral_variant0 because '9' (0x39) sorts before '_' (0x5f). The variant
     * family then repeats the same thirteen-tone order across 0x7f06086c to 0x7f060878.
     */
    public static final int material_dynamic_neutral_variant0 = 0x7f06086c;
    public static final int material_dynamic_neutral_variant10 = 0x7f06086d;
    public static final int material_dynamic_neutral_variant100 = 0x7f06086e;
    public static final int material_dynamic_neutral_variant20 = 0x7f06086f;
    public static final int material_dynamic_neutral_variant30 = 0x7f060870;
    public static final int material_dynamic_neutral_variant40 = 0x7f060871;
    public static final int material_dynamic_neutral_variant50 = 0x7f060872;
    public static final int material_dynamic_neutral_variant60 = 0x7f060873;
    public static final int material_dynamic_neutral_variant70 = 0x7f060874;
    public static final int material_dynamic_neutral_variant80 = 0x7f060875;
    public static final int material_dynamic_neutral_variant90 = 0x7f060876;
    public static final int material_dynamic_neutral_variant95 = 0x7f060877;
    public static final int material_dynamic_neutral_variant99 = 0x7f060878;
    /**
     * The primary tones use the same thirteen-entry text order, 0x7f060879 through 0x7f060885.
     */
    public static final int material_dynamic_primary0 = 0x7f060879;
    public static final int material_dynamic_primary10 = 0x7f06087a;
    public static final int material_dynamic_primary100 = 0x7f06087b;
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
    /**
     * The secondary tones take the last thirteen IDs, 0x7f060886 through 0x7f060892, with
     * secondary99 holding the highest value in the run.
     */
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
}
