/*
 * Defines 737 named int constants and nothing else: no methods, no state that changes, and no call
 * order to respect, since other code only reads the values by name. Each value has the same high
 * 16 bits, 0x7f09, and a distinct low 16 bits between 0x001 and 0x731. Declarations run in
 * character-code order of their names, so uppercase names come before lowercase ones, and values
 * rise with them. The only exception is the last six constants, whose values fill holes left
 * inside that ascending run.
 */
package com.hihonor.hncloud.card;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. A caller reads a value directly through the class, for example
 * R$id.title, which yields 0x7f09060f.
 */
public final class R$id {

  /**
   * This is the lowest value in the class: 0x7f090001 is 2131296257 in decimal. The eight
   * uppercase names come first because uppercase letters (0x41 to 0x5A) have lower character codes
   * than lowercase letters (0x61 to 0x7A).
   */
  public static final int BOTTOM_END = 0x7f090001;

  /**
   * Each field is a static final int with a constant initializer, so javac copies the value into
   * every class that reads it and does not look it up at run time. If a value here changes, every
   * class that uses it must be recompiled, or it keeps the old number. These fields also qualify
   * as case labels in a switch statement.
   */
  public static final int BOTTOM_START = 0x7f090002;

  /**
   * Values are not contiguous. No constant has any value from 0x7f090003 to 0x7f090009, which are
   * seven values between BOTTOM_START and NO_DEBUG. One identifier therefore cannot be computed
   * from another by adding an offset.
   */
  public static final int NO_DEBUG = 0x7f09000a;

  public static final int SHOW_ALL = 0x7f09000c;

  public static final int SHOW_PATH = 0x7f09000d;

  public static final int SHOW_PROGRESS = 0x7f09000e;

  /**
   * The uppercase run has two more single holes: 0x7f09000f between SHOW_PROGRESS and TOP_END, and
   * 0x7f090012 between TOP_START and accelerate.
   */
  public static final int TOP_END = 0x7f090010;

  public static final int TOP_START = 0x7f090011;

  /**
   * This is the first lowercase name. Its value 0x7f090013 continues the ascending sequence from
   * TOP_START at 0x7f090011.
   */
  public static final int accelerate = 0x7f090013;

  public static final int accessibility_action_clickable_span = 0x7f090014;

  /**
   * The 32 accessibility_custom_action constants, suffixes 0 to 31, fill 0x7f090015 through
   * 0x7f090034 with no holes: 0x34 minus 0x15 plus 1 is 32. They are ordered by the suffix as
   * text, not as a number.
   */
  public static final int accessibility_custom_action_0 = 0x7f090015;

  public static final int accessibility_custom_action_1 = 0x7f090016;

  /**
   * Suffix 10 gets 0x7f090017, right after suffix 1 at 0x7f090016, because the text "10" sorts
   * before "2". The value for suffix n is therefore not 0x7f090015 plus n. That formula would give
   * 0x7f090017 for suffix 2, which is the value of suffix 10.
   */
  public static final int accessibility_custom_action_10 = 0x7f090017;

  public static final int accessibility_custom_action_11 = 0x7f090018;

  public static final int accessibility_custom_action_12 = 0x7f090019;

  public static final int accessibility_custom_action_13 = 0x7f09001a;

  public static final int accessibility_custom_action_14 = 0x7f09001b;

  public static final int accessibility_custom_action_15 = 0x7f09001c;

  public static final int accessibility_custom_action_16 = 0x7f09001d;

  public static final int accessibility_custom_action_17 = 0x7f09001e;

  public static final int accessibility_custom_action_18 = 0x7f09001f;

  public static final int accessibility_custom_action_19 = 0x7f090020;

  /**
   * Suffix 2 comes only after all of 10 through 19 have taken 0x7f090017 to 0x7f090020, so it
   * receives 0x7f090021.
   */
  public static final int accessibility_custom_action_2 = 0x7f090021;

  public static final int accessibility_custom_action_20 = 0x7f090022;

  public static final int accessibility_custom_action_21 = 0x7f090023;

  public static final int accessibility_custom_action_22 = 0x7f090024;

  public static final int accessibility_custom_action_23 = 0x7f090025;

  public static final int accessibility_custom_action_24 = 0x7f090026;

  public static final int accessibility_custom_action_25 = 0x7f090027;

  public static final int accessibility_custom_action_26 = 0x7f090028;

  public static final int accessibility_custom_action_27 = 0x7f090029;

  public static final int accessibility_custom_action_28 = 0x7f09002a;

  public static final int accessibility_custom_action_29 = 0x7f09002b;

  public static final int accessibility_custom_action_3 = 0x7f09002c;

  public static final int accessibility_custom_action_30 = 0x7f09002d;

  public static final int accessibility_custom_action_31 = 0x7f09002e;

  public static final int accessibility_custom_action_4 = 0x7f09002f;

  public static final int accessibility_custom_action_5 = 0x7f090030;

  public static final int accessibility_custom_action_6 = 0x7f090031;

  public static final int accessibility_custom_action_7 = 0x7f090032;

  public static final int accessibility_custom_action_8 = 0x7f090033;

  /**
   * Suffix 9 closes the block at 0x7f090034. Under text ordering it follows 8, while 30 and 31
   * already appeared between 3 and 4.
   */
  public static final int accessibility_custom_action_9 = 0x7f090034;

  /**
   * action0 at 0x7f090035 comes before action_bar at 0x7f090036 because the digit '0' (0x30) has a
   * lower code than the underscore (0x5F).
   */
  public static final int action0 = 0x7f090035;

  public static final int action_bar = 0x7f090036;

  public static final int action_bar_activity_content = 0x7f090037;

  public static final int action_bar_container = 0x7f090038;

  public static final int action_bar_root = 0x7f090039;

  public static final int action_bar_spinner = 0x7f09003a;

  public static final int action_bar_subtitle = 0x7f09003b;

  public static final int action_bar_title = 0x7f09003c;

  public static final int action_container = 0x7f09003d;

  public static final int action_context_bar = 0x7f09003e;

  public static final int action_divider = 0x7f09003f;

  public static final int action_image = 0x7f090040;

  public static final int action_menu_divider = 0x7f090041;

  public static final int action_menu_presenter = 0x7f090042;

  public static final int action_mode_bar = 0x7f090043;

  public static final int action_mode_bar_stub = 0x7f090044;

  public static final int action_mode_close_button = 0x7f090045;

  public static final int action_text = 0x7f090046;

  /**
   * actions at 0x7f090047 follows action_text at 0x7f090046 because the underscore (0x5F) has a
   * lower code than 's' (0x73), so every action_ name comes first.
   */
  public static final int actions = 0x7f090047;

  public static final int activity_chooser_view_content = 0x7f090048;

  /**
   * Between add at 0x7f090049 and agreement_change_content at 0x7f09004e, no constant takes
   * 0x7f09004a to 0x7f09004d, which are four values.
   */
  public static final int add = 0x7f090049;

  public static final int agreement_change_content = 0x7f09004e;

  public static final int agreement_change_title = 0x7f09004f;

  public static final int alertTitle = 0x7f090050;

  public static final int aligned = 0x7f090051;

  public static final int allEffect = 0x7f090053;

  public static final int always = 0x7f090054;

  /**
   * animateToEnd at 0x56 comes before animateToStart at 0x57 because 'E' has a lower code than
   * 'S'.
   */
  public static final int animateToEnd = 0x7f090056;

  public static final int animateToStart = 0x7f090057;

  public static final int arc = 0x7f09005c;

  public static final int asConfigured = 0x7f090060;

  public static final int async = 0x7f090061;

  /**
   * auto at 0x7f090062 comes before autoComplete at 0x7f090063 because a name that is a prefix of
   * another sorts first.
   */
  public static final int auto = 0x7f090062;

  public static final int autoComplete = 0x7f090063;

  public static final int autoCompleteToEnd = 0x7f090064;

  public static final int autoCompleteToStart = 0x7f090065;

  /**
   * banner_img jumps to 0x7f090093 from autoCompleteToStart at 0x7f090065. The 45 values 0x66
   * through 0x92 belong to no constant here.
   */
  public static final int banner_img = 0x7f090093;

  public static final int barrier = 0x7f090095;

  public static final int base_layer = 0x7f09009c;

  public static final int baseline = 0x7f09009d;

  public static final int basic_type = 0x7f09009e;

  public static final int blocking = 0x7f0900aa;

  public static final int blur = 0x7f0900ab;

  public static final int bottom = 0x7f0900b2;

  public static final int bottomView = 0x7f0900b3;

  public static final int bounce = 0x7f0900bb;

  /**
   * bubble at 0x7f0900e8 follows bounce at 0x7f0900bb, leaving the 44 values 0xbc through 0xe7
   * unassigned in this class.
   */
  public static final int bubble = 0x7f0900e8;

  public static final int bubble_layout_top = 0x7f0900e9;

  public static final int bubble_type = 0x7f0900ea;

  public static final int buttonPanel = 0x7f0900ee;

  public static final int button_type = 0x7f0900f3;

  public static final int cancel_action = 0x7f0900f4;

  public static final int cancel_button = 0x7f0900f6;

  public static final int card_background = 0x7f0900f9;

  public static final int card_divider = 0x7f0900fa;

  public static final int card_effect_item_previous_elevation = 0x7f0900fb;

  /**
   * card_type crosses from 0x7f0900fb to 0x7f090100. The change affects only the low 16 bits; the
   * high part 0x7f09 stays the same for every entry, because the largest low part is 0x731.
   */
  public static final int card_type = 0x7f090100;

  public static final int center = 0x7f090109;

  public static final int centerCrop = 0x7f09010a;

  public static final int centerInside = 0x7f09010b;

  public static final int chain = 0x7f09010e;

  public static final int changeSizeFirst = 0x7f090110;

  public static final int change_content_bottom = 0x7f090111;

  public static final int change_content_top = 0x7f090112;

  /**
   * checkbox at 0x7f090115 comes before checked at 0x7f09011b: "checkb" sorts before "checke".
   */
  public static final int checkbox = 0x7f090115;

  public static final int checked = 0x7f09011b;

  public static final int chronometer = 0x7f09011c;

  public static final int circle_bg = 0x7f09011e;

  public static final int circle_center = 0x7f09011f;

  public static final int clear_text = 0x7f090128;

  public static final int clockwise = 0x7f09012b;

  public static final int compress = 0x7f090139;

  public static final int confirm_button = 0x7f09013c;

  /**
   * container is 0x140, content is 0x141, and contentPanel is 0x142. content_header_id is 0x144,
   * and it comes after contentPanel because 'P' (0x50) has a lower code than the underscore
   * (0x5F).
   */
  public static final int container = 0x7f090140;

  public static final int content = 0x7f090141;

  public static final int contentPanel = 0x7f090142;

  public static final int content_header_id = 0x7f090144;

  public static final int content_type = 0x7f090146;

  public static final int contiguous = 0x7f090148;

  public static final int coordinator = 0x7f090149;

  public static final int cos = 0x7f09014b;

  public static final int counterclockwise = 0x7f09014c;

  public static final int cradle = 0x7f090150;

  public static final int custom = 0x7f090158;

  public static final int customPanel = 0x7f090159;

  public static final int cut = 0x7f09015b;

  public static final int dark = 0x7f09015c;

  public static final int dataBinding = 0x7f09015d;

  public static final int date_picker_actions = 0x7f090160;

  public static final int decelerate = 0x7f090164;

  public static final int decelerateAndComplete = 0x7f090165;

  public static final int decor_content_parent = 0x7f090166;

  public static final int default_activity_button = 0x7f090168;

  public static final int default_type = 0x7f090169;

  public static final int default_web_view = 0x7f09016a;

  /**
   * deltaRelative at 0x7f090170 comes before the design_ names at 0x171 through 0x175 because
   * "del" sorts before "des".
   */
  public static final int deltaRelative = 0x7f090170;

  public static final int design_bottom_sheet = 0x7f090171;

  public static final int design_menu_item_action_area = 0x7f090172;

  public static final int design_menu_item_action_area_stub = 0x7f090173;

  public static final int design_menu_item_text = 0x7f090174;

  public static final int design_navigation_view = 0x7f090175;

  public static final int dialog_button = 0x7f09017c;

  public static final int dialog_content = 0x7f09017d;

  /**
   * disjoint jumps to 0x7f090191 from dialog_content at 0x7f09017d, skipping the 19 values 0x17e
   * through 0x190.
   */
  public static final int disjoint = 0x7f090191;

  public static final int doubleType = 0x7f090197;

  /**
   * The six drag constants fill 0x7f09019a through 0x7f09019f in the order Down, End, Left, Right,
   * Start, Up, which is the alphabetical order of their suffixes.
   */
  public static final int dragDown = 0x7f09019a;

  public static final int dragEnd = 0x7f09019b;

  public static final int dragLeft = 0x7f09019c;

  public static final int dragRight = 0x7f09019d;

  public static final int dragStart = 0x7f09019e;

  public static final int dragUp = 0x7f09019f;

  public static final int dropdown_menu = 0x7f0901a2;

  /**
   * easeIn at 0x1a3 comes before easeInOut at 0x1a4, which is a longer name with the same prefix.
   * easeOut at 0x1a5 follows because 'I' has a lower code than 'O'.
   */
  public static final int easeIn = 0x7f0901a3;

  public static final int easeInOut = 0x7f0901a4;

  public static final int easeOut = 0x7f0901a5;

  public static final int edge = 0x7f0901a6;

  public static final int edit_query = 0x7f0901a7;

  public static final int edit_text_id = 0x7f0901a8;

  public static final int elastic = 0x7f0901ab;

  public static final int embed = 0x7f0901ae;

  public static final int empty_tip_iv = 0x7f0901af;

  public static final int empty_tip_tv = 0x7f0901b0;

  public static final int enable_service_text = 0x7f0901b2;

  /**
   * end is 0x1b4, endToStart is 0x1b5, and end_padder is 0x1b6. The capital 'T' (0x54) sorts
   * before the underscore (0x5F).
   */
  public static final int end = 0x7f0901b4;

  public static final int endToStart = 0x7f0901b5;

  public static final int end_padder = 0x7f0901b6;

  public static final int escape = 0x7f0901bc;

  public static final int expand_activities_button = 0x7f0901cb;

  public static final int expanded_menu = 0x7f0901cd;

  public static final int extra_thick = 0x7f0901ce;

  public static final int fade = 0x7f0901cf;

  /**
   * The six familyname constants fill 0x7f0901d1 through 0x7f0901d6 with no holes.
   * familyname_overlay at 0x1d2 comes before its longer variants, ending with _true at 0x1d6.
   */
  public static final int familyname_list_item = 0x7f0901d1;

  public static final int familyname_overlay = 0x7f0901d2;

  public static final int familyname_overlay_bottom_gradient = 0x7f0901d3;

  public static final int familyname_overlay_list = 0x7f0901d4;

  public static final int familyname_overlay_top_gradient = 0x7f0901d5;

  public static final int familyname_overlay_true = 0x7f0901d6;

  public static final int fast = 0x7f0901d7;

  /**
   * fill at 0x7f0901e9 follows fast at 0x7f0901d7, skipping the 17 values 0x1d8 through 0x1e8.
   */
  public static final int fill = 0x7f0901e9;

  public static final int filled = 0x7f0901ec;

  public static final int filledRing = 0x7f0901ed;

  public static final int fitCenter = 0x7f0901ef;

  public static final int fitEnd = 0x7f0901f0;

  public static final int fitStart = 0x7f0901f1;

  /**
   * fitXY is 0x7f0901f3. The value 0x1f2, between fitStart at 0x1f1 and fitXY, is held by no
   * constant.
   */
  public static final int fitXY = 0x7f0901f3;

  public static final int fixed = 0x7f0901f4;

  public static final int flip = 0x7f0901ff;

  public static final int floating = 0x7f090200;

  public static final int forever = 0x7f090202;

  public static final int fragment_container_view_tag = 0x7f090204;

  public static final int fullscreen_header = 0x7f090206;

  public static final int ghost_view = 0x7f09020c;

  public static final int ghost_view_holder = 0x7f09020d;

  public static final int glide_custom_view_target_tag = 0x7f09020f;

  public static final int gone = 0x7f090210;

  public static final int group_divider = 0x7f090214;

  public static final int guideline = 0x7f090218;

  public static final int h5_title_view = 0x7f09021a;

  public static final int header_title = 0x7f09021c;

  public static final int hide_ime_id = 0x7f09021f;

  /**
   * The nine hn_blur and hn_no_blur constants fill 0x7f090227 through 0x7f09022f.
   * hn_no_blur_pattern comes last because "hn_n" sorts after "hn_b".
   */
  public static final int hn_blur_bottom_container = 0x7f090227;

  public static final int hn_blur_bottom_view = 0x7f090228;

  public static final int hn_blur_content_view = 0x7f090229;

  public static final int hn_blur_mask_view = 0x7f09022a;

  public static final int hn_blur_pattern = 0x7f09022b;

  public static final int hn_blur_toolbar = 0x7f09022c;

  public static final int hn_blur_top_container = 0x7f09022d;

  public static final int hn_blur_top_view = 0x7f09022e;

  public static final int hn_no_blur_pattern = 0x7f09022f;

  /**
   * The twelve hnbannerpattern constants fill 0x7f090230 through 0x7f09023b completely. Eight are
   * declared here and four at the end of the class: tip_cancel, tip_confirm, tip_content and
   * tip_title.
   */
  public static final int hnbannerpattern_linearLayout = 0x7f090230;

  public static final int hnbannerpattern_tip_arrow = 0x7f090231;

  /**
   * tip_choice1 is 0x233, two above tip_arrow at 0x231. The value 0x232 in between belongs to
   * hnbannerpattern_tip_cancel, which is declared further down.
   */
  public static final int hnbannerpattern_tip_choice1 = 0x7f090233;

  public static final int hnbannerpattern_tip_choice2 = 0x7f090234;

  public static final int hnbannerpattern_tip_choice3 = 0x7f090235;

  /**
   * tip_details at 0x238 follows tip_choice3 at 0x235. The values 0x236 and 0x237 belong to
   * tip_confirm and tip_content, which are declared near the end of the class.
   */
  public static final int hnbannerpattern_tip_details = 0x7f090238;

  public static final int hnbannerpattern_tip_icon = 0x7f090239;

  public static final int hnbannerpattern_tip_img = 0x7f09023a;

  /**
   * The twelve hnbubble constants fill 0x7f09023c through 0x7f090247 with no holes, directly after
   * the banner block ends at 0x23b.
   */
  public static final int hnbubble_button_compensate_view = 0x7f09023c;

  public static final int hnbubble_button_container = 0x7f09023d;

  public static final int hnbubble_cancel_button = 0x7f09023e;

  public static final int hnbubble_center_compensate_view = 0x7f09023f;

  public static final int hnbubble_first_button = 0x7f090240;

  public static final int hnbubble_image = 0x7f090241;

  public static final int hnbubble_margin_view = 0x7f090242;

  public static final int hnbubble_message = 0x7f090243;

  public static final int hnbubble_second_button = 0x7f090244;

  public static final int hnbubble_text_button_container = 0x7f090245;

  public static final int hnbubble_text_container = 0x7f090246;

  public static final int hnbubble_title = 0x7f090247;

  /**
   * home at 0x7f090252 skips the ten values 0x248 through 0x251 after hnbubble_title.
   */
  public static final int home = 0x7f090252;

  public static final int honorRequest = 0x7f090255;

  public static final int horizontal = 0x7f090256;

  /**
   * hwToolbar at 0x25a comes before every hwdialogpattern name because the capital 'T' (0x54) has
   * a lower code than 'd' (0x64).
   */
  public static final int hwToolbar = 0x7f09025a;

  /**
   * The 19 hwdialogpattern constants fill 0x7f09026b through 0x7f09027d with no holes. The four
   * hwedittext constants then continue at 0x27e through 0x281.
   */
  public static final int hwdialogpattern_cancel = 0x7f09026b;

  public static final int hwdialogpattern_checkbox = 0x7f09026c;

  public static final int hwdialogpattern_content = 0x7f09026d;

  public static final int hwdialogpattern_icon1 = 0x7f09026e;

  public static final int hwdialogpattern_icon2 = 0x7f09026f;

  public static final int hwdialogpattern_image = 0x7f090270;

  public static final int hwdialogpattern_input1 = 0x7f090271;

  public static final int hwdialogpattern_input2 = 0x7f090272;

  public static final int hwdialogpattern_message = 0x7f090273;

  public static final int hwdialogpattern_progress = 0x7f090274;

  public static final int hwdialogpattern_progress_percent = 0x7f090275;

  public static final int hwdialogpattern_progressbar = 0x7f090276;

  public static final int hwdialogpattern_radiobutton = 0x7f090277;

  public static final int hwdialogpattern_summary = 0x7f090278;

  public static final int hwdialogpattern_text = 0x7f090279;

  public static final int hwdialogpattern_textspacernobuttons = 0x7f09027a;

  public static final int hwdialogpattern_textspacernotitle = 0x7f09027b;

  public static final int hwdialogpattern_title = 0x7f09027c;

  public static final int hwdialogpattern_widgetframe = 0x7f09027d;

  public static final int hwedittext_edit = 0x7f09027e;

  public static final int hwedittext_error_layout_linear = 0x7f09027f;

  public static final int hwedittext_icon = 0x7f090280;

  public static final int hwedittext_text_assist = 0x7f090281;

  /**
   * hwlispattern_micro_animation at 0x284 comes before hwlistpattern_arrow at 0x285 because, at
   * the sixth character, 'p' has a lower code than 't'. Code must use the name exactly as spelled
   * here.
   */
  public static final int hwlispattern_micro_animation = 0x7f090284;

  /**
   * The hwlistpattern constants run from 0x7f090285 to 0x7f0902cb. The only value in that range
   * held by no constant is 0x2c5, just before time_left.
   */
  public static final int hwlistpattern_arrow = 0x7f090285;

  public static final int hwlistpattern_arrow_widget = 0x7f090286;

  public static final int hwlistpattern_button = 0x7f090287;

  public static final int hwlistpattern_checkbox = 0x7f090288;

  public static final int hwlistpattern_child_text = 0x7f090289;

  public static final int hwlistpattern_detail = 0x7f09028a;

  public static final int hwlistpattern_group_icon = 0x7f09028b;

  public static final int hwlistpattern_group_text = 0x7f09028c;

  public static final int hwlistpattern_guide_horizontal = 0x7f09028d;

  public static final int hwlistpattern_guide_vertical = 0x7f09028e;

  public static final int hwlistpattern_icon = 0x7f09028f;

  public static final int hwlistpattern_icon1 = 0x7f090290;

  public static final int hwlistpattern_icon2 = 0x7f090291;

  public static final int hwlistpattern_icon3 = 0x7f090292;

  public static final int hwlistpattern_icon4 = 0x7f090293;

  /**
   * icon_24 at 0x294 and icon_48 at 0x295 follow icon4 at 0x293 because the digit '4' has a lower
   * code than the underscore. The digits '2' and '4' in turn sort before 'f', so icon_frame gets
   * 0x296.
   */
  public static final int hwlistpattern_icon_24 = 0x7f090294;

  public static final int hwlistpattern_icon_48 = 0x7f090295;

  public static final int hwlistpattern_icon_frame = 0x7f090296;

  public static final int hwlistpattern_icon_left = 0x7f090297;

  public static final int hwlistpattern_icon_right = 0x7f090298;

  public static final int hwlistpattern_icon_shape = 0x7f090299;

  public static final int hwlistpattern_label_text = 0x7f09029a;

  public static final int hwlistpattern_label_text1 = 0x7f09029b;

  public static final int hwlistpattern_label_text2 = 0x7f09029c;

  public static final int hwlistpattern_label_text3 = 0x7f09029d;

  public static final int hwlistpattern_layout_linear = 0x7f09029e;

  public static final int hwlistpattern_linear_layout = 0x7f09029f;

  public static final int hwlistpattern_ll = 0x7f0902a0;

  public static final int hwlistpattern_long_text = 0x7f0902a1;

  public static final int hwlistpattern_move_layout = 0x7f0902a2;

  public static final int hwlistpattern_msg = 0x7f0902a3;

  public static final int hwlistpattern_nether_summary = 0x7f0902a4;

  public static final int hwlistpattern_parent = 0x7f0902a5;

  public static final int hwlistpattern_preference_layout = 0x7f0902a6;

  public static final int hwlistpattern_progressbar = 0x7f0902a7;

  public static final int hwlistpattern_progressbar_icon = 0x7f0902a8;

  public static final int hwlistpattern_progressbar_layout = 0x7f0902a9;

  public static final int hwlistpattern_progressbar_subtitle = 0x7f0902aa;

  public static final int hwlistpattern_progressbar_title = 0x7f0902ab;

  public static final int hwlistpattern_radiobutton = 0x7f0902ac;

  public static final int hwlistpattern_right_area = 0x7f0902ad;

  public static final int hwlistpattern_right_icon1 = 0x7f0902ae;

  public static final int hwlistpattern_right_icon2 = 0x7f0902af;

  public static final int hwlistpattern_seekbar = 0x7f0902b0;

  public static final int hwlistpattern_seekbar_icon_left = 0x7f0902b1;

  public static final int hwlistpattern_seekbar_icon_right = 0x7f0902b2;

  public static final int hwlistpattern_seekbar_subtitle = 0x7f0902b3;

  public static final int hwlistpattern_seekbar_title = 0x7f0902b4;

  public static final int hwlistpattern_spinner = 0x7f0902b5;

  public static final int hwlistpattern_summary = 0x7f0902b6;

  public static final int hwlistpattern_summary1 = 0x7f0902b7;

  public static final int hwlistpattern_summary2 = 0x7f0902b8;

  public static final int hwlistpattern_summary3 = 0x7f0902b9;

  public static final int hwlistpattern_summary_layout = 0x7f0902ba;

  public static final int hwlistpattern_summary_tag = 0x7f0902bb;

  public static final int hwlistpattern_summary_tag1 = 0x7f0902bc;

  public static final int hwlistpattern_summary_tag2 = 0x7f0902bd;

  public static final int hwlistpattern_switch = 0x7f0902be;

  public static final int hwlistpattern_text = 0x7f0902bf;

  public static final int hwlistpattern_text1 = 0x7f0902c0;

  public static final int hwlistpattern_text2 = 0x7f0902c1;

  /**
   * text2_right at 0x2c2 lies between text2 at 0x2c1 and text3 at 0x2c3. Comparing text2_right
   * with text3 is decided at the digit, and '2' sorts before '3'.
   */
  public static final int hwlistpattern_text2_right = 0x7f0902c2;

  public static final int hwlistpattern_text3 = 0x7f0902c3;

  public static final int hwlistpattern_text_right = 0x7f0902c4;

  public static final int hwlistpattern_time_left = 0x7f0902c6;

  public static final int hwlistpattern_title = 0x7f0902c7;

  public static final int hwlistpattern_title1 = 0x7f0902c8;

  public static final int hwlistpattern_title2 = 0x7f0902c9;

  public static final int hwlistpattern_title3 = 0x7f0902ca;

  public static final int hwlistpattern_title_frame = 0x7f0902cb;

  /**
   * The hwsubheader constants span 0x7f0902dd to 0x7f0902f8. The values 0x2f3 and 0x2f6 have no
   * constant: 0x2f6 would sit between title_left at 0x2f5 and title_left_container at 0x2f7.
   */
  public static final int hwsubheader_action_right = 0x7f0902dd;

  public static final int hwsubheader_action_right_container = 0x7f0902de;

  public static final int hwsubheader_guide_horizontal = 0x7f0902df;

  public static final int hwsubheader_header = 0x7f0902e0;

  public static final int hwsubheader_header_framelayout = 0x7f0902e1;

  public static final int hwsubheader_icon_left = 0x7f0902e2;

  public static final int hwsubheader_left_container = 0x7f0902e3;

  public static final int hwsubheader_more_arrow = 0x7f0902e4;

  public static final int hwsubheader_more_arrow_container = 0x7f0902e5;

  public static final int hwsubheader_more_container = 0x7f0902e6;

  public static final int hwsubheader_more_text = 0x7f0902e7;

  public static final int hwsubheader_progress_right = 0x7f0902e8;

  public static final int hwsubheader_recyclerview = 0x7f0902e9;

  public static final int hwsubheader_right_container = 0x7f0902ea;

  public static final int hwsubheader_right_icon1 = 0x7f0902eb;

  public static final int hwsubheader_right_icon2 = 0x7f0902ec;

  public static final int hwsubheader_right_icon3 = 0x7f0902ed;

  public static final int hwsubheader_right_icon_container = 0x7f0902ee;

  public static final int hwsubheader_space = 0x7f0902ef;

  public static final int hwsubheader_space_before = 0x7f0902f0;

  public static final int hwsubheader_spinner_left = 0x7f0902f1;

  public static final int hwsubheader_spinner_right = 0x7f0902f2;

  public static final int hwsubheader_title_description = 0x7f0902f4;

  public static final int hwsubheader_title_left = 0x7f0902f5;

  public static final int hwsubheader_title_left_container = 0x7f0902f7;

  public static final int hwsubheader_view_guide = 0x7f0902f8;

  /**
   * The four hwswiperefreshlayout constants fill 0x2fb through 0x2fe, and icon follows immediately
   * at 0x2ff. icon_frame then skips to 0x303, leaving 0x300 through 0x302 with no constant.
   */
  public static final int hwswiperefreshlayout_headview = 0x7f0902fb;

  public static final int hwswiperefreshlayout_layout = 0x7f0902fc;

  public static final int hwswiperefreshlayout_progressbar = 0x7f0902fd;

  public static final int hwswiperefreshlayout_textview = 0x7f0902fe;

  public static final int icon = 0x7f0902ff;

  public static final int icon_frame = 0x7f090303;

  public static final int icon_group = 0x7f090304;

  public static final int ignore = 0x7f09030c;

  public static final int ignoreRequest = 0x7f09030d;

  public static final int image = 0x7f09030e;

  public static final int img_back = 0x7f090314;

  public static final int img_vip_label = 0x7f090325;

  public static final int immersion_fits_layout_overlap = 0x7f090328;

  public static final int immersion_navigation_bar_view = 0x7f090329;

  public static final int immersion_status_bar_view = 0x7f09032a;

  public static final int indeterminate = 0x7f09032d;

  public static final int info = 0x7f09032e;

  public static final int inner_view_container = 0x7f090330;

  public static final int invisible = 0x7f090333;

  public static final int inward = 0x7f090334;

  public static final int isHoverEnabled = 0x7f090335;

  public static final int isHovered = 0x7f090336;

  public static final int italic = 0x7f090338;

  /**
   * item_touch_helper_previous_elevation at 0x34c follows italic at 0x338, so the 19 values 0x339
   * through 0x34b have no constant here.
   */
  public static final int item_touch_helper_previous_elevation = 0x7f09034c;

  public static final int iv_active_picture = 0x7f09034f;

  public static final int iv_active_picture_land = 0x7f090350;

  public static final int iv_back = 0x7f090353;

  public static final int iv_close = 0x7f090356;

  public static final int iv_module_icon = 0x7f090367;

  public static final int iv_wlan = 0x7f090377;

  public static final int jumpToEnd = 0x7f090378;

  public static final int jumpToStart = 0x7f090379;

  public static final int labeled = 0x7f090387;

  public static final int large = 0x7f090388;

  public static final int lay_web_root = 0x7f09038a;

  public static final int layout = 0x7f09038b;

  public static final int layout_badnetwork = 0x7f09038d;

  public static final int layout_badservice = 0x7f09038e;

  public static final int layout_content = 0x7f090393;

  public static final int layout_empty = 0x7f090397;

  /**
   * The layout_ names are not contiguous: badservice is 0x38e, content is 0x393, empty is 0x397
   * and loading is 0x39e. Code should not assume neighbouring names have neighbouring values.
   */
  public static final int layout_loading = 0x7f09039e;

  public static final int layout_network_error = 0x7f0903a2;

  public static final int layout_page_loading = 0x7f0903a5;

  public static final int layout_service_error = 0x7f0903b0;

  public static final int layout_topbar = 0x7f0903b7;

  public static final int left = 0x7f0903bc;

  public static final int leftToRight = 0x7f0903bd;

  public static final int legacy = 0x7f0903bf;

  public static final int light = 0x7f0903c0;

  public static final int line1 = 0x7f0903c2;

  public static final int line3 = 0x7f0903c3;

  public static final int linear = 0x7f0903c4;

  public static final int listMode = 0x7f0903c5;

  public static final int list_item = 0x7f0903c6;

  public static final int list_type = 0x7f0903c7;

  public static final int ll_land = 0x7f0903e4;

  public static final int ll_network_error = 0x7f0903e7;

  public static final int ll_portrait = 0x7f0903ea;

  public static final int ll_top = 0x7f0903f4;

  public static final int ll_wlan = 0x7f0903f8;

  public static final int load_progress_bar = 0x7f090400;

  /**
   * m3_side_sheet at 0x40f comes before magic_ at 0x411 because the digit '3' (0x33) sorts before
   * 'a' (0x61). The value 0x410 has no constant.
   */
  public static final int m3_side_sheet = 0x7f09040f;

  /**
   * The nine magic_ constants fill 0x7f090411 through 0x7f090419 with no holes, in name order from
   * card_effect_view_id to safe_inset_start_offset.
   */
  public static final int magic_card_effect_view_id = 0x7f090411;

  public static final int magic_card_view_delete_item = 0x7f090412;

  public static final int magic_card_view_old_minimum_height = 0x7f090413;

  public static final int magic_card_view_old_padding_bottom = 0x7f090414;

  public static final int magic_card_view_old_padding_top = 0x7f090415;

  public static final int magic_origin_end_padding = 0x7f090416;

  public static final int magic_origin_start_padding = 0x7f090417;

  public static final int magic_safe_inset_end_offset = 0x7f090418;

  public static final int magic_safe_inset_start_offset = 0x7f090419;

  public static final int marquee = 0x7f090427;

  public static final int masked = 0x7f090429;

  /**
   * match_parent is 0x42a. The 20 material_ constants then fill 0x42b through 0x43e, from
   * clock_display to value_index, and matrix takes the next value, 0x43f.
   */
  public static final int match_parent = 0x7f09042a;

  public static final int material_clock_display = 0x7f09042b;

  public static final int material_clock_display_and_toggle = 0x7f09042c;

  public static final int material_clock_face = 0x7f09042d;

  public static final int material_clock_hand = 0x7f09042e;

  public static final int material_clock_level = 0x7f09042f;

  public static final int material_clock_period_am_button = 0x7f090430;

  public static final int material_clock_period_pm_button = 0x7f090431;

  public static final int material_clock_period_toggle = 0x7f090432;

  public static final int material_hour_text_input = 0x7f090433;

  public static final int material_hour_tv = 0x7f090434;

  public static final int material_label = 0x7f090435;

  public static final int material_minute_text_input = 0x7f090436;

  public static final int material_minute_tv = 0x7f090437;

  public static final int material_textinput_timepicker = 0x7f090438;

  public static final int material_timepicker_cancel_button = 0x7f090439;

  public static final int material_timepicker_container = 0x7f09043a;

  public static final int material_timepicker_mode_button = 0x7f09043b;

  public static final int material_timepicker_ok_button = 0x7f09043c;

  public static final int material_timepicker_view = 0x7f09043d;

  public static final int material_value_index = 0x7f09043e;

  public static final int matrix = 0x7f09043f;

  public static final int media_actions = 0x7f090440;

  public static final int message = 0x7f09044d;

  public static final int middle = 0x7f09044f;

  public static final int min_type = 0x7f090450;

  public static final int mini = 0x7f090451;

  public static final int month_grid = 0x7f090456;

  public static final int month_navigation_bar = 0x7f090457;

  public static final int month_navigation_fragment_toggle = 0x7f090458;

  public static final int month_navigation_next = 0x7f090459;

  public static final int month_navigation_previous = 0x7f09045a;

  public static final int month_title = 0x7f09045b;

  public static final int motion_base = 0x7f09045c;

  /**
   * The 23 mtrl_ constants fill 0x7f09045f through 0x7f090475 with no holes: 0x475 minus 0x45f
   * plus 1 is 23.
   */
  public static final int mtrl_anchor_parent = 0x7f09045f;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090460;

  public static final int mtrl_calendar_days_of_week = 0x7f090461;

  public static final int mtrl_calendar_frame = 0x7f090462;

  public static final int mtrl_calendar_main_pane = 0x7f090463;

  public static final int mtrl_calendar_months = 0x7f090464;

  public static final int mtrl_calendar_selection_frame = 0x7f090465;

  public static final int mtrl_calendar_text_input_frame = 0x7f090466;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090467;

  public static final int mtrl_card_checked_layer_id = 0x7f090468;

  public static final int mtrl_child_content_container = 0x7f090469;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09046a;

  public static final int mtrl_motion_snapshot_view = 0x7f09046b;

  public static final int mtrl_picker_fullscreen = 0x7f09046c;

  public static final int mtrl_picker_header = 0x7f09046d;

  public static final int mtrl_picker_header_selection_text = 0x7f09046e;

  public static final int mtrl_picker_header_title_and_selection = 0x7f09046f;

  public static final int mtrl_picker_header_toggle = 0x7f090470;

  public static final int mtrl_picker_text_input_date = 0x7f090471;

  public static final int mtrl_picker_text_input_range_end = 0x7f090472;

  public static final int mtrl_picker_text_input_range_start = 0x7f090473;

  public static final int mtrl_picker_title_text = 0x7f090474;

  public static final int mtrl_view_tag_bottom_padding = 0x7f090475;

  public static final int multiply = 0x7f090476;

  /**
   * The six navigation_bar_item constants fill 0x478 through 0x47d. The value 0x477, between
   * multiply and this block, has no constant.
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7f090478;

  public static final int navigation_bar_item_icon_container = 0x7f090479;

  public static final int navigation_bar_item_icon_view = 0x7f09047a;

  public static final int navigation_bar_item_labels_group = 0x7f09047b;

  public static final int navigation_bar_item_large_label_view = 0x7f09047c;

  public static final int navigation_bar_item_small_label_view = 0x7f09047d;

  public static final int navigation_header_container = 0x7f09047e;

  /**
   * networkBtn at 0x47f and networkStateWrap at 0x480 come before network_btn at 0x484 because 'B'
   * and 'S' both sort before the underscore. networkStateWrap comes before networkStatus because
   * 'e' sorts before 'u'.
   */
  public static final int networkBtn = 0x7f09047f;

  public static final int networkStateWrap = 0x7f090480;

  public static final int networkStatus = 0x7f090481;

  public static final int network_btn = 0x7f090484;

  public static final int network_layout = 0x7f090486;

  public static final int never = 0x7f090487;

  /**
   * noLight at 0x492, noNetLayout at 0x493 and noRing at 0x495 come before none at 0x499 because
   * capital letters have lower codes than 'n'.
   */
  public static final int noLight = 0x7f090492;

  public static final int noNetLayout = 0x7f090493;

  public static final int noNetTextView = 0x7f090494;

  public static final int noRing = 0x7f090495;

  public static final int none = 0x7f090499;

  public static final int normal = 0x7f09049a;

  public static final int notification_background = 0x7f09049b;

  public static final int notification_main_column = 0x7f09049c;

  public static final int notification_main_column_container = 0x7f09049d;

  public static final int off = 0x7f0904a3;

  public static final int on = 0x7f0904a4;

  public static final int onAttachStateChangeListener = 0x7f0904a5;

  public static final int onDateChanged = 0x7f0904a6;

  /**
   * The fourteen open_search constants fill 0x7f0904af through 0x7f0904bc with no holes. The
   * single bar_text_view comes ahead of the thirteen view_ names.
   */
  public static final int open_search_bar_text_view = 0x7f0904af;

  public static final int open_search_view_background = 0x7f0904b0;

  public static final int open_search_view_clear_button = 0x7f0904b1;

  public static final int open_search_view_content_container = 0x7f0904b2;

  public static final int open_search_view_divider = 0x7f0904b3;

  public static final int open_search_view_dummy_toolbar = 0x7f0904b4;

  public static final int open_search_view_edit_text = 0x7f0904b5;

  public static final int open_search_view_header_container = 0x7f0904b6;

  public static final int open_search_view_root = 0x7f0904b7;

  public static final int open_search_view_scrim = 0x7f0904b8;

  public static final int open_search_view_search_prefix = 0x7f0904b9;

  public static final int open_search_view_status_bar_spacer = 0x7f0904ba;

  public static final int open_search_view_toolbar = 0x7f0904bb;

  public static final int open_search_view_toolbar_container = 0x7f0904bc;

  public static final int ota_progressbar = 0x7f0904bf;

  public static final int other = 0x7f0904c1;

  public static final int outline = 0x7f0904c4;

  public static final int outward = 0x7f0904c5;

  /**
   * overlay1 at 0x4c6 and overlay1_outer at 0x4c7 come before overlay_phonebook_textview at 0x4c8
   * because the digit '1' (0x31) sorts before the underscore.
   */
  public static final int overlay1 = 0x7f0904c6;

  public static final int overlay1_outer = 0x7f0904c7;

  public static final int overlay_phonebook_textview = 0x7f0904c8;

  public static final int packed = 0x7f0904c9;

  public static final int parallax = 0x7f0904cd;

  /**
   * parent is 0x4ce, parentPanel is 0x4cf, parentRelative is 0x4d0 and parent_matrix is 0x4d1. The
   * capital letters sort before the underscore, and 'P' sorts before 'R'.
   */
  public static final int parent = 0x7f0904ce;

  public static final int parentPanel = 0x7f0904cf;

  public static final int parentRelative = 0x7f0904d0;

  public static final int parent_matrix = 0x7f0904d1;

  public static final int password_toggle = 0x7f0904d2;

  public static final int path = 0x7f0904d3;

  public static final int pathRelative = 0x7f0904d4;

  public static final int pb_loading = 0x7f0904df;

  public static final int percent = 0x7f0904e3;

  public static final int pin = 0x7f0904e4;

  public static final int portal_textview = 0x7f0904e8;

  public static final int position = 0x7f0904e9;

  public static final int postLayout = 0x7f0904ea;

  public static final int pressed = 0x7f0904eb;

  public static final int privacy_change_content = 0x7f0904ed;

  public static final int privacy_change_title = 0x7f0904ee;

  public static final int progress_circular = 0x7f0904fc;

  public static final int progress_horizontal = 0x7f0904fd;

  public static final int radio = 0x7f090503;

  public static final int rectangles = 0x7f09050b;

  public static final int recycler_view = 0x7f09050e;

  public static final int regular = 0x7f090511;

  public static final int relation = 0x7f090512;

  public static final int report_drawn = 0x7f090517;

  public static final int reverseSawtooth = 0x7f09051d;

  public static final int right = 0x7f09051e;

  public static final int rightToLeft = 0x7f09051f;

  public static final int right_icon = 0x7f090521;

  public static final int right_side = 0x7f090523;

  public static final int ripple = 0x7f090524;

  public static final int rounded = 0x7f090537;

  public static final int row_index_key = 0x7f090539;

  /**
   * save_card_item_position at 0x550 follows row_index_key at 0x539, skipping the 22 values 0x53a
   * through 0x54f.
   */
  public static final int save_card_item_position = 0x7f090550;

  public static final int save_non_transition_alpha = 0x7f090551;

  public static final int save_overlay_view = 0x7f090552;

  public static final int sawtooth = 0x7f090553;

  public static final int scale = 0x7f090554;

  public static final int screen = 0x7f090555;

  /**
   * scrollIndicatorDown is 0x557, scrollIndicatorUp is 0x558 and scrollView is 0x559. scrollable,
   * at 0x560, comes after scrollView because the capital 'V' (0x56) sorts before 'a' (0x61).
   */
  public static final int scrollIndicatorDown = 0x7f090557;

  public static final int scrollIndicatorUp = 0x7f090558;

  public static final int scrollView = 0x7f090559;

  public static final int scrollable = 0x7f090560;

  /**
   * The search_ constants run from 0x563 to 0x570. Four values in that range have no constant:
   * 0x56a, 0x56b, 0x56e and 0x56f.
   */
  public static final int search_badge = 0x7f090563;

  public static final int search_bar = 0x7f090564;

  public static final int search_button = 0x7f090565;

  public static final int search_close_btn = 0x7f090566;

  public static final int search_edit_frame = 0x7f090567;

  public static final int search_go_btn = 0x7f090568;

  public static final int search_mag_icon = 0x7f090569;

  public static final int search_plate = 0x7f09056c;

  public static final int search_src_text = 0x7f09056d;

  public static final int search_voice_btn = 0x7f090570;

  public static final int section_text = 0x7f090572;

  public static final int seekbar = 0x7f090573;

  public static final int seekbar_value = 0x7f090574;

  public static final int select_dialog_listview = 0x7f090577;

  public static final int selected = 0x7f09057a;

  public static final int selection_type = 0x7f09057b;

  public static final int setNetworkImg = 0x7f09057f;

  public static final int setNetworkTip = 0x7f090580;

  public static final int shortcut = 0x7f090583;

  public static final int sin = 0x7f090587;

  public static final int single = 0x7f090588;

  public static final int singleType = 0x7f090589;

  public static final int sl_setting_net = 0x7f09058b;

  public static final int slide = 0x7f09058c;

  public static final int slow = 0x7f09058d;

  public static final int small = 0x7f09058e;

  public static final int snackbar_action = 0x7f090590;

  public static final int snackbar_text = 0x7f090591;

  public static final int solid = 0x7f090595;

  public static final int spacer = 0x7f09059f;

  public static final int special_effects_controller_view_tag = 0x7f0905a0;

  public static final int spinner = 0x7f0905a1;

  public static final int spline = 0x7f0905a3;

  public static final int split_action_bar = 0x7f0905a4;

  public static final int spread = 0x7f0905a5;

  public static final int spread_inside = 0x7f0905a6;

  public static final int square = 0x7f0905a7;

  public static final int src_atop = 0x7f0905a8;

  public static final int src_in = 0x7f0905a9;

  public static final int src_over = 0x7f0905aa;

  public static final int standard = 0x7f0905ab;

  public static final int start = 0x7f0905ac;

  public static final int startHorizontal = 0x7f0905ad;

  public static final int startToEnd = 0x7f0905ae;

  public static final int startVertical = 0x7f0905af;

  public static final int staticLayout = 0x7f0905b5;

  public static final int staticPostLayout = 0x7f0905b6;

  public static final int status_bar_latest_event_content = 0x7f0905b7;

  public static final int stop = 0x7f0905b8;

  public static final int stretch = 0x7f0905b9;

  public static final int submenuarrow = 0x7f0905bb;

  public static final int submit_area = 0x7f0905bc;

  /**
   * switchWidget at 0x5ca comes before switch_checked at 0x5cb because 'W' sorts before the
   * underscore. The value 0x5ce, between switch_checked_translucent and switch_unchecked, has no
   * constant.
   */
  public static final int switchWidget = 0x7f0905ca;

  public static final int switch_checked = 0x7f0905cb;

  public static final int switch_checked_dark = 0x7f0905cc;

  public static final int switch_checked_translucent = 0x7f0905cd;

  public static final int switch_unchecked = 0x7f0905cf;

  public static final int switch_unchecked_dark = 0x7f0905d0;

  public static final int switch_unchecked_translucent = 0x7f0905d1;

  public static final int sync_tv_data_safe_icon = 0x7f0905d8;

  public static final int tabMode = 0x7f0905da;

  /**
   * The thirteen tag_ constants fill 0x7f0905db through 0x7f0905e7 with no holes, from
   * accessibility_actions to window_insets_animation_callback.
   */
  public static final int tag_accessibility_actions = 0x7f0905db;

  public static final int tag_accessibility_clickable_spans = 0x7f0905dc;

  public static final int tag_accessibility_heading = 0x7f0905dd;

  public static final int tag_accessibility_pane_title = 0x7f0905de;

  public static final int tag_on_apply_window_listener = 0x7f0905df;

  public static final int tag_on_receive_content_listener = 0x7f0905e0;

  public static final int tag_on_receive_content_mime_types = 0x7f0905e1;

  public static final int tag_screen_reader_focusable = 0x7f0905e2;

  public static final int tag_state_description = 0x7f0905e3;

  public static final int tag_transition_group = 0x7f0905e4;

  public static final int tag_unhandled_key_event_manager = 0x7f0905e5;

  public static final int tag_unhandled_key_listeners = 0x7f0905e6;

  public static final int tag_window_insets_animation_callback = 0x7f0905e7;

  public static final int text = 0x7f0905f0;

  public static final int text2 = 0x7f0905f1;

  public static final int textSpacerNoButtons = 0x7f0905f3;

  public static final int textSpacerNoTitle = 0x7f0905f4;

  public static final int textWatcher = 0x7f0905f8;

  public static final int text_input_end_icon = 0x7f0905fa;

  public static final int text_input_error_icon = 0x7f0905fb;

  public static final int text_input_start_icon = 0x7f0905fc;

  public static final int textinput_counter = 0x7f0905ff;

  public static final int textinput_error = 0x7f090600;

  public static final int textinput_helper_text = 0x7f090601;

  public static final int textinput_placeholder = 0x7f090602;

  public static final int textinput_prefix_text = 0x7f090603;

  public static final int textinput_suffix_text = 0x7f090604;

  public static final int thick = 0x7f090605;

  public static final int thin = 0x7f090606;

  public static final int tickRing = 0x7f090609;

  public static final int tick_inner = 0x7f09060a;

  public static final int time = 0x7f09060b;

  /**
   * title is 0x60f and titleDividerNoCustom is 0x610; both come before title_bar at 0x611 because
   * 'D' sorts before the underscore. title_template then skips ahead to 0x61a.
   */
  public static final int title = 0x7f09060f;

  public static final int titleDividerNoCustom = 0x7f090610;

  public static final int title_bar = 0x7f090611;

  public static final int title_template = 0x7f09061a;

  public static final int toNetSettingTV = 0x7f09061d;

  public static final int top = 0x7f090621;

  public static final int topPanel = 0x7f090622;

  public static final int top_container = 0x7f090624;

  public static final int top_title = 0x7f090625;

  public static final int top_title_land = 0x7f090626;

  public static final int touch_outside = 0x7f090628;

  /**
   * The eight transition_ constants fill 0x7f09062b through 0x7f090632 with no holes, from clip to
   * transform.
   */
  public static final int transition_clip = 0x7f09062b;

  public static final int transition_current_scene = 0x7f09062c;

  public static final int transition_image_transform = 0x7f09062d;

  public static final int transition_layout_save = 0x7f09062e;

  public static final int transition_pause_alpha = 0x7f09062f;

  public static final int transition_position = 0x7f090630;

  public static final int transition_scene_layoutid_cache = 0x7f090631;

  public static final int transition_transform = 0x7f090632;

  public static final int translucent = 0x7f090633;

  public static final int transparent = 0x7f090634;

  public static final int triangle = 0x7f090635;

  /**
   * tryConnectLayout at 0x636 and try_connect_layout at 0x637 are separate constants with separate
   * values. Code that looks up one does not receive the other.
   */
  public static final int tryConnectLayout = 0x7f090636;

  public static final int try_connect_layout = 0x7f090637;

  /**
   * tv_current_device_tag is 0x668. tv_content at 0x662 and tv_empty_text at 0x675 fall on either
   * side of it by name as well as by value, but both are declared at the end of the class.
   */
  public static final int tv_current_device_tag = 0x7f090668;

  public static final int tv_module_name = 0x7f090696;

  public static final int tv_title = 0x7f0906c8;

  public static final int ultra_thick = 0x7f0906db;

  public static final int uncheck_ring = 0x7f0906dc;

  public static final int unchecked = 0x7f0906dd;

  public static final int uniform = 0x7f0906de;

  public static final int unlabeled = 0x7f0906df;

  public static final int up = 0x7f0906e0;

  public static final int update_item_card_type = 0x7f0906e1;

  public static final int v_active_close = 0x7f0906ec;

  public static final int v_active_close_land = 0x7f0906ed;

  public static final int vertical = 0x7f0906f4;

  public static final int verticalOffset = 0x7f0906f5;

  public static final int view_loading = 0x7f090700;

  public static final int view_offset_helper = 0x7f090702;

  public static final int view_origin_paddingbottom = 0x7f090703;

  public static final int view_origin_paddingleft = 0x7f090704;

  public static final int view_origin_paddingright = 0x7f090705;

  public static final int view_origin_paddingtop = 0x7f090706;

  /**
   * The four view_tree_ constants fill 0x7f09070f through 0x7f090712 with no holes.
   */
  public static final int view_tree_lifecycle_owner = 0x7f09070f;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f090710;

  public static final int view_tree_saved_state_registry_owner = 0x7f090711;

  public static final int view_tree_view_model_store_owner = 0x7f090712;

  public static final int vip_banner_indicator = 0x7f090713;

  /**
   * vip_viewpager_banner at 0x725 follows vip_banner_indicator at 0x713, skipping the 17 values
   * 0x714 through 0x724.
   */
  public static final int vip_viewpager_banner = 0x7f090725;

  public static final int virtual_view = 0x7f090726;

  public static final int visible = 0x7f090727;

  public static final int visible_removing_fragment_view_tag = 0x7f090728;

  public static final int webView_network_state_text = 0x7f090729;

  public static final int web_view = 0x7f09072a;

  public static final int web_view_container = 0x7f09072b;

  public static final int with_icon = 0x7f09072d;

  public static final int withinBounds = 0x7f09072e;

  public static final int wrap = 0x7f09072f;

  public static final int wrapFirst = 0x7f090730;

  /**
   * This is the highest value: 0x7f090731 is 2131298097. Every value lies between 2131296257 and
   * 2131298097, so each is a positive int, and comparing them as signed ints gives the same order
   * as comparing the hex values.
   */
  public static final int wrap_content = 0x7f090731;

  /**
   * The six constants from here down are out of declaration order, but each value fills a hole in
   * the ascending run above. This one, 0x7f090232, lies between tip_arrow at 0x231 and tip_choice1
   * at 0x233, so no two constants share a value.
   */
  public static final int hnbannerpattern_tip_cancel = 0x7f090232;

  /**
   * tip_confirm at 0x236 and tip_content at 0x237 fill the two values between tip_choice3 at 0x235
   * and tip_details at 0x238.
   */
  public static final int hnbannerpattern_tip_confirm = 0x7f090236;

  public static final int hnbannerpattern_tip_content = 0x7f090237;

  /**
   * tip_title at 0x23b sits between tip_img at 0x23a and hnbubble_button_compensate_view at 0x23c.
   * It completes the banner run of 0x230 through 0x23b.
   */
  public static final int hnbannerpattern_tip_title = 0x7f09023b;

  /**
   * tv_content at 0x662 comes before tv_current_device_tag at 0x668 both by name, because "con"
   * sorts before "cur", and by value.
   */
  public static final int tv_content = 0x7f090662;

  /**
   * tv_empty_text at 0x675 sits between tv_current_device_tag at 0x668 and tv_module_name at
   * 0x696. Sorting all 737 values therefore reproduces the name order with no duplicates.
   */
  public static final int tv_empty_text = 0x7f090675;

  /**
   * Because this constructor is private and the class is final, no code outside the class can
   * create an instance.
   */
  private R$id() {}
}
