/*
 * Holds fixed int ids for three raw resources; the class cannot be instantiated.
 */
package com.talberel.alarm;

public final class R$raw {
    public static final int alarm_tip = 2131755008;
    public static final int alarm_tip_en = 2131755009;
    public static final int call = 2131755030;

    private R$raw() {
    }
}
