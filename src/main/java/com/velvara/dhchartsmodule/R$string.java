/*
 * Holds a flat table of named int constants, one per string entry, grouped by a shared name prefix
 * and listed in alphabetical order of name. Each constant is a compile-time constant, so code that
 * reads a field gets the int copied into its own class file when compiled, and the reference never
 * touches this class at run time. There is no state, no method and no order of calls to keep. The
 * only rule is that every name maps to its own value, which holds because the values climb
 * steadily down the list.
 */
package com.velvara.dhchartsmodule;

/**
 * Marked final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; every member is reached statically. Every field is a static final int set to a
 * literal, so all of them are constant expressions. Javac inlines each one at the point of use.
 * Changing a value here therefore does not reach callers that were compiled earlier until they are
 * rebuilt. Because reading such a constant does not initialize the class, nothing in this class
 * ever runs.
 */
public final class R$string {
  /**
   * Entries prefixed abc_ open the table and run from 2131820544 up to 2131820570 at
   * abc_toolbar_collapse_description. The first value is the smallest in the class and the last
   * entry in the file, visitor_visited_room at 2131821828, is the largest. Every value lies
   * between these two, well under Integer.MAX_VALUE of 2147483647, so each is a positive int and
   * no sign handling is needed where they are compared or stored.
   */
  public static final int abc_action_bar_home_description = 2131820544;
  
  public static final int abc_action_bar_up_description = 2131820545;
  
  public static final int abc_action_menu_overflow_description = 2131820546;
  
  public static final int abc_action_mode_done = 2131820547;
  
  public static final int abc_activity_chooser_view_see_all = 2131820548;
  
  public static final int abc_activitychooserview_choose_application = 2131820549;
  
  /**
   * abc_capital_off (2131820550) comes before abc_capital_on (2131820551) only because of
   * alphabetical order. Code must not treat the lower value as meaning off, or assume a fixed
   * offset between the two.
   */
  public static final int abc_capital_off = 2131820550;
  
  public static final int abc_capital_on = 2131820551;
  
  /**
   * The abc_menu_*_shortcut_label family runs from 2131820552 to 2131820560, ordered by key name
   * (alt, ctrl, delete, enter, function, meta, shift, space, sym) rather than by any modifier
   * order. Pick each one by name instead of stepping from alt by an index.
   */
  public static final int abc_menu_alt_shortcut_label = 2131820552;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131820553;
  
  public static final int abc_menu_delete_shortcut_label = 2131820554;
  
  public static final int abc_menu_enter_shortcut_label = 2131820555;
  
  public static final int abc_menu_function_shortcut_label = 2131820556;
  
  public static final int abc_menu_meta_shortcut_label = 2131820557;
  
  public static final int abc_menu_shift_shortcut_label = 2131820558;
  
  public static final int abc_menu_space_shortcut_label = 2131820559;
  
  public static final int abc_menu_sym_shortcut_label = 2131820560;
  
  public static final int abc_prepend_shortcut_label = 2131820561;
  
  public static final int abc_search_hint = 2131820562;
  
  public static final int abc_searchview_description_clear = 2131820563;
  
  public static final int abc_searchview_description_query = 2131820564;
  
  public static final int abc_searchview_description_search = 2131820565;
  
  public static final int abc_searchview_description_submit = 2131820566;
  
  public static final int abc_searchview_description_voice = 2131820567;
  
  public static final int abc_shareactionprovider_share_with = 2131820568;
  
  public static final int abc_shareactionprovider_share_with_application = 2131820569;
  
  public static final int abc_toolbar_collapse_description = 2131820570;
  
  /**
   * The access_ group spans 2131820571 to 2131820585. access_always_close (2131820571) and
   * access_now_always_close (2131820579) are separate entries with different values, as are the
   * two open counterparts. Code that matches one of these names will not match its look-alike.
   */
  public static final int access_always_close = 2131820571;
  
  public static final int access_always_open = 2131820572;
  
  public static final int access_close_failed_always_open_status = 2131820573;
  
  public static final int access_door_global = 2131820574;
  
  public static final int access_door_list = 2131820575;
  
  public static final int access_global_fail = 2131820576;
  
  public static final int access_input_password = 2131820577;
  
  public static final int access_name = 2131820578;
  
  public static final int access_now_always_close = 2131820579;
  
  public static final int access_now_always_open = 2131820580;
  
  public static final int access_open_failed_always_closed_status = 2131820581;
  
  public static final int access_reset = 2131820582;
  
  public static final int access_search_door = 2131820583;
  
  public static final int access_search_key = 2131820584;
  
  public static final int access_tag_user = 2131820585;
  
  /**
   * agreement_ entries run from 2131820586 to 2131820592. agreement_software_license (2131820591)
   * and agreement_software_license_and_privacy_policy (2131820592) are distinct, so showing the
   * combined entry is not the same as showing the licence entry alone.
   */
  public static final int agreement_agree = 2131820586;
  
  public static final int agreement_content_one = 2131820587;
  
  public static final int agreement_content_two = 2131820588;
  
  public static final int agreement_privacy_policy = 2131820589;
  
  public static final int agreement_reject = 2131820590;
  
  public static final int agreement_software_license = 2131820591;
  
  public static final int agreement_software_license_and_privacy_policy = 2131820592;
  
  /**
   * The alarm_ prefix covers 2131820593 through 2131820683, the widest single block near the top
   * of the table. It holds several nested families (alarm_deal_type_, alarm_handle_, alarm_host_,
   * alarm_status_, alarm_search_time_), each kept together by the alphabetical ordering.
   */
  public static final int alarm_attitude_looking_around = 2131820593;
  
  public static final int alarm_attitude_passing_object = 2131820594;
  
  /**
   * alarm_cancel_filter (2131820595) and alarm_cancel_filter_to_new (2131820596) are adjacent but
   * distinct. A check against one value never matches the other, even though one name is a prefix
   * of the other.
   */
  public static final int alarm_cancel_filter = 2131820595;
  
  public static final int alarm_cancel_filter_to_new = 2131820596;
  
  public static final int alarm_cannot_claim = 2131820597;
  
  public static final int alarm_car_color = 2131820598;
  
  public static final int alarm_car_number = 2131820599;
  
  public static final int alarm_car_title = 2131820600;
  
  public static final int alarm_claim = 2131820601;
  
  public static final int alarm_claim_tasks = 2131820602;
  
  /**
   * The four alarm_deal_type_ values run 2131820603 (confirm), 2131820604 (false), 2131820605
   * (ignore), 2131820606 (processed). They follow name order, not any workflow order, so an index
   * taken from a handling type must be mapped by name rather than added to 2131820603.
   */
  public static final int alarm_deal_type_confirm = 2131820603;
  
  public static final int alarm_deal_type_false = 2131820604;
  
  public static final int alarm_deal_type_ignore = 2131820605;
  
  public static final int alarm_deal_type_processed = 2131820606;
  
  public static final int alarm_detail = 2131820607;
  
  public static final int alarm_detail_basic_title = 2131820608;
  
  public static final int alarm_detail_snap_title = 2131820609;
  
  public static final int alarm_guide = 2131820610;
  
  /**
   * alarm_handle, alarm_handle_dispatch and alarm_handle_dispatch_to take 2131820611, 2131820612
   * and 2131820613. Each longer name is a separate entry, not a variant of the shorter one.
   */
  public static final int alarm_handle = 2131820611;
  
  public static final int alarm_handle_dispatch = 2131820612;
  
  public static final int alarm_handle_dispatch_to = 2131820613;
  
  public static final int alarm_handle_input_remark = 2131820614;
  
  public static final int alarm_handle_remark = 2131820615;
  
  public static final int alarm_handle_user = 2131820616;
  
  public static final int alarm_history_alarm_video_type = 2131820617;
  
  public static final int alarm_history_select_handle_type = 2131820618;
  
  /**
   * The alarm_host_ family spans 2131820619 to 2131820647. Inside it, the alarm_host_operation_
   * subgroup runs from 2131820630 to 2131820640.
   */
  public static final int alarm_host = 2131820619;
  
  public static final int alarm_host_alarm_status = 2131820620;
  
  public static final int alarm_host_arming_status = 2131820621;
  
  public static final int alarm_host_bypass_status = 2131820622;
  
  public static final int alarm_host_covered = 2131820623;
  
  public static final int alarm_host_device_offline = 2131820624;
  
  public static final int alarm_host_fault_status = 2131820625;
  
  public static final int alarm_host_low_battery = 2131820626;
  
  public static final int alarm_host_main_power_failure = 2131820627;
  
  public static final int alarm_host_normal = 2131820628;
  
  public static final int alarm_host_offline = 2131820629;
  
  public static final int alarm_host_operation_alarm = 2131820630;
  
  public static final int alarm_host_operation_bypass = 2131820631;
  
  public static final int alarm_host_operation_control = 2131820632;
  
  public static final int alarm_host_operation_control_dispel = 2131820633;
  
  /**
   * alarm_host_operation_control_one (2131820634), control_one_and_two (2131820635) and
   * control_two (2131820636) sort so that the combined entry falls between the two singles. A
   * lookup that assumes one and two are consecutive would land on the combined entry instead.
   */
  public static final int alarm_host_operation_control_one = 2131820634;
  
  public static final int alarm_host_operation_control_one_and_two = 2131820635;
  
  public static final int alarm_host_operation_control_two = 2131820636;
  
  public static final int alarm_host_operation_isolate = 2131820637;
  
  public static final int alarm_host_operation_outdoor_armed = 2131820638;
  
  public static final int alarm_host_operation_sector = 2131820639;
  
  public static final int alarm_host_operation_stay_armed = 2131820640;
  
  public static final int alarm_host_partition_name = 2131820641;
  
  public static final int alarm_host_quit = 2131820642;
  
  public static final int alarm_host_realtime_status = 2131820643;
  
  public static final int alarm_host_refresh_device = 2131820644;
  
  public static final int alarm_host_short_circuited = 2131820645;
  
  public static final int alarm_host_storage_battery_missing = 2131820646;
  
  public static final int alarm_host_tampered = 2131820647;
  
  public static final int alarm_level = 2131820648;
  
  public static final int alarm_link_channel = 2131820649;
  
  public static final int alarm_link_media = 2131820650;
  
  public static final int alarm_link_media_empty = 2131820651;
  
  public static final int alarm_link_video_empty = 2131820652;
  
  public static final int alarm_new_message = 2131820653;
  
  public static final int alarm_only_count_data_from_confirmed_alarms = 2131820654;
  
  public static final int alarm_overview = 2131820655;
  
  public static final int alarm_person_group = 2131820656;
  
  public static final int alarm_preset_point = 2131820657;
  
  public static final int alarm_priority = 2131820658;
  
  public static final int alarm_remark_size = 2131820659;
  
  public static final int alarm_rule_code = 2131820660;
  
  public static final int alarm_rule_name = 2131820661;
  
  public static final int alarm_save_change = 2131820662;
  
  /**
   * alarm_search_time (2131820663) is followed by alarm_search_time_last_7_days (2131820664) and
   * then alarm_search_time_last_hour (2131820665). Alphabetical order puts the week before the
   * hour, so these values cannot be used to sort time ranges by length.
   */
  public static final int alarm_search_time = 2131820663;
  
  public static final int alarm_search_time_last_7_days = 2131820664;
  
  public static final int alarm_search_time_last_hour = 2131820665;
  
  public static final int alarm_select_type = 2131820666;
  
  public static final int alarm_source = 2131820667;
  
  public static final int alarm_statistic_org = 2131820668;
  
  public static final int alarm_statistics = 2131820669;
  
  /**
   * The alarm_status_ trio takes 2131820670 (handling), 2131820671 (not_deal) and 2131820672
   * (processed). The order comes from the names, so comparing these values says nothing about how
   * far an alarm has progressed.
   */
  public static final int alarm_status_handling = 2131820670;
  
  public static final int alarm_status_not_deal = 2131820671;
  
  public static final int alarm_status_processed = 2131820672;
  
  public static final int alarm_sub_type = 2131820673;
  
  public static final int alarm_subscribe_all = 2131820674;
  
  public static final int alarm_subscriber = 2131820675;
  
  public static final int alarm_title = 2131820676;
  
  /**
   * alarm_top_ten_sources (2131820677) and alarm_top_ten_types (2131820678) are neighbours by name
   * only. Each must be chosen explicitly.
   */
  public static final int alarm_top_ten_sources = 2131820677;
  
  public static final int alarm_top_ten_types = 2131820678;
  
  public static final int alarm_total = 2131820679;
  
  public static final int alarm_total_alarm = 2131820680;
  
  public static final int alarm_trend = 2131820681;
  
  public static final int alarm_unit = 2131820682;
  
  public static final int alarm_user_select = 2131820683;
  
  /**
   * The two anim_share_element_ entries take 2131820684 and 2131820685. Code that pairs a start
   * and end view under these names has to use each name directly; the values carry no meaning
   * beyond being distinct.
   */
  public static final int anim_share_element_alarm_cover = 2131820684;
  
  public static final int anim_share_element_play_window = 2131820685;
  
  /**
   * app_name sits at 2131820686 among the a-prefixed single entries, with no family of its own.
   */
  public static final int app_name = 2131820686;
  
  public static final int appbar_scrolling_view_behavior = 2131820687;
  
  public static final int bottom_sheet_behavior = 2131820688;
  
  /**
   * The three character_counter_ entries span 2131820690 to 2131820692.
   * character_counter_content_description and character_counter_overflowed_content_description are
   * separate values, so the overflowed variant has to be requested by its own name.
   */
  public static final int character_counter_content_description = 2131820690;
  
  public static final int character_counter_overflowed_content_description = 2131820691;
  
  public static final int character_counter_pattern = 2131820692;
  
  public static final int chip_text = 2131820693;
  
  public static final int clear_text_end_icon_content_description = 2131820694;
  
  /**
   * The common_ prefix is the largest early block, from common_account_exist at 2131820695 to
   * common_yesterday at 2131820881. It contains the calendar, month, week, level, stream and
   * statistics families that are used for several look-alike pairs further down.
   */
  public static final int common_account_exist = 2131820695;
  
  public static final int common_address_empty_warning = 2131820696;
  
  public static final int common_address_format_warning = 2131820697;
  
  public static final int common_age = 2131820698;
  
  public static final int common_album = 2131820699;
  
  public static final int common_all = 2131820700;
  
  public static final int common_allow = 2131820701;
  
  public static final int common_anim_str_data_empty = 2131820702;
  
  public static final int common_anim_str_data_get_failed = 2131820703;
  
  public static final int common_asset_company = 2131820704;
  
  public static final int common_asset_number = 2131820705;
  
  public static final int common_asset_org = 2131820706;
  
  public static final int common_asset_type = 2131820707;
  
  public static final int common_birthday = 2131820708;
  
  /**
   * The seven common_calendar_dialog_ day entries run 2131820709 (Fri) to 2131820715 (Wed) in
   * alphabetical order: Fri, Mon, Sat, Sun, Thur, Tues, Wed. Day k of the week therefore cannot be
   * found by adding k to a base value. For example, Mon is 2131820710 but Tues is 2131820714, four
   * steps on. Keep an explicit array in weekday order instead.
   */
  public static final int common_calendar_dialog_Fri = 2131820709;
  
  public static final int common_calendar_dialog_Mon = 2131820710;
  
  public static final int common_calendar_dialog_Sat = 2131820711;
  
  public static final int common_calendar_dialog_Sun = 2131820712;
  
  public static final int common_calendar_dialog_Thur = 2131820713;
  
  public static final int common_calendar_dialog_Tues = 2131820714;
  
  public static final int common_calendar_dialog_Wed = 2131820715;
  
  /**
   * common_camera_half_ptz (2131820716), common_camera_ipc (2131820717) and common_camera_ptz
   * (2131820718) are three separate entries. The half_ptz entry does not share a value with ptz,
   * so both have to be handled if both are shown.
   */
  public static final int common_camera_half_ptz = 2131820716;
  
  public static final int common_camera_ipc = 2131820717;
  
  public static final int common_camera_ptz = 2131820718;
  
  public static final int common_cancel = 2131820719;
  
  public static final int common_card = 2131820720;
  
  public static final int common_card_num = 2131820721;
  
  public static final int common_channel = 2131820722;
  
  public static final int common_channel_offline = 2131820723;
  
  public static final int common_clear_all = 2131820724;
  
  public static final int common_close = 2131820725;
  
  public static final int common_close_door = 2131820726;
  
  public static final int common_close_failed = 2131820727;
  
  public static final int common_close_success = 2131820728;
  
  public static final int common_complete = 2131820729;
  
  public static final int common_country = 2131820730;
  
  public static final int common_custom = 2131820731;
  
  public static final int common_day = 2131820732;
  
  public static final int common_delete = 2131820733;
  
  public static final int common_device = 2131820734;
  
  public static final int common_device_name = 2131820735;
  
  public static final int common_device_offline = 2131820736;
  
  /**
   * common_dialog_tip (2131820737) and common_dialog_tip2 (2131820738) are separate entries.
   * Choosing between them is up to the caller, and nothing here links them.
   */
  public static final int common_dialog_tip = 2131820737;
  
  public static final int common_dialog_tip2 = 2131820738;
  
  public static final int common_email = 2131820739;
  
  public static final int common_end_time = 2131820740;
  
  public static final int common_female = 2131820741;
  
  public static final int common_filter = 2131820742;
  
  public static final int common_function_camera = 2131820743;
  
  public static final int common_function_phone = 2131820744;
  
  public static final int common_function_storage = 2131820745;
  
  /**
   * common_gender_all (2131820746) and common_gender_number (2131820747) sit next to common_female
   * and common_male by name only. The female (2131820741) and male (2131820779) entries are far
   * apart because of alphabetical sorting.
   */
  public static final int common_gender_all = 2131820746;
  
  public static final int common_gender_number = 2131820747;
  
  public static final int common_has_selected = 2131820763;
  
  public static final int common_hours = 2131820764;
  
  public static final int common_id_card = 2131820765;
  
  public static final int common_input_hint = 2131820766;
  
  public static final int common_input_password = 2131820767;
  
  public static final int common_input_tip = 2131820768;
  
  public static final int common_ip = 2131820769;
  
  /**
   * The common_level_ trio is high 2131820770, low 2131820771, medium 2131820772. Name order puts
   * medium last, so ranking severity by comparing these ints gives high < low < medium, which is
   * not a severity scale; map levels to names explicitly.
   */
  public static final int common_level_high = 2131820770;
  
  public static final int common_level_low = 2131820771;
  
  public static final int common_level_medium = 2131820772;
  
  public static final int common_library = 2131820773;
  
  public static final int common_load_more = 2131820774;
  
  public static final int common_local_export_finish = 2131820775;
  
  public static final int common_local_select_empty = 2131820776;
  
  public static final int common_login = 2131820777;
  
  public static final int common_main_page = 2131820778;
  
  public static final int common_male = 2131820779;
  
  public static final int common_minutes = 2131820780;
  
  public static final int common_month = 2131820781;
  
  /**
   * The twelve common_month_ entries run 2131820782 to 2131820793, but in alphabetical order: apr,
   * aug, dec, feb, jan, july, june, mar, may, nov, oct, sep. For example, jan is 2131820786 and
   * feb is 2131820785, one below it. So month m cannot be reached as a base plus m; build a lookup
   * array in calendar order.
   */
  public static final int common_month_apr = 2131820782;
  
  public static final int common_month_aug = 2131820783;
  
  public static final int common_month_dec = 2131820784;
  
  public static final int common_month_feb = 2131820785;
  
  public static final int common_month_jan = 2131820786;
  
  public static final int common_month_july = 2131820787;
  
  public static final int common_month_june = 2131820788;
  
  public static final int common_month_mar = 2131820789;
  
  public static final int common_month_may = 2131820790;
  
  public static final int common_month_nov = 2131820791;
  
  public static final int common_month_oct = 2131820792;
  
  public static final int common_month_sep = 2131820793;
  
  public static final int common_more = 2131820794;
  
  public static final int common_name = 2131820795;
  
  public static final int common_net_error = 2131820796;
  
  public static final int common_network_not_available = 2131820797;
  
  public static final int common_next_step = 2131820798;
  
  public static final int common_no_app_market = 2131820799;
  
  public static final int common_no_camera_permission = 2131820800;
  
  public static final int common_no_data = 2131820801;
  
  public static final int common_no_mic_permission = 2131820802;
  
  public static final int common_no_more = 2131820803;
  
  public static final int common_no_rights = 2131820804;
  
  public static final int common_no_sdcard = 2131820805;
  
  public static final int common_no_storage_permission = 2131820806;
  
  /**
   * common_null (2131820807) is an ordinary positive constant like the others. It is not zero, so
   * it cannot double as an unset marker in code that treats 0 as meaning no entry.
   */
  public static final int common_null = 2131820807;
  
  /**
   * common_open (2131820808) and common_open_door (2131820809) are followed by common_open_failed
   * (2131820810) and then common_open_success at 2131820812. So the open entries, like the close
   * ones, must each be named; stepping by one from common_open_failed does not reach the success
   * entry.
   */
  public static final int common_open = 2131820808;
  
  public static final int common_open_door = 2131820809;
  
  public static final int common_open_failed = 2131820810;
  
  public static final int common_open_success = 2131820812;
  
  public static final int common_operation_failed = 2131820813;
  
  public static final int common_operation_succeeded = 2131820814;
  
  public static final int common_org = 2131820815;
  
  public static final int common_password = 2131820816;
  
  public static final int common_password_not_correct = 2131820817;
  
  public static final int common_phone_number = 2131820818;
  
  public static final int common_please_select = 2131820819;
  
  public static final int common_port = 2131820820;
  
  public static final int common_port_error_warning = 2131820821;
  
  public static final int common_preview_above_max_tips = 2131820822;
  
  public static final int common_query = 2131820823;
  
  public static final int common_refresh_header_last_refresh = 2131820824;
  
  public static final int common_reject = 2131820825;
  
  public static final int common_remark = 2131820826;
  
  public static final int common_request_loading = 2131820827;
  
  public static final int common_required = 2131820828;
  
  public static final int common_reset = 2131820829;
  
  public static final int common_save = 2131820830;
  
  public static final int common_save_file_success = 2131820831;
  
  public static final int common_save_file_to_album_success = 2131820832;
  
  public static final int common_sdcard_is_full = 2131820833;
  
  public static final int common_search = 2131820834;
  
  public static final int common_search_clear_history = 2131820835;
  
  public static final int common_search_content_null = 2131820836;
  
  public static final int common_search_hint = 2131820837;
  
  public static final int common_search_history = 2131820838;
  
  public static final int common_search_nothing_message = 2131820839;
  
  public static final int common_search_result_null = 2131820840;
  
  public static final int common_search_sure_to_clear = 2131820841;
  
  public static final int common_search_type = 2131820842;
  
  public static final int common_search_waiting = 2131820843;
  
  public static final int common_seconds = 2131820844;
  
  public static final int common_select_all = 2131820845;
  
  public static final int common_select_counts = 2131820846;
  
  public static final int common_sex = 2131820847;
  
  public static final int common_show_all = 2131820848;
  
  /**
   * common_similarity is 2131820851, three above common_show_all at 2131820848. This is one of
   * several places where neighbouring names are not neighbouring values, so no code should derive
   * one entry from another by arithmetic.
   */
  public static final int common_similarity = 2131820851;
  
  public static final int common_skip = 2131820852;
  
  public static final int common_start_time = 2131820853;
  
  public static final int common_start_time_before_end_time = 2131820854;
  
  /**
   * The common_statistics_ entries run age 2131820855, daily 2131820856, monthly 2131820857,
   * weekly 2131820858, yearly 2131820859. Weekly sorts after monthly, so a period index of day,
   * week, month, year cannot simply be added to the daily value.
   */
  public static final int common_statistics_age = 2131820855;
  
  public static final int common_statistics_daily = 2131820856;
  
  public static final int common_statistics_monthly = 2131820857;
  
  public static final int common_statistics_weekly = 2131820858;
  
  public static final int common_statistics_yearly = 2131820859;
  
  /**
   * The common_stream_ entries are high_resolution 2131820860, low_resolution 2131820861 and
   * third_resolution 2131820862. The values follow the words high, low, third, so a stream number
   * has to be mapped to the right name instead of added to the high entry.
   */
  public static final int common_stream_high_resolution = 2131820860;
  
  public static final int common_stream_low_resolution = 2131820861;
  
  public static final int common_stream_third_resolution = 2131820862;
  
  public static final int common_sure = 2131820863;
  
  public static final int common_time = 2131820864;
  
  public static final int common_tips = 2131820865;
  
  public static final int common_today = 2131820866;
  
  public static final int common_unknow = 2131820867;
  
  public static final int common_user_is_not_in_validate_time = 2131820868;
  
  public static final int common_user_name = 2131820869;
  
  public static final int common_username_and_pwd_empty_warning = 2131820870;
  
  public static final int common_valid_period = 2131820871;
  
  public static final int common_video = 2131820872;
  
  /**
   * common_week_ entries repeat the calendar-dialog pattern with lower-case names: fri 2131820873
   * through wed 2131820879 in alphabetical order. They are distinct from the
   * common_calendar_dialog_ set; for example, common_week_mon (2131820874) is not equal to
   * common_calendar_dialog_Mon (2131820710), so the two families are not interchangeable.
   */
  public static final int common_week_fri = 2131820873;
  
  public static final int common_week_mon = 2131820874;
  
  public static final int common_week_sat = 2131820875;
  
  public static final int common_week_sun = 2131820876;
  
  public static final int common_week_thur = 2131820877;
  
  public static final int common_week_tues = 2131820878;
  
  public static final int common_week_wed = 2131820879;
  
  /**
   * common_year (2131820880) and common_yesterday (2131820881) end the common_ block. The next
   * constant, confirm_device_credential_password, starts the c-prefixed singles.
   */
  public static final int common_year = 2131820880;
  
  public static final int common_yesterday = 2131820881;
  
  public static final int confirm_device_credential_password = 2131820882;
  
  /**
   * The customactivityoncrash_error_activity_ entries span 2131820883 to 2131820892. The
   * error_details sub-entries (clipboard_label, close, copied, copy, title) sit between 2131820885
   * and 2131820889, each with its own value.
   */
  public static final int customactivityoncrash_error_activity_close_app = 2131820883;
  
  public static final int customactivityoncrash_error_activity_error_details = 2131820884;
  
  public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131820885;
  
  public static final int customactivityoncrash_error_activity_error_details_close = 2131820886;
  
  public static final int customactivityoncrash_error_activity_error_details_copied = 2131820887;
  
  public static final int customactivityoncrash_error_activity_error_details_copy = 2131820888;
  
  public static final int customactivityoncrash_error_activity_error_details_title = 2131820889;
  
  public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131820890;
  
  public static final int customactivityoncrash_error_activity_restart_app = 2131820891;
  
  public static final int customactivityoncrash_error_activity_unknown_exception = 2131820892;
  
  /**
   * default_error_msg (2131820893) is a single entry and is not part of the error_tip_ family
   * below, whose first value is 2131820897.
   */
  public static final int default_error_msg = 2131820893;
  
  public static final int error_icon_content_description = 2131820896;
  
  /**
   * The error_tip_ family covers 2131820897 to 2131820923. Each tip has its own value, so a caller
   * that picks a tip for a given failure has to name it; there is no ordering by severity or error
   * number here.
   */
  public static final int error_tip_bad_request = 2131820897;
  
  public static final int error_tip_confirm_alarm_error = 2131820898;
  
  public static final int error_tip_connection_server_failed = 2131820899;
  
  public static final int error_tip_data_is_empty = 2131820900;
  
  public static final int error_tip_door_user_not_exists = 2131820901;
  
  public static final int error_tip_face_repository_not_enable = 2131820902;
  
  public static final int error_tip_face_search_device_offline = 2131820903;
  
  public static final int error_tip_face_search_single_user = 2131820904;
  
  public static final int error_tip_face_search_unsupport_ivss = 2131820905;
  
  public static final int error_tip_invalid_data = 2131820906;
  
  public static final int error_tip_ip_error = 2131820907;
  
  public static final int error_tip_license_expired = 2131820908;
  
  public static final int error_tip_license_limit = 2131820909;
  
  public static final int error_tip_mac_error = 2131820910;
  
  public static final int error_tip_no_right = 2131820911;
  
  public static final int error_tip_person_group_not_empty = 2131820912;
  
  public static final int error_tip_person_has_been_deleted = 2131820913;
  
  public static final int error_tip_person_id_exist = 2131820914;
  
  public static final int error_tip_ptz_locked = 2131820915;
  
  public static final int error_tip_query_failed = 2131820916;
  
  public static final int error_tip_time_out = 2131820917;
  
  /**
   * The four error_tip_user_ entries (already_login, freezing, locked, overtime) take 2131820918
   * to 2131820921. error_tip_user_password_expire is 2131820922 and
   * error_tip_username_password_error is 2131820923, last only because "username" sorts after
   * "user_".
   */
  public static final int error_tip_user_already_login = 2131820918;
  
  public static final int error_tip_user_freezing = 2131820919;
  
  public static final int error_tip_user_locked = 2131820920;
  
  public static final int error_tip_user_overtime = 2131820921;
  
  public static final int error_tip_user_password_expire = 2131820922;
  
  public static final int error_tip_username_password_error = 2131820923;
  
  public static final int exposed_dropdown_menu_content_description = 2131820924;
  
  public static final int fab_transformation_scrim_behavior = 2131820925;
  
  public static final int fab_transformation_sheet_behavior = 2131820926;
  
  /**
   * The favorite_ entries run from 2131820927 to 2131820942. The favorites_ pair
   * (folder_name_hint, rename) follows at 2131820943 and 2131820944, so a scan for the prefix
   * favorite_ with an underscore misses those two.
   */
  public static final int favorite_add_already = 2131820927;
  
  public static final int favorite_add_success = 2131820928;
  
  public static final int favorite_channel_delete = 2131820929;
  
  public static final int favorite_channel_exist = 2131820930;
  
  public static final int favorite_folder_exist = 2131820931;
  
  public static final int favorite_name_add_failed = 2131820932;
  
  public static final int favorite_name_change_failed = 2131820933;
  
  public static final int favorite_name_delete_failed = 2131820934;
  
  /**
   * The favorite_name_ checks (has_space, is_not_valid, is_null, length_not_valid) are 2131820935
   * to 2131820938, one value per rule. Code that reports a failed name check must pick the value
   * that matches the rule it tested.
   */
  public static final int favorite_name_has_space = 2131820935;
  
  public static final int favorite_name_is_not_valid = 2131820936;
  
  public static final int favorite_name_is_null = 2131820937;
  
  public static final int favorite_name_length_not_valid = 2131820938;
  
  public static final int favorite_null_tip1 = 2131820939;
  
  public static final int favorite_preview_not_jump_tips = 2131820940;
  
  public static final int favorite_select = 2131820941;
  
  public static final int favorite_title = 2131820942;
  
  public static final int favorites_folder_name_hint = 2131820943;
  
  public static final int favorites_rename = 2131820944;
  
  /**
   * The fingerprint_ entries span 2131820946 to 2131820953. fingerprint_error_hw_not_available and
   * fingerprint_error_hw_not_present are separate values, so a caller must tell the two cases
   * apart to choose between them.
   */
  public static final int fingerprint_dialog_icon_description = 2131820946;
  
  public static final int fingerprint_dialog_touch_sensor = 2131820947;
  
  public static final int fingerprint_error_hw_not_available = 2131820948;
  
  public static final int fingerprint_error_hw_not_present = 2131820949;
  
  public static final int fingerprint_error_lockout = 2131820950;
  
  public static final int fingerprint_error_no_fingerprints = 2131820951;
  
  public static final int fingerprint_error_user_canceled = 2131820952;
  
  public static final int fingerprint_not_recognized = 2131820953;
  
  /**
   * The three generic_error_ entries take 2131820956, 2131820957 and 2131820958.
   * generic_error_user_canceled is distinct from fingerprint_error_user_canceled at 2131820952.
   */
  public static final int generic_error_no_device_credential = 2131820956;
  
  public static final int generic_error_no_keyguard = 2131820957;
  
  public static final int generic_error_user_canceled = 2131820958;
  
  public static final int group_addr = 2131820963;
  
  /**
   * The hd_str_ family spans 2131820964 to 2131820979. hd_str_cancel and hd_str_confirm are
   * separate from common_cancel (2131820719) and common_sure (2131820863), so the two sets are not
   * interchangeable in equality checks.
   */
  public static final int hd_str_cancel = 2131820964;
  
  public static final int hd_str_confirm = 2131820965;
  
  public static final int hd_str_date = 2131820966;
  
  public static final int hd_str_end_date = 2131820967;
  
  public static final int hd_str_end_time = 2131820968;
  
  public static final int hd_str_input_tip = 2131820969;
  
  public static final int hd_str_select_time = 2131820970;
  
  public static final int hd_str_start_date = 2131820971;
  
  public static final int hd_str_start_time = 2131820972;
  
  /**
   * The hd_str_time_ units are ordered day 2131820974, hours 2131820975, minutes 2131820976, month
   * 2131820977, seconds 2131820978, year 2131820979. That is alphabetical, not by unit size, so a
   * field index for year, month, day, hours, minutes, seconds has to be mapped name by name.
   */
  public static final int hd_str_time = 2131820973;
  
  public static final int hd_str_time_day = 2131820974;
  
  public static final int hd_str_time_hours = 2131820975;
  
  public static final int hd_str_time_minutes = 2131820976;
  
  public static final int hd_str_time_month = 2131820977;
  
  public static final int hd_str_time_seconds = 2131820978;
  
  public static final int hd_str_time_year = 2131820979;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131820980;
  
  public static final int icon_content_description = 2131820981;
  
  /**
   * The intelligent_ prefix is the largest block in the table, from intelligent_access_record at
   * 2131820982 to intelligent_vehicle_watch_list at 2131821143. It holds the age, archives, case,
   * detail, face, people, query_result and status families.
   */
  public static final int intelligent_access_record = 2131820982;
  
  public static final int intelligent_address = 2131820983;
  
  public static final int intelligent_address_limit = 2131820984;
  
  /**
   * The intelligent_age_of_ entries are child 2131820985, middle 2131820986, old 2131820987,
   * teenager 2131820988, toddler 2131820989, young 2131820990. Sorting by value therefore does not
   * sort by age, and an age bucket index must be mapped to names explicitly.
   */
  public static final int intelligent_age_of_child = 2131820985;
  
  public static final int intelligent_age_of_middle = 2131820986;
  
  public static final int intelligent_age_of_old = 2131820987;
  
  public static final int intelligent_age_of_teenager = 2131820988;
  
  public static final int intelligent_age_of_toddler = 2131820989;
  
  public static final int intelligent_age_of_young = 2131820990;
  
  public static final int intelligent_angry = 2131820991;
  
  public static final int intelligent_archive_anpr = 2131820992;
  
  public static final int intelligent_archive_vehicle_info = 2131820993;
  
  /**
   * The intelligent_archives_ entries run 2131820994 to 2131821006. intelligent_archive_anpr and
   * intelligent_archive_vehicle_info, without the final s, sit just before them at 2131820992 and
   * 2131820993.
   */
  public static final int intelligent_archives_capture = 2131820994;
  
  public static final int intelligent_archives_capture_records = 2131820995;
  
  public static final int intelligent_archives_no_vehicle_owner = 2131820996;
  
  public static final int intelligent_archives_person = 2131820997;
  
  public static final int intelligent_archives_person_card_no = 2131820998;
  
  public static final int intelligent_archives_person_group = 2131820999;
  
  public static final int intelligent_archives_person_id = 2131821000;
  
  public static final int intelligent_archives_person_name = 2131821001;
  
  public static final int intelligent_archives_unlimited = 2131821002;
  
  public static final int intelligent_archives_vehicle = 2131821003;
  
  public static final int intelligent_archives_vehicle_capture = 2131821004;
  
  public static final int intelligent_archives_vehicle_details = 2131821005;
  
  public static final int intelligent_archives_vehicle_owner_info = 2131821006;
  
  public static final int intelligent_attach_list = 2131821007;
  
  public static final int intelligent_beard = 2131821008;
  
  public static final int intelligent_car_color = 2131821009;
  
  public static final int intelligent_car_logo = 2131821010;
  
  public static final int intelligent_car_plate = 2131821011;
  
  public static final int intelligent_car_type = 2131821012;
  
  /**
   * The intelligent_case_ entries span 2131821013 to 2131821022. intelligent_case_lib,
   * case_lib_num and case_lib_type take 2131821015, 2131821016 and 2131821017, each its own entry.
   */
  public static final int intelligent_case_file_deleted = 2131821013;
  
  public static final int intelligent_case_info = 2131821014;
  
  public static final int intelligent_case_lib = 2131821015;
  
  public static final int intelligent_case_lib_num = 2131821016;
  
  public static final int intelligent_case_lib_type = 2131821017;
  
  public static final int intelligent_case_location = 2131821018;
  
  public static final int intelligent_case_name = 2131821019;
  
  public static final int intelligent_case_no = 2131821020;
  
  public static final int intelligent_case_record = 2131821021;
  
  public static final int intelligent_case_status = 2131821022;
  
  public static final int intelligent_company_limit = 2131821023;
  
  public static final int intelligent_db_face_query = 2131821024;
  
  public static final int intelligent_db_name = 2131821025;
  
  public static final int intelligent_department_limit = 2131821026;
  
  public static final int intelligent_detail = 2131821027;
  
  /**
   * The intelligent_detail_car_ entries (characteristic, color, icon, plate, plate_color, type)
   * span 2131821028 to 2131821033. They are distinct from intelligent_car_color (2131821009) and
   * intelligent_car_type (2131821012), so detail screens and list screens refer to different
   * entries.
   */
  public static final int intelligent_detail_car_characteristic = 2131821028;
  
  public static final int intelligent_detail_car_color = 2131821029;
  
  public static final int intelligent_detail_car_icon = 2131821030;
  
  public static final int intelligent_detail_car_plate = 2131821031;
  
  public static final int intelligent_detail_car_plate_color = 2131821032;
  
  public static final int intelligent_detail_car_type = 2131821033;
  
  public static final int intelligent_detail_face_characteristic = 2131821034;
  
  public static final int intelligent_detail_people_characteristic = 2131821035;
  
  public static final int intelligent_expiration_period = 2131821036;
  
  public static final int intelligent_face = 2131821037;
  
  public static final int intelligent_face_beyond_max_limit_num = 2131821038;
  
  public static final int intelligent_face_capture = 2131821039;
  
  public static final int intelligent_face_company = 2131821040;
  
  public static final int intelligent_face_department = 2131821041;
  
  public static final int intelligent_face_detail = 2131821042;
  
  public static final int intelligent_face_edit = 2131821043;
  
  public static final int intelligent_face_email_illegal = 2131821044;
  
  public static final int intelligent_face_extend = 2131821045;
  
  /**
   * The intelligent_face_id_type_ entries run 2131821046 to 2131821052 in name order:
   * driver_license, id_card, m_officer, other, passport, student_id, tax_number. An id type code
   * must be mapped to the matching name, because the position of "other" (2131821049) in the
   * middle rules out treating it as the last value.
   */
  public static final int intelligent_face_id_type_driver_license = 2131821046;
  
  public static final int intelligent_face_id_type_id_card = 2131821047;
  
  public static final int intelligent_face_id_type_m_officer = 2131821048;
  
  public static final int intelligent_face_id_type_other = 2131821049;
  
  public static final int intelligent_face_id_type_passport = 2131821050;
  
  public static final int intelligent_face_id_type_student_id = 2131821051;
  
  public static final int intelligent_face_id_type_tax_number = 2131821052;
  
  public static final int intelligent_face_nick_name = 2131821053;
  
  public static final int intelligent_face_num_type = 2131821054;
  
  public static final int intelligent_face_position = 2131821055;
  
  public static final int intelligent_face_register = 2131821056;
  
  public static final int intelligent_face_repository = 2131821057;
  
  public static final int intelligent_face_search_hint_id_name = 2131821058;
  
  /**
   * intelligent_face_with_beard (2131821059), with_mask (2131821060), without_beard (2131821061)
   * and without_mask (2131821062) interleave by name. Each with/without pair is therefore two
   * apart, not adjacent.
   */
  public static final int intelligent_face_with_beard = 2131821059;
  
  public static final int intelligent_face_with_mask = 2131821060;
  
  public static final int intelligent_face_without_beard = 2131821061;
  
  public static final int intelligent_face_without_mask = 2131821062;
  
  public static final int intelligent_fear = 2131821063;
  
  public static final int intelligent_glass = 2131821064;
  
  public static final int intelligent_happy = 2131821065;
  
  public static final int intelligent_hate = 2131821066;
  
  public static final int intelligent_human_detection = 2131821067;
  
  public static final int intelligent_id_num = 2131821068;
  
  public static final int intelligent_id_num_limit = 2131821069;
  
  public static final int intelligent_identity_card = 2131821070;
  
  public static final int intelligent_input_gender = 2131821071;
  
  public static final int intelligent_input_id_number_tip = 2131821072;
  
  public static final int intelligent_input_message = 2131821073;
  
  public static final int intelligent_input_name = 2131821074;
  
  public static final int intelligent_input_name_tip = 2131821075;
  
  public static final int intelligent_input_number = 2131821076;
  
  public static final int intelligent_input_person_type = 2131821077;
  
  public static final int intelligent_largest_time_of_7 = 2131821078;
  
  public static final int intelligent_laugh = 2131821079;
  
  public static final int intelligent_link_snap_record = 2131821080;
  
  public static final int intelligent_mask = 2131821081;
  
  public static final int intelligent_matched_result = 2131821082;
  
  public static final int intelligent_nick_name_limit = 2131821083;
  
  public static final int intelligent_no_record = 2131821084;
  
  public static final int intelligent_no_related_data = 2131821085;
  
  public static final int intelligent_non_vehicle_record = 2131821086;
  
  public static final int intelligent_none_person_type_select_tip = 2131821087;
  
  public static final int intelligent_none_repository_select_tip = 2131821088;
  
  public static final int intelligent_normal = 2131821089;
  
  public static final int intelligent_optional = 2131821090;
  
  public static final int intelligent_owner_name_limit = 2131821091;
  
  /**
   * The intelligent_people_ attribute entries span 2131821092 to 2131821100. Each has/no pair,
   * such as bag_have 2131821092 and bag_no 2131821093, takes two values, so a boolean attribute
   * needs both names.
   */
  public static final int intelligent_people_bag_have = 2131821092;
  
  public static final int intelligent_people_bag_no = 2131821093;
  
  public static final int intelligent_people_bottom_long = 2131821094;
  
  public static final int intelligent_people_bottom_short = 2131821095;
  
  public static final int intelligent_people_bottom_skirt = 2131821096;
  
  public static final int intelligent_people_hat_have = 2131821097;
  
  public static final int intelligent_people_hat_no = 2131821098;
  
  public static final int intelligent_people_top_long = 2131821099;
  
  public static final int intelligent_people_top_short = 2131821100;
  
  public static final int intelligent_person_card_num = 2131821101;
  
  public static final int intelligent_person_name_limit = 2131821102;
  
  public static final int intelligent_person_number_limit = 2131821103;
  
  public static final int intelligent_person_type = 2131821104;
  
  public static final int intelligent_plate_color = 2131821105;
  
  public static final int intelligent_plate_no_limit = 2131821106;
  
  public static final int intelligent_please_select_pic = 2131821107;
  
  public static final int intelligent_please_take_pic = 2131821108;
  
  public static final int intelligent_pos_record = 2131821109;
  
  public static final int intelligent_position_limit = 2131821110;
  
  public static final int intelligent_puzzled = 2131821111;
  
  public static final int intelligent_query_message = 2131821112;
  
  /**
   * intelligent_query_result (2131821113) is followed by its bag, bottom, bottom_color, hat, top
   * and top_color variants up to 2131821119. Each variant has to be named; the colour entries are
   * not base plus a fixed offset.
   */
  public static final int intelligent_query_result = 2131821113;
  
  public static final int intelligent_query_result_bag = 2131821114;
  
  public static final int intelligent_query_result_bottom = 2131821115;
  
  public static final int intelligent_query_result_bottom_color = 2131821116;
  
  public static final int intelligent_query_result_hat = 2131821117;
  
  public static final int intelligent_query_result_top = 2131821118;
  
  public static final int intelligent_query_result_top_color = 2131821119;
  
  public static final int intelligent_remark_limit = 2131821120;
  
  public static final int intelligent_remove = 2131821121;
  
  public static final int intelligent_remove_sure = 2131821122;
  
  public static final int intelligent_repository_select = 2131821123;
  
  public static final int intelligent_sad = 2131821124;
  
  public static final int intelligent_scream = 2131821125;
  
  public static final int intelligent_search_by_feature = 2131821126;
  
  public static final int intelligent_search_by_pic = 2131821127;
  
  public static final int intelligent_search_none = 2131821128;
  
  public static final int intelligent_search_none_input_again = 2131821129;
  
  public static final int intelligent_select_from_vehicle_list = 2131821130;
  
  public static final int intelligent_select_gender_tip = 2131821131;
  
  public static final int intelligent_smile = 2131821132;
  
  /**
   * The intelligent_status_ trio is expired 2131821133, inactive 2131821134, valid 2131821135.
   * Name order, not lifecycle order, so comparing these ints says nothing about validity.
   */
  public static final int intelligent_status_expired = 2131821133;
  
  public static final int intelligent_status_inactive = 2131821134;
  
  public static final int intelligent_status_valid = 2131821135;
  
  public static final int intelligent_sun_glass = 2131821136;
  
  public static final int intelligent_surprise = 2131821137;
  
  public static final int intelligent_vehicle_add_failed = 2131821138;
  
  public static final int intelligent_vehicle_brand = 2131821139;
  
  public static final int intelligent_vehicle_owner = 2131821140;
  
  public static final int intelligent_vehicle_remove_failed = 2131821141;
  
  public static final int intelligent_vehicle_status = 2131821142;
  
  public static final int intelligent_vehicle_watch_list = 2131821143;
  
  /**
   * item_view_role_description (2131821144) closes the i-prefixed entries. The local_ block that
   * follows begins at 2131821154.
   */
  public static final int item_view_role_description = 2131821144;
  
  /**
   * The local_ entries span 2131821154 to 2131821162. local_app_name is a separate entry from
   * app_name (2131820686).
   */
  public static final int local_app_name = 2131821154;
  
  public static final int local_continue_download = 2131821155;
  
  public static final int local_delete_finish = 2131821156;
  
  public static final int local_export = 2131821157;
  
  public static final int local_exporting = 2131821158;
  
  public static final int local_my_name = 2131821159;
  
  public static final int local_no_files = 2131821160;
  
  public static final int local_only_photo_share_support = 2131821161;
  
  public static final int local_title_select = 2131821162;
  
  /**
   * The login_ entries span 2131821163 to 2131821190. login_failed_by_lock_time (2131821170) and
   * login_failed_by_lock_times (2131821171) differ only by a final s yet are separate values, so a
   * caller has to choose the right one.
   */
  public static final int login_account_domain_user = 2131821163;
  
  public static final int login_account_normal_user = 2131821164;
  
  public static final int login_application_key_sha1_is_tampered = 2131821165;
  
  public static final int login_change = 2131821166;
  
  public static final int login_confirm_password = 2131821167;
  
  public static final int login_fail_faq = 2131821168;
  
  public static final int login_fail_help = 2131821169;
  
  public static final int login_failed_by_lock_time = 2131821170;
  
  public static final int login_failed_by_lock_times = 2131821171;
  
  public static final int login_failed_platform_version_error = 2131821172;
  
  public static final int login_first_need_reset_password = 2131821173;
  
  /**
   * The three login_guide_tips2_lead entries take 2131821174, 2131821175 and 2131821176 in name
   * order, and each one is named separately.
   */
  public static final int login_guide_tips2_lead1 = 2131821174;
  
  public static final int login_guide_tips2_lead2 = 2131821175;
  
  public static final int login_guide_tips2_lead3 = 2131821176;
  
  public static final int login_input_new_password = 2131821177;
  
  public static final int login_launch_agile = 2131821178;
  
  /**
   * The login_modify_ entries (fail, fail_new_same_as_old, fail_password_error, password,
   * password_invalid, success) run 2131821179 to 2131821184. The failure cases are distinct values
   * and are not grouped under the plain fail entry.
   */
  public static final int login_modify_fail = 2131821179;
  
  public static final int login_modify_fail_new_same_as_old = 2131821180;
  
  public static final int login_modify_fail_password_error = 2131821181;
  
  public static final int login_modify_password = 2131821182;
  
  public static final int login_modify_password_invalid = 2131821183;
  
  public static final int login_modify_success = 2131821184;
  
  public static final int login_origin_password = 2131821185;
  
  public static final int login_password_not_math = 2131821186;
  
  public static final int login_password_unsafe = 2131821187;
  
  public static final int login_success = 2131821188;
  
  public static final int login_version = 2131821189;
  
  public static final int login_waiting = 2131821190;
  
  /**
   * The main_ entries span 2131821191 to 2131821220. The main_grouping_ family sits at 2131821195
   * to 2131821200, one entry per grouping name.
   */
  public static final int main_channel_history = 2131821191;
  
  public static final int main_custom_module_edit = 2131821192;
  
  public static final int main_filter_channels = 2131821193;
  
  public static final int main_filter_no_live_channels = 2131821194;
  
  public static final int main_grouping_message_center = 2131821195;
  
  public static final int main_grouping_preview_center = 2131821196;
  
  public static final int main_grouping_smart_search = 2131821197;
  
  public static final int main_grouping_visit_analysis = 2131821198;
  
  public static final int main_grouping_visit_control = 2131821199;
  
  public static final int main_grouping_watch_list = 2131821200;
  
  public static final int main_history_empty = 2131821201;
  
  public static final int main_home_tips = 2131821202;
  
  public static final int main_let_go_to_custom_mode = 2131821203;
  
  public static final int main_license_expired = 2131821204;
  
  public static final int main_logout_frozen_tip = 2131821205;
  
  public static final int main_logout_modified_tip = 2131821206;
  
  public static final int main_market_score_message = 2131821207;
  
  public static final int main_market_score_score = 2131821208;
  
  public static final int main_market_score_title = 2131821209;
  
  public static final int main_net_disconnect = 2131821210;
  
  public static final int main_platform_push_not_enabled = 2131821211;
  
  public static final int main_pull_down_to_custom_mode = 2131821212;
  
  public static final int main_scene_dss_agile = 2131821213;
  
  public static final int main_soon_to_custom_mode = 2131821214;
  
  /**
   * main_system_root_warning (2131821215) and main_system_root_warning_exist (2131821216) are
   * separate entries, so a check on one does not cover the other.
   */
  public static final int main_system_root_warning = 2131821215;
  
  public static final int main_system_root_warning_exist = 2131821216;
  
  public static final int main_tip_config_scheme = 2131821217;
  
  public static final int main_user_role_changed = 2131821218;
  
  public static final int main_waiting = 2131821219;
  
  public static final int main_widget_repository_empty = 2131821220;
  
  /**
   * The maintenance_ entries span 2131821221 to 2131821257. maintenance_server_offline
   * (2131821250) and maintenance_server_online (2131821251) are adjacent only by name.
   */
  public static final int maintenance_abnormal_trend_unit = 2131821221;
  
  public static final int maintenance_acs = 2131821222;
  
  public static final int maintenance_alarm_control = 2131821223;
  
  public static final int maintenance_alarm_io_channel = 2131821224;
  
  public static final int maintenance_anpr_pic = 2131821225;
  
  public static final int maintenance_center = 2131821226;
  
  /**
   * maintenance_channel_online_rate (2131821227) and maintenance_device_online_rate (2131821229)
   * are separate entries, with maintenance_cpu between them by alphabetical order.
   */
  public static final int maintenance_channel_online_rate = 2131821227;
  
  public static final int maintenance_cpu = 2131821228;
  
  public static final int maintenance_device_online_rate = 2131821229;
  
  public static final int maintenance_disk = 2131821230;
  
  public static final int maintenance_emergency = 2131821231;
  
  public static final int maintenance_encoder = 2131821232;
  
  public static final int maintenance_face_alarm_other_pic = 2131821233;
  
  public static final int maintenance_fault_count = 2131821234;
  
  public static final int maintenance_fault_device_count = 2131821235;
  
  public static final int maintenance_fault_trend = 2131821236;
  
  public static final int maintenance_image_and_file = 2131821237;
  
  public static final int maintenance_incident_file = 2131821238;
  
  public static final int maintenance_itc = 2131821239;
  
  public static final int maintenance_led = 2131821240;
  
  public static final int maintenance_lift_control = 2131821241;
  
  public static final int maintenance_memory = 2131821242;
  
  public static final int maintenance_network = 2131821243;
  
  public static final int maintenance_no_permission = 2131821244;
  
  public static final int maintenance_online_device_unit = 2131821245;
  
  public static final int maintenance_online_number = 2131821246;
  
  public static final int maintenance_radar = 2131821247;
  
  public static final int maintenance_security_device = 2131821248;
  
  public static final int maintenance_select_server = 2131821249;
  
  public static final int maintenance_server_offline = 2131821250;
  
  public static final int maintenance_server_online = 2131821251;
  
  public static final int maintenance_server_running_status = 2131821252;
  
  public static final int maintenance_storage_status = 2131821253;
  
  public static final int maintenance_video = 2131821254;
  
  public static final int maintenance_video_channel = 2131821255;
  
  public static final int maintenance_video_control = 2131821256;
  
  public static final int maintenance_vtss = 2131821257;
  
  /**
   * The map_ entries span 2131821258 to 2131821283. The four map_location_ compass entries are
   * east 2131821265, failed 2131821266, north 2131821267, south 2131821268 and west 2131821269. A
   * "failed" entry falls between east and north, so a direction index cannot be added to a base
   * value.
   */
  public static final int map_basemap_error = 2131821258;
  
  public static final int map_channel_error = 2131821259;
  
  public static final int map_device_list = 2131821260;
  
  public static final int map_empty = 2131821261;
  
  public static final int map_grating_refresh = 2131821262;
  
  public static final int map_grating_reload = 2131821263;
  
  public static final int map_has_been_delete = 2131821264;
  
  public static final int map_location_east = 2131821265;
  
  public static final int map_location_failed = 2131821266;
  
  public static final int map_location_north = 2131821267;
  
  public static final int map_location_south = 2131821268;
  
  public static final int map_location_west = 2131821269;
  
  public static final int map_no_gps_info = 2131821270;
  
  public static final int map_no_grating_gps_info = 2131821271;
  
  public static final int map_no_location = 2131821272;
  
  public static final int map_not_belong_to_current_map = 2131821273;
  
  public static final int map_title = 2131821274;
  
  public static final int map_trajectory = 2131821275;
  
  /**
   * map_type_gis is 2131821278 and map_type_gis_google is 2131821279. map_type_grating is
   * 2131821281, two above, so the map type entries are not a dense run either.
   */
  public static final int map_type_gis = 2131821278;
  
  public static final int map_type_gis_google = 2131821279;
  
  public static final int map_type_grating = 2131821281;
  
  public static final int map_type_query_waiting = 2131821282;
  
  public static final int map_type_select = 2131821283;
  
  /**
   * material_slider_range_end (2131821295) sorts before material_slider_range_start (2131821296).
   * Treating the lower value as the start would swap the two.
   */
  public static final int material_slider_range_end = 2131821295;
  
  public static final int material_slider_range_start = 2131821296;
  
  /**
   * The mtrl_ entries span 2131821304 to 2131821338. Most are mtrl_picker_ entries from 2131821308
   * upward.
   */
  public static final int mtrl_badge_numberless_content_description = 2131821304;
  
  public static final int mtrl_chip_close_icon_content_description = 2131821305;
  
  public static final int mtrl_exceed_max_badge_number_content_description = 2131821306;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2131821307;
  
  public static final int mtrl_picker_a11y_next_month = 2131821308;
  
  public static final int mtrl_picker_a11y_prev_month = 2131821309;
  
  public static final int mtrl_picker_announce_current_selection = 2131821310;
  
  public static final int mtrl_picker_cancel = 2131821311;
  
  public static final int mtrl_picker_confirm = 2131821312;
  
  public static final int mtrl_picker_date_header_selected = 2131821313;
  
  public static final int mtrl_picker_date_header_title = 2131821314;
  
  public static final int mtrl_picker_date_header_unselected = 2131821315;
  
  public static final int mtrl_picker_day_of_week_column_header = 2131821316;
  
  public static final int mtrl_picker_invalid_format = 2131821317;
  
  public static final int mtrl_picker_invalid_format_example = 2131821318;
  
  public static final int mtrl_picker_invalid_format_use = 2131821319;
  
  public static final int mtrl_picker_invalid_range = 2131821320;
  
  public static final int mtrl_picker_navigate_to_year_description = 2131821321;
  
  public static final int mtrl_picker_out_of_range = 2131821322;
  
  /**
   * The mtrl_picker_range_header_ entries take only_end_selected 2131821323, only_start_selected
   * 2131821324, selected 2131821325, title 2131821326 and unselected 2131821327. The end-only case
   * comes first by name, not by the order a user picks dates.
   */
  public static final int mtrl_picker_range_header_only_end_selected = 2131821323;
  
  public static final int mtrl_picker_range_header_only_start_selected = 2131821324;
  
  public static final int mtrl_picker_range_header_selected = 2131821325;
  
  public static final int mtrl_picker_range_header_title = 2131821326;
  
  public static final int mtrl_picker_range_header_unselected = 2131821327;
  
  public static final int mtrl_picker_save = 2131821328;
  
  public static final int mtrl_picker_text_input_date_hint = 2131821329;
  
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131821330;
  
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131821331;
  
  /**
   * The mtrl_picker_text_input_ abbreviation entries are day 2131821332, month 2131821333 and year
   * 2131821334. That order happens to match their names, not any date format order, so a format
   * that places the year first still has to name each one.
   */
  public static final int mtrl_picker_text_input_day_abbr = 2131821332;
  
  public static final int mtrl_picker_text_input_month_abbr = 2131821333;
  
  public static final int mtrl_picker_text_input_year_abbr = 2131821334;
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821335;
  
  public static final int mtrl_picker_toggle_to_day_selection = 2131821336;
  
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131821337;
  
  public static final int mtrl_picker_toggle_to_year_selection = 2131821338;
  
  /**
   * The passenger_flow_ entries span 2131821358 to 2131821388. passenger_flow_flow_live_ takes
   * 2131821366 to 2131821374, and its green, red and yellow default entries are at 2131821369,
   * 2131821371 and 2131821374, with other live entries between them.
   */
  public static final int passenger_flow_date_split = 2131821358;
  
  public static final int passenger_flow_date_to = 2131821359;
  
  public static final int passenger_flow_flow_daily_title = 2131821361;
  
  public static final int passenger_flow_flow_enter = 2131821362;
  
  public static final int passenger_flow_flow_enter_total = 2131821363;
  
  public static final int passenger_flow_flow_exit = 2131821364;
  
  public static final int passenger_flow_flow_exit_total = 2131821365;
  
  public static final int passenger_flow_flow_live_available = 2131821366;
  
  public static final int passenger_flow_flow_live_enter = 2131821367;
  
  public static final int passenger_flow_flow_live_exit = 2131821368;
  
  public static final int passenger_flow_flow_live_green_default = 2131821369;
  
  public static final int passenger_flow_flow_live_group_has_been_deleted = 2131821370;
  
  public static final int passenger_flow_flow_live_red_default = 2131821371;
  
  public static final int passenger_flow_flow_live_select = 2131821372;
  
  public static final int passenger_flow_flow_live_select_group = 2131821373;
  
  public static final int passenger_flow_flow_live_yellow_default = 2131821374;
  
  public static final int passenger_flow_flow_other_title = 2131821375;
  
  public static final int passenger_flow_flow_volume = 2131821376;
  
  public static final int passenger_flow_history_title = 2131821377;
  
  public static final int passenger_flow_live_title = 2131821378;
  
  /**
   * passenger_flow_query_by_channel (2131821380) and passenger_flow_query_by_rule (2131821381) are
   * separate from passenger_flow_select_by_channel (2131821383) and passenger_flow_select_by_rule
   * (2131821384). Query and select variants do not share values.
   */
  public static final int passenger_flow_query_by_channel = 2131821380;
  
  public static final int passenger_flow_query_by_rule = 2131821381;
  
  public static final int passenger_flow_rule_remarks = 2131821382;
  
  public static final int passenger_flow_select_by_channel = 2131821383;
  
  public static final int passenger_flow_select_by_rule = 2131821384;
  
  public static final int passenger_flow_stay_title = 2131821385;
  
  public static final int passenger_flow_stay_total = 2131821386;
  
  public static final int passenger_flow_stay_volume = 2131821387;
  
  public static final int passenger_flow_title = 2131821388;
  
  /**
   * password_toggle_content_description (2131821390) stands apart from the four path_password_
   * entries that follow at 2131821391 to 2131821394.
   */
  public static final int password_toggle_content_description = 2131821390;
  
  public static final int path_password_eye = 2131821391;
  
  public static final int path_password_eye_mask_strike_through = 2131821392;
  
  public static final int path_password_eye_mask_visible = 2131821393;
  
  public static final int path_password_strike_through = 2131821394;
  
  /**
   * The permission_ entries span 2131821395 to 2131821417. The permission type entries (calendar,
   * camera, contacts, location, microphone, phone, sensors, sms, storage) are scattered among
   * action entries such as cancel and got_it by alphabetical order.
   */
  public static final int permission_accept = 2131821395;
  
  public static final int permission_apply_request = 2131821396;
  
  public static final int permission_apply_setting = 2131821397;
  
  public static final int permission_calendar = 2131821398;
  
  public static final int permission_camera = 2131821399;
  
  public static final int permission_cancel = 2131821400;
  
  public static final int permission_contacts = 2131821401;
  
  public static final int permission_failed_by_rom = 2131821402;
  
  public static final int permission_got_it = 2131821403;
  
  public static final int permission_install = 2131821404;
  
  public static final int permission_location = 2131821405;
  
  public static final int permission_microphone = 2131821406;
  
  public static final int permission_phone = 2131821407;
  
  public static final int permission_reject = 2131821408;
  
  public static final int permission_request_description = 2131821409;
  
  public static final int permission_request_description_prompting = 2131821410;
  
  /**
   * permission_request_due_to_reject (2131821411) and permission_request_due_to_reject_never
   * (2131821412) are two entries. A caller that handles a permanent refusal must choose the _never
   * value explicitly.
   */
  public static final int permission_request_due_to_reject = 2131821411;
  
  public static final int permission_request_due_to_reject_never = 2131821412;
  
  public static final int permission_sensors = 2131821413;
  
  public static final int permission_sms = 2131821414;
  
  public static final int permission_storage = 2131821415;
  
  public static final int permission_title_description = 2131821416;
  
  public static final int permission_title_setting = 2131821417;
  
  /**
   * The play_ prefix spans 2131821418 to 2131821510, the largest block after intelligent_ and
   * setting_.
   */
  public static final int play_alarm_output = 2131821418;
  
  public static final int play_audio_channel = 2131821419;
  
  /**
   * The play_back_mutiple_ speed entries run 1_2x 2131821420, 1_4x 2131821421, 1_8x 2131821422, 1x
   * 2131821423, 2x 2131821424, 4x 2131821425, 8x 2131821426. The names sort the slow speeds before
   * 1x, with the slowest of them last, so ordering by value is not ordering by speed. Map each
   * playback rate to its own name.
   */
  public static final int play_back_mutiple_1_2x = 2131821420;
  
  public static final int play_back_mutiple_1_4x = 2131821421;
  
  public static final int play_back_mutiple_1_8x = 2131821422;
  
  public static final int play_back_mutiple_1x = 2131821423;
  
  public static final int play_back_mutiple_2x = 2131821424;
  
  public static final int play_back_mutiple_4x = 2131821425;
  
  public static final int play_back_mutiple_8x = 2131821426;
  
  public static final int play_back_title = 2131821427;
  
  public static final int play_center_record = 2131821428;
  
  public static final int play_change_stream_to_assist = 2131821429;
  
  public static final int play_change_stream_to_main = 2131821430;
  
  public static final int play_channel_monitor_change = 2131821431;
  
  /**
   * The play_control_voice_ entries (mix 2131821432, mute 2131821433, one 2131821434, two
   * 2131821435) follow name order, so a channel number has to be mapped rather than added to a
   * base.
   */
  public static final int play_control_voice_mix = 2131821432;
  
  public static final int play_control_voice_mute = 2131821433;
  
  public static final int play_control_voice_one = 2131821434;
  
  public static final int play_control_voice_two = 2131821435;
  
  public static final int play_date_day = 2131821436;
  
  public static final int play_device_delete = 2131821437;
  
  public static final int play_device_modify = 2131821438;
  
  public static final int play_device_record = 2131821439;
  
  public static final int play_device_record_video = 2131821440;
  
  public static final int play_file_delete_title = 2131821441;
  
  public static final int play_file_export_title = 2131821442;
  
  public static final int play_float_window_permission_reject = 2131821443;
  
  public static final int play_float_window_permission_request = 2131821444;
  
  public static final int play_has_record_window = 2131821445;
  
  public static final int play_local_file_end = 2131821446;
  
  public static final int play_local_file_error = 2131821447;
  
  public static final int play_no_live_right = 2131821448;
  
  public static final int play_playback_no_right = 2131821449;
  
  public static final int play_preset = 2131821450;
  
  public static final int play_preview_function_ptz = 2131821451;
  
  public static final int play_preview_function_talk = 2131821452;
  
  public static final int play_preview_function_talk_connecting = 2131821453;
  
  public static final int play_preview_mic_permission_failed = 2131821454;
  
  public static final int play_preview_ptz_is_locked = 2131821455;
  
  public static final int play_preview_ptz_no_permission = 2131821456;
  
  public static final int play_preview_talk_failed = 2131821457;
  
  public static final int play_preview_talk_start = 2131821458;
  
  public static final int play_preview_talk_stop = 2131821459;
  
  public static final int play_preview_talk_type_channel = 2131821460;
  
  public static final int play_preview_talk_type_device = 2131821461;
  
  public static final int play_preview_title = 2131821462;
  
  public static final int play_private_view = 2131821463;
  
  public static final int play_ptz_is_illegal = 2131821464;
  
  public static final int play_ptz_preset_failed = 2131821465;
  
  public static final int play_ptz_preset_success = 2131821466;
  
  public static final int play_public_view = 2131821467;
  
  public static final int play_real_soft_trigger = 2131821468;
  
  public static final int play_real_soft_trigger_success = 2131821469;
  
  /**
   * The play_record_download_ entries run 2131821470 to 2131821476. The three limit cases (count,
   * space, time) are separate values, so code reporting a limit must name the one it hit.
   */
  public static final int play_record_download_complete = 2131821470;
  
  public static final int play_record_download_count_limited = 2131821471;
  
  public static final int play_record_download_pause = 2131821472;
  
  public static final int play_record_download_resume = 2131821473;
  
  public static final int play_record_download_space_limited = 2131821474;
  
  public static final int play_record_download_start = 2131821475;
  
  public static final int play_record_download_time_limited = 2131821476;
  
  public static final int play_record_is_null = 2131821477;
  
  public static final int play_record_null_by_channel_no_right = 2131821478;
  
  public static final int play_record_null_by_channel_offline = 2131821479;
  
  public static final int play_record_start = 2131821480;
  
  public static final int play_record_stop = 2131821481;
  
  public static final int play_record_title_select_condition = 2131821482;
  
  public static final int play_record_type = 2131821483;
  
  /**
   * The play_record_type_ entries are alarm 2131821484, all 2131821485, motion 2131821486, timer
   * 2131821487. "all" sits second, so it cannot be found as the first or last entry of the group.
   */
  public static final int play_record_type_alarm = 2131821484;
  
  public static final int play_record_type_all = 2131821485;
  
  public static final int play_record_type_motion = 2131821486;
  
  public static final int play_record_type_timer = 2131821487;
  
  public static final int play_recording_tips = 2131821488;
  
  public static final int play_remind_later = 2131821489;
  
  public static final int play_remind_tip = 2131821490;
  
  public static final int play_resume_dialog_message = 2131821491;
  
  public static final int play_rule_line_add = 2131821492;
  
  public static final int play_rule_line_box_add = 2131821493;
  
  public static final int play_rule_line_motion_add = 2131821494;
  
  public static final int play_seek_cross_border = 2131821495;
  
  public static final int play_snapshot = 2131821496;
  
  public static final int play_snapshot_failed = 2131821497;
  
  public static final int play_snapshot_success = 2131821498;
  
  public static final int play_sound_light_control = 2131821499;
  
  /**
   * The play_split_ entries are 1 at 2131821500, 16 at 2131821501, 4 at 2131821502 and 9 at
   * 2131821503, because "16" sorts before "4" as text. A window-count index of 1, 4, 9, 16 must
   * map through names; for example, base plus 1 gives the 16 entry, not 4.
   */
  public static final int play_split_1 = 2131821500;
  
  public static final int play_split_16 = 2131821501;
  
  public static final int play_split_4 = 2131821502;
  
  public static final int play_split_9 = 2131821503;
  
  public static final int play_split_title = 2131821504;
  
  public static final int play_stream_select = 2131821505;
  
  public static final int play_talk_connect_failed = 2131821506;
  
  public static final int play_tip_low_power = 2131821507;
  
  public static final int play_tip_waking_up = 2131821508;
  
  public static final int play_wake_up = 2131821509;
  
  public static final int play_wake_up_failed = 2131821510;
  
  /**
   * The retail_ entries span 2131821512 to 2131821549. The retail_analysis_queue_ entries take
   * 2131821514 to 2131821519, and retail_queue (2131821533) is a different entry from
   * retail_analysis_queue (2131821514).
   */
  public static final int retail_analysis_area_heat = 2131821512;
  
  public static final int retail_analysis_flow = 2131821513;
  
  public static final int retail_analysis_queue = 2131821514;
  
  public static final int retail_analysis_queue_held_uptime = 2131821515;
  
  public static final int retail_analysis_queue_overview = 2131821516;
  
  public static final int retail_analysis_queue_people_trend = 2131821517;
  
  public static final int retail_analysis_queue_time = 2131821518;
  
  public static final int retail_analysis_queue_time_trend = 2131821519;
  
  public static final int retail_area_name = 2131821520;
  
  public static final int retail_average_stay_time = 2131821521;
  
  public static final int retail_channel_name = 2131821522;
  
  public static final int retail_current_people_number = 2131821523;
  
  public static final int retail_customer_flow_in_area = 2131821524;
  
  public static final int retail_customer_flow_in_store = 2131821525;
  
  public static final int retail_customer_flow_statistic = 2131821526;
  
  public static final int retail_customer_flow_statistic_unit = 2131821527;
  
  public static final int retail_demographics = 2131821528;
  
  public static final int retail_flow_normal = 2131821529;
  
  public static final int retail_flow_number = 2131821530;
  
  public static final int retail_flow_precision = 2131821531;
  
  public static final int retail_live = 2131821532;
  
  public static final int retail_queue = 2131821533;
  
  public static final int retail_queue_name = 2131821534;
  
  public static final int retail_select_area = 2131821535;
  
  public static final int retail_stay_rate = 2131821536;
  
  public static final int retail_stay_time = 2131821537;
  
  public static final int retail_store_heat_map = 2131821538;
  
  public static final int retail_store_occupancy = 2131821539;
  
  public static final int retail_store_queue_people = 2131821540;
  
  public static final int retail_store_queue_time = 2131821541;
  
  /**
   * The three retail_tab_ entries are analysis 2131821542, home 2131821543 and store 2131821544.
   * Tab position has to be mapped by name, since home is not the lowest value.
   */
  public static final int retail_tab_analysis = 2131821542;
  
  public static final int retail_tab_home = 2131821543;
  
  public static final int retail_tab_store = 2131821544;
  
  public static final int retail_top_visits = 2131821545;
  
  public static final int retail_total = 2131821546;
  
  public static final int retail_total_area = 2131821547;
  
  public static final int retail_total_store = 2131821548;
  
  public static final int retail_total_visits = 2131821549;
  
  /**
   * scene_dss_retail (2131821550) is distinct from main_scene_dss_agile (2131821213) and is not
   * part of the retail_ block, which ends at 2131821549.
   */
  public static final int scene_dss_retail = 2131821550;
  
  public static final int search_menu_title = 2131821552;
  
  /**
   * The setting_ prefix spans 2131821553 to 2131821676 and holds the permit, personal_info, play,
   * video and system families.
   */
  public static final int setting_about = 2131821553;
  
  public static final int setting_add_account = 2131821554;
  
  public static final int setting_alarm_voice_announcement = 2131821555;
  
  public static final int setting_cancel_subscribe = 2131821556;
  
  public static final int setting_common = 2131821557;
  
  public static final int setting_current_version = 2131821558;
  
  public static final int setting_dark_mode = 2131821559;
  
  public static final int setting_device_tree_show = 2131821560;
  
  public static final int setting_following_system = 2131821561;
  
  public static final int setting_gesture_pattern_failed = 2131821562;
  
  public static final int setting_gesture_pattern_success = 2131821563;
  
  public static final int setting_help = 2131821564;
  
  public static final int setting_light_mode_setting = 2131821565;
  
  public static final int setting_login_port = 2131821566;
  
  public static final int setting_login_time = 2131821567;
  
  public static final int setting_login_with_gesture = 2131821568;
  
  public static final int setting_logout = 2131821569;
  
  public static final int setting_logout_tip = 2131821570;
  
  public static final int setting_main_switch_account = 2131821571;
  
  public static final int setting_main_switch_account_title = 2131821572;
  
  public static final int setting_market_score = 2131821573;
  
  public static final int setting_message = 2131821574;
  
  public static final int setting_mine = 2131821575;
  
  public static final int setting_modify_gesture = 2131821576;
  
  public static final int setting_monitoring = 2131821577;
  
  public static final int setting_notice_guide = 2131821578;
  
  public static final int setting_open_source_license = 2131821579;
  
  public static final int setting_org_show_style = 2131821580;
  
  public static final int setting_org_tree_show = 2131821581;
  
  public static final int setting_organize_tree_refresh = 2131821582;
  
  /**
   * The setting_permit_ family spans 2131821583 to 2131821634, with camera, floating, location,
   * map, mic, storage and visitor sub-families interleaved by name. Each permission text has its
   * own value and none can be derived from another.
   */
  public static final int setting_permit_alarm_storage = 2131821583;
  
  public static final int setting_permit_allow_camera = 2131821584;
  
  public static final int setting_permit_allow_location = 2131821585;
  
  public static final int setting_permit_allow_microphone = 2131821586;
  
  public static final int setting_permit_camera_face_shot_des = 2131821587;
  
  public static final int setting_permit_camera_list = 2131821588;
  
  public static final int setting_permit_camera_personal_edit = 2131821589;
  
  public static final int setting_permit_camera_personal_edit_des = 2131821590;
  
  public static final int setting_permit_camera_scan_des = 2131821591;
  
  public static final int setting_permit_camera_usage_description = 2131821592;
  
  public static final int setting_permit_face_deploy_permission_camera = 2131821593;
  
  public static final int setting_permit_face_deploy_permission_storage = 2131821594;
  
  public static final int setting_permit_face_shot_permission_camera = 2131821595;
  
  public static final int setting_permit_face_shot_permission_storage = 2131821596;
  
  public static final int setting_permit_floating_allow = 2131821597;
  
  public static final int setting_permit_floating_des = 2131821598;
  
  public static final int setting_permit_floating_function_des = 2131821599;
  
  public static final int setting_permit_floating_list = 2131821600;
  
  public static final int setting_permit_floating_picture_in_picture = 2131821601;
  
  public static final int setting_permit_local_storage = 2131821602;
  
  public static final int setting_permit_location = 2131821603;
  
  public static final int setting_permit_location_list = 2131821604;
  
  public static final int setting_permit_location_usage_description = 2131821605;
  
  public static final int setting_permit_map = 2131821606;
  
  public static final int setting_permit_map_location = 2131821607;
  
  public static final int setting_permit_map_permission_location = 2131821608;
  
  public static final int setting_permit_mic_talk_des = 2131821609;
  
  public static final int setting_permit_mic_video_talk_des = 2131821610;
  
  public static final int setting_permit_microphone_list = 2131821611;
  
  public static final int setting_permit_microphone_usage_description = 2131821612;
  
  public static final int setting_permit_other_info = 2131821613;
  
  public static final int setting_permit_photo = 2131821614;
  
  public static final int setting_permit_play_floating = 2131821615;
  
  public static final int setting_permit_play_talk = 2131821616;
  
  public static final int setting_permit_scan = 2131821617;
  
  public static final int setting_permit_scan_camera = 2131821618;
  
  public static final int setting_permit_scan_storage = 2131821619;
  
  public static final int setting_permit_storage_allow = 2131821620;
  
  public static final int setting_permit_storage_face_alarm = 2131821621;
  
  public static final int setting_permit_storage_face_alarm_des = 2131821622;
  
  public static final int setting_permit_storage_face_deploy_des = 2131821623;
  
  public static final int setting_permit_storage_face_shot_des = 2131821624;
  
  public static final int setting_permit_storage_file = 2131821625;
  
  public static final int setting_permit_storage_file_des = 2131821626;
  
  public static final int setting_permit_storage_function_des = 2131821627;
  
  public static final int setting_permit_storage_list = 2131821628;
  
  public static final int setting_permit_storage_scan_des = 2131821629;
  
  public static final int setting_permit_storage_visitor_pass = 2131821630;
  
  public static final int setting_permit_storage_visitor_pass_des = 2131821631;
  
  public static final int setting_permit_user_info = 2131821632;
  
  public static final int setting_permit_video_talk_permission_mic = 2131821633;
  
  public static final int setting_permit_visitor_permission_storage = 2131821634;
  
  /**
   * The setting_personal_info_ entries span 2131821635 to 2131821647. Content, purpose, title and
   * scene variants for location, password and picture are separate, so a screen for one topic
   * needs all of its matching names.
   */
  public static final int setting_personal_info_collect_list = 2131821635;
  
  public static final int setting_personal_info_content_location = 2131821636;
  
  public static final int setting_personal_info_content_picture = 2131821637;
  
  public static final int setting_personal_info_purpose = 2131821638;
  
  public static final int setting_personal_info_purpose_location = 2131821639;
  
  public static final int setting_personal_info_purpose_password = 2131821640;
  
  public static final int setting_personal_info_purpose_picture = 2131821641;
  
  public static final int setting_personal_info_scene = 2131821642;
  
  public static final int setting_personal_info_scene_password = 2131821643;
  
  public static final int setting_personal_info_share_list = 2131821644;
  
  public static final int setting_personal_info_title_location = 2131821645;
  
  public static final int setting_personal_info_title_password = 2131821646;
  
  public static final int setting_personal_info_title_picture = 2131821647;
  
  public static final int setting_play_back_picture_in_picture = 2131821648;
  
  public static final int setting_play_back_query_mode = 2131821649;
  
  public static final int setting_play_channel_max = 2131821650;
  
  public static final int setting_push_notification = 2131821651;
  
  public static final int setting_record_download_operation_confirm = 2131821652;
  
  public static final int setting_rtsps = 2131821653;
  
  public static final int setting_show_device_node = 2131821654;
  
  public static final int setting_show_device_node_tips = 2131821655;
  
  public static final int setting_show_device_record_status = 2131821656;
  
  public static final int setting_subscribe_success = 2131821657;
  
  public static final int setting_subscribe_to_offline_calls = 2131821658;
  
  public static final int setting_switch_account_clear_history = 2131821659;
  
  public static final int setting_switch_account_clear_history_tip = 2131821660;
  
  /**
   * setting_system_permission_setting (2131821662) and setting_system_permission_settings
   * (2131821663) differ only by a final s and are separate values.
   * setting_system_go_permission_setting (2131821661) is a third entry beside them.
   */
  public static final int setting_system_go_permission_setting = 2131821661;
  
  public static final int setting_system_permission_setting = 2131821662;
  
  public static final int setting_system_permission_settings = 2131821663;
  
  public static final int setting_system_show_permission = 2131821664;
  
  public static final int setting_theme_mode = 2131821665;
  
  public static final int setting_tilt_step = 2131821666;
  
  public static final int setting_turn_off_stream_encryption = 2131821667;
  
  public static final int setting_user_logouting = 2131821668;
  
  public static final int setting_user_message = 2131821669;
  
  public static final int setting_user_modify_exchange = 2131821670;
  
  public static final int setting_version_history = 2131821671;
  
  /**
   * The setting_video_ entries (default_stream, direct_from_device, hardware_decoding,
   * window_adjustment) take 2131821672 to 2131821675, one entry each.
   */
  public static final int setting_video_default_stream = 2131821672;
  
  public static final int setting_video_direct_from_device = 2131821673;
  
  public static final int setting_video_hardware_decoding = 2131821674;
  
  public static final int setting_video_window_adjustment = 2131821675;
  
  public static final int setting_welcome_guide = 2131821676;
  
  public static final int status_bar_notification_info_overflow = 2131821677;
  
  /**
   * The tree_ entries span 2131821678 to 2131821696. The three tree_max_*_format entries are
   * channel 2131821685, channel_playback 2131821686 and device 2131821687.
   */
  public static final int tree_changed = 2131821678;
  
  public static final int tree_channel_delete = 2131821679;
  
  public static final int tree_channel_has_select = 2131821680;
  
  public static final int tree_channel_tip = 2131821681;
  
  public static final int tree_device_select_finish = 2131821682;
  
  public static final int tree_door_always_open = 2131821683;
  
  public static final int tree_launch_setting = 2131821684;
  
  public static final int tree_max_channel_format = 2131821685;
  
  public static final int tree_max_channel_playback_format = 2131821686;
  
  public static final int tree_max_device_format = 2131821687;
  
  public static final int tree_no_child_groups = 2131821688;
  
  public static final int tree_please_input = 2131821689;
  
  public static final int tree_root_failed = 2131821690;
  
  public static final int tree_search_result_count = 2131821691;
  
  /**
   * The tree_sort_ entries are ascending 2131821692, default 2131821693 and descending 2131821694.
   * Default falls between the two directions, so a sort mode index must map by name.
   */
  public static final int tree_sort_ascending = 2131821692;
  
  public static final int tree_sort_default = 2131821693;
  
  public static final int tree_sort_descending = 2131821694;
  
  public static final int tree_tip_change_tree_display = 2131821695;
  
  public static final int tree_title_view = 2131821696;
  
  /**
   * The verify_ entries span 2131821697 to 2131821714. verify_check_failed (2131821698) and
   * verify_check_failed_more_times (2131821699) are separate entries for the two cases.
   */
  public static final int verify_account = 2131821697;
  
  public static final int verify_check_failed = 2131821698;
  
  public static final int verify_check_failed_more_times = 2131821699;
  
  public static final int verify_confirm_pattern = 2131821700;
  
  public static final int verify_dialog_message_gesture_setting_give_up = 2131821701;
  
  public static final int verify_dialog_message_gesture_setting_remind = 2131821702;
  
  public static final int verify_dialog_title_gesture_setting = 2131821703;
  
  public static final int verify_draw_pattern = 2131821704;
  
  public static final int verify_give_up = 2131821705;
  
  public static final int verify_login_try_password = 2131821706;
  
  public static final int verify_password = 2131821707;
  
  /**
   * The verify_pattern_ entries run check_ok 2131821708, check_password_err 2131821709,
   * error_redraw 2131821710, min_dot_notify 2131821711 and setting_ok 2131821712. Success and
   * failure entries interleave by name.
   */
  public static final int verify_pattern_check_ok = 2131821708;
  
  public static final int verify_pattern_check_password_err = 2131821709;
  
  public static final int verify_pattern_error_redraw = 2131821710;
  
  public static final int verify_pattern_min_dot_notify = 2131821711;
  
  public static final int verify_pattern_setting_ok = 2131821712;
  
  public static final int verify_please_enter_password = 2131821713;
  
  public static final int verify_title_gesture_setting = 2131821714;
  
  /**
   * The video_talk_ entries span 2131821715 to 2131821747. video_talk_close_mute (2131821724) and
   * video_talk_open_mute (2131821736) are far apart by name even though they are two states of one
   * control.
   */
  public static final int video_talk_answer = 2131821715;
  
  public static final int video_talk_batch_operation = 2131821716;
  
  public static final int video_talk_busy = 2131821717;
  
  public static final int video_talk_call = 2131821718;
  
  public static final int video_talk_call_center = 2131821719;
  
  public static final int video_talk_call_log = 2131821720;
  
  public static final int video_talk_call_message = 2131821721;
  
  public static final int video_talk_call_record = 2131821722;
  
  public static final int video_talk_calling = 2131821723;
  
  /**
   * video_talk_close_speaker (2131821725), video_talk_open_speaker (2131821737) and
   * video_talk_speaker (2131821743) are three distinct entries. A toggle has to pick between the
   * open and close entries by name.
   */
  public static final int video_talk_close_mute = 2131821724;
  
  public static final int video_talk_close_speaker = 2131821725;
  
  public static final int video_talk_decline = 2131821726;
  
  public static final int video_talk_hangup = 2131821727;
  
  public static final int video_talk_lack_permission = 2131821728;
  
  public static final int video_talk_latest_call = 2131821729;
  
  public static final int video_talk_mute = 2131821730;
  
  public static final int video_talk_no_answer = 2131821731;
  
  public static final int video_talk_notice_text = 2131821732;
  
  public static final int video_talk_notice_title = 2131821733;
  
  public static final int video_talk_number_not_exist = 2131821734;
  
  public static final int video_talk_open_door_tips = 2131821735;
  
  public static final int video_talk_open_mute = 2131821736;
  
  public static final int video_talk_open_speaker = 2131821737;
  
  public static final int video_talk_over = 2131821738;
  
  public static final int video_talk_query_channel_code_failed = 2131821739;
  
  public static final int video_talk_query_message = 2131821740;
  
  public static final int video_talk_reused_tip = 2131821741;
  
  public static final int video_talk_reused_tip_not_repeat = 2131821742;
  
  public static final int video_talk_speaker = 2131821743;
  
  public static final int video_talk_title = 2131821744;
  
  /**
   * video_talk_unlock1 (2131821745) and video_talk_unlock2 (2131821746) are separate entries,
   * adjacent by name.
   */
  public static final int video_talk_unlock1 = 2131821745;
  
  public static final int video_talk_unlock2 = 2131821746;
  
  public static final int video_talk_wait_answer = 2131821747;
  
  /**
   * The visitor_ entries close the table, from 2131821748 to 2131821828. They hold the face tips,
   * head position, hint input, status and plate families.
   */
  public static final int visitor_arrived_visit_time = 2131821748;
  
  public static final int visitor_auth_no = 2131821749;
  
  public static final int visitor_auto_use = 2131821750;
  
  public static final int visitor_auto_visit = 2131821751;
  
  public static final int visitor_auto_visit_from = 2131821752;
  
  /**
   * visitor_card_num is 2131821753 and visitor_card_type is 2131821755, two above it. The card
   * entries are not a dense run.
   */
  public static final int visitor_card_num = 2131821753;
  
  public static final int visitor_card_type = 2131821755;
  
  public static final int visitor_card_type_id_card = 2131821756;
  
  public static final int visitor_create_pass = 2131821757;
  
  public static final int visitor_door_talk_exit = 2131821758;
  
  public static final int visitor_enable_visit_leave = 2131821759;
  
  public static final int visitor_end_visit_time = 2131821760;
  
  public static final int visitor_entrance_exit = 2131821761;
  
  public static final int visitor_expire = 2131821762;
  
  public static final int visitor_expire_time = 2131821763;
  
  public static final int visitor_expired = 2131821764;
  
  public static final int visitor_face_enter = 2131821765;
  
  public static final int visitor_face_image_precautions = 2131821766;
  
  /**
   * The five visitor_face_tip entries take 2131821767 to 2131821771 in order, tip1 to tip5. This
   * is the only run in the file where names with numbers step by one in the same order, and code
   * may only rely on that while no entry is added between them.
   */
  public static final int visitor_face_tip1 = 2131821767;
  
  public static final int visitor_face_tip2 = 2131821768;
  
  public static final int visitor_face_tip3 = 2131821769;
  
  public static final int visitor_face_tip4 = 2131821770;
  
  public static final int visitor_face_tip5 = 2131821771;
  
  public static final int visitor_finish_reg = 2131821772;
  
  /**
   * The visitor_head_ entries run diagram 2131821773, low 2131821774, normal 2131821775, partial
   * 2131821776, position_diagram 2131821777, side 2131821778, upward 2131821779. The two diagram
   * entries are not next to each other, so each must be named.
   */
  public static final int visitor_head_diagram = 2131821773;
  
  public static final int visitor_head_low = 2131821774;
  
  public static final int visitor_head_normal = 2131821775;
  
  public static final int visitor_head_partial = 2131821776;
  
  public static final int visitor_head_position_diagram = 2131821777;
  
  public static final int visitor_head_side = 2131821778;
  
  public static final int visitor_head_upward = 2131821779;
  
  public static final int visitor_hint_input_card_num = 2131821780;
  
  public static final int visitor_hint_input_plate_no = 2131821781;
  
  public static final int visitor_hint_input_remark = 2131821782;
  
  public static final int visitor_hint_input_tel = 2131821783;
  
  public static final int visitor_id = 2131821784;
  
  public static final int visitor_id_num = 2131821785;
  
  public static final int visitor_input_device_name = 2131821786;
  
  public static final int visitor_invite_again = 2131821787;
  
  public static final int visitor_leave_auto = 2131821788;
  
  public static final int visitor_leave_now = 2131821789;
  
  public static final int visitor_leave_success = 2131821790;
  
  public static final int visitor_leave_time = 2131821791;
  
  public static final int visitor_name = 2131821792;
  
  public static final int visitor_name_not_null = 2131821793;
  
  public static final int visitor_name_special_not_allow = 2131821794;
  
  public static final int visitor_no_records = 2131821795;
  
  public static final int visitor_pass = 2131821796;
  
  public static final int visitor_pass_expired = 2131821797;
  
  public static final int visitor_passport = 2131821798;
  
  /**
   * visitor_plate (2131821799), visitor_plate_num (2131821800) and visitor_plate_number
   * (2131821801) are three distinct entries despite their similar names.
   */
  public static final int visitor_plate = 2131821799;
  
  public static final int visitor_plate_num = 2131821800;
  
  public static final int visitor_plate_number = 2131821801;
  
  public static final int visitor_qrcode_saved = 2131821802;
  
  public static final int visitor_qrcode_saved_fail = 2131821803;
  
  public static final int visitor_qrcode_shared_fail = 2131821804;
  
  public static final int visitor_record = 2131821805;
  
  public static final int visitor_register_style = 2131821806;
  
  public static final int visitor_remark = 2131821807;
  
  public static final int visitor_send_to_visitor = 2131821808;
  
  public static final int visitor_set_addr_first = 2131821809;
  
  /**
   * The visitor_status_ entries are appointment 2131821810, cancel_appointment 2131821811,
   * end_visit 2131821812 and on_visit 2131821813. end_visit sorts before on_visit, so the values
   * do not follow the order of a visit.
   */
  public static final int visitor_status_appointment = 2131821810;
  
  public static final int visitor_status_cancel_appointment = 2131821811;
  
  public static final int visitor_status_end_visit = 2131821812;
  
  public static final int visitor_status_on_visit = 2131821813;
  
  public static final int visitor_tel = 2131821814;
  
  public static final int visitor_tel_num = 2131821815;
  
  public static final int visitor_time_error = 2131821816;
  
  public static final int visitor_time_late = 2131821817;
  
  public static final int visitor_tip_pass_valid = 2131821818;
  
  public static final int visitor_tip_show_pass = 2131821819;
  
  public static final int visitor_title = 2131821820;
  
  public static final int visitor_title_pass = 2131821821;
  
  public static final int visitor_to_enter = 2131821822;
  
  /**
   * visitor_too_close (2131821823) and visitor_too_far (2131821824) are distinct entries for the
   * two distance cases.
   */
  public static final int visitor_too_close = 2131821823;
  
  public static final int visitor_too_far = 2131821824;
  
  public static final int visitor_visit_time = 2131821825;
  
  public static final int visitor_visited_addr = 2131821826;
  
  public static final int visitor_visited_right = 2131821827;
  
  public static final int visitor_visited_room = 2131821828;
  
  /**
   * The private constructor is the only constructor and is never called here. It stops code
   * outside the class from creating instances, so every use goes through the static fields.
   */
  private R$string() {}
}
