/*
 * Supplies animator resource identifiers as static int constants, all with type byte 0x02 in
 * package 0x7f, for use wherever an Android animator resource id is expected.
 */
package com.velvara.visitormodule;

public final class R$animator {
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int mtrl_btn_state_list_anim = 0x7f020007;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020008;
    public static final int mtrl_card_state_list_anim = 0x7f020009;
    public static final int mtrl_chip_state_list_anim = 0x7f02000a;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000d;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000e;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f02000f;
    public static final int mtrl_fab_hide_motion_spec = 0x7f020010;
    public static final int mtrl_fab_show_motion_spec = 0x7f020011;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020012;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020013;

    /**
     * The private constructor keeps this constants-only class from being instantiated; its values
     * are inlined into callers at compile time, so any edit needs those callers rebuilt.
     */
    private R$animator() {}
}
