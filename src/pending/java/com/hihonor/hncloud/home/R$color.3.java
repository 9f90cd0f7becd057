/*
 * Holds 344 named int constants and nothing else: no method reads or changes them, and each name
 * maps to a distinct number that other code can compare, store or pass instead of a string. The
 * values run without gaps from 0x7f0602d0 to 0x7f060427, one per line in the order the names
 * appear. Each field is public, static and final with a literal initializer, which makes it a
 * compile-time constant in Java. The compiler copies such a constant's value into every class that
 * uses it, so a class compiled against an older value keeps that older number until it is rebuilt.
 */
package com.hihonor.hncloud.home;

/**
 * The class is final and declares only constants, so subclassing is impossible and an instance
 * would expose nothing beyond the same static fields. Because every field is a constant variable,
 * any of them can serve as a case label in a switch statement, and two names that shared a value
 * would fail to compile as labels in the same switch.
 */
public final class R$color {
    /**
     * Values rise by exactly one per line. This first value is 0x7f0602d0 and the last is
     * 0x7f060427, a difference of 0x157, or 343. That equals the 343 steps between 344 constants,
     * so a gap or a repeated value anywhere in the list would break the count.
     */
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0602d0;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0602d1;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0602d2;
    public static final int m3_sys_color_dynamic_dark_outline = 0x7f0602d3;
    public static final int m3_sys_color_dynamic_dark_outline_variant = 0x7f0602d4;
    public static final int m3_sys_color_dynamic_dark_primary = 0x7f0602d5;
    public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f0602d6;
    public static final int m3_sys_color_dynamic_dark_secondary = 0x7f0602d7;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f0602d8;
    public static final int m3_sys_color_dynamic_dark_surface = 0x7f0602d9;
    public static final int m3_sys_color_dynamic_dark_surface_bright = 0x7f0602da;
    public static final int m3_sys_color_dynamic_dark_surface_container = 0x7f0602db;
    public static final int m3_sys_color_dynamic_dark_surface_container_high = 0x7f0602dc;
    public static final int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f0602dd;
    public static final int m3_sys_color_dynamic_dark_surface_container_low = 0x7f0602de;
    public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f0602df;
    public static final int m3_sys_color_dynamic_dark_surface_dim = 0x7f0602e0;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f0602e1;
    public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f0602e2;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0602e3;
    /**
     * The light group starts at 0x7f0602e4, one past 0x7f0602e3 on the line above. The dark and
     * light families therefore form one unbroken run, with no spare value between them.
     */
    public static final int m3_sys_color_dynamic_light_background = 0x7f0602e4;
    public static final int m3_sys_color_dynamic_light_error = 0x7f0602e5;
    public static final int m3_sys_color_dynamic_light_error_container = 0x7f0602e6;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0602e7;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f0602e8;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f0602e9;
    public static final int m3_sys_color_dynamic_light_on_background = 0x7f0602ea;
    public static final int m3_sys_color_dynamic_light_on_error = 0x7f0602eb;
    public static final int m3_sys_color_dynamic_light_on_error_container = 0x7f0602ec;
    public static final int m3_sys_color_dynamic_light_on_primary = 0x7f0602ed;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f0602ee;
    public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f0602ef;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0602f0;
    public static final int m3_sys_color_dynamic_light_on_surface = 0x7f0602f1;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0602f2;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f0602f3;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0602f4;
    public static final int m3_sys_color_dynamic_light_outline = 0x7f0602f5;
    public static final int m3_sys_color_dynamic_light_outline_variant = 0x7f0602f6;
    public static final int m3_sys_color_dynamic_light_primary = 0x7f0602f7;
    public static final int m3_sys_color_dynamic_light_primary_container = 0x7f0602f8;
    public static final int m3_sys_color_dynamic_light_secondary = 0x7f0602f9;
    public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f0602fa;
    public static final int m3_sys_color_dynamic_light_surface = 0x7f0602fb;
    public static final int m3_sys_color_dynamic_light_surface_bright = 0x7f0602fc;
    public static final int m3_sys_color_dynamic_light_surface_container = 0x7f0602fd;
    public static final int m3_sys_color_dynamic_light_surface_container_high = 0x7f0602fe;
    public static final int m3_sys_color_dynamic_light_surface_container_highest = 0x7f0602ff;
    public static final int m3_sys_color_dynamic_light_surface_container_low = 0x7f060300;
    public static final int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f060301;
    public static final int m3_sys_color_dynamic_light_surface_dim = 0x7f060302;
    public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f060303;
    public static final int m3_sys_color_dynamic_light_tertiary = 0x7f060304;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f060305;
    /**
     * These twelve names carry neither dark nor light and follow both families, spanning
     * 0x7f060306 to 0x7f060311. The count comes from 0x311 - 0x306 + 1 = 12.
     */
    public static final int m3_sys_color_dynamic_on_primary_fixed = 0x7f060306;
    public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f060307;
    public static final int m3_sys_color_dynamic_on_secondary_fixed = 0x7f060308;
    public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f060309;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed = 0x7f06030a;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7f06030b;
    public static final int m3_sys_color_dynamic_primary_fixed = 0x7f06030c;
    public static final int m3_sys_color_dynamic_primary_fixed_dim = 0x7f06030d;
    public static final int m3_sys_color_dynamic_secondary_fixed = 0x7f06030e;
    public static final int m3_sys_color_dynamic_secondary_fixed_dim = 0x7f06030f;
    public static final int m3_sys_color_dynamic_tertiary_fixed = 0x7f060310;
    public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7f060311;
    public static final int m3_sys_color_light_background = 0x7f060312;
    public static final int m3_sys_color_light_error = 0x7f060313;
    public static final int m3_sys_color_light_error_container = 0x7f060314;
    public static final int m3_sys_color_light_inverse_on_surface = 0x7f060315;
    public static final int m3_sys_color_light_inverse_primary = 0x7f060316;
    public static final int m3_sys_color_light_inverse_surface = 0x7f060317;
    public static final int m3_sys_color_light_on_background = 0x7f060318;
    public static final int m3_sys_color_light_on_error = 0x7f060319;
    public static final int m3_sys_color_light_on_error_container = 0x7f06031a;
    public static final int m3_sys_color_light_on_primary = 0x7f06031b;
    public static final int m3_sys_color_light_on_primary_container = 0x7f06031c;
    public static final int m3_sys_color_light_on_secondary = 0x7f06031d;
    public static final int m3_sys_color_light_on_secondary_container = 0x7f06031e;
    public static final int m3_sys_color_light_on_surface = 0x7f06031f;
    public static final int m3_sys_color_light_on_surface_variant = 0x7f060320;
    public static final int m3_sys_color_light_on_tertiary = 0x7f060321;
    public static final int m3_sys_color_light_on_tertiary_container = 0x7f060322;
    public static final int m3_sys_color_light_outline = 0x7f060323;
    public static final int m3_sys_color_light_outline_variant = 0x7f060324;
    public static final int m3_sys_color_light_primary = 0x7f060325;
    public static final int m3_sys_color_light_primary_container = 0x7f060326;
    public static final int m3_sys_color_light_secondary = 0x7f060327;
    public static final int m3_sys_color_light_secondary_container = 0x7f060328;
    public static final int m3_sys_color_light_surface = 0x7f060329;
    public static final int m3_sys_color_light_surface_bright = 0x7f06032a;
    public static final int m3_sys_color_light_surface_container = 0x7f06032b;
    public static final int m3_sys_color_light_surface_container_high = 0x7f06032c;
    public static final int m3_sys_color_light_surface_container_highest = 0x7f06032d;
    public static final int m3_sys_color_light_surface_container_low = 0x7f06032e;
    public static final int m3_sys_color_light_surface_container_lowest = 0x7f06032f;
    public static final int m3_sys_color_light_surface_dim = 0x7f060330;
    public static final int m3_sys_color_light_surface_variant = 0x7f060331;
    public static final int m3_sys_color_light_tertiary = 0x7f060332;
    public static final int m3_sys_color_light_tertiary_container = 0x7f060333;
    public static final int m3_sys_color_on_primary_fixed = 0x7f060334;
    public static final int m3_sys_color_on_primary_fixed_variant = 0x7f060335;
    public static final int m3_sys_color_on_secondary_fixed = 0x7f060336;
    public static final int m3_sys_color_on_secondary_fixed_variant = 0x7f060337;
    public static final int m3_sys_color_on_tertiary_fixed = 0x7f060338;
    public static final int m3_sys_color_on_tertiary_fixed_variant = 0x7f060339;
    public static final int m3_sys_color_primary_fixed = 0x7f06033a;
    public static final int m3_sys_color_primary_fixed_dim = 0x7f06033b;
    public static final int m3_sys_color_secondary_fixed = 0x7f06033c;
    public static final int m3_sys_color_secondary_fixed_dim = 0x7f06033d;
    public static final int m3_sys_color_tertiary_fixed = 0x7f06033e;
    public static final int m3_sys_color_tertiary_fixed_dim = 0x7f06033f;
    /**
     * Six tab entries, 0x7f060340 through 0x7f060345, pair each base name with a _secondary twin
     * placed directly after it.
     */
    public static final int m3_tabs_icon_color = 0x7f060340;
    public static final int m3_tabs_icon_color_secondary = 0x7f060341;
    public static final int m3_tabs_ripple_color = 0x7f060342;
    public static final int m3_tabs_ripple_color_secondary = 0x7f060343;
    public static final int m3_tabs_text_color = 0x7f060344;
    public static final int m3_tabs_text_color_secondary = 0x7f060345;
    /**
     * Three of these names end in _selector, set apart from plain color names only by that suffix.
     * Nothing in the values marks the difference, so the suffix is the only hint about what the
     * number refers to.
     */
    public static final int m3_text_button_background_color_selector = 0x7f060346;
    public static final int m3_text_button_foreground_color_selector = 0x7f060347;
    public static final int m3_text_button_ripple_color_selector = 0x7f060348;
    /**
     * Five text field entries, 0x7f060349 through 0x7f06034d, with no _dark or _translucent
     * variants.
     */
    public static final int m3_textfield_filled_background_color = 0x7f060349;
    public static final int m3_textfield_indicator_text_color = 0x7f06034a;
    public static final int m3_textfield_input_text_color = 0x7f06034b;
    public static final int m3_textfield_label_color = 0x7f06034c;
    public static final int m3_textfield_stroke_color = 0x7f06034d;
    /**
     * Ten time picker entries span 0x7f06034e to 0x7f060357, computed as 0x357 - 0x34e + 1 = 10.
     */
    public static final int m3_timepicker_button_background_color = 0x7f06034e;
    public static final int m3_timepicker_button_ripple_color = 0x7f06034f;
    public static final int m3_timepicker_button_text_color = 0x7f060350;
    public static final int m3_timepicker_clock_text_color = 0x7f060351;
    public static final int m3_timepicker_display_background_color = 0x7f060352;
    public static final int m3_timepicker_display_ripple_color = 0x7f060353;
    public static final int m3_timepicker_display_text_color = 0x7f060354;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f060355;
    public static final int m3_timepicker_secondary_text_button_text_color = 0x7f060356;
    public static final int m3_timepicker_time_input_stroke_color = 0x7f060357;
    /**
     * This single tonal button entry closes the m3_ prefixed run at 0x7f060358. The first magic_
     * name takes the next value, 0x7f060359.
     */
    public static final int m3_tonal_button_ripple_color_selector = 0x7f060358;
    public static final int magic_accent = 0x7f060359;
    public static final int magic_accent_dark = 0x7f06035a;
    public static final int magic_accent_inverse = 0x7f06035b;
    public static final int magic_accent_inverse_dark = 0x7f06035c;
    public static final int magic_accent_inverse_light = 0x7f06035d;
    public static final int magic_accent_inverse_translucent = 0x7f06035e;
    public static final int magic_accent_light = 0x7f06035f;
    public static final int magic_accent_pressed = 0x7f060360;
    public static final int magic_accent_pressed_dark = 0x7f060361;
    public static final int magic_accent_pressed_translucent = 0x7f060362;
    public static final int magic_accent_translucent = 0x7f060363;
    public static final int magic_accent_translucent_contrast = 0x7f060364;
    /**
     * The activated set has nine entries. Base, _end and _start each appear plain, with _dark and
     * with _translucent.
     */
    public static final int magic_activated = 0x7f060365;
    public static final int magic_activated_dark = 0x7f060366;
    public static final int magic_activated_end = 0x7f060367;
    public static final int magic_activated_end_dark = 0x7f060368;
    public static final int magic_activated_end_translucent = 0x7f060369;
    public static final int magic_activated_start = 0x7f06036a;
    public static final int magic_activated_start_dark = 0x7f06036b;
    public static final int magic_activated_start_translucent = 0x7f06036c;
    public static final int magic_activated_translucent = 0x7f06036d;
    /**
     * This name mixes case in animationIcon while its neighbours are all lower case. Java field
     * names are case-sensitive, so any reference, including a lookup by field name, must use this
     * exact spelling.
     */
    public static final int magic_animationIcon_clickeffic_color = 0x7f06036e;
    public static final int magic_animationIcon_clickeffic_color_dark = 0x7f06036f;
    public static final int magic_animationIcon_clickeffic_color_translucent = 0x7f060370;
    /**
     * The app bar set runs from 0x7f060371 to 0x7f060382, eighteen entries. _blur and _pressed are
     * inserted before the _dark and _translucent endings, not after them.
     */
    public static final int magic_appbar_bg = 0x7f060371;
    public static final int magic_appbar_bg_blur = 0x7f060372;
    public static final int magic_appbar_bg_blur_dark = 0x7f060373;
    public static final int magic_appbar_bg_blur_translucent = 0x7f060374;
    public static final int magic_appbar_bg_dark = 0x7f060375;
    public static final int magic_appbar_bg_translucent = 0x7f060376;
    public static final int magic_appbar_icon = 0x7f060377;
    public static final int magic_appbar_icon_dark = 0x7f060378;
    public static final int magic_appbar_icon_pressed = 0x7f060379;
    public static final int magic_appbar_icon_pressed_dark = 0x7f06037a;
    public static final int magic_appbar_icon_pressed_translucent = 0x7f06037b;
    public static final int magic_appbar_icon_translucent = 0x7f06037c;
    public static final int magic_appbar_subtitle = 0x7f06037d;
    public static final int magic_appbar_subtitle_dark = 0x7f06037e;
    public static final int magic_appbar_subtitle_translucent = 0x7f06037f;
    public static final int magic_appbar_title = 0x7f060380;
    public static final int magic_appbar_title_dark = 0x7f060381;
    public static final int magic_appbar_title_translucent = 0x7f060382;
    public static final int magic_badge_red = 0x7f060383;
    public static final int magic_badge_red_dark = 0x7f060384;
    public static final int magic_badge_red_translucent = 0x7f060385;
    /**
     * magic_black stands alone, with no _dark or _translucent partner.
     */
    public static final int magic_black = 0x7f060386;
    /**
     * The bottom bar set runs for 22 entries, 0x7f060387 through 0x7f06039c. The overlay and bg
     * names carry numeric suffixes _1 and _2 with _dark partners but no _translucent ones, so the
     * base, _dark, _translucent triple does not hold here.
     */
    public static final int magic_bottombar_icon_off = 0x7f060387;
    public static final int magic_bottombar_icon_off_bg_1 = 0x7f060388;
    public static final int magic_bottombar_icon_off_bg_1_dark = 0x7f060389;
    public static final int magic_bottombar_icon_off_bg_2 = 0x7f06038a;
    public static final int magic_bottombar_icon_off_bg_2_dark = 0x7f06038b;
    public static final int magic_bottombar_icon_off_dark = 0x7f06038c;
    public static final int magic_bottombar_icon_off_overlay_1 = 0x7f06038d;
    public static final int magic_bottombar_icon_off_overlay_1_dark = 0x7f06038e;
    public static final int magic_bottombar_icon_off_overlay_2 = 0x7f06038f;
    public static final int magic_bottombar_icon_off_overlay_2_dark = 0x7f060390;
    public static final int magic_bottombar_icon_off_translucent = 0x7f060391;
    public static final int magic_bottombar_icon_on = 0x7f060392;
    public static final int magic_bottombar_icon_on_dark = 0x7f060393;
    public static final int magic_bottombar_icon_on_overlay = 0x7f060394;
    public static final int magic_bottombar_icon_on_overlay_dark = 0x7f060395;
    public static final int magic_bottombar_icon_on_translucent = 0x7f060396;
    public static final int magic_bottombar_text_off = 0x7f060397;
    public static final int magic_bottombar_text_off_dark = 0x7f060398;
    public static final int magic_bottombar_text_off_translucent = 0x7f060399;
    public static final int magic_bottombar_text_on = 0x7f06039a;
    public static final int magic_bottombar_text_on_dark = 0x7f06039b;
    public static final int magic_bottombar_text_on_translucent = 0x7f06039c;
    /**
     * The eleven button entries include four translucent_no_blur variants that have no _dark
     * partner. The last of them adds _selector.
     */
    public static final int magic_button_default = 0x7f06039d;
    public static final int magic_button_default_dark = 0x7f06039e;
    public static final int magic_button_default_disabled = 0x7f06039f;
    public static final int magic_button_default_disabled_dark = 0x7f0603a0;
    public static final int magic_button_default_disabled_translucent = 0x7f0603a1;
    public static final int magic_button_default_translucent = 0x7f0603a2;
    public static final int magic_button_translucent_no_blur = 0x7f0603a3;
    public static final int magic_button_translucent_no_blur_extra_thick = 0x7f0603a4;
    public static final int magic_button_translucent_no_blur_thick = 0x7f0603a5;
    public static final int magic_button_translucent_no_blur_thin = 0x7f0603a6;
    public static final int magic_button_translucent_no_blur_thin_selector = 0x7f0603a7;
    /**
     * Two card backgrounds, with and without _2, each have _dark and _translucent forms. The _2
     * names sort before the plain _dark one because '2' comes before 'd' in character order.
     */
    public static final int magic_card_bg = 0x7f0603a8;
    public static final int magic_card_bg_2 = 0x7f0603a9;
    public static final int magic_card_bg_2_dark = 0x7f0603aa;
    public static final int magic_card_bg_2_translucent = 0x7f0603ab;
    public static final int magic_card_bg_dark = 0x7f0603ac;
    public static final int magic_card_bg_translucent = 0x7f0603ad;
    public static final int magic_center_color = 0x7f0603ae;
    public static final int magic_center_color_dark = 0x7f0603af;
    public static final int magic_center_color_translucent = 0x7f0603b0;
    /**
     * The eight click effect names are irregular. hover appears only in its plain form, and
     * button_color only with _translucent, so building a name by appending _dark or _translucent
     * cannot be relied on to find an existing field.
     */
    public static final int magic_clickeffic_button_color_translucent = 0x7f0603b1;
    public static final int magic_clickeffic_default_color = 0x7f0603b2;
    public static final int magic_clickeffic_default_color_dark = 0x7f0603b3;
    public static final int magic_clickeffic_default_color_translucent = 0x7f0603b4;
    public static final int magic_clickeffic_hover_color = 0x7f0603b5;
    public static final int magic_clickeffic_listcard_color = 0x7f0603b6;
    public static final int magic_clickeffic_listcard_color_dark = 0x7f0603b7;
    public static final int magic_clickeffic_listcard_color_translucent = 0x7f0603b8;
    public static final int magic_color_1 = 0x7f0603b9;
    public static final int magic_color_10 = 0x7f0603ba;
    public static final int magic_color_10_100 = 0x7f0603bb;
    public static final int magic_color_10_200 = 0x7f0603bc;
    public static final int magic_color_10_300 = 0x7f0603bd;
    public static final int magic_color_10_300_dark = 0x7f0603be;
    public static final int magic_color_10_400 = 0x7f0603bf;
    public static final int magic_color_10_400_dark = 0x7f0603c0;
    public static final int magic_color_10_400_light = 0x7f0603c1;
    /**
     * The _50 shade sits after _400_light, not before _100. The suffixes are ordered as text, so
     * '5' beats '4' at the first differing character and numeric size plays no part.
     */
    public static final int magic_color_10_50 = 0x7f0603c2;
    public static final int magic_color_10_500 = 0x7f0603c3;
    public static final int magic_color_10_500_dark = 0x7f0603c4;
    public static final int magic_color_10_500_light = 0x7f0603c5;
    public static final int magic_color_10_600 = 0x7f0603c6;
    public static final int magic_color_10_600_dark = 0x7f0603c7;
    public static final int magic_color_10_700 = 0x7f0603c8;
    public static final int magic_color_10_700_dark = 0x7f0603c9;
    public static final int magic_color_10_800 = 0x7f0603ca;
    public static final int magic_color_10_800_dark = 0x7f0603cb;
    public static final int magic_color_10_800_light = 0x7f0603cc;
    public static final int magic_color_10_900 = 0x7f0603cd;
    public static final int magic_color_10_900_dark = 0x7f0603ce;
    /**
     * The plain _dark and _translucent names for this color follow all its numbered shades,
     * because the letters 'd' and 't' sort after every digit.
     */
    public static final int magic_color_10_dark = 0x7f0603cf;
    public static final int magic_color_10_translucent = 0x7f0603d0;
    public static final int magic_color_10_variant_400 = 0x7f0603d1;
    public static final int magic_color_10_variant_400_dark = 0x7f0603d2;
    public static final int magic_color_10_variant_600 = 0x7f0603d3;
    public static final int magic_color_10_variant_600_dark = 0x7f0603d4;
    public static final int magic_color_10_variant_700 = 0x7f0603d5;
    public static final int magic_color_10_variant_700_dark = 0x7f0603d6;
    /**
     * Shade coverage differs between colors. This one has _300_light but no _300_dark, and its
     * _600 and _800 lack _dark forms. Code that builds a name from a color number and shade must
     * expect some combinations to be absent.
     */
    public static final int magic_color_11 = 0x7f0603d7;
    public static final int magic_color_11_100 = 0x7f0603d8;
    public static final int magic_color_11_200 = 0x7f0603d9;
    public static final int magic_color_11_200_dark = 0x7f0603da;
    public static final int magic_color_11_300 = 0x7f0603db;
    public static final int magic_color_11_300_light = 0x7f0603dc;
    public static final int magic_color_11_400 = 0x7f0603dd;
    public static final int magic_color_11_400_dark = 0x7f0603de;
    public static final int magic_color_11_400_light = 0x7f0603df;
    public static final int magic_color_11_50 = 0x7f0603e0;
    public static final int magic_color_11_500 = 0x7f0603e1;
    public static final int magic_color_11_500_dark = 0x7f0603e2;
    public static final int magic_color_11_600 = 0x7f0603e3;
    public static final int magic_color_11_700 = 0x7f0603e4;
    public static final int magic_color_11_700_dark = 0x7f0603e5;
    public static final int magic_color_11_800 = 0x7f0603e6;
    public static final int magic_color_11_900 = 0x7f0603e7;
    public static final int magic_color_11_900_dark = 0x7f0603e8;
    public static final int magic_color_11_dark = 0x7f0603e9;
    public static final int magic_color_11_translucent = 0x7f0603ea;
    public static final int magic_color_11_variant_100 = 0x7f0603eb;
    public static final int magic_color_11_variant_100_dark = 0x7f0603ec;
    public static final int magic_color_11_variant_300 = 0x7f0603ed;
    public static final int magic_color_11_variant_300_dark = 0x7f0603ee;
    public static final int magic_color_11_variant_600 = 0x7f0603ef;
    public static final int magic_color_11_variant_600_dark = 0x7f0603f0;
    public static final int magic_color_11_variant_700 = 0x7f0603f1;
    public static final int magic_color_11_variant_700_dark = 0x7f0603f2;
    /**
     * magic_color_12 has only the base, _dark and _translucent names, with no numbered shades or
     * variants. That explains why its three entries, 0x7f0602f3 to 0x7f0603f5, fit between
     * color_11's variants and color_1's shades.
     */
    public static final int magic_color_12 = 0x7f0603f3;
    public static final int magic_color_12_dark = 0x7f0603f4;
    public static final int magic_color_12_translucent = 0x7f0603f5;
    /**
     * Color 1's numbered shades resume here at 0x7f0603f6, right after the color_12 entries.
     */
    public static final int magic_color_1_100 = 0x7f0603f6;
    public static final int magic_color_1_200 = 0x7f0603f7;
    public static final int magic_color_1_300 = 0x7f0603f8;
    public static final int magic_color_1_300_dark = 0x7f0603f9;
    public static final int magic_color_1_400 = 0x7f0603fa;
    public static final int magic_color_1_400_dark = 0x7f0603fb;
    public static final int magic_color_1_400_light = 0x7f0603fc;
    public static final int magic_color_1_50 = 0x7f0603fd;
    public static final int magic_color_1_500 = 0x7f0603fe;
    public static final int magic_color_1_500_dark = 0x7f0603ff;
    public static final int magic_color_1_500_light = 0x7f060400;
    public static final int magic_color_1_50_dark = 0x7f060401;
    public static final int magic_color_1_600 = 0x7f060402;
    public static final int magic_color_1_600_dark = 0x7f060403;
    public static final int magic_color_1_600_light = 0x7f060404;
    public static final int magic_color_1_700 = 0x7f060405;
    public static final int magic_color_1_700_dark = 0x7f060406;
    public static final int magic_color_1_700_light = 0x7f060407;
    public static final int magic_color_1_800 = 0x7f060408;
    public static final int magic_color_1_800_dark = 0x7f060409;
    public static final int magic_color_1_800_light = 0x7f06040a;
    public static final int magic_color_1_900 = 0x7f06040b;
    public static final int magic_color_1_900_dark = 0x7f06040c;
    public static final int magic_color_1_dark = 0x7f06040d;
    public static final int magic_color_1_translucent = 0x7f06040e;
    /**
     * Each color has its own variant shades. Color 1 has 100, 300, 400 and 600, color 10 has 400,
     * 600 and 700, and color 11 has 100, 300, 600 and 700, each paired with a _dark form.
     */
    public static final int magic_color_1_variant_100 = 0x7f06040f;
    public static final int magic_color_1_variant_100_dark = 0x7f060410;
    public static final int magic_color_1_variant_300 = 0x7f060411;
    public static final int magic_color_1_variant_300_dark = 0x7f060412;
    public static final int magic_color_1_variant_400 = 0x7f060413;
    public static final int magic_color_1_variant_400_dark = 0x7f060414;
    public static final int magic_color_1_variant_600 = 0x7f060415;
    public static final int magic_color_1_variant_600_dark = 0x7f060416;
    /**
     * Color 2's entries begin at 0x7f060417, directly after color 1's last variant at 0x7f060416.
     */
    public static final int magic_color_2 = 0x7f060417;
    public static final int magic_color_2_100 = 0x7f060418;
    public static final int magic_color_2_200 = 0x7f060419;
    public static final int magic_color_2_200_dark = 0x7f06041a;
    public static final int magic_color_2_300 = 0x7f06041b;
    public static final int magic_color_2_300_dark = 0x7f06041c;
    public static final int magic_color_2_300_light = 0x7f06041d;
    public static final int magic_color_2_400 = 0x7f06041e;
    public static final int magic_color_2_400_dark = 0x7f06041f;
    public static final int magic_color_2_400_light = 0x7f060420;
    public static final int magic_color_2_50 = 0x7f060421;
    public static final int magic_color_2_500 = 0x7f060422;
    public static final int magic_color_2_500_dark = 0x7f060423;
    public static final int magic_color_2_500_light = 0x7f060424;
    public static final int magic_color_2_600 = 0x7f060425;
    public static final int magic_color_2_600_dark = 0x7f060426;
    /**
     * This is the highest value in the list, 0x7f060427, which equals 0x7f0602d0 plus 343.
     * magic_color_2_700 has no _dark partner among these constants.
     */
    public static final int magic_color_2_700 = 0x7f060427;
}
