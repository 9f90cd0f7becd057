/*
 * Maps color resource names to fixed int identifiers, one public static final int constant per
 * name, with a Javadoc line "color/<name>" above each that repeats the field name under a "color/"
 * prefix. Most names come in families that share a base name and add a "_dark" or "_translucent"
 * suffix, numbered steps such as "_100" to "_900", "_variant_" steps, or "_start"/"_end" pairs.
 * The identifiers rise with the names in lexical order, so "magic_color_9_400_light" (0x7f0604f7)
 * is followed by "magic_color_9_50" (0x7f0604f8), because "4" sorts before "5". The file has no
 * methods and no mutable state, so reading a constant needs no setup and no call order.
 */
package com.hihonor.hncloud;

/**
 * The class is final and holds only static members, so callers read the fields directly and never
 * need an instance. Each field is a static final int set from a literal, which makes it a
 * compile-time constant in Java. A class that uses one copies the number into its own bytecode
 * rather than reading it from here at run time. If a value here changes, every class that uses it
 * must be recompiled, or it will keep the old number. No two fields share a value, and the value
 * next to each name is its only link to that resource.
 */
public final class R$color {
    /**
     * color/magic_color_8_dark
     */
    public static final int magic_color_8_dark = 0x7f0604e7;
    /**
     * color/magic_color_8_translucent
     */
    public static final int magic_color_8_translucent = 0x7f0604e8;
    /**
     * color/magic_color_8_variant_100
     */
    public static final int magic_color_8_variant_100 = 0x7f0604e9;
    /**
     * color/magic_color_8_variant_100_dark
     */
    public static final int magic_color_8_variant_100_dark = 0x7f0604ea;
    /**
     * color/magic_color_8_variant_200
     */
    public static final int magic_color_8_variant_200 = 0x7f0604eb;
    /**
     * color/magic_color_8_variant_200_dark
     */
    public static final int magic_color_8_variant_200_dark = 0x7f0604ec;
    /**
     * color/magic_color_8_variant_600
     */
    public static final int magic_color_8_variant_600 = 0x7f0604ed;
    /**
     * color/magic_color_8_variant_600_dark
     */
    public static final int magic_color_8_variant_600_dark = 0x7f0604ee;
    /**
     * color/magic_color_9
     */
    public static final int magic_color_9 = 0x7f0604ef;
    /**
     * color/magic_color_9_100
     */
    public static final int magic_color_9_100 = 0x7f0604f0;
    /**
     * color/magic_color_9_200
     */
    public static final int magic_color_9_200 = 0x7f0604f1;
    /**
     * color/magic_color_9_200_dark
     */
    public static final int magic_color_9_200_dark = 0x7f0604f2;
    /**
     * color/magic_color_9_300
     */
    public static final int magic_color_9_300 = 0x7f0604f3;
    /**
     * color/magic_color_9_300_dark
     */
    public static final int magic_color_9_300_dark = 0x7f0604f4;
    /**
     * color/magic_color_9_400
     */
    public static final int magic_color_9_400 = 0x7f0604f5;
    /**
     * color/magic_color_9_400_dark
     */
    public static final int magic_color_9_400_dark = 0x7f0604f6;
    /**
     * color/magic_color_9_400_light
     */
    public static final int magic_color_9_400_light = 0x7f0604f7;
    /**
     * color/magic_color_9_50
     */
    public static final int magic_color_9_50 = 0x7f0604f8;
    /**
     * color/magic_color_9_500
     */
    public static final int magic_color_9_500 = 0x7f0604f9;
    /**
     * color/magic_color_9_500_dark
     */
    public static final int magic_color_9_500_dark = 0x7f0604fa;
    /**
     * color/magic_color_9_500_light
     */
    public static final int magic_color_9_500_light = 0x7f0604fb;
    /**
     * color/magic_color_9_600
     */
    public static final int magic_color_9_600 = 0x7f0604fc;
    /**
     * color/magic_color_9_600_dark
     */
    public static final int magic_color_9_600_dark = 0x7f0604fd;
    /**
     * color/magic_color_9_700
     */
    public static final int magic_color_9_700 = 0x7f0604fe;
    /**
     * color/magic_color_9_700_dark
     */
    public static final int magic_color_9_700_dark = 0x7f0604ff;
    /**
     * color/magic_color_9_700_light
     */
    public static final int magic_color_9_700_light = 0x7f060500;
    /**
     * color/magic_color_9_800
     */
    public static final int magic_color_9_800 = 0x7f060501;
    /**
     * color/magic_color_9_800_dark
     */
    public static final int magic_color_9_800_dark = 0x7f060502;
    /**
     * color/magic_color_9_800_light
     */
    public static final int magic_color_9_800_light = 0x7f060503;
    /**
     * color/magic_color_9_900
     */
    public static final int magic_color_9_900 = 0x7f060504;
    /**
     * color/magic_color_9_900_dark
     */
    public static final int magic_color_9_900_dark = 0x7f060505;
    /**
     * color/magic_color_9_dark
     */
    public static final int magic_color_9_dark = 0x7f060506;
    /**
     * color/magic_color_9_translucent
     */
    public static final int magic_color_9_translucent = 0x7f060507;
    /**
     * color/magic_color_9_variant_100
     */
    public static final int magic_color_9_variant_100 = 0x7f060508;
    /**
     * color/magic_color_9_variant_100_dark
     */
    public static final int magic_color_9_variant_100_dark = 0x7f060509;
    /**
     * color/magic_color_9_variant_200
     */
    public static final int magic_color_9_variant_200 = 0x7f06050a;
    /**
     * color/magic_color_9_variant_200_dark
     */
    public static final int magic_color_9_variant_200_dark = 0x7f06050b;
    /**
     * color/magic_color_9_variant_400
     */
    public static final int magic_color_9_variant_400 = 0x7f06050c;
    /**
     * color/magic_color_9_variant_400_dark
     */
    public static final int magic_color_9_variant_400_dark = 0x7f06050d;
    /**
     * color/magic_color_9_variant_700
     */
    public static final int magic_color_9_variant_700 = 0x7f06050e;
    /**
     * color/magic_color_9_variant_700_dark
     */
    public static final int magic_color_9_variant_700_dark = 0x7f06050f;
    /**
     * color/magic_color_avatar_icon_bg_default
     */
    public static final int magic_color_avatar_icon_bg_default = 0x7f060510;
    /**
     * color/magic_color_avatar_icon_bg_default_dark
     */
    public static final int magic_color_avatar_icon_bg_default_dark = 0x7f060511;
    /**
     * color/magic_color_avatar_icon_bg_default_translucent
     */
    public static final int magic_color_avatar_icon_bg_default_translucent = 0x7f060512;
    /**
     * color/magic_color_avatar_icon_fg_default
     */
    public static final int magic_color_avatar_icon_fg_default = 0x7f060513;
    /**
     * color/magic_color_avatar_icon_fg_default_dark
     */
    public static final int magic_color_avatar_icon_fg_default_dark = 0x7f060514;
    /**
     * color/magic_color_avatar_icon_fg_default_translucent
     */
    public static final int magic_color_avatar_icon_fg_default_translucent = 0x7f060515;
    /**
     * color/magic_color_avatar_icon_fg_icon
     */
    public static final int magic_color_avatar_icon_fg_icon = 0x7f060516;
    /**
     * color/magic_color_avatar_icon_fg_icon_dark
     */
    public static final int magic_color_avatar_icon_fg_icon_dark = 0x7f060517;
    /**
     * color/magic_color_avatar_icon_fg_text
     */
    public static final int magic_color_avatar_icon_fg_text = 0x7f060518;
    /**
     * color/magic_color_avatar_icon_fg_text_dark
     */
    public static final int magic_color_avatar_icon_fg_text_dark = 0x7f060519;
    /**
     * color/magic_color_avatar_icon_fg_text_translucent
     */
    public static final int magic_color_avatar_icon_fg_text_translucent = 0x7f06051a;
    /**
     * color/magic_color_badge
     */
    public static final int magic_color_badge = 0x7f06051b;
    /**
     * color/magic_color_badge_dark
     */
    public static final int magic_color_badge_dark = 0x7f06051c;
    /**
     * color/magic_color_badge_translucent
     */
    public static final int magic_color_badge_translucent = 0x7f06051d;
    /**
     * color/magic_color_bg
     */
    public static final int magic_color_bg = 0x7f06051e;
    /**
     * color/magic_color_bg_card
     */
    public static final int magic_color_bg_card = 0x7f06051f;
    /**
     * color/magic_color_bg_cardview
     */
    public static final int magic_color_bg_cardview = 0x7f060520;
    /**
     * color/magic_color_bg_cardview_dark
     */
    public static final int magic_color_bg_cardview_dark = 0x7f060521;
    /**
     * color/magic_color_bg_cardview_translucent
     */
    public static final int magic_color_bg_cardview_translucent = 0x7f060522;
    /**
     * color/magic_color_bg_dark
     */
    public static final int magic_color_bg_dark = 0x7f060523;
    /**
     * color/magic_color_bg_floating
     */
    public static final int magic_color_bg_floating = 0x7f060524;
    /**
     * color/magic_color_bg_floating_dark
     */
    public static final int magic_color_bg_floating_dark = 0x7f060525;
    /**
     * color/magic_color_bg_floating_translucent
     */
    public static final int magic_color_bg_floating_translucent = 0x7f060526;
    /**
     * color/magic_color_bg_translucent
     */
    public static final int magic_color_bg_translucent = 0x7f060527;
    /**
     * color/magic_color_bg_webview
     */
    public static final int magic_color_bg_webview = 0x7f060528;
    /**
     * color/magic_color_bg_webview_signin
     */
    public static final int magic_color_bg_webview_signin = 0x7f060529;
    /**
     * color/magic_color_black
     */
    public static final int magic_color_black = 0x7f06052a;
    /**
     * color/magic_color_black_dark
     */
    public static final int magic_color_black_dark = 0x7f06052b;
    /**
     * color/magic_color_black_translucent
     */
    public static final int magic_color_black_translucent = 0x7f06052c;
    /**
     * color/magic_color_blur_bg
     */
    public static final int magic_color_blur_bg = 0x7f06052d;
    /**
     * color/magic_color_blur_bg_dark
     */
    public static final int magic_color_blur_bg_dark = 0x7f06052e;
    /**
     * color/magic_color_blur_card_extrathick
     */
    public static final int magic_color_blur_card_extrathick = 0x7f06052f;
    /**
     * color/magic_color_blur_card_extrathick_dark
     */
    public static final int magic_color_blur_card_extrathick_dark = 0x7f060530;
    /**
     * color/magic_color_blur_card_regular
     */
    public static final int magic_color_blur_card_regular = 0x7f060531;
    /**
     * color/magic_color_blur_card_regular_dark
     */
    public static final int magic_color_blur_card_regular_dark = 0x7f060532;
    /**
     * color/magic_color_blur_card_thick
     */
    public static final int magic_color_blur_card_thick = 0x7f060533;
    /**
     * color/magic_color_blur_card_thick_dark
     */
    public static final int magic_color_blur_card_thick_dark = 0x7f060534;
    /**
     * color/magic_color_blur_card_thin
     */
    public static final int magic_color_blur_card_thin = 0x7f060535;
    /**
     * color/magic_color_blur_card_thin_dark
     */
    public static final int magic_color_blur_card_thin_dark = 0x7f060536;
    /**
     * color/magic_color_button_foreground_disable1_translucent
     */
    public static final int magic_color_button_foreground_disable1_translucent = 0x7f060537;
    /**
     * color/magic_color_button_foreground_disable2_translucent
     */
    public static final int magic_color_button_foreground_disable2_translucent = 0x7f060538;
    /**
     * color/magic_color_connected
     */
    public static final int magic_color_connected = 0x7f060539;
    /**
     * color/magic_color_connected_dark
     */
    public static final int magic_color_connected_dark = 0x7f06053a;
    /**
     * color/magic_color_connected_translucent
     */
    public static final int magic_color_connected_translucent = 0x7f06053b;
    /**
     * color/magic_color_deco_bg_10_end
     */
    public static final int magic_color_deco_bg_10_end = 0x7f06053c;
    /**
     * color/magic_color_deco_bg_10_end_1
     */
    public static final int magic_color_deco_bg_10_end_1 = 0x7f06053d;
    /**
     * color/magic_color_deco_bg_10_end_1_dark
     */
    public static final int magic_color_deco_bg_10_end_1_dark = 0x7f06053e;
    /**
     * color/magic_color_deco_bg_10_end_dark
     */
    public static final int magic_color_deco_bg_10_end_dark = 0x7f06053f;
    /**
     * color/magic_color_deco_bg_10_start
     */
    public static final int magic_color_deco_bg_10_start = 0x7f060540;
    /**
     * color/magic_color_deco_bg_10_start_1
     */
    public static final int magic_color_deco_bg_10_start_1 = 0x7f060541;
    /**
     * color/magic_color_deco_bg_10_start_1_dark
     */
    public static final int magic_color_deco_bg_10_start_1_dark = 0x7f060542;
    /**
     * color/magic_color_deco_bg_10_start_dark
     */
    public static final int magic_color_deco_bg_10_start_dark = 0x7f060543;
    /**
     * color/magic_color_deco_bg_1_end
     */
    public static final int magic_color_deco_bg_1_end = 0x7f060544;
    /**
     * color/magic_color_deco_bg_1_end_1
     */
    public static final int magic_color_deco_bg_1_end_1 = 0x7f060545;
    /**
     * color/magic_color_deco_bg_1_end_1_dark
     */
    public static final int magic_color_deco_bg_1_end_1_dark = 0x7f060546;
    /**
     * color/magic_color_deco_bg_1_end_dark
     */
    public static final int magic_color_deco_bg_1_end_dark = 0x7f060547;
    /**
     * color/magic_color_deco_bg_1_start
     */
    public static final int magic_color_deco_bg_1_start = 0x7f060548;
    /**
     * color/magic_color_deco_bg_1_start_1
     */
    public static final int magic_color_deco_bg_1_start_1 = 0x7f060549;
    /**
     * color/magic_color_deco_bg_1_start_1_dark
     */
    public static final int magic_color_deco_bg_1_start_1_dark = 0x7f06054a;
    /**
     * color/magic_color_deco_bg_1_start_dark
     */
    public static final int magic_color_deco_bg_1_start_dark = 0x7f06054b;
    /**
     * color/magic_color_deco_bg_2_end
     */
    public static final int magic_color_deco_bg_2_end = 0x7f06054c;
    /**
     * color/magic_color_deco_bg_2_end_1
     */
    public static final int magic_color_deco_bg_2_end_1 = 0x7f06054d;
    /**
     * color/magic_color_deco_bg_2_end_1_dark
     */
    public static final int magic_color_deco_bg_2_end_1_dark = 0x7f06054e;
    /**
     * color/magic_color_deco_bg_2_end_dark
     */
    public static final int magic_color_deco_bg_2_end_dark = 0x7f06054f;
    /**
     * color/magic_color_deco_bg_2_start
     */
    public static final int magic_color_deco_bg_2_start = 0x7f060550;
    /**
     * color/magic_color_deco_bg_2_start_1
     */
    public static final int magic_color_deco_bg_2_start_1 = 0x7f060551;
    /**
     * color/magic_color_deco_bg_2_start_1_dark
     */
    public static final int magic_color_deco_bg_2_start_1_dark = 0x7f060552;
    /**
     * color/magic_color_deco_bg_2_start_dark
     */
    public static final int magic_color_deco_bg_2_start_dark = 0x7f060553;
    /**
     * color/magic_color_deco_bg_3_end
     */
    public static final int magic_color_deco_bg_3_end = 0x7f060554;
    /**
     * color/magic_color_deco_bg_3_end_1
     */
    public static final int magic_color_deco_bg_3_end_1 = 0x7f060555;
    /**
     * color/magic_color_deco_bg_3_end_1_dark
     */
    public static final int magic_color_deco_bg_3_end_1_dark = 0x7f060556;
    /**
     * color/magic_color_deco_bg_3_end_dark
     */
    public static final int magic_color_deco_bg_3_end_dark = 0x7f060557;
    /**
     * color/magic_color_deco_bg_3_start
     */
    public static final int magic_color_deco_bg_3_start = 0x7f060558;
    /**
     * color/magic_color_deco_bg_3_start_1
     */
    public static final int magic_color_deco_bg_3_start_1 = 0x7f060559;
    /**
     * color/magic_color_deco_bg_3_start_1_dark
     */
    public static final int magic_color_deco_bg_3_start_1_dark = 0x7f06055a;
    /**
     * color/magic_color_deco_bg_3_start_dark
     */
    public static final int magic_color_deco_bg_3_start_dark = 0x7f06055b;
    /**
     * color/magic_color_deco_bg_4_end
     */
    public static final int magic_color_deco_bg_4_end = 0x7f06055c;
    /**
     * color/magic_color_deco_bg_4_end_1
     */
    public static final int magic_color_deco_bg_4_end_1 = 0x7f06055d;
    /**
     * color/magic_color_deco_bg_4_end_1_dark
     */
    public static final int magic_color_deco_bg_4_end_1_dark = 0x7f06055e;
    /**
     * color/magic_color_deco_bg_4_end_dark
     */
    public static final int magic_color_deco_bg_4_end_dark = 0x7f06055f;
    /**
     * color/magic_color_deco_bg_4_start
     */
    public static final int magic_color_deco_bg_4_start = 0x7f060560;
    /**
     * color/magic_color_deco_bg_4_start_1
     */
    public static final int magic_color_deco_bg_4_start_1 = 0x7f060561;
    /**
     * color/magic_color_deco_bg_4_start_1_dark
     */
    public static final int magic_color_deco_bg_4_start_1_dark = 0x7f060562;
    /**
     * color/magic_color_deco_bg_4_start_dark
     */
    public static final int magic_color_deco_bg_4_start_dark = 0x7f060563;
    /**
     * color/magic_color_deco_bg_5_end
     */
    public static final int magic_color_deco_bg_5_end = 0x7f060564;
    /**
     * color/magic_color_deco_bg_5_end_1
     */
    public static final int magic_color_deco_bg_5_end_1 = 0x7f060565;
    /**
     * color/magic_color_deco_bg_5_end_1_dark
     */
    public static final int magic_color_deco_bg_5_end_1_dark = 0x7f060566;
    /**
     * color/magic_color_deco_bg_5_end_dark
     */
    public static final int magic_color_deco_bg_5_end_dark = 0x7f060567;
    /**
     * color/magic_color_deco_bg_5_start
     */
    public static final int magic_color_deco_bg_5_start = 0x7f060568;
    /**
     * color/magic_color_deco_bg_5_start_1
     */
    public static final int magic_color_deco_bg_5_start_1 = 0x7f060569;
    /**
     * color/magic_color_deco_bg_5_start_1_dark
     */
    public static final int magic_color_deco_bg_5_start_1_dark = 0x7f06056a;
    /**
     * color/magic_color_deco_bg_5_start_dark
     */
    public static final int magic_color_deco_bg_5_start_dark = 0x7f06056b;
    /**
     * color/magic_color_deco_bg_6_end
     */
    public static final int magic_color_deco_bg_6_end = 0x7f06056c;
    /**
     * color/magic_color_deco_bg_6_end_1
     */
    public static final int magic_color_deco_bg_6_end_1 = 0x7f06056d;
    /**
     * color/magic_color_deco_bg_6_end_1_dark
     */
    public static final int magic_color_deco_bg_6_end_1_dark = 0x7f06056e;
    /**
     * color/magic_color_deco_bg_6_end_dark
     */
    public static final int magic_color_deco_bg_6_end_dark = 0x7f06056f;
    /**
     * color/magic_color_deco_bg_6_start
     */
    public static final int magic_color_deco_bg_6_start = 0x7f060570;
    /**
     * color/magic_color_deco_bg_6_start_1
     */
    public static final int magic_color_deco_bg_6_start_1 = 0x7f060571;
    /**
     * color/magic_color_deco_bg_6_start_1_dark
     */
    public static final int magic_color_deco_bg_6_start_1_dark = 0x7f060572;
    /**
     * color/magic_color_deco_bg_6_start_dark
     */
    public static final int magic_color_deco_bg_6_start_dark = 0x7f060573;
    /**
     * color/magic_color_deco_bg_7_end
     */
    public static final int magic_color_deco_bg_7_end = 0x7f060574;
    /**
     * color/magic_color_deco_bg_7_end_1
     */
    public static final int magic_color_deco_bg_7_end_1 = 0x7f060575;
    /**
     * color/magic_color_deco_bg_7_end_1_dark
     */
    public static final int magic_color_deco_bg_7_end_1_dark = 0x7f060576;
    /**
     * color/magic_color_deco_bg_7_end_dark
     */
    public static final int magic_color_deco_bg_7_end_dark = 0x7f060577;
    /**
     * color/magic_color_deco_bg_7_start
     */
    public static final int magic_color_deco_bg_7_start = 0x7f060578;
    /**
     * color/magic_color_deco_bg_7_start_1
     */
    public static final int magic_color_deco_bg_7_start_1 = 0x7f060579;
    /**
     * color/magic_color_deco_bg_7_start_1_dark
     */
    public static final int magic_color_deco_bg_7_start_1_dark = 0x7f06057a;
    /**
     * color/magic_color_deco_bg_7_start_dark
     */
    public static final int magic_color_deco_bg_7_start_dark = 0x7f06057b;
    /**
     * color/magic_color_deco_bg_8_end
     */
    public static final int magic_color_deco_bg_8_end = 0x7f06057c;
    /**
     * color/magic_color_deco_bg_8_end_1
     */
    public static final int magic_color_deco_bg_8_end_1 = 0x7f06057d;
    /**
     * color/magic_color_deco_bg_8_end_1_dark
     */
    public static final int magic_color_deco_bg_8_end_1_dark = 0x7f06057e;
    /**
     * color/magic_color_deco_bg_8_end_dark
     */
    public static final int magic_color_deco_bg_8_end_dark = 0x7f06057f;
    /**
     * color/magic_color_deco_bg_8_start
     */
    public static final int magic_color_deco_bg_8_start = 0x7f060580;
    /**
     * color/magic_color_deco_bg_8_start_1
     */
    public static final int magic_color_deco_bg_8_start_1 = 0x7f060581;
    /**
     * color/magic_color_deco_bg_8_start_1_dark
     */
    public static final int magic_color_deco_bg_8_start_1_dark = 0x7f060582;
    /**
     * color/magic_color_deco_bg_8_start_dark
     */
    public static final int magic_color_deco_bg_8_start_dark = 0x7f060583;
    /**
     * color/magic_color_deco_bg_9_end
     */
    public static final int magic_color_deco_bg_9_end = 0x7f060584;
    /**
     * color/magic_color_deco_bg_9_end_1
     */
    public static final int magic_color_deco_bg_9_end_1 = 0x7f060585;
    /**
     * color/magic_color_deco_bg_9_end_1_dark
     */
    public static final int magic_color_deco_bg_9_end_1_dark = 0x7f060586;
    /**
     * color/magic_color_deco_bg_9_end_dark
     */
    public static final int magic_color_deco_bg_9_end_dark = 0x7f060587;
    /**
     * color/magic_color_deco_bg_9_start
     */
    public static final int magic_color_deco_bg_9_start = 0x7f060588;
    /**
     * color/magic_color_deco_bg_9_start_1
     */
    public static final int magic_color_deco_bg_9_start_1 = 0x7f060589;
    /**
     * color/magic_color_deco_bg_9_start_1_dark
     */
    public static final int magic_color_deco_bg_9_start_1_dark = 0x7f06058a;
    /**
     * color/magic_color_deco_bg_9_start_dark
     */
    public static final int magic_color_deco_bg_9_start_dark = 0x7f06058b;
    /**
     * color/magic_color_deco_bg_black_end
     */
    public static final int magic_color_deco_bg_black_end = 0x7f06058c;
    /**
     * color/magic_color_deco_bg_black_end_1
     */
    public static final int magic_color_deco_bg_black_end_1 = 0x7f06058d;
    /**
     * color/magic_color_deco_bg_black_end_1_dark
     */
    public static final int magic_color_deco_bg_black_end_1_dark = 0x7f06058e;
    /**
     * color/magic_color_deco_bg_black_end_dark
     */
    public static final int magic_color_deco_bg_black_end_dark = 0x7f06058f;
    /**
     * color/magic_color_deco_bg_black_start
     */
    public static final int magic_color_deco_bg_black_start = 0x7f060590;
    /**
     * color/magic_color_deco_bg_black_start_1
     */
    public static final int magic_color_deco_bg_black_start_1 = 0x7f060591;
    /**
     * color/magic_color_deco_bg_black_start_1_dark
     */
    public static final int magic_color_deco_bg_black_start_1_dark = 0x7f060592;
    /**
     * color/magic_color_deco_bg_black_start_dark
     */
    public static final int magic_color_deco_bg_black_start_dark = 0x7f060593;
    /**
     * color/magic_color_deco_bg_default_end
     */
    public static final int magic_color_deco_bg_default_end = 0x7f060594;
    /**
     * color/magic_color_deco_bg_default_end_dark
     */
    public static final int magic_color_deco_bg_default_end_dark = 0x7f060595;
    /**
     * color/magic_color_deco_bg_default_start
     */
    public static final int magic_color_deco_bg_default_start = 0x7f060596;
    /**
     * color/magic_color_deco_bg_default_start_dark
     */
    public static final int magic_color_deco_bg_default_start_dark = 0x7f060597;
    /**
     * color/magic_color_deco_bg_gray_end
     */
    public static final int magic_color_deco_bg_gray_end = 0x7f060598;
    /**
     * color/magic_color_deco_bg_gray_end_1
     */
    public static final int magic_color_deco_bg_gray_end_1 = 0x7f060599;
    /**
     * color/magic_color_deco_bg_gray_end_1_dark
     */
    public static final int magic_color_deco_bg_gray_end_1_dark = 0x7f06059a;
    /**
     * color/magic_color_deco_bg_gray_end_dark
     */
    public static final int magic_color_deco_bg_gray_end_dark = 0x7f06059b;
    /**
     * color/magic_color_deco_bg_gray_start
     */
    public static final int magic_color_deco_bg_gray_start = 0x7f06059c;
    /**
     * color/magic_color_deco_bg_gray_start_1
     */
    public static final int magic_color_deco_bg_gray_start_1 = 0x7f06059d;
    /**
     * color/magic_color_deco_bg_gray_start_1_dark
     */
    public static final int magic_color_deco_bg_gray_start_1_dark = 0x7f06059e;
    /**
     * color/magic_color_deco_bg_gray_start_dark
     */
    public static final int magic_color_deco_bg_gray_start_dark = 0x7f06059f;
    /**
     * color/magic_color_divider_horizontal
     */
    public static final int magic_color_divider_horizontal = 0x7f0605a0;
    /**
     * color/magic_color_divider_horizontal_dark
     */
    public static final int magic_color_divider_horizontal_dark = 0x7f0605a1;
    /**
     * color/magic_color_divider_horizontal_translucent
     */
    public static final int magic_color_divider_horizontal_translucent = 0x7f0605a2;
    /**
     * color/magic_color_fg
     */
    public static final int magic_color_fg = 0x7f0605a3;
    /**
     * color/magic_color_fg_3
     */
    public static final int magic_color_fg_3 = 0x7f0605a4;
    /**
     * color/magic_color_fg_3_dark
     */
    public static final int magic_color_fg_3_dark = 0x7f0605a5;
    /**
     * color/magic_color_fg_3_translucent
     */
    public static final int magic_color_fg_3_translucent = 0x7f0605a6;
    /**
     * color/magic_color_fg_4
     */
    public static final int magic_color_fg_4 = 0x7f0605a7;
    /**
     * color/magic_color_fg_4_dark
     */
    public static final int magic_color_fg_4_dark = 0x7f0605a8;
    /**
     * color/magic_color_fg_4_translucent
     */
    public static final int magic_color_fg_4_translucent = 0x7f0605a9;
    /**
     * color/magic_color_fg_6
     */
    public static final int magic_color_fg_6 = 0x7f0605aa;
    /**
     * color/magic_color_fg_6_dark
     */
    public static final int magic_color_fg_6_dark = 0x7f0605ab;
    /**
     * color/magic_color_fg_6_translucent
     */
    public static final int magic_color_fg_6_translucent = 0x7f0605ac;
    /**
     * color/magic_color_fg_7
     */
    public static final int magic_color_fg_7 = 0x7f0605ad;
    /**
     * color/magic_color_fg_7_dark
     */
    public static final int magic_color_fg_7_dark = 0x7f0605ae;
    /**
     * color/magic_color_fg_7_translucent
     */
    public static final int magic_color_fg_7_translucent = 0x7f0605af;
    /**
     * color/magic_color_fg_8
     */
    public static final int magic_color_fg_8 = 0x7f0605b0;
    /**
     * color/magic_color_fg_8_dark
     */
    public static final int magic_color_fg_8_dark = 0x7f0605b1;
    /**
     * color/magic_color_fg_8_translucent
     */
    public static final int magic_color_fg_8_translucent = 0x7f0605b2;
    /**
     * color/magic_color_fg_9
     */
    public static final int magic_color_fg_9 = 0x7f0605b3;
    /**
     * color/magic_color_fg_9_dark
     */
    public static final int magic_color_fg_9_dark = 0x7f0605b4;
    /**
     * color/magic_color_fg_9_translucent
     */
    public static final int magic_color_fg_9_translucent = 0x7f0605b5;
    /**
     * color/magic_color_fg_dark
     */
    public static final int magic_color_fg_dark = 0x7f0605b6;
    /**
     * color/magic_color_fg_inverse
     */
    public static final int magic_color_fg_inverse = 0x7f0605b7;
    /**
     * color/magic_color_fg_inverse_dark
     */
    public static final int magic_color_fg_inverse_dark = 0x7f0605b8;
    /**
     * color/magic_color_fg_inverse_disable
     */
    public static final int magic_color_fg_inverse_disable = 0x7f0605b9;
    /**
     * color/magic_color_fg_inverse_disable_dark
     */
    public static final int magic_color_fg_inverse_disable_dark = 0x7f0605ba;
    /**
     * color/magic_color_fg_inverse_disable_translucent
     */
    public static final int magic_color_fg_inverse_disable_translucent = 0x7f0605bb;
    /**
     * color/magic_color_fg_inverse_translucent
     */
    public static final int magic_color_fg_inverse_translucent = 0x7f0605bc;
    /**
     * color/magic_color_fg_translucent
     */
    public static final int magic_color_fg_translucent = 0x7f0605bd;
    /**
     * color/magic_color_gray_1
     */
    public static final int magic_color_gray_1 = 0x7f0605be;
    /**
     * color/magic_color_gray_10
     */
    public static final int magic_color_gray_10 = 0x7f0605bf;
    /**
     * color/magic_color_gray_2
     */
    public static final int magic_color_gray_2 = 0x7f0605c0;
    /**
     * color/magic_color_gray_3
     */
    public static final int magic_color_gray_3 = 0x7f0605c1;
    /**
     * color/magic_color_gray_4
     */
    public static final int magic_color_gray_4 = 0x7f0605c2;
    /**
     * color/magic_color_gray_5
     */
    public static final int magic_color_gray_5 = 0x7f0605c3;
    /**
     * color/magic_color_gray_6
     */
    public static final int magic_color_gray_6 = 0x7f0605c4;
    /**
     * color/magic_color_gray_7
     */
    public static final int magic_color_gray_7 = 0x7f0605c5;
    /**
     * color/magic_color_gray_8
     */
    public static final int magic_color_gray_8 = 0x7f0605c6;
    /**
     * color/magic_color_gray_9
     */
    public static final int magic_color_gray_9 = 0x7f0605c7;
    /**
     * color/magic_color_handup
     */
    public static final int magic_color_handup = 0x7f0605c8;
    /**
     * color/magic_color_handup_dark
     */
    public static final int magic_color_handup_dark = 0x7f0605c9;
    /**
     * color/magic_color_handup_translucent
     */
    public static final int magic_color_handup_translucent = 0x7f0605ca;
    /**
     * color/magic_color_list_divider
     */
    public static final int magic_color_list_divider = 0x7f0605cb;
    /**
     * color/magic_color_list_divider_dark
     */
    public static final int magic_color_list_divider_dark = 0x7f0605cc;
    /**
     * color/magic_color_list_divider_translucent
     */
    public static final int magic_color_list_divider_translucent = 0x7f0605cd;
    /**
     * color/magic_color_listcard_highlight
     */
    public static final int magic_color_listcard_highlight = 0x7f0605ce;
    /**
     * color/magic_color_listcard_highlight_dark
     */
    public static final int magic_color_listcard_highlight_dark = 0x7f0605cf;
    /**
     * color/magic_color_listcard_highlight_translucent
     */
    public static final int magic_color_listcard_highlight_translucent = 0x7f0605d0;
    /**
     * color/magic_color_morandi_1
     */
    public static final int magic_color_morandi_1 = 0x7f0605d1;
    /**
     * color/magic_color_morandi_1_dark
     */
    public static final int magic_color_morandi_1_dark = 0x7f0605d2;
    /**
     * color/magic_color_morandi_2
     */
    public static final int magic_color_morandi_2 = 0x7f0605d3;
    /**
     * color/magic_color_morandi_2_dark
     */
    public static final int magic_color_morandi_2_dark = 0x7f0605d4;
    /**
     * color/magic_color_morandi_3
     */
    public static final int magic_color_morandi_3 = 0x7f0605d5;
    /**
     * color/magic_color_morandi_3_dark
     */
    public static final int magic_color_morandi_3_dark = 0x7f0605d6;
    /**
     * color/magic_color_morandi_4
     */
    public static final int magic_color_morandi_4 = 0x7f0605d7;
    /**
     * color/magic_color_morandi_4_dark
     */
    public static final int magic_color_morandi_4_dark = 0x7f0605d8;
    /**
     * color/magic_color_morandi_5
     */
    public static final int magic_color_morandi_5 = 0x7f0605d9;
    /**
     * color/magic_color_morandi_5_dark
     */
    public static final int magic_color_morandi_5_dark = 0x7f0605da;
    /**
     * color/magic_color_morandi_6
     */
    public static final int magic_color_morandi_6 = 0x7f0605db;
    /**
     * color/magic_color_morandi_6_dark
     */
    public static final int magic_color_morandi_6_dark = 0x7f0605dc;
    /**
     * color/magic_color_morandi_bg_1
     */
    public static final int magic_color_morandi_bg_1 = 0x7f0605dd;
    /**
     * color/magic_color_morandi_bg_1_dark
     */
    public static final int magic_color_morandi_bg_1_dark = 0x7f0605de;
    /**
     * color/magic_color_morandi_bg_2
     */
    public static final int magic_color_morandi_bg_2 = 0x7f0605df;
    /**
     * color/magic_color_morandi_bg_2_dark
     */
    public static final int magic_color_morandi_bg_2_dark = 0x7f0605e0;
    /**
     * color/magic_color_morandi_bg_3
     */
    public static final int magic_color_morandi_bg_3 = 0x7f0605e1;
    /**
     * color/magic_color_morandi_bg_3_dark
     */
    public static final int magic_color_morandi_bg_3_dark = 0x7f0605e2;
    /**
     * color/magic_color_morandi_bg_4
     */
    public static final int magic_color_morandi_bg_4 = 0x7f0605e3;
    /**
     * color/magic_color_morandi_bg_4_dark
     */
    public static final int magic_color_morandi_bg_4_dark = 0x7f0605e4;
    /**
     * color/magic_color_morandi_bg_5
     */
    public static final int magic_color_morandi_bg_5 = 0x7f0605e5;
    /**
     * color/magic_color_morandi_bg_5_dark
     */
    public static final int magic_color_morandi_bg_5_dark = 0x7f0605e6;
    /**
     * color/magic_color_morandi_bg_6
     */
    public static final int magic_color_morandi_bg_6 = 0x7f0605e7;
    /**
     * color/magic_color_morandi_bg_6_dark
     */
    public static final int magic_color_morandi_bg_6_dark = 0x7f0605e8;
    /**
     * color/magic_color_morandi_bg_7
     */
    public static final int magic_color_morandi_bg_7 = 0x7f0605e9;
    /**
     * color/magic_color_morandi_bg_7_dark
     */
    public static final int magic_color_morandi_bg_7_dark = 0x7f0605ea;
    /**
     * color/magic_color_morandi_bg_8
     */
    public static final int magic_color_morandi_bg_8 = 0x7f0605eb;
    /**
     * color/magic_color_morandi_bg_8_dark
     */
    public static final int magic_color_morandi_bg_8_dark = 0x7f0605ec;
    /**
     * color/magic_color_notification_icon_1
     */
    public static final int magic_color_notification_icon_1 = 0x7f0605ed;
    /**
     * color/magic_color_notification_icon_1_dark
     */
    public static final int magic_color_notification_icon_1_dark = 0x7f0605ee;
    /**
     * color/magic_color_notification_icon_1_translucent
     */
    public static final int magic_color_notification_icon_1_translucent = 0x7f0605ef;
    /**
     * color/magic_color_notification_icon_2
     */
    public static final int magic_color_notification_icon_2 = 0x7f0605f0;
    /**
     * color/magic_color_notification_icon_2_dark
     */
    public static final int magic_color_notification_icon_2_dark = 0x7f0605f1;
    /**
     * color/magic_color_notification_icon_2_translucent
     */
    public static final int magic_color_notification_icon_2_translucent = 0x7f0605f2;
    /**
     * color/magic_color_notification_icon_3
     */
    public static final int magic_color_notification_icon_3 = 0x7f0605f3;
    /**
     * color/magic_color_notification_icon_3_dark
     */
    public static final int magic_color_notification_icon_3_dark = 0x7f0605f4;
    /**
     * color/magic_color_notification_icon_3_translucent
     */
    public static final int magic_color_notification_icon_3_translucent = 0x7f0605f5;
    /**
     * color/magic_color_notification_icon_4
     */
    public static final int magic_color_notification_icon_4 = 0x7f0605f6;
    /**
     * color/magic_color_notification_icon_4_dark
     */
    public static final int magic_color_notification_icon_4_dark = 0x7f0605f7;
    /**
     * color/magic_color_notification_icon_4_translucent
     */
    public static final int magic_color_notification_icon_4_translucent = 0x7f0605f8;
    /**
     * color/magic_color_notification_icon_5
     */
    public static final int magic_color_notification_icon_5 = 0x7f0605f9;
    /**
     * color/magic_color_notification_icon_5_dark
     */
    public static final int magic_color_notification_icon_5_dark = 0x7f0605fa;
    /**
     * color/magic_color_notification_icon_5_translucent
     */
    public static final int magic_color_notification_icon_5_translucent = 0x7f0605fb;
    /**
     * color/magic_color_notification_icon_6
     */
    public static final int magic_color_notification_icon_6 = 0x7f0605fc;
    /**
     * color/magic_color_notification_icon_6_dark
     */
    public static final int magic_color_notification_icon_6_dark = 0x7f0605fd;
    /**
     * color/magic_color_notification_icon_6_translucent
     */
    public static final int magic_color_notification_icon_6_translucent = 0x7f0605fe;
    /**
     * color/magic_color_notification_icon_system
     */
    public static final int magic_color_notification_icon_system = 0x7f0605ff;
    /**
     * color/magic_color_notification_icon_system_dark
     */
    public static final int magic_color_notification_icon_system_dark = 0x7f060600;
    /**
     * color/magic_color_notification_icon_system_translucent
     */
    public static final int magic_color_notification_icon_system_translucent = 0x7f060601;
    /**
     * color/magic_color_notification_icon_warning
     */
    public static final int magic_color_notification_icon_warning = 0x7f060602;
    /**
     * color/magic_color_notification_icon_warning_dark
     */
    public static final int magic_color_notification_icon_warning_dark = 0x7f060603;
    /**
     * color/magic_color_notification_icon_warning_translucent
     */
    public static final int magic_color_notification_icon_warning_translucent = 0x7f060604;
    /**
     * color/magic_color_primary
     */
    public static final int magic_color_primary = 0x7f060605;
    /**
     * color/magic_color_primary_dark
     */
    public static final int magic_color_primary_dark = 0x7f060606;
    /**
     * color/magic_color_primary_translucent
     */
    public static final int magic_color_primary_translucent = 0x7f060607;
    /**
     * color/magic_color_progress
     */
    public static final int magic_color_progress = 0x7f060608;
    /**
     * color/magic_color_progress_dark
     */
    public static final int magic_color_progress_dark = 0x7f060609;
    /**
     * color/magic_color_progress_translucent
     */
    public static final int magic_color_progress_translucent = 0x7f06060a;
    /**
     * color/magic_color_quaternary
     */
    public static final int magic_color_quaternary = 0x7f06060b;
    /**
     * color/magic_color_quaternary_dark
     */
    public static final int magic_color_quaternary_dark = 0x7f06060c;
    /**
     * color/magic_color_quaternary_translucent
     */
    public static final int magic_color_quaternary_translucent = 0x7f06060d;
    /**
     * color/magic_color_secondary
     */
    public static final int magic_color_secondary = 0x7f06060e;
    /**
     * color/magic_color_secondary_dark
     */
    public static final int magic_color_secondary_dark = 0x7f06060f;
    /**
     * color/magic_color_secondary_translucent
     */
    public static final int magic_color_secondary_translucent = 0x7f060610;
    /**
     * color/magic_color_spinner_icon
     */
    public static final int magic_color_spinner_icon = 0x7f060611;
    /**
     * color/magic_color_spinner_icon_dark
     */
    public static final int magic_color_spinner_icon_dark = 0x7f060612;
    /**
     * color/magic_color_spinner_icon_translucent
     */
    public static final int magic_color_spinner_icon_translucent = 0x7f060613;
    /**
     * color/magic_color_subheader_divider
     */
    public static final int magic_color_subheader_divider = 0x7f060614;
    /**
     * color/magic_color_subheader_divider_dark
     */
    public static final int magic_color_subheader_divider_dark = 0x7f060615;
    /**
     * color/magic_color_subheader_divider_translucent
     */
    public static final int magic_color_subheader_divider_translucent = 0x7f060616;
    /**
     * color/magic_color_tertiary
     */
    public static final int magic_color_tertiary = 0x7f060617;
    /**
     * color/magic_color_tertiary_dark
     */
    public static final int magic_color_tertiary_dark = 0x7f060618;
    /**
     * color/magic_color_tertiary_translucent
     */
    public static final int magic_color_tertiary_translucent = 0x7f060619;
    /**
     * color/magic_color_text_highlight
     */
    public static final int magic_color_text_highlight = 0x7f06061a;
    /**
     * color/magic_color_text_highlight_dark
     */
    public static final int magic_color_text_highlight_dark = 0x7f06061b;
    /**
     * color/magic_color_text_highlight_translucent
     */
    public static final int magic_color_text_highlight_translucent = 0x7f06061c;
    /**
     * color/magic_color_text_notification_activated
     */
    public static final int magic_color_text_notification_activated = 0x7f06061d;
    /**
     * color/magic_color_text_notification_activated_dark
     */
    public static final int magic_color_text_notification_activated_dark = 0x7f06061e;
    /**
     * color/magic_color_text_notification_activated_warning
     */
    public static final int magic_color_text_notification_activated_warning = 0x7f06061f;
    /**
     * color/magic_color_text_notification_activated_warning_dark
     */
    public static final int magic_color_text_notification_activated_warning_dark = 0x7f060620;
    /**
     * color/magic_color_text_popup_activated
     */
    public static final int magic_color_text_popup_activated = 0x7f060621;
}
