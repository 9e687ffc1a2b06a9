/*
 * Holds one int identifier per named Android color resource, so code can refer to colors by field
 * name rather than by raw number. The class keeps no state beyond these values, and none of them
 * changes after class initialization. Most fields get their value right where they are declared.
 * The rest are blank finals that the static block at the end fills in once, when the class is
 * first initialized. Field order follows the names in character order (uppercase before lowercase,
 * digits before the underscore), and the values rise in that same order, with occasional skipped
 * numbers.
 */
package com.talberel.alarm;

/**
 * Marked final and given only a private constructor, so it can be neither subclassed nor
 * instantiated, and every member is read statically as R$color.NAME. Each value is meant to be
 * passed where an Android API expects a color resource id, not used as a color value itself.
 */
public final class R$color {
    /**
     * The only constructor is private and empty, so no caller outside this class can create an
     * instance. Nothing here calls it, so no instance ever exists.
     */
    private R$color() {
    }

    /**
     * Values start at 2131099648 and step by one through the run of C-prefixed names. A field
     * declared with an inline constant like this one is a compile-time constant. Other classes
     * that read it get the number copied into their own code when compiled, so changing it here
     * affects them only once they are recompiled. It can also serve as a switch case label.
     */
    public static final int C0 = 2131099648;
    public static final int C00 = 2131099649;
    /**
     * Declared without an initializer, so it is a blank final that the static block must assign
     * exactly once. Because of that it is not a compile-time constant. Readers in other classes
     * load it at run time, which forces this class to initialize first, and it cannot appear as a
     * switch case label. Its value, 2131099650, still fits the rising sequence between C00
     * (2131099649) and C10 (2131099651).
     */
    public static final int C1;
    public static final int C10;
    /**
     * Character order puts C10_1 right after C10, since "C10" is a prefix of "C10_1". Its value
     * 2131099652 is exactly one above C10's 2131099651, assigned in the static block, so inline
     * and static-block fields share a single sequence.
     */
    public static final int C10_1 = 2131099652;
    public static final int C11 = 2131099653;
    public static final int C12 = 2131099654;
    /**
     * Another blank final, set in the static block to 2131099655. That fills the slot between C12
     * (2131099654) and C14 (2131099656). Were it left unassigned there, the class would not
     * compile.
     */
    public static final int C13;
    public static final int C14 = 2131099656;
    public static final int C15 = 2131099657;
    public static final int C16 = 2131099658;
    public static final int C17 = 2131099659;
    /**
     * No C18 is declared. C19 takes 2131099660, directly after C17's 2131099659, so an absent name
     * leaves no hole here. The sequence follows the names that exist.
     */
    public static final int C19 = 2131099660;
    /**
     * C2 comes after C19 through C17 because the comparison is character by character. "C2" is
     * greater than "C19" since '2' is greater than '1', even though 2 is less than 19 as a number.
     */
    public static final int C2 = 2131099661;
    public static final int C20 = 2131099662;
    public static final int C21 = 2131099663;
    public static final int C22 = 2131099664;
    public static final int C3 = 2131099665;
    public static final int C4 = 2131099666;
    public static final int C5 = 2131099667;
    public static final int C6 = 2131099668;
    public static final int C7 = 2131099669;
    public static final int C7_1 = 2131099670;
    public static final int C7_2 = 2131099671;
    /**
     * C8 and C9 are both blank finals, given 2131099672 and 2131099673 in the static block. C7_2
     * (2131099671) sits just below them, and C9_1 (2131099674) just above.
     */
    public static final int C8;
    public static final int C9;
    public static final int C9_1 = 2131099674;
    public static final int C9_2 = 2131099675;
    /**
     * The underscore sorts after every digit, so C_B0 follows C9_2 even though it has a letter in
     * second place. The sequence skips 2131099676 to 2131099678 here. C9_2 holds 2131099675 and
     * C_B0 holds 2131099679, and no field in this class has the three values in between.
     */
    public static final int C_B0 = 2131099679;
    public static final int C_B1 = 2131099680;
    public static final int C_B2 = 2131099681;
    public static final int C_B3 = 2131099682;
    public static final int C_B4 = 2131099683;
    public static final int C_B5 = 2131099684;
    public static final int C_B6 = 2131099685;
    public static final int C_T0 = 2131099686;
    /**
     * C_T00 sorts directly after C_T0, because it extends that name. It takes the next value,
     * 2131099687.
     */
    public static final int C_T00 = 2131099687;
    /**
     * C_T1 through C_T5 are five consecutive blank finals. The static block gives them 2131099688
     * to 2131099692, which puts them between C_T00 (2131099687) and C_T6 (2131099693).
     */
    public static final int C_T1;
    public static final int C_T2;
    public static final int C_T3;
    public static final int C_T4;
    public static final int C_T5;
    public static final int C_T6 = 2131099693;
    public static final int C_T7 = 2131099694;
    public static final int C_T8 = 2131099695;
    public static final int C_T9 = 2131099696;
    /**
     * Uppercase H sorts after uppercase C, so the HDUIColor names follow the C names. The numbers
     * jump from C_T9's 2131099696 to 2131099703. No field here holds 2131099697 to 2131099702.
     */
    public static final int HDUIColorB = 2131099703;
    public static final int HDUIColorMG = 2131099704;
    public static final int HDUIColorMR = 2131099705;
    public static final int HDUIColorMWPPicker = 2131099706;
    public static final int HDUIColorMWPicker = 2131099707;
    public static final int HDUIColorN1Picker = 2131099708;
    public static final int HDUIColorN1Popup = 2131099709;
    public static final int HDUIColorN1PopupShadow = 2131099710;
    /**
     * An underscore suffix sorts after the bare name and before any longer name with letters
     * added. So HDUIColorN1PopupShadow_R (2131099711) follows HDUIColorN1PopupShadow (2131099710)
     * and comes before HDUIColorN1Popup_P (2131099712).
     */
    public static final int HDUIColorN1PopupShadow_R = 2131099711;
    public static final int HDUIColorN1Popup_P = 2131099712;
    public static final int HDUIColorN1Popup_PU = 2131099713;
    public static final int HDUIColorN1Popup_R = 2131099714;
    public static final int HDUIColorN1Popup_RP = 2131099715;
    public static final int HDUIColorN2Picker = 2131099716;
    public static final int HDUIColorN2_1Picker = 2131099717;
    public static final int HDUIColorN2_1Picker_R = 2131099718;
    public static final int HDUIColorN2_2Picker = 2131099719;
    public static final int HDUIColorN4 = 2131099720;
    public static final int HDUIColorN4_1 = 2131099721;
    public static final int HDUIColorN5 = 2131099722;
    public static final int HDUIColorN6 = 2131099723;
    public static final int HDUIColorN8Picker = 2131099724;
    public static final int HDUIColorN8Picker_R = 2131099725;
    public static final int HDUIColorN8_1 = 2131099726;
    public static final int HDUIColorN8_U = 2131099727;
    public static final int HDUIColorO4 = 2131099728;
    public static final int HDUIColorPopupDivider = 2131099729;
    public static final int HDUIColorPopupDivider_R = 2131099730;
    public static final int HDUIColorProgress = 2131099731;
    public static final int HDUIColorProgress_R = 2131099732;
    public static final int HDUIColorW = 2131099733;
    public static final int HDUIColorY1 = 2131099734;
    /**
     * All lowercase names sort after all uppercase ones, so the abc_ entries follow HDUIColorY1.
     * They continue the same count without a gap: 2131099734 is followed by 2131099735.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099735;
    public static final int abc_background_cache_hint_selector_material_light = 2131099736;
    public static final int abc_btn_colored_borderless_text_material = 2131099737;
    public static final int abc_btn_colored_text_material = 2131099738;
    public static final int abc_color_highlight_material = 2131099739;
    public static final int abc_decor_view_status_guard = 2131099740;
    public static final int abc_decor_view_status_guard_light = 2131099741;
    public static final int abc_hint_foreground_material_dark = 2131099742;
    public static final int abc_hint_foreground_material_light = 2131099743;
    public static final int abc_primary_text_disable_only_material_dark = 2131099744;
    public static final int abc_primary_text_disable_only_material_light = 2131099745;
    public static final int abc_primary_text_material_dark = 2131099746;
    public static final int abc_primary_text_material_light = 2131099747;
    public static final int abc_search_url_text = 2131099748;
    public static final int abc_search_url_text_normal = 2131099749;
    public static final int abc_search_url_text_pressed = 2131099750;
    public static final int abc_search_url_text_selected = 2131099751;
    public static final int abc_secondary_text_material_dark = 2131099752;
    public static final int abc_secondary_text_material_light = 2131099753;
    public static final int abc_tint_btn_checkable = 2131099754;
    public static final int abc_tint_default = 2131099755;
    public static final int abc_tint_edittext = 2131099756;
    public static final int abc_tint_seek_thumb = 2131099757;
    public static final int abc_tint_spinner = 2131099758;
    public static final int abc_tint_switch_track = 2131099759;
    public static final int accent_material_dark = 2131099760;
    public static final int accent_material_light = 2131099761;
    public static final int androidx_core_ripple_material_light = 2131099762;
    public static final int androidx_core_secondary_text_default_material_light = 2131099763;
    public static final int background_floating_material_dark = 2131099764;
    public static final int background_floating_material_light = 2131099765;
    public static final int background_material_dark = 2131099766;
    public static final int background_material_light = 2131099767;
    public static final int bg_btn_common_primary_not_enabled = 2131099768;
    public static final int bg_capture_crop = 2131099769;
    public static final int bg_card_front = 2131099770;
    /**
     * Each name in this bg_color_ run is an ordinary identifier, compared character by character
     * like any other. Its trailing characters carry no meaning in this class, and the values
     * simply rise by one per name from 2131099771.
     */
    public static final int bg_color_000000 = 2131099771;
    public static final int bg_color_00ffa0 = 2131099772;
    public static final int bg_color_128e50 = 2131099773;
    public static final int bg_color_13b5b1 = 2131099774;
    public static final int bg_color_262626 = 2131099775;
    public static final int bg_color_333333 = 2131099776;
    public static final int bg_color_3b7500 = 2131099777;
    public static final int bg_color_525252 = 2131099778;
    public static final int bg_color_68b0ff = 2131099779;
    public static final int bg_color_8c8c8c = 2131099780;
    public static final int bg_color_8fc31f = 2131099781;
    public static final int bg_color_aaaaaa = 2131099782;
    public static final int bg_color_eb6100 = 2131099783;
    public static final int bg_color_eff2f6 = 2131099784;
    public static final int bg_color_f5f5f5 = 2131099785;
    /**
     * Mixed case inside the suffix sorts by character code. This name still falls after
     * bg_color_f5f5f5, because the comparison is decided at '8' versus '5', before the uppercase
     * letter is reached.
     */
    public static final int bg_color_f8B551 = 2131099786;
    public static final int bg_color_ff3600 = 2131099787;
    public static final int bg_color_ffc388 = 2131099788;
    /**
     * Blank final, assigned 2131099789 in the static block. That falls between bg_color_ffc388
     * (2131099788) and bg_common_bottom (2131099790), so the run stays unbroken.
     */
    public static final int bg_color_ffffff;
    public static final int bg_common_bottom = 2131099790;
    public static final int bg_common_top = 2131099791;
    public static final int bg_item = 2131099792;
    public static final int bg_item_container = 2131099793;
    public static final int bg_keyboard = 2131099794;
    public static final int bg_rect_toast = 2131099795;
    public static final int bg_select_item = 2131099796;
    public static final int bg_switch_check = 2131099797;
    public static final int bg_switch_uncheck = 2131099798;
    public static final int bg_time_seek_bar = 2131099799;
    public static final int bg_visitor_pass = 2131099800;
    public static final int biometric_error_color = 2131099801;
    /**
     * Here the count skips 2131099802. biometric_error_color holds 2131099801 and this field holds
     * 2131099803.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099803;
    public static final int bright_foreground_disabled_material_light = 2131099804;
    public static final int bright_foreground_inverse_material_dark = 2131099805;
    public static final int bright_foreground_inverse_material_light = 2131099806;
    public static final int bright_foreground_material_dark = 2131099807;
    public static final int bright_foreground_material_light = 2131099808;
    public static final int btn_text_white = 2131099809;
    public static final int button_material_dark = 2131099810;
    public static final int button_material_light = 2131099811;
    public static final int cardview_dark_background = 2131099812;
    public static final int cardview_light_background = 2131099813;
    public static final int cardview_shadow_end_color = 2131099814;
    public static final int cardview_shadow_start_color = 2131099815;
    public static final int checkbox_themeable_attribute_color = 2131099816;
    public static final int colorAccent = 2131099817;
    public static final int colorPrimary = 2131099818;
    public static final int colorPrimaryDark = 2131099819;
    public static final int color_alarm_handling = 2131099820;
    /**
     * color_alarm_high, color_alarm_low and color_alarm_medium are blank finals in character order
     * (high, low, medium). The static block gives them 2131099821, 2131099822 and 2131099823,
     * between color_alarm_handling (2131099820) and color_alarm_not_deal (2131099824). Because
     * they are not compile-time constants, code that switches on them needs if/else comparisons
     * rather than case labels.
     */
    public static final int color_alarm_high;
    public static final int color_alarm_low;
    public static final int color_alarm_medium;
    public static final int color_alarm_not_deal = 2131099824;
    public static final int color_alarm_processed = 2131099825;
    /**
     * 2131099826 is skipped. color_alarm_processed holds 2131099825 and color_cardview holds
     * 2131099827.
     */
    public static final int color_cardview = 2131099827;
    public static final int color_chart = 2131099828;
    public static final int color_filter_type_text = 2131099830;
    public static final int color_login_title = 2131099831;
    /**
     * A wider gap comes before this field. color_login_title holds 2131099831, and nothing here
     * holds 2131099832 to 2131099838.
     */
    public static final int color_select_item_sub_title = 2131099839;
    public static final int color_select_item_title = 2131099840;
    public static final int color_tree_icon = 2131099842;
    /**
     * The sequence jumps from color_tree_icon's 2131099842 to 2131099854. No field covers the
     * eleven values in between.
     */
    public static final int common_home_tab_textcolor = 2131099854;
    public static final int common_white_blue_textcolor = 2131099855;
    public static final int customactivityoncrash_accent = 2131099857;
    public static final int customactivityoncrash_primary = 2131099858;
    public static final int customactivityoncrash_primary_dark = 2131099859;
    public static final int design_bottom_navigation_shadow_color = 2131099861;
    public static final int design_box_stroke_color = 2131099862;
    public static final int design_dark_default_color_background = 2131099863;
    public static final int design_dark_default_color_error = 2131099864;
    public static final int design_dark_default_color_on_background = 2131099865;
    public static final int design_dark_default_color_on_error = 2131099866;
    public static final int design_dark_default_color_on_primary = 2131099867;
    public static final int design_dark_default_color_on_secondary = 2131099868;
    public static final int design_dark_default_color_on_surface = 2131099869;
    public static final int design_dark_default_color_primary = 2131099870;
    public static final int design_dark_default_color_primary_dark = 2131099871;
    public static final int design_dark_default_color_primary_variant = 2131099872;
    public static final int design_dark_default_color_secondary = 2131099873;
    public static final int design_dark_default_color_secondary_variant = 2131099874;
    public static final int design_dark_default_color_surface = 2131099875;
    public static final int design_default_color_background = 2131099876;
    public static final int design_default_color_error = 2131099877;
    public static final int design_default_color_on_background = 2131099878;
    public static final int design_default_color_on_error = 2131099879;
    public static final int design_default_color_on_primary = 2131099880;
    public static final int design_default_color_on_secondary = 2131099881;
    public static final int design_default_color_on_surface = 2131099882;
    public static final int design_default_color_primary = 2131099883;
    public static final int design_default_color_primary_dark = 2131099884;
    public static final int design_default_color_primary_variant = 2131099885;
    public static final int design_default_color_secondary = 2131099886;
    public static final int design_default_color_secondary_variant = 2131099887;
    public static final int design_default_color_surface = 2131099888;
    public static final int design_error = 2131099889;
    public static final int design_fab_shadow_end_color = 2131099890;
    public static final int design_fab_shadow_mid_color = 2131099891;
    public static final int design_fab_shadow_start_color = 2131099892;
    public static final int design_fab_stroke_end_inner_color = 2131099893;
    public static final int design_fab_stroke_end_outer_color = 2131099894;
    public static final int design_fab_stroke_top_inner_color = 2131099895;
    public static final int design_fab_stroke_top_outer_color = 2131099896;
    public static final int design_icon_tint = 2131099897;
    public static final int design_snackbar_background_color = 2131099898;
    /**
     * design_snackbar_background_color ends at 2131099898 and this entry starts at 2131099902. No
     * field holds 2131099899 to 2131099901.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099902;
    public static final int dim_foreground_disabled_material_light = 2131099903;
    public static final int dim_foreground_material_dark = 2131099904;
    public static final int dim_foreground_material_light = 2131099905;
    public static final int error_color_material_dark = 2131099906;
    public static final int error_color_material_light = 2131099907;
    public static final int foreground_material_dark = 2131099908;
    public static final int foreground_material_light = 2131099909;
    public static final int highlighted_text_material_dark = 2131099911;
    public static final int highlighted_text_material_light = 2131099912;
    public static final int material_blue_grey_800 = 2131099913;
    public static final int material_blue_grey_900 = 2131099914;
    public static final int material_blue_grey_950 = 2131099915;
    public static final int material_deep_teal_200 = 2131099917;
    public static final int material_deep_teal_500 = 2131099918;
    public static final int material_grey_100 = 2131099919;
    public static final int material_grey_300 = 2131099920;
    public static final int material_grey_50 = 2131099921;
    public static final int material_grey_600 = 2131099922;
    public static final int material_grey_800 = 2131099923;
    public static final int material_grey_850 = 2131099924;
    public static final int material_grey_900 = 2131099925;
    public static final int material_on_background_disabled = 2131099926;
    public static final int material_on_background_emphasis_high_type = 2131099927;
    public static final int material_on_background_emphasis_medium = 2131099928;
    public static final int material_on_primary_disabled = 2131099929;
    public static final int material_on_primary_emphasis_high_type = 2131099930;
    public static final int material_on_primary_emphasis_medium = 2131099931;
    public static final int material_on_surface_disabled = 2131099932;
    public static final int material_on_surface_emphasis_high_type = 2131099933;
    public static final int material_on_surface_emphasis_medium = 2131099934;
    public static final int material_on_surface_stroke = 2131099935;
    public static final int material_slider_active_tick_marks_color = 2131099936;
    public static final int material_slider_active_track_color = 2131099937;
    public static final int material_slider_halo_color = 2131099938;
    public static final int material_slider_inactive_tick_marks_color = 2131099939;
    public static final int material_slider_inactive_track_color = 2131099940;
    public static final int material_slider_thumb_color = 2131099941;
    /**
     * The slider entries end at 2131099941 and this one begins at 2131099947. No field in this
     * class has 2131099942 to 2131099946.
     */
    public static final int mtrl_btn_bg_color_selector = 2131099947;
    public static final int mtrl_btn_ripple_color = 2131099948;
    public static final int mtrl_btn_stroke_color_selector = 2131099949;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099950;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099951;
    public static final int mtrl_btn_text_color_disabled = 2131099952;
    public static final int mtrl_btn_text_color_selector = 2131099953;
    public static final int mtrl_btn_transparent_bg_color = 2131099954;
    public static final int mtrl_calendar_item_stroke_color = 2131099955;
    public static final int mtrl_calendar_selected_range = 2131099956;
    public static final int mtrl_card_view_foreground = 2131099957;
    public static final int mtrl_card_view_ripple = 2131099958;
    public static final int mtrl_chip_background_color = 2131099959;
    public static final int mtrl_chip_close_icon_tint = 2131099960;
    public static final int mtrl_chip_surface_color = 2131099961;
    public static final int mtrl_chip_text_color = 2131099962;
    public static final int mtrl_choice_chip_background_color = 2131099963;
    public static final int mtrl_choice_chip_ripple_color = 2131099964;
    public static final int mtrl_choice_chip_text_color = 2131099965;
    public static final int mtrl_error = 2131099966;
    public static final int mtrl_fab_bg_color_selector = 2131099967;
    public static final int mtrl_fab_icon_text_color_selector = 2131099968;
    public static final int mtrl_fab_ripple_color = 2131099969;
    public static final int mtrl_filled_background_color = 2131099970;
    public static final int mtrl_filled_icon_tint = 2131099971;
    public static final int mtrl_filled_stroke_color = 2131099972;
    public static final int mtrl_indicator_text_color = 2131099973;
    /**
     * Another skip: mtrl_indicator_text_color is 2131099973 and this field is 2131099978. There is
     * a one-value skip a few lines later too, where 2131099982 has no field.
     */
    public static final int mtrl_navigation_item_background_color = 2131099978;
    public static final int mtrl_navigation_item_icon_tint = 2131099979;
    public static final int mtrl_navigation_item_text_color = 2131099980;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099981;
    public static final int mtrl_outlined_icon_tint = 2131099983;
    public static final int mtrl_outlined_stroke_color = 2131099984;
    public static final int mtrl_popupmenu_overlay_color = 2131099985;
    public static final int mtrl_scrim_color = 2131099986;
    public static final int mtrl_tabs_colored_ripple_color = 2131099987;
    public static final int mtrl_tabs_icon_color_selector = 2131099988;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099989;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099990;
    public static final int mtrl_tabs_ripple_color = 2131099991;
    public static final int mtrl_text_btn_text_color_selector = 2131099992;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099993;
    public static final int mtrl_textinput_disabled_color = 2131099994;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099995;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099996;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099997;
    public static final int notification_action_color_filter = 2131099998;
    public static final int notification_icon_bg_color = 2131099999;
    /**
     * The count passes 2131100000 here, jumping from 2131099999 to 2131100008. Code that compares
     * or sorts these ids must treat them as ints; the jump is only a hole in the sequence.
     */
    public static final int primary_btn_text_color = 2131100008;
    public static final int primary_dark_material_dark = 2131100009;
    public static final int primary_dark_material_light = 2131100010;
    public static final int primary_material_dark = 2131100011;
    public static final int primary_material_light = 2131100012;
    public static final int primary_text_default_material_dark = 2131100013;
    public static final int primary_text_default_material_light = 2131100014;
    public static final int primary_text_disabled_material_dark = 2131100015;
    public static final int primary_text_disabled_material_light = 2131100016;
    public static final int radiobutton_themeable_attribute_color = 2131100017;
    public static final int ripple_material_dark = 2131100019;
    public static final int ripple_material_light = 2131100020;
    public static final int secondary_text_default_material_dark = 2131100021;
    public static final int secondary_text_default_material_light = 2131100022;
    public static final int secondary_text_disabled_material_dark = 2131100023;
    public static final int secondary_text_disabled_material_light = 2131100024;
    /**
     * Blank final, assigned 2131100025 in the static block. The next declared value, 2131100029
     * for switch_thumb_disabled_material_dark, leaves 2131100026 to 2131100028 with no field.
     */
    public static final int selector_alarm_checked_text;
    public static final int switch_thumb_disabled_material_dark = 2131100029;
    public static final int switch_thumb_disabled_material_light = 2131100030;
    public static final int switch_thumb_material_dark = 2131100031;
    public static final int switch_thumb_material_light = 2131100032;
    public static final int switch_thumb_normal_material_dark = 2131100033;
    public static final int switch_thumb_normal_material_light = 2131100034;
    public static final int tab_text_selected = 2131100035;
    public static final int tab_text_unselected = 2131100036;
    public static final int test_mtrl_calendar_day = 2131100038;
    public static final int test_mtrl_calendar_day_selected = 2131100039;
    public static final int text_color_000000 = 2131100040;
    /**
     * Blank final. The static block sets it to 2131100041, between text_color_000000 (2131100040)
     * and text_color_4a4a4a (2131100042).
     */
    public static final int text_color_3e3e3e;
    public static final int text_color_4a4a4a = 2131100042;
    public static final int text_color_4dcd70 = 2131100043;
    public static final int text_color_535353 = 2131100044;
    public static final int text_color_91959b = 2131100045;
    public static final int text_color_btn_common_primary = 2131100046;
    public static final int text_color_btn_common_sub = 2131100047;
    public static final int text_color_c9cacd = 2131100048;
    public static final int text_color_d1d5db = 2131100049;
    /**
     * text_color_ffffff and text_msg_undeal are the last blank finals. They receive 2131100050 and
     * 2131100051, just before text_time_seek_bar's 2131100052.
     */
    public static final int text_color_ffffff;
    public static final int text_msg_undeal;
    public static final int text_time_seek_bar = 2131100052;
    public static final int text_visitor_time = 2131100053;
    public static final int tooltip_background_dark = 2131100054;
    /**
     * The final and highest value, 2131100055. Every field in this class lies between 2131099648
     * and this number, so the full span is 408 ids. Some of them have no field.
     */
    public static final int tooltip_background_light = 2131100055;

    static {
        // Runs once, during class initialization, before any of these blank finals can be read. It
        // must assign each of the eighteen blank finals exactly once; skipping one, or assigning
        // one twice, fails compilation. The order of assignments here has no effect, because each
        // value is a literal and none depends on another.
        C1 = 2131099650;
        C10 = 2131099651;
        C13 = 2131099655;
        C8 = 2131099672;
        C9 = 2131099673;
        C_T1 = 2131099688;
        C_T2 = 2131099689;
        C_T3 = 2131099690;
        C_T4 = 2131099691;
        C_T5 = 2131099692;
        bg_color_ffffff = 2131099789;
        color_alarm_high = 2131099821;
        color_alarm_low = 2131099822;
        color_alarm_medium = 2131099823;
        selector_alarm_checked_text = 2131100025;
        text_color_3e3e3e = 2131100041;
        text_color_ffffff = 2131100050;
        // The last of the eighteen blank-final assignments. After this block finishes, every field
        // in the class holds its final value, and any later read of a static-block field sees the
        // same number as it would if the value were written inline.
        text_msg_undeal = 2131100051;
    }
}
