/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.common;

public enum StreamType {
    eMain(1), eAssist(2);
    private final int value;
    StreamType(int value) { this.value = value; }
    public int getValue() { return value; }
}
