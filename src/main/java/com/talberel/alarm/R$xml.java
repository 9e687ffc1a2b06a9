/*
 * Holds fixed int ids for XML resources: ten constants in strictly ascending value order, read
 * statically because the private constructor blocks instances.
 */
package com.talberel.alarm;

public final class R$xml {
    public static final int cacel_no_dot_keyboard_number = 2132017152;
    public static final int cancel_and_dot_keyboard_number = 2132017153;
    public static final int de_keyboard_number = 2132017154;
    public static final int idcard_keyboard_number = 2132017155;
    public static final int keyboard_number = 2132017156;
    /**
     * The value jumps here from 2132017156 to 2132017158, so ids in this class are not contiguous
     * either.
     */
    public static final int standalone_badge = 2132017158;
    public static final int standalone_badge_gravity_bottom_end = 2132017159;
    public static final int standalone_badge_gravity_bottom_start = 2132017160;
    public static final int standalone_badge_gravity_top_start = 2132017161;
    public static final int standalone_badge_offset = 2132017162;

    private R$xml() {
    }
}
