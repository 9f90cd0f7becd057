/*
 * Holds 961 named int constants in a final class that cannot be instantiated, so other code reads
 * a value such as R$id.title straight from the class and never through an object. There are no
 * methods, no mutable state and no call order to respect: each field is a compile-time constant
 * fixed by its literal. Values run from 2131296257 at BOTTOM_END up to 2131298098 at wrap_reverse
 * and rise along the listing, whose names sit in character-code order. That span covers 1842
 * integers, so 881 of them belong to no name here.
 */
package com.hihonor.hncloud.backup;

/**
 * Being final, and having only the private constructor at the end, the class cannot be subclassed
 * or instantiated; it works purely as a namespace for static fields. Each field is static final
 * with a literal initializer, so the Java compiler copies the number into every class that reads
 * it instead of loading it at run time. A changed value therefore reaches already compiled callers
 * only after they are rebuilt against this class. The fields are plain ints, not an enum, so the
 * type system does not stop one of them being passed where an unrelated int is expected.
 */
public final class R$id {
    /**
     * Names are ordered by character code, and uppercase letters (codes 65 to 90) sort before
     * lowercase ones (97 to 122), so the eight all-caps names come first and take 2131296257
     * through 2131296273. BOTTOM_END and BOTTOM_START are adjacent and differ by exactly one. That
     * pattern does not hold in general, as the next entries show.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    /**
     * NO_DEBUG jumps from 2131296258 to 2131296266, a gap of 8, which leaves seven integers in
     * between with no name. One ID therefore cannot be reached from another by adding an offset;
     * callers have to use the named field.
     */
    public static final int NO_DEBUG = 2131296266;

    /**
     * SHOW_ALL at 2131296268 leaves 2131296267 unassigned after NO_DEBUG, and then SHOW_ALL,
     * SHOW_PATH and SHOW_PROGRESS run 268, 269 and 270 without a break. None of these values is a
     * power of two. OR-ing two of them, for example 2131296268 | 2131296269, gives 2131296269,
     * which is one of the inputs unchanged, so the fields cannot be combined or tested as bit
     * flags.
     */
    public static final int SHOW_ALL = 2131296268;

    public static final int SHOW_PATH = 2131296269;

    public static final int SHOW_PROGRESS = 2131296270;

    /**
     * TOP_END comes before TOP_START because 'E' (69) sorts before 'S' (83). Its value 2131296272
     * leaves 2131296271 unassigned after SHOW_PROGRESS.
     */
    public static final int TOP_END = 2131296272;

    public static final int TOP_START = 2131296273;

    /**
     * accelerate, at 2131296275, is the first lowercase name. It follows TOP_START at 2131296273,
     * with 2131296274 unused between them. Every later name starts with a lowercase letter, so
     * from here on the order is ordinary alphabetical order, except where digits, underscores or
     * inner capitals decide it.
     */
    public static final int accelerate = 2131296275;

    public static final int accessibility_action_clickable_span = 2131296276;

    /**
     * The 32 accessibility_custom_action names fill 2131296277 through 2131296308 with no gap.
     * They are ordered as text, though, not by the number in the suffix: _0, _1, _10 to _19, _2,
     * _20 to _29, _3, _30, _31, _4 and so on to _9. The suffix therefore cannot be added to the
     * value of _0. For example, 2131296277 + 1 gives 2131296278, which is _1, but 2131296277 + 2
     * gives 2131296279, which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131296277;

    public static final int accessibility_custom_action_1 = 2131296278;

    /**
     * _10 lands directly after _1 because, in the first character where they differ, the missing
     * character of the shorter name sorts first. '1' then '0' therefore beats '1' followed by
     * nothing only once the common prefix "_1" has been passed. Its value is 2131296279.
     */
    public static final int accessibility_custom_action_10 = 2131296279;

    public static final int accessibility_custom_action_11 = 2131296280;

    public static final int accessibility_custom_action_12 = 2131296281;

    public static final int accessibility_custom_action_13 = 2131296282;

    public static final int accessibility_custom_action_14 = 2131296283;

    public static final int accessibility_custom_action_15 = 2131296284;

    public static final int accessibility_custom_action_16 = 2131296285;

    public static final int accessibility_custom_action_17 = 2131296286;

    public static final int accessibility_custom_action_18 = 2131296287;

    public static final int accessibility_custom_action_19 = 2131296288;

    /**
     * _2 comes after the whole _10 to _19 run because '2' sorts after '1' in the first differing
     * character. Its value, 2131296289, is 12 above _0 (2131296277) rather than 2.
     */
    public static final int accessibility_custom_action_2 = 2131296289;

    public static final int accessibility_custom_action_20 = 2131296290;

    public static final int accessibility_custom_action_21 = 2131296291;

    public static final int accessibility_custom_action_22 = 2131296292;

    public static final int accessibility_custom_action_23 = 2131296293;

    public static final int accessibility_custom_action_24 = 2131296294;

    public static final int accessibility_custom_action_25 = 2131296295;

    public static final int accessibility_custom_action_26 = 2131296296;

    public static final int accessibility_custom_action_27 = 2131296297;

    public static final int accessibility_custom_action_28 = 2131296298;

    public static final int accessibility_custom_action_29 = 2131296299;

    /**
     * _3 sits at 2131296300, after _29 and just before _30 and _31. The run stays dense, so each
     * of the 32 values between 2131296277 and 2131296308 inclusive has exactly one name.
     */
    public static final int accessibility_custom_action_3 = 2131296300;

    public static final int accessibility_custom_action_30 = 2131296301;

    public static final int accessibility_custom_action_31 = 2131296302;

    public static final int accessibility_custom_action_4 = 2131296303;

    public static final int accessibility_custom_action_5 = 2131296304;

    public static final int accessibility_custom_action_6 = 2131296305;

    public static final int accessibility_custom_action_7 = 2131296306;

    public static final int accessibility_custom_action_8 = 2131296307;

    /**
     * _9 closes the block at 2131296308. The next name, action0 at 2131296309, follows it directly
     * because "acc" sorts before "act".
     */
    public static final int accessibility_custom_action_9 = 2131296308;

    /**
     * action0 is followed by action_bar rather than the reverse because the digit '0' (48) sorts
     * before the underscore (95). A name that differs from another only by a digit versus an
     * underscore at the same position is placed by that rule.
     */
    public static final int action0 = 2131296309;

    public static final int action_bar = 2131296310;

    public static final int action_bar_activity_content = 2131296311;

    public static final int action_bar_container = 2131296312;

    public static final int action_bar_root = 2131296313;

    public static final int action_bar_spinner = 2131296314;

    public static final int action_bar_subtitle = 2131296315;

    public static final int action_bar_title = 2131296316;

    public static final int action_container = 2131296317;

    public static final int action_context_bar = 2131296318;

    public static final int action_divider = 2131296319;

    public static final int action_image = 2131296320;

    public static final int action_menu_divider = 2131296321;

    public static final int action_menu_presenter = 2131296322;

    public static final int action_mode_bar = 2131296323;

    public static final int action_mode_bar_stub = 2131296324;

    public static final int action_mode_close_button = 2131296325;

    public static final int action_text = 2131296326;

    /**
     * actions, at 2131296327, comes after the whole action_ run ending with action_text at
     * 2131296326, because '_' (95) sorts before 's' (115).
     */
    public static final int actions = 2131296327;

    public static final int activity_chooser_view_content = 2131296328;

    public static final int add = 2131296329;

    /**
     * From add at 2131296329 the sequence jumps to 2131296334, so 2131296330 through 2131296333
     * belong to no name here. Gaps of this size recur throughout, so the count of names between
     * two fields cannot be read off their difference.
     */
    public static final int agreement_change_content = 2131296334;

    public static final int agreement_change_title = 2131296335;

    /**
     * alertTitle has a capital inside the name. Only the first differing character matters,
     * though: "alert" follows "agreement" because 'l' sorts after 'g', and the inner 'T' never
     * gets compared.
     */
    public static final int alertTitle = 2131296336;

    public static final int aligned = 2131296337;

    public static final int allEffect = 2131296339;

    public static final int always = 2131296340;

    public static final int animateToEnd = 2131296342;

    public static final int animateToStart = 2131296343;

    public static final int app_devider = 2131296344;

    public static final int arc = 2131296348;

    public static final int arrow = 2131296351;

    public static final int asConfigured = 2131296352;

    public static final int async = 2131296353;

    public static final int auto = 2131296354;

    /**
     * autoComplete, autoCompleteToEnd and autoCompleteToStart take 2131296355 to 2131296357. Each
     * longer name extends a shorter one and so follows it.
     */
    public static final int autoComplete = 2131296355;

    public static final int autoCompleteToEnd = 2131296356;

    public static final int autoCompleteToStart = 2131296357;

    /**
     * The underscore (95) sorts after uppercase 'C' (67) and before lowercase 'm' (109). That
     * places auto_backup_frequency_layout at 2131296358, between autoCompleteToStart and
     * automatic. automatic then jumps to 2131296363, leaving four integers unused.
     */
    public static final int auto_backup_frequency_layout = 2131296358;

    public static final int automatic = 2131296363;

    public static final int back_recover_title = 2131296367;

    public static final int backup_auto_backup_switch_open_title = 2131296372;

    public static final int backup_auto_layout = 2131296373;

    public static final int backup_data_options_parent = 2131296374;

    /**
     * The overwrite names come as two numbered pairs, content1/content2 at 2131296375/376 and
     * heard1/heard2 at 2131296377/378. The digit is part of each name. The shown code has no array
     * or index linking them, so each pair member must be referenced on its own.
     */
    public static final int backup_data_overwrite_content1 = 2131296375;

    public static final int backup_data_overwrite_content2 = 2131296376;

    public static final int backup_data_overwrite_heard1 = 2131296377;

    public static final int backup_data_overwrite_heard2 = 2131296378;

    /**
     * backup_device_head at 2131296379 precedes head1, head2 and head3 (380 to 382) because a name
     * that is a prefix of another sorts first. head_cl at 2131296383 follows the numbered ones
     * because digits sort before '_'.
     */
    public static final int backup_device_head = 2131296379;

    public static final int backup_device_head1 = 2131296380;

    public static final int backup_device_head2 = 2131296381;

    public static final int backup_device_head3 = 2131296382;

    public static final int backup_device_head_cl = 2131296383;

    public static final int backup_device_home_layout = 2131296384;

    public static final int backup_device_hwscrollview = 2131296385;

    public static final int backup_device_manager_layout = 2131296386;

    public static final int backup_device_space_tip = 2131296387;

    public static final int backup_idle_layout = 2131296388;

    public static final int backup_layout_empty = 2131296389;

    public static final int backup_record_count = 2131296390;

    public static final int backup_record_detail_all_select = 2131296391;

    public static final int backup_record_list_head = 2131296392;

    public static final int backup_record_list_parent = 2131296393;

    public static final int backup_setting_layout = 2131296394;

    public static final int backup_size = 2131296395;

    public static final int backup_slash = 2131296396;

    public static final int backup_space = 2131296397;

    public static final int backup_start_btn = 2131296398;

    public static final int backup_start_btn_layout = 2131296399;

    /**
     * backup_title at 2131296401 skips 2131296400 after backup_start_btn_layout at 2131296399.
     */
    public static final int backup_title = 2131296401;

    public static final int banner_img = 2131296403;

    public static final int banner_server_loading = 2131296404;

    public static final int barrier = 2131296405;

    /**
     * base_layer at 2131296412 is 7 above barrier at 2131296405, so six integers between them have
     * no name.
     */
    public static final int base_layer = 2131296412;

    public static final int baseline = 2131296413;

    public static final int basic_type = 2131296414;

    public static final int blocking = 2131296426;

    public static final int blur = 2131296427;

    public static final int bottom = 2131296434;

    public static final int bottomView = 2131296435;

    public static final int bounce = 2131296443;

    /**
     * The btn_ names span 2131296451 to 2131296479 with uneven gaps. For example, btn_delete at
     * 2131296461 and btn_not_keep_backup at 2131296472 are 11 apart.
     */
    public static final int btn_again_backup = 2131296451;

    public static final int btn_backup_control = 2131296452;

    public static final int btn_backup_delete = 2131296453;

    public static final int btn_cancel_restore = 2131296455;

    public static final int btn_complete_cancel_restore = 2131296456;

    public static final int btn_complete_retry_restore = 2131296457;

    public static final int btn_continue_restore = 2131296459;

    public static final int btn_delete = 2131296461;

    public static final int btn_not_keep_backup = 2131296472;

    public static final int btn_recover = 2131296476;

    public static final int btn_recover_layout = 2131296477;

    public static final int btn_restore_complete = 2131296478;

    public static final int btn_restore_complete_layout = 2131296479;

    public static final int bubble = 2131296488;

    public static final int bubble_layout_top = 2131296489;

    public static final int bubble_type = 2131296490;

    /**
     * buttonPanel (2131296494) precedes button_layout (2131296498) because 'P' (80) sorts before
     * '_' (95). A camelCase name and a snake_case name with the same stem can therefore end up
     * several entries apart.
     */
    public static final int buttonPanel = 2131296494;

    public static final int button_layout = 2131296498;

    public static final int button_type = 2131296499;

    public static final int cancel_action = 2131296500;

    public static final int cancel_button = 2131296502;

    public static final int cantRestoreState = 2131296503;

    public static final int card_background = 2131296505;

    public static final int card_divider = 2131296506;

    public static final int card_effect_item_previous_elevation = 2131296507;

    public static final int card_layout = 2131296508;

    public static final int card_layout_backup_setting = 2131296509;

    /**
     * card_type jumps to 2131296512 after card_layout_backup_setting at 2131296509, leaving two
     * integers unused.
     */
    public static final int card_type = 2131296512;

    public static final int cb_read_and_know = 2131296520;

    public static final int center = 2131296521;

    public static final int centerCrop = 2131296522;

    public static final int centerInside = 2131296523;

    public static final int chain = 2131296526;

    public static final int changeSizeFirst = 2131296528;

    public static final int change_content_bottom = 2131296529;

    public static final int change_content_top = 2131296530;

    /**
     * checkbox at 2131296533 precedes checkbox_all_select at 2131296534 by the prefix rule. The
     * checkbox_ names then run without a gap up to checkbox_third_app at 2131296538, and checked
     * follows at 2131296539.
     */
    public static final int checkbox = 2131296533;

    public static final int checkbox_all_select = 2131296534;

    public static final int checkbox_app = 2131296535;

    public static final int checkbox_device = 2131296536;

    public static final int checkbox_ensure = 2131296537;

    public static final int checkbox_third_app = 2131296538;

    public static final int checked = 2131296539;

    public static final int chronometer = 2131296540;

    public static final int circle_bg = 2131296542;

    public static final int circle_center = 2131296543;

    public static final int cl_backup_auto_frequency = 2131296546;

    public static final int cl_setting = 2131296549;

    public static final int cl_view = 2131296550;

    public static final int clear_text = 2131296552;

    public static final int clockwise = 2131296555;

    public static final int column = 2131296566;

    public static final int column_reverse = 2131296567;

    public static final int compress = 2131296569;

    public static final int confirm_button = 2131296572;

    public static final int constraint_layout = 2131296575;

    public static final int container = 2131296576;

    public static final int content = 2131296577;

    public static final int contentPanel = 2131296578;

    public static final int content_container = 2131296579;

    public static final int content_header_id = 2131296580;

    public static final int content_type = 2131296582;

    public static final int contiguous = 2131296584;

    public static final int coordinator = 2131296585;

    public static final int cos = 2131296587;

    public static final int counterclockwise = 2131296588;

    public static final int cradle = 2131296592;

    public static final int current_device_tag = 2131296596;

    public static final int current_vip_tag = 2131296599;

    public static final int custom = 2131296600;

    public static final int customPanel = 2131296601;

    public static final int cut = 2131296603;

    /**
     * dark (2131296604) and dataBinding (2131296605) are adjacent: they differ at the third
     * character, and 'r' sorts before 't'.
     */
    public static final int dark = 2131296604;

    public static final int dataBinding = 2131296605;

    public static final int date_picker_actions = 2131296608;

    public static final int decelerate = 2131296612;

    public static final int decelerateAndComplete = 2131296613;

    public static final int decor_content_parent = 2131296614;

    public static final int default_activity_button = 2131296616;

    public static final int default_type = 2131296617;

    public static final int default_web_view = 2131296618;

    public static final int deltaRelative = 2131296624;

    public static final int design_bottom_sheet = 2131296625;

    public static final int design_menu_item_action_area = 2131296626;

    public static final int design_menu_item_action_area_stub = 2131296627;

    public static final int design_menu_item_text = 2131296628;

    public static final int design_navigation_view = 2131296629;

    public static final int device_backup_record = 2131296631;

    public static final int dialog_button = 2131296636;

    public static final int dialog_content = 2131296637;

    public static final int dialog_sub_content = 2131296643;

    public static final int disabled = 2131296656;

    public static final int disjoint = 2131296657;

    public static final int doubleType = 2131296663;

    public static final int dragDown = 2131296666;

    public static final int dragEnd = 2131296667;

    public static final int dragLeft = 2131296668;

    public static final int dragRight = 2131296669;

    public static final int dragStart = 2131296670;

    public static final int dragUp = 2131296671;

    public static final int dropdown_menu = 2131296674;

    public static final int easeIn = 2131296675;

    public static final int easeInOut = 2131296676;

    public static final int easeOut = 2131296677;

    public static final int edge = 2131296678;

    public static final int edit_query = 2131296679;

    public static final int edit_text_id = 2131296680;

    public static final int elastic = 2131296683;

    public static final int embed = 2131296686;

    public static final int empty_tip_iv = 2131296687;

    public static final int empty_tip_tv = 2131296688;

    public static final int empty_view = 2131296689;

    public static final int enable_service_text = 2131296690;

    public static final int enabled = 2131296691;

    public static final int end = 2131296692;

    public static final int endToStart = 2131296693;

    public static final int end_padder = 2131296694;

    public static final int end_view = 2131296695;

    public static final int escape = 2131296700;

    public static final int exit_layout = 2131296714;

    public static final int expand_activities_button = 2131296715;

    public static final int expanded_menu = 2131296717;

    public static final int extra_thick = 2131296718;

    public static final int fade = 2131296719;

    public static final int familyname_list_item = 2131296721;

    public static final int familyname_overlay = 2131296722;

    public static final int familyname_overlay_bottom_gradient = 2131296723;

    public static final int familyname_overlay_list = 2131296724;

    public static final int familyname_overlay_top_gradient = 2131296725;

    public static final int familyname_overlay_true = 2131296726;

    public static final int fast = 2131296727;

    public static final int fill = 2131296745;

    public static final int filled = 2131296748;

    public static final int filledRing = 2131296749;

    public static final int fitCenter = 2131296751;

    public static final int fitEnd = 2131296752;

    public static final int fitStart = 2131296753;

    public static final int fitXY = 2131296755;

    public static final int fixed = 2131296756;

    public static final int fl_content_layout = 2131296758;

    public static final int fl_content_view = 2131296759;

    public static final int fl_progressbar = 2131296762;

    public static final int fl_rv_parent = 2131296763;

    public static final int flex_end = 2131296765;

    public static final int flex_start = 2131296766;

    public static final int flip = 2131296767;

    public static final int floating = 2131296768;

    public static final int forever = 2131296770;

    public static final int fragment_container_view_tag = 2131296772;

    public static final int fullscreen_header = 2131296774;

    public static final int ghost_view = 2131296780;

    public static final int ghost_view_holder = 2131296781;

    public static final int glide_custom_view_target_tag = 2131296783;

    public static final int gone = 2131296784;

    public static final int group_divider = 2131296788;

    public static final int guideline = 2131296792;

    public static final int h5_title_view = 2131296794;

    public static final int hardware = 2131296795;

    public static final int header_title = 2131296796;

    public static final int hide_ime_id = 2131296799;

    /**
     * The hn_ names begin with hn_banner_backup at 2131296803, then hn_blur_* from 2131296807 to
     * 2131296814 and hn_no_blur_pattern at 2131296815. The hnbannerpattern_ names follow from
     * 2131296816 because '_' sorts before 'b'.
     */
    public static final int hn_banner_backup = 2131296803;

    public static final int hn_blur_bottom_container = 2131296807;

    public static final int hn_blur_bottom_view = 2131296808;

    public static final int hn_blur_content_view = 2131296809;

    public static final int hn_blur_mask_view = 2131296810;

    public static final int hn_blur_pattern = 2131296811;

    public static final int hn_blur_toolbar = 2131296812;

    public static final int hn_blur_top_container = 2131296813;

    public static final int hn_blur_top_view = 2131296814;

    public static final int hn_no_blur_pattern = 2131296815;

    public static final int hnbannerpattern_linearLayout = 2131296816;

    public static final int hnbannerpattern_tip_arrow = 2131296817;

    public static final int hnbannerpattern_tip_cancel = 2131296818;

    public static final int hnbannerpattern_tip_choice1 = 2131296819;

    public static final int hnbannerpattern_tip_choice2 = 2131296820;

    public static final int hnbannerpattern_tip_choice3 = 2131296821;

    public static final int hnbannerpattern_tip_confirm = 2131296822;

    public static final int hnbannerpattern_tip_content = 2131296823;

    public static final int hnbannerpattern_tip_details = 2131296824;

    public static final int hnbannerpattern_tip_icon = 2131296825;

    public static final int hnbannerpattern_tip_img = 2131296826;

    public static final int hnbannerpattern_tip_title = 2131296827;

    public static final int hnbubble_button_compensate_view = 2131296828;

    public static final int hnbubble_button_container = 2131296829;

    public static final int hnbubble_cancel_button = 2131296830;

    public static final int hnbubble_center_compensate_view = 2131296831;

    public static final int hnbubble_first_button = 2131296832;

    public static final int hnbubble_image = 2131296833;

    public static final int hnbubble_margin_view = 2131296834;

    public static final int hnbubble_message = 2131296835;

    public static final int hnbubble_second_button = 2131296836;

    public static final int hnbubble_text_button_container = 2131296837;

    public static final int hnbubble_text_container = 2131296838;

    public static final int hnbubble_title = 2131296839;

    public static final int home = 2131296850;

    public static final int honorRequest = 2131296853;

    public static final int horizontal = 2131296854;

    /**
     * hwToolbar at 2131296858 comes before every lowercase hw name because 'T' (84) sorts before
     * 'd' (100). It is 17 below hwdialogpattern_cancel at 2131296875.
     */
    public static final int hwToolbar = 2131296858;

    public static final int hwdialogpattern_cancel = 2131296875;

    public static final int hwdialogpattern_checkbox = 2131296876;

    public static final int hwdialogpattern_content = 2131296877;

    public static final int hwdialogpattern_icon1 = 2131296878;

    public static final int hwdialogpattern_icon2 = 2131296879;

    public static final int hwdialogpattern_image = 2131296880;

    public static final int hwdialogpattern_input1 = 2131296881;

    public static final int hwdialogpattern_input2 = 2131296882;

    public static final int hwdialogpattern_message = 2131296883;

    public static final int hwdialogpattern_progress = 2131296884;

    public static final int hwdialogpattern_progress_percent = 2131296885;

    public static final int hwdialogpattern_progressbar = 2131296886;

    public static final int hwdialogpattern_radiobutton = 2131296887;

    public static final int hwdialogpattern_summary = 2131296888;

    public static final int hwdialogpattern_text = 2131296889;

    public static final int hwdialogpattern_textspacernobuttons = 2131296890;

    public static final int hwdialogpattern_textspacernotitle = 2131296891;

    public static final int hwdialogpattern_title = 2131296892;

    public static final int hwdialogpattern_widgetframe = 2131296893;

    public static final int hwedittext_edit = 2131296894;

    public static final int hwedittext_error_layout_linear = 2131296895;

    public static final int hwedittext_icon = 2131296896;

    public static final int hwedittext_text_assist = 2131296897;

    /**
     * hwlispattern_micro_animation is spelled as it stands and sorts just before the
     * hwlistpattern_ block, since 'p' sorts before 't'. A search for the hwlistpattern_ prefix
     * does not find this name, even though its value, 2131296900, is directly adjacent to
     * hwlistpattern_arrow at 2131296901.
     */
    public static final int hwlispattern_micro_animation = 2131296900;

    public static final int hwlistpattern_arrow = 2131296901;

    public static final int hwlistpattern_arrow_widget = 2131296902;

    public static final int hwlistpattern_button = 2131296903;

    public static final int hwlistpattern_checkbox = 2131296904;

    public static final int hwlistpattern_child_text = 2131296905;

    public static final int hwlistpattern_detail = 2131296906;

    public static final int hwlistpattern_group_icon = 2131296907;

    public static final int hwlistpattern_group_text = 2131296908;

    public static final int hwlistpattern_guide_horizontal = 2131296909;

    public static final int hwlistpattern_guide_vertical = 2131296910;

    public static final int hwlistpattern_icon = 2131296911;

    public static final int hwlistpattern_icon1 = 2131296912;

    public static final int hwlistpattern_icon2 = 2131296913;

    public static final int hwlistpattern_icon3 = 2131296914;

    public static final int hwlistpattern_icon4 = 2131296915;

    /**
     * hwlistpattern_icon_24 and hwlistpattern_icon_48 follow hwlistpattern_icon4 at 2131296915
     * because '4' (52) sorts before '_' (95). The trailing digits are part of the name and bear no
     * relation to the value 2131296916.
     */
    public static final int hwlistpattern_icon_24 = 2131296916;

    public static final int hwlistpattern_icon_48 = 2131296917;

    public static final int hwlistpattern_icon_frame = 2131296918;

    public static final int hwlistpattern_icon_left = 2131296919;

    public static final int hwlistpattern_icon_right = 2131296920;

    public static final int hwlistpattern_icon_shape = 2131296921;

    public static final int hwlistpattern_label_text = 2131296922;

    public static final int hwlistpattern_label_text1 = 2131296923;

    public static final int hwlistpattern_label_text2 = 2131296924;

    public static final int hwlistpattern_label_text3 = 2131296925;

    public static final int hwlistpattern_layout_linear = 2131296926;

    public static final int hwlistpattern_linear_layout = 2131296927;

    public static final int hwlistpattern_ll = 2131296928;

    public static final int hwlistpattern_long_text = 2131296929;

    public static final int hwlistpattern_move_layout = 2131296930;

    public static final int hwlistpattern_msg = 2131296931;

    public static final int hwlistpattern_nether_summary = 2131296932;

    public static final int hwlistpattern_parent = 2131296933;

    public static final int hwlistpattern_preference_layout = 2131296934;

    public static final int hwlistpattern_progressbar = 2131296935;

    public static final int hwlistpattern_progressbar_icon = 2131296936;

    public static final int hwlistpattern_progressbar_layout = 2131296937;

    public static final int hwlistpattern_progressbar_subtitle = 2131296938;

    public static final int hwlistpattern_progressbar_title = 2131296939;

    public static final int hwlistpattern_radiobutton = 2131296940;

    public static final int hwlistpattern_right_area = 2131296941;

    public static final int hwlistpattern_right_icon1 = 2131296942;

    public static final int hwlistpattern_right_icon2 = 2131296943;

    public static final int hwlistpattern_seekbar = 2131296944;

    public static final int hwlistpattern_seekbar_icon_left = 2131296945;

    public static final int hwlistpattern_seekbar_icon_right = 2131296946;

    public static final int hwlistpattern_seekbar_subtitle = 2131296947;

    public static final int hwlistpattern_seekbar_title = 2131296948;

    public static final int hwlistpattern_spinner = 2131296949;

    public static final int hwlistpattern_summary = 2131296950;

    public static final int hwlistpattern_summary1 = 2131296951;

    public static final int hwlistpattern_summary2 = 2131296952;

    public static final int hwlistpattern_summary3 = 2131296953;

    public static final int hwlistpattern_summary_layout = 2131296954;

    public static final int hwlistpattern_summary_tag = 2131296955;

    public static final int hwlistpattern_summary_tag1 = 2131296956;

    public static final int hwlistpattern_summary_tag2 = 2131296957;

    public static final int hwlistpattern_switch = 2131296958;

    public static final int hwlistpattern_text = 2131296959;

    public static final int hwlistpattern_text1 = 2131296960;

    public static final int hwlistpattern_text2 = 2131296961;

    public static final int hwlistpattern_text2_right = 2131296962;

    public static final int hwlistpattern_text3 = 2131296963;

    public static final int hwlistpattern_text_right = 2131296964;

    /**
     * hwlistpattern_time_left at 2131296966 leaves 2131296965 unused after
     * hwlistpattern_text_right at 2131296964.
     */
    public static final int hwlistpattern_time_left = 2131296966;

    public static final int hwlistpattern_title = 2131296967;

    public static final int hwlistpattern_title1 = 2131296968;

    public static final int hwlistpattern_title2 = 2131296969;

    public static final int hwlistpattern_title3 = 2131296970;

    public static final int hwlistpattern_title_frame = 2131296971;

    /**
     * hwscrollview at 2131296972 and hwscrollview_left at 2131296974 are two apart. The integer
     * between them belongs to no name here.
     */
    public static final int hwscrollview = 2131296972;

    public static final int hwscrollview_left = 2131296974;

    public static final int hwscrollview_top = 2131296975;

    public static final int hwsubheader = 2131296988;

    public static final int hwsubheader_action_right = 2131296989;

    public static final int hwsubheader_action_right_container = 2131296990;

    public static final int hwsubheader_guide_horizontal = 2131296991;

    public static final int hwsubheader_header = 2131296992;

    public static final int hwsubheader_header_framelayout = 2131296993;

    public static final int hwsubheader_icon_left = 2131296994;

    public static final int hwsubheader_left_container = 2131296995;

    public static final int hwsubheader_more_arrow = 2131296996;

    public static final int hwsubheader_more_arrow_container = 2131296997;

    public static final int hwsubheader_more_container = 2131296998;

    public static final int hwsubheader_more_text = 2131296999;

    public static final int hwsubheader_progress_right = 2131297000;

    public static final int hwsubheader_recyclerview = 2131297001;

    public static final int hwsubheader_right_container = 2131297002;

    public static final int hwsubheader_right_icon1 = 2131297003;

    public static final int hwsubheader_right_icon2 = 2131297004;

    public static final int hwsubheader_right_icon3 = 2131297005;

    public static final int hwsubheader_right_icon_container = 2131297006;

    public static final int hwsubheader_space = 2131297007;

    public static final int hwsubheader_space_before = 2131297008;

    public static final int hwsubheader_spinner_left = 2131297009;

    public static final int hwsubheader_spinner_right = 2131297010;

    public static final int hwsubheader_title = 2131297011;

    public static final int hwsubheader_title_description = 2131297012;

    public static final int hwsubheader_title_left = 2131297013;

    /**
     * hwsubheader_title_left_container at 2131297015 skips 2131297014 after
     * hwsubheader_title_left.
     */
    public static final int hwsubheader_title_left_container = 2131297015;

    public static final int hwsubheader_view_guide = 2131297016;

    public static final int hwswiperefreshlayout_headview = 2131297019;

    public static final int hwswiperefreshlayout_layout = 2131297020;

    public static final int hwswiperefreshlayout_progressbar = 2131297021;

    public static final int hwswiperefreshlayout_textview = 2131297022;

    public static final int icon = 2131297023;

    public static final int icon_frame = 2131297027;

    public static final int icon_group = 2131297028;

    public static final int ignore = 2131297036;

    public static final int ignoreRequest = 2131297037;

    public static final int image = 2131297038;

    /**
     * img_appIcon (2131297041) and img_app_icon (2131297042) are different fields with different
     * values, even though the names differ only in casing and an underscore. 'I' sorts before '_',
     * which is why the camelCase one comes first. Swapping one for the other silently changes the
     * number used.
     */
    public static final int img_appIcon = 2131297041;

    public static final int img_app_icon = 2131297042;

    public static final int img_back = 2131297044;

    public static final int img_backup_empty_tip_iv = 2131297045;

    public static final int img_exception_tip = 2131297047;

    public static final int img_right_arrow = 2131297053;

    public static final int img_status = 2131297054;

    public static final int img_third_app = 2131297056;

    public static final int img_vip_label = 2131297061;

    public static final int immersion_fits_layout_overlap = 2131297064;

    public static final int immersion_navigation_bar_view = 2131297065;

    public static final int immersion_status_bar_view = 2131297066;

    public static final int indeterminate = 2131297069;

    public static final int info = 2131297070;

    public static final int inner_view_container = 2131297072;

    public static final int invisible = 2131297075;

    public static final int inward = 2131297076;

    public static final int isHoverEnabled = 2131297077;

    public static final int isHovered = 2131297078;

    public static final int italic = 2131297080;

    public static final int item_driver = 2131297085;

    public static final int item_main_layout = 2131297088;

    public static final int item_touch_helper_previous_elevation = 2131297100;

    public static final int iv_active_picture = 2131297103;

    public static final int iv_active_picture_land = 2131297104;

    public static final int iv_app_icon = 2131297106;

    public static final int iv_back = 2131297107;

    public static final int iv_backup_icon = 2131297108;

    public static final int iv_close = 2131297110;

    public static final int iv_content = 2131297112;

    public static final int iv_delete = 2131297114;

    public static final int iv_detail_arrow = 2131297115;

    public static final int iv_device_icon = 2131297116;

    public static final int iv_error = 2131297118;

    public static final int iv_icon = 2131297123;

    public static final int iv_into = 2131297125;

    public static final int iv_module_icon = 2131297127;

    public static final int iv_next = 2131297129;

    public static final int iv_success = 2131297136;

    public static final int iv_tip = 2131297138;

    public static final int iv_wlan = 2131297143;

    public static final int jumpToEnd = 2131297144;

    public static final int jumpToStart = 2131297145;

    public static final int labeled = 2131297159;

    public static final int large = 2131297160;

    public static final int lay_web_root = 2131297162;

    public static final int layout = 2131297163;

    public static final int layout_backup_idle = 2131297164;

    public static final int layout_badnetwork = 2131297165;

    public static final int layout_badservice = 2131297166;

    public static final int layout_content = 2131297171;

    public static final int layout_empty = 2131297175;

    public static final int layout_exception_view = 2131297176;

    public static final int layout_idle_header = 2131297179;

    public static final int layout_loading = 2131297182;

    public static final int layout_network_error = 2131297186;

    public static final int layout_network_exception = 2131297187;

    public static final int layout_page_loading = 2131297189;

    public static final int layout_progress = 2131297190;

    public static final int layout_restore_faq = 2131297196;

    public static final int layout_server_loading = 2131297199;

    public static final int layout_service_error = 2131297200;

    public static final int layout_topbar = 2131297207;

    public static final int left = 2131297212;

    public static final int leftToRight = 2131297213;

    public static final int legacy = 2131297215;

    public static final int light = 2131297216;

    /**
     * line1 and line3 are consecutive values, 2131297218 and 2131297219, and no line2 is declared.
     * The digit in a name says nothing about its position or value.
     */
    public static final int line1 = 2131297218;

    public static final int line3 = 2131297219;

    public static final int linear = 2131297220;

    public static final int listMode = 2131297221;

    public static final int list_item = 2131297222;

    public static final int list_type = 2131297223;

    public static final int ll_backup_error_layout = 2131297226;

    public static final int ll_backup_fail = 2131297227;

    public static final int ll_backup_option_icon = 2131297228;

    public static final int ll_bottom_view = 2131297229;

    public static final int ll_cancel_backup = 2131297230;

    public static final int ll_delete_backup = 2131297233;

    public static final int ll_land = 2131297252;

    public static final int ll_network_error = 2131297255;

    public static final int ll_network_setting = 2131297256;

    public static final int ll_portrait = 2131297258;

    public static final int ll_top = 2131297268;

    public static final int ll_tv_backup_auto_frequency_title_pic = 2131297269;

    public static final int ll_wlan = 2131297272;

    public static final int load_progress_bar = 2131297280;

    public static final int lottie_layer_name = 2131297290;

    public static final int m3_side_sheet = 2131297295;

    public static final int magic_card_effect_view_id = 2131297297;

    public static final int magic_card_view_delete_item = 2131297298;

    public static final int magic_card_view_old_minimum_height = 2131297299;

    public static final int magic_card_view_old_padding_bottom = 2131297300;

    public static final int magic_card_view_old_padding_top = 2131297301;

    public static final int magic_origin_end_padding = 2131297302;

    public static final int magic_origin_start_padding = 2131297303;

    public static final int magic_safe_inset_end_offset = 2131297304;

    public static final int magic_safe_inset_start_offset = 2131297305;

    public static final int manager_backup_record_size = 2131297311;

    public static final int manager_backup_record_size_title = 2131297312;

    public static final int manager_detail_backup_record = 2131297313;

    public static final int manager_detail_backup_title = 2131297314;

    public static final int manager_detail_card_layout = 2131297315;

    public static final int manager_detail_group_layout = 2131297316;

    public static final int manager_detail_rv = 2131297317;

    public static final int manager_detail_rv_parent = 2131297318;

    public static final int marquee = 2131297319;

    public static final int masked = 2131297321;

    public static final int match_parent = 2131297322;

    public static final int material_clock_display = 2131297323;

    public static final int material_clock_display_and_toggle = 2131297324;

    public static final int material_clock_face = 2131297325;

    public static final int material_clock_hand = 2131297326;

    public static final int material_clock_level = 2131297327;

    public static final int material_clock_period_am_button = 2131297328;

    public static final int material_clock_period_pm_button = 2131297329;

    public static final int material_clock_period_toggle = 2131297330;

    public static final int material_hour_text_input = 2131297331;

    public static final int material_hour_tv = 2131297332;

    public static final int material_label = 2131297333;

    public static final int material_minute_text_input = 2131297334;

    public static final int material_minute_tv = 2131297335;

    public static final int material_textinput_timepicker = 2131297336;

    public static final int material_timepicker_cancel_button = 2131297337;

    public static final int material_timepicker_container = 2131297338;

    public static final int material_timepicker_mode_button = 2131297339;

    public static final int material_timepicker_ok_button = 2131297340;

    public static final int material_timepicker_view = 2131297341;

    public static final int material_value_index = 2131297342;

    public static final int matrix = 2131297343;

    public static final int media_actions = 2131297344;

    public static final int message = 2131297357;

    public static final int middle = 2131297359;

    public static final int min_type = 2131297360;

    public static final int mini = 2131297361;

    public static final int mobileNetworkLayout = 2131297362;

    public static final int mobileNetworkStatusWrap = 2131297363;

    public static final int month_grid = 2131297366;

    public static final int month_navigation_bar = 2131297367;

    public static final int month_navigation_fragment_toggle = 2131297368;

    public static final int month_navigation_next = 2131297369;

    public static final int month_navigation_previous = 2131297370;

    public static final int month_title = 2131297371;

    public static final int motion_base = 2131297372;

    public static final int mtrl_anchor_parent = 2131297375;

    public static final int mtrl_calendar_day_selector_frame = 2131297376;

    public static final int mtrl_calendar_days_of_week = 2131297377;

    public static final int mtrl_calendar_frame = 2131297378;

    public static final int mtrl_calendar_main_pane = 2131297379;

    public static final int mtrl_calendar_months = 2131297380;

    public static final int mtrl_calendar_selection_frame = 2131297381;

    public static final int mtrl_calendar_text_input_frame = 2131297382;

    public static final int mtrl_calendar_year_selector_frame = 2131297383;

    public static final int mtrl_card_checked_layer_id = 2131297384;

    public static final int mtrl_child_content_container = 2131297385;

    public static final int mtrl_internal_children_alpha_tag = 2131297386;

    public static final int mtrl_motion_snapshot_view = 2131297387;

    public static final int mtrl_picker_fullscreen = 2131297388;

    public static final int mtrl_picker_header = 2131297389;

    public static final int mtrl_picker_header_selection_text = 2131297390;

    public static final int mtrl_picker_header_title_and_selection = 2131297391;

    public static final int mtrl_picker_header_toggle = 2131297392;

    public static final int mtrl_picker_text_input_date = 2131297393;

    public static final int mtrl_picker_text_input_range_end = 2131297394;

    public static final int mtrl_picker_text_input_range_start = 2131297395;

    public static final int mtrl_picker_title_text = 2131297396;

    public static final int mtrl_view_tag_bottom_padding = 2131297397;

    public static final int multiply = 2131297398;

    public static final int navigation_bar_item_active_indicator_view = 2131297400;

    public static final int navigation_bar_item_icon_container = 2131297401;

    public static final int navigation_bar_item_icon_view = 2131297402;

    public static final int navigation_bar_item_labels_group = 2131297403;

    public static final int navigation_bar_item_large_label_view = 2131297404;

    public static final int navigation_bar_item_small_label_view = 2131297405;

    public static final int navigation_header_container = 2131297406;

    /**
     * networkBtn (2131297407) and network_btn (2131297412) are separate constants five apart, with
     * networkStateWrap, networkStatus and networkTip between them. 'B', 'S' and 'T' all sort
     * before '_'.
     */
    public static final int networkBtn = 2131297407;

    public static final int networkStateWrap = 2131297408;

    public static final int networkStatus = 2131297409;

    public static final int networkTip = 2131297410;

    public static final int network_btn = 2131297412;

    public static final int network_error_layout = 2131297413;

    public static final int network_layout = 2131297414;

    public static final int never = 2131297415;

    /**
     * noLight, noNetLayout, noNetTextView and noRing (2131297426 to 2131297429) sort before none
     * at 2131297433. Each carries an uppercase letter after "no", and uppercase sorts before the
     * lowercase 'n' of "none". That leaves three integers unused before none.
     */
    public static final int noLight = 2131297426;

    public static final int noNetLayout = 2131297427;

    public static final int noNetTextView = 2131297428;

    public static final int noRing = 2131297429;

    public static final int none = 2131297433;

    public static final int normal = 2131297434;

    public static final int notification_background = 2131297435;

    public static final int notification_main_column = 2131297436;

    public static final int notification_main_column_container = 2131297437;

    public static final int nowrap = 2131297438;

    public static final int off = 2131297443;

    public static final int on = 2131297444;

    public static final int onAttachStateChangeListener = 2131297445;

    public static final int onDateChanged = 2131297446;

    public static final int open_search_bar_text_view = 2131297455;

    public static final int open_search_view_background = 2131297456;

    public static final int open_search_view_clear_button = 2131297457;

    public static final int open_search_view_content_container = 2131297458;

    public static final int open_search_view_divider = 2131297459;

    public static final int open_search_view_dummy_toolbar = 2131297460;

    public static final int open_search_view_edit_text = 2131297461;

    public static final int open_search_view_header_container = 2131297462;

    public static final int open_search_view_root = 2131297463;

    public static final int open_search_view_scrim = 2131297464;

    public static final int open_search_view_search_prefix = 2131297465;

    public static final int open_search_view_status_bar_spacer = 2131297466;

    public static final int open_search_view_toolbar = 2131297467;

    public static final int open_search_view_toolbar_container = 2131297468;

    /**
     * ota_progressbar at 2131297471 follows the open_search_view_ run ending at 2131297468. "ot"
     * sorts after "op", and two integers between them are unassigned.
     */
    public static final int ota_progressbar = 2131297471;

    public static final int other = 2131297473;

    public static final int outline = 2131297476;

    public static final int outward = 2131297477;

    public static final int overlay1 = 2131297478;

    public static final int overlay1_outer = 2131297479;

    public static final int overlay_phonebook_textview = 2131297480;

    public static final int packed = 2131297481;

    public static final int parallax = 2131297485;

    public static final int parent = 2131297486;

    public static final int parentPanel = 2131297487;

    public static final int parentRelative = 2131297488;

    public static final int parent_matrix = 2131297489;

    public static final int password_toggle = 2131297490;

    public static final int path = 2131297491;

    public static final int pathRelative = 2131297492;

    public static final int pb_auto_backup_frequency = 2131297501;

    public static final int pb_loading = 2131297503;

    public static final int percent = 2131297507;

    public static final int pin = 2131297508;

    public static final int portal_textview = 2131297512;

    public static final int position = 2131297513;

    public static final int postLayout = 2131297514;

    public static final int pressed = 2131297515;

    public static final int privacy_change_content = 2131297517;

    public static final int privacy_change_title = 2131297518;

    public static final int processText = 2131297525;

    public static final int progress_circular = 2131297532;

    public static final int progress_horizontal = 2131297533;

    public static final int progressbar_round = 2131297536;

    public static final int radio = 2131297539;

    public static final int rb_backup_auto_frequency_new = 2131297542;

    public static final int recover_bottom_divider = 2131297545;

    public static final int recover_exception_root = 2131297546;

    public static final int rectangles = 2131297547;

    public static final int recycler_view = 2131297550;

    public static final int regular = 2131297553;

    public static final int relation = 2131297554;

    public static final int report_drawn = 2131297559;

    public static final int restart = 2131297560;

    public static final int restore_complete_retry_btn_layout = 2131297561;

    public static final int restore_retry_btn_layout = 2131297562;

    public static final int restore_start_btn = 2131297563;

    public static final int reverse = 2131297564;

    public static final int reverseSawtooth = 2131297565;

    public static final int right = 2131297566;

    public static final int rightToLeft = 2131297567;

    public static final int right_arrow = 2131297568;

    public static final int right_icon = 2131297569;

    public static final int right_side = 2131297571;

    public static final int ripple = 2131297572;

    public static final int rl_backup_idle = 2131297575;

    public static final int rl_backup_options = 2131297576;

    public static final int rl_backup_sys_data = 2131297577;

    public static final int rl_manual_backup = 2131297583;

    public static final int rounded = 2131297591;

    public static final int row = 2131297592;

    public static final int row_index_key = 2131297593;

    public static final int row_reverse = 2131297594;

    public static final int rv_app = 2131297595;

    public static final int rv_backup_auto_frequency = 2131297597;

    public static final int rv_data = 2131297600;

    public static final int rv_layout = 2131297606;

    public static final int rv_layout_column = 2131297607;

    public static final int rv_letter = 2131297608;

    public static final int rv_permission = 2131297610;

    public static final int rv_third_app = 2131297615;

    public static final int save_card_item_position = 2131297616;

    public static final int save_non_transition_alpha = 2131297617;

    public static final int save_overlay_view = 2131297618;

    public static final int sawtooth = 2131297619;

    public static final int scale = 2131297620;

    public static final int screen = 2131297621;

    /**
     * The scroll names show the full ordering rule in one place. scrollIndicatorDown/Up
     * (2131297623/624) come first with 'I', then scrollView (625) with 'V', then scroll_list (627)
     * with '_', then scrollable (632) with lowercase 'a'.
     */
    public static final int scrollIndicatorDown = 2131297623;

    public static final int scrollIndicatorUp = 2131297624;

    public static final int scrollView = 2131297625;

    public static final int scroll_list = 2131297627;

    public static final int scrollable = 2131297632;

    public static final int search_badge = 2131297635;

    public static final int search_bar = 2131297636;

    public static final int search_button = 2131297637;

    public static final int search_close_btn = 2131297638;

    public static final int search_edit_frame = 2131297639;

    public static final int search_go_btn = 2131297640;

    public static final int search_mag_icon = 2131297641;

    public static final int search_plate = 2131297644;

    public static final int search_src_text = 2131297645;

    public static final int search_voice_btn = 2131297648;

    public static final int section_text = 2131297650;

    public static final int seekbar = 2131297651;

    public static final int seekbar_value = 2131297652;

    public static final int select_all = 2131297653;

    public static final int select_app_space_size = 2131297654;

    public static final int select_dialog_listview = 2131297655;

    public static final int selected = 2131297658;

    public static final int selection_type = 2131297659;

    public static final int server_exception_layout = 2131297661;

    public static final int server_loading_layout = 2131297662;

    public static final int setNetworkImg = 2131297663;

    public static final int setNetworkTip = 2131297664;

    public static final int shortcut = 2131297667;

    public static final int sin = 2131297671;

    public static final int single = 2131297672;

    public static final int singleType = 2131297673;

    public static final int sl_setting_net = 2131297675;

    public static final int slide = 2131297676;

    public static final int slow = 2131297677;

    public static final int small = 2131297678;

    public static final int snackbar_action = 2131297680;

    public static final int snackbar_text = 2131297681;

    public static final int software = 2131297684;

    public static final int solid = 2131297685;

    public static final int space_around = 2131297690;

    public static final int space_between = 2131297691;

    public static final int space_evenly = 2131297694;

    public static final int spacer = 2131297695;

    public static final int special_effects_controller_view_tag = 2131297696;

    public static final int spinner = 2131297697;

    public static final int spline = 2131297699;

    public static final int split_action_bar = 2131297700;

    public static final int spread = 2131297701;

    public static final int spread_inside = 2131297702;

    public static final int square = 2131297703;

    public static final int src_atop = 2131297704;

    public static final int src_in = 2131297705;

    public static final int src_over = 2131297706;

    public static final int standard = 2131297707;

    public static final int start = 2131297708;

    public static final int startHorizontal = 2131297709;

    public static final int startToEnd = 2131297710;

    public static final int startVertical = 2131297711;

    public static final int start_view = 2131297714;

    public static final int staticLayout = 2131297717;

    public static final int staticPostLayout = 2131297718;

    public static final int status_bar_latest_event_content = 2131297719;

    public static final int stop = 2131297720;

    public static final int stretch = 2131297721;

    public static final int submenuarrow = 2131297723;

    public static final int submit_area = 2131297724;

    /**
     * switchWidget at 2131297738 precedes switch_checked at 2131297739 because 'W' (87) sorts
     * before '_'. The switch_ group then skips 2131297742 between switch_checked_translucent and
     * switch_unchecked.
     */
    public static final int switchWidget = 2131297738;

    public static final int switch_checked = 2131297739;

    public static final int switch_checked_dark = 2131297740;

    public static final int switch_checked_translucent = 2131297741;

    public static final int switch_unchecked = 2131297743;

    public static final int switch_unchecked_dark = 2131297744;

    public static final int switch_unchecked_translucent = 2131297745;

    public static final int switcher_textview = 2131297746;

    public static final int sync_tv_data_safe_icon = 2131297752;

    public static final int tabMode = 2131297754;

    public static final int tag_accessibility_actions = 2131297755;

    public static final int tag_accessibility_clickable_spans = 2131297756;

    public static final int tag_accessibility_heading = 2131297757;

    public static final int tag_accessibility_pane_title = 2131297758;

    public static final int tag_on_apply_window_listener = 2131297759;

    public static final int tag_on_receive_content_listener = 2131297760;

    public static final int tag_on_receive_content_mime_types = 2131297761;

    public static final int tag_screen_reader_focusable = 2131297762;

    public static final int tag_state_description = 2131297763;

    public static final int tag_transition_group = 2131297764;

    public static final int tag_unhandled_key_event_manager = 2131297765;

    public static final int tag_unhandled_key_listeners = 2131297766;

    public static final int tag_window_insets_animation_callback = 2131297767;

    /**
     * The text names run text (2131297776), text2, textSpacerNoButtons, textSpacerNoTitle,
     * textWatcher, text_group_layout, text_input_*, textinput_*. That is digit, then uppercase,
     * then '_', then lowercase, matching the code-point order used everywhere in the class.
     */
    public static final int text = 2131297776;

    public static final int text2 = 2131297777;

    public static final int textSpacerNoButtons = 2131297779;

    public static final int textSpacerNoTitle = 2131297780;

    public static final int textWatcher = 2131297784;

    public static final int text_group_layout = 2131297785;

    public static final int text_input_end_icon = 2131297786;

    public static final int text_input_error_icon = 2131297787;

    public static final int text_input_start_icon = 2131297788;

    public static final int textinput_counter = 2131297791;

    public static final int textinput_error = 2131297792;

    public static final int textinput_helper_text = 2131297793;

    public static final int textinput_placeholder = 2131297794;

    public static final int textinput_prefix_text = 2131297795;

    public static final int textinput_suffix_text = 2131297796;

    public static final int thick = 2131297797;

    public static final int thin = 2131297798;

    public static final int third_app_ctx = 2131297799;

    public static final int third_app_cv = 2131297800;

    public static final int tickRing = 2131297801;

    public static final int tick_inner = 2131297802;

    public static final int time = 2131297803;

    public static final int title = 2131297807;

    public static final int titleDividerNoCustom = 2131297808;

    public static final int title_bar = 2131297809;

    public static final int title_template = 2131297818;

    public static final int toNetSettingTV = 2131297821;

    public static final int top = 2131297825;

    public static final int topPanel = 2131297826;

    public static final int top_container = 2131297828;

    public static final int top_title = 2131297829;

    public static final int top_title_land = 2131297830;

    public static final int top_view_layout = 2131297831;

    public static final int touch_outside = 2131297832;

    public static final int transition_clip = 2131297835;

    public static final int transition_current_scene = 2131297836;

    public static final int transition_image_transform = 2131297837;

    public static final int transition_layout_save = 2131297838;

    public static final int transition_pause_alpha = 2131297839;

    public static final int transition_position = 2131297840;

    public static final int transition_scene_layoutid_cache = 2131297841;

    public static final int transition_transform = 2131297842;

    public static final int translucent = 2131297843;

    public static final int transparent = 2131297844;

    public static final int triangle = 2131297845;

    /**
     * tryConnectLayout (2131297846) and try_connect_layout (2131297847) differ by one and are
     * distinct fields. Code that refers to one is not referring to the other.
     */
    public static final int tryConnectLayout = 2131297846;

    public static final int try_connect_layout = 2131297847;

    public static final int ts_backup_running_desc = 2131297848;

    public static final int tv_all_select = 2131297855;

    /**
     * tv_appName at 2131297857 and tv_app_name at 2131297862 are separate constants. tv_appNum and
     * tv_appSize lie between them because 'N' and 'S' sort before '_'.
     */
    public static final int tv_appName = 2131297857;

    public static final int tv_appNum = 2131297858;

    public static final int tv_appSize = 2131297859;

    public static final int tv_app_name = 2131297862;

    public static final int tv_backup_auto_frequency_new = 2131297864;

    public static final int tv_backup_auto_frequency_title_pic = 2131297865;

    public static final int tv_backup_data = 2131297866;

    public static final int tv_backup_data_size = 2131297867;

    public static final int tv_backup_desc = 2131297868;

    public static final int tv_backup_desc_head1 = 2131297869;

    public static final int tv_backup_desc_head2 = 2131297870;

    public static final int tv_backup_desc_head3 = 2131297871;

    public static final int tv_backup_desc_head_icon1 = 2131297872;

    public static final int tv_backup_desc_head_icon2 = 2131297873;

    public static final int tv_backup_desc_head_icon3 = 2131297874;

    public static final int tv_backup_device_data_tips = 2131297875;

    public static final int tv_backup_device_name = 2131297876;

    public static final int tv_backup_setting_tips = 2131297877;

    public static final int tv_backup_setting_title = 2131297878;

    public static final int tv_backup_status_tip = 2131297879;

    public static final int tv_backup_sub_title = 2131297880;

    public static final int tv_backup_time = 2131297881;

    public static final int tv_backup_tip = 2131297882;

    public static final int tv_backup_title = 2131297883;

    public static final int tv_content = 2131297890;

    public static final int tv_control = 2131297893;

    public static final int tv_current_device_tag = 2131297896;

    public static final int tv_desc = 2131297901;

    public static final int tv_exception_tip = 2131297911;

    public static final int tv_module_name = 2131297942;

    public static final int tv_pay_status = 2131297948;

    public static final int tv_permission_content = 2131297949;

    public static final int tv_permission_title = 2131297950;

    public static final int tv_status = 2131297973;

    public static final int tv_status_desc = 2131297974;

    public static final int tv_sub_title = 2131297977;

    public static final int tv_third_app_name = 2131297984;

    public static final int tv_third_app_space = 2131297985;

    public static final int tv_tip_content = 2131297989;

    public static final int tv_title = 2131297992;

    public static final int tv_version_compatibility_tip = 2131298001;

    public static final int ultra_thick = 2131298011;

    public static final int uncheck_ring = 2131298012;

    public static final int unchecked = 2131298013;

    public static final int uniform = 2131298014;

    public static final int unlabeled = 2131298015;

    public static final int up = 2131298016;

    public static final int update_item_card_type = 2131298017;

    public static final int v_active_close = 2131298028;

    public static final int v_active_close_land = 2131298029;

    /**
     * vertical and verticalOffset are adjacent (2131298036/037) by the prefix rule. view_devide
     * follows at 2131298039, leaving 2131298038 unassigned.
     */
    public static final int vertical = 2131298036;

    public static final int verticalOffset = 2131298037;

    /**
     * view_devide (2131298039) and view_divider (2131298043) are spelled as they stand and are
     * separate fields four apart. One cannot stand in for the other.
     */
    public static final int view_devide = 2131298039;

    public static final int view_divider = 2131298043;

    public static final int view_header = 2131298046;

    public static final int view_loading = 2131298048;

    public static final int view_mobile_network_exception = 2131298049;

    public static final int view_offset_helper = 2131298050;

    public static final int view_origin_paddingbottom = 2131298051;

    public static final int view_origin_paddingleft = 2131298052;

    public static final int view_origin_paddingright = 2131298053;

    public static final int view_origin_paddingtop = 2131298054;

    public static final int view_server_limit_exception = 2131298057;

    public static final int view_space_exception = 2131298061;

    public static final int view_tree_lifecycle_owner = 2131298063;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131298064;

    public static final int view_tree_saved_state_registry_owner = 2131298065;

    public static final int view_tree_view_model_store_owner = 2131298066;

    public static final int vip_banner_indicator = 2131298067;

    public static final int vip_loading = 2131298076;

    public static final int vip_viewpager_banner = 2131298085;

    public static final int virtual_view = 2131298086;

    public static final int visible = 2131298087;

    public static final int visible_removing_fragment_view_tag = 2131298088;

    /**
     * webView_network_state_text (2131298089) sorts before web_view (2131298090) because 'V' (86)
     * sorts before '_' (95).
     */
    public static final int webView_network_state_text = 2131298089;

    public static final int web_view = 2131298090;

    public static final int web_view_container = 2131298091;

    public static final int with_icon = 2131298093;

    public static final int withinBounds = 2131298094;

    public static final int wrap = 2131298095;

    public static final int wrapFirst = 2131298096;

    public static final int wrap_content = 2131298097;

    /**
     * wrap_reverse holds the largest value, 2131298098. That is 1841 above BOTTOM_END at
     * 2131296257 and 16185549 below Integer.MAX_VALUE (2147483647). Every value in the class is
     * therefore a positive int, and sorting or comparing them as ints cannot overflow.
     */
    public static final int wrap_reverse = 2131298098;

    /**
     * The private constructor replaces Java's implicit public one, so no code outside this class
     * can create an instance. Since the class declares no instance fields or methods, an instance
     * would carry nothing the static fields do not already provide.
     */
    private R$id() {
    }
}
