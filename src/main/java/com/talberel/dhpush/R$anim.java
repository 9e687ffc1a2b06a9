/*
 * Holds a fixed table of named int constants for animation entries. Each value is unique within
 * the class, and all of them share the hex prefix 0x7f01. Code reads a field directly; the class
 * has no state and no methods, and nothing can create an instance of it. Every field is a static
 * final int set to a literal, so Java treats it as a compile-time constant and copies the value
 * into each class that reads it. A changed value here reaches those callers only after they are
 * recompiled.
 */
package com.talberel.dhpush;

public final class R$anim {
    /**
     * Entries with the same name prefix sit together, and their values rise in declaration order.
     * The twelve abc_ entries, for example, run from 0x7f010000 to 0x7f01000b without a break.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int anim_bottom_down_translate = 0x7f01000c;
    public static final int anim_bottom_up_translate = 0x7f01000d;
    public static final int anim_bounce_in = 0x7f01000e;
    public static final int anim_dialog_alpha_out = 0x7f01000f;
    /**
     * The values are not contiguous: anim_dialog_alpha_out is 0x7f01000f and anim_left_out is
     * 0x7f010013, a step of four. Code must never work out one entry by adding one to its
     * neighbour.
     */
    public static final int anim_left_out = 0x7f010013;
    public static final int anim_narrow_out = 0x7f010014;
    public static final int anim_right_in = 0x7f010015;
    public static final int anim_rotate_center = 0x7f010019;
    public static final int anim_slide_left_in = 0x7f01001b;
    public static final int anim_slide_left_out = 0x7f01001c;
    public static final int anim_slide_right_in = 0x7f01001d;
    public static final int anim_slide_right_out = 0x7f01001e;
    /**
     * The btn_checkbox_ and btn_radio_ entries form one unbroken run of twelve values, from
     * 0x7f010021 to 0x7f01002c.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010021;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010022;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010023;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010024;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010025;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010026;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010027;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010028;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010029;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01002a;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01002b;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01002c;
    public static final int design_bottom_sheet_slide_in = 0x7f01002d;
    public static final int design_bottom_sheet_slide_out = 0x7f01002e;
    public static final int design_snackbar_in = 0x7f01002f;
    public static final int design_snackbar_out = 0x7f010030;
    /**
     * There is another jump here: design_snackbar_out is 0x7f010030 and down_to_up is 0x7f01003d.
     */
    public static final int down_to_up = 0x7f01003d;
    public static final int fragment_close_enter = 0x7f01003f;
    public static final int fragment_close_exit = 0x7f010040;
    public static final int fragment_fade_enter = 0x7f010041;
    public static final int fragment_fade_exit = 0x7f010042;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010043;
    public static final int fragment_open_enter = 0x7f010044;
    public static final int fragment_open_exit = 0x7f010045;
    public static final int grow_from_bottom = 0x7f010046;
    public static final int grow_from_top = 0x7f010047;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010049;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01004a;
    public static final int mtrl_card_lowers_interpolator = 0x7f01004b;
    public static final int shrink_from_bottom = 0x7f01004c;
    public static final int shrink_from_top = 0x7f01004d;
    public static final int up_to_hide = 0x7f01004e;

    /**
     * The private constructor, together with the final class, keeps this a pure holder of
     * constants that cannot be instantiated or subclassed.
     */
    private R$anim() {}
}
