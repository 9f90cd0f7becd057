/*
 * Holds colour resource ids as int constants, one named field per colour, with no methods, no
 * instances and no changing state, so using it means reading a field's value. The names run in
 * plain string sort order, and the values climb by exactly one per field from 0x7f060194 at the
 * top to 0x7f0602cf at the bottom, so the 316 fields carry 316 distinct ids. Each field is a
 * static final int with a literal value, which makes it a compile-time constant that Java copies
 * into every class that reads it; a changed value only reaches those classes once they are
 * recompiled.
 */
package com.hihonor.hncloud.home;

// Generated colour resource ids.
public final class R$color {
  /**
   * First and lowest id; any field's position follows from its value minus 0x7f060194, so
   * hwtoggle_checked_bg_color at 0x7f060195 is offset 1, the second field, and ic_layer_01 at
   * 0x7f0601a1 is offset 13, the fourteenth. Because these are constant expressions, they can also
   * serve as case labels in a switch.
   */
  public static final int hwswitch_thumb_disable = 0x7f060194;

  /**
   * Twelve hwtoggle fields follow, four states each in a plain, _dark and _translucent form;
   * string sort keeps the three forms of one state adjacent, here 0x7f060195, 0x7f060196 and
   * 0x7f060197.
   */
  public static final int hwtoggle_checked_bg_color = 0x7f060195;

  public static final int hwtoggle_checked_bg_color_dark = 0x7f060196;

  public static final int hwtoggle_checked_bg_color_translucent = 0x7f060197;

  /**
   * The checked_disable trio lands after checked_bg_color because at the first differing character
   * 'd' sorts above 'b', giving it 0x7f060198 to 0x7f06019a.
   */
  public static final int hwtoggle_checked_disable_bg_color = 0x7f060198;

  public static final int hwtoggle_checked_disable_bg_color_dark = 0x7f060199;

  public static final int hwtoggle_checked_disable_bg_color_translucent = 0x7f06019a;

  /**
   * The normal trios repeat the checked pattern twelve ids later in the same shape, so
   * normal_bg_color at 0x7f06019b lines up with checked_bg_color at 0x7f060195 plus six.
   */
  public static final int hwtoggle_normal_bg_color = 0x7f06019b;

  public static final int hwtoggle_normal_bg_color_dark = 0x7f06019c;

  public static final int hwtoggle_normal_bg_color_translucent = 0x7f06019d;

  public static final int hwtoggle_normal_disable_bg_color = 0x7f06019e;

  public static final int hwtoggle_normal_disable_bg_color_dark = 0x7f06019f;

  public static final int hwtoggle_normal_disable_bg_color_translucent = 0x7f0601a0;

  /**
   * The two-digit suffixes 01, 02 and 03 keep string order equal to numeric order, so these three
   * take 0x7f0601a1, 0x7f0601a2 and 0x7f0601a3 in the order their numbers suggest; the palette
   * fields further down lack that padding.
   */
  public static final int ic_layer_01 = 0x7f0601a1;

  public static final int ic_layer_02 = 0x7f0601a2;

  public static final int ic_layer_03 = 0x7f0601a3;

  public static final int light_shadow_color = 0x7f0601a4;

  public static final int loading_first_layer = 0x7f0601a5;

  /**
   * The m3_ names start here at 0x7f0601a6, after light_shadow_color and loading_first_layer,
   * since 'm' sorts after 'l'; every field from this one to the end shares the m3_ prefix.
   */
  public static final int m3_appbar_overlay_color = 0x7f0601a6;

  public static final int m3_assist_chip_icon_tint_color = 0x7f0601a7;

  public static final int m3_assist_chip_stroke_color = 0x7f0601a8;

  public static final int m3_bottom_sheet_drag_handle_color = 0x7f0601a9;

  public static final int m3_button_background_color_selector = 0x7f0601aa;

  public static final int m3_button_foreground_color_selector = 0x7f0601ab;

  public static final int m3_button_outline_color_selector = 0x7f0601ac;

  /**
   * A name that is a prefix of another sorts first, so ripple_color at 0x7f0601ad comes right
   * before ripple_color_selector at 0x7f0601ae.
   */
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
   * The five m3_dark_ text fields (0x7f0601bb to 0x7f0601bf) sort before m3_default_ because "dar"
   * falls before "def" at the second letter after the prefix.
   */
  public static final int m3_dark_default_color_primary_text = 0x7f0601bb;

  public static final int m3_dark_default_color_secondary_text = 0x7f0601bc;

  public static final int m3_dark_highlighted_text = 0x7f0601bd;

  public static final int m3_dark_hint_foreground = 0x7f0601be;

  public static final int m3_dark_primary_text_disable_only = 0x7f0601bf;

  public static final int m3_default_color_primary_text = 0x7f0601c0;

  public static final int m3_default_color_secondary_text = 0x7f0601c1;

  /**
   * The dynamic text fields stay in two unbroken runs of five, 0x7f0601c2 to 0x7f0601c6 and
   * 0x7f0601c7 to 0x7f0601cb, while the plain-named counterparts of the second run are scattered;
   * m3_dynamic_highlighted_text is 0x7f0601c9, but m3_highlighted_text is 0x7f0601d2 and
   * m3_primary_text_disable_only is 0x7f0601e0.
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

  /**
   * This id sits nine above its dynamic namesake at 0x7f0601c9, so no fixed offset links a plain
   * text name to its dynamic form.
   */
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
   * Black gets the lowest palette id, 0x7f0601e3, as 'b' sorts before 'd', while
   * m3_ref_palette_white is 0x7f060294, placed after every tertiary tone.
   */
  public static final int m3_ref_palette_black = 0x7f0601e3;

  /**
   * Tone suffixes are unpadded, so the sort is by text, not by number: neutral0 0x7f0601e4,
   * neutral10 0x7f0601e5, neutral100 0x7f0601e6, neutral12 0x7f0601e7. Adding one to an id moves
   * to the next name in text order, not to the next tone up.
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
   * neutral4 at 0x7f0601ed follows neutral30 at 0x7f0601ec, and neutral6 at 0x7f0601f0 follows
   * neutral50 at 0x7f0601ef, both placed by their first digit alone.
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
   * The neutral_variant run starts right after neutral99 (0x7f0601fb) at 0x7f0601fc because '_'
   * has a higher character code than any digit, so every neutral tone sorts before the first
   * variant; each dynamic neutral run holds 24 tones.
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
   * The dynamic primary, secondary and tertiary runs each hold thirteen tones, 0, 10, 100, 20
   * through 90, 95 and 99, so a run spans twelve ids: primary 0x7f060214 to 0x7f060220.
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
   * The error tones appear only under the non-dynamic names, thirteen of them from 0x7f06023b to
   * 0x7f060247, sorted between the dynamic block and neutral because "dy" sorts before "er" and
   * "er" before "ne".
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
   * The non-dynamic neutral run repeats the 24 dynamic tone names at 0x7f060248 to 0x7f06025f,
   * exactly 0x64 above each dynamic twin; neutral100 is 0x7f06024a against 0x7f0601e6.
   */
  public static final int m3_ref_palette_neutral0 = 0x7f060248;

  public static final int m3_ref_palette_neutral10 = 0x7f060249;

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

  public static final int m3_ref_palette_neutral99 = 0x7f06025f;

  /**
   * The non-dynamic neutral_variant run holds thirteen tones, not 24, so neutral_variant20 at
   * 0x7f060263 directly follows neutral_variant100 at 0x7f060262 and the offsets to the dynamic
   * twins stop matching from here on.
   */
  public static final int m3_ref_palette_neutral_variant0 = 0x7f060260;

  public static final int m3_ref_palette_neutral_variant10 = 0x7f060261;

  public static final int m3_ref_palette_neutral_variant100 = 0x7f060262;

  public static final int m3_ref_palette_neutral_variant20 = 0x7f060263;

  public static final int m3_ref_palette_neutral_variant30 = 0x7f060264;

  public static final int m3_ref_palette_neutral_variant40 = 0x7f060265;

  public static final int m3_ref_palette_neutral_variant50 = 0x7f060266;

  public static final int m3_ref_palette_neutral_variant60 = 0x7f060267;

  public static final int m3_ref_palette_neutral_variant70 = 0x7f060268;

  public static final int m3_ref_palette_neutral_variant80 = 0x7f060269;

  public static final int m3_ref_palette_neutral_variant90 = 0x7f06026a;

  public static final int m3_ref_palette_neutral_variant95 = 0x7f06026b;

  public static final int m3_ref_palette_neutral_variant99 = 0x7f06026c;

  /**
   * primary, secondary and tertiary again hold thirteen tones each, ending with tertiary99 at
   * 0x7f060293 just before white.
   */
  public static final int m3_ref_palette_primary0 = 0x7f06026d;

  public static final int m3_ref_palette_primary10 = 0x7f06026e;

  public static final int m3_ref_palette_primary100 = 0x7f06026f;

  public static final int m3_ref_palette_primary20 = 0x7f060270;

  public static final int m3_ref_palette_primary30 = 0x7f060271;

  public static final int m3_ref_palette_primary40 = 0x7f060272;

  public static final int m3_ref_palette_primary50 = 0x7f060273;

  public static final int m3_ref_palette_primary60 = 0x7f060274;

  public static final int m3_ref_palette_primary70 = 0x7f060275;

  public static final int m3_ref_palette_primary80 = 0x7f060276;

  public static final int m3_ref_palette_primary90 = 0x7f060277;

  public static final int m3_ref_palette_primary95 = 0x7f060278;

  public static final int m3_ref_palette_primary99 = 0x7f060279;

  public static final int m3_ref_palette_secondary0 = 0x7f06027a;

  public static final int m3_ref_palette_secondary10 = 0x7f06027b;

  public static final int m3_ref_palette_secondary100 = 0x7f06027c;

  public static final int m3_ref_palette_secondary20 = 0x7f06027d;

  public static final int m3_ref_palette_secondary30 = 0x7f06027e;

  public static final int m3_ref_palette_secondary40 = 0x7f06027f;

  public static final int m3_ref_palette_secondary50 = 0x7f060280;

  public static final int m3_ref_palette_secondary60 = 0x7f060281;

  public static final int m3_ref_palette_secondary70 = 0x7f060282;

  public static final int m3_ref_palette_secondary80 = 0x7f060283;

  public static final int m3_ref_palette_secondary90 = 0x7f060284;

  public static final int m3_ref_palette_secondary95 = 0x7f060285;

  public static final int m3_ref_palette_secondary99 = 0x7f060286;

  public static final int m3_ref_palette_tertiary0 = 0x7f060287;

  public static final int m3_ref_palette_tertiary10 = 0x7f060288;

  public static final int m3_ref_palette_tertiary100 = 0x7f060289;

  public static final int m3_ref_palette_tertiary20 = 0x7f06028a;

  public static final int m3_ref_palette_tertiary30 = 0x7f06028b;

  public static final int m3_ref_palette_tertiary40 = 0x7f06028c;

  public static final int m3_ref_palette_tertiary50 = 0x7f06028d;

  public static final int m3_ref_palette_tertiary60 = 0x7f06028e;

  public static final int m3_ref_palette_tertiary70 = 0x7f06028f;

  public static final int m3_ref_palette_tertiary80 = 0x7f060290;

  public static final int m3_ref_palette_tertiary90 = 0x7f060291;

  public static final int m3_ref_palette_tertiary95 = 0x7f060292;

  public static final int m3_ref_palette_tertiary99 = 0x7f060293;

  public static final int m3_ref_palette_white = 0x7f060294;

  /**
   * The remaining component names resume after the palette, in the same text order, at 0x7f060295.
   */
  public static final int m3_selection_control_ripple_color_selector = 0x7f060295;

  public static final int m3_simple_item_ripple_color = 0x7f060296;

  public static final int m3_slider_active_track_color = 0x7f060297;

  /**
   * Each _legacy name sorts straight after its base name, active_track_color 0x7f060297 then its
   * legacy form 0x7f060298; halo appears only in a legacy form, so it stands alone at 0x7f060299.
   */
  public static final int m3_slider_active_track_color_legacy = 0x7f060298;

  public static final int m3_slider_halo_color_legacy = 0x7f060299;

  public static final int m3_slider_inactive_track_color = 0x7f06029a;

  public static final int m3_slider_inactive_track_color_legacy = 0x7f06029b;

  public static final int m3_slider_thumb_color = 0x7f06029c;

  public static final int m3_slider_thumb_color_legacy = 0x7f06029d;

  public static final int m3_switch_thumb_tint = 0x7f06029e;

  public static final int m3_switch_track_tint = 0x7f06029f;

  /**
   * The 34 m3_sys_color_dark_ fields span 0x7f0602a0 to 0x7f0602c1; the prefix rule groups the
   * surface names as surface, surface_bright, surface_container, then its _high, _highest, _low
   * and _lowest forms, then surface_dim and surface_variant.
   */
  public static final int m3_sys_color_dark_background = 0x7f0602a0;

  public static final int m3_sys_color_dark_error = 0x7f0602a1;

  public static final int m3_sys_color_dark_error_container = 0x7f0602a2;

  public static final int m3_sys_color_dark_inverse_on_surface = 0x7f0602a3;

  public static final int m3_sys_color_dark_inverse_primary = 0x7f0602a4;

  public static final int m3_sys_color_dark_inverse_surface = 0x7f0602a5;

  public static final int m3_sys_color_dark_on_background = 0x7f0602a6;

  public static final int m3_sys_color_dark_on_error = 0x7f0602a7;

  public static final int m3_sys_color_dark_on_error_container = 0x7f0602a8;

  public static final int m3_sys_color_dark_on_primary = 0x7f0602a9;

  public static final int m3_sys_color_dark_on_primary_container = 0x7f0602aa;

  public static final int m3_sys_color_dark_on_secondary = 0x7f0602ab;

  public static final int m3_sys_color_dark_on_secondary_container = 0x7f0602ac;

  public static final int m3_sys_color_dark_on_surface = 0x7f0602ad;

  public static final int m3_sys_color_dark_on_surface_variant = 0x7f0602ae;

  public static final int m3_sys_color_dark_on_tertiary = 0x7f0602af;

  public static final int m3_sys_color_dark_on_tertiary_container = 0x7f0602b0;

  public static final int m3_sys_color_dark_outline = 0x7f0602b1;

  public static final int m3_sys_color_dark_outline_variant = 0x7f0602b2;

  public static final int m3_sys_color_dark_primary = 0x7f0602b3;

  public static final int m3_sys_color_dark_primary_container = 0x7f0602b4;

  public static final int m3_sys_color_dark_secondary = 0x7f0602b5;

  public static final int m3_sys_color_dark_secondary_container = 0x7f0602b6;

  public static final int m3_sys_color_dark_surface = 0x7f0602b7;

  /**
   * surface_bright at 0x7f0602b8 precedes surface_container at 0x7f0602b9 since 'b' sorts before
   * 'c', and surface_container_high precedes _highest because it is a prefix of it.
   */
  public static final int m3_sys_color_dark_surface_bright = 0x7f0602b8;

  public static final int m3_sys_color_dark_surface_container = 0x7f0602b9;

  public static final int m3_sys_color_dark_surface_container_high = 0x7f0602ba;

  public static final int m3_sys_color_dark_surface_container_highest = 0x7f0602bb;

  public static final int m3_sys_color_dark_surface_container_low = 0x7f0602bc;

  public static final int m3_sys_color_dark_surface_container_lowest = 0x7f0602bd;

  public static final int m3_sys_color_dark_surface_dim = 0x7f0602be;

  public static final int m3_sys_color_dark_surface_variant = 0x7f0602bf;

  public static final int m3_sys_color_dark_tertiary = 0x7f0602c0;

  public static final int m3_sys_color_dark_tertiary_container = 0x7f0602c1;

  /**
   * The 14 names in the m3_sys_color_dynamic_dark_ run match the first 14 of the run above,
   * background through on_surface, in the same order; since the dark run holds 34 fields, each of
   * these ids is its dark twin plus 0x22, for example 0x7f0602a0 + 0x22 = 0x7f0602c2.
   */
  public static final int m3_sys_color_dynamic_dark_background = 0x7f0602c2;

  public static final int m3_sys_color_dynamic_dark_error = 0x7f0602c3;

  public static final int m3_sys_color_dynamic_dark_error_container = 0x7f0602c4;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0602c5;

  public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0602c6;

  public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0602c7;

  /**
   * Traced example of that offset: m3_sys_color_dark_on_background is 0x7f0602a6, and 0x7f0602a6 +
   * 0x22 = 0x7f0602c8, the value here.
   */
  public static final int m3_sys_color_dynamic_dark_on_background = 0x7f0602c8;

  public static final int m3_sys_color_dynamic_dark_on_error = 0x7f0602c9;

  public static final int m3_sys_color_dynamic_dark_on_error_container = 0x7f0602ca;

  public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f0602cb;

  public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0602cc;

  public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f0602cd;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0602ce;

  /**
   * Last and highest id; 0x7f0602cf minus the first id 0x7f060194 is 0x13b, or 315, confirming 316
   * fields with no gaps, and its dark twin 0x7f0602ad plus 0x22 gives the same number.
   */
  public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f0602cf;
}
