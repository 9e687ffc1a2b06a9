/*
 * Holds a flat table of named int constants and nothing else: every field is public, static, final
 * and set from a literal, and the only constructor is private. No method reads or changes these
 * values, so the class carries no state and needs no call order; other code just names a field
 * such as HDUISize_Corner. Down the listing each value is larger than the one before it, so no two
 * fields share a value, but the sequence has gaps.
 */
package com.talberel.huadesign;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. The dollar sign is a legal character in a Java identifier, so R$dimen
 * is referenced by exactly that name. Every field is a static final int set from a literal, which
 * makes each one a compile-time constant that javac copies into any class using it. A changed
 * value here does not reach callers that are already compiled until they are rebuilt as well.
 */
public final class R$dimen {
   /**
    * The sixteen HDUISize fields take consecutive values, from 2131165185 here to 2131165200 for
    * HDUISize_T7 (200 minus 185 plus 1 gives 16). They come ahead of the lowercase names below,
    * matching plain character order, where uppercase letters precede lowercase ones.
    */
   public static final int HDUISize_Button = 2131165185;
   public static final int HDUISize_Button_Corner = 2131165186;
   public static final int HDUISize_Corner = 2131165187;
   public static final int HDUISize_M1 = 2131165188;
   public static final int HDUISize_M2 = 2131165189;
   public static final int HDUISize_M3 = 2131165190;
   public static final int HDUISize_M4 = 2131165191;
   /**
    * Each value is a constant expression and all of them differ, so any of these fields can serve
    * as a case label in a switch over an int without two labels colliding.
    */
   public static final int HDUISize_Shadow = 2131165192;
   public static final int HDUISize_StatusBar = 2131165193;
   public static final int HDUISize_T1 = 2131165194;
   public static final int HDUISize_T2 = 2131165195;
   public static final int HDUISize_T3 = 2131165196;
   public static final int HDUISize_T4 = 2131165197;
   public static final int HDUISize_T5 = 2131165198;
   public static final int HDUISize_T6 = 2131165199;
   public static final int HDUISize_T7 = 2131165200;
   /**
    * The value jumps from 2131165200 on the line before to 2131165218 here, so the constants do
    * not form one contiguous range. Code should name the field it needs rather than derive one
    * value by adding an offset to another. From here through abc_text_size_title_material_toolbar
    * the run is unbroken again, 2131165218 to 2131165295, which is 78 fields.
    */
   public static final int abc_action_bar_content_inset_material = 2131165218;
   public static final int abc_action_bar_content_inset_with_nav = 2131165219;
   public static final int abc_action_bar_default_height_material = 2131165220;
   public static final int abc_action_bar_default_padding_end_material = 2131165221;
   public static final int abc_action_bar_default_padding_start_material = 2131165222;
   public static final int abc_action_bar_elevation_material = 2131165223;
   public static final int abc_action_bar_icon_vertical_padding_material = 2131165224;
   public static final int abc_action_bar_overflow_padding_end_material = 2131165225;
   public static final int abc_action_bar_overflow_padding_start_material = 2131165226;
   public static final int abc_action_bar_stacked_max_height = 2131165227;
   public static final int abc_action_bar_stacked_tab_max_width = 2131165228;
   public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165229;
   public static final int abc_action_bar_subtitle_top_margin_material = 2131165230;
   public static final int abc_action_button_min_height_material = 2131165231;
   public static final int abc_action_button_min_width_material = 2131165232;
   public static final int abc_action_button_min_width_overflow_material = 2131165233;
   public static final int abc_alert_dialog_button_bar_height = 2131165234;
   public static final int abc_alert_dialog_button_dimen = 2131165235;
   public static final int abc_button_inset_horizontal_material = 2131165236;
   public static final int abc_button_inset_vertical_material = 2131165237;
   public static final int abc_button_padding_horizontal_material = 2131165238;
   public static final int abc_button_padding_vertical_material = 2131165239;
   public static final int abc_cascading_menus_min_smallest_width = 2131165240;
   /**
    * abc_config_prefDialogWidth falls between abc_cascading_menus_min_smallest_width and
    * abc_control_corner_material, because 'f' precedes 't' in character order; mixed case inside a
    * name does not change where it sits.
    */
   public static final int abc_config_prefDialogWidth = 2131165241;
   public static final int abc_control_corner_material = 2131165242;
   public static final int abc_control_inset_material = 2131165243;
   public static final int abc_control_padding_material = 2131165244;
   public static final int abc_dialog_corner_radius_material = 2131165245;
   public static final int abc_dialog_fixed_height_major = 2131165246;
   public static final int abc_dialog_fixed_height_minor = 2131165247;
   public static final int abc_dialog_fixed_width_major = 2131165248;
   public static final int abc_dialog_fixed_width_minor = 2131165249;
   public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165250;
   public static final int abc_dialog_list_padding_top_no_title = 2131165251;
   public static final int abc_dialog_min_width_major = 2131165252;
   public static final int abc_dialog_min_width_minor = 2131165253;
   public static final int abc_dialog_padding_material = 2131165254;
   public static final int abc_dialog_padding_top_material = 2131165255;
   public static final int abc_dialog_title_divider_material = 2131165256;
   public static final int abc_disabled_alpha_material_dark = 2131165257;
   public static final int abc_disabled_alpha_material_light = 2131165258;
   public static final int abc_dropdownitem_icon_width = 2131165259;
   public static final int abc_dropdownitem_text_padding_left = 2131165260;
   public static final int abc_dropdownitem_text_padding_right = 2131165261;
   public static final int abc_edit_text_inset_bottom_material = 2131165262;
   public static final int abc_edit_text_inset_horizontal_material = 2131165263;
   public static final int abc_edit_text_inset_top_material = 2131165264;
   public static final int abc_floating_window_z = 2131165265;
   public static final int abc_list_item_height_large_material = 2131165266;
   public static final int abc_list_item_height_material = 2131165267;
   public static final int abc_list_item_height_small_material = 2131165268;
   public static final int abc_list_item_padding_horizontal_material = 2131165269;
   public static final int abc_panel_menu_list_width = 2131165270;
   public static final int abc_progress_bar_height_material = 2131165271;
   public static final int abc_search_view_preferred_height = 2131165272;
   public static final int abc_search_view_preferred_width = 2131165273;
   public static final int abc_seekbar_track_background_height_material = 2131165274;
   public static final int abc_seekbar_track_progress_height_material = 2131165275;
   public static final int abc_select_dialog_padding_start_material = 2131165276;
   public static final int abc_switch_padding = 2131165277;
   public static final int abc_text_size_body_1_material = 2131165278;
   public static final int abc_text_size_body_2_material = 2131165279;
   public static final int abc_text_size_button_material = 2131165280;
   public static final int abc_text_size_caption_material = 2131165281;
   public static final int abc_text_size_display_1_material = 2131165282;
   public static final int abc_text_size_display_2_material = 2131165283;
   public static final int abc_text_size_display_3_material = 2131165284;
   public static final int abc_text_size_display_4_material = 2131165285;
   public static final int abc_text_size_headline_material = 2131165286;
   public static final int abc_text_size_large_material = 2131165287;
   public static final int abc_text_size_medium_material = 2131165288;
   public static final int abc_text_size_menu_header_material = 2131165289;
   public static final int abc_text_size_menu_material = 2131165290;
   public static final int abc_text_size_small_material = 2131165291;
   public static final int abc_text_size_subhead_material = 2131165292;
   public static final int abc_text_size_subtitle_material_toolbar = 2131165293;
   public static final int abc_text_size_title_material = 2131165294;
   public static final int abc_text_size_title_material_toolbar = 2131165295;
   /**
    * After action_bar_size at 2131165296, the next field holds 2131165298 and the one after that
    * 2131165300. Single skipped values occur repeatedly from here on, alongside larger jumps, so a
    * field's position in the list does not give its exact value.
    */
   public static final int action_bar_size = 2131165296;
   public static final int appcompat_dialog_background_inset = 2131165298;
   public static final int cardview_compat_inset_shadow = 2131165300;
   public static final int cardview_default_elevation = 2131165301;
   public static final int cardview_default_radius = 2131165302;
   /**
    * The value rises from 2131165302 on the line before to 2131165306 here, skipping three. The
    * compat_ run then counts up by one through compat_notification_large_icon_max_width at
    * 2131165312.
    */
   public static final int compat_button_inset_horizontal_material = 2131165306;
   public static final int compat_button_inset_vertical_material = 2131165307;
   public static final int compat_button_padding_horizontal_material = 2131165308;
   public static final int compat_button_padding_vertical_material = 2131165309;
   public static final int compat_control_corner_material = 2131165310;
   public static final int compat_notification_large_icon_max_height = 2131165311;
   public static final int compat_notification_large_icon_max_width = 2131165312;
   /**
    * default_dimension holds 2131165318, six above the 2131165312 of the line before, and no field
    * in the class holds any value in between.
    */
   public static final int default_dimension = 2131165318;
   /**
    * The design_ fields start at 2131165319 and climb by one until
    * design_bottom_navigation_item_min_width at 2131165327. The next field,
    * design_bottom_navigation_margin, holds 2131165329, because no field here takes 2131165328.
    */
   public static final int design_appbar_elevation = 2131165319;
   public static final int design_bottom_navigation_active_item_max_width = 2131165320;
   public static final int design_bottom_navigation_active_item_min_width = 2131165321;
   public static final int design_bottom_navigation_active_text_size = 2131165322;
   public static final int design_bottom_navigation_elevation = 2131165323;
   public static final int design_bottom_navigation_height = 2131165324;
   public static final int design_bottom_navigation_icon_size = 2131165325;
   public static final int design_bottom_navigation_item_max_width = 2131165326;
   public static final int design_bottom_navigation_item_min_width = 2131165327;
   public static final int design_bottom_navigation_margin = 2131165329;
   public static final int design_bottom_navigation_shadow_height = 2131165330;
   public static final int design_bottom_navigation_text_size = 2131165331;
   public static final int design_bottom_sheet_elevation = 2131165332;
   public static final int design_bottom_sheet_modal_elevation = 2131165333;
   public static final int design_bottom_sheet_peek_height_min = 2131165334;
   public static final int design_fab_border_width = 2131165335;
   public static final int design_fab_elevation = 2131165336;
   public static final int design_fab_image_size = 2131165337;
   public static final int design_fab_size_mini = 2131165338;
   public static final int design_fab_size_normal = 2131165339;
   public static final int design_fab_translation_z_hovered_focused = 2131165340;
   public static final int design_fab_translation_z_pressed = 2131165341;
   public static final int design_navigation_elevation = 2131165342;
   public static final int design_navigation_icon_padding = 2131165343;
   public static final int design_navigation_icon_size = 2131165344;
   public static final int design_navigation_item_horizontal_padding = 2131165345;
   public static final int design_navigation_item_icon_padding = 2131165346;
   public static final int design_navigation_max_width = 2131165347;
   public static final int design_navigation_padding_bottom = 2131165348;
   public static final int design_navigation_separator_vertical_padding = 2131165349;
   public static final int design_snackbar_action_inline_max_width = 2131165350;
   public static final int design_snackbar_action_text_color_alpha = 2131165351;
   public static final int design_snackbar_background_corner_radius = 2131165352;
   public static final int design_snackbar_elevation = 2131165353;
   public static final int design_snackbar_extra_spacing_horizontal = 2131165354;
   public static final int design_snackbar_max_width = 2131165355;
   public static final int design_snackbar_min_width = 2131165356;
   public static final int design_snackbar_padding_horizontal = 2131165357;
   public static final int design_snackbar_padding_vertical = 2131165358;
   public static final int design_snackbar_padding_vertical_2lines = 2131165359;
   public static final int design_snackbar_text_size = 2131165360;
   public static final int design_tab_max_width = 2131165361;
   public static final int design_tab_scrollable_min_width = 2131165362;
   public static final int design_tab_text_size = 2131165363;
   public static final int design_tab_text_size_2line = 2131165364;
   public static final int design_textinput_caption_translate_y = 2131165365;
   /**
    * disabled_alpha_material_dark at 2131165366 follows design_textinput_caption_translate_y at
    * 2131165365 with no gap. This run continues by one through
    * item_touch_helper_swipe_escape_velocity at 2131165384.
    */
   public static final int disabled_alpha_material_dark = 2131165366;
   public static final int disabled_alpha_material_light = 2131165367;
   public static final int fastscroll_default_thickness = 2131165368;
   public static final int fastscroll_margin = 2131165369;
   public static final int fastscroll_minimum_range = 2131165370;
   public static final int highlight_alpha_material_colored = 2131165375;
   public static final int highlight_alpha_material_dark = 2131165376;
   public static final int highlight_alpha_material_light = 2131165377;
   public static final int hint_alpha_material_dark = 2131165378;
   public static final int hint_alpha_material_light = 2131165379;
   public static final int hint_pressed_alpha_material_dark = 2131165380;
   public static final int hint_pressed_alpha_material_light = 2131165381;
   public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165382;
   public static final int item_touch_helper_swipe_escape_max_velocity = 2131165383;
   public static final int item_touch_helper_swipe_escape_velocity = 2131165384;
   /**
    * The three material_emphasis fields hold 2131165401 to 2131165403, seventeen above the
    * previous field. The next field, material_text_view_test_line_height, jumps again to
    * 2131165414, so this short stretch has two gaps.
    */
   public static final int material_emphasis_disabled = 2131165401;
   public static final int material_emphasis_high_type = 2131165402;
   public static final int material_emphasis_medium = 2131165403;
   public static final int material_text_view_test_line_height = 2131165414;
   public static final int material_text_view_test_line_height_override = 2131165415;
   /**
    * The mtrl_ fields run from here to mtrl_transition_shared_axis_slide_distance, 163 fields in
    * all and the largest group in the class. Inside the group the values mostly step by one,
    * broken by skips such as 2131165432 to 2131165435 and 2131165558 to 2131165582.
    */
   public static final int mtrl_alert_dialog_background_inset_bottom = 2131165423;
   public static final int mtrl_alert_dialog_background_inset_end = 2131165424;
   public static final int mtrl_alert_dialog_background_inset_start = 2131165425;
   public static final int mtrl_alert_dialog_background_inset_top = 2131165426;
   public static final int mtrl_alert_dialog_picker_background_inset = 2131165427;
   public static final int mtrl_badge_horizontal_edge_offset = 2131165428;
   public static final int mtrl_badge_long_text_horizontal_padding = 2131165429;
   public static final int mtrl_badge_radius = 2131165430;
   public static final int mtrl_badge_text_horizontal_edge_offset = 2131165431;
   public static final int mtrl_badge_text_size = 2131165432;
   public static final int mtrl_badge_with_text_radius = 2131165435;
   /**
    * mtrl_bottomappbar_fabOffsetEndMode at 2131165436 comes before
    * mtrl_bottomappbar_fab_bottom_margin at 2131165437. This agrees with case-sensitive character
    * order, where 'O' precedes '_', and not with case-insensitive order.
    */
   public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165436;
   public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165437;
   public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165438;
   public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165439;
   public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165440;
   public static final int mtrl_bottomappbar_height = 2131165441;
   public static final int mtrl_btn_corner_radius = 2131165442;
   public static final int mtrl_btn_dialog_btn_min_width = 2131165443;
   public static final int mtrl_btn_disabled_elevation = 2131165444;
   public static final int mtrl_btn_disabled_z = 2131165445;
   public static final int mtrl_btn_elevation = 2131165446;
   public static final int mtrl_btn_focused_z = 2131165447;
   public static final int mtrl_btn_hovered_z = 2131165448;
   public static final int mtrl_btn_icon_btn_padding_left = 2131165449;
   public static final int mtrl_btn_icon_padding = 2131165450;
   public static final int mtrl_btn_inset = 2131165451;
   public static final int mtrl_btn_letter_spacing = 2131165452;
   /**
    * mtrl_btn_padding_bottom holds 2131165454, one value past the 2131165452 of
    * mtrl_btn_letter_spacing. The same single skip appears at mtrl_btn_stroke_size, 2131165460
    * after 2131165458, and at mtrl_calendar_action_height, 2131165467 after 2131165465.
    */
   public static final int mtrl_btn_padding_bottom = 2131165454;
   public static final int mtrl_btn_padding_left = 2131165455;
   public static final int mtrl_btn_padding_right = 2131165456;
   public static final int mtrl_btn_padding_top = 2131165457;
   public static final int mtrl_btn_pressed_z = 2131165458;
   public static final int mtrl_btn_stroke_size = 2131165460;
   public static final int mtrl_btn_text_btn_icon_padding = 2131165461;
   public static final int mtrl_btn_text_btn_padding_left = 2131165462;
   public static final int mtrl_btn_text_btn_padding_right = 2131165463;
   public static final int mtrl_btn_text_size = 2131165464;
   public static final int mtrl_btn_z = 2131165465;
   public static final int mtrl_calendar_action_height = 2131165467;
   public static final int mtrl_calendar_action_padding = 2131165468;
   public static final int mtrl_calendar_bottom_padding = 2131165469;
   public static final int mtrl_calendar_content_padding = 2131165470;
   public static final int mtrl_calendar_day_corner = 2131165471;
   public static final int mtrl_calendar_day_height = 2131165472;
   public static final int mtrl_calendar_day_horizontal_padding = 2131165473;
   public static final int mtrl_calendar_day_today_stroke = 2131165474;
   public static final int mtrl_calendar_day_vertical_padding = 2131165475;
   public static final int mtrl_calendar_day_width = 2131165476;
   public static final int mtrl_calendar_days_of_week_height = 2131165477;
   public static final int mtrl_calendar_dialog_background_inset = 2131165478;
   public static final int mtrl_calendar_header_content_padding = 2131165479;
   public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165480;
   public static final int mtrl_calendar_header_divider_thickness = 2131165481;
   public static final int mtrl_calendar_header_height = 2131165482;
   public static final int mtrl_calendar_header_height_fullscreen = 2131165483;
   public static final int mtrl_calendar_header_selection_line_height = 2131165484;
   public static final int mtrl_calendar_header_text_padding = 2131165485;
   public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165486;
   public static final int mtrl_calendar_header_toggle_margin_top = 2131165487;
   public static final int mtrl_calendar_landscape_header_width = 2131165488;
   public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165489;
   public static final int mtrl_calendar_month_horizontal_padding = 2131165490;
   public static final int mtrl_calendar_month_vertical_padding = 2131165491;
   public static final int mtrl_calendar_navigation_bottom_padding = 2131165492;
   public static final int mtrl_calendar_navigation_height = 2131165493;
   public static final int mtrl_calendar_navigation_top_padding = 2131165494;
   public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165495;
   public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165496;
   public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165497;
   public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165498;
   public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165499;
   public static final int mtrl_calendar_text_input_padding_top = 2131165500;
   public static final int mtrl_calendar_title_baseline_to_top = 2131165501;
   public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165502;
   public static final int mtrl_calendar_year_corner = 2131165503;
   public static final int mtrl_calendar_year_height = 2131165504;
   public static final int mtrl_calendar_year_horizontal_padding = 2131165505;
   public static final int mtrl_calendar_year_vertical_padding = 2131165506;
   public static final int mtrl_calendar_year_width = 2131165507;
   public static final int mtrl_card_checked_icon_margin = 2131165508;
   public static final int mtrl_card_checked_icon_size = 2131165509;
   public static final int mtrl_card_corner_radius = 2131165510;
   public static final int mtrl_card_dragged_z = 2131165511;
   public static final int mtrl_card_elevation = 2131165512;
   public static final int mtrl_card_spacing = 2131165513;
   public static final int mtrl_chip_pressed_translation_z = 2131165514;
   public static final int mtrl_chip_text_size = 2131165515;
   public static final int mtrl_edittext_rectangle_top_offset = 2131165516;
   public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165517;
   public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165518;
   public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165519;
   public static final int mtrl_extended_fab_bottom_padding = 2131165520;
   public static final int mtrl_extended_fab_corner_radius = 2131165521;
   public static final int mtrl_extended_fab_disabled_elevation = 2131165522;
   public static final int mtrl_extended_fab_disabled_translation_z = 2131165523;
   public static final int mtrl_extended_fab_elevation = 2131165524;
   public static final int mtrl_extended_fab_end_padding = 2131165525;
   public static final int mtrl_extended_fab_end_padding_icon = 2131165526;
   public static final int mtrl_extended_fab_icon_size = 2131165527;
   public static final int mtrl_extended_fab_icon_text_spacing = 2131165528;
   public static final int mtrl_extended_fab_min_height = 2131165529;
   public static final int mtrl_extended_fab_min_width = 2131165530;
   public static final int mtrl_extended_fab_start_padding = 2131165531;
   public static final int mtrl_extended_fab_start_padding_icon = 2131165532;
   public static final int mtrl_extended_fab_top_padding = 2131165533;
   public static final int mtrl_extended_fab_translation_z_base = 2131165534;
   public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165535;
   public static final int mtrl_extended_fab_translation_z_pressed = 2131165536;
   public static final int mtrl_fab_elevation = 2131165537;
   public static final int mtrl_fab_min_touch_target = 2131165538;
   public static final int mtrl_fab_translation_z_hovered_focused = 2131165539;
   public static final int mtrl_fab_translation_z_pressed = 2131165540;
   public static final int mtrl_high_ripple_default_alpha = 2131165541;
   public static final int mtrl_high_ripple_focused_alpha = 2131165542;
   public static final int mtrl_high_ripple_hovered_alpha = 2131165543;
   public static final int mtrl_high_ripple_pressed_alpha = 2131165544;
   public static final int mtrl_large_touch_target = 2131165545;
   public static final int mtrl_low_ripple_default_alpha = 2131165546;
   public static final int mtrl_low_ripple_focused_alpha = 2131165547;
   public static final int mtrl_low_ripple_hovered_alpha = 2131165548;
   public static final int mtrl_low_ripple_pressed_alpha = 2131165549;
   public static final int mtrl_min_touch_target_size = 2131165550;
   /**
    * mtrl_navigation_elevation at 2131165553 follows mtrl_min_touch_target_size at 2131165550,
    * skipping two values. The mtrl_navigation_ run then climbs by one through 2131165558.
    */
   public static final int mtrl_navigation_elevation = 2131165553;
   public static final int mtrl_navigation_item_horizontal_padding = 2131165554;
   public static final int mtrl_navigation_item_icon_padding = 2131165555;
   public static final int mtrl_navigation_item_icon_size = 2131165556;
   public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165557;
   public static final int mtrl_navigation_item_shape_vertical_margin = 2131165558;
   /**
    * The value jumps from 2131165558 to 2131165582 here, twenty-three values that no field in this
    * class holds. The mtrl_shape, mtrl_slider and mtrl_snackbar fields that follow climb by one
    * through 2131165598.
    */
   public static final int mtrl_shape_corner_size_large_component = 2131165582;
   public static final int mtrl_shape_corner_size_medium_component = 2131165583;
   public static final int mtrl_shape_corner_size_small_component = 2131165584;
   public static final int mtrl_slider_halo_radius = 2131165585;
   public static final int mtrl_slider_label_padding = 2131165586;
   public static final int mtrl_slider_label_radius = 2131165587;
   public static final int mtrl_slider_label_square_side = 2131165588;
   public static final int mtrl_slider_thumb_elevation = 2131165589;
   public static final int mtrl_slider_thumb_radius = 2131165590;
   public static final int mtrl_slider_track_height = 2131165591;
   public static final int mtrl_slider_track_side_padding = 2131165592;
   public static final int mtrl_slider_track_top = 2131165593;
   public static final int mtrl_slider_widget_height = 2131165594;
   public static final int mtrl_snackbar_action_text_color_alpha = 2131165595;
   public static final int mtrl_snackbar_background_corner_radius = 2131165596;
   public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165597;
   public static final int mtrl_snackbar_margin = 2131165598;
   /**
    * mtrl_switch_thumb_elevation holds 2131165601 after mtrl_snackbar_margin at 2131165598. From
    * here the mtrl_textinput, mtrl_toolbar, mtrl_tooltip and mtrl_transition fields climb by one
    * through 2131165617.
    */
   public static final int mtrl_switch_thumb_elevation = 2131165601;
   public static final int mtrl_textinput_box_corner_radius_medium = 2131165602;
   public static final int mtrl_textinput_box_corner_radius_small = 2131165603;
   public static final int mtrl_textinput_box_label_cutout_padding = 2131165604;
   public static final int mtrl_textinput_box_stroke_width_default = 2131165605;
   public static final int mtrl_textinput_box_stroke_width_focused = 2131165606;
   public static final int mtrl_textinput_counter_margin_start = 2131165607;
   public static final int mtrl_textinput_end_icon_margin_start = 2131165608;
   public static final int mtrl_textinput_outline_box_expanded_padding = 2131165609;
   public static final int mtrl_textinput_start_icon_margin_end = 2131165610;
   public static final int mtrl_toolbar_default_height = 2131165611;
   /**
    * Field names are case-sensitive, so mtrl_tooltip_cornerSize and tooltip_corner_radius further
    * down are unrelated fields. They hold 2131165613 and 2131165663 and must not be substituted
    * for each other by name similarity.
    */
   public static final int mtrl_tooltip_arrowSize = 2131165612;
   public static final int mtrl_tooltip_cornerSize = 2131165613;
   public static final int mtrl_tooltip_minHeight = 2131165614;
   public static final int mtrl_tooltip_minWidth = 2131165615;
   public static final int mtrl_tooltip_padding = 2131165616;
   public static final int mtrl_transition_shared_axis_slide_distance = 2131165617;
   /**
    * The fifteen notification_ fields hold consecutive values, 2131165618 through 2131165632 (632
    * minus 618 plus 1 gives 15). They continue straight on from the 2131165617 of the last mtrl_
    * field, with no gap.
    */
   public static final int notification_action_icon_size = 2131165618;
   public static final int notification_action_text_size = 2131165619;
   public static final int notification_big_circle_margin = 2131165620;
   public static final int notification_content_margin_start = 2131165621;
   public static final int notification_large_icon_height = 2131165622;
   public static final int notification_large_icon_width = 2131165623;
   public static final int notification_main_column_padding_top = 2131165624;
   public static final int notification_media_narrow_margin = 2131165625;
   public static final int notification_right_icon_size = 2131165626;
   public static final int notification_right_side_padding_top = 2131165627;
   public static final int notification_small_icon_background_padding = 2131165628;
   public static final int notification_small_icon_size_as_large = 2131165629;
   public static final int notification_subtext_size = 2131165630;
   public static final int notification_top_pad = 2131165631;
   public static final int notification_top_pad_large_text = 2131165632;
   /**
    * test_mtrl_calendar_day_cornerSize is a separate field from mtrl_calendar_day_corner: it holds
    * 2131165645, the other 2131165471. It stands alone between two jumps, 2131165632 before it and
    * 2131165663 after it.
    */
   public static final int test_mtrl_calendar_day_cornerSize = 2131165645;
   /**
    * The eight tooltip_ fields hold 2131165663 through 2131165670. This last value is the largest
    * in the class and lies 16317977 below Integer.MAX_VALUE of 2147483647, so every constant fits
    * in an int without overflow.
    */
   public static final int tooltip_corner_radius = 2131165663;
   public static final int tooltip_horizontal_padding = 2131165664;
   public static final int tooltip_margin = 2131165665;
   public static final int tooltip_precise_anchor_extra_offset = 2131165666;
   public static final int tooltip_precise_anchor_threshold = 2131165667;
   public static final int tooltip_vertical_padding = 2131165668;
   public static final int tooltip_y_offset_non_touch = 2131165669;
   public static final int tooltip_y_offset_touch = 2131165670;

   /**
    * This empty private constructor is the only constructor, so an expression like new R$dimen()
    * outside this class does not compile. The class has no instance fields, so an instance would
    * carry nothing anyway; callers use the static fields directly.
    */
   private R$dimen() {
   }
}
