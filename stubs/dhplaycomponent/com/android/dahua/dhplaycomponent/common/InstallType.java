/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.common;

public enum InstallType {
    FISHEYEMOUNT_MODE_CEIL(1);
    private final int value;
    InstallType(int value) { this.value = value; }
    public int getValue() { return value; }
    public static int getValue(InstallType mode) { return mode.value; }
}
