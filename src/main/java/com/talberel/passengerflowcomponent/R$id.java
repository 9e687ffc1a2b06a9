/*
 * Holds a fixed table of named int values and nothing else: one final class whose static final int
 * fields each map a name to a distinct number, plus a private constructor, so no instance is ever
 * made. There is no state to change and no call order to respect, and every use is a plain static
 * field read such as R$id.title. Names appear in character order, with upper-case names first, and
 * the values rise strictly from 0x7f090001 to 0x7f090810 in that same order, so any two constants
 * compare the same way by name as by value. Some numbers are skipped, so the values do not form a
 * contiguous range.
 */
package com.talberel.passengerflowcomponent;

/**
 * Each field is a constant variable in the Java sense, a static final int set from a literal. The
 * compiler therefore copies its value into every class that reads it and allows it as a switch
 * case label. A changed value reaches those readers only once they are recompiled; a stale build
 * keeps the old number. No two values are equal, so a switch over any mix of these names never has
 * duplicate case labels.
 */
public final class R$id {
    /**
     * The ten all-capital names sort ahead of every lower-case name because capital letters come
     * before small ones in character order, which is why this group holds the smallest values.
     * Within it the step is not always one: BOTTOM_START is 0x7f090002 and FILL is 0x7f090004, and
     * no name here has 0x7f090003.
     */
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    /**
     * FILL and fill are two separate fields because Java names are case-sensitive, and they carry
     * different numbers: 0x7f090004 here and 0x7f09019f further down. Typing the wrong case still
     * compiles, so the slip only shows where the value is compared or looked up.
     */
    public static final int FILL = 0x7f090004;
    public static final int NO_DEBUG = 0x7f090007;
    public static final int SHOW_ALL = 0x7f090009;
    public static final int SHOW_PATH = 0x7f09000a;
    public static final int SHOW_PROGRESS = 0x7f09000b;
    /**
     * STROKE pairs with stroke the way FILL pairs with fill: 0x7f09000c here against 0x7f09053c
     * for the lower-case name. A test against one spelling's value will not match the other.
     */
    public static final int STROKE = 0x7f09000c;
    public static final int TOP_END = 0x7f09000e;
    public static final int TOP_START = 0x7f09000f;
    /**
     * As the first lower-case name, accelerate takes the next value after TOP_START: 0x7f09000f
     * there, 0x7f090010 here. From this point to the end, names follow plain character order,
     * including digits and underscores.
     */
    public static final int accelerate = 0x7f090010;
    public static final int accessibility_action_clickable_span = 0x7f090014;
    /**
     * The thirty-two custom action constants, suffixes 0 to 31, take the unbroken run 0x7f090015
     * to 0x7f090034, but in text order rather than numeric order. Tracing it: _0 is 0x7f090015 and
     * _1 is 0x7f090016, and the next value, 0x7f090017, goes to _10 because the string "10" sorts
     * before "2".
     */
    public static final int accessibility_custom_action_0 = 0x7f090015;
    public static final int accessibility_custom_action_1 = 0x7f090016;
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
     * Suffix 2 sits after _19 for the same reason, so it gets 0x7f090021 rather than 0x7f090017. A
     * suffix number is therefore not an offset from the _0 value: _0 plus 2 lands on _10.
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
     * _9 closes the run at 0x7f090034, the highest of the thirty-two, even though 31 is the
     * largest suffix; _31 has 0x7f09002e. To go from a suffix held as a number to its constant,
     * each suffix needs its own explicit mapping to the matching field.
     */
    public static final int accessibility_custom_action_9 = 0x7f090034;
    /**
     * Where one name is a prefix of another, the shorter one comes first, so action_bar at
     * 0x7f090038 precedes action_bar_activity_content at 0x7f090039. The names beginning with
     * action run consecutively up to actions at 0x7f090049.
     */
    public static final int action_bar = 0x7f090038;
    public static final int action_bar_activity_content = 0x7f090039;
    public static final int action_bar_container = 0x7f09003a;
    public static final int action_bar_root = 0x7f09003b;
    public static final int action_bar_spinner = 0x7f09003c;
    public static final int action_bar_subtitle = 0x7f09003d;
    public static final int action_bar_title = 0x7f09003e;
    public static final int action_container = 0x7f09003f;
    public static final int action_context_bar = 0x7f090040;
    public static final int action_divider = 0x7f090041;
    public static final int action_image = 0x7f090042;
    public static final int action_menu_divider = 0x7f090043;
    public static final int action_menu_presenter = 0x7f090044;
    public static final int action_mode_bar = 0x7f090045;
    public static final int action_mode_bar_stub = 0x7f090046;
    public static final int action_mode_close_button = 0x7f090047;
    public static final int action_text = 0x7f090048;
    public static final int actions = 0x7f090049;
    public static final int activity_chooser_view_content = 0x7f09004a;
    public static final int add = 0x7f09004c;
    public static final int alertTitle = 0x7f090052;
    public static final int aligned = 0x7f090053;
    public static final int always = 0x7f090056;
    public static final int anchor_view = 0x7f090059;
    public static final int animateToEnd = 0x7f09005a;
    public static final int animateToStart = 0x7f09005b;
    public static final int asConfigured = 0x7f090063;
    public static final int async = 0x7f090064;
    /**
     * auto, autoComplete, autoCompleteToEnd, autoCompleteToStart and automatic hold 0x7f090065 to
     * 0x7f090069 in that order. automatic comes last because the capital C of autoComplete sorts
     * before the small m.
     */
    public static final int auto = 0x7f090065;
    public static final int autoComplete = 0x7f090066;
    public static final int autoCompleteToEnd = 0x7f090067;
    public static final int autoCompleteToStart = 0x7f090068;
    public static final int automatic = 0x7f090069;
    public static final int baseline = 0x7f090072;
    public static final int beginning = 0x7f090075;
    public static final int bind_keyboard_2_editor = 0x7f090077;
    public static final int blocking = 0x7f090078;
    public static final int bottom = 0x7f090079;
    public static final int bounce = 0x7f09007b;
    public static final int bp_view = 0x7f09007f;
    /**
     * Several cancel-like names stand for different numbers: btnCancel 0x7f09008e, btn_cancel
     * 0x7f090099, cancel_button 0x7f0900c3, tvCancel 0x7f0905c4, tv_cancel 0x7f090619 and
     * tx_cancel 0x7f090707. They are not interchangeable. btnCancel sorts before btn_agree because
     * a capital letter comes before an underscore.
     */
    public static final int btnCancel = 0x7f09008e;
    public static final int btnSubmit = 0x7f09008f;
    public static final int btn_agree = 0x7f090090;
    public static final int btn_cancel = 0x7f090099;
    public static final int btn_delete = 0x7f09009c;
    public static final int btn_neg = 0x7f0900a9;
    public static final int btn_negative = 0x7f0900aa;
    public static final int btn_pos = 0x7f0900ae;
    public static final int btn_positive = 0x7f0900af;
    public static final int btn_reject = 0x7f0900b2;
    public static final int buttonPanel = 0x7f0900c0;
    public static final int cancel_button = 0x7f0900c3;
    public static final int center = 0x7f0900c6;
    public static final int chain = 0x7f0900cb;
    public static final int checkbox = 0x7f0900d7;
    public static final int checked = 0x7f0900d8;
    public static final int chip = 0x7f0900d9;
    /**
     * chip1, chip2 and chip3 happen to be adjacent, 0x7f0900da to 0x7f0900dc, between chip and
     * chip_group. Nothing in the class requires neighbours to stay one apart, as the jumps
     * elsewhere show.
     */
    public static final int chip1 = 0x7f0900da;
    public static final int chip2 = 0x7f0900db;
    public static final int chip3 = 0x7f0900dc;
    public static final int chip_group = 0x7f0900dd;
    public static final int chronometer = 0x7f0900de;
    public static final int cl_content = 0x7f0900e6;
    public static final int clear_text = 0x7f0900e7;
    public static final int collapseActionView = 0x7f0900ec;
    public static final int column = 0x7f0900ee;
    public static final int column_reverse = 0x7f0900f1;
    public static final int common_dialog_bottom_line = 0x7f0900f3;
    public static final int common_dialog_bottom_ll = 0x7f0900f4;
    public static final int common_title = 0x7f0900f6;
    public static final int confirm_button = 0x7f0900f8;
    public static final int container = 0x7f0900fa;
    /**
     * container, container_empty, container_history and container_live hold 0x7f0900fa,
     * 0x7f090103, 0x7f090107 and 0x7f09010b. The uneven steps show that the numbers between them
     * are not taken by any name in this class.
     */
    public static final int container_empty = 0x7f090103;
    public static final int container_history = 0x7f090107;
    public static final int container_live = 0x7f09010b;
    /**
     * content, contentPanel and content_container are consecutive, 0x7f090117 to 0x7f090119. The
     * capital P places contentPanel before the underscore form.
     */
    public static final int content = 0x7f090117;
    public static final int contentPanel = 0x7f090118;
    public static final int content_container = 0x7f090119;
    public static final int coordinator = 0x7f09011d;
    public static final int cos = 0x7f09011e;
    public static final int ct_passenger_flow_rule_detail_title = 0x7f090121;
    public static final int ct_passenger_flow_rule_title = 0x7f090122;
    public static final int ct_passenger_history_title = 0x7f090123;
    public static final int ct_passenger_live_title = 0x7f090124;
    public static final int custom = 0x7f09012b;
    public static final int customPanel = 0x7f09012c;
    public static final int customactivityoncrash_error_activity_image = 0x7f09012d;
    public static final int customactivityoncrash_error_activity_more_info_button = 0x7f09012e;
    public static final int customactivityoncrash_error_activity_restart_button = 0x7f09012f;
    public static final int cut = 0x7f090130;
    public static final int date_picker_actions = 0x7f090133;
    public static final int day = 0x7f090134;
    public static final int decelerate = 0x7f090135;
    public static final int decelerateAndComplete = 0x7f090136;
    public static final int decor_content_parent = 0x7f090137;
    public static final int default_activity_button = 0x7f090138;
    public static final int deltaRelative = 0x7f090139;
    public static final int design_bottom_sheet = 0x7f09013b;
    public static final int design_menu_item_action_area = 0x7f09013c;
    public static final int design_menu_item_action_area_stub = 0x7f09013d;
    public static final int design_menu_item_text = 0x7f09013e;
    public static final int design_navigation_view = 0x7f09013f;
    public static final int dialog_button = 0x7f090142;
    public static final int dialog_v_btn_separate = 0x7f090143;
    public static final int disableHome = 0x7f090146;
    public static final int divider_passenger = 0x7f090150;
    public static final int dragDown = 0x7f090158;
    public static final int dragEnd = 0x7f090159;
    public static final int dragLeft = 0x7f09015a;
    public static final int dragRight = 0x7f09015b;
    public static final int dragStart = 0x7f09015c;
    public static final int dragUp = 0x7f09015d;
    public static final int dropdown_menu = 0x7f090162;
    public static final int easeIn = 0x7f090163;
    public static final int easeInOut = 0x7f090164;
    public static final int easeOut = 0x7f090165;
    public static final int edit_query = 0x7f090168;
    public static final int edit_search_input = 0x7f090169;
    public static final int edt_text = 0x7f09016a;
    public static final int end = 0x7f09016d;
    /**
     * etContent at 0x7f090171 and et_content at 0x7f090173 differ only by case and an underscore,
     * yet they hold separate numbers. No name here uses 0x7f090172.
     */
    public static final int etContent = 0x7f090171;
    public static final int et_content = 0x7f090173;
    public static final int et_dialog_input = 0x7f090174;
    public static final int expand_activities_button = 0x7f090186;
    public static final int expanded_menu = 0x7f090187;
    public static final int fade = 0x7f090188;
    /**
     * fill is the lower-case counterpart of FILL and has its own value, 0x7f09019f. It sits 23
     * values above fade at 0x7f090188.
     */
    public static final int fill = 0x7f09019f;
    public static final int filled = 0x7f0901a2;
    public static final int fingerprint_description = 0x7f0901a6;
    public static final int fingerprint_error = 0x7f0901a7;
    public static final int fingerprint_icon = 0x7f0901a8;
    public static final int fingerprint_subtitle = 0x7f0901a9;
    public static final int fixed = 0x7f0901ab;
    public static final int flex_end = 0x7f0901ba;
    public static final int flex_start = 0x7f0901bb;
    public static final int flip = 0x7f0901bc;
    public static final int floating = 0x7f0901bd;
    public static final int fly_expand = 0x7f0901c1;
    public static final int forever = 0x7f0901c2;
    public static final int fragment_container_view_tag = 0x7f0901c3;
    public static final int ghost_view = 0x7f0901c6;
    public static final int ghost_view_holder = 0x7f0901c7;
    public static final int glide_custom_view_target_tag = 0x7f0901c8;
    public static final int gone = 0x7f0901c9;
    public static final int group_divider = 0x7f0901d2;
    public static final int hardware = 0x7f0901dc;
    public static final int hd_popup_item_icon = 0x7f0901dd;
    public static final int hd_popup_item_name = 0x7f0901de;
    public static final int hide_edittext = 0x7f0901e0;
    public static final int history_view = 0x7f0901e4;
    public static final int home = 0x7f0901e5;
    public static final int homeAsUp = 0x7f0901e6;
    public static final int honorRequest = 0x7f0901e7;
    public static final int hour = 0x7f0901e9;
    public static final int icon = 0x7f0901eb;
    public static final int icon_group = 0x7f0901ec;
    public static final int id_scrollview = 0x7f0901ee;
    public static final int id_sticky_top = 0x7f0901ef;
    public static final int ifRoom = 0x7f0901f0;
    public static final int ignore = 0x7f0901f1;
    public static final int ignoreRequest = 0x7f0901f2;
    public static final int image = 0x7f0901fb;
    public static final int img_icon = 0x7f090219;
    public static final int img_line = 0x7f09021a;
    public static final int img_save = 0x7f090237;
    public static final int img_search_icon = 0x7f090238;
    public static final int img_status_all_checkable = 0x7f09023a;
    public static final int img_status_checkable = 0x7f09023b;
    public static final int img_toast_icon = 0x7f09023e;
    public static final int include_age = 0x7f090243;
    public static final int include_gender = 0x7f090244;
    public static final int info = 0x7f090247;
    public static final int invisible = 0x7f09024f;
    public static final int italic = 0x7f090251;
    public static final int item_touch_helper_previous_elevation = 0x7f090274;
    /**
     * ivArrow precedes iv_arrow because a capital comes before an underscore. Their values,
     * 0x7f090279 and 0x7f09028f, are unrelated, so a value held from one will not match a test for
     * the other.
     */
    public static final int ivArrow = 0x7f090279;
    public static final int iv_arrow = 0x7f09028f;
    public static final int iv_back_icon = 0x7f090293;
    public static final int iv_bread_text_line = 0x7f090294;
    public static final int iv_calendar_last_month = 0x7f090295;
    public static final int iv_calendar_next_month = 0x7f090296;
    public static final int iv_close = 0x7f09029c;
    public static final int iv_content = 0x7f09029f;
    public static final int iv_date_seek_bar_photo = 0x7f0902a2;
    public static final int iv_fail = 0x7f0902ab;
    public static final int iv_item_calendar_date_had_record = 0x7f0902b6;
    public static final int iv_key_show = 0x7f0902b7;
    public static final int iv_left = 0x7f0902b8;
    public static final int iv_line = 0x7f0902b9;
    public static final int iv_passenger_flow_bar_chart = 0x7f0902c5;
    public static final int iv_passenger_flow_line_chart = 0x7f0902c6;
    public static final int iv_passenger_flow_marker_view_value_first = 0x7f0902c7;
    public static final int iv_passenger_flow_marker_view_value_second = 0x7f0902c8;
    public static final int iv_passenger_flow_rule_channel_item_left = 0x7f0902c9;
    public static final int iv_passenger_flow_rule_detail = 0x7f0902ca;
    public static final int iv_passenger_flow_rule_item_left = 0x7f0902cb;
    public static final int iv_passenger_flow_rule_item_right = 0x7f0902cc;
    public static final int iv_right = 0x7f0902e0;
    public static final int iv_statistics_bar_chart = 0x7f0902e8;
    public static final int iv_statistics_line_chart = 0x7f0902e9;
    public static final int iv_statistics_pie_chart = 0x7f0902ea;
    public static final int iv_success = 0x7f0902ee;
    public static final int iv_sure = 0x7f0902ef;
    public static final int jumpToEnd = 0x7f0902f7;
    public static final int jumpToStart = 0x7f0902f8;
    public static final int keyboard_container = 0x7f0902fb;
    public static final int keyboard_view = 0x7f0902fc;
    public static final int labeled = 0x7f0902fd;
    public static final int layout = 0x7f0902fe;
    public static final int layout_all = 0x7f090314;
    public static final int layout_history_items = 0x7f09032d;
    public static final int layout_search_bottom = 0x7f090341;
    public static final int layout_search_title = 0x7f090342;
    public static final int layout_viewpager_point = 0x7f090351;
    public static final int left = 0x7f090353;
    public static final int limit_view = 0x7f090359;
    /**
     * line1 and line3 have neighbouring values, 0x7f09035a and 0x7f09035b, and no line2 appears
     * among these names. The digit in a name says nothing about the distance between values.
     */
    public static final int line1 = 0x7f09035a;
    public static final int line3 = 0x7f09035b;
    public static final int line_bottom = 0x7f09035d;
    public static final int line_top = 0x7f090360;
    public static final int linear = 0x7f090362;
    public static final int listMode = 0x7f090363;
    public static final int list_item = 0x7f090367;
    public static final int list_selector = 0x7f090369;
    public static final int ll_all_btn = 0x7f09036b;
    public static final int ll_bg = 0x7f09036c;
    public static final int ll_content = 0x7f090370;
    public static final int ll_passenger_flow_chart = 0x7f090378;
    public static final int ll_passenger_stay_chart = 0x7f090379;
    public static final int ll_statistics_chart = 0x7f090386;
    public static final int ll_statistics_chart_2 = 0x7f090387;
    public static final int ll_top_title = 0x7f090389;
    public static final int lly_calendar_title = 0x7f09038b;
    public static final int lly_content = 0x7f09038c;
    public static final int lly_passenger_flow_stay = 0x7f090394;
    public static final int lottie_layer_name = 0x7f0903a0;
    public static final int lv_passenger_flow_rule_channels = 0x7f0903a5;
    public static final int masked = 0x7f0903ae;
    public static final int message = 0x7f0903c4;
    public static final int middle = 0x7f0903c7;
    public static final int min = 0x7f0903c8;
    public static final int mini = 0x7f0903c9;
    public static final int month = 0x7f0903ec;
    public static final int month_grid = 0x7f0903ed;
    public static final int month_navigation_bar = 0x7f0903ee;
    public static final int month_navigation_fragment_toggle = 0x7f0903ef;
    public static final int month_navigation_next = 0x7f0903f0;
    public static final int month_navigation_previous = 0x7f0903f1;
    public static final int month_title = 0x7f0903f2;
    public static final int motion_base = 0x7f0903f3;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0903f5;
    public static final int mtrl_calendar_days_of_week = 0x7f0903f6;
    public static final int mtrl_calendar_frame = 0x7f0903f7;
    public static final int mtrl_calendar_main_pane = 0x7f0903f8;
    public static final int mtrl_calendar_months = 0x7f0903f9;
    public static final int mtrl_calendar_selection_frame = 0x7f0903fa;
    public static final int mtrl_calendar_text_input_frame = 0x7f0903fb;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0903fc;
    public static final int mtrl_card_checked_layer_id = 0x7f0903fd;
    public static final int mtrl_child_content_container = 0x7f0903fe;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0903ff;
    public static final int mtrl_motion_snapshot_view = 0x7f090400;
    public static final int mtrl_picker_fullscreen = 0x7f090401;
    public static final int mtrl_picker_header = 0x7f090402;
    public static final int mtrl_picker_header_selection_text = 0x7f090403;
    public static final int mtrl_picker_header_title_and_selection = 0x7f090404;
    public static final int mtrl_picker_header_toggle = 0x7f090405;
    public static final int mtrl_picker_text_input_date = 0x7f090406;
    public static final int mtrl_picker_text_input_range_end = 0x7f090407;
    public static final int mtrl_picker_text_input_range_start = 0x7f090408;
    public static final int mtrl_picker_title_text = 0x7f090409;
    public static final int multiply = 0x7f09040f;
    public static final int navigation_header_container = 0x7f09041f;
    public static final int never = 0x7f090421;
    /**
     * no_data_iv_1 and passenger_flow_no_data_iv_1, which sits further on at 0x7f090448, share a
     * suffix but are separate constants, so each must be named on its own where it is used.
     */
    public static final int no_data_iv_1 = 0x7f090426;
    public static final int no_data_iv_2 = 0x7f090427;
    public static final int no_data_text_1 = 0x7f090428;
    public static final int no_data_text_2 = 0x7f090429;
    public static final int none = 0x7f09042a;
    public static final int normal = 0x7f09042b;
    public static final int notification_background = 0x7f09042d;
    public static final int notification_main_column = 0x7f09042e;
    public static final int notification_main_column_container = 0x7f09042f;
    public static final int nowrap = 0x7f090430;
    public static final int number = 0x7f090431;
    public static final int off = 0x7f090432;
    public static final int on = 0x7f090433;
    /**
     * options1 to options3 run 0x7f090436 to 0x7f090438, and optionspicker follows at 0x7f090439
     * because a digit sorts before a small letter.
     */
    public static final int options1 = 0x7f090436;
    public static final int options2 = 0x7f090437;
    public static final int options3 = 0x7f090438;
    public static final int optionspicker = 0x7f090439;
    public static final int outline = 0x7f09043a;
    public static final int outmost_container = 0x7f09043b;
    public static final int packed = 0x7f09043e;
    public static final int pager_passenger = 0x7f090441;
    public static final int parallax = 0x7f090443;
    public static final int parent = 0x7f090444;
    public static final int parentPanel = 0x7f090445;
    public static final int parentRelative = 0x7f090446;
    public static final int parent_matrix = 0x7f090447;
    public static final int passenger_flow_no_data_iv_1 = 0x7f090448;
    public static final int passenger_flow_no_data_iv_2 = 0x7f090449;
    public static final int passenger_flow_stay_title = 0x7f09044a;
    public static final int password_toggle = 0x7f09044b;
    public static final int path = 0x7f09044c;
    public static final int pathRelative = 0x7f09044d;
    public static final int percent = 0x7f090452;
    public static final int pin = 0x7f090456;
    public static final int point = 0x7f090464;
    public static final int position = 0x7f090465;
    public static final int postLayout = 0x7f090466;
    public static final int progress_circular = 0x7f090473;
    public static final int progress_horizontal = 0x7f090474;
    public static final int pst_chart_frame = 0x7f090478;
    public static final int pst_passenger_flow_frame = 0x7f090479;
    public static final int radio = 0x7f09047a;
    public static final int rectangles = 0x7f090484;
    public static final int refresh_layout = 0x7f09049d;
    public static final int restart = 0x7f09049f;
    public static final int reverse = 0x7f0904a0;
    public static final int reverseSawtooth = 0x7f0904a1;
    public static final int right = 0x7f0904a2;
    public static final int right_icon = 0x7f0904a4;
    public static final int right_side = 0x7f0904a5;
    public static final int rl_content = 0x7f0904a8;
    public static final int rly_item_calendar_date = 0x7f0904b9;
    public static final int rly_msg = 0x7f0904bd;
    public static final int rly_passenger_flow = 0x7f0904be;
    public static final int rly_passenger_flow_flow_title = 0x7f0904bf;
    public static final int rly_passenger_flow_rule = 0x7f0904c0;
    public static final int rly_passenger_flow_rule_item_right = 0x7f0904c1;
    public static final int rounded = 0x7f0904c7;
    public static final int row = 0x7f0904c8;
    public static final int row_index_key = 0x7f0904c9;
    /**
     * rounded, row, row_index_key and row_reverse take 0x7f0904c7 to 0x7f0904ca. rounded comes
     * first because u sorts before w, and row precedes its longer forms because it is their
     * prefix.
     */
    public static final int row_reverse = 0x7f0904ca;
    public static final int rv_calendar_days = 0x7f0904d0;
    public static final int rv_passenger_flow_rule = 0x7f0904d8;
    public static final int rv_picker_view_topbar = 0x7f0904db;
    public static final int rv_result = 0x7f0904dd;
    public static final int save_non_transition_alpha = 0x7f0904e4;
    public static final int save_overlay_view = 0x7f0904e5;
    public static final int sawtooth = 0x7f0904e6;
    public static final int scale = 0x7f0904ef;
    public static final int scan = 0x7f0904f0;
    public static final int screen = 0x7f0904f2;
    public static final int scrollIndicatorDown = 0x7f0904f4;
    public static final int scrollIndicatorUp = 0x7f0904f5;
    public static final int scrollView = 0x7f0904f6;
    public static final int scroll_height_by_keyboard = 0x7f0904f7;
    public static final int scrollable = 0x7f0904f9;
    public static final int search_badge = 0x7f0904fb;
    public static final int search_bar = 0x7f0904fc;
    public static final int search_button = 0x7f0904fd;
    public static final int search_close_btn = 0x7f0904fe;
    public static final int search_edit_frame = 0x7f0904ff;
    public static final int search_go_btn = 0x7f090500;
    public static final int search_mag_icon = 0x7f090502;
    public static final int search_plate = 0x7f090503;
    public static final int search_src_text = 0x7f090505;
    public static final int search_view = 0x7f090506;
    public static final int search_voice_btn = 0x7f090507;
    public static final int second = 0x7f090508;
    public static final int select_dialog_listview = 0x7f09050b;
    public static final int selected = 0x7f09050c;
    public static final int shortcut = 0x7f090512;
    public static final int showCustom = 0x7f090513;
    public static final int showHome = 0x7f090514;
    public static final int showTitle = 0x7f090515;
    public static final int sin = 0x7f090516;
    public static final int slide = 0x7f09051b;
    public static final int snackbar_action = 0x7f09051c;
    public static final int snackbar_text = 0x7f09051d;
    public static final int software = 0x7f090520;
    public static final int space_around = 0x7f090522;
    public static final int space_between = 0x7f090523;
    public static final int space_evenly = 0x7f090524;
    public static final int spacer = 0x7f090525;
    public static final int spline = 0x7f090526;
    public static final int split_action_bar = 0x7f090527;
    public static final int spread = 0x7f090528;
    public static final int spread_inside = 0x7f090529;
    public static final int square = 0x7f09052b;
    public static final int src_atop = 0x7f09052c;
    public static final int src_in = 0x7f09052d;
    public static final int src_over = 0x7f09052e;
    public static final int srl_passenger_flow_rule = 0x7f09052f;
    public static final int srl_statistics_refresh = 0x7f090530;
    public static final int standard = 0x7f090531;
    public static final int start = 0x7f090532;
    /**
     * startHorizontal at 0x7f090533 and startVertical at 0x7f090535 leave 0x7f090534 unused by any
     * name here, another case where adjacent names are not one apart.
     */
    public static final int startHorizontal = 0x7f090533;
    public static final int startVertical = 0x7f090535;
    public static final int staticLayout = 0x7f090536;
    public static final int staticPostLayout = 0x7f090537;
    public static final int stop = 0x7f09053a;
    public static final int stretch = 0x7f09053b;
    /**
     * stroke is the lower-case twin of STROKE: 0x7f09053c here against 0x7f09000c there. Both
     * exist side by side, so a search or rename by name must respect case.
     */
    public static final int stroke = 0x7f09053c;
    public static final int sub_right = 0x7f09053d;
    public static final int submenuarrow = 0x7f09053f;
    public static final int submit_area = 0x7f090540;
    public static final int tabMode = 0x7f09054d;
    public static final int tab_anim = 0x7f09054f;
    public static final int tab_passenger = 0x7f090555;
    public static final int tag_accessibility_actions = 0x7f090559;
    public static final int tag_accessibility_clickable_spans = 0x7f09055a;
    public static final int tag_accessibility_heading = 0x7f09055b;
    public static final int tag_accessibility_pane_title = 0x7f09055c;
    public static final int tag_screen_reader_focusable = 0x7f090560;
    public static final int tag_transition_group = 0x7f090562;
    public static final int tag_unhandled_key_event_manager = 0x7f090563;
    public static final int tag_unhandled_key_listeners = 0x7f090564;
    public static final int test_checkbox_android_button_tint = 0x7f09056b;
    public static final int test_checkbox_app_button_tint = 0x7f09056c;
    public static final int test_radiobutton_android_button_tint = 0x7f09056d;
    public static final int test_radiobutton_app_button_tint = 0x7f09056e;
    /**
     * text, text2, textSpacerNoButtons and text_input_end_icon show the order rules together: the
     * bare prefix first, then a digit, then a capital, then an underscore. textinput_counter, at
     * 0x7f09057b, comes after all of them because a small letter follows the underscore.
     */
    public static final int text = 0x7f09056f;
    public static final int text2 = 0x7f090570;
    public static final int textSpacerNoButtons = 0x7f090572;
    public static final int textSpacerNoTitle = 0x7f090573;
    public static final int text_input_end_icon = 0x7f090576;
    public static final int text_input_start_icon = 0x7f090578;
    public static final int text_left = 0x7f090579;
    public static final int text_right = 0x7f09057a;
    public static final int textinput_counter = 0x7f09057b;
    public static final int textinput_error = 0x7f09057c;
    public static final int textinput_helper_text = 0x7f09057d;
    public static final int textinput_placeholder = 0x7f09057e;
    public static final int textinput_prefix_text = 0x7f09057f;
    public static final int textinput_suffix_text = 0x7f090580;
    public static final int time = 0x7f090581;
    public static final int timepicker = 0x7f090582;
    public static final int title = 0x7f090584;
    public static final int titleDividerNoCustom = 0x7f090585;
    public static final int title_center = 0x7f090590;
    public static final int title_template = 0x7f0905a1;
    public static final int top = 0x7f0905ac;
    public static final int topPanel = 0x7f0905ad;
    public static final int top_move = 0x7f0905af;
    public static final int touch_outside = 0x7f0905b0;
    public static final int transition_current_scene = 0x7f0905b3;
    public static final int transition_layout_save = 0x7f0905b4;
    public static final int transition_position = 0x7f0905b5;
    public static final int transition_scene_layoutid_cache = 0x7f0905b6;
    public static final int transition_transform = 0x7f0905b7;
    public static final int triangle = 0x7f0905b8;
    /**
     * tvCancel at 0x7f0905c4 and tvTitle at 0x7f090600 come before tv_age at 0x7f090609 because
     * capitals sort ahead of the underscore.
     */
    public static final int tvCancel = 0x7f0905c4;
    public static final int tvTitle = 0x7f090600;
    public static final int tv_age = 0x7f090609;
    public static final int tv_bread_item = 0x7f090614;
    public static final int tv_calendar_month = 0x7f090615;
    public static final int tv_cancel = 0x7f090619;
    public static final int tv_close = 0x7f090623;
    public static final int tv_content = 0x7f090625;
    public static final int tv_count = 0x7f090629;
    public static final int tv_date_seek_bar_time = 0x7f09062c;
    public static final int tv_des = 0x7f09062f;
    public static final int tv_empty = 0x7f090631;
    public static final int tv_gender = 0x7f090642;
    public static final int tv_item_calendar_date = 0x7f09064b;
    public static final int tv_key_show = 0x7f09064e;
    public static final int tv_left = 0x7f090653;
    public static final int tv_marker_view_title = 0x7f090659;
    /**
     * The four marker value names run first, fourth, second, third, ordered by spelling, so their
     * values, 0x7f09065a to 0x7f09065d, do not follow counting order. fourth is 0x7f09065b, one
     * above first, and second is 0x7f09065c.
     */
    public static final int tv_marker_view_value_first = 0x7f09065a;
    public static final int tv_marker_view_value_fourth = 0x7f09065b;
    public static final int tv_marker_view_value_second = 0x7f09065c;
    public static final int tv_marker_view_value_third = 0x7f09065d;
    public static final int tv_more = 0x7f090665;
    public static final int tv_msg = 0x7f090666;
    public static final int tv_passenger_flow_flow_enter_legend = 0x7f09066d;
    public static final int tv_passenger_flow_flow_enter_legend_title = 0x7f09066e;
    public static final int tv_passenger_flow_flow_exit_legend = 0x7f09066f;
    public static final int tv_passenger_flow_flow_exit_legend_title = 0x7f090670;
    public static final int tv_passenger_flow_flow_title = 0x7f090671;
    public static final int tv_passenger_flow_marker_view_title = 0x7f090672;
    public static final int tv_passenger_flow_marker_view_value_first = 0x7f090673;
    public static final int tv_passenger_flow_marker_view_value_second = 0x7f090674;
    public static final int tv_passenger_flow_rule_channel_item = 0x7f090675;
    public static final int tv_passenger_flow_rule_detail_name = 0x7f090676;
    public static final int tv_passenger_flow_rule_detail_remarks_name = 0x7f090677;
    public static final int tv_passenger_flow_rule_detail_remarks_value = 0x7f090678;
    public static final int tv_passenger_flow_rule_item = 0x7f090679;
    public static final int tv_passenger_flow_stay_legend_title = 0x7f09067a;
    public static final int tv_passenger_flow_stay_title = 0x7f09067b;
    public static final int tv_passenger_flow_time = 0x7f09067c;
    public static final int tv_pop_change_mode = 0x7f090694;
    public static final int tv_right = 0x7f0906a2;
    public static final int tv_rly_passenger_flow_rule_sure = 0x7f0906a3;
    public static final int tv_show_all = 0x7f0906a9;
    public static final int tv_statistics_time = 0x7f0906ae;
    public static final int tv_statistics_unit = 0x7f0906af;
    public static final int tv_statistics_unit2 = 0x7f0906b0;
    public static final int tv_tab_title = 0x7f0906bd;
    public static final int tv_title = 0x7f0906c3;
    public static final int tv_title_icon = 0x7f0906c4;
    public static final int tv_toast = 0x7f0906c5;
    /**
     * tv_total_0 to tv_total_6 are seven consecutive values, 0x7f0906c7 to 0x7f0906cd. tv_toast
     * sits just below at 0x7f0906c5, and no name here has 0x7f0906c6. Finding one of these by
     * adding its suffix to tv_total_0 works only while this run stays unbroken, which nothing in
     * the class enforces.
     */
    public static final int tv_total_0 = 0x7f0906c7;
    public static final int tv_total_1 = 0x7f0906c8;
    public static final int tv_total_2 = 0x7f0906c9;
    public static final int tv_total_3 = 0x7f0906ca;
    public static final int tv_total_4 = 0x7f0906cb;
    public static final int tv_total_5 = 0x7f0906cc;
    public static final int tv_total_6 = 0x7f0906cd;
    public static final int tx_cancel = 0x7f090707;
    public static final int tx_clear_all = 0x7f09070d;
    public static final int tx_content = 0x7f090710;
    public static final int tx_empty_title = 0x7f090720;
    public static final int tx_enter = 0x7f090722;
    public static final int tx_exit = 0x7f090723;
    public static final int tx_go_to_select = 0x7f090728;
    public static final int tx_group_name = 0x7f09072c;
    public static final int tx_history_title = 0x7f090732;
    public static final int tx_prompt = 0x7f09075e;
    public static final int tx_search_cancel = 0x7f090764;
    public static final int tx_status_name = 0x7f09076d;
    public static final int tx_stay_count = 0x7f09076e;
    public static final int tx_sure = 0x7f090772;
    public static final int tx_tab = 0x7f090775;
    public static final int tx_tab_tip = 0x7f090776;
    public static final int tx_title = 0x7f09077d;
    public static final int tx_toast_tip = 0x7f090780;
    /**
     * Names starting with txt follow every tx_ name because t sorts after the underscore:
     * tx_toast_tip is 0x7f090780 and txt_count is 0x7f0907a4.
     */
    public static final int txt_count = 0x7f0907a4;
    public static final int txt_door_status = 0x7f0907a9;
    public static final int txt_name = 0x7f0907b9;
    public static final int txt_path = 0x7f0907bc;
    public static final int txt_search_input = 0x7f0907c2;
    public static final int unchecked = 0x7f0907d4;
    public static final int uniform = 0x7f0907d5;
    public static final int unlabeled = 0x7f0907d6;
    public static final int up = 0x7f0907d7;
    public static final int useLogo = 0x7f0907d8;
    public static final int view_offset_helper = 0x7f0907e9;
    public static final int view_pager = 0x7f0907ea;
    public static final int view_pop_change_mode_empty = 0x7f0907eb;
    public static final int visible = 0x7f0907f3;
    public static final int visible_removing_fragment_view_tag = 0x7f0907f4;
    public static final int vp_chart_frame = 0x7f0907f5;
    public static final int vp_passenger_flow_frame = 0x7f0907f8;
    public static final int web_prompt = 0x7f0907fa;
    public static final int wheel_view = 0x7f090800;
    public static final int withText = 0x7f090804;
    public static final int withinBounds = 0x7f090805;
    public static final int wrap = 0x7f090806;
    public static final int wrap_content = 0x7f090807;
    public static final int wrap_reverse = 0x7f090809;
    public static final int year = 0x7f09080f;
    /**
     * zero_corner_chip holds the largest value, 0x7f090810. With the smallest at 0x7f090001, every
     * constant lies below Integer.MAX_VALUE, 0x7fffffff, so all are positive and compare as
     * ordinary signed ints.
     */
    public static final int zero_corner_chip = 0x7f090810;

    /**
     * The constructor is private and empty, so no code outside this class can create an instance,
     * and final on the class stops subclassing. The constants are reachable only as static fields.
     */
    private R$id() {
    }
}
