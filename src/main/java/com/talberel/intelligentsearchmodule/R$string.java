/*
 * Maps string resource names to the int ids that Android uses to look up localized text at run
 * time. Each entry is a public static final int marked @StringRes. Callers pass one of these
 * constants to a lookup such as Context.getString or TextView.setText(int) and get the text for
 * the current locale. The class has no methods and no mutable state. The constants are listed by
 * name, grouped by prefix (abc_, access_, alarm_, common_, intelligent_, play_, setting_, visitor_
 * and others), and their values rise from 0x7f110000 at the top to 0x7f110504 at the bottom.
 */
package com.talberel.intelligentsearchmodule;

import androidx.annotation.StringRes;

/**
 * Final, and its only constructor is private, so it can be neither subclassed nor instantiated. It
 * is used purely through its static fields. The dollar sign is an ordinary identifier character
 * here, so callers write R$string.app_name directly.
 */
public final class R$string {
  @StringRes
  public static final int abc_action_bar_home_description = 0x7f110000;

  @StringRes
  public static final int abc_action_bar_up_description = 0x7f110001;

  @StringRes
  public static final int abc_action_menu_overflow_description = 0x7f110002;

  @StringRes
  public static final int abc_action_mode_done = 0x7f110003;

  @StringRes
  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  @StringRes
  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  @StringRes
  public static final int abc_capital_off = 0x7f110006;

  @StringRes
  public static final int abc_capital_on = 0x7f110007;

  @StringRes
  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  @StringRes
  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  @StringRes
  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  @StringRes
  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  @StringRes
  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  @StringRes
  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  @StringRes
  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  @StringRes
  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  @StringRes
  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  @StringRes
  public static final int abc_prepend_shortcut_label = 0x7f110011;

  @StringRes
  public static final int abc_search_hint = 0x7f110012;

  @StringRes
  public static final int abc_searchview_description_clear = 0x7f110013;

  @StringRes
  public static final int abc_searchview_description_query = 0x7f110014;

  @StringRes
  public static final int abc_searchview_description_search = 0x7f110015;

  @StringRes
  public static final int abc_searchview_description_submit = 0x7f110016;

  @StringRes
  public static final int abc_searchview_description_voice = 0x7f110017;

  @StringRes
  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  @StringRes
  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  @StringRes
  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * The access_ entries run from 0x7f11001b to 0x7f110029, thirteen consecutive values. Code that
   * needs text for a door state should name the specific constant rather than count upward from
   * access_always_close, since the ids are ordered by name, not by any state sequence.
   */
  @StringRes
  public static final int access_always_close = 0x7f11001b;

  @StringRes
  public static final int access_always_open = 0x7f11001c;

  @StringRes
  public static final int access_close_failed_always_open_status = 0x7f11001d;

  @StringRes
  public static final int access_door_global = 0x7f11001e;

  @StringRes
  public static final int access_door_list = 0x7f11001f;

  @StringRes
  public static final int access_global_fail = 0x7f110020;

  @StringRes
  public static final int access_input_password = 0x7f110021;

  @StringRes
  public static final int access_name = 0x7f110022;

  @StringRes
  public static final int access_now_always_close = 0x7f110023;

  @StringRes
  public static final int access_now_always_open = 0x7f110024;

  @StringRes
  public static final int access_open_failed_always_closed_status = 0x7f110025;

  @StringRes
  public static final int access_reset = 0x7f110026;

  @StringRes
  public static final int access_search_door = 0x7f110027;

  @StringRes
  public static final int access_search_key = 0x7f110028;

  @StringRes
  public static final int access_tag_user = 0x7f110029;

  /**
   * The agreement_ entries take the seven consecutive values 0x7f11002a through 0x7f110030.
   */
  @StringRes
  public static final int agreement_agree = 0x7f11002a;

  @StringRes
  public static final int agreement_content_one = 0x7f11002b;

  @StringRes
  public static final int agreement_content_two = 0x7f11002c;

  @StringRes
  public static final int agreement_privacy_policy = 0x7f11002d;

  @StringRes
  public static final int agreement_reject = 0x7f11002e;

  @StringRes
  public static final int agreement_software_license = 0x7f11002f;

  @StringRes
  public static final int agreement_software_license_and_privacy_policy = 0x7f110030;

  /**
   * The alarm_ group spans 0x7f110031 to 0x7f11008b, the largest run near the top of the file.
   * Because these are compile-time constants, they may be used as case labels in a switch over a
   * resource id, for example switching on a stored int to choose between alarm_status_handling
   * (0x7f11007e) and alarm_status_processed (0x7f110080).
   */
  @StringRes
  public static final int alarm_attitude_looking_around = 0x7f110031;

  @StringRes
  public static final int alarm_attitude_passing_object = 0x7f110032;

  @StringRes
  public static final int alarm_cancel_filter = 0x7f110033;

  @StringRes
  public static final int alarm_cancel_filter_to_new = 0x7f110034;

  @StringRes
  public static final int alarm_cannot_claim = 0x7f110035;

  @StringRes
  public static final int alarm_car_color = 0x7f110036;

  @StringRes
  public static final int alarm_car_number = 0x7f110037;

  @StringRes
  public static final int alarm_car_title = 0x7f110038;

  @StringRes
  public static final int alarm_claim = 0x7f110039;

  @StringRes
  public static final int alarm_claim_tasks = 0x7f11003a;

  /**
   * The four alarm_deal_type_ ids run confirm 0x7f11003b, false 0x7f11003c, ignore 0x7f11003d,
   * processed 0x7f11003e. This is name order, so a picker that must show them in another order has
   * to list them explicitly.
   */
  @StringRes
  public static final int alarm_deal_type_confirm = 0x7f11003b;

  @StringRes
  public static final int alarm_deal_type_false = 0x7f11003c;

  @StringRes
  public static final int alarm_deal_type_ignore = 0x7f11003d;

  @StringRes
  public static final int alarm_deal_type_processed = 0x7f11003e;

  @StringRes
  public static final int alarm_detail = 0x7f11003f;

  @StringRes
  public static final int alarm_detail_basic_title = 0x7f110040;

  @StringRes
  public static final int alarm_detail_snap_title = 0x7f110041;

  @StringRes
  public static final int alarm_guide = 0x7f110042;

  @StringRes
  public static final int alarm_handle = 0x7f110043;

  @StringRes
  public static final int alarm_handle_dispatch = 0x7f110044;

  @StringRes
  public static final int alarm_handle_dispatch_to = 0x7f110045;

  @StringRes
  public static final int alarm_handle_input_remark = 0x7f110046;

  @StringRes
  public static final int alarm_handle_remark = 0x7f110047;

  @StringRes
  public static final int alarm_handle_user = 0x7f110048;

  @StringRes
  public static final int alarm_history_alarm_video_type = 0x7f110049;

  @StringRes
  public static final int alarm_history_select_handle_type = 0x7f11004a;

  @StringRes
  public static final int alarm_host = 0x7f11004b;

  /**
   * The alarm_host_ constants occupy 0x7f11004c to 0x7f110067. The operation_control_ variants
   * sort as control, control_dispel, control_one, control_one_and_two, control_two (0x7f110058 to
   * 0x7f11005c), so "two" does not directly follow "one".
   */
  @StringRes
  public static final int alarm_host_alarm_status = 0x7f11004c;

  @StringRes
  public static final int alarm_host_arming_status = 0x7f11004d;

  @StringRes
  public static final int alarm_host_bypass_status = 0x7f11004e;

  @StringRes
  public static final int alarm_host_covered = 0x7f11004f;

  @StringRes
  public static final int alarm_host_device_offline = 0x7f110050;

  @StringRes
  public static final int alarm_host_fault_status = 0x7f110051;

  @StringRes
  public static final int alarm_host_low_battery = 0x7f110052;

  @StringRes
  public static final int alarm_host_main_power_failure = 0x7f110053;

  @StringRes
  public static final int alarm_host_normal = 0x7f110054;

  @StringRes
  public static final int alarm_host_offline = 0x7f110055;

  @StringRes
  public static final int alarm_host_operation_alarm = 0x7f110056;

  @StringRes
  public static final int alarm_host_operation_bypass = 0x7f110057;

  @StringRes
  public static final int alarm_host_operation_control = 0x7f110058;

  @StringRes
  public static final int alarm_host_operation_control_dispel = 0x7f110059;

  @StringRes
  public static final int alarm_host_operation_control_one = 0x7f11005a;

  @StringRes
  public static final int alarm_host_operation_control_one_and_two = 0x7f11005b;

  @StringRes
  public static final int alarm_host_operation_control_two = 0x7f11005c;

  @StringRes
  public static final int alarm_host_operation_isolate = 0x7f11005d;

  @StringRes
  public static final int alarm_host_operation_outdoor_armed = 0x7f11005e;

  @StringRes
  public static final int alarm_host_operation_sector = 0x7f11005f;

  @StringRes
  public static final int alarm_host_operation_stay_armed = 0x7f110060;

  @StringRes
  public static final int alarm_host_partition_name = 0x7f110061;

  @StringRes
  public static final int alarm_host_quit = 0x7f110062;

  @StringRes
  public static final int alarm_host_realtime_status = 0x7f110063;

  @StringRes
  public static final int alarm_host_refresh_device = 0x7f110064;

  @StringRes
  public static final int alarm_host_short_circuited = 0x7f110065;

  @StringRes
  public static final int alarm_host_storage_battery_missing = 0x7f110066;

  @StringRes
  public static final int alarm_host_tampered = 0x7f110067;

  @StringRes
  public static final int alarm_level = 0x7f110068;

  @StringRes
  public static final int alarm_link_channel = 0x7f110069;

  @StringRes
  public static final int alarm_link_media = 0x7f11006a;

  @StringRes
  public static final int alarm_link_media_empty = 0x7f11006b;

  @StringRes
  public static final int alarm_link_video_empty = 0x7f11006c;

  @StringRes
  public static final int alarm_new_message = 0x7f11006d;

  @StringRes
  public static final int alarm_only_count_data_from_confirmed_alarms = 0x7f11006e;

  @StringRes
  public static final int alarm_overview = 0x7f11006f;

  @StringRes
  public static final int alarm_person_group = 0x7f110070;

  @StringRes
  public static final int alarm_preset_point = 0x7f110071;

  @StringRes
  public static final int alarm_priority = 0x7f110072;

  @StringRes
  public static final int alarm_remark_size = 0x7f110073;

  @StringRes
  public static final int alarm_rule_code = 0x7f110074;

  @StringRes
  public static final int alarm_rule_name = 0x7f110075;

  @StringRes
  public static final int alarm_save_change = 0x7f110076;

  @StringRes
  public static final int alarm_search_time = 0x7f110077;

  /**
   * The two alarm_search_time_ options sort last_7_days (0x7f110078) before last_hour
   * (0x7f110079), the reverse of a short-to-long time order.
   */
  @StringRes
  public static final int alarm_search_time_last_7_days = 0x7f110078;

  @StringRes
  public static final int alarm_search_time_last_hour = 0x7f110079;

  @StringRes
  public static final int alarm_select_type = 0x7f11007a;

  @StringRes
  public static final int alarm_source = 0x7f11007b;

  @StringRes
  public static final int alarm_statistic_org = 0x7f11007c;

  @StringRes
  public static final int alarm_statistics = 0x7f11007d;

  /**
   * Status ids go handling 0x7f11007e, not_deal 0x7f11007f, processed 0x7f110080. A mapping from a
   * numeric status code to one of these must be written case by case, not as an offset from the
   * first.
   */
  @StringRes
  public static final int alarm_status_handling = 0x7f11007e;

  @StringRes
  public static final int alarm_status_not_deal = 0x7f11007f;

  @StringRes
  public static final int alarm_status_processed = 0x7f110080;

  @StringRes
  public static final int alarm_sub_type = 0x7f110081;

  @StringRes
  public static final int alarm_subscribe_all = 0x7f110082;

  @StringRes
  public static final int alarm_subscriber = 0x7f110083;

  @StringRes
  public static final int alarm_title = 0x7f110084;

  @StringRes
  public static final int alarm_top_ten_sources = 0x7f110085;

  @StringRes
  public static final int alarm_top_ten_types = 0x7f110086;

  @StringRes
  public static final int alarm_total = 0x7f110087;

  @StringRes
  public static final int alarm_total_alarm = 0x7f110088;

  @StringRes
  public static final int alarm_trend = 0x7f110089;

  @StringRes
  public static final int alarm_unit = 0x7f11008a;

  @StringRes
  public static final int alarm_user_select = 0x7f11008b;

  /**
   * The anim_ values hold text used as transition names rather than shown to users in the same
   * way; they are still fetched by id like every other entry.
   */
  @StringRes
  public static final int anim_share_element_alarm_cover = 0x7f11008c;

  @StringRes
  public static final int anim_share_element_play_window = 0x7f11008d;

  /**
   * The single app_name entry is 0x7f11008e, which is 2131820686 in decimal (2131820544 plus 0x8e,
   * or 142).
   */
  @StringRes
  public static final int app_name = 0x7f11008e;

  @StringRes
  public static final int appbar_scrolling_view_behavior = 0x7f11008f;

  @StringRes
  public static final int bottom_sheet_behavior = 0x7f110090;

  /**
   * Neighbouring constants are not always one apart: bottom_sheet_behavior is 0x7f110090 and this
   * one is 0x7f110092. Code must never derive one id by adding or subtracting from another; always
   * refer to the named field.
   */
  @StringRes
  public static final int character_counter_content_description = 0x7f110092;

  @StringRes
  public static final int character_counter_overflowed_content_description = 0x7f110093;

  @StringRes
  public static final int character_counter_pattern = 0x7f110094;

  @StringRes
  public static final int chip_text = 0x7f110095;

  @StringRes
  public static final int clear_text_end_icon_content_description = 0x7f110096;

  /**
   * The common_ group is the largest block at the top, running from 0x7f110097 to 0x7f110151.
   */
  @StringRes
  public static final int common_account_exist = 0x7f110097;

  @StringRes
  public static final int common_address_empty_warning = 0x7f110098;

  @StringRes
  public static final int common_address_format_warning = 0x7f110099;

  @StringRes
  public static final int common_age = 0x7f11009a;

  @StringRes
  public static final int common_album = 0x7f11009b;

  @StringRes
  public static final int common_all = 0x7f11009c;

  @StringRes
  public static final int common_allow = 0x7f11009d;

  @StringRes
  public static final int common_anim_str_data_empty = 0x7f11009e;

  @StringRes
  public static final int common_anim_str_data_get_failed = 0x7f11009f;

  @StringRes
  public static final int common_asset_company = 0x7f1100a0;

  @StringRes
  public static final int common_asset_number = 0x7f1100a1;

  @StringRes
  public static final int common_asset_org = 0x7f1100a2;

  @StringRes
  public static final int common_asset_type = 0x7f1100a3;

  @StringRes
  public static final int common_birthday = 0x7f1100a4;

  /**
   * The seven calendar-dialog day ids follow the spelling of their suffixes, not the week: Fri
   * 0x7f1100a5, Mon a6, Sat a7, Sun a8, Thur a9, Tues aa, Wed ab. An array meant to show Monday
   * first must therefore be built by naming each constant in the wanted order.
   */
  @StringRes
  public static final int common_calendar_dialog_Fri = 0x7f1100a5;

  @StringRes
  public static final int common_calendar_dialog_Mon = 0x7f1100a6;

  @StringRes
  public static final int common_calendar_dialog_Sat = 0x7f1100a7;

  @StringRes
  public static final int common_calendar_dialog_Sun = 0x7f1100a8;

  @StringRes
  public static final int common_calendar_dialog_Thur = 0x7f1100a9;

  @StringRes
  public static final int common_calendar_dialog_Tues = 0x7f1100aa;

  @StringRes
  public static final int common_calendar_dialog_Wed = 0x7f1100ab;

  @StringRes
  public static final int common_camera_half_ptz = 0x7f1100ac;

  @StringRes
  public static final int common_camera_ipc = 0x7f1100ad;

  @StringRes
  public static final int common_camera_ptz = 0x7f1100ae;

  /**
   * common_cancel at 0x7f1100af is one of several generic labels in this block. Together with
   * common_sure, common_save and common_delete, these are the ids most likely to be shared across
   * screens, so renaming one breaks every caller at compile time.
   */
  @StringRes
  public static final int common_cancel = 0x7f1100af;

  @StringRes
  public static final int common_card = 0x7f1100b0;

  @StringRes
  public static final int common_card_num = 0x7f1100b1;

  @StringRes
  public static final int common_channel = 0x7f1100b2;

  @StringRes
  public static final int common_channel_offline = 0x7f1100b3;

  @StringRes
  public static final int common_clear_all = 0x7f1100b4;

  @StringRes
  public static final int common_close = 0x7f1100b5;

  @StringRes
  public static final int common_close_door = 0x7f1100b6;

  @StringRes
  public static final int common_close_failed = 0x7f1100b7;

  @StringRes
  public static final int common_close_success = 0x7f1100b8;

  @StringRes
  public static final int common_complete = 0x7f1100b9;

  @StringRes
  public static final int common_country = 0x7f1100ba;

  @StringRes
  public static final int common_custom = 0x7f1100bb;

  @StringRes
  public static final int common_day = 0x7f1100bc;

  @StringRes
  public static final int common_delete = 0x7f1100bd;

  @StringRes
  public static final int common_device = 0x7f1100be;

  @StringRes
  public static final int common_device_name = 0x7f1100bf;

  @StringRes
  public static final int common_device_offline = 0x7f1100c0;

  @StringRes
  public static final int common_dialog_tip = 0x7f1100c1;

  @StringRes
  public static final int common_dialog_tip2 = 0x7f1100c2;

  @StringRes
  public static final int common_email = 0x7f1100c3;

  @StringRes
  public static final int common_end_time = 0x7f1100c4;

  @StringRes
  public static final int common_female = 0x7f1100c5;

  @StringRes
  public static final int common_filter = 0x7f1100c6;

  @StringRes
  public static final int common_function_camera = 0x7f1100c7;

  @StringRes
  public static final int common_function_phone = 0x7f1100c8;

  @StringRes
  public static final int common_function_storage = 0x7f1100c9;

  @StringRes
  public static final int common_gender_all = 0x7f1100ca;

  @StringRes
  public static final int common_gender_number = 0x7f1100cb;

  /**
   * Another gap: common_gender_number is 0x7f1100cb and common_has_selected is 0x7f1100db, a jump
   * of 16. No loop over this range can rely on every value in between belonging to this class.
   */
  @StringRes
  public static final int common_has_selected = 0x7f1100db;

  @StringRes
  public static final int common_hours = 0x7f1100dc;

  @StringRes
  public static final int common_id_card = 0x7f1100dd;

  @StringRes
  public static final int common_input_hint = 0x7f1100de;

  @StringRes
  public static final int common_input_password = 0x7f1100df;

  @StringRes
  public static final int common_input_tip = 0x7f1100e0;

  @StringRes
  public static final int common_ip = 0x7f1100e1;

  /**
   * The three level ids sort high 0x7f1100e2, low 0x7f1100e3, medium 0x7f1100e4, so their id order
   * does not match low-to-high severity.
   */
  @StringRes
  public static final int common_level_high = 0x7f1100e2;

  @StringRes
  public static final int common_level_low = 0x7f1100e3;

  @StringRes
  public static final int common_level_medium = 0x7f1100e4;

  @StringRes
  public static final int common_library = 0x7f1100e5;

  @StringRes
  public static final int common_load_more = 0x7f1100e6;

  @StringRes
  public static final int common_local_export_finish = 0x7f1100e7;

  @StringRes
  public static final int common_local_select_empty = 0x7f1100e8;

  @StringRes
  public static final int common_login = 0x7f1100e9;

  @StringRes
  public static final int common_main_page = 0x7f1100ea;

  @StringRes
  public static final int common_male = 0x7f1100eb;

  @StringRes
  public static final int common_minutes = 0x7f1100ec;

  /**
   * common_month is the generic label. The twelve common_month_ entries that follow, 0x7f1100ee to
   * 0x7f1100f9, run apr, aug, dec, feb, jan, july, june, mar, may, nov, oct, sep. Index 0 is
   * therefore apr, not jan, and a calendar array must list them by name in month order.
   */
  @StringRes
  public static final int common_month = 0x7f1100ed;

  @StringRes
  public static final int common_month_apr = 0x7f1100ee;

  @StringRes
  public static final int common_month_aug = 0x7f1100ef;

  @StringRes
  public static final int common_month_dec = 0x7f1100f0;

  @StringRes
  public static final int common_month_feb = 0x7f1100f1;

  @StringRes
  public static final int common_month_jan = 0x7f1100f2;

  @StringRes
  public static final int common_month_july = 0x7f1100f3;

  @StringRes
  public static final int common_month_june = 0x7f1100f4;

  @StringRes
  public static final int common_month_mar = 0x7f1100f5;

  @StringRes
  public static final int common_month_may = 0x7f1100f6;

  @StringRes
  public static final int common_month_nov = 0x7f1100f7;

  @StringRes
  public static final int common_month_oct = 0x7f1100f8;

  @StringRes
  public static final int common_month_sep = 0x7f1100f9;

  @StringRes
  public static final int common_more = 0x7f1100fa;

  @StringRes
  public static final int common_name = 0x7f1100fb;

  @StringRes
  public static final int common_net_error = 0x7f1100fc;

  @StringRes
  public static final int common_network_not_available = 0x7f1100fd;

  @StringRes
  public static final int common_next_step = 0x7f1100fe;

  @StringRes
  public static final int common_no_app_market = 0x7f1100ff;

  @StringRes
  public static final int common_no_camera_permission = 0x7f110100;

  @StringRes
  public static final int common_no_data = 0x7f110101;

  @StringRes
  public static final int common_no_mic_permission = 0x7f110102;

  @StringRes
  public static final int common_no_more = 0x7f110103;

  @StringRes
  public static final int common_no_rights = 0x7f110104;

  @StringRes
  public static final int common_no_sdcard = 0x7f110105;

  @StringRes
  public static final int common_no_storage_permission = 0x7f110106;

  @StringRes
  public static final int common_null = 0x7f110107;

  @StringRes
  public static final int common_open = 0x7f110108;

  @StringRes
  public static final int common_open_door = 0x7f110109;

  @StringRes
  public static final int common_open_failed = 0x7f11010a;

  /**
   * common_open_failed is 0x7f11010a but this entry is 0x7f11010c. Success and failure ids are not
   * guaranteed to be adjacent.
   */
  @StringRes
  public static final int common_open_success = 0x7f11010c;

  @StringRes
  public static final int common_operation_failed = 0x7f11010d;

  @StringRes
  public static final int common_operation_succeeded = 0x7f11010e;

  @StringRes
  public static final int common_org = 0x7f11010f;

  @StringRes
  public static final int common_password = 0x7f110110;

  @StringRes
  public static final int common_password_not_correct = 0x7f110111;

  @StringRes
  public static final int common_phone_number = 0x7f110112;

  @StringRes
  public static final int common_please_select = 0x7f110113;

  @StringRes
  public static final int common_port = 0x7f110114;

  @StringRes
  public static final int common_port_error_warning = 0x7f110115;

  @StringRes
  public static final int common_preview_above_max_tips = 0x7f110116;

  @StringRes
  public static final int common_query = 0x7f110117;

  @StringRes
  public static final int common_refresh_header_last_refresh = 0x7f110118;

  @StringRes
  public static final int common_reject = 0x7f110119;

  @StringRes
  public static final int common_remark = 0x7f11011a;

  @StringRes
  public static final int common_request_loading = 0x7f11011b;

  @StringRes
  public static final int common_required = 0x7f11011c;

  @StringRes
  public static final int common_reset = 0x7f11011d;

  @StringRes
  public static final int common_save = 0x7f11011e;

  @StringRes
  public static final int common_save_file_success = 0x7f11011f;

  @StringRes
  public static final int common_save_file_to_album_success = 0x7f110120;

  @StringRes
  public static final int common_sdcard_is_full = 0x7f110121;

  @StringRes
  public static final int common_search = 0x7f110122;

  @StringRes
  public static final int common_search_clear_history = 0x7f110123;

  @StringRes
  public static final int common_search_content_null = 0x7f110124;

  @StringRes
  public static final int common_search_hint = 0x7f110125;

  @StringRes
  public static final int common_search_history = 0x7f110126;

  @StringRes
  public static final int common_search_nothing_message = 0x7f110127;

  @StringRes
  public static final int common_search_result_null = 0x7f110128;

  @StringRes
  public static final int common_search_sure_to_clear = 0x7f110129;

  @StringRes
  public static final int common_search_type = 0x7f11012a;

  @StringRes
  public static final int common_search_waiting = 0x7f11012b;

  @StringRes
  public static final int common_seconds = 0x7f11012c;

  @StringRes
  public static final int common_select_all = 0x7f11012d;

  @StringRes
  public static final int common_select_counts = 0x7f11012e;

  @StringRes
  public static final int common_sex = 0x7f11012f;

  @StringRes
  public static final int common_show_all = 0x7f110130;

  /**
   * common_show_all is 0x7f110130 and common_similarity is 0x7f110133, another non-consecutive
   * step.
   */
  @StringRes
  public static final int common_similarity = 0x7f110133;

  @StringRes
  public static final int common_skip = 0x7f110134;

  @StringRes
  public static final int common_start_time = 0x7f110135;

  @StringRes
  public static final int common_start_time_before_end_time = 0x7f110136;

  /**
   * The statistics period ids sort age, daily, monthly, weekly, yearly (0x7f110137 to 0x7f11013b),
   * so weekly comes after monthly in id order.
   */
  @StringRes
  public static final int common_statistics_age = 0x7f110137;

  @StringRes
  public static final int common_statistics_daily = 0x7f110138;

  @StringRes
  public static final int common_statistics_monthly = 0x7f110139;

  @StringRes
  public static final int common_statistics_weekly = 0x7f11013a;

  @StringRes
  public static final int common_statistics_yearly = 0x7f11013b;

  /**
   * Stream resolution ids go high 0x7f11013c, low 0x7f11013d, third 0x7f11013e, again by name.
   */
  @StringRes
  public static final int common_stream_high_resolution = 0x7f11013c;

  @StringRes
  public static final int common_stream_low_resolution = 0x7f11013d;

  @StringRes
  public static final int common_stream_third_resolution = 0x7f11013e;

  @StringRes
  public static final int common_sure = 0x7f11013f;

  @StringRes
  public static final int common_time = 0x7f110140;

  @StringRes
  public static final int common_tips = 0x7f110141;

  @StringRes
  public static final int common_today = 0x7f110142;

  @StringRes
  public static final int common_unknow = 0x7f110143;

  @StringRes
  public static final int common_user_is_not_in_validate_time = 0x7f110144;

  @StringRes
  public static final int common_user_name = 0x7f110145;

  @StringRes
  public static final int common_username_and_pwd_empty_warning = 0x7f110146;

  @StringRes
  public static final int common_valid_period = 0x7f110147;

  @StringRes
  public static final int common_video = 0x7f110148;

  /**
   * The common_week_ entries mirror the calendar-dialog days with lower-case suffixes and the same
   * name order: fri 0x7f110149 through wed 0x7f11014f. They are distinct ids from the
   * common_calendar_dialog_ ones, so changing text in one set does not change the other.
   */
  @StringRes
  public static final int common_week_fri = 0x7f110149;

  @StringRes
  public static final int common_week_mon = 0x7f11014a;

  @StringRes
  public static final int common_week_sat = 0x7f11014b;

  @StringRes
  public static final int common_week_sun = 0x7f11014c;

  @StringRes
  public static final int common_week_thur = 0x7f11014d;

  @StringRes
  public static final int common_week_tues = 0x7f11014e;

  @StringRes
  public static final int common_week_wed = 0x7f11014f;

  @StringRes
  public static final int common_year = 0x7f110150;

  @StringRes
  public static final int common_yesterday = 0x7f110151;

  @StringRes
  public static final int confirm_device_credential_password = 0x7f110152;

  /**
   * The customactivityoncrash_ entries run from 0x7f110153 to 0x7f11015c, ten consecutive values.
   */
  @StringRes
  public static final int customactivityoncrash_error_activity_close_app = 0x7f110153;

  @StringRes
  public static final int customactivityoncrash_error_activity_error_details = 0x7f110154;

  @StringRes
  public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 0x7f110155;

  @StringRes
  public static final int customactivityoncrash_error_activity_error_details_close = 0x7f110156;

  @StringRes
  public static final int customactivityoncrash_error_activity_error_details_copied = 0x7f110157;

  @StringRes
  public static final int customactivityoncrash_error_activity_error_details_copy = 0x7f110158;

  @StringRes
  public static final int customactivityoncrash_error_activity_error_details_title = 0x7f110159;

  @StringRes
  public static final int customactivityoncrash_error_activity_error_occurred_explanation = 0x7f11015a;

  @StringRes
  public static final int customactivityoncrash_error_activity_restart_app = 0x7f11015b;

  @StringRes
  public static final int customactivityoncrash_error_activity_unknown_exception = 0x7f11015c;

  @StringRes
  public static final int default_error_msg = 0x7f11015d;

  @StringRes
  public static final int error_icon_content_description = 0x7f110160;

  /**
   * The error_tip_ block spans 0x7f110161 to 0x7f11017b. Code that maps a server error to one of
   * these should keep an explicit table from error to constant, because the id order is
   * alphabetical and has no relation to any error code value.
   */
  @StringRes
  public static final int error_tip_bad_request = 0x7f110161;

  @StringRes
  public static final int error_tip_confirm_alarm_error = 0x7f110162;

  @StringRes
  public static final int error_tip_connection_server_failed = 0x7f110163;

  @StringRes
  public static final int error_tip_data_is_empty = 0x7f110164;

  @StringRes
  public static final int error_tip_door_user_not_exists = 0x7f110165;

  @StringRes
  public static final int error_tip_face_repository_not_enable = 0x7f110166;

  @StringRes
  public static final int error_tip_face_search_device_offline = 0x7f110167;

  @StringRes
  public static final int error_tip_face_search_single_user = 0x7f110168;

  @StringRes
  public static final int error_tip_face_search_unsupport_ivss = 0x7f110169;

  @StringRes
  public static final int error_tip_invalid_data = 0x7f11016a;

  @StringRes
  public static final int error_tip_ip_error = 0x7f11016b;

  @StringRes
  public static final int error_tip_license_expired = 0x7f11016c;

  @StringRes
  public static final int error_tip_license_limit = 0x7f11016d;

  @StringRes
  public static final int error_tip_mac_error = 0x7f11016e;

  @StringRes
  public static final int error_tip_no_right = 0x7f11016f;

  @StringRes
  public static final int error_tip_person_group_not_empty = 0x7f110170;

  @StringRes
  public static final int error_tip_person_has_been_deleted = 0x7f110171;

  @StringRes
  public static final int error_tip_person_id_exist = 0x7f110172;

  @StringRes
  public static final int error_tip_ptz_locked = 0x7f110173;

  @StringRes
  public static final int error_tip_query_failed = 0x7f110174;

  @StringRes
  public static final int error_tip_time_out = 0x7f110175;

  @StringRes
  public static final int error_tip_user_already_login = 0x7f110176;

  @StringRes
  public static final int error_tip_user_freezing = 0x7f110177;

  @StringRes
  public static final int error_tip_user_locked = 0x7f110178;

  @StringRes
  public static final int error_tip_user_overtime = 0x7f110179;

  @StringRes
  public static final int error_tip_user_password_expire = 0x7f11017a;

  @StringRes
  public static final int error_tip_username_password_error = 0x7f11017b;

  @StringRes
  public static final int exposed_dropdown_menu_content_description = 0x7f11017c;

  @StringRes
  public static final int fab_transformation_scrim_behavior = 0x7f11017d;

  @StringRes
  public static final int fab_transformation_sheet_behavior = 0x7f11017e;

  /**
   * The favorite_ entries (0x7f11017f to 0x7f11018e) and the two favorites_ entries after them
   * sort apart only because of the extra letter. favorites_folder_name_hint (0x7f11018f) and
   * favorites_rename (0x7f110190) therefore come after favorite_title.
   */
  @StringRes
  public static final int favorite_add_already = 0x7f11017f;

  @StringRes
  public static final int favorite_add_success = 0x7f110180;

  @StringRes
  public static final int favorite_channel_delete = 0x7f110181;

  @StringRes
  public static final int favorite_channel_exist = 0x7f110182;

  @StringRes
  public static final int favorite_folder_exist = 0x7f110183;

  @StringRes
  public static final int favorite_name_add_failed = 0x7f110184;

  @StringRes
  public static final int favorite_name_change_failed = 0x7f110185;

  @StringRes
  public static final int favorite_name_delete_failed = 0x7f110186;

  @StringRes
  public static final int favorite_name_has_space = 0x7f110187;

  @StringRes
  public static final int favorite_name_is_not_valid = 0x7f110188;

  @StringRes
  public static final int favorite_name_is_null = 0x7f110189;

  @StringRes
  public static final int favorite_name_length_not_valid = 0x7f11018a;

  @StringRes
  public static final int favorite_null_tip1 = 0x7f11018b;

  @StringRes
  public static final int favorite_preview_not_jump_tips = 0x7f11018c;

  @StringRes
  public static final int favorite_select = 0x7f11018d;

  @StringRes
  public static final int favorite_title = 0x7f11018e;

  @StringRes
  public static final int favorites_folder_name_hint = 0x7f11018f;

  @StringRes
  public static final int favorites_rename = 0x7f110190;

  /**
   * fingerprint_dialog_icon_description is 0x7f110192; the following fingerprint_ entries run
   * through 0x7f110199.
   */
  @StringRes
  public static final int fingerprint_dialog_icon_description = 0x7f110192;

  @StringRes
  public static final int fingerprint_dialog_touch_sensor = 0x7f110193;

  @StringRes
  public static final int fingerprint_error_hw_not_available = 0x7f110194;

  @StringRes
  public static final int fingerprint_error_hw_not_present = 0x7f110195;

  @StringRes
  public static final int fingerprint_error_lockout = 0x7f110196;

  @StringRes
  public static final int fingerprint_error_no_fingerprints = 0x7f110197;

  @StringRes
  public static final int fingerprint_error_user_canceled = 0x7f110198;

  @StringRes
  public static final int fingerprint_not_recognized = 0x7f110199;

  /**
   * The generic_error_ entries start at 0x7f11019c, three past fingerprint_not_recognized at
   * 0x7f110199.
   */
  @StringRes
  public static final int generic_error_no_device_credential = 0x7f11019c;

  @StringRes
  public static final int generic_error_no_keyguard = 0x7f11019d;

  @StringRes
  public static final int generic_error_user_canceled = 0x7f11019e;

  @StringRes
  public static final int group_addr = 0x7f1101a3;

  /**
   * The hd_str_ entries run from 0x7f1101a4 to 0x7f1101b3. The time-unit ids sort day, hours,
   * minutes, month, seconds, year (0x7f1101ae to 0x7f1101b3), so they do not follow unit size.
   */
  @StringRes
  public static final int hd_str_cancel = 0x7f1101a4;

  @StringRes
  public static final int hd_str_confirm = 0x7f1101a5;

  @StringRes
  public static final int hd_str_date = 0x7f1101a6;

  @StringRes
  public static final int hd_str_end_date = 0x7f1101a7;

  @StringRes
  public static final int hd_str_end_time = 0x7f1101a8;

  @StringRes
  public static final int hd_str_input_tip = 0x7f1101a9;

  @StringRes
  public static final int hd_str_select_time = 0x7f1101aa;

  @StringRes
  public static final int hd_str_start_date = 0x7f1101ab;

  @StringRes
  public static final int hd_str_start_time = 0x7f1101ac;

  @StringRes
  public static final int hd_str_time = 0x7f1101ad;

  @StringRes
  public static final int hd_str_time_day = 0x7f1101ae;

  @StringRes
  public static final int hd_str_time_hours = 0x7f1101af;

  @StringRes
  public static final int hd_str_time_minutes = 0x7f1101b0;

  @StringRes
  public static final int hd_str_time_month = 0x7f1101b1;

  @StringRes
  public static final int hd_str_time_seconds = 0x7f1101b2;

  @StringRes
  public static final int hd_str_time_year = 0x7f1101b3;

  @StringRes
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1101b4;

  @StringRes
  public static final int icon_content_description = 0x7f1101b5;

  /**
   * The intelligent_ group is the longest single prefix, running from 0x7f1101b6 to 0x7f110257.
   */
  @StringRes
  public static final int intelligent_access_record = 0x7f1101b6;

  @StringRes
  public static final int intelligent_address = 0x7f1101b7;

  @StringRes
  public static final int intelligent_address_limit = 0x7f1101b8;

  /**
   * The six intelligent_age_of_ ids sort child 0x7f1101b9, middle ba, old bb, teenager bc, toddler
   * bd, young be. A selector that lists age bands youngest first must name each constant rather
   * than iterate over the range.
   */
  @StringRes
  public static final int intelligent_age_of_child = 0x7f1101b9;

  @StringRes
  public static final int intelligent_age_of_middle = 0x7f1101ba;

  @StringRes
  public static final int intelligent_age_of_old = 0x7f1101bb;

  @StringRes
  public static final int intelligent_age_of_teenager = 0x7f1101bc;

  @StringRes
  public static final int intelligent_age_of_toddler = 0x7f1101bd;

  @StringRes
  public static final int intelligent_age_of_young = 0x7f1101be;

  @StringRes
  public static final int intelligent_angry = 0x7f1101bf;

  @StringRes
  public static final int intelligent_archive_anpr = 0x7f1101c0;

  @StringRes
  public static final int intelligent_archive_vehicle_info = 0x7f1101c1;

  @StringRes
  public static final int intelligent_archives_capture = 0x7f1101c2;

  @StringRes
  public static final int intelligent_archives_capture_records = 0x7f1101c3;

  @StringRes
  public static final int intelligent_archives_no_vehicle_owner = 0x7f1101c4;

  @StringRes
  public static final int intelligent_archives_person = 0x7f1101c5;

  @StringRes
  public static final int intelligent_archives_person_card_no = 0x7f1101c6;

  @StringRes
  public static final int intelligent_archives_person_group = 0x7f1101c7;

  @StringRes
  public static final int intelligent_archives_person_id = 0x7f1101c8;

  @StringRes
  public static final int intelligent_archives_person_name = 0x7f1101c9;

  @StringRes
  public static final int intelligent_archives_unlimited = 0x7f1101ca;

  @StringRes
  public static final int intelligent_archives_vehicle = 0x7f1101cb;

  @StringRes
  public static final int intelligent_archives_vehicle_capture = 0x7f1101cc;

  @StringRes
  public static final int intelligent_archives_vehicle_details = 0x7f1101cd;

  @StringRes
  public static final int intelligent_archives_vehicle_owner_info = 0x7f1101ce;

  @StringRes
  public static final int intelligent_attach_list = 0x7f1101cf;

  @StringRes
  public static final int intelligent_beard = 0x7f1101d0;

  @StringRes
  public static final int intelligent_car_color = 0x7f1101d1;

  @StringRes
  public static final int intelligent_car_logo = 0x7f1101d2;

  @StringRes
  public static final int intelligent_car_plate = 0x7f1101d3;

  @StringRes
  public static final int intelligent_car_type = 0x7f1101d4;

  @StringRes
  public static final int intelligent_case_file_deleted = 0x7f1101d5;

  @StringRes
  public static final int intelligent_case_info = 0x7f1101d6;

  @StringRes
  public static final int intelligent_case_lib = 0x7f1101d7;

  @StringRes
  public static final int intelligent_case_lib_num = 0x7f1101d8;

  @StringRes
  public static final int intelligent_case_lib_type = 0x7f1101d9;

  @StringRes
  public static final int intelligent_case_location = 0x7f1101da;

  @StringRes
  public static final int intelligent_case_name = 0x7f1101db;

  @StringRes
  public static final int intelligent_case_no = 0x7f1101dc;

  @StringRes
  public static final int intelligent_case_record = 0x7f1101dd;

  @StringRes
  public static final int intelligent_case_status = 0x7f1101de;

  @StringRes
  public static final int intelligent_company_limit = 0x7f1101df;

  @StringRes
  public static final int intelligent_db_face_query = 0x7f1101e0;

  @StringRes
  public static final int intelligent_db_name = 0x7f1101e1;

  @StringRes
  public static final int intelligent_department_limit = 0x7f1101e2;

  @StringRes
  public static final int intelligent_detail = 0x7f1101e3;

  @StringRes
  public static final int intelligent_detail_car_characteristic = 0x7f1101e4;

  @StringRes
  public static final int intelligent_detail_car_color = 0x7f1101e5;

  @StringRes
  public static final int intelligent_detail_car_icon = 0x7f1101e6;

  @StringRes
  public static final int intelligent_detail_car_plate = 0x7f1101e7;

  @StringRes
  public static final int intelligent_detail_car_plate_color = 0x7f1101e8;

  @StringRes
  public static final int intelligent_detail_car_type = 0x7f1101e9;

  @StringRes
  public static final int intelligent_detail_face_characteristic = 0x7f1101ea;

  @StringRes
  public static final int intelligent_detail_people_characteristic = 0x7f1101eb;

  @StringRes
  public static final int intelligent_expiration_period = 0x7f1101ec;

  @StringRes
  public static final int intelligent_face = 0x7f1101ed;

  @StringRes
  public static final int intelligent_face_beyond_max_limit_num = 0x7f1101ee;

  @StringRes
  public static final int intelligent_face_capture = 0x7f1101ef;

  @StringRes
  public static final int intelligent_face_company = 0x7f1101f0;

  @StringRes
  public static final int intelligent_face_department = 0x7f1101f1;

  @StringRes
  public static final int intelligent_face_detail = 0x7f1101f2;

  @StringRes
  public static final int intelligent_face_edit = 0x7f1101f3;

  @StringRes
  public static final int intelligent_face_email_illegal = 0x7f1101f4;

  @StringRes
  public static final int intelligent_face_extend = 0x7f1101f5;

  /**
   * The intelligent_face_id_type_ entries take seven consecutive values, 0x7f1101f6 to 0x7f1101fc,
   * ordered by suffix name.
   */
  @StringRes
  public static final int intelligent_face_id_type_driver_license = 0x7f1101f6;

  @StringRes
  public static final int intelligent_face_id_type_id_card = 0x7f1101f7;

  @StringRes
  public static final int intelligent_face_id_type_m_officer = 0x7f1101f8;

  @StringRes
  public static final int intelligent_face_id_type_other = 0x7f1101f9;

  @StringRes
  public static final int intelligent_face_id_type_passport = 0x7f1101fa;

  @StringRes
  public static final int intelligent_face_id_type_student_id = 0x7f1101fb;

  @StringRes
  public static final int intelligent_face_id_type_tax_number = 0x7f1101fc;

  @StringRes
  public static final int intelligent_face_nick_name = 0x7f1101fd;

  @StringRes
  public static final int intelligent_face_num_type = 0x7f1101fe;

  @StringRes
  public static final int intelligent_face_position = 0x7f1101ff;

  @StringRes
  public static final int intelligent_face_register = 0x7f110200;

  @StringRes
  public static final int intelligent_face_repository = 0x7f110201;

  @StringRes
  public static final int intelligent_face_search_hint_id_name = 0x7f110202;

  /**
   * The with/without pairs for beard and mask are not adjacent by kind: with_beard 0x7f110203,
   * with_mask 0x7f110204, without_beard 0x7f110205, without_mask 0x7f110206. The matching
   * "without" id is two above its "with" id only because of this sort order.
   */
  @StringRes
  public static final int intelligent_face_with_beard = 0x7f110203;

  @StringRes
  public static final int intelligent_face_with_mask = 0x7f110204;

  @StringRes
  public static final int intelligent_face_without_beard = 0x7f110205;

  @StringRes
  public static final int intelligent_face_without_mask = 0x7f110206;

  @StringRes
  public static final int intelligent_fear = 0x7f110207;

  @StringRes
  public static final int intelligent_glass = 0x7f110208;

  @StringRes
  public static final int intelligent_happy = 0x7f110209;

  @StringRes
  public static final int intelligent_hate = 0x7f11020a;

  @StringRes
  public static final int intelligent_human_detection = 0x7f11020b;

  @StringRes
  public static final int intelligent_id_num = 0x7f11020c;

  @StringRes
  public static final int intelligent_id_num_limit = 0x7f11020d;

  @StringRes
  public static final int intelligent_identity_card = 0x7f11020e;

  @StringRes
  public static final int intelligent_input_gender = 0x7f11020f;

  @StringRes
  public static final int intelligent_input_id_number_tip = 0x7f110210;

  @StringRes
  public static final int intelligent_input_message = 0x7f110211;

  @StringRes
  public static final int intelligent_input_name = 0x7f110212;

  @StringRes
  public static final int intelligent_input_name_tip = 0x7f110213;

  @StringRes
  public static final int intelligent_input_number = 0x7f110214;

  @StringRes
  public static final int intelligent_input_person_type = 0x7f110215;

  @StringRes
  public static final int intelligent_largest_time_of_7 = 0x7f110216;

  @StringRes
  public static final int intelligent_laugh = 0x7f110217;

  @StringRes
  public static final int intelligent_link_snap_record = 0x7f110218;

  @StringRes
  public static final int intelligent_mask = 0x7f110219;

  @StringRes
  public static final int intelligent_matched_result = 0x7f11021a;

  @StringRes
  public static final int intelligent_nick_name_limit = 0x7f11021b;

  @StringRes
  public static final int intelligent_no_record = 0x7f11021c;

  @StringRes
  public static final int intelligent_no_related_data = 0x7f11021d;

  @StringRes
  public static final int intelligent_non_vehicle_record = 0x7f11021e;

  @StringRes
  public static final int intelligent_none_person_type_select_tip = 0x7f11021f;

  @StringRes
  public static final int intelligent_none_repository_select_tip = 0x7f110220;

  @StringRes
  public static final int intelligent_normal = 0x7f110221;

  @StringRes
  public static final int intelligent_optional = 0x7f110222;

  @StringRes
  public static final int intelligent_owner_name_limit = 0x7f110223;

  /**
   * The intelligent_people_ attribute ids keep each pair adjacent because the pair shares a
   * prefix: bag_have 0x7f110224 and bag_no 0x7f110225, hat_have 0x7f110229 and hat_no 0x7f11022a.
   */
  @StringRes
  public static final int intelligent_people_bag_have = 0x7f110224;

  @StringRes
  public static final int intelligent_people_bag_no = 0x7f110225;

  @StringRes
  public static final int intelligent_people_bottom_long = 0x7f110226;

  @StringRes
  public static final int intelligent_people_bottom_short = 0x7f110227;

  @StringRes
  public static final int intelligent_people_bottom_skirt = 0x7f110228;

  @StringRes
  public static final int intelligent_people_hat_have = 0x7f110229;

  @StringRes
  public static final int intelligent_people_hat_no = 0x7f11022a;

  @StringRes
  public static final int intelligent_people_top_long = 0x7f11022b;

  @StringRes
  public static final int intelligent_people_top_short = 0x7f11022c;

  @StringRes
  public static final int intelligent_person_card_num = 0x7f11022d;

  @StringRes
  public static final int intelligent_person_name_limit = 0x7f11022e;

  @StringRes
  public static final int intelligent_person_number_limit = 0x7f11022f;

  @StringRes
  public static final int intelligent_person_type = 0x7f110230;

  @StringRes
  public static final int intelligent_plate_color = 0x7f110231;

  @StringRes
  public static final int intelligent_plate_no_limit = 0x7f110232;

  @StringRes
  public static final int intelligent_please_select_pic = 0x7f110233;

  @StringRes
  public static final int intelligent_please_take_pic = 0x7f110234;

  @StringRes
  public static final int intelligent_pos_record = 0x7f110235;

  @StringRes
  public static final int intelligent_position_limit = 0x7f110236;

  @StringRes
  public static final int intelligent_puzzled = 0x7f110237;

  @StringRes
  public static final int intelligent_query_message = 0x7f110238;

  @StringRes
  public static final int intelligent_query_result = 0x7f110239;

  @StringRes
  public static final int intelligent_query_result_bag = 0x7f11023a;

  @StringRes
  public static final int intelligent_query_result_bottom = 0x7f11023b;

  @StringRes
  public static final int intelligent_query_result_bottom_color = 0x7f11023c;

  @StringRes
  public static final int intelligent_query_result_hat = 0x7f11023d;

  @StringRes
  public static final int intelligent_query_result_top = 0x7f11023e;

  @StringRes
  public static final int intelligent_query_result_top_color = 0x7f11023f;

  @StringRes
  public static final int intelligent_remark_limit = 0x7f110240;

  @StringRes
  public static final int intelligent_remove = 0x7f110241;

  @StringRes
  public static final int intelligent_remove_sure = 0x7f110242;

  @StringRes
  public static final int intelligent_repository_select = 0x7f110243;

  @StringRes
  public static final int intelligent_sad = 0x7f110244;

  @StringRes
  public static final int intelligent_scream = 0x7f110245;

  @StringRes
  public static final int intelligent_search_by_feature = 0x7f110246;

  @StringRes
  public static final int intelligent_search_by_pic = 0x7f110247;

  @StringRes
  public static final int intelligent_search_none = 0x7f110248;

  @StringRes
  public static final int intelligent_search_none_input_again = 0x7f110249;

  @StringRes
  public static final int intelligent_select_from_vehicle_list = 0x7f11024a;

  @StringRes
  public static final int intelligent_select_gender_tip = 0x7f11024b;

  @StringRes
  public static final int intelligent_smile = 0x7f11024c;

  /**
   * The three status ids sort expired 0x7f11024d, inactive 0x7f11024e, valid 0x7f11024f.
   */
  @StringRes
  public static final int intelligent_status_expired = 0x7f11024d;

  @StringRes
  public static final int intelligent_status_inactive = 0x7f11024e;

  @StringRes
  public static final int intelligent_status_valid = 0x7f11024f;

  @StringRes
  public static final int intelligent_sun_glass = 0x7f110250;

  @StringRes
  public static final int intelligent_surprise = 0x7f110251;

  @StringRes
  public static final int intelligent_vehicle_add_failed = 0x7f110252;

  @StringRes
  public static final int intelligent_vehicle_brand = 0x7f110253;

  @StringRes
  public static final int intelligent_vehicle_owner = 0x7f110254;

  @StringRes
  public static final int intelligent_vehicle_remove_failed = 0x7f110255;

  @StringRes
  public static final int intelligent_vehicle_status = 0x7f110256;

  @StringRes
  public static final int intelligent_vehicle_watch_list = 0x7f110257;

  @StringRes
  public static final int item_view_role_description = 0x7f110258;

  /**
   * The library_android_database_sqlcipher_ entries hold descriptive text for an open-source
   * library listing, nine consecutive ids from 0x7f110259 to 0x7f110261. Their suffixes are
   * mixed-case and sort with upper case before lower case, for example author before
   * authorWebsite.
   */
  @StringRes
  public static final int library_android_database_sqlcipher_author = 0x7f110259;

  @StringRes
  public static final int library_android_database_sqlcipher_authorWebsite = 0x7f11025a;

  @StringRes
  public static final int library_android_database_sqlcipher_isOpenSource = 0x7f11025b;

  @StringRes
  public static final int library_android_database_sqlcipher_libraryDescription = 0x7f11025c;

  @StringRes
  public static final int library_android_database_sqlcipher_libraryName = 0x7f11025d;

  @StringRes
  public static final int library_android_database_sqlcipher_libraryVersion = 0x7f11025e;

  @StringRes
  public static final int library_android_database_sqlcipher_libraryWebsite = 0x7f11025f;

  @StringRes
  public static final int library_android_database_sqlcipher_licenseLink = 0x7f110260;

  @StringRes
  public static final int library_android_database_sqlcipher_repositoryLink = 0x7f110261;

  /**
   * The local_ entries take the values 0x7f110262 to 0x7f11026a.
   */
  @StringRes
  public static final int local_app_name = 0x7f110262;

  @StringRes
  public static final int local_continue_download = 0x7f110263;

  @StringRes
  public static final int local_delete_finish = 0x7f110264;

  @StringRes
  public static final int local_export = 0x7f110265;

  @StringRes
  public static final int local_exporting = 0x7f110266;

  @StringRes
  public static final int local_my_name = 0x7f110267;

  @StringRes
  public static final int local_no_files = 0x7f110268;

  @StringRes
  public static final int local_only_photo_share_support = 0x7f110269;

  @StringRes
  public static final int local_title_select = 0x7f11026a;

  /**
   * The login_ group runs from 0x7f11026b to 0x7f110286. login_failed_by_lock_time (0x7f110272)
   * and login_failed_by_lock_times (0x7f110273) differ by one letter, so a caller picking one by
   * mistake still compiles and shows the other message.
   */
  @StringRes
  public static final int login_account_domain_user = 0x7f11026b;

  @StringRes
  public static final int login_account_normal_user = 0x7f11026c;

  @StringRes
  public static final int login_application_key_sha1_is_tampered = 0x7f11026d;

  @StringRes
  public static final int login_change = 0x7f11026e;

  @StringRes
  public static final int login_confirm_password = 0x7f11026f;

  @StringRes
  public static final int login_fail_faq = 0x7f110270;

  @StringRes
  public static final int login_fail_help = 0x7f110271;

  @StringRes
  public static final int login_failed_by_lock_time = 0x7f110272;

  @StringRes
  public static final int login_failed_by_lock_times = 0x7f110273;

  @StringRes
  public static final int login_failed_platform_version_error = 0x7f110274;

  @StringRes
  public static final int login_first_need_reset_password = 0x7f110275;

  /**
   * The three login_guide_tips2_lead ids are consecutive, 0x7f110276 to 0x7f110278, in their
   * numeric suffix order.
   */
  @StringRes
  public static final int login_guide_tips2_lead1 = 0x7f110276;

  @StringRes
  public static final int login_guide_tips2_lead2 = 0x7f110277;

  @StringRes
  public static final int login_guide_tips2_lead3 = 0x7f110278;

  @StringRes
  public static final int login_input_new_password = 0x7f110279;

  @StringRes
  public static final int login_launch_agile = 0x7f11027a;

  @StringRes
  public static final int login_modify_fail = 0x7f11027b;

  @StringRes
  public static final int login_modify_fail_new_same_as_old = 0x7f11027c;

  @StringRes
  public static final int login_modify_fail_password_error = 0x7f11027d;

  @StringRes
  public static final int login_modify_password = 0x7f11027e;

  @StringRes
  public static final int login_modify_password_invalid = 0x7f11027f;

  @StringRes
  public static final int login_modify_success = 0x7f110280;

  @StringRes
  public static final int login_origin_password = 0x7f110281;

  @StringRes
  public static final int login_password_not_math = 0x7f110282;

  @StringRes
  public static final int login_password_unsafe = 0x7f110283;

  @StringRes
  public static final int login_success = 0x7f110284;

  @StringRes
  public static final int login_version = 0x7f110285;

  @StringRes
  public static final int login_waiting = 0x7f110286;

  /**
   * The main_ entries span 0x7f110287 to 0x7f1102a4.
   */
  @StringRes
  public static final int main_channel_history = 0x7f110287;

  @StringRes
  public static final int main_custom_module_edit = 0x7f110288;

  @StringRes
  public static final int main_filter_channels = 0x7f110289;

  @StringRes
  public static final int main_filter_no_live_channels = 0x7f11028a;

  @StringRes
  public static final int main_grouping_message_center = 0x7f11028b;

  @StringRes
  public static final int main_grouping_preview_center = 0x7f11028c;

  @StringRes
  public static final int main_grouping_smart_search = 0x7f11028d;

  @StringRes
  public static final int main_grouping_visit_analysis = 0x7f11028e;

  @StringRes
  public static final int main_grouping_visit_control = 0x7f11028f;

  @StringRes
  public static final int main_grouping_watch_list = 0x7f110290;

  @StringRes
  public static final int main_history_empty = 0x7f110291;

  @StringRes
  public static final int main_home_tips = 0x7f110292;

  @StringRes
  public static final int main_let_go_to_custom_mode = 0x7f110293;

  @StringRes
  public static final int main_license_expired = 0x7f110294;

  @StringRes
  public static final int main_logout_frozen_tip = 0x7f110295;

  @StringRes
  public static final int main_logout_modified_tip = 0x7f110296;

  @StringRes
  public static final int main_market_score_message = 0x7f110297;

  @StringRes
  public static final int main_market_score_score = 0x7f110298;

  @StringRes
  public static final int main_market_score_title = 0x7f110299;

  @StringRes
  public static final int main_net_disconnect = 0x7f11029a;

  @StringRes
  public static final int main_platform_push_not_enabled = 0x7f11029b;

  @StringRes
  public static final int main_pull_down_to_custom_mode = 0x7f11029c;

  @StringRes
  public static final int main_scene_dss_agile = 0x7f11029d;

  @StringRes
  public static final int main_soon_to_custom_mode = 0x7f11029e;

  @StringRes
  public static final int main_system_root_warning = 0x7f11029f;

  @StringRes
  public static final int main_system_root_warning_exist = 0x7f1102a0;

  @StringRes
  public static final int main_tip_config_scheme = 0x7f1102a1;

  @StringRes
  public static final int main_user_role_changed = 0x7f1102a2;

  @StringRes
  public static final int main_waiting = 0x7f1102a3;

  @StringRes
  public static final int main_widget_repository_empty = 0x7f1102a4;

  /**
   * The maintenance_ group takes the consecutive values 0x7f1102a5 to 0x7f1102c9.
   */
  @StringRes
  public static final int maintenance_abnormal_trend_unit = 0x7f1102a5;

  @StringRes
  public static final int maintenance_acs = 0x7f1102a6;

  @StringRes
  public static final int maintenance_alarm_control = 0x7f1102a7;

  @StringRes
  public static final int maintenance_alarm_io_channel = 0x7f1102a8;

  @StringRes
  public static final int maintenance_anpr_pic = 0x7f1102a9;

  @StringRes
  public static final int maintenance_center = 0x7f1102aa;

  @StringRes
  public static final int maintenance_channel_online_rate = 0x7f1102ab;

  @StringRes
  public static final int maintenance_cpu = 0x7f1102ac;

  @StringRes
  public static final int maintenance_device_online_rate = 0x7f1102ad;

  @StringRes
  public static final int maintenance_disk = 0x7f1102ae;

  @StringRes
  public static final int maintenance_emergency = 0x7f1102af;

  @StringRes
  public static final int maintenance_encoder = 0x7f1102b0;

  @StringRes
  public static final int maintenance_face_alarm_other_pic = 0x7f1102b1;

  @StringRes
  public static final int maintenance_fault_count = 0x7f1102b2;

  @StringRes
  public static final int maintenance_fault_device_count = 0x7f1102b3;

  @StringRes
  public static final int maintenance_fault_trend = 0x7f1102b4;

  @StringRes
  public static final int maintenance_image_and_file = 0x7f1102b5;

  @StringRes
  public static final int maintenance_incident_file = 0x7f1102b6;

  @StringRes
  public static final int maintenance_itc = 0x7f1102b7;

  @StringRes
  public static final int maintenance_led = 0x7f1102b8;

  @StringRes
  public static final int maintenance_lift_control = 0x7f1102b9;

  @StringRes
  public static final int maintenance_memory = 0x7f1102ba;

  @StringRes
  public static final int maintenance_network = 0x7f1102bb;

  @StringRes
  public static final int maintenance_no_permission = 0x7f1102bc;

  @StringRes
  public static final int maintenance_online_device_unit = 0x7f1102bd;

  @StringRes
  public static final int maintenance_online_number = 0x7f1102be;

  @StringRes
  public static final int maintenance_radar = 0x7f1102bf;

  @StringRes
  public static final int maintenance_security_device = 0x7f1102c0;

  @StringRes
  public static final int maintenance_select_server = 0x7f1102c1;

  @StringRes
  public static final int maintenance_server_offline = 0x7f1102c2;

  @StringRes
  public static final int maintenance_server_online = 0x7f1102c3;

  @StringRes
  public static final int maintenance_server_running_status = 0x7f1102c4;

  @StringRes
  public static final int maintenance_storage_status = 0x7f1102c5;

  @StringRes
  public static final int maintenance_video = 0x7f1102c6;

  @StringRes
  public static final int maintenance_video_channel = 0x7f1102c7;

  @StringRes
  public static final int maintenance_video_control = 0x7f1102c8;

  @StringRes
  public static final int maintenance_vtss = 0x7f1102c9;

  /**
   * The map_ group starts at 0x7f1102ca. The map_location_ compass ids go east, failed, north,
   * south, west (0x7f1102d1 to 0x7f1102d5), so "failed" falls between east and north in id order.
   */
  @StringRes
  public static final int map_basemap_error = 0x7f1102ca;

  @StringRes
  public static final int map_channel_error = 0x7f1102cb;

  @StringRes
  public static final int map_device_list = 0x7f1102cc;

  @StringRes
  public static final int map_empty = 0x7f1102cd;

  @StringRes
  public static final int map_grating_refresh = 0x7f1102ce;

  @StringRes
  public static final int map_grating_reload = 0x7f1102cf;

  @StringRes
  public static final int map_has_been_delete = 0x7f1102d0;

  @StringRes
  public static final int map_location_east = 0x7f1102d1;

  @StringRes
  public static final int map_location_failed = 0x7f1102d2;

  @StringRes
  public static final int map_location_north = 0x7f1102d3;

  @StringRes
  public static final int map_location_south = 0x7f1102d4;

  @StringRes
  public static final int map_location_west = 0x7f1102d5;

  @StringRes
  public static final int map_no_gps_info = 0x7f1102d6;

  @StringRes
  public static final int map_no_grating_gps_info = 0x7f1102d7;

  @StringRes
  public static final int map_no_location = 0x7f1102d8;

  @StringRes
  public static final int map_not_belong_to_current_map = 0x7f1102d9;

  @StringRes
  public static final int map_title = 0x7f1102da;

  @StringRes
  public static final int map_trajectory = 0x7f1102db;

  /**
   * map_trajectory is 0x7f1102db and this entry is 0x7f1102de. map_type_gis_google (0x7f1102df)
   * and map_type_grating (0x7f1102e1) are also not adjacent.
   */
  @StringRes
  public static final int map_type_gis = 0x7f1102de;

  @StringRes
  public static final int map_type_gis_google = 0x7f1102df;

  @StringRes
  public static final int map_type_grating = 0x7f1102e1;

  @StringRes
  public static final int map_type_query_waiting = 0x7f1102e2;

  @StringRes
  public static final int map_type_select = 0x7f1102e3;

  /**
   * The two material_slider_ ids are 0x7f1102ef and 0x7f1102f0.
   */
  @StringRes
  public static final int material_slider_range_end = 0x7f1102ef;

  @StringRes
  public static final int material_slider_range_start = 0x7f1102f0;

  /**
   * The mtrl_ entries run from 0x7f1102f8 to 0x7f11031a. Most of them carry the mtrl_picker_
   * prefix and are consecutive from 0x7f1102fc onward.
   */
  @StringRes
  public static final int mtrl_badge_numberless_content_description = 0x7f1102f8;

  @StringRes
  public static final int mtrl_chip_close_icon_content_description = 0x7f1102f9;

  @StringRes
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1102fa;

  @StringRes
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1102fb;

  @StringRes
  public static final int mtrl_picker_a11y_next_month = 0x7f1102fc;

  @StringRes
  public static final int mtrl_picker_a11y_prev_month = 0x7f1102fd;

  @StringRes
  public static final int mtrl_picker_announce_current_selection = 0x7f1102fe;

  @StringRes
  public static final int mtrl_picker_cancel = 0x7f1102ff;

  @StringRes
  public static final int mtrl_picker_confirm = 0x7f110300;

  @StringRes
  public static final int mtrl_picker_date_header_selected = 0x7f110301;

  @StringRes
  public static final int mtrl_picker_date_header_title = 0x7f110302;

  @StringRes
  public static final int mtrl_picker_date_header_unselected = 0x7f110303;

  @StringRes
  public static final int mtrl_picker_day_of_week_column_header = 0x7f110304;

  @StringRes
  public static final int mtrl_picker_invalid_format = 0x7f110305;

  @StringRes
  public static final int mtrl_picker_invalid_format_example = 0x7f110306;

  @StringRes
  public static final int mtrl_picker_invalid_format_use = 0x7f110307;

  @StringRes
  public static final int mtrl_picker_invalid_range = 0x7f110308;

  @StringRes
  public static final int mtrl_picker_navigate_to_year_description = 0x7f110309;

  @StringRes
  public static final int mtrl_picker_out_of_range = 0x7f11030a;

  @StringRes
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11030b;

  @StringRes
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11030c;

  @StringRes
  public static final int mtrl_picker_range_header_selected = 0x7f11030d;

  @StringRes
  public static final int mtrl_picker_range_header_title = 0x7f11030e;

  @StringRes
  public static final int mtrl_picker_range_header_unselected = 0x7f11030f;

  @StringRes
  public static final int mtrl_picker_save = 0x7f110310;

  @StringRes
  public static final int mtrl_picker_text_input_date_hint = 0x7f110311;

  @StringRes
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110312;

  @StringRes
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110313;

  @StringRes
  public static final int mtrl_picker_text_input_day_abbr = 0x7f110314;

  @StringRes
  public static final int mtrl_picker_text_input_month_abbr = 0x7f110315;

  @StringRes
  public static final int mtrl_picker_text_input_year_abbr = 0x7f110316;

  @StringRes
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110317;

  @StringRes
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110318;

  @StringRes
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110319;

  @StringRes
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11031a;

  /**
   * The passenger_flow_ group starts at 0x7f11032e. Within it, date_to (0x7f11032f) is followed by
   * flow_daily_title at 0x7f110331.
   */
  @StringRes
  public static final int passenger_flow_date_split = 0x7f11032e;

  @StringRes
  public static final int passenger_flow_date_to = 0x7f11032f;

  @StringRes
  public static final int passenger_flow_flow_daily_title = 0x7f110331;

  @StringRes
  public static final int passenger_flow_flow_enter = 0x7f110332;

  @StringRes
  public static final int passenger_flow_flow_enter_total = 0x7f110333;

  @StringRes
  public static final int passenger_flow_flow_exit = 0x7f110334;

  @StringRes
  public static final int passenger_flow_flow_exit_total = 0x7f110335;

  @StringRes
  public static final int passenger_flow_flow_live_available = 0x7f110336;

  @StringRes
  public static final int passenger_flow_flow_live_enter = 0x7f110337;

  @StringRes
  public static final int passenger_flow_flow_live_exit = 0x7f110338;

  @StringRes
  public static final int passenger_flow_flow_live_green_default = 0x7f110339;

  @StringRes
  public static final int passenger_flow_flow_live_group_has_been_deleted = 0x7f11033a;

  @StringRes
  public static final int passenger_flow_flow_live_red_default = 0x7f11033b;

  @StringRes
  public static final int passenger_flow_flow_live_select = 0x7f11033c;

  @StringRes
  public static final int passenger_flow_flow_live_select_group = 0x7f11033d;

  @StringRes
  public static final int passenger_flow_flow_live_yellow_default = 0x7f11033e;

  @StringRes
  public static final int passenger_flow_flow_other_title = 0x7f11033f;

  @StringRes
  public static final int passenger_flow_flow_volume = 0x7f110340;

  @StringRes
  public static final int passenger_flow_history_title = 0x7f110341;

  @StringRes
  public static final int passenger_flow_live_title = 0x7f110342;

  /**
   * passenger_flow_query_by_channel is 0x7f110344, two past passenger_flow_live_title at
   * 0x7f110342.
   */
  @StringRes
  public static final int passenger_flow_query_by_channel = 0x7f110344;

  @StringRes
  public static final int passenger_flow_query_by_rule = 0x7f110345;

  @StringRes
  public static final int passenger_flow_rule_remarks = 0x7f110346;

  @StringRes
  public static final int passenger_flow_select_by_channel = 0x7f110347;

  @StringRes
  public static final int passenger_flow_select_by_rule = 0x7f110348;

  @StringRes
  public static final int passenger_flow_stay_title = 0x7f110349;

  @StringRes
  public static final int passenger_flow_stay_total = 0x7f11034a;

  @StringRes
  public static final int passenger_flow_stay_volume = 0x7f11034b;

  @StringRes
  public static final int passenger_flow_title = 0x7f11034c;

  /**
   * password_toggle_content_description is 0x7f11034e; the path_password_ entries follow at
   * 0x7f11034f to 0x7f110352.
   */
  @StringRes
  public static final int password_toggle_content_description = 0x7f11034e;

  @StringRes
  public static final int path_password_eye = 0x7f11034f;

  @StringRes
  public static final int path_password_eye_mask_strike_through = 0x7f110350;

  @StringRes
  public static final int path_password_eye_mask_visible = 0x7f110351;

  @StringRes
  public static final int path_password_strike_through = 0x7f110352;

  /**
   * The permission_ group runs from 0x7f110353 to 0x7f110369 with no break in values.
   */
  @StringRes
  public static final int permission_accept = 0x7f110353;

  @StringRes
  public static final int permission_apply_request = 0x7f110354;

  @StringRes
  public static final int permission_apply_setting = 0x7f110355;

  @StringRes
  public static final int permission_calendar = 0x7f110356;

  @StringRes
  public static final int permission_camera = 0x7f110357;

  @StringRes
  public static final int permission_cancel = 0x7f110358;

  @StringRes
  public static final int permission_contacts = 0x7f110359;

  @StringRes
  public static final int permission_failed_by_rom = 0x7f11035a;

  @StringRes
  public static final int permission_got_it = 0x7f11035b;

  @StringRes
  public static final int permission_install = 0x7f11035c;

  @StringRes
  public static final int permission_location = 0x7f11035d;

  @StringRes
  public static final int permission_microphone = 0x7f11035e;

  @StringRes
  public static final int permission_phone = 0x7f11035f;

  @StringRes
  public static final int permission_reject = 0x7f110360;

  @StringRes
  public static final int permission_request_description = 0x7f110361;

  @StringRes
  public static final int permission_request_description_prompting = 0x7f110362;

  @StringRes
  public static final int permission_request_due_to_reject = 0x7f110363;

  @StringRes
  public static final int permission_request_due_to_reject_never = 0x7f110364;

  @StringRes
  public static final int permission_sensors = 0x7f110365;

  @StringRes
  public static final int permission_sms = 0x7f110366;

  @StringRes
  public static final int permission_storage = 0x7f110367;

  @StringRes
  public static final int permission_title_description = 0x7f110368;

  @StringRes
  public static final int permission_title_setting = 0x7f110369;

  /**
   * The play_ group spans 0x7f11036a to 0x7f1103c6, the second-largest prefix after setting_.
   */
  @StringRes
  public static final int play_alarm_output = 0x7f11036a;

  @StringRes
  public static final int play_audio_channel = 0x7f11036b;

  /**
   * The seven play_back_mutiple_ ids sort by suffix text: 1_2x 0x7f11036c, 1_4x 36d, 1_8x 36e, 1x
   * 36f, 2x 370, 4x 371, 8x 372. A speed list shown slowest to fastest must name them in its own
   * order, not walk the ids.
   */
  @StringRes
  public static final int play_back_mutiple_1_2x = 0x7f11036c;

  @StringRes
  public static final int play_back_mutiple_1_4x = 0x7f11036d;

  @StringRes
  public static final int play_back_mutiple_1_8x = 0x7f11036e;

  @StringRes
  public static final int play_back_mutiple_1x = 0x7f11036f;

  @StringRes
  public static final int play_back_mutiple_2x = 0x7f110370;

  @StringRes
  public static final int play_back_mutiple_4x = 0x7f110371;

  @StringRes
  public static final int play_back_mutiple_8x = 0x7f110372;

  @StringRes
  public static final int play_back_title = 0x7f110373;

  @StringRes
  public static final int play_center_record = 0x7f110374;

  @StringRes
  public static final int play_change_stream_to_assist = 0x7f110375;

  @StringRes
  public static final int play_change_stream_to_main = 0x7f110376;

  @StringRes
  public static final int play_channel_monitor_change = 0x7f110377;

  @StringRes
  public static final int play_control_voice_mix = 0x7f110378;

  @StringRes
  public static final int play_control_voice_mute = 0x7f110379;

  /**
   * voice_one (0x7f11037a) and voice_two (0x7f11037b) follow voice_mix and voice_mute, again by
   * name.
   */
  @StringRes
  public static final int play_control_voice_one = 0x7f11037a;

  @StringRes
  public static final int play_control_voice_two = 0x7f11037b;

  @StringRes
  public static final int play_date_day = 0x7f11037c;

  @StringRes
  public static final int play_device_delete = 0x7f11037d;

  @StringRes
  public static final int play_device_modify = 0x7f11037e;

  @StringRes
  public static final int play_device_record = 0x7f11037f;

  @StringRes
  public static final int play_device_record_video = 0x7f110380;

  @StringRes
  public static final int play_file_delete_title = 0x7f110381;

  @StringRes
  public static final int play_file_export_title = 0x7f110382;

  @StringRes
  public static final int play_float_window_permission_reject = 0x7f110383;

  @StringRes
  public static final int play_float_window_permission_request = 0x7f110384;

  @StringRes
  public static final int play_has_record_window = 0x7f110385;

  @StringRes
  public static final int play_local_file_end = 0x7f110386;

  @StringRes
  public static final int play_local_file_error = 0x7f110387;

  @StringRes
  public static final int play_no_live_right = 0x7f110388;

  @StringRes
  public static final int play_playback_no_right = 0x7f110389;

  @StringRes
  public static final int play_preset = 0x7f11038a;

  @StringRes
  public static final int play_preview_function_ptz = 0x7f11038b;

  @StringRes
  public static final int play_preview_function_talk = 0x7f11038c;

  @StringRes
  public static final int play_preview_function_talk_connecting = 0x7f11038d;

  @StringRes
  public static final int play_preview_mic_permission_failed = 0x7f11038e;

  @StringRes
  public static final int play_preview_ptz_is_locked = 0x7f11038f;

  @StringRes
  public static final int play_preview_ptz_no_permission = 0x7f110390;

  @StringRes
  public static final int play_preview_talk_failed = 0x7f110391;

  @StringRes
  public static final int play_preview_talk_start = 0x7f110392;

  @StringRes
  public static final int play_preview_talk_stop = 0x7f110393;

  @StringRes
  public static final int play_preview_talk_type_channel = 0x7f110394;

  @StringRes
  public static final int play_preview_talk_type_device = 0x7f110395;

  @StringRes
  public static final int play_preview_title = 0x7f110396;

  @StringRes
  public static final int play_private_view = 0x7f110397;

  @StringRes
  public static final int play_ptz_is_illegal = 0x7f110398;

  @StringRes
  public static final int play_ptz_preset_failed = 0x7f110399;

  @StringRes
  public static final int play_ptz_preset_success = 0x7f11039a;

  @StringRes
  public static final int play_public_view = 0x7f11039b;

  @StringRes
  public static final int play_real_soft_trigger = 0x7f11039c;

  @StringRes
  public static final int play_real_soft_trigger_success = 0x7f11039d;

  @StringRes
  public static final int play_record_download_complete = 0x7f11039e;

  @StringRes
  public static final int play_record_download_count_limited = 0x7f11039f;

  @StringRes
  public static final int play_record_download_pause = 0x7f1103a0;

  @StringRes
  public static final int play_record_download_resume = 0x7f1103a1;

  @StringRes
  public static final int play_record_download_space_limited = 0x7f1103a2;

  @StringRes
  public static final int play_record_download_start = 0x7f1103a3;

  @StringRes
  public static final int play_record_download_time_limited = 0x7f1103a4;

  @StringRes
  public static final int play_record_is_null = 0x7f1103a5;

  @StringRes
  public static final int play_record_null_by_channel_no_right = 0x7f1103a6;

  @StringRes
  public static final int play_record_null_by_channel_offline = 0x7f1103a7;

  @StringRes
  public static final int play_record_start = 0x7f1103a8;

  @StringRes
  public static final int play_record_stop = 0x7f1103a9;

  @StringRes
  public static final int play_record_title_select_condition = 0x7f1103aa;

  @StringRes
  public static final int play_record_type = 0x7f1103ab;

  /**
   * The record type ids sort alarm 0x7f1103ac, all 0x7f1103ad, motion 0x7f1103ae, timer
   * 0x7f1103af, so "all" is not first.
   */
  @StringRes
  public static final int play_record_type_alarm = 0x7f1103ac;

  @StringRes
  public static final int play_record_type_all = 0x7f1103ad;

  @StringRes
  public static final int play_record_type_motion = 0x7f1103ae;

  @StringRes
  public static final int play_record_type_timer = 0x7f1103af;

  @StringRes
  public static final int play_recording_tips = 0x7f1103b0;

  @StringRes
  public static final int play_remind_later = 0x7f1103b1;

  @StringRes
  public static final int play_remind_tip = 0x7f1103b2;

  @StringRes
  public static final int play_resume_dialog_message = 0x7f1103b3;

  @StringRes
  public static final int play_rule_line_add = 0x7f1103b4;

  @StringRes
  public static final int play_rule_line_box_add = 0x7f1103b5;

  @StringRes
  public static final int play_rule_line_motion_add = 0x7f1103b6;

  @StringRes
  public static final int play_seek_cross_border = 0x7f1103b7;

  @StringRes
  public static final int play_snapshot = 0x7f1103b8;

  @StringRes
  public static final int play_snapshot_failed = 0x7f1103b9;

  @StringRes
  public static final int play_snapshot_success = 0x7f1103ba;

  @StringRes
  public static final int play_sound_light_control = 0x7f1103bb;

  /**
   * The split ids sort as text, not as numbers: play_split_1 0x7f1103bc, play_split_16 0x7f1103bd,
   * play_split_4 0x7f1103be, play_split_9 0x7f1103bf. Mapping a window count of 4 to its label
   * must name play_split_4 explicitly.
   */
  @StringRes
  public static final int play_split_1 = 0x7f1103bc;

  @StringRes
  public static final int play_split_16 = 0x7f1103bd;

  @StringRes
  public static final int play_split_4 = 0x7f1103be;

  @StringRes
  public static final int play_split_9 = 0x7f1103bf;

  @StringRes
  public static final int play_split_title = 0x7f1103c0;

  @StringRes
  public static final int play_stream_select = 0x7f1103c1;

  @StringRes
  public static final int play_talk_connect_failed = 0x7f1103c2;

  @StringRes
  public static final int play_tip_low_power = 0x7f1103c3;

  @StringRes
  public static final int play_tip_waking_up = 0x7f1103c4;

  @StringRes
  public static final int play_wake_up = 0x7f1103c5;

  @StringRes
  public static final int play_wake_up_failed = 0x7f1103c6;

  /**
   * The retail_ group starts at 0x7f1103c8, two above play_wake_up_failed at 0x7f1103c6, and runs
   * to 0x7f1103ed.
   */
  @StringRes
  public static final int retail_analysis_area_heat = 0x7f1103c8;

  @StringRes
  public static final int retail_analysis_flow = 0x7f1103c9;

  @StringRes
  public static final int retail_analysis_queue = 0x7f1103ca;

  @StringRes
  public static final int retail_analysis_queue_held_uptime = 0x7f1103cb;

  @StringRes
  public static final int retail_analysis_queue_overview = 0x7f1103cc;

  @StringRes
  public static final int retail_analysis_queue_people_trend = 0x7f1103cd;

  @StringRes
  public static final int retail_analysis_queue_time = 0x7f1103ce;

  @StringRes
  public static final int retail_analysis_queue_time_trend = 0x7f1103cf;

  @StringRes
  public static final int retail_area_name = 0x7f1103d0;

  @StringRes
  public static final int retail_average_stay_time = 0x7f1103d1;

  @StringRes
  public static final int retail_channel_name = 0x7f1103d2;

  @StringRes
  public static final int retail_current_people_number = 0x7f1103d3;

  @StringRes
  public static final int retail_customer_flow_in_area = 0x7f1103d4;

  @StringRes
  public static final int retail_customer_flow_in_store = 0x7f1103d5;

  @StringRes
  public static final int retail_customer_flow_statistic = 0x7f1103d6;

  @StringRes
  public static final int retail_customer_flow_statistic_unit = 0x7f1103d7;

  @StringRes
  public static final int retail_demographics = 0x7f1103d8;

  @StringRes
  public static final int retail_flow_normal = 0x7f1103d9;

  @StringRes
  public static final int retail_flow_number = 0x7f1103da;

  @StringRes
  public static final int retail_flow_precision = 0x7f1103db;

  @StringRes
  public static final int retail_live = 0x7f1103dc;

  @StringRes
  public static final int retail_queue = 0x7f1103dd;

  @StringRes
  public static final int retail_queue_name = 0x7f1103de;

  @StringRes
  public static final int retail_select_area = 0x7f1103df;

  @StringRes
  public static final int retail_stay_rate = 0x7f1103e0;

  @StringRes
  public static final int retail_stay_time = 0x7f1103e1;

  @StringRes
  public static final int retail_store_heat_map = 0x7f1103e2;

  @StringRes
  public static final int retail_store_occupancy = 0x7f1103e3;

  @StringRes
  public static final int retail_store_queue_people = 0x7f1103e4;

  @StringRes
  public static final int retail_store_queue_time = 0x7f1103e5;

  @StringRes
  public static final int retail_tab_analysis = 0x7f1103e6;

  @StringRes
  public static final int retail_tab_home = 0x7f1103e7;

  @StringRes
  public static final int retail_tab_store = 0x7f1103e8;

  @StringRes
  public static final int retail_top_visits = 0x7f1103e9;

  @StringRes
  public static final int retail_total = 0x7f1103ea;

  @StringRes
  public static final int retail_total_area = 0x7f1103eb;

  @StringRes
  public static final int retail_total_store = 0x7f1103ec;

  @StringRes
  public static final int retail_total_visits = 0x7f1103ed;

  /**
   * scene_dss_retail is 0x7f1103ee and search_menu_title is 0x7f1103f0.
   */
  @StringRes
  public static final int scene_dss_retail = 0x7f1103ee;

  @StringRes
  public static final int search_menu_title = 0x7f1103f0;

  /**
   * The setting_ group is the largest prefix, running from 0x7f1103f1 to 0x7f11046c. Its
   * setting_permit_ and setting_personal_info_ subsets are contiguous blocks inside it.
   */
  @StringRes
  public static final int setting_about = 0x7f1103f1;

  @StringRes
  public static final int setting_add_account = 0x7f1103f2;

  @StringRes
  public static final int setting_alarm_voice_announcement = 0x7f1103f3;

  @StringRes
  public static final int setting_cancel_subscribe = 0x7f1103f4;

  @StringRes
  public static final int setting_common = 0x7f1103f5;

  @StringRes
  public static final int setting_current_version = 0x7f1103f6;

  @StringRes
  public static final int setting_dark_mode = 0x7f1103f7;

  @StringRes
  public static final int setting_device_tree_show = 0x7f1103f8;

  @StringRes
  public static final int setting_following_system = 0x7f1103f9;

  @StringRes
  public static final int setting_gesture_pattern_failed = 0x7f1103fa;

  @StringRes
  public static final int setting_gesture_pattern_success = 0x7f1103fb;

  @StringRes
  public static final int setting_help = 0x7f1103fc;

  @StringRes
  public static final int setting_light_mode_setting = 0x7f1103fd;

  @StringRes
  public static final int setting_login_port = 0x7f1103fe;

  @StringRes
  public static final int setting_login_time = 0x7f1103ff;

  @StringRes
  public static final int setting_login_with_gesture = 0x7f110400;

  @StringRes
  public static final int setting_logout = 0x7f110401;

  @StringRes
  public static final int setting_logout_tip = 0x7f110402;

  @StringRes
  public static final int setting_main_switch_account = 0x7f110403;

  @StringRes
  public static final int setting_main_switch_account_title = 0x7f110404;

  @StringRes
  public static final int setting_market_score = 0x7f110405;

  @StringRes
  public static final int setting_message = 0x7f110406;

  @StringRes
  public static final int setting_mine = 0x7f110407;

  @StringRes
  public static final int setting_modify_gesture = 0x7f110408;

  @StringRes
  public static final int setting_monitoring = 0x7f110409;

  @StringRes
  public static final int setting_notice_guide = 0x7f11040a;

  @StringRes
  public static final int setting_open_source_license = 0x7f11040b;

  @StringRes
  public static final int setting_org_show_style = 0x7f11040c;

  @StringRes
  public static final int setting_org_tree_show = 0x7f11040d;

  @StringRes
  public static final int setting_organize_tree_refresh = 0x7f11040e;

  /**
   * The setting_permit_ entries run from 0x7f11040f to 0x7f110442 in name order.
   * setting_permit_camera_list sits among camera texts rather than next to the other _list
   * entries, such as setting_permit_location_list, microphone_list and storage_list.
   */
  @StringRes
  public static final int setting_permit_alarm_storage = 0x7f11040f;

  @StringRes
  public static final int setting_permit_allow_camera = 0x7f110410;

  @StringRes
  public static final int setting_permit_allow_location = 0x7f110411;

  @StringRes
  public static final int setting_permit_allow_microphone = 0x7f110412;

  @StringRes
  public static final int setting_permit_camera_face_shot_des = 0x7f110413;

  @StringRes
  public static final int setting_permit_camera_list = 0x7f110414;

  @StringRes
  public static final int setting_permit_camera_personal_edit = 0x7f110415;

  @StringRes
  public static final int setting_permit_camera_personal_edit_des = 0x7f110416;

  @StringRes
  public static final int setting_permit_camera_scan_des = 0x7f110417;

  @StringRes
  public static final int setting_permit_camera_usage_description = 0x7f110418;

  @StringRes
  public static final int setting_permit_face_deploy_permission_camera = 0x7f110419;

  @StringRes
  public static final int setting_permit_face_deploy_permission_storage = 0x7f11041a;

  @StringRes
  public static final int setting_permit_face_shot_permission_camera = 0x7f11041b;

  @StringRes
  public static final int setting_permit_face_shot_permission_storage = 0x7f11041c;

  @StringRes
  public static final int setting_permit_floating_allow = 0x7f11041d;

  @StringRes
  public static final int setting_permit_floating_des = 0x7f11041e;

  @StringRes
  public static final int setting_permit_floating_function_des = 0x7f11041f;

  @StringRes
  public static final int setting_permit_floating_list = 0x7f110420;

  @StringRes
  public static final int setting_permit_floating_picture_in_picture = 0x7f110421;

  @StringRes
  public static final int setting_permit_local_storage = 0x7f110422;

  @StringRes
  public static final int setting_permit_location = 0x7f110423;

  @StringRes
  public static final int setting_permit_location_list = 0x7f110424;

  @StringRes
  public static final int setting_permit_location_usage_description = 0x7f110425;

  @StringRes
  public static final int setting_permit_map = 0x7f110426;

  @StringRes
  public static final int setting_permit_map_location = 0x7f110427;

  @StringRes
  public static final int setting_permit_map_permission_location = 0x7f110428;

  @StringRes
  public static final int setting_permit_mic_talk_des = 0x7f110429;

  @StringRes
  public static final int setting_permit_mic_video_talk_des = 0x7f11042a;

  @StringRes
  public static final int setting_permit_microphone_list = 0x7f11042b;

  @StringRes
  public static final int setting_permit_microphone_usage_description = 0x7f11042c;

  @StringRes
  public static final int setting_permit_other_info = 0x7f11042d;

  @StringRes
  public static final int setting_permit_photo = 0x7f11042e;

  @StringRes
  public static final int setting_permit_play_floating = 0x7f11042f;

  @StringRes
  public static final int setting_permit_play_talk = 0x7f110430;

  @StringRes
  public static final int setting_permit_scan = 0x7f110431;

  @StringRes
  public static final int setting_permit_scan_camera = 0x7f110432;

  @StringRes
  public static final int setting_permit_scan_storage = 0x7f110433;

  @StringRes
  public static final int setting_permit_storage_allow = 0x7f110434;

  @StringRes
  public static final int setting_permit_storage_face_alarm = 0x7f110435;

  @StringRes
  public static final int setting_permit_storage_face_alarm_des = 0x7f110436;

  @StringRes
  public static final int setting_permit_storage_face_deploy_des = 0x7f110437;

  @StringRes
  public static final int setting_permit_storage_face_shot_des = 0x7f110438;

  @StringRes
  public static final int setting_permit_storage_file = 0x7f110439;

  @StringRes
  public static final int setting_permit_storage_file_des = 0x7f11043a;

  @StringRes
  public static final int setting_permit_storage_function_des = 0x7f11043b;

  @StringRes
  public static final int setting_permit_storage_list = 0x7f11043c;

  @StringRes
  public static final int setting_permit_storage_scan_des = 0x7f11043d;

  @StringRes
  public static final int setting_permit_storage_visitor_pass = 0x7f11043e;

  @StringRes
  public static final int setting_permit_storage_visitor_pass_des = 0x7f11043f;

  @StringRes
  public static final int setting_permit_user_info = 0x7f110440;

  @StringRes
  public static final int setting_permit_video_talk_permission_mic = 0x7f110441;

  @StringRes
  public static final int setting_permit_visitor_permission_storage = 0x7f110442;

  /**
   * The setting_personal_info_ entries take 0x7f110443 to 0x7f11044f; purpose_, scene_ and title_
   * variants are grouped by that middle word, not by the subject at the end.
   */
  @StringRes
  public static final int setting_personal_info_collect_list = 0x7f110443;

  @StringRes
  public static final int setting_personal_info_content_location = 0x7f110444;

  @StringRes
  public static final int setting_personal_info_content_picture = 0x7f110445;

  @StringRes
  public static final int setting_personal_info_purpose = 0x7f110446;

  @StringRes
  public static final int setting_personal_info_purpose_location = 0x7f110447;

  @StringRes
  public static final int setting_personal_info_purpose_password = 0x7f110448;

  @StringRes
  public static final int setting_personal_info_purpose_picture = 0x7f110449;

  @StringRes
  public static final int setting_personal_info_scene = 0x7f11044a;

  @StringRes
  public static final int setting_personal_info_scene_password = 0x7f11044b;

  @StringRes
  public static final int setting_personal_info_share_list = 0x7f11044c;

  @StringRes
  public static final int setting_personal_info_title_location = 0x7f11044d;

  @StringRes
  public static final int setting_personal_info_title_password = 0x7f11044e;

  @StringRes
  public static final int setting_personal_info_title_picture = 0x7f11044f;

  @StringRes
  public static final int setting_play_back_picture_in_picture = 0x7f110450;

  @StringRes
  public static final int setting_play_back_query_mode = 0x7f110451;

  @StringRes
  public static final int setting_play_channel_max = 0x7f110452;

  @StringRes
  public static final int setting_push_notification = 0x7f110453;

  @StringRes
  public static final int setting_record_download_operation_confirm = 0x7f110454;

  @StringRes
  public static final int setting_rtsps = 0x7f110455;

  @StringRes
  public static final int setting_show_device_node = 0x7f110456;

  @StringRes
  public static final int setting_show_device_node_tips = 0x7f110457;

  @StringRes
  public static final int setting_show_device_record_status = 0x7f110458;

  @StringRes
  public static final int setting_subscribe_success = 0x7f110459;

  @StringRes
  public static final int setting_subscribe_to_offline_calls = 0x7f11045a;

  @StringRes
  public static final int setting_switch_account_clear_history = 0x7f11045b;

  @StringRes
  public static final int setting_switch_account_clear_history_tip = 0x7f11045c;

  @StringRes
  public static final int setting_system_go_permission_setting = 0x7f11045d;

  @StringRes
  public static final int setting_system_permission_setting = 0x7f11045e;

  @StringRes
  public static final int setting_system_permission_settings = 0x7f11045f;

  @StringRes
  public static final int setting_system_show_permission = 0x7f110460;

  @StringRes
  public static final int setting_theme_mode = 0x7f110461;

  @StringRes
  public static final int setting_tilt_step = 0x7f110462;

  @StringRes
  public static final int setting_turn_off_stream_encryption = 0x7f110463;

  @StringRes
  public static final int setting_user_logouting = 0x7f110464;

  @StringRes
  public static final int setting_user_message = 0x7f110465;

  @StringRes
  public static final int setting_user_modify_exchange = 0x7f110466;

  @StringRes
  public static final int setting_version_history = 0x7f110467;

  @StringRes
  public static final int setting_video_default_stream = 0x7f110468;

  @StringRes
  public static final int setting_video_direct_from_device = 0x7f110469;

  @StringRes
  public static final int setting_video_hardware_decoding = 0x7f11046a;

  @StringRes
  public static final int setting_video_window_adjustment = 0x7f11046b;

  @StringRes
  public static final int setting_welcome_guide = 0x7f11046c;

  /**
   * status_bar_notification_info_overflow is 0x7f11046d and stands alone under its prefix.
   */
  @StringRes
  public static final int status_bar_notification_info_overflow = 0x7f11046d;

  /**
   * The tree_ entries take 0x7f11046e to 0x7f110480. The sort options sort ascending, default,
   * descending (0x7f11047c to 0x7f11047e).
   */
  @StringRes
  public static final int tree_changed = 0x7f11046e;

  @StringRes
  public static final int tree_channel_delete = 0x7f11046f;

  @StringRes
  public static final int tree_channel_has_select = 0x7f110470;

  @StringRes
  public static final int tree_channel_tip = 0x7f110471;

  @StringRes
  public static final int tree_device_select_finish = 0x7f110472;

  @StringRes
  public static final int tree_door_always_open = 0x7f110473;

  @StringRes
  public static final int tree_launch_setting = 0x7f110474;

  @StringRes
  public static final int tree_max_channel_format = 0x7f110475;

  @StringRes
  public static final int tree_max_channel_playback_format = 0x7f110476;

  @StringRes
  public static final int tree_max_device_format = 0x7f110477;

  @StringRes
  public static final int tree_no_child_groups = 0x7f110478;

  @StringRes
  public static final int tree_please_input = 0x7f110479;

  @StringRes
  public static final int tree_root_failed = 0x7f11047a;

  @StringRes
  public static final int tree_search_result_count = 0x7f11047b;

  @StringRes
  public static final int tree_sort_ascending = 0x7f11047c;

  @StringRes
  public static final int tree_sort_default = 0x7f11047d;

  @StringRes
  public static final int tree_sort_descending = 0x7f11047e;

  @StringRes
  public static final int tree_tip_change_tree_display = 0x7f11047f;

  @StringRes
  public static final int tree_title_view = 0x7f110480;

  /**
   * The verify_ group runs from 0x7f110481 to 0x7f110492 without a gap.
   */
  @StringRes
  public static final int verify_account = 0x7f110481;

  @StringRes
  public static final int verify_check_failed = 0x7f110482;

  @StringRes
  public static final int verify_check_failed_more_times = 0x7f110483;

  @StringRes
  public static final int verify_confirm_pattern = 0x7f110484;

  @StringRes
  public static final int verify_dialog_message_gesture_setting_give_up = 0x7f110485;

  @StringRes
  public static final int verify_dialog_message_gesture_setting_remind = 0x7f110486;

  @StringRes
  public static final int verify_dialog_title_gesture_setting = 0x7f110487;

  @StringRes
  public static final int verify_draw_pattern = 0x7f110488;

  @StringRes
  public static final int verify_give_up = 0x7f110489;

  @StringRes
  public static final int verify_login_try_password = 0x7f11048a;

  @StringRes
  public static final int verify_password = 0x7f11048b;

  @StringRes
  public static final int verify_pattern_check_ok = 0x7f11048c;

  @StringRes
  public static final int verify_pattern_check_password_err = 0x7f11048d;

  @StringRes
  public static final int verify_pattern_error_redraw = 0x7f11048e;

  @StringRes
  public static final int verify_pattern_min_dot_notify = 0x7f11048f;

  @StringRes
  public static final int verify_pattern_setting_ok = 0x7f110490;

  @StringRes
  public static final int verify_please_enter_password = 0x7f110491;

  @StringRes
  public static final int verify_title_gesture_setting = 0x7f110492;

  /**
   * The video_talk_ group spans 0x7f110493 to 0x7f1104b3. The mute and speaker toggles are not
   * paired in id order: close_mute 0x7f11049c and open_mute 0x7f1104a8 are twelve apart.
   */
  @StringRes
  public static final int video_talk_answer = 0x7f110493;

  @StringRes
  public static final int video_talk_batch_operation = 0x7f110494;

  @StringRes
  public static final int video_talk_busy = 0x7f110495;

  @StringRes
  public static final int video_talk_call = 0x7f110496;

  @StringRes
  public static final int video_talk_call_center = 0x7f110497;

  @StringRes
  public static final int video_talk_call_log = 0x7f110498;

  @StringRes
  public static final int video_talk_call_message = 0x7f110499;

  @StringRes
  public static final int video_talk_call_record = 0x7f11049a;

  @StringRes
  public static final int video_talk_calling = 0x7f11049b;

  @StringRes
  public static final int video_talk_close_mute = 0x7f11049c;

  @StringRes
  public static final int video_talk_close_speaker = 0x7f11049d;

  @StringRes
  public static final int video_talk_decline = 0x7f11049e;

  @StringRes
  public static final int video_talk_hangup = 0x7f11049f;

  @StringRes
  public static final int video_talk_lack_permission = 0x7f1104a0;

  @StringRes
  public static final int video_talk_latest_call = 0x7f1104a1;

  @StringRes
  public static final int video_talk_mute = 0x7f1104a2;

  @StringRes
  public static final int video_talk_no_answer = 0x7f1104a3;

  @StringRes
  public static final int video_talk_notice_text = 0x7f1104a4;

  @StringRes
  public static final int video_talk_notice_title = 0x7f1104a5;

  @StringRes
  public static final int video_talk_number_not_exist = 0x7f1104a6;

  @StringRes
  public static final int video_talk_open_door_tips = 0x7f1104a7;

  @StringRes
  public static final int video_talk_open_mute = 0x7f1104a8;

  @StringRes
  public static final int video_talk_open_speaker = 0x7f1104a9;

  @StringRes
  public static final int video_talk_over = 0x7f1104aa;

  @StringRes
  public static final int video_talk_query_channel_code_failed = 0x7f1104ab;

  @StringRes
  public static final int video_talk_query_message = 0x7f1104ac;

  @StringRes
  public static final int video_talk_reused_tip = 0x7f1104ad;

  @StringRes
  public static final int video_talk_reused_tip_not_repeat = 0x7f1104ae;

  @StringRes
  public static final int video_talk_speaker = 0x7f1104af;

  @StringRes
  public static final int video_talk_title = 0x7f1104b0;

  @StringRes
  public static final int video_talk_unlock1 = 0x7f1104b1;

  @StringRes
  public static final int video_talk_unlock2 = 0x7f1104b2;

  @StringRes
  public static final int video_talk_wait_answer = 0x7f1104b3;

  /**
   * The visitor_ group is the last block, starting at 0x7f1104b4.
   */
  @StringRes
  public static final int visitor_arrived_visit_time = 0x7f1104b4;

  @StringRes
  public static final int visitor_auth_no = 0x7f1104b5;

  @StringRes
  public static final int visitor_auto_use = 0x7f1104b6;

  @StringRes
  public static final int visitor_auto_visit = 0x7f1104b7;

  @StringRes
  public static final int visitor_auto_visit_from = 0x7f1104b8;

  @StringRes
  public static final int visitor_card_num = 0x7f1104b9;

  /**
   * visitor_card_num is 0x7f1104b9 and visitor_card_type is 0x7f1104bb, another step of two.
   */
  @StringRes
  public static final int visitor_card_type = 0x7f1104bb;

  @StringRes
  public static final int visitor_card_type_id_card = 0x7f1104bc;

  @StringRes
  public static final int visitor_create_pass = 0x7f1104bd;

  @StringRes
  public static final int visitor_door_talk_exit = 0x7f1104be;

  @StringRes
  public static final int visitor_enable_visit_leave = 0x7f1104bf;

  @StringRes
  public static final int visitor_end_visit_time = 0x7f1104c0;

  @StringRes
  public static final int visitor_entrance_exit = 0x7f1104c1;

  @StringRes
  public static final int visitor_expire = 0x7f1104c2;

  @StringRes
  public static final int visitor_expire_time = 0x7f1104c3;

  @StringRes
  public static final int visitor_expired = 0x7f1104c4;

  @StringRes
  public static final int visitor_face_enter = 0x7f1104c5;

  @StringRes
  public static final int visitor_face_image_precautions = 0x7f1104c6;

  /**
   * visitor_face_tip1 to visitor_face_tip5 are consecutive, 0x7f1104c7 to 0x7f1104cb, and here the
   * suffix order matches numeric order. Code that loops over them by adding to tip1 would still
   * break if a constant were inserted, so naming each is still the rule.
   */
  @StringRes
  public static final int visitor_face_tip1 = 0x7f1104c7;

  @StringRes
  public static final int visitor_face_tip2 = 0x7f1104c8;

  @StringRes
  public static final int visitor_face_tip3 = 0x7f1104c9;

  @StringRes
  public static final int visitor_face_tip4 = 0x7f1104ca;

  @StringRes
  public static final int visitor_face_tip5 = 0x7f1104cb;

  @StringRes
  public static final int visitor_finish_reg = 0x7f1104cc;

  @StringRes
  public static final int visitor_head_diagram = 0x7f1104cd;

  /**
   * The head-position ids sort low, normal, partial, position_diagram, side, upward (0x7f1104ce to
   * 0x7f1104d3). The diagram entry sits inside the pose run only because of its name.
   */
  @StringRes
  public static final int visitor_head_low = 0x7f1104ce;

  @StringRes
  public static final int visitor_head_normal = 0x7f1104cf;

  @StringRes
  public static final int visitor_head_partial = 0x7f1104d0;

  @StringRes
  public static final int visitor_head_position_diagram = 0x7f1104d1;

  @StringRes
  public static final int visitor_head_side = 0x7f1104d2;

  @StringRes
  public static final int visitor_head_upward = 0x7f1104d3;

  @StringRes
  public static final int visitor_hint_input_card_num = 0x7f1104d4;

  @StringRes
  public static final int visitor_hint_input_plate_no = 0x7f1104d5;

  @StringRes
  public static final int visitor_hint_input_remark = 0x7f1104d6;

  @StringRes
  public static final int visitor_hint_input_tel = 0x7f1104d7;

  @StringRes
  public static final int visitor_id = 0x7f1104d8;

  @StringRes
  public static final int visitor_id_num = 0x7f1104d9;

  @StringRes
  public static final int visitor_input_device_name = 0x7f1104da;

  @StringRes
  public static final int visitor_invite_again = 0x7f1104db;

  @StringRes
  public static final int visitor_leave_auto = 0x7f1104dc;

  @StringRes
  public static final int visitor_leave_now = 0x7f1104dd;

  @StringRes
  public static final int visitor_leave_success = 0x7f1104de;

  @StringRes
  public static final int visitor_leave_time = 0x7f1104df;

  @StringRes
  public static final int visitor_name = 0x7f1104e0;

  @StringRes
  public static final int visitor_name_not_null = 0x7f1104e1;

  @StringRes
  public static final int visitor_name_special_not_allow = 0x7f1104e2;

  @StringRes
  public static final int visitor_no_records = 0x7f1104e3;

  @StringRes
  public static final int visitor_pass = 0x7f1104e4;

  @StringRes
  public static final int visitor_pass_expired = 0x7f1104e5;

  @StringRes
  public static final int visitor_passport = 0x7f1104e6;

  @StringRes
  public static final int visitor_plate = 0x7f1104e7;

  @StringRes
  public static final int visitor_plate_num = 0x7f1104e8;

  @StringRes
  public static final int visitor_plate_number = 0x7f1104e9;

  @StringRes
  public static final int visitor_qrcode_saved = 0x7f1104ea;

  @StringRes
  public static final int visitor_qrcode_saved_fail = 0x7f1104eb;

  @StringRes
  public static final int visitor_qrcode_shared_fail = 0x7f1104ec;

  @StringRes
  public static final int visitor_record = 0x7f1104ed;

  @StringRes
  public static final int visitor_register_style = 0x7f1104ee;

  @StringRes
  public static final int visitor_remark = 0x7f1104ef;

  @StringRes
  public static final int visitor_send_to_visitor = 0x7f1104f0;

  @StringRes
  public static final int visitor_set_addr_first = 0x7f1104f1;

  /**
   * The four visitor_status_ ids sort appointment 0x7f1104f2, cancel_appointment f3, end_visit f4,
   * on_visit f5. Mapping a status code to text needs an explicit table, since on_visit comes after
   * end_visit here.
   */
  @StringRes
  public static final int visitor_status_appointment = 0x7f1104f2;

  @StringRes
  public static final int visitor_status_cancel_appointment = 0x7f1104f3;

  @StringRes
  public static final int visitor_status_end_visit = 0x7f1104f4;

  @StringRes
  public static final int visitor_status_on_visit = 0x7f1104f5;

  @StringRes
  public static final int visitor_tel = 0x7f1104f6;

  @StringRes
  public static final int visitor_tel_num = 0x7f1104f7;

  @StringRes
  public static final int visitor_time_error = 0x7f1104f8;

  @StringRes
  public static final int visitor_time_late = 0x7f1104f9;

  @StringRes
  public static final int visitor_tip_pass_valid = 0x7f1104fa;

  @StringRes
  public static final int visitor_tip_show_pass = 0x7f1104fb;

  @StringRes
  public static final int visitor_title = 0x7f1104fc;

  @StringRes
  public static final int visitor_title_pass = 0x7f1104fd;

  @StringRes
  public static final int visitor_to_enter = 0x7f1104fe;

  @StringRes
  public static final int visitor_too_close = 0x7f1104ff;

  @StringRes
  public static final int visitor_too_far = 0x7f110500;

  @StringRes
  public static final int visitor_visit_time = 0x7f110501;

  @StringRes
  public static final int visitor_visited_addr = 0x7f110502;

  @StringRes
  public static final int visitor_visited_right = 0x7f110503;

  /**
   * The last constant, 0x7f110504, is 2131821828 in decimal (2131820544 plus 0x504, or 1284), the
   * highest value in the class.
   */
  @StringRes
  public static final int visitor_visited_room = 0x7f110504;

  /**
   * Private so no instance can be created. With the class marked final, the static fields are the
   * only way to use it.
   */
  private R$string() {}
}
