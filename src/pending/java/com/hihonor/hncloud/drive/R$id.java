/*
 * Holds a fixed table of named int constants, each marked @IdRes, read by other code through
 * static access; nothing in the class changes and it has no methods. Names are listed in
 * character-code order, uppercase names first, and values rise strictly with that order, from
 * 2131296257 for BOTTOM_END to 2131298097 for wrap_content, so no two names share a value. Each
 * field is a static final int with a literal value, which makes it a compile-time constant: javac
 * copies it into any class that reads it, and it can serve as a switch case label. The private
 * constructor and the final modifier mean ordinary code can neither create nor extend the class.
 */
package com.hihonor.hncloud.drive;

import androidx.annotation.IdRes;

/**
 * Java accepts the dollar sign in this top-level name, and reflective lookups must use it exactly
 * as written, with the package prefix and R$id. A class R in the same package with a nested class
 * id would compile to this same binary name, so the two could not exist together in one build.
 */
public final class R$id {
  /**
   * The androidx IdRes annotation changes nothing when the program runs; lint reads it to check
   * that the int is handled as an id resource, for example by flagging it when it is passed to a
   * parameter annotated for a string or drawable resource.
   */
  @IdRes
  public static final int BOTTOM_END = 2131296257;
  
  /**
   * A static final int set from a literal is a constant expression, so BOTTOM_START can be a case
   * label. Any two fields of this class can share one switch, because their values differ: here
   * 2131296257 and 2131296258.
   */
  @IdRes
  public static final int BOTTOM_START = 2131296258;
  
  /**
   * Values skip ahead where the list does not. BOTTOM_START is 2131296258, but the next field,
   * NO_DEBUG, is 2131296266, eight higher. Code must never find a neighbouring id by adding one to
   * a value here.
   */
  @IdRes
  public static final int NO_DEBUG = 2131296266;
  
  @IdRes
  public static final int SHOW_ALL = 2131296268;
  
  /**
   * Because SHOW_PATH is a constant variable, javac copies the number 2131296269 into the bytecode
   * of any class that reads it. Editing the value here changes such a reader only after that
   * reader is compiled again.
   */
  @IdRes
  public static final int SHOW_PATH = 2131296269;
  
  @IdRes
  public static final int SHOW_PROGRESS = 2131296270;
  
  /**
   * TOP_END and TOP_START close the run of uppercase names. Uppercase letters come before
   * lowercase by character code, so these two precede every lowercase name, and their values
   * 2131296272 and 2131296273 stay below accelerate.
   */
  @IdRes
  public static final int TOP_END = 2131296272;
  
  @IdRes
  public static final int TOP_START = 2131296273;
  
  /**
   * accelerate, at 2131296275, opens the lowercase names. The ordering compares raw character
   * codes rather than folding case, which is why this name follows TOP_START instead of sitting
   * near the top of the list.
   */
  @IdRes
  public static final int accelerate = 2131296275;
  
  @IdRes
  public static final int accessibility_action_clickable_span = 2131296276;
  
  /**
   * The custom action names run in text order, not numeric order: 0, 1, 10 through 19, 2, 20
   * through 29, 3, 30, 31, then 4 to 9. Their 32 values form the unbroken span 2131296277 to
   * 2131296308, yet the base plus n is not action n: 2131296277 + 2 gives 2131296279, which is
   * _10.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131296277;
  
  @IdRes
  public static final int accessibility_custom_action_1 = 2131296278;
  
  /**
   * _10 comes right after _1 because the text 1 is a prefix of 10, and a shorter prefix sorts
   * first. Its value, 2131296279, sits two above _0.
   */
  @IdRes
  public static final int accessibility_custom_action_10 = 2131296279;
  
  @IdRes
  public static final int accessibility_custom_action_11 = 2131296280;
  
  @IdRes
  public static final int accessibility_custom_action_12 = 2131296281;
  
  @IdRes
  public static final int accessibility_custom_action_13 = 2131296282;
  
  @IdRes
  public static final int accessibility_custom_action_14 = 2131296283;
  
  @IdRes
  public static final int accessibility_custom_action_15 = 2131296284;
  
  @IdRes
  public static final int accessibility_custom_action_16 = 2131296285;
  
  @IdRes
  public static final int accessibility_custom_action_17 = 2131296286;
  
  @IdRes
  public static final int accessibility_custom_action_18 = 2131296287;
  
  @IdRes
  public static final int accessibility_custom_action_19 = 2131296288;
  
  /**
   * _2 lands at 2131296289, twelve above _0, because _0, _1 and the ten names _10 to _19 come
   * before it. A table indexed by n has to list the constants by name rather than derive them from
   * offsets.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131296289;
  
  @IdRes
  public static final int accessibility_custom_action_20 = 2131296290;
  
  @IdRes
  public static final int accessibility_custom_action_21 = 2131296291;
  
  @IdRes
  public static final int accessibility_custom_action_22 = 2131296292;
  
  @IdRes
  public static final int accessibility_custom_action_23 = 2131296293;
  
  @IdRes
  public static final int accessibility_custom_action_24 = 2131296294;
  
  @IdRes
  public static final int accessibility_custom_action_25 = 2131296295;
  
  @IdRes
  public static final int accessibility_custom_action_26 = 2131296296;
  
  @IdRes
  public static final int accessibility_custom_action_27 = 2131296297;
  
  @IdRes
  public static final int accessibility_custom_action_28 = 2131296298;
  
  @IdRes
  public static final int accessibility_custom_action_29 = 2131296299;
  
  /**
   * _3 at 2131296300 follows _29. In the same way _30 and _31 come after _3, at 2131296301 and
   * 2131296302, and before _4.
   */
  @IdRes
  public static final int accessibility_custom_action_3 = 2131296300;
  
  @IdRes
  public static final int accessibility_custom_action_30 = 2131296301;
  
  @IdRes
  public static final int accessibility_custom_action_31 = 2131296302;
  
  @IdRes
  public static final int accessibility_custom_action_4 = 2131296303;
  
  @IdRes
  public static final int accessibility_custom_action_5 = 2131296304;
  
  @IdRes
  public static final int accessibility_custom_action_6 = 2131296305;
  
  @IdRes
  public static final int accessibility_custom_action_7 = 2131296306;
  
  @IdRes
  public static final int accessibility_custom_action_8 = 2131296307;
  
  /**
   * _9 holds 2131296308, the highest of the 32 custom action values; action0 follows directly at
   * 2131296309.
   */
  @IdRes
  public static final int accessibility_custom_action_9 = 2131296308;
  
  /**
   * action0 sorts ahead of action_bar because the digit 0 has a lower character code than the
   * underscore; their values are 2131296309 and 2131296310.
   */
  @IdRes
  public static final int action0 = 2131296309;
  
  @IdRes
  public static final int action_bar = 2131296310;
  
  @IdRes
  public static final int action_bar_activity_content = 2131296311;
  
  @IdRes
  public static final int action_bar_container = 2131296312;
  
  @IdRes
  public static final int action_bar_root = 2131296313;
  
  @IdRes
  public static final int action_bar_spinner = 2131296314;
  
  @IdRes
  public static final int action_bar_subtitle = 2131296315;
  
  @IdRes
  public static final int action_bar_title = 2131296316;
  
  @IdRes
  public static final int action_container = 2131296317;
  
  @IdRes
  public static final int action_context_bar = 2131296318;
  
  @IdRes
  public static final int action_divider = 2131296319;
  
  @IdRes
  public static final int action_image = 2131296320;
  
  @IdRes
  public static final int action_menu_divider = 2131296321;
  
  @IdRes
  public static final int action_menu_presenter = 2131296322;
  
  @IdRes
  public static final int action_mode_bar = 2131296323;
  
  @IdRes
  public static final int action_mode_bar_stub = 2131296324;
  
  @IdRes
  public static final int action_mode_close_button = 2131296325;
  
  @IdRes
  public static final int action_text = 2131296326;
  
  @IdRes
  public static final int actions = 2131296327;
  
  @IdRes
  public static final int activity_chooser_view_content = 2131296328;
  
  /**
   * add, at 2131296329, is followed by agreement_change_content at 2131296334, a gap of five. This
   * is another place where consecutive fields are not consecutive integers.
   */
  @IdRes
  public static final int add = 2131296329;
  
  @IdRes
  public static final int agreement_change_content = 2131296334;
  
  @IdRes
  public static final int agreement_change_title = 2131296335;
  
  @IdRes
  public static final int alertTitle = 2131296336;
  
  @IdRes
  public static final int aligned = 2131296337;
  
  @IdRes
  public static final int allEffect = 2131296339;
  
  @IdRes
  public static final int always = 2131296340;
  
  @IdRes
  public static final int anchored = 2131296341;
  
  @IdRes
  public static final int animateToEnd = 2131296342;
  
  @IdRes
  public static final int animateToStart = 2131296343;
  
  @IdRes
  public static final int app_devider = 2131296344;
  
  @IdRes
  public static final int apply_all_layout = 2131296347;
  
  @IdRes
  public static final int arc = 2131296348;
  
  @IdRes
  public static final int asConfigured = 2131296352;
  
  @IdRes
  public static final int async = 2131296353;
  
  @IdRes
  public static final int auto = 2131296354;
  
  /**
   * autoComplete, autoCompleteToEnd and autoCompleteToStart take 2131296355 to 2131296357. A name
   * that is a prefix of another sorts first, and End sorts before Start.
   */
  @IdRes
  public static final int autoComplete = 2131296355;
  
  @IdRes
  public static final int autoCompleteToEnd = 2131296356;
  
  @IdRes
  public static final int autoCompleteToStart = 2131296357;
  
  /**
   * back and back_container, at 2131296365 and 2131296366, follow the same prefix rule. The two
   * names differ only by a suffix, so using the wrong one compiles and simply yields the other id.
   */
  @IdRes
  public static final int back = 2131296365;
  
  @IdRes
  public static final int back_container = 2131296366;
  
  @IdRes
  public static final int background_view_notitle = 2131296369;
  
  @IdRes
  public static final int background_view_notitle_nopadding = 2131296370;
  
  @IdRes
  public static final int background_view_title = 2131296371;
  
  /**
   * barrier_labels_end jumps to 2131296406 from 2131296371 for background_view_title, a gap of 35
   * between neighbours in the list.
   */
  @IdRes
  public static final int barrier_labels_end = 2131296406;
  
  /**
   * The five barrier_pair names sort as fifth, first, fourth, second, third and take 2131296407 to
   * 2131296411. The one called first holds 2131296408, not the lowest value, so ordinal position
   * cannot be read from the numbers.
   */
  @IdRes
  public static final int barrier_pair_fifth_bottom = 2131296407;
  
  @IdRes
  public static final int barrier_pair_first_bottom = 2131296408;
  
  @IdRes
  public static final int barrier_pair_fourth_bottom = 2131296409;
  
  @IdRes
  public static final int barrier_pair_second_bottom = 2131296410;
  
  @IdRes
  public static final int barrier_pair_third_bottom = 2131296411;
  
  @IdRes
  public static final int base_layer = 2131296412;
  
  @IdRes
  public static final int baseline = 2131296413;
  
  @IdRes
  public static final int basic_type = 2131296414;
  
  @IdRes
  public static final int blocking = 2131296426;
  
  @IdRes
  public static final int blur = 2131296427;
  
  @IdRes
  public static final int blur_hwsearchview = 2131296428;
  
  @IdRes
  public static final int blur_hwsearchview_placeholder = 2131296429;
  
  @IdRes
  public static final int blur_hwsubtab = 2131296430;
  
  @IdRes
  public static final int blur_hwsubtab_header = 2131296431;
  
  @IdRes
  public static final int blur_search_back_img = 2131296432;
  
  @IdRes
  public static final int blur_toolbar = 2131296433;
  
  @IdRes
  public static final int bottom = 2131296434;
  
  /**
   * bottomView, at 2131296435, precedes bottom_minibar, at 2131296437, because a capital V has a
   * lower character code than the underscore. bottom itself, a prefix of both, comes first at
   * 2131296434.
   */
  @IdRes
  public static final int bottomView = 2131296435;
  
  @IdRes
  public static final int bottom_minibar = 2131296437;
  
  @IdRes
  public static final int bottom_sheet = 2131296438;
  
  @IdRes
  public static final int bottom_sheet_file_operation = 2131296439;
  
  @IdRes
  public static final int bottom_sheet_image = 2131296440;
  
  @IdRes
  public static final int bottom_toolbar = 2131296441;
  
  @IdRes
  public static final int bounce = 2131296443;
  
  /**
   * btn_cancel is 2131296454 and btn_confirm is 2131296458. These are plain ints with nothing
   * linking value to meaning, so swapping the two in calling code still compiles.
   */
  @IdRes
  public static final int btn_cancel = 2131296454;
  
  @IdRes
  public static final int btn_confirm = 2131296458;
  
  @IdRes
  public static final int btn_link_view = 2131296470;
  
  @IdRes
  public static final int bubble = 2131296488;
  
  @IdRes
  public static final int bubble_layout_top = 2131296489;
  
  @IdRes
  public static final int bubble_type = 2131296490;
  
  @IdRes
  public static final int buttonPanel = 2131296494;
  
  @IdRes
  public static final int button_layout = 2131296498;
  
  @IdRes
  public static final int button_type = 2131296499;
  
  @IdRes
  public static final int cancel_action = 2131296500;
  
  @IdRes
  public static final int cancel_button = 2131296502;
  
  @IdRes
  public static final int card_anim_layout = 2131296504;
  
  @IdRes
  public static final int card_background = 2131296505;
  
  @IdRes
  public static final int card_divider = 2131296506;
  
  @IdRes
  public static final int card_effect_item_previous_elevation = 2131296507;
  
  @IdRes
  public static final int card_layout = 2131296508;
  
  @IdRes
  public static final int card_type = 2131296512;
  
  @IdRes
  public static final int card_view = 2131296513;
  
  @IdRes
  public static final int cb_privacy_click = 2131296518;
  
  @IdRes
  public static final int cb_privacy_layout = 2131296519;
  
  @IdRes
  public static final int center = 2131296521;
  
  @IdRes
  public static final int centerCrop = 2131296522;
  
  @IdRes
  public static final int centerInside = 2131296523;
  
  @IdRes
  public static final int chain = 2131296526;
  
  @IdRes
  public static final int changeSizeFirst = 2131296528;
  
  @IdRes
  public static final int change_content_bottom = 2131296529;
  
  @IdRes
  public static final int change_content_top = 2131296530;
  
  /**
   * check_box, at 2131296532, and checkbox, at 2131296533, differ only by an underscore and are
   * separate ids, so a typo picks the other value with no compile error. The underscore sorts
   * before the letter b, which is why check_box comes first.
   */
  @IdRes
  public static final int check_box = 2131296532;
  
  @IdRes
  public static final int checkbox = 2131296533;
  
  @IdRes
  public static final int checkbox_ensure = 2131296537;
  
  @IdRes
  public static final int checked = 2131296539;
  
  @IdRes
  public static final int chronometer = 2131296540;
  
  /**
   * circleProgressLayout, at 2131296541, comes before circle_bg, at 2131296542, again because an
   * uppercase letter sorts ahead of the underscore.
   */
  @IdRes
  public static final int circleProgressLayout = 2131296541;
  
  @IdRes
  public static final int circle_bg = 2131296542;
  
  @IdRes
  public static final int circle_center = 2131296543;
  
  @IdRes
  public static final int circle_progress_chart = 2131296544;
  
  @IdRes
  public static final int classic = 2131296551;
  
  @IdRes
  public static final int clear_text = 2131296552;
  
  @IdRes
  public static final int clockwise = 2131296555;
  
  @IdRes
  public static final int cloud_drive_setup_list = 2131296563;
  
  @IdRes
  public static final int collapsed = 2131296565;
  
  @IdRes
  public static final int compress = 2131296569;
  
  @IdRes
  public static final int confirm_button = 2131296572;
  
  @IdRes
  public static final int conflict_sub_title_tip = 2131296573;
  
  @IdRes
  public static final int constraint_layout = 2131296575;
  
  @IdRes
  public static final int container = 2131296576;
  
  @IdRes
  public static final int content = 2131296577;
  
  @IdRes
  public static final int contentPanel = 2131296578;
  
  @IdRes
  public static final int content_header_id = 2131296580;
  
  @IdRes
  public static final int content_layout = 2131296581;
  
  @IdRes
  public static final int content_type = 2131296582;
  
  @IdRes
  public static final int contiguous = 2131296584;
  
  @IdRes
  public static final int coordinator = 2131296585;
  
  @IdRes
  public static final int cos = 2131296587;
  
  @IdRes
  public static final int counterclockwise = 2131296588;
  
  @IdRes
  public static final int cradle = 2131296592;
  
  @IdRes
  public static final int custom = 2131296600;
  
  @IdRes
  public static final int customPanel = 2131296601;
  
  @IdRes
  public static final int cut = 2131296603;
  
  @IdRes
  public static final int dark = 2131296604;
  
  @IdRes
  public static final int dataBinding = 2131296605;
  
  @IdRes
  public static final int date_picker_actions = 2131296608;
  
  @IdRes
  public static final int decelerate = 2131296612;
  
  @IdRes
  public static final int decelerateAndComplete = 2131296613;
  
  @IdRes
  public static final int decor_content_parent = 2131296614;
  
  @IdRes
  public static final int default_activity_button = 2131296616;
  
  @IdRes
  public static final int default_type = 2131296617;
  
  @IdRes
  public static final int delete_data_layout = 2131296621;
  
  @IdRes
  public static final int deltaRelative = 2131296624;
  
  @IdRes
  public static final int design_bottom_sheet = 2131296625;
  
  @IdRes
  public static final int design_menu_item_action_area = 2131296626;
  
  @IdRes
  public static final int design_menu_item_action_area_stub = 2131296627;
  
  @IdRes
  public static final int design_menu_item_text = 2131296628;
  
  @IdRes
  public static final int design_navigation_view = 2131296629;
  
  @IdRes
  public static final int details_container = 2131296630;
  
  @IdRes
  public static final int dialog_button = 2131296636;
  
  @IdRes
  public static final int dialog_content = 2131296637;
  
  @IdRes
  public static final int dir_navigator = 2131296651;
  
  @IdRes
  public static final int disjoint = 2131296657;
  
  @IdRes
  public static final int divider = 2131296659;
  
  @IdRes
  public static final int dot = 2131296662;
  
  @IdRes
  public static final int downCenter = 2131296664;
  
  @IdRes
  public static final int downRight = 2131296665;
  
  /**
   * The six drag names sort Down, End, Left, Right, Start, Up and take 2131296666 to 2131296671.
   * drag_view follows at 2131296672, since the underscore sorts after every uppercase letter.
   */
  @IdRes
  public static final int dragDown = 2131296666;
  
  @IdRes
  public static final int dragEnd = 2131296667;
  
  @IdRes
  public static final int dragLeft = 2131296668;
  
  @IdRes
  public static final int dragRight = 2131296669;
  
  @IdRes
  public static final int dragStart = 2131296670;
  
  @IdRes
  public static final int dragUp = 2131296671;
  
  @IdRes
  public static final int drag_view = 2131296672;
  
  @IdRes
  public static final int drive_search_layout = 2131296673;
  
  @IdRes
  public static final int dropdown_menu = 2131296674;
  
  @IdRes
  public static final int easeIn = 2131296675;
  
  @IdRes
  public static final int easeInOut = 2131296676;
  
  @IdRes
  public static final int easeOut = 2131296677;
  
  @IdRes
  public static final int edge = 2131296678;
  
  @IdRes
  public static final int edit_query = 2131296679;
  
  @IdRes
  public static final int edit_text_id = 2131296680;
  
  @IdRes
  public static final int edt_input = 2131296681;
  
  @IdRes
  public static final int edt_input_layout = 2131296682;
  
  @IdRes
  public static final int elastic = 2131296683;
  
  @IdRes
  public static final int embed = 2131296686;
  
  @IdRes
  public static final int empty_tip_iv = 2131296687;
  
  @IdRes
  public static final int empty_tip_tv = 2131296688;
  
  @IdRes
  public static final int enable_service_text = 2131296690;
  
  @IdRes
  public static final int end = 2131296692;
  
  @IdRes
  public static final int endToStart = 2131296693;
  
  @IdRes
  public static final int end_padder = 2131296694;
  
  @IdRes
  public static final int escape = 2131296700;
  
  @IdRes
  public static final int exit_layout = 2131296714;
  
  @IdRes
  public static final int expand_activities_button = 2131296715;
  
  @IdRes
  public static final int expanded = 2131296716;
  
  @IdRes
  public static final int expanded_menu = 2131296717;
  
  @IdRes
  public static final int extra_thick = 2131296718;
  
  @IdRes
  public static final int fade = 2131296719;
  
  @IdRes
  public static final int familyname_list_item = 2131296721;
  
  @IdRes
  public static final int familyname_overlay = 2131296722;
  
  @IdRes
  public static final int familyname_overlay_bottom_gradient = 2131296723;
  
  @IdRes
  public static final int familyname_overlay_list = 2131296724;
  
  @IdRes
  public static final int familyname_overlay_top_gradient = 2131296725;
  
  @IdRes
  public static final int familyname_overlay_true = 2131296726;
  
  @IdRes
  public static final int fast = 2131296727;
  
  @IdRes
  public static final int file_chk = 2131296729;
  
  @IdRes
  public static final int file_cloud_sync = 2131296730;
  
  @IdRes
  public static final int file_download_status = 2131296731;
  
  @IdRes
  public static final int file_end = 2131296732;
  
  @IdRes
  public static final int file_icon = 2131296733;
  
  @IdRes
  public static final int file_icon_video = 2131296734;
  
  /**
   * file_image_uploadFail keeps its mixed case. Java names are case-sensitive, so writing
   * file_image_uploadfail would not compile against this class.
   */
  @IdRes
  public static final int file_image_uploadFail = 2131296735;
  
  @IdRes
  public static final int file_info_view = 2131296736;
  
  @IdRes
  public static final int file_modify_time = 2131296737;
  
  @IdRes
  public static final int file_name = 2131296738;
  
  @IdRes
  public static final int file_operation_container = 2131296739;
  
  @IdRes
  public static final int file_size = 2131296740;
  
  @IdRes
  public static final int file_start = 2131296741;
  
  @IdRes
  public static final int file_stream_sync = 2131296742;
  
  @IdRes
  public static final int file_subinfo = 2131296743;
  
  @IdRes
  public static final int file_type_view = 2131296744;
  
  @IdRes
  public static final int fill = 2131296745;
  
  @IdRes
  public static final int filled = 2131296748;
  
  @IdRes
  public static final int filledRing = 2131296749;
  
  /**
   * fitCenter, fitEnd and fitStart take 2131296751 to 2131296753, and then fitXY jumps to
   * 2131296755, one of many single-step gaps in the table.
   */
  @IdRes
  public static final int fitCenter = 2131296751;
  
  @IdRes
  public static final int fitEnd = 2131296752;
  
  @IdRes
  public static final int fitStart = 2131296753;
  
  @IdRes
  public static final int fitXY = 2131296755;
  
  @IdRes
  public static final int fixed = 2131296756;
  
  @IdRes
  public static final int fl_content = 2131296757;
  
  @IdRes
  public static final int fl_header = 2131296760;
  
  @IdRes
  public static final int flip = 2131296767;
  
  @IdRes
  public static final int floating = 2131296768;
  
  @IdRes
  public static final int forever = 2131296770;
  
  @IdRes
  public static final int fragment_container_view_tag = 2131296772;
  
  @IdRes
  public static final int fullscreen_header = 2131296774;
  
  @IdRes
  public static final int ghost_view = 2131296780;
  
  @IdRes
  public static final int ghost_view_holder = 2131296781;
  
  @IdRes
  public static final int glide_custom_view_target_tag = 2131296783;
  
  @IdRes
  public static final int gone = 2131296784;
  
  @IdRes
  public static final int group_divider = 2131296788;
  
  @IdRes
  public static final int guideline = 2131296792;
  
  @IdRes
  public static final int guideline_66_percent = 2131296793;
  
  @IdRes
  public static final int header_title = 2131296796;
  
  @IdRes
  public static final int headline = 2131296797;
  
  @IdRes
  public static final int hidden = 2131296798;
  
  @IdRes
  public static final int hide_ime_id = 2131296799;
  
  /**
   * The hn_blur names run from 2131296807 to 2131296814 in text order. hn_no_blur_pattern follows
   * at 2131296815, because n sorts after b at the fourth character.
   */
  @IdRes
  public static final int hn_blur_bottom_container = 2131296807;
  
  @IdRes
  public static final int hn_blur_bottom_view = 2131296808;
  
  @IdRes
  public static final int hn_blur_content_view = 2131296809;
  
  @IdRes
  public static final int hn_blur_mask_view = 2131296810;
  
  @IdRes
  public static final int hn_blur_pattern = 2131296811;
  
  @IdRes
  public static final int hn_blur_toolbar = 2131296812;
  
  @IdRes
  public static final int hn_blur_top_container = 2131296813;
  
  @IdRes
  public static final int hn_blur_top_view = 2131296814;
  
  @IdRes
  public static final int hn_no_blur_pattern = 2131296815;
  
  @IdRes
  public static final int hnbannerpattern_linearLayout = 2131296816;
  
  @IdRes
  public static final int hnbannerpattern_tip_arrow = 2131296817;
  
  @IdRes
  public static final int hnbannerpattern_tip_cancel = 2131296818;
  
  @IdRes
  public static final int hnbannerpattern_tip_choice1 = 2131296819;
  
  @IdRes
  public static final int hnbannerpattern_tip_choice2 = 2131296820;
  
  @IdRes
  public static final int hnbannerpattern_tip_choice3 = 2131296821;
  
  @IdRes
  public static final int hnbannerpattern_tip_confirm = 2131296822;
  
  @IdRes
  public static final int hnbannerpattern_tip_content = 2131296823;
  
  @IdRes
  public static final int hnbannerpattern_tip_details = 2131296824;
  
  @IdRes
  public static final int hnbannerpattern_tip_icon = 2131296825;
  
  @IdRes
  public static final int hnbannerpattern_tip_img = 2131296826;
  
  @IdRes
  public static final int hnbannerpattern_tip_title = 2131296827;
  
  @IdRes
  public static final int hnbubble_button_compensate_view = 2131296828;
  
  @IdRes
  public static final int hnbubble_button_container = 2131296829;
  
  @IdRes
  public static final int hnbubble_cancel_button = 2131296830;
  
  @IdRes
  public static final int hnbubble_center_compensate_view = 2131296831;
  
  @IdRes
  public static final int hnbubble_first_button = 2131296832;
  
  @IdRes
  public static final int hnbubble_image = 2131296833;
  
  @IdRes
  public static final int hnbubble_margin_view = 2131296834;
  
  @IdRes
  public static final int hnbubble_message = 2131296835;
  
  @IdRes
  public static final int hnbubble_second_button = 2131296836;
  
  @IdRes
  public static final int hnbubble_text_button_container = 2131296837;
  
  @IdRes
  public static final int hnbubble_text_container = 2131296838;
  
  @IdRes
  public static final int hnbubble_title = 2131296839;
  
  @IdRes
  public static final int hnstackview_cardView_title_layout = 2131296840;
  
  @IdRes
  public static final int hnstackview_cardview_with_no_title = 2131296841;
  
  @IdRes
  public static final int hnstackview_cardview_with_title = 2131296842;
  
  @IdRes
  public static final int hnstackview_cardview_without_title_padding = 2131296843;
  
  @IdRes
  public static final int hnstackview_content_view_stub = 2131296844;
  
  @IdRes
  public static final int hnstackview_title_content = 2131296845;
  
  @IdRes
  public static final int hnstackview_title_icon = 2131296846;
  
  @IdRes
  public static final int hnstackview_title_icon_copy = 2131296847;
  
  @IdRes
  public static final int hnstackview_title_layout = 2131296848;
  
  @IdRes
  public static final int hnsubtab_widget = 2131296849;
  
  @IdRes
  public static final int home = 2131296850;
  
  @IdRes
  public static final int honorRequest = 2131296853;
  
  /**
   * hwToolbar, at 2131296858, sorts ahead of the hwcardview names, which start at 2131296860,
   * because a capital T precedes a lowercase c.
   */
  @IdRes
  public static final int hwToolbar = 2131296858;
  
  @IdRes
  public static final int hwcardview_action_expand = 2131296860;
  
  @IdRes
  public static final int hwcardview_action_info = 2131296861;
  
  @IdRes
  public static final int hwcardview_action_more = 2131296862;
  
  @IdRes
  public static final int hwcardview_btn_negative = 2131296863;
  
  @IdRes
  public static final int hwcardview_btn_neutral = 2131296864;
  
  @IdRes
  public static final int hwcardview_btn_positive = 2131296865;
  
  @IdRes
  public static final int hwcardview_card = 2131296866;
  
  @IdRes
  public static final int hwcardview_content_stub = 2131296867;
  
  @IdRes
  public static final int hwcardview_footer_stub = 2131296868;
  
  @IdRes
  public static final int hwcardview_header_stub = 2131296869;
  
  @IdRes
  public static final int hwcardview_icon = 2131296870;
  
  @IdRes
  public static final int hwcardview_layout = 2131296871;
  
  @IdRes
  public static final int hwcardview_text = 2131296872;
  
  @IdRes
  public static final int hwcardview_title = 2131296873;
  
  /**
   * The hwdialogpattern names fill the unbroken span 2131296875 to 2131296893. textspacernobuttons
   * sorts before textspacernotitle because b precedes t.
   */
  @IdRes
  public static final int hwdialogpattern_cancel = 2131296875;
  
  @IdRes
  public static final int hwdialogpattern_checkbox = 2131296876;
  
  @IdRes
  public static final int hwdialogpattern_content = 2131296877;
  
  @IdRes
  public static final int hwdialogpattern_icon1 = 2131296878;
  
  @IdRes
  public static final int hwdialogpattern_icon2 = 2131296879;
  
  @IdRes
  public static final int hwdialogpattern_image = 2131296880;
  
  @IdRes
  public static final int hwdialogpattern_input1 = 2131296881;
  
  @IdRes
  public static final int hwdialogpattern_input2 = 2131296882;
  
  @IdRes
  public static final int hwdialogpattern_message = 2131296883;
  
  @IdRes
  public static final int hwdialogpattern_progress = 2131296884;
  
  @IdRes
  public static final int hwdialogpattern_progress_percent = 2131296885;
  
  @IdRes
  public static final int hwdialogpattern_progressbar = 2131296886;
  
  @IdRes
  public static final int hwdialogpattern_radiobutton = 2131296887;
  
  @IdRes
  public static final int hwdialogpattern_summary = 2131296888;
  
  @IdRes
  public static final int hwdialogpattern_text = 2131296889;
  
  @IdRes
  public static final int hwdialogpattern_textspacernobuttons = 2131296890;
  
  @IdRes
  public static final int hwdialogpattern_textspacernotitle = 2131296891;
  
  @IdRes
  public static final int hwdialogpattern_title = 2131296892;
  
  @IdRes
  public static final int hwdialogpattern_widgetframe = 2131296893;
  
  @IdRes
  public static final int hwedittext_edit = 2131296894;
  
  @IdRes
  public static final int hwedittext_error_layout_linear = 2131296895;
  
  @IdRes
  public static final int hwedittext_icon = 2131296896;
  
  @IdRes
  public static final int hwedittext_text_assist = 2131296897;
  
  @IdRes
  public static final int hwfab_expand_menu_button = 2131296898;
  
  @IdRes
  public static final int hwfab_label = 2131296899;
  
  /**
   * hwlispattern_micro_animation is spelled as shown and does not share the hwlistpattern prefix
   * of its neighbours. It sorts just before them, 2131296900 against 2131296901 for
   * hwlistpattern_arrow, since p precedes t; writing it with the other prefix does not compile.
   */
  @IdRes
  public static final int hwlispattern_micro_animation = 2131296900;
  
  @IdRes
  public static final int hwlistpattern_arrow = 2131296901;
  
  @IdRes
  public static final int hwlistpattern_arrow_widget = 2131296902;
  
  @IdRes
  public static final int hwlistpattern_button = 2131296903;
  
  @IdRes
  public static final int hwlistpattern_checkbox = 2131296904;
  
  @IdRes
  public static final int hwlistpattern_child_text = 2131296905;
  
  @IdRes
  public static final int hwlistpattern_detail = 2131296906;
  
  @IdRes
  public static final int hwlistpattern_group_icon = 2131296907;
  
  @IdRes
  public static final int hwlistpattern_group_text = 2131296908;
  
  @IdRes
  public static final int hwlistpattern_guide_horizontal = 2131296909;
  
  @IdRes
  public static final int hwlistpattern_guide_vertical = 2131296910;
  
  /**
   * hwlistpattern_icon, at 2131296911, precedes icon1 to icon4 at 2131296912 through 2131296915.
   * icon_24 follows at 2131296916 because digits sort before the underscore.
   */
  @IdRes
  public static final int hwlistpattern_icon = 2131296911;
  
  @IdRes
  public static final int hwlistpattern_icon1 = 2131296912;
  
  @IdRes
  public static final int hwlistpattern_icon2 = 2131296913;
  
  @IdRes
  public static final int hwlistpattern_icon3 = 2131296914;
  
  @IdRes
  public static final int hwlistpattern_icon4 = 2131296915;
  
  @IdRes
  public static final int hwlistpattern_icon_24 = 2131296916;
  
  @IdRes
  public static final int hwlistpattern_icon_48 = 2131296917;
  
  @IdRes
  public static final int hwlistpattern_icon_frame = 2131296918;
  
  @IdRes
  public static final int hwlistpattern_icon_left = 2131296919;
  
  @IdRes
  public static final int hwlistpattern_icon_right = 2131296920;
  
  @IdRes
  public static final int hwlistpattern_icon_shape = 2131296921;
  
  @IdRes
  public static final int hwlistpattern_label_text = 2131296922;
  
  @IdRes
  public static final int hwlistpattern_label_text1 = 2131296923;
  
  @IdRes
  public static final int hwlistpattern_label_text2 = 2131296924;
  
  @IdRes
  public static final int hwlistpattern_label_text3 = 2131296925;
  
  @IdRes
  public static final int hwlistpattern_layout_linear = 2131296926;
  
  @IdRes
  public static final int hwlistpattern_linear_layout = 2131296927;
  
  @IdRes
  public static final int hwlistpattern_ll = 2131296928;
  
  @IdRes
  public static final int hwlistpattern_long_text = 2131296929;
  
  @IdRes
  public static final int hwlistpattern_move_layout = 2131296930;
  
  @IdRes
  public static final int hwlistpattern_msg = 2131296931;
  
  @IdRes
  public static final int hwlistpattern_nether_summary = 2131296932;
  
  @IdRes
  public static final int hwlistpattern_parent = 2131296933;
  
  @IdRes
  public static final int hwlistpattern_preference_layout = 2131296934;
  
  @IdRes
  public static final int hwlistpattern_progressbar = 2131296935;
  
  @IdRes
  public static final int hwlistpattern_progressbar_icon = 2131296936;
  
  @IdRes
  public static final int hwlistpattern_progressbar_layout = 2131296937;
  
  @IdRes
  public static final int hwlistpattern_progressbar_subtitle = 2131296938;
  
  @IdRes
  public static final int hwlistpattern_progressbar_title = 2131296939;
  
  @IdRes
  public static final int hwlistpattern_radiobutton = 2131296940;
  
  @IdRes
  public static final int hwlistpattern_right_area = 2131296941;
  
  @IdRes
  public static final int hwlistpattern_right_icon1 = 2131296942;
  
  @IdRes
  public static final int hwlistpattern_right_icon2 = 2131296943;
  
  @IdRes
  public static final int hwlistpattern_seekbar = 2131296944;
  
  @IdRes
  public static final int hwlistpattern_seekbar_icon_left = 2131296945;
  
  @IdRes
  public static final int hwlistpattern_seekbar_icon_right = 2131296946;
  
  @IdRes
  public static final int hwlistpattern_seekbar_subtitle = 2131296947;
  
  @IdRes
  public static final int hwlistpattern_seekbar_title = 2131296948;
  
  @IdRes
  public static final int hwlistpattern_spinner = 2131296949;
  
  @IdRes
  public static final int hwlistpattern_summary = 2131296950;
  
  @IdRes
  public static final int hwlistpattern_summary1 = 2131296951;
  
  @IdRes
  public static final int hwlistpattern_summary2 = 2131296952;
  
  @IdRes
  public static final int hwlistpattern_summary3 = 2131296953;
  
  @IdRes
  public static final int hwlistpattern_summary_layout = 2131296954;
  
  @IdRes
  public static final int hwlistpattern_summary_tag = 2131296955;
  
  @IdRes
  public static final int hwlistpattern_summary_tag1 = 2131296956;
  
  @IdRes
  public static final int hwlistpattern_summary_tag2 = 2131296957;
  
  @IdRes
  public static final int hwlistpattern_switch = 2131296958;
  
  @IdRes
  public static final int hwlistpattern_text = 2131296959;
  
  /**
   * text1, text2, text2_right and text3 hold 2131296960 to 2131296963, so text2_right falls
   * between text2 and text3. For example, text1 plus two is 2131296962, which is text2_right, not
   * text3.
   */
  @IdRes
  public static final int hwlistpattern_text1 = 2131296960;
  
  @IdRes
  public static final int hwlistpattern_text2 = 2131296961;
  
  @IdRes
  public static final int hwlistpattern_text2_right = 2131296962;
  
  @IdRes
  public static final int hwlistpattern_text3 = 2131296963;
  
  @IdRes
  public static final int hwlistpattern_text_right = 2131296964;
  
  /**
   * time_left is 2131296966, two above text_right at 2131296964, so the numeric gap again differs
   * from the gap in the list.
   */
  @IdRes
  public static final int hwlistpattern_time_left = 2131296966;
  
  @IdRes
  public static final int hwlistpattern_title = 2131296967;
  
  @IdRes
  public static final int hwlistpattern_title1 = 2131296968;
  
  @IdRes
  public static final int hwlistpattern_title2 = 2131296969;
  
  @IdRes
  public static final int hwlistpattern_title3 = 2131296970;
  
  @IdRes
  public static final int hwlistpattern_title_frame = 2131296971;
  
  /**
   * hwscrollview is 2131296972, and the next field, hwsearchview_back_button, is 2131296976, four
   * higher.
   */
  @IdRes
  public static final int hwscrollview = 2131296972;
  
  @IdRes
  public static final int hwsearchview_back_button = 2131296976;
  
  @IdRes
  public static final int hwsearchview_barcode_button = 2131296977;
  
  @IdRes
  public static final int hwsearchview_end_icon = 2131296978;
  
  @IdRes
  public static final int hwsearchview_flipper = 2131296979;
  
  @IdRes
  public static final int hwsearchview_intelligent_button = 2131296980;
  
  @IdRes
  public static final int hwsearchview_search_bar = 2131296981;
  
  @IdRes
  public static final int hwsearchview_search_plate_container = 2131296982;
  
  @IdRes
  public static final int hwsearchview_search_src_icon = 2131296983;
  
  @IdRes
  public static final int hwsearchview_search_text_button = 2131296984;
  
  @IdRes
  public static final int hwsearchview_spinner = 2131296985;
  
  @IdRes
  public static final int hwsearchview_start_title = 2131296986;
  
  @IdRes
  public static final int hwsearchview_voice_button = 2131296987;
  
  @IdRes
  public static final int hwsubheader_action_right = 2131296989;
  
  @IdRes
  public static final int hwsubheader_action_right_container = 2131296990;
  
  @IdRes
  public static final int hwsubheader_guide_horizontal = 2131296991;
  
  @IdRes
  public static final int hwsubheader_header = 2131296992;
  
  @IdRes
  public static final int hwsubheader_header_framelayout = 2131296993;
  
  @IdRes
  public static final int hwsubheader_icon_left = 2131296994;
  
  @IdRes
  public static final int hwsubheader_left_container = 2131296995;
  
  @IdRes
  public static final int hwsubheader_more_arrow = 2131296996;
  
  @IdRes
  public static final int hwsubheader_more_arrow_container = 2131296997;
  
  @IdRes
  public static final int hwsubheader_more_container = 2131296998;
  
  @IdRes
  public static final int hwsubheader_more_text = 2131296999;
  
  @IdRes
  public static final int hwsubheader_progress_right = 2131297000;
  
  @IdRes
  public static final int hwsubheader_recyclerview = 2131297001;
  
  @IdRes
  public static final int hwsubheader_right_container = 2131297002;
  
  @IdRes
  public static final int hwsubheader_right_icon1 = 2131297003;
  
  @IdRes
  public static final int hwsubheader_right_icon2 = 2131297004;
  
  @IdRes
  public static final int hwsubheader_right_icon3 = 2131297005;
  
  @IdRes
  public static final int hwsubheader_right_icon_container = 2131297006;
  
  @IdRes
  public static final int hwsubheader_space = 2131297007;
  
  @IdRes
  public static final int hwsubheader_space_before = 2131297008;
  
  @IdRes
  public static final int hwsubheader_spinner_left = 2131297009;
  
  @IdRes
  public static final int hwsubheader_spinner_right = 2131297010;
  
  /**
   * The hwsubheader names skip values twice around here. spinner_right is 2131297010 and
   * title_description is 2131297012; then title_left is 2131297013 and title_left_container is
   * 2131297015.
   */
  @IdRes
  public static final int hwsubheader_title_description = 2131297012;
  
  @IdRes
  public static final int hwsubheader_title_left = 2131297013;
  
  @IdRes
  public static final int hwsubheader_title_left_container = 2131297015;
  
  @IdRes
  public static final int hwsubheader_view_guide = 2131297016;
  
  @IdRes
  public static final int hwsubtab_function_icon = 2131297017;
  
  @IdRes
  public static final int hwsubtab_view_container = 2131297018;
  
  @IdRes
  public static final int hwswiperefreshlayout_headview = 2131297019;
  
  @IdRes
  public static final int hwswiperefreshlayout_layout = 2131297020;
  
  @IdRes
  public static final int hwswiperefreshlayout_progressbar = 2131297021;
  
  @IdRes
  public static final int hwswiperefreshlayout_textview = 2131297022;
  
  @IdRes
  public static final int icon = 2131297023;
  
  @IdRes
  public static final int icon_cloud_status = 2131297025;
  
  @IdRes
  public static final int icon_frame = 2131297027;
  
  @IdRes
  public static final int icon_group = 2131297028;
  
  @IdRes
  public static final int ignore = 2131297036;
  
  @IdRes
  public static final int ignoreRequest = 2131297037;
  
  @IdRes
  public static final int image = 2131297038;
  
  @IdRes
  public static final int img_vip_label = 2131297061;
  
  @IdRes
  public static final int indeterminate = 2131297069;
  
  @IdRes
  public static final int info = 2131297070;
  
  @IdRes
  public static final int inner_view_container = 2131297072;
  
  @IdRes
  public static final int invisible = 2131297075;
  
  @IdRes
  public static final int inward = 2131297076;
  
  @IdRes
  public static final int isHoverEnabled = 2131297077;
  
  @IdRes
  public static final int isHovered = 2131297078;
  
  @IdRes
  public static final int italic = 2131297080;
  
  @IdRes
  public static final int item_add = 2131297081;
  
  @IdRes
  public static final int item_copy = 2131297083;
  
  @IdRes
  public static final int item_delete = 2131297084;
  
  @IdRes
  public static final int item_move = 2131297089;
  
  @IdRes
  public static final int item_preview = 2131297090;
  
  @IdRes
  public static final int item_preview_wide = 2131297091;
  
  @IdRes
  public static final int item_restored = 2131297092;
  
  @IdRes
  public static final int item_search_select_all = 2131297093;
  
  @IdRes
  public static final int item_search_select_all_wide = 2131297094;
  
  @IdRes
  public static final int item_select_all = 2131297095;
  
  @IdRes
  public static final int item_select_all_wide = 2131297096;
  
  @IdRes
  public static final int item_share = 2131297097;
  
  @IdRes
  public static final int item_share_add = 2131297098;
  
  @IdRes
  public static final int item_share_confirm = 2131297099;
  
  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131297100;
  
  @IdRes
  public static final int item_wide_screen_more = 2131297101;
  
  @IdRes
  public static final int iv_close = 2131297110;
  
  @IdRes
  public static final int iv_confirm = 2131297111;
  
  @IdRes
  public static final int iv_create = 2131297113;
  
  @IdRes
  public static final int iv_device_icon = 2131297116;
  
  @IdRes
  public static final int iv_empty_icon = 2131297117;
  
  @IdRes
  public static final int iv_file_status = 2131297120;
  
  @IdRes
  public static final int iv_icon = 2131297123;
  
  @IdRes
  public static final int iv_icon_frame = 2131297124;
  
  @IdRes
  public static final int iv_into = 2131297125;
  
  @IdRes
  public static final int iv_module_icon = 2131297127;
  
  @IdRes
  public static final int iv_nav_arrow = 2131297128;
  
  @IdRes
  public static final int iv_preview = 2131297131;
  
  @IdRes
  public static final int iv_right = 2131297133;
  
  @IdRes
  public static final int iv_status = 2131297135;
  
  @IdRes
  public static final int iv_video_play = 2131297141;
  
  @IdRes
  public static final int iv_welcome = 2131297142;
  
  @IdRes
  public static final int jumpToEnd = 2131297144;
  
  @IdRes
  public static final int jumpToStart = 2131297145;
  
  /**
   * The label_file names sort fifth, first, fourth, second, sixth, third and take 2131297153 to
   * 2131297158. The value_file names further down use the same order, and each sits 877 above its
   * label_file partner: for first, 2131298031 minus 2131297154. Nothing in this class ties the two
   * groups together, so code that pairs them should name both fields.
   */
  @IdRes
  public static final int label_file_fifth = 2131297153;
  
  @IdRes
  public static final int label_file_first = 2131297154;
  
  @IdRes
  public static final int label_file_fourth = 2131297155;
  
  @IdRes
  public static final int label_file_second = 2131297156;
  
  @IdRes
  public static final int label_file_sixth = 2131297157;
  
  @IdRes
  public static final int label_file_third = 2131297158;
  
  @IdRes
  public static final int labeled = 2131297159;
  
  @IdRes
  public static final int large = 2131297160;
  
  @IdRes
  public static final int layout = 2131297163;
  
  @IdRes
  public static final int layout_badnetwork = 2131297165;
  
  @IdRes
  public static final int layout_badservice = 2131297166;
  
  @IdRes
  public static final int layout_cloud_drive_setup = 2131297168;
  
  @IdRes
  public static final int layout_content = 2131297171;
  
  @IdRes
  public static final int layout_empty = 2131297175;
  
  @IdRes
  public static final int layout_file_detail = 2131297178;
  
  @IdRes
  public static final int layout_loading = 2131297182;
  
  @IdRes
  public static final int layout_loading_empty = 2131297183;
  
  @IdRes
  public static final int layout_network_error = 2131297186;
  
  @IdRes
  public static final int layout_page_loading = 2131297189;
  
  @IdRes
  public static final int layout_service_error = 2131297200;
  
  @IdRes
  public static final int layout_status = 2131297204;
  
  @IdRes
  public static final int layout_topbar = 2131297207;
  
  @IdRes
  public static final int left = 2131297212;
  
  @IdRes
  public static final int leftToRight = 2131297213;
  
  @IdRes
  public static final int legacy = 2131297215;
  
  @IdRes
  public static final int light = 2131297216;
  
  /**
   * line1 is 2131297218 and line3 is 2131297219, only one apart, so the digit in a name says
   * nothing about its value.
   */
  @IdRes
  public static final int line1 = 2131297218;
  
  @IdRes
  public static final int line3 = 2131297219;
  
  @IdRes
  public static final int linear = 2131297220;
  
  @IdRes
  public static final int listMode = 2131297221;
  
  @IdRes
  public static final int list_item = 2131297222;
  
  @IdRes
  public static final int list_type = 2131297223;
  
  @IdRes
  public static final int ll_cancel_backup = 2131297230;
  
  @IdRes
  public static final int ll_file_info = 2131297239;
  
  @IdRes
  public static final int ll_header_summary = 2131297241;
  
  @IdRes
  public static final int ll_nav = 2131297254;
  
  @IdRes
  public static final int ll_network_error = 2131297255;
  
  @IdRes
  public static final int ll_top = 2131297268;
  
  @IdRes
  public static final int lock_message_scroll = 2131297285;
  
  @IdRes
  public static final int ly_item = 2131297294;
  
  @IdRes
  public static final int m3_side_sheet = 2131297295;
  
  /**
   * The magic names occupy 2131297297 to 2131297305 without a gap, still in text order. That puts
   * origin_end before origin_start and safe_inset_end before safe_inset_start.
   */
  @IdRes
  public static final int magic_card_effect_view_id = 2131297297;
  
  @IdRes
  public static final int magic_card_view_delete_item = 2131297298;
  
  @IdRes
  public static final int magic_card_view_old_minimum_height = 2131297299;
  
  @IdRes
  public static final int magic_card_view_old_padding_bottom = 2131297300;
  
  @IdRes
  public static final int magic_card_view_old_padding_top = 2131297301;
  
  @IdRes
  public static final int magic_origin_end_padding = 2131297302;
  
  @IdRes
  public static final int magic_origin_start_padding = 2131297303;
  
  @IdRes
  public static final int magic_safe_inset_end_offset = 2131297304;
  
  @IdRes
  public static final int magic_safe_inset_start_offset = 2131297305;
  
  @IdRes
  public static final int main_content = 2131297306;
  
  @IdRes
  public static final int marquee = 2131297319;
  
  @IdRes
  public static final int mask_view = 2131297320;
  
  @IdRes
  public static final int masked = 2131297321;
  
  @IdRes
  public static final int match_parent = 2131297322;
  
  /**
   * material_clock_period_am_button and pm_button, at 2131297328 and 2131297329, come before
   * material_clock_period_toggle, at 2131297330, because a and p precede t.
   */
  @IdRes
  public static final int material_clock_display = 2131297323;
  
  @IdRes
  public static final int material_clock_display_and_toggle = 2131297324;
  
  @IdRes
  public static final int material_clock_face = 2131297325;
  
  @IdRes
  public static final int material_clock_hand = 2131297326;
  
  @IdRes
  public static final int material_clock_level = 2131297327;
  
  @IdRes
  public static final int material_clock_period_am_button = 2131297328;
  
  @IdRes
  public static final int material_clock_period_pm_button = 2131297329;
  
  @IdRes
  public static final int material_clock_period_toggle = 2131297330;
  
  @IdRes
  public static final int material_hour_text_input = 2131297331;
  
  @IdRes
  public static final int material_hour_tv = 2131297332;
  
  @IdRes
  public static final int material_label = 2131297333;
  
  @IdRes
  public static final int material_minute_text_input = 2131297334;
  
  @IdRes
  public static final int material_minute_tv = 2131297335;
  
  @IdRes
  public static final int material_textinput_timepicker = 2131297336;
  
  @IdRes
  public static final int material_timepicker_cancel_button = 2131297337;
  
  @IdRes
  public static final int material_timepicker_container = 2131297338;
  
  @IdRes
  public static final int material_timepicker_mode_button = 2131297339;
  
  @IdRes
  public static final int material_timepicker_ok_button = 2131297340;
  
  @IdRes
  public static final int material_timepicker_view = 2131297341;
  
  @IdRes
  public static final int material_value_index = 2131297342;
  
  @IdRes
  public static final int matrix = 2131297343;
  
  @IdRes
  public static final int media_actions = 2131297344;
  
  @IdRes
  public static final int menu_group_multi = 2131297351;
  
  @IdRes
  public static final int menu_group_multi_wide = 2131297352;
  
  @IdRes
  public static final int menu_group_narrow = 2131297353;
  
  @IdRes
  public static final int menu_group_normal = 2131297354;
  
  @IdRes
  public static final int menu_group_wide = 2131297355;
  
  @IdRes
  public static final int menu_share_group_normal = 2131297356;
  
  @IdRes
  public static final int message = 2131297357;
  
  @IdRes
  public static final int message_scroll = 2131297358;
  
  @IdRes
  public static final int middle = 2131297359;
  
  @IdRes
  public static final int min_type = 2131297360;
  
  @IdRes
  public static final int mini = 2131297361;
  
  @IdRes
  public static final int month_grid = 2131297366;
  
  @IdRes
  public static final int month_navigation_bar = 2131297367;
  
  @IdRes
  public static final int month_navigation_fragment_toggle = 2131297368;
  
  @IdRes
  public static final int month_navigation_next = 2131297369;
  
  @IdRes
  public static final int month_navigation_previous = 2131297370;
  
  @IdRes
  public static final int month_title = 2131297371;
  
  @IdRes
  public static final int motion_base = 2131297372;
  
  @IdRes
  public static final int mtrl_anchor_parent = 2131297375;
  
  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131297376;
  
  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131297377;
  
  @IdRes
  public static final int mtrl_calendar_frame = 2131297378;
  
  @IdRes
  public static final int mtrl_calendar_main_pane = 2131297379;
  
  @IdRes
  public static final int mtrl_calendar_months = 2131297380;
  
  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131297381;
  
  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131297382;
  
  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131297383;
  
  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131297384;
  
  @IdRes
  public static final int mtrl_child_content_container = 2131297385;
  
  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131297386;
  
  @IdRes
  public static final int mtrl_motion_snapshot_view = 2131297387;
  
  @IdRes
  public static final int mtrl_picker_fullscreen = 2131297388;
  
  @IdRes
  public static final int mtrl_picker_header = 2131297389;
  
  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131297390;
  
  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131297391;
  
  @IdRes
  public static final int mtrl_picker_header_toggle = 2131297392;
  
  @IdRes
  public static final int mtrl_picker_text_input_date = 2131297393;
  
  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131297394;
  
  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131297395;
  
  @IdRes
  public static final int mtrl_picker_title_text = 2131297396;
  
  @IdRes
  public static final int mtrl_view_tag_bottom_padding = 2131297397;
  
  @IdRes
  public static final int multiply = 2131297398;
  
  @IdRes
  public static final int nav_head_item = 2131297399;
  
  @IdRes
  public static final int navigation_bar_item_active_indicator_view = 2131297400;
  
  @IdRes
  public static final int navigation_bar_item_icon_container = 2131297401;
  
  @IdRes
  public static final int navigation_bar_item_icon_view = 2131297402;
  
  @IdRes
  public static final int navigation_bar_item_labels_group = 2131297403;
  
  @IdRes
  public static final int navigation_bar_item_large_label_view = 2131297404;
  
  @IdRes
  public static final int navigation_bar_item_small_label_view = 2131297405;
  
  @IdRes
  public static final int navigation_header_container = 2131297406;
  
  /**
   * networkBtn, networkStateWrap and networkStatus take 2131297407 to 2131297409, and network_btn
   * is 2131297412. networkBtn and network_btn name different ids even though they read alike.
   */
  @IdRes
  public static final int networkBtn = 2131297407;
  
  @IdRes
  public static final int networkStateWrap = 2131297408;
  
  @IdRes
  public static final int networkStatus = 2131297409;
  
  @IdRes
  public static final int network_btn = 2131297412;
  
  @IdRes
  public static final int network_layout = 2131297414;
  
  @IdRes
  public static final int never = 2131297415;
  
  @IdRes
  public static final int noLight = 2131297426;
  
  @IdRes
  public static final int noRing = 2131297429;
  
  @IdRes
  public static final int none = 2131297433;
  
  @IdRes
  public static final int normal = 2131297434;
  
  @IdRes
  public static final int notification_background = 2131297435;
  
  @IdRes
  public static final int notification_main_column = 2131297436;
  
  @IdRes
  public static final int notification_main_column_container = 2131297437;
  
  /**
   * off is 2131297443 and on is 2131297444, in alphabetical order. Neither is 0 or 1, so neither
   * can be tested as a flag or boolean.
   */
  @IdRes
  public static final int off = 2131297443;
  
  @IdRes
  public static final int on = 2131297444;
  
  @IdRes
  public static final int onAttachStateChangeListener = 2131297445;
  
  @IdRes
  public static final int onDateChanged = 2131297446;
  
  /**
   * The open_search names form an unbroken span from 2131297455 to 2131297468, in text order, with
   * the bar entry before the view entries.
   */
  @IdRes
  public static final int open_search_bar_text_view = 2131297455;
  
  @IdRes
  public static final int open_search_view_background = 2131297456;
  
  @IdRes
  public static final int open_search_view_clear_button = 2131297457;
  
  @IdRes
  public static final int open_search_view_content_container = 2131297458;
  
  @IdRes
  public static final int open_search_view_divider = 2131297459;
  
  @IdRes
  public static final int open_search_view_dummy_toolbar = 2131297460;
  
  @IdRes
  public static final int open_search_view_edit_text = 2131297461;
  
  @IdRes
  public static final int open_search_view_header_container = 2131297462;
  
  @IdRes
  public static final int open_search_view_root = 2131297463;
  
  @IdRes
  public static final int open_search_view_scrim = 2131297464;
  
  @IdRes
  public static final int open_search_view_search_prefix = 2131297465;
  
  @IdRes
  public static final int open_search_view_status_bar_spacer = 2131297466;
  
  @IdRes
  public static final int open_search_view_toolbar = 2131297467;
  
  @IdRes
  public static final int open_search_view_toolbar_container = 2131297468;
  
  @IdRes
  public static final int ota_progressbar = 2131297471;
  
  @IdRes
  public static final int other = 2131297473;
  
  @IdRes
  public static final int outline = 2131297476;
  
  @IdRes
  public static final int outward = 2131297477;
  
  @IdRes
  public static final int overlay1 = 2131297478;
  
  @IdRes
  public static final int overlay1_outer = 2131297479;
  
  @IdRes
  public static final int overlay_phonebook_textview = 2131297480;
  
  @IdRes
  public static final int packed = 2131297481;
  
  @IdRes
  public static final int parallax = 2131297485;
  
  @IdRes
  public static final int parent = 2131297486;
  
  @IdRes
  public static final int parentPanel = 2131297487;
  
  @IdRes
  public static final int parentRelative = 2131297488;
  
  @IdRes
  public static final int parent_matrix = 2131297489;
  
  @IdRes
  public static final int password_toggle = 2131297490;
  
  @IdRes
  public static final int path = 2131297491;
  
  @IdRes
  public static final int pathRelative = 2131297492;
  
  @IdRes
  public static final int path_navigator_root = 2131297493;
  
  @IdRes
  public static final int pb_loading = 2131297503;
  
  @IdRes
  public static final int pb_update = 2131297505;
  
  @IdRes
  public static final int percent = 2131297507;
  
  @IdRes
  public static final int pin = 2131297508;
  
  @IdRes
  public static final int portal_textview = 2131297512;
  
  @IdRes
  public static final int position = 2131297513;
  
  @IdRes
  public static final int postLayout = 2131297514;
  
  @IdRes
  public static final int pressed = 2131297515;
  
  @IdRes
  public static final int privacy_change_content = 2131297517;
  
  @IdRes
  public static final int privacy_change_title = 2131297518;
  
  @IdRes
  public static final int process_text = 2131297526;
  
  @IdRes
  public static final int progress_circular = 2131297532;
  
  @IdRes
  public static final int progress_horizontal = 2131297533;
  
  @IdRes
  public static final int progress_tip = 2131297534;
  
  @IdRes
  public static final int radio = 2131297539;
  
  @IdRes
  public static final int rectangles = 2131297547;
  
  @IdRes
  public static final int recycle_size_progress = 2131297548;
  
  @IdRes
  public static final int recycler_view = 2131297550;
  
  @IdRes
  public static final int recycler_view_search = 2131297551;
  
  @IdRes
  public static final int refresh_layout = 2131297552;
  
  @IdRes
  public static final int regular = 2131297553;
  
  @IdRes
  public static final int relation = 2131297554;
  
  @IdRes
  public static final int report_drawn = 2131297559;
  
  @IdRes
  public static final int reverseSawtooth = 2131297565;
  
  @IdRes
  public static final int right = 2131297566;
  
  @IdRes
  public static final int rightToLeft = 2131297567;
  
  @IdRes
  public static final int right_icon = 2131297569;
  
  @IdRes
  public static final int right_layout = 2131297570;
  
  @IdRes
  public static final int right_side = 2131297571;
  
  @IdRes
  public static final int rlEmpty = 2131297573;
  
  @IdRes
  public static final int rl_file_state = 2131297579;
  
  @IdRes
  public static final int rl_grid_parent = 2131297580;
  
  @IdRes
  public static final int rounded = 2131297591;
  
  @IdRes
  public static final int row_index_key = 2131297593;
  
  @IdRes
  public static final int rv_category = 2131297598;
  
  @IdRes
  public static final int rv_file_types = 2131297603;
  
  @IdRes
  public static final int rv_permission = 2131297610;
  
  @IdRes
  public static final int save_card_item_position = 2131297616;
  
  @IdRes
  public static final int save_non_transition_alpha = 2131297617;
  
  @IdRes
  public static final int save_overlay_view = 2131297618;
  
  @IdRes
  public static final int sawtooth = 2131297619;
  
  @IdRes
  public static final int scale = 2131297620;
  
  @IdRes
  public static final int screen = 2131297621;
  
  @IdRes
  public static final int scrollIndicatorDown = 2131297623;
  
  @IdRes
  public static final int scrollIndicatorUp = 2131297624;
  
  /**
   * scrollView at 2131297625, scroll_view at 2131297631 and scrollable at 2131297632 show the full
   * ordering rule: uppercase, then underscore, then lowercase. The two spellings of scroll view
   * are separate ids six apart.
   */
  @IdRes
  public static final int scrollView = 2131297625;
  
  @IdRes
  public static final int scroll_view = 2131297631;
  
  @IdRes
  public static final int scrollable = 2131297632;
  
  @IdRes
  public static final int scrollbar = 2131297633;
  
  @IdRes
  public static final int search_badge = 2131297635;
  
  @IdRes
  public static final int search_bar = 2131297636;
  
  @IdRes
  public static final int search_button = 2131297637;
  
  @IdRes
  public static final int search_close_btn = 2131297638;
  
  @IdRes
  public static final int search_edit_frame = 2131297639;
  
  @IdRes
  public static final int search_go_btn = 2131297640;
  
  @IdRes
  public static final int search_mag_icon = 2131297641;
  
  @IdRes
  public static final int search_only = 2131297642;
  
  @IdRes
  public static final int search_overlay = 2131297643;
  
  @IdRes
  public static final int search_plate = 2131297644;
  
  @IdRes
  public static final int search_src_text = 2131297645;
  
  @IdRes
  public static final int search_subtab = 2131297646;
  
  @IdRes
  public static final int search_top_layout = 2131297647;
  
  @IdRes
  public static final int search_voice_btn = 2131297648;
  
  @IdRes
  public static final int section_text = 2131297650;
  
  @IdRes
  public static final int seekbar = 2131297651;
  
  @IdRes
  public static final int seekbar_value = 2131297652;
  
  @IdRes
  public static final int select_dialog_listview = 2131297655;
  
  @IdRes
  public static final int select_image = 2131297656;
  
  @IdRes
  public static final int select_name = 2131297657;
  
  @IdRes
  public static final int selected = 2131297658;
  
  @IdRes
  public static final int selection_type = 2131297659;
  
  @IdRes
  public static final int setNetworkImg = 2131297663;
  
  @IdRes
  public static final int setNetworkTip = 2131297664;
  
  @IdRes
  public static final int sheet_indicate = 2131297666;
  
  @IdRes
  public static final int shortcut = 2131297667;
  
  @IdRes
  public static final int sin = 2131297671;
  
  @IdRes
  public static final int single = 2131297672;
  
  @IdRes
  public static final int slide = 2131297676;
  
  @IdRes
  public static final int slow = 2131297677;
  
  @IdRes
  public static final int small = 2131297678;
  
  @IdRes
  public static final int snackbar_action = 2131297680;
  
  @IdRes
  public static final int snackbar_text = 2131297681;
  
  @IdRes
  public static final int solid = 2131297685;
  
  @IdRes
  public static final int source_file = 2131297686;
  
  @IdRes
  public static final int source_file_detail_layout = 2131297687;
  
  @IdRes
  public static final int source_folder = 2131297688;
  
  @IdRes
  public static final int source_folder_detail_layout = 2131297689;
  
  @IdRes
  public static final int spacer = 2131297695;
  
  @IdRes
  public static final int special_effects_controller_view_tag = 2131297696;
  
  @IdRes
  public static final int spinner = 2131297697;
  
  @IdRes
  public static final int spline = 2131297699;
  
  @IdRes
  public static final int split_action_bar = 2131297700;
  
  @IdRes
  public static final int spread = 2131297701;
  
  @IdRes
  public static final int spread_inside = 2131297702;
  
  @IdRes
  public static final int square = 2131297703;
  
  @IdRes
  public static final int src_atop = 2131297704;
  
  @IdRes
  public static final int src_in = 2131297705;
  
  @IdRes
  public static final int src_over = 2131297706;
  
  @IdRes
  public static final int standard = 2131297707;
  
  @IdRes
  public static final int start = 2131297708;
  
  @IdRes
  public static final int startHorizontal = 2131297709;
  
  @IdRes
  public static final int startToEnd = 2131297710;
  
  @IdRes
  public static final int startVertical = 2131297711;
  
  @IdRes
  public static final int staticLayout = 2131297717;
  
  @IdRes
  public static final int staticPostLayout = 2131297718;
  
  @IdRes
  public static final int status_bar_latest_event_content = 2131297719;
  
  @IdRes
  public static final int stop = 2131297720;
  
  @IdRes
  public static final int stretch = 2131297721;
  
  @IdRes
  public static final int subTab_layout = 2131297722;
  
  @IdRes
  public static final int submenuarrow = 2131297723;
  
  @IdRes
  public static final int submit_area = 2131297724;
  
  @IdRes
  public static final int subtab_only = 2131297725;
  
  @IdRes
  public static final int subtab_search = 2131297726;
  
  @IdRes
  public static final int subtab_search_subtab = 2131297727;
  
  @IdRes
  public static final int swiperefreshlayout_headview = 2131297737;
  
  /**
   * switchWidget precedes switch_checked for the same reason. The checked variants take 2131297739
   * to 2131297741, and the unchecked ones start at 2131297743, skipping one value.
   */
  @IdRes
  public static final int switchWidget = 2131297738;
  
  @IdRes
  public static final int switch_checked = 2131297739;
  
  @IdRes
  public static final int switch_checked_dark = 2131297740;
  
  @IdRes
  public static final int switch_checked_translucent = 2131297741;
  
  @IdRes
  public static final int switch_unchecked = 2131297743;
  
  @IdRes
  public static final int switch_unchecked_dark = 2131297744;
  
  @IdRes
  public static final int switch_unchecked_translucent = 2131297745;
  
  @IdRes
  public static final int sync_tv_data_safe_icon = 2131297752;
  
  @IdRes
  public static final int tabMode = 2131297754;
  
  /**
   * The thirteen tag names hold the consecutive values 2131297755 to 2131297767, ordered by name,
   * so the last, tag_window_insets_animation_callback, is twelve above the first.
   */
  @IdRes
  public static final int tag_accessibility_actions = 2131297755;
  
  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131297756;
  
  @IdRes
  public static final int tag_accessibility_heading = 2131297757;
  
  @IdRes
  public static final int tag_accessibility_pane_title = 2131297758;
  
  @IdRes
  public static final int tag_on_apply_window_listener = 2131297759;
  
  @IdRes
  public static final int tag_on_receive_content_listener = 2131297760;
  
  @IdRes
  public static final int tag_on_receive_content_mime_types = 2131297761;
  
  @IdRes
  public static final int tag_screen_reader_focusable = 2131297762;
  
  @IdRes
  public static final int tag_state_description = 2131297763;
  
  @IdRes
  public static final int tag_transition_group = 2131297764;
  
  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131297765;
  
  @IdRes
  public static final int tag_unhandled_key_listeners = 2131297766;
  
  @IdRes
  public static final int tag_window_insets_animation_callback = 2131297767;
  
  @IdRes
  public static final int target_file = 2131297768;
  
  @IdRes
  public static final int target_file_detail_layout = 2131297769;
  
  @IdRes
  public static final int target_folder = 2131297770;
  
  @IdRes
  public static final int target_folder_detail_layout = 2131297771;
  
  @IdRes
  public static final int target_folder_tip = 2131297772;
  
  @IdRes
  public static final int text = 2131297776;
  
  @IdRes
  public static final int text2 = 2131297777;
  
  /**
   * textSpacerNoButtons and textSpacerNoTitle, at 2131297779 and 2131297780, are separate from the
   * all-lowercase hwdialogpattern spacer ids above, and differ from them in case as well as
   * prefix.
   */
  @IdRes
  public static final int textSpacerNoButtons = 2131297779;
  
  @IdRes
  public static final int textSpacerNoTitle = 2131297780;
  
  @IdRes
  public static final int textWatcher = 2131297784;
  
  @IdRes
  public static final int text_input_end_icon = 2131297786;
  
  @IdRes
  public static final int text_input_error_icon = 2131297787;
  
  @IdRes
  public static final int text_input_start_icon = 2131297788;
  
  @IdRes
  public static final int textinput_counter = 2131297791;
  
  @IdRes
  public static final int textinput_error = 2131297792;
  
  @IdRes
  public static final int textinput_helper_text = 2131297793;
  
  @IdRes
  public static final int textinput_placeholder = 2131297794;
  
  @IdRes
  public static final int textinput_prefix_text = 2131297795;
  
  @IdRes
  public static final int textinput_suffix_text = 2131297796;
  
  @IdRes
  public static final int thick = 2131297797;
  
  @IdRes
  public static final int thin = 2131297798;
  
  @IdRes
  public static final int tickRing = 2131297801;
  
  @IdRes
  public static final int tick_inner = 2131297802;
  
  @IdRes
  public static final int time = 2131297803;
  
  /**
   * title is 2131297807 and titleDividerNoCustom is 2131297808; title_container, with an
   * underscore, comes after them at 2131297810.
   */
  @IdRes
  public static final int title = 2131297807;
  
  @IdRes
  public static final int titleDividerNoCustom = 2131297808;
  
  @IdRes
  public static final int title_container = 2131297810;
  
  @IdRes
  public static final int title_only = 2131297813;
  
  @IdRes
  public static final int title_search = 2131297814;
  
  @IdRes
  public static final int title_search_subtab = 2131297815;
  
  @IdRes
  public static final int title_subtab = 2131297816;
  
  @IdRes
  public static final int title_subtab_search = 2131297817;
  
  @IdRes
  public static final int title_template = 2131297818;
  
  @IdRes
  public static final int top = 2131297825;
  
  @IdRes
  public static final int topPanel = 2131297826;
  
  @IdRes
  public static final int top_container = 2131297828;
  
  @IdRes
  public static final int top_title = 2131297829;
  
  @IdRes
  public static final int top_title_land = 2131297830;
  
  @IdRes
  public static final int touch_outside = 2131297832;
  
  @IdRes
  public static final int transition_clip = 2131297835;
  
  @IdRes
  public static final int transition_current_scene = 2131297836;
  
  @IdRes
  public static final int transition_image_transform = 2131297837;
  
  @IdRes
  public static final int transition_layout_save = 2131297838;
  
  @IdRes
  public static final int transition_pause_alpha = 2131297839;
  
  @IdRes
  public static final int transition_position = 2131297840;
  
  @IdRes
  public static final int transition_scene_layoutid_cache = 2131297841;
  
  @IdRes
  public static final int transition_transform = 2131297842;
  
  @IdRes
  public static final int translucent = 2131297843;
  
  @IdRes
  public static final int transparent = 2131297844;
  
  @IdRes
  public static final int triangle = 2131297845;
  
  /**
   * tryConnectLayout, at 2131297846, and try_connect_layout, at 2131297847, are adjacent but
   * distinct ids. Code meant to use one that picks the other still compiles.
   */
  @IdRes
  public static final int tryConnectLayout = 2131297846;
  
  @IdRes
  public static final int try_connect_layout = 2131297847;
  
  @IdRes
  public static final int tv_appName = 2131297857;
  
  @IdRes
  public static final int tv_backup_data_size = 2131297867;
  
  @IdRes
  public static final int tv_current_device_tag = 2131297896;
  
  @IdRes
  public static final int tv_date_safe = 2131297899;
  
  @IdRes
  public static final int tv_days = 2131297900;
  
  @IdRes
  public static final int tv_detail = 2131297902;
  
  @IdRes
  public static final int tv_empty_sub_tip = 2131297908;
  
  @IdRes
  public static final int tv_empty_tip = 2131297910;
  
  /**
   * tv_fileName, at 2131297916, comes before tv_file_size, at 2131297917, because a capital N
   * sorts before the underscore.
   */
  @IdRes
  public static final int tv_fileName = 2131297916;
  
  @IdRes
  public static final int tv_file_size = 2131297917;
  
  @IdRes
  public static final int tv_file_type_name = 2131297918;
  
  @IdRes
  public static final int tv_header_message = 2131297924;
  
  @IdRes
  public static final int tv_header_summary = 2131297925;
  
  @IdRes
  public static final int tv_item = 2131297931;
  
  @IdRes
  public static final int tv_label = 2131297934;
  
  @IdRes
  public static final int tv_modify_time = 2131297941;
  
  @IdRes
  public static final int tv_module_name = 2131297942;
  
  @IdRes
  public static final int tv_more = 2131297943;
  
  @IdRes
  public static final int tv_nav = 2131297944;
  
  @IdRes
  public static final int tv_op = 2131297945;
  
  @IdRes
  public static final int tv_pay_status = 2131297948;
  
  @IdRes
  public static final int tv_permission_content = 2131297949;
  
  @IdRes
  public static final int tv_permission_title = 2131297950;
  
  @IdRes
  public static final int tv_privacy = 2131297956;
  
  @IdRes
  public static final int tv_recycle_expire_time = 2131297962;
  
  @IdRes
  public static final int tv_soft_recycle_info = 2131297969;
  
  @IdRes
  public static final int tv_sub_title = 2131297977;
  
  @IdRes
  public static final int tv_summary = 2131297981;
  
  @IdRes
  public static final int tv_text = 2131297983;
  
  @IdRes
  public static final int tv_tip = 2131297988;
  
  @IdRes
  public static final int tv_title = 2131297992;
  
  @IdRes
  public static final int tv_value = 2131297999;
  
  @IdRes
  public static final int tv_video_duration = 2131298002;
  
  /**
   * tv_welcome_description_1 and _2 are consecutive at 2131298007 and 2131298008, followed by
   * tv_welcome_sub_title and tv_welcome_title at 2131298009 and 2131298010.
   */
  @IdRes
  public static final int tv_welcome_description_1 = 2131298007;
  
  @IdRes
  public static final int tv_welcome_description_2 = 2131298008;
  
  @IdRes
  public static final int tv_welcome_sub_title = 2131298009;
  
  @IdRes
  public static final int tv_welcome_title = 2131298010;
  
  @IdRes
  public static final int ultra_thick = 2131298011;
  
  @IdRes
  public static final int uncheck_ring = 2131298012;
  
  @IdRes
  public static final int unchecked = 2131298013;
  
  @IdRes
  public static final int uniform = 2131298014;
  
  @IdRes
  public static final int unlabeled = 2131298015;
  
  @IdRes
  public static final int up = 2131298016;
  
  @IdRes
  public static final int update_item_card_type = 2131298017;
  
  @IdRes
  public static final int upload_recycler_view = 2131298022;
  
  /**
   * value_file_fifth, at 2131298030, opens the second group of six, which uses the same fifth,
   * first, fourth, second, sixth, third order as the label_file group.
   */
  @IdRes
  public static final int value_file_fifth = 2131298030;
  
  @IdRes
  public static final int value_file_first = 2131298031;
  
  @IdRes
  public static final int value_file_fourth = 2131298032;
  
  @IdRes
  public static final int value_file_second = 2131298033;
  
  @IdRes
  public static final int value_file_sixth = 2131298034;
  
  @IdRes
  public static final int value_file_third = 2131298035;
  
  @IdRes
  public static final int verticalOffset = 2131298037;
  
  @IdRes
  public static final int view_file_type_divider = 2131298045;
  
  @IdRes
  public static final int view_home_search = 2131298047;
  
  @IdRes
  public static final int view_offset_helper = 2131298050;
  
  /**
   * The four view_origin_padding names sort bottom, left, right, top at 2131298051 to 2131298054,
   * so their order follows spelling, not the sides they name.
   */
  @IdRes
  public static final int view_origin_paddingbottom = 2131298051;
  
  @IdRes
  public static final int view_origin_paddingleft = 2131298052;
  
  @IdRes
  public static final int view_origin_paddingright = 2131298053;
  
  @IdRes
  public static final int view_origin_paddingtop = 2131298054;
  
  @IdRes
  public static final int view_pager = 2131298055;
  
  @IdRes
  public static final int view_search = 2131298056;
  
  /**
   * The view_tree names take 2131298063 to 2131298066. After them the list jumps to visible, at
   * 2131298087, a gap of 21.
   */
  @IdRes
  public static final int view_tree_lifecycle_owner = 2131298063;
  
  @IdRes
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131298064;
  
  @IdRes
  public static final int view_tree_saved_state_registry_owner = 2131298065;
  
  @IdRes
  public static final int view_tree_view_model_store_owner = 2131298066;
  
  @IdRes
  public static final int visible = 2131298087;
  
  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131298088;
  
  @IdRes
  public static final int webView_network_state_text = 2131298089;
  
  @IdRes
  public static final int with_icon = 2131298093;
  
  @IdRes
  public static final int withinBounds = 2131298094;
  
  /**
   * wrap, wrapFirst and wrap_content are the last three, at 2131298095 to 2131298097, in prefix,
   * then uppercase, then underscore order.
   */
  @IdRes
  public static final int wrap = 2131298095;
  
  @IdRes
  public static final int wrapFirst = 2131298096;
  
  /**
   * wrap_content, at 2131298097, is the highest value and lies 16185550 below Integer.MAX_VALUE.
   * Every constant here is therefore positive, and a sign test never rejects one.
   */
  @IdRes
  public static final int wrap_content = 2131298097;
  
  /**
   * With the constructor private and the class final, outside code can neither create an instance
   * nor extend the class. The constants are reached only through static access, such as
   * R$id.title.
   */
  private R$id() {}
}
