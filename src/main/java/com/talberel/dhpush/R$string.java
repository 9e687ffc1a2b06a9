/*
 * Maps string resource names to the int IDs that Android resource lookups such as
 * Resources.getString or TextView.setText accept, with one public static final int per string. The
 * class has no methods and no mutable state, so callers only read constants. Each value is a
 * constant expression, so the Java compiler copies the literal into every class that reads it. A
 * caller and this class therefore have to be built against the same resource numbering, or a
 * copied literal names a different string. Every value starts with the bytes 0x7f11, and the low
 * 16 bits carry the entry index. The fields are listed in character order of their names, and the
 * IDs rise in that same order.
 */
package com.talberel.dhpush;

/**
 * The 1213 fields span entry indexes 0x0000 through 0x0504, which is 1285 slots, so 72 indexes in
 * that range have no field here and the numbering is not dense. Code that needs a set of related
 * strings, such as month or weekday names, has to name each constant rather than add an offset to
 * one of them. Being final, and having the private constructor at the end, the type serves only as
 * a namespace for these constants.
 */
public final class R$string {
  /**
   * As a worked value, 0x7f110000 splits into 0x7f, 0x11 and entry 0x0000. As a decimal int it is
   * 127 × 16,777,216 + 17 × 65,536 = 2,131,820,544, which is the number seen when an ID is printed
   * with plain integer formatting. Every later field adds its entry index to this base, so the
   * last one, 0x7f110504, is 2,131,821,828. All of these stay below 2^31, so none turns negative.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  /**
   * This begins the run of 27 fields prefixed abc_, which fills entries 0x00 to 0x1a with no
   * unused index between them. Within a run like this, neighbouring names differ by exactly one,
   * but that says nothing about any relation between the strings themselves.
   */
  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  /**
   * abc_activity_chooser_view_see_all (0x04) sorts ahead of this name (0x05) because '_' (0x5F) is
   * below 'c' (0x63). The order is plain character order, not word order, so an added underscore
   * can move a name ahead of an otherwise similar one.
   */
  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  /**
   * The nine abc_menu_*_shortcut_label names from here to abc_menu_sym_shortcut_label take entries
   * 0x08 to 0x10 in alphabetical order of the middle word (alt, ctrl, delete, enter, function,
   * meta, shift, space, sym). A key-to-label mapping therefore needs an explicit table, because
   * the position of a key in this list is only its alphabetical rank.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * The access_ prefix covers 15 consecutive fields from 0x1b to 0x29. The two access_always_*
   * names come first because "always" sorts before "close", while access_now_always_* sits at 0x23
   * and 0x24, far from the pair it reads like.
   */
  public static final int access_always_close = 0x7f11001b;

  public static final int access_always_open = 0x7f11001c;

  public static final int access_close_failed_always_open_status = 0x7f11001d;

  public static final int access_door_global = 0x7f11001e;

  public static final int access_door_list = 0x7f11001f;

  public static final int access_global_fail = 0x7f110020;

  public static final int access_input_password = 0x7f110021;

  public static final int access_name = 0x7f110022;

  public static final int access_now_always_close = 0x7f110023;

  public static final int access_now_always_open = 0x7f110024;

  public static final int access_open_failed_always_closed_status = 0x7f110025;

  public static final int access_reset = 0x7f110026;

  public static final int access_search_door = 0x7f110027;

  public static final int access_search_key = 0x7f110028;

  public static final int access_tag_user = 0x7f110029;

  /**
   * The seven agreement_ fields run from 0x2a to 0x30 with no holes. agreement_software_license
   * (0x2f) comes directly before agreement_software_license_and_privacy_policy (0x30) because a
   * name that is a prefix of another sorts first.
   */
  public static final int agreement_agree = 0x7f11002a;

  public static final int agreement_content_one = 0x7f11002b;

  public static final int agreement_content_two = 0x7f11002c;

  public static final int agreement_privacy_policy = 0x7f11002d;

  public static final int agreement_reject = 0x7f11002e;

  public static final int agreement_software_license = 0x7f11002f;

  public static final int agreement_software_license_and_privacy_policy = 0x7f110030;

  /**
   * The alarm_ prefix holds 91 consecutive fields, from 0x31 through 0x8b, and is the largest
   * block in the early part of the table. Sub-prefixes such as alarm_host_ and alarm_deal_type_
   * land together only because they share leading characters, not because of any grouping in this
   * class.
   */
  public static final int alarm_attitude_looking_around = 0x7f110031;

  public static final int alarm_attitude_passing_object = 0x7f110032;

  public static final int alarm_cancel_filter = 0x7f110033;

  public static final int alarm_cancel_filter_to_new = 0x7f110034;

  public static final int alarm_cannot_claim = 0x7f110035;

  public static final int alarm_car_color = 0x7f110036;

  public static final int alarm_car_number = 0x7f110037;

  public static final int alarm_car_title = 0x7f110038;

  public static final int alarm_claim = 0x7f110039;

  public static final int alarm_claim_tasks = 0x7f11003a;

  /**
   * The four alarm_deal_type_ fields occupy 0x3b to 0x3e in the order confirm, false, ignore,
   * processed. Any mapping from some other value to one of these four has to be written as an
   * explicit switch or table, since nothing here ties entry order to such a value.
   */
  public static final int alarm_deal_type_confirm = 0x7f11003b;

  public static final int alarm_deal_type_false = 0x7f11003c;

  public static final int alarm_deal_type_ignore = 0x7f11003d;

  public static final int alarm_deal_type_processed = 0x7f11003e;

  public static final int alarm_detail = 0x7f11003f;

  public static final int alarm_detail_basic_title = 0x7f110040;

  public static final int alarm_detail_snap_title = 0x7f110041;

  public static final int alarm_guide = 0x7f110042;

  public static final int alarm_handle = 0x7f110043;

  public static final int alarm_handle_dispatch = 0x7f110044;

  public static final int alarm_handle_dispatch_to = 0x7f110045;

  public static final int alarm_handle_input_remark = 0x7f110046;

  public static final int alarm_handle_remark = 0x7f110047;

  public static final int alarm_handle_user = 0x7f110048;

  public static final int alarm_history_alarm_video_type = 0x7f110049;

  public static final int alarm_history_select_handle_type = 0x7f11004a;

  /**
   * alarm_host (0x4b) sits immediately before alarm_host_alarm_status (0x4c) because the shorter
   * name is a prefix of the longer one. The alarm_host_ family then continues through
   * alarm_host_tampered at 0x67, a span of 29 entries including this one.
   */
  public static final int alarm_host = 0x7f11004b;

  public static final int alarm_host_alarm_status = 0x7f11004c;

  public static final int alarm_host_arming_status = 0x7f11004d;

  public static final int alarm_host_bypass_status = 0x7f11004e;

  public static final int alarm_host_covered = 0x7f11004f;

  public static final int alarm_host_device_offline = 0x7f110050;

  public static final int alarm_host_fault_status = 0x7f110051;

  public static final int alarm_host_low_battery = 0x7f110052;

  public static final int alarm_host_main_power_failure = 0x7f110053;

  public static final int alarm_host_normal = 0x7f110054;

  public static final int alarm_host_offline = 0x7f110055;

  public static final int alarm_host_operation_alarm = 0x7f110056;

  public static final int alarm_host_operation_bypass = 0x7f110057;

  /**
   * The alarm_host_operation_control_ names are ordered control (0x58), control_dispel (0x59),
   * control_one (0x5a), control_one_and_two (0x5b), control_two (0x5c). In that order
   * "one_and_two" falls between "one" and "two", so the three numbered variants are not
   * consecutive.
   */
  public static final int alarm_host_operation_control = 0x7f110058;

  public static final int alarm_host_operation_control_dispel = 0x7f110059;

  public static final int alarm_host_operation_control_one = 0x7f11005a;

  public static final int alarm_host_operation_control_one_and_two = 0x7f11005b;

  public static final int alarm_host_operation_control_two = 0x7f11005c;

  public static final int alarm_host_operation_isolate = 0x7f11005d;

  public static final int alarm_host_operation_outdoor_armed = 0x7f11005e;

  public static final int alarm_host_operation_sector = 0x7f11005f;

  public static final int alarm_host_operation_stay_armed = 0x7f110060;

  public static final int alarm_host_partition_name = 0x7f110061;

  public static final int alarm_host_quit = 0x7f110062;

  public static final int alarm_host_realtime_status = 0x7f110063;

  public static final int alarm_host_refresh_device = 0x7f110064;

  public static final int alarm_host_short_circuited = 0x7f110065;

  public static final int alarm_host_storage_battery_missing = 0x7f110066;

  public static final int alarm_host_tampered = 0x7f110067;

  public static final int alarm_level = 0x7f110068;

  public static final int alarm_link_channel = 0x7f110069;

  public static final int alarm_link_media = 0x7f11006a;

  public static final int alarm_link_media_empty = 0x7f11006b;

  public static final int alarm_link_video_empty = 0x7f11006c;

  public static final int alarm_new_message = 0x7f11006d;

  public static final int alarm_only_count_data_from_confirmed_alarms = 0x7f11006e;

  public static final int alarm_overview = 0x7f11006f;

  public static final int alarm_person_group = 0x7f110070;

  public static final int alarm_preset_point = 0x7f110071;

  public static final int alarm_priority = 0x7f110072;

  public static final int alarm_remark_size = 0x7f110073;

  public static final int alarm_rule_code = 0x7f110074;

  public static final int alarm_rule_name = 0x7f110075;

  public static final int alarm_save_change = 0x7f110076;

  public static final int alarm_search_time = 0x7f110077;

  /**
   * alarm_search_time_last_7_days (0x78) comes before alarm_search_time_last_hour (0x79) because
   * the digit '7' (0x37) sorts below 'h' (0x68). The ID order reflects characters, not the time
   * spans the names mention.
   */
  public static final int alarm_search_time_last_7_days = 0x7f110078;

  public static final int alarm_search_time_last_hour = 0x7f110079;

  public static final int alarm_select_type = 0x7f11007a;

  public static final int alarm_source = 0x7f11007b;

  public static final int alarm_statistic_org = 0x7f11007c;

  public static final int alarm_statistics = 0x7f11007d;

  /**
   * The three alarm_status_ fields are handling (0x7e), not_deal (0x7f) and processed (0x80). The
   * entry index here crosses from 0x7f to 0x80, which is an ordinary step in the low 16 bits and
   * does not affect the sign, because the top byte stays 0x7f.
   */
  public static final int alarm_status_handling = 0x7f11007e;

  public static final int alarm_status_not_deal = 0x7f11007f;

  public static final int alarm_status_processed = 0x7f110080;

  public static final int alarm_sub_type = 0x7f110081;

  public static final int alarm_subscribe_all = 0x7f110082;

  public static final int alarm_subscriber = 0x7f110083;

  public static final int alarm_title = 0x7f110084;

  public static final int alarm_top_ten_sources = 0x7f110085;

  public static final int alarm_top_ten_types = 0x7f110086;

  public static final int alarm_total = 0x7f110087;

  public static final int alarm_total_alarm = 0x7f110088;

  public static final int alarm_trend = 0x7f110089;

  public static final int alarm_unit = 0x7f11008a;

  public static final int alarm_user_select = 0x7f11008b;

  public static final int anim_share_element_alarm_cover = 0x7f11008c;

  public static final int anim_share_element_play_window = 0x7f11008d;

  /**
   * app_name (0x8e) precedes appbar_scrolling_view_behavior (0x8f) because '_' sorts below 'b'.
   * The two names share their first three letters, yet only character order decides which gets the
   * lower ID.
   */
  public static final int app_name = 0x7f11008e;

  public static final int appbar_scrolling_view_behavior = 0x7f11008f;

  public static final int bottom_sheet_behavior = 0x7f110090;

  /**
   * bottom_sheet_behavior is at 0x90 and this field is at 0x92, so no field here names 0x91. This
   * is the first of the 72 unused indexes inside the class's range, and it shows why adding one to
   * a neighbouring ID is not a way to reach the next field.
   */
  public static final int character_counter_content_description = 0x7f110092;

  public static final int character_counter_overflowed_content_description = 0x7f110093;

  public static final int character_counter_pattern = 0x7f110094;

  public static final int chip_text = 0x7f110095;

  public static final int clear_text_end_icon_content_description = 0x7f110096;

  /**
   * The common_ prefix holds 170 fields spread across 0x97 to 0x151. That range has 187 slots, and
   * 17 of them are unused: 0xcc–0xd3, 0xd5–0xda, 0x10b and 0x131–0x132. It is the largest block in
   * the class.
   */
  public static final int common_account_exist = 0x7f110097;

  public static final int common_address_empty_warning = 0x7f110098;

  public static final int common_address_format_warning = 0x7f110099;

  public static final int common_age = 0x7f11009a;

  public static final int common_album = 0x7f11009b;

  public static final int common_all = 0x7f11009c;

  public static final int common_allow = 0x7f11009d;

  public static final int common_anim_str_data_empty = 0x7f11009e;

  public static final int common_anim_str_data_get_failed = 0x7f11009f;

  public static final int common_asset_company = 0x7f1100a0;

  public static final int common_asset_number = 0x7f1100a1;

  public static final int common_asset_org = 0x7f1100a2;

  public static final int common_asset_type = 0x7f1100a3;

  public static final int common_birthday = 0x7f1100a4;

  /**
   * The seven common_calendar_dialog_ weekday fields run from 0xa5 to 0xab in the order Fri, Mon,
   * Sat, Sun, Thur, Tues, Wed. The capital letters do not disturb this order because all seven
   * names have one, so Mon is 0xa5 + 1 and Tues is 0xa5 + 5. A weekday number taken from a
   * calendar cannot be added to the first ID to find its label.
   */
  public static final int common_calendar_dialog_Fri = 0x7f1100a5;

  public static final int common_calendar_dialog_Mon = 0x7f1100a6;

  public static final int common_calendar_dialog_Sat = 0x7f1100a7;

  public static final int common_calendar_dialog_Sun = 0x7f1100a8;

  public static final int common_calendar_dialog_Thur = 0x7f1100a9;

  public static final int common_calendar_dialog_Tues = 0x7f1100aa;

  public static final int common_calendar_dialog_Wed = 0x7f1100ab;

  public static final int common_camera_half_ptz = 0x7f1100ac;

  public static final int common_camera_ipc = 0x7f1100ad;

  public static final int common_camera_ptz = 0x7f1100ae;

  public static final int common_cancel = 0x7f1100af;

  public static final int common_card = 0x7f1100b0;

  public static final int common_card_num = 0x7f1100b1;

  public static final int common_channel = 0x7f1100b2;

  public static final int common_channel_offline = 0x7f1100b3;

  public static final int common_clear_all = 0x7f1100b4;

  public static final int common_close = 0x7f1100b5;

  public static final int common_close_door = 0x7f1100b6;

  public static final int common_close_failed = 0x7f1100b7;

  public static final int common_close_success = 0x7f1100b8;

  public static final int common_complete = 0x7f1100b9;

  public static final int common_country = 0x7f1100ba;

  public static final int common_custom = 0x7f1100bb;

  public static final int common_day = 0x7f1100bc;

  public static final int common_delete = 0x7f1100bd;

  public static final int common_device = 0x7f1100be;

  public static final int common_device_name = 0x7f1100bf;

  public static final int common_device_offline = 0x7f1100c0;

  public static final int common_dialog_tip = 0x7f1100c1;

  public static final int common_dialog_tip2 = 0x7f1100c2;

  public static final int common_email = 0x7f1100c3;

  public static final int common_end_time = 0x7f1100c4;

  public static final int common_female = 0x7f1100c5;

  public static final int common_filter = 0x7f1100c6;

  public static final int common_function_camera = 0x7f1100c7;

  public static final int common_function_phone = 0x7f1100c8;

  public static final int common_function_storage = 0x7f1100c9;

  public static final int common_gender_all = 0x7f1100ca;

  public static final int common_gender_number = 0x7f1100cb;

  /**
   * This field is at 0xd4, while the field before it is at 0xcb, so the eight indexes 0xcc through
   * 0xd3 have no field in this class.
   */
  public static final int common_google_play_services_unknown_issue = 0x7f1100d4;

  /**
   * The next field is at 0xdb after 0xd4, leaving 0xd5 to 0xda unused. This is the second hole
   * inside the common_ block, and with the one just above it there are 14 unused indexes within
   * roughly twenty entries.
   */
  public static final int common_has_selected = 0x7f1100db;

  public static final int common_hours = 0x7f1100dc;

  public static final int common_id_card = 0x7f1100dd;

  public static final int common_input_hint = 0x7f1100de;

  public static final int common_input_password = 0x7f1100df;

  public static final int common_input_tip = 0x7f1100e0;

  public static final int common_ip = 0x7f1100e1;

  /**
   * common_level_high (0xe2), common_level_low (0xe3) and common_level_medium (0xe4) follow
   * alphabetical order. As a result, medium has the largest ID, and comparing IDs does not rank
   * the levels.
   */
  public static final int common_level_high = 0x7f1100e2;

  public static final int common_level_low = 0x7f1100e3;

  public static final int common_level_medium = 0x7f1100e4;

  public static final int common_library = 0x7f1100e5;

  public static final int common_load_more = 0x7f1100e6;

  public static final int common_local_export_finish = 0x7f1100e7;

  public static final int common_local_select_empty = 0x7f1100e8;

  public static final int common_login = 0x7f1100e9;

  public static final int common_main_page = 0x7f1100ea;

  public static final int common_male = 0x7f1100eb;

  public static final int common_minutes = 0x7f1100ec;

  public static final int common_month = 0x7f1100ed;

  /**
   * The twelve common_month_ fields fill 0xee to 0xf9 alphabetically: apr, aug, dec, feb, jan,
   * july, june, mar, may, nov, oct, sep. January is 0x7f1100f2, February 0x7f1100f1 and December
   * 0x7f1100f0. Turning a month number into a label therefore needs an explicit array of these
   * twelve constants.
   */
  public static final int common_month_apr = 0x7f1100ee;

  public static final int common_month_aug = 0x7f1100ef;

  public static final int common_month_dec = 0x7f1100f0;

  public static final int common_month_feb = 0x7f1100f1;

  public static final int common_month_jan = 0x7f1100f2;

  public static final int common_month_july = 0x7f1100f3;

  public static final int common_month_june = 0x7f1100f4;

  public static final int common_month_mar = 0x7f1100f5;

  public static final int common_month_may = 0x7f1100f6;

  public static final int common_month_nov = 0x7f1100f7;

  public static final int common_month_oct = 0x7f1100f8;

  public static final int common_month_sep = 0x7f1100f9;

  public static final int common_more = 0x7f1100fa;

  public static final int common_name = 0x7f1100fb;

  public static final int common_net_error = 0x7f1100fc;

  public static final int common_network_not_available = 0x7f1100fd;

  public static final int common_next_step = 0x7f1100fe;

  public static final int common_no_app_market = 0x7f1100ff;

  public static final int common_no_camera_permission = 0x7f110100;

  public static final int common_no_data = 0x7f110101;

  public static final int common_no_mic_permission = 0x7f110102;

  public static final int common_no_more = 0x7f110103;

  public static final int common_no_rights = 0x7f110104;

  public static final int common_no_sdcard = 0x7f110105;

  public static final int common_no_storage_permission = 0x7f110106;

  public static final int common_null = 0x7f110107;

  public static final int common_open = 0x7f110108;

  public static final int common_open_door = 0x7f110109;

  public static final int common_open_failed = 0x7f11010a;

  /**
   * common_open_failed is at 0x10a and this field is at 0x10c, so 0x10b is unused. Anything that
   * assumed the open-related strings sit on consecutive IDs would reach no field at that index.
   */
  public static final int common_open_success = 0x7f11010c;

  public static final int common_operation_failed = 0x7f11010d;

  public static final int common_operation_succeeded = 0x7f11010e;

  public static final int common_org = 0x7f11010f;

  public static final int common_password = 0x7f110110;

  public static final int common_password_not_correct = 0x7f110111;

  public static final int common_phone_number = 0x7f110112;

  public static final int common_please_select = 0x7f110113;

  public static final int common_port = 0x7f110114;

  public static final int common_port_error_warning = 0x7f110115;

  public static final int common_preview_above_max_tips = 0x7f110116;

  public static final int common_query = 0x7f110117;

  public static final int common_refresh_header_last_refresh = 0x7f110118;

  public static final int common_reject = 0x7f110119;

  public static final int common_remark = 0x7f11011a;

  public static final int common_request_loading = 0x7f11011b;

  public static final int common_required = 0x7f11011c;

  public static final int common_reset = 0x7f11011d;

  public static final int common_save = 0x7f11011e;

  public static final int common_save_file_success = 0x7f11011f;

  public static final int common_save_file_to_album_success = 0x7f110120;

  public static final int common_sdcard_is_full = 0x7f110121;

  public static final int common_search = 0x7f110122;

  public static final int common_search_clear_history = 0x7f110123;

  public static final int common_search_content_null = 0x7f110124;

  public static final int common_search_hint = 0x7f110125;

  public static final int common_search_history = 0x7f110126;

  public static final int common_search_nothing_message = 0x7f110127;

  public static final int common_search_result_null = 0x7f110128;

  public static final int common_search_sure_to_clear = 0x7f110129;

  public static final int common_search_type = 0x7f11012a;

  public static final int common_search_waiting = 0x7f11012b;

  public static final int common_seconds = 0x7f11012c;

  public static final int common_select_all = 0x7f11012d;

  public static final int common_select_counts = 0x7f11012e;

  public static final int common_sex = 0x7f11012f;

  public static final int common_show_all = 0x7f110130;

  /**
   * common_show_all is at 0x130 and this field is at 0x133, leaving 0x131 and 0x132 unused inside
   * the common_ block.
   */
  public static final int common_similarity = 0x7f110133;

  public static final int common_skip = 0x7f110134;

  public static final int common_start_time = 0x7f110135;

  public static final int common_start_time_before_end_time = 0x7f110136;

  public static final int common_statistics_age = 0x7f110137;

  public static final int common_statistics_daily = 0x7f110138;

  public static final int common_statistics_monthly = 0x7f110139;

  public static final int common_statistics_weekly = 0x7f11013a;

  public static final int common_statistics_yearly = 0x7f11013b;

  /**
   * The three stream fields are high (0x13c), low (0x13d) and third (0x13e), in alphabetical
   * order. A stream index from elsewhere in the program has to be mapped to them explicitly.
   */
  public static final int common_stream_high_resolution = 0x7f11013c;

  public static final int common_stream_low_resolution = 0x7f11013d;

  public static final int common_stream_third_resolution = 0x7f11013e;

  public static final int common_sure = 0x7f11013f;

  public static final int common_time = 0x7f110140;

  public static final int common_tips = 0x7f110141;

  public static final int common_today = 0x7f110142;

  public static final int common_unknow = 0x7f110143;

  public static final int common_user_is_not_in_validate_time = 0x7f110144;

  public static final int common_user_name = 0x7f110145;

  public static final int common_username_and_pwd_empty_warning = 0x7f110146;

  public static final int common_valid_period = 0x7f110147;

  public static final int common_video = 0x7f110148;

  /**
   * The seven common_week_ fields, 0x149 to 0x14f, use the same Fri-to-Wed alphabetical order as
   * the common_calendar_dialog_ set at 0xa5 to 0xab. Entry by entry the two sets differ by 0xa4;
   * for example, Mon is 0x14a here against 0xa6 there. That offset holds only for this particular
   * numbering.
   */
  public static final int common_week_fri = 0x7f110149;

  public static final int common_week_mon = 0x7f11014a;

  public static final int common_week_sat = 0x7f11014b;

  public static final int common_week_sun = 0x7f11014c;

  public static final int common_week_thur = 0x7f11014d;

  public static final int common_week_tues = 0x7f11014e;

  public static final int common_week_wed = 0x7f11014f;

  public static final int common_year = 0x7f110150;

  /**
   * common_yesterday at 0x151 closes the common_ block; confirm_device_credential_password follows
   * at 0x152 with no hole between them.
   */
  public static final int common_yesterday = 0x7f110151;

  public static final int confirm_device_credential_password = 0x7f110152;

  /**
   * The ten fields from here to 0x15c share one long prefix and are consecutive. default_error_msg
   * comes right after them at 0x15d.
   */
  public static final int customactivityoncrash_error_activity_close_app = 0x7f110153;

  public static final int customactivityoncrash_error_activity_error_details = 0x7f110154;

  public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 0x7f110155;

  public static final int customactivityoncrash_error_activity_error_details_close = 0x7f110156;

  public static final int customactivityoncrash_error_activity_error_details_copied = 0x7f110157;

  public static final int customactivityoncrash_error_activity_error_details_copy = 0x7f110158;

  public static final int customactivityoncrash_error_activity_error_details_title = 0x7f110159;

  public static final int customactivityoncrash_error_activity_error_occurred_explanation = 0x7f11015a;

  public static final int customactivityoncrash_error_activity_restart_app = 0x7f11015b;

  public static final int customactivityoncrash_error_activity_unknown_exception = 0x7f11015c;

  public static final int default_error_msg = 0x7f11015d;

  /**
   * default_error_msg is at 0x15d and this field is at 0x160, so 0x15e and 0x15f are unused. The
   * error_tip_ block starts directly after this field.
   */
  public static final int error_icon_content_description = 0x7f110160;

  /**
   * The error_tip_ prefix covers 27 consecutive fields, from 0x161 to 0x17b. Code that picks one
   * of them from a server or device error value has to map each case explicitly, because the entry
   * order is alphabetical by the text after the prefix.
   */
  public static final int error_tip_bad_request = 0x7f110161;

  public static final int error_tip_confirm_alarm_error = 0x7f110162;

  public static final int error_tip_connection_server_failed = 0x7f110163;

  public static final int error_tip_data_is_empty = 0x7f110164;

  public static final int error_tip_door_user_not_exists = 0x7f110165;

  public static final int error_tip_face_repository_not_enable = 0x7f110166;

  public static final int error_tip_face_search_device_offline = 0x7f110167;

  public static final int error_tip_face_search_single_user = 0x7f110168;

  public static final int error_tip_face_search_unsupport_ivss = 0x7f110169;

  public static final int error_tip_invalid_data = 0x7f11016a;

  public static final int error_tip_ip_error = 0x7f11016b;

  public static final int error_tip_license_expired = 0x7f11016c;

  public static final int error_tip_license_limit = 0x7f11016d;

  public static final int error_tip_mac_error = 0x7f11016e;

  public static final int error_tip_no_right = 0x7f11016f;

  public static final int error_tip_person_group_not_empty = 0x7f110170;

  public static final int error_tip_person_has_been_deleted = 0x7f110171;

  public static final int error_tip_person_id_exist = 0x7f110172;

  public static final int error_tip_ptz_locked = 0x7f110173;

  public static final int error_tip_query_failed = 0x7f110174;

  public static final int error_tip_time_out = 0x7f110175;

  public static final int error_tip_user_already_login = 0x7f110176;

  public static final int error_tip_user_freezing = 0x7f110177;

  public static final int error_tip_user_locked = 0x7f110178;

  public static final int error_tip_user_overtime = 0x7f110179;

  public static final int error_tip_user_password_expire = 0x7f11017a;

  public static final int error_tip_username_password_error = 0x7f11017b;

  public static final int exposed_dropdown_menu_content_description = 0x7f11017c;

  public static final int fab_transformation_scrim_behavior = 0x7f11017d;

  public static final int fab_transformation_sheet_behavior = 0x7f11017e;

  /**
   * The favorite_ and favorites_ names together form 18 consecutive fields, from 0x17f to 0x190.
   */
  public static final int favorite_add_already = 0x7f11017f;

  public static final int favorite_add_success = 0x7f110180;

  public static final int favorite_channel_delete = 0x7f110181;

  public static final int favorite_channel_exist = 0x7f110182;

  public static final int favorite_folder_exist = 0x7f110183;

  public static final int favorite_name_add_failed = 0x7f110184;

  public static final int favorite_name_change_failed = 0x7f110185;

  public static final int favorite_name_delete_failed = 0x7f110186;

  public static final int favorite_name_has_space = 0x7f110187;

  public static final int favorite_name_is_not_valid = 0x7f110188;

  public static final int favorite_name_is_null = 0x7f110189;

  public static final int favorite_name_length_not_valid = 0x7f11018a;

  public static final int favorite_null_tip1 = 0x7f11018b;

  public static final int favorite_preview_not_jump_tips = 0x7f11018c;

  public static final int favorite_select = 0x7f11018d;

  public static final int favorite_title = 0x7f11018e;

  /**
   * favorite_title (0x18e) precedes favorites_folder_name_hint (0x18f) because '_' (0x5F) is below
   * 's' (0x73). The single extra letter in the prefix pushes the two favorites_ names to the end
   * of the run.
   */
  public static final int favorites_folder_name_hint = 0x7f11018f;

  public static final int favorites_rename = 0x7f110190;

  public static final int fcm_fallback_notification_channel_label = 0x7f110191;

  /**
   * The eight fingerprint_ fields run from 0x192 to 0x199 with no holes.
   */
  public static final int fingerprint_dialog_icon_description = 0x7f110192;

  public static final int fingerprint_dialog_touch_sensor = 0x7f110193;

  public static final int fingerprint_error_hw_not_available = 0x7f110194;

  public static final int fingerprint_error_hw_not_present = 0x7f110195;

  public static final int fingerprint_error_lockout = 0x7f110196;

  public static final int fingerprint_error_no_fingerprints = 0x7f110197;

  public static final int fingerprint_error_user_canceled = 0x7f110198;

  public static final int fingerprint_not_recognized = 0x7f110199;

  /**
   * This field is at 0x19c, after fingerprint_not_recognized at 0x199, so 0x19a and 0x19b are
   * unused. The three generic_error_ fields that begin here end at 0x19e.
   */
  public static final int generic_error_no_device_credential = 0x7f11019c;

  public static final int generic_error_no_keyguard = 0x7f11019d;

  public static final int generic_error_user_canceled = 0x7f11019e;

  /**
   * group_addr is at 0x1a3, four past the previous field at 0x19e, leaving 0x19f through 0x1a2
   * unused.
   */
  public static final int group_addr = 0x7f1101a3;

  /**
   * The hd_str_ prefix covers 16 consecutive fields, from 0x1a4 to 0x1b3. hd_str_end_date (0x1a7)
   * and hd_str_start_date (0x1ab) are not adjacent, because "input_tip" and "select_time" sort
   * between "end" and "start".
   */
  public static final int hd_str_cancel = 0x7f1101a4;

  public static final int hd_str_confirm = 0x7f1101a5;

  public static final int hd_str_date = 0x7f1101a6;

  public static final int hd_str_end_date = 0x7f1101a7;

  public static final int hd_str_end_time = 0x7f1101a8;

  public static final int hd_str_input_tip = 0x7f1101a9;

  public static final int hd_str_select_time = 0x7f1101aa;

  public static final int hd_str_start_date = 0x7f1101ab;

  public static final int hd_str_start_time = 0x7f1101ac;

  public static final int hd_str_time = 0x7f1101ad;

  /**
   * The hd_str_time_ units run day (0x1ae), hours, minutes, month, seconds, year (0x1b3). This is
   * alphabetical order, not unit size, so month sits between minutes and seconds, and a list of
   * units built from these IDs needs its own ordering.
   */
  public static final int hd_str_time_day = 0x7f1101ae;

  public static final int hd_str_time_hours = 0x7f1101af;

  public static final int hd_str_time_minutes = 0x7f1101b0;

  public static final int hd_str_time_month = 0x7f1101b1;

  public static final int hd_str_time_seconds = 0x7f1101b2;

  public static final int hd_str_time_year = 0x7f1101b3;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1101b4;

  public static final int icon_content_description = 0x7f1101b5;

  /**
   * The intelligent_ prefix holds 162 consecutive fields, from 0x1b6 to 0x257. It is the second
   * largest block after common_, and setting_ is the third.
   */
  public static final int intelligent_access_record = 0x7f1101b6;

  public static final int intelligent_address = 0x7f1101b7;

  public static final int intelligent_address_limit = 0x7f1101b8;

  /**
   * The six intelligent_age_of_ fields are child (0x1b9), middle, old, teenager, toddler and young
   * (0x1be). Toddler sits after old, so age brackets cannot be ordered by their IDs.
   */
  public static final int intelligent_age_of_child = 0x7f1101b9;

  public static final int intelligent_age_of_middle = 0x7f1101ba;

  public static final int intelligent_age_of_old = 0x7f1101bb;

  public static final int intelligent_age_of_teenager = 0x7f1101bc;

  public static final int intelligent_age_of_toddler = 0x7f1101bd;

  public static final int intelligent_age_of_young = 0x7f1101be;

  public static final int intelligent_angry = 0x7f1101bf;

  public static final int intelligent_archive_anpr = 0x7f1101c0;

  public static final int intelligent_archive_vehicle_info = 0x7f1101c1;

  public static final int intelligent_archives_capture = 0x7f1101c2;

  public static final int intelligent_archives_capture_records = 0x7f1101c3;

  public static final int intelligent_archives_no_vehicle_owner = 0x7f1101c4;

  public static final int intelligent_archives_person = 0x7f1101c5;

  public static final int intelligent_archives_person_card_no = 0x7f1101c6;

  public static final int intelligent_archives_person_group = 0x7f1101c7;

  public static final int intelligent_archives_person_id = 0x7f1101c8;

  public static final int intelligent_archives_person_name = 0x7f1101c9;

  public static final int intelligent_archives_unlimited = 0x7f1101ca;

  public static final int intelligent_archives_vehicle = 0x7f1101cb;

  public static final int intelligent_archives_vehicle_capture = 0x7f1101cc;

  public static final int intelligent_archives_vehicle_details = 0x7f1101cd;

  public static final int intelligent_archives_vehicle_owner_info = 0x7f1101ce;

  public static final int intelligent_attach_list = 0x7f1101cf;

  public static final int intelligent_beard = 0x7f1101d0;

  public static final int intelligent_car_color = 0x7f1101d1;

  public static final int intelligent_car_logo = 0x7f1101d2;

  public static final int intelligent_car_plate = 0x7f1101d3;

  public static final int intelligent_car_type = 0x7f1101d4;

  public static final int intelligent_case_file_deleted = 0x7f1101d5;

  public static final int intelligent_case_info = 0x7f1101d6;

  public static final int intelligent_case_lib = 0x7f1101d7;

  public static final int intelligent_case_lib_num = 0x7f1101d8;

  public static final int intelligent_case_lib_type = 0x7f1101d9;

  public static final int intelligent_case_location = 0x7f1101da;

  public static final int intelligent_case_name = 0x7f1101db;

  public static final int intelligent_case_no = 0x7f1101dc;

  public static final int intelligent_case_record = 0x7f1101dd;

  public static final int intelligent_case_status = 0x7f1101de;

  public static final int intelligent_company_limit = 0x7f1101df;

  public static final int intelligent_db_face_query = 0x7f1101e0;

  public static final int intelligent_db_name = 0x7f1101e1;

  public static final int intelligent_department_limit = 0x7f1101e2;

  public static final int intelligent_detail = 0x7f1101e3;

  public static final int intelligent_detail_car_characteristic = 0x7f1101e4;

  public static final int intelligent_detail_car_color = 0x7f1101e5;

  public static final int intelligent_detail_car_icon = 0x7f1101e6;

  public static final int intelligent_detail_car_plate = 0x7f1101e7;

  public static final int intelligent_detail_car_plate_color = 0x7f1101e8;

  public static final int intelligent_detail_car_type = 0x7f1101e9;

  public static final int intelligent_detail_face_characteristic = 0x7f1101ea;

  public static final int intelligent_detail_people_characteristic = 0x7f1101eb;

  public static final int intelligent_expiration_period = 0x7f1101ec;

  public static final int intelligent_face = 0x7f1101ed;

  public static final int intelligent_face_beyond_max_limit_num = 0x7f1101ee;

  public static final int intelligent_face_capture = 0x7f1101ef;

  public static final int intelligent_face_company = 0x7f1101f0;

  public static final int intelligent_face_department = 0x7f1101f1;

  public static final int intelligent_face_detail = 0x7f1101f2;

  public static final int intelligent_face_edit = 0x7f1101f3;

  public static final int intelligent_face_email_illegal = 0x7f1101f4;

  public static final int intelligent_face_extend = 0x7f1101f5;

  /**
   * The seven intelligent_face_id_type_ fields fill 0x1f6 to 0x1fc alphabetically, with "other" at
   * 0x1f9 in the middle of the set rather than at its end.
   */
  public static final int intelligent_face_id_type_driver_license = 0x7f1101f6;

  public static final int intelligent_face_id_type_id_card = 0x7f1101f7;

  public static final int intelligent_face_id_type_m_officer = 0x7f1101f8;

  public static final int intelligent_face_id_type_other = 0x7f1101f9;

  public static final int intelligent_face_id_type_passport = 0x7f1101fa;

  public static final int intelligent_face_id_type_student_id = 0x7f1101fb;

  public static final int intelligent_face_id_type_tax_number = 0x7f1101fc;

  public static final int intelligent_face_nick_name = 0x7f1101fd;

  public static final int intelligent_face_num_type = 0x7f1101fe;

  public static final int intelligent_face_position = 0x7f1101ff;

  public static final int intelligent_face_register = 0x7f110200;

  public static final int intelligent_face_repository = 0x7f110201;

  public static final int intelligent_face_search_hint_id_name = 0x7f110202;

  public static final int intelligent_face_with_beard = 0x7f110203;

  public static final int intelligent_face_with_mask = 0x7f110204;

  public static final int intelligent_face_without_beard = 0x7f110205;

  public static final int intelligent_face_without_mask = 0x7f110206;

  public static final int intelligent_fear = 0x7f110207;

  public static final int intelligent_glass = 0x7f110208;

  public static final int intelligent_happy = 0x7f110209;

  public static final int intelligent_hate = 0x7f11020a;

  public static final int intelligent_human_detection = 0x7f11020b;

  public static final int intelligent_id_num = 0x7f11020c;

  public static final int intelligent_id_num_limit = 0x7f11020d;

  public static final int intelligent_identity_card = 0x7f11020e;

  public static final int intelligent_input_gender = 0x7f11020f;

  public static final int intelligent_input_id_number_tip = 0x7f110210;

  public static final int intelligent_input_message = 0x7f110211;

  public static final int intelligent_input_name = 0x7f110212;

  public static final int intelligent_input_name_tip = 0x7f110213;

  public static final int intelligent_input_number = 0x7f110214;

  public static final int intelligent_input_person_type = 0x7f110215;

  public static final int intelligent_largest_time_of_7 = 0x7f110216;

  public static final int intelligent_laugh = 0x7f110217;

  public static final int intelligent_link_snap_record = 0x7f110218;

  public static final int intelligent_mask = 0x7f110219;

  public static final int intelligent_matched_result = 0x7f11021a;

  public static final int intelligent_nick_name_limit = 0x7f11021b;

  public static final int intelligent_no_record = 0x7f11021c;

  public static final int intelligent_no_related_data = 0x7f11021d;

  public static final int intelligent_non_vehicle_record = 0x7f11021e;

  public static final int intelligent_none_person_type_select_tip = 0x7f11021f;

  public static final int intelligent_none_repository_select_tip = 0x7f110220;

  public static final int intelligent_normal = 0x7f110221;

  public static final int intelligent_optional = 0x7f110222;

  public static final int intelligent_owner_name_limit = 0x7f110223;

  /**
   * The intelligent_people_ attribute pairs put "have" before "no" (bag 0x224/0x225, hat
   * 0x229/0x22a). The bottom_ and top_ sets keep long before short, with skirt after both.
   */
  public static final int intelligent_people_bag_have = 0x7f110224;

  public static final int intelligent_people_bag_no = 0x7f110225;

  public static final int intelligent_people_bottom_long = 0x7f110226;

  public static final int intelligent_people_bottom_short = 0x7f110227;

  public static final int intelligent_people_bottom_skirt = 0x7f110228;

  public static final int intelligent_people_hat_have = 0x7f110229;

  public static final int intelligent_people_hat_no = 0x7f11022a;

  public static final int intelligent_people_top_long = 0x7f11022b;

  public static final int intelligent_people_top_short = 0x7f11022c;

  public static final int intelligent_person_card_num = 0x7f11022d;

  public static final int intelligent_person_name_limit = 0x7f11022e;

  public static final int intelligent_person_number_limit = 0x7f11022f;

  public static final int intelligent_person_type = 0x7f110230;

  public static final int intelligent_plate_color = 0x7f110231;

  public static final int intelligent_plate_no_limit = 0x7f110232;

  public static final int intelligent_please_select_pic = 0x7f110233;

  public static final int intelligent_please_take_pic = 0x7f110234;

  public static final int intelligent_pos_record = 0x7f110235;

  public static final int intelligent_position_limit = 0x7f110236;

  public static final int intelligent_puzzled = 0x7f110237;

  public static final int intelligent_query_message = 0x7f110238;

  public static final int intelligent_query_result = 0x7f110239;

  public static final int intelligent_query_result_bag = 0x7f11023a;

  public static final int intelligent_query_result_bottom = 0x7f11023b;

  public static final int intelligent_query_result_bottom_color = 0x7f11023c;

  public static final int intelligent_query_result_hat = 0x7f11023d;

  public static final int intelligent_query_result_top = 0x7f11023e;

  public static final int intelligent_query_result_top_color = 0x7f11023f;

  public static final int intelligent_remark_limit = 0x7f110240;

  public static final int intelligent_remove = 0x7f110241;

  public static final int intelligent_remove_sure = 0x7f110242;

  public static final int intelligent_repository_select = 0x7f110243;

  public static final int intelligent_sad = 0x7f110244;

  public static final int intelligent_scream = 0x7f110245;

  public static final int intelligent_search_by_feature = 0x7f110246;

  public static final int intelligent_search_by_pic = 0x7f110247;

  public static final int intelligent_search_none = 0x7f110248;

  public static final int intelligent_search_none_input_again = 0x7f110249;

  public static final int intelligent_select_from_vehicle_list = 0x7f11024a;

  public static final int intelligent_select_gender_tip = 0x7f11024b;

  public static final int intelligent_smile = 0x7f11024c;

  /**
   * The three intelligent_status_ fields are expired (0x24d), inactive (0x24e) and valid (0x24f),
   * so valid has the highest ID despite its place in any lifecycle.
   */
  public static final int intelligent_status_expired = 0x7f11024d;

  public static final int intelligent_status_inactive = 0x7f11024e;

  public static final int intelligent_status_valid = 0x7f11024f;

  public static final int intelligent_sun_glass = 0x7f110250;

  public static final int intelligent_surprise = 0x7f110251;

  public static final int intelligent_vehicle_add_failed = 0x7f110252;

  public static final int intelligent_vehicle_brand = 0x7f110253;

  public static final int intelligent_vehicle_owner = 0x7f110254;

  public static final int intelligent_vehicle_remove_failed = 0x7f110255;

  public static final int intelligent_vehicle_status = 0x7f110256;

  public static final int intelligent_vehicle_watch_list = 0x7f110257;

  public static final int item_view_role_description = 0x7f110258;

  public static final int library_android_database_sqlcipher_author = 0x7f110259;

  public static final int library_android_database_sqlcipher_authorWebsite = 0x7f11025a;

  public static final int library_android_database_sqlcipher_isOpenSource = 0x7f11025b;

  public static final int library_android_database_sqlcipher_libraryDescription = 0x7f11025c;

  public static final int library_android_database_sqlcipher_libraryName = 0x7f11025d;

  public static final int library_android_database_sqlcipher_libraryVersion = 0x7f11025e;

  public static final int library_android_database_sqlcipher_libraryWebsite = 0x7f11025f;

  public static final int library_android_database_sqlcipher_licenseLink = 0x7f110260;

  public static final int library_android_database_sqlcipher_repositoryLink = 0x7f110261;

  /**
   * The local_ prefix covers nine consecutive fields, from 0x262 to 0x26a. local_app_name (0x262)
   * and app_name (0x8e) are separate entries with separate IDs.
   */
  public static final int local_app_name = 0x7f110262;

  public static final int local_continue_download = 0x7f110263;

  public static final int local_delete_finish = 0x7f110264;

  public static final int local_export = 0x7f110265;

  public static final int local_exporting = 0x7f110266;

  public static final int local_my_name = 0x7f110267;

  public static final int local_no_files = 0x7f110268;

  public static final int local_only_photo_share_support = 0x7f110269;

  public static final int local_title_select = 0x7f11026a;

  /**
   * The login_ prefix holds 28 consecutive fields, from 0x26b to 0x286.
   */
  public static final int login_account_domain_user = 0x7f11026b;

  public static final int login_account_normal_user = 0x7f11026c;

  public static final int login_application_key_sha1_is_tampered = 0x7f11026d;

  public static final int login_change = 0x7f11026e;

  public static final int login_confirm_password = 0x7f11026f;

  public static final int login_fail_faq = 0x7f110270;

  public static final int login_fail_help = 0x7f110271;

  /**
   * login_failed_by_lock_time (0x272) precedes login_failed_by_lock_times (0x273) because the
   * shorter name is a prefix of the longer one, so the two differ by exactly one entry.
   */
  public static final int login_failed_by_lock_time = 0x7f110272;

  public static final int login_failed_by_lock_times = 0x7f110273;

  public static final int login_failed_platform_version_error = 0x7f110274;

  public static final int login_first_need_reset_password = 0x7f110275;

  public static final int login_guide_tips2_lead1 = 0x7f110276;

  public static final int login_guide_tips2_lead2 = 0x7f110277;

  public static final int login_guide_tips2_lead3 = 0x7f110278;

  public static final int login_input_new_password = 0x7f110279;

  public static final int login_launch_agile = 0x7f11027a;

  public static final int login_modify_fail = 0x7f11027b;

  public static final int login_modify_fail_new_same_as_old = 0x7f11027c;

  public static final int login_modify_fail_password_error = 0x7f11027d;

  public static final int login_modify_password = 0x7f11027e;

  public static final int login_modify_password_invalid = 0x7f11027f;

  public static final int login_modify_success = 0x7f110280;

  public static final int login_origin_password = 0x7f110281;

  public static final int login_password_not_math = 0x7f110282;

  public static final int login_password_unsafe = 0x7f110283;

  public static final int login_success = 0x7f110284;

  public static final int login_version = 0x7f110285;

  public static final int login_waiting = 0x7f110286;

  /**
   * The main_ prefix covers 30 consecutive fields, from 0x287 to 0x2a4. main_system_root_warning
   * (0x29f) and main_system_root_warning_exist (0x2a0) are adjacent for the same prefix reason as
   * the login lock pair.
   */
  public static final int main_channel_history = 0x7f110287;

  public static final int main_custom_module_edit = 0x7f110288;

  public static final int main_filter_channels = 0x7f110289;

  public static final int main_filter_no_live_channels = 0x7f11028a;

  public static final int main_grouping_message_center = 0x7f11028b;

  public static final int main_grouping_preview_center = 0x7f11028c;

  public static final int main_grouping_smart_search = 0x7f11028d;

  public static final int main_grouping_visit_analysis = 0x7f11028e;

  public static final int main_grouping_visit_control = 0x7f11028f;

  public static final int main_grouping_watch_list = 0x7f110290;

  public static final int main_history_empty = 0x7f110291;

  public static final int main_home_tips = 0x7f110292;

  public static final int main_let_go_to_custom_mode = 0x7f110293;

  public static final int main_license_expired = 0x7f110294;

  public static final int main_logout_frozen_tip = 0x7f110295;

  public static final int main_logout_modified_tip = 0x7f110296;

  public static final int main_market_score_message = 0x7f110297;

  public static final int main_market_score_score = 0x7f110298;

  public static final int main_market_score_title = 0x7f110299;

  public static final int main_net_disconnect = 0x7f11029a;

  public static final int main_platform_push_not_enabled = 0x7f11029b;

  public static final int main_pull_down_to_custom_mode = 0x7f11029c;

  public static final int main_scene_dss_agile = 0x7f11029d;

  public static final int main_soon_to_custom_mode = 0x7f11029e;

  public static final int main_system_root_warning = 0x7f11029f;

  public static final int main_system_root_warning_exist = 0x7f1102a0;

  public static final int main_tip_config_scheme = 0x7f1102a1;

  public static final int main_user_role_changed = 0x7f1102a2;

  public static final int main_waiting = 0x7f1102a3;

  public static final int main_widget_repository_empty = 0x7f1102a4;

  /**
   * The maintenance_ prefix covers 37 consecutive fields, from 0x2a5 to 0x2c9.
   */
  public static final int maintenance_abnormal_trend_unit = 0x7f1102a5;

  public static final int maintenance_acs = 0x7f1102a6;

  public static final int maintenance_alarm_control = 0x7f1102a7;

  public static final int maintenance_alarm_io_channel = 0x7f1102a8;

  public static final int maintenance_anpr_pic = 0x7f1102a9;

  public static final int maintenance_center = 0x7f1102aa;

  public static final int maintenance_channel_online_rate = 0x7f1102ab;

  public static final int maintenance_cpu = 0x7f1102ac;

  public static final int maintenance_device_online_rate = 0x7f1102ad;

  public static final int maintenance_disk = 0x7f1102ae;

  public static final int maintenance_emergency = 0x7f1102af;

  public static final int maintenance_encoder = 0x7f1102b0;

  public static final int maintenance_face_alarm_other_pic = 0x7f1102b1;

  public static final int maintenance_fault_count = 0x7f1102b2;

  public static final int maintenance_fault_device_count = 0x7f1102b3;

  public static final int maintenance_fault_trend = 0x7f1102b4;

  public static final int maintenance_image_and_file = 0x7f1102b5;

  public static final int maintenance_incident_file = 0x7f1102b6;

  public static final int maintenance_itc = 0x7f1102b7;

  public static final int maintenance_led = 0x7f1102b8;

  public static final int maintenance_lift_control = 0x7f1102b9;

  public static final int maintenance_memory = 0x7f1102ba;

  public static final int maintenance_network = 0x7f1102bb;

  public static final int maintenance_no_permission = 0x7f1102bc;

  public static final int maintenance_online_device_unit = 0x7f1102bd;

  public static final int maintenance_online_number = 0x7f1102be;

  public static final int maintenance_radar = 0x7f1102bf;

  public static final int maintenance_security_device = 0x7f1102c0;

  public static final int maintenance_select_server = 0x7f1102c1;

  public static final int maintenance_server_offline = 0x7f1102c2;

  public static final int maintenance_server_online = 0x7f1102c3;

  public static final int maintenance_server_running_status = 0x7f1102c4;

  public static final int maintenance_storage_status = 0x7f1102c5;

  public static final int maintenance_video = 0x7f1102c6;

  public static final int maintenance_video_channel = 0x7f1102c7;

  public static final int maintenance_video_control = 0x7f1102c8;

  public static final int maintenance_vtss = 0x7f1102c9;

  /**
   * The map_ prefix has 23 fields across 0x2ca to 0x2e3. Within that span, 0x2dc, 0x2dd and 0x2e0
   * have no field.
   */
  public static final int map_basemap_error = 0x7f1102ca;

  public static final int map_channel_error = 0x7f1102cb;

  public static final int map_device_list = 0x7f1102cc;

  public static final int map_empty = 0x7f1102cd;

  public static final int map_grating_refresh = 0x7f1102ce;

  public static final int map_grating_reload = 0x7f1102cf;

  public static final int map_has_been_delete = 0x7f1102d0;

  public static final int map_location_east = 0x7f1102d1;

  public static final int map_location_failed = 0x7f1102d2;

  public static final int map_location_north = 0x7f1102d3;

  public static final int map_location_south = 0x7f1102d4;

  public static final int map_location_west = 0x7f1102d5;

  public static final int map_no_gps_info = 0x7f1102d6;

  public static final int map_no_grating_gps_info = 0x7f1102d7;

  public static final int map_no_location = 0x7f1102d8;

  public static final int map_not_belong_to_current_map = 0x7f1102d9;

  public static final int map_title = 0x7f1102da;

  public static final int map_trajectory = 0x7f1102db;

  /**
   * map_trajectory is at 0x2db and this field is at 0x2de, leaving 0x2dc and 0x2dd unused.
   */
  public static final int map_type_gis = 0x7f1102de;

  public static final int map_type_gis_google = 0x7f1102df;

  /**
   * map_type_gis_google is at 0x2df and this field is at 0x2e1, so 0x2e0 is unused between the two
   * map_type_ names.
   */
  public static final int map_type_grating = 0x7f1102e1;

  public static final int map_type_query_waiting = 0x7f1102e2;

  public static final int map_type_select = 0x7f1102e3;

  /**
   * This field is at 0x2ef, after map_type_select at 0x2e3, so eleven indexes, 0x2e4 through
   * 0x2ee, are unused. range_end comes before range_start alphabetically, at 0x2ef and 0x2f0.
   */
  public static final int material_slider_range_end = 0x7f1102ef;

  public static final int material_slider_range_start = 0x7f1102f0;

  /**
   * The mtrl_ prefix begins at 0x2f8, leaving 0x2f1 to 0x2f7 unused after the slider pair, and
   * runs through 35 consecutive fields to 0x31a.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1102f8;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1102f9;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1102fa;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1102fb;

  public static final int mtrl_picker_a11y_next_month = 0x7f1102fc;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1102fd;

  public static final int mtrl_picker_announce_current_selection = 0x7f1102fe;

  public static final int mtrl_picker_cancel = 0x7f1102ff;

  public static final int mtrl_picker_confirm = 0x7f110300;

  public static final int mtrl_picker_date_header_selected = 0x7f110301;

  public static final int mtrl_picker_date_header_title = 0x7f110302;

  public static final int mtrl_picker_date_header_unselected = 0x7f110303;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110304;

  public static final int mtrl_picker_invalid_format = 0x7f110305;

  public static final int mtrl_picker_invalid_format_example = 0x7f110306;

  public static final int mtrl_picker_invalid_format_use = 0x7f110307;

  public static final int mtrl_picker_invalid_range = 0x7f110308;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f110309;

  public static final int mtrl_picker_out_of_range = 0x7f11030a;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11030b;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11030c;

  public static final int mtrl_picker_range_header_selected = 0x7f11030d;

  public static final int mtrl_picker_range_header_title = 0x7f11030e;

  public static final int mtrl_picker_range_header_unselected = 0x7f11030f;

  public static final int mtrl_picker_save = 0x7f110310;

  public static final int mtrl_picker_text_input_date_hint = 0x7f110311;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110312;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110313;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110314;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110315;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110316;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110317;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110318;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110319;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11031a;

  /**
   * passenger_flow_date_split is at 0x32e, after mtrl_picker_toggle_to_year_selection at 0x31a.
   * The 19 indexes 0x31b through 0x32d form the widest hole in the class. The passenger_flow_
   * prefix then holds 29 fields across 0x32e to 0x34c.
   */
  public static final int passenger_flow_date_split = 0x7f11032e;

  public static final int passenger_flow_date_to = 0x7f11032f;

  /**
   * The previous field is at 0x32f and this one is at 0x331, so 0x330 is unused inside the
   * passenger_flow_ block.
   */
  public static final int passenger_flow_flow_daily_title = 0x7f110331;

  public static final int passenger_flow_flow_enter = 0x7f110332;

  public static final int passenger_flow_flow_enter_total = 0x7f110333;

  public static final int passenger_flow_flow_exit = 0x7f110334;

  public static final int passenger_flow_flow_exit_total = 0x7f110335;

  public static final int passenger_flow_flow_live_available = 0x7f110336;

  public static final int passenger_flow_flow_live_enter = 0x7f110337;

  public static final int passenger_flow_flow_live_exit = 0x7f110338;

  public static final int passenger_flow_flow_live_green_default = 0x7f110339;

  public static final int passenger_flow_flow_live_group_has_been_deleted = 0x7f11033a;

  public static final int passenger_flow_flow_live_red_default = 0x7f11033b;

  public static final int passenger_flow_flow_live_select = 0x7f11033c;

  public static final int passenger_flow_flow_live_select_group = 0x7f11033d;

  public static final int passenger_flow_flow_live_yellow_default = 0x7f11033e;

  public static final int passenger_flow_flow_other_title = 0x7f11033f;

  public static final int passenger_flow_flow_volume = 0x7f110340;

  public static final int passenger_flow_history_title = 0x7f110341;

  public static final int passenger_flow_live_title = 0x7f110342;

  /**
   * passenger_flow_live_title is at 0x342 and this field is at 0x344, leaving 0x343 unused.
   */
  public static final int passenger_flow_query_by_channel = 0x7f110344;

  public static final int passenger_flow_query_by_rule = 0x7f110345;

  public static final int passenger_flow_rule_remarks = 0x7f110346;

  public static final int passenger_flow_select_by_channel = 0x7f110347;

  public static final int passenger_flow_select_by_rule = 0x7f110348;

  public static final int passenger_flow_stay_title = 0x7f110349;

  public static final int passenger_flow_stay_total = 0x7f11034a;

  public static final int passenger_flow_stay_volume = 0x7f11034b;

  public static final int passenger_flow_title = 0x7f11034c;

  /**
   * passenger_flow_title closes its block at 0x34c and this field is at 0x34e, so 0x34d is unused.
   */
  public static final int password_toggle_content_description = 0x7f11034e;

  public static final int path_password_eye = 0x7f11034f;

  public static final int path_password_eye_mask_strike_through = 0x7f110350;

  public static final int path_password_eye_mask_visible = 0x7f110351;

  public static final int path_password_strike_through = 0x7f110352;

  /**
   * The permission_ prefix covers 23 consecutive fields, from 0x353 to 0x369.
   * permission_request_due_to_reject (0x363) and its _never variant (0x364) are adjacent because
   * one name is a prefix of the other.
   */
  public static final int permission_accept = 0x7f110353;

  public static final int permission_apply_request = 0x7f110354;

  public static final int permission_apply_setting = 0x7f110355;

  public static final int permission_calendar = 0x7f110356;

  public static final int permission_camera = 0x7f110357;

  public static final int permission_cancel = 0x7f110358;

  public static final int permission_contacts = 0x7f110359;

  public static final int permission_failed_by_rom = 0x7f11035a;

  public static final int permission_got_it = 0x7f11035b;

  public static final int permission_install = 0x7f11035c;

  public static final int permission_location = 0x7f11035d;

  public static final int permission_microphone = 0x7f11035e;

  public static final int permission_phone = 0x7f11035f;

  public static final int permission_reject = 0x7f110360;

  public static final int permission_request_description = 0x7f110361;

  public static final int permission_request_description_prompting = 0x7f110362;

  public static final int permission_request_due_to_reject = 0x7f110363;

  public static final int permission_request_due_to_reject_never = 0x7f110364;

  public static final int permission_sensors = 0x7f110365;

  public static final int permission_sms = 0x7f110366;

  public static final int permission_storage = 0x7f110367;

  public static final int permission_title_description = 0x7f110368;

  public static final int permission_title_setting = 0x7f110369;

  /**
   * The play_ prefix holds 93 consecutive fields, from 0x36a to 0x3c6.
   */
  public static final int play_alarm_output = 0x7f11036a;

  public static final int play_audio_channel = 0x7f11036b;

  /**
   * The play_back_mutiple_ names run 1_2x (0x36c), 1_4x, 1_8x, 1x (0x36f), 2x, 4x, 8x (0x372). The
   * '_' character (0x5F) sorts before 'x' (0x78), so the three underscore forms come ahead of 1x.
   * The order is by characters, not by any numeric reading of the names.
   */
  public static final int play_back_mutiple_1_2x = 0x7f11036c;

  public static final int play_back_mutiple_1_4x = 0x7f11036d;

  public static final int play_back_mutiple_1_8x = 0x7f11036e;

  public static final int play_back_mutiple_1x = 0x7f11036f;

  public static final int play_back_mutiple_2x = 0x7f110370;

  public static final int play_back_mutiple_4x = 0x7f110371;

  public static final int play_back_mutiple_8x = 0x7f110372;

  public static final int play_back_title = 0x7f110373;

  public static final int play_center_record = 0x7f110374;

  public static final int play_change_stream_to_assist = 0x7f110375;

  public static final int play_change_stream_to_main = 0x7f110376;

  public static final int play_channel_monitor_change = 0x7f110377;

  public static final int play_control_voice_mix = 0x7f110378;

  public static final int play_control_voice_mute = 0x7f110379;

  public static final int play_control_voice_one = 0x7f11037a;

  public static final int play_control_voice_two = 0x7f11037b;

  public static final int play_date_day = 0x7f11037c;

  public static final int play_device_delete = 0x7f11037d;

  public static final int play_device_modify = 0x7f11037e;

  public static final int play_device_record = 0x7f11037f;

  public static final int play_device_record_video = 0x7f110380;

  public static final int play_file_delete_title = 0x7f110381;

  public static final int play_file_export_title = 0x7f110382;

  public static final int play_float_window_permission_reject = 0x7f110383;

  public static final int play_float_window_permission_request = 0x7f110384;

  public static final int play_has_record_window = 0x7f110385;

  public static final int play_local_file_end = 0x7f110386;

  public static final int play_local_file_error = 0x7f110387;

  public static final int play_no_live_right = 0x7f110388;

  public static final int play_playback_no_right = 0x7f110389;

  public static final int play_preset = 0x7f11038a;

  public static final int play_preview_function_ptz = 0x7f11038b;

  public static final int play_preview_function_talk = 0x7f11038c;

  public static final int play_preview_function_talk_connecting = 0x7f11038d;

  public static final int play_preview_mic_permission_failed = 0x7f11038e;

  public static final int play_preview_ptz_is_locked = 0x7f11038f;

  public static final int play_preview_ptz_no_permission = 0x7f110390;

  public static final int play_preview_talk_failed = 0x7f110391;

  public static final int play_preview_talk_start = 0x7f110392;

  public static final int play_preview_talk_stop = 0x7f110393;

  public static final int play_preview_talk_type_channel = 0x7f110394;

  public static final int play_preview_talk_type_device = 0x7f110395;

  public static final int play_preview_title = 0x7f110396;

  public static final int play_private_view = 0x7f110397;

  public static final int play_ptz_is_illegal = 0x7f110398;

  public static final int play_ptz_preset_failed = 0x7f110399;

  public static final int play_ptz_preset_success = 0x7f11039a;

  public static final int play_public_view = 0x7f11039b;

  public static final int play_real_soft_trigger = 0x7f11039c;

  public static final int play_real_soft_trigger_success = 0x7f11039d;

  public static final int play_record_download_complete = 0x7f11039e;

  public static final int play_record_download_count_limited = 0x7f11039f;

  public static final int play_record_download_pause = 0x7f1103a0;

  public static final int play_record_download_resume = 0x7f1103a1;

  public static final int play_record_download_space_limited = 0x7f1103a2;

  public static final int play_record_download_start = 0x7f1103a3;

  public static final int play_record_download_time_limited = 0x7f1103a4;

  public static final int play_record_is_null = 0x7f1103a5;

  public static final int play_record_null_by_channel_no_right = 0x7f1103a6;

  public static final int play_record_null_by_channel_offline = 0x7f1103a7;

  public static final int play_record_start = 0x7f1103a8;

  public static final int play_record_stop = 0x7f1103a9;

  public static final int play_record_title_select_condition = 0x7f1103aa;

  public static final int play_record_type = 0x7f1103ab;

  public static final int play_record_type_alarm = 0x7f1103ac;

  public static final int play_record_type_all = 0x7f1103ad;

  public static final int play_record_type_motion = 0x7f1103ae;

  public static final int play_record_type_timer = 0x7f1103af;

  public static final int play_recording_tips = 0x7f1103b0;

  public static final int play_remind_later = 0x7f1103b1;

  public static final int play_remind_tip = 0x7f1103b2;

  public static final int play_resume_dialog_message = 0x7f1103b3;

  public static final int play_rule_line_add = 0x7f1103b4;

  public static final int play_rule_line_box_add = 0x7f1103b5;

  public static final int play_rule_line_motion_add = 0x7f1103b6;

  public static final int play_seek_cross_border = 0x7f1103b7;

  public static final int play_snapshot = 0x7f1103b8;

  public static final int play_snapshot_failed = 0x7f1103b9;

  public static final int play_snapshot_success = 0x7f1103ba;

  public static final int play_sound_light_control = 0x7f1103bb;

  /**
   * The play_split_ fields are 1 (0x3bc), 16 (0x3bd), 4 (0x3be) and 9 (0x3bf), because string
   * comparison puts "16" between "1" and "4". A list of split counts shown in numeric order has to
   * reorder these IDs itself.
   */
  public static final int play_split_1 = 0x7f1103bc;

  public static final int play_split_16 = 0x7f1103bd;

  public static final int play_split_4 = 0x7f1103be;

  public static final int play_split_9 = 0x7f1103bf;

  public static final int play_split_title = 0x7f1103c0;

  public static final int play_stream_select = 0x7f1103c1;

  public static final int play_talk_connect_failed = 0x7f1103c2;

  public static final int play_tip_low_power = 0x7f1103c3;

  public static final int play_tip_waking_up = 0x7f1103c4;

  public static final int play_wake_up = 0x7f1103c5;

  public static final int play_wake_up_failed = 0x7f1103c6;

  /**
   * This field is at 0x3c8, after play_wake_up_failed at 0x3c6, so 0x3c7 is unused. The retail_
   * prefix then covers 38 consecutive fields up to 0x3ed.
   */
  public static final int retail_analysis_area_heat = 0x7f1103c8;

  public static final int retail_analysis_flow = 0x7f1103c9;

  public static final int retail_analysis_queue = 0x7f1103ca;

  public static final int retail_analysis_queue_held_uptime = 0x7f1103cb;

  public static final int retail_analysis_queue_overview = 0x7f1103cc;

  public static final int retail_analysis_queue_people_trend = 0x7f1103cd;

  public static final int retail_analysis_queue_time = 0x7f1103ce;

  public static final int retail_analysis_queue_time_trend = 0x7f1103cf;

  public static final int retail_area_name = 0x7f1103d0;

  public static final int retail_average_stay_time = 0x7f1103d1;

  public static final int retail_channel_name = 0x7f1103d2;

  public static final int retail_current_people_number = 0x7f1103d3;

  public static final int retail_customer_flow_in_area = 0x7f1103d4;

  public static final int retail_customer_flow_in_store = 0x7f1103d5;

  public static final int retail_customer_flow_statistic = 0x7f1103d6;

  public static final int retail_customer_flow_statistic_unit = 0x7f1103d7;

  public static final int retail_demographics = 0x7f1103d8;

  public static final int retail_flow_normal = 0x7f1103d9;

  public static final int retail_flow_number = 0x7f1103da;

  public static final int retail_flow_precision = 0x7f1103db;

  public static final int retail_live = 0x7f1103dc;

  public static final int retail_queue = 0x7f1103dd;

  public static final int retail_queue_name = 0x7f1103de;

  public static final int retail_select_area = 0x7f1103df;

  public static final int retail_stay_rate = 0x7f1103e0;

  public static final int retail_stay_time = 0x7f1103e1;

  public static final int retail_store_heat_map = 0x7f1103e2;

  public static final int retail_store_occupancy = 0x7f1103e3;

  public static final int retail_store_queue_people = 0x7f1103e4;

  public static final int retail_store_queue_time = 0x7f1103e5;

  public static final int retail_tab_analysis = 0x7f1103e6;

  public static final int retail_tab_home = 0x7f1103e7;

  public static final int retail_tab_store = 0x7f1103e8;

  public static final int retail_top_visits = 0x7f1103e9;

  public static final int retail_total = 0x7f1103ea;

  public static final int retail_total_area = 0x7f1103eb;

  public static final int retail_total_store = 0x7f1103ec;

  public static final int retail_total_visits = 0x7f1103ed;

  public static final int scene_dss_retail = 0x7f1103ee;

  /**
   * scene_dss_retail is at 0x3ee and this field is at 0x3f0, leaving 0x3ef unused just before the
   * setting_ block.
   */
  public static final int search_menu_title = 0x7f1103f0;

  /**
   * The setting_ prefix holds 124 consecutive fields, from 0x3f1 to 0x46c. The setting_permit_ and
   * setting_personal_info_ families inside it occupy 0x40f to 0x44f with no holes.
   */
  public static final int setting_about = 0x7f1103f1;

  public static final int setting_add_account = 0x7f1103f2;

  public static final int setting_alarm_voice_announcement = 0x7f1103f3;

  public static final int setting_cancel_subscribe = 0x7f1103f4;

  public static final int setting_common = 0x7f1103f5;

  public static final int setting_current_version = 0x7f1103f6;

  public static final int setting_dark_mode = 0x7f1103f7;

  public static final int setting_device_tree_show = 0x7f1103f8;

  public static final int setting_following_system = 0x7f1103f9;

  public static final int setting_gesture_pattern_failed = 0x7f1103fa;

  public static final int setting_gesture_pattern_success = 0x7f1103fb;

  public static final int setting_help = 0x7f1103fc;

  public static final int setting_light_mode_setting = 0x7f1103fd;

  public static final int setting_login_port = 0x7f1103fe;

  public static final int setting_login_time = 0x7f1103ff;

  public static final int setting_login_with_gesture = 0x7f110400;

  public static final int setting_logout = 0x7f110401;

  public static final int setting_logout_tip = 0x7f110402;

  public static final int setting_main_switch_account = 0x7f110403;

  public static final int setting_main_switch_account_title = 0x7f110404;

  public static final int setting_market_score = 0x7f110405;

  public static final int setting_message = 0x7f110406;

  public static final int setting_mine = 0x7f110407;

  public static final int setting_modify_gesture = 0x7f110408;

  public static final int setting_monitoring = 0x7f110409;

  public static final int setting_notice_guide = 0x7f11040a;

  public static final int setting_open_source_license = 0x7f11040b;

  public static final int setting_org_show_style = 0x7f11040c;

  public static final int setting_org_tree_show = 0x7f11040d;

  public static final int setting_organize_tree_refresh = 0x7f11040e;

  public static final int setting_permit_alarm_storage = 0x7f11040f;

  public static final int setting_permit_allow_camera = 0x7f110410;

  public static final int setting_permit_allow_location = 0x7f110411;

  public static final int setting_permit_allow_microphone = 0x7f110412;

  public static final int setting_permit_camera_face_shot_des = 0x7f110413;

  public static final int setting_permit_camera_list = 0x7f110414;

  public static final int setting_permit_camera_personal_edit = 0x7f110415;

  public static final int setting_permit_camera_personal_edit_des = 0x7f110416;

  public static final int setting_permit_camera_scan_des = 0x7f110417;

  public static final int setting_permit_camera_usage_description = 0x7f110418;

  /**
   * The four setting_permit_face_ names pair each feature with camera or storage, and they sort
   * deploy before shot, giving 0x419, 0x41a, 0x41b and 0x41c. The _camera and _storage of each
   * pair stay adjacent.
   */
  public static final int setting_permit_face_deploy_permission_camera = 0x7f110419;

  public static final int setting_permit_face_deploy_permission_storage = 0x7f11041a;

  public static final int setting_permit_face_shot_permission_camera = 0x7f11041b;

  public static final int setting_permit_face_shot_permission_storage = 0x7f11041c;

  public static final int setting_permit_floating_allow = 0x7f11041d;

  public static final int setting_permit_floating_des = 0x7f11041e;

  public static final int setting_permit_floating_function_des = 0x7f11041f;

  public static final int setting_permit_floating_list = 0x7f110420;

  public static final int setting_permit_floating_picture_in_picture = 0x7f110421;

  public static final int setting_permit_local_storage = 0x7f110422;

  public static final int setting_permit_location = 0x7f110423;

  public static final int setting_permit_location_list = 0x7f110424;

  public static final int setting_permit_location_usage_description = 0x7f110425;

  public static final int setting_permit_map = 0x7f110426;

  public static final int setting_permit_map_location = 0x7f110427;

  public static final int setting_permit_map_permission_location = 0x7f110428;

  public static final int setting_permit_mic_talk_des = 0x7f110429;

  public static final int setting_permit_mic_video_talk_des = 0x7f11042a;

  public static final int setting_permit_microphone_list = 0x7f11042b;

  public static final int setting_permit_microphone_usage_description = 0x7f11042c;

  public static final int setting_permit_other_info = 0x7f11042d;

  public static final int setting_permit_photo = 0x7f11042e;

  public static final int setting_permit_play_floating = 0x7f11042f;

  public static final int setting_permit_play_talk = 0x7f110430;

  public static final int setting_permit_scan = 0x7f110431;

  public static final int setting_permit_scan_camera = 0x7f110432;

  public static final int setting_permit_scan_storage = 0x7f110433;

  public static final int setting_permit_storage_allow = 0x7f110434;

  public static final int setting_permit_storage_face_alarm = 0x7f110435;

  public static final int setting_permit_storage_face_alarm_des = 0x7f110436;

  public static final int setting_permit_storage_face_deploy_des = 0x7f110437;

  public static final int setting_permit_storage_face_shot_des = 0x7f110438;

  public static final int setting_permit_storage_file = 0x7f110439;

  public static final int setting_permit_storage_file_des = 0x7f11043a;

  public static final int setting_permit_storage_function_des = 0x7f11043b;

  public static final int setting_permit_storage_list = 0x7f11043c;

  public static final int setting_permit_storage_scan_des = 0x7f11043d;

  public static final int setting_permit_storage_visitor_pass = 0x7f11043e;

  public static final int setting_permit_storage_visitor_pass_des = 0x7f11043f;

  public static final int setting_permit_user_info = 0x7f110440;

  public static final int setting_permit_video_talk_permission_mic = 0x7f110441;

  public static final int setting_permit_visitor_permission_storage = 0x7f110442;

  public static final int setting_personal_info_collect_list = 0x7f110443;

  public static final int setting_personal_info_content_location = 0x7f110444;

  public static final int setting_personal_info_content_picture = 0x7f110445;

  public static final int setting_personal_info_purpose = 0x7f110446;

  public static final int setting_personal_info_purpose_location = 0x7f110447;

  public static final int setting_personal_info_purpose_password = 0x7f110448;

  public static final int setting_personal_info_purpose_picture = 0x7f110449;

  public static final int setting_personal_info_scene = 0x7f11044a;

  public static final int setting_personal_info_scene_password = 0x7f11044b;

  public static final int setting_personal_info_share_list = 0x7f11044c;

  public static final int setting_personal_info_title_location = 0x7f11044d;

  public static final int setting_personal_info_title_password = 0x7f11044e;

  public static final int setting_personal_info_title_picture = 0x7f11044f;

  public static final int setting_play_back_picture_in_picture = 0x7f110450;

  public static final int setting_play_back_query_mode = 0x7f110451;

  public static final int setting_play_channel_max = 0x7f110452;

  public static final int setting_push_notification = 0x7f110453;

  public static final int setting_record_download_operation_confirm = 0x7f110454;

  public static final int setting_rtsps = 0x7f110455;

  public static final int setting_show_device_node = 0x7f110456;

  public static final int setting_show_device_node_tips = 0x7f110457;

  public static final int setting_show_device_record_status = 0x7f110458;

  public static final int setting_subscribe_success = 0x7f110459;

  public static final int setting_subscribe_to_offline_calls = 0x7f11045a;

  public static final int setting_switch_account_clear_history = 0x7f11045b;

  public static final int setting_switch_account_clear_history_tip = 0x7f11045c;

  public static final int setting_system_go_permission_setting = 0x7f11045d;

  public static final int setting_system_permission_setting = 0x7f11045e;

  public static final int setting_system_permission_settings = 0x7f11045f;

  public static final int setting_system_show_permission = 0x7f110460;

  public static final int setting_theme_mode = 0x7f110461;

  public static final int setting_tilt_step = 0x7f110462;

  public static final int setting_turn_off_stream_encryption = 0x7f110463;

  public static final int setting_user_logouting = 0x7f110464;

  public static final int setting_user_message = 0x7f110465;

  public static final int setting_user_modify_exchange = 0x7f110466;

  public static final int setting_version_history = 0x7f110467;

  public static final int setting_video_default_stream = 0x7f110468;

  public static final int setting_video_direct_from_device = 0x7f110469;

  public static final int setting_video_hardware_decoding = 0x7f11046a;

  public static final int setting_video_window_adjustment = 0x7f11046b;

  public static final int setting_welcome_guide = 0x7f11046c;

  /**
   * status_bar_notification_info_overflow at 0x46d falls between the last setting_ field (0x46c)
   * and the first tree_ field (0x46e), because "status" sorts after "setting" and before "tree".
   */
  public static final int status_bar_notification_info_overflow = 0x7f11046d;

  /**
   * The tree_ prefix covers 19 consecutive fields, from 0x46e to 0x480.
   */
  public static final int tree_changed = 0x7f11046e;

  public static final int tree_channel_delete = 0x7f11046f;

  public static final int tree_channel_has_select = 0x7f110470;

  public static final int tree_channel_tip = 0x7f110471;

  public static final int tree_device_select_finish = 0x7f110472;

  public static final int tree_door_always_open = 0x7f110473;

  public static final int tree_launch_setting = 0x7f110474;

  public static final int tree_max_channel_format = 0x7f110475;

  public static final int tree_max_channel_playback_format = 0x7f110476;

  public static final int tree_max_device_format = 0x7f110477;

  public static final int tree_no_child_groups = 0x7f110478;

  public static final int tree_please_input = 0x7f110479;

  public static final int tree_root_failed = 0x7f11047a;

  public static final int tree_search_result_count = 0x7f11047b;

  /**
   * The three tree_sort_ fields are ascending (0x47c), default (0x47d) and descending (0x47e), so
   * default sits between the two directions it reads as separate from.
   */
  public static final int tree_sort_ascending = 0x7f11047c;

  public static final int tree_sort_default = 0x7f11047d;

  public static final int tree_sort_descending = 0x7f11047e;

  public static final int tree_tip_change_tree_display = 0x7f11047f;

  public static final int tree_title_view = 0x7f110480;

  /**
   * The verify_ prefix covers 18 consecutive fields, from 0x481 to 0x492.
   */
  public static final int verify_account = 0x7f110481;

  public static final int verify_check_failed = 0x7f110482;

  public static final int verify_check_failed_more_times = 0x7f110483;

  public static final int verify_confirm_pattern = 0x7f110484;

  public static final int verify_dialog_message_gesture_setting_give_up = 0x7f110485;

  public static final int verify_dialog_message_gesture_setting_remind = 0x7f110486;

  public static final int verify_dialog_title_gesture_setting = 0x7f110487;

  public static final int verify_draw_pattern = 0x7f110488;

  public static final int verify_give_up = 0x7f110489;

  public static final int verify_login_try_password = 0x7f11048a;

  public static final int verify_password = 0x7f11048b;

  public static final int verify_pattern_check_ok = 0x7f11048c;

  public static final int verify_pattern_check_password_err = 0x7f11048d;

  public static final int verify_pattern_error_redraw = 0x7f11048e;

  public static final int verify_pattern_min_dot_notify = 0x7f11048f;

  public static final int verify_pattern_setting_ok = 0x7f110490;

  public static final int verify_please_enter_password = 0x7f110491;

  public static final int verify_title_gesture_setting = 0x7f110492;

  /**
   * The video_talk_ prefix holds 33 consecutive fields, from 0x493 to 0x4b3.
   */
  public static final int video_talk_answer = 0x7f110493;

  public static final int video_talk_batch_operation = 0x7f110494;

  public static final int video_talk_busy = 0x7f110495;

  public static final int video_talk_call = 0x7f110496;

  public static final int video_talk_call_center = 0x7f110497;

  public static final int video_talk_call_log = 0x7f110498;

  public static final int video_talk_call_message = 0x7f110499;

  public static final int video_talk_call_record = 0x7f11049a;

  public static final int video_talk_calling = 0x7f11049b;

  public static final int video_talk_close_mute = 0x7f11049c;

  public static final int video_talk_close_speaker = 0x7f11049d;

  public static final int video_talk_decline = 0x7f11049e;

  public static final int video_talk_hangup = 0x7f11049f;

  public static final int video_talk_lack_permission = 0x7f1104a0;

  public static final int video_talk_latest_call = 0x7f1104a1;

  public static final int video_talk_mute = 0x7f1104a2;

  public static final int video_talk_no_answer = 0x7f1104a3;

  public static final int video_talk_notice_text = 0x7f1104a4;

  public static final int video_talk_notice_title = 0x7f1104a5;

  public static final int video_talk_number_not_exist = 0x7f1104a6;

  public static final int video_talk_open_door_tips = 0x7f1104a7;

  public static final int video_talk_open_mute = 0x7f1104a8;

  public static final int video_talk_open_speaker = 0x7f1104a9;

  public static final int video_talk_over = 0x7f1104aa;

  public static final int video_talk_query_channel_code_failed = 0x7f1104ab;

  public static final int video_talk_query_message = 0x7f1104ac;

  public static final int video_talk_reused_tip = 0x7f1104ad;

  public static final int video_talk_reused_tip_not_repeat = 0x7f1104ae;

  public static final int video_talk_speaker = 0x7f1104af;

  public static final int video_talk_title = 0x7f1104b0;

  /**
   * video_talk_unlock1 (0x4b1) and video_talk_unlock2 (0x4b2) are adjacent because only their
   * final digit differs.
   */
  public static final int video_talk_unlock1 = 0x7f1104b1;

  public static final int video_talk_unlock2 = 0x7f1104b2;

  public static final int video_talk_wait_answer = 0x7f1104b3;

  /**
   * The visitor_ prefix holds 80 fields across 0x4b4 to 0x504. In that span only 0x4ba has no
   * field.
   */
  public static final int visitor_arrived_visit_time = 0x7f1104b4;

  public static final int visitor_auth_no = 0x7f1104b5;

  public static final int visitor_auto_use = 0x7f1104b6;

  public static final int visitor_auto_visit = 0x7f1104b7;

  public static final int visitor_auto_visit_from = 0x7f1104b8;

  public static final int visitor_card_num = 0x7f1104b9;

  /**
   * visitor_card_num is at 0x4b9 and this field is at 0x4bb, so 0x4ba is unused. It is the last
   * hole in the class.
   */
  public static final int visitor_card_type = 0x7f1104bb;

  public static final int visitor_card_type_id_card = 0x7f1104bc;

  public static final int visitor_create_pass = 0x7f1104bd;

  public static final int visitor_door_talk_exit = 0x7f1104be;

  public static final int visitor_enable_visit_leave = 0x7f1104bf;

  public static final int visitor_end_visit_time = 0x7f1104c0;

  public static final int visitor_entrance_exit = 0x7f1104c1;

  public static final int visitor_expire = 0x7f1104c2;

  public static final int visitor_expire_time = 0x7f1104c3;

  public static final int visitor_expired = 0x7f1104c4;

  public static final int visitor_face_enter = 0x7f1104c5;

  public static final int visitor_face_image_precautions = 0x7f1104c6;

  /**
   * visitor_face_tip1 through visitor_face_tip5 are 0x4c7 to 0x4cb. Adding 4 to tip1 reaches tip5
   * only because this run happens to have no hole.
   */
  public static final int visitor_face_tip1 = 0x7f1104c7;

  public static final int visitor_face_tip2 = 0x7f1104c8;

  public static final int visitor_face_tip3 = 0x7f1104c9;

  public static final int visitor_face_tip4 = 0x7f1104ca;

  public static final int visitor_face_tip5 = 0x7f1104cb;

  public static final int visitor_finish_reg = 0x7f1104cc;

  public static final int visitor_head_diagram = 0x7f1104cd;

  /**
   * The visitor_head_ pose fields are low (0x4ce), normal, partial, (position_diagram), side and
   * upward (0x4d3). visitor_head_position_diagram sorts in among the poses at 0x4d1, so the poses
   * are not a clean consecutive run.
   */
  public static final int visitor_head_low = 0x7f1104ce;

  public static final int visitor_head_normal = 0x7f1104cf;

  public static final int visitor_head_partial = 0x7f1104d0;

  public static final int visitor_head_position_diagram = 0x7f1104d1;

  public static final int visitor_head_side = 0x7f1104d2;

  public static final int visitor_head_upward = 0x7f1104d3;

  public static final int visitor_hint_input_card_num = 0x7f1104d4;

  public static final int visitor_hint_input_plate_no = 0x7f1104d5;

  public static final int visitor_hint_input_remark = 0x7f1104d6;

  public static final int visitor_hint_input_tel = 0x7f1104d7;

  public static final int visitor_id = 0x7f1104d8;

  public static final int visitor_id_num = 0x7f1104d9;

  public static final int visitor_input_device_name = 0x7f1104da;

  public static final int visitor_invite_again = 0x7f1104db;

  public static final int visitor_leave_auto = 0x7f1104dc;

  public static final int visitor_leave_now = 0x7f1104dd;

  public static final int visitor_leave_success = 0x7f1104de;

  public static final int visitor_leave_time = 0x7f1104df;

  public static final int visitor_name = 0x7f1104e0;

  public static final int visitor_name_not_null = 0x7f1104e1;

  public static final int visitor_name_special_not_allow = 0x7f1104e2;

  public static final int visitor_no_records = 0x7f1104e3;

  public static final int visitor_pass = 0x7f1104e4;

  public static final int visitor_pass_expired = 0x7f1104e5;

  public static final int visitor_passport = 0x7f1104e6;

  public static final int visitor_plate = 0x7f1104e7;

  public static final int visitor_plate_num = 0x7f1104e8;

  public static final int visitor_plate_number = 0x7f1104e9;

  public static final int visitor_qrcode_saved = 0x7f1104ea;

  public static final int visitor_qrcode_saved_fail = 0x7f1104eb;

  public static final int visitor_qrcode_shared_fail = 0x7f1104ec;

  public static final int visitor_record = 0x7f1104ed;

  public static final int visitor_register_style = 0x7f1104ee;

  public static final int visitor_remark = 0x7f1104ef;

  public static final int visitor_send_to_visitor = 0x7f1104f0;

  public static final int visitor_set_addr_first = 0x7f1104f1;

  public static final int visitor_status_appointment = 0x7f1104f2;

  public static final int visitor_status_cancel_appointment = 0x7f1104f3;

  public static final int visitor_status_end_visit = 0x7f1104f4;

  public static final int visitor_status_on_visit = 0x7f1104f5;

  public static final int visitor_tel = 0x7f1104f6;

  public static final int visitor_tel_num = 0x7f1104f7;

  public static final int visitor_time_error = 0x7f1104f8;

  public static final int visitor_time_late = 0x7f1104f9;

  public static final int visitor_tip_pass_valid = 0x7f1104fa;

  public static final int visitor_tip_show_pass = 0x7f1104fb;

  public static final int visitor_title = 0x7f1104fc;

  public static final int visitor_title_pass = 0x7f1104fd;

  public static final int visitor_to_enter = 0x7f1104fe;

  public static final int visitor_too_close = 0x7f1104ff;

  public static final int visitor_too_far = 0x7f110500;

  public static final int visitor_visit_time = 0x7f110501;

  public static final int visitor_visited_addr = 0x7f110502;

  public static final int visitor_visited_right = 0x7f110503;

  /**
   * This is the highest ID in the class, 0x7f110504, entry index 1284. With 72 of the indexes from
   * 0 to 1284 unused, that accounts for the 1213 fields declared here.
   */
  public static final int visitor_visited_room = 0x7f110504;

  /**
   * The constructor is private and has no body, so no code outside this class can create an
   * instance. Together with final, this means the class can be neither instantiated nor extended,
   * and the static constants are its only content.
   */
  private R$string() {
  }
}
