/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.common;

public enum CorrectMode {
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION(6), FISHEYECALIBRATE_MODE_PHONE(11);
    private final int value;
    CorrectMode(int value) { this.value = value; }
    public int getValue() { return value; }
    public static int getValue(CorrectMode mode) { return mode.value; }
}
