/*
 * Holds 2065 int constants of the kind that Android id lookups such as View.findViewById take,
 * plus a private constructor, with no other state or methods. Apart from one swapped pair among
 * the txt_c names, each value is 2131296256 plus the field's zero-based position, so the values
 * form one gap-free, repeat-free run from 2131296256 to 2131298320. Each field is a compile-time
 * constant, so any class that reads one copies the number into its own class file when compiled.
 * An edited value reaches that class only after it is recompiled.
 */
package com.mm.dss;

/**
 * The class is final and has only a private constructor and static fields, so it works as a
 * namespace. It cannot be subclassed or instantiated, and every read goes through the class name,
 * as in R$id.ALT.
 */
public final class R$id {
  /**
   * This is the lowest value of the run. The sixteen upper-case names, ALT through TOP_START, hold
   * 2131296256 to 2131296271. The lower-case names start with accelerate at 2131296272.
   */
  public static final int ALT = 2131296256;
  
  public static final int BOTTOM_END = 2131296257;
  
  public static final int BOTTOM_START = 2131296258;
  
  public static final int CTRL = 2131296259;
  
  /**
   * FILL and fill (2131296671) differ only in case but are separate constants, because Java names
   * are case-sensitive. Reading the wrong one yields a different id.
   */
  public static final int FILL = 2131296260;
  
  public static final int FUNCTION = 2131296261;
  
  public static final int META = 2131296262;
  
  public static final int NO_DEBUG = 2131296263;
  
  public static final int SHIFT = 2131296264;
  
  public static final int SHOW_ALL = 2131296265;
  
  public static final int SHOW_PATH = 2131296266;
  
  public static final int SHOW_PROGRESS = 2131296267;
  
  /**
   * STROKE and stroke (2131297596) are likewise two distinct ids that differ only by letter case.
   */
  public static final int STROKE = 2131296268;
  
  public static final int SYM = 2131296269;
  
  public static final int TOP_END = 2131296270;
  
  public static final int TOP_START = 2131296271;
  
  public static final int accelerate = 2131296272;
  
  public static final int access_fragment_viewpager = 2131296273;
  
  public static final int access_main_title = 2131296274;
  
  public static final int access_search_rlt = 2131296275;
  
  public static final int accessibility_action_clickable_span = 2131296276;
  
  /**
   * The numbered names sort as text, not as numbers. _1 is 2131296278, then _10 through _19 take
   * 2131296279 to 2131296288, and _2 comes only at 2131296289. So the value of action _n cannot be
   * computed as _0 plus n.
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
   * actionDown, actionDownUp and actionUp hold the consecutive values 2131296309 to 2131296311. As
   * constant expressions they can serve together as case labels in one switch, which compiles
   * because no two fields in this class share a value.
   */
  public static final int actionDown = 2131296309;
  
  public static final int actionDownUp = 2131296310;
  
  public static final int actionUp = 2131296311;
  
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
  
  public static final int acv_talk_prompt_sign = 2131296331;
  
  public static final int add = 2131296332;
  
  public static final int adjust_height = 2131296333;
  
  public static final int adjust_width = 2131296334;
  
  public static final int after_tip = 2131296335;
  
  public static final int agreement_commonTitle = 2131296336;
  
  public static final int alarm_sub_all = 2131296337;
  
  public static final int alertTitle = 2131296338;
  
  public static final int aligned = 2131296339;
  
  public static final int all = 2131296340;
  
  public static final int allStates = 2131296341;
  
  public static final int always = 2131296342;
  
  public static final int amu_text = 2131296343;
  
  public static final int anchor = 2131296344;
  
  public static final int anchor_view = 2131296345;
  
  public static final int animateToEnd = 2131296346;
  
  public static final int animateToStart = 2131296347;
  
  public static final int antiClockwise = 2131296348;
  
  public static final int anticipate = 2131296349;
  
  public static final int app_bar = 2131296350;
  
  public static final int appbar_alarm = 2131296351;
  
  public static final int appbar_claim = 2131296352;
  
  public static final int appbar_source = 2131296353;
  
  public static final int arc = 2131296354;
  
  public static final int asConfigured = 2131296355;
  
  public static final int async = 2131296356;
  
  public static final int auto = 2131296357;
  
  public static final int autoComplete = 2131296358;
  
  public static final int autoCompleteToEnd = 2131296359;
  
  public static final int autoCompleteToStart = 2131296360;
  
  public static final int automatic = 2131296361;
  
  public static final int back_btn = 2131296362;
  
  /**
   * barChart (2131296363) and bar_chart (2131296366) are separate ids, not spellings of one id.
   */
  public static final int barChart = 2131296363;
  
  public static final int bar_alarm_new_tip = 2131296364;
  
  public static final int bar_auto_login = 2131296365;
  
  public static final int bar_chart = 2131296366;
  
  public static final int barrier = 2131296367;
  
  public static final int barrierEnd = 2131296368;
  
  public static final int barrierStart = 2131296369;
  
  public static final int baseline = 2131296370;
  
  public static final int before_tip = 2131296371;
  
  public static final int beginOnFirstDraw = 2131296372;
  
  public static final int beginning = 2131296373;
  
  public static final int bestChoice = 2131296374;
  
  public static final int bind_keyboard_2_editor = 2131296375;
  
  public static final int blocking = 2131296376;
  
  public static final int bottom = 2131296377;
  
  public static final int bottom_line = 2131296378;
  
  public static final int bounce = 2131296379;
  
  public static final int bounceBoth = 2131296380;
  
  public static final int bounceEnd = 2131296381;
  
  public static final int bounceStart = 2131296382;
  
  public static final int bp_view = 2131296383;
  
  public static final int breadCrumbs = 2131296384;
  
  public static final int btAdd = 2131296385;
  
  public static final int btConfirm = 2131296386;
  
  public static final int btQuery = 2131296387;
  
  public static final int btReset = 2131296388;
  
  public static final int btSure = 2131296389;
  
  public static final int bt_backoff = 2131296390;
  
  /**
   * Several cancel-like names are distinct ids: bt_cancel 2131296391, btn_cancel 2131296409,
   * cancel_button 2131296451, tvCancel 2131297732, tv_cancel 2131297817, tx_cancel 2131298055 and
   * txt_cancel 2131298202. Code must use the same name as the element it means to find.
   */
  public static final int bt_cancel = 2131296391;
  
  public static final int bt_confirm = 2131296392;
  
  public static final int bt_forward = 2131296393;
  
  public static final int bt_last_day = 2131296394;
  
  public static final int bt_next_day = 2131296395;
  
  public static final int bt_stop = 2131296396;
  
  public static final int bt_to_enter = 2131296397;
  
  public static final int btnCancel = 2131296398;
  
  public static final int btnSubmit = 2131296399;
  
  public static final int btn_agree = 2131296400;
  
  public static final int btn_alarm_detail_claim = 2131296401;
  
  public static final int btn_alarm_handle = 2131296402;
  
  public static final int btn_alarm_query = 2131296403;
  
  public static final int btn_alarm_reset = 2131296404;
  
  public static final int btn_all = 2131296405;
  
  public static final int btn_back = 2131296406;
  
  public static final int btn_browser_back = 2131296407;
  
  public static final int btn_call = 2131296408;
  
  public static final int btn_cancel = 2131296409;
  
  public static final int btn_content = 2131296410;
  
  public static final int btn_create_pass = 2131296411;
  
  public static final int btn_delete = 2131296412;
  
  public static final int btn_export = 2131296413;
  
  public static final int btn_hor_back_play = 2131296414;
  
  public static final int btn_hor_record = 2131296415;
  
  public static final int btn_horizontal_control_capture = 2131296416;
  
  public static final int btn_horizontal_control_delete = 2131296417;
  
  public static final int btn_horizontal_control_export = 2131296418;
  
  public static final int btn_horizontal_control_multiple = 2131296419;
  
  public static final int btn_horizontal_control_sound = 2131296420;
  
  public static final int btn_larger = 2131296421;
  
  public static final int btn_local_back = 2131296422;
  
  public static final int btn_location = 2131296423;
  
  public static final int btn_logout = 2131296424;
  
  public static final int btn_neg = 2131296425;
  
  public static final int btn_negative = 2131296426;
  
  public static final int btn_password_sure = 2131296427;
  
  public static final int btn_play = 2131296428;
  
  public static final int btn_play_video = 2131296429;
  
  public static final int btn_pos = 2131296430;
  
  public static final int btn_positive = 2131296431;
  
  public static final int btn_query = 2131296432;
  
  public static final int btn_reg_sure = 2131296433;
  
  public static final int btn_reject = 2131296434;
  
  public static final int btn_search_confirm = 2131296435;
  
  public static final int btn_share = 2131296436;
  
  public static final int btn_share_visitor = 2131296437;
  
  public static final int btn_smaller = 2131296438;
  
  public static final int btn_sure = 2131296439;
  
  public static final int btn_vertical_back_play = 2131296440;
  
  public static final int btn_vertical_control_capture = 2131296441;
  
  public static final int btn_vertical_control_delete = 2131296442;
  
  public static final int btn_vertical_control_export = 2131296443;
  
  public static final int btn_vertical_control_multiple = 2131296444;
  
  public static final int btn_vertical_control_sound = 2131296445;
  
  public static final int btn_vertical_record = 2131296446;
  
  public static final int btn_videoanalyse_query = 2131296447;
  
  public static final int buttonPanel = 2131296448;
  
  public static final int cache_measures = 2131296449;
  
  public static final int callMeasure = 2131296450;
  
  public static final int cancel_button = 2131296451;
  
  public static final int cancel_seek_view = 2131296452;
  
  public static final int carryVelocity = 2131296453;
  
  public static final int center = 2131296454;
  
  public static final int center_horizontal = 2131296455;
  
  public static final int center_vertical = 2131296456;
  
  public static final int cetSearchInput = 2131296457;
  
  public static final int cet_search = 2131296458;
  
  public static final int chain = 2131296459;
  
  public static final int chain2 = 2131296460;
  
  public static final int chains = 2131296461;
  
  public static final int chart = 2131296462;
  
  public static final int chartViewContainer = 2131296463;
  
  public static final int chart_age = 2131296464;
  
  public static final int chart_gender = 2131296465;
  
  public static final int chart_occupancy = 2131296466;
  
  public static final int chart_overview = 2131296467;
  
  public static final int check = 2131296468;
  
  public static final int check_again_btn = 2131296469;
  
  public static final int check_repeat_tip = 2131296470;
  
  public static final int checkbox = 2131296471;
  
  public static final int checked = 2131296472;
  
  public static final int chip = 2131296473;
  
  public static final int chip1 = 2131296474;
  
  public static final int chip2 = 2131296475;
  
  public static final int chip3 = 2131296476;
  
  public static final int chip_group = 2131296477;
  
  public static final int chronometer = 2131296478;
  
  public static final int circle_center = 2131296479;
  
  public static final int circular_graph_age = 2131296480;
  
  public static final int circular_graph_gender = 2131296481;
  
  public static final int clAlarmTotal = 2131296482;
  
  public static final int clNotDeal = 2131296483;
  
  public static final int clPending = 2131296484;
  
  public static final int clProcessed = 2131296485;
  
  public static final int cl_content = 2131296486;
  
  public static final int clear_text = 2131296487;
  
  public static final int clip_horizontal = 2131296488;
  
  public static final int clip_vertical = 2131296489;
  
  public static final int clockwise = 2131296490;
  
  public static final int closest = 2131296491;
  
  public static final int collapseActionView = 2131296492;
  
  public static final int color_indicator = 2131296493;
  
  public static final int column = 2131296494;
  
  /**
   * columnLayout (2131296495) and column_layout (2131296496) are adjacent but distinct values.
   */
  public static final int columnLayout = 2131296495;
  
  public static final int column_layout = 2131296496;
  
  public static final int column_reverse = 2131296497;
  
  /**
   * commonTitle (2131296498) and common_title (2131296502) are different ids, as is
   * common_title_doc (2131296503).
   */
  public static final int commonTitle = 2131296498;
  
  public static final int common_dialog_bottom_line = 2131296499;
  
  public static final int common_dialog_bottom_ll = 2131296500;
  
  public static final int common_map = 2131296501;
  
  public static final int common_title = 2131296502;
  
  public static final int common_title_doc = 2131296503;
  
  public static final int confirm_button = 2131296504;
  
  public static final int constraint = 2131296505;
  
  public static final int container = 2131296506;
  
  public static final int container_agreement = 2131296507;
  
  public static final int container_alarm_detail = 2131296508;
  
  public static final int container_alarm_type = 2131296509;
  
  public static final int container_anim = 2131296510;
  
  public static final int container_call_center = 2131296511;
  
  public static final int container_call_record = 2131296512;
  
  public static final int container_cover = 2131296513;
  
  public static final int container_detail_info = 2131296514;
  
  public static final int container_empty = 2131296515;
  
  public static final int container_extend = 2131296516;
  
  public static final int container_group_tree = 2131296517;
  
  public static final int container_header_custom_mode = 2131296518;
  
  public static final int container_history = 2131296519;
  
  public static final int container_hot_fragment = 2131296520;
  
  public static final int container_item = 2131296521;
  
  public static final int container_left_menu = 2131296522;
  
  public static final int container_live = 2131296523;
  
  public static final int container_live_preview = 2131296524;
  
  public static final int container_load = 2131296525;
  
  public static final int container_map = 2131296526;
  
  public static final int container_map_group = 2131296527;
  
  public static final int container_map_sign = 2131296528;
  
  public static final int container_message_subscribe = 2131296529;
  
  public static final int container_module_tips = 2131296530;
  
  public static final int container_operation = 2131296531;
  
  public static final int container_play_back = 2131296532;
  
  public static final int container_trajectory = 2131296533;
  
  public static final int container_video_call = 2131296534;
  
  public static final int content = 2131296535;
  
  public static final int contentPanel = 2131296536;
  
  public static final int content_container = 2131296537;
  
  public static final int contiguous = 2131296538;
  
  public static final int continuousVelocity = 2131296539;
  
  public static final int controller_container = 2131296540;
  
  public static final int coordinator = 2131296541;
  
  public static final int cos = 2131296542;
  
  public static final int counterclockwise = 2131296543;
  
  public static final int ct_action_bar = 2131296544;
  
  public static final int ct_passenger_flow_rule_detail_title = 2131296545;
  
  public static final int ct_passenger_flow_rule_title = 2131296546;
  
  public static final int ct_passenger_history_title = 2131296547;
  
  public static final int ct_passenger_live_title = 2131296548;
  
  public static final int ct_personal_information_details = 2131296549;
  
  public static final int ct_setting_title = 2131296550;
  
  public static final int ct_system_permission_details = 2131296551;
  
  public static final int ct_title = 2131296552;
  
  public static final int ct_title_help = 2131296553;
  
  public static final int currentState = 2131296554;
  
  public static final int custom = 2131296555;
  
  public static final int customPanel = 2131296556;
  
  public static final int customactivityoncrash_error_activity_image = 2131296557;
  
  public static final int customactivityoncrash_error_activity_more_info_button = 2131296558;
  
  public static final int customactivityoncrash_error_activity_restart_button = 2131296559;
  
  public static final int cut = 2131296560;
  
  public static final int cv_visitor_info_save = 2131296561;
  
  public static final int dark = 2131296562;
  
  public static final int date_picker_actions = 2131296563;
  
  public static final int day = 2131296564;
  
  public static final int decelerate = 2131296565;
  
  public static final int decelerateAndComplete = 2131296566;
  
  public static final int decor_content_parent = 2131296567;
  
  public static final int default_activity_button = 2131296568;
  
  public static final int deltaRelative = 2131296569;
  
  public static final int dependency_ordering = 2131296570;
  
  public static final int design_bottom_sheet = 2131296571;
  
  public static final int design_menu_item_action_area = 2131296572;
  
  public static final int design_menu_item_action_area_stub = 2131296573;
  
  public static final int design_menu_item_text = 2131296574;
  
  public static final int design_navigation_view = 2131296575;
  
  public static final int detail_txt = 2131296576;
  
  public static final int devices_message2 = 2131296577;
  
  public static final int dialog_button = 2131296578;
  
  public static final int dialog_v_btn_separate = 2131296579;
  
  public static final int dimensions = 2131296580;
  
  public static final int direct = 2131296581;
  
  public static final int disableHome = 2131296582;
  
  public static final int disableIntraAutoTransition = 2131296583;
  
  public static final int disablePostScroll = 2131296584;
  
  public static final int disableScroll = 2131296585;
  
  public static final int disjoint = 2131296586;
  
  public static final int display_view = 2131296587;
  
  public static final int divider = 2131296588;
  
  public static final int divider_ip = 2131296589;
  
  public static final int divider_new_password_review = 2131296590;
  
  public static final int divider_old_password = 2131296591;
  
  public static final int divider_passenger = 2131296592;
  
  public static final int divider_password = 2131296593;
  
  public static final int divider_port = 2131296594;
  
  public static final int divider_source = 2131296595;
  
  public static final int divider_title = 2131296596;
  
  public static final int divider_username = 2131296597;
  
  public static final int dragAnticlockwise = 2131296598;
  
  public static final int dragClockwise = 2131296599;
  
  public static final int dragDown = 2131296600;
  
  public static final int dragEnd = 2131296601;
  
  public static final int dragLeft = 2131296602;
  
  public static final int dragRight = 2131296603;
  
  public static final int dragStart = 2131296604;
  
  public static final int dragUp = 2131296605;
  
  public static final int drag_layout = 2131296606;
  
  /**
   * drawerLayout, drawer_ayout and drawer_layout are three constants with three values,
   * 2131296607, 2131296608 and 2131296609, not aliases. Only the exact name used by the element
   * refers to it.
   */
  public static final int drawerLayout = 2131296607;
  
  public static final int drawer_ayout = 2131296608;
  
  public static final int drawer_layout = 2131296609;
  
  public static final int dropdown_menu = 2131296610;
  
  public static final int easeIn = 2131296611;
  
  public static final int easeInOut = 2131296612;
  
  public static final int easeOut = 2131296613;
  
  public static final int east = 2131296614;
  
  public static final int edit_handle_remark = 2131296615;
  
  public static final int edit_query = 2131296616;
  
  public static final int edit_search_input = 2131296617;
  
  public static final int edt_text = 2131296618;
  
  public static final int elastic = 2131296619;
  
  public static final int emptyLayout = 2131296620;
  
  public static final int end = 2131296621;
  
  public static final int endToStart = 2131296622;
  
  public static final int enterAlways = 2131296623;
  
  public static final int enterAlwaysCollapsed = 2131296624;
  
  public static final int etContent = 2131296625;
  
  public static final int etSearch = 2131296626;
  
  public static final int et_content = 2131296627;
  
  public static final int et_dialog_input = 2131296628;
  
  public static final int et_id_num = 2131296629;
  
  public static final int et_input = 2131296630;
  
  public static final int et_inputpassword = 2131296631;
  
  public static final int et_ip = 2131296632;
  
  public static final int et_new_password = 2131296633;
  
  public static final int et_new_password_review = 2131296634;
  
  public static final int et_old_password = 2131296635;
  
  public static final int et_password = 2131296636;
  
  public static final int et_plate_num = 2131296637;
  
  public static final int et_port = 2131296638;
  
  public static final int et_remark = 2131296639;
  
  public static final int et_tel = 2131296640;
  
  public static final int et_username = 2131296641;
  
  public static final int et_visitor_auth = 2131296642;
  
  public static final int et_visitor_name = 2131296643;
  
  public static final int et_visitored_name = 2131296644;
  
  public static final int exitUntilCollapsed = 2131296645;
  
  public static final int expand_activities_button = 2131296646;
  
  public static final int expanded_menu = 2131296647;
  
  public static final int fade = 2131296648;
  
  public static final int favorite_add = 2131296649;
  
  public static final int favorite_channel_check = 2131296650;
  
  public static final int favorite_channel_cover = 2131296651;
  
  public static final int favorite_channel_diver = 2131296652;
  
  public static final int favorite_channel_list = 2131296653;
  
  public static final int favorite_channel_name = 2131296654;
  
  public static final int favorite_dialog_cancel = 2131296655;
  
  public static final int favorite_dialog_commit = 2131296656;
  
  public static final int favorite_dialog_edit = 2131296657;
  
  public static final int favorite_folder_cover = 2131296658;
  
  public static final int favorite_folder_more = 2131296659;
  
  public static final int favorite_folder_name = 2131296660;
  
  public static final int favorite_hor_add = 2131296661;
  
  public static final int favorite_hor_list = 2131296662;
  
  public static final int favorite_icon = 2131296663;
  
  public static final int favorite_layout = 2131296664;
  
  public static final int favorite_list = 2131296665;
  
  public static final int favorite_more_dialog_delete = 2131296666;
  
  public static final int favorite_more_dialog_rename = 2131296667;
  
  public static final int favorite_more_dialog_title = 2131296668;
  
  public static final int favorite_name = 2131296669;
  
  public static final int file_grid = 2131296670;
  
  public static final int fill = 2131296671;
  
  public static final int fill_horizontal = 2131296672;
  
  public static final int fill_vertical = 2131296673;
  
  public static final int filled = 2131296674;
  
  public static final int filterLayout = 2131296675;
  
  public static final int filterMenu = 2131296676;
  
  public static final int find_all = 2131296677;
  
  public static final int fingerprint_description = 2131296678;
  
  public static final int fingerprint_error = 2131296679;
  
  public static final int fingerprint_icon = 2131296680;
  
  public static final int fingerprint_subtitle = 2131296681;
  
  public static final int fitToContents = 2131296682;
  
  public static final int fixed = 2131296683;
  
  public static final int fl_channel_container = 2131296684;
  
  public static final int fl_channel_name = 2131296685;
  
  public static final int fl_content = 2131296686;
  
  public static final int fl_face_preview = 2131296687;
  
  public static final int fl_face_tip = 2131296688;
  
  public static final int fl_hor_control_container = 2131296689;
  
  public static final int fl_person_type = 2131296690;
  
  public static final int fl_play_record_container = 2131296691;
  
  public static final int fl_ptz_hor_container = 2131296692;
  
  public static final int fl_tack_pic = 2131296693;
  
  public static final int fl_take_picture = 2131296694;
  
  public static final int fl_video_default_stream = 2131296695;
  
  public static final int fl_visit_addr = 2131296696;
  
  public static final int fl_visitor = 2131296697;
  
  public static final int flex_end = 2131296698;
  
  public static final int flex_start = 2131296699;
  
  public static final int flip = 2131296700;
  
  public static final int floating = 2131296701;
  
  public static final int fly_container = 2131296702;
  
  public static final int fly_container_addr = 2131296703;
  
  public static final int fly_container_auth = 2131296704;
  
  public static final int fly_expand = 2131296705;
  
  public static final int forever = 2131296706;
  
  public static final int fragment_container_view_tag = 2131296707;
  
  public static final int frost = 2131296708;
  
  public static final int fusionLayout = 2131296709;
  
  public static final int ghost_view = 2131296710;
  
  public static final int ghost_view_holder = 2131296711;
  
  public static final int glide_custom_view_target_tag = 2131296712;
  
  public static final int gone = 2131296713;
  
  public static final int google_mapview = 2131296714;
  
  public static final int graph = 2131296715;
  
  public static final int graph_wrap = 2131296716;
  
  public static final int grid_time_check = 2131296717;
  
  public static final int group_address = 2131296718;
  
  public static final int group_bread_arrow = 2131296719;
  
  public static final int group_bread_crumbs = 2131296720;
  
  public static final int group_car_number = 2131296721;
  
  public static final int group_divider = 2131296722;
  
  public static final int group_edit_address = 2131296723;
  
  public static final int group_old_password = 2131296724;
  
  public static final int grouping = 2131296725;
  
  public static final int groups = 2131296726;
  
  public static final int guide_name_begin = 2131296727;
  
  public static final int guide_name_end = 2131296728;
  
  public static final int guide_viewpager = 2131296729;
  
  public static final int guide_viewpoint = 2131296730;
  
  public static final int guideline = 2131296731;
  
  public static final int hardware = 2131296732;
  
  public static final int hd_popup_item_icon = 2131296733;
  
  public static final int hd_popup_item_name = 2131296734;
  
  public static final int header_title = 2131296735;
  
  public static final int hide_edittext = 2131296736;
  
  public static final int hideable = 2131296737;
  
  /**
   * historyView (2131296738), history_search_view (2131296739) and history_view (2131296740) are
   * three separate ids.
   */
  public static final int historyView = 2131296738;
  
  public static final int history_search_view = 2131296739;
  
  public static final int history_view = 2131296740;
  
  public static final int home = 2131296741;
  
  public static final int homeAsUp = 2131296742;
  
  public static final int honorRequest = 2131296743;
  
  public static final int horizontal_only = 2131296744;
  
  public static final int hour = 2131296745;
  
  public static final int hybrid = 2131296746;
  
  public static final int icon = 2131296747;
  
  public static final int icon_group = 2131296748;
  
  public static final int icon_only = 2131296749;
  
  public static final int id_scrollview = 2131296750;
  
  public static final int id_sticky_top = 2131296751;
  
  public static final int ifRoom = 2131296752;
  
  public static final int ignore = 2131296753;
  
  /**
   * This field shows the position rule: it is the field at zero-based index 498, so 2131296256 +
   * 498 = 2131296754.
   */
  public static final int ignoreRequest = 2131296754;
  
  public static final int im_beard = 2131296755;
  
  public static final int im_emotion = 2131296756;
  
  public static final int im_gender = 2131296757;
  
  public static final int im_glass = 2131296758;
  
  public static final int im_mask = 2131296759;
  
  public static final int im_person_pic_lib = 2131296760;
  
  public static final int im_person_pic_snap = 2131296761;
  
  public static final int im_snap_link_pic = 2131296762;
  
  public static final int image = 2131296763;
  
  public static final int image_photo = 2131296764;
  
  public static final int img_about_logo = 2131296765;
  
  public static final int img_alarm_icon = 2131296766;
  
  public static final int img_all = 2131296767;
  
  public static final int img_back = 2131296768;
  
  public static final int img_camera_snap = 2131296769;
  
  public static final int img_case_cover = 2131296770;
  
  public static final int img_channel_icon = 2131296771;
  
  public static final int img_check_status = 2131296772;
  
  public static final int img_choice = 2131296773;
  
  public static final int img_cover = 2131296774;
  
  public static final int img_cpplus_logo = 2131296775;
  
  public static final int img_crop_cancel = 2131296776;
  
  public static final int img_crop_sure = 2131296777;
  
  public static final int img_custom_finish = 2131296778;
  
  public static final int img_db_color_level = 2131296779;
  
  public static final int img_debug_mode_status = 2131296780;
  
  public static final int img_delete = 2131296781;
  
  public static final int img_export = 2131296782;
  
  public static final int img_face_cover = 2131296783;
  
  public static final int img_file_video_bg = 2131296784;
  
  public static final int img_gender = 2131296785;
  
  public static final int img_group_compress = 2131296786;
  
  public static final int img_group_tree = 2131296787;
  
  public static final int img_guide = 2131296788;
  
  public static final int img_handle_info_sign = 2131296789;
  
  public static final int img_handle_status = 2131296790;
  
  public static final int img_hor_ptz_close = 2131296791;
  
  public static final int img_https_status = 2131296792;
  
  public static final int img_icon = 2131296793;
  
  public static final int img_line = 2131296794;
  
  public static final int img_link_channel_type = 2131296795;
  
  public static final int img_link_picture = 2131296796;
  
  public static final int img_link_record_play = 2131296797;
  
  public static final int img_logs = 2131296798;
  
  public static final int img_logsd = 2131296799;
  
  public static final int img_main_scan = 2131296800;
  
  public static final int img_main_search = 2131296801;
  
  public static final int img_map_cover = 2131296802;
  
  public static final int img_map_exchange = 2131296803;
  
  public static final int img_merge_marker = 2131296804;
  
  public static final int img_message_search = 2131296805;
  
  public static final int img_message_subscribe = 2131296806;
  
  public static final int img_message_task = 2131296807;
  
  public static final int img_more_handle_info = 2131296808;
  
  public static final int img_nail = 2131296809;
  
  public static final int img_orientation_change = 2131296810;
  
  public static final int img_person = 2131296811;
  
  public static final int img_person_card_photo = 2131296812;
  
  public static final int img_person_cover = 2131296813;
  
  public static final int img_person_house_photo = 2131296814;
  
  public static final int img_play_cover = 2131296815;
  
  public static final int img_progress = 2131296816;
  
  public static final int img_qrcode = 2131296817;
  
  public static final int img_qrcode_show = 2131296818;
  
  public static final int img_record = 2131296819;
  
  public static final int img_remove = 2131296820;
  
  public static final int img_rule = 2131296821;
  
  public static final int img_rule_check = 2131296822;
  
  public static final int img_save = 2131296823;
  
  public static final int img_search_icon = 2131296824;
  
  public static final int img_share = 2131296825;
  
  public static final int img_status_all_checkable = 2131296826;
  
  public static final int img_status_checkable = 2131296827;
  
  public static final int img_talk_close = 2131296828;
  
  public static final int img_talk_prompt_sign = 2131296829;
  
  public static final int img_toast_icon = 2131296830;
  
  public static final int img_widget_add = 2131296831;
  
  public static final int img_widget_cover = 2131296832;
  
  public static final int img_widget_remove = 2131296833;
  
  public static final int immediateStop = 2131296834;
  
  public static final int include_age = 2131296835;
  
  public static final int include_gender = 2131296836;
  
  public static final int included = 2131296837;
  
  public static final int indicator = 2131296838;
  
  public static final int info = 2131296839;
  
  public static final int input_ip = 2131296840;
  
  public static final int input_new_password = 2131296841;
  
  public static final int input_new_password_review = 2131296842;
  
  public static final int input_old_password = 2131296843;
  
  public static final int input_password = 2131296844;
  
  public static final int input_port = 2131296845;
  
  public static final int input_username = 2131296846;
  
  public static final int invisible = 2131296847;
  
  public static final int inward = 2131296848;
  
  public static final int italic = 2131296849;
  
  public static final int itemCompany = 2131296850;
  
  public static final int itemCompanyName = 2131296851;
  
  public static final int itemEmail = 2131296852;
  
  public static final int itemGroupName = 2131296853;
  
  public static final int itemInvalidTime = 2131296854;
  
  public static final int itemOwnerName = 2131296855;
  
  public static final int itemPersonCardNo = 2131296856;
  
  public static final int itemPersonGroup = 2131296857;
  
  public static final int itemPersonId = 2131296858;
  
  public static final int itemPersonName = 2131296859;
  
  public static final int itemPlateNo = 2131296860;
  
  public static final int itemPlateNumber = 2131296861;
  
  public static final int itemRemark = 2131296862;
  
  public static final int itemStatus = 2131296863;
  
  public static final int itemTel = 2131296864;
  
  public static final int itemValidTime = 2131296865;
  
  public static final int itemVehicleBrand = 2131296866;
  
  public static final int itemVehicleColor = 2131296867;
  
  public static final int item_alarm_level = 2131296868;
  
  public static final int item_alarm_source = 2131296869;
  
  public static final int item_alarm_type = 2131296870;
  
  public static final int item_carcolor = 2131296871;
  
  public static final int item_carlogo = 2131296872;
  
  public static final int item_carplate = 2131296873;
  
  public static final int item_case_lib_key = 2131296874;
  
  public static final int item_channel = 2131296875;
  
  public static final int item_device = 2131296876;
  
  public static final int item_end_time = 2131296877;
  
  public static final int item_face_enter = 2131296878;
  
  public static final int item_handle_status = 2131296879;
  
  public static final int item_menu_claim = 2131296880;
  
  public static final int item_menu_deal = 2131296881;
  
  public static final int item_sex = 2131296882;
  
  public static final int item_start_time = 2131296883;
  
  public static final int item_touch_helper_previous_elevation = 2131296884;
  
  public static final int item_user_select = 2131296885;
  
  public static final int item_view_case_state = 2131296886;
  
  public static final int item_view_case_type = 2131296887;
  
  public static final int iv = 2131296888;
  
  public static final int ivArrow = 2131296889;
  
  public static final int ivBack = 2131296890;
  
  public static final int ivDelete = 2131296891;
  
  public static final int ivDeviceShow = 2131296892;
  
  public static final int ivEdit = 2131296893;
  
  public static final int ivEmpty = 2131296894;
  
  public static final int ivExpand = 2131296895;
  
  public static final int ivFace = 2131296896;
  
  public static final int ivFilter = 2131296897;
  
  public static final int ivGender = 2131296898;
  
  public static final int ivGestureSwitch = 2131296899;
  
  public static final int ivModuleExIcon = 2131296900;
  
  public static final int ivModuleIcon = 2131296901;
  
  public static final int ivOrgShow = 2131296902;
  
  public static final int ivOrganizeTreeRefresh = 2131296903;
  
  public static final int ivRefresh = 2131296904;
  
  public static final int ivRemove = 2131296905;
  
  public static final int ivService = 2131296906;
  
  public static final int ivShowDeviceNode = 2131296907;
  
  public static final int ivVoiceAnnouncement = 2131296908;
  
  public static final int iv_account = 2131296909;
  
  public static final int iv_alarm_status = 2131296910;
  
  public static final int iv_arrow = 2131296911;
  
  public static final int iv_associtedsnapshots = 2131296912;
  
  public static final int iv_back = 2131296913;
  
  public static final int iv_back_finish = 2131296914;
  
  public static final int iv_back_icon = 2131296915;
  
  public static final int iv_bread_text_line = 2131296916;
  
  public static final int iv_calendar_last_month = 2131296917;
  
  public static final int iv_calendar_next_month = 2131296918;
  
  public static final int iv_calltype = 2131296919;
  
  public static final int iv_cancel = 2131296920;
  
  public static final int iv_capture = 2131296921;
  
  public static final int iv_carcharacteristic = 2131296922;
  
  public static final int iv_check = 2131296923;
  
  public static final int iv_close = 2131296924;
  
  public static final int iv_codeview = 2131296925;
  
  public static final int iv_confirm = 2131296926;
  
  public static final int iv_content = 2131296927;
  
  public static final int iv_control_status = 2131296928;
  
  public static final int iv_controller = 2131296929;
  
  public static final int iv_date_seek_bar_photo = 2131296930;
  
  public static final int iv_door = 2131296931;
  
  public static final int iv_emotion = 2131296932;
  
  public static final int iv_empty = 2131296933;
  
  public static final int iv_expand = 2131296934;
  
  public static final int iv_face = 2131296935;
  
  public static final int iv_face_photo = 2131296936;
  
  public static final int iv_face_tip = 2131296937;
  
  public static final int iv_facecharacteristic = 2131296938;
  
  public static final int iv_fail = 2131296939;
  
  public static final int iv_flag = 2131296940;
  
  public static final int iv_full_screen = 2131296941;
  
  public static final int iv_glasses = 2131296942;
  
  public static final int iv_guide_mask = 2131296943;
  
  public static final int iv_head = 2131296944;
  
  public static final int iv_heat_map = 2131296945;
  
  public static final int iv_hor_back = 2131296946;
  
  public static final int iv_host = 2131296947;
  
  public static final int iv_icon = 2131296948;
  
  public static final int iv_img = 2131296949;
  
  public static final int iv_item_calendar_date_had_record = 2131296950;
  
  public static final int iv_key_show = 2131296951;
  
  public static final int iv_left = 2131296952;
  
  public static final int iv_line = 2131296953;
  
  public static final int iv_list = 2131296954;
  
  public static final int iv_logo = 2131296955;
  
  public static final int iv_module_check_all = 2131296956;
  
  public static final int iv_more = 2131296957;
  
  public static final int iv_new_code_view = 2131296958;
  
  public static final int iv_new_review_code_view = 2131296959;
  
  public static final int iv_off = 2131296960;
  
  public static final int iv_off_all = 2131296961;
  
  public static final int iv_old_code_view = 2131296962;
  
  public static final int iv_on = 2131296963;
  
  public static final int iv_on_all = 2131296964;
  
  public static final int iv_passenger_flow_bar_chart = 2131296965;
  
  public static final int iv_passenger_flow_line_chart = 2131296966;
  
  public static final int iv_passenger_flow_marker_view_value_first = 2131296967;
  
  public static final int iv_passenger_flow_marker_view_value_second = 2131296968;
  
  public static final int iv_passenger_flow_rule_channel_item_left = 2131296969;
  
  public static final int iv_passenger_flow_rule_detail = 2131296970;
  
  public static final int iv_passenger_flow_rule_item_left = 2131296971;
  
  public static final int iv_passenger_flow_rule_item_right = 2131296972;
  
  public static final int iv_people = 2131296973;
  
  public static final int iv_peoplecharacteristic = 2131296974;
  
  public static final int iv_permission_type = 2131296975;
  
  public static final int iv_person_gender = 2131296976;
  
  public static final int iv_photo_delete = 2131296977;
  
  public static final int iv_photo_retake = 2131296978;
  
  public static final int iv_play_back_picture_in_picture_switch = 2131296979;
  
  public static final int iv_play_floating_min = 2131296980;
  
  public static final int iv_ptz_add = 2131296981;
  
  public static final int iv_ptz_back = 2131296982;
  
  public static final int iv_ptz_capture = 2131296983;
  
  public static final int iv_ptz_focus = 2131296984;
  
  public static final int iv_ptz_iris = 2131296985;
  
  public static final int iv_ptz_locate = 2131296986;
  
  public static final int iv_ptz_record = 2131296987;
  
  public static final int iv_ptz_reduce = 2131296988;
  
  public static final int iv_ptz_sit_position = 2131296989;
  
  public static final int iv_ptz_zoom = 2131296990;
  
  public static final int iv_record = 2131296991;
  
  public static final int iv_right = 2131296992;
  
  public static final int iv_scene = 2131296993;
  
  public static final int iv_search = 2131296994;
  
  public static final int iv_selected = 2131296995;
  
  public static final int iv_setting = 2131296996;
  
  public static final int iv_sex = 2131296997;
  
  public static final int iv_show_floating = 2131296998;
  
  public static final int iv_src_pic_show = 2131296999;
  
  public static final int iv_statistics_bar_chart = 2131297000;
  
  public static final int iv_statistics_line_chart = 2131297001;
  
  public static final int iv_statistics_pie_chart = 2131297002;
  
  public static final int iv_status = 2131297003;
  
  public static final int iv_store = 2131297004;
  
  public static final int iv_store_setting = 2131297005;
  
  public static final int iv_success = 2131297006;
  
  public static final int iv_sure = 2131297007;
  
  public static final int iv_switch_camera = 2131297008;
  
  public static final int iv_touch_icon = 2131297009;
  
  public static final int iv_vehicle_group = 2131297010;
  
  public static final int iv_video = 2131297011;
  
  public static final int iv_visitor_nail = 2131297012;
  
  public static final int iv_visitor_nail_close = 2131297013;
  
  public static final int iv_visitor_pic = 2131297014;
  
  public static final int jumpToEnd = 2131297015;
  
  public static final int jumpToStart = 2131297016;
  
  public static final int keyboard = 2131297017;
  
  /**
   * keyboardView (2131297018) and keyboard_view (2131297020) are distinct, with keyboard_container
   * (2131297019) between them.
   */
  public static final int keyboardView = 2131297018;
  
  public static final int keyboard_container = 2131297019;
  
  public static final int keyboard_view = 2131297020;
  
  public static final int labeled = 2131297021;
  
  public static final int layout = 2131297022;
  
  public static final int layoutBottom = 2131297023;
  
  public static final int layoutCapture = 2131297024;
  
  public static final int layoutContainer = 2131297025;
  
  public static final int layoutDark = 2131297026;
  
  public static final int layoutData = 2131297027;
  
  public static final int layoutEdit = 2131297028;
  
  public static final int layoutExpand = 2131297029;
  
  public static final int layoutFilter = 2131297030;
  
  public static final int layoutGroup = 2131297031;
  
  public static final int layoutLight = 2131297032;
  
  public static final int layoutMode = 2131297033;
  
  public static final int layoutMore = 2131297034;
  
  public static final int layoutOfflineCall = 2131297035;
  
  public static final int layoutOperator = 2131297036;
  
  public static final int layoutOrgTreeType = 2131297037;
  
  public static final int layoutPersonName = 2131297038;
  
  public static final int layoutService = 2131297039;
  
  public static final int layoutSymbol = 2131297040;
  
  public static final int layoutTitle = 2131297041;
  
  public static final int layoutTypeList = 2131297042;
  
  public static final int layout_age = 2131297043;
  
  public static final int layout_all = 2131297044;
  
  public static final int layout_area = 2131297045;
  
  public static final int layout_bottom = 2131297046;
  
  public static final int layout_bottom_controller = 2131297047;
  
  public static final int layout_browser_bottom = 2131297048;
  
  public static final int layout_car_info = 2131297049;
  
  public static final int layout_choice = 2131297050;
  
  public static final int layout_container = 2131297051;
  
  public static final int layout_control_back = 2131297052;
  
  public static final int layout_cover = 2131297053;
  
  public static final int layout_custom_time = 2131297054;
  
  public static final int layout_data = 2131297055;
  
  public static final int layout_empty = 2131297056;
  
  public static final int layout_empty_page = 2131297057;
  
  public static final int layout_end_time = 2131297058;
  
  public static final int layout_expand = 2131297059;
  
  public static final int layout_feature = 2131297060;
  
  public static final int layout_fragment_group = 2131297061;
  
  public static final int layout_gender = 2131297062;
  
  public static final int layout_group = 2131297063;
  
  public static final int layout_group_changed = 2131297064;
  
  public static final int layout_group_search = 2131297065;
  
  public static final int layout_handle_info = 2131297066;
  
  public static final int layout_header_appbar = 2131297067;
  
  public static final int layout_header_toolbar = 2131297068;
  
  public static final int layout_history_items = 2131297069;
  
  public static final int layout_indicator = 2131297070;
  
  public static final int layout_local_bottom_control = 2131297071;
  
  public static final int layout_local_horizontal_control = 2131297072;
  
  public static final int layout_local_vertical_control = 2131297073;
  
  public static final int layout_map_container = 2131297074;
  
  public static final int layout_map_type = 2131297075;
  
  public static final int layout_map_waiting = 2131297076;
  
  public static final int layout_message_toolbar = 2131297077;
  
  public static final int layout_modify_password = 2131297078;
  
  public static final int layout_password_strength = 2131297079;
  
  public static final int layout_people = 2131297080;
  
  public static final int layout_person_face = 2131297081;
  
  public static final int layout_person_house_photo = 2131297082;
  
  public static final int layout_place = 2131297083;
  
  public static final int layout_play_back_query_type = 2131297084;
  
  public static final int layout_preset_point_info = 2131297085;
  
  public static final int layout_queue = 2131297086;
  
  public static final int layout_record_info = 2131297087;
  
  public static final int layout_search = 2131297088;
  
  public static final int layout_search_bottom = 2131297089;
  
  public static final int layout_search_title = 2131297090;
  
  public static final int layout_similarity = 2131297091;
  
  public static final int layout_sound = 2131297092;
  
  public static final int layout_start_time = 2131297093;
  
  public static final int layout_status_group = 2131297094;
  
  public static final int layout_store = 2131297095;
  
  public static final int layout_stream_encryption = 2131297096;
  
  public static final int layout_sure = 2131297097;
  
  public static final int layout_switch_scene = 2131297098;
  
  public static final int layout_time_container = 2131297099;
  
  public static final int layout_time_control = 2131297100;
  
  public static final int layout_tip_container = 2131297101;
  
  public static final int layout_title = 2131297102;
  
  public static final int layout_type = 2131297103;
  
  public static final int layout_version_rootview = 2131297104;
  
  public static final int layout_viewpager_point = 2131297105;
  
  public static final int layout_visitor = 2131297106;
  
  public static final int left = 2131297107;
  
  public static final int leftToRight = 2131297108;
  
  public static final int left_back_img = 2131297109;
  
  public static final int legacy = 2131297110;
  
  public static final int legend = 2131297111;
  
  public static final int light = 2131297112;
  
  public static final int limit_view = 2131297113;
  
  public static final int line1 = 2131297114;
  
  public static final int line3 = 2131297115;
  
  public static final int lineChart = 2131297116;
  
  public static final int line_bottom = 2131297117;
  
  public static final int line_medium = 2131297118;
  
  public static final int line_strong = 2131297119;
  
  public static final int line_top = 2131297120;
  
  public static final int line_weak = 2131297121;
  
  public static final int linear = 2131297122;
  
  public static final int listMode = 2131297123;
  
  public static final int list_container_view = 2131297124;
  
  public static final int list_handle_selector = 2131297125;
  
  public static final int list_infos = 2131297126;
  
  public static final int list_item = 2131297127;
  
  public static final int list_root_view = 2131297128;
  
  public static final int list_selector = 2131297129;
  
  public static final int llDotContainer = 2131297130;
  
  public static final int ll_all_btn = 2131297131;
  
  public static final int ll_bg = 2131297132;
  
  public static final int ll_camera = 2131297133;
  
  public static final int ll_channel_video = 2131297134;
  
  public static final int ll_container = 2131297135;
  
  public static final int ll_content = 2131297136;
  
  public static final int ll_controller = 2131297137;
  
  public static final int ll_door_control = 2131297138;
  
  public static final int ll_dynamic_function_container = 2131297139;
  
  public static final int ll_face_db_name = 2131297140;
  
  public static final int ll_floating_window = 2131297141;
  
  public static final int ll_location = 2131297142;
  
  public static final int ll_mic = 2131297143;
  
  public static final int ll_passenger_flow_chart = 2131297144;
  
  public static final int ll_passenger_stay_chart = 2131297145;
  
  public static final int ll_person_birthday = 2131297146;
  
  public static final int ll_person_id = 2131297147;
  
  public static final int ll_person_name = 2131297148;
  
  public static final int ll_person_nationality = 2131297149;
  
  public static final int ll_person_remarks = 2131297150;
  
  public static final int ll_person_type = 2131297151;
  
  public static final int ll_pic = 2131297152;
  
  public static final int ll_ptz_operate = 2131297153;
  
  public static final int ll_reg_method = 2131297154;
  
  public static final int ll_reg_sure = 2131297155;
  
  public static final int ll_search = 2131297156;
  
  public static final int ll_share_list = 2131297157;
  
  public static final int ll_statistics_chart = 2131297158;
  
  public static final int ll_statistics_chart_2 = 2131297159;
  
  public static final int ll_storage = 2131297160;
  
  public static final int ll_top_title = 2131297161;
  
  public static final int lly_bottommenu = 2131297162;
  
  public static final int lly_calendar_title = 2131297163;
  
  public static final int lly_content = 2131297164;
  
  public static final int lly_door = 2131297165;
  
  public static final int lly_door_bottommenu = 2131297166;
  
  public static final int lly_grouptree = 2131297167;
  
  public static final int lly_item = 2131297168;
  
  public static final int lly_logsd = 2131297169;
  
  public static final int lly_menu = 2131297170;
  
  public static final int lly_open_source_license = 2131297171;
  
  public static final int lly_passenger_flow_stay = 2131297172;
  
  public static final int lly_preview = 2131297173;
  
  public static final int lly_ptz_control_operate = 2131297174;
  
  public static final int lly_ptz_preset_container = 2131297175;
  
  public static final int lly_sound_light_controller = 2131297176;
  
  public static final int lly_user = 2131297177;
  
  public static final int lly_evronex = 2131297178;
  
  public static final int lly_evronex_search = 2131297179;
  
  public static final int load_refresh_layout = 2131297180;
  
  public static final int load_refresh_main = 2131297181;
  
  /**
   * loadingLayout (2131297182) and loading_layout (2131297183) are separate ids.
   */
  public static final int loadingLayout = 2131297182;
  
  public static final int loading_layout = 2131297183;
  
  public static final int lottie_layer_name = 2131297184;
  
  public static final int lottie_loading = 2131297185;
  
  public static final int lottie_view = 2131297186;
  
  public static final int lv_account = 2131297187;
  
  public static final int lv_drag_dialog_bottom = 2131297188;
  
  public static final int lv_passenger_flow_rule_channels = 2131297189;
  
  public static final int lv_preview = 2131297190;
  
  public static final int mainViewPager = 2131297191;
  
  public static final int main_container = 2131297192;
  
  public static final int main_drawer_layout = 2131297193;
  
  public static final int main_tip_txt = 2131297194;
  
  public static final int map_drag_dialog_channel_info = 2131297195;
  
  public static final int map_drag_dialog_channel_name = 2131297196;
  
  public static final int map_layout = 2131297197;
  
  public static final int masked = 2131297198;
  
  public static final int match_constraint = 2131297199;
  
  public static final int match_parent = 2131297200;
  
  public static final int material_clock_display = 2131297201;
  
  public static final int material_clock_face = 2131297202;
  
  public static final int material_clock_hand = 2131297203;
  
  public static final int material_clock_period_am_button = 2131297204;
  
  public static final int material_clock_period_pm_button = 2131297205;
  
  public static final int material_clock_period_toggle = 2131297206;
  
  public static final int material_hour_text_input = 2131297207;
  
  public static final int material_hour_tv = 2131297208;
  
  public static final int material_label = 2131297209;
  
  public static final int material_minute_text_input = 2131297210;
  
  public static final int material_minute_tv = 2131297211;
  
  public static final int material_textinput_timepicker = 2131297212;
  
  public static final int material_timepicker_cancel_button = 2131297213;
  
  public static final int material_timepicker_container = 2131297214;
  
  public static final int material_timepicker_edit_text = 2131297215;
  
  public static final int material_timepicker_mode_button = 2131297216;
  
  public static final int material_timepicker_ok_button = 2131297217;
  
  public static final int material_timepicker_view = 2131297218;
  
  public static final int material_value_index = 2131297219;
  
  public static final int message = 2131297220;
  
  public static final int message1 = 2131297221;
  
  public static final int message2 = 2131297222;
  
  public static final int middle = 2131297223;
  
  public static final int min = 2131297224;
  
  public static final int mini = 2131297225;
  
  public static final int miv_face_channel = 2131297226;
  
  public static final int miv_face_db = 2131297227;
  
  public static final int miv_face_end_time = 2131297228;
  
  public static final int miv_face_similar = 2131297229;
  
  public static final int miv_face_start_time = 2131297230;
  
  public static final int miv_feature_age = 2131297231;
  
  public static final int miv_feature_beard = 2131297232;
  
  public static final int miv_feature_channel = 2131297233;
  
  public static final int miv_feature_end_time = 2131297234;
  
  public static final int miv_feature_face_db = 2131297235;
  
  public static final int miv_feature_gender = 2131297236;
  
  public static final int miv_feature_glasses = 2131297237;
  
  public static final int miv_feature_id_num = 2131297238;
  
  public static final int miv_feature_mask = 2131297239;
  
  public static final int miv_feature_name = 2131297240;
  
  public static final int miv_feature_person_type = 2131297241;
  
  public static final int miv_feature_start_time = 2131297242;
  
  public static final int miv_person_address = 2131297243;
  
  public static final int miv_person_birthday = 2131297244;
  
  public static final int miv_person_card_num = 2131297245;
  
  public static final int miv_person_card_type = 2131297246;
  
  public static final int miv_person_company = 2131297247;
  
  public static final int miv_person_department = 2131297248;
  
  public static final int miv_person_gender = 2131297249;
  
  public static final int miv_person_id_num = 2131297250;
  
  public static final int miv_person_mail = 2131297251;
  
  public static final int miv_person_name = 2131297252;
  
  public static final int miv_person_nationality = 2131297253;
  
  /**
   * The position rule holds here as well: index 998 gives 2131296256 + 998 = 2131297254.
   */
  public static final int miv_person_nick = 2131297254;
  
  public static final int miv_person_org = 2131297255;
  
  public static final int miv_person_phone = 2131297256;
  
  public static final int miv_person_position = 2131297257;
  
  public static final int miv_person_remarks = 2131297258;
  
  public static final int modeSwitch = 2131297259;
  
  public static final int month = 2131297260;
  
  public static final int month_grid = 2131297261;
  
  public static final int month_navigation_bar = 2131297262;
  
  public static final int month_navigation_fragment_toggle = 2131297263;
  
  public static final int month_navigation_next = 2131297264;
  
  public static final int month_navigation_previous = 2131297265;
  
  public static final int month_title = 2131297266;
  
  public static final int motion_base = 2131297267;
  
  public static final int mtrl_anchor_parent = 2131297268;
  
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
  
  public static final int mtrl_view_tag_bottom_padding = 2131297290;
  
  public static final int multiEnd = 2131297291;
  
  public static final int multiItemContainer = 2131297292;
  
  public static final int multiStart = 2131297293;
  
  public static final int multiple_image = 2131297294;
  
  public static final int multiply = 2131297295;
  
  public static final int mutiple_hor_root_scrollview = 2131297296;
  
  /**
   * In text order the underscore sorts before the letter x. So mutiple_hor_txt_1_2x, _1_4x and
   * _1_8x take 2131297297 to 2131297299, and _1x comes after them at 2131297300.
   */
  public static final int mutiple_hor_txt_1_2x = 2131297297;
  
  public static final int mutiple_hor_txt_1_4x = 2131297298;
  
  public static final int mutiple_hor_txt_1_8x = 2131297299;
  
  public static final int mutiple_hor_txt_1x = 2131297300;
  
  public static final int mutiple_hor_txt_2x = 2131297301;
  
  public static final int mutiple_hor_txt_4x = 2131297302;
  
  public static final int mutiple_hor_txt_8x = 2131297303;
  
  public static final int my_avatar = 2131297304;
  
  public static final int nav_host = 2131297305;
  
  public static final int nav_host_fragment_container = 2131297306;
  
  public static final int navigation_bar_item_icon_view = 2131297307;
  
  public static final int navigation_bar_item_labels_group = 2131297308;
  
  public static final int navigation_bar_item_large_label_view = 2131297309;
  
  public static final int navigation_bar_item_small_label_view = 2131297310;
  
  public static final int navigation_header_container = 2131297311;
  
  public static final int nested_scroll_view = 2131297312;
  
  public static final int never = 2131297313;
  
  public static final int neverCompleteToEnd = 2131297314;
  
  public static final int neverCompleteToStart = 2131297315;
  
  public static final int noScroll = 2131297316;
  
  public static final int noState = 2131297317;
  
  public static final int no_data_iv_1 = 2131297318;
  
  public static final int no_data_iv_2 = 2131297319;
  
  public static final int no_data_text_1 = 2131297320;
  
  public static final int no_data_text_2 = 2131297321;
  
  public static final int none = 2131297322;
  
  public static final int normal = 2131297323;
  
  public static final int north = 2131297324;
  
  public static final int notification_background = 2131297325;
  
  public static final int notification_main_column = 2131297326;
  
  public static final int notification_main_column_container = 2131297327;
  
  public static final int nowrap = 2131297328;
  
  public static final int number = 2131297329;
  
  public static final int off = 2131297330;
  
  public static final int on = 2131297331;
  
  public static final int onInterceptTouchReturnSwipe = 2131297332;
  
  public static final int onTouch = 2131297333;
  
  public static final int options1 = 2131297334;
  
  public static final int options2 = 2131297335;
  
  public static final int options3 = 2131297336;
  
  public static final int optionspicker = 2131297337;
  
  public static final int outline = 2131297338;
  
  public static final int outmost_container = 2131297339;
  
  public static final int outward = 2131297340;
  
  public static final int overshoot = 2131297341;
  
  public static final int packed = 2131297342;
  
  public static final int pager = 2131297343;
  
  public static final int pager_face_alarm = 2131297344;
  
  public static final int pager_passenger = 2131297345;
  
  public static final int paper_switch_pic_search = 2131297346;
  
  public static final int parallax = 2131297347;
  
  public static final int parent = 2131297348;
  
  public static final int parentPanel = 2131297349;
  
  public static final int parentRelative = 2131297350;
  
  public static final int parent_matrix = 2131297351;
  
  public static final int passenger_flow_no_data_iv_1 = 2131297352;
  
  public static final int passenger_flow_no_data_iv_2 = 2131297353;
  
  public static final int passenger_flow_stay_title = 2131297354;
  
  public static final int password_toggle = 2131297355;
  
  public static final int path = 2131297356;
  
  public static final int pathRelative = 2131297357;
  
  public static final int patternLockerView = 2131297358;
  
  public static final int patterncheck = 2131297359;
  
  public static final int patternsettingview = 2131297360;
  
  public static final int peekHeight = 2131297361;
  
  public static final int percent = 2131297362;
  
  public static final int percent_view = 2131297363;
  
  public static final int personColumnLayout = 2131297364;
  
  public static final int photo_album = 2131297365;
  
  public static final int pin = 2131297366;
  
  public static final int pla_base_record_time = 2131297367;
  
  public static final int playWindow = 2131297368;
  
  public static final int play_base_capture_cover = 2131297369;
  
  public static final int play_base_capture_layout = 2131297370;
  
  public static final int play_base_record_time_layout = 2131297371;
  
  public static final int play_container = 2131297372;
  
  public static final int play_floating_window_player = 2131297373;
  
  public static final int play_local_window = 2131297374;
  
  public static final int play_module_record_time_icon = 2131297375;
  
  public static final int play_module_record_time_txt = 2131297376;
  
  public static final int play_module_record_time_view = 2131297377;
  
  public static final int play_window = 2131297378;
  
  public static final int player_fragment = 2131297379;
  
  public static final int point = 2131297380;
  
  public static final int position = 2131297381;
  
  public static final int postLayout = 2131297382;
  
  public static final int progress = 2131297383;
  
  public static final int progressAcs = 2131297384;
  
  /**
   * progressBar (2131297385) and progressbar (2131297399) differ only in case and are fourteen
   * values apart.
   */
  public static final int progressBar = 2131297385;
  
  public static final int progressCpu = 2131297386;
  
  public static final int progressDisk = 2131297387;
  
  public static final int progressEncoder = 2131297388;
  
  public static final int progressIncident = 2131297389;
  
  public static final int progressMemory = 2131297390;
  
  public static final int progressOther = 2131297391;
  
  public static final int progressPic = 2131297392;
  
  public static final int progressVideo = 2131297393;
  
  public static final int progressVtss = 2131297394;
  
  public static final int progress_circular = 2131297395;
  
  public static final int progress_horizontal = 2131297396;
  
  public static final int progress_similarity = 2131297397;
  
  public static final int progress_touch = 2131297398;
  
  public static final int progressbar = 2131297399;
  
  public static final int pst_chart_frame = 2131297400;
  
  public static final int pst_passenger_flow_frame = 2131297401;
  
  public static final int radio = 2131297402;
  
  public static final int radio_check_confirm = 2131297403;
  
  public static final int radio_check_dispatch = 2131297404;
  
  public static final int radio_check_false = 2131297405;
  
  public static final int radio_group_deal = 2131297406;
  
  public static final int ratio = 2131297407;
  
  public static final int rect = 2131297408;
  
  public static final int rectAbnormal = 2131297409;
  
  public static final int rectHandling = 2131297410;
  
  public static final int rectProcessed = 2131297411;
  
  public static final int rectangles = 2131297412;
  
  public static final int recyclerView = 2131297413;
  
  public static final int recycler_alarm_link_video = 2131297414;
  
  public static final int recycler_alarm_media = 2131297415;
  
  public static final int recycler_channels = 2131297416;
  
  public static final int recycler_grating_childs = 2131297417;
  
  public static final int recycler_groups = 2131297418;
  
  public static final int recycler_handle_info = 2131297419;
  
  public static final int recycler_help = 2131297420;
  
  public static final int recycler_main_history = 2131297421;
  
  public static final int recycler_map_child = 2131297422;
  
  public static final int recycler_messages = 2131297423;
  
  public static final int recycler_modules = 2131297424;
  
  public static final int recycler_persons = 2131297425;
  
  public static final int recycler_preset = 2131297426;
  
  public static final int recycler_recent = 2131297427;
  
  public static final int recycler_repository = 2131297428;
  
  public static final int recycler_rule_channels = 2131297429;
  
  public static final int recycler_search = 2131297430;
  
  public static final int recycler_sources = 2131297431;
  
  public static final int recycler_special_source = 2131297432;
  
  public static final int recycler_users = 2131297433;
  
  public static final int recycler_widgets = 2131297434;
  
  public static final int recycler_widgets_repository = 2131297435;
  
  /**
   * refreshLayout (2131297436), refresh_layout (2131297437) and refresh_load_layout (2131297438)
   * are three distinct consecutive ids.
   */
  public static final int refreshLayout = 2131297436;
  
  public static final int refresh_layout = 2131297437;
  
  public static final int refresh_load_layout = 2131297438;
  
  public static final int restart = 2131297439;
  
  public static final int reverse = 2131297440;
  
  public static final int reverseSawtooth = 2131297441;
  
  public static final int right = 2131297442;
  
  public static final int rightToLeft = 2131297443;
  
  public static final int right_icon = 2131297444;
  
  public static final int right_side = 2131297445;
  
  public static final int right_txt = 2131297446;
  
  public static final int rl_action_bar = 2131297447;
  
  public static final int rl_content = 2131297448;
  
  public static final int rl_crop = 2131297449;
  
  public static final int rl_doc = 2131297450;
  
  public static final int rl_help_item = 2131297451;
  
  public static final int rl_map_brief = 2131297452;
  
  public static final int rl_message_brief = 2131297453;
  
  public static final int rl_person_bottom_control = 2131297454;
  
  public static final int rl_ptz_title = 2131297455;
  
  public static final int rl_record_time = 2131297456;
  
  public static final int rl_talk_prompt = 2131297457;
  
  public static final int rl_title_hole = 2131297458;
  
  public static final int rl_title_hole_addr = 2131297459;
  
  public static final int rll_overlaylayout = 2131297460;
  
  public static final int rlv_face_search_result = 2131297461;
  
  public static final int rly_batchmenu = 2131297462;
  
  public static final int rly_bottompanel = 2131297463;
  
  public static final int rly_gesture_redraw = 2131297464;
  
  public static final int rly_item_calendar_date = 2131297465;
  
  public static final int rly_menu1 = 2131297466;
  
  public static final int rly_menu2 = 2131297467;
  
  public static final int rly_menu3 = 2131297468;
  
  public static final int rly_msg = 2131297469;
  
  public static final int rly_passenger_flow = 2131297470;
  
  public static final int rly_passenger_flow_flow_title = 2131297471;
  
  public static final int rly_passenger_flow_rule = 2131297472;
  
  public static final int rly_passenger_flow_rule_item_right = 2131297473;
  
  public static final int rly_playWindow = 2131297474;
  
  public static final int rly_visitor_records = 2131297475;
  
  public static final int rocker_ptz = 2131297476;
  
  public static final int roundProgressBar_alert_progress = 2131297477;
  
  public static final int roundProgressBar_video = 2131297478;
  
  public static final int rounded = 2131297479;
  
  public static final int row = 2131297480;
  
  public static final int row_index_key = 2131297481;
  
  public static final int row_reverse = 2131297482;
  
  public static final int rvData = 2131297483;
  
  public static final int rvOperation = 2131297484;
  
  public static final int rvVehicles = 2131297485;
  
  public static final int rv_basic_controller = 2131297486;
  
  public static final int rv_bottom_controller = 2131297487;
  
  public static final int rv_calendar_days = 2131297488;
  
  public static final int rv_channel = 2131297489;
  
  public static final int rv_controller = 2131297490;
  
  public static final int rv_controller_top = 2131297491;
  
  public static final int rv_department = 2131297492;
  
  public static final int rv_device = 2131297493;
  
  public static final int rv_file = 2131297494;
  
  public static final int rv_floor = 2131297495;
  
  public static final int rv_passenger_flow_rule = 2131297496;
  
  public static final int rv_personal_information_details = 2131297497;
  
  public static final int rv_personnel = 2131297498;
  
  public static final int rv_picker_view_topbar = 2131297499;
  
  public static final int rv_record_type = 2131297500;
  
  public static final int rv_result = 2131297501;
  
  public static final int rv_right_controller = 2131297502;
  
  public static final int rv_scenes = 2131297503;
  
  public static final int rv_time = 2131297504;
  
  public static final int rv_tree = 2131297505;
  
  public static final int rv_type = 2131297506;
  
  public static final int satellite = 2131297507;
  
  public static final int save_non_transition_alpha = 2131297508;
  
  public static final int save_overlay_view = 2131297509;
  
  public static final int sawtooth = 2131297510;
  
  public static final int sc_auto_leave_control = 2131297511;
  
  public static final int sc_hardware_decoding = 2131297512;
  
  public static final int sc_leave_control = 2131297513;
  
  public static final int sc_record_status = 2131297514;
  
  public static final int sc_rtsps = 2131297515;
  
  public static final int sc_video_direct_form_device = 2131297516;
  
  public static final int sc_visit_control = 2131297517;
  
  public static final int sc_window_adjustment = 2131297518;
  
  public static final int scale = 2131297519;
  
  public static final int scan = 2131297520;
  
  public static final int scene_title = 2131297521;
  
  public static final int screen = 2131297522;
  
  public static final int scroll = 2131297523;
  
  public static final int scrollIndicatorDown = 2131297524;
  
  public static final int scrollIndicatorUp = 2131297525;
  
  /**
   * scrollView (2131297526) and scroll_view (2131297528) are separate ids.
   */
  public static final int scrollView = 2131297526;
  
  public static final int scroll_height_by_keyboard = 2131297527;
  
  public static final int scroll_view = 2131297528;
  
  public static final int scrollable = 2131297529;
  
  /**
   * searchView (2131297530) and search_view (2131297542) are separate ids, twelve values apart.
   */
  public static final int searchView = 2131297530;
  
  public static final int search_badge = 2131297531;
  
  public static final int search_bar = 2131297532;
  
  public static final int search_button = 2131297533;
  
  public static final int search_close_btn = 2131297534;
  
  public static final int search_edit_frame = 2131297535;
  
  public static final int search_go_btn = 2131297536;
  
  public static final int search_layout = 2131297537;
  
  public static final int search_mag_icon = 2131297538;
  
  public static final int search_plate = 2131297539;
  
  public static final int search_result_view = 2131297540;
  
  public static final int search_src_text = 2131297541;
  
  public static final int search_view = 2131297542;
  
  public static final int search_voice_btn = 2131297543;
  
  public static final int second = 2131297544;
  
  /**
   * seek_bar (2131297545) and seekbar (2131297546) are adjacent but distinct.
   */
  public static final int seek_bar = 2131297545;
  
  public static final int seekbar = 2131297546;
  
  public static final int select_dialog_listview = 2131297547;
  
  public static final int selected = 2131297548;
  
  public static final int selection_type = 2131297549;
  
  public static final int separate = 2131297550;
  
  public static final int setting = 2131297551;
  
  public static final int sharedValueSet = 2131297552;
  
  public static final int sharedValueUnset = 2131297553;
  
  public static final int shortcut = 2131297554;
  
  public static final int showCustom = 2131297555;
  
  public static final int showHome = 2131297556;
  
  public static final int showTitle = 2131297557;
  
  public static final int sin = 2131297558;
  
  public static final int singleEnd = 2131297559;
  
  public static final int singleStart = 2131297560;
  
  public static final int skipCollapsed = 2131297561;
  
  public static final int skipped = 2131297562;
  
  public static final int slide = 2131297563;
  
  public static final int snackbar_action = 2131297564;
  
  public static final int snackbar_text = 2131297565;
  
  public static final int snap = 2131297566;
  
  public static final int snapMargins = 2131297567;
  
  public static final int software = 2131297568;
  
  public static final int south = 2131297569;
  
  public static final int space_around = 2131297570;
  
  public static final int space_between = 2131297571;
  
  public static final int space_evenly = 2131297572;
  
  public static final int spacer = 2131297573;
  
  public static final int spline = 2131297574;
  
  public static final int split_action_bar = 2131297575;
  
  public static final int spread = 2131297576;
  
  public static final int spread_inside = 2131297577;
  
  public static final int spring = 2131297578;
  
  public static final int square = 2131297579;
  
  public static final int src_atop = 2131297580;
  
  public static final int src_in = 2131297581;
  
  public static final int src_over = 2131297582;
  
  public static final int srl_passenger_flow_rule = 2131297583;
  
  public static final int srl_statistics_refresh = 2131297584;
  
  public static final int standard = 2131297585;
  
  public static final int start = 2131297586;
  
  public static final int startHorizontal = 2131297587;
  
  public static final int startToEnd = 2131297588;
  
  public static final int startVertical = 2131297589;
  
  public static final int staticLayout = 2131297590;
  
  public static final int staticPostLayout = 2131297591;
  
  public static final int status_bar = 2131297592;
  
  public static final int stick_layout = 2131297593;
  
  public static final int stop = 2131297594;
  
  public static final int stretch = 2131297595;
  
  public static final int stroke = 2131297596;
  
  public static final int sub_right = 2131297597;
  
  public static final int sub_tip_txt = 2131297598;
  
  public static final int submenuarrow = 2131297599;
  
  public static final int submit_area = 2131297600;
  
  public static final int supportScrollUp = 2131297601;
  
  public static final int switchOfflineCall = 2131297602;
  
  public static final int switch_btn = 2131297603;
  
  public static final int switch_location_permission = 2131297604;
  
  public static final int switch_rule_line = 2131297605;
  
  public static final int switch_rule_line_box = 2131297606;
  
  public static final int switch_rule_line_motion = 2131297607;
  
  public static final int switch_scan = 2131297608;
  
  public static final int switch_storage = 2131297609;
  
  public static final int symbolDeviceAbnormal = 2131297610;
  
  public static final int tab = 2131297611;
  
  /**
   * tabLayout (2131297612), tab_layout (2131297620) and tablayout (2131297624) are three different
   * ids.
   */
  public static final int tabLayout = 2131297612;
  
  public static final int tabMode = 2131297613;
  
  public static final int tab_access = 2131297614;
  
  public static final int tab_anim = 2131297615;
  
  public static final int tab_call_center_anim = 2131297616;
  
  public static final int tab_call_record_anim = 2131297617;
  
  public static final int tab_door = 2131297618;
  
  public static final int tab_face_alarm = 2131297619;
  
  public static final int tab_layout = 2131297620;
  
  public static final int tab_passenger = 2131297621;
  
  public static final int tab_user = 2131297622;
  
  public static final int tab_video_call_anim = 2131297623;
  
  public static final int tablayout = 2131297624;
  
  public static final int tag_accessibility_actions = 2131297625;
  
  public static final int tag_accessibility_clickable_spans = 2131297626;
  
  public static final int tag_accessibility_heading = 2131297627;
  
  public static final int tag_accessibility_pane_title = 2131297628;
  
  public static final int tag_on_apply_window_listener = 2131297629;
  
  public static final int tag_on_receive_content_listener = 2131297630;
  
  public static final int tag_on_receive_content_mime_types = 2131297631;
  
  public static final int tag_screen_reader_focusable = 2131297632;
  
  public static final int tag_state_description = 2131297633;
  
  public static final int tag_transition_group = 2131297634;
  
  public static final int tag_unhandled_key_event_manager = 2131297635;
  
  public static final int tag_unhandled_key_listeners = 2131297636;
  
  public static final int tag_window_insets_animation_callback = 2131297637;
  
  public static final int take_picture_first = 2131297638;
  
  public static final int take_picture_second = 2131297639;
  
  public static final int takt_fps = 2131297640;
  
  public static final int tb_face_action = 2131297641;
  
  public static final int terrain = 2131297642;
  
  public static final int test_checkbox_android_button_tint = 2131297643;
  
  public static final int test_checkbox_app_button_tint = 2131297644;
  
  public static final int test_radiobutton_android_button_tint = 2131297645;
  
  public static final int test_radiobutton_app_button_tint = 2131297646;
  
  public static final int text = 2131297647;
  
  public static final int text2 = 2131297648;
  
  public static final int textEnd = 2131297649;
  
  public static final int textSpacerNoButtons = 2131297650;
  
  public static final int textSpacerNoTitle = 2131297651;
  
  public static final int textStart = 2131297652;
  
  public static final int textTop = 2131297653;
  
  public static final int text_input_end_icon = 2131297654;
  
  public static final int text_input_error_icon = 2131297655;
  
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
  
  public static final int tip_img = 2131297667;
  
  public static final int title = 2131297668;
  
  public static final int titleDividerNoCustom = 2131297669;
  
  public static final int title_about = 2131297670;
  
  public static final int title_account = 2131297671;
  
  public static final int title_addaccount = 2131297672;
  
  public static final int title_alarm_deal = 2131297673;
  
  public static final int title_alarm_detail = 2131297674;
  
  public static final int title_alarm_infos = 2131297675;
  
  public static final int title_alarm_search = 2131297676;
  
  public static final int title_alarm_user_select = 2131297677;
  
  public static final int title_browser = 2131297678;
  
  public static final int title_case_lib = 2131297679;
  
  public static final int title_center = 2131297680;
  
  public static final int title_debug = 2131297681;
  
  public static final int title_face_capture = 2131297682;
  
  public static final int title_gesture_set = 2131297683;
  
  public static final int title_gesture_switch = 2131297684;
  
  public static final int title_map_drag = 2131297685;
  
  public static final int title_map_sign = 2131297686;
  
  public static final int title_mine = 2131297687;
  
  public static final int title_open_source_license = 2131297688;
  
  public static final int title_pass_info = 2131297689;
  
  public static final int title_password = 2131297690;
  
  public static final int title_personal_information_collection_list = 2131297691;
  
  public static final int title_recent = 2131297692;
  
  public static final int title_reg_method = 2131297693;
  
  public static final int title_share_list = 2131297694;
  
  public static final int title_special_source = 2131297695;
  
  public static final int title_stay_rule_detail = 2131297696;
  
  public static final int title_template = 2131297697;
  
  public static final int title_user_message = 2131297698;
  
  public static final int title_version = 2131297699;
  
  public static final int title_videoanalyse = 2131297700;
  
  public static final int title_evronex = 2131297701;
  
  public static final int title_visit_addr = 2131297702;
  
  public static final int title_visit_auth = 2131297703;
  
  public static final int title_visitor = 2131297704;
  
  public static final int title_visitor_record = 2131297705;
  
  public static final int toggle = 2131297706;
  
  public static final int toolbar_layout = 2131297707;
  
  public static final int top = 2131297708;
  
  public static final int topPanel = 2131297709;
  
  public static final int top_anim_view = 2131297710;
  
  public static final int top_move = 2131297711;
  
  public static final int touch_outside = 2131297712;
  
  public static final int transitionToEnd = 2131297713;
  
  public static final int transitionToStart = 2131297714;
  
  public static final int transition_current_scene = 2131297715;
  
  public static final int transition_layout_save = 2131297716;
  
  public static final int transition_position = 2131297717;
  
  public static final int transition_scene_layoutid_cache = 2131297718;
  
  public static final int transition_transform = 2131297719;
  
  public static final int triangle = 2131297720;
  
  public static final int tvAbnormal = 2131297721;
  
  public static final int tvAcs = 2131297722;
  
  public static final int tvAcsCount = 2131297723;
  
  public static final int tvAlarmCount = 2131297724;
  
  public static final int tvAlarmIcon = 2131297725;
  
  public static final int tvAlarmTotal = 2131297726;
  
  public static final int tvAlwaysClose = 2131297727;
  
  public static final int tvAlwaysOpen = 2131297728;
  
  public static final int tvBypassEver = 2131297729;
  
  public static final int tvBypassRecovery = 2131297730;
  
  public static final int tvBypassTemp = 2131297731;
  
  public static final int tvCancel = 2131297732;
  
  public static final int tvCancelSearch = 2131297733;
  
  public static final int tvConfirm = 2131297734;
  
  public static final int tvControl = 2131297735;
  
  public static final int tvControlDispel = 2131297736;
  
  public static final int tvControl_2 = 2131297737;
  
  public static final int tvControl_l = 2131297738;
  
  public static final int tvCount = 2131297739;
  
  public static final int tvCpu = 2131297740;
  
  public static final int tvCpuProgress = 2131297741;
  
  public static final int tvDark = 2131297742;
  
  public static final int tvDeviceAbnormal = 2131297743;
  
  public static final int tvDeviceShow = 2131297744;
  
  public static final int tvDisk = 2131297745;
  
  public static final int tvDiskProgress = 2131297746;
  
  public static final int tvEmpty = 2131297747;
  
  public static final int tvEncoder = 2131297748;
  
  public static final int tvEncoderCount = 2131297749;
  
  public static final int tvGestureRedraw = 2131297750;
  
  public static final int tvHandling = 2131297751;
  
  public static final int tvHigh = 2131297752;
  
  public static final int tvHighValue = 2131297753;
  
  /**
   * At index 1498 the position rule gives 2131296256 + 1498 = 2131297754.
   */
  public static final int tvIncident = 2131297754;
  
  public static final int tvIncidentValue = 2131297755;
  
  public static final int tvLight = 2131297756;
  
  public static final int tvLow = 2131297757;
  
  public static final int tvLowValue = 2131297758;
  
  public static final int tvMedium = 2131297759;
  
  public static final int tvMediumValue = 2131297760;
  
  public static final int tvMemory = 2131297761;
  
  public static final int tvMemoryProgress = 2131297762;
  
  public static final int tvModuleName = 2131297763;
  
  public static final int tvName = 2131297764;
  
  public static final int tvNoPermission = 2131297765;
  
  public static final int tvNotDeal = 2131297766;
  
  public static final int tvNotDealValue = 2131297767;
  
  public static final int tvOrgShow = 2131297768;
  
  public static final int tvOrgShowStyle = 2131297769;
  
  public static final int tvOther = 2131297770;
  
  public static final int tvOtherValue = 2131297771;
  
  public static final int tvPending = 2131297772;
  
  public static final int tvPendingValue = 2131297773;
  
  public static final int tvPersonName = 2131297774;
  
  public static final int tvPic = 2131297775;
  
  public static final int tvPicValue = 2131297776;
  
  public static final int tvPriorityTitle = 2131297777;
  
  public static final int tvProcessed = 2131297778;
  
  public static final int tvProcessedValue = 2131297779;
  
  public static final int tvRecord = 2131297780;
  
  public static final int tvRefresh = 2131297781;
  
  public static final int tvReset = 2131297782;
  
  public static final int tvSearchEmpty = 2131297783;
  
  public static final int tvSearchType = 2131297784;
  
  public static final int tvSelectAll = 2131297785;
  
  public static final int tvServiceName = 2131297786;
  
  public static final int tvServiceStatus = 2131297787;
  
  public static final int tvSpeed = 2131297788;
  
  public static final int tvSpeedValue = 2131297789;
  
  public static final int tvSure = 2131297790;
  
  public static final int tvTextIndicator = 2131297791;
  
  public static final int tvTitle = 2131297792;
  
  public static final int tvTrendTitle = 2131297793;
  
  public static final int tvVideo = 2131297794;
  
  public static final int tvVideoCount = 2131297795;
  
  public static final int tvVideoValue = 2131297796;
  
  public static final int tvVtss = 2131297797;
  
  public static final int tvVtssCount = 2131297798;
  
  public static final int tv_abstract = 2131297799;
  
  public static final int tv_account_verify = 2131297800;
  
  public static final int tv_age = 2131297801;
  
  public static final int tv_agreement_agree = 2131297802;
  
  public static final int tv_agreement_content = 2131297803;
  
  public static final int tv_agreement_reject = 2131297804;
  
  public static final int tv_agreement_title = 2131297805;
  
  public static final int tv_album = 2131297806;
  
  public static final int tv_area_name = 2131297807;
  
  public static final int tv_arrival_time = 2131297808;
  
  public static final int tv_average_stay_time = 2131297809;
  
  public static final int tv_beard_name = 2131297810;
  
  public static final int tv_bitrate = 2131297811;
  
  public static final int tv_bread_item = 2131297812;
  
  public static final int tv_calendar_month = 2131297813;
  
  public static final int tv_camera_face_detection = 2131297814;
  
  public static final int tv_camera_increase_person = 2131297815;
  
  public static final int tv_camera_scan = 2131297816;
  
  public static final int tv_cancel = 2131297817;
  
  public static final int tv_cars = 2131297818;
  
  public static final int tv_case_lib_name = 2131297819;
  
  public static final int tv_case_state = 2131297820;
  
  public static final int tv_case_time = 2131297821;
  
  public static final int tv_case_type = 2131297822;
  
  public static final int tv_channel = 2131297823;
  
  public static final int tv_channel_name = 2131297824;
  
  public static final int tv_channels = 2131297825;
  
  public static final int tv_choose_card_type = 2131297826;
  
  public static final int tv_close = 2131297827;
  
  public static final int tv_collection_title = 2131297828;
  
  public static final int tv_content = 2131297829;
  
  public static final int tv_control_time = 2131297830;
  
  public static final int tv_control_title = 2131297831;
  
  public static final int tv_controller = 2131297832;
  
  public static final int tv_count = 2131297833;
  
  public static final int tv_count_time = 2131297834;
  
  public static final int tv_date = 2131297835;
  
  public static final int tv_date_seek_bar_time = 2131297836;
  
  public static final int tv_db_face = 2131297837;
  
  public static final int tv_db_snap = 2131297838;
  
  public static final int tv_des = 2131297839;
  
  public static final int tv_emotion_name = 2131297840;
  
  public static final int tv_empty = 2131297841;
  
  public static final int tv_errorMsg = 2131297842;
  
  public static final int tv_error_name = 2131297843;
  
  public static final int tv_expect_arrival_time = 2131297844;
  
  public static final int tv_expect_leave_time = 2131297845;
  
  public static final int tv_expire_time = 2131297846;
  
  public static final int tv_expire_time_show = 2131297847;
  
  public static final int tv_express_item3 = 2131297848;
  
  public static final int tv_extend = 2131297849;
  
  public static final int tv_face_db_name = 2131297850;
  
  public static final int tv_face_db_name_des = 2131297851;
  
  public static final int tv_feature_start_search = 2131297852;
  
  public static final int tv_female = 2131297853;
  
  public static final int tv_flow = 2131297854;
  
  public static final int tv_flow_number = 2131297855;
  
  public static final int tv_function_description = 2131297856;
  
  public static final int tv_function_title = 2131297857;
  
  public static final int tv_gender = 2131297858;
  
  public static final int tv_gender_name = 2131297859;
  
  public static final int tv_glass_name = 2131297860;
  
  public static final int tv_guide_mask_1 = 2131297861;
  
  public static final int tv_guide_mask_2 = 2131297862;
  
  public static final int tv_id_number = 2131297863;
  
  public static final int tv_information = 2131297864;
  
  public static final int tv_input_tip = 2131297865;
  
  public static final int tv_is_online = 2131297866;
  
  public static final int tv_item_calendar_date = 2131297867;
  
  public static final int tv_item_one = 2131297868;
  
  public static final int tv_item_two = 2131297869;
  
  public static final int tv_key_show = 2131297870;
  
  public static final int tv_launch_setting = 2131297871;
  
  public static final int tv_leave_now = 2131297872;
  
  public static final int tv_leave_register_style = 2131297873;
  
  public static final int tv_leave_time = 2131297874;
  
  public static final int tv_left = 2131297875;
  
  public static final int tv_link_pic = 2131297876;
  
  public static final int tv_location = 2131297877;
  
  public static final int tv_login_user_down = 2131297878;
  
  public static final int tv_male = 2131297879;
  
  public static final int tv_map_brief_info = 2131297880;
  
  public static final int tv_marker_view_title = 2131297881;
  
  public static final int tv_marker_view_value_first = 2131297882;
  
  public static final int tv_marker_view_value_fourth = 2131297883;
  
  public static final int tv_marker_view_value_second = 2131297884;
  
  public static final int tv_marker_view_value_third = 2131297885;
  
  public static final int tv_mask_name = 2131297886;
  
  public static final int tv_menu = 2131297887;
  
  public static final int tv_message_brief_name = 2131297888;
  
  public static final int tv_message_brief_time = 2131297889;
  
  public static final int tv_mic_talk = 2131297890;
  
  public static final int tv_mic_video_talk = 2131297891;
  
  public static final int tv_ministry = 2131297892;
  
  public static final int tv_more = 2131297893;
  
  public static final int tv_msg = 2131297894;
  
  public static final int tv_name = 2131297895;
  
  public static final int tv_net_status_info = 2131297896;
  
  public static final int tv_none_data = 2131297897;
  
  public static final int tv_null_page = 2131297898;
  
  public static final int tv_owner_name = 2131297899;
  
  public static final int tv_part_name = 2131297900;
  
  public static final int tv_passenger_flow_flow_enter_legend = 2131297901;
  
  public static final int tv_passenger_flow_flow_enter_legend_title = 2131297902;
  
  public static final int tv_passenger_flow_flow_exit_legend = 2131297903;
  
  public static final int tv_passenger_flow_flow_exit_legend_title = 2131297904;
  
  public static final int tv_passenger_flow_flow_title = 2131297905;
  
  public static final int tv_passenger_flow_marker_view_title = 2131297906;
  
  public static final int tv_passenger_flow_marker_view_value_first = 2131297907;
  
  public static final int tv_passenger_flow_marker_view_value_second = 2131297908;
  
  public static final int tv_passenger_flow_rule_channel_item = 2131297909;
  
  public static final int tv_passenger_flow_rule_detail_name = 2131297910;
  
  public static final int tv_passenger_flow_rule_detail_remarks_name = 2131297911;
  
  public static final int tv_passenger_flow_rule_detail_remarks_value = 2131297912;
  
  public static final int tv_passenger_flow_rule_item = 2131297913;
  
  public static final int tv_passenger_flow_stay_legend_title = 2131297914;
  
  public static final int tv_passenger_flow_stay_title = 2131297915;
  
  public static final int tv_passenger_flow_time = 2131297916;
  
  public static final int tv_passport = 2131297917;
  
  public static final int tv_password_modify_title = 2131297918;
  
  public static final int tv_password_rule = 2131297919;
  
  public static final int tv_password_verify = 2131297920;
  
  public static final int tv_permission_type = 2131297921;
  
  public static final int tv_person_birthday = 2131297922;
  
  public static final int tv_person_birthday_des = 2131297923;
  
  public static final int tv_person_count = 2131297924;
  
  public static final int tv_person_id = 2131297925;
  
  public static final int tv_person_id_des = 2131297926;
  
  public static final int tv_person_name = 2131297927;
  
  public static final int tv_person_nationality = 2131297928;
  
  public static final int tv_person_nationality_desc = 2131297929;
  
  public static final int tv_person_remarks = 2131297930;
  
  public static final int tv_person_remarks_desc = 2131297931;
  
  public static final int tv_person_type = 2131297932;
  
  public static final int tv_person_type_des = 2131297933;
  
  public static final int tv_photo = 2131297934;
  
  public static final int tv_picture_in_picture = 2131297935;
  
  public static final int tv_plate_brand = 2131297936;
  
  public static final int tv_plate_color = 2131297937;
  
  public static final int tv_plate_no = 2131297938;
  
  public static final int tv_plate_number = 2131297939;
  
  public static final int tv_pop_change_mode = 2131297940;
  
  public static final int tv_preset = 2131297941;
  
  public static final int tv_pressure = 2131297942;
  
  public static final int tv_ptz_title = 2131297943;
  
  public static final int tv_queue = 2131297944;
  
  public static final int tv_queue_count = 2131297945;
  
  public static final int tv_queue_name = 2131297946;
  
  public static final int tv_record_time = 2131297947;
  
  public static final int tv_record_type = 2131297948;
  
  public static final int tv_refresh_tree = 2131297949;
  
  public static final int tv_register_face = 2131297950;
  
  public static final int tv_remark = 2131297951;
  
  public static final int tv_remind_later = 2131297952;
  
  public static final int tv_reset = 2131297953;
  
  public static final int tv_right = 2131297954;
  
  public static final int tv_rly_passenger_flow_rule_sure = 2131297955;
  
  public static final int tv_scene_title = 2131297956;
  
  public static final int tv_search = 2131297957;
  
  public static final int tv_search_channel = 2131297958;
  
  public static final int tv_search_department = 2131297959;
  
  public static final int tv_search_device = 2131297960;
  
  public static final int tv_show_all = 2131297961;
  
  public static final int tv_snap_time = 2131297962;
  
  public static final int tv_sort = 2131297963;
  
  public static final int tv_speed = 2131297964;
  
  public static final int tv_start_search = 2131297965;
  
  public static final int tv_statistics_time = 2131297966;
  
  public static final int tv_statistics_unit = 2131297967;
  
  public static final int tv_statistics_unit2 = 2131297968;
  
  public static final int tv_stay = 2131297969;
  
  public static final int tv_stay_rate = 2131297970;
  
  public static final int tv_stay_time = 2131297971;
  
  public static final int tv_storage_face_alarm = 2131297972;
  
  public static final int tv_storage_face_detection = 2131297973;
  
  public static final int tv_storage_file = 2131297974;
  
  public static final int tv_storage_increase_person = 2131297975;
  
  public static final int tv_storage_scan = 2131297976;
  
  public static final int tv_storage_visitor_pass = 2131297977;
  
  public static final int tv_store_name = 2131297978;
  
  public static final int tv_store_org = 2131297979;
  
  public static final int tv_sure = 2131297980;
  
  public static final int tv_tab_title = 2131297981;
  
  public static final int tv_tack_pic = 2131297982;
  
  public static final int tv_take_photo = 2131297983;
  
  public static final int tv_take_pic = 2131297984;
  
  public static final int tv_time = 2131297985;
  
  public static final int tv_tip = 2131297986;
  
  public static final int tv_title = 2131297987;
  
  public static final int tv_title_icon = 2131297988;
  
  public static final int tv_toast = 2131297989;
  
  public static final int tv_top = 2131297990;
  
  /**
   * tv_total_0 through tv_total_6 hold the consecutive values 2131297991 to 2131297997. Single
   * digits sort the same as text and as numbers, so here total_n equals total_0 plus n.
   */
  public static final int tv_total_0 = 2131297991;
  
  public static final int tv_total_1 = 2131297992;
  
  public static final int tv_total_2 = 2131297993;
  
  public static final int tv_total_3 = 2131297994;
  
  public static final int tv_total_4 = 2131297995;
  
  public static final int tv_total_5 = 2131297996;
  
  public static final int tv_total_6 = 2131297997;
  
  public static final int tv_tv_permission_type_des = 2131297998;
  
  public static final int tv_value = 2131297999;
  
  public static final int tv_vehicle_brand = 2131298000;
  
  public static final int tv_vehicle_color = 2131298001;
  
  public static final int tv_vehicle_color_des = 2131298002;
  
  public static final int tv_visit_register_style = 2131298003;
  
  public static final int tv_visitor_addr = 2131298004;
  
  public static final int tv_visitor_expire = 2131298005;
  
  public static final int tv_visitor_expire_show = 2131298006;
  
  public static final int tv_visitor_id_name = 2131298007;
  
  public static final int tv_visitor_id_name_show = 2131298008;
  
  public static final int tv_visitor_id_num = 2131298009;
  
  public static final int tv_visitor_id_num_show = 2131298010;
  
  public static final int tv_visitor_name = 2131298011;
  
  public static final int tv_visitor_name_show = 2131298012;
  
  public static final int tv_visitor_plate = 2131298013;
  
  public static final int tv_visitor_plate_name = 2131298014;
  
  public static final int tv_visitor_plate_name_show = 2131298015;
  
  public static final int tv_visitor_plate_show = 2131298016;
  
  public static final int tv_visitor_remark = 2131298017;
  
  public static final int tv_visitor_remark_name = 2131298018;
  
  public static final int tv_visitor_remark_name_show = 2131298019;
  
  public static final int tv_visitor_remark_show = 2131298020;
  
  public static final int tv_visitor_status = 2131298021;
  
  public static final int tv_visitor_tel = 2131298022;
  
  public static final int tv_visitor_tel_name = 2131298023;
  
  public static final int tv_visitor_tel_name_show = 2131298024;
  
  public static final int tv_visitor_tel_show = 2131298025;
  
  public static final int tv_visitor_title = 2131298026;
  
  public static final int tv_visitor_title_show = 2131298027;
  
  public static final int tv_watch_channels = 2131298028;
  
  public static final int tx_about = 2131298029;
  
  public static final int tx_about_version = 2131298030;
  
  public static final int tx_access_search = 2131298031;
  
  public static final int tx_alarm_car_color = 2131298032;
  
  public static final int tx_alarm_car_color_title = 2131298033;
  
  public static final int tx_alarm_car_num = 2131298034;
  
  public static final int tx_alarm_car_num_title = 2131298035;
  
  public static final int tx_alarm_date = 2131298036;
  
  public static final int tx_alarm_level = 2131298037;
  
  public static final int tx_alarm_preset_point_code = 2131298038;
  
  public static final int tx_alarm_preset_point_code_title = 2131298039;
  
  public static final int tx_alarm_record_length = 2131298040;
  
  public static final int tx_alarm_rule_code = 2131298041;
  
  public static final int tx_alarm_rule_code_title = 2131298042;
  
  public static final int tx_alarm_rule_name = 2131298043;
  
  public static final int tx_alarm_rule_name_title = 2131298044;
  
  public static final int tx_alarm_type = 2131298045;
  
  public static final int tx_alarm_type_title = 2131298046;
  
  public static final int tx_app_name = 2131298047;
  
  public static final int tx_asset_code_title = 2131298048;
  
  public static final int tx_asset_org_title = 2131298049;
  
  public static final int tx_asset_type_title = 2131298050;
  
  public static final int tx_attitude_type = 2131298051;
  
  public static final int tx_back = 2131298052;
  
  public static final int tx_browser_counts = 2131298053;
  
  public static final int tx_camera = 2131298054;
  
  public static final int tx_cancel = 2131298055;
  
  public static final int tx_cancel_filer = 2131298056;
  
  public static final int tx_car_title = 2131298057;
  
  public static final int tx_channel_address = 2131298058;
  
  public static final int tx_channel_group = 2131298059;
  
  public static final int tx_channel_name = 2131298060;
  
  public static final int tx_clear_all = 2131298061;
  
  public static final int tx_collection = 2131298062;
  
  public static final int tx_common_setting_operate = 2131298063;
  
  public static final int tx_content = 2131298064;
  
  public static final int tx_count = 2131298065;
  
  public static final int tx_counts = 2131298066;
  
  public static final int tx_custom_mode = 2131298067;
  
  public static final int tx_date = 2131298068;
  
  public static final int tx_deal_content = 2131298069;
  
  public static final int tx_deal_title = 2131298070;
  
  public static final int tx_deal_username = 2131298071;
  
  public static final int tx_description = 2131298072;
  
  public static final int tx_detail_asset_code = 2131298073;
  
  public static final int tx_detail_asset_org = 2131298074;
  
  public static final int tx_detail_asset_type = 2131298075;
  
  public static final int tx_detail_device_name = 2131298076;
  
  public static final int tx_device_talk_time = 2131298077;
  
  public static final int tx_device_talk_title = 2131298078;
  
  public static final int tx_device_title = 2131298079;
  
  public static final int tx_empty_title = 2131298080;
  
  public static final int tx_end_time = 2131298081;
  
  public static final int tx_enter = 2131298082;
  
  public static final int tx_exit = 2131298083;
  
  public static final int tx_exit_message = 2131298084;
  
  public static final int tx_face_alarm_level = 2131298085;
  
  public static final int tx_floating_window = 2131298086;
  
  public static final int tx_gis_map = 2131298087;
  
  public static final int tx_go_to_select = 2131298088;
  
  public static final int tx_google_service_empty = 2131298089;
  
  public static final int tx_grating_map = 2131298090;
  
  public static final int tx_grating_refresh = 2131298091;
  
  public static final int tx_group_name = 2131298092;
  
  public static final int tx_handle_status = 2131298093;
  
  public static final int tx_handle_time = 2131298094;
  
  public static final int tx_handle_user = 2131298095;
  
  public static final int tx_header_time = 2131298096;
  
  public static final int tx_help = 2131298097;
  
  public static final int tx_history_title = 2131298098;
  
  public static final int tx_info_content = 2131298099;
  
  public static final int tx_info_title = 2131298100;
  
  public static final int tx_ip = 2131298101;
  
  public static final int tx_level = 2131298102;
  
  public static final int tx_library = 2131298103;
  
  public static final int tx_link_channel = 2131298104;
  
  public static final int tx_link_channel_name = 2131298105;
  
  public static final int tx_link_root_name = 2131298106;
  
  public static final int tx_list_of_third_information_sharing = 2131298107;
  
  public static final int tx_local_all = 2131298108;
  
  public static final int tx_local_file = 2131298109;
  
  public static final int tx_location = 2131298110;
  
  public static final int tx_location_information = 2131298111;
  
  public static final int tx_login_time = 2131298112;
  
  public static final int tx_logout = 2131298113;
  
  public static final int tx_map_empty_description = 2131298114;
  
  public static final int tx_map_name = 2131298115;
  
  public static final int tx_message_title = 2131298116;
  
  public static final int tx_microphone = 2131298117;
  
  public static final int tx_module_edit = 2131298118;
  
  public static final int tx_module_group_name = 2131298119;
  
  public static final int tx_monitor_setting_operate = 2131298120;
  
  public static final int tx_more = 2131298121;
  
  public static final int tx_name = 2131298122;
  
  public static final int tx_new_message = 2131298123;
  
  public static final int tx_notification_setting_operate = 2131298124;
  
  public static final int tx_open_source_license = 2131298125;
  
  public static final int tx_password = 2131298126;
  
  public static final int tx_person_group = 2131298127;
  
  public static final int tx_person_group_title = 2131298128;
  
  public static final int tx_person_id = 2131298129;
  
  public static final int tx_person_id_title = 2131298130;
  
  public static final int tx_person_name = 2131298131;
  
  public static final int tx_person_number = 2131298132;
  
  public static final int tx_person_number_title = 2131298133;
  
  public static final int tx_person_type = 2131298134;
  
  public static final int tx_personal_information_collection_list = 2131298135;
  
  public static final int tx_phone_number = 2131298136;
  
  public static final int tx_phone_number_title = 2131298137;
  
  public static final int tx_photo = 2131298138;
  
  public static final int tx_port = 2131298139;
  
  public static final int tx_preview_time = 2131298140;
  
  public static final int tx_privacy_protocol = 2131298141;
  
  public static final int tx_prompt = 2131298142;
  
  public static final int tx_record_time = 2131298143;
  
  public static final int tx_remark_length = 2131298144;
  
  public static final int tx_rule_channel_name = 2131298145;
  
  public static final int tx_rule_name = 2131298146;
  
  public static final int tx_rule_threshold = 2131298147;
  
  public static final int tx_search_cancel = 2131298148;
  
  public static final int tx_select_count = 2131298149;
  
  public static final int tx_service_protocol = 2131298150;
  
  public static final int tx_snap_place = 2131298151;
  
  public static final int tx_snap_place_title = 2131298152;
  
  public static final int tx_snap_time = 2131298153;
  
  public static final int tx_snap_time_title = 2131298154;
  
  public static final int tx_start_time = 2131298155;
  
  public static final int tx_status = 2131298156;
  
  public static final int tx_status_name = 2131298157;
  
  public static final int tx_stay_count = 2131298158;
  
  public static final int tx_stay_number_info = 2131298159;
  
  public static final int tx_storage = 2131298160;
  
  public static final int tx_sub_title = 2131298161;
  
  public static final int tx_sure = 2131298162;
  
  public static final int tx_sure_to_exit = 2131298163;
  
  public static final int tx_system_permission_settings = 2131298164;
  
  public static final int tx_tab = 2131298165;
  
  public static final int tx_tab_tip = 2131298166;
  
  public static final int tx_talk_channel = 2131298167;
  
  public static final int tx_talk_device = 2131298168;
  
  public static final int tx_talk_prompt_device_name = 2131298169;
  
  public static final int tx_talk_prompt_message = 2131298170;
  
  public static final int tx_time = 2131298171;
  
  public static final int tx_tip = 2131298172;
  
  public static final int tx_title = 2131298173;
  
  public static final int tx_title_bugfix = 2131298174;
  
  public static final int tx_title_right = 2131298175;
  
  public static final int tx_toast_tip = 2131298176;
  
  public static final int tx_type = 2131298177;
  
  public static final int tx_user = 2131298178;
  
  public static final int tx_username = 2131298179;
  
  public static final int tx_version_history = 2131298180;
  
  public static final int tx_visitor_search = 2131298181;
  
  public static final int tx_visitor_search_auth = 2131298182;
  
  public static final int tx_welcome_page = 2131298183;
  
  public static final int txt_access_cancel = 2131298184;
  
  public static final int txt_access_close_door = 2131298185;
  
  public static final int txt_access_closedoor = 2131298186;
  
  public static final int txt_access_confirm = 2131298187;
  
  public static final int txt_access_open_door = 2131298188;
  
  public static final int txt_access_opendoor = 2131298189;
  
  public static final int txt_access_video = 2131298190;
  
  public static final int txt_age = 2131298191;
  
  public static final int txt_all = 2131298192;
  
  public static final int txt_alwaysclose = 2131298193;
  
  public static final int txt_alwaysopen = 2131298194;
  
  public static final int txt_answer = 2131298195;
  
  public static final int txt_bag = 2131298196;
  
  public static final int txt_batchoperation = 2131298197;
  
  public static final int txt_call = 2131298198;
  
  public static final int txt_calllog = 2131298199;
  
  public static final int txt_callnumber = 2131298200;
  
  public static final int txt_calltime = 2131298201;
  
  public static final int txt_cancel = 2131298202;
  
  public static final int txt_change = 2131298203;
  
  public static final int txt_channel = 2131298204;
  
  public static final int txt_channel_max = 2131298205;
  
  public static final int txt_channel_max_fl = 2131298206;
  
  /**
   * txt_cloud_step holds 2131298208 and txt_cloud_step_fl holds 2131298209. txt_clearall, declared
   * after both, holds 2131298207. In this spot, declaration order does not match numeric order.
   */
  public static final int txt_cloud_step = 2131298208;
  
  public static final int txt_cloud_step_fl = 2131298209;
  
  /**
   * One lower than txt_cloud_step even though it is declared after it. The three values 2131298207
   * to 2131298209 still leave no gap and no repeat, so txt_coat resumes the position rule at
   * 2131298210.
   */
  public static final int txt_clearall = 2131298207;
  
  public static final int txt_coat = 2131298210;
  
  public static final int txt_confirm = 2131298211;
  
  public static final int txt_count = 2131298212;
  
  public static final int txt_decline = 2131298213;
  
  public static final int txt_default_stream = 2131298214;
  
  public static final int txt_delete = 2131298215;
  
  public static final int txt_domainuser = 2131298216;
  
  public static final int txt_door_status = 2131298217;
  
  public static final int txt_emotion = 2131298218;
  
  public static final int txt_glasses = 2131298219;
  
  public static final int txt_hangup = 2131298220;
  
  public static final int txt_hangup2 = 2131298221;
  
  public static final int txt_hangup3 = 2131298222;
  
  public static final int txt_hat = 2131298223;
  
  public static final int txt_ip = 2131298224;
  
  public static final int txt_login = 2131298225;
  
  public static final int txt_login_help = 2131298226;
  
  public static final int txt_message = 2131298227;
  
  public static final int txt_moredelete = 2131298228;
  
  public static final int txt_moretitle = 2131298229;
  
  public static final int txt_mute = 2131298230;
  
  public static final int txt_mute2 = 2131298231;
  
  public static final int txt_mute3 = 2131298232;
  
  public static final int txt_name = 2131298233;
  
  public static final int txt_normaluser = 2131298234;
  
  public static final int txt_number = 2131298235;
  
  public static final int txt_path = 2131298236;
  
  public static final int txt_play = 2131298237;
  
  public static final int txt_play_back_query_type = 2131298238;
  
  public static final int txt_port = 2131298239;
  
  public static final int txt_reset = 2131298240;
  
  public static final int txt_search_cancel = 2131298241;
  
  public static final int txt_search_input = 2131298242;
  
  public static final int txt_search_nothing = 2131298243;
  
  public static final int txt_sex = 2131298244;
  
  public static final int txt_speaker = 2131298245;
  
  public static final int txt_speaker2 = 2131298246;
  
  public static final int txt_speaker3 = 2131298247;
  
  public static final int txt_switchaccount = 2131298248;
  
  public static final int txt_talktime = 2131298249;
  
  public static final int txt_time = 2131298250;
  
  public static final int txt_trousers = 2131298251;
  
  public static final int txt_type = 2131298252;
  
  public static final int txt_unlock0 = 2131298253;
  
  /**
   * After the swapped pair the position rule holds again: index 1998 gives 2131296256 + 1998 =
   * 2131298254.
   */
  public static final int txt_unlock1 = 2131298254;
  
  public static final int txt_unlock_talk_0 = 2131298255;
  
  public static final int txt_unlock_talk_1 = 2131298256;
  
  public static final int txt_version = 2131298257;
  
  public static final int txt_videocall = 2131298258;
  
  public static final int typeLayout = 2131298259;
  
  public static final int unchecked = 2131298260;
  
  public static final int uniform = 2131298261;
  
  public static final int unlabeled = 2131298262;
  
  public static final int up = 2131298263;
  
  public static final int useLogo = 2131298264;
  
  public static final int v_line = 2131298265;
  
  public static final int v_shadow = 2131298266;
  
  public static final int vehicleColumnLayout = 2131298267;
  
  public static final int vertical_control_fragment = 2131298268;
  
  public static final int vertical_only = 2131298269;
  
  public static final int video_capture = 2131298270;
  
  public static final int video_preview = 2131298271;
  
  public static final int video_talk_record_time_icon = 2131298272;
  
  public static final int video_talk_record_time_txt = 2131298273;
  
  public static final int video_talk_record_time_view = 2131298274;
  
  public static final int videoanalyse_channel = 2131298275;
  
  public static final int videoanalyse_time = 2131298276;
  
  /**
   * viewPager (2131298277) and view_pager (2131298282) are separate ids.
   */
  public static final int viewPager = 2131298277;
  
  public static final int view_anchor = 2131298278;
  
  public static final int view_line = 2131298279;
  
  public static final int view_map_group_cover = 2131298280;
  
  public static final int view_offset_helper = 2131298281;
  
  public static final int view_pager = 2131298282;
  
  public static final int view_pop_change_mode_empty = 2131298283;
  
  public static final int view_record_sign = 2131298284;
  
  public static final int view_time_sign = 2131298285;
  
  public static final int view_top_empty = 2131298286;
  
  public static final int view_top_sign = 2131298287;
  
  public static final int view_transition = 2131298288;
  
  public static final int viewpager_module = 2131298289;
  
  public static final int viewpager_module_edit = 2131298290;
  
  public static final int visible = 2131298291;
  
  public static final int visible_removing_fragment_view_tag = 2131298292;
  
  public static final int vp_chart_frame = 2131298293;
  
  public static final int vp_face_action = 2131298294;
  
  public static final int vp_heat_map = 2131298295;
  
  public static final int vp_passenger_flow_frame = 2131298296;
  
  public static final int wave_loading = 2131298297;
  
  public static final int web_prompt = 2131298298;
  
  public static final int webview = 2131298299;
  
  public static final int west = 2131298300;
  
  public static final int wheel = 2131298301;
  
  public static final int wheel_day = 2131298302;
  
  public static final int wheel_month = 2131298303;
  
  public static final int wheel_view = 2131298304;
  
  public static final int wheel_year = 2131298305;
  
  public static final int wide = 2131298306;
  
  public static final int window = 2131298307;
  
  public static final int withText = 2131298308;
  
  public static final int withinBounds = 2131298309;
  
  public static final int wrap = 2131298310;
  
  public static final int wrap_content = 2131298311;
  
  public static final int wrap_content_constrained = 2131298312;
  
  public static final int wrap_reverse = 2131298313;
  
  public static final int wv_help_doc = 2131298314;
  
  public static final int wv_login_help = 2131298315;
  
  public static final int wv_option = 2131298316;
  
  public static final int x_left = 2131298317;
  
  public static final int x_right = 2131298318;
  
  public static final int year = 2131298319;
  
  /**
   * This is the highest value, 2131298320. It equals 2131296256 + 2064, the first value plus the
   * field count of 2065 minus one.
   */
  public static final int zero_corner_chip = 2131298320;
  
  /**
   * The constructor is private and empty, so no code outside this class can create an instance.
   * The class holds no instance state that an instance could use.
   */
  private R$id() {}
}
