/*
 * Declares color resource ids as compile-time int constants, one per name, with no methods or
 * state. In declaration order the ids here run from 0x7f060595 to 0x7f0606fe, and each field is
 * exactly one above the field before it, so the order of the names fixes every number. Callers
 * pass a field to Resources or Context, which look up the color for the current configuration.
 */
package com.hihonor.hncloud.home;

/**
 * Table of color resource ids, one int constant per named color. The numbers come from the
 * resource names: names sort as strings and each next name takes the next id, so adding or
 * renaming one color moves the id of every later name. Never store these numbers in preferences or
 * databases, or carry them across builds; read the field each time.
 */
public final class R$color {
  /**
   * An id only selects a color resource and is not an ARGB value. Resolve it through Resources or
   * Context before painting with it. Every field is static final int with a constant initializer,
   * so javac copies the number into each class that reads it, and code compiled against an older
   * table keeps the old numbers until it is rebuilt.
   */
  public static final int magic_color_deco_bg_default_end_dark = 0x7f060595;
  /**
   * Within a name, "end" sorts before "start", so each deco _end id is below its _start id. This
   * _start is 0x7f060596, one above default_end_dark, and gray_end at 0x7f060598 is four below
   * gray_start at 0x7f06059c. A start/end pair is two separate lookups, not one id plus one.
   */
  public static final int magic_color_deco_bg_default_start = 0x7f060596;
  public static final int magic_color_deco_bg_default_start_dark = 0x7f060597;
  public static final int magic_color_deco_bg_gray_end = 0x7f060598;
  /**
   * A numbered form sits between a base name and its _dark form because "_1" sorts before "_dark".
   * Traced: gray_end is 0x7f060598, gray_end_1 is 0x7f060599, gray_end_1_dark is 0x7f06059a, and
   * only then does gray_end_dark come, at 0x7f06059b. Code that expects a name's _dark id to be
   * the next id gets gray_end_1 instead.
   */
  public static final int magic_color_deco_bg_gray_end_1 = 0x7f060599;
  public static final int magic_color_deco_bg_gray_end_1_dark = 0x7f06059a;
  public static final int magic_color_deco_bg_gray_end_dark = 0x7f06059b;
  public static final int magic_color_deco_bg_gray_start = 0x7f06059c;
  public static final int magic_color_deco_bg_gray_start_1 = 0x7f06059d;
  public static final int magic_color_deco_bg_gray_start_1_dark = 0x7f06059e;
  public static final int magic_color_deco_bg_gray_start_dark = 0x7f06059f;
  /**
   * With no numbered forms between them, the three divider forms are adjacent at 0x7f0605a0,
   * 0x7f0605a1 and 0x7f0605a2. That adjacency comes from no other name sharing this prefix, not
   * from a rule of the table.
   */
  public static final int magic_color_divider_horizontal = 0x7f0605a0;
  public static final int magic_color_divider_horizontal_dark = 0x7f0605a1;
  /**
   * Most tokens come in three forms: base, _dark and _translucent, each with its own id. This
   * table does not choose between them; the caller picks the variant by picking the field.
   */
  public static final int magic_color_divider_horizontal_translucent = 0x7f0605a2;
  /**
   * The base foreground name is 0x7f0605a3, but magic_color_fg_dark is 0x7f0605b6, nineteen ids
   * later. The numbered fg_3 to fg_9 names sort between "fg" and "fg_dark": six numbers times
   * three forms is 18 ids, plus one for fg itself.
   */
  public static final int magic_color_fg = 0x7f0605a3;
  /**
   * The numbered foreground names are 3, 4, 6, 7, 8 and 9. There is no fg_1, fg_2 or fg_5, so a
   * name built in a loop over 1 to 9 finds no field for those three.
   */
  public static final int magic_color_fg_3 = 0x7f0605a4;
  public static final int magic_color_fg_3_dark = 0x7f0605a5;
  public static final int magic_color_fg_3_translucent = 0x7f0605a6;
  public static final int magic_color_fg_4 = 0x7f0605a7;
  public static final int magic_color_fg_4_dark = 0x7f0605a8;
  public static final int magic_color_fg_4_translucent = 0x7f0605a9;
  public static final int magic_color_fg_6 = 0x7f0605aa;
  public static final int magic_color_fg_6_dark = 0x7f0605ab;
  public static final int magic_color_fg_6_translucent = 0x7f0605ac;
  public static final int magic_color_fg_7 = 0x7f0605ad;
  public static final int magic_color_fg_7_dark = 0x7f0605ae;
  public static final int magic_color_fg_7_translucent = 0x7f0605af;
  public static final int magic_color_fg_8 = 0x7f0605b0;
  public static final int magic_color_fg_8_dark = 0x7f0605b1;
  public static final int magic_color_fg_8_translucent = 0x7f0605b2;
  public static final int magic_color_fg_9 = 0x7f0605b3;
  public static final int magic_color_fg_9_dark = 0x7f0605b4;
  public static final int magic_color_fg_9_translucent = 0x7f0605b5;
  public static final int magic_color_fg_dark = 0x7f0605b6;
  /**
   * The inverse names follow fg_dark because "dark" sorts before "inverse". The inverse set adds a
   * disable form with its own _dark and _translucent, so fg_inverse at 0x7f0605b7 is followed by
   * five related ids up to 0x7f0605bc. The plain fg_translucent comes last, at 0x7f0605bd.
   */
  public static final int magic_color_fg_inverse = 0x7f0605b7;
  public static final int magic_color_fg_inverse_dark = 0x7f0605b8;
  public static final int magic_color_fg_inverse_disable = 0x7f0605b9;
  public static final int magic_color_fg_inverse_disable_dark = 0x7f0605ba;
  public static final int magic_color_fg_inverse_disable_translucent = 0x7f0605bb;
  public static final int magic_color_fg_inverse_translucent = 0x7f0605bc;
  public static final int magic_color_fg_translucent = 0x7f0605bd;
  /**
   * Ordering is by string, not by number. For example, magic_color_gray_1 is 0x7f0605be,
   * magic_color_gray_10 is 0x7f0605bf, and magic_color_gray_2 follows only at 0x7f0605c0. This
   * group has no _dark or _translucent forms, so code that switches variants by suffix needs a
   * fallback for it.
   */
  public static final int magic_color_gray_1 = 0x7f0605be;
  public static final int magic_color_gray_10 = 0x7f0605bf;
  public static final int magic_color_gray_2 = 0x7f0605c0;
  public static final int magic_color_gray_3 = 0x7f0605c1;
  public static final int magic_color_gray_4 = 0x7f0605c2;
  public static final int magic_color_gray_5 = 0x7f0605c3;
  public static final int magic_color_gray_6 = 0x7f0605c4;
  public static final int magic_color_gray_7 = 0x7f0605c5;
  public static final int magic_color_gray_8 = 0x7f0605c6;
  public static final int magic_color_gray_9 = 0x7f0605c7;
  /**
   * Handup is a full triple with consecutive ids: base 0x7f0605c8, _dark 0x7f0605c9, _translucent
   * 0x7f0605ca. The list_divider and listcard_highlight triples after it have the same shape.
   */
  public static final int magic_color_handup = 0x7f0605c8;
  public static final int magic_color_handup_dark = 0x7f0605c9;
  public static final int magic_color_handup_translucent = 0x7f0605ca;
  public static final int magic_color_list_divider = 0x7f0605cb;
  public static final int magic_color_list_divider_dark = 0x7f0605cc;
  public static final int magic_color_list_divider_translucent = 0x7f0605cd;
  public static final int magic_color_listcard_highlight = 0x7f0605ce;
  public static final int magic_color_listcard_highlight_dark = 0x7f0605cf;
  public static final int magic_color_listcard_highlight_translucent = 0x7f0605d0;
  /**
   * The morandi colors 1 to 6 have only a _dark form and no _translucent. Each index is a single
   * digit, so every base name is followed directly by its _dark: morandi_1 is 0x7f0605d1 and
   * morandi_1_dark is 0x7f0605d2.
   */
  public static final int magic_color_morandi_1 = 0x7f0605d1;
  public static final int magic_color_morandi_1_dark = 0x7f0605d2;
  public static final int magic_color_morandi_2 = 0x7f0605d3;
  public static final int magic_color_morandi_2_dark = 0x7f0605d4;
  public static final int magic_color_morandi_3 = 0x7f0605d5;
  public static final int magic_color_morandi_3_dark = 0x7f0605d6;
  public static final int magic_color_morandi_4 = 0x7f0605d7;
  public static final int magic_color_morandi_4_dark = 0x7f0605d8;
  public static final int magic_color_morandi_5 = 0x7f0605d9;
  public static final int magic_color_morandi_5_dark = 0x7f0605da;
  public static final int magic_color_morandi_6 = 0x7f0605db;
  public static final int magic_color_morandi_6_dark = 0x7f0605dc;
  /**
   * The morandi_bg set runs from 1 to 8, two more than the morandi set above, so an index taken
   * from one set may not exist in the other. Its sixteen ids run from 0x7f0605dd to 0x7f0605ec.
   */
  public static final int magic_color_morandi_bg_1 = 0x7f0605dd;
  public static final int magic_color_morandi_bg_1_dark = 0x7f0605de;
  public static final int magic_color_morandi_bg_2 = 0x7f0605df;
  public static final int magic_color_morandi_bg_2_dark = 0x7f0605e0;
  public static final int magic_color_morandi_bg_3 = 0x7f0605e1;
  public static final int magic_color_morandi_bg_3_dark = 0x7f0605e2;
  public static final int magic_color_morandi_bg_4 = 0x7f0605e3;
  public static final int magic_color_morandi_bg_4_dark = 0x7f0605e4;
  public static final int magic_color_morandi_bg_5 = 0x7f0605e5;
  public static final int magic_color_morandi_bg_5_dark = 0x7f0605e6;
  public static final int magic_color_morandi_bg_6 = 0x7f0605e7;
  public static final int magic_color_morandi_bg_6_dark = 0x7f0605e8;
  public static final int magic_color_morandi_bg_7 = 0x7f0605e9;
  public static final int magic_color_morandi_bg_7_dark = 0x7f0605ea;
  public static final int magic_color_morandi_bg_8 = 0x7f0605eb;
  public static final int magic_color_morandi_bg_8_dark = 0x7f0605ec;
  /**
   * Digits sort before letters, so the numbered icons come before the named ones:
   * icon_6_translucent is 0x7f0605fe, then icon_system takes 0x7f0605ff and icon_warning
   * 0x7f060602. Eight tokens of three forms each give 24 ids, from 0x7f0605ed to 0x7f060604.
   */
  public static final int magic_color_notification_icon_1 = 0x7f0605ed;
  public static final int magic_color_notification_icon_1_dark = 0x7f0605ee;
  public static final int magic_color_notification_icon_1_translucent = 0x7f0605ef;
  public static final int magic_color_notification_icon_2 = 0x7f0605f0;
  public static final int magic_color_notification_icon_2_dark = 0x7f0605f1;
  public static final int magic_color_notification_icon_2_translucent = 0x7f0605f2;
  public static final int magic_color_notification_icon_3 = 0x7f0605f3;
  public static final int magic_color_notification_icon_3_dark = 0x7f0605f4;
  public static final int magic_color_notification_icon_3_translucent = 0x7f0605f5;
  public static final int magic_color_notification_icon_4 = 0x7f0605f6;
  public static final int magic_color_notification_icon_4_dark = 0x7f0605f7;
  public static final int magic_color_notification_icon_4_translucent = 0x7f0605f8;
  public static final int magic_color_notification_icon_5 = 0x7f0605f9;
  public static final int magic_color_notification_icon_5_dark = 0x7f0605fa;
  public static final int magic_color_notification_icon_5_translucent = 0x7f0605fb;
  public static final int magic_color_notification_icon_6 = 0x7f0605fc;
  public static final int magic_color_notification_icon_6_dark = 0x7f0605fd;
  public static final int magic_color_notification_icon_6_translucent = 0x7f0605fe;
  public static final int magic_color_notification_icon_system = 0x7f0605ff;
  public static final int magic_color_notification_icon_system_dark = 0x7f060600;
  public static final int magic_color_notification_icon_system_translucent = 0x7f060601;
  public static final int magic_color_notification_icon_warning = 0x7f060602;
  public static final int magic_color_notification_icon_warning_dark = 0x7f060603;
  public static final int magic_color_notification_icon_warning_translucent = 0x7f060604;
  /**
   * Rank words sort alphabetically, not by rank. Primary is 0x7f060605, progress comes next at
   * 0x7f060608, then quaternary at 0x7f06060b and secondary at 0x7f06060e, with spinner_icon and
   * subheader_divider before tertiary at 0x7f060617. Walking the ids in numeric order does not
   * give primary, secondary, tertiary, quaternary.
   */
  public static final int magic_color_primary = 0x7f060605;
  public static final int magic_color_primary_dark = 0x7f060606;
  public static final int magic_color_primary_translucent = 0x7f060607;
  public static final int magic_color_progress = 0x7f060608;
  public static final int magic_color_progress_dark = 0x7f060609;
  public static final int magic_color_progress_translucent = 0x7f06060a;
  public static final int magic_color_quaternary = 0x7f06060b;
  public static final int magic_color_quaternary_dark = 0x7f06060c;
  public static final int magic_color_quaternary_translucent = 0x7f06060d;
  public static final int magic_color_secondary = 0x7f06060e;
  public static final int magic_color_secondary_dark = 0x7f06060f;
  public static final int magic_color_secondary_translucent = 0x7f060610;
  public static final int magic_color_spinner_icon = 0x7f060611;
  public static final int magic_color_spinner_icon_dark = 0x7f060612;
  public static final int magic_color_spinner_icon_translucent = 0x7f060613;
  public static final int magic_color_subheader_divider = 0x7f060614;
  public static final int magic_color_subheader_divider_dark = 0x7f060615;
  public static final int magic_color_subheader_divider_translucent = 0x7f060616;
  public static final int magic_color_tertiary = 0x7f060617;
  public static final int magic_color_tertiary_dark = 0x7f060618;
  public static final int magic_color_tertiary_translucent = 0x7f060619;
  public static final int magic_color_text_highlight = 0x7f06061a;
  public static final int magic_color_text_highlight_dark = 0x7f06061b;
  public static final int magic_color_text_highlight_translucent = 0x7f06061c;
  /**
   * This notification text token has a _warning form with its own _dark, and none of the four
   * names has a _translucent: activated is 0x7f06061d, activated_dark 0x7f06061e,
   * activated_warning 0x7f06061f and activated_warning_dark 0x7f060620. The popup text just after
   * has only a base and a _dark.
   */
  public static final int magic_color_text_notification_activated = 0x7f06061d;
  public static final int magic_color_text_notification_activated_dark = 0x7f06061e;
  public static final int magic_color_text_notification_activated_warning = 0x7f06061f;
  public static final int magic_color_text_notification_activated_warning_dark = 0x7f060620;
  public static final int magic_color_text_popup_activated = 0x7f060621;
  public static final int magic_color_text_popup_activated_dark = 0x7f060622;
  public static final int magic_color_text_primary = 0x7f060623;
  /**
   * _blur appears only on this text token. Other text colors have no _blur entry, so a suffix rule
   * must not assume one.
   */
  public static final int magic_color_text_primary_blur = 0x7f060624;
  public static final int magic_color_text_primary_dark = 0x7f060625;
  public static final int magic_color_text_primary_translucent = 0x7f060626;
  public static final int magic_color_text_secondary = 0x7f060627;
  public static final int magic_color_text_secondary_dark = 0x7f060628;
  public static final int magic_color_text_secondary_translucent = 0x7f060629;
  public static final int magic_color_text_tertiary = 0x7f06062a;
  public static final int magic_color_text_tertiary_dark = 0x7f06062b;
  public static final int magic_color_text_tertiary_translucent = 0x7f06062c;
  /**
   * Tips_bg and tooltips_bg are two separate triples, 0x7f06062d to 0x7f06062f and 0x7f060630 to
   * 0x7f060632. Neither name is a form of the other.
   */
  public static final int magic_color_tips_bg = 0x7f06062d;
  public static final int magic_color_tips_bg_dark = 0x7f06062e;
  public static final int magic_color_tips_bg_translucent = 0x7f06062f;
  public static final int magic_color_tooltips_bg = 0x7f060630;
  public static final int magic_color_tooltips_bg_dark = 0x7f060631;
  public static final int magic_color_tooltips_bg_translucent = 0x7f060632;
  /**
   * The five traffic tokens are full triples, so their fifteen ids are consecutive from 0x7f060633
   * to 0x7f060641.
   */
  public static final int magic_color_traffic_1 = 0x7f060633;
  public static final int magic_color_traffic_1_dark = 0x7f060634;
  public static final int magic_color_traffic_1_translucent = 0x7f060635;
  public static final int magic_color_traffic_2 = 0x7f060636;
  public static final int magic_color_traffic_2_dark = 0x7f060637;
  public static final int magic_color_traffic_2_translucent = 0x7f060638;
  public static final int magic_color_traffic_3 = 0x7f060639;
  public static final int magic_color_traffic_3_dark = 0x7f06063a;
  public static final int magic_color_traffic_3_translucent = 0x7f06063b;
  public static final int magic_color_traffic_4 = 0x7f06063c;
  public static final int magic_color_traffic_4_dark = 0x7f06063d;
  public static final int magic_color_traffic_4_translucent = 0x7f06063e;
  public static final int magic_color_traffic_5 = 0x7f06063f;
  public static final int magic_color_traffic_5_dark = 0x7f060640;
  public static final int magic_color_traffic_5_translucent = 0x7f060641;
  /**
   * Warning repeats the foreground pattern. The base is 0x7f060642, the warning_2 triple takes
   * 0x7f060643 to 0x7f060645, and magic_color_warning_dark only follows at 0x7f060646, with
   * _translucent at 0x7f060647.
   */
  public static final int magic_color_warning = 0x7f060642;
  public static final int magic_color_warning_2 = 0x7f060643;
  public static final int magic_color_warning_2_dark = 0x7f060644;
  public static final int magic_color_warning_2_translucent = 0x7f060645;
  public static final int magic_color_warning_dark = 0x7f060646;
  public static final int magic_color_warning_translucent = 0x7f060647;
  /**
   * The magic_control_ names come after every magic_color_ name because "color" sorts before
   * "control". A prefix swap between the two groups selects an unrelated id.
   */
  public static final int magic_control_focused = 0x7f060648;
  public static final int magic_control_focused_dark = 0x7f060649;
  public static final int magic_control_focused_translucent = 0x7f06064a;
  public static final int magic_control_highlight = 0x7f06064b;
  public static final int magic_control_highlight_dark = 0x7f06064c;
  public static final int magic_control_highlight_translucent = 0x7f06064d;
  /**
   * Normal is 0x7f06064e, and its _2 and _3 triples push normal_dark to 0x7f060655. "disabled"
   * sorts between "dark" and "translucent", so its triple takes 0x7f060656 to 0x7f060658 and
   * normal_translucent is last, at 0x7f060659.
   */
  public static final int magic_control_normal = 0x7f06064e;
  public static final int magic_control_normal_2 = 0x7f06064f;
  public static final int magic_control_normal_2_dark = 0x7f060650;
  public static final int magic_control_normal_2_translucent = 0x7f060651;
  public static final int magic_control_normal_3 = 0x7f060652;
  public static final int magic_control_normal_3_dark = 0x7f060653;
  public static final int magic_control_normal_3_translucent = 0x7f060654;
  public static final int magic_control_normal_dark = 0x7f060655;
  public static final int magic_control_normal_disabled = 0x7f060656;
  public static final int magic_control_normal_disabled_dark = 0x7f060657;
  public static final int magic_control_normal_disabled_translucent = 0x7f060658;
  public static final int magic_control_normal_translucent = 0x7f060659;
  /**
   * The alert button text has a _dark form but no _translucent one. The dialog background just
   * below has all three.
   */
  public static final int magic_dialog_alert_button_text = 0x7f06065a;
  public static final int magic_dialog_alert_button_text_dark = 0x7f06065b;
  public static final int magic_dialog_bg = 0x7f06065c;
  public static final int magic_dialog_bg_dark = 0x7f06065d;
  public static final int magic_dialog_bg_translucent = 0x7f06065e;
  /**
   * Magic_end_color is its own triple, 0x7f06065f to 0x7f060661, and is not one of the deco _end
   * names in the magic_color_ group. It sorts here because "end" follows "dialog".
   */
  public static final int magic_end_color = 0x7f06065f;
  public static final int magic_end_color_dark = 0x7f060660;
  public static final int magic_end_color_translucent = 0x7f060661;
  /**
   * The normal FAB background has the same shape as control_normal: base 0x7f060662, the _2 triple
   * at 0x7f060663 to 0x7f060665, then _dark at 0x7f060666 and _translucent at 0x7f060667. The
   * pressed names that follow repeat this six-name shape from 0x7f060668 to 0x7f06066d.
   */
  public static final int magic_fab_bg_normal = 0x7f060662;
  public static final int magic_fab_bg_normal_2 = 0x7f060663;
  public static final int magic_fab_bg_normal_2_dark = 0x7f060664;
  public static final int magic_fab_bg_normal_2_translucent = 0x7f060665;
  public static final int magic_fab_bg_normal_dark = 0x7f060666;
  public static final int magic_fab_bg_normal_translucent = 0x7f060667;
  public static final int magic_fab_bg_pressed = 0x7f060668;
  public static final int magic_fab_bg_pressed_2 = 0x7f060669;
  public static final int magic_fab_bg_pressed_2_dark = 0x7f06066a;
  public static final int magic_fab_bg_pressed_2_translucent = 0x7f06066b;
  public static final int magic_fab_bg_pressed_dark = 0x7f06066c;
  public static final int magic_fab_bg_pressed_translucent = 0x7f06066d;
  /**
   * The FAB icon has _2, _end and _start sub-tokens, and "dark" sorts before "end". So the plain
   * icon's _dark, at 0x7f060672, sits between the _2 triple and the _end triple, while the plain
   * _translucent comes after _start, at 0x7f060679.
   */
  public static final int magic_fab_icon = 0x7f06066e;
  public static final int magic_fab_icon_2 = 0x7f06066f;
  public static final int magic_fab_icon_2_dark = 0x7f060670;
  public static final int magic_fab_icon_2_translucent = 0x7f060671;
  public static final int magic_fab_icon_dark = 0x7f060672;
  public static final int magic_fab_icon_end = 0x7f060673;
  public static final int magic_fab_icon_end_dark = 0x7f060674;
  public static final int magic_fab_icon_end_translucent = 0x7f060675;
  public static final int magic_fab_icon_start = 0x7f060676;
  public static final int magic_fab_icon_start_dark = 0x7f060677;
  public static final int magic_fab_icon_start_translucent = 0x7f060678;
  public static final int magic_fab_icon_translucent = 0x7f060679;
  /**
   * The overlay has only a _dark form. The shadow names after it have no base name at all: only
   * shadow_2, shadow_end and shadow_start exist, each a triple, giving nine ids from 0x7f06067c to
   * 0x7f060684.
   */
  public static final int magic_fab_overlay = 0x7f06067a;
  public static final int magic_fab_overlay_dark = 0x7f06067b;
  public static final int magic_fab_shadow_2 = 0x7f06067c;
  public static final int magic_fab_shadow_2_dark = 0x7f06067d;
  public static final int magic_fab_shadow_2_translucent = 0x7f06067e;
  public static final int magic_fab_shadow_end = 0x7f06067f;
  public static final int magic_fab_shadow_end_dark = 0x7f060680;
  public static final int magic_fab_shadow_end_translucent = 0x7f060681;
  public static final int magic_fab_shadow_start = 0x7f060682;
  public static final int magic_fab_shadow_start_dark = 0x7f060683;
  public static final int magic_fab_shadow_start_translucent = 0x7f060684;
  /**
   * The focused colors run from 1 to 3 only, as full triples with nine consecutive ids from
   * 0x7f060685 to 0x7f06068d.
   */
  public static final int magic_focused_color_1 = 0x7f060685;
  public static final int magic_focused_color_1_dark = 0x7f060686;
  public static final int magic_focused_color_1_translucent = 0x7f060687;
  public static final int magic_focused_color_2 = 0x7f060688;
  public static final int magic_focused_color_2_dark = 0x7f060689;
  public static final int magic_focused_color_2_translucent = 0x7f06068a;
  public static final int magic_focused_color_3 = 0x7f06068b;
  public static final int magic_focused_color_3_dark = 0x7f06068c;
  public static final int magic_focused_color_3_translucent = 0x7f06068d;
  /**
   * Blue has an extra _inverse set, with its own _dark and _translucent, beside the plain blue
   * set. Each of the six names has a separate id.
   */
  public static final int magic_functional_blue = 0x7f06068e;
  public static final int magic_functional_blue_dark = 0x7f06068f;
  public static final int magic_functional_blue_inverse = 0x7f060690;
  public static final int magic_functional_blue_inverse_dark = 0x7f060691;
  public static final int magic_functional_blue_inverse_translucent = 0x7f060692;
  public static final int magic_functional_blue_translucent = 0x7f060693;
  /**
   * Green has no _dark or _translucent entry, unlike blue and red around it. A variant picked by
   * appending a suffix to this name resolves to nothing; Resources.getIdentifier returns 0 for
   * such a name.
   */
  public static final int magic_functional_green = 0x7f060694;
  /**
   * Red, unlike the green just above, is a full triple from 0x7f060695 to 0x7f060697.
   */
  public static final int magic_functional_red = 0x7f060695;
  public static final int magic_functional_red_dark = 0x7f060696;
  public static final int magic_functional_red_translucent = 0x7f060697;
  /**
   * The magic_gary_ group is a separate set of names from magic_gray_ and magic_color_gray_. The
   * three groups share no ids, so swapping one prefix for another selects a different resource.
   * The gary shades run 1 to 7, each with only a _dark twin.
   */
  public static final int magic_gary_1 = 0x7f060698;
  public static final int magic_gary_1_dark = 0x7f060699;
  public static final int magic_gary_2 = 0x7f06069a;
  public static final int magic_gary_2_dark = 0x7f06069b;
  public static final int magic_gary_3 = 0x7f06069c;
  public static final int magic_gary_3_dark = 0x7f06069d;
  public static final int magic_gary_4 = 0x7f06069e;
  public static final int magic_gary_4_dark = 0x7f06069f;
  public static final int magic_gary_5 = 0x7f0606a0;
  public static final int magic_gary_5_dark = 0x7f0606a1;
  public static final int magic_gary_6 = 0x7f0606a2;
  public static final int magic_gary_6_dark = 0x7f0606a3;
  public static final int magic_gary_7 = 0x7f0606a4;
  public static final int magic_gary_7_dark = 0x7f0606a5;
  /**
   * String order separates a shade from its _dark partner. For example, 1, 10 and 100 take
   * 0x7f0606a6, 0x7f0606a7 and 0x7f0606a8, then 100_dark and 10_dark come before
   * magic_gray_1_dark, which lands at 0x7f0606ab. Do not derive one variant's id from another by
   * adding an offset.
   */
  public static final int magic_gray_1 = 0x7f0606a6;
  public static final int magic_gray_10 = 0x7f0606a7;
  public static final int magic_gray_100 = 0x7f0606a8;
  public static final int magic_gray_100_dark = 0x7f0606a9;
  public static final int magic_gray_10_dark = 0x7f0606aa;
  public static final int magic_gray_1_dark = 0x7f0606ab;
  public static final int magic_gray_2 = 0x7f0606ac;
  public static final int magic_gray_200 = 0x7f0606ad;
  public static final int magic_gray_200_dark = 0x7f0606ae;
  public static final int magic_gray_2_dark = 0x7f0606af;
  public static final int magic_gray_3 = 0x7f0606b0;
  public static final int magic_gray_30 = 0x7f0606b1;
  public static final int magic_gray_30_dark = 0x7f0606b2;
  public static final int magic_gray_3_dark = 0x7f0606b3;
  public static final int magic_gray_4 = 0x7f0606b4;
  public static final int magic_gray_400 = 0x7f0606b5;
  public static final int magic_gray_400_dark = 0x7f0606b6;
  public static final int magic_gray_4_dark = 0x7f0606b7;
  public static final int magic_gray_5 = 0x7f0606b8;
  public static final int magic_gray_50 = 0x7f0606b9;
  public static final int magic_gray_50_dark = 0x7f0606ba;
  public static final int magic_gray_5_dark = 0x7f0606bb;
  public static final int magic_gray_6 = 0x7f0606bc;
  public static final int magic_gray_600 = 0x7f0606bd;
  public static final int magic_gray_600_dark = 0x7f0606be;
  /**
   * _light exists only for a few shades: this one, grayblue_200 and grayblue_400. Other shades
   * have no _light name, so a suffix-built lookup fails for them. In the string order, _light sits
   * between 600_dark and 6_dark.
   */
  public static final int magic_gray_600_light = 0x7f0606bf;
  public static final int magic_gray_6_dark = 0x7f0606c0;
  public static final int magic_gray_7 = 0x7f0606c1;
  public static final int magic_gray_7_dark = 0x7f0606c2;
  /**
   * The plain gray set has shades 1 to 7 plus 10, 30, 50, 100, 200, 400, 600 and 900. There is no
   * gray_8, gray_9, gray_20 or gray_800, so gray_900 follows gray_7_dark directly.
   */
  public static final int magic_gray_900 = 0x7f0606c3;
  public static final int magic_gray_900_dark = 0x7f0606c4;
  /**
   * Grayblue shades (10 to 800) each carry _dark and _translucent forms, and 200 and 400 also
   * carry _light. The steps are not evenly spaced, so a shade number says nothing about its id.
   */
  public static final int magic_grayblue_10 = 0x7f0606c5;
  public static final int magic_grayblue_100 = 0x7f0606c6;
  public static final int magic_grayblue_100_dark = 0x7f0606c7;
  public static final int magic_grayblue_100_translucent = 0x7f0606c8;
  /**
   * The _dark and _translucent of grayblue_10, at 0x7f0606c9 and 0x7f0606ca, come after the whole
   * grayblue_100 triple. Grayblue_50 sorts after the 400 names, at 0x7f0606d3, because "5" follows
   * "4".
   */
  public static final int magic_grayblue_10_dark = 0x7f0606c9;
  public static final int magic_grayblue_10_translucent = 0x7f0606ca;
  public static final int magic_grayblue_200 = 0x7f0606cb;
  public static final int magic_grayblue_200_dark = 0x7f0606cc;
  public static final int magic_grayblue_200_light = 0x7f0606cd;
  public static final int magic_grayblue_200_translucent = 0x7f0606ce;
  public static final int magic_grayblue_400 = 0x7f0606cf;
  public static final int magic_grayblue_400_dark = 0x7f0606d0;
  public static final int magic_grayblue_400_light = 0x7f0606d1;
  public static final int magic_grayblue_400_translucent = 0x7f0606d2;
  public static final int magic_grayblue_50 = 0x7f0606d3;
  public static final int magic_grayblue_50_dark = 0x7f0606d4;
  public static final int magic_grayblue_50_translucent = 0x7f0606d5;
  public static final int magic_grayblue_600 = 0x7f0606d6;
  public static final int magic_grayblue_600_dark = 0x7f0606d7;
  public static final int magic_grayblue_600_translucent = 0x7f0606d8;
  public static final int magic_grayblue_800 = 0x7f0606d9;
  public static final int magic_grayblue_800_dark = 0x7f0606da;
  public static final int magic_grayblue_800_translucent = 0x7f0606db;
  /**
   * Each launcher card name here comes as a _start and _end pair, and both halves have a _dark
   * form, which gives four ids per card. When the pair is used together, take both halves from the
   * same form so they match.
   */
  public static final int magic_launchercard_bg_devices_end = 0x7f0606dc;
  public static final int magic_launchercard_bg_devices_end_dark = 0x7f0606dd;
  public static final int magic_launchercard_bg_devices_start = 0x7f0606de;
  public static final int magic_launchercard_bg_devices_start_dark = 0x7f0606df;
  public static final int magic_launchercard_bg_flight_end = 0x7f0606e0;
  public static final int magic_launchercard_bg_flight_end_dark = 0x7f0606e1;
  public static final int magic_launchercard_bg_flight_start = 0x7f0606e2;
  public static final int magic_launchercard_bg_flight_start_dark = 0x7f0606e3;
  /**
   * The health card carries a zero-padded index, health_01. A lookup must spell it that way, since
   * no health_1 field exists.
   */
  public static final int magic_launchercard_bg_health_01_end = 0x7f0606e4;
  public static final int magic_launchercard_bg_health_01_end_dark = 0x7f0606e5;
  public static final int magic_launchercard_bg_health_01_start = 0x7f0606e6;
  public static final int magic_launchercard_bg_health_01_start_dark = 0x7f0606e7;
  public static final int magic_launchercard_bg_notepad_end = 0x7f0606e8;
  public static final int magic_launchercard_bg_notepad_end_dark = 0x7f0606e9;
  public static final int magic_launchercard_bg_notepad_start = 0x7f0606ea;
  public static final int magic_launchercard_bg_notepad_start_dark = 0x7f0606eb;
  public static final int magic_launchercard_bg_package_end = 0x7f0606ec;
  public static final int magic_launchercard_bg_package_end_dark = 0x7f0606ed;
  public static final int magic_launchercard_bg_package_start = 0x7f0606ee;
  public static final int magic_launchercard_bg_package_start_dark = 0x7f0606ef;
  public static final int magic_launchercard_bg_subway_end = 0x7f0606f0;
  public static final int magic_launchercard_bg_subway_end_dark = 0x7f0606f1;
  public static final int magic_launchercard_bg_subway_start = 0x7f0606f2;
  public static final int magic_launchercard_bg_subway_start_dark = 0x7f0606f3;
  public static final int magic_launchercard_bg_train_end = 0x7f0606f4;
  public static final int magic_launchercard_bg_train_end_dark = 0x7f0606f5;
  public static final int magic_launchercard_bg_train_start = 0x7f0606f6;
  public static final int magic_launchercard_bg_train_start_dark = 0x7f0606f7;
  /**
   * The flight button has bg, icon and text entries, each with a _dark form. These are distinct
   * from the flight card background pair above.
   */
  public static final int magic_launchercard_flight_btn_bg = 0x7f0606f8;
  public static final int magic_launchercard_flight_btn_bg_dark = 0x7f0606f9;
  public static final int magic_launchercard_flight_btn_icon = 0x7f0606fa;
  public static final int magic_launchercard_flight_btn_icon_dark = 0x7f0606fb;
  public static final int magic_launchercard_flight_btn_text = 0x7f0606fc;
  public static final int magic_launchercard_flight_btn_text_dark = 0x7f0606fd;
  /**
   * The package button has only a bg entry, with no _dark form in this table, unlike the six
   * flight button entries. At 0x7f0606fe it is the highest id declared here.
   */
  public static final int magic_launchercard_package_btn_bg = 0x7f0606fe;
}
