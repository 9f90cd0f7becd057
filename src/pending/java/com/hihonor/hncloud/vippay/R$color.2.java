/*
 * Defines color resource IDs as int constants, with no methods and no mutable state, so there is
 * no call order to keep. Every value lies between 2131101479 (0x7F060727) and 2131101819
 * (0x7F06087B), and no two fields hold the same number. From material_deep_teal_500 down to the
 * last magic_launchercard name, each declaration holds a lower value than the one before it. The
 * material_dynamic block after that is listed in shade pairs instead. A field's place in the file
 * therefore says nothing about its ID; only the pairing of name and value reaches callers.
 */
package com.hihonor.hncloud.vippay;

/**
 * Resource IDs for the color entries, one public static final int per name. Code passes these
 * values to resource lookups rather than holding colors directly. Because each initializer is a
 * compile-time constant, javac copies the number into every class that reads it. A changed value
 * therefore reaches a caller only when that caller is recompiled too.
 */
public final class R$color {
    /**
     * Each ID packs three fields into one int: a package byte, a type byte and a 16-bit entry
     * number. For example, 2131101781 is 0x7F060855, which splits into package 0x7F, type 0x06 and
     * entry 0x0855 (2133). Every value in this class shares the 0x7F06 prefix, so only the low 16
     * bits tell two colors apart.
     */
    public static final int material_deep_teal_500 = 2131101781;
    /**
     * Entry numbers here follow the alphabetical order of the names, not the order of the lines.
     * That is why material_deep_teal_200 gets 2131101780, one below _500, and
     * material_cursor_color further down takes 2131101779. Adding or removing a color name can
     * renumber every name that sorts after it. IDs should therefore never be stored, sent or
     * compared across builds.
     */
    public static final int material_deep_teal_200 = 2131101780;
    /**
     * The blue_grey numbers skip 2131101779 because material_cursor_color sorts between "blue" and
     * "deep" and holds that slot.
     */
    public static final int material_blue_grey_950 = 2131101778;
    /**
     * The blue_grey shade digits compare as text. All three suffixes here have three digits, so
     * text order happens to match numeric order: 800, 900, 950.
     */
    public static final int material_blue_grey_900 = 2131101777;
    /**
     * 2131101776 is entry 0x0850 (2128), the lowest material_ entry in this class. The next value
     * down, 2131101775, already belongs to the magicui_ group, so the two groups meet with no gap.
     */
    public static final int material_blue_grey_800 = 2131101776;
    /**
     * The magicui_hovered_color family fills six consecutive entries, 2131101770 to 2131101775. A
     * name that is a prefix of another sorts first, and '2' (0x32) sorts before 'd' and 't'. Each
     * base name is therefore followed directly by its _2 form: color, color_2, color_dark,
     * color_dark_2, color_translucent, color_translucent_2.
     */
    public static final int magicui_hovered_color_translucent_2 = 2131101775;
    public static final int magicui_hovered_color_translucent = 2131101774;
    /**
     * The _dark pair takes 2131101772 and 2131101773, between the plain pair and the _translucent
     * pair, because 'd' sorts before 't'.
     */
    public static final int magicui_hovered_color_dark_2 = 2131101773;
    public static final int magicui_hovered_color_dark = 2131101772;
    public static final int magicui_hovered_color_2 = 2131101771;
    /**
     * The sort compares characters, not words. '_' (0x5F) sorts before 'u' (0x75), so magic_white
     * (2131101769) comes directly before magicui_hovered_color (2131101770), and the whole
     * magicui_ group lands between magic_ and material_.
     */
    public static final int magicui_hovered_color = 2131101770;
    /**
     * This is the last name in the magic_ group, so its entry number is the highest among the
     * magic_ colors shown.
     */
    public static final int magic_white = 2131101769;
    /**
     * The two tooltips IDs, 2131101767 and 2131101768, follow every toolbar name because "toolb"
     * sorts before "toolt". They are the only entries between the toolbar run and magic_white.
     */
    public static final int magic_tooltips_text_actived_dark = 2131101768;
    public static final int magic_tooltips_text_actived = 2131101767;
    public static final int magic_toolbar_text_translucent = 2131101766;
    public static final int magic_toolbar_text_pressed_translucent = 2131101765;
    public static final int magic_toolbar_text_pressed_dark = 2131101764;
    public static final int magic_toolbar_text_pressed = 2131101763;
    public static final int magic_toolbar_text_dark = 2131101762;
    public static final int magic_toolbar_text_actived_translucent = 2131101761;
    public static final int magic_toolbar_text_actived_dark = 2131101760;
    /**
     * magic_toolbar_text starts at 2131101758 and its variants run to 2131101766. The plain form
     * comes first, then _actived, _dark, _pressed and _translucent, each with its own
     * sub-variants, all in character order.
     */
    public static final int magic_toolbar_text_actived = 2131101759;
    public static final int magic_toolbar_text = 2131101758;
    public static final int magic_toolbar_icon_translucent = 2131101757;
    public static final int magic_toolbar_icon_pressed_translucent = 2131101756;
    public static final int magic_toolbar_icon_pressed_dark = 2131101755;
    public static final int magic_toolbar_icon_pressed = 2131101754;
    public static final int magic_toolbar_icon_dark = 2131101753;
    public static final int magic_toolbar_icon_actived_translucent = 2131101752;
    public static final int magic_toolbar_icon_actived_dark = 2131101751;
    public static final int magic_toolbar_icon_actived = 2131101750;
    /**
     * magic_toolbar_icon uses the same layout as the toolbar text run, shifted down by nine
     * entries: 2131101749 to 2131101757.
     */
    public static final int magic_toolbar_icon = 2131101749;
    public static final int magic_toolbar_bg_translucent = 2131101748;
    public static final int magic_toolbar_bg_dark = 2131101747;
    public static final int magic_toolbar_bg_blur_translucent = 2131101746;
    /**
     * No field here gives bg_blur_maskcolor (2131101745) a _dark or _translucent form. It lands
     * between bg_blur_dark and bg_blur_translucent because 'm' falls between 'd' and 't'.
     */
    public static final int magic_toolbar_bg_blur_maskcolor = 2131101745;
    public static final int magic_toolbar_bg_blur_dark = 2131101744;
    public static final int magic_toolbar_bg_blur = 2131101743;
    /**
     * magic_toolbar_bg (2131101742) opens the toolbar run. "toa" sorts before "too", so the three
     * toast IDs, 2131101739 to 2131101741, sit just below it.
     */
    public static final int magic_toolbar_bg = 2131101742;
    public static final int magic_toast_bg_translucent = 2131101741;
    public static final int magic_toast_bg_dark = 2131101740;
    public static final int magic_toast_bg = 2131101739;
    /**
     * Tertiary and secondary text colors appear here only in inverse forms, each as a plain, _dark
     * and _translucent triple. Tertiary takes 2131101736 to 2131101738 and secondary takes
     * 2131101733 to 2131101735.
     */
    public static final int magic_text_tertiary_inverse_translucent = 2131101738;
    public static final int magic_text_tertiary_inverse_dark = 2131101737;
    public static final int magic_text_tertiary_inverse = 2131101736;
    public static final int magic_text_secondary_inverse_translucent = 2131101735;
    public static final int magic_text_secondary_inverse_dark = 2131101734;
    public static final int magic_text_secondary_inverse = 2131101733;
    /**
     * magic_text_primary_translucent (2131101732) comes after the primary_inverse entries because
     * 'i' sorts before 't'. This splits the plain primary trio: primary is at 2131101727,
     * primary_dark at 2131101728, and this field four entries after primary_dark.
     */
    public static final int magic_text_primary_translucent = 2131101732;
    public static final int magic_text_primary_inverse_translucent = 2131101731;
    public static final int magic_text_primary_inverse_dark = 2131101730;
    public static final int magic_text_primary_inverse = 2131101729;
    public static final int magic_text_primary_dark = 2131101728;
    public static final int magic_text_primary = 2131101727;
    public static final int magic_text_inverse_disable_translucent = 2131101726;
    public static final int magic_text_inverse_disable_dark = 2131101725;
    public static final int magic_text_inverse_disable = 2131101724;
    public static final int magic_text_hint_translucent = 2131101723;
    public static final int magic_text_hint_inverse_translucent = 2131101722;
    public static final int magic_text_hint_inverse_dark = 2131101721;
    public static final int magic_text_hint_inverse = 2131101720;
    public static final int magic_text_hint_dark = 2131101719;
    /**
     * magic_text_hint (2131101718) starts a six-entry run that ends at 2131101723. Its _inverse
     * triple, 2131101720 to 2131101722, sits between hint_dark and hint_translucent.
     */
    public static final int magic_text_hint = 2131101718;
    public static final int magic_text_highlight_inverse_translucent = 2131101717;
    public static final int magic_text_highlight_inverse_dark = 2131101716;
    public static final int magic_text_highlight_inverse = 2131101715;
    public static final int magic_text_disabled_translucent = 2131101714;
    public static final int magic_text_disabled_dark = 2131101713;
    public static final int magic_text_disabled = 2131101712;
    /**
     * 2131101711 is 0x7F06080F, entry 2063. alert_dialog_list_item_dark is the lowest magic_text_
     * name here because 'a' precedes 'd', 'h', 'i', 'p', 's' and 't'.
     */
    public static final int magic_text_alert_dialog_list_item_dark = 2131101711;
    /**
     * The numbering jumps here, from 2131101711 on the line above to 2131101699. The entries in
     * between belong to names that sort between magic_subtab_text_on_translucent and
     * magic_text_alert_dialog_list_item_dark. Code should not treat consecutive IDs as neighbors
     * in meaning.
     */
    public static final int magic_subtab_text_on_translucent = 2131101699;
    /**
     * Below this field the jump leaves eleven values, 2131101700 through 2131101710, that match no
     * constant in this class.
     */
    public static final int magic_subtab_text_on_dark = 2131101698;
    /**
     * "of" sorts before "on" because 'f' comes before 'n'. The text_off triple, 2131101694 to
     * 2131101696, therefore precedes the text_on triple, 2131101697 to 2131101699.
     */
    public static final int magic_subtab_text_on = 2131101697;
    public static final int magic_subtab_text_off_translucent = 2131101696;
    public static final int magic_subtab_text_off_dark = 2131101695;
    public static final int magic_subtab_text_off = 2131101694;
    public static final int magic_subtab_line_on_translucent = 2131101693;
    public static final int magic_subtab_line_on_dark = 2131101692;
    public static final int magic_subtab_line_on = 2131101691;
    /**
     * subtab_bg spans six entries, 2131101685 to 2131101690. bg_blur and its two variants come
     * before bg_dark because 'b' sorts before 'd', which splits the plain bg triple across the
     * run.
     */
    public static final int magic_subtab_bg_translucent = 2131101690;
    public static final int magic_subtab_bg_dark = 2131101689;
    public static final int magic_subtab_bg_blur_translucent = 2131101688;
    public static final int magic_subtab_bg_blur_dark = 2131101687;
    public static final int magic_subtab_bg_blur = 2131101686;
    public static final int magic_subtab_bg = 2131101685;
    public static final int magic_start_color_translucent = 2131101684;
    public static final int magic_start_color_dark = 2131101683;
    /**
     * magic_start_color (2131101682) follows the selector names and precedes subtab, since "se"
     * sorts before "st" and "st" before "su".
     */
    public static final int magic_start_color = 2131101682;
    public static final int magic_selector_text_tertiary_translucent = 2131101681;
    public static final int magic_selector_text_tertiary_dark = 2131101680;
    public static final int magic_selector_text_tertiary = 2131101679;
    public static final int magic_selector_text_secondary_translucent = 2131101678;
    /**
     * The nodisable variants of the secondary text selector, 2131101675 to 2131101677, sit between
     * secondary_dark and secondary_translucent because 'n' falls between 'd' and 't'.
     */
    public static final int magic_selector_text_secondary_nodisable_translucent = 2131101677;
    public static final int magic_selector_text_secondary_nodisable_dark = 2131101676;
    public static final int magic_selector_text_secondary_nodisable = 2131101675;
    public static final int magic_selector_text_secondary_dark = 2131101674;
    public static final int magic_selector_text_secondary = 2131101673;
    public static final int magic_selector_text_primary_translucent = 2131101672;
    public static final int magic_selector_text_primary_nodisable_translucent = 2131101671;
    public static final int magic_selector_text_primary_nodisable_dark = 2131101670;
    public static final int magic_selector_text_primary_nodisable = 2131101669;
    /**
     * The primary text selector has three sub-families: disable_only, inverse_disable_only and
     * nodisable. Each comes with plain, _dark and _translucent forms, so primary spans twelve
     * entries, 2131101661 to 2131101672. Secondary, which has only nodisable, spans six.
     */
    public static final int magic_selector_text_primary_inverse_disable_only_translucent = 2131101668;
    public static final int magic_selector_text_primary_inverse_disable_only_dark = 2131101667;
    public static final int magic_selector_text_primary_inverse_disable_only = 2131101666;
    public static final int magic_selector_text_primary_disable_only_translucent = 2131101665;
    public static final int magic_selector_text_primary_disable_only_dark = 2131101664;
    public static final int magic_selector_text_primary_disable_only = 2131101663;
    public static final int magic_selector_text_primary_dark = 2131101662;
    public static final int magic_selector_text_primary = 2131101661;
    public static final int magic_selector_text_color_highlight_translucent = 2131101660;
    public static final int magic_selector_text_color_highlight_dark = 2131101659;
    /**
     * text_color_highlight (2131101658 to 2131101660) precedes text_primary because 'c' sorts
     * before 'p'.
     */
    public static final int magic_selector_text_color_highlight = 2131101658;
    public static final int magic_selector_control_normal_translucent = 2131101657;
    public static final int magic_selector_control_normal_dark = 2131101656;
    /**
     * control_normal (2131101655) follows every color_ selector name because "colo" sorts before
     * "cont".
     */
    public static final int magic_selector_control_normal = 2131101655;
    public static final int magic_selector_color_tertiary_translucent = 2131101654;
    public static final int magic_selector_color_tertiary_dark = 2131101653;
    public static final int magic_selector_color_tertiary = 2131101652;
    public static final int magic_selector_color_secondary_translucent = 2131101651;
    public static final int magic_selector_color_secondary_dark = 2131101650;
    public static final int magic_selector_color_secondary = 2131101649;
    public static final int magic_selector_color_primary_translucent = 2131101648;
    public static final int magic_selector_color_primary_dark = 2131101647;
    /**
     * color_primary, color_secondary and color_tertiary each take a plain, _dark and _translucent
     * triple in consecutive entries. Together they cover 2131101646 to 2131101654 with no gap.
     */
    public static final int magic_selector_color_primary = 2131101646;
    public static final int magic_selector_button_default_translucent = 2131101645;
    public static final int magic_selector_button_default_dark = 2131101644;
    /**
     * button_default (2131101643) is the lowest selector entry, since "b" precedes "c" and "t".
     */
    public static final int magic_selector_button_default = 2131101643;
    public static final int magic_segmented_text_color = 2131101642;
    /**
     * segmented_immersive_text_color (2131101641) sorts before segmented_text_color because 'i'
     * precedes 't'. Both sort before every selector name because "seg" precedes "sel".
     */
    public static final int magic_segmented_immersive_text_color = 2131101641;
    public static final int magic_primary_translucent = 2131101640;
    public static final int magic_primary_inverse_translucent = 2131101639;
    public static final int magic_primary_inverse_dark = 2131101638;
    public static final int magic_primary_inverse = 2131101637;
    public static final int magic_primary_dark = 2131101636;
    /**
     * magic_primary follows the placeholder run because "pl" sorts before "pr". Both families use
     * the same six-entry layout: plain, _dark, _inverse, _inverse_dark, _inverse_translucent,
     * _translucent.
     */
    public static final int magic_primary = 2131101635;
    public static final int magic_placeholder_translucent = 2131101634;
    public static final int magic_placeholder_inverse_translucent = 2131101633;
    public static final int magic_placeholder_inverse_dark = 2131101632;
    public static final int magic_placeholder_inverse = 2131101631;
    public static final int magic_placeholder_dark = 2131101630;
    public static final int magic_placeholder = 2131101629;
    /**
     * No field here gives pageindicator_dot_normal (2131101628) a _dark or _translucent form. "pa"
     * sorts before "pl", which puts it just ahead of the placeholder names.
     */
    public static final int magic_pageindicator_dot_normal = 2131101628;
    public static final int magic_navigationbar_bg_translucent = 2131101627;
    public static final int magic_navigationbar_bg_dark = 2131101626;
    public static final int magic_navigationbar_bg_blur_translucent = 2131101625;
    public static final int magic_navigationbar_bg_blur_dark = 2131101624;
    public static final int magic_navigationbar_bg_blur = 2131101623;
    /**
     * navigationbar_bg uses the same six-entry layout as subtab_bg, with the blur triple inside
     * the plain triple: 2131101622 to 2131101627.
     */
    public static final int magic_navigationbar_bg = 2131101622;
    public static final int magic_menu_separator_dark = 2131101621;
    public static final int magic_menu_separator = 2131101620;
    public static final int magic_menu_bg_dark = 2131101619;
    /**
     * menu_bg and menu_separator each come only as a plain and _dark pair, so the menu names take
     * four entries, 2131101618 to 2131101621.
     */
    public static final int magic_menu_bg = 2131101618;
    public static final int magic_mask_thin_translucent = 2131101617;
    public static final int magic_mask_thin_dark = 2131101616;
    public static final int magic_mask_thin = 2131101615;
    public static final int magic_mask_thick_translucent = 2131101614;
    public static final int magic_mask_thick_dark = 2131101613;
    public static final int magic_mask_thick = 2131101612;
    public static final int magic_mask_regular_translucent = 2131101611;
    public static final int magic_mask_regular_dark = 2131101610;
    public static final int magic_mask_regular = 2131101609;
    public static final int magic_mask_extrathick_translucent = 2131101608;
    public static final int magic_mask_extrathick_dark = 2131101607;
    /**
     * The mask weights order as text: extrathick, regular, thick, thin. That is not thinnest to
     * thickest. "thic" precedes "thin" because 'c' sorts before 'n', and each weight takes three
     * entries from 2131101606.
     */
    public static final int magic_mask_extrathick = 2131101606;
    public static final int magic_listcard_bg_translucent = 2131101605;
    public static final int magic_listcard_bg_dark = 2131101604;
    /**
     * listcard_bg (2131101603) comes after list_separator_text (2131101600 to 2131101602) because
     * '_' (0x5F) sorts before 'c' (0x63).
     */
    public static final int magic_listcard_bg = 2131101603;
    public static final int magic_list_separator_text_translucent = 2131101602;
    public static final int magic_list_separator_text_dark = 2131101601;
    public static final int magic_list_separator_text = 2131101600;
    /**
     * 2131101599 is the highest launchercard entry. The launchercard names fill all 121 values
     * from 2131101479 to 2131101599 with no gap.
     */
    public static final int magic_launchercard_public_text_tertiary_inverse_dark = 2131101599;
    public static final int magic_launchercard_public_text_tertiary_inverse = 2131101598;
    public static final int magic_launchercard_public_text_secondary_inverse_dark = 2131101597;
    public static final int magic_launchercard_public_text_secondary_inverse = 2131101596;
    public static final int magic_launchercard_public_text_primary_inverse_dark = 2131101595;
    public static final int magic_launchercard_public_text_primary_inverse = 2131101594;
    public static final int magic_launchercard_public_icon_gray11_dark = 2131101593;
    public static final int magic_launchercard_public_icon_gray11 = 2131101592;
    public static final int magic_launchercard_public_icon_gray10_dark = 2131101591;
    /**
     * gray10 and gray11 both have two digits, so text order matches numeric order: gray10 is at
     * 2131101590 and gray11 at 2131101592.
     */
    public static final int magic_launchercard_public_icon_gray10 = 2131101590;
    public static final int magic_launchercard_public_divider_horizontal_dark = 2131101589;
    public static final int magic_launchercard_public_divider_horizontal = 2131101588;
    public static final int magic_launchercard_public_color_text_tertiary_dark = 2131101587;
    public static final int magic_launchercard_public_color_text_tertiary = 2131101586;
    public static final int magic_launchercard_public_color_text_secondary_dark = 2131101585;
    public static final int magic_launchercard_public_color_text_secondary = 2131101584;
    public static final int magic_launchercard_public_color_text_primary_dark = 2131101583;
    public static final int magic_launchercard_public_color_text_primary = 2131101582;
    public static final int magic_launchercard_public_color_secondary_dark = 2131101581;
    public static final int magic_launchercard_public_color_secondary = 2131101580;
    /**
     * The numbered color_N pairs, 1 to 7, run from 2131101566 to 2131101579. color_secondary
     * follows at 2131101580 because digits sort before letters.
     */
    public static final int magic_launchercard_public_color_7_dark = 2131101579;
    public static final int magic_launchercard_public_color_7 = 2131101578;
    public static final int magic_launchercard_public_color_6_dark = 2131101577;
    public static final int magic_launchercard_public_color_6 = 2131101576;
    public static final int magic_launchercard_public_color_5_dark = 2131101575;
    public static final int magic_launchercard_public_color_5 = 2131101574;
    public static final int magic_launchercard_public_color_4_dark = 2131101573;
    public static final int magic_launchercard_public_color_4 = 2131101572;
    public static final int magic_launchercard_public_color_3_dark = 2131101571;
    public static final int magic_launchercard_public_color_3 = 2131101570;
    public static final int magic_launchercard_public_color_2_dark = 2131101569;
    public static final int magic_launchercard_public_color_2 = 2131101568;
    public static final int magic_launchercard_public_color_1_dark = 2131101567;
    public static final int magic_launchercard_public_color_1 = 2131101566;
    /**
     * btn_text_icon_dark (2131101565) comes after every numbered btn_text_icon_N name, because
     * digits (0x31 to 0x38) sort before 'd' (0x64). The plain btn_text_icon is at 2131101548,
     * seventeen entries below.
     */
    public static final int magic_launchercard_public_btn_text_icon_dark = 2131101565;
    public static final int magic_launchercard_public_btn_text_icon_8_dark = 2131101564;
    public static final int magic_launchercard_public_btn_text_icon_8 = 2131101563;
    public static final int magic_launchercard_public_btn_text_icon_7_dark = 2131101562;
    public static final int magic_launchercard_public_btn_text_icon_7 = 2131101561;
    public static final int magic_launchercard_public_btn_text_icon_6_dark = 2131101560;
    public static final int magic_launchercard_public_btn_text_icon_6 = 2131101559;
    public static final int magic_launchercard_public_btn_text_icon_5_dark = 2131101558;
    public static final int magic_launchercard_public_btn_text_icon_5 = 2131101557;
    public static final int magic_launchercard_public_btn_text_icon_4_dark = 2131101556;
    public static final int magic_launchercard_public_btn_text_icon_4 = 2131101555;
    public static final int magic_launchercard_public_btn_text_icon_3_dark = 2131101554;
    public static final int magic_launchercard_public_btn_text_icon_3 = 2131101553;
    public static final int magic_launchercard_public_btn_text_icon_2_dark = 2131101552;
    public static final int magic_launchercard_public_btn_text_icon_2 = 2131101551;
    public static final int magic_launchercard_public_btn_text_icon_1_dark = 2131101550;
    public static final int magic_launchercard_public_btn_text_icon_1 = 2131101549;
    public static final int magic_launchercard_public_btn_text_icon = 2131101548;
    public static final int magic_launchercard_public_btn_icon_bg_dark = 2131101547;
    public static final int magic_launchercard_public_btn_icon_bg = 2131101546;
    public static final int magic_launchercard_public_btn_bg_disable_dark = 2131101545;
    public static final int magic_launchercard_public_btn_bg_disable = 2131101544;
    /**
     * The numbered _1 and _2 pairs separate btn_bg_dark (2131101543) from btn_bg (2131101538). A
     * dark variant is therefore not always one entry above its base.
     */
    public static final int magic_launchercard_public_btn_bg_dark = 2131101543;
    public static final int magic_launchercard_public_btn_bg_2_dark = 2131101542;
    public static final int magic_launchercard_public_btn_bg_2 = 2131101541;
    public static final int magic_launchercard_public_btn_bg_1_dark = 2131101540;
    public static final int magic_launchercard_public_btn_bg_1 = 2131101539;
    public static final int magic_launchercard_public_btn_bg = 2131101538;
    public static final int magic_launchercard_public_blur_3_dark = 2131101537;
    public static final int magic_launchercard_public_blur_3 = 2131101536;
    public static final int magic_launchercard_public_blur_2_dark = 2131101535;
    public static final int magic_launchercard_public_blur_2 = 2131101534;
    public static final int magic_launchercard_public_blur_1_dark = 2131101533;
    /**
     * The blur_N pairs, 2131101532 to 2131101537, follow every bg_ name because "bg" sorts before
     * "bl".
     */
    public static final int magic_launchercard_public_blur_1 = 2131101532;
    public static final int magic_launchercard_public_bg_gray1_start_dark = 2131101531;
    public static final int magic_launchercard_public_bg_gray1_start = 2131101530;
    public static final int magic_launchercard_public_bg_gray1_end_dark = 2131101529;
    /**
     * bg_gray1_end (2131101528) sorts after every bg_color name because 'c' precedes 'g'. It sorts
     * before bg_gray1_start because "end" precedes "start".
     */
    public static final int magic_launchercard_public_bg_gray1_end = 2131101528;
    public static final int magic_launchercard_public_bg_color_start_dark = 2131101527;
    public static final int magic_launchercard_public_bg_color_start = 2131101526;
    public static final int magic_launchercard_public_bg_color_end_dark = 2131101525;
    /**
     * bg_color_end (2131101524) and bg_color_start follow the bg_color9_ names because '9' (0x39)
     * sorts before '_' (0x5F). The unnumbered names therefore come last, not first.
     */
    public static final int magic_launchercard_public_bg_color_end = 2131101524;
    public static final int magic_launchercard_public_bg_color9_start_dark = 2131101523;
    public static final int magic_launchercard_public_bg_color9_start = 2131101522;
    public static final int magic_launchercard_public_bg_color9_end_dark = 2131101521;
    public static final int magic_launchercard_public_bg_color9_end = 2131101520;
    public static final int magic_launchercard_public_bg_color9_1_start_dark = 2131101519;
    public static final int magic_launchercard_public_bg_color9_1_start = 2131101518;
    public static final int magic_launchercard_public_bg_color9_1_end_dark = 2131101517;
    /**
     * For each number N, the bg_colorN_1 names sort before bg_colorN_end and bg_colorN_start,
     * since '1' precedes 'e'. For N = 9 this gives eight consecutive entries, 2131101516 to
     * 2131101523.
     */
    public static final int magic_launchercard_public_bg_color9_1_end = 2131101516;
    public static final int magic_launchercard_public_bg_color8_start_dark = 2131101515;
    public static final int magic_launchercard_public_bg_color8_start = 2131101514;
    public static final int magic_launchercard_public_bg_color8_end_dark = 2131101513;
    public static final int magic_launchercard_public_bg_color8_end = 2131101512;
    public static final int magic_launchercard_public_bg_color8_1_start_dark = 2131101511;
    public static final int magic_launchercard_public_bg_color8_1_start = 2131101510;
    public static final int magic_launchercard_public_bg_color8_1_end_dark = 2131101509;
    public static final int magic_launchercard_public_bg_color8_1_end = 2131101508;
    public static final int magic_launchercard_public_bg_color7_start_dark = 2131101507;
    public static final int magic_launchercard_public_bg_color7_start = 2131101506;
    public static final int magic_launchercard_public_bg_color7_end_dark = 2131101505;
    public static final int magic_launchercard_public_bg_color7_end = 2131101504;
    public static final int magic_launchercard_public_bg_color7_1_start_dark = 2131101503;
    public static final int magic_launchercard_public_bg_color7_1_start = 2131101502;
    public static final int magic_launchercard_public_bg_color7_1_end_dark = 2131101501;
    public static final int magic_launchercard_public_bg_color7_1_end = 2131101500;
    public static final int magic_launchercard_public_bg_color6_start_dark = 2131101499;
    public static final int magic_launchercard_public_bg_color6_start = 2131101498;
    public static final int magic_launchercard_public_bg_color6_end_dark = 2131101497;
    public static final int magic_launchercard_public_bg_color6_end = 2131101496;
    public static final int magic_launchercard_public_bg_color6_1_start_dark = 2131101495;
    public static final int magic_launchercard_public_bg_color6_1_start = 2131101494;
    public static final int magic_launchercard_public_bg_color6_1_end_dark = 2131101493;
    public static final int magic_launchercard_public_bg_color6_1_end = 2131101492;
    public static final int magic_launchercard_public_bg_color5_start_dark = 2131101491;
    public static final int magic_launchercard_public_bg_color5_start = 2131101490;
    public static final int magic_launchercard_public_bg_color5_end_dark = 2131101489;
    public static final int magic_launchercard_public_bg_color5_end = 2131101488;
    public static final int magic_launchercard_public_bg_color5_1_start_dark = 2131101487;
    public static final int magic_launchercard_public_bg_color5_1_start = 2131101486;
    public static final int magic_launchercard_public_bg_color5_1_end_dark = 2131101485;
    public static final int magic_launchercard_public_bg_color5_1_end = 2131101484;
    public static final int magic_launchercard_public_bg_color4_start_dark = 2131101483;
    public static final int magic_launchercard_public_bg_color4_start = 2131101482;
    public static final int magic_launchercard_public_bg_color4_end_dark = 2131101481;
    public static final int magic_launchercard_public_bg_color4_end = 2131101480;
    /**
     * 2131101479 is 0x7F060727, entry 1831, the lowest value in this class. The other bg_color4
     * fields declared here sit just above it, at 2131101480 to 2131101483.
     */
    public static final int magic_launchercard_public_bg_color4_1_start_dark = 2131101479;
    /**
     * 2131101819 is 0x7F06087B, entry 0x087B (2171), the highest value in this class. It is also
     * the last name alphabetically: after primary10 (2131101818), which follows primary0
     * (2131101817).
     */
    public static final int material_dynamic_primary100 = 2131101819;
    /**
     * The numeric suffixes sort as text, not as numbers. As a result, neutral100 (2131101793) sits
     * between neutral10 (2131101792) and neutral20 (2131101794). Code that loops over these IDs
     * expecting 0, 10, 20, …, 100 in ascending order would visit 100 in the wrong place.
     */
    public static final int material_dynamic_neutral100 = 2131101793;
    /**
     * The _variant names form their own run, 2131101804 through 2131101816. It starts right after
     * neutral99 (2131101803) because a digit ('9' is 0x39) sorts before '_' (0x5F). Within that
     * run the same text ordering applies: variant0, variant10, variant100, variant20, and so on.
     */
    public static final int material_dynamic_neutral_variant100 = 2131101806;
    /**
     * neutral99 (2131101803) is the last plain neutral name, so it takes the number just below
     * neutral_variant0 (2131101804).
     */
    public static final int material_dynamic_neutral99 = 2131101803;
    /**
     * The declarations below pair each neutral shade with its neutral_variant twin, but the two
     * values are thirteen apart: 2131101802 here against 2131101815 for neutral_variant95.
     * Thirteen is the number of neutral shade names (0, 10, 100, 20, 30, 40, 50, 60, 70, 80, 90,
     * 95, 99), so the offset lasts only while both series keep the same shades.
     */
    public static final int material_dynamic_neutral95 = 2131101802;
    /**
     * neutral_variant99 (2131101816) is the last neutral_variant name, so primary0 takes the next
     * value, 2131101817.
     */
    public static final int material_dynamic_neutral_variant99 = 2131101816;
    public static final int material_dynamic_neutral_variant95 = 2131101815;
    public static final int material_dynamic_neutral90 = 2131101801;
    public static final int material_dynamic_neutral_variant90 = 2131101814;
    public static final int material_dynamic_neutral80 = 2131101800;
    public static final int material_dynamic_neutral_variant80 = 2131101813;
    public static final int material_dynamic_neutral70 = 2131101799;
    public static final int material_dynamic_neutral_variant70 = 2131101812;
    public static final int material_dynamic_neutral60 = 2131101798;
    public static final int material_dynamic_neutral_variant60 = 2131101811;
    /**
     * A shade's position in its series is its value minus the series start. For example,
     * 2131101797 − 2131101791 = 6 and 2131101810 − 2131101804 = 6, so 50 is the seventh name,
     * after 0, 10, 100, 20, 30 and 40.
     */
    public static final int material_dynamic_neutral50 = 2131101797;
    public static final int material_dynamic_neutral_variant50 = 2131101810;
    public static final int material_dynamic_neutral40 = 2131101796;
    public static final int material_dynamic_neutral_variant40 = 2131101809;
    public static final int material_dynamic_neutral30 = 2131101795;
    public static final int material_dynamic_neutral_variant30 = 2131101808;
    public static final int material_dynamic_neutral20 = 2131101794;
    public static final int material_dynamic_neutral_variant20 = 2131101807;
    /**
     * neutral10 (2131101792) is one above neutral0, not ten. The number in the name plays no part
     * in the ID.
     */
    public static final int material_dynamic_neutral10 = 2131101792;
    public static final int material_dynamic_neutral_variant10 = 2131101805;
    /**
     * neutral0 is the first neutral name, at 2131101791, one above
     * material_dynamic_color_light_on_error_container (2131101790). That places all "color_" names
     * ahead of "neutral".
     */
    public static final int material_dynamic_neutral0 = 2131101791;
    /**
     * 2131101804 is neutral0 plus 13, the same gap as every other neutral pair declared above.
     */
    public static final int material_dynamic_neutral_variant0 = 2131101804;
    /**
     * primary10 (2131101818) falls between primary0 (2131101817) and primary100 (2131101819),
     * following the same text ordering as the neutral series.
     */
    public static final int material_dynamic_primary10 = 2131101818;
    /**
     * primary0 (2131101817) opens the primary series right after neutral_variant99 (2131101816),
     * because "neutral" sorts before "primary". This class declares only three primary names: 0,
     * 10 and 100.
     */
    public static final int material_dynamic_primary0 = 2131101817;
    /**
     * The dark_ and light_ error entries are also numbered by name. All four dark_ entries
     * (2131101783–2131101786) come before the light_ ones (2131101787–2131101790), so pairing a
     * dark and a light color by adding a fixed offset works only while no name is added between
     * them.
     */
    public static final int material_dynamic_color_light_on_error_container = 2131101790;
    /**
     * The dark_ and light_ groups share one order: error, error_container, on_error,
     * on_error_container. A name that is a prefix of another sorts first, and 'e' precedes 'o'.
     * Each light_ entry here is four above its dark_ partner, as in 2131101789 − 2131101785 = 4
     * for on_error.
     */
    public static final int material_dynamic_color_light_on_error = 2131101789;
    public static final int material_dynamic_color_light_error_container = 2131101788;
    public static final int material_dynamic_color_light_error = 2131101787;
    public static final int material_dynamic_color_dark_on_error_container = 2131101786;
    public static final int material_dynamic_color_dark_on_error = 2131101785;
    public static final int material_dynamic_color_dark_error_container = 2131101784;
    /**
     * 2131101783 is 0x7F060857, entry 2135. "dark" sorts before "light", so this is the lowest of
     * the eight error entries.
     */
    public static final int material_dynamic_color_dark_error = 2131101783;
    /**
     * material_divider_color (2131101782) sorts after material_deep_teal_500 (2131101781) and
     * before the material_dynamic_ names. That is because "di" comes before "dy" and after "de".
     */
    public static final int material_divider_color = 2131101782;
    /**
     * Declared last but numbered 2131101779, inside the material_blue_grey and material_deep_teal
     * range. Moving this line changes nothing, since the value, not the position in the file, is
     * what callers receive.
     */
    public static final int material_cursor_color = 2131101779;
}
