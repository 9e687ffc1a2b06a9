/*
 * Maps 577 names to fixed int identifiers for Android code, which can pass them to lookups such as
 * findViewById or use them as view keys; the class holds no state or behaviour beyond these
 * constants and is never instantiated. Each constant is a compile-time constant, so every caller
 * gets the number copied into its own code, and a changed value reaches a caller only when that
 * caller is recompiled. Values rise strictly from the first declaration, 2131296257, to the last,
 * 2131298320, so no two names share a value. The steps between neighbours vary, though, so an
 * identifier must always be taken by its name and never computed from another.
 */
package com.android.dahua.map;

/**
 * The final modifier and the private constructor at the end mean the type can be neither
 * subclassed nor created from outside, so code reaches the static values through the class name.
 * The dollar sign is an ordinary identifier character in Java, so source refers to this type by
 * exactly the name written here.
 */
public final class R$id {
    /**
     * The capitalised names come first in the list and carry the lowest values, 2131296257 to
     * 2131296271; the lowercase names start right after at 2131296272. Every value in the class is
     * positive, so none can equal View.NO_ID (-1), and a lookup result can always be told apart
     * from "no id".
     */
    public static final int BOTTOM_END = 2131296257;
    /**
     * Because these are constant variables, they are legal case labels in a switch over a view ID.
     * A switch rejects two labels with the same value, and the strictly rising values here rule
     * that out for any mix of these constants.
     */
    public static final int BOTTOM_START = 2131296258;
    /**
     * FILL and the lowercase fill (2131296671) are separate constants because Java names are
     * case-sensitive; using one where the other was meant compiles without error but refers to a
     * different identifier.
     */
    public static final int FILL = 2131296260;
    public static final int NO_DEBUG = 2131296263;
    public static final int SHOW_ALL = 2131296265;
    public static final int SHOW_PATH = 2131296266;
    public static final int SHOW_PROGRESS = 2131296267;
    /**
     * STROKE and the lowercase stroke (2131297596) are distinct values for the same reason as FILL
     * and fill, so the capitalisation chosen at a call site decides which identifier is used.
     */
    public static final int STROKE = 2131296268;
    public static final int TOP_END = 2131296270;
    public static final int TOP_START = 2131296271;
    public static final int accelerate = 2131296272;
    public static final int accessibility_action_clickable_span = 2131296276;
    /**
     * The 32 numbered constants from here through accessibility_custom_action_9 are ordered as
     * text, not as numbers. So _1 is 2131296278, _10 follows at 2131296279, and _2 only comes at
     * 2131296289. Code that needs the ID for index n must pick the named constant: adding n to _0
     * gives the wrong one, since for n = 2 the sum 2131296277 + 2 = 2131296279 is _10.
     */
    public static final int accessibility_custom_action_0 = 2131296277;
    public static final int accessibility_custom_action_1 = 2131296278;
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
     * _2 sits after _19 rather than next to _1, so its value, 2131296289, is eleven above _1's and
     * not one above.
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
    public static final int accessibility_custom_action_3 = 2131296300;
    public static final int accessibility_custom_action_30 = 2131296301;
    public static final int accessibility_custom_action_31 = 2131296302;
    public static final int accessibility_custom_action_4 = 2131296303;
    public static final int accessibility_custom_action_5 = 2131296304;
    public static final int accessibility_custom_action_6 = 2131296305;
    public static final int accessibility_custom_action_7 = 2131296306;
    public static final int accessibility_custom_action_8 = 2131296307;
    public static final int accessibility_custom_action_9 = 2131296308;
    /**
     * The value jumps from 2131296308 to 2131296312 here, one of many places where neighbouring
     * constants are not consecutive; no code may assume a fixed step between adjacent names.
     */
    public static final int action_bar = 2131296312;
    public static final int action_bar_activity_content = 2131296313;
    public static final int action_bar_container = 2131296314;
    public static final int action_bar_root = 2131296315;
    public static final int action_bar_spinner = 2131296316;
    public static final int action_bar_subtitle = 2131296317;
    public static final int action_bar_title = 2131296318;
    public static final int action_container = 2131296319;
    public static final int action_context_bar = 2131296320;
    public static final int action_divider = 2131296321;
    public static final int action_image = 2131296322;
    public static final int action_menu_divider = 2131296323;
    public static final int action_menu_presenter = 2131296324;
    public static final int action_mode_bar = 2131296325;
    public static final int action_mode_bar_stub = 2131296326;
    public static final int action_mode_close_button = 2131296327;
    public static final int action_text = 2131296328;
    public static final int actions = 2131296329;
    public static final int activity_chooser_view_content = 2131296330;
    public static final int add = 2131296332;
    public static final int adjust_height = 2131296333;
    public static final int adjust_width = 2131296334;
    public static final int alertTitle = 2131296338;
    public static final int aligned = 2131296339;
    public static final int always = 2131296342;
    public static final int amu_text = 2131296343;
    public static final int anchor_view = 2131296345;
    public static final int animateToEnd = 2131296346;
    public static final int animateToStart = 2131296347;
    public static final int asConfigured = 2131296355;
    public static final int async = 2131296356;
    public static final int auto = 2131296357;
    public static final int autoComplete = 2131296358;
    public static final int autoCompleteToEnd = 2131296359;
    public static final int autoCompleteToStart = 2131296360;
    public static final int automatic = 2131296361;
    public static final int barrier = 2131296367;
    public static final int baseline = 2131296370;
    public static final int beginning = 2131296373;
    public static final int bind_keyboard_2_editor = 2131296375;
    public static final int blocking = 2131296376;
    public static final int bottom = 2131296377;
    public static final int bounce = 2131296379;
    public static final int bp_view = 2131296383;
    /**
     * Several cancel identifiers exist side by side with different values: btnCancel 2131296398,
     * btn_cancel 2131296409, cancel_button 2131296451, tvCancel 2131297732, tv_cancel 2131297817
     * and tx_cancel 2131298055. findViewById with the wrong one returns another view or null, and
     * nothing at compile time warns of the mix-up.
     */
    public static final int btnCancel = 2131296398;
    public static final int btnSubmit = 2131296399;
    public static final int btn_agree = 2131296400;
    public static final int btn_cancel = 2131296409;
    public static final int btn_delete = 2131296412;
    public static final int btn_larger = 2131296421;
    public static final int btn_location = 2131296423;
    /**
     * btn_neg (2131296425) and btn_negative (2131296426) are separate identifiers, so a view
     * tagged with one is not found through the other.
     */
    public static final int btn_neg = 2131296425;
    public static final int btn_negative = 2131296426;
    /**
     * btn_pos and btn_positive differ by one (2131296430 and 2131296431) but are unrelated
     * identifiers, just like btn_neg and btn_negative above.
     */
    public static final int btn_pos = 2131296430;
    public static final int btn_positive = 2131296431;
    public static final int btn_reject = 2131296434;
    public static final int btn_smaller = 2131296438;
    public static final int buttonPanel = 2131296448;
    public static final int cancel_button = 2131296451;
    public static final int center = 2131296454;
    public static final int chain = 2131296459;
    /**
     * checkbox (2131296471) and checked (2131296472) differ only in spelling and value; neither
     * one stands for a checked state.
     */
    public static final int checkbox = 2131296471;
    public static final int checked = 2131296472;
    /**
     * chip, chip1, chip2, chip3 and chip_group happen to hold the consecutive values 2131296473 to
     * 2131296477. Nothing in the class promises that spacing, so chipN must be named directly
     * rather than derived as chip plus N.
     */
    public static final int chip = 2131296473;
    public static final int chip1 = 2131296474;
    public static final int chip2 = 2131296475;
    public static final int chip3 = 2131296476;
    public static final int chip_group = 2131296477;
    public static final int chronometer = 2131296478;
    public static final int cl_content = 2131296486;
    public static final int clear_text = 2131296487;
    public static final int collapseActionView = 2131296492;
    public static final int column = 2131296494;
    public static final int column_reverse = 2131296497;
    public static final int common_dialog_bottom_line = 2131296499;
    public static final int common_dialog_bottom_ll = 2131296500;
    public static final int common_map = 2131296501;
    public static final int common_title = 2131296502;
    public static final int confirm_button = 2131296504;
    public static final int container = 2131296506;
    public static final int container_detail_info = 2131296514;
    public static final int container_hot_fragment = 2131296520;
    public static final int container_live_preview = 2131296524;
    public static final int container_map = 2131296526;
    public static final int container_map_group = 2131296527;
    public static final int container_map_sign = 2131296528;
    public static final int container_play_back = 2131296532;
    public static final int container_trajectory = 2131296533;
    /**
     * This content (2131296535) is this app's own identifier and is separate from the framework's
     * android.R.id.content; a check that compares a view's ID with one cannot stand in for a check
     * against the other.
     */
    public static final int content = 2131296535;
    public static final int contentPanel = 2131296536;
    public static final int content_container = 2131296537;
    public static final int coordinator = 2131296541;
    public static final int cos = 2131296542;
    public static final int custom = 2131296555;
    public static final int customPanel = 2131296556;
    public static final int customactivityoncrash_error_activity_image = 2131296557;
    public static final int customactivityoncrash_error_activity_more_info_button = 2131296558;
    public static final int customactivityoncrash_error_activity_restart_button = 2131296559;
    public static final int cut = 2131296560;
    public static final int dark = 2131296562;
    public static final int date_picker_actions = 2131296563;
    public static final int day = 2131296564;
    public static final int decelerate = 2131296565;
    public static final int decelerateAndComplete = 2131296566;
    public static final int decor_content_parent = 2131296567;
    public static final int default_activity_button = 2131296568;
    public static final int deltaRelative = 2131296569;
    public static final int design_bottom_sheet = 2131296571;
    public static final int design_menu_item_action_area = 2131296572;
    public static final int design_menu_item_action_area_stub = 2131296573;
    public static final int design_menu_item_text = 2131296574;
    public static final int design_navigation_view = 2131296575;
    public static final int dialog_button = 2131296578;
    public static final int dialog_v_btn_separate = 2131296579;
    public static final int disableHome = 2131296582;
    public static final int divider_title = 2131296596;
    public static final int dragDown = 2131296600;
    public static final int dragEnd = 2131296601;
    public static final int dragLeft = 2131296602;
    public static final int dragRight = 2131296603;
    public static final int dragStart = 2131296604;
    public static final int dragUp = 2131296605;
    public static final int drag_layout = 2131296606;
    public static final int dropdown_menu = 2131296610;
    public static final int easeIn = 2131296611;
    public static final int easeInOut = 2131296612;
    public static final int easeOut = 2131296613;
    public static final int edit_query = 2131296616;
    public static final int edit_search_input = 2131296617;
    public static final int edt_text = 2131296618;
    public static final int end = 2131296621;
    /**
     * etContent (2131296625) and et_content (2131296627) are two distinct identifiers; the
     * camel-case and underscore spellings are not interchangeable.
     */
    public static final int etContent = 2131296625;
    public static final int et_content = 2131296627;
    public static final int et_dialog_input = 2131296628;
    public static final int expand_activities_button = 2131296646;
    public static final int expanded_menu = 2131296647;
    public static final int fade = 2131296648;
    /**
     * The lowercase fill (2131296671) is more than four hundred above its capitalised counterpart
     * FILL, showing that similar names may land far apart in value.
     */
    public static final int fill = 2131296671;
    public static final int filled = 2131296674;
    public static final int fingerprint_description = 2131296678;
    public static final int fingerprint_error = 2131296679;
    public static final int fingerprint_icon = 2131296680;
    public static final int fingerprint_subtitle = 2131296681;
    public static final int fixed = 2131296683;
    public static final int flex_end = 2131296698;
    public static final int flex_start = 2131296699;
    public static final int flip = 2131296700;
    public static final int floating = 2131296701;
    public static final int forever = 2131296706;
    public static final int fragment_container_view_tag = 2131296707;
    public static final int ghost_view = 2131296710;
    public static final int ghost_view_holder = 2131296711;
    public static final int glide_custom_view_target_tag = 2131296712;
    public static final int gone = 2131296713;
    public static final int google_mapview = 2131296714;
    public static final int group_divider = 2131296722;
    public static final int hardware = 2131296732;
    public static final int hd_popup_item_icon = 2131296733;
    public static final int hd_popup_item_name = 2131296734;
    public static final int hide_edittext = 2131296736;
    public static final int history_view = 2131296740;
    /**
     * This home (2131296741) is separate from the framework's android.R.id.home, so a menu-item
     * check written against one does not match an item that carries the other.
     */
    public static final int home = 2131296741;
    public static final int homeAsUp = 2131296742;
    public static final int honorRequest = 2131296743;
    public static final int hour = 2131296745;
    public static final int hybrid = 2131296746;
    public static final int icon = 2131296747;
    public static final int icon_group = 2131296748;
    public static final int icon_only = 2131296749;
    public static final int id_scrollview = 2131296750;
    public static final int id_sticky_top = 2131296751;
    /**
     * ifRoom, always (2131296342), never (2131297313), withText (2131298308) and
     * collapseActionView (2131296492) are identifiers, not the MenuItem show-as-action flags 1, 2,
     * 0, 4 and 8; passing one of these where a flag is expected gives an unrelated number.
     */
    public static final int ifRoom = 2131296752;
    public static final int ignore = 2131296753;
    public static final int ignoreRequest = 2131296754;
    public static final int image = 2131296763;
    public static final int img_channel_icon = 2131296771;
    public static final int img_group_tree = 2131296787;
    public static final int img_icon = 2131296793;
    public static final int img_line = 2131296794;
    public static final int img_map_cover = 2131296802;
    public static final int img_map_exchange = 2131296803;
    public static final int img_merge_marker = 2131296804;
    public static final int img_save = 2131296823;
    public static final int img_search_icon = 2131296824;
    public static final int img_status_all_checkable = 2131296826;
    public static final int img_status_checkable = 2131296827;
    public static final int img_toast_icon = 2131296830;
    public static final int info = 2131296839;
    public static final int invisible = 2131296847;
    public static final int italic = 2131296849;
    public static final int item_touch_helper_previous_elevation = 2131296884;
    /**
     * ivArrow (2131296889) and iv_arrow (2131296911) are separate identifiers whose names differ
     * only in case and an underscore.
     */
    public static final int ivArrow = 2131296889;
    public static final int iv_arrow = 2131296911;
    public static final int iv_back_icon = 2131296915;
    public static final int iv_bread_text_line = 2131296916;
    public static final int iv_calendar_last_month = 2131296917;
    public static final int iv_calendar_next_month = 2131296918;
    public static final int iv_close = 2131296924;
    public static final int iv_content = 2131296927;
    public static final int iv_date_seek_bar_photo = 2131296930;
    public static final int iv_fail = 2131296939;
    public static final int iv_item_calendar_date_had_record = 2131296950;
    public static final int iv_key_show = 2131296951;
    public static final int iv_left = 2131296952;
    public static final int iv_line = 2131296953;
    public static final int iv_right = 2131296992;
    public static final int iv_success = 2131297006;
    public static final int iv_sure = 2131297007;
    public static final int jumpToEnd = 2131297015;
    public static final int jumpToStart = 2131297016;
    public static final int keyboard_container = 2131297019;
    public static final int keyboard_view = 2131297020;
    public static final int labeled = 2131297021;
    public static final int layout = 2131297022;
    public static final int layout_all = 2131297044;
    public static final int layout_empty = 2131297056;
    public static final int layout_fragment_group = 2131297061;
    public static final int layout_group_search = 2131297065;
    public static final int layout_history_items = 2131297069;
    public static final int layout_map_container = 2131297074;
    public static final int layout_map_type = 2131297075;
    public static final int layout_map_waiting = 2131297076;
    public static final int layout_search_bottom = 2131297089;
    public static final int layout_search_title = 2131297090;
    public static final int layout_viewpager_point = 2131297105;
    /**
     * left, right, top, bottom and center are plain identifiers with large positive values, not
     * the Gravity constants LEFT (3), RIGHT (5), TOP (48), BOTTOM (80) or CENTER (17), and must
     * not be used as gravity values.
     */
    public static final int left = 2131297107;
    public static final int light = 2131297112;
    /**
     * line1 and line3 are direct neighbours, 2131297114 and 2131297115, so the digits in a name
     * say nothing about the gap between values.
     */
    public static final int line1 = 2131297114;
    public static final int line3 = 2131297115;
    public static final int line_bottom = 2131297117;
    public static final int line_top = 2131297120;
    public static final int linear = 2131297122;
    public static final int listMode = 2131297123;
    public static final int list_infos = 2131297126;
    public static final int list_item = 2131297127;
    public static final int list_selector = 2131297129;
    public static final int ll_all_btn = 2131297131;
    public static final int ll_bg = 2131297132;
    public static final int ll_channel_video = 2131297134;
    public static final int ll_content = 2131297136;
    public static final int ll_door_control = 2131297138;
    public static final int ll_top_title = 2131297161;
    public static final int lly_calendar_title = 2131297163;
    public static final int lly_content = 2131297164;
    public static final int lottie_layer_name = 2131297184;
    public static final int lv_drag_dialog_bottom = 2131297188;
    public static final int map_drag_dialog_channel_info = 2131297195;
    public static final int map_drag_dialog_channel_name = 2131297196;
    public static final int map_layout = 2131297197;
    public static final int masked = 2131297198;
    /**
     * This message is local to the app and distinct from any framework identifier of the same
     * name, so code that reads a framework-built layout must use the framework's own constant.
     */
    public static final int message = 2131297220;
    public static final int middle = 2131297223;
    public static final int min = 2131297224;
    public static final int mini = 2131297225;
    public static final int month = 2131297260;
    public static final int month_grid = 2131297261;
    public static final int month_navigation_bar = 2131297262;
    public static final int month_navigation_fragment_toggle = 2131297263;
    public static final int month_navigation_next = 2131297264;
    public static final int month_navigation_previous = 2131297265;
    public static final int month_title = 2131297266;
    public static final int motion_base = 2131297267;
    public static final int mtrl_calendar_day_selector_frame = 2131297269;
    public static final int mtrl_calendar_days_of_week = 2131297270;
    public static final int mtrl_calendar_frame = 2131297271;
    public static final int mtrl_calendar_main_pane = 2131297272;
    public static final int mtrl_calendar_months = 2131297273;
    public static final int mtrl_calendar_selection_frame = 2131297274;
    public static final int mtrl_calendar_text_input_frame = 2131297275;
    public static final int mtrl_calendar_year_selector_frame = 2131297276;
    public static final int mtrl_card_checked_layer_id = 2131297277;
    public static final int mtrl_child_content_container = 2131297278;
    public static final int mtrl_internal_children_alpha_tag = 2131297279;
    public static final int mtrl_motion_snapshot_view = 2131297280;
    public static final int mtrl_picker_fullscreen = 2131297281;
    public static final int mtrl_picker_header = 2131297282;
    public static final int mtrl_picker_header_selection_text = 2131297283;
    public static final int mtrl_picker_header_title_and_selection = 2131297284;
    public static final int mtrl_picker_header_toggle = 2131297285;
    public static final int mtrl_picker_text_input_date = 2131297286;
    public static final int mtrl_picker_text_input_range_end = 2131297287;
    public static final int mtrl_picker_text_input_range_start = 2131297288;
    public static final int mtrl_picker_title_text = 2131297289;
    public static final int multiply = 2131297295;
    public static final int navigation_header_container = 2131297311;
    public static final int never = 2131297313;
    public static final int none = 2131297322;
    public static final int normal = 2131297323;
    public static final int notification_background = 2131297325;
    public static final int notification_main_column = 2131297326;
    public static final int notification_main_column_container = 2131297327;
    public static final int nowrap = 2131297328;
    public static final int number = 2131297329;
    public static final int off = 2131297330;
    public static final int on = 2131297331;
    /**
     * options1 to options3 run 2131297334 to 2131297336 and optionspicker follows at 2131297337.
     * They are consecutive here, but each must still be referenced by name, because elsewhere in
     * this list neighbouring values skip.
     */
    public static final int options1 = 2131297334;
    public static final int options2 = 2131297335;
    public static final int options3 = 2131297336;
    public static final int optionspicker = 2131297337;
    public static final int outline = 2131297338;
    public static final int outmost_container = 2131297339;
    public static final int packed = 2131297342;
    public static final int parallax = 2131297347;
    public static final int parent = 2131297348;
    public static final int parentPanel = 2131297349;
    public static final int parentRelative = 2131297350;
    public static final int parent_matrix = 2131297351;
    public static final int password_toggle = 2131297355;
    public static final int path = 2131297356;
    public static final int pathRelative = 2131297357;
    public static final int percent = 2131297362;
    public static final int pin = 2131297366;
    public static final int point = 2131297380;
    public static final int position = 2131297381;
    public static final int postLayout = 2131297382;
    public static final int progress_circular = 2131297395;
    public static final int progress_horizontal = 2131297396;
    public static final int radio = 2131297402;
    public static final int rectangles = 2131297412;
    public static final int recycler_channels = 2131297416;
    public static final int recycler_grating_childs = 2131297417;
    public static final int recycler_map_child = 2131297422;
    public static final int refresh_layout = 2131297437;
    public static final int restart = 2131297439;
    public static final int reverse = 2131297440;
    public static final int reverseSawtooth = 2131297441;
    public static final int right = 2131297442;
    public static final int right_icon = 2131297444;
    public static final int right_side = 2131297445;
    public static final int rl_content = 2131297448;
    public static final int rl_map_brief = 2131297452;
    public static final int rll_overlaylayout = 2131297460;
    public static final int rly_item_calendar_date = 2131297465;
    public static final int rly_msg = 2131297469;
    public static final int rounded = 2131297479;
    public static final int row = 2131297480;
    public static final int row_index_key = 2131297481;
    public static final int row_reverse = 2131297482;
    public static final int rv_calendar_days = 2131297488;
    public static final int rv_picker_view_topbar = 2131297499;
    public static final int rv_result = 2131297501;
    public static final int satellite = 2131297507;
    public static final int save_non_transition_alpha = 2131297508;
    public static final int save_overlay_view = 2131297509;
    public static final int sawtooth = 2131297510;
    public static final int scale = 2131297519;
    public static final int scan = 2131297520;
    public static final int screen = 2131297522;
    public static final int scrollIndicatorDown = 2131297524;
    public static final int scrollIndicatorUp = 2131297525;
    public static final int scrollView = 2131297526;
    public static final int scroll_height_by_keyboard = 2131297527;
    public static final int scrollable = 2131297529;
    public static final int search_badge = 2131297531;
    public static final int search_bar = 2131297532;
    public static final int search_button = 2131297533;
    public static final int search_close_btn = 2131297534;
    public static final int search_edit_frame = 2131297535;
    public static final int search_go_btn = 2131297536;
    public static final int search_mag_icon = 2131297538;
    public static final int search_plate = 2131297539;
    public static final int search_src_text = 2131297541;
    public static final int search_view = 2131297542;
    public static final int search_voice_btn = 2131297543;
    public static final int second = 2131297544;
    public static final int select_dialog_listview = 2131297547;
    public static final int selected = 2131297548;
    public static final int shortcut = 2131297554;
    public static final int showCustom = 2131297555;
    public static final int showHome = 2131297556;
    public static final int showTitle = 2131297557;
    public static final int sin = 2131297558;
    public static final int slide = 2131297563;
    public static final int snackbar_action = 2131297564;
    public static final int snackbar_text = 2131297565;
    /**
     * software (2131297568) and hardware (2131296732) are identifiers, not View layer types
     * (LAYER_TYPE_SOFTWARE 1, LAYER_TYPE_HARDWARE 2), and setLayerType would not accept them as
     * such.
     */
    public static final int software = 2131297568;
    public static final int space_around = 2131297570;
    public static final int space_between = 2131297571;
    public static final int space_evenly = 2131297572;
    public static final int spacer = 2131297573;
    public static final int spline = 2131297574;
    public static final int split_action_bar = 2131297575;
    public static final int spread = 2131297576;
    public static final int spread_inside = 2131297577;
    public static final int square = 2131297579;
    /**
     * src_atop, src_in, src_over, multiply and screen are int identifiers; the PorterDuff.Mode
     * blending values are enum constants, so none of these can be passed where a mode is required.
     */
    public static final int src_atop = 2131297580;
    public static final int src_in = 2131297581;
    public static final int src_over = 2131297582;
    public static final int standard = 2131297585;
    public static final int start = 2131297586;
    public static final int startHorizontal = 2131297587;
    public static final int startVertical = 2131297589;
    public static final int staticLayout = 2131297590;
    public static final int staticPostLayout = 2131297591;
    public static final int stop = 2131297594;
    public static final int stretch = 2131297595;
    public static final int stroke = 2131297596;
    public static final int sub_right = 2131297597;
    public static final int submenuarrow = 2131297599;
    public static final int submit_area = 2131297600;
    public static final int tabMode = 2131297613;
    public static final int tab_anim = 2131297615;
    /**
     * If a tag_ constant is used as the key for View.setTag(int, Object), it meets the platform
     * rule that such keys be application resource identifiers. A small literal such as 1 in its
     * place causes an IllegalArgumentException.
     */
    public static final int tag_accessibility_actions = 2131297625;
    public static final int tag_accessibility_clickable_spans = 2131297626;
    public static final int tag_accessibility_heading = 2131297627;
    public static final int tag_accessibility_pane_title = 2131297628;
    public static final int tag_screen_reader_focusable = 2131297632;
    public static final int tag_transition_group = 2131297634;
    public static final int tag_unhandled_key_event_manager = 2131297635;
    public static final int tag_unhandled_key_listeners = 2131297636;
    public static final int terrain = 2131297642;
    public static final int test_checkbox_android_button_tint = 2131297643;
    public static final int test_checkbox_app_button_tint = 2131297644;
    public static final int test_radiobutton_android_button_tint = 2131297645;
    public static final int test_radiobutton_app_button_tint = 2131297646;
    /**
     * text (2131297647) and text2 (2131297648) are this app's identifiers and distinct from the
     * framework's android.R.id.text1 and text2, which come from another package.
     */
    public static final int text = 2131297647;
    public static final int text2 = 2131297648;
    public static final int textSpacerNoButtons = 2131297650;
    public static final int textSpacerNoTitle = 2131297651;
    public static final int text_input_end_icon = 2131297654;
    public static final int text_input_start_icon = 2131297656;
    public static final int text_left = 2131297657;
    public static final int text_right = 2131297658;
    public static final int textinput_counter = 2131297659;
    public static final int textinput_error = 2131297660;
    public static final int textinput_helper_text = 2131297661;
    public static final int textinput_placeholder = 2131297662;
    public static final int textinput_prefix_text = 2131297663;
    public static final int textinput_suffix_text = 2131297664;
    public static final int time = 2131297665;
    public static final int timepicker = 2131297666;
    /**
     * Title identifiers are spread across the range: title 2131297668, tvTitle 2131297792,
     * tv_title 2131297987 and tx_title 2131298173. A layout and the code that reads it must agree
     * on exactly one of them.
     */
    public static final int title = 2131297668;
    public static final int titleDividerNoCustom = 2131297669;
    public static final int title_center = 2131297680;
    public static final int title_map_drag = 2131297685;
    public static final int title_map_sign = 2131297686;
    public static final int title_template = 2131297697;
    public static final int top = 2131297708;
    public static final int topPanel = 2131297709;
    public static final int top_move = 2131297711;
    public static final int touch_outside = 2131297712;
    public static final int transition_current_scene = 2131297715;
    public static final int transition_layout_save = 2131297716;
    public static final int transition_position = 2131297717;
    public static final int transition_scene_layoutid_cache = 2131297718;
    public static final int transition_transform = 2131297719;
    public static final int triangle = 2131297720;
    public static final int tvCancel = 2131297732;
    /**
     * tvTitle and tv_title are more than a hundred and ninety apart, so a typo between the two
     * still compiles and then finds nothing or the wrong view.
     */
    public static final int tvTitle = 2131297792;
    public static final int tv_bread_item = 2131297812;
    public static final int tv_calendar_month = 2131297813;
    public static final int tv_cancel = 2131297817;
    public static final int tv_close = 2131297827;
    public static final int tv_content = 2131297829;
    public static final int tv_count = 2131297833;
    public static final int tv_date_seek_bar_time = 2131297836;
    public static final int tv_des = 2131297839;
    public static final int tv_empty = 2131297841;
    public static final int tv_item_calendar_date = 2131297867;
    public static final int tv_key_show = 2131297870;
    public static final int tv_left = 2131297875;
    public static final int tv_map_brief_info = 2131297880;
    public static final int tv_more = 2131297893;
    public static final int tv_msg = 2131297894;
    public static final int tv_right = 2131297954;
    public static final int tv_search = 2131297957;
    public static final int tv_show_all = 2131297961;
    public static final int tv_tab_title = 2131297981;
    public static final int tv_title = 2131297987;
    public static final int tv_title_icon = 2131297988;
    public static final int tv_toast = 2131297989;
    public static final int tx_asset_code_title = 2131298048;
    public static final int tx_asset_org_title = 2131298049;
    public static final int tx_asset_type_title = 2131298050;
    public static final int tx_cancel = 2131298055;
    public static final int tx_channel_address = 2131298058;
    public static final int tx_channel_group = 2131298059;
    public static final int tx_channel_name = 2131298060;
    public static final int tx_clear_all = 2131298061;
    public static final int tx_content = 2131298064;
    public static final int tx_count = 2131298065;
    public static final int tx_detail_asset_code = 2131298073;
    public static final int tx_detail_asset_org = 2131298074;
    public static final int tx_detail_asset_type = 2131298075;
    public static final int tx_detail_device_name = 2131298076;
    public static final int tx_device_title = 2131298079;
    public static final int tx_empty_title = 2131298080;
    public static final int tx_gis_map = 2131298087;
    public static final int tx_google_service_empty = 2131298089;
    public static final int tx_grating_map = 2131298090;
    public static final int tx_grating_refresh = 2131298091;
    public static final int tx_history_title = 2131298098;
    public static final int tx_info_content = 2131298099;
    public static final int tx_info_title = 2131298100;
    public static final int tx_map_empty_description = 2131298114;
    public static final int tx_map_name = 2131298115;
    /**
     * tx_search_cancel (2131298148) is separate from tx_cancel (2131298055) and the other cancel
     * identifiers, so a search screen's cancel view needs this exact constant.
     */
    public static final int tx_search_cancel = 2131298148;
    public static final int tx_status_name = 2131298157;
    public static final int tx_sure = 2131298162;
    public static final int tx_tab = 2131298165;
    public static final int tx_tab_tip = 2131298166;
    public static final int tx_title = 2131298173;
    public static final int tx_toast_tip = 2131298176;
    public static final int txt_access_close_door = 2131298185;
    public static final int txt_access_open_door = 2131298188;
    public static final int txt_access_video = 2131298190;
    public static final int txt_count = 2131298212;
    public static final int txt_door_status = 2131298217;
    public static final int txt_name = 2131298233;
    public static final int txt_path = 2131298236;
    public static final int txt_search_input = 2131298242;
    public static final int unchecked = 2131298260;
    public static final int uniform = 2131298261;
    public static final int unlabeled = 2131298262;
    public static final int up = 2131298263;
    public static final int useLogo = 2131298264;
    public static final int view_map_group_cover = 2131298280;
    public static final int view_offset_helper = 2131298281;
    public static final int view_pager = 2131298282;
    public static final int view_top_sign = 2131298287;
    /**
     * visible, invisible (2131296847) and gone (2131296713) are identifiers, not the View
     * visibility flags VISIBLE (0), INVISIBLE (4) and GONE (8), and must never be passed to
     * setVisibility in their place.
     */
    public static final int visible = 2131298291;
    public static final int visible_removing_fragment_view_tag = 2131298292;
    public static final int webview = 2131298299;
    public static final int wheel_view = 2131298304;
    public static final int wide = 2131298306;
    public static final int window = 2131298307;
    public static final int withText = 2131298308;
    public static final int withinBounds = 2131298309;
    public static final int wrap = 2131298310;
    /**
     * wrap_content here is just an identifier like the rest, not
     * ViewGroup.LayoutParams.WRAP_CONTENT (-2), so it must not be given as a width or height.
     */
    public static final int wrap_content = 2131298311;
    public static final int wrap_reverse = 2131298313;
    public static final int year = 2131298319;
    /**
     * This is the highest value in the class. The range from BOTTOM_END is 2131298320 − 2131296257
     * = 2063 wide for 577 constants, so many numbers in between belong to no name here, and an int
     * taken from a view cannot be assumed to match one of these constants.
     */
    public static final int zero_corner_chip = 2131298320;

    /**
     * Empty and private, so outside code cannot create an instance, and nothing inside calls it;
     * the static constants are the only way this type is used.
     */
    private R$id() {
    }
}
