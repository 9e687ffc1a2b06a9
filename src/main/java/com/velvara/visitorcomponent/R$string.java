package com.velvara.visitorcomponent;

/**
 * The type R string.
 */
public final  class R$string {

    /**
     * The constant abc_action_bar_home_description.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    /**
     * The constant abc_action_bar_up_description.
     */
    public static final int abc_action_bar_up_description = 2131820545;

    /**
     * The constant abc_action_menu_overflow_description.
     */
    public static final int abc_action_menu_overflow_description = 2131820546;
    /**
     * The constant abc_action_mode_done.
     */
    public static final int abc_action_mode_done = 2131820547;
    /**
     * The constant abc_activity_chooser_view_see_all.
     */
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    /**
     * The constant abc_activitychooserview_choose_application.
     */
    public static final int abc_activitychooserview_choose_application = 2131820549;
    /**
     * The constant abc_capital_off.
     */
    public static final int abc_capital_off = 2131820550;
    /**
     * The constant abc_capital_on.
     */
    public static final int abc_capital_on = 2131820551;
    /**
     * The constant abc_menu_alt_shortcut_label.
     */
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    /**
     * The constant abc_menu_ctrl_shortcut_label.
     */
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    /**
     * The constant abc_menu_delete_shortcut_label.
     */
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    /**
     * The constant abc_menu_enter_shortcut_label.
     */
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    /**
     * The constant abc_menu_function_shortcut_label.
     */
    public static final int abc_menu_function_shortcut_label = 2131820556;
    /**
     * The constant abc_menu_meta_shortcut_label.
     */
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    /**
     * The constant abc_menu_shift_shortcut_label.
     */
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    /**
     * The constant abc_menu_space_shortcut_label.
     */
    public static final int abc_menu_space_shortcut_label = 2131820559;
    /**
     * The constant abc_menu_sym_shortcut_label.
     */
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    /**
     * The constant abc_prepend_shortcut_label.
     */
    public static final int abc_prepend_shortcut_label = 2131820561;
    /**
     * The constant abc_search_hint.
     */
    public static final int abc_search_hint = 2131820562;
    /**
     * The constant abc_searchview_description_clear.
     */
    public static final int abc_searchview_description_clear = 2131820563;
    /**
     * The constant abc_searchview_description_query.
     */
    public static final int abc_searchview_description_query = 2131820564;
    /**
     * The constant abc_searchview_description_search.
     */
    public static final int abc_searchview_description_search = 2131820565;
    /**
     * The constant abc_searchview_description_submit.
     */
    public static final int abc_searchview_description_submit = 2131820566;
    /**
     * The constant abc_searchview_description_voice.
     */
    public static final int abc_searchview_description_voice = 2131820567;
    /**
     * The constant abc_shareactionprovider_share_with.
     */
    public static final int abc_shareactionprovider_share_with = 2131820568;
    /**
     * The constant abc_shareactionprovider_share_with_application.
     */
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    /**
     * The constant abc_toolbar_collapse_description.
     */
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The constant access_always_close.
     */
    public static final int access_always_close = 2131820571;
    /**
     * The constant access_always_open.
     */
    public static final int access_always_open = 2131820572;
    /**
     * The constant access_close_failed_always_open_status.
     */
    public static final int access_close_failed_always_open_status = 2131820573;
    /**
     * The constant access_door_global.
     */
    public static final int access_door_global = 2131820574;
    /**
     * The constant access_door_list.
     */
    public static final int access_door_list = 2131820575;
    /**
     * The constant access_global_fail.
     */
    public static final int access_global_fail = 2131820576;
    /**
     * The constant access_input_password.
     */
    public static final int access_input_password = 2131820577;
    /**
     * The constant access_name.
     */
    public static final int access_name = 2131820578;
    /**
     * The constant access_now_always_close.
     */
    public static final int access_now_always_close = 2131820579;
    /**
     * The constant access_now_always_open.
     */
    public static final int access_now_always_open = 2131820580;
    /**
     * The constant access_open_failed_always_closed_status.
     */
    public static final int access_open_failed_always_closed_status = 2131820581;
    /**
     * The constant access_reset.
     */
    public static final int access_reset = 2131820582;
    /**
     * The constant access_search_door.
     */
    public static final int access_search_door = 2131820583;
    /**
     * The constant access_search_key.
     */
    public static final int access_search_key = 2131820584;
    /**
     * The constant access_tag_user.
     */
    public static final int access_tag_user = 2131820585;
    /**
     * The constant agreement_agree.
     */
    public static final int agreement_agree = 2131820586;
    /**
     * The constant agreement_content_one.
     */
    public static final int agreement_content_one = 2131820587;
    /**
     * The constant agreement_content_two.
     */
    public static final int agreement_content_two = 2131820588;
    /**
     * The constant agreement_privacy_policy.
     */
    public static final int agreement_privacy_policy = 2131820589;
    /**
     * The constant agreement_reject.
     */
    public static final int agreement_reject = 2131820590;
    /**
     * The constant agreement_software_license.
     */
    public static final int agreement_software_license = 2131820591;
    /**
     * The constant agreement_software_license_and_privacy_policy.
     */
    public static final int agreement_software_license_and_privacy_policy = 2131820592;
    /**
     * The constant alarm_attitude_looking_around.
     */
    public static final int alarm_attitude_looking_around = 2131820593;
    /**
     * The constant alarm_attitude_passing_object.
     */
    public static final int alarm_attitude_passing_object = 2131820594;
    /**
     * The constant alarm_cancel_filter.
     */
    public static final int alarm_cancel_filter = 2131820595;
    /**
     * The constant alarm_cancel_filter_to_new.
     */
    public static final int alarm_cancel_filter_to_new = 2131820596;
    /**
     * The constant alarm_cannot_claim.
     */
    public static final int alarm_cannot_claim = 2131820597;
    /**
     * The constant alarm_car_color.
     */
    public static final int alarm_car_color = 2131820598;
    /**
     * The constant alarm_car_number.
     */
    public static final int alarm_car_number = 2131820599;
    /**
     * The constant alarm_car_title.
     */
    public static final int alarm_car_title = 2131820600;
    /**
     * The constant alarm_claim.
     */
    public static final int alarm_claim = 2131820601;
    /**
     * The constant alarm_claim_tasks.
     */
    public static final int alarm_claim_tasks = 2131820602;
    /**
     * The constant alarm_deal_type_confirm.
     */
    public static final int alarm_deal_type_confirm = 2131820603;
    /**
     * The constant alarm_deal_type_false.
     */
    public static final int alarm_deal_type_false = 2131820604;
    /**
     * The constant alarm_deal_type_ignore.
     */
    public static final int alarm_deal_type_ignore = 2131820605;
    /**
     * The constant alarm_deal_type_processed.
     */
    public static final int alarm_deal_type_processed = 2131820606;
    /**
     * The constant alarm_detail.
     */
    public static final int alarm_detail = 2131820607;
    /**
     * The constant alarm_detail_basic_title.
     */
    public static final int alarm_detail_basic_title = 2131820608;
    /**
     * The constant alarm_detail_snap_title.
     */
    public static final int alarm_detail_snap_title = 2131820609;
    /**
     * The constant alarm_guide.
     */
    public static final int alarm_guide = 2131820610;
    /**
     * The constant alarm_handle.
     */
    public static final int alarm_handle = 2131820611;
    /**
     * The constant alarm_handle_dispatch.
     */
    public static final int alarm_handle_dispatch = 2131820612;
    /**
     * The constant alarm_handle_dispatch_to.
     */
    public static final int alarm_handle_dispatch_to = 2131820613;
    /**
     * The constant alarm_handle_input_remark.
     */
    public static final int alarm_handle_input_remark = 2131820614;
    /**
     * The constant alarm_handle_remark.
     */
    public static final int alarm_handle_remark = 2131820615;
    /**
     * The constant alarm_handle_user.
     */
    public static final int alarm_handle_user = 2131820616;
    /**
     * The constant alarm_history_alarm_video_type.
     */
    public static final int alarm_history_alarm_video_type = 2131820617;
    /**
     * The constant alarm_history_select_handle_type.
     */
    public static final int alarm_history_select_handle_type = 2131820618;
    /**
     * The constant alarm_host.
     */
    public static final int alarm_host = 2131820619;
    /**
     * The constant alarm_host_alarm_status.
     */
    public static final int alarm_host_alarm_status = 2131820620;
    /**
     * The constant alarm_host_arming_status.
     */
    public static final int alarm_host_arming_status = 2131820621;
    /**
     * The constant alarm_host_bypass_status.
     */
    public static final int alarm_host_bypass_status = 2131820622;
    /**
     * The constant alarm_host_covered.
     */
    public static final int alarm_host_covered = 2131820623;
    /**
     * The constant alarm_host_device_offline.
     */
    public static final int alarm_host_device_offline = 2131820624;
    /**
     * The constant alarm_host_fault_status.
     */
    public static final int alarm_host_fault_status = 2131820625;
    /**
     * The constant alarm_host_low_battery.
     */
    public static final int alarm_host_low_battery = 2131820626;
    /**
     * The constant alarm_host_main_power_failure.
     */
    public static final int alarm_host_main_power_failure = 2131820627;
    /**
     * The constant alarm_host_normal.
     */
    public static final int alarm_host_normal = 2131820628;
    /**
     * The constant alarm_host_offline.
     */
    public static final int alarm_host_offline = 2131820629;
    /**
     * The constant alarm_host_operation_alarm.
     */
    public static final int alarm_host_operation_alarm = 2131820630;
    /**
     * The constant alarm_host_operation_bypass.
     */
    public static final int alarm_host_operation_bypass = 2131820631;
    /**
     * The constant alarm_host_operation_control.
     */
    public static final int alarm_host_operation_control = 2131820632;
    /**
     * The constant alarm_host_operation_control_dispel.
     */
    public static final int alarm_host_operation_control_dispel = 2131820633;
    /**
     * The constant alarm_host_operation_control_one.
     */
    public static final int alarm_host_operation_control_one = 2131820634;
    /**
     * The constant alarm_host_operation_control_one_and_two.
     */
    public static final int alarm_host_operation_control_one_and_two = 2131820635;
    /**
     * The constant alarm_host_operation_control_two.
     */
    public static final int alarm_host_operation_control_two = 2131820636;
    /**
     * The constant alarm_host_operation_isolate.
     */
    public static final int alarm_host_operation_isolate = 2131820637;
    /**
     * The constant alarm_host_operation_outdoor_armed.
     */
    public static final int alarm_host_operation_outdoor_armed = 2131820638;
    /**
     * The constant alarm_host_operation_sector.
     */
    public static final int alarm_host_operation_sector = 2131820639;
    /**
     * The constant alarm_host_operation_stay_armed.
     */
    public static final int alarm_host_operation_stay_armed = 2131820640;
    /**
     * The constant alarm_host_partition_name.
     */
    public static final int alarm_host_partition_name = 2131820641;
    /**
     * The constant alarm_host_quit.
     */
    public static final int alarm_host_quit = 2131820642;
    /**
     * The constant alarm_host_realtime_status.
     */
    public static final int alarm_host_realtime_status = 2131820643;
    /**
     * The constant alarm_host_refresh_device.
     */
    public static final int alarm_host_refresh_device = 2131820644;
    /**
     * The constant alarm_host_short_circuited.
     */
    public static final int alarm_host_short_circuited = 2131820645;
    /**
     * The constant alarm_host_storage_battery_missing.
     */
    public static final int alarm_host_storage_battery_missing = 2131820646;
    /**
     * The constant alarm_host_tampered.
     */
    public static final int alarm_host_tampered = 2131820647;
    /**
     * The constant alarm_level.
     */
    public static final int alarm_level = 2131820648;
    /**
     * The constant alarm_link_channel.
     */
    public static final int alarm_link_channel = 2131820649;
    /**
     * The constant alarm_link_media.
     */
    public static final int alarm_link_media = 2131820650;
    /**
     * The constant alarm_link_media_empty.
     */
    public static final int alarm_link_media_empty = 2131820651;
    /**
     * The constant alarm_link_video_empty.
     */
    public static final int alarm_link_video_empty = 2131820652;
    /**
     * The constant alarm_new_message.
     */
    public static final int alarm_new_message = 2131820653;
    /**
     * The constant alarm_only_count_data_from_confirmed_alarms.
     */
    public static final int alarm_only_count_data_from_confirmed_alarms = 2131820654;
    /**
     * The constant alarm_overview.
     */
    public static final int alarm_overview = 2131820655;
    /**
     * The constant alarm_person_group.
     */
    public static final int alarm_person_group = 2131820656;
    /**
     * The constant alarm_preset_point.
     */
    public static final int alarm_preset_point = 2131820657;
    /**
     * The constant alarm_priority.
     */
    public static final int alarm_priority = 2131820658;
    /**
     * The constant alarm_remark_size.
     */
    public static final int alarm_remark_size = 2131820659;
    /**
     * The constant alarm_rule_code.
     */
    public static final int alarm_rule_code = 2131820660;
    /**
     * The constant alarm_rule_name.
     */
    public static final int alarm_rule_name = 2131820661;
    /**
     * The constant alarm_save_change.
     */
    public static final int alarm_save_change = 2131820662;
    /**
     * The constant alarm_search_time.
     */
    public static final int alarm_search_time = 2131820663;
    /**
     * The constant alarm_search_time_last_7_days.
     */
    public static final int alarm_search_time_last_7_days = 2131820664;
    /**
     * The constant alarm_search_time_last_hour.
     */
    public static final int alarm_search_time_last_hour = 2131820665;
    /**
     * The constant alarm_select_type.
     */
    public static final int alarm_select_type = 2131820666;
    /**
     * The constant alarm_source.
     */
    public static final int alarm_source = 2131820667;
    /**
     * The constant alarm_statistic_org.
     */
    public static final int alarm_statistic_org = 2131820668;
    /**
     * The constant alarm_statistics.
     */
    public static final int alarm_statistics = 2131820669;
    /**
     * The constant alarm_status_handling.
     */
    public static final int alarm_status_handling = 2131820670;
    /**
     * The constant alarm_status_not_deal.
     */
    public static final int alarm_status_not_deal = 2131820671;
    /**
     * The constant alarm_status_processed.
     */
    public static final int alarm_status_processed = 2131820672;
    /**
     * The constant alarm_sub_type.
     */
    public static final int alarm_sub_type = 2131820673;
    /**
     * The constant alarm_subscribe_all.
     */
    public static final int alarm_subscribe_all = 2131820674;
    /**
     * The constant alarm_subscriber.
     */
    public static final int alarm_subscriber = 2131820675;
    /**
     * The constant alarm_title.
     */
    public static final int alarm_title = 2131820676;
    /**
     * The constant alarm_top_ten_sources.
     */
    public static final int alarm_top_ten_sources = 2131820677;
    /**
     * The constant alarm_top_ten_types.
     */
    public static final int alarm_top_ten_types = 2131820678;
    /**
     * The constant alarm_total.
     */
    public static final int alarm_total = 2131820679;
    /**
     * The constant alarm_total_alarm.
     */
    public static final int alarm_total_alarm = 2131820680;
    /**
     * The constant alarm_trend.
     */
    public static final int alarm_trend = 2131820681;
    /**
     * The constant alarm_unit.
     */
    public static final int alarm_unit = 2131820682;
    /**
     * The constant alarm_user_select.
     */
    public static final int alarm_user_select = 2131820683;
    /**
     * The constant anim_share_element_alarm_cover.
     */
    public static final int anim_share_element_alarm_cover = 2131820684;
    /**
     * The constant anim_share_element_play_window.
     */
    public static final int anim_share_element_play_window = 2131820685;
    /**
     * The constant app_name.
     */
    public static final int app_name = 2131820686;
    /**
     * The constant appbar_scrolling_view_behavior.
     */
    public static final int appbar_scrolling_view_behavior = 2131820687;
    /**
     * The constant bottom_sheet_behavior.
     */
    public static final int bottom_sheet_behavior = 2131820688;
    /**
     * The constant character_counter_content_description.
     */
    public static final int character_counter_content_description = 2131820690;
    /**
     * The constant character_counter_overflowed_content_description.
     */
    public static final int character_counter_overflowed_content_description = 2131820691;
    /**
     * The constant character_counter_pattern.
     */
    public static final int character_counter_pattern = 2131820692;
    /**
     * The constant chip_text.
     */
    public static final int chip_text = 2131820693;
    /**
     * The constant clear_text_end_icon_content_description.
     */
    public static final int clear_text_end_icon_content_description = 2131820694;
    /**
     * The constant common_account_exist.
     */
    public static final int common_account_exist = 2131820695;
    /**
     * The constant common_address_empty_warning.
     */
    public static final int common_address_empty_warning = 2131820696;
    /**
     * The constant common_address_format_warning.
     */
    public static final int common_address_format_warning = 2131820697;
    /**
     * The constant common_age.
     */
    public static final int common_age = 2131820698;
    /**
     * The constant common_album.
     */
    public static final int common_album = 2131820699;
    /**
     * The constant common_all.
     */
    public static final int common_all = 2131820700;
    /**
     * The constant common_allow.
     */
    public static final int common_allow = 2131820701;
    /**
     * The constant common_anim_str_data_empty.
     */
    public static final int common_anim_str_data_empty = 2131820702;
    /**
     * The constant common_anim_str_data_get_failed.
     */
    public static final int common_anim_str_data_get_failed = 2131820703;
    /**
     * The constant common_asset_company.
     */
    public static final int common_asset_company = 2131820704;
    /**
     * The constant common_asset_number.
     */
    public static final int common_asset_number = 2131820705;
    /**
     * The constant common_asset_org.
     */
    public static final int common_asset_org = 2131820706;
    /**
     * The constant common_asset_type.
     */
    public static final int common_asset_type = 2131820707;
    /**
     * The constant common_birthday.
     */
    public static final int common_birthday = 2131820708;
    /**
     * The constant common_calendar_dialog_Fri.
     */
    public static final int common_calendar_dialog_Fri = 2131820709;
    /**
     * The constant common_calendar_dialog_Mon.
     */
    public static final int common_calendar_dialog_Mon = 2131820710;
    /**
     * The constant common_calendar_dialog_Sat.
     */
    public static final int common_calendar_dialog_Sat = 2131820711;
    /**
     * The constant common_calendar_dialog_Sun.
     */
    public static final int common_calendar_dialog_Sun = 2131820712;
    /**
     * The constant common_calendar_dialog_Thur.
     */
    public static final int common_calendar_dialog_Thur = 2131820713;
    /**
     * The constant common_calendar_dialog_Tues.
     */
    public static final int common_calendar_dialog_Tues = 2131820714;
    /**
     * The constant common_calendar_dialog_Wed.
     */
    public static final int common_calendar_dialog_Wed = 2131820715;
    /**
     * The constant common_camera_half_ptz.
     */
    public static final int common_camera_half_ptz = 2131820716;
    /**
     * The constant common_camera_ipc.
     */
    public static final int common_camera_ipc = 2131820717;
    /**
     * The constant common_camera_ptz.
     */
    public static final int common_camera_ptz = 2131820718;
    /**
     * The constant common_cancel.
     */
    public static final int common_cancel = 2131820719;
    /**
     * The constant common_card.
     */
    public static final int common_card = 2131820720;
    /**
     * The constant common_card_num.
     */
    public static final int common_card_num = 2131820721;
    /**
     * The constant common_channel.
     */
    public static final int common_channel = 2131820722;
    /**
     * The constant common_channel_offline.
     */
    public static final int common_channel_offline = 2131820723;
    /**
     * The constant common_clear_all.
     */
    public static final int common_clear_all = 2131820724;
    /**
     * The constant common_close.
     */
    public static final int common_close = 2131820725;
    /**
     * The constant common_close_door.
     */
    public static final int common_close_door = 2131820726;
    /**
     * The constant common_close_failed.
     */
    public static final int common_close_failed = 2131820727;
    /**
     * The constant common_close_success.
     */
    public static final int common_close_success = 2131820728;
    /**
     * The constant common_complete.
     */
    public static final int common_complete = 2131820729;
    /**
     * The constant common_country.
     */
    public static final int common_country = 2131820730;
    /**
     * The constant common_custom.
     */
    public static final int common_custom = 2131820731;
    /**
     * The constant common_day.
     */
    public static final int common_day = 2131820732;
    /**
     * The constant common_delete.
     */
    public static final int common_delete = 2131820733;
    /**
     * The constant common_device.
     */
    public static final int common_device = 2131820734;
    /**
     * The constant common_device_name.
     */
    public static final int common_device_name = 2131820735;
    /**
     * The constant common_device_offline.
     */
    public static final int common_device_offline = 2131820736;
    /**
     * The constant common_dialog_tip.
     */
    public static final int common_dialog_tip = 2131820737;
    /**
     * The constant common_dialog_tip2.
     */
    public static final int common_dialog_tip2 = 2131820738;
    /**
     * The constant common_email.
     */
    public static final int common_email = 2131820739;
    /**
     * The constant common_end_time.
     */
    public static final int common_end_time = 2131820740;
    /**
     * The constant common_female.
     */
    public static final int common_female = 2131820741;
    /**
     * The constant common_filter.
     */
    public static final int common_filter = 2131820742;
    /**
     * The constant common_function_camera.
     */
    public static final int common_function_camera = 2131820743;
    /**
     * The constant common_function_phone.
     */
    public static final int common_function_phone = 2131820744;
    /**
     * The constant common_function_storage.
     */
    public static final int common_function_storage = 2131820745;
    /**
     * The constant common_gender_all.
     */
    public static final int common_gender_all = 2131820746;
    /**
     * The constant common_gender_number.
     */
    public static final int common_gender_number = 2131820747;
    /**
     * The constant common_has_selected.
     */
    public static final int common_has_selected = 2131820763;
    /**
     * The constant common_hours.
     */
    public static final int common_hours = 2131820764;
    /**
     * The constant common_id_card.
     */
    public static final int common_id_card = 2131820765;
    /**
     * The constant common_input_hint.
     */
    public static final int common_input_hint = 2131820766;
    /**
     * The constant common_input_password.
     */
    public static final int common_input_password = 2131820767;
    /**
     * The constant common_input_tip.
     */
    public static final int common_input_tip = 2131820768;
    /**
     * The constant common_ip.
     */
    public static final int common_ip = 2131820769;
    /**
     * The constant common_level_high.
     */
    public static final int common_level_high = 2131820770;
    /**
     * The constant common_level_low.
     */
    public static final int common_level_low = 2131820771;
    /**
     * The constant common_level_medium.
     */
    public static final int common_level_medium = 2131820772;
    /**
     * The constant common_library.
     */
    public static final int common_library = 2131820773;
    /**
     * The constant common_load_more.
     */
    public static final int common_load_more = 2131820774;
    /**
     * The constant common_local_export_finish.
     */
    public static final int common_local_export_finish = 2131820775;
    /**
     * The constant common_local_select_empty.
     */
    public static final int common_local_select_empty = 2131820776;
    /**
     * The constant common_login.
     */
    public static final int common_login = 2131820777;
    /**
     * The constant common_main_page.
     */
    public static final int common_main_page = 2131820778;
    /**
     * The constant common_male.
     */
    public static final int common_male = 2131820779;
    /**
     * The constant common_minutes.
     */
    public static final int common_minutes = 2131820780;
    /**
     * The constant common_month.
     */
    public static final int common_month = 2131820781;
    /**
     * The constant common_month_apr.
     */
    public static final int common_month_apr = 2131820782;
    /**
     * The constant common_month_aug.
     */
    public static final int common_month_aug = 2131820783;
    /**
     * The constant common_month_dec.
     */
    public static final int common_month_dec = 2131820784;
    /**
     * The constant common_month_feb.
     */
    public static final int common_month_feb = 2131820785;
    /**
     * The constant common_month_jan.
     */
    public static final int common_month_jan = 2131820786;
    /**
     * The constant common_month_july.
     */
    public static final int common_month_july = 2131820787;
    /**
     * The constant common_month_june.
     */
    public static final int common_month_june = 2131820788;
    /**
     * The constant common_month_mar.
     */
    public static final int common_month_mar = 2131820789;
    /**
     * The constant common_month_may.
     */
    public static final int common_month_may = 2131820790;
    /**
     * The constant common_month_nov.
     */
    public static final int common_month_nov = 2131820791;
    /**
     * The constant common_month_oct.
     */
    public static final int common_month_oct = 2131820792;
    /**
     * The constant common_month_sep.
     */
    public static final int common_month_sep = 2131820793;
    /**
     * The constant common_more.
     */
    public static final int common_more = 2131820794;
    /**
     * The constant common_name.
     */
    public static final int common_name = 2131820795;
    /**
     * The constant common_net_error.
     */
    public static final int common_net_error = 2131820796;
    /**
     * The constant common_network_not_available.
     */
    public static final int common_network_not_available = 2131820797;
    /**
     * The constant common_next_step.
     */
    public static final int common_next_step = 2131820798;
    /**
     * The constant common_no_app_market.
     */
    public static final int common_no_app_market = 2131820799;
    /**
     * The constant common_no_camera_permission.
     */
    public static final int common_no_camera_permission = 2131820800;
    /**
     * The constant common_no_data.
     */
    public static final int common_no_data = 2131820801;
    /**
     * The constant common_no_mic_permission.
     */
    public static final int common_no_mic_permission = 2131820802;
    /**
     * The constant common_no_more.
     */
    public static final int common_no_more = 2131820803;
    /**
     * The constant common_no_rights.
     */
    public static final int common_no_rights = 2131820804;
    /**
     * The constant common_no_sdcard.
     */
    public static final int common_no_sdcard = 2131820805;
    /**
     * The constant common_no_storage_permission.
     */
    public static final int common_no_storage_permission = 2131820806;
    /**
     * The constant common_null.
     */
    public static final int common_null = 2131820807;
    /**
     * The constant common_open.
     */
    public static final int common_open = 2131820808;
    /**
     * The constant common_open_door.
     */
    public static final int common_open_door = 2131820809;
    /**
     * The constant common_open_failed.
     */
    public static final int common_open_failed = 2131820810;
    /**
     * The constant common_open_success.
     */
    public static final int common_open_success = 2131820812;
    /**
     * The constant common_operation_failed.
     */
    public static final int common_operation_failed = 2131820813;
    /**
     * The constant common_operation_succeeded.
     */
    public static final int common_operation_succeeded = 2131820814;
    /**
     * The constant common_org.
     */
    public static final int common_org = 2131820815;
    /**
     * The constant common_password.
     */
    public static final int common_password = 2131820816;
    /**
     * The constant common_password_not_correct.
     */
    public static final int common_password_not_correct = 2131820817;
    /**
     * The constant common_phone_number.
     */
    public static final int common_phone_number = 2131820818;
    /**
     * The constant common_please_select.
     */
    public static final int common_please_select = 2131820819;
    /**
     * The constant common_port.
     */
    public static final int common_port = 2131820820;
    /**
     * The constant common_port_error_warning.
     */
    public static final int common_port_error_warning = 2131820821;
    /**
     * The constant common_preview_above_max_tips.
     */
    public static final int common_preview_above_max_tips = 2131820822;
    /**
     * The constant common_query.
     */
    public static final int common_query = 2131820823;
    /**
     * The constant common_refresh_header_last_refresh.
     */
    public static final int common_refresh_header_last_refresh = 2131820824;
    /**
     * The constant common_reject.
     */
    public static final int common_reject = 2131820825;
    /**
     * The constant common_remark.
     */
    public static final int common_remark = 2131820826;
    /**
     * The constant common_request_loading.
     */
    public static final int common_request_loading = 2131820827;
    /**
     * The constant common_required.
     */
    public static final int common_required = 2131820828;
    /**
     * The constant common_reset.
     */
    public static final int common_reset = 2131820829;
    /**
     * The constant common_save.
     */
    public static final int common_save = 2131820830;
    /**
     * The constant common_save_file_success.
     */
    public static final int common_save_file_success = 2131820831;
    /**
     * The constant common_save_file_to_album_success.
     */
    public static final int common_save_file_to_album_success = 2131820832;
    /**
     * The constant common_sdcard_is_full.
     */
    public static final int common_sdcard_is_full = 2131820833;
    /**
     * The constant common_search.
     */
    public static final int common_search = 2131820834;
    /**
     * The constant common_search_clear_history.
     */
    public static final int common_search_clear_history = 2131820835;
    /**
     * The constant common_search_content_null.
     */
    public static final int common_search_content_null = 2131820836;
    /**
     * The constant common_search_hint.
     */
    public static final int common_search_hint = 2131820837;
    /**
     * The constant common_search_history.
     */
    public static final int common_search_history = 2131820838;
    /**
     * The constant common_search_nothing_message.
     */
    public static final int common_search_nothing_message = 2131820839;
    /**
     * The constant common_search_result_null.
     */
    public static final int common_search_result_null = 2131820840;
    /**
     * The constant common_search_sure_to_clear.
     */
    public static final int common_search_sure_to_clear = 2131820841;
    /**
     * The constant common_search_type.
     */
    public static final int common_search_type = 2131820842;
    /**
     * The constant common_search_waiting.
     */
    public static final int common_search_waiting = 2131820843;
    /**
     * The constant common_seconds.
     */
    public static final int common_seconds = 2131820844;
    /**
     * The constant common_select_all.
     */
    public static final int common_select_all = 2131820845;
    /**
     * The constant common_select_counts.
     */
    public static final int common_select_counts = 2131820846;
    /**
     * The constant common_sex.
     */
    public static final int common_sex = 2131820847;
    /**
     * The constant common_show_all.
     */
    public static final int common_show_all = 2131820848;
    /**
     * The constant common_similarity.
     */
    public static final int common_similarity = 2131820851;
    /**
     * The constant common_skip.
     */
    public static final int common_skip = 2131820852;
    /**
     * The constant common_start_time.
     */
    public static final int common_start_time = 2131820853;
    /**
     * The constant common_start_time_before_end_time.
     */
    public static final int common_start_time_before_end_time = 2131820854;
    /**
     * The constant common_statistics_age.
     */
    public static final int common_statistics_age = 2131820855;
    /**
     * The constant common_statistics_daily.
     */
    public static final int common_statistics_daily = 2131820856;
    /**
     * The constant common_statistics_monthly.
     */
    public static final int common_statistics_monthly = 2131820857;
    /**
     * The constant common_statistics_weekly.
     */
    public static final int common_statistics_weekly = 2131820858;
    /**
     * The constant common_statistics_yearly.
     */
    public static final int common_statistics_yearly = 2131820859;
    /**
     * The constant common_stream_high_resolution.
     */
    public static final int common_stream_high_resolution = 2131820860;
    /**
     * The constant common_stream_low_resolution.
     */
    public static final int common_stream_low_resolution = 2131820861;
    /**
     * The constant common_stream_third_resolution.
     */
    public static final int common_stream_third_resolution = 2131820862;
    /**
     * The constant common_sure.
     */
    public static final int common_sure = 2131820863;
    /**
     * The constant common_time.
     */
    public static final int common_time = 2131820864;
    /**
     * The constant common_tips.
     */
    public static final int common_tips = 2131820865;
    /**
     * The constant common_today.
     */
    public static final int common_today = 2131820866;
    /**
     * The constant common_unknow.
     */
    public static final int common_unknow = 2131820867;
    /**
     * The constant common_user_is_not_in_validate_time.
     */
    public static final int common_user_is_not_in_validate_time = 2131820868;
    /**
     * The constant common_user_name.
     */
    public static final int common_user_name = 2131820869;
    /**
     * The constant common_username_and_pwd_empty_warning.
     */
    public static final int common_username_and_pwd_empty_warning = 2131820870;
    /**
     * The constant common_valid_period.
     */
    public static final int common_valid_period = 2131820871;
    /**
     * The constant common_video.
     */
    public static final int common_video = 2131820872;
    /**
     * The constant common_week_fri.
     */
    public static final int common_week_fri = 2131820873;
    /**
     * The constant common_week_mon.
     */
    public static final int common_week_mon = 2131820874;
    /**
     * The constant common_week_sat.
     */
    public static final int common_week_sat = 2131820875;
    /**
     * The constant common_week_sun.
     */
    public static final int common_week_sun = 2131820876;
    /**
     * The constant common_week_thur.
     */
    public static final int common_week_thur = 2131820877;
    /**
     * The constant common_week_tues.
     */
    public static final int common_week_tues = 2131820878;
    /**
     * The constant common_week_wed.
     */
    public static final int common_week_wed = 2131820879;
    /**
     * The constant common_year.
     */
    public static final int common_year = 2131820880;
    /**
     * The constant common_yesterday.
     */
    public static final int common_yesterday = 2131820881;
    /**
     * The constant confirm_device_credential_password.
     */
    public static final int confirm_device_credential_password = 2131820882;
    /**
     * The constant customactivityoncrash_error_activity_close_app.
     */
    public static final int customactivityoncrash_error_activity_close_app = 2131820883;
    /**
     * The constant customactivityoncrash_error_activity_error_details.
     */
    public static final int customactivityoncrash_error_activity_error_details = 2131820884;
    /**
     * The constant customactivityoncrash_error_activity_error_details_clipboard_label.
     */
    public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131820885;
    /**
     * The constant customactivityoncrash_error_activity_error_details_close.
     */
    public static final int customactivityoncrash_error_activity_error_details_close = 2131820886;
    /**
     * The constant customactivityoncrash_error_activity_error_details_copied.
     */
    public static final int customactivityoncrash_error_activity_error_details_copied = 2131820887;
    /**
     * The constant customactivityoncrash_error_activity_error_details_copy.
     */
    public static final int customactivityoncrash_error_activity_error_details_copy = 2131820888;
    /**
     * The constant customactivityoncrash_error_activity_error_details_title.
     */
    public static final int customactivityoncrash_error_activity_error_details_title = 2131820889;
    /**
     * The constant customactivityoncrash_error_activity_error_occurred_explanation.
     */
    public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131820890;
    /**
     * The constant customactivityoncrash_error_activity_restart_app.
     */
    public static final int customactivityoncrash_error_activity_restart_app = 2131820891;
    /**
     * The constant customactivityoncrash_error_activity_unknown_exception.
     */
    public static final int customactivityoncrash_error_activity_unknown_exception = 2131820892;
    /**
     * The constant default_error_msg.
     */
    public static final int default_error_msg = 2131820893;
    /**
     * The constant error_icon_content_description.
     */
    public static final int error_icon_content_description = 2131820896;
    /**
     * The constant error_tip_bad_request.
     */
    public static final int error_tip_bad_request = 2131820897;
    /**
     * The constant error_tip_confirm_alarm_error.
     */
    public static final int error_tip_confirm_alarm_error = 2131820898;
    /**
     * The constant error_tip_connection_server_failed.
     */
    public static final int error_tip_connection_server_failed = 2131820899;
    /**
     * The constant error_tip_data_is_empty.
     */
    public static final int error_tip_data_is_empty = 2131820900;
    /**
     * The constant error_tip_door_user_not_exists.
     */
    public static final int error_tip_door_user_not_exists = 2131820901;
    /**
     * The constant error_tip_face_repository_not_enable.
     */
    public static final int error_tip_face_repository_not_enable = 2131820902;
    /**
     * The constant error_tip_face_search_device_offline.
     */
    public static final int error_tip_face_search_device_offline = 2131820903;
    /**
     * The constant error_tip_face_search_single_user.
     */
    public static final int error_tip_face_search_single_user = 2131820904;
    /**
     * The constant error_tip_face_search_unsupport_ivss.
     */
    public static final int error_tip_face_search_unsupport_ivss = 2131820905;
    /**
     * The constant error_tip_invalid_data.
     */
    public static final int error_tip_invalid_data = 2131820906;
    /**
     * The constant error_tip_ip_error.
     */
    public static final int error_tip_ip_error = 2131820907;
    /**
     * The constant error_tip_license_expired.
     */
    public static final int error_tip_license_expired = 2131820908;
    /**
     * The constant error_tip_license_limit.
     */
    public static final int error_tip_license_limit = 2131820909;
    /**
     * The constant error_tip_mac_error.
     */
    public static final int error_tip_mac_error = 2131820910;
    /**
     * The constant error_tip_no_right.
     */
    public static final int error_tip_no_right = 2131820911;
    /**
     * The constant error_tip_person_group_not_empty.
     */
    public static final int error_tip_person_group_not_empty = 2131820912;
    /**
     * The constant error_tip_person_has_been_deleted.
     */
    public static final int error_tip_person_has_been_deleted = 2131820913;
    /**
     * The constant error_tip_person_id_exist.
     */
    public static final int error_tip_person_id_exist = 2131820914;
    /**
     * The constant error_tip_ptz_locked.
     */
    public static final int error_tip_ptz_locked = 2131820915;
    /**
     * The constant error_tip_query_failed.
     */
    public static final int error_tip_query_failed = 2131820916;
    /**
     * The constant error_tip_time_out.
     */
    public static final int error_tip_time_out = 2131820917;
    /**
     * The constant error_tip_user_already_login.
     */
    public static final int error_tip_user_already_login = 2131820918;
    /**
     * The constant error_tip_user_freezing.
     */
    public static final int error_tip_user_freezing = 2131820919;
    /**
     * The constant error_tip_user_locked.
     */
    public static final int error_tip_user_locked = 2131820920;
    /**
     * The constant error_tip_user_overtime.
     */
    public static final int error_tip_user_overtime = 2131820921;
    /**
     * The constant error_tip_user_password_expire.
     */
    public static final int error_tip_user_password_expire = 2131820922;
    /**
     * The constant error_tip_username_password_error.
     */
    public static final int error_tip_username_password_error = 2131820923;
    /**
     * The constant exposed_dropdown_menu_content_description.
     */
    public static final int exposed_dropdown_menu_content_description = 2131820924;
    /**
     * The constant fab_transformation_scrim_behavior.
     */
    public static final int fab_transformation_scrim_behavior = 2131820925;
    /**
     * The constant fab_transformation_sheet_behavior.
     */
    public static final int fab_transformation_sheet_behavior = 2131820926;
    /**
     * The constant favorite_add_already.
     */
    public static final int favorite_add_already = 2131820927;
    /**
     * The constant favorite_add_success.
     */
    public static final int favorite_add_success = 2131820928;
    /**
     * The constant favorite_channel_delete.
     */
    public static final int favorite_channel_delete = 2131820929;
    /**
     * The constant favorite_channel_exist.
     */
    public static final int favorite_channel_exist = 2131820930;
    /**
     * The constant favorite_folder_exist.
     */
    public static final int favorite_folder_exist = 2131820931;
    /**
     * The constant favorite_name_add_failed.
     */
    public static final int favorite_name_add_failed = 2131820932;
    /**
     * The constant favorite_name_change_failed.
     */
    public static final int favorite_name_change_failed = 2131820933;
    /**
     * The constant favorite_name_delete_failed.
     */
    public static final int favorite_name_delete_failed = 2131820934;
    /**
     * The constant favorite_name_has_space.
     */
    public static final int favorite_name_has_space = 2131820935;
    /**
     * The constant favorite_name_is_not_valid.
     */
    public static final int favorite_name_is_not_valid = 2131820936;
    /**
     * The constant favorite_name_is_null.
     */
    public static final int favorite_name_is_null = 2131820937;
    /**
     * The constant favorite_name_length_not_valid.
     */
    public static final int favorite_name_length_not_valid = 2131820938;
    /**
     * The constant favorite_null_tip1.
     */
    public static final int favorite_null_tip1 = 2131820939;
    /**
     * The constant favorite_preview_not_jump_tips.
     */
    public static final int favorite_preview_not_jump_tips = 2131820940;
    /**
     * The constant favorite_select.
     */
    public static final int favorite_select = 2131820941;
    /**
     * The constant favorite_title.
     */
    public static final int favorite_title = 2131820942;
    /**
     * The constant favorites_folder_name_hint.
     */
    public static final int favorites_folder_name_hint = 2131820943;
    /**
     * The constant favorites_rename.
     */
    public static final int favorites_rename = 2131820944;
    /**
     * The constant fingerprint_dialog_icon_description.
     */
    public static final int fingerprint_dialog_icon_description = 2131820946;
    /**
     * The constant fingerprint_dialog_touch_sensor.
     */
    public static final int fingerprint_dialog_touch_sensor = 2131820947;
    /**
     * The constant fingerprint_error_hw_not_available.
     */
    public static final int fingerprint_error_hw_not_available = 2131820948;
    /**
     * The constant fingerprint_error_hw_not_present.
     */
    public static final int fingerprint_error_hw_not_present = 2131820949;
    /**
     * The constant fingerprint_error_lockout.
     */
    public static final int fingerprint_error_lockout = 2131820950;
    /**
     * The constant fingerprint_error_no_fingerprints.
     */
    public static final int fingerprint_error_no_fingerprints = 2131820951;
    /**
     * The constant fingerprint_error_user_canceled.
     */
    public static final int fingerprint_error_user_canceled = 2131820952;
    /**
     * The constant fingerprint_not_recognized.
     */
    public static final int fingerprint_not_recognized = 2131820953;
    /**
     * The constant generic_error_no_device_credential.
     */
    public static final int generic_error_no_device_credential = 2131820956;
    /**
     * The constant generic_error_no_keyguard.
     */
    public static final int generic_error_no_keyguard = 2131820957;
    /**
     * The constant generic_error_user_canceled.
     */
    public static final int generic_error_user_canceled = 2131820958;
    /**
     * The constant group_addr.
     */
    public static final int group_addr = 2131820963;
    /**
     * The constant hd_str_cancel.
     */
    public static final int hd_str_cancel = 2131820964;
    /**
     * The constant hd_str_confirm.
     */
    public static final int hd_str_confirm = 2131820965;
    /**
     * The constant hd_str_date.
     */
    public static final int hd_str_date = 2131820966;
    /**
     * The constant hd_str_end_date.
     */
    public static final int hd_str_end_date = 2131820967;
    /**
     * The constant hd_str_end_time.
     */
    public static final int hd_str_end_time = 2131820968;
    /**
     * The constant hd_str_input_tip.
     */
    public static final int hd_str_input_tip = 2131820969;
    /**
     * The constant hd_str_select_time.
     */
    public static final int hd_str_select_time = 2131820970;
    /**
     * The constant hd_str_start_date.
     */
    public static final int hd_str_start_date = 2131820971;
    /**
     * The constant hd_str_start_time.
     */
    public static final int hd_str_start_time = 2131820972;
    /**
     * The constant hd_str_time.
     */
    public static final int hd_str_time = 2131820973;
    /**
     * The constant hd_str_time_day.
     */
    public static final int hd_str_time_day = 2131820974;
    /**
     * The constant hd_str_time_hours.
     */
    public static final int hd_str_time_hours = 2131820975;
    /**
     * The constant hd_str_time_minutes.
     */
    public static final int hd_str_time_minutes = 2131820976;
    /**
     * The constant hd_str_time_month.
     */
    public static final int hd_str_time_month = 2131820977;
    /**
     * The constant hd_str_time_seconds.
     */
    public static final int hd_str_time_seconds = 2131820978;
    /**
     * The constant hd_str_time_year.
     */
    public static final int hd_str_time_year = 2131820979;
    /**
     * The constant hide_bottom_view_on_scroll_behavior.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820980;
    /**
     * The constant icon_content_description.
     */
    public static final int icon_content_description = 2131820981;
    /**
     * The constant intelligent_access_record.
     */
    public static final int intelligent_access_record = 2131820982;
    /**
     * The constant intelligent_address.
     */
    public static final int intelligent_address = 2131820983;
    /**
     * The constant intelligent_address_limit.
     */
    public static final int intelligent_address_limit = 2131820984;
    /**
     * The constant intelligent_age_of_child.
     */
    public static final int intelligent_age_of_child = 2131820985;
    /**
     * The constant intelligent_age_of_middle.
     */
    public static final int intelligent_age_of_middle = 2131820986;
    /**
     * The constant intelligent_age_of_old.
     */
    public static final int intelligent_age_of_old = 2131820987;
    /**
     * The constant intelligent_age_of_teenager.
     */
    public static final int intelligent_age_of_teenager = 2131820988;
    /**
     * The constant intelligent_age_of_toddler.
     */
    public static final int intelligent_age_of_toddler = 2131820989;
    /**
     * The constant intelligent_age_of_young.
     */
    public static final int intelligent_age_of_young = 2131820990;
    /**
     * The constant intelligent_angry.
     */
    public static final int intelligent_angry = 2131820991;
    /**
     * The constant intelligent_archive_anpr.
     */
    public static final int intelligent_archive_anpr = 2131820992;
    /**
     * The constant intelligent_archive_vehicle_info.
     */
    public static final int intelligent_archive_vehicle_info = 2131820993;
    /**
     * The constant intelligent_archives_capture.
     */
    public static final int intelligent_archives_capture = 2131820994;
    /**
     * The constant intelligent_archives_capture_records.
     */
    public static final int intelligent_archives_capture_records = 2131820995;
    /**
     * The constant intelligent_archives_no_vehicle_owner.
     */
    public static final int intelligent_archives_no_vehicle_owner = 2131820996;
    /**
     * The constant intelligent_archives_person.
     */
    public static final int intelligent_archives_person = 2131820997;
    /**
     * The constant intelligent_archives_person_card_no.
     */
    public static final int intelligent_archives_person_card_no = 2131820998;
    /**
     * The constant intelligent_archives_person_group.
     */
    public static final int intelligent_archives_person_group = 2131820999;
    /**
     * The constant intelligent_archives_person_id.
     */
    public static final int intelligent_archives_person_id = 2131821000;
    /**
     * The constant intelligent_archives_person_name.
     */
    public static final int intelligent_archives_person_name = 2131821001;
    /**
     * The constant intelligent_archives_unlimited.
     */
    public static final int intelligent_archives_unlimited = 2131821002;
    /**
     * The constant intelligent_archives_vehicle.
     */
    public static final int intelligent_archives_vehicle = 2131821003;
    /**
     * The constant intelligent_archives_vehicle_capture.
     */
    public static final int intelligent_archives_vehicle_capture = 2131821004;
    /**
     * The constant intelligent_archives_vehicle_details.
     */
    public static final int intelligent_archives_vehicle_details = 2131821005;
    /**
     * The constant intelligent_archives_vehicle_owner_info.
     */
    public static final int intelligent_archives_vehicle_owner_info = 2131821006;
    /**
     * The constant intelligent_attach_list.
     */
    public static final int intelligent_attach_list = 2131821007;
    /**
     * The constant intelligent_beard.
     */
    public static final int intelligent_beard = 2131821008;
    /**
     * The constant intelligent_car_color.
     */
    public static final int intelligent_car_color = 2131821009;
    /**
     * The constant intelligent_car_logo.
     */
    public static final int intelligent_car_logo = 2131821010;
    /**
     * The constant intelligent_car_plate.
     */
    public static final int intelligent_car_plate = 2131821011;
    /**
     * The constant intelligent_car_type.
     */
    public static final int intelligent_car_type = 2131821012;
    /**
     * The constant intelligent_case_file_deleted.
     */
    public static final int intelligent_case_file_deleted = 2131821013;
    /**
     * The constant intelligent_case_info.
     */
    public static final int intelligent_case_info = 2131821014;
    /**
     * The constant intelligent_case_lib.
     */
    public static final int intelligent_case_lib = 2131821015;
    /**
     * The constant intelligent_case_lib_num.
     */
    public static final int intelligent_case_lib_num = 2131821016;
    /**
     * The constant intelligent_case_lib_type.
     */
    public static final int intelligent_case_lib_type = 2131821017;
    /**
     * The constant intelligent_case_location.
     */
    public static final int intelligent_case_location = 2131821018;
    /**
     * The constant intelligent_case_name.
     */
    public static final int intelligent_case_name = 2131821019;
    /**
     * The constant intelligent_case_no.
     */
    public static final int intelligent_case_no = 2131821020;
    /**
     * The constant intelligent_case_record.
     */
    public static final int intelligent_case_record = 2131821021;
    /**
     * The constant intelligent_case_status.
     */
    public static final int intelligent_case_status = 2131821022;
    /**
     * The constant intelligent_company_limit.
     */
    public static final int intelligent_company_limit = 2131821023;
    /**
     * The constant intelligent_db_face_query.
     */
    public static final int intelligent_db_face_query = 2131821024;
    /**
     * The constant intelligent_db_name.
     */
    public static final int intelligent_db_name = 2131821025;
    /**
     * The constant intelligent_department_limit.
     */
    public static final int intelligent_department_limit = 2131821026;
    /**
     * The constant intelligent_detail.
     */
    public static final int intelligent_detail = 2131821027;
    /**
     * The constant intelligent_detail_car_characteristic.
     */
    public static final int intelligent_detail_car_characteristic = 2131821028;
    /**
     * The constant intelligent_detail_car_color.
     */
    public static final int intelligent_detail_car_color = 2131821029;
    /**
     * The constant intelligent_detail_car_icon.
     */
    public static final int intelligent_detail_car_icon = 2131821030;
    /**
     * The constant intelligent_detail_car_plate.
     */
    public static final int intelligent_detail_car_plate = 2131821031;
    /**
     * The constant intelligent_detail_car_plate_color.
     */
    public static final int intelligent_detail_car_plate_color = 2131821032;
    /**
     * The constant intelligent_detail_car_type.
     */
    public static final int intelligent_detail_car_type = 2131821033;
    /**
     * The constant intelligent_detail_face_characteristic.
     */
    public static final int intelligent_detail_face_characteristic = 2131821034;
    /**
     * The constant intelligent_detail_people_characteristic.
     */
    public static final int intelligent_detail_people_characteristic = 2131821035;
    /**
     * The constant intelligent_expiration_period.
     */
    public static final int intelligent_expiration_period = 2131821036;
    /**
     * The constant intelligent_face.
     */
    public static final int intelligent_face = 2131821037;
    /**
     * The constant intelligent_face_beyond_max_limit_num.
     */
    public static final int intelligent_face_beyond_max_limit_num = 2131821038;
    /**
     * The constant intelligent_face_capture.
     */
    public static final int intelligent_face_capture = 2131821039;
    /**
     * The constant intelligent_face_company.
     */
    public static final int intelligent_face_company = 2131821040;
    /**
     * The constant intelligent_face_department.
     */
    public static final int intelligent_face_department = 2131821041;
    /**
     * The constant intelligent_face_detail.
     */
    public static final int intelligent_face_detail = 2131821042;
    /**
     * The constant intelligent_face_edit.
     */
    public static final int intelligent_face_edit = 2131821043;
    /**
     * The constant intelligent_face_email_illegal.
     */
    public static final int intelligent_face_email_illegal = 2131821044;
    /**
     * The constant intelligent_face_extend.
     */
    public static final int intelligent_face_extend = 2131821045;
    /**
     * The constant intelligent_face_id_type_driver_license.
     */
    public static final int intelligent_face_id_type_driver_license = 2131821046;
    /**
     * The constant intelligent_face_id_type_id_card.
     */
    public static final int intelligent_face_id_type_id_card = 2131821047;
    /**
     * The constant intelligent_face_id_type_m_officer.
     */
    public static final int intelligent_face_id_type_m_officer = 2131821048;
    /**
     * The constant intelligent_face_id_type_other.
     */
    public static final int intelligent_face_id_type_other = 2131821049;
    /**
     * The constant intelligent_face_id_type_passport.
     */
    public static final int intelligent_face_id_type_passport = 2131821050;
    /**
     * The constant intelligent_face_id_type_student_id.
     */
    public static final int intelligent_face_id_type_student_id = 2131821051;
    /**
     * The constant intelligent_face_id_type_tax_number.
     */
    public static final int intelligent_face_id_type_tax_number = 2131821052;
    /**
     * The constant intelligent_face_nick_name.
     */
    public static final int intelligent_face_nick_name = 2131821053;
    /**
     * The constant intelligent_face_num_type.
     */
    public static final int intelligent_face_num_type = 2131821054;
    /**
     * The constant intelligent_face_position.
     */
    public static final int intelligent_face_position = 2131821055;
    /**
     * The constant intelligent_face_register.
     */
    public static final int intelligent_face_register = 2131821056;
    /**
     * The constant intelligent_face_repository.
     */
    public static final int intelligent_face_repository = 2131821057;
    /**
     * The constant intelligent_face_search_hint_id_name.
     */
    public static final int intelligent_face_search_hint_id_name = 2131821058;
    /**
     * The constant intelligent_face_with_beard.
     */
    public static final int intelligent_face_with_beard = 2131821059;
    /**
     * The constant intelligent_face_with_mask.
     */
    public static final int intelligent_face_with_mask = 2131821060;
    /**
     * The constant intelligent_face_without_beard.
     */
    public static final int intelligent_face_without_beard = 2131821061;
    /**
     * The constant intelligent_face_without_mask.
     */
    public static final int intelligent_face_without_mask = 2131821062;
    /**
     * The constant intelligent_fear.
     */
    public static final int intelligent_fear = 2131821063;
    /**
     * The constant intelligent_glass.
     */
    public static final int intelligent_glass = 2131821064;
    /**
     * The constant intelligent_happy.
     */
    public static final int intelligent_happy = 2131821065;
    /**
     * The constant intelligent_hate.
     */
    public static final int intelligent_hate = 2131821066;
    /**
     * The constant intelligent_human_detection.
     */
    public static final int intelligent_human_detection = 2131821067;
    /**
     * The constant intelligent_id_num.
     */
    public static final int intelligent_id_num = 2131821068;
    /**
     * The constant intelligent_id_num_limit.
     */
    public static final int intelligent_id_num_limit = 2131821069;
    /**
     * The constant intelligent_identity_card.
     */
    public static final int intelligent_identity_card = 2131821070;
    /**
     * The constant intelligent_input_gender.
     */
    public static final int intelligent_input_gender = 2131821071;
    /**
     * The constant intelligent_input_id_number_tip.
     */
    public static final int intelligent_input_id_number_tip = 2131821072;
    /**
     * The constant intelligent_input_message.
     */
    public static final int intelligent_input_message = 2131821073;
    /**
     * The constant intelligent_input_name.
     */
    public static final int intelligent_input_name = 2131821074;
    /**
     * The constant intelligent_input_name_tip.
     */
    public static final int intelligent_input_name_tip = 2131821075;
    /**
     * The constant intelligent_input_number.
     */
    public static final int intelligent_input_number = 2131821076;
    /**
     * The constant intelligent_input_person_type.
     */
    public static final int intelligent_input_person_type = 2131821077;
    /**
     * The constant intelligent_largest_time_of_7.
     */
    public static final int intelligent_largest_time_of_7 = 2131821078;
    /**
     * The constant intelligent_laugh.
     */
    public static final int intelligent_laugh = 2131821079;
    /**
     * The constant intelligent_link_snap_record.
     */
    public static final int intelligent_link_snap_record = 2131821080;
    /**
     * The constant intelligent_mask.
     */
    public static final int intelligent_mask = 2131821081;
    /**
     * The constant intelligent_matched_result.
     */
    public static final int intelligent_matched_result = 2131821082;
    /**
     * The constant intelligent_nick_name_limit.
     */
    public static final int intelligent_nick_name_limit = 2131821083;
    /**
     * The constant intelligent_no_record.
     */
    public static final int intelligent_no_record = 2131821084;
    /**
     * The constant intelligent_no_related_data.
     */
    public static final int intelligent_no_related_data = 2131821085;
    /**
     * The constant intelligent_non_vehicle_record.
     */
    public static final int intelligent_non_vehicle_record = 2131821086;
    /**
     * The constant intelligent_none_person_type_select_tip.
     */
    public static final int intelligent_none_person_type_select_tip = 2131821087;
    /**
     * The constant intelligent_none_repository_select_tip.
     */
    public static final int intelligent_none_repository_select_tip = 2131821088;
    /**
     * The constant intelligent_normal.
     */
    public static final int intelligent_normal = 2131821089;
    /**
     * The constant intelligent_optional.
     */
    public static final int intelligent_optional = 2131821090;
    /**
     * The constant intelligent_owner_name_limit.
     */
    public static final int intelligent_owner_name_limit = 2131821091;
    /**
     * The constant intelligent_people_bag_have.
     */
    public static final int intelligent_people_bag_have = 2131821092;
    /**
     * The constant intelligent_people_bag_no.
     */
    public static final int intelligent_people_bag_no = 2131821093;
    /**
     * The constant intelligent_people_bottom_long.
     */
    public static final int intelligent_people_bottom_long = 2131821094;
    /**
     * The constant intelligent_people_bottom_short.
     */
    public static final int intelligent_people_bottom_short = 2131821095;
    /**
     * The constant intelligent_people_bottom_skirt.
     */
    public static final int intelligent_people_bottom_skirt = 2131821096;
    /**
     * The constant intelligent_people_hat_have.
     */
    public static final int intelligent_people_hat_have = 2131821097;
    /**
     * The constant intelligent_people_hat_no.
     */
    public static final int intelligent_people_hat_no = 2131821098;
    /**
     * The constant intelligent_people_top_long.
     */
    public static final int intelligent_people_top_long = 2131821099;
    /**
     * The constant intelligent_people_top_short.
     */
    public static final int intelligent_people_top_short = 2131821100;
    /**
     * The constant intelligent_person_card_num.
     */
    public static final int intelligent_person_card_num = 2131821101;
    /**
     * The constant intelligent_person_name_limit.
     */
    public static final int intelligent_person_name_limit = 2131821102;
    /**
     * The constant intelligent_person_number_limit.
     */
    public static final int intelligent_person_number_limit = 2131821103;
    /**
     * The constant intelligent_person_type.
     */
    public static final int intelligent_person_type = 2131821104;
    /**
     * The constant intelligent_plate_color.
     */
    public static final int intelligent_plate_color = 2131821105;
    /**
     * The constant intelligent_plate_no_limit.
     */
    public static final int intelligent_plate_no_limit = 2131821106;
    /**
     * The constant intelligent_please_select_pic.
     */
    public static final int intelligent_please_select_pic = 2131821107;
    /**
     * The constant intelligent_please_take_pic.
     */
    public static final int intelligent_please_take_pic = 2131821108;
    /**
     * The constant intelligent_pos_record.
     */
    public static final int intelligent_pos_record = 2131821109;
    /**
     * The constant intelligent_position_limit.
     */
    public static final int intelligent_position_limit = 2131821110;
    /**
     * The constant intelligent_puzzled.
     */
    public static final int intelligent_puzzled = 2131821111;
    /**
     * The constant intelligent_query_message.
     */
    public static final int intelligent_query_message = 2131821112;
    /**
     * The constant intelligent_query_result.
     */
    public static final int intelligent_query_result = 2131821113;
    /**
     * The constant intelligent_query_result_bag.
     */
    public static final int intelligent_query_result_bag = 2131821114;
    /**
     * The constant intelligent_query_result_bottom.
     */
    public static final int intelligent_query_result_bottom = 2131821115;
    /**
     * The constant intelligent_query_result_bottom_color.
     */
    public static final int intelligent_query_result_bottom_color = 2131821116;
    /**
     * The constant intelligent_query_result_hat.
     */
    public static final int intelligent_query_result_hat = 2131821117;
    /**
     * The constant intelligent_query_result_top.
     */
    public static final int intelligent_query_result_top = 2131821118;
    /**
     * The constant intelligent_query_result_top_color.
     */
    public static final int intelligent_query_result_top_color = 2131821119;
    /**
     * The constant intelligent_remark_limit.
     */
    public static final int intelligent_remark_limit = 2131821120;
    /**
     * The constant intelligent_remove.
     */
    public static final int intelligent_remove = 2131821121;
    /**
     * The constant intelligent_remove_sure.
     */
    public static final int intelligent_remove_sure = 2131821122;
    /**
     * The constant intelligent_repository_select.
     */
    public static final int intelligent_repository_select = 2131821123;
    /**
     * The constant intelligent_sad.
     */
    public static final int intelligent_sad = 2131821124;
    /**
     * The constant intelligent_scream.
     */
    public static final int intelligent_scream = 2131821125;
    /**
     * The constant intelligent_search_by_feature.
     */
    public static final int intelligent_search_by_feature = 2131821126;
    /**
     * The constant intelligent_search_by_pic.
     */
    public static final int intelligent_search_by_pic = 2131821127;
    /**
     * The constant intelligent_search_none.
     */
    public static final int intelligent_search_none = 2131821128;
    /**
     * The constant intelligent_search_none_input_again.
     */
    public static final int intelligent_search_none_input_again = 2131821129;
    /**
     * The constant intelligent_select_from_vehicle_list.
     */
    public static final int intelligent_select_from_vehicle_list = 2131821130;
    /**
     * The constant intelligent_select_gender_tip.
     */
    public static final int intelligent_select_gender_tip = 2131821131;
    /**
     * The constant intelligent_smile.
     */
    public static final int intelligent_smile = 2131821132;
    /**
     * The constant intelligent_status_expired.
     */
    public static final int intelligent_status_expired = 2131821133;
    /**
     * The constant intelligent_status_inactive.
     */
    public static final int intelligent_status_inactive = 2131821134;
    /**
     * The constant intelligent_status_valid.
     */
    public static final int intelligent_status_valid = 2131821135;
    /**
     * The constant intelligent_sun_glass.
     */
    public static final int intelligent_sun_glass = 2131821136;
    /**
     * The constant intelligent_surprise.
     */
    public static final int intelligent_surprise = 2131821137;
    /**
     * The constant intelligent_vehicle_add_failed.
     */
    public static final int intelligent_vehicle_add_failed = 2131821138;
    /**
     * The constant intelligent_vehicle_brand.
     */
    public static final int intelligent_vehicle_brand = 2131821139;
    /**
     * The constant intelligent_vehicle_owner.
     */
    public static final int intelligent_vehicle_owner = 2131821140;
    /**
     * The constant intelligent_vehicle_remove_failed.
     */
    public static final int intelligent_vehicle_remove_failed = 2131821141;
    /**
     * The constant intelligent_vehicle_status.
     */
    public static final int intelligent_vehicle_status = 2131821142;
    /**
     * The constant intelligent_vehicle_watch_list.
     */
    public static final int intelligent_vehicle_watch_list = 2131821143;
    /**
     * The constant item_view_role_description.
     */
    public static final int item_view_role_description = 2131821144;
    /**
     * The constant library_android_database_sqlcipher_author.
     */
    public static final int library_android_database_sqlcipher_author = 2131821145;
    /**
     * The constant library_android_database_sqlcipher_authorWebsite.
     */
    public static final int library_android_database_sqlcipher_authorWebsite = 2131821146;
    /**
     * The constant library_android_database_sqlcipher_isOpenSource.
     */
    public static final int library_android_database_sqlcipher_isOpenSource = 2131821147;
    /**
     * The constant library_android_database_sqlcipher_libraryDescription.
     */
    public static final int library_android_database_sqlcipher_libraryDescription = 2131821148;
    /**
     * The constant library_android_database_sqlcipher_libraryName.
     */
    public static final int library_android_database_sqlcipher_libraryName = 2131821149;
    /**
     * The constant library_android_database_sqlcipher_libraryVersion.
     */
    public static final int library_android_database_sqlcipher_libraryVersion = 2131821150;
    /**
     * The constant library_android_database_sqlcipher_libraryWebsite.
     */
    public static final int library_android_database_sqlcipher_libraryWebsite = 2131821151;
    /**
     * The constant library_android_database_sqlcipher_licenseLink.
     */
    public static final int library_android_database_sqlcipher_licenseLink = 2131821152;
    /**
     * The constant library_android_database_sqlcipher_repositoryLink.
     */
    public static final int library_android_database_sqlcipher_repositoryLink = 2131821153;
    /**
     * The constant local_app_name.
     */
    public static final int local_app_name = 2131821154;
    /**
     * The constant local_continue_download.
     */
    public static final int local_continue_download = 2131821155;
    /**
     * The constant local_delete_finish.
     */
    public static final int local_delete_finish = 2131821156;
    /**
     * The constant local_export.
     */
    public static final int local_export = 2131821157;
    /**
     * The constant local_exporting.
     */
    public static final int local_exporting = 2131821158;
    /**
     * The constant local_my_name.
     */
    public static final int local_my_name = 2131821159;
    /**
     * The constant local_no_files.
     */
    public static final int local_no_files = 2131821160;
    /**
     * The constant local_only_photo_share_support.
     */
    public static final int local_only_photo_share_support = 2131821161;
    /**
     * The constant local_title_select.
     */
    public static final int local_title_select = 2131821162;
    /**
     * The constant login_account_domain_user.
     */
    public static final int login_account_domain_user = 2131821163;
    /**
     * The constant login_account_normal_user.
     */
    public static final int login_account_normal_user = 2131821164;
    /**
     * The constant login_application_key_sha1_is_tampered.
     */
    public static final int login_application_key_sha1_is_tampered = 2131821165;
    /**
     * The constant login_change.
     */
    public static final int login_change = 2131821166;
    /**
     * The constant login_confirm_password.
     */
    public static final int login_confirm_password = 2131821167;
    /**
     * The constant login_fail_faq.
     */
    public static final int login_fail_faq = 2131821168;
    /**
     * The constant login_fail_help.
     */
    public static final int login_fail_help = 2131821169;
    /**
     * The constant login_failed_by_lock_time.
     */
    public static final int login_failed_by_lock_time = 2131821170;
    /**
     * The constant login_failed_by_lock_times.
     */
    public static final int login_failed_by_lock_times = 2131821171;
    /**
     * The constant login_failed_platform_version_error.
     */
    public static final int login_failed_platform_version_error = 2131821172;
    /**
     * The constant login_first_need_reset_password.
     */
    public static final int login_first_need_reset_password = 2131821173;
    /**
     * The constant login_guide_tips2_lead1.
     */
    public static final int login_guide_tips2_lead1 = 2131821174;
    /**
     * The constant login_guide_tips2_lead2.
     */
    public static final int login_guide_tips2_lead2 = 2131821175;
    /**
     * The constant login_guide_tips2_lead3.
     */
    public static final int login_guide_tips2_lead3 = 2131821176;
    /**
     * The constant login_input_new_password.
     */
    public static final int login_input_new_password = 2131821177;
    /**
     * The constant login_launch_agile.
     */
    public static final int login_launch_agile = 2131821178;
    /**
     * The constant login_modify_fail.
     */
    public static final int login_modify_fail = 2131821179;
    /**
     * The constant login_modify_fail_new_same_as_old.
     */
    public static final int login_modify_fail_new_same_as_old = 2131821180;
    /**
     * The constant login_modify_fail_password_error.
     */
    public static final int login_modify_fail_password_error = 2131821181;
    /**
     * The constant login_modify_password.
     */
    public static final int login_modify_password = 2131821182;
    /**
     * The constant login_modify_password_invalid.
     */
    public static final int login_modify_password_invalid = 2131821183;
    /**
     * The constant login_modify_success.
     */
    public static final int login_modify_success = 2131821184;
    /**
     * The constant login_origin_password.
     */
    public static final int login_origin_password = 2131821185;
    /**
     * The constant login_password_not_math.
     */
    public static final int login_password_not_math = 2131821186;
    /**
     * The constant login_password_unsafe.
     */
    public static final int login_password_unsafe = 2131821187;
    /**
     * The constant login_success.
     */
    public static final int login_success = 2131821188;
    /**
     * The constant login_version.
     */
    public static final int login_version = 2131821189;
    /**
     * The constant login_waiting.
     */
    public static final int login_waiting = 2131821190;
    /**
     * The constant main_channel_history.
     */
    public static final int main_channel_history = 2131821191;
    /**
     * The constant main_custom_module_edit.
     */
    public static final int main_custom_module_edit = 2131821192;
    /**
     * The constant main_filter_channels.
     */
    public static final int main_filter_channels = 2131821193;
    /**
     * The constant main_filter_no_live_channels.
     */
    public static final int main_filter_no_live_channels = 2131821194;
    /**
     * The constant main_grouping_message_center.
     */
    public static final int main_grouping_message_center = 2131821195;
    /**
     * The constant main_grouping_preview_center.
     */
    public static final int main_grouping_preview_center = 2131821196;
    /**
     * The constant main_grouping_smart_search.
     */
    public static final int main_grouping_smart_search = 2131821197;
    /**
     * The constant main_grouping_visit_analysis.
     */
    public static final int main_grouping_visit_analysis = 2131821198;
    /**
     * The constant main_grouping_visit_control.
     */
    public static final int main_grouping_visit_control = 2131821199;
    /**
     * The constant main_grouping_watch_list.
     */
    public static final int main_grouping_watch_list = 2131821200;
    /**
     * The constant main_history_empty.
     */
    public static final int main_history_empty = 2131821201;
    /**
     * The constant main_home_tips.
     */
    public static final int main_home_tips = 2131821202;
    /**
     * The constant main_let_go_to_custom_mode.
     */
    public static final int main_let_go_to_custom_mode = 2131821203;
    /**
     * The constant main_license_expired.
     */
    public static final int main_license_expired = 2131821204;
    /**
     * The constant main_logout_frozen_tip.
     */
    public static final int main_logout_frozen_tip = 2131821205;
    /**
     * The constant main_logout_modified_tip.
     */
    public static final int main_logout_modified_tip = 2131821206;
    /**
     * The constant main_market_score_message.
     */
    public static final int main_market_score_message = 2131821207;
    /**
     * The constant main_market_score_score.
     */
    public static final int main_market_score_score = 2131821208;
    /**
     * The constant main_market_score_title.
     */
    public static final int main_market_score_title = 2131821209;
    /**
     * The constant main_net_disconnect.
     */
    public static final int main_net_disconnect = 2131821210;
    /**
     * The constant main_platform_push_not_enabled.
     */
    public static final int main_platform_push_not_enabled = 2131821211;
    /**
     * The constant main_pull_down_to_custom_mode.
     */
    public static final int main_pull_down_to_custom_mode = 2131821212;
    /**
     * The constant main_scene_dss_agile.
     */
    public static final int main_scene_dss_agile = 2131821213;
    /**
     * The constant main_soon_to_custom_mode.
     */
    public static final int main_soon_to_custom_mode = 2131821214;
    /**
     * The constant main_system_root_warning.
     */
    public static final int main_system_root_warning = 2131821215;
    /**
     * The constant main_system_root_warning_exist.
     */
    public static final int main_system_root_warning_exist = 2131821216;
    /**
     * The constant main_tip_config_scheme.
     */
    public static final int main_tip_config_scheme = 2131821217;
    /**
     * The constant main_user_role_changed.
     */
    public static final int main_user_role_changed = 2131821218;
    /**
     * The constant main_waiting.
     */
    public static final int main_waiting = 2131821219;
    /**
     * The constant main_widget_repository_empty.
     */
    public static final int main_widget_repository_empty = 2131821220;
    /**
     * The constant maintenance_abnormal_trend_unit.
     */
    public static final int maintenance_abnormal_trend_unit = 2131821221;
    /**
     * The constant maintenance_acs.
     */
    public static final int maintenance_acs = 2131821222;
    /**
     * The constant maintenance_alarm_control.
     */
    public static final int maintenance_alarm_control = 2131821223;
    /**
     * The constant maintenance_alarm_io_channel.
     */
    public static final int maintenance_alarm_io_channel = 2131821224;
    /**
     * The constant maintenance_anpr_pic.
     */
    public static final int maintenance_anpr_pic = 2131821225;
    /**
     * The constant maintenance_center.
     */
    public static final int maintenance_center = 2131821226;
    /**
     * The constant maintenance_channel_online_rate.
     */
    public static final int maintenance_channel_online_rate = 2131821227;
    /**
     * The constant maintenance_cpu.
     */
    public static final int maintenance_cpu = 2131821228;
    /**
     * The constant maintenance_device_online_rate.
     */
    public static final int maintenance_device_online_rate = 2131821229;
    /**
     * The constant maintenance_disk.
     */
    public static final int maintenance_disk = 2131821230;
    /**
     * The constant maintenance_emergency.
     */
    public static final int maintenance_emergency = 2131821231;
    /**
     * The constant maintenance_encoder.
     */
    public static final int maintenance_encoder = 2131821232;
    /**
     * The constant maintenance_face_alarm_other_pic.
     */
    public static final int maintenance_face_alarm_other_pic = 2131821233;
    /**
     * The constant maintenance_fault_count.
     */
    public static final int maintenance_fault_count = 2131821234;
    /**
     * The constant maintenance_fault_device_count.
     */
    public static final int maintenance_fault_device_count = 2131821235;
    /**
     * The constant maintenance_fault_trend.
     */
    public static final int maintenance_fault_trend = 2131821236;
    /**
     * The constant maintenance_image_and_file.
     */
    public static final int maintenance_image_and_file = 2131821237;
    /**
     * The constant maintenance_incident_file.
     */
    public static final int maintenance_incident_file = 2131821238;
    /**
     * The constant maintenance_itc.
     */
    public static final int maintenance_itc = 2131821239;
    /**
     * The constant maintenance_led.
     */
    public static final int maintenance_led = 2131821240;
    /**
     * The constant maintenance_lift_control.
     */
    public static final int maintenance_lift_control = 2131821241;
    /**
     * The constant maintenance_memory.
     */
    public static final int maintenance_memory = 2131821242;
    /**
     * The constant maintenance_network.
     */
    public static final int maintenance_network = 2131821243;
    /**
     * The constant maintenance_no_permission.
     */
    public static final int maintenance_no_permission = 2131821244;
    /**
     * The constant maintenance_online_device_unit.
     */
    public static final int maintenance_online_device_unit = 2131821245;
    /**
     * The constant maintenance_online_number.
     */
    public static final int maintenance_online_number = 2131821246;
    /**
     * The constant maintenance_radar.
     */
    public static final int maintenance_radar = 2131821247;
    /**
     * The constant maintenance_security_device.
     */
    public static final int maintenance_security_device = 2131821248;
    /**
     * The constant maintenance_select_server.
     */
    public static final int maintenance_select_server = 2131821249;
    /**
     * The constant maintenance_server_offline.
     */
    public static final int maintenance_server_offline = 2131821250;
    /**
     * The constant maintenance_server_online.
     */
    public static final int maintenance_server_online = 2131821251;
    /**
     * The constant maintenance_server_running_status.
     */
    public static final int maintenance_server_running_status = 2131821252;
    /**
     * The constant maintenance_storage_status.
     */
    public static final int maintenance_storage_status = 2131821253;
    /**
     * The constant maintenance_video.
     */
    public static final int maintenance_video = 2131821254;
    /**
     * The constant maintenance_video_channel.
     */
    public static final int maintenance_video_channel = 2131821255;
    /**
     * The constant maintenance_video_control.
     */
    public static final int maintenance_video_control = 2131821256;
    /**
     * The constant maintenance_vtss.
     */
    public static final int maintenance_vtss = 2131821257;
    /**
     * The constant map_basemap_error.
     */
    public static final int map_basemap_error = 2131821258;
    /**
     * The constant map_channel_error.
     */
    public static final int map_channel_error = 2131821259;
    /**
     * The constant map_device_list.
     */
    public static final int map_device_list = 2131821260;
    /**
     * The constant map_empty.
     */
    public static final int map_empty = 2131821261;
    /**
     * The constant map_grating_refresh.
     */
    public static final int map_grating_refresh = 2131821262;
    /**
     * The constant map_grating_reload.
     */
    public static final int map_grating_reload = 2131821263;
    /**
     * The constant map_has_been_delete.
     */
    public static final int map_has_been_delete = 2131821264;
    /**
     * The constant map_location_east.
     */
    public static final int map_location_east = 2131821265;
    /**
     * The constant map_location_failed.
     */
    public static final int map_location_failed = 2131821266;
    /**
     * The constant map_location_north.
     */
    public static final int map_location_north = 2131821267;
    /**
     * The constant map_location_south.
     */
    public static final int map_location_south = 2131821268;
    /**
     * The constant map_location_west.
     */
    public static final int map_location_west = 2131821269;
    /**
     * The constant map_no_gps_info.
     */
    public static final int map_no_gps_info = 2131821270;
    /**
     * The constant map_no_grating_gps_info.
     */
    public static final int map_no_grating_gps_info = 2131821271;
    /**
     * The constant map_no_location.
     */
    public static final int map_no_location = 2131821272;
    /**
     * The constant map_not_belong_to_current_map.
     */
    public static final int map_not_belong_to_current_map = 2131821273;
    /**
     * The constant map_title.
     */
    public static final int map_title = 2131821274;
    /**
     * The constant map_trajectory.
     */
    public static final int map_trajectory = 2131821275;
    /**
     * The constant map_type_gis.
     */
    public static final int map_type_gis = 2131821278;
    /**
     * The constant map_type_gis_google.
     */
    public static final int map_type_gis_google = 2131821279;
    /**
     * The constant map_type_grating.
     */
    public static final int map_type_grating = 2131821281;
    /**
     * The constant map_type_query_waiting.
     */
    public static final int map_type_query_waiting = 2131821282;
    /**
     * The constant map_type_select.
     */
    public static final int map_type_select = 2131821283;
    /**
     * The constant material_slider_range_end.
     */
    public static final int material_slider_range_end = 2131821295;
    /**
     * The constant material_slider_range_start.
     */
    public static final int material_slider_range_start = 2131821296;
    /**
     * The constant mtrl_badge_numberless_content_description.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821304;
    /**
     * The constant mtrl_chip_close_icon_content_description.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131821305;
    /**
     * The constant mtrl_exceed_max_badge_number_content_description.
     */
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821306;
    /**
     * The constant mtrl_exceed_max_badge_number_suffix.
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821307;
    /**
     * The constant mtrl_picker_a11y_next_month.
     */
    public static final int mtrl_picker_a11y_next_month = 2131821308;
    /**
     * The constant mtrl_picker_a11y_prev_month.
     */
    public static final int mtrl_picker_a11y_prev_month = 2131821309;
    /**
     * The constant mtrl_picker_announce_current_selection.
     */
    public static final int mtrl_picker_announce_current_selection = 2131821310;
    /**
     * The constant mtrl_picker_cancel.
     */
    public static final int mtrl_picker_cancel = 2131821311;
    /**
     * The constant mtrl_picker_confirm.
     */
    public static final int mtrl_picker_confirm = 2131821312;
    /**
     * The constant mtrl_picker_date_header_selected.
     */
    public static final int mtrl_picker_date_header_selected = 2131821313;
    /**
     * The constant mtrl_picker_date_header_title.
     */
    public static final int mtrl_picker_date_header_title = 2131821314;
    /**
     * The constant mtrl_picker_date_header_unselected.
     */
    public static final int mtrl_picker_date_header_unselected = 2131821315;
    /**
     * The constant mtrl_picker_day_of_week_column_header.
     */
    public static final int mtrl_picker_day_of_week_column_header = 2131821316;
    /**
     * The constant mtrl_picker_invalid_format.
     */
    public static final int mtrl_picker_invalid_format = 2131821317;
    /**
     * The constant mtrl_picker_invalid_format_example.
     */
    public static final int mtrl_picker_invalid_format_example = 2131821318;
    /**
     * The constant mtrl_picker_invalid_format_use.
     */
    public static final int mtrl_picker_invalid_format_use = 2131821319;
    /**
     * The constant mtrl_picker_invalid_range.
     */
    public static final int mtrl_picker_invalid_range = 2131821320;
    /**
     * The constant mtrl_picker_navigate_to_year_description.
     */
    public static final int mtrl_picker_navigate_to_year_description = 2131821321;
    /**
     * The constant mtrl_picker_out_of_range.
     */
    public static final int mtrl_picker_out_of_range = 2131821322;
    /**
     * The constant mtrl_picker_range_header_only_end_selected.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131821323;
    /**
     * The constant mtrl_picker_range_header_only_start_selected.
     */
    public static final int mtrl_picker_range_header_only_start_selected = 2131821324;
    /**
     * The constant mtrl_picker_range_header_selected.
     */
    public static final int mtrl_picker_range_header_selected = 2131821325;
    /**
     * The constant mtrl_picker_range_header_title.
     */
    public static final int mtrl_picker_range_header_title = 2131821326;
    /**
     * The constant mtrl_picker_range_header_unselected.
     */
    public static final int mtrl_picker_range_header_unselected = 2131821327;
    /**
     * The constant mtrl_picker_save.
     */
    public static final int mtrl_picker_save = 2131821328;
    /**
     * The constant mtrl_picker_text_input_date_hint.
     */
    public static final int mtrl_picker_text_input_date_hint = 2131821329;
    /**
     * The constant mtrl_picker_text_input_date_range_end_hint.
     */
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821330;
    /**
     * The constant mtrl_picker_text_input_date_range_start_hint.
     */
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821331;
    /**
     * The constant mtrl_picker_text_input_day_abbr.
     */
    public static final int mtrl_picker_text_input_day_abbr = 2131821332;
    /**
     * The constant mtrl_picker_text_input_month_abbr.
     */
    public static final int mtrl_picker_text_input_month_abbr = 2131821333;
    /**
     * The constant mtrl_picker_text_input_year_abbr.
     */
    public static final int mtrl_picker_text_input_year_abbr = 2131821334;
    /**
     * The constant mtrl_picker_toggle_to_calendar_input_mode.
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821335;
    /**
     * The constant mtrl_picker_toggle_to_day_selection.
     */
    public static final int mtrl_picker_toggle_to_day_selection = 2131821336;
    /**
     * The constant mtrl_picker_toggle_to_text_input_mode.
     */
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821337;
    /**
     * The constant mtrl_picker_toggle_to_year_selection.
     */
    public static final int mtrl_picker_toggle_to_year_selection = 2131821338;
    /**
     * The constant passenger_flow_date_split.
     */
    public static final int passenger_flow_date_split = 2131821358;
    /**
     * The constant passenger_flow_date_to.
     */
    public static final int passenger_flow_date_to = 2131821359;
    /**
     * The constant passenger_flow_flow_daily_title.
     */
    public static final int passenger_flow_flow_daily_title = 2131821361;
    /**
     * The constant passenger_flow_flow_enter.
     */
    public static final int passenger_flow_flow_enter = 2131821362;
    /**
     * The constant passenger_flow_flow_enter_total.
     */
    public static final int passenger_flow_flow_enter_total = 2131821363;
    /**
     * The constant passenger_flow_flow_exit.
     */
    public static final int passenger_flow_flow_exit = 2131821364;
    /**
     * The constant passenger_flow_flow_exit_total.
     */
    public static final int passenger_flow_flow_exit_total = 2131821365;
    /**
     * The constant passenger_flow_flow_live_available.
     */
    public static final int passenger_flow_flow_live_available = 2131821366;
    /**
     * The constant passenger_flow_flow_live_enter.
     */
    public static final int passenger_flow_flow_live_enter = 2131821367;
    /**
     * The constant passenger_flow_flow_live_exit.
     */
    public static final int passenger_flow_flow_live_exit = 2131821368;
    /**
     * The constant passenger_flow_flow_live_green_default.
     */
    public static final int passenger_flow_flow_live_green_default = 2131821369;
    /**
     * The constant passenger_flow_flow_live_group_has_been_deleted.
     */
    public static final int passenger_flow_flow_live_group_has_been_deleted = 2131821370;
    /**
     * The constant passenger_flow_flow_live_red_default.
     */
    public static final int passenger_flow_flow_live_red_default = 2131821371;
    /**
     * The constant passenger_flow_flow_live_select.
     */
    public static final int passenger_flow_flow_live_select = 2131821372;
    /**
     * The constant passenger_flow_flow_live_select_group.
     */
    public static final int passenger_flow_flow_live_select_group = 2131821373;
    /**
     * The constant passenger_flow_flow_live_yellow_default.
     */
    public static final int passenger_flow_flow_live_yellow_default = 2131821374;
    /**
     * The constant passenger_flow_flow_other_title.
     */
    public static final int passenger_flow_flow_other_title = 2131821375;
    /**
     * The constant passenger_flow_flow_volume.
     */
    public static final int passenger_flow_flow_volume = 2131821376;
    /**
     * The constant passenger_flow_history_title.
     */
    public static final int passenger_flow_history_title = 2131821377;
    /**
     * The constant passenger_flow_live_title.
     */
    public static final int passenger_flow_live_title = 2131821378;
    /**
     * The constant passenger_flow_query_by_channel.
     */
    public static final int passenger_flow_query_by_channel = 2131821380;
    /**
     * The constant passenger_flow_query_by_rule.
     */
    public static final int passenger_flow_query_by_rule = 2131821381;
    /**
     * The constant passenger_flow_rule_remarks.
     */
    public static final int passenger_flow_rule_remarks = 2131821382;
    /**
     * The constant passenger_flow_select_by_channel.
     */
    public static final int passenger_flow_select_by_channel = 2131821383;
    /**
     * The constant passenger_flow_select_by_rule.
     */
    public static final int passenger_flow_select_by_rule = 2131821384;
    /**
     * The constant passenger_flow_stay_title.
     */
    public static final int passenger_flow_stay_title = 2131821385;
    /**
     * The constant passenger_flow_stay_total.
     */
    public static final int passenger_flow_stay_total = 2131821386;
    /**
     * The constant passenger_flow_stay_volume.
     */
    public static final int passenger_flow_stay_volume = 2131821387;
    /**
     * The constant passenger_flow_title.
     */
    public static final int passenger_flow_title = 2131821388;
    /**
     * The constant password_toggle_content_description.
     */
    public static final int password_toggle_content_description = 2131821390;
    /**
     * The constant path_password_eye.
     */
    public static final int path_password_eye = 2131821391;
    /**
     * The constant path_password_eye_mask_strike_through.
     */
    public static final int path_password_eye_mask_strike_through = 2131821392;
    /**
     * The constant path_password_eye_mask_visible.
     */
    public static final int path_password_eye_mask_visible = 2131821393;
    /**
     * The constant path_password_strike_through.
     */
    public static final int path_password_strike_through = 2131821394;
    /**
     * The constant permission_accept.
     */
    public static final int permission_accept = 2131821395;
    /**
     * The constant permission_apply_request.
     */
    public static final int permission_apply_request = 2131821396;
    /**
     * The constant permission_apply_setting.
     */
    public static final int permission_apply_setting = 2131821397;
    /**
     * The constant permission_calendar.
     */
    public static final int permission_calendar = 2131821398;
    /**
     * The constant permission_camera.
     */
    public static final int permission_camera = 2131821399;
    /**
     * The constant permission_cancel.
     */
    public static final int permission_cancel = 2131821400;
    /**
     * The constant permission_contacts.
     */
    public static final int permission_contacts = 2131821401;
    /**
     * The constant permission_failed_by_rom.
     */
    public static final int permission_failed_by_rom = 2131821402;
    /**
     * The constant permission_got_it.
     */
    public static final int permission_got_it = 2131821403;
    /**
     * The constant permission_install.
     */
    public static final int permission_install = 2131821404;
    /**
     * The constant permission_location.
     */
    public static final int permission_location = 2131821405;
    /**
     * The constant permission_microphone.
     */
    public static final int permission_microphone = 2131821406;
    /**
     * The constant permission_phone.
     */
    public static final int permission_phone = 2131821407;
    /**
     * The constant permission_reject.
     */
    public static final int permission_reject = 2131821408;
    /**
     * The constant permission_request_description.
     */
    public static final int permission_request_description = 2131821409;
    /**
     * The constant permission_request_description_prompting.
     */
    public static final int permission_request_description_prompting = 2131821410;
    /**
     * The constant permission_request_due_to_reject.
     */
    public static final int permission_request_due_to_reject = 2131821411;
    /**
     * The constant permission_request_due_to_reject_never.
     */
    public static final int permission_request_due_to_reject_never = 2131821412;
    /**
     * The constant permission_sensors.
     */
    public static final int permission_sensors = 2131821413;
    /**
     * The constant permission_sms.
     */
    public static final int permission_sms = 2131821414;
    /**
     * The constant permission_storage.
     */
    public static final int permission_storage = 2131821415;
    /**
     * The constant permission_title_description.
     */
    public static final int permission_title_description = 2131821416;
    /**
     * The constant permission_title_setting.
     */
    public static final int permission_title_setting = 2131821417;
    /**
     * The constant play_alarm_output.
     */
    public static final int play_alarm_output = 2131821418;
    /**
     * The constant play_audio_channel.
     */
    public static final int play_audio_channel = 2131821419;
    /**
     * The constant play_back_mutiple_1_2x.
     */
    public static final int play_back_mutiple_1_2x = 2131821420;
    /**
     * The constant play_back_mutiple_1_4x.
     */
    public static final int play_back_mutiple_1_4x = 2131821421;
    /**
     * The constant play_back_mutiple_1_8x.
     */
    public static final int play_back_mutiple_1_8x = 2131821422;
    /**
     * The constant play_back_mutiple_1x.
     */
    public static final int play_back_mutiple_1x = 2131821423;
    /**
     * The constant play_back_mutiple_2x.
     */
    public static final int play_back_mutiple_2x = 2131821424;
    /**
     * The constant play_back_mutiple_4x.
     */
    public static final int play_back_mutiple_4x = 2131821425;
    /**
     * The constant play_back_mutiple_8x.
     */
    public static final int play_back_mutiple_8x = 2131821426;
    /**
     * The constant play_back_title.
     */
    public static final int play_back_title = 2131821427;
    /**
     * The constant play_center_record.
     */
    public static final int play_center_record = 2131821428;
    /**
     * The constant play_change_stream_to_assist.
     */
    public static final int play_change_stream_to_assist = 2131821429;
    /**
     * The constant play_change_stream_to_main.
     */
    public static final int play_change_stream_to_main = 2131821430;
    /**
     * The constant play_channel_monitor_change.
     */
    public static final int play_channel_monitor_change = 2131821431;
    /**
     * The constant play_control_voice_mix.
     */
    public static final int play_control_voice_mix = 2131821432;
    /**
     * The constant play_control_voice_mute.
     */
    public static final int play_control_voice_mute = 2131821433;
    /**
     * The constant play_control_voice_one.
     */
    public static final int play_control_voice_one = 2131821434;
    /**
     * The constant play_control_voice_two.
     */
    public static final int play_control_voice_two = 2131821435;
    /**
     * The constant play_date_day.
     */
    public static final int play_date_day = 2131821436;
    /**
     * The constant play_device_delete.
     */
    public static final int play_device_delete = 2131821437;
    /**
     * The constant play_device_modify.
     */
    public static final int play_device_modify = 2131821438;
    /**
     * The constant play_device_record.
     */
    public static final int play_device_record = 2131821439;
    /**
     * The constant play_device_record_video.
     */
    public static final int play_device_record_video = 2131821440;
    /**
     * The constant play_file_delete_title.
     */
    public static final int play_file_delete_title = 2131821441;
    /**
     * The constant play_file_export_title.
     */
    public static final int play_file_export_title = 2131821442;
    /**
     * The constant play_float_window_permission_reject.
     */
    public static final int play_float_window_permission_reject = 2131821443;
    /**
     * The constant play_float_window_permission_request.
     */
    public static final int play_float_window_permission_request = 2131821444;
    /**
     * The constant play_has_record_window.
     */
    public static final int play_has_record_window = 2131821445;
    /**
     * The constant play_local_file_end.
     */
    public static final int play_local_file_end = 2131821446;
    /**
     * The constant play_local_file_error.
     */
    public static final int play_local_file_error = 2131821447;
    /**
     * The constant play_no_live_right.
     */
    public static final int play_no_live_right = 2131821448;
    /**
     * The constant play_playback_no_right.
     */
    public static final int play_playback_no_right = 2131821449;
    /**
     * The constant play_preset.
     */
    public static final int play_preset = 2131821450;
    /**
     * The constant play_preview_function_ptz.
     */
    public static final int play_preview_function_ptz = 2131821451;
    /**
     * The constant play_preview_function_talk.
     */
    public static final int play_preview_function_talk = 2131821452;
    /**
     * The constant play_preview_function_talk_connecting.
     */
    public static final int play_preview_function_talk_connecting = 2131821453;
    /**
     * The constant play_preview_mic_permission_failed.
     */
    public static final int play_preview_mic_permission_failed = 2131821454;
    /**
     * The constant play_preview_ptz_is_locked.
     */
    public static final int play_preview_ptz_is_locked = 2131821455;
    /**
     * The constant play_preview_ptz_no_permission.
     */
    public static final int play_preview_ptz_no_permission = 2131821456;
    /**
     * The constant play_preview_talk_failed.
     */
    public static final int play_preview_talk_failed = 2131821457;
    /**
     * The constant play_preview_talk_start.
     */
    public static final int play_preview_talk_start = 2131821458;
    /**
     * The constant play_preview_talk_stop.
     */
    public static final int play_preview_talk_stop = 2131821459;
    /**
     * The constant play_preview_talk_type_channel.
     */
    public static final int play_preview_talk_type_channel = 2131821460;
    /**
     * The constant play_preview_talk_type_device.
     */
    public static final int play_preview_talk_type_device = 2131821461;
    /**
     * The constant play_preview_title.
     */
    public static final int play_preview_title = 2131821462;
    /**
     * The constant play_private_view.
     */
    public static final int play_private_view = 2131821463;
    /**
     * The constant play_ptz_is_illegal.
     */
    public static final int play_ptz_is_illegal = 2131821464;
    /**
     * The constant play_ptz_preset_failed.
     */
    public static final int play_ptz_preset_failed = 2131821465;
    /**
     * The constant play_ptz_preset_success.
     */
    public static final int play_ptz_preset_success = 2131821466;
    /**
     * The constant play_public_view.
     */
    public static final int play_public_view = 2131821467;
    /**
     * The constant play_real_soft_trigger.
     */
    public static final int play_real_soft_trigger = 2131821468;
    /**
     * The constant play_real_soft_trigger_success.
     */
    public static final int play_real_soft_trigger_success = 2131821469;
    /**
     * The constant play_record_download_complete.
     */
    public static final int play_record_download_complete = 2131821470;
    /**
     * The constant play_record_download_count_limited.
     */
    public static final int play_record_download_count_limited = 2131821471;
    /**
     * The constant play_record_download_pause.
     */
    public static final int play_record_download_pause = 2131821472;
    /**
     * The constant play_record_download_resume.
     */
    public static final int play_record_download_resume = 2131821473;
    /**
     * The constant play_record_download_space_limited.
     */
    public static final int play_record_download_space_limited = 2131821474;
    /**
     * The constant play_record_download_start.
     */
    public static final int play_record_download_start = 2131821475;
    /**
     * The constant play_record_download_time_limited.
     */
    public static final int play_record_download_time_limited = 2131821476;
    /**
     * The constant play_record_is_null.
     */
    public static final int play_record_is_null = 2131821477;
    /**
     * The constant play_record_null_by_channel_no_right.
     */
    public static final int play_record_null_by_channel_no_right = 2131821478;
    /**
     * The constant play_record_null_by_channel_offline.
     */
    public static final int play_record_null_by_channel_offline = 2131821479;
    /**
     * The constant play_record_start.
     */
    public static final int play_record_start = 2131821480;
    /**
     * The constant play_record_stop.
     */
    public static final int play_record_stop = 2131821481;
    /**
     * The constant play_record_title_select_condition.
     */
    public static final int play_record_title_select_condition = 2131821482;
    /**
     * The constant play_record_type.
     */
    public static final int play_record_type = 2131821483;
    /**
     * The constant play_record_type_alarm.
     */
    public static final int play_record_type_alarm = 2131821484;
    /**
     * The constant play_record_type_all.
     */
    public static final int play_record_type_all = 2131821485;
    /**
     * The constant play_record_type_motion.
     */
    public static final int play_record_type_motion = 2131821486;
    /**
     * The constant play_record_type_timer.
     */
    public static final int play_record_type_timer = 2131821487;
    /**
     * The constant play_recording_tips.
     */
    public static final int play_recording_tips = 2131821488;
    /**
     * The constant play_remind_later.
     */
    public static final int play_remind_later = 2131821489;
    /**
     * The constant play_remind_tip.
     */
    public static final int play_remind_tip = 2131821490;
    /**
     * The constant play_resume_dialog_message.
     */
    public static final int play_resume_dialog_message = 2131821491;
    /**
     * The constant play_rule_line_add.
     */
    public static final int play_rule_line_add = 2131821492;
    /**
     * The constant play_rule_line_box_add.
     */
    public static final int play_rule_line_box_add = 2131821493;
    /**
     * The constant play_rule_line_motion_add.
     */
    public static final int play_rule_line_motion_add = 2131821494;
    /**
     * The constant play_seek_cross_border.
     */
    public static final int play_seek_cross_border = 2131821495;
    /**
     * The constant play_snapshot.
     */
    public static final int play_snapshot = 2131821496;
    /**
     * The constant play_snapshot_failed.
     */
    public static final int play_snapshot_failed = 2131821497;
    /**
     * The constant play_snapshot_success.
     */
    public static final int play_snapshot_success = 2131821498;
    /**
     * The constant play_sound_light_control.
     */
    public static final int play_sound_light_control = 2131821499;
    /**
     * The constant play_split_1.
     */
    public static final int play_split_1 = 2131821500;
    /**
     * The constant play_split_16.
     */
    public static final int play_split_16 = 2131821501;
    /**
     * The constant play_split_4.
     */
    public static final int play_split_4 = 2131821502;
    /**
     * The constant play_split_9.
     */
    public static final int play_split_9 = 2131821503;
    /**
     * The constant play_split_title.
     */
    public static final int play_split_title = 2131821504;
    /**
     * The constant play_stream_select.
     */
    public static final int play_stream_select = 2131821505;
    /**
     * The constant play_talk_connect_failed.
     */
    public static final int play_talk_connect_failed = 2131821506;
    /**
     * The constant play_tip_low_power.
     */
    public static final int play_tip_low_power = 2131821507;
    /**
     * The constant play_tip_waking_up.
     */
    public static final int play_tip_waking_up = 2131821508;
    /**
     * The constant play_wake_up.
     */
    public static final int play_wake_up = 2131821509;
    /**
     * The constant play_wake_up_failed.
     */
    public static final int play_wake_up_failed = 2131821510;
    /**
     * The constant retail_analysis_area_heat.
     */
    public static final int retail_analysis_area_heat = 2131821512;
    /**
     * The constant retail_analysis_flow.
     */
    public static final int retail_analysis_flow = 2131821513;
    /**
     * The constant retail_analysis_queue.
     */
    public static final int retail_analysis_queue = 2131821514;
    /**
     * The constant retail_analysis_queue_held_uptime.
     */
    public static final int retail_analysis_queue_held_uptime = 2131821515;
    /**
     * The constant retail_analysis_queue_overview.
     */
    public static final int retail_analysis_queue_overview = 2131821516;
    /**
     * The constant retail_analysis_queue_people_trend.
     */
    public static final int retail_analysis_queue_people_trend = 2131821517;
    /**
     * The constant retail_analysis_queue_time.
     */
    public static final int retail_analysis_queue_time = 2131821518;
    /**
     * The constant retail_analysis_queue_time_trend.
     */
    public static final int retail_analysis_queue_time_trend = 2131821519;
    /**
     * The constant retail_area_name.
     */
    public static final int retail_area_name = 2131821520;
    /**
     * The constant retail_average_stay_time.
     */
    public static final int retail_average_stay_time = 2131821521;
    /**
     * The constant retail_channel_name.
     */
    public static final int retail_channel_name = 2131821522;
    /**
     * The constant retail_current_people_number.
     */
    public static final int retail_current_people_number = 2131821523;
    /**
     * The constant retail_customer_flow_in_area.
     */
    public static final int retail_customer_flow_in_area = 2131821524;
    /**
     * The constant retail_customer_flow_in_store.
     */
    public static final int retail_customer_flow_in_store = 2131821525;
    /**
     * The constant retail_customer_flow_statistic.
     */
    public static final int retail_customer_flow_statistic = 2131821526;
    /**
     * The constant retail_customer_flow_statistic_unit.
     */
    public static final int retail_customer_flow_statistic_unit = 2131821527;
    /**
     * The constant retail_demographics.
     */
    public static final int retail_demographics = 2131821528;
    /**
     * The constant retail_flow_normal.
     */
    public static final int retail_flow_normal = 2131821529;
    /**
     * The constant retail_flow_number.
     */
    public static final int retail_flow_number = 2131821530;
    /**
     * The constant retail_flow_precision.
     */
    public static final int retail_flow_precision = 2131821531;
    /**
     * The constant retail_live.
     */
    public static final int retail_live = 2131821532;
    /**
     * The constant retail_queue.
     */
    public static final int retail_queue = 2131821533;
    /**
     * The constant retail_queue_name.
     */
    public static final int retail_queue_name = 2131821534;
    /**
     * The constant retail_select_area.
     */
    public static final int retail_select_area = 2131821535;
    /**
     * The constant retail_stay_rate.
     */
    public static final int retail_stay_rate = 2131821536;
    /**
     * The constant retail_stay_time.
     */
    public static final int retail_stay_time = 2131821537;
    /**
     * The constant retail_store_heat_map.
     */
    public static final int retail_store_heat_map = 2131821538;
    /**
     * The constant retail_store_occupancy.
     */
    public static final int retail_store_occupancy = 2131821539;
    /**
     * The constant retail_store_queue_people.
     */
    public static final int retail_store_queue_people = 2131821540;
    /**
     * The constant retail_store_queue_time.
     */
    public static final int retail_store_queue_time = 2131821541;
    /**
     * The constant retail_tab_analysis.
     */
    public static final int retail_tab_analysis = 2131821542;
    /**
     * The constant retail_tab_home.
     */
    public static final int retail_tab_home = 2131821543;
    /**
     * The constant retail_tab_store.
     */
    public static final int retail_tab_store = 2131821544;
    /**
     * The constant retail_top_visits.
     */
    public static final int retail_top_visits = 2131821545;
    /**
     * The constant retail_total.
     */
    public static final int retail_total = 2131821546;
    /**
     * The constant retail_total_area.
     */
    public static final int retail_total_area = 2131821547;
    /**
     * The constant retail_total_store.
     */
    public static final int retail_total_store = 2131821548;
    /**
     * The constant retail_total_visits.
     */
    public static final int retail_total_visits = 2131821549;
    /**
     * The constant scene_dss_retail.
     */
    public static final int scene_dss_retail = 2131821550;
    /**
     * The constant search_menu_title.
     */
    public static final int search_menu_title = 2131821552;
    /**
     * The constant setting_about.
     */
    public static final int setting_about = 2131821553;
    /**
     * The constant setting_add_account.
     */
    public static final int setting_add_account = 2131821554;
    /**
     * The constant setting_alarm_voice_announcement.
     */
    public static final int setting_alarm_voice_announcement = 2131821555;
    /**
     * The constant setting_cancel_subscribe.
     */
    public static final int setting_cancel_subscribe = 2131821556;
    /**
     * The constant setting_common.
     */
    public static final int setting_common = 2131821557;
    /**
     * The constant setting_current_version.
     */
    public static final int setting_current_version = 2131821558;
    /**
     * The constant setting_dark_mode.
     */
    public static final int setting_dark_mode = 2131821559;
    /**
     * The constant setting_device_tree_show.
     */
    public static final int setting_device_tree_show = 2131821560;
    /**
     * The constant setting_following_system.
     */
    public static final int setting_following_system = 2131821561;
    /**
     * The constant setting_gesture_pattern_failed.
     */
    public static final int setting_gesture_pattern_failed = 2131821562;
    /**
     * The constant setting_gesture_pattern_success.
     */
    public static final int setting_gesture_pattern_success = 2131821563;
    /**
     * The constant setting_help.
     */
    public static final int setting_help = 2131821564;
    /**
     * The constant setting_light_mode_setting.
     */
    public static final int setting_light_mode_setting = 2131821565;
    /**
     * The constant setting_login_port.
     */
    public static final int setting_login_port = 2131821566;
    /**
     * The constant setting_login_time.
     */
    public static final int setting_login_time = 2131821567;
    /**
     * The constant setting_login_with_gesture.
     */
    public static final int setting_login_with_gesture = 2131821568;
    /**
     * The constant setting_logout.
     */
    public static final int setting_logout = 2131821569;
    /**
     * The constant setting_logout_tip.
     */
    public static final int setting_logout_tip = 2131821570;
    /**
     * The constant setting_main_switch_account.
     */
    public static final int setting_main_switch_account = 2131821571;
    /**
     * The constant setting_main_switch_account_title.
     */
    public static final int setting_main_switch_account_title = 2131821572;
    /**
     * The constant setting_market_score.
     */
    public static final int setting_market_score = 2131821573;
    /**
     * The constant setting_message.
     */
    public static final int setting_message = 2131821574;
    /**
     * The constant setting_mine.
     */
    public static final int setting_mine = 2131821575;
    /**
     * The constant setting_modify_gesture.
     */
    public static final int setting_modify_gesture = 2131821576;
    /**
     * The constant setting_monitoring.
     */
    public static final int setting_monitoring = 2131821577;
    /**
     * The constant setting_notice_guide.
     */
    public static final int setting_notice_guide = 2131821578;
    /**
     * The constant setting_open_source_license.
     */
    public static final int setting_open_source_license = 2131821579;
    /**
     * The constant setting_org_show_style.
     */
    public static final int setting_org_show_style = 2131821580;
    /**
     * The constant setting_org_tree_show.
     */
    public static final int setting_org_tree_show = 2131821581;
    /**
     * The constant setting_organize_tree_refresh.
     */
    public static final int setting_organize_tree_refresh = 2131821582;
    /**
     * The constant setting_permit_alarm_storage.
     */
    public static final int setting_permit_alarm_storage = 2131821583;
    /**
     * The constant setting_permit_allow_camera.
     */
    public static final int setting_permit_allow_camera = 2131821584;
    /**
     * The constant setting_permit_allow_location.
     */
    public static final int setting_permit_allow_location = 2131821585;
    /**
     * The constant setting_permit_allow_microphone.
     */
    public static final int setting_permit_allow_microphone = 2131821586;
    /**
     * The constant setting_permit_camera_face_shot_des.
     */
    public static final int setting_permit_camera_face_shot_des = 2131821587;
    /**
     * The constant setting_permit_camera_list.
     */
    public static final int setting_permit_camera_list = 2131821588;
    /**
     * The constant setting_permit_camera_personal_edit.
     */
    public static final int setting_permit_camera_personal_edit = 2131821589;
    /**
     * The constant setting_permit_camera_personal_edit_des.
     */
    public static final int setting_permit_camera_personal_edit_des = 2131821590;
    /**
     * The constant setting_permit_camera_scan_des.
     */
    public static final int setting_permit_camera_scan_des = 2131821591;
    /**
     * The constant setting_permit_camera_usage_description.
     */
    public static final int setting_permit_camera_usage_description = 2131821592;
    /**
     * The constant setting_permit_face_deploy_permission_camera.
     */
    public static final int setting_permit_face_deploy_permission_camera = 2131821593;
    /**
     * The constant setting_permit_face_deploy_permission_storage.
     */
    public static final int setting_permit_face_deploy_permission_storage = 2131821594;
    /**
     * The constant setting_permit_face_shot_permission_camera.
     */
    public static final int setting_permit_face_shot_permission_camera = 2131821595;
    /**
     * The constant setting_permit_face_shot_permission_storage.
     */
    public static final int setting_permit_face_shot_permission_storage = 2131821596;
    /**
     * The constant setting_permit_floating_allow.
     */
    public static final int setting_permit_floating_allow = 2131821597;
    /**
     * The constant setting_permit_floating_des.
     */
    public static final int setting_permit_floating_des = 2131821598;
    /**
     * The constant setting_permit_floating_function_des.
     */
    public static final int setting_permit_floating_function_des = 2131821599;
    /**
     * The constant setting_permit_floating_list.
     */
    public static final int setting_permit_floating_list = 2131821600;
    /**
     * The constant setting_permit_floating_picture_in_picture.
     */
    public static final int setting_permit_floating_picture_in_picture = 2131821601;
    /**
     * The constant setting_permit_local_storage.
     */
    public static final int setting_permit_local_storage = 2131821602;
    /**
     * The constant setting_permit_location.
     */
    public static final int setting_permit_location = 2131821603;
    /**
     * The constant setting_permit_location_list.
     */
    public static final int setting_permit_location_list = 2131821604;
    /**
     * The constant setting_permit_location_usage_description.
     */
    public static final int setting_permit_location_usage_description = 2131821605;
    /**
     * The constant setting_permit_map.
     */
    public static final int setting_permit_map = 2131821606;
    /**
     * The constant setting_permit_map_location.
     */
    public static final int setting_permit_map_location = 2131821607;
    /**
     * The constant setting_permit_map_permission_location.
     */
    public static final int setting_permit_map_permission_location = 2131821608;
    /**
     * The constant setting_permit_mic_talk_des.
     */
    public static final int setting_permit_mic_talk_des = 2131821609;
    /**
     * The constant setting_permit_mic_video_talk_des.
     */
    public static final int setting_permit_mic_video_talk_des = 2131821610;
    /**
     * The constant setting_permit_microphone_list.
     */
    public static final int setting_permit_microphone_list = 2131821611;
    /**
     * The constant setting_permit_microphone_usage_description.
     */
    public static final int setting_permit_microphone_usage_description = 2131821612;
    /**
     * The constant setting_permit_other_info.
     */
    public static final int setting_permit_other_info = 2131821613;
    /**
     * The constant setting_permit_photo.
     */
    public static final int setting_permit_photo = 2131821614;
    /**
     * The constant setting_permit_play_floating.
     */
    public static final int setting_permit_play_floating = 2131821615;
    /**
     * The constant setting_permit_play_talk.
     */
    public static final int setting_permit_play_talk = 2131821616;
    /**
     * The constant setting_permit_scan.
     */
    public static final int setting_permit_scan = 2131821617;
    /**
     * The constant setting_permit_scan_camera.
     */
    public static final int setting_permit_scan_camera = 2131821618;
    /**
     * The constant setting_permit_scan_storage.
     */
    public static final int setting_permit_scan_storage = 2131821619;
    /**
     * The constant setting_permit_storage_allow.
     */
    public static final int setting_permit_storage_allow = 2131821620;
    /**
     * The constant setting_permit_storage_face_alarm.
     */
    public static final int setting_permit_storage_face_alarm = 2131821621;
    /**
     * The constant setting_permit_storage_face_alarm_des.
     */
    public static final int setting_permit_storage_face_alarm_des = 2131821622;
    /**
     * The constant setting_permit_storage_face_deploy_des.
     */
    public static final int setting_permit_storage_face_deploy_des = 2131821623;
    /**
     * The constant setting_permit_storage_face_shot_des.
     */
    public static final int setting_permit_storage_face_shot_des = 2131821624;
    /**
     * The constant setting_permit_storage_file.
     */
    public static final int setting_permit_storage_file = 2131821625;
    /**
     * The constant setting_permit_storage_file_des.
     */
    public static final int setting_permit_storage_file_des = 2131821626;
    /**
     * The constant setting_permit_storage_function_des.
     */
    public static final int setting_permit_storage_function_des = 2131821627;
    /**
     * The constant setting_permit_storage_list.
     */
    public static final int setting_permit_storage_list = 2131821628;
    /**
     * The constant setting_permit_storage_scan_des.
     */
    public static final int setting_permit_storage_scan_des = 2131821629;
    /**
     * The constant setting_permit_storage_visitor_pass.
     */
    public static final int setting_permit_storage_visitor_pass = 2131821630;
    /**
     * The constant setting_permit_storage_visitor_pass_des.
     */
    public static final int setting_permit_storage_visitor_pass_des = 2131821631;
    /**
     * The constant setting_permit_user_info.
     */
    public static final int setting_permit_user_info = 2131821632;
    /**
     * The constant setting_permit_video_talk_permission_mic.
     */
    public static final int setting_permit_video_talk_permission_mic = 2131821633;
    /**
     * The constant setting_permit_visitor_permission_storage.
     */
    public static final int setting_permit_visitor_permission_storage = 2131821634;
    /**
     * The constant setting_personal_info_collect_list.
     */
    public static final int setting_personal_info_collect_list = 2131821635;
    /**
     * The constant setting_personal_info_content_location.
     */
    public static final int setting_personal_info_content_location = 2131821636;
    /**
     * The constant setting_personal_info_content_picture.
     */
    public static final int setting_personal_info_content_picture = 2131821637;
    /**
     * The constant setting_personal_info_purpose.
     */
    public static final int setting_personal_info_purpose = 2131821638;
    /**
     * The constant setting_personal_info_purpose_location.
     */
    public static final int setting_personal_info_purpose_location = 2131821639;
    /**
     * The constant setting_personal_info_purpose_password.
     */
    public static final int setting_personal_info_purpose_password = 2131821640;
    /**
     * The constant setting_personal_info_purpose_picture.
     */
    public static final int setting_personal_info_purpose_picture = 2131821641;
    /**
     * The constant setting_personal_info_scene.
     */
    public static final int setting_personal_info_scene = 2131821642;
    /**
     * The constant setting_personal_info_scene_password.
     */
    public static final int setting_personal_info_scene_password = 2131821643;
    /**
     * The constant setting_personal_info_share_list.
     */
    public static final int setting_personal_info_share_list = 2131821644;
    /**
     * The constant setting_personal_info_title_location.
     */
    public static final int setting_personal_info_title_location = 2131821645;
    /**
     * The constant setting_personal_info_title_password.
     */
    public static final int setting_personal_info_title_password = 2131821646;
    /**
     * The constant setting_personal_info_title_picture.
     */
    public static final int setting_personal_info_title_picture = 2131821647;
    /**
     * The constant setting_play_back_picture_in_picture.
     */
    public static final int setting_play_back_picture_in_picture = 2131821648;
    /**
     * The constant setting_play_back_query_mode.
     */
    public static final int setting_play_back_query_mode = 2131821649;
    /**
     * The constant setting_play_channel_max.
     */
    public static final int setting_play_channel_max = 2131821650;
    /**
     * The constant setting_push_notification.
     */
    public static final int setting_push_notification = 2131821651;
    /**
     * The constant setting_record_download_operation_confirm.
     */
    public static final int setting_record_download_operation_confirm = 2131821652;
    /**
     * The constant setting_rtsps.
     */
    public static final int setting_rtsps = 2131821653;
    /**
     * The constant setting_show_device_node.
     */
    public static final int setting_show_device_node = 2131821654;
    /**
     * The constant setting_show_device_node_tips.
     */
    public static final int setting_show_device_node_tips = 2131821655;
    /**
     * The constant setting_show_device_record_status.
     */
    public static final int setting_show_device_record_status = 2131821656;
    /**
     * The constant setting_subscribe_success.
     */
    public static final int setting_subscribe_success = 2131821657;
    /**
     * The constant setting_subscribe_to_offline_calls.
     */
    public static final int setting_subscribe_to_offline_calls = 2131821658;
    /**
     * The constant setting_switch_account_clear_history.
     */
    public static final int setting_switch_account_clear_history = 2131821659;
    /**
     * The constant setting_switch_account_clear_history_tip.
     */
    public static final int setting_switch_account_clear_history_tip = 2131821660;
    /**
     * The constant setting_system_go_permission_setting.
     */
    public static final int setting_system_go_permission_setting = 2131821661;
    /**
     * The constant setting_system_permission_setting.
     */
    public static final int setting_system_permission_setting = 2131821662;
    /**
     * The constant setting_system_permission_settings.
     */
    public static final int setting_system_permission_settings = 2131821663;
    /**
     * The constant setting_system_show_permission.
     */
    public static final int setting_system_show_permission = 2131821664;
    /**
     * The constant setting_theme_mode.
     */
    public static final int setting_theme_mode = 2131821665;
    /**
     * The constant setting_tilt_step.
     */
    public static final int setting_tilt_step = 2131821666;
    /**
     * The constant setting_turn_off_stream_encryption.
     */
    public static final int setting_turn_off_stream_encryption = 2131821667;
    /**
     * The constant setting_user_logouting.
     */
    public static final int setting_user_logouting = 2131821668;
    /**
     * The constant setting_user_message.
     */
    public static final int setting_user_message = 2131821669;
    /**
     * The constant setting_user_modify_exchange.
     */
    public static final int setting_user_modify_exchange = 2131821670;
    /**
     * The constant setting_version_history.
     */
    public static final int setting_version_history = 2131821671;
    /**
     * The constant setting_video_default_stream.
     */
    public static final int setting_video_default_stream = 2131821672;
    /**
     * The constant setting_video_direct_from_device.
     */
    public static final int setting_video_direct_from_device = 2131821673;
    /**
     * The constant setting_video_hardware_decoding.
     */
    public static final int setting_video_hardware_decoding = 2131821674;
    /**
     * The constant setting_video_window_adjustment.
     */
    public static final int setting_video_window_adjustment = 2131821675;
    /**
     * The constant setting_welcome_guide.
     */
    public static final int setting_welcome_guide = 2131821676;
    /**
     * The constant status_bar_notification_info_overflow.
     */
    public static final int status_bar_notification_info_overflow = 2131821677;
    /**
     * The constant tree_changed.
     */
    public static final int tree_changed = 2131821678;
    /**
     * The constant tree_channel_delete.
     */
    public static final int tree_channel_delete = 2131821679;
    /**
     * The constant tree_channel_has_select.
     */
    public static final int tree_channel_has_select = 2131821680;
    /**
     * The constant tree_channel_tip.
     */
    public static final int tree_channel_tip = 2131821681;
    /**
     * The constant tree_device_select_finish.
     */
    public static final int tree_device_select_finish = 2131821682;
    /**
     * The constant tree_door_always_open.
     */
    public static final int tree_door_always_open = 2131821683;
    /**
     * The constant tree_launch_setting.
     */
    public static final int tree_launch_setting = 2131821684;
    /**
     * The constant tree_max_channel_format.
     */
    public static final int tree_max_channel_format = 2131821685;
    /**
     * The constant tree_max_channel_playback_format.
     */
    public static final int tree_max_channel_playback_format = 2131821686;
    /**
     * The constant tree_max_device_format.
     */
    public static final int tree_max_device_format = 2131821687;
    /**
     * The constant tree_no_child_groups.
     */
    public static final int tree_no_child_groups = 2131821688;
    /**
     * The constant tree_please_input.
     */
    public static final int tree_please_input = 2131821689;
    /**
     * The constant tree_root_failed.
     */
    public static final int tree_root_failed = 2131821690;
    /**
     * The constant tree_search_result_count.
     */
    public static final int tree_search_result_count = 2131821691;
    /**
     * The constant tree_sort_ascending.
     */
    public static final int tree_sort_ascending = 2131821692;
    /**
     * The constant tree_sort_default.
     */
    public static final int tree_sort_default = 2131821693;
    /**
     * The constant tree_sort_descending.
     */
    public static final int tree_sort_descending = 2131821694;
    /**
     * The constant tree_tip_change_tree_display.
     */
    public static final int tree_tip_change_tree_display = 2131821695;
    /**
     * The constant tree_title_view.
     */
    public static final int tree_title_view = 2131821696;
    /**
     * The constant verify_account.
     */
    public static final int verify_account = 2131821697;
    /**
     * The constant verify_check_failed.
     */
    public static final int verify_check_failed = 2131821698;
    /**
     * The constant verify_check_failed_more_times.
     */
    public static final int verify_check_failed_more_times = 2131821699;
    /**
     * The constant verify_confirm_pattern.
     */
    public static final int verify_confirm_pattern = 2131821700;
    /**
     * The constant verify_dialog_message_gesture_setting_give_up.
     */
    public static final int verify_dialog_message_gesture_setting_give_up = 2131821701;
    /**
     * The constant verify_dialog_message_gesture_setting_remind.
     */
    public static final int verify_dialog_message_gesture_setting_remind = 2131821702;
    /**
     * The constant verify_dialog_title_gesture_setting.
     */
    public static final int verify_dialog_title_gesture_setting = 2131821703;
    /**
     * The constant verify_draw_pattern.
     */
    public static final int verify_draw_pattern = 2131821704;
    /**
     * The constant verify_give_up.
     */
    public static final int verify_give_up = 2131821705;
    /**
     * The constant verify_login_try_password.
     */
    public static final int verify_login_try_password = 2131821706;
    /**
     * The constant verify_password.
     */
    public static final int verify_password = 2131821707;
    /**
     * The constant verify_pattern_check_ok.
     */
    public static final int verify_pattern_check_ok = 2131821708;
    /**
     * The constant verify_pattern_check_password_err.
     */
    public static final int verify_pattern_check_password_err = 2131821709;
    /**
     * The constant verify_pattern_error_redraw.
     */
    public static final int verify_pattern_error_redraw = 2131821710;
    /**
     * The constant verify_pattern_min_dot_notify.
     */
    public static final int verify_pattern_min_dot_notify = 2131821711;
    /**
     * The constant verify_pattern_setting_ok.
     */
    public static final int verify_pattern_setting_ok = 2131821712;
    /**
     * The constant verify_please_enter_password.
     */
    public static final int verify_please_enter_password = 2131821713;
    /**
     * The constant verify_title_gesture_setting.
     */
    public static final int verify_title_gesture_setting = 2131821714;
    /**
     * The constant video_talk_answer.
     */
    public static final int video_talk_answer = 2131821715;
    /**
     * The constant video_talk_batch_operation.
     */
    public static final int video_talk_batch_operation = 2131821716;
    /**
     * The constant video_talk_busy.
     */
    public static final int video_talk_busy = 2131821717;
    /**
     * The constant video_talk_call.
     */
    public static final int video_talk_call = 2131821718;
    /**
     * The constant video_talk_call_center.
     */
    public static final int video_talk_call_center = 2131821719;
    /**
     * The constant video_talk_call_log.
     */
    public static final int video_talk_call_log = 2131821720;
    /**
     * The constant video_talk_call_message.
     */
    public static final int video_talk_call_message = 2131821721;
    /**
     * The constant video_talk_call_record.
     */
    public static final int video_talk_call_record = 2131821722;
    /**
     * The constant video_talk_calling.
     */
    public static final int video_talk_calling = 2131821723;
    /**
     * The constant video_talk_close_mute.
     */
    public static final int video_talk_close_mute = 2131821724;
    /**
     * The constant video_talk_close_speaker.
     */
    public static final int video_talk_close_speaker = 2131821725;
    /**
     * The constant video_talk_decline.
     */
    public static final int video_talk_decline = 2131821726;
    /**
     * The constant video_talk_hangup.
     */
    public static final int video_talk_hangup = 2131821727;
    /**
     * The constant video_talk_lack_permission.
     */
    public static final int video_talk_lack_permission = 2131821728;
    /**
     * The constant video_talk_latest_call.
     */
    public static final int video_talk_latest_call = 2131821729;
    /**
     * The constant video_talk_mute.
     */
    public static final int video_talk_mute = 2131821730;
    /**
     * The constant video_talk_no_answer.
     */
    public static final int video_talk_no_answer = 2131821731;
    /**
     * The constant video_talk_notice_text.
     */
    public static final int video_talk_notice_text = 2131821732;
    /**
     * The constant video_talk_notice_title.
     */
    public static final int video_talk_notice_title = 2131821733;
    /**
     * The constant video_talk_number_not_exist.
     */
    public static final int video_talk_number_not_exist = 2131821734;
    /**
     * The constant video_talk_open_door_tips.
     */
    public static final int video_talk_open_door_tips = 2131821735;
    /**
     * The constant video_talk_open_mute.
     */
    public static final int video_talk_open_mute = 2131821736;
    /**
     * The constant video_talk_open_speaker.
     */
    public static final int video_talk_open_speaker = 2131821737;
    /**
     * The constant video_talk_over.
     */
    public static final int video_talk_over = 2131821738;
    /**
     * The constant video_talk_query_channel_code_failed.
     */
    public static final int video_talk_query_channel_code_failed = 2131821739;
    /**
     * The constant video_talk_query_message.
     */
    public static final int video_talk_query_message = 2131821740;
    /**
     * The constant video_talk_reused_tip.
     */
    public static final int video_talk_reused_tip = 2131821741;
    /**
     * The constant video_talk_reused_tip_not_repeat.
     */
    public static final int video_talk_reused_tip_not_repeat = 2131821742;
    /**
     * The constant video_talk_speaker.
     */
    public static final int video_talk_speaker = 2131821743;
    /**
     * The constant video_talk_title.
     */
    public static final int video_talk_title = 2131821744;
    /**
     * The constant video_talk_unlock1.
     */
    public static final int video_talk_unlock1 = 2131821745;
    /**
     * The constant video_talk_unlock2.
     */
    public static final int video_talk_unlock2 = 2131821746;
    /**
     * The constant video_talk_wait_answer.
     */
    public static final int video_talk_wait_answer = 2131821747;
    /**
     * The constant visitor_arrived_visit_time.
     */
    public static final int visitor_arrived_visit_time = 2131821748;
    /**
     * The constant visitor_auth_no.
     */
    public static final int visitor_auth_no = 2131821749;
    /**
     * The constant visitor_auto_use.
     */
    public static final int visitor_auto_use = 2131821750;
    /**
     * The constant visitor_auto_visit.
     */
    public static final int visitor_auto_visit = 2131821751;
    /**
     * The constant visitor_auto_visit_from.
     */
    public static final int visitor_auto_visit_from = 2131821752;
    /**
     * The constant visitor_card_num.
     */
    public static final int visitor_card_num = 2131821753;
    /**
     * The constant visitor_card_number_digits.
     */
    public static final int visitor_card_number_digits = 2131821754;
    /**
     * The constant visitor_card_type.
     */
    public static final int visitor_card_type = 2131821755;
    /**
     * The constant visitor_card_type_id_card.
     */
    public static final int visitor_card_type_id_card = 2131821756;
    /**
     * The constant visitor_create_pass.
     */
    public static final int visitor_create_pass = 2131821757;
    /**
     * The constant visitor_door_talk_exit.
     */
    public static final int visitor_door_talk_exit = 2131821758;
    /**
     * The constant visitor_enable_visit_leave.
     */
    public static final int visitor_enable_visit_leave = 2131821759;
    /**
     * The constant visitor_end_visit_time.
     */
    public static final int visitor_end_visit_time = 2131821760;
    /**
     * The constant visitor_entrance_exit.
     */
    public static final int visitor_entrance_exit = 2131821761;
    /**
     * The constant visitor_expire.
     */
    public static final int visitor_expire = 2131821762;
    /**
     * The constant visitor_expire_time.
     */
    public static final int visitor_expire_time = 2131821763;
    /**
     * The constant visitor_expired.
     */
    public static final int visitor_expired = 2131821764;
    /**
     * The constant visitor_face_enter.
     */
    public static final int visitor_face_enter = 2131821765;
    /**
     * The constant visitor_face_image_precautions.
     */
    public static final int visitor_face_image_precautions = 2131821766;
    /**
     * The constant visitor_face_tip1.
     */
    public static final int visitor_face_tip1 = 2131821767;
    /**
     * The constant visitor_face_tip2.
     */
    public static final int visitor_face_tip2 = 2131821768;
    /**
     * The constant visitor_face_tip3.
     */
    public static final int visitor_face_tip3 = 2131821769;
    /**
     * The constant visitor_face_tip4.
     */
    public static final int visitor_face_tip4 = 2131821770;
    /**
     * The constant visitor_face_tip5.
     */
    public static final int visitor_face_tip5 = 2131821771;
    /**
     * The constant visitor_finish_reg.
     */
    public static final int visitor_finish_reg = 2131821772;
    /**
     * The constant visitor_head_diagram.
     */
    public static final int visitor_head_diagram = 2131821773;
    /**
     * The constant visitor_head_low.
     */
    public static final int visitor_head_low = 2131821774;
    /**
     * The constant visitor_head_normal.
     */
    public static final int visitor_head_normal = 2131821775;
    /**
     * The constant visitor_head_partial.
     */
    public static final int visitor_head_partial = 2131821776;
    /**
     * The constant visitor_head_position_diagram.
     */
    public static final int visitor_head_position_diagram = 2131821777;
    /**
     * The constant visitor_head_side.
     */
    public static final int visitor_head_side = 2131821778;
    /**
     * The constant visitor_head_upward.
     */
    public static final int visitor_head_upward = 2131821779;
    /**
     * The constant visitor_hint_input_card_num.
     */
    public static final int visitor_hint_input_card_num = 2131821780;
    /**
     * The constant visitor_hint_input_plate_no.
     */
    public static final int visitor_hint_input_plate_no = 2131821781;
    /**
     * The constant visitor_hint_input_remark.
     */
    public static final int visitor_hint_input_remark = 2131821782;
    /**
     * The constant visitor_hint_input_tel.
     */
    public static final int visitor_hint_input_tel = 2131821783;
    /**
     * The constant visitor_id.
     */
    public static final int visitor_id = 2131821784;
    /**
     * The constant visitor_id_num.
     */
    public static final int visitor_id_num = 2131821785;
    /**
     * The constant visitor_input_device_name.
     */
    public static final int visitor_input_device_name = 2131821786;
    /**
     * The constant visitor_invite_again.
     */
    public static final int visitor_invite_again = 2131821787;
    /**
     * The constant visitor_leave_auto.
     */
    public static final int visitor_leave_auto = 2131821788;
    /**
     * The constant visitor_leave_now.
     */
    public static final int visitor_leave_now = 2131821789;
    /**
     * The constant visitor_leave_success.
     */
    public static final int visitor_leave_success = 2131821790;
    /**
     * The constant visitor_leave_time.
     */
    public static final int visitor_leave_time = 2131821791;
    /**
     * The constant visitor_name.
     */
    public static final int visitor_name = 2131821792;
    /**
     * The constant visitor_name_not_null.
     */
    public static final int visitor_name_not_null = 2131821793;
    /**
     * The constant visitor_name_special_not_allow.
     */
    public static final int visitor_name_special_not_allow = 2131821794;
    /**
     * The constant visitor_no_records.
     */
    public static final int visitor_no_records = 2131821795;
    /**
     * The constant visitor_pass.
     */
    public static final int visitor_pass = 2131821796;
    /**
     * The constant visitor_pass_expired.
     */
    public static final int visitor_pass_expired = 2131821797;
    /**
     * The constant visitor_passport.
     */
    public static final int visitor_passport = 2131821798;
    /**
     * The constant visitor_plate.
     */
    public static final int visitor_plate = 2131821799;
    /**
     * The constant visitor_plate_num.
     */
    public static final int visitor_plate_num = 2131821800;
    /**
     * The constant visitor_plate_number.
     */
    public static final int visitor_plate_number = 2131821801;
    /**
     * The constant visitor_qrcode_saved.
     */
    public static final int visitor_qrcode_saved = 2131821802;
    /**
     * The constant visitor_qrcode_saved_fail.
     */
    public static final int visitor_qrcode_saved_fail = 2131821803;
    /**
     * The constant visitor_qrcode_shared_fail.
     */
    public static final int visitor_qrcode_shared_fail = 2131821804;
    /**
     * The constant visitor_record.
     */
    public static final int visitor_record = 2131821805;
    /**
     * The constant visitor_register_style.
     */
    public static final int visitor_register_style = 2131821806;
    /**
     * The constant visitor_remark.
     */
    public static final int visitor_remark = 2131821807;
    /**
     * The constant visitor_send_to_visitor.
     */
    public static final int visitor_send_to_visitor = 2131821808;
    /**
     * The constant visitor_set_addr_first.
     */
    public static final int visitor_set_addr_first = 2131821809;
    /**
     * The constant visitor_status_appointment.
     */
    public static final int visitor_status_appointment = 2131821810;
    /**
     * The constant visitor_status_cancel_appointment.
     */
    public static final int visitor_status_cancel_appointment = 2131821811;
    /**
     * The constant visitor_status_end_visit.
     */
    public static final int visitor_status_end_visit = 2131821812;
    /**
     * The constant visitor_status_on_visit.
     */
    public static final int visitor_status_on_visit = 2131821813;
    /**
     * The constant visitor_tel.
     */
    public static final int visitor_tel = 2131821814;
    /**
     * The constant visitor_tel_num.
     */
    public static final int visitor_tel_num = 2131821815;
    /**
     * The constant visitor_time_error.
     */
    public static final int visitor_time_error = 2131821816;
    /**
     * The constant visitor_time_late.
     */
    public static final int visitor_time_late = 2131821817;
    /**
     * The constant visitor_tip_pass_valid.
     */
    public static final int visitor_tip_pass_valid = 2131821818;
    /**
     * The constant visitor_tip_show_pass.
     */
    public static final int visitor_tip_show_pass = 2131821819;
    /**
     * The constant visitor_title.
     */
    public static final int visitor_title = 2131821820;
    /**
     * The constant visitor_title_pass.
     */
    public static final int visitor_title_pass = 2131821821;
    /**
     * The constant visitor_to_enter.
     */
    public static final int visitor_to_enter = 2131821822;
    /**
     * The constant visitor_too_close.
     */
    public static final int visitor_too_close = 2131821823;
    /**
     * The constant visitor_too_far.
     */
    public static final int visitor_too_far = 2131821824;
    /**
     * The constant visitor_visit_time.
     */
    public static final int visitor_visit_time = 2131821825;
    /**
     * The constant visitor_visited_addr.
     */
    public static final int visitor_visited_addr = 2131821826;
    /**
     * The constant visitor_visited_right.
     */
    public static final int visitor_visited_right = 2131821827;
    /**
     * The constant visitor_visited_room.
     */
    public static final int visitor_visited_room = 2131821828;

    /**
     * Private so that no code outside this class can create an instance, and together with the
     * final class this keeps it a holder of static constants only. Every field here is a
     * compile-time constant, so Java copies its value into each class that uses it. Changing a
     * number here reaches those classes only after they are recompiled.
     */
    private R$string() {
    }
}
