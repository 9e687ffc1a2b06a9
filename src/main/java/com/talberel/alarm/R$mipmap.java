/*
 * Holds fixed int ids for image resources, one public static final constant per name, in the shape
 * of an Android generated R class. Callers pass these values wherever an image resource id is
 * expected. The class keeps no state and does no work. Its private constructor and final modifier
 * leave the static fields as its only use.
 */
package com.talberel.alarm;

public final class R$mipmap {
    /**
     * Each constant is a compile-time int, so javac copies its value into every class that reads
     * it. Changing a number here has no effect on those callers until they are recompiled too.
     */
    public static final int btn_close = 2131623942;
    /**
     * Values climb strictly down the file, from 2131623942 at the top to 2131624278 at the end. No
     * two names share an id, so a lookup keyed by value finds exactly one name.
     */
    public static final int calendar_dialog_left_normal = 2131623943;
    public static final int calendar_dialog_left_press = 2131623944;
    public static final int calendar_dialog_right_normal = 2131623945;
    public static final int calendar_dialog_right_press = 2131623946;
    public static final int calendar_dialog_video_tape = 2131623947;
    public static final int chart_bar_n = 2131623948;
    public static final int chart_bar_p = 2131623949;
    public static final int chart_line_n = 2131623950;
    public static final int chart_line_p = 2131623951;
    public static final int chart_no_data = 2131623952;
    public static final int chart_pie_n = 2131623953;
    public static final int chart_pie_p = 2131623954;
    public static final int common_btn_close = 2131623955;
    public static final int common_icon_info = 2131623956;
    public static final int common_title_org_n = 2131623957;
    public static final int common_title_org_p = 2131623958;
    /**
     * Ids are not contiguous. The step from 2131623958 to 2131623961 skips two values, so code
     * must not reach a neighbouring resource by adding or subtracting one from a known id.
     */
    public static final int date_seek_bar_default = 2131623961;
    /**
     * A larger jump comes here, from 2131623961 to 2131623989, which leaves 27 values between two
     * adjacent names.
     */
    public static final int hd_btn_clear = 2131623989;
    public static final int hd_icon_arrow_down_1 = 2131623990;
    public static final int hd_icon_arrow_right_2 = 2131623991;
    public static final int hd_icon_check_select = 2131623992;
    public static final int hd_icon_check_select_disable = 2131623993;
    public static final int hd_icon_checkbox_normal = 2131623994;
    public static final int hd_icon_checkbox_normal_disable = 2131623995;
    public static final int hd_icon_checkbox_select = 2131623996;
    public static final int hd_icon_checkbox_select_disable = 2131623997;
    public static final int hd_icon_common_btn_close = 2131623998;
    public static final int hd_icon_radio_disable = 2131623999;
    public static final int hd_icon_radio_normal = 2131624000;
    public static final int hd_icon_radio_select = 2131624001;
    public static final int hd_icon_radio_select_disable = 2131624002;
    public static final int hd_icon_right_arrow = 2131624003;
    public static final int hd_icon_search = 2131624004;
    public static final int hd_icon_toast_faild = 2131624005;
    public static final int hd_icon_toast_remind = 2131624006;
    public static final int hd_icon_toast_success = 2131624007;
    /**
     * Name order and value order agree throughout. Names sort in ascending character order with
     * '_' before letters, so icon_comm_empty comes before icon_common_alarm_empty, and each later
     * name gets a larger id.
     */
    public static final int icon_account_check = 2131624016;
    public static final int icon_capture_scree_n = 2131624022;
    public static final int icon_capture_scree_p = 2131624023;
    public static final int icon_comm_empty = 2131624024;
    public static final int icon_common_alarm_empty = 2131624025;
    public static final int icon_common_back_h = 2131624026;
    public static final int icon_common_back_n = 2131624027;
    public static final int icon_common_back_white_n = 2131624028;
    public static final int icon_common_big_search_n = 2131624029;
    public static final int icon_common_big_search_p = 2131624030;
    /**
     * Digits sort before '_' in that order. That puts icon_common_check42 and icon_common_check64
     * ahead of icon_common_check_h, and they take the smaller ids 2131624031 and 2131624032.
     */
    public static final int icon_common_check42 = 2131624031;
    public static final int icon_common_check64 = 2131624032;
    public static final int icon_common_check_h = 2131624033;
    public static final int icon_common_check_n = 2131624034;
    public static final int icon_common_collect_empty = 2131624035;
    public static final int icon_common_device_empty = 2131624036;
    public static final int icon_common_history_empty = 2131624037;
    public static final int icon_common_map_empty = 2131624038;
    public static final int icon_common_right_arrow = 2131624039;
    public static final int icon_common_rule = 2131624040;
    public static final int icon_common_search = 2131624041;
    public static final int icon_common_select_all = 2131624042;
    public static final int icon_common_select_all_n = 2131624043;
    /**
     * Another gap: 2131624043 is followed by 2131624045, skipping one value.
     */
    public static final int icon_default_bg = 2131624045;
    public static final int icon_default_loading_white = 2131624046;
    public static final int icon_down = 2131624050;
    public static final int icon_download_n = 2131624052;
    public static final int icon_download_p = 2131624053;
    /**
     * This grouptree block fills one unbroken run, 2131624059 through 2131624084, with 26 ids for
     * 26 names. Only inside a run like this does an id minus the run's first id equal the name's
     * position.
     */
    public static final int icon_grouptree_4g_device_offline = 2131624059;
    public static final int icon_grouptree_4g_device_online = 2131624060;
    public static final int icon_grouptree_4g_device_sleep = 2131624061;
    public static final int icon_grouptree_alarm_input_h = 2131624062;
    public static final int icon_grouptree_alarm_input_n = 2131624063;
    public static final int icon_grouptree_channel_fisheye_offline = 2131624064;
    public static final int icon_grouptree_channel_fisheye_offline2 = 2131624065;
    public static final int icon_grouptree_channel_fisheye_online = 2131624066;
    public static final int icon_grouptree_channel_fisheye_online2 = 2131624067;
    public static final int icon_grouptree_channel_halfbool_offline2 = 2131624068;
    public static final int icon_grouptree_channel_halfbool_online2 = 2131624069;
    public static final int icon_grouptree_channel_normal_offline2 = 2131624070;
    public static final int icon_grouptree_channel_normal_online2 = 2131624071;
    public static final int icon_grouptree_channel_ptz_offline2 = 2131624072;
    public static final int icon_grouptree_channel_ptz_online2 = 2131624073;
    public static final int icon_grouptree_device_offline2 = 2131624074;
    public static final int icon_grouptree_device_online2 = 2131624075;
    public static final int icon_grouptree_door_channel_closeoffline = 2131624076;
    public static final int icon_grouptree_door_channel_closeonline = 2131624077;
    public static final int icon_grouptree_door_channel_openoffline = 2131624078;
    public static final int icon_grouptree_door_channel_openonline = 2131624079;
    public static final int icon_grouptree_door_device_offline = 2131624080;
    public static final int icon_grouptree_door_device_online = 2131624081;
    public static final int icon_grouptree_favourite_online2 = 2131624082;
    public static final int icon_grouptree_organize_online2 = 2131624083;
    public static final int icon_grouptree_preview2 = 2131624084;
    /**
     * Nine names take 2131624101 through 2131624109 in three groups of three suffixes, with
     * delete, export and share each kept together by name order.
     */
    public static final int icon_local_delete_d = 2131624101;
    public static final int icon_local_delete_h = 2131624102;
    public static final int icon_local_delete_n = 2131624103;
    public static final int icon_local_export_d = 2131624104;
    public static final int icon_local_export_h = 2131624105;
    public static final int icon_local_export_n = 2131624106;
    public static final int icon_local_share_d = 2131624107;
    public static final int icon_local_share_h = 2131624108;
    public static final int icon_local_share_n = 2131624109;
    /**
     * The run 2131624145 through 2131624155 covers the icon_play_pic and icon_record names and
     * icon_search, then jumps to 2131624160 for the switch pair.
     */
    public static final int icon_play_pic_back_n = 2131624145;
    public static final int icon_play_pic_delete_d = 2131624146;
    public static final int icon_play_pic_delete_n = 2131624147;
    public static final int icon_play_pic_export_d = 2131624148;
    public static final int icon_play_pic_export_n = 2131624149;
    public static final int icon_play_pic_share_d = 2131624150;
    public static final int icon_play_pic_share_n = 2131624151;
    public static final int icon_record_default = 2131624152;
    public static final int icon_record_download_pause = 2131624153;
    public static final int icon_record_download_resume = 2131624154;
    public static final int icon_search = 2131624155;
    public static final int icon_switch_off = 2131624160;
    public static final int icon_switch_on = 2131624161;
    public static final int icon_video_play = 2131624164;
    public static final int item_bottom_arrow_n = 2131624197;
    public static final int item_bottom_arrow_p = 2131624198;
    public static final int item_up_arrow_n = 2131624199;
    public static final int item_up_arrow_p = 2131624200;
    public static final int keyboard_alphabet_delete_n = 2131624201;
    public static final int keyboard_alphabet_delete_p = 2131624202;
    public static final int keyboard_alphabet_key_n = 2131624203;
    public static final int keyboard_alphabet_key_p = 2131624204;
    public static final int keyboard_change_number_n = 2131624205;
    public static final int keyboard_change_number_p = 2131624206;
    public static final int keyboard_number_delete_n = 2131624207;
    public static final int keyboard_number_delete_p = 2131624208;
    /**
     * Each manage name has an _l partner on the neighbouring id. The exception is manage_camera_l,
     * which sits before manage_camerax because '_' sorts before 'x'.
     */
    public static final int manage_camera_l = 2131624225;
    public static final int manage_camerax = 2131624226;
    public static final int manage_frame = 2131624227;
    public static final int manage_frame_l = 2131624228;
    public static final int manage_mail_list = 2131624229;
    public static final int manage_mail_list_l = 2131624230;
    public static final int manage_microphone = 2131624231;
    public static final int manage_microphone_l = 2131624232;
    public static final int manage_position = 2131624233;
    public static final int manage_position_l = 2131624234;
    public static final int manage_storage = 2131624235;
    public static final int manage_storage_l = 2131624236;
    /**
     * The navbar and numberkeyboarrd names share one unbroken run, 2131624251 through 2131624255.
     */
    public static final int navbar_btn_back = 2131624251;
    public static final int navbar_btn_close = 2131624252;
    public static final int navbar_btn_more = 2131624253;
    public static final int numberkeyboarrd_btn_delete = 2131624254;
    public static final int numberkeyboarrd_btn_hide = 2131624255;
    public static final int play_back_ver_backplay_disable = 2131624259;
    public static final int play_back_ver_backplay_normal = 2131624260;
    public static final int progress_icon_fail = 2131624267;
    public static final int progress_icon_success = 2131624268;
    /**
     * The last id, 2131624278, still sits below Integer.MAX_VALUE of 2147483647, so every value
     * fits the int type these fields use without wrapping.
     */
    public static final int tip_icon_error = 2131624277;
    public static final int tip_icon_ok = 2131624278;

    /**
     * The private constructor, together with the final class, stops both instances and subclasses,
     * so the fields are read as R$mipmap.name without an object.
     */
    private R$mipmap() {
    }
}
